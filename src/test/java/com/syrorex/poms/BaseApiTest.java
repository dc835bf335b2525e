package com.syrorex.poms;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Shared base of the API tests: the started program against MariaDB and Redis, logged in as the seeded admin.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class BaseApiTest {

    public static final String ADMIN = "admin";
    public static final String PASSWORD = "123456";

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbc;

    protected String token;

    @BeforeEach
    void loginAsAdmin() throws Exception {
        token = login(ADMIN, PASSWORD).getJSONObject("result").getString("token");
    }

    protected JSONObject login(String username, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("username", username);
        body.put("password", password);
        return call(post("/sys/login").contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()), null);
    }

    /** Sends the request with the admin's token and returns the JSON body. */
    protected JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return call(request, token);
    }

    protected JSONObject call(MockHttpServletRequestBuilder request, String accessToken) throws Exception {
        if (accessToken != null) {
            request.header("X-Access-Token", accessToken);
        }
        MvcResult result = mockMvc.perform(request).andReturn();
        return JSON.parseObject(result.getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** prefix plus a short random suffix, so rows made by one test never meet another's */
    protected static String unique(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** a JSON object from key/value pairs, in order */
    protected static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    protected static MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder request, Object body) {
        return request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
    }
}
