/*
 * Base controller for one entity type T and its MyBatis-Plus service S, whose helpers subclasses
 * call from their own mapped endpoints. Export builds equality filters from the bound search
 * object through QueryGenerator, lists all matching rows and hands them to the JEasyPOI view with
 * two title rows naming the exporter. Import reads each uploaded file in that same layout, gives
 * rows lacking a project the current user's project, and saves them file by file. Both flows use
 * getLoginUser, which turns a missing Shiro subject into null instead of failing.
 */
package com.syrorex.poms.common.system.base.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.common.system.vo.LoginUser;
import org.apache.shiro.SecurityUtils;
import org.jeecgframework.poi.excel.ExcelImportUtil;
import org.jeecgframework.poi.excel.def.NormalExcelConstants;
import org.jeecgframework.poi.excel.entity.ExportParams;
import org.jeecgframework.poi.excel.entity.ImportParams;
import org.jeecgframework.poi.excel.view.JeecgEntityExcelView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ObjectUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.util.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 控制器基类：Excel 导出 / 导入，当前登录用户；方法本身不映射请求，由子类映射后调用
 */
public class PomsController<T, S extends IService<T>> {

    private static final Logger log = LoggerFactory.getLogger(PomsController.class);

    /**
     * Injected by type as the subclass's concrete S; export reads through list and import writes
     * through saveBatch on this one instance.
     */
    @Autowired
    protected S service;

    /**
     * 导出excel：按查询条件（QueryGenerator）导出一张表，两行标题、一行表头，与导入读取的格式相同
     */
    protected ModelAndView exportXls(HttpServletRequest request, T object, Class<T> clazz, String title) {
        // Conditions come only from the non-null fields of object, so request parameters without a
        // matching field, such as paging ones, add no filter.
        QueryWrapper<T> queryWrapper = QueryGenerator.initQueryWrapper(object, request.getParameterMap());
        // No paging is applied, so an empty search object exports the whole table.
        List<T> exportList = service.list(queryWrapper);

        LoginUser loginUser = getLoginUser();
        // An anonymous caller still gets a file, with an empty name after the exporter label.
        String exporter = loginUser == null ? "" : loginUser.getRealname();
        ModelAndView mv = new ModelAndView(new JeecgEntityExcelView());
        mv.addObject(NormalExcelConstants.FILE_NAME, title);
        mv.addObject(NormalExcelConstants.CLASS, clazz);
        // Title, second title and sheet name; these give the two title rows above the header that
        // importExcel skips with titleRows 2.
        mv.addObject(NormalExcelConstants.PARAMS, new ExportParams(title + "报表", "导出人:" + exporter, title));
        mv.addObject(NormalExcelConstants.DATA_LIST, exportList);
        return mv;
    }

    /**
     * 通过excel导入数据：逐个文件读取并保存，任一文件失败即返回错误；表中项目为空的行归属当前登录用户的项目
     */
    protected Result<?> importExcel(HttpServletRequest request, HttpServletResponse response, Class<T> clazz) {
        // 文件请求可能被过滤器（Shiro）包装，取其原始请求
        MultipartHttpServletRequest multipartRequest = WebUtils.getNativeRequest(request, MultipartHttpServletRequest.class);
        // Null when no multipart request is found in the wrapper chain, e.g. a plain form post.
        if (multipartRequest == null) {
            return Result.error("文件导入失败！");
        }
        Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();
        // Sum of row counts over all files, reported in the success message.
        int total = 0;
        for (Map.Entry<String, MultipartFile> entity : fileMap.entrySet()) {
            MultipartFile file = entity.getValue();
            ImportParams params = new ImportParams();
            // Must mirror the export layout (two title rows, then one header row), otherwise
            // headers are read from the wrong row and columns misalign.
            params.setTitleRows(2);
            params.setHeadRows(1);
            params.setNeedSave(true);
            try (InputStream in = file.getInputStream()) {
                List<T> list = ExcelImportUtil.importExcel(in, clazz, params);
                LoginUser loginUser = getLoginUser();
                for (T row : list) {
                    BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(row);
                    // Only a writable projectId that is null or empty is filled, so a row with its
                    // own project keeps it; with no logged-in user nothing is filled.
                    if (loginUser != null && wrapper.isWritableProperty("projectId") && ObjectUtils.isEmpty(wrapper.getPropertyValue("projectId"))) {
                        wrapper.setPropertyValue("projectId", loginUser.getProjectId());
                    }
                }
                // Each file is its own batch: if a later file fails, the error is returned after
                // earlier files have already been passed to saveBatch.
                service.saveBatch(list);
                total += list.size();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                // The exception text is appended to the reply so the caller sees why the file was
                // rejected.
                return Result.error("文件导入失败:" + e.getMessage());
            }
        }
        // Checked after the loop so a multipart request carrying no files reports failure instead
        // of success with 0 rows.
        if (fileMap.isEmpty()) {
            return Result.error("文件导入失败！");
        }
        // Result.OK with a String puts this text in both message and result, e.g. a total of 5
        // ends the text with 5.
        return Result.OK("文件导入成功！数据行数:" + total);
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    protected LoginUser getLoginUser() {
        try {
            // getSubject throws when no SecurityManager is available, e.g. outside a request
            // thread; the catch turns that into null.
            Object principal = SecurityUtils.getSubject().getPrincipal();
            // A principal of another type makes the cast throw, which the catch also maps to null.
            return principal != null ? (LoginUser) principal : null;
        } catch (Exception e) {
            return null;
        }
    }
}
