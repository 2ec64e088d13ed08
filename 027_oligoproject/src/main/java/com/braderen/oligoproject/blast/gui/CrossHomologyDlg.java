/*
 * Shows BLAST cross-homology hits in a six-column table where the user ticks the hits to avoid: by
 * hand, with Select All or Clear All, or through the E-value and identity thresholds of a
 * BlastThresholdPanel. Construction runs initializeComponents, which fills the table from the
 * CHomologySeq list through addData, and then setLayout stacks the table, the threshold panel and
 * the button bar. updateCheckStatus re-derives the ticks from the panel's thresholds, while a
 * manual tick resets those thresholds and sets isUserSelection. Pressing OK copies the tick column
 * into isChecked, which callers read through getCheckedValues after the dialog closes, and
 * itsOption records how the dialog ended.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * This dialog lists the cross homology hits and lets the user mark those to avoid
 */

public class CrossHomologyDlg extends PAbstractDlg
{

    /**
     * Used twice: as the extra pixels added to the row height, and as the number of '|'-separated
     * tokens launchBrowser keeps from a reference.
     */
    private static final int BASE = 2;
     /**
      * Values stored in itsOption by the Select All and Clear All buttons; unlike OK, these leave
      * the dialog open.
      */
     public static final int SELECTALL_OPTION           = 2;
     public static final int CLEARALL_OPTION           = 3;
    
    /**
     * Column indexes match the order of the row array built in addData, so identity (4) comes
     * before from-to (5).
     */
    public static final  int CHECKED_COLUMN            = 0; 
    public static final  int REFERENCE_COLUMN          = 1;
    public static final  int DESCRIPTION_COLUMN        = 2;
    public static final  int EVALUE_COLUMN             = 3;
    public static final  int FROM_TO_COLUMN            = 5;
    public static final  int IDENTITY_COLUMN           = 4;

    // the variable to store checked values
    private boolean []     isChecked             = {};

    //the CrossHomologyTable component
    HomologyTable itsCrossHomologyTbl;
   

    /**
     * Ordered list of CHomologySeq; table row i is built from element i, so getCheckedValues()[i]
     * refers to the same element.
     */
    private List      itsHomologySeqList;
    // the button to launch the Blast Detail Dialog
    private JButton     itsBlastDetailsBtn;
    private JButton     itsClearAllBtn;
    private JButton     itsCheckAllBtn;
    private String      itsHelpFile = "";

    /**
     * Stays -1 when the three-argument constructor is used; the value is passed to
     * BlastThresholdPanel.
     */
    int                 itsStrandType = -1;

    // the blast threshold panel
    BlastThresholdPanel itsBlastThresholdPanel;

    /**
     * Set when the user changes ticks by hand or with Select All or Clear All; on OK it makes the
     * dialog store the threshold parameters before saving.
     */
    boolean            isUserSelection = false;

    /**
     * Closing the window of a dialog built by this constructor reports CANCEL_OPTION.
     */
    public CrossHomologyDlg (TopFrame crrntframe, List seqlist, String crhmHelpFile)
    {
        super (crrntframe, MenuBundle.getValue ( "CHOMOLOGY_DLG_TITLE" ) );

        itsHomologySeqList = seqlist;
        itsHelpFile = crhmHelpFile;

        // Components must exist before setLayout adds them, and pack then sizes the result.
        initializeComponents ();
        setLayout ();
        pack (700, 400, true);
        addWindowListener
        (
            new WindowAdapter()
            {
                public void windowClosing (WindowEvent e)
                {
                    itsOption = CANCEL_OPTION;
                    dispose();
                }
            }
        );
    }

    /**
     * Same as the first constructor, except that it forwards the strand type and closing the
     * window reports SAVE_OPTION instead of cancel.
     */
    public CrossHomologyDlg (TopFrame crrntframe, List seqlist, String crhmHelpFile,
                                int aStrandType)
    {
        super (crrntframe, MenuBundle.getValue ( "CHOMOLOGY_DLG_TITLE" ) );

        itsHomologySeqList = seqlist;
        itsHelpFile = crhmHelpFile;
        itsStrandType = aStrandType;

        initializeComponents ();
        setLayout ();
        pack (700, 400, true);
        addWindowListener
        (
            new WindowAdapter()
            {
                public void windowClosing (WindowEvent e)
                {
                    // Closing does not call save, so getCheckedValues still returns the previous
                    // snapshot, which is empty if OK was never pressed.
                    itsOption = SAVE_OPTION;
                    dispose();
                }
            }
        );
    }

    @Override
    protected void initializeComponents () 
    {
        super.initializeComponents();

        // Requires at least one selected sequence on the parent frame; the length of the first one
        // is passed to the threshold panel.
        int seqlength = ( (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0) ).getSeqLength();
        
        itsBlastThresholdPanel =  new BlastThresholdPanel(this, seqlength,
                itsStrandType);
                        
        // The model starts with one blank row; addData inserts rows at indexes 0..n-1 ahead of it,
        // which pushes the blank row to the end.
        HomologyTableModel  dm    = new HomologyTableModel( 1, 6 );
        itsCrossHomologyTbl       = new HomologyTable( this,
            dm);
        itsCrossHomologyTbl.getTableHeader().setReorderingAllowed(false);
        itsCrossHomologyTbl.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);

        itsBlastDetailsBtn = new JButton( MenuBundle.getValue ( "BLAST_DETAIL_BUTTON") );
        itsBlastDetailsBtn.addActionListener
        (
            new ActionListener ()
            {
                public void actionPerformed (ActionEvent e)
                {
                }
            }
         );
        
        itsClearAllBtn = new JButton( MenuBundle.getValue ( "CLEARALL_BTN") );
        itsCheckAllBtn = new JButton( MenuBundle.getValue ( "EDIT_SELECTALL") );

        itsOkBtn.setPreferredSize (itsCancelBtn.getPreferredSize ());
        itsHelpBtn.setPreferredSize (itsCancelBtn.getPreferredSize ());

        itsClearAllBtn.setPreferredSize (itsBlastDetailsBtn.getPreferredSize ());
        itsCheckAllBtn.setPreferredSize (itsBlastDetailsBtn.getPreferredSize ());
        // With three sequences the model ends with four rows, so the check below removes the
        // leftover blank row at index 3; addData must run before setColumnSize, which sizes the
        // reference column from the table's preferred width.
        addData();
        setColumnSize();
        // Remove the last row if only null values present
        if( itsCrossHomologyTbl.getRowCount() > itsHomologySeqList.size() )
        {
            ( ( DefaultTableModel )itsCrossHomologyTbl.getModel() )
                .removeRow ( itsCrossHomologyTbl.getRowCount() - 1 );
        }
        // The row height becomes the current height plus BASE, that is 2 pixels.
        itsCrossHomologyTbl.setRowHeight(itsCrossHomologyTbl.getRowHeight() + BASE);

        // On each press, a click in the tick column resets the thresholds and a click in the
        // reference column opens the browser; presses in other columns do nothing here.
        itsCrossHomologyTbl.addMouseListener( new MouseAdapter ()
        {
            public void mousePressed (MouseEvent e)
            {
                manualSelectionCrHmTb(e);
                launchBrowser(e); 
            }
        }
        );
        
        // The hand cursor appears only over the reference column, marking it as a link.
        itsCrossHomologyTbl.addMouseMotionListener(new MouseAdapter()
        {
            public void mouseMoved(MouseEvent e) 
            {
                int column = itsCrossHomologyTbl.columnAtPoint (e.getPoint());
                
                if (column == CrossHomologyDlg.REFERENCE_COLUMN)
                {   
                   Cursor newCursor = new Cursor (Cursor.HAND_CURSOR);
                   itsCrossHomologyTbl.setCursor(newCursor);
                }
                else itsCrossHomologyTbl.setCursor(Cursor.getDefaultCursor());
            }
        });
        
    }
    
    // A manual click on a checkbox of the table clears the threshold filters
    final void manualSelectionCrHmTb(MouseEvent evt)
    {
        Point point = evt.getPoint();
        int column = itsCrossHomologyTbl.columnAtPoint(point);
        // Only clicks in the tick column count: both filters are unticked, the E-value field is
        // set to a formatted 0 and the identity field to its default, so a later updateCheckStatus
        // changes no row.
        if ( column == CHECKED_COLUMN )
        {
            itsBlastThresholdPanel.itsEValChkBx.setSelected(false);
            itsBlastThresholdPanel.itsIValChkBx.setSelected(false);
            try
            {
                itsBlastThresholdPanel.itsEValThrsTxtFld.setText(SequenceUtil.formatFloat(0f));
                itsBlastThresholdPanel.itsIdentityValTxtFld.setValue(
                        itsBlastThresholdPanel.itsIdentityValTxtFld.getDefaultValue());
            }
            catch (TKOutOfRangeException e)
            {
                e.printStackTrace();
            }
            // Makes OK call updateUserSelection before the ticks are saved.
            isUserSelection = true;
        }
    }

    /**
     * To update the checked status of the rows in the table from the
     * blast threshold values.
     */
    public void updateCheckStatus()
    {
        // The threshold is narrowed to float and then widened; if it cannot be read, the trace is
        // printed and 0.0 is used, so every row with a positive E-value passes the E-value test.
        double itsEValThreshold = 0.0 ;
        try
        {
            itsEValThreshold = new Double(itsBlastThresholdPanel.getEValThrs()).floatValue();
        }
        catch(Exception exception)
        {
           exception.printStackTrace();
        }

        float itsIValThreshold = itsBlastThresholdPanel.getIValThrs();

        // Each row's E-value and identity strings are parsed back from the cells that addData
        // filled.
        for(int rows = 0; rows < itsCrossHomologyTbl.getRowCount(); rows++)
        {
            double evalue = 0.0;
            double erValue = 0.0;
            float identity = 0.0f;

            // If either cell fails to parse, erValue becomes 0.0, which is never above a
            // non-negative threshold, and identity keeps whatever was parsed before the failure,
            // or 0.
            try
            {
                erValue = Double.parseDouble(itsCrossHomologyTbl.getValueAt(rows,
                        CrossHomologyDlg.EVALUE_COLUMN).toString());
                identity = Float.parseFloat(itsCrossHomologyTbl.getValueAt(rows,
                        CrossHomologyDlg.IDENTITY_COLUMN).toString());
            }
            catch(Exception exception)
            {
                erValue = 0.0;
            }

            // Only the ticked filters decide. With neither ticked no row changes, and with both
            // ticked a condition other than 0 or 1 also leaves the rows as they are.
            if(itsBlastThresholdPanel.isEValChkBxSelected() &&
                    itsBlastThresholdPanel.isIValChkBxSelected())
            {
                // condition 0: both thresholds have to be met
                if(itsBlastThresholdPanel.getThrsCondition() == 0)
                {
                    // With thresholds 1e-5 and 80, a row with E-value 0.01 and identity 75 is
                    // ticked, while identity 90 unticks it.
                    if(erValue > itsEValThreshold && identity <= itsIValThreshold)
                    {
                        itsCrossHomologyTbl.setValueAt(new Boolean(true), rows, CHECKED_COLUMN);
                    }
                    else
                      itsCrossHomologyTbl.setValueAt(new Boolean(false), rows, CHECKED_COLUMN);
                }
                // condition 1: either threshold is enough
                else if(itsBlastThresholdPanel.getThrsCondition() == 1)
                {
                    // Either test is enough: with the same thresholds, E-value 1e-10 and identity
                    // 60 is still ticked because 60 <= 80.
                    if((erValue > itsEValThreshold) || (identity <= itsIValThreshold))
                    {
                        itsCrossHomologyTbl.setValueAt(new Boolean(true), rows, CHECKED_COLUMN);
                    }
                    else
                      itsCrossHomologyTbl.setValueAt(new Boolean(false), rows, CHECKED_COLUMN);
                }
            }
            else if(itsBlastThresholdPanel.isEValChkBxSelected() &&
                    ! itsBlastThresholdPanel.isIValChkBxSelected())
            {
                // E-value alone: a row is ticked exactly when its E-value is above the threshold.
                if(erValue > itsEValThreshold )
                {
                    itsCrossHomologyTbl.setValueAt(new Boolean(true), rows, CHECKED_COLUMN);
                }
                else
                    itsCrossHomologyTbl.setValueAt(new Boolean(false), rows, CHECKED_COLUMN);
            }
            else if(!itsBlastThresholdPanel.isEValChkBxSelected() &&
                    itsBlastThresholdPanel.isIValChkBxSelected())
            {
                // Identity alone: a row is ticked when its identity is at or below the threshold,
                // so an equal value counts.
                if(identity <= itsIValThreshold)
                {
                    itsCrossHomologyTbl.setValueAt(new Boolean(true), rows, CHECKED_COLUMN);
                }
                else
                    itsCrossHomologyTbl.setValueAt(new Boolean(false), rows, CHECKED_COLUMN);
            }
        }//end for
     }

    /**
     * To save the status of checked values
     */

    private void save()
    {
        // Takes a snapshot of the tick column, one entry per table row in the same order as
        // itsHomologySeqList; every tick cell must hold a Boolean or the cast fails.
        isChecked = new boolean[itsCrossHomologyTbl.getRowCount()];
        for(int i = 0;i<itsCrossHomologyTbl.getRowCount();i++)
        isChecked[i] = ((Boolean) itsCrossHomologyTbl.getValueAt(i,CHECKED_COLUMN)).booleanValue();
    }

    /**
     * To create the gui interface
     */
    protected void setLayout ()
    {
        // The table scrolls in a pane that keeps its natural width but is fixed at 200 pixels
        // high.
        JScrollPane crhm2DColumnTblScrollPane = new JScrollPane ( itsCrossHomologyTbl );

        final double dimPreferredWidth = crhm2DColumnTblScrollPane.getPreferredSize ().
            width;
        crhm2DColumnTblScrollPane.setPreferredSize ( new Dimension ( (int) dimPreferredWidth,
            200) );

        JPanel panel = new JPanel ();
        // Vertical stack: the table, then the thresholds, then the buttons.
        panel.setLayout ( new BoxLayout ( panel, BoxLayout.Y_AXIS ) );
        panel.add ( crhm2DColumnTblScrollPane );
        panel.add(itsBlastThresholdPanel);
        panel.add ( this.btnPanel() );

        getContentPane ().add ( panel );
    }
     /** 
     * To launch the browser for entrez
     * called on clicking a reference.
     */
    final void launchBrowser(MouseEvent evt)
    {
        Point point = evt.getPoint();
       
        int column = itsCrossHomologyTbl.columnAtPoint(point);
              
        if (  column == REFERENCE_COLUMN )
        {
            int row = itsCrossHomologyTbl.rowAtPoint(point);
            String refID = (String)itsCrossHomologyTbl.getValueAt(row, column);
            // addData wraps the cell text as <HTML><U>...</U></HTML>, so only the second token is
            // used: for "a|b|c" token 0 is "<HTML><U>a" and "b" is appended to ENTREZ_QUERY_URL.
            StringTokenizer crhmTokens = new StringTokenizer(refID, "|");
            String[] descriptions = new String[BASE];
            int size = 0;
            while(crhmTokens.hasMoreTokens())
            {
                descriptions[size++] = crhmTokens.nextToken();
                // Stops after two tokens so the BASE-sized array cannot overflow.
                if( size == BASE )
                    break;
            }
         
            try
            {
                 // Failures from the bundle lookup or the launcher are printed, and the dialog
                 // stays open.
                 SiteLauncher.displaySite(QueryBundle.getValue("ENTREZ_QUERY_URL") + descriptions[1]);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
 
    /**
     * To create the button panel at the bottom
     */
    private JPanel btnPanel ()
    {
        // The left group holds details, select-all and clear-all, the right group holds OK, Cancel
        // and Help, and a blank label in the centre keeps them apart.
        JPanel btnPanelUpper = new JPanel ();
        btnPanelUpper.setLayout ( new FlowLayout ( FlowLayout.LEFT ) );
        btnPanelUpper.add ( itsBlastDetailsBtn );
        btnPanelUpper.add( itsCheckAllBtn );
        btnPanelUpper.add ( itsClearAllBtn );

        JPanel btnPanelLower = new JPanel ();
        btnPanelLower.setLayout ( new FlowLayout ( FlowLayout.LEFT ) );
        btnPanelLower.add ( itsOkBtn );
        btnPanelLower.add ( itsCancelBtn );
        btnPanelLower.add ( itsHelpBtn );

        // Mnemonics: Alt+D for details, Alt+C for clear all, Alt+A for select all.
        itsBlastDetailsBtn.setMnemonic(KeyEvent.VK_D);
        itsClearAllBtn.setMnemonic ( KeyEvent.VK_C);
        itsCheckAllBtn.setMnemonic ( KeyEvent.VK_A);
       
        // A JButton's action command defaults to its label, and actions compares against exactly
        // these labels.
        itsCheckAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);

        // none of these buttons becomes the default button
        itsBlastDetailsBtn.setDefaultCapable(false);
        itsCheckAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);

        JPanel middlePanel = new JPanel();
        middlePanel.add( new JLabel("   " ) );

        JPanel btnPanel = new JPanel ();
        btnPanel.setLayout ( new BorderLayout() );
        btnPanel.add ( btnPanelUpper, BorderLayout.WEST );
        btnPanel.add ( middlePanel, BorderLayout.CENTER );
        btnPanel.add ( btnPanelLower, BorderLayout.EAST );

        return btnPanel;
    }

    public void setBlastDetailAction(Action action)
    {
    }

    /**
     * To add the row data value and columns in the table
     */
    private void addData()
    {
        // ITR is both the index read from the list and the insert position, so row ITR comes from
        // element ITR.
        int ITR = 0;
        for (Iterator itrCrss2DHomlgy = itsHomologySeqList.iterator();itrCrss2DHomlgy.hasNext();)
        {
            // Reads element ITR by index before next() advances the iterator below; both refer to
            // the same element.
            Iterator itrHomRegs = ( (ArrayList) ( (CHomologySeq) itsHomologySeqList.get ( ITR ) ).getHomologyRegionList () ).
                iterator ();
            // Joins the regions with commas: regions r1 and r2 give "r1,r2," and the trailing
            // comma is cut off. With no regions, lastIndexOf returns -1 and substring throws, so
            // each sequence needs at least one region.
            String tempIntVl = "";
            while ( itrHomRegs.hasNext () )
                tempIntVl += ( itrHomRegs.next () + "," );

            tempIntVl = tempIntVl.substring (0, tempIntVl.lastIndexOf ( "," ) );

            CHomologySeq cctlseq = (CHomologySeq)itrCrss2DHomlgy.next();

            // The reference is wrapped in an HTML underline, and E-value and identity are stored
            // as strings, which updateCheckStatus parses back.
            Object [] dataColumn =
            {
                new Boolean( cctlseq.isChecked()), // checked
                "<HTML><U>"+cctlseq.getSeqReference()+"</U></HTML>",
                cctlseq.getSeqDefinition(),
                cctlseq.getEValue()+"",
                cctlseq.getIdentities()+"",
                tempIntVl};

            ( ( DefaultTableModel ) itsCrossHomologyTbl.getModel() ).insertRow ( ITR++, dataColumn );
        }
    }

    private void setColumnSize()
    {
        TableColumnModel tcm = itsCrossHomologyTbl.getColumnModel ();
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics( getFont() );
        String sTemp = "E-Value";
        int wide = fm.stringWidth ( sTemp );
        // Tick, description and E-value get fixed widths, and reference gets the table's preferred
        // width less 240 (600 gives 360); identity and from-to keep their defaults.
        tcm.getColumn(CHECKED_COLUMN).setPreferredWidth(40);
        tcm.getColumn(REFERENCE_COLUMN).setPreferredWidth(itsCrossHomologyTbl.getPreferredSize().width-240);
        tcm.getColumn(DESCRIPTION_COLUMN).setPreferredWidth(170);
        tcm.getColumn(EVALUE_COLUMN).setPreferredWidth( 15 );
    }

    /**
     * Empty until OK is pressed; after that it holds one flag per table row.
     */
    public boolean[] getCheckedValues()
    {
        return isChecked;
    }

    protected void actions ( ActionEvent evt)
    {
        // OK applies the threshold parameters if the user changed ticks by hand, takes the
        // snapshot of the ticks and then closes, with itsOption set to 0.
        if ( evt.getActionCommand().equals ( MenuBundle.getValue ( "DIALOG_BUTTON_OK" ) ) )
        {
            itsOption = 0;
            if(isUserSelection)
            {
                updateUserSelection();
            }
            save();
            dispose();
        }
        if ( evt.getActionCommand().equals ( MenuBundle.getValue ( "EDIT_SELECTALL" ) ) )
        {
            // Select All first resets the filters the same way a manual tick click does, so a
            // later updateCheckStatus leaves rows alone, then ticks every row.
            itsBlastThresholdPanel.itsEValChkBx.setSelected(false);
            itsBlastThresholdPanel.itsIValChkBx.setSelected(false);
            try
            {
                itsBlastThresholdPanel.itsEValThrsTxtFld.setText(SequenceUtil.formatFloat( 0f));
                itsBlastThresholdPanel.itsIdentityValTxtFld.setValue(
                        itsBlastThresholdPanel.itsIdentityValTxtFld.getDefaultValue());
            }
            catch (TKOutOfRangeException e)
            {
                e.printStackTrace();
            }
            isUserSelection = true;
            setStatus(true);
            itsOption = SELECTALL_OPTION;
        }
        // clear all button action
        if ( evt.getActionCommand().equals ( MenuBundle.getValue ( "CLEARALL_BTN" ) ) )
        {
            // Clear All mirrors Select All but unticks every row.
            itsBlastThresholdPanel.itsEValChkBx.setSelected(false);
            itsBlastThresholdPanel.itsIValChkBx.setSelected(false);
            try
            {
                itsBlastThresholdPanel.itsEValThrsTxtFld.setText(SequenceUtil.formatFloat( 0f));
                itsBlastThresholdPanel.itsIdentityValTxtFld.setValue(
                        itsBlastThresholdPanel.itsIdentityValTxtFld.getDefaultValue());
            }
            catch (TKOutOfRangeException e)
            {
                e.printStackTrace();
            }
            isUserSelection = true;
            setStatus(false);
            itsOption = CLEARALL_OPTION;
        }
        if ( evt.getActionCommand().equals ( MenuBundle.getValue ( "DIALOG_BUTTON_HELP" ) ) )
        {
            try
            {
                // The help dialog is built from itsHelpFile, and any error is printed.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
                itsHelpDialog.showHelp();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    private void setStatus(boolean value)
    {
        // Overwrites the tick cell of every row with the same value.
        for(int i = 0; i < itsCrossHomologyTbl.getRowCount(); i++)
        {
            itsCrossHomologyTbl.setValueAt(new Boolean(value), i, CHECKED_COLUMN);
        }
    }

    /** 
     *  To set the focus
     */
    @Override
    protected Component getIntiatorComponent()
    {
        // Initial focus goes to the OK button.
        return itsOkBtn;
    }
    
    private void updateUserSelection()
    {
        // Called only from OK when isUserSelection is set, before save; the filter parameters are
        // rebuilt first and then stored.
        itsBlastThresholdPanel.populateCrHmBlastThresholdFilterParam();
        itsBlastThresholdPanel.saveThrsBlastParameters();        
    }
}//end class
