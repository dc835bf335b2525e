/*
 * Binds QR code strings to spaces or devices and keeps a CodeManager record for each binding in
 * the current project. bindingCode writes the code onto the target space or device row, upserts
 * its CodeManager record and evicts cached space data. scanCode resolves a code back to its target
 * and adds a location string and, for devices, the device name. synScanCode backfills CodeManager
 * records from spaces or devices that already carry a code. The project comes from the Shiro login
 * principal via getLoginUser, except in synScanCode where the caller passes it.
 */
package com.syrorex.poms.modules.project.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.common.utils.IFWUUIDUtils;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.common.util.RedisUtil;
import com.syrorex.poms.modules.project.entity.CodeManager;
import com.syrorex.poms.modules.project.entity.Device;
import com.syrorex.poms.modules.project.entity.Space;
import com.syrorex.poms.modules.project.mapper.CodeManagerMapper;
import com.syrorex.poms.modules.project.mapper.DeviceMapper;
import com.syrorex.poms.modules.project.mapper.SpaceMapper;
import com.syrorex.poms.modules.project.service.ICodeManagerService;
import com.syrorex.poms.modules.project.vo.BindingCodeInputVO;
import com.syrorex.poms.modules.project.vo.ScanCodeOutputVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service("CodeManagerServiceImpl")
public class CodeManagerServiceImpl extends ServiceImpl<CodeManagerMapper, CodeManager> implements ICodeManagerService {

    private final static Logger log = LoggerFactory.getLogger(CodeManagerServiceImpl.class);

    @Autowired
    private CodeManagerMapper codeManagerMapper;

    @Autowired
    private DeviceMapper deviceMapper;

    @Autowired
    private SpaceMapper spaceMapper;

    /**
     * Injected by bean name; used only to build a location string from a space list and a space
     * id.
     */
    @Resource(name="SpaceServiceImpl")
    private SpaceServiceImpl spaceService;

    /**
     * Used by bindingCode to evict the project's cached space data after a space code changes.
     */
    @Autowired
    private RedisUtil redisUtil;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result bindingCode(BindingCodeInputVO bindingCodeInputVO) {
        Result result = new Result();
        try{
            // The count has no project or delete-flag filter, so a code held by any row, even one
            // of another project or a deleted one, blocks the binding.
            Integer codeCount = codeManagerMapper.selectCount(new LambdaQueryWrapper<CodeManager>()
                    .eq(CodeManager::getCode, bindingCodeInputVO.getCode()));

            if(codeCount == 0){
                // A referType of 0 means a space and any other value means a device; the same
                // split is used in scanCode.
                if(bindingCodeInputVO.getReferType() == 0){//空间
                    // Only the id and the new code are set, so the update targets that one row and
                    // changes the code.
                    Space space = new Space();
                    space.setSpaceId(bindingCodeInputVO.getReferId());
                    space.setCode(bindingCodeInputVO.getCode());
                    spaceMapper.updateById(space);
                    //空间二维码变更之后，redis保存的空间缓存应该过期
                    redisUtil.hdel("PROJECT_SPACE_LIST", getLoginUser().getProjectId());
                    if (redisUtil.hasKey("project:space-" + getLoginUser().getProjectId())) {
                        redisUtil.del("project:space-" + getLoginUser().getProjectId());
                    }
                }else{//设备
                    Device device = new Device();
                    device.setDeviceId(bindingCodeInputVO.getReferId());
                    device.setCode(bindingCodeInputVO.getCode());
                    deviceMapper.updateById(device);
                }

                // Looks up an existing record for the same target (referId plus referType) to
                // decide between update and insert.
                List<CodeManager> codeManagerList = codeManagerMapper.selectList(new LambdaQueryWrapper<CodeManager>()
                        .eq(CodeManager::getReferId,bindingCodeInputVO.getReferId()).eq(CodeManager::getReferType,bindingCodeInputVO.getReferType()));

                CodeManager codeManager = new CodeManager();
                // Copies matching properties from the input, such as code, referId and referType,
                // before the project id is added.
                BeanUtils.copyProperties(bindingCodeInputVO,codeManager);
                codeManager.setProjectId(getLoginUser().getProjectId());
                // Example: rebinding space S from code A to code B finds S's record and rewrites
                // its code to B instead of adding a second row for S.
                if(codeManagerList.size() > 0){
                    codeManagerMapper.update(codeManager,new LambdaQueryWrapper<CodeManager>().eq(CodeManager::getReferId,bindingCodeInputVO.getReferId())
                            .eq(CodeManager::getReferType,bindingCodeInputVO.getReferType()));
                }else{
                    codeManagerMapper.insert(codeManager);
                }
                result.setSuccess(true);
                result.setMessage("绑定二维码成功");
            }else{
                result.setSuccess(false);
                result.setMessage("二维码重复，请重新录入二维码");
            }
        }catch (Exception e){
            result.setSuccess(false);
            result.setMessage("扫码异常，请重新尝试");
            // Rethrowing lets the rollbackFor rule undo the space or device update and the record
            // write; the result built here is not returned on this path.
            throw e;
        }
        return result;
    }

    @Override
    public Result<ScanCodeOutputVO> scanCode(String code) {
        Result<ScanCodeOutputVO> result = new Result();
        try {
            // Read before the lookup because the space list below is limited to this project.
            String projectId = this.getLoginUser().getProjectId();
            // The lookup is by code alone, with no project or delete-flag filter.
            CodeManager codeManager = codeManagerMapper.selectOne(new LambdaQueryWrapper<CodeManager>()
                    .eq(CodeManager::getCode, code));

            // Loads every non-deleted space of the project once so the location can be worked out
            // from the list for either branch.
            List<Space> spaceList = spaceMapper.selectList(new LambdaQueryWrapper<Space>()
                    .eq(Space::getProjectId, projectId)
                    .eq(Space::getDelFlag, 0));

            ScanCodeOutputVO outPutVO=null;
            // When no record matches, the result is still a success with a null payload.
            if(EmptyUtil.isNotEmptyObject(codeManager)){
                outPutVO = new ScanCodeOutputVO();
                BeanUtils.copyProperties(codeManager,outPutVO);
                if(outPutVO.getReferType() == 0){//空间
                    // For a space, the referenced id is the space itself, so it doubles as spaceId
                    // for the location lookup.
                    outPutVO.setSpaceId(outPutVO.getReferId());
                    String localtion = spaceService.getLocationBySpaceId(spaceList,outPutVO.getReferId());
                    outPutVO.setLocaltion(localtion);
                }else{//设备
                    Device device = deviceMapper.selectById(outPutVO.getReferId());
                    // A device record whose device row is gone leaves spaceId, location and device
                    // name unset.
                    if(EmptyUtil.isNotEmptyObject(device)){
                        outPutVO.setSpaceId(device.getSpaceId());
                        String localtion = spaceService.getLocationBySpaceId(spaceList,outPutVO.getSpaceId());
                        outPutVO.setLocaltion(localtion);
                        outPutVO.setDeviceName(device.getName());
                    }
                }
            }
            result.setResult(outPutVO);
            result.setSuccess(true);

        } catch (BeansException e) {
            result.setSuccess(false);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result synScanCode(String projectId, Integer referType) {
        Result result = new Result();
        try {
            // Collects the live records already registered for this project and type; they decide
            // which targets still need a record.
            List<CodeManager> codeManagerList = codeManagerMapper.selectList(new LambdaQueryWrapper<CodeManager>()
                    .eq(CodeManager::getDelFlag, CommonConstant.YES_OR_NO_N)
                    .eq(CodeManager::getProjectId,projectId)
                    .eq(CodeManager::getReferType,referType));
            // The YES_OR_NO_N constant is compared with referType and marks the space branch, per
            // the inline note.
            if(referType.equals(CommonConstant.YES_OR_NO_N)){//referType == 0  -->  空间
                // Only non-deleted spaces that already have a code are candidates for backfill.
                List<Space> spaceList =  spaceMapper.selectList(new LambdaQueryWrapper<Space>()
                        .eq(Space::getProjectId,projectId).eq(Space::getDelFlag,CommonConstant.YES_OR_NO_N)
                .isNotNull(Space::getCode));
                //去掉已登记相同二维码的空间
                for (int i = 0; i <codeManagerList.size() ; i++) {
                    for (int j = 0; j < spaceList.size(); j++) {
                        // A space is dropped only when both its id and its code match a record, so
                        // a space whose code differs from its record is inserted again as an extra
                        // row.
                        if(spaceList.get(j).getSpaceId().equals(codeManagerList.get(i).getReferId())
                        && spaceList.get(j).getCode().equals(codeManagerList.get(i).getCode())){
                            spaceList.remove(j);
                            // Stepping j back keeps the index on the element that shifted into the
                            // removed slot. Example: spaces [A, B, C], B matches at j=1, B is
                            // removed, j becomes 0, then 1 checks C.
                            j--;
                        }
                    }
                }
                List<CodeManager> insertCodeManagerList = new ArrayList<>();
                for(Space space : spaceList){
                    CodeManager codeManager = new CodeManager();
                    // Every new record gets a fresh id, the project, a not-deleted flag and the
                    // current time, with the target id and code taken from the space.
                    codeManager.setCodeId(IFWUUIDUtils.randomUUID());
                    codeManager.setReferType(referType);
                    codeManager.setProjectId(projectId);
                    codeManager.setDelFlag(CommonConstant.YES_OR_NO_N);
                    codeManager.setCreateTime(new Date());
                    codeManager.setReferId(space.getSpaceId());
                    codeManager.setCode(space.getCode());
                    insertCodeManagerList.add(codeManager);
                }
                codeManagerMapper.insertCodeManagerbatch(insertCodeManagerList);
            }else if(referType.equals(CommonConstant.YES_OR_NO_Y)){//referType == 1  -->  设备
                List<Device> deviceList = deviceMapper.selectList(new LambdaQueryWrapper<Device>()
                        .eq(Device::getProjectId,projectId).eq(Device::getDelFlag,CommonConstant.YES_OR_NO_N)
                        .isNotNull(Device::getCode));
                //去掉已登记相同二维码的设备
                for (int i = 0; i <codeManagerList.size() ; i++) {
                    for (int j = 0; j < deviceList.size(); j++) {
                        // Same id-and-code match as the space branch; a device whose code changed
                        // keeps a record and gains a new one.
                        if(deviceList.get(j).getDeviceId().equals(codeManagerList.get(i).getReferId())
                                && deviceList.get(j).getCode().equals(codeManagerList.get(i).getCode())){
                            deviceList.remove(j);
                            j--;
                        }
                    }
                }
                // Built like the space records, with the device id as referId.
                List<CodeManager> insertCodeManagerList = new ArrayList<>();
                for(Device device : deviceList){
                    CodeManager codeManager = new CodeManager();
                    codeManager.setCodeId(IFWUUIDUtils.randomUUID());
                    codeManager.setReferType(referType);
                    codeManager.setProjectId(projectId);
                    codeManager.setDelFlag(CommonConstant.YES_OR_NO_N);
                    codeManager.setCreateTime(new Date());
                    codeManager.setReferId(device.getDeviceId());
                    codeManager.setCode(device.getCode());
                    insertCodeManagerList.add(codeManager);
                }
                codeManagerMapper.insertCodeManagerbatch(insertCodeManagerList);
            }
            result.setResult("同步成功");
            log.info("同步成功");
        } catch (Exception e) {
            log.error("同步二维码异常", e);
            // The exception is swallowed, so the transaction is marked rollback-only by hand;
            // without this the partial inserts would commit.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result.setSuccess(false);
            result.setMessage("同步异常，请重新尝试");
        }
        return result;
    }

    /**
     * Returns the Shiro principal cast to LoginUser, or null when there is no principal or the
     * lookup throws, for example with no subject bound to the thread.
     */
    public LoginUser getLoginUser() {
        LoginUser sysUser;
        try {
            sysUser = (SecurityUtils.getSubject().getPrincipal() != null) ? (LoginUser) SecurityUtils.getSubject().getPrincipal() : null;

        } catch (Exception e) {
            sysUser = null;
        }
        return sysUser;
    }
}
