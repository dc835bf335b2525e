/*
 * Each row names a Job implementation, its cron schedule and an optional parameter string. When
 * QuartzJobStarter schedules the row, its id serves as both the JobDetail and the Trigger
 * identity.
 */
package com.syrorex.poms.modules.quartz.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * @Description: 定时任务，启动时由 QuartzJobStarter 把启用(status = 0)且未删除的任务交给 Quartz 调度
 */
@Data
@TableName("quartz_job")
@ApiModel(value = "QuartzJob对象", description = "定时任务")
public class QuartzJob implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 状态：0 = 启用(运行)；-1 = 停止(不调度)
     */
    public static final Integer STATUS_NORMAL = 0;

    /**
     * Also used as the Quartz job and trigger name, so scheduling with replace set to true
     * overwrites an earlier registration with the same id.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "id")
    private String id;

    /**
     * The starter trims this value before loading it; a class that is missing or is not a Job
     * makes it skip that row.
     */
    @ApiModelProperty(value = "任务类全路径(org.quartz.Job 实现类)")
    private String jobClassName;

    @ApiModelProperty(value = "cron表达式(Quartz格式，含秒)")
    private String cronExpression;

    @ApiModelProperty(value = "参数(经 JobDataMap 的 parameter 键注入任务的 setParameter)")
    private String parameter;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * Compared against STATUS_NORMAL; any value other than 0 keeps the job unscheduled at startup.
     */
    @ApiModelProperty(value = "状态 0:启用 -1:停止")
    private Integer status;

    @ApiModelProperty(value = "删除标记 0:正常")
    private Integer delFlag;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
