/*
 * Reads stuffer-tag rows from the first sheet of an .xlsx workbook and groups them into a TreeMap
 * from instrument name to a TreeSet of MLPAStufferTagData. The constructors fix the file and the
 * mode, and importTags picks one of two readers that share the same header scan and row checks. In
 * part-number mode each row is keyed by its Instrument compatibility cell and identified by Part
 * #. In the other mode every row goes under one fixed key and is identified by Probe Name.
 * Failures never throw; they set hasError and an errorMessage from MLPAMSGBundle, which the caller
 * reads after importTags returns.
 */
package com.braderen.mlpa.importer;

import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.data.MLPAStufferTagData;
import com.braderen.mlpa.data.StufferTagRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * This module provides support to import the stuffer tags data from an excel
 * file
 */
public class StufferTagImporter {

	/**
	 * Header texts are compared to the header row's cells with equalsIgnoreCase on the cell's
	 * toString, so spacing and punctuation must match exactly; the region and tag sequence columns
	 * are optional.
	 */
	private static final String instrumentCompatibilityHeader = "Instrument compatibility";
	private static final String regionHeader = "Region #";
	private static final String partNumberHeader = "Part #";
	private static final String antiTagSequenceHeader = "5'->3' Anti-Tag sequence on bead";
	private static final String tagSequenceHeader = "5'->3' complimentry TAG sequence";
	private static final String probeNameHeader = "Probe Name";

	/** Input excel file */
	private File sourceFile;
	/**
	 * Set to true by either reader on failure and reset to false whenever a data row is read; it
	 * is public, so callers read it directly after importTags.
	 */
	public boolean hasError = false;
	private String errorMessage = "";
	/**
	 * True selects importByPartNumber in importTags, false selects importByProbeName.
	 */
	private boolean byInstrument = false;

	public StufferTagImporter(String aFileName, boolean importByInstrument) {
		this(new File(aFileName), importByInstrument);
	}

	public StufferTagImporter(File aSrcFile, boolean importByInstrument) {
		this.sourceFile = aSrcFile;
		this.byInstrument = importByInstrument;
	}

	/**
	 * This method imports the data from excel and stores in a map with key as
	 * instrument name and the list of all objects belong to that instrument as
	 * the value
	 * 
	 * @return Map
	 */
	public Map importTags() {
		// Both readers return a TreeMap of TreeSets and never throw, so check hasError and
		// getErrorMessage afterwards; a failure part-way still returns whatever groups were built
		// so far.
		if (byInstrument)
			return importByPartNumber();
		else
			return importByProbeName();
	}

	private Map importByProbeName() {
		// instrument name, set of instrument data objects
		Map<String, Set<MLPAStufferTagData>> fileMap = new TreeMap<String, Set<MLPAStufferTagData>>();
		try {
			FileInputStream file = new FileInputStream(sourceFile);

			// get the work book for xlsx versions
			XSSFWorkbook workbook = new XSSFWorkbook(file);

			// get the first sheet from the work book
			XSSFSheet sheet = workbook.getSheetAt(0);
			// get iterator to the parsed sheet
			Iterator rowIterator = sheet.iterator();
			Row aNextRow;
			Cell cell;
			// flag tracks progress: 0 while looking for the header, 1 right after the header row,
			// 2 once that row is skipped, then one more per data row. The header must be the first
			// row the iterator returns, and scanning stops at the anti-tag column, so a header
			// placed to its right is never seen and its index stays -1.
			int flag = 0;
			int instrNameIndex = -1, probeNameIndex = -1;
			int antiTagIndex = -1;
			int regionNumberIndex = -1;
			int tagSequenceIndex = -1;
			while (rowIterator.hasNext()) {
				aNextRow = (Row) rowIterator.next();
				Iterator cellIterator = aNextRow.iterator();
				while (cellIterator.hasNext()) {
					if (flag == 0) {
						cell = (Cell) cellIterator.next();
						if (instrumentCompatibilityHeader.equalsIgnoreCase(cell.toString()))
							instrNameIndex = cell.getColumnIndex();
						if (probeNameHeader.equalsIgnoreCase(cell.toString()))
							probeNameIndex = cell.getColumnIndex();
						if (regionHeader.equalsIgnoreCase(cell.toString()))
							regionNumberIndex = cell.getColumnIndex();
						if (tagSequenceHeader.equalsIgnoreCase(cell.toString()))
							tagSequenceIndex = cell.getColumnIndex();
						if (antiTagSequenceHeader.equalsIgnoreCase(cell.toString())) {
							antiTagIndex = cell.getColumnIndex();
							flag++;
							break;
						}
					} else
						break;
				}

				// The header row carries no data, so it only advances flag to 2 and is skipped.
				if (flag == 1) {
					flag++;
					continue;
				}

				// instrNameIndex is not needed here because every row in this mode gets the fixed
				// instrument name below.
				if (probeNameIndex > -1 && antiTagIndex > -1 && flag > 0) {
					flag++;
					hasError = false;
					MLPAStufferTagData data = new MLPAStufferTagData();
					// All probe-name imports share this one key, so the result map has at most one
					// entry.
					String instrName = "Custom_Stuffer_Tag";
					Cell partNo = aNextRow.getCell(probeNameIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
					// DataFormatter returns the text as shown in the sheet, so a numeric probe
					// name such as 1024 stays 1024 instead of the 1024.0 that Cell.toString gives.
					DataFormatter formatter = new DataFormatter();
					String sPartNo = formatter.formatCellValue(partNo);
					String antiTagSequence = aNextRow.getCell(antiTagIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).toString().trim()
							.toUpperCase();
					String tagSequence = "";
					if (tagSequenceIndex > -1) {
						tagSequence = aNextRow.getCell(tagSequenceIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).toString().trim()
								.toUpperCase();
					}
					String regionNumber = "";
					if (regionNumberIndex > -1) {
						Cell aRegionVal = aNextRow.getCell(regionNumberIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
						regionNumber = formatter.formatCellValue(aRegionVal);
					}
					// Rows are grouped by instrument name; invalid rows are
					// skipped after checking the mandatory fields
					if (fileMap.containsKey(instrName)) {
						boolean isValidInputFormat = true;
						Set<MLPAStufferTagData> aInstrumentDataList = fileMap.get(instrName);
						if (!StufferTagRegistry.isDnaSequence(cleanCell(antiTagSequence)) || cleanCell(antiTagSequence).isEmpty()
								|| cleanCell(sPartNo).isEmpty()) {
							isValidInputFormat = false;
						}
						data.setPartNumber(cleanCell(sPartNo));
						data.setMLPAInstrumentName(cleanCell(instrName));
						data.setAntiComplimentaryTagSeq(cleanCell(antiTagSequence));
						if (!tagSequence.isEmpty()) {
							data.setComplimentarytagSeq(cleanCell(tagSequence));
						}
						if (!regionNumber.isEmpty()) {
							// Integer.parseInt runs before the validity check, so a region value
							// such as abc throws even on a row that would be dropped, and the
							// generic catch then ends the whole import.
							data.setRegionNumber(Integer.parseInt(regionNumber));
						}
						if (isValidInputFormat) {
							aInstrumentDataList.add(data);
						}
					} else {
						boolean isValidInputFormat = true;
						// if its a new instrument create a new entry in the map
						Set<MLPAStufferTagData> aInstrumentDataList = new TreeSet<MLPAStufferTagData>();
						if (!StufferTagRegistry.isDnaSequence(cleanCell(antiTagSequence)) || cleanCell(antiTagSequence).isEmpty()
								|| cleanCell(sPartNo).isEmpty()) {
							isValidInputFormat = false;
						}
						data.setPartNumber(cleanCell(sPartNo));
						data.setMLPAInstrumentName(cleanCell(instrName));
						data.setAntiComplimentaryTagSeq(cleanCell(antiTagSequence));
						if (!tagSequence.isEmpty()) {
							data.setComplimentarytagSeq(cleanCell(tagSequence));
						}
						if (!regionNumber.isEmpty()) {
							data.setRegionNumber(Integer.parseInt(regionNumber));
						}
						if (isValidInputFormat) {
							// The map entry is created only with a valid row, so no key ever maps
							// to an empty set; later valid rows for the same key take the branch
							// above.
							aInstrumentDataList.add(data);
							// Instrument name as key
							fileMap.put(instrName, aInstrumentDataList);
						}
					}
				} else {
					// Reached when the header row lacks a needed column; reading stops at this
					// row.
					hasError = true;
					if (instrNameIndex < 0 || probeNameIndex < 0 || antiTagIndex < 0)
						errorMessage = MLPAMSGBundle.getValue("MANDATORY_COLUMNS_MISSING_IN_FILE");
					break;
				}
			}
			// flag is still 2 when no data row followed the header row.
			if (flag == 2) {
				hasError = true;
				errorMessage = MLPAMSGBundle.getValue("NO_DATA_AVAILABLE_IN_FILE");
			}
			file.close();
		} catch (FileNotFoundException e) {
			hasError = true;
			setErrorMessage(MLPAMSGBundle.getValue("FILE_NOT_FOUND"));
			e.printStackTrace();
		} catch (Exception e) {
			hasError = true;
			errorMessage = MLPAMSGBundle.getValue("NO_DATA_AVAILABLE_IN_FILE");
			e.printStackTrace();
		}
		return fileMap;
	}

	/**
	 * Same flow as importByProbeName, but the identifier comes from the Part # column, held in
	 * probeNameIndex, and each row's group key is its own cleaned Instrument compatibility value.
	 */
	private Map importByPartNumber() {
		// instrument name, set of instrument data objects
		Map<String, Set<MLPAStufferTagData>> fileMap = new TreeMap<String, Set<MLPAStufferTagData>>();
		try {
			FileInputStream file = new FileInputStream(sourceFile);

			// get the work book for xlsx versions
			XSSFWorkbook workbook = new XSSFWorkbook(file);

			// get the first sheet from the work book
			XSSFSheet sheet = workbook.getSheetAt(0);
			// get iterator to the parsed sheet
			Iterator rowIterator = sheet.iterator();
			Row aNextRow;
			Cell cell;
			int flag = 0;
			int instrNameIndex = -1, probeNameIndex = -1;
			int antiTagIndex = -1;
			int regionNumberIndex = -1;
			int tagSequenceIndex = -1;
			while (rowIterator.hasNext()) {
				aNextRow = (Row) rowIterator.next();
				Iterator cellIterator = aNextRow.iterator();
				while (cellIterator.hasNext()) {
					if (flag == 0) {
						cell = (Cell) cellIterator.next();
						if (instrumentCompatibilityHeader.equalsIgnoreCase(cell.toString()))
							instrNameIndex = cell.getColumnIndex();
						if (partNumberHeader.equalsIgnoreCase(cell.toString()))
							probeNameIndex = cell.getColumnIndex();
						if (regionHeader.equalsIgnoreCase(cell.toString()))
							regionNumberIndex = cell.getColumnIndex();
						if (tagSequenceHeader.equalsIgnoreCase(cell.toString()))
							tagSequenceIndex = cell.getColumnIndex();
						if (antiTagSequenceHeader.equalsIgnoreCase(cell.toString())) {
							antiTagIndex = cell.getColumnIndex();
							flag++;
							break;
						}
					} else
						break;
				}

				if (flag == 1) {
					flag++;
					continue;
				}

				// The instrument column is mandatory here, since each row's group key is read from
				// it.
				if (instrNameIndex > -1 && probeNameIndex > -1 && antiTagIndex > -1 && flag > 0) {
					flag++;
					hasError = false;
					MLPAStufferTagData data = new MLPAStufferTagData();
					Cell cellInstrValue = aNextRow.getCell(instrNameIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
					String instrName = cellInstrValue.toString().trim();
					// Cleaning the key before the map lookup puts a value ending in a non-breaking
					// space into the same group as the name without it.
					instrName = cleanCell(instrName);
					Cell partNo = aNextRow.getCell(probeNameIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
					DataFormatter formatter = new DataFormatter();
					String sPartNo = formatter.formatCellValue(partNo);
					String antiTagSequence = aNextRow.getCell(antiTagIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).toString().trim()
							.toUpperCase();
					String tagSequence = "";
					if (tagSequenceIndex > -1) {
						tagSequence = aNextRow.getCell(tagSequenceIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).toString().trim()
								.toUpperCase();
					}
					String regionNumber = "";
					if (regionNumberIndex > -1) {
						Cell aRegionVal = aNextRow.getCell(regionNumberIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
						regionNumber = formatter.formatCellValue(aRegionVal);
					}
					// Rows are grouped by instrument name; invalid rows are
					// skipped after checking the mandatory fields
					if (fileMap.containsKey(instrName)) {
						boolean isValidInputFormat = true;
						Set<MLPAStufferTagData> aInstrumentDataList = fileMap.get(instrName);
						// The extra empty-instrument check drops rows with a blank instrument
						// cell, which would otherwise form a group under the empty key.
						if (!StufferTagRegistry.isDnaSequence(cleanCell(antiTagSequence)) || cleanCell(antiTagSequence).isEmpty()
								|| cleanCell(sPartNo).isEmpty() || cleanCell(instrName).isEmpty()) {
							isValidInputFormat = false;
						}
						data.setPartNumber(cleanCell(sPartNo));
						data.setMLPAInstrumentName(cleanCell(instrName));
						data.setAntiComplimentaryTagSeq(cleanCell(antiTagSequence));
						if (!tagSequence.isEmpty()) {
							data.setComplimentarytagSeq(cleanCell(tagSequence));
						}
						if (!regionNumber.isEmpty()) {
							data.setRegionNumber(Integer.parseInt(regionNumber));
						}
						if (isValidInputFormat) {
							aInstrumentDataList.add(data);
						}
					} else {
						boolean isValidInputFormat = true;
						// if its a new instrument create a new entry in the map
						Set<MLPAStufferTagData> aInstrumentDataList = new TreeSet<MLPAStufferTagData>();
						if (!StufferTagRegistry.isDnaSequence(cleanCell(antiTagSequence)) || cleanCell(antiTagSequence).isEmpty()
								|| cleanCell(sPartNo).isEmpty() || cleanCell(instrName).isEmpty()) {
							isValidInputFormat = false;
						}
						data.setPartNumber(cleanCell(sPartNo));
						data.setMLPAInstrumentName(cleanCell(instrName));
						data.setAntiComplimentaryTagSeq(cleanCell(antiTagSequence));
						if (!tagSequence.isEmpty()) {
							data.setComplimentarytagSeq(cleanCell(tagSequence));
						}
						if (!regionNumber.isEmpty()) {
							data.setRegionNumber(Integer.parseInt(regionNumber));
						}
						if (isValidInputFormat) {
							aInstrumentDataList.add(data);
							// Instrument name as key
							fileMap.put(instrName, aInstrumentDataList);
						}
					}
				} else {
					hasError = true;
					// This branch is only reached with at least one mandatory index still -1,
					// because antiTagIndex is set only together with flag, so the break always
					// runs.
					if (instrNameIndex < 0 || probeNameIndex < 0 || antiTagIndex < 0) {
						errorMessage = MLPAMSGBundle.getValue("MANDATORY_COLUMNS_MISSING_IN_FILE");
						break;
					}
				}
			}
			if (flag == 2) {
				hasError = true;
				errorMessage = MLPAMSGBundle.getValue("NO_DATA_AVAILABLE_IN_FILE");
			}
			file.close();
		} catch (FileNotFoundException e) {
			hasError = true;
			setErrorMessage(MLPAMSGBundle.getValue("FILE_NOT_FOUND"));
			e.printStackTrace();
		} catch (Exception e) {
			hasError = true;
			// The probe-name reader reports NO_DATA_AVAILABLE_IN_FILE for the same kind of
			// failure; this reader uses a separate message.
			errorMessage = MLPAMSGBundle.getValue("ERROR_OCCURED_WHILE_IMPORTING_FILE");
			e.printStackTrace();
		}
		return fileMap;
	}

	// replaces non-breaking spaces and trims the cell text
	private String cleanCell(String aCellValue) {
		// Callers pass only non-null strings; a cell holding a non-breaking space, then AB C, then
		// a space comes back as AB C.
		return aCellValue.replace((char) 160, ' ').trim();
	}

	/**
	 * Holds the last message set; a later successful import does not clear it, so read it only
	 * when hasError is true.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Runs a part-number import on a fixed local workbook and prints each instrument group; the
	 * TreeSet cast holds because both readers store TreeSet values.
	 */
	public static void main(String[] args) {
		File selectedInputFile = new File(
				"D:\\Exchange\\MLPA Tags\\Product Info\\Load_with_duplicate_data.xlsx");
		StufferTagImporter importer = new StufferTagImporter(selectedInputFile, true);
		Map aInputDataList = importer.importTags();
		for (Object aInstrumentName : aInputDataList.keySet()) {
			String aInstrName = (String) aInstrumentName;
			TreeSet<MLPAStufferTagData> aInstrumentDataList = (TreeSet<MLPAStufferTagData>) aInputDataList
					.get(aInstrName);
			System.out.println("-----------------------------------------------");
			System.out.println("aInstrName" + aInstrName);
			System.out.println("aInstrumentDataList " + aInstrumentDataList);
			System.out.println("-----------------------------------------------");
		}

	}
}
