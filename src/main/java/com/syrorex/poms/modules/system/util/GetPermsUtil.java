/*
 * Scans the Spring REST controllers at runtime to report the permissions and endpoints declared on
 * them. getPerms2 returns a flat list of code and text pairs, one for each @RequiresPermissions
 * value. getPerms returns one group per @Api controller, with a child entry per @ApiOperation
 * method that carries the full path and the joined permission codes. Both read annotations from
 * the class behind any AOP proxy and see only methods declared directly on that class, in the
 * unspecified order that getDeclaredMethods gives.
 */
package com.syrorex.poms.modules.system.util;

import com.syrorex.poms.common.constant.enums.PermsEnum;
import com.syrorex.poms.common.util.SpringContextUtils;
import com.syrorex.poms.modules.system.vo.permission.PermsVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

public class GetPermsUtil {
    private static final Logger log = LoggerFactory.getLogger(GetPermsUtil.class);


    public static List<Map<String, String>> getPerms2() {
        // A code used on several methods appears once per use, with no deduplication.
        List<Map<String, String>> perms = new LinkedList<>();
        ApplicationContext applicationContext = SpringContextUtils.getApplicationContext();

        Map<String, Object> controllers = applicationContext.getBeansWithAnnotation(RestController.class);

        for (Map.Entry<String, Object> entry : controllers.entrySet()) {
            Object value = entry.getValue();
            // Annotations are read from the class behind any Spring proxy, because the proxy's own
            // declared methods do not carry them.
            Class<?> aClass = AopUtils.getTargetClass(value);

            List<Method> methods = Arrays.asList(aClass.getDeclaredMethods());
            for (Method method : methods) {

                RequiresPermissions requiresPermissions = method.getAnnotation(RequiresPermissions.class);
                if (requiresPermissions == null) {
                    continue;
                }

                for (String permCode : requiresPermissions.value()) {
                    try {
                        Map<String, String> permMap = new HashMap<>();
                        permMap.put("code", permCode);
                        // If one code fails, for example in the enum lookup, the error is logged
                        // and only that code is skipped.
                        permMap.put("text", PermsEnum.getTextByCode(permCode));
                        perms.add(permMap);
                    } catch (Exception e) {
                        log.error("error==>", e);
                    }
                }

            }
        }

        return perms;

    }

    public static List<PermsVO> getPerms() {

        // Controllers without @Api are skipped. A controller with @Api is still listed when none
        // of its methods has @ApiOperation, and in that case its children list is empty.
        List<PermsVO> permList = new LinkedList<>();
        ApplicationContext applicationContext = SpringContextUtils.getApplicationContext();

        Map<String, Object> controllers = applicationContext.getBeansWithAnnotation(RestController.class);
        for (Map.Entry<String, Object> entry : controllers.entrySet()) {
            Object value = entry.getValue();
            Class<?> aClass = AopUtils.getTargetClass(value);

            Api api = aClass.getAnnotation(Api.class);
            if (api == null) {
                continue;
            }
            RequestMapping controllerMapping = aClass.getAnnotation(RequestMapping.class);
            String basePath = "";
            if (controllerMapping != null) {
                // Only the first class-level path is used.
                basePath = controllerMapping.value()[0];
            }

            List<Method> methods = Arrays.asList(aClass.getDeclaredMethods());

            PermsVO perms = new PermsVO();
            // Several tags are joined with commas, so tags "User" and "Admin" give "User,Admin".
            perms.setName(StringUtils.join(api.tags(), ","));
            perms.setPath(basePath);

            List<PermsVO> children = new LinkedList<>();
            for (Method method : methods) {
                String path = "";
                // When a method carries several mapping annotations, the one checked last wins, so
                // RequestMapping overrides the rest.
                GetMapping getMapping = method.getAnnotation(GetMapping.class);
                if (getMapping != null) {
                    path = firstPath(getMapping.value(), getMapping.path());
                }

                PostMapping postMapping = method.getAnnotation(PostMapping.class);
                if (postMapping != null) {
                    path = firstPath(postMapping.value(), postMapping.path());
                }

                PutMapping putMapping = method.getAnnotation(PutMapping.class);
                if (putMapping != null) {
                    path = firstPath(putMapping.value(), putMapping.path());
                }

                DeleteMapping deleteMapping = method.getAnnotation(DeleteMapping.class);
                if (deleteMapping != null) {
                    path = firstPath(deleteMapping.value(), deleteMapping.path());
                }

                RequestMapping requestMapping = method.getAnnotation(RequestMapping.class);
                if (requestMapping != null) {
                    path = firstPath(requestMapping.value(), requestMapping.path());
                }

                // Several codes are joined with commas, and a method without codes gets the empty
                // string.
                String permCode = "";
                RequiresPermissions requiresPermissions = method.getAnnotation(RequiresPermissions.class);
                if (requiresPermissions != null) {
                    if (requiresPermissions.value().length > 0) {
                        permCode = StringUtils.join(requiresPermissions.value(), ",");
                    }

                }

                ApiOperation apiOperation = method.getAnnotation(ApiOperation.class);

                // Only methods with @ApiOperation become entries, and a leading slash is added to
                // the path when it is missing. For example, basePath "/sys/user" plus "list" gives
                // "/sys/user/list", and a method with no mapping gives "/sys/user/".
                if (apiOperation != null) {
                    path = path.startsWith("/") ? path : ("/" + path);
                    PermsVO permItem = new PermsVO();
                    permItem.setPath(basePath + path);
                    permItem.setName(apiOperation.value());
                    permItem.setPermCode(permCode);
                    children.add(permItem);
                }

            }
            perms.setChildren(children);
            permList.add(perms);
        }

        return permList;
    }

    private static String firstPath(String[] value, String[] path) {
        // value and path are aliases in Spring mappings, so value is preferred and path is the
        // fallback. Either way only the first entry counts, and the result is "" when both are
        // empty.
        String[] paths = value.length > 0 ? value : path;
        return paths.length > 0 ? paths[0] : "";
    }
}
