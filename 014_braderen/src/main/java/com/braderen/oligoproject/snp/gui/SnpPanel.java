/*
 * Builds a Swing panel that shows the inherited itsTable under a header row of read-only accession
 * number, mutant base and SNP position fields, plus select and unselect buttons. The constructor
 * passes the model to ViewPanel, then runs init before setLayout, because setLayout places the
 * components that init creates. A listener on the table's selection model and the no-argument
 * setEnabled apply the same button rules: both buttons are off with no row selected, and unselect
 * turns on only when the position field has text. The setSnpPosAndBase overloads select a row,
 * fill the two fields and switch both buttons on.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel subclass of ViewPanel, whose itsTable and constructor take the table model.
 */
public class SnpPanel extends ViewPanel
{
	JTextField itsSnpPositionTxtField;
	private JTextField itsMutantBaseTxtField;
	JButton itsSelectBtn;
	JButton itsUnselectBtn;
	protected JTextField itsAccnNumTxtFld;
	
	public SnpPanel(PDefaultTableModel p_model )
	{
		super(p_model);	
	
		// The order matters: setLayout adds the fields and buttons to containers, and it would add
		// nulls if init had not created them yet.
		init();
		setLayout();
	}
	
	private void init()
	{
		itsSnpPositionTxtField = new JTextField( 4 );
		itsMutantBaseTxtField = new JTextField( 4 );
		
		itsSnpPositionTxtField.setEditable(false);
		itsMutantBaseTxtField.setEditable( false );
		
		// Giving the selection the background colour and keeping selected text black lets the
		// non-editable field look like a plain label while its text can still be selected.
		itsSnpPositionTxtField.setSelectionColor(this.getBackground());
		itsSnpPositionTxtField.setBackground(this.getBackground());
		itsSnpPositionTxtField.setSelectedTextColor(Color.black);

		itsMutantBaseTxtField.setSelectionColor(this.getBackground());		
		itsMutantBaseTxtField.setBackground(this.getBackground());
		itsMutantBaseTxtField.setSelectedTextColor(Color.black);
		
		itsSelectBtn = new JButton( MenuBundle.getValue("SELECT_SNP_BTN") );
		itsSelectBtn.setMnemonic(KeyEvent.VK_S);
		itsSelectBtn.setDefaultCapable(false);
		itsSelectBtn.setEnabled(false);
		
		itsUnselectBtn = new JButton( MenuBundle.getValue("UNSELECT_SNP_BTN") );
		itsUnselectBtn.setMnemonic(KeyEvent.VK_U);
		itsUnselectBtn.setDefaultCapable(false);
		itsUnselectBtn.setEnabled(false);
		
		// Gives the select button the same preferred size as the unselect button so the two sit at
		// equal size.
		itsSelectBtn.setPreferredSize( itsUnselectBtn.getPreferredSize() );
		
		// A fresh selection model is taken from a throwaway JList and gets the listener before it
		// is installed, so the listener reacts to every later selection change on the table.
		ListSelectionModel theSelectionModel = new JList().getSelectionModel();		
		theSelectionModel.addListSelectionListener( new TableSelectionListener() );
		
		itsTable.setSelectionModel( theSelectionModel );
		// Single selection keeps at most one row selected, which the select and unselect rules
		// depend on.
		itsTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		
		itsAccnNumTxtFld = new JTextField( 8 );
		itsAccnNumTxtFld.setEditable(false);
		
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());		
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
		
	}
	
	/**
	 * Alternative arrangement: a horizontal BoxLayout header with glue before the buttons, stacked
	 * with a vertical BoxLayout above the table holder.
	 */
	private void setLayout_old()
	{




		
		JScrollPane theTableScrollPane =
				new JScrollPane(itsTable);
			
		JPanel theTableHolder = new JPanel();
		theTableHolder.setLayout( new BoxLayout(theTableHolder, BoxLayout.X_AXIS) );
		theTableHolder.add( theTableScrollPane );
		
		JPanel theAccnNumPanel = new JPanel(new FlowLayout( FlowLayout.LEFT ));			
		theAccnNumPanel.add( new JLabel( MenuBundle.getValue("ACCESSIONNUMBER_LABEL") ));
		theAccnNumPanel.add( itsAccnNumTxtFld );
		
		JPanel theMutantBasePanel = new JPanel(new FlowLayout( FlowLayout.LEFT ) );
		theMutantBasePanel.add( new JLabel( MenuBundle.getValue("SNP_MUTANT_BASE_LBL") ) );
		theMutantBasePanel.add( itsMutantBaseTxtField );
		
		JPanel theSnpPosPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		theSnpPosPanel.add( new JLabel( MenuBundle.getValue("SNP_POSITION_LBL") ) );
		theSnpPosPanel.add( itsSnpPositionTxtField );
		
		JPanel theLabelTxts = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		theLabelTxts.add( itsSelectBtn );
		theLabelTxts.add( itsUnselectBtn );
		
		
		JPanel theGridBag = new JPanel();
		theGridBag.setLayout( new BoxLayout(theGridBag, BoxLayout.X_AXIS ));
	
		theGridBag.add( theAccnNumPanel );
		theGridBag.add( theMutantBasePanel );
		theGridBag.add( theSnpPosPanel );
		theGridBag.add( Box.createHorizontalGlue() );
		theGridBag.add( Box.createHorizontalGlue() );
		theGridBag.add( Box.createHorizontalGlue() );
		theGridBag.add( theLabelTxts );
		
		this.setLayout( new BoxLayout(this,BoxLayout.Y_AXIS) );
		this.add(theGridBag);		
		this.add(theTableHolder);	
	}
	
	/**
	 * Wraps one component in a left-aligned FlowLayout panel so it keeps its preferred size inside
	 * the outer panel.
	 */
	private JPanel getPanel(JComponent cp)
	{
		JPanel theRetVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
		theRetVal.add(cp);
		return theRetVal;		
	}
	
	/**
	 * This no-argument method is separate from Container.setLayout(LayoutManager), which the line
	 * that installs the BorderLayout still calls.
	 */
	private void setLayout() {
		
		JScrollPane theTableScrollPane =
				new JScrollPane(itsTable);
			
		JPanel theTableHolder = new JPanel();
		theTableHolder.setLayout( new BoxLayout(theTableHolder, BoxLayout.X_AXIS) );
		theTableHolder.add( theTableScrollPane );
		
		JPanel theHeaderPanel = new JPanel();

		
		JPanel theAccnNumPanel = new JPanel();			
		theAccnNumPanel.add(getPanel( new JLabel( MenuBundle.getValue("ACCESSIONNUMBER_LABEL") )));
		theAccnNumPanel.add(getPanel(  itsAccnNumTxtFld ));
		
		JPanel theMutantBasePanel = new JPanel();
		theMutantBasePanel.add(getPanel( new JLabel( MenuBundle.getValue("SNP_MUTANT_BASE_LBL") ) ));
		theMutantBasePanel.add(getPanel( itsMutantBaseTxtField ));
		
		JPanel theSnpPosPanel = new JPanel( );
		theSnpPosPanel.add(getPanel( new JLabel( MenuBundle.getValue("SNP_POSITION_LBL") ) ));
		theSnpPosPanel.add(getPanel( itsSnpPositionTxtField ));
		
		JPanel theLabelTxts = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		theLabelTxts.add( itsSelectBtn );
		theLabelTxts.add( itsUnselectBtn );
		

		theHeaderPanel.setLayout(new FlowLayout( FlowLayout.LEFT ));
		theHeaderPanel.add( theAccnNumPanel );
		theHeaderPanel.add( theMutantBasePanel );
		theHeaderPanel.add( theSnpPosPanel );
		theHeaderPanel.add( theLabelTxts );
		
		
		// BorderLayout gives the header its preferred height at the top and lets the table holder
		// take all remaining space.
		this.setLayout( new BorderLayout() );
		this.add(theHeaderPanel, BorderLayout.NORTH );
		this.add(theTableHolder, BorderLayout.CENTER );
	}

	public void setAccessionNumber(String accessionNumber) {
		itsAccnNumTxtFld.setText(accessionNumber);
	}

	/**
	 * Sets the tooltip of the accession number field.
	 * 
	 * @param toolTip
	 */
	public void setToolTip(String toolTip) {
		itsAccnNumTxtFld.setToolTipText(toolTip);
	}

	/**
	 * Not implemented; does nothing.
	 * 
	 * @param snp
	 */
	public void addSnp(Snp snp) {
	}

	/**
	 * Needs at least one table row, otherwise the row-0 calls fail. Column 1 is cast to String and
	 * column 2 goes through toString, so a null in column 2 throws.
	 */
	public void setSnpPosAndBase()
	{
		itsTable.addRowSelectionInterval( 0, 0 );
		itsMutantBaseTxtField.setText( (String) itsTable.getValueAt(0,1) );
		itsSnpPositionTxtField.setText( itsTable.getValueAt(0,2).toString() );
		itsSelectBtn.setEnabled( true );
		itsUnselectBtn.setEnabled( true );
		
	}
	
	/**
	 * Same as the row-0 version but takes its values from the caller. For example, p_pos 57
	 * becomes the text "57".
	 */
	public void setSnpPosAndBase( int p_row, String p_mutant, int p_pos )
	{
		itsTable.addRowSelectionInterval( p_row, p_row );
		itsMutantBaseTxtField.setText( p_mutant );
		itsSnpPositionTxtField.setText( p_pos + "" );
		itsSelectBtn.setEnabled( true );
		itsUnselectBtn.setEnabled( true );
		
	}

	/**
	 * Recomputes the button states from the current selection. For example, with a row selected
	 * and an empty position field, select is on and unselect is off.
	 */
	public void setEnabled()
	{
		if( itsTable.getSelectedRowCount() > 0 )
		{
			itsSelectBtn.setEnabled( true );
			
			if( itsSnpPositionTxtField.getText().length() > 0 )
				itsUnselectBtn.setEnabled( true );
			else
				itsUnselectBtn.setEnabled( false );
		}
		else
		{
			itsSelectBtn.setEnabled( false );
			itsUnselectBtn.setEnabled( false );
		}	
	}

	/**
	 * Tells the buttons apart by comparing the action command, which for a JButton defaults to its
	 * text, with the same bundle strings used as the button labels.
	 */
	private class BtnListener implements ActionListener
	{

	
		public void actionPerformed(ActionEvent e)
		{			
			if( e.getActionCommand().equals( MenuBundle.getValue("SELECT_SNP_BTN") ) )
			{
				
			}
			else if( e.getActionCommand().equals(MenuBundle.getValue("UNSELECT_SNP_BTN")) )
			{
				
			}
				
		}			


	}

	private class TableSelectionListener implements ListSelectionListener
	{

		/**
		 * The cast to ListSelectionModel holds because this listener is added only to the
		 * selection model created in init.
		 */
		public void valueChanged( ListSelectionEvent p_e )
		{	
			
			if( !((ListSelectionModel) p_e.getSource()).isSelectionEmpty() )
			{
				itsSelectBtn.setEnabled( true );
				
				if( itsSnpPositionTxtField.getText().length() > 0 )
					itsUnselectBtn.setEnabled( true );
				else
					itsUnselectBtn.setEnabled( false );
			}
			else
			{
				itsSelectBtn.setEnabled( false );
				itsUnselectBtn.setEnabled( false );
			}	
		}

	}


	/**
	 * Returns the field itself, so text the caller sets shows on this panel.
	 */
	public JTextField getSnpPositionTxtField()
	{
		return itsSnpPositionTxtField;
	}
	
	public JTextField getMutantBaseTxtField()
	{
		return itsMutantBaseTxtField;
	}
	
	public JButton getSelectBtn()
	{
		return itsSelectBtn;
	}
	
	public JButton getUnselectBtn()
	{
		return itsUnselectBtn;
	}
	
	/**
	 * Overrides JComponent.setEnabled(boolean) without calling super, so only the two buttons
	 * change, and they ignore the selection rules.
	 */
	public void setEnabled( boolean p_enabled )
	{
		itsSelectBtn.setEnabled( p_enabled );
		itsUnselectBtn.setEnabled( p_enabled );
	}
	
}
