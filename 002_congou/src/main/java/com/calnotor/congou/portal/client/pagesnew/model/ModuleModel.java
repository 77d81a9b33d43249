/*
 * Client-side entity for a module record. It holds one field per module attribute and, in its
 * constructor, registers the columns that forms and grids display, each with a Chinese caption. Of
 * the 25 fields, 19 get a column; hint, sortno, entid, langtype, createtime and modifytime get
 * none. The column names match the field names.
 */
package com.calnotor.congou.portal.client.pagesnew.model;

import com.calnotor.congou.gwt.client.model.DataColumn;
import com.calnotor.congou.gwt.client.model.EntityModel;

import java.util.Date;

public class ModuleModel extends EntityModel {

	String moduleid;
	String modulecode;
	String modulename;
	String modulescode;
	String modulesname;
	String moduledesc;
	String moduletypeid;
	String moduleorglevelid;
	String icon;
	String helpcode;
	String hint;
	String execmodule;
	String version;
	String execpara1;
	String execpara2;
	String execpara3;
	char status;
	String note;
	int sortno;
	String entid;
	String langtype;
	Date createtime;
	Date modifytime;
	String tips;
	int moduleheight;

	/**
	 * Columns are registered in this order; version is added before execmodule, the reverse of the
	 * field order.
	 */
	public ModuleModel() {
		colDef.add(new DataColumn("模块ID","moduleid",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块编号","modulecode",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块名称","modulename",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块简码","modulescode",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块简称","modulesname",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块描述","moduledesc",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块类型","moduletypeid",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块级别","moduleorglevelid",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("图标文件","icon",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("帮助编码","helpcode",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块版本","version",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("执行模块","execmodule",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("执行参数一","execpara1",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("执行参数二","execpara2",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("执行参数三","execpara3",DataColumn.ColumnType.STRING));
		// status is a char field but is registered as a STRING column.
		colDef.add(new DataColumn("模块状态","status",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块备注","note",DataColumn.ColumnType.STRING));
		colDef.add(new DataColumn("模块提醒","tips",DataColumn.ColumnType.STRING));
		// moduleheight is the only column registered as INTEGER.
		colDef.add(new DataColumn("模块高度","moduleheight",DataColumn.ColumnType.INTEGER));
		// moduleid and helpcode are still registered as columns, but they are marked hidden.
		setHideColumns("moduleid","helpcode");
		
	}

	
}
