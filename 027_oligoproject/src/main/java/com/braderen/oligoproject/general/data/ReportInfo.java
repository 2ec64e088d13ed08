package com.braderen.oligoproject.general.data;

import java.util.List;

/**
 * The report data of the print and XML export of the bd and al programs: the store of
 * ExtendedExportData (parameter lists and values by key, the header items and the flag telling
 * that SNP results are reported) under the member names their managers and exporters use.
 */
public class ReportInfo extends ExtendedExportData {

	public List getParamsList(Object key) {
		return getListByKey(key);
	}

	public Object getObj(Object key) {
		return getRaw(key);
	}

	public void addHeaderList(List list) {
		addItems(list);
	}

	public boolean isSNPUsed() {
		return isFlag();
	}
}
