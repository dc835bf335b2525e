/*
 * Manages a project's devices. It adds, updates, pages, reads and deletes devices together with
 * their extension record, their attached resources and their QR code binding, and it also exports
 * devices to Excel and imports them from Excel. Most entry points get the project id from the
 * Shiro login user through getLoginUser, so they need an authenticated subject on the current
 * thread. The methods that write to several tables run in one transaction that rolls back on any
 * exception, which is why their validation failures are thrown rather than returned. Export builds
 * an .xls workbook in memory from queryDeviceExcelList, uploads it through OssBootUtil and stores
 * the URL on a SysResource row. Import parses rows with ExcelImportUtil, checks each one through
 * deleteTrim and beanCopy, and inserts them in sheet order.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.common.util.oss.OssBootUtil;
import com.syrorex.poms.modules.library.service.impl.LibraryServiceImpl;
import com.syrorex.poms.modules.project.config.DeviceExportBean;
import com.syrorex.poms.modules.project.config.DeviceExportConfig;
import com.syrorex.poms.modules.project.entity.CodeManager;
import com.syrorex.poms.modules.project.entity.Device;
import com.syrorex.poms.modules.project.entity.DeviceExd;
import com.syrorex.poms.modules.project.entity.DeviceExport;
import com.syrorex.poms.modules.project.entity.DeviceImport;
import com.syrorex.poms.modules.project.entity.QueryDeviceAppPO;
import com.syrorex.poms.modules.project.entity.QueryDeviceByPagePO;
import com.syrorex.poms.modules.project.entity.SapceExport;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.mapper.CodeManagerMapper;
import com.syrorex.poms.modules.project.mapper.DeviceExdMapper;
import com.syrorex.poms.modules.project.mapper.DeviceExportMapper;
import com.syrorex.poms.modules.project.mapper.DeviceMapper;
import com.syrorex.poms.modules.project.mapper.SpaceExportMapper;
import com.syrorex.poms.modules.project.mapper.SpaceMapper;
import com.syrorex.poms.modules.project.service.IDeviceService;
import com.syrorex.poms.modules.project.vo.DeviceAddInputVO;
import com.syrorex.poms.modules.project.vo.DeviceAppVO;
import com.syrorex.poms.modules.project.vo.DeviceByDeviceIdOutputVO;
import com.syrorex.poms.modules.project.vo.DeviceExdOutputVO;
import com.syrorex.poms.modules.project.vo.DevicePageOutputVO;
import com.syrorex.poms.modules.project.vo.DeviceQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.DeviceUpdateInputVO;
import com.syrorex.poms.modules.project.vo.ResouceOutputVO;
import com.syrorex.poms.modules.system.entity.SysCategory;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.entity.SysUser;
import com.syrorex.poms.modules.system.mapper.SysCategoryMapper;
import com.syrorex.poms.modules.system.mapper.SysResourceMapper;
import com.syrorex.poms.modules.system.service.ISysResourceService;
import com.syrorex.poms.modules.system.vo.ResourceVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import lombok.SneakyThrows;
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
 * Registered under the explicit bean name "DeviceServiceImpl", the same name the deviceService
 * field below injects. ServiceImpl supplies the generic CRUD methods over DeviceMapper.
 */
@Service("DeviceServiceImpl")
public class DeviceServiceImpl extends ServiceImpl<DeviceMapper, Device> implements IDeviceService {

    private static final Logger log = LoggerFactory.getLogger(DeviceServiceImpl.class);

    /**
     * Gives direct access to the custom device queries used here: selectDevicePageList,
     * selectDeviceByDeviceId and selectDeviceListApp.
     */
    @Autowired
    private DeviceMapper deviceMapper;

    /**
     * Extension rows are keyed by the device id itself, so selectById, updateById, deleteById and
     * deleteBatchIds on this mapper all take device ids.
     */
    @Autowired
    private DeviceExdMapper deviceExdMapper;

    /**
     * Category tree used for two things: the list filters (a parent and its direct children) and
     * resolving the profession and device type columns on import.
     */
    @Autowired
    private SysCategoryMapper categoryMapper;

    /**
     * Attachments linked to a device through referId. saveDevice and updateDeviceById write them,
     * and selectDeviceById reads them; the export resource row goes through resourceService
     * instead.
     */
    @Autowired
    private SysResourceMapper resourceMapper;

    /**
     * Returns the flat per-device rows of the export sheet for one project; the location columns
     * are filled in afterwards from the space paths.
     */
    @Autowired
    private DeviceExportMapper deviceExportMapper;

    @Autowired
    private SpaceMapper spaceMapper;

    /**
     * Returns space path rows, each carrying up to four level ids (S1 to S4) and the names for
     * those levels, used to fill the location columns of export rows.
     */
    @Autowired
    private SpaceExportMapper spaceExportMapper;

    /**
     * QR code bindings. A device binding is a row with referType 1 and referId equal to the device
     * id.
     */
    @Autowired
    private CodeManagerMapper codeManagerMapper;

    /**
     * This same bean, looked up by its bean name, so calls made through it, such as getLastOrder
     * in beanCopy, go through the Spring proxy rather than through this.
     */
    @Resource(name = "DeviceServiceImpl")
    private DeviceServiceImpl deviceService;

    /**
     * Supplies the id list of a space subtree for the list filters and the location text shown for
     * a device.
     */
    @Resource(name = "SpaceServiceImpl")
    private SpaceServiceImpl spaceService;

    @Resource(name = "LibraryServiceImpl")
    private LibraryServiceImpl libraryService;

    @Resource
    private ISysResourceService resourceService;

    /**
     * Provides the sheet name and the header titles used by ExportXls.
     */
    @Autowired
    private DeviceExportConfig deviceExportConfig;

    /**
     * @Description: 设备添加
     **/
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Device> saveDevice(DeviceAddInputVO deviceAddInputVO) {
        // The result is returned only on success. Every failure path rethrows so the transaction
        // rolls back, so flags set on result before a throw are not returned.
        Result<Device> result = new Result<>();
        try {
            // getLoginUser can return null; in that case this line throws and nothing is inserted.
            String projectId = this.getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);
            //添加设备信息(除去EXD信息)
            Device device = new Device();
            // Matching properties are copied first, then name and device code are overwritten with
            // trimmed copies, so both must be non-null in the input or trim throws.
            BeanUtils.copyProperties(deviceAddInputVO, device);
            device.setName(deviceAddInputVO.getName().trim());
            device.setDeviceCode(deviceAddInputVO.getDeviceCode().trim());
            // New devices start with delFlag 0, the value the import duplicate check and the space
            // lookups in this class filter on.
            device.setDelFlag(0);
            device.setProjectId(projectId);
            if (EmptyUtil.isNotEmptyString(deviceAddInputVO.getDeviceCode())) {
                device.setDeviceCode(deviceAddInputVO.getDeviceCode().trim());
            }
            // The insert fills the generated device id. The extension row, the resources and the
            // QR binding below all reference that id, so the insert must run first.
            deviceMapper.insert(device);
            //添加设备EXD信息
            if (EmptyUtil.isNotEmptyObject(deviceAddInputVO.getDeviceExdAddInputVO())) {
                // Extension data is optional. Without it no DeviceExd row is written, and
                // selectDeviceById later returns an empty extension object for this device.
                DeviceExd device_exd = new DeviceExd();
                BeanUtils.copyProperties(deviceAddInputVO.getDeviceExdAddInputVO(), device_exd);
                device_exd.setDeviceId(device.getDeviceId());
                deviceExdMapper.insert(device_exd);
            }
            //追加上传资料
            if (EmptyUtil.isNotEmptyList(deviceAddInputVO.getResourceVOList())) {
                // Each sent resource becomes a new SysResource row pointing at the device; nothing
                // here checks for duplicate resources.
                for (ResourceVO temp : deviceAddInputVO.getResourceVOList()) {
                    SysResource resource = new SysResource();
                    BeanUtils.copyProperties(temp, resource);
                    resource.setReferId(device.getDeviceId());
                    resourceMapper.insert(resource);
                }
            }

            //新增二维码
            if (EmptyUtil.isNotEmptyString(deviceAddInputVO.getCode())) {
                // The duplicate count covers every CodeManager row, whatever its project or refer
                // type. updateDeviceById, by contrast, checks only within the current project.
                Integer count = codeManagerMapper.selectCount(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getCode, deviceAddInputVO.getCode().trim()));
                if (count != 0) {
                    result.setSuccess(false);
                    result.error500("设备二维码有重复，请重新输入二维码");
                    // This throw comes after the device insert, and rollbackFor Exception makes
                    // the transaction undo the device, extension and resource rows already
                    // written.
                    throw new RuntimeException("设备二维码有重复，请重新输入二维码");
                } else {
                    CodeManager codeManager = new CodeManager();
                    codeManager.setCode(deviceAddInputVO.getCode().trim());
                    // referType 1 is the type that updateDeviceById uses when it deletes a
                    // device's old binding.
                    codeManager.setReferType(1);
                    codeManager.setReferId(device.getDeviceId());
                    codeManager.setProjectId(projectId);
                    codeManager.setDelFlag(0);
                    codeManagerMapper.insert(codeManager);
                }
            }
            result.setSuccess(true);
            result.setMessage("添加成功");
        } catch (Exception e) {
            result.setSuccess(false);
            // Rethrown unchanged so the transactional proxy sees the exception and rolls back.
            throw e;
        }
        return result;
    }

    /**
     * @Description: 分页查询
     **/
    @Override
    public Result<IPage<DevicePageOutputVO>> selectDeviceByPage(DeviceQueryPageInputVO pageVO) {
        // Builds a page of view objects instead of returning the entity page, so total, size and
        // current are copied across by hand below.
        Result<IPage<DevicePageOutputVO>> result = new Result<>();
        IPage<DevicePageOutputVO> iPageDTO = new Page<>();
        try {
            String projectId = this.getLoginUser().getProjectId();
            log.info("当前项目的Id：{}", projectId);
            // pageNo and pageSize go straight into a MyBatis-Plus Page, which the mapper query
            // receives as its paging argument.
            Page<Device> page = new Page<>(pageVO.getPageNo(), pageVO.getPageSize());
            QueryDeviceByPagePO pagePO = new QueryDeviceByPagePO();
            // A space filter expands through spaceService into the chosen space plus its subtree.
            // With no space id the filter list stays unset.
            if (EmptyUtil.isNotEmptyString(pageVO.getSpaceId())) {
                pagePO.setSpaceIds(spaceService.getSpaceIdsByParentId(pageVO.getSpaceId()));
            }
            // The category filter covers the chosen category and only its direct children; see
            // getCategoryIdsByParentId.
            if (EmptyUtil.isNotEmptyString(pageVO.getCategoryId())) {
                pagePO.setCategoryIds(getCategoryIdsByParentId(pageVO.getCategoryId()));
            }
            pagePO.setKeyword(pageVO.getKeyword());
            pagePO.setProjectId(projectId);
            IPage<Device> pageList = deviceMapper.selectDevicePageList(page, pagePO);
            List<Device> deviceList = pageList.getRecords();
            List<DevicePageOutputVO> deviceDTOList = new ArrayList<>();
            // All spaces of the project with delFlag 0 are loaded once and reused for every
            // device's location text, instead of querying once per record.
            List<Space> spaceList = spaceMapper.selectList(new LambdaQueryWrapper<Space>().eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
            for (Device device : deviceList) {
                DevicePageOutputVO deviceDTO = new DevicePageOutputVO();
                BeanUtils.copyProperties(device, deviceDTO);
                deviceDTO.setDeviceLocation(spaceService.getLocationBySpaceId(spaceList, device.getSpaceId()));
                deviceDTOList.add(deviceDTO);
            }
            iPageDTO.setRecords(deviceDTOList);
            // Total comes from the mapper page, while size and current echo the request. Example:
            // pageNo 2 and pageSize 10 with 35 matches give total 35, size 10, current 2 and at
            // most 10 records.
            iPageDTO.setTotal(pageList.getTotal());
            iPageDTO.setSize(pageVO.getPageSize());
            iPageDTO.setCurrent(pageVO.getPageNo());
            result.setResult(iPageDTO);
            result.setSuccess(true);
        } catch (BeansException e) {

            // Only BeansException from the property copies is caught here; any other exception,
            // including a null login user, propagates out of this method.
            result.setSuccess(false);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param deviceId
     * @Description: 根据设备Id查询设备信息
     **/
    @Override
    public Result<DeviceByDeviceIdOutputVO> selectDeviceById(String deviceId) {
        Result<DeviceByDeviceIdOutputVO> result = new Result<>();
        DeviceByDeviceIdOutputVO deviceByIdDTO = new DeviceByDeviceIdOutputVO();
        try {
            String projectId = this.getLoginUser().getProjectId();
            // The mapper query also takes the project id, so a device id from another project
            // gives null here and an empty device object in the output.
            Device device = deviceMapper.selectDeviceByDeviceId(deviceId, projectId);
            DevicePageOutputVO deviceOutputVO = new DevicePageOutputVO();
            List<Space> spaceList = spaceMapper.selectList(new LambdaQueryWrapper<Space>().eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
            if (EmptyUtil.isNotEmptyObject(device)) {
                BeanUtils.copyProperties(device, deviceOutputVO);
                deviceOutputVO.setDeviceLocation(spaceService.getLocationBySpaceId(spaceList, device.getSpaceId()));
            }
            // The device, extension and resource parts are always set, as empty objects or an
            // empty list when nothing is found, so readers of the result can use them without null
            // checks.
            deviceByIdDTO.setDeviceOutputVO(deviceOutputVO);

            // The extension row is fetched with the device id as its key, and this lookup runs
            // even when the device query returned null.
            DeviceExd deviceExd = deviceExdMapper.selectById(deviceId);
            DeviceExdOutputVO deviceExdOutputVO = new DeviceExdOutputVO();
            if (EmptyUtil.isNotEmptyObject(deviceExd)) {
                BeanUtils.copyProperties(deviceExd, deviceExdOutputVO);
            }
            deviceByIdDTO.setDeviceExdOutputVO(deviceExdOutputVO);

            // Resources are matched on referId alone, with no project or delFlag condition.
            List<SysResource> resourceList = resourceMapper.selectList(new LambdaQueryWrapper<SysResource>().eq(SysResource::getReferId, deviceId));
            List<ResouceOutputVO> resouceOutputVOList = new ArrayList<>();
            if (EmptyUtil.isNotEmptyList(resourceList)) {
                for (SysResource sysResource : resourceList) {
                    ResouceOutputVO resouceOutputVO = new ResouceOutputVO();
                    BeanUtils.copyProperties(sysResource, resouceOutputVO);
                    resouceOutputVOList.add(resouceOutputVO);
                }
            }
            deviceByIdDTO.setResouceOutputVOList(resouceOutputVOList);
            result.setResult(deviceByIdDTO);
            result.setSuccess(true);
        } catch (Exception e) {
            result.setSuccess(false);
            e.printStackTrace();
        }
        return result;
    }


    /**
     * @Description: 修改
     **/
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result updateDeviceById(DeviceUpdateInputVO deviceUpdateInputVO) {
        Result result = new Result<>();
        try {
            Device device = new Device();
            // All matching input properties are copied onto a fresh entity that updateById then
            // writes by its id. Name and device code must be non-null because they are trimmed.
            BeanUtils.copyProperties(deviceUpdateInputVO, device);
            device.setName(deviceUpdateInputVO.getName().trim());
            device.setDeviceCode(deviceUpdateInputVO.getDeviceCode().trim());
            // When present, the trimmed QR code is also stored on the device row itself.
            if (EmptyUtil.isNotEmptyString(deviceUpdateInputVO.getCode())) {
                device.setCode(deviceUpdateInputVO.getCode().trim());
            }
            deviceMapper.updateById(device);
            // The extension is written as an upsert. The existing row decides between updateById
            // and insert, because saveDevice writes an extension row only when extension data was
            // sent.
            DeviceExd deviceExd = new DeviceExd();
            if (EmptyUtil.isNotEmptyObject(deviceUpdateInputVO.getDeviceExdUpdateInputVO())) {
                BeanUtils.copyProperties(deviceUpdateInputVO.getDeviceExdUpdateInputVO(), deviceExd);
                deviceExd.setDeviceId(device.getDeviceId());
                deviceExd.setUpdateTime(new Date());
            DeviceExd temp = deviceExdMapper.selectById(device.getDeviceId());
            if (EmptyUtil.isNotEmptyObject(temp)) {
                deviceExdMapper.updateById(deviceExd);
            } else {
                deviceExdMapper.insert(deviceExd);
            }
            }
            // Resources are replaced only when the list passes isNotEmptyList: all existing rows
            // for the device are deleted and the sent ones inserted. Otherwise the stored
            // resources stay as they are.
            if (EmptyUtil.isNotEmptyList(deviceUpdateInputVO.getResourceVOList())) {
                resourceMapper.delete(new LambdaQueryWrapper<SysResource>().eq(SysResource::getReferId, deviceUpdateInputVO.getDeviceId()));//先全部删除，再重新添加
                for (ResourceVO res : deviceUpdateInputVO.getResourceVOList()) {
                    SysResource resource = new SysResource();
                    BeanUtils.copyProperties(res, resource);
                    resource.setReferId(deviceUpdateInputVO.getDeviceId());
                    resourceMapper.insert(resource);
                }
            }
            if (EmptyUtil.isNotEmptyString(deviceUpdateInputVO.getCode())) {
                // The duplicate check looks for the same code in this project bound to any other
                // referId, so saving a device again with its own code passes.
                CodeManager manager = codeManagerMapper.selectOne(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getCode, deviceUpdateInputVO.getCode())
                        .eq(CodeManager::getProjectId, this.getLoginUser().getProjectId()).ne(CodeManager::getReferId, deviceUpdateInputVO.getDeviceId()));
                if (EmptyUtil.isNotEmptyObject(manager)) {
                    result.setSuccess(false);
                    result.error500("设备二维码有重复，请重新输入二维码");
                    // Thrown after the device, extension and resource writes, so the transaction
                    // rolls all of them back.
                    throw new RuntimeException("设备二维码有重复，请重新输入二维码");
                } else {
                    CodeManager codeManager = new CodeManager();
                    codeManager.setCode(deviceUpdateInputVO.getCode().trim());
                    codeManager.setReferId(deviceUpdateInputVO.getDeviceId());
                    codeManager.setReferType(1);
                    codeManager.setProjectId(this.getLoginUser().getProjectId());
                    // The old type-1 binding of this device is deleted before the new one is
                    // inserted, so this path leaves exactly one device binding for the code.
                    codeManagerMapper.delete(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getReferId, deviceUpdateInputVO.getDeviceId()).eq(CodeManager::getReferType, 1));
                    codeManagerMapper.insert(codeManager);
                }
            } else if ("".equals(deviceUpdateInputVO.getCode())) {
                codeManagerMapper.delete(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getReferId, deviceUpdateInputVO.getDeviceId()).eq(CodeManager::getReferType, 1));
            }
            result.setSuccess(true);
            result.setMessage("修改成功");
        } catch (Exception e) {
            result.setSuccess(false);
            result.setMessage("修改失败");
            // Rethrown so the rollback happens; the failure message set just above is not
            // returned.
            throw e;
        }
        return result;
    }


    /**
     * @Description: 批量删除
     **/
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteByIds(List<String> deviceIds) {
        Result result = new Result();
        try {
            // deleteBatchIds returns the number of device rows affected, and the cascade below
            // runs only when at least one row matched.
            int i = deviceMapper.deleteBatchIds(deviceIds);
            if (i > 0) {
                // Once any id matched, extension rows and code bindings are removed for every
                // listed id. Example: for ids [a, b] where only a exists, b's extension and code
                // rows are deleted too.
                deviceExdMapper.deleteBatchIds(deviceIds);
                // Bindings are removed by referId only, with no referType condition, unlike the
                // deletes in updateDeviceById.
                codeManagerMapper.delete(new LambdaQueryWrapper<CodeManager>().in(CodeManager::getReferId, deviceIds));
                result.setSuccess(true);
                result.setMessage("批量删除成功");
            } else {
                result.setSuccess(false);
                result.setMessage("批量删除失败");
            }
        } catch (Exception e) {
            result.setSuccess(false);
            result.setMessage("批量删除失败");
            throw e;
        }
        return result;
    }

    /**
     * @Description: 删除
     **/
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteById(String deviceId) {
        Result result = new Result();
        try {
            // A count of 0 means no device row matched; then the extension and code rows are left
            // alone and success is false.
            int i = deviceMapper.deleteById(deviceId);
            if (i > 0) {
                deviceExdMapper.deleteById(deviceId);
                // Like the batch delete, this removes every CodeManager row with this referId,
                // whatever its refer type.
                codeManagerMapper.delete(new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getReferId, deviceId));
                result.setSuccess(true);
                result.setMessage("删除成功");
            } else {
                result.setSuccess(false);
                result.setMessage("删除失败");
            }
        } catch (Exception e) {
            result.setSuccess(false);
            result.setMessage("批量删除失败");
            throw e;
        }
        return result;
    }


    /**
     * @Description: 设备中获取单个项目的排序值
     **/
    public int getLastOrder(String projectId) {
        // Loads the project's devices sorted by sortNo in descending order and returns the first
        // one's sortNo, or 0 when the project has none; rows are not filtered by delFlag. Example:
        // sort numbers 3, 7 and 5 give 7, so beanCopy assigns 8.
        LambdaQueryWrapper<Device> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(Device::getProjectId, projectId).orderByDesc(Device::getSortNo);
        List<Device> deviceList = deviceMapper.selectList(queryWrapper);
        if (EmptyUtil.isNotEmptyList(deviceList)) {
            return deviceList.get(0).getSortNo();
        }
        return 0;
    }

    /**
     * @Description: 根据父id查询
     **/
    public List<String> getCategoryIdsByParentId(String parentId) {
        // Returns the parent id itself plus the ids of its direct child categories, one level
        // only. Example: parent A with children B and C, where B has a child D, gives [A, B, C].
        List<String> result = new ArrayList<>();
        // An empty parent id is not added, but the child query below still runs with it.
        if (EmptyUtil.isNotEmptyString(parentId)) {
            result.add(parentId);
        }
        LambdaQueryWrapper<SysCategory> lambdaQueryWrapper = new LambdaQueryWrapper();
        lambdaQueryWrapper.eq(SysCategory::getPid, parentId);
        List<SysCategory> list = categoryMapper.selectList(lambdaQueryWrapper);
        for (SysCategory sysCategory : list) {
            result.add(sysCategory.getCategoryId());
        }
        return result;
    }

    /**
     * @Description: 设备的excel导出
     **/
    @Override
    public Result<List<DeviceExport>> queryDeviceExcelList() {
        //返回值
        Result<List<DeviceExport>> result = new Result<>();
        try {
            String projectId = this.getLoginUser().getProjectId();
            // Timing around the export query goes to debug logging only.
            long time1 = System.currentTimeMillis();
            log.debug("---------------sql执行开始时间" + time1);
            List<DeviceExport> deviceExportList = deviceExportMapper.getExportDeviceData(projectId);
            long time2 = System.currentTimeMillis();
            log.debug("---------------sql执行结束时间" + time2);
            long time3 = time2 - time1;
            log.debug("---------------耗时：" + time3);
            log.info("未设置空间信息时导出的数据是：" + deviceExportList);
            // Space paths are loaded separately and merged in memory, so the location columns of
            // the export come from this list rather than from the device query.
            List<SapceExport> sapceExportList = spaceExportMapper.getExportSpaceData(projectId);
            //拼接空间信息到设备中
            for (SapceExport sapceExport : sapceExportList) {
                for (DeviceExport deviceExport : deviceExportList) {
                    //设备所在空间在路径上的级别(0~3)，只导出到该级
                    int level = Arrays.asList(sapceExport.getS1SpaceId(), sapceExport.getS2SpaceId(), sapceExport.getS3SpaceId(), sapceExport.getS4SpaceId()).indexOf(deviceExport.getSpaceId());
                    // The null test stops a device with no space from matching a path whose deeper
                    // level ids are null, which indexOf(null) would otherwise find.
                    if (deviceExport.getSpaceId() != null && level >= 0) {
                        deviceExport.setRegionalism(sapceExport.getRegionalism());
                        deviceExport.setArchitectureFloor(level >= 2 ? sapceExport.getArchitectureFloor() : null);
                        deviceExport.setArchitectureName(level >= 1 ? sapceExport.getArchitectureName() : null);
                        deviceExport.setRoomNo(level >= 3 ? sapceExport.getRoomNo() : null);
                    }
                }
            }
            log.info("导出的设备数据：{}", deviceExportList);
            result.setSuccess(true);
            result.setResult(deviceExportList);
        } catch (Exception e) {
            // Failures are reported only through the result; ExportXls turns success false into an
            // exception.
            result.setSuccess(false);
            result.error500("查询异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     *
     * @Description: 查询设备数据并导出
     **/
    @Override
    public Result exportDeviceData(){
        log.info("开始导出设备");
        Result result = new Result();
        try{
            String projectId = this.getLoginUser().getProjectId();
            // File name and OSS path are fixed per project, e.g. poms/device/{projectId}/设备列表.xls,
            // so every export of a project targets the same object path.
            String fileName = "设备列表.xls";
            String relativePath = "poms/device/" + projectId + "/" + fileName;
            SysResource resource = new SysResource();
            resource.setShortName(fileName);
            resource.setLocalPath(relativePath);
            resource.setReferType("device_export");
            // The resource row is saved before the workbook exists, so its generated id can be
            // passed to ExportXls and returned; the URL is filled in afterwards.
            resourceService.save(resource);
            //导出xls文档
            ExportXls(relativePath, resource.getResourceId());
            log.info("设备导出结束");
            result.setSuccess(true);
            result.setResult(resource.getResourceId());
        }catch(Exception e){
            // If the query or the upload fails, the resource row saved above stays without a URL
            // and the result reports failure with the export error.
            result.setSuccess(false);
            result.error500("导出失败");
            log.error("上传文件异常", e);
        }
        return result;
    }

    /**
     * 根据exel配置bean，执行导出
     * 同步执行
     * @param relativePath
     * @param resourceId
     */
    private void ExportXls(String relativePath, String resourceId) throws Exception{
        // Builds the sheet from queryDeviceExcelList and the header bean, writes it to memory,
        // uploads it and stores the returned URL on the resource row created by exportDeviceData.
        try {
            Result<List<DeviceExport>> queryResult = queryDeviceExcelList();
            // A failed query becomes an exception, so exportDeviceData reports the export as
            // failed instead of uploading a header-only sheet.
            if (!queryResult.isSuccess()) {
                throw new RuntimeException(queryResult.getMessage());
            }
            List<DeviceExport> deviceExportList = queryResult.getResult();
            DeviceExportBean deviceExportBean = deviceExportConfig.getExportDeviceBean();
            //创建一个excel
            Workbook workbook = new HSSFWorkbook();
            //创建表头行样式
            CellStyle cellStyle = workbook.createCellStyle();
            //自定义颜色实例化 79,129,189
            cellStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
            // HSSF colors are palette indexes, so overriding the PALE_BLUE slot makes every use of
            // that index in this workbook show the given RGB color.
            HSSFPalette palette = ((HSSFWorkbook) workbook).getCustomPalette();
            palette.setColorAtIndex(IndexedColors.PALE_BLUE.getIndex(), (byte) 79, (byte) 129, (byte) 189);
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            //字体为白色
            Font font = workbook.createFont();
            font.setColor(IndexedColors.WHITE.getIndex());
            cellStyle.setFont(font);
            //创建一个工作表
            Sheet sheet = workbook.createSheet(deviceExportBean.getSheetName());
            //rowNum 标识要创建的行
            int rowNum = 0;
            // cellNum is post-incremented when each cell is created, so getCell(cellNum - 1)
            // styles the cell just created.
            int cellNum = 0;
            // The header takes row 0; rowNum is 1 after this line, which is where the data rows
            // start.
            Row row = sheet.createRow(rowNum++);
            //创建表头
            row.createCell(cellNum++).setCellValue(deviceExportBean.getDeviceName());//1
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getDeviceCode());//2
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getRegionalism());//区域划分 3
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getArchitectureName());//建筑名称 4
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getArchitectureFloor());//建筑楼层 5
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getRoomNo());//房间编号 6
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getProfession());//所属专业 7
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getDeviceType());//设备类型 8
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getSpecification());//设备规格 9
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getParameter());//设备参数 10
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getDeviceStatus());//11
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getFactory());// 12
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getFactoryNumber());//13
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getAssetNumber());//14
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getStartDate());//15
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            row.createCell(cellNum++).setCellValue(deviceExportBean.getProductionDate());//16
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            // The header always has 17 columns, in the same order in which the data rows below
            // write their values.
            row.createCell(cellNum++).setCellValue(deviceExportBean.getSpecialDeviceFlag());//17
            row.getCell(cellNum - 1).setCellStyle(cellStyle);
            //添加单元格数据
            if (EmptyUtil.isNotEmptyList(deviceExportList)) {
                //创建单元格样式
                CellStyle cellStyle2 = workbook.createCellStyle();
                //自定义颜色实例化 220,230,241
                cellStyle2.setFillForegroundColor(IndexedColors.RED.getIndex());
                HSSFPalette palette2 = ((HSSFWorkbook) workbook).getCustomPalette();
                // The RED slot is repainted with the light color as well. The palette is shared by
                // the whole workbook, so cells using cellStyle2 show that light color, not red.
                palette2.setColorAtIndex(IndexedColors.RED.getIndex(), (byte) 220, (byte) 230, (byte) 241);
                cellStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                //字体变黑
                Font font2 = workbook.createFont();
                font2.setColor(IndexedColors.BLACK.getIndex());
                //rowNum 标识要创建的行
                for (DeviceExport deviceExport : deviceExportList) {
                    cellNum = 0;
                    row = sheet.createRow(rowNum++);
                    // createRow already incremented rowNum, so the parity test sees the next
                    // index. The first data row (index 1) gives rowNum 2 and is styled, the second
                    // (index 2) gives 3 and is not: every other row is styled, starting with the
                    // first.
                    if ((rowNum % 2) == 0) {//偶数行 设置颜色
                        row.createCell(cellNum++).setCellValue(deviceExport.getDeviceName());//1
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getDeviceCode());//2
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getRegionalism());//3
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getArchitectureName());//4
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getArchitectureFloor());//5
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getRoomNo());// 6
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getProfession());// 7
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getDeviceType());//8
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getSpecification());//9
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getParameter());//10
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getDeviceStatus());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getFactory());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getFactoryNumber());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getAssetNumber());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getStartDate());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        row.createCell(cellNum++).setCellValue(deviceExport.getProductionDate());
                        row.getCell(cellNum - 1).setCellStyle(cellStyle2);
                        // The 17th column is written only when the flag is set, with 0 shown as 否
                        // and any other value as 是; in styled rows this cell gets no style.
                        if (null != deviceExport.getSpecialDeviceFlag()) {
                            row.createCell(cellNum++).setCellValue(deviceExport.getSpecialDeviceFlag() == 0 ? "否" : "是");
                        }
                    } else {//奇数行不设置颜色
                        row.createCell(cellNum++).setCellValue(deviceExport.getDeviceName());//1
                        row.createCell(cellNum++).setCellValue(deviceExport.getDeviceCode());//2
                        row.createCell(cellNum++).setCellValue(deviceExport.getRegionalism());//3
                        row.createCell(cellNum++).setCellValue(deviceExport.getArchitectureName());//4
                        row.createCell(cellNum++).setCellValue(deviceExport.getArchitectureFloor());//5
                        row.createCell(cellNum++).setCellValue(deviceExport.getRoomNo());// 6
                        row.createCell(cellNum++).setCellValue(deviceExport.getProfession());// 7
                        row.createCell(cellNum++).setCellValue(deviceExport.getDeviceType());//8
                        row.createCell(cellNum++).setCellValue(deviceExport.getSpecification());//9
                        row.createCell(cellNum++).setCellValue(deviceExport.getParameter());//10
                        row.createCell(cellNum++).setCellValue(deviceExport.getDeviceStatus());
                        row.createCell(cellNum++).setCellValue(deviceExport.getFactory());
                        row.createCell(cellNum++).setCellValue(deviceExport.getFactoryNumber());
                        row.createCell(cellNum++).setCellValue(deviceExport.getAssetNumber());
                        row.createCell(cellNum++).setCellValue(deviceExport.getStartDate());
                        row.createCell(cellNum++).setCellValue(deviceExport.getProductionDate());
                        if (null != deviceExport.getSpecialDeviceFlag()) {
                            row.createCell(cellNum++).setCellValue(deviceExport.getSpecialDeviceFlag() == 0 ? "否" : "是");
                        }
                    }
                }
            }
            // The whole workbook is serialized in memory and wrapped as an input stream for the
            // upload.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            workbook.write(stream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());
            //上传Excel
            String ossFileUrl = OssBootUtil.upload(inputStream, relativePath);
            //更新导出地址
            SysResource resource = new SysResource();
            // Only the id and URL are set, so updateById writes the URL onto the resource row
            // saved earlier.
            resource.setResourceId(resourceId);
            resource.setUrl(ossFileUrl);
            resourceService.updateById(resource);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so exportDeviceData can report the failure.
            throw e;
        }
    }

    /**
     * @Description: 设备导入,设备区域，建筑名称，建筑楼层，房间名称及编号，设备名称，编号，类型，所属专业必须存在
     **/
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result importExcelCheckDeviceCode(MultipartFile file, ImportParams params) throws Exception {
        Result result = new Result();
        String errorStr = "";
        List<DeviceImport> deviceList = null;
        List<DeviceImport> newDeviceList = new ArrayList<>();
        try {
            String projectId = this.getLoginUser().getProjectId();
            // Parses the uploaded sheet into DeviceImport records using the ImportParams that were
            // passed in.
            deviceList = ExcelImportUtil.importExcel(file.getInputStream(), DeviceImport.class, params);
            //excel中数据的校验，比如同一个表格中一个设备出现两次
            int length = deviceList.size();
            // Each record is compared with every later one on name and code, and the first
            // matching pair aborts the whole import. Row numbers are reported as index plus 2, so
            // records 0 and 3 are reported as rows 2 and 5.
            for (int i = 0; i < length; i++) {
                //设备数据的校验和去空格
                deleteTrim(i + 2, deviceList.get(i));
                for (int j = i + 1; j < length; j++) {
                    if (deviceList.get(i).getDeviceName().equals(deviceList.get(j).getDeviceName())
                            && deviceList.get(i).getDeviceCode().equals(deviceList.get(j).getDeviceCode())) {
                        errorStr = "表中第" + (i + 2) + "行数据和第" + (j + 2) + "行数据设备名称和设备编号重复，请修改数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                }
                // Records are added in sheet order once they pass, so newDeviceList holds the same
                // records as deviceList whenever this loop completes.
                newDeviceList.add(deviceList.get(i));
            }
            //去重之后的数据需要入库
            if (EmptyUtil.isNotEmptyList(newDeviceList)) {
                // count mirrors the reported row number: 2 for the first record, plus one for each
                // inserted device.
                int count = 2;
                for (DeviceImport deviceImport : newDeviceList) {
                    // beanCopy resolves the space and category ids and builds the entity. A code
                    // of 500 marks a failed row, and its message is embedded in the row error.
                    Result deviceResult = beanCopy(count, deviceImport);
                    if (deviceResult.getCode() == 500) {
                        errorStr = "表中第" + count + "行数据的" + deviceResult.getMessage() + "请修改数据之后再导入";
                        result.error500(errorStr);
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    Device device = (Device) deviceResult.getResult();
                    //判断导入的时候数据是否重复
                    List<Device> repetList = deviceMapper.selectList(new LambdaQueryWrapper<Device>().eq(Device::getDeviceCode, device.getDeviceCode()).
                            eq(Device::getName, device.getName()).eq(Device::getDeviceCode, device.getDeviceCode()).eq(Device::getProjectId, projectId).
                            eq(Device::getDelFlag, 0));
                    // The existing-device check matches name, code, project and delFlag 0, so only
                    // devices with delFlag 0 block the import.
                    if (EmptyUtil.isNotEmptyList(repetList)) {
                        errorStr = "表中第" + count + "行设备名为：" + device.getName() + ",编号是：" + device.getDeviceCode() + "的数据在项目中已经存在了，请删除之后再做导入";
                        result.error500(errorStr);
                        log.error(errorStr);
                        throw new RuntimeException(errorStr);
                    }
                    // Each device is inserted before the next row is processed, so the next
                    // getLastOrder call sees it and the rows get consecutive sort numbers.
                    // Example: with a current maximum of 7, three rows get 8, 9 and 10.
                    deviceMapper.insert(device);
                    DeviceExd deviceExd = device.getDeviceExd();
                    //只有填写了扩展信息的行才有EXD数据
                    if (deviceExd != null) {
                        deviceExd.setDeviceId(device.getDeviceId());
                        deviceExdMapper.insert(deviceExd);
                    }
                    count++;
                }
            }
            // The success message carries the number of imported records.
            result.success("共" + newDeviceList.size() + "条数据导入成功");
        } catch (Exception e) {
            log.error("设备导入异常，请检查表格之后重新操作");
            // Any error, row validations included, is rethrown as a RuntimeException carrying only
            // the message. That rolls back every device inserted by this call, and the original
            // stack trace is not kept.
            throw new RuntimeException(e.getMessage());
        }
        return result;
    }


    /**
     * @Description: 移动端分页查询
     **/
    @Override
    public Result<List<DeviceAppVO>> selectDeviceListAPP(DeviceQueryPageInputVO pageVO) {
        Result<List<DeviceAppVO>> result = new Result<>();
        try {
            SysUser user = new SysUser();
            user.setProjectId(this.getLoginUser().getProjectId());
            QueryDeviceAppPO queryPO = new QueryDeviceAppPO();
            // Filters are built as in selectDeviceByPage: a space subtree and a category with its
            // direct children.
            if (EmptyUtil.isNotEmptyString(pageVO.getSpaceId())) {
                queryPO.setSpaceIds(spaceService.getSpaceIdsByParentId(pageVO.getSpaceId()));
            }
            if (EmptyUtil.isNotEmptyString(pageVO.getCategoryId())) {
                queryPO.setCategoryIds(getCategoryIdsByParentId(pageVO.getCategoryId()));
            }
            queryPO.setKeyword(pageVO.getKeyword());
            // Returns the full filtered list for the project with no paging, unlike
            // selectDeviceByPage.
            List<DeviceAppVO> deviceAppVOList = deviceMapper.selectDeviceListApp(queryPO, this.getLoginUser().getProjectId());
            result.setResult(deviceAppVOList);
            result.setSuccess(true);
        } catch (Exception e) {
            result.setSuccess(false);
            result.error500("查询异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @Description: 数据转换
     **/
    public Result beanCopy(int count, DeviceImport deviceImport) {
        Result result = new Result();
        try {
            //设备数据的校验和去空格
            deviceImport = deleteTrim(count, deviceImport);
            String projectId = this.getLoginUser().getProjectId();
            Device device = new Device();
            device.setName(deviceImport.getDeviceName().trim());
            device.setDeviceCode(deviceImport.getDeviceCode().trim());
            device.setProjectId(projectId);
            //先匹配区域划分数据
            Space space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getName, deviceImport.getRegionalism())
                    .eq(Space::getParentId, 0).eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
            // The region must be a top-level space (parentId 0) of the project, matched by name.
            // When it is not found the row fails, whatever the deeper columns hold.
            if (EmptyUtil.isNotEmptyObject(space)) {
                // Four cases, chosen by which columns are filled: region only, building without
                // floor, floor without room, and all four. The linked space must have no child
                // spaces, except in the last case, where the room is taken as given. Example:
                // region R, building B and an empty floor pick the second case and link the device
                // to B under R.
                if (EmptyUtil.isNotEmptyString(deviceImport.getRegionalism()) && !EmptyUtil.isNotEmptyString(deviceImport.getArchitectureName())) {
                    boolean temp = confirmSpaceContainChildren(space.getSpaceId(), projectId);
                    if (temp) {//关联的区域划分空间含有子空间，但是未关联子空间，所以此关联非最小粒度
                        return result.error500("关联的区域划分空间不是最小粒度，含有子空间，请重新关联空间再导入");
                    }
                    device.setSpaceId(space.getSpaceId());
                } else if (EmptyUtil.isNotEmptyString(deviceImport.getArchitectureName()) && !EmptyUtil.isNotEmptyString(deviceImport.getArchitectureFloor())) {
                    // The building is looked up by name under the region found above. A room
                    // number filled without a floor is ignored in this case.
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getName, deviceImport.getArchitectureName())
                            .eq(Space::getParentId, space.getSpaceId()).eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
                    if (EmptyUtil.isNotEmptyObject(space)) {//说明建筑名称这一列传递过来的参数符合要求
                        boolean temp2 = confirmSpaceContainChildren(space.getSpaceId(), projectId);
                        if (temp2) {
                            return result.error500("关联的建筑名称空间不是最小粒度，含有子空间，请重新关联空间再导入");
                        }
                    } else {
                        return Result.error("建筑名称一列不存在，请修改数据之后再导入");
                    }
                    device.setSpaceId(space.getSpaceId());
                } else if (EmptyUtil.isNotEmptyString(deviceImport.getArchitectureFloor()) && !EmptyUtil.isNotEmptyString(deviceImport.getRoomNo())) {
                    // Floor case: the building name column is still needed, since the floor is
                    // looked up under the building.
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getName, deviceImport.getArchitectureName())
                            .eq(Space::getParentId, space.getSpaceId()).eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
                    if (EmptyUtil.isNotEmptyObject(space)) {//说明建筑名称这一列传递过来的参数符合要求
                        space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getName, deviceImport.getArchitectureFloor())
                                .eq(Space::getParentId, space.getSpaceId()).eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
                        if (EmptyUtil.isNotEmptyObject(space)) {//说明关联的建筑楼层空间没有问题
                            //说明关联的空间楼层上没有问题，接下来判断建筑楼层下的房间编号是否含有子空间
                            boolean temp4 = confirmSpaceContainChildren(space.getSpaceId(), projectId);
                            if (temp4) {//关联的建筑楼层空间含有子空间，但是未关联子空间，所以此关联非最小粒度
                                return result.error500("关联的建筑楼层空间不是最小粒度，含有子空间，请重新关联空间再导入");
                            }
                            device.setSpaceId(space.getSpaceId());
                        } else {
                            return Result.error("建筑楼层一列不存在，请修改数据之后再导入");
                        }
                    } else {//说明建筑名称这一列传递过来的参数不符合要求
                        return Result.error("建筑名称一列不存在，请修改数据之后再导入");
                    }
                } else if (EmptyUtil.isNotEmptyString(deviceImport.getRegionalism()) && EmptyUtil.isNotEmptyString(deviceImport.getArchitectureName())
                        && EmptyUtil.isNotEmptyString(deviceImport.getArchitectureFloor()) && EmptyUtil.isNotEmptyString(deviceImport.getRoomNo())) {
                    // Full path: region, building, floor and room are matched level by level, each
                    // by name under the space found for the level before.
                    space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getName, deviceImport.getArchitectureName())
                            .eq(Space::getParentId, space.getSpaceId()).eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
                    if (EmptyUtil.isNotEmptyObject(space)) {//说明建筑名称这一列传递过来的参数符合要求
                        space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getName, deviceImport.getArchitectureFloor())
                                .eq(Space::getParentId, space.getSpaceId()).eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
                        if (EmptyUtil.isNotEmptyObject(space)) {//说明关联的建筑楼层空间没有问题
                            //房间编号不再判断是否含有子空间
                            space = spaceMapper.selectOne(new LambdaQueryWrapper<Space>().eq(Space::getName, deviceImport.getRoomNo())
                                    .eq(Space::getParentId, space.getSpaceId()).eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
                            if (EmptyUtil.isNotEmptyObject(space)) {
                                device.setSpaceId(space.getSpaceId());
                            } else {
                                return result.error500("房间名称及编号一列不存在，请修改数据之后再导入");
                            }
                        } else {
                            return result.error500("建筑楼层一列不存在，请修改数据之后再导入");
                        }
                    } else {//说明建筑名称这一列传递过来的参数不符合要求
                        return result.error500("建筑名称一列不存在，请修改数据之后再导入");
                    }
                }
            } else {
                return result.error500("区域划分一列不存在，请修改数据之后再导入");
            }
            // The profession is matched by name across all categories, then the device type by
            // name among that profession's direct children; only the type's id is stored on the
            // device.
            SysCategory profession = categoryMapper.selectOne(new LambdaQueryWrapper<SysCategory>().eq(SysCategory::getName, deviceImport.getProfession()));
            if (EmptyUtil.isNotEmptyObject(profession)) {
                SysCategory sysCategory = categoryMapper.selectOne(new LambdaQueryWrapper<SysCategory>().eq(SysCategory::getName, deviceImport.getDeviceType())
                        .eq(SysCategory::getPid, profession.getCategoryId()));
                if (EmptyUtil.isNotEmptyObject(sysCategory)) {
                    device.setCategoryId(sysCategory.getCategoryId());
                } else {
                    return result.error500("设备类型一列不存在，请修改数据之后再导入");
                }
            } else {
                return result.error500("所属专业一列不存在，请修改数据之后再导入");
            }
            // Called through the injected bean. The sort number is one above the project's current
            // maximum.
            int lastOrder = deviceService.getLastOrder(projectId);
            device.setSortNo(lastOrder + 1);
            device.setDelFlag(0);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // An extension record is created only when at least one of the six extension text
            // columns is filled; start and production dates alone create none.
            if (EmptyUtil.isNotEmptyString(deviceImport.getSpecification())
                    || EmptyUtil.isNotEmptyString(deviceImport.getParameter()) || EmptyUtil.isNotEmptyString(deviceImport.getDeviceStatus())
                    || EmptyUtil.isNotEmptyString(deviceImport.getFactory()) || EmptyUtil.isNotEmptyString(deviceImport.getFactoryNumber())
                    || EmptyUtil.isNotEmptyString(deviceImport.getAssetNumber())) {
                DeviceExd deviceExd = new DeviceExd();
                // Matching properties are copied by name from the import record, so extension
                // fields with the same names as DeviceImport fields are filled.
                BeanUtils.copyProperties(deviceImport, deviceExd);
                if (EmptyUtil.isNotEmptyString(deviceImport.getSpecialDeviceFlag())) {
                    // Exactly 否 maps to 0 and any other non-empty text maps to 1; an empty flag
                    // leaves the field unset.
                    deviceExd.setSpecialDeviceFlag(deviceImport.getSpecialDeviceFlag().equals("否") ? 0 : 1);
                }
                device.setDeviceExd(deviceExd);
            }
            // The entity is returned inside an OK result; importExcelCheckDeviceCode casts
            // getResult() back to Device.
            return Result.OK(device);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception here becomes the generic 数据异常 error500 result. That includes a missing
            // name or code, and a name that matches several rows in a selectOne lookup, which
            // MyBatis-Plus rejects by throwing.
            return result.error500("数据异常");
        }
    }

    /**
     * @Description: 空格处理
     **/
    @SneakyThrows
    public DeviceImport deleteTrim(int count, DeviceImport deviceImport) throws ParseException {
        // Name and code are trimmed without a check and so must be non-null; every other text
        // field is trimmed only when non-empty. The record is changed in place and also returned.
        try {
            //数据中的空格去除
            deviceImport.setDeviceName(deviceImport.getDeviceName().trim());
            deviceImport.setDeviceCode(deviceImport.getDeviceCode().trim());
            if (EmptyUtil.isNotEmptyString(deviceImport.getRegionalism())) {
                deviceImport.setRegionalism(deviceImport.getRegionalism().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getArchitectureName())) {
                deviceImport.setArchitectureName(deviceImport.getArchitectureName().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getArchitectureFloor())) {
                deviceImport.setArchitectureFloor(deviceImport.getArchitectureFloor().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getRoomNo())) {
                deviceImport.setRoomNo(deviceImport.getRoomNo().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getProfession())) {
                deviceImport.setProfession(deviceImport.getProfession().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getDeviceType())) {
                deviceImport.setDeviceType(deviceImport.getDeviceType().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getSpecification())) {
                deviceImport.setSpecification(deviceImport.getSpecification().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getParameter())) {
                deviceImport.setParameter(deviceImport.getParameter().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getDeviceStatus())) {
                deviceImport.setDeviceStatus(deviceImport.getDeviceStatus().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getFactory())) {
                deviceImport.setFactory(deviceImport.getFactory().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getFactoryNumber())) {
                deviceImport.setFactoryNumber(deviceImport.getFactoryNumber().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getAssetNumber())) {
                deviceImport.setAssetNumber(deviceImport.getAssetNumber().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getStartDate())) {
                deviceImport.setStartDate(deviceImport.getStartDate().trim());
            }
            if (EmptyUtil.isNotEmptyString(deviceImport.getProductionDate())) {
                deviceImport.setProductionDate(deviceImport.getProductionDate().trim());
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            // Rewrapped as a checked Exception with the same message; @SneakyThrows lets it leave
            // a method that declares only ParseException.
            throw new Exception(e.getMessage());
        }
        return deviceImport;
    }

    /**
     * @Description: 判断空间是否含有子空间
     **/
    public boolean confirmSpaceContainChildren(String spaceId, String projectId) {
        // True when the space has at least one child with delFlag 0 in the project. beanCopy uses
        // it to reject a link to a space that has children.
        List<Space> spaceList = spaceMapper.selectList(new LambdaQueryWrapper<Space>().eq(Space::getParentId, spaceId).
                eq(Space::getProjectId, projectId).eq(Space::getDelFlag, 0));
        if (EmptyUtil.isNotEmptyList(spaceList)) {
            return true;
        }
        return false;
    }

    /**
     * @Description: 获取当前用户信息
     **/
    public LoginUser getLoginUser() {
        LoginUser sysUser = null;
        try {
            // Reads the current Shiro subject's principal and casts it to LoginUser. The result is
            // null when there is no principal or the lookup throws, so callers that call
            // getProjectId on it then fail with a NullPointerException.
            sysUser = SecurityUtils.getSubject().getPrincipal() != null ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;
        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
