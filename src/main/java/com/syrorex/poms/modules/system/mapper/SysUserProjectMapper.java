/*
 * Data access linking users to project organizations: inherited link-table operations, a user's
 * own links, and users of an organization code, either as a full list filtered by real name or
 * paged.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.entity.SysUserProject;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户项目机构Mapper
 */
public interface SysUserProjectMapper extends BaseMapper<SysUserProject> {

    /**
     * 根据用户ID查询所属项目机构信息
     *
     * @param userId
     * @return
     */
    List<SysUserProject> getUserProjectByUid(@Param("userId") String userId);

    /**
     * 根据部门code查询用户信息
     * @param orgCode
     * @return
     */
    List<SysUser> queryProjectUserList(@Param("orgCode") String orgCode, @Param("realname") String realname);

    /**
     * The Page sets page number and size, and user name and real name narrow the users of the
     * given organization code.
     */
    IPage<SysUser> queryProjectUserPageList(Page<SysUser> page, @Param("orgCode")String orgCode, @Param("username")String username, @Param("realname")String realname);

}
