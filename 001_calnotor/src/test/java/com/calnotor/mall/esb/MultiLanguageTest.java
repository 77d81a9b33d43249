/*
 * Tests the language services: the language list, querying translation entries, counting entries
 * that share an original text, copying a translation to identical texts, saving entries, and the
 * uniqueness of dictionary texts. Entries exist per language and dictionary text. texts inserts
 * dictionary rows straight into the database and then runs the English query, which is expected to
 * create their entries. RUN, a base-36 stamp of the start time, prefixes every id, so rows left by
 * earlier runs do not collide with this run's.
 */
package com.calnotor.mall.esb;

import static com.calnotor.mall.esb.ModuleTest.call;
import static com.calnotor.mall.esb.ModuleTest.jdbc;
import static com.calnotor.mall.esb.ModuleTest.rows;
import static com.calnotor.mall.esb.ModuleTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.mall.Server;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

/** The multi-language services of pages 9903117-9903119: languages, translation entries of the dictionary texts. */
public class MultiLanguageTest {
	/**
	 * Each service name is PKG plus the class and method name.
	 */
	static final String PKG = "com.calnotor.congou.component.language.";
	/**
	 * Field order of entry rows, with the flag last: a row such as "en,甲,First,id,N,m" modifies
	 * that entry.
	 */
	static final String ITEM = "LANGUAGEID,DICTNAME,TRANSLATION,DICTID,ENABLE,STATUSFLAG";
	/** Module ids and dictionary ids of this run's texts. */
	static final String RUN = "T" + Long.toString(System.currentTimeMillis(), 36);

	/** Dictionary texts (as page 9903118 saves them) and the English entries of their module (the query makes them). */
	static void texts(String module, String... idsAndNames) throws Exception {
		// Takes id/name pairs, so idsAndNames must have an even length. Each id gets the RUN
		// prefix, and all ids share the given module. The closing English query creates the
		// entries, so translation() finds rows only after it has run.
		for (int i = 0; i < idsAndNames.length; i += 2) {
			jdbc().update("INSERT INTO congoulangdict (dictid, dictname, moduleid) VALUES (?, ?, ?)", RUN + idsAndNames[i], idsAndNames[i + 1], module);
		}
		query("en", module, "");
	}

	/**
	 * Filters entries by language, module and translation text, always with ENABLE Y. The tests
	 * pass empty values where no filtering is wanted.
	 */
	static JSONArray query(String language, String module, String translation) throws Exception {
		return rows(call(PKG + "MultiLanguageComponent.selectLangDictItem", "",
				table("CONGOULANGDICTITEM", "LANGUAGEID,MODULEID,TRANSLATION,ENABLE", language + "," + module + "," + translation + ",Y")), "CONGOULANGDICTITEM");
	}

	/**
	 * queryForObject throws when no row matches, so the entry must already exist. A row whose
	 * translation is null returns null.
	 */
	static String translation(String language, String dictid) throws Exception {
		return jdbc().queryForObject("SELECT translation FROM congoulangdictitem WHERE languageid = ? AND dictid = ?", String.class, language, RUN + dictid);
	}

	@Test
	public void languageTypesAreTheComboOptionsKeyThenCaption() throws Exception {
		JSONObject reply = call(PKG + "MultiLanguage.selectLanguageType", "");
		assertEquals("[\"languageid\",\"languagename\"]", reply.getJSONArray("dataset").getJSONObject(0).getString("fields"));
		assertEquals("English", rows(reply, "CONGOULANGUAGETYPE").getJSONObject(1).getString("languagename"));
	}

	@Test
	public void entriesAreFilteredAndANewDictionaryTextGetsAnUntranslatedEntryPerLanguage() throws Exception {
		// Filters match parts of values: "name" finds an entry by its translation, and module
		// 99010101 narrowed by 功能 gives two entries.
		assertEquals("功能名称", query("en", "", "name").getJSONObject(0).getString("dictname"));
		assertEquals(2, query("en", "99010101", "功能").size());
		// A new text in its own module gets, on the Chinese query, exactly one entry with no
		// translation and enable set to Y.
		jdbc().update("INSERT INTO congoulangdict (dictid, dictname, moduleid) VALUES (?, '新词', ?)", RUN + "n", RUN + "n");
		JSONArray zh = query("zh", RUN + "n", "");
		assertEquals(1, zh.size());
		assertEquals(RUN + "n", zh.getJSONObject(0).getString("dictid"));
		assertNull(zh.getJSONObject(0).get("translation"));
		assertEquals("Y", zh.getJSONObject(0).getString("enable"));
		// With no filter, entries of every language come back ordered with en first and zh last.
		JSONArray all = query("", "", "");
		assertEquals("en", all.getJSONObject(0).getString("languageid"));
		assertEquals("zh", all.getJSONObject(all.size() - 1).getString("languageid"));
	}

	@Test
	public void equalCountIsTheNumberOfEntriesOfTheLanguageWithTheSameOriginal() throws Exception {
		// Two English entries are expected to share the original text 保存.
		JSONObject reply = call(PKG + "MultiLanguageComponent.selectLangDictItemEqualCount", "", table("CONGOUDICTNAMEEQUAL", "LANGUAGEID,DICTNAME", "en,保存"));
		assertEquals(2, rows(reply, "CONGOUDICTNAMEEQUAL").getJSONObject(0).getIntValue("equalcount"));
	}

	@Test
	public void translateIdenticalCopiesEditedTranslationsOnlyAndRepliesTheSentEntries() throws Exception {
		// Sets up two modules with the same two texts, then gives the a2 and b2 entries the
		// distinct translations One and Two.
		texts(RUN + "a", "a1", "同名", "a2", "另名");
		texts(RUN + "b", "b1", "同名", "b2", "另名");
		jdbc().update("UPDATE congoulangdictitem SET translation = CASE dictid WHEN ? THEN 'One' ELSE 'Two' END WHERE dictid IN (?, ?)", RUN + "a2", RUN + "a2", RUN + "b2");
		// Only the first row is flagged m. The reply echoes both rows sent. b1, which has the same
		// text, receives Same, but b2 keeps Two although a2's unflagged row carries One, so
		// unflagged rows are not copied.
		JSONObject reply = call(PKG + "MultiLanguageComponent.updateCongouDictItem", "", table("CONGOULANGDICTITEM", ITEM,
				"en,同名,Same," + RUN + "a1,Y,m", "en,另名,One," + RUN + "a2,Y,"));
		JSONArray sent = rows(reply, "CONGOULANGDICTITEM");
		assertEquals(2, sent.size());
		assertEquals("Same", sent.getJSONObject(0).getString("translation"));
		assertEquals("Same", translation("en", "b1"));
		assertEquals("Two", translation("en", "b2"));
	}

	@Test
	public void savedEntriesAreChangedDeletedAndInsertedWithTheirKeysEchoed() throws Exception {
		texts(RUN + "s", "s1", "甲", "s2", "乙");
		jdbc().update("INSERT INTO congoulangdict (dictid, dictname, moduleid) VALUES (?, '丙', ?)", RUN + "s3", RUN + "s");
		// One request does three things: s1 is modified to First and disabled, s2 is deleted, and
		// s3 is inserted. s3 was added after texts ran, so it had no entry yet. The reply lists
		// only the inserted row.
		JSONObject reply = call(PKG + "MultiLanguage.saveCongouDictItem", "", table("CONGOULANGDICTITEM", ITEM,
				"en,甲,First," + RUN + "s1,N,m", "en,乙,," + RUN + "s2,Y,d", "en,丙,Third," + RUN + "s3,,i"));
		assertEquals(RUN + "s3", rows(reply, "CONGOULANGDICTITEM").getJSONObject(0).getString("dictid"));
		assertEquals("N", jdbc().queryForObject("SELECT enable FROM congoulangdictitem WHERE languageid = 'en' AND dictid = ?", String.class, RUN + "s1"));
		assertEquals("First", translation("en", "s1"));
		assertEquals("Third", translation("en", "s3"));
		assertEquals(Integer.valueOf(0), jdbc().queryForObject("SELECT COUNT(*) FROM congoulangdictitem WHERE dictid = ?", Integer.class, RUN + "s2"));
	}

	@Test
	public void duplicateEntryIsRefusedWithNothingSavedAndADuplicateDictionaryTextFails() throws Exception {
		texts(RUN + "d", "d1", "丁", "d2", "戊");
		// Uses Server.call directly because call would fail on the expected error. d2 already has
		// an English entry from texts, so inserting it is refused with returncode -1. The m row
		// for d1 is not kept either: its translation stays null.
		JSONObject reply = Server.call(PKG + "MultiLanguage.saveCongouDictItem", "{dataset:[" + table("CONGOULANGDICTITEM", ITEM,
				"en,丁,Changed," + RUN + "d1,Y,m", "en,戊,Again," + RUN + "d2,Y,i") + "]}");
		assertEquals(-1, reply.getIntValue("returncode"));
		assertEquals("语言[en]的词条[" + RUN + "d2]已有翻译条目，不能重复新增", reply.getString("returnmsg"));
		assertNull(translation("en", "d1"));
		// Dictionary texts are unique per text and module, so a second 丁 in module RUN plus d is
		// rejected by the database, whose message names the duplicate key.
		try {
			jdbc().update("INSERT INTO congoulangdict (dictid, dictname, moduleid) VALUES (?, '丁', ?)", RUN + "d3", RUN + "d");
			fail("duplicate dictionary text saved");
		} catch (DataIntegrityViolationException e) {
			assertTrue(e.getMessage().contains("Duplicate entry '丁-" + RUN + "d'"));
		}
	}
}
