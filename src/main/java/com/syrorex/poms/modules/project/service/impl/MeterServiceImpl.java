/*
 * Manages meters and their optional extension rows, and ties saves and paged queries to the
 * current Shiro user's project. Saving, updating and deleting run in transactions that roll back
 * on any Exception, so a meter and its extension row are written or removed together. Saving links
 * the extension through the id produced by the meter insert, while reading and deleting pass the
 * meter id straight to MeterExd's selectById and deleteById. The paged list builds both its output
 * and the nested extension view from the Meter rows the mapper returns, without querying
 * extensions.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.project.entity.Meter;
import com.syrorex.poms.modules.project.entity.MeterExd;
import com.syrorex.poms.modules.project.entity.QueryMeterByPagePO;
import com.syrorex.poms.modules.project.mapper.MeterExdMapper;
import com.syrorex.poms.modules.project.mapper.MeterMapper;
import com.syrorex.poms.modules.project.service.IMeterService;
import com.syrorex.poms.modules.project.vo.MeterAddInputVO;
import com.syrorex.poms.modules.project.vo.MeterExdOutputVO;
import com.syrorex.poms.modules.project.vo.MeterPageOutputVO;
import com.syrorex.poms.modules.project.vo.MeterQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.MeterUpdateInputVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 能计量管理器 服务实现类
 * </p>
 *
 */
@Service("MeterServiceImpl")
public class MeterServiceImpl extends ServiceImpl<MeterMapper, Meter> implements IMeterService {

    private static final Logger log = LoggerFactory.getLogger(MeterServiceImpl.class);

    @Autowired
    private MeterMapper meterMapper;

    @Autowired
    private MeterExdMapper meterExdMapper;

    /**
     * 新增计量管理器
     *
     * @param meterAddInputVO
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result saveMeter(MeterAddInputVO meterAddInputVO) {
        Result result = new Result();
        try {
            // The project id comes from the session, not from the input.
            String projectId = getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);

            Meter meter = new Meter();
            BeanUtils.copyProperties(meterAddInputVO, meter);
            // Overrides any delFlag or projectId from the input; 0 marks the meter as live.
            meter.setDelFlag(0);
            meter.setProjectId(projectId);
            // Must run before the extension is built, because the extension's meterId is read from
            // this entity afterwards and depends on insert writing the generated key back into it.
            meterMapper.insert(meter);

            // When the input has no nested extension, only the meter row is written.
            if (EmptyUtil.isNotEmptyObject(meterAddInputVO.getMeterExdAddInputVO())) {
                MeterExd meterExd = new MeterExd();
                BeanUtils.copyProperties(meterAddInputVO.getMeterExdAddInputVO(), meterExd);
                meterExd.setMeterId(meter.getMeterId());
                meterExd.setDelFlag(0);
                meterExd.setMeterRange(meterAddInputVO.getMeterExdAddInputVO().getMeterRange());
                meterExdMapper.insert(meterExd);
            }

            result.setSuccess(true);
            result.setMessage("新增成功");
        } catch (PomsException e) {
            result.setSuccess(false);
            result.error500("新增失败");
            throw e;
        }
        return result;
    }

    /**
     * 分页查询能计量管理器
     *
     * @param queryPageVO
     * @return
     */
    @Override
    public Result<IPage<MeterPageOutputVO>> getMeterPageList(MeterQueryPageInputVO queryPageVO) {
        Result<IPage<MeterPageOutputVO>> result = new Result<>();
        IPage<MeterPageOutputVO> iPageDTO = new Page<>();
        try {
            String projectId = getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);

            // Page number and size come from the request and are echoed back on the result page.
            IPage<Meter> iPage = new Page<>(queryPageVO.getPageNo(), queryPageVO.getPageSize());
            // Carries the project id, category id and keyword into the custom query
            // selectMeterPageList.
            QueryMeterByPagePO queryPagePO = new QueryMeterByPagePO(projectId, queryPageVO.getCategoryId(), queryPageVO.getKeyword());

            IPage<Meter> meterPage = meterMapper.selectMeterPageList(iPage, queryPagePO);
            List<Meter> meterList = meterPage.getRecords();
            List<MeterPageOutputVO> meterPageOutputVOList = new ArrayList<>();
            for (Meter meter : meterList) {
                MeterPageOutputVO meterPageOutputVO = new MeterPageOutputVO();
                MeterExdOutputVO meterExdOutputVO = new MeterExdOutputVO();
                BeanUtils.copyProperties(meter, meterPageOutputVO);
                // The extension view is filled from the same Meter row, not from MeterExd, so it
                // receives only the properties whose names match fields on Meter.
                BeanUtils.copyProperties(meter, meterExdOutputVO);
                meterPageOutputVO.setMeterExdOutputVO(meterExdOutputVO);
                meterPageOutputVOList.add(meterPageOutputVO);
            }
            iPageDTO.setRecords(meterPageOutputVOList);
            // The total comes from the mapper's page, while current and size repeat the request.
            iPageDTO.setTotal(meterPage.getTotal());
            iPageDTO.setCurrent(queryPageVO.getPageNo());
            iPageDTO.setSize(queryPageVO.getPageSize());
            result.setResult(iPageDTO);
            result.setSuccess(true);
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("查询失败");
            throw e;
        }
    }

    /**
     * 根据id查询
     *
     * @param meterId 计量器id
     * @return
     */
    @Override
    public Result<MeterPageOutputVO> getMeterById(String meterId) {
        Result<MeterPageOutputVO> result = new Result<>();
        try {
            Meter meter = meterMapper.selectById(meterId);
            // A missing meter is reported through the returned result, not through an exception.
            if (meter == null) {
                return result.error500("未找到对应数据");
            }
            MeterPageOutputVO meterPageOutputVO = new MeterPageOutputVO();
            BeanUtils.copyProperties(meter, meterPageOutputVO);
            // The meter id is used as the extension's primary key; when no extension row exists,
            // the nested view stays unset.
            MeterExd meterExd = meterExdMapper.selectById(meterId);
            if (EmptyUtil.isNotEmptyObject(meterExd)) {
                MeterExdOutputVO meterExdOutputVO = new MeterExdOutputVO();
                BeanUtils.copyProperties(meterExd, meterExdOutputVO);
                meterPageOutputVO.setMeterExdOutputVO(meterExdOutputVO);
            }
            result.setResult(meterPageOutputVO);
            // Success is signalled through code 200 and the message; the success flag is not
            // touched here.
            result.setCode(200);
            result.setMessage("查询成功");
            return result;
        } catch (BeansException e) {
            e.printStackTrace();
            return result.error500("查询异常重新尝试");
        }
    }

    /**
     * 修改能计量管理器
     *
     * @param meterUpdateInputVO
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result updateMeter(MeterUpdateInputVO meterUpdateInputVO) {
        Result result = new Result();
        try {
            Meter meter = new Meter();
            BeanUtils.copyProperties(meterUpdateInputVO, meter);
            // Updates the meter by the meter id copied from the input.
            meterMapper.updateById(meter);

            // The extension is handled only when the input carries one.
            if (EmptyUtil.isNotEmptyObject(meterUpdateInputVO.getMeterExdUpdateInputVO())) {
                MeterExd meterExd = new MeterExd();
                BeanUtils.copyProperties(meterUpdateInputVO.getMeterExdUpdateInputVO(), meterExd);
                meterExd.setMeterId(meter.getMeterId());

                // Whether an extension row exists for the meter id decides between update and
                // insert, so an extension can be added to a meter that had none. Example: a meter
                // M with no extension row gets one inserted, and a second update of M then takes
                // the update branch.
                MeterExd temp = meterExdMapper.selectById(meterUpdateInputVO.getMeterId());
                if (EmptyUtil.isNotEmptyObject(temp)){
                    meterExdMapper.updateById(meterExd);
                }else {
                    meterExdMapper.insert(meterExd);
                }
            }

            result.setSuccess(true);
            result.setMessage("修改成功");
            return result;
        } catch (BeansException e) {
            result.setSuccess(false);
            result.error500("修改失败");
            throw e;
        }
    }

    /**
     * 根据计量器Id删除
     *
     * @param meterId
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteMeterById(String meterId) {
        Result result = new Result();
        try {
            // i is the number of meter rows deleted.
            int i = meterMapper.deleteById(meterId);
            // The extension is removed only when exactly one meter row went away; with 0 rows, the
            // method returns a result with neither success nor message set.
            if (i == 1) {
                meterExdMapper.deleteById(meterId);
                result.setSuccess(true);
                result.setMessage("删除成功");
            }
        } catch (Exception e) {
            result.setSuccess(false);
            result.setMessage("删除失败");
            // Rethrowing lets the transaction roll back the deletes.
            throw e;
        }
        return result;
    }

    /***
     * 获取排序号最大的一条数据
     *
     * @param projectId  项目Id
     * @return
     */
    public Meter getLastOrderMeter(String projectId) {
        // There is no delFlag condition, so deleted meters count too. Calling orderByDesc before
        // eq makes no difference, because the wrapper places conditions before ordering in the
        // SQL.
        LambdaQueryWrapper<Meter> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.orderByDesc(Meter::getSortNo).eq(Meter::getProjectId,projectId);
        List<Meter> meterList = meterMapper.selectList(queryWrapper);
        // The head of the descending list has the highest sortNo: for 2, 9 and 4 the meter with 9
        // is returned, and a project with no meters gives null.
        if (EmptyUtil.isNotEmptyList(meterList)) {
            return meterList.get(0);
        }
        return null;
    }

    /**
     * Same lookup as in the danger-source service but public: returns the principal cast to
     * LoginUser, or null when there is no principal or any exception occurs.
     */
    public LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? ((LoginUser) SecurityUtils.getSubject().getPrincipal()) : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
