/*
 * Reads table-shaped maps, as built by JsonUtil.clientDataJsonToHashMap, where each table name
 * maps to a List of row HashMaps from field name to value. It also expands a UxTreeView to a given
 * depth and sets a DataRowClient's status-flag column to a one-letter code.
 */
package com.calnotor.congou.portal.client.util;

import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.data.ModelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class Utils {

	/*
	 * 取得某一表的记录条数
	 */
	public static Integer getRowCountByTable(HashMap<String, Object> map,
			String tabName) {
		// The value under tabName is cast to a List of row maps without checking. Any other value
		// type fails the cast.
		List<HashMap<String, String>> lstTable = (List<HashMap<String, String>>) map
				.get(tabName);

		if (StringUtil.isEmpty(lstTable))
			return 0;

		return lstTable.size();
	}

	/*
	 * 取得某一表的某一字段的值，返回LIST
	 */
	public static List<String> getListByTableAndField(
			HashMap<String, Object> map, String tabName, String fieldName) {
		List<String> returnValues = new ArrayList<String>();

		// Each row is read through the single-value lookup, so a row missing the field adds null
		// to the result.
		int rowCount = getRowCountByTable(map, tabName);
		if (rowCount > 0) {
			for (int i = 0; i < rowCount; i++) {
				returnValues.add(getValueByTableAndField(map, tabName,
						fieldName, i));
			}
		}
		return returnValues;
	}

	/*
	 * 取得某一表的某一字段的值
	 */
	public static String getValueByTableAndField(HashMap<String, Object> map,
			String tabName, String fieldName) {
		return getValueByTableAndField(map, tabName, fieldName, 0);
	}

	public static String getValueByTableAndField(HashMap<String, Object> map,
			String tabName, String fieldName, Integer rowIndex) {
		String value = "";
		List<HashMap<String, String>> lstTable = (List<HashMap<String, String>>) map
				.get(tabName);

		if (StringUtil.isEmpty(lstTable))
			return value;

        // An index past the last row gives "", while a row without the field gives null.
        if (lstTable.size() > 0 && rowIndex < lstTable.size()){
			HashMap<String, String> mapRow = lstTable.get(rowIndex);
			return mapRow.get(fieldName);
		}

		return "";
	}

	public static String getMultiValueByTableAndField(
			HashMap<String, Object> map, String tabName, String fieldName) {
		String value = "";
		List<HashMap<String, String>> lstTable = (List<HashMap<String, String>>) map
				.get(tabName);

		if (StringUtil.isEmpty(lstTable))
			return value;

		for (int i = 0; i < lstTable.size(); i++) {
			HashMap<String, String> mapRow = lstTable.get(i);
			// Each value is followed by a comma, and the final comma is cut off. Rows with values
			// a and b give "a,b". A missing field adds the text "null".
			value += mapRow.get(fieldName) + ",";
		}
		return value.substring(0, value.length() - 1);
	}

	/*
	 * 展开树到某层
	 */
	public static void expandTreeToLevel(UxTreeView tree, int level) {
		// Expansion starts from the node whose id is "0".
		TreeInfo rootNode = (TreeInfo) tree.getNode("0");
		expandChildNode(tree, rootNode, level);
	}

	private static void expandChildNode(UxTreeView tree, TreeInfo node,
			int level) {
		tree.setExpanded(node, true);
		// Level 1 expands only the given node, and level 2 expands it plus its direct children. A
		// level of 0 or less never reaches 1, so expansion continues down to the leaves.
		if (level == 1 || node.isLeaf())
			return;
		for (ModelData childNode : node.getChildren()) {
			expandChildNode(tree, (TreeInfo) childNode, level - 1);
		}
	}

	public static void setDataRowClientModify(DataRowClient drc) {
		// Writes "m" into the DataTableClient.StatusFlag column. The two methods below write "d"
		// and "i" the same way.
		drc.setValue(DataTableClient.StatusFlag, "m");
	}

	public static void setDataRowClientDelete(DataRowClient drc) {
		drc.setValue(DataTableClient.StatusFlag, "d");
	}

	public static void setDataRowClientInsert(DataRowClient drc) {
		drc.setValue(DataTableClient.StatusFlag, "i");
	}
	
}
