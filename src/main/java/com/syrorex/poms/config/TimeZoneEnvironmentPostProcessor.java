package com.syrorex.poms.config;

import java.util.TimeZone;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * 程序唯一的时区：spring.jackson.time-zone（POMS_TIME_ZONE）。在创建任何 Bean 之前设为 JVM 默认时区，
 * Quartz、计划 cron、autopoi、日期工具与 JDBC 的日期读写都按它计算；JDBC 参数 timezone=auto 令数据库会话
 * （NOW()、CURRENT_TIMESTAMP）随 JVM 时区。登记在 META-INF/spring.factories，启动与测试都经过这里。
 */
public class TimeZoneEnvironmentPostProcessor implements EnvironmentPostProcessor {

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        String zone = environment.getProperty("spring.jackson.time-zone");
        if (zone != null) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
        }
    }
}
