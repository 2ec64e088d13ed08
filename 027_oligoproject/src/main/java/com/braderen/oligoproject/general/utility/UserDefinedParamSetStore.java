package com.braderen.oligoproject.general.utility;

import com.braderen.oligoproject.FileBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The user defined parameter sets saved by the SYBR Green and TaqMan add/edit parameter set
 * dialogs: each file in the data folder holds one serialized Map of set name to parameters.
 * A missing, empty or unreadable file gives an empty map, as the add/edit dialogs treat it.
 */
public class UserDefinedParamSetStore
{
	private static File getFile(String aFileKey)
	{
		return new File(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")
				+ System.getProperty("file.separator") + FileBundle.getValue(aFileKey));
	}

	private static Map read(String aFileKey)
	{
		Object obj = null;
		try {
			FileInputStream fileInput = new FileInputStream(getFile(aFileKey));
			ObjectInputStream objInput = new ObjectInputStream(fileInput);
			obj = objInput.readObject();
			objInput.close();
			fileInput.close();
		} catch (Exception e) {
			obj = null;
		}
		if (obj instanceof Map)
			return (Map) obj;
		return new HashMap();
	}

	private static void write(Map aParamSetMap, String aFileKey)
	{
		try {
			FileOutputStream fileOutput = new FileOutputStream(getFile(aFileKey));
			ObjectOutputStream objOutput = new ObjectOutputStream(fileOutput);
			objOutput.writeObject(aParamSetMap);
			objOutput.close();
			fileOutput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The SYBR Green primer parameter sets. */
	public static Map load()
	{
		return read("SYBR_GREEN_USER_DEF_PARAM_SETS.DAT_FILE");
	}

	public static void save(Map aParamSetMap)
	{
		write(aParamSetMap, "SYBR_GREEN_USER_DEF_PARAM_SETS.DAT_FILE");
	}

	/** The TaqMan parameter sets. */
	public static Map getUserDefinedParamSetMap()
	{
		return read("TAQ_MAN_USER_DEF_PARAM_SETS.DAT_FILE");
	}

	/** The multiplex TaqMan parameter sets. */
	public static Map getMuxUserDefinedParamSetMap()
	{
		return read("TAQ_MAN_MULTIPLEX_USER_DEF_PARAM_SETS.DAT_FILE");
	}

	public static void saveUserDefinedParamSetMap(Map aParamSetMap, boolean isMux)
	{
		write(aParamSetMap, isMux ? "TAQ_MAN_MULTIPLEX_USER_DEF_PARAM_SETS.DAT_FILE" : "TAQ_MAN_USER_DEF_PARAM_SETS.DAT_FILE");
	}
}
