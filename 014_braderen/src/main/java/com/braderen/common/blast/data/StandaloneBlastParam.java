/*
 * Builds a request for a standalone blastn server. The database goes unencoded as DATALIB, the
 * advanced command has spaces turned into '+' without trimming, the filter is plain "L", and the
 * sequence key is SEQUENCE. It also holds a HashMap that the getter returns as the same object the
 * setter stored.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;
import java.util.HashMap;

public class StandaloneBlastParam extends BlastParameter implements Serializable
{

	static final long serialVersionUID = -1897710027035627512L;

	public static final String[] EXPECT_LIST = {
		"0.0001", "0.01", "1", "10", "100", "1000"
	};
	/**
	 * Index into EXPECT_LIST, which is "10".
	 */
	public static int DEFAULT_EXPECT_INDEX = 3;
	public static int DEFAULT_DATABASE_INDEX = 0;
	private HashMap itsDBGenomeMap;

	public StandaloneBlastParam()
	{
		itsDBGenomeMap = new HashMap();
	}

	public String getRIDParam()
	{
		String initQuery =
				"PROGRAM=blastn" +
				"&DATALIB=" + getDataBase() +
				"&OTHER_ADVANCED=" + getAdvCmd().replace(' ', '+') +
				"&EXPECT=" + getExpect() +
				"&DESCRIPTIONS=" + getDescription() +
				"&ALIGNMENTS=" + getAlignment() +
				"&ALIGNMENT_VIEW=" + 0;

		if (getFilter())
			initQuery += "&FILTER=L";
		initQuery += "&SEQUENCE=";

		return initQuery;
	}

	public void setDBGenomeMap(HashMap dbGenomeMap)
	{
		this.itsDBGenomeMap = dbGenomeMap;
	}

	public HashMap getDBGenomeMap()
	{
		return itsDBGenomeMap;
	}

}
