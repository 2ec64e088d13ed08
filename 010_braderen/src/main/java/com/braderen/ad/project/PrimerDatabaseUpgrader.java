/*
 * Upgrades an older project database in place to the current table layout. migrate picks a
 * sequence of steps from the project version. Most steps call recreateTable to move a table's rows
 * into TEMP and drop the table, then run that table's CREATE statement from the tables map. Each
 * row is written back with columns renamed, converted or given a default where the old layout
 * lacks them, and TEMP is dropped. The tables map is loaded by loadTableDefinitions and is shared
 * state: each step removes the definition it used, clearObsoleteEntries removes those that must
 * not run, and dropPendingTables runs whatever is left, so the call order in migrate matters. Most
 * copy steps rethrow failures unchecked through sneakyThrow, while the init steps and three
 * feature and detail copy steps only print them.
 */
package com.braderen.ad.project;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SearchStatus;

import data.blast.HomologyRegion;
import data.primer.ReactionConditions;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Migrates the tables of an older project database to the current layout,
// depending on the version of the project.

public class PrimerDatabaseUpgrader {

	/**
	 * Bounds that pick a step sequence in migrate. Inside each copy step they also decide whether
	 * a column exists in the old table: anything read only when version >= VERSION_HIGH falls back
	 * to a default for older projects.
	 */
	private static final float VERSION_LOW = 2.1f;
	private static final float VERSION_HIGH = 4.0f;

	/**
	 * Maps a table name to the CREATE statement text for that table. loadTableDefinitions fills it
	 * once, and steps then remove entries as they use or discard them, so what is left decides
	 * what dropPendingTables and dropCrossHomologyParams run.
	 */
	private HashMap tables = new HashMap();

	/**
	 * The order must match the list returned for TABLE_DEFINITIONS, because entry i of that list
	 * is stored under TABLE_NAMES[i]; a shifted list pairs every definition with the wrong table.
	 * The array holds 23 names, so a 24th definition would index past the end, and
	 * loadTableDefinitions would print the error and keep the first 23.
	 */
	private String TABLE_NAMES[] = { "NSEQUENCE", "REPEATREGIONS",
			"NSEQUENCEDETAILS", "SNPINFO", "FEATUREINFO", "FEATURESSELECTED",
			"FEATURESUSED", "BLASTRESULT", "SEQBLASTINFO", "PRIMERBLASTINFO",
			"CROSSHOMOLOGYSEQS", "CHOMOLOGYSTATUSTBL",
			"CROSSHOMOLOGYSEQSPARAMS", "RCONDITIONS", "SEARCHPARAMS",
			"EXPPRIMERRESULT", "EXPPRIMERERROR", "PROBEPROPERTIES",
			"PROBEERROR", "PROBESEARCHTYPE", "BLASTSEARCHPARAMETERS",
			"BLASTUSEDPARAMETERS", "PROJECTINFO" };

	/**
	 * Numeric SNP status values. statusText turns 0, 1 and 2 into "", "Not selected" and
	 * "Selected", so BLANK and EMPTY both stand for the same stored 0.
	 */
	public static final int STATUS_BLANK = 0;
	public static final int STATUS_EMPTY = 0;
	public static final int STATUS_NOT_SELECTED = 1;
	public static final int STATUS_SELECTED = 2;

	/**
	 * Single-letter codes found in old search status columns; mapSearchStatus translates each one
	 * to an entry of SearchStatus.VALUES by position.
	 */
	private static final String CODE_A = "A";
	private static final String CODE_B = "B";
	private static final String CODE_C = "C";
	private static final String CODE_D = "D";
	private static final String CODE_E = "E";

	/**
	 * Building the object runs the whole migration against the database PAppDataBase currently
	 * serves, so the old project must be open there first. Any throwable rethrown by a copy step
	 * escapes from this constructor.
	 */
	public PrimerDatabaseUpgrader(final float version) {
		migrate(version);
	}

	/**
	 * Picks one step sequence from the version. A version of exactly 2.1, or above 4.1, matches no
	 * branch, so only the definitions are loaded and no table changes.
	 */
	private void migrate(final float version) {
		// Must run first, because every step below reads its CREATE statement from tables.
		loadTableDefinitions();

		// Oldest layout. Column contents are converted here: binary bases, letter status codes,
		// reaction condition and homology region objects, and combined blast results. The detail,
		// feature and selection tables are then built from scratch.
		if (version < VERSION_LOW) {
			// Writes SNPSTATUS as text through statusText; isSnpSelected later matches that text
			// against 'Selected' during initFeatureInfo.
			migrateNSequence(version);

			migrateHairpinPrimerResults();

			migrateLegacyPrimerErrors();

			migrateProbeProperties();

			// Must come before migrateCrossHomologySeqs, whose findBlastId looks up the blast ids
			// this step writes into the new SEQBLASTINFO.
			migrateSeqBlastResult();

			migrateCrossHomologySeqs(version);

			migrateRConditions();

			// Removes the SNPINFO, error and search-type definitions so dropPendingTables does not
			// run them; the SNPINFO table itself stays until initFeaturesSelected drops it.
			clearObsoleteEntries(version);

			// Creates every table whose definition is still in the map, including
			// NSEQUENCEDETAILS, FEATUREINFO and FEATURESSELECTED, which the three init calls then
			// fill. initFeatureInfo must come before initFeaturesSelected, because the latter
			// reads FEATUREINFO.STATUS.
			dropPendingTables();

			initSequenceDetails();

			initFeatureInfo();

			initFeaturesSelected();

		} else if (version > VERSION_LOW && version < VERSION_HIGH) {
			// Between the bounds, NSEQUENCE already stores text statuses but the result tables
			// lack a MODE column, so each copy step supplies mode 2.
			migrateNSequenceOld(version);

			migratePrimerResults(version);

			migratePrimerErrors(version);

			migrateProbePropertiesWithBlast(version);

			migrateProbeErrors(version);

			// probe search type migration.
			migrateProbeSearchType(version);

			// In this range the blast, homology, search, reaction and result definitions are
			// discarded too, so dropPendingTables leaves those existing tables untouched.
			clearObsoleteEntries(version);

			dropPendingTables();

			initSequenceDetails();

			initFeatureInfo();

			initFeaturesSelected();

		} else if (version >= VERSION_HIGH && version < 4.1f) {
			// From 4.0 up to 4.1 every table keeps its columns, and the steps copy them into the
			// new definitions. Apart from the copy steps, only the CROSSHOMOLOGYSEQSPARAMS
			// definition is run, at the end.
			migrateNSequenceOld(version);

			migrateSeqBlastInfo();

			migrateCrossHomologySeqs(version);

			migrateBlastSearchParameters(version);

			migratePrimerResults(version);

			migratePrimerErrors(version);

			migrateProbePropertiesWithBlast(version);

			migrateProbeErrors(version);

			// migrate probe search type

			migrateProbeSearchType(version);

			migrateFeatureInfo();

			migrateFeaturesSelected();

			migrateSequenceDetails();

			clearObsoleteEntries(version);

			dropCrossHomologyParams();

		} else if (version == 4.1f) {
			// Exact float match against the same 4.1f literal. Only the sequence, sequence-detail
			// and blast-parameter tables change, and migrateNSequenceOld reads the resequencing
			// status columns only for this version.
			migrateNSequenceOld(version);
			migrateSequenceDetails();

			migrateBlastSearchParameters(version);
		}
	}

	// migrating primerResultTable
	private void migratePrimerResults(float version) {
		// Same pattern as every copy step. recreateTable moves the rows into TEMP and drops the
		// old table, the stored definition creates the new one, and rows are written back one by
		// one. TEMP is then dropped so the next step can create its own. If a statement fails, the
		// throwable leaves through sneakyThrow and TEMP is not dropped.
		try {
			recreateTable("EXPPRIMERRESULT");
			String ss = (String) tables.get("EXPPRIMERRESULT");

			// Removing the used definition keeps dropPendingTables from running it a second time.
			tables.remove("EXPPRIMERRESULT");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP");

			// 48 parameters, one per column of the new definition, filled by position below.
			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO EXPPRIMERRESULT VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, "
							+ "?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("PRIMERPAIRNO"));
				ps.setFloat(3, rs.getFloat("SENSERATING"));
				ps.setString(4, rs.getString("SENSESEQBASE"));
				ps.setInt(5, rs.getInt("SENSEPOS"));
				ps.setInt(6, rs.getInt("SENSELENGTH"));
				ps.setFloat(7, rs.getFloat("SENSETM"));
				ps.setFloat(8, rs.getFloat("SENSEGCPER"));
				ps.setFloat(9, rs.getFloat("SENSEHPDGINTR"));
				ps.setFloat(10, rs.getFloat("SENSEHPDG3END"));
				ps.setFloat(11, rs.getFloat("SENSEDIMERDGINTR"));
				ps.setFloat(12, rs.getInt("SENSEDIMERDG3END"));
				ps.setInt(13, rs.getInt("SENSERUNLENGTH"));
				ps.setInt(14, rs.getInt("SENSEGCCLAMP"));
				ps.setFloat(15, rs.getFloat("SENSE3ENDDG"));
				ps.setInt(16, rs.getInt("SENSEHPBONDINTR"));
				ps.setInt(17, rs.getInt("SENSEHPBOND3END"));
				ps.setInt(18, rs.getInt("SENSEDIMERBONDINTR"));
				ps.setInt(19, rs.getInt("SENSEDIMERBOND3END"));
				ps.setFloat(20, rs.getFloat("ANTIRATING"));
				ps.setString(21, rs.getString("ANTISEQBASE"));
				ps.setInt(22, rs.getInt("ANTIPOS"));
				ps.setInt(23, rs.getInt("ANTILENGTH"));
				ps.setFloat(24, rs.getFloat("ANTITM"));
				ps.setFloat(25, rs.getFloat("ANTISENSEGCPER"));
				ps.setFloat(26, rs.getFloat("ANTIHPDGINTR"));
				ps.setFloat(27, rs.getFloat("ANTIHPDG3END"));
				ps.setFloat(28, rs.getFloat("ANTIDIMERDGINTR"));
				ps.setFloat(29, rs.getFloat("ANTIDIMERDG3END"));
				ps.setInt(30, rs.getInt("ANTIRUNLENGTH"));
				ps.setInt(31, rs.getInt("ANTIGCCLAMP"));
				ps.setFloat(32, rs.getFloat("ANTI3ENDDG"));
				ps.setInt(33, rs.getInt("ANTIHPBONDINTR"));
				ps.setInt(34, rs.getInt("ANTIHPBOND3END"));
				ps.setInt(35, rs.getInt("ANTIDIMERBONDINTR"));
				ps.setInt(36, rs.getInt("ANTIDIMERBOND3END"));
				ps.setFloat(37, rs.getFloat("PAIRRATING"));
				ps.setInt(38, rs.getInt("PRODLENGTH"));
				ps.setFloat(39, rs.getFloat("PRODTM"));
				ps.setFloat(40, rs.getFloat("PRODTAOPT"));
				ps.setFloat(41, rs.getFloat("AMBIGUOUSBASES"));
				ps.setFloat(42, rs.getFloat("CROSSDIMERDGINTR"));
				ps.setInt(43, rs.getInt("CROSSDIMERBONDSINTR"));
				ps.setFloat(44, rs.getFloat("CROSSDIMERDG3END"));
				ps.setInt(45, rs.getInt("CROSSDIMERBONDS3END"));
				// The new table stores CHECKED as an integer: true becomes 1 and false becomes 0.
				int ch = 1;
				if (!rs.getBoolean("CHECKED")) {
					ch = 0;
				}
				ps.setInt(46, ch);
				ps.setString(47, rs.getString("STATUS"));

				// MODE exists only in projects from VERSION_HIGH on. Older rows get 2, the same
				// value the other pre-4.0 copy steps assign.
				int m = 2;
				if (version >= VERSION_HIGH) {
					m = rs.getInt("MODE");
				}
				ps.setInt(48, m);

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");

		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// migrating primerErrors
	private void migratePrimerErrors(float version) {
		// Same flow as migratePrimerResults for the three-column error table, with MODE set to 2
		// before VERSION_HIGH.
		try {
			recreateTable("EXPPRIMERERROR");
			String ss = (String) tables.get("EXPPRIMERERROR");
			tables.remove("EXPPRIMERERROR");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO EXPPRIMERERROR VALUES (?,?,?)");
			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setString(2, rs.getString("ERROR"));
				int m = 2;
				if (version >= VERSION_HIGH) {
					m = rs.getInt("MODE");
				}
				ps.setInt(3, m);

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Gives each sequence one detail row whose second column is its own SEQNO and whose third is
	 * 0. NSEQUENCEDETAILS must already exist, which dropPendingTables ensures in the two branches
	 * that call this. SQL errors are printed, and the migration goes on with whatever rows were
	 * written.
	 */
	private void initSequenceDetails() {
		ResultSet rs;
		try {
			rs = PAppDataBase.getDatabase().executeQuery("SELECT SEQNO FROM NSEQUENCE");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO NSEQUENCEDETAILS VALUES(?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("SEQNO"));
				ps.setInt(3, 0);
				ps.executeUpdate();
			}
		} catch (SQLException e) {

			e.printStackTrace();
		}

	}

	private void migrateSequenceDetails() {

		// Copies the three detail columns unchanged. Only SQLException is caught, so a SQL failure
		// is printed and later steps still run, unlike the copy steps that rethrow.
		try {
			recreateTable("NSEQUENCEDETAILS");
			String ss = (String) tables.get("NSEQUENCEDETAILS");
			tables.remove("NSEQUENCEDETAILS");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO NSEQUENCEDETAILS VALUES(?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("MSEQNO"));
				ps.setInt(3, rs.getInt("STARTFROM"));

				ps.executeUpdate();
			}
			ps.close();
			rs.close();

			dropTable("TEMP");
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Turns each row of the old SNPINFO table into a FEATUREINFO row of type "Snp". The location
	 * fills the text location (as a decimal string), the start and the end; the base goes to the
	 * bases column, and the sense type is -1.
	 */
	private void initFeatureInfo() {
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT SEQNO,SNPNO,BASE,LOCATION FROM SNPINFO");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO FEATUREINFO VALUES(?,?,?,?,?, ?,?,?,?,?, ?)");

			int prevSeqNo = -1;

			while (rs.next()) {
				int seqNo = rs.getInt("SEQNO");

				ps.setInt(1, seqNo);
				ps.setInt(2, rs.getInt("SNPNO"));
				ps.setString(3, "Snp");
				ps.setString(4, "");
				ps.setString(5, (rs.getInt("LOCATION")) + "");
				ps.setInt(6, rs.getInt("LOCATION"));
				ps.setInt(7, rs.getInt("LOCATION"));
				ps.setString(8, rs.getString("BASE"));
				ps.setInt(9, -1);
				ps.setString(10, "");

				// Only SNP number 1 can be marked selected. Example: a sequence whose NSEQUENCE
				// SNPSTATUS is 'Selected' with SNPs 1 and 2 gets STATUS true for SNP 1 and false
				// for SNP 2; with any other status both are false.
				if (rs.getInt("SNPNO") == 1) {
					boolean flag = isSnpSelected(seqNo);
					ps.setBoolean(11, flag);
				} else {
					ps.setBoolean(11, false);
				}

				ps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Column-for-column copy of FEATUREINFO in the 4.0 layout; an SQLException is printed, not
	 * rethrown.
	 */
	private void migrateFeatureInfo() {
		try {
			recreateTable("FEATUREINFO");
			String ss = (String) tables.get("FEATUREINFO");
			tables.remove("FEATUREINFO");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATUREINFO VALUES(?,?,?,?,?, ?,?,?,?,?, ?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("FEATURENO"));
				ps.setString(3, rs.getString("FEATURETYPE"));
				ps.setString(4, rs.getString("FEATURENAME"));
				ps.setString(5, rs.getString("LOCATIONDESC"));
				ps.setInt(6, rs.getInt("STARTPOS"));
				ps.setInt(7, rs.getInt("ENDPOS"));
				ps.setString(8, rs.getString("BASES"));
				ps.setInt(9, rs.getInt("SENSETYPE"));
				ps.setString(10, rs.getString("DESCRIPTION"));
				ps.setBoolean(11, rs.getBoolean("STATUS"));

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each feature that initFeatureInfo left with STATUS true gets a selection row with 6 in the
	 * third column.
	 */
	private void initFeaturesSelected() {
		ResultSet rs;
		try {
			rs = PAppDataBase.getDatabase().executeQuery("SELECT SEQNO , FEATURENO FROM FEATUREINFO WHERE STATUS = TRUE");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATURESSELECTED VALUES(?,?,?)");
			while (rs.next()) {
				int seqNo = rs.getInt("SEQNO");
				int featureNo = rs.getInt("FEATURENO");

				ps.setInt(1, seqNo);
				ps.setInt(2, featureNo);
				ps.setInt(3, 6);

				ps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sits outside the try, so SNPINFO is dropped even when the inserts failed. It must come
		// after initFeatureInfo, which reads that table.
		dropTable("SNPINFO");
	}

	/**
	 * Copies FEATURESSELECTED including its MODE column, which is read here only for the 4.0
	 * layout that calls this.
	 */
	private void migrateFeaturesSelected() {

		try {
			recreateTable("FEATURESSELECTED");
			String ss = (String) tables.get("FEATURESSELECTED");
			tables.remove("FEATURESSELECTED");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATURESSELECTED VALUES(?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("FEATURENO"));
				ps.setInt(3, rs.getInt("MODE"));

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true as soon as NSEQUENCE has a row for seqNo whose SNPSTATUS is the text
	 * 'Selected'. The query manager puts the number in place of the #SEQNO# placeholder. An
	 * SQLException while reading rows is printed and yields false.
	 */
	private boolean isSnpSelected(int seqNo) {

		boolean flag = false;

		String sql = "SELECT * FROM NSEQUENCE WHERE SEQNO = #SEQNO# AND SNPSTATUS = 'Selected'";

		HashMap hash = new HashMap();
		hash.put("#SEQNO#", seqNo + "");

		sql = PAppDataBase.getQueryManager().getQuery(sql, hash);

		ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

		try {
			while (rs.next()) {
				flag = true;
				break;
			}
		} catch (SQLException e) {

			e.printStackTrace();
		}

		return flag;
	}

	/**
	 * Pairs definitions and names by position. Any exception is printed and leaves the map with
	 * only the entries stored before it, so later steps may then get null from tables.get.
	 */
	private void loadTableDefinitions() {
		String definition = "";

		try {
			List list = PAppDataBase.getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
			for (int i = 0; i < list.size(); i++) {
				definition = (String) list.get(i);
				tables.put(TABLE_NAMES[i], definition);
			}

		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	// Migrating Nsequence table
	private void migrateNSequence(float version) {

		// Oldest NSEQUENCE layout: BASES is binary, search statuses are letter codes and SNPSTATUS
		// is a number, and all three are converted to text here. Only the branch below VERSION_LOW
		// calls this, so every version >= VERSION_HIGH test fails and parameters 16 to 32 take
		// their defaults.
		try {
			String status = SearchStatus.VALUES[0];
			recreateTable("NSEQUENCE");
			String ss = (String) tables.get("NSEQUENCE");
			tables.remove("NSEQUENCE");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO NSEQUENCE VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
							+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setString(2, rs.getString("ACCNNO"));
				ps
						.setInt(3, rs.getInt("ORIGFORMAT"));
				ps.setString(4, rs
						.getString("DEFINITION"));
				ps.setInt(5, rs.getInt("SOURCE"));
				ps.setInt(6, rs.getInt("SEQLENGTH"));
				ps.setInt(7, rs.getInt("GINUMBER"));

				String seq = "";
				try {
					// Decoded as US-ASCII. If the value is null or not a byte array, the exception
					// is printed and an empty sequence is stored.
					byte[] bytes = (byte[]) rs.getObject("BASES");

					seq = new String(bytes, "US-ASCII");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				ps.setString(8, seq);

				// mapSearchStatus calls equals on the value, so a null status throws, and the
				// rethrow in the outer catch stops the migration.
				ps.setString(9, mapSearchStatus(rs.getString("PRIMERSEARCHSTATUS")));
				ps.setString(10, mapSearchStatus(rs.getString("PROBESEARCHSTATUS")));
				ps.setString(11, mapSearchStatus(rs.getString("BLASTSEARCHSTATUS")));
				ps.setString(12, status);
				ps.setString(13, status);
				ps.setString(14, status);
				// Example: a stored 2 becomes "Selected", 1 becomes "Not selected", and 0 or any
				// other number becomes "".
				ps.setString(15, statusText(rs.getInt("SNPSTATUS")));

				int i = 0;
				if (version >= VERSION_HIGH) {
					i = rs.getInt("GNSEARCHSTATUS");
				}
				ps.setInt(16, i);

				int t = 0;
				if (version >= VERSION_HIGH) {
					t = rs.getInt("SEQTYPE");
				}
				ps.setInt(17, t);

				int m = 2;
				if (version >= VERSION_HIGH) {
					m = rs.getInt("SEQMODE");
				}
				ps.setInt(18, m);

				String f = "";
				if (version >= VERSION_HIGH) {
					f = rs.getString("PROXYFILELOCATION");
				}
				ps.setString(19, f);

				int s = 0;
				if (version >= VERSION_HIGH) {
					s = rs.getInt("SEQSTATUS");
				}
				ps.setInt(20, s);

				// st is reset only before parameters 21 and 22. From 23 on, each parameter reuses
				// the value left in st when its version test fails, which is
				// SearchStatus.VALUES[0] in this method.
				String st = SearchStatus.VALUES[0];
				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGBLASTSEARCHSTATUS");
				}
				ps.setString(21, st);

				st = SearchStatus.VALUES[0];
				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEBLASTSEARCHSTATUS");
				}
				ps.setString(22, st);
				

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGPRIMERSEARCHSTATUS");
				}
				ps.setString(23, st);
				
				

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEPRIMERSEARCHSTATUS");
				}
				ps.setString(24, st);
				

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGPROBESEARCHSTATUS");
				}
				ps.setString(25, st);
				

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEPROBESEARCHSTATUS");
				}
				ps.setString(26, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGPPAIRBLASTSRCHSTATUS");
				}
				ps.setString(27, st);
				

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEPPAIRBLASTSRCHSTATUS");
				}
				ps.setString(28, st);
				

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGAMPBLASTSRCHSTATUS");
				}
				ps.setString(29, st);
				


				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEAMPBLASTSRCHSTATUS");
				}
				ps.setString(30, st);
				

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGPROBEBLASTSRCHSTATUS");
				}
				ps.setString(31, st);
				

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEPROBEBLASTSRCHSTATUS");
				}
				ps.setString(32, st);

				// Parameters 33 to 39 have no source column in this layout and all start at
				// SearchStatus.VALUES[0]; parameter 40 is an empty string.
				ps.setString(33, SearchStatus.VALUES[0]);
				ps.setString(34, SearchStatus.VALUES[0]);
				ps.setString(35, SearchStatus.VALUES[0]);
				ps.setString(36, SearchStatus.VALUES[0]);
				ps.setString(37, SearchStatus.VALUES[0]);
				ps.setString(38, SearchStatus.VALUES[0]);
				ps.setString(39, SearchStatus.VALUES[0]);
				
				ps.setString(40, "");

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}

	}

	/**
	 * Same parameter order as migrateNSequence, but BASES is already text and statuses are copied
	 * as stored. The three main search statuses are read only from VERSION_HIGH on, while the
	 * blast statuses in parameters 12 to 14 and SNPSTATUS are copied for every caller.
	 */
	private void migrateNSequenceOld(float version) {

		try {
			String status = SearchStatus.VALUES[0];
			recreateTable("NSEQUENCE");
			String ss = (String) tables.get("NSEQUENCE");
			tables.remove("NSEQUENCE");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO NSEQUENCE VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
							+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setString(2, rs.getString("ACCNNO"));
				ps
						.setInt(3, rs.getInt("ORIGFORMAT"));
				ps.setString(4, rs
						.getString("DEFINITION"));
				ps.setInt(5, rs.getInt("SOURCE"));
				ps.setInt(6, rs.getInt("SEQLENGTH"));
				ps.setInt(7, rs.getInt("GINUMBER"));

				String seq = "";
				try {
					// Copies the string read from BASES. A null value makes the String constructor
					// throw, which is printed and leaves the sequence empty.
					seq = new String(rs.getString("BASES"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				ps.setString(8, seq);

				if (version >= VERSION_HIGH) {
					ps.setString(9, rs.getString("PRIMERSEARCHSTATUS"));
					ps.setString(10, rs.getString("PROBESEARCHSTATUS"));
					ps.setString(11, rs.getString("BLASTSEARCHSTATUS"));
				} else {
					ps.setString(9, status);
					ps.setString(10, status);
					ps.setString(11, status);
				}
				ps.setString(12, rs.getString("PPAIRBLASTSEARCHSTATUS"));
				ps.setString(13, rs.getString("AMPLICONBLASTSEARCHSTATUS"));
				ps.setString(14, rs.getString("PROBEBLASTSEARCHSTATUS"));
				ps.setString(15, rs.getString("SNPSTATUS"));

				int i = 0;
				if (version >= VERSION_HIGH) {
					i = rs.getInt("GNSEARCHSTATUS");
				}
				ps.setInt(16, i);

				int t = 0;
				if (version >= VERSION_HIGH) {
					t = rs.getInt("SEQTYPE");
				}
				ps.setInt(17, t);

				int m = 2;
				if (version >= VERSION_HIGH) {
					m = rs.getInt("SEQMODE");
				}
				ps.setInt(18, m);

				String f = "";
				if (version >= VERSION_HIGH) {
					f = rs.getString("PROXYFILELOCATION");
				}
				ps.setString(19, f);

				int s = 0;
				if (version >= VERSION_HIGH) {
					s = rs.getInt("SEQSTATUS");
				}
				ps.setInt(20, s);

				// As in migrateNSequence, st carries over from one parameter to the next, so when
				// the version tests fail, parameters 21 to 32 all receive SearchStatus.VALUES[0].
				String st = SearchStatus.VALUES[0];
				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGBLASTSEARCHSTATUS");
				}
				ps.setString(21, st);

				st = SearchStatus.VALUES[0];
				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEBLASTSEARCHSTATUS");
				}
				ps.setString(22, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGPRIMERSEARCHSTATUS");
				}
				ps.setString(23, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEPRIMERSEARCHSTATUS");
				}
				ps.setString(24, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGPROBESEARCHSTATUS");
				}
				ps.setString(25, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEPROBESEARCHSTATUS");
				}
				ps.setString(26, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGPPAIRBLASTSRCHSTATUS");
				}
				ps.setString(27, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEPPAIRBLASTSRCHSTATUS");
				}
				ps.setString(28, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGAMPBLASTSRCHSTATUS");
				}
				ps.setString(29, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEAMPBLASTSRCHSTATUS");
				}
				ps.setString(30, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("TILINGPROBEBLASTSRCHSTATUS");
				}
				ps.setString(31, st);

				if (version >= VERSION_HIGH) {
					st = rs.getString("GENOMEPROBEBLASTSRCHSTATUS");
				}
				ps.setString(32, st);

				// From 4.0 up to 4.1 the seven later status parameters start at
				// SearchStatus.VALUES[0]; for exactly 4.1 they are copied from the old
				// resequencing and project columns.
				if (version >= VERSION_HIGH && version < 4.1f) {
					ps.setString(33, SearchStatus.VALUES[0]);
					ps.setString(34, SearchStatus.VALUES[0]);
					ps.setString(35, SearchStatus.VALUES[0]);
					ps.setString(36, SearchStatus.VALUES[0]);
					ps.setString(37, SearchStatus.VALUES[0]);
					ps.setString(38, SearchStatus.VALUES[0]);
					ps.setString(39, SearchStatus.VALUES[0]);
				} else if (version == 4.1f) {
					ps.setString(33, rs.getString("RESEQUENCINGBLASTSRCHSTATUS"));
					ps.setString(34, rs.getString("RESEQUENCINGPRIMERSEARCHSTATUS"));
					ps.setString(35, rs.getString("RESEQUENCINGPROBESEARCHSTATUS"));
					ps.setString(36, rs.getString("RESEQUENCINGPPAIRBLASTSRCHSTATUS"));
					ps.setString(37, rs.getString("RESEQUENCINGAMPBLASTSRCHSTATUS"));
					ps.setString(38, rs.getString("RESEQUENCINGPROBEBLASTSRCHSTATUS"));
					ps.setString(39, rs.getString("PROJECTBLASTSEARCHSTATUS"));
				}

				ps.setString(40, "");

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}

	}

	// Migrating HairpinPrimerResults
	private void migrateHairpinPrimerResults() {
		// Reads the old PRIMERRESULT table but writes EXPPRIMERRESULT from that definition. The
		// older hairpin and dimer column names are mapped onto the new positions, and every row
		// gets mode 2.
		try {

			recreateTable("PRIMERRESULT");
			String ss = (String) tables.get("EXPPRIMERRESULT");

			tables.remove("EXPPRIMERRESULT");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO EXPPRIMERRESULT VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, "
							+ "?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("PRIMERPAIRNO"));
				ps.setFloat(3, rs.getFloat("SENSERATING"));
				ps.setString(4, rs.getString("SENSESEQBASE"));
				ps.setInt(5, rs.getInt("SENSEPOS"));
				ps.setInt(6, rs.getInt("SENSELENGTH"));
				ps.setFloat(7, rs.getFloat("SENSETM"));
				ps.setFloat(8, rs.getFloat("SENSEGCPER"));
				ps.setFloat(9, rs.getFloat("SENSEHAIRPINDG"));
				ps.setFloat(10, rs.getFloat("SENSE3ENDHAIRPINDG"));
				ps.setFloat(11, rs.getFloat("SENSEDIMERDG"));
				ps.setFloat(12, rs.getInt("SENSE3ENDDIMERDG"));
				ps.setInt(13, rs.getInt("SENSERUNLENGTH"));
				ps.setInt(14, rs.getInt("SENSEGCCLAMP"));
				ps.setFloat(15, rs.getFloat("SENSE3ENDDG"));
				ps.setInt(16, rs.getInt("SENSEHAIRBOND"));
				ps.setInt(17, rs.getInt("SENSE3ENDHAIRBOND"));
				ps.setInt(18, rs.getInt("SENSEDIMERBOND"));
				ps.setInt(19, rs.getInt("SENSE3ENDDIMERBOND"));
				ps.setFloat(20, rs.getFloat("ANTIRATING"));
				ps.setString(21, rs.getString("ANTISEQBASE"));
				ps.setInt(22, rs.getInt("ANTIPOS"));
				ps.setInt(23, rs.getInt("ANTILENGTH"));
				ps.setFloat(24, rs.getFloat("ANTITM"));
				ps.setFloat(25, rs.getFloat("ANTISENSEGCPER"));
				ps.setFloat(26, rs.getFloat("ANTIHAIRPINDG"));
				ps.setFloat(27, rs.getFloat("ANTI3ENDHAIRPINDG"));
				ps.setFloat(28, rs.getFloat("ANTIDIMERDG"));
				ps.setFloat(29, rs.getFloat("ANTI3ENDDIMERDG"));
				ps.setInt(30, rs.getInt("ANTIRUNLENGTH"));
				ps.setInt(31, rs.getInt("ANTIGCCLAMP"));
				ps.setFloat(32, rs.getFloat("ANTI3ENDDG"));
				ps.setInt(33, rs.getInt("ANTIHAIRBOND"));
				ps.setInt(34, rs.getInt("ANTI3ENDHAIRBOND"));
				ps.setInt(35, rs.getInt("ANTIDIMERBOND"));
				ps.setInt(36, rs.getInt("ANTI3ENDDIMERBOND"));
				ps.setFloat(37, rs.getFloat("PAIRRATING"));
				ps.setInt(38, rs.getInt("PRODLENGTH"));
				ps.setFloat(39, rs.getFloat("PRODTM"));
				ps.setFloat(40, rs.getFloat("PRODTAOPT"));
				ps.setFloat(41, rs.getFloat("AMBIGUOUSBASES"));
				// The old table has a single cross-dimer energy and a single bond count, so each
				// fills both the internal (42, 43) and 3' end (44, 45) positions.
				ps.setFloat(42, rs.getFloat("CROSSDIMERDG"));
				ps.setInt(43, rs.getInt("CROSSDIMERBONDS"));
				ps.setFloat(44, rs.getFloat("CROSSDIMERDG"));
				ps.setInt(45, rs.getInt("CROSSDIMERBONDS"));
				int ch = 1;
				if (!rs.getBoolean("CHECKED")) {
					ch = 0;
				}
				ps.setInt(46, ch);
				ps.setString(47, rs.getString("STATUS"));
				ps.setInt(48, 2);

				ps.executeUpdate();
			}
			ps.close();
			rs.close();

			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Migrating LegacyPrimerErrors
	private void migrateLegacyPrimerErrors() {

		// Moves the rows of the old PRIMERERROR table into EXPPRIMERERROR, with the third column
		// fixed at 2.
		try {
			recreateTable("PRIMERERROR");
			String ss = (String) tables.get("EXPPRIMERERROR");
			tables.remove("EXPPRIMERERROR");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO EXPPRIMERERROR VALUES (?,?,?)");
			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setString(2, rs.getString("ERROR"));
				ps.setInt(3, 2);
				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Migrating ProbeProperties
	private void migrateProbeProperties() {

		// Copies probe rows from the older column names, such as HAIRPINDGINTL, into the new
		// layout. Parameter 21 starts at SearchStatus.VALUES[0] and parameter 22 at 2.
		try {

			String s = "PROBEPROPERTIES";
			recreateTable(s);
			String ss = (String) tables.get(s);
			tables.remove(s);

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp ");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO PROBEPROPERTIES VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("PROBENO"));
				ps.setInt(3, rs.getInt("TYPE"));
				ps.setFloat(4, rs.getFloat("RATING"));
				ps.setString(5, rs.getString("SEQBASE"));
				ps.setInt(6, rs.getInt("STARTPOS"));
				ps.setInt(7, rs.getInt("LENGTH"));
				ps.setFloat(8, rs.getFloat("TM"));
				ps.setFloat(9, rs.getFloat("GCPER"));
				ps.setFloat(10, rs.getFloat("HAIRPINDGINTL"));
				ps.setFloat(11, rs.getFloat("HAIRPINDG3END"));
				ps.setInt(12, rs.getInt("HAIRPINBONDINTERNAL"));
				ps.setInt(13, rs.getInt("HAIRPINBOND3END"));
				ps.setFloat(14, rs.getInt("DIMERDGINT"));
				ps.setFloat(15, rs.getFloat("DIMERDG3END"));
				ps.setInt(16, rs.getInt("DIMERBONDINTERNAL"));
				ps.setInt(17, rs.getInt("DIMERBOND3END"));
				ps.setInt(18, rs.getInt("RUNLENGTH"));

				// CHECKED is stored as 1 or 0 in the new table.
				if (rs.getBoolean("CHECKED")) {
					ps.setInt(19, 1);
				} else {
					ps.setInt(19, 0);
				}
				ps.setString(20, rs.getString("STATUS"));
				ps.setString(21, SearchStatus.VALUES[0]);
				ps.setInt(22, 2);

				ps.executeUpdate();

			}
			ps.close();

			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Migrating R Conditions
	private void migrateRConditions() {
		// Each stored reaction condition object is rebuilt as the common-module class by
		// convertReactionConditions. A value of another class throws ClassCastException and a null
		// one throws NullPointerException, and both are rethrown.
		try {
			recreateTable("RCONDITIONS");
			String ss = (String) tables.get("RCONDITIONS");
			tables.remove("RCONDITIONS");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp ");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO RCONDITIONS VALUES (?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("RCONDITIONTYPE"));
				ps.setObject(3, convertReactionConditions((ReactionConditions) rs
						.getObject("REACTIONCONDITION")));

				ps.executeUpdate();
			}

			ps.close();
			dropTable("TEMP");

		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Migrating SeqBlastResult into SEQBLASTINFO and BLASTRESULT
	private void migrateSeqBlastResult() {
		try {
			recreateTable("SEQBRESULT");
			// Both new tables are created before TEMP is read, because every old row writes into
			// each of them.
			String ss = (String) tables.get("SEQBLASTINFO");
			tables.remove("SEQBLASTINFO");

			PAppDataBase.getDatabase().execute(ss);

			ss = (String) tables.get("BLASTRESULT");
			tables.remove("BLASTRESULT");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp ");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO SEQBLASTINFO VALUES(?,?,?,?,?, ?)");

			PreparedStatement ps1 = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO BLASTRESULT VALUES(?,?)");

			// Splits each row of the old SEQBRESULT table in two. A SEQBLASTINFO row carries a
			// fresh blast id, empty genome and database text, and 0 in the last column; a
			// BLASTRESULT row pairs that id with the decoded result text.
			while (rs.next()) {
				int seqNo = rs.getInt("SEQNO");
				// Example: with BLASTRESULT empty, the first row reads a null MAX as 0 and gets id
				// 1, and the second row gets 2. This holds only because ps1 inserts each id before
				// the next call.
				int blastId = nextBlastId();

				ps.setInt(1, seqNo);
				ps.setInt(2, rs.getInt("ALIGNMENTTYPE"));
				ps.setInt(3, blastId);
				ps.setString(4, "");
				ps.setString(5, "");
				ps.setInt(6, 0);

				ps.executeUpdate();

				String blastResultStr = "";
				// US-ASCII decode of the binary result. A null or non-byte value is printed and
				// stored as an empty string.
				try {
					byte[] bytes = (byte[]) rs.getObject("BLASTRESPG");

					blastResultStr = new String(bytes, "US-ASCII");
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				ps1.setInt(1, blastId);
				ps1.setString(2, blastResultStr);

				ps1.executeUpdate();
			}

			ps.close();
			ps1.close();

			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Migrating CrossHomologySeqs
	private void migrateCrossHomologySeqs(float version) {

		// Used below VERSION_LOW, where the blast id comes from the SEQBLASTINFO rows written by
		// migrateSeqBlastResult, and from VERSION_HIGH on, where the id is already stored. The
		// last parameter, a float, starts at 0.
		try {
			recreateTable("CROSSHOMOLOGYSEQS");
			String ss = (String) tables.get("CROSSHOMOLOGYSEQS");
			tables.remove("CROSSHOMOLOGYSEQS");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp ");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO CROSSHOMOLOGYSEQS VALUES (?,?,?,?,?,?,?,?,?)");

			while (rs.next()) {

				int blastId = 0;
				if (version < VERSION_LOW) {
					blastId = findBlastId(rs.getInt("SEQNO"));

				}

				if (version >= VERSION_HIGH) {
					blastId = rs.getInt("BLASTID");
				}

				ps.setInt(1, blastId);
				ps.setInt(2, rs.getInt("HSEQNO"));

				int ch = 1;
				if (!rs.getBoolean("CHECKED")) {
					ch = 0;
				}
				ps.setInt(3, ch);
				ps.setString(4, rs.getString("REFERENCE"));
				ps.setString(5, rs.getString("DEFINITION"));
				ps.setString(6, rs.getString("SCORE"));
				ps.setString(7, rs.getString("EVALUE"));

				// HREGIONS holds a serialized list. From VERSION_HIGH on it is passed through
				// unchanged; otherwise convertHomologyRegions rebuilds each element.
				if (version >= VERSION_HIGH) {
					ps.setObject(8, rs.getObject("HREGIONS"));
				} else {
					List hRegions = (List) rs.getObject("HREGIONS");
					List nHRegions = convertHomologyRegions(hRegions);
					ps.setObject(8, nHRegions);
				}
				ps.setFloat(9, 0.0f);

				ps.executeUpdate();
			}
			ps.close();
			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Migrate blastSearchParameters
	private void migrateBlastSearchParameters(float version) {
		// Called for 4.0 up to 4.1 and for exactly 4.1. Only 4.1 reads BLASTSEARCHMODE, so other
		// versions store 0; parameters 10 and 16 start at zero and parameter 15 at "html".
		try {
			recreateTable("BLASTSEARCHPARAMETERS");
			String ss = (String) tables.get("BLASTSEARCHPARAMETERS");
			tables.remove("BLASTSEARCHPARAMETERS");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO BLASTSEARCHPARAMETERS VALUES(?,?,?, ?,?,? ,?,?,? ,?,?,?, ?,?,?,?)");

			while (rs.next()) {

				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setString(2, rs.getString("SEARCHTYPE"));

				if (version != 4.1f) {
					ps.setInt(3, 0);
				} else {
					ps.setInt(3, rs.getInt("BLASTSEARCHMODE"));
				}
				ps.setString(4, rs.getString("GENOMENAME"));
				ps.setString(5, rs.getString("PROGRAM"));
				ps.setString(6, rs.getString("DATABASE"));
				ps.setBoolean(7, rs.getBoolean("ISLAUNCHRESULT"));
				ps.setString(8, rs.getString("ADVANCEDOPTIONS"));
				ps.setFloat(9, rs.getFloat("EXPECT"));
				ps.setDouble(10, 0.0d);
				ps.setBoolean(11, rs.getBoolean("ISFILTER"));
				ps.setInt(12, rs.getInt("DESCRIPTION"));
				ps.setInt(13, rs.getInt("ALIGNMENT"));
				ps.setBoolean(14, rs.getBoolean("ISNCBIGI"));
				ps.setString(15, "html");
				ps.setFloat(16, 0.000f);

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Migrate as a part of version migration
	private void migrateSeqBlastInfo() {
		// 4.0 layout: all seven columns are copied and the eighth starts at 0.
		try {
			recreateTable("SEQBLASTINFO");
			String ss = (String) tables.get("SEQBLASTINFO");
			tables.remove("SEQBLASTINFO");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO SEQBLASTINFO VALUES(?,?,?,?,?,?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("ALIGNMENTTYPE"));
				ps.setInt(3, rs.getInt("BLASTID"));
				ps.setString(4, rs.getString("GENOME"));
				ps.setString(5, rs.getString("DATABASE"));
				ps.setInt(6, rs.getInt("BLASTGROUP"));
				ps.setInt(7, rs.getInt("MODE"));
				ps.setInt(8, 0);
				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Copies the given table into TEMP and drops the original
	private void recreateTable(String tableName) {
		// Collects the table's column names and types from JDBC metadata, where result column 4 is
		// COLUMN_NAME and column 6 is TYPE_NAME. It then creates TEMP from them, copies all rows
		// with INSERT ... SELECT * and drops the original.
		ArrayList columns = new ArrayList();
		ArrayList types = new ArrayList();
		try {
			DatabaseMetaData metaData = PAppDataBase.getDatabase().getConnection().getMetaData();
			ResultSet rs = metaData.getColumns(null, null, tableName, null);
			while (rs.next()) {
				String colName = rs.getString(4);

				columns.add(colName);
				String size = rs.getString(6);
				types.add(size);
			}

			// Example: columns SEQNO INTEGER and ERROR VARCHAR build ",SEQNO INTEGER,ERROR
			// VARCHAR", and deleteCharAt(0) removes the leading comma, giving "CREATE TABLE TEMP
			// (SEQNO INTEGER,ERROR VARCHAR )". If no columns are found, the buffer is empty and
			// deleteCharAt throws StringIndexOutOfBoundsException, which is rethrown.
			String create = "CREATE TABLE TEMP (";
			String s = "";
			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < columns.size(); i++) {
				s = "," + columns.get(i);
				sb = sb.append(s);
				s = " " + types.get(i);

				sb = sb.append(s);
			}
			sb.deleteCharAt(0);
			create = create + sb.toString() + " )";

			// Only one TEMP can exist at a time, so each caller must drop TEMP before the next
			// recreateTable call.
			PAppDataBase.getDatabase().execute(create);

			// SELECT * relies on TEMP having the same column order as the source, which holds
			// because getColumns returns columns ordered by ordinal position.
			String insert = "INSERT INTO TEMP SELECT * FROM " + tableName;
			PAppDataBase.getDatabase().execute(insert);

			String dropTable = "DROP TABLE " + tableName;
			PAppDataBase.getDatabase().execute(dropTable);

		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// convert PrimerDatabase Container ReactionConditions to
	/*
	 * CommonModule Container Reactionconditions
	 */
	private com.braderen.common.oligo.data.ReactionConditions convertReactionConditions(final ReactionConditions p_rc) {
		// Salt concentration becomes the monovalent concentration and primer concentration becomes
		// the nucleic acid concentration. Beacon temperature, Mg concentration and temperature
		// carry over under the same names.
		com.braderen.common.oligo.data.ReactionConditions rc = new com.braderen.common.oligo.data.ReactionConditions(0);

		rc.setBeaconTemperature(p_rc.getBeaconTemperature());
		rc.setMgConc(p_rc.getMgConc());
		rc.setMonovalentConc(p_rc.getSaltConc());
		rc.setNucleicAcidConc(p_rc.getPrimerConc());
		rc.setTemperature(p_rc.getTemperature());

		return rc;
	}

	// converting primerDatabase HomologoyRegions to CommonModule's
	// HomologyRegions
	private List convertHomologyRegions(List regions) {
		// Builds a new list of common-module regions, copying the checked flag, the e-value and
		// the from/to range, and setting identities to 0. A null input list throws
		// NullPointerException in the loop.
		List newRegions = new ArrayList();

		com.braderen.common.blast.data.HomologyRegion nRegion;

		for (HomologyRegion region : (List<HomologyRegion>) regions) {
			nRegion = new com.braderen.common.blast.data.HomologyRegion();

			nRegion.setChecked(region.isChecked());
			nRegion.setEVal(region.getEVal());
			nRegion.setFromVal(region.getFromVal());
			nRegion.setToVal(region.getToVal());
			nRegion.setIdentities(0.0f);

			newRegions.add(nRegion);
		}
		return newRegions;
	}

	private void dropTable(String tableName) {
		String dropTable = "DROP TABLE  " + tableName;
		PAppDataBase.getDatabase().execute(dropTable);
	}

	// drops the PROJECTINFO table
	private void dropProjectInfo(float version) {
		dropTable("PROJECTINFO");
	}

	/**
	 * Discards the definitions that must not be run for this version, so it must run before
	 * dropPendingTables. Only the branch below VERSION_LOW drops tables here, namely the two
	 * beacon tables.
	 */
	private void clearObsoleteEntries(float version) {
		tables.remove("SNPINFO");
		tables.remove("PROBEERROR");
		tables.remove("PROBESEARCHTYPE");
		tables.remove("EXPPRIMERERROR");

		if (version < VERSION_LOW) {
			dropTable("BEACONERROR");
			dropTable("BEACONRESULT");
		} else if (version > VERSION_LOW && version < VERSION_HIGH) {
			tables.remove("BLASTRESULT");
			tables.remove("SEQBLASTINFO");
			tables.remove("CROSSHOMOLOGYSEQS");
			tables.remove("CHOMOLOGYSTATUSTBL");
			tables.remove("PRIMERBLASTINFO");
			tables.remove("SEARCHPARAMS");
			tables.remove("PROJECTINFO");
			tables.remove("EXPPRIMERERROR");
			tables.remove("EXPPRIMERRESULT");
			tables.remove("PROBEPROPERTIES");
			tables.remove("RCONDITIONS");
		} else if (version >= VERSION_HIGH) {
			tables.remove("BLASTRESULT");
			tables.remove("SEQBLASTINFO");
			tables.remove("CROSSHOMOLOGYSEQS");
			tables.remove("CHOMOLOGYSTATUSTBL");
			tables.remove("PRIMERBLASTINFO");
			tables.remove("SEARCHPARAMS");
			tables.remove("PROJECTINFO");
			tables.remove("EXPPRIMERERROR");
			tables.remove("EXPPRIMERRESULT");
			tables.remove("PROBEPROPERTIES");
			tables.remove("RCONDITIONS");
			tables.remove("FEATUREINFO");
			tables.remove("FEATURESSELECTED");
			tables.remove("FEATURESUSED");

		}

	}

	// runs every table definition that is still pending
	private void dropPendingTables() {
		// Runs the remaining definitions in HashMap iteration order, which is unspecified, so no
		// remaining definition may depend on another being created first.
		String query = "";

		Collection coll = tables.values();

		Iterator iter = coll.iterator();

		while (iter.hasNext()) {
			query = (String) iter.next();
			PAppDataBase.getDatabase().execute(query);
		}

	}

	// runs the stored CROSSHOMOLOGYSEQSPARAMS table definition
	private void dropCrossHomologyParams() {
		// The only definition the 4.0 branch runs apart from those used by its copy steps.
		String s = "";
		Iterator itr = tables.values().iterator();
		s = (String) tables.get("CROSSHOMOLOGYSEQSPARAMS");
		PAppDataBase.getDatabase().execute(s);
	}

	/**
	 * Any value other than 0, 1 or 2 also returns "".
	 */
	private String statusText(int status) {
		String s = "";

		switch (status) {
		case 0:
			s = "";
			break;

		case 1:
			s = "Not selected";
			break;

		case 2:
			s = "Selected";
			break;
		}
		return s;
	}

	/**
	 * Example: "B" gives SearchStatus.VALUES[1], "E" gives VALUES[4] and "D" gives VALUES[3]. An
	 * unknown code gives VALUES[0], and a null status throws NullPointerException from equals.
	 */
	private String mapSearchStatus(String status) {
		String s = "";
		if (status.equals(CODE_A)) {
			s = SearchStatus.VALUES[0];
		} else if (status.equals(CODE_B)) {
			s = SearchStatus.VALUES[1];
		} else if (status.equals(CODE_C)) {
			s = SearchStatus.VALUES[2];
		} else if (status.equals(CODE_E)) {
			s = SearchStatus.VALUES[4];
		} else if (status.equals(CODE_D)) {
			s = SearchStatus.VALUES[3];
		} else
			s = SearchStatus.VALUES[0];

		return s;
	}

	// This method computes and returns a unique blastId
	private int nextBlastId() {
		// Reads MAX(BLASTID) from the first result row and adds 1. An empty table yields a NULL
		// maximum, read as 0, so the first id is 1; statement errors are rethrown.
		String sql = "";
		int nextId = 0;
		try {
			sql = "SELECT MAX(BLASTID) FROM BLASTRESULT";

			PAppDataBase.getDatabase().execute(sql);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

			while (rs.next()) {
				nextId = rs.getInt(1);
				break;
			}

			nextId = nextId + 1;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
		return nextId;
	}

	// this method finds blastId from Primerdatabase SeqBlastInfo table for
	// a given sequence number 
	private int findBlastId(int seqNo) {
		// Returns the BLASTID of the first SEQBLASTINFO row for seqNo, or 1 when no row matches.
		String sql = "";
		int iBlastId = 1;
		try {
			sql = "SELECT BLASTID FROM SEQBLASTINFO WHERE SEQNO = " + seqNo;

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

			while (rs.next()) {
				iBlastId = rs.getInt("BLASTID");
				break;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
		return iBlastId;
	}

	private void migrateProbeErrors(float version) {
		// Copies probe errors, using mode 2 for tables from before VERSION_HIGH, which lack MODE.
		try {
			recreateTable("PROBEERROR");
			String ss = (String) tables.get("PROBEERROR");
			tables.remove("PROBEERROR");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO PROBEERROR VALUES (?,?,?)");
			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setString(2, rs.getString("ERROR"));
				int m = 2;
				if (version >= VERSION_HIGH) {
					m = rs.getInt("MODE");
				}
				ps.setInt(3, m);

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");

		} catch (Throwable throwable) {

			throw sneakyThrow(throwable);
		}
	}

	private void migrateProbeSearchType(float version) {
		// Same for the probe search type table: search type and probe type are copied, and mode is
		// 2 before VERSION_HIGH.
		try {
			recreateTable("PROBESEARCHTYPE");
			String ss = (String) tables.get("PROBESEARCHTYPE");
			tables.remove("PROBESEARCHTYPE");

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT * FROM TEMP");

			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO PROBESEARCHTYPE VALUES (?,?,?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setString(2, rs.getString("SEARCHTYPE"));
				ps.setInt(3, rs.getInt("PROBETYPE"));

				int m = 2;
				if (version >= VERSION_HIGH) {
					m = rs.getInt("MODE");
				}
				ps.setInt(4, m);

				ps.executeUpdate();
			}
			ps.close();
			rs.close();
			dropTable("TEMP");
		} catch (Throwable throwable) {

			throw sneakyThrow(throwable);
		}

	}

	/**
	 * Newer probe layout with the HPDG and HPBOND column names. BLASTSTATUS and MODE are read only
	 * from VERSION_HIGH on; otherwise they become SearchStatus.VALUES[0] and 2.
	 */
	private void migrateProbePropertiesWithBlast(float version) {
		try {

			String str = "PROBEPROPERTIES";
			recreateTable(str);
			String ss = (String) tables.get(str);
			tables.remove(str);

			PAppDataBase.getDatabase().execute(ss);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery("Select * from Temp ");

			PreparedStatement ps = PAppDataBase.getDatabase()
					.getPreparedStatement("INSERT INTO PROBEPROPERTIES VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)");

			while (rs.next()) {
				ps.setInt(1, rs.getInt("SEQNO"));
				ps.setInt(2, rs.getInt("PROBENO"));
				ps.setInt(3, rs.getInt("TYPE"));
				ps.setFloat(4, rs.getFloat("RATING"));
				ps.setString(5, rs.getString("SEQBASE"));
				ps.setInt(6, rs.getInt("STARTPOS"));
				ps.setInt(7, rs.getInt("LENGTH"));
				ps.setFloat(8, rs.getFloat("TM"));
				ps.setFloat(9, rs.getFloat("GCPER"));
				ps.setFloat(10, rs.getFloat("HPDGINTR"));
				ps.setFloat(11, rs.getFloat("HPDG3END"));
				ps.setInt(12, rs.getInt("HPBONDINTR"));
				ps.setInt(13, rs.getInt("HPBOND3END"));
				ps.setFloat(14, rs.getInt("DIMERDGINTR"));
				ps.setFloat(15, rs.getFloat("DIMERDG3END"));
				ps.setInt(16, rs.getInt("DIMERBONDINTR"));
				ps.setInt(17, rs.getInt("DIMERBOND3END"));
				ps.setInt(18, rs.getInt("RUNLENGTH"));

				if (rs.getBoolean("CHECKED")) {
					ps.setInt(19, 1);
				} else {
					ps.setInt(19, 0);
				}
				ps.setString(20, rs.getString("STATUS"));

				String status = SearchStatus.VALUES[0];
				if (version >= VERSION_HIGH) {
					status = rs.getString("BLASTSTATUS");
				}
				ps.setString(21, status);

				int m = 2;
				if (version >= VERSION_HIGH) {
					m = rs.getInt("MODE");
				}
				ps.setInt(22, m);

				ps.executeUpdate();

			}
			ps.close();

			dropTable("TEMP");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// At the call sites T is inferred as RuntimeException, so checked exceptions need no
		// throws clause. The cast is unchecked and erased at run time, so the original throwable
		// is thrown as is. The RuntimeException return type only lets callers write throw
		// sneakyThrow(...), which tells the compiler the catch block ends there.
		throw (T) throwable;
	}

}
