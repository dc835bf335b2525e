/*
 * Publishes the Spring-managed instance through a static getter, so objects created with new, such
 * as message listeners, can reach the worksheet plan service.
 */
package com.syrorex.poms.config.rocketmq;

import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanService;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * @Description: 让非 Spring 创建的对象(如 new 出来的 DelayQueueMessageListener)取到 Spring 中的服务
 */
@Component("mqUtils")
public class MqUtils {

    private static MqUtils instance;

    /**
     * 延迟解析：本类创建时不连带创建工单计划服务(及其循环依赖)，首次调用时才取 Spring 中的 bean
     */
    @Lazy
    @Resource
    private IWorksheetPlanService worksheetPlanService;

    @PostConstruct
    public void init() {
        // The static instance is null until this runs, so getInstance must not be used before the
        // bean is initialized.
        instance = this;
    }

    public static MqUtils getInstance() {
        return instance;
    }

    public IWorksheetPlanService getWorksheetPlanService() {
        // This returns the lazy proxy; the real service is resolved on the first method call made
        // through it.
        return worksheetPlanService;
    }
}
