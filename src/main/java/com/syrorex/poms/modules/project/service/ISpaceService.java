/*
 * Declares space operations over the Space entity: add, tree listing per project, adjustment,
 * lookup, update, delete, Excel import and export. Two helpers return without the Result wrapper.
 * One returns a project's Space rows directly, and the other derives a location String from a
 * space id and a supplied Space list.
 */
package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.project.entity.SapceExport;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.vo.AdjustSpaceInputVO;
import com.syrorex.poms.modules.project.vo.SpaceAddInputVO;
import com.syrorex.poms.modules.project.vo.SpaceByIdOutputVO;
import com.syrorex.poms.modules.project.vo.SpaceListOutputVO;
import com.syrorex.poms.modules.project.vo.SpaceUpdateInputVO;

import java.util.List;

import org.jeecgframework.poi.excel.entity.ImportParams;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 空间表 服务类
 * </p>
 *
 */
public interface ISpaceService extends IService<Space> {

    Result<Space> saveSpace(SpaceAddInputVO spaceAddInputVO);

    Result<List<SpaceListOutputVO>> selectSpaceTreeList(String projectId);

    /**
     * Adjustment returns the same List<SpaceListOutputVO> type as the tree listing rather than a
     * bare status.
     */
    Result<List<SpaceListOutputVO>> adjustSpace(AdjustSpaceInputVO adjustSpaceInputVO);

    Result<SpaceByIdOutputVO> querySpaceById(String spaceId);

    Result<Space> updateSapce(SpaceUpdateInputVO spaceUpdateInputVO);

    Result deleteById(String id);

    //空间导入
    Result importExcelCheckSpaceCode(MultipartFile file, ImportParams params);

    //空间数据导出模板
    Result<List<SapceExport>> querySpaceExcelList(String projectId);

    //空间数据导出
    Result ExportSpaceData();

    List<Space> getProjectSpaceList(String projectId);

    /**
     * Passing the list in lets a caller fetch a project's spaces once with getProjectSpaceList and
     * reuse them across several calls.
     */
    String getLocationData(String sapceId,List<Space>spaceList);
}
