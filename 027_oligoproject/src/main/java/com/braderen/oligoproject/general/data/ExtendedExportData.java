/*
 * Carries export settings: an output-info object, values stored under keys in a map, an item list
 * that only grows, and a boolean flag; each is set and read on its own, with no required call
 * order.
 */
package com.braderen.oligoproject.general.data;

import com.braderen.common.general.data.ExportOutputInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtendedExportData {
	public final static String TYPE_SEQUENCE="Sequence";
	public final static String TYPE_PRIMER="Primer";
	private ExportOutputInfo exportInfo;
	private HashMap dataMap=new HashMap();
	private List items=new ArrayList();
	private boolean flag;
	public ExtendedExportData() {
		super();
	}
	public ExportOutputInfo getExportInfo() {
		return exportInfo;
	}
	public void setExportInfo(ExportOutputInfo exportInfo) {
		this.exportInfo = exportInfo;
	}
	/**
	 * A stored value that is not a List throws ClassCastException here, so read such values with
	 * getRaw; an absent key gives null.
	 */
	public List getListByKey(Object key) {
		return (List)dataMap.get(key);
	}
	public Object getRaw(Object key) {
		return dataMap.get(key);
	}
	public void put(Object key, Object value) {
		dataMap.put(key, value);
	}
	public void addItems(List list) {
		items.addAll(list);
	}
	/**
	 * Returns the live list, not a copy, so callers' changes alter this object's items.
	 */
	public List getItems() {
		return items;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public boolean isFlag() {
		return flag;
	}
}
