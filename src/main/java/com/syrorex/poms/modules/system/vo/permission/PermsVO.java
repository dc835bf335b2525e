/*
 * Recursive tree node for interface permissions: each node has a name, a path and a permission
 * code, and children of the same type.
 */
package com.syrorex.poms.modules.system.vo.permission;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * 接口权限树：控制器 -> 方法（路径、名称、权限编码）
 * </p>
 */
@Data
public class PermsVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private String path;

    private String permCode;

    private List<PermsVO> children;
}
