package com.syrorex.poms.modules.system.service;

import com.syrorex.poms.modules.system.model.user.UserVo;

import java.util.concurrent.CompletableFuture;

/**
 * <p>
 * 第三方数据同步 服务类
 * </p>
 *
 * 
 */
public interface ISysSyncService {

    /**
     * 重建同步的用户信息
     * @param userVoEntity 包含所有需要的信息
     * @return
     */
    CompletableFuture<UserVo> rebuildSyncUserInfo(UserVo userVoEntity);
}
