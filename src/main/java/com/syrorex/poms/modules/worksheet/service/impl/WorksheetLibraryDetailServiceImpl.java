package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetLibraryDetailMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryDetailService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工单知识库关联的问题 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetLibraryDetailServiceImpl extends ServiceImpl<WorksheetLibraryDetailMapper, WorksheetLibraryDetail> implements IWorksheetLibraryDetailService {

}
