/*
 * Stores sequence records in the project database and reads them back through named query
 * templates from the query manager. It also removes a sequence together with the rows that many
 * other modules keep for it. When adding, the code first assigns the next sequence number, then
 * passes features and mutations to their modules under that number, and finally inserts the main
 * row, whose SNP-related status depends on what those modules reported. The readers pick a
 * template by the inherited itsAppMode and fill its status-column placeholders with that mode's
 * column names. The remaining methods copy feature rows from one sequence to another and look up
 * accession numbers by sequence number.
 */
package com.braderen.bd.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.sequence.database.SequenceModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds on SequenceModule, using its itsAppMode, getColumnName, isValidAccnNo, nextSeqNo,
 * nextLocalAccNo and deleteSequence.
 */
public class BDSequenceModule extends SequenceModule {

	/**
	 * Synchronized on this module, so number allocation and the insert for one sequence do not
	 * interleave with another addSequence call on the same instance. When isValidAccnNo returns
	 * false, nothing is written and a message is appended to the application's message document
	 * instead.
	 */
	public synchronized void addSequence(NSequence nSeq) throws SQLException {
		
		if(isValidAccnNo(nSeq.getAccNo())) {
			// The number is set on nSeq before anything else because features, the default feature
			// selection, mutations and the main row are all keyed by it.
			nSeq.setSeqNo(nextSeqNo());

			int seqNo = nSeq.getSeqNo();

			// Features and mutations are stored before the main row, and their boolean results
			// decide the values of parameters 14 and 30 further down.
			boolean hasSeqFeature =  DBModuleFactory.getSeqFeatureModule().addFeatures(seqNo, nSeq.getFeatureList());
			DBModuleFactory.getSeqFeatureModule().setDefFeatureSel(seqNo);
		
			// The mutation module receives its list under the same number; its result only matters
			// when no features were stored.
			boolean hasMutation = DBModuleFactory.getRSMutationModule().add(seqNo, nSeq.getMutationList());

			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE","ADD_PROPS_QRY");

			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);

			// Parameters are bound by index rather than in sequence, which JDBC allows as long as
			// every placeholder of ADD_PROPS_QRY is set before executeUpdate.
			pStmt.setInt(1,nSeq.getSeqNo());
			pStmt.setInt(3,nSeq.getOriginalFormat());
			pStmt.setString(4,nSeq.getDefinition());
			pStmt.setInt(5,nSeq.getSource());
			// Parameter 6 holds the base count, taken from the length of the bases, while
			// parameter 8 holds the bases themselves as text.
			pStmt.setInt(6,nSeq.getBases().length());
			pStmt.setInt(7,nSeq.getGINo());

			// format 3 gets a generated local accession number
			if(nSeq.getOriginalFormat() == 3)
				pStmt.setString(2,nextLocalAccNo(nSeq.getSeqNo()));
			else 
				pStmt.setString(2,nSeq.getAccNo());

			pStmt.setString(8,nSeq.getBases().toString());

			// Every status column starts at the first entry of IAppParameters.SEARCH_STATUS,
			// except parameter 21, which is an empty string, and parameters 14 and 30, which are
			// set below.
			String status = IAppParameters.SEARCH_STATUS[0];

			pStmt.setString(9,status);
			pStmt.setString(10,status);

			pStmt.setString(11,status);
			pStmt.setString(12,status);
			pStmt.setString(13,status);

			pStmt.setString(15,status);
			pStmt.setString(16,status);
			pStmt.setString(17,status);
			pStmt.setString(18,status);

			pStmt.setString(19,status);
			pStmt.setString(20,status);
			
			pStmt.setString(21,"");
			pStmt.setString(22,status);
			pStmt.setString(23, status);
			
			
			
			pStmt.setString(24,status);
			pStmt.setString(25,status);
			
			pStmt.setString(26,status);

			pStmt.setString(27,status);
			
			pStmt.setString(28,status);
			
			pStmt.setString(29,status);
			
			// With features, 14 and 30 both take the sequence's SNP status. Without features but
			// with mutations, 30 is "Selected" and 14 takes the default status. With neither, both
			// take the default status.
			if(hasSeqFeature) {
				pStmt.setString(14,nSeq.getSnpStatus());
				pStmt.setString(30,nSeq.getSnpStatus());
			}else {
				if(hasMutation) {
					pStmt.setString(30,"Selected");
				}else
					pStmt.setString(30,status);

				pStmt.setString(14,status);
				
			}
			// If this throws, the SQLException reaches the caller, and the features and mutations
			// written above are already stored.
			pStmt.executeUpdate();
		}else {
			// The message ends with the platform line separator so that successive messages stay
			// on separate lines.
			PApplication.itsMessageDoc.insertExceptionMsg("Accession Number/Name: "+nSeq.getAccNo()+" already exists."+System.getProperty("line.separator"));
		}
	}

	/**
	 * Returns one sequence's row for the current mode, or null if loading, substituting or
	 * executing the query throws; exceptions are printed and not rethrown.
	 */
	public ResultSet getNewNSeqRS(int seqNo) {
		ResultSet nSeqRS = null;
		try {

			// Mode 11 and mode 8 each have their own template, and every other mode shares
			// GET_SEL_SEQ.
			String quryKey="";
			if(itsAppMode == 11){
				quryKey="GET_SEL_SEQ_HRM_MODE";
			}
			else if(itsAppMode != 8){
				quryKey="GET_SEL_SEQ";

			}else{
				quryKey="METHYLTAQMAN_GET_SEL_SEQ";
			}

			String parsedQry= PAppDataBase.getQueryManager().getQuery("SEQUENCE",quryKey);

			// Each listed mode maps #PRIMERSTATUS# and #PROBESTATUS# to its own column names
			// through getColumnName, and also fills #SEQNO#. For example, mode 1 uses
			// TAQMANPRIMERSEARCHSTATUS and PROBESEARCHSTATUS, and mode 8 additionally fills
			// #CPGISLANDSTATUS#.
			switch(itsAppMode)
			{
			case 0:
			{	
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#",getColumnName(0,"PRIMERSEARCHSTATUS"));
				qryParam.put("#PROBESTATUS#",  getColumnName(0,"BEACONSEARCHSTATUS"));
				qryParam.put("#SEQNO#",  String.valueOf(seqNo));

				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 1 :
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#",getColumnName(0,"TAQMANPRIMERSEARCHSTATUS"));
				qryParam.put("#PROBESTATUS#",  getColumnName(0,"PROBESEARCHSTATUS"));
				qryParam.put("#SEQNO#",  String.valueOf(seqNo));
				
				
				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 3 :
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#",getColumnName(0,"ALPHAPRIMERSTATUS"));
				qryParam.put("#PROBESTATUS#", getColumnName(0,"ALPHAPROBESTATUS"));
				qryParam.put("#SEQNO#",  String.valueOf(seqNo));
				
				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 4 :
			{

				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#",getColumnName(0,"FRETPRIMERSTATUS"));
				qryParam.put("#PROBESTATUS#", getColumnName(0,"FRETPROBESTATUS"));
				qryParam.put("#SEQNO#",  String.valueOf(seqNo));
				
				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 5 :
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#",getColumnName(0,"SYBRPRIMERSTATUS"));
				qryParam.put("#PROBESTATUS#", getColumnName(0,"BEACONSEARCHSTATUS"));
				qryParam.put("#SEQNO#",  String.valueOf(seqNo));
				
				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 10 :
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#",getColumnName(0,"SCORPIONPRIMERSEARCHSTATUS"));
				qryParam.put("#PROBESTATUS#", getColumnName(0,"SCORPIONSEARCHSTATUS"));
				qryParam.put("#SEQNO#",  String.valueOf(seqNo));
				
				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);

			}
			break;
			case 8:
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#CPGISLANDSTATUS#", getColumnName(0,"CPGISLANDSEARCHSTATUS"));
				qryParam.put("#PRIMERSTATUS#", getColumnName(0,"TAQMANPRIMERSEARCHSTATUS"));
				qryParam.put("#PROBESTATUS#", getColumnName(0,"PROBESEARCHSTATUS"));
				qryParam.put("#SEQNO#",  String.valueOf(seqNo));
				
				
				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 11:
			{
			HashMap<String, String> qryParam = new HashMap<String, String>();
			qryParam.put("#PRIMERSTATUS#", getColumnName(0,"HRMPRIMERSTATUS"));
			qryParam.put("#PROBESTATUS#",  getColumnName(0,"BEACONSEARCHSTATUS"));
			qryParam.put("#SEQNO#", String.valueOf(seqNo));

			parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			// Modes without a case, such as 2, run the template as loaded, with none of its
			// placeholders filled in, #SEQNO# included.
			default:

			}

			// The caller receives the ResultSet exactly as executeQuery returns it and reads the
			// rows from it.
			nSeqRS = PAppDataBase.getDatabase().executeQuery(parsedQry);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return nSeqRS;
	}

	


	/**
	 * The project's sequences (accession number, definition, length) that ProjectManager saves into
	 * the project file for the file chooser: the rows of getNSeqRS().
	 */
	public ResultSet getNSeqRSForFileChooser() {
		return getNSeqRS();
	}

	/**
	 * Uses the same mode-driven choice of template as getNewNSeqRS, but for all sequences, so no
	 * #SEQNO# is filled; returns null on any exception.
	 */
	public ResultSet getNSeqRS() {
		ResultSet nSeqRS = null;
		try {
			String quryKey="";
			if(itsAppMode == 11){
				quryKey="GET_ALL_SEQ_HRM_MODE";
			}
			else if(itsAppMode != 8){
				quryKey="GET_ALL_SEQ";

			}else{
				quryKey="METHYLTAQMAN_GET_ALL_SEQ";
			}
			String	parsedQry= PAppDataBase.getQueryManager().getQuery("SEQUENCE",quryKey);
			switch(itsAppMode)
			{
			case 0:
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#", getColumnName(0,"PRIMERSEARCHSTATUS"));
				qryParam.put("#PROBESTATUS#",  getColumnName(0,"BEACONSEARCHSTATUS"));

				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;

			case 1:
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#", getColumnName(0,"TAQMANPRIMERSEARCHSTATUS"));
				qryParam.put("#PROBESTATUS#",  getColumnName(0,"PROBESEARCHSTATUS"));
				
				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 3:
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#", getColumnName(0,"ALPHAPRIMERSTATUS"));
				qryParam.put("#PROBESTATUS#",  getColumnName(0,"ALPHAPROBESTATUS"));

				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;

			case 4:
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#", getColumnName(0,"FRETPRIMERSTATUS"));
				qryParam.put("#PROBESTATUS#",  getColumnName(0,"FRETPROBESTATUS"));

				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 5:
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#", getColumnName(0,"SYBRPRIMERSTATUS"));
				qryParam.put("#PROBESTATUS#",  getColumnName(0,"BEACONSEARCHSTATUS"));

				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			case 10:
			{
				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#PRIMERSTATUS#", getColumnName(0,"SCORPIONPRIMERSEARCHSTATUS"));
				qryParam.put("#PROBESTATUS#", getColumnName(0,"SCORPIONSEARCHSTATUS"));

				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			}
			break;
			// In this all-sequences reader, mode 8 takes its primer and probe columns from the
			// METHYLTAQMAN names.
			case 8:
			{

				HashMap<String, String> qryParam = new HashMap<String, String>();
				qryParam.put("#CPGISLANDSTATUS#", getColumnName(0,"CPGISLANDSEARCHSTATUS"));
				qryParam.put("#PRIMERSTATUS#", getColumnName(0,"METHYLTAQMANPRIMERSEARCHSTATUS"));
				qryParam.put("#PROBESTATUS#", getColumnName(0,"METHYLTAQMANSEARCHSTATUS"));

				parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);

			}
			break;
			case 11:
			{

			HashMap<String, String> qryParam = new HashMap<String, String>();
			qryParam.put("#PRIMERSTATUS#", getColumnName(0,"HRMPRIMERSTATUS"));
			qryParam.put("#PROBESTATUS#",  getColumnName(0,"BEACONSEARCHSTATUS"));

			parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);

			}
			break;
			default:

			}
			nSeqRS = PAppDataBase.getDatabase().executeQuery(parsedQry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nSeqRS;
	}

	/**
	 * Reads with GET_MUX_SEQ regardless of itsAppMode and fills only #SEQNO#; returns null if
	 * anything throws.
	 */
	public ResultSet getNSeqRS(int objseqno){
		ResultSet nSeqRS =null;
		try{
				
		String quryKey= "GET_MUX_SEQ";
		String parsedQry= PAppDataBase.getQueryManager().getQuery("SEQUENCE",quryKey);

		HashMap<String, String> qryParam = new HashMap<String, String>();
		
		qryParam.put("#SEQNO#", String.valueOf(objseqno));
		parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry,qryParam);

		nSeqRS = PAppDataBase.getDatabase().executeQuery(parsedQry);
	
		}catch(Exception e) {
			e.printStackTrace();
		}

		return nSeqRS;
	}

	/**
	 * Removes the sequence row through deleteSequence, then asks each oligo, probe, parameter,
	 * BLAST, CpG island, feature, HRM and mutation module to drop its data for seqNo, and finishes
	 * with the shared primer tables.
	 */
	public void delete(int seqNo) {
		deleteSequence(seqNo);
		DBModuleFactory.getBeaconPrimerModule().delete(seqNo);
		DBModuleFactory.getTaqManPrimerModule().delete(seqNo);
		DBModuleFactory.getAlphaPrimerModule().delete(seqNo);
		DBModuleFactory.getFRETPrimerModule().delete(seqNo);
		DBModuleFactory.getMethylTaqManPrimerModule().delete(seqNo);
		DBModuleFactory.getScorpionPrimerModuleInstance().delete(seqNo);
		DBModuleFactory.getTaqManModuleInstance().delete(seqNo);
		DBModuleFactory.getBeaconModuleInstance().delete(seqNo);
		DBModuleFactory.getFRETProbeModuleInstance().delete(seqNo);
		DBModuleFactory.getAlphaProbeModuleInstance().delete(seqNo);
		DBModuleFactory.getMethylTaqManModuleInstance().delete(seqNo);
		DBModuleFactory.getScorpBeaconModuleInstance().delete(seqNo);
		// The scorpion-beacon module is called twice and the BLAST-parameter module three times,
		// each time through a different delete method for the same seqNo.
		DBModuleFactory.getScorpBeaconModuleInstance().deleteBeacon(seqNo);
		DBModuleFactory.getBlastModuleInstance().delete(seqNo);
		DBModuleFactory.getTemplateStructModule().delete(seqNo);
		DBModuleFactory.getSearchParamsModule().delete(seqNo);
		DBModuleFactory.getRCondModuleInstance().delete(seqNo);
		DBModuleFactory.getSYBRGreenPrimerModule().delete(seqNo);
		DBModuleFactory.getPrimerParameterModule().delete(seqNo);
		DBModuleFactory.getBeaconParameterModule().delete(seqNo);
		DBModuleFactory.getTaqManParameterModule().delete(seqNo);
		DBModuleFactory.getFRETParameterModule().delete(seqNo);
		DBModuleFactory.getMethylTaqManParameterModule().delete(seqNo);
		DBModuleFactory.getSeqFeatureModule().delete(seqNo);
		DBModuleFactory.getBlastParameterModule().deleteAllUsage(seqNo);
		DBModuleFactory.getBlastParameterModule().delete(seqNo);
		DBModuleFactory.getBlastParameterModule().deleteMethylParameterInfo(seqNo);
		DBModuleFactory.getCpGIslandModuleInstance().deleteCpGIslandInfo(seqNo);
		DBModuleFactory.getCpGIslandModuleInstance().deleteConvertedSequenceInfo(seqNo);
		DBModuleFactory.getCpGIslandModuleInstance().deleteSearchInfo(seqNo);
		DBModuleFactory.getMethylTaqManPrimerModule().deleteMethylPrimerPairSetResults(seqNo);
		DBModuleFactory.getMethylTaqManModuleInstance().deleteMethylProbeSetResults(seqNo);
		
		DBModuleFactory.getHRMPrimerModule().delete(seqNo);
		DBModuleFactory.getHRMPrimerModule().deleteMutantResult(seqNo);
		DBModuleFactory.getRSMutationModule().delete(seqNo);	
		
		
		delOligoPersistInfo(seqNo);
		
	}
	
	
	
	/**
	 * Deletes the seqno from the general oligo persist tables
	 * (PRIMERPARAMETERS and PRIMERPAIRINFO).
	 * @param seqno
	 */
	private void delOligoPersistInfo(int seqno){
		
		String qryKey = "";
		HashMap<String, String> qryParam = new HashMap<String, String>();
		String parsedQry = "";
		
		// Both tables use a DELETE_QRY template with a #SEQNO# placeholder; the second put on the
		// reused map writes the same value again.
		qryKey = "DELETE_QRY";
		parsedQry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS",qryKey);
		qryParam.put("#SEQNO#", String.valueOf(seqno));
		parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
		// The update count returned by executeUpdate is not checked, so a table with no rows for
		// seqno goes unreported.
		PAppDataBase.getDatabase().executeUpdate(parsedQry);
	
		
		qryKey = "DELETE_QRY";
		parsedQry = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO",qryKey);
		qryParam.put("#SEQNO#", String.valueOf(seqno));
		parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
		PAppDataBase.getDatabase().executeUpdate(parsedQry);
} 
	
		/**
		 * Copies the feature info and feature selections of each sequence in the first list
		 * to the sequence at the same index in the second list.
		 */
		public void updateCopiedSeq(List objOrgSeqNewList,List objOrgSeqOldList){
			// Both lists must hold Integer values, and the second must be at least as long as the
			// first. Otherwise the ClassCastException or IndexOutOfBoundsException is caught and
			// printed after the earlier pairs have been copied. Example: [5, 6] and [12, 13] copy
			// the features of 5 to 12 and those of 6 to 13.
			try{
				// An empty list on either side makes the whole call do nothing.
				if(objOrgSeqNewList.size()!=0 && objOrgSeqOldList.size()!=0){

					for(int i=0;i<objOrgSeqNewList.size();i++){
						int org_seqno=((Integer)objOrgSeqNewList.get(i)).intValue();
						int copy_seqno=((Integer)objOrgSeqOldList.get(i)).intValue();

						String query="SELECT * FROM FEATUREINFO WHERE SEQNO = "+org_seqno;

						ResultSet rFeat = PAppDataBase.getDatabase().executeQuery(query);

						int featureNo = -1;
						String featureType = "";
						String featureName = "";
						String locationDesc = "";
						int startPos = -1;
						int endPos = -1;
						String bases = "";
						int senseType = 1;
						String description = "";
						boolean status = true;

						// Each row is copied as soon as it is read, so the copy's features follow
						// the source's result order.
						while(rFeat.next()) {
							featureNo = rFeat.getInt("FEATURENO");
							featureType = rFeat.getString("FEATURETYPE");
							featureName = rFeat.getString("FEATURENAME");

							locationDesc = rFeat.getString("LOCATIONDESC");
							startPos = rFeat.getInt("STARTPOS");
							endPos = rFeat.getInt("ENDPOS");


							bases = rFeat.getString("BASES");

							senseType = rFeat.getInt("SENSETYPE");
							description = rFeat.getString("DESCRIPTION");
							status = rFeat.getBoolean("STATUS");

							// A new PreparedStatement is prepared for each feature row. The
							// eleven-value insert assumes FEATUREINFO's columns come in this
							// order, and only SEQNO changes to the copy's number while FEATURENO
							// and every other field are kept.
							PreparedStatement insStmt = PAppDataBase.getDatabase().getPreparedStatement(
									"INSERT INTO FEATUREINFO VALUES (?,?,?,?,?,?,?,?,?,?,?)");
							insStmt.setInt(1, copy_seqno);
							insStmt.setInt(2, featureNo);
							insStmt.setString(3, featureType);
							insStmt.setString(4, featureName);
							insStmt.setString(5, locationDesc);
							insStmt.setInt(6, startPos);
							insStmt.setInt(7, endPos);
							insStmt.setString(8, bases);
							insStmt.setInt(9, senseType);
							insStmt.setString(10, description);
							insStmt.setBoolean(11, status);

							insStmt.executeUpdate();
						}

						// mode is reassigned from each selection row before it is used, so the
						// initial 1 is never written.
						int mode = 1;

						query = "SELECT * FROM FEATURESSELECTED WHERE SEQNO = "+org_seqno;

						rFeat = PAppDataBase.getDatabase().executeQuery(query);

						while(rFeat.next()){
							featureNo = rFeat.getInt("FEATURENO");
							mode = rFeat.getInt("MODE");

							// Feature numbers are kept unchanged, so the copied selections refer
							// to the feature rows just inserted under copy_seqno.
							query = "INSERT INTO FEATURESSELECTED VALUES ("+copy_seqno+","+featureNo+","+mode+" )";
							PAppDataBase.getDatabase().executeUpdate(query);
						}
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}

		}
	/**
	 * Returns the original accession number of the sequence, falling back to the
	 * second column when it is empty.
	 * @param seqNo
	 * @return
	 */
	public String getOriginalAccNo(int seqNo)
	{
		// Returns "" when no row matches or anything throws, and only the first result row is
		// read.
		String originalAccNo="";
		try{
			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE","GET_ORIGINALACCNO_QRY");
			HashMap<String, String> qryParam = new HashMap<String, String>();
			qryParam.put("#SEQNO#",String.valueOf(seqNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryParam);
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(qry);
			if(rSet.next())
			{
				originalAccNo = rSet.getString(1);
				
				if(originalAccNo==null || originalAccNo.isEmpty())
				{
					originalAccNo = rSet.getString(2);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return originalAccNo;
	}
	
	/**
	 * Returns the ACCNNO of each row that CHECK_SEQNO_QRY yields for the given numbers, in result
	 * order.
	 */
	public List checkSequenceNos(List objSeqNos)
	{
		List accnNoList = new ArrayList();
		// Any square brackets in the formatted list are turned into parentheses, so a result of
		// "[3, 7]" becomes "(3, 7)" before it fills #SEQNOLIST#.
		String seqNoStr = SequenceUtil.formatListAsParens(objSeqNos).replace('[', '(').replace(']', ')');
		String query = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "CHECK_SEQNO_QRY");
		HashMap<String, String> propertyMap = new HashMap<String, String>();
		propertyMap.put("#SEQNOLIST#", seqNoStr);
		query = PAppDataBase.getQueryManager().getQuery(query, propertyMap);
		// Loading and running the query happen outside the try, so anything they throw reaches the
		// caller. Only errors while reading rows are caught, and the ACCNNOs gathered so far are
		// then returned.
		ResultSet seqRS = PAppDataBase.getDatabase().executeQuery(query);
		try {
			while(seqRS.next()) {
				accnNoList.add(seqRS.getObject("ACCNNO"));
			}
			return accnNoList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accnNoList;
	}
	
	/**
	 * @param seqNo
	 * @return the ACCNNO of the sequence, or "" if none is found
	 */
	public String getAccNo(int seqNo) {
		// Uses the same GET_ORIGINALACCNO_QRY as getOriginalAccNo but reads the ACCNNO column by
		// name with no fallback. It also returns "" when anything throws.
		String accnNo = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
					"GET_ORIGINALACCNO_QRY");
			HashMap<String, String> qryParam = new HashMap<String, String>();
			qryParam.put("#SEQNO#", String.valueOf(seqNo));
			qry = PAppDataBase.getQueryManager().getQuery(qry, qryParam);
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(qry);
			if (rSet.next()) {
				accnNo = rSet.getString("ACCNNO");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accnNo;
	}
}
