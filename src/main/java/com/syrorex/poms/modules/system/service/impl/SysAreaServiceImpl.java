/*
 * Adds and lists areas, giving each new area a sort order one past the current highest. Adding
 * copies the input onto a new entity, looks up the top-ordered row and inserts it; listing returns
 * every row.
 */
package com.syrorex.poms.modules.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.util.EmptyUtil;
import com.syrorex.poms.modules.system.entity.SysArea;
import com.syrorex.poms.modules.system.mapper.SysAreaMapper;
import com.syrorex.poms.modules.system.service.ISysAreaService;
import com.syrorex.poms.modules.system.vo.area.SysAreaAddVO;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 区域服务实现类
 */
@Service("SysAreaServiceImpl")
public class SysAreaServiceImpl extends ServiceImpl<SysAreaMapper, SysArea> implements ISysAreaService {

    @Autowired
    private SysAreaMapper sysAreaMapper;

    /**
     * @Description: 添加区域
     * @param areaAddVO 区域实体
     * @return 添加结果
     */
    @Override
    public Result addSysArea(SysAreaAddVO areaAddVO) {
        Result<SysArea> result = new Result<>();
        try {
            SysArea sysArea = new SysArea();
            BeanUtils.copyProperties(areaAddVO, sysArea);
            // An empty table yields order 1; otherwise the highest existing order plus one, so a
            // top of 7 gives 8. The lookup runs twice, each time loading all areas.
            sysArea.setAreaOrder(getLastAreaByOrder() ==
                    null ? 1 : getLastAreaByOrder().getAreaOrder() + 1);
            sysAreaMapper.insert(sysArea);
            result.setSuccess(true);
            result.setMessage("添加成功");
        } catch (BeansException e) {
            // Only BeansException from the property copy is caught here; insert or query failures
            // propagate to the caller.
            e.printStackTrace();
            result.setSuccess(false);
            result.error500("添加失败");
        }
        return result;
    }

    /**
     * @Description: 查询区域信息
     * @return 区域列表
     */
    @Override
    public Result<List<SysArea>> getSysAreaList() {
        Result<List<SysArea>> result = new Result<>();
        try {
            // An empty QueryWrapper adds no conditions, so every row in the table is returned,
            // with no ordering.
            Wrapper<SysArea> sysAreaWrapper = new QueryWrapper<>();
            List<SysArea> areaList = sysAreaMapper.selectList(sysAreaWrapper);
            result.setResult(areaList);
            result.setSuccess(true);
        } catch (Exception e) {
            // Any exception becomes a failed result with a 500 error message instead of being
            // thrown.
            e.printStackTrace();
            result.setSuccess(false);
            result.error500("查询失败");
        }
        return result;
    }

    /**
     * @Description: 按照排序获取最后一条区域数据
     * @return 数据
     */
    public SysArea getLastAreaByOrder() {
        LambdaQueryWrapper<SysArea> queryWrapper = new LambdaQueryWrapper<>();
        // Sorting descending puts the highest order first; the whole table is fetched though only
        // the first row is used, and null is returned when there are no rows.
        queryWrapper.orderByDesc(SysArea::getAreaOrder);
        List<SysArea> areaList = sysAreaMapper.selectList(queryWrapper);
        if (EmptyUtil.isNotEmptyList(areaList)) {
            return areaList.get(0);
        }
        return null;
    }
}
