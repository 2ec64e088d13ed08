/*
 * Stores, reads and exports capture-probe rows keyed by master set, set, sequence and feature
 * numbers. Every SQL text is either fetched from the query manager under the section name set in
 * the constructor or built inline. The positional add methods first clear the matching rows
 * through a delete, then insert one row per CaptureProbe, numbering probes from 1. The get methods
 * read those rows back as CaptureProbe objects, base strings, probe numbers or plain vectors.
 * Export methods splice a caller's column list into a SELECT, and the Vector variants also turn
 * the sense and oligo type codes into text labels. Search errors are kept in a separate table
 * written by update-then-insert.
 */
package com.braderen.pp.database;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.captureprobe.data.CaptureProbe;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Holds no state of its own beyond the inherited section name assigned in the constructor, so each
 * method works only from its arguments and the database.
 */
public class PPlexProbeModule extends AbstractOligoModule {
	
	/**
	 * Sets the inherited section name that every query lookup in this class passes to the query
	 * manager; changing it redirects all the ADD_, DELETE_, GET_ and EXPORT_ keys used below to
	 * another section.
	 */
	public PPlexProbeModule() {
		itsSectionName = "PPLEXPROBES";
	}

	/**
	 * Replaces the stored probes of one sequence under the feature of its first selected mutation.
	 * The feature number is the first entry's number from getSelectedMutationsList_All(SeqNo), or
	 * -1 when that list is empty. Elements of probesList must be CaptureProbe; any other type
	 * throws ClassCastException inside the try and ends the insert loop.
	 */
	public void add(List probesList, int MSetNo, int SetNo, int SeqNo ) {
		    
		    // Only the first mutation returned is used; further mutations of the sequence get no
		    // rows from this call.
		    List mutationsList = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All(SeqNo);
		    int featureNo = -1;
		    
		    if ( mutationsList.size() > 0 ) {
		    	featureNo = ((SeqFeature) mutationsList.get(0)).getFeatureNo();
		    }
		    
			// Runs before any insert so the rows written below replace, rather than add to, what
			// was stored for these four keys; it sits outside the try, so a failure here is not
			// caught by this method.
			delete( MSetNo, SetNo, SeqNo, featureNo );
			
			// Probe numbers are assigned by position: the n-th probe in the list is stored as
			// number n, counted from 1, whatever number the probe already carries.
			int lastProbeNo = 0;
			
			try {
				
				for ( int icount = 0; icount < probesList.size(); icount++ ) {
					
					CaptureProbe cp = (CaptureProbe) probesList.get(icount);
					// The probes are changed in place, so after the call every element of
					// probesList reports the feature number written to the database.
					cp.setFeatureNo(featureNo);
					
					// The query text and prepared statement are fetched anew for each probe;
					// parameters are bound by position, so the order 1 to 21 must match the
					// placeholder order of ADD_PROPS_QRY.
					String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY");
					PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement( query );
			
					pStmt.setInt   (  1, MSetNo );
					pStmt.setInt   (  2, SetNo );
					pStmt.setInt   (  3, SeqNo );
					pStmt.setInt   (  4, lastProbeNo + 1 );
					pStmt.setInt   (  5, cp.getFeatureNo());
					pStmt.setInt   (  6, cp.getType());
					pStmt.setInt   (  7, cp.getProbeType()); 
					pStmt.setFloat (  8, cp.getRating());
					pStmt.setString(  9, cp.getBases());
					pStmt.setInt   ( 10, cp.getstartPos());
					pStmt.setInt   ( 11, cp.getLength());
					pStmt.setFloat ( 12, (cp.getTm()));
					pStmt.setFloat ( 13, (cp.getGCPer()));
					// Only one value is stored for each pair: the smaller of getHPDgIntr and
					// getHPDg3End here, and of the two dimer values on the next line. For example,
					// -3.2 and -5.1 store -5.1. getProbesList later writes the stored value back
					// into both fields of the pair.
					pStmt.setFloat ( 14, (Math.min( cp.getHPDgIntr(), cp.getHPDg3End())));
					pStmt.setFloat ( 15, (Math.min( cp.getDimerDgIntr(), cp.getDimerDg3End())));
					pStmt.setInt   ( 16, cp.getRunLength());				
					pStmt.setString( 17, cp.getStatus());
					// Parameter 18 is bound to the constant 1 in every add overload, whatever the
					// probe holds.
					pStmt.setInt   ( 18, 1 );
					pStmt.setInt   ( 19, cp.getChecked() );
					// The primer index set is bound as a plain object; getProbesList reads the
					// same column back with getObject and casts it to TreeSet.
					pStmt.setObject( 20, cp.getPrimerIndexSet());
					pStmt.setInt   ( 21, cp.getSelectedPrimer() );
						
					// Each row is executed on its own; if a later row throws, the loop stops, the
					// exception is printed, and rows already executed are not removed by this
					// method.
					pStmt.executeUpdate();					
					lastProbeNo ++;
				}
			}
			catch ( Exception e ) {
				e.printStackTrace();			
			}
		
	}
	
	/**
	 * Same insertion as the overload above, but the caller supplies the feature number, and the
	 * list first passes through updateProbeRatings so STATUS values are recomputed from ratings
	 * before being bound as parameter 17.
	 */
	public void add(List probesList, int MSetNo, int SetNo, int SeqNo,  int FeatureNo ) {
		    int featureNo = FeatureNo;
		    
			delete( MSetNo, SetNo, SeqNo, featureNo );
			
			// Must run before the insert loop, since the loop reads getStatus from the probes this
			// call has just changed; the returned list is the same list object.
			probesList = updateProbeRatings(probesList);
			
			try {
				
				int lastProbeNo = 0;
				
				for ( int icount = 0; icount < probesList.size(); icount++ ) {
					
					CaptureProbe cp = (CaptureProbe) probesList.get(icount);
					// Overrides whatever feature number each probe carried with FeatureNo.
					cp.setFeatureNo(featureNo);
					
					String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY");
					PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement( query );
			
					pStmt.setInt   (  1, MSetNo );
					pStmt.setInt   (  2, SetNo );
					pStmt.setInt   (  3, SeqNo );
					pStmt.setInt   (  4, lastProbeNo + 1 );
					pStmt.setInt   (  5, cp.getFeatureNo());
					pStmt.setInt   (  6, cp.getType());
					pStmt.setInt   (  7, cp.getProbeType()); 
					pStmt.setFloat (  8, cp.getRating());
					pStmt.setString(  9, cp.getBases());
					pStmt.setInt   ( 10, cp.getstartPos());
					pStmt.setInt   ( 11, cp.getLength());
					pStmt.setFloat ( 12, (cp.getTm()));
					pStmt.setFloat ( 13, (cp.getGCPer()));
					pStmt.setFloat ( 14, (Math.min( cp.getHPDgIntr(), cp.getHPDg3End())));
					pStmt.setFloat ( 15, (Math.min( cp.getDimerDgIntr(), cp.getDimerDg3End())));
					pStmt.setInt   ( 16, cp.getRunLength());				
					pStmt.setString( 17, cp.getStatus());
					pStmt.setInt   ( 18, 1 );
					pStmt.setInt   ( 19, cp.getChecked() );
					pStmt.setObject( 20, cp.getPrimerIndexSet());
					pStmt.setInt   ( 21, cp.getSelectedPrimer() );
						
					pStmt.executeUpdate();					
					lastProbeNo ++;
				}
			}
			catch ( Exception e ) {
				e.printStackTrace();			
			}
	
	}
	
	/**
	 * At each probe after the first whose getProbeType() is 1, sets the status of every probe from
	 * the previous group start through the current index to SequenceUtil.searchStatusFor of the
	 * average rating. The sums are never reset, so the average covers all probes from index 0 up
	 * to, but not including, the current one. Example with types 1,2,1,2 and ratings 4,2,6,8: at
	 * index 2 the average is (4+2)/2 = 3 and indices 0 to 2 get that label; index 3 is reached by
	 * no later group, so it keeps its incoming status. A list with no type-1 probe after index 0
	 * is left unchanged.
	 */
	private List updateProbeRatings(List probesList) {
		
		int currMutBPosn = 0;
		float totalRating = 0;
		int ratingCount = 0;
		String currentRating = "";
		
		for ( int icount = 0; icount < probesList.size(); icount++ ) {
			
			CaptureProbe cp = (CaptureProbe) probesList.get(icount);
			
			// A wild-type probe starts a new group; the probes since the last group get the average rating as status.
			if ( cp.getProbeType() == 1 && icount != 0  ) {
		
				// ratingCount is at least 1 here because icount is above 0 and every earlier
				// iteration added one, so the division is never by zero. The float average, e.g.
				// 20/4 = 5.0, is mapped to a status string by SequenceUtil.
				currentRating = SequenceUtil.searchStatusFor( totalRating/ratingCount) ;
				
				// The bound is inclusive, so the type-1 probe that starts the new group also
				// receives the old group's label; since the next group starts at this same index,
				// a later group overwrites it.
				for ( int i =  currMutBPosn; i <= icount; i++ ) {
					Probe probe = (Probe)probesList.get(i);
					probe.setStatus(currentRating);
				}
				
				// Marks where the next group begins: at the probe that triggered this update.
				currMutBPosn = icount;
				
			}
			
			// The current probe's rating is added only after the group check, which is why a
			// triggering probe's own rating is not part of the average it receives.
			totalRating += cp.getRating();
			ratingCount++;
			
		}
		
		return probesList;
	}
	
	/**
	 * Inserts probes without deleting anything first and takes master set, set, sequence and
	 * feature numbers from each probe itself, so one call can write rows for several sequences.
	 * The probe number is list position plus 1, counted across the whole list rather than per
	 * sequence: probes A for sequence 5 and B for sequence 6 get numbers 1 and 2.
	 */
	public void add(List probesList) {
		 		
		try {
			
			for ( int icount = 0; icount < probesList.size(); icount++ ) {
				
				CaptureProbe cp = (CaptureProbe) probesList.get(icount);
					
				String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement( query );
				
				pStmt.setInt   (  1, cp.getMasterSetNo());
				pStmt.setInt   (  2, cp.getSetNo());
				pStmt.setInt   (  3, cp.getSeqNo() );
				// Position-based numbering, so writing the same list twice yields the same probe
				// numbers.
				pStmt.setInt   (  4, icount + 1 );
				pStmt.setInt   (  5, cp.getFeatureNo());
				pStmt.setInt   (  6, cp.getType());
				pStmt.setInt   (  7, cp.getProbeType()); 
				pStmt.setFloat (  8, cp.getRating());
				pStmt.setString(  9, cp.getBases());
				pStmt.setInt   ( 10, cp.getstartPos());
				pStmt.setInt   ( 11, cp.getLength());
				pStmt.setFloat ( 12, (cp.getTm()));
				pStmt.setFloat ( 13, (cp.getGCPer()));
				pStmt.setFloat ( 14, (Math.min( cp.getHPDgIntr(), cp.getHPDg3End())));
				pStmt.setFloat ( 15, (Math.min( cp.getDimerDgIntr(), cp.getDimerDg3End())));
				pStmt.setInt   ( 16, cp.getRunLength());				
				pStmt.setString( 17, cp.getStatus());
				pStmt.setInt   ( 18, 1 );
				pStmt.setInt   ( 19, cp.getChecked() );				
				pStmt.setObject( 20, cp.getPrimerIndexSet());
				pStmt.setInt   ( 21, cp.getSelectedPrimer());
			
				pStmt.executeUpdate();
	
			}
		}
		catch ( Exception e ) {
			e.printStackTrace();			
		}

	}

	
	/**
	 * Removes what is stored for a sequence across all sets and features: its probe rows, its
	 * error rows, then through the flex-tag module its tag data, passing -1 for both the master
	 * set and feature arguments of deleteWithSNP.
	 */
	public void delete( int SeqNo ) {
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_PROPS_QRY_FOR_SEQ");		
					
		// Map values are strings; each #...# key names a placeholder that the two-argument
		// getQuery fills in the text fetched above, so a key must match its placeholder exactly.
		Map valuesTable = new HashMap();
		valuesTable.put("#SEQNO#", SeqNo + "");
	
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
		PAppDataBase.getDatabase().executeUpdate( query ); 
		
		// Only a #SEQNO# value is supplied to the error query, so the error rows removed are
		// chosen by sequence number alone.
		String qry1 = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ERR_QRY");
		
		Map valuesTable1 = new HashMap();
		valuesTable1.put("#SEQNO#", SeqNo + "");
	
		qry1 = PAppDataBase.getQueryManager().getQuery( qry1, valuesTable1);
		PAppDataBase.getDatabase().executeUpdate( qry1 ); 
		
		// Delete Flex Tag and related data.
		
		DBModuleFactory.getFlexTagModule().deleteWithSNP(-1, SeqNo, -1);
		
	}

	
	/**
	 * Deletes the probe rows of one master set, set and sequence and the error rows of that
	 * sequence; unlike the one-, two- and four-argument deletes, it does not call the flex-tag
	 * module.
	 */
	public void delete( int MasterSetNo, int SetNo, int SeqNo ) {
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_PROPS_QRY");		
					
		Map valuesTable = new HashMap();
		valuesTable.put("#MSETNO#", MasterSetNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#SEQNO#" , SeqNo + "");
	
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
		PAppDataBase.getDatabase().executeUpdate( query ); 
		
		String qry1 = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ERR_QRY");
		
		Map valuesTable1 = new HashMap();
		valuesTable1.put("#SEQNO#", SeqNo + "");
	
		qry1 = PAppDataBase.getQueryManager().getQuery( qry1, valuesTable1);
		PAppDataBase.getDatabase().executeUpdate( qry1 ); 
	}

	/**
	 * Deletes the probe and error rows of one feature of a sequence in any set, then the flex-tag
	 * data for that feature with -1 as the master set argument.
	 */
	public void delete( int SeqNo, int FeatureNo ) {
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_PROPS_FEATURE_QRY");		
					
		Map valuesTable = new HashMap();
		valuesTable.put("#SEQNO#", SeqNo + "");
		valuesTable.put("#FEATURENO#", FeatureNo + "");
	
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
		PAppDataBase.getDatabase().executeUpdate( query ); 
		
		String qry1 = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ERR_FEATURE_QRY");
		
		Map valuesTable1 = new HashMap();
		valuesTable1.put("#SEQNO#", SeqNo + "");
		valuesTable1.put("#FEATURENO#", FeatureNo + "");
	
		qry1 = PAppDataBase.getQueryManager().getQuery( qry1, valuesTable1);
		PAppDataBase.getDatabase().executeUpdate( qry1 ); 
		
		// Delete Flex Tag and related data.
		
		DBModuleFactory.getFlexTagModule().deleteWithSNP(-1, SeqNo, FeatureNo);		
	}

	/**
	 * The delete used by both positional add methods: it clears the probe rows for all four keys,
	 * the error rows for the sequence and feature, and the flex-tag data, passing the real master
	 * set number through to deleteWithSNP.
	 */
	public void delete( int MasterSetNo, int SetNo, int SeqNo, int FeatureNo) {
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_SEQ_FEATURE_PROPS_QRY");		
					
		Map valuesTable = new HashMap();
		valuesTable.put("#MSETNO#", MasterSetNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#SEQNO#" , SeqNo + "");
		valuesTable.put("#FEATURENO#", FeatureNo + "");
	
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
		PAppDataBase.getDatabase().executeUpdate( query ); 
		
		String qry1 = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ERR_FEATURENO_QRY");
		
		Map valuesTable1 = new HashMap();
		valuesTable1.put("#SEQNO#", SeqNo + "");
		valuesTable1.put("#FEATURENO#", FeatureNo + "");
	
		qry1 = PAppDataBase.getQueryManager().getQuery( qry1, valuesTable1);
		PAppDataBase.getDatabase().executeUpdate( qry1 ); 
		
		// Delete Flex Tag and related data.
		
		DBModuleFactory.getFlexTagModule().deleteWithSNP(MasterSetNo, SeqNo, FeatureNo);
		
	}

	/**
	 * Returns the open ResultSet of GET_ALL_CP_QRY for the three keys; no checked value is
	 * supplied to this query.
	 */
	public ResultSet getAllCaptureProbeResultSet(int MasterSetNo, int SetNo, int SeqNo) {
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_ALL_CP_QRY");
		
		Map valuesTable = new HashMap();
		valuesTable.put("#MSETNO#", MasterSetNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#SEQNO#" , SeqNo + "");
		
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
		return PAppDataBase.getDatabase().executeQuery( query);
	}

	/**
	 * Feature-specific counterpart using GET_ALT_PROPS_FEATURE_QRY; apart from the query key and
	 * the extra #FEATURENO# value it works the same way.
	 */
	public ResultSet getAllCaptureProbeResultSet(int MasterSetNo, int SetNo, int SeqNo, int FeatureNo) {
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_ALT_PROPS_FEATURE_QRY");
		
		Map valuesTable = new HashMap();
		valuesTable.put("#MSETNO#", MasterSetNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#SEQNO#" , SeqNo + "");
		valuesTable.put("#FEATURENO#", FeatureNo + "");
		
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
		return PAppDataBase.getDatabase().executeQuery( query);
	}

	public void add(List probesList, int MSetNo) {
	}

	/**
	 * Builds the export query for several sequences with inline SQL. Rows are limited to checked
	 * probes, master set -1 and search type 2, and are joined through the selected primer and
	 * equal feature numbers across all five tables. Any exception is printed and null returned, so
	 * callers must check for null.
	 */
	public ResultSet getExportRS(List ColumnsList, List seqNo) {
		try {
		
			// Only the brackets are swapped for spaces; the comma separators from toString remain,
			// so [A, B] becomes A, B padded with spaces. Each element's toString must therefore
			// already be a column expression, optionally with an alias.
			String colsStr = ColumnsList.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			// Turns the list's bracketed toString into a parenthesised list, e.g. [3, 8] into (3,
			// 8), which is concatenated into the SQL text directly rather than bound as a
			// parameter.
			String seqNos = seqNo.toString().replace('[','(');
			seqNos = seqNos.replace(']',')');
			
			String sql = "SELECT SEQNO,#COLUMNSSET# "
			+ " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, FEATUREINFO, AMPLICONRESULT"
			+ " WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
			" FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND" +
			" AMPLICONRESULT.SEQNO = NSEQUENCE.SEQNO AND" +
			" AMPPRIMERPROPERTIES.PRIMERPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND" +
			" AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND" +
			" AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
			" CAPTUREPROBEPROPERTIES.FEATURENO=AMPPRIMERPROPERTIES.FEATURENO AND"  +
			" AMPPRIMERPROPERTIES.FEATURENO=FEATUREINFO.FEATURENO AND" +
			" CAPTUREPROBEPROPERTIES.FEATURENO=FEATUREINFO.FEATURENO AND" +
			" AMPLICONRESULT.FEATURENO=FEATUREINFO.FEATURENO AND" +
			" AMPLICONRESULT.FEATURENO=AMPPRIMERPROPERTIES.FEATURENO AND" +
			" AMPLICONRESULT.FEATURENO=CAPTUREPROBEPROPERTIES.FEATURENO AND" +      
			" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# " +
			" AND AMPPRIMERPROPERTIES.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO" +
			" AND AMPLICONRESULT.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO" +
			" AND CAPTUREPROBEPROPERTIES.MSETNO=" + -1 +
			" AND NSEQUENCE.SEQNO IN " + seqNos + " AND" +
			" AMPLICONRESULT.SEARCHTYPE =" + 2 + " ";
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			// #COLUMNSSET# and #PB_CHECKED# are left in the inline SQL and filled by the query
			// manager; PB_CHECKED is 1, restricting the export to checked probes.
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#PB_CHECKED#", "1");
					
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
		
			return PAppDataBase.getDatabase().executeQuery( sql);
			
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }		
	}

	/**
	 * Exports one sequence. With a real feature number the query joins FEATUREINFO and filters
	 * each table on that feature; with FeatureNo -1 it reads rows stored with feature -1 and
	 * leaves FEATUREINFO out of the FROM list. Master set -1 and search type 2 are fixed in both
	 * branches.
	 */
	public ResultSet getExportRS(ArrayList ColumnName, int SeqNo, int FeatureNo, boolean Description) {
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			int MasterSetNo = -1;
			int searchType = 2;
			String sql = "";
			ResultSet result;
			
			// -1 is the value for rows not tied to a feature, the same value the first add stores
			// when no mutation is selected.
			if ( FeatureNo != -1 ) {
				sql = "SELECT SEQNO,#COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, FEATUREINFO, AMPLICONRESULT" +
				" WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND" +
				" AMPLICONRESULT.SEQNO = NSEQUENCE.SEQNO AND" +
				" AMPPRIMERPROPERTIES.PRIMERPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND" +
				" AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND" +
				" AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
				" CAPTUREPROBEPROPERTIES.FEATURENO = " + FeatureNo + " AND" +
				" AMPPRIMERPROPERTIES.FEATURENO= " + FeatureNo + " AND" +
				" AMPLICONRESULT.FEATURENO= " + FeatureNo + " AND" +
				" FEATUREINFO.FEATURENO = " + FeatureNo + " AND" +
				" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED#" +
				" AND AMPPRIMERPROPERTIES.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO" +
				" AND AMPLICONRESULT.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO" +
				" AND CAPTUREPROBEPROPERTIES.MSETNO=-1" +
				" AND CAPTUREPROBEPROPERTIES.SEQNO = " + SeqNo +
				" AND AMPLICONRESULT.SEARCHTYPE =2";
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				valuesTable.put("#PB_CHECKED#", "1");
				
				// The feature number is concatenated into the text as a literal, so only the
				// column list and checked value remain as placeholders.
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				result = PAppDataBase.getDatabase().executeQuery( sql);
			}
			else {
			    // The clone keeps the caller's column list unchanged while two entries are
			    // replaced below.
			    ArrayList tempColName = (ArrayList)ColumnName.clone();
		    	// Because FEATUREINFO is not in this branch's FROM list, its two columns are
		    	// replaced by a blank literal, keeping the number and order of selected columns.
		    	// Both entries must be present: indexOf returns -1 for an absent entry, set(-1)
		    	// throws IndexOutOfBoundsException, and the catch below returns null.
		    	if ( Description ) {
				  	int mutantIndex = tempColName.indexOf("FEATUREINFO.BASES MUTANTBASE");
				  	int startPosIndex = tempColName.indexOf("FEATUREINFO.STARTPOS");
			  		tempColName.set(mutantIndex, "' '");
			  		tempColName.set(startPosIndex, "' '");
			  		colsStr = tempColName.toString();
			 	 	colsStr = colsStr.replace('[', ' ');
			 	 	colsStr = colsStr.replace(']', ' ');
		    	}
		    	
				// Here every table is held to feature -1 and master set -1, and rows are linked
				// through SELECTEDPRIMER and PRIMERPAIRNO rather than feature numbers.
				sql = "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, AMPLICONRESULT" +
				" WHERE  CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND" +
				" AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND" +
				" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED#" +
				" AND CAPTUREPROBEPROPERTIES.SEQNO = " + SeqNo +
				" AND AMPPRIMERPROPERTIES.MSETNO=" + MasterSetNo +
				" AND CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo +
				" AND AMPLICONRESULT.MSETNO=" + MasterSetNo +
				" AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND AMPLICONRESULT.FEATURENO = -1" +
				" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO" +
				" AND AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO" +
				" AND AMPLICONRESULT.SEARCHTYPE =" + searchType;
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				valuesTable.put("#PB_CHECKED#", "1");
				
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				result = PAppDataBase.getDatabase().executeQuery( sql);
			}
			
			return result;
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}

	/**
	 * Same as the four-argument overload, but when WithTag is false the FLEXTAGRESULTS.TAGID and
	 * FLEXTAGRESULTS.TAGSEQ entries of a cloned column list first become blank literals; neither
	 * branch's FROM list includes FLEXTAGRESULTS. Both tag entries must be in the list in that
	 * case, or set(-1) throws and the method returns null.
	 */
	public ResultSet getExportRS(ArrayList ColumnName, int SeqNo, int FeatureNo, boolean Description, boolean WithTag) {
		try {
			
			ArrayList tagColName = (ArrayList)ColumnName.clone();
			if ( !WithTag ) {
				int tagIdIndex = tagColName.indexOf("FLEXTAGRESULTS.TAGID");
				int tagSeqIndex = tagColName.indexOf("FLEXTAGRESULTS.TAGSEQ");
				tagColName.set(tagIdIndex, "' '");
				tagColName.set(tagSeqIndex, "' '");
			}
			
			// The feature branch uses this tag-adjusted string unchanged; only the -1 branch may
			// blank further columns.
			String colsStr = tagColName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			int MasterSetNo = -1;
			int searchType = 2;
			String sql = "";
			ResultSet result;
			
			if ( FeatureNo != -1 ) {
				sql = "SELECT SEQNO,#COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, FEATUREINFO, AMPLICONRESULT" +
				" WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND" +
				" AMPLICONRESULT.SEQNO = NSEQUENCE.SEQNO AND" +
				" AMPPRIMERPROPERTIES.PRIMERPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND" +
				" AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND" +
				" AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
				" CAPTUREPROBEPROPERTIES.FEATURENO = " + FeatureNo + " AND" +
				" AMPPRIMERPROPERTIES.FEATURENO= " + FeatureNo + " AND" +
				" AMPLICONRESULT.FEATURENO= " + FeatureNo + " AND" +
				" FEATUREINFO.FEATURENO = " + FeatureNo + " AND" +
				" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED#" +
				" AND AMPPRIMERPROPERTIES.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO" +
				" AND AMPLICONRESULT.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO" +
				" AND CAPTUREPROBEPROPERTIES.MSETNO=-1" +
				" AND CAPTUREPROBEPROPERTIES.SEQNO = " + SeqNo +
				" AND AMPLICONRESULT.SEARCHTYPE =2";
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				valuesTable.put("#PB_CHECKED#", "1");
				
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				result = PAppDataBase.getDatabase().executeQuery( sql);
			}
			else {
			    // Clones the tag-adjusted list, so the Description replacement is applied on top
			    // of the WithTag replacement.
			    ArrayList tempColName = (ArrayList)tagColName.clone();
		    	if ( Description ) {
				  	int mutantIndex = tempColName.indexOf("FEATUREINFO.BASES MUTANTBASE");
				  	int startPosIndex = tempColName.indexOf("FEATUREINFO.STARTPOS");
			  		tempColName.set(mutantIndex, "' '");
			  		tempColName.set(startPosIndex, "' '");
			  		colsStr = tempColName.toString();
			 	 	colsStr = colsStr.replace('[', ' ');
			 	 	colsStr = colsStr.replace(']', ' ');
		    	}
		    	
				sql = "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, AMPLICONRESULT" +
				" WHERE  CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND" +
				" AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND" +
				" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED#" +
				" AND CAPTUREPROBEPROPERTIES.SEQNO = " + SeqNo +
				" AND AMPPRIMERPROPERTIES.MSETNO=" + MasterSetNo +
				" AND CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo +
				" AND AMPLICONRESULT.MSETNO=" + MasterSetNo +
				" AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND AMPLICONRESULT.FEATURENO = -1" +
				" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO" +
				" AND AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO" +
				" AND AMPLICONRESULT.SEARCHTYPE =" + searchType;
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				valuesTable.put("#PB_CHECKED#", "1");
				
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				result = PAppDataBase.getDatabase().executeQuery( sql);
			}
			
			return result;
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}

	/**
	 * Exports several sequences like getExportRS but without the Checked condition, so unchecked
	 * probes are included; master set -1 and search type 2 are fixed, and every table, FEATUREINFO
	 * included, is matched on feature number.
	 */
	public ResultSet getAllExportRS(List ColumnsList, List seqNo) {
		try {
			
			String colsStr = ColumnsList.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String seqNos = seqNo.toString().replace('[','(');
			seqNos = seqNos.replace(']',')');
			
			int MasterSetNo = -1;
			
			String sql = "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE, FEATUREINFO, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, AMPLICONRESULT" +
			" WHERE  CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
			" AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
			" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO " +
			" AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
			" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
			" NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND" +
			" SEQNO IN " + seqNos +
			" AND AMPPRIMERPROPERTIES.MSETNO=" + MasterSetNo +
			" AND CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo +
			" AND AMPLICONRESULT.MSETNO=" + MasterSetNo +
			" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO" +
			" AND AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER" +
			" AND AMPLICONRESULT.SEARCHTYPE =" + 2 +
			" AND CAPTUREPROBEPROPERTIES.FEATURENO = AMPPRIMERPROPERTIES.FEATURENO" +
			" AND CAPTUREPROBEPROPERTIES.FEATURENO = AMPLICONRESULT.FEATURENO" +
			" AND CAPTUREPROBEPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO" +
			" AND AMPPRIMERPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO" +
			" AND AMPLICONRESULT.FEATURENO = FEATUREINFO.FEATURENO ";
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
			
			valuesTable.put("#COLUMNSSET#", colsStr);
			
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
			
			return PAppDataBase.getDatabase().executeQuery( sql);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}

	/**
	 * Single-sequence counterpart of getAllExportRS: no Checked condition and no #PB_CHECKED#
	 * value, while the branch choice on FeatureNo and the Description handling follow getExportRS.
	 */
	public ResultSet getAllExportRS(ArrayList ColumnName, int SeqNo, int FeatureNo, boolean Description) {
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			int MasterSetNo = -1;
			int searchType = 2;
			String sql = "";
			ResultSet result;
			
			// With a real feature number, FEATUREINFO is joined on the sequence and each of the
			// four tables is filtered on the literal feature number.
			if ( FeatureNo != -1 ) {
				sql = "SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, AMPLICONRESULT, FEATUREINFO" +
				" WHERE  CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO " +
				" AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND" +
				" SEQNO = " + SeqNo +
				" AND AMPPRIMERPROPERTIES.MSETNO=-1 AND CAPTUREPROBEPROPERTIES.MSETNO=-1 AND AMPLICONRESULT.MSETNO=-1" +
				" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO" +
				" AND AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER" +
				" AND AMPLICONRESULT.SEARCHTYPE =2 AND" +
				" FEATUREINFO.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" CAPTUREPROBEPROPERTIES.FEATURENO = " + FeatureNo + " AND" +
				" AMPPRIMERPROPERTIES.FEATURENO = " + FeatureNo + " AND" +
				" AMPLICONRESULT.FEATURENO = " + FeatureNo + " AND" +
				" FEATUREINFO.FEATURENO = " + FeatureNo;
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				result = PAppDataBase.getDatabase().executeQuery( sql);
			}
			else {
			    ArrayList tempColName = (ArrayList)ColumnName.clone();
		    	if ( Description ) {
				  	int mutantIndex = tempColName.indexOf("FEATUREINFO.BASES MUTANTBASE");
				  	int startPosIndex = tempColName.indexOf("FEATUREINFO.STARTPOS");
			  		tempColName.set(mutantIndex, "' '");
			  		tempColName.set(startPosIndex, "' '");
			  		colsStr = tempColName.toString();
			 	 	colsStr = colsStr.replace('[', ' ');
			 	 	colsStr = colsStr.replace(']', ' ');
		    	}
		    	
				sql = "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, AMPLICONRESULT" +
				" WHERE  CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO " +
				" AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" +
				" NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND" +
				" SEQNO = " + SeqNo +
				" AND AMPPRIMERPROPERTIES.MSETNO=" + MasterSetNo +
				" AND CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo +
				" AND AMPLICONRESULT.MSETNO=" + MasterSetNo +
				" AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND CAPTUREPROBEPROPERTIES.FEATURENO=-1 AND AMPLICONRESULT.FEATURENO=-1" +
				" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO" +
				" AND AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER" +
				" AND AMPLICONRESULT.SEARCHTYPE =" + searchType;
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				result = PAppDataBase.getDatabase().executeQuery( sql);
			}
			
			return result;
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}

	/**
	 * Returns a new empty Vector whatever master set number is passed.
	 */
	public Vector getDataVector(int MasterSetNo) {
		return new Vector();
	}

	
	/**
	 * Reads the checked probes of one master set, set and sequence through GET_PROPS_QRY into rows
	 * of 15 values in a fixed order: oligo type, rating, bases, start, length, TM, GC percent,
	 * hairpin, self dimer, run length, the constant 1, selected primer, sequence, master set and
	 * set. TaskNo fills #SEQNO#. On SQLException the rows read so far are returned.
	 */
	public Vector getDataVector(int MasterSetNo, int SetNo, int TaskNo ) {
		Vector result = new Vector();
		 
		try {
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName,  "GET_PROPS_QRY");
				 	
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#MSETNO#", MasterSetNo + "");
			valuesTable.put("#SETNO#" , SetNo + "");
			valuesTable.put("#SEQNO#" , TaskNo + "");
			valuesTable.put("#PB_CHECKED#", "1");
				
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
		
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( query);
		    
			// Rows keep the order the query returns them in; values are boxed as Integer, Float or
			// String as added below.
			while (probes.next()) {
				Vector dataRow = new Vector(); 
				dataRow.add(new Integer(probes.getInt("OLIGOTYPE")));
				dataRow.add(new Float(probes.getFloat("RATING")));
				dataRow.add(probes.getString("PROBEBASES"));
				dataRow.add(new Integer(probes.getInt("STARTPOS")));
				dataRow.add(new Integer(probes.getInt("LENGTH")));
				dataRow.add(new Float(probes.getFloat("TM")));
				dataRow.add(new Float(probes.getFloat("GCPERCENT")));
				dataRow.add(new Float(probes.getFloat("HAIRPIN")));
				dataRow.add(new Float(probes.getFloat("SELFDIMER")));
				dataRow.add(new Integer(probes.getInt("RUNLENGTH")));
				// The eleventh value is always Integer 1 and is not read from the result.
				dataRow.add(new Integer(1));
				dataRow.add(new Integer(probes.getInt("SELECTEDPRIMER")));
				dataRow.add(new Integer(probes.getInt("SEQNO")));
				dataRow.add(new Integer(probes.getInt("MSETNO")));
				dataRow.add(new Integer(probes.getInt("SETNO")));
				result.add(dataRow);	
			}
		
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return result;
	}	

	public ResultSet getAlternateRS(int MasterSetNo) {
			
			String sql = "";
			return PAppDataBase.getDatabase().executeQuery( sql);
			
	}	

	
	/**
	 * Returns the PROBEBASES of checked probes in the order GET_BASES_QRY yields them; an
	 * SQLException is printed and whatever was collected so far, possibly an empty list, is
	 * returned.
	 */
	public List getCaptureProbesBasesList(int MasterSetNo, int SetNo, int SeqNo ) {
		
		List propsList = new ArrayList();
		 
		try {
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_BASES_QRY");		 	
				
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#MSETNO#", MasterSetNo + "");
			valuesTable.put("#SETNO#" , SetNo + "");
			valuesTable.put("#SEQNO#" , SeqNo + "");
			valuesTable.put("#PB_CHECKED#", "1");
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
		
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( query);
		    
			while (probes.next()) {
				propsList.add(probes.getString("PROBEBASES"));	
			}
		
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return propsList;
	}

	/**
	 * Feature-level version of the base list, adding #FEATURENO# and using
	 * GET_BASES_FEATURENO_QRY.
	 */
	public List getCaptureProbesBasesList(int MasterSetNo, int SetNo, int SeqNo, int FeatureNo) {
		
		List propsList = new ArrayList();
		 
		try {
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_BASES_FEATURENO_QRY");		 	
				
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#MSETNO#", MasterSetNo + "");
			valuesTable.put("#SETNO#" , SetNo + "");
			valuesTable.put("#SEQNO#" , SeqNo + "");
			valuesTable.put("#PB_CHECKED#", "1");
			valuesTable.put("#FEATURENO#" , FeatureNo + "");
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
		
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( query);
		    
			while (probes.next()) {
				propsList.add(probes.getString("PROBEBASES"));	
			}
		
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return propsList;
	}

	
	/**
	 * Rebuilds CaptureProbe objects from the checked rows of GET_PROPS_QRY. Each stored hairpin
	 * and self-dimer value is written into both fields of its pair, because add stored only the
	 * smaller one; a probe saved and reloaded therefore has equal getHPDgIntr and getHPDg3End
	 * values. The feature number is not set from the row here, unlike the four-argument overload.
	 */
	public List getProbesList(int MasterSetNo, int SetNo, int SeqNo ) {
	
		List propsList = new ArrayList();
		ResultSet probes = null;
		 
		try {
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_PROPS_QRY");
		 			 	
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#MSETNO#", MasterSetNo + "");
			valuesTable.put("#SETNO#" , SetNo + "");
			valuesTable.put("#SEQNO#" , SeqNo + "");
			valuesTable.put("#PB_CHECKED#", "1");
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
		
			probes = PAppDataBase.getDatabase().executeQuery( query);
		    
			while (probes.next()) {
				// SENSETYPE goes to setType and OLIGOTYPE to setProbeType, the same pairing add
				// uses for parameters 6 and 7.
				CaptureProbe cp = new CaptureProbe();
				
				cp.setType(probes.getInt("SENSETYPE"));
				cp.setProbeType(probes.getInt("OLIGOTYPE"));
				
				cp.setProbeNo(probes.getInt("PROBENO"));
				cp.setRating(probes.getFloat("RATING"));
				cp.setBases(probes.getString("PROBEBASES"));
				cp.setStartPos(probes.getInt("STARTPOS"));
				cp.setLength(probes.getInt("LENGTH"));
				cp.setTm(probes.getFloat("TM"));
				cp.setGCPer(probes.getFloat("GCPERCENT"));
				float hairpin = probes.getFloat("HAIRPIN");
				cp.setHPDgIntr( hairpin);
				cp.setHPDg3End( hairpin);
				float selfDimer = probes.getFloat("SELFDIMER");
				cp.setDimerDgIntr (selfDimer);
				cp.setDimerDg3End (selfDimer);
				cp.setRunLength(probes.getInt("RUNLENGTH"));
				cp.setSelectedPrimer(probes.getInt("SELECTEDPRIMER"));
				// A PRIMERINDEXES value that is not a TreeSet throws ClassCastException, which the
				// SQLException handler does not catch, so it leaves the method.
				cp.setPrimerIndexSet((TreeSet)probes.getObject("PRIMERINDEXES"));
				cp.setSeqNo(probes.getInt("SEQNO"));
				cp.setMasterSetNo(probes.getInt("MSETNO"));
				cp.setSetNo(probes.getInt("SETNO"));
				// STATUS is restored as stored, so statuses computed by updateProbeRatings survive
				// a save and reload.
				cp.setStatus(probes.getString("STATUS"));
									
				propsList.add(cp);	
			}
		
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return propsList;
	}
	
	/**
	 * Feature-level version using GET_FEATURE_PROPS_QRY; it also copies FEATURENO from each row
	 * into the probe.
	 */
	public List getProbesList(int MasterSetNo, int SetNo, int SeqNo, int FeatureNo) {
		
		List propsList = new ArrayList();
		ResultSet probes = null;
		 
		try {
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_FEATURE_PROPS_QRY");
		 			 	
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#MSETNO#", MasterSetNo + "");
			valuesTable.put("#SETNO#" , SetNo + "");
			valuesTable.put("#SEQNO#" , SeqNo + "");
			valuesTable.put("#PB_CHECKED#", "1");
			valuesTable.put("#FEATURENO#" , FeatureNo + "");
			
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
		
			probes = PAppDataBase.getDatabase().executeQuery( query);
		    
			while (probes.next()) {
				CaptureProbe cp = new CaptureProbe();
				
				cp.setType(probes.getInt("SENSETYPE"));
				cp.setProbeType(probes.getInt("OLIGOTYPE"));
				
				cp.setProbeNo(probes.getInt("PROBENO"));
				cp.setRating(probes.getFloat("RATING"));
				cp.setBases(probes.getString("PROBEBASES"));
				cp.setStartPos(probes.getInt("STARTPOS"));
				cp.setLength(probes.getInt("LENGTH"));
				cp.setTm(probes.getFloat("TM"));
				cp.setGCPer(probes.getFloat("GCPERCENT"));
				float hairpin = probes.getFloat("HAIRPIN");
				cp.setHPDgIntr( hairpin);
				cp.setHPDg3End( hairpin);
				float selfDimer = probes.getFloat("SELFDIMER");
				cp.setDimerDgIntr (selfDimer);
				cp.setDimerDg3End (selfDimer);
				cp.setRunLength(probes.getInt("RUNLENGTH"));
				cp.setSelectedPrimer(probes.getInt("SELECTEDPRIMER"));
				cp.setPrimerIndexSet((TreeSet)probes.getObject("PRIMERINDEXES"));
				cp.setSeqNo(probes.getInt("SEQNO"));
				cp.setFeatureNo(probes.getInt("FEATURENO"));
				cp.setMasterSetNo(probes.getInt("MSETNO"));
				cp.setSetNo(probes.getInt("SETNO"));
				cp.setStatus(probes.getString("STATUS"));
									
				propsList.add(cp);	
				
			}
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}		
		
		return propsList;
	}
	
	/**
	 * Reads through GET_ALL_PROBES_QRY with no #PB_CHECKED# value and sets neither the probe
	 * number nor the status, so those keep whatever the CaptureProbe constructor gives them.
	 */
	public List getAllProbesList(int MasterSetNo, int SetNo, int SeqNo ) {
		
		List propsList = new ArrayList();
		ResultSet probes = null;
		 
		try {
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_ALL_PROBES_QRY");
		 			 	
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#MSETNO#", MasterSetNo + "");
			valuesTable.put("#SETNO#" , SetNo + "");
			valuesTable.put("#SEQNO#" , SeqNo + "");
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
		
			probes = PAppDataBase.getDatabase().executeQuery( query);
		    
			while (probes.next()) {
				CaptureProbe cp = new CaptureProbe();
				
				cp.setType(probes.getInt("SENSETYPE"));
				cp.setProbeType(probes.getInt("OLIGOTYPE"));
				
				
				cp.setRating(probes.getFloat("RATING"));
				cp.setBases(probes.getString("PROBEBASES"));
				cp.setStartPos(probes.getInt("STARTPOS"));
				cp.setLength(probes.getInt("LENGTH"));
				cp.setTm(probes.getFloat("TM"));
				cp.setGCPer(probes.getFloat("GCPERCENT"));
				float hairpin = probes.getFloat("HAIRPIN");
				cp.setHPDgIntr( hairpin);
				cp.setHPDg3End( hairpin);
				float selfDimer = probes.getFloat("SELFDIMER");
				cp.setDimerDgIntr (selfDimer);
				cp.setDimerDg3End (selfDimer);
				cp.setRunLength(probes.getInt("RUNLENGTH"));
				cp.setSelectedPrimer(probes.getInt("SELECTEDPRIMER"));
				cp.setPrimerIndexSet((TreeSet)probes.getObject("PRIMERINDEXES"));
				cp.setSeqNo(probes.getInt("SEQNO"));
				cp.setMasterSetNo(probes.getInt("MSETNO"));
				cp.setSetNo(probes.getInt("SETNO"));
									
				propsList.add(cp);	
			}
		
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return propsList;
	}

	/**
	 * Several-sequence export from a stored query that includes feature data; the bracketed lists
	 * become #COLUMNSSET# and #SEQNOSET#, with checked fixed to 1 and master set to -1.
	 */
	public ResultSet getExportRSWithOutPrimer(List ColumnList, List seqNo) {
		try {
			String colsStr = ColumnList.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String seqNos = seqNo.toString().replace('[','(');
			seqNos = seqNos.replace(']',')');
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_FEATURE_WITHOUT_PRIMER_QRY");
		 	
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#PB_CHECKED#", "1");
			// #SEQNOSET# receives the parenthesised list, e.g. (4, 9); #MSETNO# is fixed to -1.
			valuesTable.put("#SEQNOSET#", seqNos);
			valuesTable.put("#MSETNO#" , "-1" + "");
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);		
		
			return PAppDataBase.getDatabase().executeQuery( query);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}

	/**
	 * Single-sequence export without primer tables. A real feature number uses inline SQL that
	 * concatenates sequence and feature as literals and joins FEATUREINFO; FeatureNo -1 uses the
	 * stored EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY after the Description blanking.
	 */
	public ResultSet getExportRSWithOutPrimer(ArrayList ColumnName, int SeqNo, int FeatureNo, boolean Description) {
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String sql = "";		
				
			// Returns straight from this branch, so the code after it runs only for FeatureNo -1.
			if ( FeatureNo != -1 ) {
				sql = "SELECT SEQNO,#COLUMNSSET#  FROM FEATUREINFO, NSEQUENCE , CAPTUREPROBEPROPERTIES " +  
					   " WHERE  CAPTUREPROBEPROPERTIES.SEQNO= " + SeqNo + 
					   " AND NSEQUENCE.SEQNO= " + SeqNo +
					   " AND FEATUREINFO.SEQNO = " + SeqNo + 
					   " AND  CAPTUREPROBEPROPERTIES.FEATURENO= " + FeatureNo + 
					   " AND FEATUREINFO.FEATURENO = " + FeatureNo +	
					   " AND CAPTUREPROBEPROPERTIES.Checked =" + "#PB_CHECKED#" + 
					   " AND SEQNO = " + SeqNo + " AND MSETNO=#MSETNO#";
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				valuesTable.put("#PB_CHECKED#", "1");
				valuesTable.put("#MSETNO#", "-1" );
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
				return PAppDataBase.getDatabase().executeQuery( sql);
			}
			
		    ArrayList tempColName = (ArrayList)ColumnName.clone();
	    	if ( Description ) {
			  	int mutantIndex = tempColName.indexOf("FEATUREINFO.BASES MUTANTBASE");
			  	int startPosIndex = tempColName.indexOf("FEATUREINFO.STARTPOS");
		  		tempColName.set(mutantIndex, "' '");
		  		tempColName.set(startPosIndex, "' '");
		  		colsStr = tempColName.toString();
		 	 	colsStr = colsStr.replace('[', ' ');
		 	 	colsStr = colsStr.replace(']', ' ');
	    	}
	    	
			// The stored query gets #SEQNO# as text together with checked 1 and master set -1.
			sql = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
								
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#PB_CHECKED#", "1");
			valuesTable.put("#SEQNO#", SeqNo + "");
			valuesTable.put("#MSETNO#", "-1" );	
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
			return PAppDataBase.getDatabase().executeQuery( sql);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }	
	}

	/**
	 * Tag-aware form of the overload above: when WithTag is false, FLEXTAGRESULTS.TAGID and
	 * FLEXTAGRESULTS.TAGSEQ in a cloned list become blank literals, and both must be present or
	 * the method returns null.
	 */
	public ResultSet getExportRSWithOutPrimer(ArrayList ColumnName, int SeqNo, int FeatureNo, boolean Description, boolean WithTag) {
		try {
			
			ArrayList tagColName = (ArrayList)ColumnName.clone();
			if ( !WithTag ) {
				int tagIdIndex = tagColName.indexOf("FLEXTAGRESULTS.TAGID");
				int tagSeqIndex = tagColName.indexOf("FLEXTAGRESULTS.TAGSEQ");
				tagColName.set(tagIdIndex, "' '");
				tagColName.set(tagSeqIndex, "' '");
			}
			
			String colsStr = tagColName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String sql = "";		
				
			if ( FeatureNo != -1 ) {
				sql = "SELECT SEQNO,#COLUMNSSET#  FROM FEATUREINFO, NSEQUENCE , CAPTUREPROBEPROPERTIES " +  
					   " WHERE  CAPTUREPROBEPROPERTIES.SEQNO= " + SeqNo + 
					   " AND NSEQUENCE.SEQNO= " + SeqNo +
					   " AND FEATUREINFO.SEQNO = " + SeqNo + 
					   " AND  CAPTUREPROBEPROPERTIES.FEATURENO= " + FeatureNo + 
					   " AND FEATUREINFO.FEATURENO = " + FeatureNo +	
					   " AND CAPTUREPROBEPROPERTIES.Checked =" + "#PB_CHECKED#" + 
					   " AND SEQNO = " + SeqNo + " AND MSETNO=#MSETNO#";
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				valuesTable.put("#PB_CHECKED#", "1");
				valuesTable.put("#MSETNO#", "-1" );
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
				return PAppDataBase.getDatabase().executeQuery( sql);
			}
			
		    // Clones the tag-adjusted list, so both replacements apply to the -1 branch.
		    ArrayList tempColName = (ArrayList)tagColName.clone();
	    	if ( Description ) {
			  	int mutantIndex = tempColName.indexOf("FEATUREINFO.BASES MUTANTBASE");
			  	int startPosIndex = tempColName.indexOf("FEATUREINFO.STARTPOS");
		  		tempColName.set(mutantIndex, "' '");
		  		tempColName.set(startPosIndex, "' '");
		  		colsStr = tempColName.toString();
		 	 	colsStr = colsStr.replace('[', ' ');
		 	 	colsStr = colsStr.replace(']', ' ');
	    	}
	    	
			sql = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
								
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#PB_CHECKED#", "1");
			valuesTable.put("#SEQNO#", SeqNo + "");
			valuesTable.put("#MSETNO#", "-1" );	
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
			return PAppDataBase.getDatabase().executeQuery( sql);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }	
	}

	/**
	 * Uses the feature variant of the all-probes query with no checked value, so unchecked rows
	 * are exported; it behaves like the three-argument overload called with featureInfo true.
	 */
	public ResultSet getAllExportRSWithOutPrimer(List ColumnList, List seqNo) {
		try {
			String colsStr = ColumnList.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
					
			String seqNos = seqNo.toString().replace('[','(');
			seqNos = seqNos.replace(']',')');
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_FEATURE_WITHOUT_PRIMER_QRY");
		 	
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#SEQNOSET#", seqNos);
			valuesTable.put("#MSETNO#" , "-1" + "");
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);		
		
			return PAppDataBase.getDatabase().executeQuery( query);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }

	}

	/**
	 * featureInfo picks between the feature and non-feature all-probes queries; both receive the
	 * same three placeholder values.
	 */
	public ResultSet getAllExportRSWithOutPrimer(List ColumnList, List seqNo, boolean featureInfo) {
		try {
			String colsStr = ColumnList.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String seqNos = seqNo.toString().replace('[','(');
			seqNos = seqNos.replace(']',')');
			
			String query = "";
			
			if ( featureInfo ) {
				query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_FEATURE_WITHOUT_PRIMER_QRY");
			}
			else {
				query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
			}
		 	
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#SEQNOSET#", seqNos);
			valuesTable.put("#MSETNO#" , "-1" + "");
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);		
		
			return PAppDataBase.getDatabase().executeQuery( query);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }

	}

		
	
	/**
	 * Both branches share one value map at the end, so the inline feature query and the stored
	 * non-feature query both receive #SEQNO# and #MSETNO# -1. The inline query groups by sequence,
	 * feature start position and probe number.
	 */
	public ResultSet getAllExportRSWithOutPrimer(ArrayList ColumnName, int SeqNo, int FeatureNo, boolean Description) {
		 try {
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String sql = "";		
				
			// In this branch FeatureNo is concatenated into the SQL, while SeqNo goes through
			// #SEQNO# from the map below.
			if ( FeatureNo != -1 ) {
				sql =  "SELECT SEQNO,#COLUMNSSET#  FROM FEATUREINFO, NSEQUENCE , CAPTUREPROBEPROPERTIES" + 
				" WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
				" FEATUREINFO.SEQNO = NSEQUENCE.SEQNO" +
				" AND CAPTUREPROBEPROPERTIES.FEATURENO= " + FeatureNo + 
				" AND FEATUREINFO.FEATURENO = " + FeatureNo + " AND" +
				" SEQNO = #SEQNO# AND MSETNO=#MSETNO#" +
				" GROUP BY NSEQUENCE.SEQNO, FEATUREINFO.STARTPOS, PROBENO";
			}
		    else {
			    ArrayList tempColName = (ArrayList)ColumnName.clone();
		    	if ( Description ) {
				  	int mutantIndex = tempColName.indexOf("FEATUREINFO.BASES MUTANTBASE");
				  	int startPosIndex = tempColName.indexOf("FEATUREINFO.STARTPOS");
			  		tempColName.set(mutantIndex, "' '");
			  		tempColName.set(startPosIndex, "' '");
			  		colsStr = tempColName.toString();
			 	 	colsStr = colsStr.replace('[', ' ');
			 	 	colsStr = colsStr.replace(']', ' ');
		    	}
			
				sql = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
			}	    	
							
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#SEQNO#", SeqNo + "");
			valuesTable.put("#MSETNO#", "-1" );	
		
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
					
		    return PAppDataBase.getDatabase().executeQuery( sql);
		}
		catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		}		
	}

	/**
	 * Exports error rows for several sequences using EXPORT_ERROR_QRY with #COLUMNSSET# and
	 * #SEQNOSET#.
	 */
	public ResultSet getExportErrorRS(List ColumnList, List seqNo) {
		try {
			String colsStr = ColumnList.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String seqNos = seqNo.toString().replace('[','(');
			seqNos = seqNos.replace(']',')');
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_ERROR_QRY");
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
			
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#SEQNOSET#", seqNos);
			
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
			
			return PAppDataBase.getDatabase().executeQuery( query);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}

	/**
	 * For FeatureNo -1 it uses the stored EXPORT_ERROR_QRY with #SEQNO# after the Description
	 * blanking; for a real feature it builds inline SQL joining NSEQUENCE, PPLEXPROBEERROR and
	 * FEATUREINFO on the literal sequence and feature numbers.
	 */
	public ResultSet getExportErrorRS(ArrayList ColumnName, int SeqNo, int FeatureNo, boolean Description) {
		try {
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String sql = "";
			ResultSet result;
			
			// The test runs the other way round from the export methods above: here the -1 case
			// comes first.
			if ( FeatureNo == -1 ) {
			    ArrayList tempColName = (ArrayList)ColumnName.clone();
		    	if ( Description ) {
				  	int mutantIndex = tempColName.indexOf("FEATUREINFO.BASES MUTANTBASE");
				  	int startPosIndex = tempColName.indexOf("FEATUREINFO.STARTPOS");
			  		tempColName.set(mutantIndex, "' '");
			  		tempColName.set(startPosIndex, "' '");
			  		colsStr = tempColName.toString();
			 	 	colsStr = colsStr.replace('[', ' ');
			 	 	colsStr = colsStr.replace(']', ' ');
		    	}
		    	
				String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_ERROR_QRY");
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				valuesTable.put("#SEQNO#", SeqNo + "");
				
				query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
				result = PAppDataBase.getDatabase().executeQuery( query);
			}
			else {
				// Sequence and feature numbers are concatenated into the SQL text; only
				// #COLUMNSSET# is left for the query manager.
				sql = "SELECT SEQNO, #COLUMNSSET#   FROM NSEQUENCE, PPLEXPROBEERROR, FEATUREINFO" +
				" WHERE NSEQUENCE.SEQNO = " + SeqNo + " AND" +
				" PPLEXPROBEERROR.SEQNO = " + SeqNo + " AND" +
				" PPLEXPROBEERROR.FEATURENO = " + FeatureNo + " AND" +
				" FEATUREINFO.SEQNO = " + SeqNo + " AND" +
				" FEATUREINFO.FEATURENO = " + FeatureNo;
				
				//Setup table for variables.
				Map valuesTable = new HashMap();
				
				valuesTable.put("#COLUMNSSET#", colsStr);
				
				sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				result = PAppDataBase.getDatabase().executeQuery( sql);
			}
			
			return result;
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}

	/**
	 * Exports rows of EXPORT_NOTPERF_QRY for several sequences, with the column list and sequence
	 * list spliced in as #COLUMNSSET# and #SEQNOSET#.
	 */
	public ResultSet getExportNotPerfRS(List ColumnList, List seqNo) {
		try {
			String colsStr = ColumnList.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			// The sequence list goes through SequenceUtil.formatListAsParens before the bracket
			// swap, so any brackets left in its output also become parentheses.
			String seqNos = SequenceUtil.formatListAsParens(seqNo).replace('[','(');
			seqNos = seqNos.replace(']',')');
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_NOTPERF_QRY");
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
			
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#SEQNOSET#", seqNos);
			
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
			
			return PAppDataBase.getDatabase().executeQuery( query);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}

	/**
	 * Runs EXPORT_NOTPERF_QRY for one sequence, applying the Description blanking to a clone of
	 * the column list first; both FEATUREINFO entries must then be present or null is returned.
	 */
	public ResultSet getExportNotPerfRS(ArrayList ColumnName, int SeqNo, int FeatureNo, boolean Description) {
		try {
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
		    ArrayList tempColName = (ArrayList)ColumnName.clone();
	    	if ( Description ) {
			  	int mutantIndex = tempColName.indexOf("FEATUREINFO.BASES MUTANTBASE");
			  	int startPosIndex = tempColName.indexOf("FEATUREINFO.STARTPOS");
		  		tempColName.set(mutantIndex, "' '");
		  		tempColName.set(startPosIndex, "' '");
		  		colsStr = tempColName.toString();
		 	 	colsStr = colsStr.replace('[', ' ');
		 	 	colsStr = colsStr.replace(']', ' ');
	    	}
	    	
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_NOTPERF_QRY");
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
			
			valuesTable.put("#COLUMNSSET#", colsStr);
			valuesTable.put("#SEQNO#", SeqNo + "");
			
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
			
			return PAppDataBase.getDatabase().executeQuery( query);
		 }
		 catch ( Exception e ) {
		 	e.printStackTrace();
		 	return null;
		 }
	}


	/**
	 * Keeps one error text per sequence: UPDATE_ERR_QRY overwrites an existing row, and only when
	 * it changes no rows does ADD_ERR_QRY insert one. If the update throws, rowsUpdated stays 0
	 * and the insert is still tried. Parameter order differs between the two: error then sequence
	 * for the update, sequence then error for the insert.
	 */
	public void addSearchError( int seqNo, String error ){
		 
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_ERR_QRY");
		int rowsUpdated = 0;
			
		try {
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			pStmt.setString(1,error );
			pStmt.setInt(2,seqNo);		
			// The returned row count decides whether the insert below runs.
			rowsUpdated = PAppDataBase.getDatabase().executeUpdate( pStmt );
		}
		catch(SQLException e) {
			e.printStackTrace();
		}	
	
		if ( rowsUpdated == 0 ) {
		
			query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_ERR_QRY");
			
			try {
			 	PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			
		 		pStmt.setInt(1, seqNo);
		 		pStmt.setString(2,error);
		 	
		 		PAppDataBase.getDatabase().executeUpdate( pStmt );
		 	}
		 	catch(SQLException e) {
		 		e.printStackTrace();
		 	}
		}
	}

	/**
	 * Feature-level version of the same update-then-insert; the update binds error, sequence,
	 * feature while the insert binds sequence, feature, error.
	 */
	public void addSearchError( int seqNo, int featureNo, String error ){
		 
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_FEATURENO_ERR_QRY");
		int rowsUpdated = 0;
			
		try {
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			pStmt.setString(1,error );
			pStmt.setInt(2,seqNo);
			pStmt.setInt(3,featureNo);		
			rowsUpdated = PAppDataBase.getDatabase().executeUpdate( pStmt );
		}
		catch(SQLException e) {
			e.printStackTrace();
		}	
	
		if ( rowsUpdated == 0 ) {
		
			query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_FEATURENO_ERR_QRY");
			
			try {
			 	PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			
		 		pStmt.setInt(1, seqNo);
		 		pStmt.setInt(2,featureNo);
		 		pStmt.setString(3,error);
		 	
		 		PAppDataBase.getDatabase().executeUpdate( pStmt );
		 	}
		 	catch(SQLException e) {
		 		e.printStackTrace();
		 	}
		}
	}


	
	
	/**
	 * Runs two updates in order: UPDATE_UNCHK_PROBE_QRY binding 0 as its first value, then
	 * UPDATE_CHK_PROBE_QRY binding 1 with the first listed probe number and, only when the list
	 * holds exactly two, the second; otherwise -1 is bound as the second number, so entries after
	 * the second are ignored. An empty list throws IndexOutOfBoundsException, which the
	 * SQLException handler does not catch.
	 */
	public void updateSelectedCaptureProbe(int MasterSetNo, int SetNo, int SeqNo,List probesNoList) {
		 try {
		 	
		 	// Entries are read as Integer; another element type throws ClassCastException, which
		 	// is not caught here.
		 	int selectedProbeNo = ((Integer)probesNoList.get(0)).intValue();
		 	int additionalProbeNo = -1;
		 	
		 	if ( probesNoList.size() == 2) {
		 		additionalProbeNo = ((Integer)probesNoList.get(1)).intValue();
		 	}
		 	
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_UNCHK_PROBE_QRY");
				
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
					
		 	// Positional values for UPDATE_UNCHK_PROBE_QRY, in its placeholder order: 0, master
		 	// set, set, sequence, then 1.
		 	pStmt.setInt( 1, 0);
		 	pStmt.setInt( 2, MasterSetNo);
		 	pStmt.setInt( 3, SetNo);
		 	pStmt.setInt( 4, SeqNo);
		 	pStmt.setInt( 5, 1);		 			 		
	        	
		 	pStmt.executeUpdate();
	        
		 	query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_CHK_PROBE_QRY");
				
			pStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
					
		 	// Positional values for UPDATE_CHK_PROBE_QRY: 1, master set, set, sequence, selected
		 	// probe and additional probe.
		 	pStmt.setInt( 1, 1);
		 	pStmt.setInt( 2, MasterSetNo);
		 	pStmt.setInt( 3, SetNo);
		 	pStmt.setInt( 4, SeqNo);
		 	pStmt.setInt( 5, selectedProbeNo);
		 	pStmt.setInt( 6, additionalProbeNo);
		 			 		
	        	
		 	pStmt.executeUpdate();
		 }
		 catch(SQLException e) {
		 	e.printStackTrace();
		 }		 		
	}

	/**
	 * Unchecks the feature's probes, then checks those listed, passing their numbers as
	 * comma-separated text, e.g. [3, 7] becomes 3,7, for #PBNOS_STR#. The list must not be empty:
	 * PbNos would be empty and substring(0, -1) throws StringIndexOutOfBoundsException before any
	 * update runs.
	 */
	public void updateSelectedCaptureProbe(int MasterSetNo, int SetNo, int SeqNo,List probesNoList, int FeatureNo) {
		 
		String PbNos = "";
		
		for ( int icount = 0; icount < probesNoList.size(); icount++ ) {
		 	PbNos = PbNos + ((Integer)probesNoList.get(icount)).intValue() + ",";		 	
		}

		// Drops the trailing comma the loop leaves after the last number.
		PbNos = PbNos.substring(0, PbNos.length() -1);
		
		Map valuesTable = new HashMap();
		valuesTable.put("#MSETNO#", MasterSetNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#SEQNO#" , SeqNo + "");
		valuesTable.put("#FEATURENO#" ,FeatureNo + "");
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_UNCHK_PROBE_FEATURE_QRY");
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
		PAppDataBase.getDatabase().executeUpdate( query);
		
		// The same map is reused, so the check query also receives every value put for the uncheck
		// query, plus #PP_CHECKED# 1 and the number list.
		valuesTable.put("#PP_CHECKED#", "1");
		valuesTable.put("#MSETNO#", MasterSetNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#SEQNO#" , SeqNo + "");
		valuesTable.put("#FEATURENO#",FeatureNo + "");
		valuesTable.put("#PBNOS_STR#", PbNos + "");
			
		query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_CHK_PROBE_FEATURE_QRY");		
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
		PAppDataBase.getDatabase().executeUpdate( query);	
		
	}

	/**
	 * Returns the ERROR of the last row GET_ERR_QRY yields for the sequence, or an empty string
	 * when no row matches or an exception occurs before any row is read.
	 */
	public String getErrorMessage(int SeqNo) {
		
		List propsList = new ArrayList();
		String error = "";
		
		try {    
		
			Map valuesTable = new HashMap();
			valuesTable.put("#SEQNO#", SeqNo + "");
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_ERR_QRY");
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
			ResultSet seqResults = PAppDataBase.getDatabase().executeQuery( query);
			
			// Loops over all rows, so with several matches the last one read is returned.
			while ( seqResults.next()) {
				
				error = seqResults.getString("ERROR");
				
			}
		}
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
		return error;	
	
	}

	/**
	 * Feature-level version reading GET_ERR_FEATURE_QRY with the same last-row-wins rule.
	 */
	public String getErrorMessage(int SeqNo, int FeatureNo) {

		List propsList = new ArrayList();
		String error = "";
		
		try {    
		
			Map valuesTable = new HashMap();
			valuesTable.put("#SEQNO#", SeqNo + "");
			valuesTable.put("#FEATURENO#", FeatureNo + "");
			
			String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_ERR_FEATURE_QRY");
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);
			ResultSet seqResults = PAppDataBase.getDatabase().executeQuery( query);
			
			while ( seqResults.next()) {
				
				error = seqResults.getString("ERROR");
				
			}
		}
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
		return error;			
	}

	
	/**
	 * Lists the PROBENO values GET_PROBENO_QRY returns with #PP_CHECKED# 1, in query order; the
	 * query runs outside the try, so only failures while reading rows are caught.
	 */
	public List getProbeNumList(int SeqNo, int SetNo, int MasterSetNo) {
	
		int FeatureNo = -1;
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_PROBENO_QRY");		 	
				
		//Setup table for variables.
		Map valuesTable = new HashMap();
			
		valuesTable.put("#SEQNO#", SeqNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#MSETNO#" , MasterSetNo + "");
		valuesTable.put("#PP_CHECKED#", "1");
				
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
	
		ResultSet probesNos = PAppDataBase.getDatabase().executeQuery( query);
	
	    List probesList = new ArrayList();
	    
	     try {	
	    
			while (probesNos.next()) {
				
				int ProbeNo = probesNos.getInt("PROBENO");
				
				probesList.add(new Integer(ProbeNo));
	
			}
		}
		 catch (SQLException e) {
			e.printStackTrace();
		}		
		return probesList;
	}

	/**
	 * Feature-level version using GET_PROBENO_FEATURE_QRY with the extra #FEATURENO# value.
	 */
	public List getProbeNumList(int SeqNo, int FeatureNo, int SetNo, int MasterSetNo) {
		
		int TempFeatureNo = -1;
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_PROBENO_FEATURE_QRY");		 	
				
		//Setup table for variables.
		Map valuesTable = new HashMap();
			
		valuesTable.put("#SEQNO#", SeqNo + "");
		valuesTable.put("#FEATURENO#" , FeatureNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#MSETNO#" , MasterSetNo + "");
		valuesTable.put("#PP_CHECKED#", "1");
				
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
	
		ResultSet probesNos = PAppDataBase.getDatabase().executeQuery( query);
	
	    List probesList = new ArrayList();
	    
	     try {	
	    
			while (probesNos.next()) {
				
				int ProbeNo = probesNos.getInt("PROBENO");
				
				probesList.add(new Integer(ProbeNo));
	
			}
		}
		 catch (SQLException e) {
			e.printStackTrace();
		}		
		return probesList;		
	}

	/**
	 * Returns PROBEBASES of the first row for the given probe number, or an empty string when no
	 * row matches; a SQL NULL in that column gives null.
	 */
	public String getProbeSeq(int SeqNo, int SetNo, int MasterSetNo, int pNo) {
	
		String probeSeq = "";
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_PROBE_BASES_QRY");		 	
				
		//Setup table for variables.
		Map valuesTable = new HashMap();
			
		valuesTable.put("#SEQNO#" , SeqNo + "");
		valuesTable.put("#SETNO#" , SetNo + "");
		valuesTable.put("#MSETNO#", MasterSetNo + "");
		valuesTable.put("#PROBENO#", pNo + "");
			
				
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
	
		ResultSet probesNos = PAppDataBase.getDatabase().executeQuery( query);
	
   		try {	
			// Only the first row is read; later matches are ignored.
			if (probesNos.next()) {
				probeSeq = probesNos.getString("PROBEBASES");
			}
		}
		 catch (SQLException e) {
			e.printStackTrace();
		}	
		return probeSeq;
	}

	
	/**
	 * Feature-level version of getProbeSeq using GET_PROBE_BASES_FEATURE_QRY, with the same
	 * first-row and empty-string rules.
	 */
	public String getProbeSeq(int SeqNo, int FeatureNo, int SetNo, int MasterSetNo, int pNo) {
		
		String probeSeq = "";
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_PROBE_BASES_FEATURE_QRY");		 	
				
		//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#SEQNO#" , SeqNo + "");
			valuesTable.put("#FEATURENO#", FeatureNo + "");
			valuesTable.put("#SETNO#" , SetNo + "");
			valuesTable.put("#MSETNO#", MasterSetNo + "");
			valuesTable.put("#PROBENO#", pNo + ""); 
				
					
			query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
		
			ResultSet probesNos = PAppDataBase.getDatabase().executeQuery( query);
		
	   		try {	
				if (probesNos.next()) {
					probeSeq = probesNos.getString("PROBEBASES");
				}
			}
			 catch (SQLException e) {
				e.printStackTrace();
			}	
			return probeSeq;	
	}

	/**
	 * Looks up the selected primer for rows not tied to a feature by passing -1 as the feature
	 * number.
	 */
	public int getSelectedPrimerNo( int SeqNo, int SetNo ) {
		
		int FeatureNo  = -1;	
		return getSelectedPrimerNo( SeqNo, SetNo, FeatureNo );	
	}

	/**
	 * Returns SELECTEDPRIMER from the first row of GET_SEL_PAIRNO_FEATURE_QRY, or -1 when no row
	 * matches or reading fails.
	 */
	public int getSelectedPrimerNo( int SeqNo, int SetNo, int FeatureNo ) {
		
		int bestSelection = -1;
		
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_SEL_PAIRNO_FEATURE_QRY");
		 			 	
		//Setup table for variables.
		Map valuesTable = new HashMap();
				
		valuesTable.put("#MSETNO#", SetNo + "");
		valuesTable.put("#SEQNO#", SeqNo + "");
		valuesTable.put("#FEATURENO#" , FeatureNo + "");
					
		query = PAppDataBase.getQueryManager().getQuery( query, valuesTable);					
		
		ResultSet probes = PAppDataBase.getDatabase().executeQuery( query);
			
	   	try {
	   		if ( probes.next() ) {	   		
	   			bestSelection = probes.getInt("SELECTEDPRIMER");		
	   		}
	   	}
	   	catch ( SQLException e ) {
	   		e.printStackTrace();   	
	   	}
		return bestSelection;
	}

	/**
	 * Runs an inline export of feature -1 probe rows for one master set and set, joined to their
	 * selected primer and to amplicon results of the given search type, and turns each row into a
	 * Vector. The SENSETYPE column and the one after it are replaced by text labels; all other
	 * columns are copied as objects in order. On SQLException the rows built so far are returned.
	 */
	public Vector getDataVectorForExport(List ColumnName, int MasterSetNo, int SetNo, int searchType) {	  
		Vector Result = new Vector();
		 
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			// No Checked condition appears here, so every feature -1 probe row of the set with a
			// matching primer and amplicon result is exported.
			String sql = "SELECT #COLUMNSSET# "
			 	+ " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES , AMPLICONRESULT"
				+ " WHERE  CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" 
				+ " AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"
			    + " AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"
			    + " NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND"
			    + " AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND"
			    + " AMPPRIMERPROPERTIES.MSETNO=" + MasterSetNo + 
			    " AND CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo +
			    " AND AMPLICONRESULT.MSETNO=" + MasterSetNo + "" 
			    + " AND CAPTUREPROBEPROPERTIES.SETNO=" + SetNo + 
			    " AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
			    " AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND"+
			    " AMPLICONRESULT.SEARCHTYPE =" + searchType +
			    " AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND AMPLICONRESULT.FEATURENO = -1";
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			
					
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( sql);
		    
			while (probes.next()) {
				
					Vector DataRow = new Vector(); 
				
					ResultSetMetaData rsData = probes.getMetaData();
					
					int colCount = rsData.getColumnCount();
					int currentIndex = 1;
					
					// Locate the SENSETYPE column among the leading columns.
					while ( currentIndex <= 4 ) {
						// The column name comparison is exact and case-sensitive.
						if ((rsData.getColumnName(currentIndex)).equals("SENSETYPE")) {
							break;
						}
						currentIndex++;
					}						
					// Example: for columns SEQNO, NAME, SENSETYPE, OLIGOTYPE, TM the search stops
					// at 3, positions 1 and 2 are copied, 3 and 4 become labels, and 5 is copied.
					// When no SENSETYPE is found in positions 1 to 4, currentIndex ends at 5 and
					// positions 5 and 6 are read as the codes.
					int i = 1;
					for ( ; i < currentIndex ; i++ ) {
						DataRow.add(probes.getObject(i));
					}
					
					int intType = probes.getInt(currentIndex);
					// The oligo type is read by position as the column directly after SENSETYPE,
					// so the caller's column list must keep those two adjacent.
					int oligoType = probes.getInt(currentIndex + 1);
					
					String propName = "";
					String propValue = "";
					 
					propName = "Sense ";
					// A sense code of 0 gives Sense and any other value AntiSense; both labels end
					// in a space.
					if (intType != 0) {
						propName = "AntiSense ";	
					}
					
					// Oligo type 0 is labelled Capture Probe, 1 Wild, and any other value Mutant.
					propValue = "Capture Probe";
					if (oligoType != 0) {
						propValue = "Mutant";
						if (oligoType == 1) {
							propValue = "Wild";
						}
					}	
					
					DataRow.add(propName);
			        DataRow.add(propValue);
					
					// Resumes after the two code columns, so the remaining columns keep their
					// order.
					for ( currentIndex =  currentIndex + 2; currentIndex <= colCount; currentIndex++ ) {
							DataRow.add(probes.getObject(currentIndex));
					}
				
					Result.add(DataRow); 
				}
		}
		
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return Result;
	}

	/**
	 * Same row conversion as getDataVectorForExport, with FLEXTAGRESULTS joined on sequence,
	 * master set, set and OLIGONO equal to PROBENO, and every table limited to feature -1.
	 */
	public Vector getDataVectorForExportWithTAG(List ColumnName, int MasterSetNo, int SetNo, int searchType) {	  
		Vector Result = new Vector();
		 
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String sql = "SELECT #COLUMNSSET# "
			 	+ " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES , AMPLICONRESULT"
				+ " WHERE   CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND"
				+ " FLEXTAGRESULTS.SEQNO = NSEQUENCE.SEQNO AND"
				+ " CAPTUREPROBEPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO AND"
				+ " FLEXTAGRESULTS.SEQNO = AMPLICONRESULT.SEQNO AND"
				+ " AMPPRIMERPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO AND"
				+ " AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"
			    + " AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"
			    + " NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND"
			    + " AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND"
			    + " AMPPRIMERPROPERTIES.MSETNO=" + MasterSetNo + " AND" +
			    " CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo + " AND" +
			    " AMPLICONRESULT.MSETNO=" + MasterSetNo + " AND" +
			    " FLEXTAGRESULTS.MSETNO=" + MasterSetNo + " AND" +
			    " CAPTUREPROBEPROPERTIES.SETNO=" + SetNo + " AND" +
			    " FLEXTAGRESULTS.SETNO=" + SetNo + " AND" +
			    " CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
			    " AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
			    " AMPLICONRESULT.SEARCHTYPE =" + searchType + " AND" +
			    " FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND" +
			    " CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND" +
			    " AMPPRIMERPROPERTIES.FEATURENO = -1 AND" +
			    " AMPLICONRESULT.FEATURENO = -1 AND" +
			    " FLEXTAGRESULTS.FEATURENO = -1";
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
					
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( sql);
		    
			while (probes.next()) {
				
					Vector DataRow = new Vector(); 
				
					ResultSetMetaData rsData = probes.getMetaData();
					
					int colCount = rsData.getColumnCount();
					int currentIndex = 1;
					
					while ( currentIndex <= 4 ) {
						if ((rsData.getColumnName(currentIndex)).equals("SENSETYPE")) {
							break;
						}
						currentIndex++;
					}						
					int i = 1;
					for ( ; i < currentIndex ; i++ ) {
						DataRow.add(probes.getObject(i));
					}
					
					int intType = probes.getInt(currentIndex);
					int oligoType = probes.getInt(currentIndex + 1);
					
					String propName = "";
					String propValue = "";
					 
					propName = "Sense ";
					if (intType != 0) {
						propName = "AntiSense ";	
					}
					
					propValue = "Capture Probe";
					if (oligoType != 0) {
						propValue = "Mutant";
						if (oligoType == 1) {
							propValue = "Wild";
						}
					}	
					
					DataRow.add(propName);
			        DataRow.add(propValue);
					
					for ( currentIndex =  currentIndex + 2; currentIndex <= colCount; currentIndex++ ) {
							DataRow.add(probes.getObject(currentIndex));
					}
				
					Result.add(DataRow); 
				}
		}
		
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return Result;
	}

	/**
	 * Exports checked feature -1 probe rows of one master set and set from the probe table alone,
	 * with no primer or amplicon joins, using the same label conversion.
	 */
	public Vector getCPDataVectorForExport(List ColumnName, int MasterSetNo, int SetNo) {
		
		Vector Result = new Vector();
		 
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			String sql = "SELECT  #COLUMNSSET# " + " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES " +
			"WHERE  CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO" +
			" AND CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED#" +
			" AND CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo +
			" AND CAPTUREPROBEPROPERTIES.SETNO=" + SetNo +
			" AND CAPTUREPROBEPROPERTIES.FEATURENO = -1";
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			// Unlike getDataVectorForExport, this query is limited by #PB_CHECKED# to checked
			// probes.
			valuesTable.put("#PB_CHECKED#", "1");
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( sql);
		    
			while (probes.next()) {
				
					Vector DataRow = new Vector(); 
				
					ResultSetMetaData rsData = probes.getMetaData();
					
					int colCount = rsData.getColumnCount();
					int currentIndex = 1;
					
					while ( currentIndex <= 4 ) {
						if ((rsData.getColumnName(currentIndex)).equals("SENSETYPE")) {
							break;
						}
						currentIndex++;
					}						
					int i = 1;
					
					for ( ; i < currentIndex ; i++ ) {
						DataRow.add(probes.getObject(i));
					}
					
					int intType = probes.getInt(currentIndex);
					int oligoType = probes.getInt(currentIndex + 1);
					
					String propName = "";
					String propValue = "";
					 
					propName = "Sense ";
					if (intType != 0) {
						propName = "AntiSense ";	
					}
					
					propValue = "Capture Probe";
					if (oligoType != 0) {
						propValue = "Mutant";
						if (oligoType == 1) {
							propValue = "Wild";
						}
					}	
					
					DataRow.add(propName);
			        DataRow.add(propValue);
					for ( currentIndex =  currentIndex + 2; currentIndex <= colCount; currentIndex++ ) {
							DataRow.add(probes.getObject(currentIndex));
					}
					Result.add(DataRow); 
				}
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		return Result;
	}

	/**
	 * Tag variant that matches FLEXTAGRESULTS on sequence, master set and set only, with no
	 * OLIGONO, feature or Checked condition, so each probe row is paired with every tag row of the
	 * same sequence, master set and set.
	 */
	public Vector getCPDataVectorForExportWithTAG(List ColumnName, int MasterSetNo, int SetNo) {
		
		Vector Result = new Vector();
		 
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			String sql = "SELECT  #COLUMNSSET# " + " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS " +
			" WHERE   CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo + " AND" +
			" FLEXTAGRESULTS.MSETNO= " + MasterSetNo + " AND" +
			" CAPTUREPROBEPROPERTIES.SETNO=" + SetNo + " AND" +
			" FLEXTAGRESULTS.SETNO= " + SetNo + " AND" +
			" CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND" +
			" CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
			" FLEXTAGRESULTS.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO";
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( sql);
		    
			while (probes.next()) {
				
					Vector DataRow = new Vector(); 
				
					ResultSetMetaData rsData = probes.getMetaData();
					
					int colCount = rsData.getColumnCount();
					int currentIndex = 1;
					
					while ( currentIndex <= 4 ) {
						if ((rsData.getColumnName(currentIndex)).equals("SENSETYPE")) {
							break;
						}
						currentIndex++;
					}						
					int i = 1;
					
					for ( ; i < currentIndex ; i++ ) {
						DataRow.add(probes.getObject(i));
					}
					
					int intType = probes.getInt(currentIndex);
					int oligoType = probes.getInt(currentIndex + 1);
					
					String propName = "";
					String propValue = "";
					 
					propName = "Sense ";
					if (intType != 0) {
						propName = "AntiSense ";	
					}
					
					propValue = "Capture Probe";
					if (oligoType != 0) {
						propValue = "Mutant";
						if (oligoType == 1) {
							propValue = "Wild";
						}
					}	
					
					DataRow.add(propName);
			        DataRow.add(propValue);
					for ( currentIndex =  currentIndex + 2; currentIndex <= colCount; currentIndex++ ) {
							DataRow.add(probes.getObject(currentIndex));
					}
					Result.add(DataRow); 
				}
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		return Result;
	}
		 
	/**
	 * Exports probe rows of every feature of one master set and set, without a Checked condition.
	 * SEQNO and FEATUREINFO.FEATURENO are selected ahead of the caller's columns so the formatted
	 * string for each row can be built from them, and the SENSETYPE search extends to position 6
	 * to allow for the two extra columns.
	 */
	public Vector getCPWithSNPDataVectorForExport(List ColumnName, int MasterSetNo, int SetNo) {
		
		Vector Result = new Vector();
		 
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String sql = "SELECT " +
			"  SEQNO, FEATUREINFO.FEATURENO," +
			" #COLUMNSSET#  " +
			" FROM FEATUREINFO, NSEQUENCE, CAPTUREPROBEPROPERTIES WHERE" +
			" CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO" +
			" AND FEATUREINFO.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO" +
			" AND CAPTUREPROBEPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO" +
			" AND CAPTUREPROBEPROPERTIES.MSETNO= " + MasterSetNo +
			" AND CAPTUREPROBEPROPERTIES.SETNO= " + SetNo;
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( sql);
		    
			while (probes.next()) {
				
					Vector DataRow = new Vector(); 
				
					ResultSetMetaData rsData = probes.getMetaData();
					
					int colCount = rsData.getColumnCount();
					int currentIndex = 1;
					
					while ( currentIndex <= 6 ) {
						if ((rsData.getColumnName(currentIndex)).equals("SENSETYPE")) {
							break;
						}
						currentIndex++;
					}						
					
					// Each row starts with getFormattedAccSNPString for the row's sequence and
					// feature, read by column name.
					DataRow.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(
							probes.getInt("SEQNO"), probes.getInt("FEATURENO") ));
					
					// Copying starts at position 4, so positions 1 to 3 (SEQNO, FEATURENO and the
					// first caller column) are not copied. Example: SEQNO, FEATURENO, NAME, POS,
					// SENSETYPE, OLIGOTYPE, TM gives currentIndex 5 and a row of formatted string,
					// POS, two labels and TM.
					for ( int i = 4 ; i < currentIndex ; i++ ) {
						DataRow.add(probes.getObject(i));
					}
					
					int intType = probes.getInt(currentIndex);
					int oligoType = probes.getInt(currentIndex + 1);
					
					String propName = "";
					String propValue = "";
					 
					propName = "Sense ";
					if (intType != 0) {
						propName = "AntiSense ";	
					}
					
					propValue = "Capture Probe";
					if (oligoType != 0) {
						propValue = "Mutant";
						if (oligoType == 1) {
							propValue = "Wild";
						}
					}	
					
					DataRow.add(propName);
			        DataRow.add(propValue);
					for ( currentIndex =  currentIndex + 2; currentIndex <= colCount; currentIndex++ ) {
							DataRow.add(probes.getObject(currentIndex));
					}
					Result.add(DataRow); 
				}
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return Result;
	}

	/**
	 * Tag variant of getCPWithSNPDataVectorForExport that selects CAPTUREPROBEPROPERTIES.FEATURENO
	 * and joins tags on sequence, feature and OLIGONO equal to PROBENO; FEATUREINFO is not joined.
	 */
	public Vector getCPWithSNPDataVectorForExportWithTAG(List ColumnName, int MasterSetNo, int SetNo) {
		
		Vector Result = new Vector();
		 
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			String sql = "SELECT " +
			"  SEQNO, CAPTUREPROBEPROPERTIES.FEATURENO," +
			" #COLUMNSSET#  " +
			" FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS WHERE" +
			" CAPTUREPROBEPROPERTIES.MSETNO=" + MasterSetNo + " AND" +
			" CAPTUREPROBEPROPERTIES.SETNO= " + SetNo + " AND" +
			" FLEXTAGRESULTS.MSETNO= " + MasterSetNo + " AND" +
			" FLEXTAGRESULTS.SETNO= " + SetNo + " AND" +
			" CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" +
			" CAPTUREPROBEPROPERTIES.SEQNO=FLEXTAGRESULTS.SEQNO AND" +
			" NSEQUENCE.SEQNO = FLEXTAGRESULTS.SEQNO AND" +
			" CAPTUREPROBEPROPERTIES.FEATURENO = FLEXTAGRESULTS.FEATURENO AND" +
			" CAPTUREPROBEPROPERTIES.PROBENO=FLEXTAGRESULTS.OLIGONO";
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
				
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( sql);
		    
			while (probes.next()) {
				
					Vector DataRow = new Vector(); 
				
					ResultSetMetaData rsData = probes.getMetaData();
					
					int colCount = rsData.getColumnCount();
					int currentIndex = 1;
					
					while ( currentIndex <= 6 ) {
						if ((rsData.getColumnName(currentIndex)).equals("SENSETYPE")) {
							break;
						}
						currentIndex++;
					}						
					
					DataRow.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(
							probes.getInt("SEQNO"), probes.getInt("FEATURENO") ));
					
					// As in the non-tag version, positions 1 to 3 are skipped and the formatted
					// string stands at the front of the row.
					for ( int i = 4 ; i < currentIndex ; i++ ) {
						DataRow.add(probes.getObject(i));
					}
					
					int intType = probes.getInt(currentIndex);
					int oligoType = probes.getInt(currentIndex + 1);
					
					String propName = "";
					String propValue = "";
					 
					propName = "Sense ";
					if (intType != 0) {
						propName = "AntiSense ";	
					}
					
					propValue = "Capture Probe";
					if (oligoType != 0) {
						propValue = "Mutant";
						if (oligoType == 1) {
							propValue = "Wild";
						}
					}	
					
					DataRow.add(propName);
			        DataRow.add(propValue);
					for ( currentIndex =  currentIndex + 2; currentIndex <= colCount; currentIndex++ ) {
							DataRow.add(probes.getObject(currentIndex));
					}
					Result.add(DataRow); 
				}
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		
		return Result;
	}

	/**
	 * Runs one query per SelectedSeqInfo, limited to that entry's sequence and feature, and
	 * appends its converted rows to a single Vector in list order. Each query joins the primer and
	 * amplicon rows of the given master set and search type through the selected primer. An
	 * SQLException ends the whole loop, returning the rows from earlier entries.
	 */
	public Vector getDataVectorForExportWithSNP(List ColumnName,
			int MSetiNo, int SetiNo, List selectedSeqList, int SearchType) {
		
		 
		Vector Result = new Vector();
		 
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			for ( int i = 0; i < selectedSeqList.size(); i++ ) {
				SelectedSeqInfo ssinfo = (SelectedSeqInfo) selectedSeqList.get(i);
				
				
			// The SQL text is rebuilt for each entry because the sequence and feature numbers are
			// concatenated into it as literals.
			String sql = "SELECT SEQNO, FEATUREINFO.FEATURENO, #COLUMNSSET# "
			 	+ " FROM NSEQUENCE,FEATUREINFO, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES , AMPLICONRESULT" +
			 	" WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
			 	"NSEQUENCE.SEQNO=FEATUREINFO.SEQNO AND " +
			 	"CAPTUREPROBEPROPERTIES.SEQNO=FEATUREINFO.SEQNO AND " +
			 	"AMPPRIMERPROPERTIES.SEQNO = FEATUREINFO.SEQNO AND " +
			 	"AMPLICONRESULT.SEQNO = FEATUREINFO.SEQNO AND " +
			 	"AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" 
				+ " AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"
			    + " NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND"
			    + " AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND" +				
				" CAPTUREPROBEPROPERTIES.FEATURENO = AMPLICONRESULT.FEATURENO AND" +
				" AMPLICONRESULT.FEATURENO = FEATUREINFO.FEATURENO AND" +
				" CAPTUREPROBEPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO AND" +
				" AMPPRIMERPROPERTIES.FEATURENO  = FEATUREINFO.FEATURENO AND" +
				" AMPPRIMERPROPERTIES.FEATURENO  = AMPLICONRESULT.FEATURENO AND" +
				" FEATUREINFO.SEQNO = " + ssinfo.getSeqNo() + " AND" +
			 	" CAPTUREPROBEPROPERTIES.SEQNO = " + ssinfo.getSeqNo() + " AND" +
			 	" FEATUREINFO.FEATURENO = " + ssinfo.getFeatureNo() + " AND" +
			 	" CAPTUREPROBEPROPERTIES.FEATURENO = " + ssinfo.getFeatureNo() + " AND" +
			    " AMPPRIMERPROPERTIES.MSETNO=" + MSetiNo + " AND" + 
			    " CAPTUREPROBEPROPERTIES.MSETNO=" + MSetiNo + " AND" +
			    " AMPLICONRESULT.MSETNO=" + MSetiNo + "" +
			    " AND CAPTUREPROBEPROPERTIES.SETNO=" + SetiNo + " AND" +
			    " CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
			    " AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
			    " AMPLICONRESULT.SEARCHTYPE =" + SearchType;
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
			
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( sql);
		    
			while (probes.next()) {
				
					Vector DataRow = new Vector(); 
				
					ResultSetMetaData rsData = probes.getMetaData();
					
					int colCount = rsData.getColumnCount();
					int currentIndex = 1;
					
					while ( currentIndex <= 6 ) {
						if ((rsData.getColumnName(currentIndex)).equals("SENSETYPE")) {
							break;
						}
						currentIndex++;
					}						
					
					// SEQNO and FEATURENO are read by name rather than by position.
					int seqNo = probes.getInt("SEQNO");
					int featureNo = probes.getInt("FEATURENO");
					DataRow.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( seqNo, featureNo));
					// Starts at position 4, skipping SEQNO, FEATURENO and the first caller column,
					// which the formatted string replaces.
					for ( int j = 4 ; j < currentIndex ; j++ ) {
						DataRow.add(probes.getObject(j));
					}
					
					int intType = probes.getInt(currentIndex);
					int oligoType = probes.getInt(currentIndex + 1);
					
					String propName = "";
					String propValue = "";
					 
					propName = "Sense ";
					if (intType != 0) {
						propName = "AntiSense ";	
					}
					
					propValue = "Capture Probe";
					if (oligoType != 0) {
						propValue = "Mutant";
						if (oligoType == 1) {
							propValue = "Wild";
						}
					}	
					
					DataRow.add(propName);
			        DataRow.add(propValue);
					
					for ( currentIndex =  currentIndex + 2; currentIndex <= colCount; currentIndex++ ) {
							DataRow.add(probes.getObject(currentIndex));
					}
				
					Result.add(DataRow); 
				}
			}
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		return Result;	
	}

	/**
	 * Tag variant of getDataVectorForExportWithSNP that applies the entry's sequence and feature
	 * numbers to each table as literals and joins FLEXTAGRESULTS on OLIGONO equal to PROBENO, on
	 * master set and on set.
	 */
	public Vector getDataVectorForExportWithSNPWithTAG(List ColumnName,
			int MSetiNo, int SetiNo, List selectedSeqList, int SearchType) {
		
		Vector Result = new Vector();
		 
		try {
			
			String colsStr = ColumnName.toString().replace('[', ' ');
			colsStr = colsStr.replace(']', ' ');
			
			for ( int i = 0; i < selectedSeqList.size(); i++ ) {
				SelectedSeqInfo ssinfo = (SelectedSeqInfo) selectedSeqList.get(i);
				// The entry's numbers are read once and concatenated into the SQL for every table.
				int seqNo = ssinfo.getSeqNo();
				int featureNo = ssinfo.getFeatureNo();
				
			String sql = "SELECT SEQNO, FEATUREINFO.FEATURENO, #COLUMNSSET# "
			 	+ " FROM NSEQUENCE,FEATUREINFO, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES , AMPLICONRESULT" +
			 	" WHERE CAPTUREPROBEPROPERTIES.SEQNO=" + seqNo + " AND" +
			 	" NSEQUENCE.SEQNO= " + seqNo + " AND" +
			 	" FEATUREINFO.SEQNO = " + seqNo + " AND" +
			 	" FLEXTAGRESULTS.SEQNO = " + seqNo + " AND" +
			 	" AMPPRIMERPROPERTIES.SEQNO = " + seqNo + " AND" +
			 	" AMPLICONRESULT.SEQNO = " + seqNo + " AND" +
			 	" CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND" +
			 	" FLEXTAGRESULTS.FEATURENO = " + featureNo + " AND" +
			 	" FEATUREINFO.FEATURENO =" + featureNo + " AND" +
			 	" AMPPRIMERPROPERTIES.FEATURENO  = " + featureNo + " AND" +
			 	" AMPLICONRESULT.FEATURENO =" + featureNo + " AND" +
			    " AMPPRIMERPROPERTIES.MSETNO=" + MSetiNo + " AND" + 
			    " CAPTUREPROBEPROPERTIES.MSETNO=" + MSetiNo + " AND" +
			    " AMPLICONRESULT.MSETNO=" + MSetiNo + " AND" +
			    " FLEXTAGRESULTS.MSETNO=" + MSetiNo + " AND" +
			    " CAPTUREPROBEPROPERTIES.SETNO=" + SetiNo + " AND" +
			    " FLEXTAGRESULTS.SETNO=" + SetiNo + " AND" +
			    " CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
			    " AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" +
			    " FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND" +
			    " AMPLICONRESULT.SEARCHTYPE =" + SearchType;
			
			//Setup table for variables.
			Map valuesTable = new HashMap();
				
			valuesTable.put("#COLUMNSSET#", colsStr);
			
			sql = PAppDataBase.getQueryManager().getQuery( sql, valuesTable);
			
			ResultSet probes = PAppDataBase.getDatabase().executeQuery( sql);
		    
			while (probes.next()) {
				
					Vector DataRow = new Vector(); 
				
					ResultSetMetaData rsData = probes.getMetaData();
					
					int colCount = rsData.getColumnCount();
					int currentIndex = 1;
					
					while ( currentIndex <= 6 ) {
						if ((rsData.getColumnName(currentIndex)).equals("SENSETYPE")) {
							break;
						}
						currentIndex++;
					}						
					
					DataRow.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(
							probes.getInt("SEQNO"), probes.getInt("FEATURENO") ));
					// As in the other SNP exports, positions 1 to 3 are skipped and the formatted
					// string takes their place at the front of the row.
					for ( int j = 4 ; j < currentIndex ; j++ ) {
						DataRow.add(probes.getObject(j));
					}
					
					int intType = probes.getInt(currentIndex);
					int oligoType = probes.getInt(currentIndex + 1);
					
					String propName = "";
					String propValue = "";
					 
					propName = "Sense ";
					if (intType != 0) {
						propName = "AntiSense ";	
					}
					
					propValue = "Capture Probe";
					if (oligoType != 0) {
						propValue = "Mutant";
						if (oligoType == 1) {
							propValue = "Wild";
						}
					}	
					
					DataRow.add(propName);
			        DataRow.add(propValue);
					
					for ( currentIndex =  currentIndex + 2; currentIndex <= colCount; currentIndex++ ) {
							DataRow.add(probes.getObject(currentIndex));
					}
				
					Result.add(DataRow); 
				}
			}
		}
		catch ( SQLException e) {
			e.printStackTrace();
		}
		return Result;	
	}

}
