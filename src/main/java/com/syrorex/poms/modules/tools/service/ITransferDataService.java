/*
 * Declares import operations, one per kind of record; all except importAccount are scoped to a
 * SysProject, and the worksheet and plan imports also take user names or a user id.
 */
package com.syrorex.poms.modules.tools.service;

import com.syrorex.poms.modules.system.entity.SysProject;

public interface ITransferDataService {
    /**
     * 导入用户信息
     */
    void importAccount();

    void importWorksheet(SysProject sysProject, String createUserName);

    void importPlan(SysProject sysProject, String planUserName, String createUserId);

    void importSpace(SysProject sysProject);

    void importDevice(SysProject sysProject);

    void importMeter(SysProject sysProject);

    void importChekList(SysProject sysProject);

    void importCostCenter(SysProject sysProject);

    void importProjectLibrary(SysProject sysProject);
}
