/*
 * Stores the Scorpions probe search parameters for one sequence number in the
 * SCORPIONSEARCHPARAMETERS table. insertSearchParams calls delete first, so a new insert replaces
 * that sequence's earlier row. It then binds the parameter values to an insert query fetched from
 * the query manager. Insert failures are printed and delete failures are dropped, and neither
 * reaches the caller.
 */
package com.braderen.oligoproject.scorpion.persist;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ScorpionSearchParamsDao extends AbstractDataModule {
	
	private String tableName = "SCORPIONSEARCHPARAMETERS";

	public void insertSearchParams (ScorpionProbeParameters ScorpParam ,int seqNo , Map optional){
		delete(seqNo);
		PreparedStatement addProbeProps = null;

		try {

			
			String qry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
			addProbeProps = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// Parameters are bound by position through index, so the order of these 24 setters
			// must match the placeholders in the ADD_PROPS_QRY text.
			int index = 1;

			addProbeProps.setInt(index++, seqNo);
			addProbeProps.setBoolean(index++, ScorpParam.isOutputSenseBeacon());
			// The third column is always written as false, whatever the parameters hold.
			addProbeProps.setBoolean(index++, false );
			addProbeProps.setInt(index++, ScorpParam.getMinLength());
			addProbeProps.setInt(index++, ScorpParam.getMaxLength());
			addProbeProps.setFloat(index++, ScorpParam.getIdealProbeTm());
			addProbeProps.setFloat(index++, ScorpParam.getProbeTmTolerance());
			addProbeProps.setFloat(index++, ScorpParam.getIdealBeaconTmMin());
			addProbeProps.setFloat(index++, ScorpParam.getIdealBeaconTmMax());
			addProbeProps.setInt(index++, ScorpParam.getAlternateOligoCount());
			addProbeProps.setString(index++, ScorpParam.getStemSeq5());
			addProbeProps.setString(index++, ScorpParam.getStemSeq6());
			addProbeProps.setString(index++, ScorpParam.getStemSeq7());
			addProbeProps.setString(index++, ScorpParam.getEMailAdd());
			addProbeProps.setFloat(index++, ScorpParam.getHairpin3EndDG());
			addProbeProps.setFloat(index++, ScorpParam.getHairpinInternalDG());
			addProbeProps.setFloat(index++, ScorpParam.getSelfDimer3EndDG());
			addProbeProps.setFloat(index++, ScorpParam.getSelfDimerInternalDG());
			addProbeProps.setInt(index++, ScorpParam.getMaxRunLen()); 
			addProbeProps.setFloat(index++, ScorpParam.getCrossDimerDGlimit());
			addProbeProps.setInt(index++, ScorpParam.getProbeScorpPrimerDist()); 
			addProbeProps.setInt(index++, ScorpParam.getProbeScorpPrimerDistTol()); 
			addProbeProps.setBoolean(index++, ScorpParam.isAvoidGBase());
			addProbeProps.setString(index++, ScorpParam.getStemSeq6Add());
						
			addProbeProps.executeUpdate();

		} catch(SQLException sqle) {
			// A failed insert is only printed, so the caller gets no signal, and the earlier row
			// has already been deleted.
			sqle.printStackTrace();
		}
	}

	@Override
	public void delete(int seqNo) {
		
		String query = "";

		try {
			query = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_PROPS_QRY");
			Map parameters = new HashMap();
			// The sequence number is spliced into the #SEQNO# placeholder as text rather than
			// bound as a statement parameter.
			parameters.put("#SEQNO#", seqNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query, parameters);
			// Any exception from fetching or running this query is ignored, so insertSearchParams
			// carries on even when no row was removed.
			PAppDataBase.getDatabase().execute(query);
		} catch(Exception exe) {

		}
	}

}
