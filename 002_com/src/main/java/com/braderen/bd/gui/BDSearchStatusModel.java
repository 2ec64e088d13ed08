/*
 * Adapts a search status table model so that its cells read differently depending on the
 * application mode held in itsAppMode. getValueAt decides for each mode which columns get a
 * search-type suffix and which show a Complete marker. In mode 5 it also moves columns 2 to 4 one
 * model column to the right. setValueAt applies the same move on writes, so reads and writes stay
 * aligned. setMode changes the mode, and both accessors read it on every call.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Locale;
import java.util.Vector;

public class BDSearchStatusModel extends SearchStatusModel {
    public BDSearchStatusModel(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    /**
     * The switch relies on fall-through. Mode 0 runs into the mode 1 block and then into the
     * default block, and mode 1 runs into the default block. As a result, modes 0, 1 and 4 and any
     * unlisted mode all treat columns 3 and 5 as Complete columns. index is the model column
     * actually read, and it differs from column only in mode 5.
     */
    public Object getValueAt(int row, int column) {
        boolean isCompleteColumn = false;
        int index = column;
        switch (itsAppMode) {
            case 0:
                try {
                    Object oligoIDObj = super.getValueAt(row, GUIConstants.SEQNO_COLUMN_INDEX);
                    if (column == 1) {
                        String status = (String) super.getValueAt(row, column);
                        // Statuses equal to SEARCH_STATUS entries 0 or 3 pass through unchanged.
                        // Any other status gets a suffix chosen by the search type of the row's
                        // ID, parsed from the sequence number column.
                        if (!status.equals(IAppParameters.SEARCH_STATUS[3]) && !status.equals(IAppParameters.SEARCH_STATUS[0])) {
                            if (DBModuleFactory.getBeaconPrimerModule().getSearchType(Integer.parseInt(oligoIDObj.toString())) == 14) {
                                Object obj = super.getValueAt(row, column);
                                // The text before the first hyphen is kept and the suffix is
                                // appended, so "Done-Standard" becomes "Done-NASBA" and "Done"
                                // also becomes "Done-NASBA". Text of one character or less is
                                // returned as it is.
                                return obj.toString().length() > 1 ? new StringBuffer().append(obj.toString().substring(0, obj.toString().indexOf("-") != -1 ? obj.toString().indexOf("-") : obj.toString().length())).append("-NASBA").toString() : obj;
                            }
                            Object obj = super.getValueAt(row, column);
                            return obj.toString().length() > 1 ? new StringBuffer().append(obj.toString().substring(0, obj.toString().indexOf("-") != -1 ? obj.toString().indexOf("-") : obj.toString().length())).append("-Standard").toString() : obj;
                        }
                    }
                } catch (NumberFormatException nfe) {
                    // An ID that is not numeric is printed, and control then falls into the next
                    // case instead of returning.
                    nfe.printStackTrace();
                }
            case 1:
                try {
                    // The itsAppMode check stops mode 0, which reaches this block by fall-through,
                    // from treating column 2 as a probe column.
                    if (column == 2 && itsAppMode != 0) {
                        String status = (String) super.getValueAt(row, column);
                        if (!status.equals(IAppParameters.SEARCH_STATUS[3]) && !status.equals(IAppParameters.SEARCH_STATUS[0])) {
                            Object oligoIDObj = super.getValueAt(row, GUIConstants.SEQNO_COLUMN_INDEX);
                            if (DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(Integer.parseInt(oligoIDObj.toString())) == 12) {
                                Object obj = super.getValueAt(row, column);
                                return obj.toString().length() > 1 ? new StringBuffer().append(obj.toString().substring(0, obj.toString().indexOf("-") != -1 ? obj.toString().indexOf("-") : obj.toString().length())).append("-LNA").toString() : obj;
                            }
                            // A probe search type other than 11 or 12 falls through to the
                            // Complete checks, and column 2 then returns its plain value.
                            if (DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(Integer.parseInt(oligoIDObj.toString())) == 11) {
                                Object obj = super.getValueAt(row, column);
                                return obj.toString().length() > 1 ? new StringBuffer().append(obj.toString().substring(0, obj.toString().indexOf("-") != -1 ? obj.toString().indexOf("-") : obj.toString().length())).append("-Standard").toString() : obj;
                            }
                        }
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            case 4:
            default:
                if (column == 3) {
                    isCompleteColumn = true;
                } else if (column == 5) {
                    isCompleteColumn = true;
                }
                break;

            case 5:
                if (column == 2) {
                    // In mode 5 the status for Complete columns 2 and 4 is read through the
                    // shifted index, that is from model columns 3 and 5.
                    isCompleteColumn = true;
                } else if (column == 4) {
                    isCompleteColumn = true;
                }
                // columns 2 to 4 are read from the next model column in this mode
                if (column > 1 && column < 5) {
                    index = column + 1;
                }
                break;

            case 8:
                if (column == 3) {
                    isCompleteColumn = true;
                } else if (column == 4) {
                    isCompleteColumn = true;
                }
                break;
        }
        if (isCompleteColumn) {
            String status = (String) super.getValueAt(row, index);
            if (!status.equals(IAppParameters.SEARCH_STATUS[3]) && !status.equals(IAppParameters.SEARCH_STATUS[0])) {
                String version = System.getProperty("java.version");
                String os = System.getProperty("os.name");
                // Mac runtimes whose version string contains 1.4 get plain text, and all other
                // runtimes get underlined HTML.
                if (os.toLowerCase(Locale.ENGLISH).startsWith("mac") && version.toLowerCase(Locale.ENGLISH).indexOf("1.4") > -1) {
                    return "Complete";
                }
                return "<HTML><U>Complete</U></HTML>";
            }
            // Statuses 0 and 3 are shown as they are instead of as Complete.
            return status;
        }
        return super.getValueAt(row, index);
    }

    public void setValueAt(Object obj, int row, int col) {
        if (itsAppMode != 5) {
            super.setValueAt(obj, row, col);
        } else {
            // In mode 5 a write to column 2, 3 or 4 is stored in the next model column, which
            // matches the shift in getValueAt. The visible column is written back with its current
            // value.
            switch (col) {
                case 2:
                case 3:
                case 4:
                    super.setValueAt(super.getValueAt(row, col), row, col);
                    super.setValueAt(obj, row, col + 1);
                    break;
                default:
                    super.setValueAt(obj, row, col);
                    break;
            }
        }
    }

    /**
     * Only assigns the mode that both accessors read; nothing here refreshes the table.
     */
    public void setMode(int mode) {
        itsAppMode = mode;
    }
}
