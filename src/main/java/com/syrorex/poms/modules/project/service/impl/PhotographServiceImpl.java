/*
 * Keeps each project's photograph configuration rows through the injected MyBatis-Plus mapper.
 * initPhotograph rebuilds a project's twelve default rows: worksheet types "11" to "16", each once
 * for photograph type 0 and once for type 1. selectPhotographList reads the rows of the logged-in
 * user's project and turns the stored fractional sampling ratio into a whole percent.
 * updatePhotograph splits one input into a type-0 row and a type-1 row, then updates each by
 * project, worksheet type and photograph type. The last two methods get the project from
 * getLoginUser, so they need a Shiro subject whose principal is a LoginUser.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.project.entity.Photograph;
import com.syrorex.poms.modules.project.mapper.PhotographMapper;
import com.syrorex.poms.modules.project.service.IPhotographService;
import com.syrorex.poms.modules.project.vo.PhotographQueryOutputVO;
import com.syrorex.poms.modules.project.vo.PhotographUpdateInputVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.shiro.SecurityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 拍照配置 服务实现类
 * </p>
 *
 */
@Service("photographServiceImpl")
public class PhotographServiceImpl extends ServiceImpl<PhotographMapper, Photograph> implements IPhotographService {

    /**
     * Every query in this class goes through this injected mapper, not through the inherited
     * service helpers.
     */
    @Autowired
    private PhotographMapper photographMapper;

    /**
     * The project id comes from the argument, not from the login user, so a project can be seeded
     * before anyone works in it.
     */
    @Override
    public Result initPhotograph(String projectId) {
        Result result = new Result();
        try {
            // Clears the project's existing rows first, so calling this again yields the same
            // twelve rows instead of adding duplicates.
            photographMapper.delete(new LambdaQueryWrapper<Photograph>().eq(Photograph::getProjectId,projectId));

            List<Photograph> photographList = new ArrayList<>();
            // i runs from 1 to 6 and is appended to the string "1", so i=3 gives worksheet type
            // "13". Each row starts with all its flags at 0.
            for (int i = 1; i < 7; i++) {
                Photograph photograph = new Photograph();
                photograph.setWorksheetType("1" + i);//工单类型编码
                photograph.setPhotographType(0);
                photograph.setPresent(0);
                photograph.setFinish(0);
                photograph.setOnceFinish(0);
                photograph.setDelFlag(0);
                photograph.setProjectId(projectId);
                photographMapper.insert(photograph);
            }
            // Repeats the same six worksheet types with photograph type 1, which leaves exactly
            // one row per pair of worksheet type and photograph type. updatePhotograph matches
            // rows on that pair.
            for (int j = 1; j < 7; j++) {
                Photograph photograph = new Photograph();
                photograph.setWorksheetType("1" + j);//工单类型编码
                photograph.setPhotographType(1);
                photograph.setPresent(0);
                photograph.setFinish(0);
                photograph.setOnceFinish(0);
                photograph.setDelFlag(0);
                photograph.setProjectId(projectId);
                photographMapper.insert(photograph);
            }
            result.setSuccess(true);
            result.setMessage("初始化成功");
        } catch (Exception e) {
            result.setSuccess(false);
            // Any exception from the delete or the inserts ends up here as a failed result; rows
            // already written stay as they are.
            result.error500("初始化失败");
        }
        return result;
    }

    @Override
    public Result<List<PhotographQueryOutputVO>> selectPhotographList() {
        Result<List<PhotographQueryOutputVO>> result = new Result<>();
        try {
            // The filter uses the project of the current principal, so a user only sees their own
            // project's rows.
            List<Photograph> photographList = photographMapper.selectList(new LambdaQueryWrapper<Photograph>().eq(Photograph::getProjectId,getLoginUser().getProjectId()));
            //转换类型，封装返回
            List<PhotographQueryOutputVO> photographVOList = new ArrayList<>();
            for (Photograph photograph : photographList) {
                PhotographQueryOutputVO photographQueryOutputVO = new PhotographQueryOutputVO();
                BeanUtils.copyProperties(photograph,photographQueryOutputVO);
                if(photograph.getSamplingRatio()!=null) {
                    // The ratio is stored as a fraction and shown as a percent: 0.25 times 100 is
                    // 25.00, and setScale(0) gives 25. setScale(0) has no rounding mode, so a
                    // value such as 0.255 (25.5) throws ArithmeticException.
                    String decimal = photograph.getSamplingRatio().multiply(new BigDecimal("100")).setScale(0).toString();
                    photographQueryOutputVO.setSamplingRatio(Integer.parseInt(decimal));
                }else {
                    // A missing ratio is reported as 0 percent instead of null.
                    photographQueryOutputVO.setSamplingRatio(0);
                }
                photographVOList.add(photographQueryOutputVO);
            }
            result.setResult(photographVOList);
            result.setSuccess(true);
        } catch (BeansException e) {
            result.setSuccess(false);
            result.error500("查询失败，请重新操作");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both rows take the worksheet type from the same input, so one call updates one worksheet
     * type for photograph types 0 and 1 together.
     */
    @Override
    public Result updatePhotograph(PhotographUpdateInputVO photographUpdateInputVO) {
        Result result = new Result();
        try {
            Photograph photographTu = new Photograph();
            // The whole input is copied into each entity; the fields set below then overwrite the
            // values that differ between the two rows.
            BeanUtils.copyProperties(photographUpdateInputVO,photographTu);
            // Divides by 100 in decimal arithmetic, so 25 becomes exactly 0.25 rather than 0 from
            // integer division.
            // The same ratio is written to both rows.
            photographTu.setSamplingRatio(new BigDecimal(photographUpdateInputVO.getSamplingRatio()).divide(new BigDecimal(100)));
            Photograph photographPai = new Photograph();
            BeanUtils.copyProperties(photographUpdateInputVO,photographPai);
            photographPai.setSamplingRatio(new BigDecimal(photographUpdateInputVO.getSamplingRatio()).divide(new BigDecimal(100)));
            //创建时
            if(EmptyUtil.isNotEmptyList(photographUpdateInputVO.getCreation())){
                // A two-element list gives its first value to the type-0 row and its second to the
                // type-1 row. For any other size, the first element decides: 0 or 1 goes only to
                // type 0, and 2 or 3 goes only to type 1. So [2] sets only the type-1 row. Any
                // other value leaves both rows as the property copy left them.
                if(photographUpdateInputVO.getCreation().size()==2){
                    photographTu.setCreation(photographUpdateInputVO.getCreation().get(0));
                    photographPai.setCreation(photographUpdateInputVO.getCreation().get(1));
                }else if(photographUpdateInputVO.getCreation().get(0)==0||photographUpdateInputVO.getCreation().get(0)==1){
                    photographTu.setCreation(photographUpdateInputVO.getCreation().get(0));
                }else if(photographUpdateInputVO.getCreation().get(0)==2||photographUpdateInputVO.getCreation().get(0)==3){
                    photographPai.setCreation(photographUpdateInputVO.getCreation().get(0));
                }
            }
            //到访
            if(EmptyUtil.isNotEmptyList(photographUpdateInputVO.getPresent())){
                // Same split as creation: two values go one to each row, and a single value goes
                // by its code, 0 or 1 to type 0 and 2 or 3 to type 1.
                if(photographUpdateInputVO.getPresent().size()==2){
                    photographTu.setPresent(photographUpdateInputVO.getPresent().get(0));
                    photographPai.setPresent(photographUpdateInputVO.getPresent().get(1));
                }else if(photographUpdateInputVO.getPresent().get(0)==0||photographUpdateInputVO.getPresent().get(0)==1){
                    photographTu.setPresent(photographUpdateInputVO.getPresent().get(0));
                }else if(photographUpdateInputVO.getPresent().get(0)==2||photographUpdateInputVO.getPresent().get(0)==3){
                    photographPai.setPresent(photographUpdateInputVO.getPresent().get(0));
                }
            }
            //完成时
            if(EmptyUtil.isNotEmptyList(photographUpdateInputVO.getFinish())){
                // Same split as creation, applied to the finish setting.
                if(photographUpdateInputVO.getFinish().size()==2){
                    photographTu.setFinish(photographUpdateInputVO.getFinish().get(0));
                    photographPai.setFinish(photographUpdateInputVO.getFinish().get(1));
                }else if(photographUpdateInputVO.getFinish().get(0)==0||photographUpdateInputVO.getFinish().get(0)==1){
                    photographTu.setFinish(photographUpdateInputVO.getFinish().get(0));
                }else if(photographUpdateInputVO.getFinish().get(0)==2||photographUpdateInputVO.getFinish().get(0)==3){
                    photographPai.setFinish(photographUpdateInputVO.getFinish().get(0));
                }
            }
            //一次闭环
            if(EmptyUtil.isNotEmptyList(photographUpdateInputVO.getOnceFinish())){
                // Same split as creation, applied to the once-finish setting.
                if(photographUpdateInputVO.getOnceFinish().size()==2){
                    photographTu.setOnceFinish(photographUpdateInputVO.getOnceFinish().get(0));
                    photographPai.setOnceFinish(photographUpdateInputVO.getOnceFinish().get(1));
                }else if(photographUpdateInputVO.getOnceFinish().get(0)==0||photographUpdateInputVO.getOnceFinish().get(0)==1){
                    photographTu.setOnceFinish(photographUpdateInputVO.getOnceFinish().get(0));
                }else if(photographUpdateInputVO.getOnceFinish().get(0)==2||photographUpdateInputVO.getOnceFinish().get(0)==3){
                    photographPai.setOnceFinish(photographUpdateInputVO.getOnceFinish().get(0));
                }
            }
            //监管记录
            if(EmptyUtil.isNotEmptyList(photographUpdateInputVO.getSuperviseRecord())){
                // Same split as creation, applied to the supervise-record setting.
                if(photographUpdateInputVO.getSuperviseRecord().size()==2){
                    photographTu.setSuperviseRecord(photographUpdateInputVO.getSuperviseRecord().get(0));
                    photographPai.setSuperviseRecord(photographUpdateInputVO.getSuperviseRecord().get(1));
                }else if(photographUpdateInputVO.getSuperviseRecord().get(0)==0||photographUpdateInputVO.getSuperviseRecord().get(0)==1){
                    photographTu.setSuperviseRecord(photographUpdateInputVO.getSuperviseRecord().get(0));
                }else if(photographUpdateInputVO.getSuperviseRecord().get(0)==2||photographUpdateInputVO.getSuperviseRecord().get(0)==3){
                    photographPai.setSuperviseRecord(photographUpdateInputVO.getSuperviseRecord().get(0));
                }
            }
            //施工现场
            if(EmptyUtil.isNotEmptyList(photographUpdateInputVO.getConstructionSite())){
                // Same split as creation, applied to the construction-site setting.
                if(photographUpdateInputVO.getConstructionSite().size()==2){
                    photographTu.setConstructionSite(photographUpdateInputVO.getConstructionSite().get(0));
                    photographPai.setConstructionSite(photographUpdateInputVO.getConstructionSite().get(1));
                }else if(photographUpdateInputVO.getConstructionSite().get(0)==0||photographUpdateInputVO.getConstructionSite().get(0)==1){
                    photographTu.setConstructionSite(photographUpdateInputVO.getConstructionSite().get(0));
                }else if(photographUpdateInputVO.getConstructionSite().get(0)==2||photographUpdateInputVO.getConstructionSite().get(0)==3){
                    photographPai.setConstructionSite(photographUpdateInputVO.getConstructionSite().get(0));
                }
            }
            // The types are set after the copy, so any photograph type in the input can't redirect
            // either update to the other row.
            photographTu.setPhotographType(0);
            photographPai.setPhotographType(1);
            // The where clause picks the single type-0 row that initPhotograph created for this
            // project and worksheet type. If the project was never seeded, no row matches and
            // nothing changes, yet the result still reports success.
            photographMapper.update(photographTu,new LambdaQueryWrapper<Photograph>().eq(Photograph::getProjectId,getLoginUser().getProjectId()).eq(Photograph::getWorksheetType,photographTu.getWorksheetType()).eq(Photograph::getPhotographType,photographTu.getPhotographType()));
            // Updates the type-1 row the same way; each statement reads the project from the login
            // user on its own.
            photographMapper.update(photographPai,new LambdaQueryWrapper<Photograph>().eq(Photograph::getProjectId,getLoginUser().getProjectId()).eq(Photograph::getWorksheetType,photographPai.getWorksheetType()).eq(Photograph::getPhotographType,photographPai.getPhotographType()));
            result.setSuccess(true);
            result.setMessage("修改成功");
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("修改失败");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the Shiro principal cast to LoginUser. Returns null when there is no principal, or
     * when the subject lookup or the cast throws, for example because the principal is of another
     * type.
     */
    public LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            sysUser = (LoginUser) (SecurityUtils.getSubject().getPrincipal() != null ? SecurityUtils.getSubject().getPrincipal() : null);
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
