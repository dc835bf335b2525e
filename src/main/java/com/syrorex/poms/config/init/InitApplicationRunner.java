/*
 * Loads the full permission list once when the application starts and stores it in Redis as one
 * JSON string under a fixed key. Readers can then take every permission from the cache instead of
 * rebuilding the list.
 */
package com.syrorex.poms.config.init;

import com.alibaba.fastjson.JSON;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.modules.system.util.GetPermsUtil;
import com.syrorex.poms.modules.system.vo.permission.PermsVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class InitApplicationRunner implements ApplicationRunner {

    @Resource
    private RedisUtil redisUtil;

    /**
     * 项目一启动,会执行这里的方法,加载所有权限缓存到 redis
     */
    @Override
    public void run(ApplicationArguments args) {
        List<PermsVO> perms = GetPermsUtil.getPerms();
        // The whole list is serialised by fastjson into a single string value, so readers must
        // parse it back as a list of PermsVO.
        redisUtil.set("sys:cache:permission:all", JSON.toJSONString(perms));
    }
}
