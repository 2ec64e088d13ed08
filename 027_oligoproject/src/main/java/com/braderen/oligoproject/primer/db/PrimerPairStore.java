/*
 * Stores and reads primer-pair results per sequence number through named SQL templates, which are
 * looked up under one section key and filled by placeholder substitution or prepared-statement
 * binding. saveRows and saveErrorMessage write rows, markChecked flags a pair, and delete clears
 * both the properties and error records for a sequence. Every "best pair" reader runs
 * GET_BEST_PROPS_QRY or GET_BEST_BASES_QRY with the checked flag "1". That flag value is the same
 * one markChecked writes. Most methods catch database exceptions, print them and return an empty
 * value, -1, an empty pair or null instead of throwing.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Database access for primer pairs, built on the query-section and column-name lookups inherited
 * from PrimerDbBase.
 */
public class PrimerPairStore extends PrimerDbBase {

	public PrimerPairStore () {
		// Every query lookup in this class uses this section key, so the templates must exist
		// under this name in the query manager.
		itsSectionName = "FRETOPTPRIMER";
	}
	
	/**
	 * Replaces all stored rows for seqno with the given list: old properties and error rows are
	 * deleted first, then one insert runs per pair.
	 */
	@Override
	public void saveRows(List primers, int seqno) {
		// Clear old records from table
		delete (seqno);
		
		// Insert into db
        try {
        	// loop over the primer pairs
            for ( int i = 0; i<primers.size(); i++ ) {
            	// A list element that is not a PrimerPair throws ClassCastException here, which
            	// the outer catch absorbs.
            	PrimerPair pair = (PrimerPair)primers.get(i);    
                // The template is looked up and a fresh statement is prepared on each pass, once
                // per pair.
                String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "ADD_PROPS_QRY");
            	PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(queryId);
            	
            	// set the required parameters
            	pstmt.setInt (1, seqno);
            	// Parameters 1 and 2 key the row; bindPrimerPair fills the middle parameters and
            	// status goes last at 46, so the template's placeholder order must match this
            	// layout.
            	pstmt.setInt (2, pair.getPrimerPairNo ());
            	bindPrimerPair (pstmt, pair);
            	pstmt.setString (46, pair.getStatus());
            	
            	// The catch sits outside the loop, so a failure stops the remaining inserts, while
            	// the rows already written and the earlier delete are kept.
            	PAppDataBase.getDatabase().executeUpdate(pstmt);
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }	
        
	}
	
	/**
	 * clears the records for seqno from the table
	 * @param seqno
	 */
	@Override
	public void delete (int seqno) {
		
		// Both deletes share one substitution map and run in order: the properties rows first,
		// then the error rows for the same seqno.
		String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "DELETE_PROPS_QRY");

		HashMap map = new HashMap ();
		map.put ("#SEQNO#", "" + seqno);
		String query = PAppDataBase.getQueryManager().getQuery(queryId, map);
		PAppDataBase.getDatabase().execute(query);
	
		queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "DELETE_ERR_QRY");
		query = PAppDataBase.getQueryManager().getQuery(queryId, map);
		PAppDataBase.getDatabase().execute(query);
	}
	
	/**
	 * Builds up to three display rows of 13 cells for the best checked pair: sense, antisense,
	 * then product. Returns an empty Vector when there is no row or the query fails.
	 */
	@Override
	public Vector fetchRows (int seqno) {
		// Builds a full properties record from separate fields.
		String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_BEST_PROPS_QRY");

		// Both sequence-number placeholders receive the same seqno, and "1" selects checked pairs
		// only.
		HashMap map = new HashMap ();
		map.put ("#SEQNOA#", "" + seqno);
		map.put ("#SEQNOB#", "" + seqno);
		map.put ("#PP_CHECKED#", "1");
		String query = PAppDataBase.getQueryManager().getQuery(queryId, map);

		Vector out = new Vector ();
		
		// Process the query result set.
		try {
			// If a failure happens after some rows are added, the partial Vector is still
			// returned.
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
			// If there was a record then create two property array objects.
			if (rs.next ()) {
				// 0 - Sense, 1 - AntiSense, 2 - product properties
				Vector[] outs = { new Vector(), new Vector () };
				// Cell 0 of each primer row is its localized label, so field f of columnNames
				// lands at cell f+1.
				outs[0].add (MenuBundle.getValue ("SENSE"));
				outs[1].add (MenuBundle.getValue ("ANTISENSE"));
				for (int o = 0; o < outs.length; o++) {
					// Add each field to the array object
					for (int f = 0; f < 10; f++) {
						// columnNames[o] holds the ten column names shown for side o, with 0 for
						// sense and 1 for antisense.
						Object obj = rs.getObject (columnNames[o][f]);
						outs[o].add (SequenceUtil.formatValue (obj));
					}
	
					// The 3 end static stability is blank
					outs[o].add ("");
	            	
					// Blank column
					outs[o].add ("");
					
					// Add the array object to the vector.
					out.add (outs[o]);
				}
				
				// Code to recalculate self annealing and 3 End DG
				HashMap nameHash = getColNamesMap (0);
				// Cells 7 and 8 are overwritten with the lower, more stable, of the 3' end and
				// internal delta G. For example, a 3' end of -2.1 and an internal value of -4.5
				// display as -4.5.
				float score3 = Math.min (
						rs.getFloat (getColumnName (nameHash, "SENSEHPDG3END")),
						rs.getFloat (getColumnName (nameHash, "SENSEHPDGINTR")));
				// Cell 7 holds the hairpin minimum and cell 8 holds the dimer minimum, for the
				// sense row here.
				outs[0].set (7, SequenceUtil.formatFloat (score3));
				score3 = Math.min (
						rs.getFloat (getColumnName (nameHash, "SENSEDIMERDG3END")),
						rs.getFloat (getColumnName (nameHash, "SENSEDIMERDGINTR")));
				outs[0].set (8, SequenceUtil.formatFloat (score3));

				// The same two overrides for the antisense row, read from the ANTI-prefixed
				// columns.
				score3 = Math.min (
						rs.getFloat (getColumnName (nameHash, "ANTIHPDG3END")),
						rs.getFloat (getColumnName (nameHash, "ANTIHPDGINTR")));
				outs[1].set (7, SequenceUtil.formatFloat (score3));
				score3 = Math.min (
						rs.getFloat (getColumnName (nameHash, "ANTIDIMERDG3END")),
						rs.getFloat (getColumnName (nameHash, "ANTIDIMERDGINTR")));
				outs[1].set (8, SequenceUtil.formatFloat (score3));

				// Product properties
				Vector vParams = new Vector ();
				// The product row is padded with blanks so its 13 cells line up with the primer
				// rows: the label, rating at 1, length at 4, Tm at 5, optimal Ta at 11 and the
				// cross-dimer minimum at 12.
				vParams.add ("Product");
				vParams.add (SequenceUtil.formatValue(rs.getObject (getColumnName (nameHash, "PAIRRATING")))); // Rating
				vParams.add ("");
				vParams.add ("");
				vParams.add (SequenceUtil.formatValue(rs.getObject (getColumnName (nameHash, "PRODLENGTH")))); // Length
				vParams.add (SequenceUtil.formatValue(rs.getObject (getColumnName (nameHash, "PRODTM")))); // Tm
				vParams.add ("");
				vParams.add ("");
				vParams.add ("");
				vParams.add ("");
				vParams.add ("");
				vParams.add (SequenceUtil.formatValue(rs.getObject (getColumnName (nameHash, "PRODTAOPT")))); // Optimal Ta
				// The cross dimer cell takes the lower of the internal and 3' end delta G, as the
				// primer rows do.
				vParams.add (SequenceUtil.formatFloat (
						Math.min (rs.getFloat (getColumnName (nameHash, "CROSSDIMERDGINTR")),
								rs.getFloat (getColumnName (nameHash, "CROSSDIMERDG3END")))));
				
				
				// Added last, so the product row is always index 2 of the result.
				out.add (vParams);

			}
          
		} catch (Exception e) {
            e.printStackTrace ();
		}
		
		return out;
	}
	
	/**
	 * returns the sequence base of the sense or antisense primer
	 * of the best primer pair
	 */
	@Override
	public String getSeqBase (int seqno, boolean isSense) {
		// Returns "" when there is no best checked pair or the query fails. Only SQLException is
		// caught here.
		String seqBase = "";
		try {
			// This template reads only the base strings, but it takes the same placeholders as the
			// full best-properties query.
			String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_BEST_BASES_QRY");

			HashMap map = new HashMap ();
			map.put ("#SEQNOA#", "" + seqno);
			map.put ("#SEQNOB#", "" + seqno);
			map.put ("#PP_CHECKED#", "1");
			String query = PAppDataBase.getQueryManager().getQuery(queryId, map);
	
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	        if (rs.next ()) {			
	        	if (isSense) 
	        		seqBase = rs.getString (getColumnName (0, "SENSESEQBASE")); 	
	        	else
            		seqBase = rs.getString (getColumnName (0, "ANTISEQBASE")); 
	        }
		} catch (SQLException e) {
			e.printStackTrace ();
		}
		return seqBase;
	}

	/**
	 * The pair numbers come from the FRET search manager, and the caller owns and must close the
	 * returned ResultSet.
	 */
	@Override
	public ResultSet fetchResultSet (int seqno) {
		// fetch the pair numbers for the sequence
		List pairNos = ManagerRegistry.getFretSearch ().getPrimerPairNos (seqno);
		
		ResultSet rs = getPropsOnPairNos (seqno, pairNos);
		
		return rs;
	}
	
	/**
	 * The list is rendered as a parenthesised text and substituted for #PPNOS_STR#, so pair
	 * numbers are never bound as parameters.
	 */
	public ResultSet getPropsOnPairNos (int seqno, List pairNos) {
		String pairNosStr = SequenceUtil.formatListAsParens (pairNos);
		
		String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_PRM_ON_PPNOS_QRY");

		HashMap map = new HashMap ();
		map.put ("#SEQNO#", "" + seqno);
		map.put ("#PPNOS_STR#", pairNosStr);
		String query = PAppDataBase.getQueryManager().getQuery(queryId, map);

		// Failures are not caught here and reach the caller.
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	
	/**
	 * returns pair number for a seqno, or -1 if there is none.
     * @param seqno
     * @return primerPairNo
     */
	@Override
    public int getPrimerPairNo (int seqno) {
        // Returns -1 when no row matches. executeQuery runs outside the try, so only the row read
        // is guarded.
        String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_PPNO_QRY");

		HashMap map = new HashMap ();
		map.put ("#SEQNO#", "" + seqno);
		String query = PAppDataBase.getQueryManager().getQuery(queryId, map);

		int pairNo = -1;

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try {
			// Only the first row is used, even if the query returns more than one.
			if (rs.next ())
				pairNo = rs.getInt (getColumnName (0, "PRIMERPAIRNO"));
		} catch (SQLException e) {
			e.printStackTrace ();
		} 
		
		return pairNo;
	}
	
	/**
	 * Returns the best checked pair for seqno, fully populated by readPrimerPair.
	 */
	@Override
	public PrimerPair getPrimerPair (int seqno) {
		// An empty PrimerPair is returned, never null, when there is no best pair or the read fails.
		PrimerPair pair = new PrimerPair ();
		
		try {
			// This is the same template and placeholder set as fetchRows, so both views describe
			// the same pair.
			String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_BEST_PROPS_QRY");

			HashMap map = new HashMap ();
			map.put ("#SEQNOA#", "" + seqno);
			map.put ("#SEQNOB#", "" + seqno);
			map.put ("#PP_CHECKED#", "1");
			String query = PAppDataBase.getQueryManager().getQuery(queryId, map);
	
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	        // An SQLException thrown inside readPrimerPair leaves pair as the empty instance
	        // created above.
	        if (rs.next ()) 			// set rs to the row containing the next properties record.
	            pair = readPrimerPair (rs);
		} catch (SQLException e) {
			e.printStackTrace ();
		}
		
		return pair;
	}
	
	
	/**
	 * Sets the checked flag on one pair. Parameters are bound as pair number, then seqno, then the
	 * flag value 1.
	 */
	public void markChecked (int seqno, int ppNo) {
		try {
			String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "UPDATE_CHK_PROPS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(queryId);
			
        	pstmt.setInt (1, ppNo);
        	pstmt.setInt (2, seqno);
        	pstmt.setInt (3, 1);
        	
		// Runs directly on the statement rather than through the database wrapper's executeUpdate
		// used in saveRows.
		pstmt.executeUpdate ();
		} catch (SQLException e) {
			e.printStackTrace ();
		}
	}

	/**
	 * stores the error string for the seqno, updating an existing
	 * record or inserting a new one
	 * @param seqno
	 * @param s
	 */
	public void saveErrorMessage (int seqno, String s) {
		// An upsert done in two statements: an update keyed by seqno and, if it changed nothing,
		// an insert.
		String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "UPDATE_ERR_QRY");
		
		int affCount = 0;
    	// First try to update any existing record.
        try {
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(queryId);

        	// set the parameters
        	pstmt.setString (1, s);
            // The update binds the message first and seqno second, while the insert below uses the
            // reverse order.
            pstmt.setInt (2, seqno);
            
            // affCount stays 0 if the update throws, so an insert is still tried in that case.
            affCount = pstmt.executeUpdate();
        }
        catch (SQLException e) {
            e.printStackTrace ();
        }

        // If we weren't able to update the record then insert a new record.
        if (affCount == 0) {
            // It also runs after a failed update, which can add a second error row if one already
            // existed.
            queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "ADD_ERR_QRY");
            
            try {
	            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(queryId);
	
	            pstmt.setInt (1, seqno);
            	pstmt.setString (2, s);
            	
            	pstmt.executeUpdate();
	        }
	        catch (SQLException e) {
	            e.printStackTrace ();
	        }
        }
	}
	
	/**
	 * returns the error string stored against seqno
	 */
	@Override
	public String getError (int seqno) {
		// Returns "" when no error is stored or the query fails.
		String error = "";
		try {
			// The ERROR column is resolved from column set 1, unlike the properties readers, which
			// use set 0.
			String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_ERR_QRY");

			HashMap map = new HashMap ();
			map.put ("#SEQNO#", "" + seqno);
			String query = PAppDataBase.getQueryManager().getQuery(queryId, map);
	
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	        if (rs.next ())
	            error =  rs.getString (getColumnName (1, "ERROR"));
		} catch (SQLException e) {
			e.printStackTrace ();
		}
		return error;
	}


	@Override
	@SneakyThrows
	protected PrimerPair readPrimerPair (ResultSet rs) {
		// Read the table column by column and set the object up with the row.
		PrimerPair pair = new PrimerPair ();
		// Logical names are mapped to actual column names through the set 0 map, so each key below
		// must exist in that map and in the query's select list.
		HashMap nameHash = getColNamesMap (0);
		
		// The sense block and the antisense block below read the same properties with different
		// column prefixes.
		pair.setSeqNo (rs.getInt (getColumnName (nameHash, "SEQNO")));
		
		pair.setPrimerPairNo (rs.getInt (getColumnName (nameHash, "PRIMERPAIRNO")));
		
		pair.getSensePrimer ().setRating (rs.getFloat (getColumnName (nameHash, "SENSERATING")));
		pair.getSensePrimer ().setBases (rs.getString (getColumnName (nameHash, "SENSESEQBASE")));
		pair.getSensePrimer ().setStartPos (rs.getInt (getColumnName (nameHash, "SENSEPOS")));
		pair.getSensePrimer ().setLength (rs.getInt (getColumnName (nameHash, "SENSELENGTH")));
		pair.getSensePrimer ().setTm (rs.getFloat (getColumnName (nameHash, "SENSETM")));
		pair.getSensePrimer ().setGCPer (rs.getFloat (getColumnName (nameHash, "SENSEGCPER")));
		pair.getSensePrimer ().setHPDgIntr (rs.getFloat (getColumnName (nameHash, "SENSEHPDGINTR")));
		pair.getSensePrimer ().setHPDg3End (rs.getFloat (getColumnName (nameHash, "SENSEHPDG3END")));
		pair.getSensePrimer ().setDimerDgIntr (rs.getFloat (getColumnName (nameHash, "SENSEDIMERDGINTR")));
		pair.getSensePrimer ().setDimerDg3End (rs.getFloat (getColumnName (nameHash, "SENSEDIMERDG3END")));
		pair.getSensePrimer ().setRunLength (rs.getInt (getColumnName (nameHash, "SENSERUNLENGTH")));
		pair.getSensePrimer ().setGCClamp (rs.getInt (getColumnName (nameHash, "SENSEGCCLAMP")));
		pair.getSensePrimer ().set3EndDg (rs.getFloat (getColumnName (nameHash, "SENSE3ENDDG")));
		// intr bonds
		pair.getSensePrimer ().setHPBondIntr (rs.getInt (getColumnName (nameHash, "SENSEHPBONDINTR")));
		pair.getSensePrimer ().setHPBond3End (rs.getInt (getColumnName (nameHash, "SENSEHPBOND3END")));
		pair.getSensePrimer ().setDimerBondIntr (rs.getInt (getColumnName (nameHash, "SENSEDIMERBONDINTR")));
		pair.getSensePrimer ().setDimerBond3End (rs.getInt (getColumnName (nameHash, "SENSEDIMERBOND3END")));
					
		pair.getAntiSensePrimer ().setRating (rs.getFloat (getColumnName (nameHash, "ANTIRATING")));
		pair.getAntiSensePrimer ().setBases (rs.getString (getColumnName (nameHash, "ANTISEQBASE")));
		pair.getAntiSensePrimer ().setStartPos (rs.getInt (getColumnName (nameHash, "ANTIPOS")));
		pair.getAntiSensePrimer ().setLength (rs.getInt (getColumnName (nameHash, "ANTILENGTH")));
		pair.getAntiSensePrimer ().setTm (rs.getFloat (getColumnName (nameHash, "ANTITM")));
		pair.getAntiSensePrimer ().setGCPer (rs.getFloat (getColumnName (nameHash, "ANTISENSEGCPER")));
		pair.getAntiSensePrimer ().setHPDgIntr (rs.getFloat (getColumnName (nameHash, "ANTIHPDGINTR")));
		pair.getAntiSensePrimer ().setHPDg3End (rs.getFloat (getColumnName (nameHash, "ANTIHPDG3END")));
		pair.getAntiSensePrimer ().setDimerDgIntr (rs.getFloat (getColumnName (nameHash, "ANTIDIMERDGINTR")));
		pair.getAntiSensePrimer ().setDimerDg3End (rs.getFloat (getColumnName (nameHash, "ANTIDIMERDG3END")));
		pair.getAntiSensePrimer ().setRunLength (rs.getInt (getColumnName (nameHash, "ANTIRUNLENGTH")));
		pair.getAntiSensePrimer ().setGCClamp (rs.getInt (getColumnName (nameHash, "ANTIGCCLAMP")));
		pair.getAntiSensePrimer ().set3EndDg (rs.getFloat (getColumnName (nameHash, "ANTI3ENDDG")));
		//intr bonds
		pair.getAntiSensePrimer ().setHPBondIntr (rs.getInt (getColumnName (nameHash, "ANTIHPBONDINTR")));
		pair.getAntiSensePrimer ().setHPBond3End (rs.getInt (getColumnName (nameHash, "ANTIHPBOND3END")));
		pair.getAntiSensePrimer ().setDimerBondIntr (rs.getInt (getColumnName (nameHash, "ANTIDIMERBONDINTR")));
		pair.getAntiSensePrimer ().setDimerBond3End (rs.getInt (getColumnName (nameHash, "ANTIDIMERBOND3END")));
		
		// After both primers, the pair-level values follow: rating, product length, Tm and optimal
		// Ta, ambiguous bases, cross dimer and status.
		pair.setPairRating (rs.getFloat (getColumnName (nameHash,"PAIRRATING")));
		
		pair.setProdLength (rs.getInt (getColumnName (nameHash, "PRODLENGTH")));
		pair.setProdTm (rs.getFloat (getColumnName (nameHash, "PRODTM")));
		pair.setProdTaOpt (rs.getFloat (getColumnName (nameHash, "PRODTAOPT")));
		
		pair.setAmbiguousBases (rs.getFloat (getColumnName (nameHash, "AMBIGUOUSBASES")));
		
		pair.setCrossDimerDgIntr (rs.getFloat (getColumnName (nameHash, "CROSSDIMERDGINTR")));
		pair.setCrossDimerBondsIntr (rs.getInt (getColumnName (nameHash, "CROSSDIMERBONDSINTR")));
		pair.setCrossDimerDg3End (rs.getFloat (getColumnName (nameHash, "CROSSDIMERDG3END")));
		pair.setCrossDimerBonds3End (rs.getInt (getColumnName (nameHash, "CROSSDIMERBONDS3END")));
		
		pair.setStatus (rs.getString (getColumnName (nameHash, "STATUS")));
		
		return pair;
	}
	
	
	/**
	 * returns the seqno and primer properties for the field in the export list
	 */
	@Override
	public ResultSet queryResultSet (List fieldList, List selSeqnos) {

		try {
			// The parentheses are replaced with spaces so the field list is inserted as a bare
			// column list for #COLUMNSSET#. The seqno list keeps its parentheses.
			String strLeads = SequenceUtil.formatListAsParens (fieldList);
			strLeads = strLeads.replace ('(', ' ');
			strLeads = strLeads.replace (')', ' ');

			String seqnoSet = SequenceUtil.formatListAsParens (selSeqnos);
			
			// The properties export adds the checked filter "1". The error and not-performed
			// exports below take no such placeholder.
			String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_PROPS_QRY");

			HashMap map = new HashMap ();
			map.put ("#COLUMNSSET#", strLeads);
			map.put ("#PP_CHECKED#", "1");
			map.put ("#SEQNOSET#", seqnoSet);
			String query = PAppDataBase.getQueryManager().getQuery(queryId, map);
	
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace ();
		}
		
		// null is returned on any failure, so callers must check for it before reading.
		return null;
	}
	
	/**
	 * Uses the same list formatting and null-on-failure contract as queryResultSet, with the error
	 * export template.
	 */
	public ResultSet exportErrors (List fieldList, List selSeqnos) {
		try {
			String strLeads = SequenceUtil.formatListAsParens (fieldList);
			strLeads = strLeads.replace ('(', ' ');
			strLeads = strLeads.replace (')', ' ');

			String seqnoSet = SequenceUtil.formatListAsParens (selSeqnos);
			
			String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_ERROR_QRY");

			HashMap map = new HashMap ();
			map.put ("#COLUMNSSET#", strLeads);
			map.put ("#SEQNOSET#", seqnoSet);
			String query = PAppDataBase.getQueryManager().getQuery(queryId, map);
	
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace ();
		}
		
		return null;
	}
	
	/**
	 * Again the same pattern, with the template for sequences whose search was not performed.
	 */
	public ResultSet exportNotPerformed (List fieldList, List selSeqnos) {
		try {
			String strLeads = SequenceUtil.formatListAsParens (fieldList);
			strLeads = strLeads.replace ('(', ' ');
			strLeads = strLeads.replace (')', ' ');

			String seqnoSet = SequenceUtil.formatListAsParens (selSeqnos);
			String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_NOTPERF_QRY");

			HashMap map = new HashMap ();
			map.put ("#COLUMNSSET#", strLeads);
			map.put ("#SEQNOSET#", seqnoSet);
			String query = PAppDataBase.getQueryManager().getQuery(queryId, map);
	
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace ();
		}
		
		return null;
	}
		
	
	/**
	 * returns the sense Tm, antisense Tm and optimal product Ta of the best pair
	 */
	@Override
	public List getAltPrimers (int seqno) {
		// Returns at most three values: sense Tm, antisense Tm and optimal Ta, in that order, or
		// an empty list.
		String queryId = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_BEST_PROPS_QRY");

		HashMap map = new HashMap ();
		map.put ("#SEQNOA#", "" + seqno);
		map.put ("#SEQNOB#", "" + seqno);
		map.put ("#PP_CHECKED#", "1");
		String query = PAppDataBase.getQueryManager().getQuery(queryId, map);

		List out = new ArrayList ();

		// Process the query result set.
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
			// If there was a record then add its values.
			if (rs.next ()) {
				// These reads use the literal column labels rather than the getColumnName mapping
				// used elsewhere, so the template must expose exactly these labels.
				out.add (rs.getObject ("SENSETM"));
				out.add (rs.getObject ("ANTITM"));
				out.add (rs.getObject ("PRODTAOPT"));
			}
		} catch (Exception e) {
			e.printStackTrace ();
		}
		// Values are returned as the raw JDBC objects, not formatted.
		return out;
	}


}
