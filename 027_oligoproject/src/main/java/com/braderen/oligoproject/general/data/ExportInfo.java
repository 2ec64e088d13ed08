package com.braderen.oligoproject.general.data;

import com.braderen.common.general.data.ExportOutputInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the export dialog hands to the export: for each kind of parameters (sequence, primer,
 * probe ...) the list of database columns chosen, the column headers, and the output options.
 */
public class ExportInfo {

  private Map itsParamsMap = new HashMap();
  private List itsHeaderList = new ArrayList();
  private ExportOutputInfo itsExportOutputInfo;

  /**
   * Sets the chosen columns of one kind of parameters.
   */
  public void put(Integer aParamType, List aDBColsList) {
    itsParamsMap.put(aParamType, aDBColsList);
  }

  /**
   * The chosen columns of one kind of parameters; an empty list when none were put.
   */
  public List getParamsList(Integer aParamType) {
    List cols = (List) itsParamsMap.get(aParamType);
    return cols == null ? new ArrayList() : cols;
  }

  /**
   * Appends the headers of one panel to the headers of the panels added before.
   */
  public void addHeaderList(List aHeaderList) {
    itsHeaderList.addAll(aHeaderList);
  }

  public List getHeaderList() {
    return itsHeaderList;
  }

  public void setExportOutputInfo(ExportOutputInfo aExportOutputInfo) {
    itsExportOutputInfo = aExportOutputInfo;
  }

  public ExportOutputInfo getExportOutputInfo() {
    return itsExportOutputInfo;
  }
}
