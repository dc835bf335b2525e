/*
 * Declares MyBatis-Plus generic CRUD access for LibraryRefer rows, with no custom queries.
 */
package com.syrorex.poms.modules.library.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.library.entity.LibraryRefer;

public interface LibraryReferMapper extends BaseMapper<LibraryRefer> {
}
