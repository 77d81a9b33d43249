package com.calnotor.congou.client.pages;

import com.calnotor.congou.client.utils.PublicDefine;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.event.WindowEvent;
import com.extjs.gxt.ui.client.widget.Html;
import com.extjs.gxt.ui.client.widget.Window;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.safehtml.shared.UriUtils;

/**
 * A window offering a generated file (a report export) for download: a link to the URL that
 * saves it under the file name, and a close button. The listener gets the Hide event when the
 * window closes.
 */
public class UxDownLoadDialog extends Window {

	public UxDownLoadDialog(String title, String fileName, int width, int height, String url,
			Listener<WindowEvent> listener) {
		setHeading(title);
		setModal(true);
		setSize(width, height);
		setBodyStyle("padding: 8px");
		// A null file name becomes empty text, which leaves both the link text and the download
		// attribute empty.
		String name = fileName == null ? "" : fileName;
		// The URL and the name are spliced into raw HTML, so the URL goes through sanitizeUri and
		// the name is HTML-escaped; a null URL gives an empty href.
		add(new Html(PublicDefine.text("文件已生成: ", "File ready: ") + "<a href=\""
				+ UriUtils.sanitizeUri(url == null ? "" : url) + "\" target=\"_blank\" download=\""
				+ SafeHtmlUtils.htmlEscape(name) + "\">" + SafeHtmlUtils.htmlEscape(name) + "</a>"));
		addButton(new Button(PublicDefine.text("关闭", "Close"), new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				hide();
			}
		}));
		if (listener != null)
			addListener(Events.Hide, listener);
		show();
	}
}
