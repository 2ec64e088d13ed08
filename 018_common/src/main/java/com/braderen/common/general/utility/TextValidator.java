package com.braderen.common.general.utility;

import com.braderen.toolkit300.utility.StringField;

/**
 * Checks the text of a validated field beyond the field's own checks.
 */
public interface TextValidator {

	public boolean isValid(StringField field);
}
