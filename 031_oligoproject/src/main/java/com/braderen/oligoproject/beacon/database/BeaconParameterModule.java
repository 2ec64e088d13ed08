/*
 * Stores, loads, deletes and checks beacon search parameter records keyed by a sequence number.
 * Query text comes from the shared query manager under one section name. Writes go through add,
 * which first calls delete so any record already stored for the key is removed, then binds 22
 * values into a prepared insert. Reads build a query for the key, run it, and copy the result
 * set's current row onto a new BeaconParameters using translated column names. SQL errors caught
 * here are printed or swallowed rather than rethrown, so callers receive default or partly filled
 * results instead of exceptions.
 */
package com.braderen.oligoproject.beacon.database;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * This module contains functions related to Beacon search parameters.
 */
public class BeaconParameterModule extends AbstractDataModule
{
	
	/**
	 * Section under which every query of this module is looked up in the query manager.
	 */
	private String itsSectionName = "BEACONSEARCHPARAMETERS";
	
	//Insert all the propeties values into the Beacon search properties table on database
	public void add(BeaconParameters oligoPropeties, int key, Map colNamesMap)
	{
		try
		{
			// Delete runs before the insert so it does not meet an existing row for the same key.
			// Delete discards its own errors, so the insert still proceeds when the removal
			// failed.
			delete(key);
			String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
			// The positions 1 to 22 bound below must follow the placeholder order of
			// ADD_PROPS_QRY. Reordering either side stores values in the wrong columns.
			PreparedStatement st = PAppDataBase.getDatabase().getPreparedStatement(sql);
			
			//Set the parameter values in the prepared Statement
			st.setInt(1, key);
			st.setBoolean(2, oligoPropeties.isOutputSenseBeacon());
			st.setBoolean(3, false);
			st.setInt(4, ((OligoParameters) oligoPropeties).getMinLength());
			st.setInt(5, ((OligoParameters) oligoPropeties).getMaxLength());
			st.setFloat(6, oligoPropeties.getIdealProbeTm());
			st.setFloat(7, oligoPropeties.getProbeTmTolerance());
			st.setFloat(8, oligoPropeties.getIdealBeaconTm());
			st.setFloat(9, oligoPropeties.getBeaconTmTolerance());
			st.setInt(10, ((OligoParameters) oligoPropeties).getAlternateOligoCount());
			st.setString(11, (oligoPropeties.getStemSeq5()));
			st.setString(12, (oligoPropeties.getStemSeq6()));
			st.setString(13, (oligoPropeties.getStemSeq7()));
			st.setString(14, (oligoPropeties.getEMailAdd()));
			st.setFloat(15, ((OligoParameters) oligoPropeties).getHairpin3EndDG());
			st.setFloat(16, ((OligoParameters) oligoPropeties).getHairpinInternalDG());
			st.setFloat(17, ((OligoParameters) oligoPropeties).getSelfDimer3EndDG());
			st.setFloat(18, ((OligoParameters) oligoPropeties).getSelfDimerInternalDG());
			st.setInt(19, ((OligoParameters) oligoPropeties).getMaxRunLen());
			st.setFloat(20, oligoPropeties.getCrossDimerDGlimit());
			st.setBoolean(21, ((ProbeParameters) oligoPropeties).isBestProbeSearch());
			st.setInt(22, ((ProbeParameters) oligoPropeties).getNumNonOverlapProbes());
			st.executeUpdate();
		}
		catch(SQLException err)
		{
			// The error is only printed, so the caller cannot tell that no record was stored.
			err.printStackTrace();
		}
	}

	//Delete the beacon properties record from the database.
	public void delete(int key)
	{
		String prcQuery = "";
		try
		{
			prcQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
			HashMap paramMap = new HashMap();
			// The key is converted to text and registered for the #SEQNO# token. For example, key
			// 42 maps to "42", and the second getQuery call builds the final statement from the
			// template and this map.
			paramMap.put("#SEQNO#", key + "");
			prcQuery = PAppDataBase.getQueryManager().getQuery(prcQuery, paramMap);
			// Any exception from the lookup or the execution is discarded, so a failed or empty
			// delete gives no signal.
			PAppDataBase.getDatabase().executeUpdate(prcQuery);
		}
		catch(Exception err){ }
	}

	//Return BeaconParameters object on input of its Sequence No
	public BeaconParameters getBeaconParameterObject(int key)
	{
		// Builds and runs the query for the key, then maps the returned result set without
		// advancing it.
		return getBeaconParameterObject(getBeaconParamRS(key));
	}

	//return beaconParameter object read from the resultSet passed
	public BeaconParameters getBeaconParameterObject(ResultSet rs)
	{
		// This object is returned even when reading fails, holding only the values set before the
		// failing column.
		BeaconParameters bp = new BeaconParameters();
		// No rs.next() call happens here, so values come from the row the cursor already points
		// at. Each logical key is first resolved to a real column name through getColumnName with
		// the map.
		try
		{
			//Get the column names map
			HashMap colNamesMap = getColNamesMap(0);

			((OligoParameters) bp).setAlternateOligoCount(rs.getInt(getColumnName(colNamesMap, "BEACON_ALTERNATEOLIGOCOUNT")));
			((OligoParameters) bp).setAvoidCHomology(rs.getBoolean(getColumnName(colNamesMap, "BEACON_CROSSHOMOLOGYAVOIDED")));
			((OligoParameters) bp).setAvoidTemplateStruct(rs.getBoolean(getColumnName(colNamesMap, "BEACON_TEMPLATESTRUCTAVOIDED")));
			bp.setBeaconTmTolerance(rs.getFloat(getColumnName(colNamesMap, "BEACONTMTOLERANCE")));
			((ProbeParameters) bp).setBestProbeSearch(rs.getBoolean((getColumnName(colNamesMap, "BESTPROBESEARCHED"))));
			bp.setCrossDimerDGlimit(rs.getFloat(getColumnName(colNamesMap, "BEACON_CROSSDIMERDGLIMIT")));
			bp.setEMailAdd(rs.getString(getColumnName(colNamesMap, "EMAILADD")));
			((OligoParameters) bp).setHairpin3EndDG(rs.getFloat(getColumnName(colNamesMap, "BEACON_HAIRPIN3ENDDG")));
			((OligoParameters) bp).setHairpinInternalDG(rs.getFloat(getColumnName(colNamesMap, "BEACON_HAIRPININTERNALDG")));
			bp.setIdealBeaconTm(rs.getFloat(getColumnName(colNamesMap, "IDEALBEACONTM")));
			bp.setIdealProbeTm(rs.getFloat(getColumnName(colNamesMap, "IDEALPROBETM")));
			((OligoParameters) bp).setMaxLength(rs.getInt(getColumnName(colNamesMap, "PROBEMAXLENGTH")));
			((OligoParameters) bp).setMaxRunLen(rs.getInt(getColumnName(colNamesMap, "BEACON_MAXRUNLEN")));
			((OligoParameters) bp).setMinLength(rs.getInt(getColumnName(colNamesMap, "PROBEMINLENGTH")));
			((ProbeParameters) bp).setNumNonOverlapProbes(rs.getInt(getColumnName(colNamesMap, "NUMNONOVERLAPPROBES")));
			bp.setOutputSenseBeacon(rs.getBoolean(getColumnName(colNamesMap, "OUTPUTSENSEBEACON")));
			bp.setProbeTmTolerance(rs.getFloat(getColumnName(colNamesMap, "PROBETMTOLERANCE")));
			((OligoParameters) bp).setSelfDimerDG3EndDG(rs.getFloat(getColumnName(colNamesMap, "BEACON_SELFDIMER3ENDDG")));
			((OligoParameters) bp).setSelfDimerInternalDG(rs.getFloat(getColumnName(colNamesMap, "BEACON_SELFDIMERINTERNALDG")));
			bp.setStemSeq5(rs.getString(getColumnName(colNamesMap, "STEMSEQ5")));
			bp.setStemSeq6(rs.getString(getColumnName(colNamesMap, "STEMSEQ6")));
			bp.setStemSeq7(rs.getString(getColumnName(colNamesMap, "STEMSEQ7")));
			
			// The result set is closed after reading, so it cannot be reused. If an SQLException
			// occurs earlier, this line is skipped and the set stays open.
			rs.close();
		}
		catch(SQLException err)
		{
			err.printStackTrace();
		}
		return bp;
	}

	//Return Resultset containing Beacon parameters on input of its Sequence No
	public ResultSet getBeaconParamRS(int key)
	{
		String prcQuery = "";
		try
		{
			prcQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
			HashMap paramMap = new HashMap();
			paramMap.put("#SEQNO#", key + "");
			prcQuery = PAppDataBase.getQueryManager().getQuery(prcQuery, paramMap);
		}
		catch(Exception err){err.printStackTrace();}
	
		// This runs outside the try block. If building the query threw, it executes whatever text
		// prcQuery held when the failure occurred.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(prcQuery);
	
		// The caller owns the returned result set. getBeaconParameterObject(ResultSet) closes it
		// after reading.
		return rs;
	}
	
	//Check whether Beacon properties exists for the given sequence no
	public boolean isBeaconParametersExist(int seqNo)
	{
		String beaconQrs = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
	   	HashMap paramMap = new HashMap();
	   	paramMap.put("#SEQNO#",seqNo+"");

	   	//Construct query for getting the properties record.
	   	beaconQrs = PAppDataBase.getQueryManager().getQuery(beaconQrs, paramMap);
	   	ResultSet rs = PAppDataBase.getDatabase().executeQuery(beaconQrs);
	   	boolean exists= false;
	   
	   	try
	   	{
	       	// The loop drains every row: one or more rows give true and none gives false. The
	       	// result set is not closed here.
	       	while(rs.next())
	       	{
	       		//If rs is not empty then, set the exists flag as true
	       		exists=true;
	       	}
	   	}
	   	catch(SQLException err)
	   	{
	   		err.printStackTrace();
	   	}
		   return exists;
	}
}
