package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.system.entity.SysArea;
import com.syrorex.poms.modules.system.vo.area.SysAreaAddVO;

import java.util.List;

/**
 * <p>
 * 区域表 服务类
 * </p>
 */
public interface ISysAreaService extends IService<SysArea> {

    /**
     * 添加区域
     * @param areaAddVO 区域
     * @return 添加结果
     */
    Result addSysArea(SysAreaAddVO areaAddVO);

    /**
     * 查询区域列表
     * @return 区域列表
     */
    Result<List<SysArea>> getSysAreaList();
}
