/*
 * Maintains the links between a worksheet plan and JSA library entries, stored as one
 * WorksheetPlanJsa row per library id under the plan's id. Saving inserts rows, updating deletes
 * every row of the plan and inserts the new list, and deleting removes the rows and then the plan
 * itself; each of these runs in one transaction and rethrows failures so it rolls back. Paging
 * reads rows for the logged-in user's project through the mapper and cleans their comma-joined id
 * and title fields with removeDuplicates and arrayToString. getLoginUser supplies the project id
 * and the updater name from the Shiro subject.
 */
package com.syrorex.poms.modules.worksheet.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlan;
import com.syrorex.poms.modules.worksheet.entity.WorksheetPlanJsa;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanJsaMapper;
import com.syrorex.poms.modules.worksheet.mapper.WorksheetPlanMapper;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanJsaService;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanAddInputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanPageOutputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanQueryInputVO;
import com.syrorex.poms.modules.worksheet.vo.JsaPlanUpdateInputVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.shiro.SecurityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("JsaPlanServiceImpl")
public class WorksheetPlanJsaServiceImpl extends ServiceImpl<WorksheetPlanJsaMapper, WorksheetPlanJsa> implements IWorksheetPlanJsaService {

    @Autowired
    private WorksheetPlanJsaMapper worksheetPlanJsaMapper;
    @Autowired
    private WorksheetPlanMapper worksheetPlanMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result saveJsaPlan(JsaPlanAddInputVO jsaPlanAddInputVO) {
        Result result = new Result();
        try {
            // jsa库 id
            List<String> jsaLibraryIdList =  jsaPlanAddInputVO.getJsaLibraryIds();
            // A null or empty id list inserts nothing yet still reports success; duplicate ids in
            // the list each become their own row.
            if(EmptyUtil.isNotEmptyList(jsaLibraryIdList)){
                // One entity object is reused for every insert; only the library id and the key
                // change between rows.
                WorksheetPlanJsa worksheetPlanJsa = new WorksheetPlanJsa();
                worksheetPlanJsa.setWorksheetPlanId(jsaPlanAddInputVO.getWorksheetPlanId());
                worksheetPlanJsa.setLibraryId(jsaLibraryIdList.get(0));
                worksheetPlanJsa.setDelFlag(0);
                worksheetPlanJsaMapper.insert(worksheetPlanJsa);
                if(jsaLibraryIdList.size() > 1){
                    for (int i = 1; i < jsaLibraryIdList.size(); i++) {
                        worksheetPlanJsa.setLibraryId(jsaLibraryIdList.get(i));
                        // The key is cleared so each later insert creates a new row instead of
                        // carrying the key of the row just inserted.
                        worksheetPlanJsa.setWorksheetPlanJsaId(null);
                        worksheetPlanJsaMapper.insert(worksheetPlanJsa);
                    }
                }
            }
            result.setResult("添加成功");
            result.setSuccess(true);
        } catch (Exception e) {
            result.setResult("添加失败");
            result.setSuccess(false);
            // Rethrowing lets the transaction roll back; the caller gets the exception, not the
            // failure result set just above.
            throw e;
        }

        return result;
    }

    @Override
    public Result<IPage<JsaPlanPageOutputVO>> selectJsaPageList(Page<WorksheetPlanJsa> page, JsaPlanQueryInputVO jsaPlanQueryInputVO) {
        Result<IPage<JsaPlanPageOutputVO>> result = new Result<>();
        IPage<JsaPlanPageOutputVO> jsaPlanPageIPage = new Page<>();
        try {
            // getLoginUser returns null when no one is logged in, so the NullPointerException that
            // follows falls to the catch below and yields the error result.
            IPage<WorksheetPlanJsa> jsaPlanIPage = worksheetPlanJsaMapper.queryJsaPageList(page,getLoginUser().getProjectId(),jsaPlanQueryInputVO.getKeyword());
            //转化输出数据加以去重
            List<JsaPlanPageOutputVO> jsaPlanPageList = new ArrayList<>();
            for(WorksheetPlanJsa worksheetPlanJsa : jsaPlanIPage.getRecords()){
                JsaPlanPageOutputVO jsaPlanPageOutputVO = new JsaPlanPageOutputVO();
                BeanUtils.copyProperties(worksheetPlanJsa,jsaPlanPageOutputVO);
                String libraryId = jsaPlanPageOutputVO.getLibraryId();
                String referLibraryTitle = jsaPlanPageOutputVO.getReferLibraryTitle();
                // Each record's library ids and titles arrive as comma-joined strings; splitting,
                // deduplicating in first-seen order and rejoining turns "a,b,a" into "a,b". A null
                // field throws here and is caught below.
                Object[] libraryIDS = removeDuplicates(libraryId.split(","));
                Object[] referLibraryTitleS = removeDuplicates(referLibraryTitle.split(","));
                jsaPlanPageOutputVO.setLibraryId((String) arrayToString(libraryIDS));
                jsaPlanPageOutputVO.setReferLibraryTitle((String) arrayToString(referLibraryTitleS));
                jsaPlanPageList.add(jsaPlanPageOutputVO);
            }
            jsaPlanPageIPage.setRecords(jsaPlanPageList);
            // The total comes from the mapper's count, while size and current echo the requested
            // page.
            jsaPlanPageIPage.setTotal(jsaPlanIPage.getTotal());
            jsaPlanPageIPage.setSize(page.getSize());
            jsaPlanPageIPage.setCurrent(page.getCurrent());
            result.setResult(jsaPlanPageIPage);
            result.setSuccess(true);
        } catch (Exception e) {
            result.error500("查询失败，请重新操作");
            // Unlike the write methods, failures here are logged and returned as a 500 result
            // instead of rethrown.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result updateJsaPlan(JsaPlanUpdateInputVO jsaPlanUpdateInputVO) {

        Result result = new Result<>();
        try {
            // All existing rows for the plan are removed first, so the new list fully replaces the
            // old one; an empty or null list leaves the plan with no JSA rows.
            worksheetPlanJsaMapper.delete(new LambdaQueryWrapper<WorksheetPlanJsa>()
                    .eq(WorksheetPlanJsa::getWorksheetPlanId, jsaPlanUpdateInputVO.getWorksheetPlanId()));

            //对  jsa 库id进行处理
            List<String> libraryIdList = jsaPlanUpdateInputVO.getJsaLibraryIds();
            if (EmptyUtil.isNotEmptyList(libraryIdList)) {
                WorksheetPlanJsa worksheetPlanJsa = new WorksheetPlanJsa();
                worksheetPlanJsa.setWorksheetPlanId(jsaPlanUpdateInputVO.getWorksheetPlanId());
                worksheetPlanJsa.setLibraryId(libraryIdList.get(0));
                worksheetPlanJsa.setDelFlag(0);
                // Unlike saveJsaPlan, rows written here record the current user and time; with no
                // logged-in user this throws and the whole update rolls back.
                worksheetPlanJsa.setUpdateBy(getLoginUser().getUsername());
                worksheetPlanJsa.setUpdateTime(new Date());
                worksheetPlanJsaMapper.insert(worksheetPlanJsa);
                if (libraryIdList.size() > 1) {
                    for (int i = 1; i < libraryIdList.size(); i++) {
                        worksheetPlanJsa.setLibraryId(libraryIdList.get(i));
                        worksheetPlanJsa.setWorksheetPlanJsaId(null);
                        worksheetPlanJsa.setUpdateBy(getLoginUser().getUsername());
                        worksheetPlanJsa.setUpdateTime(new Date());
                        worksheetPlanJsaMapper.insert(worksheetPlanJsa);
                    }
                }
            }
            return Result.ok("修改成功");
        }catch (Exception e){
            result.error500("修改异常，请重新操作");
            // Wrapping in RuntimeException keeps only the message and triggers rollback, which
            // also undoes the delete above; the 500 result is never returned.
            throw new RuntimeException(e.getMessage());
        }

    }

    /**
     * 删除jsa预案
     * @param worksheetPlanId
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteJsaPlan(String worksheetPlanId) {
        Result result = new Result();
        try{
            //删除预案关联的jsa信息
            worksheetPlanJsaMapper.delete(new LambdaQueryWrapper<WorksheetPlanJsa>().eq(WorksheetPlanJsa::getWorksheetPlanId,worksheetPlanId));
            //删除预案信息
            worksheetPlanMapper.delete(new LambdaQueryWrapper<WorksheetPlan>().eq(WorksheetPlan::getWorksheetPlanId,worksheetPlanId));
            return Result.ok("删除成功");
        }catch (Exception e){
            result.error500("删除失败");
            throw e;
        }
    }

    /**
     * 数组去重
     *
     * @param objects
     * @return
     */
    protected Object[] removeDuplicates(Object[] objects) {
        // LinkedHashSet drops repeats by equals while keeping first-occurrence order, so {x, y, x}
        // becomes {x, y}.
        LinkedHashSet<Object> temp = new LinkedHashSet<>();
        for (int i = 0; i < objects.length; i++) {
            temp.add(objects[i]);
        }
        return temp.toArray();
    }

    /**
     * 数组转字符串
     *
     * @param objects
     * @return
     */
    protected Object arrayToString(Object[] objects) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < objects.length; i++) {
            // Only the last element is written without a trailing comma, so {a, b} gives "a,b" and
            // an empty array gives an empty string.
            if (i == objects.length - 1) {
                sb.append(objects[i]);
            } else {
                sb.append(objects[i] + ",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取登陆用户信息
     */
    protected LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            // Yields the Shiro principal cast to LoginUser, or null when there is none; any
            // exception, such as a failed cast or no bound security manager, also gives null, so
            // callers must handle null.
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }



}
