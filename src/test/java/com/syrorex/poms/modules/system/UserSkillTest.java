/*
 * Covers a user's skill links and how they are listed. The helpers add a skill and recover its id
 * by keyword, list a user's skills, list the users holding a skill, and list the skill ids a given
 * token sees with or without helper mode. The first test replaces, adds, authenticates and deletes
 * links for a fresh user, and checks the default 30-day validity. The second builds a role with
 * dataType 1 and the skill:userList permission, gives it to one user and no role to another, and
 * compares what the admin and the role holder each see.
 */
package com.syrorex.poms.modules.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.modules.system.entity.SysProjectRolePermission;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.service.ISysProjectRolePermissionService;
import com.syrorex.poms.modules.system.service.ISysUserService;

/** User skills: save (replace), add, delete, authentication, users by skill, skills with users by data type and helper mode. */
class UserSkillTest extends BaseApiTest {

    @Resource
    private ISysUserService sysUserService;
    @Resource
    private ISysProjectRolePermissionService rolePermissionService;

    /**
     * The random name makes the keyword match a single skill, so the first record is that skill.
     */
    private String addSkill() throws Exception {
        String name = "us-" + UUID.randomUUID();
        call(json(post("/sys/sysSkill/add"), Map.of("name", name)));
        return call(get("/sys/sysSkill/list").param("keyword", name)).getJSONObject("result").getJSONArray("records").getJSONObject(0).getString("skillId");
    }

    private List<JSONObject> skillsOf(String userId) throws Exception {
        return call(get("/sys/sysUserSkill/queryUserSkillList").param("userId", userId)).getJSONArray("result").toJavaList(JSONObject.class);
    }

    private List<String> usersWith(String skillId) throws Exception {
        return call(get("/sys/sysUserSkill/userListBySkill").param("skillId", skillId)).getJSONArray("result").toJavaList(JSONObject.class)
                .stream().map(u -> u.getString("userId")).collect(Collectors.toList());
    }

    /**
     * The token is passed explicitly, so the same query runs as admin or as the restricted user.
     * helperMode is sent as the string 0 or 1.
     */
    private List<String> skillIdsSeenBy(String accessToken, String helperMode) throws Exception {
        return call(get("/sys/sysUserSkill/skillUserList").param("isHelperMode", helperMode), accessToken).getJSONArray("result")
                .toJavaList(JSONObject.class).stream().map(s -> s.getString("skillId")).collect(Collectors.toList());
    }

    @Test
    void saveAddAuthenticateAndDeleteUserSkills() throws Exception {
        String s1 = addSkill();
        String s2 = addSkill();
        String userId = SystemTestData.newUser(sysUserService, null).getUserId();

        // s1 is saved as authenticated. s2 is saved with no authentication and no dates, so the
        // defaults can be checked.
        call(json(post("/sys/sysUserSkill/saveUserSkill"), Map.of("userId", userId,
                "userSkills", List.of(Map.of("skillId", s1, "skillAuthentication", 1), Map.of("skillId", s2)))));
        assertEquals(2, skillsOf(userId).size());
        JSONObject second = skillsOf(userId).stream().filter(s -> s2.equals(s.getString("skillId"))).findFirst().orElseThrow();
        assertEquals(0, second.getIntValue("skillAuthentication"));
        // With no dates given, the span is 30 days: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. The
        // long suffix matters, because that value is above the int maximum of 2,147,483,647 and
        // would overflow.
        assertEquals(30L * 24 * 3600 * 1000, second.getDate("endDate").getTime() - second.getDate("startDate").getTime());
        // only authenticated holders are listed for a skill
        assertTrue(usersWith(s1).contains(userId));
        assertFalse(usersWith(s2).contains(userId));

        // saving again replaces the whole set
        call(json(post("/sys/sysUserSkill/saveUserSkill"), Map.of("userId", userId, "userSkills", List.of(Map.of("skillId", s2)))));
        assertEquals(List.of(s2), skillsOf(userId).stream().map(s -> s.getString("skillId")).collect(Collectors.toList()));

        // addUserSkill adds s1 beside s2 instead of replacing the set. effectiveDays is sent, but
        // only the count is checked.
        call(json(post("/sys/sysUserSkill/addUserSkill"), Map.of("userId", userId, "skillId", s1, "effectiveDays", 10)));
        assertEquals(2, skillsOf(userId).size());
        call(json(put("/sys/sysUserSkill/updateSkillAuthentication"), Map.of("userId", userId, "skillId", s1, "skillAuthentication", 1)));
        // Setting authentication on s1 makes the user appear in its holder list again.
        assertTrue(usersWith(s1).contains(userId));

        call(json(post("/sys/sysUserSkill/deleteUserSkill"), Map.of("userId", userId, "skillId", s1)));
        // Only the s1 link is removed, and s2 stays.
        assertEquals(1, skillsOf(userId).size());
    }

    @Test
    void ownDataUserSeesOnlyOwnSkillsUnlessInHelperMode() throws Exception {
        String s1 = addSkill();
        String s2 = addSkill();
        String code = "own-" + UUID.randomUUID();
        // The role uses dataType 1, which this test expects to limit its holders to their own
        // data.
        call(json(post("/sys/sysProjectRole/add"), Map.of("projectId", "demo-project", "roleName", code, "roleCode", code, "dataType", 1)));
        // The random code matches only this role, so the first record is it.
        String roleId = call(get("/sys/sysProjectRole/list").param("roleCode", code)).getJSONObject("result").getJSONArray("records").getJSONObject(0).getString("id");
        SysProjectRolePermission permission = new SysProjectRolePermission();
        permission.setRoleId(roleId);
        // Grants the role the skill:userList permission, so that the holder's call to
        // skillUserList is not refused.
        permission.setPermissionId("skill:userList");
        rolePermissionService.save(permission);
        // other has no role and own holds the new role, and each is then given a different skill.
        String other = SystemTestData.newUser(sysUserService, null).getUserId();
        SysUser own = SystemTestData.newUser(sysUserService, roleId);
        call(json(post("/sys/sysUserSkill/addUserSkill"), Map.of("userId", other, "skillId", s1)));
        call(json(post("/sys/sysUserSkill/addUserSkill"), Map.of("userId", own.getUserId(), "skillId", s2)));

        // The admin sees both skills outside helper mode.
        assertTrue(skillIdsSeenBy(token, "0").containsAll(List.of(s1, s2)));
        String ownToken = login(own.getUsername(), PASSWORD).getJSONObject("result").getString("token");
        // The role holder sees only s2, their own skill, unless helper mode 1 is set.
        assertEquals(List.of(s2), skillIdsSeenBy(ownToken, "0"));
        assertTrue(skillIdsSeenBy(ownToken, "1").containsAll(List.of(s1, s2)));
    }
}
