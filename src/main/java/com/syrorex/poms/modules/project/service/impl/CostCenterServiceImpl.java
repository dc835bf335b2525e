/*
 * Manages the cost centers of the logged-in user's project: it creates them, lists them in pages,
 * updates them while keeping at most one default, exports them to an .xls file in object storage,
 * and imports them from an uploaded spreadsheet. Most methods get the project id from the Shiro
 * subject through getLoginUser. Export saves a SysResource row first to get its id. ExportXls then
 * builds the workbook from queryCostCenterExcelList, uploads it and writes the URL back to that
 * row. Import trims and validates every row, rejects duplicates within the file and against the
 * database, and inserts the rows inside one transaction.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.common.util.oss.OssBootUtil;
import com.syrorex.poms.modules.project.config.CostCenterExportBean;
import com.syrorex.poms.modules.project.config.CostCenterExportConfig;
import com.syrorex.poms.modules.project.entity.CostCenter;
import com.syrorex.poms.modules.project.entity.CostCenterExport;
import com.syrorex.poms.modules.project.entity.QueryCostByPagePO;
import com.syrorex.poms.modules.project.mapper.CostCenterMapper;
import com.syrorex.poms.modules.project.service.ICostCenterService;
import com.syrorex.poms.modules.project.vo.CostAddInputVO;
import com.syrorex.poms.modules.project.vo.CostPageOutputVO;
import com.syrorex.poms.modules.project.vo.CostQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.CostUpdateInputVO;
import com.syrorex.poms.modules.system.entity.SysDict;
import com.syrorex.poms.modules.system.entity.SysDictItem;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.mapper.SysDictItemMapper;
import com.syrorex.poms.modules.system.mapper.SysDictMapper;
import com.syrorex.poms.modules.system.service.ISysBaseAPI;
import com.syrorex.poms.modules.system.service.ISysResourceService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description: 成本中心
 */
@Service("CostCenterServiceImpl")
public class CostCenterServiceImpl extends ServiceImpl<CostCenterMapper, CostCenter> implements ICostCenterService {

    private static final Logger log = LoggerFactory.getLogger(CostCenterServiceImpl.class);

    /**
     * Used for every read and write of cost center rows in this class, including the custom paged
     * query.
     */
    @Autowired
    private CostCenterMapper costCenterMapper;

    /**
     * Together with dictItemMapper, lets beanCopy turn an imported type caption into the stored
     * dictionary item value.
     */
    @Autowired
    private SysDictMapper dictMapper;

    @Autowired
    private SysDictItemMapper dictItemMapper;

    /**
     * Stores the SysResource record that describes each exported file and later receives its URL.
     */
    @Resource
    private ISysResourceService resourceService;

    /**
     * Turns a stored cost type into its display text for export, which is the reverse of the
     * lookup in beanCopy.
     */
    @Autowired
    private ISysBaseAPI sysBaseAPI;

    /**
     * Supplies the sheet name and the two header captions that ExportXls writes.
     */
    @Autowired
    private CostCenterExportConfig costCenterExportConfig;

    /**
     * 设置页面初始化将默认的外滩设施的成本中心插入
     * @param projectId 当前的项目Id
     */
    @Override
    public void initCostCenter(String projectId){
        // The row is created as the default (COST_IS_DEFAULT_1) and not deleted. Each call inserts
        // a new row, and no existing default is looked up or cleared.
        CostCenter costCenter = new CostCenter("外滩设施", 1, "0", projectId, CommonConstant.COST_IS_DEFAULT_1, CommonConstant.DEL_FLAG_0);
        costCenterMapper.insert(costCenter);
    }

    /**
     * 增加成本中心
     * @param costAddInputVO
     * @return
     */
    @Override
    public Result saveCost(CostAddInputVO costAddInputVO) {
        Result result = new Result();
        try {
            // getLoginUser returns null when there is no principal, and getProjectId then throws a
            // NullPointerException. That is not a PomsException, so it escapes the catch below.
            String projectId = this.getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);
            CostCenter costCenter = new CostCenter();
            // Copies the matching properties from the input. delFlag, isDefault and projectId are
            // then overwritten, so the caller cannot set them.
            BeanUtils.copyProperties(costAddInputVO, costCenter);
            costCenter.setDelFlag(CommonConstant.DEL_FLAG_0);
            // New centers always start as non-default. Only updateCost can make one the default.
            costCenter.setIsDefault(CommonConstant.COST_IS_DEFAULT_0);
            costCenter.setProjectId(projectId);
            log.info("添加的成本对象是：" + costCenter);
            costCenterMapper.insert(costCenter);
            result.setMessage("添加成功");
            result.setSuccess(true);
            return result;
        } catch (PomsException e) {
            result.error500("添加成本中心失败");
            result.setSuccess(false);
            throw e;
        }
    }

    /**
     * 分页成本中心列表查询
     * @param costQueryPageInputVO
     * @return
     */
    @Override
    public Result<IPage<CostPageOutputVO>> getCostPageList(CostQueryPageInputVO costQueryPageInputVO) {
        Result<IPage<CostPageOutputVO>>  result = new Result<>();
        IPage<CostPageOutputVO> pageDTO = new Page<>();
        try {
            String projectId = this.getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);
            // The page number and size come straight from the request. The mapper's own query
            // receives the project id wrapped in QueryCostByPagePO.
            IPage<CostCenter> iPage = new Page<>(costQueryPageInputVO.getPageNo(), costQueryPageInputVO.getPageSize());
            QueryCostByPagePO queryCostByPagePO = new QueryCostByPagePO(projectId);
            IPage<CostCenter> pageList = costCenterMapper.selectCostPageList(iPage, queryCostByPagePO);
            List<CostPageOutputVO> pageDTOList = new ArrayList<>();
            List<CostCenter> centerList = pageList.getRecords();
            // Each entity is copied by property name into an output VO. An empty page gives an
            // empty record list.
            for (CostCenter center : centerList) {
                CostPageOutputVO costPageOutputVO = new CostPageOutputVO();
                BeanUtils.copyProperties(center, costPageOutputVO);
                pageDTOList.add(costPageOutputVO);
            }
            pageDTO.setRecords(pageDTOList);
            // The total comes from the query, while size and current repeat the request values.
            pageDTO.setTotal(pageList.getTotal());
            pageDTO.setSize(costQueryPageInputVO.getPageSize());
            pageDTO.setCurrent(costQueryPageInputVO.getPageNo());
            result.setResult(pageDTO);
            result.setSuccess(true);
            return result;
        } catch (PomsException e) {
            result.setSuccess(false);
            result.error500("查询失败");
            throw e;
        }
    }

    /**
     * 修改已存在的成本中心信息
     * 查看是否需要设置为默认项，如果需要设置为默认项就需要先找到原来的默认项将其is_default修改为0，然后再将
     * 修改的成本中心的is_default修改为1
     * @param costUpdateInputVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result updateCost(CostUpdateInputVO costUpdateInputVO) {
        Result result = new Result();
        try {
            // Before this row is promoted, every non-deleted default in the same project is
            // demoted with one updateById per row. Example: A is the default and B is updated with
            // needDefault, so A becomes 0 here and B becomes 1 below.
            if (costUpdateInputVO.isNeedDefault()) {
                LambdaQueryWrapper<CostCenter> queryWrapper = new LambdaQueryWrapper<>();
                queryWrapper.eq(CostCenter::getIsDefault, CommonConstant.COST_IS_DEFAULT_1)
                        .eq(CostCenter::getDelFlag, 0)
                        .eq(CostCenter::getProjectId, this.getLoginUser().getProjectId());
                List<CostCenter> selectList = costCenterMapper.selectList(queryWrapper);
                if (EmptyUtil.isNotEmptyList(selectList)) {
                    for (CostCenter costCenter : selectList) {
                        costCenter.setIsDefault(CommonConstant.COST_IS_DEFAULT_0);
                        costCenterMapper.updateById(costCenter);
                    }
                }
            }
            CostCenter costCenter = new CostCenter();
            // updateById targets the row whose id was copied from the input.
            BeanUtils.copyProperties(costUpdateInputVO, costCenter);
            // isDefault always follows the flag. Updating the current default with needDefault
            // false therefore demotes it, and the project is left with no default.
            costCenter.setIsDefault(costUpdateInputVO.isNeedDefault() ? CommonConstant.COST_IS_DEFAULT_1 : CommonConstant.COST_IS_DEFAULT_0);
            log.info("costCenter 对象为：" + costCenter);
            costCenterMapper.updateById(costCenter);
            result.setSuccess(true);
            result.setMessage("修改成功");
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("修改异常");
            e.printStackTrace();
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        return result;
    }

    /**
     * 将本项目所有的成本中心对象转换为导出对象
     * @return  所有的成本中心导出集合
     */
    @Override
    public Result<List<CostCenterExport>> queryCostCenterExcelList() {
        Result<List<CostCenterExport>> result = new Result<>();
        try {
            // Only the project is filtered, with no delFlag condition, so the export lists every
            // row of the project.
            List<CostCenter> costCenterList = costCenterMapper.selectList(new LambdaQueryWrapper<CostCenter>()
                    .eq(CostCenter::getProjectId, this.getLoginUser().getProjectId()));
            List<CostCenterExport> costCenterExportList = new ArrayList<>();
            for (CostCenter costCenter : costCenterList) {
                // Uses the cost_center_type dictionary to show the caption instead of the stored
                // value.
                String itemText = sysBaseAPI.translateDict("cost_center_type", costCenter.getCostType());
                CostCenterExport costCenterExport = new CostCenterExport();
                costCenterExport.setName(costCenter.getName());
                costCenterExport.setType(itemText);
                costCenterExportList.add(costCenterExport);
            }
            log.info("导出成本中心的集合是：" + costCenterExportList);
            result.setSuccess(true);
            result.setResult(costCenterExportList);
        }catch (Exception e) {
            result.setSuccess(false);
            log.error("成本中心导出数据获取异常", e);
        }
        return result;
    }

    /**
     * 导出成本中心数据
     * @return 文件的ResourceId
     */
    @Override
    public Result exportDeviceData() {
        Result result = new Result();
        log.info("导出成本中心开始");
        try {
            String projectId = this.getLoginUser().getProjectId();
            String fileName = "成本中心.xls";
            // The storage key depends only on the project, so every export of a project uses the
            // same key.
            String relativePath = "poms/costCenter/" + projectId + "/" + fileName;
            SysResource resource = new SysResource();
            resource.setShortName(fileName);
            resource.setLocalPath(relativePath);
            resource.setReferType("costCenter_export");
            // Saving first assigns the resourceId that ExportXls needs to attach the URL. This
            // method is not transactional, so if the upload fails the saved row stays without a
            // URL.
            resourceService.save(resource);
            this.ExportXls(relativePath, resource.getResourceId());
            log.info("导出成本中心结束");
            result.setSuccess(true);
            result.setResult(resource.getResourceId());
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("导出失败");
            log.error("成本中心导出异常", e);
        }
        return result;
    }

    /**
     *    导出excel
     * @param relativePath           相对于对象存储的相对路径
     * @param  resourceId  文件的id
     * @throws Exception
     */
    private void ExportXls(String relativePath, String resourceId) throws Exception {
        try {
            // Reuses the export query, so the sheet holds the same rows and captions that the
            // query method returns.
            List<CostCenterExport> costCenterExportList = queryCostCenterExcelList().getResult();
            CostCenterExportBean costCenterBean = costCenterExportConfig.getCostCenterBean();
            // 创建工作簿
            Workbook workbook = new HSSFWorkbook();

            // 头部样式(设置单元格显示的填充色)
            CellStyle cellStyle = workbook.createCellStyle();
            // HSSF files use an indexed palette. The custom RGB is written into the PALE_BLUE
            // slot, so PALE_BLUE shows that colour everywhere in this workbook.
            cellStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
            HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
            palette.setColorAtIndex(IndexedColors.PALE_BLUE.getIndex(), (byte) 0x4F, (byte) 0x81, (byte) 0xBD);
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            Font font = workbook.createFont();
            font.setColor(IndexedColors.WHITE.getIndex());
            cellStyle.setFont(font);

            //生成第一个sheet表
            Sheet sheet = workbook.createSheet(costCenterBean.getSheet());
            // Both counters are post-incremented. After createCell(cellNum++) the new cell sits at
            // cellNum - 1, which is why getCell(cellNum - 1) follows.
            int rowNum = 0;
            int cellNum = 0;

            Row row = sheet.createRow(rowNum++);
            row.createCell(cellNum++).setCellValue(costCenterBean.getName());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);

            row.createCell(cellNum++).setCellValue(costCenterBean.getType());
            row.getCell(cellNum - 1).setCellStyle(cellStyle);

            if (EmptyUtil.isNotEmptyList(costCenterExportList)) {
                // 隔行变色(设置单元格显示的填充色)
                CellStyle cellStyle2 = workbook.createCellStyle();
                // The RED slot is reused for the band colour, so RED no longer shows as red in
                // this workbook.
                cellStyle2.setFillForegroundColor(IndexedColors.RED.getIndex());
                HSSFPalette palette2 = ((HSSFWorkbook) workbook).getCustomPalette();
                palette2.setColorAtIndex(IndexedColors.RED.getIndex(), (byte) 0xDC, (byte)0xE6, (byte) 0xF1);
                cellStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                Font font2 = workbook.createFont();
                font2.setColor(IndexedColors.BLACK.getIndex());
                cellStyle2.setFont(font2);
                for (CostCenterExport costCenterExport : costCenterExportList) {
                    cellNum = 0;
                    row = sheet.createRow(rowNum++);

                    //实现隔行变色
                    if (rowNum % 2 == 0) {
                        row.createCell(cellNum++).setCellValue(costCenterExport.getName());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);

                        row.createCell(cellNum++).setCellValue(costCenterExport.getType());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                    } else {
                        row.createCell(cellNum++).setCellValue(costCenterExport.getName());
                        row.createCell(cellNum++).setCellValue(costCenterExport.getType());
                    }
                }
            }

            // 将文件输出流上传到oss
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole workbook is kept in memory and then wrapped as an input stream for the
            // upload.
            workbook.write(stream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());
            // The upload returns the file URL. The update object carries only the id and URL, so
            // with MyBatis-Plus's default null-skipping only the url column changes.
            String ossFileUrl = OssBootUtil.upload(inputStream, relativePath);
            SysResource resource = new SysResource();
            resource.setResourceId(resourceId);
            resource.setUrl(ossFileUrl);
            resourceService.updateById(resource);
        } catch (Exception e) {
            // The exception is rethrown so that exportDeviceData reports the failure.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 导入成本中心数据
     * @param file
     * @param params
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result  importExcelCheckName(MultipartFile file, ImportParams params) {
        Result result = new Result();
        String errorStr = "";
        List<CostCenterExport> newCostCenterList = new ArrayList<>();
        try {
            // The import params come from the caller. Messages use i + 2 as the sheet row, taking
            // index 0 as the row after one header row.
            List<CostCenterExport> costCenterList = ExcelImportUtil.importExcel(file.getInputStream(),
                    CostCenterExport.class, params);
            for (int i = 0; i < costCenterList.size(); i++) {
                // 去空格
                this.deleteTrim(i + 2, costCenterList.get(i));
                // Any row whose trimmed name fails isNotEmptyString stops the whole import, before
                // anything is inserted.
                if (! EmptyUtil.isNotEmptyString(costCenterList.get(i).getName())) {
                    // 文件不规范
                    errorStr = "第" + (i + 2) + "行数据不规范（公司名称一列是空数据），请修改数据之后再导入";
                    log.error(errorStr);
                    throw new RuntimeException(errorStr);
                }
                if (! EmptyUtil.isNotEmptyString(costCenterList.get(i).getType())) {
                    // 文件不规范
                    errorStr = "第" + (i + 2) + "行数据不规范（类别一列是空数据），请修改数据之后再导入";
                    log.error(errorStr);
                    throw new RuntimeException(errorStr);
                }
            }
            // 检验一下，如果公司名称和类别两列数据都一样则代表数据重复
            for (int i = 0; i < costCenterList.size(); i++) {
                this.deleteTrim(i + 2, costCenterList.get(i));
                for (int j = i + 1; j < costCenterList.size(); j++) {
                    if (costCenterList.get(i).getName().equals(costCenterList.get(j).getName()) &&
                            costCenterList.get(i).getType().equals(costCenterList.get(j).getType())) {
                        errorStr = "表中第" + (i + 2) + "行数据和第" + (j + 2) + "行数据重复(公司名称和类别两列)，请删除数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                }
                // 经过筛选之后的成本中心list
                newCostCenterList.add(costCenterList.get(i));
            }
            if (EmptyUtil.isNotEmptyList(newCostCenterList)) {
                // Starts at 2 so that error messages use the same sheet row numbers as the checks
                // above.
                int i = 2;
                for (CostCenterExport costCenterExport : costCenterList) {
                    // 去空格
                    this.deleteTrim(i, costCenterExport);
                    // Resolves the type caption to its dictionary value and gives the row the next
                    // sort number.
                    CostCenter costCenter = this.beanCopy(i, costCenterExport);
                    // 校验是否已经存在
                    List<CostCenter> repetList = costCenterMapper.selectList(
                            new LambdaQueryWrapper<CostCenter>()
                                    .eq(CostCenter::getDelFlag, 0)
                                    .eq(CostCenter::getProjectId, costCenter.getProjectId())
                                    .eq(CostCenter::getName, costCenter.getName())
                                    .eq(CostCenter::getCostType, costCenter.getCostType())
                    );
                    if (EmptyUtil.isNotEmptyList(repetList)) {
                        // 文件不规范
                        errorStr = "第" + i + "行数据在项目中已经存在，请删除数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    // Rows are inserted one by one. An error on a later row throws, and the
                    // transaction rolls back the earlier inserts.
                    costCenterMapper.insert(costCenter);
                    i++;
                }
            }
            result.success("共" + newCostCenterList.size() + "条数据导入成功");
        } catch (Exception e) {
            log.error("空间导入异常，请检查表格之后重新操作");
            throw new RuntimeException(e.getMessage());
        }
        return result;
    }

    /**
     * 成本中心名称和类别去除空格
     * @param i  行数，报错使用
     * @param costCenterExport 要去空格的成本中心导出对象
     * @return 返回去除空格的实体对象
     */
    private CostCenterExport deleteTrim(int i, CostCenterExport costCenterExport) {
        try {

            // Only non-empty values are trimmed, and null stays null. The object is changed in
            // place, so callers can ignore the return value, and trimming again has no further
            // effect.
            if (EmptyUtil.isNotEmptyString(costCenterExport.getName())) {
                costCenterExport.setName(costCenterExport.getName().trim());
            }
            if (EmptyUtil.isNotEmptyString(costCenterExport.getType())) {
                costCenterExport.setType(costCenterExport.getType().trim());
            }
            return costCenterExport;
        } catch (Exception e) {
            log.error("第" + i + "行数据有异常，请修改之后再做导入");
            throw new RuntimeException("第" + i + "行数据有异常，请修改之后再做导入");
        }
    }

    /**
     * 将两个实体对象的属性值进行赋值
     * @param count 行数，方便报错
     * @param costCenterExport  要复制的实体类
     * @return
     */
    public CostCenter beanCopy(int count, CostCenterExport costCenterExport) {
        try {
            CostCenter costCenter = new CostCenter();
            costCenter.setName(costCenterExport.getName());
            String projectId = this.getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);
            if (EmptyUtil.isNotEmptyString(costCenterExport.getType())) {
                // Finds the cost_center_type dictionary and then the item whose caption equals the
                // imported text. Both lookups use selectOne, which expects at most one match.
                SysDict sysDict = dictMapper.selectOne(
                        new LambdaQueryWrapper<SysDict>()
                                .eq(SysDict::getDictCode, "cost_center_type")
                );
                SysDictItem sysDictItem = dictItemMapper.selectOne(
                        new LambdaQueryWrapper<SysDictItem>()
                                .eq(SysDictItem::getDictId, sysDict.getId())
                                .eq(SysDictItem::getItemText, costCenterExport.getType())
                );
                // A caption with no dictionary item stops the import and names the sheet row.
                if (! EmptyUtil.isNotEmptyObject(sysDictItem)) {
                    log.error("第" + count + "行数据中的类别在项目中不存在，请修改数据之后再导入");
                    throw new RuntimeException("第" + count + "行数据中的类别在项目中不存在，请修改数据之后再导入");
                }
                costCenter.setCostType(sysDictItem.getItemValue());
            }
            costCenter.setProjectId(projectId);
            costCenter.setDelFlag(0);
            // The sort number is the project's highest sortNo plus 1, or 0 when the project has no
            // rows. Rows are inserted as the loop goes, so a highest value of 4 gives 5 to the
            // first imported row and 6 to the next.
            costCenter.setSortNo(getCostByOrderDesc(projectId) == null ? 0 : getCostByOrderDesc(projectId).getSortNo() + 1);
            return costCenter;
        } catch (RuntimeException e) {
            throw new RuntimeException(e.getMessage());
        }
    }


    /**
     * 得到最大的value值
     * @return
     */
    public SysDictItem getLastDictItem(String dict_id) {
        LambdaQueryWrapper<SysDictItem> queryWrapper = new LambdaQueryWrapper<>();
        // Sorts by item value in descending order and returns the first item, or null when the
        // dictionary has no items.
        queryWrapper.eq(SysDictItem::getDictId, dict_id)
                .orderByDesc(SysDictItem::getItemValue);
        List<SysDictItem> dictItemList = dictItemMapper.selectList(queryWrapper);
        if (EmptyUtil.isNotEmptyList(dictItemList)) {
            return dictItemList.get(0);
        }
        return null;
    }

    /**
     * 查询本项目最大的成本中心排序号
     * @return
     */
    public CostCenter getCostByOrderDesc(String projectId) {
        LambdaQueryWrapper<CostCenter> queryWrapper = new LambdaQueryWrapper<>();
        // Sorts by sortNo in descending order for the project, with no delFlag filter, so deleted
        // rows also count toward the highest number. The whole list is fetched and only the first
        // row is used.
        queryWrapper.orderByDesc(CostCenter::getSortNo).eq(CostCenter::getProjectId, projectId);
        List<CostCenter> costCenterList = costCenterMapper.selectList(queryWrapper);
        if (EmptyUtil.isNotEmptyList(costCenterList)) {
            return costCenterList.get(0);
        }
        return null;
    }

    /**
     * Returns the Shiro principal cast to LoginUser, or null when there is no principal or Shiro
     * throws while looking it up. Callers here call getProjectId on the result directly, so a null
     * user ends in a NullPointerException.
     */
    protected LoginUser getLoginUser(){
        LoginUser sysUser = null;
        try {
            sysUser = SecurityUtils.getSubject().getPrincipal()!=null?(LoginUser)SecurityUtils.getSubject().getPrincipal():null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
