package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.LocalGenomeDataModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public class LocalGenomeDlg extends AbstractAdvDlg 
{
	/**
	* Displays List of all databases available on a local Machine.
	*/
	private JList itsAllDBList;
	/**
	 * Contains a set of databases which are selected. 
	 */
    JList itsSelectedDBList;
    JButton itsSelectBtn;
    JButton itsUnselectBtn;
    /**
     * Used to select Database Genome type as Human.
     */
    JRadioButton itsHumanRBtn;
    /**
     * Used to select type of Genome as Microbe.
     */
    JRadioButton itsMicrobeRBtn;
    /**
     * Used to select type of Genome as Other.
     */
    JRadioButton itsOtherRBtn;
    
    private JScrollPane itsAllDBSCPane;
    private JScrollPane itsSelDBSCPane;
    
    /**
     * Data Model for containing the list of Databases. It contains 
     * databases which are selected for different Genome Type.
     */
    LocalGenomeDataModel itsLocalDBModel;
    /**
     * Data Model for containing Human Genome databases.
     */
    DefaultListModel itsHumanDBModel;
    /**
     * Used for creating the panel which displays the selected databases.
     */
    JPanel aSelCodonListPanel;
    
    /**
	 * Data Model for containing Microbe Genome databases.
	 */
    DefaultListModel itsMicrobDBModel;
    
    /**
     * Data Model for containing Other Genome databases(i.e. neither Human or 
     * Microbe).
     */
    DefaultListModel itsOtherDBModel;
    
    /**
     * Used to Render the cells of itsAllDBList which contains the list 
     * of all the Database available.
     */
    private DBListRenderer itsAllDBRenderer;
   
    /**
     * Index of the database selected initially.
     */
    private int itsSelDBIndex = 0;
    /**
     * Contains Hash Map which contains the Databases and their genome type.
     */
    private HashMap itsPrevHashMap;
    
    /**
     * Type of Genome Selected (1 human, 2 microbe, 3 other), human by default.
     */
    int itsSelGenomeType = 1;
    
    /**
     * Used to show the materials on help.
     */
    private String itsHelpIndex = "";
    /**
     * Used to save the last selected Database.
     */
    private String itsLastSelectedDatabase = "";
	
    /**
     * Constructor for creating the LocalGenomeDlg.
     * @param parent Top frame.
     * @param databases Contains all the database.
     * @param prevHashMap Contains the previous hash map.
     * @param selDBIndex Contains last selected DB Index.
     * @param helpIndex Contains Help Index Value.
     */
    public LocalGenomeDlg(TopFrame parent, String[] databases, 
    		HashMap prevHashMap, int selDBIndex, String helpIndex)
    {
        super(parent, MenuBundle.getValue("GENOME_DLG_TITLE")); 
        itsPrevHashMap = prevHashMap;
    	itsSelDBIndex = selDBIndex;
        itsHelpIndex = helpIndex;
        
        // The data model is built from the databases and the previous map before init(), because
        // init() reads its database list and genome map.
        itsLocalDBModel = new LocalGenomeDataModel(databases,prevHashMap);
        
        init();
        setLayout();
         
        pack();
        setResizable(false); 

        // The selection is applied after pack() so that ensureIndexIsVisible can scroll within a
        // laid-out list. selDBIndex must be a valid index into databases, or getSelectedValue()
        // returns null.
        itsAllDBList.setSelectedIndex(itsSelDBIndex);
        itsAllDBList.ensureIndexIsVisible(itsAllDBList.getSelectedIndex());
        
        // The lookup must return an Integer for the selected database, otherwise the cast or
        // intValue() fails. Unknown codes, including -1 for an unassigned database, fall back to
        // the human button.
        switch ( ((Integer)(itsLocalDBModel.getGenomeMap()).get(itsAllDBList.getSelectedValue())).intValue() )
        {
        case 1:
        	itsHumanRBtn.setSelected(true);
			break;
		case 2:
			itsMicrobeRBtn.setSelected(true);
        	break;
        case 3:
        	itsOtherRBtn.setSelected(true);
        	break;
        default:
        	itsHumanRBtn.setSelected(true);
        	break;
        }
        
        Dimension  screenDimension = 
        	Toolkit.getDefaultToolkit().getScreenSize();
        
        Dimension dialogDimension = getSize();
        
        // This centres the dialog on screen; for example a 1280x1024 screen and a 400x300 dialog
        // give an offset of 440, 362.
        int xOffset = screenDimension.width/2 - dialogDimension.width/2;
        int yOffset = screenDimension.height/2 -dialogDimension.height/2;
        
        setLocation(xOffset, yOffset);
    }
    
    /**
     * Initilizes the Components.
     */
    public void init()
    { 
        super.initializeComponents();
    
        itsHelpBtn.setMnemonic(KeyEvent.VK_H);
        
        itsHumanDBModel = new DefaultListModel();
        itsMicrobDBModel = new DefaultListModel();
        itsOtherDBModel = new DefaultListModel();
    	// The database list is created from the model's array, so its order is the order of the
    	// databases array, and itsSelDBIndex indexes into it.
    	itsAllDBList = new JList(itsLocalDBModel.getDatabases());
    	itsSelectedDBList = new JList(itsHumanDBModel);
    	
    	itsAllDBRenderer = new DBListRenderer();
    	// The model listeners are added before the loop below fills the models, so they also see
    	// the initial elements.
    	itsHumanDBModel.addListDataListener(new LocalGenomeHumanModelListener(this));
    	itsMicrobDBModel.addListDataListener(new LocalGenomeMicrobModelListener(this));
    	itsOtherDBModel.addListDataListener(new LocalGenomeOtherModelListener(this));

    	itsHumanRBtn = new JRadioButton(MenuBundle.getValue("L_HUMAN_GENOME_RBTN"));
    	itsMicrobeRBtn = new JRadioButton(MenuBundle.getValue("L_MICROBE_GENOME_RBTN"));
    	itsOtherRBtn = new JRadioButton(MenuBundle.getValue("L_OTHER_GENOME_RBTN"));
   	
    	ButtonGroup aGroup = new ButtonGroup();
    	aGroup.add(itsHumanRBtn);
    	aGroup.add(itsMicrobeRBtn);
    	aGroup.add(itsOtherRBtn);
    	
    	itsAllDBList.setCellRenderer(itsAllDBRenderer);
    	
    	itsAllDBList.addListSelectionListener(new LocalGenomeSelectionListener(this));
    	itsSelectedDBList.addListSelectionListener(new LocalGenomeSelectionListener(this));
    	itsAllDBList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	itsSelectedDBList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	// Human is the starting type, matching itsSelGenomeType = 1 and the list model that
    	// itsSelectedDBList is created with.
    	itsHumanRBtn.setSelected(true);
    	itsSelectBtn = new JButton(MenuBundle.getValue("SELECT_FOR_BTN"));
    	itsUnselectBtn = new JButton(MenuBundle.getValue("UNSELECT_BTN"));
    	
    	itsSelectBtn.addActionListener(itsBtnListener);
    	itsUnselectBtn.addActionListener(itsBtnListener);
    	
    	itsAllDBList.addMouseListener(new LocalGenomeSelectDoubleClickListener(this));
    	itsSelectedDBList.addMouseListener(new LocalGenomeUnselectDoubleClickListener(this));
    	
    	itsHumanRBtn.addItemListener(new LocalGenomeTypeRadioListener(this));
    	itsMicrobeRBtn.addItemListener(new LocalGenomeTypeRadioListener(this));
    	itsOtherRBtn.addItemListener(new LocalGenomeTypeRadioListener(this));
    	
    	itsHumanRBtn.setMnemonic(KeyEvent.VK_U);
    	itsMicrobeRBtn.setMnemonic(KeyEvent.VK_M);
    	itsOtherRBtn.setMnemonic(KeyEvent.VK_O);
    	
    	itsSelectBtn.setMnemonic(KeyEvent.VK_L);
    	itsUnselectBtn.setMnemonic(KeyEvent.VK_N);
    	
    	// Both buttons start disabled; setAction() then enables each one only while its list has a
    	// selection.
    	itsSelectBtn.setEnabled(false);
    	itsUnselectBtn.setEnabled(false);

    	itsHumanDBModel.addListDataListener(new   LocalGenomeHumanContentsListener(this));
    	
    	setAction();
    	
    	// Each model is filled in the order of the databases array, not the order of the map.
    	// Databases missing from the previous map, or with a code outside 1..3, go to no list.
    	for (int i = 0; i < itsLocalDBModel.getDatabases().length; i++)
    	{

    		String key = itsLocalDBModel.getDatabases()[i];
    		if (!itsPrevHashMap.containsKey(key))
    			continue;
    			
    		switch (((Integer)itsPrevHashMap.get(key)).intValue())
    		{
    		case 1:
    			itsHumanDBModel.addElement(key);
    			break;
    		case 2:
    			itsMicrobDBModel.addElement(key);
    			break;
    		case 3:
    			itsOtherDBModel.addElement(key);
    			break;
    		default:
    			break;
    		}
    	}
    	// These scroll panes are used by getPanelLeft and getPanelRight during setLayout(), so
    	// init() must run first.
    	itsAllDBSCPane = new JScrollPane(itsAllDBList);
        itsSelDBSCPane = new JScrollPane(itsSelectedDBList);


    }
    
    
    
    /**
     * Creates the panel with the database lists and the select/unselect buttons.
     * @return Panel.
     */
    private JPanel createCodonPanel()
    {
    	JPanel aPanel = new JPanel();             

    	//panel of buttons added to the mid panel

    	JPanel aBtnPanel = new JPanel();
		aBtnPanel.setLayout(new VerticalFlowLayout());
    	aBtnPanel.add(itsSelectBtn);
    	aBtnPanel.add(itsUnselectBtn);
    
    	JPanel aMidPanel = new JPanel();
    	aMidPanel.setLayout(new VerticalFlowLayout(FlowLayout.CENTER));
    	aMidPanel.add(aBtnPanel);
		
		JPanel panel1 = getPanelLeft();
		aSelCodonListPanel = getPanelRight();
		
		
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BorderLayout());
		panel2.add(panel1, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		// GridLayout(0,3) gives one row of three equal cells: all databases, the buttons, and the
		// selected databases.
		panel.setLayout(new GridLayout(0,3));
		panel.add(panel2);
		panel.add(getPanelMiddle());
		panel.add(aSelCodonListPanel);
		
		return panel;
    }
    
    /**
     * Creates the panel that lists all databases.
     * @return Panel.
     */
    private JPanel createAllCodonPanel()
	{	    	
		itsAllDBSCPane = new JScrollPane(itsAllDBList);
			    	
		Dimension aDimension = itsAllDBSCPane.getPreferredSize();
		itsAllDBSCPane.setPreferredSize(new Dimension(aDimension.width/3, 
				aDimension.height));
			    	
		itsAllDBSCPane.setMaximumSize(new Dimension(aDimension.width/3, 
				aDimension.height));
			    		
		JPanel aPanel = new JPanel();
		aPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), 
				MenuBundle.getValue("DATABASE_BORDER")));
		aPanel.setLayout(new VerticalFlowLayout());
		aPanel.add(itsAllDBSCPane);
		
		JPanel inPanel = new JPanel();
		inPanel.setLayout(new BoxLayout(inPanel,BoxLayout.Y_AXIS));
		inPanel.add(aPanel);
				
		return inPanel;
	}
    
    /**
     * Creates the panel that lists the selected databases.
     * @return Panel.
     */
    private JPanel createSelCodonPanel()
	{

    	itsSelDBSCPane = new JScrollPane(itsSelectedDBList);
    	itsSelDBSCPane.setPreferredSize(
				itsAllDBSCPane.getPreferredSize());
			    	
    	itsSelDBSCPane.setMaximumSize(itsAllDBSCPane.getPreferredSize());
    	
		aSelCodonListPanel = new JPanel();
		aSelCodonListPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), 
				MenuBundle.getValue("HUMAN_GP_BORDER")));
		
		JPanel inPanel = new JPanel();
		aSelCodonListPanel.setLayout(new VerticalFlowLayout());
		aSelCodonListPanel.add(itsSelDBSCPane);
		aSelCodonListPanel.add(inPanel);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());                                                      
		panel.add(aSelCodonListPanel, BorderLayout.WEST);
		panel.add(new JPanel(), BorderLayout.EAST);

		return panel;
	}
    
   
    /**
     * Sets up the btn panel, with help button, Ok button and cancel 
     * button.
     * @return JPanel.
     */
    public JPanel createBtnPanel() 
    {
		itsSelectBtn.setDefaultCapable(false);
		itsUnselectBtn.setDefaultCapable(false);
		
        JPanel aPanel   = new JPanel(new BorderLayout());
        aPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        
        JPanel rightPanel = new JPanel(new GridLayout(1, 3, 5, 5));
        rightPanel.add(itsOkBtn);
        rightPanel.add(itsCancelBtn);
        rightPanel.add(itsHelpBtn);
        // Enter triggers OK, but the select and unselect buttons are not default-capable, so they
        // never take over the default role.
        itsOkBtn.grabFocus();
        getRootPane().setDefaultButton(itsOkBtn);
        aPanel.add(rightPanel, BorderLayout.EAST);

        return aPanel;
    }
      
    private JPanel getPanelLeft() 
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(0,1));
        
        itsAllDBSCPane.setPreferredSize(new Dimension(100, 125));
        panel.add(itsAllDBSCPane);
        panel.setBorder(
        		BorderFactory.createTitledBorder(
        				BorderFactory.createEtchedBorder(), 
        				MenuBundle.getValue("DATABASE_BORDER")));
    
        return panel;
    }

    private JPanel getPanelRight() 
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(0,1));
        itsSelDBSCPane.setPreferredSize(new Dimension(100, 125));
        panel.add(itsSelDBSCPane);
        panel.setBorder(
        		BorderFactory.createTitledBorder(
        				BorderFactory.createEtchedBorder(), 
        				MenuBundle.getValue("HUMAN_GP_BORDER")));

        return panel;
    }
    
    private JPanel getPanelMiddle() 
    {
		JPanel aPanel = new JPanel();
			
		JPanel bPanel = new JPanel();
		bPanel.setLayout(new VerticalFlowLayout());
		bPanel.add(itsSelectBtn);
	    bPanel.add(itsUnselectBtn);

		aPanel.setLayout(new VerticalFlowLayout(FlowLayout.CENTER));
		aPanel.add(bPanel);

		return aPanel;
	}
    
    
    
    /**
     * Sets the different components in the dialog.
     */
    public void setLayout() 
    {
		
		JPanel genomePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		genomePanel.setBorder(
		BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
				MenuBundle.getValue("GENOME_BORDER")));
		
		genomePanel.add(itsHumanRBtn);
		genomePanel.add(itsMicrobeRBtn);
		genomePanel.add(itsOtherRBtn);
		
		JPanel aPanel = new JPanel(new BorderLayout());
		aPanel.add(genomePanel, BorderLayout.NORTH);
		aPanel.add(createCodonPanel(), BorderLayout.CENTER);
		aPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(5,5,5,5), 
					BorderFactory.createRaisedBevelBorder()));
		
		getContentPane().add(aPanel, BorderLayout.CENTER);
		
		getContentPane().add(createBtnPanel(), BorderLayout.SOUTH);
    }
    
    /**
     * Handles the OK, select, unselect and help buttons.
     * @param e  Represents the action Event.
     */
    protected void actions(ActionEvent e)
    {
    	if(e.getSource().equals(itsOkBtn))
     	{
			itsOption = JOptionPane.OK_OPTION;
			dispose();
		}
		else if(e.getSource().equals(itsSelectBtn))
     	{
			selectDB();
		}
		else if(e.getSource().equals(itsUnselectBtn))
     	{
			unselectDB();
		}
		else if(e.getSource().equals(itsHelpBtn))
     	{
			try
			{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
				itsHelpDialog.showHelp();
			}
			catch(Exception E)
			{
			}
		}
    }
    
    /**
     * Unselect the selected Database and places it in the corresponding 
     * database Model.
     */
    private void unselectDB()
    {
    	// A selection is required: getSelectedValue() returns null when the list is empty, which
    	// makes toString() fail. The unselect button is enabled only while there is a selection.
    	String aString = itsSelectedDBList.getSelectedValue().toString(); 
    	
    	if (aString.equalsIgnoreCase(itsLastSelectedDatabase)) {
    		itsLastSelectedDatabase = "";
    	}
    	
    	// -1 marks the database as unassigned, and the renderer then draws it in the warning
    	// colour.
    	itsLocalDBModel.setGenomeType(aString, new Integer(-1));

    	// The element is removed from the model of the current genome type, which is the model the
    	// selected list is showing.
    	switch (itsSelGenomeType) {
    	case 1:
    		itsHumanDBModel.removeElement(aString);
    		break;
    	case 2:
    		itsMicrobDBModel.removeElement(aString);
    		break;
    	case 3:
    		itsOtherDBModel.removeElement(aString);
    		break;
    	default:
    		break;
    	}
    	setAction();

    	selectLastElement();
    	// updateUI forces the all-databases list to repaint, so the renderer picks up the changed
    	// genome colour.
    	itsAllDBList.updateUI();



    }
    
    /**
     * Selects a Database and move it to corresponding Model.
     */
    private void selectDB()
    {
    	if(!itsAllDBList.isSelectionEmpty())
    	{
    		String listSelection = itsAllDBList.getSelectedValue().toString();
    		// The map is expected to hold an Integer for every listed database; -1 means it is not
    		// yet assigned to any genome type.
    		Object listSel = itsLocalDBModel.getGenomeMap().get(listSelection);
    		
    		itsLastSelectedDatabase = listSelection;
    		
    		// If the database already has a different type, the user must confirm the move.
    		// Answering no leaves everything unchanged, although the last selected database is
    		// already recorded.
    		if (((Integer)listSel).intValue() !=-1)
    		{
    			String msg = createChangeGenomeGPMsg(listSelection, ((Integer)listSel).intValue());
                if (!msg.equals("")) 
                {
                	int returnVal = JOptionPane.showConfirmDialog( 
 					itsParentFrame, msg, 
 					MenuBundle.getValue("DUPLICATE_DB_ASSOCIATION"), 
 					JOptionPane.YES_NO_OPTION, 
 					JOptionPane.WARNING_MESSAGE);
   				   if (returnVal == JOptionPane.NO_OPTION)
   					   return;
                }
    		}
             
    		
            // A database belongs to at most one type model, so it is removed from the other two
            // before it is added to this one. The contains check keeps it from being added twice.
            switch (itsSelGenomeType) {
            case 1:
            	itsAllDBList.setForeground(Color.black);
            	itsLocalDBModel.setGenomeType(listSelection, new Integer(1));
                if (itsMicrobDBModel.contains(listSelection))
                	itsMicrobDBModel.removeElement(listSelection);
                if (itsOtherDBModel.contains(listSelection))
                	itsOtherDBModel.removeElement(listSelection);
                if (!itsHumanDBModel.contains(listSelection))
                	itsHumanDBModel.addElement(listSelection);
                
                itsSelectedDBList.setModel(itsHumanDBModel);
                break;
            case 2:
            	itsAllDBList.setForeground(Color.black);
            	itsLocalDBModel.setGenomeType(listSelection, new Integer(2));
                if (itsHumanDBModel.contains(listSelection))
                	itsHumanDBModel.removeElement(listSelection);
                if (itsOtherDBModel.contains(listSelection))
                	itsOtherDBModel.removeElement(listSelection);
                if (!itsMicrobDBModel.contains(listSelection))
                	itsMicrobDBModel.addElement(listSelection);
                
                itsSelectedDBList.setModel(itsMicrobDBModel);
                
                break;
            case 3:
            	itsAllDBList.setForeground(Color.black);
            	itsLocalDBModel.setGenomeType(listSelection, new Integer(3));
                if (itsMicrobDBModel.contains(listSelection))
                	itsMicrobDBModel.removeElement(listSelection);
                if (itsHumanDBModel.contains(listSelection))
                	itsHumanDBModel.removeElement(listSelection);
                if (!itsOtherDBModel.contains(listSelection))
                	itsOtherDBModel.addElement(listSelection);
                
            	itsSelectedDBList.setModel(itsOtherDBModel);
                
                break;
            default:
                break;
            }
            
            selectLastElement();
            itsAllDBList.updateUI();
            
    	}
    }  
    
    /**
     * Enables the select and unselect buttons only while their
     * lists have a selection.
     */
    final void setAction() {
		// Each button is enabled only while its own list has a selection, since selectDB and
		// unselectDB both rely on a selected value.
		if (itsAllDBList.getSelectedIndex()>=0)
			itsSelectBtn.setEnabled(true);
		else
			itsSelectBtn.setEnabled(false);
		
		if (itsSelectedDBList.getSelectedIndex()>=0)
			itsUnselectBtn.setEnabled(true);
		else
			itsUnselectBtn.setEnabled(false);

    }
    
    /**
     * The method returns the HashMap.
     * @return HashMap
     */
    public HashMap getDBGenomeMap()
    {
     	return itsLocalDBModel.getGenomeMap();
    }
    
    /**
     * Used for creating message for warning, when this message gets 
     * created it pops up a message to user telling about the replacement 
     * of DBType also if selected and unselect Radio Button value is same
     * then nothing gets displayed to the user.
     * @param s Name of the Database.
     * @param i genome type currently assigned to the database.
     * @return The Message to be displayed String concatenated with name and 
     * type of the Database.
     */
    private String createChangeGenomeGPMsg(String s, int i)
    {
    	// The name of the currently selected radio button is compared with the label of the old
    	// type. When they match, the database is being reassigned to the type it already has, so
    	// no warning is shown.
    	String sSelGnome = "";
    	String sOldGnome = "";
    	
    	if (itsHumanRBtn.isSelected())
    		sSelGnome = itsHumanRBtn.getText();
    	else if (itsMicrobeRBtn.isSelected())
    		sSelGnome = itsMicrobeRBtn.getText();
    	else 
    		sSelGnome = itsOtherRBtn.getText();
    	
    	String msg =	s+" "+MSGBundle.getValue("GENOME_GP_CHANGE1")+" ";
    	
    	switch(i) {
    	case 1:
    		sOldGnome = MenuBundle.getValue("L_HUMAN_GENOME_RBTN");
    		break;
    	case 2:
    		sOldGnome = MenuBundle.getValue("L_MICROBE_GENOME_RBTN");
    		break;
    	case 3:
    		sOldGnome = MenuBundle.getValue("L_OTHER_GENOME_RBTN");
    		break;
    	default:
    		break;
    	}
    	
    	if (sOldGnome.equals(sSelGnome))
    		return "";
    	
    	msg += sOldGnome;
    	msg += " "+MSGBundle.getValue("GENOME_GP_CHANGE2");
    	msg += "\n"+MSGBundle.getValue("GENOME_GP_CHANGE3")+" "+
    				sSelGnome+" "+MSGBundle.getValue("GENOME_GP_CHANGE4");
    	msg += "\n"+MSGBundle.getValue("GENOME_GP_CHANGE5");
    	
    	return msg;

    }
    
    /**
     * Return the last selected Database.
     * @return String
     */
    public String getLastSelectedDatabase() {
    	// An empty string means that nothing was selected since the dialog opened, or that the
    	// last selected database was unselected. In that case the name falls back to the database
    	// at the initial index.
    	if (itsLastSelectedDatabase.length()>0)
    		return itsLastSelectedDatabase;
    	else 
    		return (itsAllDBList.getModel().getElementAt(itsSelDBIndex)).toString();
    }
    
    /**
     * Set the Selection at the lastest Item in the itsSelectedDBList list.
     */
    public void selectLastElement() {
    	ListModel lm = itsSelectedDBList.getModel();
    	// Nothing is selected when the list is empty; otherwise the newest element is selected.
    	// This is the one just added by selectDB, or the last one remaining after unselectDB.
    	if (lm.getSize()>0)
    		itsSelectedDBList.setSelectedIndex(lm.getSize()-1);
    }

	@Override
	protected Component getIntiatorComponent() {
		return null;
	}

	/**
	 * Renders the database names, marking databases without a genome type.
	 */
	public class DBListRenderer extends JLabel implements ListCellRenderer
	{
		public DBListRenderer()
		{
			super();
			setOpaque(true);
		}

		@Override
		public Component getListCellRendererComponent(JList  list,
		    		                             Object value, // value to display
		    				                     int    index, // cell index
		    				                     boolean	isSelected, // is the cell selected
		    				                     boolean	hasFocus)
		{
			setText(value.toString());
			// This reuses the selection colour of the selected list, so both lists highlight
			// selections in the same way.
			Color lbcr = itsSelectedDBList.getSelectionBackground();
			setBackground(isSelected ? lbcr: Color.white);
			
			// Every rendered value must have an entry in the genome map, or get() returns null and
			// the call fails. Unassigned databases (-1) are drawn in a dark red.
			if ((itsLocalDBModel.getGenomeMap().get(value)).equals(new Integer(-1))) {
				setForeground(isSelected ? Color.white:new Color((float)0.75,0,(float)0.30));
			} else {
				setForeground(isSelected ? Color.white:Color.black);
			}
					
			
			return this;
		}
	}

}
