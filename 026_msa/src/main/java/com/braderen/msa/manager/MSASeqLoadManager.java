/*
 * Loads alignment files into the sequence database, runs ClustalW over the sequences selected in
 * the search status table, and duplicates an existing group of aligned sequences under new
 * sequence numbers. Loading goes from a file chooser (loadLocalALN) or from files passed in by the
 * caller (loadALNSeq) to a worker thread that runs LoadLocalALNSequences. That method parses each
 * file, converting it to clustal format when the first parse yields null, and hands each usable
 * result to makeEntryDB. makeEntryDB stores one master sequence and its aligned rows and then
 * seeds result-detail rows through updateAlignmentResult. The load state is shared through fields:
 * itsALNName is copied into itsALNFileName, and itsCounter, reset for each batch, gives every
 * master after the first a numeric suffix. Parse and conversion failures are gathered in
 * PApplication.itsMessageDoc, which the callers show in the log and then clear.
 */
package com.braderen.msa.manager;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.msa.data.ALNResultDetails;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.msa.gui.MSAInputParamDlg;
import com.braderen.msa.gui.MSAPFileChooser;
import com.braderen.msa.gui.MSAPFileChooserDlg;
import com.braderen.msa.gui.MSAProgressDlg;
import com.braderen.msa.parser.AlignmentFileConverter;
import com.braderen.msa.parser.AlignmentFileParser;
import com.braderen.msa.utility.MSABundle;
import com.braderen.msa.utility.RunClustalW;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.DuplicateSeqNameDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.File;
import java.io.FileWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

/**
 * Relies on fields inherited from SeqManager, such as itsTopFrame, itsTableModel, itsLastOpenedDir
 * and itsALNName, which are used here but not declared.
 */
public class MSASeqLoadManager extends SeqManager {

	/**
	 * -1 means no file selection was approved. Otherwise it holds the highest sequence number
	 * before the load; for example, nextSeqNo() returning 41 stores 40, and loadLocalALNSeq passes
	 * that value to getNewNSeqRS.
	 */
	int itsMaxSeqNum;

	/**
	 * Created by makeCopySeq(true) and reused by makeCopySeq(false), so the reuse path needs an
	 * earlier call with true; copySeqToDB reads the new accession from it.
	 */
	DuplicateSeqNameDlg itsDuplicateSeqNameDlg;

	/**
	 * The tab index that loadLocalALN restores when the chooser is not approved.
	 */
	private int itsLastSelectedTab = 0;

	/**
	 * Base accession for the master sequences made by makeEntryDB; it is set from itsALNName just
	 * before loading starts.
	 */
	private String itsALNFileName = "";

	/**
	 * Numbering for master accessions within one batch; LoadLocalALNSequences resets it to 0 and
	 * makeEntryDB advances it.
	 */
	int itsCounter = 0;

	private JComponent itsParent;

	public MSASeqLoadManager(TopFrame topFrame,
			SearchStatusModel searchStatusModel, int searchType) {
		super(topFrame, searchStatusModel, searchType);
	}

	/**
	 * When a selection was approved, this appends the new rows to the search status model,
	 * switches to the aligned sequence panel, selects its last row and scrolls that row into view.
	 */
	public void loadLocalALNSeq() {

		// The sentinel must be reset here so that a cancelled chooser, which leaves it at -1,
		// skips the table update below.
		itsMaxSeqNum = -1;
		loadLocalALN();

		if (itsMaxSeqNum != -1) {
			// Assumes the search status table uses a PDefaultTableModel, because the next
			// statement casts it to that type.
			itsTableModel = itsTopFrame.getSearchStatusTable().getModel();
			((PDefaultTableModel) itsTableModel).addRows(
					PApplication.itsSeqModule.getNewNSeqRS(itsMaxSeqNum), 0);
			itsTopFrame.getSeqInfoTabPane().setSelectedComponent(
					itsTopFrame.itsAlignedSeqPanel);

			JTable table = itsTopFrame.getAlignedSeqPanel().getTable();

			int jRowCount = table.getRowCount();
			// JTable rejects selection indexes outside its rows, so the selection is skipped when
			// the table is empty.
			if (jRowCount > 0) {
				table.setRowSelectionInterval(jRowCount - 1, jRowCount - 1);
				// Scrolls to column 1 of the selected last row.
				table.scrollRectToVisible(table.getCellRect(table
						.getSelectedRow(), 1, false));
			}
		}
	}

	/**
	 * Builds a multi-selection chooser that starts in curDir. The chooser's existing default
	 * filter is removed and added again after the ALN filter, so the ALN filter comes first in the
	 * list.
	 */
	public MSAPFileChooserDlg createMSAPFileChooserDlg(String curDir) {
		File curDirectory = new File(curDir);

		MSAPFileChooserDlg curDlg = new MSAPFileChooserDlg(curDirectory,
				itsTopFrame);
		MSAPFileChooser pFileChooser = curDlg.getFileChooser();
		pFileChooser.setMultiSelectionEnabled(true);

		String extensionList[][];
		PCustomFileFilter pCustomFileFilter[];

		extensionList = new String[1][];
		// Only the "aln" extension is accepted by the custom filter.
		extensionList[0] = new String[] { "aln" };

		pCustomFileFilter = new PCustomFileFilter[1];
		pCustomFileFilter[0] = new PCustomFileFilter(extensionList[0],
				MenuBundle.getValue("ALN_FILES"));

		FileFilter fileFilter = pFileChooser.getFileFilter();
		pFileChooser.removeChoosableFileFilter(fileFilter);

		pFileChooser.addChoosableFileFilter(pCustomFileFilter[0]);
		pFileChooser.addChoosableFileFilter(fileFilter);

		pFileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		pFileChooser.setHomeButtonText(PApplication.APP_NAME);

		return curDlg;
	}

	/**
	 * Records the tab to return to if the next file chooser is cancelled.
	 */
	public void setLastSelectedTab(int lastSelectedTab) {
		itsLastSelectedTab = lastSelectedTab;
	}

	/*
	 * Load the chosen aligned files into the database.
	 */
	private void loadLocalALN() {
		JTable table = itsTopFrame.getSearchStatusTable();
		int jRowCount = table.getRowCount();
		final int jSelectedRow = table.getSelectedRow();

		// The chooser starts in the directory used by the previous load.
		final MSAPFileChooserDlg aMSAPFileChooserDlg = createMSAPFileChooserDlg(itsLastOpenedDir);

		try {
			// An approved option of 0 is treated as approval; any other result restores the
			// previous tab instead.
			if (aMSAPFileChooserDlg.getApprovedOption() == 0) {
				// Stored before any insert so that the rows added by this load can be found later.
				itsMaxSeqNum = PApplication.itsSeqModule.nextSeqNo() - 1;

				itsALNName = aMSAPFileChooserDlg.getALNName();
				// An empty name returns before the cursor changes, but itsMaxSeqNum has already
				// been set, so loadLocalALNSeq still refreshes the table.
				if (itsALNName.length() < 1) {
					return;
				}

				// The wait cursor is reset to the default at the end of the try block.
				itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				final ProgressBarModel aProgressBarModel = new ProgressBarModel();
				final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
						aProgressBarModel, MSGBundle
								.getValue("SEQ_LOAD_TITLE"), false);

				// Parsing and database work run on this worker thread. It also saves the chooser's
				// current directory so the next chooser opens there.
				Thread th = new Thread() {
					public void run() {
						itsLastOpenedDir = aMSAPFileChooserDlg
								.getCurrentDirectory().getAbsolutePath();
						File[] aFiles = aMSAPFileChooserDlg.getSelectedFiles();

						if (aFiles.length >= 0) {
							// The name entered in the chooser becomes the accession base for every
							// master made in this batch.
							setALNFileName(itsALNName);

							aProgressBarModel
									.setMessage(MSGBundle.getValue("LOADING_SEQ"));

							LoadLocalALNSequences(aFiles, aProgressBarModel);

							// Cancel is turned off once every file has been processed; setDone
							// then ends the progress display.
							aProgressDlg.disableCancelBtn();
							aProgressBarModel
									.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
						}
						aProgressBarModel.setDone();
					}
				};
				th.start();

				// The dialog is shown after the worker has started; the refresh steps below follow
				// the showDlg call.
				aProgressDlg.showDlg();

				// Any errors LoadLocalALNSequences wrote to the message document are shown in the
				// log. The document is cleared so the next load starts empty.
				if (PApplication.itsMessageDoc.getLength() != 0) {
					PApplication.itsViewLog.showLog(false);
				}
				PApplication.itsMessageDoc.clear();

				addRowHeaderIndexes();
			} else {
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(
						itsLastSelectedTab);
			}
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
		}
	}

	/**
	 * Does the same load as loadLocalALN but takes its files and progress model from the caller.
	 * It uses the itsALNName already set, for example by validateALNName; with an empty name
	 * nothing is loaded, but the table is still refreshed.
	 */
	public void loadALNSeq(File[] pSelectedFiles, ProgressBarModel cancelModel) {
		final JTable table = itsTopFrame.getSearchStatusTable();
		int jRowCount = table.getRowCount();
		int jSelectedRow = table.getSelectedRow();

		int indexToBeInsert = -1;
		int lastSeqNo = -1;

		try {
			lastSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
		}

		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		final File[] aFiles = pSelectedFiles;
		final ProgressBarModel aProgressBarModel = cancelModel;

		// The worker and its progress dialog are created only when a name has been chosen.
		if (itsALNName.length() > 0) {
			final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
					cancelModel, MSGBundle.getValue("SEQ_LOAD_TITLE"), false);
			Thread th = new Thread() {

				public void run() {
					if (aFiles.length >= 0) {
						setALNFileName(itsALNName);

						aProgressBarModel.setMessage(MSGBundle
								.getValue("LOADING_SEQ"));

						LoadLocalALNSequences(aFiles, aProgressBarModel);

						aProgressDlg.disableCancelBtn();
						aProgressBarModel.setMessage(MSGBundle
								.getValue("UPDATING_RESULT"));

					}
					aProgressBarModel.setDone();
				}
			};
			th.start();
			aProgressDlg.showDlg();
		}
		// Runs even when no load took place, so messages left from an earlier step are also shown
		// and cleared here.
		if (PApplication.itsMessageDoc.getLength() != 0)
			PApplication.itsViewLog.showLog(false);

		PApplication.itsMessageDoc.clear();

		((PDefaultTableModel) itsTableModel).fireTableDataChanged();

		// Before this point the cast above needs itsTableModel to already hold a
		// PDefaultTableModel.
		addRowHeaderIndexes();

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		itsTopFrame.setPathogenSearchAction(true);
	}

	/**
	 * Builds the ClustalW working directory, asks for alignment parameters, writes the selected
	 * sequences to a FASTA input file, runs ClustalW with a progress dialog, and then selects the
	 * last row of the aligned sequence panel.
	 */
	public void performAlignment() {
		List pSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();

		// The directory is the ALN_OUTPUT_DIR bundle value under the working directory; for
		// example, user.dir "/work" becomes "/work/" followed by that value.
		String curalignOutputDir = System.getProperty("user.dir")
				+ System.getProperty("file.separator")
				+ MSABundle.LIMITS_FILES.getString("ALN_OUTPUT_DIR");

		final File curOutputDir = new File(curalignOutputDir);

		MessageDialog.createMsgDlg(itsTopFrame, "Exceed Limit");

		// A missing directory is created. If creation fails, the method returns without any
		// message.
		if (!curOutputDir.exists()) {
			boolean success = curOutputDir.mkdirs();
			if (!success) {
				return;
			}
		} else {
			// make sure the ALN file exists
			String pALNFilePath = curalignOutputDir
					+ System.getProperty("file.separator")
					+ MSABundle.LIMITS_FILES.getString("ALN_FILE_NAME");
			// When the directory already exists, the ALN file is created only if it is absent.
			// createNewFile returns false for an existing file, and an I/O failure shows a message
			// and stops the run.
			File pALNFile = new File(pALNFilePath);
			try {
				pALNFile.createNewFile();
			} catch (Exception err) {
				err.printStackTrace();
				MessageDialog.showDlg(MSABundle.MSG.getString("FILE_CAN_NOT_BE_DELETED"));
				return;
			}
		}

		final MSAInputParamDlg curMSAInputParamDlg1 = new MSAInputParamDlg(
				itsTopFrame, MSABundle.LIMITS_FILES
						.getString("MSA_INPUT_PRAM_HELP_INDEX"));

		// itsALNName is overwritten even when the entered name is empty, before the empty check
		// returns.
		if (curMSAInputParamDlg1.showDlg() == 0) { // OK button
			String curALNName1 = curMSAInputParamDlg1.getALNName();
			itsALNName = curALNName1;

			if (curALNName1.length() <= 0) {
				return;
			}

			// get the CLUSTALW parameters
			String cmdArg1 = curMSAInputParamDlg1.getMSAParams().toString();

			// generate temporary input .seq file based on selected seqno
			// in the search status panel.

			prepareMSAInputSeq(pSelectedSeqInfo, curalignOutputDir);
			// The input path is wrapped in double quotes so that a directory containing spaces
			// stays one ClustalW argument; the result is the parameter string followed by
			// /INFILE="<dir>/<SEQ_INPUT_FILE>".
			cmdArg1 = cmdArg1 + " " + "/INFILE=" + "\"" + curalignOutputDir
					+ System.getProperty("file.separator")
					+ MSABundle.LIMITS_FILES.getString("SEQ_INPUT_FILE") + "\"";

			// run CLUSTALW
			RunClustalW ClustalwObj = new RunClustalW(cmdArg1);

			// progressDlg
			final ProgressBarModel cancelModel = new ProgressBarModel();
			// The shared cancelModel carries the message and cancel state between runClustal and
			// the MSAProgressDlg.
			cancelModel.setMessage(MSABundle.MSG
					.getString("ALIGNING_SEQUENCES_MSG"));

			final MSAProgressDlg barDlg = new MSAProgressDlg(itsTopFrame,
					cancelModel, MSABundle.LABEL
							.getString("MULTIPLE_SEQ_ALIGN_TITLE"), false);

			// ClustalW receives the model and dialog first, and only then is the dialog shown.
			ClustalwObj.runClustal(cancelModel, itsTopFrame, barDlg);
			barDlg.showDlg();

			itsTopFrame.getSeqInfoTabPane().setSelectedComponent(
					itsTopFrame.itsAlignedSeqPanel);

			JTable table = itsTopFrame.getAlignedSeqPanel().getTable();

			int jRowCount = table.getRowCount();
			if (jRowCount > 0) {
				table.setRowSelectionInterval(jRowCount - 1, jRowCount - 1);
				table.scrollRectToVisible(table.getCellRect(table
						.getSelectedRow(), 1, false));
			}
		}

	}

	/**
	 * Method for generate temp seq file which is to be used as input file for
	 * clustalw.
	 * 
	 * @param pSelectedSeqInfo
	 * @param alignOutputDir
	 * @return flag
	 */

	private boolean prepareMSAInputSeq(List pSelectedSeqInfo,
			String alignOutputDir) {
		// Writes one FASTA record, ">" then the identifier on one line followed by the bases, for
		// each entry in pSelectedSeqInfo, in list order.
		FileWriter fw;

		try {
			// The output path is the same SEQ_INPUT_FILE path that performAlignment passes to
			// ClustalW as /INFILE.
			String seqFileName = alignOutputDir
					+ System.getProperty("file.separator")
					+ MSABundle.LIMITS_FILES.getString("SEQ_INPUT_FILE");
			fw = new FileWriter(seqFileName);

			for (int in = 0; in < pSelectedSeqInfo.size(); in++) {
				// get the seqno of the sequence.
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) pSelectedSeqInfo
						.get(in);
				int selectedSeqno = seqInfo.getSeqNo();
				// getSeqFromDB returns an empty string on error, so a failed lookup writes a
				// record with no bases.
				String selectedSeqNoBases = getSeqFromDB(selectedSeqno);
				// Get the Definition From NSequence using SeqNo. //
				String selectedSeqNoDef = "";
				int SeqNo = seqInfo.getSeqNo();

				itsTopFrame.getApp();
				selectedSeqNoDef = PApplication.itsSeqModule
						.getDefinition(SeqNo);

				// get the Accession number of the seqno

				String acc = "";
				acc = seqInfo.getAccNo();

				// An accession starting with "*" is replaced by up to 20 characters of the
				// definition, then "#", then the accession without its star. Spaces become
				// underscores. For example, definition "Human beta globin gene" with "*12" gives
				// "Human_beta_globin_ge#12".
				if (seqInfo.getAccNo().startsWith("*")){

					String defPart = selectedSeqNoDef;

					if (defPart.length() > 20) {
						defPart = defPart.substring(0, 20);
					}

					acc = defPart + "#" + seqInfo.getAccNo().substring(1);

					acc = SequenceUtil.replaceAll(acc.trim(), " ", "_");
				}

				fw.write(">" + acc + "\n" + selectedSeqNoBases + "\n");

			}
			fw.close();

		} catch (Exception err) {
			err.printStackTrace();
		}
		// The return value is true even when writing failed; exceptions are only printed.
		return true;

	}

	/**
	 * Returns the bases of the given sequence, or an empty string on error.
	 * 
	 * @param tmpseqno
	 * @return String
	 */

	public String getSeqFromDB(int tmpseqno) {

		String seqStr = "";
		try {
			// Any exception from the module leaves the result as the empty string.
			seqStr = PApplication.itsSeqModule.getBases(tmpseqno);
		} catch (Exception err) {
			err.printStackTrace();
		}
		return seqStr;
	}

	/**
	 * Prompts again after an error message for as long as showALNDlg reports the name as already
	 * taken. The loop ends when a unique name is stored or the user cancels, which sets itsALNName
	 * to "".
	 */
	public void validateALNName() {
		boolean present = showALNDlg();
		while (present) {
			JOptionPane.showMessageDialog(itsTopFrame, MSABundle.MSG
					.getString("FILE_ALREADY_EXISTS_MSG"), "",
					JOptionPane.ERROR_MESSAGE);
			present = showALNDlg();
		}
	}

	/**
	 * opens an ALNDlg and stores the name of the ALN if it is not taken yet
	 * 
	 * @return true if the name is already present
	 */
	private boolean showALNDlg() {
		String pathName = "";
		String input = new String();
		boolean present = false;
		// input starts as an empty string so the prompt appears at least once. An empty answer
		// prompts again, and only null, which comes from cancel, leaves the loop.
		while (input != null && input.length() <= 0) {

			input = JOptionPane.showInputDialog(itsTopFrame, MSABundle.MSG
					.getString("ENTER_FILE_NAME_MSG"));
		}
		if (input != null) {

			input.trim();
			// check for a duplicate file name.

			String tmpInput = input.toUpperCase();
			// Names are compared against column 0 of the model, which the cast below assumes holds
			// Strings.
			PDefaultTableModel mdl = getModel();
			String tempStr = "";

			for (int i = 0; i < mdl.getRowCount(); i++) {
				tempStr = (String) mdl.getValueAt(i, 0);

				tempStr.trim();
				tempStr = tempStr.toUpperCase();
				// Both sides are upper-cased, so "myAln" matches an existing "MYALN".
				if (tempStr.equals(tmpInput)) {
					present = true;
					break;
				}
			}
			// The upper-cased form is what gets stored as the name.
			if (!present) {
				itsALNName = tmpInput;
			}
			return present;
		} else {
			itsALNName = "";
			return false;
		}
	}

	/**
	 * call the AlignmentFileParser class to parse the alignment file
	 * 
	 * @param pFiles
	 * @param cancelModel
	 * @see com.braderen.common.general.data.ProgressBarModel
	 */
	public void LoadLocalALNSequences(final File[] pFiles,
			final ProgressBarModel cancelModel) {

		try {
			String newLine = System.getProperty("line.separator");
			// Cleared at the start so that only errors from this batch are reported.
			PApplication.itsMessageDoc.clear();

			boolean invalidFiles = false;

			// Resetting here makes the first master of each batch take the plain file name.
			itsCounter = 0;

			int numOfInvalidFiles = 0;
			for (int i = 0; i < pFiles.length; i++) {
				// the parsed entries of the alignment
				List alignmentDetails = null;

				// Each file is parsed on its own, and a bad file only adds an error line before
				// the loop moves to the next file.
				AlignmentFileParser parser = new AlignmentFileParser(pFiles[i]
						.getAbsolutePath());

				// check if the process is cancel.
				if (cancelModel.isIntrupted())
					return;

				alignmentDetails = parser.parseFile();

				if (cancelModel.isIntrupted())
					return;

				// A null result means the parser could not read the file, so it is converted to
				// clustal format and the converted copy is parsed again.
				if (alignmentDetails == null) {
					String curoutputDir = System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ MSABundle.LIMITS_FILES.getString("ALN_OUTPUT_DIR")
							+ System.getProperty("file.separator")
							+ MSABundle.LIMITS_FILES.getString("TEST_ALIGNMENT_FORMAT");

					// mkdirs creates the parent directories and also the final path as a
					// directory. delete then removes that final entry, or a file left from an
					// earlier conversion, so the converter can write there with its parents in
					// place.
					File aOutput = new File(curoutputDir);
					aOutput.mkdirs();

					if (aOutput.exists()) {
						aOutput.delete();
					}
					AlignmentFileConverter converter = new AlignmentFileConverter(
							pFiles[i].getAbsolutePath(), curoutputDir,
							"clustal", itsTopFrame);

					if (cancelModel.isIntrupted())
						return;

					converter.alignFile();

					if (cancelModel.isIntrupted())
						return;

					int errType = converter.getErrorCode();

					// Only these two error codes count the file as invalid; any other code goes on
					// to parse the converted output.
					if (errType == AlignmentFileConverter.INVALID_SEQUENCES
							|| errType == AlignmentFileConverter.UNKNOWN_FORMAT) {
						invalidFiles = true;
						PApplication.itsMessageDoc.insertErrorMsg(pFiles[i].getAbsolutePath()
								+ newLine);
						numOfInvalidFiles++;
						continue;
					}

					parser = new AlignmentFileParser(curoutputDir);
					if (cancelModel.isIntrupted())
						return;

					alignmentDetails = parser.parseFile();
					if (cancelModel.isIntrupted())
						return;
					if (alignmentDetails == null) {
						invalidFiles = true;
						PApplication.itsMessageDoc.insertErrorMsg(pFiles[i].getAbsolutePath()
								+ newLine);
						numOfInvalidFiles++;
						continue;
					}
				}

				// A file that parses to an empty list is also reported as invalid.
				if (alignmentDetails.isEmpty()) {
					invalidFiles = true;
					PApplication.itsMessageDoc.insertErrorMsg(pFiles[i].getAbsolutePath()
							+ newLine);
					numOfInvalidFiles++;
					continue;
				}
				else {
					if (cancelModel.isIntrupted())
						return;

					// create an entry in db
					makeEntryDB(alignmentDetails);

					if (cancelModel.isIntrupted())
						return;
				}
			}// end for

			if (invalidFiles) {
				// One invalid file gets the singular message and two or more get the plural one;
				// for example, 3 failures use INVALID_ALN_FILE(s)_MSG.
				if (numOfInvalidFiles < 2) {
					PApplication.itsMessageDoc.insertErrorMsg(newLine
							+ newLine
							+ MSABundle.MSG.getString("INVALID_ALN_FILE_MSG"));
					return;
				}
				PApplication.itsMessageDoc.insertErrorMsg(newLine
						+ newLine
						+ MSABundle.MSG.getString("INVALID_ALN_FILE(s)_MSG"));
			}

		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	public void setALNFileName(String fileName) {
		itsALNFileName = fileName;
	}

	/**
	 * a Master sequence named after the aln file is created with placeholder
	 * bases. Each of the aligned sequences is then added to the table NSequence
	 * under the master sequence.
	 * 
	 * @param alignedSeq
	 */
	public void makeEntryDB(List alignedSeq) {

		// Stores a master NSequence with original format 7 and a definition from the bundle. Each
		// aligned entry is then stored as an NSequence with format 8, linked to the master's
		// sequence number, and result-detail rows are seeded last.
		NSequence aMasterSeq = new NSequence();

		List seqDescList = new ArrayList();

		String alphaAccNo = aMasterSeq.getAccNo();
		alphaAccNo = (alphaAccNo == null) ? String.valueOf(aMasterSeq
				.getGINo())
				: alphaAccNo;
		if (alphaAccNo.trim().equalsIgnoreCase("0")) {
			alphaAccNo = "Seq";
		}

		// placeholder bases filled with "A"(adenine)'s, one less than the
		// number of alignment entries.

		int baseLength = alignedSeq.size();
		// The placeholder bases are a run of 'A' one shorter than the number of aligned entries;
		// for example, 5 entries give "AAAA", and 1 entry gives an empty string.
		StringBuffer tmpBases = new StringBuffer("");

		for (int i = 0; i < baseLength - 1; i++) {
			tmpBases.append('A');
		}

		aMasterSeq.setBases(new BigString(tmpBases.toString()));
		String def = MSABundle.LABEL.getString("ALN_FILE_DEFINITION");
		aMasterSeq.setDefinition(def);

		aMasterSeq.setOriginalFormat(7);

		// Now set the master seqno.
		int nextseqNo = -1;

		try {
			// Only nextSeqNo can throw here. If it does, the accession below is never set and the
			// master is stored without it.
			nextseqNo = PApplication.itsSeqModule.nextSeqNo();

			// With itsALNFileName "GENE", the masters in one batch become "GENE", then "GENE1",
			// then "GENE2", because the counter is post-incremented after it is appended.
			if (itsCounter == 0) {
				aMasterSeq.setAccNo(itsALNFileName);
				itsCounter++;
			} else {
				aMasterSeq.setAccNo(itsALNFileName + itsCounter++);
			}

		} catch (SQLException sqlErr) {
			sqlErr.printStackTrace();
		}

		// The master is stored on its own first. The aligned rows built below take their numbers
		// from aMasterSeq.getSeqNo() after that call.
		seqDescList.add(aMasterSeq);

		// main entry for the master sequence is made in this method...!!
		updateSeqToDB(seqDescList);

		seqDescList = new ArrayList();

		List seqList = alignedSeq;

		for (int i = 0; i < seqList.size(); i++) {
			AlignedSeqInfo alignedSo = (AlignedSeqInfo) seqList.get(i);

			NSequence alnSeq = new NSequence();

			alnSeq.setSeqNo(aMasterSeq.getSeqNo());
			// The accession joins the aligned name and the master's number; for example, "seqA"
			// under master 42 becomes "seqA_42".
			String uniqueAccNo = alignedSo.getSeqName() + "_"
					+ aMasterSeq.getSeqNo();
			alnSeq.setAccNo(uniqueAccNo);
			alnSeq.setDefinition(alignedSo.getSeqName());

			alnSeq.setBases(new BigString(alignedSo.getSeqBases()));
			// Format 8 marks aligned rows, as opposed to format 7 for the master.
			alnSeq.setOriginalFormat(8);

			alnSeq.setMasterSeqNo(aMasterSeq.getSeqNo());
			seqDescList.add(alnSeq);
		}

		// All aligned rows are stored after the master, in the order the parser returned them.
		updateSeqToDB(seqDescList);

		updateAlignmentResult(aMasterSeq.getMasterSeqNo());

	}

	public void setParent(JComponent anObj) {
		itsParent = anObj;
	}

	/**
	 * add the initial alignment result details for the master sequence and
	 * its aligned sequences
	 * 
	 * @param seqno
	 */
	private void updateAlignmentResult(int seqno) {

		try {
			List dbValues = new ArrayList();

			// Reads back the aligned entries stored for this sequence number so that their
			// database numbers can be used.
			List alignedSeqInfos = PApplication.itsSeqModule
					.getALNSeqInfoListFromDB(seqno);
			ALNResultDetails tmpResult = null;

			// add the details of the master sequence
			tmpResult = new ALNResultDetails();
			// The master gets five detail rows, one for each oligo type 0 through 4, each with
			// typeAB 10 and analysis type 0.
			tmpResult.setSeqNo(seqno);
			tmpResult.setMasterSeqNo(seqno);
			tmpResult.setOligoType(0);
			tmpResult.setTypeAB(10);
			tmpResult.setAnalysisType(0);
			dbValues.add(tmpResult);

			tmpResult = new ALNResultDetails();
			tmpResult.setSeqNo(seqno);
			tmpResult.setMasterSeqNo(seqno);
			tmpResult.setOligoType(1);
			tmpResult.setTypeAB(10);
			tmpResult.setAnalysisType(0);
			dbValues.add(tmpResult);

			tmpResult = new ALNResultDetails();
			tmpResult.setSeqNo(seqno);
			tmpResult.setMasterSeqNo(seqno);
			tmpResult.setOligoType(2);
			tmpResult.setTypeAB(10);
			tmpResult.setAnalysisType(0);
			dbValues.add(tmpResult);

			tmpResult = new ALNResultDetails();
			tmpResult.setSeqNo(seqno);
			tmpResult.setMasterSeqNo(seqno);
			tmpResult.setOligoType(3);
			tmpResult.setTypeAB(10);
			tmpResult.setAnalysisType(0);
			dbValues.add(tmpResult);

			tmpResult = new ALNResultDetails();
			tmpResult.setSeqNo(seqno);
			tmpResult.setMasterSeqNo(seqno);
			tmpResult.setOligoType(4);
			tmpResult.setTypeAB(10);
			tmpResult.setAnalysisType(0);
			dbValues.add(tmpResult);

			// add the details of the aligned sequence, except the last one

			for (int i = 0; i < alignedSeqInfos.size(); i++) {
				tmpResult = null;

				AlignedSeqInfo anAlnSeqInfo = (AlignedSeqInfo) alignedSeqInfos
						.get(i);
				// The last aligned entry gets no detail rows. For example, 4 entries read back
				// give 5 master rows plus 3 × 5 = 15, or 20 rows in all.
				if (i == alignedSeqInfos.size() - 1) {
				} else { // add this aln seq details to db
					// Aligned rows set no analysis type, unlike the master rows above.
					tmpResult = new ALNResultDetails();
					tmpResult.setSeqNo(anAlnSeqInfo.getSeqNo());
					tmpResult.setMasterSeqNo(seqno);
					tmpResult.setOligoType(0);
					tmpResult.setTypeAB(10);
					dbValues.add(tmpResult);

					tmpResult = new ALNResultDetails();
					tmpResult.setSeqNo(anAlnSeqInfo.getSeqNo());
					tmpResult.setMasterSeqNo(seqno);
					tmpResult.setOligoType(1);
					tmpResult.setTypeAB(10);
					dbValues.add(tmpResult);

					tmpResult = new ALNResultDetails();
					tmpResult.setSeqNo(anAlnSeqInfo.getSeqNo());
					tmpResult.setMasterSeqNo(seqno);
					tmpResult.setOligoType(2);
					tmpResult.setTypeAB(10);
					dbValues.add(tmpResult);

					tmpResult = new ALNResultDetails();
					tmpResult.setSeqNo(anAlnSeqInfo.getSeqNo());
					tmpResult.setMasterSeqNo(seqno);
					tmpResult.setOligoType(3);
					tmpResult.setTypeAB(10);
					dbValues.add(tmpResult);

					tmpResult = new ALNResultDetails();
					tmpResult.setSeqNo(anAlnSeqInfo.getSeqNo());
					tmpResult.setMasterSeqNo(seqno);
					tmpResult.setOligoType(4);
					tmpResult.setTypeAB(10);
					dbValues.add(tmpResult);

				}
			}

			// Every detail row is written in one call. An exception there is only printed, so the
			// sequences stay stored without their details.
			MSADBModuleFactory.getALNResultDetailsModule()
					.addALNResultDetails(dbValues);

		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/*
	 * API for updating the sequence to database;
	 */
	private void updateSeqToDB(List updateSeq) {

		try {

			// Sequences are added one at a time in list order. An exception stops the rest and is
			// only printed.
			Iterator it = updateSeq.iterator();
			while (it.hasNext()) {
				PApplication.itsSeqModule.addSequence((NSequence) it.next());
			}

		} catch (Exception err) {
			err.printStackTrace();
		}

	}

	public void makeCopySeq(boolean openDialog) {
		// Only the first selected sequence is copied.
		List selectedSeqInfos = itsTopFrame.getSelectedSeqInfo();

		// With true, a new dialog is made and prefilled with the name from getNewAccnNo for the
		// first selected accession. With false, the dialog kept from an earlier call is shown
		// again, as when copySeqToDB re-prompts after a duplicate.
		if (openDialog) {
			itsDuplicateSeqNameDlg = new DuplicateSeqNameDlg(itsTopFrame);
			String seqFile = ((SelectedSeqInfo) selectedSeqInfos.get(0))
					.getAccNo();
			itsDuplicateSeqNameDlg.setNewAccNo(getNewAccnNo(seqFile));
		}
		itsDuplicateSeqNameDlg.showDlg();

		if (itsDuplicateSeqNameDlg.getSuccess()) {
			// copy the sequence to database.
			if (copySeqToDB(((SelectedSeqInfo) selectedSeqInfos.get(0))
					.getSeqNo())) {
				// add entry to model too.
				itsTableModel = itsTopFrame.getSearchStatusTable().getModel();
				// After a successful copy the table is reloaded and its last row selected, which
				// is taken to be the copy.
				load();
				// set seleted the last entry....
				int lastrow = itsTopFrame.getSearchStatusTable().getRowCount() - 1;
				itsTopFrame.getSearchStatusTable().addRowSelectionInterval(
						lastrow, lastrow);
			}
		}
	}

	/**
	 * this method is used for copying any sequence which is already entered in
	 * the database
	 */
	public boolean copySeqToDB(int seqNum) {

		int seqno = seqNum;
		// Copies every NSEQUENCE row whose MASTERSEQNO equals seqNum and gives the copies new
		// sequence numbers. The first new number also becomes the master number of every copy.
		int masterSeqnoToCopy = -1;
		int counter = 0;
		boolean isFirst = true;

		try {

			// Every column is read, so the insert below can copy each one by position.
			String selectStr = "SELECT * FROM NSEQUENCE WHERE MASTERSEQNO = "
					+ seqno;

			// get the records set from the database.
			ResultSet rstmp = PAppDataBase.getDatabase().executeQuery(
					selectStr);
			int nextseqno = PApplication.itsSeqModule.nextSeqNo();
			masterSeqnoToCopy = nextseqno;

			// get the metadata of the record.
			ResultSetMetaData metatmp = rstmp.getMetaData();
			int columnCTmp = metatmp.getColumnCount();

			// prepare the insertion query
			String insertString = "INSERT INTO NSEQUENCE VALUES(";
			// Builds one placeholder for each column; for example, 3 columns give " ?, ?, ?," and,
			// once the last comma is cut, "INSERT INTO NSEQUENCE VALUES( ?, ?, ?)".
			for (int cou = 0; cou < columnCTmp; cou++) {
				insertString += " ?,";
			}
			insertString = insertString
					.substring(0, insertString.lastIndexOf(","));
			insertString += ")";

			// Create the preparedstament to execute the query
			PreparedStatement ptmp = PAppDataBase.getDatabase()
					.getPreparedStatement(insertString);

			// Each source row becomes one insert. With nextSeqNo 100 and 3 rows, the copies get
			// SEQNO 100, 101 and 102, each with MASTERSEQNO 100.
			while (rstmp.next()) {

				// update the preparedstatement
				for (int i = 1; i <= columnCTmp; i++) {
					String type = metatmp.getColumnTypeName(i);

					String fieldname = metatmp.getColumnName(i);

					if (fieldname.toUpperCase().equals("SEQNO")) {
						ptmp.setInt(i, nextseqno);

					} else if (fieldname.toUpperCase().equals("MASTERSEQNO")) {
						ptmp.setInt(i, masterSeqnoToCopy);

					} else if (fieldname.toUpperCase().equals("ACCNNO")) {

						String query = "SELECT ACCNNO FROM NSEQUENCE";

						String temp = "";

						String newAccnNo = "";

						// Only the first copied row takes the name from the dialog; later rows run
						// the check with an empty name.
						if (isFirst) {
							newAccnNo = itsDuplicateSeqNameDlg.getNewAccNo();
						} else {
							newAccnNo = "";
						}

						// checking for the same name.
						ResultSet rsAc = PAppDataBase.getDatabase()
								.executeQuery(query);

						// Stored accessions are compared case-insensitively with any leading "#"
						// removed, since copies are saved with a "#" prefix.
						while (rsAc.next()) {
							temp = rsAc.getString("ACCNNO");

							if (temp.startsWith("#")) {
								temp = temp.substring(1);
							}

							if (newAccnNo.equalsIgnoreCase(temp)) {

								String msg = "\"" + temp + "\""
										+ MSGBundle
												.getValue("DUPICATE_ACCESSION_NO_MSG");

								int ok = JOptionPane
										.showConfirmDialog(
												itsTopFrame,
												msg,
												PApplication.APP_TITLE,
												JOptionPane.YES_NO_OPTION,
												JOptionPane.ERROR_MESSAGE);

								// Yes opens the name dialog again through makeCopySeq(false),
								// which starts a fresh copy attempt. Either answer makes this call
								// return false before the current row is inserted.
								if (ok == JOptionPane.YES_OPTION) {
									makeCopySeq(false);
								}
								return false;

							}
						}

						if (isFirst) {
							// The first copy is stored under "#" followed by the chosen name,
							// which is the form the duplicate check strips.
							ptmp.setString(i, "#" + newAccnNo);

							isFirst = false;
						} else {
							// Later rows keep the accession of the row they were copied from.
							ptmp.setString(i, rstmp.getString("ACCNNO"));
						}

					} else if (fieldname.toUpperCase().equals("PRIMERSEARCHSTATUS")) {
						// Search status columns are reset to a single space in the copy, except
						// BLASTSEARCHSTATUS.
						ptmp.setString(i, " ");
					} else if (fieldname.toUpperCase().equals("TAQMANPRIMERSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					} else if (fieldname.toUpperCase().equals("PROBESEARCHSTATUS")) {
						ptmp.setString(i, " ");
					} else if (fieldname.toUpperCase().equals("BEACONSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("BLASTSEARCHSTATUS")) {
						// BLASTSEARCHSTATUS takes the first entry of IAppParameters.SEARCH_STATUS
						// instead of a blank.
						ptmp.setString(i, IAppParameters.SEARCH_STATUS[0]);
					}

					else if (fieldname.toUpperCase().equals("ALPHAPRIMERSTATUS")) {
						ptmp.setString(i, " ");
					} else if (fieldname.toUpperCase().equals("ALPHAPROBESTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("FRETPRIMERSTATUS")) {
						ptmp.setString(i, " ");
					} else if (fieldname.toUpperCase().equals("FRETPROBESTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("SYBRPRIMERSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("SECSTRUCTSTATUS")) {
						ptmp.setString(i, " ");
					} else if (fieldname.toUpperCase().equals("PPAIRBLASTSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					} else if (fieldname.toUpperCase().equals("AMPLICONBLASTSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("PROBEBLASTSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("EXPPROBESEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("PPLEXPRIMERSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("CAPTUREPROBESEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("AMPPRIMERSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("PPLEXPRIMERBLASTSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("CAPTUREPROBEBLASTSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					}

					else if (fieldname.toUpperCase().equals("AMPPRIMERBLASTSEARCHSTATUS")) {
						ptmp.setString(i, " ");
					} 
					
						else if (fieldname.toUpperCase().equals("PPAMPLICONBLASTSEARCHSTATUS")) {
							ptmp.setString(i, " ");
						}
							 else if (fieldname.toUpperCase().equals("AMPAMPLICONBLASTSEARCHSTATUS")) {
								 ptmp.setString(i, " ");}
								 
					else {

						// Every other column is copied from the source row as text, and a null
						// becomes a single space before it is converted by type.
						String data = rstmp.getString(i);
						if (data == null) {
							data = " ";
						}
						setData(type, i, ptmp, data);

					}

				}

				// The parameters for this row are already bound, so the counter can advance before
				// the insert runs.
				nextseqno++;
				counter++;
				int inserted = ptmp.executeUpdate();

			}

			// Reached after every source row is inserted. Any exception above ends the copy with
			// false, and rows inserted before it remain.
			return true;

		} catch (Exception err) {

			err.printStackTrace();

			return false;
		}

	}

	/*
	 * set the value of a data;
	 */

	private void setData(String type, int id, PreparedStatement pTmp,
			String data) throws Exception {

		// Only the type names "string" and "int" (any case) bind a value; other type names bind
		// nothing here. An int column that was null reaches this point as " ", and
		// Integer.parseInt throws NumberFormatException, which makes copySeqToDB return false.
		if (type.equalsIgnoreCase("string")) {

			pTmp.setString(id, data);
		} else if (type.equalsIgnoreCase("int")) {

			pTmp.setInt(id, Integer.parseInt(data));
		}
	}

}
