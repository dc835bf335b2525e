package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysProject;

/**
 * <p>
 * 项目表 服务类
 * </p>
 */
public interface ISysProjectService extends IService<SysProject> {
}
