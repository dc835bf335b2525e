/*
 * Declares MyBatis-Plus generic CRUD access for LibraryDetail rows, with no custom queries.
 */
package com.syrorex.poms.modules.library.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.library.entity.LibraryDetail;

public interface LibraryDetailMapper extends BaseMapper<LibraryDetail> {
}
