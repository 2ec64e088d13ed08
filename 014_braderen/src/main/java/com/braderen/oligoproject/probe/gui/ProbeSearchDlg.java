/*
 * Dialog that collects probe design parameters for one of six length ranges, each chosen by a
 * radio button mapped to a parameter type code. The constructor first loads a serialized
 * ProbeParameterFactory from the data folder, or makes a fresh one. It then builds the components,
 * so the ProbeTypePanel and the selected button reflect the saved type, and finally lays them out.
 * Switching buttons refills the type panel with the factory's parameters for the new code. Search
 * validates the panel, stores the values under the chosen code, checks the min-max length spread,
 * and saves the factory to disk before hiding the dialog.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.ProbeParameterFactory;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

public class ProbeSearchDlg extends PAbstractDlg {
  private int itsNumSelectedSeqs = 1;
  private String itsParamFileName = FileBundle.getValue("PROBE_PARAM");
  
  private static final int BASE =  0;
  /**
   * Values left in itsOption to tell the caller how the dialog was closed. This class itself sets
   * only SEARCH_OPTION and DEFAULT_OPTION.
   */
  public static final int SEARCH_OPTION  = 0 + BASE;
  public static final int CANCEL_OPTION  = 1 + BASE;
  public static final int DEFAULT_OPTION  = 3 + BASE;

  private final int MAX_DIGITES = 6;
  private final int MAX_SIZE_TEXTFIEDLD = 6;
  /**
   * actions accepts a search only when the absolute gap between the maximum and minimum length is
   * below this value.
   */
  private final int LENGTH_RANGE = 25;
  private final int LENGTHRANGEDIFF18MER = 25;
  private final int LENGTHRANGEDIFF40MER = 10;
  private final int LENGTHRANGEDIFF70MER = 10;
  
  // parameter type codes: 0 = 18-24, 3 = 25-34, 4 = 35-44, 6 = 45-54, 7 = 55-64, 5 = 65-74
  JRadioButton its18MerRbtn, its25MerRbtn, its35MerRbtn, its45MerRbtn, its55MerRbtn, its65MerRbtn;
  private String its18MerStr = new String("18-24 "),
    its25MerStr = new String("25-34 "),
    its35MerStr = new String("35-44 "),
    its45MerStr = new String("45-54 "),
    its55MerStr = new String("55-64 "),
    its65MerStr = new String("65-74 ");
  
  private JPanel aPrFinalPanel;
  private JButton itsDefaultBtn;
  private int itsSnpCount;
  /**
   * Current parameter set of the loaded factory, assigned in readParamsMap.
   */
  private ProbeParameters itsProbeSearchParams;
  ProbeParameterFactory itsProbeParameterFactory ;
  private boolean hasBlastResult ;
  private boolean hasSNPResult ;
  private int SNPCOUNT ;
  
  private boolean isMultiplexEnabled = false;
  
  private JComboBox itsProbeTypeCmbBx;
  ProbeTypePanel itsMERPanel;
  private JPanel itsTmCardPanel = new JPanel();
  private JPanel itsTabCardPanel = new JPanel();
  private String itsHelpIndex = "";
  private String itsAdvHelpIndex = "";
  
  public ProbeSearchDlg(TopFrame itsParentFrame,
			int aNumSeqs, int aSnpCount, boolean hasBlastResult, 
			boolean hasSNPResult,
			String aHelpIndex, String aAdvHelpIndex) {
	super(itsParentFrame,MSGBundle.getValue("PROBE_DLG_TITLE"));
	itsSnpCount = aSnpCount;
	this.hasBlastResult = hasBlastResult;
	this.hasSNPResult = hasSNPResult;
	itsNumSelectedSeqs = aNumSeqs;
	itsHelpIndex = aHelpIndex;
	itsAdvHelpIndex = aAdvHelpIndex;
	// The factory must exist before initializeComponents, which builds the type panel from its
	// current parameters and selects the matching button. setLayout in turn uses the panel created
	// there.
	itsProbeParameterFactory = readParamsMap();

	initializeComponents();
	setLayout();
	
	// Mnemonics are applied only when PApplication.itsOS equals 2.
	if(PApplication.itsOS== 2) {
	  SequenceUtil.setDialogMnemonics(this);
	}
	addWindowListener(new WindowAdapter(){
		@Override
		public void windowOpened(WindowEvent we) {
		  // For type codes 6 and 7 no component is returned, so no focus request is made.
		  Component comp = getIntiatorComponent();
		  if(comp != null)
			comp.requestFocus();
		}
	  });
	pack();
  }	
  /**
   * A no-argument builder, not an override of Container.setLayout(LayoutManager). It puts the
   * radio-button row and the type panel's final panel in the center and the button bar at the
   * bottom. The label is fixed from the type code when the dialog is built. A code with no case
   * leaves it empty, and getFinalPanel then receives "".
   */
  public void setLayout(){
	JPanel probeSearchPnl = null;
	String label = "";
	String title = "";
	switch (itsProbeParameterFactory.getParameterType()) {
	case 0:
	  label = its18MerStr;
	  break;
	case 3:
	  label = its25MerStr;
	  break;
	case 4:
	  label = its35MerStr;
	  break;
	case 5:
	  label = its65MerStr;
	  break;
	case 6:
	  label = its45MerStr;
	  break;
	case 7:
	  label = its55MerStr;
	  break;
	}

	probeSearchPnl = new JPanel(new FlowLayout());
	aPrFinalPanel = new JPanel();
	aPrFinalPanel.setLayout(new BorderLayout());
	aPrFinalPanel.add(itsTmCardPanel,BorderLayout.NORTH);
	aPrFinalPanel.add(new JSeparator(), BorderLayout.CENTER);
	aPrFinalPanel.add(itsTabCardPanel,BorderLayout.SOUTH);
	probeSearchPnl.add(aPrFinalPanel, 0);
	JPanel pnl = ComboBoxPanel();

	pnl.setBorder(BorderFactory.createTitledBorder(
												   BorderFactory.createEtchedBorder(), "Design probes of "+ "length (in bp)"));
	  
	// The title is based on the type at load time and is not updated when another button is
	// chosen.
	title = ProbeBundle.getValue("SEARCH_PARAMETERS") + " (" + label + ")";
	probeSearchPnl.setBorder(BorderFactory.createTitledBorder(
												BorderFactory.createEtchedBorder(), title));
	JPanel tmpPanel = new JPanel();
    tmpPanel.setLayout(new BoxLayout(tmpPanel,BoxLayout.Y_AXIS));
    tmpPanel.add(pnl);
	tmpPanel.add(itsMERPanel.getFinalPanel(1, label));
    getContentPane().add(tmpPanel, BorderLayout.CENTER);
	getContentPane().add(btnPanel(), BorderLayout.SOUTH);	
	
  }
  public Object getParameters(){
	return itsProbeParameterFactory.getCurrParameter();
  }
  @Override
  protected void initializeComponents() {
	super.initializeComponents();
	  
	String tmp = "";
	
	its18MerRbtn = new JRadioButton(its18MerStr);
	its25MerRbtn = new JRadioButton(its25MerStr);
	its35MerRbtn = new JRadioButton(its35MerStr);
	its45MerRbtn = new JRadioButton(its45MerStr);
	its55MerRbtn = new JRadioButton(its55MerStr);
	its65MerRbtn = new JRadioButton(its65MerStr);
	
	its18MerRbtn.setMnemonic(KeyEvent.VK_1);
	its25MerRbtn.setMnemonic(KeyEvent.VK_2);
	its35MerRbtn.setMnemonic(KeyEvent.VK_3);
	its45MerRbtn.setMnemonic(KeyEvent.VK_4);
	its55MerRbtn.setMnemonic(KeyEvent.VK_5);
	its65MerRbtn.setMnemonic(KeyEvent.VK_6);

	its18MerRbtn.setMargin(new Insets(0,10,0,2));

	ButtonGroup btnGroup = new ButtonGroup();
	btnGroup.add(its18MerRbtn);
	btnGroup.add(its25MerRbtn);
	btnGroup.add(its35MerRbtn);
	btnGroup.add(its45MerRbtn);
	btnGroup.add(its55MerRbtn);
	btnGroup.add(its65MerRbtn);
	itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
	itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
	itsMERPanel = new ProbeTypePanel(itsParentFrame,
									 itsProbeParameterFactory.getCurrParameter(), this, 
									 itsBtnListener, itsTKFldFocusManager,
									 getFocusOwner(),
									 hasBlastResult, hasSNPResult, itsSnpCount,true,itsHelpIndex,itsAdvHelpIndex);
	// SNP count 2 or 1 restricts the choice to the two shortest probe lengths
	if (itsSnpCount==2||itsSnpCount==1)
	  {
		its35MerRbtn.setEnabled(false);
		its45MerRbtn.setEnabled(false);
		its55MerRbtn.setEnabled(false);
		its65MerRbtn.setEnabled(false);
		
		
		// With one or two SNPs only codes 0 and 3 stay selectable. Any other saved type is reset
		// to 0 and the 18-24 button is selected. Example: a saved code 6 with SNP count 1 ends up
		// as code 0, 18-24.
		switch (itsProbeParameterFactory.getParameterType()) {
		  case 0:
			  its18MerRbtn.setSelected(true);
			  itsProbeParameterFactory.setParameterType(0);
		break;
		case 3:
		  its25MerRbtn.setSelected(true);
		  itsProbeParameterFactory.setParameterType(3);

		  break;
	  default:
		its18MerRbtn.setSelected(true);
		itsProbeParameterFactory.setParameterType(0);
	  break;
		}
		

	  }//end of if
	else {
		// A code with no case leaves all six buttons unselected.
		switch (itsProbeParameterFactory.getParameterType()) {
		  case 0:
			  its18MerRbtn.setSelected(true);
		break;
		case 3:
		  its25MerRbtn.setSelected(true);
		  break;
		case 4:
		  its35MerRbtn.setSelected(true);
		  break;
		case 5:
		  its65MerRbtn.setSelected(true);
		  break;
		case 6:
		  its45MerRbtn.setSelected(true);
		  break;
		case 7:
		  its55MerRbtn.setSelected(true);
		  break;

		}
	}
	// The listener is attached after the initial selection, so the setSelected calls above do not
	// refill the type panel.
	ProbeTypeListener ptlr = new ProbeTypeListener();
	its18MerRbtn.addItemListener(ptlr);
	its25MerRbtn.addItemListener(ptlr);
	its35MerRbtn.addItemListener(ptlr);
	its45MerRbtn.addItemListener(ptlr);
	its55MerRbtn.addItemListener(ptlr);
	its65MerRbtn.addItemListener(ptlr);
	
  }
  
  // Panel of Buttons
  protected JPanel btnPanel(){
	JPanel btnFinalPanel = new JPanel();
	btnFinalPanel.setLayout(new BorderLayout());
	
	JPanel okPanel = new JPanel();
	okPanel.setLayout(new BoxLayout(okPanel, BoxLayout.X_AXIS));
	
	/* Default Button */
	JPanel btnPrPanel = new JPanel();
	btnPrPanel.add(itsDefaultBtn);
	itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
	
	// add items to the OK panel
	okPanel.add(itsOkBtn);
	okPanel.add(Box.createRigidArea(new Dimension(5, 5)));
	okPanel.add(itsCancelBtn);
	okPanel.add(Box.createRigidArea(new Dimension(5, 5)));
	okPanel.add(itsHelpBtn);
	okPanel.add(Box.createRigidArea(new Dimension(5, 5)));
	itsHelpBtn.setMaximumSize( itsOkBtn.getPreferredSize() );
	itsHelpBtn.setPreferredSize( itsOkBtn.getPreferredSize() );

	getRootPane().setDefaultButton(itsOkBtn);
	  
	/* Button listener */
	
	itsDefaultBtn.addActionListener(itsBtnListener);
	itsDefaultBtn.setDefaultCapable(false);
	
	
	btnFinalPanel.add(btnPrPanel,BorderLayout.WEST);
	btnFinalPanel.add(okPanel,BorderLayout.EAST);
	  
	  
	  
	  
	char[] itsCharSet = new char[]{'H', 'D'}; // characters the focus manager ignores
	itsTKFldFocusManager.setIgnoreChars(itsCharSet);	
	// Escape is also passed to the focus manager's ignore list.
	int[] itsCodeSet = new int[]{KeyEvent.VK_ESCAPE};
	itsTKFldFocusManager.setIgnoreKeyEvents(itsCodeSet);
	TKFldMouseListener mouseListener = new TKFldMouseListener();
	itsCancelBtn.addMouseListener(mouseListener);
	itsHelpBtn.addMouseListener(mouseListener);
	itsDefaultBtn.addMouseListener(mouseListener);
 	return btnFinalPanel ;
  }
	public String getSearchType()
	{
		// Constant value that does not depend on any dialog state.
		return "A";
	}
  //find which button is clicked
  public void actions(ActionEvent ae){

	String okBtnContent = MenuBundle.getValue("DIALOG_BUTTON_SEARCH");
	int ptype;
	if (ae.getActionCommand().equals(okBtnContent)) {
	  // When setValues returns false, the dialog stays open and nothing is stored.
	  if (itsMERPanel.setValues()) {
		// If no button is selected, ptype stays 1, a code that none of the buttons maps to.
		ptype = 1;
		if ( its18MerRbtn.isSelected() ) ptype = 0;
		if ( its25MerRbtn.isSelected() ) ptype = 3;
		if ( its35MerRbtn.isSelected() ) ptype = 4;
		if ( its45MerRbtn.isSelected() ) ptype = 6;
		if ( its55MerRbtn.isSelected() ) ptype = 7;
		if ( its65MerRbtn.isSelected() ) ptype = 5;

		itsProbeParameterFactory.setParameterType(ptype);
		itsProbeParameterFactory.setProbeParametere(itsMERPanel.getParameters(),ptype);

		// Example: min 18 and max 40 give 22, which passes; min 18 and max 45 give 27. A failing
		// spread shows the out-of-range message with the panel's getLengthRangeDiff, keeps the
		// dialog open and focuses the range field. The values stored above stay in memory but are
		// not written.
		if (Math.abs(itsMERPanel.getParameters().getMaxLength() - itsMERPanel.getParameters().getMinLength()) < LENGTH_RANGE) {
		  setVisible(false);            
		  itsOption = SEARCH_OPTION;
		  itsProbeParameterFactory.setParameterType(ptype);
		  itsProbeParameterFactory.setProbeParametere(itsMERPanel.getParameters(),ptype);
		  // Only an accepted search saves the factory to disk.
		  writeProbeParam();
		}
		else { 
		  JOptionPane.showMessageDialog(this.getParent(),  MSGBundle.getValue("OUT_OF_RANGE_DIFF_PROBE") + " " + itsMERPanel.getLengthRangeDiff(), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		  itsMERPanel.setFocusOnLengthRangeField();
		}
	  }
	}
	//Default button
	if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
	  // Default refills the fields and records DEFAULT_OPTION but does not close the dialog.
	  itsMERPanel.defaultValues();
	  itsOption = DEFAULT_OPTION;
	}
	if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
	  try{
		// Help opens at itsHelpIndex; any error while showing it is only printed.
		itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
		itsHelpDialog.showHelp();
	  }
	  catch(Exception e){
		e.printStackTrace();
	  }
	}
  }
	/**
	 * Save Customizable Parameters
	 */
	protected void writeProbeParam(){
	ObjectOutputStream os;
	try{
	  os = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator") +FileBundle.getValue("DATA_FILES_FOLDER") 
													   +System.getProperty("file.separator") +  itsParamFileName));
	  os.writeObject(itsProbeParameterFactory);
	  os.close();
	  
	}
	catch(IOException ioe){
	  ioe.printStackTrace();
	}
  }
	/**
	 * Read Customizable Parameters
	 */
	protected ProbeParameterFactory readParamsMap(){
	ObjectInputStream is;
	ProbeParameterFactory kpg = null;
	try{
	  is = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator") +FileBundle.getValue("DATA_FILES_FOLDER") 
													 +System.getProperty("file.separator") +  itsParamFileName));
	  kpg = (ProbeParameterFactory)is.readObject();
	  
	  is.close();
	}
	catch(Exception ioe){
	  // fall back to the default parameters below
	}
	if (kpg == null)
	  kpg = new ProbeParameterFactory();
	  
	itsProbeSearchParams = kpg.getCurrParameter();
	return kpg;  
	  
  }
	/**
	 * GridLayout(1,0) lays all six buttons out in one row. A Swing component can have only one
	 * parent, so adding the 18-24 button to firstPanel moves it out of finalPanel, and only
	 * firstPanel is returned.
	 */
	public JPanel ComboBoxPanel() {
	JPanel finalPanel = new JPanel();
	finalPanel.add(its18MerRbtn);
	JPanel firstPanel = new JPanel();
	firstPanel.setLayout(new GridLayout(1,0));
	firstPanel.add(its18MerRbtn);
	firstPanel.add(its25MerRbtn);
	firstPanel.add(its35MerRbtn);
	firstPanel.add(its45MerRbtn);
	firstPanel.add(its55MerRbtn);
	firstPanel.add(its65MerRbtn);
	
	return (JPanel)firstPanel;
}
    @Override
    protected Component getIntiatorComponent(){
	Component comp = null;
	// Codes 0, 3, 4 and 5 focus the type panel's first component; any other code gives null.
	switch (itsProbeParameterFactory.getParameterType()) {
	case 0:
	case 3:
	case 4:
	case 5:
	  comp  = itsMERPanel.getFirstComponent();
	  break;
	}
	return comp;
	  
  }
  /**
   * Shared by all six radio buttons. It maps the selected button to the same codes that actions
   * uses.
   */
  private class ProbeTypeListener implements ItemListener{
	HashMap prMap = new HashMap();
	public void itemStateChanged(ItemEvent ie){
	  String probeTypeStr = "";
	  String tabToBeOpen = "";
	  int probeLength = 0;
	  probeTypeStr = ((JRadioButton)ie.getItem()).getText();
	  if ( its18MerRbtn.isSelected() ) probeLength = 0;
	  if ( its25MerRbtn.isSelected() ) probeLength = 3;
	  if ( its35MerRbtn.isSelected() ) probeLength = 4;
	  if ( its45MerRbtn.isSelected() ) probeLength = 6;
	  if ( its55MerRbtn.isSelected() ) probeLength = 7;
	  if ( its65MerRbtn.isSelected() ) probeLength = 5;
	  // The current field values are passed to setValues before the panel is refilled with the
	  // factory's parameters for the selected code. The clicked button's text is passed along as
	  // the range label.
	  itsMERPanel.setValues();
	  itsMERPanel.reInitializeComponents(itsProbeParameterFactory.getProbeParametere(probeLength),((JRadioButton)ie.getItem()).getText());
	}
	
  }  
  
}
