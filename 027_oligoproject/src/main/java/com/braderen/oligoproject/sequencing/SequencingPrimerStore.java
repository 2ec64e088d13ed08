/*
 * Saves and reads primer pair results for sequencing, together with their error texts, through
 * queries kept under the section name SEQUENCINGPRIMER. Each method looks up SQL text by key from
 * the shared query manager and then fills it in one of two ways: by binding PreparedStatement
 * parameters by position, or by mapping #...# placeholder tokens to values and passing the map
 * back to getQuery. The filled query then runs on the shared database. Rows are addressed by a
 * node number and a sequence or fragment number. A #PP_CHECKED# value of 1 selects the chosen
 * pair; fetchPageResultSet passes 0 instead. Most failures are printed rather than thrown, so
 * callers receive empty strings, -1, null or partly filled objects, and several inherited hooks
 * are empty.
 */
package com.braderen.oligoproject.sequencing;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.primer.db.PrimerDbBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Klasse SequencingPrimerStore
 * 
 */
public class SequencingPrimerStore extends PrimerDbBase {

   
    /**
     * Default-Konstruktor fuer die Klasse SequencingPrimerStore
     */
    public SequencingPrimerStore() {
       // Every query lookup in this class passes this section name, so it decides which set of
       // query texts the keys below resolve to.
       itsSectionName = "SEQUENCINGPRIMER";        
    }
    
    /**
     *  Ergebnis Liste &uuml;bernehmen und speichern
     * 
     * @param list
     */
    public void savePrimerPairs(List list, int nodeno, int seqno, int primerno, int count) {
        // Inserts one row per list element; an empty list writes nothing. Each row is executed as
        // it is built, so if the loop stops on an exception, the rows already executed are not
        // undone here.
        try {
            for (int i=0; i<list.size(); i++) {
                // get primer
                PrimerPair primer = (PrimerPair)list.get(i);
                
                // The query text and statement are fetched again for every element, so each row is
                // bound on its own statement.
                String query  = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"ADD_PROPS_QRY");
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
                ps.setInt(1,nodeno);
                ps.setInt(2,seqno);
                // The pair number comes from the list position and starts at 1, so the third
                // element is stored with pair number 3.
                ps.setInt(3,i+1); //pairNO
                ps.setInt(4,primerno);
                ps.setInt(5,count);
                // Fills parameters 6 to 48, which sit between the five key columns bound above and
                // the three trailing columns bound below.
                bindPrimerPair(ps,primer);
                
                // Parameter 49 holds the pair's own number, which is separate from the
                // position-based number in parameter 3. Parameter 50 is the constant 1 for every
                // row written.
                ps.setInt(49,primer.getPrimerPairNo());
                ps.setInt(50,1);
                ps.setString(51,primer.getStatus());
                PAppDataBase.getDatabase().executeUpdate(ps);
           

            }	
        } catch (Exception e) {
            // Only the stack trace is printed; the caller is not told that the save stopped part
            // way.
            e.printStackTrace();
        }
    }
    /**
     * Binds 43 values from a counter that starts at 6: 17 sense primer values (6 to 22), the same
     * 17 antisense values (23 to 39), then 9 pair values (40 to 48). Adding or removing a field
     * shifts every later index and the trailing positions 49 to 51 in savePrimerPairs.
     */
    @Override
    protected void bindPrimerPair(PreparedStatement ps, Object value) {
        PrimerPair primer = (PrimerPair)value;
        int i = 6;
        try {
            ps.setFloat(i++,primer.getSensePrimer().getRating());
            ps.setString(i++,primer.getSensePrimer().getBases());
            ps.setInt(i++,primer.getSensePrimer().getstartPos());
            ps.setInt(i++,primer.getSensePrimer().getLength());
            ps.setFloat(i++,primer.getSensePrimer().getTm());
            ps.setFloat(i++,primer.getSensePrimer().getGCPer());
            ps.setFloat(i++,primer.getSensePrimer().getHPDgIntr());
            ps.setFloat(i++,primer.getSensePrimer().getHPDg3End());
            ps.setFloat(i++,primer.getSensePrimer().getDimerDgIntr());
            ps.setFloat(i++,primer.getSensePrimer().getDimerDg3End());
            ps.setInt(i++,primer.getSensePrimer().getRunLength());
            ps.setInt(i++,primer.getSensePrimer().getGCClamp());
            ps.setFloat(i++,primer.getSensePrimer().get3EndDg());
            ps.setInt(i++,primer.getSensePrimer().getHPBondIntr());
            ps.setInt(i++,primer.getSensePrimer().getHPBond3End());
            ps.setInt(i++,primer.getSensePrimer().getDimerBondIntr());
            ps.setInt(i++,primer.getSensePrimer().getDimerBond3End());
            
            // The antisense block must keep the same field order as the sense block, because the
            // query's columns are matched purely by position.
            ps.setFloat(i++,primer.getAntiSensePrimer().getRating());
            ps.setString(i++,primer.getAntiSensePrimer().getBases());
            ps.setInt(i++,primer.getAntiSensePrimer().getstartPos());
            ps.setInt(i++,primer.getAntiSensePrimer().getLength());
            ps.setFloat(i++,primer.getAntiSensePrimer().getTm());
            ps.setFloat(i++,primer.getAntiSensePrimer().getGCPer());
            ps.setFloat(i++,primer.getAntiSensePrimer().getHPDgIntr());
            ps.setFloat(i++,primer.getAntiSensePrimer().getHPDg3End());
            ps.setFloat(i++,primer.getAntiSensePrimer().getDimerDgIntr());
            ps.setFloat(i++,primer.getAntiSensePrimer().getDimerDg3End());
            ps.setInt(i++,primer.getAntiSensePrimer().getRunLength());
            ps.setInt(i++,primer.getAntiSensePrimer().getGCClamp());
            ps.setFloat(i++,primer.getAntiSensePrimer().get3EndDg());
            ps.setInt(i++,primer.getAntiSensePrimer().getHPBondIntr());
            ps.setInt(i++,primer.getAntiSensePrimer().getHPBond3End());
            ps.setInt(i++,primer.getAntiSensePrimer().getDimerBondIntr());
            ps.setInt(i++,primer.getAntiSensePrimer().getDimerBond3End());
            
            // The pair-level values come last and end at index 48.
            ps.setFloat(i++,primer.getPairRating());
            ps.setInt(i++,primer.getProdLength());
            ps.setFloat(i++,primer.getProdTm());
            ps.setFloat(i++,primer.getProdTaOpt());
            ps.setFloat(i++,primer.getAmbiguousBases());
            ps.setFloat(i++,primer.getCrossDimerDgIntr());
            ps.setInt(i++,primer.getCrossDimerBondsIntr());
            ps.setFloat(i++,primer.getCrossDimerDg3End());
            ps.setInt(i++,primer.getCrossDimerBonds3End());
        } catch (SQLException e) {
            // A failed bind is only printed; savePrimerPairs still executes the statement
            // afterward.
            e.printStackTrace();
        }
    }
    

    
    /*
     * Delete props and errors for a node 
     */
    @Override
    public void delete(int nodeno) {
    	// Removes the property rows first and then the error rows. Both queries are filled from
    	// the same map, which places the node number in the #SEQNO# token.
    	try {
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
            HashMap hm = new HashMap();
            hm.put("#SEQNO#",""+nodeno);
            String qry = PAppDataBase.getQueryManager().getQuery(query,hm);  
            PAppDataBase.getDatabase().executeUpdate(qry);
            
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
            qry = PAppDataBase.getQueryManager().getQuery(query,hm);  
            PAppDataBase.getDatabase().executeUpdate(qry);
            
        } catch (Exception e) {
            // Once the first delete throws, the error delete is skipped.
            e.printStackTrace();
        }
    }

   
    
	
	
	/**
	 * Fills only #SEQNO# and #PP_CHECKED#, not #FRAGMENTNO#. The caller owns the returned
	 * ResultSet.
	 */
	public ResultSet getBestProps(int nodeno) {
		String query = "";
		try {
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
				HashMap hm = new HashMap();
				hm.put("#SEQNO#",""+nodeno);
				hm.put("#PP_CHECKED#","1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
		
		} catch (Exception e) {
		    // The query runs below, outside the try, with whatever text query holds at that point.
		    e.printStackTrace();
		}
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return rs;
    }  

    
    

    /**
     * Returns null for every input.
     */
    @Override
    public Vector fetchRows(int nodeNo) {
        return null;
    }

    /**
     * Returns null for every input.
     */
    @Override
    public String getSeqBase(int nodeNo, boolean sense) {
        return null;
    }

    /**
     * Returns the sense or antisense base string of the first checked row for the node and
     * fragment. If no row matches or a SQL error occurs, the result is an empty string.
     */
    public String getBestBase(int nodeno, int seqno, boolean sense) {
    	String base = "";
        try {
            String query = "";
            try {
    			// The inner try only covers building the query, so a failure there still lets
    			// executeQuery run on the text built so far.
    			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
            	HashMap hm = new HashMap();
                hm.put("#SEQNO#",""+nodeno);
                hm.put("#FRAGMENTNO#",""+seqno);
                hm.put("#PP_CHECKED#","1");
                query = PAppDataBase.getQueryManager().getQuery(query,hm);
			} catch (Exception e) {
	            e.printStackTrace();
	        }
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            // Only the first row is read. The sense flag chooses which base column to return.
            if (rs.next()) {
                if (sense)
                    base = rs.getString(this.getColumnName(0,"SENSESEQBASE"));
                else
                    base = rs.getString(this.getColumnName(0,"ANTISEQBASE"));                
            }            
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return base;
    }    
    
    

    
    
    /**
     * Returns null for every input.
     */
    @Override
    public ResultSet fetchResultSet(int nodeNo) {
        return null;
    }

    
    
    
    /**
     * Lists the pairs for a node and fragment with #PP_CHECKED# set to 0, where the best-pair
     * lookups use 1. Query lookup errors here are not caught and reach the caller.
     */
    @Override
    public ResultSet fetchPageResultSet(int nodeNo, int fragmentNo) {
		String query  = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"GET_ALT_PROPS_QRY");
		HashMap hm = new HashMap();
        hm.put("#SEQNO#",""+nodeNo);
        hm.put("#FRAGMENTNO#",""+fragmentNo);
        hm.put("#PP_CHECKED#","0");
        query = PAppDataBase.getQueryManager().getQuery(query,hm);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return rs;
	}  

    
    
	/**
	 * Returns -1 for every input.
	 */
	@Override
	public int getPrimerPairNo(int nodeNo) {
        return -1;
    }
	
	/**
	 * Returns the pair number of the checked row for the node and fragment, or -1.
	 */
	@Override
	public int getBestPairNo(int nodeNo,int fragmentNo) {
		/* get pair NO for best Pair*/
		int retVal = -1;
		String query  = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"GET_PPNO_QRY");
		HashMap hm = new HashMap();
        hm.put("#SEQNO#",""+nodeNo);
        hm.put("#FRAGMENTNO#",""+fragmentNo);
        hm.put("#PP_CHECKED#","1");
        query = PAppDataBase.getQueryManager().getQuery(query,hm);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        try {
            // The result of next() is not checked. With no row, the getInt below throws
            // SQLException, which is caught, so -1 is returned.
            rs.next();
            retVal = rs.getInt(this.getColumnName(0,"PRIMERPAIRNO"));
        } catch (SQLException e) {
            e.printStackTrace();
        }
		return retVal;
	}  
	
    
    /**
     * Always returns a PrimerPair; when no checked row exists or reading fails, it holds only the
     * values set before that point.
     */
    public PrimerPair getBestPrimerPair(int nodeno, int fragmentNo) {
		// Created before the query, so a failure or missing row returns this object with only the
		// fields set before that point.
		PrimerPair pp = new PrimerPair();
		try {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
        HashMap hm = new HashMap();
        hm.put("#SEQNO#",""+nodeno);
        hm.put("#FRAGMENTNO#",""+fragmentNo);
        hm.put("#PP_CHECKED#","1");
        query = PAppDataBase.getQueryManager().getQuery(query,hm);
        
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        // Only the first matching row is copied. Columns are read by name, so the order of the
        // setters below does not depend on the query's column order.
        if (rs.next()) {
			pp.setSeqNo(rs.getInt(this.getColumnName(0,"SEQNO")));
			pp.setPrimerPairNo(rs.getInt(this.getColumnName(0,"PRIMERPAIRNO")));

			pp.getSensePrimer().setRating(rs.getFloat(this.getColumnName(0,"SENSERATING")));
			pp.getSensePrimer().setBases(rs.getString(this.getColumnName(0,"SENSESEQBASE")));
			pp.getSensePrimer().setStartPos(rs.getInt(this.getColumnName(0,"SENSEPOS")));
			pp.getSensePrimer().setLength(rs.getInt(this.getColumnName(0,"SENSELENGTH")));
			pp.getSensePrimer().setTm(rs.getFloat(this.getColumnName(0,"SENSETM")));
			pp.getSensePrimer().setGCPer(rs.getFloat(this.getColumnName(0,"SENSEGCPER")));
			pp.getSensePrimer().setHPDgIntr(rs.getFloat(this.getColumnName(0,"SENSEHPDGINTR")));
			pp.getSensePrimer().setHPDg3End(rs.getFloat(this.getColumnName(0,"SENSEHPDG3END")));
			pp.getSensePrimer().setDimerDgIntr(rs.getFloat(this.getColumnName(0,"SENSEDIMERDGINTR")));
			pp.getSensePrimer().setDimerDg3End(rs.getFloat(this.getColumnName(0,"SENSEDIMERDG3END")));
			pp.getSensePrimer().setRunLength(rs.getInt(this.getColumnName(0,"SENSERUNLENGTH")));
			pp.getSensePrimer().setGCClamp(rs.getInt(this.getColumnName(0,"SENSEGCCLAMP")));
			pp.getSensePrimer().set3EndDg(rs.getFloat(this.getColumnName(0,"SENSE3ENDDG")));
			pp.getSensePrimer().setHPBondIntr(rs.getInt(this.getColumnName(0,"SENSEHPBONDINTR")));
			pp.getSensePrimer().setHPBond3End(rs.getInt(this.getColumnName(0,"SENSEHPBOND3END")));
			pp.getSensePrimer().setDimerBondIntr(rs.getInt(this.getColumnName(0,"SENSEDIMERBONDINTR")));
			pp.getSensePrimer().setDimerBond3End(rs.getInt(this.getColumnName(0,"SENSEDIMERBOND3END")));

            pp.getAntiSensePrimer().setRating(rs.getFloat(this.getColumnName(0,"ANTIRATING")));
            pp.getAntiSensePrimer().setBases(rs.getString(this.getColumnName(0,"ANTISEQBASE")));
            pp.getAntiSensePrimer().setStartPos(rs.getInt(this.getColumnName(0,"ANTIPOS")));
            pp.getAntiSensePrimer().setLength(rs.getInt(this.getColumnName(0,"ANTILENGTH")));
            pp.getAntiSensePrimer().setTm(rs.getFloat(this.getColumnName(0,"ANTITM")));
            pp.getAntiSensePrimer().setGCPer(rs.getFloat(this.getColumnName(0,"ANTISENSEGCPER")));
            pp.getAntiSensePrimer().setHPDgIntr(rs.getFloat(this.getColumnName(0,"ANTIHPDGINTR")));
            pp.getAntiSensePrimer().setHPDg3End(rs.getFloat(this.getColumnName(0,"ANTIHPDG3END")));
            pp.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(this.getColumnName(0,"ANTIDIMERDGINTR")));
            pp.getAntiSensePrimer().setDimerDg3End(rs.getFloat(this.getColumnName(0,"ANTIDIMERDG3END")));
            pp.getAntiSensePrimer().setRunLength(rs.getInt(this.getColumnName(0,"ANTIRUNLENGTH")));
            pp.getAntiSensePrimer().setGCClamp(rs.getInt(this.getColumnName(0,"ANTIGCCLAMP")));
            pp.getAntiSensePrimer().set3EndDg(rs.getFloat(this.getColumnName(0,"ANTI3ENDDG")));
            pp.getAntiSensePrimer().setHPBondIntr(rs.getInt(this.getColumnName(0,"ANTIHPBONDINTR")));
            pp.getAntiSensePrimer().setHPBond3End(rs.getInt(this.getColumnName(0,"ANTIHPBOND3END")));
            pp.getAntiSensePrimer().setDimerBondIntr(rs.getInt(this.getColumnName(0,"ANTIDIMERBONDINTR")));
            pp.getAntiSensePrimer().setDimerBond3End(rs.getInt(this.getColumnName(0,"ANTIDIMERBOND3END")));

			pp.setPairRating(rs.getFloat(this.getColumnName(0,"PAIRRATING")));
			pp.setProdLength(rs.getInt(this.getColumnName(0,"PRODLENGTH")));
			pp.setProdTm(rs.getFloat(this.getColumnName(0,"PRODTM")));
			pp.setProdTaOpt(rs.getFloat(this.getColumnName(0,"PRODTAOPT")));
			pp.setAmbiguousBases(rs.getFloat(this.getColumnName(0,"AMBIGUOUSBASES")));

			pp.setCrossDimerDgIntr(rs.getFloat(this.getColumnName(0,"CROSSDIMERDGINTR")));
			pp.setCrossDimerBondsIntr(rs.getInt(this.getColumnName(0,"CROSSDIMERBONDSINTR")));
			pp.setCrossDimerDg3End(rs.getFloat(this.getColumnName(0,"CROSSDIMERDG3END")));
			pp.setCrossDimerBonds3End(rs.getInt(this.getColumnName(0,"CROSSDIMERBONDS3END")));

            // The checked flag and status are read back, so the caller can see which state the
            // stored row was in.
            pp.setChecked(rs.getInt(this.getColumnName(0,"CHECKED")));	

            pp.setStatus(rs.getString(this.getColumnName(0,"STATUS")));
		}
        } catch (SQLException e) {
            e.printStackTrace();
        }

    	return pp;
    } 

    
    /**
     * Uses the same update query twice: first it sets the flag of oldPairNo to 0, then it sets the
     * flag of newPairno to 1. When the two numbers are the same, for example 4 and 4, the reset
     * runs first and the set runs second, so pair 4 ends up flagged 1; in the reverse order it
     * would end up 0.
     */
    public void updateCheckedProps(int nodeno, int seqno, int oldPairNo, int newPairno) {
        try {
            // reset old
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
            ps.setInt(1,0);
            ps.setInt(2,nodeno);
            ps.setInt(3,seqno);
            ps.setInt(4,oldPairNo);
            // If this statement throws, the catch below skips the step that sets the new pair, so
            // neither pair has been set to 1.
            ps.executeUpdate();
        	
            
            // set new
            String query2 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
            PreparedStatement ps2 = PAppDataBase.getDatabase().getPreparedStatement(query2);
            ps2.setInt(1,1);
            ps2.setInt(2,nodeno);
            ps2.setInt(3,seqno);
            ps2.setInt(4,newPairno);
            ps2.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Update first, insert if needed. The error text is written over the row matching the node and
     * sequence number, and a new row is added only when the update reports zero changed rows.
     */
    public void saveError (int nodeNo, int seqno, int primerNo, int pairNo, String error) {
        int count = 0;
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "UPDATE_ERR_QRY");
        PreparedStatement ps;
        try {
            ps = PAppDataBase.getDatabase().getPreparedStatement(query);
            ps.setString(1,error);
            ps.setInt(2,nodeNo);
            ps.setInt(3,seqno);
            // If the update throws, count stays 0, so the insert below is still attempted.
            count = ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
        // primerNo and pairNo are used only when a new row is inserted; an existing row keeps its
        // stored values.
        if (count == 0) {
            /*no record updated - so add another*/
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "ADD_ERR_QRY");
            try {
                ps = PAppDataBase.getDatabase().getPreparedStatement(query);
                ps.setInt(1,nodeNo);
                ps.setInt(2,seqno);
                ps.setInt(3,primerNo);
                ps.setInt(4,pairNo);
                // pairNo is bound to two parameters, 4 and 5, so both columns receive the same
                // number.
                ps.setInt(5,pairNo);
                ps.setString(6,error);
                count = ps.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns error rows for a node by placing the node number in #SEQNO#. The caller owns the
     * ResultSet.
     */
    public ResultSet getErrors(int nodeNo) {
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_ERR_QRY");
        HashMap hm = new HashMap();
        hm.put("#SEQNO#",""+nodeNo);
        query = PAppDataBase.getQueryManager().getQuery(query,hm);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        return rs;
    }

    /**
     * Returns null for every input.
     */
    @Override
    public String getError(int nodeNo) {
        return null;
    }

    /**
     * Returns null for every input.
     */
    @Override
    public PrimerPair getPrimerPair(int pairNo) {
        return null;
    }

    /**
     * Joins every matching error string with no separator. If there are no rows, or a read fails
     * before the first one, the result is an empty string. The seqNo argument fills the
     * #FRAGMENTNO# token.
     */
    public String getErrorsForFragment(int nodeNo, int seqNo) {
        String errors = "";
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_ERR_QRY_ON_FRGNO");
        HashMap hm = new HashMap();
        hm.put("#SEQNO#",""+nodeNo);
        hm.put("#FRAGMENTNO#",""+seqNo);
        query = PAppDataBase.getQueryManager().getQuery(query,hm);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        try {
            while (rs.next()) {
                // Column names here come from getColumnName with 1, not the 0 used for the
                // property columns.
                errors += rs.getString(this.getColumnName(1,"ERROR"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return errors;
    }
    
    
    /**
     * Writes the same flag, 1 when exported and 0 otherwise, to both the property rows and the
     * error rows of the node and sequence.
     */
    public void setExported(int nodeno, int seqno, boolean exported) {
        String query; 
        int bit = 0;
        if (exported)
            bit = 1;
        
        query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_EXPORTPROP_QRY");
        // The statement is prepared outside the try, so errors from this lookup reach the caller.
        PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
    	try {
            ps.setInt(1,bit);
            ps.setInt(2,nodeno);
            ps.setInt(3,seqno);
            
            
            // The property update runs first; if it throws, the error rows are left unchanged.
            ps.executeUpdate();
        	query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_EXPORTERR_QRY");
            ps = PAppDataBase.getDatabase().getPreparedStatement(query);
            ps.setInt(1,bit);
            ps.setInt(2,nodeno);
            ps.setInt(3,seqno);
            ps.executeUpdate();
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}
    }
    
    

    /**
     * Takes no action.
     */
    @Override
    public void refreshRows(List list, int nodeno, int seqno) {}
    /**
     * Takes no action.
     */
    @Override
    public void saveRows(List list, int nodeno) {} 

    
    @Override
    public ResultSet queryResultSet(List projectList, List nodeList) {
        ResultSet rs = null;
        try {
            String projects = projectList.toString();
            String nodes = nodeList.toString();
            projects = projects.replace('[',' ');
            projects = projects.replace(']',' ');
            
            nodes = nodes.replace('[',' ');
            nodes = nodes.replace(']',' ');
            
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_PROPS_QRY");
            HashMap hm = new HashMap();
            hm.put("#COLUMNSSET#",projects);
            // Only checked pairs are exported.
            hm.put("#PP_CHECKED#","1");
            hm.put("#SEQNOSET#",nodes);
            query = PAppDataBase.getQueryManager().getQuery(query,hm);
            
            rs = PAppDataBase.getDatabase().executeQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
	    return rs;
	}   
    

    /**
     * Builds the same bare lists as queryResultSet for the error export query, but sets no
     * #PP_CHECKED# value. Any failure returns null.
     */
    public ResultSet exportErrors(List projectList, List nodeList) {
        ResultSet rs = null;
        try {
            String projects = projectList.toString();
            String nodes = nodeList.toString();
            projects = projects.replace('[',' ');
            projects = projects.replace(']',' ');
            
            nodes = nodes.replace('[',' ');
            nodes = nodes.replace(']',' ');
            
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_ERR_QRY");
            HashMap hm = new HashMap();
            hm.put("#COLUMNSSET#",projects);
            hm.put("#SEQNOSET#",nodes);
            query = PAppDataBase.getQueryManager().getQuery(query,hm);
            
            rs = PAppDataBase.getDatabase().executeQuery(query);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	    return rs;
	}   
    
    /**
     * Unlike the two methods above, keeps the node list in parentheses: [3, 7] becomes "(3, 7)"
     * and an empty list becomes "()". The project list is still made bare. Any failure returns
     * null.
     */
    public ResultSet exportNotPerformed(List projectList, List nodeList) {
	ResultSet rs = null;
        try {
            String projects = projectList.toString();
            String nodes = nodeList.toString();
            projects = projects.replace('[',' ');
            projects = projects.replace(']',' ');
            
            nodes = nodes.replace('[','(');
            nodes = nodes.replace(']',')');
            
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,  "EXPORT_NOTPERF_QRY");
            HashMap hm = new HashMap();
            hm.put("#COLUMNSSET#",projects);
            hm.put("#SEQNOSET#",nodes);
            query = PAppDataBase.getQueryManager().getQuery(query,hm);
           
            rs = PAppDataBase.getDatabase().executeQuery(query);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	    return rs;
	}
       

}
