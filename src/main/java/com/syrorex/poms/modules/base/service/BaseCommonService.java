package com.syrorex.poms.modules.base.service;

/**
 * <p>
 * 通用服务：系统日志
 * </p>
 */
public interface BaseCommonService {

    /**
     * 保存日志
     * @param logContent 日志内容
     * @param logType 日志类型
     * @param operateType 操作类型（可为空）
     */
    void addLog(String logContent, Integer logType, Integer operateType);
}
