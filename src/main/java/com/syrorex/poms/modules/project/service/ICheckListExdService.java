package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.project.entity.CheckListExd;

/**
 * <p>
 * 检验项扩展表 服务类
 * </p>
 *
 */
public interface ICheckListExdService extends IService<CheckListExd> {

}
