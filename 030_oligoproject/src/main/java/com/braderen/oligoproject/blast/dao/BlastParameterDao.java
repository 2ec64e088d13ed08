package com.braderen.oligoproject.blast.dao;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.utility.SequenceUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Data access object for BlastSearchParameters.
 */
public class BlastParameterDao extends AbstractDataModule
{
    /**
     * Constructor of BlastParameterDao.
     */
    public BlastParameterDao()
    {
        itsSectionName = "BLASTSEARCHPARAMETERS";
    }

    /**
     * Inserts the BLAST search parameters.
     * @param parameter the parameters to store.
     * @param pid sequence number the parameters belong to.
     */
    public void insertParameter(final BlastParameter parameter, final int pid)
    {
        // Existing rows for this sequence and search mode are removed first, so the insert
        // replaces rather than adds a row per mode.
        deleteModeProps(pid, parameter.getBlastSearchMode());

        final String add_query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
        try
        {
            final PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(add_query);
            ps.setInt(1, pid);
            ps.setString(2, parameter.getSearchTypeString());
            ps.setInt(3, parameter.getBlastSearchMode());
            ps.setString(4, parameter.getGenome());
            // The program name is always stored as "blastn", whatever the parameter holds.
            ps.setString(5, "blastn");
            ps.setString(6, parameter.getDataBase());
            ps.setBoolean(7, parameter.isResultLaunch());
            ps.setString(8, parameter.getAdvCmd());
            ps.setFloat(9, SequenceUtil.parseFloatOrZero(parameter.getExpect()));
            // Parameter 10 is always written as 0.0 here; updateProjectExpect sets a project
            // expect value later.
            ps.setDouble(10, 0.0);
            ps.setBoolean(11, parameter.getFilter());
            // Description and alignment are stored as integers, so a non-numeric string throws
            // NumberFormatException, which this catch does not handle.
            ps.setInt(12, Integer.parseInt(parameter.getDescription()));
            ps.setInt(13, Integer.parseInt(parameter.getAlignment()));
            ps.setBoolean(14, parameter.getNcbiGi());
            ps.setString(15, parameter.getOutputFormat());
            ps.setFloat(16, parameter.getIdentites());

            ps.executeUpdate();
        }
        catch (SQLException e) { e.printStackTrace(); }
    }

    /**
     * Inserts used parameters.
     * @param pid of Used Parameters
     * @param usedFor of used parameters
     */
    public void insertUsedParameter(final int pid, final int usedFor)
    {
        // The source row is read before the delete below, so the copy uses the values held before
        // any used rows for this usage are removed.
        final ResultSet rs = getResultOnSeqno(pid);
        deleteUsedProps(pid, usedFor);
        final String add_query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USED_PROPS_QRY");
        try
        {
            // Only the first row returned is copied; with no row, nothing is inserted.
            if (rs.next())
            {
                final PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(add_query);
                int counter;
                // Each column of the source row is bound at the same position, so the add query's
                // placeholders must follow the column order of the seqno query, with one more at
                // the end.
                for (counter = 1; counter <= rs.getMetaData().getColumnCount(); counter++)
                {
                    Object value = rs.getObject(counter);
                    // Booleans are bound as booleans, and any other non-number as its string form;
                    // a null column value would throw here.
                    if(!(value instanceof Number))
                    {
                        if(value instanceof Boolean)
                        {
                            ps.setBoolean(counter, (Boolean)value);
                        }
                        else
                        {
                            ps.setString(counter, value.toString());
                        }
                    }
                    else
                    {
                        if(value instanceof Double)
                        {
                            ps.setDouble(counter, ((Double)value).doubleValue());
                        }
                        else if(value instanceof Float)
                        {
                            ps.setFloat(counter, ((Float)value).floatValue());
                        }
                        else
                        {
                            // Numbers other than Double and Float are cast to Integer, so a Long
                            // or BigDecimal column would throw ClassCastException.
                            ps.setInt(counter,  ((Integer)value).intValue());
                        }
                    }
                }
                // After the loop, counter is one past the last column, so usedFor fills the final
                // placeholder.
                ps.setInt(counter,  usedFor);
                ps.executeUpdate();
            }
        }
        catch (SQLException e) { e.printStackTrace(); }
    }

    /**
     * gets the result on sequence number basis.
     * @param pid of result set
     * @return ResultSet
     */
    public ResultSet getResultOnSeqno(final int pid)
    {
        String sql = "";
        try
        {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
            HashMap map = new HashMap();
            // The sequence number is put into the query text by token replacement, not bound as a
            // parameter.
            map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
            sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        }
        catch (Exception e){ e.printStackTrace(); }
        // If building the query failed, an empty string is executed.
        return PAppDataBase.getDatabase().executeQuery(sql);
    }

    /**
     * gets the result on sequence number basis and blastSearchMode specific.
     * @param pid of result set
     * @param blastSearchMode for specify the column on which to query
     * @return ResultSet
     */
    public ResultSet getResultOnSeqnoAndMode(int pid, int blastSearchMode)
    {
        String sql = "";
        try
        {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_BLASTSRCHMODE_QRY");
            HashMap map = new HashMap();
            map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
            map.put("#BLASTSEARCHMODE#", (new StringBuilder()).append(blastSearchMode).toString());
            sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        }
        catch (Exception e){ e.printStackTrace(); }
        return PAppDataBase.getDatabase().executeQuery(sql);
    }

    /**
     * gets the result on sequence number basis and type specific.
     * @param pid of result set
     * @param type defines the given type
     * @return result in string format
     * @throws SQLException if reading the result fails
     */
    public String getResultTypeString(int pid, int type) throws SQLException
    {
        String sql = "";
        String str = "";
        try
        {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_BLASTTYPE_QRY");
            HashMap map = new HashMap();
            map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
            map.put("#TYPE#", (new StringBuilder()).append(type).toString());
            sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        }
        catch (Exception e){ e.printStackTrace(); }

        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        // When several rows match, the last row's first column is returned; with none, an empty
        // string.
        while (rs.next())
        {
            str = rs.getString(1);
        }
        return str;
    }

    /**
     * Gets the result on sequence number basis.
     * @param pid of result set
     * @param usedFor defines for which type it is used
     * @return Resultset
     */
    public ResultSet getResultOnSeqnoUsed(int pid, int usedFor)
    {
        String sql = "";
        try
        {
            sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_USED_QRY");
            HashMap map = new HashMap();
            map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
            map.put("#USEDFOR#", (new StringBuilder()).append(usedFor).toString());
            sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        }
        catch (Exception e){ e.printStackTrace(); }
        return PAppDataBase.getDatabase().executeQuery(sql);
    }

    /**
     * Delete the parameters.
     * @param pid value as number index to be deleted
     */
    @Override
    public void delete(final int pid)
    {
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Delete the parameters.
     * @param pid value as number index to be deleted
     * @param blastSearchMode for specify the column on which to query
     */
    private void deleteModeProps(final int pid, final int blastSearchMode)
    {
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_PROPS_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
        map.put("#BLASTSEARCHMODE#", (new StringBuilder()).append(blastSearchMode).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Delete multiple properties, at most 500 ids per query.
     * @param list of property id's to be deleted.
     */
    public void deleteMultipleProps(final List list)
    {
        int counter;
        if(list.size() > 0)
        {
            // Each pass handles up to 500 ids, and counter carries that pass's count into the
            // step. For example, 1200 ids give deletes of 500, 500 and 200.
            for(int outerLoop = 0; outerLoop < list.size(); outerLoop += counter)
            {
                // The leading space stays in the id list; only the trailing comma is cut off
                // below.
                String propIds = " ";
                for(counter = 0; outerLoop + counter < list.size() && counter < 500; counter++)
                {
                    // The list must hold Integer objects; any other type throws
                    // ClassCastException.
                    propIds = (new StringBuilder(String.valueOf(propIds))).append(((Integer)list.get(counter + outerLoop)).intValue()).append(",").toString();
                }

                propIds = propIds.substring(0, propIds.length() - 1);
                String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
                HashMap map = new HashMap();
                map.put("#SEQNO#", propIds);
                sql = PAppDataBase.getQueryManager().getQuery(sql, map);
                PAppDataBase.getDatabase().executeUpdate(sql);
            }
        }
    }

    /**
     * Delete used properties.
     * @param pid take the property id
     * @param usedFor defines for which segment this parameter is used
     */
    public void deleteUsedProps(final int pid, final int usedFor)
    {
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USED_PROPS_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
        map.put("#USEDFOR#", (new StringBuilder()).append(usedFor).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Delete all the used properties.
     * @param pid defines the property id
     */
    public void deleteAllUsedProps(final int pid)
    {
        final String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_USED_PROPS_QRY");
        final HashMap map = new HashMap();
        map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
        final String sql_query = PAppDataBase.getQueryManager().getQuery(sql, map);
        PAppDataBase.getDatabase().executeUpdate(sql_query);
    }

    /**
     * gets the used result based on property id.
     * @param pid of the properties
     * @param usedFor defines for which segment this parameter is used
     * @return boolean value
     */
    public boolean hasUsedResult(final int pid, final int usedFor)
    {
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_USED_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
        map.put("#USEDFOR#", (new StringBuilder()).append(usedFor).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        boolean flag = false;
        try
        {
            // Reads every row, and the flag becomes true after the first successful next(), so any
            // matching row gives true.
            for(; rs.next(); flag = true);
        }
        catch (SQLException e) { e.printStackTrace(); }
        return flag;
    }

    /**
     * Upadte thershod value of properties.
     * @param pid value as number index to be updated
     * @param thresholdValue new value of threshold
     */
    public void updateThresholdValue(final int pid, final float thresholdValue)
    {
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_THRESHOLD_VALUE_QRY");
        HashMap map = new HashMap();
        map.put("#IDENTITYVALUE#", (new StringBuilder()).append(thresholdValue).toString());
        map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Updates the project expect value for the given search mode.
     * @param pid value as number index to be updated
     * @param projectExpect new expect value
     * @param blastSearchMode for specify the column on which to query
     */
    public void updateProjectExpect(final int pid, final double projectExpect, final int blastSearchMode)
    {
        // This overload and the float one use the same query; only the text form of the number
        // differs.
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROJECTEXP_VALUE_QRY");
        HashMap map = new HashMap();
        map.put("#PROJECTEXPECT#", (new StringBuilder()).append(projectExpect).toString());
        map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
        map.put("#BLASTSEARCHMODE#", (new StringBuilder()).append(blastSearchMode).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }

    /**
     * Updates the project expect value for the given search mode.
     * @param pid value as number index to be updated
     * @param projectExpect new expect value
     * @param blastSearchMode for specify the column on which to query
     */
    public void updateProjectExpect(final int pid, final float projectExpect, final int blastSearchMode)
    {
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROJECTEXP_VALUE_QRY");
        HashMap map = new HashMap();
        map.put("#PROJECTEXPECT#", (new StringBuilder()).append(projectExpect).toString());
        map.put("#SEQNO#", (new StringBuilder()).append(pid).toString());
        map.put("#BLASTSEARCHMODE#", (new StringBuilder()).append(blastSearchMode).toString());
        sql = PAppDataBase.getQueryManager().getQuery(sql, map);
        PAppDataBase.getDatabase().executeUpdate(sql);
    }
}
