/*
 * Looks up a non-deleted configuration entry by code within the current login user's project,
 * taken from the Shiro subject, and turns its stored JSON text into a parsed value before
 * returning it.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.modules.system.entity.SysConfig;
import com.syrorex.poms.modules.system.mapper.SysConfigMapper;
import com.syrorex.poms.modules.system.service.ISysConfigService;

import org.apache.shiro.SecurityUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统配置表 服务实现类
 * </p>
 *
 */
@Service
public class SysConfigServiceImpl extends ServiceImpl<SysConfigMapper, SysConfig> implements ISysConfigService {


    /**
     *  根据参数查询对应的数据
     * @param sysCode
     * @return
     */
    @Override
    public SysConfig queryProjectDataSysCode(String sysCode) {
        // Requires a logged-in user; otherwise getLoginUser returns null and this call throws a
        // NullPointerException.
        String projectId = this.getLoginUser().getProjectId();
        // one() expects at most one match, and MyBatis-Plus throws if the code appears more than
        // once in the project.
        SysConfig sysConfig = this.lambdaQuery()
                .eq(SysConfig::getSysCode, sysCode)
                .eq(SysConfig::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(SysConfig::getProjectId, projectId)
                .one();
        if (sysConfig != null){
            // The stored JSON text is parsed before it is returned: an object or a plain string.
            sysConfig.setValue(JSON.parse(sysConfig.getValue().toString()));
        }
        return sysConfig;
    }


    /**
     * 获取登录用户信息
     * @return
     */
    private LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            // Any failure while reading the subject, such as no security manager being bound, is
            // swallowed and reported as null.
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ?
                    (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e){
            sysUser = null;
        }
        return sysUser;
    }
}
