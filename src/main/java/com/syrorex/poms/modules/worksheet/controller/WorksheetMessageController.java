/*
 * Serves the logged-in user's worksheet messages with a paged list, an unread count, and marking
 * one or all messages read, plus a plain insert. The list, count and mark-read endpoints take the
 * user id and project id from getLoginUser() rather than from the request body or parameters.
 * Reads go through the service's paging and lambda queries. The mark-read endpoints build an
 * UpdateWrapper from a probe entity and write only the read flag.
 */
package com.syrorex.poms.modules.worksheet.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.aspect.annotation.AutoLog;
import com.syrorex.poms.common.constant.CommonConstant;
import com.syrorex.poms.common.system.base.controller.PomsController;
import com.syrorex.poms.common.system.query.QueryGenerator;
import com.syrorex.poms.common.system.vo.LoginUser;
import com.syrorex.poms.modules.worksheet.entity.WorksheetMessage;
import com.syrorex.poms.modules.worksheet.service.IWorksheetMessageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 工单消息
 */
@Api(tags="工单消息")
@RestController
@RequestMapping("/worksheet/worksheetMessage")
public class WorksheetMessageController extends PomsController<WorksheetMessage, IWorksheetMessageService> {

	private static final Logger log = LogManager.getLogger(WorksheetMessageController.class);

	/**
	 * Service behind every query, count, update and insert in this controller.
	 */
	@Autowired
	private IWorksheetMessageService worksheetMessageService;

	/**
	 * 分页列表查询
	 *
	 * @param pageNo
	 * @param pageSize
	 * @param req
	 * @return
	 */
	@AutoLog(value = "工单消息-分页列表查询")
	@ApiOperation(value = "工单消息-分页列表查询", notes = "工单消息-分页列表查询")
	@GetMapping(value = "/list")
	public Result<?> queryPageList(@RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
								   @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize,
								   HttpServletRequest req) {
		// The probe carries the session's user and project ids, and the request's parameter map is
		// passed alongside it when the wrapper is built.
		WorksheetMessage worksheetMessage = new WorksheetMessage();
		worksheetMessage.setUserId(this.getLoginUser().getUserId());
		worksheetMessage.setProjectId(this.getLoginUser().getProjectId());
		QueryWrapper<WorksheetMessage> queryWrapper = QueryGenerator.initQueryWrapper(worksheetMessage, req.getParameterMap());
		Page<WorksheetMessage> page = new Page<WorksheetMessage>(pageNo, pageSize);
		// The descending create-time order is appended after the generated conditions, so page 1
		// (default size 10) holds the ten most recent messages.
		queryWrapper.lambda().orderByDesc(WorksheetMessage::getCreateTime);
		IPage<WorksheetMessage> pageList = worksheetMessageService.page(page, queryWrapper);
		return Result.OK(pageList);
	}

	/**
	 * 工单消息未读数量
	 *
	 * @return
	 */
	@AutoLog(value = "工单消息未读数量")
	@ApiOperation(value = "工单消息未读数量", notes = "工单消息未读数量")
	@GetMapping(value = "/unReadCount")
	public Result<?> queryPageList() {
		LoginUser loginUser = this.getLoginUser();
		// The three eq calls are ANDed, so only unread rows for this user in the current project
		// are counted, and the same user's messages in another project are left out.
		Integer unReadCount = worksheetMessageService.lambdaQuery().eq(WorksheetMessage::getReadFlag, CommonConstant.YES_OR_NO_N)
				.eq(WorksheetMessage::getUserId, loginUser.getUserId())
				.eq(WorksheetMessage::getProjectId, loginUser.getProjectId()).count();
		return Result.OK(unReadCount);
	}


	/**
	 * 标记一条工单消息已读
	 *
	 * @param worksheetMessageId
	 * @return
	 */
	@AutoLog(value = "标记一条工单消息已读")
	@ApiOperation(value = "标记一条工单消息已读", notes = "标记一条工单消息已读")
	@PostMapping(value = "/readOneMsg")
	public Result<?> readOneMsg(@RequestParam String worksheetMessageId) {
		// A blank id is rejected before any database work, so the update below never runs without
		// a message-id condition.
		if (StringUtils.isBlank(worksheetMessageId)) {
			return Result.error("消息不存在");
		}
		LoginUser loginUser = this.getLoginUser();
		// With MyBatis-Plus's UpdateWrapper(entity), the non-null fields of this probe (message,
		// user and project id) become the WHERE equality conditions, so only the caller's own
		// message in the current project can match.
		WorksheetMessage worksheetMessageForWrapper = new WorksheetMessage();
		worksheetMessageForWrapper.setWorksheetMessageId(worksheetMessageId);
		worksheetMessageForWrapper.setUserId(loginUser.getUserId());
		worksheetMessageForWrapper.setProjectId(loginUser.getProjectId());
		UpdateWrapper<WorksheetMessage> updateWrapper = new UpdateWrapper<>(worksheetMessageForWrapper);
		// This separate entity holds the values to write, and only readFlag is set on it.
		WorksheetMessage worksheetMessage = new WorksheetMessage();
		worksheetMessage.setReadFlag(CommonConstant.YES_OR_NO_Y);
		// The affected-row count is not checked, so an id that matches no row still gets the
		// success reply.
		worksheetMessageService.update(worksheetMessage, updateWrapper);
		return Result.OK("成功！");
	}

	/**
	 * 标记所有工单消息已读
	 *
	 * @return
	 */
	@AutoLog(value = "标记所有工单消息已读")
	@ApiOperation(value = "标记所有工单消息已读", notes = "标记所有工单消息已读")
	@PostMapping(value = "/readAllMsg")
	public Result<?> readAllMsg() {
		LoginUser loginUser = this.getLoginUser();
		// This is the same probe as readOneMsg but without a message id, so every message of this
		// user in this project is set to read, including ones already read.
		WorksheetMessage worksheetMessageForWrapper = new WorksheetMessage();
		worksheetMessageForWrapper.setUserId(loginUser.getUserId());
		worksheetMessageForWrapper.setProjectId(loginUser.getProjectId());
		UpdateWrapper<WorksheetMessage> updateWrapper = new UpdateWrapper<>(worksheetMessageForWrapper);
		WorksheetMessage worksheetMessage = new WorksheetMessage();
		worksheetMessage.setReadFlag(CommonConstant.YES_OR_NO_Y);
		worksheetMessageService.update(worksheetMessage, updateWrapper);
		return Result.OK("成功！");
	}

	/**
	 * 添加
	 *
	 * @param worksheetMessage
	 * @return
	 */
	@AutoLog(value = "工单消息-添加")
	@ApiOperation(value = "工单消息-添加", notes = "工单消息-添加")
	@PostMapping(value = "/add")
	public Result<?> add(@RequestBody WorksheetMessage worksheetMessage) {
		// The body is stored as sent, and unlike the endpoints above, user and project ids are not
		// filled from the login.
		worksheetMessageService.save(worksheetMessage);
		return Result.OK("添加成功！");
	}

}
