/*
 * Stores, reads and deletes the mutation features (Snp, MNP, DIP, Mixed) of a sequence through
 * named queries of the RSMUTATION section, along with usage rows that record which feature of a
 * sequence is in use. add and addMutation insert the features. They number each one from nextFNo
 * and derive the stored name from its type with getFeatureName. The readers turn result rows back
 * into Mutation objects, Snp objects or table-row vectors. isFeatureUsed fills itsFeatureUsedList
 * as a side effect and getFeatureUsageList returns that list, so the two must be called in that
 * order. Most methods print and swallow exceptions and hand back a blank object, null, -1, false
 * or "" instead.
 */
package com.braderen.oligoproject.snp.database;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MutationBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <p>Description: 
 * This class has methods which are connected with Mutation sections, extends AbstractDataModule
 * </p>
 */

public class RSMutationModule extends AbstractDataModule {
    /**
     * Table index passed to getColNamesMap wherever this class resolves a logical column name such
     * as FEATURENO or STATUS through getColumnName.
     */
    public static final int USED_TBL_INDEX      = 0;
    public static final int SELECTION_TBL_INDEX = 2;

    /**
     * The four type texts that getFeatureName recognizes; any other type text gets an empty name.
     */
    public static final String[] ALL_MUTATIONTYPE_ARR = {"Snp", "MNP", "DIP", "Mixed"};
    /**
     * The same type texts with Snp left out.
     */
    public static final String[] OTHER_MUTATIONTYPE_ARR = {"MNP", "DIP", "Mixed"};
    /**
     * Features found in use by the latest isFeatureUsed call. It is null until the first call and
     * is replaced by a new list at each call, so it reflects only the last check.
     */
    List itsFeatureUsedList;

  //Constructor
  public RSMutationModule() {
    // Section name for every query lookup made through the instance; the static nextFNo and
    // copyMutations name the same section by its literal text instead.
    itsSectionName = "RSMUTATION";
  }
  /**
   * SNPs (Mutation Object) are added to SNP/MUTATION and Mutation sections.
   *
   * @param seqNo int
   * @param list List
   * @return boolean
   */
  public boolean add(int seqNo, List list) {
    // Inserts every mutation of list under seqNo and returns true if at least one insert
    // succeeded. A failing row is printed and skipped, so later rows are still tried. An empty
    // list returns false.
    boolean returnStatus       = false;
    String bases               = "";
    Iterator iterator          = list.iterator();
    int featureNo              = 0;
    String seqFeatureName      = "";

    // If nextFNo throws, the failure is printed and numbering starts from 0.
    try {
      //getting the next featureNo
      featureNo= nextFNo(seqNo);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }

    while(iterator.hasNext())
    {
      Mutation mutation = (Mutation) iterator.next();
      // Numbers are consecutive from nextFNo and are written back into the caller's Mutation
      // objects; for example, if nextFNo returns 5, three mutations get 5, 6 and 7.
      mutation.setFeatureNo(featureNo++);
      try
      {
        // The query is looked up and prepared once per mutation. Parameters 1 to 11 are seqNo,
        // feature number, type, derived name, start, end, bases, checked flag, wild bases,
        // multiple-mutant flag and the mutant base list.
        String addFeatureQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
        PreparedStatement pstatement = PAppDataBase.getDatabase().getPreparedStatement(addFeatureQuery);
        pstatement.setInt(1, seqNo);
        pstatement.setInt(2, mutation.getFeatureNo());
        pstatement.setString(3, mutation.getFeatureType());
        // The stored name comes from getFeatureName rather than from the Mutation's own name. An
        // unknown type therefore stores an empty name, and a null type throws, which the catch
        // below turns into a skipped row.
        pstatement.setString(4, getFeatureName(mutation.getFeatureType()));
        pstatement.setInt(5, mutation.getStartPos());
        pstatement.setInt(6, mutation.getEndPos());
        if(mutation.getFeatureBases() != "")
            bases = mutation.getFeatureBases();
        pstatement.setString(7, bases);
        pstatement.setBoolean(8, mutation.getChecked());
        pstatement.setString(9, mutation.getWildBases());
        pstatement.setBoolean(10, mutation.isMultipleMutantBases());
        // The list is handed to the driver as a plain object through setObject.
        pstatement.setObject(11, mutation.getMutantBasesList());
        pstatement.executeUpdate();

        // Set after the first successful insert and never reset, so a later failing row does not
        // turn the result false.
        returnStatus = true;
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
    }
    return returnStatus;
  }
  /**
   * Mutations (Mutation Object) are added after unselecting all existing mutations of the seqNo
   *
   * @param seqNo int
   * @param list List
   * @return boolean
   */
  public boolean addMutation(int seqNo, List list) {
    // Runs the same insert as add, but first sets status false on the existing mutations of seqNo
    // through unselectAllMutation. This happens only when list has entries, so an empty call
    // leaves the current selection as it was. Returns true if any insert succeeded.
    boolean returnStatus   = false;
    String bases           = "";
    Iterator iterator      = list.iterator();
    int featureNo              = 0;
    String seqFeatureName  = "";

    if(list!=null && !list.isEmpty()) unselectAllMutation(seqNo);
    try {
      //getting the next featureNo
      featureNo= nextFNo(seqNo);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }

    while(iterator.hasNext())
    {
      Mutation mutation = (Mutation) iterator.next();
      mutation.setFeatureNo(featureNo++);
      try
      {
        String addFeatureQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
        PreparedStatement pstatement = PAppDataBase.getDatabase().getPreparedStatement(addFeatureQuery);
        pstatement.setInt(1, seqNo);
        pstatement.setInt(2, mutation.getFeatureNo());
        pstatement.setString(3, mutation.getFeatureType());
        pstatement.setString(4, getFeatureName(mutation.getFeatureType()));
        pstatement.setInt(5, mutation.getStartPos());
        pstatement.setInt(6, mutation.getEndPos());
        if(mutation.getFeatureBases() != "")
            bases = mutation.getFeatureBases();
        pstatement.setString(7, bases);
        pstatement.setBoolean(8, mutation.getChecked());
        pstatement.setString(9, mutation.getWildBases());
        pstatement.setBoolean(10, mutation.isMultipleMutantBases());
        pstatement.setObject(11, mutation.getMutantBasesList());
        pstatement.executeUpdate();

        returnStatus = true;
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
    }
    return returnStatus;
  }
  /**
   * getting the next featureNo
   *
   * @param seqNo int
   * @return int
   */
  public static int nextFNo(int seqNo) throws SQLException
  {
    // Takes the first column of the first row and adds one; if it holds 4, the next number is 5.
    // An SQL NULL reads as 0 through getInt and gives 1, and no row at all also gives 1.
    // SQLException goes to the caller instead of being caught.
    int returnFeatureNo        = 0;
    String ptSequenceDataQuery = "";
    ResultSet ptSequenceRS     = null;

    ptSequenceDataQuery = PAppDataBase.getQueryManager().getQuery("RSMUTATION", "GET_MAX_MUTATIONNO_QRY");

    HashMap varMap = new HashMap();
        // The sequence number is put as text into the #SEQNO# placeholder of the query template.
        varMap.put("#SEQNO#", String.valueOf(seqNo));
    ptSequenceDataQuery = PAppDataBase.getQueryManager().getQuery(ptSequenceDataQuery, varMap);
    ptSequenceRS = PAppDataBase.getDatabase().executeQuery(ptSequenceDataQuery);
    if( ptSequenceRS.next())
      returnFeatureNo = ptSequenceRS.getInt(1) + 1;
    else
      returnFeatureNo = 1;
    return returnFeatureNo;
  }
  /**
   * Records that the given feature of a sequence is in use
   *
   * @param seqNo int
   * @param featureNo int
   */
  public void addFeatureUsage(int seqNo, int featureNo) {
    // Inserts one usage row, binding seqNo and featureNo as parameters 1 and 2. Failures are
    // printed and not reported to the caller.
    try
    {
      String usageQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USAGE_INFO_QRY");
      PreparedStatement pStatement = PAppDataBase.getDatabase().getPreparedStatement(usageQuery);
      pStatement.setInt(1, seqNo);
      pStatement.setInt(2, featureNo);
      pStatement.executeUpdate();
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
  }
  /**
   * <p>Deleting all Mutation Usage details based on seqNo</p>
   *
   * @param seqNo int
   */
  public void deleteFeatureUsage(int seqNo) {
    // Removes the usage rows of the sequence through the #SEQNO# placeholder. This is the same
    // query as deleteMutationUsageInfoSeq, but here failures are caught and printed.
    try
    {
      String deleteUsageQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USAGE_QRY");
      HashMap varMap = new HashMap();
            varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
      deleteUsageQuery = PAppDataBase.getQueryManager().getQuery(deleteUsageQuery, varMap);
      PAppDataBase.getDatabase().executeUpdate(deleteUsageQuery);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
  }
  /**
   * getting the featureName
   * @param featureType String
   * @return String
   */
  public String getFeatureName(String featureType) {
    // Matches the type case-sensitively against the four texts of ALL_MUTATIONTYPE_ARR and looks
    // up the display name in MutationBundle. For example, "DIP" maps to the DIP_MUT entry, while
    // "snp" or any other text returns "". A null type throws NullPointerException.
    String featureName = "";
    if (featureType.equals("Snp"))
      featureName = MutationBundle.getValue("SNP_MUT");
    else if (featureType.equals("MNP"))
      featureName = MutationBundle.getValue("MNP_MUT");
    else if (featureType.equals("DIP"))
      featureName = MutationBundle.getValue("DIP_MUT");
    else if (featureType.equals("Mixed"))
      featureName = MutationBundle.getValue("MIX_MUT");

    return featureName;
  }
  /**
   * <p>Deleting selected seqNo details and their usage info</p>
   *
   * @param seqNo int
   */
  @Override
  public void delete(int seqNo) {
     // Removes the sequence's usage rows first and then all its mutation rows, so neither kind
     // outlives the call. No exception is caught here.
     deleteMutationUsageInfoSeq(seqNo);
    String deleteQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_RSMUTATION_QRY");
    HashMap varMap = new HashMap(); ;
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
    deleteQuery = PAppDataBase.getQueryManager().getQuery(deleteQuery, varMap);
    PAppDataBase.getDatabase().executeUpdate(deleteQuery);
  }
  /**
   * <p>Deleting selected seqNo details from Mutation usage table</p>
   *
   * @param seqNo int
   *
   */
  public void deleteMutationUsageInfoSeq(int seqNo) {
    // Runs the same usage deletion as deleteFeatureUsage but without a try block, so runtime
    // failures reach the caller; delete relies on this method.
    String deleteDesignParamQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USAGE_QRY");
    HashMap varMap = new HashMap(); ;
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
    deleteDesignParamQuery = PAppDataBase.getQueryManager().getQuery(deleteDesignParamQuery, varMap);
    PAppDataBase.getDatabase().executeUpdate(deleteDesignParamQuery);
  }
  /**
   * <p>Retrieving last selected SNP Details based on seqNo</p>
   *
   * @param seqNo int
   * @return Snp
   */
  public Snp getSNPResult(int seqNo) {
    // Never returns null: with no matching row, or on a read error, the caller gets a blank Snp.
    // It reads only the first row of the last-selected query, with #STATUS# filled by the text
    // TRUE, and takes columns by their literal names.
    Snp snpDetails = new Snp();
    HashMap varMap = new HashMap();
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_SELECTED_FEATURE_QRY");
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          varMap.put("#STATUS#", "TRUE");
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
    try
    {
      if(results!=null && results.next())
      {
        snpDetails = new Snp();
        snpDetails.setSeqNo(seqNo);
        snpDetails.setSnpNo(results.getInt("FEATURENO"));
        snpDetails.setSNPLocation(results.getInt("STARTPOS"));
        snpDetails.setBase(results.getString("BASES"));
      }
    }
    catch(Exception e){e.printStackTrace();}
    return snpDetails;
  }
  /**
   * Retrieving last selected mutation Details based on seqNo
   *
   * @param seqNo int
   * @return Mutation
   */
  public Mutation getSelectedMutationResult(int seqNo) {
    // Uses the same query and the same blank-object fallback as getSNPResult, but fills every
    // Mutation field. The mutant base list is cast from getObject, so if the driver returns a
    // non-List, the catch below leaves a partly filled Mutation.
    Mutation mutDetails = new Mutation();
    HashMap varMap = new HashMap();
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_SELECTED_FEATURE_QRY");
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          varMap.put("#STATUS#", "TRUE");
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
    try
    {
      if(results!=null && results.next())
      {
        mutDetails = new Mutation();
        mutDetails.setSeqNo(seqNo);
        mutDetails.setFeatureNo(results.getInt("FEATURENO"));
        mutDetails.setFeatureType(results.getString("FEATURETYPE"));
        mutDetails.setFeatureName(results.getString("FEATURENAME"));
        mutDetails.setStartPos(results.getInt("STARTPOS"));
        mutDetails.setEndPos(results.getInt("ENDPOS"));
        mutDetails.setFeatureBases(results.getString("BASES"));
        mutDetails.setWildBases(results.getString("WILDBASES"));
        mutDetails.setMutantBasesList((List)results.getObject("MUTANTBASESLIST"));        
      }
    }
    catch(Exception e){e.printStackTrace();}
    return mutDetails;
  }
  /**
   * Converting resultSet into Object
   *
   * @param results ResultSet
   * @return Mutation
   */
  public Mutation getFeatureObject(ResultSet results) {

    // Reads the current row, so the caller must already have moved the cursor with next(). Column
    // names are resolved through the USED_TBL_INDEX map. A null results gives a blank Mutation,
    // and a read error keeps the fields set so far. The mutant base list and the multiple-mutant
    // flag are not read.
    HashMap mainTblInfoIndexMap = getColNamesMap(USED_TBL_INDEX);
    Mutation mutPrimerObj = new Mutation();
    try
    {
      if(results != null)
      {
          mutPrimerObj.setStatus(results.getBoolean(getColumnName(mainTblInfoIndexMap, "STATUS")));
          mutPrimerObj.setFeatureName(results.getString(getColumnName(mainTblInfoIndexMap, "FEATURENAME")));
          mutPrimerObj.setWildBases(results.getString(getColumnName(mainTblInfoIndexMap, "WILDBASES")));
          mutPrimerObj.setFeatureBases(results.getString(getColumnName(mainTblInfoIndexMap, "BASES")));
          mutPrimerObj.setStartPos(results.getInt(getColumnName(mainTblInfoIndexMap, "STARTPOS")));
          mutPrimerObj.setEndPos(results.getInt(getColumnName(mainTblInfoIndexMap, "ENDPOS")));
          mutPrimerObj.setFeatureType(results.getString(getColumnName(mainTblInfoIndexMap, "FEATURETYPE")));
          mutPrimerObj.setFeatureNo(results.getInt(getColumnName(mainTblInfoIndexMap, "FEATURENO")));
          mutPrimerObj.setSeqNo(results.getInt(getColumnName(mainTblInfoIndexMap, "SEQNO")));
      }
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    return mutPrimerObj;
  }
  /**
   * Returns an open ResultSet for one feature of one sequence, with #SEQNO# and #FEATURENO# both
   * filled in; the cursor starts before the first row, and getFeatureObject(int, int) advances it.
   */
  public ResultSet getFeatureRS(int seqNo, int featureNo) {
    ResultSet results = null;
    String queryString = "";
    try
    {
      queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");
      HashMap varMap = new HashMap(); ;
                  varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
                  varMap.put("#FEATURENO#", (new Integer(featureNo)).toString());
      queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    results = PAppDataBase.getDatabase().executeQuery(queryString);
    return results;
  }
  /**
   * <p>Retrieving data for particular seqNo and mutataionNo</p>
   *
   * @param seqNo int
   * @param featureNo int
   * @return Mutation
   */
  public Mutation getFeatureObject(int seqNo, int featureNo) {
    // If no row matches, or the lookup fails, a blank Mutation comes back rather than null.
    ResultSet featureRS = getFeatureRS(seqNo, featureNo);
    Mutation mutPrimerObj = new Mutation();
    try
    {
      if(featureRS.next())
        mutPrimerObj = getFeatureObject(featureRS);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    return mutPrimerObj;
  }
  /**
   * <p> Updates allMutation's info Mutatation Status properties</p>
   * @param seqNo int
   */
  public void unselectAllMutation(int seqNo) {
    // Binds false as the status and seqNo as parameter 2; addMutation calls this before inserting.
    try
    {
      String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALL_MUTATION_INFO_STATUS_QRY");
      PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(queryString);
      ps.setBoolean(1, false);
      ps.setInt(2, seqNo);
      ps.executeUpdate();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * get's DataVector object
   * @param seqNo int
   * @return Vector
   */
  public Vector getDataVector(int seqNo) {

    // Builds one table row per feature of the sequence with these cells: 0 status as a Boolean, 1
    // name derived from the type, 2 bases, 3 start, 4 seqNo and 5 feature number, the last three
    // as strings. For example, a selected Snp at start 120 of sequence 3, feature 2, gives [true,
    // SNP_MUT text, bases, "120", "3", "2"]. On error the rows gathered so far are returned.
    Vector miniSeqDataVector =  new Vector();
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_FEATURE_ON_SEQNO_QRY");
    HashMap varMap = new HashMap();
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    try
    {
      ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
      while(results.next())
      {
        Mutation mutObj = getFeatureObject(results);
        Vector dataVector = new Vector();
        dataVector.add(new Boolean(mutObj.getStatus()));//0
        // The name is derived from the type again rather than taken from the stored FEATURENAME
        // column, so the display follows the current bundle text.
        dataVector.add(getFeatureName(mutObj.getFeatureType()));             //1
        dataVector.add(mutObj.getFeatureBases());                     //2
        dataVector.add(new Integer(mutObj.getStartPos()).toString()); //3
        dataVector.add(new Integer(mutObj.getSeqNo()).toString()); //4
        dataVector.add(new Integer(mutObj.getFeatureNo()).toString()); //5
        miniSeqDataVector.add(dataVector);
      }
      return miniSeqDataVector;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return miniSeqDataVector;
  }
  /**
   * <p>Retrieving lastSelectedmutation details from Mutation section</p>
   *
   * @param seqNo int
   * @return Mutation
   */
  public Mutation getLastSelectedFeature(int seqNo) {
    // Unlike getSelectedMutationResult, this returns null when nothing is selected and resolves
    // column names through the map. It fills neither the type nor the mutant base list.
    HashMap varMap = new HashMap();
    HashMap mainTBLIndexMap = getColNamesMap(USED_TBL_INDEX);
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_SELECTED_FEATURE_QRY");
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          varMap.put("#STATUS#", "TRUE");
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
    Mutation mutObj = null;
    try
    {
      if(results!= null && results.next())
      {
        mutObj = new Mutation();
        mutObj.setSeqNo(seqNo);
        mutObj.setFeatureNo(results.getInt(getColumnName(mainTBLIndexMap, "FEATURENO")));
        mutObj.setFeatureName(results.getString(getColumnName(mainTBLIndexMap, "FEATURENAME")));
        mutObj.setWildBases(results.getString(getColumnName(mainTBLIndexMap, "WILDBASES")));
        mutObj.setFeatureBases(results.getString(getColumnName(mainTBLIndexMap, "BASES")));
        mutObj.setStartPos(results.getInt(getColumnName(mainTBLIndexMap, "STARTPOS")));
        mutObj.setEndPos(results.getInt(getColumnName(mainTBLIndexMap, "ENDPOS")));
        mutObj.setStatus(results.getBoolean(getColumnName(mainTBLIndexMap, "STATUS")));
      }
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    return mutObj;
  }
  /**
   * This function returns the bases, position and mutant bases of the used mutation
   * @param seqNo int
   * @return Mutation
   */
  public Mutation getUsedMutation(int seqNo) {
    // Works in two steps. The usage query yields the feature number in use, with -1 meaning none,
    // and the data query then fetches that feature. Returns null when there is no usage row or no
    // data row; only bases, start, wild bases and the mutant list are filled.
    HashMap varMap = new HashMap();
    HashMap mainTBLIndexMap = getColNamesMap(USED_TBL_INDEX);
    Mutation mutObj = null;
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USEDFEATURENO_QRY");
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);

    ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
    int featureNo = -1;
    try {
      if(results!=null && results.next())
        featureNo = results.getInt("FEATURENO");
      if (featureNo != -1) {
        queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTATIONDATA_QRY");
        // varMap still holds #SEQNO# from the first query, so the second template gets both the
        // sequence and the feature number.
        varMap.put("#FEATURENO#", (new Integer(featureNo)).toString());
        queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
        results = PAppDataBase.getDatabase().executeQuery(queryString);
        if(results!=null && results.next()) {
          mutObj = new Mutation();
          mutObj.setFeatureBases(results.getString(getColumnName(mainTBLIndexMap , "BASES")));
          mutObj.setStartPos(results.getInt(getColumnName(mainTBLIndexMap, "STARTPOS")));
          mutObj.setWildBases(results.getString(getColumnName(mainTBLIndexMap, "WILDBASES")));
          mutObj.setMutantBasesList((List)results.getObject(getColumnName(mainTBLIndexMap, "MUTANTBASESLIST")));
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return mutObj;
  }
  /**
   * Updating SNP Mutation status.
   * @param seqNo int
   * @param status boolean
   */
  public void updateSnpMutationStatus(int seqNo, boolean status) {

    // Binds status, seqNo and the type text Snp as parameters 1 to 3; Snp is the same type text
    // that getFeatureName checks. Only SQLException is caught.
    try
    {
      String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALL_SNPINFO_STATUS_QRY");
      PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(queryString);
      ps.setBoolean(1, status);
      ps.setInt(2, seqNo);
      ps.setString(3 ,"Snp");
      ps.executeUpdate();
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }
  /**
   * Updating selected feature status
   *
   * @param seqNo int
   * @param featureNo int
   * @param status boolean
   */
  public void updateFeatureSel(int seqNo, int featureNo, boolean status) {
    // Sets the status of one feature, binding status, seqNo and featureNo as parameters 1 to 3.
    // Only SQLException is caught.
    try
    {
      String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_RSMUTATION_STATUS_QRY");
      PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(queryString);
      ps.setBoolean(1, status);
      ps.setInt(2, seqNo);
      ps.setInt(3, featureNo);
      ps.executeUpdate();
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }
  /**
   * Updating  Mutation status,Sequence.
   * @param seqSelInfo SelectedSeqInfo
   * @param status String
   */
  public void updateMutationStatusNSequence(SelectedSeqInfo seqSelInfo,String status) {

    // Only the sequence number of seqSelInfo is used; a null seqSelInfo throws here, before the
    // try.
    int selectedSequenceNo = seqSelInfo.getSeqNo();

      try
      {
        HashMap varMap = new HashMap();
        //Status, quoted as SQL string literal with embedded quotes escaped
        String db_status = "";
        // The status is spliced into the query text rather than bound, so single quotes are
        // doubled before it is wrapped: O'K becomes 'O''K'. A null status turns into the text
        // 'null'.
        db_status = "'"+(status == null ? null : status.replace("'", "''"))+"'";
        varMap.put("#STATUS_COL#",db_status);
        varMap.put("#SEQNO#", (new Integer(selectedSequenceNo)).toString());
        String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_RSMUTATIONSTATUS_NSEQUENCE_QRY");
        String updateQuery = PAppDataBase.getQueryManager().getQuery(queryString,varMap);
        PAppDataBase.getDatabase().execute(updateQuery);
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
  }
  /**
   * Getting Mutation Status
   * @param seqNo  int
   * @return String
   */
  public String getMutationStatus(int seqNo){
    // Returns "" when the sequence has no row or the read fails; otherwise it returns the
    // RSMUTATIONSTATUS column, which getString gives as null for an SQL NULL.
    String status = "";
    try
    {
      String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTATIONSTATUS_QRY");
      HashMap varMap = new HashMap();
            varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
            queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
      ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
      if(results.next())
        status = results.getString("RSMUTATIONSTATUS");
    }
    catch(SQLException e)
    {
        e.printStackTrace();
    }
    return status;
  }
  /**
   * Checking whether the selected feature is used, collecting the used features
   * @param seqNo int
   * @param featureNo int
   * @return boolean
   */
  public boolean isFeatureUsed(int seqNo, int featureNo) {
    // Returns true when the usage query for this sequence and feature yields any row. As a side
    // effect it refills itsFeatureUsedList with one Mutation per row found, for
    // getFeatureUsageList. The list is reset before the query, so a failure leaves it empty and
    // the method returns false.
    List featureNoList = null;
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");
    HashMap varMap = new HashMap(); ;
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          varMap.put("#FEATURENO#", (new Integer(featureNo)).toString());
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    itsFeatureUsedList = new ArrayList();
    try {
      ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
      if (results != null) {
        featureNoList = new ArrayList();
        boolean result = false;
        HashMap mainTBLIndexMap = getColNamesMap(USED_TBL_INDEX);
        // Feature numbers are collected first, and the per-feature lookups run only after this
        // result set has been read through, because each lookup runs its own query.
        while (results.next()) {
          featureNoList.add(new Integer(results.getInt(getColumnName(mainTBLIndexMap, "FEATURENO"))));
          result = true ;
        }
        for (int index=0; index < featureNoList.size();index++) {
          int usedFeatureNo = ((Integer)featureNoList.get(index)).intValue();
          itsFeatureUsedList.add(getFeatureObject(seqNo,usedFeatureNo));
        }
        return result;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
  /**
   * This function deletes a mutation based on seqNo and featureNo
   *
   * @param seqNo int
   * @param featureNo int
   * @param isPrimerDetail boolean
   */
  public void deleteFeature(int seqNo, int featureNo, boolean isPrimerDetail) {

    // Deletes one feature's row. When isPrimerDetail is true, it also clears every usage row of
    // the sequence, not only those of this feature. No exception is caught.
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
    HashMap varMap = new HashMap();
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          varMap.put("#FEATURENO#", (new Integer(featureNo)).toString());
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    PAppDataBase.getDatabase().executeUpdate(queryString);
    if (isPrimerDetail)
      deleteFeatureUsage(seqNo);
  }
  /**
   * Updateing Mutation status
   * @param seqNo int
   * @param status String
   */
  public void updateMutationStatus(int seqNo, String status){
    // Delegates to the sequence module: resolves the RSMUTATIONSTATUS column name for table index
    // 0 there and writes status through updateSearchStatus. PApplication.itsSeqModule must already
    // be set, or this throws.
    String mutationStatusColumn = PApplication.itsSeqModule.getColumnName(0,"RSMUTATIONSTATUS");
    PApplication.itsSeqModule.updateSearchStatus(seqNo,mutationStatusColumn,status);
  }
  /**
   * Checking the feature used or not
   * @param seqNo int
   * @return boolean
   */
  public boolean isFeatureUsed(int seqNo) {
    // Same as the two-argument form, but asks about usage anywhere in the sequence, so
    // itsFeatureUsedList receives every used feature of seqNo.
    List featureNoList = null;
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USAGE_QRY");
    HashMap varMap = new HashMap(); ;
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    itsFeatureUsedList = new ArrayList();

    try {
      ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
      if (results != null) {
        featureNoList = new ArrayList();
        boolean result = false;
        HashMap mainTBLIndexMap = getColNamesMap(USED_TBL_INDEX);
        while (results.next()) {
          featureNoList.add(new Integer(results.getInt(getColumnName(mainTBLIndexMap , "FEATURENO"))));
          result = true ;
        }
        for (int index=0; index < featureNoList.size();index++) {
          int usedFeatureNo = ((Integer)featureNoList.get(index)).intValue();
          itsFeatureUsedList.add(getFeatureObject(seqNo,usedFeatureNo));
        }
        return result;
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }

    return false;
  }
  /**
   * Getting Used feature list
   * @return List
   */
  public List getFeatureUsageList(){
    // Returns the field itself, as filled by the last isFeatureUsed call, or null if none has run.
    return itsFeatureUsedList;
  }
  /**
   * Delete Mutation based on sequence number and feature type.
   *
   * @param seqNo int
   * @param featureType String
   */
  public void deleteAllFeatureType(int seqNo, String featureType) {

    // Clears all usage rows of the sequence regardless of type, then deletes its features of
    // featureType. The type is spliced into the query text, so its single quotes are doubled as in
    // updateMutationStatusNSequence. No exception is caught.
    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_USAGE_QRY");
    HashMap varMap = new HashMap();
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    PAppDataBase.getDatabase().executeUpdate(queryString);
    queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_FEATURETYPE_PROPS_QRY");
    varMap = new HashMap();
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          varMap.put("#FEATURETYPE#", ("'"+(featureType == null ? null : featureType.replace("'", "''"))+"'"));
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    PAppDataBase.getDatabase().executeUpdate(queryString);
  }
   /**
   * <p> This method returns all the SNPs from SNPs section for a selected seqNo </p>.
   * @param seqNo int
   * @return java.util.List
   */
  public List getFeatureList(int seqNo) {
    // Returns the sequence's features in result order; on error it returns the ones read so far,
    // and it never returns null.
    String queryString   = "";
    Mutation mutObj           = null;
    List returnDataList  = new ArrayList();
    ResultSet RS         = null;
    try
    {
      queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_FEATURE_ON_SEQNO_QRY");
      HashMap varMap = new HashMap();
            varMap.put("#SEQNO#",  ((new Integer(seqNo)).toString()));
            queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap );
      RS = PAppDataBase.getDatabase().executeQuery(queryString);

      while(RS.next())
      {
        // Columns are read by position 1 to 6, then 7 for bases and 9 for wild bases, matching the
        // parameter numbering add uses for its insert. Position 8 and the mutant base list are not
        // read.
        mutObj = new Mutation();
        mutObj.setSeqNo(RS.getInt(1));
        mutObj.setFeatureNo(RS.getInt(2));
        mutObj.setFeatureType(RS.getString(3));
        mutObj.setFeatureName(RS.getString(4));
        mutObj.setStartPos(RS.getInt(5));
        mutObj.setEndPos(RS.getInt(6));
        mutObj.setWildBases(RS.getString(9));
        mutObj.setFeatureBases(RS.getString(7));
        returnDataList.add(mutObj);
      }
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
    return returnDataList;
  }
  /**
   * This is used to copy the mutation information of old sequences to new sequences.
   * When any duplicate sequence is added
   * @param oldSeqNos List
   * @param newseqNos List
   */
  public void copyMutations(List oldSeqNos , List newseqNos){
    // Pairs old and new sequence numbers by index; for each pair it reads the old sequence's
    // features and inserts them under the new number. For example, with old [4] and new [9], the
    // features of 4 are added to 9 starting from 9's next free feature number. An empty list on
    // either side does nothing. If newseqNos is shorter, or any pair fails, the exception is
    // caught and the remaining pairs are skipped.
    try {
      if(oldSeqNos.size()==0 || newseqNos.size()==0) return;
      for(int count = 0 ; count < oldSeqNos.size(); count++) {
        int oldSeqNo = ((Integer)oldSeqNos.get(count)).intValue();
        int newSeqNo = ((Integer)newseqNos.get(count)).intValue();
        String queryString = PAppDataBase.getQueryManager().getQuery("RSMUTATION", "GET_ALL_FEATURE_ON_SEQNO_QRY");
        HashMap varMap = new HashMap(); ;
              varMap.put("#SEQNO#", (new Integer(oldSeqNo)).toString());
              queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
        ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
        List mutationList = new ArrayList();
        while (results.next()) {
          Mutation mutation = new Mutation();
          mutation.setSeqNo(newSeqNo);
          mutation.setFeatureType(results.getString("FEATURETYPE"));
          mutation.setStartPos(results.getInt("STARTPOS"));
          mutation.setEndPos(results.getInt("ENDPOS"));
          mutation.setFeatureBases(results.getString("BASES"));
          // The stored status becomes the checked flag, which add writes back as the status column
          // of the copy.
          mutation.setChecked(results.getBoolean("STATUS"));
          mutation.setWildBases(results.getString("WILDBASES"));
          mutation.setIsMultipleMutantBases(results.getBoolean("ISMULTIPLEMUTANTBASES"));
          mutation.setMutantBasesList((List)results.getObject("MUTANTBASESLIST"));          
          mutationList.add(mutation);
        }
        // add assigns fresh feature numbers and recomputes names from the type, so copied features
        // keep neither their old numbers nor their stored names. Its boolean result is ignored.
        DBModuleFactory.getRSMutationModule().add(newSeqNo,mutationList);
      }
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  /**
   * getting the frature no which is used in other modules
   *
   * @param seqNo seqNo int
   * @return int
   *
   */
  public int getUsedFeatureNo(int seqNo) {
    // Returns the FEATURENO value of the first usage row, read by its literal column name, or -1
    // when there is no row or the read fails.
    HashMap varMap = new HashMap();
    HashMap mainTBLIndexMap = getColNamesMap(USED_TBL_INDEX);

    String queryString = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_USEDFEATURENO_QRY");
          varMap.put("#SEQNO#", (new Integer(seqNo)).toString());
          queryString = PAppDataBase.getQueryManager().getQuery(queryString, varMap);
    ResultSet results = PAppDataBase.getDatabase().executeQuery(queryString);
    int featureNo = -1;
    try {
      if(results!= null && results.next())
        featureNo = results.getInt("FEATURENO");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return featureNo;
  }
}
