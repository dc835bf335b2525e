/*
 * Push message payload: recipient user id, title and content. It also carries an optional JSON
 * object of extra push settings, whose given properties override the defaults.
 */
package com.syrorex.poms.modules.tools.vo;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @description 推送消息
 */
@ApiModel(value = "推送消息", description = "推送消息")
@Data
@NoArgsConstructor
public class MessageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "接收人用户ID(推送目标账号)")
    private String userId;

    @ApiModelProperty(value = "消息标题")
    private String title;

    @ApiModelProperty(value = "消息内容")
    private String content;

    @ApiModelProperty(value = "其他推送配置(PushRequest 的属性，给出的属性覆盖默认值)")
    private JSONObject otherBody;

    /**
     * Leaves otherBody null.
     */
    public MessageVO(String userId, String title, String content) {
        this.userId = userId;
        this.title = title;
        this.content = content;
    }
}
