/*
 * Shows a report inside a frame that fills this container, building the report URL from a base
 * URL, a report name and a parameter map in a form chosen by the ReportType. buildReportURL
 * assembles the type-specific URL and refreshReport loads it into the frame and lays the container
 * out again. The type defaults to Actuate, and baseurl and reportname must be set before a URL is
 * built.
 */
package com.calnotor.congou.gwt.client.pages;

import com.calnotor.congou.util.client.GWTUtils;
import com.calnotor.congou.util.client.PublicUtil;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.http.client.URL;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.ui.Frame;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class URLReportBasePage extends LayoutContainer
{
	public static enum ReportType
	{
		Fine, Actuate, Birt
	}

	protected ReportType type = ReportType.Actuate;
	protected Frame reportFrame = new Frame();
	protected String baseurl;
	protected String reportname;
	protected Map<String, String> param;

	public URLReportBasePage()
	{
		setLayout(new FitLayout());
		add(reportFrame);
	}

	public URLReportBasePage(String url, String reportname)
	{
		this();
		setBaseUrl(url);
		setReportName(reportname);
	}

	public void setReportType(ReportType type)
	{
		this.type = type;
	}

	public ReportType getReportType()
	{
		return type;
	}

	public void setBaseUrl(String url)
	{
		baseurl = url;
	}

	public String getBaseUrl()
	{
		return baseurl;
	}

	public void setReportName(String reportname)
	{
		this.reportname = reportname;
	}

	public String getReportName()
	{
		return reportname;
	}

	public void setReportParam(Map<String, String> param)
	{
		this.param = param;
	}

	/**
	 * Takes alternating keys and values; an odd count pairs the last key with an empty string, so
	 * (a, 1, b) gives {a=1, b=}. A null or empty argument leaves the current map in place, and a
	 * repeated key keeps its last value.
	 */
	public void setReportParam(String... param)
	{
		if (param == null || param.length <= 0)
		{
			return;
		}

		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < param.length; i += 2)
		{
			map.put(param[i], (i + 1) < param.length ? param[i + 1] : "");
		}

		setReportParam(map);
	}

	public String buildReportURL(String format)
	{
		JSONObject json = new JSONObject();
		StringBuffer url = new StringBuffer();
		StringBuffer query = new StringBuffer();
		if (type == ReportType.Fine)
		{
			// The extension is appended to the reportname field itself, so later calls see the
			// suffixed name and add nothing more.
			if (!reportname.toLowerCase().endsWith(".cpt"))
			{
				reportname = reportname + ".cpt";
			}
			// Uses & when the base URL already carries a ? after its first character, and ?
			// otherwise.
			url.append(baseurl + (baseurl.indexOf("?") > 0 ? "&" : "?"));
			url.append("reportlet=/" + reportname);
			if (param != null && param.size() > 0)
			{
				Iterator<String> i = param.keySet().iterator();
				while (i.hasNext())
				{
					String key = i.next();
					String value = param.get(key);
					json.put(key, new JSONString(value));
				}
			}
			// Put after the caller's entries, so it overrides any __showtoolbar__ key in the map
			// and the JSON is never empty; all parameters travel as one encoded JSON value.
			json.put("__showtoolbar__", new JSONString("true"));
			if (json.size() > 0)
			{
				query.append("&__parameters__=" + URL.encodePathSegment(json.toString()));
			}
		}
		else if (type == ReportType.Actuate)
		{
			if (!reportname.toLowerCase().endsWith(".rptdesign"))
			{
				reportname = reportname + ".rptdesign";
			}
			url.append(baseurl + (baseurl.indexOf("?") > 0 ? "&" : "?"));
			url.append("__report=" + reportname);
			// A locale is added only for a non-default language and only if the URL built so far
			// holds no __locale= yet.
			if (!GWTUtils.isDefaultLocaleLanguage() && url.indexOf("__locale=") < 0)
			{
				url.append("&" + "__locale=" + GWTUtils.getLocaleLanguage());
			}
			if (param != null && param.size() > 0)
			{
				Iterator<String> i = param.keySet().iterator();
				while (i.hasNext())
				{
					String key = i.next();
					String value = param.get(key);
					query.append("&" + URL.encodePathSegment(String.valueOf(key)) + "=" + URL.encodePathSegment(String.valueOf(value)));
				}
			}
		}
		else if (type == ReportType.Birt)
		{
			if (!reportname.toLowerCase().endsWith(".rptdesign"))
			{
				reportname = reportname + ".rptdesign";
			}
			url.append(baseurl + (baseurl.indexOf("?") > 0 ? "&" : "?"));
			// This form also fixes master page, title, page 1 and the requested format; report
			// sales with format html gives
			// __report=sales.rptdesign&__masterpage=true&__showtitle=false&__format=html&__page=1.
			url.append("__report=" + reportname + "&__masterpage=true&__showtitle=false&__format=" + format + "&__page=1");
			if (!GWTUtils.isDefaultLocaleLanguage() && url.indexOf("__locale=") < 0)
			{
				url.append("&" + "__locale=" + GWTUtils.getLocaleLanguage());
			}
			if (param != null && param.size() > 0)
			{
				Iterator<String> i = param.keySet().iterator();
				while (i.hasNext())
				{
					String key = i.next();
					String value = param.get(key);
					query.append("&" + URL.encodePathSegment(String.valueOf(key)) + "=" + URL.encodePathSegment(String.valueOf(value)));
				}
			}
		}

		// The current time in milliseconds makes each built URL differ, even for the same report
		// and parameters.
		url.append("&__accesstime=" + new Date().getTime());

		// The URL is encoded once here; report parameters are encoded individually and appended
		// afterwards.
		String s = URL.encode(url.toString()) + query;
		return s;
	}

	public String getReportURL()
	{
		return reportFrame.getUrl();
	}

	public String splitUrlParameter(String url, String paramkey)
	{
		// Returns the text from the first occurrence of paramkey up to, not including, the next &,
		// or to the end; a?x=1&y=2 with key x= gives x=1. Not found, or found at index 0, gives
		// null.
		int pp = url.indexOf(paramkey);
		if (pp > 0)
		{
			String rep = null;
			int pe = url.indexOf("&", pp + 1);
			if (pe > 0)
			{
				rep = url.substring(pp, pe);
			}
			else
			{
				rep = url.substring(pp);
			}

			return rep;
		}

		return null;
	}

	public void refreshReport()
	{
		String url = buildReportURL("html");
		refreshReport(url);
	}

	public void refreshReport(String url)
	{
		PublicUtil.DEBUG_TRACE(url);

		// Removes the frame border and stretches the frame over the container before the new URL
		// is set.
		reportFrame.getElement().setPropertyInt("frameBorder", 0);
		reportFrame.setSize("100%", "100%");
		// reset url
		reportFrame.setUrl(url);
		layout();
	}
}
