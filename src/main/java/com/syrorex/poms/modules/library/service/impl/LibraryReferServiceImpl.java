/*
 * Spring service for LibraryRefer that gets all of its CRUD behaviour from MyBatis-Plus
 * ServiceImpl over LibraryReferMapper.
 */
package com.syrorex.poms.modules.library.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.syrorex.poms.modules.library.entity.LibraryRefer;
import com.syrorex.poms.modules.library.mapper.LibraryReferMapper;
import com.syrorex.poms.modules.library.service.ILibraryReferService;

import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean so that ILibraryReferService can be injected elsewhere.
 */
@Service
public class LibraryReferServiceImpl extends ServiceImpl<LibraryReferMapper, LibraryRefer>
                                                        implements ILibraryReferService {

}
