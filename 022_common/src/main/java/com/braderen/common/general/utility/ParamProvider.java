package com.braderen.common.general.utility;

import com.braderen.common.general.data.Range;

/**
 * Used to provide parameter information for blast runs.
 */

public interface ParamProvider {
  /**
   * Finds if all information within the blast parameter
   * object is valid.
   */
  boolean isValid();
  
  /**
   * Retrieve the information found within the blast
   * parameter object.  
   */
  
   Range getInfo();
					
}
