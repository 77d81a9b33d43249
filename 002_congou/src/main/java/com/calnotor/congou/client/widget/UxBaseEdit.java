package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.data.DataColumnClient;
import com.calnotor.congou.client.data.DataEvent;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.model.ValueInfo;
import com.calnotor.congou.client.utils.PublicDefine;
import com.extjs.gxt.ui.client.event.EventType;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.widget.BoxComponent;
import com.extjs.gxt.ui.client.widget.Component;
import com.extjs.gxt.ui.client.widget.ComponentHelper;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.Text;
import com.extjs.gxt.ui.client.widget.form.Field;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;

/**
 * A labelled edit control bound to one column of a page table: the caption on the left (label
 * width), the edit control filling the rest.
 *
 * Binding: the page names the table (setDataSource, e.g. "detail1", compared case-insensitively
 * with DataTableClient.TableName) and the column (setFieldName); the form then hands over the
 * table with setDataTable. The control shows the column's value in the table's current row and
 * follows the table's CurrentRowChanged, FieldChanged and ReadOnlyChanged events. An edit (by
 * the user or through setValue) is written into the current row with DataRowClient.setValue, so
 * the row is marked modified, and fires ValueChanged (a ValueChangedEvent with the old and new
 * value) unless setFireValueChange(false).
 *
 * Read-only: the control is read-only when set so (setReadOnly), when the bound table or column
 * is read-only, or when pinned with setReadOnly(true, readOnly); read-only inputs get
 * PublicDefine's read-only colour, required ones (setIsRequire) the require colour on the label.
 */
public abstract class UxBaseEdit extends LayoutContainer {
	/** Fired (ValueChangedEvent) when the value changes through an edit or setValue. */
	public static final EventType ValueChanged = new EventType();

	private String dataSource = "";
	private String fieldName = "";
	private DataTableClient dataTable;
	/**
	 * A single listener instance, so that setDataTable removes exactly the listener it added.
	 */
	private final Listener<DataEvent> tableListener = new Listener<DataEvent>() {
		public void handleEvent(DataEvent be) {
			onTableEvent(be);
		}
	};

	/** The caption. */
	protected final Text label = new Text();
	/**
	 * Pixels kept free for the caption; the edit control starts at this x.
	 */
	private int labelWidth = 80;
	private boolean labelVisible = true;
	private String labelColor = "";

	private String value = "";
	private boolean readOnly;
	/**
	 * While pinned, pinnedReadOnly decides read-only alone, whatever readOnly, the table or the
	 * column say.
	 */
	private boolean readOnlyPinned;
	private boolean pinnedReadOnly;
	private boolean require;
	private boolean fireValueChange = true;
	/**
	 * True while this control writes into the row, so the table's FieldChanged echo of that write
	 * is not shown back.
	 */
	private boolean writing;
	/**
	 * True while display() fills the control, so the change events this raises are not taken as
	 * user edits.
	 */
	private boolean showing;

	protected UxBaseEdit() {
		setLayout(new AbsoluteLayout());
		label.setStyleAttribute("whiteSpace", "nowrap");
		label.setStyleAttribute("overflow", "hidden");
		label.setStyleAttribute("fontSize", "13px");
		add(label, new AbsoluteData(0, 4));
	}

	/**
	 * Adds the edit control right of the label; subclasses call it from their constructor.
	 */
	protected void addEditControl(BoxComponent control) {
		// Placed at the label width current when added; layoutParts moves it when the width
		// changes or the label is hidden.
		add(control, new AbsoluteData(labelWidth, 0));
	}

	// ---- binding ----

	/**
	 * Name of the bound page table ("master", "detail1".."detail10"; "none" or "" for none).
	 */
	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource == null ? "" : dataSource;
	}

	/**
	 * Name of the bound column ("" for none).
	 */
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName == null ? "" : fieldName;
		// setDataSource does not refresh, so a changed source only shows at the next refresh such
		// as this one.
		refreshFromTable();
	}

	/**
	 * Binds the control to the table (null unbinds): it shows the current row's value of the
	 * field and writes edits into it.
	 */
	public void setDataTable(DataTableClient table) {
		// Rebinding the same table is a no-op, so its listeners are never added twice.
		if (dataTable == table)
			return;
		if (dataTable != null) {
			dataTable.removeListener(DataTableClient.CurrentRowChanged, tableListener);
			dataTable.removeListener(DataTableClient.FieldChanged, tableListener);
			dataTable.removeListener(DataTableClient.ReadOnlyChanged, tableListener);
		}
		dataTable = table;
		if (table != null) {
			table.addListener(DataTableClient.CurrentRowChanged, tableListener);
			table.addListener(DataTableClient.FieldChanged, tableListener);
			table.addListener(DataTableClient.ReadOnlyChanged, tableListener);
		}
		refreshFromTable();
	}

	/**
	 * The bound column of the bound table, or null.
	 */
	protected DataColumnClient getBoundColumn() {
		// Null when no table is bound, no field name is set, or the source is "none".
		return dataTable == null || !isFieldBound() ? null : dataTable.getColumn(fieldName);
	}

	private boolean isFieldBound() {
		// Only "none" (in any case) unbinds here; "" still binds once a field name is set, and the
		// name is not compared with the table's here.
		return fieldName.length() > 0 && !"none".equalsIgnoreCase(dataSource);
	}

	private void onTableEvent(DataEvent be) {
		if (be.getType() == DataTableClient.FieldChanged) {
			// Skip echoes of our own write, other fields (compared case-insensitively) and rows
			// other than the current one.
			if (writing || !isFieldBound() || !fieldName.equalsIgnoreCase(be.getFieldName())
					|| be.getDataRow() != dataTable.getCurrentRow())
				return;
			show(be.getNewValue());
		} else if (be.getType() == DataTableClient.ReadOnlyChanged) {
			applyReadOnly();
		} else {
			// CurrentRowChanged: show the field of the new current row.
			refreshFromTable();
		}
	}

	/**
	 * Shows the bound field of the current row again and applies the read-only state.
	 */
	protected void refreshFromTable() {
		if (dataTable != null && isFieldBound()) {
			DataRowClient row = dataTable.getCurrentRow();
			// No current row shows "".
			show(row == null ? "" : row.getValue(fieldName));
		}
		// Applied even when unbound, so the control's own read-only setting still takes effect.
		applyReadOnly();
	}

	// ---- value ----

	/**
	 * The current value as text ("" for none).
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value: shows it, writes it into the bound row and fires ValueChanged when it differs
	 * from the old value.
	 */
	public void setValue(String value) {
		this.value = value == null ? "" : value;
		display(this.value);
		commitValue(this.value);
	}

	/**
	 * Shows a value without writing or firing (table to control).
	 */
	private void show(String newValue) {
		value = newValue == null ? "" : newValue;
		// The shown value becomes the baseline: showing never fires, and the next edit reports
		// this value as the old one.
		lastCommitted = value;
		display(value);
	}

	/**
	 * Puts the value into the edit control; the control's change events this causes are not
	 * taken as edits.
	 */
	protected void display(String shown) {
		// try/finally so an exception in showValue cannot leave showing stuck at true, which would
		// drop every later edit.
		showing = true;
		try {
			showValue(shown);
		} finally {
			showing = false;
		}
	}

	/**
	 * The value last reported (or shown); it is the old value of the next ValueChanged.
	 */
	private String lastCommitted = "";

	/**
	 * Called by subclasses when the user changed the control: takes its value over, writes it into
	 * the bound row and fires ValueChanged.
	 */
	protected void onEditChanged(boolean fire) {
		// Change events raised by display() are not edits.
		if (showing)
			return;
		String edited = readValue();
		value = edited == null ? "" : edited;
		// Written to the row even when fire is false; lastCommitted then stays, so the next fired
		// edit reports the value from before both edits.
		writeToRow(value);
		if (fire)
			commitValue(value);
	}

	private void commitValue(String newValue) {
		String old = lastCommitted;
		writeToRow(newValue);
		lastCommitted = newValue;
		// Equal values do not fire, e.g. setValue("A") twice fires once.
		if (fireValueChange && !old.equals(newValue))
			fireEvent(ValueChanged, new ValueChangedEvent(this, new ValueInfo(old, newValue)));
	}

	private void writeToRow(String newValue) {
		if (dataTable == null || !isFieldBound())
			return;
		DataRowClient row = dataTable.getCurrentRow();
		if (row == null)
			return;
		String current = row.getValue(fieldName);
		// A null cell counts as ""; an unchanged value is not written, so the row is not marked
		// modified for nothing.
		if ((current == null ? "" : current).equals(newValue))
			return;
		// The writing flag makes onTableEvent ignore the FieldChanged this write raises.
		writing = true;
		try {
			row.setValue(fieldName, newValue);
		} finally {
			writing = false;
		}
	}

	/**
	 * Whether setValue and edits fire ValueChanged (default true).
	 */
	public void setFireValueChange(boolean fire) {
		this.fireValueChange = fire;
	}

	/** Puts the value into the edit control. */
	protected abstract void showValue(String value);

	/** The value the edit control holds. */
	protected abstract String readValue();

	/**
	 * The inner GXT edit control (a Field; for combo boxes a ComboBox&lt;KeyValue&gt;), or null
	 * for a plain label.
	 */
	public abstract BoxComponent getEditControl();

	// ---- label ----

	/**
	 * The caption component.
	 */
	public Component getLabelControl() {
		return label;
	}

	public void setCaption(String caption) {
		label.setText(caption == null ? "" : caption);
	}

	public int getLabelWidth() {
		// A hidden label reports 0, so the edit control takes the whole width.
		return labelVisible ? labelWidth : 0;
	}

	public void setLabelWidth(int width) {
		labelWidth = width;
		layoutParts();
	}

	public void setLabelIsVisible(boolean visible) {
		labelVisible = visible;
		label.setVisible(visible);
		layoutParts();
	}

	public void setLabelAlign(String align) {
		label.setStyleAttribute("textAlign", align == null ? "left" : align);
	}

	public void setLabelColor(String color) {
		labelColor = color == null ? "" : color;
		applyLabelColor();
	}

	public void setLabelFontBold(boolean bold) {
		label.setStyleAttribute("fontWeight", bold ? "bold" : "normal");
	}

	public void setLabelFontSize(int size) {
		label.setStyleAttribute("fontSize", size + "px");
	}

	private void applyLabelColor() {
		// The require colour wins; labelColor is kept and comes back when require is cleared.
		String color = require ? PublicDefine.GetRequireColor() : labelColor;
		label.setStyleAttribute("color", color == null ? "" : color);
	}

	// ---- edit style ----

	public void setEditAlign(String align) {
		setEditStyle("textAlign", align == null ? "left" : align);
	}

	public void setEditColor(String color) {
		setEditStyle("color", color == null ? "" : color);
	}

	public void setEditFontBold(boolean bold) {
		setEditStyle("fontWeight", bold ? "bold" : "normal");
	}

	public void setEditFontSize(int size) {
		setEditStyle("fontSize", size + "px");
	}

	private void setEditStyle(String name, String value) {
		BoxComponent control = getEditControl();
		// For a Field the style goes on the input element; other controls get it on their outer
		// element.
		if (control instanceof Field)
			((Field<?>) control).setInputStyleAttribute(name, value);
		else if (control != null)
			control.setStyleAttribute(name, value);
	}

	// ---- state ----

	/**
	 * Set by the generated Views (false); the framework does not use it.
	 */
	public void setInclude(boolean include) {
	}

	public void setMaxLength(int maxLength) {
		applyMaxLength(maxLength);
	}

	/** Passes the maximum length to the edit control (0 = none). */
	protected void applyMaxLength(int maxLength) {
	}

	/**
	 * Required: the label gets PublicDefine's require colour and an empty value is invalid.
	 */
	public void setIsRequire(boolean require) {
		this.require = require;
		applyLabelColor();
		BoxComponent control = getEditControl();
		if (control instanceof com.extjs.gxt.ui.client.widget.form.TextField)
			((com.extjs.gxt.ui.client.widget.form.TextField<?>) control).setAllowBlank(!require);
	}

	/**
	 * The control's own read-only setting.
	 */
	public boolean getReadOnly() {
		// While pinned the pinned value is returned, not the table's or column's state.
		return readOnlyPinned ? pinnedReadOnly : readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		applyReadOnly();
	}

	/**
	 * With pinned true the control is read-only exactly when readOnly is, whatever the bound table
	 * or column say (e.g. a key field locked while the table is editable); with pinned false the
	 * pin is released and readOnly becomes the control's own setting.
	 */
	public void setReadOnly(boolean pinned, boolean readOnly) {
		readOnlyPinned = pinned;
		pinnedReadOnly = readOnly;
		// Releasing the pin keeps readOnly as the control's own setting.
		if (!pinned)
			this.readOnly = readOnly;
		applyReadOnly();
	}

	/**
	 * Whether the control is read-only now (own setting, pin, table and column).
	 */
	protected boolean isEffectiveReadOnly() {
		// Precedence: pin, then own setting, then the bound table, then the bound column.
		if (readOnlyPinned)
			return pinnedReadOnly;
		if (readOnly)
			return true;
		if (dataTable != null && isFieldBound()) {
			if (dataTable.ReadOnly)
				return true;
			DataColumnClient column = getBoundColumn();
			if (column != null && column.getReadOnly())
				return true;
		}
		return false;
	}

	private void applyReadOnly() {
		boolean ro = isEffectiveReadOnly();
		setEditReadOnly(ro);
		BoxComponent control = getEditControl();
		if (control instanceof Field)
			((Field<?>) control).setInputStyleAttribute("backgroundColor", ro ? PublicDefine.GetReadOnlyColor() : "");
	}

	/** Makes the edit control read-only or editable. */
	protected abstract void setEditReadOnly(boolean readOnly);

	// ---- layout ----

	@Override
	protected void onResize(int width, int height) {
		super.onResize(width, height);
		layoutParts();
	}

	/**
	 * Sizes the label and the edit control to the widget's size.
	 */
	protected void layoutParts() {
		// Before rendering there is no size to lay out; onResize calls this again later.
		if (!isRendered())
			return;
		int width = getWidth();
		int height = getHeight();
		int lw = getLabelWidth();
		// A 2 px gap before the control, e.g. label width 80 gives a 78 px label; never negative.
		label.setWidth(Math.max(lw - 2, 0));
		BoxComponent control = getEditControl();
		if (control != null) {
			Object data = ComponentHelper.getLayoutData(control);
			if (data instanceof AbsoluteData)
				((AbsoluteData) data).setLeft(lw);
			// Clamped at 0 when the widget is narrower than the label.
			placeEditControl(control, Math.max(width - lw, 0), height);
		}
		layout(true);
	}

	/** Gives the edit control its size (subclasses with extra parts override). */
	protected void placeEditControl(BoxComponent control, int width, int height) {
		control.setSize(width, height);
	}
}
