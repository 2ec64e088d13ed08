/*
 * Stores and reads HRM primer-pair search results for one sequence number, using named queries
 * from the "HRMPRIMER" section of the query manager. Placeholders such as #SEQNO# are swapped into
 * the query text before it is run. add replaces a sequence's pair rows: it deletes the old pair,
 * error and mutant rows, inserts each pair through a prepared statement, then calls
 * addMutantResult to write that pair's mutant amplicon rows, which getMaxProdNo numbers.
 * getDataVector and getAllDataVector turn the checked pair, or every pair, plus the product rows
 * from getProdRS into 13-cell table rows for display. The export, print and lookup methods fill
 * column lists, sequence sets and feature numbers into their queries and return the raw ResultSet,
 * or null after a caught exception. initializeColNamesArr fills the inherited itsPrimerCol grid,
 * and getDataVector reads columns by position from that grid.
 */
package com.braderen.oligoproject.hrm.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.hrm.data.HRMMutantAmpData;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Primer module for HRM searches; it adds mutant amplicon products, kept in their own rows and
 * keyed by sequence number and pair number, to the inherited primer-pair storage.
 */
public class HRMPrimerModule extends AbstractPrimerModule {

	public HRMPrimerModule() {
		// Every getQuery(itsSectionName, ...) call in this class looks up its SQL under this
		// section name, so changing it sends every query to a different section.
		itsSectionName = "HRMPRIMER";
	}

	@Override
	public void add(List PrimerPairsList, int SeqNo) {
		delete(SeqNo);
		deleteMutantResult(SeqNo);
		try {
			for (int i = 0; i < PrimerPairsList.size(); i++) {
				PrimerPair PrPair = (PrimerPair) PrimerPairsList.get(i);
				// The query text and a new prepared statement are fetched on each pass, so each
				// pair is written by its own statement.
				String sQRY_ADD_PROPS = PAppDataBase.getQueryManager()
						.getQuery(itsSectionName, "ADD_PROPS_QRY");

				PreparedStatement pstmt = PAppDataBase.getDatabase()
						.getPreparedStatement(sQRY_ADD_PROPS);
				// Parameters 1 and 2 are the sequence number and the 1-based pair number.
				// getPrimerPair later reads these back as SEQNO and PRIMERPAIRNO.
				pstmt.setInt(1, SeqNo);
				pstmt.setInt(2, i + 1);

				setQueryParam(pstmt, PrPair);
				// Parameters 46 to 52 continue after the ones filled by setQueryParam. Their order
				// must match the placeholder order of ADD_PROPS_QRY.
				pstmt.setInt(46, PrPair.getChecked());
				pstmt.setString(47, PrPair.getStatus());

				pstmt.setFloat(48, PrPair.getMutantPairRating());
				pstmt.setFloat(49, PrPair.getMutantProdTm());
				pstmt.setFloat(50, PrPair.getMutantPairTaOpt());
				pstmt.setString(51, PrPair.getWildAmplicon());
				pstmt.setString(52, PrPair.getMutantAmplicon());

				// The pair row is inserted before its products are written, and the products reuse
				// the same pair number, i + 1.
				pstmt.executeUpdate();

				addMutantResult(PrPair, SeqNo, i + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts one row per non-null primer, numbered by array position + 1, so a null entry leaves
	 * a gap in the numbering. check is read at the same index before the null test, so it needs an
	 * Integer for every array slot, nulls included. A value of 0 marks the primer as wild type.
	 * Example: check [0, 1] stores the first primer as wild type and the second as mutant. An
	 * exception stops the loop after the rows already inserted.
	 */
	public void addMutantPrimers(Primer[] primerArr, int SeqNo, List check) {
		try {
			boolean isWildType = false;
			for (int i = 0; i < primerArr.length; i++) {

				// isWildType is recomputed on every pass, so an earlier primer's flag never
				// carries over to the next one.
				if (((Integer) check.get(i)).intValue() == 0) {
					isWildType = true;
				} else {
					isWildType = false;
				}

				Primer primer = primerArr[i];
				if (primer != null) {
					String sQRY_ADD_MUT_PROPS = PAppDataBase.getQueryManager()
							.getQuery(itsSectionName, "ADD_MUT_PROPS_QRY");

					PreparedStatement pstmt = PAppDataBase.getDatabase()
							.getPreparedStatement(sQRY_ADD_MUT_PROPS);
					pstmt.setInt(1, SeqNo);
					pstmt.setInt(2, i + 1);

					// Parameters 3 to 20 are bound by setMutantQueryParam.
					setMutantQueryParam(pstmt, primer, isWildType);

					pstmt.executeUpdate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the primer's properties to parameters 3 to 19 and the wild-type flag to parameter 20,
	 * in the order ADD_MUT_PROPS_QRY expects. Exceptions are printed and swallowed here, so the
	 * caller goes on to executeUpdate whatever happened.
	 */
	private void setMutantQueryParam(PreparedStatement pstmt, Primer Primer,
			boolean isWildType) {
		try {
			pstmt.setFloat(3, Primer.getRating());
			pstmt.setString(4, Primer.getBases());
			pstmt.setInt(5, Primer.getstartPos());
			pstmt.setInt(6, Primer.getLength());
			pstmt.setFloat(7, Primer.getTm());
			pstmt.setFloat(8, Primer.getGCPer());
			pstmt.setFloat(9, Primer.getHPDgIntr());
			pstmt.setFloat(10, Primer.getHPDg3End());
			pstmt.setFloat(11, Primer.getDimerDgIntr());
			pstmt.setFloat(12, Primer.getDimerDg3End());
			pstmt.setInt(13, Primer.getRunLength());
			pstmt.setInt(14, Primer.getGCClamp());
			pstmt.setFloat(15, Primer.get3EndDg());
			pstmt.setInt(16, Primer.getHPBondIntr());
			pstmt.setInt(17, Primer.getHPBond3End());
			pstmt.setInt(18, Primer.getDimerBondIntr());
			pstmt.setInt(19, Primer.getDimerBond3End());
			pstmt.setBoolean(20, isWildType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void delete(int SeqNo) {
		String sQRY_DELETE_PROPS = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_PROPS_QRY");

		HashMap hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(SeqNo));
		// getQuery with a map returns the template with each placeholder key replaced by its
		// mapped value.
		sQRY_DELETE_PROPS = PAppDataBase.getQueryManager().getQuery(
				sQRY_DELETE_PROPS, hmPlaceHolder);
		PAppDataBase.getDatabase().executeUpdate(sQRY_DELETE_PROPS);

		sQRY_DELETE_PROPS = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "DELETE_ERR_QRY");

		hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(SeqNo));
		sQRY_DELETE_PROPS = PAppDataBase.getQueryManager().getQuery(
				sQRY_DELETE_PROPS, hmPlaceHolder);

		PAppDataBase.getDatabase().executeUpdate(sQRY_DELETE_PROPS);
	}

	@Override
	public Vector getDataVector(int SeqNo) {
		HashMap hmPlaceHolder;
		String sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");
		hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(SeqNo));

		hmPlaceHolder.put("#PP_CHECKED#", "1");
		sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(sQRY_GET_PROPS,
				hmPlaceHolder);
		Vector vctData = new Vector();

		try {

			ResultSet rsPrimerPairs = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_PROPS);

			// Only the first checked row is shown; any further rows in the result set are ignored.
			if (rsPrimerPairs.next()) {

				Vector[] vctPrimerPair = { new Vector(), new Vector(),
						new Vector() };
				int iRowNum = 2; // number of primer rows (sense, antisense)
				int iProdCnt = 0;

				vctPrimerPair[0].add("Sense");// row name
				vctPrimerPair[1].add("AntiSense");// row name

				Object objTmpData = null;
				// to take only 10 column values from DB for each row
				for (int x = 0; x < iRowNum; x++) {
					// y runs over the 10 entries of each row of itsPrimerCol, so
					// initializeColNamesArr must have filled that grid before this method runs.
					for (int y = 0; y < 10; y++) {
						if (iRowNum == 3 && x == 1 && iProdCnt != 0) {
							objTmpData = rsPrimerPairs
									.getObject(itsPrimerCol[x + 1][y]); // get
																		// antisense
																		// primer
																		// value
																		// for
																		// third
																		// Product
																		// in
																		// trplaex
							vctPrimerPair[x]
									.add(SequenceUtil.formatValue(objTmpData));
						} else if (iRowNum == 3 && x == 2 && iProdCnt != 0) {
							objTmpData = rsPrimerPairs
									.getObject(itsPrimerCol[x - 1][y]); // get
																		// sense
																		// primer
																		// value
																		// for
																		// third
																		// Product
																		// in
																		// trplaex
							vctPrimerPair[x]
									.add(SequenceUtil.formatValue(objTmpData));
						} else {
							// Each raw column value is passed through SequenceUtil.formatValue,
							// and its result is stored as the display cell.
							objTmpData = rsPrimerPairs
									.getObject(itsPrimerCol[x][y]);
							vctPrimerPair[x]
									.add(SequenceUtil.formatValue(objTmpData));
						}
					}
					// The two blank cells bring each primer row to the 13 cells used by the
					// product rows below.
					vctPrimerPair[x]
							.add("");
					vctPrimerPair[x]
							.add("");
					vctData.add(vctPrimerPair[x]);
				}

				// The column-name map from getColNamesMap(0) lets getColumnName turn a logical
				// name such as "SENSEHPDG3END" into the real result-set column name.
				HashMap hmColPainters = getColNamesMap(0);

				// Cell 7 is column y = 6 (SENSEHPDGINTR), shifted by one for the label in cell 0.
				// It is overwritten with the lower of the 3' end and internal hairpin ΔG. Example:
				// -1.2 and -3.4 give -3.4.
				float dMinHPDgIntr = Math.min(
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"SENSEHPDG3END")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"SENSEHPDGINTR")));
				vctPrimerPair[0].set(7, SequenceUtil.formatFloat(dMinHPDgIntr));

				// Cell 8 is column y = 7 (SENSEDIMERDGINTR). It is overwritten with the lower of
				// the 3' end and internal self-dimer ΔG.
				float dMinDimerDgIntr = Math.min(rsPrimerPairs
						.getFloat(getColumnName(hmColPainters, "SENSEDIMERDG3END")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"SENSEDIMERDGINTR")));
				vctPrimerPair[0].set(8, SequenceUtil.formatFloat(dMinDimerDgIntr));

				// The same two minimum values are written into the antisense row, in the same
				// cells 7 and 8.
				dMinHPDgIntr = Math.min(
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"ANTIHPDG3END")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"ANTIHPDGINTR")));
				vctPrimerPair[1]
						.set(7, SequenceUtil.formatFloat(dMinHPDgIntr));

				dMinDimerDgIntr = Math.min(
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"ANTIDIMERDG3END")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"ANTIDIMERDGINTR")));
				vctPrimerPair[1]
						.set(8, SequenceUtil.formatFloat(dMinDimerDgIntr));

				/** mutation product data *** */

				String strWildAmplicon;
				// iWt stays -1 when the pair has no product rows, and that -1 is what the summary
				// row shows as its length.
				int iWt = -1;
				Vector vctProduct = new Vector();
				// The products are read for the checked pair's own PRIMERPAIRNO, the number add
				// stored for it.
				ResultSet rsProduct = getProdRS(SeqNo,
						rsPrimerPairs.getInt("PRIMERPAIRNO"));
				// The mutant bases are taken from the used mutation and read by position count -
				// 1. If there are more product rows than list entries, get throws; the outer catch
				// then returns only the rows built so far.
				List mutantBasesList = DBModuleFactory.getRSMutationModule()
						.getUsedMutation(SeqNo).getMutantBasesList();
				int count = 1;
				while (rsProduct.next()) {
					String wbase = DBModuleFactory.getRSMutationModule()
							.getUsedMutation(SeqNo).getWildBases();
					String mbase = mutantBasesList.get(count - 1).toString();
					Vector vctMutation = new Vector();
					// The label reads as the MUT_PRODUCT_HRM text, the 1-based product count, and
					// the wild and mutant bases. Example: the second product with bases C and T
					// ends in "2:(C/T)".
					vctMutation.add(MenuBundle
							.getValue("MUT_PRODUCT_HRM")
							+ " "
							+ count
							+ ":"
							+ "("
							+ wbase
							+ "/"
							+ mbase
							+ ")");
					vctMutation.add(SequenceUtil.formatValue(new Float(rsProduct
									.getFloat("PRODRATING"))));

					vctMutation.add("");
					vctMutation.add("");

					// The length cell holds the mutant amplicon's character count, not a stored
					// length column. A null MUTANTAMPLICON throws here and ends the row building.
					vctMutation.add(SequenceUtil.formatValue(new Integer(rsProduct.getString(
											"MUTANTAMPLICON")
									.length())));
					vctMutation.add(SequenceUtil.formatValue(new Float(rsProduct.getFloat("PRODTM"))));

					vctMutation.add("");
					vctMutation.add("");
					vctMutation.add("");
					vctMutation.add("");
					vctMutation.add("");
					vctMutation.add(SequenceUtil.formatValue(new Float(rsProduct
											.getFloat("PRODTAOPT"))));

					// The cross-dimer value comes from the pair row, not the product row, so every
					// product of the pair shows the same value. It is the lower of the internal
					// and 3' end cross-dimer ΔG.
					float dGcDG = Math.min(rsPrimerPairs
							.getFloat(getColumnName(
									hmColPainters,
									"CROSSDIMERDGINTR")),
							rsPrimerPairs.getFloat(getColumnName(
									hmColPainters,
									"CROSSDIMERDG3END")));

					vctMutation.add(SequenceUtil.formatFloat(dGcDG));

					vctProduct.add(vctMutation);

					// After the loop, iWt holds the wild amplicon length of the last product row
					// read.
					strWildAmplicon = rsProduct.getString("WILDAMPLICON");
					iWt = strWildAmplicon.length();
					count++;
				}

				// The summary row lines up with the product rows: pair rating, then length, Tm,
				// the optimal annealing temperature (Ta) and cross-dimer ΔG in the same cells.
				Vector vctPrimer = new Vector();
				vctPrimer.add(MenuBundle
						.getValue("PRODUCT_HRM"));

				vctPrimer.add(SequenceUtil.formatValue(rsPrimerPairs
								.getObject(getColumnName(hmColPainters,
										"PAIRRATING"))));

				vctPrimer.add("");
				vctPrimer.add("");

				// The summary length is the wild amplicon's length taken from the product rows,
				// not the pair's PRODLENGTH column.
				vctPrimer.add(SequenceUtil.formatValue(new Integer(iWt)));
				vctPrimer.add(SequenceUtil.formatValue(rsPrimerPairs
								.getObject(getColumnName(hmColPainters,
										"PRODTM"))));

				vctPrimer.add("");
				vctPrimer.add("");
				vctPrimer.add("");
				vctPrimer.add("");
				vctPrimer.add("");

				vctPrimer.add(SequenceUtil.formatValue(rsPrimerPairs
								.getObject(getColumnName(hmColPainters,
										"PRODTAOPT"))));

				float dGcDGBond = Math.min(rsPrimerPairs
						.getFloat(getColumnName(
								hmColPainters,
								"CROSSDIMERDGINTR")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"CROSSDIMERDG3END")));
				vctPrimer.add(SequenceUtil.formatFloat(dGcDGBond));

				vctData.add(vctPrimer);

				// The product rows are added after the summary row, so the order is sense,
				// antisense, summary, then products 1..n.
				vctData.addAll(vctProduct);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vctData;
	}

	@Override
	public String getPrimerSeq(int SeqNo, boolean Direction) {
		String strBases = "";
		String sQRY_GET_PROPS;
		try {
			sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_BEST_BASES_QRY");
			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#SEQNO#", String.valueOf(SeqNo));
			hmPlaceHolder.put("#PP_CHECKED#", "1");
			sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
					sQRY_GET_PROPS, hmPlaceHolder);

			ResultSet rsPCRSlots = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_PROPS);

			int iCntr = 0;
			if (rsPCRSlots.next()) {
				if (Direction) {
					strBases = rsPCRSlots.getString(1);
					if (iCntr == 1) {
						if ((rsPCRSlots.getString(4)).equalsIgnoreCase("true")) {
							strBases += "," + rsPCRSlots.getString(3);
						}
					}

				} else {
					strBases = rsPCRSlots.getString(2);
					if (iCntr == 1) {
						if ((rsPCRSlots.getString(4)).equalsIgnoreCase("false")) {
							strBases += "," + rsPCRSlots.getString(3);
						}
					}

				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		return strBases;
	}

	@Override
	public ResultSet getAlternateRS(int SeqNo) {
		HashMap hmPlaceHolder = new HashMap();
		String sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_ALL_PROPS_QRY");
		hmPlaceHolder.put("#SEQNO#", String.valueOf(SeqNo));
		sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(sQRY_GET_PROPS,
				hmPlaceHolder);

		return PAppDataBase.getDatabase().executeQuery(sQRY_GET_PROPS);
	}

	/**
	 * @return returns the List of TPrimerPair object created from primepairs
	 *         stored in database.
	 */
	public List getTPrimerPairList(int pSeqNo) {
		List result = new ArrayList();

		try {
			String sQRY_GET_PP_LIST = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_ALL_PROPS_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#SEQNO#", String.valueOf(pSeqNo));

			sQRY_GET_PP_LIST = PAppDataBase.getQueryManager().getQuery(
					sQRY_GET_PP_LIST, hmPlaceHolder);

			ResultSet rsPrimerPairs = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_PP_LIST);

			HashMap hmColPainters = getColNamesMap(0);

			while (rsPrimerPairs.next()) {

				TPrimerPair tPrPair = new TPrimerPair();
				// despite 1 based base index, TPrimerPair calculates base index
				// as 0 based
				tPrPair.iB0 = rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"SENSEPOS")) - 1;
				tPrPair.iL0 = rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"SENSELENGTH"));

				tPrPair.iL1 = rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"ANTILENGTH"));
				// The antisense start is its stored position minus its length. Example: ANTIPOS
				// 120 and ANTILENGTH 20 give iB1 = 100. The sense side subtracts 1 instead, so
				// SENSEPOS 31 gives iB0 = 30.
				tPrPair.iB1 = rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"ANTIPOS"))
						- tPrPair.iL1;

				if (!rsPrimerPairs
						.getString(getColumnName(hmColPainters,
								"STATUS")).equals(
								IAppParameters.SEARCH_STATUS[5])) {
					result.add(tPrPair);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public int getPrimerPairNum(int pintSeqNo) {
		int pintPPNo = -1;

		String strQRY_GET_PPNo = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_PPNO_QRY");
		HashMap hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(pintSeqNo));
		hmPlaceHolder.put("#PP_CHECKED#", "1");
		strQRY_GET_PPNo = PAppDataBase.getQueryManager().getQuery(
				strQRY_GET_PPNo, hmPlaceHolder);

		ResultSet rsPrimerPairNo = PAppDataBase.getDatabase().executeQuery(
				strQRY_GET_PPNo);

		try {
			if (rsPrimerPairNo.next()) {
				pintPPNo = rsPrimerPairNo.getInt(getColumnName(0,
						"PRIMERPAIRNO"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return pintPPNo;
	}

	@Override
	public PrimerPair getPrimerPair(int SeqNo) {
		HashMap hmPlaceHolder;
		PrimerPair usedPrPair = new PrimerPair();
		String sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");

		hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(SeqNo));
		hmPlaceHolder.put("#PP_CHECKED#", "1");
		sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(sQRY_GET_PROPS,
				hmPlaceHolder);
		try {
			ResultSet rsPrimerPairs = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_PROPS);
			if (rsPrimerPairs.next()) {
				usedPrPair = getPrimerPair(rsPrimerPairs);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return usedPrPair;
	}

	@Override
	public PrimerPair getPrimerPair(ResultSet rsPrimerPairs)
			throws SQLException {
		PrimerPair usedPrPair = new PrimerPair();
		HashMap hmColPainters = this.getColNamesMap(0);

		usedPrPair.setSeqNo(rsPrimerPairs.getInt(getColumnName(hmColPainters,
				"SEQNO")));

		usedPrPair.setPrimerPairNo(rsPrimerPairs.getInt(getColumnName(
				hmColPainters, "PRIMERPAIRNO")));

		usedPrPair.getSensePrimer().setRating(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"SENSERATING")));
		usedPrPair.getSensePrimer().setBases(
				rsPrimerPairs.getString(getColumnName(hmColPainters,
						"SENSESEQBASE")));
		usedPrPair.getSensePrimer().setStartPos(
				rsPrimerPairs.getInt(getColumnName(hmColPainters, "SENSEPOS")));
		usedPrPair.getSensePrimer()
				.setLength(
						rsPrimerPairs.getInt(getColumnName(hmColPainters,
								"SENSELENGTH")));
		usedPrPair.getSensePrimer().setTm(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters, "SENSETM")));
		usedPrPair.getSensePrimer().setGCPer(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"SENSEGCPER")));

		usedPrPair.getSensePrimer().setHPDgIntr(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"SENSEHPDGINTR")));

		usedPrPair.getSensePrimer().setHPDg3End(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"SENSEHPDG3END")));

		usedPrPair.getSensePrimer().setDimerDgIntr(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"SENSEDIMERDGINTR")));
		usedPrPair.getSensePrimer()
				.setDimerDg3End(
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"SENSEDIMERDG3END")));
		usedPrPair.getSensePrimer().setRunLength(
				rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"SENSERUNLENGTH")));
		usedPrPair.getSensePrimer()
				.setGCClamp(
						rsPrimerPairs.getInt(getColumnName(hmColPainters,
								"SENSEGCCLAMP")));

		usedPrPair.getSensePrimer().set3EndDg(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters, "SENSE3ENDDG")));
		usedPrPair.getSensePrimer().setHPBondIntr(
				rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"SENSEHPBONDINTR")));
		usedPrPair.getSensePrimer()
				.setHPBond3End(
						rsPrimerPairs.getInt(getColumnName(hmColPainters,
								"SENSEHPBOND3END")));
		usedPrPair.getSensePrimer().setDimerBondIntr(
				rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"SENSEDIMERBONDINTR")));
		usedPrPair.getSensePrimer().setDimerBond3End(
				rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"SENSEDIMERBOND3END")));

		usedPrPair.getAntiSensePrimer().setRating(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"ANTIRATING")));
		usedPrPair.getAntiSensePrimer().setBases(
				rsPrimerPairs.getString(getColumnName(hmColPainters,
						"ANTISEQBASE")));
		usedPrPair.getAntiSensePrimer().setStartPos(
				rsPrimerPairs.getInt(getColumnName(hmColPainters, "ANTIPOS")));
		usedPrPair.getAntiSensePrimer().setLength(
				rsPrimerPairs.getInt(getColumnName(hmColPainters, "ANTILENGTH")));
		usedPrPair.getAntiSensePrimer().setTm(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters, "ANTITM")));
		usedPrPair.getAntiSensePrimer().setGCPer(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"ANTISENSEGCPER")));

		usedPrPair.getAntiSensePrimer().setHPDgIntr(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"ANTIHPDGINTR")));
		usedPrPair.getAntiSensePrimer().setHPDg3End(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"ANTIHPDG3END")));

		usedPrPair.getAntiSensePrimer().setDimerDgIntr(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"ANTIDIMERDGINTR")));

		usedPrPair.getAntiSensePrimer().setDimerDg3End(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"ANTIDIMERDG3END")));
		usedPrPair.getAntiSensePrimer().setRunLength(
				rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"ANTIRUNLENGTH")));
		usedPrPair.getAntiSensePrimer().setGCClamp(
				rsPrimerPairs.getInt(getColumnName(hmColPainters, "ANTIGCCLAMP")));

		usedPrPair.getAntiSensePrimer().set3EndDg(
				rsPrimerPairs.getFloat(getColumnName(hmColPainters,
						"ANTI3ENDDG")));
		usedPrPair.getAntiSensePrimer().setHPBondIntr(
				rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"ANTIHPBONDINTR")));
		usedPrPair.getAntiSensePrimer()
				.setHPBond3End(
						rsPrimerPairs.getInt(getColumnName(hmColPainters,
								"ANTIHPBOND3END")));
		usedPrPair.getAntiSensePrimer().setDimerBondIntr(
				rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"ANTIDIMERBONDINTR")));
		usedPrPair.getAntiSensePrimer().setDimerBond3End(
				rsPrimerPairs.getInt(getColumnName(hmColPainters,
						"ANTIDIMERBOND3END")));

		usedPrPair.setPairRating(rsPrimerPairs.getFloat(getColumnName(
				hmColPainters, "PAIRRATING")));
		usedPrPair.setProdLength(rsPrimerPairs.getInt(getColumnName(
				hmColPainters, "PRODLENGTH")));
		usedPrPair.setProdTm(rsPrimerPairs.getFloat(getColumnName(
				hmColPainters, "PRODTM")));
		usedPrPair.setProdTaOpt(rsPrimerPairs.getFloat(getColumnName(
				hmColPainters, "PRODTAOPT")));

		usedPrPair.setAmbiguousBases(rsPrimerPairs.getFloat(getColumnName(
				hmColPainters, "AMBIGUOUSBASES")));
		usedPrPair.setMutantProdTm(rsPrimerPairs.getFloat(getColumnName(
				hmColPainters, "MUTANTPRODTM")));

		usedPrPair.setMutantPairRating(rsPrimerPairs.getFloat(getColumnName(
				hmColPainters, "MUTANTPAIRRATING")));
		usedPrPair.setWildAmplicon(rsPrimerPairs.getString(getColumnName(
				hmColPainters, "WILDAMPLICON")));
		usedPrPair.setMutantAmplicon(rsPrimerPairs.getString(getColumnName(
				hmColPainters, "MUTANTAMPLICON")));

		usedPrPair.setCrossDimerDgIntr(rsPrimerPairs.getFloat(getColumnName(
				hmColPainters, "CROSSDIMERDGINTR")));
		usedPrPair.setCrossDimerBondsIntr(rsPrimerPairs.getInt(getColumnName(
				hmColPainters, "CROSSDIMERBONDSINTR")));

		usedPrPair.setCrossDimerDgIntr(rsPrimerPairs.getFloat(getColumnName(
				hmColPainters, "CROSSDIMERDG3END")));
		usedPrPair.setCrossDimerBondsIntr(rsPrimerPairs.getInt(getColumnName(
				hmColPainters, "CROSSDIMERBONDS3END")));

		// CHECKED and STATUS are copied back as well, so a pair read here and passed to add keeps
		// its selection flag and status.
		usedPrPair.setChecked(rsPrimerPairs.getInt(getColumnName(hmColPainters,
				"CHECKED")));
		usedPrPair.setStatus(rsPrimerPairs.getString(getColumnName(
				hmColPainters, "STATUS")));

		return usedPrPair;
	}

	/**
	 * Moves the checked flag: the first update sets 0 on pUsedPPNo and the second sets 1 on
	 * pptPPNo, both with the same statement text (flag, sequence number, pair number). Because
	 * clearing runs first, passing the same number twice leaves that pair checked. If the second
	 * update fails, no pair of the sequence is left checked.
	 */
	public void updateSelectedPrimerPair(int pSeqNo, int pUsedPPNo,
			int pptPPNo) {
		try {
			String sQRY_UPDATE_CHK = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(sQRY_UPDATE_CHK);
			pstmt.setInt(1, 0);
			pstmt.setInt(2, pSeqNo);
			pstmt.setInt(3, pUsedPPNo);
			pstmt.executeUpdate();

			pstmt = PAppDataBase.getDatabase()
					.getPreparedStatement(sQRY_UPDATE_CHK);
			pstmt.setInt(1, 1);
			pstmt.setInt(2, pSeqNo);
			pstmt.setInt(3, pptPPNo);
			pstmt.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Keeps at most one error text per sequence by trying an update first and inserting only when
	 * no row changed. If the update throws, iRetVal stays 0, so the insert is still attempted.
	 */
	public void addPrimerSearchError(int pintSeqNo, String pAIntError) {
		String sQRY_UPDATE_ERROR = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "UPDATE_ERR_QRY");

		PreparedStatement pstmt = null;
		int iRetVal = 0;
		try {
			pstmt = PAppDataBase.getDatabase().getPreparedStatement(
					sQRY_UPDATE_ERROR);

			pstmt.setString(1, pAIntError);
			pstmt.setInt(2, pintSeqNo);
			iRetVal = pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// no existing error row was updated, so insert one
		if (iRetVal == 0) {
			String sQRY_ADD_ERROR = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "ADD_ERR_QRY");
			try {
				pstmt = PAppDataBase.getDatabase().getPreparedStatement(
						sQRY_ADD_ERROR);
				pstmt.setInt(1, pintSeqNo);
				pstmt.setString(2, pAIntError);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getSearchError(int pSeqNo) {
		String sError = "";
		try {
			String sQRY_GET_ERROR = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_ERR_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#SEQNO#", String.valueOf(pSeqNo));

			sQRY_GET_ERROR = PAppDataBase.getQueryManager().getQuery(
					sQRY_GET_ERROR, hmPlaceHolder);

			ResultSet rsPrimer = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_ERROR);

			if (rsPrimer.next()) {
				sError = rsPrimer.getString(getColumnName(1, "ERROR"));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		
		return sError;
	}
	
	@Override
	public ResultSet getExportRS(List psPrimerCols, List pintSeqNos) {
		try {
			String sCols = psPrimerCols.toString().replace('[', ' ').replace(
					']', ' ');
			String sSeqNoSet = pintSeqNos.toString().replace('[', '(').replace(
					']', ')');

			String sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PROPS_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#PP_CHECKED#", "1");
			hmPlaceHolder.put("#SEQNOSET#", sSeqNoSet);
			sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_PRIMER, hmPlaceHolder);
			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_PRIMER);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Exports the checked pair of one sequence. #FEATURENO# is the first feature from
	 * getUsedFeatures(pSeqNo, 25), or -1 when there is none. The cast to ArrayList throws when
	 * another List type comes back, and the catch then returns null.
	 */
	public ResultSet getBestExportRS(List psPrimerCols, int pSeqNo) {

		try {
			String sCols = psPrimerCols.toString().replace('[', ' ').replace(
					']', ' ');
			List lstBestFeature = (ArrayList) DBModuleFactory.getSeqFeatureModule()
					.getUsedFeatures(pSeqNo, 25);
			int intFeatureNo = -1;
			if (!lstBestFeature.isEmpty()) {
				SeqFeature seqft = (SeqFeature) lstBestFeature.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}

			String sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PROPS_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#PP_CHECKED#", "1");
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo);
			hmPlaceHolder
					.put("#USEDFOR#", 25);

			// Here #SEQNOSET# gets the bare Integer, not a parenthesised list as in getExportRS.
			hmPlaceHolder.put("#SEQNOSET#", new Integer(pSeqNo));
			sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_PRIMER, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_PRIMER);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the SNP export query for the checked pair of one sequence, with no feature lookup.
	 */
	public ResultSet getSNPExportRS(List pLstExport, int pSeqNo) {
		try {
			String sCols = pLstExport.toString().replace('[', ' ').replace(']',
					' ');

			String sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_SNP_PROPS_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#PP_CHECKED#", "1");
			hmPlaceHolder.put("#SEQNOSET#", new Integer(pSeqNo));
			sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_PRIMER, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_PRIMER);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * The same as getExportRS except that the ALL query runs and no #PP_CHECKED# value is
	 * supplied.
	 */
	public ResultSet getAllExportRS(List psPrimerCols, List pintSeqNos) {
		try {
			String sCols = psPrimerCols.toString().replace('[', ' ').replace(
					']', ' ');
			String sSeqNoSet = pintSeqNos.toString().replace('[', '(').replace(
					']', ')');

			String sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PROPS_ALL_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNOSET#", sSeqNoSet);
			sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_PRIMER, hmPlaceHolder);
			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_PRIMER);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * The ALL SNP export for one sequence, with the feature number taken from
	 * getUsedFeatures(pSeqNo, 25) and -1 when there is none.
	 */
	public ResultSet getAllSNPExportRS(List psPrimerCols, int pSeqNo) {
		try {
			List lstBestFeature = (ArrayList) DBModuleFactory.getSeqFeatureModule()
					.getUsedFeatures(pSeqNo, 25);
			int intFeatureNo = -1;
			if (!lstBestFeature.isEmpty()) {
				SeqFeature seqft = (SeqFeature) lstBestFeature.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}

			String sCols = psPrimerCols.toString().replace('[', ' ').replace(
					']', ' ');
			String sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_SNP_PROPS_ALL_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNOSET#", new Integer(pSeqNo));
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo);
			hmPlaceHolder
					.put("#USEDFOR#", 25);
			sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_PRIMER, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_PRIMER);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;

	}

	/**
	 * The same as the two-argument overload, plus a #PRIMERPAIRNO# value to fill in.
	 */
	public ResultSet getAllSNPExportRS(List pLstExport, int pSeqNo,
			int pPrimerPairNo) {
		try {
			List lstBestFeature = (ArrayList) DBModuleFactory.getSeqFeatureModule()
					.getUsedFeatures(pSeqNo, 25);
			int intFeatureNo = -1;
			if (!lstBestFeature.isEmpty()) {
				SeqFeature seqft = (SeqFeature) lstBestFeature.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}

			String sCols = pLstExport.toString().replace('[', ' ').replace(']',
					' ');
			String sQRY_EXP_ALL_SNP = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_SNP_PROPS_ALL_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNOSET#", new Integer(pSeqNo));
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo);
			hmPlaceHolder.put("#PRIMERPAIRNO#", pPrimerPairNo);
			hmPlaceHolder
					.put("#USEDFOR#", 25);
			sQRY_EXP_ALL_SNP = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_ALL_SNP, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_ALL_SNP);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * The single sequence number is wrapped in parentheses so it fills #SEQNOSET# in the same form
	 * as a list. Example: 12 becomes "(12)".
	 */
	public ResultSet getAllPrimersExportRS(List psPrimerCols, int pSeqNo) {
		try {
			List lstBestFeature = (ArrayList) DBModuleFactory.getSeqFeatureModule()
					.getUsedFeatures(pSeqNo, 25);
			int intFeatureNo = -1;
			if (!lstBestFeature.isEmpty()) {
				SeqFeature seqft = (SeqFeature) lstBestFeature.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}
			String sCols = psPrimerCols.toString().replace('[', ' ').replace(
					']', ' ');
			String sSeqno="("+pSeqNo+")";
			String sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_PROPS_ALL_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNOSET#", sSeqno);
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo);
			hmPlaceHolder
					.put("#USEDFOR#", 25);
			
			sQRY_EXP_PRIMER = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_PRIMER, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_PRIMER);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;

	}
	
	/**
	 * Collects every PRIMERPAIRNO returned by GET_PPNO_ALL_SNP_QRY for the sequence, in result
	 * order and boxed as Integers. The list is empty when no row matches, and it holds the numbers
	 * read before the failure if an SQLException is caught.
	 */
	public List getPrimerPairNoList(int pintSeqNo, int pintFeatureNo) {
		int pPPNo = -1;
		String sQRY_GET_PPNo = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_PPNO_ALL_SNP_QRY");

		HashMap hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(pintSeqNo));

		sQRY_GET_PPNo = PAppDataBase.getQueryManager().getQuery(sQRY_GET_PPNo,
				hmPlaceHolder);

		ResultSet rsPrimerPairNo = PAppDataBase.getDatabase().executeQuery(
				sQRY_GET_PPNo);

		List PPNoList = new ArrayList();

		try {
			while (rsPrimerPairNo.next()) {
				pPPNo = rsPrimerPairNo.getInt(getColumnName(0,
						"PRIMERPAIRNO"));
				PPNoList.add(pPPNo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return PPNoList;
	}

	// *****************************************************************************
	// METHOD for Error Export
	public ResultSet getExportErrorRS(List psPrimerColEX, List pintSeqNos) {
		try {
			int currentSeqNo = ((Integer) pintSeqNos.get(0)).intValue();

			// get the feature no and add it to query
			List bestFeatureList = (ArrayList) DBModuleFactory.getSeqFeatureModule().getUsedFeatures(currentSeqNo, 25); 
			
			int intFeatureNo = -1;
			if (!bestFeatureList.isEmpty()) {
				SeqFeature seqft = (SeqFeature) bestFeatureList.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}
			
			String sCols = psPrimerColEX.toString().replace('[', ' ').replace(
					']', ' ');
			String sSeqNoSet = pintSeqNos.toString().replace('[', '(').replace(
					']', ')');

			String sQRY_EXP_Error = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_ERROR_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNOSET#", sSeqNoSet);
			// Appending "" passes the feature number as text. Example: -1 becomes "-1".
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo+"");
			sQRY_EXP_Error = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_Error, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_Error);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;

	}

	/**
	 * The single-sequence overload fills #SEQNO# instead of #SEQNOSET#, so EXPORT_ERROR_QRY is
	 * filled through a different placeholder than in the list overload.
	 */
	public ResultSet getExportErrorRS(List psPrimerCols, int pSeqNo) {
		try {
			List lstBestFeature = (ArrayList) DBModuleFactory.getSeqFeatureModule()
					.getUsedFeatures(pSeqNo, 25);
			int intFeatureNo = -1;
			if (!lstBestFeature.isEmpty()) {
				SeqFeature seqft = (SeqFeature) lstBestFeature.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}

			String sCols = psPrimerCols.toString().replace('[', ' ').replace(
					']', ' ');

			String sQRY_EXP_Error = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_ERROR_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNO#", pSeqNo);
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo+"");
			sQRY_EXP_Error = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_Error, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_Error);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	// *****************************************************************************
	// METHOD for Evaluation Export

	public ResultSet getExportEvalRS(List psPrimerColEV, List pintSeqNos) {
		try {
			int currentSeqNo = ((Integer) pintSeqNos.get(0)).intValue();

			// get the feature no and add it to query
			List bestFeatureList = (ArrayList) DBModuleFactory.getSeqFeatureModule().getUsedFeatures(currentSeqNo, 25); 
			
			int intFeatureNo = -1;
			if (!bestFeatureList.isEmpty()) {
				SeqFeature seqft = (SeqFeature) bestFeatureList.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}
			
			String sCols = psPrimerColEV.toString().replace('[', ' ').replace(
					']', ' ');
			String sSeqNoSet = pintSeqNos.toString().replace('[', '(').replace(
					']', ')');

			String sQRY_EXP_Evaluation = PAppDataBase.getQueryManager()
					.getQuery(itsSectionName, "EXPORT_EVAL_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNOSET#", sSeqNoSet);
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo);
			sQRY_EXP_Evaluation = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_Evaluation, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_Evaluation);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;

	}

	/**
	 * Single-sequence evaluation export, filling #SEQNO# with the number and #FEATURENO# with the
	 * first used feature, or -1.
	 */
	public ResultSet getExportEvalRS(List psPrimerCols, int pSeqNo) {
		try {
			List lstBestFeature = (ArrayList) DBModuleFactory.getSeqFeatureModule()
					.getUsedFeatures(pSeqNo, 25);
			int intFeatureNo = -1;
			if (!lstBestFeature.isEmpty()) {
				SeqFeature seqft = (SeqFeature) lstBestFeature.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}

			String sCols = psPrimerCols.toString().replace('[', ' ').replace(
					']', ' ');

			String sQRY_EXP_Evaluation = PAppDataBase.getQueryManager()
					.getQuery(itsSectionName, "EXPORT_EVAL_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNO#", pSeqNo);
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo);
			sQRY_EXP_Evaluation = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_Evaluation, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_Evaluation);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;

	}

	// *****************************************************************************
	// METHOD for NOT PERFORMED Export

	public ResultSet getExportNotPerfRS(List psPrimerColNP, List pintSeqNo) {
		try {
			int currentSeqNo = ((Integer) pintSeqNo.get(0)).intValue();

			List lstBestFeature = (ArrayList) DBModuleFactory.getSeqFeatureModule()
					.getSelectedFeatures(currentSeqNo);
			int intFeatureNo = -1;
			if (!lstBestFeature.isEmpty()) {
				SeqFeature seqft = (SeqFeature) lstBestFeature.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}

			String sCols = psPrimerColNP.toString().replace('[', ' ').replace(
					']', ' ');
			String sSeqNo = SequenceUtil
					.formatListAsParens(pintSeqNo).replace('[', '(').replace(']', ')');

			String sQRY_EXP_NotPerf = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "EXPORT_NOTPERF_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNOSET#", sSeqNo);
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo);

			sQRY_EXP_NotPerf = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_NotPerf, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_NotPerf);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * With no selected feature, the feature columns are replaced by the literal ' ' and a query
	 * without the feature join is used, so the result keeps the same column count. Example:
	 * "FEATUREINFO.BASES, SEQNO" becomes "' ', SEQNO".
	 */
	public ResultSet getExportNotPerfRS(List psPrimerCols, int pSeqNo) {
		try {
			List lstBestFeature = (ArrayList) DBModuleFactory.getSeqFeatureModule()
					.getSelectedFeatures(pSeqNo);
			int intFeatureNo = -1;
			if (!lstBestFeature.isEmpty()) {
				SeqFeature seqft = (SeqFeature) lstBestFeature.get(0);
				intFeatureNo = seqft.getFeatureNo();
			}

			String sCols = psPrimerCols.toString().replace('[', ' ').replace(
					']', ' ');

			String strSeqNo = " ";
			String sQRY_EXP_NotPerf;
			if (intFeatureNo == -1) {
				sCols = sCols.replace("FEATUREINFO.BASES", "' '").replace(
						"FEATUREINFO.STARTPOS", "' '");
				sQRY_EXP_NotPerf = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "EXPORT_NOTPERF_QRY_WITHOUT_FEATURE");
			} else
				sQRY_EXP_NotPerf = PAppDataBase.getQueryManager().getQuery(
						itsSectionName, "EXPORT_NOTPERF_QRY");

			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			hmPlaceHolder.put("#SEQNO#", pSeqNo);
			hmPlaceHolder.put("#FEATURENO#", intFeatureNo);

			sQRY_EXP_NotPerf = PAppDataBase.getQueryManager().getQuery(
					sQRY_EXP_NotPerf, hmPlaceHolder);

			return PAppDataBase.getDatabase().executeQuery(sQRY_EXP_NotPerf);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	// *****************************************************************************
	// METHOD for Print

	public ResultSet getPrintRS(List psPrintChoices, List pintSeqNos,
			boolean pbIsBlastPrint, int pintUsedFor) {
		try {
			String sCols = psPrintChoices.toString()
									.replace('[', ' ').replace(']', ' ');
			String sSeqNoSet = pintSeqNos.toString()
									.replace('[', '(').replace(']', ')');

			String sQRY_PRINT = "";

			// 39 prints the primer pair properties, anything else the search parameters
			if (pintUsedFor == 39) {
				if (pbIsBlastPrint) {
					sQRY_PRINT = PAppDataBase.getQueryManager().getQuery(
							itsSectionName, "PRINT_PROPS_BLAST_QRY");
				} else {
					sQRY_PRINT = PAppDataBase.getQueryManager().getQuery(
							itsSectionName, "PRINT_PROPS_QRY");
				}
			} else {
				if (pbIsBlastPrint) {
					sQRY_PRINT = PAppDataBase.getQueryManager().getQuery(
							itsSectionName, "PRINT_PARAMS_BLAST_QRY");
				} else {
					sQRY_PRINT = PAppDataBase.getQueryManager().getQuery(
							itsSectionName, "PRINT_PARAMS_QRY");
				}
			}
			//HashMap used for placeholder swapping
			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			//flag set for used row
			hmPlaceHolder.put("#PP_CHECKED#", "1");
			//adds sequence no to query
			hmPlaceHolder.put("#SEQNOSET#", sSeqNoSet);
			//set used for
			if (pbIsBlastPrint) {
				hmPlaceHolder.put("#USEDFOR#", "25");
			}
			//place holder swapping in query
			sQRY_PRINT = PAppDataBase.getQueryManager().getQuery(sQRY_PRINT,
					hmPlaceHolder);

			//execute query and return result set
			return PAppDataBase.getDatabase().executeQuery(sQRY_PRINT);

		} catch (Exception e) {
			e.printStackTrace();
		}
		//return null in case of exception
		return null;
	}
	
	/**
	 * Prints the mutant product properties of the checked pair for a set of sequences, using the
	 * same bracket-to-text conversion as the other print and export methods.
	 */
	public ResultSet getMutantPrintRS(List psPrintChoices, List pintSeqNos) {
		try {
			String sCols = psPrintChoices.toString()
									.replace('[', ' ').replace(']', ' ');
			String sSeqNoSet = pintSeqNos.toString()
									.replace('[', '(').replace(']', ')');
			String sQRY_PRINT = "";
			sQRY_PRINT = PAppDataBase.getQueryManager()
							.getQuery(itsSectionName, "PRINT_MUTANTPROPS_QRY");
			//HashMap used for placeholder swapping
			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#COLUMNSSET#", sCols);
			//flag set for used row
			hmPlaceHolder.put("#PP_CHECKED#", "1");
			//adds sequence no to query
			hmPlaceHolder.put("#SEQNOSET#", sSeqNoSet);
			//place holder swapping in query
			sQRY_PRINT = PAppDataBase.getQueryManager().getQuery(sQRY_PRINT,
					hmPlaceHolder);

			//execute query and return result set
			return PAppDataBase.getDatabase().executeQuery(sQRY_PRINT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//return null in case of exception
		return null;
	}
	
	/**
	 * Walks every returned row and keeps the last MUTANTTYPE value read, so with several rows the
	 * last one decides. The result is false when no row exists or an SQLException is caught.
	 */
	public boolean getMutantType(int pSeqNo) {
		boolean pypeMutated = false;
		try {
			String sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_MUTANT_TYPE_QRY");
			//used in place holder, for current sequence
			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#SEQNO#", String.valueOf(pSeqNo));
			//only the used primer pair
			hmPlaceHolder.put("#PP_CHECKED#", "1");
			sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
					sQRY_GET_PROPS, hmPlaceHolder);
			ResultSet rsPrimerPairs = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_PROPS);
			while (rsPrimerPairs.next()) {
				pypeMutated = rsPrimerPairs.getBoolean("MUTANTTYPE");
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return pypeMutated;
	}

	/**
	 * Reads MUTANTTYPE for one given pair rather than the checked one; the last row read wins, and
	 * the result is false when nothing is found.
	 */
	public boolean getMutantType(int pSeqNo, int pPrimerPairNo) {
		boolean pypeMutated = false;
		try {
			String sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
					itsSectionName, "GET_MUTANT_TYPE_FOR_PP_QRY");
			//used in place holder, for current sequence
			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#SEQNO#", String.valueOf(pSeqNo));
			hmPlaceHolder.put("#PRIMERPAIRNO#", String.valueOf(pPrimerPairNo));
			sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
					sQRY_GET_PROPS, hmPlaceHolder);

			ResultSet rsPrimerPairs = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_PROPS);
			while (rsPrimerPairs.next()) {
				pypeMutated = rsPrimerPairs.getBoolean("MUTANTTYPE");
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return pypeMutated;
	}
	
	@Override
	public void initializeColNamesArr() {
		// 2 rows (sense, antisense) & 10 columns for each row
		itsPrimerCol = new String[][] {
				{
						getColumnName(0, "SENSERATING"),
						getColumnName(0, "SENSESEQBASE"),
						getColumnName(0, "SENSEPOS"),
						getColumnName(0, "SENSELENGTH"),
						getColumnName(0, "SENSETM"),
						getColumnName(0, "SENSEGCPER"),
						getColumnName(0, "SENSEHPDGINTR"),

						getColumnName(0, "SENSEDIMERDGINTR"),
						getColumnName(0, "SENSERUNLENGTH"),
						getColumnName(0, "SENSEGCCLAMP") },
				{
						getColumnName(0, "ANTIRATING"),
						getColumnName(0, "ANTISEQBASE"),
						getColumnName(0, "ANTIPOS"),
						getColumnName(0, "ANTILENGTH"),
						getColumnName(0, "ANTITM"),
						getColumnName(0, "ANTISENSEGCPER"),
						getColumnName(0, "ANTIHPDGINTR"),
						getColumnName(0, "ANTIDIMERDGINTR"),
						getColumnName(0, "ANTIRUNLENGTH"),
						getColumnName(0, "ANTIGCCLAMP") } };
	}

	@Override
	public List getPrimerValuesList(int pSeqNo) {
		String sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(pSeqNo));

		hmPlaceHolder.put("#PP_CHECKED#", "1");
		sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(sQRY_GET_PROPS,
				hmPlaceHolder);
		List vctPrimerVals = new ArrayList();
		try {

			ResultSet rsPrimerPairs = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_PROPS);

			if (rsPrimerPairs.next()) {
				vctPrimerVals.add(rsPrimerPairs.getObject("SENSETM"));
				vctPrimerVals.add(rsPrimerPairs.getObject("ANTITM"));
				vctPrimerVals.add(rsPrimerPairs.getObject("PRODTAOPT"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vctPrimerVals;
	}

	/**
	 * Numbers the pair's products from getMaxProdNo(intSeqNo) upward, one per HRMMutantAmpData
	 * entry, so product numbers stay distinct across all pairs of the sequence. Example: if the
	 * stored maximum is 4, three products get 5, 6 and 7. An exception stops further products, and
	 * the ones already written stay.
	 */
	public void addMutantResult(PrimerPair usedPPrimerPair, int intSeqNo,
			int inPairNo) {
		try {
			int aIntProdCount = getMaxProdNo(intSeqNo);
			int aIntPairNo = inPairNo;
			int pintSeqNo = intSeqNo;
			String sQRY_ADD_MUT_PROPS = PAppDataBase.getQueryManager()
											.getQuery(itsSectionName, "ADD_MUTANT_PROPS_QRY");
			List lstMutantAmpDatas = usedPPrimerPair
															.getMutantDataList();
			PreparedStatement pstmt;
			for (int i = 0; i < lstMutantAmpDatas.size(); i++) {
				pstmt = PAppDataBase.getDatabase().getPreparedStatement(
						sQRY_ADD_MUT_PROPS);
				pstmt.setInt(1, pintSeqNo);
				pstmt.setInt(2, aIntPairNo);
				pstmt.setInt(3, aIntProdCount);
				//set the mutant bases and amplicon
				HRMMutantAmpData tMutantData = (HRMMutantAmpData) lstMutantAmpDatas.get(i);

				pstmt.setFloat(4, tMutantData.getMutantPairRating());
				pstmt.setFloat(5, tMutantData.getMutantProdTm());
				pstmt.setFloat(6, tMutantData.getMutantTaOpt());
				pstmt.setString(7, tMutantData.getWildAmplicon());
				pstmt.setString(8, tMutantData.getMutantAmplicon());

				pstmt.executeUpdate();
				// The number is raised only after a successful insert, so numbers stay
				// consecutive.
				aIntProdCount+=1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the highest stored product number of the sequence plus 1, 1 when the query returns
	 * no row, and -1 after a caught exception. If the row holds SQL NULL, getInt gives 0 and the
	 * result is 1.
	 */
	public int getMaxProdNo(int pintSeqNo) {
		int aIntProdCount = -1;
		try {
			String sQRY_GET_PROPS = PAppDataBase.getQueryManager()
										.getQuery(itsSectionName, "GET_MAX_PRODNO_QRY");
			HashMap hmPlaceHolder = new HashMap();
			hmPlaceHolder.put("#SEQNO#", String.valueOf(pintSeqNo));
			
			sQRY_GET_PROPS = PAppDataBase.getQueryManager().getQuery(
					sQRY_GET_PROPS, hmPlaceHolder);

			// execute query and get resultset data
			ResultSet rsPrimerPairs = PAppDataBase.getDatabase().executeQuery(
					sQRY_GET_PROPS);

			// next product number follows the current maximum
			if (rsPrimerPairs.next()) {
				aIntProdCount = rsPrimerPairs.getInt(1);
				aIntProdCount += 1;
			}
			else {
				aIntProdCount = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aIntProdCount;
	}

	/**
	 * Removes every mutant product row of the sequence. Nothing is caught here, so a failure
	 * reaches the caller, including add, which calls this before inserting.
	 */
	public void deleteMutantResult(int pSeqNo) {
		String sQRY_DELETE_MUT_PROPS = PAppDataBase.getQueryManager()
											.getQuery(itsSectionName, "DELETE_MUTANT_PROPS_QRY");

		HashMap hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(pSeqNo));
		
		sQRY_DELETE_MUT_PROPS = PAppDataBase.getQueryManager().getQuery(
				sQRY_DELETE_MUT_PROPS, hmPlaceHolder);
		PAppDataBase.getDatabase().executeUpdate(sQRY_DELETE_MUT_PROPS);
		
	}
		
	/**
	 * Returns the product rows of one pair of one sequence, the rows addMutantResult wrote.
	 */
	public ResultSet getProdRS(int pSeqNo, int pintPrimerPairNo) {

		String sQRY_GET_PROD = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_PROD_QRY");

		HashMap hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(pSeqNo));
		hmPlaceHolder.put("#PRIMERPAIRNO#", String.valueOf(pintPrimerPairNo));
		
		sQRY_GET_PROD = PAppDataBase.getQueryManager().getQuery(sQRY_GET_PROD,
				hmPlaceHolder);

		return PAppDataBase.getDatabase().executeQuery(sQRY_GET_PROD);
	}

	/**
	 * Returns the GET_SEQDATA_QRY rows of the sequence, with only #SEQNO# filled in.
	 */
	public ResultSet getSeqData(int pSeqNo) {
		String sQRY_GET_Seq = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_SEQDATA_QRY");

		HashMap hmPlaceHolder = new HashMap();
		hmPlaceHolder.put("#SEQNO#", String.valueOf(pSeqNo));
		
		sQRY_GET_Seq = PAppDataBase.getQueryManager().getQuery(sQRY_GET_Seq,
				hmPlaceHolder);
		return PAppDataBase.getDatabase().executeQuery(sQRY_GET_Seq);
	}

	/**
	 * Builds display rows for every stored pair, not only the checked one. Each row has 13 cells:
	 * a leading index cell, a label, values, and the pair number and checked flag as the last two
	 * cells. Each pair adds a sense row, an antisense row, a summary row, its product rows and a
	 * blank separator. An exception returns the rows built so far.
	 */
	public Vector getAllDataVector(int pSeqNo) {
		HashMap hmPlaceHolder;
		String sQRY_RS_GET_ALL_PROPS = PAppDataBase.getQueryManager().getQuery(
				itsSectionName, "GET_BEST_PROPS_QRY");
		hmPlaceHolder = new HashMap();
		Vector vctData = new Vector();
		int idx = 1; // all rs for idxing all rows
		String[][] primerColNames = getAllPrimersColNamesArr();
		try {
			// getAlternateRS supplies every pair row of the sequence; GET_BEST_PROPS_QRY is not
			// run by this method.
			ResultSet rsPrimerPairs = getAlternateRS(pSeqNo);
			while (rsPrimerPairs.next()) { // for each primer pair found
				int pPrimerPairNo = rsPrimerPairs.getInt("PRIMERPAIRNO");
				int pChecked = rsPrimerPairs.getInt("CHECKED");
				Vector[] vctPrimerPair = { new Vector(), new Vector(),
						new Vector() };

				int iRowNum = 2; // number of primer rows (sense, antisense)
				int iProdCnt = 0;

				// Only the sense row carries the 1-based pair index, for example "1" for the first
				// pair; the antisense row's first cell stays empty.
				vctPrimerPair[0].add(idx + "");
				vctPrimerPair[0].add("Sense");// row name
				vctPrimerPair[1].add("");
				vctPrimerPair[1].add("AntiSense");// row name

				Object objTmpData = null;
				// to take only 7 column value from DB for each row
				for (int x = 0; x < iRowNum; x++) {
					// Only the first 7 of the 8 names per row in getAllPrimersColNamesArr are
					// read, y = 0 to 6.
					for (int y = 0; y < 7; y++) {
						objTmpData = rsPrimerPairs.getObject(primerColNames[x][y]);
						vctPrimerPair[x].add(SequenceUtil.formatValue(objTmpData));						
					}
					vctPrimerPair[x]	.add("");
					vctPrimerPair[x].add("");
					// The pair number and checked flag take the last two cells of every row, so
					// the row's pair can be found from any line.
					vctPrimerPair[x].add(new Integer(pPrimerPairNo));
					vctPrimerPair[x].add(new Integer(pChecked));
					vctData.add(vctPrimerPair[x]);
				}

				HashMap hmColPainters = getColNamesMap(0);

				float dMinHPDgIntr = Math.min(
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"SENSEHPDG3END")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"SENSEHPDGINTR")));
				// Cell 8 is column y = 6 (HPDGINTR) after the index and label cells. It is
				// overwritten with the lower of the 3' end and internal hairpin ΔG, as
				// getDataVector does at cell 7.
				vctPrimerPair[0].set(8, SequenceUtil.formatFloat(dMinHPDgIntr));

				float dMinDimerDgIntr = Math.min(rsPrimerPairs
						.getFloat(getColumnName(hmColPainters, "SENSEDIMERDG3END")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"SENSEDIMERDGINTR")));
				// Cell 9 holds the lower of the 3' end and internal self-dimer ΔG. It sits in the
				// blank padding cell added after the 7 values.
				vctPrimerPair[0].set(9, SequenceUtil.formatFloat(dMinDimerDgIntr));

				dMinHPDgIntr = Math.min(
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"ANTIHPDG3END")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"ANTIHPDGINTR")));
				vctPrimerPair[1]
						.set(8, SequenceUtil.formatFloat(dMinHPDgIntr));

				dMinDimerDgIntr = Math.min(
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"ANTIDIMERDG3END")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters,
								"ANTIDIMERDGINTR")));
				vctPrimerPair[1]
						.set(9, SequenceUtil.formatFloat(dMinDimerDgIntr));

				/** mutation product data *** */

				String strWildAmplicon;
				int iWt = -1;
				Vector vctProduct = new Vector();
				ResultSet rsProduct = getProdRS(pSeqNo, pPrimerPairNo);
				List mutantBasesList = DBModuleFactory.getRSMutationModule()
						.getUsedMutation(pSeqNo).getMutantBasesList();
				int count = 1;
				// Same lookup as in getDataVector: product count - 1 indexes the mutation's base
				// list, and a shorter list throws and ends the whole build.
				while (rsProduct.next()) {
					String wbase = DBModuleFactory.getRSMutationModule()
							.getUsedMutation(pSeqNo).getWildBases();
					String mbase = mutantBasesList.get(count - 1).toString();
					Vector vctMutation = new Vector();
					vctMutation.add("");

					vctMutation.add(MenuBundle.getValue("MUT_PRODUCT_HRM")
							+ " "
							+ count
							+ ":"
							+ "(" + wbase + "/" + mbase + ")");
					vctMutation.add(SequenceUtil.formatValue(new Float(rsProduct.getFloat("PRODRATING"))));

					vctMutation.add("");
					vctMutation.add("");

					vctMutation.add(SequenceUtil.formatValue(new Integer(rsProduct.getString("MUTANTAMPLICON").length())));
					vctMutation.add(SequenceUtil.formatValue(new Float(rsProduct.getFloat("PRODTM"))));

					vctMutation.add("");
					vctMutation.add("");
					vctMutation.add("");

					// The cross-dimer cell sits at index 10 here, after three blanks, and takes
					// the lower of the pair's internal and 3' end cross-dimer ΔG.
					float dGcDGBond = Math.min(rsPrimerPairs
							.getFloat(getColumnName(hmColPainters, "CROSSDIMERDGINTR")),
							rsPrimerPairs.getFloat(getColumnName(hmColPainters, "CROSSDIMERDG3END")));

					vctMutation.add(SequenceUtil.formatFloat(dGcDGBond));
					vctMutation.add(new Integer(pPrimerPairNo));
					vctMutation.add(new Integer(pChecked));
					// adding to vector
					vctProduct.add(vctMutation);

					strWildAmplicon = rsProduct.getString("WILDAMPLICON");
					iWt = strWildAmplicon.length();
					count += 1;

				}

				// / formatting primer
				Vector vctPrimer = new Vector();
				vctPrimer.add("");
				vctPrimer.add(MenuBundle.getValue("PRODUCT_HRM"));

				vctPrimer
						.add(SequenceUtil.formatValue(rsPrimerPairs
								.getObject(getColumnName(hmColPainters, "PAIRRATING"))));

				vctPrimer.add("");
				vctPrimer.add("");

				vctPrimer.add(SequenceUtil.formatValue(new Integer(iWt)));
				vctPrimer
						.add(SequenceUtil.formatValue(rsPrimerPairs
								.getObject(getColumnName(hmColPainters, "PRODTM"))));

				vctPrimer.add("");
				vctPrimer.add("");
				vctPrimer.add("");

				float dGcDGBond1 = Math.min(rsPrimerPairs
						.getFloat(getColumnName(hmColPainters, "CROSSDIMERDGINTR")),
						rsPrimerPairs.getFloat(getColumnName(hmColPainters, "CROSSDIMERDG3END")));
				vctPrimer.add(SequenceUtil.formatFloat(dGcDGBond1));
				vctPrimer.add(new Integer(pPrimerPairNo));
				vctPrimer.add(new Integer(pChecked));

				vctData.add(vctPrimer);

				// addall product vector to main vector
				vctData.addAll(vctProduct);

				// The blank separator row has 11 empty cells, the pair number and 0, so it keeps
				// the 13-cell width and never reads as checked.
				Vector vctBlank = new Vector();
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add("");
				vctBlank.add(new Integer(pPrimerPairNo));
				vctBlank.add(new Integer(0));
				vctData.add(vctBlank);
				// increase the counter
				idx++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// drop the trailing blank separator row
		if (!vctData.isEmpty()) {
			vctData.remove(vctData.size() - 1);
		}

		return vctData;
	}

	/**
	 * Defines all primer columns
	 *
	 */
	public String[][] getAllPrimersColNamesArr() {
		// The two-row column grid used by getAllDataVector has 8 names per row, ending with
		// DIMERDGINTR, where initializeColNamesArr has 10. getColumnName is resolved again on each
		// call, because a new array is built every time.
		return new String[][] {
				{
						getColumnName(0, "SENSERATING"),
						getColumnName(0, "SENSESEQBASE"),
						getColumnName(0, "SENSEPOS"),
						getColumnName(0, "SENSELENGTH"),
						getColumnName(0, "SENSETM"),
						getColumnName(0, "SENSEGCPER"),
						getColumnName(0, "SENSEHPDGINTR"),

						getColumnName(0, "SENSEDIMERDGINTR") },
				{
						getColumnName(0, "ANTIRATING"),
						getColumnName(0, "ANTISEQBASE"),
						getColumnName(0, "ANTIPOS"),
						getColumnName(0, "ANTILENGTH"),
						getColumnName(0, "ANTITM"),
						getColumnName(0, "ANTISENSEGCPER"),
						getColumnName(0, "ANTIHPDGINTR"),
						getColumnName(0, "ANTIDIMERDGINTR")
						} };
	}
}
