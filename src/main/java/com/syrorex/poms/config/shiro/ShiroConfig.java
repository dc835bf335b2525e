/*
 * Builds a session-free Shiro setup in which every request outside the listed anonymous paths
 * passes through TokenFilter. TokenFilter logs in through ShiroRealm, and an advisor bound to the
 * same security manager enforces permission annotations.
 */
package com.syrorex.poms.config.shiro;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.Filter;

import org.apache.shiro.mgt.DefaultSessionStorageEvaluator;
import org.apache.shiro.mgt.DefaultSubjectDAO;
import org.apache.shiro.spring.LifecycleBeanPostProcessor;
import org.apache.shiro.spring.security.interceptor.AuthorizationAttributeSourceAdvisor;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Shiro：无会话，每个请求以请求头 X-Access-Token 登录；@RequiresPermissions 由 advisor 校验
 * （advisor 由 spring-boot-starter-aop 的自动代理应用）。
 */
@Configuration
public class ShiroConfig {

    @Bean("shiroFilterFactoryBean")
    public ShiroFilterFactoryBean shiroFilter(DefaultWebSecurityManager securityManager) {
        ShiroFilterFactoryBean factory = new ShiroFilterFactoryBean();
        factory.setSecurityManager(securityManager);
        // The key "token" is the name the chain map below uses to refer to this filter.
        Map<String, Filter> filters = new HashMap<>(1);
        filters.put("token", new TokenFilter());
        factory.setFilters(filters);
        Map<String, String> chain = new LinkedHashMap<>();
        chain.put("/sys/login", "anon");
        chain.put("/register/**", "anon");
        chain.put("/error", "anon");
        chain.put("/**", "token");
        factory.setFilterChainDefinitionMap(chain);
        return factory;
    }

    @Bean("securityManager")
    public DefaultWebSecurityManager securityManager(ShiroRealm shiroRealm) {
        DefaultWebSecurityManager securityManager = new DefaultWebSecurityManager();
        securityManager.setRealm(shiroRealm);
        DefaultSessionStorageEvaluator storageEvaluator = new DefaultSessionStorageEvaluator();
        // With session storage off, no subject is kept between requests, so the token is validated
        // again on each request.
        storageEvaluator.setSessionStorageEnabled(false);
        DefaultSubjectDAO subjectDAO = new DefaultSubjectDAO();
        subjectDAO.setSessionStorageEvaluator(storageEvaluator);
        securityManager.setSubjectDAO(subjectDAO);
        return securityManager;
    }

    /**
     * Declared static so the post-processor is registered early, without first creating this
     * configuration class.
     */
    @Bean
    public static LifecycleBeanPostProcessor lifecycleBeanPostProcessor() {
        return new LifecycleBeanPostProcessor();
    }

    @Bean
    public AuthorizationAttributeSourceAdvisor authorizationAttributeSourceAdvisor(DefaultWebSecurityManager securityManager) {
        AuthorizationAttributeSourceAdvisor advisor = new AuthorizationAttributeSourceAdvisor();
        // The advisor must use the same security manager as the filter, so annotation checks see
        // the subject logged in by TokenFilter.
        advisor.setSecurityManager(securityManager);
        return advisor;
    }
}
