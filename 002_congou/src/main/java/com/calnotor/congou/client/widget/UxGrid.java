package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataColumnClient;
import com.calnotor.congou.client.data.DataEvent;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.model.KeyValue;
import com.calnotor.congou.client.utils.PublicDefine;
import com.extjs.gxt.ui.client.Style.SelectionMode;
import com.extjs.gxt.ui.client.data.BasePagingLoadResult;
import com.extjs.gxt.ui.client.data.BasePagingLoader;
import com.extjs.gxt.ui.client.data.DataProxy;
import com.extjs.gxt.ui.client.data.DataReader;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.data.PagingLoadResult;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.EventType;
import com.extjs.gxt.ui.client.event.GridEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionChangedEvent;
import com.extjs.gxt.ui.client.event.SelectionChangedListener;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.store.StoreEvent;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.Window;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.form.ComboBox;
import com.extjs.gxt.ui.client.widget.form.ComboBox.TriggerAction;
import com.extjs.gxt.ui.client.widget.form.DateField;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.grid.AggregationRenderer;
import com.extjs.gxt.ui.client.widget.grid.AggregationRowConfig;
import com.extjs.gxt.ui.client.widget.grid.CellEditor;
import com.extjs.gxt.ui.client.widget.grid.CheckBoxSelectionModel;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.EditorGrid;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.extjs.gxt.ui.client.widget.grid.GridSelectionModel;
import com.extjs.gxt.ui.client.widget.grid.GridView;
import com.extjs.gxt.ui.client.widget.grid.RowNumberer;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.RowData;
import com.extjs.gxt.ui.client.widget.layout.RowLayout;
import com.extjs.gxt.ui.client.widget.toolbar.PagingToolBar;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data grid of the generated pages, showing the rows of a page table.
 *
 * Columns: the constructor's lenient JSON {columns:[{cn:'postcode',cp:'Post code',wd:120,nu:'0'}]}
 * (column name, header, width; "nu" is not used) with, per column, the bound table's schema: the
 * grid cell editor (body[15]: text, combo, checkbox, button, date; none when the table or column is
 * read-only) and its options (body[14]). Without a column list the table's columns are shown.
 *
 * Binding: setDataSource names the page table ("detail1"); the form hands it over with
 * setDataTable. The table is the grid's store, so the grid shows its rows and follows its changes;
 * a cell edit is written with DataRowClient.setValue (the row becomes modified). Selecting a row
 * makes it the table's current row, and a new current row of the table (newRow, setCurrentRowID)
 * is selected; after a load the first row is selected only with setAutoSelectFirstRow(true).
 * With setShowSelector(true) a check box column selects rows (getSelectedRow).
 *
 * Events: ClickGrid and DoubleClickGrid (BaseEvent), RowCheckSelected (CheckedEvent, with
 * setEventSelector(true)), GetCellColor (SetColorEvent per cell: a listener may set its colours),
 * ButtonClickGrid (GridButtonEvent of a button cell, with the schema's button id).
 */
public class UxGrid extends LayoutContainer {
	public static final EventType ClickGrid = new EventType();
	public static final EventType DoubleClickGrid = new EventType();
	/** Fired (SetColorEvent) while a cell is drawn. */
	public static final EventType GetCellColor = new EventType();
	/** Fired (CheckedEvent) when a row is checked or unchecked, with setEventSelector(true). */
	public static final EventType RowCheckSelected = new EventType();
	/** Fired (GridButtonEvent) when a button cell is clicked. */
	public static final EventType ButtonClickGrid = new EventType();

	/** The bound table (same as getDataTable()). */
	public DataTableClient dataTable;
	/** The inner GXT grid. */
	public UxGridControl grid;

	private final List<String[]> columnSpecs = new ArrayList<String[]>();
	private String dataSource = "";
	/**
	 * The store used while no table is bound, so the grid always has one.
	 */
	private final ListStore<ModelData> emptyStore = new ListStore<ModelData>();
	private GridSelectionModel<ModelData> selectionModel;
	private RowNumberer numberer;
	private boolean configured;
	/**
	 * 50 is only the initial page size; updatePageBar sets it to the row count.
	 */
	private final PagingToolBar pageToolBar = new PagingToolBar(50);
	private final BasePagingLoader<PagingLoadResult<ModelData>> pageLoader;
	/**
	 * Option stores per lower-case column name, shared by the cell renderer and the editors;
	 * cleared on rebinding.
	 */
	private final Map<String, ListStore<KeyValue>> comboOptions = new HashMap<String, ListStore<KeyValue>>();
	/**
	 * The rows selected at the last selection change, compared with the next selection to fire
	 * RowCheckSelected.
	 */
	private final List<ModelData> checkedRows = new ArrayList<ModelData>();

	private boolean showSelector;
	private boolean showRowNumber;
	private boolean autoSelectFirstRow;
	private boolean aggregationRow;
	private boolean canShowEditForm;
	private boolean doubleClickShowEditForm;
	private boolean disableEditStatusColor;
	private boolean eventSelector;
	/**
	 * True while the table's current row is selected in the grid, so that selection change does
	 * not set the current row back.
	 */
	private boolean syncing;
	/**
	 * Set by a Clear (a load) and used up by the next CurrentRowChanged, to tell a row made
	 * current by a load.
	 */
	private boolean reloaded;

	private final Listener<BaseEvent> tableListener = new Listener<BaseEvent>() {
		public void handleEvent(BaseEvent be) {
			onTableEvent(be);
		}
	};

	/**
	 * A grid with the columns of the layout JSON ("" for the bound table's columns).
	 */
	public UxGrid(String initColumns) {
		parseColumns(initColumns);
		setLayout(new RowLayout());
		// Starts with no columns; configure() sets the real column model.
		grid = new UxGridControl(emptyStore, new ColumnModel(new ArrayList<ColumnConfig>()));
		grid.setBorders(false);
		grid.setStripeRows(true);
		// One click opens the cell editor.
		grid.setClicksToEdit(EditorGrid.ClicksToEdit.ONE);
		add(grid, new RowData(1, 1));

		pageLoader = new BasePagingLoader<PagingLoadResult<ModelData>>(new DataProxy<PagingLoadResult<ModelData>>() {
			public void load(DataReader<PagingLoadResult<ModelData>> reader, Object loadConfig,
					AsyncCallback<PagingLoadResult<ModelData>> callback) {
				// The proxy returns the whole table as one page: e.g. 120 rows give offset 0 and a
				// total of 120.
				List<ModelData> rows = new ArrayList<ModelData>(currentStore().getModels());
				callback.onSuccess(new BasePagingLoadResult<ModelData>(rows, 0, rows.size()));
			}
		});
		pageToolBar.bind(pageLoader);
		add(pageToolBar, new RowData(1, -1));

		grid.addListener(Events.RowClick, new Listener<GridEvent<ModelData>>() {
			public void handleEvent(GridEvent<ModelData> be) {
				fireEvent(ClickGrid, new BaseEvent(UxGrid.this));
			}
		});
		grid.addListener(Events.RowDoubleClick, new Listener<GridEvent<ModelData>>() {
			public void handleEvent(GridEvent<ModelData> be) {
				fireEvent(DoubleClickGrid, new BaseEvent(UxGrid.this));
				// The edit form opens only with both flags set and a data row under the pointer.
				if (canShowEditForm && doubleClickShowEditForm && be.getModel() instanceof DataRowClient)
					showEditForm();
			}
		});
		grid.addListener(Events.CellClick, new Listener<GridEvent<ModelData>>() {
			public void handleEvent(GridEvent<ModelData> be) {
				onCellClick(be);
			}
		});
		grid.addListener(Events.BeforeEdit, new Listener<GridEvent<ModelData>>() {
			public void handleEvent(GridEvent<ModelData> be) {
				DataRowClient row = (DataRowClient) be.getModel();
				// Deleted rows and columns that are not editable open no editor.
				if (row == null || row.isDeleted() || !isEditable(be.getProperty()))
					be.setCancelled(true);
			}
		});
		grid.addListener(Events.ValidateEdit, new Listener<GridEvent<ModelData>>() {
			public void handleEvent(GridEvent<ModelData> be) {
				// The edit is written as a tracked change here; GXT's own write (an untracked
				// set on the record's model) is cancelled.
				be.setCancelled(true);
				DataRowClient row = (DataRowClient) be.getRecord().getModel();
				Object value = be.getValue();
				row.setValue(be.getProperty(), value == null ? "" : value.toString());
				// The edited row becomes the table's current row.
				if (dataTable != null && dataTable.getCurrentRow() != row)
					dataTable.setCurrentRowID(row);
			}
		});
	}

	// ---- columns ----

	private void parseColumns(String initColumns) {
		if (initColumns == null || initColumns.trim().length() == 0)
			return;
		// parseLenient accepts the unquoted keys and single quotes of the layout JSON.
		JSONValue value = JSONParser.parseLenient(initColumns);
		JSONObject layout = value.isObject();
		JSONValue list = layout == null ? null : layout.get("columns");
		JSONArray columns = list == null ? null : list.isArray();
		if (columns == null)
			return;
		for (int i = 0; i < columns.size(); i++) {
			JSONObject column = columns.get(i).isObject();
			if (column == null)
				continue;
			String name = text(column.get("cn"));
			if (name.length() == 0)
				continue;
			// Names are lower-cased, to match the table's properties; the width stays text until
			// buildColumnModel.
			columnSpecs.add(new String[] { name.toLowerCase(), text(column.get("cp")), text(column.get("wd")) });
		}
	}

	private static String text(JSONValue value) {
		if (value == null || value.isNull() != null)
			return "";
		if (value.isString() != null)
			return value.isString().stringValue();
		// Numbers keep their JSON text, e.g. wd:120 gives "120".
		return value.toString();
	}

	/**
	 * The selection model, selector and row-number columns and the column model; done once, before
	 * the grid is shown or when the table is bound.
	 */
	private void configure() {
		if (configured)
			return;
		// Set first, so that configure() runs only once.
		configured = true;
		// showSelector and showRowNumber are read only here; changing them after configure() has
		// no effect.
		if (showSelector) {
			CheckBoxSelectionModel<ModelData> checkBoxes = new CheckBoxSelectionModel<ModelData>();
			grid.addPlugin(checkBoxes);
			selectionModel = checkBoxes;
		} else {
			selectionModel = new GridSelectionModel<ModelData>();
		}
		selectionModel.setSelectionMode(SelectionMode.MULTI);
		if (showRowNumber) {
			numberer = new RowNumberer();
			grid.addPlugin(numberer);
		}
		selectionModel.addSelectionChangedListener(new SelectionChangedListener<ModelData>() {
			@Override
			public void selectionChanged(SelectionChangedEvent<ModelData> se) {
				onSelectionChanged(se.getSelection());
			}
		});
		grid.setSelectionModel(selectionModel);
		grid.reconfigure(currentStore(), buildColumnModel());
	}

	private ColumnModel buildColumnModel() {
		List<ColumnConfig> configs = new ArrayList<ColumnConfig>();
		// Column order: selector, row number, then the data columns.
		if (showSelector)
			configs.add(((CheckBoxSelectionModel<ModelData>) selectionModel).getColumn());
		if (showRowNumber)
			configs.add(numberer);
		List<String[]> specs = columnSpecs;
		// Without a column list the table's columns are used, with 100 px when a column has no
		// width.
		if (specs.isEmpty() && dataTable != null) {
			specs = new ArrayList<String[]>();
			for (int i = 0; i < dataTable.getColumnCount(); i++) {
				DataColumnClient column = dataTable.getColumn(i);
				specs.add(new String[] { column.getColumnName().toLowerCase(), column.getCaption(),
						String.valueOf(column.getWidth() > 0 ? column.getWidth() : 100) });
			}
		}
		List<String> dataColumns = new ArrayList<String>();
		for (String[] spec : specs) {
			int width;
			try {
				// A width that is not a number (e.g. "" or "auto") becomes 100.
				width = Integer.parseInt(spec[2].trim());
			} catch (NumberFormatException e) {
				width = 100;
			}
			ColumnConfig config = new ColumnConfig(spec[0], spec[1], width);
			config.setRenderer(cellRenderer);
			setCellEditor(config, dataTable == null ? null : dataTable.getColumn(spec[0]));
			configs.add(config);
			dataColumns.add(spec[0]);
		}
		ColumnModel model = new ColumnModel(configs);
		// The totals row needs a data column to hold its label.
		if (aggregationRow && !dataColumns.isEmpty())
			model.addAggregationRow(totalsRow(dataColumns));
		return model;
	}

	private void setCellEditor(ColumnConfig config, DataColumnClient column) {
		// With no schema column the editor is text; types other than combo, date, text and "" get
		// none.
		String type = column == null ? "text" : column.getGridEditType().toLowerCase();
		if ("combo".equals(type)) {
			final ListStore<KeyValue> options = optionsOf(column);
			ComboBox<KeyValue> combo = new ComboBox<KeyValue>();
			combo.setStore(options);
			combo.setDisplayField("value");
			combo.setTriggerAction(TriggerAction.ALL);
			combo.setEditable(false);
			combo.setForceSelection(true);
			config.setEditor(new CellEditor(combo) {
				@Override
				public Object preProcessValue(Object value) {
					// The stored key becomes its option; a key that is not in the list opens the
					// editor empty.
					return value == null ? null : options.findModel("key", value.toString());
				}

				@Override
				public Object postProcessValue(Object value) {
					// Anything but a chosen option is written as "".
					return value instanceof KeyValue ? ((KeyValue) value).getKey() : "";
				}
			});
		} else if ("date".equals(type)) {
			DateField date = new DateField();
			date.getPropertyEditor().setFormat(UxDateField.FORMAT);
			config.setEditor(new CellEditor(date) {
				@Override
				public Object preProcessValue(Object value) {
					// A value that does not parse opens the date editor empty.
					return value == null ? null : UxDateField.parse(value.toString());
				}

				@Override
				public Object postProcessValue(Object value) {
					return value instanceof Date ? UxDateField.FORMAT.format((Date) value) : "";
				}
			});
		} else if ("text".equals(type) || type.length() == 0) {
			config.setEditor(new CellEditor(new TextField<String>()) {
				@Override
				public Object postProcessValue(Object value) {
					// A cleared text cell is written as "".
					return value == null ? "" : value;
				}
			});
		}
		// checkbox and button cells are handled by the cell click, "none" has no editor
	}

	/**
	 * The option list of a combo column: the schema's fixed list, or the dictionary service of its
	 * DBComboBox options (loaded once; the grid is redrawn when they arrive).
	 */
	private ListStore<KeyValue> optionsOf(DataColumnClient column) {
		String name = column.getColumnName().toLowerCase();
		ListStore<KeyValue> options = comboOptions.get(name);
		if (options != null)
			return options;
		final ListStore<KeyValue> store = new ListStore<KeyValue>();
		// Stored before the load starts, so other calls get this store while the options are still
		// loading.
		comboOptions.put(name, store);
		String[] spec = ComboOptions.restSpec(column.getEditOptions());
		if (spec == null) {
			store.add(ComboOptions.parse(column.getEditOptions()));
		} else if (spec[0].length() > 0 && spec[2].length() > 0) {
			ComboOptions.load(spec[0], spec[1], spec[2], new DataCallback<List<KeyValue>>() {
				public void onCallback(List<KeyValue> result, boolean success, String message) {
					store.add(result);
					// Redraw so that combo cells show captions instead of keys.
					if (grid.isViewReady())
						grid.getView().refresh(false);
				}
			});
		}
		return store;
	}

	private boolean isEditable(String property) {
		// With no table or a read-only table nothing is editable.
		if (dataTable == null || dataTable.ReadOnly)
			return false;
		DataColumnClient column = dataTable.getColumn(property);
		// A column that is not in the schema is editable; otherwise it must be writable with an
		// edit type other than "none".
		return column == null || !column.getReadOnly() && !"none".equalsIgnoreCase(column.getEditType());
	}

	private AggregationRowConfig<ModelData> totalsRow(List<String> dataColumns) {
		AggregationRowConfig<ModelData> totals = new AggregationRowConfig<ModelData>();
		// The first data column holds the label; every other column shows its sum.
		totals.setHtml(dataColumns.get(0), PublicDefine.text("合计", "Total"));
		for (int i = 1; i < dataColumns.size(); i++) {
			final String property = dataColumns.get(i);
			totals.setRenderer(property, new AggregationRenderer<ModelData>() {
				public Object render(Number value, int colIndex, Grid<ModelData> g, ListStore<ModelData> store) {
					double sum = 0;
					boolean numeric = false;
					for (ModelData row : store.getModels()) {
						Object cell = row.get(property);
						// Empty cells are skipped.
						if (cell == null || cell.toString().trim().length() == 0)
							continue;
						try {
							sum += Double.parseDouble(cell.toString().trim());
							numeric = true;
						} catch (NumberFormatException e) {
							// A single non-numeric cell leaves the column's total blank.
							return "";
						}
					}
					if (!numeric)
						return "";
					// Whole sums print without a fraction: "1" + "2" gives "3", "1.5" + "2" gives
					// "3.5".
					return sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
				}
			});
		}
		return totals;
	}

	private final GridCellRenderer<ModelData> cellRenderer = new GridCellRenderer<ModelData>() {
		public Object render(ModelData model, String property, ColumnData config, int rowIndex, int colIndex,
				ListStore<ModelData> store, Grid<ModelData> g) {
			return renderCell((DataRowClient) model, property, config);
		}
	};

	private String renderCell(DataRowClient row, String property, ColumnData config) {
		String value = row.getValue(property);
		if (value == null)
			value = "";
		DataColumnClient column = dataTable == null ? null : dataTable.getColumn(property);
		String type = column == null ? "" : column.getGridEditType().toLowerCase();
		String html;
		if ("checkbox".equals(type)) {
			// Checked only when the cell equals the column's true value.
			boolean checked = value.equals(checkValues(column)[0]);
			html = "<input type='checkbox' tabindex='-1'" + (checked ? " checked" : "")
					+ (isEditable(property) ? "" : " disabled") + ">";
		} else if ("button".equals(type)) {
			String[] button = buttonOf(column);
			// The value and the caption are HTML-escaped before going into the markup.
			html = SafeHtmlUtils.htmlEscape(value) + " <button type='button' class='ux-grid-cell-button' tabindex='-1'>"
					+ SafeHtmlUtils.htmlEscape(button[1]) + "</button>";
		} else if ("combo".equals(type)) {
			KeyValue option = optionsOf(column).findModel("key", value);
			html = SafeHtmlUtils.htmlEscape(option == null ? value : option.getValue());
		} else {
			html = SafeHtmlUtils.htmlEscape(value);
		}
		String style = "";
		String state = row.getValue(DataTableClient.StatusFlag);
		// "i" and "m" rows are blue unless disabled; "d" rows are grey and struck through either
		// way.
		if (!disableEditStatusColor && ("i".equals(state) || "m".equals(state)))
			style += "color:#0000ff;";
		else if ("d".equals(state))
			style += "color:#999999;text-decoration:line-through;";
		// A SetColorEvent is made only when there are listeners, because it fires for every drawn
		// cell.
		if (hasListeners(GetCellColor)) {
			SetColorEvent colour = new SetColorEvent(this, row, property);
			fireEvent(GetCellColor, colour);
			if (colour.getColor() != null && colour.getColor().length() > 0)
				style += "color:" + colour.getColor() + ";";
			if (colour.getBackColor() != null && colour.getBackColor().length() > 0)
				style += "background-color:" + colour.getBackColor() + ";";
		}
		// Wrapped in a span only when there is a style.
		return style.length() == 0 ? html : "<span style='" + style + "'>" + html + "</span>";
	}

	/** {true value, false value} of a check box column (schema ["1",""]; default "1"/"0"). */
	private static String[] checkValues(DataColumnClient column) {
		List<KeyValue> values = ComboOptions.parse(column.getEditOptions());
		// No options give "1"/"0"; a single option gives "" as the false value.
		if (values.isEmpty())
			return new String[] { "1", "0" };
		String on = values.get(0).getKey();
		String off = values.size() > 1 ? values.get(1).getKey() : "";
		return new String[] { on, off };
	}

	/** {button id, caption} of a button column (schema ["grid1Btn","Choose...","spare"]). */
	private static String[] buttonOf(DataColumnClient column) {
		String[] button = { "", "..." };
		try {
			// Options that do not parse leave the default: no id and a "..." caption.
			JSONArray options = JSONParser.parseLenient(column.getEditOptions()).isArray();
			if (options != null && options.size() > 0)
				button[0] = text(options.get(0));
			if (options != null && options.size() > 1 && text(options.get(1)).length() > 0)
				button[1] = text(options.get(1));
		} catch (Exception e) {
			// no options: an unnamed button
		}
		return button;
	}

	private void onCellClick(GridEvent<ModelData> be) {
		// A negative column index means the click was not on a cell.
		if (dataTable == null || be.getColIndex() < 0 || !(be.getModel() instanceof DataRowClient))
			return;
		String property = grid.getColumnModel().getDataIndex(be.getColIndex());
		DataColumnClient column = dataTable.getColumn(property);
		if (column == null)
			return;
		DataRowClient row = (DataRowClient) be.getModel();
		String type = column.getGridEditType().toLowerCase();
		if ("checkbox".equals(type) && isEditable(property) && !row.isDeleted()) {
			String[] values = checkValues(column);
			String value = row.getValue(property);
			// Toggles between the two values; any other value becomes the true value.
			row.setValue(property, values[0].equals(value) ? values[1] : values[0]);
		} else if ("button".equals(type) && be.getTarget() != null
				&& "BUTTON".equalsIgnoreCase(be.getTarget().getTagName())) {
			// The row is made current before the event, so handlers can read it as the current
			// row.
			if (dataTable.getCurrentRow() != row)
				dataTable.setCurrentRowID(row);
			fireEvent(ButtonClickGrid, new GridButtonEvent(this, buttonOf(column)[0], row, property));
		}
	}

	// ---- binding ----

	/**
	 * Name of the bound page table ("detail1"...).
	 */
	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource == null ? "" : dataSource;
	}

	public DataTableClient getDataTable() {
		return dataTable;
	}

	/**
	 * Binds the grid to the table (null unbinds): the table becomes the grid's store.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setDataTable(DataTableClient table) {
		if (dataTable != null) {
			dataTable.removeListener(DataTableClient.CurrentRowChanged, tableListener);
			dataTable.removeListener(ListStore.Clear, tableListener);
			dataTable.removeListener(ListStore.Add, tableListener);
			dataTable.removeListener(ListStore.Remove, tableListener);
			dataTable.removeListener(ListStore.DataChanged, tableListener);
		}
		dataTable = table;
		// Checked rows and option lists belong to the old table.
		checkedRows.clear();
		comboOptions.clear();
		if (table != null) {
			table.addListener(DataTableClient.CurrentRowChanged, tableListener);
			table.addListener(ListStore.Clear, tableListener);
			table.addListener(ListStore.Add, tableListener);
			table.addListener(ListStore.Remove, tableListener);
			table.addListener(ListStore.DataChanged, tableListener);
		}
		// The first binding configures the grid; later ones rebuild the columns for the new
		// table's schema.
		if (!configured) {
			configure();
		} else {
			grid.reconfigure(currentStore(), buildColumnModel());
		}
		updatePageBar();
		// After binding, the current row is selected only with autoSelectFirstRow.
		selectCurrentRow(autoSelectFirstRow);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ListStore<ModelData> currentStore() {
		// The bound table itself is the grid's store.
		return dataTable == null ? emptyStore : (ListStore) dataTable;
	}

	private void onTableEvent(BaseEvent be) {
		EventType type = be.getType();
		if (type == ListStore.Clear) {
			reloaded = true;
			updatePageBar();
		} else if (type == DataTableClient.CurrentRowChanged) {
			boolean afterLoad = reloaded;
			reloaded = false;
			DataRowClient row = ((DataEvent) be).getDataRow();
			// After a load the current row is selected only with autoSelectFirstRow; at other
			// times always.
			if (row != null && !(afterLoad && !autoSelectFirstRow))
				selectCurrentRow(true);
		} else {
			if (type == ListStore.Remove && be instanceof StoreEvent)
				checkedRows.remove(((StoreEvent<?>) be).getModel());
			updatePageBar();
		}
	}

	/**
	 * Selects the table's current row (unless it is selected already).
	 */
	private void selectCurrentRow(boolean select) {
		if (!select || dataTable == null || selectionModel == null)
			return;
		DataRowClient row = dataTable.getCurrentRow();
		// Skipped when already selected, or when the row is not in the grid's store.
		if (row == null || selectionModel.isSelected(row) || currentStore().indexOf(row) < 0)
			return;
		syncing = true;
		try {
			// keepExisting false: replaces the current selection.
			selectionModel.select(row, false);
		} finally {
			syncing = false;
		}
	}

	private void onSelectionChanged(List<ModelData> selection) {
		// Rows new in the selection fire checked; rows no longer in it fire unchecked.
		if (eventSelector) {
			for (ModelData row : selection) {
				if (!checkedRows.contains(row))
					fireEvent(RowCheckSelected, new CheckedEvent(this, (DataRowClient) row, true));
			}
			for (ModelData row : new ArrayList<ModelData>(checkedRows)) {
				if (!selection.contains(row))
					fireEvent(RowCheckSelected, new CheckedEvent(this, (DataRowClient) row, false));
			}
		}
		checkedRows.clear();
		checkedRows.addAll(selection);
		// A selection made from the table's current row is not sent back to the table.
		if (syncing || dataTable == null || selection.isEmpty())
			return;
		// The last selected item becomes the table's current row.
		ModelData current = selectionModel.getSelectedItem();
		if (current instanceof DataRowClient && current != dataTable.getCurrentRow())
			dataTable.setCurrentRowID((DataRowClient) current);
	}

	private void updatePageBar() {
		int count = currentStore().getCount();
		// Page size equals the row count (at least 1, so an empty table still loads), keeping
		// every row on one page.
		pageToolBar.setPageSize(Math.max(count, 1));
		pageLoader.load(0, Math.max(count, 1));
	}

	@Override
	protected void onRender(Element parent, int index) {
		// Configured before rendering, so the selection model and the plugins exist when the grid
		// renders.
		configure();
		super.onRender(parent, index);
	}

	// ---- page API ----

	/**
	 * The inner grid (both arguments are unused).
	 */
	public Grid<ModelData> getGrid(Object unused1, Object unused2) {
		return grid;
	}

	/**
	 * The paging bar under the grid (the grid shows all rows of its table on one page).
	 */
	public PagingToolBar getPageToolBar() {
		return pageToolBar;
	}

	public void setPageToolBarVisiable(boolean visible) {
		pageToolBar.setVisible(visible);
		if (isRendered())
			layout(true);
	}

	/**
	 * The selected row (the last one selected), or null.
	 */
	public DataRowClient getCurrentDataRow() {
		ModelData row = selectionModel == null ? null : selectionModel.getSelectedItem();
		return row instanceof DataRowClient ? (DataRowClient) row : null;
	}

	/**
	 * Index of getCurrentDataRow() in the grid, or -1.
	 */
	public int getRowIndex() {
		DataRowClient row = getCurrentDataRow();
		return row == null ? -1 : currentStore().indexOf(row);
	}

	/**
	 * The selected (checked) rows, in the grid's order.
	 */
	public ArrayList<DataRowClient> getSelectedRow() {
		ArrayList<DataRowClient> rows = new ArrayList<DataRowClient>();
		if (selectionModel == null)
			return rows;
		// Walks the store, so rows come in grid order rather than selection order.
		for (ModelData row : currentStore().getModels()) {
			if (selectionModel.isSelected(row))
				rows.add((DataRowClient) row);
		}
		return rows;
	}

	/**
	 * Draws the rows again (after loads without events or changes with set()).
	 */
	public void refresh() {
		if (grid.isViewReady())
			grid.getView().refresh(false);
		updatePageBar();
		if (autoSelectFirstRow && getCurrentDataRow() == null)
			selectCurrentRow(true);
	}

	/**
	 * Selects the row; with keepExisting the rows selected before stay selected.
	 */
	public void select(DataRowClient row, boolean keepExisting) {
		// Configures first so that the selection model exists before rendering or binding.
		configure();
		if (row != null)
			selectionModel.select(row, keepExisting);
	}

	public void selectAll() {
		configure();
		selectionModel.selectAll();
	}

	public void clearAllSelected() {
		configure();
		selectionModel.deselectAll();
	}

	// ---- settings (before the grid is shown) ----

	/**
	 * A totals row under the grid: the sum of each numeric column.
	 */
	public void setAggregationRow(boolean aggregationRow) {
		this.aggregationRow = aggregationRow;
	}

	/**
	 * Select the first row after a load.
	 */
	public void setAutoSelectFirstRow(boolean autoSelectFirstRow) {
		this.autoSelectFirstRow = autoSelectFirstRow;
	}

	/**
	 * Whether the grid may open its edit form (a window with a field per column for the current
	 * row); with setDoubleClickShowEditForm(true) a double click opens it.
	 */
	public void setCanShowEditForm(boolean canShowEditForm) {
		this.canShowEditForm = canShowEditForm;
	}

	public void setDoubleClickShowEditForm(boolean show) {
		this.doubleClickShowEditForm = show;
	}

	/**
	 * Without the colouring of inserted and modified rows (blue text).
	 */
	public void setDisableEditStatusColor(boolean disable) {
		this.disableEditStatusColor = disable;
	}

	/**
	 * Fire RowCheckSelected when rows are checked or unchecked.
	 */
	public void setEventSelector(boolean eventSelector) {
		this.eventSelector = eventSelector;
	}

	/**
	 * A row-number column on the left.
	 */
	public void setShowRowNumber(boolean showRowNumber) {
		this.showRowNumber = showRowNumber;
	}

	/**
	 * A check box column that selects rows.
	 */
	public void setShowSelector(boolean showSelector) {
		this.showSelector = showSelector;
	}

	// ---- edit form ----

	private void showEditForm() {
		if (dataTable == null || dataTable.getCurrentRow() == null)
			return;
		final Window window = new Window();
		window.setModal(true);
		window.setHeading(PublicDefine.text("编辑", "Edit"));
		window.setLayout(new AbsoluteLayout());
		final List<UxTextField> fields = new ArrayList<UxTextField>();
		int top = 8;
		// Selector and row-number columns have no schema column and are skipped.
		for (int i = 0; i < grid.getColumnModel().getColumnCount(); i++) {
			String property = grid.getColumnModel().getDataIndex(i);
			DataColumnClient column = dataTable.getColumn(property);
			if (column == null)
				continue;
			UxTextField field = new UxTextField();
			field.setCaption(grid.getColumnModel().getColumnHeader(i));
			field.setLabelWidth(100);
			field.setSize(360, 24);
			field.setDataSource(dataSource);
			field.setFieldName(property);
			field.setDataTable(dataTable);
			if (!isEditable(property))
				field.setReadOnly(true);
			window.add(field, new AbsoluteData(8, top));
			fields.add(field);
			// 30 px per field: e.g. 3 fields give top 98 and a 392 x 170 window.
			top += 30;
		}
		window.setSize(392, top + 72);
		window.addButton(new Button(PublicDefine.text("关闭", "Close"), new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				window.hide();
			}
		}));
		window.addListener(Events.Hide, new Listener<BaseEvent>() {
			public void handleEvent(BaseEvent be) {
				// Unbound on hide, so the form's fields stop listening to the table.
				for (UxTextField field : fields)
					field.setDataTable(null);
			}
		});
		window.show();
	}

	/**
	 * The inner GXT grid.
	 */
	public static class UxGridControl extends EditorGrid<ModelData> {
		UxGridControl(ListStore<ModelData> store, ColumnModel columns) {
			super(store, columns);
		}

		/**
		 * The grid's view.
		 */
		public GridView getGridView() {
			return getView();
		}
	}

	/**
	 * A click on a button cell: the button id of the column's schema options (e.g. "grid1Btn", the
	 * id BaseForm.onGridButtonClicked gets), the row and the column.
	 */
	public static class GridButtonEvent extends BaseEvent {
		private final String buttonId;
		private final DataRowClient dataRow;
		private final String fieldName;

		public GridButtonEvent(UxGrid source, String buttonId, DataRowClient dataRow, String fieldName) {
			super(source);
			this.buttonId = buttonId;
			this.dataRow = dataRow;
			this.fieldName = fieldName;
		}

		public String getButtonId() {
			return buttonId;
		}

		public DataRowClient getDataRow() {
			return dataRow;
		}

		public String getFieldName() {
			return fieldName;
		}
	}
}
