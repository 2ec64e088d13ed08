/*
 * Persists and reads sequence features (SNP, exon, intron and other typed rows) and their
 * selection and usage records, running named query templates from the query manager on the
 * application database. Writes use prepared statements with positional slots, or templates whose
 * #NAME# placeholders are replaced with text. Reads return raw result sets, or Snp and Exon
 * objects, often by collecting feature numbers first and loading each through getFeature. The
 * update methods try an UPDATE keyed by sequence, start position and type, and insert under the
 * next free feature number when nothing matched. Each hasUsages method refills the usages field
 * that getUsages returns.
 */
package com.braderen.oligoproject.sequence.db;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.exon.mapping.ExonMapper;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Inherits itsSectionName, getColNamesMap and getColumnName from its base; every query text this
 * class fetches by key is looked up under that section.
 */
public class FeatureInfoDao extends AbstractDataModule 
{
   /**
    * Shared result holder for the four hasUsages methods. Each of them replaces it with a new list
    * of the features it found, and getUsages hands that list out, so getUsages gives a result only
    * after one of them has run. Before the first such call it is null.
    */
   List usages;

   public static final int SNP_MODE = 2;
   public static final int SELECTED_MODE = 1;

   /**
     * Constructor
     */
   public FeatureInfoDao()
    {
        // Every getQuery(section, key) call in the instance methods uses this section.
        // getNextFeatureNo is static, so it spells out the same section name as a literal.
        itsSectionName = "FEATUREINFO";
    }
   
    /**
      * Method for adding feature properties
      * @param  feature Snp object.
      */
    public void addProps(Snp feature)
    {
        // Inserts one feature row under the feature number the object already carries; unlike the
        // update methods it computes no number, so a caller must set a free one first, for example
        // from getNextFeatureNo. Any failure is printed and the method returns normally.
        try
        {
             String query = "";    
             query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
             PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
             // Slot order of ADD_PROPS_QRY: sequence, feature number, type, name, location
             // description, start, end, bases, sense type, description, status. The insert
             // branches of updateProps, updateFeatureProps and updateFeatures fill the same eleven
             // slots, so a change to the template's columns must be mirrored in all four places.
             pstmt.setInt(1, feature.getSeqNo());
             pstmt.setInt(2, feature.getFeatureNo()); 
             pstmt.setString(3, feature.getFeatureType());
             pstmt.setString(4, feature.getFeatureName());
             pstmt.setString(5, feature.getLocationDescription());
             pstmt.setInt(6, feature.getStartPos()); 
             pstmt.setInt(7, feature.getEndPos());
             // Bases stay empty unless the type check below takes the Snp branch, in which case
             // they come from getSnpBase.
             String temp = "";
             if(feature.getFeatureType() == "Snp")
                temp = getSnpBase(feature);
             pstmt.setString(8, temp);
             // Sense type is written as 1 here whatever the feature holds.
             pstmt.setInt(9, 1); //senstype
             pstmt.setString(10, "Description");
             // Status comes from the object; addSelection and updateFeatures later reset STATUS
             // across the whole sequence through updateSelectionStatus and the status-reset query.
             pstmt.setBoolean(11, feature.getStatus());
             pstmt.executeUpdate();
                     
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
      * Method for getting the base corresponding to the snp feature object
      * @param feature Snp object
      */
    public String getSnpBase(Snp feature)
    {
        // The base of the snp feature (its feature bases).
        return feature.getBase();
    }

/**
     * Method for updating feature properties for a given sequence
     * @param seqno SequenceNo of the sequence
     * @param features list of Snp objects
     */
    public boolean updateProps(int seqno, List features)
    {

       // Returns true once any feature has gone through the update branch or the insert branch
       // without an exception. It returns false when the list is empty or every feature failed.
       List featureList = features;

      // When the first feature's type contains "exon" or "intron", all exon and intron rows of the
      // sequence are deleted first, so the list replaces them as a whole instead of merging. With
      // the old rows gone, each UPDATE below matches nothing and every such feature is inserted
      // under a new number. Only the head of the list is checked, and deleteAllOfType also clears
      // every usage row of the sequence.
      if((featureList!=null)&&(!featureList.isEmpty()))
      {
           Snp firstFeature = (Snp)featureList.get(0);
       
           String type = firstFeature.getFeatureType();
           int termInd = type.indexOf("exon");
           int termInd2 = type.indexOf("intron");

           if(termInd > -1 || termInd2 > -1)
         {
           deleteAllOfType(seqno, "exon");
           deleteAllOfType(seqno, "intron");
         }
      }

       boolean UpdateStatus;
       UpdateStatus = false;
 
       // keeps its value from one feature to the next
       String temp = "";
       // Every feature is stamped with the given sequence number first, so all queries below use
       // seqno even if the objects carried another one; the caller's objects are changed in place.
       for(Object ob1 : features)
       {
           ((Snp) ob1).setSeqNo(seqno);
       }
     Iterator it = features.iterator();
     while(it.hasNext())
     {
       Snp sfeature = (Snp) it.next();
       try
       {
            String query = "";
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROPS_QRY");
            
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

            // UPDATE_PROPS_QRY takes bases (slot 1) and status (slot 2) as new values, and
            // sequence (3), start position (4) and type (5) as the match key. The setters run out
            // of index order, which JDBC allows since each names its slot.
            pstmt.setString(1, sfeature.getFeatureBases()); 
            pstmt.setInt(3, sfeature.getSeqNo());
            pstmt.setInt(4, sfeature.getStartPos());
            pstmt.setString(5, sfeature.getFeatureType());
            pstmt.setBoolean(2, sfeature.getStatus());
            
            int status = 0;
            status = pstmt.executeUpdate();
           // Zero updated rows means no row with this sequence, start and type exists yet, so a
           // new row is inserted; otherwise the existing row's feature number is read back onto
           // the object.
           if(status == 0)
           {
                  int result;
                  result = 1;
            
                 // Next number is the current maximum plus one, or 1 when the query returns no
                 // row. For example, existing numbers 1, 2 and 5 give 6. This is the computation
                 // getNextFeatureNo does, but here an error is caught for this feature only.
                 query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_MAX_FEATURENO_QRY");
                 HashMap param = new HashMap();
                 // The number is substituted as text into the #SEQNO# placeholder, unlike the
                 // positional slots of the insert that follows.
                 param.put("#SEQNO#", new StringBuilder(String.valueOf(sfeature.getSeqNo())).toString());
                
                 String sq = PAppDataBase.getQueryManager().getQuery(query, param);
                 ResultSet rs =  PAppDataBase.getDatabase().executeQuery(sq);
         
                     if (rs.next())
                     {
                         result = rs.getInt(1) + 1;
                     }

                   // The object receives its new number before the insert runs, so the caller sees
                   // that number even if the insert then fails.
                   sfeature.setFeatureNo(result);
            
                 query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY");             
                 pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);                    

                 pstmt.setInt(1, sfeature.getSeqNo());
                 pstmt.setInt(2, result); 
                 pstmt.setString(3, sfeature.getFeatureType());
                 pstmt.setString(4, sfeature.getFeatureName());
                 pstmt.setString(5, sfeature.getLocationDescription());
                 pstmt.setInt(6, sfeature.getStartPos()); 
                 pstmt.setInt(7, sfeature.getEndPos());

                 if(sfeature.getFeatureBases() != "")
                    temp = sfeature.getFeatureBases();
                 else if(sfeature.getFeatureType() == "Snp")
                    temp = getSnpBase(sfeature);
                 
                 pstmt.setString(8, temp);
                 
                 pstmt.setInt(9, 1); //senstype
                 // Description is written empty here, where addProps writes a fixed text.
                 pstmt.setString(10, "");
                 pstmt.setBoolean(11,  sfeature.getStatus());
                 pstmt.executeUpdate();

                 UpdateStatus = true;
           }
           else                                                   
           {              
               // The lookup uses sequence and start position only; type is not a parameter, so the
               // number of the first matching row is taken.
               query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_FEATURENO_PROPS_QRY");
               HashMap param = new HashMap();
               param.put("#SEQNO#", new StringBuilder(String.valueOf(sfeature.getSeqNo())).toString());  
               param.put("#SNP_LOCATION#", new StringBuilder(String.valueOf(sfeature.getStartPos())).toString()); 
               
               String sq = PAppDataBase.getQueryManager().getQuery(query, param);
               ResultSet rs =  PAppDataBase.getDatabase().executeQuery(sq);
              
           
               // With no matching row the object's feature number is left as it was, yet the
               // feature still counts toward a true result.
               if (rs.next())
               {
                        int result = 1;
                        // result is the column index 1 here, not a feature number.
                        sfeature.setFeatureNo(rs.getInt(result));
                 }
                 UpdateStatus = true;
              }
            }    
          catch (Exception ex)
          {
            // A failure affects only the current feature; the loop moves on, and UpdateStatus
            // keeps any earlier true.
            ex.printStackTrace();
          }
       }
       return UpdateStatus;
    }
    
    /**
     * Selects the first feature of the sequnece by adding to the selection list
     * @param seqno
     */
    public void selectFeatureFrom(int seqno)
    {
       int ftrno = 0;
       // getFirstSnpFeatureNo returns 0 both when the sequence has no Snp feature and when its
       // query fails; either way no selection is made.
       ftrno = getFirstSnpFeatureNo(seqno);
       if (ftrno == 0) return;     
       // Mode 6 is the value deleteSelection treats as clearing by feature number alone, and the
       // one updateFeatures uses; addSelection also drops any earlier selection of the sequence.
       addSelection(seqno,ftrno,6);
    }
    
    /**
     * Deletes features with given seqnos
     * @param seqnos list of sequence numbers
     */
    public void deleteMultiple(List seqnos)
    {
        // An empty list does nothing; a null list throws NullPointerException from size().
        if(seqnos.size() > 0)
        {
          // Works in chunks of at most 500 sequence numbers, each joined into one comma list for
          // #SEQNO#. For example, 1200 numbers give three rounds, with k = 0, 500 and 1000, and
          // the last round covers 200.
          int BATCH_SIZE = 500;
           for(int k = 0; k < seqnos.size(); k += BATCH_SIZE)
        {
            String seqs=" ";
             int j = 0;
            while(k +  j < seqnos.size()&& j < BATCH_SIZE)
            {             
                // Elements must be Integer; anything else throws ClassCastException, which is not
                // caught here.
                seqs += ((Integer)seqnos.get(j + k)).intValue() +",";
                j ++; 
            }
            String seqss ="";

            // Drops the trailing comma: numbers 3 and 7 build " 3,7," and become " 3,7", keeping
            // the leading space.
            seqss = seqs.substring(0,seqs.length()-1); 
      
        // For each chunk, selection rows go first, then usage rows, then the feature rows, the
        // same order delete and deleteFeature follow. Nothing is caught, so an exception ends the
        // method with later chunks untouched.
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_SELECTION_QRY");
                HashMap param = new HashMap();
                param.put("#SEQNO#", seqss);
                String sq = PAppDataBase.getQueryManager().getQuery(query, param);
                PAppDataBase.getDatabase().executeUpdate(sq);
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_USAGE_QRY");
                param = new HashMap();
                param.put("#SEQNO#",  seqss);
                sq = PAppDataBase.getQueryManager().getQuery(query, param);
                PAppDataBase.getDatabase().executeUpdate(sq);
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_FEATUREINFO_QRY");
                param = new HashMap();
                param.put("#SEQNO#",  seqss);
                sq = PAppDataBase.getQueryManager().getQuery(query, param);
                PAppDataBase.getDatabase().executeUpdate(sq);
            }
        }
    }
    
    /**
     * @param   features list of Snp objects to update their properties
     * @return  true if updation is successful
     */
    public boolean updateFeatureProps(List features)
    {    
        // Same per-feature insert-or-update as updateProps, but it neither stamps a sequence
        // number onto the features nor clears exon and intron rows first, so each feature must
        // already carry its sequence number.
        boolean UpdateStatus = false;
             
        // keeps its value from one feature to the next
        String temp = "";
        Iterator it = features.iterator();
        while(it.hasNext())
        {
            Snp sfeature = (Snp) it.next();
            try
            {
                String query = "";
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROPS_QRY");
                PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
                
                // Same slot layout as updateProps: bases and status as values, then sequence,
                // start and type as the match key.
                pstmt.setString(1, sfeature.getFeatureBases());
                pstmt.setInt(3, sfeature.getSeqNo());
                pstmt.setInt(4, sfeature.getStartPos());
                pstmt.setString(5, sfeature.getFeatureType());
                pstmt.setBoolean(2, sfeature.getStatus());
            
                int status = 0;
                status = pstmt.executeUpdate();
                
                // Zero rows updated leads to an insert under the maximum plus one. Otherwise the
                // existing number is looked up by sequence and start position and copied onto the
                // object.
                if(status == 0)
                {
                    int result = 1;
                   
                    query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_MAX_FEATURENO_QRY");
                    HashMap param = new HashMap();
                    param.put("#SEQNO#", new StringBuilder(String.valueOf(sfeature.getSeqNo())).toString());
                    
                    String sq = PAppDataBase.getQueryManager().getQuery(query, param);
                    ResultSet rs =  PAppDataBase.getDatabase().executeQuery(sq);
                
                    if (rs.next())
                    {
                        result = rs.getInt(1) + 1;
                    }
                    
                    sfeature.setFeatureNo(result);
                    
                    query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY");
                    pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
                    
                    pstmt.setInt(1, sfeature.getSeqNo());
                    pstmt.setInt(2, result);
                    pstmt.setString(3, sfeature.getFeatureType());
                    pstmt.setString(4, sfeature.getFeatureName());
                    pstmt.setString(5, sfeature.getLocationDescription());
                    pstmt.setInt(6, sfeature.getStartPos());
                    pstmt.setInt(7, sfeature.getEndPos());
                    if(sfeature.getFeatureBases() != "")
                        temp = sfeature.getFeatureBases();
                    else if(sfeature.getFeatureType() == "Snp")
                        temp = getSnpBase(sfeature); 
                    pstmt.setString(8, temp);
                    pstmt.setInt(9, 1); //senstype
                    pstmt.setString(10, "");
                    pstmt.setBoolean(11,  sfeature.getStatus());
                    pstmt.executeUpdate();

                    UpdateStatus = true;
                }
                else
                {
                    query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_FEATURENO_PROPS_QRY");
                    HashMap param = new HashMap();
                    param.put("#SEQNO#", new StringBuilder(String.valueOf(sfeature.getSeqNo())).toString());
                    param.put("#SNP_LOCATION#", new StringBuilder(String.valueOf(sfeature.getStartPos())).toString()); 
                    
                    String sq = PAppDataBase.getQueryManager().getQuery(query, param);
                    ResultSet rs =  PAppDataBase.getDatabase().executeQuery(sq);
                    
                    if (rs.next())
                    {
                        int result = 1;
                        sfeature.setFeatureNo(rs.getInt(result));
                    }
                    UpdateStatus = true;
                }
            }
            catch (Exception ex)
            {
                // Only the current feature is abandoned; remaining features are still processed.
                ex.printStackTrace();
            }
        }
        return UpdateStatus; 
    }
    
    
    /**
     * Get the next available feature
     * @return the highest feature number of the sequence plus one, or 1 if it has none
     */
    public static int getNextFeatureNo(int itsSeqno)
    {
        // Unlike the instance methods, failures are not printed. sneakyThrow rethrows whatever was
        // thrown, a checked SQLException included, so callers see the original exception. For
        // example, a highest number of 4 gives 5, and no row gives 1.
        try
    {
        // A static method cannot read itsSectionName, so the section is named directly; it must
        // stay equal to the value set in the constructor.
        String query = PAppDataBase.getQueryManager().getQuery("FEATUREINFO", "GET_MAX_FEATURENO_QRY");
        HashMap param = new HashMap();
        param.put("#SEQNO#", new StringBuilder(String.valueOf(itsSeqno)).toString());
                
        String sq = PAppDataBase.getQueryManager().getQuery(query, param);
        ResultSet rs =  PAppDataBase.getDatabase().executeQuery(sq);
        if (rs.next()) {
             return rs.getInt(1) + 1;
        }
        else 
        {
            return 1;
        }
      }
      catch (Throwable ex)
      {
        // sneakyThrow never returns; the throw keyword only tells the compiler that the method
        // ends here.
        throw sneakyThrow(ex);
      }
    }

    @Override
    public void delete( int seqno)
    {
        // Clears the sequence's selections, then its usages, then all its feature rows. Nothing is
        // caught, so an exception from any step passes to the caller with the later steps skipped.
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_SELECTION_QRY");
          HashMap param = new HashMap();
          param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
        String sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);

        query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_USAGE_QRY");
        param = new HashMap();
        param.put("#SEQNO#",  new StringBuilder(String.valueOf(seqno)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);
        
        query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_QRY");
        param = new HashMap();
        param.put("#SEQNO#",  new StringBuilder(String.valueOf(seqno)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);
    }

    public void deleteAllOfType(int seqno, String type)
    {
        String query="",sq="";
        HashMap param = null;
     
        
        // Only the Snp type also clears the sequence's selections. The check uses equals, so the
        // text must match exactly, and a null type throws NullPointerException.
        if(type.equals("Snp"))
        {
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_SELECTION_QRY");
            param = new HashMap();
            param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
             sq = PAppDataBase.getQueryManager().getQuery(query, param);
            PAppDataBase.getDatabase().executeUpdate(sq);
        }
         

            // The usage delete takes only the sequence number, so every usage row of the sequence
            // is removed whatever type is being deleted.
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_USAGE_QRY");
             param = new HashMap();
            param.put("#SEQNO#",  new StringBuilder(String.valueOf(seqno)).toString());
             sq = PAppDataBase.getQueryManager().getQuery(query, param);
            PAppDataBase.getDatabase().executeUpdate(sq);
            
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_FEATURETYPE_PROPS_QRY");
             param = new HashMap();
            param.put("#SEQNO#",  new StringBuilder(String.valueOf(seqno)).toString());
            // The placeholder receives a complete quoted literal: exon becomes 'exon', and a'b
            // becomes 'a''b'.
            param.put("#FEATURETYPE#",  new StringBuilder("'").append(escapeLiteral(type)).append("'").toString());
             sq = PAppDataBase.getQueryManager().getQuery(query, param);
            PAppDataBase.getDatabase().executeUpdate(sq);
      
    }
    
    public void deleteFeature(int seqno, int feature_no)
    {
        // Removes one feature's selection rows, then its usage rows, then its feature row, each
        // through a template filled with the sequence and feature numbers.
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_SELECTION_QRY");
          HashMap param = new HashMap();
          param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
          param.put("#FEATURENO#", new StringBuilder(String.valueOf(feature_no)).toString());
        String sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);
        
        query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_USAGE_QRY");
        param = new HashMap();
        param.put("#SEQNO#",  new StringBuilder(String.valueOf(seqno)).toString());
        param.put("#FEATURENO#",  new StringBuilder(String.valueOf(feature_no)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);
        
        
        query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        param = new HashMap();
        param.put("#SEQNO#",  new StringBuilder(String.valueOf(seqno)).toString());
        param.put("#FEATURENO#",  new StringBuilder(String.valueOf(feature_no)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);


        try {
            String query2 = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + seqno + "AND FEATURENO >= " + feature_no + " ORDER BY FEATURENO";
            PAppDataBase.getDatabase().executeQuery(query2);
        }     catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    /**
     * Gets the result by given seqno
     * @param seqno sequence no
     * @return resultset with all details of sequence
     */
    public ResultSet getResultsBySeqNo(int seqno)
    {
      ResultSet rs;
      String query = "";
        try
    {
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RESULT_ON_SEQNO_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
      // The caller owns the returned result set and reads it from the first row; this method does
      // not advance it.
      rs =  PAppDataBase.getDatabase().executeQuery(query);

      return rs;
    }
    
    public List getFeaturesBySeqNo(int seqno)
    {
      List list = new ArrayList();

      // Collects every feature number first and only then loads each through getFeature, which
      // runs its own query per number, so N features cost N+1 queries. The list built so far is
      // returned when anything fails.
      try {
         ResultSet rs = getResultsBySeqNo(seqno);

         List feature_nos = new ArrayList();
      
         // Index 0 is the column map this class pairs with feature rows, as in getFeature and the
         // Snp queries.
         HashMap columns = getColNamesMap(0);  
         while (rs.next())
         {
           Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
           feature_nos.add(fn);
         }

         int s = rs.getInt(getColumnName(columns,"SEQNO"));
         for(int i =0;i <feature_nos.size();i++)
         {
             Snp feature = getFeature(s,((Integer)feature_nos.get(i)).intValue());
             list.add(feature);
         }

         return list;
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }

      return list;
    }

    public ResultSet getSelectionsBySeqNoAndMode(int seqno, int mode)
    {
      ResultSet rs;
      String query = "";
        // Fills #SEQNO# and #MODE# as text into the selection template and returns the raw result
        // set, which getSelectedFeatures reads.
        try
        {
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTION_ON_SEQNO_ON_MODE_QRY");
        HashMap param = new HashMap();
        param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
             param.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);
        }
        catch (Exception ex)
      {
          ex.printStackTrace();
      }
         rs =  PAppDataBase.getDatabase().executeQuery(query);
          return rs;
    }
    
    public ResultSet getSelectionsBySeqNo(int seqno)
    {
      ResultSet rs;
      String query = "";
        // Same as the mode variant without the mode filter. getSelectedFeaturesBySeqNo reads it,
        // and through that method so do getSnpBySeqNo, deleteSnpSelections and setSnpUsage.
        try
        {
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTION_ON_SEQNO_QRY");
        HashMap param = new HashMap();
        param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);
        }
        catch (Exception ex)
      {
          ex.printStackTrace();
      }
         rs =  PAppDataBase.getDatabase().executeQuery(query);
          return rs;
    }
    
    /**
     * Gets the list of selected features of a sequence with given mode
     * @param seqno sequence no
     * @param mode mode
     * @return list feature objects
     */
    public List getSelectedFeatures(int seqno, int mode)
    {
      List list = new ArrayList();
      List feature_nos = new ArrayList();
      
      try {
            ResultSet rs = getSelectionsBySeqNoAndMode(seqno,mode);       
        
            // Index 2 is the column map used with every selection query in this class.
            HashMap columns = getColNamesMap(2);
            
            // A null result set yields an empty list rather than an exception.
            if (rs != null)
            {
                while (rs.next())
                {
                    Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
                    feature_nos.add(fn);
                }
                for(int i =0;i <feature_nos.size();i++)
                {
                    // Each feature is loaded with the caller's seqno, not a column of the
                    // selection row.
                    Snp feature = getFeature(seqno,((Integer)feature_nos.get(i)).intValue());
                    list.add(feature);
                    
                }
                  
            }
      
      }
      catch (Exception ex)
      {
            ex.printStackTrace();
      }
      return list;
    }
    
    public List getSelectedFeaturesBySeqNo(int seqno)
    {
      List list = new ArrayList();
      List feature_nos = new ArrayList();

      // Same as getSelectedFeatures across all modes. When selections are only created through
      // addSelection, which first deletes the sequence's existing ones, the list has at most one
      // element.
      try {
            ResultSet rs = getSelectionsBySeqNo(seqno);

            HashMap columns = getColNamesMap(2);
            if (rs != null)
            {
                while (rs.next())
                {
                    Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
                    feature_nos.add(fn);
                }
                for(int i =0;i <feature_nos.size();i++)
                {
                    Snp feature = getFeature(seqno,((Integer)feature_nos.get(i)).intValue());
                    list.add(feature);
                }
            }
      }
      catch (Exception ex)
      {
            ex.printStackTrace();
      }

      return list;
    }
   
    public ResultSet getUsagesByMode(int seqno, int mode)
   {
      ResultSet rs;
      String query = "";
        // Fills #SEQNO# and #MODE#; hasUsagesOnMode runs the same template key directly.
        try
      {
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           param.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);
      }
      catch (Exception ex)
      {
          ex.printStackTrace();
      }
      rs =  PAppDataBase.getDatabase().executeQuery(query);
      return rs;
    }

    public ResultSet getUsagesByModeAndSet(int seqno, int muxgroupno, int mode)
    {
      ResultSet rs;
      String   query = "";
        try
      {
      // Adds #MUXGROUPNO# to the mode filter; hasUsagesOnModeAndSet runs the same template.
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_MODE_AND_SET_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
          param.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
       param.put("#MUXGROUPNO#", new StringBuilder(String.valueOf(muxgroupno)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);
      }
      catch (Exception ex)
      {
          ex.printStackTrace();
      }
      rs =  PAppDataBase.getDatabase().executeQuery(query);
      return rs;
    }
    
    public List getUsageFeatures(int seqno, int mode)
   {
        List list = new ArrayList();
       
      try {
            ResultSet rs = getUsagesByMode(seqno,mode);

            List feature_nos = new ArrayList();

            // s starts at -1 and ends up holding the SEQNO of the last usage row read. With no
            // rows the feature loop never runs, so -1 is never passed on.
            int s = -1;
            // Index 1 is the column map used with every usage query in this class.
            HashMap columns = getColNamesMap(1);
            while (rs.next())
            {

            Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
              feature_nos.add(fn);
            s = (rs.getInt(getColumnName(columns,"SEQNO")));
            }                        
            for(int i =0;i < feature_nos.size();i ++)
            {
                // Features are loaded with the sequence number read from the rows, not the seqno
                // argument.
                Snp feature = getFeature(s,(((Integer)feature_nos.get(i)).intValue()));
                list.add(feature);
            }
      }
      catch (Exception ex)
      {
            ex.printStackTrace();
      }
      return list;
    }

   public List getUsageFeaturesByModeAndSet( int seqno, int muxgroupno, int mode)
   {
        List list = new ArrayList();
                
      // Same two-pass pattern as getUsageFeatures, also filtered by muxgroupno; the last row's
      // SEQNO is used for every feature.
      try {
            ResultSet rs = getUsagesByModeAndSet(seqno, muxgroupno, mode);

            List feature_nos = new ArrayList();
            int s = -1;
            HashMap columns = getColNamesMap(1);
            while (rs.next())
            {
              Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
              feature_nos.add(fn);
              s = (rs.getInt(getColumnName(columns,"SEQNO")));
            }                        
            for(int i =0;i < feature_nos.size();i ++)
            {
                Snp feature = getFeature(s,(((Integer)feature_nos.get(i)).intValue()));
                list.add(feature);
            }
      }
      catch (Exception ex)
      {
            ex.printStackTrace();
      }

      return list;
    }

    /**
     * retrieves the feature properties
     * 
     * @param seqno seq no of the sequence
     * @param feature_no feature no of the feature 
     * @return resultset with the properties of the feature
     */
      public ResultSet getResultByFeature(int seqno, int feature_no)
   {
      ResultSet rs;
      String query = "";
        try
    {
      // Filled with both sequence and feature number; getFeature, its caller, reads at most the
      // first row.
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           param.put("#FEATURENO#", new StringBuilder(String.valueOf(feature_no)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
      rs =  PAppDataBase.getDatabase().executeQuery(query);
      return rs;
    }

    /**
     * Gets the properties of a particular feature
     * @param seqno seq no of the feature
     * @param feature_no feature no of the feature
     * @return feature object
     */
    public Snp getFeature(int seqno,int feature_no)
    {
        // Always returns an object with seqno and feature_no set. When no row is found, the other
        // fields keep the defaults from Snp; the feature type is never read here.
        ResultSet rs = getResultByFeature(seqno, feature_no);
        HashMap columns = getColNamesMap(0);
        Snp feature  = new Snp();
         try
         {
             feature.setSeqNo(seqno);
             feature.setFeatureNo(feature_no);

           // Only name, bases, start, end and location description are copied; status and sense
           // type also keep Snp defaults.
           if ((rs != null) && (rs.next()))
           {
                    feature.setFeatureName(rs.getString( getColumnName(columns,"FEATURENAME")));
                    feature.setFeatureBases(rs.getString(getColumnName(columns, "BASES")));
                    feature.setStartPos(rs.getInt(getColumnName(columns, "STARTPOS")));
                    feature.setEndPos(rs.getInt(getColumnName(columns, "ENDPOS")));
                    feature.setLocationDescription(rs.getString(getColumnName(columns,"LOCATIONDESC")));
           }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
      return feature;
    }
    
    public void addUsage(int seqno, int feature_no, int mode)
   {
       try
    {
      // Inserts a usage row with sequence, feature number and mode, plus a fourth slot always set
      // to 1. Errors are printed and swallowed.
      String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_USAGE_QRY");
      PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query); 
      pstmt.setInt(1, seqno);
      pstmt.setInt(2, feature_no);
      pstmt.setInt(3, mode);
      pstmt.setInt(4, 1); 
      pstmt.executeUpdate();
       }   
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    }

    public void addMuxUsage(int muxgroupno, int seqno, int feature_no, int mode)
   {

       try
    {
      // Same as addUsage with muxgroupno in the fifth slot; the slot order differs from the
      // argument order, where muxgroupno comes first.
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_MUX_USAGE_QRY");
      
      PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query); 
      pstmt.setInt(1, seqno);
      pstmt.setInt(2, feature_no);
      pstmt.setInt(3, mode);
      pstmt.setInt(4, 1);
      pstmt.setInt(5, muxgroupno);
      pstmt.executeUpdate();
            
    }   
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    }
    
    public void deleteModeUsage(int seqno, int feature_no, int mode)
    {
      // Removes the usage row of one feature in one mode. Nothing is caught, so an error reaches
      // the caller; in deleteSnpUsages that ends the loop.
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_USAGE_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           param.put("#FEATURENO#", new StringBuilder(String.valueOf(feature_no)).toString());
           param.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);

      PAppDataBase.getDatabase().executeUpdate(query);
    }  

    public void deleteMuxModeUsage( int muxgroupno, int seqno, int feature_no, int mode)
    {
      // Same as deleteModeUsage with muxgroupno as an extra filter; setSnpUsages calls it for each
      // Snp feature.
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUX_MODE_USAGE_QRY");

      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           param.put("#FEATURENO#", new StringBuilder(String.valueOf(feature_no)).toString());
           param.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
       param.put("#MUXGROUPNO#", new StringBuilder(String.valueOf(muxgroupno)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);


      PAppDataBase.getDatabase().executeUpdate(query);
    }
    
    public void deleteSnpUsages(int seqno, int mode)
    {
        // Lists every Snp-type feature of the sequence, then deletes each one's usage row in the
        // given mode. All feature numbers are gathered before any delete runs, and one try covers
        // both phases, so the first failure skips every remaining delete.
        try
        {
            String sfquery=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SNP_PROPS_QRY");
            HashMap sfparams = new HashMap();
            sfparams.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
          
            // The type text goes in bare here, while getFirstSnpFeatureNo and deleteAllOfType pass
            // a quoted literal.
            sfparams.put("#FEATURETYPE#", "Snp");
            String sfsq = PAppDataBase.getQueryManager().getQuery(sfquery, sfparams);
            ResultSet sfrs = PAppDataBase.getDatabase().executeQuery(sfsq);
            List feature_nos = new ArrayList();
            HashMap columns = getColNamesMap(0);
            while (sfrs.next())
            {
                Integer fn = new Integer(sfrs.getInt(getColumnName(columns, "FEATURENO")));
                feature_nos.add(fn);
            }
            
            for(int i = 0;i < feature_nos.size(); i++)
            {
                deleteModeUsage(seqno, ((Integer)feature_nos.get(i)).intValue(), mode);
            }
      }
      catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void setSnpUsages(int muxgroupno, int seqno, int mode, boolean status)
    {
        // Removes, for each Snp-type feature of the sequence, the usage row matching muxgroupno
        // and mode; it adds no rows.
        try
        {
            String sfquery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SNP_PROPS_QRY");
            HashMap sfparams = new HashMap();
            sfparams.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
               
            sfparams.put("#FEATURETYPE#", "Snp");
            
            String sfsq = PAppDataBase.getQueryManager().getQuery(sfquery, sfparams);
            ResultSet sfrs = PAppDataBase.getDatabase().executeQuery(sfsq);
            List feature_nos = new ArrayList();
            HashMap columns = getColNamesMap(0);
            while (sfrs.next())
            {
                Integer fn = new Integer(sfrs.getInt(getColumnName(columns, "FEATURENO")));
                feature_nos.add(fn);
            }
            
            for(int i =0;i < feature_nos.size(); i++)
            {
                deleteMuxModeUsage(muxgroupno, seqno, ((Integer)feature_nos.get(i)).intValue(), mode);
            }
        }
    catch (Exception ex)
      {
            ex.printStackTrace();
        } 
    }

    public List getFeaturesByType(int seqno, String featuretype)
    {
        String query = "";
        
        List result = new ArrayList();
        // Builds full Snp objects from each row, reading columns by label, including type, sense
        // type and status, which getFeature leaves at their defaults. On error the rows read so
        // far are returned.
        try
      {
              query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURINFO_BY_FEATURETYPE_QRY");
             HashMap param = new HashMap();
             param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           // The type is quote-escaped but not wrapped in quotes; String.valueOf turns a null type
           // into the text null.
           param.put("#FEATURETYPE#", new StringBuilder(escapeLiteral(String.valueOf(featuretype))).toString());
        query = PAppDataBase.getQueryManager().getQuery(query, param);

        ResultSet rs =  PAppDataBase.getDatabase().executeQuery(query);
        
            while (rs.next())
            {
                Snp sfeature = new Snp(); 
                    sfeature.setSeqNo(rs.getInt("SEQNO"));
                    sfeature.setFeatureNo(rs.getInt("FEATURENO"));
                    sfeature.setFeatureType(rs.getString("FEATURETYPE"));
                    sfeature.setFeatureName(rs.getString("FEATURENAME"));
                    sfeature.setLocationDescription(rs.getString("LOCATIONDESC"));
                    sfeature.setStartPos(rs.getInt("STARTPOS"));
                    sfeature.setEndPos(rs.getInt("ENDPOS"));
                    sfeature.setFeatureBases(rs.getString("BASES"));
                    sfeature.setSenseType(rs.getInt("SENSETYPE"));
                    sfeature.setStatus(rs.getBoolean("STATUS"));
                    result.add(sfeature);
            }
          return result;
        }
        catch (Exception ex)
      {
            ex.printStackTrace();
      }
        
        return result;
    }

    public List getFeaturesByTwoTypes( int seqno, String featuretype1, String featuretype2)
    {
        String query = "";
    
        List result = new ArrayList();
        try
      {
              // Same row mapping as getFeaturesByType, with the second type escaped the same way
              // for #FEATURETYPE2#.
              query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURINFO_BY_TWO_FEATURETYPE_QRY");
             HashMap param = new HashMap();
             param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           param.put("#FEATURETYPE#", new StringBuilder(escapeLiteral(String.valueOf(featuretype1))).toString());
             param.put("#FEATURETYPE2#", new StringBuilder(escapeLiteral(String.valueOf(featuretype2))).toString());
        query = PAppDataBase.getQueryManager().getQuery(query, param);

        ResultSet rs =  PAppDataBase.getDatabase().executeQuery(query);

            while (rs.next())
            {
                Snp sfeature = new Snp(); 
                    sfeature.setSeqNo(rs.getInt("SEQNO"));
                    sfeature.setFeatureNo(rs.getInt("FEATURENO"));
                    sfeature.setFeatureType(rs.getString("FEATURETYPE"));
                    sfeature.setFeatureName(rs.getString("FEATURENAME"));
                    sfeature.setLocationDescription(rs.getString("LOCATIONDESC"));
                    sfeature.setStartPos(rs.getInt("STARTPOS"));
                    sfeature.setEndPos(rs.getInt("ENDPOS"));
                    sfeature.setFeatureBases(rs.getString("BASES"));
                    sfeature.setSenseType(rs.getInt("SENSETYPE"));
                    sfeature.setStatus(rs.getBoolean("STATUS"));
                    result.add(sfeature);
            }
          return result;
        }
        catch (Exception ex)
      {
            ex.printStackTrace();
      }

        return result;
    }
     public List getFeaturesByTypes(int seqno, String[] types)
     {
        List list = new ArrayList();

      try {
              String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURE_ON_SEQNO_TYPE_QRY");
              // Builds a quoted, comma-separated type list: {"exon", "intron"} gives "
              // 'exon','intron'," and, after the last character is cut, " 'exon','intron'". An
              // empty array leaves " ", which cuts to an empty string.
              String pattern = " ";
             for(int i = 0;i < types.length;i ++)
             {
                  pattern += "'" + escapeLiteral(String.valueOf(types[i])) +"',";
              }

    
             String pattern1 = pattern.substring(0,pattern.length() - 1);
            HashMap param = new HashMap();
            param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
            param.put("#FEATURETYPE#", pattern1);
          
           query = PAppDataBase.getQueryManager().getQuery(query, param);
            ResultSet rs =  PAppDataBase.getDatabase().executeQuery(query);

            while (rs.next())
            {
                Snp sfeature = new Snp(); 
                    // Columns are read by position 1 to 8, so this relies on the template
                    // selecting sequence, feature number, type, name, location, start, end and
                    // bases in that order. Sense type and status are not set.
                    sfeature.setSeqNo(rs.getInt(1));
          
                    sfeature.setFeatureNo(rs.getInt(2));
                    sfeature.setFeatureType(rs.getString(3));
                    sfeature.setFeatureName(rs.getString(4));
                    sfeature.setLocationDescription(rs.getString(5));
                    sfeature.setStartPos(rs.getInt(6));
                    sfeature.setEndPos(rs.getInt(7));
                    sfeature.setFeatureBases(rs.getString(8));
                
               list.add(sfeature);
            }
            
      }
      catch (Exception ex)
      {
          ex.printStackTrace();
      }
          
      
      
      return list;
    }

    /** 
     adding a snp to the features selected list 
    */
    public void addSelection(int seqno, int feature_no, int mode)
    {
        String query; 
        String sq;
        // Deleting all selections of the sequence first keeps a single current selection. The new
        // row is then inserted, and updateSelectionStatus moves the STATUS flag to the same
        // feature. An error stops the remaining steps, so a failed insert leaves the sequence with
        // no selection.
        try
        {   
            HashMap param = new HashMap();
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_SELECTION_QRY");
            param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
            sq = PAppDataBase.getQueryManager().getQuery(query, param);
            PAppDataBase.getDatabase().executeUpdate(sq);
             
               query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_SELECTION_QRY");
            
             PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query); 
             pstmt.setInt(1, seqno);
             pstmt.setInt(2, feature_no);
             pstmt.setInt(3, mode);
             pstmt.executeUpdate();

            updateSelectionStatus(seqno,feature_no);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void updateSelectionStatus(int seqno, int feature_no)
    {
        PreparedStatement pstmt2;
        // The clear-all step must run before the set step; the other way round, the clear would
        // also wipe the flag just set. Only SQLException is caught, so other exceptions reach the
        // caller.
        try {
            //selected status to false
            String query2 = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_ALLFEATUREINFO_STATUS_QRY");
            pstmt2 = PAppDataBase.getDatabase().getPreparedStatement(query2);
            pstmt2.setBoolean(1, false);
            pstmt2.setInt(2, seqno);
            pstmt2.executeUpdate();

            //selected status to true
            query2 = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_FEATUREINFO_STATUS_QRY");
            pstmt2 = PAppDataBase.getDatabase().getPreparedStatement(query2);
            pstmt2.setBoolean(1, true);
            pstmt2.setInt(2, seqno);
            pstmt2.setInt(3, feature_no);
            pstmt2.executeUpdate();
        }catch (SQLException ex) {
           ex.printStackTrace();
        }
        
    }
    public void deleteSelection(int seqno, int feature_no, int mode)
    {
        String query = "";
        HashMap param = new HashMap();
        // Mode 6 removes the feature's selection whatever its mode, through the template
        // deleteFeature uses; any other mode removes only the row with that mode. Nothing is
        // caught.
        if (mode == 6)
        {
          query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_SELECTION_QRY");
          param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
          param.put("#FEATURENO#", new StringBuilder(String.valueOf(feature_no)).toString());
        }
        else
        {     
          query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_SELECTION_QRY");
          param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
          param.put("#FEATURENO#", new StringBuilder(String.valueOf(feature_no)).toString());
          param.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
        }
      query = PAppDataBase.getQueryManager().getQuery(query, param);

      PAppDataBase.getDatabase().executeUpdate(query);
    }

    public Snp getLastSelectedFeature(int seqno)
    {
      ResultSet sfrs;
      String sfsq;
      HashMap sfparams = new HashMap();
      HashMap columns = getColNamesMap(0);
      // Returns null when there is no row or no result set, unlike the getSnp methods, which
      // return an empty Snp. The query is built and run outside the try, so errors there reach the
      // caller.
      String sfquery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_SELECTED_FEATURE_QRY");
     
      sfparams.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
      // The status filter is passed as the text TRUE.
      sfparams.put("#STATUS#", "TRUE");
      sfsq = PAppDataBase.getQueryManager().getQuery(sfquery, sfparams);

      sfrs = PAppDataBase.getDatabase().executeQuery(sfsq);
      Snp sfeature = null; 
      try {
            if((sfrs !=null)&&(sfrs.next()))
            {
                sfeature = new Snp();
                sfeature.setSeqNo(seqno);
                int  featureno=sfrs.getInt(getColumnName(columns,"FEATURENO"));
                sfeature.setFeatureNo(featureno);
                String name =sfrs.getString(getColumnName(columns,"FEATURENAME"));
                sfeature.setFeatureName(name);
                String bases = sfrs.getString(getColumnName(columns,"BASES"));
                sfeature.setFeatureBases(bases);
                int start = sfrs.getInt(getColumnName(columns,"STARTPOS"));
                sfeature.setStartPos(start);
                int end = sfrs.getInt(getColumnName(columns,"ENDPOS"));
                sfeature.setEndPos(end);
                String desc = sfrs.getString(getColumnName(columns,"LOCATIONDESC"));
                sfeature.setLocationDescription(desc);
                boolean status = sfrs.getBoolean(getColumnName(columns,"STATUS"));
              sfeature.setStatus(status);

            }
      
      }
      catch (Exception ex)
      {
            ex.printStackTrace();
      }

      return sfeature;
    }

    public Vector getSnpInfo(int seqno)
    {
      Vector snpbases = new Vector();
      Snp snp = new Snp();
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SNP_PROPS_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
      param.put("#FEATURETYPE#", "Snp");
      String sq = PAppDataBase.getQueryManager().getQuery(query, param);  

      // Each Snp-type row becomes a three-element Vector of strings: bases, end position and
      // feature number. For example, bases A, end 120 and feature 3 give [A, 120, 3]. Rows whose
      // end position equals Integer.MAX_VALUE are left out.
      try {
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sq);
            int i = 0;
            while(rs.next()){
                i++;
                String c = getColumnName(0, "ENDPOS");
                int endpos = rs.getInt(c);

                if (endpos != Integer.MAX_VALUE)
                {
                    Vector snpbase = new Vector();
                     snpbase.add(rs.getString(getColumnName(0, "BASES")));
                     snpbase.add(new Integer(rs.getInt(c)).toString());
                     snpbase.add(new Integer(rs.getInt(getColumnName(0, "FEATURENO"))).toString());
                     snpbases.add(snpbase);
                }


            }
      }
      catch (Exception ex)
      {
            ex.printStackTrace();
      }
       return snpbases;
    }

    public int getFirstSnpFeatureNo(int seqno)
    {
      int first_feature_no =  0;
      String sf = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FIRST_SNP_FEATURENO_QRY");
     
      HashMap param = new HashMap();
        param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
      // The type is passed with its single quotes already in place.
      param.put("#FEATURETYPE#", "'Snp'");  

      sf = PAppDataBase.getQueryManager().getQuery(sf, param);
      try {
            ResultSet rs =  PAppDataBase.getDatabase().executeQuery(sf);

            // Reads the first column of the first row only. 0 remains when there is no row or the
            // query fails, and selectFeatureFrom treats that as no feature.
            if (rs.next()) first_feature_no = rs.getInt(1);
      }
      catch (Exception ex)
      {
            ex.printStackTrace();
      }
      return first_feature_no;
    }
   
    /**
     * Returns the snp information with given seqno and mode
     * @param seqno sequence no of the sequence
     * @param mode mode of the Snp
     * @return snp 
     */
    public Snp getSnp(int seqno, int mode)
   {
        // Never returns null: with no usage in that mode the result is a fresh Snp with default
        // fields. Otherwise only the first usage feature is copied, and its start position becomes
        // the SNP location.
        Snp snp = new Snp();
      List list;

      list = getUsageFeatures(seqno,mode);

      if (!list.isEmpty())
      {
         snp = new Snp();
         
         Snp feature = (Snp)list.get(0);
    
         snp.setSeqNo(feature.getSeqNo());
         snp.setFeatureNo(feature.getFeatureNo());
         snp.setSNPLocation(feature.getStartPos());
         snp.setFeatureBases(feature.getFeatureBases());
      }
      return snp;
    }

   
    public Snp getSnpOnMode(int seqno, int muxgroupno, int mode)
   {
         // Same as getSnp restricted to muxgroupno, through getUsageFeaturesByModeAndSet.
         Snp snp = new Snp();
      List l;

      l = getUsageFeaturesByModeAndSet(seqno, muxgroupno, mode);

      if (!l.isEmpty())
      {
         snp = new Snp();
         
         Snp feature = (Snp)l.get(0);
    
         snp.setSeqNo(feature.getSeqNo());
         snp.setFeatureNo(feature.getFeatureNo());
         snp.setSNPLocation(feature.getStartPos());
         snp.setFeatureBases(feature.getFeatureBases());
      }
      return snp;
    }
   /**
    * Gets the selected snp of the sequence
    * @param seqno sequence no of the sequnece
    * @return snp object
    */
    public Snp getSnpBySeqNo(int seqno)
   {
         // Same copy from the first selected feature of any mode; with addSelection keeping one
         // selection per sequence, that is the current selection.
         Snp snp = new Snp();
      List l;

      l = getSelectedFeaturesBySeqNo(seqno);

      if (!l.isEmpty())
      {
         snp = new Snp();
            
         Snp feature = (Snp)l.get(0);
    
         snp.setSeqNo(feature.getSeqNo());
         snp.setFeatureNo(feature.getFeatureNo());
         snp.setSNPLocation(feature.getStartPos());
         snp.setFeatureBases(feature.getFeatureBases());
      }

      return snp;
    }

    public boolean hasUsagesOnFeature(int seqno, int feature_no)
    {
      String query;  
      ResultSet rs;
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           param.put("#FEATURENO#", new StringBuilder(String.valueOf(feature_no)).toString());
      query = PAppDataBase.getQueryManager().getQuery(query, param);

      // usages is replaced before the query runs, so a failed call leaves an empty or partly
      // filled list, never the previous call's result.
      usages = new ArrayList();
      
      try {
            rs =  PAppDataBase.getDatabase().executeQuery(query); 
            if (rs != null)
            {
                List feature_nos = new ArrayList();
                boolean b = false;
                HashMap columns = getColNamesMap(1);
                // b turns true on the first row, so the answer is true when at least one usage
                // exists. The features are loaded afterwards and kept in usages for getUsages.
                while (rs.next())
                {
                    Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
                    feature_nos.add(fn);
                    b = true;
                }
                for(int i=0;i < feature_nos.size();i++)
                {
                    Snp feature = getFeature(seqno, (((Integer)feature_nos.get(i)).intValue()));
                    usages.add(feature);
                }
                return b;
            }
            else 
            {
                return false;
            }
      }
      catch (Exception ex)
       {
            ex.printStackTrace();
        }
      
      return false;
    }

    public boolean hasUsagesOnMode(int seqno, int mode, int muxgroupno)
   {
      String query;  
      ResultSet rs;
      
      // Same pattern as hasUsagesOnFeature; the query takes the sequence and the mode.
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           param.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());

      query = PAppDataBase.getQueryManager().getQuery(query, param);

        usages = new ArrayList();
      
      try {
            rs =  PAppDataBase.getDatabase().executeQuery(query);
            
            if (rs != null)
            {
                List feature_nos = new ArrayList();
                boolean b = false;
                HashMap columns = getColNamesMap(1);
                while (rs.next())
                {
                    Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
                    feature_nos.add(fn);
                    b = true;
                }
                for(int i=0;i<feature_nos.size(); i++)
                {
                    Snp feature = getFeature(seqno,(((Integer)feature_nos.get(i)).intValue()));
                    usages.add(feature);
                }
                return b;
            }
            else 
            {
                return false;
      }
      }
      catch (Exception ex)
       {
            ex.printStackTrace();
        }
      
      return false;
    }

    public boolean hasUsagesOnModeAndSet( int seqno, int mode, int muxgroupno, int wellno)
   {
      String query;
      ResultSet rs;
      
      // Same pattern with muxgroupno added to the filter, using the template of
      // getUsagesByModeAndSet.
      query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_MODE_AND_SET_QRY");
      HashMap param = new HashMap();
      param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
           param.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
           param.put("#MUXGROUPNO#", new StringBuilder(String.valueOf(muxgroupno)).toString());

      query = PAppDataBase.getQueryManager().getQuery(query, param);
      usages = new ArrayList();
      
      try {
            rs =  PAppDataBase.getDatabase().executeQuery(query); 

            if (rs != null)
            {
                List feature_nos = new ArrayList();
                boolean b = false;
                HashMap columns = getColNamesMap(1);
                while (rs.next())
                {
                    Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
                    feature_nos.add(fn);
                    b = true;
                }
                for(int i=0;i<feature_nos.size();i ++)
                {
                    Snp feature = getFeature(seqno,(((Integer)feature_nos.get(i)).intValue()));
                    usages.add(feature);
                }
                return b;
            }
            else 
            {
                return false;
            }
      }
      catch (Exception ex)
       {
            ex.printStackTrace();
        }
      
      return false;
    }

    public boolean hasUsagesOnSeqNo( int seqno)
    {
        String query;
        ResultSet rs;
        
        // Same pattern with only the sequence number filled in.
        query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_QRY");
        HashMap param = new HashMap();
        param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
        query = PAppDataBase.getQueryManager().getQuery(query, param);
        
        usages = new ArrayList();
        
        try {
                rs =  PAppDataBase.getDatabase().executeQuery(query); 
                
                if (rs != null)
                {
                List feature_nos = new ArrayList();
                boolean b = false;
                HashMap columns = getColNamesMap(1);
                while (rs.next())
                {
            Integer fn = new Integer(rs.getInt(getColumnName(columns, "FEATURENO")));
              feature_nos.add(fn);
              b = true;
            }
            for(int i=0;i<feature_nos.size(); i++)
                {
                    Snp feature = getFeature(seqno,(((Integer)feature_nos.get(i)).intValue()));
                    usages.add(feature);
                }
                        return b;
            }
            else 
            {
                return false;
      }
      }
      catch (Exception ex)
       {
            ex.printStackTrace();
        }
      
      return false;
    }

    public List getUsages()
    {
     // Returns the stored list itself, so edits by a caller change it; a later hasUsages call
     // assigns a new list and leaves one already handed out as it was.
     return usages;
    }

    public void deleteSnpSelections( int seqno, int mode)
    {
        List list;
        // Adds a usage row in the given mode, through addUsage, for each currently selected
        // feature of the sequence; no selection is removed.
        list = getSelectedFeaturesBySeqNo(seqno);
        
        for (int i = 0; i < list.size(); i++)
        {
            Snp feature = (Snp)list.get(i);
            addUsage(seqno, feature.getFeatureNo(), mode); 
        }
    }

    public void setSnpUsage( int muxgroupno, int seqno, int mode)
    {
        List list;
        // Adds a usage row for muxgroupno in the given mode for each selected feature of the
        // sequence.
        list = getSelectedFeaturesBySeqNo(seqno);

        for (int i = 0; i < list.size(); i++)
      {
            Snp feature = (Snp)list.get(i);
            addMuxUsage(muxgroupno, seqno, feature.getFeatureNo(), mode); 
        }
    }

    public void updateFeatures(int seqno, List features)
    {
        // newSnp and flag record the last feature that passed through either branch without an
        // exception; a selection is made only when there is one.
        Snp newSnp = null;
        int flag = 0;
       
       // keeps its value from one feature to the next
       String temp = "";
        for(Object ob1 : features)
        {
            ((Snp) ob1).setSeqNo(seqno);
        }
        
        //set all the status to false before updating features
        String str = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALLFEATUREINFO_STATUS_QRY");
        PreparedStatement pst;
        // The STATUS reset runs only for a non-empty list; each feature's own status is then
        // written by the update or insert below.
        if(features != null && !features.isEmpty())
        {
            try {
                pst = PAppDataBase.getDatabase().getPreparedStatement(str);
                pst.setBoolean(1, false);
                pst.setInt(2, seqno);
                pst.executeUpdate();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            } 
        }
        
        Iterator it = features.iterator();
        while(it.hasNext())
        {
            Snp sfeature = (Snp) it.next();
            try
            {
                String query = "";
                
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROPS_QRY");
                
                PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

                pstmt.setString(1, sfeature.getFeatureBases()); 
                pstmt.setInt(3, sfeature.getSeqNo());
                pstmt.setInt(4, sfeature.getStartPos());
                pstmt.setString(5, sfeature.getFeatureType());
                pstmt.setBoolean(2, sfeature.getStatus());

                int status = 0;
                status = pstmt.executeUpdate();
           
                // Same insert-or-update as updateProps, without deleting exon and intron rows
                // beforehand.
                if(status == 0)
                {
                    int result;
                    result = 1;
                   
                    query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_MAX_FEATURENO_QRY");
                    HashMap param = new HashMap();
                    param.put("#SEQNO#", new StringBuilder(String.valueOf(sfeature.getSeqNo())).toString());
                    
                    String sq = PAppDataBase.getQueryManager().getQuery(query, param);
                    ResultSet rs =  PAppDataBase.getDatabase().executeQuery(sq);
                    
                    if (rs.next())
                    {
                        result = rs.getInt(1) + 1;
                    }

                    sfeature.setFeatureNo(result);

                    query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY");
                    pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);  
                    
                    pstmt.setInt(1, sfeature.getSeqNo());
                    pstmt.setInt(2, result); 
                    pstmt.setString(3, sfeature.getFeatureType());
                    pstmt.setString(4, sfeature.getFeatureName());
                    pstmt.setString(5, sfeature.getLocationDescription());
                    pstmt.setInt(6, sfeature.getStartPos()); 
                    pstmt.setInt(7, sfeature.getEndPos());
                    
                    if(sfeature.getFeatureBases() != "")
                        temp = sfeature.getFeatureBases();
                    else if(sfeature.getFeatureType() == "Snp")
                        temp = getSnpBase(sfeature);
                    
                    pstmt.setString(8, temp);
                    
                    pstmt.setInt(9, 1); //senstype
                    pstmt.setString(10, "");
                    pstmt.setBoolean(11,  sfeature.getStatus());
                    pstmt.executeUpdate();
                    
                    newSnp = sfeature;
                    flag = 1;
                }
                else                                                   
                {              
                    query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_FEATURENO_PROPS_QRY");
                    HashMap param = new HashMap();
                    param.put("#SEQNO#", new StringBuilder(String.valueOf(sfeature.getSeqNo())).toString());  
                    param.put("#SNP_LOCATION#", new StringBuilder(String.valueOf(sfeature.getStartPos())).toString()); 
              
               String sq = PAppDataBase.getQueryManager().getQuery(query, param);
                    ResultSet rs =  PAppDataBase.getDatabase().executeQuery(sq);
                    
                    if (rs.next())
                    {
                        sfeature.setFeatureNo(rs.getInt(1));
                    }
                    
                    newSnp = sfeature;
                    flag = 1;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        
        // select the last updated feature and mark the sequence as 'Selected'
        if(flag == 1)
        {
            // The last processed feature becomes the selection in mode 6. Through addSelection
            // this also drops other selections and moves STATUS to that feature alone, replacing
            // the statuses written above.
            addSelection(seqno,newSnp.getFeatureNo(), 6);
            updateSnpStatus(seqno, "Selected");
        }
    }

    public void updateSnpStatus(int seqno, String status)
        {
            // Asks the application's sequence module for the label of the SNPSTATUS column and
            // passes it with the status text to updateSearchStatus; the feature tables are not
            // touched.
            String key = PApplication.itsSeqModule.getColumnName(0, "SNPSTATUS");
        PApplication.itsSeqModule.updateSearchStatus(seqno, key, status);

    }
    
    // rename feature
    public void renameExons(int seqno){

        try{

            String query;
            PreparedStatement pstmt;
            HashMap param = new HashMap();
            // Names exons by rank: rows are read in ascending feature number and renamed exon1,
            // exon2 and so on, so feature numbers 4, 7 and 9 become exon1, exon2 and exon3.
            // Introns and other types keep their names.
            param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
            param.put("#FEATURETYPE#", "exon");


            query = PAppDataBase.getQueryManager().getQuery("SELECT FEATURENO FROM FEATUREINFO" +
            " WHERE SEQNO = #SEQNO#"+ " AND FEATURETYPE = '#FEATURETYPE#' ORDER BY FEATURENO ASC", param);

            // One prepared statement is reused for every row, with its three slots reset each
            // time. An error is printed and leaves the remaining rows with their old names.
            pstmt = PAppDataBase.getDatabase().getPreparedStatement("UPDATE FEATUREINFO SET FEATURENAME = ? WHERE FEATURENO = ? AND SEQNO = ?");

            int nexf = 0;
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            while(rs.next()){
                int fno = rs.getInt("FEATURENO");
                nexf ++;
                String cstr = "exon" + nexf;

                pstmt.setString(1, cstr);
                pstmt.setInt(2, fno);
                pstmt.setInt(3, seqno);

                pstmt.executeUpdate();
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    //end feature renaming

    //Exon functions for implementation of the Exon/Intron Restrictions(Restrict Exons 1, 2, and/or 3.)
     public List getExonsOrdered(int seqno, String orderby){
        List exonlist = new ArrayList();


        ResultSet rs;

        try{

            // orderby goes through checkOrderBy inside the try, so an invalid value prints an
            // IllegalArgumentException and yields an empty list. Exon and intron rows are both
            // returned, each as an Exon carrying its type.
            rs = PAppDataBase.getDatabase().executeQuery("Select FEATURETYPE, STARTPOS, ENDPOS, FEATURENO from FEATUREINFO where SEQNO = " + seqno + " AND (FEATURETYPE = 'exon' OR FEATURETYPE = 'intron') ORDER BY "+checkOrderBy(orderby));

            while (rs.next()){
                String featuretype = rs.getString("FEATURETYPE");
                int startpos = rs.getInt("STARTPOS");
                int endpos = rs.getInt("ENDPOS");
                int featureno = rs.getInt("FEATURENO");
                Exon exon = new Exon(featureno, startpos, endpos, featuretype);

                exonlist.add(exon);
            }
        }
     catch(Exception ex){
        ex.printStackTrace();
     }
     return exonlist;
     }

public void deleteFeatures(int seqno,List feature_nos)
   {
       ResultSet rs;
       Integer fn;
       String query2;
        String query;  
       
        int feature_no = -1;
        // An empty list returns before any query; a null list throws NullPointerException.
        if(feature_nos.size() == 0) return;
        
        for(int i =0; i<feature_nos.size(); i++){
            fn = (Integer)feature_nos.get(i);
             feature_no = fn.intValue();

            // Each feature gets the same three deletes as deleteFeature, in the same order. None
            // is caught, so an exception leaves later features in the list untouched.
            query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_SELECTION_QRY");
          HashMap param = new HashMap();
          param.put("#SEQNO#", new StringBuilder(String.valueOf(seqno)).toString());
          param.put("#FEATURENO#", new StringBuilder(String.valueOf(feature_no)).toString());
        String sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);

         query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_USAGE_QRY");
        param = new HashMap();
        param.put("#SEQNO#",  new StringBuilder(String.valueOf(seqno)).toString());
        param.put("#FEATURENO#",  new StringBuilder(String.valueOf(feature_no)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);

         query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        param = new HashMap();
        param.put("#SEQNO#",  new StringBuilder(String.valueOf(seqno)).toString());
        param.put("#FEATURENO#",  new StringBuilder(String.valueOf(feature_no)).toString());
        sq = PAppDataBase.getQueryManager().getQuery(query, param);
        PAppDataBase.getDatabase().executeUpdate(sq);

        }
      
      // renumber the features that follow the last deleted one
      try{
      query2 = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + seqno + "AND FEATURENO >= " + feature_no + " ORDER BY FEATURENO";
        rs = PAppDataBase.getDatabase().executeQuery(query2);
           // feature_no holds the last number in the list, so for [2, 5] the rows numbered 5 and
           // above each drop by one, 6 becoming 5 and 7 becoming 6. Ascending order frees each
           // lower slot before the next row moves into it.
           while  (rs.next())
            {
                PAppDataBase.getDatabase().executeUpdate(new StringBuilder(" UPDATE FEATUREINFO SET FEATURENO = FEATURENO-1 WHERE SEQNO = ").append(seqno).append( " AND FEATURENO=").append(rs.getInt("FEATURENO")).toString());
            }
        }     catch (Exception ex)
      {
        ex.printStackTrace();
      }
       return;
    }


    public List getExonsSorted( int seqno, String orderby)
    {
        List exonlist = new ArrayList();

        ResultSet rs;
        
        try {
            
            // Same query and mapping as getExonsOrdered; getExonMap, getExonGroups and
            // getExonArrays all call it with STARTPOS.
            rs = PAppDataBase.getDatabase().executeQuery("Select FEATURETYPE, STARTPOS, ENDPOS, FEATURENO from FEATUREINFO where SEQNO = " + seqno + " AND (FEATURETYPE =  'exon' OR FEATURETYPE =  'intron') ORDER BY "+checkOrderBy(orderby));
            
            while (rs.next()){
                String featuretype = rs.getString("FEATURETYPE");
                int startpos = rs.getInt("STARTPOS");
                int endpos = rs.getInt("ENDPOS");
                int featureno = rs.getInt("FEATURENO");
                Exon exon = new Exon(featureno, startpos, endpos, featuretype);
                
                exonlist.add(exon);
            }

        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        
        return exonlist;
    }
     //Get the exon map built from the exons and introns sorted by start position
    public Map getExonMap( int seqno){
        // Hands the exons and introns, sorted by start position, to ExonMapper and returns its map
        // unchanged; the initial empty list is replaced at once.
        List exons = new ArrayList ();
        exons = getExonsSorted(seqno, "STARTPOS");
        ExonMapper exonMapper = new ExonMapper (exons);
        Map exonmap = exonMapper.getExonMap();
        return exonmap;
    }
    /**
     *  this method creates an ArrayList composed of three lists:
     *  the start positions, the end positions and the descriptions
     *  of the exon groups from the exon mapping.
     */
    public List getExonGroups( int seqno){
        List exongroupslist = new ArrayList ();
        List exongrouparray1 = new ArrayList ();
        List exongrouparray2 = new ArrayList ();
        List exongrouparray3 = new ArrayList ();
        List exons = new ArrayList ();
        exons = getExonsSorted(seqno, "STARTPOS");
        ExonMapper exonMapper = new ExonMapper (exons);
        // Each key is cast to ArrayList and its first two elements are taken as a group's start
        // and end; the value's trimmed text is the description. Index i in the three returned
        // lists refers to the same group, in the map's key iteration order.
        Map groups = exonMapper.getExonGroups();
        Set keys = groups.keySet();
        for (Iterator iterator = keys.iterator(); iterator.hasNext();){
            Object key = iterator.next();
            List exongrouplist = (ArrayList)key;
            String exoninfo = groups.get(key).toString();
            // new Integer(String) parses the element's text, so a non-numeric value throws
            // NumberFormatException, which is not caught.
            Integer firstpositions = new Integer (exongrouplist.get(0).toString());
            Integer lastpositions = new Integer (exongrouplist.get(1).toString());
            exongrouparray1.add(firstpositions);
            exongrouparray2.add(lastpositions);
            exongrouparray3.add(exoninfo.trim());
        }

        exongroupslist.add(exongrouparray1);
        exongroupslist.add(exongrouparray2);
        exongroupslist.add(exongrouparray3);

        return exongroupslist;
    }



    /**
     *  this method creates an ArrayList composed of three lists:
     *  the start positions, the end positions and the names
     *  of the exon objects sorted by start position.
     */
    public List getExonArrays( int seqno){
        // Three parallel lists in start order hold the starts, ends and names of each Exon.
        // Introns are included, since getExonsSorted returns both types: an exon at 10–50 then an
        // intron at 51–90 give [10, 51] and [50, 90].
        List exonarrayslist = new ArrayList ();
        List exonarray1 = new ArrayList ();
        List exonarray2 = new ArrayList ();
        List exonarray3 = new ArrayList ();
        List exons = new ArrayList ();
        exons = getExonsSorted(seqno, "STARTPOS");
        for (int i =0; i < exons.size(); i++){
            Exon exon = (Exon)exons.get(i);
            int startpos = exon.getStartPos();
            int endpos = exon.getEndPos();
            String exonname = exon.getExonName();
            exonarray1.add(Integer.valueOf(startpos));
            exonarray2.add(Integer.valueOf(endpos));
            exonarray3.add(exonname);
        }
        exonarrayslist.add(exonarray1);
        exonarrayslist.add(exonarray2);
        exonarrayslist.add(exonarray3);
        return exonarrayslist;
    }

    // Doubles single quotes so the value stays inside an SQL string literal
    private static String escapeLiteral(String value)
    {
        // Doubling quotes keeps the value inside one SQL string literal: a'b becomes a''b. A null
        // value throws NullPointerException.
        return value.replace("'", "''");
    }

    // Accepts a list of column names, each optionally followed by ASC or DESC
    private static String checkOrderBy(String orderby)
    {
        // Accepts one or more identifiers, with dots allowed after the first character, each
        // optionally followed by ASC or DESC in any case and separated by commas. "STARTPOS" and
        // "STARTPOS desc, FEATURENO" pass; "STARTPOS;X", an empty string or null throw
        // IllegalArgumentException. The value is trimmed only for the check and returned as given.
        String column = "[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?";
        if (orderby == null || !orderby.trim().matches(column + "(\\s*,\\s*" + column + ")*"))
        {
            throw new IllegalArgumentException("Invalid sort order: " + orderby);
        }
        return orderby;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged
        // whether checked or not. The RuntimeException return type only lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }

}
