/*
 * Creates, pages, updates and deletes danger-source identification records through MyBatis-Plus,
 * and ties saves, updates and paged queries to the project of the current Shiro user. Before
 * writing, save and update look for another live record in the same project with the same referId
 * and libraryDangerId, and they refuse to write a duplicate pairing. The paged query loads the
 * project's undeleted spaces once and hands that list to SpaceServiceImpl, which turns each
 * record's spaceId into a location name. Every method that reads the project id dereferences
 * getLoginUser's result directly, so it needs an authenticated subject whose principal is a
 * LoginUser.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.project.entity.DangerousSourceIdentification;
import com.syrorex.poms.modules.project.entity.QueryDangerSourceByPagePO;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.mapper.DangerousSourceIdentificationMapper;
import com.syrorex.poms.modules.project.mapper.SpaceMapper;
import com.syrorex.poms.modules.project.service.IDangerousSourceIdentificationService;
import com.syrorex.poms.modules.project.vo.DangerIdentifyAddInputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceOutputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceQueryInputVO;
import com.syrorex.poms.modules.project.vo.DangerSourceUpdateInputVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 风险源识别 服务实现类
 * </p>
 *
 */
@Service(value = "DangerousSourceIdentificationServiceImpl")
public class DangerousSourceIdentificationServiceImpl extends ServiceImpl<DangerousSourceIdentificationMapper, DangerousSourceIdentification> implements IDangerousSourceIdentificationService {

    private static final Logger log = LoggerFactory.getLogger(DangerousSourceIdentificationServiceImpl.class);

    @Autowired
    private DangerousSourceIdentificationMapper dsMapper;

    /**
     * Looked up by bean name; used only to resolve a space id against the space list loaded
     * beforehand.
     */
    @Resource(name = "SpaceServiceImpl")
    private SpaceServiceImpl spaceService;

    /**
     * Supplies the project's undeleted spaces to the paged query.
     */
    @Autowired
    private SpaceMapper spaceMapper;

    /**
     * 保存风险源识别
     *
     * @param dangerIdentifyAddInputVO
     * @return
     */
    @Override
    public Result saveDangerSourceIdentify(DangerIdentifyAddInputVO dangerIdentifyAddInputVO) {
        Result result = new Result();
        try {
            // The project comes from the session user, not from the input, so a new record always
            // belongs to the caller's project.
            String projectId = getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);

            DangerousSourceIdentification ds = new DangerousSourceIdentification();
            BeanUtils.copyProperties(dangerIdentifyAddInputVO, ds);
            // Set after the property copy so that any delFlag or projectId in the input is
            // overwritten; 0 marks a live record, and the duplicate check below matches only live
            // records.
            ds.setDelFlag(0);
            ds.setProjectId(projectId);

            // 在关联表中查询是否该 空间下 存在该危险源
            List<DangerousSourceIdentification> dsList = dsMapper.selectList(new LambdaQueryWrapper<DangerousSourceIdentification>()
                                                                                     .eq(DangerousSourceIdentification::getReferId, ds.getReferId())
                                                                                     .eq(DangerousSourceIdentification::getLibraryDangerId, ds.getLibraryDangerId())
                                                                                     .eq(DangerousSourceIdentification::getProjectId, projectId)
                                                                                     .eq(DangerousSourceIdentification::getDelFlag, "0"));
            // A hit means this reference is already bound to this library danger source. The
            // exception thrown here is caught by the handler below and wrapped again, so callers
            // receive it as the cause of a RuntimeException.
            if (EmptyUtil.isNotEmptyList(dsList)) {
                String errorMessage = "空间已经绑定改危险源，请重新选择绑定关系";
                result.setSuccess(false);
                result.error500(errorMessage);
                throw new RuntimeException(errorMessage);
            }
            // Reached only when no live duplicate exists in the project.
            dsMapper.insert(ds);
            result.setMessage("新增成功");
            result.setSuccess(true);
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("新增失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 分页查询风险源识别
     *
     * @param queryDsVO
     * @return
     */
    @Override
    public Result<IPage<DangerSourceOutputVO>> selectDangerSourcePagelist(DangerSourceQueryInputVO queryDsVO) {
        Result<IPage<DangerSourceOutputVO>> result = new Result<>();
        IPage<DangerSourceOutputVO> dangerSourceDTOIPage = new Page<>();
        try {
            String projectId = getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);
            // 获取所有空间
            List<Space> spaceList = spaceMapper.selectList(new LambdaQueryWrapper<Space>()
                                                                   .eq(Space::getProjectId, projectId)
                                                                   .eq(Space::getDelFlag, 0));
            // Page number and size come straight from the request, and both are echoed back below
            // instead of being read from the mapper result.
            IPage<DangerousSourceIdentification> iPage = new Page<>(queryDsVO.getPageNo(), queryDsVO.getPageSize());
            // Bundles the project id and the free-text keyword for the custom page query
            // queryDsPageList.
            QueryDangerSourceByPagePO queryDangerSourcePO = new QueryDangerSourceByPagePO(projectId, queryDsVO.getKeyword());
            // 获取分页数据
            IPage<DangerousSourceIdentification> pageList = dsMapper.queryDsPageList(iPage, queryDangerSourcePO);
            List<DangerousSourceIdentification> dangerList = pageList.getRecords();
            List<DangerSourceOutputVO> dangerSourceOutputVOList = new ArrayList<>();

            for (DangerousSourceIdentification ds : dangerList) {
                DangerSourceOutputVO dangerSourceOutputVO = new DangerSourceOutputVO();
                // Each entity becomes an output VO by copying the properties whose names match.
                BeanUtils.copyProperties(ds, dangerSourceOutputVO);
                // 赋值空间名称
                if (EmptyUtil.isNotEmptyString(ds.getSpaceId())) {
                    // Only records with a non-empty spaceId get a location; the others keep
                    // whatever sName the copy left. The one space list loaded above is reused for
                    // every record.
                    String location = spaceService.getLocationBySpaceId(spaceList, ds.getSpaceId());
                    dangerSourceOutputVO.setSName(location);
                }
                dangerSourceOutputVOList.add(dangerSourceOutputVO);
            }
            dangerSourceDTOIPage.setRecords(dangerSourceOutputVOList);
            // The total comes from the mapper's page, while current and size repeat the request
            // values.
            dangerSourceDTOIPage.setTotal(pageList.getTotal());
            dangerSourceDTOIPage.setCurrent(queryDsVO.getPageNo());
            dangerSourceDTOIPage.setSize(queryDsVO.getPageSize());

            result.setResult(dangerSourceDTOIPage);
            result.setSuccess(true);
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("查询失败");
            // Rethrows the original exception unchanged.
            throw e;
        }
    }

    /**
     * 修改风险源识别
     *
     * @param dangerSourceUpdateInputVO
     * @return
     */
    @Override
    public Result updateDangerSource(DangerSourceUpdateInputVO dangerSourceUpdateInputVO) {
        Result result = new Result();
        try {
            String projectId = getLoginUser().getProjectId();
            DangerousSourceIdentification dangerSource = new DangerousSourceIdentification();
            BeanUtils.copyProperties(dangerSourceUpdateInputVO, dangerSource);
            // Uses the same duplicate rule as saving, except that ne on dangerId leaves out the
            // record being edited, so that record can be saved with its current pairing. Example:
            // if record A is bound to reference R and library danger L, A can be updated
            // unchanged, but moving record B onto R and L is refused while A is live.
            List<DangerousSourceIdentification> dsList = dsMapper.selectList(new LambdaQueryWrapper<DangerousSourceIdentification>()
                                                                                     .eq(DangerousSourceIdentification::getProjectId, projectId)
                                                                                     .eq(DangerousSourceIdentification::getDelFlag, "0")
                                                                                     .eq(DangerousSourceIdentification::getReferId, dangerSource.getReferId())
                                                                                     .eq(DangerousSourceIdentification::getLibraryDangerId, dangerSource.getLibraryDangerId())
                                                                                     .ne(DangerousSourceIdentification::getDangerId, dangerSource.getDangerId()));
            if (EmptyUtil.isNotEmptyList(dsList)) {
                String errorMessage = "空间已经绑定改危险源，请重新选择绑定关系";
                result.setSuccess(false);
                result.error500(errorMessage);
                // Only BeansException is caught below, so this RuntimeException reaches the caller
                // unwrapped.
                throw new RuntimeException(errorMessage);
            }
            // Written by its dangerId; projectId and delFlag are not set here, so any values for
            // them come only from the input copy.
            dsMapper.updateById(dangerSource);
            result.setSuccess(true);
            result.setMessage("修改成功");
            return result;
        } catch (BeansException e) {
            result.setSuccess(false);
            result.error500("修改异常");
            throw e;
        }
    }

    /**
     * 删除风险源识别
     *
     * @param dangerId
     * @return
     */
    @Override
    public Result deleteDangerSource(String dangerId) {
        Result result = new Result();
        try {
            // The affected-row count is not checked, so an id that matches nothing still yields a
            // success result.
            dsMapper.deleteById(dangerId);
            result.setSuccess(true);
            // The success text is carried in the result payload rather than in the message field.
            result.setResult("删除成功");
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("删除异常");
            throw e;
        }
    }

    /**
     * 获取排序号最大的一条数据
     *
     * @param projectId
     * @return
     */
    public DangerousSourceIdentification getLastDsByOrder(String projectId) {
        // 根据项目Id按排序号倒序查询
        List<DangerousSourceIdentification> selectList = dsMapper.selectList(new LambdaQueryWrapper<DangerousSourceIdentification>()
                                                                                     .eq(DangerousSourceIdentification::getProjectId, projectId)
                                                                                     .orderByDesc(DangerousSourceIdentification::getSortNo));
        // The query sorts every record of the project by sortNo in descending order. Deleted rows
        // are included because delFlag is not filtered, and the head of the list has the highest
        // sort number. For sortNos 3, 7 and 5 the record with 7 is returned; a project with no
        // records yields null.
        if (EmptyUtil.isNotEmptyList(selectList)) {
            return selectList.get(0);
        }
        return null;
    }

    /**
     * Reads the Shiro principal and casts it to LoginUser. Any exception, such as no security
     * manager being available or a principal of another type, gives null instead of propagating.
     */
    protected LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? ((LoginUser) SecurityUtils.getSubject().getPrincipal()) : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
