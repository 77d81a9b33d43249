package com.calnotor.congou.gwttest;

import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.utils.JsonConvert;
import com.google.gwt.junit.client.GWTTestCase;

/**
 * Base of the framework's GWT tests: one module, so the tests share one compile.
 */
public abstract class FrameworkGwtBase extends GWTTestCase {
	/** The POSTS table schema as a View declares it: POSTID (key, read-only) and POSTNAME. */
	static final String POSTS_SCHEMA = json("{'head':['portal.posts','portal.posts','sheetid','','','','','Detail1','POSTS',"
			+ "'true','false','false','false','','','true','true'],'body':["
			+ "['POSTID','string','Post id','false','160','20','false','true','0','false','false','true','','Text','','text','','0','','false','false','false','false','true','','false','','false'],"
			+ "['POSTNAME','string','Post name','true','240','100','false','false','0','false','true','false','','Text','','text','','0','','false','false','false','false','true','','false','','false']]}");

	/** A reply with three POSTS rows, ids sent as numbers. */
	static final String POSTS_REPLY = json("{'returncode':0,'returnmsg':'','othermsg':'','token':'','dataset':[{'tablename':'POSTS',"
			+ "'datatable':'POSTS','fields':['postid','postname'],'rows':[{'data':[1,'Sales']},{'data':[2,'Stock']},"
			+ "{'data':[3,'Audit']}],'rowcount':3}]}");

	@Override
	public String getModuleName() {
		// Every test class names this one module, which is what lets the suite share a single
		// compile.
		return "com.calnotor.congou.FrameworkTest";
	}

	/** The POSTS table of a page's data set, loaded from POSTS_REPLY. */
	static DataTableClient loadedPosts() {
		DataTableClient posts = DataTableClient.createNormal(POSTS_SCHEMA, 0);
		DataSetClient dataSet = new DataSetClient();
		dataSet.addTable(posts);
		// Fills the table registered under key name POSTS in place: rows 1, 2 and 3, with no
		// changes.
		JsonConvert.Json2DataTable(dataSet, "POSTS", POSTS_REPLY);
		return posts;
	}

	/** JSON written with single quotes for readability. */
	static String json(String text) {
		// Every single quote becomes a double quote, so a value written here cannot contain an
		// apostrophe.
		return text.replace('\'', '"');
	}
}
