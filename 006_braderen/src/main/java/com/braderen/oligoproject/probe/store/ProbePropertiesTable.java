/*
 * Stores and reads probe rows of PROBEPROPERTIES, along with per-sequence search-type, error and
 * splice-variant rows, all keyed by sequence number. Most statements are named queries fetched
 * under the group set in the constructor, with #TOKEN# placeholders filled from a map; the rest
 * are built inline from the int arguments. saveProbes first clears the current mode's rows for a
 * sequence, then inserts the new probes with numbers that continue after the value returned by
 * getLastProbeNo. The CHECKED flag marks selected probes, and the best-probe, export and
 * splice-variant readers filter on it. Readers rebuild Probe objects or display rows, while export
 * methods hand back open ResultSets for the caller to consume. The mode comes from
 * PApplication.itsSeqModule at each call, so it must be set before any mode-scoped save, read or
 * delete.
 */
package com.braderen.oligoproject.probe.store;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.feature.database.ExonCombinationModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.db.AbstractDataTable;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.primer.db.SearchStatusHandler;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Data access for probe properties and the related search type, error and splice-variant tables.
 * Most reads are scoped to a seqno and to the mode of PApplication.itsSeqModule at call time.
 * Nearly all failures are printed and turned into default return values.
 */
public class ProbePropertiesTable extends AbstractDataTable
{
	
	/**
	 * When true, saveProbes leaves the search status handler untouched; it starts false and
	 * changes only through the setter.
	 */
	private boolean primerMode = false;

	public boolean getPrimerMode() {
		return primerMode;
	}

	public void setPrimerMode(boolean primerMode) {
		this.primerMode = primerMode;
	}
	
	/**
	 * queryGroup selects the named-query group for every getQuery( queryGroup, key ) lookup in
	 * this class, so it is set before any query method can run.
	 */
	public ProbePropertiesTable()
	{
		queryGroup = "EXPRESSIONPROBE";
	}
	/**
	 * Saves the probe details to the table
	 * @param probes - probe details
	 * @param seqNo - sequence no.
	 */
	@Override
	public void saveProbes(List probes, int seqNo )
	{
		
		SearchStatusHandler statusHandler = DataManager.getSearchStatusHandler();
		
		// update the sequence's search status
		if ( !getPrimerMode() )
		{
			// Status code 2 is written only outside primer mode; the deleteModeProbeData call
			// below then also sets the sequence table's search status to 0 for this seqno.
			statusHandler.updateStatus( seqNo, 2 );
		}
		
		// The mode is read once, so the delete, the inserted rows and parameter 22 all use the
		// same value even if the module's mode changes during the save.
		int mode = PApplication.itsSeqModule.getMode();
		// Earlier rows of this seqno and mode are removed first, together with their search-type
		// and error rows, so the save replaces rather than appends for that mode.
		deleteModeProbeData( seqNo, mode );
		
		try
		{
			// Only the seqno is supplied to this lookup; new probes are numbered after the value
			// it returns, e.g. 12 and three new probes give 13, 14 and 15.
			int probeNo = getLastProbeNo( seqNo);
			
			// Any exception ends the whole loop through the outer catch, so probes inserted before
			// it stay stored and the remaining ones are skipped.
			for( int i = 0; i < probes.size(); i++ )
			{
				Probe probeObject = (Probe)probes.get( i );

				// The query and statement are fetched anew for each probe; parameter positions 1
				// to 27 must match the column order of ADD_PROPS_QRY.
				String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "ADD_PROPS_QRY");
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( qry );
				
				stmt.setInt( 1, seqNo );
				// probeNo is incremented only after a successful executeUpdate, so stored numbers
				// stay consecutive up to the first failure.
				stmt.setInt( 2, probeNo + 1 );
				// Fills parameters 3 to 18; an SQLException there is printed inside
				// bindProbeValues, and the insert is still attempted.
				bindProbeValues(stmt, probeObject);
				stmt.setInt( 19, probeObject.getChecked() );
				stmt.setString( 20, probeObject.getStatus() );
				// New rows start with the first label name as blast status; getBestProbeRows and
				// buildSpliceVarReport show "Complete" for any other value.
				stmt.setString( 21, PrimerConstants.labelNames[0] );	// blaststatus
				// Storing the mode lets deleteModeProbeData and the mode-scoped reads pick out
				// these rows later.
				stmt.setInt( 22, mode );
				
				// The collections go in as objects; getMinimalSetProbes, getCheckedProbes and
				// getFirstPrimerPairNo cast MINIMALSETNO, PROBE_ID_MAP and PPAIRLIST back to List,
				// Map and TreeSet, so the stored types must keep fitting those casts.
				stmt.setObject( 23, probeObject.getMinimalSetList() );
				stmt.setObject( 24, probeObject.getMinimalSetProbeIDMap() );
				stmt.setObject( 25, probeObject.getPrimerIndexSet() );
				stmt.setString( 26, probeObject.getJunctionStr() );				
				// The original position is written separately from the start position bound at
				// parameter 6; updateOriginalPositions later fills rows where it is still 0.
				stmt.setInt( 27, probeObject.getOriginalPos() );
				
				stmt.executeUpdate();
				probeNo++;
				
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param seqno
	 * @return int - last probe no for the seqno
	 */
	public int getLastProbeNo( int seqno )
	{
		// Stays 0 when the lookup fails, so a sequence with no readable maximum gets its first new
		// probe numbered 1.
		int lastProbeNo = 0;
		
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_LAST_PROBENO_FOR_SEQNO_QRY");
		HashMap map = new HashMap(); map.put("#SEQNO#", String.valueOf( seqno ));
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
		try
		{
			// With no row, the getInt call raises an SQLException that is printed here, and 0 is
			// returned; a SQL NULL maximum also reads as 0 through getInt.
			rs.next();
			lastProbeNo =  rs.getInt( 1 );	
			
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
		}
		
		return lastProbeNo;
	}
	
	/**
	 * @param stmt
	 * @param object
	 */
	private void bindProbeValues( PreparedStatement stmt, Object object)
	{
		// The cast sits outside the SQLException handler, so a non-Probe argument throws
		// ClassCastException up to saveProbes, whose catch ends the save loop.
		Probe probeObject = (Probe)object;
		try
		{
			
			// Positions 3 to 18 follow the ADD_PROPS_QRY column order; saveProbes binds 1, 2 and
			// 19 onward itself.
			stmt.setInt( 3, probeObject.getType());
			stmt.setFloat(4, probeObject.getRating());
			stmt.setString(5, probeObject.getBases());
			stmt.setInt(6, probeObject.getstartPos());
			stmt.setInt(7, probeObject.getLength());
			stmt.setFloat(8, probeObject.getTm());
			stmt.setFloat(9, probeObject.getGCPer());
			// The interior and 3' end free energies collapse to the smaller value, which is
			// written to both parameters 10 and 11; e.g. -2.1 and -3.4 give -3.4 twice, so the two
			// values saved here are always equal.
			float hpdgIntr = Math.min( probeObject.getHPDgIntr(), probeObject.getHPDg3End() );
			stmt.setFloat( 10, hpdgIntr );
			stmt.setFloat( 11, hpdgIntr );
			// Bond counts take the larger of the two, written to both 12 and 13; e.g. 3 and 5
			// store 5 in each.
			int hpbondIntr = Math.max( probeObject.getHPBondIntr(), probeObject.getHPBond3End() );
			stmt.setInt( 12, hpbondIntr );
			stmt.setInt( 13, hpbondIntr );
			// Dimer free energies follow the same rule as the hairpin pair: the smaller value goes
			// to both 14 and 15.
			float dimerDgIntr = Math.min( probeObject.getDimerDgIntr(), probeObject.getDimerDg3End() );
			stmt.setFloat( 14,dimerDgIntr );
			stmt.setFloat( 15,dimerDgIntr );
			// Dimer bond counts, like hairpin bonds, keep the larger value for both 16 and 17.
			int dimerBondIntr = Math.max( probeObject.getDimerBondIntr(), probeObject.getDimerBond3End() );
			stmt.setInt( 16,dimerBondIntr );
			stmt.setInt( 17,dimerBondIntr );
			stmt.setInt( 18, probeObject.getRunLength() );
			
			
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes the probe, search type and error data of a sequence
	 * 
	 * @param seqNo - seq no.
	 */
	@Override
	public void deleteProbeData( int seqNo )
	{
		// Unlike deleteModeProbeData, no #MODE# token is supplied to these three queries; only the
		// seqno is substituted.
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo ) );
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		PAppDataBase.getDatabase().execute( qry );
		
		// delete search type recs 
		qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_SEARCHTYPE_QRY");
		map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo ) );
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		PAppDataBase.getDatabase().execute( qry );
		
		qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_ERR_QRY");
		map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo ) );
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		PAppDataBase.getDatabase().execute( qry );
		
		// The sequence table's search status is reset to 0 after the three deletes, whether or not
		// any rows matched.
		DataManager.getSequenceTable().setSearchStatus( seqNo, 0 );

	}
	
	/**
	 * Deletes the probe, search type and error data of a sequence for the given mode
	 * 
	 * @param seqNo - seq no.
	 */
	public void deleteModeProbeData( int seqNo, int mode )
	{
		// Runs the same three deletes as deleteProbeData, but each query also receives #MODE#;
		// saveProbes calls this before inserting.
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_MODE_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo ) );
		map.put("#MODE#",String.valueOf( mode ) );
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		PAppDataBase.getDatabase().execute( qry );
		
		// delete search type recs 
		qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_MODE_SEARCHTYPE_QRY");
		map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo ) );
		map.put("#MODE#",String.valueOf( mode ) );
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		PAppDataBase.getDatabase().execute( qry );
		
		qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_MODE_ERR_QRY");
		map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo ) );
		map.put("#MODE#",String.valueOf( mode ) );
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		PAppDataBase.getDatabase().execute( qry );
		
		// The status reset to 0 applies to the whole sequence, even though only one mode's rows
		// were removed.
		DataManager.getSequenceTable().setSearchStatus( seqNo, 0 );

	}
	
	/**
	 * deletes probe data for list of sequences
	 * @param seqnos
	 */
	public void deleteMultipleProbeData( List seqnos )
	{
		// An empty list does nothing; elements must be Integer because each is cast before
		// joining, and unlike the single-sequence deletes, no search status is reset here.
		if( seqnos.size() > 0 )
		{
			// seqnos are deleted in batches of up to 500
			for( int i = 0, i2 = 0 ; i < seqnos.size(); i = i + i2 )
			{
				String str = " "; 
				// i2 counts the seqnos placed in this batch and also serves as the outer loop's
				// step; e.g. 1203 seqnos give batches of 500, 500 and 203.
				for( i2 = 0; ( (i + i2) < seqnos.size() ) && ( i2 < 500 ); i2++ )
				{
					str += ( ( ( Integer )seqnos.get( i + i2) ).intValue() ) + ",";
				}
				// Drops the trailing comma: seqnos 4 and 9 give " 4,9", with the leading space
				// kept.
				str = str.substring( 0, str.length() - 1 );
				
				// delete data from oligo probe table
				String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_MULTIPLE_PROPS_QRY");
				HashMap map = new HashMap();
				map.put("#SEQNO#",str );
				qry = PAppDataBase.getQueryManager().getQuery( qry, map );
				PAppDataBase.getDatabase().execute( qry );
				
				// delete data from oligo searchtype table
				qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_MULTIPLE_SEARCHTYPE_QRY");
				map = new HashMap();
				map.put("#SEQNO#",str );
				qry = PAppDataBase.getQueryManager().getQuery( qry, map );
				PAppDataBase.getDatabase().execute( qry );
				
				// delete data from oligo error table 
				qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "DELETE_MULTIPLE_ERR_QRY");
				map = new HashMap();
				map.put("#SEQNO#",str );
				qry = PAppDataBase.getQueryManager().getQuery( qry, map );
				PAppDataBase.getDatabase().execute( qry );
				
			}
		}
		
	}
	
	/**
	 * Gets the best probes
	 * @param seqNo - sequence no.
	 * @return Vector - best probe list
	 */
	@Override
	public Vector getBestProbeRows( int seqNo )
	{
		int mode = PApplication.itsSeqModule.getMode();
		Vector bestProbesVect = new Vector();
		// Schema 0 maps logical names to the probe table's column names; the eleven projected
		// columns fill row positions 1 to 11, after the type name at position 0.
		HashMap schemaMap = getSchemaMap(0);
    	String[] strProjection = {getColumnName( schemaMap, "RATING") , getColumnName( schemaMap, "SEQBASE"), getColumnName(schemaMap,  "STARTPOS"), getColumnName(schemaMap,  "LENGTH"), getColumnName(schemaMap,  "TM"), 
    			getColumnName(schemaMap,  "GCPER"), getColumnName(schemaMap,  "HPDGINTR"), getColumnName(schemaMap,  "DIMERDGINTR"), getColumnName(schemaMap,  "RUNLENGTH"), getColumnName(schemaMap,  "BLASTSTATUS"), getColumnName(schemaMap,  "PROBENO")};

    	String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_BEST_PROPS_QRY");
    	HashMap map = new HashMap();
    	map.put("#SEQNO#",String.valueOf( seqNo ));
    	// Only rows with checked flag 1 are requested; the query receives the seqno and flag
    	// tokens.
    	map.put("#PB_CHECKED#",String.valueOf( "1" ));
    	qry = PAppDataBase.getQueryManager().getQuery( qry, map );
    	
    	try
    	{
    		ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
    		
			while(rs.next())
			{
				Vector bestProbesRecord = new Vector();
				// TYPE is read separately, so its display name can lead the row and its raw value
				// can be appended at the end.
				int type = rs.getInt( getColumnName( schemaMap,  "TYPE"));
				bestProbesRecord.add( SequenceUtil.getProbeTypeName( type ));
				for(int iterate = 1; iterate <= strProjection.length; iterate++)
				{
					Object obj = rs.getObject(strProjection[iterate - 1]);
					bestProbesRecord.add(SequenceUtil.formatValue(obj));
				}
				
				// Position 10 holds BLASTSTATUS (projection entry 9, shifted by the leading type
				// name); any value other than the first label name is replaced by underlined HTML
				// "Complete" text, and the cast expects formatValue to return a String there.
				if( !( ( String ) bestProbesRecord.get( 10 ) ).equals( PrimerConstants.labelNames[0] ) )
				{
					String str = "<HTML><U>Complete</U></HTML>";
					bestProbesRecord.remove( 10 );
					bestProbesRecord.add( 10, str );
				}
				
				// The raw type ends the row at position 12, after the eleven projected values.
				bestProbesRecord.add( new Integer( type ) );
				bestProbesVect.add( bestProbesRecord );
			}
    	}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		// On a failure, the rows built before it are still returned.
		return bestProbesVect;
	}
	/**
	 * 
	 * @param seqNo - seqno
	 * @param result - search results
	 * @param searchType -  search type
	 */	
	public void updateSearchType( int seqNo, String result, int searchType)
	{
		int mode = PApplication.itsSeqModule.getMode();
		// Works as an upsert: an update keyed by seqno and the current mode, followed by an insert
		// if the update touched no row.
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "UPDATE_SEARCHTYPE_QRY");
		
		try
		{
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( qry );
			// Update parameters run result, type, seqno, mode, while the insert below binds seqno,
			// result, type, mode, so the two bind orders differ.
			stmt.setString( 1, result );
			stmt.setInt( 2, searchType );
			stmt.setInt( 3, seqNo );
			stmt.setInt( 4, mode );
			
			int output = PAppDataBase.getDatabase().executeUpdate( stmt );
			
			if( output == 0 )	// if record does not exists for this seqno
			{
				// The first search for a seqno in a mode updates 0 rows and falls through to
				// ADD_SEARCHTYPE_QRY; later calls overwrite that stored row.
				qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "ADD_SEARCHTYPE_QRY");
				stmt = PAppDataBase.getDatabase().getPreparedStatement( qry );
				stmt.setInt( 1, seqNo);
				stmt.setString( 2, result );
				stmt.setInt( 3, searchType );
				stmt.setInt( 4, mode );
				PAppDataBase.getDatabase().executeUpdate( stmt );
			}
			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		
	}
	
	public String getBestBases ( int seqNo )
	{
		// Joins the bases of checked probes for this seqno and mode with " , ": e.g. ACGT and TTGA
		// give "ACGT , TTGA ", and no rows give an empty string.
		int mode = PApplication.itsSeqModule.getMode();
		String bases = "";
		
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_BEST_BASES_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#",String.valueOf( seqNo ));
			map.put("#PB_CHECKED#",String.valueOf( "1" ));
			map.put("#MODE#",String.valueOf( mode ));
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			while( rs.next())
			{
				bases += rs.getString( 1);
				bases += " , ";
			}
			// Only the comma of the final separator is cut, so the space before it remains at the
			// end of the result.
			if( bases.lastIndexOf( "," ) != -1 )
			{
				bases  = bases.substring( 0, bases.lastIndexOf( "," ) );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		
		return bases;
		
	}
	
	public int getProbeType( int seqNo )
	{
		// Returns the type of the first row for this seqno and mode, or 0 when there is none or
		// the query fails.
		int mode = PApplication.itsSeqModule.getMode();
		int type = 0;
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_PROBETYPE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#",String.valueOf( seqNo ));
			map.put("#MODE#",String.valueOf( mode ));
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			if( rs.next() )
			{
				type = rs.getInt( 1 );
			}
			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		
		return type;
	}
	
	public int getStoredType( int seqno )
	{
		// Works like getProbeType without a mode filter, so when rows exist in several modes the
		// type comes from whichever row the database returns first.
		int type = 0;
		
		try
		{
			String qry = "SELECT TYPE FROM PROBEPROPERTIES WHERE SEQNO = " + seqno;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			if( rs.next() )
			{
				type = rs.getInt( 1 );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return type;
	}
	
	public String getSearchType( int seqNo )
	{
		int mode = PApplication.itsSeqModule.getMode();
		// The loop keeps overwriting, so with several matching rows the last one returned wins; no
		// row gives an empty string.
		String results = "";
		
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_SEARCHTYPE_QRY");
    		HashMap map = new HashMap();
    		map.put("#SEQNO#",String.valueOf( seqNo ));
    		map.put("#MODE#",String.valueOf( mode ));
    		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
    		
    		ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
    		while( rs.next() )
    		{
    			results = rs.getString( 1 );
    		}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		
		return results;
	}
	
	/**
	 * Get the alternate probe data for given seqNo.
	 * @param seqNo - sequence no.
	 * @return probeProperties result set
	 * 
	 */
	@Override
	public ResultSet getAltProbes( int seqNo )
	{
		// Returns the open ResultSet of unchecked (flag 0) probes for the current mode; the caller
		// iterates it, and no exception is caught here.
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_ALT_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo ));
		map.put("#PB_CHECKED#",String.valueOf( "0" ));
		map.put("#MODE#",String.valueOf( mode ));
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
		
		return rs;
	}
	
	/**
	 * Get the alternate probe data with relative positions for given seqNo.
	 * @param seqNo - sequence no.
	 * @return probeProperties result set
	 * 
	 */
	public ResultSet getAltRelPosProbes( int seqNo )
	{
		// Uses the same seqno, unchecked flag and mode tokens as getAltProbes, but with
		// GET_ALT_RELPOS_PROPS_QRY.
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_ALT_RELPOS_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo ));
		map.put("#PB_CHECKED#",String.valueOf( "0" ));
		map.put("#MODE#",String.valueOf( mode ));
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
		
		return rs;
	}
	
	/**
	 * getProbeByNo
	 * Get the probe details for given seqno and probeno
	 * @param seqNo 
	 * @param probeNo
	 * @return Object probeObject - details of probe requested
	 */
	public Probe getProbeByNo( int seqNo, int probeNo )
	{
		// A blank Probe is returned when no row matches or reading fails, so callers get default
		// field values rather than null.
		Probe probeObject = new Probe();
		try
		{
			// No mode token is supplied; the match is by seqno and probe number only.
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_PROBES_ON_PROBENO_QRY");
			HashMap schemaMap = getSchemaMap(0);
	    	HashMap map = new HashMap();
	    	map.put("#SEQNO#",String.valueOf( seqNo ));
	    	map.put("#PB_NO#",String.valueOf( probeNo ));
	    	qry = PAppDataBase.getQueryManager().getQuery( qry, map );
	    	
	    	ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
	    	if( rs.next() )
	    	{
	    		probeObject.setSeqNo( rs.getInt( getColumnName( schemaMap,  "SEQNO")));
	    		probeObject.setProbeNo( rs.getInt( getColumnName( schemaMap,  "PROBENO"))); 
	    		probeObject.setType( rs.getInt( getColumnName( schemaMap,  "TYPE"))); 
	    		probeObject.setRating( rs.getFloat( getColumnName( schemaMap,  "RATING"))); 
	    		probeObject.setBases( rs.getString( getColumnName( schemaMap,  "SEQBASE"))); 
	    		probeObject.setStartPos( rs.getInt( getColumnName( schemaMap,  "STARTPOS"))); 
	    		// LENGTH is read as a byte to suit setLength; every Probe reader in this class
	    		// does the same.
	    		probeObject.setLength( rs.getByte( getColumnName( schemaMap,  "LENGTH"))); 
	    		probeObject.setTm( rs.getFloat( getColumnName( schemaMap,  "TM"))); 
	    		probeObject.setGCPer( rs.getFloat( getColumnName( schemaMap,  "GCPER"))); 
	    		probeObject.setHPDgIntr( rs.getFloat( getColumnName( schemaMap,  "HPDGINTR"))); 
	    		probeObject.setHPDg3End( rs.getFloat( getColumnName( schemaMap,  "HPDG3END"))); 
	    		probeObject.setHPBondIntr( rs.getInt( getColumnName( schemaMap,  "HPBONDINTR"))); 
	    		probeObject.setHPBond3End( rs.getInt( getColumnName( schemaMap,  "HPBOND3END"))); 
	    		probeObject.setDimerDgIntr( rs.getFloat( getColumnName( schemaMap,  "DIMERDGINTR"))); 
	    		probeObject.setDimerDg3End( rs.getFloat( getColumnName( schemaMap,  "DIMERDG3END"))); 
	    		probeObject.setDimerBondIntr( rs.getInt( getColumnName( schemaMap,  "DIMERBONDINTR"))); 
	    		probeObject.setDimerBond3End( rs.getInt( getColumnName( schemaMap,  "DIMERBOND3END"))); 
	    		probeObject.setRunLength( rs.getInt( getColumnName( schemaMap,  "RUNLENGTH"))); 
	    		probeObject.setChecked( rs.getInt( getColumnName( schemaMap,  "CHECKED"))); 
	    		probeObject.setStatus( rs.getString( getColumnName( schemaMap,  "STATUS")));
	    		// JUNCTIONSTR and ORIGINALPOSITION are read by literal name, not through the
	    		// schema map; the blast status is not loaded here, unlike in getProbesByNos.
	    		probeObject.setJunctionStr( rs.getString( "JUNCTIONSTR" ) );
	    		probeObject.setOriginalPos( rs.getInt( "ORIGINALPOSITION" ) );
	    	}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
    	return probeObject;
	}
	
	/**
	 * Checks the given probe instead of the old one, if the given probe is not checked yet
	 * @param seqNo - sequence no.
	 * @param probeNo - probe to be checked
	 * @param oldprobeNo - probe to be unchecked
	 */
	public void updateCheckedProps( int seqNo, int probeNo, int oldprobeNo )
	{
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "UPDATE_CHK_PROPS_QRY");
		
		try
		{
			String sql = "SELECT CHECKED FROM PROBEPROPERTIES WHERE SEQNO = " + seqNo + " AND PROBENO = " + probeNo;
			ResultSet rs1 = PAppDataBase.getDatabase().executeQuery( sql );
			// The value stays -1 when the probe row is missing; with duplicate rows, the last
			// CHECKED value wins.
			int checked = -1;

			while( rs1.next())
			{
				checked = rs1.getInt("CHECKED");
				
			}
			
			// Changes happen only for an existing, unchecked target: e.g. target 5 with CHECKED 0
			// and old probe 3 leaves 3 at 0 and 5 at 1, while an already checked or missing target
			// leaves both untouched.
			if( checked == 0 )
			{
				// The old probe is cleared before the new one is set, so if both numbers are equal
				// the probe ends up checked.
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( qry );
				// reset old probe
				stmt.setInt( 1, 0 );
				stmt.setInt( 2, seqNo );
				stmt.setInt( 3, oldprobeNo );
				PAppDataBase.getDatabase().executeUpdate( stmt );
				// checked the selected record
				stmt = PAppDataBase.getDatabase().getPreparedStatement( qry );
				stmt.setInt( 1, 1 );
				stmt.setInt( 2, seqNo );
				stmt.setInt( 3, probeNo );
				PAppDataBase.getDatabase().executeUpdate( stmt );
				
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		
	}

	public void resetChecked( int seqNo, int probeno, int checked )
	{
		try
		{
			// Clears every checked row of the sequence in all modes before setting one; if probeno
			// matches no row, the sequence is left with nothing checked.
			String temp1 = "UPDATE PROBEPROPERTIES SET CHECKED = 0 WHERE SEQNO = " + seqNo + " AND CHECKED = 1";
			PAppDataBase.getDatabase().execute( temp1 );
			
			temp1 = "UPDATE PROBEPROPERTIES SET CHECKED = 1 WHERE SEQNO = " + seqNo + " AND PROBENO = " + probeno;
			PAppDataBase.getDatabase().execute( temp1 );
			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	public String getErrorMessage( int seqNo )
	{
		int mode = PApplication.itsSeqModule.getMode();
		String error = "";
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_ERR_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#",String.valueOf( seqNo));
			map.put("#MODE#",String.valueOf( mode));
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			if( rs.next())
			{
				// The column name comes from schema 1 rather than schema 0, which the probe
				// columns use; only the first returned row is read, and no row gives an empty
				// string.
				error = rs.getString( getSchemaColumn( 1, "ERROR" ));
			}
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
		}
		return error;
	}
	
	/**
	 * 
	 * @param seqno - seqno
	 * @param errorResult
	 */
	public void updateErrorResult( int seqno, String errorResult )
	{
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "UPDATE_ERR_QRY");
		// output stays 0 when the update throws, so a failed update also leads to the insert
		// attempt below.
		int output = 0;
		try
		{
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( qry );
			stmt.setString( 1, errorResult );
			stmt.setInt( 2, seqno );
			stmt.setInt( 3, mode );
			
			output = PAppDataBase.getDatabase().executeUpdate( stmt );
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
		}
		
		if( output == 0 )
		{
			// Zero updated rows lead to ADD_ERR_QRY, which inserts one row binding seqno, error
			// text and mode in that order.
			qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "ADD_ERR_QRY");
			try
			{
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( qry );
				stmt.setInt( 1, seqno );
				stmt.setString( 2, errorResult );
				stmt.setInt( 3, mode );
				
				PAppDataBase.getDatabase().executeUpdate( stmt );
			}
			catch ( SQLException e )
			{
				e.printStackTrace();
			}
		}
		
	}
	
	@Override
	public ResultSet exportProps( List columnSet , List seqNoSet )
	{
		try
		{
			
			// Appends JUNCTIONSTR to the caller's own list, so the list grows by one entry on
			// every call, and repeated calls with one list repeat the column.
			columnSet.add("JUNCTIONSTR");
			// List.toString gives "[A, B]"; replacing the brackets yields " A, B " for the column
			// token and "(1, 2)" for the seqno set, while an empty seqno list becomes "()".
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			String seqNoSetStr = seqNoSet.toString().replace('[','(').replace( ']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			// Both checked-flag tokens are set to 1 for this export.
			map.put("#PB_CHECKED#",String.valueOf( "1" ));
			map.put("#PP_CHECKED#",String.valueOf( "1" ));
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			// The ResultSet stays open for the caller to read; null signals any failure.
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public ResultSet exportPropsWithPrimer( List columnSet , List seqNoSet, boolean withPrimer )
	{
		try 
		{
			// Without primers this delegates to exportProps, which adds JUNCTIONSTR to columnSet;
			// the primer path below leaves the list unchanged.
			if( !withPrimer )
				return exportProps( columnSet, seqNoSet );
			
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			String seqNoSetStr = seqNoSet.toString().replace('[','(').replace( ']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_PROPS_WITH_PRIMER_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			map.put("#PB_CHECKED#",String.valueOf( "1" ));
			map.put("#PP_CHECKED#",String.valueOf( "1" ));
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			return rs;
			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public ResultSet exportAllProps( List columnSet , List seqNoSet )
	{
		try
		{
			// Only the column and seqno tokens are supplied, with no checked-flag tokens, unlike
			// exportProps.
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			String seqNoSetStr = seqNoSet.toString().replace('[','(').replace( ']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_PROPS_ALL_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public ResultSet exportErrors( List columnSet , List seqNoSet )
	{
		try
		{
			// Applies the same list-to-text conversion as exportProps to EXPORT_ERROR_QRY; the
			// column list is not extended.
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			String seqNoSetStr = seqNoSet.toString().replace('[','(').replace( ']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_ERROR_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 
	 * @param seqNoSet - List of seqnos for which data is needed
	 * @return ResultSet - Result set of not performed sequences
	 */
	public ResultSet exportNotPerformed( List columnSet, List seqNoSet )
	{		
		try
		{
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			// SequenceUtil.formatListAsParens formats the seqnos first; any square brackets left
			// in its output are then turned into parentheses.
			String seqNoSetStr = SequenceUtil.formatListAsParens( seqNoSet ).replace('[','(').replace( ']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_NOTPERF_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	public List getProbeNoList( int seqNo, boolean get )
	{
		// With get true, every checked probe number for the seqno and mode is collected; with
		// false, only the first row's number is.
		int mode = PApplication.itsSeqModule.getMode();
		String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "GET_PROBENO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#",String.valueOf( seqNo));
		map.put("#PB_CHECKED#",String.valueOf( "1" ));
		map.put("#MODE#",String.valueOf( mode ));
		qry = PAppDataBase.getQueryManager().getQuery( qry, map );
		// The query runs before the try, so only reading the rows is covered by the SQLException
		// handler.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
		int probeNo = -1;
		List probeNoList = new ArrayList();
		try
		{
			if( get )
			{
				while( rs.next() )
				{
					probeNo = rs.getInt( getSchemaColumn( 0, "PROBENO" ));
					probeNoList.add( new Integer(probeNo));
				}
			}
			else
			{
				// If there is no first row, getInt raises an SQLException and the caller receives
				// an empty list.
				rs.next();
				probeNo = rs.getInt( getSchemaColumn( 0, "PROBENO" ));
				probeNoList.add( new Integer(probeNo));
			}
		}
		catch ( SQLException e )
		{
			// Any SQLException discards the numbers read so far and returns a new empty list,
			// without printing.
			return new ArrayList();
		}
		return probeNoList;
	}
	
	public String getSeqBases( int seqNo, int probeNo )
	{
		// Uses the same " , " join as getBestBases; a single matching probe gives its bases
		// followed by one space, and no match gives an empty string.
		String bases = "";
		
		try
		{
			String qry = "SELECT SEQBASE FROM PROBEPROPERTIES WHERE SEQNO = " + seqNo + " AND PROBENO = " + probeNo;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			while( rs.next())
			{
				bases += rs.getString( 1);
				bases += " , ";
			}
			if( bases.lastIndexOf( "," ) != -1 )
			{
				bases  = bases.substring( 0, bases.lastIndexOf( "," ) );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		
		return bases;
		
	}
	
	public void updateBlastStatus( int seqNo, int probeNo, String status )
	{
		try
		{
			// Keyed by seqno and probe number only; binds status, seqno and probe number in that
			// order, and runs the statement directly rather than through the database wrapper's
			// executeUpdate.
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "UPDATE_BLAST_STATUS_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( qry );
			stmt.setString( 1, status );
			stmt.setInt( 2, seqNo );
			stmt.setInt( 3, probeNo );
			stmt.executeUpdate();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	public Vector getCheckedProbes( int seqNo )
	{
		Vector checkedProbes = new Vector();
		try
		{
			// Reads checked rows of every mode for the seqno; the junction string and blast status
			// are not loaded.
			String qry = "SELECT * FROM PROBEPROPERTIES WHERE SEQNO = " + seqNo + " AND CHECKED = " + 1;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			while( rs.next() )
			{
				Probe probeObj = new Probe();
				probeObj.setSeqNo( rs.getInt( "SEQNO" ));
				probeObj.setProbeNo( rs.getInt( "PROBENO" ) );
				probeObj.setType( rs.getInt( "TYPE" ) );
				probeObj.setRating( rs.getFloat( "RATING" ) );
				probeObj.setBases( rs.getString( "SEQBASE" ) );
				probeObj.setStartPos( rs.getInt( "STARTPOS" ) );
				probeObj.setOriginalPos( rs.getInt( "ORIGINALPOSITION" ) );
				probeObj.setLength( rs.getByte( "LENGTH" ) );
				probeObj.setTm( rs.getFloat( "TM" ) );
				probeObj.setGCPer( rs.getFloat( "GCPER" ) );
				probeObj.setHPDgIntr( rs.getFloat( "HPDGINTR" ) );
				probeObj.setHPDg3End( rs.getFloat( "HPDG3END" ) );
				probeObj.setHPBondIntr( rs.getInt( "HPBONDINTR" ) );
				probeObj.setHPBond3End( rs.getInt( "HPBOND3END" ) );
				probeObj.setDimerDgIntr( rs.getFloat( "DIMERDGINTR" ) );
				probeObj.setDimerDg3End( rs.getFloat( "DIMERDG3END" ) );
				probeObj.setDimerBondIntr( rs.getInt( "DIMERBONDINTR" ) );
				probeObj.setDimerBond3End( rs.getInt( "DIMERBOND3END" ) );
				probeObj.setRunLength( rs.getInt( "RUNLENGTH" ) );
				probeObj.setChecked( rs.getInt( "CHECKED" ) );
				probeObj.setStatus( rs.getString( "STATUS" ) );
				// The stored collections are cast back to TreeSet and Map; a failed cast ends the
				// loop.
				probeObj.setPrimerIndexSet( (TreeSet)rs.getObject( "PPAIRLIST" ) );
				probeObj.setMinimalSetProbeIDMap( (Map)rs.getObject( "PROBE_ID_MAP" ) );
				checkedProbes.add( probeObj );
			}
		}
		catch ( Exception e) {			
		}
		// Exceptions here are dropped without printing, so the probes built before a failure are
		// returned.
		return checkedProbes;
	}
	
	public Vector getMinimalSetProbes( int seqNo, int primerSetNo )
	{
		Vector checkedProbes = new Vector();
		try
		{
			// Loads every row of the seqno and filters in Java, keeping rows whose stored
			// MINIMALSETNO list contains primerSetNo; e.g. the list [1, 3] matches set numbers 1
			// and 3.
			String qry = "SELECT * FROM PROBEPROPERTIES WHERE SEQNO = " + seqNo;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			while( rs.next() )
			{
				// A null list makes contains throw, which ends the scan and returns only the
				// probes found before that row.
				List setNo = ( List )rs.getObject( "MINIMALSETNO" );
				if( setNo.contains( new Integer( primerSetNo ) ) )
				{
					Probe probeObj = new Probe();
					probeObj.setMinimalSetList( setNo );
					probeObj.setSeqNo( rs.getInt( "SEQNO" ));
					probeObj.setProbeNo( rs.getInt( "PROBENO" ) );
					probeObj.setType( rs.getInt( "TYPE" ) );
					probeObj.setRating( rs.getFloat( "RATING" ) );
					probeObj.setBases( rs.getString( "SEQBASE" ) );
					probeObj.setStartPos( rs.getInt( "STARTPOS" ) );
					probeObj.setOriginalPos( rs.getInt( "ORIGINALPOSITION" ) );
					probeObj.setLength( rs.getByte( "LENGTH" ) );
					probeObj.setTm( rs.getFloat( "TM" ) );
					probeObj.setGCPer( rs.getFloat( "GCPER" ) );
					probeObj.setHPDgIntr( rs.getFloat( "HPDGINTR" ) );
					probeObj.setHPDg3End( rs.getFloat( "HPDG3END" ) );
					probeObj.setHPBondIntr( rs.getInt( "HPBONDINTR" ) );
					probeObj.setHPBond3End( rs.getInt( "HPBOND3END" ) );
					probeObj.setDimerDgIntr( rs.getFloat( "DIMERDGINTR" ) );
					probeObj.setDimerDg3End( rs.getFloat( "DIMERDG3END" ) );
					probeObj.setDimerBondIntr( rs.getInt( "DIMERBONDINTR" ) );
					probeObj.setDimerBond3End( rs.getInt( "DIMERBOND3END" ) );
					probeObj.setRunLength( rs.getInt( "RUNLENGTH" ) );
					probeObj.setChecked( rs.getInt( "CHECKED" ) );
					probeObj.setStatus( rs.getString( "STATUS" ) );
					probeObj.setPrimerIndexSet( (TreeSet)rs.getObject( "PPAIRLIST" ) );
					probeObj.setMinimalSetProbeIDMap( (Map)rs.getObject( "PROBE_ID_MAP" ) );
					checkedProbes.add( probeObj );
				}
			}
		}
		catch ( Exception e ) {			
			e.printStackTrace();
		}
		return checkedProbes;
	}
	
	public ResultSet exportMinimalProps( List columnSet , int seqNoSet, int primerSetNo, int pPerSeq, boolean withPrimer )
	{
		try
		{
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			String qry = "";
			// withPrimer only chooses which named query is used; the token map is the same for
			// both.
			if( withPrimer )
				qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_MINIMAL_PROPS_WITH_PRIMER_QRY");
			else
				qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_MINIMAL_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			// Values are copied into several tokens because the query names them separately:
			// seqNoSet, a single seqno, fills three, pPerSeq fills two, and primerSetNo fills
			// #TAQMANNO#.
			map.put("#PPAIRNO1#", String.valueOf( pPerSeq ) );
			map.put("#PPAIRNO2#", String.valueOf( pPerSeq ) );
			map.put("#TAQMANNO#", String.valueOf( primerSetNo ) );
			map.put("#SEQNO1#", String.valueOf( seqNoSet ) );
			map.put("#SEQNO2#", String.valueOf( seqNoSet ) );
			map.put("#SEQNO3#", String.valueOf( seqNoSet ) );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public int getFirstPrimerPairNo( int seqno, int probeno )
	{
		int primerNo = -1;
		try
		{
			String qry = "SELECT PPAIRLIST FROM PROBEPROPERTIES WHERE SEQNO = " + seqno + " AND PROBENO = " + probeno ;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			rs.next();
			// TreeSet.first is the smallest element, e.g. {9, 3, 7} gives 3; -1 is returned for a
			// null or empty set, a missing row or a failure.
			TreeSet primerSet = (TreeSet)rs.getObject( "PPAIRLIST" );
			if( primerSet != null && !primerSet.isEmpty() )
				primerNo = ((Integer)primerSet.first()).intValue();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return primerNo;
	}
	
	public void saveSpliceVarDetail( int seqNo, int combNo, int type, int[] probeNoSet )
	{
		try
		{
			// Rows for the same seqno, combination and type are deleted first, so a save replaces
			// them; a null probeNoSet only clears them.
			deleteSpliceVarDetailByType( seqNo, combNo, type );
			
			if( probeNoSet == null )
				return;
			
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( "INSERT INTO SPLICEVARPROBEDETAILS VALUES(?,?,?,?)");
			stmt.setInt( 1, seqNo );
			stmt.setInt( 2, combNo );
			stmt.setInt( 3, type );
			// The int array is stored as an object; the readers below cast PROBENUMARRAY back to
			// int[].
			stmt.setObject( 4, probeNoSet );
			stmt.executeUpdate();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		
	}
	
	public Map getSpliceVarDetails( int seqNo )
	{
		Map<Integer, int[]> spliceVarMap = new HashMap<Integer, int[]>();
		try
		{
			String qry = "SELECT COMBINATIONNO, PROBENUMARRAY FROM SPLICEVARPROBEDETAILS WHERE SEQNO = " 
			+ seqNo ;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			while( rs.next() )
			{
				int combNo = rs.getInt( "COMBINATIONNO");
				int[] probeNums = ( int[] ) rs.getObject( "PROBENUMARRAY" );
				// The map is keyed by combination only, so when several types exist for one
				// combination, the last returned row's array replaces the others.
				spliceVarMap.put( new Integer( combNo ), probeNums );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return spliceVarMap;
	}
	
	public int[] getSpliceVarProbeNums( int seqNo, int combNo )
	{
		int[] probeNums = null;
		
		try
		{
			String qry = "SELECT PROBENUMARRAY FROM SPLICEVARPROBEDETAILS WHERE SEQNO = " 
				+ seqNo + " AND COMBINATIONNO = " + combNo ;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			// The last matching row wins; null is returned when nothing matches.
			while( rs.next() )
			{
				int[] probesNumsTemp = (int[] )rs.getObject( "PROBENUMARRAY" );
				probeNums = probesNumsTemp;
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		
		return probeNums;
	}
	
	public  Map getSpliceVarDetailsFor( int seqNo, int[] combNos )
	{
		Map<Integer, int[]> spliceVarMap = new HashMap<Integer, int[]>();
		int[] probeNums = null;
		try
		{
			// Runs one query per combination; combinations without rows are left out of the map,
			// and a null combNos array is caught and yields an empty map.
			for( int i = 0; i < combNos.length; i++ )
			{
				String qry = "SELECT PROBENUMARRAY FROM SPLICEVARPROBEDETAILS WHERE SEQNO = " 
								+ seqNo + " AND COMBINATIONNO = " + combNos[i] ;
				ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
				while( rs.next() )
				{
					int[] probesNumsTemp = (int[] )rs.getObject( "PROBENUMARRAY" );
					spliceVarMap.put( new Integer(combNos[i]) , probesNumsTemp );
				}
			}			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return spliceVarMap;
	}
	
	public void deleteSpliceVarDetails( int seqNo )
	{
		// Removes the details of every combination and type for the seqno.
		String qry = "DELETE FROM SPLICEVARPROBEDETAILS WHERE SEQNO = " + seqNo ;
		PAppDataBase.getDatabase().execute( qry );
	}
	
	public void deleteSpliceVarDetail( int seqNo, int combNo )
	{
		// Removes all types for one combination; deleteSpliceVarDetailByType also narrows by type.
		String qry = "DELETE FROM SPLICEVARPROBEDETAILS WHERE SEQNO = " + seqNo + " AND COMBINATIONNO = " + combNo;
		PAppDataBase.getDatabase().execute( qry );
	}
	
	public void deleteSpliceVarDetailByType( int seqNo, int combNo, int type )
	{
		// saveSpliceVarDetail calls this before each insert, so one seqno, combination and type
		// keep a single row from that path.
		String qry = "DELETE FROM SPLICEVARPROBEDETAILS WHERE SEQNO = " + seqNo + " AND COMBINATIONNO = " + combNo + " AND TYPE = " + type;
		PAppDataBase.getDatabase().execute( qry );
	}
	
	public Vector buildSpliceVarReport( int seqno, Map map, boolean getAll )
	{
		ExonCombinationModule exonDao = DBModuleFactory.getExonCombinationModule();
		Vector spliceVarVector = new Vector();
		// Keys must be Integer and values int[]; sorting puts combinations in ascending number
		// order in the report.
		List<Integer> keySet = new ArrayList<Integer>( map.keySet() );
		Collections.sort( keySet );
		for( int i = 0; i < keySet.size(); i++ )
		{
			try
			{
				Integer key = ( Integer )keySet.get( i );
				int combNo = key.intValue();
				int[] value = ( int[] )map.get( key );
				// Combinations with no probe numbers add no rows.
				if( value == null || value.length < 1 )
					continue;
				
				Vector row = new Vector();
				String combinationStr = exonDao.getCombinationStr( seqno, combNo );
				// A combination string without a hyphen gets "-Spanning" appended, e.g. "E4"
				// becomes "E4-Spanning".
				if( combinationStr.indexOf( "-" ) == -1 )
				{
					combinationStr += "-Spanning";
				}
				row.add( SequenceUtil.formatValue( (Object) combinationStr ) );
				// Ten blank cells pad the header, so its combination number, junction and probe
				// number land at positions 11 to 13, the same positions they take in the probe
				// rows.
				for( int count = 1; count <= 10; count++ )
					row.add( SequenceUtil.formatValue( (Object) new String("") ) );
				
				List probes = getProbesByNos( seqno, value );
				// getProbesByNos returns rows in database order, so the header uses whichever
				// probe comes back first; if none comes back, get(0) throws, the catch skips this
				// combination, and no header is added.
				Probe probeObject = (Probe)probes.get( 0 );
				row.add( SequenceUtil.formatValue( new Integer( combNo ) ) );
				row.add( SequenceUtil.formatValue( (Object) probeObject.getJunctionStr() ) );
				row.add( new Integer( probeObject.getProbeNo() ) );
				
				spliceVarVector.add( row );
				
				for( int count = 0; count < probes.size(); count++ )
				{
					Vector row2 = new Vector();
					probeObject = (Probe)probes.get( count );
					
					// Probes whose length or base string is shorter than 2 are left out of the
					// report.
					if( probeObject.getLength() >= 2 && probeObject.getBases().length() >= 2 )
					{
						// With getAll false only checked probes are listed, though the header row
						// is added either way.
						if( !getAll && probeObject.getChecked() == 0 )
							continue;
						
						String probeType = SequenceUtil.getProbeTypeName( probeObject.getType() );
						String junctionStr = probeObject.getJunctionStr();
						
						// The label names the junction only when the junction string contains a
						// hyphen.
						if( junctionStr.indexOf( "-" ) > -1 )
							row2.add( probeType + " probe for " + junctionStr );
						else
							row2.add( probeType + " probe" );
						
						row2.add( SequenceUtil.formatValue( new Float ( probeObject.getRating() ) ) );
						row2.add( SequenceUtil.formatValue( (Object) probeObject.getBases() ) );
						row2.add( SequenceUtil.formatValue( new Integer( probeObject.getstartPos() ) ) );
						row2.add( SequenceUtil.formatValue( new Integer( probeObject.getLength() ) ) );
						row2.add( SequenceUtil.formatValue( new  Float ( probeObject.getTm() ) ) );
						row2.add( SequenceUtil.formatValue( new Float( probeObject.getGCPer() ) ) );
						row2.add( SequenceUtil.formatValue(  new Float( probeObject.getHPDgIntr() ) ) );
						row2.add( SequenceUtil.formatValue( new Float( probeObject.getDimerDgIntr() ) ) );
						row2.add( SequenceUtil.formatValue( new Integer( probeObject.getRunLength() ) ) );
						// Any blast status other than the first label name shows as underlined
						// "Complete"; otherwise the cell is blank.
						if( !SequenceUtil.formatValue( (Object) probeObject.getBlastStatus() ).equals( PrimerConstants.labelNames[0] ) )
						{
							row2.add( "<HTML><U>Complete</U></HTML>" );
						}
						else
						{
							row2.add( SequenceUtil.formatValue( (Object) "" ) );
						}
						row2.add( SequenceUtil.formatValue( new Integer(combNo) ) );
						row2.add( SequenceUtil.formatValue( (Object) probeObject.getJunctionStr() ) );
						row2.add( new Integer( probeObject.getProbeNo() ) );
						// The raw type is the fifteenth cell, one more than the header row
						// carries.
						row2.add( new Integer( probeObject.getType() ) );
						spliceVarVector.add( row2 );
					}					
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
		return spliceVarVector;
	}
	
	public List getSpliceVarProbes( int seqNo, int[] probeNums, boolean all )
	{
		List probes = new ArrayList();
		try
		{
			// Order follows getProbesByNos; with all false, only probes whose CHECKED value is
			// non-zero are kept.
			List allProbes = getProbesByNos( seqNo, probeNums );
			for( int i = 0; i < allProbes.size(); i++ )
			{
				Probe probeObj = (Probe)allProbes.get( i );
				if( all )
				{
					probes.add( probeObj );
				}
				else
				{
					if( probeObj.getChecked() != 0 )
					{
						probes.add( probeObj );
					}
				}
			}			
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		
		return probes;
	}
	
	public void saveSpliceVarError( int seqNo, int combNo, int type, String errorResult )
	{
		try
		{
			// A null result is stored as the literal "XYZ"; rows are inserted without clearing
			// earlier ones, so deleteSpliceVarError or deleteSpliceVarErrors is what removes older
			// rows for a key.
			if( errorResult == null )
				errorResult = "XYZ";
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( "INSERT INTO SPLICEVARPROBEERRORRESULT VALUES(?,?,?,?)");
			stmt.setInt( 1, seqNo );
			stmt.setInt( 2, combNo );
			stmt.setInt( 3, type );
			stmt.setString( 4, errorResult );
			stmt.executeUpdate();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	public String getSpliceVarError( int seqNo, int combNo )
	{
		String error = "";
		try
		{
			String qry = "SELECT ERRORRESULT FROM SPLICEVARPROBEERRORRESULT WHERE SEQNO = " 
							+ seqNo + " AND COMBINATIONNO = " + combNo ;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			// With several rows for the combination, the last returned one wins; none gives an
			// empty string.
			while( rs.next() )
			{
				error = rs.getString( "ERRORRESULT" );				
			}			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return error;
	}
	
	public List getSpliceVarErrors( int seqNo )
	{
		List errorList = new ArrayList();
		try
		{
			String qry = "SELECT ERRORRESULT FROM SPLICEVARPROBEERRORRESULT WHERE SEQNO = " 
				+ seqNo ;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			while( rs.next() )
			{
				// Collects the errors of every combination and type for the seqno, in database
				// order.
				errorList.add( rs.getString( "ERRORRESULT" ) );				
			}						
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return errorList;
	}
	
	public ResultSet exportSpliceVarErrors( List columnSet , int seqNoSet )
	{
		try
		{
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			// The single seqno is wrapped as "( 42 )" for the #SEQNOSET# token; the inline query
			// text goes through the same token replacement as the named queries.
			String seqNoSetStr = "( " + seqNoSet + " )" ;
			String qry = "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE, " +
					" SPLICEVARPROBEERRORRESULT WHERE " +
					" SPLICEVARPROBEERRORRESULT.SEQNO=NSEQUENCE.SEQNO AND " +
			" SEQNO IN  #SEQNOSET#";
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public void deleteSpliceVarErrors( int seqNo )
	{
		String qry = "DELETE FROM SPLICEVARPROBEERRORRESULT WHERE SEQNO = " + seqNo;
		PAppDataBase.getDatabase().execute( qry );
	}
	
	public void deleteSpliceVarError( int seqNo, int combNo )
	{
		String qry = "DELETE FROM SPLICEVARPROBEERRORRESULT WHERE SEQNO = " + seqNo + " AND COMBINATIONNO = " + combNo;
		PAppDataBase.getDatabase().execute( qry );
	}
	
	public List getProbesByNos( int seqNo, int[] probeNos )
	{
		List probeList = new ArrayList();
		try
		{
			// A null or empty array returns an empty list before any query runs.
			if( probeNos == null || probeNos.length < 1 )
			{
				return probeList;
			}
			
			// Builds one OR clause per number; e.g. {3, 7} gives "... AND (  PROBENO = 3 OR
			// PROBENO = 7 )" once the last OR is cut.
			String qry = "SELECT * FROM PROBEPROPERTIES WHERE SEQNO = " + seqNo + " AND ( ";
			for( int i = 0; i < probeNos.length; i++ )
				qry += " PROBENO = " + probeNos[i] + " OR ";
			
			qry = qry.substring( 0, qry.lastIndexOf( "OR" ) );
			qry += ")";
			HashMap schemaMap = getSchemaMap(0);
			HashMap map = new HashMap();
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			
			// No mode filter applies, repeated numbers in probeNos still match each stored row
			// once, and rows come back in database order rather than array order.
			while( rs.next() )
	    	{
				Probe probeObject = new Probe();
	    		probeObject.setSeqNo( rs.getInt( getColumnName( schemaMap,  "SEQNO")));
	    		probeObject.setProbeNo( rs.getInt( getColumnName( schemaMap,  "PROBENO"))); 
	    		probeObject.setType( rs.getInt( getColumnName( schemaMap,  "TYPE"))); 
	    		probeObject.setRating( rs.getFloat( getColumnName( schemaMap,  "RATING"))); 
	    		probeObject.setBases( rs.getString( getColumnName( schemaMap,  "SEQBASE"))); 
	    		probeObject.setOriginalPos( rs.getInt("ORIGINALPOSITION"));
	    		probeObject.setStartPos( rs.getInt( getColumnName( schemaMap,  "STARTPOS"))); 
	    		probeObject.setLength( rs.getByte( getColumnName( schemaMap,  "LENGTH"))); 
	    		probeObject.setTm( rs.getFloat( getColumnName( schemaMap,  "TM"))); 
	    		probeObject.setGCPer( rs.getFloat( getColumnName( schemaMap,  "GCPER"))); 
	    		probeObject.setHPDgIntr( rs.getFloat( getColumnName( schemaMap,  "HPDGINTR"))); 
	    		probeObject.setHPDg3End( rs.getFloat( getColumnName( schemaMap,  "HPDG3END"))); 
	    		probeObject.setHPBondIntr( rs.getInt( getColumnName( schemaMap,  "HPBONDINTR"))); 
	    		probeObject.setHPBond3End( rs.getInt( getColumnName( schemaMap,  "HPBOND3END"))); 
	    		probeObject.setDimerDgIntr( rs.getFloat( getColumnName( schemaMap,  "DIMERDGINTR"))); 
	    		probeObject.setDimerDg3End( rs.getFloat( getColumnName( schemaMap,  "DIMERDG3END"))); 
	    		probeObject.setDimerBondIntr( rs.getInt( getColumnName( schemaMap,  "DIMERBONDINTR"))); 
	    		probeObject.setDimerBond3End( rs.getInt( getColumnName( schemaMap,  "DIMERBOND3END"))); 
	    		probeObject.setRunLength( rs.getInt( getColumnName( schemaMap,  "RUNLENGTH"))); 
	    		probeObject.setChecked( rs.getInt( getColumnName( schemaMap,  "CHECKED"))); 
	    		probeObject.setStatus( rs.getString( getColumnName( schemaMap,  "STATUS")));
	    		probeObject.setJunctionStr( rs.getString( "JUNCTIONSTR" ));
	    		// Of the Probe readers here, only this one loads the blast status, which
	    		// buildSpliceVarReport relies on.
	    		probeObject.setBlastStatus( rs.getString( "BLASTSTATUS" ));
	    		probeList.add( probeObject );
	    	}
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		return probeList;
	}
	
	/**
	 * exports all oligo details
	 * @param columnSet - set of columns to be exported
	 * @param seqNoSet - set of seqnos
	 * @return ResultSet - Various details of probe in form of resultset
	 */	
	public ResultSet exportPropsAll( List columnSet , Integer seqNoSet )
	{
		try
		{
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			// The single seqno becomes "(42)", reusing EXPORT_PROPS_ALL_QRY as exportAllProps
			// does; a null seqNoSet throws here, and the method returns null.
			String seqNoSetStr = "("+seqNoSet.toString().trim()+")";
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_PROPS_ALL_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public ResultSet exportPropsByFlag( List columnSet, Integer seqNo, boolean withPrimer )
	{
		ResultSet rs = null;
    	try
		{
			// Without primers this goes to exportPropsChecked; with primers it runs
			// EXPORT_PROPS_WITH_PRIMER_QRY for the one seqno.
			if( !withPrimer )
			{
				rs = exportPropsChecked( columnSet, seqNo );
				return rs;
			}
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			String seqNoSetStr = "("+seqNo.toString().trim()+")";
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_PROPS_WITH_PRIMER_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			map.put("#PB_CHECKED#",String.valueOf( "1" ));
			map.put("#PP_CHECKED#",String.valueOf( "1" ));
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			rs = PAppDataBase.getDatabase().executeQuery( qry );
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * exports checked oligo details
	 * @param columnSet - set of columns to be exported
	 * @param seqNoSet - set of seqnos
	 * @return ResultSet - Various details of probe in form of resultset
	 */	
	public ResultSet exportPropsChecked( List columnSet , Integer seqNoSet )
	{
		try
		{
			String columnSetStr = columnSet.toString().replace('[',' ').replace( ']', ' ');
			// Uses the same query and tokens as exportProps for one seqno, but columnSet is not
			// extended with JUNCTIONSTR.
			String seqNoSetStr = "("+seqNoSet.toString().trim()+")";
			String qry = PAppDataBase.getQueryManager().getQuery( queryGroup, "EXPORT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#",columnSetStr );
			map.put("#PB_CHECKED#",String.valueOf( "1" ));
			map.put("#PP_CHECKED#",String.valueOf( "1" ));
			map.put("#SEQNOSET#",seqNoSetStr );
			qry = PAppDataBase.getQueryManager().getQuery( qry, map );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( qry );
			return rs;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public void updateOriginalPositions()
	{
		 try
		{
			// Scans every row of every sequence and mode, and for each start position copies that
			// value into ORIGINALPOSITION of rows still at 0 with the same start, e.g. rows
			// starting at 120 get 120.
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( "SELECT STARTPOS FROM PROBEPROPERTIES" );
			while( rs.next() )
			{
				int position = rs.getInt( "STARTPOS" );
				// The ORIGINALPOSITION = 0 condition skips rows already set, so a repeated start
				// value matches nothing on later passes; rows starting at 0 keep 0 either way.
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement( "UPDATE PROBEPROPERTIES SET ORIGINALPOSITION = ? " +
						"WHERE ORIGINALPOSITION = 0 AND STARTPOS = ?" );
				stmt.setInt( 1, position);
				stmt.setInt( 2, position);
				stmt.executeUpdate();
			}
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
		}
	}
	
}
