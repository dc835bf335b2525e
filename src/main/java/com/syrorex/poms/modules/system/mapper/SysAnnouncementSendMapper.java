/*
 * Data access for per-user announcement read records, with the inherited single-table operations,
 * a lookup of strings by user, and a paged listing driven by a filter model.
 */
package com.syrorex.poms.modules.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.modules.system.entity.SysAnnouncementSend;
import com.syrorex.poms.modules.system.model.AnnouncementSendModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 用户通告阅读标记表 Mapper 接口
 * </p>
 *
 */
public interface SysAnnouncementSendMapper extends BaseMapper<SysAnnouncementSend> {
    /**
     * Returns plain strings rather than entities, so each result row is reduced to a single column
     * value.
     */
    List<String> queryByUserId(@Param("userId") String userId);

    /**
     * Filter fields are read from the model through the announcementSendModel prefix, and the Page
     * supplies paging.
     */
    List<AnnouncementSendModel> getMyAnnouncementSendList(Page<AnnouncementSendModel> page, @Param("announcementSendModel") AnnouncementSendModel announcementSendModel);

}
