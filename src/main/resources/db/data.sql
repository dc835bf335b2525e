-- POMS seed data (INSERT IGNORE: applied at every start)

-- ---- system
-- demo project (its legacy database is the stand-in 'oldpoms')
INSERT IGNORE INTO sys_project (project_id, parent_id, project_name, project_name_abbr, project_code, org_code, old_project_db, del_flag, create_by) VALUES
  ('demo-project', NULL, '演示项目', 'DEMO', 'demo', 'A01', 'oldpoms', 0, 'admin');

-- users: admin (every permission) and viewer (area:list only), password 123456 (PasswordUtil.encrypt(username, password, salt))
INSERT IGNORE INTO sys_user (user_id, username, realname, password, salt, phone, status, project_id, del_flag, create_by) VALUES
  ('admin-user', 'admin', '管理员', '7b7bd023454c97845e69c0027de189c34aa5257435387d24aaf10a066786a06f', 'RCGTeGiH', NULL, 1, 'demo-project', 0, 'admin'),
  ('viewer-user', 'viewer', '查看员', 'a3def2a2b7c5b56a41ce3cf0c6ac8f4f0b06a91604c37b98c817635a6f392086', 'Vw3rSalt', NULL, 1, 'demo-project', 0, 'admin');

INSERT IGNORE INTO sys_user_project (id, user_id, project_id) VALUES
  ('admin-user-demo-project', 'admin-user', 'demo-project'),
  ('viewer-user-demo-project', 'viewer-user', 'demo-project');

-- project roles: admin (all data), viewer, member (given to self-registered users via registerConfig)
INSERT IGNORE INTO sys_project_role (id, project_id, role_name, role_code, data_type, description, create_by) VALUES
  ('admin-role', 'demo-project', '管理员', 'admin', 2, '项目管理员，拥有全部权限', 'admin'),
  ('viewer-role', 'demo-project', '查看员', 'viewer', 1, '只可查看区域列表', 'admin'),
  ('member-role', 'demo-project', '成员', 'member', 1, '自助注册用户的角色', 'admin');

INSERT IGNORE INTO sys_project_role_user (id, user_id, drole_id) VALUES
  ('admin-user-admin-role', 'admin-user', 'admin-role'),
  ('viewer-user-viewer-role', 'viewer-user', 'viewer-role');

-- one permission per @RequiresPermissions code in the tree (id = code)
INSERT IGNORE INTO sys_permission (id, perms) VALUES
  ('area:add', 'area:add'),
  ('area:delete', 'area:delete'),
  ('area:detail', 'area:detail'),
  ('area:edit', 'area:edit'),
  ('area:list', 'area:list'),
  ('board:maintainLeftList', 'board:maintainLeftList'),
  ('board:maintainList', 'board:maintainList'),
  ('board:planList', 'board:planList'),
  ('board:planStatistics', 'board:planStatistics'),
  ('board:warningList', 'board:warningList'),
  ('checkList:add', 'checkList:add'),
  ('checkList:delete', 'checkList:delete'),
  ('checkList:edit', 'checkList:edit'),
  ('checkList:excelList', 'checkList:excelList'),
  ('checkList:export', 'checkList:export'),
  ('checkList:import', 'checkList:import'),
  ('checkList:list', 'checkList:list'),
  ('codeManage:bind', 'codeManage:bind'),
  ('codeManage:scan', 'codeManage:scan'),
  ('codeManage:syn', 'codeManage:syn'),
  ('config:add', 'config:add'),
  ('config:delete', 'config:delete'),
  ('config:detail', 'config:detail'),
  ('config:detailProject', 'config:detailProject'),
  ('config:edit', 'config:edit'),
  ('config:list', 'config:list'),
  ('costCenter:add', 'costCenter:add'),
  ('costCenter:delete', 'costCenter:delete'),
  ('costCenter:edit', 'costCenter:edit'),
  ('costCenter:excelList', 'costCenter:excelList'),
  ('costCenter:export', 'costCenter:export'),
  ('costCenter:import', 'costCenter:import'),
  ('costCenter:list', 'costCenter:list'),
  ('dangerous:add', 'dangerous:add'),
  ('dangerous:delete', 'dangerous:delete'),
  ('dangerous:edit', 'dangerous:edit'),
  ('dangerous:list', 'dangerous:list'),
  ('device:add', 'device:add'),
  ('device:delete', 'device:delete'),
  ('device:deleteBatch', 'device:deleteBatch'),
  ('device:detail', 'device:detail'),
  ('device:excelList', 'device:excelList'),
  ('device:export', 'device:export'),
  ('device:import', 'device:import'),
  ('device:list', 'device:list'),
  ('device:listApp', 'device:listApp'),
  ('device:update', 'device:update'),
  ('ecology:queryEstimateRepairData', 'ecology:queryEstimateRepairData'),
  ('ecology:saveEstimateRepairData', 'ecology:saveEstimateRepairData'),
  ('ecology:saveStatisticsToArchive', 'ecology:saveStatisticsToArchive'),
  ('ecology:statisticsList', 'ecology:statisticsList'),
  ('index:getWorksheetBeforeAvgAllProject', 'index:getWorksheetBeforeAvgAllProject'),
  ('index:getWorksheetBeforeAvgByProject', 'index:getWorksheetBeforeAvgByProject'),
  ('index:getWorksheetByProjectId', 'index:getWorksheetByProjectId'),
  ('index:getWorksheetOfTatalProjectId', 'index:getWorksheetOfTatalProjectId'),
  ('index:recoverWorksheetBeforeAvg', 'index:recoverWorksheetBeforeAvg'),
  ('index:updateWorksheetBeforeAvg', 'index:updateWorksheetBeforeAvg'),
  ('jsaPlan:add', 'jsaPlan:add'),
  ('jsaPlan:delete', 'jsaPlan:delete'),
  ('jsaPlan:edit', 'jsaPlan:edit'),
  ('jsaPlan:list', 'jsaPlan:list'),
  ('library:add', 'library:add'),
  ('library:delete', 'library:delete'),
  ('library:deleteBatch', 'library:deleteBatch'),
  ('library:detail', 'library:detail'),
  ('library:edit', 'library:edit'),
  ('library:list', 'library:list'),
  ('library:listCategory', 'library:listCategory'),
  ('meter:add', 'meter:add'),
  ('meter:byId', 'meter:byId'),
  ('meter:delete', 'meter:delete'),
  ('meter:edit', 'meter:edit'),
  ('meter:list', 'meter:list'),
  ('personnelEfficacy:excelList', 'personnelEfficacy:excelList'),
  ('personnelEfficacy:export', 'personnelEfficacy:export'),
  ('personnelEfficacy:getDeviationWorksheetListByExecuteUserId', 'personnelEfficacy:getDeviationWorksheetListByExecuteUserId'),
  ('personnelEfficacy:getTimeOutWorksheetListByExecuteUserId', 'personnelEfficacy:getTimeOutWorksheetListByExecuteUserId'),
  ('personnelEfficacy:list', 'personnelEfficacy:list'),
  ('personnelEfficacy:rankingListOfFinish', 'personnelEfficacy:rankingListOfFinish'),
  ('personnelEfficacy:rankingListOfPredictManHour', 'personnelEfficacy:rankingListOfPredictManHour'),
  ('personnelEfficacy:rankingListOfTimeOut', 'personnelEfficacy:rankingListOfTimeOut'),
  ('photograph:edit', 'photograph:edit'),
  ('photograph:init', 'photograph:init'),
  ('photograph:list', 'photograph:list'),
  ('plan:add', 'plan:add'),
  ('plan:calculate', 'plan:calculate'),
  ('plan:checkWarning', 'plan:checkWarning'),
  ('plan:createWorksheet', 'plan:createWorksheet'),
  ('plan:delete', 'plan:delete'),
  ('plan:detail', 'plan:detail'),
  ('plan:disable', 'plan:disable'),
  ('plan:edit', 'plan:edit'),
  ('plan:list', 'plan:list'),
  ('plan:statistics', 'plan:statistics'),
  ('planDailyExport:add', 'planDailyExport:add'),
  ('planDailyExport:delete', 'planDailyExport:delete'),
  ('planDailyExport:edit', 'planDailyExport:edit'),
  ('planDailyExport:execute', 'planDailyExport:execute'),
  ('planDailyExport:list', 'planDailyExport:list'),
  ('relation:getResultByDevice', 'relation:getResultByDevice'),
  ('relation:getResultBySpace', 'relation:getResultBySpace'),
  ('relation:getWorksheetBySkillId', 'relation:getWorksheetBySkillId'),
  ('relation:getWorksheetPlanBySkillId', 'relation:getWorksheetPlanBySkillId'),
  ('resource:accessUrl', 'resource:accessUrl'),
  ('resource:add', 'resource:add'),
  ('resource:delete', 'resource:delete'),
  ('resource:detail', 'resource:detail'),
  ('resource:edit', 'resource:edit'),
  ('resource:list', 'resource:list'),
  ('skill:auth', 'skill:auth'),
  ('skill:delete', 'skill:delete'),
  ('skill:userAdd', 'skill:userAdd'),
  ('skill:userList', 'skill:userList'),
  ('skill:userListBySkillId', 'skill:userListBySkillId'),
  ('skill:userSave', 'skill:userSave'),
  ('skill:userSkill', 'skill:userSkill'),
  ('space:add', 'space:add'),
  ('space:adjust', 'space:adjust'),
  ('space:delete', 'space:delete'),
  ('space:detail', 'space:detail'),
  ('space:edit', 'space:edit'),
  ('space:excelList', 'space:excelList'),
  ('space:export', 'space:export'),
  ('space:import', 'space:import'),
  ('space:list', 'space:list'),
  ('worksheet:add', 'worksheet:add'),
  ('worksheet:addHelper', 'worksheet:addHelper'),
  ('worksheet:assign', 'worksheet:assign'),
  ('worksheet:check', 'worksheet:check'),
  ('worksheet:close', 'worksheet:close'),
  ('worksheet:delete', 'worksheet:delete'),
  ('worksheet:deleteBatch', 'worksheet:deleteBatch'),
  ('worksheet:deleteHelper', 'worksheet:deleteHelper'),
  ('worksheet:detail', 'worksheet:detail'),
  ('worksheet:detailApp', 'worksheet:detailApp'),
  ('worksheet:detailTimestamp', 'worksheet:detailTimestamp'),
  ('worksheet:edit', 'worksheet:edit'),
  ('worksheet:executeUpdate', 'worksheet:executeUpdate'),
  ('worksheet:flowList', 'worksheet:flowList'),
  ('worksheet:list', 'worksheet:list'),
  ('worksheet:listForUser', 'worksheet:listForUser'),
  ('worksheet:listForUserSync', 'worksheet:listForUserSync'),
  ('worksheet:operateRecordList', 'worksheet:operateRecordList'),
  ('worksheet:reassign', 'worksheet:reassign'),
  ('worksheet:take', 'worksheet:take'),
  ('worksheet:total', 'worksheet:total'),
  ('worksheetExport:execute', 'worksheetExport:execute'),
  ('worksheetExport:list', 'worksheetExport:list');

-- admin role holds every permission; viewer role holds area:list
INSERT IGNORE INTO sys_project_role_permission (id, role_id, permission_id)
  SELECT CONCAT('ar-', id), 'admin-role', id FROM sys_permission;
INSERT IGNORE INTO sys_project_role_permission (id, role_id, permission_id) VALUES
  ('vr-area:list', 'viewer-role', 'area:list');

-- one data rule the demo project offers on worksheet:list (read/saved per role at /sys/sysProjectRole/datarule)
INSERT IGNORE INTO sys_permission_data_rule (id, permission_id, rule_name, rule_column, rule_conditions, rule_value, status, create_by) VALUES
  ('dr-worksheet-own', 'worksheet:list', '仅本人创建的工单', 'create_by', '=', '#{sys_user_code}', '1', 'admin');
INSERT IGNORE INTO sys_project_permission (id, project_id, permission_id, data_rule_ids) VALUES
  ('demo-project-worksheet:list', 'demo-project', 'worksheet:list', 'dr-worksheet-own');

-- system parameters, stored as SysConfigController writes them: JSON.toJSONString(value)
-- (a string is kept quoted; ISysBaseAPI.getSysParams returns it unquoted)
INSERT IGNORE INTO sys_config (sys_code, `value`, project_id, del_flag) VALUES
  ('registerShow', '"1"', NULL, 0),
  ('registerConfig', '{"projectId":"demo-project","roleId":"member-role"}', NULL, 0),
  ('agreement', '{"title":"账号注销协议","content":"注销账号后，该账号将无法登录，账号下的个人信息将按规定处理。"}', NULL, 0),
  ('smsConfig', '{"accessKeyId":"stub-access-key-id","accessKeySecret":"stub-access-key-secret"}', NULL, 0),
  ('pushMsg', '{"preAssigin":"admin-role","mustCheck":"admin-role"}', NULL, 0);

-- ---- tools
-- quartz_job: status 0 = scheduled at start, -1 = stopped
INSERT IGNORE INTO quartz_job (id, job_class_name, cron_expression, parameter, description, status, del_flag, create_time) VALUES
('1001', 'com.syrorex.poms.modules.quartz.job.PlanCronReCalcJob', '0 0 0 * * ?', NULL, '工单计划零点生成计算(每天 00:00)', 0, 0, NOW()),
('1002', 'com.syrorex.poms.modules.quartz.job.GenerateMustCheckWorksheetJob', '0 0 1 * * ?', NULL, '生成必检工单(每天 01:00)', 0, 0, NOW()),
('1003', 'com.syrorex.poms.modules.quartz.job.WorksheetTotalCalcByCurrentDateJob', '0 59 23 * * ?', NULL, '记录当天工单分布(每天 23:59)', 0, 0, NOW()),
('1004', 'com.syrorex.poms.modules.quartz.job.PersonalEfficacyJob', '0 0 2 1 * ?', NULL, '生成上月人员功效(每月1日 02:00；参数 yyyy-MM 指定月份)', 0, 0, NOW()),
('1005', 'com.syrorex.poms.modules.quartz.job.samples.SampleJob', '0/30 * * * * ?', NULL, '示例：普通定时任务', -1, 0, NOW()),
('1006', 'com.syrorex.poms.modules.quartz.job.samples.SampleParamJob', '0/30 * * * * ?', 'world', '示例：带参数定时任务', -1, 0, NOW()),
('1007', 'com.syrorex.poms.modules.quartz.job.samples.AsyncJob', '0/10 * * * * ?', NULL, '示例：不并发执行的任务', -1, 0, NOW());

-- ---- project
-- ===== project module seed data =====
-- sys_category (table of the system area; columns as in system.sql: category_id, pid, name, code, has_child; top level pid = '0').
-- Names must be unique in the whole table: the checklist import and the device import look categories up by name only.
-- 设备分类 -> 所属专业 -> 设备类型 (device import: profession by name, device type = child of profession; export: profession = parent of type)
INSERT IGNORE INTO sys_category (category_id, pid, name, code, has_child) VALUES
('cat_device', '0', '设备分类', 'C01', '1'),
('cat_prof_hvac', 'cat_device', '暖通空调', 'C0101', '1'),
('cat_prof_water', 'cat_device', '给排水', 'C0102', '1'),
('cat_prof_power', 'cat_device', '强电', 'C0103', '1'),
('cat_prof_weak', 'cat_device', '弱电', 'C0104', '1'),
('cat_prof_fire', 'cat_device', '消防', 'C0105', '1'),
('cat_dev_chiller', 'cat_prof_hvac', '冷水机组', 'C010101', '0'),
('cat_dev_ahu', 'cat_prof_hvac', '空调机组', 'C010102', '0'),
('cat_dev_pump', 'cat_prof_water', '水泵', 'C010201', '0'),
('cat_dev_tank', 'cat_prof_water', '水箱', 'C010202', '0'),
('cat_dev_cabinet', 'cat_prof_power', '配电柜', 'C010301', '0'),
('cat_dev_transformer', 'cat_prof_power', '变压器', 'C010302', '0'),
('cat_dev_camera', 'cat_prof_weak', '摄像机', 'C010401', '0'),
('cat_dev_access', 'cat_prof_weak', '门禁', 'C010402', '0'),
('cat_dev_hydrant', 'cat_prof_fire', '消火栓', 'C010501', '0'),
('cat_dev_fire_alarm', 'cat_prof_fire', '火灾报警控制器', 'C010502', '0'),
-- 清单类型 (checklist import looks the type up by name)
('cat_checklist', '0', '清单类型', 'C02', '1'),
('cat_cl_fire', 'cat_checklist', '消防器材', 'C0201', '0'),
('cat_cl_safety', 'cat_checklist', '安全设施', 'C0202', '0'),
('cat_cl_sign', 'cat_checklist', '标识标牌', 'C0203', '0'),
-- 表具类型
('cat_meter', '0', '表具类型', 'C03', '1'),
('cat_meter_power', 'cat_meter', '电表', 'C0301', '0'),
('cat_meter_water', 'cat_meter', '水表', 'C0302', '0'),
('cat_meter_gas', 'cat_meter', '燃气表', 'C0303', '0');

-- dictionary cost_center_type (read by CostCenterServiceImpl: import maps item_text -> item_value, export translates back).
-- Columns as in the system entities SysDict (id, dict_name, dict_code, del_flag) and SysDictItem (id, dict_id, item_text, item_value, sort_order).
-- Item value '0' is the type of the default cost center created by initCostCenter.
INSERT IGNORE INTO sys_dict (id, dict_name, dict_code, del_flag) VALUES
('dict_cost_center_type', '成本中心类别', 'cost_center_type', 0);
INSERT IGNORE INTO sys_dict_item (id, dict_id, item_text, item_value, sort_order) VALUES
('dict_cost_center_type_0', 'dict_cost_center_type', '内部单位', '0', 1),
('dict_cost_center_type_1', 'dict_cost_center_type', '外部单位', '1', 2);


-- ---- worksheet
-- dictionary finish_status (the worksheet Excel export writes the status as its label; labels of WorksheetStatusEnum)
INSERT IGNORE INTO sys_dict (id, dict_name, dict_code, del_flag) VALUES
('dict_finish_status', '工单状态', 'finish_status', 0);
INSERT IGNORE INTO sys_dict_item (id, dict_id, item_text, item_value, sort_order) VALUES
('dict_finish_status_100', 'dict_finish_status', '待分配', '100', 1),
('dict_finish_status_210', 'dict_finish_status', '待接单', '210', 2),
('dict_finish_status_220', 'dict_finish_status', '已分配', '220', 3),
('dict_finish_status_230', 'dict_finish_status', '已接单', '230', 4),
('dict_finish_status_301', 'dict_finish_status', '执行中', '301', 5),
('dict_finish_status_310', 'dict_finish_status', '暂停中', '310', 6),
('dict_finish_status_320', 'dict_finish_status', '必检', '320', 7),
('dict_finish_status_410', 'dict_finish_status', '已完成', '410', 8),
('dict_finish_status_420', 'dict_finish_status', '抽检必检', '420', 9),
('dict_finish_status_430', 'dict_finish_status', '已检', '430', 10),
('dict_finish_status_500', 'dict_finish_status', '超时', '500', 11),
('dict_finish_status_600', 'dict_finish_status', '关闭', '600', 12);
