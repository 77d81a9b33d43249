package mdm.dict;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.portal.esb.component.BasicComponent;

import java.util.Map;

/**
 * Stand-in for the master-data dictionary (an outside product), bean "mdm.dict.basic": dictionary
 * entries by type, kept in table mdmdict (statement "mdm.select_DictList").
 */
public class Basic extends BasicComponent {

	/**
	 * For each requested table, the entries of the type named by its condition dicttype, else by its
	 * name; a request that names no type gets every entry (table DICTLIST).
	 */
	public ClientData getDictList(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			uidata.setBaseOper(this);
			db = getDbOperByClientData(uidata);
			if (uidata.getClientMsg().getDataset().isEmpty()) {
				uidata.getRtnClass().addDataTable("DICTLIST", db.select("mdm", "select_DictList", new NewHashMap<String, Object>()));
			}
			for (StructDataSet ds : uidata.getClientMsg().getDataset()) {
				Map<String, Object> map = new NewHashMap<String, Object>();
				getQuery().setQueryMap(ds, map);
				if (map.get("dicttype") == null) {
					map.put("dicttype", ds.getDatatable());
				}
				uidata.getRtnClass().addDataTable(ds.getDatatable(), db.select("mdm", "select_DictList", map));
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}
}
