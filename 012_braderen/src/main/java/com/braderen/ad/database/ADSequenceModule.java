package com.braderen.ad.database;

import com.braderen.common.general.data.IAppParameters;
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
 * Sequence module of the pp program (PrimerPlexApp), in the form of BDSequenceModule.
 * Its SEQUENCE rows carry one primer, one capture probe, one BLAST and one SNP status. The
 * queries come from the SEQUENCE and PPLEXMULTIPLEX sections of XMLFiles/PPlexQueries.xml:
 * ADD_PROPS_QRY takes seq no, accession, original format, definition, source, length, GI no,
 * bases and the four statuses as parameters 1 to 12; GET_MSETNAMES_ON_SEQNO_QRY takes the
 * sequence number and returns the MSETNAME of each multiplexed set holding the sequence.
 */
public class ADSequenceModule extends SequenceModule {

	public synchronized void addSequence(NSequence nSeq) throws SQLException {
		if (isValidAccnNo(nSeq.getAccNo())) {
			nSeq.setSeqNo(nextSeqNo());
			int seqNo = nSeq.getSeqNo();
			boolean hasSeqFeature = DBModuleFactory.getSeqFeatureModule().addFeatures(seqNo, nSeq.getFeatureList());
			DBModuleFactory.getSeqFeatureModule().setDefFeatureSel(seqNo);

			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "ADD_PROPS_QRY");
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pStmt.setInt(1, seqNo);
			// format 3 gets a generated local accession number
			if (nSeq.getOriginalFormat() == 3)
				pStmt.setString(2, nextLocalAccNo(seqNo));
			else
				pStmt.setString(2, nSeq.getAccNo());
			pStmt.setInt(3, nSeq.getOriginalFormat());
			pStmt.setString(4, nSeq.getDefinition());
			pStmt.setInt(5, nSeq.getSource());
			pStmt.setInt(6, nSeq.getBases().length());
			pStmt.setInt(7, nSeq.getGINo());
			pStmt.setString(8, nSeq.getBases().toString());
			String status = IAppParameters.SEARCH_STATUS[0];
			pStmt.setString(9, status);
			pStmt.setString(10, status);
			pStmt.setString(11, status);
			pStmt.setString(12, hasSeqFeature ? nSeq.getSnpStatus() : status);
			pStmt.executeUpdate();
		} else {
			PApplication.itsMessageDoc.insertExceptionMsg("Accession Number/Name: " + nSeq.getAccNo() + " already exists."
					+ System.getProperty("line.separator"));
		}
	}

	/**
	 * The row of one sequence with its primer and capture probe statuses, or null on failure.
	 */
	public ResultSet getNewNSeqRS(int seqNo) {
		ResultSet nSeqRS = null;
		try {
			String parsedQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_SEL_SEQ");
			HashMap<String, String> qryParam = new HashMap<String, String>();
			qryParam.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
			qryParam.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
			qryParam.put("#SEQNO#", String.valueOf(seqNo));
			parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			nSeqRS = PAppDataBase.getDatabase().executeQuery(parsedQry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nSeqRS;
	}

	/**
	 * All sequences with their primer and capture probe statuses, or null on failure.
	 */
	public ResultSet getNSeqRS() {
		ResultSet nSeqRS = null;
		try {
			String parsedQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_ALL_SEQ");
			HashMap<String, String> qryParam = new HashMap<String, String>();
			qryParam.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
			qryParam.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
			parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
			nSeqRS = PAppDataBase.getDatabase().executeQuery(parsedQry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nSeqRS;
	}

	/**
	 * Removes the SEQUENCE row and the rows the primer, feature, BLAST and reaction condition
	 * modules keep for seqNo.
	 */
	public void delete(int seqNo) {
		String parsedQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "DELETE_QRY");
		HashMap<String, String> qryParam = new HashMap<String, String>();
		qryParam.put("#SEQNO#", String.valueOf(seqNo));
		parsedQry = PAppDataBase.getQueryManager().getQuery(parsedQry, qryParam);
		PAppDataBase.getDatabase().executeUpdate(parsedQry);
		DBModuleFactory.getPPlexPrimerModule().delete(seqNo);
		DBModuleFactory.getSeqFeatureModule().delete(seqNo);
		DBModuleFactory.getBlastModuleInstance().delete(seqNo);
		DBModuleFactory.getRCondModuleInstance().delete(seqNo);
	}

	/**
	 * For the sequences that still belong to multiplexed sets: accession number → names of
	 * those sets. Sequences in no set are left out, so an empty map means none is in a set.
	 */
	public HashMap getMSetAccNoMap(List seqNoList) {
		HashMap mSetMap = new HashMap();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery("PPLEXMULTIPLEX", "GET_MSETNAMES_ON_SEQNO_QRY");
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			for (int i = 0; i < seqNoList.size(); i++) {
				int seqNo = ((Integer) seqNoList.get(i)).intValue();
				pStmt.setInt(1, seqNo);
				ResultSet rs = pStmt.executeQuery();
				List mSetNames = new ArrayList();
				while (rs.next()) {
					mSetNames.add(rs.getString("MSETNAME"));
				}
				rs.close();
				if (!mSetNames.isEmpty())
					mSetMap.put(getAccNo(seqNo), mSetNames);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mSetMap;
	}

	/**
	 * @return the ACCNNO of the sequence, or "" if none is found
	 */
	public String getAccNo(int seqNo) {
		String accnNo = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_ORIGINALACCNO_QRY");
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
