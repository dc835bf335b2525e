package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.system.entity.SysCategory;
import com.syrorex.poms.modules.system.model.TreeSelectModel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 分类字典表 Mapper 接口
 * </p>
 *
 */
public interface SysCategoryMapper extends BaseMapper<SysCategory> {

	/**
	 * 根据父级编码加载分类字典树数据
	 * @param pid
	 * @return
	 */
	List<TreeSelectModel> queryListByPid(@Param("pid") String pid,@Param("query")Map<String, String> query);

	/**
	 * 根据code查询id
	 * @param code
	 * @return
	 */
	String queryIdByCode(@Param("code") String code);

	/**
	 * 新增项目--分类字典关联
	 */
	void insertProjectCategory(@Param("projectId")String projectId,@Param("categoryId") String categoryId);

	/**
	 * 移除项目--分类字典关联
	 */
	void deleteProjectCategory(@Param("projectId")String projectId,@Param("categoryId") String categoryId);

	/**
	 * 查询指定项目的分类字典树数据
	 */
	List<TreeSelectModel> queryListByProjectIdAndPid(@Param("pid")String pid, @Param("query")Map<String, String> query);

	/**
	 * 项目--分类字典关联是否存在
	 */
	String projectCategoryExist(@Param("projectId")String projectId,@Param("categoryId") String categoryId);

	/**
	 * 根据项目和类型查询分类字典数据
	 * @param projectId
	 * @param type
	 * @return
	 */
	List<SysCategory> queryProjectList(@Param("projectId") String projectId, @Param("type") String type);
}
