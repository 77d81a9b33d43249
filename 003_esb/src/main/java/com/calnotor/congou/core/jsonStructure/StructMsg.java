package com.calnotor.congou.core.jsonStructure;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The message of a service call, both the request the client sends and the reply it reads back
 * (format: README, "ESB request and reply format").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StructMsg {
	/**
	 * These defaults give a new message code 0 and empty strings rather than nulls.
	 */
	private Integer returncode = 0;
	private String returnmsg = "";
	private String othermsg = "";
	private String token = "";
	/**
	 * The page size is 0 until set.
	 */
	private int pagesize;
	private List<StructDataSet> dataset = new ArrayList<StructDataSet>();

	public Integer getReturncode() {
		return returncode;
	}

	public void setReturncode(Integer returncode) {
		this.returncode = returncode;
	}

	public String getReturnmsg() {
		return returnmsg;
	}

	public void setReturnmsg(String returnmsg) {
		this.returnmsg = returnmsg;
	}

	public String getOthermsg() {
		return othermsg;
	}

	public void setOthermsg(String othermsg) {
		this.othermsg = othermsg;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public List<StructDataSet> getDataset() {
		return dataset;
	}

	public void setDataset(List<StructDataSet> dataset) {
		this.dataset = dataset;
	}

	/** The table of that name, compared case-insensitively; null when the message has none. */
	public StructDataSet getDataSet(String table) {
		// table must not be null. A table with neither datatable nor tablename never matches. When
		// two tables share a name, the first one wins.
		for (int i = 0; dataset != null && i < dataset.size(); i++) {
			if (table.equalsIgnoreCase(dataset.get(i).getDatatable())) {
				return dataset.get(i);
			}
		}
		return null;
	}
}
