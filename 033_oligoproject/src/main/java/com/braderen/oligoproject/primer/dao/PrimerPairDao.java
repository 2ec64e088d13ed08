/*
 * Stores and reads primer-pair results and error messages for sequences, and optionally for single
 * features of a sequence, through named SQL queries in the "EXPPRIMER" group. Each method fetches
 * query text by name, then either fills #TOKEN# placeholders from a HashMap or binds parameters on
 * a PreparedStatement. The add methods first delete the rows for the sequence, mode and feature,
 * then insert pairs numbered on from getLastPpNo and report each pair to the shared run log. Most
 * read methods select the checked pair (PP_CHECKED = 1) for the mode currently set on
 * PApplication.itsSeqModule and turn it into display rows, PrimerData2 objects or raw ResultSets.
 * SQL failures are mostly printed and replaced by an empty string or collection, -1, a blank
 * PrimerData2 or null.
 */
package com.braderen.oligoproject.primer.dao;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.FontConfig;
import com.braderen.common.primer.data.PrimerData2;
import com.braderen.common.sequence.data.SequenceData2;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.pp.log.PrimerRunLog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * queryPrefix, columnNames, bindPrimerData, readPrimerData, fieldMap, mapColumn and columnName are
 * not declared here, so they come from PrimerDaoBase or its ancestors; the index and name rules
 * below depend on them.
 */
public class PrimerPairDao extends PrimerDaoBase{

	public PrimerPairDao(){
		// Each getQuery(queryPrefix, name) lookup in this class resolves its name inside this
		// group, so changing the prefix redirects every named query at once.
		queryPrefix = "EXPPRIMER";
	}

	@Override
	public void addPrimers(List P, int seqNo){
		// The mode is read at call time and stored in parameter 49 of each inserted row. The
		// delete below also matches on it, so rows written under other modes are left untouched.
		int mode = PApplication.itsSeqModule.getMode();
		PrimerRunLog runLog = DataManager.getRunLog();
		String seq = runLog.getSequence(seqNo);
		// The feature number comes from the first SequenceData2 held for the sequence. With no
		// sequence data it stays -1, and that -1 is used in the delete and stored on every primer.
		List currSeq = DataManager.getSequenceManager().getSequenceData(seqNo);
		int featureNo = -1;
		if(!currSeq.isEmpty()){
			SequenceData2 seqData = (SequenceData2)currSeq.get(0);
			featureNo = seqData.getFeatureNo();
		}
		// Deleting before inserting makes a rerun replace the earlier results for this sequence,
		// mode and feature instead of adding to them.
		deleteSeqFeatureProps(seqNo,mode,featureNo);
		runLog.startLog(-1,-1,seqNo,featureNo,1);
		try{
			// Numbering continues after the highest pair number returned for the sequence. The
			// lookup is keyed on SEQNO only, so numbers still held by other modes or features are
			// skipped. Example: last number 4 and three primers gives pairs 5, 6 and 7.
			int ppNo = getLastPpNo(seqNo);
			for(int i=0; i<P.size();i++){
				PrimerData2 currPrimer = (PrimerData2)P.get(i);

				// Query text is fetched and a new statement is prepared on every pass, so each
				// primer is inserted by its own executeUpdate.
				String addQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"ADD_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(addQry);

				// The feature number is written back onto the caller's PrimerData2 objects, so the
				// list passed in is changed as well as stored.
				currPrimer.setFeatureNo(featureNo);
				ps.setInt(1,currPrimer.getId());
				ps.setInt(2,seqNo);
				ps.setInt(3,ppNo+1);

				// Parameters 1-3 and 47-49 are set here, so bindPrimerData has to fill exactly the
				// slots between them. If its range changes, the fixed indexes on either side must
				// move with it.
				bindPrimerData(ps, currPrimer);

				ps.setInt(47, currPrimer.getStatus());
				ps.setString(48,currPrimer.getName());
				ps.setInt(49,mode);

				ps.executeUpdate();
				// Primer positions are 1-based and the antisense position is inclusive. Sense at
				// 10 and antisense at 120 gives substring(9, 120), which is bases 10 to 120, 111
				// characters. A position outside the sequence throws after the row for this pair
				// has already been inserted.
				runLog.logPrimer(-1,-1,seqNo,ppNo+1,1,seq.substring(currPrimer.getSensePrimer().getPosition()-1,
						currPrimer.getAntisensePrimer().getPosition()));

				// The counter advances only after the insert and the log call both succeed, so
				// logged numbers match the stored pair numbers.
				ppNo+=1;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void addPrimersForFeature(List P, int seqNo, int featureNo) {
		// Works like addPrimers, except the caller supplies the feature number instead of it being
		// read from the sequence data. That lets one sequence hold separate result sets per
		// feature.
		int mode = PApplication.itsSeqModule.getMode();
		PrimerRunLog runLog = DataManager.getRunLog();
		String seq = runLog.getSequence(seqNo);

		deleteSeqFeatureProps(seqNo,mode,featureNo);
		runLog.startLog(-1,-1,seqNo,featureNo,1);
		try{
			int ppNo = getLastPpNo(seqNo);
			for(int i=0; i<P.size();i++){
				PrimerData2 currPrimer = (PrimerData2)P.get(i);

				String addQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"ADD_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(addQry);
				currPrimer.setFeatureNo(featureNo);

				ps.setInt(1,currPrimer.getId());
				ps.setInt(2,seqNo);
				ps.setInt(3,ppNo+1);
				bindPrimerData(ps, currPrimer);
				ps.setInt(47, currPrimer.getStatus());
				ps.setString(48,currPrimer.getName());
				ps.setInt(49,mode);
				ps.executeUpdate();
				// The feature-specific log call also receives featureNo, unlike logPrimer in
				// addPrimers. Pair numbers are still drawn from the sequence-wide counter.
				runLog.logFeaturePrimer(-1,-1,seqNo,featureNo,ppNo+1,1,seq.substring(currPrimer.getSensePrimer().getPosition()-1,
						currPrimer.getAntisensePrimer().getPosition()));

				ppNo+=1;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns column 1 of the first result row. If the query yields SQL NULL, JDBC getInt returns
	 * 0. If there is no row at all, getInt throws, the exception is caught and 0 is returned.
	 * Either way the first pair then gets number 1.
	 */
	public int getLastPpNo(int seqNo) {
		int ppNo=0;
		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_LAST_PPNO_FOR_SEQNO_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		// The two-argument getQuery overload takes query text rather than a query name and fills
		// the #SEQNO# token. The value is an int turned to a string, so only digits and a minus
		// sign can enter the SQL.
		qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		try{
			rs.next();
			ppNo=rs.getInt(1);
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}

		return ppNo;

	}

	@Override
	public void deletePrimerProps(int seqNo) {
		String delQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"DELETE_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		delQry=PAppDataBase.getQueryManager().getQuery(delQry,vars);
		PAppDataBase.getDatabase().execute(delQry);
		delQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"DELETE_ERR_QRY");
		// A fresh map is built for the error query, so no token from the first delete carries
		// over.
		vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		delQry=PAppDataBase.getQueryManager().getQuery(delQry,vars);
		PAppDataBase.getDatabase().execute(delQry);
	}

	public void deleteModeProps(int seqNo, int mode) {
		String delQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"DELETE_MODE_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		vars.put("#MODE#", String.valueOf(mode));
		delQry=PAppDataBase.getQueryManager().getQuery(delQry,vars);
		PAppDataBase.getDatabase().execute(delQry);
		delQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"DELETE_MODE_ERR_QRY");
		vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		vars.put("#MODE#", String.valueOf(mode));
		delQry=PAppDataBase.getQueryManager().getQuery(delQry,vars);
		PAppDataBase.getDatabase().execute(delQry);
	}

	/**
	 * Called by both add methods before inserting. featureNo may be -1 when addPrimers finds no
	 * sequence data, and the error rows for that combination are cleared along with the property
	 * rows.
	 */
	public void deleteSeqFeatureProps(int seqNo, int mode, int featureNo) {
		String delQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"DELETE_SEQ_FEATURENO_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		vars.put("#MODE#", String.valueOf(mode));
		vars.put("#FEATURENO#", String.valueOf(featureNo));
		delQry=PAppDataBase.getQueryManager().getQuery(delQry,vars);
		PAppDataBase.getDatabase().execute(delQry);
		delQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"DELETE_SEQ_FEATURE_MODE_ERR_QRY");
		vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		vars.put("#MODE#", String.valueOf(mode));
		vars.put("#FEATURENO#", String.valueOf(featureNo));
		delQry=PAppDataBase.getQueryManager().getQuery(delQry,vars);
		PAppDataBase.getDatabase().execute(delQry);
	}

	/**
	 * An empty list runs no query. Every element must be an Integer or the cast below throws
	 * ClassCastException.
	 */
	public void deleteMultipleProps(List set) {
		String delQry = null;
		if(set.size()>0){
			HashMap vars = null;
			//split the sequence numbers into batches of at most 500 items
			int index = 0;
			int maxCount = 0;
			while( index < set.size()){
				String temp = " ";
				maxCount = 0;
				// Each batch holds at most 500 ids. For 1203 ids the outer loop runs three times,
				// with batches of 500, 500 and 203.
				while((index+maxCount < set.size()) && (maxCount < 500)){
					temp = temp + ((Integer)set.get(index + maxCount)).intValue() + ",";
					maxCount++;
				}
				// temp starts with a space and every id is followed by a comma. The last character
				// is cut off, so ids 3 and 7 become " 3,7".
				String seqNoSet = temp.substring(0,temp.length()-1);

				delQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"DELETE_MULTIPLE_PROPS_QRY");
				vars = new HashMap();
				vars.put("#SEQNO#",seqNoSet);
				delQry = PAppDataBase.getQueryManager().getQuery(delQry,vars);
				// The property rows and then the error rows are deleted for the same batch before
				// the index moves on, so an exception stops processing with earlier batches
				// already fully removed.
				PAppDataBase.getDatabase().execute(delQry);

				delQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"DELETE_MULTIPLE_ERR_QRY");
				vars = new HashMap();
				vars.put("#SEQNO#",seqNoSet);
				delQry = PAppDataBase.getQueryManager().getQuery(delQry,vars);
				PAppDataBase.getDatabase().execute(delQry);
				// maxCount holds the size of the batch just built, so the next batch starts right
				// after it.
				index = index + maxCount;
				}
			}
	}

	@Override
	public Vector getBestPropsTable(int seqNo){

		int mode = PApplication.itsSeqModule.getMode();
		String getQry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#",String.valueOf(seqNo));
		vars.put("#PP_CHECKED#","1");
		vars.put("#MODE#",String.valueOf(mode));
		getQry = PAppDataBase.getQueryManager().getQuery(getQry, vars);
		Vector table = new Vector();
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getQry);
			// Only the first row is read. If no row matches, an empty Vector is returned. If an
			// exception occurs partway, the rows added so far are returned.
			if(rs.next()){
				Vector[] row = new Vector[2];
				row[0] = new Vector();
				row[1] = new Vector();
				row[0].add("Sense");
				row[1].add("Anti-sense");
				for(int ma=0; ma < 2; ma++){
					for(int mi=0; mi < 10; mi++){
						// columnNames[0] holds the sense column labels and columnNames[1] the
						// antisense labels. Entries 0 to 9 fill cells 1 to 10, and entry 10 is the
						// flag placed in cell 13 after the two blank cells.
						Object prop = rs.getObject(columnNames[ma][mi]);
						row[ma].add(FontConfig.format(prop));
					}
					row[ma].add("");
					row[ma].add("");
					Object flag = rs.getObject(columnNames[ma][10]);
					row[ma].add(FontConfig.format(flag));
					table.add(row[ma]);
				}
				//only min Dg
				float hp = 0;
				float dimer = 0;

				HashMap columnInfo = fieldMap(0);
				// Cells 7 and 8 first receive whatever columnNames[ma][6] and [7] give, then are
				// overwritten with the lower of the 3'-end and internal values. For hairpin values
				// -3.2 and -5.1, the cell shows -5.1.
				hp = Math.min(rs.getFloat(mapColumn(columnInfo, "SENSEHPDG3END")),
					rs.getFloat(mapColumn(columnInfo, "SENSEHPDGINTR")));
				row[0].set(7,FontConfig.formatFloat(hp));
				dimer = Math.min(rs.getFloat(mapColumn(columnInfo, "SENSEDIMERDG3END")),
					rs.getFloat(mapColumn(columnInfo, "SENSEDIMERDGINTR")));
				row[0].set(8,FontConfig.formatFloat(dimer));
				hp = Math.min(rs.getFloat(mapColumn(columnInfo, "ANTIHPDG3END")),
					rs.getFloat(mapColumn(columnInfo, "ANTIHPDGINTR")));
				row[1].set(7,FontConfig.formatFloat(hp));
				dimer = Math.min(rs.getFloat(mapColumn(columnInfo, "ANTIDIMERDG3END")),
					rs.getFloat(mapColumn(columnInfo, "ANTIDIMERDGINTR")));
				row[1].set(8,FontConfig.formatFloat(dimer));

				//product row
				Vector prodRow = new Vector();
				prodRow.add("Product");
				prodRow.add(FontConfig.format(rs.getObject(mapColumn(columnInfo, "PAIRRATING"))));
				prodRow.add("");
				prodRow.add("");
				prodRow.add(FontConfig.format(rs.getObject(mapColumn(columnInfo, "PRODLENGTH"))));
				prodRow.add(FontConfig.format(rs.getObject(mapColumn(columnInfo, "PRODTM"))));
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add(FontConfig.format(rs.getObject(mapColumn(columnInfo, "PRODTAOPT"))));
				prodRow.add(FontConfig.formatFloat(Math.min(rs.getFloat(mapColumn(columnInfo, "CROSSDIMERDGINTR")),
					rs.getFloat(mapColumn(columnInfo, "CROSSDIMERDG3END")))));
				prodRow.add("");
				table.add(prodRow);
				return table;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return table;
	}

	@Override
	public Vector getBestFeaturePropsTable(int seqNo, int featureNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String getQry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_FEATURE_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		vars.put("#PP_CHECKED#", "1");
		vars.put("#MODE#", String.valueOf(mode));
		vars.put("#FEATURENO#", String.valueOf(featureNo));
		getQry = PAppDataBase.getQueryManager().getQuery(getQry, vars);
		Vector table = new Vector();
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getQry);
			if(rs.next()){
				Vector[] row = new Vector[2];
				row[0] = new Vector();
				row[1] = new Vector();
				row[0].add("Sense");
				row[1].add("Anti-sense");
				for(int ma=0; ma < 2; ma++){
					for(int mi=0; mi < 10; mi++){
						Object prop = rs.getObject(columnNames[ma][mi]);
						row[ma].add(FontConfig.format(prop));
					}
					row[ma].add("");
					row[ma].add("");
					Object flag = rs.getObject(columnNames[ma][10]);
					row[ma].add(FontConfig.format(flag));
					table.add(row[ma]);
				}
				//only min Dg
				float hp = 0;
				float dimer = 0;

				HashMap columnInfo = fieldMap(0);
				hp = Math.min(rs.getFloat(mapColumn(columnInfo,"SENSEHPDG3END")),
					rs.getFloat(mapColumn(columnInfo, "SENSEHPDGINTR")));
				row[0].set(7,FontConfig.formatFloat(hp));
				dimer = Math.min(rs.getFloat(mapColumn(columnInfo, "SENSEDIMERDG3END")),
					rs.getFloat(mapColumn(columnInfo, "SENSEDIMERDGINTR")));
				row[0].set(8,FontConfig.formatFloat(dimer));
				hp = Math.min(rs.getFloat(mapColumn(columnInfo, "ANTIHPDG3END")),
					rs.getFloat(mapColumn(columnInfo, "ANTIHPDGINTR")));
				row[1].set(7,FontConfig.formatFloat(hp));
				dimer = Math.min(rs.getFloat(mapColumn(columnInfo, "ANTIDIMERDG3END")),
					rs.getFloat(mapColumn(columnInfo, "ANTIDIMERDGINTR")));
				row[1].set(8,FontConfig.formatFloat(dimer));

				//product row
				Vector prodRow = new Vector();
				prodRow.add("Product");
				prodRow.add(FontConfig.format(rs.getObject(mapColumn(columnInfo, "PAIRRATING"))));
				prodRow.add("");
				prodRow.add("");
				prodRow.add(FontConfig.format(rs.getObject(mapColumn(columnInfo, "PRODLENGTH"))));
				prodRow.add(FontConfig.format(rs.getObject(mapColumn(columnInfo, "PRODTM"))));
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add(FontConfig.format(rs.getObject(mapColumn(columnInfo, "PRODTAOPT"))));
				prodRow.add(FontConfig.formatFloat(Math.min(rs.getFloat(mapColumn(columnInfo, "CROSSDIMERDGINTR")),
					rs.getFloat(mapColumn(columnInfo, "CROSSDIMERDG3END")))));
				prodRow.add("");
				table.add(prodRow);
				return table;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return table;
	}

	@Override
	public String getBestBases(int seqNo, boolean sense) {
		String seq="";
		int mode = PApplication.itsSeqModule.getMode();
		try{
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_BASES_QRY");
			HashMap vars = new HashMap();
			vars.put("#SEQNO#", String.valueOf(seqNo));
			vars.put("#PP_CHECKED#", "1");
			vars.put("#MODE#", String.valueOf(mode));
			qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()){
				if(sense){
					// columnName(0, ...) turns the logical name into the label used by table index
					// 0, the same index fieldMap(0) uses for property columns.
					seq = rs.getString(columnName(0, "SENSESEQBASE"));
				}else{
					seq = rs.getString(columnName(0, "ANTISEQBASE"));
				}
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return seq;
	}

	/**
	 * Feature-scoped version of getBestBases. The extra #FEATURENO# token restricts the search to
	 * one feature's checked pair.
	 */
	public String getBestFeatureBases(int seqNo, int featureNo, boolean sense) {
		String seq = "";
		int mode = PApplication.itsSeqModule.getMode();
		try{
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_BASES_FEATURE_QRY");
			HashMap vars=new HashMap();
			vars.put("#SEQNO#",String.valueOf(seqNo));
			vars.put("#FEATURENO#",String.valueOf(featureNo));
			vars.put("#PP_CHECKED#","1");
			vars.put("#MODE#",String.valueOf(mode));
			qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()){
				if(sense){
					seq = rs.getString(columnName(0,"SENSESEQBASE"));
				}else{
					seq = rs.getString(columnName(0,"ANTISEQBASE"));
				}
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return seq;
	}

	@Override
	public ResultSet getAllProps(int seqNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"GET_ALL_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#",String.valueOf(seqNo));
		vars.put("#MODE#",String.valueOf(mode));
		qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	@Override
	public ResultSet getAllFeatureProps(int seqNo, int featureNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"GET_ALL_PROPS_FEATURE_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#",String.valueOf(seqNo));
		vars.put("#MODE#",String.valueOf(mode));
		vars.put("#FEATURENO#",String.valueOf(featureNo));
		qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	@Override
	public ResultSet getAllRelPosProps(int seqNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"GET_ALL_RELPOS_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#",String.valueOf(seqNo));
		vars.put("#MODE#",String.valueOf(mode));
		qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	@Override
	public ResultSet getAllRelPosFeatureProps(int seqNo, int featureNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"GET_ALL_RELPOS_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#",String.valueOf(seqNo));
		vars.put("#MODE#",String.valueOf(mode));
		qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
		return PAppDataBase.getDatabase().executeQuery(qry);
	}


	@Override
	public int getPrimerPairNo(int seqNo) {
		int mode = PApplication.itsSeqModule.getMode();
		int ppNo=-1;
		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"GET_PPNO_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#",String.valueOf(seqNo));
		vars.put("#PP_CHECKED#","1");
		vars.put("#MODE#",String.valueOf(mode));
		qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		try{
			while(rs.next()){
				ppNo=rs.getInt(columnName(0,"PRIMERPAIRNO"));
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return ppNo;
	}

	@Override
	public int getPrimerPairNoForFeature(int seqNo, int featureNo) {
		int mode = PApplication.itsSeqModule.getMode();
		int ppNo=-1;

		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"GET_PPNO_QRY_FEATURENO");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#",String.valueOf(seqNo));
		vars.put("#FEATURENO#",String.valueOf(featureNo));
		vars.put("#PP_CHECKED#","1");
		vars.put("#MODE#",String.valueOf(mode));
		qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		try{
			while(rs.next()){
				ppNo=rs.getInt(columnName(0,"PRIMERPAIRNO"));
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return ppNo;
	}

	@Override
	public PrimerData2 getBestPrimer(int seqNo) {
		int mode = PApplication.itsSeqModule.getMode();
		PrimerData2 currPrimer = new PrimerData2();
		try{
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_PROPS_QRY");
			HashMap vars = new HashMap();
			vars.put("#SEQNO#",String.valueOf(seqNo));
			vars.put("#PP_CHECKED#","1");
			vars.put("#MODE#",String.valueOf(mode));
			qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()){
				currPrimer = readPrimerData(rs);
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return currPrimer;
	}

	@Override
	public PrimerData2 getBestFeaturePrimer(int seqNo, int featureNo) {
		int mode = PApplication.itsSeqModule.getMode();
		PrimerData2 currPrimer = new PrimerData2();
		try{
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_FEATURE_PROPS_QRY");
			HashMap vars = new HashMap();
			vars.put("#SEQNO#", String.valueOf(seqNo));
			vars.put("#PP_CHECKED#", "1");
			vars.put("#MODE#", String.valueOf(mode));
			vars.put("#FEATURENO#", String.valueOf(featureNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()){
				currPrimer = readPrimerData(rs);
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return currPrimer;
	}

	/**
	 * Moves the checked mark: parameter 1 is set to 0 for the old pair, then to 1 for the new
	 * pair. The order matters when oldPpNo equals newPpNo, because the second update leaves that
	 * pair marked. No mode is bound, so the mark changes under whatever the query matches for that
	 * sequence and pair number.
	 */
	public void updateChkProps(int seqNo, int oldPpNo, int newPpNo) {
		try{
			String updQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"UPDATE_CHK_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(updQry);
			ps.setInt(1,0);
			ps.setInt(2,seqNo);
			ps.setInt(3,oldPpNo);
			ps.executeUpdate();
			ps = PAppDataBase.getDatabase().getPreparedStatement(updQry);
			ps.setInt(1,1);
			ps.setInt(2,seqNo);
			ps.setInt(3,newPpNo);
			ps.executeUpdate();
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
	}

	/**
	 * Same clear-then-set sequence as updateChkProps, with featureNo bound as parameter 4 on both
	 * updates.
	 */
	public void updateChkFeatureProps(int seqNo, int featureNo, int oldPpNo, int newPpNo) {
		try{
			String updQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"UPDATE_CHK_PROPS_QRY_FEATURE");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(updQry);
			ps.setInt(1,0);
			ps.setInt(2,seqNo);
			ps.setInt(3,oldPpNo);
			ps.setInt(4,featureNo);
			ps.executeUpdate();
			ps = PAppDataBase.getDatabase().getPreparedStatement(updQry);
			ps.setInt(1,1);
			ps.setInt(2,seqNo);
			ps.setInt(3,newPpNo);
			ps.setInt(4,featureNo);
			ps.executeUpdate();
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
	}

	/**
	 * Works as an upsert. It tries an update first, and if zero rows change it inserts a new error
	 * row for the sequence and mode. Because rows stays 0 when the update throws, a failed update
	 * also leads to an insert attempt.
	 */
	public void updateErr(int seqNo, String errMsg) {
		int mode = PApplication.itsSeqModule.getMode();
		int rows = 0;
		String updQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"UPDATE_ERR_QRY");
		try{
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(updQry);
			ps.setString(1,errMsg);
			ps.setInt(2,seqNo);
			ps.setInt(3,mode);
			rows = ps.executeUpdate();
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		if(rows == 0){
			// The insert binds seqNo before errMsg, the reverse of the update's order, so each
			// query's placeholders must follow the order used here.
			updQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"ADD_ERR_QRY");
			try{
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(updQry);
				ps.setInt(1,seqNo);
				ps.setString(2,errMsg);
				ps.setInt(3,mode);
				ps.executeUpdate();
			}catch(SQLException sqle){
				sqle.printStackTrace();
			}
		}
	}

	/**
	 * Feature-scoped upsert. The update binds message, sequence, mode and feature, while the
	 * insert binds sequence, feature, message and mode.
	 */
	public void updateFeatureErr(int seqNo, int featureNo, String errMsg) {
		int mode = PApplication.itsSeqModule.getMode();
		int rows = 0;
		String updQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"UPDATE_FEATURENO_ERR_QRY");
		try{
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(updQry);
			ps.setString(1,errMsg);
			ps.setInt(2,seqNo);
			ps.setInt(3,mode);
			ps.setInt(4,featureNo);
			rows = ps.executeUpdate();
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		if(rows == 0){
			updQry = PAppDataBase.getQueryManager().getQuery(queryPrefix,"ADD_FEATURENO_ERR_QRY");
			try{
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(updQry);
				ps.setInt(1,seqNo);
				ps.setInt(2,featureNo);
				ps.setString(3,errMsg);
				ps.setInt(4,mode);
				ps.executeUpdate();
			}catch(SQLException sqle){
				sqle.printStackTrace();
			}
		}
	}

	@Override
	public String getErr(int seqNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String errMsg="";
		try{
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_ERR_QRY");
			HashMap vars = new HashMap();
			vars.put("#SEQNO#", String.valueOf(seqNo));
			vars.put("#MODE#", String.valueOf(mode));
			qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()){
				errMsg = rs.getString(columnName(1,"ERROR"));
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return errMsg;
	}

	@Override
	public String getFeatureErr(int seqNo, int featureNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String errMsg = "";
		try{
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_ERR_FEATURE_QRY");
			HashMap vars = new HashMap();
			vars.put("#SEQNO#", String.valueOf(seqNo));
			vars.put("#MODE#", String.valueOf(mode));
			vars.put("#FEATURENO#", String.valueOf(featureNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()){
				errMsg = rs.getString(columnName(1, "ERROR"));
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return errMsg;
	}

	@Override
	public ResultSet exportProps(List a,List b) {
		try{
			String properties = a.toString().replace('[',' ').replace(']',' ');
			String sequences = b.toString().replace('[','(').replace(']',')');

			String expQry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_FEATURE_QRY");
			HashMap vars = new HashMap();
			vars.put("#COLUMNSSET#", properties);
			vars.put("#PP_CHECKED#", "1");
			vars.put("#SEQNOSET#", sequences);
			expQry = PAppDataBase.getQueryManager().getQuery(expQry, vars);

			return PAppDataBase.getDatabase().executeQuery(expQry);
			}catch(Exception e){e.printStackTrace();}
			return null;
			}

	/**
	 * f selects the feature export query. Both branches fill the same three tokens from the same
	 * column and sequence-list conversions.
	 */
	public ResultSet exportPropsOrFeature(List a,List b, boolean f) {
		try{
			String properties = a.toString().replace('[',' ').replace(']',' ');
			String sequences = b.toString().replace('[','(').replace(']',')');
			String qry="";
			if(!f)
				qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_QRY");
			else
				qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_FEATURE_QRY");

			HashMap vars = new HashMap();
			vars.put("#COLUMNSSET#",properties);
			vars.put("#PP_CHECKED#","1");
			vars.put("#SEQNOSET#",sequences);
			qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
			}catch(Exception sqle){sqle.printStackTrace();}
			return null;

			}



	/**
	 * a is the column list, b a single sequence number and c a feature number, where -1 means no
	 * feature filter. The caller's list is not modified, because the blanking below works on a
	 * clone.
	 */
	public ResultSet exportFeatureProps(ArrayList a, int b, int c,boolean metFlag) {
		ResultSet rs;
		try{
			String sequences = a.toString().replace('[',' ').replace(']',' ');
			if(c != -1){
				String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_FEATURE_QRY");
				HashMap vars = new HashMap();
				vars.put("#COLUMNSSET#", sequences);
				vars.put("#PP_CHECKED#", "1");
				vars.put("#SEQNO#", String.valueOf(b));
				vars.put("#FEATURENO#", String.valueOf(c));
				qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
				rs = PAppDataBase.getDatabase().executeQuery(qry);
			}else{
				ArrayList tempA = (ArrayList)a.clone();
				// With metFlag set, the mutant-base and start-position columns are replaced by a
				// blank string literal, so the output keeps the same columns without reading them.
				// If either column is missing, indexOf gives -1, set throws, and the method
				// returns null.
				if(metFlag){
					//need to dump " " instead of Mutant base and start position
					int indx = tempA.indexOf("FEATUREINFO.BASES MUTANTBASE");
					int indx2 = tempA.indexOf("FEATUREINFO.STARTPOS");
					tempA.set(indx,"' '");
					tempA.set(indx2,"' '");
					sequences = tempA.toString().replace('[',' ').replace(']',' ');
				}
				String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_QRY");
				HashMap vars = new HashMap();
				vars.put("#COLUMNSSET#", sequences);
				vars.put("#PP_CHECKED#", "1");
				vars.put("#SEQNO#", String.valueOf(b));
				qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
				rs = PAppDataBase.getDatabase().executeQuery(qry);
			}
			return rs;
		}catch(Exception sqle){
			sqle.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the query that has no #PP_CHECKED# token. The column and sequence-list conversion rules
	 * are the same as in exportProps.
	 */
	public ResultSet exportAllProps(List a,List b) {
		try{
			String properties = a.toString().replace('[',' ').replace(']',' ');
			String sequences = b.toString().replace('[','(').replace(']',')');

			String expQry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_ALL_FEATURE_QRY");
			HashMap vars = new HashMap();
			vars.put("#COLUMNSSET#", properties);
			vars.put("#SEQNOSET#", sequences);
			expQry = PAppDataBase.getQueryManager().getQuery(expQry, vars);

			return PAppDataBase.getDatabase().executeQuery(expQry);
			}catch(Exception e){e.printStackTrace();}
			return null;

			}

	/**
	 * f chooses between the feature and non-feature query. Neither binds #PP_CHECKED#.
	 */
	public ResultSet exportAllPropsOrFeature(List a,List b, boolean f) {
		try{
			String properties = a.toString().replace('[',' ').replace(']',' ');
			String sequences = b.toString().replace('[','(').replace(']',')');
			String qry="";
			if(f)
				qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_ALL_FEATURE_QRY");
			else
				qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_ALL_QRY");

			HashMap vars = new HashMap();
			vars.put("#COLUMNSSET#",properties);
			vars.put("#SEQNOSET#",sequences);
			qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
			}catch(Exception sqle){sqle.printStackTrace();}
			return null;

			}

	/**
	 * Same branching and metFlag column blanking as exportFeatureProps, but with the queries that
	 * have no checked-pair filter.
	 */
	public ResultSet exportAllFeatureProps(ArrayList a, int b, int c,boolean metFlag) {
		ResultSet rs;
		try{
			String sequences = a.toString().replace('[',' ').replace(']',' ');
			if(c != -1){
				String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_ALL_FEATURE_QRY");
				HashMap vars = new HashMap();
				vars.put("#COLUMNSSET#", sequences);
				vars.put("#SEQNO#", String.valueOf(b));
				vars.put("#FEATURENO#", String.valueOf(c));
				qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
				PAppDataBase.getDatabase().executeQuery(qry);
				rs = PAppDataBase.getDatabase().executeQuery(qry);
			}else{
				ArrayList tempA = (ArrayList)a.clone();
				if(metFlag){
					//need to dump " " instead of Mutant base and start position
					int indx = tempA.indexOf("FEATUREINFO.BASES MUTANTBASE");
					int indx2 = tempA.indexOf("FEATUREINFO.STARTPOS");
					tempA.set(indx,"' '");
					tempA.set(indx2,"' '");
					sequences = tempA.toString().replace('[',' ').replace(']',' ');
				}
				String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_PROPS_ALL_QRY");
				HashMap vars = new HashMap();
				vars.put("#COLUMNSSET#", sequences);
				vars.put("#SEQNO#", String.valueOf(b));
				qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
				PAppDataBase.getDatabase().executeQuery(qry);
				rs = PAppDataBase.getDatabase().executeQuery(qry);
			}
			return rs;
		}catch(Exception sqle){
			sqle.printStackTrace();
		}
		return null;
	}

	/**
	 * Exports from the error query. The column list and the parenthesised sequence list are built
	 * as in exportProps.
	 */
	public ResultSet exportErrors(List a,List b) {
		try{
			String properties = a.toString().replace('[',' ').replace(']',' ');
			String sequences = b.toString().replace('[','(').replace(']',')');

			String expQry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_ERROR_QRY");
			HashMap vars = new HashMap();
			vars.put("#COLUMNSSET#", properties);
			vars.put("#SEQNOSET#", sequences);
			expQry = PAppDataBase.getQueryManager().getQuery(expQry, vars);

			return PAppDataBase.getDatabase().executeQuery(expQry);
			}catch(Exception e){e.printStackTrace();}
			return null;

			}

	/**
	 * f selects the error query filtered by feature, with the same two tokens in both cases.
	 */
	public ResultSet exportErrorsOrFeature(List a,List b, boolean f) {
		try{
			String properties = a.toString().replace('[',' ').replace(']',' ');
			String sequences = b.toString().replace('[','(').replace(']',')');
			String qry="";
			if(!f)
				qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_ERROR_QRY");
			else
				qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_ERROR_FEATURENO_QRY");

			HashMap vars = new HashMap();
			vars.put("#COLUMNSSET#",properties);
			vars.put("#SEQNOSET#",sequences);
			qry=PAppDataBase.getQueryManager().getQuery(qry,vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
			}catch(Exception sqle){sqle.printStackTrace();}
			return null;

			}
	public ResultSet exportFeatureErrors(ArrayList a, int b, int c,boolean metFlag) {
		ResultSet rs;
		try{
			String sequences = a.toString().replace('[',' ').replace(']',' ');
			if(c != -1){
				// This query is written inline rather than fetched by name. It joins the feature,
				// sequence and error tables on SEQNO and FEATURENO, and its tokens are filled by
				// the same substitution call as the named queries.
				String qry = "SELECT SEQNO,#COLUMNSSET#  FROM FEATUREINFO, NSEQUENCE, EXPPRIMERERROR WHERE FEATUREINFO.FEATURENO = EXPPRIMERERROR.FEATURENO AND FEATUREINFO.SEQNO = EXPPRIMERERROR.SEQNO AND  EXPPRIMERERROR.SEQNO=NSEQUENCE.SEQNO AND  SEQNO = #SEQNO# AND EXPPRIMERERROR.FEATURENO = #FEATURENO#";

				System.out.println("1111 aQuery "+qry);
				HashMap vars = new HashMap();
				vars.put("#COLUMNSSET#", sequences);
				vars.put("#SEQNO#", String.valueOf(b));
				vars.put("#FEATURENO#", String.valueOf(c));
				qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
				rs = PAppDataBase.getDatabase().executeQuery(qry);
			}else{
				ArrayList tempA = (ArrayList)a.clone();
				// Without a feature, the method falls back to the named error query for sequence
				// b, with the same optional blanking of the two columns.
				if(metFlag){
					//need to dump " " instead of Mutant base and start position
					int indx = tempA.indexOf("FEATUREINFO.BASES MUTANTBASE");
					int indx2 = tempA.indexOf("FEATUREINFO.STARTPOS");
					tempA.set(indx,"' '");
					tempA.set(indx2,"' '");
					sequences = tempA.toString().replace('[',' ').replace(']',' ');
				}
				String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_ERROR_QRY");
				HashMap vars = new HashMap();
				vars.put("#COLUMNSSET#", sequences);
				vars.put("#SEQNO#", String.valueOf(b));
				qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
				rs = PAppDataBase.getDatabase().executeQuery(qry);
			}
			return rs;
		}catch(Exception sqle){
			sqle.printStackTrace();
		}
		return null;
	}


	public ResultSet exportNotPerformed(List a,List b) {
		try{
			String properties = a.toString().replace('[',' ').replace(']',' ');
			// The sequence list is turned into text by FontConfig.listToString instead of
			// List.toString, and any brackets in that text are then replaced with parentheses.
			String sequences = FontConfig.listToString(b).replace('[','(').replace(']',')');

			String expQry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_NOTPERF_QRY");
			HashMap vars = new HashMap();
			vars.put("#COLUMNSSET#", properties);
			vars.put("#SEQNOSET#", sequences);
			expQry = PAppDataBase.getQueryManager().getQuery(expQry, vars);

			return PAppDataBase.getDatabase().executeQuery(expQry);
			}catch(Exception e){e.printStackTrace();}
			return null;

			}
	/**
	 * Exports from the not-performed query for a single sequence. The metFlag blanking runs on a
	 * clone, so the caller's list keeps its original columns.
	 */
	public ResultSet exportNotPerformedBySeq(ArrayList a, int b,boolean metFlag) {
		ResultSet rs;
		try{
			String properties = a.toString().replace('[',' ').replace(']',' ');
			ArrayList tempA = (ArrayList)a.clone();
			if(metFlag){
				//need to dump " " instead of Mutant base and start position
				int indx = tempA.indexOf("FEATUREINFO.BASES MUTANTBASE");
				int indx2 = tempA.indexOf("FEATUREINFO.STARTPOS");
				tempA.set(indx,"' '");
				tempA.set(indx2,"' '");
				properties = tempA.toString().replace('[',' ').replace(']',' ');
			}
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "EXPORT_NOTPERF_QRY");
			HashMap vars = new HashMap();
			vars.put("#COLUMNSSET#", properties);
			vars.put("#SEQNO#", String.valueOf(b));
			qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}catch(Exception sqle){
			sqle.printStackTrace();
		}
		return null;
	}

	@Override
	public List getBestTms(int seqNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#",String.valueOf(seqNo));
		vars.put("#PP_CHECKED#","1");
		vars.put("#MODE#",String.valueOf(mode));
		qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
		List tms = new ArrayList();
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()){
				tms.add(rs.getObject("SENSETM"));
				tms.add(rs.getObject("ANTITM"));
				tms.add(rs.getObject("PRODTAOPT"));
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return tms;
	}

	@Override
	public List getBestFeatureTms(int seqNo, int featureNo) {
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_FEATURE_PROPS_QRY");
		HashMap vars = new HashMap();
		vars.put("#SEQNO#", String.valueOf(seqNo));
		vars.put("#PP_CHECKED#", "1");
		vars.put("#MODE#", String.valueOf(mode));
		vars.put("#FEATURENO#", String.valueOf(featureNo));
		qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
		List tms = new ArrayList();
		try{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next()){
				tms.add(rs.getObject("SENSETM"));
				tms.add(rs.getObject("ANTITM"));
				tms.add(rs.getObject("PRODTAOPT"));
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return tms;
	}

	/**
	 * Unlike getBestPrimer, every row returned by the best-pair query is converted, so the list
	 * can hold more than one entry or none.
	 */
	public List getBestPrimerList(int seqNo) {
		int mode = PApplication.itsSeqModule.getMode();
		List listP = new ArrayList();
		try{
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_BEST_PROPS_QRY");
			HashMap vars = new HashMap();
			vars.put("#SEQNO#", String.valueOf(seqNo));
			vars.put("#PP_CHECKED#", "1");
			vars.put("#MODE#", String.valueOf(mode));
			qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while(rs.next()){
				listP.add(readPrimerData(rs));
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return listP;

	}

	/**
	 * Only #SEQNO# is filled, so this query has no checked-pair or mode token. Each returned row
	 * becomes one PrimerData2 in result order.
	 */
	public List getAllPrimerPairs(int seqNo) {
		int mode = PApplication.itsSeqModule.getMode();
		List listP = new ArrayList();
		try{
			String qry = PAppDataBase.getQueryManager().getQuery(queryPrefix, "GET_ALL_PRIMERPAIR_QRY");
			HashMap vars = new HashMap();
			vars.put("#SEQNO#", String.valueOf(seqNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, vars);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while(rs.next()){
				listP.add(readPrimerData(rs));
			}
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		return listP;



	}

}
