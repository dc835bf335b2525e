/*
 * Reads system parameters and dictionary entries through three MyBatis-Plus mappers and keeps no
 * state of its own besides them. getSysParams looks up a non-deleted config row by code and
 * unwraps JSON string values. getOldUrlPrefix builds on getSysParams and turns null into an empty
 * string. buildDictMap gathers the dictionary items for every export field that names a dictionary
 * code, keying each by code plus item value. translateDict resolves a single value to its text.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.modules.system.entity.SysConfig;
import com.syrorex.poms.modules.system.entity.SysDict;
import com.syrorex.poms.modules.system.entity.SysDictItem;
import com.syrorex.poms.modules.system.mapper.SysConfigMapper;
import com.syrorex.poms.modules.system.mapper.SysDictItemMapper;
import com.syrorex.poms.modules.system.mapper.SysDictMapper;
import com.syrorex.poms.modules.system.service.ISysBaseAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.jeecgframework.poi.excel.annotation.Excel;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统通用接口实现
 * </p>
 */
@Service
public class SysBaseApiImpl implements ISysBaseAPI {

    /** 按工单类型拆分的字典编码前缀：internalType_<type> */
    private static final String INTERNAL_TYPE = "internalType";

    @Resource
    private SysConfigMapper sysConfigMapper;

    @Resource
    private SysDictMapper sysDictMapper;

    @Resource
    private SysDictItemMapper sysDictItemMapper;

    @Override
    public String getSysParams(String sysCode) {
        // selectOne is used here, so more than one non-deleted row with the same code makes
        // MyBatis-Plus throw rather than pick one.
        SysConfig sysConfig = sysConfigMapper.selectOne(new LambdaQueryWrapper<SysConfig>()
                .eq(SysConfig::getSysCode, sysCode)
                .eq(SysConfig::getDelFlag, CommonConstant.DEL_FLAG_0));
        if (sysConfig == null || sysConfig.getValue() == null) {
            return null;
        }
        String text = sysConfig.getValue().toString();
        // SysConfigController 以 JSON.toJSONString 保存：字符串带引号，取其内容
        Object value;
        // Example: stored text "abc" with its quotes parses to the String abc and is returned
        // without quotes. Stored {"a":1} parses to a JSON object, so the original text is
        // returned. A number such as 5 parses to a non-String, so "5" is returned as text. Text
        // that is not JSON falls into the catch and is returned as is.
        try {
            value = JSON.parse(text);
        } catch (Exception e) {
            return text;
        }
        return value instanceof String ? (String) value : text;
    }

    @Override
    public Map<String, String> buildDictMap(Map<String, Excel> fieldsMap) {
        Map<String, String> dictMap = new HashMap<>();
        // A field with a blank dicCode is skipped. When several fields share a code, that code is
        // queried again and its items overwrite the same keys.
        for (Excel excel : fieldsMap.values()) {
            String dicCode = excel.dicCode();
            if (StringUtils.isBlank(dicCode)) {
                continue;
            }
            LambdaQueryWrapper<SysDict> dictQuery = new LambdaQueryWrapper<>();
            if (INTERNAL_TYPE.equals(dicCode)) {
                // likeRight adds a trailing wildcard, so internalType matches every dictionary
                // whose code starts with internalType_, for example internalType_11 and
                // internalType_12.
                dictQuery.likeRight(SysDict::getDictCode, INTERNAL_TYPE + "_");
            } else {
                dictQuery.eq(SysDict::getDictCode, dicCode);
            }
            for (SysDict dict : sysDictMapper.selectList(dictQuery)) {
                List<SysDictItem> items = sysDictItemMapper.selectList(new LambdaQueryWrapper<SysDictItem>()
                        .eq(SysDictItem::getDictId, dict.getId()));
                for (SysDictItem item : items) {
                    // The key is the code and the value joined with no separator: code sex and
                    // value 1 give key sex1. A later item that yields the same joined key replaces
                    // the earlier one.
                    dictMap.put(dict.getDictCode() + item.getItemValue(), item.getItemText());
                }
            }
        }
        return dictMap;
    }

    @Override
    public String getOldUrlPrefix() {
        // defaultString turns a missing parameter (null) into an empty string, so callers can
        // prefix paths without a null check.
        return StringUtils.defaultString(getSysParams("oldUrlPrefix"));
    }

    @Override
    public String translateDict(String dictCode, String itemValue) {
        // The dictionary is found by code only. When no dictionary matches, null is returned
        // before the item query runs.
        SysDict dict = sysDictMapper.selectOne(new LambdaQueryWrapper<SysDict>().eq(SysDict::getDictCode, dictCode));
        if (dict == null) {
            return null;
        }
        // limit 1 takes the first item when several share the value, so a repeated value does not
        // make selectOne throw.
        SysDictItem item = sysDictItemMapper.selectOne(new LambdaQueryWrapper<SysDictItem>()
                .eq(SysDictItem::getDictId, dict.getId())
                .eq(SysDictItem::getItemValue, itemValue)
                .last("limit 1"));
        return item == null ? null : item.getItemText();
    }
}
