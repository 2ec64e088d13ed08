/*
 * Keeps one row of beacon search parameters per sequence number in the BEACONSEARCHPARAMETERS
 * table. Queries are looked up by key from the query manager. The delete, fetch and existence
 * checks build their SQL text by replacing the #SEQNO# placeholder with the number. Inserting
 * first deletes the old row and then binds twenty-two values positionally. Reading maps logical
 * column names to actual ones through the inherited column-name map. SQL errors are printed rather
 * than rethrown, so callers receive default values or nothing.
 */
package com.braderen.oligoproject.beacon.dao;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.common.beacon.data.BeaconParameters;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class BeaconParamsDao
	extends AbstractDataModule
{

	/**
	 * Key under which every query for this DAO is looked up.
	 */
	private String tableName = "BEACONSEARCHPARAMETERS";

	/**
	 * Replaces the stored parameters for seqNo, so a later read sees only this set. The bind
	 * positions 1 to 22 must follow the placeholder order of the ADD_PROPS_QRY text.
	 */
	public void insertParameters ( BeaconParameters params, int seqNo, Map replacePairs )
	{
		try
		{

			// Deleting first keeps a single row per seqNo. The delete swallows its own errors, so
			// the insert still runs if it fails.
			delete ( seqNo );

			String sql = PAppDataBase.getQueryManager().getQuery( tableName, "ADD_PROPS_QRY" );

			PreparedStatement statement = PAppDataBase.getDatabase()
				.getPreparedStatement( sql );

			statement.setInt ( 1, seqNo );
			statement.setBoolean ( 2, params.isOutputSenseBeacon ( ) );
			// Position 3 is always written as false, whatever params holds.
			statement.setBoolean ( 3, false );
			statement.setInt ( 4, params.getMinLength ( ) );
			statement.setInt ( 5, params.getMaxLength ( ) );
			statement.setFloat ( 6, params.getIdealProbeTm ( ) );
			statement.setFloat ( 7, params.getProbeTmTolerance ( ) );
			statement.setFloat ( 8, params.getIdealBeaconTm ( ) );
			statement.setFloat ( 9, params.getBeaconTmTolerance ( ) );
			statement.setInt ( 10, params.getAlternateOligoCount ( ) );
			statement.setString ( 11, params.getStemSeq5 ( ) );
			statement.setString ( 12, params.getStemSeq6 ( ) );
			statement.setString ( 13, params.getStemSeq7 ( ) );
			statement.setString ( 14, params.getEMailAdd ( ) );
			statement.setFloat ( 15, params.getHairpin3EndDG ( ) );
			statement.setFloat ( 16, params.getHairpinInternalDG ( ) );
			statement.setFloat ( 17, params.getSelfDimer3EndDG ( ) );
			statement.setFloat ( 18, params.getSelfDimerInternalDG ( ) );
			statement.setInt ( 19, params.getMaxRunLen ( ) );
			statement.setFloat ( 20, params.getCrossDimerDGlimit ( ) );
			statement.setBoolean ( 21, params.isBestProbeSearch ( ) );
			statement.setInt ( 22, params.getNumNonOverlapProbes ( ) );

			statement.executeUpdate ( );
		}
		catch ( SQLException sqle )
		{
			// A failed insert is only printed; the caller is not told and the earlier delete has
			// already run.
			sqle.printStackTrace ( );
		}

	}


	/**
	 * Removes the row for seqNo by substituting the number into the DELETE_PROPS_QRY text. For
	 * example, 42 turns "#SEQNO#" into "42". Every exception is swallowed with no output.
	 */
	@Override
	public void delete ( int seqNo )
	{
		String deleteQuery = "";

		try
		{
			deleteQuery = PAppDataBase.getQueryManager().getQuery( tableName, "DELETE_PROPS_QRY" );
			HashMap replacePairs = new HashMap ( );
			replacePairs.put ( "#SEQNO#", 
			new StringBuilder ( String.valueOf ( seqNo ) ).toString ( ) );
			// The map-taking getQuery overload fills the placeholders in the already fetched query
			// text.
			deleteQuery = PAppDataBase.getQueryManager().getQuery( deleteQuery, replacePairs );
			PAppDataBase.getDatabase().executeUpdate( deleteQuery );
		}
		catch ( Exception e )
		{
		}
	}

	/**
	 * Combines the fetch and the mapping. The returned object has defaults for any field that
	 * could not be read.
	 */
	public BeaconParameters getParameters ( int seqNo )
	{
		ResultSet rs = fetchResultSet ( seqNo );
		return readParameters ( rs );
	}

	/**
	 * Fills a BeaconParameters from the result set's current row, then closes the set, so the
	 * caller cannot reuse it. On an SQLException the partly filled object is still returned.
	 */
	public BeaconParameters readParameters ( ResultSet rs )
	{
		BeaconParameters params = new BeaconParameters ( );
		try
		{
			// Translates the logical column names used below into the names the result set
			// actually carries.
			HashMap mapper = getColNamesMap ( 0 );

			params.setAlternateOligoCount ( rs.getInt ( getColumnName ( mapper, "BEACON_ALTERNATEOLIGOCOUNT" ) ) );

			params.setAvoidCHomology ( rs.getBoolean ( getColumnName ( mapper, "BEACON_CROSSHOMOLOGYAVOIDED" ) ) );
			params.setAvoidTemplateStruct ( rs.getBoolean ( getColumnName ( mapper, "BEACON_TEMPLATESTRUCTAVOIDED" ) ) );
			params.setBeaconTmTolerance ( rs.getFloat ( getColumnName ( mapper, "BEACONTMTOLERANCE" ) ) );
			params.setBestProbeSearch ( rs.getBoolean ( getColumnName ( mapper, "BESTPROBESEARCHED" ) ) );
			params.setCrossDimerDGlimit ( rs.getFloat ( getColumnName ( mapper, "BEACON_CROSSDIMERDGLIMIT" ) ) );
			params.setEMailAdd ( rs.getString ( getColumnName ( mapper, "EMAILADD" ) ) );
			params.setHairpin3EndDG ( rs.getFloat ( getColumnName ( mapper, "BEACON_HAIRPIN3ENDDG" ) ) );
			params.setHairpinInternalDG ( rs.getFloat ( getColumnName ( mapper, "BEACON_HAIRPININTERNALDG" ) ) );
			params.setIdealBeaconTm ( rs.getFloat ( getColumnName ( mapper, "IDEALBEACONTM" ) ) );
			params.setIdealProbeTm ( rs.getFloat ( getColumnName ( mapper, "IDEALPROBETM" ) ) );
			params.setMaxLength ( rs.getInt ( getColumnName ( mapper, "PROBEMAXLENGTH" ) ) );
			params.setMaxRunLen ( rs.getInt ( getColumnName ( mapper, "BEACON_MAXRUNLEN" ) ) );
			params.setMinLength ( rs.getInt ( getColumnName ( mapper, "PROBEMINLENGTH" ) ) );
			params.setNumNonOverlapProbes ( rs.getInt ( getColumnName ( mapper, "NUMNONOVERLAPPROBES" ) ) );
			params.setOutputSenseBeacon ( rs.getBoolean ( getColumnName ( mapper, "OUTPUTSENSEBEACON" ) ) );
			params.setProbeTmTolerance ( rs.getFloat ( getColumnName ( mapper, "PROBETMTOLERANCE" ) ) );
			params.setSelfDimerDG3EndDG ( rs.getFloat ( getColumnName ( mapper, "BEACON_SELFDIMER3ENDDG" ) ) );
			params.setSelfDimerInternalDG ( rs.getFloat ( getColumnName ( mapper, "BEACON_SELFDIMERINTERNALDG" ) ) );
			params.setStemSeq5 ( rs.getString ( getColumnName ( mapper, "STEMSEQ5" ) ) );
			params.setStemSeq6 ( rs.getString ( getColumnName ( mapper, "STEMSEQ6" ) ) );
			params.setStemSeq7 ( rs.getString ( getColumnName ( mapper, "STEMSEQ7" ) ) );

			// Closing here means this method owns the result set once it is passed in.
			rs.close ( );
		}
		catch ( SQLException e )
		{
			e.printStackTrace ( );
		}

		return params;
	}

	/**
	 * Runs GET_RESULT_ON_SEQNO_QRY with seqNo substituted. If building the query throws, the query
	 * still runs with whatever text getQuery held at that moment.
	 */
	public ResultSet fetchResultSet ( int seqNo )
	{
		String getQuery = "";

		try
		{
			getQuery = PAppDataBase.getQueryManager().getQuery( tableName,
				"GET_RESULT_ON_SEQNO_QRY" );

			HashMap replacePairs = new HashMap ( );
			replacePairs.put ( "#SEQNO#", new StringBuilder ( String.valueOf ( seqNo ) ).toString ( ) );
			getQuery = PAppDataBase.getQueryManager().getQuery( getQuery, replacePairs );
		}
		catch ( Exception se )
		{
			se.printStackTrace ( );
		}

		return PAppDataBase.getDatabase().executeQuery( getQuery );
	}

	/**
	 * Runs the same per-seqNo query and answers true when it returns at least one row. Unlike
	 * fetchResultSet, a failure while building the query is not caught here.
	 */
	public boolean hasResult ( int seqNo )
	{
		String getQuery = PAppDataBase.getQueryManager().getQuery( tableName,
			"GET_RESULT_ON_SEQNO_QRY" );

		HashMap replacePairs = new HashMap ( );
		replacePairs.put ( "#SEQNO#", new StringBuilder ( String.valueOf ( seqNo ) ).toString ( ) );
		getQuery = PAppDataBase.getQueryManager().getQuery( getQuery, replacePairs );
		ResultSet propsRS = PAppDataBase.getDatabase().executeQuery( getQuery );
		boolean dbHasResult = false;
		try
		{
			// Walks every row, but any single row is enough to set the flag.
			while ( propsRS.next ( ) )
			{
				dbHasResult = true;
			}
		}
		catch ( SQLException sqe )
		{
			sqe.printStackTrace ( );
		}
		return dbHasResult;
	}

}
