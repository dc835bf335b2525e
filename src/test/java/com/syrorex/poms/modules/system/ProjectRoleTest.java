/*
 * Exercises project roles through their HTTP endpoints. Injected services and a mapper seed the
 * rows these tests need directly: data rules, project permissions and role permissions. addRole
 * creates a role and finds its id again by listing the project and matching the code, and
 * roleIdsOf maps a user's role links to role ids. Each test uses a random project id, so counts
 * see only its own roles. In the data-rule test the order matters: the rule and the project
 * permission are stored before the read, and the role permission is stored only after the first
 * save is refused.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.modules.system.entity.SysPermissionDataRule;
import com.syrorex.poms.modules.system.entity.SysProjectPermission;
import com.syrorex.poms.modules.system.entity.SysProjectRolePermission;
import com.syrorex.poms.modules.system.mapper.SysPermissionDataRuleMapper;
import com.syrorex.poms.modules.system.service.ISysProjectPermissionService;
import com.syrorex.poms.modules.system.service.ISysProjectRolePermissionService;
import com.syrorex.poms.modules.system.service.ISysUserService;

/** Project roles: CRUD, roles of a project, a user's roles and their change, data rules of a role permission. */
class ProjectRoleTest extends BaseApiTest {

    /**
     * Passed to SystemTestData to create users that already hold a role.
     */
    @Resource
    private ISysUserService sysUserService;
    /**
     * Inserts data rules directly; the rule's id is read back from the object after the insert and
     * compared later.
     */
    @Resource
    private SysPermissionDataRuleMapper dataRuleMapper;
    @Resource
    private ISysProjectPermissionService projectPermissionService;
    @Resource
    private ISysProjectRolePermissionService rolePermissionService;

    /**
     * The id is not taken from the add response. The role is found again by listing the project
     * and matching roleCode, so codes must differ within a project, and a missing match throws.
     */
    private String addRole(String project, String code) throws Exception {
        call(json(post("/sys/sysProjectRole/add"), Map.of("projectId", project, "roleName", code, "roleCode", code, "dataType", 1)));
        return call(get("/sys/sysProjectRole/list").param("projectId", project)).getJSONObject("result").getJSONArray("records")
                .toJavaList(JSONObject.class).stream().filter(r -> code.equals(r.getString("roleCode"))).findFirst().orElseThrow().getString("id");
    }

    /**
     * Ids come back in the endpoint's order, so comparing with a one-element List.of holds only
     * when the user has exactly one link.
     */
    private List<String> roleIdsOf(String userId, String project) throws Exception {
        List<JSONObject> links = call(get("/sys/sysProjectRole/getProjectRoleByUserId").param("userId", userId).param("projectId", project))
                .getJSONArray("result").toJavaList(JSONObject.class);
        return links.stream().map(l -> l.getString("droleId")).collect(Collectors.toList());
    }

    @Test
    void roleCrudAndRolesOfAProject() throws Exception {
        String project = "p-" + UUID.randomUUID();
        String a = addRole(project, "a");
        String b = addRole(project, "b");
        // Both roles of the project must be returned, with an arbitrary user id passed.
        assertEquals(2, call(get("/sys/sysProjectRole/getProjectRoleList").param("projectId", project).param("userId", "x")).getJSONArray("result").size());

        call(json(put("/sys/sysProjectRole/edit"), Map.of("id", a, "roleName", "renamed")));
        assertEquals("renamed", call(get("/sys/sysProjectRole/queryById").param("id", a)).getJSONObject("result").getString("roleName"));
        call(delete("/sys/sysProjectRole/delete").param("id", a));
        // deleteBatch takes the ids in one parameter. Here it is given only b, so after both
        // deletes the total is zero.
        call(delete("/sys/sysProjectRole/deleteBatch").param("ids", b));
        assertEquals(0, call(get("/sys/sysProjectRole/list").param("projectId", project)).getJSONObject("result").getIntValue("total"));
    }

    @Test
    void importedRolesBelongToTheLoginProject() throws Exception {
        String code = "imp-" + UUID.randomUUID();
        // The role is made in a throwaway project. After export and import, exactly one row with
        // this code must be in demo-project, so the import takes the project from the login and
        // not from the file.
        addRole("p-" + UUID.randomUUID(), code);
        byte[] xls = mockMvc.perform(get("/sys/sysProjectRole/exportXls").param("roleCode", code).header("X-Access-Token", token)
                .header("User-Agent", "Mozilla/5.0")).andReturn().getResponse().getContentAsByteArray();
        call(multipart("/sys/sysProjectRole/importExcel").file(new MockMultipartFile("file", "r.xls", null, xls)));
        assertEquals(1, call(get("/sys/sysProjectRole/list").param("projectId", "demo-project").param("roleCode", code))
                .getJSONObject("result").getIntValue("total"));
    }

    @Test
    void changingAUsersRoleReplacesTheOldOne() throws Exception {
        String project = "p-" + UUID.randomUUID();
        String oldRole = addRole(project, "old");
        String newRole = addRole(project, "new");
        // The user starts out holding the old role, which is the state the swap needs.
        String userId = SystemTestData.newUser(sysUserService, oldRole).getUserId();
        assertEquals(List.of(oldRole), roleIdsOf(userId, project));

        // Passing oldRoleId swaps that link for the new role, leaving exactly one.
        call(json(post("/sys/sysProjectRole/projectRoleUserAdd"), Map.of("userId", userId, "newRoleId", newRole, "oldRoleId", oldRole)));
        assertEquals(List.of(newRole), roleIdsOf(userId, project));
        // without an old role the new one is added beside the others
        call(json(post("/sys/sysProjectRole/projectRoleUserAdd"), Map.of("userId", userId, "newRoleId", oldRole)));
        // Both the old and the new role links are now held.
        assertEquals(2, roleIdsOf(userId, project).size());
    }

    @Test
    void dataRulesOfARolePermissionAreReadAndSaved() throws Exception {
        String project = "p-" + UUID.randomUUID();
        String permissionId = "perm-" + UUID.randomUUID();
        String roleId = addRole(project, "r");
        SysPermissionDataRule rule = new SysPermissionDataRule();
        rule.setPermissionId(permissionId);
        rule.setRuleName("own rows");
        dataRuleMapper.insert(rule);
        SysProjectPermission projectPermission = new SysProjectPermission();
        projectPermission.setProjectId(project);
        projectPermission.setPermissionId(permissionId);
        // The project permission points at the rule by its id, which is how the read below finds
        // the rule for this project.
        projectPermission.setDataRuleIds(rule.getId());
        projectPermissionService.save(projectPermission);

        // The path carries permission, project and role, in that order.
        JSONObject read = call(get("/sys/sysProjectRole/datarule/" + permissionId + "/" + project + "/" + roleId));
        assertEquals(rule.getId(), read.getJSONObject("result").getJSONArray("datarule").getJSONObject(0).getString("id"));
        // A permission with no project-permission row gives success false.
        assertFalse(call(get("/sys/sysProjectRole/datarule/no-such-perm/" + project + "/" + roleId)).getBooleanValue("success"));

        Map<String, String> body = Map.of("permissionId", permissionId, "roleId", roleId, "dataRuleIds", rule.getId());
        // the role must hold the permission first
        assertEquals("请先保存角色菜单权限!", call(json(post("/sys/sysProjectRole/datarule"), body)).getString("message"));
        SysProjectRolePermission rolePermission = new SysProjectRolePermission();
        rolePermission.setRoleId(roleId);
        rolePermission.setPermissionId(permissionId);
        rolePermissionService.save(rolePermission);
        // A freshly saved role permission has no data rules, so the value checked after the save
        // must come from the endpoint.
        assertNull(rolePermissionService.getById(rolePermission.getId()).getDataRuleIds());
        assertTrue(call(json(post("/sys/sysProjectRole/datarule"), body)).getBooleanValue("success"));
        // The stored value is exactly the dataRuleIds string sent in body.
        assertEquals(rule.getId(), rolePermissionService.getById(rolePermission.getId()).getDataRuleIds());
        // the role's saved choice is read back beside the rules
        assertEquals(rule.getId(), call(get("/sys/sysProjectRole/datarule/" + permissionId + "/" + project + "/" + roleId))
                .getJSONObject("result").getString("dataRuleIds"));
    }
}
