/*
 * Checks OSS access end to end. One test reads the temporary STS credentials and their expiry from
 * /oss/getOssStsAccessToken. The other uploads bytes with OssBootUtil and downloads them again
 * from the returned URL. It then registers the same key as a sys resource and downloads it through
 * the signed URL that the resource endpoint builds. Changing that URL's signature must get a 403.
 * fetch does every download with a plain GET on one shared HttpClient.
 */
package com.syrorex.poms.modules.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.common.util.oss.OssBootUtil;

class OssStsTest extends BaseApiTest {

    /**
     * One client is shared by every fetch, so no download builds its own.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @Test
    void stsReturnsTemporaryCredentials() throws Exception {
        JSONObject info = call(get("/oss/getOssStsAccessToken")).getJSONObject("result");
        assertTrue(info.getString("accessKeyId").startsWith("STS."));
        assertTrue(info.getString("accessKeySecret").length() > 0 && info.getString("securityToken").length() > 0);
        // The expiry must lie more than 3000 s ahead, i.e. the credentials last at least 50
        // minutes from now.
        assertTrue(Instant.parse(info.getString("expiration")).isAfter(Instant.now().plusSeconds(3000)));
        assertEquals("poms", info.getString("bucket"));
    }

    @Test
    void uploadedObjectDownloadsThroughResourceUrl() throws Exception {
        // The space and the non-ASCII file name check that the key survives both the upload URL
        // and the signed URL.
        String key = "poms/test/" + UUID.randomUUID() + " 报表.xls";
        byte[] bytes = ("content " + key).getBytes(StandardCharsets.UTF_8);
        String url = OssBootUtil.upload(new ByteArrayInputStream(bytes), key);
        assertArrayEquals(bytes, fetch(url).body());

        String resourceId = "res-" + UUID.randomUUID();
        call(json(post("/sys/sysResource/add"), Map.of("resourceId", resourceId, "localPath", key, "shortName", "报表.xls")));
        String signed = call(get("/sys/sysResource/getDownloadUrl").param("resourceId", resourceId)).getString("result");
        // Signature= in the query shows that the URL is signed rather than a plain object URL.
        assertTrue(signed.contains("Signature="));
        assertArrayEquals(bytes, fetch(signed).body());
        // a changed signature is refused
        assertEquals(403, fetch(signed.replaceAll("Signature=[^&]+", "Signature=AAAA")).statusCode());
    }

    /**
     * Returns the response whatever its status, so callers can compare either the body bytes or
     * the status code.
     */
    private static HttpResponse<byte[]> fetch(String url) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
    }
}
