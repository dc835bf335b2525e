/*
 * Declares hazard-source identification operations over the DangerousSourceIdentification entity,
 * each wrapped in Result. Add and update go through input VOs, a paged query returns an IPage of
 * DangerSourceOutputVO, and delete takes a single String id. The generic MyBatis-Plus IService
 * methods are inherited alongside these.
 */
package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.project.entity.DangerousSourceIdentification;
import com.syrorex.poms.modules.project.vo.DangerIdentifyAddInputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceOutputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceQueryInputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceUpdateInputVO;

/**
 * <p>
 * 危险源辨识 服务类
 * </p>
 *
 */
public interface IDangerousSourceIdentificationService extends IService<DangerousSourceIdentification> {

    Result saveDangerSourceIdentify(DangerIdentifyAddInputVO dangerIdentifyAddInputVO);

    Result<IPage<DangerSourceOutputVO>> selectDangerSourcePagelist(DangerSourceQueryInputVO dangerSourceQueryInputVO);

    Result updateDangerSource(DangerSourceUpdateInputVO dangerSourceUpdateInputVO);

    Result deleteDangerSource(String id);
}
