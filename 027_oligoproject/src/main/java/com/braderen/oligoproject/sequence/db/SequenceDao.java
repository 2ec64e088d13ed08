/*
 * Reads and updates sequence records using named SQL templates. Each method fetches a template
 * from the query manager under the section set in the constructor, fills tags such as #SEQNO# from
 * its arguments, and runs the result on the shared application database. Lookups return single
 * values, lists built row by row, or raw result sets. Updates either splice column names into the
 * template text and bind the values on a prepared statement, or run the filled SQL directly.
 * Failures take two routes: many methods rethrow any exception unchecked through sneakyThrow,
 * while others catch it, print the stack trace and return a default or do nothing. Deleting,
 * fetching and saving whole sequences is abstract and left to subclasses.
 */
package com.braderen.oligoproject.sequence.db;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.NSequence;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SequenceDao extends AbstractDataModule {

    protected int seqNumber;

    public void setSeqNumber(int n) {
        seqNumber = n;
    }

    public int getSeqNumber() {
        return seqNumber;
    }

    public SequenceDao() {
        // This selects the section that every itsSectionName lookup reads its templates from. The
        // repeat-region and without-bases methods name the same section directly instead.
        itsSectionName = "SEQUENCE";
    }

    @Override
    public abstract void delete(int n);

    protected void deleteProperties(int n) {
        // The sequence number fills the #SEQNO# tag of the delete template, and the filled SQL
        // runs as an update. Nothing is caught here, so any failure propagates however the
        // database call raises it.
        final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        final HashMap currSpecTags = new HashMap();
        currSpecTags.put("#SEQNO#", new StringBuilder().append(n).toString());
        final String propqry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
        PAppDataBase.getDatabase().executeUpdate(propqry);
    }

    public int getNextSeqNo() {
        try {
            // Reads the first column of the first row and adds one, so a SQL NULL there, which
            // getInt reads as 0, gives 1. With no row at all, getInt throws, and the SQLException
            // leaves through sneakyThrow without being declared.
            final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_SEQNO_QRY");
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            rs.next();
            return rs.getInt(1) + 1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List getAllGinos() {
        try {
            final List ginos = new ArrayList();
            final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_GINO_QRY");
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            // The column name is resolved once, before the loop. Each GI number is read as an int
            // and stored as its decimal string, so the list holds Strings: 12345 becomes "12345",
            // and a SQL NULL reads as 0 and becomes "0".
            final String ginumber = getColumnName(0, "GINUMBER");
            while (rs.next()) {
                ginos.add(new StringBuilder().append(rs.getInt(ginumber)).toString());
            }
            return ginos;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List getAllAccNos() {
        try {
            final List accnos = new ArrayList();
            final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_ACCNO_QRY");
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            // Values are added as they are read, so duplicates and SQL NULLs, which become null
            // entries, are kept in query order.
            final String accno = getColumnName(0, "ACCNNO");
            while (rs.next()) {
                accnos.add(rs.getString(accno));
            }
            return accnos;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List getAllAssayIds() {
        try {
            final List assayids = new ArrayList();
            final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_ASSAYID_QRY");
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            // Rows are read from the column resolved for ACCNNO, the same name getAllAccNos uses.
            final String accno = getColumnName(0, "ACCNNO");
            while (rs.next()) {
                assayids.add(rs.getString(accno));
            }
            return assayids;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getBases(int seqno) {
        try {
            final String sqlcmd = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");
            final HashMap currSpecTags = new HashMap();
            // The second getQuery call returns the template with #SEQNO# replaced by the number as
            // text. If no row matches, getString throws rather than returning null, and the
            // SQLException is rethrown unchecked.
            currSpecTags.put("#SEQNO#", new StringBuilder().append(seqno).toString());
            final String query = PAppDataBase.getQueryManager().getQuery(sqlcmd, currSpecTags);
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            rs.next();
            final String bases = rs.getString(getColumnName(0, "BASES"));
            return bases;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getSubBases(int seqno, int startindx, int offset) {
        try {
            // This starts empty, so a query with no row yields "" rather than null.
            String bases = "";
            final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SUB_BASES_QRY");
            final HashMap currSpecTags = new HashMap();
            currSpecTags.put("#SEQNO#", new StringBuilder().append(seqno).toString());
            // The start index and offset go into the template as text, and the SQL decides how
            // they bound the result. Only the first column of the first row is returned.
            currSpecTags.put("#STARTINDX#", new StringBuilder().append(startindx).toString());
            currSpecTags.put("#OFFSET#", new StringBuilder().append(offset).toString());
            final String subbasesqry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(subbasesqry);
            if (rs.next()) {
                bases = rs.getString(1);
            }
            return bases;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getDefinition(int seqno) {
        try {
            final String sqlcmd = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_DEFINITION_QRY");
            final HashMap currSpecTags = new HashMap();
            currSpecTags.put("#SEQNO#", new StringBuilder().append(seqno).toString());
            final String query = PAppDataBase.getQueryManager().getQuery(sqlcmd, currSpecTags);
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            // As in getBases, a query with no row makes getString throw, and that error is
            // rethrown unchecked.
            rs.next();
            final String def = rs.getString(getColumnName(0, "DEFINITION"));
            return def;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isAccNoAvailable(String accno) {
        try {
            final String sqlcmd = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ACCNO_QRY");
            // A null accno becomes the text null through String.valueOf and is looked up as that
            // literal.
            final HashMap currSpecTags = new HashMap();
            // single quotes are doubled so the value stays inside the SQL literal
            currSpecTags.put("#ACCNNO#", new StringBuilder().append("'").append(String.valueOf(accno).replace("'", "''")).append("'").toString());
            final String query = PAppDataBase.getQueryManager().getQuery(sqlcmd, currSpecTags);
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            // Any returned row means the number is already in use, so only an empty result reports
            // it as available.
            if (rs.next()) {
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Left-pads with the leading characters of "*00000" so the result is seven characters long.
     * For 42, pos is 7, substring(0, 5) is "*0000", and the result is "*000042"; for 5 it is
     * "*000005". A seven-digit number takes substring(0, 0) and comes back as the bare digits.
     * Eight or more digits make the end index negative, and substring throws
     * StringIndexOutOfBoundsException.
     */
    public String formatSeqNo(int seqno) {
        final String dummy = "*00000";
        int pos = dummy.length() + 1;
        final String StringNumber = "";
        final String fs = Integer.toString(seqno);
        final String spcstr = dummy.substring(0, pos - fs.length());
        return new StringBuilder().append(spcstr).append(fs).toString();
    }

    public abstract ResultSet fetchSequences(int p0);

    public abstract ResultSet fetchAll();

    public ResultSet fetchRange(int offset, int count) {
        return null;
    }

    public List findSequences(int searchitem, int n, int n2, String searchtext) {
        return null;
    }

    public ResultSet fetchDefault() {
        return null;
    }

    public abstract void saveSequence(NSequence p0);

    public synchronized void saveSequenceWithRegions(NSequence SD, List regions) {
    }

    public void updateStatus(int seqnumber, String statusCol, String status) {
        try {
            // The column name is spliced into the template text as given, not bound, so it must be
            // a real column name. The template then needs two parameters: the status first and the
            // sequence number second. Only SQLException is caught and printed, and in that case
            // the caller gets no signal that the update was skipped.
            String sqlcmd = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_STATUS_QRY");
            HashMap currSpecTags = new HashMap();
            currSpecTags.put("#STATUS_COL#", statusCol);
            sqlcmd = PAppDataBase.getQueryManager().getQuery(sqlcmd, currSpecTags);
            PreparedStatement prsmt = PAppDataBase.getDatabase().getPreparedStatement(sqlcmd);
            prsmt.setString(1, status);
            prsmt.setInt(2, seqnumber);
            prsmt.executeUpdate();
        } catch (SQLException se) {
            se.printStackTrace();
        }
    }

    public CDSInfo getCdsInfo(int seqno) {
        try {
            final HashMap currSpecTags = new HashMap();
            currSpecTags.put("#SEQNO#", new StringBuilder().append(seqno).toString());
            final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_CDSREGION_QRY");
            final String cdsqry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(cdsqry);
            // Starting from a fresh CDSInfo means a missing row or a null result set still returns
            // an object. A SQL NULL in the column replaces it with null. Any value that is not a
            // CDSInfo fails the cast, and the ClassCastException is rethrown unchecked.
            CDSInfo cdsinfo = new CDSInfo();
            final String obj = getColumnName(0, "CDSINFO");
            if (rs != null && rs.next()) {
                cdsinfo = (CDSInfo) rs.getObject(obj);
            }
            return cdsinfo;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getSearchStatus(int seqno, String searchname) {
        // Both the number and the column name are spliced into the template, and the first column
        // of the first row is returned as text. No row, a null result set or an SQLException all
        // leave the result null.
        String status = null;
        try {
            final HashMap currSpecTags = new HashMap();
            currSpecTags.put("#SEQNO#", new StringBuilder().append(seqno).toString());
            currSpecTags.put("#STATUS_COL#", searchname);
            final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCH_STATUS_QRY");
            final String statusqry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(statusqry);
            if (rs != null && rs.next()) {
                status = rs.getString(1);
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }
        return status;
    }

    public ResultSet getCdsRecords(int seqno) {
        // The result set is returned open and unread for the caller to iterate. Nothing is caught,
        // so query failures surface however the database call raises them.
        final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASESCDS_QRY");
        final HashMap currSpecTags = new HashMap();
        currSpecTags.put("#SEQNO#", new StringBuilder().append(seqno).toString());
        final String cdsqry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
        return PAppDataBase.getDatabase().executeQuery(cdsqry);
    }

    public void markRegion(int seqno, int type) {
    }

    public void updateStatusCols(int seqnumber, List statusCols, String status) {
        try {
            String sqlcmd = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_STATUS_COLS_QRY");
            HashMap currSpecTags = new HashMap();
            // Builds one col='status' pair per column, separated by commas, and puts the list
            // where #STATUS_COL# sits. For columns [A, B] and status done, tstr becomes
            // A='done',B='done', and the trailing comma is then cut at its last index. An empty
            // list leaves tstr empty, so lastIndexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException, which the SQLException handler does not catch.
            String tstr = "";
            // single quotes are doubled so the value stays inside the SQL literal
            String escapedStatus = String.valueOf(status).replace("'", "''");
            for (String stat : (List<String>) statusCols) {
                tstr = tstr + stat + "=" + "'" + escapedStatus + "'" + ",";
            }
            String qry = tstr.substring(0, tstr.lastIndexOf(","));
            currSpecTags.put("#STATUS_COL#", qry);
            sqlcmd = PAppDataBase.getQueryManager().getQuery(sqlcmd, currSpecTags);
            PreparedStatement prsmt = PAppDataBase.getDatabase().getPreparedStatement(sqlcmd);
            // The sequence number is the only bound parameter, because the status values are
            // already written into the SQL text.
            prsmt.setInt(1, seqnumber);
            prsmt.executeUpdate();
        } catch (SQLException se) {
            se.printStackTrace();
        }
    }

    public NSequence getSequence(int seqno) {
        return null;
    }

    public int getBaseCount(NSequence tempSeqData) {
        return 0;
    }

    public void addRepeatRegions(int seqno, String rgntype, List rgnlists) {
        try {
            // Looks up the query under "SEQUENCE" directly rather than itsSectionName.
            final String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "ADD_REPEAT_RGN_PROPS_QRY");
            final PreparedStatement prsmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
            // Binds the sequence number, a fixed 1, the region type and the region list. The 2000
            // is java.sql.Types.JAVA_OBJECT, so the list goes to the driver as a Java object.
            prsmt.setInt(1, seqno);
            prsmt.setInt(2, 1);
            prsmt.setString(3, rgntype);
            prsmt.setObject(4, rgnlists, 2000);
            prsmt.executeUpdate();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List getRepeatRegions(int seqno) {
        // This starts as an empty list, which is what comes back if there is no row or an
        // SQLException is caught. Otherwise the result is the object in column 1, which must be a
        // List to pass the cast and may be null.
        List rgns = new ArrayList();
        try {
            String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_REPEAT_RGNS_ON_SEQ_QRY");
            final HashMap currSpecTags = new HashMap();
            currSpecTags.put("#SEQNO#", new StringBuilder().append(seqno).toString());
            qry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            if (rs.next()) {
                rgns = (List) rs.getObject(1);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rgns;
    }

    public void clearRepeatRegions(int seqno) {
    }

    public void updateStatusCode(int seqno, String attribute, int status) {
        try {
            // Uses the same UPDATE_STATUS_QRY template as updateStatus but binds the status as an
            // int. Any Exception is caught and printed here, not just SQLException.
            String updateqry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_STATUS_QRY");
            HashMap currSpecTags = new HashMap();
            currSpecTags.put("#STATUS_COL#", attribute);
            updateqry = PAppDataBase.getQueryManager().getQuery(updateqry, currSpecTags);
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(updateqry);
            pstmt.setInt(1, status);
            pstmt.setInt(2, seqno);
            pstmt.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List getSubRegions(int iStartPos) {
        return new ArrayList();
    }

    public int countItems(List list) {
        return list.size();
    }

    /**
     * Columns are read by position 1 to 8, so the query's column order must match these setters.
     * With no row or any exception, the new empty NSequence is returned.
     */
    public NSequence getSequenceWithoutBases(int seqNo) {
        NSequence SD = new NSequence();
        try {
            String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_NSEQ_WITHOUT_BASES_QRY");
            final HashMap currSpecTags = new HashMap();
            currSpecTags.put("#SEQNO#", new StringBuilder().append(seqNo).toString());
            qry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            if (rs.next()) {
                SD.setSeqNo(rs.getInt(1));
                SD.setAccNo(rs.getString(2));
                SD.setOriginalFormat(rs.getInt(3));
                SD.setDefinition(rs.getString(4));
                SD.setSource(rs.getInt(5));
                SD.setGINo(rs.getInt(6));
                SD.setGNSearchStatus(rs.getInt(7));
                SD.setSeqType(rs.getInt(8));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return SD;
    }

    public String getProxyFileName(int SeqNo) {
        final HashMap currSpecTags = new HashMap();
        currSpecTags.put("#SEQNO#", new StringBuilder().append(SeqNo).toString());
        // Building the query sits outside the try, so failures there propagate. Only running and
        // reading it is guarded, and the result stays "" on no row, a null result set or an
        // SQLException.
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROXY_FILE_NAME_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
        String proxyFileName = "";
        try {
            final ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            if (rs != null && rs.next()) {
                proxyFileName = rs.getString(1);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return proxyFileName;
    }

    public int getSeqLength(int seqno) {
        // Building and running the query happen outside the try, and only reading is guarded. The
        // value is read by the label SEQLENGTH, so the template's column must carry that name. No
        // row or a read error leaves 0.
        final String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEQ_LENGTH_QRY");
        final HashMap currSpecTags = new HashMap();
        currSpecTags.put("#SEQNO#", new StringBuilder().append(seqno).toString());
        final String seqqry = PAppDataBase.getQueryManager().getQuery(qry, currSpecTags);
        final ResultSet rs = PAppDataBase.getDatabase().executeQuery(seqqry);
        int length = 0;
        try {
            if (rs.next()) {
                length = rs.getInt("SEQLENGTH");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return length;
    }

    public int getCount(int seqno) {
        return 0;
    }

    public void saveSequenceData(NSequence lSeqData) {
    }

    public void assignLists(List originalGeneList, List originalRegionData) {
    }

    public String getSequenceName(int n) {
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), which the
        // compiler then treats as ending that path.
        throw (T) thrown;
    }
}
