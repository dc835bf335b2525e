-- POMS schema: one table per entity (applied at every start)

-- ---- system
-- system / base tables (modules.system.entity, modules.base.entity)

CREATE TABLE IF NOT EXISTS sys_user (
  user_id varchar(64) NOT NULL COMMENT '用户id',
  username varchar(100) DEFAULT NULL COMMENT '登录账号',
  realname varchar(100) DEFAULT NULL COMMENT '真实姓名',
  password varchar(255) DEFAULT NULL COMMENT '密码 PasswordUtil.encrypt(username, 明文, salt)',
  salt varchar(45) DEFAULT NULL COMMENT '密码盐',
  phone varchar(45) DEFAULT NULL COMMENT '手机号',
  status int DEFAULT 1 COMMENT '状态;1:正常 2:冻结 3:申请注销中',
  project_id varchar(64) DEFAULT NULL COMMENT '当前项目id',
  del_flag int DEFAULT 0 COMMENT '删除标识;0:否 1:是',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户表';

CREATE TABLE IF NOT EXISTS sys_project (
  project_id varchar(64) NOT NULL COMMENT '项目id',
  parent_id varchar(64) DEFAULT NULL COMMENT '父级项目id',
  project_name varchar(200) DEFAULT NULL COMMENT '项目名称',
  project_name_abbr varchar(50) DEFAULT NULL COMMENT '项目简称（工单编号前缀）',
  project_code varchar(100) DEFAULT NULL COMMENT '项目编码',
  org_code varchar(100) DEFAULT NULL COMMENT '机构编码',
  old_project_db varchar(100) DEFAULT NULL COMMENT '老系统数据库名',
  del_flag int DEFAULT 0 COMMENT '删除标识;0:否 1:是',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目表';

CREATE TABLE IF NOT EXISTS sys_user_project (
  id varchar(64) NOT NULL COMMENT '主键',
  user_id varchar(64) DEFAULT NULL COMMENT '用户id',
  project_id varchar(64) DEFAULT NULL COMMENT '项目id',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户项目关联表';

CREATE TABLE IF NOT EXISTS sys_project_role (
  id varchar(64) NOT NULL COMMENT '角色id',
  project_id varchar(64) DEFAULT NULL COMMENT '项目id',
  role_name varchar(100) DEFAULT NULL COMMENT '角色名称',
  role_code varchar(100) DEFAULT NULL COMMENT '角色编码',
  data_type int DEFAULT 1 COMMENT '数据权限类型;1:仅本人数据 2:全部数据',
  description varchar(255) DEFAULT NULL COMMENT '描述',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目角色表';

CREATE TABLE IF NOT EXISTS sys_project_role_user (
  id varchar(64) NOT NULL COMMENT '主键',
  user_id varchar(64) DEFAULT NULL COMMENT '用户id',
  drole_id varchar(64) DEFAULT NULL COMMENT '项目角色id',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目角色用户关联表';

CREATE TABLE IF NOT EXISTS sys_permission (
  id varchar(64) NOT NULL COMMENT '权限id',
  perms varchar(100) DEFAULT NULL COMMENT '权限编码,如 area:list',
  del_flag int DEFAULT 0 COMMENT '删除标识;0:否 1:是',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='权限表';

CREATE TABLE IF NOT EXISTS sys_project_permission (
  id varchar(64) NOT NULL COMMENT '主键',
  project_id varchar(64) DEFAULT NULL COMMENT '项目id',
  permission_id varchar(64) DEFAULT NULL COMMENT '权限id',
  data_rule_ids varchar(1000) DEFAULT NULL COMMENT '项目可用的数据规则id,逗号分隔',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目权限关联表';

CREATE TABLE IF NOT EXISTS sys_project_role_permission (
  id varchar(64) NOT NULL COMMENT '主键',
  role_id varchar(64) DEFAULT NULL COMMENT '项目角色id',
  permission_id varchar(64) DEFAULT NULL COMMENT '权限id',
  data_rule_ids varchar(1000) DEFAULT NULL COMMENT '数据规则id,逗号分隔',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目角色权限关联表';

CREATE TABLE IF NOT EXISTS sys_permission_data_rule (
  id varchar(64) NOT NULL COMMENT '主键',
  permission_id varchar(64) DEFAULT NULL COMMENT '权限id',
  rule_name varchar(100) DEFAULT NULL COMMENT '规则名称',
  rule_column varchar(100) DEFAULT NULL COMMENT '字段',
  rule_conditions varchar(100) DEFAULT NULL COMMENT '条件',
  rule_value varchar(300) DEFAULT NULL COMMENT '规则值',
  status varchar(10) DEFAULT '1' COMMENT '状态;1:有效 0:无效',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='权限数据规则表';

CREATE TABLE IF NOT EXISTS sys_config (
  sys_code varchar(100) NOT NULL COMMENT '参数编码',
  `value` text COMMENT '参数值（JSON文本，JSON.toJSONString 写入）',
  project_id varchar(64) DEFAULT NULL COMMENT '项目id',
  del_flag int DEFAULT 0 COMMENT '删除标识;0:否 1:是',
  PRIMARY KEY (sys_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统参数表';

CREATE TABLE IF NOT EXISTS sys_skill (
  skill_id varchar(64) NOT NULL COMMENT '技能id',
  name varchar(100) DEFAULT NULL COMMENT '技能名称',
  description varchar(500) DEFAULT NULL COMMENT '描述',
  del_flag int DEFAULT 0 COMMENT '删除标识;0:否 1:是',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (skill_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='技能标签表';

CREATE TABLE IF NOT EXISTS sys_user_skill (
  id varchar(64) NOT NULL COMMENT '主键',
  user_id varchar(64) DEFAULT NULL COMMENT '用户id',
  skill_id varchar(64) DEFAULT NULL COMMENT '技能id',
  skill_authentication int DEFAULT 0 COMMENT '能力认证;0:未认证 1:已认证 2:认证取消',
  effective_days int DEFAULT NULL COMMENT '有效天数',
  start_date datetime DEFAULT NULL COMMENT '开始时间',
  end_date datetime DEFAULT NULL COMMENT '过期时间',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户技能标签表';

CREATE TABLE IF NOT EXISTS sys_resource (
  resource_id varchar(64) NOT NULL COMMENT '资源id',
  refer_id varchar(64) DEFAULT NULL COMMENT '关联业务id',
  refer_type varchar(100) DEFAULT NULL COMMENT '资源业务类型',
  short_name varchar(255) DEFAULT NULL COMMENT '文件名称',
  url varchar(1000) DEFAULT NULL COMMENT '资源地址/路径',
  local_path varchar(1000) DEFAULT NULL COMMENT '存储路径（OSS对象key）',
  project_id varchar(64) DEFAULT NULL COMMENT '项目id',
  del_flag int DEFAULT 0 COMMENT '删除标识;0:否 1:是',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
  PRIMARY KEY (resource_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='资源资料表';

CREATE TABLE IF NOT EXISTS sys_dict (
  id varchar(64) NOT NULL COMMENT '主键',
  dict_name varchar(100) DEFAULT NULL COMMENT '字典名称',
  dict_code varchar(100) DEFAULT NULL COMMENT '字典编码',
  del_flag int DEFAULT 0 COMMENT '删除标识;0:否 1:是',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='字典表';

CREATE TABLE IF NOT EXISTS sys_dict_item (
  id varchar(64) NOT NULL COMMENT '主键',
  dict_id varchar(64) DEFAULT NULL COMMENT '字典id',
  item_text varchar(100) DEFAULT NULL COMMENT '字典项文本',
  item_value varchar(100) DEFAULT NULL COMMENT '字典项值',
  sort_order int DEFAULT NULL COMMENT '排序',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='字典项表';

CREATE TABLE IF NOT EXISTS sys_app_version (
  id varchar(64) NOT NULL COMMENT '主键',
  device_type varchar(20) DEFAULT NULL COMMENT '设备类型;android/ios',
  version varchar(50) DEFAULT NULL COMMENT '版本号 x.y.z',
  app_url varchar(1000) DEFAULT NULL COMMENT '下载地址',
  del_flag int DEFAULT 0 COMMENT '删除标识;0:否 1:是',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='App版本表';

CREATE TABLE IF NOT EXISTS sys_area (
  area_id varchar(64) NOT NULL COMMENT '区域id',
  area_name varchar(100) DEFAULT NULL COMMENT '区域名称',
  area_code varchar(100) DEFAULT NULL COMMENT '区域编码',
  area_order int DEFAULT NULL COMMENT '排序',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (area_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='区域表';

CREATE TABLE IF NOT EXISTS sys_category (
  category_id varchar(64) NOT NULL COMMENT '分类id',
  pid varchar(64) DEFAULT NULL COMMENT '父级id',
  name varchar(100) DEFAULT NULL COMMENT '分类名称',
  code varchar(100) DEFAULT NULL COMMENT '分类编码',
  type varchar(50) DEFAULT NULL COMMENT '分类类型',
  has_child varchar(3) DEFAULT NULL COMMENT '是否有子节点;0:否 1:是',
  create_by varchar(64) DEFAULT NULL COMMENT '创建人',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='分类字典表';

CREATE TABLE IF NOT EXISTS sys_log (
  id varchar(64) NOT NULL COMMENT '主键',
  log_type int DEFAULT NULL COMMENT '日志类型',
  log_content varchar(1000) DEFAULT NULL COMMENT '日志内容',
  operate_type int DEFAULT NULL COMMENT '操作类型',
  user_id varchar(64) DEFAULT NULL COMMENT '操作用户id',
  username varchar(100) DEFAULT NULL COMMENT '操作用户名称',
  create_time datetime DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统日志表';

-- ---- tools
-- tools / quartz / config
CREATE TABLE IF NOT EXISTS quartz_job (
    id VARCHAR(64) NOT NULL COMMENT '主键',
    job_class_name VARCHAR(255) NOT NULL COMMENT '任务类全路径(org.quartz.Job 实现类)',
    cron_expression VARCHAR(255) NOT NULL COMMENT 'cron表达式(Quartz格式，含秒)',
    parameter VARCHAR(500) NULL COMMENT '参数(JobDataMap 的 parameter 键，注入任务的 setParameter)',
    description VARCHAR(255) NULL COMMENT '描述',
    status INT DEFAULT 0 COMMENT '状态 0:启用(启动时调度) -1:停止',
    del_flag INT DEFAULT 0 COMMENT '删除标记 0:正常 1:删除',
    create_time DATETIME NULL COMMENT '创建时间',
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='定时任务';

-- ---- project
-- ===== project module (com.syrorex.poms.modules.project) =====

CREATE TABLE IF NOT EXISTS space (
    space_id    VARCHAR(64)  NOT NULL COMMENT '空间ID',
    parent_id   VARCHAR(64)  NOT NULL DEFAULT '0' COMMENT '父级空间ID，0为一级空间',
    parent_ids  VARCHAR(500) DEFAULT NULL COMMENT '所有上级空间ID，逗号分隔，一级空间为0',
    name        VARCHAR(255) DEFAULT NULL COMMENT '空间名称',
    code        VARCHAR(255) DEFAULT NULL COMMENT '二维码',
    category    VARCHAR(64)  DEFAULT NULL COMMENT '空间分类',
    level       INT          DEFAULT 0 COMMENT '层级 0-3',
    sort_no     INT          DEFAULT 0 COMMENT '排序号',
    project_id  VARCHAR(64)  DEFAULT NULL COMMENT '项目ID',
    del_flag    INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    create_by   VARCHAR(64)  DEFAULT NULL,
    create_time DATETIME     DEFAULT NULL,
    PRIMARY KEY (space_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '空间';

CREATE TABLE IF NOT EXISTS device (
    device_id   VARCHAR(64)  NOT NULL COMMENT '设备ID',
    name        VARCHAR(255) DEFAULT NULL COMMENT '设备名称',
    device_code VARCHAR(255) DEFAULT NULL COMMENT '设备编号',
    code        VARCHAR(255) DEFAULT NULL COMMENT '二维码',
    space_id    VARCHAR(64)  DEFAULT NULL COMMENT '所在空间ID',
    category_id VARCHAR(64)  DEFAULT NULL COMMENT '设备类型（sys_category）',
    sort_no     INT          DEFAULT 0 COMMENT '排序号',
    project_id  VARCHAR(64)  DEFAULT NULL COMMENT '项目ID',
    del_flag    INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    create_by   VARCHAR(64)  DEFAULT NULL,
    create_time DATETIME     DEFAULT NULL,
    PRIMARY KEY (device_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '设备';

CREATE TABLE IF NOT EXISTS device_exd (
    device_id           VARCHAR(64)  NOT NULL COMMENT '设备ID',
    specification       VARCHAR(255) DEFAULT NULL COMMENT '规格型号',
    parameter           VARCHAR(500) DEFAULT NULL COMMENT '主要参数',
    device_status       VARCHAR(255) DEFAULT NULL COMMENT '设备状态',
    factory             VARCHAR(255) DEFAULT NULL COMMENT '生产厂家',
    factory_number      VARCHAR(255) DEFAULT NULL COMMENT '出厂编号',
    asset_number        VARCHAR(255) DEFAULT NULL COMMENT '固定资产编号',
    start_date          VARCHAR(64)  DEFAULT NULL COMMENT '启用日期',
    production_date     VARCHAR(64)  DEFAULT NULL COMMENT '生产日期',
    special_device_flag INT          DEFAULT NULL COMMENT '是否是特种设备 0否1是',
    create_by           VARCHAR(64)  DEFAULT NULL,
    create_time         DATETIME     DEFAULT NULL,
    update_time         DATETIME     DEFAULT NULL,
    PRIMARY KEY (device_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '设备扩展';

CREATE TABLE IF NOT EXISTS meter (
    meter_id    VARCHAR(64)  NOT NULL COMMENT '表具ID',
    name        VARCHAR(255) DEFAULT NULL COMMENT '表具名称',
    code        VARCHAR(255) DEFAULT NULL COMMENT '表具编号',
    category_id VARCHAR(64)  DEFAULT NULL COMMENT '表具类型（sys_category）',
    space_id    VARCHAR(64)  DEFAULT NULL COMMENT '所在空间ID',
    description VARCHAR(500) DEFAULT NULL COMMENT '描述',
    sort_no     INT          DEFAULT 0 COMMENT '排序号',
    project_id  VARCHAR(64)  DEFAULT NULL COMMENT '项目ID',
    del_flag    INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    create_by   VARCHAR(64)  DEFAULT NULL,
    create_time DATETIME     DEFAULT NULL,
    PRIMARY KEY (meter_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '表具';

CREATE TABLE IF NOT EXISTS meter_exd (
    meter_id      VARCHAR(64)  NOT NULL COMMENT '表具ID',
    specification VARCHAR(255) DEFAULT NULL COMMENT '规格型号',
    factory       VARCHAR(255) DEFAULT NULL COMMENT '生产厂家',
    meter_range   VARCHAR(255) DEFAULT NULL COMMENT '表具量程',
    del_flag      INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    create_by     VARCHAR(64)  DEFAULT NULL,
    create_time   DATETIME     DEFAULT NULL,
    PRIMARY KEY (meter_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '表具扩展';

CREATE TABLE IF NOT EXISTS check_list (
    checklist_id VARCHAR(64)  NOT NULL COMMENT '清单ID',
    name         VARCHAR(255) DEFAULT NULL COMMENT '名称',
    code         VARCHAR(255) DEFAULT NULL COMMENT '编号',
    category_id  VARCHAR(64)  DEFAULT NULL COMMENT '清单类型（sys_category）',
    sort_no      INT          DEFAULT 0 COMMENT '排序号',
    project_id   VARCHAR(64)  DEFAULT NULL COMMENT '项目ID',
    del_flag     INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    create_by    VARCHAR(64)  DEFAULT NULL,
    create_time  DATETIME     DEFAULT NULL,
    PRIMARY KEY (checklist_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '清单';

CREATE TABLE IF NOT EXISTS check_list_exd (
    checklist_id     VARCHAR(64)  NOT NULL COMMENT '清单ID',
    brand            VARCHAR(255) DEFAULT NULL COMMENT '品牌',
    specification    VARCHAR(255) DEFAULT NULL COMMENT '规格型号',
    install_location VARCHAR(255) DEFAULT NULL COMMENT '安装位置',
    del_flag         INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    create_by        VARCHAR(64)  DEFAULT NULL,
    create_time      DATETIME     DEFAULT NULL,
    PRIMARY KEY (checklist_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '清单扩展';

CREATE TABLE IF NOT EXISTS code_manager (
    code_id     VARCHAR(64)  NOT NULL COMMENT 'ID',
    code        VARCHAR(255) DEFAULT NULL COMMENT '二维码',
    refer_type  INT          DEFAULT NULL COMMENT '关联的类型 0空间 1设备',
    refer_id    VARCHAR(64)  DEFAULT NULL COMMENT '关联ID 即空间/设备ID',
    project_id  VARCHAR(64)  DEFAULT NULL COMMENT '项目ID',
    del_flag    INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    create_time DATETIME     DEFAULT NULL,
    PRIMARY KEY (code_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '二维码管理';

CREATE TABLE IF NOT EXISTS cost_center (
    cost_id     VARCHAR(64)  NOT NULL COMMENT '成本中心ID',
    name        VARCHAR(255) DEFAULT NULL COMMENT '公司名称',
    cost_type   VARCHAR(64)  DEFAULT NULL COMMENT '类别（字典cost_center_type）',
    is_default  INT          DEFAULT 0 COMMENT '是否默认 0否 1是',
    description VARCHAR(500) DEFAULT NULL COMMENT '描述',
    sort_no     INT          DEFAULT 0 COMMENT '排序号',
    project_id  VARCHAR(64)  DEFAULT NULL COMMENT '项目ID',
    del_flag    INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    create_by   VARCHAR(64)  DEFAULT NULL,
    create_time DATETIME     DEFAULT NULL,
    PRIMARY KEY (cost_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '成本中心';

CREATE TABLE IF NOT EXISTS dangerous_source_identification (
    danger_id            VARCHAR(64) NOT NULL COMMENT '危险源辨识ID',
    refer_type           VARCHAR(8)  DEFAULT NULL COMMENT '相关类型 1空间 2设备',
    refer_id             VARCHAR(64) DEFAULT NULL COMMENT '空间ID或设备ID',
    library_danger_id    VARCHAR(64) DEFAULT NULL COMMENT '危险源经验库ID',
    library_emergency_id VARCHAR(64) DEFAULT NULL COMMENT '应急预案经验库ID',
    sort_no              INT         DEFAULT 0 COMMENT '排序号',
    project_id           VARCHAR(64) DEFAULT NULL COMMENT '项目ID',
    del_flag             INT         DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    PRIMARY KEY (danger_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '危险源辨识';

CREATE TABLE IF NOT EXISTS photograph (
    photograph_id     VARCHAR(64)  NOT NULL COMMENT '拍照ID',
    worksheet_type    VARCHAR(8)   DEFAULT NULL COMMENT '工单类型 11-16',
    photograph_type   INT          DEFAULT NULL COMMENT '拍照类型 0图库 1拍照',
    creation          INT          DEFAULT NULL COMMENT '是否创建',
    present           INT          DEFAULT NULL COMMENT '是否到场',
    finish            INT          DEFAULT NULL COMMENT '是否完成',
    once_finish       INT          DEFAULT NULL COMMENT '是否是一次性完成',
    supervise_record  INT          DEFAULT NULL COMMENT '是否有监督记录',
    construction_site INT          DEFAULT NULL COMMENT '是否有施工现场',
    sampling_ratio    DECIMAL(5,2) DEFAULT NULL COMMENT '抽检比例 0-1',
    project_id        VARCHAR(64)  DEFAULT NULL COMMENT '项目ID',
    del_flag          INT          DEFAULT 0 COMMENT '删除标志 0正常 1删除',
    PRIMARY KEY (photograph_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '拍照设置';

-- ---- library
-- library module
CREATE TABLE IF NOT EXISTS library (
    library_id VARCHAR(64) NOT NULL COMMENT '业务主键',
    code VARCHAR(255) NULL COMMENT '唯一编码',
    library_category INT NULL COMMENT '经验库分类;1:巡查表单 2:维保 3:维修 4:JSA 5:应急预案 6:危险源 7:安全检查',
    library_type INT NULL COMMENT '类型,字典(LIBRARY_TYPE)',
    title VARCHAR(500) NULL COMMENT '标题/名称',
    predice_hour INT NULL COMMENT '预估工时 单位：秒',
    content TEXT NULL COMMENT '内容',
    cause_result VARCHAR(1000) NULL COMMENT '导致的结果',
    ppe VARCHAR(1000) NULL COMMENT 'PPE用具',
    refer_type INT NULL COMMENT '空间设备类型;0空间，1设备，2作业',
    refer_id VARCHAR(64) NULL COMMENT '相关ID',
    project_id VARCHAR(64) NULL COMMENT '项目ID;为模版时值为0',
    del_flag INT DEFAULT 0 COMMENT '删除标识;0:否 1:是',
    sort_no INT DEFAULT 0 COMMENT '排序',
    j_library_refer_id VARCHAR(64) NULL COMMENT '关联的JSA库ID',
    e_library_refer_id VARCHAR(64) NULL COMMENT '关联的应急预案库ID',
    create_by VARCHAR(64) NULL COMMENT '创建人',
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (library_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='经验类和模板类';

CREATE TABLE IF NOT EXISTS library_detail (
    detail_id VARCHAR(64) NOT NULL COMMENT '业务主键',
    library_id VARCHAR(64) NULL COMMENT '经验库ID',
    title VARCHAR(500) NULL COMMENT '标题/名称',
    content TEXT NULL COMMENT '内容',
    scene INT NULL COMMENT '场景：开机=0 关机=1',
    ui_type VARCHAR(32) NULL COMMENT '页面显示类型',
    ui_additions VARCHAR(500) NULL COMMENT '附加内容',
    ui_attribute_order INT NULL COMMENT '排序',
    ui_value VARCHAR(500) NULL COMMENT '旋转内容',
    ui_attribute_max DECIMAL(18,4) NULL COMMENT '最大值',
    ui_attribute_min DECIMAL(18,4) NULL COMMENT '最小值',
    ui_attribute_unit VARCHAR(32) NULL COMMENT '单位',
    del_flag INT DEFAULT 0 COMMENT '删除标识;0:否 1:是',
    create_by VARCHAR(64) NULL COMMENT '创建人',
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (detail_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='经验库/模板明细';

CREATE TABLE IF NOT EXISTS library_refer (
    library_refer_id VARCHAR(64) NOT NULL COMMENT '业务主键',
    library_id VARCHAR(64) NULL COMMENT '经验库ID',
    refer_library_id VARCHAR(64) NULL COMMENT '被引用的经验库ID',
    del_flag INT DEFAULT 0 COMMENT '删除标识;0:否 1:是',
    PRIMARY KEY (library_refer_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='经验库引用关系';

-- manager module
CREATE TABLE IF NOT EXISTS manager_ecology_ops (
    ecology_ops_id VARCHAR(64) NOT NULL COMMENT '业务主键',
    project_id VARCHAR(64) NULL COMMENT '项目ID',
    statistical_type INT NULL COMMENT '统计类型 1:预计 2:实际',
    worksheet_type VARCHAR(8) NULL COMMENT '统计工单类型 00-纠正维修 01~05 11~16 99-合计',
    item_type INT NULL COMMENT '统计项分类 1:工单数 2:预计工时 3:实际工时',
    statistical_year INT NULL COMMENT '年份',
    month01_total DECIMAL(20,2) NULL,
    month02_total DECIMAL(20,2) NULL,
    month03_total DECIMAL(20,2) NULL,
    month04_total DECIMAL(20,2) NULL,
    month05_total DECIMAL(20,2) NULL,
    month06_total DECIMAL(20,2) NULL,
    month07_total DECIMAL(20,2) NULL,
    month08_total DECIMAL(20,2) NULL,
    month09_total DECIMAL(20,2) NULL,
    month10_total DECIMAL(20,2) NULL,
    month11_total DECIMAL(20,2) NULL,
    month12_total DECIMAL(20,2) NULL,
    year_total DECIMAL(20,2) NULL COMMENT '年度合计',
    del_flag INT DEFAULT 0 COMMENT '删除标识;0:否 1:是',
    PRIMARY KEY (ecology_ops_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='生态化运维数据';

CREATE TABLE IF NOT EXISTS personnel_efficacy (
    personner_efficacy_id VARCHAR(64) NOT NULL COMMENT '业务主键',
    user_id VARCHAR(64) NULL COMMENT '执行人用户ID',
    real_name VARCHAR(255) NULL COMMENT '执行人用户姓名',
    total_worksheet_count INT NULL,
    total_predict_man_hour INT NULL COMMENT '秒',
    total_actual_man_hour INT NULL COMMENT '秒',
    maintain_worksheet_count INT NULL,
    maintain_predict_man_hour INT NULL,
    maintain_actual_man_hour INT NULL,
    daily_worksheet_count INT NULL,
    daily_predict_man_hour INT NULL,
    daily_actual_man_hour INT NULL,
    prevent_worksheet_count INT NULL,
    prevent_predict_man_hour INT NULL,
    prevent_actual_man_hour INT NULL,
    safety_worksheet_count INT NULL,
    safety_predict_man_hour INT NULL,
    safety_actual_man_hour INT NULL,
    construction_worksheet_count INT NULL,
    construction_predict_man_hour INT NULL,
    contruction_actual_man_hour INT NULL,
    energy_worksheet_count INT NULL,
    energy_predict_man_hour INT NULL,
    energy_actual_man_hour INT NULL,
    over_due_worksheet_count INT NULL,
    deviation_worksheet_count INT NULL COMMENT '工时偏差，秒',
    valid_man_hour INT NULL COMMENT '有效工时，秒',
    worksheet_date VARCHAR(7) NULL COMMENT 'yyyy-MM',
    project_id VARCHAR(64) NULL,
    del_flag INT DEFAULT 0,
    PRIMARY KEY (personner_efficacy_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='人员工效';

CREATE TABLE IF NOT EXISTS worksheet_plan_daily_export (
    worksheet_plan_daily_export_id VARCHAR(64) NOT NULL COMMENT '业务主键',
    export_month VARCHAR(7) NULL COMMENT '导出月份 yyyy-MM',
    resource_id VARCHAR(64) NULL COMMENT '导出文件资源ID',
    file_name VARCHAR(255) NULL COMMENT '导出文件名称',
    file_url VARCHAR(1000) NULL COMMENT '导出文件地址',
    project_id VARCHAR(64) NULL COMMENT '项目ID',
    del_flag INT DEFAULT 0 COMMENT '删除标识;0:否 1:是',
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (worksheet_plan_daily_export_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='日常运行计划工单导出';

-- ---- worksheet
-- worksheet module tables (MariaDB). Defaults cover values the code reads but never sets on insert.

CREATE TABLE IF NOT EXISTS worksheet (
  worksheet_id varchar(64) NOT NULL COMMENT '工单ID',
  order_no varchar(64) DEFAULT NULL COMMENT '工单号',
  title varchar(500) DEFAULT NULL COMMENT '工单标题',
  content text COMMENT '工单内容',
  type varchar(8) DEFAULT NULL COMMENT '工单类型 01~05计划 11~16工单',
  internal_type varchar(8) DEFAULT NULL COMMENT '工单内部分类',
  style int DEFAULT NULL COMMENT '0-一次性 1-计划性 2-立即性',
  finish_status varchar(8) DEFAULT NULL COMMENT '完成状态',
  project_id varchar(64) DEFAULT NULL,
  cost_id varchar(64) DEFAULT NULL,
  cost_name varchar(255) DEFAULT NULL,
  report_source varchar(255) DEFAULT NULL,
  report_person varchar(255) DEFAULT NULL,
  report_department varchar(255) DEFAULT NULL,
  report_contact varchar(255) DEFAULT NULL,
  report_device_id varchar(64) DEFAULT NULL,
  report_device_name varchar(255) DEFAULT NULL,
  report_device_code varchar(255) DEFAULT NULL,
  report_space_id varchar(64) DEFAULT NULL,
  report_space_name varchar(500) DEFAULT NULL,
  report_space_code varchar(255) DEFAULT NULL,
  priority int DEFAULT NULL,
  overdue int DEFAULT 0,
  warning int DEFAULT 0,
  check_flag int DEFAULT 0 COMMENT '抽检标记 1-抽检必检',
  estimate_time bigint DEFAULT NULL COMMENT '秒',
  duration_time bigint DEFAULT NULL COMMENT '秒',
  require_completion_time datetime DEFAULT NULL,
  assign_time datetime DEFAULT NULL,
  assign_user_name varchar(255) DEFAULT NULL,
  start_time datetime DEFAULT NULL,
  end_time datetime DEFAULT NULL,
  finish_actual_time bigint DEFAULT NULL COMMENT '秒',
  check_status int DEFAULT NULL,
  check_description text,
  check_has_device_maintain int DEFAULT NULL,
  check_maintain_device_id varchar(64) DEFAULT NULL,
  check_user_id varchar(64) DEFAULT NULL,
  check_user_name varchar(255) DEFAULT NULL,
  check_time datetime DEFAULT NULL,
  library_id varchar(64) DEFAULT NULL,
  library_name varchar(500) DEFAULT NULL,
  jsa_library_id varchar(1000) DEFAULT NULL,
  complete_result text,
  material_used text,
  repair_result text,
  construction_result text,
  safe_result text,
  examine_company varchar(255) DEFAULT NULL,
  examine_type varchar(255) DEFAULT NULL,
  examine_expire_date varchar(32) DEFAULT NULL,
  safe_check_type int DEFAULT NULL,
  is_plan int DEFAULT 0 COMMENT '1-计划模板 0-工单',
  plan_version varchar(64) DEFAULT NULL,
  worksheet_plan_id varchar(64) DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_by varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_by varchar(64) DEFAULT NULL,
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  import_by varchar(64) DEFAULT NULL,
  import_time datetime DEFAULT NULL,
  PRIMARY KEY (worksheet_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单';

CREATE TABLE IF NOT EXISTS worksheet_user_detail (
  worksheet_user_detail_id varchar(64) NOT NULL,
  worksheet_id varchar(64) DEFAULT NULL,
  master_worksheet_user_detail_id varchar(64) DEFAULT '0' COMMENT '0-主执行人, 否则为主执行人明细ID',
  master_execute_user_name varchar(255) DEFAULT NULL,
  execute_user_id varchar(64) DEFAULT NULL,
  execute_user_name varchar(255) DEFAULT NULL,
  skill_id varchar(64) DEFAULT NULL,
  skill_name varchar(255) DEFAULT NULL,
  estimate_time bigint DEFAULT NULL,
  avg_estimate_time bigint DEFAULT NULL,
  finish_status varchar(8) DEFAULT NULL,
  finish_actual_time bigint DEFAULT NULL,
  walk_time bigint DEFAULT NULL,
  receive_time datetime DEFAULT NULL,
  start_time datetime DEFAULT NULL,
  end_time datetime DEFAULT NULL,
  reassignment_status int DEFAULT 0 COMMENT '0-当前 1-已改派',
  reassign_batch varchar(64) DEFAULT NULL,
  warn_read int DEFAULT NULL,
  check_status int DEFAULT NULL,
  project_id varchar(64) DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_time datetime(3) DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3) COMMENT '版本时间戳',
  import_by varchar(64) DEFAULT NULL,
  import_time datetime DEFAULT NULL,
  PRIMARY KEY (worksheet_user_detail_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单执行人明细';

CREATE TABLE IF NOT EXISTS worksheet_detail (
  worksheet_detail_id varchar(64) NOT NULL,
  worksheet_id varchar(64) DEFAULT NULL,
  worksheet_user_detail_id varchar(64) DEFAULT NULL,
  detail_type varchar(8) DEFAULT NULL COMMENT '1:空间 2:设备 3:仪表',
  detail_name varchar(500) DEFAULT NULL,
  location_id varchar(64) DEFAULT NULL,
  location varchar(1000) DEFAULT NULL,
  library_id varchar(64) DEFAULT NULL,
  library_name varchar(500) DEFAULT NULL,
  code varchar(255) DEFAULT NULL,
  mark_no varchar(255) DEFAULT NULL,
  content text,
  is_photograph int DEFAULT NULL,
  is_scan int DEFAULT NULL,
  sort_no int DEFAULT NULL,
  finish_percent decimal(10,2) DEFAULT NULL,
  is_first_sumit int DEFAULT NULL,
  warning int DEFAULT NULL,
  application_sence varchar(255) DEFAULT NULL,
  last_operator_id varchar(64) DEFAULT NULL,
  last_operator_name varchar(255) DEFAULT NULL,
  last_operate_time datetime DEFAULT NULL,
  finish_actual_time bigint DEFAULT NULL,
  project_id varchar(64) DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  import_by varchar(64) DEFAULT NULL,
  import_time datetime DEFAULT NULL,
  PRIMARY KEY (worksheet_detail_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单明细';

CREATE TABLE IF NOT EXISTS worksheet_detail_meter (
  worksheet_detail_meter_id varchar(64) NOT NULL,
  sub_no varchar(128) DEFAULT NULL,
  worksheet_detail_id varchar(64) DEFAULT NULL,
  worksheet_id varchar(64) DEFAULT NULL,
  worksheet_plan_id varchar(64) DEFAULT NULL,
  meter_id varchar(64) DEFAULT NULL,
  code varchar(255) DEFAULT NULL,
  name varchar(255) DEFAULT NULL,
  unit varchar(64) DEFAULT NULL,
  meter_amount decimal(20,4) DEFAULT NULL,
  write_time datetime DEFAULT NULL,
  sort_no int DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_by varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_detail_meter_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单明细抄表';

CREATE TABLE IF NOT EXISTS worksheet_flow (
  worksheet_flow_id varchar(64) NOT NULL,
  worksheet_id varchar(64) DEFAULT NULL,
  worksheet_user_detail_id varchar(64) DEFAULT NULL,
  flow_type varchar(16) DEFAULT NULL,
  operate_user_id varchar(64) DEFAULT NULL,
  operate_user_name varchar(255) DEFAULT NULL,
  execute_user_id varchar(1000) DEFAULT NULL,
  execute_user_name varchar(1000) DEFAULT NULL,
  estimate_time bigint DEFAULT NULL,
  finish_actual_time bigint DEFAULT NULL,
  maintenance_library_id varchar(64) DEFAULT NULL,
  endanger_library_id varchar(1000) DEFAULT NULL,
  check_status int DEFAULT NULL,
  check_description text,
  repair_result text,
  material_used text,
  redo int DEFAULT NULL,
  reassign_batch varchar(64) DEFAULT NULL,
  remark varchar(500) DEFAULT NULL,
  project_id varchar(64) DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_by varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  import_by varchar(64) DEFAULT NULL,
  import_time datetime DEFAULT NULL,
  PRIMARY KEY (worksheet_flow_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单业务流程';

CREATE TABLE IF NOT EXISTS worksheet_library (
  worksheet_library_id varchar(64) NOT NULL,
  worksheet_id varchar(64) DEFAULT NULL,
  worksheet_detail_id varchar(64) DEFAULT NULL,
  library_id varchar(64) DEFAULT NULL,
  code varchar(255) DEFAULT NULL,
  library_category int DEFAULT NULL,
  library_type int DEFAULT NULL,
  title varchar(500) DEFAULT NULL,
  content text,
  cause_result text,
  ppe text,
  project_id varchar(64) DEFAULT NULL,
  sort_no int DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_by varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_library_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单经验库';

CREATE TABLE IF NOT EXISTS worksheet_library_detail (
  worksheet_library_detail_id varchar(64) NOT NULL,
  worksheet_library_id varchar(64) DEFAULT NULL,
  detail_id varchar(64) DEFAULT NULL,
  library_id varchar(64) DEFAULT NULL,
  title varchar(500) DEFAULT NULL,
  content text,
  scene int DEFAULT NULL,
  ui_type varchar(64) DEFAULT NULL,
  ui_additions text,
  ui_attribute_order int DEFAULT NULL,
  ui_value text,
  ui_attribute_max decimal(20,4) DEFAULT NULL,
  ui_attribute_min decimal(20,4) DEFAULT NULL,
  ui_attribute_unit varchar(64) DEFAULT NULL,
  repair_worksheet_no varchar(64) DEFAULT NULL,
  remark text,
  del_flag int DEFAULT 0,
  create_by varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_library_detail_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单经验库明细';

CREATE TABLE IF NOT EXISTS worksheet_jsa (
  worksheet_jsa_id varchar(64) NOT NULL,
  worksheet_id varchar(64) DEFAULT NULL,
  library_id varchar(64) DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_jsa_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单JSA';

CREATE TABLE IF NOT EXISTS worksheet_message (
  worksheet_message_id varchar(64) NOT NULL,
  user_id varchar(64) DEFAULT NULL,
  project_id varchar(64) DEFAULT NULL,
  worksheet_user_detail_id varchar(64) DEFAULT NULL,
  title varchar(500) DEFAULT NULL,
  type varchar(8) DEFAULT NULL,
  content text,
  send_by varchar(64) DEFAULT NULL,
  read_flag int DEFAULT 0 COMMENT '0:未读 1:已读',
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_message_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单消息';

CREATE TABLE IF NOT EXISTS worksheet_operate_time (
  operate_id varchar(64) NOT NULL,
  worksheet_user_detail_id varchar(64) DEFAULT NULL,
  refer_id varchar(64) DEFAULT NULL COMMENT '工单明细ID',
  start_time datetime DEFAULT NULL,
  end_time datetime DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (operate_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单操作时长';

CREATE TABLE IF NOT EXISTS worksheet_plan (
  worksheet_plan_id varchar(64) NOT NULL,
  plan_name varchar(500) DEFAULT NULL,
  plan_name_pinyin varchar(255) DEFAULT NULL,
  plan_cron varchar(255) DEFAULT NULL,
  problem text,
  disabled int DEFAULT 0 COMMENT '0:启用 1:停用',
  paused int DEFAULT 0,
  generate_count int DEFAULT 0,
  project_id varchar(64) DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_by varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_time datetime DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  import_by varchar(64) DEFAULT NULL,
  import_time datetime DEFAULT NULL,
  PRIMARY KEY (worksheet_plan_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单计划';

CREATE TABLE IF NOT EXISTS worksheet_plan_cron_change (
  worksheet_plan_cron_change_id varchar(64) NOT NULL,
  worksheet_plan_id varchar(64) DEFAULT NULL,
  plan_cron varchar(255) DEFAULT NULL,
  plan_version varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_plan_cron_change_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单计划cron变更记录';

CREATE TABLE IF NOT EXISTS worksheet_plan_cron_record (
  worksheet_plan_cron_record_id varchar(128) NOT NULL COMMENT '计划ID_yyyyMMddHHmm',
  worksheet_plan_id varchar(64) DEFAULT NULL,
  generate_batch varchar(16) DEFAULT NULL COMMENT 'yyyyMMddHHmm',
  status int DEFAULT 0 COMMENT '0-未生成 1-已生成',
  handle_status int DEFAULT 0 COMMENT '0-未处理 1-已处理',
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_plan_cron_record_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='计划工单生成记录';

CREATE TABLE IF NOT EXISTS worksheet_plan_disable_record (
  worksheet_plan_disable_record_id varchar(64) NOT NULL,
  worksheet_plan_id varchar(64) DEFAULT NULL,
  disabled int DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_plan_disable_record_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单计划启用停用记录';

CREATE TABLE IF NOT EXISTS worksheet_plan_jsa (
  worksheet_plan_jsa_id varchar(64) NOT NULL,
  worksheet_plan_id varchar(64) DEFAULT NULL,
  library_id varchar(64) DEFAULT NULL,
  del_flag int DEFAULT 0,
  create_by varchar(64) DEFAULT NULL,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  update_by varchar(64) DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (worksheet_plan_jsa_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='计划工单设置JSA';

CREATE TABLE IF NOT EXISTS worksheet_plan_month_count (
  worksheet_plan_id varchar(64) NOT NULL,
  month01_total decimal(10,0) DEFAULT NULL,
  month02_total decimal(10,0) DEFAULT NULL,
  month03_total decimal(10,0) DEFAULT NULL,
  month04_total decimal(10,0) DEFAULT NULL,
  month05_total decimal(10,0) DEFAULT NULL,
  month06_total decimal(10,0) DEFAULT NULL,
  month07_total decimal(10,0) DEFAULT NULL,
  month08_total decimal(10,0) DEFAULT NULL,
  month09_total decimal(10,0) DEFAULT NULL,
  month10_total decimal(10,0) DEFAULT NULL,
  month11_total decimal(10,0) DEFAULT NULL,
  month12_total decimal(10,0) DEFAULT NULL,
  PRIMARY KEY (worksheet_plan_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工单计划月度预计次数';

CREATE TABLE IF NOT EXISTS worksheet_space (
  worksheet_space_id varchar(64) NOT NULL,
  del_flag int DEFAULT 0,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_space_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='台账位置表';

CREATE TABLE IF NOT EXISTS worksheet_count_record (
  worksheet_count_record_id varchar(64) NOT NULL,
  project_id varchar(64) DEFAULT NULL,
  worksheet_count int DEFAULT 0,
  receiving_worksheet_count int DEFAULT 0,
  response_worksheet_avg double DEFAULT 0,
  execute_worksheet_avg double DEFAULT 0,
  days int DEFAULT 0,
  worksheet_before_count int DEFAULT 0,
  receiving_worksheet_before_count int DEFAULT 0,
  response_worksheet_before_avg double DEFAULT 0,
  execute_worksheet_before_avg double DEFAULT 0,
  del_flag int DEFAULT 0,
  create_time datetime DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (worksheet_count_record_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目工单数量累计记录';
