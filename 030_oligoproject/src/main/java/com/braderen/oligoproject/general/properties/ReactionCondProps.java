/*
 * Stores reaction-condition property values in the database, keyed by a sequence number and a
 * condition type, through queries looked up under the "RCOND" group. saveProp tries an update and
 * falls back to an insert. getProp reads one value back. The delete methods remove rows by
 * sequence number, by number and type, or by a list of numbers sent in batches. Database errors in
 * saveProp and getProp are printed and not rethrown.
 */
package com.braderen.oligoproject.general.properties;

import com.braderen.oligoproject.general.database.PAppDataBase;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class ReactionCondProps extends PropsDao {

	public ReactionCondProps() {
		// Group key under which every query in this class is looked up.
		this.propType = "RCOND";
	}

	@Override
	public void saveProp(int _seqNo, int _rConditionType, Object _propValue) {
		String qry = PAppDataBase.getQueryManager().getQuery(this.propType, "UPDATE_PROPS_QRY");
		try {
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setObject(1, _propValue);
			stmt.setInt(2, _seqNo);
			stmt.setInt(3, _rConditionType);

			int count = PAppDataBase.getDatabase().executeUpdate(stmt);
			if (count == 0) {
				qry = PAppDataBase.getQueryManager().getQuery(this.propType, "ADD_PROPS_QRY");
				stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				stmt.setInt(1, _seqNo);
				stmt.setInt(2, _rConditionType);
				stmt.setObject(3, _propValue);

				PAppDataBase.getDatabase().executeUpdate(stmt);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object getProp(int _seqNo, int _rConditionType) {
		String qry = PAppDataBase.getQueryManager().getQuery(this.propType, "GET_RCOND_QRY");
		HashMap<String, String> valsMap = new HashMap<String, String>();
		valsMap.put("#SEQNO#", "" + _seqNo);
		valsMap.put("#RCONDITIONTYPE#", "" + _rConditionType);
		// Placeholders such as #SEQNO# are filled into the query text by the query manager, not
		// bound as statement parameters.
		qry = PAppDataBase.getQueryManager().getQuery(qry, valsMap);

		Object returnValue = null;
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			String colName = getColumnName(0, "REACTIONCONDITION");

			// If several rows come back, the last one wins; with no row or on an exception the
			// result stays null.
			while (rs.next()) {
				returnValue = rs.getObject(colName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}

	@Override
	public void deleteProps(int _seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(this.propType, "DELETE_PROPS_QRY");
		HashMap<String, String> valsMap = new HashMap<String, String>();
		valsMap.put("#SEQNO#", "" + _seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, valsMap);

		PAppDataBase.getDatabase().executeUpdate(qry);
	}

	public void deletePropsByIds(List _ids) {
		if (_ids.size() > 0) {

			int i = 0, j = 500;
			// delete in batches of at most 500 ids
			while (i < _ids.size()) {
				j = 0;
				String s = " ";
				// Collects at most 500 ids starting at offset i, and each element must be an
				// Integer. For example, 1200 ids go out in batches of 500, 500 and 200.
				while (((j + i) < _ids.size()) && (j < 500)) {
					int id = (Integer) _ids.get(j + i);
					s += id + ",";
					j++;
				}
				// Drops the trailing comma, so " 4,7," becomes " 4,7". Each batch holds at least
				// one id, so a comma is always there to remove.
				s = s.substring(0, s.length() - 1);

				String qry = PAppDataBase.getQueryManager().getQuery(this.propType,
						"DELETE_MULTIPLE_PROPS_QRY");
				HashMap<String, String> valsMap = new HashMap<String, String>();
				valsMap.put("#SEQNO#", "" + s);
				qry = PAppDataBase.getQueryManager().getQuery(qry, valsMap);
				PAppDataBase.getDatabase().executeUpdate(qry);

				// j now holds this batch's size, so the next batch starts right after the last id
				// sent.
				i = i + j;
			}
		}
	}

	@Override
	public void deletePropsOfType(int _seqNo, int _rConditionType) {
		String qry = PAppDataBase.getQueryManager().getQuery(this.propType, "DELETE_PROPS_ON_TYPE_QRY");
		HashMap<String, String> valsMap = new HashMap<String, String>();
		valsMap.put("#SEQNO#", "" + _seqNo);
		valsMap.put("#RCONDITIONTYPE#", "" + _rConditionType);
		qry = PAppDataBase.getQueryManager().getQuery(qry, valsMap);

		PAppDataBase.getDatabase().executeUpdate(qry);
	}
}
