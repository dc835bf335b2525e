package com.syrorex.poms.modules.quartz.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.quartz.entity.QuartzJob;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: QuartzJob
 */
public interface QuartzJobMapper extends BaseMapper<QuartzJob> {
	/**
	 * 根据定时任务全路径获取定时任务实体
	 */
	public List<QuartzJob> findByJobClassName(@Param("jobClassName") String jobClassName);
}
