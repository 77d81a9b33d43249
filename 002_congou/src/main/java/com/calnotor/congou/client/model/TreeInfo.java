package com.calnotor.congou.client.model;

import com.extjs.gxt.ui.client.data.BaseTreeModel;

/**
 * Node of a tree view: id, caption, parent id, level name (node type or code, e.g. "DEPT"), item
 * code and level (depth). The root node's id is "0".
 */
public class TreeInfo extends BaseTreeModel {
	public TreeInfo() {
	}

	public String getItemID() {
		// The properties are kept under these lower-case names, and a node filled elsewhere must
		// use the same names.
		return get("itemid");
	}

	public void setItemID(String itemID) {
		set("itemid", itemID);
	}

	public String getCaption() {
		return get("caption");
	}

	public void setCaption(String caption) {
		set("caption", caption);
	}

	public String getParentID() {
		return get("parentid");
	}

	public void setParentID(String parentID) {
		set("parentid", parentID);
	}

	public String getLevelName() {
		return get("levelname");
	}

	public void setLevelName(String levelName) {
		set("levelname", levelName);
	}

	public String getItemCode() {
		return get("itemcode");
	}

	public int getLevelID() {
		Object level = get("levelid");
		// Only an Integer is read. A level stored as any other type, such as a Long or a String,
		// or one not stored at all, gives 0.
		return level instanceof Integer ? ((Integer) level).intValue() : 0;
	}
}
