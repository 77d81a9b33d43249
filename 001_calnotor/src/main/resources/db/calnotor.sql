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
