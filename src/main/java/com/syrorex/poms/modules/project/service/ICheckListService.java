/*
 * Declares the check-item service contract. Generic persistence comes from the MyBatis-Plus
 * IService<CheckList> base, and the added methods take request VOs or ids and return outcomes
 * wrapped in Result. Add, paged listing, update and delete-by-id sit beside Excel import from an
 * uploaded file with jeecg ImportParams and list queries used for export.
 */
package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.project.entity.CheckList;
import com.syrorex.poms.modules.project.vo.CheckListAddInputVO;
import com.syrorex.poms.modules.project.vo.CheckListPageOutputVO;
import com.syrorex.poms.modules.project.vo.CheckListQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.CheckListUpdateVO;

import java.util.List;

import org.jeecgframework.poi.excel.entity.ImportParams;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 检查项 服务类
 * </p>
 *
 */
public interface ICheckListService extends IService<CheckList> {

    /**
     * Takes the add VO rather than the CheckList entity, and the raw Result carries no typed
     * payload.
     */
    Result saveCheckList(CheckListAddInputVO checkListAddInputVO);

    /**
     * Returns a MyBatis-Plus IPage of output VOs rather than entities, so page metadata travels
     * with the records.
     */
    Result<IPage<CheckListPageOutputVO>> getCheckListPageList(CheckListQueryPageInputVO queryPageInputVO);

    Result updateCheckList(CheckListUpdateVO checkListUpdateInputVO);

    Result deleteCheckList(String id);

    /**
     * 导出检验项
     * @return
     */
    Result exportDeviceData();

    /**
     * 检验项导入
     * @param file
     * @param params
     * @return
     */
    Result importExcelCheckName(MultipartFile file, ImportParams params);

    /**
     * Returns full CheckList entities as a plain list, not a page, unlike the paged query above.
     */
    Result<List<CheckList>> queryCheckListExcelList();
}
