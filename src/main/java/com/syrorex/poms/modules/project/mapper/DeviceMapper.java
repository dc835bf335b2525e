/*
 * A MyBatis-Plus mapper for Device. It adds a paged query, an app list and a single-device lookup.
 * The last two are scoped by projectId.
 */
package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.project.entity.Device;
import com.syrorex.poms.modules.project.entity.QueryDeviceAppPO;
import com.syrorex.poms.modules.project.entity.QueryDeviceByPagePO;
import com.syrorex.poms.modules.project.vo.DeviceAppVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 设备信息Mapper 接口
 *
 */
public interface DeviceMapper extends BaseMapper<Device> {

    /**
     * 分页查询
     * @param page
     * @param query
     * @return
     */
    IPage<Device> selectDevicePageList(Page<Device> page, @Param("query") QueryDeviceByPagePO query);

    /**
     * Returns DeviceAppVO rows. The statement refers to query fields as query.* and to the project
     * as projectId.
     */
    List<DeviceAppVO> selectDeviceListApp(@Param("query") QueryDeviceAppPO query, @Param("projectId") String projectId);

    /**
     * MyBatis returns null when no row matches and throws if more than one does.
     */
    Device selectDeviceByDeviceId(@Param("deviceId") String deviceId, @Param("projectId") String projectId);

}
