/*
 * Stores and loads primer search parameter sets in the database, one set per sequence number and
 * primer type code. add removes the old rows and then inserts a new row through a prepared
 * statement. delete and the read methods fill #SEQNO# and #PARAMETERFOR# placeholders into SQL
 * templates fetched from the query manager under one section name. getPrimerParameterObject picks
 * a parameters subclass from the type code and copies the first matching row into it. The boolean
 * helpers load that object and return a single flag from it.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class PrimerParameterModule extends AbstractDataModule {

    /**
     * Section name sent with each query key to the query manager to fetch the SQL templates used
     * by every method here.
     */
    private String itsSectionName =  "PRIMERSEARCHPARAMETERS" ;
    /**
     * Type codes stored in the PARAMETERFOR column and used to pick the parameters subclass;
     * ALL_TYPE has the same value 0 as BEACON_TYPE, so delete treats a beacon code as a request to
     * clear every type.
     */
    public static final int BEACON_TYPE = 0 ;
    public static final int TAQMAN_TYPE = 1 ;
    public static final int FRET_TYPE = 4 ;
    public static final int SYBRGREEN_TYPE = 5 ;
    public static final int ALL_TYPE = 0 ;


    public PrimerParameterModule() {
    }
    
    /**
     * Replaces the stored set for one seqno and type: old rows are removed first, then one row is
     * inserted with 30 positional values in the order the ADD_PROPS_QRY template expects. The pd
     * argument is not read, and SQL errors are printed and swallowed.
     */
    public void add(PrimerParameters params, int seqno, int primerType, Map pd) {
        try {
            // With primerType 0 (beacon), this removes rows of every type for the seqno, not only
            // the beacon rows.
            delete(seqno, primerType);
            String Qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
            PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(Qry) ;          
            stmt.setInt(1, seqno);
            stmt.setInt(2, primerType);
            stmt.setBoolean(3, params.isAvoidCHomology()) ;
            stmt.setBoolean(4, params.isAvoidTemplateStruct()) ;
            stmt.setBoolean(5, params.isMultiplexing()) ;
            // Column 6 is always written as false; no field of params feeds it.
            stmt.setBoolean(6, false) ;
            stmt.setInt(7, params.getSearchLocation()) ;
            stmt.setInt(8, params.getMinLength()) ;
            stmt.setInt(9, params.getMaxLength()) ;
            stmt.setFloat(10, params.getIdealTm()) ;
            stmt.setFloat(11, params.getTmTolerance()) ;
            stmt.setFloat(12, params.getIdealTa()) ;
            stmt.setFloat(13, params.getTaTolrence()) ;
            stmt.setBoolean(14, params.getOptimizeTm()) ;
            stmt.setInt(15, params.getAlternateOligoCount()) ;
            stmt.setInt(16, params.getMinProductLen()) ;
            stmt.setInt(17, params.getMaxProductLen()) ;
            stmt.setInt(18, params.getMaxBasesFromEnd()) ;
            stmt.setFloat(19, params.getHairpin3EndDG()) ;
            stmt.setFloat(20, params.getHairpinInternalDG()) ;
            stmt.setFloat(21, params.get3EndDGlimit()) ;
            stmt.setFloat(22, params.getSelfDimer3EndDG()) ;
            stmt.setFloat(23, params.getSelfDimerInternalDG()) ;
            stmt.setInt(24, params.getMaxRunLen()) ;
            stmt.setInt(25, params.getMinGCClamp()) ;
            stmt.setInt(26, params.getMaxAmpliconN()) ;
            stmt.setFloat(27, params.getMaxTmMismatch()) ;
            stmt.setFloat(28, params.getCrossDimerInternalDG()) ;
            stmt.setFloat(29, params.getCrossDimer3EndDG()) ;
            stmt.setFloat(30, params.getMultiplexDGlimit());
            stmt.executeUpdate() ;
        }
        catch(SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every stored type for the seqno, since 0 selects the DELETE_ALL_QRY branch.
     */
    public void delete(int seqno) {
        delete(seqno, 0);
    }

    /**
     * Builds the SQL by text substitution rather than binding: for seqno 12 and primerType 4,
     * #SEQNO# becomes "12" and #PARAMETERFOR# becomes "4" in the DELETE_PROPS_QRY text.
     */
    public void delete(int seqno, int primerType) {
        if (primerType == 0) {
            String Qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_QRY") ;
            Map qmap = new HashMap();
            qmap.put("#SEQNO#", seqno + "" );
            String query = PAppDataBase.getQueryManager().getQuery(Qry, qmap);
            PAppDataBase.getDatabase().executeUpdate(query) ;
        }
        else {
            String Qry = "";
            Qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY") ;
            Map qmap = new HashMap();
            qmap.put("#SEQNO#", seqno + "" );
            qmap.put("#PARAMETERFOR#", primerType + "" );
            String query = PAppDataBase.getQueryManager().getQuery(Qry, qmap);
            PAppDataBase.getDatabase().executeUpdate(query);
        }
    }
	
	/**
	 * Returns an open result set that the caller reads and closes. If building the query throws,
	 * the error is printed and whatever string query holds at that point, starting as empty, is
	 * still executed.
	 */
	public ResultSet getPrimerParamRS(int seqno, int primerType) {
        String query = "" ;
        try {
            query = PAppDataBase.getQueryManager().getQuery(
			   itsSectionName, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
            Map param = new HashMap();
            param.put("#SEQNO#", seqno + "");
			param.put("#PARAMETERFOR#", primerType + "");
           
            query = PAppDataBase.getQueryManager().getQuery(query, param);

        }
        catch(Exception e) {
            e.printStackTrace() ;
        }
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        return rs ;
    }

    /**
     * Picks the concrete parameters class from the type code, then fills it from the first
     * matching row. With no matching row, the newly built object comes back with its own defaults;
     * a code outside the switch leaves ppobj null.
     */
    public PrimerParameters getPrimerParameterObject(int seqno, int parameterfor) throws Exception{
        PrimerParameters ppobj = null;
		ResultSet rs = this.getPrimerParamRS(seqno , parameterfor ) ;
        switch(parameterfor)
        {
            case BEACON_TYPE:
                ppobj = new BeaconPrimerParams() ;
                break ;

            case FRET_TYPE:
                ppobj = new FRETOptPrimerParameters() ;
                break ;

            case TAQMAN_TYPE:
                ppobj = new TaqManPrimerParams() ;
                break ;

            case SYBRGREEN_TYPE:
                ppobj = new SYBRGreenPrimerParams();
                break;
        }
		// the overload below advances the cursor itself
		ppobj = getPrimerParameterObject(rs, ppobj);
		return ppobj;


    }
		
    /**
     * Reads only the next row and maps each stored column onto a setter; several setters are
     * called through an OligoParameters cast, so ppobj must also be an OligoParameters. The set is
     * closed only when a row was read; with no row or a null set, ppobj is returned unchanged.
     */
    public PrimerParameters getPrimerParameterObject(ResultSet paramRS,
        PrimerParameters ppobj) throws SQLException {
    	
        if(paramRS != null && paramRS.next())
        {
            // Column names are looked up by these logical keys through the inherited helpers, so
            // the actual SQL column names can differ from the keys.
            Map map = getColNamesMap(0) ;
            ((OligoParameters) ppobj).setAlternateOligoCount(paramRS.getInt(getColumnName(map, "PRIMER_ALTERNATEOLIGOCOUNT"))) ;
			ppobj.setCrossDimer3EndDG(paramRS.getFloat(getColumnName(map, "PRIMER_CROSSDIMER3ENDDG")));
			ppobj.set3EndDGlimit(paramRS.getFloat(getColumnName(map, "PRIMER3ENDDGLIMIT")));				
            ((OligoParameters) ppobj).setAvoidCHomology(paramRS.getBoolean(getColumnName(map, "PRIMER_CROSSHOMOLOGYAVOIDED")));
            ((OligoParameters) ppobj).setAvoidTemplateStruct(paramRS.getBoolean(getColumnName(map, "PRIMER_TEMPLATESTRUCTAVOIDED")));
            ppobj.setCrossDimerInternalDG(paramRS.getFloat(getColumnName(map, "PRIMER_CROSSDIMERINTERNALDG")));			
			((OligoParameters) ppobj).setHairpin3EndDG(paramRS.getFloat(getColumnName(map, "PRIMER_HAIRPIN3ENDDG")));
			((OligoParameters) ppobj).setHairpinInternalDG(paramRS.getFloat(getColumnName(map, "PRIMER_HAIRPININTERNALDG")));
			ppobj.setIdealTa(paramRS.getFloat(getColumnName(map, "PRIMER_IDEALTA")));
			((OligoParameters) ppobj).setIdealTm(paramRS.getFloat(getColumnName(map, "PRIMER_IDEALTM"))) ;
			ppobj.setMaxAmpliconN(paramRS.getInt(getColumnName(map, "PRIMER_MAXAMPLICONN")));
			((OligoParameters) ppobj).setMaxRunLen(paramRS.getInt(getColumnName(map, "PRIMER_MAXRUNLEN")));
			ppobj.setMaxTmMismatch(paramRS.getFloat(getColumnName(map, "PRIMER_MAXTMMISMATCH")));
			ppobj.setMinGCClamp(paramRS.getInt(getColumnName(map, "PRIMER_MINGCCLAMP"))) ;
			ppobj.setMultiplex(paramRS.getBoolean(getColumnName(map, "PRIMER_MULTIPLEXED"))) ;
			ppobj.setMultiplexDGlimit(paramRS.getFloat(getColumnName(map, "PRIMER_MULTIPLEXDGLIMIT")));
			ppobj.setOptimizeTm(paramRS.getBoolean(getColumnName(map, "PRIMER_TMOPTIMISED")));
			// The PARAMETERFOR value is copied onto the object, so the object records which type
			// code it was loaded for.
			ppobj.setPrimerSearchFor(paramRS.getInt(getColumnName(map, "PARAMETERFOR"))) ;
			ppobj.setSearchLocation(paramRS.getInt(getColumnName(map, "PRIMER_SEARCHLOCATION"))) ;
			((OligoParameters) ppobj).setSelfDimerDG3EndDG(paramRS.getFloat(getColumnName(map, "PRIMER_SELFDIMER3ENDDG")));
			((OligoParameters) ppobj).setSelfDimerInternalDG(paramRS.getFloat(getColumnName(map, "PRIMER_SELFDIMERINTERNALDG")));
			ppobj.setTaTolrence(paramRS.getFloat(getColumnName(map, "PRIMER_TATOLERANCE")));
			((OligoParameters) ppobj).setTmTolerance(paramRS.getFloat(getColumnName(map, "PRIMER_TMTOLERANCE")));			

			paramRS.close();
        }
        return(ppobj);
    }

    /**
     * Loads the whole parameter set just to read the Tm optimisation flag; an exception during
     * loading is only printed.
     */
    public boolean isPrimerParamTmOptimized(int seqno, int parameterfor ) {
       PrimerParameters ppobj = null ;
       try {
	    ppobj = getPrimerParameterObject(seqno, parameterfor);
	   }
	   catch(Exception e) {
	   	  e.printStackTrace();
	   }    	
       
       return(ppobj.getOptimizeTm());
    }

	/**
	 * Runs the same lookup query as getPrimerParamRS and returns true when it yields at least one
	 * row; the loop walks every row, though the first row alone sets the flag.
	 */
	public boolean  isPrimerParametersExist(int seqno , int parameterfor  ){
		String query = PAppDataBase.getQueryManager().getQuery(
         itsSectionName, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
         
      Map param = new HashMap();    
      param.put("#SEQNO#", seqno + "");
      param.put("#PARAMETERFOR#", parameterfor + "");    
      query = PAppDataBase.getQueryManager().getQuery(query, param);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);   
      boolean flag = false ;
      try {
      	while(rs.next()) {
			  flag = true;
		}
	  }
	  catch(SQLException e) {
	  	e.printStackTrace();
	  }
	 return(flag);
	}

    /**
     * Starts from a default PrimerParameters, so if loading throws, the answer comes from that
     * default object's flag and not from stored data.
     */
    public boolean isCHomoAvoidedInPrimers(int seqNo, int primerfor) {
    	
      PrimerParameters ppobj = new PrimerParameters();
      try {
		ppobj = getPrimerParameterObject(seqNo, primerfor);
	  }
	  catch(Exception e) {
			e.printStackTrace();
	  }
	  return(ppobj.isAvoidCHomology());
    }    

	/**
	 * Uses the same fallback pattern as isCHomoAvoidedInPrimers but returns the template-structure
	 * flag.
	 */
	public boolean isTSSAvoidedInPrimers(int seqno , int primerfor) {
	  PrimerParameters ppobj = new PrimerParameters();		
      try {
		 ppobj = getPrimerParameterObject(seqno, primerfor);
	  }
	  catch(Exception e) {
			e.printStackTrace();
	  }
	  return(ppobj.isAvoidTemplateStruct());
   }	 
}
