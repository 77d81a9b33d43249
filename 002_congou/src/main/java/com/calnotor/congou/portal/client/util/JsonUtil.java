/*
 * Converts between JSON text parsed with GWT's strict JSONParser and plain Java maps and lists, in
 * both directions. Text is first wrapped in JSONWrapper, then walked key by key. The recursive
 * jsonObjectToHashMap does most of the work for the parsing methods. In the other direction,
 * hashMapToJsonObject and the List helpers call each other to rebuild nested JSONObject and
 * JSONArray trees. clientDataJsonToHashMap flattens a response with a "dataset" section into one
 * List of row maps per table.
 */
package com.calnotor.congou.portal.client.util;

import com.calnotor.congou.util.client.StringUtil;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONNumber;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtil {

	public static void main(String[] args) throws Exception{
		String json = "[{'child':[{'child':[{'child':[],'groupcode':'990105','treelevel':'3','groupname':'运行监控','parentid':'9901'},{'child':[{'groupcode':'99010405','treelevel':'4','groupname':'本人岗位授权','parentid':'990104'},{'groupcode':'99010404','treelevel':'4','groupname':'角色门户定义','parentid':'990104'},{'groupcode':'99010403','treelevel':'4','groupname':'用户定义','parentid':'990104'},{'groupcode':'99010402','treelevel':'4','groupname':'岗位定义','parentid':'990104'},{'groupcode':'99010401','treelevel':'4','groupname':'角色定义','parentid':'990104'}],'groupcode':'990104','treelevel':'3','groupname':'用户管理','parentid':'9901'},{'child':[{'groupcode':'99010304','treelevel':'4','groupname':'机构部门定义','parentid':'990103'},{'groupcode':'99010303','treelevel':'4','groupname':'部门模板定义','parentid':'990103'},{'groupcode':'99010302','treelevel':'4','groupname':'机构关系定义','parentid':'990103'},{'groupcode':'99010301','treelevel':'4','groupname':'企业机构定义','parentid':'990103'}],'groupcode':'990103','treelevel':'3','groupname':'企业机构','parentid':'9901'},{'child':[{'groupcode':'99010202','treelevel':'4','groupname':'企业应用节点','parentid':'990102'},{'groupcode':'99010201','treelevel':'4','groupname':'企业模块授权','parentid':'990102'}],'groupcode':'990102','treelevel':'3','groupname':'企业配置','parentid':'9901'},{'child':[{'groupcode':'99010103','treelevel':'4','groupname':'企业注册','parentid':'990101'},{'groupcode':'99010102','treelevel':'4','groupname':'频道场景定义','parentid':'990101'},{'groupcode':'99010101','treelevel':'4','groupname':'模块功能注册','parentid':'990101'}],'groupcode':'990101','treelevel':'3','groupname':'系统管理','parentid':'9901'}],'groupcode':'9901','treelevel':'2','groupname':'控制台','parentid':'99'}],'groupcode':'99','treelevel':'1','groupname':'SYS','parentid':'0'}]";
		
		
		// Single quotes are swapped for double quotes first, because parseStrict accepts only
		// standard double-quoted JSON. Each nested "child" array then comes back as a List of maps
		// built by the recursive conversion.
		List lst = JsonUtil.jsonToListMap(json.replaceAll("'", "\""));
		System.out.println("lst="+lst);
	}
	
	/**
	 *   输入json多笔数据   存入hashMap 
	 *   [返回json串]detail节点，多笔数据list
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> jsonMultiToHashMap(String json) {
		// An empty or null input returns an empty map without parsing.
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(StringUtil.isEmpty(json))return map;
		
		JSONValue jsonValue = JSONParser.parseStrict(json);
		JSONWrapper jsonWrapper = new JSONWrapper(jsonValue);
    	
		// The "detail" node is treated as an array, and every element's keys are merged into this
		// one map. When two elements share a key, the later element's value overwrites the earlier
		// one.
		JSONWrapper jsonArray = jsonWrapper.get("detail");
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONWrapper jsonWrapperDetail = jsonArray.get(i);
			jsonObjectPutHashMap(jsonWrapperDetail,map);
		}
		return map;
	}
	
	
	/**
	 *   [返回json串]  提取detail节点
	 * @param json
	 * @return
	 */
	public static String jsonDetailToString(String json,String... inKeyName) {
		if(StringUtil.isEmpty(json))return "";
		//默认参数
		String keyName = "detail";
		// Only the first optional argument is used. With none, the "detail" node is read.
		if (inKeyName.length > 0) {
			keyName = inKeyName[0];
		}
		JSONValue jsonValue = JSONParser.parseStrict(json);
		JSONWrapper jsonWrapper = new JSONWrapper(jsonValue);
		
		return jsonWrapper.get(keyName).stringValue();
	}
	
	public static HashMap<String, Object> jsonDetailToHashMap(String json) {
		if(StringUtil.isEmpty(json))return new HashMap<String, Object>();
		
		JSONValue jsonValue = JSONParser.parseStrict(json);
		JSONWrapper jsonWrapper = new JSONWrapper(jsonValue);
		
		// The detail object is converted without a key name, so its map gets no "__id" entry.
		jsonWrapper = jsonWrapper.get("detail");
		return jsonObjectToHashMap(jsonWrapper);
	}
	
	/**
	 *   [返回json串]detail节点，多笔数据list
	 * @param json
	 * @return
	 */
	public static List<HashMap<String, Object>> jsonDetailToListMap(String json,String... inKeyName) {
		//默认参数
		String keyName = "";
		// An empty key name, the default, means no "__id" is added to the row maps.
		if (inKeyName.length > 0) {
			keyName = inKeyName[0];
		}
		List<HashMap<String, Object>> lst = new ArrayList<HashMap<String, Object>>();
		if(StringUtil.isEmpty(json))return lst;
		
		JSONValue jsonValue = JSONParser.parseStrict(json);
		JSONWrapper jsonWrapper = new JSONWrapper(jsonValue);
    	
		JSONWrapper jsonArray = jsonWrapper.get("detail");
		
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONWrapper jsonWrapperDetail = jsonArray.get(i);
			// Each element of the "detail" array becomes its own map. When keyName is given, each
			// map also gets an "__id" entry.
			HashMap<String, Object> map = jsonObjectToHashMap(jsonWrapperDetail,keyName);
			lst.add(map);
		}
		return lst;
	}
	
	/**
	 * 将json格式的字符串转换成Map列表的List
	 * 
	 * @param json
	 * @return
	 */
	public static List<Map<String, Object>> jsonToListMap(String json) {
		List<Map<String, Object>> lst = new ArrayList<Map<String, Object>>();
		if(StringUtil.isEmpty(json))return lst;
		
		JSONValue jsonValue = JSONParser.parseStrict(json);
		// The parsed root itself is iterated as an array, so the input must be a top-level JSON
		// array.
		JSONWrapper jsonArray = new JSONWrapper(jsonValue);
		
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONWrapper jsonWrapperDetail = jsonArray.get(i);
			HashMap<String, Object> map = jsonObjectToHashMap(jsonWrapperDetail,"");
			lst.add(map);
		}
		return lst;
	}
	
	private static void jsonObjectPutHashMap(JSONWrapper jsonWrapper,HashMap<String, Object> map) {
		// Strings and numbers keep their type. Every other value, including objects and arrays, is
		// stored as its stringValue.
		for(String oKey:jsonWrapper.keySet()){
        	if (jsonWrapper.get(oKey).isString()){
        		map.put(oKey, jsonWrapper.get(oKey).stringValue());
        	} else if (jsonWrapper.get(oKey).isNumber()){
        		map.put(oKey, jsonWrapper.get(oKey).numberValue());
        	} else {
        		map.put(oKey, jsonWrapper.get(oKey).stringValue());
        	}
        }
	}
	//keyName 用于存放数据表主键(__id)，可为"字段1,字段2"形式
	private static HashMap<String, Object> jsonObjectToHashMap(JSONWrapper jsonWrapper, String... inKeyName) {
		// keyName names the field whose value is copied to "__id". For a comma form such as "a,b",
		// StringUtil.getSubStringByIndex supplies keyName1 and keyName2. A single name is used for
		// both.
		String keyName = "";
		if (inKeyName.length > 0) {
			keyName = inKeyName[0];
		}
		String keyName1 = "";
		String keyName2 = "";
		if (keyName.contains(",")) {
			keyName1 = StringUtil.getSubStringByIndex(keyName, 1);
			keyName2 = StringUtil.getSubStringByIndex(keyName, 2);
		} else {
			keyName1 = keyName;
			keyName2 = keyName;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (StringUtil.isEmpty(jsonWrapper))
			return map;
		for (String oKey : jsonWrapper.keySet()) {
			// The order of the tests matters. Nested objects are stored as their JSON text rather
			// than converted, while arrays further down are converted recursively.
			if (jsonWrapper.get(oKey).isObject()) {
				map.put(oKey, jsonWrapper.get(oKey).getValue().toString());
			} else if (jsonWrapper.get(oKey).isString()) {
				map.put(oKey, jsonWrapper.get(oKey).stringValue());
				if (!StringUtil.isEmpty(keyName1)) {
					if (oKey.equals(keyName1)) {
						// When the current key is keyName1, "__id" takes keyName2's value, or
						// keyName1's value if that is empty. Example: keyName "code,no" with
						// {"code":"A","no":""} gives __id "A". With {"code":"A","no":"7"}, it
						// gives "7".
						String keyValue = jsonWrapper.get(keyName2).stringValue();
						if (StringUtil.isEmpty(keyValue)) {
							map.put("__id", jsonWrapper.get(keyName1).stringValue());
						} else {
							map.put("__id", keyValue);
						}
					}
				}	
			} else if (jsonWrapper.get(oKey).isNumber()) {
				map.put(oKey, jsonWrapper.get(oKey).numberValue());
			} else if (oKey.equals("_id")) {// 跳过_id
				continue;
			} else if (!oKey.equals("detail") && jsonWrapper.get(oKey).isArray()) {
				JSONWrapper jsonLstDetail = jsonWrapper.get(oKey);
				List<Object> lstDetail = new ArrayList<Object>();
				for (int i = 0; i < jsonLstDetail.size(); i++) {
					JSONWrapper jsonMapDetail = jsonLstDetail.get(i);
					// Plain strings and numbers are kept as values; other elements are treated as objects.
					if (jsonMapDetail.isString()) {
						lstDetail.add(jsonMapDetail.stringValue());
					} else if (jsonMapDetail.isNumber()) {
						lstDetail.add(jsonMapDetail.numberValue());
					} else {
						HashMap<String, Object> mapDetail = jsonObjectToHashMap(jsonMapDetail);
						lstDetail.add(mapDetail);
					}
				}
				map.put(oKey, lstDetail);
			} else if (oKey.equals("detail") && !jsonWrapper.get(oKey).isString()) {
				// 跳过非字符串的detail
				continue;
			} else {
				// Any remaining value, such as a boolean or null, is stored as its stringValue.
				map.put(oKey, jsonWrapper.get(oKey).stringValue());
			}
		}
		return map;
	}
	
	/**
	 * 将HashMap转换成json字符串:适合多层嵌套的Map
	 * 
	 * @param map
	 * @return
	 */
	public static String hashMapToJson(Map map) {
		// Delegates to hashMapToJsonObject and serialises the resulting object.
		JSONObject jsMap = hashMapToJsonObject(map);
		return jsMap.toString();
	}
	
	
	/**
	 * 将HashMap转换成JSONObject:适合多层嵌套的Map
	 * 
	 * @param map
	 * @return
	 */
	@SuppressWarnings( { "unchecked", "rawtypes" })
	public static JSONObject hashMapToJsonObject(Map map) {
		JSONObject jsMap = new JSONObject();
		if (StringUtil.isEmpty(map))
			return jsMap;
		// Values are fetched again by the key's string form, sKey.
		for (Object oKey : map.keySet()) {
			String sKey = oKey.toString();
			// Long, Integer and Double values become JSONNumber. Only HashMap values recurse, so
			// other Map types fall through to the string branch.
			if (map.get(sKey) instanceof Long) {
				jsMap.put(sKey, new JSONNumber(StringUtil.objectToLong(map.get(sKey))));
			} else if (map.get(sKey) instanceof Integer) {
				jsMap.put(sKey, new JSONNumber(StringUtil.objectToInteger(map.get(sKey))));
			} else if (map.get(sKey) instanceof Double) {
				jsMap.put(sKey, new JSONNumber(StringUtil.objectTodouble(map.get(sKey))));
			} else if (map.get(sKey) instanceof HashMap) {
				jsMap.put(sKey, JsonUtil.hashMapToJsonObject((HashMap) map.get(sKey)));
			} else if (map.get(sKey) instanceof List) {
				// The element type is judged from the first element only. An empty List, or one
				// whose first element is neither a HashMap nor a String, adds nothing for this
				// key.
				List lst = (List) map.get(sKey);
				if (lst != null && lst.size() > 0 && lst.get(0) instanceof HashMap) {
					jsMap.put(sKey, JsonUtil.ListHashMapToJsonObject((List<Map>) map.get(sKey)));
				} else if (lst != null && lst.size() > 0 && lst.get(0) instanceof String ) {
					jsMap.put(sKey, JsonUtil.ListStringToJsonObject((List<String>) map.get(sKey)));
				}
			} else {
				// Any other value is written through StringUtil.objectToString as a JSONString.
				jsMap.put(sKey, new JSONString(StringUtil.objectToString(map.get(sKey))));
			}
		}
		return jsMap;
	}
	
	
	/**
	 * 将ListString转换成JSONArray:适合多层嵌套的List
	 * 
	 * @param List<String>
	 * @return
	 */
	public static JSONArray ListStringToJsonObject(List<String> lst) {
		JSONArray jsList = new JSONArray();
		if(StringUtil.isEmpty(lst))return jsList;
		
		for (int i = 0; i < lst.size(); i++) {
			// Indexes match the input list, so order is preserved.
			jsList.set(i, new JSONString(lst.get(i)));
		} 
		return jsList;
	}
	
	/**
	 * 将ListHashMap转换成JSONArray:适合多层嵌套的List
	 * 
	 * @param List<Map>
	 * @return
	 */
	public static JSONArray ListHashMapToJsonObject(List<Map> lst) {
		JSONArray jsList = new JSONArray();
		if(StringUtil.isEmpty(lst))return jsList;
		
		for (int i = 0; i < lst.size(); i++) {
			// Each element goes through hashMapToJsonObject, so nesting is handled at any depth.
			jsList.set(i, JsonUtil.hashMapToJsonObject(lst.get(i)));
		}
		return jsList;
	}
	
	/**
	 * 将ListHashMap转换成Json:适合多层嵌套的List
	 * 
	 * @param List<Map>
	 * @return
	 */
	public static String ListHashMapToJson(List<Map> lst) {
		JSONArray jsList = JsonUtil.ListHashMapToJsonObject(lst);
		return jsList.toString();
	}
	
	/**
	 * 将ListString转换成Json:适合多层嵌套的List
	 * 
	 * @param List<String>
	 * @return
	 */
	public static String ListStringToJson(List<String> lst) {
		JSONArray jsList = JsonUtil.ListStringToJsonObject(lst);
		return jsList.toString();
	}
	
	/**
	 * 将json格式的字符串转换到HashMap:适合多层嵌套的json,返回数据保持原结构
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> jsonToHashMap(String json) {
		if(StringUtil.isEmpty(json))return new HashMap<String, Object>();
		
		JSONValue jsonValue = JSONParser.parseStrict(json);
		JSONWrapper jsonWrapper = new JSONWrapper(jsonValue);
		// The root is converted without a key name, so no "__id" is added.
		return jsonObjectToHashMap(jsonWrapper);
	}
	
	/**
	 * 将客户端返回的json数据转换到HashMap:
	 * 根节点的字符串、数字及bpmoutdata对象直接存入，
	 * dataset中每个表按表名存为行数据的List
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> clientDataJsonToHashMap(String json) {
		// Unlike the other parsing methods, this one has no empty-input check before parseStrict.
		HashMap<String, Object> map = new HashMap<String, Object>();
		JSONValue jsonValue = JSONParser.parseStrict(json);
		JSONWrapper jsonRoot = new JSONWrapper(jsonValue);

		// Only root strings, numbers and an object named "bpmoutdata" are copied here. Root
		// arrays, including "dataset", are handled after this loop.
		for (String oKey : jsonRoot.keySet()) {
			if (jsonRoot.get(oKey).isString()) {
				map.put(oKey, jsonRoot.get(oKey).stringValue());
			} else if (jsonRoot.get(oKey).isNumber()) {
				// "returncode" is compared ignoring case and stored as an int. Other numbers keep
				// numberValue.
				if(oKey.equalsIgnoreCase("returncode") ){
					map.put(oKey, jsonRoot.get(oKey).intValue());
				}else{
					map.put(oKey, jsonRoot.get(oKey).numberValue());
				}
			} else if(jsonRoot.get(oKey).isObject()&&oKey.equalsIgnoreCase("bpmoutdata")) {	
				JSONWrapper bpmoutdata = jsonRoot.get(oKey);
				if(bpmoutdata == null) continue;			
				Map<String,Object> bpmMap = new HashMap<String,Object>();
				for (String bpmKey:bpmoutdata.keySet()){
					if (bpmoutdata.get(bpmKey).isString()) {
						bpmMap.put(bpmKey, bpmoutdata.get(bpmKey).stringValue());
					}  else if (bpmoutdata.get(bpmKey).isNumber()) {
						// Inside bpmoutdata, numbers are stored as ints, and arrays become Lists
						// of the elements' stringValue.
						bpmMap.put(bpmKey, bpmoutdata.get(bpmKey).intValue());
					}  else if (bpmoutdata.get(bpmKey).isArray()) {
						List<String> l =  new ArrayList<String>();
						JSONArray arr = bpmoutdata.get(bpmKey).getValue().isArray();
						for(int k=0;k<arr.size();k++){
							l.add((new JSONWrapper(arr.get(k))).stringValue());
						}
						bpmMap.put(bpmKey,l);
					} else {
						// Any other entry is read as a task node with "position", "taskcount" and
						// "desc", stored as strings. An entry is skipped when it or its "position"
						// is null.
						if(bpmoutdata.get(bpmKey).isNull() || bpmoutdata.get(bpmKey).get("position").isNull()){ continue;}
						Map<String,String> taskNode = new HashMap<String,String>();
						taskNode.put("position",bpmoutdata.get(bpmKey).get("position").stringValue());
						taskNode.put("taskcount",bpmoutdata.get(bpmKey).get("taskcount").stringValue());
						taskNode.put("desc",bpmoutdata.get(bpmKey).get("desc").stringValue());
						bpmMap.put(bpmKey,taskNode);
					}
				}
				map.put(oKey, bpmMap);
			}
		}
		JSONWrapper jsonDataset = jsonRoot.get("dataset");

		// With no "dataset" node, or an empty one, the root values alone are returned.
		if (jsonDataset == null || jsonDataset.size() == 0)
			return map;

		for (int i = 0; i < jsonDataset.size(); i++) {

			JSONWrapper jsonDataTable = jsonDataset.get(i);
			
			// 优先取tablename，为空时取datatable
			String tableName = jsonDataTable.get("tablename").stringValue();
			// "tablename" is used when it is non-empty, otherwise "datatable".
			if (StringUtil.isEmpty(tableName)) {
				tableName = jsonDataTable.get("datatable").stringValue();
			}

			JSONWrapper jsonFields = jsonDataTable.get("fields");
			JSONWrapper jsonRowsArray = jsonDataTable.get("rows");

			List<HashMap<String, String>> lstData = new ArrayList<HashMap<String, String>>();

			for (int k = 0; k < jsonRowsArray.size(); k++) {

				HashMap<String, String> mapDataTable = new HashMap<String, String>();

				JSONWrapper jsonRow = jsonRowsArray.get(k);

				JSONWrapper jsonData = jsonRow.get("data");

				// Field names and row data are paired by index. For example, fields ["id","name"]
				// with data ["1","x"] give {id=1, name=x}.
				for (int j = 0; j < jsonFields.size(); j++) {
					String fieldName = jsonFields.get(j).stringValue();
					String fieldValue = jsonData.get(j).stringValue();
					mapDataTable.put(fieldName, fieldValue);
				}
				lstData.add(mapDataTable);

			}

			// The table's row list is stored under its name. Because this runs after the root
			// loop, it replaces any root value with the same key.
			map.put(tableName, lstData);

		}

		return map;
	}

}
