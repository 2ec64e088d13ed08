/*
 * Shared base for the data access objects that store and read primer pair results per sequence
 * number. It converts a PrimerPair to and from one database row. bindPrimerPair fills the
 * statement parameters from 3 to 45, and readPrimerPair reads a row by logical column keys. The
 * actual column names come from getColumnName and getColColNamesMap, inherited through
 * AbstractDao2. initColumnNames builds the display column layout that subclasses read when they
 * build table rows, so it must run before such a read. Subclasses supply the per-sequence queries
 * for the pair's bases, the stored error and the chosen pair.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractDao2;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public abstract class PrimerDbBase extends AbstractDao2 {
	/**
	 * This is a two-row layout, sense first and antisense second, with 11 entries per row. It
	 * stays null until initColumnNames is called.
	 */
	protected String[][] columnNames;
	
	/**
	 * These labels are used as they are in columnNames, not looked up through getColumnName.
	 */
	protected static final String SENSE_REL_POS_LABEL = "RELPOSSENSE";

	protected static final String ANTISENSE_REL_POS_LABEL = "RELPOSANTISENSE";
	
	/**
	 * Entries 0 to 9 of each row are resolved through getColumnName(0, key). Entry 10 is the
	 * literal relative-position label. Both rows list the same properties in the same order, so
	 * index j means the same property for sense and antisense.
	 */
	public void initColumnNames() {
		columnNames = new String[][] {{getColumnName(0,"SENSERATING"), getColumnName(0,"SENSESEQBASE"), getColumnName(0,"SENSEPOS"), getColumnName(0,"SENSELENGTH"), getColumnName(0,"SENSETM"), 
			getColumnName(0,"SENSEGCPER"), getColumnName(0,"SENSEHPDGINTR"), getColumnName(0,"SENSEDIMERDGINTR"), getColumnName(0,"SENSERUNLENGTH"), getColumnName(0,"SENSEGCCLAMP"), SENSE_REL_POS_LABEL},
			{getColumnName(0,"ANTIRATING"), getColumnName(0,"ANTISEQBASE"), getColumnName(0,"ANTIPOS"), getColumnName(0,"ANTILENGTH"), getColumnName(0,"ANTITM"), 
			getColumnName(0,"ANTISENSEGCPER"), getColumnName(0,"ANTIHPDGINTR"), getColumnName(0,"ANTIDIMERDGINTR"), getColumnName(0,"ANTIRUNLENGTH"), getColumnName(0,"ANTIGCCLAMP"), ANTISENSE_REL_POS_LABEL}};				
	}
	
	public abstract String getSeqBase(int seqNo, boolean sense);
	
	public String getSeqBaseAt(int seqNo, boolean sense, int pos) {
		return null;
	}
	
	public abstract PrimerPair getPrimerPair(int seqNo);
	
	public PrimerPair getBestPrimerPair(int seqNo, int pos) {
		return null;
	}
	
	public abstract String getError(int seqNo);
	
	public abstract int getPrimerPairNo(int seqNo);

	public int getBestPairNo(int seqNo, int pos) {
		return 0;
	}

	public String getBestSeqBase(int seqNo, int pos) {
		return null;
	}
	
	public ResultSet getResults(int seqNo) {
		return null;
	}
	
	public ResultSet getAltPropsResults(int seqNo, int posNo) {
		return null;
	}
	
	/**
	 * Binds parameters 3 to 45 only. The caller binds 1 and 2 (sequence number and pair number)
	 * and any trailing parameters, such as the checked flag and status. The layout is: sense
	 * primer in 3 to 19 (17 values), antisense primer in 20 to 36 (same 17 properties in the same
	 * order), and pair-level values in 37 to 45. The object must be a PrimerPair or the cast
	 * fails.
	 */
	protected void bindPrimerPair(PreparedStatement ps, Object obj) {
		PrimerPair p = (PrimerPair)obj;
		try {
			ps.setFloat(3, p.getSensePrimer().getRating());
			ps.setString(4, p.getSensePrimer().getBases());
			ps.setInt(5, p.getSensePrimer().getstartPos());
			ps.setInt(6, p.getSensePrimer().getLength());
			ps.setFloat(7, p.getSensePrimer().getTm());
			ps.setFloat(8, p.getSensePrimer().getGCPer());
			ps.setFloat(9, p.getSensePrimer().getHPDgIntr());
			ps.setFloat(10, p.getSensePrimer().getHPDg3End());
			ps.setFloat(11, p.getSensePrimer().getDimerDgIntr());
			ps.setFloat(12, p.getSensePrimer().getDimerDg3End());
			ps.setInt(13, p.getSensePrimer().getRunLength());
			ps.setInt(14, p.getSensePrimer().getGCClamp());
			ps.setFloat(15, p.getSensePrimer().get3EndDg());
			ps.setInt(16, p.getSensePrimer().getHPBondIntr());
			ps.setInt(17, p.getSensePrimer().getHPBond3End());
			ps.setInt(18, p.getSensePrimer().getDimerBondIntr());
			ps.setInt(19, p.getSensePrimer().getDimerBond3End());
			ps.setFloat(20, p.getAntiSensePrimer().getRating());
			ps.setString(21, p.getAntiSensePrimer().getBases());
			ps.setInt(22, p.getAntiSensePrimer().getstartPos());
			ps.setInt(23, p.getAntiSensePrimer().getLength());
			ps.setFloat(24, p.getAntiSensePrimer().getTm());
			ps.setFloat(25, p.getAntiSensePrimer().getGCPer());
			ps.setFloat(26, p.getAntiSensePrimer().getHPDgIntr());
			ps.setFloat(27, p.getAntiSensePrimer().getHPDg3End());
			ps.setFloat(28, p.getAntiSensePrimer().getDimerDgIntr());
			ps.setFloat(29, p.getAntiSensePrimer().getDimerDg3End());
			ps.setInt(30, p.getAntiSensePrimer().getRunLength());
			ps.setInt(31, p.getAntiSensePrimer().getGCClamp());
			ps.setFloat(32, p.getAntiSensePrimer().get3EndDg());
			ps.setInt(33, p.getAntiSensePrimer().getHPBondIntr());
			ps.setInt(34, p.getAntiSensePrimer().getHPBond3End());
			ps.setInt(35, p.getAntiSensePrimer().getDimerBondIntr());
			ps.setInt(36, p.getAntiSensePrimer().getDimerBond3End());
			ps.setFloat(37, p.getPairRating());
			ps.setInt(38, p.getProdLength());
			ps.setFloat(39, p.getProdTm());
			ps.setFloat(40, p.getProdTaOpt());
			ps.setFloat(41, p.getAmbiguousBases());
			ps.setFloat(42, p.getCrossDimerDgIntr());
			ps.setInt(43, p.getCrossDimerBondsIntr());
			ps.setFloat(44, p.getCrossDimerDg3End());
			ps.setInt(45, p.getCrossDimerBonds3End());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the row the cursor is already on; the caller must call rs.next() first. Every column
	 * is found by logical key through one name map from getColNamesMap(0). CHECKED and STATUS are
	 * read here, although bindPrimerPair does not write them.
	 */
	protected PrimerPair readPrimerPair(ResultSet rs) throws SQLException {
		PrimerPair p = new PrimerPair();
		HashMap hm = getColNamesMap(0);
		p.setSeqNo(rs.getInt(getColumnName(hm,"SEQNO")));
		p.setPrimerPairNo(rs.getInt(getColumnName(hm,"PRIMERPAIRNO")));
		p.getSensePrimer().setRating(rs.getFloat(getColumnName(hm,"SENSERATING")));
		p.getSensePrimer().setBases(rs.getString(getColumnName(hm,"SENSESEQBASE")));
		p.getSensePrimer().setStartPos(rs.getInt(getColumnName(hm,"SENSEPOS")));
		p.getSensePrimer().setLength(rs.getInt(getColumnName(hm,"SENSELENGTH")));
		p.getSensePrimer().setTm(rs.getFloat(getColumnName(hm,"SENSETM")));
		p.getSensePrimer().setGCPer(rs.getFloat(getColumnName(hm,"SENSEGCPER")));
		p.getSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(hm,"SENSEHPDGINTR")));
		p.getSensePrimer().setHPDg3End(rs.getFloat(getColumnName(hm,"SENSEHPDG3END")));
		p.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(hm,"SENSEDIMERDGINTR")));
		p.getSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(hm,"SENSEDIMERDG3END")));
		p.getSensePrimer().setRunLength(rs.getInt(getColumnName(hm,"SENSERUNLENGTH")));
		p.getSensePrimer().setGCClamp(rs.getInt(getColumnName(hm,"SENSEGCCLAMP")));
		p.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(hm,"SENSE3ENDDG")));
		p.getSensePrimer().setHPBondIntr(rs.getInt(getColumnName(hm,"SENSEHPBONDINTR")));
		p.getSensePrimer().setHPBond3End(rs.getInt(getColumnName(hm,"SENSEHPBOND3END")));
		p.getSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(hm,"SENSEDIMERBONDINTR")));
		p.getSensePrimer().setDimerBond3End(rs.getInt(getColumnName(hm,"SENSEDIMERBOND3END")));
		p.getAntiSensePrimer().setRating(rs.getFloat(getColumnName(hm,"ANTIRATING")));
		p.getAntiSensePrimer().setBases(rs.getString(getColumnName(hm,"ANTISEQBASE")));
		p.getAntiSensePrimer().setStartPos(rs.getInt(getColumnName(hm,"ANTIPOS")));
		p.getAntiSensePrimer().setLength(rs.getInt(getColumnName(hm,"ANTILENGTH")));
		p.getAntiSensePrimer().setTm(rs.getFloat(getColumnName(hm,"ANTITM")));
		p.getAntiSensePrimer().setGCPer(rs.getFloat(getColumnName(hm,"ANTISENSEGCPER")));
		p.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(hm,"ANTIHPDGINTR")));
		p.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumnName(hm,"ANTIHPDG3END")));
		p.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(hm,"ANTIDIMERDGINTR")));
		p.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(hm,"ANTIDIMERDG3END")));
		p.getAntiSensePrimer().setRunLength(rs.getInt(getColumnName(hm,"ANTIRUNLENGTH")));
		p.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(hm,"ANTIGCCLAMP")));
		p.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(hm,"ANTI3ENDDG")));
		p.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumnName(hm,"ANTIHPBONDINTR")));
		p.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumnName(hm,"ANTIHPBOND3END")));
		p.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(hm,"ANTIDIMERBONDINTR")));
		p.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumnName(hm,"ANTIDIMERBOND3END")));
		p.setPairRating(rs.getFloat(getColumnName(hm,"PAIRRATING")));
		p.setProdLength(rs.getInt(getColumnName(hm,"PRODLENGTH")));
		p.setProdTm(rs.getFloat(getColumnName(hm,"PRODTM")));
		p.setProdTaOpt(rs.getFloat(getColumnName(hm,"PRODTAOPT")));
		p.setAmbiguousBases(rs.getFloat(getColumnName(hm,"AMBIGUOUSBASES")));
		p.setCrossDimerDgIntr(rs.getFloat(getColumnName(hm,"CROSSDIMERDGINTR")));
		p.setCrossDimerBondsIntr(rs.getInt(getColumnName(hm,"CROSSDIMERBONDSINTR")));
		p.setCrossDimerDg3End(rs.getFloat(getColumnName(hm,"CROSSDIMERDG3END")));
		p.setCrossDimerBonds3End(rs.getInt(getColumnName(hm,"CROSSDIMERBONDS3END")));
		// This key and the next one are read here but written outside bindPrimerPair.
		p.setChecked(rs.getInt(getColumnName(hm,"CHECKED")));
		p.setStatus(rs.getString(getColumnName(hm,"STATUS")));			
		return p;
	}
	
	public List getAltPrimers(int seqNo) {
		return null;
	}
	
	/**
	 * Gets the bases from the application's sequence module. On any exception it prints the trace
	 * and returns the empty string.
	 */
	protected String getSequence(int seqNo) {
		String sequence = "";
		try {
			sequence = PApplication.itsSeqModule.getBases(seqNo);
		} catch(Exception e) {
			e.printStackTrace();
		}
        return sequence;
	}
}
