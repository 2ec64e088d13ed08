/*
 * Reads and writes the "SNP" table section, taking each SQL text from the query manager by key.
 * Placeholders such as #SEQNO#, #SNP_NO# and #SNP_LOCATION# are filled from a map before a query
 * runs. Each row ties a sequence number and a SNP number to a base string and a location. The two
 * addSNP methods insert rows, the first also updating a row whose sequence and location already
 * exist. The delete methods remove rows by sequence number. deleteSelectedSNP and
 * updateSelectedSNP renumber SNPs inside one sequence, and the readers turn rows into table
 * vectors or a Snp.
 */
package com.braderen.oligoproject.snp.database;

import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * This class has methods for to access SNP section, used in
 * querying and updating purpose. This class represents Model.
 */
public class SnpModule extends AbstractDataModule {
    public SnpModule() {
        itsSectionName = "SNP";
    }
    /**
     * Upserts each Snp by sequence number and location. An update that changes no row becomes an
     * insert with the next free SNP number; otherwise the existing number is read back. Each SNP
     * is given its feature number either way. A failure on one SNP is printed and the loop goes on
     * to the next.
     */
    public void addSNP(List snpList, TableModel model, int[] selectedRows) {
        Iterator iterator = snpList.iterator();
        int snpno = 1;
        while (iterator.hasNext()) {
            // Reset for each SNP so that a sequence with no rows yet gets number 1.
            snpno = 1;
            Snp snp = (Snp) iterator.next();
            try {
                String queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROPS_QRY");
                PreparedStatement psmtAdd = PAppDataBase.getDatabase().getPreparedStatement(queryKey);
                psmtAdd.setString(1, snp.getFeatureBases());
                psmtAdd.setInt(2, snp.getSeqNo());
                psmtAdd.setInt(3, snp.getSNPLocation());
                int updateCount = psmtAdd.executeUpdate();                
                // Zero updated rows means no row exists for this sequence and location, so one is
                // inserted.
                if(updateCount == 0){
                	queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_SNPNO_QRY");
                    HashMap propertiesHash = new HashMap();
                    propertiesHash.put("#SEQNO#", new Integer(snp.getSeqNo()).toString());
                    String queryStr = PAppDataBase.getQueryManager().getQuery(queryKey, propertiesHash);
                    ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryStr);
                    
                    // Next number is the stored maximum plus one, e.g. max 3 gives 4; if the query
                    // returns no row, snpno stays 1.
                    if (rs.next())                    	
                        snpno = rs.getInt(1) + 1;
                   
                    snp.setFeatureNo(snpno);
                    queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
                    psmtAdd = PAppDataBase.getDatabase().getPreparedStatement(queryKey);
                    psmtAdd.setInt(1, snp.getSeqNo());
                    psmtAdd.setInt(2, snpno);
                    psmtAdd.setString(3, snp.getFeatureBases());
                    psmtAdd.setInt(4, snp.getSNPLocation());
                    psmtAdd.executeUpdate();
                }else{
                	// A row was updated, so its existing SNP number is looked up by sequence and
                	// location and copied into the Snp.
                	queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPNO_PROPS_QRY");
                    HashMap propertiesHash = new HashMap();                   
                    propertiesHash.put("#SEQNO#", new Integer(snp.getSeqNo()).toString());
                    propertiesHash.put("#SNP_LOCATION#", new Integer(snp.getSNPLocation()).toString());
                    
                    String queryStr = PAppDataBase.getQueryManager().getQuery(queryKey, propertiesHash);
                    ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryStr);
                    
                    if (rs.next())                    	
                        snp.setFeatureNo(rs.getInt(1));
                }                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }        
    }//end of addSNP method
    
    public void delete(int seqNo) {
        String queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        HashMap propertiesHash = new HashMap();
        propertiesHash.put("#SEQNO#", new Integer(seqNo).toString());
        String queryStr = PAppDataBase.getQueryManager().getQuery(queryKey, propertiesHash);
        PAppDataBase.getDatabase().executeUpdate(queryStr);
    }//end of delete method
    /**
     * Deletes rows for many sequences in batches of at most 500 ids, each batch sent as one
     * comma-separated list. For example, 1200 ids give three statements of 500, 500 and 200. An
     * empty list runs no statement, and every element must be an Integer.
     */
    public void delete( List seqNos)
    {
    	int offSet = 0;
    	if(seqNos.size() > 0)
    	{
    		while(offSet < seqNos.size())
        	{
        		String seqNoString = " ";
        		int count = 0;        		
        		while(offSet + count < seqNos.size() && 
        				count < 500)
        		{
        			seqNoString += ((Integer)seqNos.get(count + offSet)).intValue() + ",";        			
        			count++;
        		}
        		// Drops the trailing comma; the leading space stays, e.g. " 4,7,9".
        		seqNoString = seqNoString.substring(0,seqNoString.length()-1);
        		String queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
                HashMap propertiesHash = new HashMap();
                propertiesHash.put("#SEQNO#", seqNoString);
                String queryStr = PAppDataBase.getQueryManager().getQuery(queryKey, propertiesHash);                
                PAppDataBase.getDatabase().executeUpdate(queryStr);
                offSet += count;                
        	}
    	}
    }//end of multiple delete method
    /**
     * Removes SNP number 1 of the sequence, then shifts every remaining number down by one.
     */
    public void deleteSelectedSNP(int seqNo) {
        String queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SELECTED_PROPS_QRY");
        HashMap propertiesHash = new HashMap();
        propertiesHash.put("#SEQNO#", new Integer(seqNo).toString());
        propertiesHash.put("#SNP_NO#", "1");
        String queryStr = PAppDataBase.getQueryManager().getQuery(queryKey, propertiesHash);
        PAppDataBase.getDatabase().executeUpdate(queryStr);
        try {
            String query = "SELECT " + "SNPNO" + " FROM " + "SNPINFO"
                    + " WHERE " + "SEQNO" + " = " 
                    + seqNo + " ORDER BY SNPNO";
            ResultSet rsSNP = PAppDataBase.getDatabase().executeQuery(query);
            // The numbers are walked in ascending order, so each one moves into a slot just freed.
            // For example, 2 and 3 become 1 and 2.
            while (rsSNP.next()) {
            	query = " UPDATE" + " " + "SNPINFO" + " "
                + "SET SNPNO = SNPNO-1" + " " + "WHERE SEQNO = " + seqNo + " "
                + "AND SNPNO=" + (rsSNP.getInt("SNPNO")); 
            PAppDataBase.getDatabase().executeUpdate(query);
            }            	
            }
         
         catch (Exception e) {
                e.printStackTrace();
        }
}//end of deleteSelectedSNP method
    
    /**
     * Builds one row per stored SNP of the sequence as [SNP number, base, location], each as a
     * String. Rows whose location equals Integer.MAX_VALUE are left out. A database error is
     * printed, and the rows gathered so far are returned.
     */
    public Vector getDataVector(int seqNo) { // for GUI
        Vector dataVect = new Vector();
        Snp snpRecord = new Snp();// Snp
        String queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
        HashMap propertiesHash = new HashMap();
        propertiesHash.put("#SEQNO#", new Integer(seqNo).toString());
        String queryStr = PAppDataBase.getQueryManager().getQuery(queryKey, propertiesHash);
        try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryStr);
            int count = 0;
            while (rs.next()) {
                count++;
                String colStartName = getColumnName(0, "LOCATION");
                if (rs.getInt(colStartName) != Integer.MAX_VALUE) {
                    Vector subDataVect = new Vector();
                    colStartName = getColumnName(0, "SNPNO");
                    subDataVect.add(new Integer(rs.getInt(colStartName)).toString());
                    colStartName = getColumnName(0, "BASE");
                    subDataVect.add(rs.getString(colStartName));
                    colStartName = getColumnName(0, "LOCATION");
                    subDataVect.add(new Integer(rs.getInt(colStartName)).toString());
                    dataVect.add(subDataVect);                    
                }
            }// end of while
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataVect;
    }//end of getDataVector method   
    
    /**
     * Status is written through the sequence module, into its SNPSTATUS column, for the given row.
     */
    public void updateSnpStatus(int selectedRow, String snpStatus) {
        String colName = PApplication.itsSeqModule.getColumnName(0, "SNPSTATUS");
        PApplication.itsSeqModule.updateSearchStatus(selectedRow, colName, snpStatus);
    }//end of updateSnpStatus method
    
    /**
     * Reads SNP number 1 of the sequence. When no row exists or the query fails, an empty Snp is
     * returned, never null.
     */
    public Snp getSNPResult(int seqNo) {
        Snp snp = new Snp();
        try {
            String queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_ON_SNPNO_QRY");
            HashMap propertiesHash = new HashMap();
            propertiesHash.put("#SEQNO#", new Integer(seqNo).toString());
            propertiesHash.put("#SNP_NO#", "1");
            String queryStr = PAppDataBase.getQueryManager().getQuery(queryKey, propertiesHash);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(queryStr);            
            if (rs.next()) {
                snp = new Snp();
                snp.setSeqNo(rs.getInt(getColumnName(0,"SEQNO")));
                snp.setFeatureNo(rs.getInt(getColumnName(0, "SNPNO")));
                snp.setSNPLocation(rs.getInt(getColumnName(0, "LOCATION")));
                snp.setFeatureBases(rs.getString(getColumnName(0,"BASE")));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return snp;
    }//end of getSNPResult method
    
    /**
     * Runs UPDATE_SNPNO_QRY three times with position as the second parameter and 1000 as a
     * temporary value. The (first, third) pairs are (1000, 1), (1, newIndex) and (newIndex, 1000).
     * If the first parameter is the new number and the third the old one, SNPs 1 and newIndex
     * exchange through 1000. An SQLException midway stops the sequence, and a row can be left at
     * 1000.
     */
    public void updateSelectedSNP(int position, int newIndex) {
        try {
            String queryKey = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SNPNO_QRY");
            PreparedStatement psmtUpdate = PAppDataBase.getDatabase().getPreparedStatement(queryKey);
            psmtUpdate.setInt(1, 1000);
            psmtUpdate.setInt(2, position);
            psmtUpdate.setInt(3, 1);
            psmtUpdate.executeUpdate();
            psmtUpdate = PAppDataBase.getDatabase().getPreparedStatement(queryKey);
            psmtUpdate.setInt(1, 1);
            psmtUpdate.setInt(2, position);
            psmtUpdate.setInt(3, newIndex);
            psmtUpdate.executeUpdate();
            psmtUpdate = PAppDataBase.getDatabase().getPreparedStatement(queryKey);
            psmtUpdate.setInt(1, newIndex);
            psmtUpdate.setInt(2, position);
            psmtUpdate.setInt(3, 1000);
            psmtUpdate.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }//end of updateSelectedSNP method
    
	/**
	 * Inserts one row per variation feature, numbering them 1, 2, 3 in list order. It returns true
	 * when at least one insert succeeded. For example, features [gene, variation at 120, variation
	 * at 340] give rows numbered 1 at location 120 and 2 at location 340.
	 */
	public boolean addSNP(int seqNo, List features) {
		int snpno = 1;
		boolean isMutation = false;
		Iterator iterator = features.iterator();
		while (iterator.hasNext()) {
			SeqFeature feature = (SeqFeature) iterator.next();
			String featureType = feature.getFeatureType();
			// A feature with no type is treated as a variation and stored.
			if (featureType == null) {
				featureType = "VARIATION";
			}
			// Uses the English locale, so a lower-case type such as "variation" still matches
			// under locales with other case rules; any type containing the word passes.
			if (featureType.toUpperCase(Locale.ENGLISH).indexOf("VARIATION") == -1) {
				continue;
			}
			Qualifier qualifier = (Qualifier) feature.getQualifierList().get(
					0);
			// The location description must be a plain integer and the first qualifier's value is
			// taken as the base. A parse failure here falls outside the try and ends the whole
			// method.
			int location = Integer.parseInt(feature.getLocationDescription()
					.trim());
			String featureBase = qualifier.getValue();
			try {
				String queryKey = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement psmtAdd = PAppDataBase.getDatabase()
						.getPreparedStatement(queryKey);
				psmtAdd.setInt(1, seqNo);
				// The number is consumed before executeUpdate, so a failed insert still leaves a
				// gap in the numbering.
				psmtAdd.setInt(2, snpno++);
				psmtAdd.setString(3, featureBase);
				psmtAdd.setInt(4, location);
				psmtAdd.executeUpdate();
				isMutation = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return isMutation;
	}//end of addSNP method
    
}//end of SnpModule class
