/*
 * Backs system resource records with MyBatis-Plus CRUD, deletes the records linked to a worksheet
 * through the mapper, and builds a time-limited OSS object URL from a stored resource's local
 * path, using the configured bucket.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.util.oss.OssBootUtil;
import com.syrorex.poms.modules.system.entity.SysResource;
import com.syrorex.poms.modules.system.mapper.SysResourceMapper;
import com.syrorex.poms.modules.system.service.ISysResourceService;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统资源表 服务实现类
 * </p>
 */
@Service
public class SysResourceServiceImpl extends ServiceImpl<SysResourceMapper, SysResource> implements ISysResourceService {
    private static final Logger log = LogManager.getLogger(SysResourceServiceImpl.class);

    @Override
    public void deleteByWorksheetId(String worksheetId) {
        // Runs as one mapper call, so every record with this worksheet id goes at once.
        this.baseMapper.deleteByWorksheetId(worksheetId);
    }

    @Override
    public String getOssUrl(String resourceId){
        // resourceId must name an existing record, because getById yields null otherwise and
        // reading its local path then fails.
        SysResource resource = this.getById(resourceId);
        // Adds 3,600,000 ms to the current time, and the signed URL stops working at that instant.
        Date expiration = new Date(System.currentTimeMillis()+3600000);
        // 过期时间为一个小时
        String url = OssBootUtil.getObjectURL(OssBootUtil.getBucketName(), resource.getLocalPath(), expiration);
        log.info("临时访问路径:{}",url);
        return url;
    }
}
