/*
 * Handles mouse input over the consensus view of an alignment. Moving or pressing inside the
 * consensus columns scrolls the sequence view to the matching column and row, and draws a position
 * line in the consensus view. A popup trigger rebuilds a context menu with zoom levels, colour
 * options, an oligo display toggle and a Copy submenu. showPopup must build the menu before
 * setCopyAction runs, because setCopyAction enables Copy items for the row under the pointer and
 * records that row's name and set. The copy handlers later read those fields to put sequence,
 * primer, probe or amplicon text on the clipboard.
 */
package com.braderen.msa.control;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.gui.ConsensusView;
import com.braderen.msa.gui.MSAColorOptionsDlg;
import com.braderen.msa.gui.SeqPaintInfo;
import com.braderen.msa.gui.SequencesView;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.oligoproject.msa.gui.GUIOligo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

public class MSAConMouseListener extends MouseInputAdapter {

	private JDialog itsParent;
        private ConsensusView itsConsensusView = null;
        private SequencesView itsSeqView = null;
        private JPopupMenu itsPopupMenu;
	private ConActionListener itsActionListener;
        private ConZoomActionListener itsZoomActionListener;
        private SeqDocument itsModel;
        /**
         * True when the row chosen by setCopyAction is not in the negative set; copySequence uses
         * it to pick which aligned list to search.
         */
        boolean itsCopySeqFromSetA;
        JMenuItem itsCopySubMenu;
        /**
         * Copy submenu items are recreated by every createPopupMenu call and kept in fields so
         * setCopyAction can enable or disable them for the row under the pointer.
         */
        JMenuItem itsSeqMenuItem;
        JMenuItem itsProbeMenuItem;
        JMenuItem itsAntiSenseMenuItem;
        JMenuItem itsSenseMenuItem;
        JMenuItem itsAmpliconMenuItem;
        /**
         * Name of the row last chosen by setCopyAction; it persists between popups and is the key
         * for both copy lookups.
         */
        private String itsSequenceName;

        public MSAConMouseListener(JDialog aParent, 
            SequencesView aSequencesView,
            ConsensusView aConsensusView,
            SeqDocument aModel,
            JPopupMenu aPopupMenu) {
                itsParent = aParent;
                itsModel = aModel;
                itsConsensusView = aConsensusView;
                itsSeqView = aSequencesView;
                itsPopupMenu = aPopupMenu;
		itsActionListener = new ConActionListener();
                itsZoomActionListener = new ConZoomActionListener();
	}

        /**
         * Tracking follows plain movement as well as presses, so the linked views update while the
         * pointer hovers.
         */
        public void mouseMoved(MouseEvent e) {
            doActionOnSeqView(e);
        }

        public void mousePressed(MouseEvent e) {
            if(e.isPopupTrigger()) {
                showPopup(e);
            } else {
                doActionOnSeqView(e);
            }
        }

        /**
         * Popup triggers are checked on press, release and click because the platform decides
         * which of these events carries the trigger.
         */
        public void mouseReleased(MouseEvent e) {
            if(e.isPopupTrigger()) {
                showPopup(e);
            }
        }

        public void mouseClicked(MouseEvent e) {
            if(e.isPopupTrigger()) {
                showPopup(e);
            }
        }

        public void showPopup(MouseEvent aEvent) {
            // createPopupMenu makes fresh items first and setCopyAction then sets their enabled
            // state; the reverse order would act on the previous menu's items or on null fields.
            createPopupMenu();
            setCopyAction(aEvent);
            itsPopupMenu.show(aEvent.getComponent(), aEvent.getX(), aEvent.getY());
        }

	public void createPopupMenu() {

            // A new menu replaces the stored one on every popup, including the one passed to the
            // constructor, so checkbox states reflect the current zoom and oligo setting.
            itsPopupMenu = new JPopupMenu();

            JMenu copySubMenu = new JMenu(MSABundle.LABEL.getString("COPY_MENUITEM"));
            itsPopupMenu.add(copySubMenu);

            JMenu zoomSubMenu = createZoomMenu();
            itsPopupMenu.add(zoomSubMenu);

            JMenuItem mnuItem =
                new JMenuItem(MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM"));
            mnuItem.setActionCommand(MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM"));
            mnuItem.addActionListener(itsActionListener);
            itsPopupMenu.add(mnuItem);

            JCheckBoxMenuItem chkItem =
                new JCheckBoxMenuItem(MSABundle.LABEL.getString("SHOW_OLIGO_MENUITEM"),
                    ConsensusView.SHOW_OLIGO);
            chkItem.setActionCommand(MSABundle.LABEL.getString("SHOW_OLIGO_MENUITEM"));
            chkItem.addActionListener(itsActionListener);
            itsPopupMenu.add(chkItem);

            // One listener serves all five copy items; with no explicit action command, Swing uses
            // each item's text as its command, which CopyActionListener compares against the same
            // bundle labels.
            CopyActionListener cal = new CopyActionListener();

            itsAmpliconMenuItem = 
                new JMenuItem(MSABundle.LABEL.getString("AMPLICON_SUBMENUITEM"));
            itsAmpliconMenuItem.addActionListener(cal);

            itsSenseMenuItem = 
                new JMenuItem(MSABundle.LABEL.getString("SENSE_PRIMER_SUBMENUITEM"));
            itsSenseMenuItem.addActionListener(cal);

            itsAntiSenseMenuItem = 
                new JMenuItem(MSABundle.LABEL.getString("ANTISENSE_PRIMER_SUBMENUITEM"));
            itsAntiSenseMenuItem.addActionListener(cal);

            itsProbeMenuItem = 
                new JMenuItem(MSABundle.LABEL.getString("PROBE_SUBMENUITEM"));
            itsProbeMenuItem.addActionListener(cal);

            itsSeqMenuItem =
                new JMenuItem(MSABundle.LABEL.getString("SEQUENCE_SUBMENUITEM"));
            itsSeqMenuItem.addActionListener(cal);

            copySubMenu.add(itsSeqMenuItem);
            copySubMenu.add(itsProbeMenuItem);
            copySubMenu.add(itsSenseMenuItem);
            copySubMenu.add(itsAntiSenseMenuItem);
            copySubMenu.add(itsAmpliconMenuItem);
	}

        private JMenu createZoomMenu() {
            JMenu zMenu = new JMenu(MSABundle.LABEL.getString("ZOOM_MENUITEM"));
            // Each value's text is also the item's action command, which ConZoomActionListener
            // parses back into an integer percent.
            int zoomArray[] = {20, 50, 75, 100, 125, 150, 175, 200};

            for (int l = 0; l < zoomArray.length; l++) {
                JCheckBoxMenuItem mi =
                    new JCheckBoxMenuItem(String.valueOf(zoomArray[l]), getIfSelected(zoomArray[l]));
                mi.addActionListener(itsZoomActionListener);
                zMenu.add(mi);
            }
            return zMenu;
        }

	private boolean getIfSelected(int aZoomIndex) {

            if(itsModel.getZoomFactor() == aZoomIndex) {
                return true;
            } else {
                return false;
            }
	}

        private void doActionOnSeqView(MouseEvent aEvent) {
            float xCoord = aEvent.getX();
            float yCoord = aEvent.getY();

            // Zoom is stored as a percent, so 150 becomes a scale of 1.5.
            double zoomFactor = itsModel.getZoomFactor()/100.0;
            
            // The pointer must be right of the ID column, 7*MAX_SEQ_ID_LEN pixels scaled by zoom,
            // and at most one scaled pixel per shown column (toIndex - fromIndex + 1) beyond it;
            // the left bound is exclusive and the right bound inclusive.
            if(aEvent.getX() <=
                7*MSAGUIParam.MAX_SEQ_ID_LEN*zoomFactor + 
                1*((itsConsensusView.getToIndex() - itsConsensusView.getFromIndex()) + 1)*(itsModel.getZoomFactor()/100.0F) &&
               aEvent.getX() > 7*MSAGUIParam.MAX_SEQ_ID_LEN*zoomFactor) {

            // Converts pixels to a column: divide by the scale, drop the unscaled ID width, then
            // add the consensus view's first column minus one. If 7*MAX_SEQ_ID_LEN were 140, at
            // zoom 200 with fromIndex 5, x = 300 gives 150 - 140 + 5 - 1 = 14.
            itsSeqView.setFromIndex((int)(xCoord/(itsModel.getZoomFactor()/100.0F)) + 
                                    itsConsensusView.getFromIndex() - 1 - (7*MSAGUIParam.MAX_SEQ_ID_LEN));

            setSeqTopIndex(yCoord);

            // The horizontal bar is moved to the same value so the sequence view's scroll bar
            // agrees with its first column.
            itsSeqView.getHorizontalScrollBar().setValue(itsSeqView.getFromIndex());
            itsSeqView.getHorizontalScrollBar().revalidate();
            itsSeqView.repaint();
            itsSeqView.revalidate();
            // The consensus view draws its marker line at the raw pointer x.
            itsConsensusView.setMousePosition(aEvent.getX());
            itsConsensusView.setLineDraw(true);
            itsConsensusView.repaint();

            } else {
            
                // Outside the column area the consensus view is only repainted, and its mouse
                // position and line flag keep their last values.
                itsConsensusView.repaint();
            }
        }

        private void setSeqTopIndex(float aYCoord) {
            // Turns the pointer y into a position within the consensus view's scrolled content by
            // adding its top index, less the fixed offsets 7 and 17.
            int index = (int)aYCoord + itsConsensusView.getTopIndex() - 7 - 17;

            // Integer division subtracts index/(50 + index/85), then the result is scaled by the
            // ratio of the two vertical bar maxima. For index 170: 170/85 = 2 and 170/52 = 3,
            // giving 167; if the sequence bar's maximum is twice the consensus bar's, the result
            // is 334.
            int newVScroll =
                Math.round(
                    (index - index/(50 + index/85)) * 
                    ((float)itsSeqView.getVScrollBar().getMaximum()/itsConsensusView.getVScrollBar().getMaximum()));

            // The scroll is applied only when the new top plus the sequence view's height stays
            // below the bar maximum; otherwise the view stays where it is.
            if(newVScroll + (int)(itsSeqView.getSize().getHeight())
                < itsSeqView.getVScrollBar().getMaximum()) {

                itsSeqView.setTopIndex(newVScroll);
                itsSeqView.getVScrollBar().setValue(newVScroll);
                itsSeqView.getVScrollBar().revalidate();
            }
        }

        private void copySequence() {

            // This stays null only when the chosen list is empty, and then nothing is copied.
            AlignedSeqInfo seqInfo = null;

            if(itsCopySeqFromSetA) {

                // A linear search by name in the list for the row's set; it stops at the first
                // equal name.
                for (int h = 0; h < itsModel.getSetAAlignedSeqList().size(); h++) {
                    seqInfo = (AlignedSeqInfo)itsModel.getSetAAlignedSeqList().get(h);

                    if (seqInfo.getSeqName().equals(itsSequenceName)) break;

                }

            } else {

                for (int h = 0; h < itsModel.getSetBAlignedSeqList().size(); h++) {
                    seqInfo = (AlignedSeqInfo)itsModel.getSetBAlignedSeqList().get(h);

                    if (seqInfo.getSeqName().equals(itsSequenceName)) break;

                }
            }

            if (seqInfo != null) {
                // The clipboard text is the name, a colon, a newline and the aligned bases.
                SequenceUtil.copyToClipboard(
                    itsSequenceName + ":\n" +
                    seqInfo.getSeqBases().toString());
            }

        }

        // aOligoKey: 0 sense primer, 1 anti-sense primer, 2 probe, 3 amplicon
        private void copyResult(int aOligoKey) {

            // For amplicon bounds, a sense primer sets the start and the next anti-sense primer
            // closes the span. Pairs therefore follow list order, and the start is 0 if no sense
            // primer came first.
            int ampliconBegin = 0;
            int ampliconEnd = 0;
            // Numbering starts at 1 and advances only for entries actually appended, so the copied
            // items are numbered 1, 2, 3 within one result.
            int seqCounter = 1;

            AlignedSeqInfo seqInfo = null;

            // Reference bases always come from the set A list, whichever set the row belongs to.
            for (int h = 0; h < itsModel.getSetAAlignedSeqList().size(); h++) {
                seqInfo = (AlignedSeqInfo)itsModel.getSetAAlignedSeqList().get(h);

                if (seqInfo.getSeqName().equals(itsSequenceName)) break;

            }

            // Oligo positions index into these aligned bases, so each oligo's text is
            // substring(position, position + length).
            String refSequence = seqInfo.getSeqBases().toString();

            // Oligos are looked up by the same row name; setCopyAction enables these items only
            // when this list has entries.
            List oligoList = 
                (ArrayList)itsModel.getOligoInfoMap().get(itsSequenceName);

            int oligoPosition = 0;
            int oligoLength = 0;

            StringBuffer oligos = new StringBuffer();

            for (int q = 0; q < oligoList.size(); q++) {

                GUIOligo oligoInfo = (GUIOligo) oligoList.get(q);

                oligoPosition = oligoInfo.getPosition();
                oligoLength = oligoInfo.getLength();

                // oligo type 0 is a primer, 1 a probe
                switch(aOligoKey) {
                    case 0:
                        if (oligoInfo.getOligoType() == 0) {
                            if (oligoInfo.getPrimerType()) {
                                oligos =
                                    oligos.append("Sense Primer" + seqCounter + ": " + 
                                    refSequence.substring(oligoPosition, oligoPosition + oligoLength).toString() + "\n");
                                seqCounter++;
                            }
                        }
                        break;
                    case 1:
                        if (oligoInfo.getOligoType() == 0) {
                            if (!oligoInfo.getPrimerType()) {
                                oligos =
                                    oligos.append("Anti-sense Primer" + seqCounter + ": " + 
                                    refSequence.substring(oligoPosition, oligoPosition + oligoLength).toString() + "\n");
                                seqCounter++;
                            }
                        }
                        break;
                    case 2:
                        if (oligoInfo.getOligoType() == 1) {
                            oligos =
                                oligos.append("Probe" + seqCounter + ": " + 
                                refSequence.substring(oligoPosition, oligoPosition + oligoLength).toString() + "\n");
                            seqCounter++;
                        }
                        break;
                    // For example, a sense primer at 10 and an anti-sense primer at 200 with
                    // length 20 give substring(10, 220), which is bases 10 to 219.
                    case 3:
                        if (oligoInfo.getOligoType() == 0) {
                            if (oligoInfo.getPrimerType()) {
                                ampliconBegin = oligoPosition;
                            } else {
                                ampliconEnd = oligoPosition;

                                oligos =
                                    oligos.append("Amplicon" + seqCounter + ": " + 
                                    refSequence.substring(ampliconBegin, ampliconEnd + oligoLength).toString() + "\n");
                                seqCounter++;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // An empty buffer is copied too if no oligo matched the requested kind.
            SequenceUtil.copyToClipboard(oligos.toString());
        }

        private void setCopyAction(MouseEvent aEvent) {
            boolean enableSeq = false;
            boolean enableOligos = false;
            boolean enableProbe = false;

            for (Iterator i = itsConsensusView.itsSeqInfoMap.keySet().iterator(); i.hasNext();) {
                String seqName = (String)i.next();
                SeqPaintInfo seqPaintInfo = (SeqPaintInfo)itsConsensusView.itsSeqInfoMap.get(seqName);

                // Rows whose inclusive Y span misses the pointer disable the Sequence item, and a
                // later matching row re-enables it; if no row matches, it stays disabled.
                if (aEvent.getY() < seqPaintInfo.itsYStart || aEvent.getY() > seqPaintInfo.itsYEnd) {
                    itsSeqMenuItem.setEnabled(false);
                    continue;
                }

                List oligoList = (ArrayList)itsModel.getOligoInfoMap().get(seqName);

                // A row with no oligos still allows a Sequence copy but leaves enableSeq false,
                // which below disables all four oligo items.
                if ((oligoList == null) || (oligoList.isEmpty())) {
                    enableSeq = false;
                    itsSeqMenuItem.setEnabled(true);
                } else {
                    enableSeq = true;
                    itsSeqMenuItem.setEnabled(true);

                    for (int k = 0; k < oligoList.size(); k++) {

                        GUIOligo oligoInfo = (GUIOligo) oligoList.get(k);

                        int type = oligoInfo.getOligoType();

                        // Type 0 oligos (primers) enable the sense, anti-sense and amplicon
                        // copies; type 1 oligos (probes) enable the probe copy.
                        if (type == 0) {
                            enableOligos = true;
                        }

                        if (type == 1) {
                            enableProbe = true;
                        }
                    }
                }

                if (seqPaintInfo.itsIsNegativeSet) {
                    itsCopySeqFromSetA = false;
                } else {
                    itsCopySeqFromSetA = true;
                }

                itsSequenceName = seqName;

                // Only the first row, in the map's key order, whose span contains the pointer is
                // used.
                break;
            }
            if(enableSeq) {
                if(enableProbe) {
                    itsProbeMenuItem.setEnabled(true);
                } else {
                    itsProbeMenuItem.setEnabled(false);
                }

                if(enableOligos) {
                    itsAntiSenseMenuItem.setEnabled(true);
                    itsSenseMenuItem.setEnabled(true);
                    itsAmpliconMenuItem.setEnabled(true);
                } else {
                    itsAntiSenseMenuItem.setEnabled(false);
                    itsSenseMenuItem.setEnabled(false);
                    itsAmpliconMenuItem.setEnabled(false);
                }
                itsSeqMenuItem.setEnabled(true);
            } else {
                itsProbeMenuItem.setEnabled(false);
                itsAntiSenseMenuItem.setEnabled(false);
                itsSenseMenuItem.setEnabled(false);
                itsAmpliconMenuItem.setEnabled(false);
            }
        }

	class ConZoomActionListener implements ActionListener {

            public void actionPerformed(ActionEvent aEvent) {

                // The command is the menu text, such as "150", and it is parsed as the new zoom
                // percent; a non-numeric command is ignored and nothing is repainted.
                try {
                    itsModel.setZoomFactor(Integer.parseInt(aEvent.getActionCommand()));
                    itsConsensusView.repaint();
                } catch (NumberFormatException e) {}
            }
	}

	class ConActionListener implements ActionListener {

            public void actionPerformed(ActionEvent aEvent) {

                if (aEvent.getActionCommand().equals(
                    MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM"))) {

                    // A dialog result of 0 counts as acceptance, and only then is the chosen
                    // colour code stored in the model and drawn.
                    MSAColorOptionsDlg colorOptDlg = new MSAColorOptionsDlg(itsParent, 0, itsModel.getAppMode());

                    if (colorOptDlg.showDlg() == 0) {
                        itsModel.setColorCode(colorOptDlg.getColorCode());
                        itsConsensusView.repaint();
                    }
                } else if (aEvent.getActionCommand().equals(
                    MSABundle.LABEL.getString("SHOW_OLIGO_MENUITEM"))) {

                    // SHOW_OLIGO is static, so the new checkbox state applies to every consensus
                    // view, and the next popup builds its checkbox from it.
                    ConsensusView.SHOW_OLIGO =
                        ((JCheckBoxMenuItem)aEvent.getSource()).getState();

                    itsConsensusView.repaint();
                }
            }
	}
        
	class CopyActionListener implements ActionListener {

            public void actionPerformed(ActionEvent aEvent) {

                // Commands are matched against the bundle labels because each item's command
                // defaults to its text; for a given item exactly one branch matches.
                if (aEvent.getActionCommand().equals(MSABundle.LABEL.getString("AMPLICON_SUBMENUITEM"))) {
                    copyResult(3);
                }

                if (aEvent.getActionCommand().equals(MSABundle.LABEL.getString("ANTISENSE_PRIMER_SUBMENUITEM"))) {
                    copyResult(1);
                }

                if (aEvent.getActionCommand().equals(MSABundle.LABEL.getString("SENSE_PRIMER_SUBMENUITEM"))) {
                    copyResult(0);
                }

                if (aEvent.getActionCommand().equals(MSABundle.LABEL.getString("PROBE_SUBMENUITEM"))) {
                    copyResult(2);
                }

                if (aEvent.getActionCommand().equals(MSABundle.LABEL.getString("SEQUENCE_SUBMENUITEM"))) {
                    copySequence();
                }
            }
	}
}
