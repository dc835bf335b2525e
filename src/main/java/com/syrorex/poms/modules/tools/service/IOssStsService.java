package com.syrorex.poms.modules.tools.service;

import com.syrorex.poms.modules.tools.vo.OssInfoVO;

/**
 * @Description: OSS 临时授权令牌Service
 */
public interface IOssStsService {

    /**
     * 获取OSS 临时授权令牌
     *
     * @return
     */
    OssInfoVO genOssStsAccessToken();
}
