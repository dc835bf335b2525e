/*
 * Registers a Spring bean of fixed labels for cost center exports.
 */
package com.syrorex.poms.modules.project.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 导出类配置
 *
 */

@Configuration
public class CostCenterExportConfig {
    @Bean
    public CostCenterExportBean getCostCenterBean(){
        // Positional: the sheet name comes last here, but first for the device and space exports.
        return new CostCenterExportBean(
                "公司名称",
                "类别",
                "sheet0"
        );
    }

}
