/*
 * Writes one system log row per addLog call. The given content, log type and optional operate type
 * are stamped with the current time. When a Shiro principal is present, the row also gets that
 * user's ID and username before it is inserted through SysLogMapper.
 */
package com.syrorex.poms.modules.base.service.impl;

import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.modules.base.entity.SysLog;
import com.syrorex.poms.modules.base.mapper.SysLogMapper;
import com.syrorex.poms.modules.base.service.BaseCommonService;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.shiro.SecurityUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 通用服务实现：日志写入 sys_log
 * </p>
 */
@Service
public class BaseCommonServiceImpl implements BaseCommonService {
    @Resource
    private SysLogMapper sysLogMapper;

    @Override
    public void addLog(String logContent, Integer logType, Integer operateType) {
        SysLog sysLog = new SysLog();
        sysLog.setLogContent(logContent);
        sysLog.setLogType(logType);
        sysLog.setOperateType(operateType);
        sysLog.setCreateTime(new Date());
        LoginUser loginUser = getLoginUser();
        // When no principal is available, the row is still inserted, with its user fields left
        // empty.
        if (loginUser != null) {
            sysLog.setUserId(loginUser.getUserId());
            sysLog.setUsername(loginUser.getUsername());
        }
        sysLogMapper.insert(sysLog);
    }

    private LoginUser getLoginUser() {
        LoginUser sysUser;
        try {
            // Any exception from Shiro, for example when no security manager is available, becomes
            // null, so a missing user never stops the log from being written.
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
