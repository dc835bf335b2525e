/*
 * Principal held by the Shiro subject; PomsController reads realname for export titles and
 * projectId to fill imported rows.
 */
package com.syrorex.poms.common.system.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 在线用户信息（Shiro 登录主体）
 */
@Data
public class LoginUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 登录账号
     */
    private String username;

    /**
     * 真实姓名
     */
    private String realname;

    /**
     * 当前项目ID
     */
    private String projectId;
}
