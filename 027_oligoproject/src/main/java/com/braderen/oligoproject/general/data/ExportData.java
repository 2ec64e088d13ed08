package com.braderen.oligoproject.general.data;

import com.braderen.common.general.data.ExportOutputInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExportData {
	public final static String TYPE_SEQUENCE="Sequence";
	public final static String TYPE_PRIMER="Primer";
	private ExportOutputInfo exportInfo;
	private HashMap dataMap=new HashMap();
	private List items=new ArrayList();
	public ExportData() {
		super();
	}
	public ExportOutputInfo getExportInfo() {
		return exportInfo;
	}
	public void setExportInfo(ExportOutputInfo exportInfo) {
		this.exportInfo = exportInfo;
	}
	/**
	 * Throws ClassCastException if the value stored under this key is not a List, and returns null
	 * for a missing key.
	 */
	public List getListByKey(Object key) {
		return (List)dataMap.get(key);
	}
	public void put(Object key, Object value) {
		dataMap.put(key, value);
	}
	/**
	 * Adds to the items already held, so calling this twice appends both lists.
	 */
	public void addItems(List list) {
		items.addAll(list);
	}
	public List getItems() {
		return items;
	}
	/**
	 * The same export choices as an ExportInfo (output options, the column lists by parameter
	 * type and the headers), the form the bd managers export from.
	 */
	public ExportInfo toExportInfo() {
		ExportInfo info = new ExportInfo();
		info.setExportOutputInfo(exportInfo);
		for (Object key : dataMap.keySet()) {
			info.put((Integer) key, (List) dataMap.get(key));
		}
		info.addHeaderList(items);
		return info;
	}
}
