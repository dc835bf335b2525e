/*
 * Registers the Spring bean of space export labels.
 */
package com.syrorex.poms.modules.project.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SpaceExportConfig {
    @Bean
    public SpaceExportBean getExportSpaceBean(){
        // Sheet name first, then the four location headings in constructor order.
        return new SpaceExportBean(
                "sheet0",
                "区域划分",
                "建筑名称",
                "建筑楼层",
                "房间名称及编号"
        );
    }

}
