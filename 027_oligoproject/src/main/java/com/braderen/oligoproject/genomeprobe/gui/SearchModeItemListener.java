/*
 * Drives the probe search dialog when a mode or probe-length radio button becomes selected. A mode
 * button (standard, annotation or customized) records the mode name and takes the parameter code
 * from the dialog's parameter factory. A length button derives the code from the selected mode and
 * length instead, and rebuilds the MER panel. The top panel of the current mode is then enabled.
 * Mode buttons go on to select the length button that matches the code and rebuild the MER panel.
 * Length buttons may raise the maximum fragment length to a minimum required by the code.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.utility.TKBadRangeException;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

class SearchModeItemListener implements ItemListener {
    HashMap radioValues;
    final GenomeProbeSearchDlg dlg;

    SearchModeItemListener(GenomeProbeSearchDlg this$0) {
        dlg = this$0;
        radioValues = new HashMap();
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        // mer is the parameter code passed to the factory. It stays 1 if a length button fires
        // while none of the six length buttons is selected. paramText stays empty unless the
        // mode-button path picks a length.
        int mer = 1;
        String merStr = "";
        String paramText = "";
        int searchType = 0;
        // ItemListener also fires on deselection; only a button that is now selected is handled.
        if (((JRadioButton) itemevent.getItem()).isSelected()) {

            // Mode buttons are recognized by comparing their text with the dialog's stored mode
            // labels. For all three, the code comes straight from the factory's current parameter
            // type.
            if (((JRadioButton) itemevent.getItem()).getText() == dlg.itsStandard) {
                dlg.itsModeName = ((JRadioButton) itemevent.getItem()).getText();
                mer = dlg.itsGenomeProbeParameterFactory.getParameterType();
            } else if (((JRadioButton) itemevent.getItem()).getText() == dlg.itsAnnotation) {
                dlg.itsModeName = ((JRadioButton) itemevent.getItem()).getText();
                mer = dlg.itsGenomeProbeParameterFactory.getParameterType();
            } else if (((JRadioButton) itemevent.getItem()).getText() == dlg.itsCustomized) {
                dlg.itsModeName = ((JRadioButton) itemevent.getItem()).getText();
                mer = dlg.itsGenomeProbeParameterFactory.getParameterType();
            } else {
                // A length button was chosen, so the code depends on both the selected mode and
                // the length. For example, standard with 25-mer gives 3, annotation with 25-mer
                // gives 15, and the remaining mode with 25-mer gives 9.
                if (dlg.itsStandardRbtn.isSelected())
                {
                    searchType = 0;
                    // Standard mode uses codes 0, 3, 4, 18, 19 and 5 for the 18-, 25-, 35-, 45-,
                    // 55- and 65-mer buttons in that order.
                    if (dlg.its18MerRbtn.isSelected()) {
                        mer = 0;
                    }

                    if (dlg.its25MerRbtn.isSelected()) {
                        mer = 3;
                    }

                    if (dlg.its35MerRbtn.isSelected()) {
                        mer = 4;
                    }

                    if (dlg.its45MerRbtn.isSelected()) {
                        mer = 18;
                    }

                    if (dlg.its55MerRbtn.isSelected()) {
                        mer = 19;
                    }

                    if (dlg.its65MerRbtn.isSelected()) {
                        mer = 5;
                    }
                } // end standard
                else if (dlg.itsAnnotationRbtn.isSelected())
                {
                    searchType = 2;
                    // Annotation codes for the same six buttons are 12, 15, 16, 22, 23 and 17.
                    if (dlg.its18MerRbtn.isSelected()) {
                        mer = 12;
                    }

                    if (dlg.its25MerRbtn.isSelected()) {
                        mer = 15;
                    }

                    if (dlg.its35MerRbtn.isSelected()) {
                        mer = 16;
                    }

                    if (dlg.its45MerRbtn.isSelected()) {
                        mer = 22;
                    }

                    if (dlg.its55MerRbtn.isSelected()) {
                        mer = 23;
                    }

                    if (dlg.its65MerRbtn.isSelected()) {
                        mer = 17;
                    }
                } // end annotation
                else {
                    // When neither standard nor annotation is selected, the customized codes
                    // apply: 6, 9, 10, 20, 21 and 11.
                    searchType = 1;
                    if (dlg.its18MerRbtn.isSelected()) {
                        mer = 6;
                    }

                    if (dlg.its25MerRbtn.isSelected()) {
                        mer = 9;
                    }

                    if (dlg.its35MerRbtn.isSelected()) {
                        mer = 10;
                    }

                    if (dlg.its45MerRbtn.isSelected()) {
                        mer = 20;
                    }

                    if (dlg.its55MerRbtn.isSelected()) {
                        mer = 21;
                    }

                    if (dlg.its65MerRbtn.isSelected()) {
                        mer = 11;
                    }
                }// end user defined


                // setValues runs before the panel is rebuilt from the factory's parameter set for
                // the new code, labelled with the clicked button's text. The mode-button path
                // below repeats this same pair of calls.
                dlg.itsMERPanel.setValues();
                dlg.itsMERPanel.reInitializeComponents(
                        dlg.itsGenomeProbeParameterFactory.getProbeParametere(mer),
                        ((JRadioButton) itemevent.getItem()).getText());
            }//end else
            // The current mode's top panel is passed true and the other two false; if itsModeName
            // matches none of the three labels, no panel changes. For a length button, itsModeName
            // still holds the mode set by the last mode-button selection.
            if (dlg.itsModeName.equals(dlg.itsStandard)) {
                dlg.disableContainer(dlg.itsFinalCustomizedTopPanel, false);
                dlg.disableContainer(dlg.itsFinalAnnTopPanel, false);
                dlg.disableContainer(dlg.itsFinalStandardTopPanel, true);
            } else if (dlg.itsModeName.equals(dlg.itsAnnotation)) {
                dlg.disableContainer(dlg.itsFinalAnnTopPanel, true);
                dlg.disableContainer(dlg.itsFinalCustomizedTopPanel, false);
                dlg.disableContainer(dlg.itsFinalStandardTopPanel, false);
            } else if (dlg.itsModeName.equals(dlg.itsCustomized)) {
                dlg.disableContainer(dlg.itsFinalCustomizedTopPanel, true);
                dlg.disableContainer(dlg.itsFinalStandardTopPanel, false);
                dlg.disableContainer(dlg.itsFinalAnnTopPanel, false);
            }

            // This is half the search length of the first selected sequence, so that list must not
            // be empty. Integer division rounds down: a search length of 401 gives 200 and takes
            // the short branch, while 402 gives 201.
            int halfSeqLen = ((SelectedSeqInfo) dlg.itsTopFrame.getSelectedSeqInfo().get(0)).getSearchLength() / 2;

            // Mode buttons continue here; length buttons go to the fragment-length check in the
            // else branch.
            if (((JRadioButton) itemevent.getItem()).getText() == dlg.itsStandard
                    || ((JRadioButton) itemevent.getItem()).getText() == dlg.itsCustomized
                    || ((JRadioButton) itemevent.getItem()).getText() == dlg.itsAnnotation) {
                // When half the search length is at most 200, only the 18- and 25-mer buttons are
                // selected. Codes 3, 9 and 15 pick 25-mer, and every other code falls back to the
                // 18-mer button and label, while the factory still receives the unchanged code.
                if (halfSeqLen <= 200) {
                    switch (mer) {
                        case 0:
                        case 6:
                        case 12:
                            dlg.its18MerRbtn.setSelected(true);
                            paramText = dlg.its18MerStr;
                            break;
                        case 3:
                        case 9:
                        case 15:
                            dlg.its25MerRbtn.setSelected(true);
                            paramText = dlg.its25MerStr;
                            break;
                        default:
                            dlg.its18MerRbtn.setSelected(true);
                            paramText = dlg.its18MerStr;
                            break;
                    }
                } else {
                    // Longer sequences map each code group to its own length button; for example,
                    // 18, 20 and 22 select 45-mer. A code outside these groups selects no button
                    // and leaves paramText empty.
                    switch (mer) {
                        case 0:
                        case 6:
                        case 12:
                            dlg.its18MerRbtn.setSelected(true);
                            paramText = dlg.its18MerStr;
                            break;
                        case 3:
                        case 9:
                        case 15:
                            dlg.its25MerRbtn.setSelected(true);
                            paramText = dlg.its25MerStr;
                            break;
                        case 4:
                        case 10:
                        case 16:
                            dlg.its35MerRbtn.setSelected(true);
                            paramText = dlg.its35MerStr;
                            break;
                        case 5:
                        case 11:
                        case 17:
                            dlg.its65MerRbtn.setSelected(true);
                            paramText = dlg.its65MerStr;
                            break;
                        case 18:
                        case 20:
                        case 22:
                            dlg.its45MerRbtn.setSelected(true);
                            paramText = dlg.its45MerStr;
                            break;
                        case 19:
                        case 21:
                        case 23:
                            dlg.its55MerRbtn.setSelected(true);
                            paramText = dlg.its55MerStr;
                            break;
                        default:
                            break;
                    }
                }
                // Rebuilds the MER panel from the factory's set for the code, labelled with the
                // length text chosen above.
                dlg.itsMERPanel.setValues();
                dlg.itsMERPanel.reInitializeComponents(
                        dlg.itsGenomeProbeParameterFactory.getProbeParametere(mer),
                        paramText);

            } else {
                int minLen;

                // enforce the minimum fragment length for the selected parameter set
                try {
                    // Only codes 0, 3, 4, 5, 18 and 19 impose a minimum fragment length: 100 for 0
                    // and 3, 150 for 4, 18 and 19, and 200 for 5. Since these are all
                    // standard-mode codes, annotation and customized lengths leave the field
                    // untouched.
                    switch (mer)
                    {
                        case 0:
                        case 3:
                            minLen = 100;
                            // Example: standard 35-mer gives code 4. A current value of 120 is
                            // below 150, so an error dialog built from the MSGBundle texts and 150
                            // is shown, and the field is raised to 150.
                            if (dlg.itsMaxFragLen.getValue() < minLen) {
                                JOptionPane.showMessageDialog(dlg.itsTopFrame, new StringBuilder().append(MSGBundle.getValue("PRE_MIN_FRAG")).append(minLen).append(MSGBundle.getValue("BASES")).toString(), MSGBundle.getValue("RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                                dlg.itsMaxFragLen.setValue(minLen);
                            }
                            // The minimum is set and focus moved to the field even when the value
                            // did not need raising.
                            dlg.itsMaxFragLen.setMinimumValue(minLen);
                            dlg.itsMaxFragLen.grabFocus();
                            break;

                        case 4:
                            minLen = 150;
                            if (dlg.itsMaxFragLen.getValue() < minLen) {
                                JOptionPane.showMessageDialog(dlg.itsTopFrame, new StringBuilder().append(MSGBundle.getValue("PRE_MIN_FRAG")).append(minLen).append(MSGBundle.getValue("BASES")).toString(), MSGBundle.getValue("RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                                dlg.itsMaxFragLen.setValue(minLen);
                            }
                            dlg.itsMaxFragLen.setMinimumValue(minLen);
                            dlg.itsMaxFragLen.grabFocus();
                            break;
                        case 5:
                            minLen = 200;
                            if (dlg.itsMaxFragLen.getValue() < minLen) {
                                JOptionPane.showMessageDialog(dlg.itsTopFrame, new StringBuilder().append(MSGBundle.getValue("PRE_MIN_FRAG")).append(minLen).append(MSGBundle.getValue("BASES")).toString(), MSGBundle.getValue("RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                                dlg.itsMaxFragLen.setValue(minLen);
                            }
                            dlg.itsMaxFragLen.setMinimumValue(minLen);
                            dlg.itsMaxFragLen.grabFocus();
                            break;
                        case 18:
                            minLen = 150;
                            if (dlg.itsMaxFragLen.getValue() < minLen) {
                                JOptionPane.showMessageDialog(dlg.itsTopFrame, new StringBuilder().append(MSGBundle.getValue("PRE_MIN_FRAG")).append(minLen).append(MSGBundle.getValue("BASES")).toString(), MSGBundle.getValue("RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                                dlg.itsMaxFragLen.setValue(minLen);
                            }
                            dlg.itsMaxFragLen.setMinimumValue(minLen);
                            dlg.itsMaxFragLen.grabFocus();
                            break;
                        case 19:
                            minLen = 150;
                            if (dlg.itsMaxFragLen.getValue() < minLen) {
                                JOptionPane.showMessageDialog(dlg.itsTopFrame, new StringBuilder().append(MSGBundle.getValue("PRE_MIN_FRAG")).append(minLen).append(MSGBundle.getValue("BASES")).toString(), MSGBundle.getValue("RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                                dlg.itsMaxFragLen.setValue(minLen);
                            }
                            dlg.itsMaxFragLen.setMinimumValue(minLen);
                            dlg.itsMaxFragLen.grabFocus();
                            break;
                        default:
                            break;
                    } //end switch
                } catch (TKOutOfRangeException exception) {
                    exception.printStackTrace();
                } catch (TKBadRangeException exception) {
                    exception.printStackTrace();
                }
            } //end else
        } // end item state
        merStr = new StringBuilder().append(ProbeBundle.getValue("SEARCH_PARAMETERS")).append(" (").append(paramText).append(" mer)").toString();
    }
}
