/*
 * Reads and writes TaqMan search parameters in the TAQMANSEARCHPARAMETERS table, with rows keyed
 * by sequence number and, for multiplex sets, also by group number. Named SQL comes from the
 * PAppDataBase query manager. Deletes and reads fill in #SEQNO#-style tokens from a parameter map,
 * while saving binds values to a PreparedStatement by position. Saving removes the existing row
 * before inserting a new one. The load methods translate logical column names through the
 * inherited getColNamesMap and getColumnName and fill a new TaqManParameters. Exceptions are
 * printed and not rethrown, so callers receive defaults, partial values or false/true fallbacks
 * instead of an error.
 */
package com.braderen.oligoproject.taqman.properties;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.taqman.data.TaqManParameters;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class TaqManParamsDao extends AbstractDataModule {

    /**
     * This is the table key passed to the query manager with every query name.
     */
    String tableName = "TAQMANSEARCHPARAMETERS";

    /**
     * Delete-then-insert, so a later save for the same sequence (and group, when isMux) replaces
     * the earlier row. type selects which slot of the start and end range arrays is written. Any
     * SQLException is printed and not passed on.
     */
    public void saveParameters(TaqManParameters taqManParameters, int muxGroupId, int seqId, int type, Map map, boolean isMux) {
        try {

            String query = "";

            // The multiplex path deletes only the row for this group and sequence; the plain path
            // deletes by sequence number alone.
            if (isMux) {
                deleteMuxSeqProperties(muxGroupId, seqId);
                query = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_MUX_PROPS_QRY");
            } else {
                delete(seqId);
                query = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
            }
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
            // Positions 1 to 25 are the same in both statements. Their order must match the
            // placeholder order of the named insert queries.
            ps.setInt(1, seqId);
            ps.setBoolean(2, taqManParameters.isMultiplexing());
            ps.setInt(3, taqManParameters.getMinLength());
            ps.setInt(4, taqManParameters.getMaxLength());
            // type must be a valid index into both range arrays. Arrays built by loadParameters
            // have a single entry, so for them only type 0 works.
            ps.setInt(5, taqManParameters.getStartRange()[type]);
            ps.setInt(6, taqManParameters.getEndRange()[type]);

            ps.setFloat(7, taqManParameters.getIdealTm());
            ps.setFloat(8, taqManParameters.getTmTolerance());
            ps.setFloat(9, taqManParameters.getTqPrmTmDiff());
            ps.setFloat(10, taqManParameters.getTqPrmTmDiffTol());
            ps.setBoolean(11, taqManParameters.isGCCheck());
            ps.setFloat(12, taqManParameters.getHairpinInternalDG());
            ps.setFloat(13, taqManParameters.getHairpin3EndDG());
            ps.setFloat(14, taqManParameters.getSelfDimerInternalDG());
            ps.setFloat(15, taqManParameters.getSelfDimer3EndDG());
            ps.setInt(16, taqManParameters.getMaxRunLen());
            ps.setFloat(17, taqManParameters.getMultiplexDGlimit());
            ps.setInt(18, taqManParameters.getMaxPriTqDiff());
            ps.setInt(19, taqManParameters.getAlternateOligoCount());

            ps.setBoolean(20, taqManParameters.isOutputSenseProbe());
            ps.setBoolean(21, taqManParameters.isOutputAntiSenseProbe());
            ps.setInt(22, taqManParameters.getTaqManParamType());
            ps.setInt(23, taqManParameters.getLNADesignParameter().getLNABaseFrequency());
            ps.setInt(24, taqManParameters.getLNADesignParameter().getNumberOfLNABases());
            ps.setInt(25,taqManParameters.getLNADesignParameter().getLNAPhaseValue());
            // The multiplex statement takes the group id at 26, which shifts the GC fields to
            // 27–31. The plain statement instead puts the GC fields at 26–30 and adds the two sort
            // flags at 31–32. That gives 31 parameters against 32.
            if (isMux) {
                ps.setInt(26, muxGroupId);
            }
            if (isMux) {

                ps.setBoolean(27, taqManParameters.isGCPerChecked());
                ps.setFloat(28, taqManParameters.getGCpercentageMin());
                ps.setFloat(29, taqManParameters.getGCpercentageMax());
                // isGCCheck is bound twice, at 11 and here. loadParameters reads these as the
                // GCCHECK and G_GREATER_C columns.
                ps.setBoolean(30, taqManParameters.isGCCheck());
                ps.setBoolean(31, taqManParameters.isAvoidGBaseAt5End());

            } else {
                ps.setBoolean(26, taqManParameters.isGCPerChecked());
                ps.setFloat(27, taqManParameters.getGCpercentageMin());
                ps.setFloat(28, taqManParameters.getGCpercentageMax());
                ps.setBoolean(29, taqManParameters.isGCCheck());
                ps.setBoolean(30, taqManParameters.isAvoidGBaseAt5End());
                ps.setBoolean(31,taqManParameters.isPrimerSort());
                ps.setBoolean(32,taqManParameters.isProbeSort());

            }

            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * The ids are turned into decimal text and substituted for #MUXGROUPNO# and #SEQNO# in the
     * named query before it runs.
     */
    public void deleteMuxSeqProperties(int muxGroupId, int seqNo) {
        String query = "";
        String queryName = "DELETE_MUX_SEQ_PROPS_QRY";
        query = PAppDataBase.getQueryManager().getQuery(tableName, queryName);
        Map parameterMap = new HashMap();
        parameterMap.put("#MUXGROUPNO#", muxGroupId + "");
        parameterMap.put("#SEQNO#", seqNo + "");
        query = PAppDataBase.getQueryManager().getQuery(query, parameterMap);
        PAppDataBase.getDatabase().executeUpdate(query);

    }

    /**
     * This overrides AbstractDataModule.delete. It removes rows by the #SEQNO# value only.
     */
    @Override
    public void delete(int seqNo) {
        String query = "";
        String queryName = "DELETE_PROPS_QRY";
        query = PAppDataBase.getQueryManager().getQuery(tableName, queryName);
        Map parameterMap = new HashMap();
        parameterMap.put("#SEQNO#", seqNo + "");
        query = PAppDataBase.getQueryManager().getQuery(query, parameterMap);
        PAppDataBase.getDatabase().executeUpdate(query);
    }

    /**
     * The caller owns the returned ResultSet and must close it, as loadParameters does. If
     * building the query throws, the error is printed and the empty initial string is executed.
     */
    public ResultSet getResultBySeqNo(int seqNo) {
        String query = "";
        ResultSet rs;
        try {
            String queryName = "GET_RESULT_ON_SEQNO_QRY";
            query = PAppDataBase.getQueryManager().getQuery(tableName, queryName);
            Map parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", seqNo + "");

            query = PAppDataBase.getQueryManager().getQuery(query, parameterMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rs = PAppDataBase.getDatabase().executeQuery(query);
        return rs;
    }


    /**
     * Only #MUXGROUPNO# is put into the parameter map here.
     */
    public ResultSet getMuxResultBySeqNo(int muxGroupId, int seqNo) {
        String query = "";
        ResultSet rs;
        try {
            String queryName = "GET_MUX_RESULT_ON_SEQNO_QRY";
            query = PAppDataBase.getQueryManager().getQuery(tableName, queryName);
            Map parameterMap = new HashMap();
            parameterMap.put("#MUXGROUPNO#", muxGroupId + "");

            query = PAppDataBase.getQueryManager().getQuery(query, parameterMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rs = PAppDataBase.getDatabase().executeQuery(query);
        return rs;
    }

    /**
     * @param seqId
     * @return TaqManParameters
     */
    public TaqManParameters loadParameters(int seqId) {
        // Returns a new TaqManParameters on every call. If no row matches or an exception occurs,
        // fields keep whatever the constructor gives them, or whatever had been read so far.
        String dbColName = "";
        TaqManParameters taqManParameters = new TaqManParameters();
        LNADesignParameters lnaParameters = new LNADesignParameters();
        try {
            ResultSet rs = getResultBySeqNo(seqId);
            // Maps each logical name used below to the column name the result set actually uses,
            // via getColumnName.
            Map dbColMap = getColNamesMap(0);
            // Only the first row is read; any further rows for the same sequence are ignored.
            if (rs.next()) {

                dbColName = getColumnName(dbColMap, "TAQMAN_MULTIPLEXED");
                taqManParameters.setMultiplex(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap, "PROBEMINLENGTH");
                taqManParameters.setMinLength(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "PROBEMAXLENGTH");
                taqManParameters.setMaxLength(rs.getInt(dbColName));

                //all properties are stored in the first index
                dbColName = getColumnName(dbColMap, "STARTRANGE");
                // The range is restored as a one-element array, because a saved row holds only the
                // slot chosen by type.
                taqManParameters.setStartRange(new int[]{rs.getInt(dbColName)});

                dbColName = getColumnName(dbColMap, "ENDRANGE");
                taqManParameters.setEndRange(new int[]{rs.getInt(dbColName)});

                dbColName = getColumnName(dbColMap, "TAQMAN_IDEALTM");
                taqManParameters.setIdealTm(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_TMTOLERANCE");
                taqManParameters.setTmTolerance(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TQPRMTMDIFF");
                taqManParameters.setTqPrmTmDiff(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TQPRMTMDIFFTOLERANCE");
                taqManParameters.setTqPrmTmDiffTol(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "GCCHECK");
                taqManParameters.setGCCheck(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_HAIRPININTERNALDG");
                taqManParameters.setHairpinInternalDG(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_HAIRPIN3ENDDG");
                taqManParameters.setHairpin3EndDG(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_SELFDIMERINTERNALDG");
                taqManParameters.setSelfDimerInternalDG(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_MAXRUNLEN");
                taqManParameters.setMaxRunLen(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_MULTIPLEXDGLIMIT");
                taqManParameters.setMultiplexDGlimit(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "MAXPRITQDIFF");
                taqManParameters.setMaxPriTqDiff(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_ALTERNATEOLIGOCOUNT");
                taqManParameters.setAlternateOligoCount(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "OUTPUTSENSEPROBE");
                taqManParameters.setOutputSenseProbe(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap, "OUTPUTANTISENSEPROBE");
                taqManParameters.setOutputAntiSenseProbe(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMANSEARCHTYPE");
                taqManParameters.setTaqManParamType(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "LNABASEFREQUENCY");
                lnaParameters.setLNABaseFrequency(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "LNABASESNUMBER");
                lnaParameters.setNumberOfLNABases(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "LNAPHASEVALUE");
                lnaParameters.setLNAPhaseValue(rs.getInt(dbColName));
                // The three LNA values are collected into a separate object and then attached as a
                // whole.
                taqManParameters.setLNADesignParameter(lnaParameters);

                dbColName = getColumnName(dbColMap,"AVOID_GBASE_5END");
                taqManParameters.setAvoidGBaseAt5End(rs.getBoolean(dbColName));
                
                // This second setGCCheck call overwrites the GCCHECK value read earlier, so the
                // G_GREATER_C column decides the final flag.
                dbColName = getColumnName(dbColMap,"G_GREATER_C");
                taqManParameters.setGCCheck(rs.getBoolean(dbColName));
                
            }
            rs.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return taqManParameters;
    }

    /**
     * @param muxGroupId
     * @param seqId
     * @return TaqManParameters
     */
    public TaqManParameters loadMuxParameters(int muxGroupId, int seqId) {
        // Follows the same steps as loadParameters, with the same defaults on a missing row or an
        // exception. The query comes from getMuxResultBySeqNo, and the GC percentage fields are
        // read here as well.
        String dbColName = "";
        TaqManParameters taqManParameters = new TaqManParameters();
        LNADesignParameters lnaParameters = new LNADesignParameters();
        try {
            ResultSet rs = getMuxResultBySeqNo(muxGroupId, seqId);
            Map dbColMap = getColNamesMap(0);
            if (rs.next()) {

                dbColName = getColumnName(dbColMap, "TAQMAN_MULTIPLEXED");
                taqManParameters.setMultiplex(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap, "PROBEMINLENGTH");
                taqManParameters.setMinLength(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "PROBEMAXLENGTH");
                taqManParameters.setMaxLength(rs.getInt(dbColName));

                //all properties are stored in the first index
                dbColName = getColumnName(dbColMap, "STARTRANGE");
                taqManParameters.setStartRange(new int[]{rs.getInt(dbColName)});

                dbColName = getColumnName(dbColMap, "ENDRANGE");
                taqManParameters.setEndRange(new int[]{rs.getInt(dbColName)});

                dbColName = getColumnName(dbColMap, "TAQMAN_IDEALTM");
                taqManParameters.setIdealTm(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_TMTOLERANCE");
                taqManParameters.setTmTolerance(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TQPRMTMDIFF");
                taqManParameters.setTqPrmTmDiff(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TQPRMTMDIFFTOLERANCE");
                taqManParameters.setTqPrmTmDiffTol(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "GCCHECK");
                taqManParameters.setGCCheck(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_HAIRPININTERNALDG");
                taqManParameters.setHairpinInternalDG(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_HAIRPIN3ENDDG");
                taqManParameters.setHairpin3EndDG(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_SELFDIMERINTERNALDG");
                taqManParameters.setSelfDimerInternalDG(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_MAXRUNLEN");
                taqManParameters.setMaxRunLen(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_MULTIPLEXDGLIMIT");
                taqManParameters.setMultiplexDGlimit(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap, "MAXPRITQDIFF");
                taqManParameters.setMaxPriTqDiff(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMAN_ALTERNATEOLIGOCOUNT");
                taqManParameters.setAlternateOligoCount(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "OUTPUTSENSEPROBE");
                taqManParameters.setOutputSenseProbe(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap, "OUTPUTANTISENSEPROBE");
                taqManParameters.setOutputAntiSenseProbe(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap, "TAQMANSEARCHTYPE");
                taqManParameters.setTaqManParamType(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "LNABASEFREQUENCY");
                lnaParameters.setLNABaseFrequency(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "LNABASESNUMBER");
                lnaParameters.setNumberOfLNABases(rs.getInt(dbColName));

                dbColName = getColumnName(dbColMap, "LNAPHASEVALUE");
                lnaParameters.setLNAPhaseValue(rs.getInt(dbColName));
                taqManParameters.setLNADesignParameter(lnaParameters);

                // Unlike loadParameters, G_GREATER_C is not read here, so the GC check keeps the
                // GCCHECK value.
                dbColName = getColumnName(dbColMap,"AVOID_GBASE_5END");
                taqManParameters.setAvoidGBaseAt5End(rs.getBoolean(dbColName));

                // The GC percentage flag and its bounds are restored only on this multiplex path,
                // although saveParameters writes them on both paths.
                dbColName = getColumnName(dbColMap,"GC_PERCENTAGE");
                taqManParameters.setGCPerChecked(rs.getBoolean(dbColName));

                dbColName = getColumnName(dbColMap,"MAX_GC_PERCENTAGE");
                taqManParameters.setGCpercentageMax(rs.getFloat(dbColName));

                dbColName = getColumnName(dbColMap,"MIN_GC_PERCENTAGE");
                taqManParameters.setGCpercentageMin(rs.getFloat(dbColName));


            }
            rs.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return taqManParameters;
    }


    /**
     * Check for the result of taqman parameters for the particular sequence
     * @param seqNo
     * @param paraFor
     * @return
     */
    public boolean hasResultForParameter(int seqNo,int paraFor){
        // Reuses the by-sequence query name, with an additional #PARAMETERFOR# token in the map.
        // The result is true as soon as any row comes back.
        String query="";
        String queryName = "GET_RESULT_ON_SEQNO_QRY";
        query = PAppDataBase.getQueryManager().getQuery(tableName, queryName);
        Map parameterMap = new HashMap();
        parameterMap.put("#SEQNO#", seqNo +"");
        parameterMap.put("#PARAMETERFOR#", paraFor +"");
        query = PAppDataBase.getQueryManager().getQuery(query, parameterMap);
        ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
        boolean hasResult=false;
        try {
            // Walks every row, but the flag only ever changes from false to true. A query that
            // returns no rows, or fails while reading, gives false.
            while (rs.next()) {
                hasResult=true;
            }           
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return hasResult;
    }

    public boolean isPrimerSort(int seqId) {
        String query = "";
        // Defaults to true, so a missing row or an exception reports the sequence as sorted.
        boolean isSorted = true;
        try {
            String queryName = "GET_PRIMERSORT_ON_SEQNO_QRY";
            query = PAppDataBase.getQueryManager().getQuery(tableName, queryName);
            Map parameterMap = new HashMap();
            parameterMap.put("#SEQNO#", seqId + "");

            query = PAppDataBase.getQueryManager().getQuery(query, parameterMap);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

            // With several rows, the last one wins. For example, rows false then true give true.
            while (rs.next()) {
                // The column is read by its literal name, not through getColumnName as the load
                // methods do.
                isSorted = rs.getBoolean("IS_PRIMER_SORT");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSorted;
    }

}
