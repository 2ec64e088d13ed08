package com.braderen.oligoproject.taqman.database;

import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class will act as a module for maintenance of the TaqManSearchParameters table.
 */
public class TaqManParameterModule extends AbstractDataModule
{

    //section name for Query properties.
    String itsSectionName = "TAQMANSEARCHPARAMETERS";

    /**
     * Add method which will insert records in the table, replacing any existing ones for the sequence.
     * @param aParameter the parameters to store.
     */
    public void add( TaqManParameters aParameter, int currentSequenceKey, int aParm, Map resultsMap )
    {
        try {
            // Any existing row for this sequence key is removed first, so each key holds at most
            // one row after a successful add; if the insert below then fails, the key is left with
            // no row at all.
            delete( currentSequenceKey );
            String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY" );
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement( qry );

            // Bind order must match the column order of ADD_PROPS_QRY exactly; col advances once
            // per value, so inserting or removing one bind shifts every later column.
            int col = 1;
            pstmt.setInt( col++, currentSequenceKey );
            pstmt.setBoolean( col++, aParameter.isMultiplexing() );
            pstmt.setInt( col++, aParameter.getMinLength() );
            pstmt.setInt( col++, aParameter.getMaxLength() );
            // aParm is one-based: aParm = 1 reads element 0 of the start and end range arrays. A
            // value below 1 or above the array length throws ArrayIndexOutOfBoundsException, which
            // the SQLException handler does not catch.
            pstmt.setInt( col++, aParameter.getStartRange()[ aParm - 1 ] );
            pstmt.setInt( col++, aParameter.getEndRange()[ aParm - 1 ] );
            pstmt.setFloat( col++, aParameter.getIdealTm() );
            pstmt.setFloat( col++, aParameter.getTmTolerance() );
            pstmt.setFloat( col++, aParameter.getTqPrmTmDiff() );
            pstmt.setFloat( col++, aParameter.getTqPrmTmDiffTol() );
            pstmt.setBoolean( col++, aParameter.isGCCheck() );
            pstmt.setFloat( col++, aParameter.getHairpinInternalDG() );
            pstmt.setFloat( col++, aParameter.getHairpin3EndDG() );
            pstmt.setFloat( col++, aParameter.getSelfDimerInternalDG() );
            pstmt.setFloat( col++, aParameter.getSelfDimer3EndDG() );
            pstmt.setInt( col++, aParameter.getMaxRunLen() );
            pstmt.setFloat( col++, aParameter.getMultiplexDGlimit() );
            pstmt.setInt( col++, aParameter.getMaxPriTqDiff() );
            pstmt.setInt( col++, aParameter.getAlternateOligoCount() );
            pstmt.setBoolean( col++, aParameter.isOutputSenseProbe() );
            pstmt.setBoolean( col++, aParameter.isOutputAntiSenseProbe() );
            pstmt.executeUpdate();
        } catch( SQLException e ) {
            // SQL failures are only printed, so callers cannot tell whether the row was written.
            e.printStackTrace();
        }
    }

    /*
     * Method which will delete a set of records from a database.
     * */
    public void delete( int aSeqNo )
    {
        String qry = "";
        qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_PROPS_QRY" );
        Map table = new HashMap();
        table.put( "#SEQNO#", aSeqNo + "" );
        // The key is substituted into the query text as a decimal string rather than bound as a
        // parameter.
        qry = PAppDataBase.getQueryManager().getQuery( qry, table );
        PAppDataBase.getDatabase().executeUpdate( qry );
    }

    public ResultSet getTaqManParamRS( int aSeqNo )
    {
        String qry = "";
        try {
            //get query appropriate for selecting rows on seqno.
            qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_RESULT_ON_SEQNO_QRY" );
            Map table = new HashMap();
            table.put( "#SEQNO#", aSeqNo + "" );
            // If building the query fails, qry keeps its last value (empty or the unsubstituted
            // template) and is still executed below.
            qry = PAppDataBase.getQueryManager().getQuery( qry, table );
        } catch( Exception e ) {
            e.printStackTrace();
        }
        ResultSet resultSetValue = PAppDataBase.getDatabase().executeQuery( qry );
        return resultSetValue;
    }

    /**
     * Method which will return the TaqManParameters object on the basis of a sequence key.
     * Should be called if the search response is selected and paramters are to be assigned to the
     * design.
     * @param aSeqNo the sequence key whose parameters are retrieved from the database.
     * @return the TaqManParameters for the sequence key provided as input from the database
     * @throws SQLException
     */
    public TaqManParameters getTaqManParamObject( int aSeqNo ) throws SQLException
    {
        ResultSet rs;
        TaqManParameters aParameter = new TaqManParameters();

        try {
            rs = getTaqManParamRS( aSeqNo );
            //creating a Column name Map which will give us the column no for the col name form the alias .conf.
            Map colNamesMap = getColNamesMap( 0 );
            // Only the first row is read; with no row the object keeps the values set by its
            // constructor.
            if( rs.next() ) {
                aParameter.setMultiplex( rs.getBoolean( getColumnName( colNamesMap, "TAQMAN_MULTIPLEXED" ) ) );
                aParameter.setMinLength( rs.getInt( getColumnName( colNamesMap, "PROBEMINLENGTH" ) ) );
                aParameter.setMaxLength( rs.getInt( getColumnName( colNamesMap, "PROBEMAXLENGTH" ) ) );
                // Only one start and end value is stored per row, so the ranges are rebuilt as
                // one-element arrays whatever their length was when saved.
                aParameter.setStartRange( new int[]{ rs.getInt( getColumnName( colNamesMap, "STARTRANGE" ) ) } );
                aParameter.setEndRange( new int[]{ rs.getInt( getColumnName( colNamesMap, "ENDRANGE" ) ) } );
                aParameter.setIdealTm( rs.getFloat( getColumnName( colNamesMap, "TAQMAN_IDEALTM" ) ) );
                aParameter.setTmTolerance( rs.getFloat( getColumnName( colNamesMap, "TAQMAN_TMTOLERANCE" ) ) );
                aParameter.setTqPrmTmDiff( rs.getFloat( getColumnName( colNamesMap, "TQPRMTMDIFF" ) ) );
                aParameter.setTqPrmTmDiffTol( rs.getFloat( getColumnName( colNamesMap, "TQPRMTMDIFFTOLERANCE" ) ) );
                aParameter.setGCCheck( rs.getBoolean( getColumnName( colNamesMap, "GCCHECK" ) ) );
                aParameter.setHairpinInternalDG( rs.getFloat( getColumnName( colNamesMap, "TAQMAN_HAIRPININTERNALDG" ) ) );
                aParameter.setHairpin3EndDG( rs.getFloat( getColumnName( colNamesMap, "TAQMAN_HAIRPIN3ENDDG" ) ) );
                aParameter.setSelfDimerInternalDG( rs.getFloat( getColumnName( colNamesMap, "TAQMAN_SELFDIMERINTERNALDG" ) ) );
                // SelfDimer3EndDG and Hairpin3EndDG columns written by add are mapped here only
                // for the hairpin; the self-dimer 3' end value is not restored.
                aParameter.setMaxRunLen( rs.getInt( getColumnName( colNamesMap, "TAQMAN_MAXRUNLEN" ) ) );
                aParameter.setMultiplexDGlimit( rs.getFloat( getColumnName( colNamesMap, "TAQMAN_MULTIPLEXDGLIMIT" ) ) );
                aParameter.setMaxPriTqDiff( rs.getInt( getColumnName( colNamesMap, "MAXPRITQDIFF" ) ) );
                aParameter.setAlternateOligoCount( rs.getInt( getColumnName( colNamesMap, "TAQMAN_ALTERNATEOLIGOCOUNT" ) ) );
                ((ProbeParameters) aParameter).setOutputSenseProbe( rs.getBoolean( getColumnName( colNamesMap, "OUTPUTSENSEPROBE" ) ) );
                ((ProbeParameters) aParameter).setOutputAntiSenseProbe( rs.getBoolean( getColumnName( colNamesMap, "OUTPUTANTISENSEPROBE" ) ) );
            }
            rs.close();
        } catch( Exception e ) {
            // Any failure, including a null result set, is swallowed and a default-filled object
            // is returned.
            e.printStackTrace();
        }
        return aParameter;
    }

    /**
     * Method to check in the table if the correct query parameters are present.
     * @param aSeqNo the sequence key
     * @param aParm the value for the #PARAMETERFOR# placeholder
     * @return true if at least one matching row exists
     */
    public boolean isTaqManParametersExist( int aSeqNo, int aParm )
    {

        //get query appropriate for selecting rows on seqno.
        String qry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_RESULT_ON_SEQNO_QRY" );
        Map table = new HashMap();
        table.put( "#SEQNO#", aSeqNo + "" );
        // #PARAMETERFOR# is only substituted if the configured query text contains that
        // placeholder.
        table.put( "#PARAMETERFOR#", aParm + "" );
        qry = PAppDataBase.getQueryManager().getQuery( qry, table );
        boolean result = false;
        ResultSet resultSetValue = PAppDataBase.getDatabase().executeQuery( qry );
        try {
            // Any returned row makes this true; the loop reads all rows but the count is not used.
            while( resultSetValue.next() )
                result = true;
        } catch( SQLException e ) {
            e.printStackTrace();
        }
        return result;
    }

}
