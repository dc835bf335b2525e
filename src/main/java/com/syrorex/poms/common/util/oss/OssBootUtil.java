/*
 * Holds OSS settings in static fields filled by OssBootConfig. For each upload or signed-URL
 * request, it builds a path-style client, uses it for one call and shuts it down. The upload URL
 * is assembled locally from the endpoint, bucket and encoded key, not returned by the service.
 */
package com.syrorex.poms.common.util.oss;

import com.aliyun.oss.ClientBuilderConfiguration;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.common.utils.HttpUtil;

import java.io.InputStream;
import java.util.Date;

/**
 * 阿里云 OSS 工具，配置取 poms.oss.*（见 {@link OssBootConfig}）。按路径访问（endpoint/bucket/key），
 * endpoint 可以是任意主机，包括本地
 */
public class OssBootUtil {

    private static String endPoint;
    private static String accessKeyId;
    private static String accessKeySecret;
    private static String bucketName;

    private OssBootUtil() {
    }

    public static void setEndPoint(String endPoint) {
        OssBootUtil.endPoint = endPoint;
    }

    public static void setAccessKeyId(String accessKeyId) {
        OssBootUtil.accessKeyId = accessKeyId;
    }

    public static void setAccessKeySecret(String accessKeySecret) {
        OssBootUtil.accessKeySecret = accessKeySecret;
    }

    public static void setBucketName(String bucketName) {
        OssBootUtil.bucketName = bucketName;
    }

    public static String getBucketName() {
        return bucketName;
    }

    /**
     * 上传文件到配置的 bucket，key 为 relativePath，返回文件地址 endpoint/bucket/key
     */
    public static String upload(InputStream stream, String relativePath) {
        // A fresh client is built per call and always shut down in finally, so no client is shared
        // between threads. The stream is not closed here.
        OSS client = client();
        try {
            client.putObject(bucketName, relativePath, stream);
        } finally {
            client.shutdown();
        }
        // The whole key is URL-encoded and the slashes are then restored, so "img/a#1.png" becomes
        // "img/a%231.png" and keeps its folder structure.
        String key = HttpUtil.urlEncode(relativePath, "UTF-8").replace("%2F", "/");
        return trimSlash(endPoint) + "/" + bucketName + "/" + key;
    }

    /**
     * 获取带签名的临时访问地址，到 expiration 失效
     */
    public static String getObjectURL(String bucketName, String objectKey, Date expiration) {
        OSS client = client();
        try {
            // The bucketName parameter shadows the configured static bucket, so any bucket can be
            // signed here.
            return client.generatePresignedUrl(bucketName, objectKey, expiration).toString();
        } finally {
            client.shutdown();
        }
    }

    private static OSS client() {
        ClientBuilderConfiguration conf = new ClientBuilderConfiguration();
        // Turning on second-level-domain mode makes the client address objects as
        // endpoint/bucket/key rather than as a bucket subdomain, which lets the endpoint be any
        // host.
        conf.setSLDEnabled(true);
        return new OSSClientBuilder().build(endPoint, accessKeyId, accessKeySecret, conf);
    }

    private static String trimSlash(String s) {
        // Only one trailing slash is removed, and a null endpoint throws a NullPointerException
        // here.
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }
}
