/*
 * Gives the Excel import library its image upload hook: each image's bytes go to the shared upload
 * helper with the configured upload path, the fixed folder name "import" and the configured upload
 * type, and the path the helper returns is handed back.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.syrorex.poms.common.util.CommonUtils;

import org.jeecgframework.poi.excel.imports.base.ImportFileServiceI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>  实现ImportFileServiceI接口,进行自定义图片上传操作</>
 *
 */
@Service
public class ImportFileServiceImpl implements ImportFileServiceI {

    private static final Logger log = LoggerFactory.getLogger(ImportFileServiceImpl.class);

    @Value("${poms.path.upload}")
    private String upLoadPath;

    @Value("${poms.uploadType}")
    private String uploadType;

    @Override
    public String doUpload(byte[] bytes) {
        // 返回上传后图片的路径
        return CommonUtils.uploadOnlineImage(bytes, upLoadPath,"import",uploadType);
    }
}
