/*
 * Registers a Spring bean of fixed heading labels for checklist exports.
 */
package com.syrorex.poms.modules.project.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: 导出类配置参数
 */
@Configuration
public class CheckListExportConfig {
    @Bean
    public CheckListExportBean getCheckListBean(){
        // Arguments are positional, so their order alone decides which field of the bean each
        // label fills.
        return new CheckListExportBean(
                "清单列表",
                "名称",
                "编号",
                "清单类型",
                "品牌",
                "规格型号",
                "安装位置"
        );
    }

}
