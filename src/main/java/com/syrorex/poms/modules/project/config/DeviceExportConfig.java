/*
 * Registers the Spring bean of device export labels, eighteen fixed strings.
 */
package com.syrorex.poms.modules.project.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DeviceExportConfig {


    @Bean
    public DeviceExportBean getExportDeviceBean(){
        // Arguments map by position to the constructor: sheet name first, then device name and
        // code, then the remaining columns in field order.
        return new DeviceExportBean(
                "sheet0",
                "设备名称",
                "设备编号",
                "区域划分",
                "建筑名称",
                "建筑楼层",
                "房间名称及编号",
                "所属专业",
                "设备类型",
                "规格型号",
                "主要参数",
                "设备状态",
                "生产厂家",
                "出厂编号",
                "固定资产编号",
                "启用日期",
                "生产日期",
                "是否是特种设备(是/否)"
        );
    }


}
