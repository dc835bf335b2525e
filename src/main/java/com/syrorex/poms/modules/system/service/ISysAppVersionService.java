package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.system.entity.SysAppVersion;
import com.syrorex.poms.modules.system.vo.appversion.AppVersionAddInputVO;

/**
 * <p>
 * App版本表 服务类
 * </p>
 */
public interface ISysAppVersionService extends IService<SysAppVersion> {

    /**
     * 判断传入的版本是否需要升级
     * @param inputVO 当前版本及设备类型
     * @return 需要升级时 code 200 并带最新版本
     */
    Result<SysAppVersion> upGrade(AppVersionAddInputVO inputVO);
}
