/*
 * Registers two Spring beans, each built once by passing fixed Chinese label strings positionally
 * into an export bean's constructor, so each string lands in the field at the same position.
 */
package com.syrorex.poms.modules.manager.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Description: 人员工时相关导出Bean
 *
 */
@Configuration
public class PeExportConfig {

    /**
     * The first two strings both hold the same label, filling sheet and ranking; reordering
     * arguments would shift every label into the wrong field.
     */
    @Bean
    public PeRankingExportBean getPeRankingExportBean(){
        return new PeRankingExportBean (
                "排名",
                "排名",
                "姓名",
                "预估工时数",
                "实际工时数",
                "偏差",
                "有效工时数"
        );
    }

    /**
     * These eight strings fill orderNO through masterWorksheetUserDetailId in order; no sheet name
     * is passed, so sheet stays null.
     */
    @Bean
    public PeWorksheetDetailByUserIdExportBean getPeWorksheetDetailByUserIdExportBean (){
        return new PeWorksheetDetailByUserIdExportBean (
                "工单编号",
                "工单名称",
                "工单内容",
                "紧急程度",
                "预估工时",
                "实际工时",
                "要求完成时间",
                "是否是协助人"
        );
    }
}
