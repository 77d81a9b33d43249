package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.model.TreeInfo;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.event.EventType;
import com.extjs.gxt.ui.client.store.TreeStore;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.treepanel.TreePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree of TreeInfo nodes (API; behaviour follows).
 */
public class UxTreeView extends LayoutContainer {
	public static final EventType ClickNode = new EventType();
	public static final EventType DoubleClickNode = new EventType();
	public static final EventType AfterNodeChecked = new EventType();
	public static final EventType AfterNodeUnChecked = new EventType();
	public static final EventType AfterLoadTree = new EventType();

	public TreePanel<ModelData> tree;

	public UxTreeView(boolean async) {
		tree = new TreePanel<ModelData>(new TreeStore<ModelData>());
	}

	public TreeInfo AddNode(String parentID, String itemID, String caption, boolean leaf) {
		return null;
	}

	public void UpNode(TreeInfo node) {
	}

	public void DownNode(TreeInfo node) {
	}

	public void deleteNode(String itemID) {
	}

	public ArrayList<TreeInfo> getAllCheckedEndNode() {
		return new ArrayList<TreeInfo>();
	}

	public ArrayList<String> getAllCheckedEndNodeID() {
		return new ArrayList<String>();
	}

	public List<TreeInfo> getAllCheckedNode() {
		return new ArrayList<TreeInfo>();
	}

	public TreeInfo getCurrentNode() {
		return null;
	}

	public TreeInfo getNode(String itemID) {
		return null;
	}

	public boolean getNodeChecked(String itemID) {
		return false;
	}

	public void refreshNode(TreeInfo node) {
	}

	public void setCurrentNode(TreeInfo node, boolean select) {
	}

	public void setExpanded(TreeInfo node, boolean expand) {
	}

	public void setNodeChecked(String itemID, boolean checked) {
	}

	public void setLookup(DataTableClient table) {
	}

	@Override
	public boolean removeAll() {
		return true;
	}

	public void setDblClkExpand(boolean dblClkExpand) {
	}

	public void setFullExpand(boolean fullExpand) {
	}

	public void setInitPostData(String postData) {
	}

	public void setInitRest(boolean initRest) {
	}

	public void setInitValueUrl(String url) {
	}

	public void setKeyName(String keyName) {
	}

	public void setOnlyLeafShowCheckBox(boolean onlyLeaf) {
	}

	public void setRootName(String rootName) {
	}

	public void setShowCheckBox(boolean showCheckBox) {
	}
}
