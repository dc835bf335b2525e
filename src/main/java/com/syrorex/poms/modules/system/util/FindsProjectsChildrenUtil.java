/*
 * Turns a flat list of projects into a parent-child tree and builds, in parallel, a second tree of
 * ProjectIdModel nodes with the same shape. Both public methods wrap each project as a
 * SysProjectTreeModel and call findChildren, which picks the roots (those with an empty parentId)
 * and recursively attaches children by scanning the full list. One method returns the model tree
 * with leaf flags set, and the other returns the ID tree. Projects whose parent chain does not
 * reach a root never appear in either tree.
 */
package com.syrorex.poms.modules.system.util;

import com.syrorex.poms.common.util.oConvertUtils;
import com.syrorex.poms.modules.system.entity.SysProject;
import com.syrorex.poms.modules.system.model.project.ProjectIdModel;
import com.syrorex.poms.modules.system.model.project.SysProjectTreeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 树数据组装成树形结构数据
 */
public class FindsProjectsChildrenUtil {
	public static List<SysProjectTreeModel> wrapTreeDataToTreeList(List<SysProject> recordList) {
		List<ProjectIdModel> idList = new ArrayList<>();
		List<SysProjectTreeModel> records = new ArrayList<>();
		for(int i=0;i<recordList.size();i++) {
			SysProject project = recordList.get(i);
			SysProjectTreeModel tree = new SysProjectTreeModel(project);
			records.add(tree);
		}
		List<SysProjectTreeModel> tree = findChildren(records, idList);
		// This must run after the whole tree is built, because the recursive step appends to each
		// node's children list, which would be null for leaves once this step has run.
		setEmptyChildrenAsNull(tree);//设置下级为空的项目
		return tree;
	}
	
	public static List<ProjectIdModel> wrapTreeDataToProjectIdTreeList(List<SysProject> recordList) {
		List<ProjectIdModel> idList = new ArrayList<>();
		List<SysProjectTreeModel> records = new ArrayList<>();
		for(int i=0;i<recordList.size();i++) {
			SysProject project = recordList.get(i);
			SysProjectTreeModel tree = new SysProjectTreeModel(project);
			records.add(tree);
		}
		// The model tree is built here too, but only the ID tree collected through idList is
		// returned, and its nodes get no leaf flags.
		findChildren(records, idList);
		return idList;
	}

	/**
	 * 该方法里面会设置下级项目
	 * @param recordList 全部项目数据
	 * @param projectIdList 收集根项目及其下级的ID结构
	 * @return 根项目列表
	 */
	private static List<SysProjectTreeModel> findChildren(List<SysProjectTreeModel> recordList, List<ProjectIdModel> projectIdList) {
		List<SysProjectTreeModel> treeList = new ArrayList<>();
		for(int i=0;i<recordList.size();i++) {
			SysProjectTreeModel branch = recordList.get(i);
			//如果父类项目为空,则为根节点
			if(oConvertUtils.isEmpty(branch.getParentId())) {
				treeList.add(branch);
				//组装树形父子级项目结构
				ProjectIdModel projectIdModel = new ProjectIdModel().convert(branch);
				projectIdList.add(projectIdModel);
			}
		}
		getGrandChildren(treeList, recordList, projectIdList);
		return treeList;
	}

	/**
	 * treeList and idList are aligned by position, so index i in each refers to the same project,
	 * because every model child is added together with its ID counterpart. Each node rescans the
	 * whole record list, so the work grows with the number of nodes times the number of records.
	 */
	private static void getGrandChildren(List<SysProjectTreeModel> treeList, List<SysProjectTreeModel> recordList, List<ProjectIdModel> idList) {
		for(int i=0;i<treeList.size();i++) {
			SysProjectTreeModel model = treeList.get(i);
			ProjectIdModel idModel = idList.get(i);
			for(int i1 = 0; i1 <recordList.size(); i1++){
				SysProjectTreeModel m = recordList.get(i1);
				if(m.getParentId()!=null && m.getParentId().equals(model.getId())) {
					model.getChildren().add(m);
					//组装树形父子级项目结构
					ProjectIdModel dim = new ProjectIdModel().convert(m);
					idModel.getChildren().add(dim);
				}
			}

			getGrandChildren(treeList.get(i).getChildren(), recordList, idList.get(i).getChildren());
		}
	}

	/**
	 * 将下级为空的项目设置为null
	 */
	private static void setEmptyChildrenAsNull(List<SysProjectTreeModel> treeList){
		for(int i=0;i<treeList.size();i++) {
			SysProjectTreeModel model = treeList.get(i);
			if(model.getChildren().size()==0){
				model.setChildren(null);
				model.setIsLeaf(true);
			}else{
				setEmptyChildrenAsNull(model.getChildren());
				model.setIsLeaf(false);
			}
		}
	}
	
}
