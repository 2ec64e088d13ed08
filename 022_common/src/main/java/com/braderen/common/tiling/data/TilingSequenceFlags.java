package com.braderen.common.tiling.data;

import com.braderen.common.sequence.data.NSequence;

/**
 * Adds exclusion and mask flags to a copy of NSequence; both start false.
 */
public class TilingSequenceFlags extends NSequence {

  private boolean excluded = false;
  private boolean masked = false;

  public TilingSequenceFlags(NSequence sd) {
    super(sd);
  }

  public void setExcluded(boolean excluded_flag) {
    this.excluded = excluded_flag;
  }

  public boolean isExcluded() {
    return excluded;
  }

  public void setMasked(boolean masked_flag) {
    this.masked = masked_flag;
  }

  public boolean isMasked() {
    return masked;
  }

}
