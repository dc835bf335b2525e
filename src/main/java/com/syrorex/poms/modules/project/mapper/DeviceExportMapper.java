/*
 * Reads the device rows of one project for export.
 */
package com.syrorex.poms.modules.project.mapper;

import com.syrorex.poms.modules.project.entity.DeviceExport;

import java.util.List;

public interface DeviceExportMapper {
    /**
     * 获取设备数据
     * @return
     */
    List<DeviceExport> getExportDeviceData(String projectId);
}
