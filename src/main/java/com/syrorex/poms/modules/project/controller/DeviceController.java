/*
 * Serves device records under /project/device: create, paged and app-side listing, lookup by id,
 * update, single and batch delete, plus an Excel export-data query, export and import. Every
 * handler is gated by its own Shiro permission string and forwards to one DeviceServiceImpl bean,
 * returning that service's Result as is. Add, list, lookup and update log both their input and
 * their result, batch delete logs only its input, and the remaining handlers log nothing. Import
 * is the only handler with logic of its own: it walks the uploaded files and calls the service
 * once per file.
 */
package com.syrorex.poms.modules.project.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.exception.PomsException;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.modules.project.entity.Device;
import com.syrorex.poms.modules.project.entity.DeviceExport;
import com.syrorex.poms.modules.project.service.IDeviceService;
import com.syrorex.poms.modules.project.service.impl.DeviceServiceImpl;
import com.syrorex.poms.modules.project.vo.DeviceAddInputVO;
import com.syrorex.poms.modules.project.vo.DeviceAppVO;
import com.syrorex.poms.modules.project.vo.DeviceByDeviceIdOutputVO;
import com.syrorex.poms.modules.project.vo.DevicePageOutputVO;
import com.syrorex.poms.modules.project.vo.DeviceQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.DeviceUpdateInputVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jeecgframework.poi.excel.entity.ImportParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * @Description: 设备管理
 */

@Api(tags = "设备管理")
@RestController
@RequestMapping("/project/device")
public class DeviceController extends PomsController<Device, IDeviceService> {


    private static final Logger log = LoggerFactory.getLogger(DeviceController.class);

    /**
     * Injected by bean name and typed as the concrete DeviceServiceImpl, so the bean named
     * "DeviceServiceImpl" must be assignable to that class, not merely to IDeviceService.
     */
    @Resource(name = "DeviceServiceImpl")
    private DeviceServiceImpl deviceService;


    @AutoLog(value = "设备-添加设备")
    @ApiOperation("添加设备")
    @RequiresPermissions(value = "device:add")
    @PostMapping(value = "/add")
    public Result<Device> add(@RequestBody DeviceAddInputVO deviceAddInputVO) {
        log.info("接口add接收的参数是：" + deviceAddInputVO);
        Result<Device> result = deviceService.saveDevice(deviceAddInputVO);
        log.info("接口add返回的结果是：" + result);
        return result;
    }

    @AutoLog(value = "设备-分页列表查询")
    @ApiOperation("分页查询设备")
    @RequiresPermissions(value = "device:list")
    @GetMapping(value = "/list")
    public Result<IPage<DevicePageOutputVO>> queryPageList(DeviceQueryPageInputVO pageVO) {
        log.info("接口queryPageList 接收的参数是："+pageVO);
        Result<IPage<DevicePageOutputVO>> result = deviceService.selectDeviceByPage(pageVO);
        log.info("接口queryPageList 返回的结果是："+result);
        return result;
    }

    @AutoLog(value = "设备-通过id查询设备")
    @ApiOperation("通过id查询设备")
    @ApiImplicitParam(name = "deviceId", value = "设备id")
    @RequiresPermissions(value = "device:detail")
    @GetMapping(value = "/queryById")
    public Result<DeviceByDeviceIdOutputVO> queryByDeviceId(@RequestParam(name = "deviceId", required = true) String deviceId) {
        log.info("接口queryByDeviceId 接收的参数是：" + deviceId);
        Result<DeviceByDeviceIdOutputVO> result = deviceService.selectDeviceById(deviceId);
        log.info("接口queryByDeviceId 返回的结果是：" + result);
        return result;
    }

    @AutoLog(value = "设备-修改设备")
    @ApiOperation("修改设备")
    @RequiresPermissions(value = "device:update")
    @PutMapping(value = "/update")
    public Result update(@RequestBody @Valid DeviceUpdateInputVO deviceUpdateInputVO) {
        log.info("接口update接收的参数是：" + deviceUpdateInputVO);
        Result result = deviceService.updateDeviceById(deviceUpdateInputVO);
        log.info("接口update返回的结果是：" + result);
        return result;
    }

    @AutoLog(value = "设备-删除设备")
    @ApiOperation("通过id删除设备")
    @ApiImplicitParam(name = "deviceId", value = "设备id", required = true)
    @RequiresPermissions(value = "device:delete")
    @DeleteMapping(value = "/delete")
    public Result delete(@RequestParam(name = "deviceId", required = true) String deviceId) {

        // Unlike most handlers here, neither the id nor the outcome is logged; the service result
        // is returned directly.
        return  deviceService.deleteById(deviceId);

    }


    @AutoLog(value = "设备-批量删除设备")
    @ApiOperation("批量删除设备")
    @ApiImplicitParam(name = "deviceIds", value = "设备ids", required = true)
    @RequiresPermissions(value = "device:deleteBatch")
    @DeleteMapping(value = "/deleteBatch")
    public Result deleteBatch(@RequestBody List<String> deviceIds)
    {
        log.info("接口deleteBatch 接收的参数是："+deviceIds);
        return deviceService.deleteByIds(deviceIds);
    }


    @AutoLog(value = "设备Excel导出-设备导出数据查询")
    @ApiOperation("设备导出数据查询")
    @RequiresPermissions(value = "device:excelList")
    @GetMapping(value = "/queryDeviceExcelList")
    public Result queryDeviceExcelList(){
        Result<List<DeviceExport>> result =deviceService.queryDeviceExcelList();
        return result;
    }


    @ApiOperation(value="导出")
    @RequiresPermissions(value = "device:export")
    @PostMapping("/exportXls")
    public Result exportXls(){
        Result result = deviceService.exportDeviceData();
        return result;
    }


    @ApiOperation("导入")
    @RequiresPermissions(value = "device:import")
    @RequestMapping(value = "/importExcel", method = RequestMethod.POST)
    public Result importExcel(HttpServletRequest request) throws Exception {
        Result result = new Result();
        // The cast assumes a multipart request; any other request type throws ClassCastException
        // here, before any file is read.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();
        // Each uploaded file gets a fresh default ImportParams and its own service call; result is
        // overwritten on every pass, so only the last file iterated decides the response, and with
        // no files the empty Result created above is returned.
        for (Map.Entry<String, MultipartFile> entity : fileMap.entrySet()) {

            MultipartFile file = entity.getValue();//获取上传文件对象
            ImportParams params = new ImportParams();
            try {
                result= deviceService.importExcelCheckDeviceCode(file,params);
                } catch (PomsException e){
                e.printStackTrace();
                throw e;
            }finally {
                try {
                    file.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    @AutoLog(value = "设备-APP端查询设备列表")
    @ApiOperation("APP端查询设备列表")
    @RequiresPermissions(value = "device:listApp")
    @GetMapping(value = "/queryDeviceListAPP")
    public Result<List<DeviceAppVO>> queryDeviceListAPP(DeviceQueryPageInputVO queryVO){
        Result<List<DeviceAppVO>> result = deviceService.selectDeviceListAPP(queryVO); return result;
    }

}
