-- Schema and seed rows of the server's database (MariaDB). Load it with the README's command;
-- it drops and re-creates every table, so it can be run again on a used database.
SET NAMES utf8mb4;

-- Bill attachments (business.* statements, BillAttachmentSrv)
DROP TABLE IF EXISTS billattachment;
CREATE TABLE billattachment (
  ph_key        VARCHAR(40)  NOT NULL PRIMARY KEY,
  modflag       CHAR(1)      NOT NULL DEFAULT 'I',
  billno        VARCHAR(64)  NOT NULL,
  billmoduleid  VARCHAR(64)  NOT NULL,
  ent_id        VARCHAR(20)  NOT NULL DEFAULT '0',
  ph_timestamp  DATETIME     NOT NULL,
  filename      VARCHAR(255),
  filekey       VARCHAR(64)  NOT NULL,
  filetype      VARCHAR(64),
  filesize      BIGINT,
  inputer       VARCHAR(64),
  inputer_name  VARCHAR(128),
  KEY ix_billattachment_bill (ent_id, billno, billmoduleid)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS billattachmentlog;
CREATE TABLE billattachmentlog (
  logid          BIGINT AUTO_INCREMENT PRIMARY KEY,
  ent_id         VARCHAR(20),
  billno         VARCHAR(64),
  billmoduleid   VARCHAR(64),
  filename       VARCHAR(255),
  filekey        VARCHAR(64),
  inputer        VARCHAR(64),
  inputer_name   VARCHAR(128),
  inputdate      DATETIME,
  canceler       VARCHAR(64),
  canceler_name  VARCHAR(128),
  canceldate     DATETIME,
  downer         VARCHAR(64),
  downer_name    VARCHAR(128),
  downdate       DATETIME,
  lastmodby      VARCHAR(64),
  lastmodby_name VARCHAR(128),
  lastmoddate    DATETIME
) DEFAULT CHARSET=utf8mb4;

-- Dictionary (runtime.generic.getDictInfo): rows of a keyword per enterprise; entid 0 = the system's.
DROP TABLE IF EXISTS basicinfo;
CREATE TABLE basicinfo (
  keyword    VARCHAR(40)  NOT NULL,
  basicid    VARCHAR(40)  NOT NULL,
  basicname  VARCHAR(100) NOT NULL,
  parentid   VARCHAR(40)  NOT NULL DEFAULT '0',
  treelevel  INT          NOT NULL DEFAULT 1,
  sortno     INT          NOT NULL DEFAULT 0,
  status     CHAR(1)      NOT NULL DEFAULT '0',
  entid      BIGINT       NOT NULL DEFAULT 0,
  PRIMARY KEY (entid, keyword, basicid)
) DEFAULT CHARSET=utf8mb4;
INSERT INTO basicinfo (keyword, basicid, basicname, sortno) VALUES
  ('MODULETYPE', '1', '功能模块', 1), ('MODULETYPE', '2', 'URL模块', 2), ('MODULETYPE', '3', '报表模块', 3),
  ('MODULETYPE', '4', '桌面插件', 4),
  ('ORGLEVEL', '1', '集团', 1), ('ORGLEVEL', '2', '公司', 2), ('ORGLEVEL', '3', '部门', 3),
  ('ORGTYPE', '1', '总部', 1), ('ORGTYPE', '2', '分公司', 2), ('ORGTYPE', '3', '门店', 3),
  ('ROLETYPE', '1', '管理角色', 1), ('ROLETYPE', '2', '业务角色', 2),
  ('USERTYPE', '1', '内部用户', 1), ('USERTYPE', '2', '外部用户', 2),
  ('IDTYPE', '1', '身份证', 1), ('IDTYPE', '2', '护照', 2), ('IDTYPE', '3', '军官证', 3),
  ('DEPTTYPE', 'ORG', '组织', 1), ('DEPTTYPE', 'DEPT', '部门', 2),
  ('DEPTGROUP', '1', '管理部门', 1), ('DEPTGROUP', '2', '业务部门', 2),
  ('MAINPAGEGROUP', '1', '默认首页', 1), ('MAINPAGEGROUP', '2', '业务首页', 2),
  ('CONNTYPE', 'mysql', 'MySQL/MariaDB', 1), ('CONNTYPE', 'oracle', 'Oracle', 2),
  ('POOLTYPE', 'druid', 'Druid', 1), ('POOLTYPE', 'jndi', 'JNDI', 2);

-- Workflow tasks of the workflow engine stand-in (stubs/003_esb, statements bpm.*).
DROP TABLE IF EXISTS bpmtask;
CREATE TABLE bpmtask (
  taskid          VARCHAR(40)  NOT NULL PRIMARY KEY,
  processdefkey   VARCHAR(64)  NOT NULL,
  processdefname  VARCHAR(100) NOT NULL,
  billid          VARCHAR(64),
  name            VARCHAR(100) NOT NULL,
  description     VARCHAR(255),
  assignee        VARCHAR(40)  NOT NULL,
  status          CHAR(1)      NOT NULL DEFAULT '0',
  createtime      DATETIME     NOT NULL
) DEFAULT CHARSET=utf8mb4;

-- ===================================================================================================
-- Portal tables (runtime.* statements). Ids are text: new ones come from UniqueID (numbers), and the
-- components read them as strings.
-- ===================================================================================================

-- ---- enterprises, organisations, departments -------------------------------------------------------
DROP TABLE IF EXISTS enterprise;
CREATE TABLE enterprise (
  entid         VARCHAR(40)  NOT NULL PRIMARY KEY,
  entdomain     VARCHAR(100),
  ent_name      VARCHAR(100),
  ent_code      VARCHAR(30),
  linkman       VARCHAR(60),
  tel           VARCHAR(30),
  fax           VARCHAR(30),
  email         VARCHAR(60),
  sys_id        VARCHAR(40),
  mlabel        VARCHAR(100),
  mtype         VARCHAR(20),
  mprovince     VARCHAR(20),
  maddress      VARCHAR(200),
  mregisternum  VARCHAR(60),
  mzipcode      VARCHAR(20),
  status        CHAR(1)      DEFAULT '0',
  createtime    DATETIME     DEFAULT CURRENT_TIMESTAMP,
  modifytime    DATETIME     DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS organization;
CREATE TABLE organization (
  orgid      VARCHAR(40)  NOT NULL PRIMARY KEY,
  orgcode    VARCHAR(30)  NOT NULL,
  orgname    VARCHAR(100) NOT NULL,
  orgtypeid  VARCHAR(20),
  status     CHAR(1)      DEFAULT '0',
  entid      VARCHAR(40)  NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS organizationbind;
CREATE TABLE organizationbind (
  seqno     VARCHAR(40) NOT NULL PRIMARY KEY,
  orgid     VARCHAR(40) NOT NULL,
  bindtype  VARCHAR(30),
  dataid    VARCHAR(40),
  entid     VARCHAR(40) NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS department;
CREATE TABLE department (
  deptid       VARCHAR(40)  NOT NULL PRIMARY KEY,
  deptcode     VARCHAR(30)  NOT NULL,
  deptscode    VARCHAR(30),
  deptname     VARCHAR(255) NOT NULL,
  deptsname    VARCHAR(100),
  orgid        VARCHAR(40),
  depttypeid   VARCHAR(20),
  deptgroupid  VARCHAR(20),
  deptdesc     VARCHAR(254),
  parentid     VARCHAR(40)  NOT NULL DEFAULT '0',
  selfcode     VARCHAR(30),
  spath        VARCHAR(255),
  treelevel    INT          DEFAULT 1,
  sortno       INT          DEFAULT 0,
  status       CHAR(1)      DEFAULT '0',
  entid        VARCHAR(40)  NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS departmentres;
CREATE TABLE departmentres (
  seqno          VARCHAR(40) NOT NULL PRIMARY KEY,
  deptid         VARCHAR(40) NOT NULL,
  deptrestypeid  VARCHAR(20),
  reskeyword     VARCHAR(30) NOT NULL,
  dataid         VARCHAR(40) NOT NULL,
  entid          VARCHAR(40) NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- ---- roles, posts, users ---------------------------------------------------------------------------
DROP TABLE IF EXISTS roles;
CREATE TABLE roles (
  roleid       VARCHAR(40)   NOT NULL PRIMARY KEY,
  rolecode     VARCHAR(30)   NOT NULL,
  rolename     VARCHAR(100)  NOT NULL,
  rolescode    VARCHAR(30),
  rolesname    VARCHAR(100),
  roledesc     VARCHAR(254),
  roletypeid   VARCHAR(20),
  orglevelid   VARCHAR(20),
  approvalamt  DECIMAL(18,2),
  amtuom       VARCHAR(20),
  note         VARCHAR(500),
  parentid     VARCHAR(40)   NOT NULL DEFAULT '0',
  selfcode     VARCHAR(30),
  spath        VARCHAR(255),
  treelevel    INT           DEFAULT 1,
  sortno       INT           DEFAULT 0,
  status       VARCHAR(10)   DEFAULT '0',
  entid        VARCHAR(40)   NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- reskeyword: MUTEX (dataid = mutually exclusive role), MODULE, METHOD, SCENE (dataid = module, method, scene)
DROP TABLE IF EXISTS rolesres;
CREATE TABLE rolesres (
  seqno          VARCHAR(40)  NOT NULL PRIMARY KEY,
  roleid         VARCHAR(40)  NOT NULL,
  rolerestypeid  VARCHAR(20),
  reskeyword     VARCHAR(30)  NOT NULL,
  dataid         VARCHAR(40)  NOT NULL,
  status         VARCHAR(8)   DEFAULT '0',
  note           VARCHAR(500),
  sortno         INT          DEFAULT 0,
  entid          VARCHAR(40)  NOT NULL DEFAULT '0',
  KEY ix_rolesres_role (roleid, reskeyword)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS posts;
CREATE TABLE posts (
  postid     VARCHAR(40)  NOT NULL PRIMARY KEY,
  postcode   VARCHAR(30)  NOT NULL,
  postname   VARCHAR(100) NOT NULL,
  postscode  VARCHAR(30),
  postsname  VARCHAR(100),
  postdesc   VARCHAR(254),
  orgid      VARCHAR(40),
  roleid     VARCHAR(40)  NOT NULL,
  deptid     VARCHAR(40),
  note       VARCHAR(500),
  sortno     INT          DEFAULT 0,
  status     CHAR(1)      DEFAULT '0',
  entid      VARCHAR(40)  NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- reskeyword: ORG, BRAND, CATEGORY (data scope), MODULE, METHOD, SCENE (grants)
DROP TABLE IF EXISTS postsres;
CREATE TABLE postsres (
  seqno          VARCHAR(40)  NOT NULL PRIMARY KEY,
  postid         VARCHAR(40)  NOT NULL,
  postrestypeid  VARCHAR(20),
  reskeyword     VARCHAR(30)  NOT NULL,
  dataid         VARCHAR(40)  NOT NULL,
  status         VARCHAR(8)   DEFAULT '0',
  note           VARCHAR(500),
  sortno         INT          DEFAULT 0,
  entid          VARCHAR(40)  NOT NULL DEFAULT '0',
  KEY ix_postsres_post (postid, reskeyword)
) DEFAULT CHARSET=utf8mb4;

-- passwd: MD5 hex of the password; status '1' = locked
DROP TABLE IF EXISTS useraccount;
CREATE TABLE useraccount (
  userid         VARCHAR(40)  NOT NULL PRIMARY KEY,
  usercode       VARCHAR(30)  NOT NULL,
  username       VARCHAR(100) NOT NULL,
  passwd         VARCHAR(100),
  deptid         VARCHAR(40),
  usertypeid     VARCHAR(20),
  idtypeid       VARCHAR(20),
  idno           VARCHAR(30),
  cell           VARCHAR(30),
  email          VARCHAR(60),
  sexid          VARCHAR(20),
  status         CHAR(1)      DEFAULT '0',
  note           VARCHAR(500),
  sortno         INT          DEFAULT 0,
  expdate        DATE,
  lockdate       DATETIME,
  pwdquestion1   VARCHAR(60),
  pwdanswer1     VARCHAR(60),
  pwdquestion2   VARCHAR(60),
  pwdanswer2     VARCHAR(60),
  pwdquestion3   VARCHAR(60),
  pwdanswer3     VARCHAR(60),
  pwdexpdays     INT,
  pwdexpdate     DATE,
  pwdmodifydate  DATETIME,
  entid          VARCHAR(40)  NOT NULL DEFAULT '0',
  KEY ix_useraccount_code (usercode)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS userpost;
CREATE TABLE userpost (
  seqno      VARCHAR(40)  NOT NULL PRIMARY KEY,
  userid     VARCHAR(40)  NOT NULL,
  postid     VARCHAR(40)  NOT NULL,
  roleid     VARCHAR(40),
  deptid     VARCHAR(40),
  startdate  DATE,
  enddate    DATE,
  status     CHAR(1)      DEFAULT '0',
  note       VARCHAR(500),
  sortno     INT          DEFAULT 0,
  entid      VARCHAR(40)  NOT NULL DEFAULT '0',
  KEY ix_userpost_user (userid)
) DEFAULT CHARSET=utf8mb4;

-- ---- modules, channels and scenes, main pages, DB nodes -------------------------------------------
DROP TABLE IF EXISTS module;
CREATE TABLE module (
  moduleid          VARCHAR(40)   NOT NULL PRIMARY KEY,
  modulecode        VARCHAR(30)   NOT NULL,
  modulename        VARCHAR(100)  NOT NULL,
  modulescode       VARCHAR(30),
  modulesname       VARCHAR(100),
  moduledesc        VARCHAR(254),
  moduletypeid      VARCHAR(20),
  moduleorglevelid  VARCHAR(20),
  icon              VARCHAR(100),
  helpcode          VARCHAR(30),
  hint              VARCHAR(100),
  execmodule        VARCHAR(254),
  version           VARCHAR(100),
  execpara1         VARCHAR(254),
  execpara2         VARCHAR(254),
  execpara3         VARCHAR(254),
  tips              VARCHAR(2000),
  moduleheight      INT,
  status            CHAR(1)       DEFAULT '0',
  entid             VARCHAR(40)   NOT NULL DEFAULT '0',
  createtime        DATETIME      DEFAULT CURRENT_TIMESTAMP,
  modifytime        DATETIME      DEFAULT CURRENT_TIMESTAMP,
  KEY ix_module_code (modulecode)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS modulemethods;
CREATE TABLE modulemethods (
  methodid     VARCHAR(40)  NOT NULL PRIMARY KEY,
  moduleid     VARCHAR(40)  NOT NULL,
  methodcode   VARCHAR(30)  NOT NULL,
  methodname   VARCHAR(100) NOT NULL,
  methodscode  VARCHAR(30),
  methodsname  VARCHAR(100),
  methoddesc   VARCHAR(254),
  permission   VARCHAR(10),
  bindright    INT          DEFAULT 0,
  entid        VARCHAR(40)  NOT NULL DEFAULT '0',
  KEY ix_modulemethods_module (moduleid)
) DEFAULT CHARSET=utf8mb4;

-- channels (selfcode '0'), their groups and scenes: selfcode = the parent's groupcode
DROP TABLE IF EXISTS modulegroup;
CREATE TABLE modulegroup (
  groupid        VARCHAR(40)  NOT NULL PRIMARY KEY,
  groupcode      VARCHAR(30)  NOT NULL,
  groupname      VARCHAR(100) NOT NULL,
  groupscode     VARCHAR(30),
  groupsname     VARCHAR(100),
  groupdesc      VARCHAR(254),
  modulelevelid  VARCHAR(20),
  parentid       VARCHAR(40)  DEFAULT '0',
  selfcode       VARCHAR(30)  NOT NULL DEFAULT '0',
  spath          VARCHAR(255),
  treelevel      INT          DEFAULT 1,
  lastflag       VARCHAR(20)  DEFAULT '0',
  status         VARCHAR(5)   DEFAULT '0',
  note           VARCHAR(500),
  sortno         INT          DEFAULT 0,
  entid          VARCHAR(40)  NOT NULL DEFAULT '0',
  createtime     DATETIME     DEFAULT CURRENT_TIMESTAMP,
  modifytime     DATETIME     DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS modulegroupitems;
CREATE TABLE modulegroupitems (
  seqno       VARCHAR(40)  NOT NULL PRIMARY KEY,
  groupid     VARCHAR(40)  NOT NULL,
  moduleid    VARCHAR(40)  NOT NULL,
  sortno      INT          DEFAULT 0,
  execpara1   VARCHAR(254),
  execpara2   VARCHAR(254),
  execpara3   VARCHAR(254),
  entid       VARCHAR(40)  NOT NULL DEFAULT '0',
  createtime  DATETIME     DEFAULT CURRENT_TIMESTAMP,
  modifytime  DATETIME     DEFAULT CURRENT_TIMESTAMP,
  KEY ix_modulegroupitems_group (groupid)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS mainpage;
CREATE TABLE mainpage (
  mainpageid       VARCHAR(40)  NOT NULL PRIMARY KEY,
  mainpagecode     VARCHAR(30)  NOT NULL,
  mainpagename     VARCHAR(100) NOT NULL,
  mainpagescode    VARCHAR(30),
  mainpagesname    VARCHAR(100),
  mainpagedesc     VARCHAR(254),
  mainpagegroupid  VARCHAR(20),
  entid            VARCHAR(40)  NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- reskeyword: FAVORITE, PLUGIN (dataid = module), ROLE (dataid = role)
DROP TABLE IF EXISTS mainpageres;
CREATE TABLE mainpageres (
  seqno       VARCHAR(40) NOT NULL PRIMARY KEY,
  mainpageid  VARCHAR(40) NOT NULL,
  reskeyword  VARCHAR(30) NOT NULL,
  dataid      VARCHAR(40) NOT NULL,
  sortno      INT         DEFAULT 0,
  xpoint      VARCHAR(8),
  ypoint      VARCHAR(8),
  entid       VARCHAR(40) NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS dbnode;
CREATE TABLE dbnode (
  dbnodeid    VARCHAR(40)  NOT NULL PRIMARY KEY,
  dbnodecode  VARCHAR(30)  NOT NULL,
  dbnodename  VARCHAR(100) NOT NULL,
  dbnodedesc  VARCHAR(254),
  pooltypeid  VARCHAR(20),
  poolclass   VARCHAR(100),
  connname    VARCHAR(30),
  conntypeid  VARCHAR(20),
  connurl     VARCHAR(254),
  driveclass  VARCHAR(100),
  dbuser      VARCHAR(100),
  dbpwd       VARCHAR(100),
  note        VARCHAR(500),
  entid       VARCHAR(40)  NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- reskeyword: ORG (dataid = organisation), SYS (dataid = channel/scene)
DROP TABLE IF EXISTS dbnoderes;
CREATE TABLE dbnoderes (
  seqno       VARCHAR(40) NOT NULL PRIMARY KEY,
  dbnodeid    VARCHAR(40) NOT NULL,
  reskeyword  VARCHAR(30) NOT NULL,
  dataid      VARCHAR(40) NOT NULL,
  entid       VARCHAR(40) NOT NULL DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- ===================================================================================================
-- Seed rows: the system enterprise 0, its organisation and departments, the administrator role, post
-- and user (login admin / admin).
-- ===================================================================================================
INSERT INTO enterprise (entid, entdomain, ent_name, ent_code) VALUES ('0', 'calnotor', '系统企业', 'SYS');
INSERT INTO organization (orgid, orgcode, orgname, orgtypeid, entid) VALUES ('1', 'HQ', '总部', '1', '0');
INSERT INTO department (deptid, deptcode, deptname, orgid, depttypeid, deptgroupid, parentid, selfcode, spath, treelevel, sortno, entid) VALUES
  ('1', 'D01', '总部', '1', 'ORG', '1', '0', '0', 'D01', 1, 1, '0'),
  ('2', 'D0101', '信息部', '1', 'DEPT', '1', '1', 'D01', 'D01\\D0101', 2, 1, '0'),
  ('3', 'D0102', '财务部', '1', 'DEPT', '2', '1', 'D01', 'D01\\D0102', 2, 2, '0');
INSERT INTO roles (roleid, rolecode, rolename, roletypeid, orglevelid, parentid, selfcode, spath, treelevel, sortno, status, entid) VALUES
  ('1', 'ADMIN', '系统管理员', '1', '1', '0', '0', 'ADMIN', 1, 1, '0', '0'),
  ('2', 'CLERK', '业务员', '2', '3', '1', 'ADMIN', 'ADMIN\\CLERK', 2, 2, '0', '0');
INSERT INTO posts (postid, postcode, postname, orgid, roleid, deptid, sortno, status, entid) VALUES
  ('1', 'P_ADMIN', '系统管理员岗', '1', '1', '1', 1, '0', '0'),
  ('2', 'P_CLERK', '信息部业务岗', '1', '2', '2', 2, '0', '0');
INSERT INTO useraccount (userid, usercode, username, passwd, deptid, usertypeid, idtypeid, email, status, pwdmodifydate, entid) VALUES
  ('1', 'admin', '系统管理员', MD5('admin'), '1', '1', '1', 'admin@localhost', '0', NOW(), '0');
INSERT INTO userpost (seqno, userid, postid, roleid, deptid, sortno, status, entid) VALUES ('1', '1', '1', '1', '1', 1, '0', '0');

-- ---- stand-ins: workflow tasks, message-centre notices, master-data dictionary ----------------------
DROP TABLE IF EXISTS mcnotice;
CREATE TABLE mcnotice (
  noticeid    VARCHAR(40)  NOT NULL PRIMARY KEY,
  userid      VARCHAR(40)  NOT NULL,
  title       VARCHAR(200) NOT NULL,
  body        TEXT,
  noticetype  VARCHAR(60),
  moduleid    VARCHAR(64),
  billno      VARCHAR(64),
  hasread     CHAR(1)      NOT NULL DEFAULT '0',
  createtime  DATETIME     NOT NULL
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS mdmdict;
CREATE TABLE mdmdict (
  dicttype  VARCHAR(40)  NOT NULL,
  dictcode  VARCHAR(40)  NOT NULL,
  dictname  VARCHAR(100) NOT NULL,
  sortno    INT          NOT NULL DEFAULT 0,
  PRIMARY KEY (dicttype, dictcode)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO bpmtask (taskid, processdefkey, processdefname, billid, name, description, assignee, createtime) VALUES
  ('T1001', 'purchase', '采购申请流程', 'PO-2026-001', '部门经理审批', '采购申请 PO-2026-001 待审批', '1', NOW() - INTERVAL 1 DAY),
  ('T1002', 'expense', '费用报销流程', 'EX-2026-007', '财务复核', '报销单 EX-2026-007 待复核', '1', NOW());
INSERT INTO mcnotice (noticeid, userid, title, body, noticetype, hasread, createtime) VALUES
  ('N1', '1', '系统维护通知', '本周六 22:00 起系统维护两小时。', '系统公告', '0', NOW()),
  ('N2', '1', '新用户已开通', '信息部新用户账号已开通。', '系统公告', '1', NOW() - INTERVAL 2 DAY);
INSERT INTO mdmdict (dicttype, dictcode, dictname, sortno) VALUES
  ('IDTYPE', '1', '身份证', 1), ('IDTYPE', '2', '护照', 2), ('IDTYPE', '3', '军官证', 3);

-- ---- Departments, roles, posts: a third department level, more roles and posts (ids 5x) --
-- Departments under 信息部 and 财务部; 信息部's department scope covers its two groups.
INSERT INTO department (deptid, deptcode, deptname, orgid, depttypeid, deptgroupid, parentid, selfcode, spath, treelevel, sortno, entid) VALUES
  ('51', 'D010101', '开发组', '1', 'DEPT', '2', '2', 'D0101', 'D01\\D0101\\D010101', 3, 1, '0'),
  ('52', 'D010102', '运维组', '1', 'DEPT', '2', '2', 'D0101', 'D01\\D0101\\D010102', 3, 2, '0'),
  ('53', 'D010201', '会计组', '1', 'DEPT', '2', '3', 'D0102', 'D01\\D0102\\D010201', 3, 1, '0');
INSERT INTO departmentres (seqno, deptid, deptrestypeid, reskeyword, dataid, entid) VALUES
  ('5001', '2', '0', 'ORG', '51', '0'), ('5002', '2', '0', 'ORG', '52', '0');
-- DEVELOPER under CLERK (a third role level); AUDITOR a top role, mutually exclusive with CLERK.
INSERT INTO roles (roleid, rolecode, rolename, roletypeid, orglevelid, parentid, selfcode, spath, treelevel, sortno, status, entid) VALUES
  ('51', 'DEVELOPER', '开发员', '2', '3', '2', 'CLERK', 'ADMIN\\CLERK\\DEVELOPER', 3, 1, '0', '0'),
  ('52', 'AUDITOR', '审计员', '1', '2', '0', '0', 'AUDITOR', 1, 3, '0', '0');
INSERT INTO rolesres (seqno, roleid, rolerestypeid, reskeyword, dataid, entid) VALUES ('5001', '52', '0', 'MUTEX', '2', '0');
-- Posts in the new departments (P_ACC stopped); P_DEV's scope is its own group.
INSERT INTO posts (postid, postcode, postname, orgid, roleid, deptid, sortno, status, entid) VALUES
  ('51', 'P_DEV', '开发组开发岗', '1', '51', '51', 51, '0', '0'),
  ('52', 'P_AUDIT', '财务部审计岗', '1', '52', '3', 52, '0', '0'),
  ('53', 'P_ACC', '会计组业务岗', '1', '2', '53', 53, 'S', '0');
INSERT INTO postsres (seqno, postid, postrestypeid, reskeyword, dataid, entid) VALUES ('5001', '51', '0', 'ORG', '51', '0');

-- ===================================================================================================
-- Seed rows: the modules of every portal page (moduleid M<code>, EXECMODULE = the code ModulePage maps)
-- and their toolbar methods (methodid M<code>_<functype>; permission '1' = the button needs a METHOD right),
-- the channel/scene tree of the system enterprise (groupid G<groupcode>; level 1 = top nodes 99 and 88 with
-- selfcode '0', level 2 = the channels of the portal's channel bar, level 3 = groups, level 4 = scenes with
-- their modules), the main page of the administrator role, one DB node on this machine's MariaDB and the
-- demo chart data.
-- ===================================================================================================
DROP TABLE IF EXISTS chartdemo;
CREATE TABLE chartdemo (
  seqno      INT          NOT NULL PRIMARY KEY,
  chartkey   VARCHAR(40)  NOT NULL,
  chartval   INT          NOT NULL,
  chartdesc  VARCHAR(100)
) DEFAULT CHARSET=utf8mb4;
INSERT INTO chartdemo (seqno, chartkey, chartval, chartdesc) VALUES
  (1, '1月', 1120, '1月销售额'),
  (2, '2月', 1080, '2月销售额'),
  (3, '3月', 1210, '3月销售额'),
  (4, '4月', 1260, '4月销售额'),
  (5, '5月', 1190, '5月销售额'),
  (6, '6月', 1305, '6月销售额'),
  (7, '7月', 1350, '7月销售额'),
  (8, '8月', 1280, '8月销售额'),
  (9, '9月', 1240, '9月销售额'),
  (10, '10月', 1330, '10月销售额'),
  (11, '11月', 1375, '11月销售额'),
  (12, '12月', 1390, '12月销售额');
INSERT INTO module (moduleid, modulecode, modulename, modulesname, moduledesc, moduletypeid, execmodule, execpara1, moduleheight, status, entid) VALUES
  ('M99010101', '99010101', '功能注册', '功能注册', '功能注册', '1', '99010101', NULL, 100, '0', '0'),
  ('M99010102', '99010102', '频道场景', '频道场景', '频道场景', '1', '99010102', NULL, 100, '0', '0'),
  ('M99010202', '99010202', '数据节点', '数据节点', '数据节点', '1', '99010202', NULL, 100, '0', '0'),
  ('M99010203', '99010203', '首页模板', '首页模板', '首页模板', '1', '99010203', NULL, 100, '0', '0'),
  ('M99010304', '99010304', '机构部门', '机构部门', '机构部门', '1', '99010304', NULL, 100, '0', '0'),
  ('M99010401', '99010401', '角色配置', '角色配置', '角色配置', '1', '99010401', NULL, 100, '0', '0'),
  ('M99010402', '99010402', '岗位配置', '岗位配置', '岗位配置', '1', '99010402', NULL, 100, '0', '0'),
  ('M99010403', '99010403', '用户管理', '用户管理', '用户管理', '1', '99010403', NULL, 100, '0', '0'),
  ('M99010501', '99010501', '角色模块授权', '角色模块授权', '角色模块授权', '1', '99010501', NULL, 100, '0', '0'),
  ('M99010502', '99010502', '岗位模块授权', '岗位模块授权', '岗位模块授权', '1', '99010502', NULL, 100, '0', '0'),
  ('M99010503', '99010503', '模块角色岗位授权', '模块角色岗位授权', '模块角色岗位授权', '1', '99010503', NULL, 100, '0', '0'),
  ('M9903117', '9903117', '多语语种', '多语语种', '多语语种', '1', '9903117', NULL, 100, '0', '0'),
  ('M9903118', '9903118', '多语字典维护', '多语字典维护', '多语字典维护', '1', '9903118', NULL, 100, '0', '0'),
  ('M9903119', '9903119', '多语翻译', '多语翻译', '多语翻译', '1', '9903119', NULL, 100, '0', '0'),
  ('M88010001', '88010001', '批量生成岗位', '批量生成岗位', '批量生成岗位', '1', '88010001', NULL, 100, '0', '0'),
  ('M88010002', '88010002', '批量指定岗位', '批量指定岗位', '批量指定岗位', '1', '88010002', NULL, 100, '0', '0'),
  ('M88010003', '88010003', '角色选择', '角色选择', '角色选择', '1', '88010003', NULL, 100, '0', '0'),
  ('M88010004', '88010004', '用户岗位选择', '用户岗位选择', '用户岗位选择', '1', '88010004', NULL, 100, '0', '0'),
  ('M88010005', '88010005', '调整用户部门', '调整用户部门', '调整用户部门', '1', '88010005', NULL, 100, '0', '0'),
  ('M88010006', '88010006', '部门选择', '部门选择', '部门选择', '1', '88010006', NULL, 100, '0', '0'),
  ('M88020001', '88020001', '图表(FusionChart)', '图表(FusionChart)', '图表(FusionChart)', '3', '88020001', 'runtime.chart.chartDemo', 100, '0', '0'),
  ('M88020002', '88020002', '图表(OpenFlashChart)', '图表(OpenFlashChart)', '图表(OpenFlashChart)', '3', '88020002', 'runtime.chart.chartDemo', 100, '0', '0'),
  ('M88020003', '88020003', '个人中心', '个人中心', '个人中心', '4', '88020003', NULL, 100, '0', '0'),
  ('M88020004', '88020004', '常用功能', '常用功能', '常用功能', '4', '88020004', NULL, 100, '0', '0'),
  ('M88020005', '88020005', '报表', '报表', '报表', '3', '88020005', NULL, 100, '0', '0');
INSERT INTO modulemethods (methodid, moduleid, methodcode, methodname, methodscode, methodsname, permission, bindright, entid) VALUES
  ('M99010101_add', 'M99010101', 'add', '新增', 'add', '新增', '1', 0, '0'),
  ('M99010101_edit', 'M99010101', 'edit', '修改', 'edit', '修改', '1', 0, '0'),
  ('M99010101_delete', 'M99010101', 'delete', '删除', 'delete', '删除', '1', 0, '0'),
  ('M99010101_save', 'M99010101', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010101_repeal', 'M99010101', 'repeal', '撤销', 'repeal', '撤销', '0', 0, '0'),
  ('M99010101_copy', 'M99010101', 'copy', '复制', 'copy', '复制', '1', 0, '0'),
  ('M99010101_rowadd', 'M99010101', 'rowadd', '新增行', 'rowadd', '新增行', '1', 0, '0'),
  ('M99010101_rowdel', 'M99010101', 'rowdel', '删除行', 'rowdel', '删除行', '1', 0, '0'),
  ('M99010101_rowrepeal', 'M99010101', 'rowrepeal', '撤销行', 'rowrepeal', '撤销行', '0', 0, '0'),
  ('M99010101_selall', 'M99010101', 'selall', '全选', 'selall', '全选', '0', 0, '0'),
  ('M99010101_invert', 'M99010101', 'invert', '反选', 'invert', '反选', '0', 0, '0'),
  ('M99010102_tree_add', 'M99010102', 'tree_add', '新增本级', 'tree_add', '新增本级', '1', 0, '0'),
  ('M99010102_tree_addsub', 'M99010102', 'tree_addsub', '新增下级', 'tree_addsub', '新增下级', '1', 0, '0'),
  ('M99010102_edit', 'M99010102', 'edit', '修改', 'edit', '修改', '1', 0, '0'),
  ('M99010102_delete', 'M99010102', 'delete', '删除', 'delete', '删除', '1', 0, '0'),
  ('M99010102_save', 'M99010102', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010102_repeal', 'M99010102', 'repeal', '撤销', 'repeal', '撤销', '0', 0, '0'),
  ('M99010102_up', 'M99010102', 'up', '上移', 'up', '上移', '1', 0, '0'),
  ('M99010102_down', 'M99010102', 'down', '下移', 'down', '下移', '1', 0, '0'),
  ('M99010202_add', 'M99010202', 'add', '新增', 'add', '新增', '1', 0, '0'),
  ('M99010202_edit', 'M99010202', 'edit', '修改', 'edit', '修改', '1', 0, '0'),
  ('M99010202_delete', 'M99010202', 'delete', '删除', 'delete', '删除', '1', 0, '0'),
  ('M99010202_save', 'M99010202', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010202_repeal', 'M99010202', 'repeal', '撤销', 'repeal', '撤销', '0', 0, '0'),
  ('M99010202_copy', 'M99010202', 'copy', '复制', 'copy', '复制', '1', 0, '0'),
  ('M99010202_issue', 'M99010202', 'issue', '发布', 'issue', '发布', '1', 0, '0'),
  ('M99010203_add', 'M99010203', 'add', '新增', 'add', '新增', '1', 0, '0'),
  ('M99010203_edit', 'M99010203', 'edit', '修改', 'edit', '修改', '1', 0, '0'),
  ('M99010203_delete', 'M99010203', 'delete', '删除', 'delete', '删除', '1', 0, '0'),
  ('M99010203_save', 'M99010203', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010203_repeal', 'M99010203', 'repeal', '撤销', 'repeal', '撤销', '0', 0, '0'),
  ('M99010203_copy', 'M99010203', 'copy', '复制', 'copy', '复制', '1', 0, '0'),
  ('M99010203_up', 'M99010203', 'up', '上移', 'up', '上移', '1', 0, '0'),
  ('M99010203_down', 'M99010203', 'down', '下移', 'down', '下移', '1', 0, '0'),
  ('M99010304_add', 'M99010304', 'add', '新增', 'add', '新增', '1', 0, '0'),
  ('M99010304_edit', 'M99010304', 'edit', '修改', 'edit', '修改', '1', 0, '0'),
  ('M99010304_delete', 'M99010304', 'delete', '删除', 'delete', '删除', '1', 0, '0'),
  ('M99010304_save', 'M99010304', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010304_repeal', 'M99010304', 'repeal', '撤销', 'repeal', '撤销', '0', 0, '0'),
  ('M99010401_add', 'M99010401', 'add', '新增', 'add', '新增', '1', 0, '0'),
  ('M99010401_edit', 'M99010401', 'edit', '修改', 'edit', '修改', '1', 0, '0'),
  ('M99010401_delete', 'M99010401', 'delete', '删除', 'delete', '删除', '1', 0, '0'),
  ('M99010401_save', 'M99010401', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010401_repeal', 'M99010401', 'repeal', '撤销', 'repeal', '撤销', '0', 0, '0'),
  ('M99010402_add', 'M99010402', 'add', '新增', 'add', '新增', '1', 0, '0'),
  ('M99010402_edit', 'M99010402', 'edit', '修改', 'edit', '修改', '1', 0, '0'),
  ('M99010402_delete', 'M99010402', 'delete', '删除', 'delete', '删除', '1', 0, '0'),
  ('M99010402_save', 'M99010402', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010402_repeal', 'M99010402', 'repeal', '撤销', 'repeal', '撤销', '0', 0, '0'),
  ('M99010402_active', 'M99010402', 'active', '启用', 'active', '启用', '1', 0, '0'),
  ('M99010402_stop', 'M99010402', 'stop', '停用', 'stop', '停用', '1', 0, '0'),
  ('M99010402_bathadd', 'M99010402', 'bathadd', '批量生成岗位', 'bathadd', '批量生成岗位', '1', 0, '0'),
  ('M99010402_batchreg', 'M99010402', 'batchreg', '批量指定岗位', 'batchreg', '批量指定岗位', '1', 0, '0'),
  ('M99010403_add', 'M99010403', 'add', '新增', 'add', '新增', '1', 0, '0'),
  ('M99010403_edit', 'M99010403', 'edit', '修改', 'edit', '修改', '1', 0, '0'),
  ('M99010403_delete', 'M99010403', 'delete', '删除', 'delete', '删除', '1', 0, '0'),
  ('M99010403_save', 'M99010403', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010403_repeal', 'M99010403', 'repeal', '撤销', 'repeal', '撤销', '0', 0, '0'),
  ('M99010403_cancel', 'M99010403', 'cancel', '撤销', 'cancel', '撤销', '0', 0, '0'),
  ('M99010403_chgdept', 'M99010403', 'chgdept', '部门调整', 'chgdept', '部门调整', '1', 0, '0'),
  ('M99010403_del', 'M99010403', 'del', '删除岗位', 'del', '删除岗位', '1', 0, '0'),
  ('M99010403_reset', 'M99010403', 'reset', '重置密码', 'reset', '重置密码', '1', 0, '0'),
  ('M99010501_saveauth', 'M99010501', 'saveauth', '保存授权', 'saveauth', '保存授权', '1', 0, '0'),
  ('M99010501_saveauthall', 'M99010501', 'saveauthall', '保存全部授权', 'saveauthall', '保存全部授权', '1', 0, '0'),
  ('M99010501_all', 'M99010501', 'all', '全选', 'all', '全选', '0', 0, '0'),
  ('M99010501_invert', 'M99010501', 'invert', '反选', 'invert', '反选', '0', 0, '0'),
  ('M99010502_save', 'M99010502', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010502_saveauthall', 'M99010502', 'saveauthall', '保存全部授权', 'saveauthall', '保存全部授权', '1', 0, '0'),
  ('M99010502_all', 'M99010502', 'all', '全选', 'all', '全选', '0', 0, '0'),
  ('M99010502_invert', 'M99010502', 'invert', '反选', 'invert', '反选', '0', 0, '0'),
  ('M99010503_save', 'M99010503', 'save', '保存', 'save', '保存', '1', 0, '0'),
  ('M99010503_all', 'M99010503', 'all', '全选', 'all', '全选', '0', 0, '0'),
  ('M99010503_invert', 'M99010503', 'invert', '反选', 'invert', '反选', '0', 0, '0'),
  ('M9903118_addrow', 'M9903118', 'addrow', '新增', 'addrow', '新增', '1', 0, '0'),
  ('M9903118_batchmodify', 'M9903118', 'batchmodify', '批量修改', 'batchmodify', '批量修改', '1', 0, '0'),
  ('M9903118_chart', 'M9903118', 'chart', '图表', 'chart', '图表', '0', 0, '0'),
  ('M9903118_copyall', 'M9903118', 'copyall', '复制全部', 'copyall', '复制全部', '0', 0, '0'),
  ('M9903118_copydata', 'M9903118', 'copydata', '复制数据', 'copydata', '复制数据', '0', 0, '0'),
  ('M9903118_copyselect', 'M9903118', 'copyselect', '复制选择', 'copyselect', '复制选择', '0', 0, '0'),
  ('M9903118_delrow', 'M9903118', 'delrow', '删除', 'delrow', '删除', '1', 0, '0'),
  ('M9903118_export', 'M9903118', 'export', '导出', 'export', '导出', '0', 0, '0'),
  ('M9903118_filter', 'M9903118', 'filter', '查找', 'filter', '查找', '0', 0, '0'),
  ('M9903118_import', 'M9903118', 'import', '导入', 'import', '导入', '1', 0, '0'),
  ('M9903118_pastedata', 'M9903118', 'pastedata', '粘贴', 'pastedata', '粘贴', '1', 0, '0'),
  ('M9903118_print', 'M9903118', 'print', '打印', 'print', '打印', '0', 0, '0'),
  ('M9903118_quickinput', 'M9903118', 'quickinput', '快速录入', 'quickinput', '快速录入', '1', 0, '0'),
  ('M9903118_quickmodify', 'M9903118', 'quickmodify', '快速修改', 'quickmodify', '快速修改', '1', 0, '0'),
  ('M9903118_saveall', 'M9903118', 'saveall', '保存', 'saveall', '保存', '1', 0, '0'),
  ('M9903118_sysfunc', 'M9903118', 'sysfunc', '功能', 'sysfunc', '功能', '0', 0, '0'),
  ('M9903118_undo', 'M9903118', 'undo', '还原', 'undo', '还原', '0', 0, '0'),
  ('M9903118_undoall', 'M9903118', 'undoall', '取消', 'undoall', '取消', '0', 0, '0'),
  ('M9903119_addrow', 'M9903119', 'addrow', '新增', 'addrow', '新增', '1', 0, '0'),
  ('M9903119_batchmodify', 'M9903119', 'batchmodify', '批量修改', 'batchmodify', '批量修改', '1', 0, '0'),
  ('M9903119_chart', 'M9903119', 'chart', '图表', 'chart', '图表', '0', 0, '0'),
  ('M9903119_copyall', 'M9903119', 'copyall', '复制全部', 'copyall', '复制全部', '0', 0, '0'),
  ('M9903119_copydata', 'M9903119', 'copydata', '复制数据', 'copydata', '复制数据', '0', 0, '0'),
  ('M9903119_copyselect', 'M9903119', 'copyselect', '复制选择', 'copyselect', '复制选择', '0', 0, '0'),
  ('M9903119_delrow', 'M9903119', 'delrow', '删除', 'delrow', '删除', '1', 0, '0'),
  ('M9903119_export', 'M9903119', 'export', '导出', 'export', '导出', '0', 0, '0'),
  ('M9903119_filter', 'M9903119', 'filter', '查找', 'filter', '查找', '0', 0, '0'),
  ('M9903119_import', 'M9903119', 'import', '导入', 'import', '导入', '1', 0, '0'),
  ('M9903119_pastedata', 'M9903119', 'pastedata', '粘贴', 'pastedata', '粘贴', '1', 0, '0'),
  ('M9903119_print', 'M9903119', 'print', '打印', 'print', '打印', '0', 0, '0'),
  ('M9903119_quickinput', 'M9903119', 'quickinput', '快速录入', 'quickinput', '快速录入', '1', 0, '0'),
  ('M9903119_quickmodify', 'M9903119', 'quickmodify', '快速修改', 'quickmodify', '快速修改', '1', 0, '0'),
  ('M9903119_saveall', 'M9903119', 'saveall', '保存', 'saveall', '保存', '1', 0, '0'),
  ('M9903119_sysfunc', 'M9903119', 'sysfunc', '功能', 'sysfunc', '功能', '0', 0, '0'),
  ('M9903119_undo', 'M9903119', 'undo', '还原', 'undo', '还原', '0', 0, '0'),
  ('M9903119_undoall', 'M9903119', 'undoall', '取消', 'undoall', '取消', '0', 0, '0');
INSERT INTO modulegroup (groupid, groupcode, groupname, groupscode, groupsname, modulelevelid, parentid, selfcode, spath, treelevel, lastflag, status, sortno, entid) VALUES
  ('G99', '99', '系统管理', 'SYS', '系统管理', '0', '0', '0', '99', 1, '0', '0', 1, '0'),
  ('G9901', '9901', '系统设置', 'SYSSET', '系统设置', '1', 'G99', '99', '99\\9901', 2, '0', '0', 1, '0'),
  ('G990101', '990101', '系统注册', 'SYSREG', '系统注册', '2', 'G9901', '9901', '99\\9901\\990101', 3, '0', '0', 1, '0'),
  ('G99010101', '99010101', '功能注册', 'MODREG', '功能注册', '3', 'G990101', '990101', '99\\9901\\990101\\99010101', 4, '1', '0', 1, '0'),
  ('G99010102', '99010102', '频道场景', 'SCENE', '频道场景', '3', 'G990101', '990101', '99\\9901\\990101\\99010102', 4, '1', '0', 2, '0'),
  ('G990102', '990102', '运行配置', 'RUNCFG', '运行配置', '2', 'G9901', '9901', '99\\9901\\990102', 3, '0', '0', 2, '0'),
  ('G99010201', '99010201', '数据节点', 'DBNODE', '数据节点', '3', 'G990102', '990102', '99\\9901\\990102\\99010201', 4, '1', '0', 1, '0'),
  ('G99010202', '99010202', '首页模板', 'MAINPAGE', '首页模板', '3', 'G990102', '990102', '99\\9901\\990102\\99010202', 4, '1', '0', 2, '0'),
  ('G9902', '9902', '组织权限', 'ORGAUTH', '组织权限', '1', 'G99', '99', '99\\9902', 2, '0', '0', 2, '0'),
  ('G990201', '990201', '组织机构', 'ORG', '组织机构', '2', 'G9902', '9902', '99\\9902\\990201', 3, '0', '0', 1, '0'),
  ('G99020101', '99020101', '机构部门', 'DEPT', '机构部门', '3', 'G990201', '990201', '99\\9902\\990201\\99020101', 4, '1', '0', 1, '0'),
  ('G990202', '990202', '角色岗位用户', 'ROLEPOST', '角色岗位用户', '2', 'G9902', '9902', '99\\9902\\990202', 3, '0', '0', 2, '0'),
  ('G99020201', '99020201', '角色配置', 'ROLE', '角色配置', '3', 'G990202', '990202', '99\\9902\\990202\\99020201', 4, '1', '0', 1, '0'),
  ('G99020202', '99020202', '岗位配置', 'POST', '岗位配置', '3', 'G990202', '990202', '99\\9902\\990202\\99020202', 4, '1', '0', 2, '0'),
  ('G99020203', '99020203', '用户管理', 'USER', '用户管理', '3', 'G990202', '990202', '99\\9902\\990202\\99020203', 4, '1', '0', 3, '0'),
  ('G990203', '990203', '权限授权', 'AUTH', '权限授权', '2', 'G9902', '9902', '99\\9902\\990203', 3, '0', '0', 3, '0'),
  ('G99020301', '99020301', '角色模块授权', 'ROLEAUTH', '角色模块授权', '3', 'G990203', '990203', '99\\9902\\990203\\99020301', 4, '1', '0', 1, '0'),
  ('G99020302', '99020302', '岗位模块授权', 'POSTAUTH', '岗位模块授权', '3', 'G990203', '990203', '99\\9902\\990203\\99020302', 4, '1', '0', 2, '0'),
  ('G99020303', '99020303', '模块角色岗位授权', 'MODAUTH', '模块角色岗位授权', '3', 'G990203', '990203', '99\\9902\\990203\\99020303', 4, '1', '0', 3, '0'),
  ('G9903', '9903', '多语言', 'LANG', '多语言', '1', 'G99', '99', '99\\9903', 2, '0', '0', 3, '0'),
  ('G990301', '990301', '多语维护', 'LANGDICT', '多语维护', '2', 'G9903', '9903', '99\\9903\\990301', 3, '0', '0', 1, '0'),
  ('G99030101', '99030101', '多语维护', 'LANGEDIT', '多语维护', '3', 'G990301', '990301', '99\\9903\\990301\\99030101', 4, '1', '0', 1, '0'),
  ('G88', '88', '公共组件', 'PUB', '公共组件', '0', '0', '0', '88', 1, '0', '0', 2, '0'),
  ('G8801', '8801', '选择对话框', 'DIALOG', '选择对话框', '1', 'G88', '88', '88\\8801', 2, '0', '0', 1, '0'),
  ('G880101', '880101', '对话框', 'DIALOGS', '对话框', '2', 'G8801', '8801', '88\\8801\\880101', 3, '0', '0', 1, '0'),
  ('G88010101', '88010101', '岗位角色选择', 'POSTPICK', '岗位角色选择', '3', 'G880101', '880101', '88\\8801\\880101\\88010101', 4, '1', '0', 1, '0'),
  ('G88010102', '88010102', '用户部门选择', 'USERPICK', '用户部门选择', '3', 'G880101', '880101', '88\\8801\\880101\\88010102', 4, '1', '0', 2, '0'),
  ('G8802', '8802', '首页组件', 'HOME', '首页组件', '1', 'G88', '88', '88\\8802', 2, '0', '0', 2, '0'),
  ('G880201', '880201', '桌面组件', 'DESKTOP', '桌面组件', '2', 'G8802', '8802', '88\\8802\\880201', 3, '0', '0', 1, '0'),
  ('G88020101', '88020101', '个人桌面', 'PERSONAL', '个人桌面', '3', 'G880201', '880201', '88\\8802\\880201\\88020101', 4, '1', '0', 1, '0'),
  ('G88020102', '88020102', '图表报表', 'CHART', '图表报表', '3', 'G880201', '880201', '88\\8802\\880201\\88020102', 4, '1', '0', 2, '0');
INSERT INTO modulegroupitems (seqno, groupid, moduleid, sortno, entid) VALUES
  ('I99010101_1', 'G99010101', 'M99010101', 1, '0'),
  ('I99010102_1', 'G99010102', 'M99010102', 1, '0'),
  ('I99010201_1', 'G99010201', 'M99010202', 1, '0'),
  ('I99010202_1', 'G99010202', 'M99010203', 1, '0'),
  ('I99020101_1', 'G99020101', 'M99010304', 1, '0'),
  ('I99020201_1', 'G99020201', 'M99010401', 1, '0'),
  ('I99020202_1', 'G99020202', 'M99010402', 1, '0'),
  ('I99020203_1', 'G99020203', 'M99010403', 1, '0'),
  ('I99020301_1', 'G99020301', 'M99010501', 1, '0'),
  ('I99020302_1', 'G99020302', 'M99010502', 1, '0'),
  ('I99020303_1', 'G99020303', 'M99010503', 1, '0'),
  ('I99030101_1', 'G99030101', 'M9903117', 1, '0'),
  ('I99030101_2', 'G99030101', 'M9903118', 2, '0'),
  ('I99030101_3', 'G99030101', 'M9903119', 3, '0'),
  ('I88010101_1', 'G88010101', 'M88010001', 1, '0'),
  ('I88010101_2', 'G88010101', 'M88010002', 2, '0'),
  ('I88010101_3', 'G88010101', 'M88010003', 3, '0'),
  ('I88010102_1', 'G88010102', 'M88010004', 1, '0'),
  ('I88010102_2', 'G88010102', 'M88010005', 2, '0'),
  ('I88010102_3', 'G88010102', 'M88010006', 3, '0'),
  ('I88020101_1', 'G88020101', 'M88020003', 1, '0'),
  ('I88020101_2', 'G88020101', 'M88020004', 2, '0'),
  ('I88020102_1', 'G88020102', 'M88020001', 1, '0'),
  ('I88020102_2', 'G88020102', 'M88020002', 2, '0'),
  ('I88020102_3', 'G88020102', 'M88020005', 3, '0');
INSERT INTO mainpage (mainpageid, mainpagecode, mainpagename, mainpagescode, mainpagesname, mainpagedesc, mainpagegroupid, entid) VALUES
  ('MP1', 'MP01', '系统管理员首页', 'ADMIN', '管理员首页', '系统管理员的首页模板', '1', '0');
INSERT INTO mainpageres (seqno, mainpageid, reskeyword, dataid, sortno, xpoint, ypoint, entid) VALUES
  ('MPR1', 'MP1', 'ROLE', '1', 1, NULL, NULL, '0'),
  ('MPR2', 'MP1', 'FAVORITE', 'M99010101', 1, NULL, NULL, '0'),
  ('MPR3', 'MP1', 'FAVORITE', 'M99010102', 2, NULL, NULL, '0'),
  ('MPR4', 'MP1', 'FAVORITE', 'M99010403', 3, NULL, NULL, '0'),
  ('MPR5', 'MP1', 'FAVORITE', 'M99010501', 4, NULL, NULL, '0'),
  ('MPR6', 'MP1', 'PLUGIN', 'M88020003', 1, '0', '0', '0'),
  ('MPR7', 'MP1', 'PLUGIN', 'M88020004', 2, '1', '0', '0'),
  ('MPR8', 'MP1', 'PLUGIN', 'M88020002', 3, '0', '1', '0');
-- The node the routing table sends every organisation and system to ('*'): the server's own session factory.
INSERT INTO dbnode (dbnodeid, dbnodecode, dbnodename, dbnodedesc, pooltypeid, poolclass, connname, conntypeid, connurl, driveclass, dbuser, dbpwd, entid) VALUES
  ('N1', 'LOCAL', '本机数据库', '本机的 MariaDB', 'druid', 'com.alibaba.druid.pool.DruidDataSource', 'runtimeSqlSessionFactory',
   'mysql', 'jdbc:mariadb://127.0.0.1:3306/test', 'org.mariadb.jdbc.Driver', 'root', '', '0');

-- ===================================================================================================
-- Seed rows: the grants of the administrator role 1 and post 1 as saveRoleModuleAuth /
-- savePostModuleAuth and refreshRole / refreshPost write them: every module (MODULE) and method (METHOD) of the
-- system enterprise, and every scene that holds a module (SCENE, with the scene's status, note, sort number and
-- enterprise), so the administrator's menu shows every channel and scene. seqno = R1 / P1 (role / post), M / F / S
-- (module / method / scene) and the granted id.
-- ===================================================================================================
INSERT INTO rolesres (seqno, roleid, rolerestypeid, reskeyword, dataid, status, note, sortno, entid)
  SELECT CONCAT('R1M_', moduleid), '1', '0', 'MODULE', moduleid, '0', NULL, 0, entid FROM module WHERE entid = '0';
INSERT INTO rolesres (seqno, roleid, rolerestypeid, reskeyword, dataid, status, note, sortno, entid)
  SELECT CONCAT('R1F_', methodid), '1', '0', 'METHOD', methodid, '0', NULL, 0, entid FROM modulemethods WHERE entid = '0';
INSERT INTO rolesres (seqno, roleid, rolerestypeid, reskeyword, dataid, status, note, sortno, entid)
  SELECT CONCAT('R1S_', g.groupid), '1', '0', 'SCENE', g.groupid, g.status, g.note, g.sortno, g.entid
    FROM modulegroup g WHERE g.entid = '0' AND EXISTS (SELECT 1 FROM modulegroupitems i WHERE i.groupid = g.groupid);
INSERT INTO postsres (seqno, postid, postrestypeid, reskeyword, dataid, status, note, sortno, entid)
  SELECT CONCAT('P1', SUBSTRING(seqno, 3)), '1', '0', reskeyword, dataid, status, note, sortno, entid
    FROM rolesres WHERE roleid = '1' AND reskeyword IN ('MODULE', 'METHOD', 'SCENE');

-- ===================================================================================================
-- Multi-language pages (9903117 languages, 9903118 dictionary texts, 9903119 translations).
-- congoulanguage: the languages (combo CONGOULANGUAGETYPE of 9903119). congoulangdict: the texts to translate,
-- one per text and module (the unique key makes a duplicate text of a module fail on saving). congoulangdictitem:
-- one translation entry per language and text (dictid = congoulangdict.dictid); dictname and moduleid are copies of
-- the text's, refreshed, and missing entries created (translation NULL, version 1, enable Y), by
-- runtime.language.insert_LangDictItemMissing each time 9903119 queries. enable: Y/N.
-- ===================================================================================================
DROP TABLE IF EXISTS congoulanguage;
CREATE TABLE congoulanguage (
  languageid    VARCHAR(20)  NOT NULL PRIMARY KEY,
  languagename  VARCHAR(100) NOT NULL,
  sortno        INT          NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS congoulangdict;
CREATE TABLE congoulangdict (
  dictid        VARCHAR(40)  NOT NULL PRIMARY KEY,
  dictname      VARCHAR(255) NOT NULL,
  moduleid      VARCHAR(40)  NOT NULL,
  stringlength  INT,
  UNIQUE KEY uk_congoulangdict_name (dictname, moduleid)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS congoulangdictitem;
CREATE TABLE congoulangdictitem (
  languageid    VARCHAR(20)  NOT NULL,
  dictid        VARCHAR(40)  NOT NULL,
  dictname      VARCHAR(255),
  moduleid      VARCHAR(40),
  translation   VARCHAR(255),
  versionid     VARCHAR(20),
  enable        CHAR(1)      NOT NULL DEFAULT 'Y',
  lastdate      DATETIME,
  PRIMARY KEY (languageid, dictid),
  KEY ix_congoulangdictitem_name (languageid, dictname)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO congoulanguage (languageid, languagename, sortno) VALUES ('zh', '中文', 1), ('en', 'English', 2);
-- 保存 is a text of two modules: its English entries are the "identical entries" (one translated, one not).
INSERT INTO congoulangdict (dictid, dictname, moduleid, stringlength) VALUES
  ('1', '功能编码', '99010101', 80), ('2', '功能名称', '99010101', 80), ('3', '保存', '99010101', 40),
  ('4', '保存', '99010102', 40), ('5', '频道名称', '99010102', 80);
INSERT INTO congoulangdictitem (languageid, dictid, dictname, moduleid, translation, versionid, enable, lastdate) VALUES
  ('en', '1', '功能编码', '99010101', 'Function code', '1', 'Y', NOW()),
  ('en', '2', '功能名称', '99010101', 'Function name', '1', 'Y', NOW()),
  ('en', '3', '保存', '99010101', 'Save', '1', 'Y', NOW()),
  ('en', '4', '保存', '99010102', NULL, '1', 'Y', NOW()),
  ('en', '5', '频道名称', '99010102', NULL, '1', 'Y', NOW());

-- ===================================================================================================
-- The framework's generic data service (com.calnotor.congou.component.congousys.DataServiceRestImpl, also bean
-- runtime.cdfg.BasicComponent; statements runtime.congousys). congoutabledef: the client tables, by their KeyName,
-- that it queries (getDataSource; exportReport / printDataResouce write them to a file) for the pages of module
-- moduleid and saves (saveData): the database table, its key columns (comma-separated; a single key column gets a
-- new id in inserted rows that have none), the columns queried and their order, and the message of a saved row that
-- repeats a unique key ({field} = the row's value of that field). congousysdataset: the system data sets of
-- execSysDataSet, SQL with the request's param1..paramN as #{param1}..#{paramN}: 999981 the input wizards of the
-- business pages (congouwizard), 990001 the chart buttons of a report page (congoureportchart; param1 system,
-- param2 module, param3 use, param4 shop; empty system or shop columns mean any).
-- Page 9903117 shows a description of each language: column congoulanguage.description.
-- ===================================================================================================
ALTER TABLE congoulanguage ADD COLUMN description VARCHAR(100);

DROP TABLE IF EXISTS congoutabledef;
CREATE TABLE congoutabledef (
  keyname       VARCHAR(60)   NOT NULL PRIMARY KEY,
  moduleid      VARCHAR(40)   NOT NULL,
  dbtable       VARCHAR(60)   NOT NULL,
  keycols       VARCHAR(200)  NOT NULL,
  selectcols    VARCHAR(1000) NOT NULL,
  orderby       VARCHAR(200),
  dupmsg        VARCHAR(200)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS congousysdataset;
CREATE TABLE congousysdataset (
  sqlid         VARCHAR(40)   NOT NULL PRIMARY KEY,
  sqlname       VARCHAR(100)  NOT NULL,
  sqltext       VARCHAR(2000) NOT NULL
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS congouwizard;
CREATE TABLE congouwizard (
  wizardid      INT           NOT NULL PRIMARY KEY,
  wizardname    VARCHAR(100)  NOT NULL,
  wizardkeyname VARCHAR(60)   NOT NULL,
  modulelist    VARCHAR(500),
  notmodulelist VARCHAR(500),
  useforall     INT           NOT NULL DEFAULT 0,
  width         INT,
  height        INT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS congoureportchart;
CREATE TABLE congoureportchart (
  moduleid      VARCHAR(40)   NOT NULL,
  usetype       VARCHAR(20)   NOT NULL,
  chartid       VARCHAR(40)   NOT NULL,
  chartname     VARCHAR(100)  NOT NULL,
  systemid      VARCHAR(40),
  shopid        VARCHAR(40),
  sortno        INT           NOT NULL DEFAULT 0,
  PRIMARY KEY (moduleid, usetype, chartid)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO congoutabledef (keyname, moduleid, dbtable, keycols, selectcols, orderby, dupmsg) VALUES
  ('CONGOULANGUAGETYPE', '9903117', 'congoulanguage', 'languageid', 'languageid, languagename, description',
   'sortno, languageid', '语言编号[{languageid}]已存在，不能重复'),
  ('CONGOULANGDICT', '9903118', 'congoulangdict', 'dictid', 'dictid, dictname, moduleid, stringlength',
   'moduleid, dictname', '模块[{moduleid}]已有文本[{dictname}]，不能重复'),
  ('CONGOULANGDICTITEM', '9903119', 'congoulangdictitem', 'languageid, dictid',
   'languageid, dictname, translation, dictid, versionid, moduleid, enable, lastdate', 'languageid, moduleid, dictid',
   '语言[{languageid}]的词条[{dictid}]已有翻译条目，不能重复');

INSERT INTO congousysdataset (sqlid, sqlname, sqltext) VALUES
  ('999981', '录入向导',
   'SELECT wizardid AS WizardID, wizardname AS WizardName, wizardkeyname AS WizardKeyName, modulelist AS ModuleList, notmodulelist AS NotModuleList, useforall AS UseForAll, width AS Width, height AS Height FROM congouwizard ORDER BY wizardid'),
  ('990001', '报表图表',
   'SELECT chartid, chartname FROM congoureportchart WHERE moduleid = #{param2} AND usetype = #{param3} AND (systemid IS NULL OR systemid = #{param1}) AND (shopid IS NULL OR shopid = #{param4}) ORDER BY sortno, chartid');

INSERT INTO congouwizard (wizardid, wizardname, wizardkeyname, modulelist, notmodulelist, useforall, width, height) VALUES
  (1, '常用说明', 'DESCRIPTION', '9903117', NULL, 0, 400, 300);

INSERT INTO congoureportchart (moduleid, usetype, chartid, chartname, systemid, shopid, sortno) VALUES
  ('88020005', 'sheet', 'bar', '条形图', NULL, NULL, 1),
  ('88020005', 'sheet', 'pie', '饼图', NULL, NULL, 2),
  ('88020005', 'sheet', 'line', '折线图', NULL, NULL, 3);

-- Roles, posts and users pages in the browser: a user of 信息部 holding its post P_CLERK, with
-- the password wangwu1, whose password the users page resets to the default one.
-- ===================================================================================================
INSERT INTO useraccount (userid, usercode, username, passwd, deptid, usertypeid, idtypeid, email, status, pwdmodifydate, entid) VALUES
  ('1601', 'wangwu', '王五', MD5('wangwu1'), '2', '1', '1', 'wangwu@localhost', '0', NOW(), '0');
INSERT INTO userpost (seqno, userid, postid, roleid, deptid, sortno, status, entid) VALUES ('1601', '1601', '2', '2', '2', 1, '0', '0');

-- ===================================================================================================
-- Seed rows: the report module 88020005 (URLReportForm) shows the Birt report monthsales of the report
-- server at /BirtReport/run/ (execpara1..3 = report server address, report, report type; on this machine the report
-- server stand-in of stubs/002_congou/webapp, which the portal web app serves). Module 99010299 opens page 99010203
-- as a URL module (/business.html in an iframe tab, MODULESCODE the page), where the input wizards of system data
-- set 999981 are loaded: wizard 2 is the one of 99010203's field mainpagedesc (a field with a wizard takes 60
-- characters more). The module is the third of the scene 个人桌面 (首页组件), granted to the administrator role 1 and
-- post 1 like the others.
-- ===================================================================================================
UPDATE module SET execpara1 = '/BirtReport/run/', execpara2 = 'monthsales', execpara3 = 'Birt' WHERE moduleid = 'M88020005';
INSERT INTO congouwizard (wizardid, wizardname, wizardkeyname, modulelist, notmodulelist, useforall, width, height) VALUES
  (2, '模板描述', 'MAINPAGEDESC', '99010203', NULL, 0, 400, 300);
INSERT INTO module (moduleid, modulecode, modulename, modulescode, modulesname, moduledesc, moduletypeid, execmodule, execpara1, moduleheight, status, entid) VALUES
  ('M99010299', '99010299', '首页模板(网页)', '99010203', '首页模板(网页)', '首页模板(网页)', '1', '/business.html', NULL, 100, '0', '0');
INSERT INTO modulegroupitems (seqno, groupid, moduleid, sortno, entid) VALUES ('I88020101_3', 'G88020101', 'M99010299', 3, '0');
INSERT INTO rolesres (seqno, roleid, rolerestypeid, reskeyword, dataid, status, note, sortno, entid) VALUES
  ('R1M_M99010299', '1', '0', 'MODULE', 'M99010299', '0', NULL, 0, '0');
INSERT INTO postsres (seqno, postid, postrestypeid, reskeyword, dataid, status, note, sortno, entid) VALUES
  ('P1M_M99010299', '1', '0', 'MODULE', 'M99010299', '0', NULL, 0, '0');

-- Portal frame jobs in the browser.
-- * Two URL (iframe) modules on the business host page (EXECMODULE /business.html; MODULESCODE = the page code the
--   iframe's page opens): purchase (采购申请, the module of to-do T1001, processdefkey purchase) and expense (费用报销,
--   to-do T1002), in a scene 单据审批 of the group 系统注册 (990101, which new enterprises do not get), granted to the
--   administrator role 1 and post 1 as the administrator's grants above (MODULE, METHOD, SCENE).
-- * A second post of the administrator (1401 财务部管理岗, role 1; its own grants: only the scene 单据审批) and a
--   second main page of role 1 (MP14 简洁首页, other favourites and plugins).
-- * A user whose password has no change date and expires (u14, password Init#1401): the portal asks it for a new
--   password at login; it is the user of the password dialogs (forced change, change, recovery by mail).
-- * The plugins of MP1 get grid cells (xpoint = row*10+column of the cell, ypoint = rows*10+columns it spans);
--   all of them lay on cell 1-1 before.
-- ===================================================================================================
UPDATE mainpageres SET xpoint = '11', ypoint = '11' WHERE seqno = 'MPR6';
UPDATE mainpageres SET xpoint = '12', ypoint = '13' WHERE seqno = 'MPR7';
UPDATE mainpageres SET xpoint = '21', ypoint = '24' WHERE seqno = 'MPR8';
INSERT INTO module (moduleid, modulecode, modulename, modulescode, modulesname, moduledesc, moduletypeid, execmodule, moduleheight, status, entid) VALUES
  ('M14PURCHASE', 'purchase', '采购申请', '99010304', '采购申请', '采购申请审批（业务页面，机构部门）', '2', '/business.html', 100, '0', '0'),
  ('M14EXPENSE', 'expense', '费用报销', '99010401', '费用报销', '费用报销复核（业务页面，角色配置）', '2', '/business.html', 100, '0', '0');
INSERT INTO modulemethods (methodid, moduleid, methodcode, methodname, methodscode, methodsname, permission, bindright, entid) VALUES
  ('M14PURCHASE_approve', 'M14PURCHASE', 'approve', '审批', 'approve', '审批', '1', 0, '0'),
  ('M14EXPENSE_approve', 'M14EXPENSE', 'approve', '复核', 'approve', '复核', '1', 0, '0');
INSERT INTO modulegroup (groupid, groupcode, groupname, groupscode, groupsname, modulelevelid, parentid, selfcode, spath, treelevel, lastflag, status, sortno, entid) VALUES
  ('G99010103', '99010103', '单据审批', 'BILLAPPR', '单据审批', '3', 'G990101', '990101', '99\\9901\\990101\\99010103', 4, '1', '0', 3, '0');
INSERT INTO modulegroupitems (seqno, groupid, moduleid, sortno, entid) VALUES
  ('I99010103_1', 'G99010103', 'M14PURCHASE', 1, '0'),
  ('I99010103_2', 'G99010103', 'M14EXPENSE', 2, '0');
INSERT INTO rolesres (seqno, roleid, rolerestypeid, reskeyword, dataid, status, note, sortno, entid)
  SELECT CONCAT('R1M_', moduleid), '1', '0', 'MODULE', moduleid, '0', NULL, 0, entid FROM module WHERE moduleid IN ('M14PURCHASE', 'M14EXPENSE');
INSERT INTO rolesres (seqno, roleid, rolerestypeid, reskeyword, dataid, status, note, sortno, entid)
  SELECT CONCAT('R1F_', methodid), '1', '0', 'METHOD', methodid, '0', NULL, 0, entid FROM modulemethods WHERE moduleid IN ('M14PURCHASE', 'M14EXPENSE');
INSERT INTO rolesres (seqno, roleid, rolerestypeid, reskeyword, dataid, status, note, sortno, entid)
  SELECT CONCAT('R1S_', groupid), '1', '0', 'SCENE', groupid, status, note, sortno, entid FROM modulegroup WHERE groupid = 'G99010103';
INSERT INTO posts (postid, postcode, postname, orgid, roleid, deptid, sortno, status, entid) VALUES
  ('1401', 'P_ADMIN_FIN', '财务部管理岗', '1', '1', '3', 1401, '0', '0');
INSERT INTO postsres (seqno, postid, postrestypeid, reskeyword, dataid, status, note, sortno, entid)
  SELECT CONCAT('P', p.postid, SUBSTRING(r.seqno, 3)), p.postid, '0', r.reskeyword, r.dataid, r.status, r.note, r.sortno, r.entid
    FROM rolesres r JOIN posts p ON p.postid IN ('1', '1401')
   WHERE r.roleid = '1' AND (r.dataid IN ('M14PURCHASE', 'M14EXPENSE', 'G99010103') OR r.dataid LIKE 'M14%\_approve');
INSERT INTO useraccount (userid, usercode, username, passwd, deptid, usertypeid, idtypeid, email, status, pwdexpdays, pwdmodifydate, entid) VALUES
  ('1401', 'u14', '密码测试员', MD5('Init#1401'), '3', '1', '1', 'u14@localhost', '0', 90, NULL, '0');
INSERT INTO userpost (seqno, userid, postid, roleid, deptid, sortno, status, entid) VALUES
  ('1401', '1', '1401', '1', '3', 2, '0', '0'),
  ('1402', '1401', '1401', '1', '3', 1, '0', '0');
INSERT INTO mainpage (mainpageid, mainpagecode, mainpagename, mainpagescode, mainpagesname, mainpagedesc, mainpagegroupid, entid) VALUES
  ('MP14', 'MP02', '系统管理员简洁首页', 'ADMIN2', '简洁首页', '只有个人中心和常用功能的首页', '1', '0');
INSERT INTO mainpageres (seqno, mainpageid, reskeyword, dataid, sortno, xpoint, ypoint, entid) VALUES
  ('MPR14_1', 'MP14', 'ROLE', '1', 2, NULL, NULL, '0'),
  ('MPR14_2', 'MP14', 'FAVORITE', 'M99010304', 1, NULL, NULL, '0'),
  ('MPR14_3', 'MP14', 'FAVORITE', 'M99010402', 2, NULL, NULL, '0'),
  ('MPR14_4', 'MP14', 'PLUGIN', 'M88020003', 1, '11', '12', '0'),
  ('MPR14_5', 'MP14', 'PLUGIN', 'M88020004', 2, '13', '12', '0');

-- ===================================================================================================
-- A second user for the module authorisation pages (99010501/2/3): clerk / clerk with post 2 (P_CLERK, role
-- 2 CLERK, 信息部); neither the role nor the post holds any module until a page grants one.
-- ===================================================================================================
INSERT INTO useraccount (userid, usercode, username, passwd, deptid, usertypeid, idtypeid, email, status, pwdmodifydate, entid) VALUES
  ('1701', 'clerk', '业务员', MD5('clerk'), '2', '1', '1', 'clerk@localhost', '0', NOW(), '0');
INSERT INTO userpost (seqno, userid, postid, roleid, deptid, sortno, status, entid) VALUES ('1701', '1701', '2', '2', '2', 1, '0', '0');
