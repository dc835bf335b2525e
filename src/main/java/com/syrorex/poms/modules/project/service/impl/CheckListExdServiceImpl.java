package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.project.entity.CheckListExd;
import com.syrorex.poms.modules.project.mapper.CheckListExdMapper;
import com.syrorex.poms.modules.project.service.ICheckListExdService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 检验项扩展表 服务实现类
 * </p>
 *
 */
@Service
public class CheckListExdServiceImpl extends ServiceImpl<CheckListExdMapper, CheckListExd> implements ICheckListExdService {

}
