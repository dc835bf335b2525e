/*
 * Declares device-ledger operations over the Device entity and extends the MyBatis-Plus
 * IService<Device> CRUD base. The paged, single-device and app list queries each return their own
 * VO types. Import, export and a DeviceExport list cover spreadsheet use.
 */
package com.syrorex.poms.modules.project.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.project.entity.Device;
import com.syrorex.poms.modules.project.entity.DeviceExport;
import com.syrorex.poms.modules.project.vo.DeviceAddInputVO;
import com.syrorex.poms.modules.project.vo.DeviceAppVO;
import com.syrorex.poms.modules.project.vo.DeviceByDeviceIdOutputVO;
import com.syrorex.poms.modules.project.vo.DevicePageOutputVO;
import com.syrorex.poms.modules.project.vo.DeviceQueryPageInputVO;
import com.syrorex.poms.modules.project.vo.DeviceUpdateInputVO;

import java.util.List;

import org.jeecgframework.poi.excel.entity.ImportParams;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 设备表 服务类
 * </p>
 *
 */
public interface IDeviceService extends IService<Device> {

    /**
     * Unlike most add methods in these services, the Result is typed with Device, so the caller
     * can read the entity from it.
     */
    Result<Device> saveDevice(DeviceAddInputVO deviceAddInputVO);

    Result<IPage<DevicePageOutputVO>> selectDeviceByPage(DeviceQueryPageInputVO deviceQueryPageInputVO);

    Result<DeviceByDeviceIdOutputVO> selectDeviceById(String deviceId);

    Result updateDeviceById(DeviceUpdateInputVO deviceUpdateInputVO);

    /**
     * Deletes by a list of ids; deleteById below handles a single id.
     */
    Result deleteByIds(List<String> ids);

    Result deleteById(String id);

    Result exportDeviceData();

    /**
     * This is the only method here that declares throws Exception, so callers must handle or
     * propagate checked failures from the import.
     */
    Result importExcelCheckDeviceCode(MultipartFile file, ImportParams params) throws Exception;

    /**
     * APP端查询设备台账
     *
     * @param deviceQueryPageInputVO
     * @return
     */
    Result<List<DeviceAppVO>> selectDeviceListAPP(DeviceQueryPageInputVO deviceQueryPageInputVO);

    /**
     * 设备导出数据
     * @return
     */
    Result<List<DeviceExport>> queryDeviceExcelList();
}
