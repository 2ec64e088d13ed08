/*
 * Keeps search-parameter values in the database, keyed by sequence number and parameter type,
 * using queries from the "SEARCHPARAM" group. Writes are an update with an insert fallback, and
 * reads return the SEARCHPARAM column. Deletes work by sequence number, by number and type, or by
 * a list of numbers sent in batches of up to 500. SQL errors in saving and reading are printed and
 * swallowed.
 */
package com.braderen.oligoproject.general.properties;

import com.braderen.oligoproject.general.database.PAppDataBase;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class SearchParamProps extends PropsDao {
	@Override
	public void saveProp(int _seqNo, int _paramType, Object _paramValue) {
		String qry = PAppDataBase.getQueryManager().getQuery("SEARCHPARAM", "UPDATE_PROPS_QRY");
		try {
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setObject(1, _paramValue);
			stmt.setInt(2, _seqNo);
			stmt.setInt(3, _paramType);

			int count = PAppDataBase.getDatabase().executeUpdate(stmt);
			if (count == 0) {
				qry = PAppDataBase.getQueryManager().getQuery("SEARCHPARAM", "ADD_PROPS_QRY");
				stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				stmt.setInt(1, _seqNo);
				stmt.setInt(2, _paramType);
				stmt.setObject(3, _paramValue);

				stmt.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object getProp(int _seqNo, int _paramType) {
		String qry = PAppDataBase.getQueryManager().getQuery("SEARCHPARAM", "GET_PROPS_QRY");
		HashMap<String, String> valsMap = new HashMap<String, String>();
		valsMap.put("#SEQNO#", "" + _seqNo);
		valsMap.put("#PARAMTYPE#", "" + _paramType);
		// The sequence number and type are written into the query text through the #SEQNO# and
		// #PARAMTYPE# placeholders.
		qry = PAppDataBase.getQueryManager().getQuery(qry, valsMap);

		Object returnValue = null;
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Keeps the last row's value, and returns null when nothing matches or the query
			// fails.
			while (rs.next()) {
				returnValue = rs.getObject("SEARCHPARAM");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}

	@Override
	public void deleteProps(int _seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery("SEARCHPARAM", "DELETE_PROPS_QRY");
		HashMap<String, String> valsMap = new HashMap<String, String>();
		valsMap.put("#SEQNO#", "" + _seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry, valsMap);

		PAppDataBase.getDatabase().executeUpdate(qry);
	}

	@Override
	public void deletePropsOfType(int _seqNo, int _paramType) {
		String qry = PAppDataBase.getQueryManager().getQuery("SEARCHPARAM",
				"DELETE_PROPS_ON_TYPE_QRY");
		HashMap<String, String> valsMap = new HashMap<String, String>();
		valsMap.put("#SEQNO#", "" + _seqNo);
		valsMap.put("#PARAMTYPE#", "" + _paramType);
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
				// Each batch takes up to 500 ids from offset i, so 1001 ids give batches of 500,
				// 500 and 1.
				while (((j + i) < _ids.size()) && (j < 500)) {
					int id = (Integer) _ids.get(j + i);
					s += id + ",";
					j++;
				}
				// Removes the trailing comma left by the loop; the leading space stays in front of
				// the list.
				s = s.substring(0, s.length() - 1);

				String qry = PAppDataBase.getQueryManager().getQuery("SEARCHPARAM",
						"DELETE_MULTIPLE_PROPS_QRY");
				HashMap<String, String> valsMap = new HashMap<String, String>();
				valsMap.put("#SEQNO#", "" + s);
				qry = PAppDataBase.getQueryManager().getQuery(qry, valsMap);
				PAppDataBase.getDatabase().executeUpdate(qry);

				i = i + j;
			}
		}
	}
}
