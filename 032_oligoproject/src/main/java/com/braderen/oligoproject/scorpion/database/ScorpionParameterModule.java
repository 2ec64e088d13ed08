/*
 * Stores one set of scorpion probe search parameters per identifier sequence number. add first
 * calls delete for that number, then fetches an insert query from the shared query manager under
 * this module's section name, binds 24 values in a fixed order and executes it. delete fetches a
 * delete query template and substitutes the number for its #SEQNO# placeholder. An SQLException in
 * add is printed; any exception in delete is discarded.
 */
package com.braderen.oligoproject.scorpion.database;

import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ScorpionParameterModule extends AbstractDataModule
{
	/**
	 * Section key under which both ADD_PROPS_QRY and DELETE_PROPS_QRY are looked up in the query
	 * manager.
	 */
	private String itsSectionName = "SCORPIONSEARCHPARAMETERS";
    
    public ScorpionParameterModule(){
    }

    public void add(ScorpionProbeParameters scorpionProbeParameters, int identifierSeqNo, Map newPrimersInfo) {
        try
        {
          	// This will update the row associated with identifier_seq_no, if any.
           	delete(identifierSeqNo);

            // The placeholders in the ADD_PROPS_QRY text must match, in count and order, the 24
            // binds below.
            String addPropertyQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
           	PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(addPropertyQuery);

  			// col advances after every bind, so the call order is the column order. The number
  			// binds at 1, the sense-beacon flag at 2 and the fixed false at 3. A parameter
  			// inserted in the middle shifts every later position, so the query text must change
  			// with it.
  			int col=1;
  			preparedStatement.setInt(col++, identifierSeqNo);
  			preparedStatement.setBoolean(col++,scorpionProbeParameters.isOutputSenseBeacon());
            // Always false here; this column is not taken from the parameters object.
            preparedStatement.setBoolean(col++,false); //outputstemonly
  			preparedStatement.setInt(col++,scorpionProbeParameters.getMinLength());
  			preparedStatement.setInt(col++,scorpionProbeParameters.getMaxLength());
  			preparedStatement.setFloat(col++,scorpionProbeParameters.getIdealProbeTm());
  			preparedStatement.setFloat(col++,scorpionProbeParameters.getProbeTmTolerance());
  			preparedStatement.setFloat(col++,scorpionProbeParameters.getIdealBeaconTmMin());
  			preparedStatement.setFloat(col++,scorpionProbeParameters.getIdealBeaconTmMax());
  			preparedStatement.setInt(col++,scorpionProbeParameters.getAlternateOligoCount());
  			preparedStatement.setString(col++,scorpionProbeParameters.getStemSeq5());
  			preparedStatement.setString(col++,scorpionProbeParameters.getStemSeq6());
  			preparedStatement.setString(col++,scorpionProbeParameters.getStemSeq7());
  			preparedStatement.setString(col++,scorpionProbeParameters.getEMailAdd());
  			preparedStatement.setFloat(col++,scorpionProbeParameters.getHairpin3EndDG());
  			preparedStatement.setFloat(col++,scorpionProbeParameters.getHairpinInternalDG());
  			preparedStatement.setFloat(col++,scorpionProbeParameters.getSelfDimer3EndDG());
  			preparedStatement.setFloat(col++,scorpionProbeParameters.getSelfDimerInternalDG());
            preparedStatement.setInt(col++,scorpionProbeParameters.getMaxRunLen());
            preparedStatement.setFloat(col++,scorpionProbeParameters.getCrossDimerDGlimit());
            preparedStatement.setInt(col++,scorpionProbeParameters.getProbeScorpPrimerDist());
            preparedStatement.setInt(col++,scorpionProbeParameters.getProbeScorpPrimerDistTol());
            preparedStatement.setBoolean(col++,scorpionProbeParameters.isAvoidGBase());
            preparedStatement.setString(col++,scorpionProbeParameters.getStemSeq6Add());
	        preparedStatement.executeUpdate();
          }
          catch (SQLException sqlEx) {
              // The caller is not told of the failure, and the delete above has already run by
              // this point.
              sqlEx.printStackTrace();
          }
    }

    public void delete(int identifierSeqNo){
        
        try{
            String deleteQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
            HashMap queryMap = new HashMap();
            // The number becomes its decimal text, so 42 replaces #SEQNO# as "42".
            queryMap.put("#SEQNO#", ""+ identifierSeqNo);
            // The template and the map go back to the query manager to produce the final statement
            // text.
            deleteQuery=PAppDataBase.getQueryManager().getQuery(deleteQuery, queryMap);
          
            // Runs as a plain statement with the number already in the text, not as a prepared
            // statement.
            PAppDataBase.getDatabase().executeUpdate(deleteQuery);
        }catch(Exception ex)
        {
            
        }
    }


}
