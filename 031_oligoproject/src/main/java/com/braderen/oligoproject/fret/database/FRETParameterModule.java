/*
 * Stores FRET probe search parameters against a sequence number and reads them back. Every SQL
 * string is fetched from the query manager under one section name. Where a query needs values, a
 * map of #SEQNO#-style placeholders is passed to the manager's getQuery overload before the
 * database runs the text. add replaces the row for a sequence number by calling delete first and
 * then binding 18 positional values. getFRETProbeParametersObject rebuilds a parameters object
 * from the row that getFRETProbeParamRS returns, and isFRETParametersExist checks for a row that
 * matches both a sequence number and a parameter kind. SQL errors are printed rather than
 * rethrown.
 */
package com.braderen.oligoproject.fret.database;

import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class FRETParameterModule extends AbstractDataModule
{
	/**
	 * Section key used for every query lookup in this class.
	 */
	String itsSectionName = "FRETSEARCHPARAMETERS";

	public void add(FRETProbeParameters aFRETProbeParameters, int aSeqNo, Map aMap)
	{
		try
		{
			// Deleting first means that repeated saves for the same aSeqNo do not accumulate rows
			// from this method. If the insert below then fails, the delete has already happened.
			delete(aSeqNo);
			String lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");

			PreparedStatement lPreparedStatement = PAppDataBase.getDatabase().getPreparedStatement(lQuery);
			// Indices 1 to 18 must match the placeholder order of ADD_PROPS_QRY; position 1 is the
			// sequence number.
			lPreparedStatement.setInt(1, aSeqNo);
			lPreparedStatement.setBoolean(2, aFRETProbeParameters.isAvoidCHomology());

			lPreparedStatement.setBoolean(3, aFRETProbeParameters.isAvoidTemplateStruct());
			// Position 4 is always bound to true, whatever the parameters object holds.
			lPreparedStatement.setBoolean(4, true);
			// Maximum length is bound before minimum length, at 5 and 6, following the query's
			// column order.
			lPreparedStatement.setInt(5, aFRETProbeParameters.getMaxLength());

			lPreparedStatement.setInt(6, aFRETProbeParameters.getMinLength());
			lPreparedStatement.setFloat(7, aFRETProbeParameters.getAddFRETProbeTm());
			lPreparedStatement.setFloat(8, aFRETProbeParameters.getAddFRETProbeTmTol());
			lPreparedStatement.setFloat(9, aFRETProbeParameters.getHairpinInternalDG());
			lPreparedStatement.setFloat(10, aFRETProbeParameters.getHairpin3EndDG());
			lPreparedStatement.setFloat(11, aFRETProbeParameters.getSelfDimerInternalDG());
			lPreparedStatement.setFloat(12, aFRETProbeParameters.getSelfDimer3EndDG());
			lPreparedStatement.setInt(13, aFRETProbeParameters.getMaxRunLen());
			lPreparedStatement.setBoolean(14, aFRETProbeParameters.isAvoidGBase());
			lPreparedStatement.setFloat(15, aFRETProbeParameters.getMulMaxDG());
			lPreparedStatement.setInt(16, aFRETProbeParameters.getAlternateOligoCount());
			lPreparedStatement.setBoolean(17, aFRETProbeParameters.isOutputSenseProbe());
			lPreparedStatement.setBoolean(18, aFRETProbeParameters.isOutputAntiSenseProbe());
			lPreparedStatement.executeUpdate();
		}
		catch (SQLException e)
		{
			// The trace is printed and the method returns normally, so callers cannot tell that
			// the save failed.
			e.printStackTrace();
		}
	}

	public void delete(int aSeqNo)
	{
		String lQuery = "";
		lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap lMap = new HashMap();
		// The int is turned into text to fill the #SEQNO# placeholder; for example, 7 becomes "7".
		lMap.put("#SEQNO#", aSeqNo + "");
		lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
		PAppDataBase.getDatabase().executeUpdate(lQuery);
	}

	public ResultSet getFRETProbeParamRS(int seqno)
	{
		String lQuery = "";
		ResultSet lResultSet;
		try
		{
			lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");
			HashMap lMap = new HashMap();
			lMap.put("#SEQNO#", seqno + "");
			lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lMap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		lResultSet = PAppDataBase.getDatabase().executeQuery(lQuery);

		return lResultSet;
	}

	public FRETProbeParameters getFRETProbeParametersObject(int aSeqNo)
	{
		FRETProbeParameters lParameters = new FRETProbeParameters();
		try
		{
			ResultSet lRS = getFRETProbeParamRS(aSeqNo);
			// Column labels are looked up through the inherited column-name map instead of being
			// written out as literals here.
			HashMap lMap = getColNamesMap(0);

			lParameters.setAvoidCHomology(lRS.getBoolean(getColumnName(lMap, "FRET_CROSSHOMOLOGYAVOIDED")));
			lParameters.setAvoidTemplateStruct(lRS.getBoolean(getColumnName(lMap, "FRET_TEMPLATESTRUCTAVOIDED")));
			lParameters.setMaxLength(lRS.getInt(getColumnName(lMap, "PROBEMAXLENGTH")));
			lParameters.setMinLength(lRS.getInt(getColumnName(lMap, "PROBEMINLENGTH")));
			lParameters.setAddFRETProbeTm(lRS.getFloat(getColumnName(lMap, "FRETPRMTMDIFF")));
			lParameters.setAddFRETProbeTmTol(lRS.getFloat(getColumnName(lMap, "FRETPRMTMDIFFTOLERANCE")));
			lParameters.setHairpinInternalDG(lRS.getFloat(getColumnName(lMap, "FRET_HAIRPININTERNALDG")));
			lParameters.setHairpin3EndDG(lRS.getFloat(getColumnName(lMap, "FRET_HAIRPIN3ENDDG")));
			lParameters.setSelfDimerInternalDG(lRS.getFloat(getColumnName(lMap, "FRET_SELFDIMERINTERNALDG")));
			lParameters.setSelfDimerDG3EndDG(lRS.getFloat(getColumnName(lMap, "FRET_SELFDIMERDG3ENDDG")));
			lParameters.setMaxRunLen(lRS.getInt(getColumnName(lMap, "FRET_MAXRUNLEN")));
			lParameters.setAvoidGBase(lRS.getBoolean(getColumnName(lMap, "AVOIDGBASE")));
			lParameters.setAlternateOligoCount(lRS.getInt(getColumnName(lMap, "FRET_ALTERNATEOLIGOCOUNT")));
			lParameters.setOutputSenseProbe(lRS.getBoolean(getColumnName(lMap, "OUTPUTSENSEPROBE")));
			lParameters.setOutputAntiSenseProbe(lRS.getBoolean(getColumnName(lMap, "OUTPUTANTISENSEPROBE")));
			lRS.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return lParameters;
	}

	public boolean isFRETParametersExist(int aSeqNo, int aParameterFor)
	{
		String lQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
		//replace parameter
		HashMap lParameters = new HashMap();
		lParameters.put("#SEQNO#", aSeqNo + "");
		lParameters.put("#PARAMETERFOR#", aParameterFor + "");
		lQuery = PAppDataBase.getQueryManager().getQuery(lQuery, lParameters);
		ResultSet lResultSet = PAppDataBase.getDatabase().executeQuery(lQuery);
		// The flag stays false for an empty result or when iteration throws SQLException. The loop
		// sets it for one or many matching rows alike.
		boolean isRSValid = false;
		try
		{
			while (lResultSet.next())
			{
				isRSValid = true;
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return isRSValid;
	}
}
