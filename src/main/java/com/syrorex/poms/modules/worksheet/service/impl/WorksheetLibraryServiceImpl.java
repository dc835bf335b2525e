package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetLibraryMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工单知识库关联表 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetLibraryServiceImpl extends ServiceImpl<WorksheetLibraryMapper, WorksheetLibrary> implements IWorksheetLibraryService {

}
