/*
 * Carries the fields of one work-order board entry: order details, who reported it and where, two
 * timestamps, and the executor and skill attached to it. It only holds values: each field is read
 * and written through a plain getter and setter with no checks. Jackson and Swagger annotations
 * decide how the fields are serialized and documented. equals, hashCode and toString each walk the
 * same 18 fields in declaration order, so a new field must be added to all three to keep equal
 * objects hashing alike.
 */
package com.syrorex.poms.modules.workboard.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description 维修工单VO
 *
 */
@ApiModel("维修工单VO")
public class MaintainBoardOutputVO  implements Serializable {

    /**
     * Ids are kept as Strings, so equals compares their exact text; "007" and "7" are different.
     */
    @ApiModelProperty("工单ID")
    private String worksheetId;

    @ApiModelProperty("工单号")
    private String orderNo;

    @ApiModelProperty("工单标题")
    private String title;

    /**
     * Boxed Integer, so an unset priority stays null rather than 0; in hashCode null contributes
     * 43, and in equals null matches only null.
     */
    @ApiModelProperty("优先级")
    private Integer priority;

    /**
     * Holds the raw dictionary code as stored; nothing in this class turns it into a display
     * label.
     */
    @ApiModelProperty("完成状态 字典")
    private String finishStatus;

    @ApiModelProperty("报修来源")
    private String reportSource;

    @ApiModelProperty("报修人员")
    private String reportPerson;

    @ApiModelProperty("报修部门")
    private String reportDepartment;

    @ApiModelProperty("报修空间ID")
    private String reportSpaceId;

    @ApiModelProperty("报修空间名称")
    private String reportSpaceName;

    @ApiModelProperty("工单内容")
    private String content;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * Follows the same GMT+8 output and zone-less parsing rule as createTime.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("要求完成时间")
    private Date requireCompletionTime;

    /**
     * MyBatis-Plus reads this annotation as marking the primary key with the ASSIGN_ID generation
     * strategy.
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty("工单执行人明细ID")
    private String worksheetUserDetailId;

    /**
     * The executor id and name are set separately; nothing here keeps them consistent with each
     * other or with worksheetUserDetailId.
     */
    @ApiModelProperty("执行人用户ID")
    private String executeUserId;

    @ApiModelProperty("执行人姓名")
    private String executeUserName;

    @ApiModelProperty("能力标签ID")
    private String skillId;

    @ApiModelProperty("能力标签名称")
    private String skillName;

/**
 * The getters return the stored references as they are, with no defaults for null.
 */
public String getWorksheetId(){
return worksheetId;
}

public String getOrderNo(){
return orderNo;
}

public String getTitle(){
return title;
}

public Integer getPriority(){
return priority;
}

public String getFinishStatus(){
return finishStatus;
}

public String getReportSource(){
return reportSource;
}

public String getReportPerson(){
return reportPerson;
}

public String getReportDepartment(){
return reportDepartment;
}

public String getReportSpaceId(){
return reportSpaceId;
}

public String getReportSpaceName(){
return reportSpaceName;
}

public String getContent(){
return content;
}

/**
 * Date is mutable and is returned without a copy, so a caller that changes it changes this object,
 * including its equals and hashCode results.
 */
public Date getCreateTime(){
return createTime;
}

public Date getRequireCompletionTime(){
return requireCompletionTime;
}

public String getWorksheetUserDetailId(){
return worksheetUserDetailId;
}

public String getExecuteUserId(){
return executeUserId;
}

public String getExecuteUserName(){
return executeUserName;
}

public String getSkillId(){
return skillId;
}

public String getSkillName(){
return skillName;
}

/**
 * The setters assign directly, with no null checks, trimming or copying.
 */
public void setWorksheetId(final String worksheetId){
this.worksheetId=worksheetId;
}

public void setOrderNo(final String orderNo){
this.orderNo=orderNo;
}

public void setTitle(final String title){
this.title=title;
}

public void setPriority(final Integer priority){
this.priority=priority;
}

public void setFinishStatus(final String finishStatus){
this.finishStatus=finishStatus;
}

public void setReportSource(final String reportSource){
this.reportSource=reportSource;
}

public void setReportPerson(final String reportPerson){
this.reportPerson=reportPerson;
}

public void setReportDepartment(final String reportDepartment){
this.reportDepartment=reportDepartment;
}

public void setReportSpaceId(final String reportSpaceId){
this.reportSpaceId=reportSpaceId;
}

public void setReportSpaceName(final String reportSpaceName){
this.reportSpaceName=reportSpaceName;
}

public void setContent(final String content){
this.content=content;
}

/**
 * Stores the caller's Date reference, so later changes the caller makes to that Date show up here.
 */
public void setCreateTime(final Date createTime){
this.createTime=createTime;
}

public void setRequireCompletionTime(final Date requireCompletionTime){
this.requireCompletionTime=requireCompletionTime;
}

public void setWorksheetUserDetailId(final String worksheetUserDetailId){
this.worksheetUserDetailId=worksheetUserDetailId;
}

public void setExecuteUserId(final String executeUserId){
this.executeUserId=executeUserId;
}

public void setExecuteUserName(final String executeUserName){
this.executeUserName=executeUserName;
}

public void setSkillId(final String skillId){
this.skillId=skillId;
}

public void setSkillName(final String skillName){
this.skillName=skillName;
}

/**
 * Two objects are equal only when every one of the 18 fields matches, checked in declaration
 * order; the first mismatch returns false.
 */
@Override
public boolean equals(final Object o) {
        if (o == this) {
        return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching any field.
        if (!(o instanceof MaintainBoardOutputVO)) {
        return false;
        }
final MaintainBoardOutputVO other=(MaintainBoardOutputVO)o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse to
        // equal a plain instance, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual((Object)this)) {
        return false;
        }
final Object thisWorksheetId=this.getWorksheetId();
final Object otherWorksheetId=other.getWorksheetId();
        // Null-safe check: two nulls match, one null against a value does not, and otherwise
        // String.equals decides. The same pattern is used for each field below.
        if(thisWorksheetId==null?otherWorksheetId!=null:!thisWorksheetId.equals(otherWorksheetId)){
        return false;
        }
final Object thisOrderNo=this.getOrderNo();
final Object otherOrderNo=other.getOrderNo();
        if(thisOrderNo==null?otherOrderNo!=null:!thisOrderNo.equals(otherOrderNo)){
        return false;
        }
final Object thisTitle=this.getTitle();
final Object otherTitle=other.getTitle();
        if(thisTitle==null?otherTitle!=null:!thisTitle.equals(otherTitle)){
        return false;
        }
final Object thisPriority=this.getPriority();
final Object otherPriority=other.getPriority();
        if(thisPriority==null?otherPriority!=null:!thisPriority.equals(otherPriority)){
        return false;
        }
final Object thisFinishStatus=this.getFinishStatus();
final Object otherFinishStatus=other.getFinishStatus();
        if(thisFinishStatus==null?otherFinishStatus!=null:!thisFinishStatus.equals(otherFinishStatus)){
        return false;
        }
final Object thisReportSource=this.getReportSource();
final Object otherReportSource=other.getReportSource();
        if(thisReportSource==null?otherReportSource!=null:!thisReportSource.equals(otherReportSource)){
        return false;
        }
final Object thisReportPerson=this.getReportPerson();
final Object otherReportPerson=other.getReportPerson();
        if(thisReportPerson==null?otherReportPerson!=null:!thisReportPerson.equals(otherReportPerson)){
        return false;
        }
final Object thisReportDepartment=this.getReportDepartment();
final Object otherReportDepartment=other.getReportDepartment();
        if(thisReportDepartment==null?otherReportDepartment!=null:!thisReportDepartment.equals(otherReportDepartment)){
        return false;
        }
final Object thisReportSpaceId=this.getReportSpaceId();
final Object otherReportSpaceId=other.getReportSpaceId();
        if(thisReportSpaceId==null?otherReportSpaceId!=null:!thisReportSpaceId.equals(otherReportSpaceId)){
        return false;
        }
final Object thisReportSpaceName=this.getReportSpaceName();
final Object otherReportSpaceName=other.getReportSpaceName();
        if(thisReportSpaceName==null?otherReportSpaceName!=null:!thisReportSpaceName.equals(otherReportSpaceName)){
        return false;
        }
final Object thisContent=this.getContent();
final Object otherContent=other.getContent();
        if(thisContent==null?otherContent!=null:!thisContent.equals(otherContent)){
        return false;
        }
final Object thisCreateTime=this.getCreateTime();
final Object otherCreateTime=other.getCreateTime();
        // Date.equals compares millisecond instants, so two separately built Dates for the same
        // moment are equal.
        if(thisCreateTime==null?otherCreateTime!=null:!thisCreateTime.equals(otherCreateTime)){
        return false;
        }
final Object thisRequireCompletionTime=this.getRequireCompletionTime();
final Object otherRequireCompletionTime=other.getRequireCompletionTime();
        if(thisRequireCompletionTime==null?otherRequireCompletionTime!=null:!thisRequireCompletionTime.equals(otherRequireCompletionTime)){
        return false;
        }
final Object thisWorksheetUserDetailId=this.getWorksheetUserDetailId();
final Object otherWorksheetUserDetailId=other.getWorksheetUserDetailId();
        if(thisWorksheetUserDetailId==null?otherWorksheetUserDetailId!=null:!thisWorksheetUserDetailId.equals(otherWorksheetUserDetailId)){
        return false;
        }
final Object thisExecuteUserId=this.getExecuteUserId();
final Object otherExecuteUserId=other.getExecuteUserId();
        if(thisExecuteUserId==null?otherExecuteUserId!=null:!thisExecuteUserId.equals(otherExecuteUserId)){
        return false;
        }
final Object thisExecuteUserName=this.getExecuteUserName();
final Object otherExecuteUserName=other.getExecuteUserName();
        if(thisExecuteUserName==null?otherExecuteUserName!=null:!thisExecuteUserName.equals(otherExecuteUserName)){
        return false;
        }
final Object thisSkillId=this.getSkillId();
final Object otherSkillId=other.getSkillId();
        if(thisSkillId==null?otherSkillId!=null:!thisSkillId.equals(otherSkillId)){
        return false;
        }
final Object thisSkillName=this.getSkillName();
final Object otherSkillName=other.getSkillName();
        if(thisSkillName==null?otherSkillName!=null:!thisSkillName.equals(otherSkillName)){
        return false;
        }
        return true;
        }

/**
 * Returning true for any instance of this class (subclasses included) is what the check in equals
 * relies on; a subclass that adds fields should override it.
 */
protected boolean canEqual(final Object other){
        return other instanceof MaintainBoardOutputVO;
        }

@Override
public int hashCode(){
final int PRIME=59;
        int result=1;
final Object $worksheetId=this.getWorksheetId();
        // With worksheetId null, result becomes 1*59+43 = 102; if orderNo is null too it becomes
        // 102*59+43 = 6061. Larger values wrap around in int arithmetic without error.
        result=result*59+($worksheetId==null?43:$worksheetId.hashCode());
final Object $orderNo=this.getOrderNo();
        result=result*59+($orderNo==null?43:$orderNo.hashCode());
final Object $title=this.getTitle();
        result=result*59+($title==null?43:$title.hashCode());
final Object $priority=this.getPriority();
        result=result*59+($priority==null?43:$priority.hashCode());
final Object $finishStatus=this.getFinishStatus();
        result=result*59+($finishStatus==null?43:$finishStatus.hashCode());
final Object $reportSource=this.getReportSource();
        result=result*59+($reportSource==null?43:$reportSource.hashCode());
final Object $reportPerson=this.getReportPerson();
        result=result*59+($reportPerson==null?43:$reportPerson.hashCode());
final Object $reportDepartment=this.getReportDepartment();
        result=result*59+($reportDepartment==null?43:$reportDepartment.hashCode());
final Object $reportSpaceId=this.getReportSpaceId();
        result=result*59+($reportSpaceId==null?43:$reportSpaceId.hashCode());
final Object $reportSpaceName=this.getReportSpaceName();
        result=result*59+($reportSpaceName==null?43:$reportSpaceName.hashCode());
final Object $content=this.getContent();
        result=result*59+($content==null?43:$content.hashCode());
final Object $createTime=this.getCreateTime();
        result=result*59+($createTime==null?43:$createTime.hashCode());
final Object $requireCompletionTime=this.getRequireCompletionTime();
        result=result*59+($requireCompletionTime==null?43:$requireCompletionTime.hashCode());
final Object $worksheetUserDetailId=this.getWorksheetUserDetailId();
        result=result*59+($worksheetUserDetailId==null?43:$worksheetUserDetailId.hashCode());
final Object $executeUserId=this.getExecuteUserId();
        result=result*59+($executeUserId==null?43:$executeUserId.hashCode());
final Object $executeUserName=this.getExecuteUserName();
        result=result*59+($executeUserName==null?43:$executeUserName.hashCode());
final Object $skillId=this.getSkillId();
        result=result*59+($skillId==null?43:$skillId.hashCode());
final Object $skillName=this.getSkillName();
        result=result*59+($skillName==null?43:$skillName.hashCode());
        return result;
        }

@Override
public String toString(){
        // Dates print through Date.toString in the JVM default zone, not the JSON pattern. The
        // free-text content and the person names are printed in full, so logging this object
        // writes them out.
        return"MaintainBoardOutputVO(worksheetId="+this.getWorksheetId()+", orderNo="+this.getOrderNo()+", title="+this.getTitle()+", priority="+this.getPriority()+", finishStatus="+this.getFinishStatus()+", reportSource="+this.getReportSource()+", reportPerson="+this.getReportPerson()+", reportDepartment="+this.getReportDepartment()+", reportSpaceId="+this.getReportSpaceId()+", reportSpaceName="+this.getReportSpaceName()+", content="+this.getContent()+", createTime="+this.getCreateTime()+", requireCompletionTime="+this.getRequireCompletionTime()+", worksheetUserDetailId="+this.getWorksheetUserDetailId()+", executeUserId="+this.getExecuteUserId()+", executeUserName="+this.getExecuteUserName()+", skillId="+this.getSkillId()+", skillName="+this.getSkillName()+")";
        }
}
