/*
 * Runs tag addition on a background thread. For each row it asks the owning dialog for a
 * secondary-structure result and stores it in the caller's map under a composite key. It then
 * passes the whole map back to the dialog and fills the result table. Progress goes to a shared
 * progress model, which is marked done on both normal exit and exceptions. Insertion order in the
 * map matters because key positions later become table row indexes.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

class TagAdditionThread extends Thread
{
    final MLPAAddFlexTagDlg owner;
    private final Vector tagRows;
    private final DefaultProgressBarModel progressModel;
    private final LinkedHashMap resultsMap;
    
    TagAdditionThread(final MLPAAddFlexTagDlg dlg, final Vector tagRows, final DefaultProgressBarModel progressModel, final LinkedHashMap resultsMap) {
        super();
        this.owner = dlg;
        this.tagRows = tagRows;
        this.progressModel = progressModel;
        this.resultsMap = resultsMap;
    }
    
    public void run() {
        try {
            String s = null;
            String s2 = null;
            // s2 keeps its value from earlier rows, so a blank name in column 1 reuses the last
            // non-blank name.
            for (int i = 0; i < this.tagRows.size(); ++i) {
                final Vector vector = (Vector)this.tagRows.get(i);
                Object o = null;
                int intValue = -1;
                final int n2 = -1;
                final int n3 = -1;
                if (((String)vector.get(1)).trim().length() != 0) {
                    s2 = (String)vector.get(1);
                }
                final MLPAProbe mlpaProbe = (MLPAProbe)vector.get(GuiConstants.PROBE_INDEX);
                final int probeType = mlpaProbe.getProbeType();
                final String bases = mlpaProbe.getBases();
                final int type = mlpaProbe.getType();
                // Columns 9 and 2 are read only in SNP mode; otherwise the key ends in -1 with an
                // empty suffix.
                if (this.owner.isSNPSelected) {
                    intValue = (Integer)vector.get(9);
                    s = (String)vector.get(2);
                }
                if (s == null) {
                    s = "";
                }
                this.progressModel.setMessage("Tagging " + s2 + s);
                this.progressModel.updateCurrentValue(i);
                // Interruption is checked before the work for this row, so a cancelled row gets no
                // map entry.
                if (this.progressModel.isIntrupted()) {
                    break;
                }
                final List owner = this.owner.bestSecStructInternal(s2, bases, i, type);
                // For example, name "A", probe type 2, suffix "x" and value 5 give the key
                // "A[2x]5"; a repeated key overwrites the earlier result.
                this.resultsMap.put(new StringBuilder(String.valueOf(s2)).append("[").append(probeType).append(s).append("]").append(intValue).toString(), owner);
            }
            this.owner.isBestRBSelected = true;
            final ArrayList list = new ArrayList(this.resultsMap.keySet());
            this.owner.bestSeqListWithTag(this.resultsMap);
            final int n5 = -1;
            if (this.owner.itsBestTagNameDgList.size() != 0) {
                for (final ArrayList list2 : (ArrayList<ArrayList>)this.owner.itsBestTagNameDgList) {
                    final String s4 = (String)list2.get(0);
                    final String s5 = (String)list2.get(1);
                    // indexOf gives the row's position in insertion order, or -1 when the name is
                    // not a key.
                    final int index = list.indexOf(s4);
                    this.owner.bestTagTableRowAdd(index, s5, "Added");
                }
            }
            else {
                // An empty best list marks every tagged row as failed.
                for (int j = 0; j < list.size(); ++j) {
                    this.owner.bestTagTableRowAdd(j, "", "Failed");
                }
            }
        }
        catch (Exception ex) {
            this.progressModel.setDone();
            ex.printStackTrace();
            return;
        }
        this.progressModel.setDone();
    }
}
