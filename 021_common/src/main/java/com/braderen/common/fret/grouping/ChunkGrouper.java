/*
 * Splits an ordered list of OligoSpan items into consecutive ChunkGroup runs, each no wider than
 * maxGap from its lowest start to its highest end. The constructor seeds the first item and its
 * window. Each next() absorbs following items while the merged window fits; on the first item that
 * does not fit, it returns the group and keeps that item as the seed of the next group. hasNext
 * turns false only once next() drains the source iterator, and stays false from the start for an
 * empty list.
 */
package com.braderen.common.fret.grouping;

import com.braderen.common.general.data.ChunkGroup;
import com.braderen.common.general.utility.ChunkIterator;
import com.braderen.common.oligo.data.OligoSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChunkGrouper implements ChunkIterator {
    int maxGap = 0;
    boolean hasMore = false;
    boolean forward = true;
    int extension = 0;
    int groupStart = 0;
    int groupEnd = 0;
    Iterator items;
    OligoSpan current;

    public ChunkGrouper(List list, int maxGap, int extension, boolean forward) {
        this.maxGap = maxGap;
        this.forward = forward;
        this.extension = extension;
        this.items = list.iterator();
        if (this.items.hasNext()) {
            this.hasMore = true;
            this.current = (OligoSpan) this.items.next();
            // Forward windows run from firstPosition to the end of the second site plus extension,
            // while reverse windows reach back before firstPosition instead. E.g. firstPosition
            // 100, secondPosition 140, both lengths 20, extension 5: forward gives 100..164 and
            // reverse gives 76..140.
            this.groupStart = this.forward ? this.current.firstPosition : this.current.firstPosition - (this.current.firstLength + this.extension - 1);
            this.groupEnd = this.forward ? this.current.secondPosition + (this.current.secondLength + this.extension - 1) : this.current.secondPosition;
        }
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public ChunkGroup next() {
        List chunks = new ArrayList();
        chunks.add(this.current);
        while (this.items.hasNext()) {
            OligoSpan chunk = (OligoSpan) this.items.next();
            int s = this.forward ? chunk.firstPosition : chunk.firstPosition - (chunk.firstLength + this.extension - 1);
            int e = this.forward ? chunk.secondPosition + (chunk.secondLength + this.extension - 1) : chunk.secondPosition;
            int start = Math.min(s, this.groupStart);
            int end = Math.max(e, this.groupEnd);
            // With maxGap 100 and a window of 100..164, an item starting at or after 100 and
            // ending at 210 gives 110, so it starts a new group; the closed group keeps its old
            // bounds.
            if (end - start > this.maxGap) {
                // the span would grow too wide: close this group and start the next one with this chunk
                ChunkGroup chunkGroup = new ChunkGroup(chunks, this.groupStart, this.groupEnd);
                this.current = chunk;
                this.groupStart = s;
                this.groupEnd = e;
                return chunkGroup;
            }
            this.groupStart = start;
            this.groupEnd = end;
            chunks.add(chunk);
        }
        ChunkGroup chunkGroup = new ChunkGroup(chunks, this.groupStart, this.groupEnd);
        this.hasMore = false;
        return chunkGroup;
    }
}
