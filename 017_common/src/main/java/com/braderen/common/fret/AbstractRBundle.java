package com.braderen.common.fret;

import java.util.ListResourceBundle;

/*
 * Class Name	: AbstractRBundle
 * Description	: Base of the message bundles that the FRET searches are handed,
 * 				  so a search reads its messages through getValue(key).
 */
public abstract class AbstractRBundle extends ListResourceBundle {

	/**
	 * @param key key of the message
	 * @return the message for the key
	 */
	public abstract String getValue(String key);
}
