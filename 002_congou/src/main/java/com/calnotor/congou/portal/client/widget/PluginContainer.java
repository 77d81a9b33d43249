/*
 * Lays out plugin widgets on a grid of row by column cells over an absolute panel, wrapping each
 * in a vertical panel with an optional clickable title. Sizes arrive through setSize, setWidth or
 * setHeight, which keep the last pixel width and height; once both are positive, resizePlugin
 * computes the cell size and places each wrapper from the two-digit codes in its "position" and
 * "place" entries. Clicking a title switches between showing only that plugin at full size and
 * restoring the grid. Double-clicking empty panel space opens a dialog to edit the codes, and
 * confirmed codes go back into the plugin maps, a static map and cookies, which later layouts read
 * first.
 */
package com.calnotor.congou.portal.client.widget;

import com.calnotor.congou.portal.client.util.PublicVar;
import com.extjs.gxt.ui.client.data.BaseModel;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.state.CookieProvider;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.Dialog;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.ComboBox;
import com.extjs.gxt.ui.client.widget.grid.CellEditor;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.EditorGrid;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginContainer extends VerticalPanel {
	/**
	 * Grid dimensions; only the first rowplugin*colplugin entries of the plugin list are ever
	 * shown.
	 */
	private int rowplugin = 1;
	private int colplugin = 1;

	/**
	 * Wrapper panels, where index i matches plugin.get(i); slots past plugin.size() stay null.
	 */
	private Widget[] wdPlugin = null;
	private List<Map<String, Object>> plugin;
	private AbsolutePanel apPlugin = new AbsolutePanel();

	/**
	 * Read only when the panel holds a single wrapper, and flipped on each click of its title.
	 */
	private boolean oneStatus = true;
	/**
	 * Pixel gaps between adjacent cells, used both for cell size and for offsets.
	 */
	private int colspace = 5;
	private int rowspace = 5;

	/**
	 * Last parsed size, -1 until known; layout waits until both are positive.
	 */
	private int newwidth = -1;
	private int newheight = -1;

	/**
	 * Assigned each time showConfig runs and read by that dialog's OK handler.
	 */
	private EditorGrid<ModelData> grid;

	/**
	 * Cookie persistence only happens when this is non-empty, so it must be set before the first
	 * layout for stored values to apply.
	 */
	private String containerid;

	private CookieProvider cookieProvider = null;

	/**
	 * Static, so shared by every container in the page; checked before the cookie so values saved
	 * in this session win.
	 */
	private static Map<String, Object> cookieMap = new HashMap<String, Object>();

	public PluginContainer(int row, int col, List<Map<String, Object>> plugin) {
		super();
		create(row, col, plugin);
	}

	public PluginContainer(int row, int col, List<Map<String, Object>> plugin, int colspace, int rowspace) {
		super();
		this.colspace = colspace;
		this.rowspace = rowspace;
		create(row, col, plugin);
	}

	private void create(int row, int col, List<Map<String, Object>> plugin) {
		Date expires = new Date();
		// Expiry is now plus PublicVar.COOKIEDATE days, counted in milliseconds.
		expires.setTime(expires.getTime() + (1000 * 60 * 60 * 24 * PublicVar.COOKIEDATE));
		cookieProvider = new CookieProvider(GWT.getHostPageBaseURL(), expires, null, false);

		this.rowplugin = row;
		this.colplugin = col;
		// Sized to the full grid even when fewer plugins are supplied.
		wdPlugin = new Widget[rowplugin * colplugin];

		this.plugin = plugin;

		// Wrappers are built before apPlugin joins this panel, but get no positions until a size
		// is known.
		initPluginUnit();

		add(apPlugin);
	}

	/**
	 * Only records the id for cookie keys; it does not trigger a new layout.
	 */
	public void setId(String id) {
		this.containerid = id;
	}

	private void initPluginUnit() {
		for (int i = 0; i < wdPlugin.length && plugin != null && i < plugin.size(); i++) {
			Map<String, Object> pn = plugin.get(i);
			VerticalPanel pluginPanel = new VerticalPanel();
			// The border is added only when more than one plugin is shown.
			if (plugin.size() > 1) {
				pluginPanel.setStyleName("Solid_Border");
			}
			String title = (String) pn.get("name");
			// Plugins whose name is null, empty or starts with "NOLABEL_" get no title, so they
			// cannot be maximized by a click.
			if (title != null && !title.isEmpty() && !title.startsWith("NOLABEL_")) {
				final Label lblTitle = new Label(title);
				lblTitle.setStyleName("mouseHand");
				// With a single plugin, the title also opens the config dialog, because the panel
				// handler ignores double-clicks that land inside a wrapper.
				if (plugin.size() <= 1) {
					lblTitle.addDoubleClickHandler(new DoubleClickHandler() {
						@Override
						public void onDoubleClick(DoubleClickEvent event) {
							showConfig();
						}
					});
				}
				lblTitle.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						// With several wrappers, any hidden one means a restore is due, otherwise
						// this one is maximized. With one wrapper, oneStatus starts true, so the
						// first click sets it false and maximizes, and the second restores.
						boolean max = false;
						if (apPlugin.getWidgetCount() > 1) {
							for (int i = 0; i < apPlugin.getWidgetCount(); i++) {
								if (!apPlugin.getWidget(i).isVisible()) {
									max = true;
									break;
								}
							}
						} else {
							oneStatus = !oneStatus;
							max = oneStatus;
						}
						if (max) {
							for (int i = 0; i < apPlugin.getWidgetCount(); i++) {
								apPlugin.getWidget(i).setVisible(true);
							}
							// Restoring reruns the full grid layout at the panel's current offset
							// size.
							resizePlugin(apPlugin.getOffsetWidth(), apPlugin.getOffsetHeight());
						} else {
							// The title's parent is the wrapper built in this loop iteration.
							VerticalPanel vp = (VerticalPanel) lblTitle.getParent();
							for (int i = 0; i < apPlugin.getWidgetCount(); i++) {
								if (!apPlugin.getWidget(i).equals(vp)) {
									apPlugin.getWidget(i).setVisible(false);
								}
							}
							// The same 4-pixel trim that resizePlugin applies to the width.
							int width = apPlugin.getOffsetWidth() - 4;
							int height = apPlugin.getOffsetHeight();
							apPlugin.setWidgetPosition(vp, 0, 0);
							vp.setSize(width + "px", height + "px");
							if (vp instanceof VerticalPanel) {
								for (int j = 0; j < vp.getWidgetCount(); j++) {
									int labelheight = 0;
									// When a wrapper holds both a title and content, 17 pixels are
									// taken off its content height.
									if (vp.getWidgetCount() >= 2) {
										labelheight = 17;
									}
									if (vp.getWidget(j) instanceof HTML) {
										vp.getWidget(j).setSize(width + "px", (height - labelheight) + "px");
									} else if (vp.getWidget(j) instanceof Label) {
										vp.getWidget(j).setWidth(width + "px");
									} else {
										vp.getWidget(j).setSize(width + "px", (height - labelheight) + "px");
									}
								}
							}
						}
					}
				});
				pluginPanel.add(lblTitle);
			}
			// Titled wrappers get this content as their second child, and untitled ones as their
			// only child.
			pluginPanel.add((Widget) pn.get("widget"));
			wdPlugin[i] = pluginPanel;
			apPlugin.add(wdPlugin[i]);
		}
		// Hit-tests the click's client coordinates against each child's absolute rectangle and
		// opens the config dialog only when the click is outside every wrapper.
		apPlugin.addDomHandler(new DoubleClickHandler() {
			@Override
			public void onDoubleClick(DoubleClickEvent event) {
				boolean config = true;
				for (int i = 0; i < apPlugin.getWidgetCount(); i++) {
					Widget w = apPlugin.getWidget(i);
					int x = event.getClientX();
					int y = event.getClientY();
					if (x >= w.getAbsoluteLeft() && x <= w.getAbsoluteLeft() + w.getOffsetWidth()) {
						if (y >= w.getAbsoluteTop() && y <= w.getAbsoluteTop() + w.getOffsetHeight()) {
							config = false;
							break;
						}
					}
				}
				if (config) {
					showConfig();
				}
			}
		}, DoubleClickEvent.getType());
	}

	/**
	 * All three size overrides pass through resize, and "undefined" keeps the other stored
	 * dimension unchanged.
	 */
	@Override
	public void setSize(String width, String height) {
		super.setSize(width, height);
		resize(width, height);
	}

	@Override
	public void setWidth(String width) {
		super.setWidth(width);
		resize(width, "undefined");
	}

	@Override
	public void setHeight(String height) {
		super.setHeight(height);
		resize("undefined", height);
	}

	/**
	 * Values must be plain integers with an optional "px"; "100%" would make parseInt throw
	 * NumberFormatException.
	 */
	private void resize(String width, String height) {
		if (!width.equalsIgnoreCase("undefined")) {
			newwidth = Integer.parseInt(width.replace("px", ""));
		}
		if (!height.equalsIgnoreCase("undefined")) {
			newheight = Integer.parseInt(height.replace("px", ""));
		}

		if (newwidth > 0 && newheight > 0) {
			resizePlugin(newwidth, newheight);
		}
	}

	/**
	 * Example: width 1004, two columns, colspace 5 gives (1004-4-5)/2 = 497; height 600, two rows,
	 * rowspace 5 gives (600-5)/2 = 297.
	 */
	private void resizePlugin(int viewWidth, int viewHeight) {
		apPlugin.setSize(viewWidth + "px", viewHeight + "px");

		int startLeft = 0;
		int startTop = 0;
		int singleWidth = (viewWidth - 4 - (startLeft + (colplugin - 1) * colspace)) / colplugin;
		int singleHeight = (viewHeight - (startTop + (rowplugin - 1) * rowspace)) / rowplugin;

		for (int i = 0; i < wdPlugin.length && plugin != null && i < plugin.size(); i++) {
			Map<String, Object> pn = plugin.get(i);
			// Both entries are required, and a missing key fails on toString.
			int wdpos = Integer.parseInt(pn.get("position").toString());
			int wdsize = Integer.parseInt(pn.get("place").toString());
			// Stored values replace the map entries as strings, so the config dialog later shows
			// what is actually laid out.
			if (containerid != null && !containerid.isEmpty() && cookieProvider != null) {
				String key = "PLUGIN_" + containerid + "_" + pn.get("name") + "_POSITION";
				String s;
				if (cookieMap.containsKey(key)) {
					s = (String) cookieMap.get(key);
				} else {
					// 从cookie中读取上次存储的数据
					s = (String) cookieProvider.get(key);
				}
				if (s != null && !s.isEmpty()) {
					wdpos = Integer.parseInt(s);
					pn.put("position", s);
				}

				key = "PLUGIN_" + containerid + "_" + pn.get("name") + "_PLACE";
				if (cookieMap.containsKey(key)) {
					s = (String) cookieMap.get(key);
				} else {
					// 从cookie中读取上次存储的数据
					s = (String) cookieProvider.get(key);
				}
				if (s != null && !s.isEmpty()) {
					wdsize = Integer.parseInt(s);
					pn.put("place", s);
				}
			}
			// Tens digit is the row and units digit the column, each clamped to the grid. Code 21
			// on a 2x2 grid with the sizes above gives left 0 and top 297+5 = 302, and code 35
			// clamps to row 2, column 2. Nothing prevents two plugins from sharing a cell and
			// overlapping.
			int posrow = wdpos / 10;
			int poscol = wdpos % 10;
			if (posrow <= 0) {
				posrow = 1;
			}
			if (posrow > rowplugin) {
				posrow = rowplugin;
			}
			if (poscol <= 0) {
				poscol = 1;
			}
			if (poscol > colplugin) {
				poscol = colplugin;
			}
			int left = startLeft + (singleWidth * (poscol - 1) + (colspace * (poscol - 1)));
			int top = startTop + (singleHeight * (posrow - 1) + (rowspace * (posrow - 1)));
			apPlugin.setWidgetPosition(wdPlugin[i], left, top);

			// "place" uses the same encoding as a span. Code 12 gives 1 row by 2 columns: width
			// 497*2+5 = 999, height 297.
			int sizerow = wdsize / 10;
			int sizecol = wdsize % 10;
			if (sizerow <= 0) {
				sizerow = 1;
			}
			if (sizerow > rowplugin) {
				sizerow = rowplugin;
			}
			if (sizecol <= 0) {
				sizecol = 1;
			}
			if (sizecol > colplugin) {
				sizecol = colplugin;
			}
			int width = singleWidth * sizecol + (colspace * (sizecol - 1));
			int height = singleHeight * sizerow + (rowspace * (sizerow - 1));
			// The wrapper is set 20 pixels shorter, while its children are sized from the full
			// height less the title allowance.
			wdPlugin[i].setSize(width + "px", (height - 20) + "px");
			// Undoes any hiding left over from a maximized title.
			wdPlugin[i].setVisible(true);
			if (wdPlugin[i] instanceof VerticalPanel) {
				VerticalPanel pluginPanel = (VerticalPanel) wdPlugin[i];
				for (int j = 0; j < pluginPanel.getWidgetCount(); j++) {
					int labelheight = 0;
					if (pluginPanel.getWidgetCount() >= 2) {
						labelheight = 17;
					}
					if (pluginPanel.getWidget(j) instanceof HTML) {
						pluginPanel.getWidget(j).setSize(width + "px", (height - labelheight) + "px");
					} else if (pluginPanel.getWidget(j) instanceof Label) {
						pluginPanel.getWidget(j).setWidth(width + "px");
					} else {
						pluginPanel.getWidget(j).setSize(width + "px", (height - labelheight) + "px");
					}
				}
			}
		}
	}

	private void showConfig() {
		Dialog dlg = new Dialog() {
			@Override
			protected void onButtonPressed(Button button) {
				// commitChanges pushes the cell edits into the models, which are then copied back
				// by index; this relies on the store being filled in plugin order.
				if (button == getButtonBar().getItemByItemId(Dialog.OK)) {
					grid.getStore().commitChanges();
					// 取到最终的配置，存储到cookie中
					for (int i = 0; plugin != null && i < plugin.size(); i++) {
						((Map<String, Object>) plugin.get(i)).put("position", ((ModelData) grid.getStore().getModels().get(i)).get("position").toString());
						((Map<String, Object>) plugin.get(i)).put("place", ((ModelData) grid.getStore().getModels().get(i)).get("place").toString());

						if (containerid != null && !containerid.isEmpty() && cookieProvider != null) {
							String key = "PLUGIN_" + containerid + "_" + ((Map<String, Object>) plugin.get(i)).get("name") + "_POSITION";
							// The static map is updated too, so the next layout sees the value
							// without reading the cookie back.
							cookieMap.put(key, ((Map<String, Object>) plugin.get(i)).get("position"));
							cookieProvider.set(key, ((Map<String, Object>) plugin.get(i)).get("position"));
							key = "PLUGIN_" + containerid + "_" + ((Map<String, Object>) plugin.get(i)).get("name") + "_PLACE";
							cookieMap.put(key, ((Map<String, Object>) plugin.get(i)).get("place"));
							cookieProvider.set(key, ((Map<String, Object>) plugin.get(i)).get("place"));
						}
					}

					// Relayout uses the panel's current offset size, not newwidth and newheight.
					resizePlugin(apPlugin.getOffsetWidth(), apPlugin.getOffsetHeight());
				}
				super.onButtonPressed(button);
			}
		};
		dlg.setBodyBorder(false);
		dlg.setHeading("布局配置");
		// Any button hides the dialog; Cancel leaves the edits uncommitted, and the next opening
		// rebuilds rows from the plugin maps.
		dlg.setHideOnButtonClick(true);
		dlg.setButtons(Dialog.OKCANCEL);
		dlg.setModal(true);
		dlg.setLayout(new FitLayout());
		dlg.setSize(600, 350);

		List<ColumnConfig> configs = new ArrayList<ColumnConfig>();

		ColumnConfig column = new ColumnConfig("name", "插件", 260);
		configs.add(column);

		column = new ColumnConfig("position", "位置", 150);
		configs.add(column);

		// Option values use the same two-digit code, e.g. row 2, column 3 gives "23".
		ListStore<ModelData> store = new ListStore<ModelData>();
		for (int i = 0; i < rowplugin; i++) {
			for (int j = 0; j < colplugin; j++) {
				BaseModel bm = new BaseModel();
				bm.set("value", String.valueOf((i + 1) * 10 + (j + 1)));
				bm.set("name", "第" + (i + 1) + "行" + " 第" + (j + 1) + "列");
				store.add(bm);
			}
		}
		final ComboBox<ModelData> combo = new ComboBox<ModelData>();
		combo.setForceSelection(false);
		combo.setTriggerAction(ComboBox.TriggerAction.ALL);
		combo.setDisplayField("name");
		combo.setValueField("value");
		combo.setStore(store);

		column.setEditor(new CellEditor(combo) {
			// Maps a stored code to its option model so the combo can show it, and an unmatched
			// code yields null. postProcessValue turns the selection back into the code string
			// that the OK handler reads.
			public Object preProcessValue(Object value) {
				if (value == null) {
					return value;
				}
				for (ModelData md : combo.getStore().getModels()) {
					if (md.get("value").equals(value)) {
						return md;
					}
				}
				return null;
			}

			public Object postProcessValue(Object value) {
				if (value == null) {
					return value;
				}
				return ((ModelData) value).get("value");
			}
		});

		// Shows the option label for a matching code, and otherwise falls back to the raw stored
		// value.
		column.setRenderer(new GridCellRenderer<ModelData>() {
			@Override
			public Object render(ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
				for (ModelData md : combo.getStore().getModels()) {
					if (md.get("value").equals(model.get(property))) {
						return md.get("name");
					}
				}
				return model.get(property);
			}
		});

		// Same code format as position, but the labels show spans in rows x columns.
		column = new ColumnConfig("place", "占位", 150);
		configs.add(column);

		store = new ListStore<ModelData>();
		for (int i = 0; i < rowplugin; i++) {
			for (int j = 0; j < colplugin; j++) {
				BaseModel bm = new BaseModel();
				bm.set("value", String.valueOf((i + 1) * 10 + (j + 1)));
				bm.set("name", (i + 1) + " x " + (j + 1));
				store.add(bm);
			}
		}
		final ComboBox<ModelData> combo1 = new ComboBox<ModelData>();
		combo1.setForceSelection(false);
		combo1.setTriggerAction(ComboBox.TriggerAction.ALL);
		combo1.setDisplayField("name");
		combo1.setValueField("value");
		combo1.setStore(store);

		column.setEditor(new CellEditor(combo1) {
			public Object preProcessValue(Object value) {
				if (value == null) {
					return value;
				}
				for (ModelData md : combo1.getStore().getModels()) {
					if (md.get("value").equals(value)) {
						return md;
					}
				}
				return null;
			}

			public Object postProcessValue(Object value) {
				if (value == null) {
					return value;
				}
				return ((ModelData) value).get("value");
			}
		});

		column.setRenderer(new GridCellRenderer<ModelData>() {
			@Override
			public Object render(ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
				for (ModelData md : combo1.getStore().getModels()) {
					if (md.get("value").equals(model.get(property))) {
						return md.get("name");
					}
				}
				return model.get(property);
			}
		});

		// One row per plugin map, in list order, bound by the "name", "position" and "place" keys.
		store = new ListStore<ModelData>();
		for (int i = 0; plugin != null && i < plugin.size(); i++) {
			BaseModel bm = new BaseModel(plugin.get(i));
			store.add(bm);
		}
		// Replaced on every opening, so the OK handler always reads the grid of the dialog being
		// closed.
		grid = new EditorGrid<ModelData>(store, new ColumnModel(configs));
		grid.setBorders(true);
		dlg.add(grid);
		dlg.show();
	}
}
