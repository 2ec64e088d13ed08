/*
 * Stores the scorpion probe search parameters for a sequence number in the database, using SQL
 * text looked up by name under one query section. add calls delete for the same sequence number
 * and then inserts a new row, so saving replaces rather than adds to earlier parameters, provided
 * the delete succeeds. Callers never see SQL errors: add prints them and delete drops them.
 */
package com.braderen.oligoproject.scorpion.database;

import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ScorpionParameterModule extends AbstractDataModule {
    /**
     * Section key for both lookups in the query manager, which supplies the SQL for ADD_PROPS_QRY
     * and DELETE_PROPS_QRY.
     */
    private String itsSectionName = "SCORPIONSEARCHPARAMETERS";

    /**
     * Binds 23 values by position, so their order must match the placeholders in the ADD_PROPS_QRY
     * text.
     */
    public void add(ScorpionProbeParameters itsScorpionProbeParams, int seqNo,
                    Map itsSeqNameMap) {
        String qry;
        PreparedStatement pstmt;

        try {
            // delete swallows its own exceptions, so a failed delete does not stop the insert that
            // follows.
            delete(seqNo);
            qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
            pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
            pstmt.setInt(1, seqNo);
            pstmt.setBoolean(2, itsScorpionProbeParams.isOutputSenseBeacon());
            // Position 3 is bound to false whatever the parameters object holds.
            pstmt.setBoolean(3, false);
            pstmt.setInt(4, itsScorpionProbeParams.getMinLength());
            pstmt.setInt(5, itsScorpionProbeParams.getMaxLength());
            pstmt.setFloat(6, itsScorpionProbeParams.getIdealProbeTm());
            pstmt.setFloat(7, itsScorpionProbeParams.getProbeTmTolerance());
            pstmt.setFloat(8, itsScorpionProbeParams.getIdealBeaconTmMin());
            pstmt.setFloat(9, itsScorpionProbeParams.getIdealBeaconTmMax());
            pstmt.setInt(10, itsScorpionProbeParams.getAlternateOligoCount());
            pstmt.setString(11, itsScorpionProbeParams.getStemSeq5());
            pstmt.setString(12, itsScorpionProbeParams.getStemSeq6());
            pstmt.setString(13, itsScorpionProbeParams.getStemSeq7());
            pstmt.setString(14, itsScorpionProbeParams.getEMailAdd());
            pstmt.setFloat(15, itsScorpionProbeParams.getHairpin3EndDG());
            pstmt.setFloat(16, itsScorpionProbeParams.getHairpinInternalDG());
            pstmt.setFloat(17, itsScorpionProbeParams.getSelfDimer3EndDG());
            pstmt.setFloat(18, itsScorpionProbeParams.getSelfDimerInternalDG());
            pstmt.setInt(19, itsScorpionProbeParams.getMaxRunLen());
            pstmt.setFloat(20, itsScorpionProbeParams.getCrossDimerDGlimit());
            pstmt
                    .setInt(21, itsScorpionProbeParams
                            .getProbeScorpPrimerDist());
            pstmt
                    .setInt(22, itsScorpionProbeParams
                            .getProbeScorpPrimerDistTol());
            pstmt.setBoolean(23, itsScorpionProbeParams.isAvoidGBase());
            // If any step from the query lookup to here throws SQLException, the stack trace is
            // printed and the method returns normally, so the caller cannot tell whether a row was
            // written.
            pstmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @param seqNo The sequence number whose parameters are deleted.
     */
    public void delete(int seqNo) {
        // Puts the sequence number into the query text by replacing the #SEQNO# placeholder rather
        // than binding it, then runs it through the database's executeUpdate.
        String qry = "";
        String genQry = "";
        try {
            qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "DELETE_PROPS_QRY");
            HashMap hashMap = new HashMap();
            // String concatenation gives the decimal form, e.g. 42 becomes "42" and -3 becomes
            // "-3".
            hashMap.put("#SEQNO#", "" + seqNo);
            qry = PAppDataBase.getQueryManager().getQuery(qry, hashMap);
            PAppDataBase.getDatabase().executeUpdate(qry);
        } catch (Exception ex) {
            // failures are ignored
        }
    }
}
