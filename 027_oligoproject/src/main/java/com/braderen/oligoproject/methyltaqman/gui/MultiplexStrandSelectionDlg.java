/*
 * Shows one row per selected sequence: its accession number plus a sense and an anti-sense
 * checkbox. It turns those ticks into a map of search results. The constructor stores three
 * parallel lists indexed by table row (sequence info, sense results, anti-sense results, each
 * result entry an ArrayList) before building the table from them. Pressing View Results copies the
 * checkbox values, and validateData checks that each ticked strand has results. On success
 * prepareHashMap fills the map and the dialog closes; callers then read the map through
 * getSelectedParametersMap.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class MultiplexStrandSelectionDlg extends AbstractDlg
{

    TopFrame itsParent;
    String itsTitle;
    JPanel itsMainPanel;
    JPanel itsButtonPanel;
    JButton itsViewResultButton;
    JTable itsDataTable;
    PDefaultTableModel itsTableDataModel;
    JScrollPane itsTableScroller;
    /**
     * Checkbox values of column 1 (and of column 2 in the next field), one Boolean per table row,
     * refilled on each View Results press.
     */
    List itsSenseDataList;
    List itsAntiSenseDataList;
    /**
     * Sequence info per table row: accession numbers for display and messages, and sequence
     * numbers for map keys.
     */
    List itsSelSeqInfoList;
    /**
     * Per row, an ArrayList of that strand's search results. An empty list means the strand has
     * none, and its checkbox cell is then not editable.
     */
    List itsSenseSearchStatusList;
    List itsAntisenseSearchStatusList;
    /**
     * Assigned only by prepareHashMap, so it stays null until a View Results press passes
     * validation.
     */
    HashMap itsMethylSeqTypeArrMap;
    Vector itsDataVector;
    Vector itsColNameVector;
    String itsHelpFileName;

    /**
     * Called from the constructor after the three row lists are stored, because getRowData and the
     * table model read them here.
     */
    @Override
    protected void initializeComponents()
    {
        super.initializeComponents();
        itsMainPanel = new JPanel();
        // 2 is FlowLayout.RIGHT, so the buttons line up on the right edge.
        itsButtonPanel = new JPanel(new FlowLayout(2));
        itsViewResultButton = new JButton("View Results");
        itsViewResultButton.setMnemonic('V');
        itsViewResultButton.addActionListener(itsBtnListener);
        itsColNameVector = new Vector();
        itsColNameVector.add("Accession Number");
        itsColNameVector.add("Sense Strand");
        itsColNameVector.add("Anti-sense Strand");
        itsDataVector = getRowData(itsSelSeqInfoList);
        itsTableDataModel = new PDefaultTableModel(itsDataVector, itsColNameVector) {

            // A strand column is editable only when that strand has search results
            @Override
            public boolean isCellEditable(int rows, int col)
            {
                if(col == 0)
                    return false;
                // Both strands with results: both checkbox columns are editable. Only sense
                // results: column 1 only. Only anti-sense results: column 2 only. Neither: no
                // column is editable.
                if(((ArrayList)itsSenseSearchStatusList.get(rows)).size() != 0 && ((ArrayList)itsAntisenseSearchStatusList.get(rows)).size() != 0)
                    return true;
                if(col == 1 && ((ArrayList)itsSenseSearchStatusList.get(rows)).size() != 0 && ((ArrayList)itsAntisenseSearchStatusList.get(rows)).size() == 0)
                    return true;
                return col == 2 && ((ArrayList)itsAntisenseSearchStatusList.get(rows)).size() != 0 && ((ArrayList)itsSenseSearchStatusList.get(rows)).size() == 0;
            }
        };
        itsTableDataModel.setEditingColumns(new int[] {
            1, 2
        });
        itsDataTable = new JTable(itsTableDataModel);
        // Both strand columns share one renderer class, which draws a cell disabled whenever the
        // table reports it not editable.
        itsDataTable.getColumnModel().getColumn(1).setCellRenderer(new CheckBoxRenderer());
        itsDataTable.getColumnModel().getColumn(2).setCellRenderer(new CheckBoxRenderer());
        // Preferred viewport of 400 by 70 pixels; pack sizes the dialog around it, and the scroll
        // pane handles extra rows.
        itsDataTable.setPreferredScrollableViewportSize(new Dimension(400, 70));
        itsTableScroller = new JScrollPane(itsDataTable);
        // Start empty so both lists exist before the first View Results press.
        itsSenseDataList = new ArrayList();
        itsAntiSenseDataList = new ArrayList();
    }

    /**
     * Builds one row per sequence info entry: its accession number, then false for sense and false
     * for anti-sense, so every checkbox starts unticked.
     */
    private Vector getRowData(List seqInfoList)
    {
        Vector rowVector = new Vector();
        for(int index = 0; index < seqInfoList.size(); index++)
        {
            Vector itemVector = new Vector();
            itemVector.add(((SelectedSeqInfo)seqInfoList.get(index)).getAccNo());
            itemVector.add(new Boolean(false));
            itemVector.add(new Boolean(false));
            rowVector.add(itemVector);
        }

        return rowVector;
    }

    private JPanel getMainPanel()
    {
        itsMainPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("VIEW_MUX_RESULT")));
        itsMainPanel.add(itsTableScroller);
        return itsMainPanel;
    }

    /**
     * The Cancel and Help buttons are inherited fields, placed after View Results.
     */
    private JPanel getButtonPanel()
    {
        itsButtonPanel.add(itsViewResultButton);
        itsButtonPanel.add(itsCancelBtn);
        itsButtonPanel.add(itsHelpBtn);
        return itsButtonPanel;
    }

    /**
     * Handles View Results and Help clicks; any other source matches neither test and does
     * nothing.
     */
    protected void actions(ActionEvent event)
    {
        if(event.getSource().equals(itsViewResultButton))
        {
            // Fresh lists on every press, so repeated clicks never accumulate old values; entries
            // follow the table's row order.
            itsSenseDataList = new ArrayList();
            itsAntiSenseDataList = new ArrayList();
            for(int index = 0; index < itsTableDataModel.getRowCount(); index++)
            {
                itsSenseDataList.add(itsTableDataModel.getValueAt(index, 1));
                itsAntiSenseDataList.add(itsTableDataModel.getValueAt(index, 2));
            }

            // validateData closes the dialog only when the selection passes. Otherwise it shows a
            // message and the dialog stays open, while itsOption is still set to 0.
            validateData();
            itsOption = 0;
        }
        // Help is recognised by its localized action command rather than by source. Failures while
        // opening help are only printed.
        if(event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
            try
            {
                itsHelpDialog = new HelpDialog(itsParent, itsHelpFileName);
                itsHelpDialog.showHelp();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
    }

    /**
     * BoxLayout axis 1 is Y_AXIS, stacking the table panel above the button panel in the center of
     * the content pane.
     */
    protected void setLayout()
    {
        JPanel tmplPanel = new JPanel();
        tmplPanel.setLayout(new BoxLayout(tmplPanel, 1));
        tmplPanel.add(getMainPanel());
        tmplPanel.add(getButtonPanel());
        getContentPane().add(tmplPanel, "Center");
    }

    /**
     * Returns, as Integers in ascending order, the positions holding Boolean true; for example,
     * [false, true, true] gives [1, 2]. A null entry would throw NullPointerException, but table
     * rows start as false.
     */
    public ArrayList getSelectedIndex(List list)
    {
        ArrayList selectedList = new ArrayList();
        for(int index = 0; index < list.size(); index++)
            if(list.get(index).equals(new Boolean(true)))
                selectedList.add(new Integer(index));

        return selectedList;
    }

    /**
     * Sorts each ticked strand into available or unavailable by whether its result list is empty,
     * collecting accession numbers. It goes on only when no ticked strand is unavailable. If
     * nothing is ticked it shows an information message; otherwise the map is built and the dialog
     * closes. Any unavailable strand instead produces one message naming the sense rows, the
     * anti-sense rows, or both.
     */
    private void validateData()
    {
        ArrayList selectedSenseList = getSelectedIndex(itsSenseDataList);
        ArrayList selectedAntisenseList = getSelectedIndex(itsAntiSenseDataList);
        ArrayList unavailSenseList = new ArrayList();
        ArrayList unavailAntisenseList = new ArrayList();
        ArrayList availSenseList = new ArrayList();
        ArrayList availAntisenseList = new ArrayList();
        int availCount = 0;
        int antiAvailCount = 0;
        for(int index = 0; index < selectedSenseList.size(); index++)
        {
            // For example, with sense ticked on rows 0 and 2 and row 2's sense list empty, row 0's
            // accession goes to availSenseList and row 2's to unavailSenseList.
            if(((ArrayList)itsSenseSearchStatusList.get(((Integer)selectedSenseList.get(index)).intValue())).size() == 0)
                unavailSenseList.add(((SelectedSeqInfo)itsSelSeqInfoList.get(((Integer)selectedSenseList.get(index)).intValue())).getAccNo());
            else
                availSenseList.add(((SelectedSeqInfo)itsSelSeqInfoList.get(((Integer)selectedSenseList.get(index)).intValue())).getAccNo());
        }

        for(int index = 0; index < selectedAntisenseList.size(); index++)
        {
            if(((ArrayList)itsAntisenseSearchStatusList.get(((Integer)selectedAntisenseList.get(index)).intValue())).size() == 0)
                unavailAntisenseList.add(((SelectedSeqInfo)itsSelSeqInfoList.get(((Integer)selectedAntisenseList.get(index)).intValue())).getAccNo());
            else
                availAntisenseList.add(((SelectedSeqInfo)itsSelSeqInfoList.get(((Integer)selectedAntisenseList.get(index)).intValue())).getAccNo());
        }

        if(unavailSenseList.size() == 0 && unavailAntisenseList.size() == 0)
        {
            if(selectedSenseList.size() == 0 && selectedAntisenseList.size() == 0)
            {
                // Message type 1 is JOptionPane.INFORMATION_MESSAGE, the same type used by the
                // unavailable-strand messages below.
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NO_SEQ_SELECTED_ERR"), "Information", 1);
            } else
            {
                prepareHashMap(selectedSenseList, selectedAntisenseList, itsSelSeqInfoList);
                closeDialog();
            }
        } else
        if(unavailSenseList.size() != 0 && unavailAntisenseList.size() != 0)
            JOptionPane.showMessageDialog(this, (new StringBuilder(String.valueOf(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_ERR1_PART1")))).append(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_ERR1_SENES_SUBPART")).append(getFormatedString(unavailSenseList)).append(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_ERR1_PART2")).append(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_ERR1_ANTISENSE_SUBPART")).append(getFormatedString(unavailAntisenseList)).append(".").toString(), "Information", 1);
        else
        if(unavailSenseList.size() != 0)
            JOptionPane.showMessageDialog(this, (new StringBuilder(String.valueOf(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_ERR1_PART1")))).append(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_ERR1_SENES_SUBPART")).append(getFormatedString(unavailSenseList)).append(".").toString(), "Information", 1);
        else
        if(unavailAntisenseList.size() != 0)
            JOptionPane.showMessageDialog(this, (new StringBuilder(String.valueOf(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_ERR1_PART1")))).append(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_ERR1_ANTISENSE_SUBPART")).append(getFormatedString(unavailAntisenseList)).append(".").toString(), "Information", 1);
    }

    /**
     * ArrayList.toString gives [A, B]; replacing the brackets with spaces leaves " A, B ". A
     * plural or singular MSGBundle prefix is then chosen by whether the list holds more than one
     * item.
     */
    private String getFormatedString(ArrayList strList)
    {
        String formatedStr = null;
        String unavailStr = strList.toString().replace('[', ' ').replace(']', ' ');
        if(strList.size() > 1)
            formatedStr = (new StringBuilder(String.valueOf(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_SEQ_MULTIPLE")))).append(unavailStr).toString();
        else
            formatedStr = (new StringBuilder(String.valueOf(MSGBundle.getValue("METHYLIGHT_VIEW_MUTIPLEX_RESULTS_NOT_AVAILABLE_SEQ_SINGLE")))).append(unavailStr).toString();
        return formatedStr;
    }

    // Maps each sequence id to the search results of its selected strands, or to null when none is selected
    public void prepareHashMap(ArrayList selSenseList, ArrayList selAntisenseList, List seqInfoList)
    {
        // A new map on each call, so entries from an earlier press never linger.
        itsMethylSeqTypeArrMap = new HashMap();
        int senseCount = 0;
        int antisenseCount = 0;
        for(int i = 0; i < seqInfoList.size(); i++)
        {
            ArrayList strandTypeList = new ArrayList();
            // senseCount walks selSenseList in step with i, relying on the ascending order that
            // getSelectedIndex produces. For example, with [1, 3]: at i 1, entry 0 equals 1 and
            // the count becomes 1; at i 3, entry 1 equals 3. If both strands are ticked, the value
            // holds the sense results first, then the anti-sense ones.
            if(selSenseList.contains(new Integer(i)) && ((Integer)selSenseList.get(senseCount)).equals(new Integer(i)))
            {
                strandTypeList.addAll((ArrayList)itsSenseSearchStatusList.get(i));
                senseCount++;
            }
            if(selAntisenseList.contains(new Integer(i)) && ((Integer)selAntisenseList.get(antisenseCount)).equals(new Integer(i)))
            {
                strandTypeList.addAll((ArrayList)itsAntisenseSearchStatusList.get(i));
                antisenseCount++;
            }
            // Every row gets a key, its sequence number. Two rows sharing a sequence number leave
            // only the later row's value.
            if(strandTypeList.size() != 0)
                itsMethylSeqTypeArrMap.put(new Integer(((SelectedSeqInfo)seqInfoList.get(i)).getSeqNo()), strandTypeList);
            else
                itsMethylSeqTypeArrMap.put(new Integer(((SelectedSeqInfo)seqInfoList.get(i)).getSeqNo()), null);
        }

        for(Map.Entry entry : (Set<Map.Entry>)itsMethylSeqTypeArrMap.entrySet())
        {
        }

    }

    /**
     * Returns the field itself, so it is null until a View Results press passes validation.
     */
    public HashMap getSelectedParametersMap()
    {
        return itsMethylSeqTypeArrMap;
    }

     /**
      * Stores the parent, help file name and the three row lists before initializeComponents,
      * which reads them. setLayout and pack follow, so the dialog is sized to its finished
      * contents.
      */
     public MultiplexStrandSelectionDlg(TopFrame parent, List seqInfoList, List senseSearchList, List antisenseSearchList, String title, String helpFileName)
    {
        super(parent);
        itsHelpFileName = "";
        setTitle(title);
        itsParent = parent;
        itsHelpFileName = helpFileName;
        itsSelSeqInfoList = seqInfoList;
        itsSenseSearchStatusList = senseSearchList;
        itsAntisenseSearchStatusList = antisenseSearchList;
        initializeComponents();
        setLayout();
        pack();
    }

    /**
     * One JCheckBox instance paints every cell of its column, so each call must reset the enabled
     * state, tick and colours instead of relying on the previous cell's.
     */
    class CheckBoxRenderer extends JCheckBox
        implements TableCellRenderer
    {

        public CheckBoxRenderer()
        {
            // 0 is SwingConstants.CENTER, centring the box in the cell.
            setHorizontalAlignment(0);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // A null cell value paints as unticked.
            boolean selected = false;
            if(value != null)
                selected = ((Boolean)value).booleanValue();
            // Whatever results the row has, the cell gets the table background and is enabled only
            // when the table reports it editable, matching isCellEditable above.
            if(((ArrayList)itsSenseSearchStatusList.get(row)).size() != 0 && ((ArrayList)itsAntisenseSearchStatusList.get(row)).size() != 0)
            {
                setBackground(table.getBackground());
                setEnabled(table.isCellEditable(row, column));
            } else
            if(((ArrayList)itsSenseSearchStatusList.get(row)).size() != 0 && ((ArrayList)itsAntisenseSearchStatusList.get(row)).size() == 0)
            {
                setBackground(table.getBackground());
                setEnabled(table.isCellEditable(row, column));
            } else
            if(((ArrayList)itsAntisenseSearchStatusList.get(row)).size() != 0 && ((ArrayList)itsSenseSearchStatusList.get(row)).size() == 0)
            {
                setBackground(table.getBackground());
                setEnabled(table.isCellEditable(row, column));
            } else
            {
                setBackground(table.getBackground());
                setEnabled(table.isCellEditable(row, column));
            }
            // Selected rows take the table's selection colours, other rows its normal colours; the
            // tick reflects the cell value either way.
            if(isSelected)
            {
                setSelected(selected);
                super.setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else
            {
                setSelected(selected);
                super.setForeground(table.getForeground());
                super.setBackground(table.getBackground());
            }
            return this;
        }
    }
}
