/*
 * Copies the three poms.oldpoms.* properties into JdbcUtil's static connection settings once
 * Spring has injected them, so JdbcUtil code that runs after this bean is initialized sees these
 * values.
 */
package com.syrorex.poms.common.util;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import javax.annotation.PostConstruct;

/**
 * 把 poms.oldpoms.* 配置写入 JdbcUtil
 */
@Component
public class OldPomsJdbcConfig {

    @Value("${poms.oldpoms.url}")
    private String url;

    @Value("${poms.oldpoms.username}")
    private String username;

    @Value("${poms.oldpoms.password}")
    private String password;

    @PostConstruct
    public void init() {
        JdbcUtil.setConnection(url, username, password);
    }
}
