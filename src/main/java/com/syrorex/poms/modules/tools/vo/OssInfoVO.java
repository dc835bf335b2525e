/*
 * Carries the temporary credentials from an STS AssumeRole response (key id, secret, security
 * token and expiry) together with the bucket name and OSS endpoint, so a client can upload
 * straight to OSS.
 */
package com.syrorex.poms.modules.tools.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @description OSS 临时授权信息(STS)，客户端据此直传 OSS
 */
@ApiModel(value = "OSS临时授权", description = "OSS临时授权")
@Data
public class OssInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "临时AccessKeyId")
    private String accessKeyId;

    @ApiModelProperty(value = "临时AccessKeySecret")
    private String accessKeySecret;

    @ApiModelProperty(value = "安全令牌(SecurityToken)")
    private String securityToken;

    /**
     * Kept as the string STS returns, not parsed into a date.
     */
    @ApiModelProperty(value = "过期时间(UTC, ISO8601)")
    private String expiration;

    @ApiModelProperty(value = "存储空间(bucket)")
    private String bucket;

    @ApiModelProperty(value = "OSS访问域名(endpoint)")
    private String endpoint;
}
