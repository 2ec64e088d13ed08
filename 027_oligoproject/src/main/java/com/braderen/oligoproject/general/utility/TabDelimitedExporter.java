/*
 * Writes search results to a tab-delimited text file, one line per record, with a tab after every
 * cell. The constructor replaces any file at the export path and opens one PrintWriter that every
 * write method shares, and close() must run last to flush and release it. Header methods and row
 * methods append to that writer in call order. When numberRows is set, numbered rows draw on the
 * shared rowNumber counter and other rows get placeholder cells. The load*Groups methods fill two
 * sorted maps that writeGroups later reads, and most row loops report progress and stop once the
 * progress model is interrupted.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.RowNumberInfo;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerStrand;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;

import java.io.File;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Exports result rows to a tab-delimited text file.
 */
public class TabDelimitedExporter extends AbstractExporter {

	/**
	 * Separator written after every cell, including the last one on a line, so each line ends with
	 * a trailing tab.
	 */
	public static final String TAB = "\t";

	/**
	 * Supplies the output path and is read only in the constructor.
	 */
	private ExportOutputInfo exportInfo;

	/**
	 * Opened in the constructor and released only by close(). PrintWriter records I/O errors
	 * internally instead of throwing, so write failures after opening do not surface here.
	 */
	private java.io.PrintWriter writer;
	/**
	 * Next number handed to RowNumbers.forRow. It starts at 1 and only numbered rows advance it,
	 * so numbering continues across successive write calls on the same exporter, and placeholder
	 * rows consume no number.
	 */
	private int rowNumber = 1;

	/**
	 * Grouped rows keyed by the Integer id from the first column, filled by loadGroups and read by
	 * writeGroups. Each value is a list of rows, and each row is a list of the remaining column
	 * values. As a TreeMap it rejects a null key and compares keys, so lookup keys must be
	 * Integers.
	 */
	private java.util.Map rowGroups = new java.util.TreeMap();
	/**
	 * Same shape as rowGroups but filled by loadAltGroups. writeGroups falls back to it when an id
	 * is absent from rowGroups and writes those rows with placeholder numbers.
	 */
	private java.util.Map altRowGroups = new java.util.TreeMap();

	public TabDelimitedExporter(ExportOutputInfo exportInfo, boolean numberRows, SearchProgressModel progress)
	{
		java.io.FileWriter fileWriter;
		try {
			this.exportInfo = exportInfo;
			this.numberRows = numberRows;
			this.progress = progress;

			// first delete file if already there
			File file = new File(this.exportInfo.getExportFile());
			if (file.exists())
				file.delete();

			// Opening can fail with IOException, for example when the target directory does not
			// exist. That exception is rethrown unchecked through sneakyThrow, so the constructor
			// need not declare it.
			fileWriter = new java.io.FileWriter(file);
			writer = new java.io.PrintWriter(fileWriter);

		} catch (java.io.IOException ioe) {
			// The throw keyword here only satisfies the compiler's flow analysis, because
			// sneakyThrow itself throws and never returns.
			throw sneakyThrow(ioe);
		}
	}

	@Override
	public void writeHeader(List columns)
	{
		String column = "";
		// Each entry must be a String. The cast throws ClassCastException otherwise, and nothing
		// here catches it.
		java.util.Iterator iterator = columns.iterator();
		while (iterator.hasNext()) {
			column = (String)iterator.next();
			writer.print(column + TAB);
		}
		writer.println();
	}

	@Override
	public void writeLabeledHeader(List columns, ArrayList markers)
	{
		String column = "";
		java.util.Iterator iterator = columns.iterator();
		// Inserts two extra header cells while copying the columns: 'Type of Probe' before
		// zero-based index markers.get(1), and 'Product Bases' before index markers.get(0) minus
		// 1. Example: markers [5, 2] and columns A to F give A, B, Type of Probe, C, D, Product
		// Bases, E, F. A marker outside the column range inserts nothing.
		for (int counter = 0; counter < columns.size(); counter++) {
			// markers must hold at least two Integer entries. Index 1 is checked first, so if both
			// positions coincide 'Type of Probe' comes before 'Product Bases'. These positions
			// match the one-based columns where writeTaqmanRows and writeRowsWithMarkers insert
			// their extra cells.
			if (counter == ((Integer)markers.get(1)).intValue()) {
				writer.print("Type of Probe" + TAB);
			}
			if (counter == ((Integer)markers.get(0)).intValue() - 1) {
				writer.print("Product Bases" + TAB);
			}
			column = (String)columns.get(counter);
			writer.print(column + TAB);
		}
		writer.println();
	}

	@Override
	public void writeResultSet(java.sql.ResultSet resultSet)
	{
		try {
			// Writes every column of each row in result-set order. Null values become empty cells,
			// and all other values go through SequenceUtil.formatValue.
			int nColumns = resultSet.getMetaData().getColumnCount();

			RowNumberInfo rowNumberInfo;
			String value = "";
			Object valueObject = new Object();
			// next() is evaluated before the interrupt check, so when an interrupt is seen the
			// cursor has already moved past one more row that is not written.
			while (resultSet.next() && !progress.isIntrupted()) {
				if (numberRows) {
					// With numbering on, each row starts with three cells from RowNumbers: number,
					// label and suffix. The post-increment gives the first row 1 and leaves the
					// shared counter ready for the next call.
					rowNumberInfo = RowNumbers.forRow(rowNumber++);
					value = rowNumberInfo.getNumber() + TAB +
							rowNumberInfo.getLabel() + TAB +
							rowNumberInfo.getSuffix() + TAB;

					writer.print(value);
				}
				for (int i = 1; i <= nColumns; i++) {
					valueObject = resultSet.getObject(i);
					if (valueObject != null) {
						value = SequenceUtil.formatValue(valueObject);
					}
					else
						value = "";

					writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			// SQL and other exceptions are printed and swallowed. The caller gets no error, and
			// the file keeps whatever lines were written before the failure.
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeResultSet(java.sql.ResultSet resultSet, java.util.List columns)
	{
		try {
			java.sql.ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
			int nColumns = resultSetMetaData.getColumnCount();

			// Zero means there is no METHYLSEQTYPE column, and it never matches because JDBC
			// columns start at 1. If several columns share that name, the last one wins.
			int methylateColNum = 0;
			for (int i = 1; i <= nColumns; i++) {
				String	colName = resultSetMetaData.getColumnName(i);
				if (colName.equals("METHYLSEQTYPE"))
					methylateColNum = i;
			}

			RowNumberInfo rowNumberInfo;
			String value = "";
			Object valueObject = new Object();
			while (resultSet.next() && !progress.isIntrupted()) {
				if (numberRows) {
					rowNumberInfo = RowNumbers.forRow(rowNumber++);
					value = rowNumberInfo.getNumber() + TAB +
							rowNumberInfo.getLabel() + TAB +
							rowNumberInfo.getSuffix() + TAB;

					writer.print(value);
				}
				for (int i = 1; i <= nColumns; i++) {
					valueObject = resultSet.getObject(i);
					// The methylation column is translated: the formatted codes 2, 3, 22, 33, 222
					// and 333 each map to a MenuBundle label. Any other code gives an empty cell,
					// and so does null.
					if (i == methylateColNum) {
						value = new String();
						if (valueObject != null) {
							String METHYLSEQ = SequenceUtil.formatValue(valueObject);
							if (METHYLSEQ.equals("2")) {
								value = MenuBundle.getValue("M_SENSE");
							} else if (METHYLSEQ.equals("3")) {
								value = MenuBundle.getValue("M_ANTI_SENSE");
							} else if (METHYLSEQ.equals("22")) {
								value = MenuBundle.getValue("UM_SENSE");
							} else if (METHYLSEQ.equals("33")) {
								value = MenuBundle.getValue("UM_ANTI_SENSE");
							} else if (METHYLSEQ.equals("222")) {
								value = MenuBundle.getValue("UT_SENSE");
							} else if (METHYLSEQ.equals("333")) {
								value = MenuBundle.getValue("UT_ANTI_SENSE");
							}
						}
						else
							value = "";

						writer.print(value + TAB);
					} else {
						if (valueObject != null) {
							value = SequenceUtil.formatValue(valueObject);
						}
						else
							value = "";

						writer.print(value + TAB);
					}
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeSequenceTypeRows(java.sql.ResultSet resultSet)
	{
		try {
			java.sql.ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
			int nColumns = resultSetMetaData.getColumnCount();

			RowNumberInfo rowNumberInfo;
			String value = "";
			Object valueObject = new Object();
			int type;
			while (resultSet.next() && !progress.isIntrupted()) {
				if (numberRows) {
					rowNumberInfo = RowNumbers.forRow(rowNumber++);
					value = rowNumberInfo.getNumber() + TAB +
							rowNumberInfo.getLabel() + TAB +
							rowNumberInfo.getSuffix() + TAB;

					writer.print(value);
				}
				// TYPE is read by name and parsed from its string form. A null or non-numeric TYPE
				// throws, and the catch below prints it, which ends the export with the current
				// line only partly written.
				type = Integer.parseInt(resultSet.getObject("TYPE").toString());
				for (int i = 1; i <= nColumns; i++) {
					valueObject = resultSet.getObject(i);
					if (valueObject != null) {
						value = SequenceUtil.formatValue(valueObject);
					}
					else
						value = "";

					String columnLabel = resultSetMetaData.getColumnLabel(i);
					// Tags the two base columns by TYPE. For types 0, 2 and 3 the sense bases are
					// tagged Standard and the antisense bases Scorpions®, and for any other type
					// the tags swap. Example: TYPE 1 writes sense as 'ACGT (Scorpions®)'. A null
					// base was already turned into an empty string, so it becomes just the tag.
					if (columnLabel.equals("SENSESEQBASE")) {
						if (type == 0 || type == 2 || type == 3) {
							value = value + " (Standard)";
						}
						else
							value = value + " (Scorpions\u00AE)";
					}
					if (columnLabel.equals("ANTISEQBASE")) {
						if (type == 0 || type == 2 || type == 3) {
							value = value + " (Scorpions\u00AE)";
						}
						else
							value = value + " (Standard)";
					}
					// The TYPE column is read but left out of the output, so data lines have one
					// cell fewer than the result set has columns, not counting any number cells.
					if (!columnLabel.equals("TYPE"))
						writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writePairedResultSets(ResultSet resultSet1, ResultSet resultSet2)
	{
		try {
			// The column count comes from the first result set and is used for both, so the second
			// set must have at least as many columns or getObject throws.
			int nCol = resultSet1.getMetaData().getColumnCount();

			RowNumberInfo rowNumberInfo;
			String value = "";
			Object valueObject;
			// Walks the two sets in lockstep and stops at the shorter one: 3 rows and 5 rows give
			// 3 pairs, written as 6 lines. resultSet1.next() runs first, so once resultSet1 is
			// exhausted resultSet2 is not advanced.
			while (resultSet1.next() && resultSet2.next() && !progress.isIntrupted()) {
				if (numberRows) {
					// Only the first line of each pair gets number cells. The second line starts
					// directly with data, and progress advances twice per pair.
					rowNumberInfo = RowNumbers.forRow(rowNumber++);
					value = rowNumberInfo.getNumber() + TAB +
							rowNumberInfo.getLabel() + TAB +
							rowNumberInfo.getSuffix() + TAB;
					writer.print(value);
				}
				valueObject = new Object();
				for (int i = 1; i <= nCol; i++) {
					valueObject = resultSet1.getObject(i);
					if (valueObject != null) {
						value = SequenceUtil.formatValue(valueObject);
					}
					else
						value = "";

					writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);

				valueObject = new Object();
				for (int i = 1; i <= nCol; i++) {
					valueObject = resultSet2.getObject(i);
					if (valueObject != null) {
						value = SequenceUtil.formatValue(valueObject);
					}
					else
						value = "";

					writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeBeaconRows(ResultSet results)
	{
		try {
			java.sql.ResultSetMetaData resultSetMetaData = results.getMetaData();
			int nColumns = resultSetMetaData.getColumnCount();

			RowNumberInfo rowNumberInfo;
			String value = "";
			Object valueObject = new Object();
			while (results.next() && !progress.isIntrupted()) {
				if (numberRows) {
					rowNumberInfo = RowNumbers.forRow(rowNumber++);
					value = rowNumberInfo.getNumber() + TAB +
							rowNumberInfo.getLabel() + TAB +
							rowNumberInfo.getSuffix() + TAB;

					writer.print(value);
				}
				// the last two columns are not exported
				for (int i = 1; i <= nColumns-2; i++) {
					// Skipped trailing columns are still readable by name. Example: a result set
					// with 8 columns writes cells for columns 1 to 6.
					valueObject = results.getObject(i);

					String columnLabel = resultSetMetaData.getColumnLabel(i);
					if (columnLabel.equals("ANTISEQBASE")) {
						// SEARCHTYPE is cast directly to Integer, so another type or a null throws
						// and is caught below, ending the export. String concatenation turns a
						// null PURINESEQ or antisense value into the text null.
						int beaconType = ((Integer)results.getObject("SEARCHTYPE")).intValue();
						// search type 14 prefixes the T7 RNA polymerase and purine sequence
						if (beaconType == 14) {
							Object purineSeq = results.getObject("PURINESEQ");
							String prefix = BeaconBundle.getValue("T7RNAPOLYMERASE");
							valueObject = prefix + purineSeq + valueObject;
						}
					}

					if (valueObject != null) {
						value = SequenceUtil.formatValue(valueObject);
					}
					else
						value = "";

					writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeAntisenseRows(ResultSet results)
	{
		try {
			java.sql.ResultSetMetaData resultSetMetaData = results.getMetaData();
			int nColumns = resultSetMetaData.getColumnCount();

			String value = "";
			Object valueObject = new Object();
			while (results.next() && !progress.isIntrupted()) {
				if (numberRows) {
					// Numbered mode writes three placeholder cells instead of a number. rowNumber
					// is left untouched, and the columns stay aligned with numbered rows.
					value = RowNumbers.placeholder() + TAB +
							RowNumbers.placeholder() + TAB +
							RowNumbers.placeholder() + TAB;

					writer.print(value);
				}
				for (int i = 1; i <= nColumns; i++) {
					valueObject = results.getObject(i);

					String columnLabel = resultSetMetaData.getColumnLabel(i);
					if (columnLabel.equals("ANTISEQBASE")) {
						// The column names are scanned for SEARCHTYPE before it is read. Result
						// sets without that column therefore keep their antisense bases unchanged
						// instead of failing on getObject. The scan repeats for every antisense
						// cell.
						ResultSetMetaData resultMetaData = results.getMetaData();
						boolean searchTypeFound = false;
						for (int searchTypeIndex = 0; searchTypeIndex < resultMetaData.getColumnCount(); searchTypeIndex++) {
							if (resultMetaData.getColumnName(searchTypeIndex+1).equals("SEARCHTYPE")) {
								searchTypeFound = true;
							}
						}
						if (searchTypeFound) {
							int beaconType = ((Integer)results.getObject("SEARCHTYPE")).intValue();
							// search type 14 prefixes the T7 RNA polymerase and purine sequence
							if (beaconType == 14) {
								Object purineSeq = results.getObject("PURINESEQ");
								String prefix = BeaconBundle.getValue("T7RNAPOLYMERASE");
								valueObject = prefix + purineSeq + valueObject;
							}
						}
					}

					// Unlike the other writers there is no null check here, so a null column value
					// goes straight to SequenceUtil.formatValue.
					value = SequenceUtil.formatValue(valueObject);

					writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeListRows(List contents) {
		List rowValues;
		String value = "";
		java.util.Iterator iterator = contents.iterator();
		// Each element of contents must itself be a List holding one line's cells. Every cell is
		// written through toString, bypassing SequenceUtil.formatValue. This method has no try
		// block, so a null cell or a non-List element throws to the caller.
		while (iterator.hasNext() && !progress.isIntrupted()) {
			if (numberRows) {
				value = RowNumbers.placeholder() + TAB +
						RowNumbers.placeholder() + TAB +
						RowNumbers.placeholder() + TAB;

				writer.print(value);
			}
			rowValues = (List)iterator.next();
			for (int i=0; i < rowValues.size(); i++) {
				value = ((Object)rowValues.get(i)).toString();
				writer.print(value + TAB);
			}
			writer.println();
			progress.updateCurrentValue(1);
		}
	}

	@Override
	public void close()
	{
		// Flushes pending lines and then closes the file. PrintWriter discards anything written
		// after this call.
		writer.flush();
		writer.close();
	}

	@Override
	public String getNotFoundMessage()
	{
		// Both messages come from MSGBundle. The not-found text is prefixed with the application
		// name and a space.
		return AbstractOligoApplication.APP_NAME + " " + MSGBundle.getValue("EXCEL_NOT_FOUND");
	}

	@Override
	public String getErrorTitle()
	{
		return MSGBundle.getValue("EXCEL_ERROR_TITLE");
	}

	@Override
	public void writeGroups(List groups)
	{
		try {
			List rowGroup;
			// Writes groups in the order of the ids in groups, not in the maps' sorted order. Each
			// id is looked up in rowGroups first and then in altRowGroups; the first kind is
			// numbered and the second gets placeholders. loadGroups or loadAltGroups must have run
			// first.
			for (int i=0; i < groups.size(); i++) {
				if (progress.isIntrupted())
					break;

				rowGroup = (List)rowGroups.get(groups.get(i));
				if (rowGroup != null) {
					writeGroupedRows(rowGroup);
				} else {
					// An id found in neither map gives null here. The NullPointerException that
					// follows is caught below and skips all remaining groups.
					rowGroup = (List)altRowGroups.get(groups.get(i));
					writeAltGroupedRows(rowGroup);
				}
				// Progress counts groups, not rows: a group of 4 rows advances it by 1.
				progress.updateCurrentValue(1);
			}
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	private void writeGroupedRows(List rowGroup)
	{
		RowNumberInfo rowNumberInfo;
		List rowValues;
		String value = "";
		// Rows are lists of the values from column 2 onward, as loadGroups builds them, so the id
		// column is not written. No interrupt check runs inside a group, so an interrupt takes
		// effect only between groups.
		for (int k=0; k < rowGroup.size(); k++) {
			if (numberRows) {
				rowNumberInfo = RowNumbers.forRow(rowNumber++);
				value = rowNumberInfo.getNumber() + TAB +
						rowNumberInfo.getLabel() + TAB +
						rowNumberInfo.getSuffix() + TAB;
				writer.print(value);
			}
			rowValues = (List)rowGroup.get(k);
			Object valueObject = new Object();
			for (int l=0; l < rowValues.size(); l++) {
				valueObject = rowValues.get(l);
				if (valueObject != null) {
					value = SequenceUtil.formatValue(valueObject);
				}
				else
					value = "";

				writer.print(value + TAB);
			}
			writer.println();
		}
	}

	private void writeAltGroupedRows(List rowGroup)
	{
		List rowValues;
		String value = "";
		for (int k=0; k < rowGroup.size(); k++) {
			// Mirrors writeGroupedRows but writes placeholder cells instead of numbers and leaves
			// rowNumber unchanged.
			if (numberRows) {
				value = RowNumbers.placeholder() + TAB +
						RowNumbers.placeholder() + TAB +
						RowNumbers.placeholder() + TAB;

				writer.print(value);
			}
			rowValues = (List)rowGroup.get(k);
			Object valueObject = new Object();
			for (int l=0; l < rowValues.size(); l++) {
				valueObject = rowValues.get(l);
				if (valueObject != null) {
					value = SequenceUtil.formatValue(valueObject);
				}
				else
					value = "";

				writer.print(value + TAB);
			}
			writer.println();
		}
	}

	@Override
	public void loadGroups(java.sql.ResultSet resultSet)
	{
		try {
			// Entries accumulate in rowGroups across calls, and a repeated id replaces the earlier
			// group.
			List list = new ArrayList();
			Object gObject;
			Object dObject;
			Integer gIdObject = null;
			int nCol = resultSet.getMetaData().getColumnCount();

			// rows are grouped by the id in the first column
			List rowValues = new ArrayList();
			// Only consecutive rows with the same id form a group, so the rows must arrive sorted
			// by the first column. Example: ids 7, 7, 9 map 7 to two rows and 9 to one. Ids 7, 9,
			// 7 store 7 twice, and the second put replaces the first group.
			while (resultSet.next()) {
				list = new ArrayList();
				gObject = resultSet.getObject(1);

				// The first row seeds the current id. The comparison below uses equals against an
				// Integer, so it matches only when getObject(1) returns an Integer for that
				// column.
				if (gIdObject == null) {
					int gId = resultSet.getInt(1);
					gIdObject = new Integer(gId);
				}
				// On a new id the finished group is stored under the previous id before a fresh
				// list starts. A null first column throws here and is caught.
				if (!(gObject.equals(gIdObject))) {
					rowGroups.put(gIdObject, rowValues);
					int gId = resultSet.getInt(1);
					gIdObject = new Integer(gId);
					rowValues = new ArrayList();
				}
				for (int i = 2; i <= nCol; i++) {
					dObject = resultSet.getObject(i);
					list.add(dObject);
				}
				rowValues.add(list);
			}
			// Stores the final group, which the loop never flushes itself. With an empty result
			// set the key is still null, and the TreeMap's put throws NullPointerException, which
			// the catch prints.
			rowGroups.put(gIdObject, rowValues);
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void loadAltGroups(java.sql.ResultSet resultSet)
	{
		try {
			List altList = new ArrayList();
			Object gObject;
			Object dObject;
			Integer gIdObject = null;
			int nCol = resultSet.getMetaData().getColumnCount();

			// rows are grouped by the id in the first column
			List rowValues = new ArrayList();
			// Groups rows the same way as loadGroups, but into altRowGroups, so writeGroups writes
			// them without row numbers.
			while (resultSet.next()) {
				altList = new ArrayList();
				gObject = resultSet.getObject(1);

				if (gIdObject == null) {
					int gId = resultSet.getInt(1);
					gIdObject = new Integer(gId);
				}
				if (!(gObject.equals(gIdObject))) {
					altRowGroups.put(gIdObject, rowValues);
					int gId = resultSet.getInt(1);
					gIdObject = new Integer(gId);
					rowValues = new ArrayList();
				}
				for (int i = 2; i <= nCol; i++) {
					dObject = resultSet.getObject(i);
					altList.add(dObject);
				}
				rowValues.add(altList);
			}
			altRowGroups.put(gIdObject, rowValues);
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writePrimerRows(ResultSet primerResults, PrimerPair primer,
								List contents, int primerOption, Snp snpRecord)
	{
		try {
			// option 3 writes the product; otherwise 1 selects the sense strand, anything else the antisense strand
			if (primerOption != 3) {
				PrimerStrand strandPrimer = null;

				PrimerStrand senseStrand = primer.getSensePrimer();
				PrimerStrand antisenseStrand = primer.getAntiSensePrimer();

				int pairOption = primerOption;

				if (pairOption == 1) {
					strandPrimer = senseStrand;
				} else {
					strandPrimer = antisenseStrand;
				}

				java.sql.ResultSetMetaData resultSetMetaData = primerResults.getMetaData();

				String value = "";
				Object valueObject = new Object();
				// Primer, mutant and SNP rows carry no number cells even when numberRows is set.
				while (primerResults.next() && !progress.isIntrupted()) {
					valueObject = new Object();

					// Each requested column name is compared with MenuBundle labels. Only ACCNNO,
					// DEFINITION and SEQLENGTH vary per row, while strand values repeat on every
					// line. The checks are independent ifs without an else, so a name matching no
					// label writes whatever valueObject already held: the previous cell's value,
					// or for the first cell the new Object made at the row start.
					for (int l=0; l < contents.size(); l++) {
						String column = (String)contents.get(l);
						if (column.equals(MenuBundle.getValue("EXPORT_ACCESSION_NO"))) {
							valueObject = primerResults.getObject("ACCNNO");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SEQ_DEF"))) {
							valueObject = primerResults.getObject("DEFINITION");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SEQ_LEN"))) {
							valueObject = primerResults.getObject("SEQLENGTH");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MUTANT_BASE"))) {
							// Mutant base, mutant position and status are always blank in strand
							// rows.
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MUTANT_POS"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_STATUS"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_OLIGO_NAME"))) {
							// The oligo name follows primerOption: 1 gives the sense label and any
							// other value except 3 gives the antisense label, matching the strand
							// chosen above.
							if (primerOption == 1) {
								valueObject = MenuBundle.getValue("EXPORT_HRMSENSE");
							}
							else {
								valueObject = MenuBundle.getValue("EXPORT_HRMANTISENSE");
							}
						}
						if (column.equals(MenuBundle.getValue("BASES"))) {
							valueObject = strandPrimer.getBases();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_RATING"))) {
							valueObject = strandPrimer.getRating();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_LENGTH"))) {
							valueObject = strandPrimer.getLength();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_TM"))) {
							valueObject = strandPrimer.getTm();
						}
						if (column.equals(MenuBundle.getValue("TAOPT"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_DG"))) {
							valueObject = strandPrimer.getSelfDimerInternalDg();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_BOND"))) {
							valueObject = strandPrimer.getSelfDimerInternalBond();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_AMBI_BASE"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_DG"))) {
							valueObject = strandPrimer.getSelfDimer3EndDg();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_BOND"))) {
							valueObject = strandPrimer.getSelfDimer3EndBond();
						}
						if (column.equals(MenuBundle.getValue("POSITION"))) {
							valueObject = strandPrimer.getPosition();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_GC_PER"))) {
							valueObject = strandPrimer.getGcPercent();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_GC_CLAMP"))) {
							valueObject = strandPrimer.getGcClamp();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MAX_3END_DG"))) {
							valueObject = strandPrimer.getMax3EndDg();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_DG_INT"))) {
							valueObject = strandPrimer.getHairpinDgInternal();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_BOND_INT"))) {
							valueObject = strandPrimer.getHairpinBondInternal();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_RUN_LEN"))) {
							valueObject = strandPrimer.getRunLength();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_DG_3END"))) {
							valueObject = strandPrimer.getHairpin3EndDg();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_BOND_3END"))) {
							valueObject = strandPrimer.getHairpin3EndBond();
						}

						if (valueObject != null) {
							value = SequenceUtil.formatValue(valueObject);
						}
						else
							value = "";

						writer.print(value + TAB);
					}
					writer.println();
					progress.updateCurrentValue(1);
				}
			} else {
				java.sql.ResultSetMetaData resultSetMetaData = primerResults.getMetaData();

				String value = "";
				Object valueObject = new Object();
				// In the product branch, values come from the PrimerPair as a whole and from
				// snpRecord. snpRecord must therefore be non-null whenever a mutant-base column is
				// requested.
				while (primerResults.next() && !progress.isIntrupted()) {
					valueObject = new Object();

					for (int l=0; l < contents.size(); l++) {
						String column = (String)contents.get(l);
						if (column.equals(MenuBundle.getValue("EXPORT_ACCESSION_NO"))) {
							valueObject = primerResults.getObject("ACCNNO");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SEQ_DEF"))) {
							valueObject = primerResults.getObject("DEFINITION");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SEQ_LEN"))) {
							valueObject = primerResults.getObject("SEQLENGTH");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MUTANT_BASE"))) {
							valueObject = snpRecord.getMutantBase();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MUTANT_POS"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_STATUS"))) {
							valueObject = primer.getStatus();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_OLIGO_NAME"))) {
							valueObject = MenuBundle.getValue("PRODUCT_HRM");
						}
						if (column.equals(MenuBundle.getValue("BASES"))) {
							valueObject = primer.getSequence();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_RATING"))) {
							valueObject = primer.getPairRating();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_LENGTH"))) {
							// Length is the character count of the pair's sequence, so a 150-base
							// product writes 150.
							valueObject = primer.getSequence().length();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_TM"))) {
							valueObject = primer.getProdTm();
						}
						if (column.equals(MenuBundle.getValue("TAOPT"))) {
							valueObject = primer.getProdTaOpt();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_DG"))) {
							valueObject = primer.getSelfDimerInternalDg();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_BOND"))) {
							valueObject = primer.getSelfDimerInternalBond();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_AMBI_BASE"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_DG"))) {
							valueObject = primer.getSelfDimer3EndDg();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_BOND"))) {
							valueObject = primer.getSelfDimer3EndBond();
						}
						// Position, GC and hairpin columns exist only per strand and are left
						// blank for the product.
						if (column.equals(MenuBundle.getValue("POSITION"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_GC_PER"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_GC_CLAMP"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MAX_3END_DG"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_DG_INT"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_BOND_INT"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_RUN_LEN"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_DG_3END"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_BOND_3END"))) {
							valueObject = null;
						}

						if (valueObject != null) {
							value = SequenceUtil.formatValue(valueObject);
						}
						else
							value = "";

						writer.print(value + TAB);
					}
					writer.println();
					progress.updateCurrentValue(1);
				}
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeMutantRows(ResultSet accnResults, ResultSet mutantResults,
								List contents, PrimerPair primer, Snp snpRecord)
	{
		try {
			java.sql.ResultSetMetaData resultSetMetaData = accnResults.getMetaData();

			String value = "";
			Object valueObject = new Object();
			// mBs is indexed by counter, which counts every mutant row written. It needs at least
			// as many entries as mutantResults has rows, and a shortfall throws and is caught.
			List mBs = snpRecord.getMutantBasesList();
			int counter = 0;
			while (accnResults.next() && !progress.isIntrupted()) {
				valueObject = new Object();
				// mutantResults is read forward only and never repositioned, so all its rows are
				// written under the first accession row. Later accession rows find an exhausted
				// cursor and add nothing. The interrupt check runs only in the outer loop.
				while (mutantResults.next()) {
					for (int l=0; l < contents.size(); l++) {
						String column = (String)contents.get(l);
						if (column.equals(MenuBundle.getValue("EXPORT_ACCESSION_NO"))) {
							valueObject = accnResults.getObject("ACCNNO");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SEQ_DEF"))) {
							valueObject = accnResults.getObject("DEFINITION");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SEQ_LEN"))) {
							valueObject = accnResults.getObject("SEQLENGTH");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MUTANT_BASE"))) {
							valueObject = mBs.get(counter);
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MUTANT_POS"))) {
							valueObject = snpRecord.getMutantPosition();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_STATUS"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_OLIGO_NAME"))) {
							// Oligo names are numbered from 1: the third mutant row gets the
							// MUT_PRODUCT_HRM label followed by ' 3'.
							valueObject = MenuBundle.getValue("MUT_PRODUCT_HRM") + " " + (counter+1);
						}
						if (column.equals(MenuBundle.getValue("BASES"))) {
							valueObject = mutantResults.getString("MUTANTAMPLICON");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_RATING"))) {
							// getFloat returns 0 for SQL NULL, so a missing rating, Tm or Ta value
							// reaches formatValue as 0 instead of being left blank.
							valueObject = mutantResults.getFloat("PRODRATING");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_LENGTH"))) {
							valueObject = mutantResults.getString("MUTANTAMPLICON").length();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_TM"))) {
							valueObject = mutantResults.getFloat("PRODTM");
						}
						if (column.equals(MenuBundle.getValue("TAOPT"))) {
							valueObject = mutantResults.getFloat("PRODTAOPT");
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_DG"))) {
							valueObject = primer.getSelfDimerInternalDg();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_BOND"))) {
							valueObject = primer.getSelfDimerInternalBond();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_AMBI_BASE"))) {
							valueObject = primer.getAmbiguousBases();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_DG"))) {
							valueObject = primer.getSelfDimer3EndDg();
						}
						if (column.equals(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_BOND"))) {
							valueObject = primer.getSelfDimer3EndBond();
						}
						if (column.equals(MenuBundle.getValue("POSITION"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_GC_PER"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_GC_CLAMP"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_MAX_3END_DG"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_DG_INT"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_BOND_INT"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_RUN_LEN"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_DG_3END"))) {
							valueObject = null;
						}
						if (column.equals(MenuBundle.getValue("EXPORT_HP_BOND_3END"))) {
							valueObject = null;
						}

						if (valueObject != null) {
							value = SequenceUtil.formatValue(valueObject);
						}
						else
							value = "";

						writer.print(value + TAB);
					}
					writer.println();
					progress.updateCurrentValue(1);
					counter++;
				}
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeSnpRows(ResultSet accnResults, Snp snpRecord,
								List contents, String statusOfOligo)
	{
		try {
			java.sql.ResultSetMetaData resultSetMetaData = accnResults.getMetaData();

			String value = "";
			Object valueObject = new Object();
			while (accnResults.next() && !progress.isIntrupted()) {
				valueObject = new Object();

				for (int l=0; l < contents.size(); l++) {
					String column = (String)contents.get(l);
					// Unlike the primer writers, these checks form an else-if chain ending in
					// null. Any column other than the six handled here is written blank.
					if (column.equals(MenuBundle.getValue("EXPORT_ACCESSION_NO"))) {
						valueObject = accnResults.getObject("ACCNNO");
					}
					else if (column.equals(MenuBundle.getValue("EXPORT_SEQ_DEF"))) {
						valueObject = accnResults.getObject("DEFINITION");
					}
					else if (column.equals(MenuBundle.getValue("EXPORT_SEQ_LEN"))) {
						valueObject = accnResults.getObject("SEQLENGTH");
					}
					else if (column.equals(MenuBundle.getValue("EXPORT_MUTANT_BASE"))) {
						valueObject = snpRecord.getMutantSequence();
					}
					else if (column.equals(MenuBundle.getValue("EXPORT_MUTANT_POS"))) {
						// The mutant position is written only when there is a mutant sequence; an
						// empty sequence leaves the cell blank. A null sequence throws and is
						// caught.
						if (snpRecord.getMutantSequence().length() > 0) {
							valueObject = snpRecord.getMutantPosition();
						} else {
							valueObject = null;
						}
					}
					else if (column.equals(MenuBundle.getValue("EXPORT_STATUS"))) {
						valueObject = statusOfOligo;
					}
					else {
						valueObject = null;
					}

					if (valueObject != null) {
						value = SequenceUtil.formatValue(valueObject);
					}
					else
						value = "";

					writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeTaqmanRows(ResultSet accnResults, Map sequenceStrands, ArrayList markers)
	{
		try {
			java.sql.ResultSetMetaData resultSetMetaData = accnResults.getMetaData();
			// the last four columns are not exported
			int nColumns = resultSetMetaData.getColumnCount() - 4;
			String value = "";

			Object valueObject = new Object();
			String tempStr = MenuBundle.getValue("SENSE");
			RowNumberInfo rowNumberInfo;
			// colNo holds the TYPE codes 0 to 5 in order, and each is matched below to a
			// probe-type label.
			int[] colNo = new int[6];
			colNo[0] = 0;
			colNo[1] = 1;
			colNo[2] = 2;
			colNo[3] = 3;
			colNo[4] = 4;
			colNo[5] = 5;

			while (accnResults.next() && !progress.isIntrupted()) {
				if (numberRows) {
					rowNumberInfo = RowNumbers.forRow(rowNumber++);
					value = rowNumberInfo.getNumber() + TAB +
							rowNumberInfo.getLabel() + TAB +
							rowNumberInfo.getSuffix() + TAB;

					writer.print(value);
				}
				valueObject = new Object();
				// Example: a result set with 12 columns writes cells for columns 1 to 8.
				for (int n=1; n <= nColumns; n++) {
					valueObject = accnResults.getObject(n);
					// An extra probe-type cell is printed before column markers.get(1)+1. TYPE 0
					// uses the MenuBundle SENSE label and TYPE 1 to 5 use fixed labels. Any other
					// TYPE prints no cell, which shifts that row's later cells left by one. This
					// position matches the 'Type of Probe' header cell from writeLabeledHeader.
					if (n == ((Integer)markers.get(1)).intValue() + 1) {
						int colNumV = accnResults.getInt("TAQMANPROPERTIES.TYPE");
						if (colNumV == colNo[0]) {
							writer.print(tempStr + TAB);
						} else
							if (colNumV == colNo[1]) {
								writer.print("Anti-sense" + TAB);
							} else
								if (colNumV == colNo[2]) {
									writer.print("Sense Wild" + TAB);
								} else
									if (colNumV == colNo[3]) {
										writer.print("Sense Mutant" + TAB);
									} else
										if (colNumV == colNo[4]) {
											writer.print("Anti-sense Wild" + TAB);
										} else
											if (colNumV == colNo[5]) {
												writer.print("Anti-sense Mutant" + TAB);
											}

					}
					// The amplicon bases are printed before column markers.get(0). They are the
					// stored sequence for SEQNO, cut from one-based SENSEPOS through ANTIPOS
					// inclusive. Example: positions 10 and 120 call substring(9, 120) and write
					// 111 bases. This lines up with the 'Product Bases' header cell.
					if (n == ((Integer)markers.get(0)).intValue()) {
						int seqNum = accnResults.getInt("NSEQUENCE.SEQNO");
						// The int SEQNO is autoboxed, so sequenceStrands must be keyed by Integer.
						// A missing entry gives null, the substring call throws, and the catch
						// prints the exception.
						String tempSeq = (String) sequenceStrands.get(seqNum);
						int senseIndex = accnResults.getInt("TAQMANPRIMERRESULT.SENSEPOS");
						int antiSenseIndex = accnResults.getInt("TAQMANPRIMERRESULT.ANTIPOS");
						writer.print(tempSeq.substring(senseIndex - 1,
													   antiSenseIndex) + TAB);
					}

					if (valueObject != null) {
						value = SequenceUtil.formatValue(valueObject);
					}
					else
						value = "";

					writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	@Override
	public void writeRowsWithMarkers(java.sql.ResultSet resultSet, ArrayList markers)
	{
		try {
			java.sql.ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
			int nColumns = resultSetMetaData.getColumnCount();

			String value = "";
			Object valueObject = new Object();
			while (resultSet.next() && !progress.isIntrupted()) {
				if (numberRows) {
					value = RowNumbers.placeholder() + TAB +
							RowNumbers.placeholder() + TAB +
							RowNumbers.placeholder() + TAB;

					writer.print(value);
				}
				for (int i = 1; i <= nColumns; i++) {
					valueObject = resultSet.getObject(i);

					// Bare tabs leave empty cells at the same two marker positions that
					// writeLabeledHeader and writeTaqmanRows use, so these rows stay aligned under
					// the extra header cells.
					if (i == ((Integer)markers.get(1)).intValue() + 1) {
						writer.print(TAB);
					}
					if (i == ((Integer)markers.get(0)).intValue()) {
						writer.print(TAB);
					}

					String columnLabel = resultSetMetaData.getColumnLabel(i);
					if (columnLabel.equals("ANTISEQBASE")) {
						ResultSetMetaData resultMetaData = resultSet.getMetaData();
						boolean searchTypeFound = false;
						for (int searchTypeIndex = 0; searchTypeIndex < resultMetaData.getColumnCount(); searchTypeIndex++) {
							if (resultMetaData.getColumnName(searchTypeIndex+1).equals("SEARCHTYPE")) {
								searchTypeFound = true;
							}
						}
						if (searchTypeFound) {
							int beaconType = ((Integer)resultSet.getObject("SEARCHTYPE")).intValue();
							// search type 14 prefixes the T7 RNA polymerase and purine sequence
							if (beaconType == 14) {
								Object purineSeq = resultSet.getObject("PURINESEQ");
								String prefix = BeaconBundle.getValue("T7RNAPOLYMERASE");
								valueObject = prefix + purineSeq + valueObject;
							}
						}
					}

					value = SequenceUtil.formatValue(valueObject);

					writer.print(value + TAB);
				}
				writer.println();
				progress.updateCurrentValue(1);
			}
		} catch (java.sql.SQLException sqle) {
			sqle.printStackTrace();
		}
		catch (java.lang.Exception efe) {
			efe.printStackTrace();
		}
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased at runtime, so the original checked exception is
		// thrown unchanged. The RuntimeException return type lets callers write throw
		// sneakyThrow(e).
		throw (T) thrown;
	}
}
