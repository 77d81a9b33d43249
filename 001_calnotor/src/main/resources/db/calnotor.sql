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
