package com.calnotor.congou.component.language;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;
import com.calnotor.congou.portal.esb.component.BasicComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

/**
 * The translation entries of page 9903119 (service com.calnotor.congou.component.language.MultiLanguageComponent.*):
 * one entry (table congoulangdictitem) per language and dictionary text (congoulangdict), statements runtime.language.
 */
public class MultiLanguageComponent extends BasicComponent {

	/**
	 * The namespace of the translation statements. MultiLanguage uses it too.
	 */
	static final String NAMESPACE = "runtime.language";
	static final String LANGDICTITEM = "CONGOULANGDICTITEM";
	static final String DICTNAMEEQUAL = "CONGOUDICTNAMEEQUAL";

	/**
	 * CONGOULANGDICTITEM: the entries of {Q} CONGOULANGDICTITEM (LANGUAGEID, MODULEID prefix, TRANSLATION part of
	 * the translation or original, ENABLE; empty values match all). The dictionary texts of that language and module
	 * that have no entry yet get one first, so a text added on page 9903118 shows up here untranslated.
	 */
	@SuppressWarnings("unchecked")
	public ClientData selectLangDictItem(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			Map<String, Object> map = getQuery().getQueryMap(uidata.getDataTableData(LANGDICTITEM));
			db = getDbOperByClientData(uidata);
			// Uses the same condition map as the select, so entries are created only for the
			// language and module being queried, and before the select so they appear in its
			// result.
			db.insert(NAMESPACE, "insert_LangDictItemMissing", map, false);
			uidata.getRtnClass().addDataTable(LANGDICTITEM, db.selectCachedRowSet(NAMESPACE, "select_LangDictItem", map), "");
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}

	/** CONGOUDICTNAMEEQUAL.equalcount: the entries of {Q} CONGOUDICTNAMEEQUAL (LANGUAGEID, DICTNAME) with that original text. */
	@SuppressWarnings("unchecked")
	public ClientData selectLangDictItemEqualCount(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			Map<String, Object> map = getQuery().getQueryMap(uidata.getDataTableData(DICTNAMEEQUAL));
			db = getDbOperByClientData(uidata);
			uidata.getRtnClass().addDataTable(DICTNAMEEQUAL, db.selectCachedRowSet(NAMESPACE, "select_DictNameEqualCount", map), "");
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}

	/**
	 * Translate identical entries: the translation of each edited row of CONGOULANGDICTITEM (STATUSFLAG i or m) goes
	 * to every entry of its language with the same original text (DICTNAME), the row's own entry included. Unchanged
	 * rows are not copied: they would overwrite deliberately different translations of the same text. Replies
	 * CONGOULANGDICTITEM = the entries of all sent rows (LANGUAGEID, DICTID) as the database now holds them.
	 */
	@SuppressWarnings("unchecked")
	public ClientData updateCongouDictItem(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			Map<String, Object> tableMap = (Map<String, Object>) getSave().structMsgToDBMap(uidata.getClientMsg(), LANGDICTITEM).get(LANGDICTITEM);
			List<Map<String, Object>> edited = new ArrayList<Map<String, Object>>();
			if (tableMap != null) {
				// Deleted rows are ignored. Only inserted and updated rows are copied.
				edited.addAll((List<Map<String, Object>>) tableMap.get("insertList"));
				edited.addAll((List<Map<String, Object>>) tableMap.get("updateList"));
			}
			// All sent rows, unchanged ones included. They give the keys of the reply.
			List<Map<String, Object>> rows = uidata.getRowDataListMap(LANGDICTITEM);
			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			tx.begin();
			for (Map<String, Object> row : edited) {
				// Inserts run before updates, each in list order. When two edited rows share a
				// language and text, the later row's translation wins.
				db.update(NAMESPACE, "update_LangDictItemEqual", row, false);
			}
			NewHashMap<String, Object> keys = new NewHashMap<String, Object>();
			keys.put("keys", rows);
			// Reads inside the transaction, so it sees these updates. With no rows sent, the reply
			// gets an empty CONGOULANGDICTITEM.
			CachedRowSet result = rows.isEmpty() ? null : db.selectCachedRowSet(NAMESPACE, "select_LangDictItem", keys);
			tx.finish();
			// Cleared after commit, so finally does not roll back the finished transaction.
			tx = null;
			uidata.getRtnClass().addDataTable(LANGDICTITEM, result, "");
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}
}
