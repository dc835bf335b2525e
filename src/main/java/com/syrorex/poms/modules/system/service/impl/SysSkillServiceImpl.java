/*
 * Stores and reads skills together with their attached resource rows. Saving a skill writes the
 * skill first, then one resource row for each resource entry, keyed by the skill id. Updating a
 * skill deletes every resource row that refers to it and inserts the given list again, so the new
 * list replaces the old one. Reading one skill attaches its undeleted resource rows as view
 * objects. Paging sends only the query keyword to a custom mapper query.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.entity.SysSkill;
import com.syrorex.poms.modules.system.mapper.SysSkillMapper;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.system.service.ISysSkillService;
import com.syrorex.poms.modules.system.vo.ResourceVO;
import com.syrorex.poms.modules.system.vo.skill.SkillListQueryVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * @Description  技能服务接口实现
 *
 **/
@Service("SysSkillServiceImpl")
public class SysSkillServiceImpl extends ServiceImpl<SysSkillMapper, SysSkill> implements ISysSkillService {
    private static final Logger log = LoggerFactory.getLogger(SysSkillServiceImpl.class);

    /**
     * The custom paged query and the by-id update go through this mapper; inserts and reads by id
     * use the inherited ServiceImpl methods.
     */
    @Resource
    private SysSkillMapper skillMapper;
    @Resource
    private ISysResourceService resourceService;


    /**
     * Returns the mapper's page with its records, total, size and current. Any exception is
     * printed and an empty page is returned instead of an error.
     */
    @Override
    public IPage<SysSkill> querySkillPage(Page<SkillListQueryVO> page, SkillListQueryVO queryVO) {
        IPage<SysSkill> resultPage = new Page<>();
        try {
            // Only the keyword from queryVO reaches the mapper. A null queryVO throws inside the
            // try, so it also ends in the empty page.
            IPage<SysSkill> pageList = skillMapper.selectSkillPageList(page, queryVO.getKeyword());
            resultPage = pageList;



        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultPage;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result updateSkill(SysSkill sysSkill) {
        Result result = new Result();

        try {
            // sysSkill must carry its skillId, because both this update and the resource delete
            // below match on it.
            skillMapper.updateById(sysSkill);
            //删除关联资源，再重新存入
            resourceService.remove(new QueryWrapper<SysResource>().lambda()
                    .eq(SysResource::getReferId, sysSkill.getSkillId())
            );
            // The delete above has already run, so a null or empty resource list leaves the skill
            // with no resource rows.
            saveResourceList(sysSkill);

            result.setSuccess(true);
            result.setMessage("修改成功");

        } catch (Exception e) {
            result.setSuccess(false);
            result.setMessage("修改失败");
            // The exception is swallowed here, so the transactional advice would otherwise commit.
            // Marking the transaction rollback-only undoes the skill update, the delete and any
            // inserted resources, and the caller still gets the failure result.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            e.printStackTrace();
        }
        return result;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void saveData(SysSkill skill) {
        //保存数据，及关联的资源
        save(skill);
        // This runs after save because each resource row copies skill.getSkillId(). An exception
        // from the batch insert propagates, and rollbackFor rolls back the skill row as well.
        saveResourceList(skill);
    }

    /**
     * Builds one SysResource for each ResourceVO, copying referType and url and setting referId to
     * the skill id, then inserts them in one batch. For example, two entries give two rows with
     * the same referId. A null or empty list writes nothing.
     */
    private void saveResourceList(SysSkill skill) {
        //保存关联资源数据
        if (skill.getResourceVOList() != null && skill.getResourceVOList().size() > 0) {
            List<SysResource> resourceList = new ArrayList<>();
            for (ResourceVO resourceVO : skill.getResourceVOList()) {
                SysResource resource = new SysResource();
                resource.setReferId(skill.getSkillId());
                resource.setReferType(resourceVO.getReferType());
                resource.setUrl(resourceVO.getUrl());
                resourceList.add(resource);
            }
            resourceService.saveBatch(resourceList);
        }
    }

    @Override
    public SysSkill getByDataId(String skillId) {
        // An unknown id returns null at once, with no resource query.
        SysSkill skill = getById(skillId);
        if (skill == null) return null;
        //获取关联资源数据
        List<SysResource> resourceList = resourceService.lambdaQuery()
                .eq(SysResource::getDelFlag, CommonConstant.DEL_FLAG_0)
                .eq(SysResource::getReferId, skillId)
                .list();
        // Only rows with delete flag DEL_FLAG_0 and a matching referId are converted and attached.
        List<ResourceVO> resourceVOS = oConvertUtils.entityListToModelList(resourceList, ResourceVO.class);
        skill.setResourceVOList(resourceVOS);
        return skill;
    }

}
