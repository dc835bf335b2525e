/*
 * Data access for announcements, combining the inherited single-table operations with one paged
 * query selected by user and message category.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.system.entity.SysAnnouncement;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 系统通告表 Mapper 接口
 * </p>
 *
 */
public interface SysAnnouncementMapper extends BaseMapper<SysAnnouncement> {

	public List<SysAnnouncement> querySysCementListByUserId(Page<SysAnnouncement> page,@Param("userId") String userId,@Param("msgCategory") String msgCategory);

}
