/*
 * Assembles worksheet data for callers and delivers worksheet notifications. The async builders
 * fill a mobile worksheet view or a single detail with helpers, library templates, resources, flow
 * history, meter readings and operate times, each through its own queries. Each builder returns an
 * already-completed future so callers can start many and join them. The Excel export writes one
 * sheet per worksheet type, uploads the workbook to OSS and stores the URL on a resource record
 * the caller created beforehand. The notification methods insert one WorksheetMessage row per
 * recipient and then push it through the Aliyun mobile push client, where push errors are logged
 * rather than thrown.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.exceptions.ServerException;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.push.model.v20160801.PushRequest;
import com.aliyuncs.push.model.v20160801.PushResponse;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.CommonUtils;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.common.util.oss.OssBootUtil;
import com.syrorex.poms.modules.system.entity.SysConfig;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.mapper.SysConfigMapper;
import com.syrorex.poms.modules.system.mapper.SysUserMapper;
import com.syrorex.poms.modules.system.mapper.SysUserSkillMapper;
import com.syrorex.poms.modules.system.service.ISysBaseAPI;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.system.vo.ResourceVO;
import com.syrorex.poms.modules.system.vo.UserVO;
import com.syrorex.poms.modules.tools.vo.MessageVO;
import com.syrorex.poms.modules.worksheet.entity.Worksheet;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetDetailMeter;
import com.syrorex.poms.modules.worksheet.entity.WorksheetFlow;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibrary;
import com.syrorex.poms.modules.worksheet.entity.WorksheetLibraryDetail;
import com.syrorex.poms.modules.worksheet.entity.WorksheetMessage;
import com.syrorex.poms.modules.worksheet.entity.WorksheetOperateTime;
import com.syrorex.poms.modules.worksheet.entity.WorksheetUserDetail;
import com.syrorex.poms.modules.worksheet.enums.WorksheetTypeEnum;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetDetailMeterMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetMessageMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetUserDetailMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailMeterService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetDetailService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetFlowService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryDetailService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetLibraryService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetOperateTimeService;
import com.syrorex.poms.modules.worksheet.service.IWorksheetSyncService;
import com.syrorex.poms.modules.worksheet.vo.WorksheetDetailMeterVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelSearchVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetExcelVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetFlowVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetLibraryDetailVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetLibraryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetMobileVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetOperateTimeVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjQueryVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetPlanTjVO;
import com.syrorex.poms.modules.worksheet.vo.WorksheetUserDetailVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jeecgframework.poi.excel.annotation.Excel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * A stateless Spring service apart from injected collaborators and push settings read from
 * configuration, so one instance can serve concurrent async calls.
 */
@Service
public class WorksheetSyncServiceImpl implements IWorksheetSyncService {

    private static final Logger log = LoggerFactory.getLogger(WorksheetSyncServiceImpl.class);

    @Resource
    private WorksheetMapper worksheetMapper;

    @Resource
    private IWorksheetDetailService worksheetDetailService;

    @Resource
    private WorksheetUserDetailMapper worksheetUserDetailMapper;

    @Resource
    private IWorksheetLibraryService worksheetLibraryService;

    @Resource
    private IWorksheetLibraryDetailService worksheetLibraryDetailService;

    @Resource
    private IWorksheetDetailMeterService worksheetDetailMeterService;

    @Resource
    private IWorksheetOperateTimeService operateTimeService;

    @Resource
    private ISysResourceService resourceService;

    @Resource
    private IWorksheetFlowService worksheetFlowService;

    @Resource
    private WorksheetMessageMapper worksheetMessageMapper;

    @Resource
    private WorksheetDetailMeterMapper worksheetDetailMeterMapper;

    @Resource
    private ISysBaseAPI sysBaseAPI;

    @Resource
    private SysUserMapper userMapper;

    @Resource
    private SysUserSkillMapper userSkillMapper;

    @Resource
    private SysConfigMapper configMapper;

    /**
     * The Android app key is the default target application for every push; messagePush swaps it
     * for the iOS key per user.
     */
    @Value("${messagePush.android.appKey}")
    private Long androidAppKey;

    @Value("${messagePush.ios.appKey}")
    private Long iosAppKey;

    /**
     * Together with the secret and region these build a fresh Aliyun profile on every push call.
     */
    @Value("${messagePush.accessKeyId}")
    private String accessKeyId;

    @Value("${messagePush.secret}")
    private String secret;

    @Value("${messagePush.regionId}")
    private String regionId;

    @Value("${messagePush.endpoint}")
    private String endpoint;

    /**
     * Read only in messagePush, which looks up the user's login device type in the Redis hash.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Runs on the commonServiceExecutor pool and fills the given view in place, returning the same
     * object. Helpers, library, resources and flows are set before the detail check, so a
     * worksheet with no details still carries them. Operate times are only attached when at least
     * one detail exists. Both worksheetId and worksheetUserDetailId must be set on the input.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<WorksheetMobileVO> rebuildSyncWorkSheetDetail(WorksheetMobileVO worksheetMobileVO){

        // Helpers are user-detail rows whose master id is this view's user-detail id.
        List<WorksheetUserDetailVO> worksheetHelperDetailList = queryHelperDetailList(worksheetMobileVO.getWorksheetUserDetailId());
        worksheetMobileVO.setWorksheetHelperDetailVOList(worksheetHelperDetailList);
        //工单库
        buildWorksheetLibrary(worksheetMobileVO);

        //根据工单Id查询资源
        List<SysResource> resourceList = resourceService.lambdaQuery()
                .eq(SysResource::getReferId, worksheetMobileVO.getWorksheetId())
                .eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        // These are resources hung directly on the worksheet id, separate from the per-detail and
        // per-flow resources loaded later.
        List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
        worksheetMobileVO.setResourceList(resourceVOList);

        //流程相关信息
        List<WorksheetFlowVO> worksheetFlowVOList = getWorksheetFlowVOS(worksheetMobileVO);
        worksheetMobileVO.setWorksheetFlowVOList(worksheetFlowVOList);

        // main detail
        List<WorksheetDetail> worksheetDetailList = worksheetDetailService.lambdaQuery()
                .eq(WorksheetDetail::getWorksheetUserDetailId, worksheetMobileVO.getWorksheetUserDetailId())
                .eq(WorksheetDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
        // Returning here leaves the detail list and the operate times unset on the view.
        if (worksheetDetailList.size() == 0) {
            return CompletableFuture.completedFuture(worksheetMobileVO);
        }
        List<WorksheetDetailVO> worksheetDetailVOList = oConvertUtils
                .entityListToModelList(worksheetDetailList, WorksheetDetailVO.class);

        // The worksheet type is passed down because meter rows are only loaded when it equals
        // "15".
        rebuildWorksheetDetailList(worksheetMobileVO.getType(), worksheetDetailVOList);
        worksheetMobileVO.setWorksheetDetailVOList(worksheetDetailVOList);

        // Unlike the other queries here, this one has no delete-flag filter and no ordering.
        List<WorksheetOperateTime> operateTimeList = operateTimeService.lambdaQuery()
                .eq(WorksheetOperateTime::getWorksheetUserDetailId, worksheetMobileVO.getWorksheetUserDetailId()).list();
        List<WorksheetOperateTimeVO> worksheetOperateTimeVOList = oConvertUtils.entityListToModelList(operateTimeList, WorksheetOperateTimeVO.class);
        worksheetMobileVO.setWorksheetOperateTimeVOList(worksheetOperateTimeVOList);
        return CompletableFuture.completedFuture(worksheetMobileVO);
    }

    /**
     * Keeps only rows that are not deleted and whose reassignment status equals
     * REASSIGNMENT_STATUS_0.
     */
    private List<WorksheetUserDetailVO> queryHelperDetailList(String masterWorksheetUserDetailId) {
        QueryWrapper<WorksheetUserDetail> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(WorksheetUserDetail::getMasterWorksheetUserDetailId, masterWorksheetUserDetailId)
                .eq(WorksheetUserDetail::getReassignmentStatus, CommonConstant.REASSIGNMENT_STATUS_0)
                .eq(WorksheetUserDetail::getDelFlag, CommonConstant.DEL_FLAG_0);
        List<WorksheetUserDetail> worksheetUserDetails = worksheetUserDetailMapper.selectList(queryWrapper);
        List<WorksheetUserDetailVO> worksheetUserDetailVOS = oConvertUtils.entityListToModelList(worksheetUserDetails, WorksheetUserDetailVO.class);
        return worksheetUserDetailVOS;
    }

    /**
     * Builds the flow timeline oldest first, because the query orders by creation time ascending.
     * Each flow step triggers one extra resource query, so the query count grows with the number
     * of steps.
     */
    private List<WorksheetFlowVO> getWorksheetFlowVOS(WorksheetMobileVO worksheetVO) {
        List<WorksheetFlow> worksheetFlowList = worksheetFlowService.lambdaQuery()
                .eq(WorksheetFlow::getWorksheetId, worksheetVO.getWorksheetId())
                .eq(WorksheetFlow::getDelFlag, CommonConstant.DEL_FLAG_0)
                .orderByAsc(WorksheetFlow::getCreateTime).list();
        List<WorksheetFlowVO> worksheetFlowVOList = new ArrayList<>();
        for (WorksheetFlow worksheetFlow : worksheetFlowList) {
            WorksheetFlowVO worksheetFlowVO = new WorksheetFlowVO();
            worksheetFlowVO.setFlowType(worksheetFlow.getFlowType());
            worksheetFlowVO.setOperateUserName(worksheetFlow.getOperateUserName());
            // The step's operate time is its row creation time; no separate timestamp column is
            // read.
            worksheetFlowVO.setOperateTime(worksheetFlow.getCreateTime());
            List<SysResource> flowResourceList = resourceService.lambdaQuery()
                    .eq(SysResource::getReferId, worksheetFlow.getWorksheetFlowId())
                    .eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0).list();
            List<ResourceVO> resourceVOS = oConvertUtils.entityListToModelList(flowResourceList, ResourceVO.class);
            worksheetFlowVO.setResourceList(resourceVOS);
            worksheetFlowVOList.add(worksheetFlowVO);
        }
        return worksheetFlowVOList;
    }

    /**
     * Runs asynchronously and returns nothing, so the caller only learns of completion through the
     * resource record. Its URL is filled in at the end. Exceptions thrown here, including
     * IOException from writing or uploading, do not reach the caller, and the resource URL then
     * stays as it was.
     */
    @Override
    @Async("commonServiceExecutor")
    public void worksheetExportXls(WorksheetExcelSearchVO worksheetSearchVO, String projectId,
                                   String relativePath, String resourceId) throws IOException {
        Map<String, String> fieldTypeMap = new HashMap<>();
        // fieldTypeMap goes in empty and is later read by createSheetData to choose numeric cell
        // types, so this call is relied on to fill it alongside the returned column annotations.
        Map<String,  Excel> fieldsMap = CommonUtils.getDeclaredFieldsInfo(WorksheetExcelVO.class, fieldTypeMap);
        // Header and data loops both index columns by this array, which keeps each value under its
        // own heading; the column order is the key order of fieldsMap.
        String[] fields = fieldsMap.keySet().toArray(new String[fieldsMap.keySet().size()]);
        // Keys of this map are a dictionary code followed directly by the raw value, which is how
        // createSheetData looks up display text.
        Map<String, String> dictMap = sysBaseAPI.buildDictMap(fieldsMap);

        XSSFWorkbook workbook = new XSSFWorkbook();
        // One header style is created once and shared by every sheet: solid royal blue fill with a
        // white font.
        XSSFCellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setFillForegroundColor(IndexedColors.ROYAL_BLUE.getIndex());
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        XSSFFont xssfFont = workbook.createFont();
        xssfFont.setColor(IndexedColors.WHITE.getIndex());
        cellStyle.setFont(xssfFont);

        List<String> worksheetTypes = new LinkedList<>();
        // A blank type exports every type in WORKSHEET_TYPE_ARR, one sheet each; a given type
        // yields at most one sheet.
        if (StringUtils.isBlank(worksheetSearchVO.getType())) {
            worksheetTypes = Arrays.asList(WorksheetTypeEnum.Constant.WORKSHEET_TYPE_ARR);
        } else {
            worksheetTypes.add(worksheetSearchVO.getType());
        }

        for (String worksheetType : worksheetTypes) {
            // createSheetData overwrites the search object's type on each pass, so after the loop
            // it holds the last type processed.
            createSheetData(worksheetType, worksheetSearchVO, projectId, fieldTypeMap, fieldsMap, fields, dictMap, workbook, cellStyle);
        }
        // The whole workbook is held in memory, first in the output buffer and again as the byte
        // array fed to the upload.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        workbook.write(stream);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());
        String ossFileUrl = OssBootUtil.upload(inputStream, relativePath);

        // Only the id and URL are set, so with MyBatis-Plus's default not-null update strategy the
        // other columns of the resource row keep their values.
        SysResource resource = new SysResource();
        resource.setResourceId(resourceId);
        resource.setUrl(ossFileUrl);
        resourceService.updateById(resource);
    }


    /**
     * Runs synchronously on the caller's thread. For each user detail it resolves recipients and
     * then, for each recipient, saves a message row before pushing. An exception anywhere in the
     * loop stops the remaining recipients; rows already inserted stay.
     */
    @Override
    public void sendWorksheetMsg(Worksheet worksheet, List<WorksheetUserDetail> worksheetUserDetailList, LoginUser loginUser) {
        // A worksheet without a project id is reloaded by its id so the project can be used for
        // recipient lookup and for the message rows.
        if (worksheet == null || StringUtils.isBlank(worksheet.getProjectId())) {
            worksheet = worksheetMapper.selectById(worksheet.getWorksheetId());
        }
        try {
            // 批量推送
            for (WorksheetUserDetail worksheetUserDetail : worksheetUserDetailList) {
                // The same project id scopes the recipient queries and is stored on each message
                // row.
                String projectId = worksheet.getProjectId();
                List<UserVO> userList = getMsgUserList(worksheet.getFinishStatus(), projectId, worksheetUserDetail);
                // A null list means no rule matched in getMsgUserList, so that user detail
                // produces no messages.
                if (userList == null) {
                    continue;
                }
                // 推送消息到接收人
                for (UserVO userVO : userList) {
                    String userId = userVO.getUserId();
                    // 保存站内信记录
                    WorksheetMessage worksheetMessage = new WorksheetMessage();
                    worksheetMessage.setProjectId(projectId);
                    worksheetMessage.setUserId(userId);
                    worksheetMessage.setWorksheetUserDetailId(worksheetUserDetail.getWorksheetUserDetailId());
                    worksheetMessage.setTitle(worksheet.getTitle());
                    worksheetMessage.setType(worksheet.getType());
                    worksheetMessage.setContent(worksheet.getContent());
                    // System-triggered sends with no logged-in user store an empty sender rather
                    // than null.
                    worksheetMessage.setSendBy(loginUser != null ? loginUser.getUsername() : "");
                    worksheetMessage.setReadFlag(CommonConstant.YES_OR_NO_N);
                    worksheetMessageMapper.insert(worksheetMessage);

                    String title = "";
                    // For type "16" the worksheet content becomes the push title; every other type
                    // uses the worksheet title.
                    if (StringUtils.equals(worksheet.getType(), "16")) {
                        title = worksheet.getContent();
                    } else {
                        title = worksheet.getTitle();
                    }

                    // NON_NULL inclusion drops unset fields, so the pushed JSON carries only the
                    // message fields that have values.
                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                    // Serialization happens after the insert, so any key the insert assigns to the
                    // entity is part of the payload.
                    String worksheetMessageJson = objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(worksheetMessage);

                    MessageVO messageVO = new MessageVO(userId, title, worksheetMessageJson);
                    messagePush(messageVO);

                }
            }
        } catch (Exception e) {
            log.error("工单推送异常：", e);
        }
    }

    /**
     * Pushes straight to each helper's execute user id, with no skill or role lookup. Project and
     * sender both come from loginUser, so it must be non-null. The payload is serialized with
     * fastjson here, not Jackson as in sendWorksheetMsg.
     */
    @Override
    public void sendWorksheetMsgForHelper(String worksheetId, List<WorksheetUserDetail> addHelperVOList, LoginUser loginUser) {
        Worksheet worksheet = worksheetMapper.selectById(worksheetId);
        try {
            //批量推送
            for (WorksheetUserDetail helper : addHelperVOList) {
                String userId = helper.getExecuteUserId();
                //保存站内信记录
                WorksheetMessage worksheetMessage = new WorksheetMessage();
                worksheetMessage.setProjectId(loginUser.getProjectId());
                worksheetMessage.setUserId(userId);
                worksheetMessage.setWorksheetUserDetailId(helper.getWorksheetUserDetailId());
                worksheetMessage.setTitle(worksheet.getTitle());
                worksheetMessage.setType(worksheet.getType());
                worksheetMessage.setContent(worksheet.getContent());
                worksheetMessage.setSendBy(loginUser.getUsername());
                worksheetMessage.setReadFlag(CommonConstant.YES_OR_NO_N);
                worksheetMessageMapper.insert(worksheetMessage);

                String title = "";
                // Same title rule as sendWorksheetMsg: type "16" uses the content as title.
                if (StringUtils.equals(worksheet.getType(), "16")) {
                    title = worksheet.getContent();
                } else {
                    title = worksheet.getTitle();
                }
                MessageVO messageVO = new MessageVO(userId, title, JSON.toJSONString(worksheetMessage));
                messagePush(messageVO);
            }
        } catch (Exception e) {
            log.error("工单推送异常：", e);
        }
    }

    /**
     * Completes one detail on the async pool: attaches the prefetched library detail list,
     * rewrites imported image URLs, then loads meters. The map is keyed by worksheet detail id,
     * and a detail without a library view is left untouched by that step.
     */
    @Override
    @Async("commonServiceExecutor")
    public CompletableFuture<WorksheetDetailVO> rebuildWorksheetDetailSubInfo(WorksheetDetailVO worksheetDetailVO, Map<String, List<WorksheetLibraryDetailVO>> worksheetLibraryDetailVOListMap,
                                                                              String type, String finishStatus) {
        if (worksheetLibraryDetailVOListMap != null && worksheetDetailVO.getWorksheetLibraryVO() != null) {
            // A detail id missing from the map sets the library's detail list to null.
            worksheetDetailVO.getWorksheetLibraryVO().setWorksheetLibraryDetailVOList(worksheetLibraryDetailVOListMap.get(worksheetDetailVO.getWorksheetDetailId()));
        }
        // Only details whose importBy is "import_worksheet" get the prefix. For example, urls
        // "a.jpg,b.jpg" with prefix P become "Pa.jpg,Pb.jpg". Calling this twice on the same view
        // would prefix the URLs again.
        if (StringUtils.equals(worksheetDetailVO.getImportBy(), "import_worksheet") && StringUtils.isNotBlank(worksheetDetailVO.getUrls())) {
            String oldUrlPrefix = sysBaseAPI.getOldUrlPrefix();
            String[] urls = worksheetDetailVO.getUrls().split(",");
            String[] newUrlArr = new String[urls.length];
            for (int i = 0; i < urls.length; i++) {
                newUrlArr[i] = oldUrlPrefix + urls[i];
            }
            String newUrls = StringUtils.join(newUrlArr, ",");
            worksheetDetailVO.setUrls(newUrls);
        }
        buildWorksheetDetailMeterList(worksheetDetailVO, type, finishStatus);
        return CompletableFuture.completedFuture(worksheetDetailVO);
    }

    /**
     * Not marked async, so the count is computed on the caller's thread and the returned future is
     * already complete.
     */
    @Override
    public CompletableFuture<WorksheetPlanTjVO> rebuildSyncPlanStatisticsDetail(WorksheetPlanTjVO plan, WorksheetPlanTjQueryVO planTjQuery) {
        // The plan total is the number of worksheets the plan's cron yields between the query's
        // start and end dates.
        Integer count = CommonUtils.calcWorksheetCount(plan.getPlanCron(), planTjQuery.getStartDate(), planTjQuery.getEndDate());
        plan.setPlanTotal(count);
        return CompletableFuture.completedFuture(plan);
    }

    /**
     * Meters apply only to type "15". For most finish statuses, each meter is enriched with the
     * last reading taken on a different worksheet for the same sub number.
     */
    private void buildWorksheetDetailMeterList(WorksheetDetailVO worksheetDetailVO, String type, String finishStatus) {
        if (!StringUtils.equals(type, "15")) {
            return;
        }
        List<WorksheetDetailMeter> meterList = worksheetDetailMeterService.lambdaQuery().eq(WorksheetDetailMeter::getWorksheetDetailId, worksheetDetailVO.getWorksheetDetailId()).list();
        if (meterList == null || meterList.size() == 0) {
            return;
        }
        List<WorksheetDetailMeterVO> meterVOS = oConvertUtils.entityListToModelList(meterList, WorksheetDetailMeterVO.class);
        // 以下状态不带出上次的抄表数据
        if (",320,410,420,430,600,".contains("," + finishStatus + ",")) {
            worksheetDetailVO.setWorksheetDetailMeterVOList(meterVOS);
            return;
        }
        for (WorksheetDetailMeter meterVOPlaceholder : new ArrayList<WorksheetDetailMeter>(0)) {
        }
        // One lookup per meter, keyed by the meter's sub number.
        for (WorksheetDetailMeterVO meterVO : meterVOS) {
            WorksheetDetailMeter lastMeterData = worksheetDetailMeterMapper.getLastWorksheetDetailMeterData(meterVO.getSubNo());
            // 如果找到了上次执行工单，并且不是当前工单，就带出来
            if (lastMeterData == null || StringUtils.equals(lastMeterData.getWorksheetId(), worksheetDetailVO.getWorksheetId())) {
                continue;
            }
            meterVO.setLastWriteTime(lastMeterData.getWriteTime());
            meterVO.setLastAmount(lastMeterData.getMeterAmount());
        }
        worksheetDetailVO.setWorksheetDetailMeterVOList(meterVOS);
    }

    /**
     * 消息推送接受人
     */
    private List<UserVO> getMsgUserList(String finishStatus, String projectId, WorksheetUserDetail worksheetUserDetail) {
        // Recipients are chosen by precedence: the assigned executor first, then users with the
        // required skill in the project, then role-based lists for finish status "100" or "320";
        // anything else returns null.
        String skillId = worksheetUserDetail.getSkillId();
        // An assigned executor wins outright; the returned view carries only the user id, which is
        // all the caller reads.
        if (StringUtils.isNotBlank(worksheetUserDetail.getExecuteUserId())) {
            List<UserVO> userVOList = new ArrayList<>();
            userVOList.add(new UserVO(worksheetUserDetail.getExecuteUserId()));
            return userVOList;
        }
        // 如果指定技能类型不为空,那么向拥有指定技能的员工推送消息
        if (StringUtils.isNotBlank(skillId)) {
            return userSkillMapper.queryUserListBySkill(skillId, projectId);
        }
        // Status "100" notifies the roles listed under "preAssigin" in the "pushMsg" config
        // record; a missing record means no recipients.
        if (StringUtils.equals("100", finishStatus)) {
            SysConfig config = configMapper.selectOne(new QueryWrapper<SysConfig>().lambda().eq(SysConfig::getDelFlag, CommonConstant.DEL_FLAG_0).eq(SysConfig::getSysCode, "pushMsg"));
            if (config == null) {
                return null;
            }
            // The config value is parsed as a JSON object and the role id string is passed to the
            // user query as-is.
            JSONObject configValue = JSON.parseObject(config.getValue().toString());
            String roleIds = configValue.getString("preAssigin");
            return userMapper.queryUserByProjectRoleList(projectId, roleIds);
        }
        // Status "320" reads the same config record but takes the "mustCheck" roles instead.
        if (StringUtils.equals("320", finishStatus)) {
            SysConfig config = configMapper.selectOne(new QueryWrapper<SysConfig>().lambda().eq(SysConfig::getDelFlag, CommonConstant.DEL_FLAG_0).eq(SysConfig::getSysCode, "pushMsg"));
            if (config == null) {
                return null;
            }
            JSONObject configValue = JSON.parseObject(config.getValue().toString());
            String roleIds = configValue.getString("mustCheck");
            return userMapper.queryUserByProjectRoleList(projectId, roleIds);
        }
        // Null rather than an empty list, which the caller treats as skip.
        return null;
    }

    /**
     * Adds one sheet for a single worksheet type to the shared workbook. Row 0 holds styled
     * headers and each record follows on its own row.
     */
    private void createSheetData(String worksheetType, WorksheetExcelSearchVO worksheetSearchVO, String projectId,
                                 Map<String, String> fieldTypeMap, Map<String,  Excel> fieldsMap, String[] fields,
                                 Map<String, String> dictMap, XSSFWorkbook workbook, XSSFCellStyle cellStyle) {
        String sheetName = WorksheetTypeEnum.getTextByType(worksheetType);
        // Types with no display text produce no sheet and no query.
        if (sheetName == null) {
            return;
        }
        // The shared search object is narrowed to this type before querying.
        worksheetSearchVO.setType(worksheetType);
        Integer pageNo = 1;
        Integer pageSize = -1;  // 不分页
        // A negative size tells MyBatis-Plus not to limit results, and false skips the count
        // query, so every matching row is fetched in one go.
        Page<WorksheetExcelVO> page = new Page<>(pageNo, pageSize, false);
        IPage<WorksheetExcelVO> worksheetExcelVOIPage = worksheetMapper.queryExcelPageList(page, worksheetSearchVO, projectId);
        List<WorksheetExcelVO> worksheetExcelVOS = worksheetExcelVOIPage.getRecords();
        // 创建表
        XSSFSheet sheet = workbook.createSheet(sheetName);
        // 创建头
        XSSFRow row = sheet.createRow(0);
        // Column width is in POI's units of 1/256 of a character. For example, an annotation width
        // of 20 gives 20 * 256 = 5120.
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Excel excel = fieldsMap.get(field);
            XSSFCell cell = row.createCell(i);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(excel.name());
            sheet.setColumnWidth(i, (short)excel.width() * 256);
        }
        // 添加数据
        for (int i = 0; i < worksheetExcelVOS.size(); i ++) {
            // Data starts at row 1 because row 0 is the header.
            WorksheetExcelVO worksheetExcelVO = worksheetExcelVOS.get(i);
            // The record is round-tripped through fastjson so cells can be read by field name; the
            // annotated field names must match the JSON property names.
            JSONObject  worksheetExcelJson = JSON.parseObject(JSON.toJSONString(worksheetExcelVO));
            XSSFRow nextrow = sheet.createRow(i + 1);
            for (int j = 0; j < fields.length; j++) {
                String field = fields[j];
                XSSFCell cell = nextrow.createCell(j);
                Excel excel = fieldsMap.get(field);
                String cellValue = worksheetExcelJson.getString(field);
                // Dictionary translation applies only when the value is non-blank and the column
                // declares a dicCode; blank values fall through to the type-based branches.
                if (StringUtils.isNotBlank(cellValue) && StringUtils.isNotBlank(excel.dicCode())) {
                    String dictCode = excel.dicCode();
                    // The internalType dictionary depends on the worksheet type. For example, a
                    // type "15" row with value "2" is looked up as "internalType_15" + "2".
                    if (StringUtils.equals(excel.dicCode(), "internalType")) {
                        dictCode = excel.dicCode() + "_" + worksheetExcelVO.getType();
                    }
                    String dictText = dictMap.get(dictCode + cellValue);
                    // An unmatched code keeps the raw value instead of leaving the cell empty.
                    cell.setCellValue(dictText == null ? cellValue : dictText);
                } else if (StringUtils.equals(fieldTypeMap.get(field), Integer.class.getName())) {
                    // fastjson's getIntValue and getLongValue return 0 for missing values, so
                    // empty numeric fields show as 0.
                    cell.setCellValue(worksheetExcelJson.getIntValue(field));
                } else if (StringUtils.equals(fieldTypeMap.get(field), Long.class.getName())) {
                    cell.setCellValue(worksheetExcelJson.getLongValue(field));
                } else if (StringUtils.equals(fieldTypeMap.get(field), BigDecimal.class.getName())) {
                    BigDecimal bigDecimalvalue = worksheetExcelJson.getBigDecimal(field);
                    // A null decimal is written as 0.
                    Double floatValue = bigDecimalvalue == null ? 0 : bigDecimalvalue.doubleValue();
                    cell.setCellValue(floatValue.doubleValue());
                } else {
                    // Everything else is written as text, including values of dictionary columns
                    // that were blank.
                    cell.setCellValue(cellValue);
                }
            }
        }
    }

    /**
     * Enriches each detail with its library, meters for type "15", and resources, issuing several
     * queries per detail. Unlike buildWorksheetDetailMeterList, the meters here get no
     * previous-reading data.
     */
    private void rebuildWorksheetDetailList(String type, List<WorksheetDetailVO> worksheetDetailVOList) {
        for (WorksheetDetailVO worksheetDetailVO : worksheetDetailVOList) {
            buildWorksheetDetailLibInfo(worksheetDetailVO);
            if (StringUtils.equals(type, "15")) {
                List<WorksheetDetailMeter> meterList = worksheetDetailMeterService.lambdaQuery().eq(WorksheetDetailMeter::getWorksheetDetailId, worksheetDetailVO.getWorksheetDetailId()).list();
                if (meterList != null) {
                    List<WorksheetDetailMeterVO> meterVOS = oConvertUtils.entityListToModelList(meterList, WorksheetDetailMeterVO.class);
                    worksheetDetailVO.setWorksheetDetailMeterVOList(meterVOS);
                }
            }
            //根据工单明细Id查询资源
            List<SysResource> resourceList = resourceService.lambdaQuery()
                    .eq(SysResource::getReferId, worksheetDetailVO.getWorksheetDetailId())
                    .eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0).list();
            List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
            worksheetDetailVO.setResourceList(resourceVOList);
        }
    }

    /**
     * Runs only when the view has a library id, yet the library is found by worksheet id. "limit
     * 1" picks a single row if several match. Its details are neither ordered nor given resources,
     * unlike buildWorksheetDetailLibInfo.
     */
    private void buildWorksheetLibrary(WorksheetMobileVO worksheetVO) {
        if (StringUtils.isNotBlank(worksheetVO.getLibraryId())) {
            WorksheetLibrary worksheetLibrary = worksheetLibraryService.lambdaQuery()
                    .eq(WorksheetLibrary::getWorksheetId, worksheetVO.getWorksheetId())
                    .eq(WorksheetLibrary::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .last("limit 1").one();
            if (worksheetLibrary == null) {
                return;
            }
            WorksheetLibraryVO worksheetLibraryVO = (WorksheetLibraryVO) oConvertUtils
                    .entityToModel(worksheetLibrary, WorksheetLibraryVO.class);

            List<WorksheetLibraryDetail> worksheetLibraryDetailList = worksheetLibraryDetailService.lambdaQuery()
                    .eq(WorksheetLibraryDetail::getWorksheetLibraryId, worksheetLibrary.getWorksheetLibraryId())
                    .eq(WorksheetLibraryDetail::getDelFlag, CommonConstant.DEL_FLAG_0).list();
            List<WorksheetLibraryDetailVO> worksheetLibraryDetailVOList = oConvertUtils
                    .entityListToModelList(worksheetLibraryDetailList, WorksheetLibraryDetailVO.class);

            worksheetLibraryVO.setWorksheetLibraryDetailVOList(worksheetLibraryDetailVOList);
            worksheetVO.setWorksheetLibraryVO(worksheetLibraryVO);
        }
    }

    /**
     * Looks up the library attached to one detail, orders its fields by uiAttributeOrder and loads
     * resources for each field, one query per field.
     */
    private void buildWorksheetDetailLibInfo(WorksheetDetailVO worksheetDetailVO) {
        if (StringUtils.isNotBlank(worksheetDetailVO.getLibraryId())) {
            WorksheetLibrary worksheetLibrary = worksheetLibraryService.lambdaQuery()
                    .eq(WorksheetLibrary::getWorksheetDetailId, worksheetDetailVO.getWorksheetDetailId())
                    .eq(WorksheetLibrary::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .last("limit 1").one();
            if (worksheetLibrary == null) {
                return;
            }
            WorksheetLibraryVO worksheetLibraryVO = (WorksheetLibraryVO) oConvertUtils
                    .entityToModel(worksheetLibrary, WorksheetLibraryVO.class);
            // The library view is attached before its fields are loaded, so an empty field list
            // still leaves the library on the detail, with no field list set.
            worksheetDetailVO.setWorksheetLibraryVO(worksheetLibraryVO);

            List<WorksheetLibraryDetail> worksheetLibraryDetailList = worksheetLibraryDetailService.lambdaQuery()
                    .eq(WorksheetLibraryDetail::getWorksheetLibraryId, worksheetLibrary.getWorksheetLibraryId())
                    .eq(WorksheetLibraryDetail::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .orderByAsc(WorksheetLibraryDetail::getUiAttributeOrder).list();
            if (worksheetLibraryDetailList == null || worksheetLibraryDetailList.size() == 0) {
                return;
            }
            List<WorksheetLibraryDetailVO> worksheetLibraryDetailVOList = oConvertUtils
                    .entityListToModelList(worksheetLibraryDetailList, WorksheetLibraryDetailVO.class);

            for (WorksheetLibraryDetailVO worksheetLibraryDetailVO : worksheetLibraryDetailVOList) {
                //根据工单库明细Id查询资源
                List<SysResource> resourceList = resourceService.lambdaQuery()
                        .eq(SysResource::getReferId, worksheetLibraryDetailVO.getWorksheetLibraryDetailId())
                        .eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0).list();
                List<ResourceVO> resourceVOList = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);

                worksheetLibraryDetailVO.setResourceList(resourceVOList);
            }

            worksheetLibraryVO.setWorksheetLibraryDetailVOList(worksheetLibraryDetailVOList);
        }
    }

    /**
     * 阿里云消息推送
     */
    private void messagePush(MessageVO messageVO) {
        // Builds a new profile and client on every call and shuts the client down in finally.
        // Pushes are aimed at the user's account, so they reach whichever devices are bound to
        // that user id.
        DefaultProfile profile = DefaultProfile.getProfile(
                regionId,
                accessKeyId,
                secret);

        IAcsClient client = new DefaultAcsClient(profile);
        PushRequest request = new PushRequest();

        request.setRegionId(regionId);
        request.setSysEndpoint(endpoint);
        request.setAppKey(androidAppKey);
        // The login_device_type hash holds one entry per user id. Only the value "ios" switches to
        // the iOS app key; a missing entry or any other value keeps the Android key.
        Object userDeviceType = redisUtil.hget("login_device_type", messageVO.getUserId());
        if (userDeviceType != null && StringUtils.equals(userDeviceType.toString(), "ios")) {
            request.setAppKey(iosAppKey);
        }
        // MESSAGE pushes deliver the title and body to the app rather than showing a system
        // notification, and ALL leaves device filtering to the chosen app key.
        request.setPushType("MESSAGE");
        request.setDeviceType("ALL");

        // 推送目标: DEVICE:推送给设备; ACCOUNT:推送给指定帐号; TAG:推送给自定义标签; ALL: 推送给全部
        request.setTarget("ACCOUNT");
        // 根据Target来设定，如Target=DEVICE, 则对应的值为 设备id1,设备id2. 多个值使用逗号分隔.(帐号与设备有一次最多100个的限制)
        request.setTargetValue(messageVO.getUserId());

        // 消息的标题
        request.setTitle(messageVO.getTitle() == null ? "无标题" : messageVO.getTitle());
        // 消息的内容
        request.setBody(messageVO.getContent());

        // 额外推送配置
        if (messageVO.getOtherBody() != null) {
            // 只覆盖 otherBody 中给出的属性，其余(appKey、目标、标题、内容)保持上面的值
            new BeanWrapperImpl(request).setPropertyValues(new MutablePropertyValues(messageVO.getOtherBody()), true);
        }

        // ServerException is a subclass of ClientException in the Aliyun SDK, so it must be caught
        // first. Either way the failure is only logged, so one failed push never aborts the
        // callers' loops.
        try {
            log.info("消息推送给用户：{}", messageVO.getUserId());
            PushResponse response = client.getAcsResponse(request);
            log.info("消息推送返回 =======》 {}", new Gson().toJson(response));
        } catch (ServerException e) {
            log.error("push message error", e);
        } catch (ClientException e) {
            log.error("ErrCode:" + e.getErrCode());
            log.error("ErrMsg:" + e.getErrMsg());
            log.error("RequestId:" + e.getRequestId());
        } finally {
            // Shutting down in finally releases the per-call client whether the push succeeded or
            // threw.
            client.shutdown();
        }
    }

}
