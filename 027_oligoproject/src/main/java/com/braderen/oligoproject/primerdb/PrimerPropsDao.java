/*
 * Stores and reads the physical properties of primer pairs found for one sequence number, along
 * with a per-sequence error message, using named query templates looked up under this DAO's
 * section name. Writes go through refreshRows, which deletes a sequence's rows and then inserts
 * every pair with bindPrimerPair filling the shared parameters. Most reads select the single pair
 * whose checked flag is 1; fetchResultSet selects the others with flag 0. fetchRows reshapes the
 * checked pair into three display rows, and the export methods splice caller-supplied column and
 * sequence lists into query templates and return the open ResultSet.
 */
package com.braderen.oligoproject.primerdb;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taggedprimers.data.TaggedPrimer;
import com.braderen.oligoproject.primer.db.PrimerDbBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PrimerPropsDao extends PrimerDbBase {
	
	public PrimerPropsDao() {
		// Every query lookup in this class passes this section name, so the query keys used below
		// must all exist under this section.
		itsSectionName = "INVITROPRIMER";
	}

	@Override
	public void initColumnNames() {
		// Index 0 of columnNames holds the sense names and index 1 the anti-sense names. fetchRows
		// reads exactly 11 names from each array in this order, so both arrays must keep 11
		// entries, and their order sets the display column order.
		String senseColumns[] = {getColumnName(0,"SENSERATING"),getColumnName(0,"SENSESEQBASE"),getColumnName(0,"SENSEPOS"),getColumnName(0,"SENSELENGTH"),getColumnName(0,"SENSETM"),
				getColumnName(0,"SENSEGSPTM"),getColumnName(0,"SENSEGCPER"),getColumnName(0,"SENSEHPDGINTR"),getColumnName(0,"SENSEDIMERDGINTR"),getColumnName(0,"SENSERUNLENGTH"),getColumnName(0,"SENSEGCCLAMP")};
		String antiSenseColumns[] = {getColumnName(0,"ANTIRATING"),getColumnName(0,"ANTISEQBASE"),getColumnName(0,"ANTIPOS"),getColumnName(0,"ANTILENGTH"),getColumnName(0,"ANTITM"),
				getColumnName(0,"ANTIGSPTM"),getColumnName(0,"ANTISENSEGCPER"),getColumnName(0,"ANTIHPDGINTR"),getColumnName(0,"ANTIDIMERDGINTR"),getColumnName(0,"ANTIRUNLENGTH"),getColumnName(0,"ANTIGCCLAMP")};
		columnNames = new String[][]{senseColumns,antiSenseColumns};
	}


	@Override
	public void refreshRows(List list, int seqNo, int primerPairNo) {
		// Deletes both the property rows and the error row for this sequence before inserting, so
		// the stored pairs become exactly the given list.
		delete(seqNo);
		try {
			// Pairs are stored with pair numbers 1..n in list order. Any exception ends the loop,
			// so pairs inserted before it stay stored and the rest are skipped.
			for (int i=0; i<list.size(); i++) {
				PrimerPair pair = (PrimerPair)list.get(i);
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement stmnt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				stmnt.setInt(1, seqNo);
				stmnt.setInt(2,i+1);
				// Parameters 3 to 49 are filled by bindPrimerPair, which leaves 50 and 51 for the
				// checked flag and status set here.
				bindPrimerPair(stmnt,pair);
				
				stmnt.setInt(50, pair.getChecked());
				stmnt.setString(51, pair.getStatus());
				PAppDataBase.getDatabase().execute(stmnt);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	@Override
	protected void bindPrimerPair(PreparedStatement stmnt, Object obj) {
		// Parameter order must match the ADD_PROPS_QRY placeholders: sense primer 3–21, anti-sense
		// primer 22–40, pair-level values 41–49.
		PrimerPair pair = (PrimerPair)obj;
		try {
			stmnt.setFloat(3, pair.getSensePrimer().getRating());
			stmnt.setString(4, pair.getSensePrimer().getBases());
			// Each primer's runtime type must be TaggedPrimer. Otherwise this cast throws
			// ClassCastException, which the SQLException handler below does not catch, so it
			// reaches the caller.
			stmnt.setString(5, ((TaggedPrimer) (Object) pair.getSensePrimer()).getTaggedName());
			stmnt.setInt(6, pair.getSensePrimer().getstartPos());
			stmnt.setInt(7, pair.getSensePrimer().getLength());
			// The tagged Tm goes into slot 8, ahead of the primer's own Tm in slot 9, mirroring
			// the SENSEGSPTM/SENSETM pair order for reading back.
			stmnt.setFloat(8, ((TaggedPrimer) (Object) pair.getSensePrimer()).getTaggedTm());
			stmnt.setFloat(9, pair.getSensePrimer().getTm());
			stmnt.setFloat(10, pair.getSensePrimer().getGCPer());
			stmnt.setFloat(11, pair.getSensePrimer().getHPDgIntr());
			stmnt.setFloat(12, pair.getSensePrimer().getHPDg3End());
			stmnt.setFloat(13, pair.getSensePrimer().getDimerDgIntr());
			stmnt.setFloat(14, pair.getSensePrimer().getDimerDg3End());
			stmnt.setInt(15, pair.getSensePrimer().getRunLength());
			stmnt.setInt(16, pair.getSensePrimer().getGCClamp());
			stmnt.setFloat(17, pair.getSensePrimer().get3EndDg());
			stmnt.setInt(18, pair.getSensePrimer().getHPBondIntr());
			stmnt.setInt(19, pair.getSensePrimer().getHPBond3End());
			stmnt.setInt(20, pair.getSensePrimer().getDimerBondIntr());
			stmnt.setInt(21, pair.getSensePrimer().getDimerBond3End());
			
			// The anti-sense block repeats the sense layout shifted by 19 parameters, for example
			// its bases go to 4 + 19 = 23.
			stmnt.setFloat(22, pair.getAntiSensePrimer().getRating());
			stmnt.setString(23, pair.getAntiSensePrimer().getBases());
			stmnt.setString(24, ((TaggedPrimer) (Object) pair.getAntiSensePrimer()).getTaggedName());
			stmnt.setInt(25, pair.getAntiSensePrimer().getstartPos());
			stmnt.setInt(26, pair.getAntiSensePrimer().getLength());
			stmnt.setFloat(27, ((TaggedPrimer) (Object) pair.getAntiSensePrimer()).getTaggedTm());
			stmnt.setFloat(28, pair.getAntiSensePrimer().getTm());
			stmnt.setFloat(29, pair.getAntiSensePrimer().getGCPer());
			stmnt.setFloat(30, pair.getAntiSensePrimer().getHPDgIntr());
			stmnt.setFloat(31, pair.getAntiSensePrimer().getHPDg3End());
			stmnt.setFloat(32, pair.getAntiSensePrimer().getDimerDgIntr());
			stmnt.setFloat(33, pair.getAntiSensePrimer().getDimerDg3End());
			stmnt.setInt(34, pair.getAntiSensePrimer().getRunLength());
			stmnt.setInt(35, pair.getAntiSensePrimer().getGCClamp());
			stmnt.setFloat(36, pair.getAntiSensePrimer().get3EndDg());
			stmnt.setInt(37, pair.getAntiSensePrimer().getHPBondIntr());
			stmnt.setInt(38, pair.getAntiSensePrimer().getHPBond3End());
			stmnt.setInt(39, pair.getAntiSensePrimer().getDimerBondIntr());
			stmnt.setInt(40, pair.getAntiSensePrimer().getDimerBond3End());
			
			// Pair-level values, including cross-dimer dG and bond counts for the internal and 3'
			// end positions.
			stmnt.setFloat(41, pair.getPairRating());
			stmnt.setInt(42, pair.getProdLength());
			stmnt.setFloat(43, pair.getProdTm());
			stmnt.setFloat(44, pair.getProdTaOpt());
			stmnt.setFloat(45, pair.getAmbiguousBases());
			stmnt.setFloat(46, pair.getCrossDimerDgIntr());
			stmnt.setInt(47, pair.getCrossDimerBondsIntr());
			stmnt.setFloat(48, pair.getCrossDimerDg3End());
			stmnt.setInt(49, pair.getCrossDimerBonds3End());			
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void saveRows(List li, int seqNo) {
	}


	@Override
	public void delete(int seqno) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
			// #SEQNO# is substituted as text into the template, not bound as a parameter. The same
			// map serves both delete templates.
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqno + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			PAppDataBase.getDatabase().executeUpdate(qry);

			// The error row for this sequence is removed together with its property rows.
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			PAppDataBase.getDatabase().executeUpdate(qry);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	

	@Override
	public Vector fetchRows(int seqNo) {
		// Stays empty when no checked pair exists or any step fails; otherwise it ends with three
		// rows: sense, anti-sense and product.
		Vector data = new Vector();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo + "");
			// Only the pair with its checked flag set to 1 is shown, and only the first row
			// returned is read.
			params.put("#PP_CHECKED#","1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				Vector[] senseRows = new Vector[2];
				senseRows[0] = new Vector();
				senseRows[1] = new Vector();
				senseRows[0].add("Sense");
				senseRows[1].add("Anti-sense");
				
				for (int i=0;i<2;i++) {
					int seqLength = 0;
					for (int j= 0; j<11; j++) {
						// Column j of row i comes from the sense names for i = 0 and the
						// anti-sense names for i = 1.
						Object value = rs.getObject(columnNames[i][j]);
						if (columnNames[i][j].equals("SENSESEQBASE")) {
							String base = SequenceUtil.formatValue(value);
							// The plain sequence length is taken before the cell is replaced by
							// the coloured HTML from formatColumn.
							seqLength =base.length();
							value = formatColumn(rs,columnNames[i][j], "SENSELENGTH","#0000ff");
						}
						else if (columnNames[i][j].equals("ANTISEQBASE")) {
							String base = SequenceUtil.formatValue(value);
							seqLength =base.length();
							value = formatColumn(rs,columnNames[i][j], "ANTILENGTH","#960033");
						}
						senseRows[i].add(SequenceUtil.formatValue(value));
					}
					// Each primer row has the label plus 11 values (12 cells). Two blank cells
					// make 14, and inserting the sequence length at index 4 gives 15. That shifts
					// the stored length to 5 and the hairpin and dimer dG cells to 9 and 10, which
					// the set calls below overwrite.
					senseRows[i].add("");senseRows[i].add("");senseRows[i].add(4,seqLength+"");
					data.add(senseRows[i]);
				}
				
				// hairpin and dimer cells show the lower of the internal and 3' end dG values
				float senseHPDG = Math.min(rs.getFloat(getColumnName(0,"SENSEHPDG3END")), rs.getFloat(getColumnName(0,"SENSEHPDGINTR")));
				// Index 9 holds the internal hairpin dG after the insert at index 4, and index 10
				// holds the internal dimer dG.
				senseRows[0].set(9, SequenceUtil.formatFloat(senseHPDG));
				float senseDimerDG = Math.min(rs.getFloat(getColumnName(0,"SENSEDIMERDG3END")), rs.getFloat(getColumnName(0,"SENSEDIMERDGINTR")));
				senseRows[0].set(10, SequenceUtil.formatFloat(senseDimerDG));
				float antiHPDG = Math.min(rs.getFloat(getColumnName(0,"ANTIHPDG3END")), rs.getFloat(getColumnName(0,"ANTIHPDGINTR")));
				senseRows[1].set(9, SequenceUtil.formatFloat(antiHPDG));
				float antiDimerDG = Math.min(rs.getFloat(getColumnName(0,"ANTIDIMERDG3END")), rs.getFloat(getColumnName(0,"ANTIDIMERDGINTR")));
				senseRows[1].set(10, SequenceUtil.formatFloat(antiDimerDG));
				
				// The product row is padded to 15 cells so its values line up with the primer
				// rows. Pair rating sits at 1, product length at 4 (under the sequence lengths),
				// product Tm at 6, optimal Ta at 13 and the lower cross-dimer dG at 14.
				Vector row3 = new Vector();
				row3.add("Product");
				row3.add(SequenceUtil.formatValue(rs.getObject(getColumnName(0,"PAIRRATING"))));
				row3.add("");row3.add("");
				row3.add(SequenceUtil.formatValue(rs.getObject(getColumnName(0,"PRODLENGTH"))));
				row3.add("");
				row3.add(SequenceUtil.formatValue(rs.getObject(getColumnName(0,"PRODTM"))));
				row3.add("");row3.add("");row3.add(""); row3.add("");
				row3.add("");
				row3.add("");
				row3.add(SequenceUtil.formatValue(rs.getObject(getColumnName(0,"PRODTAOPT"))));
				float crossDimerdG = Math.min(rs.getFloat(getColumnName(0,"CROSSDIMERDGINTR")), rs.getFloat(getColumnName(0,"CROSSDIMERDG3END")));
				row3.add(SequenceUtil.formatFloat(crossDimerdG));
				data.add(row3);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}

	@Override
	public String getSeqBase(int seqNo, boolean sense) {
		// Returns "" when no checked pair exists or the query fails. If the column is SQL NULL,
		// JDBC getString returns null.
		String seqStr = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_BASES_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo + "");
			params.put("#PP_CHECKED#","1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			if (rs.next()) {
				if (sense) {
					seqStr = rs.getString(getColumnName(0,"SENSESEQBASE"));
				}
				else {
					seqStr = rs.getString(getColumnName(0,"ANTISEQBASE"));
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}		
		return seqStr;
	}
	
	@Override
	public ResultSet fetchResultSet(int seqno) {
		String qry = "";
		try {
			// Flag 0 selects the pairs that are not checked, unlike the other reads in this class.
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALT_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqno + "");
			params.put("#PP_CHECKED#","0");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// The ResultSet is returned unread and open, and the caller iterates it. The query still
		// runs after a failure while building it.
		return PAppDataBase.getDatabase().executeQuery(qry);
	}
	
	@Override
	public int getPrimerPairNo(int seqNo) {
		// Stays -1 when no checked pair exists, because getInt then fails on the row-less cursor
		// and the exception is caught.
		int ppNo = -1;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PPNO_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo + "");
			params.put("#PP_CHECKED#","1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			rs.next();
			ppNo = rs.getInt(getColumnName(0,"PRIMERPAIRNO"));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return ppNo;
	}
	
	public PrimerPair getBestProps(int seqNo) {
		// Returns this fresh PrimerPair unchanged when no checked pair exists. The tagged name and
		// tagged Tm stored by bindPrimerPair are not read back here.
		PrimerPair props = new PrimerPair();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo + "");
			params.put("#PP_CHECKED#","1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				props.setSeqNo(rs.getInt(getColumnName(0,"SEQNO")));
				props.setPrimerPairNo(rs.getInt(getColumnName(0,"PRIMERPAIRNO")));
				props.getSensePrimer().setRating(rs.getFloat(getColumnName(0,"SENSERATING")));
				props.getSensePrimer().setBases(rs.getString(getColumnName(0,"SENSESEQBASE")));
				props.getSensePrimer().setStartPos(rs.getInt(getColumnName(0,"SENSEPOS")));
				props.getSensePrimer().setLength(rs.getInt(getColumnName(0,"SENSELENGTH")));
				props.getSensePrimer().setTm(rs.getFloat(getColumnName(0,"SENSETM")));
				props.getSensePrimer().setGCPer(rs.getFloat(getColumnName(0,"SENSEGCPER")));
				props.getSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(0,"SENSEHPDGINTR")));
				props.getSensePrimer().setHPDg3End(rs.getFloat(getColumnName(0,"SENSEHPDG3END")));
				props.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(0,"SENSEDIMERDGINTR")));
				props.getSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(0,"SENSEDIMERDG3END")));
				props.getSensePrimer().setRunLength(rs.getInt(getColumnName(0,"SENSERUNLENGTH")));
				props.getSensePrimer().setGCClamp(rs.getInt(getColumnName(0,"SENSEGCCLAMP")));
				props.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(0,"SENSE3ENDDG")));
				props.getSensePrimer().setHPBondIntr(rs.getInt(getColumnName(0,"SENSEHPBONDINTR")));
				props.getSensePrimer().setHPBond3End(rs.getInt(getColumnName(0,"SENSEHPBOND3END")));
				props.getSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(0,"SENSEDIMERBONDINTR")));
				props.getSensePrimer().setDimerBond3End(rs.getInt(getColumnName(0,"SENSEDIMERBOND3END")));

				props.getAntiSensePrimer().setRating(rs.getFloat(getColumnName(0,"ANTIRATING")));
				props.getAntiSensePrimer().setBases(rs.getString(getColumnName(0,"ANTISEQBASE")));
				props.getAntiSensePrimer().setStartPos(rs.getInt(getColumnName(0,"ANTIPOS")));
				props.getAntiSensePrimer().setLength(rs.getInt(getColumnName(0,"ANTILENGTH")));
				props.getAntiSensePrimer().setTm(rs.getFloat(getColumnName(0,"ANTITM")));
				props.getAntiSensePrimer().setGCPer(rs.getFloat(getColumnName(0,"ANTISENSEGCPER")));
				props.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(0,"ANTIHPDGINTR")));
				props.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumnName(0,"ANTIHPDG3END")));
				props.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(0,"ANTIDIMERDGINTR")));
				props.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(0,"ANTIDIMERDG3END")));
				props.getAntiSensePrimer().setRunLength(rs.getInt(getColumnName(0,"ANTIRUNLENGTH")));
				props.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(0,"ANTIGCCLAMP")));
				props.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(0,"ANTI3ENDDG")));
				props.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumnName(0,"ANTIHPBONDINTR")));
				props.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumnName(0,"ANTIHPBOND3END")));
				props.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(0,"ANTIDIMERBONDINTR")));
				props.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumnName(0,"ANTIDIMERBOND3END")));
				
				props.setPairRating(rs.getFloat(getColumnName(0,"PAIRRATING")));
				props.setProdLength(rs.getInt(getColumnName(0,"PRODLENGTH")));
				props.setProdTm(rs.getFloat(getColumnName(0,"PRODTM")));
				props.setProdTaOpt(rs.getFloat(getColumnName(0,"PRODTAOPT")));
				props.setAmbiguousBases(rs.getFloat(getColumnName(0,"AMBIGUOUSBASES")));
				props.setCrossDimerDgIntr(rs.getFloat(getColumnName(0,"CROSSDIMERDGINTR")));
				props.setCrossDimerBondsIntr(rs.getInt(getColumnName(0,"CROSSDIMERBONDSINTR")));
				props.setCrossDimerDg3End(rs.getFloat(getColumnName(0,"CROSSDIMERDG3END")));
				props.setCrossDimerBonds3End(rs.getInt(getColumnName(0,"CROSSDIMERBONDS3END")));
				
				// Checked flag and status are the values refreshRows bound at parameters 50 and
				// 51.
				props.setChecked(rs.getInt(getColumnName(0,"CHECKED")));
				props.setStatus(rs.getString(getColumnName(0,"STATUS")));
				
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return props;
	}
	
	// clears the checked flag of the first pair number and sets it on the second
	public void updateCheckedProps(int seqno, int sensePPNo, int antiPPNo) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");
			PreparedStatement stmnt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmnt.setInt(1, 0);
			stmnt.setInt(2, seqno);
			stmnt.setInt(3, sensePPNo);
			stmnt.executeUpdate();
			
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");
			stmnt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmnt.setInt(1, 1);
			stmnt.setInt(2, seqno);
			stmnt.setInt(3, antiPPNo);
			stmnt.executeUpdate();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	
	public void saveErrorMessage(int seqno, String message) {
		// Holds the number of rows updated. It stays 0 if the update throws, so the insert below
		// is also attempted in that case.
		int c = 0;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
			PreparedStatement stmnt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			// UPDATE_ERR_QRY takes the message first and the sequence number second, the reverse
			// of ADD_ERR_QRY below.
			stmnt.setString(1, message);
			stmnt.setInt(2, seqno);
			c = stmnt.executeUpdate();			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// no existing error row was updated, so insert one
		if (c == 0) {
			try {
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
				PreparedStatement stmnt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				stmnt.setInt(1, seqno);
				stmnt.setString(2, message);
				stmnt.executeUpdate();		
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	@Override
	public String getError(int seqno) {
		String error = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#",seqno+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				// The error column name comes from column set 1, while every other lookup in this
				// class uses set 0.
				error = rs.getString(getColumnName(1,"ERROR"));
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return error;
	}	
	
	
	
	private String formatColumn(ResultSet rs, String colName,
			String senseSeqLengthColName, String color) {
		// Returns "" if reading either column or building the HTML fails.
		String s = "";
		try {
			String seq = SequenceUtil.formatValue(rs.getObject(colName));
			// Called with SENSELENGTH for the sense sequence and ANTILENGTH for the anti-sense
			// one, despite the parameter name. The stored length is passed as the index for
			// buildColoredHtml.
			int ind = rs.getInt(senseSeqLengthColName);
			s = SequenceUtil.buildColoredHtml(seq,ind,color);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return s;
	}

	@Override
	public PrimerPair getPrimerPair(int seqno) {
		// Stays a fresh PrimerPair when no checked pair exists.
		PrimerPair primer = new PrimerPair();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqno + "");
			params.put("#PP_CHECKED#","1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) {
				// Filling the pair is left to the inherited readPrimerPair. Only SQLException is
				// caught here, so other exceptions reach the caller.
				primer = readPrimerPair(rs);
			}
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
		return primer;
	}

	@Override
	public ResultSet queryResultSet(List columnsSet, List seqNoSet) {
		try {
			// List.toString gives "[a, b]", and replacing both brackets with spaces leaves " a, b
			// " for substitution into the template. For example, [3, 7] becomes " 3, 7 ", and an
			// empty list becomes two spaces.
			String columns = columnsSet.toString().replace('[', ' ').replace(']', ' ');
			String seqNos = seqNoSet.toString().replace('[', ' ').replace(']', ' ');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columns);
			// Only checked pairs are exported.
			params.put("#PP_CHECKED#", "1");
			params.put("#SEQNOSET#", seqNos);
			query = PAppDataBase.getQueryManager().getQuery(query, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returns null on any failure, so callers must check before reading.
		return null;
	}
	
	/**
	 * Same list-to-text substitution as queryResultSet, but with EXPORT_ERR_QRY and no
	 * checked-flag filter. Returns null on failure.
	 */
	public ResultSet exportErrors(List columnsSet, List seqNoSet) {
		try {
			String columns = columnsSet.toString().replace('[', ' ').replace(']', ' ');
			String seqNos = seqNoSet.toString().replace('[', ' ').replace(']', ' ');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ERR_QRY");
			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columns);
			params.put("#SEQNOSET#", seqNos);
			query = PAppDataBase.getQueryManager().getQuery(query, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Same list-to-text substitution with EXPORT_NOTPERF_QRY and no checked-flag filter. Returns
	 * null on failure.
	 */
	public ResultSet exportNotPerformed(List columnsSet, List seqNoSet) {
		try {
			String columns = columnsSet.toString().replace('[', ' ').replace(']', ' ');
			String seqNos = seqNoSet.toString().replace('[', ' ').replace(']', ' ');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY");
			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columns);
			params.put("#SEQNOSET#", seqNos);
			query = PAppDataBase.getQueryManager().getQuery(query, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			return rs;
}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}	
	
}
