/*
 * Stores and reads SYBR Green primer search results through SQL texts fetched from the query
 * manager by section name and key, whose #KEY# placeholders are filled from a HashMap before the
 * text is executed. Each add overload first clears the old amplicons and all primer, error and
 * mutant rows of a sequence. It then inserts one row per primer pair, numbered from 1, plus an
 * amplicon cut from the stored sequence. Most reads work on the checked pair (#PP_CHECKED# = 1)
 * for display, primer strings, export and print, while others return every pair as PrimerPair or
 * TPrimerPair objects. Mutant rows are kept beside the pair rows and change the display layout
 * when isFeatureUsed(seqNo, 6, -1) holds, which the code's own comments call the SNP case.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/*
 * Class name 	: SYBRGreenPrimerModule
 * Parent 		: AbstractPrimerModule
 */
public class SYBRGreenPrimerModule extends AbstractPrimerModule {
	
	/**
	 * Table index handed to getColumnName when initializeColNamesArr resolves the mutant primer
	 * column names; the sense and antisense columns use index 0 instead.
	 */
	public final int MUT_TBL_INDEX = 10; //mutant primer table index
	
	/**
	 * Shared by every instance and read by all three add overloads, where parameter 48 of
	 * ADD_PROPS_QRY is bound only when this holds exactly the text JUNCTION_PRIMER_SEARCH. It
	 * starts null, and the comparison calls equals on it inside each add loop, so it has to be set
	 * to some non-null text before any add runs.
	 */
	public static String JUNCTION_PRIMER_SEARCH = null;
	
		
	//constructor
	public SYBRGreenPrimerModule() {
		super();			
		// Section name that every getQuery(itsSectionName, key) call in this class passes to find
		// its SQL text.
		itsSectionName = "SYBRPRIMER";
	}
	
	/*
	 * Adds primer pairs
	 * "List primerPairsList" has list of type PrimerPair 
	 */
	@Override
	public void add(List primerPairsList, int seqNo) {
		String qry = null;
		
		//get amplicon and Primer status
		AmpliconModule ampliconModule = (AmpliconModule)DBModuleFactory.getAmpliconModuleInstance();
		// The whole stored sequence of seqNo, read once and then sliced per pair to give each
		// amplicon its bases.
		String ampSeq = getSeqFromDB(seqNo);
				
		// Old amplicons go first and delete(seqNo) follows, so afterwards the sequence holds only
		// the pairs in primerPairsList; an empty list leaves it with no pairs, no errors and no
		// mutant rows.
		ampliconModule.deleteAmplicon(seqNo, 5);
		
		//delete existing properties
		delete(seqNo);
		
		// One exception ends the loop: pairs already inserted stay in the table, the rest are
		// skipped, and the exception is only printed.
		try {
			//add new PrimerPairs
			for(int pNo = 0;pNo < primerPairsList.size();pNo++) {
				

				//primer pair properties
				PrimerPair pPair = (PrimerPair)primerPairsList.get(pNo);
				
				//adding properties of PrimerPair to the database table
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				// A new prepared statement is built for each pair from the same query text.
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pStmt.setInt(1, seqNo);
				// Pair numbers are 1-based list positions, so the third entry in the list is
				// stored as pair 3, and its amplicon gets the same number.
				pStmt.setInt(2,(pNo+1));
				// setQueryParam, inherited, binds the pair's own properties; the positions from 46
				// on are bound here and must stay in step with the column order of ADD_PROPS_QRY.
				setQueryParam(pStmt, pPair);
				
				//two fields identify whether the primer pair is checked
				pStmt.setInt(46,pPair.getChecked());
				pStmt.setString(47,pPair.getStatus());
				// Parameter 48 is bound, to an empty string, only while the shared flag equals the
				// literal; this overload has no junction values to store.
				if( JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH")) {
					pStmt.setString(48,"");
				}
				pStmt.setInt(49,pPair.getSensePrimer().getOligoStatus());
				pStmt.setInt(50,pPair.getAntiSensePrimer().getOligoStatus());
				// The minimal-set list is bound with setObject rather than a typed setter;
				// getMinimalPrimerPair reads MINIMALSETNO back as a List and tests it for a set
				// size.
				pStmt.setObject(51,pPair.getMinimalSetList());
				// Original positions of both primers are stored beside their current start
				// positions; addOriginalPosition later backfills these columns only in rows where
				// both are still 0.
				pStmt.setInt(52,pPair.getSensePrimer().getOriginalPos());
				pStmt.setInt(53,pPair.getAntiSensePrimer().getOriginalPos());
				//execute query
				pStmt.executeUpdate();
					
				//add default amplicon
				ampliconModule.addAmplicon(seqNo, 5,(pNo+1), 
										ampSeq.substring(pPair.getSensePrimer().getstartPos() - 1, 
												pPair.getAntiSensePrimer().getstartPos()));
			}	
					
		}catch(Exception e) {
			// After the loop breaks off, the caller gets no return value or exception that tells
			// how many pairs were stored.
			e.printStackTrace();
		}
		
	}
		
	/*
	 * Adds primer pairs
	 * "List primerPairsList" has list of type PrimerPair 
	 */
	@Override
	public void add(List primerPairsList, int seqNo, int status) {
		// Same delete-then-insert flow as add(List, int), except that status decides whether
		// amplicons get bases.
		String qry = null;
		
		// status does not change inside the loop, so every amplicon gets either its own cut
		// (status 0) or this empty string (any other status).
		String ampBases = "";
		
		//get amplicon and Primer status
		AmpliconModule ampliconModule = (AmpliconModule)DBModuleFactory.getAmpliconModuleInstance();
		// Read even when status is not 0, although it is only sliced in the status 0 case.
		String ampSeq = getSeqFromDB(seqNo);
				
		// Clearing amplicons and rows before inserting keeps the 1-based pair numbers from
		// clashing with rows left over from an earlier search.
		ampliconModule.deleteAmplicon(seqNo, 5);
		
		//delete existing properties
		delete(seqNo);
		
		// An exception on any pair stops the loop and leaves earlier pairs stored.
		try {
			//add new PrimerPairs
			for(int pNo = 0;pNo < primerPairsList.size();pNo++) {
				

				//primer pair properties
				PrimerPair pPair = (PrimerPair)primerPairsList.get(pNo);
				
				//adding properties of PrimerPair to the database table
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				// Each pair gets its own prepared statement from the same ADD_PROPS_QRY text.
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pStmt.setInt(1, seqNo);
				pStmt.setInt(2,(pNo+1));
				// The bindings from 46 to 53 below match those in the other add overloads and
				// follow the column order of ADD_PROPS_QRY.
				setQueryParam(pStmt, pPair);
				
				//two fields identify whether the primer pair is checked
				pStmt.setInt(46,pPair.getChecked());
				pStmt.setString(47,pPair.getStatus());
				// Parameter 48 is bound only while the shared flag holds the literal
				// JUNCTION_PRIMER_SEARCH.
				if( JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH")) {
					pStmt.setString(48,"");
				}
				pStmt.setInt(49,pPair.getSensePrimer().getOligoStatus());
				pStmt.setInt(50,pPair.getAntiSensePrimer().getOligoStatus());
				// The minimal-set list is stored as an object, the form getMinimalPrimerPair reads
				// back.
				pStmt.setObject(51,pPair.getMinimalSetList());
				pStmt.setInt(52,pPair.getSensePrimer().getOriginalPos());
				pStmt.setInt(53,pPair.getAntiSensePrimer().getOriginalPos());
				//execute query
				pStmt.executeUpdate();
					
				// Only status 0 cuts bases from the sequence; any other value still adds one
				// amplicon row per pair, with empty bases.
				if(status == 0) {
					// substring begins at the 1-based sense start minus 1 and ends, exclusively,
					// at the antisense start: a sense start of 11 and an antisense start of 150
					// give indices 10..149, 140 bases. An antisense start below sense start minus
					// 1 or beyond the sequence length makes substring throw, and the catch ends
					// the loop.
					ampBases = ampSeq.substring(pPair.getSensePrimer().getstartPos() - 1, pPair.getAntiSensePrimer().getstartPos());
				}
				//add default amplicon
				ampliconModule.addAmplicon(seqNo, 5,(pNo+1), ampBases);
			}	
					
		}catch(Exception e) {
			// Failures are printed only.
			e.printStackTrace();
		}
		
	}
	
	/*
	 * Adds primer pairs together with their junction primer values
	 */
	public void add(List primerPairsList, int seqNo, List junctionPrimersList) { 
		// Adds pairs like add(List, int) and also stores each pair's junction value under the same
		// list index.
		String qry = null;
		
		//get amplicon and Primer status
		AmpliconModule ampliconModule = (AmpliconModule)DBModuleFactory.getAmpliconModuleInstance();
		// The stored sequence is read before the deletes and sliced per pair for the amplicon
		// bases.
		String ampSeq = getSeqFromDB(seqNo);
				
		// Amplicons and then all primer, error and mutant rows for seqNo are cleared, so the
		// inserted pairs replace whatever the sequence held.
		ampliconModule.deleteAmplicon(seqNo, 5);
		
		//delete existing properties
		delete(seqNo);
		
		// An exception on any pair stops the loop with earlier pairs kept and is only printed.
		try {
			//add new PrimerPairs
			for(int pNo = 0;pNo < primerPairsList.size();pNo++) {
				
				//primer pair properties
				PrimerPair pPair = (PrimerPair)primerPairsList.get(pNo);
				
				//adding properties of PrimerPair to the database table
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				// The statement is rebuilt for each pair from the same query text.
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pStmt.setInt(1, seqNo);
				pStmt.setInt(2,(pNo+1));
				// The pair's own properties are bound by the inherited setQueryParam before the
				// positions from 46 on.
				setQueryParam(pStmt, pPair);
				
				//two fields identify whether the primer pair is checked
				pStmt.setInt(46,pPair.getChecked());
				pStmt.setString(47,pPair.getStatus());
				//junction primer value of the pair
				if( JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH")) {
					// junctionPrimersList is indexed like primerPairsList, so it needs at least as
					// many entries whenever the flag is set. Each value is stored after a leading
					// space through string concatenation, so X becomes " X" and a null entry
					// becomes " null".
					pStmt.setString(48," "+junctionPrimersList.get(pNo));
				}
				pStmt.setInt(49,pPair.getSensePrimer().getOligoStatus());
				pStmt.setInt(50,pPair.getAntiSensePrimer().getOligoStatus());
				// Bound as an object so the list can be read back as a List by
				// getMinimalPrimerPair.
				pStmt.setObject(51,pPair.getMinimalSetList());
				pStmt.setInt(52,pPair.getSensePrimer().getOriginalPos());
				// The amplicon below is cut as in the other overloads, from the sense start minus
				// 1 up to, but not including, the antisense start.
				pStmt.setInt(53,pPair.getAntiSensePrimer().getOriginalPos());
				//execute query
				pStmt.executeUpdate();
					
				//add default amplicon
				ampliconModule.addAmplicon(seqNo, 5,(pNo+1), 
										ampSeq.substring(pPair.getSensePrimer().getstartPos() - 1, 
												pPair.getAntiSensePrimer().getstartPos()));
			}	
					
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	/**
	 * Inserts one ADD_MUT_PROPS_QRY row per non-null slot of mutantPrimers, numbered by array
	 * position from 1, so a null slot leaves a gap: with slot 2 null, the rows are 1 and 3. Unlike
	 * add, nothing is deleted first; delete(seqNo) is what removes mutant rows.
	 */
	public void addMutantPrimers(Primer mutantPrimers[], int seqNo, List mutantStatus) {

		String qry = null;
				
		try {
			//add mutant primers
			for(int pNo = 0;pNo < mutantPrimers.length;pNo++) {
				
				// mutantStatus is read at the same index before the null check, so it needs an
				// entry for every slot, null or not; 0 marks the primer wild and any other value
				// marks it mutant, and a non-Integer entry makes the cast throw and ends the loop.
				boolean isWild = false;
				
				if(((Integer)mutantStatus.get(pNo)).intValue() == 0)
					isWild = true;
				else
					isWild = false;
				
				Primer primer = mutantPrimers[pNo];
				
				if(primer == null)
					continue;
				
				//adding properties of the mutant primer to the database table
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_MUT_PROPS_QRY");
				// A fresh statement is prepared for each stored primer.
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pStmt.setInt(1, seqNo);
				pStmt.setInt(2,(pNo+1));
				// Parameters 1 and 2 identify the row; setMutantQueryParam fills the rest.
				setMutantQueryParam(pStmt, primer, isWild);
				
				//execute query
				pStmt.executeUpdate();
			}	
					
		}catch(Exception e) {
			// A failure stops the remaining slots, keeping the rows already inserted.
			e.printStackTrace();
		}
	}
	
	
	
	//sets mutant primer properties
	private void setMutantQueryParam(PreparedStatement pStmt, Primer primer, boolean isWild) {
		// Binds parameters 3 to 20 in the column order of ADD_MUT_PROPS_QRY, ending with the wild
		// flag. An exception here is only printed, and the caller still runs executeUpdate with
		// whatever was bound by then.
		try {			
			pStmt.setFloat(3, primer.getRating());
			pStmt.setString(4, primer.getBases());
			pStmt.setInt(5, primer.getstartPos());
			
			pStmt.setInt(6, primer.getLength());
			pStmt.setFloat(7, primer.getTm());
			pStmt.setFloat(8, primer.getGCPer());
			pStmt.setFloat(9, primer.getHPDgIntr());
			pStmt.setFloat(10, primer.getHPDg3End());
			
			pStmt.setFloat(11, primer.getDimerDgIntr());
			pStmt.setFloat(12, primer.getDimerDg3End());
			pStmt.setInt(13, primer.getRunLength());
			pStmt.setInt(14, primer.getGCClamp());
			pStmt.setFloat(15, primer.get3EndDg());
			
			pStmt.setInt(16, primer.getHPBondIntr());
			pStmt.setInt(17, primer.getHPBond3End());
			pStmt.setInt(18, primer.getDimerBondIntr());
			pStmt.setInt(19, primer.getDimerBond3End());
			
			// true when the caller's mutantStatus entry was 0.
			pStmt.setBoolean(20, isWild);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * delete the primer properties details based on seqNo
	 * @param seqNo	 
	 */
	@Override
	public void delete(int seqNo) {

		//removing primer properties for the seqNo
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		// Each of the three deletes builds a fresh map, substitutes #SEQNO# into its own query and
		// runs it through executeUpdate with no exception handling here, clearing pair properties,
		// search errors and mutant rows in that order.
		HashMap dataMap = new HashMap();	
		dataMap.put("#SEQNO#", String.valueOf(seqNo));
		qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		//removing primer error for the seqNo
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		// The error row of the sequence is removed as well, so a later getSearchError returns ""
		// until addPrimerSearchError runs again.
		dataMap = new HashMap();	
		dataMap.put("#SEQNO#", String.valueOf(seqNo));
		qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		//removing mutant primer properties
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUT_PROPS_QRY");
		// Mutant rows go too, which the add overloads rely on because addMutantPrimers never
		// deletes.
		dataMap = new HashMap();	
		dataMap.put("#SEQNO#", String.valueOf(seqNo));
		qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
		PAppDataBase.getDatabase().executeUpdate(qry);
	}
	
	/**
	 * Returns data Vector for the primer properties
	 * 
	 * @param seqNo
	 * @return primer properties vector
	 */
	@Override
	public Vector getDataVector(int seqNo) {		
		// Builds the display grid of the checked pair: one row per primer, then a product row,
		// each a Vector of 13 cells.
		String qry = null;
		
		//check normal or SNPSequence
		if(! DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6,-1))
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		else
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNP_BEST_PROPS_QRY");
		
		// Both query variants take #SEQNO# and #PP_CHECKED# = 1, so only the checked pair is
		// shown; with no such row the returned vector is empty.
		HashMap dataMap = new HashMap();
		
		dataMap.put("#SEQNO#", String.valueOf(seqNo));
		dataMap.put("#PP_CHECKED#", String.valueOf(1));
		qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		Vector primerPropsVector = new Vector();
		
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			// Only the first row of the result is used.
			if(rs.next()) {
				
				//column headers array
				Vector primerPropsCols[] = new Vector[3];
				// Three row vectors are always allocated, but only max of them are filled and
				// added, so the third stays unused for a normal sequence.
				for(int pNo = 0;pNo < primerPropsCols.length;pNo++)
					primerPropsCols[pNo] = new Vector();
				
				// 2 rows, for sense and antisense, unless the feature check below raises it to 3.
				int max = 2; //total primers
				boolean mutierPrimer = false;
				
				//create rows for result display
				HashMap colNames = null;
				// The same isFeatureUsed(seqNo, 6, -1) test that chose the query above decides the
				// three-row layout.
				if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6,-1)) {
					max = 3;
					
					// true puts the wild/mutant split on the sense side, false on the antisense
					// side.
					mutierPrimer = getMutantType(seqNo);
					
					if(mutierPrimer) {
						primerPropsCols[0].add("Wild-Sense");
						primerPropsCols[1].add("Mutant-Sense");
						primerPropsCols[2].add("Anti-sense");
					}else {
						primerPropsCols[0].add("Sense");
						primerPropsCols[1].add("Wild-AntiSense");
						primerPropsCols[2].add("Mutant-AntiSense");	
					}					
					
				}else {
					primerPropsCols[0].add("Sense");					
					primerPropsCols[1].add("Anti-sense");
				}
				
				// Each primer row is its label, then 10 values read through itsPrimerCol, then 2
				// blanks: 13 cells at indices 0..12.
				for(int pNo = 0;pNo < max;pNo++) {			
					for(int propNo = 0;propNo < 10;propNo++) {
						
						// With a sense-side mutant, row 1 (Mutant-Sense) reads the mutant columns
						// itsPrimerCol[2] and row 2 (Anti-sense) reads itsPrimerCol[1]. Otherwise
						// row pNo reads itsPrimerCol[pNo], so in the antisense layout row 2 reads
						// the mutant columns directly.
						if(max == 3 && (pNo == 1) && mutierPrimer)
							primerPropsCols[pNo].add(SequenceUtil.formatValue(rs.getObject(itsPrimerCol[pNo+1][propNo])));
						else if(max == 3 && (pNo == 2) && mutierPrimer)
							primerPropsCols[pNo].add(SequenceUtil.formatValue(rs.getObject(itsPrimerCol[pNo-1][propNo])));
						else
							primerPropsCols[pNo].add(SequenceUtil.formatValue(rs.getObject(itsPrimerCol[pNo][propNo])));
							
					}
					
					// The two placeholders at indices 11 and 12 keep every primer row as wide as
					// the product row built below.
					primerPropsCols[pNo].add(""); //for 3'-5'dimmer dg
					primerPropsCols[pNo].add(""); //for 3'-3'dimmer dg
					
					primerPropsVector.add(primerPropsCols[pNo]);
				}
				
				//creating primerPairHeader
				Vector pPairHeader = new Vector();
				// Product row, 13 cells lined up with the primer rows: rating at index 1, length
				// at 4, Tm at 5, optimal Ta at 11 and cross-dimer dG at 12, with blanks elsewhere.
				pPairHeader.add("Product");
				
				// Logical column keys are mapped to result-set column names through the index 0
				// table.
				colNames = getColNamesMap(0);
				pPairHeader.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNames,"PAIRRATING"))));
				
				pPairHeader.add("");
				pPairHeader.add("");
				
				pPairHeader.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNames,"PRODLENGTH"))));
				pPairHeader.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNames,"PRODTM"))));
				
				pPairHeader.add("");
				
				pPairHeader.add("");
				pPairHeader.add("");
				pPairHeader.add("");
				pPairHeader.add("");
				
				pPairHeader.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNames,"PRODTAOPT"))));
				
				// The cross-dimer cell shows the smaller of the internal and 3'-end values; for
				// example -4.2 and -6.1 give -6.1.
				pPairHeader.add(SequenceUtil.formatFloat(Math.min(rs.getFloat(getColumnName(colNames,"CROSSDIMERDGINTR")), rs.getFloat(getColumnName(colNames,"CROSSDIMERDG3END")))));
				
				
				// Added after the primer rows, so the vector reads [primer rows..., product row].
				primerPropsVector.add(pPairHeader);
				
				// These rows are already in primerPropsVector as the same Vector objects, so
				// overwriting cells here changes the returned grid. Cell 7 held the hairpin dG
				// internal value (itsPrimerCol position 6, shifted by the label) and becomes the
				// minimum of the 3'-end and internal hairpin values; cell 8 is treated the same
				// way with the dimer dG.
				float tempVal1 = Math.min(rs.getFloat(getColumnName(colNames,"SENSEHPDG3END")), rs.getFloat(getColumnName(colNames,"SENSEHPDGINTR")));				
				primerPropsCols[0].set(7, SequenceUtil.formatFloat(tempVal1));
				
				float tempVal2 = Math.min(rs.getFloat(getColumnName(colNames,"SENSEDIMERDG3END")), rs.getFloat(getColumnName(colNames,"SENSEDIMERDGINTR")));
				primerPropsCols[0].set(8, SequenceUtil.formatFloat(tempVal2));
				
				// The second row gets the antisense hairpin and dimer minima in the same way.
				tempVal1 = Math.min(rs.getFloat(getColumnName(colNames,"ANTIHPDG3END")), rs.getFloat(getColumnName(colNames,"ANTIHPDGINTR")));
				primerPropsCols[1].set(7, SequenceUtil.formatFloat(tempVal1));
				tempVal2 = Math.min(rs.getFloat(getColumnName(colNames,"ANTIDIMERDG3END")), rs.getFloat(getColumnName(colNames,"ANTIDIMERDGINTR")));
				primerPropsCols[1].set(8, SequenceUtil.formatFloat(tempVal2));
			}
			
		}catch(Exception e) {
			e.printStackTrace();
		}

		// Empty when no checked row exists or anything throws.
		return primerPropsVector;
	}

	/**
	 * returns given primer sequence 
	 * @param sense true for sense / false for antisense
	 * @return primer seq
	 */
	@Override
	public String getPrimerSeq(int seqNo, boolean sense) {
		// Returns "" when no checked pair exists or the query fails.
		String primerSeq = "";
		
		//retrive from DB
		try {			
			// Only the checked pair is read (#PP_CHECKED# = 1).
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
			HashMap dataMap = new HashMap();	
			dataMap.put("#SEQNO#", String.valueOf(seqNo));
			dataMap.put("#PP_CHECKED#", String.valueOf(1));
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if(rs.next()) {
				// sense selects the sense base column and false selects the antisense one, both
				// resolved through table index 0.
				if(sense)
					primerSeq = rs.getString(getColumnName(0,"SENSESEQBASE"));
				else
					primerSeq = rs.getString(getColumnName(0,"ANTISEQBASE"));		
			}	
		}catch(SQLException e) {
			e.printStackTrace();
		}

		return primerSeq;
	}
	
	
	/**
	 * Returns primer properties ResultSet (for all records apart from best primer)
	 * for the sequence
	 * @param seqNo
	 * @return primerPropsRS (ResultSet)
	 */
	@Override
	public ResultSet getAlternateRS(int seqNo) {
		// Unlike the best-pair reads, #PP_CHECKED# is 0 here, which selects the pairs other than
		// the checked one.
		String qry = null;		
		HashMap dataMap = new HashMap();
		
		//choose the query for normal or SNP sequence
		if(! DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6,-1)) {		
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_QRY");
		}
		else {			
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNP_ALT_PROPS_QRY");			
			// Only the SNP query variant takes #SEQNOA#; both variants get #SEQNO# below.
			dataMap.put("#SEQNOA#", String.valueOf(seqNo));
		}
		
		dataMap.put("#SEQNO#", String.valueOf(seqNo));
		dataMap.put("#PP_CHECKED#", String.valueOf(0));
		qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
				
		// The open ResultSet goes straight back to the caller, which has to iterate it and close
		// it.
		return PAppDataBase.getDatabase().executeQuery(qry);
	}
	
	
	/*
	 * Returns list of "TPrimerPairs" from the data base.
	 */
	public List getTPrimerPairList(int seqNo) {
		String qry = null;
		// Builds light-weight position records for every stored pair of the sequence, in result
		// order; an error leaves whatever was read so far.
		List tPrimerPairsList = new ArrayList();
		
		try {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
			HashMap dataMap = new HashMap();	
			dataMap.put("#SEQNO#", String.valueOf(seqNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			// The column map is built once, outside the row loop.
			HashMap colNames = getColNamesMap(0);
			while(rs.next()) {
				TPrimerPair tPair = new TPrimerPair();
				// The sense position is stored as 1-based, so subtracting 1 gives a 0-based start;
				// SENSEPOS 11 gives iB0 10.
				tPair.iB0 = rs.getInt(getColumnName(colNames,"SENSEPOS")) - 1;				
				tPair.iL0 = rs.getInt(getColumnName(colNames,"SENSELENGTH"));
				tPair.iL1 = rs.getInt(getColumnName(colNames,"ANTILENGTH"));
				// The antisense start is its position minus its length; ANTIPOS 150 with
				// ANTILENGTH 20 gives iB1 130. iL1 must be read first because this line uses it.
				tPair.iB1 = rs.getInt(getColumnName(colNames,"ANTIPOS")) - tPair.iL1;
				
				tPrimerPairsList.add(tPair);
			}
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return tPrimerPairsList;
	}
		
	
	/*
	 * returns primerPairNo of the selected PrimerPair
	 */
	@Override
	public int getPrimerPairNum(int seqNo) {
		// -1 means no checked pair was found or reading the row failed.
		int ppNo = -1;
		
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
		HashMap dataMap = new HashMap();
		
		dataMap.put("#SEQNO#", String.valueOf(seqNo));		
		dataMap.put("#PP_CHECKED#", String.valueOf(1));
				
		qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
		// executeQuery runs outside the try, so only reading the row is guarded by the
		// SQLException catch.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		try {
			if(rs.next())
				ppNo = rs.getInt(getColumnName(0,"PRIMERPAIRNO"));
		}catch(SQLException e) {
			e.printStackTrace();
		}
		
		return ppNo;
	}

	
	/*
	 * Returns PrimerPair details for a record
	 * containing details of two Primers
	 */
	@Override
	public PrimerPair getPrimerPair(int seqNo) {
		// A blank PrimerPair, not null, is returned when no checked row exists.
		PrimerPair pPair = new PrimerPair();
		
		//getting best primer details
		//retrive from DB
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap dataMap = new HashMap();	
			dataMap.put("#SEQNO#", String.valueOf(seqNo));
			dataMap.put("#PP_CHECKED#", String.valueOf(1));
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if(rs.next()) {
				// The inherited getPrimerPair(ResultSet) builds the pair from the current row.
				pPair = getPrimerPair(rs);	
			}	
			
		}catch(SQLException e) {
			e.printStackTrace();
		}

		return pPair;
		
	}
	
	/**
	 * update the CHECKED field in the PRIMERRESULT Table
	 * @param seqNo
	 * @param oldPrimerPairNo
	 * @param newPrimerPairNo
	 */
	public void updateSelectedPrimerPair(int seqNo, int oldPrimerPairNo, int newPrimerPairNo) {
		// Clears CHECKED on the old pair, then sets it on the new one, both with
		// UPDATE_CHK_PROPS_QRY bound as (value, seqNo, pairNo). This order keeps the pair checked
		// when old and new are equal: 0 then 1 leaves it at 1.
		try {
			//removing old record for the seqNo
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
			
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pStmt.setInt(1, 0);
			pStmt.setInt(2, seqNo);
			pStmt.setInt(3, oldPrimerPairNo);
			pStmt.executeUpdate();
			
			//new record update for the seqNo
			pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pStmt.setInt(1, 1);
			pStmt.setInt(2, seqNo);
			pStmt.setInt(3, newPrimerPairNo);
			pStmt.executeUpdate();
			
		}catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 * Add primer search error to the database.
	 * Updates the error of the seqNo, or adds it when no record was updated.
	 */
	public void addPrimerSearchError(int seqNo, String errStr) {
		// Runs an update first, and when no row changes an insert follows; affectedRows also stays
		// 0 if the update throws, which likewise leads to the insert.
		int affectedRows = 0;
		
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		
		try {
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// UPDATE_ERR_QRY takes the text first and seqNo second, while ADD_ERR_QRY below takes
			// them the other way round.
			pStmt.setString(1, errStr);
			pStmt.setInt(2, seqNo);
			affectedRows = pStmt.executeUpdate();
		}catch(SQLException e) {
			e.printStackTrace();
		}
		
		if(affectedRows == 0) {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			
			try {				
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);				
				// The insert binds seqNo first, matching the column order of ADD_ERR_QRY.
				pStmt.setInt(1, seqNo);
				pStmt.setString(2, errStr);
				pStmt.executeUpdate();
			}catch(SQLException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/*
	 * Returns primer search error
	 */
	@Override
	public String getSearchError(int seqNo) {
		// Returns "" when the sequence has no error row or the query fails.
		String errorStr = "";
		
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			HashMap dataMap = new HashMap();			
			dataMap.put("#SEQNO#", String.valueOf(seqNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next())
				errorStr = rs.getString(getColumnName(1,"ERROR"));
		}catch(SQLException e) {
			e.printStackTrace();
		}
				
		return errorStr;
	}
	

	/*
	 * This will return the ResultSet which contains properties of all primers present in the database.
	 */
	@Override
	public ResultSet getExportRS(List colSet, List seqNoSet) {
		// Returns null if building or running the query throws; otherwise the open ResultSet is
		// handed to the caller.
		ResultSet allPrimersRS = null;
		
		try {
			// List.toString gives "[a, b]"; brackets become spaces for the column list (" a, b ")
			// and parentheses for the sequence numbers, so [3, 7] becomes "(3, 7)" and an empty
			// list becomes "()".
			String cols = colSet.toString().replace('[',' ').replace(']',' ');
			String seqNos = seqNoSet.toString().replace('[','(').replace(']',')');
		
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
		
			HashMap dataMap = new HashMap();		
			dataMap.put("#COLUMNSSET#", cols);
			// Only the checked pair of each sequence is selected, and #MODE# gets the text 5.
			dataMap.put("#PP_CHECKED#", String.valueOf(1)); //checked
			dataMap.put("#SEQNOSET#",seqNos);		
			dataMap.put("#MODE#",String.valueOf(5));
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
			allPrimersRS = PAppDataBase.getDatabase().executeQuery(qry);
		}catch(Exception e) {
			e.printStackTrace();			
		}
		
		return allPrimersRS;
	}
	
	
	/*
	 * This will return the ResultSet which contains properties of all primers present in the database.
	 */
	public ResultSet getAllExportRS(List colSet, List seqNoSet) {
		// Same substitution as getExportRS but with EXPORT_PROPS_ALL_QRY, and nothing is supplied
		// for #PP_CHECKED# or #MODE#.
		ResultSet allPrimersRS = null;
		
		try {
			// Columns as bracketless text, sequence numbers as a parenthesised list, for example
			// "(3, 7)".
			String cols = colSet.toString().replace('[',' ').replace(']',' ');
			String seqNos = seqNoSet.toString().replace('[','(').replace(']',')');
		
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_QRY");
		
			HashMap dataMap = new HashMap();		
			dataMap.put("#COLUMNSSET#", cols);			
			dataMap.put("#SEQNOSET#",seqNos);
		
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
			allPrimersRS = PAppDataBase.getDatabase().executeQuery(qry);
		}catch(Exception e) {
			e.printStackTrace();			
		}
		
		return allPrimersRS;
	}
	
	
	/*
	 * This will return the ResultSet which contains error of all primers present in the database.with corresponding seqNo
	 */
	public ResultSet getExportErrorRS(List colSet, List seqNoSet) {
		
		// Returns null on failure, otherwise the open ResultSet for EXPORT_ERROR_QRY.
		ResultSet rsErrorExport = null;
		
		try {
			// Same list-to-text conversion as the other exports: brackets become spaces for
			// columns and parentheses for sequence numbers.
			String cols = colSet.toString().replace('[',' ').replace(']',' ');		
			String seqNos = seqNoSet.toString().replace('[','(').replace(']',')');
			
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			
			HashMap dataMap = new HashMap();		
			dataMap.put("#COLUMNSSET#", cols);		
			dataMap.put("#SEQNOSET#", seqNos);
		
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			
			rsErrorExport = PAppDataBase.getDatabase().executeQuery(qry);	
		}catch(Exception e) {
			e.printStackTrace();			
		}

		return rsErrorExport;
	}
	
	
	/*
	 * This will return the ResultSet which contains sequence id and corresponding error 
	 * if the primer search is not performed.
	 */
	public ResultSet getExportNotPerfRS(List colSet, List seqNoSet) {
		// Returns null on failure, otherwise the open ResultSet for EXPORT_NOTPERF_QRY.
		ResultSet rsNotPerfExport = null;
		
		try {
			String cols = colSet.toString().replace('[',' ').replace(']',' ');		
			// The sequence list is first turned into text by SequenceUtil.formatListAsParens and then its brackets become
			// parentheses.
			String seqNos = SequenceUtil.formatListAsParens(seqNoSet).replace('[','(').replace(']',')');
			
			// Only #COLUMNSSET# and #SEQNOSET# are substituted into this query.
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
			
			HashMap dataMap = new HashMap();			
			dataMap.put("#COLUMNSSET#", cols);
			dataMap.put("#SEQNOSET#", seqNos);
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			
			rsNotPerfExport = PAppDataBase.getDatabase().executeQuery(qry);					
		}catch(Exception e) {
			e.printStackTrace();			
		}

		return rsNotPerfExport;
	}
	
	//return the RS for print operation
	public ResultSet getPrintRS(List colSet, List seqNoSet, boolean isBlast, int printType) {
		// Returns null on failure, otherwise the open ResultSet for the chosen print query.
		ResultSet rsPrint = null;
		
		try {
			String cols = colSet.toString().replace('[',' ').replace(']',' ');		
			String seqNos = seqNoSet.toString().replace('[','(').replace(']',')');
			
			// printType 39 picks the PROPS queries and any other value picks the PARAMS queries;
			// isBlast then picks the BLAST variant of either, four queries in all.
			String qry = null;
			
			//check printing best/all
			if(printType == 39) {
				if(isBlast) //if it is for blast
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_QRY");
				
			}else {
				if(isBlast) //if it is for blast
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_QRY");
			}
			
			HashMap dataMap = new HashMap();			
			dataMap.put("#COLUMNSSET#", cols);
			dataMap.put("#PP_CHECKED#", String.valueOf(1)); //checked			
			// #USEDFOR#, set to 6 just below, is filled only for the BLAST variants.
			dataMap.put("#SEQNOSET#", seqNos);
			
			if(isBlast)
				dataMap.put("#USEDFOR#",String.valueOf(6));
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			
			rsPrint = PAppDataBase.getDatabase().executeQuery(qry);					
		}catch(Exception e) {
			e.printStackTrace();			
		}

		return rsPrint;
	}
	
	
	/**
	 * Reads MUTANTTYPE for the checked pair; when there are several rows the last one wins, and
	 * with none, or on an error, the result is false.
	 */
	public boolean getMutantType(int seqNo) {
		boolean mutantType = false;
		
		ResultSet mutantTypeRS;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_TYPE_QRY");
							
			HashMap dataMap = new HashMap();		
			dataMap.put("#SEQNO#", String.valueOf(seqNo));
			dataMap.put("#PP_CHECKED#", String.valueOf(1)); //checked
		
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			
			mutantTypeRS = PAppDataBase.getDatabase().executeQuery(qry);
			while(mutantTypeRS.next()) {
				mutantType = mutantTypeRS.getBoolean("MUTANTTYPE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return mutantType;
	}
	
	/**
	 * Like getMutantType(seqNo), but for the given pair number via #PRIMERPAIRNO#, with no checked
	 * filter; the last row wins and false is the default.
	 */
	public boolean getMutantType(int seqNo,int primerNo) {
		boolean mutantType = false;
		
		ResultSet mutantTypeRS;
		
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_TYPE_FOR_PP_QRY");
							
			HashMap dataMap = new HashMap();		
			dataMap.put("#SEQNO#", String.valueOf(seqNo));
			dataMap.put("#PRIMERPAIRNO#",String.valueOf(primerNo));
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			
			mutantTypeRS = PAppDataBase.getDatabase().executeQuery(qry);
			while(mutantTypeRS.next()) {
				mutantType = mutantTypeRS.getBoolean("MUTANTTYPE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return mutantType;
	}
	
	
	/**
	 * initialize the column names Array
	 */
	@Override
	public void initializeColNamesArr() {
		// Rows 0, 1 and 2 hold the sense, antisense and mutant column names, 10 each, in the
		// property order getDataVector reads with propNo 0..9. getDataVector later overwrites
		// cells 7 and 8 on the assumption that hairpin dG internal and dimer dG internal sit at
		// positions 6 and 7, so reordering a row shifts which value each display cell shows.
		itsPrimerCol = new String[][]{//sense primer
				  						{getColumnName(0,"SENSERATING"),getColumnName(0,"SENSESEQBASE"),
				  						 getColumnName(0,"SENSEPOS"),getColumnName(0,"SENSELENGTH"),
				  						 getColumnName(0,"SENSETM"),getColumnName(0,"SENSEGCPER"),
				  						 getColumnName(0,"SENSEHPDGINTR"),getColumnName(0,"SENSEDIMERDGINTR"),
				  						 getColumnName(0,"SENSERUNLENGTH"),getColumnName(0,"SENSEGCCLAMP")},
				  						//anti sense primer
				  						{getColumnName(0,"ANTIRATING"),getColumnName(0,"ANTISEQBASE"),
				  						 getColumnName(0,"ANTIPOS"),getColumnName(0,"ANTILENGTH"),
				  						 getColumnName(0,"ANTITM"),getColumnName(0,"ANTISENSEGCPER"),
				  						 getColumnName(0,"ANTIHPDGINTR"),getColumnName(0,"ANTIDIMERDGINTR"),
				  						 getColumnName(0,"ANTIRUNLENGTH"),getColumnName(0,"ANTIGCCLAMP")},
				  						//Mutant primer
				  						{getColumnName(MUT_TBL_INDEX,"MUTANTRATING"),getColumnName(MUT_TBL_INDEX,"MUTANTSEQBASE"),
				  						 getColumnName(MUT_TBL_INDEX,"MUTANTPOS"),getColumnName(MUT_TBL_INDEX,"MUTANTLENGTH"),
				  						getColumnName(MUT_TBL_INDEX,"MUTANTTM"),getColumnName(MUT_TBL_INDEX,"MUTANTGCPER"),
				  						 getColumnName(MUT_TBL_INDEX,"MUTANTHPDGINTR"),getColumnName(MUT_TBL_INDEX,"MUTANTDIMERDGINTR"),
				  						 getColumnName(MUT_TBL_INDEX,"MUTANTRUNLENGTH"),getColumnName(MUT_TBL_INDEX,"MUTANTGCCLAMP")}									
						  
				                      };	
	}
	
	/*
	 * Returns the junction primer search string
	 */
	public String getPrimerJunctionStatus(int seqNo) {		
		// The SQL is built by concatenating seqNo rather than through the query manager; only
		// checked rows are read.
		String primerJunctionQry =  "SELECT * FROM SYBRGREENPRIMERRESULT" +
									" WHERE SEQNO = " + seqNo +
									" and CHECKED = 1 " ;
		
		// Stays "" with no checked row; when several rows match, the last JUNCTIONSTRING read is
		// returned. Values stored by add(List, int, List) begin with a space.
		String junctionString = "";
		
		try {
			ResultSet junctionRS = PAppDataBase.getDatabase().executeQuery(primerJunctionQry);
			while(junctionRS.next()) {
			    junctionString = junctionRS.getString("JUNCTIONSTRING");				
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return junctionString;
	}
	
	/*
	 * Returns the minimal set of primer pairs
	 */
	public Vector getMinimalPrimerPair(int seqno, int setSize) {
		// Returns each stored pair of the sequence whose MINIMALSETNO list contains setSize, in
		// result order, read with every property including original positions.
		Vector primerPairs = new Vector();
		
		//Temp variables
		PrimerPair pPair = new PrimerPair();
		
		try {
			String qry = "SELECT * FROM SYBRGREENPRIMERRESULT WHERE SEQNO = "+seqno;
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			while(rs.next()) {
				// The column is read back as a List object, the form the add overloads store with
				// setObject.
				List list = (List)rs.getObject("MINIMALSETNO");
				// contains compares through equals, so setSize 3 matches a stored 3.
				if(list.contains(new Integer(setSize)))
				{
				// The column map is looked up again for every matching row.
				HashMap colNames = getColNamesMap(0);
				pPair = new PrimerPair();
				pPair.setSeqNo(rs.getInt(getColumnName(colNames,"SEQNO")));
				pPair.setPrimerPairNo(rs.getInt(getColumnName(colNames,"PRIMERPAIRNO")));
				
				//setting sense primer properties
				pPair.getSensePrimer().setRating(rs.getFloat(getColumnName(colNames,"SENSERATING")));
				pPair.getSensePrimer().setBases(rs.getString(getColumnName(colNames,"SENSESEQBASE")));
				pPair.getSensePrimer().setStartPos(rs.getInt(getColumnName(colNames,"SENSEPOS")));
				// Unlike getAllPrimerPair, this restores the sense original position, and the
				// antisense one below.
				pPair.getSensePrimer().setOriginalPos(rs.getInt(getColumnName(colNames,"SENSEORIGINALPOSITION")));
				pPair.getSensePrimer().setLength(rs.getInt(getColumnName(colNames,"SENSELENGTH")));
				pPair.getSensePrimer().setTm(rs.getFloat(getColumnName(colNames,"SENSETM")));
				pPair.getSensePrimer().setGCPer(rs.getFloat(getColumnName(colNames,"SENSEGCPER")));
				pPair.getSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(colNames,"SENSEHPDGINTR")));
				pPair.getSensePrimer().setHPDg3End(rs.getFloat(getColumnName(colNames,"SENSEHPDG3END")));
				pPair.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(colNames,"SENSEDIMERDGINTR")));
				pPair.getSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(colNames,"SENSEDIMERDG3END")));
				pPair.getSensePrimer().setRunLength(rs.getInt(getColumnName(colNames,"SENSERUNLENGTH")));
				pPair.getSensePrimer().setGCClamp(rs.getInt(getColumnName(colNames,"SENSEGCCLAMP")));
				pPair.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(colNames,"SENSE3ENDDG")));
				pPair.getSensePrimer().setHPBondIntr(rs.getInt(getColumnName(colNames,"SENSEHPBONDINTR")));
				pPair.getSensePrimer().setHPBond3End(rs.getInt(getColumnName(colNames,"SENSEHPBOND3END")));
				pPair.getSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(colNames,"SENSEDIMERBONDINTR")));
				pPair.getSensePrimer().setDimerBond3End(rs.getInt(getColumnName(colNames,"SENSEDIMERBOND3END")));
			
				//setting anti sense primer properties
				pPair.getAntiSensePrimer().setRating(rs.getFloat(getColumnName(colNames,"ANTIRATING")));
				pPair.getAntiSensePrimer().setBases(rs.getString(getColumnName(colNames,"ANTISEQBASE")));
				pPair.getAntiSensePrimer().setStartPos(rs.getInt(getColumnName(colNames,"ANTIPOS")));
				pPair.getAntiSensePrimer().setOriginalPos(rs.getInt(getColumnName(colNames,"ANTISENSEORIGINALPOSITION")));
				pPair.getAntiSensePrimer().setLength(rs.getInt(getColumnName(colNames,"ANTILENGTH")));
				pPair.getAntiSensePrimer().setTm(rs.getFloat(getColumnName(colNames,"ANTITM")));
				pPair.getAntiSensePrimer().setGCPer(rs.getFloat(getColumnName(colNames,"ANTISENSEGCPER")));
				pPair.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(colNames,"ANTIHPDGINTR")));
				pPair.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumnName(colNames,"ANTIHPDG3END")));
				pPair.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(colNames,"ANTIDIMERDGINTR")));
				pPair.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(colNames,"ANTIDIMERDG3END")));
				pPair.getAntiSensePrimer().setRunLength(rs.getInt(getColumnName(colNames,"ANTIRUNLENGTH")));
				pPair.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(colNames,"ANTIGCCLAMP")));
				pPair.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(colNames,"ANTI3ENDDG")));
				pPair.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumnName(colNames,"ANTIHPBONDINTR")));
				pPair.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumnName(colNames,"ANTIHPBOND3END")));				
				pPair.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(colNames,"ANTIDIMERBONDINTR")));
				pPair.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumnName(colNames,"ANTIDIMERBOND3END")));
			
				//setting pairwise properties
				pPair.setPairRating(rs.getFloat(getColumnName(colNames,"PAIRRATING")));
				pPair.setProdLength(rs.getInt(getColumnName(colNames,"PRODLENGTH")));
				pPair.setProdTm(rs.getFloat(getColumnName(colNames,"PRODTM")));
				pPair.setProdTaOpt(rs.getFloat(getColumnName(colNames,"PRODTAOPT")));
				
				pPair.setAmbiguousBases(rs.getFloat(getColumnName(colNames,"AMBIGUOUSBASES")));
				pPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(colNames,"CROSSDIMERDGINTR")));
				pPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(colNames,"CROSSDIMERBONDSINTR")));
				pPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(colNames,"CROSSDIMERDG3END")));
				pPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(colNames,"CROSSDIMERBONDS3END")));
				
				pPair.setChecked(rs.getInt(getColumnName(colNames,"CHECKED")));
				pPair.setStatus(rs.getString(getColumnName(colNames,"STATUS")));
					
				// OLIGOSTATUS is read by its raw name, and a missing or unreadable ANTIOLIGOSTATUS
				// falls back to 0.
				int oligostatus = rs.getInt("OLIGOSTATUS");
				pPair.getSensePrimer().setOligoStatus(oligostatus);
				int antiOligostatus;
				try{
					antiOligostatus = rs.getInt("ANTIOLIGOSTATUS");
				}
				catch(Exception e)
				{
					antiOligostatus = 0;
				}
				pPair.getAntiSensePrimer().setOligoStatus(antiOligostatus);
				// The pair's own oligo status becomes 1 when either primer's is 1; otherwise it
				// keeps the value a new PrimerPair starts with.
				if(oligostatus==1||antiOligostatus==1)
					pPair.setOligoStatus(1);
				primerPairs.add(pPair);
				}
			}
			
		}catch(SQLException e) {
			e.printStackTrace();
		}
		
		return primerPairs;
	}
	
	/*
	 * returns primer pair details based on primerPairNo
	 * Apart from getPrimerPair(int seqNo)
	 */	
	@Override
	public PrimerPair getPrimerPair(int seqNo, int primerPairNo) {
		// Selects by pair number whether or not the pair is checked; a blank PrimerPair is
		// returned when nothing matches.
		PrimerPair pPair = new PrimerPair();
		
		//primer pair from primerpairno
		try {
			// The SQL is built by concatenating both numbers into the text.
			String qry =  "SELECT * FROM SYBRGREENPRIMERRESULT" +
						" WHERE SEQNO = " + seqNo +
						" AND PRIMERPAIRNO = " + primerPairNo ;
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if(rs.next()) {				
				pPair = getPrimerPair(rs);	
			}	
			
		}catch(SQLException e) {
			e.printStackTrace();
		}
		
		return pPair;
	}
	
	
	/**
	 * Single-sequence export of the checked pair through EXPORT_PROPS_QRYX; returns null on
	 * failure.
	 */
	public ResultSet getBestExportRS(List colSet, int seqNo) {
		ResultSet bestPrimersRS = null;
		try {
			String cols = colSet.toString().replace('[',' ').replace(']',' ');
		
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRYX");
			
		
			HashMap dataMap = new HashMap();
			dataMap.put("#COLUMNSSET#", cols);
			dataMap.put("#PP_CHECKED#", String.valueOf(1)); //checked
			// Unlike the list-based exports, #SEQNOSET# here is an Integer, not parenthesised
			// text.
			dataMap.put("#SEQNOSET#",new Integer(seqNo));
			dataMap.put("#MODE#",String.valueOf(5));
			
		
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
			bestPrimersRS = PAppDataBase.getDatabase().executeQuery(qry);
		}catch(Exception e) {
			e.printStackTrace();			
		}	
		return bestPrimersRS;
	}
		
	
	/**
	 * Exports every SNP pair row of one sequence through EXPORT_SNP_PROPS_ALL_QRY, with no checked
	 * filter; returns null on failure.
	 */
	public ResultSet getAllSNPExportRS(List colSet, int seqNo ) {
		ResultSet allPrimersRS = null;
		
		try {
			String cols = colSet.toString().replace('[',' ').replace(']',' ');
			
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNP_PROPS_ALL_QRY");
		
			HashMap dataMap = new HashMap();		
			dataMap.put("#COLUMNSSET#", cols);			
			dataMap.put("#SEQNOSET#",new Integer(seqNo));
			dataMap.put("#MODE#",String.valueOf(5));
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
			allPrimersRS = PAppDataBase.getDatabase().executeQuery(qry);
		}catch(Exception e) {
			e.printStackTrace();			
		}	
		return allPrimersRS;
	}
	
	
	/**
	 * Exports the checked SNP pair of one sequence through EXPORT_SNP_PROPS_QRY; returns null on
	 * failure.
	 */
	public ResultSet getSNPExportRS(List colSet, int seqNo) {
		ResultSet rsSNPExport = null;
				
		try {
			String cols = colSet.toString().replace('[',' ').replace(']',' ');
						
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNP_PROPS_QRY");
			
			HashMap dataMap = new HashMap();
			dataMap.put("#COLUMNSSET#", cols);	
			dataMap.put("#PP_CHECKED#", String.valueOf(1)); //checked
			dataMap.put("#MODE#",String.valueOf(5));
			// The sequence number goes in as an Integer, as in the other single-sequence exports.
			dataMap.put("#SEQNOSET#",new Integer(seqNo));		
			
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			
			rsSNPExport = PAppDataBase.getDatabase().executeQuery(qry);		
		}catch(Exception e) {
			e.printStackTrace();			
		}

		return rsSNPExport;
	}
	
	/**
	 * Exports every pair row of one sequence through EXPORT_ALL_QRY, with no checked filter;
	 * returns null on failure.
	 */
	public ResultSet getAllPrimersExportRS(List colSet, int seqNo) {
		ResultSet allPrimersRS = null;
		
		try {
			String cols = colSet.toString().replace('[',' ').replace(']',' ');
			
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALL_QRY");
		
			HashMap dataMap = new HashMap();		
			dataMap.put("#COLUMNSSET#", cols);			
			dataMap.put("#SEQNOSET#",new Integer(seqNo));
			dataMap.put("#MODE#",String.valueOf(5));
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
			allPrimersRS = PAppDataBase.getDatabase().executeQuery(qry);
		}catch(Exception e) {
			e.printStackTrace();			
		}
				
		return allPrimersRS;
	}
	
	/*
	 * Return true , if the inputted seq NO has a SNPSequence.
	 */
	public boolean getSNPStatus(int seqNo) {
		// True when at least one mutant row exists for the sequence (COUNT > 0); false when there
		// are none or the query fails.
		ResultSet rs;
		String qry;
		try {
			qry = "SELECT COUNT(SEQNO) FROM MUTANTSYBRPRIMERRESULT WHERE SEQNO="+ seqNo;
			rs = PAppDataBase.getDatabase().executeQuery(qry);
		
			if(rs.next()) {
				if(rs.getInt(1) > 0)
					return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;		
	}
	
	
	
	/**
	 * Exports one given pair of one sequence, reusing the checked-pair export query with its
	 * checked condition cut out.
	 */
	public ResultSet getExportRS(List colSet, int primerPairNo, int seqNo) {
		ResultSet rsBestPrimersExport = null;
						
		try {
			String cols = colSet.toString().replace('[',' ').replace(']',' ');		
			// The single number is wrapped as " ( 7 ) " so that it stands where the list-based
			// export passes its parenthesised set.
			String seqNos = " ( "+seqNo+" ) ";
		
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
		
			HashMap dataMap = new HashMap();		
			dataMap.put("#COLUMNSSET#", cols);
			dataMap.put("#PP_CHECKED#", String.valueOf(1)); //checked
			dataMap.put("#SEQNOSET#",seqNos);		
			dataMap.put("#MODE#",String.valueOf(5));
		
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);

			//drop the checked condition and select the given primer pair instead
			int pos = qry.indexOf("AND  SYBRGREENPRIMERRESULT.Checked =1");
			// The cut relies on the substituted query containing exactly this text, double space
			// and casing included; if indexOf returns -1, substring(0, -1) throws and the catch
			// makes the method return null.
			int len = "AND  SYBRGREENPRIMERRESULT.Checked =1".length();
			qry = qry.substring(0,pos) + qry.substring(pos + len);
			// The pair filter is appended to the end of the query text, for example " AND
			// SYBRGREENPRIMERRESULT.PRIMERPAIRNO = 4".
			qry = qry+" AND SYBRGREENPRIMERRESULT.PRIMERPAIRNO = " + primerPairNo;
			
			rsBestPrimersExport = PAppDataBase.getDatabase().executeQuery(qry);		
		}catch(Exception e) {
			e.printStackTrace();			
		}

		
		return rsBestPrimersExport;
	}
		
	/*
	 * Returns list of "PrimerPairs" from the data base.
	 * contains for all records
	 */
	public List getAllPrimerPairList(int seqNo) {
		// GET_ALL_PROPS_QRY takes only #SEQNO#, so every pair of the sequence comes back, checked
		// or not; an error gives an empty list.
		String qry = null;
		List pPairsList = new ArrayList();
		
		try {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
			HashMap dataMap = new HashMap();	
			dataMap.put("#SEQNO#", String.valueOf(seqNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);			
			pPairsList = getAllPrimerPair(rs);
			
		}catch(Exception e) {
			e.printStackTrace();
		}	
		return pPairsList;
	}
	
	
	/*
	 * Returns a list of PrimerPair from ResultSet
	 */
	protected List getAllPrimerPair(ResultSet rs) throws SQLException {
		// Reads the ResultSet to its end, one PrimerPair per row, and lets SQL errors propagate to
		// the caller.
		List pPairsList = new ArrayList();
		
		//Temp variables
		PrimerPair pPair = null;
		

		// The column map is built once before the loop.
		HashMap colNames = getColNamesMap(0);
		while(rs.next()) {
			pPair = new PrimerPair();
			pPair.setSeqNo(rs.getInt(getColumnName(colNames,"SEQNO")));
			pPair.setPrimerPairNo(rs.getInt(getColumnName(colNames,"PRIMERPAIRNO")));
			
			//setting sense primer properties
			pPair.getSensePrimer().setRating(rs.getFloat(getColumnName(colNames,"SENSERATING")));
			pPair.getSensePrimer().setBases(rs.getString(getColumnName(colNames,"SENSESEQBASE")));
			pPair.getSensePrimer().setStartPos(rs.getInt(getColumnName(colNames,"SENSEPOS")));
			
			// Original positions are not read here, so pairs from this method keep the PrimerPair
			// defaults for them.
			pPair.getSensePrimer().setLength(rs.getInt(getColumnName(colNames,"SENSELENGTH")));
			pPair.getSensePrimer().setTm(rs.getFloat(getColumnName(colNames,"SENSETM")));
			pPair.getSensePrimer().setGCPer(rs.getFloat(getColumnName(colNames,"SENSEGCPER")));
			pPair.getSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(colNames,"SENSEHPDGINTR")));
			pPair.getSensePrimer().setHPDg3End(rs.getFloat(getColumnName(colNames,"SENSEHPDG3END")));
			pPair.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(colNames,"SENSEDIMERDGINTR")));
			pPair.getSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(colNames,"SENSEDIMERDG3END")));
			pPair.getSensePrimer().setRunLength(rs.getInt(getColumnName(colNames,"SENSERUNLENGTH")));
			pPair.getSensePrimer().setGCClamp(rs.getInt(getColumnName(colNames,"SENSEGCCLAMP")));			
			pPair.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(colNames,"SENSE3ENDDG")));			
			pPair.getSensePrimer().setHPBondIntr(rs.getInt(getColumnName(colNames,"SENSEHPBONDINTR")));
			pPair.getSensePrimer().setHPBond3End(rs.getInt(getColumnName(colNames,"SENSEHPBOND3END")));			
			pPair.getSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(colNames,"SENSEDIMERBONDINTR")));
			pPair.getSensePrimer().setDimerBond3End(rs.getInt(getColumnName(colNames,"SENSEDIMERBOND3END")));
			
			
			//setting anti sense primer properties
			pPair.getAntiSensePrimer().setRating(rs.getFloat(getColumnName(colNames,"ANTIRATING")));
			pPair.getAntiSensePrimer().setBases(rs.getString(getColumnName(colNames,"ANTISEQBASE")));
			pPair.getAntiSensePrimer().setStartPos(rs.getInt(getColumnName(colNames,"ANTIPOS")));
			
			pPair.getAntiSensePrimer().setLength(rs.getInt(getColumnName(colNames,"ANTILENGTH")));
			pPair.getAntiSensePrimer().setTm(rs.getFloat(getColumnName(colNames,"ANTITM")));
			pPair.getAntiSensePrimer().setGCPer(rs.getFloat(getColumnName(colNames,"ANTISENSEGCPER")));
			pPair.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(colNames,"ANTIHPDGINTR")));
			pPair.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumnName(colNames,"ANTIHPDG3END")));
			pPair.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(colNames,"ANTIDIMERDGINTR")));
			pPair.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(colNames,"ANTIDIMERDG3END")));
			pPair.getAntiSensePrimer().setRunLength(rs.getInt(getColumnName(colNames,"ANTIRUNLENGTH")));
			pPair.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(colNames,"ANTIGCCLAMP")));			
			pPair.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(colNames,"ANTI3ENDDG")));			
			pPair.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumnName(colNames,"ANTIHPBONDINTR")));
			pPair.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumnName(colNames,"ANTIHPBOND3END")));			
			pPair.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(colNames,"ANTIDIMERBONDINTR")));
			pPair.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumnName(colNames,"ANTIDIMERBOND3END")));
			
			//setting pairwise properties
			pPair.setPairRating(rs.getFloat(getColumnName(colNames,"PAIRRATING")));
			pPair.setProdLength(rs.getInt(getColumnName(colNames,"PRODLENGTH")));
			pPair.setProdTm(rs.getFloat(getColumnName(colNames,"PRODTM")));
			pPair.setProdTaOpt(rs.getFloat(getColumnName(colNames,"PRODTAOPT")));
			
			pPair.setAmbiguousBases(rs.getFloat(getColumnName(colNames,"AMBIGUOUSBASES")));
			pPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(colNames,"CROSSDIMERDGINTR")));
			pPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(colNames,"CROSSDIMERBONDSINTR")));
			pPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(colNames,"CROSSDIMERDG3END")));
			pPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(colNames,"CROSSDIMERBONDS3END")));
			
			pPair.setChecked(rs.getInt(getColumnName(colNames,"CHECKED")));
			pPair.setStatus(rs.getString(getColumnName(colNames,"STATUS")));
			
			// OLIGOSTATUS is read by raw name, and a missing ANTIOLIGOSTATUS falls back to 0.
			int oligostatus = rs.getInt("OLIGOSTATUS");
			pPair.getSensePrimer().setOligoStatus(oligostatus);
			int antiOligostatus;
			try{
				antiOligostatus = rs.getInt("ANTIOLIGOSTATUS");
			}
			catch(Exception e)
			{
				antiOligostatus = 0;
			}
			pPair.getAntiSensePrimer().setOligoStatus(antiOligostatus);
			// Either primer at 1 marks the whole pair with oligo status 1.
			if(oligostatus==1||antiOligostatus==1)
				pPair.setOligoStatus(1);
			
			pPairsList.add(pPair);
		}
		return pPairsList;
	}
	
	
	/**
	 * Joins all sense bases into element 0 and all antisense bases into element 1, one per line,
	 * each followed by a newline; two rows AC/GT and TT/GG give "AC\nTT\n" and "GT\nGG\n". A null
	 * column adds the text null, and SQL errors propagate.
	 */
	public String[] getAllPrimerStr(int seqNo)throws SQLException {
		String primerStr[] = new String[2];
		
		primerStr[0] = "";
		primerStr[1] = "";
		
		String qry = "SELECT SENSESEQBASE, ANTISEQBASE FROM SYBRGREENPRIMERRESULT WHERE SEQNO = "+seqNo;
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		while(rs.next()) {
			primerStr[0] += rs.getString(1)+"\n";
			primerStr[1] += rs.getString(2)+"\n";
		}
		
		return primerStr;
	}
	

	/*
	 * Returns the list containing primer properties
	 */
	@Override
	public List getPrimerValuesList(int seqNo){
		// Returns sense Tm, antisense Tm and optimal Ta, in that order, for the checked pair, read
		// by raw column names; the list is empty when there is no such row or the query fails.
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap dataMap = new HashMap();
		
		dataMap.put("#SEQNO#", String.valueOf(seqNo));
		dataMap.put("#PP_CHECKED#", String.valueOf(1));
		
		qry = PAppDataBase.getQueryManager().getQuery(qry, dataMap);
		
		ResultSet rs;
		List valList = new ArrayList();
		
		try {
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()) {				
				valList.add(rs.getObject("SENSETM"));
				valList.add(rs.getObject("ANTITM"));
				valList.add(rs.getObject("PRODTAOPT"));
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return valList;
	}
	
	
	public void addOriginalPosition(){
		
		String qry="";
		ResultSet rs;
		try {
			// Reads every row of the table, across all sequences, and backfills original positions
			// with the current SENSEPOS and ANTIPOS.
			qry = "SELECT SENSEPOS,ANTIPOS FROM SYBRGREENPRIMERRESULT" ;
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			while(rs.next())
			{
				int sensepos = rs.getInt("SENSEPOS");
				int antipos = rs.getInt("ANTIPOS");
				// The update matches by positions only, so every row of any sequence with these
				// positions and both originals still 0 is set at once; a later row with the same
				// pair of positions finds nothing left to change.
				qry = "UPDATE SYBRGREENPRIMERRESULT SET SENSEORIGINALPOSITION = ?, ANTISENSEORIGINALPOSITION = ? " +
						"WHERE SENSEORIGINALPOSITION = 0 AND ANTISENSEORIGINALPOSITION = 0 AND " +
						"SENSEPOS = ? AND ANTIPOS = ?";	
				// A statement is prepared for every row while the outer ResultSet is still being
				// read.
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pStmt.setInt(1, sensepos);
				pStmt.setInt(2, antipos);
				pStmt.setInt(3, sensepos);
				pStmt.setInt(4, antipos);
				pStmt.executeUpdate();
			}
		}
		catch(SQLException e) {
			e.printStackTrace();
		}			
			
		
	}
	
}
