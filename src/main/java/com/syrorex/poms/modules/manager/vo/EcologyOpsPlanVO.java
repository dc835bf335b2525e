package com.syrorex.poms.modules.manager.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * Pairs a worksheet type code with the cron schedule of its plan.
 */
@Data
public class EcologyOpsPlanVO implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * 统计工单类型 00-纠正维修工单 01-日常运行工单 02-预防性保养工单 03-安全与防护工单 04-施工与管理工单 05-能源管理工单 11-日常运行工单
   * 12-预防性保养工单 13-施工与管理工单 14安全与防护工单 5-能源管理工单, 16-纠正维修工单
   */
  private String worksheetType;
  /**
   * 定时计划
   */
  private String cron;
}
