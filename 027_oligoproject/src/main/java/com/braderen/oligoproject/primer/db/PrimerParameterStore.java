package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.primer.data.TaqManPrimerParams;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Data access for stored primer search parameters, one row per sequence and search type, with
 * optional mux group rows. Queries are looked up by name in the PRIMERSEARCHPARAMETERS group of
 * the query store.
 */
public class PrimerParameterStore extends AbstractDataModule {
	
	private String queryGroup = "PRIMERSEARCHPARAMETERS";
	
	/**
	 * The search-type codes below are what gets stored in the PARAMETERFOR column. They are not
	 * contiguous, so new codes must not reuse a value already stored in existing rows.
	 */
	public static final int BEACON = 0;
	
	public static final int TAQMAN = 1;
	
	public static final int FRET_OPT = 4;
	
	public static final int SYBR_GREEN = 5;
	
	/**
	 * ALL is only a delete selector that removes every search type for a sequence. loadParameters
	 * has no case for it, so it must never be stored as a row's type.
	 */
	public static final int ALL = 6;
	
	public static final int METHYL_TAQMAN = 8;
	
	/**
	 * method to insert parameters of primer search corresponding to sequence into  
	 * the database table
	 * @param primerParameters
	 * @param seqNo
	 * @param parameterFor
	 */
	public void insertPrimerParameters(PrimerParameters primerParameters, int seqNo, int parameterFor,Map headerList){
		
		// The old row is deleted before the insert, which keeps at most one row per seqNo and
		// parameterFor. The two steps are not run in one transaction, so a failed insert leaves no
		// row at all.
		try{
			
			// deleting existing results 
			deleteParameters(seqNo, parameterFor);
			
			// adding to the database
			String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			
			// The 38 positional parameters must match the column order of ADD_PROPS_QRY in the
			// query store. Adding or reordering a column means changing all four insert variants
			// together.
			ps.setInt(1, seqNo);
			ps.setInt(2, parameterFor);
			ps.setBoolean(3, primerParameters.isAvoidCHomology());
			ps.setBoolean(4, primerParameters.isAvoidTemplateStruct()); // temp struct avoidence
			ps.setBoolean(5, primerParameters.isMultiplexing());  // Multiplexed
			// Slot 6 is always written as false by every insert variant, and populateParameters
			// never reads it back.
			ps.setBoolean(6, false);
			ps.setInt(7, primerParameters.getSearchLocation()); // SearchLocation
			ps.setInt(8, primerParameters.getMinLength()); // MinLength
			ps.setInt(9, primerParameters.getMaxLength()); // MaxLength
			ps.setFloat(10, primerParameters.getIdealTm()); // Tm
			ps.setFloat(11, primerParameters.getTmTolerance()); // Tm tolerance
			ps.setFloat(12, primerParameters.getIdealTa()); // Ta
			ps.setFloat(13, primerParameters.getTaTolrence()); // Ta tolerance
			ps.setBoolean(14, primerParameters.getOptimizeTm());
			ps.setInt(15, primerParameters.getAlternateOligoCount());
			ps.setInt(16, primerParameters.getMinProductLen());
			ps.setInt(17, primerParameters.getMaxProductLen());
			ps.setInt(18, primerParameters.getMaxBasesFromEnd());
			ps.setFloat(19, primerParameters.getHairpin3EndDG()); // Hairpin 3'end dg
			ps.setFloat(20, primerParameters.getHairpinInternalDG()); // Hairpin Internal dg 
			ps.setFloat(21, primerParameters.get3EndDGlimit()); //PRIMER3ENDDGLIMIT
			ps.setFloat(22, primerParameters.getSelfDimer3EndDG());
			ps.setFloat(23, primerParameters.getSelfDimerInternalDG());
			ps.setInt(24, primerParameters.getMaxRunLen());//PRIMER_MAXRUNLEN
			ps.setInt(25, primerParameters.getMinGCClamp()); //PRIMER_MINGCCLAMP
			ps.setInt(26, primerParameters.getMaxAmpliconN()); //PRIMER_MAXAMPLICONN
			ps.setFloat(27, primerParameters.getMaxTmMismatch()); //PRIMER_MAXTMMISMATCH
			ps.setFloat(28, primerParameters.getCrossDimerInternalDG()); //PRIMER_CROSSDIMERINTERNALDG
			ps.setFloat(29, primerParameters.getCrossDimer3EndDG()); //PRIMER_CROSSDIMER3ENDDG
			ps.setFloat(30, primerParameters.getMultiplexDGlimit()); //PRIMER_MULTIPLEXDGLIMIT
			// -1 in the set number column marks a row that is not part of any mux group, as
			// opposed to the mux inserts, which store the group number here.
			ps.setInt(31, -1); // SetNo
			// Both CG count minimums are zero for ordinary searches. Only
			// insertMethylTaqManParameters stores real values here.
			ps.setInt(32,0); // MINIMUMSENSESEQ_COUNT
			ps.setInt(33,0); //MINIMUMANTISENSESEQ_COUNT
			ps.setInt(34, primerParameters.getLengthRangeFrom());
			ps.setInt(35, primerParameters.getLengthRangeTo());
			// Energy, unique primers and priming sites get neutral defaults here. Use
			// insertPrimerParametersWithOptions to store real values.
			ps.setInt(36, 0); // Energy
		    ps.setBoolean(37, false); // Unique Primers
		    ps.setBoolean(38, false); // Priming Sites
			ps.executeUpdate();
			

		}catch(SQLException sqle){
			// SQL failures are only printed and never rethrown. By then the delete has already
			// run, so the caller sees success but no row is stored.
			sqle.printStackTrace();
		}
		
	}
	
	/**
	 * method to insert parameters of primer search corresponding to sequence into  
	 * the database table
	 * @param primerParameters
	 * @param seqNo
	 * @param parameterFor
	 */
	public void insertPrimerParametersWithOptions(PrimerParameters primerParameters, int seqNo, int parameterFor,Map headerList,int energyFolding,boolean uniquePrimer, boolean primingSites ){
		
		// This is the same row layout as insertPrimerParameters, except slots 36 to 38 take the
		// caller's folding energy and flags instead of the defaults.
		try{
			
			// deleting existing results 
			deleteParameters(seqNo, parameterFor);
			
			// adding to the database
			String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			
			ps.setInt(1, seqNo);
			ps.setInt(2, parameterFor);
			ps.setBoolean(3, primerParameters.isAvoidCHomology());
			ps.setBoolean(4, primerParameters.isAvoidTemplateStruct()); // temp struct avoidence
			ps.setBoolean(5, primerParameters.isMultiplexing());  // Multiplexed
			ps.setBoolean(6, false);
			ps.setInt(7, primerParameters.getSearchLocation()); // SearchLocation
			ps.setInt(8, primerParameters.getMinLength()); // MinLength
			ps.setInt(9, primerParameters.getMaxLength()); // MaxLength
			ps.setFloat(10, primerParameters.getIdealTm()); // Tm
			ps.setFloat(11, primerParameters.getTmTolerance()); // Tm tolerance
			ps.setFloat(12, primerParameters.getIdealTa()); // Ta
			ps.setFloat(13, primerParameters.getTaTolrence()); // Ta tolerance
			ps.setBoolean(14, primerParameters.getOptimizeTm());
			ps.setInt(15, primerParameters.getAlternateOligoCount());
			ps.setInt(16, primerParameters.getMinProductLen());
			ps.setInt(17, primerParameters.getMaxProductLen());
			ps.setInt(18, primerParameters.getMaxBasesFromEnd());
			ps.setFloat(19, primerParameters.getHairpin3EndDG()); // Hairpin 3'end dg
			ps.setFloat(20, primerParameters.getHairpinInternalDG()); // Hairpin Internal dg 
			ps.setFloat(21, primerParameters.get3EndDGlimit()); //PRIMER3ENDDGLIMIT
			ps.setFloat(22, primerParameters.getSelfDimer3EndDG());
			ps.setFloat(23, primerParameters.getSelfDimerInternalDG());
			ps.setInt(24, primerParameters.getMaxRunLen());//PRIMER_MAXRUNLEN
			ps.setInt(25, primerParameters.getMinGCClamp()); //PRIMER_MINGCCLAMP
			ps.setInt(26, primerParameters.getMaxAmpliconN()); //PRIMER_MAXAMPLICONN
			ps.setFloat(27, primerParameters.getMaxTmMismatch()); //PRIMER_MAXTMMISMATCH
			ps.setFloat(28, primerParameters.getCrossDimerInternalDG()); //PRIMER_CROSSDIMERINTERNALDG
			ps.setFloat(29, primerParameters.getCrossDimer3EndDG()); //PRIMER_CROSSDIMER3ENDDG
			ps.setFloat(30, primerParameters.getMultiplexDGlimit()); //PRIMER_MULTIPLEXDGLIMIT
			ps.setInt(31, -1); // SetNo
			ps.setInt(32,0); // MINIMUMSENSESEQ_COUNT
			ps.setInt(33,0); //MINIMUMANTISENSESEQ_COUNT
			ps.setInt(34, primerParameters.getLengthRangeFrom());
			ps.setInt(35, primerParameters.getLengthRangeTo());
			ps.setInt(36, energyFolding); // Energy
		    ps.setBoolean(37, uniquePrimer); // Unique Primers
		    ps.setBoolean(38,primingSites ); // Priming Sites
			ps.executeUpdate();
			

		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		
	}
	
	/**
	 * method to insert Mux parameters of primer search corresponding to sequence into  
	 * the database table
	 * @param primerParameters
	 * @param muxGroupNo
	 * @param seqNo
	 * @param parameterFor
	 */
	public void insertMuxPrimerParameters(PrimerParameters primerParameters, int muxGroupNo, int seqNo, int parameterFor,Map headerList){
		
		// In the mux variants the old row is found by group and sequence rather than by search
		// type. Any stored row for this sequence in the group is replaced whatever its
		// parameterFor.
		try{
			
			// deleting existing results 
			deleteMuxSequence(muxGroupNo, seqNo);
			
			// adding to the database
			String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_MUX_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			
			ps.setInt(1, seqNo);
			ps.setInt(2, parameterFor);
			ps.setBoolean(3, primerParameters.isAvoidCHomology());
			ps.setBoolean(4, primerParameters.isAvoidTemplateStruct()); // temp struct avoidence
			ps.setBoolean(5, primerParameters.isMultiplexing());  // Multiplexed
			ps.setBoolean(6, false);
			ps.setInt(7, primerParameters.getSearchLocation()); // SearchLocation
			ps.setInt(8, primerParameters.getMinLength()); // MinLength
			ps.setInt(9, primerParameters.getMaxLength()); // MaxLength
			ps.setFloat(10, primerParameters.getIdealTm()); // Tm
			ps.setFloat(11, primerParameters.getTmTolerance()); // Tm tolerance
			ps.setFloat(12, primerParameters.getIdealTa()); // Ta
			ps.setFloat(13, primerParameters.getTaTolrence()); // Ta tolerance
			ps.setBoolean(14, primerParameters.getOptimizeTm());
			ps.setInt(15, primerParameters.getAlternateOligoCount());
			ps.setInt(16, primerParameters.getMinProductLen());
			ps.setInt(17, primerParameters.getMaxProductLen());
			ps.setInt(18, primerParameters.getMaxBasesFromEnd());
			ps.setFloat(19, primerParameters.getHairpin3EndDG()); // Hairpin 3'end dg
			ps.setFloat(20, primerParameters.getHairpinInternalDG()); // Hairpin Internal dg 
			ps.setFloat(21, primerParameters.get3EndDGlimit()); //PRIMER3ENDDGLIMIT
			ps.setFloat(22, primerParameters.getSelfDimer3EndDG());
			ps.setFloat(23, primerParameters.getSelfDimerInternalDG());
			ps.setInt(24, primerParameters.getMaxRunLen());//PRIMER_MAXRUNLEN
			ps.setInt(25, primerParameters.getMinGCClamp()); //PRIMER_MINGCCLAMP
			ps.setInt(26, primerParameters.getMaxAmpliconN()); //PRIMER_MAXAMPLICONN
			ps.setFloat(27, primerParameters.getMaxTmMismatch()); //PRIMER_MAXTMMISMATCH
			ps.setFloat(28, primerParameters.getCrossDimerInternalDG()); //PRIMER_CROSSDIMERINTERNALDG
			ps.setFloat(29, primerParameters.getCrossDimer3EndDG()); //PRIMER_CROSSDIMER3ENDDG
			ps.setFloat(30, primerParameters.getMultiplexDGlimit()); //PRIMER_MULTIPLEXDGLIMIT
			// The mux group number goes into the set number column, which is what the group-based
			// deletes and lookups filter on.
			ps.setInt(31, muxGroupNo); // SetNo
			ps.setInt(32,0); // MINIMUMSENSESEQ_COUNT
			ps.setInt(33,0); //MINIMUMANTISENSESEQ_COUNT
			ps.setInt(34, primerParameters.getLengthRangeFrom());
			ps.setInt(35, primerParameters.getLengthRangeTo());
			ps.setInt(36, 0); // Energy
		    ps.setBoolean(37, false); // Unique Primers
		    ps.setBoolean(38,false ); // Priming Sites
			ps.executeUpdate();
			

		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		
	}
	
	/**
	 * method to insert Mux parameters of primer search corresponding to sequence into  
	 * the database table
	 * @param primerParameters
	 * @param muxGroupNo
	 * @param seqNo
	 * @param parameterFor
	 */
	public void insertMuxPrimerParametersWithOptions(PrimerParameters primerParameters, int muxGroupNo, int seqNo, int parameterFor,Map headerList,int energyFolding,boolean uniqueprimer, boolean primingsites){
		
		try{
			
			// deleting existing results 
			deleteMuxSequence(muxGroupNo, seqNo);
			
			// adding to the database
			String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_MUX_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			
			ps.setInt(1, seqNo);
			ps.setInt(2, parameterFor);
			ps.setBoolean(3, primerParameters.isAvoidCHomology());
			ps.setBoolean(4, primerParameters.isAvoidTemplateStruct()); // temp struct avoidence
			ps.setBoolean(5, primerParameters.isMultiplexing());  // Multiplexed
			ps.setBoolean(6, false);
			ps.setInt(7, primerParameters.getSearchLocation()); // SearchLocation
			ps.setInt(8, primerParameters.getMinLength()); // MinLength
			ps.setInt(9, primerParameters.getMaxLength()); // MaxLength
			ps.setFloat(10, primerParameters.getIdealTm()); // Tm
			ps.setFloat(11, primerParameters.getTmTolerance()); // Tm tolerance
			ps.setFloat(12, primerParameters.getIdealTa()); // Ta
			ps.setFloat(13, primerParameters.getTaTolrence()); // Ta tolerance
			ps.setBoolean(14, primerParameters.getOptimizeTm());
			ps.setInt(15, primerParameters.getAlternateOligoCount());
			ps.setInt(16, primerParameters.getMinProductLen());
			ps.setInt(17, primerParameters.getMaxProductLen());
			ps.setInt(18, primerParameters.getMaxBasesFromEnd());
			ps.setFloat(19, primerParameters.getHairpin3EndDG()); // Hairpin 3'end dg
			ps.setFloat(20, primerParameters.getHairpinInternalDG()); // Hairpin Internal dg 
			ps.setFloat(21, primerParameters.get3EndDGlimit()); //PRIMER3ENDDGLIMIT
			ps.setFloat(22, primerParameters.getSelfDimer3EndDG());
			ps.setFloat(23, primerParameters.getSelfDimerInternalDG());
			ps.setInt(24, primerParameters.getMaxRunLen());//PRIMER_MAXRUNLEN
			ps.setInt(25, primerParameters.getMinGCClamp()); //PRIMER_MINGCCLAMP
			ps.setInt(26, primerParameters.getMaxAmpliconN()); //PRIMER_MAXAMPLICONN
			ps.setFloat(27, primerParameters.getMaxTmMismatch()); //PRIMER_MAXTMMISMATCH
			ps.setFloat(28, primerParameters.getCrossDimerInternalDG()); //PRIMER_CROSSDIMERINTERNALDG
			ps.setFloat(29, primerParameters.getCrossDimer3EndDG()); //PRIMER_CROSSDIMER3ENDDG
			ps.setFloat(30, primerParameters.getMultiplexDGlimit()); //PRIMER_MULTIPLEXDGLIMIT
			ps.setInt(31, muxGroupNo); // SetNo
			ps.setInt(32,0); // MINIMUMSENSESEQ_COUNT
			ps.setInt(33,0); //MINIMUMANTISENSESEQ_COUNT
			ps.setInt(34, primerParameters.getLengthRangeFrom());
			ps.setInt(35, primerParameters.getLengthRangeTo());
			ps.setInt(36, energyFolding); // Energy
		    ps.setBoolean(37, uniqueprimer); // Unique Primers
		    ps.setBoolean(38,primingsites ); // Priming Sites
			ps.executeUpdate();
			

		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		
	}
	
	
	
	
	/**
	 * This writes the same layout under the methyl query name, adding the sense and antisense CG
	 * count minimums in slots 32 and 33. The probeLocked argument is not written to any slot.
	 */
	public void insertMethylTaqManParameters(MethylTaqManPrimerParams primerParameters, int seqNo, int parameterFor,Map headerList, boolean probeLocked){
		
		try{
			
			// deleting existing results 
			deleteParameters(seqNo, parameterFor);
			
			// adding to the database
			String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_METHYL_TAQ_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			
			ps.setInt(1, seqNo);
			ps.setInt(2, parameterFor);
			ps.setBoolean(3, primerParameters.isAvoidCHomology());
			ps.setBoolean(4, primerParameters.isAvoidTemplateStruct()); // temp struct avoidence
			ps.setBoolean(5, primerParameters.isMultiplexing());  // Multiplexed
			ps.setBoolean(6, false);
			ps.setInt(7, primerParameters.getSearchLocation()); // SearchLocation
			ps.setInt(8, primerParameters.getMinLength()); // MinLength
			ps.setInt(9, primerParameters.getMaxLength()); // MaxLength
			ps.setFloat(10, primerParameters.getIdealTm()); // Tm
			ps.setFloat(11, primerParameters.getTmTolerance()); // Tm tolerance
			ps.setFloat(12, primerParameters.getIdealTa()); // Ta
			ps.setFloat(13, primerParameters.getTaTolrence()); // Ta tolerance
			ps.setBoolean(14, primerParameters.getOptimizeTm());
			ps.setInt(15, primerParameters.getAlternateOligoCount());
			ps.setInt(16, primerParameters.getMinProductLen());
			ps.setInt(17, primerParameters.getMaxProductLen());
			ps.setInt(18, primerParameters.getMaxBasesFromEnd());
			ps.setFloat(19, primerParameters.getHairpin3EndDG()); // Hairpin 3'end dg
			ps.setFloat(20, primerParameters.getHairpinInternalDG()); // Hairpin Internal dg 
			ps.setFloat(21, primerParameters.get3EndDGlimit()); //PRIMER3ENDDGLIMIT
			ps.setFloat(22, primerParameters.getSelfDimer3EndDG());
			ps.setFloat(23, primerParameters.getSelfDimerInternalDG());
			ps.setInt(24, primerParameters.getMaxRunLen());//PRIMER_MAXRUNLEN
			ps.setInt(25, primerParameters.getMinGCClamp()); //PRIMER_MINGCCLAMP
			ps.setInt(26, primerParameters.getMaxAmpliconN()); //PRIMER_MAXAMPLICONN
			ps.setFloat(27, primerParameters.getMaxTmMismatch()); //PRIMER_MAXTMMISMATCH
			ps.setFloat(28, primerParameters.getCrossDimerInternalDG()); //PRIMER_CROSSDIMERINTERNALDG
			ps.setFloat(29, primerParameters.getCrossDimer3EndDG()); // PRIMER_CROSSDIMER3ENDDG
			ps.setFloat(30, primerParameters.getMultiplexDGlimit()); //PRIMER_MULTIPLEXDGLIMIT
			ps.setInt(31, -1); // SetNo
			ps.setInt(32,primerParameters.getMinimumSenseCGcount()); // MINIMUMSENSESEQ_COUNT
			ps.setInt(33, primerParameters.getMinimumAntiSenseCGcount()); //MINIMUMANTISENSESEQ_COUNT
			ps.setInt(34, primerParameters.getLengthRangeFrom());
			ps.setInt(35, primerParameters.getLengthRangeTo());
			ps.setInt(36, 0); // Energy
		    ps.setBoolean(37, false); // Unique Primers
		    ps.setBoolean(38,false ); // Priming Sites

			ps.executeUpdate();
			

		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
		
	}
	
	/**
	 * method to delete all data for a particular sequence
	 * @param seqNo
	 */
	@Override
	public void delete(int seqNo ){
		
		// This clears every search type for the sequence, but only rows reached by DELETE_ALL_QRY.
		// Whether mux rows are also removed depends on that query.
		deleteParameters(seqNo, ALL);
	}
	
	
	
	/**
	 * method to delete the stored primer search parameters
	 * given seqNo and parameterFor
	 * @param seqNo
	 * @param parameterFor
	 */
	public void deleteParameters(int seqNo, int parameterFor ){
		
		String query="";
		
		// Only the exact ALL code chooses the query without a type filter. Any other value,
		// including codes no loader knows, deletes just that type.
		if(parameterFor == ALL)
		{
			query = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_ALL_QRY");
		
			HashMap params = new HashMap();
			// Values are put into the SQL text through query-store placeholders rather than bind
			// parameters. The keys must match the placeholder spelling in the stored query
			// exactly, including the surrounding # signs.
			params.put("#SEQNO#", seqNo +"");
			
			query = PAppDataBase.getQueryManager().getQuery(query, params); 
		}
		else
		{
			query = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PROPS_QRY");
		
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo +"");
			params.put("#PARAMETERFOR#",parameterFor+"");
			query = PAppDataBase.getQueryManager().getQuery(query, params); 
		}
		
		PAppDataBase.getDatabase().executeUpdate(query);
		
	}
	
	
	/**
	 * method to delete the stored Mux primer search parameters
	 * given MuxGroupNo
	 * @param muxGroupNo
	 */
	public void deleteMuxParameters(int muxGroupNo){
		
		// This removes every sequence's row in the group, while deleteMuxSequence removes only one
		// sequence's row.
		String query="";
	
		query = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_MUX_PROPS_QRY");
	
		HashMap params = new HashMap();
		params.put("#MUXGROUPNO#", muxGroupNo +"");
		query = PAppDataBase.getQueryManager().getQuery(query, params); 
		PAppDataBase.getDatabase().executeUpdate(query);
		
	}
	
	/**
	 * method to delete the stored Mux primer search parameters
	 * given MuxGroupNo and SeqNo
	 * @param muxGroupNo
	 * @param seqNo
	 */
	public void deleteMuxSequence(int muxGroupNo, int seqNo ){
		
		String query="";
		
		query = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_MUX_SEQ_QRY");
		
		HashMap params = new HashMap();
		params.put("#MUXGROUPNO#", muxGroupNo +"");
		params.put("#SEQNO#", seqNo +"");
		
		query = PAppDataBase.getQueryManager().getQuery(query, params); 
		
		PAppDataBase.getDatabase().executeUpdate(query);
		
	}
	
	
	/**
	 * method to load the stored primer search parameters
	 * given seqNo and parameterFor
	 * @param seqNo
	 * @param parameterFor
	 */
	public ResultSet getResultsBySeqno(int seqNo, int parameterFor ){
		
	// If building the query throws, query may still be the empty string or the raw text with
	// placeholders, and it is executed anyway. The caller owns the returned ResultSet, and it may
	// be null.
	ResultSet claysResult = null;
	String query = ""; 
	
	try{
		query = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
		
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo +"");
		params.put("#PARAMETERFOR#", parameterFor+"");
		query = PAppDataBase.getQueryManager().getQuery(query, params); 
		
	}catch(Exception e){
		e.printStackTrace();
		}
		claysResult = PAppDataBase.getDatabase().executeQuery(query);
		
		return claysResult;
	}
	
	
	/**
	 * method to load the stored Mux primer search parameters
	 * given muxGroupNo, seqNo and parameterFor
	 * @param muxGroupNo
	 * @param seqNo
	 * @param parameterFor
	 */
	public ResultSet getMuxResultsBySeqno(int muxGroupNo, int seqNo, int parameterFor ){
		
	ResultSet claysResult = null;
	String query = ""; 
	
	try{
		// The mux lookup adds the group number to the sequence and type filter, matching the set
		// number written by the mux inserts.
		query = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_AND_SETNO_QRY");
		
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo +"");
		params.put("#PARAMETERFOR#", parameterFor+"");
		params.put("#MUXGROUPNO#", muxGroupNo +"");
		query = PAppDataBase.getQueryManager().getQuery(query, params); 
		
	}catch(Exception e){
		e.printStackTrace();
		}
		claysResult = PAppDataBase.getDatabase().executeQuery(query);
		
		return claysResult;
	}
	
	
	/**
	 * method to populate Primer Parameters object with data available from 
	 * database ,given seqUniId , parameterFor
	 * @param seqUniId
	 * @param parameterFor
	 * @return
	 */
	public PrimerParameters loadParameters(int seqUniId, int parameterFor  ){
		// For a code with no case below, primerParam stays null and is passed on as it is.
		PrimerParameters primerParam = null;
	
	
		ResultSet primerParamsSet = getResultsBySeqno(seqUniId, parameterFor);
		try {
			// This advances the cursor once before populateParameters, which itself calls next()
			// again before reading. The values therefore come from the row after the first one the
			// query returns.
			primerParamsSet.next();
		
		switch(parameterFor){
			case BEACON:
				primerParam = new BeaconPrimerParams();
				break;
			case TAQMAN:
				primerParam = new TaqManPrimerParams();
				break;
			case FRET_OPT:
				primerParam = new FRETOptPrimerParameters();
				break;
			case SYBR_GREEN:
				primerParam = new SYBRGreenPrimerParams();
				break;
			case METHYL_TAQMAN:
				
				primerParam = new MethylTaqManPrimerParams();
				break;
		}
		
		
		return  populateParameters(primerParamsSet, primerParam);
		} catch (SQLException sqle) {
			// The SQLException is rethrown unchecked, so callers get it without declaring it. The
			// isX helpers below catch it as Exception.
			throw sneakyThrow(sqle);
		}
		
	}
	
	
	/**
	 *  method to populate Primer Parameters object with data available from 
	 * database ,given seqUniId , parameterFor, and Mux Group No
	 * @param muxGroupNo
	 * @param seqUniId
	 * @param parameterFor
	 * @return
	 */
	public PrimerParameters loadMuxParameters(int muxGroupNo, int seqUniId, int parameterFor  ){
		PrimerParameters primerParam = null;
	
	
		ResultSet primerParamsSet = getMuxResultsBySeqno(muxGroupNo, seqUniId, parameterFor);
	
		switch(parameterFor){
			case BEACON:
				primerParam = new BeaconPrimerParams();
				break;
			case TAQMAN:
				// Only here is TaqMan built with the type code, and METHYL_TAQMAN has no case in
				// the mux loader.
				primerParam = new TaqManPrimerParams(parameterFor);
				break;
			case FRET_OPT:
				primerParam = new FRETOptPrimerParameters();
				break;
			case SYBR_GREEN:
				primerParam = new SYBRGreenPrimerParams();
				break;
		}
		
		
		return  populateParameters(primerParamsSet, primerParam);
		
	}

	/**
	 *  method to populate Primer Parameters object with data available from 
	 *  ResultSet and primerParam var
	 * @param primerParamsSet
	 * @param primerParam
	 * @return
	 */
	public PrimerParameters populateParameters(ResultSet primerParamsSet, PrimerParameters primerParam ){
		
		try{
			// If the result set is null or has no further row, the object is returned unchanged,
			// with its constructor defaults or as null. Callers cannot tell this apart from a
			// loaded row.
			if(primerParamsSet!=null && primerParamsSet.next() ){

				
				// Column names are found through the master property map, keyed by property code,
				// rather than being hard-coded. Argument 0 chooses which master set is used.
				HashMap parameterList = getColNamesMap(0);
				
				primerParam.setAlternateOligoCount(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_ALTERNATEOLIGOCOUNT")));
				primerParam.setCrossDimer3EndDG(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_CROSSDIMER3ENDDG")));
				primerParam.set3EndDGlimit(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER3ENDDGLIMIT")));		
				primerParam.setAvoidCHomology(primerParamsSet.getBoolean(getColumnName(parameterList, "PRIMER_CROSSHOMOLOGYAVOIDED")));
				primerParam.setAvoidTemplateStruct(primerParamsSet.getBoolean(getColumnName(parameterList, "PRIMER_TEMPLATESTRUCTAVOIDED")));
	
				primerParam.setCrossDimerInternalDG(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_CROSSDIMERINTERNALDG")));
				primerParam.setHairpin3EndDG(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_HAIRPIN3ENDDG")));
				primerParam.setHairpinInternalDG(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_HAIRPININTERNALDG")));
				primerParam.setIdealTa(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_IDEALTA")));
				primerParam.setIdealTm(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_IDEALTM")));
				
	
				primerParam.setMaxAmpliconN(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_MAXAMPLICONN")));
				primerParam.setMaxLength(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_OLIGOMAXLENGTH")));
				primerParam.setMaxProductLen(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_MAXPRODUCTLENGTH")));
				primerParam.setMaxRunLen(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_MAXRUNLEN")));
				primerParam.setMaxTmMismatch(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_MAXTMMISMATCH")));
				primerParam.setMinGCClamp(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_MINGCCLAMP")));
				((TaqManPrimerParams)primerParam).setMuxMinGCClamp(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_MINGCCLAMP")));
				primerParam.setMinLength(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_OLIGOMINLENGTH")));
				primerParam.setMinProductLen(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_MINPRODUCTLENGTH")));
				primerParam.setMultiplex(primerParamsSet.getBoolean(getColumnName(parameterList, "PRIMER_MULTIPLEXED")));
				primerParam.setMultiplexDGlimit(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_MULTIPLEXDGLIMIT")));
				primerParam.setOptimizeTm(primerParamsSet.getBoolean(getColumnName(parameterList, "PRIMER_TMOPTIMISED")));
				primerParam.setPrimerSearchFor(primerParamsSet.getInt(getColumnName(parameterList, "PARAMETERFOR")));
				primerParam.setSearchLocation(primerParamsSet.getInt(getColumnName(parameterList, "PRIMER_SEARCHLOCATION")));
				// The self-dimer 3' setter here has a different name from the getSelfDimer3EndDG
				// used when inserting, so a rename must update both.
				primerParam.setSelfDimerDG3EndDG(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_SELFDIMER3ENDDG")));
				primerParam.setSelfDimerInternalDG(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_SELFDIMERINTERNALDG")));
				primerParam.setTaTolrence(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_TATOLERANCE")));
				primerParam.setTmTolerance(primerParamsSet.getFloat(getColumnName(parameterList, "PRIMER_TMTOLERANCE")));
				
				((TaqManPrimerParams)primerParam).setAvoidTBaseAt3End(primerParamsSet.getBoolean(getColumnName(parameterList, "AVOID_TBASES_3END")));
				((TaqManPrimerParams)primerParam).setGCCountChecked(primerParamsSet.getBoolean(getColumnName(parameterList, "GC_COUNT_SELECTED")));
				((TaqManPrimerParams)primerParam).setMaxGCCount(primerParamsSet.getInt(getColumnName(parameterList, "GC_COUNT_5BASES_5END")));
				
				
				// The ResultSet is closed only when a row was read. On the empty path it is left
				// open.
				primerParamsSet.close();
			}
				
		}catch(SQLException sqle){
			
			throw sneakyThrow(sqle);
		}
		return primerParam;
	}
	
	/**
	 * checks whether the search corresponding to seqNo and paramterFor
	 * is Tm optimized or not.
	 * @param seqNo
	 * @param parameterFor
	 * @return
	 */
	public boolean isTmOptimized(int seqNo, int parameterFor){
		
		PrimerParameters primerProps = null;
		try{
			primerProps = loadParameters(seqNo, parameterFor);
		}catch(Exception e){
			e.printStackTrace();
		}			
		// If loadParameters throws, primerProps is still null at this point.
		return primerProps.getOptimizeTm();
		
	}
	
	
	/**
	 * checks whether the search corresponding to seqNo and paramterFor
	 * is Tm optimized or not for Mux
	 * @param seqNo
	 * @param parameterFor
	 * @param muxGroupNo
	 * @return
	 */
	public boolean isMuxTmOptimized(int seqNo, int parameterFor, int muxGroupNo){
		
		PrimerParameters primerProps = null;
		try{
			primerProps = loadMuxParameters(muxGroupNo, seqNo, parameterFor);
		}catch(Exception e){
			e.printStackTrace();
		}			
		return primerProps.getOptimizeTm();
		
	}
	
	
	/**
	 * method to check whether parameters are already stored
	 * for seqNo and parameterFor
	 * @param seqNo
	 * @param parameterFor
	 * @return
	 */
	
	public boolean hasResults(int seqNo, int parameterFor  ){
		
		// This is true when at least one row matches. The loop runs to the end only to drain the
		// cursor, and the count is not used.
		boolean flag = false;
		
		String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
		
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo +"");
		params.put("#PARAMETERFOR#", parameterFor+"");
		
		query = PAppDataBase.getQueryManager().getQuery(query, params); 
		
		ResultSet claysResult = PAppDataBase.getDatabase().executeQuery(query);
		
		try {
			while(claysResult.next()){
				
				flag = true;
			}
		} catch (SQLException e) {
				e.printStackTrace();
		}

		return flag;
		
	}
	
	
	/**
	 * method to check whether Mux parameters are already stored
	 * for seqNo, parameterFor and Mux Group No
	 * @param seqNo
	 * @param parameterFor
	 * @param muxGroupNo
	 * @return
	 */
	public boolean hasMuxResults(int seqNo, int parameterFor, int muxGroupNo  ){
		
		boolean flag = false;
		
		String query = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_AND_SETNO_QRY");
		
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo +"");
		params.put("#PARAMETERFOR#", parameterFor+"");
		params.put("#MUXGROUPNO#", muxGroupNo +"");
		
		query = PAppDataBase.getQueryManager().getQuery(query, params); 
		
		ResultSet claysResult = PAppDataBase.getDatabase().executeQuery(query);
		
		try {
			while(claysResult.next()){
				
				flag = true;
			}
		} catch (SQLException e) {
				e.printStackTrace();
		}

		return flag;
		
	}
	
	/**
	 * checks whether the search with given seq no and paramterfor 
	 * avoids Cross Homology or not
	 * @param seqNo
	 * @param parameterFor
	 * @return
	 */
	public boolean isCrossHomologyAvoided(int seqNo, int parameterFor){
		
		// The default object is replaced by whatever loadParameters returns, including null, and
		// it is kept only if loading throws.
		PrimerParameters primerProps = new PrimerParameters();
		try{
			primerProps = loadParameters(seqNo, parameterFor);
		}catch(Exception e){
			e.printStackTrace();
		}	
		
		return primerProps.isAvoidCHomology();
	}
	
	
	/**
	 * checks whether the search with given seq no and parameterfor 
	 * avoids Template struct or not 
	 * @param seqNo
	 * @param parameterFor
	 * @return
	 */
	public boolean isTemplateStructAvoided(int seqNo, int parameterFor){
		PrimerParameters primerProps  = new PrimerParameters();
		try{
			primerProps = loadParameters(seqNo, parameterFor);
		}catch(Exception e){
			e.printStackTrace();
		}	
		
		return primerProps.isAvoidTemplateStruct();
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
