package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.project.entity.MeterRefer;
import com.syrorex.poms.modules.project.mapper.MeterReferMapper;
import com.syrorex.poms.modules.project.service.IMeterReferService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 计量管理器关联 服务实现类
 * </p>
 *
 */
@Service
public class MeterReferServiceImpl extends ServiceImpl<MeterReferMapper, MeterRefer> implements IMeterReferService {

}
