/*
 * Stores and reads sequence features, their selections and their usages through named SQL
 * templates that the query manager keeps under the key held in tableName. Most methods fetch a
 * template with getQuery(tableName, key), fill placeholders such as #SEQNO#, #FEATURENO# and
 * #MODE# through a second getQuery call with a map, and run the resulting text on the shared
 * database; inserts bind their values to a prepared statement instead. Feature numbers are counted
 * per sequence, and a new feature gets the current maximum plus one. The delete methods remove
 * selection rows, then usage rows, then the feature rows. The loadUsagesOn methods refill the
 * usages field that getUsages returns, so one of them must run before getUsages gives anything but
 * null.
 */
package com.braderen.oligoproject.sequence.feature;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.FeatureQualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.sort.OligoSorter;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.db.DbModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Each query here is looked up by a key under the table name set in the constructor. Whether an
 * exception is printed and swallowed or passed on to the caller depends on the method.
 */
public class SeqFeatureModule extends DbModule {

	/**
	 * Features loaded by the most recent loadUsagesOnFeature or loadUsagesOnSeqNo call. It stays
	 * null until one of them runs, and each call replaces it with a new list rather than adding to
	 * it.
	 */
	List usages;

	public static final int MODE_SINGLE = 1;

	public static final int MODE_ALL = 2;

	/**
	 * tableName comes from DbModule and is the first argument of every getQuery(tableName, key)
	 * lookup below, so it selects this module's set of query templates.
	 */
	public SeqFeatureModule() {
		tableName = "FEATUREINFO";
	}

	/**
	 * Inserts one feature under the next free feature number of its sequence and writes that
	 * number back into f first, so the caller sees it even if the insert then fails. Any exception
	 * is printed and not rethrown. Example: with features 1 to 4 already stored for the sequence,
	 * the maximum query returns 4 and the new feature becomes number 5.
	 */
	public void addFeature(SeqFeature f) {
		int featureNo = 1;
		try {
			String selQry = "";
			// The insert template is fetched before numbering so the same text can be prepared
			// once the number is known.
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
			String maxFeatNoQry = "";
			maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_MAX_FEATURENO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(f.getSeqNo())).toString());
			// The second getQuery call takes SQL text rather than a key and replaces the #SEQNO#
			// placeholder with the sequence number taken from the map.
			maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(maxFeatNoQry, map);
			ResultSet rsMaxFeatNo = PAppDataBase.getDatabase().executeQuery(maxFeatNoQry);
			// With no row the number stays 1. A NULL maximum also gives 1, because JDBC getInt
			// reads SQL NULL as 0.
			if (rsMaxFeatNo.next()) {
				featureNo = rsMaxFeatNo.getInt(1) + 1;
			}
			f.setFeatureNo(featureNo);

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);

			// Parameters 1 to 11 follow the column order of ADD_PROPS_QRY. addFeatureWithBases,
			// updateFeatures, saveFeatures, addFeatures and updateSnps bind the same positions.
			ps.setInt(1, f.getSeqNo());

			ps.setInt(2, f.getFeatureNo());
			ps.setString(3, f.getFeatureType());
			// The feature name is stored empty on this path, whatever f holds.
			ps.setString(4, "");
			ps.setString(5, f.getLocationDesc());
			ps.setInt(6, f.getStartPos());
			ps.setInt(7, f.getEndPos());
			ps.setString(8, f.getBases());
			// The sense column gets 1 unless the location text contains "complement", which is
			// matched case-sensitively. For example "complement(120..340)" stores 0 and "120..340"
			// stores 1.
			if (f.getLocationDesc().indexOf("complement") == -1)
				ps.setInt(9, 1);
			else
				ps.setInt(9, 0);

			// The description column gets the fixed text "Description" here, whereas
			// updateFeatures and saveFeatures store an empty string.
			ps.setString(10, "Description");
			ps.setBoolean(11, f.isSelected());

			ps.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Inserts f using the feature number it already carries. Unlike addFeature it does not look up
	 * the maximum, so the caller has to supply a number that is not yet in use for the sequence.
	 * Any exception is printed and not rethrown.
	 */
	public void addFeatureWithBases(SeqFeature f) {
		try {
			String selQry = "";
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setInt(1, f.getSeqNo());

			ps.setInt(2, f.getFeatureNo());
			ps.setString(3, f.getFeatureType());
			ps.setString(4, f.getFeatureName());
			ps.setString(5, f.getLocationDesc());
			ps.setInt(6, f.getStartPos());
			ps.setInt(7, f.getEndPos());
			// Bases are stored empty unless the Snp branch below takes them from the first
			// qualifier; f.getBases() is not read on this path.
			String bases = "";
			if (f.getFeatureType() == "Snp")
				bases = getSnpBases(f);
			ps.setString(8, bases);
			if (f.getLocationDesc().indexOf("complement") == -1)
				ps.setInt(9, 1);
			else
				ps.setInt(9, 0);

			ps.setString(10, "Description");
			ps.setBoolean(11, f.isSelected());

			ps.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the value of the feature's first qualifier, which is where SNP features keep their
	 * bases on the insert paths. With no qualifiers the get(0) call fails.
	 */
	public String getSnpBases(SeqFeature f) {
		return ((FeatureQualifier) f.getQualifiers().get(0)).getValue();
	}

	/**
	 * Brings the stored features of one sequence in line with the given list and returns true once
	 * any feature has been updated or inserted without an exception. It returns false for an empty
	 * list. A null list passes the first check but throws NullPointerException at the loop that
	 * stamps the sequence number.
	 */
	public boolean updateFeatures(int seqNo, List features) {
		// Only the first element's type is checked. If it contains "exon" or "intron", every
		// stored exon and intron of the sequence is deleted first, so the list replaces them
		// rather than being merged. deleteFeaturesOfType also clears all usage rows of the
		// sequence.
		if ((features != null) && (!features.isEmpty())) {
			SeqFeature fdl = (SeqFeature) features.get(0);
			if ((fdl.getFeatureType().indexOf("exon") > -1) || (fdl.getFeatureType().indexOf("intron") > -1)) {
				deleteFeaturesOfType(seqNo, "exon");
				deleteFeaturesOfType(seqNo, "intron");
			}
		}
		String selQry = "";
		boolean isExistFeature = false;
		int newFeatureNo = 1;
		// Every feature is given the target sequence number before any SQL runs, because the
		// update keys and the inserted rows read it from the feature.
		for (SeqFeature f : (List<SeqFeature>) features) {
			f.setSeqNo(seqNo);
		}
		Iterator it = features.iterator();
		while (it.hasNext()) {
			// This reset to 1 per feature stops a missing maximum row from reusing the previous
			// feature's number.
			newFeatureNo = 1;
			SeqFeature f = (SeqFeature) it.next();
			try {
				// The parameter indices, not the order of the set calls, decide the placement: 1
				// is bases, 2 is the selected flag, 3 is the sequence number, 4 is the start
				// position and 5 is the feature type. The last three identify the row to update.
				selQry = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
				ps.setString(1, f.getBases());
				ps.setInt(3, f.getSeqNo());
				ps.setInt(4, f.getStartPos());
				ps.setString(5, f.getFeatureType());
				ps.setBoolean(2, f.isSelected());
				// Zero affected rows means no stored feature matched sequence, start position and
				// type, so the feature is inserted. Otherwise the stored row keeps its number and
				// only its bases and flag change.
				int rowsAffected = ps.executeUpdate();
				if (rowsAffected == 0) {
					// Not stored yet: insert it under the next free feature number
					String maxFeatNoQry = "";
					maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_MAX_FEATURENO_QRY");
					HashMap map = new HashMap();
					map.put("#SEQNO#", new StringBuilder(String.valueOf(f.getSeqNo())).toString());
					maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(maxFeatNoQry, map);
					ResultSet rsMaxFeatNo = PAppDataBase.getDatabase().executeQuery(maxFeatNoQry);
					if (rsMaxFeatNo.next()) {
						// Example: if the sequence holds features up to number 7, the inserted
						// feature gets 8 and the next unmatched feature in the same call gets 9,
						// because the maximum is queried again each time.
						newFeatureNo = rsMaxFeatNo.getInt(1) + 1;
					}
					f.setFeatureNo(newFeatureNo);
					selQry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
					PreparedStatement ps1 = PAppDataBase.getDatabase().getPreparedStatement(selQry);
					ps1.setInt(1, f.getSeqNo());
					ps1.setInt(2, newFeatureNo);
					ps1.setString(3, f.getFeatureType());
					ps1.setString(4, f.getFeatureName());
					ps1.setString(5, f.getLocationDesc());
					ps1.setInt(6, f.getStartPos());
					ps1.setInt(7, f.getEndPos());
					String bases = "";
					// The stored bases come from the feature's own bases where present, and fall
					// back to the SNP qualifier value for Snp features.
					if (f.getBases() != "")
						bases = f.getBases();
					else if (f.getFeatureType() == "Snp")
						bases = getSnpBases(f);
					ps1.setString(8, bases);
					// This is the same complement rule as in addFeature: 0 when the location
					// mentions "complement", otherwise 1.
					if (f.getLocationDesc().indexOf("complement") == -1)
						ps1.setInt(9, 1);
					else
						ps1.setInt(9, 0);

					ps1.setString(10, "");
					ps1.setBoolean(11, f.isSelected());

					ps1.executeUpdate();
					isExistFeature = true;
				} else {
					// For an updated feature, the stored number is looked up by sequence and start
					// position (#SNP_LOCATION#) and copied into f. Only the first returned row is
					// used.
					selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_FEATURENO_PROPS_QRY");
					HashMap map = new HashMap();
					map.put("#SEQNO#", new StringBuilder(String.valueOf(f.getSeqNo())).toString());
					map.put("#SNP_LOCATION#", new StringBuilder(String.valueOf(f.getStartPos())).toString());
					selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
					ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
					if (rs.next()) {
						f.setFeatureNo(rs.getInt(1));
					}

					isExistFeature = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return isExistFeature;
	}

	/**
	 * Finds the sequence's first SNP feature and calls addSelection for it with mode 6. That
	 * replaces every selection of the sequence with this one and leaves it as the only feature
	 * with STATUS true. When no SNP is found, or the lookup fails, the number is 0 and nothing
	 * changes.
	 */
	public void deselectFirstSnp(int seqNo) {
		int firstSnpFeatureNo = getFirstSnpFeatureNo(seqNo);
		if (firstSnpFeatureNo == 0) {
			return;
		}
		addSelection(seqNo, firstSnpFeatureNo, 6);
	}

	/**
	 * Deletes every selection, usage and feature row for the given numbers, which are put into the
	 * #SEQNO# placeholder, so they are sequence numbers. The list must hold Integer values. An
	 * empty list does nothing.
	 */
	public void deleteFeatures(List seqNoFeaturesList) {
		if (seqNoFeaturesList.size() > 0) {
			// Numbers are deleted in batches of at most 500 per statement
			int increment = 500;
			for (int m = 0; m < seqNoFeaturesList.size(); m += increment) {
				String feats = " ";
				// The inner loop stops at the end of the list or after 500 entries, whichever
				// comes first, and builds text such as " 12,13," from the current slice.
				for (int n = 0; (m + n < seqNoFeaturesList.size()) && (n < increment); n++) {
					feats = String.valueOf(feats) + ((Integer) seqNoFeaturesList.get(m + n)).intValue() + ",";
				}
				// This drops the trailing comma, so " 12,13," becomes " 12,13", which is then
				// substituted into the templates.
				feats = feats.substring(0, feats.length() - 1);

				String selQry = "";
				// Within each batch, selection rows are removed first, then usage rows, then the
				// feature rows, which is the same order as deleteAll.
				selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_MULTIPLE_SELECTION_QRY");
				HashMap map = new HashMap();
				map.put("#SEQNO#", feats);
				selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
				PAppDataBase.getDatabase().executeUpdate(selQry);

				selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_MULTIPLE_USAGE_QRY");
				map = new HashMap();
				map.put("#SEQNO#", feats);
				selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
				PAppDataBase.getDatabase().executeUpdate(selQry);

				selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_MULTIPLE_FEATUREINFO_QRY");
				map = new HashMap();
				map.put("#SEQNO#", feats);
				selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
				PAppDataBase.getDatabase().executeUpdate(selQry);
			}
		}
	}

	/**
	 * Works like the per-feature part of updateFeatures: it updates a matching stored row or
	 * inserts a new one under the next free number. It neither deletes exons and introns first nor
	 * sets the sequence number, so each feature must already carry its seqNo. It returns false for
	 * an empty list.
	 */
	public boolean saveFeatures(List features) {
		String selQry = "";
		boolean isExistFeature = false;
		int newFeatureNo = 1;
		Iterator it = features.iterator();
		while (it.hasNext()) {
			// The number is reset for each feature so that a missing maximum row gives 1 instead
			// of the previous value.
			newFeatureNo = 1;
			SeqFeature f = (SeqFeature) it.next();
			try {
				// Parameter placement follows the indices: 1 bases, 2 selected, 3 sequence, 4
				// start position, 5 type.
				selQry = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
				ps.setString(1, f.getBases());
				ps.setInt(3, f.getSeqNo());
				ps.setInt(4, f.getStartPos());
				ps.setString(5, f.getFeatureType());
				ps.setBoolean(2, f.isSelected());
				int rowsAffected = ps.executeUpdate();
				// No matching row for this sequence, start position and type, so the feature is
				// inserted rather than updated.
				if (rowsAffected == 0) {
					// Not stored yet: insert it under the next free feature number
					String maxFeatNoQry = "";
					maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_MAX_FEATURENO_QRY");
					HashMap map = new HashMap();
					map.put("#SEQNO#", new StringBuilder(String.valueOf(f.getSeqNo())).toString());
					maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(maxFeatNoQry, map);
					ResultSet rsMaxFeatNo = PAppDataBase.getDatabase().executeQuery(maxFeatNoQry);
					if (rsMaxFeatNo.next()) {
						newFeatureNo = rsMaxFeatNo.getInt(1) + 1;
					}
					f.setFeatureNo(newFeatureNo);
					selQry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
					PreparedStatement ps1 = PAppDataBase.getDatabase().getPreparedStatement(selQry);
					ps1.setInt(1, f.getSeqNo());
					ps1.setInt(2, newFeatureNo);
					ps1.setString(3, f.getFeatureType());
					ps1.setString(4, f.getFeatureName());
					ps1.setString(5, f.getLocationDesc());
					ps1.setInt(6, f.getStartPos());
					ps1.setInt(7, f.getEndPos());
					String bases = "";
					// The feature's own bases are used where present; otherwise Snp features use
					// their first qualifier's value.
					if (f.getBases() != "")
						bases = f.getBases();
					else if (f.getFeatureType() == "Snp")
						bases = getSnpBases(f);
					ps1.setString(8, bases);
					if (f.getLocationDesc().indexOf("complement") == -1)
						ps1.setInt(9, 1);
					else
						ps1.setInt(9, 0);

					ps1.setString(10, "");
					ps1.setBoolean(11, f.isSelected());

					ps1.executeUpdate();
					isExistFeature = true;
				} else {
					// An updated feature takes its stored number from the first row found for its
					// sequence and start position.
					selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_FEATURENO_PROPS_QRY");
					HashMap map = new HashMap();
					map.put("#SEQNO#", new StringBuilder(String.valueOf(f.getSeqNo())).toString());
					map.put("#SNP_LOCATION#", new StringBuilder(String.valueOf(f.getStartPos())).toString());
					selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
					ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
					if (rs.next()) {
						f.setFeatureNo(rs.getInt(1));
					}

					isExistFeature = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return isExistFeature;
	}

	/**
	 * Returns the sequence's highest feature number plus one, or 1 when the query yields no row
	 * (or NULL, which getInt reads as 0). The method is static, so it names the table key directly
	 * instead of reading the tableName instance field. Unlike most methods here, it passes
	 * failures on to the caller unchecked instead of printing them.
	 */
	public static int nextFeatureNo(int seqNo) {
		try {
			String maxFeatNoQry = PAppDataBase.getQueryManager().getQuery("FEATUREINFO", "GET_MAX_FEATURENO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(maxFeatNoQry, map);
			ResultSet rsMaxFeatNo = PAppDataBase.getDatabase().executeQuery(maxFeatNoQry);
			if (rsMaxFeatNo.next()) {
				return rsMaxFeatNo.getInt(1) + 1;
			}

			return 1;
		} catch (Throwable thrown) {
			// sneakyThrow never returns; the throw keyword only gives the compiler a completed
			// path. The original exception, such as an SQLException, reaches the caller unchanged
			// and undeclared.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Removes everything stored for one sequence: its selection rows, then its usage rows, then
	 * its feature rows. Exceptions from the database wrapper are not caught here.
	 */
	@Override
	public void deleteAll(int seqNo) {
		String selQry = "";
		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_ALL_SELECTION_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);

		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_ALL_USAGE_QRY");
		map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);

		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_ALL_QRY");
		map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);
	}

	/**
	 * Deletes the sequence's features of one type. For "Snp" it first clears all selection rows of
	 * the sequence. For any type it removes every usage row of the sequence, not only those of the
	 * given type, because DELETE_ALL_USAGE_QRY is filled with the sequence number alone. A null
	 * type throws NullPointerException at the equals call.
	 */
	public void deleteFeaturesOfType(int seqNo, String featureType) {
		String selQry = "";
		if (featureType.equals("Snp")) {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_ALL_SELECTION_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);

			PAppDataBase.getDatabase().executeUpdate(selQry);
		}
		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_ALL_USAGE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);

		PAppDataBase.getDatabase().executeUpdate(selQry);

		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_ALL_FEATURETYPE_PROPS_QRY");
		map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		// The type is escaped with quoteLiteral and wrapped in single quotes here, so the
		// template's placeholder stands bare. For example 5'UTR becomes '5''UTR'.
		map.put("#FEATURETYPE#", "'" + quoteLiteral(featureType) + "'");
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);

		PAppDataBase.getDatabase().executeUpdate(selQry);
	}

	/**
	 * Deletes one feature's selection, usage and feature rows, then moves every later feature of
	 * the sequence down by one so the numbering stays gap-free. Only FEATUREINFO rows are
	 * renumbered by these statements. Renumbering failures are printed, while failures in the
	 * three deletes are not caught here.
	 */
	public void deleteFeature(int seqNo, int featureNo) {
		String selQry = "";
		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_FEATURE_SELECTION_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);

		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_FEATURE_USAGE_QRY");
		map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);

		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_PROPS_QRY");
		map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);
		try {
			// Close the gap left in the feature numbering
			selQry = "";
			// Ascending order matters. Example: with features 1 to 5, deleting 3 selects 4 and 5;
			// 4 becomes 3 and then 5 becomes 4. Going downward would turn 5 into 4 while 4 still
			// existed.
			selQry = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + seqNo + " AND FEATURENO >= " + featureNo + " ORDER BY FEATURENO";
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			while (rs.next()) {
				selQry = " UPDATE FEATUREINFO SET FEATURENO = FEATURENO-1 WHERE SEQNO = " + seqNo + " AND FEATURENO=" + rs.getInt("FEATURENO");
				PAppDataBase.getDatabase().executeUpdate(selQry);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Deletes each listed feature's selection, usage and feature rows, then runs one renumbering
	 * pass. The pass starts from the last number in the list and decrements, in ascending order,
	 * every remaining feature numbered at or above it. An empty list returns before anything runs.
	 * Entries must be Integer values.
	 */
	public void deleteFeatures(int seqNo, List featureNos) {
		int feat = -1;
		if (featureNos.size() == 0)
			return;
		for (int i = 0; i < featureNos.size(); i++) {
			feat = ((Integer) featureNos.get(i)).intValue();
			String selQry = "";
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_FEATURE_SELECTION_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#", new StringBuilder(String.valueOf(feat)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
			PAppDataBase.getDatabase().executeUpdate(selQry);

			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_FEATURE_USAGE_QRY");
			map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#", new StringBuilder(String.valueOf(feat)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
			PAppDataBase.getDatabase().executeUpdate(selQry);

			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_PROPS_QRY");
			map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#", new StringBuilder(String.valueOf(feat)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
			PAppDataBase.getDatabase().executeUpdate(selQry);
		}
		try {
			String selQry = "";
			selQry = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + seqNo + " AND FEATURENO >= " + feat + " ORDER BY FEATURENO";
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			while (rs.next()) {
				selQry = " UPDATE FEATUREINFO SET FEATURENO = FEATURENO-1 WHERE SEQNO = " + seqNo + " AND FEATURENO=" + rs.getInt("FEATURENO");
				PAppDataBase.getDatabase().executeUpdate(selQry);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the per-sequence feature query and returns its result set. If building the text
	 * fails, the error is printed and whatever text selQry holds is still executed.
	 */
	public ResultSet getResultsBySeqNo(int seqNo) {
		String selQry = "";
		ResultSet rs = null;
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_RESULT_ON_SEQNO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(selQry);
		return rs;
	}

	/**
	 * Loads every feature of a sequence. It first collects the feature numbers from one query and
	 * then loads each feature through loadFeature, which issues its own query. Any failure is
	 * printed, and the features gathered so far are returned.
	 */
	public List loadFeatures(int seqNo) {
		ResultSet rsFeatures = null;
		List seqFeatures = new ArrayList();
		List featureNos = null;
		try {
			rsFeatures = getResultsBySeqNo(seqNo);
			featureNos = new ArrayList();
			// Column map 0 translates the logical column names FEATURENO and SEQNO into the names
			// used in this result set.
			HashMap map = getColumnMap(0);
			while (rsFeatures.next()) {
				int featureNo = rsFeatures.getInt(getColumnName(map, "FEATURENO"));
				featureNos.add(new Integer(featureNo));
			}
			int inSeqNo = rsFeatures.getInt(getColumnName(map, "SEQNO"));
			for (int i = 0; i < featureNos.size(); i++) {
				int feat = ((Integer) featureNos.get(i)).intValue();
				seqFeatures.add(loadFeature(inSeqNo, feat));
			}
			return seqFeatures;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return seqFeatures;
	}

	/**
	 * Returns the selection rows of a sequence for one mode, with #SEQNO# and #MODE# filled from
	 * the arguments. A failure while building the text is printed and execution still proceeds.
	 */
	public ResultSet getSelectionsByMode(int seqNo, int mode) {
		ResultSet rs = null;
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_SELECTION_ON_SEQNO_ON_MODE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(selQry);
		return rs;
	}

	/**
	 * Returns all selection rows of a sequence, whatever their mode.
	 */
	public ResultSet getSelections(int seqNo) {
		ResultSet rs = null;
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_SELECTION_ON_SEQNO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(selQry);
		return rs;
	}

	/**
	 * Loads the features selected under one mode. A null result set gives an empty list, and a
	 * failure returns whatever was loaded before it. Feature numbers are read through column map
	 * 2, and each feature is then loaded with its own query.
	 */
	public List loadModeFeatures(int seqNo, int mode) {
		ResultSet rsFeatures = null;
		List seqFeatures = new ArrayList();
		List featureNos = new ArrayList();
		try {
			rsFeatures = getSelectionsByMode(seqNo, mode);
			HashMap map = getColumnMap(2);
			if (rsFeatures != null) {
				while (rsFeatures.next()) {
					int featureNo = rsFeatures.getInt(getColumnName(map, "FEATURENO"));
					featureNos.add(new Integer(featureNo));
				}
				for (int i = 0; i < featureNos.size(); i++) {
					int feat = ((Integer) featureNos.get(i)).intValue();
					seqFeatures.add(loadFeature(seqNo, feat));
				}
			}
			return seqFeatures;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return seqFeatures;
	}

	/**
	 * Loads all selected features of the sequence the same way as loadModeFeatures, without the
	 * mode filter. addUsageToAllFeatures, addMuxUsageToAllFeatures and getSnp(int) build on this
	 * list.
	 */
	public List loadSelectedFeatures(int seqNo) {
		ResultSet rsFeatures = null;
		List seqFeatures = new ArrayList();
		List featureNos = new ArrayList();
		try {
			rsFeatures = getSelections(seqNo);
			HashMap map = getColumnMap(2);
			if (rsFeatures != null) {
				while (rsFeatures.next()) {
					int featureNo = rsFeatures.getInt(getColumnName(map, "FEATURENO"));
					featureNos.add(new Integer(featureNo));
				}
				for (int i = 0; i < featureNos.size(); i++) {
					int feat = ((Integer) featureNos.get(i)).intValue();
					seqFeatures.add(loadFeature(seqNo, feat));
				}
			}
			return seqFeatures;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return seqFeatures;
	}

	/**
	 * Returns the usage rows of a sequence for one mode.
	 */
	public ResultSet getUsagesByMode(int seqNo, int mode) {
		ResultSet rs = null;
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(selQry);
		return rs;
	}

	/**
	 * Loads the features that have a usage row under the given mode. The sequence number used for
	 * loading comes from the last row read, so all rows are taken to share one sequence. With no
	 * rows it stays -1, but then nothing is loaded.
	 */
	public List loadUsageFeatures(int seqNo, int mode) {
		ResultSet rsFeatures = null;
		List usageFeatures = new ArrayList();
		try {
			rsFeatures = getUsagesByMode(seqNo, mode);
			List featureNos = new ArrayList();
			int inSeqNo = -1;
			HashMap map = getColumnMap(1);
			while (rsFeatures.next()) {
				int featureNo = rsFeatures.getInt(getColumnName(map, "FEATURENO"));
				featureNos.add(new Integer(featureNo));
				inSeqNo = rsFeatures.getInt(getColumnName(map, "SEQNO"));
			}
			for (int i = 0; i < featureNos.size(); i++) {
				int feat = ((Integer) featureNos.get(i)).intValue();
				usageFeatures.add(loadFeature(inSeqNo, feat));
			}
			return usageFeatures;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return usageFeatures;
	}

	/**
	 * Works like loadUsageFeatures, restricted to one mux group through getMuxUsages.
	 */
	public List loadMuxUsageFeatures(int seqNo, int muxGroupNo, int mode) {
		ResultSet rsFeatures = null;
		List usageFeatures = new ArrayList();
		try {
			rsFeatures = getMuxUsages(seqNo, muxGroupNo, mode);
			List featureNos = new ArrayList();
			int inSeqNo = -1;
			HashMap map = getColumnMap(1);
			while (rsFeatures.next()) {
				int featureNo = rsFeatures.getInt(getColumnName(map, "FEATURENO"));
				featureNos.add(new Integer(featureNo));
				inSeqNo = rsFeatures.getInt(getColumnName(map, "SEQNO"));
			}
			for (int i = 0; i < featureNos.size(); i++) {
				int feat = ((Integer) featureNos.get(i)).intValue();
				usageFeatures.add(loadFeature(inSeqNo, feat));
			}
			return usageFeatures;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return usageFeatures;
	}

	/**
	 * Returns usage rows filtered by sequence, mode and mux group, with #MUXGROUPNO# filled from
	 * the muxGroupNo argument.
	 */
	public ResultSet getMuxUsages(int seqNo, int muxGroupNo, int mode) {
		ResultSet rs = null;
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_USAGE_ON_SEQNO_ON_MODE_AND_SET_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
			map.put("#MUXGROUPNO#", new StringBuilder(String.valueOf(muxGroupNo)).toString());

			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(selQry);
		return rs;
	}

	/**
	 * Returns the stored row of one feature, selected by sequence and feature number.
	 */
	public ResultSet getFeatureResult(int seqNo, int featureNo) {
		String selQry = "";
		ResultSet rs = null;
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		rs = PAppDataBase.getDatabase().executeQuery(selQry);
		return rs;
	}

	/**
	 * Always returns a SeqFeature carrying the given sequence and feature numbers, even when no
	 * row exists. Name, bases, start, end and location description are filled only when a row is
	 * found. Type, sense and selected flag are not read here, so features built by the loaders
	 * that call this method leave them unset.
	 */
	public SeqFeature loadFeature(int seqNo, int featureNo) {
		ResultSet rs = getFeatureResult(seqNo, featureNo);
		HashMap map = getColumnMap(0);
		SeqFeature seqFeature = new SeqFeature();
		try {
			seqFeature.setSeqNo(seqNo);
			seqFeature.setFeatureNo(featureNo);
			if ((rs != null) && (rs.next())) {
				String featureName = rs.getString(getColumnName(map, "FEATURENAME"));
				seqFeature.setFeatureName(featureName);
				String bases = rs.getString(getColumnName(map, "BASES"));
				seqFeature.setBases(bases);
				int startPos = rs.getInt(getColumnName(map, "STARTPOS"));
				seqFeature.setStartPos(startPos);
				int endPos = rs.getInt(getColumnName(map, "ENDPOS"));
				seqFeature.setEndPos(endPos);
				String locationDesc = rs.getString(getColumnName(map, "LOCATIONDESC"));
				seqFeature.setLocationDesc(locationDesc);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return seqFeature;
	}

	/**
	 * Inserts a usage row for one feature under a mode. The fourth parameter is fixed at 1 on this
	 * path and on the mux variant. Any exception is printed.
	 */
	public void addUsage(int seqNo, int featureNo, int mode) {
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_USAGE_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setInt(1, seqNo);
			ps.setInt(2, featureNo);
			ps.setInt(3, mode);
			ps.setInt(4, 1);
			ps.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Inserts a usage row like addUsage, with the mux group bound as the fifth parameter.
	 */
	public void addMuxUsage(int muxGroupNo, int seqNo, int featureNo, int mode) {
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_MUX_USAGE_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setInt(1, seqNo);
			ps.setInt(2, featureNo);
			ps.setInt(3, mode);
			ps.setInt(4, 1);
			ps.setInt(5, muxGroupNo);
			ps.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Removes the usage rows of one feature under one mode.
	 */
	public void deleteModeUsage(int seqNo, int featureNo, int mode) {
		String selQry = "";
		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_MODE_USAGE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);
	}

	/**
	 * Removes the usage rows of one feature under one mode within one mux group.
	 */
	public void deleteMuxModeUsage(int muxGroupNo, int seqNo, int featureNo, int mode) {
		String selQry = "";
		selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_MUX_MODE_USAGE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		map.put("#MUXGROUPNO#", new StringBuilder(String.valueOf(muxGroupNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);
	}

	/**
	 * Removes the given mode's usage from every SNP feature of the sequence. The SNP feature
	 * numbers are collected first and each one is then deleted with a separate call.
	 */
	public void clearSnpUsages(int seqNo, int mode) {
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_SNP_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			// The type goes in without quotes here, while getFirstSnpFeatureNo and resetSnpStatus
			// pass "'Snp'" already quoted; each template is filled in its own form.
			map.put("#FEATURETYPE#", "Snp");
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			List featureNos = new ArrayList();
			map = getColumnMap(0);
			while (rs.next()) {
				int featureNo = rs.getInt(getColumnName(map, "FEATURENO"));
				featureNos.add(new Integer(featureNo));
			}
			for (int i = 0; i < featureNos.size(); i++) {
				int featureNo = ((Integer) featureNos.get(i)).intValue();
				deleteModeUsage(seqNo, featureNo, mode);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Finds every SNP feature of the sequence and removes its usage for the mode within the mux
	 * group. The status argument is not read.
	 */
	public void setMuxSnpUsages(int muxGroupNo, int seqNo, int mode, boolean status) {
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_SNP_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURETYPE#", "Snp");
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			List featureNos = new ArrayList();
			map = getColumnMap(0);
			while (rs.next()) {
				int featureNo = rs.getInt(getColumnName(map, "FEATURENO"));
				featureNos.add(new Integer(featureNo));
			}
			for (int i = 0; i < featureNos.size(); i++) {
				int featureNo = ((Integer) featureNos.get(i)).intValue();
				deleteMuxModeUsage(muxGroupNo, seqNo, featureNo, mode);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the features of one type through GET_FEATURE_ON_SEQNO_QRY and reads the columns by
	 * position 1 to 8. The template's column order must match these reads. Sense and selected flag
	 * are not read.
	 */
	public List loadFeaturesOfType(int seqNo, String featureType) {
		List features = new ArrayList();
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_FEATURE_ON_SEQNO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			// The type is escaped but not wrapped in quotes, unlike deleteFeaturesOfType, so the
			// quotes come from this template.
			map.put("#FEATURETYPE#", quoteLiteral(featureType));
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			while (rs.next()) {
				SeqFeature f = new SeqFeature();
				f.setSeqNo(rs.getInt(1));
				f.setFeatureNo(rs.getInt(2));
				f.setFeatureType(rs.getString(3));
				f.setFeatureName(rs.getString(4));
				f.setLocationDesc(rs.getString(5));
				f.setStartPos(rs.getInt(6));
				f.setEndPos(rs.getInt(7));
				f.setBases(rs.getString(8));
				features.add(f);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return features;
	}

	/**
	 * Loads the features of several types into one list, grouped in the order of the array. Each
	 * type runs its own prepared query, so a failure for one type is printed and the remaining
	 * types are still loaded. Sense and selected flag are read by column name.
	 */
	public List loadFeaturesOfTypes(int seqNo, String[] featureTypes) {
		String selQry = "";
		List features = new ArrayList();
		for (int i = 0; i < featureTypes.length; i++) {
			String featureType = featureTypes[i];
			try {
				selQry = "Select * from FEATUREINFO where FEATURETYPE = ?  and SEQNO = ? ";
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
				ps.setString(1, featureType);
				ps.setInt(2, seqNo);
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					SeqFeature f = new SeqFeature();
					f.setSeqNo(rs.getInt("SEQNO"));
					f.setFeatureNo(rs.getInt("FEATURENO"));
					f.setFeatureType(rs.getString("FEATURETYPE"));
					f.setFeatureName(rs.getString("FEATURENAME"));
					f.setLocationDesc(rs.getString("LOCATIONDESC"));
					f.setStartPos(rs.getInt("STARTPOS"));
					f.setEndPos(rs.getInt("ENDPOS"));
					f.setBases(rs.getString("BASES"));
					f.setSenseType(rs.getInt("SENSETYPE"));
					f.setSelected(rs.getBoolean("STATUS"));
					features.add(f);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return features;
	}

	/**
	 * Makes one feature the sequence's selection. It clears the sequence's selection rows, inserts
	 * the new one with the given mode, and then marks that feature as the only one with STATUS
	 * true. Any exception is printed and stops the remaining steps.
	 */
	public void addSelection(int seqNo, int featureNo, int mode) {
		String selQry = "";
		try {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_ALL_SELECTION_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
			PAppDataBase.getDatabase().executeUpdate(selQry);

			selQry = "";
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_SELECTION_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setInt(1, seqNo);
			ps.setInt(2, featureNo);
			ps.setInt(3, mode);
			ps.executeUpdate();

			updateFeatureStatus(seqNo, featureNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sets STATUS false on every feature of the sequence and then true on the given one, so at
	 * most this feature ends up marked. Reversing the two updates would clear the new mark as
	 * well. If the second update fails, every feature is left false.
	 */
	public void updateFeatureStatus(int seqNo, int featureNo) {
		try {
			String selQry = "";

			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_ALLFEATUREINFO_STATUS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setBoolean(1, false);
			ps.setInt(2, seqNo);
			ps.executeUpdate();

			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_FEATUREINFO_STATUS_QRY");
			ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setBoolean(1, true);
			ps.setInt(2, seqNo);
			ps.setInt(3, featureNo);
			ps.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Mode 6 removes the feature's selection rows through the template that takes no mode. Any
	 * other mode removes only the rows of that mode.
	 */
	public void deleteSelection(int seqNo, int featureNo, int mode) {
		String selQry = "";
		HashMap map = new HashMap();
		if (mode == 6) {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_FEATURE_SELECTION_QRY");
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());

			map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		} else {
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_MODE_SELECTION_QRY");
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());

			map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());

			map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		}
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		PAppDataBase.getDatabase().executeUpdate(selQry);
	}

	/**
	 * Returns the first row of GET_LAST_SELECTED_FEATURE_QRY, with #STATUS# filled as TRUE, as a
	 * SeqFeature; the row order comes from the template. It returns null when there is no row or
	 * reading fails. The feature type is not set.
	 */
	public SeqFeature getLastSelectedFeature(int seqNo) {
		HashMap map = new HashMap();
		HashMap featureCols = getColumnMap(0);
		String selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_LAST_SELECTED_FEATURE_QRY");
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#STATUS#", "TRUE");
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
		SeqFeature sf = null;
		try {
			if ((rs != null) && (rs.next())) {
				sf = new SeqFeature();
				sf.setSeqNo(seqNo);
				sf.setFeatureNo(rs.getInt(getColumnName(featureCols, "FEATURENO")));
				sf.setFeatureName(rs.getString(getColumnName(featureCols, "FEATURENAME")));
				sf.setBases(rs.getString(getColumnName(featureCols, "BASES")));
				sf.setStartPos(rs.getInt(getColumnName(featureCols, "STARTPOS")));
				sf.setEndPos(rs.getInt(getColumnName(featureCols, "ENDPOS")));
				sf.setLocationDesc(rs.getString(getColumnName(featureCols, "LOCATIONDESC")));
				sf.setSelected(rs.getBoolean(getColumnName(featureCols, "STATUS")));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sf;
	}

	/**
	 * Returns one row per SNP feature, each holding three strings in order: bases, end position
	 * and feature number. Rows whose ENDPOS equals Integer.MAX_VALUE are left out. Column names
	 * are resolved through getTableColumnName with table index 0.
	 */
	public Vector getSnpRows(int seqNo) {
		Vector rows = new Vector();
		Snp snp = new Snp();
		String selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_SNP_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURETYPE#", "Snp");
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			int i = 0;
			while (rs.next()) {
				i++;
				String endPos = getTableColumnName(0, "ENDPOS");
				if (rs.getInt(endPos) != Integer.MAX_VALUE) {
					Vector row = new Vector();
					row.add(rs.getString(getTableColumnName(0, "BASES")));
					row.add(new Integer(rs.getInt(endPos)).toString());
					row.add(new Integer(rs.getInt(getTableColumnName(0, "FEATURENO"))).toString());
					rows.add(row);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rows;
	}

	/**
	 * Returns the first number given by GET_FIRST_SNP_FEATURENO_QRY. It returns 0 when there is no
	 * row or the query fails, and deselectFirstSnp treats 0 as meaning no SNP.
	 */
	public int getFirstSnpFeatureNo(int seqNo) {
		int firstSnpFeat = 0;
		String selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_FIRST_SNP_FEATURENO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURETYPE#", "'Snp'");
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			if (rs.next())
				firstSnpFeat = rs.getInt(1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return firstSnpFeat;
	}

	/**
	 * Builds a Snp from the first feature that has a usage under the mode: sequence, feature
	 * number, start position as location, and bases. That feature's type is not checked. With no
	 * usage, an empty Snp is returned rather than null.
	 */
	public Snp getSnp(int seqNo, int mode) {
		Snp snp = new Snp();
		List snpFeatures = loadUsageFeatures(seqNo, mode);
		if (!snpFeatures.isEmpty()) {
			snp = new Snp();
			SeqFeature f = (SeqFeature) snpFeatures.get(0);
			snp.setSeqNo(f.getSeqNo());
			snp.setSnpNo(f.getFeatureNo());
			snp.setSNPLocation(f.getStartPos());
			snp.setBase(f.getBases());
		}
		return snp;
	}

	/**
	 * This overload does the same as getSnp(seqNo, mode), restricted to one mux group.
	 */
	public Snp getSnp(int seqNo, int muxGroupNo, int mode) {
		Snp snp = new Snp();
		List snpFeatures = loadMuxUsageFeatures(seqNo, muxGroupNo, mode);
		if (!snpFeatures.isEmpty()) {
			snp = new Snp();
			SeqFeature f = (SeqFeature) snpFeatures.get(0);
			snp.setSeqNo(f.getSeqNo());
			snp.setSnpNo(f.getFeatureNo());
			snp.setSNPLocation(f.getStartPos());
			snp.setBase(f.getBases());
		}
		return snp;
	}

	/**
	 * This overload takes the first selected feature of the sequence instead of a usage.
	 */
	public Snp getSnp(int seqNo) {
		Snp snp = new Snp();
		List snpFeatures = loadSelectedFeatures(seqNo);
		if (!snpFeatures.isEmpty()) {
			snp = new Snp();
			SeqFeature f = (SeqFeature) snpFeatures.get(0);
			snp.setSeqNo(f.getSeqNo());
			snp.setSnpNo(f.getFeatureNo());
			snp.setSNPLocation(f.getStartPos());
			snp.setBase(f.getBases());
		}
		return snp;
	}

	/**
	 * Refills usages with the features that have usage rows for this feature number and returns
	 * true if any row was found. The list is replaced before the query runs, so after a null
	 * result set or a failure it is empty or partly filled rather than left as it was.
	 */
	public boolean loadUsagesOnFeature(int seqNo, int featureNo) {
		String selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		usages = new ArrayList();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			boolean containsRows = false;
			if (rs == null) {
				return false;
			}
			List features = new ArrayList();
			HashMap map1 = getColumnMap(1);
			while (rs.next()) {
				containsRows = true;
				features.add(new Integer(rs.getInt(getColumnName(map1, "FEATURENO"))));
			}
			for (int i = 0; i < features.size(); i++)
				usages.add(loadFeature(seqNo, ((Integer) features.get(i)).intValue()));
			return containsRows;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Refills usages with the sequence's features that have usage rows under the mode, returning
	 * true when any row exists. The interval argument is not read.
	 */
	public boolean loadUsagesOnSeqNo(int seqNo, int mode, int interval) {
		String selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		usages = new ArrayList();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			boolean containsRows = false;
			if (rs == null) {
				return false;
			}
			List features = new ArrayList();
			HashMap map1 = getColumnMap(1);
			while (rs.next()) {
				containsRows = true;
				features.add(new Integer(rs.getInt(getColumnName(map1, "FEATURENO"))));
			}
			for (int i = 0; i < features.size(); i++)
				usages.add(loadFeature(seqNo, ((Integer) features.get(i)).intValue()));
			return containsRows;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Works like the mode variant, narrowed to one mux group; interval is again not read.
	 */
	public boolean loadUsagesOnSeqNo(int seqNo, int mode, int muxGroupNo, int interval) {
		String selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_USAGE_ON_SEQNO_ON_MODE_AND_SET_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#MODE#", new StringBuilder(String.valueOf(mode)).toString());
		map.put("#MUXGROUPNO#", new StringBuilder(String.valueOf(muxGroupNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		usages = new ArrayList();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			boolean containsRows = false;
			if (rs == null) {
				return false;
			}
			List features = new ArrayList();
			HashMap map1 = getColumnMap(1);
			while (rs.next()) {
				containsRows = true;
				features.add(new Integer(rs.getInt(getColumnName(map1, "FEATURENO"))));
			}
			for (int i = 0; i < features.size(); i++)
				usages.add(loadFeature(seqNo, ((Integer) features.get(i)).intValue()));
			return containsRows;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Refills usages with every feature of the sequence that has any usage row.
	 */
	public boolean loadUsagesOnSeqNo(int seqNo) {
		String selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_USAGE_ON_SEQNO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);
		usages = new ArrayList();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			boolean containsRows = false;
			if (rs == null) {
				return false;
			}
			List features = new ArrayList();
			HashMap map1 = getColumnMap(1);
			while (rs.next()) {
				containsRows = true;
				features.add(new Integer(rs.getInt(getColumnName(map1, "FEATURENO"))));
			}
			for (int i = 0; i < features.size(); i++)
				usages.add(loadFeature(seqNo, ((Integer) features.get(i)).intValue()));
			return containsRows;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the list held in the field, not a copy. It is null until a loadUsagesOn method has
	 * run, and the next such call replaces it.
	 */
	public List getUsages() {
		return usages;
	}

	/**
	 * Adds a usage under the mode for every currently selected feature of the sequence, calling
	 * addUsage once per feature.
	 */
	public void addUsageToAllFeatures(int seqNo, int mode) {
		List selFeatures = loadSelectedFeatures(seqNo);
		for (int i = 0; i < selFeatures.size(); i++) {
			int feat = ((SeqFeature) selFeatures.get(i)).getFeatureNo();
			addUsage(seqNo, feat, mode);
		}
	}

	/**
	 * Adds a mux-group usage under the mode for every currently selected feature of the sequence.
	 */
	public void addMuxUsageToAllFeatures(int muxGroupNo, int seqNo, int mode) {
		List muxFeatures = loadSelectedFeatures(seqNo);
		for (int i = 0; i < muxFeatures.size(); i++) {
			int feat = ((SeqFeature) muxFeatures.get(i)).getFeatureNo();
			addMuxUsage(muxGroupNo, seqNo, feat, mode);
		}
	}

	/**
	 * Writes the status text into the sequence row's SNPSTATUS column through the application's
	 * sequence module. No FEATUREINFO row is touched.
	 */
	public void setSnpStatus(int seqNo, String status) {
		String normalColName = PApplication.itsSeqModule.getTableColumnName(0, "SNPSTATUS");
		PApplication.itsSeqModule.updateColumn(seqNo, normalColName, status);
	}

	/**
	 * Inserts a batch of features and numbers each one after the current maximum, querying the
	 * maximum again before every insert. Example: with a stored maximum of 3, three features
	 * become 4, 5 and 6. All features are numbered under the first feature's sequence. An empty
	 * list fails at get(0) and is printed. A failure stops the features that remain.
	 */
	public void addFeatures(List features) {
		int featureNo = 1;
		try {
			String selQry = "";
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
			String maxFeatNoQry = "";
			maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_MAX_FEATURENO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(((SeqFeature) features.get(0)).getSeqNo())).toString());

			// One prepared statement is reused for every row, with its parameters rebound on each
			// pass.
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			for (int i = 0; i < features.size(); i++) {
				SeqFeature f = (SeqFeature) features.get(i);
				maxFeatNoQry = PAppDataBase.getQueryManager().getQuery(maxFeatNoQry, map);
				ResultSet rsMaxFeatNo = PAppDataBase.getDatabase().executeQuery(maxFeatNoQry);
				if (rsMaxFeatNo.next()) {
					featureNo = rsMaxFeatNo.getInt(1) + 1;
				}
				f.setFeatureNo(featureNo);
				ps.setInt(1, f.getSeqNo());
				ps.setInt(2, f.getFeatureNo());
				ps.setString(3, f.getFeatureType());
				ps.setString(4, "");
				ps.setString(5, f.getLocationDesc());
				ps.setInt(6, f.getStartPos());
				ps.setInt(7, f.getEndPos());
				ps.setString(8, f.getBases());
				// The sense column is fixed at 1 on this path whatever the location text says, and
				// the name and description columns are stored empty.
				ps.setInt(9, 1);

				ps.setString(10, "");
				ps.setBoolean(11, f.isSelected());

				ps.executeUpdate();
			}
		} catch (Exception ex) {
			System.out.println("Exception AddFeatureManually in SeqFeatureModule ");
			ex.printStackTrace();
		}
	}

	/**
	 * Loads all features of one type with a parameterized query, reading sense and selected flag
	 * by column name. A failure is printed and returns what was loaded so far.
	 */
	public List loadFeaturesByType(int seqNo, String featureType) {
		String selQry = "";
		List features = new ArrayList();
		try {
			selQry = "Select * from FEATUREINFO where FEATURETYPE = ?  and SEQNO = ? ";
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setString(1, featureType);
			ps.setInt(2, seqNo);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				SeqFeature f = new SeqFeature();
				f.setSeqNo(rs.getInt("SEQNO"));
				f.setFeatureNo(rs.getInt("FEATURENO"));
				f.setFeatureType(rs.getString("FEATURETYPE"));
				f.setFeatureName(rs.getString("FEATURENAME"));
				f.setLocationDesc(rs.getString("LOCATIONDESC"));
				f.setStartPos(rs.getInt("STARTPOS"));
				f.setEndPos(rs.getInt("ENDPOS"));
				f.setBases(rs.getString("BASES"));
				f.setSenseType(rs.getInt("SENSETYPE"));
				f.setSelected(rs.getBoolean("STATUS"));
				features.add(f);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return features;
	}

	/**
	 * Loads exon and intron features as Exon objects in the order given by sortOrder.
	 * orderByClause checks that text before it is appended. Example: "STARTPOS DESC, FEATURENO"
	 * passes, while a value containing a semicolon raises IllegalArgumentException, which is
	 * caught and printed, leaving the list empty.
	 */
	public List loadExonsAndIntrons(int seqNo, String sortOrder) {
		List exons = new ArrayList();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select FEATURETYPE, STARTPOS, ENDPOS, FEATURENO from FEATUREINFO where SEQNO = " + seqNo + " AND (FEATURETYPE = 'exon' OR FEATURETYPE = 'intron') ORDER BY " + orderByClause(sortOrder));

			while (rs.next()) {
				String feat_type = rs.getString("FEATURETYPE");
				int startPos = rs.getInt("STARTPOS");
				int endPos = rs.getInt("ENDPOS");
				int featNo = rs.getInt("FEATURENO");
				Exon e = new Exon(featNo, startPos, endPos, feat_type);

				exons.add(e);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return exons;
	}

	/**
	 * Loads only exon features as Exon objects, with the same sortOrder check as
	 * loadExonsAndIntrons.
	 */
	public List loadExons(int seqNo, String sortOrder) {
		List exons = new ArrayList();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select FEATURETYPE, STARTPOS, ENDPOS, FEATURENO from FEATUREINFO where SEQNO = " + seqNo + " AND FEATURETYPE =  'exon' ORDER BY " + orderByClause(sortOrder));

			while (rs.next()) {
				String feat_type = rs.getString("FEATURETYPE");
				int startPos = rs.getInt("STARTPOS");
				int endPos = rs.getInt("ENDPOS");
				int featNo = rs.getInt("FEATURENO");
				Exon e = new Exon(featNo, startPos, endPos, feat_type);
				exons.add(e);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return exons;
	}

	/**
	 * Loads exons by start position and returns the order that OligoSorter produces from them.
	 */
	public List getSortedExons(int seqNo) {
		List unsorted = loadExons(seqNo, "STARTPOS");
		OligoSorter oligoSorter = new OligoSorter(unsorted);
		return oligoSorter.getSortedList();
	}

	/**
	 * Renames the sequence's exons exon1, exon2 and so on, in ascending feature-number order
	 * rather than by position. Example: exons numbered 3, 7 and 9 become exon1, exon2 and exon3. A
	 * failure stops the renaming partway, leaving earlier names changed.
	 */
	public void renameExons(int seqNo) {
		int exonNo = 0;
		PreparedStatement ps = null;
		try {
			String selectQuery = "";
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURETYPE#", "exon");
			// Here the template text carries its own quotes around #FEATURETYPE#, so the bare type
			// is substituted.
			selectQuery = PAppDataBase.getQueryManager().getQuery("SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = #SEQNO# AND FEATURETYPE = '#FEATURETYPE#' ORDER BY FEATURENO ASC", map);

			ps = PAppDataBase.getDatabase().getPreparedStatement("UPDATE FEATUREINFO SET FEATURENAME = ? WHERE FEATURENO = ? AND SEQNO = ?");
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selectQuery);
			while (rs.next()) {
				int featureNo = rs.getInt("FEATURENO");
				exonNo++;

				String featureName = "exon" + exonNo;

				ps.setString(1, featureName);
				ps.setInt(2, featureNo);
				ps.setInt(3, seqNo);

				ps.executeUpdate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes each SNP from the list, updating the stored Snp row at that sequence and position, or
	 * inserting a new one when none matches. New rows take the number from nextFeatureNo and use
	 * the position as location text, start and end. Each SNP is handled inside its own try block,
	 * so a failure is printed and the next SNP still runs.
	 */
	public void updateSnps(List snpInfos) {
		Iterator snpIt = snpInfos.iterator();

		int count = 0;
		while (snpIt.hasNext()) {
			count++;
			MLPASnpInfo snpInfo = (MLPASnpInfo) snpIt.next();
			try {
				String selQry = "";
				selQry = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
				// As in updateFeatures, index 1 is the new bases, 2 the selected flag, and 3 to 5
				// the sequence, position and type that identify the row.
				ps.setString(1, snpInfo.getNewBases());
				ps.setInt(3, snpInfo.getSeqNo());
				ps.setInt(4, snpInfo.getSNPPosition());
				ps.setString(5, "Snp");
				ps.setBoolean(2, snpInfo.isSelected());
				int rowsAffected = ps.executeUpdate();
				if (rowsAffected == 0) {
					String selQry2 = "";
					selQry2 = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
					PreparedStatement ps2 = PAppDataBase.getDatabase().getPreparedStatement(selQry2);

					ps2.setInt(1, snpInfo.getSeqNo());

					// nextFeatureNo runs per inserted SNP, so several new SNPs in one call get
					// consecutive numbers. Its unchecked rethrow is still caught by the catch
					// below.
					ps2.setInt(2, nextFeatureNo(snpInfo.getSeqNo()));
					ps2.setString(3, "Snp");
					ps2.setString(4, " ");
					ps2.setString(5, String.valueOf(snpInfo.getSNPPosition()));
					ps2.setInt(6, snpInfo.getSNPPosition());
					ps2.setInt(7, snpInfo.getSNPPosition());

					ps2.setString(8, snpInfo.getNewBases());
					ps2.setInt(9, 1);

					ps2.setString(10, "  ");
					ps2.setBoolean(11, snpInfo.isSelected());

					ps2.executeUpdate();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Clears STATUS for every feature of the sequence and then sets it on the number returned by
	 * GET_MAX_FEATURENO_FOR_SNP_QRY. If anything after the first update fails, the error is
	 * printed and every STATUS stays false.
	 */
	public void resetSnpStatus(int seqNo) {
		try {
			String selQry = "UPDATE FEATUREINFO SET STATUS = ? WHERE SEQNO = ?";

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setBoolean(1, false);
			ps.setInt(2, seqNo);
			ps.executeUpdate();
			int maxFeatureNo = -1;
			selQry = "";
			selQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_MAX_FEATURENO_FOR_SNP_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURETYPE#", "'Snp'");
			selQry = PAppDataBase.getQueryManager().getQuery(selQry, map);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);

			rs.next();

			maxFeatureNo = rs.getInt(1);

			selQry = "UPDATE FEATUREINFO SET STATUS = ? WHERE SEQNO = ? AND FEATURENO = ?";

			ps = PAppDataBase.getDatabase().getPreparedStatement(selQry);
			ps.setBoolean(1, true);
			ps.setInt(2, seqNo);
			ps.setInt(3, maxFeatureNo);
			ps.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns 0 when the sequence has no SNP features, 1 when at least one SNP has STATUS true,
	 * and 2 when SNPs exist but none is marked. An SQLException also gives 0. Example: 4 SNPs with
	 * 1 marked gives 1, and 4 SNPs with none marked gives 2.
	 */
	public int getSnpState(int seqNo) {
		int result = 0;
		HashMap map = new HashMap();
		int totalSnps = 0;
		String selQry = "";
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURETYPE#", "Snp");
		try {
			selQry = PAppDataBase.getQueryManager().getQuery("SELECT COUNT(FEATURENO) FROM FEATUREINFO WHERE SEQNO =#SEQNO# AND FEATURETYPE = '#FEATURETYPE#'", map);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			while (rs.next()) {
				totalSnps = rs.getInt(1);
			}

			if (totalSnps == 0) {
				return 0;
			}

			// totalSnps is reused here to hold the count of marked SNPs.
			selQry = PAppDataBase.getQueryManager().getQuery("SELECT COUNT(FEATURENO) FROM FEATUREINFO WHERE SEQNO =#SEQNO# AND FEATURETYPE = '#FEATURETYPE#' AND STATUS = true", map);

			rs = PAppDataBase.getDatabase().executeQuery(selQry);
			while (rs.next()) {
				totalSnps = rs.getInt(1);
			}

			if (totalSnps > 0) {
				return 1;
			}

			return 2;
		} catch (SQLException ex) {
		}
		return result;
	}

	/**
	 * Returns the feature number of a marked SNP, or 0 when none is marked or the query fails. If
	 * several are marked, the last row read wins.
	 */
	public int getSelectedSnpFeatureNo(int seqNo) {
		int result = 0;
		HashMap map = new HashMap();
		String selQry = "";
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURETYPE#", "Snp");
		try {
			selQry = PAppDataBase.getQueryManager().getQuery("SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO =#SEQNO# AND FEATURETYPE = '#FEATURETYPE#' AND STATUS = true", map);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(selQry);
			while (rs.next()) {
				result = rs.getInt("FEATURENO");
			}

			return result;
		} catch (SQLException ex) {
		}
		return result;
	}

	// Doubles single quotes so the value stays inside an SQL string literal
	private static String quoteLiteral(String value) {
		// Doubles each single quote so the value stays inside an SQL string literal. For example
		// 5'UTR becomes 5''UTR. A null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	// Accepts a list of column names, each optionally followed by ASC or DESC
	private static String orderByClause(String sortOrder) {
		// Accepts one or more word-character column names separated by commas, each optionally
		// followed by ASC or DESC in any letter case. For example "STARTPOS" and "FEATURENO desc,
		// STARTPOS" pass, while "STARTPOS)" and null raise IllegalArgumentException.
		if (sortOrder == null || !sortOrder.matches("\\s*\\w+(\\s+(?i:ASC|DESC))?(\\s*,\\s*\\w+(\\s+(?i:ASC|DESC))?)*\\s*")) {
			throw new IllegalArgumentException("Invalid sort order: " + sortOrder);
		}
		return sortOrder;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the compiler asks for no throws
		// clause. The cast has no effect at run time, and the original throwable is thrown
		// unchanged.
		throw (T) thrown;
	}
}
