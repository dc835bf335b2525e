package com.syrorex.poms.modules.system.service;

import java.util.Map;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * <p>
 * 系统通用接口：系统参数、字典
 * </p>
 */
public interface ISysBaseAPI {

    /**
     * 读取系统参数。参数以 JSON.toJSONString 保存：字符串返回其内容（去掉引号），对象返回JSON文本
     * @param sysCode 参数编码
     * @return 参数值，不存在时为null
     */
    String getSysParams(String sysCode);

    /**
     * 按导出字段的字典编码组装字典：key = 字典编码 + 字典项值，value = 字典项文本。
     * dicCode 为 internalType 时读取所有 internalType_<工单类型> 字典
     * @param fieldsMap 字段名 -> @Excel
     * @return 字典
     */
    Map<String, String> buildDictMap(Map<String, Excel> fieldsMap);

    /**
     * 老系统文件地址前缀（系统参数 oldUrlPrefix），未配置时为空串
     * @return 前缀
     */
    String getOldUrlPrefix();

    /**
     * 字典值翻译为文本
     * @param dictCode 字典编码
     * @param itemValue 字典项值
     * @return 字典项文本，找不到时为null
     */
    String translateDict(String dictCode, String itemValue);
}
