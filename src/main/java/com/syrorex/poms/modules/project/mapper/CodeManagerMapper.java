/*
 * A MyBatis-Plus mapper for CodeManager that adds one batch insert.
 */
package com.syrorex.poms.modules.project.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrorex.poms.modules.project.entity.CodeManager;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 报修单码委托与管理Mapper 接口
 *
 */
public interface CodeManagerMapper extends BaseMapper<CodeManager> {

    /**
     * The statement refers to the list as codeManagerList.
     */
    void insertCodeManagerbatch(@Param("codeManagerList") List<CodeManager> codeManagerList);
}
