package com.syrorex.poms.common.constant;

/**
 * 通用常量
 */
public interface CommonConstant {

    /** 删除标志：0-未删除 */
    Integer DEL_FLAG_0 = 0;

    /** 否 */
    Integer YES_OR_NO_N = 0;
    /** 是 */
    Integer YES_OR_NO_Y = 1;

    /** 改派状态：0-当前有效 */
    Integer REASSIGNMENT_STATUS_0 = 0;
    /** 改派状态：1-已改派 */
    Integer REASSIGNMENT_STATUS_1 = 1;

    /** 计划模板工单 */
    Integer PLAN_FLAG_Y = 1;
    /** 非模板工单 */
    Integer PLAN_FLAG_N = 0;

    /** 计划启用 */
    Integer PLAN_DISABLED_N = 0;
    /** 计划禁用 */
    Integer PLAN_DISABLED_Y = 1;

    /** 工单生成状态：已生成 */
    Integer PLAN_GEN_STATUS_Y = 1;
    /** 工单生成状态：未生成 */
    Integer PLAN_GEN_STATUS_N = 0;

    /** 工单类别：0-一次性工单 */
    Integer WORKSHEET_STYLE_ONCE = 0;
    /** 工单类别：1-计划性工单 */
    Integer WORKSHEET_STYLE_PLANING = 1;
    /** 工单类别：2-立即性工单 */
    Integer WORKSHEET_STYLE_IMMEDIATELY = 2;

    /** 工单异常：是 */
    Integer WORKSHEET_WARNING_Y = 1;
    /** 工单异常：否 */
    Integer WORKSHEET_WARNING_N = 0;

    /** jsa消息读取状态：1-未读（0-不需要读取 2-已读取） */
    Integer WARN_READ_NO = 1;

    /** 成本中心：非默认 */
    Integer COST_IS_DEFAULT_0 = 0;
    /** 成本中心：默认 */
    Integer COST_IS_DEFAULT_1 = 1;

    /** 统计类型 1:预计 */
    Integer STATISTICAL_TYPE_ESTIMATE = 1;

    /** 统计项分类 1:工单数 */
    Integer STATISTICAL_ITEM_TYPE_1 = 1;
    /** 统计项分类 2:预计工时 */
    Integer STATISTICAL_ITEM_TYPE_2 = 2;
    /** 统计项分类 3:实际工时 */
    Integer STATISTICAL_ITEM_TYPE_3 = 3;

    /** 技能认证：未认证 */
    Integer SKILL_AUTHENTICATION_UNDO = 0;

    /** 协助模式：1-是 */
    Integer IS_HELPER_MODE = 1;

    /** 数据权限类型 1：仅本人数据 */
    Integer DATA_TYPE_1 = 1;

    /** 经验库关联类型：0-空间 */
    Integer LIBRARY_REFER_SPACE = 0;
    /** 经验库关联类型：1-设备 */
    Integer LIBRARY_REFER_DEVICE = 1;

    /** 系统参数 registerShow 为此值时显示注册 */
    String SHOW_REGISTER = "1";

    /** 用户状态：申请注销中（1-正常 2-冻结） */
    Integer USER_APPLY_CANCEL = 3;
}
