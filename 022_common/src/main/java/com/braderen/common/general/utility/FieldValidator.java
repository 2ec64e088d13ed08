package com.braderen.common.general.utility;

import com.braderen.toolkit300.utility.PJTextField;

/**
 * This interface defines behavior associated with a FieldValidator type object.
 * 
 *
 */

public interface FieldValidator {

  /**
   * Returns whether the field's content passes this check.
   */
  boolean validate( final PJTextField field);
  
}
