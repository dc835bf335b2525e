/*
 * Spring service for MeterExd entities with no methods of its own; it relies on the generic CRUD
 * inherited from MyBatis-Plus ServiceImpl over MeterExdMapper.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.project.entity.MeterExd;
import com.syrorex.poms.modules.project.mapper.MeterExdMapper;
import com.syrorex.poms.modules.project.service.IMeterExdService;

import org.springframework.stereotype.Service;

@Service
public class MeterExdServiceImpl extends ServiceImpl<MeterExdMapper, MeterExd> implements IMeterExdService {

}
