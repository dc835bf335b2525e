/*
 * Holds one entry of a user's message list, pairing the read mark with fields of its announcement,
 * as a Lombok bean. It carries no MyBatis-Plus table or key annotations, so it is a plain transfer
 * object rather than a mapped row.
 */
package com.syrorex.poms.modules.system.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 用户通告阅读标记（我的消息）
 */
@Data
public class AnnouncementSendModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 阅读标记id */
    private String id;

    /** 通告id */
    private String anntId;

    /** 用户id */
    private String userId;

    /** 标题 */
    private String title;

    /** 内容 */
    private String msgContent;

    /** 发布人 */
    private String sender;

    /** 优先级 */
    private String priority;

    /** 消息类型 */
    private String msgCategory;

    /** 阅读状态 */
    private Integer readFlag;

    /** 发布时间 */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendTime;
}
