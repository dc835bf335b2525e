package com.syrorex.poms.modules.library.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.library.entity.Library;
import com.syrorex.poms.modules.library.vo.LibraryAddInputVO;
import com.syrorex.poms.modules.library.vo.LibraryPageListOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryByCategoryIdInpuVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryByCategoryIdOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryPageInputVO;
import com.syrorex.poms.modules.library.vo.LibraryUpdateVO;

import java.util.List;

/**
 * Library operations beyond the generic IService ones, each returning a Result wrapper, several
 * without a type argument. selectLibraryById yields LibraryPageListOutputVO while the mapper
 * method of the same name yields Library, so an implementation converts between them. The delete
 * methods take ids only, with no projectId.
 */
public interface ILibraryService extends IService<Library> {

    /**
     * 新增经验库
     *
     * @param libraryAddInputVO 创建经验库的参数
     * @return 返回值
     */
    Result saveLibrary(LibraryAddInputVO libraryAddInputVO);

    /**
     * 查询经验库信息
     *
     * @param libraryId 经验库ID
     * @param projectId 项目ID
     * @return  返回值
     */
    Result<LibraryPageListOutputVO> selectLibraryById(String libraryId , String projectId);

    /**
     * 根据分类查询经验库信息
     *
     * @param inputVO 查询条件
     * @return 经验库列表
     */
    Result<List<LibraryQueryByCategoryIdOutputVO>> selectLibraryByCategoryId(LibraryQueryByCategoryIdInpuVO inputVO);

    /**
     *   修改经验库
     *
     * @param libraryUpdateVO 修改的经验库
     * @return 返回值
     */
    Result updateLibrary(LibraryUpdateVO libraryUpdateVO);

    /**
     * deleteLibrary删除经验库
     *
     * @param libraryId 经验库ID
     * @return  返回值
     */
    Result deleteLibrary(String libraryId);

    /**
     * 批量删除经验库
     *
     * @param libraryIds 经验库ID集合
     * @return 返回值
     */
    Result deleteLibraryByIds(List<String> libraryIds);

    /**
     * 分页查询经验库
     *
     * @param inputVO  经验库分页查询条件
     * @return  返回值
     */
    Result<IPage<LibraryPageListOutputVO>> selectPageList(LibraryQueryPageInputVO inputVO);
}
