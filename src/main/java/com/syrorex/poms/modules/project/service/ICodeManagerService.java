/*
 * Declares code-management operations over CodeManager: binding a code from an input VO, scanning
 * a code string into a typed ScanCodeOutputVO, and a syn scan that takes the code plus an Integer
 * synType.
 */
package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.project.entity.CodeManager;
import com.syrorex.poms.modules.project.vo.BindingCodeInputVO;
import com.syrorex.poms.modules.project.vo.ScanCodeOutputVO;

/**
 * <p>
 * 编码管理 服务类
 * </p>
 *
 */
public interface ICodeManagerService extends IService<CodeManager> {

    Result bindingCode(BindingCodeInputVO bindingCodeInputVO);

    Result<ScanCodeOutputVO> scanCode(String code);

    Result synScanCode(String code,Integer synType);
}
