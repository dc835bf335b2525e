package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysConfig;

/**
 * <p>
 * 系统参数表 服务类
 * </p>
 */
public interface ISysConfigService extends IService<SysConfig> {

    /**
     * 查询登录用户所在项目的参数
     * @param sysCode 参数编码
     * @return 参数，值已解析
     */
    SysConfig queryProjectDataSysCode(String sysCode);
}
