package com.syrorex.poms.modules.workboard.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description 工单PO
 */
@Data
@ApiModel("维修工单PO")
public class WorksheetMaintainOutputPO {

     /**
      * 工单ID
      */
     @ApiModelProperty(value = "工单ID")
     private String worksheetId;
     /**
      * 工单号
      */
     @ApiModelProperty(value = "工单号")
     private String orderNo;
    /**
     * 工单标题
     */
     @ApiModelProperty(value = "工单标题")
     private String title;
     /**
      * 优先级
      */
     @ApiModelProperty(value = "优先级")
     private Integer priority;
     /**
      * 完成状态 字典
      */
     @ApiModelProperty(value = "完成状态 字典")
     private String finishStatus;
     /**
      * 报修来源
      */
     @ApiModelProperty(value = "报修来源")
     private String reportSource;
     /**
      * 报修人员
      */
     @ApiModelProperty(value = "报修人员")
     private String reportPerson;
     /**
      * 报修部门
      */
     @ApiModelProperty(value = "报修部门")
     private String reportDepartment;
     /**
      * 报修空间ID
      */
     @ApiModelProperty(value = "报修空间ID")
     private String reportSpaceId;
     /**
      * 报修空间名称
      */
     @ApiModelProperty(value = "报修空间名称")
     private String reportSpaceName;
     /**
      * 工单内容
      */
     @ApiModelProperty(value = "工单内容")
     private String content;
     /**
      * 创建时间
      */
     @ApiModelProperty(value = "创建时间")
     @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
     @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
     private Date createTime;
     /**
      * 要求完成时间
      */
     @ApiModelProperty(value = "要求完成时间")
     @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
     @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
     private Date requireCompletionTime;
    /**
     * 工单执行人明细ID
     */
     @TableId(type = IdType.ASSIGN_ID)
     @ApiModelProperty(value = "工单执行人明细ID")
     private String worksheetUserDetailId;
     /**
      * 执行人用户ID
      */
     @ApiModelProperty(value = "执行人用户ID")
     private String executeUserId;
     /**
      * 执行人姓名
      */
     @ApiModelProperty(value = "执行人姓名")
     private String executeUserName;
     /**
      * 能力标签ID
      */
     @ApiModelProperty(value = "能力标签ID")
     private String skillId;
     /**
      * 能力标签名称
      */
     @ApiModelProperty(value = "能力标签名称")
     private String skillName;
}
