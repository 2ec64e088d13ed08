package com.braderen.oligoproject.primer.db;

import com.braderen.common.primer.data.Primer;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.database.AbstractDao2;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Shared primer-pair persistence; subclasses set the query group and supply the per-sequence
 * queries.
 */
public abstract class PrimerDbBase extends AbstractDao2 {
	/**
	 * Two rows, sense then antisense, each with the same field order so row i column j match
	 * across strands.
	 */
	protected String[][] columnNames;
	
	protected static final String SENSE_REL_POS_LABEL = "RELPOSSENSE";

	protected static final String ANTISENSE_REL_POS_LABEL = "RELPOSANTISENSE";
	
	/**
	 * Must run before any code that reads columnNames, which stays null until then.
	 */
	public void initColumnNames() {
		columnNames = new String[][] {{getColumnName(0,"SENSERATING"), getColumnName(0,"SENSESEQBASE"), getColumnName(0,"SENSEPOS"), getColumnName(0,"SENSELENGTH"), getColumnName(0,"SENSETM"), 
			getColumnName(0,"SENSEGCPER"), getColumnName(0,"SENSEHPDGINTR"), getColumnName(0,"SENSEDIMERDGINTR"), getColumnName(0,"SENSERUNLENGTH"), getColumnName(0,"SENSEGCCLAMP"), SENSE_REL_POS_LABEL},
			{getColumnName(0,"ANTIRATING"), getColumnName(0,"ANTISEQBASE"), getColumnName(0,"ANTIPOS"), getColumnName(0,"ANTILENGTH"), getColumnName(0,"ANTITM"), 
			getColumnName(0,"ANTISENSEGCPER"), getColumnName(0,"ANTIHPDGINTR"), getColumnName(0,"ANTIDIMERDGINTR"), getColumnName(0,"ANTIRUNLENGTH"), getColumnName(0,"ANTIGCCLAMP"), ANTISENSE_REL_POS_LABEL}};				
	}
	
	public abstract String getSeqBase(int seqNo, boolean sense);
	
	/**
	 * Default returns null; subclasses that support position lookups override this and the other
	 * null-returning defaults.
	 */
	public String getSeqBaseAt(int seqNo, boolean sense, int pos) {
		return null;
	}
	
	public abstract Primer getPrimerPair(int seqNo);
	
	public Primer getBestPrimerPair(int seqNo, int pos) {
		return null;
	}
	
	public abstract String getError(int seqNo);
	
	public abstract int getPrimerPairNo(int seqNo);

	/**
	 * Default returns 0 when a subclass does not support best-pair lookup by position.
	 */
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
	 * Binds parameters 3 to 45 in a fixed order: 17 sense values, 17 antisense values, then 9 pair
	 * values; callers bind 1, 2 and anything after 45. Reordering either this list or the insert
	 * statement's columns silently stores values in the wrong fields.
	 */
	protected void bindPrimerPair(PreparedStatement ps, Object obj) {
		Primer p = (Primer)obj;
		try {
			ps.setFloat(3, p.getSense().getRating());
			ps.setString(4, p.getSense().getSeqBase());
			ps.setInt(5, p.getSense().getPosition());
			ps.setInt(6, p.getSense().getLength());
			ps.setFloat(7, p.getSense().getTm());
			ps.setFloat(8, p.getSense().getGcPercent());
			ps.setFloat(9, p.getSense().getHairpinDgInternal());
			ps.setFloat(10, p.getSense().getHairpinDg3End());
			ps.setFloat(11, p.getSense().getDimerDgInternal());
			ps.setFloat(12, p.getSense().getDimerDg3End());
			ps.setInt(13, p.getSense().getRunLength());
			ps.setInt(14, p.getSense().getGcClamp());
			ps.setFloat(15, p.getSense().getThreeEndDg());
			ps.setInt(16, p.getSense().getHairpinBondsInternal());
			ps.setInt(17, p.getSense().getHairpinBonds3End());
			ps.setInt(18, p.getSense().getDimerBondsInternal());
			ps.setInt(19, p.getSense().getDimerBonds3End());
			ps.setFloat(20, p.getAntiSense().getRating());
			ps.setString(21, p.getAntiSense().getSeqBase());
			ps.setInt(22, p.getAntiSense().getPosition());
			ps.setInt(23, p.getAntiSense().getLength());
			ps.setFloat(24, p.getAntiSense().getTm());
			ps.setFloat(25, p.getAntiSense().getGcPercent());
			ps.setFloat(26, p.getAntiSense().getHairpinDgInternal());
			ps.setFloat(27, p.getAntiSense().getHairpinDg3End());
			ps.setFloat(28, p.getAntiSense().getDimerDgInternal());
			ps.setFloat(29, p.getAntiSense().getDimerDg3End());
			ps.setInt(30, p.getAntiSense().getRunLength());
			ps.setInt(31, p.getAntiSense().getGcClamp());
			ps.setFloat(32, p.getAntiSense().getThreeEndDg());
			ps.setInt(33, p.getAntiSense().getHairpinBondsInternal());
			ps.setInt(34, p.getAntiSense().getHairpinBonds3End());
			ps.setInt(35, p.getAntiSense().getDimerBondsInternal());
			ps.setInt(36, p.getAntiSense().getDimerBonds3End());
			ps.setFloat(37, p.getPairRating());
			ps.setInt(38, p.getProductLength());
			ps.setFloat(39, p.getProductTm());
			ps.setFloat(40, p.getProductTaOpt());
			ps.setFloat(41, p.getAmbiguousBases());
			ps.setFloat(42, p.getCrossDimerDgInternal());
			ps.setInt(43, p.getCrossDimerBondsInternal());
			ps.setFloat(44, p.getCrossDimerDg3End());
			ps.setInt(45, p.getCrossDimerBonds3End());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads one row at the result set's current position; the caller must already have advanced it
	 * with next().
	 */
	protected Primer readPrimerPair(ResultSet rs) throws SQLException {
		Primer p = new Primer();
		HashMap hm = getColumnMap(0);
		p.setSeqNo(rs.getInt(getColumn(hm,"SEQNO")));
		p.setPrimerPairNo(rs.getInt(getColumn(hm,"PRIMERPAIRNO")));
		p.getSense().setRating(rs.getFloat(getColumn(hm,"SENSERATING")));
		p.getSense().setSeqBase(rs.getString(getColumn(hm,"SENSESEQBASE")));
		p.getSense().setPosition(rs.getInt(getColumn(hm,"SENSEPOS")));
		p.getSense().setLength(rs.getInt(getColumn(hm,"SENSELENGTH")));
		p.getSense().setTm(rs.getFloat(getColumn(hm,"SENSETM")));
		p.getSense().setGcPercent(rs.getFloat(getColumn(hm,"SENSEGCPER")));
		p.getSense().setHairpinDgInternal(rs.getFloat(getColumn(hm,"SENSEHPDGINTR")));
		p.getSense().setHairpinDg3End(rs.getFloat(getColumn(hm,"SENSEHPDG3END")));
		p.getSense().setDimerDgInternal(rs.getFloat(getColumn(hm,"SENSEDIMERDGINTR")));
		p.getSense().setDimerDg3End(rs.getFloat(getColumn(hm,"SENSEDIMERDG3END")));
		p.getSense().setRunLength(rs.getInt(getColumn(hm,"SENSERUNLENGTH")));
		p.getSense().setGcClamp(rs.getInt(getColumn(hm,"SENSEGCCLAMP")));
		p.getSense().setThreeEndDg(rs.getFloat(getColumn(hm,"SENSE3ENDDG")));
		p.getSense().setHairpinBondsInternal(rs.getInt(getColumn(hm,"SENSEHPBONDINTR")));
		p.getSense().setHairpinBonds3End(rs.getInt(getColumn(hm,"SENSEHPBOND3END")));
		p.getSense().setDimerBondsInternal(rs.getInt(getColumn(hm,"SENSEDIMERBONDINTR")));
		p.getSense().setDimerBonds3End(rs.getInt(getColumn(hm,"SENSEDIMERBOND3END")));
		p.getAntiSense().setRating(rs.getFloat(getColumn(hm,"ANTIRATING")));
		p.getAntiSense().setSeqBase(rs.getString(getColumn(hm,"ANTISEQBASE")));
		p.getAntiSense().setPosition(rs.getInt(getColumn(hm,"ANTIPOS")));
		p.getAntiSense().setLength(rs.getInt(getColumn(hm,"ANTILENGTH")));
		p.getAntiSense().setTm(rs.getFloat(getColumn(hm,"ANTITM")));
		p.getAntiSense().setGcPercent(rs.getFloat(getColumn(hm,"ANTISENSEGCPER")));
		p.getAntiSense().setHairpinDgInternal(rs.getFloat(getColumn(hm,"ANTIHPDGINTR")));
		p.getAntiSense().setHairpinDg3End(rs.getFloat(getColumn(hm,"ANTIHPDG3END")));
		p.getAntiSense().setDimerDgInternal(rs.getFloat(getColumn(hm,"ANTIDIMERDGINTR")));
		p.getAntiSense().setDimerDg3End(rs.getFloat(getColumn(hm,"ANTIDIMERDG3END")));
		p.getAntiSense().setRunLength(rs.getInt(getColumn(hm,"ANTIRUNLENGTH")));
		p.getAntiSense().setGcClamp(rs.getInt(getColumn(hm,"ANTIGCCLAMP")));
		p.getAntiSense().setThreeEndDg(rs.getFloat(getColumn(hm,"ANTI3ENDDG")));
		p.getAntiSense().setHairpinBondsInternal(rs.getInt(getColumn(hm,"ANTIHPBONDINTR")));
		p.getAntiSense().setHairpinBonds3End(rs.getInt(getColumn(hm,"ANTIHPBOND3END")));
		p.getAntiSense().setDimerBondsInternal(rs.getInt(getColumn(hm,"ANTIDIMERBONDINTR")));
		p.getAntiSense().setDimerBonds3End(rs.getInt(getColumn(hm,"ANTIDIMERBOND3END")));
		p.setPairRating(rs.getFloat(getColumn(hm,"PAIRRATING")));
		p.setProductLength(rs.getInt(getColumn(hm,"PRODLENGTH")));
		p.setProductTm(rs.getFloat(getColumn(hm,"PRODTM")));
		p.setProductTaOpt(rs.getFloat(getColumn(hm,"PRODTAOPT")));
		p.setAmbiguousBases(rs.getFloat(getColumn(hm,"AMBIGUOUSBASES")));
		// Internal and 3' end cross-dimer values go through the same setters, so the 3' end values
		// read below replace the internal ones.
		p.setCrossDimerDg(rs.getFloat(getColumn(hm,"CROSSDIMERDGINTR")));
		p.setCrossDimerBonds(rs.getInt(getColumn(hm,"CROSSDIMERBONDSINTR")));
		p.setCrossDimerDg(rs.getFloat(getColumn(hm,"CROSSDIMERDG3END")));
		p.setCrossDimerBonds(rs.getInt(getColumn(hm,"CROSSDIMERBONDS3END")));
		p.setChecked(rs.getInt(getColumn(hm,"CHECKED")));
		p.setStatus(rs.getString(getColumn(hm,"STATUS")));			
		return p;
	}
	
	public List getAltPrimers(int seqNo) {
		return null;
	}
	
	/**
	 * Returns an empty string if the sequence module throws.
	 */
	protected String getSequence(int seqNo) {
		String sequence = "";
		try {
			sequence = AppContext.itsSeqModule.getSequence(seqNo);
		} catch(Exception e) {
			e.printStackTrace();
		}
        return sequence;
	}
}
