/*
 * Registers autopoi's ApplicationContextUtil as a Spring bean so the library can look up beans
 * such as its image-import service during Excel import.
 */
package com.syrorex.poms.config;

import org.jeecgframework.core.util.ApplicationContextUtil;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * autopoi 通过 ApplicationContextUtil 取 Spring Bean（如导入图片的 ImportFileServiceI），须注册为 Bean
 */
@Configuration
public class AutoPoiConfig {

    @Bean
    public ApplicationContextUtil applicationContextUtil() {
        return new ApplicationContextUtil();
    }
}
