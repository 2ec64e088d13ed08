/*
 * Builds a modal, non-resizable, screen-centred dialog titled Sequence Splitter/Chooser, with two
 * mode radio buttons, a file panel with size and range fields, a read-only three-column table and
 * Input, Cancel and Help buttons. The constructor runs initializeComponents, then setLayout, then
 * pack: the layout methods use the fields created first, and pack centres the dialog using the
 * size known only after layout. The range fields, their labels, the Choose Sequence button and the
 * table start disabled or read-only. The only action handled is the search command, which shows a
 * message box.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.utility.ADStringField;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

@SuppressWarnings("serial")
public class SeqSplitterAndChooserDlg extends PAbstractDlg {
	// mode buttons
	private JRadioButton itsMode1RadioBtn, itsMode2RadioBtn;
	// labels
	private JLabel itsLabel;
	// text fields
	private ADStringField itsAccessionNameStrField;
	private IntegerField itsSplitUpSeqFld;
	private IntegerField itsPickSeqMinFld;
	private IntegerField itsPickSeqMaxFld;
	// button column
	private JButton itsChooseSeqBtn, itsBrowseBtn;
	// table
	JTable itsSeqChooserTbl;
	private JButton itsInputBtn;


	public SeqSplitterAndChooserDlg(TopFrame topFrame) {
		super(topFrame, "Sequence Splitter/Chooser");

		initializeComponents();
		setLayout();
		pack();
	}
	
	
	// overriding method
	// initializes the dialog's controls
	protected void initializeComponents() {
		// Called before anything else here, so superclass setup precedes the use of the inherited
		// itsHelpBtn below.
		super.initializeComponents();
		
		try {
			// mode buttons
			itsMode1RadioBtn = new JRadioButton();
			itsMode2RadioBtn = new JRadioButton();
			
			// text fields
			itsAccessionNameStrField = new ADStringField("L22214");
			itsPickSeqMinFld = new IntegerField(56);
			itsPickSeqMaxFld = new IntegerField(45);
			itsSplitUpSeqFld = new IntegerField(3000000);
						
			// button column
			itsChooseSeqBtn = new JButton("Choose Sequence");
			itsBrowseBtn = new JButton("Browse");
			itsInputBtn = new JButton("Input");
			// const hxw for all buttons
			itsHelpBtn.setMaximumSize(itsInputBtn.getPreferredSize());
			itsHelpBtn.setPreferredSize(itsInputBtn.getPreferredSize());
			
			// table
			Vector colHeadings = new Vector();
			// Columns are #, From and To; the data vector starts empty, so the table has no rows
			// until rows are added to the model.
			colHeadings.add("#");
			colHeadings.add("From");
			colHeadings.add("To");
			
			Vector data = new Vector();
			
			PDefaultTableModel tblmodel = new PDefaultTableModel(data, colHeadings);
			
			//-----
			itsSeqChooserTbl = new JTable() {
					public boolean isCellEditable(int row, int col) {
						return false;
						}
					};
			itsSeqChooserTbl.setModel( tblmodel );
			//----
			JList jlist = new JList();
			// The selection model is taken from a throwaway JList so the listener attached to it
			// receives the table's row selection changes.
			ListSelectionModel listmodel = jlist.getSelectionModel();
			
			listmodel.addListSelectionListener(new SeqChooserSelectionListener(this));
			
			itsSeqChooserTbl.setSelectionModel( listmodel );
			
			// Set after setSelectionModel because JTable applies the mode to its current selection
			// model; set earlier, it would apply to the replaced model.
			itsSeqChooserTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			//----

		} 
		catch(Exception e) {
			// Any exception during setup is only printed, and construction continues.
			e.printStackTrace();
		}
	}
	
	// adds controls to layout 
	protected void setLayout() {
		// adds main panel
		getContentPane().add(modePanel(), BorderLayout.CENTER);
		// adds button panel
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}
	
	
	// centers the Dialog
	public void pack() {
		// super.pack() runs first so getSize() below returns the laid-out size used for centring.
		super.pack();
		this.setModal(true);
		this.setResizable(false);
		
		// centers the dialog
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension k = this.getSize();
		// The top-left corner is half the screen minus half the dialog: on a 1920x1080 screen a
		// 400x300 dialog lands at (760, 390).
		this.setLocation((d.width / 2 ) - (k.width / 2), (d.height / 2) - (k.height / 2) );
	}
	
	
	// (PAbstractDlg)
	// shows a message when the search button is pressed
	protected void actions(ActionEvent actionE) {
		String actionCmd = actionE.getActionCommand();
		// Only the command equal to MenuBundle's search button text is handled; every other
		// command is ignored here.
		if ( actionCmd.equals( MenuBundle.getValue("DIALOG_BUTTON_SEARCH") ) ) {
			JOptionPane.showMessageDialog( getParent(), "Sequence Splitter/Chooser" );
		}
	}
	
	
	// creates the Mode panel
	private JPanel modePanel() {
		// creates the top half panel
		itsMode1RadioBtn.setMargin(new Insets(0, 2, 0, 2));
		itsMode1RadioBtn.setText("Sequence Splitter");
		itsMode1RadioBtn.setMnemonic(KeyEvent.VK_S);
		itsMode2RadioBtn.setMargin(new Insets(0, 2, 0, 2));
		itsMode2RadioBtn.setText("Sequence Chooser");
		itsMode2RadioBtn.setMnemonic(KeyEvent.VK_C);

		// The ButtonGroup makes the two modes mutually exclusive; neither starts selected, as no
		// setSelected call is made.
		ButtonGroup selMode = new ButtonGroup();
		selMode.add(itsMode1RadioBtn);
		selMode.add(itsMode2RadioBtn);
		
		// put mode buttons into a box panel
		JPanel modePanel = new JPanel();
		modePanel.setLayout(new BoxLayout(modePanel, BoxLayout.X_AXIS));
		
		modePanel.add(getPanel(itsMode1RadioBtn));
		modePanel.add(getPanel(itsMode2RadioBtn));
		
		modePanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		// holds all mode panels in a vertical box
		JPanel mainModePanel = new JPanel();
		mainModePanel.setLayout(new BoxLayout(mainModePanel, BoxLayout.Y_AXIS));
		
		mainModePanel.add(modePanel);
		// place holder
		mainModePanel.add(new JPanel());
		// Accession Number panel
		mainModePanel.add(accessionNoPanel());
		// place holder
		mainModePanel.add(new JPanel());
		// seq chooser table panel
		JPanel seqTblPanel = seqChooserTable();
		// disabled by default
		seqTblPanel.setEnabled(false);
		// Disabling the wrapper panel does not disable its children in Swing; the table itself is
		// disabled separately in seqChooserTable().
		mainModePanel.add(seqTblPanel);
		
		return mainModePanel;
	}
	
	
	// creates a panel that consists of all bottom buttons
	private JPanel btnPanel() {
		JPanel btnPanel = new JPanel();
		// An empty panel in WEST and the buttons in EAST push the buttons to the right edge.
		btnPanel.setLayout(new BorderLayout());
		JPanel btn2Panel = new JPanel();
		btn2Panel.setLayout(new BoxLayout(btn2Panel, BoxLayout.X_AXIS));
		JPanel btn1Panel = new JPanel();
		
		btn2Panel.add(itsInputBtn);
		// 5x5 rigid areas keep fixed gaps between buttons; itsCancelBtn and itsHelpBtn are
		// inherited from PAbstractDlg.
		btn2Panel.add( Box.createRigidArea(new Dimension(5, 5)) );
		btn2Panel.add(itsCancelBtn);
		btn2Panel.add( Box.createRigidArea(new Dimension(5, 5)) );
		btn2Panel.add(itsHelpBtn);
		btn2Panel.add( Box.createRigidArea(new Dimension(5, 5)) );
		
		// add place holder into the dialog
		btnPanel.add( btn1Panel, BorderLayout.WEST );
		// add button panel into the dialog
		btnPanel.add( btn2Panel, BorderLayout.EAST );
		
    	return btnPanel;
	}
	
	
	// returns a FlowLayout panel with a single component in it
	private JPanel getPanel(Component comp) {
		// A left-aligned FlowLayout keeps the component at its preferred size instead of
		// stretching it to fill a BoxLayout or GridLayout cell.
		JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnl.add(comp);
		
		return pnl;
	}
	
	
	// creates the "Accession Number" panel
	private JPanel accessionNoPanel() {
		// labels
		JLabel seqFileLbl = new JLabel("Sequence File:");
		JLabel splitUpSeqLbl = new JLabel("Generate Files of Size < 5*1000000 mb:");
		JLabel pickSeqLbl = new JLabel("Generate File From:");
		// controls panel
		JPanel seqFilePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsAccessionNameStrField.setColumns(15);
		seqFilePnl.add(itsAccessionNameStrField);
		seqFilePnl.add(itsBrowseBtn);

		JPanel splitUpSeqPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsSplitUpSeqFld.setColumns(8);
		splitUpSeqPnl.add(itsSplitUpSeqFld);
		splitUpSeqPnl.add( new JLabel(MenuBundle.getValue("BP_LBL")) );

		JPanel pickSeqPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsPickSeqMinFld.setColumns(6);
		pickSeqPnl.add(itsPickSeqMinFld);
		// The range fields start read-only, with their labels disabled, and the Choose Sequence
		// button below also starts disabled.
		itsPickSeqMinFld.setEditable(false);
		JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		toLbl.setEnabled(false);
		pickSeqPnl.add(toLbl);
		pickSeqPnl.add( Box.createHorizontalStrut(19) );
		itsPickSeqMaxFld.setColumns(6);
		pickSeqPnl.add(itsPickSeqMaxFld);
		itsPickSeqMaxFld.setEditable(false);
		JLabel bpLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		bpLbl.setEnabled(false);
		pickSeqPnl.add(bpLbl);
		
		// creates a panel for the "Choose Sequence" button
		JPanel chooseSeqPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		chooseSeqPnl.add(itsChooseSeqBtn);
		itsChooseSeqBtn.setEnabled(false);
		
		JPanel fullPnl = new JPanel();
		// GridLayout(0, 2) allows any number of rows in two columns, so items are added as label
		// and control pairs, giving three rows here.
		fullPnl.setLayout(new GridLayout(0, 2));
		fullPnl.add(getPanel(seqFileLbl));
		fullPnl.add(seqFilePnl);
		fullPnl.add(getPanel(splitUpSeqLbl));
		fullPnl.add(splitUpSeqPnl);
		pickSeqLbl.setEnabled(false);
		fullPnl.add(getPanel(pickSeqLbl));
		fullPnl.add(pickSeqPnl);
		
		// creates the "Accession Number" panel
		JPanel accessionNoPnl = new JPanel();
		accessionNoPnl.setLayout(new BoxLayout( accessionNoPnl, BoxLayout.Y_AXIS) );

		accessionNoPnl.add(fullPnl);
		accessionNoPnl.add(chooseSeqPnl);
		
		accessionNoPnl.setBorder(BorderFactory.createRaisedBevelBorder());
				
		return accessionNoPnl;
	}
	
	// creates a panel with the Sequence chooser table
	private JPanel seqChooserTable() {
		JPanel seqChooserTblPnl = new JPanel();
		seqChooserTblPnl.setLayout(new BoxLayout(seqChooserTblPnl, BoxLayout.X_AXIS));
		
		itsSeqChooserTbl.setEnabled(false);
		// A 300x120 pixel preferred viewport sets the scroll pane's initial size while the table
		// is empty.
		itsSeqChooserTbl.setPreferredScrollableViewportSize(new Dimension(300, 120));

		JScrollPane scrollPnl = new JScrollPane(itsSeqChooserTbl);
		
		seqChooserTblPnl.add(scrollPnl);
		seqChooserTblPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return seqChooserTblPnl;
	}
}
