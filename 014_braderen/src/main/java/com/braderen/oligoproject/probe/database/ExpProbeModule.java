/*
 * Stores and reads probe search results for target sequences in database tables. Most SQL comes
 * from named templates that the query manager looks up under the section name set in the
 * constructor; #NAME# placeholders are filled from a map before the statement runs. add clears
 * earlier results for the sequence and the current application mode, then numbers new rows after
 * the highest probe number still stored. The search-type and search-error writers update a row
 * first and insert one only when the update changed nothing. Readers rebuild Probe objects or turn
 * rows into table Vectors whose trailing hidden cells carry the probe number or strand type, and a
 * separate group stores probe number arrays and error texts per exon combination.
 */
package com.braderen.oligoproject.probe.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.feature.database.ExonCombinationModule;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.primer.database.AmpliconModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * itsSectionName, getColNamesMap and getColumnName are inherited; getColumnName turns keys such as
 * "RATING" into the names used to read result sets, and a few reads below use literal column names
 * instead.
 */
public class ExpProbeModule extends AbstractOligoModule
{
	/**
	 * When true, add keeps the sequence's existing amplicon results instead of deleting them
	 * before it writes probes; it starts false and changes only through the boolean setter below.
	 */
	private boolean isAddResultForNormalSeq = false;

	public boolean isAddResultForNormalSeq()
	{
		return isAddResultForNormalSeq;
	}
	
	/**
	 * Setter for the flag above; it shares its name with the getter and is told apart only by its
	 * boolean parameter.
	 */
	public void isAddResultForNormalSeq(boolean addResultForNormalSeq)
	{
		isAddResultForNormalSeq = addResultForNormalSeq;
	}

	/**
	 * Constructor
	 */
	public ExpProbeModule()
	{
		//Set section name
		itsSectionName = "EXPRESSIONPROBE";
	}

	/**
	 * Adds the expression probe properties in the database.
	 * 
	 * @param theList	List of Probes
	 * @param theSeqNo	Target Sequence Number
	 */
	public void add(List theList, int theSeqNo)
	{ 		
		//First delete the amplicon result
		AmpliconModule theAmpModule = (AmpliconModule)DBModuleFactory.getAmpliconModuleInstance();
		// With the flag false, the sequence's amplicon results are removed through the
		// AmpliconModule instance before any probe row changes; the second argument 2 is passed on
		// unchanged.
		if (!isAddResultForNormalSeq())
		{
			theAmpModule.deleteAmplicon(theSeqNo,2);
		}
		// The mode is read once and used for the delete and for every insert, so the rows cleared
		// and the rows written belong to the same application mode.
		int theMode = PApplication.itsSeqModule.getAppMode();
		// Rows of the current mode are removed first; rows stored under other modes survive and
		// still count toward the highest probe number read next.
		delete(theSeqNo,theMode);
		try{
			// New rows are numbered after the current maximum: with a stored maximum of 4 and
			// three probes the rows get probe numbers 5, 6 and 7, and with no rows left they get
			// 1, 2 and 3.
			int theProbeNo = getLastProbeNo(theSeqNo);//start probeno from last probe number.

			for(int i = 0 ;i < theList.size();i++)
			{
				Probe theProbe = (Probe) theList.get(i);
				// The INSERT template is looked up and prepared once per probe; its positional
				// parameters 1 to 27 must match the column order the template expects.
				String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement thePS = PAppDataBase.getDatabase().getPreparedStatement(theQuery);

				thePS.setInt(1,theSeqNo);           // Sequence No		
				thePS.setInt(2,(theProbeNo + 1));   // Probe No
				// Fills parameters 3 through 18 from the probe's computed properties; parameters
				// 19 onward are bound here afterwards.
				setQueryParam(thePS, theProbe);   // Probe Parameters 
				// The checked value is stored as given; other methods treat 1 as the best probe
				// and 0 as an alternate when they fill the checked placeholders.
				thePS.setInt(19,theProbe.getChecked()); // isBest
				thePS.setString(20, theProbe.getStatus());
				// Every new row starts with the first SEARCH_STATUS value; the table views later
				// compare against this same value and show a Complete link once the status has
				// changed.
				thePS.setString(21, IAppParameters.SEARCH_STATUS[0]); // BLASTStatus 
				thePS.setInt(22,theMode);          // Application Mode
				// The minimal set list, probe ID map and primer index set are stored as whole
				// objects; getAllProbe reads objects back with casts to List, Map and TreeSet, so
				// the stored types must stay compatible with those casts.
				thePS.setObject(23,theProbe.getMinimalSetList());
				thePS.setObject(24,theProbe.getMinimalSetProbeIDMap());	
				thePS.setObject(25,theProbe.getPrimerIndexSet());
				thePS.setString(26,theProbe.getJunctionStr());
				thePS.setInt(27,theProbe.getOriginalPos());
				// The counter moves only after a successful insert; an exception skips the
				// remaining probes because the catch sits outside the loop, and rows already
				// inserted stay in place.
				thePS.executeUpdate();
				++theProbeNo;

			}

		}catch(Exception e)
		{
			// Failures are only printed, so the caller gets no signal that some probes were not
			// stored.
			e.printStackTrace();
		}
	}
	
	/**
	 * Return the maximum probeNo for sequence
	 * 
	 * @param theSeqNo	Target Sequence Number
	 * @return maximum ProbeNo
	 * 
	 */
	public int getLastProbeNo(int theSeqNo)
	{
		// Stays 0 when nothing can be read, so numbering starts at 1 for a sequence with no stored
		// probes.
		int theProbeNo = 0;		
		String theProbeQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_LAST_PROBENO_FOR_SEQNO_QRY"); //GET_LAST_PROBENO_FOR_SEQNO_QRY
		HashMap theParamMap = new HashMap();
		// The #SEQNO# placeholder in the template is replaced by the sequence number as text;
		// every placeholder map in this class works the same way.
		theParamMap.put("#SEQNO#", (theSeqNo + ""));		
		theProbeQuery = PAppDataBase.getQueryManager().getQuery(theProbeQuery,theParamMap);
		ResultSet theProbeRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theProbeQuery);
		
		try{
			// Only the first row is read. With no row, getInt on the unpositioned cursor throws
			// SQLException, which is caught and leaves the result at 0; a SQL NULL also reads as 0
			// through getInt.
			theProbeRS.next();
			theProbeNo = theProbeRS.getInt(1);
			
		}catch (SQLException e){
			e.printStackTrace();
		}		
		
		return theProbeNo;		
	}

	/**
	 * Binds the numeric probe properties to parameters 3 to 18 of the statement prepared in add;
	 * it must run after that statement is created and before it executes, and its indexes must not
	 * overlap those set in add.
	 */
	private void setQueryParam(PreparedStatement theQueryPS, Object theValue)
	{
		// The cast expects a Probe; another type raises ClassCastException, which this method does
		// not catch but the loop in add does.
		Probe theProbe = (Probe)theValue;
		try{
			theQueryPS.setInt(3,theProbe.getType()); // Type
			theQueryPS.setFloat(4, theProbe.getRating());
			theQueryPS.setString(5, theProbe.getBases());
			theQueryPS.setInt(6, theProbe.getstartPos());
			theQueryPS.setInt(7, theProbe.getLength());
			theQueryPS.setFloat(8, theProbe.getTm());
			theQueryPS.setFloat(9, theProbe.getGCPer());

			// The smaller, more negative of the internal and 3' end hairpin free energies is
			// written to both parameters 10 and 11: with -3.2 and -1.5, both receive -3.2.
			float theDGMin = Math.min(theProbe.getHPDgIntr(), theProbe.getHPDg3End());
			theQueryPS.setFloat(10,theDGMin);   //HPDGMin
			theQueryPS.setFloat(11,theDGMin);   //HPDGMax

			// The larger hairpin bond count fills both parameters 12 and 13: with 4 internal and 6
			// at the 3' end, both receive 6.
			int theStructBondMax = Math.max(theProbe.getHPBondIntr(), theProbe.getHPBond3End());
			theQueryPS.setInt(12,theStructBondMax); //StructBondMin
			theQueryPS.setInt(13,theStructBondMax); //StructBondMax

			// As with the hairpin values, the smaller dimer free energy goes to parameters 14 and
			// 15: -5.0 and -2.1 give -5.0.
			float theDMax = Math.min(theProbe.getDimerDgIntr(), theProbe.getDimerDg3End());
			theQueryPS.setFloat(14,theDMax);
			theQueryPS.setFloat(15,theDMax);

			// The larger of the two dimer bond counts goes to parameters 16 and 17.
			int theDimerBondMax = Math.max(theProbe.getDimerBondIntr(), theProbe.getDimerBond3End());
			theQueryPS.setInt(16,theDimerBondMax);
			theQueryPS.setInt(17,theDimerBondMax);

			// Run length is the last value bound here; add continues from parameter 19.
			theQueryPS.setInt(18,theProbe.getRunLength());
		}catch (SQLException e){
			// A binding failure is only printed, so add still executes the statement with whatever
			// parameters were already set.
			e.printStackTrace();
		}		
	}
	
	/**
	 * Delete probe properties with  proberesult
	 * 
	 * @param theSeqNo	Target Sequence Number
     */
	public void delete(int theSeqNo)
	{
		// Removes properties, search types and errors for the sequence with only #SEQNO# bound;
		// unlike the two-argument overload, no mode placeholder is filled.
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY"); // DELETE PROPERTIES FOR SEQNO
		HashMap theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		
		theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
		PAppDataBase.getDatabase().executeUpdate(theQuery);
		
		String theSearchTypeQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_SEARCHTYPE_QRY"); //DELETE_SEARCHTYPE_QRY
		theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));		
		theSearchTypeQuery = PAppDataBase.getQueryManager().getQuery(theSearchTypeQuery,theParamMap);
		PAppDataBase.getDatabase().executeUpdate(theSearchTypeQuery);
		
		String thErrortQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY"); // DELETE ERRORS FOR SEQNO
		theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		thErrortQuery = PAppDataBase.getQueryManager().getQuery(thErrortQuery,theParamMap);		
		PAppDataBase.getDatabase().executeUpdate(thErrortQuery);
		
		// Also asks the module from getRCondModuleInstance to delete for this sequence, passing 0
		// as its second argument.
		DBModuleFactory.getRCondModuleInstance().delete(theSeqNo, 0);
	}

	/**
	 * Delete probe properties for specified application mode
	 * 
	 * @param theSeqNo	Target Sequence Number
	 * @param theMode	Application Mode
	 */
	public void delete(int theSeqNo, int theMode)
	{
		// Runs the same three deletions as the one-argument form, but each template also receives
		// #MODE#, so only rows of the given application mode are targeted.
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MODE_PROPS_QRY"); //DELETE_MODE_PROPS_QRY
		HashMap theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		theParamMap.put("#MODE#",  (theMode + ""));
		theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
		PAppDataBase.getDatabase().executeUpdate(theQuery);
		
		String theSearchTypeQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MODE_SEARCHTYPE_QRY"); //DELETE_MODE_SEARCHTYPE_QRY
		theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		theParamMap.put("#MODE#",  (theMode + ""));
		theSearchTypeQuery = PAppDataBase.getQueryManager().getQuery(theSearchTypeQuery,theParamMap);
		PAppDataBase.getDatabase().executeUpdate(theSearchTypeQuery);
		
		String thErrortQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MODE_ERR_QRY");
		theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		theParamMap.put("#MODE#",  (theMode + ""));
		thErrortQuery = PAppDataBase.getQueryManager().getQuery(thErrortQuery,theParamMap);		
		PAppDataBase.getDatabase().executeUpdate(thErrortQuery);
		
		// This final call is the same as in the one-argument overload and is not given the mode.
		DBModuleFactory.getRCondModuleInstance().delete(theSeqNo, 0);
	}

	/**
	 * Delete Probe Properties for given Sequence Numbers
	 * 
	 * @param theCheckedIds
	 */
	public void delete(List theCheckedIds)
	{
		// An empty list issues no statement; otherwise the sequence numbers are written into the
		// SQL as comma-separated lists of at most 500 ids each.
		if(theCheckedIds.size() > 0)
		{
			int theFirstCount = 0;
			// theFirstCount marks the start of the current batch and moves forward by the batch
			// size at the bottom: 1200 ids give batches of 500, 500 and 200, each running the
			// three deletes.
			while(theFirstCount < theCheckedIds.size())
			{
				// The list text starts with a space and gains "n," per id, so ids 3 and 7 give "
				// 3,7," before the trailing comma is cut.
				String theSeqNo = " ";
				int theNextCount = 0;
				// Sequence numbers are deleted in batches of at most 500
				while(((theFirstCount + theNextCount) < theCheckedIds.size()) && (theNextCount < 500))
				{
					// Elements must be Integer; another type raises ClassCastException, which this
					// method does not catch.
					theSeqNo += ((Integer)theCheckedIds.get(theFirstCount + theNextCount)).intValue() + ","; 
					theNextCount++;
				}
				// Drops the trailing comma; a batch here always holds at least one id because the
				// outer loop runs only while ids remain.
				theSeqNo = theSeqNo.substring(0,theSeqNo.length() - 1);
				String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_PROPS_QRY"); // DELETE PROPERTIES FOR SEQNO
				HashMap theParamMap = new HashMap();
				// All three deletes of a batch receive the same id list text.
				theParamMap.put("#SEQNO#",theSeqNo);
				theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
				PAppDataBase.getDatabase().executeUpdate(theQuery);
				
				String theSearchTypeQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MULTIPLE_SEARCHTYPE_QRY"); // DELETE SEARCH TYPES FOR SEQNO
				theParamMap = new HashMap();
				theParamMap.put("#SEQNO#",theSeqNo);
				theSearchTypeQuery = PAppDataBase.getQueryManager().getQuery(theSearchTypeQuery,theParamMap);
				PAppDataBase.getDatabase().executeUpdate(theSearchTypeQuery);
				
				String theErrortQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MULTIPLE_ERR_QRY"); // DELETE ERRORS FOR SEQNO
				theParamMap = new HashMap();
				theParamMap.put("#SEQNO#",theSeqNo);
				theErrortQuery = PAppDataBase.getQueryManager().getQuery(theErrortQuery,theParamMap);
				PAppDataBase.getDatabase().executeUpdate(theErrortQuery);
				theFirstCount = theFirstCount + theNextCount;
			}
		}  	
	}

	/**
	 * Return probe properties information as a Vector
	 * 
	 * @param theSeqNo	Target Sequence Number
	 * @return Probe properties information
	 */
	public Vector getDataVector(int theSeqNo)
	{
		int theMode = PApplication.itsSeqModule.getAppMode();	
		Vector theRowVector = new Vector();
		// Column map 0 supplies the real result-set names for the keys below; both getProbeResult
		// methods use the same map.
		HashMap theColMap = getColNamesMap(0);

		// The order of these keys fixes visible cells 1 to 11 of each row; BLASTSTATUS is the
		// tenth key and so lands at index 10, which the Complete check below depends on.
		String[] theColNames = {getColumnName(theColMap,"RATING"),
				getColumnName(theColMap,"SEQBASE"),
				getColumnName(theColMap,"STARTPOS"),
				getColumnName(theColMap,"LENGTH"),
				getColumnName(theColMap,"TM"),
				getColumnName(theColMap,"GCPER"),
				getColumnName(theColMap,"HPDGINTR"),
				getColumnName(theColMap,"DIMERDGINTR"),
				getColumnName(theColMap,"RUNLENGTH"),
				getColumnName(theColMap,"BLASTSTATUS"),
				getColumnName(theColMap,"PROBENO")};		

		// Only #SEQNO# and #PB_CHECKED# = 1 are supplied, selecting the sequence's best (checked)
		// probes.
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY"); // GET_BEST_PROPS_QRY
		HashMap theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		theParamMap.put("#PB_CHECKED#", "1");
		theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);

		try{
			ResultSet theResultSet = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
			while(theResultSet.next())
			{
				Vector theColVector = new Vector();
				// The numeric strand type is shown as a strand name in cell 0 and appended again
				// as an Integer after the visible cells.
				int theType = theResultSet.getInt(getColumnName(theColMap,"TYPE"));
				//Set the probe type column
				theColVector.add(SequenceUtil.strandName(theType));		
				
				// The loop starts at 1 so that key i-1 fills cell i, leaving cell 0 for the strand
				// name.
				for(int i = 1; i <= theColNames.length; i++)
				{ 				    	
					theColVector.add(SequenceUtil.formatValue(theResultSet.getObject(theColNames[i - 1])));			 
				}//inner for
				
				// A BLAST status other than the first SEARCH_STATUS value is shown as an
				// underlined HTML Complete link; cell 10 is cast to String, so formatValue must
				// yield a String for it.
				if (!((String)theColVector.get(10)).equals(IAppParameters.SEARCH_STATUS[0]))
				{
					String theValue = "<HTML><U>Complete</U></HTML>";					
					// Removing and then inserting at index 10 keeps every later cell at its
					// position.
					theColVector.remove(10);
					theColVector.add(10,theValue);
				}
				
				//The below is hidden 'type' to identify the probe type
				theColVector.add(new Integer(theType));
				// Each row has 13 cells: the strand name, 11 formatted values and the hidden
				// Integer type.
				theRowVector.add(theColVector);  				
			}//outer while		
		}catch(Exception e)
		{ 			
			// An error part-way through returns the rows built so far.
			e.printStackTrace();
		}	

		return theRowVector;
	}
	
	/**
	 * Adds probe search types details in the database
	 * 
	 * @param theSeqNo	Target Sequence Number
	 * @param theSearchType	Search Type
	 * @param theLength	Search length
	 */
	public void addProbeSearchType(int theSeqNo, String theSearchType, int theLength){
		int theMode = PApplication.itsSeqModule.getAppMode();
		// Works as an upsert: the UPDATE for the sequence and mode runs first, and the INSERT only
		// when it changed no row, so repeated calls do not add further rows once one exists.
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_SEARCHTYPE_QRY");
		try{
			PreparedStatement thePS = PAppDataBase.getDatabase().getPreparedStatement(theQuery);
			// The UPDATE binds the new values first and the key (sequence, mode) last, while the
			// INSERT below binds the key first; each order must match its own template.
			thePS.setString(1,theSearchType);// UPDATE SEARCHTYPE
			thePS.setInt(2,theLength); // UPDATE LENGTH
			thePS.setInt(3,theSeqNo);           // Sequence No
			thePS.setInt(4,theMode);          // Application Mode					
			// The update count picks the branch; 0 means no row exists yet for this sequence and
			// mode.
			int theStatus = PAppDataBase.getDatabase().executeUpdate(thePS);
			if(theStatus == 0)
			{
				theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SEARCHTYPE_QRY");
				PreparedStatement theInsertPS = PAppDataBase.getDatabase().getPreparedStatement(theQuery);
				theInsertPS.setInt(1,theSeqNo);           // Sequence No
				theInsertPS.setString(2,theSearchType);// SEARCHTYPE
				theInsertPS.setInt(3,theLength); // LENGTH
				theInsertPS.setInt(4,theMode);          // Application Mode	
				PAppDataBase.getDatabase().executeUpdate(theInsertPS);
			}
		}
		catch(Exception e)
		{ 			
			e.printStackTrace();
		}	
	
	}

	/**
	 * Return probe base sequence
	 *
	 * @param theSeqNo	Target Sequence Number
	 * @return String
	 */	
	public String getProbeCopySeq(int theSeqNo)
	{
		int theMode = PApplication.itsSeqModule.getAppMode();
		String theBases = "";
		try
		{		
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_BASES_QRY"); // GET_BEST_BASES_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#SEQNO#", (theSeqNo + ""));
			// #PB_CHECKED# = 1 together with the current mode selects the bases of the best
			// probes.
			theParamMap.put("#PB_CHECKED#", "1");	
			theParamMap.put("#MODE#", theMode + "");
			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap); 
			ResultSet theResultSet = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
			// Rows are joined with " , " and the text from the last comma on is cut: "ACGT" and
			// "TTGA" give "ACGT , TTGA ", keeping the space before the removed comma; no rows
			// leave an empty string.
			while(theResultSet.next())
			{
				theBases = theBases + theResultSet.getString(1);
				theBases = theBases + " , ";
			}
			if (theBases.lastIndexOf(",") != -1)
			{
				theBases = theBases.substring(0, theBases.lastIndexOf(","));
			}
				
		}catch(Exception e)
		{ 			
			e.printStackTrace();
		}	

		return theBases;
	}
	
	/**
	 * Return the type of one probe of the sequence (application mode of the project)
	 *
	 * @param theSeqNo	Target Sequence Number
	 * @param theProbeNo	Probe Number
	 * @return int, 0 when the probe does not exist
	 */
	public int getProbeType(int theSeqNo, int theProbeNo)
	{
		int theProbeType = 0;
		try
		{
			// Binds sequence, probe number and current mode; a missing row leaves the default of
			// 0.
			PreparedStatement theStmt = PAppDataBase.getDatabase().getPreparedStatement(
					"SELECT TYPE FROM PROBEPROPERTIES WHERE SEQNO = ? AND PROBENO = ? AND MODE = ?");
			theStmt.setInt(1, theSeqNo);
			theStmt.setInt(2, theProbeNo);
			theStmt.setInt(3, PApplication.itsSeqModule.getAppMode());
			ResultSet theResultSet = theStmt.executeQuery();
			if(theResultSet.next())
			{
				theProbeType = theResultSet.getInt(1);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		return theProbeType;
	}

	/**
	 * Return probe type info
	 *
	 * @param theSeqNo	Target Sequence Number
	 * @return int
	 */
	public int getProbeType(int theSeqNo)
	{
		int theMode = PApplication.itsSeqModule.getAppMode();
		int theProbeType = 0;
		try
		{		
			String theProbeTypeQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBETYPE_QRY"); // GET_PROBETYPE_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#SEQNO#", (theSeqNo + ""));
			// Only the first returned row is used; with no row the result is 0.
			theParamMap.put("#MODE#", (theMode + ""));
			theProbeTypeQuery = PAppDataBase.getQueryManager().getQuery(theProbeTypeQuery,theParamMap); 
			ResultSet theResultSet = (ResultSet)PAppDataBase.getDatabase().executeQuery(theProbeTypeQuery);
			if(theResultSet.next())
			{
				theProbeType = theResultSet.getInt(1);				
			}							
		}catch(Exception e)
		{ 			
			e.printStackTrace();
		}	

		return theProbeType;
	}

	/**
	 * Return probe type for a sequence
	 * 
	 * @param theSeqNo Sequence Number
	 * @return int  
	 */
	public int getType(int theSeqNo){
		String theQuery = "";
		int theType  = 0;
		
		try
		{
			// No mode filter is applied here, unlike getProbeType, so the first row of any mode
			// decides the type; 0 when the sequence has no probes.
			theQuery = "SELECT TYPE FROM PROBEPROPERTIES "+
			"WHERE SEQNO = "+theSeqNo;
			ResultSet theResultSet = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
			if(theResultSet.next())
			{
				theType = theResultSet.getInt(1);				
			}		
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return theType;
	
	}
	
	/**
	 * Return probe search type for probe and Sequence Number
	 *
	 * @param theSeqNo	Target Sequence Number
	 * @return String 
	 */
	public String getProbeSearchType(int theSeqNo)
	{
		int theMode = PApplication.itsSeqModule.getAppMode();
		String theSearchType = "";
		try
		{		
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEARCHTYPE_QRY"); // GET_SEARCHTYPE_QRY 
			HashMap theParamMap = new HashMap();
			theParamMap.put("#SEQNO#", (theSeqNo + ""));
			theParamMap.put("#MODE#", (theMode + ""));
			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap); 
			ResultSet theResultSet = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
			// The loop keeps overwriting, so with several rows the last one read wins; no rows
			// give an empty string.
			while(theResultSet.next())
			{
				theSearchType = theResultSet.getString(1);				
			}							
		}catch(Exception e)
		{ 			
			e.printStackTrace();
		}	

		return theSearchType;
	}
	
	/**
	 * Return alternate probe properties of ResultSet type
	 *
	 * @param theSeqNo	Target Sequence Number
	 * @return ResultSet
	 */
	public ResultSet getAlternateRS(int theSeqNo)
	{ 
		int theMode = PApplication.itsSeqModule.getAppMode();
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALT_PROPS_QRY"); // GET_ALT_PROPS_QRY
		HashMap theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		// #PB_CHECKED# = 0 selects the unchecked, alternate probes of the current mode; the
		// ResultSet is returned open, so the caller reads and releases it.
		theParamMap.put("#PB_CHECKED#", "0");
		theParamMap.put("#MODE#",  (theMode + ""));
		theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
		ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);		   
		return theRS;
	} 
	
	/**
	 * Returns alternate probe properties of ResultSet type with relative position
	 *
	 * @param theSeqNo	Target Sequence Number
	 * @return ResultSet
	 */
	public ResultSet getAltRSWithRelPos(int theSeqNo)
	{
		int theMode = PApplication.itsSeqModule.getAppMode();
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALT_RELPOS_PROPS_QRY"); // GET_ALT_RELPOS_PROPS_QRY
		HashMap theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		// Same alternate-probe selection as getAlternateRS, through the template that also yields
		// relative positions.
		theParamMap.put("#PB_CHECKED#", "0");
		theParamMap.put("#MODE#",  (theMode + ""));
		theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
		ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);		   
		return theRS;
	}
	

	/**
	 * Return a ProbeResult for a probeNo and SeqNo
	 * 
	 * @param theSeqNo	Target Sequence Number
	 * @param theProbeNo	Probe Number
	 * @return	Probe for the given probe number 
	 */
	public Probe getProbeResult(int theSeqNo, int theProbeNo)
	{
		// A blank Probe is returned when no row matches or an error occurs, so a missing probe
		// comes back with default values rather than null.
		Probe theProbeResult = new Probe();
		try{
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBES_ON_PROBENO_QRY"); //GET_PROBES_ON_PROBENO_QRY
			HashMap theColMap = getColNamesMap(0);
			HashMap theParamMap = new HashMap();
			theParamMap.put("#SEQNO#", (theSeqNo + ""));
			// The template takes #SEQNO# and #PB_NO#; no mode placeholder is filled here.
			theParamMap.put("#PB_NO#", (theProbeNo + ""));
			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
			ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);

			// Move Cursor to RS			
			if(theRS.next())
			{
				theProbeResult.setSeqNo(theRS.getInt(getColumnName(theColMap,"SEQNO")));
				theProbeResult.setProbeNo(theRS.getInt(getColumnName(theColMap,"PROBENO")));
				theProbeResult.setType(theRS.getInt(getColumnName(theColMap,"TYPE")));
				theProbeResult.setRating(theRS.getFloat(getColumnName(theColMap,"RATING")));
				theProbeResult.setBases(theRS.getString(getColumnName(theColMap,"SEQBASE")));
				theProbeResult.setStartPos(theRS.getInt(getColumnName(theColMap,"STARTPOS")));
				theProbeResult.setLength(theRS.getByte(getColumnName(theColMap,"LENGTH")));

				theProbeResult.setTm(theRS.getFloat(getColumnName(theColMap,"TM")));
				theProbeResult.setGCPer(theRS.getFloat(getColumnName(theColMap,"GCPER")));
				theProbeResult.setHPDgIntr(theRS.getFloat(getColumnName(theColMap,"HPDGINTR")));
				theProbeResult.setHPDg3End(theRS.getFloat(getColumnName(theColMap,"HPDG3END")));
				theProbeResult.setHPBondIntr(theRS.getInt(getColumnName(theColMap,"HPBONDINTR")));
				theProbeResult.setHPBond3End(theRS.getInt(getColumnName(theColMap,"HPBOND3END")));
				theProbeResult.setDimerDgIntr(theRS.getFloat(getColumnName(theColMap,"DIMERDGINTR")));
				theProbeResult.setDimerDg3End(theRS.getFloat(getColumnName(theColMap,"DIMERDG3END")));
				theProbeResult.setDimerBondIntr(theRS.getInt(getColumnName(theColMap,"DIMERBONDINTR")));
				theProbeResult.setDimerBond3End(theRS.getInt(getColumnName(theColMap,"DIMERBOND3END")));
				theProbeResult.setRunLength(theRS.getInt(getColumnName(theColMap,"RUNLENGTH")));
				theProbeResult.setChecked(theRS.getInt(getColumnName(theColMap,"CHECKED")));

				theProbeResult.setStatus(theRS.getString(getColumnName(theColMap,"STATUS"))); 
				// JUNCTIONSTR and ORIGINALPOSITION are read by literal column name rather than
				// through the column map.
				theProbeResult.setJunctionStr(theRS.getString("JUNCTIONSTR"));
				theProbeResult.setOriginalPos(theRS.getInt("ORIGINALPOSITION")); 
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return theProbeResult;
	}
	
	/**
	 * Update the probe check status
	 *  
	 * @param theSeqNo	Target Sequence Number
	 * @param theProbeNo	Probe Number to check
	 * @param theUpdateProbeln	Probe Number to uncheck
	 */
	public void updateProbeStatus(int theSeqNo, int theProbeNo, int theUpdateProbeln)
	{
		// Moves the best-probe mark: it acts only when the probe to check is currently unchecked,
		// then clears the previous probe and marks the new one.
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");

		try{
			// No mode filter is applied; if several rows match, the loop keeps the CHECKED value
			// of the last one read.
			String theCheckeProbModeQuery = "SELECT CHECKED FROM PROBEPROPERTIES WHERE SEQNO = "+theSeqNo+" AND PROBENO = "+theProbeNo;
			ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theCheckeProbModeQuery);
			// -1 remains when no row exists, so an unknown probe number changes nothing.
			int theCheckeMode = -1;
			while(theRS.next())
			{
				theCheckeMode = theRS.getInt("CHECKED");
			}
			// A probe already checked (1) is left alone, so selecting the current best probe again
			// does not clear it.
			if(theCheckeMode == 0)
			{
				// The same UPDATE template is prepared twice, first setting CHECKED 0 on the
				// previous probe, then 1 on the new one; with this order the new probe ends up
				// checked even when both numbers are equal.
				PreparedStatement thePS1 = PAppDataBase.getDatabase().getPreparedStatement(theQuery);
				thePS1.setInt(1,0); 
				thePS1.setInt(2,theSeqNo);            
				thePS1.setInt(3,theUpdateProbeln);   
				PAppDataBase.getDatabase().executeUpdate(thePS1);
				
				PreparedStatement thePS = PAppDataBase.getDatabase().getPreparedStatement(theQuery);
				thePS.setInt(1,1); 
				thePS.setInt(2,theSeqNo);            
				thePS.setInt(3,theProbeNo);   
				PAppDataBase.getDatabase().executeUpdate(thePS);  				
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
 /**
  * updating probe status while user use align option
  * 
  * @param theSeqNo  : current seqno
  * @param theProbeNo : selected probe no
  * @param theUpdateProbeln : previous probe no
  */
	public void updateProbeStatusAlign(int theSeqNo, int theProbeNo, int theUpdateProbeln)
	{
		try{
			// Clears every checked row of the sequence in any mode, then checks the chosen probe
			// number, so afterwards only rows with that probe number stay checked for the
			// sequence.
			String theCheckeProbModeQuery = "UPDATE PROBEPROPERTIES SET CHECKED = 0 WHERE SEQNO = "+theSeqNo+" AND CHECKED = "+1;
			PAppDataBase.getDatabase().executeUpdate(theCheckeProbModeQuery);
				
			theCheckeProbModeQuery = "UPDATE PROBEPROPERTIES SET CHECKED = 1 WHERE SEQNO = "+theSeqNo+" AND PROBENO = "+theProbeNo;
			PAppDataBase.getDatabase().executeUpdate(theCheckeProbModeQuery);
								
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Return error message
	 * 
	 * @param theSeqNo	Target Sequence Number
	 * @return String	Error message
	 */
	public String getSearchError(int theSeqNo)
	{
       int theMode = PApplication.itsSeqModule.getAppMode();
		String theError = "";
		try{
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY"); //GET_ERR_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#SEQNO#", (theSeqNo + ""));
			theParamMap.put("#MODE#", (theMode + ""));
			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
			ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);	
			// Only the first error row is read, with its column name resolved through column map
			// 1; no row leaves an empty string.
			if(theRS.next())
				theError = theRS.getString(getColumnName(1,"ERROR"));

		}catch (SQLException e){
			e.printStackTrace();
		}		
		return theError;
	}

	/**
	 * Adds the error message for search
	 * 
	 * @param theSeqNo	Target Sequence Number
	 * @param theError	Error message
	 */
	public void addSearchError(int theSeqNo, String theError)
	{
		int theMode = PApplication.itsSeqModule.getAppMode();
		// Stays 0 if the UPDATE throws, which also leads into the INSERT branch.
		int theUpdCount = 0;
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY"); //UPDATE_ERR_QRY
		try{
			PreparedStatement thePS = PAppDataBase.getDatabase().getPreparedStatement(theQuery);
			thePS.setString(1,theError); 
			thePS.setInt(2,theSeqNo);
			thePS.setInt(3,theMode);
			// Same upsert pattern as addProbeSearchType: update the error text for sequence and
			// mode, insert only when no row changed.
			theUpdCount = PAppDataBase.getDatabase().executeUpdate(thePS); 

		}catch(SQLException e)
		{
			e.printStackTrace();
		}
		
		if(theUpdCount == 0)
		{
			String theARQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY"); //ADD_ERR_QRY
			
			try{
				PreparedStatement theAddPS = PAppDataBase.getDatabase().getPreparedStatement(theARQuery);
				theAddPS.setInt(1,theSeqNo);           //Sequence Number
				theAddPS.setString(2,theError);
				theAddPS.setInt(3,theMode);			
				PAppDataBase.getDatabase().executeUpdate(theAddPS);

			}catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Return Result Set for exporting the expResult to File
	 * 
	 * @param theColumns
	 * @param theCheckedIds
	 * @return ResultSet    Result Set For Exporting Oligo Result
	 */
	public ResultSet getExportRS(List theColumns, List theCheckedIds)
	{
		try
		{	
			// The caller's column list is changed in place: JUNCTIONSTR is appended before the
			// list is turned into text, so each call adds another entry.
			theColumns.add("JUNCTIONSTR");
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			//Convert selected sequence Number List to string
			String theSeqListStr = (theCheckedIds.toString()).replace('[','(').replace(']',')');

			// List.toString gives "[TM, GCPER]", turned into " TM, GCPER " for #COLUMNSSET#, and
			// ids [3, 7] become "(3, 7)" for #SEQNOSET#.
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY"); // EXPORT_PROPS_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 
			theParamMap.put("#PB_CHECKED#","1"); // PB (ProbeProperties) table checked status parameter
			theParamMap.put("#PP_CHECKED#","1"); // PP table checked status parameter	
			theParamMap.put("#SEQNOSET#",theSeqListStr); 

			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);

			// Returns the open ResultSet; null comes back only after an exception.
			return (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);		   

		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 
	 * added to the Primer Report option
	 * @param theColumns
	 * @param theCheckedIds
	 * @param isPrimerReport
	 * @return ResultSet
	 */
	public ResultSet getExportRS(List theColumns, List theCheckedIds, boolean isPrimerReport)
	{
		ResultSet theRS = null;
		try
		{
			// Without the primer report, the two-argument export runs, including its JUNCTIONSTR
			// addition; the primer branch below leaves the column list unchanged.
			if(!isPrimerReport)
				return getExportRS(theColumns, theCheckedIds);	
				
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			//Convert selected sequence Number List to string
			String theSeqListStr = (theCheckedIds.toString()).replace('[','(').replace(']',')');

			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_WITH_PRIMER_QRY");
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 
			theParamMap.put("#PB_CHECKED#","1"); // PB (ProbeProperties) table checked status parameter
			theParamMap.put("#PP_CHECKED#","1"); // PP table checked status parameter	
			theParamMap.put("#SEQNOSET#",theSeqListStr); 
			
			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
			theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
		}catch (Exception e){
			e.printStackTrace();
		}
		return theRS;	
	}
	
	/**
	 * Return Result Set for exporting the expResult to File
	 * 
	 * @param theColumns
	 * @param theCheckedIds
	 * @return ResultSet    Result Set For Exporting Oligo Result
	 */
	public ResultSet getAllExportRS(List theColumns, List theCheckedIds)
	{
		try
		{	
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			//Convert selected sequence Number List to string
			String theSeqListStr = (theCheckedIds.toString()).replace('[','(').replace(']',')');

			// Unlike getExportRS, no checked placeholders are supplied, so only the columns and
			// sequence numbers are filled.
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_ALL_QRY"); // EXPORT_PROPS_ALL_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 	
			theParamMap.put("#SEQNOSET#",theSeqListStr); 

			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);

			return (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);		   

		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Return Result Set for exporting the search errors to File
	 * 
	 * @param theColumns
	 * @param theCheckedIds
	 * @return ResultSet    Result Set For Exporting errors
	 */
	public ResultSet getExportErrorRS(List theColumns, List theCheckedIds)
	{
		try
		{	
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			//Convert selected sequence Number List to string
			String theSeqListStr = (theCheckedIds.toString()).replace('[','(').replace(']',')');

			// Same column and id text conversion as the other exports, applied to the error export
			// template.
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ERROR_QRY"); // EXPORT_ERROR_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 	
			theParamMap.put("#SEQNOSET#",theSeqListStr); 

			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);

			return (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);		   

		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Return Result Set for exporting Try other not performed in Search Result
	 * 
	 * @param theColumns
	 * @param theCheckedIds
	 * @return ResultSet   Result Set For Exporting not performed Result
	 */
	public ResultSet getExportNotPerfRS(List theColumns, List theCheckedIds)
	{
		try
		{	
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			//Convert selected sequence Number List to string
			String theSeqListStr = SequenceUtil.formatListAsParens(theCheckedIds).replace('[','(').replace(']',')');

			// The id text comes from SequenceUtil.formatListAsParens, and any square brackets left
			// in it are still replaced by parentheses.
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY"); // EXPORT_NOTPERF_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 	
			theParamMap.put("#SEQNOSET#",theSeqListStr);
			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
			return (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);		   

		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
		

	/**
	 * Returns the probe numbers found for the sequence
	 * 
	 * @param theSeqNo	Target Sequence Number
	 * @param theReportAll	ReportAll status
	 * @return List           List of probe numbers
	 */
	public List getProbeNum(int theSeqNo, boolean theReportAll)
	{     
		int theMode = PApplication.itsSeqModule.getAppMode();
		// -1 is only a starting value; every row read replaces it.
		int theProbeNo = -1;    
		String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBENO_QRY"); // GET_PROBENO_QRY
		HashMap theParamMap = new HashMap();
		theParamMap.put("#SEQNO#", (theSeqNo + ""));
		theParamMap.put("#PB_CHECKED#", "1");
		theParamMap.put("#MODE#",  (theMode + ""));
		theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
		// The query runs outside the try, so the SQLException handler below covers only reading
		// the rows.
		ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);	     
		
		List theProbeList = new ArrayList();                       
		try{     
			// With theReportAll, every checked probe number of the current mode is listed;
			// otherwise only the first row's number is listed.
			if(theReportAll){
				while(theRS.next())
				{	
					theProbeNo = theRS.getInt(getColumnName(0,"PROBENO"));	
					theProbeList.add(new Integer(theProbeNo)); 
				}
			}else{
				// An empty result makes getInt throw SQLException, caught below, so the method
				// returns an empty list rather than one holding -1.
				theRS.next();
				 theProbeNo = theRS.getInt(getColumnName(0,"PROBENO"));		
				theProbeList.add(new Integer(theProbeNo));
			}
		}catch (SQLException e){
			// A read failure discards any numbers already collected and returns a new empty list.
			return new ArrayList();
		}

		return theProbeList;
	}
	
	/**
	 * Return probe base sequence
	 *
	 * @param theSeqNo	Target Sequence Number
	 * @param theProbeNo	Probe Number
	 * @return
	 */
	public String getProbeSeq(int theSeqNo, int theProbeNo)
	{
		String theBases = "";
		try
		{		
			// Matches sequence and probe number with no mode filter, so one row per stored mode
			// may be joined with " , " in the same way as getProbeCopySeq.
			String theQuery = "SELECT SEQBASE FROM PROBEPROPERTIES " +
			"WHERE SEQNO = "+theSeqNo+" AND PROBENO = "+theProbeNo;
			ResultSet theResultSet = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
			while(theResultSet.next())
			{
				theBases = theBases + theResultSet.getString(1);
				theBases = theBases + " , ";
			}
			if (theBases.lastIndexOf(",") != -1)
			{
				theBases = theBases.substring(0, theBases.lastIndexOf(","));
			}				
		}catch(Exception e)
		{ 			
			e.printStackTrace();
		}	

		return theBases;
	}
	
	/**
	 * updates blast status 
	 * @param theSeqNo
	 * @param theProbeNo
	 * @param theBlastStatus
	 */ 
	public void updateProbeBlastStatus(int theSeqNo,int theProbeNo, String theBlastStatus)
	{
		
		try 
		{
			// Binds status, sequence and probe number in that order; this is the BLAST status that
			// the table views test against SEARCH_STATUS[0].
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_BLAST_STATUS_QRY");
			PreparedStatement thePS = PAppDataBase.getDatabase().getPreparedStatement(theQuery);
			thePS.setString(1,theBlastStatus);
			thePS.setInt(2,theSeqNo);
			thePS.setInt(3,theProbeNo);
			thePS.executeUpdate();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		 

	}
	
	/**
	 * Builds a Probe for every checked row of the sequence across all modes, including the stored
	 * primer index set and probe ID map objects, in the order the database returns them.
	 */
	public Vector getAllProbe(int theSeqNo)
	{
		Vector theAllProbeRes = new Vector(); 
		try 
		{
			String theQuery = "SELECT * FROM PROBEPROPERTIES " +
			"WHERE SEQNO = "+theSeqNo+" AND CHECKED = "+1;			
			ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
			while(theRS.next())
			{	
				Probe theProbeRes = new Probe();
				theProbeRes.setSeqNo(theRS.getInt("SEQNO"));
				theProbeRes.setProbeNo(theRS.getInt("PROBENO"));
				theProbeRes.setType(theRS.getInt("TYPE"));
				theProbeRes.setRating(theRS.getFloat("RATING"));
				theProbeRes.setBases(theRS.getString("SEQBASE"));
				theProbeRes.setStartPos(theRS.getInt("STARTPOS"));
				theProbeRes.setOriginalPos(theRS.getInt("ORIGINALPOSITION"));
				theProbeRes.setLength(theRS.getByte("LENGTH"));
				theProbeRes.setTm(theRS.getFloat("TM"));
				theProbeRes.setGCPer(theRS.getFloat("GCPER"));
				theProbeRes.setHPDgIntr(theRS.getFloat("HPDGINTR"));
				theProbeRes.setHPDg3End(theRS.getFloat("HPDG3END"));
				theProbeRes.setHPBondIntr(theRS.getInt("HPBONDINTR"));
				theProbeRes.setHPBond3End(theRS.getInt("HPBOND3END"));
				theProbeRes.setDimerDgIntr(theRS.getFloat("DIMERDGINTR"));
				theProbeRes.setDimerDg3End(theRS.getFloat("DIMERDG3END"));
				theProbeRes.setDimerBondIntr(theRS.getInt("DIMERBONDINTR"));
				theProbeRes.setDimerBond3End(theRS.getInt("DIMERBOND3END"));
				theProbeRes.setRunLength(theRS.getInt("RUNLENGTH"));
				theProbeRes.setChecked(theRS.getInt("CHECKED"));
				theProbeRes.setStatus(theRS.getString("STATUS"));	
				// These stored objects must be a TreeSet and a Map; another type raises
				// ClassCastException, which ends the loop and returns the probes read so far.
				theProbeRes.setPrimerIndexSet((TreeSet)theRS.getObject("PPAIRLIST"));
				theProbeRes.setMinimalSetProbeIDMap((Map)theRS.getObject("PROBE_ID_MAP"));
				
				theAllProbeRes.add(theProbeRes);
				
			}			
		}catch(Exception e)
		{
			// Return the probes read so far
		}		
	return theAllProbeRes;	
	}
	
/**
 * if user selects minimal set option then get all probes having given minimal set no
 * @param theSeqNo
 * @param theMinimalSetNo
 * @return Vector
 */
	public Vector getAllProbe(int theSeqNo, int theMinimalSetNo)
	{
		Vector theAllProbeRes = new Vector(); 
		try 
		{			
			// Every row of the sequence is read, checked or not and of any mode; filtering by
			// minimal set number happens in Java below.
			String theQuery = "SELECT * FROM PROBEPROPERTIES " +
			"WHERE SEQNO = "+theSeqNo;			
			ResultSet theResultSet = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
			while(theResultSet.next())
			{	
				// Rows whose MINIMALSETNO list lacks the requested number are skipped: a list [1,
				// 3] passes for 3 and is skipped for 2.
				List theMinimalSetProbNoList = (List) theResultSet.getObject("MINIMALSETNO");
				if(!theMinimalSetProbNoList.contains(new Integer(theMinimalSetNo)))
					continue;				
				Probe theProbeRes = new Probe();
				// The whole list is kept on the probe, so callers can see every minimal set the
				// probe belongs to.
				theProbeRes.setMinimalSetList(theMinimalSetProbNoList);
				theProbeRes.setSeqNo(theResultSet.getInt("SEQNO"));
				theProbeRes.setProbeNo(theResultSet.getInt("PROBENO"));
				theProbeRes.setType(theResultSet.getInt("TYPE"));
				theProbeRes.setRating(theResultSet.getFloat("RATING"));
				theProbeRes.setBases(theResultSet.getString("SEQBASE"));
				theProbeRes.setStartPos(theResultSet.getInt("STARTPOS"));
				theProbeRes.setOriginalPos(theResultSet.getInt("ORIGINALPOSITION"));
				theProbeRes.setLength(theResultSet.getByte("LENGTH"));
				theProbeRes.setTm(theResultSet.getFloat("TM"));
				theProbeRes.setGCPer(theResultSet.getFloat("GCPER"));
				theProbeRes.setHPDgIntr(theResultSet.getFloat("HPDGINTR"));
				theProbeRes.setHPDg3End(theResultSet.getFloat("HPDG3END"));
				theProbeRes.setHPBondIntr(theResultSet.getInt("HPBONDINTR"));
				theProbeRes.setHPBond3End(theResultSet.getInt("HPBOND3END"));
				theProbeRes.setDimerDgIntr(theResultSet.getFloat("DIMERDGINTR"));
				theProbeRes.setDimerDg3End(theResultSet.getFloat("DIMERDG3END"));
				theProbeRes.setDimerBondIntr(theResultSet.getInt("DIMERBONDINTR"));
				theProbeRes.setDimerBond3End(theResultSet.getInt("DIMERBOND3END"));
				theProbeRes.setRunLength(theResultSet.getInt("RUNLENGTH"));
				theProbeRes.setChecked(theResultSet.getInt("CHECKED"));
				theProbeRes.setStatus(theResultSet.getString("STATUS"));	
				theProbeRes.setPrimerIndexSet((TreeSet)theResultSet.getObject("PPAIRLIST"));
				theProbeRes.setMinimalSetProbeIDMap((Map)theResultSet.getObject("PROBE_ID_MAP"));
				
				theAllProbeRes.add(theProbeRes);
			}			
		}catch(Exception e)
		{
			e.printStackTrace();
		}		
	return theAllProbeRes;	
	}
	
	/**
	 * Picks one of two minimal-set export templates and fills one column set, the primer option
	 * into two placeholders, the oligo option into one and the sequence number into three. It
	 * returns the open ResultSet, or null after an error.
	 */
	public ResultSet getExportMinimalRS(List theColumns, int theSeqNo, int theOligoOption, int thePrimerOption,boolean isPrimerReport)
	{
		try 
		{			
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			String theQuery= "";
			// The primer report selects the template that also carries primer data; both templates
			// receive the same parameter map.
			if(isPrimerReport)
				theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_MINIMAL_PROPS_WITH_PRIMER_QRY");
			else
				theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_MINIMAL_PROPS_QRY"); // EXPORT_MINIMAL_PROPS_QRY
			
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 
			theParamMap.put("#PPAIRNO1#",thePrimerOption+""); 
			theParamMap.put("#PPAIRNO2#",thePrimerOption+""); 
			theParamMap.put("#TAQMANNO#",theOligoOption+""); 
			theParamMap.put("#SEQNO1#",theSeqNo+""); 
			theParamMap.put("#SEQNO2#",theSeqNo+""); 
			theParamMap.put("#SEQNO3#",theSeqNo+""); 
			
			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
			ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery); 
			return theRS;
				
			
			
		} catch (Exception e) 
		{   
			e.printStackTrace();
			
		}
		return null;
		
	}
	
	/**
	 * Returns primerpair no for each probe number
	 * 
	 * @param theSeqNo
	 * @param theProbeNo
	 * @return
	 */
	public int getPPairNo(int theSeqNo, int theProbeNo)
	{
		int thePPairNo = -1;
		try 
		{
			String theQuery = "SELECT PPAIRLIST FROM PROBEPROPERTIES WHERE SEQNO = "+theSeqNo+" " +
			"AND PROBENO = "+theProbeNo;
			ResultSet theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
			// Only the first row is read; a missing row makes getObject throw, which is caught,
			// and the result stays -1.
			theRS.next();
			TreeSet theLowestPPNo = (TreeSet)theRS.getObject("PPAIRLIST");
			
			// A null or empty set gives -1; otherwise the TreeSet's first element is its smallest
			// in natural order, so {7, 2, 5} gives 2.
			if(theLowestPPNo == null || theLowestPPNo.isEmpty())
				thePPairNo = -1;	
			else 
				thePPairNo = ((Integer)theLowestPPNo.first()).intValue();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return thePPairNo;
	}
	
	///////////////
	//Database methods for exon junction search
	///////////////
	/**
	 * Add spliceresult information to SPLICEVARPROBEDETAILS table
	 * 
	 * @param theSeqNo
	 * @param theCombinatinNo
	 * @param theType
	 * @param theProbeNumberArray
	 */
	public void addSpliceResultInfo(int theSeqNo, int theCombinatinNo, int theType, int[] theProbeNumberArray)
	{

		try 
		{
			// The existing row for this sequence, combination and type is removed first, so each
			// call replaces the entry rather than adding another.
			deleteSpliceResultInfo(theSeqNo,theCombinatinNo,theType);
			// A null array therefore only deletes the old entry.
			if(theProbeNumberArray == null)
				return;
			
			PreparedStatement thePS = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO SPLICEVARPROBEDETAILS VALUES(?,?,?,?)");
			thePS.setInt(1,theSeqNo);
			thePS.setInt(2,theCombinatinNo);
			thePS.setInt(3,theType);
			// The int array is stored as one object; the getSpliceResultInfo methods cast it back
			// to int[].
			thePS.setObject(4, theProbeNumberArray);
			thePS.executeUpdate();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		
	}
	/**
	 * Get exonresul information for given seqno
	 * 
	 * @param theSeqno
	 * @return	Map	map of CombinationNo and ProbeNumber
	 */
	public Map getSpliceResultInfo(int theSeqno)
	{
		Map theSpliceResult = new HashMap();
		try 
		{     
			String theQuery = "SELECT COMBINATIONNO, PROBENUMARRAY FROM SPLICEVARPROBEDETAILS WHERE SEQNO = "+theSeqno;
	         ResultSet theRS = PAppDataBase.getDatabase().executeQuery(theQuery);	  
	         while(theRS.next())
	         {
	        	 int theCombinatinNo = theRS.getInt("COMBINATIONNO");
	        	 // A later row with the same combination number replaces the earlier map entry, so
	        	 // each combination keeps only the last array read, whatever its type.
	        	 int[] theProbeNumber = (int[])theRS.getObject("PROBENUMARRAY");
	        	 theSpliceResult.put(new Integer(theCombinatinNo),theProbeNumber);
	         }
	     
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return theSpliceResult;		
	}
	/**
	 * 
	 * @param seqNo
	 * @param combinationNo
	 * @return probeNumber
	 */
	public int[] getSpliceResultInfo(int seqNo, int combinationNo)
	{
		// Stays null when no row matches; with several rows the last one read is returned.
		int[] theProbeNumber = (int[])null;
		try
		{
			String theQuery = "SELECT PROBENUMARRAY FROM SPLICEVARPROBEDETAILS WHERE SEQNO = "+seqNo+ " AND COMBINATIONNO = "+combinationNo;
			ResultSet theRS = PAppDataBase.getDatabase().executeQuery(theQuery);	  
			while(theRS.next())
			{
				theProbeNumber =(int[]) theRS.getObject("PROBENUMARRAY");
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return theProbeNumber;
	}
	/**
	 * return spliceresult info as map having key as combinationno and value probeno array
	 * @param seqNo int
	 * @param combinationNos array of int
	 * @return map  
	 */
	public Map getSpliceResultInfo(int seqNo, int[] combinationNos)
	{
		Map theSpliceResultInfo = new HashMap();
		int[] theProbeNumber = (int[])null;
		try
		{
			// One query runs per requested combination; combinations without a row are left out of
			// the map, and an exception stops the loop, keeping the entries found so far.
			for(int iCombinationNo =0 ; iCombinationNo < combinationNos.length ;iCombinationNo ++)
			{
				String theQuery = "SELECT PROBENUMARRAY FROM SPLICEVARPROBEDETAILS WHERE SEQNO = "+seqNo+ " AND COMBINATIONNO = "+combinationNos[iCombinationNo];
				ResultSet theRS = PAppDataBase.getDatabase().executeQuery(theQuery);	  
				while(theRS.next())
				{
					theProbeNumber =(int[]) theRS.getObject("PROBENUMARRAY");
					theSpliceResultInfo.put(new Integer(combinationNos[iCombinationNo]),theProbeNumber);
				}
			}			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return theSpliceResultInfo;
	}
	/**
	 * 
	 * @param theSeqNo
	 */
	public void deleteSpliceResultInfo(int theSeqNo)
	{
		// Removes every stored probe number array of the sequence, for all combinations and types.
		String theQuery = "DELETE FROM SPLICEVARPROBEDETAILS WHERE SEQNO = "+theSeqNo;
		PAppDataBase.getDatabase().executeUpdate(theQuery);
		
	}
	/**
	 * 
	 * @param theSeqNo
	 * @param theCombinationNo
	 */
	public void deleteSpliceResultInfo(int theSeqNo, int theCombinationNo)
	{
		// Narrower delete covering every type of a single combination.
		String theQuery = "DELETE FROM SPLICEVARPROBEDETAILS WHERE SEQNO = "+theSeqNo +" AND COMBINATIONNO = "+theCombinationNo;
		PAppDataBase.getDatabase().executeUpdate(theQuery);
	}
	/**
	 * 
	 * @param theSeqNo
	 * @param theCombinationNo
	 * @param type
	 */
	public void deleteSpliceResultInfo(int theSeqNo, int theCombinationNo, int type)
	{
		// Narrowest delete, by sequence, combination and type; addSpliceResultInfo calls it before
		// inserting.
		String theQuery = "DELETE FROM SPLICEVARPROBEDETAILS WHERE SEQNO = "+theSeqNo +" AND "+
			"COMBINATIONNO"+" = "+theCombinationNo+" AND TYPE = "+type;
		PAppDataBase.getDatabase().executeUpdate(theQuery);
	}
	/**
	 * Get all exon combination details and return it as a Vector
	 * 
	 * @param theSeqNo Target Sequence Number
	 * @param theSpliceResultInfo 
	 * @return Vector of exon combination details
	 */
	public Vector getSpliceDataVector(int theSeqNo, Map theSpliceResultInfo, boolean theIsReportAll)
	{
		ExonCombinationModule theExonModule = (ExonCombinationModule)DBModuleFactory.getExonCombinationModule();
		Vector theRowVector = new Vector();	
		// Combination numbers are sorted so rows come out in ascending order: keys {5, 1, 3} are
		// processed as 1, 3, 5; the keys must be Integer for the sort and the cast below.
		List theCombinationNoList = new ArrayList(theSpliceResultInfo.keySet());
		Collections.sort(theCombinationNoList);
		for(int iCombinationNo = 0; iCombinationNo < theCombinationNoList.size() ; iCombinationNo++)
		{
			try
			{			
				Object theKey = theCombinationNoList.get(iCombinationNo);
				int theCombinationNo = ((Integer)theKey).intValue(); 
				int[] theProbeNumber = (int[])theSpliceResultInfo.get(theKey);
	            // A combination without probe numbers produces no rows at all, not even a header.
	            if(theProbeNumber == null || theProbeNumber.length < 1)
	            	continue;
				Vector theColVector = new Vector();
				String theCombinationStr = theExonModule.getCombinationStr(theSeqNo,theCombinationNo);
				// A combination string without a hyphen gets a spanning label: "E3" becomes
				// "E3-Spanning".
				if(theCombinationStr.indexOf("-") == -1)
				{
					theCombinationStr = theCombinationStr +"-Spanning";
				}
				theColVector.add(SequenceUtil.formatValue((Object)theCombinationStr));
				// Ten empty cells pad the header row so that its combination number, junction
				// string and probe number sit in cells 11 to 13, as in the probe rows below.
				for(int i = 1; i <= 10; i++)
				{
					theColVector.add(SequenceUtil.formatValue((Object)new String("")));
				}	

				// The first probe in the fetched list supplies the header's junction string and
				// probe number; an empty list throws here, is caught below, and that combination
				// is skipped.
				List theProbeResultList = getProbeResult(theSeqNo,theProbeNumber);
				Probe theProbe = (Probe)theProbeResultList.get(0);
				
				theColVector.add(SequenceUtil.formatValue(new Integer(theCombinationNo)));// for combination no.
				theColVector.add(SequenceUtil.formatValue((Object)theProbe.getJunctionStr()));	
				
				// The header row ends here with 14 cells, while each probe row below has 15
				// because it also carries the Integer type.
				theColVector.add(new Integer(theProbe.getProbeNo()));
				theRowVector.add(theColVector);

				for(int i = 0; i < theProbeResultList.size() ; i++)
				{
					Vector theTempVector = new Vector(); 
					Probe theProbeRes = (Probe)theProbeResultList.get(i);
					// Probes with a length or base string shorter than 2 are left out.
					if(theProbeRes.getLength() >= 2 && theProbeRes.getBases().length() >= 2)
					{
						// Unless all probes are reported, unchecked ones (0) are omitted; the
						// header row has already been added either way.
						if(!theIsReportAll && theProbeRes.getChecked() == 0)
							continue;							

						String theType = SequenceUtil.strandName(theProbeRes.getType());
						String theJuncStr = theProbeRes.getJunctionStr();
						// A junction string containing a hyphen is named in the label, as in
						// "<strand> probe for E2-E3"; otherwise the label is the strand name
						// followed by " probe".
						if(theJuncStr.indexOf("-") > -1)
							theTempVector.add(theType+" probe for "+theJuncStr);
						else
							theTempVector.add(theType+" probe");

						theTempVector.add(SequenceUtil.formatValue(new Float(theProbeRes.getRating())));
						theTempVector.add(SequenceUtil.formatValue((Object)theProbeRes.getBases()));
						theTempVector.add(SequenceUtil.formatValue(new Integer(theProbeRes.getstartPos())));
						theTempVector.add(SequenceUtil.formatValue(new Integer(theProbeRes.getLength())));
						theTempVector.add(SequenceUtil.formatValue(new Float(theProbeRes.getTm())));
						theTempVector.add(SequenceUtil.formatValue(new Float(theProbeRes.getGCPer())));
						theTempVector.add(SequenceUtil.formatValue(new Float(theProbeRes.getHPDgIntr())));
						theTempVector.add(SequenceUtil.formatValue(new Float(theProbeRes.getDimerDgIntr())));
						theTempVector.add(SequenceUtil.formatValue(new Integer(theProbeRes.getRunLength())));
						// Cell 10 shows the HTML Complete link once the BLAST status differs from
						// the first SEARCH_STATUS value, and an empty formatted value otherwise.
						if(!SequenceUtil.formatValue((Object)theProbeRes.getBlastStatus()).equals(IAppParameters.SEARCH_STATUS[0]))
						{
							theTempVector.add("<HTML><U>Complete</U></HTML>");
						}
						else
						{
							theTempVector.add(SequenceUtil.formatValue((Object)""));
						}
						theTempVector.add(SequenceUtil.formatValue(new Integer(theCombinationNo)));// for combination no.
						theTempVector.add(SequenceUtil.formatValue((Object)theProbeRes.getJunctionStr()));
						theTempVector.add(new Integer(theProbeRes.getProbeNo()));	
						theTempVector.add(new Integer(theProbeRes.getType()));
						theRowVector.add(theTempVector);
					}
				}//inner for			
			}
			catch(Exception e){
				// A failure affects only the current combination; the loop continues with the next
				// one.
				e.printStackTrace();
			}//main try
		}//main for
		return theRowVector;
	}
	/**
	 * 
	 * @param theSeqNo
	 * @param theProbeNumber
	 * @param theReportAll
	 * @return
	 */
	public List getSpliceDataVector(int theSeqNo, int[] theProbeNumber, boolean theReportAll)
	{
		List theProbeList = new ArrayList();
		try
		{
			List theProbeResultList = getProbeResult(theSeqNo,theProbeNumber);
			for(int i = 0; i < theProbeResultList.size() ; i++)
			{
				Probe theProbeRes = (Probe)theProbeResultList.get(i);
				// Without theReportAll, only checked probes are returned, in the order
				// getProbeResult's query yields them.
				if(!theReportAll)
				{
					if(theProbeRes.getChecked() == 0)								
						continue;
				}	
				theProbeList.add(theProbeRes);
			}
			return theProbeList;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return theProbeList;
	}
	/**
	 * Method to add splice error results
	 * 
	 * @param theSeqNo
	 * @param theCombinationNo
	 * @param theType
	 * @param theError
	 */
	public void addSpliceErrorResult(int theSeqNo, int theCombinationNo, int theType, String theError)
	{
		try
		{
			// A null message is replaced by a fixed non-null text before binding.
			if(theError == null)
				theError = "XYZ";
			// No earlier row is deleted here, so repeated calls for the same combination add
			// further rows until deleteSpliceErrorResult clears them.
			PreparedStatement thePS = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO SPLICEVARPROBEERRORRESULT VALUES(?,?,?,?)");
			thePS.setInt(1,theSeqNo);
			thePS.setInt(2,theCombinationNo);
			thePS.setInt(3,theType);
			thePS.setString(4,theError);
			thePS.executeUpdate();			
		}
		catch(Exception e){
			e.printStackTrace();
		}		
	}
	/**
	 * Method to get splice error results
	 * 
	 * @param theSeqNo
	 * @param theCombinationNo
	 * @return
	 */
	public String getSpliceErrorResult(int theSeqNo, int theCombinationNo)
	{
		String theError = "";
		try
		{
			String theQuery = "SELECT ERRORRESULT FROM SPLICEVARPROBEERRORRESULT WHERE SEQNO = "+theSeqNo+ " AND COMBINATIONNO = "+theCombinationNo;
			ResultSet theRS = PAppDataBase.getDatabase().executeQuery(theQuery);	  
			// With several rows the last one read wins; none gives an empty string.
			while(theRS.next())
			{
				theError = theRS.getString("ERRORRESULT");
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return theError;
	}
	/**
	 * Method to get splice error results
	 * 
	 * @param theSeqNo
	 * @return
	 */
	public List getSpliceErrorResult(int theSeqNo)
	{
		List theError = new ArrayList();
		try
		{
			String theQuery = "SELECT ERRORRESULT FROM SPLICEVARPROBEERRORRESULT WHERE SEQNO = "+theSeqNo;
			ResultSet theRS = PAppDataBase.getDatabase().executeQuery(theQuery);	  
			// Collects every error text of the sequence, across combinations and types, in
			// database order.
			while(theRS.next())
				theError.add(theRS.getString("ERRORRESULT"));
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return theError;
	}
	/**
	 * 
	 * @param theColumns
	 * @param theSeqNo
	 * @return
	 */
	public ResultSet getSpliceErrorResult(List theColumns, int theSeqNo)
	{
		try
		{
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			//Convert selected sequence Number to string
			String theSeqListStr = "( "+theSeqNo+" )";

			// The SQL text is written here rather than read from the section, but the query
			// manager still fills its placeholders.
			String theQuery= "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE, "+
			" SPLICEVARPROBEERRORRESULT WHERE  SPLICEVARPROBEERRORRESULT.SEQNO=NSEQUENCE.SEQNO AND "+ 
			" SEQNO IN  #SEQNOSET#";
			
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 	
			theParamMap.put("#SEQNOSET#",theSeqListStr); 

			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);

			return (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);

		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * delete error result for given seqno
	 * @param theSeqNo
	 */
	public void deleteSpliceErrorResult(int theSeqNo)
	{
		// Removes every splice error row of the sequence, for all combinations.
		String theQuery = "DELETE FROM SPLICEVARPROBEERRORRESULT WHERE SEQNO = "+theSeqNo;
		PAppDataBase.getDatabase().executeUpdate(theQuery);
		
	}
	/**
	 * delete error result for given seqno and combinationno
	 * @param theSeqNo
	 * @param theCombinationNo
	 */
	public void deleteSpliceErrorResult(int theSeqNo, int theCombinationNo)
	{
		// Removes only the error rows of one combination of the sequence.
		String theQuery = "DELETE FROM SPLICEVARPROBEERRORRESULT WHERE SEQNO = "+theSeqNo +" AND COMBINATIONNO = "+theCombinationNo;
		PAppDataBase.getDatabase().executeUpdate(theQuery);
	}
	/**
	 * 
	 * @param theSeqNo
	 * @param theProbeIDArray
	 * @return
	 */
	public List getProbeResult(int theSeqNo, int[] theProbeIDArray)
	{
		List theProbeListRes = new ArrayList();
		try
		{
			// Null or empty input returns an empty list without touching the database.
			if(theProbeIDArray == null || theProbeIDArray.length < 1)
				return theProbeListRes;
			// Probe numbers are ORed inline: {3, 5} produce "... AND (  PROBENO = 3 OR  PROBENO =
			// 5 )" once the trailing OR is cut below.
			String theQuery = "SELECT * FROM PROBEPROPERTIES WHERE SEQNO = "+theSeqNo+" AND ( ";
			
				for(int iProbeID = 0; iProbeID < theProbeIDArray.length ; iProbeID++)
				{			
					theQuery = theQuery + " PROBENO = "+theProbeIDArray[iProbeID] + " OR ";
				}//for
				// Each term ends with OR, so lastIndexOf finds the one appended by the final
				// iteration.
				String theSubStr = theQuery.substring(0, theQuery.lastIndexOf("OR"));//remove last OR word
				theQuery = theSubStr+")";				
			  // Column names come from map 0, as in the single-probe getProbeResult; no mode
			  // filter is applied, so rows of every mode with these numbers are returned.
			  HashMap theColMap = getColNamesMap(0);
	          HashMap theParamMap = new HashMap();
			  ResultSet theResSet = PAppDataBase.getDatabase().executeQuery(theQuery);
			  while(theResSet.next())
			  {
				  Probe theProbeRes = new Probe();
					theProbeRes.setSeqNo(theResSet.getInt(getColumnName(theColMap,"SEQNO")));
					theProbeRes.setProbeNo(theResSet.getInt(getColumnName(theColMap,"PROBENO")));
					theProbeRes.setType(theResSet.getInt(getColumnName(theColMap,"TYPE")));
					theProbeRes.setRating(theResSet.getFloat(getColumnName(theColMap,"RATING")));
					theProbeRes.setBases(theResSet.getString(getColumnName(theColMap,"SEQBASE")));
					theProbeRes.setOriginalPos(theResSet.getInt("ORIGINALPOSITION"));
					theProbeRes.setStartPos(theResSet.getInt(getColumnName(theColMap,"STARTPOS")));
					theProbeRes.setLength(theResSet.getByte(getColumnName(theColMap,"LENGTH")));
					theProbeRes.setTm(theResSet.getFloat(getColumnName(theColMap,"TM")));
					theProbeRes.setGCPer(theResSet.getFloat(getColumnName(theColMap,"GCPER")));
					theProbeRes.setHPDgIntr(theResSet.getFloat(getColumnName(theColMap,"HPDGINTR")));
					theProbeRes.setHPDg3End(theResSet.getFloat(getColumnName(theColMap,"HPDG3END")));
					theProbeRes.setHPBondIntr(theResSet.getInt(getColumnName(theColMap,"HPBONDINTR")));
					theProbeRes.setHPBond3End(theResSet.getInt(getColumnName(theColMap,"HPBOND3END")));
					theProbeRes.setDimerDgIntr(theResSet.getFloat(getColumnName(theColMap,"DIMERDGINTR")));
					theProbeRes.setDimerDg3End(theResSet.getFloat(getColumnName(theColMap,"DIMERDG3END")));
					theProbeRes.setDimerBondIntr(theResSet.getInt(getColumnName(theColMap,"DIMERBONDINTR")));
					theProbeRes.setDimerBond3End(theResSet.getInt(getColumnName(theColMap,"DIMERBOND3END")));
					theProbeRes.setRunLength(theResSet.getInt(getColumnName(theColMap,"RUNLENGTH")));
					theProbeRes.setChecked(theResSet.getInt(getColumnName(theColMap,"CHECKED")));
					theProbeRes.setStatus(theResSet.getString(getColumnName(theColMap,"STATUS"))); 
					theProbeRes.setJunctionStr(theResSet.getString("JUNCTIONSTR"));
					// BLASTSTATUS is read here so getSpliceDataVector can decide the Complete
					// cell.
					theProbeRes.setBlastStatus(theResSet.getString("BLASTSTATUS"));
					
					theProbeListRes.add(theProbeRes);
			  } //inner while					
		}//try
		catch(Exception e){
			e.printStackTrace();
		}
		return theProbeListRes;
	}
	
	/**
	 * Return Result Set for exporting the expResult to File
	 * 
	 * @param theColumns
	 * @param theSeqNo
	 * @return ResultSet    Result Set For Exporting Oligo Result
	 */
	public ResultSet getAllExportSpliceRS(List theColumns,  Integer theSeqNo)
	{
		try
		{	
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			//Convert selected sequence Number to string
			String theSeqListStr = "("+theSeqNo.toString().trim()+")";

			// Reuses the all-properties export template, so no checked placeholders are supplied.
			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_ALL_QRY"); // EXPORT_PROPS_ALL_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 	
			theParamMap.put("#SEQNOSET#",theSeqListStr); 

			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);

			return (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);		   

		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}	
	
    /**
     * Splice export with an optional primer report: without it, the two-argument getExportSpliceRS
     * runs; with it, the primer template gets the single sequence number and both checked
     * placeholders set to 1. Returns null after an error.
     */
    public ResultSet getExportSpliceRS(List theColumns, Integer theSeqNo, boolean isPrimerReport)
    {
       ResultSet theRS = null;
       try
       {
          if(!isPrimerReport)
             return getExportSpliceRS(theColumns, theSeqNo);
                   
          //Convert Column Name List to String
          String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
          //Convert selected sequence Number to string
          String theSeqListStr = "("+theSeqNo.toString().trim()+")";

          String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_WITH_PRIMER_QRY");
          HashMap theParamMap = new HashMap();
          theParamMap.put("#COLUMNSSET#", theColSetStr); 
          theParamMap.put("#PB_CHECKED#","1"); // PB (ProbeProperties) table checked status parameter
          theParamMap.put("#PP_CHECKED#","1"); // PP table checked status parameter   
          theParamMap.put("#SEQNOSET#",theSeqListStr); 
          
          theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);
          theRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);
       }catch (Exception e){
          e.printStackTrace();
       }
       return theRS;    
    }
	
	/**
	 * Return Result Set for exporting the expResult to File
	 * 
	 * @param theColumns
	 * @param theSeqNo
	 * @return ResultSet    Result Set For Exporting Oligo Result
	 */
	public ResultSet getExportSpliceRS(List theColumns, Integer theSeqNo)
	{
		try
		{	
			//Convert Column Name List to String
			String theColSetStr = (theColumns.toString()).replace('[',' ').replace(']',' ');
			//Convert selected sequence Number to string
			String theSeqListStr = "("+theSeqNo.toString().trim()+")";

			String theQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY"); // EXPORT_PROPS_QRY
			HashMap theParamMap = new HashMap();
			theParamMap.put("#COLUMNSSET#", theColSetStr); 
			theParamMap.put("#PB_CHECKED#","1"); // PB (ProbeProperties) table checked status parameter
			theParamMap.put("#PP_CHECKED#","1"); // PP table checked status parameter	
			theParamMap.put("#SEQNOSET#",theSeqListStr); 

			theQuery = PAppDataBase.getQueryManager().getQuery(theQuery,theParamMap);

			return (ResultSet)PAppDataBase.getDatabase().executeQuery(theQuery);		   

		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * adds original position in db
	 * 
	 */
	public void addOriginalPosition()
	{
		try 
		{
			// Every STARTPOS in the table is read, across all sequences and modes.
			String theQuery = "SELECT STARTPOS FROM PROBEPROPERTIES";
			ResultSet theRS = PAppDataBase.getDatabase().executeQuery(theQuery);
			while(theRS.next())
			{
				int theStartPos = theRS.getInt("STARTPOS");
				// For each start position read, rows with that STARTPOS whose ORIGINALPOSITION is
				// still 0 receive it; a start of 100 sets ORIGINALPOSITION to 100 on every such
				// row, and a row given a non-zero position is not changed again.
				PreparedStatement thePS = PAppDataBase.getDatabase().getPreparedStatement("UPDATE PROBEPROPERTIES SET ORIGINALPOSITION = ? WHERE ORIGINALPOSITION = 0 AND STARTPOS = ?");
				thePS.setInt(1,theStartPos);
				thePS.setInt(2,theStartPos);
				thePS.executeUpdate();
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}
}
