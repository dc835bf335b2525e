/*
 * Declares meter-information operations over the Meter entity: add, paged query, fetch by id,
 * update and delete by id, each returning a Result. The by-id lookup reuses MeterPageOutputVO, the
 * same VO as the paged list rows.
 */
package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.project.entity.Meter;
import com.syrorex.poms.modules.project.vo.MeterAddInputVO;
import com.syrorex.poms.modules.project.vo.MeterPageOutputVO;
import com.syrorex.poms.modules.project.vo.MeterQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.MeterUpdateInputVO;

/**
 * <p>
 * 仪表信息表 服务类
 * </p>
 *
 */
public interface IMeterService extends IService<Meter> {

    Result saveMeter(MeterAddInputVO meterAddInputVO);

    Result<IPage<MeterPageOutputVO>> getMeterPageList(MeterQueryPageInputVO queryPageInputVO);

    Result<MeterPageOutputVO> getMeterById(String meterId);

    Result updateMeter(MeterUpdateInputVO meterUpdateInputVO);

    Result deleteMeterById(String meterId);
}
