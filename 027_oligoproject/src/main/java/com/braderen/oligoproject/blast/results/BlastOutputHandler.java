/*
 * Base for managers that show stored BLAST output for the first selected sequence. openResultsPage
 * picks a list of numbers by output type and app mode: hit ids, a hit count or an alignment count.
 * It fetches the output text for each number from the BlastOutputManager, joins the texts, writes
 * them to one fixed file under user.dir and opens that file only if the text is not blank.
 * openRange and openHitList follow the same write-and-open path for one given hit number or a
 * given list. Every call overwrites the same output file. Subclasses supply runAction.
 */
package com.braderen.oligoproject.blast.results;

import com.braderen.common.blast.files.BlastFiles;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class BlastOutputHandler extends AbstractManager {
	public static final int MODE_NONE = 0;
	public static final int MODE_GENOME = 1;
	public static final int MODE_DATABASE = 2;
	public static final int MODE_SEARCH = 3;
	public static final int MODE_ALIGNMENT = 4;
	public static final int MODE_DESCRIPTION = 5;

	protected boolean autoOpen = false;

	/**
	 * Set from the first selected sequence each time openResultsPage runs.
	 */
	private int currentSeqId;

	public BlastOutputHandler(TopFrame f) {
		super(f);
		// Must run in both constructors, because clearTable casts tableModel to
		// PDefaultTableModel.
		initTableModel();
	}

	public BlastOutputHandler(TopFrame f, boolean autoOpen) {
		super(f);
		this.autoOpen = autoOpen;
		initTableModel();
	}

	protected void initTableModel() {
		Vector columnId = new Vector();
		columnId.add(" ");
		columnId.add("Genome");
		columnId.add("Database");
		columnId.add("Search Status");

		Vector rowData = new Vector();

		tableModel = new PDefaultTableModel(rowData, columnId);

	}

	@Override
	public void onDataChanged() {

	}

	@Override
	public void clearTable() {
		// The cast holds as long as initTableModel (or an override) installs a PDefaultTableModel.
		PDefaultTableModel model = (PDefaultTableModel) tableModel;
		model.deleteAllRows();
	}

	@Override
	public void onSelectionChanged() {

	}

	public void displayResults(int outputType) {

		this.openResultsPage(outputType);

	}

	protected void openResultsPage(int outputType) {
		String outputString = "";
		List hitList = null;
		// Only the first selected sequence is used; with no selection the method does nothing.
		if (!owner.getSelectedSeqInfo().isEmpty()) {
			SelectedSeqInfo info = (SelectedSeqInfo) owner.getSelectedSeqInfo().get(0);
			currentSeqId = info.getSeqNo();
			try {
				int val = -1;

				// 100 lists the alignment count, 101 and 102 the hit count,
				// every other type the stored hit ids
				if (outputType != 100) {
					if (outputType != 102 && outputType != 101) {
						hitList = getHitIds(info.getSeqNo(), false);
					} else {
						val = getHitCount(info.getSeqNo());
						hitList = new ArrayList();
						hitList.add(Integer.toString(val));
					}
				}
				// Example: type 101 with a hit count of 7 yields ["7"], so the loop makes one
				// getOutputText call with 7; type 100 does the same with the alignment count.
				if (outputType == 100) {
					hitList = new ArrayList();
					hitList.add(Integer.toString(getAlignmentCount(info.getSeqNo())));

				}
				for (int i1 = 0; i1 < hitList.size(); i1++) {
					// Entries are numeric strings; a non-numeric one throws, the generic catch
					// prints it, and no file is written.
					int intHit = Integer.parseInt((String) hitList.get(i1));

					outputString = outputString
							+ ManagerRegistry.getBlastOutputManager().getOutputText(
									info.getSeqNo(), owner.getApp()
											.getAppMode(), outputType,
									intHit);

				}
				// Resolves to <user.dir>/<OUT_FILES_FOLDER>/<OUTPUT_FILE> from the bundle, shared
				// by all three open methods.
				String outFileName = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");
				// The file is written even when the text is empty, replacing the earlier results;
				// the browser is opened only for non-blank text.
				SequenceUtil.writeFile(outputString, outFileName);
				String outfilePath = "file://" + outFileName;
				if (!outputString.trim().equals("")) {
					SiteLauncher.displaySite(outfilePath);
				}
				BlastFiles.handleOutputFile(outFileName);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	protected int getHitCount(int seqId) {
		int hitCount = -1;
		// Maps the app mode to its hit-count manager; a mode without a case leaves -1.
		switch (owner.getApp().getAppMode()) {
		case 0:
			hitCount = ManagerRegistry.getHgHitCountManager().getHitCount(seqId);
			break;
		case 1:
			hitCount = ManagerRegistry.getMgHitCountManager().getHitCount(seqId);
			break;
		case 4:
			hitCount = ManagerRegistry.getEstHitCountManager().getHitCount(seqId);
			break;
		case 5:
			hitCount = ManagerRegistry.getRnaHitCountManager().getHitCount(seqId);
			break;
		case 8:
			hitCount = ManagerRegistry.getNrHitCountManager().getHitCount(seqId);

			break;
		case 10:
			hitCount = ManagerRegistry.getSwissprotHitCountManager().getHitCount(seqId);

			break;
		case 11:
			hitCount = ManagerRegistry.getPdbNrHitCountManager().getHitCount(seqId);

			break;

		}

		return hitCount;

	}

	protected List getHitIds(int seqId, boolean includeForwardIds) {
		// Modes other than 0, 1, 4, 8 and 10 return this empty list, so openResultsPage writes an
		// empty file and opens nothing. Modes 5 and 11 have hit-count cases above but none here.
		List result = new ArrayList();
		if (owner.getApp().getAppMode() == 4) {
			result = ManagerRegistry.getEstHitManager().getHitIds(
					seqId);
		}

		if (owner.getApp().getAppMode() == 0) {
			result = ManagerRegistry.getHgHitManager().getHitIds(
					seqId);
		}
		if (owner.getApp().getAppMode() == 1) {
			result = ManagerRegistry.getMgHitManager().getMgHitIds(
					seqId);
		}

		if (owner.getApp().getAppMode() == 8) {
			result = ManagerRegistry.getNrHitManager().getNrHitIds(
					seqId);
		} else if (owner.getApp().getAppMode() == 10) {
			result = ManagerRegistry.getSwissprotHitManager().getSwissprotHitIds(
					seqId);
		}

		return result;
	}

	public abstract void runAction(int cmd);

	public void openRange(int outputType, int hitNumber) {
		String outputString = "";
		if (!owner.getSelectedSeqInfo().isEmpty()) {
			SelectedSeqInfo info = (SelectedSeqInfo) owner.getSelectedSeqInfo().get(0);

			try {
				// Same path as openResultsPage, but for one caller-chosen hit number.
				outputString = ManagerRegistry.getBlastOutputManager().getOutputText(
						info.getSeqNo(), owner.getApp()
								.getAppMode(), outputType,
						hitNumber);

				String outFileName = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");
				SequenceUtil.writeFile(outputString, outFileName);
				String outfilePath = "file://" + outFileName;
				if (!outputString.trim().equals("")) {
					SiteLauncher.displaySite(outfilePath);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void openHitList(int outputtype, List hitIds) {
		String outputString = "";
		// An empty hitIds list does nothing at all, not even write the file.
		if (!owner.getSelectedSeqInfo().isEmpty() && !hitIds.isEmpty()) {
			SelectedSeqInfo info = (SelectedSeqInfo) owner.getSelectedSeqInfo().get(0);

			try {
				for (int i = 0; i < hitIds.size(); i++) {
					// Elements must be Integer objects, not the numeric strings openResultsPage
					// uses; any other type throws into the generic catch.
					int intHit = ((Integer) hitIds.get(i)).intValue();

					outputString = outputString
							+ ManagerRegistry.getBlastOutputManager().getOutputText(
									info.getSeqNo(), owner.getApp()
											.getAppMode(), outputtype,
									intHit);

				}
				String outFileName = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");
				SequenceUtil.writeFile(outputString, outFileName);
				String outfilePath = "file://" + outFileName;
				if (!outputString.trim().equals("")) {
					SiteLauncher.displaySite(outfilePath);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Any failure becomes -1, and openResultsPage then passes that -1 as the hit number for type
	 * 100.
	 */
	public int getAlignmentCount(int seqId) {
		try {
			int count = ManagerRegistry.getBlastOutputManager().getAlignmentCount(
					seqId);
			return count;
		} catch (Exception ex) {
			return -1;
		}
	}
}
