package com.braderen.pp.multiplexing.manager;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

/**
 * Background thread that exports with the settings from the export dialog. The progress bar is
 * marked done whether the export finishes or throws.
 */
class MultiplexManager$1
	extends Thread {

  private final ExportDlg aSetExportDlg;
  private final ProgressBarModel aPrgBarModel;
  private final List aAnaList;
  private final int aSearchType;
  private final boolean isPrimerSearched;
  private final MultiplexManager multiplexManager;

  MultiplexManager$1(MultiplexManager multiplexmanager, ExportDlg exportdlg,
					 ProgressBarModel progressbarmodel, List list,
					 int searchType, boolean primerSearched) {
	multiplexManager = multiplexmanager;
	aSetExportDlg = exportdlg;
	aPrgBarModel = progressbarmodel;
	aAnaList = list;
	aSearchType = searchType;
	isPrimerSearched = primerSearched;
  }

  public void run() {
	try {

	  ExportInfo exportinfo = aSetExportDlg.getExportInfo();
	  multiplexManager.fetchAndExportSortedData(exportinfo, aPrgBarModel, aAnaList, aSearchType, isPrimerSearched);
	}
	catch (Exception ex1) {
	  ex1.getLocalizedMessage();
	  // Marks the progress bar done before returning, so a failed export still closes the progress
	  // display.
	  aPrgBarModel.setDone();
	  ex1.printStackTrace();
	  return;
	}
	aPrgBarModel.setDone();
  }
}
