package com.braderen.oligoproject.primer.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Print parameters for SYBR Primer assays.
 */

public class SYBRAssayPrintParam extends OligoAssayPrintParam
    implements IOligoAssayPrintParam, Serializable {

  private boolean isBlastParamToInclude = false;
  private int itsSearchParamToInclude = 39;

  //
  // Constructor : Instantiates each parameter object
  //
  public SYBRAssayPrintParam() {
    // Every parameter object is built here because getReportInfo dereferences all three without
    // null checks.
    itsPrimerPrintParam = new PrimerPrintParameters();
    itsSeqPrintParam = new SequencePrintParameters();
    itsAdvPrintParam = new AdvPrintParameters();
  }

  /**
   * Builds the report map whose integer keys the printing side looks up; each key must stay paired
   * with the same kind of list. The search parameter groups are left out when pCurrPrimerRS is 39,
   * and the BLAST entries are added only when pIsBlastParamToInclude is set.
   */
  public ReportInfo getReportInfo(int pCurrPrimerRS,
                                  boolean pIsBlastParamToInclude) {

    // PrimerPrintParam needs to be updated with the current table type.
    itsPrimerPrintParam.addSelColumn(pCurrPrimerRS);

    // SequencePrintParam also needs to be updated
    itsSeqPrintParam.addSelColumn();

    // ReportInfo is the object that
    // contains all printout data for each column
    ReportInfo lReportInfo = new ReportInfo();

    // get SEQUENCEDB column names and headers
    Object lKey = new Integer(2);
    List lColNamesList = itsSeqPrintParam.getSequenceDBColsList();
    lReportInfo.put(lKey, lColNamesList);
    // The sequence headers go under key 50, not under the 2..18 range used for the other column,
    // header and unit lists.
    lKey = new Integer(50);
    List lHeaderList = itsSeqPrintParam.getHeaderList();
    lReportInfo.put(lKey, lHeaderList);

    // get SYBRPRIMERDB column names
    lKey = new Integer(3);
    lColNamesList = itsPrimerPrintParam.getPrimerDBColsList();
    lReportInfo.put(lKey, lColNamesList);

    // get SensePrimerDB column names
    lKey = new Integer(10);
    lColNamesList = itsPrimerPrintParam.getSenseDBColsList();
    lReportInfo.put(lKey, lColNamesList);

    // get AntiSensePrimerDB column names
    lKey = new Integer(11);
    lColNamesList = itsPrimerPrintParam.getAntiSenseDBColsList();
    lReportInfo.put(lKey, lColNamesList);

    // get Product column names
    lKey = new Integer(12);
    lColNamesList = itsPrimerPrintParam.getProductDBColsList();
    lReportInfo.put(lKey, lColNamesList);

    // get SensePrimerDB headers
    lKey = new Integer(13);
    lHeaderList = itsPrimerPrintParam.getSenseHeaderList();
    lReportInfo.put(lKey, lHeaderList);

    // get AntiSensePrimerDB headers
    lKey = new Integer(14);
    lHeaderList = itsPrimerPrintParam.getAntiSenseHeaderList();
    lReportInfo.put(lKey, lHeaderList);

    // get Product headers
    lKey = new Integer(15);
    lHeaderList = itsPrimerPrintParam.getProductHeaderList();
    lReportInfo.put(lKey, lHeaderList);

    // get SensePrimerDB units
    lKey = new Integer(16);
    List lUnitsList = itsPrimerPrintParam.getSenseUnitsList();
    lReportInfo.put(lKey, lUnitsList);

    // get AntiSensePrimerDB units
    lKey = new Integer(17);
    lUnitsList = itsPrimerPrintParam.getAntiSenseUnitsList();
    lReportInfo.put(lKey, lUnitsList);

    // get Product units
    lKey = new Integer(18);
    lUnitsList = itsPrimerPrintParam.getProductUnitsList();
    lReportInfo.put(lKey, lUnitsList);

    // add SYBRPRIMERDB headers
    lReportInfo.addHeaderList(itsPrimerPrintParam.getHeaderList());

    // search parameters are added for every table type except 39
    if (pCurrPrimerRS != 39) {
      //get PRIMERSEARCHOPTIONSPARAMETERS column names
      lKey = new Integer(22);
      lColNamesList =
          itsPrimerPrintParam.getPrimerSearchOptionsParamDBColNamesList();
      lReportInfo.put(lKey, lColNamesList);
      // PRIMERSEARCHOPTIONSPARAMETERS headers
      lKey = new Integer(23);
      lHeaderList = itsPrimerPrintParam.
          getPrimerSearchOptionsParamHeaderList();
      lReportInfo.put(lKey, lHeaderList);

      //get PRIMERSEARCHOPTIONSPARAMETERS units
      lKey = new Integer(24);
      lUnitsList = itsPrimerPrintParam.getPrimerSearchOptionsParamUnitsList();
      lReportInfo.put(lKey, lUnitsList);

      // get PRIMERPARAMETERS column names
      lKey = new Integer(25);
      lColNamesList = itsPrimerPrintParam.getPrimerParamDBColNamesList();
      lReportInfo.put(lKey, lColNamesList);
      // PRIMERPARAMETERS headers
      lKey = new Integer(26);
      lHeaderList = itsPrimerPrintParam.getPrimerParamHeaderList();
      lReportInfo.put(lKey, lHeaderList);

      // get PRIMERPARAMETERS units
      lKey = new Integer(27);
      lUnitsList = itsPrimerPrintParam.getPrimerParamUnitsList();
      lReportInfo.put(lKey, lUnitsList);

      // get PRIMERADVPARAMETERS column names
      lKey = new Integer(28);
      lColNamesList = itsPrimerPrintParam.getPrimerAdvParamDBColNamesList();
      lReportInfo.put(lKey, lColNamesList);

      // PRIMERADVPARAMETERS headers
      lKey = new Integer(29);
      lHeaderList = itsPrimerPrintParam.getPrimerAdvParamHeaderList();
      lReportInfo.put(lKey, lHeaderList);

      // get PRIMERADVPARAMETERS units
      lKey = new Integer(30);
      lUnitsList = itsPrimerPrintParam.getPrimerAdvParamUnitsList();
      lReportInfo.put(lKey, lUnitsList);

      // get PRODUCTPARAMETERS column names
      lKey = new Integer(31);
      lColNamesList = itsPrimerPrintParam.getProductParamDBColNamesList();
      lReportInfo.put(lKey, lColNamesList);
      // PRODUCTPARAMETERS headers
      lKey = new Integer(32);
      lHeaderList = itsPrimerPrintParam.getProductParamHeaderList();
      lReportInfo.put(lKey, lHeaderList);
      // get PRODUCTPARAMETERS units
      lKey = new Integer(33);
      lUnitsList = itsPrimerPrintParam.getProductParamUnitsList();
      lReportInfo.put(lKey, lUnitsList);

      // get PRODUCTADVPARAMETERS column names
      lKey = new Integer(34);
      lColNamesList = itsPrimerPrintParam.getProductAdvParamDBColNamesList();
      lReportInfo.put(lKey, lColNamesList);
      // PRODUCTADVPARAMETERS headers
      lKey = new Integer(35);
      lHeaderList = itsPrimerPrintParam.getProductAdvParamHeaderList();
      lReportInfo.put(lKey, lHeaderList);
      // get PRODUCTADVPARAMETERS units
      lKey = new Integer(36);
      lUnitsList = itsPrimerPrintParam.getProductAdvParamUnitsList();
      lReportInfo.put(lKey, lUnitsList);

    } //endif

    if (pIsBlastParamToInclude) { //included BLAST parameters
      // Keys 47, 48 and 49 are copied from the prepared map; a missing key stores a null value
      // rather than being skipped.
      HashMap lHashMap = prepareBlastSearchParams();
      Integer lKeyInt = new Integer(47);
      Object lValue = lHashMap.get(lKeyInt);
      lReportInfo.put(new Integer(47), lValue);
      lKeyInt = new Integer(48);
      lValue = lHashMap.get(lKeyInt);
      lReportInfo.put(new Integer(48), lValue);
      lKeyInt = new Integer(49);
      lValue = lHashMap.get(lKeyInt);
      lReportInfo.put(new Integer(49), lValue);
    }

    //// Set Author and Comments here
    itsProjectPrintInfo.setAuthorName(itsAdvPrintParam.getAuthorName());
    itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());

    // The project info goes in last, after its author and comments have been set from the advanced
    // print parameters.
    lReportInfo.put(new Integer(46),
                    itsProjectPrintInfo);
    return lReportInfo;
  }

  // dummies
  public int getAssayName() {
    return -1;
  }

  public Object getProbeParameters() {
    return null;
  }

}
