/*
 * Writes query results as a tab-separated text file, either straight away or after buffering them
 * by sequence id. In the direct path, addExportHeader writes the header line and addContent or
 * addSearchMessage then stream one line per row. In the buffered path, addContentToMap and
 * addSearchMsgToMap group rows into two sorted maps, data and messages. exportSortedResults or
 * exportReseqProbeResults then write each group in the order of a caller-supplied probe list. When
 * hasWellID is set, every line starts with three well columns, and the shared progress model is
 * polled for interruption and advanced as work is done. close must be called to flush the file.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.WellID;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TextFileExporter extends AbstractExporter {
	/**
	 * Written after every value, including the last one, so each line ends with a trailing tab.
	 */
	public static final String COL_SEPERATOR = "\t";
	/**
	 * Starts at 1 and is passed to itsWPInfoGenerator.a, then incremented for each line that gets
	 * a WellID; addContent and exportSearchResults share it, so numbering carries on across calls.
	 */
	private int itsWPlatePrimerCount = 1;
	/**
	 * Keys are Integer sequence ids from the one-argument addContentToMap, or "id_probe" strings
	 * from the two-argument form. Each value is a list of rows, and each row is a list of cells.
	 */
	private Map itsSeqDataMap = new TreeMap();
	private Map itsSeqErrorMap = new TreeMap();
	/**
	 * Set by addExportHeader. The buffered primer path reads it to find the amplicon column, so
	 * the header must be added before the map is filled.
	 */
	private List itsHeaderList;
	private PrintWriter itsWriter;
	private ExportOutputInfo itsExportOutputInfo;

	public TextFileExporter(ExportOutputInfo itsExportOutputInfo,
			boolean hasWellID, ProgressBarModel itsPrgBarModel)
			throws IOException {
		this.itsExportOutputInfo = itsExportOutputInfo;
		this.hasWellID = hasWellID;
		this.itsPrgBarModel = itsPrgBarModel;
		// Any existing file at the export path is removed before a fresh writer is opened. An
		// IOException from FileWriter leaves no writer and propagates to the caller.
		File itsFileModel = new File(this.itsExportOutputInfo.getExportFile());
		if (itsFileModel.exists()) {
			itsFileModel.delete();
		}
		FileWriter fw = new FileWriter(itsFileModel);
		this.itsWriter = new PrintWriter(fw);
	}

	/**
	 * Keeps the header list for the amplicon lookup in addContentToMap.
	 */
	public void addExportHeader(List headerLst) {
		this.itsHeaderList = headerLst;
		for (Iterator itr = headerLst.iterator(); itr.hasNext();) {
			String column = (String) itr.next();
			itsWriter.print(column + COL_SEPERATOR);
		}
		itsWriter.println();
	}

	/**
	 * Result-set columns are 1-based, so the loop runs from 1 to columnCount inclusive. A null
	 * cell is written as an empty string, so the columns stay aligned.
	 */
	public void addContent(ResultSet resultSet) {
		try {
			int columnCount = resultSet.getMetaData().getColumnCount();
			
			int iRow = 0;
			while (resultSet.next()) {
				// Checked before each row, so a row already started is always finished; after a
				// break the remaining rows are simply not written.
				if (itsPrgBarModel.isIntrupted()) {
					break;
				}
				if (hasWellID) {
					WellID itsWellID = itsWPInfoGenerator
							.a(itsWPlatePrimerCount++);
					String wellPosStr = itsWellID.getPlateId() + COL_SEPERATOR;
					wellPosStr += itsWellID.getRowNo() + COL_SEPERATOR;
					wellPosStr += itsWellID.getColNo() + COL_SEPERATOR;
					itsWriter.print(wellPosStr);
				}
				Object obj = new Object();
				for (int iColumn = 1; iColumn <= columnCount; iColumn++) {
					obj = resultSet.getObject(iColumn);
					String value = "";
					if (obj != null) {
						value = SequenceUtil.formatValue(obj);
					}
					itsWriter.print(value + COL_SEPERATOR);
				}
				itsWriter.println();
				itsPrgBarModel.updateCurrentValue(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors addContent, but every cell, null included, goes to SequenceUtil.formatValue. The
	 * three well columns come from three separate calls to a().
	 */
	public void addSearchMessage(ResultSet resultSet) {
		try {
			int columnCount = resultSet.getMetaData().getColumnCount();
		
			int iRow = 0;
			while (resultSet.next()) {
				if (itsPrgBarModel.isIntrupted()) {
					break;
				}
				if (hasWellID) {
					String wellPosStr = itsWPInfoGenerator.a() + COL_SEPERATOR;
					wellPosStr += itsWPInfoGenerator.a() + COL_SEPERATOR;
					wellPosStr += itsWPInfoGenerator.a() + COL_SEPERATOR;
					itsWriter.print(wellPosStr);
				}
				Object obj = new Object();
				for (int iColumn = 1; iColumn <= columnCount; iColumn++) {
					obj = resultSet.getObject(iColumn);
					String value = SequenceUtil.formatValue(obj);
					itsWriter.print(value + COL_SEPERATOR);
				}
				itsWriter.println();
				itsPrgBarModel.updateCurrentValue(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each list element is one row given as a list of cells, and each cell is written with
	 * toString().
	 */
	public void addSearchMessage(List dataList) {
		
		for (Iterator itr = dataList.iterator(); itr.hasNext();) {
			if (itsPrgBarModel.isIntrupted()) {
				break;
			}
			if (hasWellID) {
				String wellPosStr = itsWPInfoGenerator.a() + COL_SEPERATOR;
				wellPosStr += itsWPInfoGenerator.a() + COL_SEPERATOR;
				wellPosStr += itsWPInfoGenerator.a() + COL_SEPERATOR;
				itsWriter.print(wellPosStr);
			}
			List row = (List) itr.next();
			for (Iterator rowItr = row.iterator(); rowItr.hasNext();) {
				Object obj = (Object) rowItr.next();
				String value = obj.toString();
				itsWriter.print(value + COL_SEPERATOR);
			}
			itsWriter.println();
			itsPrgBarModel.updateCurrentValue(1);
		}
	}

	/**
	 * Flushing before closing makes sure buffered lines reach the file.
	 */
	public void close() throws IOException {
		itsWriter.flush();
		itsWriter.close();
	}

	public String getErrorMsg() {
		// The application name is prefixed to the bundle message.
		return PApplication.APP_NAME + " " + MSGBundle.getValue("EXCEL_NOT_FOUND");
	}

	public String getErrorTitle() {
		return MSGBundle.getValue("EXCEL_ERROR_TITLE");
	}

	/**
	 * For each probe key, in the list's order, its data rows are written first and then its
	 * message rows. Progress advances once per probe, not once per row.
	 */
	public void exportSortedResults(List probeList) {
		try {
			 
			for (int i = 0; i < probeList.size(); i++) {
				if (itsPrgBarModel.isIntrupted()) {
					break;
				}
				
				// Keys must be of the same type the map was filled with: Integer for the
				// one-argument fill and String "id_probe" for the two-argument fill.
				if (itsSeqDataMap.containsKey(probeList.get(i))) {
					List constList = (List) itsSeqDataMap.get(probeList
							.get(i));
					if (constList != null) {
						this.exportSearchResults(constList);
					}
				}
				
				if (itsSeqErrorMap.containsKey(probeList.get(i))) {
					List constList = (List) itsSeqErrorMap.get(probeList
							.get(i));
					if (constList != null) {
						this.exportErrResults(constList);
					}
				}
				itsPrgBarModel.updateCurrentValue(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Same output as exportSortedResults, but it relies on get returning null for absent keys
	 * instead of calling containsKey first.
	 */
	public void exportReseqProbeResults(List probeList) {
		try {
			
			int probeCount = 0 ;
			
			for (int i = 0; i < probeList.size() ; i++) {
				if (itsPrgBarModel.isIntrupted()) {
					break;
				}
				
				List constList = (List) itsSeqDataMap.get(probeList
						.get(i));
				if (constList != null) {
					this.exportSearchResults(constList);
				}
				
				List constList1 = (List) itsSeqErrorMap.get(probeList
						.get(i));
				if (constList1 != null) {
					this.exportErrResults(constList1);
				}
				itsPrgBarModel.updateCurrentValue(1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a group of rows with no interruption check of its own; callers check between groups.
	 */
	public void exportSearchResults(List dataList) {

		for (int r = 0; r < dataList.size(); r++) {

			if (hasWellID) {
				WellID itsWellID = itsWPInfoGenerator
						.a(itsWPlatePrimerCount++);
				String wellPosStr = itsWellID.getPlateId() + COL_SEPERATOR;
				wellPosStr += itsWellID.getRowNo() + COL_SEPERATOR;
				wellPosStr += itsWellID.getColNo() + COL_SEPERATOR;
				itsWriter.print(wellPosStr);

			}

			List dataList2 = (List) dataList.get(r);
			Object o2 = new Object();
			for (int c = 0; c < dataList2.size(); c++) {

				o2 = dataList2.get(c);
				String value = "";
				if (o2 != null) {
					value = SequenceUtil.formatValue(o2);
				}
				itsWriter.print(value + COL_SEPERATOR);

			}
			itsWriter.println();

		}
	}

	/**
	 * Same row layout as exportSearchResults, but the well columns come from three calls to a()
	 * and do not use the shared counter.
	 */
	private void exportErrResults(List dataList) {

		for (int r = 0; r < dataList.size(); r++) {

			if (hasWellID) {
				String wellPosStr = itsWPInfoGenerator.a() + COL_SEPERATOR;
				wellPosStr += itsWPInfoGenerator.a() + COL_SEPERATOR;
				wellPosStr += itsWPInfoGenerator.a() + COL_SEPERATOR;
				itsWriter.print(wellPosStr);
			}

			List dataList2 = (List) dataList.get(r);
			Object o2 = new Object();
			for (int c = 0; c < dataList2.size(); c++) {

				o2 = dataList2.get(c);
				String value = "";
				if (o2 != null) {
					value = SequenceUtil.formatValue(o2);
				}
				itsWriter.print(value + COL_SEPERATOR);

			}
			itsWriter.println();

		}
	}

	/**
	 * Groups consecutive rows by the value in column 1, so rows must arrive sorted by that column.
	 * If an id reappears later, its list replaces the earlier one.
	 */
	public void addContentToMap(ResultSet resultSet) {
		try {

			int iRowCount = 0;
			ResultSetMetaData rsMetaData = resultSet.getMetaData();
			int columnCount = rsMetaData.getColumnCount();
			List probeDataList = new ArrayList();
			Integer seqID = null;
			while (resultSet.next()) {
				List dataList = new ArrayList();
				Object o1 = resultSet.getObject(1);
				if (seqID == null) {
					seqID = new Integer(resultSet.getInt(1));
				}
				// Example with ids 5, 5, 7: rows one and two go into the same list. At row three,
				// the list for 5 is put again, seqID becomes 7 and a new list starts.
				if (!o1.equals(seqID)) {
					itsSeqDataMap.put(seqID, probeDataList);
					seqID = new Integer(resultSet.getInt(1));
					probeDataList = new ArrayList();
				}
				boolean isFirst = false;
				int ssPosition = 0;
				int asPosition = 0;
				int STARTPOS = 0;
				int ENDPOS = 0;
				String basesString = "";
				if (itsExportOutputInfo.getPrimerExpParameters() != null) {

					ssPosition = resultSet.getInt("SENSEPOS");
					asPosition = resultSet.getInt("ANTIPOS");
					// SENSEPOS and ANTIPOS are 1-based inclusive positions, turned into Java's
					// 0-based half-open range. For example, 3 and 6 give substring(2, 6), the four
					// bases from 3 through 6.
					basesString = resultSet.getString("BASES").substring(
							ssPosition - 1, asPosition);

					// Data cells start at result column 5, and header index column-5 lines up with
					// that column.
					for (int column = 5; column <= columnCount; column++) {
						Object o = resultSet.getObject(column);
						try {
							if (!isFirst
									&& itsExportOutputInfo
											.getPrimerExpParameters()
											.isAmpliconBases()) {
								// At the first header matching the amplicon label, the bases are
								// added, column is stepped back, and isFirst is set. That result
								// column is then read again and added after the bases, which
								// shifts later values one header to the right.
								if (itsHeaderList
										.get(column - 5)
										.equals(
												MenuBundle
														.getValue("EXPORT_AMPLICON_BASES"))) {
									dataList.add(basesString);

									// insert the amplicon bases once, then revisit this column
									column--;
									isFirst = true;
									continue;
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						dataList.add(o);
					}
				}

				if (itsExportOutputInfo.getPrimerExpParameters() == null) {
					// Column 1 is the group key and is left out. The SENSETYPE and OLIGOTYPE codes
					// are written as labels: 0 becomes Sense, and anything else becomes AntiSense;
					// 0 becomes Capture Probe, 1 becomes Wild, and any other value becomes Mutant.
					for (int column = 2; column <= columnCount; column++) {

						String colName = rsMetaData.getColumnName(column);
						if (colName.equals("SENSETYPE")) {
							int senseType = resultSet.getInt(column);
							if (senseType == 0) {
								dataList.add("Sense");
							} else {
								dataList.add("AntiSense");
							}
						} else if (colName.equals("OLIGOTYPE")) {
							int oligoType = resultSet.getInt(column);
							if (oligoType == 0) {
								dataList.add("Capture Probe");
							} else if (oligoType == 1) {
								dataList.add("Wild");
							} else {
								dataList.add("Mutant");
							}
						} else {
							dataList.add(resultSet.getObject(column));
						}
					}
				}
				probeDataList.add(dataList);
				// The current group is stored after every row, so the last group needs no final
				// put after the loop.
				itsSeqDataMap.put(seqID, probeDataList);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same grouping as the one-argument form, but the key joins the id and the capture probe, for
	 * example 12 and 3 give "12_3". The same sequence id under different probes therefore stays
	 * apart.
	 */
	public void addContentToMap(ResultSet resultSet, int iCaptureProbeID) {
		try {

			int iRowCount = 0;
			ResultSetMetaData rsMetaData = resultSet.getMetaData();
			int columnCount = rsMetaData.getColumnCount();
			List probeDataList = new ArrayList();
			Integer seqID = null;
			while (resultSet.next()) {
				List dataList = new ArrayList();
				Object o1 = resultSet.getObject(1);
				if (seqID == null) {
					seqID = new Integer(resultSet.getInt(1));
				}
				String seqIDStr = "";
				seqIDStr = seqID + "_" + iCaptureProbeID;

				if (!o1.equals(seqID)) {
					itsSeqDataMap.put(seqIDStr, probeDataList);
					seqID = new Integer(resultSet.getInt(1));
					seqIDStr = seqID + "_" + iCaptureProbeID;
					probeDataList = new ArrayList();
				}
				boolean isFirst = false;
				int ssPosition = 0;
				int asPosition = 0;
				int STARTPOS = 0;
				int ENDPOS = 0;
				String basesString = "";
				if (itsExportOutputInfo.getPrimerExpParameters() != null) {

					ssPosition = resultSet.getInt("SENSEPOS");
					asPosition = resultSet.getInt("ANTIPOS");
					basesString = resultSet.getString("BASES").substring(
							ssPosition - 1, asPosition);

					for (int column = 5; column <= columnCount; column++) {
						Object o = resultSet.getObject(column);
						try {
							if (!isFirst
									&& itsExportOutputInfo
											.getPrimerExpParameters()
											.isAmpliconBases()) {
								if (itsHeaderList
										.get(column - 5)
										.equals(
												MenuBundle
														.getValue("EXPORT_AMPLICON_BASES"))) {
									dataList.add(basesString);

									// insert the amplicon bases once, then revisit this column
									column--;
									isFirst = true;
									continue;
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						dataList.add(o);
					}
				}

				if (itsExportOutputInfo.getPrimerExpParameters() == null) {
					for (int column = 2; column <= columnCount; column++) {

						String colName = rsMetaData.getColumnName(column);
						if (colName.equals("SENSETYPE")) {
							int senseType = resultSet.getInt(column);
							if (senseType == 0) {
								dataList.add("Sense");
							} else {
								dataList.add("AntiSense");
							}
						} else if (colName.equals("OLIGOTYPE")) {
							int oligoType = resultSet.getInt(column);
							if (oligoType == 0) {
								dataList.add("Capture Probe");
							} else if (oligoType == 1) {
								dataList.add("Wild");
							} else {
								dataList.add("Mutant");
							}
						} else {
							dataList.add(resultSet.getObject(column));
						}
					}
				}
				probeDataList.add(dataList);
				itsSeqDataMap.put(seqIDStr, probeDataList);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Groups message rows by column 1 into itsSeqErrorMap and keeps columns 2 onward as raw
	 * objects.
	 */
	public void addSearchMsgToMap(ResultSet resultSet) {
		try {
			int iRowCount = 0;
			int columnCount = resultSet.getMetaData().getColumnCount();
			List probeDataList = new ArrayList();
			Integer seqID = null;
			while (resultSet.next()) {
				List dataList = new ArrayList();
				Object o1 = resultSet.getObject(1);
				if (seqID == null) {
					seqID = new Integer(resultSet.getInt(1));
				}

				if (!o1.equals(seqID)) {
					itsSeqErrorMap.put(seqID, probeDataList);
					seqID = new Integer(resultSet.getInt(1));
					probeDataList = new ArrayList();
				}

				for (int column = 2; column <= columnCount; column++) {
					Object o = resultSet.getObject(column);
					dataList.add(o);
				}
				probeDataList.add(dataList);
				itsSeqErrorMap.put(seqID, probeDataList);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Message counterpart of the two-argument addContentToMap, keyed by "id_probe" strings in
	 * itsSeqErrorMap.
	 */
	public void addSearchMsgToMap(ResultSet resultSet, int iCaptureProbeID) {
		try {
			int iRowCount = 0;
			int columnCount = resultSet.getMetaData().getColumnCount();
			List probeDataList = new ArrayList();
			Integer seqID = null;
			while (resultSet.next()) {
				List dataList = new ArrayList();
				Object o1 = resultSet.getObject(1);
				if (seqID == null) {
					seqID = new Integer(resultSet.getInt(1));
				}
				String seqIDStr = "";
				seqIDStr += seqID.intValue() + "_" + iCaptureProbeID;

				if (!o1.equals(seqID)) {
					itsSeqErrorMap.put(seqIDStr, probeDataList);
					seqID = new Integer(resultSet.getInt(1));
					seqIDStr = seqID.intValue() + "_" + iCaptureProbeID;
					probeDataList = new ArrayList();
				}

				for (int column = 2; column <= columnCount; column++) {
					Object o = resultSet.getObject(column);
					dataList.add(o);
				}
				probeDataList.add(dataList);
				itsSeqErrorMap.put(seqIDStr, probeDataList);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
