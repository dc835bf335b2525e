/*
 * Service contract for LibraryRefer that adds no methods beyond the MyBatis-Plus IService CRUD
 * methods.
 */
package com.syrorex.poms.modules.library.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.syrorex.poms.modules.library.entity.LibraryRefer;

public interface ILibraryReferService extends IService<LibraryRefer> {

}
