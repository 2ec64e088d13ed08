/*
 * A primer table panel that can hide and restore one extra column and that builds a bottom area
 * with a read-only accession number field, a status line and action buttons. The constructor keeps
 * the TableColumn found at view index 13 so it can be removed and added back later. hideColumn and
 * showColumn use a column count of 14 or 13 to tell whether that column is currently shown.
 * setAccessionNumber and setToolTip write to the text field created in createErrorPanel, so they
 * rely on that method having run first.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

public class ADPrimerPanel extends com.braderen.oligoproject.primer.gui.PrimerPanel {
    
    private TableColumn itsRelPosCol;
    private JTextField itsAccnNumTxtFld;
    
    public ADPrimerPanel( PDefaultTableModel tableModel ) {
        
        
        super( tableModel );
        
        // JTable.removeColumn only drops a column from the view, so this reference is what allows
        // showColumn to add the same column back.
        itsRelPosCol = itsTable.getColumnModel().getColumn( 13 );
    }
    
    public void hideColumn() {
        
        // Acts only when all 14 columns are shown, so a repeated hide does nothing.
        if( itsTable.getColumnCount() == 14 )
            itsTable.removeColumn( itsRelPosCol );
    }
    
    public void showColumn() {
        
        // When hidden, addColumn appends the column at view index 13 and moveColumn then places it
        // at index 4. When all 14 columns are shown but this column still sits at the end, it is
        // only moved. If it is already at index 4, nothing changes.
        if( itsTable.getColumnCount() == 13 ) {
            
            itsTable.addColumn( itsRelPosCol );
            itsTable.moveColumn( 13, 4 );
        }
        else if( itsTable.getColumnModel().getColumn( 13 ) == itsRelPosCol )
            itsTable.moveColumn( 13, 4 );
        
    }
    
    public void setAccessionNumber( String accnNum ) {
        
        this.itsAccnNumTxtFld.setText( accnNum );
        
    }
    
    public void setToolTip( String toolTip ) {
        
        this.itsAccnNumTxtFld.setToolTipText( toolTip );
        
    }
    
    @Override
    protected JPanel createErrorPanel() {
        
        
        JPanel bottomPanel = new JPanel();
        // The field is read-only, and its selection colour matches the panel background, so
        // selected text shows no highlight and stays black.
        itsAccnNumTxtFld = new JTextField( 12 );
        itsAccnNumTxtFld.setEditable( false );
        itsAccnNumTxtFld.setSelectionColor( this.getBackground() );
        itsAccnNumTxtFld.setBackground( this.getBackground() );
        itsAccnNumTxtFld.setSelectedTextColor( Color.black );
        
        
        JPanel pnlAccessionNumber = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        
        JLabel lblAccessionNumber = new JLabel(
        MenuBundle.getValue("ACCESSIONNUMBER_LABEL") );
        pnlAccessionNumber.add( lblAccessionNumber );
        pnlAccessionNumber.add( itsAccnNumTxtFld );
        
        JPanel pnlError = new JPanel();
        pnlError.setLayout( new BorderLayout() );
        JLabel lblStatus = new JLabel("  " + 
        MenuBundle.getValue("STATUS_LBL") + " " );
        // itsErrorLabel is inherited from the superclass. Here it is only recoloured and placed to
        // the right of the "Status" label.
        itsErrorLabel.setForeground( GUIConstants.ERROR_COLOR );
        pnlError.add( lblStatus, BorderLayout.WEST );
        pnlError.add( itsErrorLabel, BorderLayout.CENTER );
        
        // The inherited itsBtnPanel is replaced by a new panel holding only the alternate and
        // secondary-structure buttons.
        itsBtnPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        itsBtnPanel.add( itsAltBtn );
        itsBtnPanel.add( itsSecStructBtn );
        
        bottomPanel.setLayout( new BorderLayout() );
        bottomPanel.add( itsBtnPanel, BorderLayout.EAST );
        bottomPanel.add( pnlAccessionNumber, BorderLayout.WEST );
        
        JPanel panel = new JPanel();
        // The status row is stacked above the row that holds the accession number and the buttons.
        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
        panel.add( pnlError );
        panel.add( bottomPanel );
        return panel;
    }
}
