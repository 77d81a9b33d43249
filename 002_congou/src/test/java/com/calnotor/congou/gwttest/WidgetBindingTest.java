/*
 * Mounts each bound widget on the page against a table and drives it in both directions. Edits
 * made through the widget's GXT control must land in the table row, and table changes (current
 * row, values, read-only, new rows) must show in the widget. Each widget test adds its widget to
 * RootPanel and removes it at the end. The tree test instead loads id/parent rows and checks the
 * links, levels and checks that the tree builds from them.
 */
package com.calnotor.congou.gwttest;

import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.model.KeyValue;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.widget.UxBaseEdit;
import com.calnotor.congou.client.widget.UxComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxTextField;
import com.calnotor.congou.client.widget.UxTreeView;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.FieldEvent;
import com.extjs.gxt.ui.client.event.GridEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.widget.form.ComboBox;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding rules the pages rest on: edit controls show and write the current row, grids show
 * their table and follow its current row, trees build their levels from id/parent rows.
 */
public class WidgetBindingTest extends FrameworkGwtBase {

	@SuppressWarnings("unchecked")
	public void testTextFieldShowsAndEditsTheCurrentRow() {
		DataTableClient posts = loadedPosts();
		UxTextField edit = new UxTextField();
		edit.setDataSource("detail1");
		edit.setFieldName("POSTNAME");
		edit.setSize(200, 24);
		// The control is bound with the field name POSTNAME while the row is read with "postname"
		// below, so field names match regardless of case.
		edit.setDataTable(posts);
		RootPanel.get().add(edit);
		final List<ValueChangedEvent> changes = new ArrayList<ValueChangedEvent>();
		// Every ValueChanged event is recorded. Only the user edit and edit.setValue raise the
		// count, from 1 to 2; switching the current row or writing the row from the table side
		// adds no event.
		edit.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
			public void handleEvent(ValueChangedEvent be) {
				changes.add(be);
			}
		});
		assertEquals("Sales", edit.getValue());

		TextField<String> input = (TextField<String>) edit.getEditControl();
		// Firing a Change event after setting the raw text mimics a user finishing an edit. The
		// bound row is then expected to hold the new text and be marked modified.
		input.setRawValue("Sales East");
		input.fireEvent(Events.Change, new FieldEvent(input));
		DataRowClient row = posts.getRow(0);
		assertEquals("Sales East", row.getValue("postname"));
		assertTrue("a user edit marks the row modified", row.isModified());
		assertEquals(1, changes.size());
		assertEquals("Sales", changes.get(0).getInfo().getOldValue());
		assertEquals("Sales East", changes.get(0).getInfo().getNewValue());

		posts.setCurrentRowID(posts.getRow(1));
		assertEquals("follows the current row", "Stock", edit.getValue());
		posts.getRow(1).setValue("postname", "Stock 2");
		assertEquals("follows the row's changes", "Stock 2", input.getValue());
		edit.setValue("Stock 3");
		assertEquals("setValue writes the row", "Stock 3", posts.getRow(1).getValue("postname"));
		assertEquals(2, changes.size());

		// Read-only set on the table is passed on to the control and back again. Passing true as
		// the second argument of the control's own setReadOnly is expected to keep it read-only.
		posts.setReadOnly(true);
		assertTrue(input.isReadOnly());
		posts.setReadOnly(false);
		assertFalse(input.isReadOnly());
		edit.setReadOnly(true, true);
		assertTrue("a pinned read-only control stays read-only", input.isReadOnly());
		RootPanel.get().remove(edit);
	}

	public void testComboWritesTheKeyAndShowsTheCaption() {
		DataTableClient posts = loadedPosts();
		UxComboBox combo = new UxComboBox();
		// The options are key/caption pairs. The row stores the key (postid 1), while the box
		// shows the matching caption, "Sales post".
		combo.setOptionValues("['1','Sales post'],['2','Stock post']");
		combo.setFieldName("postid");
		combo.setDataSource("detail1");
		combo.setSize(200, 24);
		combo.setDataTable(posts);
		RootPanel.get().add(combo);
		ComboBox<KeyValue> box = combo.getComboBox();
		assertEquals("Sales post", box.getRawValue());

		// Choosing the second store entry and firing Select writes its key "2" into the current
		// row and marks that row modified.
		box.setValue(box.getStore().getAt(1));
		box.fireEvent(Events.Select, new FieldEvent(box));
		assertEquals("2", posts.getRow(0).getValue("postid"));
		assertTrue(posts.getRow(0).isModified());
		assertEquals("2", combo.getValue());
		RootPanel.get().remove(combo);
	}

	public void testGridShowsTheTableAndFollowsTheCurrentRow() {
		DataTableClient posts = loadedPosts();
		// Here cn names the field and cp gives the header. The selector and row-number columns
		// come first, so the second data column sits at index 3.
		UxGrid grid = new UxGrid("{columns:[{cn:'postid',cp:'Id',wd:80,nu:'0'},{cn:'POSTNAME',cp:'Post name',wd:120,nu:'1'}]}");
		grid.setDataSource("detail1");
		grid.setShowSelector(true);
		grid.setShowRowNumber(true);
		grid.setAutoSelectFirstRow(true);
		grid.setSize(400, 200);
		grid.setDataTable(posts);
		// A lazy-render delay of 0 lets the grid draw its rows at once, so the view row checked
		// below exists within the test.
		grid.grid.setLazyRowRender(0);
		RootPanel.get().add(grid);

		assertSame(posts, grid.getDataTable());
		assertEquals(3, grid.grid.getStore().getCount());
		assertEquals("selector, numbers and the two columns", 4, grid.grid.getColumnModel().getColumnCount());
		assertEquals("Post name", grid.grid.getColumnModel().getColumnHeader(3));
		assertNotNull("the rows are drawn", grid.grid.getView().getRow(2));
		// Because the grid auto-selects the first row, the first loaded row is already its current
		// row.
		assertSame("the loaded first row is selected", posts.getRow(0), grid.getCurrentDataRow());

		// Selection follows the row in both directions: selecting in the grid makes the row
		// current in the table, and setting the table's current row selects it in the grid.
		grid.select(posts.getRow(1), false);
		assertSame("selecting a row makes it current", posts.getRow(1), posts.getCurrentRow());
		posts.setCurrentRowID(posts.getRow(2));
		assertSame("a new current row is selected", posts.getRow(2), grid.getCurrentDataRow());
		// A new row adds a store record (3 becomes 4) and becomes the grid's current row.
		DataRowClient added = posts.newRow();
		assertEquals(4, grid.grid.getStore().getCount());
		assertSame(added, grid.getCurrentDataRow());

		grid.selectAll();
		assertEquals(4, grid.getSelectedRow().size());
		grid.clearAllSelected();
		assertTrue(grid.getSelectedRow().isEmpty());

		// Firing ValidateEdit with a record, property and value stands in for the grid editor. The
		// binding is expected to write the value into the row.
		GridEvent<ModelData> edit = new GridEvent<ModelData>(grid.grid);
		edit.setRecord(grid.grid.getStore().getRecord(posts.getRow(0)));
		edit.setProperty("postname");
		edit.setValue("Sales East");
		grid.grid.fireEvent(Events.ValidateEdit, edit);
		assertEquals("Sales East", posts.getRow(0).getValue("postname"));
		assertTrue("a cell edit marks the row modified", posts.getRow(0).isModified());
		RootPanel.get().remove(grid);
	}

	public void testTreeBuildsLevelsFromIdAndParentRows() {
		// The rows are out of order on purpose: East (3) comes before its parent Sales (2). Lost
		// (9) names parent 77, which no row has.
		DataTableClient rows = JsonConvert.Json2DataTable("ORGDEPTTREE", json("{'returncode':'0','dataset':[{'tablename':"
				+ "'ORGDEPTTREE','fields':['ORGDEPTID','ORGDEPTNAME','PORGDEPTID','ORGDEPTTYPE','ORGDEPTCODE'],'rows':["
				+ "{'data':['1','Head office','0','ORG','01']},{'data':['3','East','2','DEPT','0101']},"
				+ "{'data':['2','Sales','1','DEPT','01']},{'data':['9','Lost','77','DEPT','09']}]}]}"));
		UxTreeView tree = new UxTreeView(false);
		tree.setRootName("Organisation");
		tree.setShowCheckBox(true);
		tree.setSize(200, 300);
		RootPanel.get().add(tree);
		tree.setLookup(rows);

		TreeInfo root = tree.getNode("0");
		assertEquals("Organisation", root.getCaption());
		// Node "0" is the root, matching the head office's PORGDEPTID. The orphan Lost is expected
		// to hang from the root beside the head office.
		assertEquals("the head office and the row without its parent", 2, root.getChildCount());
		TreeInfo east = tree.getNode("3");
		assertEquals("2", east.getParentID());
		assertSame(tree.getNode("2"), east.getParent());
		// Levels count from 1 at the top, so Head office is 1, Sales 2 and East 3. Lost sits at
		// level 1. The level name comes from ORGDEPTTYPE and the item code from ORGDEPTCODE.
		assertEquals(3, east.getLevelID());
		assertEquals("DEPT", east.getLevelName());
		assertEquals("0101", east.getItemCode());
		assertEquals(1, tree.getNode("9").getLevelID());
		assertNotNull("the nodes are in the tree's store", tree.tree.getStore().findModel(east));

		// Checking node 1 is expected to check its descendants. Of the checked nodes, only East is
		// a leaf, since Sales has East beneath it, which gives "[3]".
		tree.setNodeChecked("1", true);
		assertTrue(tree.getNodeChecked("3"));
		assertEquals("checked leaves", "[3]", tree.getAllCheckedEndNodeID().toString());

		// AddNode gives West the parent id 2. The test then attaches West to node 2 and refreshes
		// that node, after which West has level 3 and appears in the store.
		TreeInfo west = tree.AddNode("2", "4", "West", true);
		tree.getNode("2").add(west);
		tree.refreshNode(tree.getNode("2"));
		assertEquals(3, west.getLevelID());
		assertNotNull(tree.tree.getStore().findModel(west));
		tree.setCurrentNode(west, true);
		assertSame(west, tree.getCurrentNode());

		// removeAll drops every node below the root but keeps the root "0", now with no children.
		tree.removeAll();
		assertNull(tree.getNode("3"));
		assertEquals(0, tree.getNode("0").getChildCount());
		RootPanel.get().remove(tree);
	}
}
