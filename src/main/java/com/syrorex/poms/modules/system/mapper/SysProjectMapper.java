package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysProject;

import java.util.List;

import org.springframework.data.repository.query.Param;

/**
 * <p>
 * 项目表 Mapper 接口
 * </p>
 *
 */
public interface SysProjectMapper extends BaseMapper<SysProject> {

    /**
     * 查询用户所拥有的项目集合
     */
    List<SysProject> queryUserProjects(@Param("userId") String userId);

    /**
     *  根据用户查询项目
     */
    List<SysProject> queryProjectsByUsername(@Param("username")String username);

    /**
     *  根据机构查询项目
     */
    String queryProjectIdByOrgCode(@Param("orgCode") String orgCode);

    /**
     * 根据项目id查询父级项目
     * @param projectId
     * @return
     */
    SysProject getParentProjectId(@Param("projectId") String projectId);

    /**
     * 根据项目id查询下级项目的项目id集合
     * @param projectId
     * @return
     */
    List<String> getSubProjectIdsByProjectId(@Param("projectId") String projectId);

    /**
     * 根据机构编码查询下级项目的项目id集合
     */
    List<String> getSubProjectIdsByOrgCodes(@org.apache.ibatis.annotations.Param("orgCodes") String[] orgCodes);

    /**
     * 根据父级编码加载机构树数据
     *
     * @param pid
     * @return
     */
    List<SysProject> queryTreeListByPid(@Param("parentId") String pid);


    /**
     * 根据父级id查询下级数量
     * @param pid
     * @return
     */
    Integer queryCountByPid(@Param("parentId") String pid);

    /**
     * 根据机构编码查询项目信息
     * @param orgCode
     * @return
     */
    SysProject queryCompByOrgCode(@Param("orgCode") String orgCode);

    /**
     * 根据父级id查询项目
     *
     * @param pid
     * @return
     */
    List<SysProject> queryProjectByPid(@Param("parentId") String pid);

    List<String> queryUserProjectIds(String userId);
}
