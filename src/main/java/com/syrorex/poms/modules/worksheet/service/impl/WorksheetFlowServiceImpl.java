/*
 * Lists the flow entries of a worksheet and enriches each one for display. The entries are oldest
 * first and filtered by the query object's fields plus delete flag 0. Each entry gets its attached
 * resources, looked up by the flow id, and the titles of its linked hazard and maintenance library
 * entries. The other two listing methods pass straight through to custom mapper queries.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.library.entity.Library;
import com.syrorex.poms.modules.library.service.ILibraryService;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.system.vo.ResourceVO;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetFlowMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetFlowService;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowQueryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowWebVO;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 工单流转表 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetFlowServiceImpl extends ServiceImpl<WorksheetFlowMapper, WorksheetFlow> implements IWorksheetFlowService {

    @Resource
    private ISysResourceService resourceService;

    @Resource
    private ILibraryService libraryService;

    @Override
    public List<WorksheetFlowWebVO> worksheetFlowList(WorksheetFlowQueryVO worksheetFlowQueryVO) {
        WorksheetFlow worksheetFlow = new WorksheetFlow();
        // Fields are copied by matching property names, and the entity-based QueryWrapper turns
        // the non-null copied fields into equality conditions.
        BeanUtils.copyProperties(worksheetFlowQueryVO, worksheetFlow);
        // This is set after the copy, so deleted entries are excluded whatever the query object
        // held.
        worksheetFlow.setDelFlag(CommonConstant.DEL_FLAG_0);
        QueryWrapper<WorksheetFlow> queryWrapper = new QueryWrapper<>(worksheetFlow);
        queryWrapper.lambda().orderByAsc(WorksheetFlow::getCreateTime);
        List<WorksheetFlow> worksheetFlowList = this.list(queryWrapper);
        List<WorksheetFlowWebVO> worksheetFlowWebVOS = oConvertUtils.entityListToModelList(worksheetFlowList,WorksheetFlowWebVO.class);

        // Each entry costs up to three more queries, one for resources and one for each library id
        // present.
        for (WorksheetFlowWebVO wf : worksheetFlowWebVOS) {
            // Matches resources whose referId is this flow's id. When none match, an empty list is
            // set.
            List<SysResource> resourceList = resourceService.lambdaQuery()
                    .eq(SysResource::getReferId, wf.getWorksheetFlowId())
                    .list();
            List<ResourceVO> resourceVOS = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
            wf.setResourceList(resourceVOS);


            // Blank ids skip the lookup, and a library id with no matching row leaves the title
            // unset instead of failing.
            if (StringUtils.isNotBlank(wf.getEndangerLibraryId())) {
                Library endangerInfo = libraryService.getById(wf.getEndangerLibraryId());
                if (endangerInfo != null) {
                    wf.setEndangerLibraryTitle(endangerInfo.getTitle());
                }
            }

            if (StringUtils.isNotBlank(wf.getMaintenanceLibraryId())) {
                Library maintenanceInfo = libraryService.getById(wf.getMaintenanceLibraryId());
                if (maintenanceInfo != null) {
                    wf.setMaintenanceLibraryTitle(maintenanceInfo.getTitle());
                }
            }
        }
        return worksheetFlowWebVOS;
    }

    @Override
    public List<WorksheetFlowWebVO> queryWorksheetFlowList(String worksheetId) {
        // Filtering and column mapping live in the mapper's query; this layer adds no conditions.
        return baseMapper.queryWorksheetFlowList(worksheetId);
    }

    @Override
    public List<WorksheetFlowWebVO> queryUserWorksheetFlowList(String worksheetId, String worksheetUserDetailId) {
        return baseMapper.queryUserWorksheetFlowList(worksheetId,worksheetUserDetailId);
    }
}
