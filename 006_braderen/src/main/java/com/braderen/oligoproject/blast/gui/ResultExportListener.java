package com.braderen.oligoproject.blast.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultExportListener implements ActionListener {

	final CrossHomologyDlg crossHomologyDlg;

	ResultExportListener(CrossHomologyDlg crosshomologydlg) {
		super();
		crossHomologyDlg = crosshomologydlg;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		int accessionNo;
		SelectedSeqInfo seqInfo = null;
		// position stays -1 throughout and goes unchanged into getBlastResultPg.
		int position = -1;

		if (!((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
				.getSelectedSeqInfo().isEmpty()) {
			seqInfo = null;
			if (((CrossHomologyDlg) crossHomologyDlg).itsParentFrame.getApp()
					.getAppMode() == 102
					&& ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
							.getSeqInfoTabPane().getSelectedIndex() == ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
							.getSeqInfoTabPane().indexOfTab(
									(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {

				seqInfo = (SelectedSeqInfo) ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
						.getPamArraySelectedSetSeqInfo().get(0);

			} else if (((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
					.getApp().getAppMode() == 99
					&& ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
							.getSeqInfoTabPane().getSelectedIndex() == ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
							.getSeqInfoTabPane().indexOfTab(
									(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
				seqInfo = (SelectedSeqInfo) ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
						.getSelectedSetSeqInfo().get(0);

			} else if (((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
					.getApp().getAppMode() == 107
					&& ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
							.getSeqInfoTabPane().getSelectedIndex() == ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
							.getSeqInfoTabPane().indexOfTab(
									(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {

				seqInfo = (SelectedSeqInfo) ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
						.getSelectedNEATSetSeqInfo().get(0);

			} else if ((((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
					.getSeqInfoTabPane().getSelectedIndex() == ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame.ALIGN_SEQ_TAB)) {
				// On the aligned-sequence tab, the first selected sequence's number picks the
				// aligned list, and the aligned table's selected row picks the entry within it.
				accessionNo = ((SelectedSeqInfo) (((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
						.getSelectedSeqInfo().get(0))).getSeqNo();
				seqInfo = (SelectedSeqInfo) ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
						.getSelectedALNSeqInfoList(accessionNo).get(
								(((CrossHomologyDlg) crossHomologyDlg).itsParentFrame)
										.getAlignedSeqInfoPanel().getTable()
										.getSelectedRow());

			} else {
				seqInfo = (SelectedSeqInfo) ((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
						.getSelectedSeqInfo().get(0);
				accessionNo = seqInfo.getSeqNo();
			}
			try {
				String outData = DBModuleFactory.getBlastModuleInstance().getBlastResultPg(
						seqInfo.getSeqNo(),
						((CrossHomologyDlg) crossHomologyDlg).itsParentFrame
								.getApp().getAppMode(), 100,
						position);
				String userDir = System.getProperty("user.dir");
				String outFileName = userDir
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");
				SequenceUtil.writeFile(outData, outFileName);
				SiteLauncher.displaySite("file://" + outFileName);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

	}

}
