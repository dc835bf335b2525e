/*
 * Issues temporary OSS credentials by calling the STS AssumeRole API with the long-term OSS key
 * pair from configuration. Each call builds a new client and requests one-hour credentials for the
 * configured role. It then copies the returned key, secret, token and expiry into an OssInfoVO,
 * together with the bucket and OSS endpoint, so a client can upload directly. STS client errors
 * are logged with their code and request id, then rethrown as PomsException.
 */
package com.syrorex.poms.modules.tools.service.impl;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.ProtocolType;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.sts.model.v20150401.AssumeRoleRequest;
import com.aliyuncs.sts.model.v20150401.AssumeRoleResponse;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.modules.tools.service.IOssStsService;
import com.syrorex.poms.modules.tools.vo.OssInfoVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @Description: OSS 临时授权令牌：以 OSS 账号密钥调用 STS AssumeRole 扮演 poms.sts.roleArn 角色
 */
@Service
public class OssStsServiceImpl implements IOssStsService {

    private static final Logger log = LoggerFactory.getLogger(OssStsServiceImpl.class);

    /**
     * 令牌有效期(秒)
     */
    private static final long DURATION_SECONDS = 3600L;

    @Value("${poms.sts.endpoint}")
    private String stsEndpoint;

    @Value("${poms.sts.regionId}")
    private String regionId;

    @Value("${poms.sts.roleArn}")
    private String roleArn;

    @Value("${poms.oss.accessKey}")
    private String accessKey;

    @Value("${poms.oss.secretKey}")
    private String secretKey;

    @Value("${poms.oss.bucketName}")
    private String bucketName;

    @Value("${poms.oss.endpoint}")
    private String ossEndpoint;

    @Override
    public OssInfoVO genOssStsAccessToken() {
        // A new client is built on every call; the region and key pair come from the injected
        // properties.
        IAcsClient client = new DefaultAcsClient(DefaultProfile.getProfile(regionId, accessKey, secretKey));
        AssumeRoleRequest request = new AssumeRoleRequest();
        // STS 地址取自配置(host:port)，按 http 访问
        request.setSysEndpoint(stsEndpoint);
        request.setSysProtocol(ProtocolType.HTTP);
        request.setRoleArn(roleArn);
        request.setRoleSessionName("poms-app");
        // 3600 seconds makes the issued credentials valid for one hour.
        request.setDurationSeconds(DURATION_SECONDS);
        try {
            // In this SDK ServerException extends ClientException, so the catch below covers
            // server-side errors as well.
            AssumeRoleResponse.Credentials credentials = client.getAcsResponse(request).getCredentials();
            OssInfoVO ossInfoVO = new OssInfoVO();
            ossInfoVO.setAccessKeyId(credentials.getAccessKeyId());
            ossInfoVO.setAccessKeySecret(credentials.getAccessKeySecret());
            ossInfoVO.setSecurityToken(credentials.getSecurityToken());
            ossInfoVO.setExpiration(credentials.getExpiration());
            // Bucket and endpoint are not part of the STS response; they come from configuration
            // so the client knows where to upload.
            ossInfoVO.setBucket(bucketName);
            ossInfoVO.setEndpoint(ossEndpoint);
            return ossInfoVO;
        } catch (ClientException e) {
            // Passing e as the last argument, after the three placeholders are filled, makes SLF4J
            // log the stack trace as well.
            log.error("获取OSS临时授权失败 ErrCode:{}, ErrMsg:{}, RequestId:{}", e.getErrCode(), e.getErrMsg(), e.getRequestId(), e);
            // The cause is not chained into PomsException, so callers see only the message; the
            // details are in the log above.
            throw new PomsException("获取OSS临时授权失败");
        }
    }
}
