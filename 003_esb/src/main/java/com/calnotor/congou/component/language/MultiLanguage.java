package com.calnotor.congou.component.language;

import com.calnotor.congou.base.datacore.DataSave;
import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;
import com.calnotor.congou.portal.esb.component.BasicComponent;

import java.util.List;
import java.util.Map;

/**
 * Languages and the saving of translation entries (service com.calnotor.congou.component.language.MultiLanguage.*),
 * statements runtime.language.
 */
public class MultiLanguage extends BasicComponent {

	static final String LANGUAGETYPE = "CONGOULANGUAGETYPE";

	/** CONGOULANGUAGETYPE: the languages as combo options, languageid (key) then languagename (caption). */
	public ClientData selectLanguageType(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			db = getDbOperByClientData(uidata);
			// Option order follows the statement's column order: key first, then caption.
			uidata.getRtnClass().addDataTable(LANGUAGETYPE, db.selectCachedRowSet(MultiLanguageComponent.NAMESPACE, "select_LanguageType", new NewHashMap<String, Object>()), "");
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
	 * Saves the edited rows of CONGOULANGDICTITEM (STATUSFLAG i / m / d; an entry is keyed by LANGUAGEID and DICTID,
	 * a change sets translation, versionid and enable). A new entry for a language and text that already have one is
	 * refused and nothing is saved. Replies CONGOULANGDICTITEM with the keys of the inserted entries.
	 */
	@SuppressWarnings("unchecked")
	public ClientData saveCongouDictItem(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			String table = MultiLanguageComponent.LANGDICTITEM;
			DataSave da = getSave();
			Map<String, Object> datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			Map<String, Object> tableMap = (Map<String, Object>) datatableMap.get(table);
			// A request without this table is refused before any transaction is opened.
			if (tableMap == null) {
				return super.returnError(PublicDefine.trans("[{0}]数据为空", table, uidata));
			}
			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			// Begins before the existence checks, so the checks and the save run in one
			// transaction.
			tx.begin();
			List<Map<String, Object>> insertList = (List<Map<String, Object>>) tableMap.get("insertList");
			for (Map<String, Object> row : insertList) {
				// All inserted rows are checked before anything is written. The first duplicate
				// returns an error, and finally rolls back because tx is still set.
				Integer n = db.selectOne(MultiLanguageComponent.NAMESPACE, "select_LangDictItemExists", row);
				if (n != null && n > 0) {
					return super.returnError(PublicDefine.trans("语言[{0}]的词条[{1}]已有翻译条目，不能重复新增", row.get("languageid"), row.get("dictid"), uidata));
				}
			}
			// The delete, insert and update statement ids apply to this one table, through db
			// inside the transaction.
			da.saveDb(datatableMap, MultiLanguageComponent.NAMESPACE, "delete_LangDictItem", "insert_LangDictItem", "update_LangDictItem", db);
			tx.finish();
			tx = null;
			// Only inserted entries are echoed, and only by their keys. Updated and deleted
			// entries are not in the reply.
			for (Map<String, Object> row : insertList) {
				NewHashMap<String, Object> key = new NewHashMap<String, Object>();
				key.put("languageid", row.get("languageid"));
				key.put("dictid", row.get("dictid"));
				uidata.getRtnClass().addDataTable(table, key);
			}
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
