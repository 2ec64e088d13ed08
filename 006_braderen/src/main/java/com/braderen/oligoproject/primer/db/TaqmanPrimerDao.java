/*
 * Stores and reads primer pair search results one sequence number at a time. Each templated query
 * is looked up by the table key set in the constructor, and its #NAME# placeholders are filled
 * from a HashMap by the query manager. Every insert method follows the same order: mark the
 * sequence's search status as 1, delete its stored pairs and errors, then insert one row per pair
 * numbered from 1 and report each pair with its product text back to SearchStatusDao. The readers
 * treat the row whose checked value is 1 as the best pair. SQL failures are printed and swallowed,
 * so callers get an empty string, an empty list, -1, a blank PrimerPair or null instead of an
 * exception.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.DataManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Relies on PrimerDaoBase for tableName, getSequence, setPairParams, readPair, columnNames and the
 * column lookup helpers used below.
 */
public class TaqmanPrimerDao extends PrimerDaoBase
{
  /**
   * Static, so one value is shared by all instances. Every insert method calls equals on it, so it
   * must hold a string before any insert runs, and only the value JUNCTION_PRIMER_SEARCH makes the
   * inserts bind parameter 48.
   */
  public static String searchType=null;
	
	public TaqmanPrimerDao()
	{
		// Every template lookup in this class passes tableName as its first key, so this value
		// selects which set of queries is used.
		tableName = "TAQMANOPTPRIMER";
	}
	
	
	/**
	 * Stores the primer pairs of a sequence, replacing the pairs stored before.
	 * The product is only recorded when resultType is 0.
	 * @param primerProps
	 * @param seqNo
	 * @param resultType
	 */
    @Override
    public void insertPairsSlice(List primerProps, int seqNo, int resultType) 
    {
    	// Progress goes through the shared SearchStatusDao: first a bare status 1 for the
    	// sequence, then one update per inserted pair.
    	SearchStatusDao dbProvider = DataManager.getSearchStatusDao();
        PrimerPair props; 
        String qry;
        PreparedStatement statement;
        // The sequence text is read once, before the loop, so every product substring below is cut
        // from the same string.
        String seq = getSequence(seqNo);
        
        dbProvider.updateStatus(seqNo, 1);
        
        // Existing pair rows and error rows for seqNo are removed first, so a repeated call
        // replaces rather than appends and pair numbers restart at 1.
        deletePairs(seqNo);
        try 
        {
          for(int i =0; i < primerProps.size(); i++)
          {
          	props = (PrimerPair)primerProps.get(i);
          	// A new statement is prepared for each pair. Parameter 1 is the sequence number and
          	// parameter 2 the 1-based pair number i+1.
          	qry = PAppDataBase.getQueryManager().getQuery(tableName,"ADD_PROPS_QRY");
          	statement = PAppDataBase.getDatabase().getPreparedStatement(qry);
          	statement.setInt(1,seqNo);
          	statement.setInt(2,i+1);
          	
          	// setPairParams binds the pair's own values; the slots from 46 onward are bound here.
          	setPairParams(statement,props);
            statement.setInt(46,props.getChecked());
            statement.setString(47,props.getStatus());
            // For junction searches this method stores an empty string in slot 48.
            if(searchType.equals("JUNCTION_PRIMER_SEARCH"))
            {
          	  statement.setString(48,"");
            }
            statement.setInt(49,props.getSensePrimer().getOligoStatus());
            statement.setInt(50,props.getAntiSensePrimer().getOligoStatus());
            // Slots 51 and 52 hold the primers' original positions, the same columns that
            // updateOriginalPositions fills for rows where both are still 0.
            statement.setInt(51,props.getSensePrimer().getOriginalPos());
            statement.setInt(52,props.getAntiSensePrimer().getOriginalPos());    
          	PAppDataBase.getDatabase().execute(statement);
          	
          	//Updating status for adding props
          	String product = "";
          	// Worked example: sense start 10 and antisense start 120 give substring(9, 120), which
          	// is the 1-based bases 10 through 120, 111 characters.
          	if(resultType == 0)
          		product = seq.substring(props.getSensePrimer().getstartPos() - 1, props.getAntiSensePrimer().getstartPos());
          	dbProvider.updateStatus(seqNo, 1, i + 1, product);
          }
        }
        catch(Exception excep)
        {
        	// The loop stops at the first exception. Rows already executed stay stored, and no
        	// status is reported for the pairs after it.
        	excep.printStackTrace();
        }
    }
    @Override
    public void insertPairs(List primerProps, int seqNo) 
    {
    	SearchStatusDao dbProvider = DataManager.getSearchStatusDao();
        PrimerPair props; 
        String qry;
        PreparedStatement statement;
        String seq = getSequence(seqNo);
        
        
        // Same order as insertPairsSlice: status 1, then removal of the old pairs and errors, then
        // one insert per pair.
        dbProvider.updateStatus(seqNo, 1);
        deletePairs(seqNo);
        
        try 
        {
        for(int i =0; i < primerProps.size(); i++)
        {
        	 props = (PrimerPair)primerProps.get(i);
        	 // Null entries are skipped but still use up their index. A null at position 1 leaves
        	 // pair number 2 unused, and the next pair is stored as 3.
        	 if(props != null) {
	        	qry = PAppDataBase.getQueryManager().getQuery(tableName,"ADD_PROPS_QRY");
	          	statement = PAppDataBase.getDatabase().getPreparedStatement(qry);
              	  statement.setInt(1,seqNo);
              	  statement.setInt(2,i+1);
             	  	  setPairParams(statement,props);
              	  statement.setInt(46,props.getChecked());
              	  
              	  statement.setString(47,props.getStatus());
              	  if(searchType.equals("JUNCTION_PRIMER_SEARCH"))
              	  {
              		  statement.setString(48,"");
              	  }
                  statement.setInt(49, props.getSensePrimer().getOligoStatus());
                  statement.setInt(50, props.getAntiSensePrimer().getOligoStatus());
            	  statement.setInt(51,props.getSensePrimer().getOriginalPos());
            	  statement.setInt(52,props.getAntiSensePrimer().getOriginalPos());
            	  PAppDataBase.getDatabase().execute(statement);
           
               //Updating status for adding props
              	String product = seq.substring(props.getSensePrimer().getstartPos() - 1, props.getAntiSensePrimer().getstartPos());
              	dbProvider.updateStatus(seqNo, 1, i + 1, product);
        	 }
      }
    }
			catch(Exception excep) 
			{ 
				excep.printStackTrace();
		}
    }
    
    /**
     * Stores pairs like insertPairs, but JunctionList is read in step with primerProps. Entry i
     * supplies the junction text for pair i+1, so during a junction search the list needs at least
     * as many entries as there are pairs.
     */
    public void insertPairsJunction(List primerProps, int seqNo,List JunctionList) 
    {
    	SearchStatusDao dbProvider = DataManager.getSearchStatusDao();
        PrimerPair props; 
        String qry;
        PreparedStatement statement;
        String seq = getSequence(seqNo);
        
        dbProvider.updateStatus(seqNo, 1);
        
        deletePairs(seqNo);
        
        try 
        {
        for(int i =0; i < primerProps.size(); i++)
        {
        	 props = (PrimerPair)primerProps.get(i);
	             qry = PAppDataBase.getQueryManager().getQuery(tableName,"ADD_PROPS_QRY");
	          	 statement = PAppDataBase.getDatabase().getPreparedStatement(qry);
              	  statement.setInt(1,seqNo);
              	  statement.setInt(2,i+1);
              	  
              	  setPairParams(statement,props);
              	  statement.setInt(46,props.getChecked());
              	  
              	  statement.setString(47,props.getStatus());
              	  if(searchType.equals("JUNCTION_PRIMER_SEARCH"))
              	  {
              	   // The junction text is stored with one leading space, so an entry X is written
              	   // as " X".
              	   statement.setString(48," "+JunctionList.get(i));
            	  }
                  // Slot 49 takes the pair's own oligo status here, whereas insertPairs and
                  // insertPairsSlice take the sense primer's.
                  statement.setInt(49, props.getOligoStatus());
                  statement.setInt(50, props.getAntiSensePrimer().getOligoStatus());
            	  statement.setInt(51,props.getSensePrimer().getOriginalPos());
            	  statement.setInt(52,props.getAntiSensePrimer().getOriginalPos());
            	  PAppDataBase.getDatabase().execute(statement);
           
               //Updating status for adding props
              	String product = seq.substring(props.getSensePrimer().getstartPos() - 1, props.getAntiSensePrimer().getstartPos());
              	// Reports pair i+1 with its product right after that pair's row is executed.
              	dbProvider.updateStatus(seqNo, 1, i + 1, product);
        }
      }
			catch(Exception excep)
			{  excep.printStackTrace(); }
    }
    /**
     * Same as insertPairsJunction, except that flag decides whether the product is computed; any
     * value other than 1 cuts it from the sequence.
     */
    public void insertPairsJunctionFlag(List primerProps, int seqNo,List JunctionList,int flag) 
    {
    	SearchStatusDao dbProvider = DataManager.getSearchStatusDao();
        PrimerPair props; 
        String qry;
        PreparedStatement statement;
        String seq = getSequence(seqNo);
        
        dbProvider.updateStatus(seqNo, 1);
        
        deletePairs(seqNo);
        
        try 
        {
        for(int i =0; i < primerProps.size(); i++)
        {
        	 props = (PrimerPair)primerProps.get(i);
	             qry = PAppDataBase.getQueryManager().getQuery(tableName,"ADD_PROPS_QRY");
	          	 statement = PAppDataBase.getDatabase().getPreparedStatement(qry);
              	  statement.setInt(1,seqNo);
              	  statement.setInt(2,i+1);
              	  
              	  setPairParams(statement,props);
              	  statement.setInt(46,props.getChecked());
              	  
              	  statement.setString(47,props.getStatus());
              	  if(searchType.equals("JUNCTION_PRIMER_SEARCH"))
              	  {
              	   statement.setString(48," "+JunctionList.get(i));
            	  }
                  statement.setInt(49, props.getOligoStatus());
                  statement.setInt(50, props.getAntiSensePrimer().getOligoStatus());
            	  statement.setInt(51,props.getSensePrimer().getOriginalPos());
            	  statement.setInt(52,props.getAntiSensePrimer().getOriginalPos());
            	  PAppDataBase.getDatabase().execute(statement);
           
               //Updating status for adding props; flag 1 leaves the product empty
            	String product = "";
            	if(flag == 1)
            		product = "";
            	else
            		product = seq.substring(props.getSensePrimer().getstartPos() - 1, props.getAntiSensePrimer().getstartPos());
              	dbProvider.updateStatus(seqNo, 1, i + 1, product);
        }
      }
			catch(Exception excep)
			{  excep.printStackTrace(); }
    }
    
    @Override
    public void deletePairs(int seqNo) {
      // Both deletes share the same #SEQNO# map. Pair rows go first, then error rows, so the
      // sequence is left with neither; deletePropsOnly and deleteErrors each do one half.
      String deleteQuery = PAppDataBase.getQueryManager().getQuery(tableName,"DELETE_PROPS_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", seqNo+"");
      deleteQuery =  PAppDataBase.getQueryManager().getQuery(deleteQuery, params);
      PAppDataBase.getDatabase().executeUpdate(deleteQuery);
  	  deleteQuery = PAppDataBase.getQueryManager().getQuery(tableName,"DELETE_ERR_QRY");
  	  deleteQuery =  PAppDataBase.getQueryManager().getQuery(deleteQuery, params);
  	  PAppDataBase.getDatabase().executeUpdate(deleteQuery);
    }

    /**
     * Builds display rows for the checked pair: a sense row, an antisense row and a product row of
     * 13 cells each. An empty Vector comes back when no checked row exists.
     */
    @Override
    public Vector getBestPairValues(int seqNo) {
      String template = PAppDataBase.getQueryManager().getQuery(tableName,"GET_BEST_PROPS_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", seqNo + "");
      params.put("#PP_CHECKED#", "1");
      String query = PAppDataBase.getQueryManager().getQuery(template, params);
      Vector primerPairVec = new Vector();
      ResultSet results;
      float spHair, spCD;
      try {
        results = PAppDataBase.getDatabase().executeQuery(query);
        if(results.next()) {
          // Cell 0 of each primer row is its localized label. Cells 1 to 10 come from
          // columnNames[i][0..9], and cells 11 and 12 start empty.
          Vector[] primerRows = new Vector[] {new Vector(), 
        		  																				 new Vector()};
          primerRows[0].add(MenuBundle.getValue("SENSE"));
          primerRows[1].add(MenuBundle.getValue("ANTISENSE"));
          for (int i = 0; i < primerRows.length; i++) {
            for (int j = 0; j < 10; j++) {
              Object obj = results.getObject(columnNames[i][j]);
              primerRows[i].add(SequenceUtil.formatValue(obj));
            }
            primerRows[i].add("");
            primerRows[i].add("");
            primerPairVec.add(primerRows[i]);
          }
          // hairpin and dimer columns show the lower of the 3' end and internal values
          HashMap<String, Integer> colMap = getColumnMap(0);
          // Cells 7 and 8 replace the values read at j = 6 and 7 with the minimum of the 3' end
          // and internal columns; for example, -2.1 and -4.5 show as -4.5.
          spHair = (float)Math.min(results.getFloat(mappedColumn(colMap, "SENSEHPDG3END")),
        		  results.getFloat(mappedColumn(colMap, "SENSEHPDGINTR")));
          primerRows[0].set(7, SequenceUtil.formatFloat(spHair) );
          spHair = (float)Math.min(results.getFloat(mappedColumn(colMap, "SENSEDIMERDG3END")),
        		  results.getFloat(mappedColumn(colMap, "SENSEDIMERDGINTR")));
          primerRows[0].set(8, SequenceUtil.formatFloat(spHair) );
          spHair = (float)Math.min(results.getFloat(mappedColumn(colMap, "ANTIHPDG3END")),
        		  results.getFloat(mappedColumn(colMap, "ANTIHPDGINTR")));
          primerRows[1].set(7, SequenceUtil.formatFloat(spHair) );
          spHair = (float)Math.min(results.getFloat(mappedColumn(colMap, "ANTIDIMERDG3END")),
        		  results.getFloat(mappedColumn(colMap, "ANTIDIMERDGINTR")));
          primerRows[1].set(8, SequenceUtil.formatFloat(spHair) );
          // The cross dimer minimum goes only into the product row, as its last cell.
          spHair = (float)Math.min(results.getFloat(mappedColumn(colMap, "CROSSDIMERDGINTR")),
        		  results.getFloat(mappedColumn(colMap, "CROSSDIMERDG3END")));
          spCD = spHair;
          Vector primerRow = new Vector();
          
          // Product row cells are: 0 the label, 1 PAIRRATING, 4 PRODLENGTH, 5 PRODTM, 11 PRODTAOPT
          // and 12 the cross dimer minimum. The rest stay empty so the cells line up with the
          // primer rows.
          primerRow.add("Product");
          primerRow.add(SequenceUtil.toDisplayString(results.getObject(mappedColumn(colMap, "PAIRRATING"))));
          primerRow.add("");
          primerRow.add("");
          primerRow.add(SequenceUtil.toDisplayString(results.getObject(mappedColumn(colMap, "PRODLENGTH"))));
          primerRow.add(SequenceUtil.toDisplayString(results.getObject(mappedColumn(colMap, "PRODTM"))));
          primerRow.add("");
          primerRow.add("");
          primerRow.add("");
          primerRow.add("");
          primerRow.add("");
          primerRow.add(SequenceUtil.toDisplayString(results.getObject(mappedColumn(colMap, "PRODTAOPT"))));
          primerRow.add(SequenceUtil.formatFloat(spCD) );
          primerPairVec.add(primerRow);
        }
      }
      catch (Exception exe) {
    	  // If the exception comes after rows were added, the partly filled vector is still
    	  // returned.
    	  exe.printStackTrace();
      }
      
      return primerPairVec;
    }

    /**
     *
     * @param seqNo int
     * @param sense boolean
     * @return String
     */
      @Override
      public String getBestBases(int seqNo, boolean sense) {
				// Stays empty when no checked row exists or the query fails.
				String bases = "";
				try {
					String template, query;
					ResultSet results;

					template = PAppDataBase.getQueryManager().getQuery(tableName,
							"GET_BEST_BASES_QRY");
					HashMap params = new HashMap();
					params.put("#SEQNO#", seqNo + "");
					params.put("#PP_CHECKED#", "1");
					query = PAppDataBase.getQueryManager().getQuery(template, params);
					results = PAppDataBase.getDatabase().executeQuery(query);
					if (results.next()) {
						if (sense) {
							// A true sense picks SENSESEQBASE, otherwise ANTISEQBASE; only the
							// first returned row is read.
							bases = results.getString(columnFor(0, "SENSESEQBASE"));
						} else {
							bases = results.getString(columnFor(0, "ANTISEQBASE"));
						}
					}
				} catch (SQLException exe) {
		    	  exe.printStackTrace();
				}
				return bases;
			}

    /**
     *
     * @param seqNo int
     * @return ResultSet
     */
    @Override
    public ResultSet getResultsForSeq(int seqNo) {
        // Limits the results to the pair numbers SelectionDao holds as selected for this sequence.
        return getAltPairResults(seqNo, DataManager.getSelectionDao().getSelectedPairNos(seqNo));
    }
    /**
     *
     * @param seqNo int
     * @param ppnos List
     * @return ResultSet
     */
    public ResultSet getAltPairResults(int seqNo, List ppnos) {
    	// The pair numbers are rendered by formatListAsParens and substituted for #PPNOS_STR#. The
    	// ResultSet is returned open for the caller to read.
    	String msg = SequenceUtil.formatListAsParens(ppnos);
    	String template = PAppDataBase.getQueryManager().getQuery(tableName, "GET_ALT_PROPS_QRY");
    	HashMap params = new HashMap();
    	params.put("#SEQNO#", seqNo +"");
    	params.put("#PPNOS_STR#", msg);
    	String query = PAppDataBase.getQueryManager().getQuery(template, params);
    	return PAppDataBase.getDatabase().executeQuery(query); 
    }
    
    /**
     *
     * @param seqNo int
     * @return int
     */
    @Override
    public int getBestPpno(int seqNo) {
      String template, query;
      // Stays -1 when no checked row is found or reading fails.
      int ppno=-1;
      ResultSet results;


      template = PAppDataBase.getQueryManager().getQuery(tableName, "GET_PPNO_QRY");
      HashMap params = new HashMap();
	  params.put("#SEQNO#", seqNo +"");
	  params.put("#PP_CHECKED#", "1");
      query = PAppDataBase.getQueryManager().getQuery(template, params);
      results = PAppDataBase.getDatabase().executeQuery(query);
      try {
        if (results.next()) {
          ppno = results.getInt(columnFor(0, "PRIMERPAIRNO") );
        }
      }
      catch (SQLException exe) {
    	  exe.printStackTrace();
      }
      return ppno;
    }

  /**
    *
    * @param seqNo int
    * @return PrimerPair
    */
  @Override
  public PrimerPair getBestPair(int seqNo) {
    String template, query;
    ResultSet results;
    // A new empty PrimerPair is the fallback, so callers get a non-null object even when no
    // checked row exists.
    PrimerPair pair = new PrimerPair();
    try {

      template = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_PROPS_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", seqNo +"");
      params.put("#PP_CHECKED#", "1");
      query = PAppDataBase.getQueryManager().getQuery(template, params);
      results = PAppDataBase.getDatabase().executeQuery(query);
      if (results.next()) {
        // Only the first row is converted, via readPair on the current cursor position.
        pair = readPair(results);
      }
    }
    catch (SQLException exe) {
    	exe.printStackTrace();
    }
    return pair;
  }

    public Vector getPairsByNos(int seqNo, int size, Vector primerPairNos) {
    	Vector primerProps = new Vector();
    	try {
	        ResultSet results;
    		String ppnos = new String("");
    		// Each element must be an Integer. The loop builds a list with a trailing comma, so
    		// [3, 7] gives "3,7,", and the cut below makes it "3,7".
    		for (int i = 0; i < primerPairNos.size(); i++) {
	            	ppnos += ((Integer )primerPairNos.get(i)).intValue()+",";
	        }
    		// An empty list leaves ppnos empty, so no query runs and an empty Vector is returned.
    		// One number such as 5 gives "5,", length 2, which passes.
    		if (ppnos.length() > 1) 
    		{
	          	String ppnostr = ppnos.substring(0, ppnos.lastIndexOf(","));
	          	
	          	String template = PAppDataBase.getQueryManager().getQuery(tableName, "GET_PRIMERPAIR_QRY");
	            HashMap params = new HashMap();
	            params.put("#SEQNO#", seqNo + "");
	            params.put("#PPAIRNOSTR#", ppnostr+"");
	            String query = PAppDataBase.getQueryManager().getQuery(template, params);
	            results = PAppDataBase.getDatabase().executeQuery(query);
	            while(results.next()) {
	              primerProps.add(readPair(results));
	            }
    		}
    	}catch(SQLException exe) {
    		exe.printStackTrace();
    	}
        return primerProps;
    }

  /**
   * Clears the checked flag on pair unCheck, then sets it on pair check. Because the clear runs
   * first, passing the same number for both leaves that pair checked. If the first update throws,
   * the second does not run.
   */
  public void updateCheckedPair(int seqNo, int unCheck, int check) {
    try {
      String template = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_CHK_PROPS_QRY");

      // The template has three slots, bound in this order: flag value, sequence number, pair
      // number.
      PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(template);
      statement.setInt(1, 0);
      statement.setInt(2, seqNo);
      statement.setInt(3, unCheck);
      statement.executeUpdate();

      statement = PAppDataBase.getDatabase().getPreparedStatement(template);
      statement.setInt(1, 1);
      statement.setInt(2, seqNo);
      statement.setInt(3, check);
      statement.executeUpdate();
    } catch (SQLException exe) {
    	exe.printStackTrace();
    }
  }

  public void updateError(int seqNo, String errorMessage) {
    // The update binds the message then seqNo, while the insert below binds seqNo then the
    // message, following each template's slot order.
    String query = PAppDataBase.getQueryManager().getQuery(tableName,"UPDATE_ERR_QRY");
    PreparedStatement statement;
    // result stays 0 if the update throws, so a failed update also falls through to the insert.
    int result = 0;
    try {
      statement = PAppDataBase.getDatabase().getPreparedStatement(query);
      statement.setString(1, errorMessage);
      statement.setInt(2, seqNo);
      result =  statement.executeUpdate();
    } catch (SQLException exe) {
    	exe.printStackTrace();
    }
    // no existing error row was updated, so add one
    if(result == 0) {
    	query = PAppDataBase.getQueryManager().getQuery(tableName,"ADD_ERR_QRY");
        try {
          statement = PAppDataBase.getDatabase().getPreparedStatement(query);
          statement.setInt(1, seqNo);
          statement.setString(2, errorMessage);
          statement.executeUpdate();
        } catch (SQLException exe) {
        	exe.printStackTrace();
        }
    }
  }

    /**
     * Removes only the pair rows for seqNo and leaves its error rows, unlike deletePairs. Failures
     * are printed, not thrown.
     */
    public void deletePropsOnly(int seqNo) {
        try {
            String template = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_PROPS_QRY");
            HashMap params = new HashMap();
            params.put("#SEQNO#", seqNo +"");
            String query = PAppDataBase.getQueryManager().getQuery(template, params);
            PAppDataBase.getDatabase().executeUpdate(query);
        } catch(Exception excep) {
            excep.printStackTrace();
        }
    }
    /**
     *
     * @param seqNo int
     * @return String
     */
      @Override
      public String getError(int seqNo) {
        // Stays empty when no error row exists. The column comes from columnFor(1, ...), while the
        // pair lookups use index 0.
        String errorMessage = "";
        try {
          String qry, query;
          ResultSet results;

          query = PAppDataBase.getQueryManager().getQuery(tableName,"GET_ERR_QRY");
          HashMap params = new HashMap();
		  params.put("#SEQNO#", seqNo +"");
          qry = PAppDataBase.getQueryManager().getQuery(query,params);
          results = PAppDataBase.getDatabase().executeQuery(qry);
          if (results.next()) {
            errorMessage = results.getString(columnFor(1, "ERROR"));
          }
        }
        catch (SQLException exe) {
        	exe.printStackTrace();
        }
        return errorMessage;
      }

    /**
     *
     * @param columns List
     * @param sequences List
     * @return ResultSet, or null if the query fails
     */
    @Override
    public ResultSet exportPairs(List columns, List sequences) {
        try {
             ResultSet results;
           	 String qry;
           
             // The parentheses from formatListAsParens are turned into spaces, so the column names
             // go into #COLUMNSSET# as a bare list. The sequence numbers keep theirs for
             // #SEQNOSET#.
             String colStr = SequenceUtil.formatListAsParens(columns);
           	 colStr = colStr.replace('(', ' ');
           	 colStr = colStr.replace(')', ' ');
             
           	String seqStr = SequenceUtil.formatListAsParens(sequences);
           	qry = PAppDataBase.getQueryManager().getQuery(tableName,"EXPORT_PROPS_QRY");
           	              
           	HashMap params = new HashMap();
           	params.put("#COLUMNSSET#", colStr);
           	// #PP_CHECKED# is set to 1, the same value the best-pair queries pass.
           	params.put("#PP_CHECKED#","1");
           	params.put("#SEQNOSET#", seqStr);
           			
           	qry =  PAppDataBase.getQueryManager().getQuery(qry, params);
           	results = PAppDataBase.getDatabase().executeQuery(qry);
           	return results;
        }
          
        catch (Exception excep) {
        	excep.printStackTrace();
          return null;
        }
    }
    /**
     *
     * @param columns List
     * @param sequences List
     * @return ResultSet, or null if the query fails
     */
    public ResultSet exportErrors(List columns, List sequences) {
    	try {
            ResultSet results;
            String qry, colStr, seqStr;
           	
           	// Built like exportPairs, but from the error export template and without a
           	// #PP_CHECKED# value.
           	colStr = SequenceUtil.formatListAsParens(columns);
           	colStr = colStr.replace('(', ' ');
           	colStr = colStr.replace(')', ' ');
           	seqStr = SequenceUtil.formatListAsParens(sequences);
           	qry = PAppDataBase.getQueryManager().getQuery(tableName,"EXPORT_ERROR_QRY");
           	HashMap params = new HashMap();
           	params.put("#COLUMNSSET#", colStr);
           	params.put("#SEQNOSET#", seqStr);
           			
           	qry =  PAppDataBase.getQueryManager().getQuery(qry, params);
            results = PAppDataBase.getDatabase().executeQuery(qry);
            
           	return results;
        }
        catch (Exception excep) {
        	excep.printStackTrace();
          return null;
        }
    }
    /**
     *
     * @param columns List
     * @param sequences List
     * @return ResultSet, or null if the query fails
     *
     */
    public ResultSet exportNotPerformed(List columns, List sequences) {
        try {
            ResultSet results;
            String qry, colStr, seqStr;

           	// Same list handling as exportPairs. The EXPORT_NOTPERF_QRY template selects the rows,
           	// and no #PP_CHECKED# value is passed.
           	colStr = SequenceUtil.formatListAsParens(columns);
           	colStr = colStr.replace('(', ' ');
           	colStr = colStr.replace(')', ' ');
           	seqStr = SequenceUtil.formatListAsParens(sequences);
           	qry = PAppDataBase.getQueryManager().getQuery(tableName,"EXPORT_NOTPERF_QRY");
           	           	 		
           	HashMap params = new HashMap();
           	params.put("#COLUMNSSET#", colStr);
           	params.put("#SEQNOSET#", seqStr);
           			
           	qry =  PAppDataBase.getQueryManager().getQuery(qry, params);
           	
            results = PAppDataBase.getDatabase().executeQuery(qry);
           	return results;
        }
        catch (Exception excep) {
        	excep.printStackTrace();
          return null;
        }
    }

    /**
     *
     * @param seqNo int
     * @return String
     */
    public String getJunctionString(int seqNo){
    // Queries TAQMANPRIMERRESULT directly rather than through a template, with seqNo concatenated
    // into the SQL text as an int.
    String qry = "SELECT * FROM TAQMANPRIMERRESULT WHERE SEQNO = " + seqNo +" and CHECKED = 1 ";
    String junction="";
    ResultSet rs;
    try
    {
      rs = PAppDataBase.getDatabase().executeQuery(qry);
      // Each matching row overwrites junction, so the value from the last returned row wins; the
      // result stays empty when no row matches.
      while(rs.next())
		{
    junction=rs.getString("JUNCTIONSTRING");
    }
    }
    catch(Exception e){e.printStackTrace();}
    return junction;
    }

    @Override
    public List getBestTms(int seqNo) {
    	String template = PAppDataBase.getQueryManager().getQuery(tableName,"GET_BEST_PROPS_QRY");
    	String query;
    	ResultSet results;
    	HashMap params = new HashMap();
    	params.put("#SEQNO#", seqNo +"");
    	params.put("#PP_CHECKED#", "1");
    	query = PAppDataBase.getQueryManager().getQuery(template, params);
    	// Holds SENSETM, ANTITM and PRODTAOPT in that order for the checked pair, or nothing when
    	// no row is found or the query fails. Callers should check its size before indexing.
    	List temp = new ArrayList();
    	try {
    	  	results = PAppDataBase.getDatabase().executeQuery(query);
    		if (results.next()) {
    			temp.add(results.getObject("SENSETM"));
    			temp.add(results.getObject("ANTITM"));
    			temp.add(results.getObject("PRODTAOPT"));
    		}
    	}
    	catch (Exception exe) {
    		exe.printStackTrace();
    	}
    	return temp;
    }
    
    /**
     * Backfills original positions across the whole result table. For each stored SENSEPOS/ANTIPOS
     * pair, rows with the same positions whose two original-position columns are both 0 get those
     * positions copied in.
     */
    public void updateOriginalPositions() {
        
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT SENSEPOS,ANTIPOS FROM TAQMANPRIMERRESULT");
            
            while(rs.next()) {
                int sensePos = rs.getInt("SENSEPOS");
                int seqPos = rs.getInt("ANTIPOS");
                
                // The WHERE clause only touches rows still at 0 and 0, so recorded originals are
                // kept and running this again leaves them as they are. For example, SENSEPOS 12
                // and ANTIPOS 140 are written to the originals as 12 and 140.
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("UPDATE TAQMANPRIMERRESULT SET SENSEORIGINALPOSITION = ?, ANTISENSEORIGINALPOSITION = ? WHERE SENSEORIGINALPOSITION = 0 AND ANTISENSEORIGINALPOSITION = 0 AND SENSEPOS = ? AND ANTIPOS = ?");
                ps.setInt(1,sensePos);
                ps.setInt(2,seqPos);
                ps.setInt(3,sensePos);
                ps.setInt(4,seqPos);
                ps.executeUpdate();
                
            }
        } catch(SQLException exe) {
        	exe.printStackTrace();
        }
    }

    /**
     * This method deletes an error entry from the database
     *
     * @param seqNo			The sequence number
     */
     public void deleteErrors(int seqNo)
     {
       // Removes only the error rows of seqNo, the second half of deletePairs; pair rows are kept.
       String qry,template;
       template = PAppDataBase.getQueryManager().getQuery(tableName,"DELETE_ERR_QRY");
       HashMap params = new HashMap();
       params.put("#SEQNO#", seqNo+"");
	   qry =  PAppDataBase.getQueryManager().getQuery(template,params);
       PAppDataBase.getDatabase().executeUpdate(qry);

     }
}
