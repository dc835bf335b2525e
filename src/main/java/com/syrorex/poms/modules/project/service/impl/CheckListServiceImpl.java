/*
 * Manages checklist items for the logged-in user's project, where each item is a main checklist
 * row plus an optional extension row keyed by the checklist id. Create, update and delete write
 * both tables inside one transaction. Paged queries map each entity into an output VO. Export
 * first saves a resource record to obtain its id, then builds an .xls workbook in memory, uploads
 * it to OSS and writes the returned URL back onto that record. Import parses an Excel file and
 * checks every row in two passes before anything is inserted, so any bad row aborts and rolls back
 * the whole batch.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.common.util.oss.OssBootUtil;
import com.syrorex.poms.modules.project.config.CheckListExportBean;
import com.syrorex.poms.modules.project.config.CheckListExportConfig;
import com.syrorex.poms.modules.project.entity.CheckList;
import com.syrorex.poms.modules.project.entity.CheckListExd;
import com.syrorex.poms.modules.project.entity.QueryCheckListByPagePO;
import com.syrorex.poms.modules.project.mapper.CheckListExdMapper;
import com.syrorex.poms.modules.project.mapper.CheckListMapper;
import com.syrorex.poms.modules.project.service.ICheckListService;
import com.syrorex.poms.modules.project.vo.CheckListAddInputVO;
import com.syrorex.poms.modules.project.vo.CheckListExdOutputVO;
import com.syrorex.poms.modules.project.vo.CheckListPageOutputVO;
import com.syrorex.poms.modules.project.vo.CheckListQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.CheckListUpdateVO;
import com.syrorex.poms.modules.system.entity.SysCategory;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.mapper.SysCategoryMapper;
import com.syrorex.poms.modules.system.service.ISysResourceService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
import org.jeecgframework.poi.excel.ExcelImportUtil;
import org.jeecgframework.poi.excel.entity.ImportParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 清单表 服务实现类
 * </p>
 */
@Service("CheckListServiceImpl")
public class CheckListServiceImpl extends ServiceImpl<CheckListMapper, CheckList> implements ICheckListService {
    private static final Logger log = LoggerFactory.getLogger(CheckListServiceImpl.class);

    /**
     * Main checklist table; also provides the custom paged query used by both listing and export.
     */
    @Autowired
    private CheckListMapper checkListMapper;
    /**
     * Extension table holding brand, specification and install location, addressed by the
     * checklist id.
     */
    @Autowired
    private CheckListExdMapper checkListExdMapper;
    /**
     * Supplies the export sheet name and the header text for the six exported columns.
     */
    @Autowired
    private CheckListExportConfig checkListExportConfig;

    /**
     * Used only by import to turn a category name from the spreadsheet into a category id.
     */
    @Autowired
    private SysCategoryMapper categoryMapper;

    /**
     * Records each exported file so callers can fetch it later by resource id.
     */
    @Resource
    private ISysResourceService resourceService;

    /**
     * Copies the VO onto a new entity, forces delFlag to 0 and stamps the session's project id.
     * The extension insert reads checklistId after the main insert, so it depends on that insert
     * writing the generated key back into the entity.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result saveCheckList(CheckListAddInputVO checkListAddInputVO) {
        Result result = new Result();
        try {
            // With no bound principal, getLoginUser returns null and this call throws before any
            // insert; that exception is not a PomsException, so it bypasses the catch below.
            String projectId = getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);
            CheckList checkList = new CheckList();
            BeanUtils.copyProperties(checkListAddInputVO, checkList);
            checkList.setDelFlag(0);
            checkList.setProjectId(projectId);
            checkListMapper.insert(checkList);
            // The extension row is written only when the nested VO is present; otherwise the item
            // has a main row alone.
            if (EmptyUtil.isNotEmptyObject(checkListAddInputVO.getCheckListExdAddInputVO())) {
                CheckListExd checkListExd = new CheckListExd();
                BeanUtils.copyProperties(checkListAddInputVO.getCheckListExdAddInputVO(), checkListExd);
                checkListExd.setChecklistId(checkList.getChecklistId());
                checkListExd.setDelFlag(0);
                checkListExdMapper.insert(checkListExd);
            }
            result.setSuccess(true);
            result.setMessage("新增成功");
            return result;
        } catch (PomsException e) {
            result.setSuccess(false);
            result.error500("保存失败");
            throw e;
        }
    }

    /**
     * Runs the mapper's project-scoped page query filtered by category and keyword, then wraps
     * each record in output VOs. It never throws: every failure becomes a result with success
     * false.
     */
    @Override
    public Result<IPage<CheckListPageOutputVO>> getCheckListPageList(CheckListQueryPageInputVO queryCheckListVO) {
        Result<IPage<CheckListPageOutputVO>> result = new Result<>();
        IPage<CheckListPageOutputVO> dtoiPage = new Page<>();
        try {
            String projectId = getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);
            // Null pageNo or pageSize throws here and is turned into the "查询失败" result by the
            // catch.
            IPage<CheckList> iPage = new Page(queryCheckListVO.getPageNo().intValue(), queryCheckListVO.getPageSize().intValue());

            QueryCheckListByPagePO queryCheckListPO = new QueryCheckListByPagePO(projectId, queryCheckListVO.getCategoryId(),
                    queryCheckListVO.getKeyword());
            IPage<CheckList> pageList = checkListMapper.selectCheckListPageList(iPage, queryCheckListPO);
            List<CheckListPageOutputVO> checkDtoList = new ArrayList<>();
            for (CheckList checkList : pageList.getRecords()) {
                CheckListPageOutputVO checkListPageOutputVO = new CheckListPageOutputVO();
                // Both the page VO and its nested extension VO are filled from the same CheckList
                // entity. The extension fields therefore come only from whatever columns the page
                // query loaded onto CheckList.
                CheckListExdOutputVO checkListExdOutputVO = new CheckListExdOutputVO();
                BeanUtils.copyProperties(checkList, checkListPageOutputVO);
                BeanUtils.copyProperties(checkList, checkListExdOutputVO);
                checkListPageOutputVO.setCheckListExdOutputVO(checkListExdOutputVO);
                checkDtoList.add(checkListPageOutputVO);
            }
            dtoiPage.setRecords(checkDtoList);
            dtoiPage.setTotal(pageList.getTotal());
            // Current page and size echo the request values, not the values reported back by
            // pageList.
            dtoiPage.setCurrent(queryCheckListVO.getPageNo().intValue());
            dtoiPage.setSize(queryCheckListVO.getPageSize().intValue());
            result.setResult(dtoiPage);
            result.setSuccess(true);
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("查询失败");
            log.error("清单分页查询异常", e);
        }
        return result;
    }

    /**
     * Updates the main row by id from the copied VO, then either updates or inserts the extension
     * row depending on whether one exists.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result updateCheckList(CheckListUpdateVO checkListUpdateVO) {
        Result result = new Result();
        try {
            CheckList checkList = new CheckList();
            BeanUtils.copyProperties(checkListUpdateVO, checkList);
            checkListMapper.updateById(checkList);
            if (EmptyUtil.isNotEmptyObject(checkListUpdateVO.getCheckListExdUpdateInputVO())) {
                CheckListExd checkListExd = new CheckListExd();
                BeanUtils.copyProperties(checkListUpdateVO.getCheckListExdUpdateInputVO(), checkListExd);
                checkListExd.setChecklistId(checkList.getChecklistId());
                // The existing extension row is looked up using the checklist id as its id. If it
                // is found the row is updated; if not, a new one is inserted with the same
                // checklistId.
                CheckListExd temp = checkListExdMapper.selectById(checkListUpdateVO.getChecklistId());
                if (EmptyUtil.isNotEmptyObject(temp)) {
                    checkListExdMapper.updateById(checkListExd);
                } else {
                    checkListExdMapper.insert(checkListExd);
                }
            }

            result.setSuccess(true);
            result.setMessage("修改成功");
            return result;
        } catch (PomsException e) {
            result.setSuccess(false);
            result.error500("修改失败");
            throw e;
        }
    }

    /**
     * Deletes the main row and then the extension row with the same id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteCheckList(String checkListId) {
        Result result = new Result();
        try {
            int i = checkListMapper.deleteById(checkListId);
            // When no main row matched, the extension row is left untouched and the result is
            // returned without success or a message being set.
            if (i > 0) {
                checkListExdMapper.deleteById(checkListId);
                result.setSuccess(true);
                result.setMessage("删除成功");
            }
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("删除失败");
            throw e;
        }
    }

    /**
     * Loads the current project's checklist rows through the paged query, with no category or
     * keyword filter, for the export.
     */
    @Override
    public Result<List<CheckList>> queryCheckListExcelList() {
        Result<List<CheckList>> result = new Result<List<CheckList>>();
        try {
            // A single page of 9999 rows, so an export contains at most the first 9999 matches.
            IPage<CheckList> iPage = new Page<>(1L, 9999L);
            QueryCheckListByPagePO queryCheckListPO = new QueryCheckListByPagePO(getLoginUser().getProjectId(), null, null);
            IPage<CheckList> pageList = checkListMapper.selectCheckListPageList(iPage, queryCheckListPO);
            List<CheckList> checkListList = pageList.getRecords();
            result.setSuccess(true);
            result.setResult(checkListList);
            log.info("导出的清单集合是：" + checkListList);
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            // Wrapping in a RuntimeException means ExportXls, the caller, sees an unchecked
            // exception rather than a failure result.
            throw new RuntimeException("导出清单数据查询失败", e);
        }
    }

    /**
     * Saves the resource row first, because the upload step needs its generated id to attach the
     * URL. The result carries that resource id.
     */
    @Override
    public Result exportDeviceData() {
        Result result = new Result();
        try {
            String projectId = getLoginUser().getProjectId();
            SysResource resource = new SysResource();
            String fileName = "清单.xls";
            // The object path depends only on the project id and a fixed file name, so every
            // export for a project targets the same path. Each call still saves a new resource
            // row.
            String relativePath = "poms/checkList/" + projectId + "/" + fileName;
            resource.setShortName(fileName);
            resource.setLocalPath(relativePath);
            resource.setReferType("checkList_export");
            //调用资源表的方法，会将resource的id给resource，同时resource会插入到数据库中
            resourceService.save(resource);
            //空间资源表已经保存好的了，还需要换新的地址
            ExportXls(relativePath,  resource.getResourceId());
            result.setSuccess(true);
            result.setResult(resource.getResourceId()); //返回资源的id

        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("导出失败");
            log.error("上传文件异常", e);
        }
        return result;
    }


    /**
     * Builds a one-sheet workbook with a styled header row and zebra-striped data rows, uploads
     * it, and stores the URL on the resource identified by resourceId.
     */
    @SuppressWarnings("unchecked")
    private void ExportXls(String relativePath,String resourceId) throws Exception {
        try {
            List<CheckList> checkListList = (List<CheckList>) queryCheckListExcelList().getResult();
            CheckListExportBean checkListBean = checkListExportConfig.getCheckListBean();
            Workbook workbook = new HSSFWorkbook();
            CellStyle cellStyle = workbook.createCellStyle();
            cellStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
            HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
            // This redefines the workbook-wide palette entry at the PALE_BLUE index to the RGB
            // values shown. Every style in this workbook that uses that index shows the new color.
            palette.setColorAtIndex(IndexedColors.PALE_BLUE.getIndex(), (byte) 79, (byte) 129, (byte) 189);
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            Font font = workbook.createFont();
            font.setColor(IndexedColors.WHITE.getIndex());
            cellStyle.setFont(font);

            // The header row goes at sheet row 0. The six columns, in order, are name, code,
            // category name, brand, specification and install location; the data rows below must
            // keep the same order.
            Sheet sheet = workbook.createSheet(checkListBean.getSheet());
            int rowNum = 0;
            int cellNum = 0;
            Row row = sheet.createRow(rowNum++);
            row.createCell(cellNum++).setCellValue(checkListBean.getName());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(checkListBean.getCode());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(checkListBean.getCategoryName());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(checkListBean.getBrand());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(checkListBean.getSpecification());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(checkListBean.getInstallLocation());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            // With an empty list the file holds only the header row.
            if (EmptyUtil.isNotEmptyList(checkListList)) {
                CellStyle cellStyle2 = workbook.createCellStyle();
                cellStyle2.setFillForegroundColor(IndexedColors.RED.getIndex());
                HSSFPalette palette2 = ((HSSFWorkbook) workbook).getCustomPalette();
                // As with the header, the palette entry at the RED index is overwritten, so
                // cellStyle2 shows the given RGB values rather than red.
                palette2.setColorAtIndex(IndexedColors.RED.getIndex(), (byte) 220, (byte) 230, (byte) 241);
                cellStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                Font font2 = workbook.createFont();
                font2.setColor(IndexedColors.BLACK.getIndex());
                cellStyle2.setFont(font2);
                for (CheckList checkList : checkListList) {
                    cellNum = 0;
                    row = sheet.createRow(rowNum++);
                    // rowNum has already been incremented past the new row. For example, the first
                    // data row sits at sheet row 1 with rowNum 2 (even, so styled), and the second
                    // sits at row 2 with rowNum 3 (plain). The result is that odd sheet rows get
                    // cellStyle2.
                    if (rowNum % 2 == 0) {
                        row.createCell(cellNum++).setCellValue(checkList.getName());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(checkList.getCode());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(checkList.getCategoryName());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(checkList.getBrand());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(checkList.getSpecification());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(checkList.getInstallLocation());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                    } else {
                        row.createCell(cellNum++).setCellValue(checkList.getName());
                        row.createCell(cellNum++).setCellValue(checkList.getCode());
                        row.createCell(cellNum++).setCellValue(checkList.getCategoryName());
                        row.createCell(cellNum++).setCellValue(checkList.getBrand());
                        row.createCell(cellNum++).setCellValue(checkList.getSpecification());
                        row.createCell(cellNum++).setCellValue(checkList.getInstallLocation());
                    }
                }
            }
            // The whole workbook is serialized in memory before upload, so memory use grows with
            // the row count.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            workbook.write(stream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());
            //创建好的实体类流写入到floder(OSS)中
            String ossFileUrl = OssBootUtil.upload(inputStream, relativePath);
            //将返回的地址ossFileUrl作为空间资源表的URL地址
            SysResource resource = new SysResource();
            resource.setResourceId(resourceId);
            resource.setUrl(ossFileUrl);
            resourceService.updateById(resource);
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Parses the file into CheckList rows and validates them in two passes, then inserts each row
     * together with an extension row. Any exception is rethrown, so the transaction rolls back
     * every insert made so far.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result importExcelCheckName(MultipartFile file, ImportParams params) {
        Result result = new Result();
        String errorStr = "";
        List<CheckList> newCheckList = new ArrayList();
        try {
            List<CheckList> checkListList =
                    ExcelImportUtil.importExcel(file.getInputStream(), CheckList.class, params);
            log.info("导入excel数据转换为集合：" + checkListList);
            // Pass one requires name, code and category name. Row numbers are i + 2 because
            // spreadsheet row 1 holds the header and data starts at row 2; for example, list index
            // 0 is reported as row 2.
            for (int i = 0; i < checkListList.size(); i++) {
                //判断数据是否规范
                deleteTrim(i + 2, checkListList.get(i));
                if (!EmptyUtil.isNotEmptyString(checkListList.get(i).getName())) {
                    errorStr = "第" + (i + 2) + "行数据不规范（名称一列是空数据），请修改数据之后再导入";
                    log.error(errorStr);
                    throw new RuntimeException(errorStr);
                }
                if (!EmptyUtil.isNotEmptyString(checkListList.get(i).getCode())) {
                    errorStr = "第" + (i + 2) + "行数据不规范（编号一列是空数据），请修改数据之后再导入";
                    log.error(errorStr);
                    throw new RuntimeException(errorStr);
                }
                if (!EmptyUtil.isNotEmptyString(checkListList.get(i).getCategoryName())) {
                    errorStr = "第" + (i + 2) + "行数据不规范（清单类型一列是空数据），请修改数据之后再导入";
                    log.error(errorStr);
                    throw new RuntimeException(errorStr);
                }
            }
            // Pass two compares every pair of rows on name and code, which is quadratic in the row
            // count. Pass one has already required both fields to be non-empty. A duplicate
            // reports both spreadsheet rows, for example indices 0 and 3 as rows 2 and 5.
            for (int i = 0; i < checkListList.size(); i++) {
                deleteTrim(i + 2, checkListList.get(i));
                for (int j = i + 1; j < checkListList.size(); j++) {
                    if (checkListList.get(i).getName().equals(checkListList.get(j).getName())
                            && checkListList.get(i).getCode().equals(checkListList.get(j).getCode())) {
                        errorStr = "表中第" + (i + 2) + "行数据和第" + (j + 2) + "行数据重复(名称和编号两列)，请删除数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                }
                //前端传过来的数据没有问题就放到经过新集合去数据插入
                newCheckList.add(checkListList.get(i));
            }
            //首先判断这个新集合newCheckList是否为空！然后在将集合中的数据插入清单表
            if (EmptyUtil.isNotEmptyList(newCheckList)) {
                // Starts at 2 and increases once per row. Because newCheckList holds every parsed
                // row in order, i matches the spreadsheet row number used in the earlier passes.
                int i = 2;
                for (CheckList checkList : newCheckList) {
                    checkList = deleteTrim(i, checkList);
                    //将categoryId根据categoryName获取到
                    SysCategory category = categoryMapper.selectOne(new LambdaQueryWrapper<SysCategory>()
                            .eq(SysCategory::getName, checkList.getCategoryName()));
                    if(!EmptyUtil.isNotEmptyObject(category)){
                        errorStr = "第" + i + "行数据中的清单类型在项目中不存在，请修改数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    // Rejects a row when a non-deleted item with the same name and code already
                    // exists in the current project. Earlier rows from this file, already inserted
                    // in this transaction, are visible to this query as well.
                    List<CheckList> repetList
                            = checkListMapper.selectList(new LambdaQueryWrapper<CheckList>()
                            .eq(CheckList::getDelFlag, 0)
                            .eq(CheckList::getProjectId, getLoginUser().getProjectId())
                            .eq(CheckList::getName, checkList.getName())
                            .eq(CheckList::getCode, checkList.getCode()));
                    if (EmptyUtil.isNotEmptyList(repetList)) {
                        errorStr = "第" + i + "行数据在项目中已经存在，请删除数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    checkList.setCategoryId(category.getCategoryId());
                    checkList.setProjectId(getLoginUser().getProjectId());
                    checkListMapper.insert(checkList);
                    // The extension row copies only the non-empty brand, specification and install
                    // location, and is linked through the checklistId produced by the insert
                    // above.
                    CheckListExd checkListExd = new CheckListExd();
                    if (EmptyUtil.isNotEmptyString(checkList.getBrand())) {
                        checkListExd.setBrand(checkList.getBrand());
                    }
                    if (EmptyUtil.isNotEmptyString(checkList.getSpecification())) {
                        checkListExd.setSpecification(checkList.getSpecification());
                    }
                    if (EmptyUtil.isNotEmptyString(checkList.getInstallLocation())) {
                        checkListExd.setInstallLocation(checkList.getInstallLocation());
                    }
                    checkListExd.setChecklistId(checkList.getChecklistId());
                    checkListExdMapper.insert(checkListExd);
                    i++;
                }
            }
            result.success("共" + newCheckList.size() +
                    "条数据导入成功");
        } catch (Exception e) {
            log.error("空间导入异常，请检查表格之后重新操作");
            // Only the message is kept, so the row-specific text built above reaches the caller
            // while the original cause is dropped.
            throw new RuntimeException(e.getMessage());
        }
        return result;
    }

    /**
     * Trims the six text fields of the given object in place and returns that same object;
     * trimming again has no further effect. Any exception during trimming is reported against
     * spreadsheet row i.
     */
    private CheckList deleteTrim(int i, CheckList checkList) {
        try {
            if (EmptyUtil.isNotEmptyString(checkList.getName())) {
                checkList.setName(checkList.getName().trim());
            }
            if (EmptyUtil.isNotEmptyString(checkList.getCode())) {
                checkList.setCode(checkList.getCode().trim());
            }
            if (EmptyUtil.isNotEmptyString(checkList.getCategoryName())) {
                checkList.setCategoryName(checkList.getCategoryName().trim());
            }
            if (EmptyUtil.isNotEmptyString(checkList.getBrand())) {
                checkList.setBrand(checkList.getBrand().trim());
            }
            if (EmptyUtil.isNotEmptyString(checkList.getSpecification())) {
                checkList.setSpecification(checkList.getSpecification().trim());
            }
            if (EmptyUtil.isNotEmptyString(checkList.getInstallLocation())) {
                checkList.setInstallLocation(checkList.getInstallLocation().trim());
            }
            return checkList;
        } catch (Exception e) {
            log.error("第" + i + "行数据有异常，请修改之后再做导入");
            throw new RuntimeException("第" + i + "行数据有异常，请修改之后再做导入");
        }
    }

    /**
     * Loads every row of the project sorted by sortNo descending and returns the first, or null
     * when the project has none. No delFlag filter is applied here.
     */
    public CheckList getLastCheckListBySortNo(String projectId) {
        LambdaQueryWrapper<CheckList> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper
                .orderByDesc(CheckList::getSortNo)
                .eq(CheckList::getProjectId, projectId);
        List<CheckList> checkLists = checkListMapper.selectList(queryWrapper);
        if (EmptyUtil.isNotEmptyList(checkLists)) {
            return checkLists.get(0);
        } else {
            return null;
        }
    }
    /**
     * 获取当前登录用户
     */

    public LoginUser getLoginUser() {
        // Returns null both when the subject has no principal and when Shiro throws, for example
        // when no security manager is bound. Callers that call getProjectId directly on the result
        // will then throw.
        LoginUser sysUser = null;
        try {
            sysUser = (LoginUser) ((SecurityUtils.getSubject().getPrincipal() != null) ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null);
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
