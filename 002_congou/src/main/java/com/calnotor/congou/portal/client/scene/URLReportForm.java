/*
 * Embeds a URL-driven report page in a module form and adds toolbar controls that rewrite the
 * report URL. afterInitComponent configures the URLReportBasePage from module create params 0 to
 * 2, then initReportChartDefine asynchronously fetches chart definitions, and its callback calls
 * addToolBarButton. addToolBarButton inserts chart, export, paging and language buttons into the
 * toolbar that holds the form's first ToolBarButton. The chart, language and paging handlers take
 * the current report URL, replace or append one parameter (__charttype=, __locale= or __page=) and
 * reload it, or alert when no report has been queried yet. curpage and pageText are shared by the
 * paging buttons and birtPaging.
 */
package com.calnotor.congou.portal.client.scene;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.pages.BaseForm;
import com.calnotor.congou.client.pages.UxDownLoadDialog;
import com.calnotor.congou.client.utils.Convert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.gwt.client.pages.URLReportBasePage;
import com.calnotor.congou.gwt.client.widget.button.ToolButton;
import com.calnotor.congou.gwt.client.widget.button.ToolMenuItem;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.PublicUtil;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.GXT;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.MenuEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.event.WindowEvent;
import com.extjs.gxt.ui.client.widget.WidgetComponent;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.menu.Menu;
import com.extjs.gxt.ui.client.widget.menu.SeparatorMenuItem;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.PagingToolBar;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.ui.TextBox;

import java.util.ArrayList;
import java.util.Map;

//**************************************************************************************************
/**
 * 		URL方式报表整合页面实现类,支持 Fine,Birt,Actuate报表,支持前端传入报表参数,参数类型只能是 Map<String,String> 或 String[]
 * 
 * 		Module创建参数： 
 * 			0,报表URL地址,在应用程序中为相对地址,程序会调用 PublicUtil.makeFullUrl 补全为绝对地址,默认为:/BirtReport/frameset \
 * 			1,报表的名称,默认为模块ID \
 * 			2,报表的类型,Fine或Birt,其他值均按Actuate处理 \
 * 			 
 * 
 */
public class URLReportForm extends ModulePageBase {
	/**
	 * Created in afterInitComponent; every other method dereferences it, so none of them may run
	 * before that call.
	 */
	protected URLReportBasePage reportPage;
	/**
	 * Page number written into __page=; the first button resets it to 1, and the last button sets
	 * it to -1, which is written to the URL unchanged.
	 */
	protected int				curpage	= 1;
	/**
	 * Created only in the Birt branch of addToolBarButton; birtPaging writes to it and is reached
	 * only from controls created in that same branch.
	 */
	protected TextBox			pageText;

	@Override
	public void afterInitComponent() {
		super.afterInitComponent();

		// 设置报表基本URL参数
		reportPage = new URLReportBasePage();
		// Param 0 is a relative URL made absolute; an empty value falls back to the default
		// frameset path.
		String s = getModuleCreateParams(0);
		if (!StringUtil.isEmpty(s)) {
			reportPage.setBaseUrl(PublicUtil.makeFullUrl(s));
		} else {
			reportPage.setBaseUrl(PublicUtil.makeFullUrl("/BirtReport/frameset"));
		}
		s = getModuleCreateParams(1);
		if (!StringUtil.isEmpty(s)) {
			reportPage.setReportName(s);
		} else {
			reportPage.setReportName(moduleID);
		}
		// Case-insensitive match; null or any other value selects Actuate.
		s = getModuleCreateParams(2);
		if ("Fine".equalsIgnoreCase(s)) {
			reportPage.setReportType(URLReportBasePage.ReportType.Fine);
		} else if ("Birt".equalsIgnoreCase(s)) {
			reportPage.setReportType(URLReportBasePage.ReportType.Birt);
		} else {
			reportPage.setReportType(URLReportBasePage.ReportType.Actuate);
		}

		// Runs after the base URL is set because the callback's addToolBarButton reads getBaseUrl.
		initReportChartDefine();
	}

	/**
	 * Parameters are set before the reload so that the refreshed report uses them.
	 */
	public void refreshReport(Map<String, String> param) {
		reportPage.setReportParam(param);
		reportPage.refreshReport();
	}

	public void refreshReport(String... param) {
		reportPage.setReportParam(param);
		reportPage.refreshReport();
	}

	/**
	 * 从服务器获取报表的图表定义，然后添加工具栏按钮
	 */
	protected void initReportChartDefine() {
		// Query arguments in order: system id, module id, "sheet", shop id; an empty shop id is
		// sent as "noshopid".
		ArrayList<String> paramList = new ArrayList<String>();
		paramList.add(getCurrentSystemId());
		paramList.add(moduleID);
		paramList.add("sheet");
		String shopid = PublicDefine.GetCurrentShopID();
		if (shopid.isEmpty())
			shopid = "noshopid";
		paramList.add(shopid);
		// On failure the message is shown, but buttons are still added with a null table so that
		// export, paging and language controls can appear; on success only the first table is
		// used.
		this.ExecSysDataSet(990001, paramList, new DataCallback<DataSetClient>() {
			public void onCallback(DataSetClient result, boolean success, String message) {
				if (!success) {// 失败,显示错误消息
					showMessage(message);

					// 无图表定义时仍添加其他按钮
					addToolBarButton(null);
				} else {
					// 按图表定义添加按钮
					addToolBarButton(result.getTable(0));
				}
			}
		});
	}

	/**
	 * 在表单工具栏上添加图表、导出、翻页及语言切换按钮
	 * 
	 * @param dt 图表定义数据，可为 null
	 */
	@SuppressWarnings("unchecked")
	protected void addToolBarButton(DataTableClient dt) {
		// The type is read again from create param 2 rather than from reportPage.
		String reporttype = getModuleCreateParams(2);

		// && binds tighter than ||, so buttons are added when any of three holds: Birt with a base
		// URL not ending in "frameset", a non-empty chart table, or a non-empty language setting.
		if ("Birt".equalsIgnoreCase(reporttype) && !reportPage.getBaseUrl().endsWith("frameset")
				|| dt != null && dt.getRowCount() > 0 || !StringUtil.isEmpty(PublicVar.LANGUAGE)) {
			// 查找按钮所在的工具栏
			ToolBar tb = null;
			// Takes the first ToolBarButton in buttonList whose parent is a ToolBar; if none is
			// found, nothing is added.
			for (int i = 0; buttonList != null && i < buttonList.size(); i++) {
				if (buttonList.get(i) instanceof ToolBarButton
						&& ((Button) buttonList.get(i)).getParent() instanceof ToolBar) {
					tb = (ToolBar) (((Button) buttonList.get(i)).getParent());
					break;
				}
			}
			if (tb == null) {
				return;
			}

			// When the last button's functype is "moduleid", new items go two slots before the end
			// of the toolbar so the last two items stay last; otherwise they are appended at the
			// end.
			int postion = 0;
			if ("moduleid".equals(((ToolBarButton) buttonList.get(buttonList.size() - 1)).getData("functype")))
				postion = 2;
			else
				postion = 0;

			if (dt != null && dt.getRowCount() > 0) {
				// 加入表格操作按钮组，即换图表按钮
				ToolButton btn;
				Menu m = new Menu();
				// Restore item: when the URL holds a __charttype= parameter, every occurrence of
				// the key text is deleted before reloading.
				ToolMenuItem item = new ToolMenuItem("还原", "default", "application_view_columns", null);
				item.addSelectionListener(new SelectionListener<MenuEvent>() {
					@Override
					public void componentSelected(MenuEvent ce) {
						String url = reportPage.getReportURL();
						if (url == null || url.isEmpty())
							MsgBox.alert("请先查询报表!");
						else {
							String key = "__charttype=";
							String rep = reportPage.splitUrlParameter(url, key);
							if (rep != null)
								url = url.replace(key, "");
							reportPage.refreshReport(url);
						}
					}
				});
				m.add(item);
				m.add(new SeparatorMenuItem());

				for (int i = 0; i < dt.getRowCount(); i++) {
					DataRowClient row = dt.getRow(i);
					// Column 0 gives the chart type code and column 1 its display name. The icon
					// is picked from the name, and later checks override earlier ones, so a name
					// containing both 条形图 and 饼图 gets chart_pie.
					final String charttype = "chart_" + Convert.ToString(row.getValue(0));
					final String chartname = Convert.ToString(row.getValue(1));
					String charticon = null;
					if (chartname.indexOf("条形图") >= 0)
						charticon = "chart_bar";
					if (chartname.indexOf("饼图") >= 0)
						charticon = "chart_pie";
					if (chartname.indexOf("折线图") >= 0)
						charticon = "chart_curve";

					item = new ToolMenuItem(chartname, charttype, charticon, null);
					item.addSelectionListener(new SelectionListener<MenuEvent>() {
						@Override
						public void componentSelected(MenuEvent ce) {
							String url = reportPage.getReportURL();
							if (url == null || url.isEmpty())
								MsgBox.alert("请先查询报表!");
							else {
								String key = "__charttype=";
								// The text returned by splitUrlParameter is what gets replaced.
								String rep = reportPage.splitUrlParameter(url, key);
								// Example: ".../frameset?a=1" with row code 3 has no key, so it
								// becomes ".../frameset?a=1&__charttype=chart_3".
								if (rep != null)
									url = url.replace(rep, key + charttype);
								else
									url = url + "&" + key + charttype;

								reportPage.refreshReport(url);
							}
						}
					});
					m.add(item);
				}

				btn = new ToolButton("图表", m, "chart_bar", null);
				// Example: with 6 toolbar items and postion 2, the separator goes to index 4 and
				// the button to index 5, ahead of the last two items.
				int n = tb.getItemCount() - postion;
				tb.insert(new SeparatorToolItem(), n);
				tb.insert(btn, n + 1);
			}

			// 仅为Birt报表加入导出功能和翻页功能
			if ("Birt".equalsIgnoreCase(reporttype) && !reportPage.getBaseUrl().endsWith("frameset")) {
				// Captured by the export listeners to name the downloaded file after the module
				// ID.
				BaseForm bf = this;
				// 加入表格操作按钮组，即导出按钮
				Menu m = new Menu();
				ToolMenuItem item = new ToolMenuItem("导出成Excel", "exportExcel", "exp_excel", null);
				item.addSelectionListener(new SelectionListener<MenuEvent>() {
					@Override
					public void componentSelected(MenuEvent ce) {
						// Each export item builds the report URL for its format code and opens a
						// download dialog; the close listener does nothing.
						new UxDownLoadDialog("导出", bf.getModuleID() + ".xls", 350, 80, reportPage.buildReportURL("xls"),
								new Listener<WindowEvent>() {
									public void handleEvent(WindowEvent ce) {
									}
								});
					}
				});
				m.add(item);

				item = new ToolMenuItem("导出成Word", "exportWord");
				item.addSelectionListener(new SelectionListener<MenuEvent>() {
					@Override
					public void componentSelected(MenuEvent ce) {
						new UxDownLoadDialog("导出", bf.getModuleID() + ".doc", 350, 80, reportPage.buildReportURL("doc"),
								new Listener<WindowEvent>() {
									public void handleEvent(WindowEvent ce) {
									}
								});
					}
				});
				m.add(item);

				item = new ToolMenuItem("导出成PPT", "exportPPT");
				item.addSelectionListener(new SelectionListener<MenuEvent>() {
					@Override
					public void componentSelected(MenuEvent ce) {
						new UxDownLoadDialog("导出", bf.getModuleID() + ".ppt", 350, 80, reportPage.buildReportURL("ppt"),
								new Listener<WindowEvent>() {
									public void handleEvent(WindowEvent ce) {
									}
								});
					}
				});
				m.add(item);

				item = new ToolMenuItem("导出成PDF", "exportPDF", "exp_acrobat", null);
				item.addSelectionListener(new SelectionListener<MenuEvent>() {
					@Override
					public void componentSelected(MenuEvent ce) {
						new UxDownLoadDialog("导出", bf.getModuleID() + ".pdf", 350, 80, reportPage.buildReportURL("pdf"),
								new Listener<WindowEvent>() {
									public void handleEvent(WindowEvent ce) {
									}
								});
					}
				});
				m.add(item);

				ToolButton btn = new ToolButton("导出", m, "exp_excel", null);
				int n = tb.getItemCount() - postion;
				tb.insert(new SeparatorToolItem(), n);
				tb.insert(btn, n + 1);

				// 加入表格操作按钮组，即翻页按钮
				PagingToolBar.PagingToolBarImages image = new PagingToolBar.PagingToolBarImages();
				Button first = new Button();
				first.setIcon(image.getFirst());
				first.setToolTip(GXT.MESSAGES.pagingToolBar_firstText());
				first.addSelectionListener(new SelectionListener<ButtonEvent>() {
					@Override
					public void componentSelected(ButtonEvent ce) {
						curpage = 1;
						birtPaging();
					}
				});

				Button prev = new Button();
				prev.setIcon(image.getPrev());
				prev.setToolTip(GXT.MESSAGES.pagingToolBar_prevText());
				prev.addSelectionListener(new SelectionListener<ButtonEvent>() {
					@Override
					public void componentSelected(ButtonEvent ce) {
						// Never goes below 1; next has no upper bound.
						if (curpage > 1)
							curpage--;
						birtPaging();
					}
				});

				Button next = new Button();
				next.setIcon(image.getNext());
				next.setToolTip(GXT.MESSAGES.pagingToolBar_nextText());
				next.addSelectionListener(new SelectionListener<ButtonEvent>() {
					@Override
					public void componentSelected(ButtonEvent ce) {
						curpage++;
						birtPaging();
					}
				});

				Button last = new Button();
				last.setIcon(image.getLast());
				last.setToolTip(GXT.MESSAGES.pagingToolBar_lastText());
				last.addSelectionListener(new SelectionListener<ButtonEvent>() {
					@Override
					public void componentSelected(ButtonEvent ce) {
						curpage = -1;
						birtPaging();
					}
				});

				pageText = new TextBox();
				pageText.setValue(String.valueOf(curpage));
				pageText.addKeyDownHandler(new KeyDownHandler() {
					public void onKeyDown(KeyDownEvent event) {
						if (event.getNativeKeyCode() == 13) {
							// Key code 13 is Enter. Non-numeric text makes parseInt throw before
							// the assignment, so curpage keeps its value.
							curpage = Integer.parseInt(((TextBox) event.getSource()).getValue());
							birtPaging();
						}
					}
				});
				pageText.setWidth("30px");

				// A separator goes at n, then each insert at n+1 pushes the earlier ones right.
				// The final order is separator, first, prev, separator, page box, separator, next,
				// last.
				n = tb.getItemCount() - postion;
				tb.insert(new SeparatorToolItem(), n);
				tb.insert(last, n + 1);
				tb.insert(next, n + 1);
				tb.insert(new SeparatorToolItem(), n + 1);
				tb.insert(new WidgetComponent(pageText), n + 1);

				tb.insert(new SeparatorToolItem(), n + 1);
				tb.insert(prev, n + 1);
				tb.insert(first, n + 1);
			}

			// 加入url表格操作，语言版本转换
			if (!StringUtil.isEmpty(PublicVar.LANGUAGE)) {
				// LANGUAGE is a JSON object whose keys are menu labels. The locale is the text
				// between the first "_" and the last ".", so "index_en_US.html" gives "en_US"; a
				// value without "_" gives an empty locale.
				JSONObject json = JSONParser.parseLenient(PublicVar.LANGUAGE).isObject();
				Menu m = new Menu();

				for (String key : json.keySet()) {
					String langHtml = json.get(key).isString().stringValue();
					if (langHtml.indexOf("_") < 0)
						langHtml = "";
					else
						langHtml = langHtml.substring(langHtml.indexOf("_") + 1, langHtml.lastIndexOf("."));

					final String lang = langHtml;
					ToolMenuItem item = new ToolMenuItem(key, lang, null, null);
					item.addSelectionListener(new SelectionListener<MenuEvent>() {
						@Override
						public void componentSelected(MenuEvent ce) {
							String url = reportPage.getReportURL();
							if (url == null || url.isEmpty())
								MsgBox.alert("请先查询报表!");
							else {
								String key = "__locale=";
								String rep = reportPage.splitUrlParameter(url, key);
								// An empty locale removes an existing __locale= segment and leaves
								// a URL without one unchanged.
								if (rep != null)
									url = url.replace(rep, lang.equals("") ? "" : key + lang);
								else
									url = url + (lang.equals("") ? "" : "&" + key + lang);

								reportPage.refreshReport(url);
							}
						}
					});
					m.add(item);
				}

				ToolButton btn = new ToolButton("Language", m, "steag_en", null);

				// Uses one slot fewer than postion, so with postion 2 only the final item stays
				// after the fill. The FillToolItem pushes the Language button to the right edge.
				int n = tb.getItemCount() - (postion > 0 ? postion - 1 : 0);
				tb.insert(new FillToolItem(), n);
				tb.insert(btn, n + 1);
			}
		}
	}

	/**
	 * Birt报表翻页处理函数
	 */
	protected void birtPaging() {
		// Same replace-or-append pattern as the chart items, then the box is synced, so it shows
		// -1 after the last button.
		String url = reportPage.getReportURL();
		if (url == null || url.isEmpty())
			MsgBox.alert("请先查询报表!");
		else {
			String key = "__page=";
			String rep = reportPage.splitUrlParameter(url, key);
			if (rep != null)
				url = url.replace(rep, key + curpage);
			else
				url = url + "&" + key + curpage;
			reportPage.refreshReport(url);
			pageText.setValue(String.valueOf(curpage));
		}
	}
}
