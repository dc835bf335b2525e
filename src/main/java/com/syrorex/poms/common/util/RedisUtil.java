/*
 * Wraps the shared RedisTemplate with second-based expiry, plain value ops and hash ops. Values
 * keep the types the template's serializer restores. Every boolean result here is a constant true,
 * and Redis errors propagate as exceptions rather than as false.
 */
package com.syrorex.poms.common.util;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

import javax.annotation.Resource;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Redis 工具，值保留原类型（见 RedisConfig），时间单位为秒。Redis 出错时抛出异常，返回 true 即已写入
 */
@Component
public class RedisUtil {

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * 指定缓存失效时间（秒），time &lt;= 0 时不变
     */
    public boolean expire(String key, long time) {
        // A time of 0 or less leaves any existing expiry unchanged; it does not remove the key.
        if (time > 0) {
            redisTemplate.expire(key, time, TimeUnit.SECONDS);
        }
        return true;
    }

    public boolean hasKey(String key) {
        // hasKey may return null, for example inside a pipeline or transaction; that case is
        // treated as absent.
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    public void del(String... key) {
        // An empty or null key list skips the call entirely.
        if (key != null && key.length > 0) {
            redisTemplate.delete(Arrays.asList(key));
        }
    }

    public Object get(String key) {
        // A null key short-circuits to null without contacting Redis.
        return key == null ? null : redisTemplate.opsForValue().get(key);
    }

    public boolean set(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
        return true;
    }

    /**
     * 放入缓存并设置失效时间（秒），time &lt;= 0 时永不过期
     */
    public boolean set(String key, Object value, long time) {
        // A time of 0 or less stores the value with no expiry, through the two-argument set.
        if (time > 0) {
            redisTemplate.opsForValue().set(key, value, time, TimeUnit.SECONDS);
        } else {
            set(key, value);
        }
        return true;
    }

    /**
     * 递增 delta，返回递增后的值
     */
    public long incr(String key, long delta) {
        Long value = redisTemplate.opsForValue().increment(key, delta);
        // A null from increment, as inside a pipeline, is reported as 0 instead of the real count.
        return value == null ? 0L : value;
    }

    public Object hget(String key, String item) {
        return redisTemplate.opsForHash().get(key, item);
    }

    public boolean hmset(String key, Map<String, Object> map) {
        redisTemplate.opsForHash().putAll(key, map);
        return true;
    }

    public boolean hset(String key, String item, Object value) {
        redisTemplate.opsForHash().put(key, item, value);
        return true;
    }

    public void hdel(String key, Object... item) {
        redisTemplate.opsForHash().delete(key, item);
    }
}
