package com.syrorex.poms.modules.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.system.entity.SysResource;

/**
 * <p>
 * 资源资料表 服务类
 * </p>
 *
 */
public interface ISysResourceService extends IService<SysResource> {
    /**
     * 根据工单id删除该工单下的资源资料
     * @param worksheetId
     */
    void deleteByWorksheetId(String worksheetId);

    /**
     * 获取oss链接
     * @param worksheetId
     * @return
     */
    String getOssUrl(String worksheetId);
}
