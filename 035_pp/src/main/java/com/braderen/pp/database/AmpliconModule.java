/*
 * Writes and deletes amplicon rows through the application's shared database, and looks up
 * sequence bases through the application's sequence module. Each method fetches its SQL text from
 * the query manager using the current section name plus a fixed key. The insert binds its six
 * values to a prepared statement. The deletes replace #…# tokens in the query text with the
 * numbers as strings and run the resulting text directly.
 */
package com.braderen.pp.database;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.util.HashMap;

public class AmpliconModule {
    
    /**
     * Every query key is looked up under this section, so calling setSectionName sends all later
     * calls to a different set of query texts.
     */
    private String itsSectionName = "AMPLICON";
    
    public String getSectionName() {
        return itsSectionName;
    }
    
    public void setSectionName(String p_SectionName) {
        itsSectionName = p_SectionName;
    }
    
    /**
     * Values are bound by position 1 to 6, so their order must match the placeholders in the
     * ADD_PROPS_QRY text. Any exception is printed and swallowed, so the caller gets no sign that
     * the insert failed.
     */
    public void addAmplicon(int p_MSetNo, int p_SetNo, int p_SeqNo, int p_SearchType, int p_AmpLen, String p_Seq) {
        try {
            String tQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
            PreparedStatement ts =  PAppDataBase.getDatabase().getPreparedStatement(tQuery);
            ts.setInt   (1, p_MSetNo);
            ts.setInt   (2, p_SetNo);
            ts.setInt   (3, p_SeqNo);
            ts.setInt   (4, p_SearchType);
            ts.setInt   (5, p_AmpLen);
            ts.setString(6, p_Seq);
            ts.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }  
    
    public void deleteAmplicon(int p_MSetNo, int p_SetNo, int p_SeqNo, int p_SearchType) {
        String tQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DEL_PROPS_QRY");
        HashMap tMap  = new HashMap();
        tMap.put("#MSETNO#"     , p_MSetNo      + "");
        tMap.put("#SETNO#"      , p_SetNo       + "");
        tMap.put("#SEQNO#"      , p_SeqNo       + "");
        tMap.put("#SEARCHTYPE#" , p_SearchType  + "");

        // Each token is replaced by its number as text; for example, p_MSetNo 7 puts "7" where
        // #MSETNO# stood. Unlike addAmplicon, nothing here catches a failure, so it reaches the
        // caller.
        tQuery = PAppDataBase.getQueryManager().getQuery(tQuery, tMap);
        PAppDataBase.getDatabase().executeUpdate(tQuery);
    }    
    
    public void deleteAmpliconForSet(int p_MSetNo) {
        String tQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DEL_PROPS_QRY_FOR_SET");
        HashMap tMap  = new HashMap();
        tMap.put("#MSETNO#"     , p_MSetNo      + "");

        // Only #MSETNO# is filled, so the DEL_PROPS_QRY_FOR_SET text should use no other tokens.
        tQuery = PAppDataBase.getQueryManager().getQuery(tQuery, tMap);
        PAppDataBase.getDatabase().executeUpdate(tQuery);
    }     
    
    public void deleteAmpliconForSeq(int p_SeqNo) {
        String tQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DEL_PROPS_QRY_FOR_SEQ");
        HashMap tMap  = new HashMap();
        tMap.put("#SEQNO#"     , p_SeqNo      + "");

        // Only #SEQNO# is filled, so the DEL_PROPS_QRY_FOR_SEQ text should use no other tokens.
        tQuery = PAppDataBase.getQueryManager().getQuery(tQuery, tMap);
        PAppDataBase.getDatabase().executeUpdate(tQuery);
    }     
    
    public String getSeqFromDB(int p_SeqID) {
        String tsBases  = "";
        // Starts as "" so that "" rather than null is returned when the lookup throws.
        try {
            tsBases = PApplication.itsSeqModule.getBases(p_SeqID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tsBases;
    }
}
