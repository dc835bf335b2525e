/*
 * Builds personnel efficacy (per-person worksheet effort) views for the logged-in user's project,
 * and exports them to an .xls file stored through OSS. For the current month, each query computes
 * figures live through selectPEList and caches them in Redis under a key shared by the list and
 * the three rankings. For past months, it reads snapshot rows written by
 * timingAddPersonnerlEfficacy. Effort times are stored in seconds and shown in hours rounded to
 * one decimal. Export saves a SysResource row first, builds the workbook from
 * queryPersonnelEfficacyExcelList, uploads it, then writes the file URL back to that row.
 */
package com.syrorex.poms.modules.manager.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.common.util.oss.OssBootUtil;
import com.syrorex.poms.modules.manager.config.PeExportConfig;
import com.syrorex.poms.modules.manager.config.PeRankingExportBean;
import com.syrorex.poms.modules.manager.config.PeWorksheetDetailByUserIdExportBean;
import com.syrorex.poms.modules.manager.entity.PersonnelEfficacy;
import com.syrorex.poms.modules.manager.entity.TimeOutWorksheetPO;
import com.syrorex.poms.modules.manager.mapper.PersonnelEfficacyMapper;
import com.syrorex.poms.modules.manager.service.IPersonnelEfficacyService;
import com.syrorex.poms.modules.manager.vo.PersonnelEfficacyExcelDataListVO;
import com.syrorex.poms.modules.manager.vo.PersonnelEfficacyOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfFinishOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfPredictManHourOutputVO;
import com.syrorex.poms.modules.manager.vo.RankingListOfTimeOutOutputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetDetailByExcuteUserIdInputVO;
import com.syrorex.poms.modules.manager.vo.WorksheetTimeOutByExecuteUserIdOutputVO;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.mapper.SysProjectMapper;
import com.syrorex.poms.modules.system.service.ISysResourceService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 人员工效服务层实现类
 */
@Service("PersonnelEfficacyServiceImpl")
public class PersonnelEfficacyServiceImpl extends ServiceImpl<PersonnelEfficacyMapper, PersonnelEfficacy> implements IPersonnelEfficacyService {

    private static final Logger log = LoggerFactory.getLogger(PersonnelEfficacyServiceImpl.class);

    /**
     * Source of every efficacy figure: the live per-month aggregation (selectPEList), the stored
     * snapshot rows, the ranking and per-person worksheet queries, and the delete and insert of
     * monthly snapshots.
     */
    @Autowired
    private PersonnelEfficacyMapper personnelEfficacyMapper;

    /**
     * Used twice: to look up the project name for the export file name, and to list the
     * non-deleted projects that the monthly snapshot job walks through.
     */
    @Autowired
    private SysProjectMapper sysProjectMapper;

    /**
     * Records each export file: the row is saved before the workbook is built so its id exists,
     * and the OSS URL is written into it after the upload.
     */
    @Resource
    private ISysResourceService resourceService;

    /**
     * Supplies the sheet name and the column header texts for the ranking sheet and for the
     * per-person worksheet sheets.
     */
    @Autowired
    private PeExportConfig peExportConfig;

    /**
     * Caches the current month's computed efficacy list as a JSON string, so repeated dashboard
     * calls within the expiry skip the live aggregation.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * 查询人员工效列表
     *
     * @return 人员工效集合
     */
    @Override
    public Result<List<PersonnelEfficacyOutputVO>> queryPersonnelEfficacyList(String date) {
        // 用来返回的数据
        Result<List<PersonnelEfficacyOutputVO>> result = new Result<>();

        // Starts as an empty list, so a month with no data gives a successful result holding an
        // empty list rather than null.
        List<PersonnelEfficacyOutputVO> pEVOList = new ArrayList<>();
        try{
            // The formatted timestamp begins with "yyyy-MM", so its first seven characters are the
            // current year-month; date must use that same shape to take the live, cached path.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String  currentDate = sdf.format(new Date()).substring(0,7);
            if(currentDate.equals(date)){
                // The key combines month and project, so each project has its own cache entry; the
                // three ranking methods read and write this same key, and any of them can fill it
                // for the others.
                Object strJSON = redisUtil.get("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList");
                // On a cache miss, the list is computed live, stored as JSON with an expiry of
                // 600, and read back, so the hit path and the miss path both parse the same cached
                // text.
                if (!EmptyUtil.isNotEmptyObject(strJSON)) {
                    // 查询出来的原始数据
                    List<PersonnelEfficacy> efficacyList = getPEListByBeginDate(date);
                    String jsonString = JSON.toJSONString(efficacyList);
                    redisUtil.set("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList" , jsonString , 600L);
                    strJSON = redisUtil.get("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList");
                }
                // Both branches convert through beanCopy, which turns second totals into hours; if
                // the cache is still empty after the refill, pEVOList stays the empty list.
                if(strJSON != null && EmptyUtil.isNotEmptyObject(strJSON)){
                    List<PersonnelEfficacy> efficacyList = JSON.parseArray(strJSON.toString(),PersonnelEfficacy.class);
                    pEVOList = beanCopy(efficacyList);
                }
            }else{
          // 查询出来的原始数据
                List<PersonnelEfficacy> efficacyList = personnelEfficacyMapper.selectList(
                        new LambdaQueryWrapper<PersonnelEfficacy>()
                        .eq(PersonnelEfficacy::getProjectId,getLoginUser().getProjectId())
                        .eq(PersonnelEfficacy::getDelFlag,0)
                        .eq(PersonnelEfficacy::getWorksheetDate, date));

                // Past months read the snapshot table, filtered by the login user's project,
                // delFlag 0 and the month string, which is the same "yyyy-MM" value the snapshot
                // job writes into worksheetDate.
                pEVOList = beanCopy(efficacyList);
            }

            result.setResult(pEVOList);
            result.setSuccess(true);
        }catch(Exception e){
            // On any exception the result is marked unsuccessful and carries no list;
            // queryPersonnelEfficacyExcelList reads getResult() and so receives null in that case.
            result.setSuccess(false);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询工单预计用时、实际用时的排名
     */
    @Override
    public Result<List<RankingListOfPredictManHourOutputVO>> queryRankingListOfPredictManHour(String date) {

        // 用来返回的数据
        Result<List<RankingListOfPredictManHourOutputVO>> result = new Result<>();

        // 查询出来的原始数据
        List<PersonnelEfficacy> efficacyList = new ArrayList<>();

        // Holds the ranking rows returned to the caller; it stays empty when the month has no
        // efficacy data.
        List<RankingListOfPredictManHourOutputVO> RankingListOfPredictManHourVOList = new ArrayList<>();
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String  currentDate = sdf.format(new Date()).substring(0,7);
            if(currentDate.equals(date)){

                Object strJSON = redisUtil.get("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList");
                // On a miss, efficacyList comes straight from the live query and is cached for
                // later calls; strJSON stays empty, so the parse below is skipped and this fresh
                // list is ranked directly.
                if (!EmptyUtil.isNotEmptyObject(strJSON)) {
                    efficacyList = getPEListByBeginDate(date);
                    String jsonString = JSON.toJSONString(efficacyList);
                    redisUtil.set("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList" , jsonString , 600L);
                }
                if(strJSON != null && EmptyUtil.isNotEmptyObject(strJSON)){
                    efficacyList = JSON.parseArray(strJSON.toString(),PersonnelEfficacy.class);
                }

                // 工时有一项为空时两项都置为0
                for (PersonnelEfficacy temp : efficacyList) {
                    // A pair with either total missing is reset to 0 and 0. The comparator below
                    // then never meets a null, which Comparator.comparing would reject with a
                    // NullPointerException, and the two figures stay comparable.
                    if(null != temp.getTotalPredictManHour() && null != temp.getTotalActualManHour()){

                    }else{
                        temp.setTotalPredictManHour(0);
                        temp.setTotalActualManHour(0);
                    }
                }

                // 根据预计用时降序排序
                efficacyList.sort(Comparator.comparing(PersonnelEfficacy::getTotalPredictManHour).reversed());

                // Seconds become hours at one decimal, rounded half up; for example, 5400 seconds
                // gives 1.5 and 4000 seconds gives 1.111, which rounds to 1.1.
                for (PersonnelEfficacy personnelEfficacy : efficacyList) {
                    RankingListOfPredictManHourOutputVO temp = new RankingListOfPredictManHourOutputVO();
                    BeanUtils.copyProperties(personnelEfficacy , temp);

                    // 将秒转化为小时
                    temp.setTotalPredictManHour(new BigDecimal((double)personnelEfficacy.getTotalPredictManHour() / 3600).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                    temp.setTotalActualManHour(new BigDecimal((double)personnelEfficacy.getTotalActualManHour() / 3600).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());

                    RankingListOfPredictManHourVOList.add(temp);
                }
            }else{
                // Past months use a dedicated ranking query, and the list keeps the order that
                // query returns; null totals are mapped to 0.0 here instead of being reset before
                // sorting.
                efficacyList = personnelEfficacyMapper.selectRankingListOfPredictManHour(date,
                        getLoginUser().getProjectId());

                for (PersonnelEfficacy personnelEfficacy : efficacyList) {
                    RankingListOfPredictManHourOutputVO temp = new RankingListOfPredictManHourOutputVO();
                    BeanUtils.copyProperties(personnelEfficacy , temp);
                    //为null则置为0.0
                    temp.setTotalPredictManHour((personnelEfficacy.getTotalPredictManHour() == null ? 0.0 : new BigDecimal((double)personnelEfficacy.getTotalPredictManHour() / 3600).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    temp.setTotalActualManHour((personnelEfficacy.getTotalActualManHour() == null ? 0.0 : new BigDecimal((double)personnelEfficacy.getTotalActualManHour()  / 3600).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    RankingListOfPredictManHourVOList.add(temp);
                }
            }
            result.setResult(RankingListOfPredictManHourVOList);
            result.setSuccess(true);
        }catch (BeansException e){
            result.setSuccess(false);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询工单逾期的排名
     */
    @Override
    public Result<List<RankingListOfTimeOutOutputVO>> queryRankingListOfTimeOut(String date) {

        // 用来返回的数据
        Result<List<RankingListOfTimeOutOutputVO>> result = new Result<>();

        // 查询出来的原始数据
        List<PersonnelEfficacy> efficacyList = new ArrayList<>();

        List<RankingListOfTimeOutOutputVO> RankingListOfTimeOutVOList = new ArrayList<>();
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String  currentDate = sdf.format(new Date()).substring(0,7);
            if(currentDate.equals(date)){
                // Same cache key and refill logic as the other current-month queries; on a miss
                // the freshly computed list is ranked directly, because strJSON stays empty.
                Object strJSON = redisUtil.get("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList");
                if (!EmptyUtil.isNotEmptyObject(strJSON)) {
                    efficacyList = getPEListByBeginDate(date);
                    String jsonString = JSON.toJSONString(efficacyList);
                    redisUtil.set("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList" , jsonString , 600L);
                }
                if(strJSON != null && EmptyUtil.isNotEmptyObject(strJSON)){
                    efficacyList = JSON.parseArray(strJSON.toString(),PersonnelEfficacy.class);
                }
                // 为空的逾期工单数置为0
                for (PersonnelEfficacy personnelEfficacy : efficacyList) {
                    // A null overdue count becomes 0, so the descending sort below can compare
                    // every row; people with no overdue worksheets end up last.
                    if (null == personnelEfficacy.getOverDueWorksheetCount())
                        personnelEfficacy.setOverDueWorksheetCount(0);
                }
                // 根据逾期工单降序排序
                efficacyList.sort(Comparator.comparing(PersonnelEfficacy::getOverDueWorksheetCount).reversed());

                // Counts need no unit conversion, so the copy is a plain property copy in sorted
                // order.
                for (PersonnelEfficacy personnelEfficacy : efficacyList) {
                    RankingListOfTimeOutOutputVO temp = new RankingListOfTimeOutOutputVO();
                    BeanUtils.copyProperties(personnelEfficacy , temp);
                    RankingListOfTimeOutVOList.add(temp);
                }
            }else{
                // Past months rely on the mapper's ranking query for order and values; rows are
                // copied without null replacement.
                efficacyList = personnelEfficacyMapper.selectRankingListOfTimeOut(date,
                        getLoginUser().getProjectId());

                for (PersonnelEfficacy personnelEfficacy : efficacyList) {
                    RankingListOfTimeOutOutputVO temp = new RankingListOfTimeOutOutputVO();
                    BeanUtils.copyProperties(personnelEfficacy , temp);
                    RankingListOfTimeOutVOList.add(temp);
                }
            }

            result.setResult(RankingListOfTimeOutVOList);
            result.setSuccess(true);
        }catch (BeansException e){
            result.setSuccess(false);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 查询工单完成数的排名
     */
    @Override
    public Result<List<RankingListOfFinishOutputVO>> queryRankingListOfFinish(String date) {

        // 用来返回的数据
        Result<List<RankingListOfFinishOutputVO>> result = new Result<>();

        // 查询出来的原始数据
        List<PersonnelEfficacy> efficacyList = new ArrayList<>();

        List<RankingListOfFinishOutputVO> RankingListOfFinishVOList = new ArrayList<>();
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String  currentDate = sdf.format(new Date()).substring(0,7);
            if(currentDate.equals(date)){
                // Shares the cache entry with the list and the other rankings; whichever method
                // runs first after expiry refills it.
                Object strJSON = redisUtil.get("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList");
                if (!EmptyUtil.isNotEmptyObject(strJSON)) {
                    efficacyList = getPEListByBeginDate(date);
                    String jsonString = JSON.toJSONString(efficacyList);
                    redisUtil.set("efficacy:"+ date + "-"+ getLoginUser().getProjectId()+"-EfficacyList" , jsonString , 600L);
                }
                if(strJSON != null && EmptyUtil.isNotEmptyObject(strJSON)){
                    efficacyList = JSON.parseArray(strJSON.toString(),PersonnelEfficacy.class);
                }

                // 为空的工单处理数置为0
                for (PersonnelEfficacy temp : efficacyList) {
                    // A null worksheet count is treated as 0 so that Comparator.comparing in the
                    // sort below never sees a null.
                    if (null == temp.getTotalWorksheetCount())
                        temp.setTotalWorksheetCount(0);
                }

                // 根据工单处理数降序排序
                efficacyList.sort(Comparator.comparing(PersonnelEfficacy::getTotalWorksheetCount).reversed());

                // Rows are copied in descending order of worksheet count, with no hour conversion.
                for (PersonnelEfficacy personnelEfficacy : efficacyList) {
                    RankingListOfFinishOutputVO temp = new RankingListOfFinishOutputVO();
                    BeanUtils.copyProperties(personnelEfficacy , temp);
                    RankingListOfFinishVOList.add(temp);
                }
            }else{
                // For past months the order and values come entirely from the mapper's finish
                // ranking query.
                efficacyList = personnelEfficacyMapper.selectRankingListOfFinish(date,
                        getLoginUser().getProjectId());

                for (PersonnelEfficacy personnelEfficacy : efficacyList) {
                    RankingListOfFinishOutputVO temp = new RankingListOfFinishOutputVO();
                    BeanUtils.copyProperties(personnelEfficacy , temp);
                    RankingListOfFinishVOList.add(temp);
                }
            }

            result.setResult(RankingListOfFinishVOList);
            result.setSuccess(true);
        }catch (BeansException e){
            result.setSuccess(false);
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 通过工单执行人id进行查询，查询当月该人员的逾期工单集合
     */
    @Override
    public Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> queryTimeOutWorksheetListByExecuteUserId(WorksheetDetailByExcuteUserIdInputVO inputVO) {

        // 用来返回的数据
        Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> result = new Result<>();

        try{
            // The query input combines the executor's id, today's date from DateUtils and the
            // caller's beginTime; the project is taken from the login user, not from the input.
            TimeOutWorksheetPO inputPO = new TimeOutWorksheetPO(inputVO.getExecuteUserId(),
                    DateUtils.getCurrentDate(), inputVO.getBeginTime());

            // 查询出来的原始数据
            List<WorksheetTimeOutByExecuteUserIdOutputVO> timeOutByExecuteUserIdOList =
                    personnelEfficacyMapper.selectTimeOutWorksheetListByExecuteUserId(inputPO , getLoginUser().getProjectId());

            result.setResult(timeOutByExecuteUserIdOList);
            result.setSuccess(true);
        }catch(Exception e){
            result.setSuccess(false);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过工单执行人id进行查询，查询当月该人员的偏差工单集合
     */
    @Override
    public Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> queryDeviationWorksheetListByExecuteUserId(WorksheetDetailByExcuteUserIdInputVO inputVO) {

        // 用来返回的数据
        Result<List<WorksheetTimeOutByExecuteUserIdOutputVO>> result = new Result<>();

        try{
            // Builds the same input as the overdue query but runs the deviation query; both return
            // the same row type, so the export can write them with identical column layouts.
            TimeOutWorksheetPO inputPO = new TimeOutWorksheetPO(inputVO.getExecuteUserId(),
                    DateUtils.getCurrentDate(), inputVO.getBeginTime());

            // 查询出来的原始数据
            List<WorksheetTimeOutByExecuteUserIdOutputVO> timeOutByExecuteUserIdList =
                    personnelEfficacyMapper.selectDeviationWorksheetListByExecuteUserId(inputPO , getLoginUser().getProjectId());

            result.setResult(timeOutByExecuteUserIdList);
            result.setSuccess(true);
        }catch(Exception e){
            result.setSuccess(false);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Gathers everything the export needs: the efficacy list for the month, plus two maps from
     * user id to that user's overdue worksheets and deviation worksheets.
     */
    @Override
    public Result<PersonnelEfficacyExcelDataListVO> queryPersonnelEfficacyExcelList(String beginTime) {
        Result<PersonnelEfficacyExcelDataListVO> result = new Result<>();

        // 调用queryPersonnelEfficacyList的数据集合
        List<PersonnelEfficacyOutputVO> personnelEfficacyList = new ArrayList<>();

        // key为userId，value为逾期工单
        Map<String, List<WorksheetTimeOutByExecuteUserIdOutputVO>> timeOutWorksheetMap = new HashMap<>();

        // key为userId，value为偏差工单
        Map<String, List<WorksheetTimeOutByExecuteUserIdOutputVO>> deviationWorksheetMap = new HashMap<>();

        try{
            // Reuses queryPersonnelEfficacyList, so the export sees the same cached or snapshot
            // data, already converted to hours, as the dashboard.
            personnelEfficacyList = (List<PersonnelEfficacyOutputVO>) queryPersonnelEfficacyList(beginTime).getResult();
            if(EmptyUtil.isNotEmptyList(personnelEfficacyList)){
                for(PersonnelEfficacyOutputVO temp : personnelEfficacyList){
                    // Rows without a user id get no map entries; ExportXls then finds null for
                    // them, and its empty-list checks skip those sections.
                    if(EmptyUtil.isNotEmptyString(temp.getUserId())){
                        TimeOutWorksheetPO inputPO = new TimeOutWorksheetPO(temp.getUserId(),
                                DateUtils.getCurrentDate(), beginTime);

                        // Each user costs two mapper calls, so a project with N listed users
                        // issues 2N detail queries per export.
                        List<WorksheetTimeOutByExecuteUserIdOutputVO> timeOutWorksheetList =
                                personnelEfficacyMapper.selectTimeOutWorksheetListByExecuteUserId(inputPO , getLoginUser().getProjectId());

                        List<WorksheetTimeOutByExecuteUserIdOutputVO> deviationWorksheetList =
                                personnelEfficacyMapper.selectDeviationWorksheetListByExecuteUserId(inputPO , getLoginUser().getProjectId());

                        // query查询出来每个人对应的逾期工单与偏差工单的集合
                        timeOutWorksheetMap.put(temp.getUserId(), timeOutWorksheetList);
                        // Keys are user ids, so a duplicate id in the list overwrites the earlier
                        // entries with identical query results.
                        deviationWorksheetMap.put(temp.getUserId(), deviationWorksheetList);
                    }
                }
            }

            // 打印出数据供参考
            log.info("导出的人员工效排名列表是：" + personnelEfficacyList);
            // The maps are logged in full, so log size grows with the number of worksheets
            // exported.
            log.info("导出的人员逾期工单列表是：" + timeOutWorksheetMap);
            log.info("导出的人员工时偏差列表是：" + deviationWorksheetMap);

            // 包装导出数据
            PersonnelEfficacyExcelDataListVO peExcelDataVO = new PersonnelEfficacyExcelDataListVO();

            peExcelDataVO.setPersonnelEfficacyList(personnelEfficacyList);
            peExcelDataVO.setTimeOutWorksheetList(timeOutWorksheetMap);
            peExcelDataVO.setDeviationWorksheetList(deviationWorksheetMap);

            // On success, all three collections travel together in one VO; on failure the result
            // carries a message and no VO.
            result.setSuccess(true);
            result.setResult(peExcelDataVO);
        }catch (Exception e){
            result.setSuccess(false);
            result.setMessage("获取人员工效导出数据异常");
            log.error("获取人员工效导出数据异常",e);
        }

        return result;
    }

    /**
     * Starts an export for the login user's project and month, and returns the SysResource id that
     * identifies the generated file.
     */
    @Override
    public Result exportPeData(String beginTime) {
        Result result = new Result<>();
        try{
            log.info("导出人员工效列表开始");

            // 查询对应项目表，给导出文件名加上该项目名字
            String projectId = getLoginUser().getProjectId();
            // The project row supplies the name used in the file name.
            SysProject project = sysProjectMapper.selectOne(new LambdaQueryWrapper<SysProject>()
                    .eq(SysProject::getProjectId,projectId));


            // The file name combines the project name and the month string; for project "A" and
            // month M it becomes "人员工效信息_A_M.xls". The same path serves as the OSS object key.
            String fileName = "人员工效信息_" + project.getProjectName() + "_" + beginTime +".xls";
            String relativePath = "poms/personnelEfficacy/" + fileName;
            SysResource resource = new SysResource();
            resource.setShortName(fileName);
            resource.setLocalPath(relativePath);
            // 配一个referType为personnelEfficacy_export,便于与其他业务区分
            resource.setReferType("personnelEfficacy_export");
            // Saving first gives the row its resourceId, which ExportXls needs to attach the
            // uploaded file's URL.
            resourceService.save(resource);

            // 调用excel导出方法
            ExportXls(beginTime, relativePath,resource.getResourceId());

            log.info("导出人员工效列表结束");
            result.setSuccess(true);
            // The caller gets the resource id and can look up the row, including the URL that
            // ExportXls set after the upload.
            result.setResult(resource.getResourceId());
        }catch (Exception e){
            result.setSuccess(false);
            // Any failure in lookup, save, workbook building or upload ends here as an error
            // result.
            result.error500("导出失败");
            log.error("人员工效导出异常", e);
        }
        return result;
    }


    /**
     * Builds one ranking sheet plus one sheet per listed person, writes the workbook to memory,
     * uploads it to OSS under relativePath, then stores the returned URL on the resource row with
     * id resourceId.
     */
    private void ExportXls(String beginTime, String relativePath,String resourceId) throws Exception {
        try{
            // Reads the data through the service's own query; a failed query returns a null
            // result, and dereferencing it throws into the catch below.
            PersonnelEfficacyExcelDataListVO result = (PersonnelEfficacyExcelDataListVO) queryPersonnelEfficacyExcelList(beginTime).getResult();
            List<PersonnelEfficacyOutputVO> personnelEfficacyList = result.getPersonnelEfficacyList();
            Map<String, List<WorksheetTimeOutByExecuteUserIdOutputVO>> timeOutWorksheetMap = result.getTimeOutWorksheetList();
            Map<String, List<WorksheetTimeOutByExecuteUserIdOutputVO>> deviationWorksheetMap = result.getDeviationWorksheetList();


            // 人员工效信息表
            PeRankingExportBean peRankingExportBean = peExportConfig.getPeRankingExportBean();

            // HSSFWorkbook produces the legacy binary .xls format, which matches the ".xls"
            // extension chosen in exportPeData.
            Workbook workbook = new HSSFWorkbook();
            CellStyle cellStyle = workbook.createCellStyle();
            cellStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
            HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
            // The palette is workbook-wide: this redefines the colour stored at PALE_BLUE's index
            // as RGB (79,129,189), so every cell using that index shows this blue.
            palette.setColorAtIndex(IndexedColors.PALE_BLUE.getIndex(), (byte)79, (byte)129, (byte)189);
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            //设置为白色字体
            Font font = workbook.createFont();
            font.setColor(IndexedColors.WHITE.getIndex());
            cellStyle.setFont(font);

            // 先写标题行
            Sheet rankingSheet = workbook.createSheet(peRankingExportBean.getSheet());
            // rowNum and cellNum are post-incremented, so each createCell uses the current index,
            // and getCell(cellNum-1) then reaches the cell just created to apply the header style.
            int rowNum = 0;
            int cellNum = 0;
            // Row 0 is the header; data rows start at index 1.
            Row row = rankingSheet.createRow(rowNum++);
            row.createCell(cellNum++).setCellValue(peRankingExportBean.getRanking());
            row.getCell(cellNum-1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(peRankingExportBean.getExecuteUserName());
            row.getCell(cellNum-1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(peRankingExportBean.getTotalPredictManHour());
            row.getCell(cellNum-1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(peRankingExportBean.getTotalActualManHour());
            row.getCell(cellNum-1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(peRankingExportBean.getDeviationWorksheetCount());
            row.getCell(cellNum-1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(peRankingExportBean.getValidManHour());
            row.getCell(cellNum-1).setCellStyle(cellStyle);

            // 判断personnelEfficacyList是否为空
            if(EmptyUtil.isNotEmptyList(personnelEfficacyList)){

                // 另一种单元格样式(用于设置偶数行)
                CellStyle cellStyle2 = workbook.createCellStyle();
                // RED's palette slot is redefined to RGB (220,230,241), so anything in this
                // workbook that uses RED shows this light tint instead.
                cellStyle2.setFillForegroundColor(IndexedColors.RED.getIndex());
                HSSFPalette palette2 = ((HSSFWorkbook) workbook).getCustomPalette();
                palette2.setColorAtIndex(IndexedColors.RED.getIndex(), (byte)220, (byte)230, (byte)241);
                cellStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                Font font2 = workbook.createFont();
                font2.setColor(IndexedColors.BLACK.getIndex());
                cellStyle2.setFont(font2);

                // sort is the displayed rank; it advances only for written rows, so skipped
                // entries leave no gaps in the numbering.
                int sort = 1;
                for(PersonnelEfficacyOutputVO temp : personnelEfficacyList){
                    if(EmptyUtil.isNotEmptyString(temp.getUserId()) && EmptyUtil.isNotEmptyString(temp.getRealName())){
                        // rowNum is already incremented when tested: the first data row (index 1)
                        // makes rowNum 2, which is even, so it gets the tinted style; index 2
                        // makes rowNum 3 and stays plain, and the pattern alternates from there.
                        row = rankingSheet.createRow(rowNum++);

                        // 对偶数行做一个判断设不同样式
                        if(rowNum % 2 == 0){

                            cellNum = 0;
                            row.createCell(cellNum++).setCellValue(sort);
                            row.getCell(cellNum-1).setCellStyle(cellStyle2);
                            row.createCell(cellNum++).setCellValue(temp.getRealName());
                            row.getCell(cellNum-1).setCellStyle(cellStyle2);
                            row.createCell(cellNum++).setCellValue(temp.getTotalPredictManHour());
                            row.getCell(cellNum-1).setCellStyle(cellStyle2);
                            row.createCell(cellNum++).setCellValue(temp.getTotalActualManHour());
                            row.getCell(cellNum-1).setCellStyle(cellStyle2);
                            row.createCell(cellNum++).setCellValue(temp.getDeviationWorksheetCount());
                            row.getCell(cellNum-1).setCellStyle(cellStyle2);
                            row.createCell(cellNum++).setCellValue(temp.getValidManHour());
                            row.getCell(cellNum-1).setCellStyle(cellStyle2);
                            // Both branches advance the rank, so styling never affects the
                            // numbering.
                            sort++;
                        }else{
                            cellNum = 0;
                            row.createCell(cellNum++).setCellValue(sort);
                            row.createCell(cellNum++).setCellValue(temp.getRealName());
                            row.createCell(cellNum++).setCellValue(temp.getTotalPredictManHour());
                            row.createCell(cellNum++).setCellValue(temp.getTotalActualManHour());
                            row.createCell(cellNum++).setCellValue(temp.getDeviationWorksheetCount());
                            row.createCell(cellNum++).setCellValue(temp.getValidManHour());
                            sort++;
                        }


                    }
                }
            }

                // A second pass uses the same filter as the ranking loop, so each ranked person
                // also gets a detail sheet, in ranking order.
                for(PersonnelEfficacyOutputVO temp : personnelEfficacyList){
                    if(EmptyUtil.isNotEmptyString(temp.getUserId()) && EmptyUtil.isNotEmptyString(temp.getRealName())){
                        // 人员逾期偏差工单信息表
                        PeWorksheetDetailByUserIdExportBean personExportBean = peExportConfig.getPeWorksheetDetailByUserIdExportBean();

                        // Sheets are named after each person, made safe for POI (at most 31
                        // characters, no illegal characters); a repeated name gets the user id
                        // in front, since createSheet throws on a duplicate.
                        String sheetName = org.apache.poi.ss.util.WorkbookUtil.createSafeSheetName(temp.getRealName());
                        Sheet personSheet = workbook.createSheet(workbook.getSheet(sheetName) == null ? sheetName
                                : org.apache.poi.ss.util.WorkbookUtil.createSafeSheetName(temp.getUserId() + "_" + temp.getRealName()));
                        int personRowNum = 0;
                        int personCellNum = 0;
                        // The header row uses the blue header style; this sheet has eight columns,
                        // compared with six on the ranking sheet.
                        Row personRow = personSheet.createRow(personRowNum++);
                        personRow.createCell(personCellNum++).setCellValue(personExportBean.getOrderNO());
                        personRow.getCell(personCellNum-1).setCellStyle(cellStyle);
                        personRow.createCell(personCellNum++).setCellValue(personExportBean.getTitle());
                        personRow.getCell(personCellNum-1).setCellStyle(cellStyle);
                        personRow.createCell(personCellNum++).setCellValue(personExportBean.getContent());
                        personRow.getCell(personCellNum-1).setCellStyle(cellStyle);
                        personRow.createCell(personCellNum++).setCellValue(personExportBean.getPriority());
                        personRow.getCell(personCellNum-1).setCellStyle(cellStyle);
                        personRow.createCell(personCellNum++).setCellValue(personExportBean.getEstimateTime());
                        personRow.getCell(personCellNum-1).setCellStyle(cellStyle);
                        personRow.createCell(personCellNum++).setCellValue(personExportBean.getFinishActualTime());
                        personRow.getCell(personCellNum-1).setCellStyle(cellStyle);
                        personRow.createCell(personCellNum++).setCellValue(personExportBean.getRequireCompletionTime());
                        personRow.getCell(personCellNum-1).setCellStyle(cellStyle);
                        personRow.createCell(personCellNum++).setCellValue(personExportBean.getMasterWorksheetUserDetailId());
                        personRow.getCell(personCellNum-1).setCellStyle(cellStyle);

                        // 另一种单元格样式
                        CellStyle cellStyle2 = workbook.createCellStyle();
                        // These styles are created again for every person, but the palette writes
                        // store the same RGB at the same index each time, so the colours do not
                        // change.
                        cellStyle2.setFillForegroundColor(IndexedColors.RED.getIndex());
                        HSSFPalette palette2 = ((HSSFWorkbook) workbook).getCustomPalette();
                        palette2.setColorAtIndex(IndexedColors.RED.getIndex(), (byte)220, (byte)230, (byte)241);
                        cellStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                        Font font2 = workbook.createFont();
                        font2.setColor(IndexedColors.BLACK.getIndex());
                        cellStyle2.setFont(font2);

                        // 日期类型加个样式
                        CellStyle cellStyleDate = workbook.createCellStyle();
                        cellStyleDate.setFillForegroundColor(IndexedColors.PINK.getIndex());
                        HSSFPalette palette3 = ((HSSFWorkbook) workbook).getCustomPalette();
                        // PINK's slot is given the same RGB as the redefined RED, so date cells
                        // look like the tinted rows while keeping their own date format.
                        palette3.setColorAtIndex(IndexedColors.PINK.getIndex(), (byte)220, (byte)230, (byte)241);
                        cellStyleDate.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                        // The date cells hold dates, and this number format makes them display as
                        // year/month/day with time instead of as a raw serial number.
                        cellStyleDate.setDataFormat(workbook.createDataFormat().getFormat("yyyy/MM/dd HH:mm:ss"));

                        // A null here, for a user never queried, is handled by the empty-list
                        // check, which then writes no overdue section.
                        List<WorksheetTimeOutByExecuteUserIdOutputVO> timeOutWorksheetList =
                                timeOutWorksheetMap.get(temp.getUserId());

                        if(EmptyUtil.isNotEmptyList(timeOutWorksheetList)){
                            int sort = 1;
                            for(WorksheetTimeOutByExecuteUserIdOutputVO worksheetVO : timeOutWorksheetList){

                                // 对于逾期工单来说，第一条数据就插入一个逾期工单的标题
                                if(sort == 1){
                                    // Before the first overdue row comes a section title row,
                                    // "逾期工单", with "-" in the other seven columns; it counts as a
                                    // row for the striping below.
                                    personRow = personSheet.createRow(personRowNum++);
                                    personCellNum = 0;
                                    personRow.createCell(personCellNum++).setCellValue("逾期工单");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                }

                                // Parity again uses the post-incremented counter: header at 0 and
                                // title at 1 put the first worksheet at index 2, so personRowNum
                                // is 3 and the row stays plain; the next row is tinted.
                                personRow = personSheet.createRow(personRowNum++);
                                // 对人员逾期工单为偶数行进行处理
                                if(personRowNum % 2 == 0){
                                    personCellNum = 0;
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getOrderNO());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getTitle());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getContent());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    // A missing priority is written as 0.0, because the numeric
                                    // cell value cannot be null.
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getPriority() == null ? 0.0 : worksheetVO.getPriority());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    // Estimated and actual times are seconds converted to hours,
                                    // rounded half up to one decimal, for example 9000 seconds
                                    // gives 2.5; missing values become 0.0.
                                    personRow.createCell(personCellNum++).setCellValue((worksheetVO.getEstimateTime() == null ? 0.0 : new BigDecimal(((double)worksheetVO.getEstimateTime() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue((worksheetVO.getFinishActualTime() == null ? 0.0 : new BigDecimal( ((double)worksheetVO.getFinishActualTime() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    // The completion time keeps the date format style, even in
                                    // tinted rows, so it displays as a date.
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getRequireCompletionTime());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyleDate);
                                    // The value "1" is shown as 是 (yes); any other value is shown
                                    // as 否 (no).
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getMasterWorksheetUserDetailId().equals("1") ? "是" : "否");
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    sort++;
                                }else{
                                    personCellNum = 0;
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getOrderNO());
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getTitle());
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getContent());
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getPriority() == null ? 0.0 : worksheetVO.getPriority());
                                    personRow.createCell(personCellNum++).setCellValue((worksheetVO.getEstimateTime() == null ? 0.0 : new BigDecimal( ((double)worksheetVO.getEstimateTime() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                                    personRow.createCell(personCellNum++).setCellValue((worksheetVO.getFinishActualTime() == null ? 0.0 : new BigDecimal(((double)worksheetVO.getFinishActualTime() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                                    // Plain rows still apply the date style to the completion
                                    // time, so every date cell shows the same format.
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getRequireCompletionTime());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyleDate);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getMasterWorksheetUserDetailId().equals("1") ? "是" : "否");
                                    sort++;
                                }
                            }
                        }

                        // personRowNum continues from the overdue section, so the deviation
                        // section is stacked below it on the same sheet, with striping continuing
                        // across both.
                        List<WorksheetTimeOutByExecuteUserIdOutputVO> deviationWorksheetList =
                                deviationWorksheetMap.get(temp.getUserId());
                        if(EmptyUtil.isNotEmptyList(deviationWorksheetList)){
                            int deviationSort = 1;
                            for(WorksheetTimeOutByExecuteUserIdOutputVO worksheetVO : deviationWorksheetList){

                                // 在偏差工单第一条数据插入一行提示为偏差数据的提示
                                if(deviationSort == 1){
                                    // The deviation section also opens with a title row, "工时偏差工单",
                                    // that occupies one row index.
                                    personCellNum = 0;
                                    personRow = personSheet.createRow(personRowNum++);
                                    personRow.createCell(personCellNum++).setCellValue("工时偏差工单");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                    personRow.createCell(personCellNum++).setCellValue("-");
                                }

                                personRow = personSheet.createRow(personRowNum++);

                                // Same parity rule as the overdue rows: an even post-incremented
                                // counter means a tinted row.
                                if(personRowNum % 2 == 0){
                                    personCellNum = 0;
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getOrderNO());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getTitle());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getContent());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getPriority() == null ? 0.0 : worksheetVO.getPriority());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue((worksheetVO.getEstimateTime() == null ? 0.0 : new BigDecimal(((double)worksheetVO.getEstimateTime() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue((worksheetVO.getFinishActualTime() == null ? 0.0 :  new BigDecimal(((double)worksheetVO.getFinishActualTime() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getRequireCompletionTime());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyleDate);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getMasterWorksheetUserDetailId().equals("1") ? "是" : "否");
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyle2);
                                    deviationSort++;
                                }else{
                                    personCellNum = 0;
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getOrderNO());
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getTitle());
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getContent());
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getPriority() == null ? 0.0 : worksheetVO.getPriority());
                                    personRow.createCell(personCellNum++).setCellValue((worksheetVO.getEstimateTime() == null ? 0.0 :  new BigDecimal(((double)worksheetVO.getEstimateTime() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                                    personRow.createCell(personCellNum++).setCellValue((worksheetVO.getFinishActualTime() == null ? 0.0 : new BigDecimal( ((double)worksheetVO.getFinishActualTime() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getRequireCompletionTime());
                                    personRow.getCell(personCellNum-1).setCellStyle(cellStyleDate);
                                    personRow.createCell(personCellNum++).setCellValue(worksheetVO.getMasterWorksheetUserDetailId().equals("1") ? "是" : "否");
                                    deviationSort++;
                                }
                            }
                        }
                    }
                }


            // The whole workbook is serialized into memory and uploaded from a byte stream; no
            // local file is written.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            workbook.write(stream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());

            // The upload stores the bytes under relativePath and returns the file URL.
            String ossFileUrl = OssBootUtil.upload(inputStream, relativePath);

            // The update object has only the id and URL set; under MyBatis-Plus's default field
            // strategy null fields are left out of the update, so the saved name, path and type
            // stay.
            SysResource resource = new SysResource();
            resource.setResourceId(resourceId);
            resource.setUrl(ossFileUrl);
            resourceService.updateById(resource);
        }catch (Exception e){
            // Exceptions are rethrown unchanged, so exportPeData reports the failure and logs it.
            throw e;
        }
    }



    /**
     * 为人员工效定时给每个项目的每个人存储一份当月的人员工效
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void timingAddPersonnerlEfficacy(String currentMonth) {
        // Rebuilds the stored snapshot for one month across all projects; past-month queries read
        // this snapshot, while the current month is computed live.
        log.info("开始存储{}月的人员工效",currentMonth);
        try{
            // Only projects whose delFlag equals DEL_FLAG_0 get new rows.
            List<SysProject> projectList =  sysProjectMapper.selectList(new LambdaQueryWrapper<SysProject>()
            .eq(SysProject::getDelFlag,CommonConstant.DEL_FLAG_0));

            // 存入之前，进行一次清空当月的人员工效数据
            personnelEfficacyMapper.delete(
                    new LambdaQueryWrapper<PersonnelEfficacy>()
            .eq(PersonnelEfficacy::getWorksheetDate,currentMonth));

            // The delete above removes that month's rows for every project, including deleted
            // ones, so projects outside projectList lose that month's snapshot.
            for(SysProject sysProject : projectList){

                // 获取具体每个项目的每个人员工效
                List<PersonnelEfficacy> peList = personnelEfficacyMapper.selectPEList(currentMonth,sysProject.getProjectId());
                // Each computed row is stamped with the month and the project id before insert,
                // which is how the list query and the month filter later find it.
                for(PersonnelEfficacy personnelEfficacy : peList){
                    personnelEfficacy.setWorksheetDate(currentMonth);
                    personnelEfficacy.setProjectId(sysProject.getProjectId());
                    personnelEfficacyMapper.insert(personnelEfficacy);
                }
                // This runs once per project, so the success message repeats for each project.
                log.info("成功存储{}月的人员工效",currentMonth);
            }
        }catch (Exception e){
            // Errors are logged and rethrown, so the month's delete and inserts are rolled back
            // together and the caller sees the failure.
            log.error("存储{}月的人员工效异常，请重新操作", currentMonth);
            throw new RuntimeException(e);
        }
    }



    /**
     * 将PersonnelEfficacy转化为PersonnelEfficacyOutputVO
     * 工时转化为小时
     */
    private List<PersonnelEfficacyOutputVO> beanCopy(List<PersonnelEfficacy> efficacyList){
        // Each output field holding seconds is turned into hours at one decimal, rounded half up,
        // and nulls become 0.0; for example, 1800 seconds gives 0.5.
        List<PersonnelEfficacyOutputVO> result = new ArrayList<>();
        try{
            for (PersonnelEfficacy temp : efficacyList) {
                PersonnelEfficacyOutputVO outputVO = new PersonnelEfficacyOutputVO();
                // copyProperties first copies the properties whose names and types match; the hour
                // fields set below then overwrite whatever was copied.
                BeanUtils.copyProperties(temp, outputVO);
                // 将秒转化为小时
                outputVO.setTotalPredictManHour((temp.getTotalPredictManHour() == null ? 0.0 : new BigDecimal(((double)temp.getTotalPredictManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setTotalActualManHour((temp.getTotalActualManHour() == null ? 0.0 : new BigDecimal(((double)temp.getTotalActualManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setMaintainPredictManHour((temp.getMaintainPredictManHour() == null ? 0.0 : new BigDecimal(((double)temp.getMaintainPredictManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setMaintainActualManHour((temp.getMaintainActualManHour() == null ? 0.0 : new BigDecimal(((double)temp.getMaintainActualManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setDailyPredictManHour((temp.getDailyPredictManHour() == null ? 0.0 : new BigDecimal(((double)temp.getDailyPredictManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setDailyActualManHour((temp.getDailyActualManHour() == null ? 0.0 : new BigDecimal(((double)temp.getDailyActualManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setPreventPredictManHour((temp.getPreventPredictManHour() == null ? 0.0 : new BigDecimal( ((double)temp.getPreventPredictManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setPreventActualManHour((temp.getPreventActualManHour() == null ? 0.0 : new BigDecimal( ((double)temp.getPreventActualManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setSafetyPredictManHour((temp.getSafetyPredictManHour() == null ? 0.0 : new BigDecimal( ((double)temp.getSafetyPredictManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setSafetyActualManHour((temp.getSafetyActualManHour() == null ? 0.0 : new BigDecimal( ((double)temp.getSafetyActualManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setConstructionPredictManHour((temp.getConstructionPredictManHour() == null ? 0.0 : new BigDecimal(((double) temp.getConstructionPredictManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setContructionActualManHour((temp.getContructionActualManHour() == null ? 0.0 : new BigDecimal(((double) temp.getContructionActualManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setEnergyPredictManHour((temp.getEnergyPredictManHour() == null ? 0.0 : new BigDecimal( ((double)temp.getEnergyPredictManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setEnergyActualManHour((temp.getEnergyActualManHour() == null ? 0.0 : new BigDecimal( ((double)temp.getEnergyActualManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setDeviationWorksheetCount((temp.getDeviationWorksheetCount() == null ? 0.0 : new BigDecimal( ((double)temp.getDeviationWorksheetCount() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                outputVO.setValidManHour((temp.getValidManHour() == null ? 0.0 : new BigDecimal( ((double)temp.getValidManHour() / 3600)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));

                // The output keeps the input order, so a sorted input stays sorted.
                result.add(outputVO);
            }
        }catch (BeansException e){
            // If a copy fails, the rows converted so far are returned and the rest are dropped.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 调用PersonnelEfficacymapper中的查询方法
     */
    public List<PersonnelEfficacy> getPEListByBeginDate(String beginDate){
        // Runs the live monthly aggregation for the login user's project; the current-month paths
        // use it on a cache miss.
        List<PersonnelEfficacy> result = new ArrayList<>();
        try{
            String projectId = this.getLoginUser().getProjectId();
            result = personnelEfficacyMapper.selectPEList(beginDate,projectId);

        }catch(Exception e) {
            // Failures are wrapped as unchecked exceptions and propagate to the calling query
            // method.
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * 获取登录用户
     */
    public LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            // Reads the Shiro principal and casts it to LoginUser; with no principal the result is
            // null.
            sysUser =
                    (SecurityUtils.getSubject().getPrincipal() != null) ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            // Any error while reading the subject also gives null, so callers that use
            // getProjectId() fail inside their own try blocks.
            sysUser = null;
        }

        return sysUser;
    }
}
