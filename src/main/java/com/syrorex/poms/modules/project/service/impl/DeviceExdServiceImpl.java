/*
 * Spring service for DeviceExd entities with no methods of its own; it relies on the generic CRUD
 * inherited from MyBatis-Plus ServiceImpl over DeviceExdMapper.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.project.entity.DeviceExd;
import com.syrorex.poms.modules.project.mapper.DeviceExdMapper;
import com.syrorex.poms.modules.project.service.IDeviceExdService;

import org.springframework.stereotype.Service;

@Service
public class DeviceExdServiceImpl extends ServiceImpl<DeviceExdMapper, DeviceExd> implements IDeviceExdService {

}
