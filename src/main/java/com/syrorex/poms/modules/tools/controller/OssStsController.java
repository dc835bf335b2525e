/*
 * Exposes GET /oss/getOssStsAccessToken. It reads no parameters and keeps no state: it returns
 * whatever IOssStsService.genOssStsAccessToken produces, wrapped in an OK Result. Any exception
 * from the service propagates to the caller unchanged.
 */
package com.syrorex.poms.modules.tools.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.tools.service.IOssStsService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * oss服务
 */
@RestController
@RequestMapping("/oss")
public class OssStsController {

    private static final Logger log = LoggerFactory.getLogger(OssStsController.class);

    @Autowired
    private IOssStsService ossStsService;

    /**
     * 获取oss stsToken
     */
    @GetMapping("getOssStsAccessToken")
    public Result<?> getOssStsAccessToken() {
        return Result.OK(ossStsService.genOssStsAccessToken());
    }


}
