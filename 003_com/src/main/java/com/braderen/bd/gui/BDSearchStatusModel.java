/*
 * Decorates the cells of the search status table according to the application mode set through
 * setMode. In mode 0, the column 1 cell gets a suffix based on the beacon module's search type; in
 * mode 1, the column 2 cell gets one based on the TaqMan probe search type. Both are looked up by
 * the row's sequence number. Columns flagged for each mode show any status other than
 * SEARCH_STATUS[0] or [3] as Complete. In mode 5, getValueAt and setValueAt both map view columns
 * 2 to 4 onto the next model column, which keeps reads and writes aligned.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Locale;
import java.util.Vector;

public class BDSearchStatusModel extends SearchStatusModel {

    public BDSearchStatusModel(Vector data, Vector headers) {
        super(data, headers);
    }

    public Object getValueAt(int row, int column) {
        boolean updateColumn = false;
        int col = column;
        // Cases 0 and 1 fall through whenever they return nothing and end at case 4, so modes 0
        // and 1 also flag columns 3 and 5.
        switch (itsAppMode) {
            case 0:
                try {
                    Object crtAccNo = super.getValueAt(row, GUIConstants.SEQNO_COLUMN_INDEX);
                    if (column == 1) {
                        String str = (String) super.getValueAt(row, column);
                        // A cell whose status is SEARCH_STATUS[3] or [0] skips the suffix and is
                        // left as stored.
                        if (!str.equals(IAppParameters.SEARCH_STATUS[3])
                            && !str.equals(IAppParameters.SEARCH_STATUS[0])) {
                            int beaconTypeCode = DBModuleFactory.getBeaconPrimerModule().
                                getSearchType(Integer.parseInt(crtAccNo.toString()));
                            // search type 14 is a NASBA design
                            if (beaconTypeCode == 14) {
                                Object crtCell = super.getValueAt(row, column);
                                // Keeps the text before the first dash and appends the label, so
                                // abc-Standard becomes abc-NASBA and abc becomes abc-NASBA. Text
                                // of one character or less is returned unchanged.
                                return crtCell.toString().length() > 1 ?
                                    crtCell.toString().substring(0,
                                        crtCell.toString().indexOf("-") !=
                                        -1 ? crtCell.toString().indexOf("-") :
                                        crtCell.toString().length()) + "-NASBA" : crtCell;

                            }
                            else {
                                Object crtCell = super.getValueAt(row, column);
                                return crtCell.toString().length() > 1 ?
                                    crtCell.toString().substring(0,
                                        crtCell.toString().indexOf("-") !=
                                        -1 ? crtCell.toString().indexOf("-") :
                                        crtCell.toString().length()) + "-Standard" : crtCell;
                            }
                        }
                    }
                }
                catch (NumberFormatException ne) {
                    // If the sequence number is not numeric, the error is printed and the cell
                    // goes on through the later cases.
                    ne.printStackTrace();
                }
                // fall through

            case 1:
                try {
                    // The mode check stops mode 0, which reaches this case by fall-through, from
                    // getting a probe suffix on column 2.
                    if (column == 2 && itsAppMode != 0) {
                        String str = (String) super.getValueAt(row, column);
                        if (!str.equals(IAppParameters.SEARCH_STATUS[3])
                            && !str.equals(IAppParameters.SEARCH_STATUS[0])) {
                            // Type 12 appends -LNA and type 11 appends -Standard, with the same
                            // truncation as above. Any other type falls through to the status
                            // check.
                            Object crtAccNo = super.getValueAt(row, GUIConstants.SEQNO_COLUMN_INDEX);
                            // probe search type 12 is an LNA design, 11 a standard one
                            if (DBModuleFactory.getTaqManModuleInstance()
                                .getProbeSearchType(Integer.parseInt(crtAccNo.toString())) == 12) {
                                Object crtCell = super.getValueAt(row, column);
                                return crtCell.toString().length() > 1 ?
                                    crtCell.toString().substring(0,
                                        crtCell.toString().indexOf("-") !=
                                        -1 ? crtCell.toString().indexOf("-") :
                                        crtCell.toString().length()) + "-LNA" : crtCell;

                            }
                            else if (DBModuleFactory.getTaqManModuleInstance()
                                .getProbeSearchType(Integer.parseInt(crtAccNo.toString())) == 11) {
                                Object crtCell = super.getValueAt(row, column);
                                return crtCell.toString().length() > 1 ?
                                    crtCell.toString().substring(0,
                                        crtCell.toString().indexOf("-") !=
                                        -1 ? crtCell.toString().indexOf("-") :
                                        crtCell.toString().length()) + "-Standard" : crtCell;
                            }
                        }
                    }
                }
                catch (NumberFormatException ne) {
                    ne.printStackTrace();
                }
                // fall through

            case 4:
                if (column == 3 || column == 5)
                    updateColumn = true;
                break;

            // Mode 5 flags view columns 2 and 4, which after the shift read model columns 3 and 5.
            // For example, view column 3 reads model column 4 and is not flagged.
            case 5:
                if (column == 2 || column == 4)
                    updateColumn = true;
                // the middle columns read from the next model column
                if (column > 1 && column < 5)
                    col = column + 1;
                break;

            case 8:
                if (column == 3 || column == 4)
                    updateColumn = true;
                break;

            default:
                if (column == 3 || column == 5)
                    updateColumn = true;
                break;
        }
        // A flagged column shows every other status as the single Complete text, while statuses
        // [3] and [0] pass through as stored.
        if (updateColumn) {
            String str = (String) super.getValueAt(row, col);
            if (!str.equals(IAppParameters.SEARCH_STATUS[3]) &&
                !str.equals(IAppParameters.SEARCH_STATUS[0])) {
                String OS = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
                String javaVersion = System.getProperty("java.version");
                // Plain text is returned only on a Mac whose Java version string contains 1.4.
                // Everywhere else the word is underlined through HTML.
                if (OS.startsWith("mac") &&
                    javaVersion.toLowerCase(Locale.ENGLISH).indexOf("1.4") > -1) {
                    return "Complete";
                }
                else {
                    return "<HTML><U>Complete</U></HTML>";
                }
            }
            else {
                return str;
            }
        }
        return super.getValueAt(row, col);

    }

    /**
     * In mode 5, a write to column 2, 3 or 4 lands in the next model column, matching the shift in
     * getValueAt. The first setValueAt stores that column's current value back unchanged.
     */
    public void setValueAt(Object value, int row, int col) {
        if (itsAppMode != 5)
            super.setValueAt(value, row, col);
        else {
            switch (col) {
                case 2:
                case 3:
                case 4:
                    Object obj = super.getValueAt(row, col);
                    super.setValueAt(obj, row, col);
                    super.setValueAt(value, row, col + 1);
                    break;
                default:
                    super.setValueAt(value, row, col);
                    break;
            }
        }
    }

    /**
     * Changes which branches getValueAt and setValueAt take. Nothing here fires a table change, so
     * cells already drawn keep their old text until they are repainted.
     */
    public void setMode(int mode) {
        itsAppMode = mode;
    }
}
