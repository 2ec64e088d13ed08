/*
 * Pairs genome names with an integer threshold in a list of KeyValue entries. toArray sorts that
 * list in place and returns the keys in order, and getValue looks up a name's threshold.
 */
package com.braderen.common.blast.data;

import com.braderen.common.general.utility.KeyValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EukaryotesGenomeNameMap implements Serializable{

static final long serialVersionUID = 2871379624107688688L;

private List itsKeyValueList;

	public EukaryotesGenomeNameMap()
	{
		itsKeyValueList = new ArrayList();
	}
	
	/**
	 * Every name in the array gets the same threshold; a name added twice becomes two entries.
	 */
	public void add(String[] nameArr, int addThreshold)
	{
		 for (int i = 0; i < nameArr.length; i++)
		 {
			itsKeyValueList.add(new KeyValue(nameArr[i], new Integer(addThreshold)));
		 }
	}

	public String[] toArray()
	{
		// Sorts the stored list itself, so the entry order stays changed after this call.
		Collections.sort(itsKeyValueList);

		String[] groupName  = new String[itsKeyValueList.size()];
		KeyValue keyValue = null;
		for (int i = 0; i < itsKeyValueList.size(); i++)
		{
		  keyValue = (KeyValue)itsKeyValueList.get(i);
		  groupName[i] = keyValue.getKey().toString();
		}
		return groupName;
	}
	
	public int getValue(String key)
	{
		// The probe carries -1, so the lookup finds a match only if KeyValue equality ignores the
		// value. An unknown name gives index -1, and get then throws IndexOutOfBoundsException;
		// with duplicates the first match wins.
		KeyValue keyValue = new KeyValue(key, new Integer(-1));
		int index = itsKeyValueList.indexOf(keyValue);
		
		return Integer.parseInt(((KeyValue)itsKeyValueList.get(index)).getValue().toString());
	}
}
