-- Stand-in for the legacy (old POMS) database that the transfer jobs (/transferData/...) read.
-- It holds exactly the tables and columns that the named queries of
-- src/main/resources/mapper/tools/OldPomsSqlMapper.xml read, and a few rows of each kind. It is loaded
-- into database `oldpoms`, the old_project_db of the demo project. Ids (*_idx) are the legacy ids; the
-- import prefixes them with the project id. User ids (a_idx, creators, executors) are the new system's.
-- JSON text columns (m_meta_json, extension, wpe_plan_extension) are read as JSON by the import.

-- ---- project data --------------------------------------------------------------------------------

CREATE TABLE t_space (
  s_idx        INT NOT NULL,
  s_parent_idx INT NOT NULL DEFAULT 0,
  s_name_cn    VARCHAR(200),
  s_code       VARCHAR(64),
  s_category   VARCHAR(64) COMMENT '建筑名称 / 建筑楼层 / 房间名称及编号',
  s_order      INT,
  __deleted    INT NOT NULL DEFAULT 0,
  PRIMARY KEY (s_idx)
);

CREATE TABLE t_device (
  d_idx               INT NOT NULL,
  s_idx               INT,
  d_custom_identifier VARCHAR(64),
  d_code              VARCHAR(64),
  d_name_cn           VARCHAR(200),
  dt_idx              INT COMMENT 'device type',
  m_meta_json         TEXT COMMENT '[{K,V}]',
  PRIMARY KEY (d_idx)
);

CREATE TABLE t_meter (
  m_idx         INT NOT NULL,
  s_idx         INT,
  m_name_cn     VARCHAR(200),
  m_code        VARCHAR(64),
  category_id   VARCHAR(64),
  m_order       INT,
  m_description VARCHAR(500),
  m_meta_json   TEXT,
  PRIMARY KEY (m_idx)
);

-- checklists (bills)
CREATE TABLE t_bill (
  b_idx               INT NOT NULL,
  b_name_cn           VARCHAR(200),
  b_custom_identifier VARCHAR(64),
  category_id         VARCHAR(64),
  b_order             INT,
  m_meta_json         TEXT,
  PRIMARY KEY (b_idx)
);

CREATE TABLE t_cost_center (
  cc_idx         INT NOT NULL,
  cc_name        VARCHAR(200),
  cc_category    VARCHAR(64),
  cc_is_default  INT NOT NULL DEFAULT 0,
  cc_description VARCHAR(500),
  PRIMARY KEY (cc_idx)
);

-- ---- experience libraries ------------------------------------------------------------------------

CREATE TABLE t_library_inspection (
  li_idx     INT NOT NULL,
  li_code    VARCHAR(64),
  li_name    VARCHAR(200),
  li_content VARCHAR(1000),
  PRIMARY KEY (li_idx)
);

CREATE TABLE t_library_inspection_detail (
  lid_idx               INT NOT NULL,
  li_idx                INT NOT NULL,
  lid_content           VARCHAR(1000),
  lid_scene             INT,
  t_ui_type             VARCHAR(16) COMMENT 'Radio / Number / TextBox / Switch',
  t_ui_attribute_order  INT,
  t_ui_value            VARCHAR(200),
  t_ui_attribute_max    DECIMAL(12,2),
  t_ui_attribute_min    DECIMAL(12,2),
  t_ui_attribute_unit   VARCHAR(32),
  __deleted             INT NOT NULL DEFAULT 0,
  PRIMARY KEY (lid_idx)
);

CREATE TABLE t_library_maintain (
  lm_idx          INT NOT NULL,
  dt_idx          INT,
  lm_code         VARCHAR(64),
  lm_title        VARCHAR(200),
  lm_content      VARCHAR(1000),
  lm_predict_hour INT,
  PRIMARY KEY (lm_idx)
);

CREATE TABLE t_library_maintain_detail (
  lmd_idx               INT NOT NULL,
  lm_idx                INT NOT NULL,
  lmd_name              VARCHAR(200),
  lmd_content           VARCHAR(1000),
  lmd_scene             INT,
  t_ui_type             VARCHAR(16),
  t_ui_attribute_order  INT,
  t_ui_value            VARCHAR(200),
  t_ui_attribute_max    DECIMAL(12,2),
  t_ui_attribute_min    DECIMAL(12,2),
  t_ui_attribute_unit   VARCHAR(32),
  PRIMARY KEY (lmd_idx)
);

CREATE TABLE t_library_repair (
  lr_idx     INT NOT NULL,
  dt_idx     INT,
  lr_code    VARCHAR(64),
  lr_title   VARCHAR(200),
  lr_content VARCHAR(1000),
  PRIMARY KEY (lr_idx)
);

CREATE TABLE t_library_repair_detail (
  lrd_idx     INT NOT NULL,
  lr_idx      INT NOT NULL,
  lrd_title   VARCHAR(200),
  lrd_content VARCHAR(1000),
  PRIMARY KEY (lrd_idx)
);

-- job safety (health) libraries
CREATE TABLE t_library_health (
  lh_idx     INT NOT NULL,
  lh_code    VARCHAR(64),
  lh_title   VARCHAR(200),
  lh_content VARCHAR(1000),
  PRIMARY KEY (lh_idx)
);

CREATE TABLE t_library_emergency (
  le_idx     INT NOT NULL,
  le_code    VARCHAR(64),
  le_title   VARCHAR(200),
  le_content VARCHAR(1000),
  le_type    INT,
  PRIMARY KEY (le_idx)
);

-- ---- work plans ----------------------------------------------------------------------------------

-- wp_type: 2 inspection, 3 maintenance, 4 test, 5 supervision, 6 meter reading
CREATE TABLE t_work_plan (
  wp_idx                  INT NOT NULL,
  wp_name                 VARCHAR(200),
  wp_name_pinyin          VARCHAR(64),
  wp_problem              VARCHAR(1000),
  wp_disabled             INT NOT NULL DEFAULT 0,
  wp_paused               INT NOT NULL DEFAULT 0,
  wp_cron                 VARCHAR(64),
  wp_type                 INT,
  wp_inspection_type      INT,
  cc_idx                  INT,
  wp_check_unit           VARCHAR(200),
  wp_check_category       VARCHAR(200),
  wp_validity             VARCHAR(32),
  wp_predict_hour         BIGINT,
  wp_duration             BIGINT,
  wp_level                INT,
  skill_id                VARCHAR(64) COMMENT 'comma-separated skill ids',
  a_idx                   VARCHAR(64) COMMENT 'executor user id',
  wp_security_category_id VARCHAR(32),
  PRIMARY KEY (wp_idx)
);

-- plan versions: the plan's details as JSON, by fingerprint (read by the worksheet import)
CREATE TABLE t_work_plan_extension (
  wpe_idx              INT NOT NULL,
  wpe_plan_fingerprint VARCHAR(64),
  wpe_plan_extension   TEXT,
  PRIMARY KEY (wpe_idx)
);

CREATE TABLE t_work_plan_inspection_detail (
  wpid_idx   INT NOT NULL,
  wp_idx     INT NOT NULL,
  d_idx      INT COMMENT 'device, or NULL for a space point',
  s_idx      INT NOT NULL,
  li_idx     INT,
  wpid_lock  INT,
  wpid_photo INT,
  wpid_order INT,
  PRIMARY KEY (wpid_idx)
);

CREATE TABLE t_work_plan_maintain_detail (
  wpmd_idx   INT NOT NULL,
  wp_idx     INT NOT NULL,
  d_idx      INT,
  s_idx      INT NOT NULL,
  lm_idx     INT,
  wpmd_lock  INT,
  wpmd_photo INT,
  wpmd_order INT,
  PRIMARY KEY (wpmd_idx)
);

-- supervision and test points
CREATE TABLE t_work_plan_task_detail (
  wptd_idx   INT NOT NULL,
  wp_idx     INT NOT NULL,
  d_idx      INT,
  s_idx      INT NOT NULL,
  wptd_lock  INT,
  wptd_photo INT,
  wptd_order INT,
  PRIMARY KEY (wptd_idx)
);

CREATE TABLE t_work_plan_meter_detail (
  wpmd_idx  INT NOT NULL,
  wp_idx    INT NOT NULL,
  m_idx     INT NOT NULL,
  wpmd_lock INT,
  PRIMARY KEY (wpmd_idx)
);

CREATE TABLE t_work_plan_meter_detail_supply (
  wpmds_idx           INT NOT NULL,
  wpmd_idx            INT NOT NULL,
  wpmds_name          VARCHAR(200),
  t_ui_attribute_unit VARCHAR(32),
  wpmds_order         INT,
  PRIMARY KEY (wpmds_idx)
);

-- executors of a test plan (safety checks and per-person tests)
CREATE TABLE t_work_plan_executor (
  wped_idx          INT NOT NULL,
  wp_idx            INT NOT NULL,
  skill_id          VARCHAR(64),
  a_idx             VARCHAR(64),
  wped_predict_hour BIGINT,
  wped_name         VARCHAR(200),
  PRIMARY KEY (wped_idx)
);

CREATE TABLE t_work_plan_safe_check (
  wpsc_idx   INT NOT NULL,
  wped_idx   INT NOT NULL,
  s_idx      INT NOT NULL,
  lsc_idx    INT COMMENT 'safety-check library',
  wpsc_lock  INT,
  wpsc_order INT,
  PRIMARY KEY (wpsc_idx)
);

-- ---- worksheets (read by the worksheet import, which has no HTTP entry) ------------------------------

CREATE TABLE t_worksheet (
  w_idx            INT NOT NULL,
  w_sn             VARCHAR(64),
  w_type           VARCHAR(8) COMMENT 'new type code: 11..16 (16 repair)',
  w_title          VARCHAR(200),
  w_content        VARCHAR(1000),
  w_creator        VARCHAR(64),
  w_create_time    DATETIME,
  w_predict_hour   BIGINT,
  location_id      VARCHAR(16) COMMENT 'D<d_idx> or S<s_idx>',
  extension        TEXT,
  plan_fingerprint VARCHAR(64),
  PRIMARY KEY (w_idx)
);

CREATE TABLE t_worksheet_member (
  wm_idx                INT NOT NULL,
  w_idx                 INT NOT NULL,
  wm_last_status        INT NOT NULL DEFAULT 0,
  wm_reassigned         INT NOT NULL DEFAULT 0,
  a_idx                 VARCHAR(64) COMMENT 'executor user id',
  skill_id              VARCHAR(64),
  wm_assign_user_id     VARCHAR(64),
  wm_assign_time        DATETIME,
  wm_start_time         DATETIME,
  wm_end_time           DATETIME,
  wm_actual_hour        BIGINT,
  wm_material_used      VARCHAR(500),
  wm_repair_result      VARCHAR(500),
  wm_once_checker       VARCHAR(64),
  wm_check_time         DATETIME,
  wm_check_status       INT,
  wm_check_description  VARCHAR(500),
  PRIMARY KEY (wm_idx)
);

CREATE TABLE t_worksheet_detail (
  wd_idx           INT NOT NULL,
  w_idx            INT NOT NULL,
  wm_idx           INT NOT NULL,
  f_idx            INT COMMENT 'plan detail (WpidIdx / WpmdIdx)',
  wd_type          VARCHAR(8) COMMENT '11 inspection, 12 maintenance, 15 meter',
  wd_last_operator VARCHAR(64),
  PRIMARY KEY (wd_idx)
);

CREATE TABLE t_worksheet_operate (
  wo_idx   INT NOT NULL,
  wd_idx   INT NOT NULL,
  p_idx    INT COMMENT 'library item (LidIdx / LmdIdx) or meter supply (WpmdsIdx)',
  wp_idx   INT,
  wo_value DECIMAL(14,2),
  PRIMARY KEY (wo_idx)
);

CREATE TABLE t_worksheet_resource (
  r_idx        INT NOT NULL,
  w_idx        INT NOT NULL,
  r_type       VARCHAR(32) COMMENT 'repairCreate / repairArrive / repairFinish',
  r_short_name VARCHAR(200),
  r_url        VARCHAR(500),
  PRIMARY KEY (r_idx)
);

-- ---- sample rows ---------------------------------------------------------------------------------

INSERT INTO t_space VALUES
  (1, 0, 'A座', 'A', '建筑名称', 1, 0),
  (2, 1, 'A座1层', 'A-1F', '建筑楼层', 1, 0),
  (3, 2, '101配电室', 'A-1F-101', '房间名称及编号', 1, 0),
  (4, 2, '102水泵房', 'A-1F-102', '房间名称及编号', 2, 0),
  (5, 2, '103旧库房', 'A-1F-103', '房间名称及编号', 3, 1);

INSERT INTO t_device VALUES
  (11, 3, 'PD-001', 'D001', '低压配电柜', 7,
   '[{"K":"规格型号","V":"GGD-1"},{"K":"生产厂家","V":"正泰"},{"K":"设备状态","V":"运行"},{"K":"启用日期","V":"2019-05-01"},{"K":"是否特种设备","V":"否"}]'),
  (12, 4, 'SB-001', 'D002', '生活水泵', 8,
   '[{"K":"规格型号","V":"ISG50"},{"K":"主要参数","V":"7.5kW"},{"K":"出厂编号","V":"F-889"},{"K":"固定资产编号","V":"ZC-12"},{"K":"生产日期","V":"2018-03-01"},{"K":"是否特种设备","V":"是"}]');

INSERT INTO t_meter VALUES
  (21, 3, '总电表', 'M001', 'meter_electric', 1, '配电室总表', '[{"K":"规格型号","V":"DTS-1"},{"K":"表具量程","V":"0-9999"}]'),
  (22, 4, '总水表', 'M002', 'meter_water', 2, '水泵房总表', '[{"K":"生产厂家","V":"宁水"}]');

INSERT INTO t_bill VALUES
  (31, '消防器材清单', 'QD-001', 'bill_fire', 1, '[{"K":"规格型号","V":"MFZ/ABC4"},{"K":"品牌","V":"淮海"},{"K":"安装位置","V":"A座1层"}]'),
  (32, '办公家具清单', 'QD-002', 'bill_office', 2, '[]');

INSERT INTO t_cost_center VALUES
  (41, '物业运营', 'operation', 1, '默认成本中心'),
  (42, '工程维修', 'repair', 0, NULL);

INSERT INTO t_library_inspection VALUES
  (51, 'XJ-01', '配电室巡检', '配电室日常巡检');
INSERT INTO t_library_inspection_detail VALUES
  (511, 51, '柜体外观是否正常', 1, 'Radio', 1, NULL, NULL, NULL, NULL, 0),
  (512, 51, '母线温度', 1, 'Number', 2, NULL, 80.00, 10.00, '℃', 0);

INSERT INTO t_library_maintain VALUES
  (61, 7, 'BY-01', '配电柜保养', '清洁、紧固', 2),
  (62, NULL, 'BY-02', '通用保养', '通用保养项', NULL);
INSERT INTO t_library_maintain_detail VALUES
  (611, 61, '清洁', '柜内除尘', 1, 'Switch', 1, NULL, NULL, NULL, NULL),
  (612, 61, '紧固', '螺栓紧固', 1, 'TextBox', 2, NULL, NULL, NULL, NULL);

INSERT INTO t_library_repair VALUES
  (71, 8, 'WX-01', '水泵维修', '水泵不出水');
INSERT INTO t_library_repair_detail VALUES
  (711, 71, '检查叶轮', '叶轮是否堵塞');

INSERT INTO t_library_health VALUES
  (81, 'AQ-01', '高压作业安全', '佩戴绝缘手套');

INSERT INTO t_library_emergency VALUES
  (91, 'YJ-01', '停电应急', '启动备用电源', 1);

INSERT INTO t_work_plan VALUES
  (101, '配电室日巡检', 'PDSRXJ', '每日巡检配电室', 0, 0, '0 0 8 * * ?', 2, 0, 41, NULL, NULL, NULL, 3600, 1800, 1, '1,2', 'admin-user', NULL),
  (102, '配电柜月保养', 'PDGYBY', '每月保养配电柜', 0, 0, '0 0 9 1 * ?', 3, NULL, 42, NULL, NULL, NULL, 7200, 3600, 2, '2', 'admin-user', NULL),
  (103, '施工监督', 'SGJD', '施工现场监督', 0, 1, '0 0 10 ? * MON', 5, 1, 41, NULL, NULL, NULL, 3600, 3600, 1, NULL, 'admin-user', NULL),
  (104, '安全检查', 'AQJC', '季度安全检查', 0, 0, '0 0 9 1 1/3 ?', 4, 0, 41, NULL, NULL, NULL, 3600, 3600, 1, '3', 'admin-user', '1630893802344'),
  (105, '水泵试验', 'SBSY', '水泵性能试验', 0, 0, '0 0 9 15 * ?', 4, 1, 41, '质检站', '性能', '2027-01-01', 3600, 3600, 1, '2', 'admin-user', NULL),
  (106, '电气检测', 'DQJC', '电气年度检测', 1, 0, '0 0 9 1 6 ?', 4, 2, 41, '检测中心', '电气', '2027-06-01', 3600, 3600, 1, '2', 'admin-user', NULL),
  (107, '月度抄表', 'YDCB', '每月抄表', 0, 0, '0 0 8 28 * ?', 6, NULL, 41, NULL, NULL, NULL, 1800, 1800, 1, '4', 'admin-user', NULL);

INSERT INTO t_work_plan_inspection_detail VALUES
  (1011, 101, 11, 3, 51, 1, 0, 1),
  (1012, 101, NULL, 3, 51, 0, 1, 2),
  (1013, 101, NULL, 4, 51, 0, 0, 3);

INSERT INTO t_work_plan_maintain_detail VALUES
  (1021, 102, 11, 3, 61, 1, 1, 1);

INSERT INTO t_work_plan_task_detail VALUES
  (1031, 103, NULL, 4, 0, 1, 1),
  (1051, 105, 12, 4, 1, 1, 1);

INSERT INTO t_work_plan_meter_detail VALUES
  (1071, 107, 21, 1);
INSERT INTO t_work_plan_meter_detail_supply VALUES
  (10711, 1071, '正向有功', 'kWh', 1),
  (10712, 1071, '反向有功', 'kWh', 2);

INSERT INTO t_work_plan_executor VALUES
  (1041, 104, '3', 'admin-user', NULL, NULL),
  (1061, 106, '2', 'admin-user', 5400, '绝缘电阻检测'),
  (1062, 106, '2', 'viewer-user', 3600, '接地电阻检测');

INSERT INTO t_work_plan_safe_check VALUES
  (10411, 1041, 3, 95, 1, 1);

INSERT INTO t_work_plan_extension VALUES
  (1, 'fp-101-v1', '{"TWorkPlanInspectionDetails":[{"WpidIdx":1011,"WpidLock":1,"WpidPhoto":0,"WpidOrder":1,"Device":{"DIdx":11,"DNameCn":"低压配电柜","DCode":"D001","DCustomIdentifier":"PD-001","Space":{"SLocation":"A座/A座1层/101配电室"}},"Library":{"LiIdx":51,"LiName":"配电室巡检","ZLibraryInspectionDetails":[{"LidIdx":511,"LidContent":"柜体外观是否正常","LidScene":1,"TUiType":"Radio","TUiAdditions":"正常/异常","TUiAttributeOrder":1}]}}]}'),
  (2, 'fp-107-v1', '{"TWorkPlanMeterDetails":[{"WpmdIdx":1071,"Meter":{"MIdx":21,"MNameCn":"总电表","Space":{"SLocation":"A座/A座1层/101配电室"}},"TWorkPlanMeterDetailSupplies":[{"WpmdsIdx":10711,"WpmdsCode":"P+","TUiAttributeUnit":"kWh"}]}]}');

INSERT INTO t_worksheet VALUES
  (201, 'WX20260101001', '16', '水泵不出水', '2号水泵不出水', 'admin-user', '2026-01-05 09:00:00', 3600, 'D12',
   '{"Device":{"DIdx":12,"DCustomIdentifier":"SB-001","DNameCn":"生活水泵","Space":{"SIdx":4,"SLocation":"A座/A座1层/102水泵房","SCode":"A-1F-102"}},"LibraryRepairs":[{"LrIdx":71,"LrTitle":"水泵维修"}],"LibraryHealths":[{"LhIdx":81}]}',
   NULL),
  (202, 'XJ20260101001', '11', '配电室日巡检', '每日巡检配电室', 'admin-user', '2026-01-06 08:00:00', 3600, NULL, NULL, 'fp-101-v1'),
  (203, 'CB20260101001', '15', '月度抄表', '每月抄表', 'admin-user', '2026-01-28 08:00:00', 1800, NULL, NULL, 'fp-107-v1');

INSERT INTO t_worksheet_member VALUES
  (301, 201, 7, 0, 'admin-user', '2', 'admin-user', '2026-01-05 09:10:00', '2026-01-05 09:30:00', '2026-01-05 11:00:00', 5400, '密封圈1个', '更换密封圈', NULL, NULL, NULL, NULL),
  (302, 202, 11, 0, 'admin-user', '1', NULL, NULL, '2026-01-06 08:10:00', '2026-01-06 08:40:00', 1800, NULL, NULL, 'admin-user', '2026-01-06 10:00:00', 1, '合格'),
  (303, 203, 5, 0, 'viewer-user', '4', NULL, NULL, '2026-01-28 08:05:00', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
  (304, 201, 10, 1, 'viewer-user', '2', 'admin-user', '2026-01-05 09:05:00', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);

INSERT INTO t_worksheet_detail VALUES
  (401, 202, 302, 1011, '11', 'admin-user'),
  (402, 203, 303, 1071, '15', 'viewer-user');

INSERT INTO t_worksheet_operate VALUES
  (501, 401, 511, 101, NULL),
  (502, 402, 10711, 107, 1234.50);

INSERT INTO t_worksheet_resource VALUES
  (601, 201, 'repairCreate', '报修照片', 'https://oss.example/old/601.jpg'),
  (602, 201, 'repairFinish', '完工照片', 'https://oss.example/old/602.jpg');
