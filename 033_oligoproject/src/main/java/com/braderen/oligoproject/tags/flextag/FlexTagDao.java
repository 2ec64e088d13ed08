/*
 * Stores and reads flex tag assignments for oligos in the application database, keyed by multiplex
 * set, set, sequence, feature, oligo, search type and probe numbers. Nearly every method fetches a
 * named SQL text from the query manager under the "FLEXTAGS" section, hands it a HashMap of #NAME#
 * markers and values to build the final SQL, and runs it through the shared database object;
 * several export methods build their SQL inline instead. Short overloads fill the keys they omit
 * with -1 (one also fixes the search type at 1) and delegate to the fullest version. Writes go
 * through addProps, which deletes the matching row before inserting, while reads return the last
 * matching row's value, a Vector of row Vectors, or an open ResultSet. Most methods print and
 * swallow exceptions and fall back to defaults, but the delete methods let failures reach the
 * caller.
 */
package com.braderen.oligoproject.tags.flextag;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Keeps no state of its own beyond the inherited section name, so one instance can serve any
 * number of calls; statements and result sets come from the static PAppDataBase accessors.
 */
public class FlexTagDao extends AbstractDataModule {

	public FlexTagDao() {
		// Every named query lookup in this class passes this inherited field as its section, so
		// all query keys below must exist under "FLEXTAGS".
		itsSectionName = "FLEXTAGS";
	}

	/**
	 * Fills mSetNo, setNo and featureNo with -1 and delegates to the ten-argument version.
	 */
	public void addProps(int seqNo, int oligoNo, int searchType, int probeNo, String tagId, String tagSeq, boolean hasStatus) {
		addProps(-1, -1, seqNo, oligoNo, -1, searchType, probeNo, tagId, tagSeq, hasStatus);
	}

	/**
	 * Fills only mSetNo and setNo with -1; note that featureNo comes after oligoNo here, unlike
	 * the delete and insert calls it ends up in.
	 */
	public void addProps(int seqNo, int oligoNo, int featureNo, int searchType, int probeNo, String tagId, String tagSeq, boolean hasStatus) {
		addProps(-1, -1, seqNo, oligoNo, featureNo, searchType, probeNo, tagId, tagSeq, hasStatus);
	}

	/**
	 * Fills featureNo with -1, keeping the caller's mSetNo and setNo.
	 */
	public void addProps(int mSetNo, int setNo, int seqNo, int oligoNo, int searchType, int probeNo, String tagId, String tagSeq, boolean hasStatus) {
		addProps(mSetNo, setNo, seqNo, oligoNo, -1, searchType, probeNo, tagId, tagSeq, hasStatus);
	}

	// Removes any existing entry for these keys, then stores the tag
	public void addProps(int mSetNo, int setNo, int seqNo, int oligoNo, int featureNo, int searchType, int probeNo, String tagId, String tagSeq, boolean hasStatus) {
		try {
			// The delete runs inside the try, so if it fails the exception is printed and the
			// insert is skipped, leaving the table unchanged.
			deletePropsWithOligoType(mSetNo, setNo, seqNo, featureNo, oligoNo, searchType, probeNo);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

			// Bind order follows the stored ADD_PROPS_QRY: featureNo is bound at index 4 and
			// oligoNo at index 5, the reverse of this method's parameter order, so the two must
			// not be swapped when editing.
			pstmt.setInt(1, mSetNo);
			pstmt.setInt(2, setNo);
			pstmt.setInt(3, seqNo);
			pstmt.setInt(4, featureNo);
			pstmt.setInt(5, oligoNo);
			pstmt.setInt(6, searchType);
			pstmt.setInt(7, probeNo);
			pstmt.setString(8, tagId);
			pstmt.setString(9, tagSeq);
			pstmt.setBoolean(10, hasStatus);

			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inserts a tag id and sequence pair with no prior delete, unlike addProps; any failure,
	 * including a duplicate rejected by the table, is printed and ignored.
	 */
	public void addFlexTagInfo(String tagId, String tagSeq) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_FLEXTAGINFO_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);

			pstmt.setString(1, tagId);
			pstmt.setString(2, tagSeq);

			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * This method is used to get the tag sequence corresponding to tag id
	 * 
	 * @param tagIdStr
	 * @return tagSeq
	 */
	public String getTagSeqByTagId(String tagIdStr) {
		// Stays null if no row matches or the query throws an SQLException.
		String tagSeq = null;
		// quotes inside the id are doubled so the value stays one SQL literal
		tagIdStr = "'" + String.valueOf(tagIdStr).replace("'", "''") + "'";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FLEXTAGINFO_QRY");

			HashMap h = new HashMap();
			h.put("#TAGID#", tagIdStr);
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			// When several rows match, each overwrites tagSeq, so the last row's TAGSEQ is
			// returned.
			while (rs.next()) {
				rs.getString("TAGID");
				tagSeq = rs.getString("TAGSEQ");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return tagSeq;
	}

	/*
	 * Returns the flextag rows (tag id and sequence) for the given tag id.
	 * 
	 * @param tagId
	 * @return ResultSet
	 */
	public ResultSet getFlexTagInfo(String tagId) {
		ResultSet rs = null;
		Vector result = null;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FLEXTAGINFO_QRY");

		HashMap h = new HashMap();
		// Replacing #TAGID# with a "?" turns the same stored query used by getTagSeqByTagId into a
		// parameterised one, so tagId is bound at index 1 instead of being quoted into the SQL
		// text.
		h.put("#TAGID#", "?");
		query = PAppDataBase.getQueryManager().getQuery(query, h);

		try {
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setString(1, tagId);
			rs = pstmt.executeQuery();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The ResultSet is returned open for the caller to read and close; it is null if preparing
		// or running the statement failed.
		return rs;
	}

	/**
	 * Fills mSetNo and setNo with -1 and keeps the caller's featureNo.
	 */
	public Vector getProps(int seqNo, int featureNo, int oligoNo) {
		return getProps(-1, -1, seqNo, featureNo, oligoNo);
	}

	/**
	 * Fills mSetNo, setNo and featureNo with -1.
	 */
	public Vector getProps(int seqNo, int oligoNo) {
		return getProps(-1, -1, seqNo, -1, oligoNo);
	}

	/**
	 * Fills featureNo with -1, keeping the caller's set numbers.
	 */
	public Vector getProps(int mSetNo, int setNo, int seqNo, int oligoNo) {
		return getProps(mSetNo, setNo, seqNo, -1, oligoNo);
	}

	public Vector getProps(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo) {
		// Returns an empty Vector, never null, when no row matches or the query fails.
		Vector properties = new Vector();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_FEATURE_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SETNO#", setNo + "");
			h.put("#SEQNO#", seqNo + "");
			h.put("#FEATURENO#", featureNo + "");
			h.put("#OLIGONO#", oligoNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			// Each row becomes a nine-element Vector: Integer MSETNO, SETNO and SEQNO, String
			// FEATURENO, OLIGONO and SEARCHTYPE, Integer OLIGOTYPE, String TAGID, then TAGSTATUS
			// as "true" or "false"; callers index into these positions, so their order must not
			// change.
			while (rs.next()) {
				Vector temp = new Vector();
				temp.add(new Integer(rs.getInt("MSETNO")));
				temp.add(new Integer(rs.getInt("SETNO")));
				temp.add(new Integer(rs.getInt("SEQNO")));
				temp.add(rs.getString("FEATURENO"));
				temp.add(rs.getString("OLIGONO"));
				temp.add(rs.getString("SEARCHTYPE"));
				temp.add(new Integer(rs.getInt("OLIGOTYPE")));
				temp.add(rs.getString("TAGID"));
				// Storing the status as text means a caller compares it with "true" rather than
				// casting to Boolean.
				temp.add(rs.getBoolean("TAGSTATUS") + "");
				properties.add(temp);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return properties;
	}

	/**
	 * Uses the same stored GET_PROPS_FEATURE_QRY as the five-argument version and adds a
	 * #SEARCHTYPE# value, which affects the result only where that marker appears in the stored
	 * text.
	 */
	public Vector getProps(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchtype) {
		Vector properties = new Vector();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_FEATURE_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SETNO#", setNo + "");
			h.put("#SEQNO#", seqNo + "");
			h.put("#FEATURENO#", featureNo + "");
			h.put("#OLIGONO#", oligoNo + "");
			h.put("#SEARCHTYPE#", searchtype + "");
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

			while (rs.next()) {
				Vector temp = new Vector();
				temp.add(new Integer(rs.getInt("MSETNO")));
				temp.add(new Integer(rs.getInt("SETNO")));
				temp.add(new Integer(rs.getInt("SEQNO")));
				temp.add(rs.getString("FEATURENO"));
				temp.add(rs.getString("OLIGONO"));
				temp.add(rs.getString("SEARCHTYPE"));
				temp.add(new Integer(rs.getInt("OLIGOTYPE")));
				temp.add(rs.getString("TAGID"));
				temp.add(rs.getBoolean("TAGSTATUS") + "");
				properties.add(temp);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return properties;
	}

	/**
	 * Runs GET_PROPS_COMPLETE_QRY with all seven keys, including probeNo, and returns rows in the
	 * same nine-element layout as the other getProps versions.
	 */
	public Vector getProps(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo) {
		Vector properties = new Vector();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_COMPLETE_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SETNO#", setNo + "");
			h.put("#SEQNO#", seqNo + "");
			h.put("#FEATURENO#", featureNo + "");
			h.put("#OLIGONO#", oligoNo + "");
			h.put("#SEARCHTYPE#", searchType + "");
			h.put("#PROBENO#", probeNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector temp = new Vector();
				temp.add(new Integer(rs.getInt("MSETNO")));
				temp.add(new Integer(rs.getInt("SETNO")));
				temp.add(new Integer(rs.getInt("SEQNO")));
				temp.add(rs.getString("FEATURENO"));
				temp.add(rs.getString("OLIGONO"));
				temp.add(rs.getString("SEARCHTYPE"));
				temp.add(new Integer(rs.getInt("OLIGOTYPE")));
				temp.add(rs.getString("TAGID"));
				temp.add(rs.getBoolean("TAGSTATUS") + "");
				properties.add(temp);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return properties;
	}

	/**
	 * Fills mSetNo, setNo and featureNo with -1.
	 */
	public String getTagName(int seqNo, int oligoNo) {
		return getTagName(-1, -1, seqNo, -1, oligoNo);
	}

	/**
	 * Fills mSetNo and setNo with -1, keeping the caller's featureNo.
	 */
	public String getTagName(int seqNo, int featureNo, int oligoNo) {
		return getTagName(-1, -1, seqNo, featureNo, oligoNo);
	}

	/**
	 * Fills featureNo and probeNo with -1 and passes a search type of 1 to the seven-argument
	 * getTagId.
	 */
	public String getTagId(int mSetNo, int setNo, int seqNo, int oligoNo) {
		return getTagId(mSetNo, setNo, seqNo, -1, oligoNo, 1, -1);
	}

	/**
	 * Returns the TAGID column of the last row matched by GET_TAG_NAME_FEATURE_OLIGO_NO_QRY, or an
	 * empty string when nothing matches or the query throws an SQLException.
	 */
	public String getTagName(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo) {
		String tagId = new String();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_NAME_FEATURE_OLIGO_NO_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SETNO#", setNo + "");
			h.put("#SEQNO#", seqNo + "");
			h.put("#FEATURENO#", featureNo + "");
			h.put("#OLIGONO#", oligoNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector temp = new Vector();
				temp.add(new Integer(rs.getInt("MSETNO")));
				temp.add(new Integer(rs.getInt("SETNO")));
				temp.add(new Integer(rs.getInt("SEQNO")));
				temp.add(rs.getString("FEATURENO"));
				temp.add(rs.getString("OLIGONO"));
				temp.add(rs.getString("SEARCHTYPE"));
				temp.add(new Integer(rs.getInt("OLIGOTYPE")));
				temp.add(rs.getString("TAGID"));
				// Each matching row overwrites tagId, so with several rows the last one wins.
				tagId = rs.getString("TAGID");
				temp.add(rs.getBoolean("TAGSTATUS") + "");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return tagId;
	}

	/**
	 * Reads TAGID through GET_TAG_STATUS_QRY, the same stored query that getTagStatus and
	 * getTagSeq use with these seven keys; returns the last row's TAGID, or an empty string if no
	 * row matches or an SQLException occurs.
	 */
	public String getTagId(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo) {
		String tagId = new String();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SETNO#", setNo + "");
			h.put("#SEQNO#", seqNo + "");
			h.put("#FEATURENO#", featureNo + "");
			h.put("#OLIGONO#", oligoNo + "");
			h.put("#SEARCHTYPE#", searchType + "");
			h.put("#PROBENO#", probeNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				Vector temp = new Vector();
				temp.add(new Integer(rs.getInt("MSETNO")));
				temp.add(new Integer(rs.getInt("SETNO")));
				temp.add(new Integer(rs.getInt("SEQNO")));
				temp.add(rs.getString("FEATURENO"));
				temp.add(rs.getString("OLIGONO"));
				temp.add(rs.getString("SEARCHTYPE"));
				temp.add(new Integer(rs.getInt("OLIGOTYPE")));
				temp.add(rs.getString("TAGID"));
				tagId = rs.getString("TAGID");
				temp.add(rs.getBoolean("TAGSTATUS") + "");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return tagId;
	}

	/**
	 * Fills mSetNo, setNo and featureNo with -1 and delegates to the five-argument getTagStatus.
	 */
	public boolean getTagStatus(int seqNo, int oligoNo) {
		return getTagStatus(-1, -1, seqNo, -1, oligoNo);
	}

	/**
	 * Fills mSetNo and setNo with -1, keeping the caller's featureNo.
	 */
	public boolean getTagStatus(int seqNo, int featureNo, int oligoNo) {
		return getTagStatus(-1, -1, seqNo, featureNo, oligoNo);
	}

	/**
	 * Checks in the DB whether the oligo has a tag
	 * 
	 * @param mSetNo
	 * @param setNo
	 * @param seqNo
	 * @param oligoNo
	 * @return boolean hasTag
	 */
	public boolean getTagStatus(int mSetNo, int setNo, int seqNo, int oligoNo) {
		boolean hasTag = false;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_FEATURE_OLIGO_NOS_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SETNO#", setNo + "");
			h.put("#SEQNO#", seqNo + "");
			// featureNo is fixed at -1 here, so this four-argument version matches only rows
			// stored with featureNo -1.
			h.put("#FEATURENO#", -1 + "");
			h.put("#OLIGONO#", oligoNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			// With several matching rows only the last TAGSTATUS counts; a true on an earlier row
			// is overwritten by a later false.
			while (rs.next()) {
				hasTag = rs.getBoolean("TAGSTATUS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return hasTag;
	}

	/**
	 * Reads the tag status of an oligo of a sequence feature.
	 * 
	 * @param mSetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param oligoNo
	 * @return the last TAGSTATUS found, false if none
	 */
	public boolean getTagStatus(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo) {
		// Uses the same stored query as the four-argument version but passes the caller's
		// featureNo through instead of -1.
		boolean hasTag = false;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_FEATURE_OLIGO_NOS_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SETNO#", setNo + "");
			h.put("#SEQNO#", seqNo + "");
			h.put("#FEATURENO#", featureNo + "");
			h.put("#OLIGONO#", oligoNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				hasTag = rs.getBoolean("TAGSTATUS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return hasTag;
	}

	/**
	 * Reads the tag status of a sequence feature, without an oligo number.
	 */
	public boolean getTagStatus2(int mSetNo, int seqno, int featureNo) {
		// Passes only MSETNO, SEQNO and FEATURENO, so set and oligo numbers take no part in this
		// lookup; the result is the last row's TAGSTATUS, or false if none.
		boolean hasTag = false;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_FEATURE_NO_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SEQNO#", seqno + "");
			h.put("#FEATURENO#", featureNo + "");

			query = PAppDataBase.getQueryManager().getQuery(query, h);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				hasTag = rs.getBoolean("TAGSTATUS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return hasTag;
	}

	public boolean getTagStatusForSet(int mSetNo) {
		// Returns the TAGSTATUS of the last row GET_TAG_STATUS_FOR_SET_QRY yields for the
		// multiplex set, false when the set has no rows or the query fails.
		boolean hasTag = false;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_FOR_SET_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");

			query = PAppDataBase.getQueryManager().getQuery(query, h);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				hasTag = rs.getBoolean("TAGSTATUS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return hasTag;
	}

	/**
	 * Looks up the single tag row by all seven keys; as in the shorter versions, the last row read
	 * decides the result and false is returned if none match.
	 */
	public boolean getTagStatus(int mSetNo, int setNo, int seqno, int featureNo, int oligoNo, int searchType, int probeNo) {
		boolean hasTag = false;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_QRY");

			HashMap h = new HashMap();
			h.put("#MSETNO#", mSetNo + "");
			h.put("#SETNO#", setNo + "");
			h.put("#SEQNO#", seqno + "");
			h.put("#FEATURENO#", featureNo + "");
			h.put("#OLIGONO#", oligoNo + "");
			h.put("#SEARCHTYPE#", searchType + "");
			h.put("#PROBENO#", probeNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, h);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				hasTag = rs.getBoolean("TAGSTATUS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return hasTag;
	}

	public ResultSet exportCaptureProbeProps(ArrayList allOligoTableFields, int seqNo, int featureNo, boolean capProbesOnly) {
		ResultSet captureProbeProps = null;
		try {
			// The list's toString gives "[A, B, C]"; swapping both brackets for spaces leaves " A,
			// B, C ", a comma-separated column list that replaces #COLUMNSSET#.
			String captureProbePropsStr = allOligoTableFields.toString().replace('[', ' ').replace(']', ' ');
			String query = "";
			// The multiplex set number is fixed at -1 here, so this export reads only rows stored
			// with MSETNO -1.
			int msetNo = -1;

			if (featureNo == -1) {
				// Working on a shallow clone keeps the caller's list unchanged when entries are
				// overwritten below.
				ArrayList seqOligoTableFields = (ArrayList) allOligoTableFields.clone();
				if (capProbesOnly) {
					// Replaces the second and third columns with the literal ' ' so they export as
					// blank text; for ["A","B","C","D"] the list becomes " A, ' ', ' ', D ". A
					// list of fewer than three entries makes set throw, which is caught and null
					// is returned.
					seqOligoTableFields.set(1, "' '");
					seqOligoTableFields.set(2, "' '");
					captureProbePropsStr = seqOligoTableFields.toString().replace('[', ' ').replace(']', ' ');
				}

				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_TAG_SEQ_QRY");

				HashMap h = new HashMap();
				h.put("#COLUMNSSET#", captureProbePropsStr);
				h.put("#PB_CHECKED#", "1");
				h.put("#SEQNO#", seqNo + "");
				h.put("#FEATURENO#", featureNo + "");
				h.put("#MSETNO#", msetNo + "");

				query = PAppDataBase.getQueryManager().getQuery(query, h);
				captureProbeProps = PAppDataBase.getDatabase().executeQuery(query);

			} else {
				// When a feature number is given, the SQL is built inline with seqNo and featureNo
				// joined into the text; capProbesOnly has effect only in the featureNo -1 branch
				// above.
				query = "SELECT SEQNO, #COLUMNSSET# FROM FEATUREINFO, NSEQUENCE , CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS WHERE  CAPTUREPROBEPROPERTIES.SEQNO= " + seqNo + " AND" + " NSEQUENCE.SEQNO= " + seqNo + " AND" + " FEATUREINFO.SEQNO = " + seqNo
						+ " AND" + " FLEXTAGRESULTS.SEQNO= " + seqNo + " AND" + " CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND" + " FEATUREINFO.FEATURENO = " + featureNo + " AND" + " FLEXTAGRESULTS.FEATURENO = "
						+ featureNo + " AND" + " CAPTUREPROBEPROPERTIES.PROBENO = FLEXTAGRESULTS.OLIGONO AND"
						+ " CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND" + " SEQNO = " + seqNo + " AND" + " MSETNO=#MSETNO#";

				HashMap h = new HashMap();
				h.put("#COLUMNSSET#", captureProbePropsStr);
				h.put("#PB_CHECKED#", "1");
				// The inline text still carries #COLUMNSSET#, #PB_CHECKED# and #MSETNO# markers,
				// so it goes through the query manager like a stored query.
				h.put("#MSETNO#", msetNo + "");

				query = PAppDataBase.getQueryManager().getQuery(query, h);
				captureProbeProps = PAppDataBase.getDatabase().executeQuery(query);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns an open ResultSet the caller reads and closes, or null if any exception was
		// caught.
		return captureProbeProps;
	}

	public ResultSet exportCaptureProbeAmpliconProps(ArrayList allOligoTableFields, int seqNo, int featureNo, boolean capProbesOnly) {
		ResultSet captureProbeProps = null;
		try {
			// Same column-list conversion as exportCaptureProbeProps; the result also joins primer
			// and amplicon tables on the probe's selected primer pair.
			String captureProbePropsStr = allOligoTableFields.toString().replace('[', ' ').replace(']', ' ');
			String query = "";
			int msetNo = -1;

			if (featureNo == -1) {
				ArrayList seqOligoTableFields = (ArrayList) allOligoTableFields.clone();
				if (capProbesOnly) {
					seqOligoTableFields.set(1, "' '");
					seqOligoTableFields.set(2, "' '");
					captureProbePropsStr = seqOligoTableFields.toString().replace('[', ' ').replace(']', ' ');
				}

				// For the sequence-wide case every joined table is restricted to FEATURENO -1 and
				// MSETNO -1, so feature-level rows are excluded.
				query = "SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE , CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES, AMPLICONRESULT WHERE "
						+ " CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " + " AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND "
						+ " AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " + " AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND "
						+ " NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND " + " AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND "
						+ " CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND " + " CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND" + " AMPPRIMERPROPERTIES.MSETNO= " + msetNo
						+ " AND " + " CAPTUREPROBEPROPERTIES.MSETNO= " + msetNo + " AND " + " AMPLICONRESULT.MSETNO= " + msetNo + " AND "
						+ " CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "
						+ " AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " + " AMPLICONRESULT.SEARCHTYPE = #SEARCHTYPE# AND"
						+ " FLEXTAGRESULTS.SEQNO = NSEQUENCE.SEQNO AND  " + " FLEXTAGRESULTS.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND "
						+ " FLEXTAGRESULTS.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " + " FLEXTAGRESULTS.SEQNO = " + seqNo + " AND" + " FLEXTAGRESULTS.MSETNO = " + msetNo + " AND"
						+ " FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND" + " CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND"
						+ " AMPPRIMERPROPERTIES.FEATURENO = -1 AND" + " AMPLICONRESULT.FEATURENO = -1 AND" + " FLEXTAGRESULTS.FEATURENO = -1";

				HashMap h = new HashMap();
				h.put("#COLUMNSSET#", captureProbePropsStr);
				h.put("#PB_CHECKED#", "1");
				// The amplicon search type is always 2 in both branches, and only checked capture
				// probes (Checked = 1) are exported.
				h.put("#SEARCHTYPE#", "2");

				query = PAppDataBase.getQueryManager().getQuery(query, h);
				captureProbeProps = PAppDataBase.getDatabase().executeQuery(query);

			} else {
				// For a given feature, each of the six tables is pinned to the same seqNo,
				// featureNo and MSETNO -1, and amplicon rows must match the probe's selected
				// primer pair.
				query = "SELECT SEQNO, #COLUMNSSET# FROM FEATUREINFO, NSEQUENCE , CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES,AMPLICONRESULT WHERE "
						+ " AMPPRIMERPROPERTIES.SEQNO= " + seqNo + " AND" + " FEATUREINFO.SEQNO = " + seqNo + " AND" + " AMPLICONRESULT.SEQNO = " + seqNo + " AND"
						+ " CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND" + " NSEQUENCE.SEQNO = " + seqNo + " AND" + " FLEXTAGRESULTS.SEQNO = " + seqNo + " AND"
						+ " CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND" + " AMPPRIMERPROPERTIES.FEATURENO= " + featureNo + " AND" + " AMPLICONRESULT.FEATURENO= "
						+ featureNo + " AND" + " FEATUREINFO.FEATURENO = " + featureNo + " AND" + " FLEXTAGRESULTS.FEATURENO = " + featureNo + " AND"
						+ " AMPPRIMERPROPERTIES.MSETNO= " + msetNo + " AND" + " AMPLICONRESULT.MSETNO= " + msetNo + " AND" + " CAPTUREPROBEPROPERTIES.MSETNO= " + msetNo + " AND"
						+ " FLEXTAGRESULTS.MSETNO = " + msetNo + " AND" + " AMPLICONRESULT.SEARCHTYPE = #SEARCHTYPE# AND" + " CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND"
						+ " FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND" + " AMPPRIMERPROPERTIES.PRIMERPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND"
						+ " AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND" + " AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO";

				HashMap h = new HashMap();
				h.put("#COLUMNSSET#", captureProbePropsStr);
				h.put("#SEARCHTYPE#", "2");
				h.put("#PB_CHECKED#", "1");

				query = PAppDataBase.getQueryManager().getQuery(query, h);
				captureProbeProps = PAppDataBase.getDatabase().executeQuery(query);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return captureProbeProps;
	}

	public ResultSet exportAllCaptureProbeProps(List allOligoTableFields, List seqNos) {
		ResultSet captureProbeProps = null;
		Vector result = new Vector();
		try {
			// Exports checked probes for many sequences at once, with MSETNO fixed at -1.
			String captureProbePropsStr = allOligoTableFields.toString().replace('[', ' ').replace(']', ' ');
			// The sequence list's toString "[1, 2, 3]" becomes "(1, 2, 3)" to replace #SEQNOSET#
			// in an IN clause; an empty list yields "()".
			String seqNoStr = seqNos.toString().replace('[', '(').replace(']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_TAG_QRY");

			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", captureProbePropsStr);
			h.put("#SEQNOSET#", seqNoStr);
			h.put("#MSETNO#", -1 + "");

			query = PAppDataBase.getQueryManager().getQuery(query, h);

			captureProbeProps = PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return captureProbeProps;
	}

	public ResultSet exportCaptureProbePropsEmptyTag(List allOligoTableFields, List seqNos) {
		ResultSet captureProbeProps = null;
		try {
			String captureProbePropsStr = allOligoTableFields.toString().replace('[', ' ').replace(']', ' ');
			// Same IN-list conversion as exportAllCaptureProbeProps, with MSETNO and SETNO both
			// fixed at -1 and only checked probes (1) selected.
			String seqNoStr = seqNos.toString().replace('[', '(').replace(']', ')');

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_EMPTY_TAG_QRY");

			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", captureProbePropsStr);
			h.put("#PB_CHECKED#", "1");
			h.put("#SEQNOSET#", seqNoStr);
			h.put("#MSETNO#", -1 + "");
			h.put("#SETNO#", -1 + "");

			query = PAppDataBase.getQueryManager().getQuery(query, h);
			captureProbeProps = PAppDataBase.getDatabase().executeQuery(query);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return captureProbeProps;
	}

	public ResultSet exportCaptureProbeAmpliconsBySeqs(List allOligoTableFields, List seqNos) {
		ResultSet captureProbeProps = null;
		try {
			String captureProbePropsStr = allOligoTableFields.toString().replace('[', ' ').replace(']', ' ');
			// The sequence numbers become an IN list such as "(4, 7)" that is concatenated
			// straight into the SQL text below.
			String seqNoStr = seqNos.toString().replace('[', '(').replace(']', ')');
			int msetNo = -1;
			String query = "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE,FLEXTAGRESULTS,CAPTUREPROBEPROPERTIES," + " AMPPRIMERPROPERTIES, AMPLICONRESULT WHERE "
					+ " CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" + " CAPTUREPROBEPROPERTIES.SEQNO=FLEXTAGRESULTS.SEQNO  AND" + " AMPPRIMERPROPERTIES.SEQNO=FLEXTAGRESULTS.SEQNO  AND"
					+ " AMPLICONRESULT.SEQNO=FLEXTAGRESULTS.SEQNO AND" + " CAPTUREPROBEPROPERTIES.PROBENO=FLEXTAGRESULTS.OLIGONO AND"
					+ " AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" + " AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND"
					+ " AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" + " NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND" + " AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND"
					+ " CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND" + " CAPTUREPROBEPROPERTIES.SEQNO IN  " + seqNoStr + " AND" + " AMPPRIMERPROPERTIES.MSETNO=" + msetNo + " AND"
					+ " CAPTUREPROBEPROPERTIES.MSETNO=" + msetNo + " AND" + " AMPLICONRESULT.MSETNO=" + msetNo + " AND"
					+ " CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND"
					+ " AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND" + " AMPLICONRESULT.SEARCHTYPE =" + 2;

			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", captureProbePropsStr);
			h.put("#PB_CHECKED#", "1");

			query = PAppDataBase.getQueryManager().getQuery(query, h);
			captureProbeProps = PAppDataBase.getDatabase().executeQuery(query);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return captureProbeProps;
	}

	public ResultSet exportAmpliconsBySeqs(List allOligoTableFields, List seqNos) {
		ResultSet captureProbeProps = null;
		try {
			String captureProbePropsStr = allOligoTableFields.toString().replace('[', ' ').replace(']', ' ');
			// Converts the sequence list to an IN list as in the other batch exports and fixes
			// MSETNO at -1.
			String seqNoStr = seqNos.toString().replace('[', '(').replace(']', ')');
			int msetNo = -1;
			String query = "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES," + " AMPPRIMERPROPERTIES,FLEXTAG AMPLICONRESULT WHERE "
					+ " CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" + " CAPTUREPROBEPROPERTIES.SEQNO=FLEXTAGRESULTS.SEQNO AND"
					+ " AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND" + " AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO  AND"
					+ " AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND" + " AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND"
					+ " NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND" + " SEQNO IN " + seqNoStr + " AND" + " AMPPRIMERPROPERTIES.MSETNO=" + msetNo + " AND"
					+ " CAPTUREPROBEPROPERTIES.MSETNO=" + msetNo + " AND" + " AMPLICONRESULT.MSETNO=" + msetNo + " AND"
					+ " CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND"
					+ " AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND" + " AMPLICONRESULT.SEARCHTYPE =" + 2;

			HashMap h = new HashMap();
			h.put("#COLUMNSSET#", captureProbePropsStr);

			// Only #COLUMNSSET# is substituted; the IN list, MSETNO and search type 2 are already
			// in the text.
			query = PAppDataBase.getQueryManager().getQuery(query, h);
			captureProbeProps = PAppDataBase.getDatabase().executeQuery(query);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return captureProbeProps;
	}

	/**
	 * Deletes the tag entries of the given sequence.
	 */
	@Override
	public void delete(int seqNo) {
		// Deletes with msetNo -1 and featureNo -1, so only rows stored with those values for the
		// sequence are targeted.
		delete(-1, seqNo, -1);
	}

	/**
	 * This method is to delete tags of all the sequences of a set
	 */
	public void deleteTagsForSet(int msetNo) {
		// No try block, so any failure from the query manager or database propagates to the
		// caller.
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DEL_PROPS_QRY_TAG_FOR_SET");

		HashMap h = new HashMap();
		h.put("#MSETNO#", msetNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query, h);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Removes rows for the given multiplex set, sequence and feature through
	 * DEL_PROPS_QRY_FOR_TAG; failures propagate to the caller.
	 */
	public void delete(int msetNo, int seqno, int featureNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DEL_PROPS_QRY_FOR_TAG");

		HashMap h = new HashMap();
		h.put("#MSETNO#", msetNo + "");
		h.put("#SEQNO#", seqno + "");
		h.put("#FEATURENO#", featureNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query, h);

		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Called by addProps before each insert; its marker values must describe the same row the
	 * insert will write, or a duplicate can be left behind.
	 */
	public void deletePropsWithOligoType(int mSetNo, int setNo, int seqno, int featureNo, int oligoNo, int searchType, int probeNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DEL_PROPS_QRY_FOR_DETAILS_WITH_OLIGOTYPE");

		HashMap h = new HashMap();
		h.put("#MSETNO#", mSetNo + "");
		h.put("#SETNO#", setNo + "");
		h.put("#SEQNO#", seqno + "");
		h.put("#FEATURENO#", featureNo + "");
		h.put("#OLIGONO#", oligoNo + "");
		h.put("#SEARCHTYPE#", searchType + "");
		h.put("#PROBENO#", probeNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query, h);

		PAppDataBase.getDatabase().executeUpdate(query);
	}

  /**
   * Returns true as soon as any row from the set lookup has TAGSTATUS true, stopping the scan
   * there; false if no row is true or the query fails.
   */
  public boolean isTagAddedOnMuxSet(int mSetNo, int setNo) {
    boolean tagAdded = false;
    try {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "IS_TAG_ADDED_ON_MUX_SET_QUERY");

      HashMap h = new HashMap();
      h.put("#MSETNO#", mSetNo + "");
      h.put("#SETNO#", setNo + "");
      query = PAppDataBase.getQueryManager().getQuery(query, h);
      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
      while (rs.next()) {
        if (rs.getBoolean("TAGSTATUS")) {
          tagAdded = true;
          break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return tagAdded;
  }
  
  /**
   * Unlike isTagAddedOnMuxSet, this ignores TAGSTATUS: any returned row at all makes the result
   * true.
   */
  public boolean isTagAddedOnSeq(int mSetNo, int seqNo, int featureNo)  {
      boolean tagAdded = false;
      try {
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "IS_TAG_ADDED_ON_SEQNO_FEATURENO_QUERY");

        HashMap h = new HashMap();
        h.put("#MSETNO#", mSetNo + "");
        h.put("#SEQNO#", seqNo + "");
        h.put("#FEATURENO#", featureNo + "");
        query = PAppDataBase.getQueryManager().getQuery(query, h);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        if (rs.next()) {
          tagAdded = true;
        }
        
      } catch (Exception e) {
        e.printStackTrace();
      }
      return tagAdded;
    }

  /**
   * Shares GET_TAG_STATUS_QRY with getTagId and the seven-argument getTagStatus, reading the
   * TAGSEQ column instead.
   */
  public String getTagSeq(int mSetNo, int setNo, int seqNo, int featureNo,
			int oligoNo, int searchType, int probeNo) {
		 
		  String tagSeq = new String();
		    try {
		      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAG_STATUS_QRY");

		      HashMap h = new HashMap();
		      h.put("#MSETNO#", mSetNo + "");
		      h.put("#SETNO#", setNo + "");
		      h.put("#SEQNO#", seqNo + "");
		      h.put("#FEATURENO#", featureNo + "");
		      h.put("#OLIGONO#", oligoNo + "");
		      h.put("#SEARCHTYPE#", searchType + "");
		      h.put("#PROBENO#", probeNo + "");
		      query = PAppDataBase.getQueryManager().getQuery(query, h);

		      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		      // The last matching row's TAGSEQ is kept; an empty string is returned when no row
		      // matches or an SQLException is caught.
		      while (rs.next()) {
		        tagSeq = rs.getString("TAGSEQ");
		      }
		    } catch (SQLException e) {
		      e.printStackTrace();
		    }

		    return tagSeq;
	}
}
