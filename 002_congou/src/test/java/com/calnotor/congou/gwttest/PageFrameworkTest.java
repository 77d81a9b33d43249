/*
 * Exercises BaseForm through TestPage, a View-like page with buttons tagged by functype and the
 * POSTS table registered as Detail1. The tests cover enabling and hiding buttons by functype, the
 * row commands, the save request and service keys. They also check module lookup through the
 * shared ModuleChoiceEntry default and how a ModuleDialog passes params to its page and hands back
 * PublicDefine.IsCloseOK and ReturnValues. Factories added to that default stay registered for
 * later tests, and PublicDefine's return fields are static, so the tests set and read them in a
 * fixed order.
 */
package com.calnotor.congou.gwttest;

import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.pages.BaseForm;
import com.calnotor.congou.client.pages.ModuleDialog;
import com.calnotor.congou.client.pages.ModuleEntry;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.portal.client.scene.ModuleChoiceEntry;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.WindowEvent;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.menu.MenuItem;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page rules the jobs rest on: buttons by functype, the row commands and the save request,
 * module lookup by code, and what a ModuleDialog hands back to its opener.
 */
public class PageFrameworkTest extends FrameworkGwtBase {

	/** A page like a View: toolbar buttons and a menu item by functype, the POSTS table as Detail1. */
	static class TestPage extends BaseForm {
		// set in initComponent, which the BaseForm constructor runs: no field initializers here
		LayoutContainer toolBar;
		Button save1, save2, delete;
		MenuItem saveItem;
		/**
		 * params records each argument OnGetParams receives, and lifeCycle records the order of
		 * params and load calls.
		 */
		final List<Object> params = new ArrayList<Object>();
		final List<String> lifeCycle = new ArrayList<String>();

		/**
		 * Order matters: buttons and the menu item must be registered before the table is set, and
		 * InitValues then ReplaceDataSet build the page's data set from the registered table,
		 * which makes it DetailTable1.
		 */
		@Override
		public void initComponent() {
			setModuleID("T0001");
			toolBar = new LayoutContainer();
			save1 = button("save");
			save2 = button("SAVE");
			delete = button("delete");
			saveItem = new MenuItem("save");
			saveItem.setData("functype", "save");
			addMenuItem(saveItem);
			// The item id lets saveAllButton find this button among buttonList.
			Button saveAll = button("saveall");
			saveAll.setItemId("saveall");
			getRootPanel().add(toolBar);
			setUrlNormal("saveall", "runtime.test.saveData");
			setTableNormal("Detail1", DataTableClient.createNormal(POSTS_SCHEMA, getPageSize()));
			InitValues();
			ReplaceDataSet(TableList2DataSet());
		}

		private Button button(String funcType) {
			Button button = new Button(funcType);
			button.setData("functype", funcType);
			toolBar.add(button);
			addButton(button);
			return button;
		}

		@Override
		public void OnGetParams(Object params) {
			// The super call keeps BaseForm's own handling of the params.
			super.OnGetParams(params);
			this.params.add(params);
			lifeCycle.add("params");
		}

		@Override
		public void OnAfterFormLoad() {
			// This shows whether initComponent had already run when the load callback came.
			lifeCycle.add(toolBar == null ? "loaded before built" : "loaded");
		}

		/**
		 * Searches buttonList for the item id "saveall"; null if no such button.
		 */
		Button saveAllButton() {
			for (Button button : buttonList) {
				if ("saveall".equals(button.getItemId()))
					return button;
			}
			return null;
		}
	}

	public void testButtonsAndMenuItemsByFunctype() {
		TestPage page = new TestPage();
		page.setSize(400, 200);
		RootPanel.get().add(page);
		page.layout(true);
		assertTrue(page.delete.isVisible());
		// "Save" reaches save1, the "SAVE" button and the menu item, since functypes compare
		// ignoring case.
		page.disableButton("Save");
		assertFalse(page.save1.isEnabled());
		assertFalse("functypes compare ignoring case", page.save2.isEnabled());
		assertFalse("menu items follow their functype too", page.saveItem.isEnabled());
		assertTrue(page.delete.isEnabled());

		page.enableButton("save");
		assertTrue(page.save1.isEnabled());
		assertTrue(page.saveItem.isEnabled());

		page.hideButton("delete");
		assertFalse(page.delete.isVisible());
		assertTrue(page.save1.isVisible());
		// An unknown functype matches nothing and changes no button.
		page.disableButton("nosuchfunction");
		assertTrue(page.save1.isEnabled());

		// the built-in save button follows the data state
		page.CheckSheetButtonStatus();
		// CheckSheetButtonStatus enables the saveall button only while the data has unsaved
		// changes: off after the bare build, on after an edit.
		assertFalse("nothing to save yet", page.saveAllButton().isEnabled());
		loadPosts(page);
		page.DetailTable1.getRow(0).setValue("postname", "Sales East");
		page.CheckSheetButtonStatus();
		assertTrue(page.saveAllButton().isEnabled());
		// Removing the page leaves the root panel empty for the tests that follow.
		RootPanel.get().remove(page);
	}

	public void testRowCommandsSaveRequestAndServices() {
		TestPage page = new TestPage();
		// The page need not be attached; loadPosts fills the table already in its data set.
		DataTableClient posts = loadPosts(page);
		assertSame("the registered tables become DetailTableN", posts, page.DetailTable1);

		// While ReadOnly is set, addRow adds nothing and the count stays 3.
		posts.ReadOnly = true;
		page.addRow();
		assertEquals("a read-only table takes no new row", 3, posts.getRowCount());
		posts.ReadOnly = false;

		// addRow and delRow act on the current data table, and delRow on its current row (row 1
		// here).
		page.setCurrentDataTable(posts);
		page.addRow();
		assertEquals(4, posts.getRowCount());
		posts.getCurrentRow().setValue("postid", "4");
		posts.setCurrentRowID(posts.getRow(1));
		page.delRow();
		assertTrue("delRow marks the current row deleted", posts.getRow(1).isDeleted());
		posts.getRow(0).setValue("postname", "Sales East");

		// The request names the datatable POSTS, includes a STATUSFLAG column and puts row 0's
		// flag "m" right after its changed name.
		String request = page.getSaveData().toJSONString();
		assertTrue(request, request.contains("\"datatable\":\"POSTS\""));
		assertTrue(request, request.contains("\"STATUSFLAG\""));
		assertTrue(request, request.contains("\"Sales East\",\"m\""));

		// undo reverts only the current row, so row 0's edit survives.
		page.undo();
		assertFalse("undo restores the current row", posts.getRow(1).isDeleted());
		assertEquals("undo leaves the other rows' changes", "Sales East", posts.getRow(0).getValue("postname"));

		// A page with nothing loaded or changed sends no POSTS table.
		ClientData empty = new TestPage().getSaveData();
		assertFalse(empty.toJSONString().contains("POSTS"));

		// Service keys ignore case: "SaveAll" finds the "saveall" mapping.
		assertEquals("a key the page maps goes to its service",
				"runtime.test.saveData", page.getUrlNormal("SaveAll"));
		assertEquals("the other standard keys go to the generic data service",
				"com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet",
				page.getUrlNormal("sysdataset"));
		// setUrlNormal overrides a default key, and an unknown key gives null.
		page.setUrlNormal("sysdataset", "runtime.cdfg.BasicComponent.execSysDataSet");
		assertEquals("runtime.cdfg.BasicComponent.execSysDataSet", page.getUrlNormal("sysdataset"));
		assertNull(page.getUrlNormal("nosuchkey"));
	}

	public void testModuleLookupByCode() {
		final List<String> asked = new ArrayList<String>();
		ModuleChoiceEntry modules = ModuleChoiceEntry.getDefault();
		// Factories are asked in the order added, and each returns null for a code it does not
		// serve.
		modules.addModuleChoiceEntry(new ModuleEntry() {
			public LayoutContainer getModule(String moduleID, String actiontype) {
				asked.add("first:" + moduleID);
				return "LOOKUP1".equals(moduleID) ? new TestPage() : null;
			}
		});
		modules.addModuleChoiceEntry(new ModuleEntry() {
			public LayoutContainer getModule(String moduleID, String actiontype) {
				asked.add("second:" + moduleID);
				return moduleID.startsWith("LOOKUP") ? new LayoutContainer() : null;
			}
		});
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("methods", new ArrayList<Object>());
		modules.setModuleParameter("LOOKUP1", parameter);

		// The spaces are trimmed before the lookup, since the first factory matches only
		// "LOOKUP1". The last three arguments are recorded as defineparam1 to defineparam3.
		LayoutContainer page = modules.getModulePage(" LOOKUP1 ", "1", "svc", null, "x");
		assertTrue("the first factory that knows the code wins", page instanceof TestPage);
		assertTrue(asked.contains("first:LOOKUP1"));
		assertFalse("later factories are not asked", asked.contains("second:LOOKUP1"));
		assertEquals("a page opened as a module gets no opener params", 1, ((TestPage) page).params.size());
		assertNull(((TestPage) page).params.get(0));

		Map<String, Object> recorded = modules.getModuleParameter("LOOKUP1");
		assertEquals("svc", recorded.get("defineparam1"));
		assertNull(recorded.get("defineparam2"));
		assertEquals("x", recorded.get("defineparam3"));
		// The map given to setModuleParameter is kept as the same instance under "parameter".
		assertSame(parameter, recorded.get("parameter"));

		// The first factory declines LOOKUP2, so the second one is asked and gives the page.
		assertNotNull(modules.getModulePage("LOOKUP2", "1"));
		assertTrue(asked.contains("second:LOOKUP2"));
		assertNull("an unknown code gives no page", modules.getModulePage("NOSUCH", "1"));
		assertNull(modules.getModulePage(null, "1"));
		assertNull(modules.getModuleParameter("NEVEROPENED"));
	}

	public void testModuleDialogReturnValues() {
		final List<TestPage> pages = new ArrayList<TestPage>();
		ModuleChoiceEntry.getDefault().addModuleChoiceEntry(new ModuleEntry() {
			public LayoutContainer getModule(String moduleID, String actiontype) {
				if (!"DIALOG1".equals(moduleID))
					return null;
				TestPage page = new TestPage();
				pages.add(page);
				return page;
			}
		});
		final List<String> closed = new ArrayList<String>();
		Listener<WindowEvent> listener = new Listener<WindowEvent>() {
			public void handleEvent(WindowEvent be) {
				closed.add(PublicDefine.IsCloseOK + ":" + PublicDefine.ReturnValues.size());
			}
		};
		// These leftover values show that opening a dialog resets both fields.
		PublicDefine.IsCloseOK = true;
		PublicDefine.ReturnValues.add(new HashMap<String, Object>());
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deptid", "1001");

		// The dialog builds its page through the default ModuleChoiceEntry and is shown at once.
		ModuleDialog dialog = new ModuleDialog("DIALOG1", "Pick", 400, 300, params, listener);
		assertTrue(dialog.isVisible());
		assertFalse("a dialog starts not OK", PublicDefine.IsCloseOK);
		assertTrue("and with no return values", PublicDefine.ReturnValues.isEmpty());
		TestPage page = pages.get(0);
		assertSame(page, dialog.getPage());
		assertEquals("the page gets the dialog's params only", 1, page.params.size());
		assertSame(params, page.params.get(0));

		ArrayList<Map<String, Object>> picked = new ArrayList<Map<String, Object>>();
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("ID", "1001");
		picked.add(row);
		// The page hands back its picked rows through ReturnValues; closeForm(true) hides the
		// dialog and the listener sees OK with 1 value.
		PublicDefine.ReturnValues = picked;
		page.closeForm(true);
		assertFalse(dialog.isVisible());
		assertEquals("[true:1]", closed.toString());
		assertSame(row, PublicDefine.ReturnValues.get(0));

		ModuleDialog cancelled = new ModuleDialog("DIALOG1", "Pick", 400, 300, null, listener);
		assertNull(pages.get(1).params.get(0));
		// Hiding the window without closeForm counts as cancelled: IsCloseOK false and no return
		// values.
		cancelled.hide();
		assertEquals("closing the window is not OK", "[true:1, false:0]", closed.toString());

		// For an unknown code the dialog has no page, is never shown and never calls the listener,
		// so closed stays at 2.
		ModuleDialog unknown = new ModuleDialog("NOSUCHDIALOG", "Pick", 400, 300, null, listener);
		assertNull(unknown.getPage());
		assertFalse(unknown.isVisible());
		assertEquals(2, closed.size());

		// the page is built, then gets its params, then (deferred) OnAfterFormLoad, once
		final TestPage opened = pages.get(1);
		assertEquals("[params]", opened.lifeCycle.toString());
		// The GWT test waits up to 5000 ms for finishTest. The check runs in a later deferred
		// command, after the page's own deferred OnAfterFormLoad.
		delayTestFinish(5000);
		Scheduler.get().scheduleDeferred(new ScheduledCommand() {
			public void execute() {
				assertEquals("[params, loaded]", opened.lifeCycle.toString());
				finishTest();
			}
		});
	}

	/**
	 * The table is read from the page's data set before loading, so the caller gets the same
	 * object that DetailTable1 refers to.
	 */
	private static DataTableClient loadPosts(BaseForm page) {
		DataTableClient posts = page.getMyDataSet().getTableByKeyName("POSTS");
		JsonConvert.Json2DataTable(page.getMyDataSet(), "POSTS", POSTS_REPLY);
		return posts;
	}
}
