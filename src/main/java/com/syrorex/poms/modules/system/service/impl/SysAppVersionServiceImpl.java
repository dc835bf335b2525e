/*
 * Decides whether a client app must upgrade by splitting its dotted version into three integers
 * and comparing them, segment by segment, with the most recently created non-deleted version
 * stored for the same device type. The single method runs in a transaction that rolls back on any
 * exception.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.system.entity.SysAppVersion;
import com.syrorex.poms.modules.system.mapper.SysAppVersionMapper;
import com.syrorex.poms.modules.system.service.ISysAppVersionService;
import com.syrorex.poms.modules.system.vo.appversion.AppVersionAddInputVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * App版本表 服务实现类
 * </p>
 *
 */

@Service("SysAppVersionServiceImpl")
public class SysAppVersionServiceImpl extends ServiceImpl<SysAppVersionMapper, SysAppVersion> implements ISysAppVersionService {

    private static final Logger log = LoggerFactory.getLogger(SysAppVersionServiceImpl.class);

    @Autowired
    private SysAppVersionMapper sysAppVersionMapper;



    /**
     * 判断传入的版本是否需要升级
     * @param inputVO
     * @return SysAppVersion
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<SysAppVersion> upGrade(AppVersionAddInputVO inputVO) {
        Result<SysAppVersion> result = new Result<>();
        try {
            SysAppVersion appVersion = new SysAppVersion();
            BeanUtils.copyProperties(inputVO, appVersion);
            //传入的当前版本号v
            int oldV0 = Integer.parseInt(inputVO.getVersion().substring(0, inputVO.getVersion().indexOf(".")));
            int oldV1 = Integer.parseInt(inputVO.getVersion().substring(inputVO.getVersion().indexOf(".") + 1, inputVO.getVersion().lastIndexOf(".")));
            int oldV2 = Integer.parseInt(inputVO.getVersion().substring(inputVO.getVersion().lastIndexOf(".") + 1));
            log.info("设备类型:{}，升级的版本号分别是:{},{},{}", inputVO.getDeviceType(), oldV0, oldV1, oldV2);
            //查询设备对应的最大版本号
            LambdaQueryWrapper<SysAppVersion> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(SysAppVersion::getDeviceType, inputVO.getDeviceType());
            wrapper.eq(SysAppVersion::getDelFlag, 0);
            // The newest row is picked by creation time, not by comparing version numbers, so the
            // first row after this ordering is the latest entry even if an older row holds a
            // higher version.
            wrapper.orderByDesc(SysAppVersion::getCreateTime);
            List<SysAppVersion> appVersionList = sysAppVersionMapper.selectList(wrapper);
            // No stored version for the device type aborts with an exception rather than answering
            // that no upgrade is needed.
            if (!EmptyUtil.isNotEmptyList(appVersionList)) {
                log.error("没有最新的版本号");
                throw new RuntimeException("没有最新的版本号");
            }
            SysAppVersion appVersionOfDB = appVersionList.get(0);
            //当前版本号默认最高
            boolean isUpGrade = false;
            if (EmptyUtil.isNotEmptyObject(appVersionOfDB)) {
                // Example: a client at 1.9.9 against stored 2.0.0 upgrades on the first segment; a
                // client at 2.1.0 against 2.0.5 does not, because the tie on the first segment
                // moves to the middle one, where 0 is below 1.
                int newV0 = Integer.parseInt(appVersionOfDB.getVersion().substring(0, appVersionOfDB.getVersion().indexOf(".")));
                int newV1 = Integer.parseInt(appVersionOfDB.getVersion().substring(appVersionOfDB.getVersion().indexOf(".") + 1, appVersionOfDB.getVersion().lastIndexOf(".")));
                int newV2 = Integer.parseInt(appVersionOfDB.getVersion().substring(appVersionOfDB.getVersion().lastIndexOf(".") + 1));
                log.info("数据库中最大的版本号分别是:{},{},{}", newV0, newV1, newV2);
                //逐段比较版本号，判断当前的版本号是否是最新的
                if (newV0 > oldV0) {
                    isUpGrade = true;
                } else if (newV0 == oldV0 && newV1 > oldV1) {
                    isUpGrade = true;
                } else if (newV0 == oldV0 && newV1 == oldV1 && newV2 > oldV2) {
                    isUpGrade = true;
                } else {
                    isUpGrade = false;
                }
            }
            // An upgrade answer has code 200, success true and the stored version row as payload;
            // an equal or newer client gets code 500, success false and no payload.
            if (isUpGrade) {
                result.setCode(200);
                result.setSuccess(true);
                result.setResult(appVersionOfDB);
                result.setMessage(inputVO.getDeviceType() + "的当前版本不是最新版本，需要升级");
                return result;
            } else {
                result.setCode(500);
                result.setSuccess(false);
                result.setMessage(inputVO.getDeviceType() + "已经最高版本了，不需要升级");
                return result;
            }
        } catch (BeansException e) {
            // Only Spring's BeansException from the property copy is caught and rethrown as a
            // RuntimeException; parsing and substring errors propagate unchanged.
            result.setSuccess(false);
            result.setMessage(inputVO.getVersion() + "获取版本异常");
            throw new RuntimeException("获取版本异常，请重新操作");
        }
    }
}
