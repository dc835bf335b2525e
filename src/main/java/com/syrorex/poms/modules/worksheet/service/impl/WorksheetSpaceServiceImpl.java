package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.worksheet.entity.WorksheetSpace;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetSpaceMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetSpaceService;

import org.springframework.stereotype.Service;

/**
* <p>
 * 工单位置 服务实现类
 * </p>
*
*/
@Service
public class WorksheetSpaceServiceImpl extends ServiceImpl<WorksheetSpaceMapper, WorksheetSpace> implements IWorksheetSpaceService {

}
