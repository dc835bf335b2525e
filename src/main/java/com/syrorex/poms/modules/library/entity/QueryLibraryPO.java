/*
 * Holds filter conditions for library queries: project id, category, refer type and keyword.
 * Lombok @Data generates the accessors, equals, hashCode and toString. The constructors let a
 * caller fill the first two, first three or all four fields and leave the rest null.
 */
package com.syrorex.poms.modules.library.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

/**
 * @Description: 经验库查询条件
 */
@ApiModel(value = "查询条件对象PO")
@Data
@ToString(callSuper = true)
public class QueryLibraryPO {

    @ApiModelProperty(value = "项目id")
    private String projectId;

    @ApiModelProperty(value = "经验库、模板分类：1:巡查表单 2:维保  3:维修  4:JSA 5:应急预案  6:危险源   7：安全检查")
    private Integer libraryCategory;

    @ApiModelProperty(value = "空间设备类型;0空间，1设备，2作业")
    private Integer referType;

    @ApiModelProperty(value = "搜索关键字")
    private String keyword;

    /**
     * Leaves referType and keyword null.
     */
    public QueryLibraryPO(String projectId, Integer libraryCategory){
        this.projectId = projectId;
        this.libraryCategory = libraryCategory;
    }

    /**
     * The parameter keywrd is stored in the keyword field.
     */
    public QueryLibraryPO(String projectId, Integer libraryCategory, Integer referType, String keywrd){
        this.projectId = projectId;
        this.libraryCategory = libraryCategory;
        this.referType = referType;
        this.keyword = keywrd;
    }
    
    public QueryLibraryPO() {
		super();
	}
    

	/**
	 * Sets everything except keyword, which stays null.
	 */
	public QueryLibraryPO(String projectId, Integer libraryCategory, Integer referType) {
		super();
		this.projectId = projectId;
		this.libraryCategory = libraryCategory;
		this.referType = referType;
	}
	
}
