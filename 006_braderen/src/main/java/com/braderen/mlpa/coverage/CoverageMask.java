/*
 * Marks which positions of a sequence fall inside any of a list of 1-based, inclusive probe
 * ranges, then answers whether a window, widened at its end by a fixed margin, touches a marked
 * position.
 */
package com.braderen.mlpa.coverage;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.mlpa.data.ProbeRange;

import java.util.List;

public class CoverageMask
{
    private int margin;
    boolean[] covered;
    
    public CoverageMask(final SelectedSeqInfo seqInfo, final List list, final int margin) {
        super();
        this.margin = margin;
        this.covered = new boolean[seqInfo.getSeqLength()];
        for (int i = 0; i < list.size(); ++i) {
            final ProbeRange probeRange = (ProbeRange)list.get(i);
            // positions are 1-based
            for (int j = probeRange.getStart(); j <= probeRange.getEnd(); ++j) {
                this.covered[j - 1] = true;
            }
        }
    }
    
    public boolean overlaps(final int start, final int length, final int offset) {
        // Tests array indices start+offset up to start+offset+length+margin-1; for example start
        // 10, length 5, margin 2 and offset 0 test indices 10 to 16.
        for (int i = start; i < start + length + this.margin; ++i) {
            if (this.covered[i + offset]) {
                return true;
            }
        }
        return false;
    }
}
