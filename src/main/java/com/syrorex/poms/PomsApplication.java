/*
 * Boots the Spring Boot application and registers as MyBatis mappers the interfaces found in any
 * mapper package below com.syrorex.poms.modules.
 */
package com.syrorex.poms;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * POMS 启动类
 */
@SpringBootApplication
@MapperScan("com.syrorex.poms.modules.**.mapper")
public class PomsApplication {

    public static void main(String[] args) {
        SpringApplication.run(PomsApplication.class, args);
    }
}
