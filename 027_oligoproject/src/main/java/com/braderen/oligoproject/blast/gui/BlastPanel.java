package com.braderen.oligoproject.blast.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

/**
 * A panel for display the BLAST.
 * 
 * @see com.braderen.oligoproject.general.gui.ViewPanel
 * 
 */
public class BlastPanel extends ViewPanel
{
    /**
     * A button for invoking blast detail panel on BLAST Table.
     */
    private JButton itsBlastDetailBtn;

    /**
     * A text field for showing the accession number.
     */
    protected JTextField itsAccnNumTxtFld;

    /**
     * Constructor: <br>
     * The parameterized constructor, constructs a blast panel for display the
     * blast table.
     * 
     * @param p_Model
     *            The table model, that contains blast result.
     * 
     * @exception
     *                No Exception Thrown.
     */
    public BlastPanel(PDefaultTableModel p_Model)
    {
        // The overridden init() runs after the super constructor, so itsTableModel is already set
        // when the table is built here; setLayout() must follow init() because it wraps itsTable
        // and itsAccnNumTxtFld.
        super(p_Model);
        init();
        setLayout();
    }

    /**
     * This method will initialize components.
     * 
     * @see com.braderen.common.general.data.GeneralConstants
     * 
     * @exception
     *                No Exception Thrown.
     */
    protected void init()
    {
        itsTable = new JTable(itsTableModel) {
            // Column 3 shows its raw text only when it equals entry 3 or entry 0 of
            // IAppParameters.SEARCH_STATUS; any other value is shown as underlined "Complete".
            // The cast assumes the model holds a non-null String in that column, otherwise it
            // throws.
            public Object getValueAt(int p_Row, int p_Column)
            {
                if (p_Column == 3) {
                    String l_Temp = (String) super.getValueAt(p_Row, p_Column);
                    if (l_Temp.equals(IAppParameters.SEARCH_STATUS[3])
                            || l_Temp.equals(IAppParameters.SEARCH_STATUS[0]))
                    {
                        return l_Temp;
                    } else {
                        l_Temp = "<HTML><U>Complete</U></HTML>";
                        return l_Temp;
                    }
                }
                return super.getValueAt(p_Row, p_Column);
            }

            // The default renderer for the column class is fetched and its component coloured
            // here, so every cell in column 3 is drawn blue and every other cell black.
            public TableCellRenderer getCellRenderer(int p_Row, int p_Column)
            {
                TableCellRenderer p_Tcr = getDefaultRenderer(getColumnClass(p_Column));
                // A null value is passed only to get the shared renderer component so its colour
                // can be set; the real cell value is supplied when Swing paints the cell.
                Component p_Comp = p_Tcr.getTableCellRendererComponent(this, null, false, false, p_Row, p_Column);
                setForegroundColor(p_Comp, p_Row, p_Column);
                return p_Tcr;
            }
        };
        // Column reordering is turned off because the value and colour rules above are tied to
        // model column index 3.
        itsTable.getTableHeader().setReorderingAllowed(false);
        // The button starts with an empty label; its text and action are set by whoever calls
        // getBlastDetailBtn().
        itsBlastDetailBtn = new JButton("");
        itsAccnNumTxtFld = new JTextField(8);
        itsAccnNumTxtFld.setEditable(false);
        // Using the panel background as both selection and field colour, with black selected text,
        // makes the read-only field look like a plain label while the accession number can still
        // be selected and copied.
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);
    }

    /**
     * This method will set the layout of the blas panel.
     * 
     * @exception
     *                No Exception Thrown.
     */
    protected void setLayout()
    {
        JPanel accPanl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accPanl.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        accPanl.add(itsAccnNumTxtFld);
        JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPnl.add(itsBlastDetailBtn);
        JPanel p_Panl = new JPanel(new BorderLayout());
        p_Panl.add(accPanl, BorderLayout.WEST);
        p_Panl.add(btnPnl, BorderLayout.EAST);

        JScrollPane accnScrollPnl = new JScrollPane(itsTable);

        // The header row with the accession number and button sits above the scrolling table,
        // stacked vertically.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.add(p_Panl);
        this.add(accnScrollPnl);
    }

    /**
     * This will set the accession number.
     * 
     * @param p_AccnNo
     *            Assession nmuber,which has o be displayed on the blast
     *            panel.
     * 
     * @exception
     *                No Exception Thrown.
     */
    public void setAccessionNumber(String p_AccnNo)
    {
        itsAccnNumTxtFld.setText(p_AccnNo);
    }

    /**
     * This will return the blast detail button.
     * 
     * @exception
     *                No Exception Thrown.
     * 
     * @return itsBlastDetailBtn,return the button
     * 
     */
    public JButton getBlastDetailBtn()
    {
        return itsBlastDetailBtn;
    }

    /**
     * This will set the foreground color of component.
     * 
     * @param p_Com
     *            , A component.
     * @param p_RowIndex
     *            , The Row index of the component.
     * @param p_ColumnIndex
     *            , The Column index of component
     * @exception
     *                No Exception Thrown.
     * 
     * @see Component
     *  
     */
    protected void setForegroundColor(Component p_Com, int p_RowIndex, int p_ColumnIndex)
    {
        // Blue is kept in step with the underlined "Complete" text that getValueAt gives column 3.
        if (p_ColumnIndex == 3) {
            p_Com.setForeground(Color.blue);
            return;
        } else
            p_Com.setForeground(Color.black);
    }
}
