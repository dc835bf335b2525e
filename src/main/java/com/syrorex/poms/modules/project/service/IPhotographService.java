/*
 * Declares camera operations over the Photograph entity, each wrapped in Result: initialisation
 * keyed by a project id, a list query with no parameters returning PhotographQueryOutputVO items,
 * and an update through PhotographUpdateInputVO.
 */
package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.project.entity.Photograph;
import com.syrorex.poms.modules.project.vo.PhotographQueryOutputVO;
import com.syrorex.poms.modules.project.vo.PhotographUpdateInputVO;

import java.util.List;

/**
 * <p>
 * 摄像头表 服务类
 * </p>
 *
 */
public interface IPhotographService extends IService<Photograph> {


    Result initPhotograph(String projectId);

    Result<List<PhotographQueryOutputVO>> selectPhotographList();

    Result updatePhotograph(PhotographUpdateInputVO photographUpdateInputVO);
}
