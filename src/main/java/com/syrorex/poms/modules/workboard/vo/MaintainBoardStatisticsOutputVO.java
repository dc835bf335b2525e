/*
 * Holds the numbers shown beside the work-order board: five counts of reported and unfinished
 * orders and four weekly averages. The API labels give the averages in minutes. Fields are plain
 * primitives set and read through simple accessors. equals and hashCode compare the same nine
 * fields, and both use the bit patterns of the doubles so the two stay consistent.
 */
package com.syrorex.poms.modules.workboard.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 维修工单看板左侧比例数
 *
 */
@ApiModel("维修看板左侧比例VO")
public class MaintainBoardStatisticsOutputVO {

    /**
     * Primitive int, so an unset count reads as 0 and cannot be told apart from a real zero.
     */
    @ApiModelProperty("今日报修数")
    private int todayReportWorksheet;

    @ApiModelProperty("今日未完成")
    private int todayUnfinishedWorksheet;

    @ApiModelProperty("本周报修数")
    private int weekReportWorksheet;

    @ApiModelProperty("本周未完成")
    private int weekUnfinishedWorksheet;

    @ApiModelProperty("历史未完成")
    private int historyUnfinishedWorksheet;

    /**
     * Primitive double that defaults to 0.0. Nothing here limits its range or rounding.
     */
    @ApiModelProperty("第一周平均响应时间，单位分钟")
    private double firstWeekWorksheet;

    @ApiModelProperty("第二周平均响应时间，单位分钟")
    private double secondWeekWorksheet;

    @ApiModelProperty("第三周平均响应时间，单位分钟")
    private double thirdWeekWorksheet;

    @ApiModelProperty("第四周平均响应时间，单位分钟")
    private double fourthWeekWorksheet;

/**
 * The getters return the stored primitives; none of them can be null.
 */
public int getTodayReportWorksheet(){
return todayReportWorksheet;
}

public int getTodayUnfinishedWorksheet(){
return todayUnfinishedWorksheet;
}

public int getWeekReportWorksheet(){
return weekReportWorksheet;
}

public int getWeekUnfinishedWorksheet(){
return weekUnfinishedWorksheet;
}

public int getHistoryUnfinishedWorksheet(){
return historyUnfinishedWorksheet;
}

public double getFirstWeekWorksheet(){
return firstWeekWorksheet;
}

public double getSecondWeekWorksheet(){
return secondWeekWorksheet;
}

public double getThirdWeekWorksheet(){
return thirdWeekWorksheet;
}

public double getFourthWeekWorksheet(){
return fourthWeekWorksheet;
}

/**
 * The setters accept any value, including negatives, without checks.
 */
public void setTodayReportWorksheet(final int todayReportWorksheet){
this.todayReportWorksheet=todayReportWorksheet;
}

public void setTodayUnfinishedWorksheet(final int todayUnfinishedWorksheet){
this.todayUnfinishedWorksheet=todayUnfinishedWorksheet;
}

public void setWeekReportWorksheet(final int weekReportWorksheet){
this.weekReportWorksheet=weekReportWorksheet;
}

public void setWeekUnfinishedWorksheet(final int weekUnfinishedWorksheet){
this.weekUnfinishedWorksheet=weekUnfinishedWorksheet;
}

public void setHistoryUnfinishedWorksheet(final int historyUnfinishedWorksheet){
this.historyUnfinishedWorksheet=historyUnfinishedWorksheet;
}

public void setFirstWeekWorksheet(final double firstWeekWorksheet){
this.firstWeekWorksheet=firstWeekWorksheet;
}

public void setSecondWeekWorksheet(final double secondWeekWorksheet){
this.secondWeekWorksheet=secondWeekWorksheet;
}

public void setThirdWeekWorksheet(final double thirdWeekWorksheet){
this.thirdWeekWorksheet=thirdWeekWorksheet;
}

public void setFourthWeekWorksheet(final double fourthWeekWorksheet){
this.fourthWeekWorksheet=fourthWeekWorksheet;
}

@Override
public boolean equals(final Object o) {
        if (o == this) {
        return true;
        }
        if (!(o instanceof MaintainBoardStatisticsOutputVO)) {
        return false;
        }
final MaintainBoardStatisticsOutputVO other=(MaintainBoardStatisticsOutputVO)o;
        if (!other.canEqual((Object)this)) {
        return false;
        }
        if(this.getTodayReportWorksheet()!=other.getTodayReportWorksheet()){
        return false;
        }
        if(this.getTodayUnfinishedWorksheet()!=other.getTodayUnfinishedWorksheet()){
        return false;
        }
        if(this.getWeekReportWorksheet()!=other.getWeekReportWorksheet()){
        return false;
        }
        if(this.getWeekUnfinishedWorksheet()!=other.getWeekUnfinishedWorksheet()){
        return false;
        }
        if(this.getHistoryUnfinishedWorksheet()!=other.getHistoryUnfinishedWorksheet()){
        return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the bit-based hash below, which == would not.
        if(Double.compare(this.getFirstWeekWorksheet(),other.getFirstWeekWorksheet())!=0){
        return false;
        }
        if(Double.compare(this.getSecondWeekWorksheet(),other.getSecondWeekWorksheet())!=0){
        return false;
        }
        if(Double.compare(this.getThirdWeekWorksheet(),other.getThirdWeekWorksheet())!=0){
        return false;
        }
        if(Double.compare(this.getFourthWeekWorksheet(),other.getFourthWeekWorksheet())!=0){
        return false;
        }
        return true;
        }

protected boolean canEqual(final Object other){
        return other instanceof MaintainBoardStatisticsOutputVO;
        }

@Override
public int hashCode(){
final int PRIME=59;
        int result=1;
        // Counts are added directly: with todayReportWorksheet = 3, result becomes 1*59+3 = 62.
        result=result*59+this.getTodayReportWorksheet();
        result=result*59+this.getTodayUnfinishedWorksheet();
        result=result*59+this.getWeekReportWorksheet();
        result=result*59+this.getWeekUnfinishedWorksheet();
        result=result*59+this.getHistoryUnfinishedWorksheet();
final long $firstWeekWorksheet=Double.doubleToLongBits(this.getFirstWeekWorksheet());
        // Folds the 64-bit pattern into 32 bits by XORing its high half into its low half (>>>
        // binds tighter than ^). For 1.0 the bits are 0x3FF0000000000000, which gives 1072693248.
        // For 0.0 it gives 0.
        result=result*59+(int)($firstWeekWorksheet>>>32^$firstWeekWorksheet);
final long $secondWeekWorksheet=Double.doubleToLongBits(this.getSecondWeekWorksheet());
        result=result*59+(int)($secondWeekWorksheet>>>32^$secondWeekWorksheet);
final long $thirdWeekWorksheet=Double.doubleToLongBits(this.getThirdWeekWorksheet());
        result=result*59+(int)($thirdWeekWorksheet>>>32^$thirdWeekWorksheet);
final long $fourthWeekWorksheet=Double.doubleToLongBits(this.getFourthWeekWorksheet());
        result=result*59+(int)($fourthWeekWorksheet>>>32^$fourthWeekWorksheet);
        return result;
        }

@Override
public String toString(){
        // Doubles print through Double.toString, so 0 shows as "0.0" and 12.5 as "12.5".
        return"MaintainBoardStatisticsOutputVO(todayReportWorksheet="+this.getTodayReportWorksheet()+", todayUnfinishedWorksheet="+this.getTodayUnfinishedWorksheet()+", weekReportWorksheet="+this.getWeekReportWorksheet()+", weekUnfinishedWorksheet="+this.getWeekUnfinishedWorksheet()+", historyUnfinishedWorksheet="+this.getHistoryUnfinishedWorksheet()+", firstWeekWorksheet="+this.getFirstWeekWorksheet()+", secondWeekWorksheet="+this.getSecondWeekWorksheet()+", thirdWeekWorksheet="+this.getThirdWeekWorksheet()+", fourthWeekWorksheet="+this.getFourthWeekWorksheet()+")";
        }
}
