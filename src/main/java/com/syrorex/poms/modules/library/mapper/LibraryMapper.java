/*
 * Declares database access for Library records. MyBatis-Plus BaseMapper supplies the generic CRUD
 * operations, and three custom queries add a paged listing, a lookup by library ID and project ID,
 * and a list filtered by category. The @Param names are how the mapped SQL statements refer to the
 * arguments, so renaming one also means changing that SQL.
 */
package com.syrorex.poms.modules.library.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.library.entity.Library;
import com.syrorex.poms.modules.library.entity.QueryLibraryPO;
import com.syrorex.poms.modules.library.vo.LibraryPageListOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryByCategoryIdOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryPageInputVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The paged query takes the Page as its first argument so that MyBatis-Plus pagination can apply
 * its size and offset.
 */
public interface LibraryMapper extends BaseMapper<Library> {

    /**
     * 分页查询经验库
     *
     * @param page 分页查询条件
     * @param query 请求参数
     * @return 经验库分页列表
     */
    IPage<LibraryPageListOutputVO> selectPageList(Page<Library> page,
                                                  @Param("query") LibraryQueryPageInputVO query);

    /**
     * 根据经验库ID查询经验库信息
     *
     * @param libraryId 经验库ID
     * @param projectId 项目ID
     * @return 经验库信息
     */
    Library selectLibraryById(@Param("libraryId") String libraryId ,
                              @Param("projectId") String projectId) ;
    /**
     * 根据分类查询经验库信息
     *
     * @param query 查询条件
     * @return 经验库列表
     */
    List<LibraryQueryByCategoryIdOutputVO> selectLibraryByCategoryId(@Param("query") QueryLibraryPO query);
}
