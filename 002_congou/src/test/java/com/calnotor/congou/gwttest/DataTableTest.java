/*
 * Exercises DataTableClient on the POSTS table that loadedPosts fills with three rows (ids 1 to 3,
 * names Sales, Stock, Audit). The tests check how edits, deletes and new rows set the status flag
 * and feed getModifiedRows, and how rejectChanges and commitChanges settle those changes. They
 * also check that table and field lookups ignore case, and which events reach listeners on the
 * table. Each test builds its own table, so no test depends on another.
 */
package com.calnotor.congou.gwttest;

import com.calnotor.congou.client.data.DataEvent;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.utils.JsonConvert;
import com.extjs.gxt.ui.client.event.Listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row change states, undo and commit, name lookup and the events bound widgets listen to.
 */
public class DataTableTest extends FrameworkGwtBase {

	public void testEditDeleteAndNewRowStates() {
		DataTableClient posts = loadedPosts();
		assertFalse(posts.isDirty());

		DataRowClient edited = posts.getRow(0);
		edited.setValue("POSTNAME", "Sales");
		// The loaded value is already "Sales", so this call leaves the row unmarked; only a
		// differing value makes it "m".
		assertFalse("setting the same value is no change", posts.hasChanges());
		edited.setValue("POSTNAME", "Sales East");
		assertTrue(edited.isModified());
		assertEquals("m", edited.getValue(DataTableClient.StatusFlag));

		DataRowClient deleted = posts.getRow(1);
		deleted.delete();
		assertTrue(deleted.isDeleted());
		// delete() only flags a loaded row, so the table still holds all three rows.
		assertEquals("a deleted row stays until the commit", 3, posts.getRowCount());

		DataRowClient inserted = posts.newRow();
		assertEquals("i", inserted.getValue(DataTableClient.StatusFlag));
		assertSame(inserted, posts.getCurrentRow());

		// newRow(false) gives a blank row flagged "n"; its first setValue turns it into an insert
		// ("i").
		DataRowClient blank = posts.newRow(false);
		assertEquals("n", blank.getValue(DataTableClient.StatusFlag));
		blank.setValue("postid", "9");
		assertEquals("i", blank.getValue(DataTableClient.StatusFlag));

		DataRowClient dropped = posts.newRow(false);
		posts.deleteRow(dropped);
		// 3 loaded rows plus the inserted and blank rows make 5; the never-saved dropped row is
		// removed at once rather than flagged.
		assertEquals("a row never saved is taken out", 5, posts.getRowCount());

		List<DataRowClient> modified = posts.getModifiedRows();
		// The edited, deleted, inserted and blank rows count, but not the dropped one; they come
		// back in row order.
		assertEquals(4, modified.size());
		assertSame(edited, modified.get(0));
		assertSame(deleted, modified.get(1));
		assertTrue(posts.isDirty());
	}

	public void testRejectChangesRestoresLoadedRows() {
		DataTableClient posts = loadedPosts();
		posts.getRow(0).setValue("postname", "Sales East");
		posts.getRow(1).delete();
		posts.newRow().setValue("postid", "4");

		// Undo drops the inserted row, restores row 0's name and clears row 1's delete flag.
		posts.rejectChanges();

		assertEquals(3, posts.getRowCount());
		assertEquals("Sales", posts.getRow(0).getValue("postname"));
		assertFalse(posts.getRow(1).isDeleted());
		assertEquals("", posts.getRow(0).getValue(DataTableClient.StatusFlag));
		assertFalse(posts.isDirty());
		assertTrue(posts.getModifiedRows().isEmpty());
	}

	public void testCommitChangesRemovesDeletedRows() {
		DataTableClient posts = loadedPosts();
		posts.getRow(0).setValue("postname", "Sales East");
		// deleteRow on a loaded row only flags it; the commit removes it, so 3 - 1 + 1 = 3 rows
		// and the new row ends up at index 2.
		posts.deleteRow(posts.getRow(2));
		posts.newRow().setValue("postid", "4");

		posts.commitChanges();

		assertEquals(3, posts.getRowCount());
		assertEquals("4", posts.getRow(2).getValue("postid"));
		assertFalse(posts.isDirty());
		// A commit makes the current values the new originals, so a later rejectChanges returns to
		// "Sales East".
		assertEquals("Sales East", posts.getRow(0).getOriginalValue("postname"));
		posts.getRow(0).setValue("postname", "Sales West");
		posts.rejectChanges();
		assertEquals("undo goes back to the committed value", "Sales East", posts.getRow(0).getValue("postname"));
	}

	public void testLookupByKeyNameAndFieldNameIgnoresCase() {
		DataTableClient posts = DataTableClient.createNormal(POSTS_SCHEMA, 0);
		DataSetClient dataSet = new DataSetClient();
		dataSet.addTable(posts);
		assertSame(posts, dataSet.getTableByKeyName("posts"));
		// The schema head names the table Detail1 with key POSTS: getTable matches the first
		// ignoring case, while getTableByKeyName matches only the key.
		assertSame(posts, dataSet.getTable("DETAIL1"));
		assertNull(dataSet.getTableByKeyName("Detail1"));

		// This overload loads into the data set's existing table and returns it, keeping the
		// schema's columns and captions.
		assertSame("loads into the data set's table", posts, JsonConvert.Json2DataTable(dataSet, "posts", "POSTS", POSTS_REPLY, true));
		assertEquals("the schema is kept", 2, posts.getColumnCount());
		assertEquals("Post name", posts.getColumn("postname").getCaption());
		DataRowClient row = posts.getRow(0);
		// The reply sends the id as the number 1, yet the row holds it as the text "1", under any
		// case of the field name.
		assertEquals("1", row.getValue("POSTID"));
		assertEquals("1", row.<Object>get("postid"));
		assertEquals("Sales", row.getValue(1));
	}

	public void testBoundListenersAreTold() {
		DataTableClient posts = loadedPosts();
		final List<DataEvent> events = new ArrayList<DataEvent>();
		Listener<DataEvent> listener = new Listener<DataEvent>() {
			public void handleEvent(DataEvent event) {
				events.add(event);
			}
		};
		posts.addListener(DataTableClient.CurrentRowChanged, listener);
		posts.addListener(DataTableClient.FieldChanged, listener);

		posts.getRow(0).setValue("postname", "Sales East");
		// Only FieldChanged arrives for the edit, carrying the old and new values.
		assertEquals(1, events.size());
		assertEquals(DataTableClient.FieldChanged, events.get(0).getType());
		assertEquals("Sales", events.get(0).getOldValue());
		assertEquals("Sales East", events.get(0).getNewValue());

		// newRow tells the listeners, and the event carries the new row.
		DataRowClient row = posts.newRow();
		assertEquals(2, events.size());
		assertSame(row, events.get(1).getDataRow());

		// With events off, moving the current row is silent; refreshCurrentRow then announces the
		// current row.
		posts.setFiresEvents(false);
		posts.setCurrentRowID(posts.getRow(0));
		posts.setFiresEvents(true);
		assertEquals(2, events.size());
		posts.refreshCurrentRow();
		assertSame(posts.getRow(0), events.get(2).getDataRow());
	}
}
