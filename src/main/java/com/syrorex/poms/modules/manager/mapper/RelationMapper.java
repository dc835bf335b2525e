package com.syrorex.poms.modules.manager.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.manager.entity.RelationQueryByDevicePO;
import com.syrorex.poms.modules.manager.vo.DeviceBySpaceIdOutputVO;
import com.syrorex.poms.modules.manager.vo.SpaceByDeviceOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetByDeviceOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetPlanByDeviceOutputVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RelationMapper {
    /**
     * 根据设备ID 查询 空间
     *
     * @param relationQueryByDevicePO
     * @param projectId
     * @return 该设备对应的所有空间信息
     */
    List<SpaceByDeviceOutputVO> querySpaceByDevice(@Param("query") RelationQueryByDevicePO relationQueryByDevicePO, @Param("projectId") String projectId);

    /**
     * 根据设备ID 查询 正在进行的巡检工单计划
     *
     * @param relationQueryByDevicePO
     * @param projectId
     * @return 正在进行的工单计划
     */
    List<WorksheetPlanByDeviceOutputVO> queryWorksheetPlanByDevice(@Param("query") RelationQueryByDevicePO relationQueryByDevicePO, @Param("projectId") String projectId);

    /**
     * 根据设备ID 查询 正在进行的巡检工单
     *
     * @param relationQueryByDevicePO
     * @param projectId
     * @return 正在进行的工单
     */
    List<WorksheetByDeviceOutputVO> queryWorksheetByDevice(@Param("query") RelationQueryByDevicePO relationQueryByDevicePO, @Param("projectId") String projectId);

    /**
     * 根据空间ID 查询 设备
     *
     * @param spaceId
     * @param projectId
     * @return 该空间对应的设备信息
     */
    List<DeviceBySpaceIdOutputVO> queryDeviceBySpace(@Param("spaceId") String spaceId, @Param("projectId") String projectId);

    /**
     * 根据空间ID 查询 正在进行的设备计划
     *
     * @param spaceId  空间id
     * @param projectId 工程id
     * @return
     */
    List<WorksheetPlanByDeviceOutputVO> queryWorksheetPlanBySpace(@Param("spaceId") String spaceId, @Param("projectId") String projectId);

    /**
     * 根据空间ID 查询 正在进行的工单
     *
     * @param spaceId  空间id
     * @param projectId
     * @return
     */
    List<WorksheetByDeviceOutputVO> queryWorksheetBySpace(@Param("spaceId") String spaceId, @Param("projectId") String projectId);

    /**
     * 根据技能点ID 查询 正在进行的工单计划
     *
     * @param page
     * @param skillId 技能点id
     * @param projectId
     * @return
     */
    IPage<WorksheetPlanByDeviceOutputVO> queryWorksheetPlanBySkill(Page page, @Param("skillId") String skillId, @Param("projectId") String projectId);

    /**
     * 根据技能点ID 查询 正在进行的工单
     *
     * @param page
     * @param skillId 技能点id
     * @param projectId
     * @return
     */
    IPage<WorksheetByDeviceOutputVO> queryWorksheetBySkill(Page page, @Param("skillId") String skillId, @Param("projectId") String projectId);
}
