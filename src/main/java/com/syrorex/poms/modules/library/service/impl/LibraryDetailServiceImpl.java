/*
 * Spring service for LibraryDetail that gets all of its CRUD behaviour from MyBatis-Plus
 * ServiceImpl, backed by LibraryDetailMapper.
 */
package com.syrorex.poms.modules.library.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.library.entity.LibraryDetail;
import com.syrorex.poms.modules.library.mapper.LibraryDetailMapper;
import com.syrorex.poms.modules.library.service.ILibraryDetailService;

import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean so that other services can inject ILibraryDetailService.
 */
@Service
public class LibraryDetailServiceImpl extends ServiceImpl<LibraryDetailMapper, LibraryDetail>
                                                          implements ILibraryDetailService {
}
