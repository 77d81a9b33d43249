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

-- reskeyword: ROLEMUTEX/MUTEX (dataid = role), MODULE, METHOD, SCENE (dataid = module, method, scene)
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

-- ---- Issue 5 (departments, roles, posts): a third department level, more roles and posts (ids 5x) --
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
