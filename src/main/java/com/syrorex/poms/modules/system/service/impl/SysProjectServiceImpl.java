package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.mapper.SysProjectMapper;
import com.syrorex.poms.modules.system.service.ISysProjectService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 项目表 服务实现类
 * </p>
 */
@Service
public class SysProjectServiceImpl extends ServiceImpl<SysProjectMapper, SysProject> implements ISysProjectService {
}
