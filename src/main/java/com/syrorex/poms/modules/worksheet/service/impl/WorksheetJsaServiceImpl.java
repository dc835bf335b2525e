package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetJsa;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetJsaMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetJsaService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * iot工单模块，JSA表 服务实现类
 * </p>
 *
 */
@Service
public class WorksheetJsaServiceImpl extends ServiceImpl<WorksheetJsaMapper, WorksheetJsa> implements IWorksheetJsaService {

}
