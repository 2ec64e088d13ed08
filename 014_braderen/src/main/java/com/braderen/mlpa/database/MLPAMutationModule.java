/*
 * Reads and writes the mutation records of a sequence: MUTATIONINFO rows with bases, positions,
 * type and selection flag, EXONMUTATIONINFO rows tying a mutation to a feature name and site, and
 * the probe-pair and search-error rows that refer to a mutation. Many methods fetch a query
 * template by key from the shared query manager under this module's section, then fill #NAME#
 * placeholders from a map of strings and run the result on the shared database. Other methods
 * write their SQL inline or bind values through prepared statements. Read methods turn result rows
 * into Mutation objects, Exon objects or Vectors with a fixed element order, and inserts take each
 * serial number from getNextSerialNo. Most methods catch exceptions, print them and return what
 * was gathered so far or a default.
 */
package com.braderen.mlpa.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.mlpa.data.Mutation;
import com.braderen.oligoproject.general.database.AbstractDataModule;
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
 * Class - MLPAMutationModule used to maintain Mutation table
 * Section - MUTATION
 */
public class MLPAMutationModule extends AbstractDataModule  {

    /**
     * These strings are lookup keys, not SQL: each one names a template that
     * getQuery(itsSectionName, key) fetches from the MUTATION section, so a constant's value has
     * to match the key used by the template store.
     */
    private static final String DEL_MUTINFO_QRY = "DEL_MUTINFO_QRY";
    private static final String GET_FEATURENO_QRY = "GET_FEATURENO_QRY";
    private static final String ADD_MUTINFO_QRY = "ADD_MUTINFO_QRY";
    private static final String GET_EXONMUT_QRY = "GET_EXONMUT_QRY";
    private static final String UPDATE_EXONMUT_STATUS_QRY = "UPDATE_EXONMUT_STATUS_QRY";
    private static final String GET_MAX_SNO_QRY = "GET_MAX_SNO_QRY";
    private static final String ADD_EXONMUTINFO_QRY = "ADD_EXONMUTINFO_QRY";
    private static final String DEL_EXONMUTINFO_QRY = "DEL_EXONMUTINFO_QRY";
    private static final String DEL_SELMUTINFO_QRY = "DEL_SELMUTINFO_QRY";
    private static final String DEL_SELEXONMUTINFO_QRY = "DEL_SELEXONMUTINFO_QRY";
    private static final String GET_DISTINCT_MUT_BY_SEQ_QRY = "GET_DISTINCT_MUT_BY_SEQ_QRY";
    private static final String UPDATE_MUT_STATUS_QRY = "UPDATE_MUT_STATUS_QRY";
    private static final String GET_ALLMUT_QRY = "GET_ALLMUT_QRY";
    private static final String DELETE_PROPS_QRY = "DELETE_PROPS_QRY";
    private static final String DELETE_MUTINFO_PROPS_QRY = "DELETE_MUTINFO_PROPS_QRY";
    private static final String GET_MUT_QRY = "GET_MUT_QRY";
    private static final String GET_SNP_MUT_BY_SEQ_QRY = "GET_SNP_MUT_BY_SEQ_QRY";
    private static final String GET_MUT_BY_SEQNO_QRY = "GET_MUT_BY_SEQNO_QRY";
    private static final String GET_MUT_BY_MUTTYPE_QRY = "GET_MUT_BY_MUTTYPE_QRY";
    private static final String GET_MUT_BY_SEQNO_AND_MUTTYPE_QRY = "GET_MUT_BY_SEQNO_AND_MUTTYPE_QRY";
    private static final String DEL_MLPAPROBESPAIR_ON_MUTATION_QRY = "DEL_MLPAPROBESPAIR_ON_MUTATION_QRY";
    private static final String DEL_MLPAMUTATIONSEARCHERROR_ON_MUTATION_QRY = "DEL_MLPAMUTATIONSEARCHERROR_ON_MUTATION_QRY";

   /**
           Constructs a new MLPAMutationModule.  */
    public MLPAMutationModule(){
        // Sets the inherited section name that every template lookup in this class passes to the
        // query manager; the keys above resolve only within this section.
        itsSectionName = "MUTATION";
    }

        /**
         * Removes a sequence's mutation data with two templates filled from the same #SEQNO# map,
         * the first before the second; nothing in this method catches an exception from the
         * database layer.
         */
        @Override		  
		public void delete(int seqno)
		{
		String query	=	"";
			
		HashMap map = new HashMap();
		// Placeholders are replaced with text, so the number is turned into a string first; for
		// seqno 12 the map holds #SEQNO# mapped to "12".
		map.put("#SEQNO#", seqno + "");
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DELETE_PROPS_QRY);
		// This second getQuery call is the substitution step: it takes the template text just
		// fetched and swaps in each #KEY# found in the map.
		query = PAppDataBase.getQueryManager().getQuery(query,map) ;
		PAppDataBase.getDatabase().execute(query);
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DELETE_MUTINFO_PROPS_QRY);
		query = PAppDataBase.getQueryManager().getQuery(query,map) ;
		PAppDataBase.getDatabase().execute(query);
			
		}

        /**
         * Runs both templates with no substitution map, so nothing here narrows them to one
         * sequence or mutation; EXONMUTATIONINFO rows are removed before MUTATIONINFO rows, the
         * same order the narrower deletes use.
         */
        public void delete()
        {
                String query = "";

                //Delete EXONMUTATIONINFO
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DEL_EXONMUTINFO_QRY);
                PAppDataBase.getDatabase().execute(query);

                //Delete MUTATIONINFO
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DEL_MUTINFO_QRY);
                PAppDataBase.getDatabase().execute(query);
        }

      /**
     *Delete records from MUTATIONINFO table for the seqno and the mutationno.
     *
     */
        public void delete(int seqno, int mutationno)
        {
                String query = "";
                // One map serves every statement in this method; #PROBENOS# is added to it inside
                // the probe loop, and the later pair and search-error templates are filled from
                // this same map.
                HashMap map = new HashMap();
                map.put("#SEQNO#", seqno + "");
                map.put("#MUTATIONNO#", mutationno + "");

                //Delete from EXONMUTATIONINFO
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DEL_SELEXONMUTINFO_QRY);
                query = PAppDataBase.getQueryManager().getQuery(query, map);
                PAppDataBase.getDatabase().execute(query);

                //Delete from MUTATIONINFO
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DEL_SELMUTINFO_QRY);
                query = PAppDataBase.getQueryManager().getQuery(query, map);
                PAppDataBase.getDatabase().execute(query);

                // The probe numbers are read from the pair rows before those rows are deleted
                // further down, because once MLPAPROBESPAIR is cleared there would be nothing left
                // to find the probes by.
                query = PAppDataBase.getQueryManager().getQuery("SELECT PROBENOSET FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO =#MUTATIONNO#",map );
        	ResultSet res = PAppDataBase.getDatabase().executeQuery(query);
        	try{
        	while(res.next()){
        		// PROBENOSET comes back as an object that is cast to ArrayList and turned by
        		// formatListAsParens into the parenthesised text placed after IN in the delete
        		// below.
        		String probes = SequenceUtil.formatListAsParens((ArrayList)res.getObject("PROBENOSET"));
        		query = "DELETE FROM MLPAPROBES WHERE SEQNO = #SEQNO# AND PROBENO IN #PROBENOS#";
        		// Each pair row overwrites #PROBENOS#, so the probes of every row are removed by
        		// their own DELETE statement.
        		map.put("#PROBENOS#", probes);
        		query = PAppDataBase.getQueryManager().getQuery(query, map);
        		PAppDataBase.getDatabase().execute(query);
        	}
        	} catch (SQLException e){
        		// A SQLException while reading the pairs is only printed; the method still goes on
        		// to delete the pair and search-error rows.
        		e.printStackTrace();
        	}

                //Delete From MLPAProbesPair
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DEL_MLPAPROBESPAIR_ON_MUTATION_QRY);
                query = PAppDataBase.getQueryManager().getQuery(query, map);
                PAppDataBase.getDatabase().execute(query);
                
                //Delete From MLPAMutationSearchError
                query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DEL_MLPAMUTATIONSEARCHERROR_ON_MUTATION_QRY);
                query = PAppDataBase.getQueryManager().getQuery(query, map);
                PAppDataBase.getDatabase().execute(query);

                         
        }

        /**
         * Performs the same first two deletes as delete(seqno, mutationno), the EXONMUTATIONINFO
         * row and then the MUTATIONINFO row, but leaves the mutation's MLPAPROBES, MLPAPROBESPAIR
         * and MLPAMUTATIONSEARCHERROR rows in place.
         */
        public void deleteMutation(int seqno, int mutationno)
        {
                String query = "";
                HashMap map = new HashMap();
                map.put("#SEQNO#", seqno + "");
                map.put("#MUTATIONNO#", mutationno + "");

                //Delete from EXONMUTATIONINFO
        	    query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DEL_SELEXONMUTINFO_QRY);
        	    query = PAppDataBase.getQueryManager().getQuery(query, map);
        	    PAppDataBase.getDatabase().execute(query);

        	    //Delete from MUTATIONINFO
        	    query = PAppDataBase.getQueryManager().getQuery(itsSectionName,DEL_SELMUTINFO_QRY);
        	    query = PAppDataBase.getQueryManager().getQuery(query, map);
        	    PAppDataBase.getDatabase().execute(query);

        }

        /**
         * Returns one Vector per row of the GET_EXONMUT_QRY template, with elements fixed by the
         * order of the adds: 0 FEATURENAME, 1 MUTATIONSITE, 2 Boolean ISSELECTED, 3 Integer
         * FEATURENO.
         */
        public List getMutationVectorList(int seqno)
        {
        	String query		=	"";
        	List mutList		=	null;
        	Vector vect			=	null;
        	
        	mutList	= new ArrayList();

    		try
    		{

    		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_EXONMUT_QRY);
        		
    		HashMap map = new HashMap();
    		map.put("#SEQNO#", seqno+"");
    		query = PAppDataBase.getQueryManager().getQuery(query,map);
    			
    		// A failure here or while reading rows is caught below, and the empty list created
    		// above is returned.
    		ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);
    			
    		while(mutRS.next())
    		{
    			vect =  new Vector();
    			vect.add(mutRS.getString("FEATURENAME"));
    			vect.add(mutRS.getString("MUTATIONSITE"));
    			vect.add(new Boolean(mutRS.getBoolean("ISSELECTED")));
    			vect.add(new Integer(mutRS.getInt("FEATURENO")));
    			mutList.add(vect);
    		}
        				
    		return mutList;
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    		// Reached only after an exception; the list then holds the rows read before the
    		// failure.
    		return mutList;
        }
        
        /**
         * Filters in Java rather than in SQL: the template returns the sequence's mutations and
         * only rows whose ISSELECTED is true add their number.
         */
        public List getCheckedMutationNoList(int seqno)
        {
        	String query		=	"";
        	List mutNoList		=	null;
        	
        	mutNoList	= new ArrayList();

    		try
    		{

    		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_DISTINCT_MUT_BY_SEQ_QRY);
        		
    		HashMap map = new HashMap();
    		map.put("#SEQNO#", seqno+"");
    		query = PAppDataBase.getQueryManager().getQuery(query,map);
    		
    		ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);
    			
    		while(mutRS.next())
    		{
    			if(mutRS.getBoolean("ISSELECTED"))
    			{
    				// MUTATIONNO is read as a string and parsed, so a null or non-numeric value
    				// throws; the catch then returns the numbers collected up to that row.
    				mutNoList.add(new Integer(mutRS.getString("MUTATIONNO")));
    			}
    		}
        				
    		return mutNoList;
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    		return mutNoList;    		
        }
        
        /**
         * Builds a Mutation for each row of the GET_ALLMUT_QRY template filled with both seqno and
         * mutationno; the nine fields copied match the other Mutation readers, and feature name
         * and site are not set.
         */
        public List getAllMutationList(int seqno, int mutationno)
        {
        	String query		=	"";
        	List allMutList		=	null;
        	Mutation mutation	=	null;
        	
        	allMutList	= new ArrayList();

    		try
    		{
    			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_ALLMUT_QRY);
        		
    			HashMap map = new HashMap();
    			map.put("#SEQNO#", seqno+"");
    			map.put("#MUTATIONNO#", mutationno+"");
    			query = PAppDataBase.getQueryManager().getQuery(query,map);
    			
    			ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);
    			
    			while(mutRS.next())
    			{
    				mutation = new Mutation();
    				mutation.setSeqNo(mutRS.getInt("SEQNO"));
    				mutation.setMutationNo(mutRS.getInt("MUTATIONNO"));
    				mutation.setFeatureNo(mutRS.getInt("FEATURENO"));
    				mutation.setOldBases(mutRS.getString("OLDBASES"));
    				mutation.setNewBases(mutRS.getString("NEWBASES"));
    				mutation.setStartPosition(mutRS.getInt("STARTPOSITION"));
    				mutation.setEndPosition(mutRS.getInt("ENDPOSITION"));
    				mutation.setMutationType(mutRS.getString("MUTATIONTYPE"));
    				mutation.setSelected(mutRS.getBoolean("ISSELECTED"));
    				
    				allMutList.add(mutation);
    			}
        				
    			return allMutList;
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    		return allMutList;
        }
        
        /**
         * Copies rows into Mutation objects the same way as getAllMutationList, narrowed only by
         * #SEQNO#; an empty list means either no rows or a failure before the first row.
         */
        public List getMutationObjList(int seqno)
        {
            String query                =    "";
            List mutationObjList        =    null;
            Mutation mutationObj        =     null;
            mutationObjList = new ArrayList();

            try
            {
                    query = PAppDataBase.getQueryManager().getQuery(itsSectionName, GET_MUT_BY_SEQNO_QRY);

                    HashMap map = new HashMap();
                    map.put("#SEQNO#", seqno+"");
                    query = PAppDataBase.getQueryManager().getQuery(query,map);

                    ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);

                    while(mutRS.next())
                    {
                            mutationObj= new Mutation();
                    		mutationObj.setSeqNo(mutRS.getInt("SEQNO"));
                    		mutationObj.setMutationNo(mutRS.getInt("MUTATIONNO"));
                            mutationObj.setFeatureNo(mutRS.getInt("FEATURENO") );
                            int featureno = mutRS.getInt("FEATURENO");
                            mutationObj.setOldBases(mutRS.getString("OLDBASES"));
                            mutationObj.setNewBases(mutRS.getString("NEWBASES"));
                            mutationObj.setStartPosition(mutRS.getInt("STARTPOSITION"));
                            mutationObj.setEndPosition(mutRS.getInt("ENDPOSITION"));
                            mutationObj.setMutationType(mutRS.getString("MUTATIONTYPE"));
                            mutationObj.setSelected(mutRS.getBoolean("ISSELECTED"));

                            mutationObjList.add(mutationObj);


                    }

                    return mutationObjList;
            }
            catch(Exception e)
            {
                    e.printStackTrace();
            }
            return mutationObjList;
        }
        
        /**
         * Fills #MUTATIONTYPE# with the caller's text exactly as given, without passing it through
         * quoteLiteral, and sets no #SEQNO#, so only the template decides which sequences the rows
         * come from.
         */
        public List getMutationObjList(String badMutations)
        {
            String query                =    "";
            List mutationObjList        =    null;
            Mutation mutationObj        =     null;
            mutationObjList = new ArrayList();

            try
            {
                    query = PAppDataBase.getQueryManager().getQuery(itsSectionName, GET_MUT_BY_MUTTYPE_QRY);

                    HashMap map = new HashMap();
                    map.put("#MUTATIONTYPE#", badMutations);
                    query = PAppDataBase.getQueryManager().getQuery(query,map);

                    ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);

                    while(mutRS.next())
                    {
                            mutationObj= new Mutation();
                            mutationObj.setSeqNo(mutRS.getInt("SEQNO"));
                            mutationObj.setMutationNo(mutRS.getInt("MUTATIONNO"));
                            mutationObj.setFeatureNo(mutRS.getInt("FEATURENO") );
                            mutationObj.setOldBases(mutRS.getString("OLDBASES"));
                            mutationObj.setNewBases(mutRS.getString("NEWBASES"));
                            mutationObj.setStartPosition(mutRS.getInt("STARTPOSITION"));
                            mutationObj.setEndPosition(mutRS.getInt("ENDPOSITION"));
                            mutationObj.setMutationType(mutRS.getString("MUTATIONTYPE"));
                            mutationObj.setSelected(mutRS.getBoolean("ISSELECTED"));

                            mutationObjList.add(mutationObj);


                    }

                    return mutationObjList;
            }
            catch(Exception e)
            {
                    e.printStackTrace();
            }
            return mutationObjList;
        }

        /**
         * Narrows by both sequence and mutation type and returns Mutation objects filled with the
         * same nine fields as the other readers.
         */
        public List getMutationObjList(int seqno, String mutType)
        {
            String query                =    "";
            List mutationObjList        =    null;
            Mutation mutationObj        =     null;
            mutationObjList = new ArrayList();

            try
            {
                    query = PAppDataBase.getQueryManager().getQuery(itsSectionName, GET_MUT_BY_SEQNO_AND_MUTTYPE_QRY);
                    HashMap map = new HashMap();
                    map.put("#SEQNO#", seqno+"");
                    // The type passes through quoteLiteral before substitution: a value such as
                    // Del goes in unchanged, while 5'UTR would go in as 5''UTR.
                    map.put("#MUTATIONTYPE#", quoteLiteral(mutType));
                    query = PAppDataBase.getQueryManager().getQuery(query,map);

                    ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);

                    while(mutRS.next())
                    {
                            mutationObj= new Mutation();
                            mutationObj.setSeqNo(mutRS.getInt("SEQNO"));
                            mutationObj.setMutationNo(mutRS.getInt("MUTATIONNO"));
                            mutationObj.setFeatureNo(mutRS.getInt("FEATURENO") );
                            mutationObj.setOldBases(mutRS.getString("OLDBASES"));
                            mutationObj.setNewBases(mutRS.getString("NEWBASES"));
                            mutationObj.setStartPosition(mutRS.getInt("STARTPOSITION"));
                            mutationObj.setEndPosition(mutRS.getInt("ENDPOSITION"));
                            mutationObj.setMutationType(mutRS.getString("MUTATIONTYPE"));
                            mutationObj.setSelected(mutRS.getBoolean("ISSELECTED"));

                            mutationObjList.add(mutationObj);


                    }

                    return mutationObjList;
            }
            catch(Exception e)
            {
                    e.printStackTrace();
            }
            return mutationObjList;
        }

        /**
         * Inserts one row per Mutation through a single PreparedStatement that is rebound for each
         * element; parameter positions 1 to 6 have to match the placeholder order of
         * ADD_EXONMUTINFO_QRY. A SQLException stops the loop, and rows already executed are not
         * undone by this method.
         */
        public void addExonMutation(List mutationList)
        {
        	String query	=	"";
        	int seqno		=	0;
        	int featureno	=	0;
        	int mutationno	=	0;
        	String featurename = "";
        	String mutsite	=	"";
        	boolean isselected	=	false;
        	PreparedStatement prepStmt = null;

        	try
        	{
        	query = PAppDataBase.getQueryManager().getQuery(itsSectionName, ADD_EXONMUTINFO_QRY);
        	prepStmt = PAppDataBase.getDatabase().getPreparedStatement(query);

        	Iterator itr = mutationList.iterator();
        	while(itr.hasNext())
        	{
        		// Every element is cast to Mutation; anything else throws ClassCastException,
        		// which the SQLException catch below does not handle.
        		Mutation mutation = (Mutation)itr.next();
        		seqno			=	mutation.getSeqNo();
        		featureno		= 	mutation.getFeatureNo();
        		mutationno		=   mutation.getMutationNo();
        		featurename		=	mutation.getFeatureName();
        		mutsite			= 	mutation.getMutationSite();
        		isselected		=	mutation.isSelected();

        		prepStmt.setInt(1,seqno);
        		prepStmt.setInt(2,featureno);
        		prepStmt.setInt(3,mutationno);
        		prepStmt.setString(4,featurename);
        		prepStmt.setString(5,mutsite);
        		prepStmt.setBoolean(6,isselected);

        		PAppDataBase.getDatabase().executeUpdate(prepStmt);
        	}
        	}
        	catch(SQLException e)
        	{
    			e.printStackTrace();
    		}
        }
        
        /**
         * Add rows to MUTATIONINFO
         */
        public void addMutation(List mutationList)
        {
        	String query	=	"";
        	int seqno		=	0;
        	int featureno	=	0;
        	int mutationnno	=	0;
        	String oldbases	=	"";
        	String newbases =	"";
        	String mutationtype="";
        	int sno			=	0;
        	int startposition=	0;
        	int endposition	=	0;
        	boolean isselected =false;
        	PreparedStatement prepStmt = null;

        	try
        	{
        	// The statement is prepared once and reused for every element; only its parameters
        	// change per row.
        	query = PAppDataBase.getQueryManager().getQuery(itsSectionName, ADD_MUTINFO_QRY);
        	prepStmt = PAppDataBase.getDatabase().getPreparedStatement(query);

          	Iterator itr = mutationList.iterator();
          	while(itr.hasNext())
          	{
          		Mutation mutation = (Mutation)itr.next();
          		seqno			=	mutation.getSeqNo();

          		featureno		= 	mutation.getFeatureNo();
          		mutationtype	=   mutation.getMutationType();
          		mutationnno		=	mutation.getMutationNo();
          		oldbases		= 	mutation.getOldBases();
          		newbases		= 	mutation.getNewBases();
          		startposition	= 	mutation.getStartPosition();
          		endposition		= 	mutation.getEndPosition();
          		isselected		=	mutation.isSelected();

          		// Each element gets a fresh serial number from getNextSerialNo, which reads SNO
          		// through GET_MAX_SNO_QRY and adds one; when that query reports the highest SNO,
          		// say 7, the first row gets 8, and because that row is inserted before the next
          		// lookup, the next one gets 9.
          		sno				= getNextSerialNo();

          		// Parameter 1 is the serial number, followed by seqno, featureno, mutation number,
          		// type, old and new bases, start and end, with the selection flag at 10; this
          		// order has to match ADD_MUTINFO_QRY.
          		prepStmt.setInt(1,sno);
          		prepStmt.setInt(2,seqno);
          		prepStmt.setInt(3,featureno);
          		prepStmt.setInt(4,mutationnno);
          		prepStmt.setString(5,mutationtype);
          		prepStmt.setString(6,oldbases);
          		prepStmt.setString(7,newbases);
          		prepStmt.setInt(8,startposition);
          		prepStmt.setInt(9,endposition);
          		prepStmt.setBoolean(10,isselected);

          		PAppDataBase.getDatabase().executeUpdate(prepStmt);

          	}
          	}
        	catch(SQLException e)
        	{
    			e.printStackTrace();
    		}
        }
        
        // Get featureno based on seqno and featurename from FEATUREINFO table
        public int getFeatureNo(int seqno, String featurename)
        {
        	String query	=	"";
        	int featureno	=	0;
        	HashMap map = new HashMap();

        	try
        	{
        	query	=	PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_FEATURENO_QRY);

        	map.put("#SEQNO#", seqno+"");
        	// The feature name is the only text value here and is passed through quoteLiteral
        	// before substitution.
        	map.put("#FEATURENAME#", quoteLiteral(featurename));

        	query = PAppDataBase.getQueryManager().getQuery(query,map);

        	ResultSet featureRS= PAppDataBase.getDatabase().executeQuery(query) ;

        	// If several features match, the last row read wins; 0 is returned both when none
        	// matches and when the query fails.
        	while(featureRS.next()){
        		featureno = featureRS.getInt("FEATURENO");

        	}

        	return featureno;
        	}
        	catch(SQLException e){
        		e.printStackTrace();
        	}

        	return featureno;
        }

        /**
         * Doubles each single quote, so 5'UTR becomes 5''UTR; a null value is returned as null
         * rather than as some other string.
         */
        private static String quoteLiteral(String value)
        {
        	return value == null ? null : value.replace("'", "''");
        }

        /**
         * Returns one more than the SNO value read through GET_MAX_SNO_QRY; if that query yields
         * no row or fails, serialno stays 0 and the method returns 1.
         */
        public int getNextSerialNo()
        {
        	int serialno=0;
        	PreparedStatement prepStmt = null;
        	String query =	PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_MAX_SNO_QRY);

        	prepStmt = PAppDataBase.getDatabase().getPreparedStatement(query);

        	try{
           		ResultSet rset=prepStmt.executeQuery();

           		while(rset.next()){
           			// Should the query return several rows, the value from the last one read is
           			// used.
           			serialno = rset.getInt("SNO");

           		}
           	}
        	catch(SQLException e)
        	{
    			e.printStackTrace();
    		}
        	// Runs after the catch as well, which is how a failed lookup ends up returning 1.
        	serialno++;
      	    return serialno;
        }
        
        /**
         * Builds display rows whose elements run: 0 Boolean ISSELECTED, 1 FEATURENAME, 2 type
         * label, 3 MUTATIONSITE, 4 Integer MUTATIONNO, 5 Integer FEATURENO, 6 the seqno argument
         * itself rather than a column.
         */
        public List getMutationList(int seqno)
        {
        	String query		=	"";
        	List mutList		=	null;
        	Vector vect			=	null;
        	
        	mutList	= new ArrayList();

    		try
    		{

    		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_MUT_QRY);
        		
    		HashMap map = new HashMap();
    		map.put("#SEQNO#", seqno+"");
    		query = PAppDataBase.getQueryManager().getQuery(query,map);
    		
    		ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);
    			
    		while(mutRS.next())
    		{
    			vect =  new Vector();
    			vect.add(new Boolean(mutRS.getBoolean("ISSELECTED")));
    			vect.add(mutRS.getString("FEATURENAME"));
    			String mutType = mutRS.getString("MUTATIONTYPE");
        		// Turns the stored type code into a label: > becomes Substitution, Del becomes
        		// Deletion, Ins becomes Insertion, Dup becomes Duplication; the comparisons are
        		// exact and case-sensitive.
        		if(mutType.equals(">"))
    				vect.add("Substitution");
    			else if(mutType.equals("Del"))
    				vect.add("Deletion");
    			else if(mutType.equals("Ins"))
    				vect.add("Insertion");
    			else if(mutType.equals("Dup"))
    				vect.add("Duplication");
    			vect.add(mutRS.getString("MUTATIONSITE"));
    			vect.add(new Integer(mutRS.getInt("MUTATIONNO")));
    			vect.add(new Integer(mutRS.getInt("FEATURENO")));
    			vect.add(new Integer(seqno));

    			mutList.add(vect);
    		}
        				
    		return mutList;
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    		return mutList;
        }
        
        /**
         * Applies one flag to the mutation in two templates using one map, where the boolean
         * becomes the text true or false; the exon-mutation update runs first, and if it throws,
         * the second update is skipped.
         */
        public void updateStatus(int seqno, int mutationno, boolean isselected)
        {
        	HashMap map = new HashMap();
        	
        	try
        	{
        	map.put("#ISSELECTED#", isselected+"");
        	map.put("#SEQNO#", seqno+"");
        	map.put("#MUTATIONNO#", mutationno+"");

        	String query	= PAppDataBase.getQueryManager().getQuery(itsSectionName,UPDATE_EXONMUT_STATUS_QRY);
        	query	= PAppDataBase.getQueryManager().getQuery(query,map);
        	PAppDataBase.getDatabase().executeUpdate(query);

        	query	= PAppDataBase.getQueryManager().getQuery(itsSectionName,UPDATE_MUT_STATUS_QRY);
        	query	= PAppDataBase.getQueryManager().getQuery(query,map);
        	PAppDataBase.getDatabase().executeUpdate(query);
        	}
        	catch(Exception e)
        	{
    			e.printStackTrace();
    		}
        }
        
        // Returns 0 if the sequence has no mutations, 1 if any mutation is selected, otherwise 2
        public int checkMutationStatus(int seqno)
        {
        	HashMap map = new HashMap();
        	// Kept at 0 for the final return, which is reached only when the empty catch swallows
        	// a SQLException, so a failed query also yields 0.
        	int returnvalue = 0;
        	int count	=	0;
        	String query = "";

        	map.put("#SEQNO#", seqno+"");
        	
        	try
        	{
        		// Both counts are taken from EXONMUTATIONINFO only, via inline SQL rather than a
        		// template.
        		query = PAppDataBase.getQueryManager().getQuery("SELECT COUNT(MUTATIONNO) FROM EXONMUTATIONINFO WHERE SEQNO =#SEQNO#",map);
        		ResultSet result1 = PAppDataBase.getDatabase().executeQuery(query);
        		
        		while(result1.next())
        			{
        				count = result1.getInt(1);
        			}
        		if(count == 0)     						//no mutations present
        			return 0;
        		else
        		{
        		// Reached only when the sequence has at least one row; with 3 rows and 1 selected
        		// the count is 1 and the result 1, with 3 rows and none selected the count is 0
        		// and the result 2.
        		query = PAppDataBase.getQueryManager().getQuery("SELECT COUNT(MUTATIONNO) FROM EXONMUTATIONINFO WHERE SEQNO =#SEQNO# AND ISSELECTED = true",map);
        		ResultSet result2 = PAppDataBase.getDatabase().executeQuery(query);
        		
        		while(result2.next())
        		{
        			count = result2.getInt(1);
        		}
        		if(count > 0)
        			return 1;
        		else
        			return 2;
            }
        	}
        	catch(SQLException e){ }
        	return returnvalue;
       }
        
    //To Update the Mutationstatus of the sequence
       public void updateMutationStatus(int seqno,String status)
       {
       		HashMap map = new HashMap();
       	
       		// Writes straight to NSEQUENCE with bound parameters, so the status text needs no
       		// quoting and no template is used.
       		String query = "UPDATE NSEQUENCE SET MUTATIONSTATUS = ? WHERE SEQNO = ?";
       		
       		try
       		{
       		PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
       		pstmt.setString(1,status);
       		pstmt.setInt(2,seqno);
       		
       		PAppDataBase.getDatabase().executeUpdate(pstmt);
       		}
       		catch(Exception e)
       		{
       			e.printStackTrace();
       		}
       }
       
       /**
        * Returns the MUTATIONSITE of the last matching EXONMUTATIONINFO row, or the empty string
        * when nothing matches or the query fails.
        */
       public String getMutationSite(int seqno, int mutationno)
       {
    	   String site = "";
    	   HashMap map = new HashMap();

    	   String query = "SELECT MUTATIONSITE FROM EXONMUTATIONINFO WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    	   map.put("#SEQNO#", seqno+"");
    	   map.put("#MUTATIONNO#", mutationno+"");

    	   try{
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
      			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query) ;
      			while (rs.next())
      				site = rs.getString("MUTATIONSITE");
      			return site;
    	   }
    	   catch(Exception e){
    		   e.printStackTrace();
    	   }
    	   return site;
       }
       
       /**
        * Collects both intron and exon features of the sequence as Exon objects, passing
        * FEATURENO, STARTPOS, ENDPOS and FEATURENAME in that order; the query has no ORDER BY, so
        * the list follows the order the database returns.
        */
       public List getExonListForSeq(int seqno){
   		String		query		= "";


   		query = "SELECT * FROM FEATUREINFO WHERE SEQNO = #SEQNO# AND (FEATURETYPE ='intron' OR FEATURETYPE ='exon')";
   		ResultSet rs =null;
   		String name="";
   		int		exonstart = 0;
   		int		exonend = 0;
   		int		exonnum = 0;
   		List exonlist = new ArrayList();
   		
   		HashMap map = new HashMap();
   		map.put("#SEQNO#", seqno +"");

   		try{
   			query = PAppDataBase.getQueryManager().getQuery(query,map);
   			rs = PAppDataBase.getDatabase().executeQuery(query) ;
   			while (rs.next()){
   				exonstart= rs.getInt("STARTPOS");
   			    exonend = rs.getInt("ENDPOS");
   			    name = rs.getString("FEATURENAME");
   			    exonnum = rs.getInt("FEATURENO");
   				exonlist.add(new Exon(exonnum,exonstart,exonend,name));
   			}
   		}catch(Exception e){
   			e.printStackTrace();

   		}
   		return exonlist;
   		
   	}
       
       /**
        * Reads the feature name stored on the EXONMUTATIONINFO row itself, whereas the String
        * overload takes it from FEATUREINFO through a join; empty string when nothing matches or
        * on failure.
        */
       public String getExonName(int seqno, int mutationno)
       {
    	   String exonname = "";
    	   HashMap map = new HashMap();

    	   String query = "SELECT FEATURENAME FROM EXONMUTATIONINFO WHERE EXONMUTATIONINFO.SEQNO = #SEQNO# AND EXONMUTATIONINFO.MUTATIONNO = #MUTATIONNO# ";
    	   map.put("#SEQNO#", seqno+"");
    	   map.put("#MUTATIONNO#", mutationno+"");

    	   try{
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
      			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query) ;
      			while (rs.next())
      				exonname = rs.getString("FEATURENAME");
      			return exonname;
    	   }
    	   catch(Exception e){
    		   e.printStackTrace();
    	   }
    	   return exonname;
       }
       
       /**
        * True when any MLPAPROBESPAIR row for the mutation has a SETNO above -1; only when none
        * does is MLPAMUTATIONSEARCHERROR checked the same way. Pair rows with SETNO -1 and 3 give
        * true through the 3, while pair rows with only -1 leave the answer to the error table.
        */
       public boolean isMutationSpecificSearchOnSet(int seqno, int mutationno)
       {
    	   HashMap map = new HashMap();
    	   String query = "SELECT SETNO FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    	   
    	   int setno = 0;
    	   int probecount = 0;

    	   map.put("#SEQNO#", seqno+"");
    	   map.put("#MUTATIONNO#", mutationno+"");

    	   try{
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
    		   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    		   
    		   while(rs.next())
    		   {
    			   setno = rs.getInt("SETNO");
    			   // -1 is left out here; isMutationSpecificSearchOnSequence counts exactly those
    			   // rows, so one mutation can satisfy both checks.
    			   if(setno > -1)
    			   				probecount++;
    		   }
    	   }
    	   catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }
    	   // probecount is not reset before the second query, which does not matter because this
    	   // branch runs only while it is still 0.
    	   if(probecount > 0)
    		   return true;
    	   else
    	   {
    		   query = "SELECT SETNO FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    		   try
    		   {
    			   query = PAppDataBase.getQueryManager().getQuery(query, map);
    			   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    			   while(rs.next())
    			   {
        			   setno = rs.getInt("SETNO");
        			   if(setno > -1)
        			   				probecount++;
    			   }
    		   }
    		   catch(Exception e)
    		   {
    			   e.printStackTrace();
    		   }
    		   if(probecount > 0)
    			   return true;
    		   else
    			   return false;
    	   }
       }
       
       /**
        * Mirrors isMutationSpecificSearchOnSet over the same two tables but counts only rows whose
        * SETNO equals -1; pair rows with SETNO 0, 2 and -1 give true through the single -1.
        */
       public boolean isMutationSpecificSearchOnSequence(int seqno, int mutationno)
       {
    	   HashMap map = new HashMap();
    	   String query = "SELECT SETNO FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    	   
    	   int setno = 0;
    	   int probecount = 0;

    	   map.put("#SEQNO#", seqno+"");
    	   map.put("#MUTATIONNO#", mutationno+"");

    	   try{
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
    		   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    		   
    		   while(rs.next())
    		   {
    			   setno = rs.getInt("SETNO");
    			   if(setno == -1)
    				   probecount++;
    		   }
    	   }
    	   catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }
    	   if(probecount > 0)
    		   return true;
    	   else
    	   {
    		   query = "SELECT SETNO FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    		   try
    		   {
    			   query = PAppDataBase.getQueryManager().getQuery(query, map);
    			   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    			   while(rs.next())
    			   {
        			   setno = rs.getInt("SETNO");
        			   if(setno == -1)
        				   probecount++;
    			   }
    		   }
    		   catch(Exception e)
    		   {
    			   e.printStackTrace();
    		   }
    		   if(probecount > 0)
    			   return true;
    		   else
    			   return false;
    	   }
       }
       
       /**
        * Same two-step test as isMutationSpecificSearchOnSet, applied to NEATPROBESPAIR and then
        * NEATMUTATIONSEARCHERROR and reading MSETNO; any MSETNO above -1 counts.
        */
       public boolean isMutationSpecificSearchOnNEATSet(int seqno, int mutationno)
       {
    	   HashMap map = new HashMap();
    	   String query = "SELECT MSETNO FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    	   
    	   int setno = 0;
    	   int probecount = 0;

    	   map.put("#SEQNO#", seqno+"");
    	   map.put("#MUTATIONNO#", mutationno+"");

    	   try{
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
    		   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    		   
    		   while(rs.next())
    		   {
    			   setno = rs.getInt("MSETNO");
    			   if(setno > -1)
    				   probecount++;
    		   }
    	   }
    	   catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }
    	   if(probecount > 0)
    		   return true;
    	   else
    	   {
    		   query = "SELECT MSETNO FROM NEATMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    		   try
    		   {
    			   query = PAppDataBase.getQueryManager().getQuery(query, map);
    			   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    			   while(rs.next())
    			   {
        			   setno = rs.getInt("MSETNO");
        			   if(setno > -1)
        				   probecount++;
    			   }
    		   }
    		   catch(Exception e)
    		   {
    			   e.printStackTrace();
    		   }
    		   if(probecount > 0)
    			   return true;
    		   else
    			   return false;
    	   }
       }
       
       /**
        * NEAT form of isMutationSpecificSearchOnSequence: counts MSETNO values equal to -1 in
        * NEATPROBESPAIR and reads NEATMUTATIONSEARCHERROR only when none is found.
        */
       public boolean isMutationSpecificNEATSearchOnSequence(int seqno, int mutationno)
       {
    	   HashMap map = new HashMap();
    	   String query = "SELECT MSETNO FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    	   
    	   int setno = 0;
    	   int probecount = 0;

    	   map.put("#SEQNO#", seqno+"");
    	   map.put("#MUTATIONNO#", mutationno+"");

    	   try{
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
    		   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    		   
    		   while(rs.next())
    		   {
    			   setno = rs.getInt("MSETNO");
    			   if(setno == -1)
    				   probecount++;
    		   }
    	   }
    	   catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }
    	   if(probecount > 0)
    		   return true;
    	   else
    	   {
    		   query = "SELECT MSETNO FROM NEATMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    		   try
    		   {
    			   query = PAppDataBase.getQueryManager().getQuery(query, map);
    			   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    			   while(rs.next())
    			   {
        			   setno = rs.getInt("MSETNO");
        			   if(setno == -1)
        				   probecount++;
    			   }
    		   }
    		   catch(Exception e)
    		   {
    			   e.printStackTrace();
    		   }
    		   if(probecount > 0)
    			   return true;
    		   else
    			   return false;
    	   }
       }
       
       /**
        * Uses the same template as getCheckedMutationNoList but keeps every row's number whatever
        * its ISSELECTED value.
        */
       public List getMutationNoList(int seqno)
       {
    	   String query = "";
    	   List mutNoList		=	null;
    	   mutNoList	= new ArrayList();

    	   try
    	   {
    		   query = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_DISTINCT_MUT_BY_SEQ_QRY);

    		   HashMap map = new HashMap();
    		   map.put("#SEQNO#", seqno+"");
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
    		   ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);

    		   while(mutRS.next())
    		   {
    			   // A null or non-numeric MUTATIONNO throws here and ends the loop; the numbers
    			   // read before it are still returned.
    			   mutNoList.add(new Integer(mutRS.getString("MUTATIONNO")));
    		   }
        			   return mutNoList;
    	   }
    	   catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }
    	   return mutNoList;
       }
       
       /**
        * Joins EXONMUTATIONINFO and FEATUREINFO through NSEQUENCE on the sequence number and pairs
        * them by FEATURENO, so the name comes from FEATUREINFO; both values are bound, so the site
        * text needs no quoting, and with several matches the last row read wins.
        */
       public String getExonName(int seqno, String mutSite)
       {
    	   String exonname = "";
    	   HashMap map = new HashMap();

    	   String query = "SELECT FEATURENAME FROM EXONMUTATIONINFO,FEATUREINFO,NSEQUENCE WHERE EXONMUTATIONINFO.SEQNO = NSEQUENCE.SEQNO AND FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND NSEQUENCE.SEQNO = ? AND EXONMUTATIONINFO.MUTATIONSITE = ? AND EXONMUTATIONINFO.FEATURENO = FEATUREINFO.FEATURENO";

    	   try{
    		   PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
    		   pstmt.setInt(1, seqno);
    		   pstmt.setString(2, mutSite);
      			// Executes on the PreparedStatement itself rather than through the database
      			// wrapper's executeQuery used elsewhere.
      			ResultSet rs = pstmt.executeQuery();
      			while (rs.next())
      				exonname = rs.getString("FEATURENAME");
      			return exonname;
    	   }
    	   catch(Exception e){
    		   e.printStackTrace();
    	   }
    	   return exonname;
       }
       
       public List getSNPMutationNoList(int seqno)
       {
    	   String query = "";
    	   List mutNoList		=	null;
    	   mutNoList	= new ArrayList();

    	   try
    	   {
    		   query = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_SNP_MUT_BY_SEQ_QRY);

    		   HashMap map = new HashMap();
    		   map.put("#SEQNO#", seqno+"");
    		   // #FEATURENAME# receives the fixed text SNP, without quoteLiteral; each MUTATIONNO
    		   // the template yields is parsed from its string form.
    		   map.put("#FEATURENAME#", "SNP");
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
    		   ResultSet mutRS = PAppDataBase.getDatabase().executeQuery(query);

    		   while(mutRS.next())
    		   {
    			   mutNoList.add(new Integer(mutRS.getString("MUTATIONNO")));
    		   }
        			   return mutNoList;
    	   }
    	   catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }
    	   return mutNoList;
       }
       
     //For pamArray
       public boolean isMutationSpecificSearchOnSetforPamArray(int seqno, int mutationno)
       {
    	   HashMap map = new HashMap();
    	   // Same rule as isMutationSpecificSearchOnSet, over PAMARRAYPROBESPAIR and then
    	   // PAMARRAYMUTATIONSEARCHERROR: any SETNO above -1 makes the result true.
    	   String query = "SELECT SETNO FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    	   
    	   int setno = 0;
    	   int probecount = 0;

    	   map.put("#SEQNO#", seqno+"");
    	   map.put("#MUTATIONNO#", mutationno+"");

    	   try{
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
    		   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    		   
    		   while(rs.next())
    		   {
    			   setno = rs.getInt("SETNO");
    			   if(setno > -1)
    			   				probecount++;
    		   }
    	   }
    	   catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }
    	   if(probecount > 0)
    		   return true;
    	   else
    	   {
    		   query = "SELECT SETNO FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    		   try
    		   {
    			   query = PAppDataBase.getQueryManager().getQuery(query, map);
    			   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    			   while(rs.next())
    			   {
        			   setno = rs.getInt("SETNO");
        			   if(setno > -1)
        			   				probecount++;
    			   }
    		   }
    		   catch(Exception e)
    		   {
    			   e.printStackTrace();
    		   }
    		   if(probecount > 0)
    			   return true;
    		   else
    			   return false;
    	   }
       }
       
       /**
        * PAM array form of isMutationSpecificSearchOnSequence: true once either table holds a
        * SETNO of exactly -1 for this sequence and mutation, with the error table read only when
        * the pair table has none.
        */
       public boolean isMutationSpecificSearchOnSequenceforPamArray(int seqno, int mutationno)
       {
    	   HashMap map = new HashMap();
    	   String query = "SELECT SETNO FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    	   
    	   int setno = 0;
    	   int probecount = 0;

    	   map.put("#SEQNO#", seqno+"");
    	   map.put("#MUTATIONNO#", mutationno+"");

    	   try{
    		   query = PAppDataBase.getQueryManager().getQuery(query,map);
    		   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    		   
    		   while(rs.next())
    		   {
    			   setno = rs.getInt("SETNO");
    			   if(setno == -1)
    				   probecount++;
    		   }
    	   }
    	   catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }
    	   if(probecount > 0)
    		   return true;
    	   else
    	   {
    		   query = "SELECT SETNO FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
    		   try
    		   {
    			   query = PAppDataBase.getQueryManager().getQuery(query, map);
    			   ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
    			   while(rs.next())
    			   {
        			   setno = rs.getInt("SETNO");
        			   if(setno == -1)
        				   probecount++;
    			   }
    		   }
    		   catch(Exception e)
    		   {
    			   e.printStackTrace();
    		   }
    		   if(probecount > 0)
    			   return true;
    		   else
    			   return false;
    	   }
       }
  }
