/*
 * Manages experience-library records together with their detail rows, their reference rows to
 * other libraries and their attached resource records. Saving inserts the library first, then its
 * details, references and resources, all under one transaction. Updating overwrites the library,
 * replaces details and resources wholesale, and updates or inserts the two reference rows. Reads
 * assemble a library with its ordered details, its first referenced category "4" and "5"
 * libraries, and its resources; getLibraryByReferId instead follows the two reference-id columns
 * stored on the library row. When no project id is given, it comes from the current Shiro login
 * principal.
 */
package com.syrorex.poms.modules.library.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.library.entity.Library;
import com.syrorex.poms.modules.library.entity.LibraryDetail;
import com.syrorex.poms.modules.library.entity.LibraryRefer;
import com.syrorex.poms.modules.library.entity.QueryLibraryPO;
import com.syrorex.poms.modules.library.mapper.LibraryDetailMapper;
import com.syrorex.poms.modules.library.mapper.LibraryMapper;
import com.syrorex.poms.modules.library.mapper.LibraryReferMapper;
import com.syrorex.poms.modules.library.service.ILibraryService;
import com.syrorex.poms.modules.library.vo.EmergencyLibraryOutputVO;
import com.syrorex.poms.modules.library.vo.JSALibraryOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryAddInputVO;
import com.syrorex.poms.modules.library.vo.LibraryDangersOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryDetailAddInputVO;
import com.syrorex.poms.modules.library.vo.LibraryDetailPageListOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryDetailUpdateInputVO;
import com.syrorex.poms.modules.library.vo.LibraryPageListOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryByCategoryIdInpuVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryByCategoryIdOutputVO;
import com.syrorex.poms.modules.library.vo.LibraryQueryPageInputVO;
import com.syrorex.poms.modules.library.vo.LibraryUpdateVO;
import com.syrorex.poms.modules.project.vo.ResouceOutputVO;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.mapper.SysCategoryMapper;
import com.syrorex.poms.modules.system.mapper.SysResourceMapper;
import com.syrorex.poms.modules.system.vo.ResourceVO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 经验库服务类
 */
@Service("LibraryServiceImpl")
public class LibraryServiceImpl extends ServiceImpl<LibraryMapper, Library> implements ILibraryService {

    private static final Logger log = LoggerFactory.getLogger(LibraryServiceImpl.class);
    /**
     * Same mapper type as the inherited baseMapper; selectPageList calls baseMapper while the
     * other methods use this field.
     */
    @Autowired
    private LibraryMapper libraryMapper;
    /**
     * Detail rows belong to a library through libraryId and carry delFlag and uiAttributeOrder,
     * which sets their display order.
     */
    @Autowired
    private LibraryDetailMapper libraryDetailMapper;
    /**
     * Each reference row pairs an owning libraryId with one referLibraryId; one library can own
     * several rows.
     */
    @Autowired
    private LibraryReferMapper libraryReferMapper;
    @Autowired
    private SysCategoryMapper categoryMapper;

    /**
     * Resource rows are tied to a library by storing its libraryId in referId.
     */
    @Autowired
    private SysResourceMapper resourceMapper;

    /**
     * Builds a Library from the input, inserts it, then adds details, reference rows and resources
     * that point at the new id. All writes share one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result saveLibrary(LibraryAddInputVO libraryAddInputVO) {
        Result result = new Result();
        try {
            // Login project, applied below unless the input explicitly asks for project "0".
            String projectId = getLoginUser().getProjectId();
            Library library = new Library();
            BeanUtils.copyProperties(libraryAddInputVO, library);
            library.setDelFlag(0);
            // Example: an input projectId of "0" stays "0" as copied; "P1" or null is replaced by
            // the login user's project.
            if (!"0".equals(libraryAddInputVO.getProjectId())) {
                library.setProjectId(projectId);
            }
            // 危险源按顺序关联的JSA、应急预案，getLibraryByReferId 读取这两列
            List<String> subLibraryIds = libraryAddInputVO.getSubLibraryId();
            // Position decides the column, not the category of the referenced library. ["J1","E1"]
            // gives J=J1 and E=E1; ["J1"] gives J=J1 and E=null; a null or empty list leaves both
            // null.
            library.setJLibraryReferId(subLibraryIds != null && subLibraryIds.size() > 0 ? subLibraryIds.get(0) : null);
            library.setELibraryReferId(subLibraryIds != null && subLibraryIds.size() > 1 ? subLibraryIds.get(1) : null);
            // Must run before the next steps, because they all read library.getLibraryId() from
            // this same object.
            libraryMapper.insert(library);
            // 保存库明细信息
            saveLibraryDetail(libraryAddInputVO, library);
            // 保存与其他库的引用关系
            saveLibraryRefer(libraryAddInputVO, library);

            // 日常资料
            if (EmptyUtil.isNotEmptyList(libraryAddInputVO.getResourceVOList())) {
                // Every resource gets referId set to the new library's id, so selectLibraryById
                // can find it later.
                for (ResourceVO temp : libraryAddInputVO.getResourceVOList()) {
                    SysResource resource = new SysResource();
                    BeanUtils.copyProperties(temp, resource);
                    resource.setReferId(library.getLibraryId());
                    resourceMapper.insert(resource);
                }
            }

            result.setSuccess(true);
            result.setMessage("新增成功");
        } catch (BeansException e) {
            result.setSuccess(true);
            result.error500("新增失败");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Pages through libraries with a custom mapper query that returns output VOs directly. A blank
     * projectId falls back to the login user's project, and pageNo and pageSize from the input set
     * the page.
     */
    @Override
    public Result<IPage<LibraryPageListOutputVO>> selectPageList(LibraryQueryPageInputVO queryVO) {
        if (queryVO == null || StringUtils.isBlank(queryVO.getProjectId())) {
            queryVO.setProjectId(getLoginUser().getProjectId());
        }
        Page<Library> iPage = new Page<Library>(queryVO.getPageNo(), queryVO.getPageSize());
        IPage<LibraryPageListOutputVO> pageList = baseMapper.selectPageList(iPage, queryVO);
        return Result.OK(pageList);
    }


    /**
     * 描述： 查询经验库及其明细、关联库和资料
     */
    @Override
    public Result<LibraryPageListOutputVO> selectLibraryById(String libraryId, String projectId) {
        Result<LibraryPageListOutputVO> result = new Result<LibraryPageListOutputVO>();
        try {
            // An empty or null projectId falls back to the login user's project before the lookup.
            if (!EmptyUtil.isNotEmptyString(projectId)) {
                projectId = getLoginUser().getProjectId();

            }
            //1.查询经验库
            Library library = libraryMapper.selectLibraryById(libraryId, projectId);
            // When no library matches, every step below is skipped and the result carries no
            // payload.
            if (EmptyUtil.isNotEmptyObject(library)) {
                LibraryPageListOutputVO libraryDTO = new LibraryPageListOutputVO();
                BeanUtils.copyProperties(library, libraryDTO);
                //2.查询经验库明细
                LambdaQueryWrapper<LibraryDetail> queryWrapper = new LambdaQueryWrapper();
                // Only details with delFlag 0 are returned, highest uiAttributeOrder first. With
                // the numbering from saveLibraryDetail, the most recently added detail comes
                // first.
                queryWrapper.eq(LibraryDetail::getLibraryId, library.getLibraryId())
                        .eq(LibraryDetail::getDelFlag, 0)
                        .orderByDesc(LibraryDetail::getUiAttributeOrder);
                List<LibraryDetail> detailList = libraryDetailMapper.selectList(queryWrapper);
                List<LibraryDetailPageListOutputVO> detailDTOList = new ArrayList<LibraryDetailPageListOutputVO>();
                for (LibraryDetail libraryDetail : detailList) {
                    LibraryDetailPageListOutputVO libraryDetailDTO = new LibraryDetailPageListOutputVO();
                    BeanUtils.copyProperties(libraryDetail, libraryDetailDTO);
                    detailDTOList.add(libraryDetailDTO);
                }
                libraryDTO.setLibraryDetailPageListDTOList(detailDTOList);

                //3.查询 是否绑定 JSA经验库 和应急预案经验库
                List<LibraryRefer> referList = libraryReferMapper.selectList(new LambdaQueryWrapper<LibraryRefer>()
                        .eq(LibraryRefer::getDelFlag, "0")
                        .eq(LibraryRefer::getLibraryId, library.getLibraryId()));

                // The JSA and emergency names here come from the reference table, not from the J/E
                // id columns on the library row that getLibraryByReferId reads.
                if (EmptyUtil.isNotEmptyList(referList)) {
                    //3.1 得到关联库Id
                    List<String> referIdList = referList.stream()
                            .map(LibraryRefer::getReferLibraryId).collect(Collectors.toList());
                    //3.2 查询是否引用 JSA库
                    List<Library> zuoYeLibraryList = libraryMapper.selectList(new LambdaQueryWrapper<Library>()
                            .eq(Library::getLibraryCategory, "4")
                            .eq(Library::getDelFlag, "0")
                            .in(Library::getLibraryId, referIdList));
                    // The query sets no order, so "first" is whatever row the database returns
                    // first. Its title and id fill the JSA fields of the DTO.
                    if (EmptyUtil.isNotEmptyList(zuoYeLibraryList)) {
                        libraryDTO.setJsaName(zuoYeLibraryList.get(0).getTitle());
                        libraryDTO.setJLibraryReferId(zuoYeLibraryList.get(0).getLibraryId());
                    }
                    List<Library> yingJiLibraryList = libraryMapper.selectList(new LambdaQueryWrapper<Library>()
                            .eq(Library::getLibraryCategory, "5")
                            .eq(Library::getDelFlag, "0")
                            .in(Library::getLibraryId, referIdList));
                    if (EmptyUtil.isNotEmptyList(yingJiLibraryList)) {
                        libraryDTO.setEnergencyName(yingJiLibraryList.get(0).getTitle());
                        libraryDTO.setELibraryReferId(yingJiLibraryList.get(0).getLibraryId());
                    }
                    // More than one match of either kind only adds a notice message; success is
                    // still set below.
                    if (zuoYeLibraryList.size() > 1 || yingJiLibraryList.size() > 1) {
                        result.setMessage("此条经验库绑定的作业文件或应急预案有多条，当前默认展示第一条");
                    }
                }

                //查询日常资料
                List<SysResource> resourceList = resourceMapper.selectList(new LambdaQueryWrapper<SysResource>()
                        .eq(SysResource::getReferId, libraryId));
                List<ResouceOutputVO> resouceOutputVOList = new ArrayList<>();
                // The resource list is set on the DTO only when at least one resource exists.
                if (EmptyUtil.isNotEmptyList(resourceList)) {
                    for (SysResource sysResource : resourceList) {
                        ResouceOutputVO resouceOutputVO = new ResouceOutputVO();

                        BeanUtils.copyProperties(sysResource, resouceOutputVO);
                        resouceOutputVOList.add(resouceOutputVO);

                    }

                    libraryDTO.setResouceOutputVOList(resouceOutputVOList);
                }
                //4.返回经验库及明细
                result.setResult(libraryDTO);
                // Success is set only on the found branch.
                result.setSuccess(true);
            }
        } catch (BeansException e) {
            // A copy failure returns success false with no payload instead of propagating.
            result.setSuccess(false);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Result<List<LibraryQueryByCategoryIdOutputVO>> selectLibraryByCategoryId(LibraryQueryByCategoryIdInpuVO inpuVO) {
        Result<List<LibraryQueryByCategoryIdOutputVO>> result = new Result<>();
        try {
            QueryLibraryPO queryLibraryPO;
            // Only an explicit "0" keeps the input project; any other value, including a real
            // project id, is replaced by the login user's project. Example: "0" queries project
            // "0", while "P7" queries the login project.
            if ("0".equals(inpuVO.getProjectId())) {
                queryLibraryPO = new QueryLibraryPO(inpuVO.getProjectId(), inpuVO.getLibraryCategory(), inpuVO.getReferType());
            } else {
                queryLibraryPO = new QueryLibraryPO(getLoginUser().getProjectId(), inpuVO.getLibraryCategory(), inpuVO.getReferType());

            }
            //1.查询经验库
            List<LibraryQueryByCategoryIdOutputVO> pageList = libraryMapper.selectLibraryByCategoryId(queryLibraryPO);
            result.setResult(pageList);
            result.setSuccess(true);
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            throw e;
        }
    }

    /**
     * Overwrites the library row from the input. The J/E id columns are taken from jsaLibraryId
     * and emergencyLibraryId. Details, reference rows and resources change only when the matching
     * input part is non-empty.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result updateLibrary(LibraryUpdateVO libraryUpdateVO) {
        Result result = new Result();
        try {

            //保存库
            Library library = new Library();
            BeanUtils.copyProperties(libraryUpdateVO, library);
            library.setJLibraryReferId(libraryUpdateVO.getJsaLibraryId());
            library.setELibraryReferId(libraryUpdateVO.getEmergencyLibraryId());
            libraryMapper.updateById(library);
            //更新库明细
            if (EmptyUtil.isNotEmptyList(libraryUpdateVO.getLibraryDetailUpdateInputVOList())) {
                this.updateLibraryDetail(libraryUpdateVO);
            }

            //更新JSA库关系
            if (EmptyUtil.isNotEmptyString(libraryUpdateVO.getJsaLibraryId())) {
                this.updateLibraryReferJSA(libraryUpdateVO);
            }

            //更新应急预案关系

            if (EmptyUtil.isNotEmptyString(libraryUpdateVO.getEmergencyLibraryId())) {
                this.updateLibraryReferEM(libraryUpdateVO);
            }
            //更新文档资料
            if (EmptyUtil.isNotEmptyList(libraryUpdateVO.getResourceVOList())) {
                // Delete-then-insert replaces every resource of the library. It runs only for a
                // non-empty list, so sending no resources keeps the old ones.
                resourceMapper.delete(new LambdaQueryWrapper<SysResource>()
                        .eq(SysResource::getReferId, libraryUpdateVO.getLibraryId()));

                for (ResourceVO res : libraryUpdateVO.getResourceVOList()) {
                    SysResource resource = new SysResource();
                    BeanUtils.copyProperties(res, resource);
                    resource.setReferId(libraryUpdateVO.getLibraryId());
                    resourceMapper.insert(resource);
                }

            }

            result.setSuccess(true);
            result.setResult("修改成功");
        } catch (BeansException e) {
            result.setSuccess(false);
            result.error500("修改失败");
            throw e;
        }
        return result;
    }

    /**
     * Removes the library, its details and the reference rows it owns, matched on libraryId.
     * Exceptions are rethrown, so the transaction rolls back.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteLibrary(String libraryId) {
        Result result = new Result();
        try {
            //1. 删除经验库
            libraryMapper.deleteById(libraryId);
            //2. 删除经验库明细
            libraryDetailMapper.delete(new LambdaQueryWrapper<LibraryDetail>()
                    .eq(LibraryDetail::getLibraryId, libraryId));
            //3. 删除引用关系
            libraryReferMapper.delete(new LambdaQueryWrapper<LibraryRefer>()
                    .eq(LibraryRefer::getLibraryId, libraryId));
            result.setResult("删除成功");
            result.setSuccess(true);
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("删除失败");
            throw e;
        }
    }

    /**
     * Batch version of deleteLibrary. Detail ids are collected first so the details can be removed
     * by id. Reference rows are matched on the owning libraryId.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteLibraryByIds(List<String> libraryIds) {
        Result result = new Result();
        try {
            //删除经验库
            libraryMapper.deleteBatchIds(libraryIds);
            //获取经验库明细
            List<LibraryDetail> detailList = libraryDetailMapper.selectList(new LambdaQueryWrapper<LibraryDetail>()
                    .in(LibraryDetail::getLibraryId, libraryIds));
            List<String> detailIds = new ArrayList<String>();
            for (LibraryDetail libraryDetail : detailList) {
                detailIds.add(libraryDetail.getDetailId());
            }
            // Skips the batch delete when the libraries have no details.
            if (EmptyUtil.isNotEmptyList(detailIds)) {
                //删除经验库明细
                libraryDetailMapper.deleteBatchIds(detailIds);
            }
            //删除库引用关联关系
            libraryReferMapper.delete(new LambdaQueryWrapper<LibraryRefer>().in(LibraryRefer::getLibraryId, libraryIds));
            result.setSuccess(true);
            result.setCode(200);
            result.setMessage("删除成功");
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("删除失败");
            throw e;
        }
    }


    /**
     * Returns the library's detail with the highest uiAttributeOrder, or null if it has none. Rows
     * of any delFlag count, since no delFlag filter is applied.
     */
    public LibraryDetail getLastLibraryDetailByorder(Library library) {
        LambdaQueryWrapper<LibraryDetail> queryWrapper = new LambdaQueryWrapper();
        queryWrapper.orderByDesc(LibraryDetail::getUiAttributeOrder).eq(LibraryDetail::getLibraryId, library.getLibraryId());
        List<LibraryDetail> detailList = libraryDetailMapper.selectList(queryWrapper);
        if (EmptyUtil.isNotEmptyList(detailList)) {
            return detailList.get(0);
        }
        return null;

    }

    /**
     * Returns the library with the highest sortNo in the same category and project, or null when
     * there is none.
     */
    public Library getLastLibraryByorder(Library library, String projectId) {
        LambdaQueryWrapper<Library> queryWrapper = new LambdaQueryWrapper();
        queryWrapper.orderByDesc(Library::getSortNo).eq(Library::getLibraryCategory, library.getLibraryCategory())
                .eq(Library::getProjectId, projectId);
        List<Library> detailList = libraryMapper.selectList(queryWrapper);
        if (EmptyUtil.isNotEmptyList(detailList)) {
            return detailList.get(0);
        }
        return null;

    }

    /**
     * 描述：库明细信息入库
     */
    @Transactional(rollbackFor = Exception.class)
    public void saveLibraryDetail(LibraryAddInputVO libraryAddInputVO, Library library) {
        try {
            if (EmptyUtil.isNotEmptyList(libraryAddInputVO.getLibraryDetailAddInputVOList())) {
                for (LibraryDetailAddInputVO libraryDetailAddInputVO : libraryAddInputVO.getLibraryDetailAddInputVOList()) {
                    LibraryDetail libraryDetail = new LibraryDetail();
                    BeanUtils.copyProperties(libraryDetailAddInputVO, libraryDetail);
                    libraryDetail.setLibraryId(library.getLibraryId());
                    // Each new detail gets the current maximum order plus one, or 0 when none
                    // exist. The lookup sees rows inserted earlier in this loop. Example: three
                    // details on an empty library get 0, 1, 2; with an existing maximum of 4 they
                    // get 5, 6, 7.
                    libraryDetail.setUiAttributeOrder(getLastLibraryDetailByorder(library) == null ? 0 :
                            getLastLibraryDetailByorder(library).getUiAttributeOrder() + 1);
                    libraryDetail.setDelFlag(0);
                    libraryDetailMapper.insert(libraryDetail);

                }
            }
        } catch (BeansException e) {
            throw e;
        }
    }

    /**
     * 描述：新增 引用关系库
     */
    @Transactional(rollbackFor = Exception.class)
    public void saveLibraryRefer(LibraryAddInputVO libraryAddInputVO, Library library) {
        try {
            if (EmptyUtil.isNotEmptyList(libraryAddInputVO.getSubLibraryId())) {
                // One reference row per id, in input order. A repeated id produces a repeated row.
                for (String referId : libraryAddInputVO.getSubLibraryId()) {
                    LibraryRefer libraryRefer = new LibraryRefer();
                    libraryRefer.setLibraryId(library.getLibraryId());
                    libraryRefer.setReferLibraryId(referId);
                    libraryRefer.setDelFlag(0);
                    libraryReferMapper.insert(libraryRefer);
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 描述：更新库明细信息
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateLibraryDetail(LibraryUpdateVO libraryUpdateVO) {
        try {
            // Deletes every detail of the library, whatever its delFlag, and reinserts from the
            // input. uiAttributeOrder is copied from the input as given, not recomputed. The
            // caller ensures the list is non-empty.
            libraryDetailMapper.delete(new LambdaQueryWrapper<LibraryDetail>().eq(LibraryDetail::getLibraryId, libraryUpdateVO.getLibraryId()));
            for (LibraryDetailUpdateInputVO libraryDetailUpdateInputVO : libraryUpdateVO.getLibraryDetailUpdateInputVOList()) {
                LibraryDetail libraryDetail = new LibraryDetail();
                BeanUtils.copyProperties(libraryDetailUpdateInputVO, libraryDetail);
                libraryDetail.setLibraryId(libraryUpdateVO.getLibraryId());
                libraryDetail.setDelFlag(0);
                libraryDetailMapper.insert(libraryDetail);
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * 描述：更新JSA库记录信息
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateLibraryReferJSA(LibraryUpdateVO libraryUpdateVO) {
        try {
            LibraryRefer libraryReferJ = new LibraryRefer();
            libraryReferJ.setLibraryId(libraryUpdateVO.getLibraryId());
            libraryReferJ.setReferLibraryId(libraryUpdateVO.getJsaLibraryId());
            // Moves the owned reference row from the old JSA id to the new one. Example: the row
            // (L, J1) becomes (L, J2) when old=J1 and new=J2.
            int updated = libraryReferMapper.update(libraryReferJ, new LambdaQueryWrapper<LibraryRefer>()
                    .eq(LibraryRefer::getReferLibraryId, libraryUpdateVO.getOldJsaLibraryId())
                    .eq(LibraryRefer::getLibraryId, libraryUpdateVO.getLibraryId()));
            // 原来没有关联（或原关联已不存在）时新增关联
            if (updated == 0) {
                libraryReferJ.setDelFlag(0);
                libraryReferMapper.insert(libraryReferJ);
            }

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 描述：更新应急预案库记录信息
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateLibraryReferEM(LibraryUpdateVO libraryUpdateVO) {
        try {
            LibraryRefer libraryReferE = new LibraryRefer();
            libraryReferE.setLibraryId(libraryUpdateVO.getLibraryId());
            libraryReferE.setReferLibraryId(libraryUpdateVO.getEmergencyLibraryId());
            // Same update-or-insert as the JSA case, keyed on the old emergency library id.
            int updated = libraryReferMapper.update(libraryReferE, new LambdaQueryWrapper<LibraryRefer>()
                    .eq(LibraryRefer::getReferLibraryId, libraryUpdateVO.getOldEmergencyLibraryId())
                    .eq(LibraryRefer::getLibraryId, libraryUpdateVO.getLibraryId()));
            // 原来没有关联（或原关联已不存在）时新增关联
            if (updated == 0) {
                libraryReferE.setDelFlag(0);
                libraryReferMapper.insert(libraryReferE);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public List<LibraryDangersOutputVO> getLibraryByReferId(String referId, String project, Integer type) {
        List<LibraryDangersOutputVO> result = new ArrayList<>();
        try {
            LambdaQueryWrapper<Library> queryWrapper = new LambdaQueryWrapper();
            // LIBRARY_REFER_SPACE selects referType 0 and LIBRARY_REFER_DEVICE selects referType
            // 1. Both also filter on project, delFlag 0 and referId.
            if (type == CommonConstant.LIBRARY_REFER_SPACE) {
                queryWrapper.eq(Library::getProjectId, project)
                        .eq(Library::getDelFlag, 0)
                        .eq(Library::getReferType, 0)
                        .eq(Library::getReferId, referId);

            } else if (type == CommonConstant.LIBRARY_REFER_DEVICE) {
                queryWrapper.eq(Library::getProjectId, project)
                        .eq(Library::getDelFlag, 0)
                        .eq(Library::getReferType, 1)
                        .eq(Library::getReferId, referId);
            }
            List<Library> libraryList = libraryMapper.selectList(queryWrapper);
            for (Library library : libraryList) {
                LibraryDangersOutputVO LibraryDangersVO = new LibraryDangersOutputVO();
                BeanUtils.copyProperties(library, LibraryDangersVO);
                //查询JSA
                List<JSALibraryOutputVO> jsaLibraryOutputVOList = new ArrayList<>();
                // Resolved from the J column on the library row, which is set by saveLibrary or
                // updateLibrary. The list holds at most one entry, and an id with no matching
                // library leaves it empty.
                if (EmptyUtil.isNotEmptyString(library.getJLibraryReferId())) {
                    Library libraryJ = libraryMapper.selectById(library.getJLibraryReferId());
                    if (libraryJ != null) {
                        JSALibraryOutputVO jsaLibraryOutputVO = new JSALibraryOutputVO();
                        BeanUtils.copyProperties(libraryJ, jsaLibraryOutputVO);
                        jsaLibraryOutputVO.setLibraryId(libraryJ.getLibraryId());
                        jsaLibraryOutputVOList.add(jsaLibraryOutputVO);
                    }

                }
                //查询应急预案
                List<EmergencyLibraryOutputVO> enLibraryDTOList = new ArrayList<>();
                // Same lookup as the JSA case, using the E column.
                if (EmptyUtil.isNotEmptyString(library.getELibraryReferId())) {
                    Library libraryE = libraryMapper.selectById(library.getELibraryReferId());
                    if (libraryE != null) {
                        EmergencyLibraryOutputVO emergencyLibraryOutputVO = new EmergencyLibraryOutputVO();
                        BeanUtils.copyProperties(libraryE, emergencyLibraryOutputVO);
                        emergencyLibraryOutputVO.setLibraryId(libraryE.getLibraryId());
                        enLibraryDTOList.add(emergencyLibraryOutputVO);
                    }

                }
                // Both lists are always set, so callers receive empty lists rather than null.
                LibraryDangersVO.setJsaLibraryOutputVOList(jsaLibraryOutputVOList);
                LibraryDangersVO.setEmergencyLibraryOutputVOList(enLibraryDTOList);
                result.add(LibraryDangersVO);


            }
        } catch (BeansException e) {
            // On a copy failure, the libraries converted so far are still returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the Shiro subject's principal as a LoginUser. Returns null when there is no principal
     * or when any exception occurs, such as no subject being available or the principal not being
     * a LoginUser. Callers in this class call getProjectId() on the result directly.
     */
    public LoginUser getLoginUser() {
        LoginUser sysUser;
        try {
            sysUser = (LoginUser) SecurityUtils.getSubject().getPrincipal();
            if (null == SecurityUtils.getSubject().getPrincipal()) {
                sysUser = null;
            }
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }

}
