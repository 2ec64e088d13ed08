/*
 * Writes and removes rows of AMPLICON_RESULT keyed by sequence number and mode, using SQL written
 * inline. The section name is only stored and returned, never used in a query.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;

public class AmpliconModule {
    private String itsSectionName = "AMPLICON";

    public void addAmplicon(int seqNo, int mode, int ampliconPos, String bases) {
        try {
            // Values are bound in table column order: seqNo, position, mode, then bases. This
            // differs from the order of the method's parameters.
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO AMPLICON_RESULT VALUES (?,?,?,?)");
            pStmt.setInt(1, seqNo);
            pStmt.setInt(2, ampliconPos);
            pStmt.setInt(3, mode);
            pStmt.setString(4, bases);
            pStmt.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAmplicon(int seqNo, int mode) {
        // Removes every position for the pair of keys, for example all rows with SEQNO 5 and MODE
        // 2.
        String query = "DELETE FROM AMPLICON_RESULT WHERE SEQNO = " + seqNo + " AND MODE = " + mode;
        PAppDataBase.getDatabase().executeUpdate(query);
    }

    public String getSectionName() {
        return this.itsSectionName;
    }

    public void setSectionName(String itsSectionName) {
        this.itsSectionName = itsSectionName;
    }
}
