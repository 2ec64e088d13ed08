/*
 * Stores and reads beacon primer-pair search results for one sequence, keyed by a table sequence
 * number, through SQL templates fetched by name from the query manager and filled in by
 * placeholder substitution or prepared-statement parameters. saveRows and saveJunctionProperties
 * first clear earlier results, then insert one row per pair, with parameters 3 to 47 bound by
 * bindPrimerPair. readPrimerPair turns a row back into a PrimerPair, while fetchRows builds
 * display rows from the same data. Most single-pair reads filter on a checked flag of 1, which
 * updateCheckedProperties moves from one pair to another. Error text lives in a separate record
 * handled by saveError and getError, and the static searchMode must be set before either save
 * method runs.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.toolkit300.IToolkitConstants;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class BeaconPrimerDao extends PrimerDbBase {

	/**
	 * Static, so one value is shared by every instance. Both save methods call equals on it, so it
	 * must be non-null before they run. Only the value "JUNCTION_PRIMER_SEARCH" causes parameter
	 * 52 of the insert to be bound.
	 */
	public static String searchMode=null;

	public BeaconPrimerDao() {
		// Section under which every query of this class is looked up, except
		// deleteSelectionAnalysis and getPrimerParameters, which use the "PRIMERPARAMETERS"
		// section.
		itsSectionName="BEACONOPTPRIMER";
	}

	@Override
	protected void bindPrimerPair(PreparedStatement pStmt, Object rowObj) {
		PrimerPair row=(PrimerPair)rowObj;
		try{
			pStmt.setFloat(3, row.getSensePrimer().getRating());
			pStmt.setString(4, row.getSensePrimer().getBases());

			pStmt.setInt(5, row.getSensePrimer().getstartPos());
			pStmt.setInt(6, row.getSensePrimer().getLength());
			pStmt.setFloat(7, row.getSensePrimer().getTm());
			// readPrimerPair does not read this value back into the pair. fetchRows shows it
			// through the SENSETMWITHTAG entry of columnNames.
			pStmt.setFloat(8, row.getSensePrimer().getTmWithTag());
			pStmt.setFloat(9, row.getSensePrimer().getGCPer());
			pStmt.setFloat(10, row.getSensePrimer().getHPDgIntr());
			pStmt.setFloat(11, row.getSensePrimer().getHPDg3End());
			pStmt.setFloat(12, row.getSensePrimer().getDimerDgIntr());
			pStmt.setFloat(13, row.getSensePrimer().getDimerDg3End());
			pStmt.setInt(14, row.getSensePrimer().getRunLength());
			pStmt.setInt(15, row.getSensePrimer().getGCClamp());

			pStmt.setFloat(16, row.getSensePrimer().get3EndDg());

			pStmt.setInt(17, row.getSensePrimer().getHPBondIntr());
			pStmt.setInt(18, row.getSensePrimer().getHPBond3End());
			pStmt.setInt(19, row.getSensePrimer().getDimerBondIntr());
			pStmt.setInt(20, row.getSensePrimer().getDimerBond3End());

			// The antisense block uses the same order as the sense block, shifted by 18, so a new
			// primer field must be added at the same place in both blocks and in readPrimerPair.
			pStmt.setFloat(21, row.getAntiSensePrimer().getRating());
			pStmt.setString(22, row.getAntiSensePrimer().getBases());

			pStmt.setInt(23, row.getAntiSensePrimer().getstartPos());
			pStmt.setInt(24, row.getAntiSensePrimer().getLength());
			pStmt.setFloat(25, row.getAntiSensePrimer().getTm());
			pStmt.setFloat(26, row.getAntiSensePrimer().getTmWithTag());
			pStmt.setFloat(27, row.getAntiSensePrimer().getGCPer());
			pStmt.setFloat(28, row.getAntiSensePrimer().getHPDgIntr());
			pStmt.setFloat(29, row.getAntiSensePrimer().getHPDg3End());
			pStmt.setFloat(30, row.getAntiSensePrimer().getDimerDgIntr());
			pStmt.setFloat(31, row.getAntiSensePrimer().getDimerDg3End());
			pStmt.setInt(32, row.getAntiSensePrimer().getRunLength());
			pStmt.setInt(33, row.getAntiSensePrimer().getGCClamp());

			pStmt.setFloat(34, row.getAntiSensePrimer().get3EndDg());

			pStmt.setInt(35, row.getAntiSensePrimer().getHPBondIntr());
			pStmt.setInt(36, row.getAntiSensePrimer().getHPBond3End());	
			pStmt.setInt(37, row.getAntiSensePrimer().getDimerBondIntr());
			pStmt.setInt(38, row.getAntiSensePrimer().getDimerBond3End());


			pStmt.setFloat(39, row.getPairRating());
			pStmt.setInt(40, row.getProdLength());

			pStmt.setFloat(41, row.getProdTm());
			pStmt.setFloat(42, row.getProdTaOpt());
			// The ambiguous-base value is bound with setFloat and read back with getFloat.
			pStmt.setFloat(43, row.getAmbiguousBases());
			pStmt.setFloat(44, row.getCrossDimerDgIntr());

			pStmt.setInt(45, row.getCrossDimerBondsIntr());
			pStmt.setFloat(46, row.getCrossDimerDg3End());

			pStmt.setInt(47, row.getCrossDimerBonds3End());
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void saveRows(List rows,int tableSeqNo) {
		// Deleting first keeps a rerun from leaving rows of an earlier run beside the new ones.
		// delete also removes the reaction conditions of this sequence (type 1).
		delete(tableSeqNo);
		// Also removes the selection-analysis record for mode 0 and analysis type 26. This is the
		// same record getPrimerParameters reads, so after a save that method returns defaults
		// until the record is written again.
		deleteSelectionAnalysis(tableSeqNo);

		try {
			// Each list element becomes one row, and its pair number (parameter 2) is its 1-based
			// list position, so the third pair gets 3. An empty list leaves the sequence with no
			// property rows after the deletes. An exception stops the loop, and rows written
			// before it are kept.
			for(int i=0;i<rows.size();i++){
				PrimerPair row= (PrimerPair)rows.get(i);
				String sqlQry=PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlQry);
				pStmt.setInt(1,tableSeqNo);
				pStmt.setInt(2,(i+1));
				bindPrimerPair(pStmt,row);
				// Parameters 48 to 51 follow the 47 bound so far: checked flag, status, the sense
				// primer's search type (read back as SEARCHTYPE), and the antisense purine
				// sequence.
				pStmt.setInt(48, row.getChecked());
				pStmt.setString(49, row.getStatus());
				pStmt.setInt(50, row.getSensePrimer().getSearchType());
				pStmt.setString(51, row.getAntiSensePrimer().getPurineSeq());
				// In junction mode, parameter 52 gets an empty string here. saveJunctionProperties
				// binds the real junction text in the same slot.
				if(searchMode.equals("JUNCTION_PRIMER_SEARCH")) {
					pStmt.setString(52,"");
				}
				PAppDataBase.getDatabase().executeUpdate(pStmt);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void delete(int tableSequenceNo) {
		// The sequence number is substituted as decimal text for #SEQNO# in each template.
		// Property rows are removed first, then error rows, then the sequence's reaction
		// conditions of type 1.
		String key=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap <String,String> attrList = new HashMap<String,String>();
		attrList.put("#SEQNO#", tableSequenceNo+"");
		key=PAppDataBase.getQueryManager().getQuery(key,attrList);
		PAppDataBase.getDatabase().execute(key);
		key=PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		key=PAppDataBase.getQueryManager().getQuery(key,attrList);
		PAppDataBase.getDatabase().execute(key);
		DBModuleFactory.getRCondModuleInstance().delete(tableSequenceNo, 1);
	}
	@Override
	protected PrimerPair readPrimerPair(ResultSet result) {

		PrimerPair opPair=new PrimerPair();
		HashMap<String,String> attribs = getColNamesMap(0);
		try {
			opPair.setSeqNo(result.getInt(getColumnName(attribs,"SEQNO")));
			opPair.setPrimerPairNo(result.getInt(getColumnName(attribs,"PRIMERPAIRNO")));
			opPair.getSensePrimer().setRating(result.getFloat(getColumnName(attribs,"SENSERATING")));
			opPair.getSensePrimer().setBases(result.getString(getColumnName(attribs,"SENSESEQBASE")));
			opPair.getSensePrimer().setStartPos(result.getInt(getColumnName(attribs,"SENSEPOS")));
			opPair.getSensePrimer().setLength(result.getInt(getColumnName(attribs,"SENSELENGTH")));
			opPair.getSensePrimer().setTm(result.getFloat(getColumnName(attribs,"SENSETM")));
			opPair.getSensePrimer().setGCPer(result.getFloat(getColumnName(attribs,"SENSEGCPER")));
			opPair.getSensePrimer().setHPDgIntr(result.getFloat(getColumnName(attribs,"SENSEHPDGINTR")));
			opPair.getSensePrimer().setHPDg3End(result.getFloat(getColumnName(attribs,"SENSEHPDG3END")));
			opPair.getSensePrimer().setDimerDgIntr(result.getFloat(getColumnName(attribs,"SENSEDIMERDGINTR")));
			opPair.getSensePrimer().setDimerDg3End(result.getFloat(getColumnName(attribs,"SENSEDIMERDG3END")));
			opPair.getSensePrimer().setRunLength(result.getInt(getColumnName(attribs,"SENSERUNLENGTH")));
			opPair.getSensePrimer().setGCClamp(result.getInt(getColumnName(attribs,"SENSEGCCLAMP")));
			opPair.getSensePrimer().set3EndDg(result.getFloat(getColumnName(attribs,"SENSE3ENDDG")));
			opPair.getSensePrimer().setHPBondIntr(result.getInt(getColumnName(attribs,"SENSEHPBONDINTR")));
			opPair.getSensePrimer().setHPBond3End(result.getInt(getColumnName(attribs,"SENSEHPBOND3END")));
			opPair.getSensePrimer().setDimerBondIntr(result.getInt(getColumnName(attribs,"SENSEDIMERBONDINTR")));
			opPair.getSensePrimer().setDimerBond3End(result.getInt(getColumnName(attribs,"SENSEDIMERBOND3END")));
			opPair.getAntiSensePrimer().setRating(result.getFloat(getColumnName(attribs,"ANTIRATING")));
			opPair.getAntiSensePrimer().setBases(result.getString(getColumnName(attribs,"ANTISEQBASE")));
			opPair.getAntiSensePrimer().setStartPos(result.getInt(getColumnName(attribs,"ANTIPOS")));
			opPair.getAntiSensePrimer().setLength(result.getInt(getColumnName(attribs,"ANTILENGTH")));
			opPair.getAntiSensePrimer().setTm(result.getFloat(getColumnName(attribs,"ANTITM")));
			opPair.getAntiSensePrimer().setGCPer(result.getFloat(getColumnName(attribs,"ANTISENSEGCPER")));
			opPair.getAntiSensePrimer().setHPDgIntr(result.getFloat(getColumnName(attribs,"ANTIHPDGINTR")));
			opPair.getAntiSensePrimer().setHPDg3End(result.getFloat(getColumnName(attribs,"ANTIHPDG3END")));
			opPair.getAntiSensePrimer().setDimerDgIntr(result.getFloat(getColumnName(attribs,"ANTIDIMERDGINTR")));
			opPair.getAntiSensePrimer().setDimerDg3End(result.getFloat(getColumnName(attribs,"ANTIDIMERDG3END")));
			opPair.getAntiSensePrimer().setRunLength(result.getInt(getColumnName(attribs,"ANTIRUNLENGTH")));
			opPair.getAntiSensePrimer().setGCClamp(result.getInt(getColumnName(attribs,"ANTIGCCLAMP")));
			opPair.getAntiSensePrimer().set3EndDg(result.getFloat(getColumnName(attribs,"ANTI3ENDDG")));
			opPair.getAntiSensePrimer().setHPBondIntr(result.getInt(getColumnName(attribs,"ANTIHPBONDINTR")));
			opPair.getAntiSensePrimer().setHPBond3End(result.getInt(getColumnName(attribs,"ANTIHPBOND3END")));
			opPair.getAntiSensePrimer().setDimerBondIntr(result.getInt(getColumnName(attribs,"ANTIDIMERBONDINTR")));
			opPair.getAntiSensePrimer().setDimerBond3End(result.getInt(getColumnName(attribs,"ANTIDIMERBOND3END")));
			opPair.setPairRating(result.getFloat(getColumnName(attribs,"PAIRRATING")));
			opPair.setProdLength(result.getInt(getColumnName(attribs,"PRODLENGTH")));
			opPair.setProdTm(result.getFloat(getColumnName(attribs,"PRODTM")));
			opPair.setProdTaOpt(result.getFloat(getColumnName(attribs,"PRODTAOPT")));
			opPair.setAmbiguousBases(result.getFloat(getColumnName(attribs,"AMBIGUOUSBASES")));
			opPair.setCrossDimerDgIntr(result.getFloat(getColumnName(attribs,"CROSSDIMERDGINTR")));
			opPair.setCrossDimerBondsIntr(result.getInt(getColumnName(attribs,"CROSSDIMERBONDSINTR")));
			opPair.setCrossDimerDg3End(result.getFloat(getColumnName(attribs,"CROSSDIMERDG3END")));
			opPair.setCrossDimerBonds3End(result.getInt(getColumnName(attribs,"CROSSDIMERBONDS3END")));
			opPair.setChecked(result.getInt(getColumnName(attribs,"CHECKED")));
			opPair.setStatus(result.getString(getColumnName(attribs,"STATUS")));
			// Search type is stored on the sense primer only, and the purine sequence on the
			// antisense primer only.
			opPair.getSensePrimer().setSearchType(result.getInt(getColumnName(attribs,"SEARCHTYPE")));
			opPair.getAntiSensePrimer().setPurineSeq(result.getString(getColumnName(attribs,"PURINESEQ")));

		}catch (Throwable undeclared) {
			throw rethrowUnchecked(undeclared);
		}
		return opPair;
	}
	
	/**
	 * Returns the SEARCHTYPE of the last row the query yields, or 16 when there are no rows or the
	 * query fails. For example, rows typed 14 then 16 give 16. getSeqBase compares the result with
	 * 14.
	 */
	public int getSearchType(int tableSequenceNo) {
		String key;
		HashMap <String,String> attrList = new HashMap<String,String>();
		ResultSet result;
		int searchtype = 16;
		try{

			key=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCHTYPE_QRY");
			attrList.put("#SEQNO#", tableSequenceNo+"");
			key=PAppDataBase.getQueryManager().getQuery(key,attrList);

			result = PAppDataBase.getDatabase().executeQuery(key);
			while(result.next()) {
				searchtype=	(result.getInt(getColumnName(getColNamesMap(0),"SEARCHTYPE")));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return searchtype;
	}
	@Override
	public Vector fetchRows(int tableSequenceNo) {
		String key = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap<String,String> attrList=new HashMap<String,String>();
		attrList.put("#SEQNO#", tableSequenceNo+"");
		attrList.put("#PP_CHECKED#","1");
		key = PAppDataBase.getQueryManager().getQuery(key, attrList);
		Vector tableData=new Vector();
		try {
			ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
			while(result.next()) {
				int flag = result.getInt(getColumnName(getColNamesMap(0),"SEARCHTYPE"));
				
				Vector primerPair[] = new Vector[2];
				primerPair[0] = new Vector();
				primerPair[1] = new Vector();
				int numCols = 0;

				// A search type of 14 selects the NASBA labels and this class's 12-name column
				// table, read over 11 columns. Any other type uses the superclass table over 10
				// columns.
				if(flag !=14) {
					primerPair[0].add(MenuBundle.getValue("SENSE"));
					primerPair[1].add(MenuBundle.getValue("ANTISENSE"));
					super.initColumnNames();
					numCols = 10;
				}else {

					primerPair[0].add(MenuBundle.getValue("NASBA_SENSE"));
					primerPair[1].add(MenuBundle.getValue("NASBA_ANTISENSE"));
					initColumnNames();
					numCols = 11;
				}


				for(int j=0;j<primerPair.length;j++) {
					for(int i=0;i<numCols;i++){	
						// Column 1 holds the primer bases. In mode 14 the antisense bases are
						// shown as HTML: the T7 polymerase label in green, then the purine
						// sequence in black, then the bases in the antisense colour.
						if(i==1) {
							String base = result.getString(columnNames[j][i]);
							String purinestr=result.getString(getColumnName(getColNamesMap(0),"PURINESEQ"));
								
							if((j==1) && (flag==14)){
								primerPair[j].add("<HTML>"+""
										+ "<FONT Color = green <I>"+BeaconBundle.getValue("T7RNAPOLYMERASE")+"</I></FONT>"
										+""+"<FONT Color = black <I>"+purinestr+"</I></FONT>"
										+""+"<FONT Color = "+IToolkitConstants.ANTISENSE_COLOR+" >" + base +"</FONT></HTML>");
									}

								else {
									primerPair[j].add(SequenceUtil.formatValue((Object) base));
								}

					}else{							
						// In mode 14, sense column 5 (tag Tm in this class's table) is shown
						// blank. The continue skips the general read below, so the cell is added
						// only once.
						if(j==0&&i==5){
							if(flag==14) {
								primerPair[j].add(SequenceUtil.formatValue((Object) " "));
							}else {
								Object value =result.getObject(columnNames[j][i]);
								
								primerPair[j].add(SequenceUtil.formatValue(value));
							}
							continue;
						}

						Object value =result.getObject(columnNames[j][i]);
						
						primerPair[j].add(SequenceUtil.formatValue(value));
					}
				}
				// Two blank cells end each primer row. In mode 14 a row then has 1 label, 11
				// values and 2 blanks, 14 cells in all; otherwise it has 13.
				primerPair[j].add("");
				primerPair[j].add("");
				tableData.add(primerPair[j]);
			}
			float minCross;
			HashMap<String,String> attribs1 = getColNamesMap(0);
			// In mode 14 each value cell sits one place after its column index, so cell 8 is
			// column 7, SENSEHPDGINTR. Cells 8 and 9 are overwritten with the smaller of the
			// 3'-end and internal dG. In other modes cells 7 and 8 are used.
			int hairpin= 8;
			int i=0;
			if(flag!=14) {
				hairpin= 7;	
			}
			// Math.min keeps the more negative energy. For example, 3'-end -3.2 and internal -1.5
			// give -3.2.
			minCross = Math.min(result.getFloat(getColumnName(attribs1,"SENSEHPDG3END")), result.getFloat(getColumnName(attribs1,"SENSEHPDGINTR")));
			primerPair[0].set(hairpin , SequenceUtil.formatFloat(minCross));
			
			float selfDimer = Math.min(result.getFloat(getColumnName(attribs1,"SENSEDIMERDG3END")), result.getFloat(getColumnName(attribs1,"SENSEDIMERDGINTR")));
			primerPair[0].set(hairpin + 1, SequenceUtil.formatFloat(selfDimer));
			
			minCross = Math.min(result.getFloat(getColumnName(attribs1,"ANTIHPDG3END")), result.getFloat(getColumnName(attribs1,"ANTIHPDGINTR")));
			primerPair[1].set(hairpin , SequenceUtil.formatFloat(minCross));
			
			float selfDimer1 = Math.min(result.getFloat(getColumnName(attribs1,"ANTIDIMERDG3END")), result.getFloat(getColumnName(attribs1,"ANTIDIMERDGINTR")));
			primerPair[1].set(hairpin + 1, SequenceUtil.formatFloat(selfDimer1));

			// The product row is padded to the width of the primer rows: 13 cells, or 14 in mode
			// 14 with the extra blank. This puts optimal Ta and the cross-dimer minimum in the
			// last two cells.
			Vector product=new Vector();
			product.add("Product");
			product.add(SequenceUtil.formatValue(result.getObject(getColumnName(attribs1,"PAIRRATING"))));
			product.add("");
			product.add("");
			product.add(SequenceUtil.formatValue(result.getObject(getColumnName(attribs1,"PRODLENGTH"))));
			product.add(SequenceUtil.formatValue(result.getObject(getColumnName(attribs1,"PRODTM"))));
			
			product.add("");
			product.add("");
			product.add("");
			product.add("");
			product.add("");
			if(flag==14) {
				product.add("");
			}
			product.add(SequenceUtil.formatValue(result.getObject(getColumnName(attribs1,"PRODTAOPT"))));
			minCross = Math.min(result.getFloat(getColumnName(attribs1,"CROSSDIMERDGINTR")), result.getFloat(getColumnName(attribs1,"CROSSDIMERDG3END")));
			product.add(SequenceUtil.formatFloat(minCross));
			tableData.add(product);
			return tableData;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return tableData;
	}

	@Override
	public String getSeqBase(int tableSequenceNo, boolean isSense) {
		String key;
		HashMap <String,String> attrList = new HashMap<String,String>();
		String value="";
		try {

			key=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
			attrList.put("#SEQNO#", tableSequenceNo+"");
			attrList.put("#PP_CHECKED#", "1");
			key=PAppDataBase.getQueryManager().getQuery(key,attrList);

			ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
			if(result.next()){
				if(isSense){
					value= result.getString(getColumnName(0, "SENSESEQBASE"));
				}
				else{
					if(getSearchType(tableSequenceNo)==14) {
						value= BeaconBundle.getValue("T7RNAPOLYMERASE")+""+result.getString("PURINESEQ")+""+result.getString(getColumnName(0, "ANTISEQBASE"));
					}else {
					value=result.getString(getColumnName(0, "ANTISEQBASE"));
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public ResultSet fetchResultSet(int tableSequenceNo) {
		HashMap <String,String> attrList = new HashMap<String,String>();
		attrList.put("#SEQNO#", tableSequenceNo+"");
		String key = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
		key = PAppDataBase.getQueryManager().getQuery(key,attrList);
		return PAppDataBase.getDatabase().executeQuery(key);
	}

	@Override
	public int getPrimerPairNo(int tableSequenceNo){
		int primerPairNo = -1;
		String key = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
		HashMap <String,String> attrList = new HashMap<String,String>();
		attrList.put("#SEQNO#", tableSequenceNo+"");
		attrList.put("#PP_CHECKED#", "1");
		key=PAppDataBase.getQueryManager().getQuery(key,attrList);


		ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
		try {
			if(result.next()) {
				primerPairNo = result.getInt(getColumnName(0, "PRIMERPAIRNO"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerPairNo;
	}

	@Override
	public PrimerPair getPrimerPair(int tableSequenceNo) {
		PrimerPair row = new PrimerPair();
		try{
			String key = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap <String,String> attrList = new HashMap<String,String>();
			attrList.put("#SEQNO#", tableSequenceNo+"");
			attrList.put("#PP_CHECKED#", "1");
			key=PAppDataBase.getQueryManager().getQuery(key,attrList);

			ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
			if(result.next()){
				row=readPrimerPair(result);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return row;
	}

	/**
	 * Runs one update template twice. First it sets the flag to 0 for cPairNo, then to 1 for
	 * ncPairNo. For example, (5, 3, 7) unchecks pair 3 and checks pair 7 of sequence 5. If both
	 * numbers are equal, that pair ends checked because the second update runs last.
	 */
	public void updateCheckedProperties(int tableSeqNo, int cPairNo, int ncPairNo){
		String key;
		try {

			key=PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(key);
			pStmt.setInt(1, 0);
			pStmt.setInt(2, tableSeqNo);
			pStmt.setInt(3, cPairNo);
			pStmt.executeUpdate();

			PreparedStatement pStmt1 = PAppDataBase.getDatabase().getPreparedStatement(key);
			pStmt1.setInt(1, 1);
			pStmt1.setInt(2, tableSeqNo);
			pStmt1.setInt(3, ncPairNo);
			pStmt1.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Updates the existing error record first and inserts a new one only when no row was changed.
	 * If the update throws, count stays 0 and the insert is still attempted. The two templates
	 * take their parameters in opposite order.
	 */
	public void saveError(int tablesequenceNo, String errorMsg) {
		String key=PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		PreparedStatement pStmt;
		int count = 0;
		try {
			pStmt = PAppDataBase.getDatabase().getPreparedStatement(key);
			pStmt.setString(1, errorMsg);
			pStmt.setInt(2, tablesequenceNo);
			count = pStmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if(count==0){
			key = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			try {
				pStmt = PAppDataBase.getDatabase().getPreparedStatement(key);
				pStmt.setInt(1, tablesequenceNo);
				pStmt.setString(2, errorMsg);
				pStmt.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getError(int tableSequenceNo) {
		String key;
		HashMap <String,String> attrList = new HashMap<String,String>();
		String status = "";
		try {

			key=PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			attrList.put("#SEQNO#", tableSequenceNo+"");
			key=PAppDataBase.getQueryManager().getQuery(key,attrList);
			ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
			if(result.next()){
				status= result.getString(getColumnName(1, "ERROR"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	@Override
	public ResultSet queryResultSet(List columns, List sequences) {
		String key;
		HashMap <String,String> attrList = new HashMap<String,String>();
		try {
		String columnNames = SequenceUtil.formatListAsParens(columns).replace('(', ' ').replace(')', ' ');
		String seqNos = SequenceUtil.formatListAsParens(sequences);

		key=PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_PROPS_QRY");
		attrList.put("#COLUMNSSET#", columnNames);
		attrList.put("#PP_CHECKED#", "1");
		attrList.put("#SEQNOSET#", seqNos);
		key=PAppDataBase.getQueryManager().getQuery(key,attrList);
		ResultSet resultSet=PAppDataBase.getDatabase().executeQuery(key);
		return resultSet;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same substitution as queryResultSet but with the error export template and no checked
	 * filter. Returns null on failure.
	 */
	public ResultSet exportErrors(List columns, List sequences) {
		String key;
		HashMap <String,String> attrList = new HashMap<String,String>();
		try {
		String columnNames = SequenceUtil.formatListAsParens(columns).replace('(', ' ').replace(')', ' ');
		String seqNos = SequenceUtil.formatListAsParens(sequences);

		key=PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_ERROR_QRY");
		attrList.put("#COLUMNSSET#", columnNames);
		attrList.put("#SEQNOSET#", seqNos);

		key=PAppDataBase.getQueryManager().getQuery(key,attrList);
		ResultSet resultSet=PAppDataBase.getDatabase().executeQuery(key);
		return resultSet;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same as exportErrors with the not-performed template. Returns null on failure.
	 */
	public ResultSet exportNotPerformed(List columns, List sequences) {
		String key;
		HashMap <String,String> attrList = new HashMap<String,String>();
		try {
		String columnNames = SequenceUtil.formatListAsParens(columns).replace('(', ' ').replace(')', ' ');
		String seqNos = SequenceUtil.formatListAsParens(sequences);

		key=PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_NOTPERF_QRY");
		attrList.put("#COLUMNSSET#", columnNames);
		attrList.put("#SEQNOSET#", seqNos);

		key=PAppDataBase.getQueryManager().getQuery(key,attrList);
		ResultSet resultSet=PAppDataBase.getDatabase().executeQuery(key);
		return resultSet;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public PrimerPair getBestPrimerPair(int tableSequenceNo, int ppNo) {
		PrimerPair row = new PrimerPair();
		try{
			String key = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRM_ON_PPNOS_QRY");
			HashMap <String,String> attrList = new HashMap<String,String>();
			attrList.put("#SEQNO#",tableSequenceNo+"");
			attrList.put("#PPNOS_STR#", ppNo+"");
			key=PAppDataBase.getQueryManager().getQuery(key,attrList);

			ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
			if(result.next()){
				row=readPrimerPair(result);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return row;
	}

	@Override
	public void initColumnNames() {
		columnNames = new String[][] {
				{getColumnName(0, "SENSERATING"),
					getColumnName(0, "SENSESEQBASE"),
					getColumnName(0, "SENSEPOS"),
					getColumnName(0, "SENSELENGTH"),
					getColumnName(0, "SENSETM"),
					getColumnName(0, "SENSETMWITHTAG"),
					getColumnName(0, "SENSEGCPER"),
					getColumnName(0, "SENSEHPDGINTR"),
					getColumnName(0, "SENSEDIMERDGINTR"),
					getColumnName(0, "SENSERUNLENGTH"),
					getColumnName(0, "SENSEGCCLAMP"), "RELPOSSENSE"},
					{getColumnName(0, "ANTIRATING"),
						getColumnName(0, "ANTISEQBASE"),
						getColumnName(0, "ANTIPOS"),
						getColumnName(0, "ANTILENGTH"),
						getColumnName(0, "ANTITM"),
						getColumnName(0, "ANTITMWITHTAG"),
						getColumnName(0, "ANTISENSEGCPER"),
						getColumnName(0, "ANTIHPDGINTR"),
						getColumnName(0, "ANTIDIMERDGINTR"),
						getColumnName(0, "ANTIRUNLENGTH"),
						getColumnName(0, "ANTIGCCLAMP"), "RELPOSANTISENSE"}
											};
	}

	/**
	 * Returns sense Tm, antisense Tm and optimal Ta of the checked pair, in that order and by
	 * literal column labels. The list is empty when no checked row exists or the read fails.
	 */
	public List getPrimerValuesList(int tableSequenceNo) {

		String key = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap<String,String> attrList=new HashMap<String,String>();
		attrList.put("#SEQNO#", tableSequenceNo+"");
		attrList.put("#PP_CHECKED#", "1");
		key = PAppDataBase.getQueryManager().getQuery(key, attrList);
		List row=new ArrayList();
		try {
			ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
			if(result.next()){
				row.add(result.getObject("SENSETM"));
				row.add(result.getObject("ANTITM"));
				row.add(result.getObject("PRODTAOPT"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}


	/**
	 * T is inferred as RuntimeException at the call site. Because the cast is unchecked under
	 * erasure, a checked exception passes through undeclared. The method never returns normally;
	 * the RuntimeException return type only lets callers write throw in front of the call.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}

	/**
	 * Like saveRows, but it does not clear the selection-analysis record. In junction mode, jnStr
	 * must hold at least rows.size() entries, and entry i goes with pair i, stored after a leading
	 * space. A shorter list throws inside the loop, which stops the remaining inserts.
	 */
	public void saveJunctionProperties(List rows, int tableSeqNo, List jnStr) {
		delete(tableSeqNo);
		try {
			for(int i=0;i<rows.size();i++){
				PrimerPair row= (PrimerPair)rows.get(i);
				String sqlQry=PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlQry);
				pStmt.setInt(1,tableSeqNo);
				pStmt.setInt(2,(i+1));
				bindPrimerPair(pStmt,row);
				pStmt.setInt(48, row.getChecked());
				pStmt.setString(49, row.getStatus());
				pStmt.setInt(50, row.getSensePrimer().getSearchType());
				pStmt.setString(51, row.getAntiSensePrimer().getPurineSeq());
				if(searchMode.equals("JUNCTION_PRIMER_SEARCH")) {
					pStmt.setString(52," "+jnStr.get(i));
				}
				PAppDataBase.getDatabase().executeUpdate(pStmt);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns JUNCTIONSTRING from the last checked row, or an empty string when there is none or
	 * the query fails.
	 */
	public String getJunctionString(int tableSequenceNo) {
		String key;
		String string= "";
		HashMap<String,String> attrList=new HashMap<String,String>();
		key=PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_ALT_PROPS_QRY");
		attrList.put("#SEQNO#", tableSequenceNo+"");
		attrList.put("#PP_CHECKED#", "1");
		key=PAppDataBase.getQueryManager().getQuery(key,attrList);

		try {
			ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
			while(result.next()){
				string=result.getString("JUNCTIONSTRING");

			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return string;
	}
	/**
	 * Mode 0 and analysis type 26 identify the beacon selection-analysis record in the
	 * PRIMERPARAMETERS section.
	 */
	public void deleteSelectionAnalysis(int tableSequenceNo) {
		String key=PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "DELETE_SEL_ANA_QRY");
		HashMap <String,String> attrList = new HashMap<String,String>();
		attrList.put("#SEQNO#", tableSequenceNo+"");
		attrList.put("#MODETYPE#", "0");
		attrList.put("#ANALYSISTYPE#", "26");
		key=PAppDataBase.getQueryManager().getQuery(key,attrList);
		PAppDataBase.getDatabase().execute(key);
	}
	/**
	 * Reads column 2 of the first matching row as a BeaconPrimerParams. If the value is of another
	 * type, the ClassCastException is caught and defaults are used. Defaults have both the
	 * homology and template-structure avoidance flags off. A value that was found is passed
	 * through the BeaconPrimerParams constructor that takes another instance.
	 */
	public PrimerParameters getPrimerParameters(int tableSequenceNo) {
		String key;
		HashMap<String, String> attrMap;
		PrimerParameters primerParams = null;
		String columnName = "";

		try {

			key = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
			attrMap = new HashMap<String, String>();
			attrMap.put("#SEQNO#", tableSequenceNo + "");
			attrMap.put("#MODETYPE#", "0");
			attrMap.put("#ANALYSISTYPE#", "26");
			key = PAppDataBase.getQueryManager().getQuery(key, attrMap);
			ResultSet result = PAppDataBase.getDatabase().executeQuery(key);
			if (result.next()) {
				primerParams = (BeaconPrimerParams) result.getObject(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (primerParams == null) {
			primerParams = new BeaconPrimerParams();
			primerParams.setAvoidCHomology(false);;
			primerParams.setAvoidTemplateStruct(false);
		} else {
			primerParams = new BeaconPrimerParams((BeaconPrimerParams) primerParams);
		}

		return primerParams;
	}
	
	/**
	 * Binds the junction text as parameter 1 and the sequence number as parameter 2 of the update
	 * template.
	 */
	public void updateJunctionString(int tableSeqNo, String jnstr) {

		String key;
		try {
			key=PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROP_JUNCTION_STR_QRY");

			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(key);
			pStmt.setString(1,jnstr);
			pStmt.setInt(2, tableSeqNo);
			pStmt.executeUpdate();
			pStmt.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
