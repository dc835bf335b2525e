/*
 * Manages a per-project tree of spaces: create, move, edit, delete, look up, export to an .xls
 * sheet and bulk import from one. Each node carries parentId, a comma-joined ancestor path in
 * parentIds ("0" at the top level), a level, a category derived from that level, and a sortNo
 * among its siblings. The project is always taken from the logged-in Shiro user through
 * getLoginUser. Two Redis entries hold cached space data: a root-tree JSON string under
 * "project:space-" plus the project id, and a flat list in the PROJECT_SPACE_LIST hash. The save,
 * move, update, successful delete and import paths clear both entries after they write, so the
 * next read rebuilds them from MySQL.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.common.util.oss.OssBootUtil;
import com.syrorex.poms.modules.library.service.impl.LibraryServiceImpl;
import com.syrorex.poms.modules.library.vo.LibraryDangersOutputVO;
import com.syrorex.poms.modules.project.config.SpaceExportBean;
import com.syrorex.poms.modules.project.config.SpaceExportConfig;
import com.syrorex.poms.modules.project.entity.CodeManager;
import com.syrorex.poms.modules.project.entity.QuerySpacePO;
import com.syrorex.poms.modules.project.entity.SapceExport;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.enums.SpaceCategoryEnum;
import com.syrorex.poms.modules.project.mapper.CodeManagerMapper;
import com.syrorex.poms.modules.project.mapper.SpaceExportMapper;
import com.syrorex.poms.modules.project.mapper.SpaceMapper;
import com.syrorex.poms.modules.project.service.ISpaceService;
import com.syrorex.poms.modules.project.vo.AdjustSpaceInputVO;
import com.syrorex.poms.modules.project.vo.SpaceAddInputVO;
import com.syrorex.poms.modules.project.vo.SpaceByIdOutputVO;
import com.syrorex.poms.modules.project.vo.SpaceListOutputVO;
import com.syrorex.poms.modules.project.vo.SpaceUpdateInputVO;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.mapper.SysResourceMapper;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.system.vo.ResourceVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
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
import org.jeecgframework.poi.excel.ExcelImportUtil;
import org.jeecgframework.poi.excel.entity.ImportParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description: 空间管理 业务实现层
 */

@Service("SpaceServiceImpl")
public class SpaceServiceImpl extends ServiceImpl<SpaceMapper, Space> implements ISpaceService {

    private static final Logger log = LoggerFactory.getLogger(SpaceServiceImpl.class);

    /**
     * Mapper for the space table; used for the tree query, the parent lookups and every insert,
     * update and delete in this class.
     */
    @Autowired
    private SpaceMapper spaceMapper;

    /**
     * Supplies the flat four-column rows used by both the export query and the export sheet.
     */
    @Autowired
    private SpaceExportMapper spaceExportMapper;

    /**
     * Writes the image resource rows attached to a space, keyed by referId equal to the space id.
     */
    @Autowired
    private SysResourceMapper resourceMapper;

    /**
     * Holds the QR-code rows; space codes are stored with referType 0, and every lookup and delete
     * here filters on that value.
     */
    @Autowired
    private CodeManagerMapper codeManagerMapper;

    /**
     * This same bean, injected by name, so calls such as getById in querySpaceById and
     * getLastOrder in beanCopy go through the Spring bean rather than through this.
     */
    @Resource(name = "SpaceServiceImpl")
    private SpaceServiceImpl spaceService;

    @Autowired
    private SpaceExportConfig spaceExportConfig;

    /**
     * Used only by querySpaceById to load the risk entries bound to a space.
     */
    @Resource(name = "LibraryServiceImpl")
    private LibraryServiceImpl libraryService;

    /**
     * Used by the export path to create the file resource row and later record its uploaded URL.
     */
    @Resource
    private ISysResourceService resourceService;

    /**
     * Gives access to both Redis cache entries described above: the root-tree string key and the
     * PROJECT_SPACE_LIST hash.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * 新增空间实现类
     *
     * @param spaceAddInputVO 要添加的空间信息参数
     * @return 添加的空间信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Space> saveSpace(SpaceAddInputVO spaceAddInputVO) {
        // Only PomsException is caught below; the duplicate-code RuntimeException escapes, so the
        // @Transactional rollback undoes the space and image inserts.
        Result<Space> result = new Result<>();
        try {

            // Needs an authenticated subject: getLoginUser yields null when there is no principal,
            // and the project id is read straight off it.
            String projectId = getLoginUser().getProjectId();
            log.info("当前项目的id:{}",projectId);

            Space space = new Space();
            // The Space.class argument limits copying to properties declared by Space; name and
            // code are then overwritten with trimmed values.
            BeanUtils.copyProperties(spaceAddInputVO, space, Space.class);

            // 去除两边空格
            space.setName(spaceAddInputVO.getName().trim());
            // The code is trimmed only when non-empty, so a null or empty code stays as copied and
            // no QR-code row is written further down.
            if (EmptyUtil.isNotEmptyString(spaceAddInputVO.getCode())) {
                space.setCode(spaceAddInputVO.getCode().trim());
            }
            //查最大的sort今后插入同层级+1

            int order = getLastOrder(space.getParentId(), projectId);

            //查询父结点 如果父id==0，找不到父空间
            Space parentSapce = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getSpaceId, spaceAddInputVO.getParentId()).eq(Space::getProjectId, projectId));

            // New nodes go after the existing siblings: if the siblings under this parent have
            // sortNo 1, 2 and 5, getLastOrder returns 5 and this node gets 6; with no siblings it
            // gets 1.
            space.setSortNo(order + 1);
            // A null parent means a top-level node; this covers parentId "0" and any parent id
            // that is not found in this project.
            space.setLevel(parentSapce == null ? 0 : parentSapce.getLevel() + 1);
            space.setProjectId(projectId);
            // Builds the ancestor path: a parent A whose parentIds is "0" gives "A"; a parent B
            // whose parentIds is "A" gives "A,B"; no parent gives "0".
            space.setParentIds(parentSapce == null ? "0" : ("0".equals(parentSapce.getParentIds()) ? parentSapce.getSpaceId() : parentSapce.getParentIds() + "," + parentSapce.getSpaceId()));
            // Category text is looked up from the level number, so level and category must be
            // changed together; adjustSpace and updatedChildByParent recompute it the same way.
            String categoryName = SpaceCategoryEnum.getTextByCode(space.getLevel().toString());
            space.setCategory(categoryName);
            // MyBatis-Plus writes the generated id back into the entity on insert, and the image
            // and code rows below read space.getSpaceId() after this call.
            spaceMapper.insert(space);

            // 图片资源保存
            if (EmptyUtil.isNotEmptyList(spaceAddInputVO.getResourceVOList())) {
                // Each image entry becomes a new resource row pointing at the new space; nothing
                // is deleted here because the space is new.
                for (ResourceVO temp : spaceAddInputVO.getResourceVOList()) {
                    SysResource resource = new SysResource();
                    BeanUtils.copyProperties(temp, resource);
                    resource.setReferId(space.getSpaceId());
                    resourceMapper.insert(resource);
                }
            }

            // 二维码保存
            if (EmptyUtil.isNotEmptyString(spaceAddInputVO.getCode())) {
                // The duplicate check counts rows with the trimmed code in every project and of
                // every refer type, unlike updateSapce, which checks only the current project.
                Integer count = codeManagerMapper.selectCount(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getCode, space.getCode()));
                if (count != 0) {
                    result.setSuccess(false);
                    result.error500("空间二维码有重复，请重新输入二维码");
                    throw new RuntimeException("空间二维码有重复，请重新输入二维码");
                }
                CodeManager codeManager = new CodeManager();
                codeManager.setCode(spaceAddInputVO.getCode().trim());
                // referType 0 tags the row as a space code; deleteById and updateSapce delete only
                // rows with this tag.
                codeManager.setReferType(0);
                codeManager.setReferId(space.getSpaceId());
                codeManager.setProjectId(projectId);
                codeManager.setDelFlag(0);
                codeManagerMapper.insert(codeManager);
            }

            //保存添加的空间之后，redis保存的缓存应该过期
            redisUtil.hdel("PROJECT_SPACE_LIST", getLoginUser().getProjectId());
            // Both cache entries are cleared after the writes so the next tree or list read
            // reloads from the database.
            if (redisUtil.hasKey("project:space-" + getLoginUser().getProjectId())) {
                redisUtil.del("project:space-" + getLoginUser().getProjectId());
            }

            // Reached only when no exception was thrown; the result carries the inserted entity
            // with its generated id.
            result.setSuccess(true);
            result.setResult(space);
            result.setMessage("添加成功");
        } catch (PomsException e) {
            e.printStackTrace();
            result.setSuccess(false);
            result.error500("添加失败");
        }
        return result;
    }


    /**
     * 依据父级id查询空间 树形结构
     *
     * @param parentId 父级id
     * @return 树形结构空间
     */
    @Override
    public Result<List<SpaceListOutputVO>> selectSpaceTreeList(String parentId) {
        // Only the full tree (parentId "0") is cached; a subtree request always reads the database
        // and is never stored in Redis.
        Result<List<SpaceListOutputVO>> result = new Result<>();
        try {
            List<SpaceListOutputVO> spaceDtoTreeList;
            //查询redis 如果有缓存，直接show，如果没有缓存，从mysql查询，并重新set redis缓存 ，重设缓存名字：project:space-
            if ("0".equals(parentId) && redisUtil.hasKey("project:space-" + getLoginUser().getProjectId())) {
                // The cached value is the JSON array written below, parsed back into the same VO
                // type, children included.
                Object strJSON = redisUtil.get("project:space-" + getLoginUser().getProjectId());
                spaceDtoTreeList = JSON.parseArray(strJSON.toString(), SpaceListOutputVO.class);
            } else {
                // Cache miss or subtree request: the tree is rebuilt from the flat database list.
                spaceDtoTreeList = this.selectSpaceTreeListByDB(parentId);
                // An empty tree is not cached, so a project with no spaces hits the database on
                // every call.
                if ("0".equals(parentId) && EmptyUtil.isNotEmptyList(spaceDtoTreeList)) {
                    String jsonString = JSON.toJSONString(spaceDtoTreeList);
                    redisUtil.set("project:space-" + getLoginUser().getProjectId(), jsonString);
                }
            }

            result.setSuccess(true);
            result.setResult(spaceDtoTreeList);
        } catch (PomsException e) {
            e.printStackTrace();
            result.setSuccess(false);
            result.error500("添加失败");
        }
        return result;
    }

    /**
     * 依据项目id从mysql中查询业务主表、中间表，并组装空间层级(树)
     *
     * @param parentId
     * @return
     */
    public List<SpaceListOutputVO> selectSpaceTreeListByDB(String parentId) {
        // Returns an empty list, not null, when bean copying fails, so callers can always iterate
        // the result.
        List<SpaceListOutputVO> spaceDtoTreeList = new ArrayList<>();
        try {
            String projectId = getLoginUser().getProjectId();
            log.info("当前项目的ID：{}",projectId);
            // Loads every space row of the project in one query; the tree is then assembled in
            // memory.
            List<QuerySpacePO> spaceTreeList = spaceMapper.getSpaceTreeList(projectId);
            spaceDtoTreeList = this.selectChildrenSpace(spaceTreeList, parentId);
            return spaceDtoTreeList;
        } catch (BeansException e) {
            e.printStackTrace();
        }
        return spaceDtoTreeList;
    }

    /**
     * 递归组装子结点
     */
    public List<SpaceListOutputVO> selectChildrenSpace(List<QuerySpacePO> spaceTreeList, String parentId) {
        // Recursive builder: for each row whose parentId equals the given id, copy it and recurse
        // with that row's id as the new parent, so the result holds all descendants of parentId,
        // in list order.
        List<SpaceListOutputVO> spaceDtoTreeList = new ArrayList<>();
        try {
            for (int i = 0; i < spaceTreeList.size(); i++) {
                // Each recursion scans the whole flat list again, so building the tree costs about
                // n scans of n rows.
                if (spaceTreeList.get(i).getParentId().equals(parentId)) {
                    SpaceListOutputVO spaceDTO = new SpaceListOutputVO();
                    BeanUtils.copyProperties(spaceTreeList.get(i), spaceDTO);

                    List<SpaceListOutputVO> childrenList = new ArrayList<>();
                    for (int j = i + 1; j < spaceTreeList.size(); j++) {
                        if (spaceTreeList.get(j).getParentId().equals(spaceTreeList.get(i).getSpaceId())) {
                            SpaceListOutputVO childSpace = new SpaceListOutputVO();
                            BeanUtils.copyProperties(spaceTreeList.get(j), childSpace);
                            childrenList.add(childSpace);
                        }
                    }
                    // Leaves receive an empty child list rather than null, which lets
                    // getSpaceIdsByParentId walk getChildren without null checks.
                    spaceDTO.setChildren(selectChildrenSpace(spaceTreeList, spaceTreeList.get(i).getSpaceId()));
                    spaceDtoTreeList.add(spaceDTO);
                }
            }
            return spaceDtoTreeList;
        } catch (BeansException e) {
            e.printStackTrace();
        }
        return spaceDtoTreeList;
    }

    /**
     * 调整空间 同层级&不同层级（修改当前空间的parent_ids，并且子孙结点的parent_id也要修改）
     *
     * @param adjustSpaceInputVO 请求参数
     * @return 返回之后的空间层级树
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<List<SpaceListOutputVO>> adjustSpace(AdjustSpaceInputVO adjustSpaceInputVO) {
        // Moves a space to a new parent and/or position, cascades level and path changes to its
        // descendants, renumbers the siblings that follow, and returns the refreshed root tree.
        Result<List<SpaceListOutputVO>> result = new Result<>();
        log.info("service层接口adjustSpace接收的参数是："+adjustSpaceInputVO);
        try {
            //从用户信息中拿到projectId
            String projectId = getLoginUser().getProjectId();
            // The project id scopes only the sibling renumbering; the parent and previous-sibling
            // lookups below use selectById without a project filter.
            log.info("当前项目的ID：{}",projectId);
            //1.改变空间的parentids  parent_id  level的值
            Space space = new Space();
            space.setSpaceId(adjustSpaceInputVO.getSpaceId());
            space.setParentId(adjustSpaceInputVO.getParentId());


            // Stays 0 when the space is dropped at the top of a sibling list; orderSpace then
            // renumbers every other sibling from 2.
            Integer beforOrder = 0;//表示前位空间的序号

            // Top of the root level: level 0, path "0", first position.
            if ("0".equals(adjustSpaceInputVO.getBeforeSpaceId()) && "0".equals(adjustSpaceInputVO.getParentId())) {
                // 0.1 如果beforSpaceId为0 并且parentId为0 ，表示当空间移动到一级空间的最上面
                space.setLevel(0);
                space.setParentIds("0");
                space.setSortNo(1);
                // 0.2 如果beforSpaceId为0 ，表示当空间移动到一个非一级空间的最上面
            } else if ("0".equals(adjustSpaceInputVO.getBeforeSpaceId())) {
                // Top of a non-root parent: first position, one level below the parent, with the
                // path built the same way as in saveSpace.
                space.setSortNo(1);
                Space parentSpace = spaceMapper.selectById(adjustSpaceInputVO.getParentId());

                // A parent id that is not found makes parentSpace null, and the call fails here;
                // the exception propagates and rolls back.
                Integer level = parentSpace.getLevel();
                space.setLevel(level + 1);

                // If the parent's parentIds is empty, the moved space's parentIds stays null.
                if (EmptyUtil.isNotEmptyString(parentSpace.getParentIds())) {
                    space.setParentIds("0".equals(parentSpace.getParentIds()) ? parentSpace.getSpaceId() : parentSpace.getParentIds() + "," + parentSpace.getSpaceId());
                }
            } else {
                // Placed after a given sibling: it takes that sibling's level and path, and the
                // position just after it.
                Space beforeSpace = spaceMapper.selectById(adjustSpaceInputVO.getBeforeSpaceId());
                beforOrder = beforeSpace.getSortNo();

                Integer level = beforeSpace.getLevel();
                space.setLevel(level);
                // Example: the sibling has sortNo 3, so this space gets 4, and orderSpace moves
                // the later siblings (sortNo above 3) to 5, 6, 7 and so on.
                space.setSortNo(beforOrder + 1);//加1操作为了给其它兄弟空间orderSpace的时候使用

                if (EmptyUtil.isNotEmptyString(beforeSpace.getParentIds())) {
                    space.setParentIds(beforeSpace.getParentIds());
                }
            }

            // The category must be recomputed because the level can change with the move.
            space.setCategory(SpaceCategoryEnum.getTextByCode(space.getLevel().toString()));

            // Order matters: this node is written first, then updatedChildByParent derives each
            // descendant's level and path from the values just set, and then orderSpace renumbers
            // the siblings around the new position.
            spaceMapper.updateById(space);

            //2.1 依据对当前结点的修改，修改子孙结点的parent_ids 和 level
            this.updatedChildByParent(space);
            //2.2 对其他兄弟空间排序
            this.orderSpace(adjustSpaceInputVO, beforOrder, projectId);

            //保存了空间之后，redis保存的缓存应该过期
            redisUtil.hdel("PROJECT_SPACE_LIST", getLoginUser().getProjectId());
            if (redisUtil.hasKey("project:space-" + getLoginUser().getProjectId())) {
                redisUtil.del("project:space-" + getLoginUser().getProjectId());
            }

            result.setSuccess(true);
            result.setMessage("更新成功");
            // The cache key was just deleted, so this call rebuilds the root tree from the
            // database and caches it again.
            result.setResult(this.selectSpaceTreeList("0").getResult());
        } catch (Exception e) {
            result.setSuccess(false);
            result.setMessage("更新异常");
            // Rethrown so the transaction rolls back; the failure flags set above are then not
            // returned.
            throw e;
        }
        return result;
    }

    /**
     * 依据空间id 查询最新的空间信息
     *
     * @param spaceId 空间id
     * @return
     */
    @Override
    public Result<SpaceByIdOutputVO> querySpaceById(String spaceId) {

        // The result is returned with no payload and success left unset when no space has the
        // given id.
        Result<SpaceByIdOutputVO> result = new Result<>();
        SpaceByIdOutputVO spaceDTO = new SpaceByIdOutputVO();
        try {
            //从用户信息中拿到projectId
            String projectId = getLoginUser().getProjectId();

            // Read through the injected bean with ServiceImpl.getById; the id alone selects the
            // row, without a project filter.
            Space space = spaceService.getById(spaceId);
            if (EmptyUtil.isNotEmptyObject(space)) {
                BeanUtils.copyProperties(space, spaceDTO);

                //1.1 查询 图片
                List<SysResource> resourceList = resourceMapper.selectList(new LambdaQueryWrapper<SysResource>().eq(SysResource::getReferId, spaceId));
                // An empty list, never null, is set when the space has no images.
                List<ResourceVO> resouceVOList = new ArrayList<>();
                if (EmptyUtil.isNotEmptyList(resourceList)) {
                    for (SysResource sysResource : resourceList) {
                        ResourceVO resouceVO = new ResourceVO();
                        BeanUtils.copyProperties(sysResource, resouceVO);
                        resouceVOList.add(resouceVO);
                    }
                }
                spaceDTO.setResourceVOList(resouceVOList);

                //1.2 查询 空间对应的风险因素
                List<LibraryDangersOutputVO> libraryDangersList = libraryService.getLibraryByReferId(space.getSpaceId(), getLoginUser().getProjectId(), CommonConstant.LIBRARY_REFER_SPACE);
                // The risk entries are fetched by space id, current project and the space refer
                // constant.
                spaceDTO.setLibraryDangersList(libraryDangersList);

                //1.3 查询 组装当前的位置
                List<Space> spaceList = spaceMapper.selectList(new LambdaQueryWrapper<Space>().eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
                String location = getLocationBySpaceId(spaceList, spaceId);
                spaceDTO.setLocation(location);


                result.setResult(spaceDTO);
                result.setSuccess(true);
            }
        } catch (BeansException e) {
            result.setSuccess(false);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 子结点依据父级结点修改parentIds levels和Category
     *
     * @param parentSpace
     */
    @Transactional(rollbackFor = Exception.class)
    public void updatedChildByParent(Space parentSpace) {

        // Depth-first cascade: each direct child (matched on the PARENT_ID column) gets level
        // parent+1, the matching category and a path ending in the parent id, is saved, then
        // becomes the parent for its own children. Example: node B at level 1 with path "A" gives
        // child C level 2, path "A,B", and C's child level 3, path "A,B,C".
        Map<String, Object> map = new HashMap<>();
        map.put("PARENT_ID", parentSpace.getSpaceId());
        List<Space> childrenList = spaceMapper.selectByMap(map);

        for (Space space : childrenList) {
            space.setLevel(parentSpace.getLevel() + 1);
            space.setCategory(SpaceCategoryEnum.getTextByCode(space.getLevel() + ""));
            // When the parent's path is empty, the child's existing parentIds is left unchanged
            // and only level and category are updated.
            if (EmptyUtil.isNotEmptyString(parentSpace.getParentIds())) {
                space.setParentIds("0".equals(parentSpace.getParentIds()) ? parentSpace.getSpaceId() : parentSpace.getParentIds() + "," + parentSpace.getSpaceId());
            }
            spaceMapper.updateById(space);
            this.updatedChildByParent(space);
        }
    }

    /**
     * 其它兄弟空间排序
     *
     * @param adjustSpaceInputVO
     */
    @Transactional(rollbackFor = Exception.class)
    public void orderSpace(AdjustSpaceInputVO adjustSpaceInputVO, Integer beforOrder, String projectId) {

        // Selects the siblings under the target parent, except the moved space, whose sortNo is
        // greater than the insert point, in ascending order.
        List<Space> list;
        if (beforOrder == 0) {
            LambdaQueryWrapper<Space> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(Space::getParentId, adjustSpaceInputVO.getParentId())
                    .eq(Space::getProjectId, projectId)
                    .ne(Space::getSpaceId, adjustSpaceInputVO.getSpaceId())
                    .gt(Space::getSortNo, beforOrder)
                    .orderByAsc(Space::getSortNo);
            list = spaceMapper.selectList(queryWrapper);
        } else {
            LambdaQueryWrapper<Space> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(Space::getParentId, adjustSpaceInputVO.getParentId())
                    .eq(Space::getProjectId, projectId)
                    .ne(Space::getSpaceId, adjustSpaceInputVO.getSpaceId())
                    .gt(Space::getSortNo, beforOrder)
                    .orderByAsc(Space::getSortNo);
            list = spaceMapper.selectList(queryWrapper);
        }

        // Numbering starts at beforOrder+2 because beforOrder+1 was taken by the moved space.
        // Example: beforOrder 0 with siblings 1, 2, 3 gives 2, 3, 4; beforOrder 3 with siblings 4,
        // 5 gives 5, 6. Siblings at or below beforOrder keep their numbers.
        int count = 2;
        for (Space item : list) {
            item.setSortNo(beforOrder + count++);
            spaceMapper.updateById(item);
        }

    }

    /***
     * 更新修改 空间 信息
     * @param spaceUpdateInputVO
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Space> updateSapce(SpaceUpdateInputVO spaceUpdateInputVO) {
        // Only PomsException is caught; the duplicate-code RuntimeException escapes, so the
        // transaction rolls back the space and image updates made before it.
        Result<Space> result = new Result<>();
        try {
            Space space = new Space();
            // All matching properties are copied from the input, including the id that updateById
            // uses to pick the row.
            BeanUtils.copyProperties(spaceUpdateInputVO, space);

            // 去除两边空格
            space.setName(spaceUpdateInputVO.getName().trim());
            // As in saveSpace, the code is trimmed only when it is non-empty.
            if (EmptyUtil.isNotEmptyString(spaceUpdateInputVO.getCode())) {
                space.setCode(spaceUpdateInputVO.getCode().trim());
            }

            spaceMapper.updateById(space);

            //图片更新
            if (EmptyUtil.isNotEmptyList(spaceUpdateInputVO.getResourceVOList())) {
                // Images are replaced as a whole (old rows deleted, new rows inserted) only when a
                // non-empty list is sent; an empty or missing list leaves the existing images
                // untouched.
                resourceMapper.delete(new LambdaQueryWrapper<SysResource>().eq(SysResource::getReferId, spaceUpdateInputVO.getSpaceId()));
                for (ResourceVO temp : spaceUpdateInputVO.getResourceVOList()) {
                    SysResource resource = new SysResource();
                    BeanUtils.copyProperties(temp, resource);
                    resource.setReferId(spaceUpdateInputVO.getSpaceId());
                    resourceMapper.insert(resource);
                }
            }

            // 二维码更新
            if (EmptyUtil.isNotEmptyString(spaceUpdateInputVO.getCode())) {
                // Looks for the same code used by a different space in the current project; a
                // match aborts the update.
                CodeManager manager = codeManagerMapper.selectOne(new LambdaQueryWrapper<CodeManager>()
                        .eq(CodeManager::getCode, spaceUpdateInputVO.getCode()).eq(CodeManager::getProjectId, getLoginUser().getProjectId())
                        .ne(CodeManager::getReferId, spaceUpdateInputVO.getSpaceId()));
                if (EmptyUtil.isNotEmptyObject(manager)) {
                    result.setSuccess(false);
                    result.error500("空间二维码有重复，请重新输入二维码");
                    throw new RuntimeException("空间二维码有重复，请重新输入二维码");
                }
                CodeManager codeManager = new CodeManager();
                codeManager.setCode(spaceUpdateInputVO.getCode().trim());
                codeManager.setReferId(spaceUpdateInputVO.getSpaceId());
                codeManager.setReferType(0);
                codeManager.setProjectId(getLoginUser().getProjectId());
                // Replace rather than update: the space's existing code row (referType 0) is
                // deleted before the new one is inserted, so each space keeps at most one code
                // row.
                codeManagerMapper.delete(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getReferId, spaceUpdateInputVO.getSpaceId()).eq(CodeManager::getReferType, 0));
                codeManagerMapper.insert(codeManager);
            } else if ("".equals(spaceUpdateInputVO.getCode())) {
                // An empty-string code clears the space's QR code, while a null code leaves the
                // stored code row unchanged.
                codeManagerMapper.delete(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getReferId, spaceUpdateInputVO.getSpaceId()).eq(CodeManager::getReferType, 0));
            }

            // 保存或修改空间之后，redis保存的缓存应该过期
            redisUtil.hdel("PROJECT_SPACE_LIST", getLoginUser().getProjectId());
            // Clears both caches after the writes, as the other write paths do.
            if (redisUtil.hasKey("project:space-" + getLoginUser().getProjectId())) {
                redisUtil.del("project:space-" + getLoginUser().getProjectId());
            }

            result.setSuccess(true);
            // Re-reads the row so the caller gets every stored column, not only the fields copied
            // from the input.
            result.setResult(spaceMapper.selectById(space.getSpaceId()));
        } catch (PomsException e) {
            result.setSuccess(false);
            result.error500("系统异常");
            throw e;
        }
        return result;
    }

    /***
     * 删除 空间 不能删除含有子级的空间
     * @param spaceId
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteById(String spaceId) {
        // Deletes only leaf spaces; a space with any child row is refused with code 500 and
        // nothing is written.
        Result result = new Result();
        log.info("service层deleteById接口 接收的参数是： " + spaceId);
        try {
            LambdaQueryWrapper<Space> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(Space::getParentId, spaceId);
            // Counts children by parentId alone; any row naming this space as parent blocks the
            // delete.
            Integer count = spaceMapper.selectCount(queryWrapper);

            // Read before the delete so the space's code is still available for removing its
            // QR-code row.
            Space space = spaceMapper.selectById(spaceId);


            if (count == 0) {
                spaceMapper.deleteById(spaceId);
                // 删除二维码
                if (EmptyUtil.isNotEmptyString(space.getCode())) {
                    // The code row is matched by code, referId and referType 0 together, so rows
                    // held by other spaces are never removed.
                    codeManagerMapper.delete(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getCode, space.getCode()).eq(CodeManager::getReferId, spaceId).eq(CodeManager::getReferType, 0));
                }

                //保存或者删除空间之后，redis保存的缓存应该过期
                redisUtil.hdel("PROJECT_SPACE_LIST", getLoginUser().getProjectId());
                // Caches are cleared only on the successful-delete path; a refused delete changed
                // nothing.
                if (redisUtil.hasKey("project:space-" + getLoginUser().getProjectId())) {
                    redisUtil.del("project:space-" + getLoginUser().getProjectId());
                }

                result.setSuccess(true);
                result.setCode(200);
                result.setMessage("删除成功");
            } else {
                result.setSuccess(false);
                result.setCode(500);
                result.setMessage("要删除数据有子级，不能删除");
            }
        } catch (Exception e) {
            result.setSuccess(false);
            // Rethrown so the transaction rolls back the space and code-row deletes.
            throw e;
        }
        return result;
    }


    /**
     * 查询同级别下最大的sort值
     *
     * @param parentId 父id
     * @return
     */
    public int getLastOrder(String parentId, String projectId) {
        // Returns the highest sortNo among the siblings under parentId in the project, or 0 when
        // there are none; callers add 1 to place a new node last.
        QueryWrapper<Space> spaceWrapper = new QueryWrapper<>();
        spaceWrapper.eq("PARENT_ID", parentId);
        spaceWrapper.eq("PROJECT_ID", projectId);
        // Descending order puts the largest sortNo first, so element 0 holds the maximum.
        spaceWrapper.orderByDesc("sort_no");
        List<Space> spaceList = spaceMapper.selectList(spaceWrapper);
        if (!EmptyUtil.isNotEmptyList(spaceList)) {
            return 0;
        }
        return spaceList.get(0).getSortNo();
    }

    /**
     * 依据空间id获取相对位置
     */
    public String getLocationBySpaceId(List<Space> spaceList, String spaceId) {
        // Builds a dotted path from the root down to the space by walking up at most three
        // ancestors through nested scans. Example: room R under floor F under building B under
        // region A gives "A.B.F.R". The result is an empty string when the id is not found.
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < spaceList.size(); i++) {
            if (spaceList.get(i).getSpaceId().equals(spaceId)) {
                sb.append(spaceList.get(i).getName());
                // A top-level space ends the walk with its own name only.
                if ("0".equals(spaceList.get(i).getParentId())) {
                    return sb.toString();
                }
                for (int j = 0; j < spaceList.size(); j++) {
                    if (spaceList.get(j).getSpaceId().equals(spaceList.get(i).getParentId())) {

                        // Each ancestor's name is prepended with a dot, so the string reads root
                        // first.
                        sb.insert(0, spaceList.get(j).getName() + ".");
                        if ("0".equals(spaceList.get(j).getParentId())) {
                            return sb.toString();
                        }
                        for (int m = 0; m < spaceList.size(); m++) {
                            if (spaceList.get(m).getSpaceId().equals(spaceList.get(j).getParentId())) {
                                sb.insert(0, spaceList.get(m).getName() + ".");
                                if ("0".equals(spaceList.get(m).getParentId())) {
                                    return sb.toString();
                                }
                                for (int n = 0; n < spaceList.size(); n++) {
                                    if (spaceList.get(n).getSpaceId().equals(spaceList.get(m).getParentId())) {
                                        sb.insert(0, spaceList.get(n).getName() + ".");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return sb.toString();
    }


    /**
     * 依据父空间id获取所有所属的子孙空间id
     *
     * @param parentId 父空间
     * @return
     */
    public List<String> getSpaceIdsByParentId(String parentId) {

        //查询到目前子树结构
        Result<List<SpaceListOutputVO>> listResult = this.selectSpaceTreeList(parentId);
        List<SpaceListOutputVO> spaceTreeList = listResult.getResult();
        List<String> childrenSpaceIdList = new ArrayList<>();

        // The parent id itself is added first whenever it is non-empty, so a call with "0" also
        // puts "0" into the list.
        if (EmptyUtil.isNotEmptyString(parentId)) {
            childrenSpaceIdList.add(parentId);
        }
        //提取所有空间id
        for (SpaceListOutputVO temp1 : spaceTreeList) {
            // Collects the ids of the first four levels below parentId; nodes deeper than that are
            // not included.
            childrenSpaceIdList.add(temp1.getSpaceId());
            for (SpaceListOutputVO temp2 : temp1.getChildren()) {
                childrenSpaceIdList.add(temp2.getSpaceId());
                for (SpaceListOutputVO temp3 : temp2.getChildren()) {
                    childrenSpaceIdList.add(temp3.getSpaceId());
                    for (SpaceListOutputVO temp4 : temp3.getChildren()) {
                        childrenSpaceIdList.add(temp4.getSpaceId());
                    }
                }
            }
        }

        return childrenSpaceIdList;
    }

    /**
     * 正常的空间层级关系为：区域划分->建筑名称->建筑楼层->房间编号
     *
     * @param spaceId
     * @return
     */
    public String[] getParentSpaceBySpaceId(String spaceId, String projectId) {

        // Slot index equals level: 0 region, 1 building, 2 floor, 3 room. Example: a level-2 floor
        // F under building B in region A yields [A, B, F, null].
        String str[] = new String[4];//建筑区域划分->建筑名称->建筑楼层->房间编号
        try {
            Space space = spaceMapper.selectById(spaceId);
            if (EmptyUtil.isNotEmptyObject(space)) {
                // A level-0 space fills only slot 0 and only when its parentId is "0"; in every
                // other case parents are walked upward and read by id and project.
                if (space.getLevel() == 0 && "0".equals(space.getParentId())) {//自己就是区域
                    str[0] = space.getName();
                } else if (space.getLevel() == 1) {
                    str[1] = space.getName();
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getSpaceId, space.getParentId()).eq(Space::getProjectId, projectId));
                    str[0] = space.getName();
                } else if (space.getLevel() == 2) {
                    str[2] = space.getName();
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getSpaceId, space.getParentId()).eq(Space::getProjectId, projectId));
                    str[1] = space.getName();
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getSpaceId, space.getParentId()).eq(Space::getProjectId, projectId));
                    str[0] = space.getName();
                } else {
                    str[3] = space.getName();
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getSpaceId, space.getParentId()).eq(Space::getProjectId, projectId));
                    str[2] = space.getName();
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getSpaceId, space.getParentId()).eq(Space::getProjectId, projectId));
                    str[1] = space.getName();
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getSpaceId, space.getParentId()).eq(Space::getProjectId, projectId));
                    str[0] = space.getName();
                }
            }
        } catch (Exception e) {
            // Errors are swallowed, so a failed parent lookup returns the array partly filled,
            // with null slots.
            e.printStackTrace();
        }

        return str;
    }

    /**
     * 获取导出的空间数据
     *
     * @param projectId
     * @return
     */
    @Override
    public Result<List<SapceExport>> querySpaceExcelList(String projectId) {
        // Failures give an unsuccessful result with a message and a null list rather than an
        // exception.
        Result<List<SapceExport>> result = new Result<>();
        try {
            List<SapceExport> sapceExportList = spaceExportMapper.getExportSpaceData(projectId);
            log.info("导出的数据是：" + sapceExportList);
            result.setSuccess(true);
            result.setResult(sapceExportList);
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
            result.setMessage("查询失败，请重新操作");
        }
        return result;
    }
    /**
     * 构建空间信息导出Excel模板
     *
     * @return
     */
    @Override
    public Result ExportSpaceData() {

        // Creates the resource row first so its generated id can be passed to ExportXls, which
        // uploads the file and writes the URL back onto that row.
        Result result = new Result();
        try {
            String projectId = getLoginUser().getProjectId();
            String fileName = "空间信息.xls";
            //相对路径
            String relativePath = "poms/space/" + projectId + "/" + fileName;

            //写入我们自己的数据库
            SysResource resource = new SysResource();
            // The storage path is "poms/space/" + projectId + "/" + file name, so each project's
            // export file goes to the same path every time.
            resource.setShortName(fileName);
            resource.setLocalPath(relativePath);
            resource.setReferType("space_export");
            // Saving assigns the resourceId that is passed on and also returned to the caller.
            resourceService.save(resource);

            this.ExportXls(projectId,relativePath,resource.getResourceId());

            result.setSuccess(true);
            // The caller receives the resource id, not the file; the URL is on that resource row
            // once the upload finishes.
            result.setResult(resource.getResourceId());
        } catch (Exception e) {
            log.error("上传oss文件异常",e);
            // Any failure in building or uploading the sheet ends up here and is logged with its
            // stack trace.
            result.setSuccess(false);
        }

        return result;
    }
    /**
     * 设置redis缓存 查询该项目的空间
     * @param projectId 项目ID
     * @return 空间列表
     */
    @Override
    public List<Space> getProjectSpaceList(String projectId) {
        // Cache-aside read of the flat space list: the PROJECT_SPACE_LIST hash, with one field per
        // project id.
        Object spaceListObj = redisUtil.hget("PROJECT_SPACE_LIST", projectId);
        List<Space> spaceList;
        if (spaceListObj != null) {
            // The cached value is cast directly; this relies on the RedisUtil serializer returning
            // a List of Space objects.
            spaceList = (List<Space>) spaceListObj;
        } else {
            // Cache miss: all non-deleted spaces of the project are loaded and stored; an empty
            // list is stored as well.
            spaceList = this.lambdaQuery().eq(Space::getDelFlag, CommonConstant.DEL_FLAG_0)
                    .eq(Space::getProjectId, projectId)
                    .list();
            redisUtil.hset("PROJECT_SPACE_LIST", projectId, spaceList);
        }
        return spaceList;
    }

    /**
     * 根据项目中空间ID查找所有组装的空间数据
     *
     * @param locationId 空间ID
     * @param spaceList  空间列表
     * @return
     */
    @Override
    public String getLocationData(String locationId, List<Space> spaceList) {
        //向上找到所有的空间结果
        List<String> spaceNameList = new LinkedList<>();
        // Collects names from the space up to the root, leaf first. Reversing and joining with
        // dots gives, for room R under floor F under building B under region A, "A.B.F.R".
        this.buildParentLocations(spaceNameList, locationId, spaceList);

        //将结果反转一下
        Collections.reverse(spaceNameList);
        //使用点号连接起来
        String location = StringUtils.join(spaceNameList,".");
        // An id not present in the list gives an empty list, and so an empty string.
        return location;
    }

    /**
     * 构建所有父节点的空间数据
     * @param locations 结果
     * @param locationId 当前空间ID
     * @param spaceList 该项目所有空间
     */
    private void buildParentLocations(List<String> locations, String locationId, List<Space> spaceList){
        // Linear scan for the matching id; its name is added and the search recurses with its
        // parentId. The walk stops when no space has the given id, for example at the parent id
        // "0" of a top-level space.
        for (Space space : spaceList) {
            if (StringUtils.equals(space.getSpaceId(), locationId)) {
                locations.add(space.getName());
                //向上递归
                this.buildParentLocations(locations, space.getParentId(), spaceList);
            }
        }
    }

    /**
     * Builds an .xls workbook in memory with a styled header row and zebra-striped data rows,
     * uploads it to OSS at relativePath, and stores the returned URL on the resource row created
     * by ExportSpaceData.
     */
    private void ExportXls(String projectId, String relativePath, String resourceId) throws Exception {

        try {
            // Errors in the export query come back as a result with a null list, which the empty
            // check below treats as no rows.
            Result<List<SapceExport>> result = this.querySpaceExcelList(projectId);
            List<SapceExport> sapceExportList = result.getResult();

            log.info("空间导出的数据是：" + sapceExportList);

            // Header texts and the sheet name come from configuration.
            SpaceExportBean spaceExportBean = spaceExportConfig.getExportSpaceBean();

            Workbook workbook = new HSSFWorkbook();

            /********************* 设置颜色 ***********************/
            CellStyle cellStyle = workbook.createCellStyle();
            // Header style: a solid fill in the palette slot PALE_BLUE with white text.
            cellStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
            HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
            //RGB格式 预定义颜色
            palette.setColorAtIndex(IndexedColors.PALE_BLUE.getIndex(), (byte) 79, (byte) -127, (byte) -67);
            // setColorAtIndex above changes the palette entry for the whole workbook, so the
            // PALE_BLUE index displays the new RGB value wherever it is used.
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            Font font = workbook.createFont();
            font.setColor(IndexedColors.WHITE.getIndex());
            cellStyle.setFont(font);
            /*************************************************/

            Sheet sheet = workbook.createSheet(spaceExportBean.getSheetName());

            //设置表头标题
            int rowNum = 0;
            // Header row 0 holds the columns in the order region, building name, floor, room; the
            // import reads its rows against that same layout.
            int cellNum = 0;
            Row row = sheet.createRow(rowNum++);
            row.createCell(cellNum++).setCellValue(spaceExportBean.getRegionalism());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(spaceExportBean.getArchitectureName());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(spaceExportBean.getArchitectureFloor());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(spaceExportBean.getRoomNo());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);

            if (EmptyUtil.isNotEmptyList(sapceExportList)) {

                CellStyle cellStyle2 = workbook.createCellStyle();
                // The data-row style redefines the RED palette slot the same way, for a fill
                // shared by all striped rows.
                cellStyle2.setFillForegroundColor(IndexedColors.RED.getIndex());
                HSSFPalette palette2 = ((HSSFWorkbook) workbook).getCustomPalette();
                //RGB格式 预定义颜色
                palette2.setColorAtIndex(IndexedColors.RED.getIndex(), (byte) -36, (byte) -26, (byte) -15);
                cellStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                Font font2 = workbook.createFont();
                font2.setColor(IndexedColors.BLACK.getIndex());
                cellStyle2.setFont(font2);

                //循环数据到表格中
                for (SapceExport sapceExport : sapceExportList) {
                    // rowNum is incremented after the row is created, so the first data row (sheet
                    // index 1) sees rowNum 2 and is styled, the next (index 2) sees 3 and is
                    // plain, and so on.
                    row = sheet.createRow(rowNum++);
                    //每俩行改一下颜色
                    if (rowNum % 2 == 0) {
                        // Styled rows write the same four values as plain rows; only the cell
                        // style differs.
                        cellNum = 0;
                        row.createCell(cellNum++).setCellValue(sapceExport.getRegionalism());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(sapceExport.getArchitectureName());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(sapceExport.getArchitectureFloor());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(sapceExport.getRoomNo());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                    } else {
                        cellNum = 0;
                        row.createCell(cellNum++).setCellValue(sapceExport.getRegionalism());
                        row.createCell(cellNum++).setCellValue(sapceExport.getArchitectureName());
                        row.createCell(cellNum++).setCellValue(sapceExport.getArchitectureFloor());
                        row.createCell(cellNum++).setCellValue(sapceExport.getRoomNo());
                    }
                }
            }

            // The whole workbook is written to memory and wrapped as an input stream for the
            // upload.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            workbook.write(stream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());

            // The OSS object key is the relative path, and the returned URL is what gets stored on
            // the resource row.
            String ossFileUrl = OssBootUtil.upload(inputStream, relativePath);

            // Partial entity: only id and url are set, so this update records the URL on the row
            // saved in ExportSpaceData.
            SysResource resource = new SysResource();
            resource.setResourceId(resourceId);
            resource.setUrl(ossFileUrl);
            resourceService.updateById(resource);

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so ExportSpaceData logs it and reports failure.
            throw e;
        }
    }

    /**
     * 空间信息模板 导入excel校验表格中是否已经存在该空间
     *
     * @param file
     * @param params
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result importExcelCheckSpaceCode(MultipartFile file, ImportParams params) {
        // Import runs in four stages inside one transaction: parse rows, require all four columns
        // per row, reject duplicate rows within the sheet, then create each missing level row by
        // row. Any error becomes a RuntimeException, and all inserts are rolled back.
        Result result = new Result();
        String errorStr = "";
        List<SapceExport> newSpaceList = new ArrayList<>();

        try {
            // 1. 校验表格中的数据
            String projectId = getLoginUser().getProjectId();
            // 1.1 读取表格中的数据
            List<SapceExport> sapceExportList = ExcelImportUtil.importExcel(file.getInputStream(), SapceExport.class, params);

            // 1.2 校验空数据
            if (EmptyUtil.isNotEmptyList(sapceExportList)) {
                // Row numbers start at 2 so messages match the sheet: row 1 holds the header and
                // the first data row is row 2.
                int i = 2;
                for (SapceExport sapceExport : sapceExportList) {
                    // deleteTrim trims in place and returns the same object, so the list entries
                    // themselves are trimmed.
                    sapceExport = deleteTrim(i, sapceExport);
                    // Every one of the four columns must be non-empty; the first empty cell stops
                    // the whole import with its row number.
                    if (!EmptyUtil.isNotEmptyString(sapceExport.getRegionalism())) {
                        errorStr = "第" + i + "行数据不规范（区域划分一列是空数据），请修改数据之后再导入";
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    if (!EmptyUtil.isNotEmptyString(sapceExport.getArchitectureName())) {
                        errorStr = "第" + i + "行数据不规范（建筑名称一列是空数据），请修改数据之后再导入";
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    if (!EmptyUtil.isNotEmptyString(sapceExport.getArchitectureFloor())) {
                        errorStr = "第" + i + "行数据不规范（建筑楼层一列是空数据），请修改数据之后再导入";
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    if (!EmptyUtil.isNotEmptyString(sapceExport.getRoomNo())) {
                        errorStr = "第" + i + "行数据不规范（房间名称及编号一列是空数据），请修改数据之后再导入";
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    i++;
                }
            }

            // 1.3 校验 存在四列全部重复（表格中校验）
            for (int i = 0; i < sapceExportList.size(); i++) {
                // Pairwise comparison of every row with each later row; two rows with equal
                // trimmed values in all four columns are rejected, reported with both sheet row
                // numbers.
                deleteTrim(i + 2, sapceExportList.get(i));
                for (int j = i + 1; j < sapceExportList.size(); j++) {

                    // The empty-column check is repeated for both rows of each pair before equals
                    // is called on their values.
                    if (!EmptyUtil.isNotEmptyString(sapceExportList.get(i).getRegionalism()) ||
                            !EmptyUtil.isNotEmptyString(sapceExportList.get(i).getArchitectureName())
                            || !EmptyUtil.isNotEmptyString(sapceExportList.get(i).getArchitectureFloor())
                            || !EmptyUtil.isNotEmptyString(sapceExportList.get(i).getRoomNo())
                            || !EmptyUtil.isNotEmptyString(sapceExportList.get(j).getRegionalism())
                            || !EmptyUtil.isNotEmptyString(sapceExportList.get(j).getArchitectureName())
                            || !EmptyUtil.isNotEmptyString(sapceExportList.get(j).getArchitectureFloor())
                            || !EmptyUtil.isNotEmptyString(sapceExportList.get(j).getRoomNo())) {
                        errorStr = "表中第" + (i + 2) + "行数据不规范，请修改数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);

                        throw new RuntimeException(errorStr);
                    }
                    if (sapceExportList.get(i).getRegionalism().equals(sapceExportList.get(j).getRegionalism())
                            && sapceExportList.get(i).getArchitectureName().equals(sapceExportList.get(j).getArchitectureName())
                            && sapceExportList.get(i).getArchitectureFloor().equals(sapceExportList.get(j).getArchitectureFloor())
                            && sapceExportList.get(i).getRoomNo().equals(sapceExportList.get(j).getRoomNo())) {
                        // 第三行数据和第八行数据重复，请修改数据之后再导入
                        errorStr = "表中第" + (i + 2) + "行数据和第" + (j + 2) + "行数据重复，请修改数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);

                        throw new RuntimeException(errorStr);
                    }
                }
                // A row is kept once it has been compared with every later row.
                newSpaceList.add(sapceExportList.get(i));
            }

            // 1.4 逐级校验空间是否已存在，不存在的层级新增
            if (EmptyUtil.isNotEmptyList(newSpaceList)) {
                // For each row, the region, building and floor are looked up under their parents
                // and inserted when missing, and the room must not already exist. Inserts made for
                // earlier rows are visible within this transaction, so later rows sharing a
                // region, building or floor reuse those nodes.
                int i = 2;
                for (SapceExport sapceExport : newSpaceList) {
                    sapceExport = deleteTrim(i, sapceExport);
                    //只有区域划分
                    if (EmptyUtil.isNotEmptyString(sapceExport.getRegionalism())) {
                        // Regions are top-level nodes, so they are looked up with parent id "0".
                        String regionalism = sapceExport.getRegionalism();

                        List<Space> spaceList1 = this.checkSapceInDB(regionalism, String.valueOf(0));
                        if (EmptyUtil.isNotEmptyList(spaceList1)) {
                            //已存在且没有下一级，报错提示，请修改
                            if (!EmptyUtil.isNotEmptyString(sapceExport.getArchitectureName())) {
                                errorStr = "第" + i + "行区域划分=" + "“" + regionalism + "”" + "的数据在项目中已经存在了，请删除数据之后再导入";
                                log.error(errorStr);

                                throw new RuntimeException(errorStr);
                            }
                        } else {
                            // A new region gets level 0 and path "0", matching what saveSpace
                            // builds for a top-level node.
                            Space space = beanCopy(regionalism, 0, String.valueOf(0), String.valueOf(0), projectId);

                            // Inserted before the next block runs, so the building step below
                            // finds this region.
                            spaceMapper.insert(space);
                        }

                    }
                    //有区域划分 建筑名称
                    if (EmptyUtil.isNotEmptyString(sapceExport.getArchitectureName())) {
                        // The building is looked up under the first region with the row's name; if
                        // that region is missing, the row is rejected.
                        String regionalism = sapceExport.getRegionalism();
                        String architectureName = sapceExport.getArchitectureName();
                        //先查区域划分是否存在
                        List<Space> spaceList1 = this.checkSapceInDB(regionalism, String.valueOf(0));
                        if (!EmptyUtil.isNotEmptyList(spaceList1)) {
                            errorStr = "第" + i + "行区域划分=" + "“" + regionalism + "”" + "的数据在项目中不存在，请修改数据之后再导入";
                            log.error(errorStr);

                            throw new RuntimeException(errorStr);

                        } else {
                            // When several regions share the name, the first row returned by
                            // checkSapceInDB is used as the parent.
                            List<Space> spaceList2 = this.checkSapceInDB(architectureName, spaceList1.get(0).getSpaceId());
                            if (EmptyUtil.isNotEmptyList(spaceList2)) {
                                //已存在且没有下一级，报错提示，请修改
                                if (!EmptyUtil.isNotEmptyString(sapceExport.getArchitectureFloor())) {
                                    errorStr = "第" + i + "行区域划分=" + "“" + regionalism + "”" + ",建筑名称=" + "“" + architectureName + "“" + "的数据在项目中已经存在了，请删除数据之后再导入";
                                    log.error(errorStr);

                                    throw new RuntimeException(errorStr);
                                }
                            } else {
                                // 如果名称在空间中找不到就往下层级添加 复制beanCopy

                                Space space = beanCopy(architectureName, 1, spaceList1.get(0).getSpaceId(), spaceList1.get(0).getSpaceId(), projectId);

                                // A new building is level 1 with the region id as both parentId
                                // and parentIds, the same path rule as in saveSpace.
                                spaceMapper.insert(space);
                            }
                        }
                    }

                    //有具体到建筑楼层
                    if (EmptyUtil.isNotEmptyString(sapceExport.getArchitectureFloor())) {
                        // Floor step: the region and building must both exist by now, and the
                        // floor is created under the building when missing.
                        String regionalism = sapceExport.getRegionalism();
                        String architectureName = sapceExport.getArchitectureName();
                        String architectureFloor = sapceExport.getArchitectureFloor();

                        //先查区域划分是否存在
                        List<Space> spaceList1 = this.checkSapceInDB(regionalism, String.valueOf(0));
                        if (!EmptyUtil.isNotEmptyList(spaceList1)) {
                            errorStr = "第" + i + "行区域划分=”" + regionalism + "“的数据在项目中不存在，请修改数据之后再导入";
                            log.error(errorStr);
                            throw new RuntimeException(errorStr);
                        } else {
                            List<Space> spaceList2 = this.checkSapceInDB(architectureName, spaceList1.get(0).getSpaceId());
                            if (!EmptyUtil.isNotEmptyList(spaceList2)) {
                                errorStr = "第" + i + "行建筑名称=”" + architectureName + "“的数据在项目中不存在，请修改数据之后再导入";
                                log.error(errorStr);
                                throw new RuntimeException(errorStr);
                            } else {
                                // Floor lookup under the building found just above.
                                List<Space> spaceList3 = this.checkSapceInDB(architectureFloor, spaceList2.get(0).getSpaceId());
                                if (EmptyUtil.isNotEmptyList(spaceList3)) {
                                    //已存在且没有下一级，报错提示，请修改
                                    if (!EmptyUtil.isNotEmptyString(sapceExport.getRoomNo())) {
                                        errorStr = "第" + i + "行区域划分=”" + regionalism + "“,建筑名称=”" + architectureName + "“,建筑楼层=”" + architectureFloor + "“的数据在项目中已经存在了，请删除数据之后再导入";
                                        log.error(errorStr);

                                        throw new RuntimeException(errorStr);
                                    }
                                } else {
                                    // 如果名称在空间中找不到就往下层级添加 复制beanCopy

                                    Space space = beanCopy(architectureFloor, 2, spaceList2.get(0).getSpaceId(), spaceList1.get(0).getSpaceId() + ",".concat(spaceList2.get(0).getSpaceId()), projectId);

                                    // The path is "regionId,buildingId"; ",".concat(x) is just ","
                                    // + x.
                                    spaceMapper.insert(space);
                                }
                            }
                        }
                    }

                    //有具体到房间名称及编号
                    if (EmptyUtil.isNotEmptyString(sapceExport.getRoomNo())) {
                        // Room step: all three ancestors must exist, and an existing room with the
                        // same name under that floor stops the import.
                        String regionalism = sapceExport.getRegionalism();
                        String architectureName = sapceExport.getArchitectureName();
                        String architectureFloor = sapceExport.getArchitectureFloor();
                        String roomNo = sapceExport.getRoomNo();
                        //先查区域划分是否存在
                        List<Space> spaceList1 = this.checkSapceInDB(regionalism, String.valueOf(0));
                        if (!EmptyUtil.isNotEmptyList(spaceList1)) {
                            errorStr = "第" + i + "行区域划分=”" + regionalism + "“的数据在项目中不存在，请修改数据之后再导入";
                            log.error(errorStr);
                            throw new RuntimeException(errorStr);
                        } else {
                            List<Space> spaceList2 = this.checkSapceInDB(architectureName, spaceList1.get(0).getSpaceId());
                            if (!EmptyUtil.isNotEmptyList(spaceList2)) {
                                errorStr = "第" + i + "行建筑名称=”" + architectureName + "“的数据在项目中不存在，请修改数据之后再导入";
                                log.error(errorStr);
                                throw new RuntimeException(errorStr);
                            } else {
                                List<Space> spaceList3 = this.checkSapceInDB(architectureFloor, spaceList2.get(0).getSpaceId());
                                if (!EmptyUtil.isNotEmptyList(spaceList3)) {
                                    errorStr = "第" + i + "行建筑楼层=”" + architectureFloor + "“的数据在项目中不存在，请修改数据之后再导入";
                                    log.error(errorStr);
                                    throw new RuntimeException(errorStr);
                                }
                                //最后一层 有房间编号及名称
                                else {
                                    // A duplicate room under the same floor is an error, not a
                                    // skip, so re-importing a sheet that was already imported
                                    // fails on its first row.
                                    List<Space> spaceList4 = this.checkSapceInDB(roomNo, spaceList3.get(0).getSpaceId());
                                    if (EmptyUtil.isNotEmptyList(spaceList4)) {
                                        errorStr = "第" + i + "行区域划分=”" + regionalism + "“,建筑名称=”" + architectureName + "“,建筑楼层=”" + architectureFloor + "“,房间名称及编号=”" + roomNo + "“的数据在项目中已经存在了，请删除数据之后再导入";
                                        log.error(errorStr);
                                        throw new RuntimeException(errorStr);
                                    }
                                    //没有同级存在，并且有房间编号
                                    else {
                                        // The room is level 3 with path
                                        // "regionId,buildingId,floorId" and the floor as its
                                        // parent.
                                        Space space = beanCopy(roomNo, 3, spaceList3.get(0).getSpaceId(), spaceList1.get(0).getSpaceId() + ",".concat(spaceList2.get(0).getSpaceId()) + ",".concat(spaceList3.get(0).getSpaceId()), projectId);
                                        spaceMapper.insert(space);
                                    }
                                }
                            }
                        }
                    }

                    // Kept in step with the loop so error messages show the sheet row of the row
                    // being processed.
                    i++;
                }
            }

            // The count is the number of sheet rows accepted, not the number of space rows
            // inserted.
            result.success("共" + newSpaceList.size() + "条数据导入成功");

            //保存或者删除空间之后，redis保存的缓存应该过期
            redisUtil.hdel("PROJECT_SPACE_LIST", getLoginUser().getProjectId());
            // Clears both caches as the other write paths do; these calls run only when every row
            // succeeded.
            if (redisUtil.hasKey("project:space-" + getLoginUser().getProjectId())) {
                redisUtil.del("project:space-" + getLoginUser().getProjectId());
            }

        } catch (Exception e) {
            log.error("空间导入异常，请检查表格之后重新操作");
            // Rethrown as a RuntimeException with the same message so the controller can show it
            // and the transaction rolls back every insert.
            throw new RuntimeException(e.getMessage());
        }
        return result;
    }

    /**
     * 去除四列数据两边的空格
     *
     * @param count 行号
     * @param sapceExport
     * @return
     */
    private SapceExport deleteTrim(int count, SapceExport sapceExport) {
        // Each non-empty column is trimmed in place; any exception, such as a null row, becomes an
        // error that names the sheet row.
        try {
            if (EmptyUtil.isNotEmptyString(sapceExport.getRegionalism())) {
                sapceExport.setRegionalism(sapceExport.getRegionalism().trim());
            }
            if (EmptyUtil.isNotEmptyString(sapceExport.getArchitectureName())) {
                sapceExport.setArchitectureName(sapceExport.getArchitectureName().trim());
            }
            if (EmptyUtil.isNotEmptyString(sapceExport.getArchitectureFloor())) {
                sapceExport.setArchitectureFloor(sapceExport.getArchitectureFloor().trim());
            }
            if (EmptyUtil.isNotEmptyString(sapceExport.getRoomNo())) {
                sapceExport.setRoomNo(sapceExport.getRoomNo().trim());
            }
        } catch (Exception e) {

            log.info("第" + count + "行数据有异常，请修改数据之后重新导入");
            throw new RuntimeException("第" + count + "行数据有异常，请修改数据之后重新导入");
        }
        return sapceExport;
    }


    /**
     * Builds, but does not insert, a new space under parentId with the given level and path.
     * sortNo is the current sibling maximum plus 1, so it is correct only if each built space is
     * inserted before the next one under the same parent is built.
     */
    public Space beanCopy(String spaceName, int level, String parentId, String parentIds, String projectId) {
        Space space = new Space();
        space.setName(spaceName);
        space.setLevel(level);
        space.setParentId(parentId);
        space.setParentIds(parentIds);
        space.setProjectId(projectId);
        int order = spaceService.getLastOrder(parentId, projectId);
        space.setSortNo(order + 1);
        // Category is derived from the level exactly as in saveSpace.
        String categoryName = SpaceCategoryEnum.getTextByCode(space.getLevel().toString());
        space.setCategory(categoryName);
        // delFlag 0 makes the row visible to checkSapceInDB, which the later import steps rely on
        // to find parents they just created.
        space.setDelFlag(0);
        return space;
    }

    /**
     * Exact-name match among the non-deleted children of parentId in the current project; callers
     * take element 0 and treat an empty list as not found.
     */
    public List<Space> checkSapceInDB(String spaceName, String parentId) {
        List<Space> spaceList = spaceMapper.selectList(new LambdaQueryWrapper<Space>().eq(Space::getName, spaceName)
                .eq(Space::getProjectId, getLoginUser().getProjectId()).eq(Space::getParentId, parentId).eq(Space::getDelFlag, 0));

        return spaceList;
    }

    /**
     * Returns the Shiro principal cast to LoginUser, or null when there is no principal or when
     * reading the subject throws.
     */
    public LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ?
                    (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }

}
