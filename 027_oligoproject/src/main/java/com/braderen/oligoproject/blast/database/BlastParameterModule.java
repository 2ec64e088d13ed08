/*
 * Stores and reads BLAST search settings per sequence number in the application database, using
 * query templates looked up by key under the section name set in the constructor. Inserts bind
 * values by position into prepared statements, while reads, deletes and threshold updates put
 * values into #...# placeholders through the query manager and run the resulting text. Usage rows
 * are built by copying a stored parameter row column by column and adding a usage code, and
 * sometimes a set number or strand type, so the parameter row for a seqNo must already exist.
 * Methyl variants also carry a strand type, mapped from direction codes 2, 22, 222 to 0 and 3, 33,
 * 333 to 1. Where SQLException is caught it is printed and not rethrown, so callers get no failure
 * signal.
 */
package com.braderen.oligoproject.blast.database;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class BlastParameterModule extends AbstractDataModule {
    public BlastParameterModule() {
        // Every query key used below is looked up under this section, so the template source must
        // define all of them in the same section.
        itsSectionName = "BLASTSEARCHPARAMETERS";
    }

    /**
     * Runs the delete query for seqNo first, so repeated calls replace the stored settings instead
     * of adding to them. The 18 positions must match the placeholders of ADD_PROPS_QRY in order.
     */
    public void add(BlastParameter blastparam, int seqNo) {
        delete(seqNo);
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");

        try {
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
            ps.setInt(1, seqNo);
            ps.setString(2, blastparam.getSearchTypeString());
            ps.setString(3, blastparam.getGenome());
            // The program name is fixed here and does not come from blastparam.
            ps.setString(4, "blastn");
            ps.setString(5, blastparam.getDataBase());
            ps.setBoolean(6, blastparam.isResultLaunch());
            ps.setString(7, blastparam.getAdvCmd());
            ps.setFloat(8, SequenceUtil.parseFloatOrZero(blastparam.getExpect()));
            ps.setBoolean(9, blastparam.getFilter());
            // Integer.parseInt throws NumberFormatException for non-numeric description or
            // alignment text; that exception is not caught here, so it reaches the caller after
            // the delete has already run.
            ps.setInt(10, Integer.parseInt(blastparam.getDescription()));
            ps.setInt(11, Integer.parseInt(blastparam.getAlignment()));
            ps.setBoolean(12, blastparam.getNcbiGi());
            ps.setDouble(13, blastparam.getThrshldEVal());
            ps.setFloat(14, blastparam.getThrshldIdenVal());
            ps.setBoolean(15, blastparam.isEValCondSelected());
            ps.setBoolean(16, blastparam.isIValCondSelected());
            ps.setInt(17, blastparam.getThrshldCondVal());
            // The threshold E value is bound a second time here, at position 18 as well as 13.
            ps.setDouble(18, blastparam.getThrshldEVal());
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the threshold filter values for one seqNo and strand. Direction codes 2, 22, 222
     * become 0 and 3, 33, 333 become 1; any other value is passed through unchanged, so a caller
     * may also pass 0 or 1 directly.
     */
    public void saveThrsBlastParameters(BlastThresholdFilterParam btp, int seqno, int direction) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "UPDATE_THRS_PARAMS_VALUE_QRY");
        if (direction == 2 || direction == 22 || direction == 222) {
            direction = 0;
        } else if (direction == 3 || direction == 33 || direction == 333) {
            direction = 1;
        }

        try {
            HashMap tableQuery = new HashMap();
            // An unselected E value condition is stored as 0.0 instead of the object's value.
            if (btp.isEValCondSelected()) {
                tableQuery.put("#E_VALUE#", new StringBuffer().append(btp.getEValue()).append("").toString());
            } else {
                tableQuery.put("#E_VALUE#", "0.0");
            }

            tableQuery.put("#SEQNO#", new StringBuffer().append(seqno).append("").toString());
            // An unselected identity condition is stored as 100.0. For example, with only the E
            // condition selected and E value 1.0E-5, the map holds #E_VALUE# = "1.0E-5" and
            // #P_ID_VALUE# = "100.0".
            if (btp.isIValCondSelected()) {
                tableQuery.put("#P_ID_VALUE#", new StringBuffer().append(btp.getIValue()).append("").toString());
            } else {
                tableQuery.put("#P_ID_VALUE#", "100.0");
            }

            tableQuery.put("#IS_E_VALUE_SELECTED#", new StringBuffer().append(btp.isEValCondSelected()).append("").toString());
            tableQuery.put("#IS_P_ID_VALUE_SELECTED#", new StringBuffer().append(btp.isIValCondSelected()).append("").toString());
            // The joining operator is the text form of the combo box selection, put into the query
            // as is.
            tableQuery.put("#JOINING_OPERATOR#", new StringBuffer().append(btp.getSelCmboxCondition()).append("").toString());
            tableQuery.put("#SEQSTRANDTYPE#", new StringBuffer().append(direction).append("").toString());
            // Each value is turned into text and placed into the template, so the final statement
            // has no bound parameters left.
            qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
            PAppDataBase.getDatabase().getPreparedStatement(qry).executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same direction mapping as saveThrsBlastParameters, but only the cross-homology E value is
     * written for the seqNo and strand.
     */
    public void saveCrHmThrsBlastParameters(BlastThresholdFilterParam btp, int seqno, int direction) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "UPDATE_CR_HM_THRS_PARAMS_VALUE_QRY");
        if (direction == 2 || direction == 22 || direction == 222) {
            direction = 0;
        } else if (direction == 3 || direction == 33 || direction == 333) {
            direction = 1;
        }

        try {
            HashMap tableQuery = new HashMap();
            tableQuery.put("#SEQNO#", new StringBuffer().append(seqno).append("").toString());
            tableQuery.put("#MICRB_E_VALUE#", new StringBuffer().append(btp.getCrHmEValue()).append("").toString());
            tableQuery.put("#SEQSTRANDTYPE#", new StringBuffer().append(direction).append("").toString());
            qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
            PAppDataBase.getDatabase().getPreparedStatement(qry).executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Here, unlike the other methyl methods, an unknown direction code becomes -1 instead of
     * passing through unchanged.
     */
    public void addMethylTaqManInfo(BlastParameter blastparam, int seqNo, int direction) {
        // Strand type is 0 or 1 for known direction codes, -1 otherwise
        int strandType = -1;
        if (direction == 2 || direction == 22 || direction == 222) {
            strandType = 0;
        } else if (direction == 3 || direction == 33 || direction == 333) {
            strandType = 1;
        }

        // The already-mapped strand type is passed on, because deleteMethylTaqManInfo does not map
        // direction codes itself. Only the row for this seqNo and strand is deleted before the
        // insert.
        this.deleteMethylTaqManInfo(blastparam, seqNo, strandType);
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_METHYLTAQMAN_PROPS_QRY");

        try {
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
            ps.setInt(1, seqNo);
            ps.setString(2, blastparam.getSearchTypeString());
            ps.setString(3, blastparam.getGenome());
            ps.setString(4, "blastn");
            ps.setString(5, blastparam.getDataBase());
            ps.setBoolean(6, blastparam.isResultLaunch());
            ps.setString(7, blastparam.getAdvCmd());
            ps.setFloat(8, SequenceUtil.parseFloatOrZero(blastparam.getExpect()));
            ps.setBoolean(9, blastparam.getFilter());
            ps.setInt(10, Integer.parseInt(blastparam.getDescription()));
            ps.setInt(11, Integer.parseInt(blastparam.getAlignment()));
            ps.setBoolean(12, blastparam.getNcbiGi());
            ps.setDouble(13, blastparam.getThrshldEVal());
            ps.setFloat(14, blastparam.getThrshldIdenVal());
            ps.setBoolean(15, blastparam.isEValCondSelected());
            ps.setBoolean(16, blastparam.isIValCondSelected());
            ps.setInt(17, blastparam.getThrshldCondVal());
            ps.setDouble(18, blastparam.getThrshldEVal());
            // Position 19 is the strand type; positions 1 to 18 match those bound in add.
            ps.setInt(19, strandType);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the stored parameter row for seqNo into the usage table under the given usedFor code.
     * The older usage row for the same seqNo and usedFor is deleted first, so the insert replaces
     * it. If no parameter row exists, nothing is inserted, though the delete has still run.
     */
    public void addUsage(int seqNo, int usedFor) {
        ResultSet rs = this.getBlastParamRS(seqNo);
        this.deleteUsage(seqNo, usedFor);
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_USED_PROPS_QRY");

        try {
            if (rs.next()) {
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);

                int col;
                // Every column except the last is copied to the same position. For example, with
                // 20 result columns, columns 1 to 19 are copied and the loop ends with col = 20,
                // which then receives usedFor.
                for(col = 1; col <= rs.getMetaData().getColumnCount() - 1; ++col) {
                    Object obj = rs.getObject(col);
                    // Each value's runtime type picks the setter: Boolean uses setBoolean, Double
                    // and Float their own setters, any other Number is cast to Integer, and every
                    // other non-Number is bound as its toString text.
                    if (!(obj instanceof Number)) {
                        if (obj instanceof Boolean) {
                            ps.setBoolean(col, (Boolean)obj);
                        } else {
                            ps.setString(col, obj.toString());
                        }
                    } else if (obj instanceof Double) {
                        ps.setDouble(col, (Double)obj);
                    } else if (obj instanceof Float) {
                        ps.setFloat(col, (Float)obj);
                    } else {
                        ps.setInt(col, (Integer)obj);
                    }
                }

                ps.setInt(col, usedFor);
                ps.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the methyl parameter row for seqNo and strand into the methyl usage table, adding
     * usedFor and the strand type after the copied columns. No older usage row is deleted here
     * first, unlike addUsage.
     */
    public void addMethylUsage(int seqNo, int usedFor, int direction) {
        int strandType = -1;
        if (direction == 2 || direction == 22 || direction == 222) {
            strandType = 0;
        } else if (direction == 3 || direction == 33 || direction == 333) {
            strandType = 1;
        }

        // Passing the mapped value is harmless, because getMethylBlastParamRS maps direction codes
        // again and 0, 1 and -1 are left unchanged by that mapping.
        ResultSet rs = this.getMethylBlastParamRS(seqNo, strandType);
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_METHYL_USED_PROPS_QRY");

        try {
            if (rs.next()) {
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);

                int col;
                // As in addUsage, all columns but the last are copied. With N columns, usedFor
                // goes to position N and the strand type to N + 1.
                for(col = 1; col <= rs.getMetaData().getColumnCount() - 1; ++col) {
                    Object obj = rs.getObject(col);
                    if (!(obj instanceof Number)) {
                        if (obj instanceof Boolean) {
                            ps.setBoolean(col, (Boolean)obj);
                        } else {
                            ps.setString(col, obj.toString());
                        }
                    } else if (obj instanceof Double) {
                        ps.setDouble(col, (Double)obj);
                    } else if (obj instanceof Float) {
                        ps.setFloat(col, (Float)obj);
                    } else {
                        ps.setInt(col, (Integer)obj);
                    }
                }

                ps.setInt(col, usedFor);
                ps.setInt(col + 1, strandType);
                ps.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same copy as addUsage(seqNo, usedFor), but for one set: the existing row for seqNo, usedFor
     * and setNo is removed, then usedFor is bound at position N and setNo at N + 1 for an N-column
     * result.
     */
    public void addUsage(int seqNo, int usedFor, int setNo) {
        ResultSet rs = this.getBlastParamRS(seqNo);
        this.deleteUsage(seqNo, usedFor, setNo);
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "ADD_USED_PROPS_FOR_SET_QRY");

        try {
            if (rs.next()) {
                PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);

                int col;
                for(col = 1; col <= rs.getMetaData().getColumnCount() - 1; ++col) {
                    Object obj = rs.getObject(col);
                    if (!(obj instanceof Number)) {
                        if (obj instanceof Boolean) {
                            ps.setBoolean(col, (Boolean)obj);
                        } else {
                            ps.setString(col, obj.toString());
                        }
                    } else if (obj instanceof Double) {
                        ps.setDouble(col, (Double)obj);
                    } else if (obj instanceof Float) {
                        ps.setFloat(col, (Float)obj);
                    } else {
                        ps.setInt(col, (Integer)obj);
                    }
                }

                ps.setInt(col, usedFor);
                ++col;
                ps.setInt(col, setNo);
                ps.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored parameter row for seqNo. The usage-copy methods depend on its column
     * order, with the last column skipped.
     */
    public ResultSet getBlastParamRS(int seqNo) {
        String qry = "";

        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
            HashMap searchSeqParam = new HashMap();
            searchSeqParam.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
            qry = PAppDataBase.getQueryManager().getQuery(qry, searchSeqParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The query runs outside the try. If building it failed, the exception has already been
        // printed and qry still holds its earlier value.
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        return rs;
    }

    /**
     * Maps direction codes like the other methyl methods, leaving other values such as 0, 1 or -1
     * unchanged, and looks up the methyl parameter row for seqNo and that strand.
     */
    public ResultSet getMethylBlastParamRS(int seqNo, int direction) {
        String qry = "";
        if (direction == 2 || direction == 22 || direction == 222) {
            direction = 0;
        } else if (direction == 3 || direction == 33 || direction == 333) {
            direction = 1;
        }

        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_METHYL_RESULT_ON_SEQNO_QRY");
            HashMap searchSeqParam = new HashMap();
            searchSeqParam.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
            searchSeqParam.put("#SEQSTRANDTYPE#", new StringBuffer().append(direction).append("").toString());
            qry = PAppDataBase.getQueryManager().getQuery(qry, searchSeqParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        return rs;
    }

    /**
     * Looks up the usage rows for seqNo with the given usedFor code; isBlastParametersUsed(seqNo,
     * usedFor) runs the same query key.
     */
    public ResultSet getBlastParamRS(int seqNo, int usedFor) {
        String qry = "";

        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_RESULT_ON_SEQNO_USED_QRY");
            HashMap searchSeqParam = new HashMap();
            searchSeqParam.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
            searchSeqParam.put("#USEDFOR#", new StringBuffer().append(usedFor).append("").toString());
            qry = PAppDataBase.getQueryManager().getQuery(qry, searchSeqParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        return rs;
    }

    /**
     * No try block here, so only failures that surface as unchecked exceptions reach the caller.
     */
    public void delete(int seqNo) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_PROPS_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * direction is put into the query as given, with no mapping of 2/22/222 or 3/33/333, so
     * callers must pass the strand type already mapped.
     */
    public void deleteMethylTaqManInfo(BlastParameter blastparam, int seqNo, int direction) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_METHYLTAQMAN_PROPS_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        tableQuery.put("#SEQSTRANDTYPE#", new StringBuffer().append(direction).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Removes every methyl parameter row for seqNo, whatever its strand.
     */
    public void deleteMethylParameterInfo(int seqNo) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_ALLMETHYLTAQMAN_PROPS_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Deletes in batches of at most 500 sequence numbers, one statement per batch. Elements must
     * be Integer, or the cast throws ClassCastException. An empty list runs no query.
     */
    public void delete(List list) {
        if (list.size() > 0) {
            int index = 0;

            int innerDx;
            do {
                String seqNoList = " ";

                // Deletes in batches of at most 500 sequence numbers
                for(innerDx = 0; index + innerDx < list.size() && innerDx < 500; ++innerDx) {
                    seqNoList = seqNoList + ((Integer)list.get(index + innerDx)).intValue() + ",";
                }

                // Drops the trailing comma, leaving the leading space. For example, a batch of 4,
                // 7 and 9 becomes " 4,7,9". With 1203 entries, batches of 500, 500 and 203 run as
                // three delete statements.
                seqNoList = seqNoList.substring(0, seqNoList.length() - 1);
                String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
                HashMap tableQuery = new HashMap();
                tableQuery.put("#SEQNO#", seqNoList);
                qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
                PAppDataBase.getDatabase().executeUpdate(qry);
                // innerDx is the number of entries in this batch, so index moves to the first
                // entry of the next batch.
                index += innerDx;
            } while(index < list.size());
        }

    }

    /**
     * Removes usage rows for seqNo with one usedFor code; deleteAllUsage removes them for every
     * code.
     */
    public void deleteUsage(int seqNo, int usedFor) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_USED_PROPS_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        tableQuery.put("#USEDFOR#", new StringBuffer().append(usedFor).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Narrows the usage delete to one set by also filling #MUXGROUPNO# with setNo.
     */
    public void deleteUsage(int seqNo, int usedFor, int setNo) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_USED_PROPS_FOR_SET_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        tableQuery.put("#USEDFOR#", new StringBuffer().append(usedFor).append("").toString());
        tableQuery.put("#MUXGROUPNO#", new StringBuffer().append(setNo).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Removes every usage row for seqNo, whatever its usedFor code or set.
     */
    public void deleteAllUsage(int seqNo) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_ALL_USED_PROPS_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * Returns true when the usage query for seqNo and usedFor yields at least one row. Every row
     * is read just to set the flag, so the result is the same for one row or many.
     */
    public boolean isBlastParametersUsed(int seqNo, int usedFor) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_RESULT_ON_SEQNO_USED_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        tableQuery.put("#USEDFOR#", new StringBuffer().append(usedFor).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        boolean status = false;

        try {
            // Any row found sets status; with no rows it stays false. A SQLException while reading
            // also leaves whatever value was reached.
            while(rs.next()) {
                status = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Checks usage for seqNo, usedFor and the methyl strand oligo type, which goes into the query
     * as given, with no direction-code mapping. requestType plays no part in the query.
     */
    public boolean isBlastParametersUsed(int seqNo, int usedFor, int MethylstrandOligoType, String requestType) {
        String qry = "";
        boolean status = false;
        qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_RESULT_ON_SEQNO_STRANDTYPE_USED_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        tableQuery.put("#USEDFOR#", new StringBuffer().append(usedFor).append("").toString());
        tableQuery.put("#METHYLSTRANDOLIGOTYPE#", new StringBuffer().append(MethylstrandOligoType).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

        try {
            while(rs.next()) {
                status = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Same row check as the two-argument version, limited to one set through #MUXGROUPNO#.
     */
    public boolean isBlastParametersUsed(int seqNo, int usedFor, int setNo) {
        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "GET_RESULT_ON_SEQNO_AND_SETNO_USED_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        tableQuery.put("#USEDFOR#", new StringBuffer().append(usedFor).append("").toString());
        tableQuery.put("#MUXGROUPNO#", new StringBuffer().append(setNo).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        boolean status = false;

        try {
            while(rs.next()) {
                status = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Maps 2/22/222 to 0 and 3/33/333 to 1, leaving other values unchanged, then deletes the
     * methyl usage rows for seqNo, usedFor and that strand.
     */
    public void deleteMethylBlastUsage(int seqNo, int usedFor, int direction) {
        if (direction == 2 || direction == 22 || direction == 222) {
            direction = 0;
        } else if (direction == 3 || direction == 33 || direction == 333) {
            direction = 1;
        }

        String qry = PAppDataBase.getQueryManager().getQuery(this.itsSectionName, "DELETE_METHYL_USED_PROPS_FOR_SET_QRY");
        HashMap tableQuery = new HashMap();
        tableQuery.put("#SEQNO#", new StringBuffer().append(seqNo).append("").toString());
        tableQuery.put("#USEDFOR#", new StringBuffer().append(usedFor).append("").toString());
        tableQuery.put("#SEQSTRANDTYPE#", new StringBuffer().append(direction).append("").toString());
        qry = PAppDataBase.getQueryManager().getQuery(qry, tableQuery);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }
}
