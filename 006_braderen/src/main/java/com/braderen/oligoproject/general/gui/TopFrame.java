/*
 * Provides the shared main-window base for the oligo design screens: an abstract JFrame that
 * builds the menus, toolbar, tab panes, split layout and status bar, and turns selected table rows
 * into lists of sequence or set info objects for the managers. The constructor sets the static
 * header font and the window icon, then calls intializeGUIConst and init, and init asks the
 * subclass for its ProjectManager through initProjectMng. Subclasses then call createMenuToolBar,
 * which instantiates every Action before building the toolbar and menus that wrap them, and
 * setLayout, createSeqViewLayout and setTableProperties to assemble the panels. Most actions hand
 * off to itsProjectManager, and many first move itsTabbedPane off the aligned-sequence tab. A
 * single ListSelectionModel is shared by several tables, so a row index selected in one is
 * selected in all.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.History;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.mlpa.gui.MLPAGroupSeqPanel;
import com.braderen.mlpa.gui.MLPAGroupSubSeqPanel;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.mlpa.gui.MLPASearchStatusPanel;
import com.braderen.mlpa.gui.MLPASnpPanel;
import com.braderen.mlpa.gui.MutationPanel;
import com.braderen.mlpa.results.MLPAResultsController;
import com.braderen.mlpa.results.MutationEditor;
import com.braderen.neat.engine.BindingManager;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.neat.gui.NEATProbePanel;
import com.braderen.neat.gui.NEATSetSeqStatusPanel;
import com.braderen.neat.gui.NEATSetStatusPanel;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.engine.BlastManager;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.general.datastore.DataManager;
import com.braderen.oligoproject.general.task.ProjectManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.msa.data.AlignmentData;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.search.PrimerTablePanel;
import com.braderen.oligoproject.probe.gui.ExonProbeView;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SequenceManager;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpFrame;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;

/**
 * This class handling GUI related activities of TopFrame
 * 
 */

public abstract class TopFrame extends JFrame {
   public ExonProbeView itsExonProbeViewPanel;
   
   /**
    * Used by getSelectedALNSeqs as the element of each itsALNVector row that holds the sequence
    * number.
    */
   public int SEQNO_INDEX_ALN_SUB_SEQ=4;// index of the sequence number in a row of the aligned sub-sequence panel
   
   public int ALN_SUBSEQ_BLAST_COL_INDEX=3;
   /**
    * Recomputed from the screen size on every isHighResolution call, so its stored value only
    * reflects the latest call.
    */
   private boolean itsIsHighReloution;
   /**
    * Gate for getSelectedALNSeqs: while false that method returns an empty list without reading
    * the aligned sub-sequence table.
    */
   protected boolean isAligedSeqSelected=false;
   /**
    * Index in itsTabbedPane that most file, search and delete actions test; when it is selected
    * they switch to tab 0 before acting, and the delete action instead removes regions from the
    * aligned sequences.
    */
   public int ALIGN_SEQ_TAB=2;
   
   /**
    * Replaced with a new empty list by updateSelectedSeqInfo; getSelectedSeqInfo builds its own
    * list and does not touch this field.
    */
   protected List itsSelectedSeqInfoList=new ArrayList();
   protected int itsCurrentState=-1;
   protected int itsPreviousState=-1;
   protected AlignmentData itsSeqDocument;
   /**
    * Built in a field initializer with this, so it exists before the constructor body runs;
    * setToolbarBtnProp attaches this one listener to every toolbar button it configures.
    */
   protected ToolbarButtonMouseListener itsStatusBarListener=new ToolbarButtonMouseListener(this);
   /**
    * Created in init; createSeqViewLayout puts the sequence view at tab 0 and the search status
    * panel at tab 1, the indices sequenceTabChanged relies on.
    */
   protected JTabbedPane itsSeqInfoTabPane;
   /**
    * Created in init and placed in the lower half of the split pane by setLayout; tab
    * ALIGN_SEQ_TAB is treated specially by the actions.
    */
   protected JTabbedPane itsTabbedPane;
   
   /**
    * Read by select-all, delete and delete-SNP actions through isVisible to decide whether the
    * search status table or the primer table is the target.
    */
   protected SearchStatusPanel itsSearchStatusPanel;
   /**
    * Always added to itsTempSearchPanel by createSeqViewLayout, so it must be set before that
    * call.
    */
   protected SearchStatusPanel itsAllSearchStatusPanel;
   /**
    * Optional: setTableProperties and createSeqViewLayout skip it when null, but when it is set
    * itsSYBRSeqViewPanel must be set too.
    */
   protected SearchStatusPanel itsSYBRSearchStatusPanel;
   
   /**
    * Optional like the SYBR panel; if non-null, setTableProperties also needs itsMLPASeqViewPanel.
    */
   protected SearchStatusPanel itsMLPASearchStatusPanel;
   
   protected SearchStatusPanel itsPamArraySearchStatusPanel;
   
   protected SearchStatusPanel itsNEATSearchStatusPanel;
   
   /**
    * The icon of this item and itsStatusBarChkBox acts as the check mark: the toggle actions set
    * the Checked image when the bar is visible and an empty icon when hidden.
    */
   protected PMenuItem itsToolBarChkBox;
   protected PMenuItem itsStatusBarChkBox;
   protected PMenuItem itsHelpMenuItem;
   protected Action itsPerformAlignmentAction;
   protected PMenu itsFileMenu;
   /**
    * Starting value only; setLayout overwrites it with a scaled position before applying it to the
    * divider.
    */
   protected int itsSplitPanePosition=225;
   /**
    * Captured right after setSize in setFrameProperties, so it holds the frame's initial height.
    */
   protected int itsFrameHeight;
   /**
    * Static, so every constructed frame rewrites it and the last one wins; for a content-pane font
    * family named Dialog it becomes <PRE><FONT FACE=  Dialog SIZE=2>.
    */
   public static String TABLE_HEADER_FONT;   
   
   public final static String ALN_FILE_TAB_TITLE = "Aligned Sequences";

   /**
    * One model set on several tables by setTableProperties, so selecting a row index in any of
    * them selects the same index in all.
    */
   protected ListSelectionModel itsListSelectionModel;
   protected JMenuBar itsMenuBar;
   protected JSplitPane itsSplitPane;
   protected JSplitPane itsTopSplitPane;
   /**
    * A read-only text field styled to look like a label; it appears only if isAccessionFldShown is
    * true when setLayout runs.
    */
   protected JTextField itsAccnNumLabel;
   /**
    * The main search status table read by getSelectedSeqInfo, disableSnp, setSelectedRows,
    * findSequence and scrollRectVisible; none of them check it for null, so it must be assigned
    * before they run.
    */
   protected JTable itsSearchStatusTbl;
   protected JToolBar itsToolBar;
   /**
    * Created lazily by launchHelp and reused afterwards.
    */
   protected HelpFrame itsHelpFrame;
   /**
    * Created in createHelp; launchHelp passes it to showHelp, so it is null if help is launched
    * before createHelp has run.
    */
   private JButton itsHelpBtn;
   protected ProjectManager itsProjectManager;
   
   protected SequenceManager itsSeqManager;
   
   protected SequenceManager itsAllSeqManager;
   protected SequenceManager itsSYBRSeqManager;
   
   protected BlastManager itsBlastManager;
   protected SnpManager itsSnpManager;
   protected FeatureManager itsFeatureManager;
   
   protected PrimerTablePanel itsPrimerManager;
   protected InternetSettingMng itsISettingManager;
   protected SequenceViewPanel itsSeqViewPanel;
   
   protected SequenceViewPanel itsSYBRSeqViewPanel;
   
   protected SequenceViewPanel itsAllSeqViewPanel;
   
   protected SequenceViewPanel itsMLPASeqViewPanel;
   
   protected SequenceViewPanel itsPamArraySeqViewPanel;
   
   protected MutationPanel itsMutationPanel;
   
   protected SequenceViewPanel itsNEATSeqViewPanel;
   
   public  AlignedSeqPanel itsAlignedSeqPanel;
   
   
   protected PrimerPanel itsPrimerPanel;
   protected SnpPanel itsSnpPanel;
   protected FeaturePanel itsFeaturePanel;
   protected StatusBarPanel itsStatusBar;
   protected Action itsNewProjectAction;
   protected Action itsOpenProjectAction;
   protected Action itsCloseProjectAction;
   protected Action itsLoadGBSeqAction;
   protected Action itsLoadLocalSeqAction;
   protected Action itsExitAction;
   protected Action itsAddTxSeqAction;
   protected Action itsDBSnpAction;
   protected Action itsLoadLocalALNAction;
   protected Action itsSaveAsPrjAction;
   protected Action itsCopySense;
   protected Action itsCopyAntisense;
   protected Action itsDeleteSequenceAction;
   protected Action itsSelectAllAction;
   protected JPanel itsAlignedSequencesView;
   protected Action itsFindAction;
   
   protected Action itsMakeDupSeqAction;
   
   protected Action itsViewSeqAction;
   protected Action itsBlastResultAction;
   protected Action itsStatusBarAction;
   protected Action itsToolBarAction;
   protected Action itsAltPrimerAction;
   protected Action itsPrimerSecStructAction;
   
   protected Action itsTempSecStructSearchAction;
   protected Action itsTempSecStructLoadAction;
   
   protected Action itsConsensusViewAction;
   protected Action itsAmbiguousAction;
   protected Action itsPrimerSearchAction;
   protected Action itsMultiplexingAction;
   protected Action itsAdvanceBlastAction;
   protected Action itsReactionConditionAction;
   protected Action itsAddSNPAction;
   protected Action itsDeleteSNPAction;
   protected Action itsAddExonAction;
   protected Action itsRemoveExonAction;
   protected Action   itsViewExonCombinationAction;
   protected Action   itsAddExonCombinationAction;
   protected Action   itsBasesUtilityAction;
   protected Action   itsBatchEntrezAction;
   protected Action   itsInternetSettingAction;
   protected Action itsHelpAction;
   protected PApplication itsApp;
   protected ClassLoader itsImageLoader;
   protected String itsHelpFileName;
   /**
    * Read only by setLayout, so setAccessionTxtFldShown has to be called before setLayout to
    * change the layout.
    */
   private boolean isAccessionFldShown=false;
   
   protected Action itsAlternateMinSetAction;
   
   protected MLPAResultsController itsMLPAManager;
   protected BindingManager itsBindingManager;
   protected MutationEditor itsMLPAMutationManager;
   protected MLPAGroupSeqPanel itsMLPAGroupSeqPanel;
   
   protected MLPAProbePanel itsMLPAProbePanel;
   protected MLPAGroupSubSeqPanel itsMLPAGroupSubSeqPanel;
   protected MLPASnpPanel itsMLPASnpPanel;
   
   protected NEATSetSeqStatusPanel itsNEATSetSeqStatusPanel;
   protected NEATSetStatusPanel itsNEATSetStatusPanel;
   
   protected NEATProbePanel itsNEATProbePanel;
   
   
   int itsPrevSel=-1;
   
   /**
    * BorderLayout container for the SYBR and All search status panels; sequenceTabChanged compares
    * its component 0 with itsAllSearchStatusPanel to decide which panel's scroll value to sync.
    */
   protected JPanel itsTempSearchPanel;
   protected JPanel itsTempSeqViewPanel;
   protected AlignedSubSeqPanel itsAlignedSubSeqPanel;
   
   /**
    * Each row is itself a Vector: getALNSelectedSeqNo reads element 0, getSelectedALNSeqs reads
    * element 2 as the name and element SEQNO_INDEX_ALN_SUB_SEQ as the sequence number.
    */
   protected Vector itsALNVector=new Vector();// rows of the aligned sub-sequence panel


   /**
    * Base version returns null; callers get a list only from a subclass override.
    */
   public List getSelectedSeqInfoNew()
   {
   	return null;
   }
   
   /**
    * Subclass overrides of intializeGUIConst, initProjectMng and the other hooks reached from init
    * run inside this constructor, before the subclass's own field initializers, so they must not
    * depend on those fields.
    */
   public TopFrame(PApplication itsApp,String iconFileName, String helpFileName) {

   	// Built from the content pane's font family so HTML table headers match the frame font.
   	TABLE_HEADER_FONT=new StringBuilder("<PRE><FONT FACE=  ").append(getContentPane().getFont().getFamily()).append(" SIZE=2>").toString();
   	itsImageLoader = getClass().getClassLoader();
   	// The icon is looked up on the classpath under images/ plus the given file name.
   	final URL imageUrl = itsImageLoader.getResource(new StringBuilder("images/").append(iconFileName).toString());
   	setIconImage(Toolkit.getDefaultToolkit().getImage(imageUrl));
   	this.itsApp = itsApp;
   	this.itsHelpFileName = helpFileName;
   	// The status bar is created before init and the subclass hooks so later layout and mouse
   	// handlers can rely on it being non-null.
   	itsStatusBar = new StatusBarPanel();
   	// GUI constants are set up first, then init builds the core components.
   	intializeGUIConst();
   	init();
   }

   /**
    * This method is responsible to create an instance of ProjectManager object
    *
    */

   protected abstract void initProjectMng();


   /**
    * This method is responsible to call the different method for gui creation
    *
    */

   protected void init()
   {
   	itsIsHighReloution=false;
   	// Called before any component exists so itsProjectManager is in place before any action can be
   	// triggered.
   	initProjectMng();
   	setFrameProperties();
   	// Both tab panes and the accession field are created here; createSeqViewLayout and setLayout
   	// use them, so init must run before those.
   	itsTabbedPane= new JTabbedPane();
   	itsSeqInfoTabPane = new JTabbedPane();
   	itsAccnNumLabel = new JTextField(8);

   	
   	itsAccnNumLabel.setEditable(false);
   	// Selection colour equals the frame background, so selected text shows no highlight and only
   	// the black selected-text colour remains, keeping the field looking like a label.
   	itsAccnNumLabel.setSelectionColor(this.getBackground());
   	itsAccnNumLabel.setBackground(this.getBackground());
   	itsAccnNumLabel.setSelectedTextColor(Color.black);
   	
   	// Base version is empty and leaves itsRemoveExonAction unset; createToolsMenu and disableSnp
   	// both use that action, so a subclass that reaches them needs to override this hook.
   	initRemoveExonAction();

   }


/**
 * Empty hook called at the end of init; subclasses override it to create itsRemoveExonAction.
 */
public void initRemoveExonAction()
{
}

   /**
    * Has effect only when called before setLayout, which is the sole reader of the flag.
    */
   public void setAccessionTxtFldShown(boolean isShown)
   {
	   this.isAccessionFldShown=isShown;
   }


   /**
    * This method is responsible to set properties for JFrame like Size,Title etc.
    *
    */

   protected void setFrameProperties()
   {
    	// Close and resize events are routed to listener objects that receive this frame.
    	this.addWindowListener(new FrameCloseListener(this));
    	this.addComponentListener(new FrameResizeListener(this));
   	
    	// The frame takes the full screen width and the screen height minus 25 pixels; a 1280x1024
    	// screen gives a 1280x999 frame.
    	this.setSize(Toolkit.getDefaultToolkit().getScreenSize().width,
    			Toolkit.getDefaultToolkit().getScreenSize().height-25);
       this.itsFrameHeight = this.getSize().height;
   }


   /**
    * Called by the open-project action after the project manager opens a project, and by the three
    * sequence-loading actions before they switch tabs.
    */
   public abstract void setAction();

   public abstract void showResultsPerSeq();

   public abstract List getMuxSelectedGroupInfo();

   /**
    * Empty hooks for subclasses; callers see no effect unless overridden.
    */
   public void updateViewSeqDetails(){}

   public void clearAlignedSubSeqPanel()
   {

   }

   /**
    * This method add properties to the  Help menu item
    *
    * @param helpMenu
    */

   protected void createHelp(HelpMenu helpMenu)
   {
   	// The button is built with the help image, then setAction reconfigures it from itsHelpAction,
   	// so that action must already exist; createMenuToolBar guarantees this by instantiating
   	// actions first.
   	itsHelpBtn = new JButton(new ImageIcon(itsImageLoader.getResource("images/Help.gif")));
   	itsHelpBtn.setAction(itsHelpAction);
   	setToolbarBtnProp(itsHelpBtn,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
   	// Falls back to a new toolbar when none exists; when called from createMenuToolBar the toolbar
   	// already exists and the button goes after the buttons added by createToolBar.
   	if(itsToolBar != null){
   		itsToolBar.add(itsHelpBtn);
   	}else{
   		itsToolBar=new JToolBar();
   		itsToolBar.add(itsHelpBtn);
   	}

   	// Requires the help menu's first item to be a PMenuItem, otherwise the cast throws
   	// ClassCastException.
   	itsHelpMenuItem = (PMenuItem)helpMenu.getItem(0);
   	itsHelpMenuItem.setAction(itsHelpAction);
   	// F1 is bound only when Application.OS_NAME is not 1.
   	if(Application.OS_NAME != 1){
   		itsHelpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0));
   	}
   	itsHelpMenuItem.setMnemonic(KeyEvent.VK_C);
   	// The text is set after setAction, so the empty name of itsHelpAction does not leave the menu
   	// item blank.
   	itsHelpMenuItem.setText(MenuBundle.getValue("HELP_CONTENTS_ITEM"));
   }

   /**
    * Builds the file menu with New submenu at index 0, Open submenu at index 1 and Close at index
    * 2; updateFileMenu depends on exactly this order.
    */
   public void createFileMenu()
   {
   	ImageIcon i2;
   	// This Close.gif icon is later put on the load-sequence submenu.
   	i2 = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
   	i2 = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

   	PMenu tempMenu;
   	tempMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));

   	tempMenu.setMnemonic(KeyEvent.VK_N);
   	PMenuItem tempItem = new PMenuItem(itsNewProjectAction);
   	// Mnemonic P and Ctrl+N for a new project.
   	setMenuItemProps(tempItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
   	tempMenu.add(tempItem);

   	tempItem = new PMenuItem(itsAddTxSeqAction);
   	setMenuItemProps(tempItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
   	
   	tempMenu.add(tempItem);
   	itsFileMenu.add(tempMenu);

   	tempMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
   	tempMenu.setMnemonic(KeyEvent.VK_O);
   	// Submenu grouping the local-file, GenBank-style and dbSNP-style load actions under the Open
   	// menu.
   	PMenu childMenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE"));
   	childMenu.setMnemonic(KeyEvent.VK_S);
   	childMenu.setIcon(i2);

   	tempItem = new PMenuItem(itsLoadLocalSeqAction);
   	setMenuItemProps(tempItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
   	childMenu.add(tempItem);

   	// The mnemonic Z and the Ctrl+G accelerator differ for this item.
   	tempItem = new PMenuItem(itsLoadGBSeqAction);
   	setMenuItemProps(tempItem, KeyEvent.VK_Z, KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
   	childMenu.add(tempItem);

    tempItem = new PMenuItem(itsDBSnpAction);
    setMenuItemProps(tempItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    childMenu.add(tempItem);

   	// Added before the child menu, so Open Project is the first entry of the Open submenu and Load
   	// Sequence the second.
   	tempItem = new PMenuItem(itsOpenProjectAction);
   	setMenuItemProps(tempItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));

   	tempMenu.add(tempItem);
   	tempMenu.add(childMenu);
   	itsFileMenu.add(tempMenu);

   	// Close Project gets a mnemonic but no accelerator.
   	tempItem = new PMenuItem(itsCloseProjectAction);
   	tempItem.setMnemonic(KeyEvent.VK_C);
   	itsFileMenu.add(tempItem);



   	// Appends history entries and the exit item after the three fixed entries.
   	updateHistoryMenuItems();



   }



   /**
    * Appends recent-project items and, depending on the OS value, an exit item; callers must have
    * removed earlier history items first, as updateFileMenu does, or entries are duplicated.
    */
   protected void updateHistoryMenuItems()
   {
   	// History entries appear only when the application is activated; otherwise the menu goes
   	// straight to the exit section.
   	if(itsApp.isActivated()){
   		History hisObject =itsApp.getHistory();
   		// The separator is added only when there is at least one history entry, so an empty
   		// history adds no stray separator.
   		if(hisObject.size() >0)
   			itsFileMenu.addSeparator();

   		for(int i=0;i<hisObject.size();i++){
   			PMenuItem menuItem = new PMenuItem(hisObject.getFileNameForDisplay(i));
   			menuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
   			itsFileMenu.add(menuItem);
   			// The action command is the entry's position as a string, so the third entry carries
   			// "2"; the shared ProjectActionListener receives it with the event.
   			menuItem.setActionCommand(new StringBuilder().append(i).toString());
   			menuItem.addActionListener(new ProjectActionListener(this));
   			// Only the first four entries get the mnemonics 1 to 4; a fifth or later entry has
   			// none.
   			switch (i) {
   			case 0:
   				menuItem.setMnemonic(KeyEvent.VK_1);
   				break;
   			case 1:
   				menuItem.setMnemonic(KeyEvent.VK_2);
   				break;
   			case 2:
   				menuItem.setMnemonic(KeyEvent.VK_3);
   				break;
   			case 3:
   				menuItem.setMnemonic(KeyEvent.VK_4);
   				break;
   			default:
   				break;
   			}
   		}
   	}
   	// The exit item, with its separator, Ctrl+Q and mnemonic X, is added only when
   	// PApplication.itsOS is not 2.
   	if(PApplication.itsOS != 2){
   		itsFileMenu.addSeparator();
   		PMenuItem tempItem = new PMenuItem(itsExitAction);
   		tempItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
   		tempItem.setMnemonic(KeyEvent.VK_X);
   		tempItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
   		itsFileMenu.add(tempItem);
   	}
   }

   
   /**
    * Rebuilds the file menu after the history changes by keeping the first three components and
    * regenerating the rest; it assumes createFileMenu has run, so indices 0 to 2 exist.
    */
   public void updateFileMenu()
   {
   	// The three fixed entries are captured before removeAll, since removeAll detaches them and the
   	// indices would no longer be valid.
   	Component menuComp1= itsFileMenu.getMenuComponent(0);
   	
   	
   	Component menuComp2= itsFileMenu.getMenuComponent(1);
   	Component menuComp3= itsFileMenu.getMenuComponent(2);
   	// With two history entries, the menu New, Open, Close, separator, two entries, separator, Exit
   	// is cut down to New, Open, Close and then regrown from the current history.
   	itsFileMenu.removeAll();
   	itsFileMenu.add(menuComp1);
   	itsFileMenu.add(menuComp2);
   	itsFileMenu.add(menuComp3);
   	updateHistoryMenuItems();
   }



   /**
    * This method is responsible to initialize and add menus to Toolbar
    *
    */

   protected void createToolBar()
   {
   	// JToolBar.add(Action) returns the JButton it creates, which is then sized and wired; the
   	// tooltip strings double as keys that mouseEnteredOnToolbarButton matches to pick status bar
   	// text.
   	setToolbarBtnProp(itsToolBar.add(itsNewProjectAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
   	setToolbarBtnProp(itsToolBar.add(itsAddTxSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
   	setToolbarBtnProp(itsToolBar.add(itsOpenProjectAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
   	setToolbarBtnProp(itsToolBar.add(itsLoadLocalSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
   	setToolbarBtnProp(itsToolBar.add(itsLoadGBSeqAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
   	// This tooltip comes from MenuBundle, and mouseEnteredOnToolbarButton matches it against
   	// MenuBundle as well.
   	setToolbarBtnProp(itsToolBar.add(itsDBSnpAction),itsStatusBarListener,MenuBundle.getValue("DBSNP_TOOLTIP"));
   	setToolbarBtnProp(itsToolBar.add(itsDeleteSequenceAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
   	this.setToolbarBtnProp(itsToolBar.add(itsPrimerSearchAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
   	setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));	
   	setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));

   	// The add-SNP button uses the ADDFeature_DLG_TITLE tooltip, so hovering it shows
   	// STATUSBAR_ADD_FEATURE, not the SNP status text.
   	this.setToolbarBtnProp(itsToolBar.add(itsAddSNPAction),itsStatusBarListener,MSGBundle.getValue("ADDFeature_DLG_TITLE"));
   	this.setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_SNP"));
   	
   }

   /**
    * Gives each toolbar button a 24x24 size, a hidden border that mouseEnteredOnToolbarButton
    * paints on hover and mouseExitedFromToolbarButton hides again, a tooltip, and the shared mouse
    * listener.
    */
   protected void setToolbarBtnProp(JButton toolbarBtn,MouseAdapter mouseListener,String toolTip)
   {
   	toolbarBtn.setPreferredSize(new Dimension(24,24));
   	toolbarBtn.setFocusPainted(false);
   	toolbarBtn.setBorderPainted(false);
   	toolbarBtn.addMouseListener(mouseListener);
   	toolbarBtn.setToolTipText(toolTip);
   	// Clicking the button does not take keyboard focus, so the focused table keeps it.
   	toolbarBtn.setRequestFocusEnabled(false);
   }

   /**
    * Creates every Action the menus, toolbar and popups wrap; it must run before createToolBar,
    * createHelp and the create-menu methods, which is the order createMenuToolBar uses.
    */
   protected void instantiateActionObjects() {
   	ImageIcon newWindowIcon = new ImageIcon(itsImageLoader.getResource("images/New.gif"));
   	itsNewProjectAction = new AbstractAction(MenuBundle.getValue("FILE_NEWPROJECT"), newWindowIcon) {
	public void actionPerformed(ActionEvent e) {
	// Leaves the aligned-sequence tab first so the project change happens with tab 0 showing.
	if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
	   itsTabbedPane.setSelectedIndex ( 0 ) ;
   		itsProjectManager.createProject();
   	}
   	};

   	ImageIcon openIcon = new ImageIcon(itsImageLoader.getResource("images/Open.gif"));
   	itsOpenProjectAction = new AbstractAction(MenuBundle.getValue("FILE_OPENPROJECT"), openIcon) {
	public void actionPerformed(ActionEvent e) {
		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
		   itsTabbedPane.setSelectedIndex ( 0 ) ;
		// setAction runs after the project has been opened, unlike the load actions which call it
		// before switching tabs.
		itsProjectManager.openProjectByUser();
		setAction();
   	}
   	};

   	ImageIcon closeIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
   	closeIcon = new ImageIcon("");
   	itsCloseProjectAction = new AbstractAction(MenuBundle.getValue("FILE_CLOSEPROJECT"), closeIcon) {
	public void actionPerformed(ActionEvent e) {
		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
		   itsTabbedPane.setSelectedIndex ( 0 ) ;
   	    itsProjectManager.closeProject();
   	}
   	};
   	
   	// Save-as passes an empty name and true to the project manager; any exception is printed and
   	// reported in an error dialog titled with APP_TITLE.
   	itsSaveAsPrjAction = new AbstractAction(MenuBundle.getValue("SAVE_PRJ_AS_ACTION")) {
    public void actionPerformed(ActionEvent e) {
		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
		   itsTabbedPane.setSelectedIndex ( 0 ) ;
       try{
    	   itsProjectManager.saveCurrentPrj("",true);
       }catch(Exception exc){
    	   exc.printStackTrace();
    	   JOptionPane.showMessageDialog(TopFrame.this,MSGBundle.getValue("PROJECT_FS_ERROR"),PApplication.APP_TITLE,JOptionPane.ERROR_MESSAGE);
       }
    }
   	};

   	ImageIcon getSequenceIcon = new ImageIcon(itsImageLoader.getResource("images/OpenFromEntrez.gif"));
   	itsLoadGBSeqAction = new AbstractAction(MenuBundle.getValue("FILE_LOADSEQUENCE_GENBANK"), getSequenceIcon) {
	public void actionPerformed(ActionEvent e) {
		// setAction is called before the tab switch and the load; the local and dbSNP load actions
		// use the same order.
		setAction();
		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
		   itsTabbedPane.setSelectedIndex ( 0 ) ;
   		itsProjectManager.loadSequenceEntrez();
   	}
   	};

   	ImageIcon openSequenceIcon = new ImageIcon(itsImageLoader.getResource("images/OpenSeq.gif"));
   	itsLoadLocalSeqAction = new AbstractAction(MenuBundle.getValue("FILE_LOADSEQUENCE_LOCALDISK"), openSequenceIcon) {
	public void actionPerformed(ActionEvent e) {
		setAction();
		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
		   itsTabbedPane.setSelectedIndex ( 0 ) ;
   		itsProjectManager.loadSequenceLocal();
   	}
   	};

   	itsDBSnpAction = new AbstractAction(MenuBundle.getValue("FILE_LOADSEQUENCE_DBSNP"),new ImageIcon(itsImageLoader.getResource("images/OpenFromDbSnp.gif"))) {
   		public void actionPerformed(ActionEvent e){
   			setAction();
   			if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
   			   itsTabbedPane.setSelectedIndex ( 0 ) ;
   			itsProjectManager.loadDBSnp();
   		}
   	};


   	
   	// Like most file actions it leaves the aligned-sequence tab before handing off to the project
   	// manager.
   	itsAddTxSeqAction=new AbstractAction(MenuBundle.getValue("ADD_TX_SEQ"),new ImageIcon(itsImageLoader.getResource("images/AddTxSeq.gif"))) {
    public void actionPerformed(ActionEvent e) {
		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
		   itsTabbedPane.setSelectedIndex ( 0 ) ;
        itsProjectManager.loadTxSequence();
    }
	};
    


   	openSequenceIcon = new ImageIcon("");
   	// The exit action itself has an empty icon; updateHistoryMenuItems puts the Close image on its
   	// menu item instead.
   	itsExitAction = new AbstractAction(MenuBundle.getValue("FILE_EXIT"), openSequenceIcon) {
	public void actionPerformed(ActionEvent e) {
   		itsProjectManager.exit();
   	}
   	};

   	// The boolean selects the primer: true copies the sense primer, false the antisense one.
   	itsCopySense = new AbstractAction(MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"), new ImageIcon("") ){
	public void actionPerformed(ActionEvent e){
   		itsPrimerManager.copyPrimer(true);
   	}
   	};

   	itsCopyAntisense = new AbstractAction(MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"), new ImageIcon("") ){
	public void actionPerformed(ActionEvent e){
   		itsPrimerManager.copyPrimer(false);
   	}
   	};

   	// Selects every row of whichever table is relevant: the search status table when its panel is
   	// visible, otherwise the primer table.
   	itsSelectAllAction = new AbstractAction(MenuBundle.getValue("EDIT_SELECTALL"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
       public void actionPerformed(ActionEvent e) {
       	boolean visibleSearchTbl = itsSearchStatusPanel.isVisible();
           if(visibleSearchTbl)
           	itsSearchStatusPanel.getTable().selectAll();
           else
           	itsPrimerPanel.getTable().selectAll();
       }
     	};

     	Icon deleteIcon = new ImageIcon(itsImageLoader.getResource("images/Delete.gif"));
     	itsDeleteSequenceAction = new AbstractAction(MenuBundle.getValue("EDIT_DELETE"),deleteIcon ) {
	public void actionPerformed(ActionEvent e){
   		// Visibility is read before branching; on the aligned-sequence tab the value is not used.
   		boolean visibleSearchTbl = itsSearchStatusPanel.isVisible();
   		// Three outcomes: aligned tab removes regions from aligned sequences; visible search table
   		// removes the selected regions and empties the aligned sub-sequence and primer tables;
   		// otherwise the selected primer is deleted.
   		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
	  		itsProjectManager.deleteROIfromAlignedSeq();
  		else
  		{
   		if(visibleSearchTbl){
   			itsProjectManager.deleteROIfromTable();
   			// Setting fresh empty PDefaultTableModel instances clears rows that would otherwise
   			// still show results for the deleted sequences.
   			getAlignedSeqInfoPanel().getTable().setModel(new PDefaultTableModel());
   			itsPrimerManager.getTable().setModel(new PDefaultTableModel());
   		}else{
   			itsPrimerManager.deletePrimer();
   		}
  	       }
   	}
   	};

   	// Delegates to the BLAST manager, which must be set before the action fires.
   	itsBlastResultAction = new AbstractAction(MenuBundle.getValue("VIEW_BLASTRESULT"), new ImageIcon(""))
   	{
        public void actionPerformed(ActionEvent e){
   		itsBlastManager.showBlastResult();
   	}
   	};

   	// Calls showSeqDetails, which is empty here until a subclass overrides it.
   	itsViewSeqAction = new AbstractAction(MenuBundle.getValue("VIEW_SEQUENCE"), new ImageIcon("")){
        public void actionPerformed(ActionEvent e){
   		showSeqDetails();
   	}
   	};

   	itsStatusBarAction = new AbstractAction(MenuBundle.getValue("VIEW_STATUSBAR"),
   			new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))){
        public void actionPerformed(ActionEvent e){
        	// Toggles the bar, then sets the menu check icon from the new state: visible shows
        	// Checked.gif, hidden gets an empty icon.
        	itsStatusBar.setVisible(!itsStatusBar.isVisible());
        	itsStatusBarChkBox.setIcon(itsStatusBar.isVisible() ? new ImageIcon(itsImageLoader.getResource("images/Checked.gif")):
            	new ImageIcon(""));
   	}
   	};

   	itsToolBarAction = new AbstractAction(MenuBundle.getValue("VIEW_TOOLBAR"),new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))){
        public void actionPerformed(ActionEvent e){
        	// Same toggle pattern as the status bar, applied to the toolbar and its check item.
        	itsToolBar.setVisible(!itsToolBar.isVisible());
   		itsToolBarChkBox.setIcon(itsToolBar.isVisible() ? new ImageIcon(itsImageLoader.getResource("images/Checked.gif")) :
   			new ImageIcon(""));
   	}
   	};

   	// Both primer-detail actions are enabled and disabled together with the copy actions by
   	// setPrimerCopyAction.
   	itsAltPrimerAction = new AbstractAction(MenuBundle.getValue("ALL_LAMP_PRIMERS_BTN"), new ImageIcon("")){
        public void actionPerformed(ActionEvent e){
        	itsProjectManager.showAlternativePrimerCombination();
   	}
   	};

   	itsPrimerSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")){
        public void actionPerformed(ActionEvent e){
        	itsProjectManager.showPrimerSecStructure();
   	}
   	};

   	Icon addSnpIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
   	// After the variant is added the results pane is switched to tab 0.
   	itsAddSNPAction = new AbstractAction(MenuBundle.getValue("ADD_SNP_MENUITEM"),addSnpIcon ){
        public void actionPerformed(ActionEvent e){
   		itsProjectManager.addVariant();
   		itsTabbedPane.setSelectedIndex(0);
   	}
   	};

   	// The add-exon and add-exon-combination actions share AddExon.gif; createToolsMenu puts only
   	// one of them in the menu, chosen by the application mode.
   	addSnpIcon = new ImageIcon(itsImageLoader.getResource("images/AddExon.gif"));
   	itsAddExonAction = new AbstractAction(MenuBundle.getValue("ADD_EXON_MENUITEM"),addSnpIcon ){
        public void actionPerformed(ActionEvent e){
   		itsProjectManager.addExon();
   	}
   	};
   	
   	
   	addSnpIcon = new ImageIcon(itsImageLoader.getResource("images/AddExon.gif"));
   	itsAddExonCombinationAction = new AbstractAction(MenuBundle.getValue("ADD_EXON_COMBINATION_MENUITEM"),addSnpIcon ){
        public void actionPerformed(ActionEvent e){
   		itsProjectManager.addExonCombination();
   	}
   	};
   	
   	Icon deleteSnpIcon = new ImageIcon(itsImageLoader.getResource("images/DeleteSnp.gif"));
   	itsDeleteSNPAction = new AbstractAction(MenuBundle.getValue("DELETE_SNP_MENUITEM"),deleteSnpIcon ){
        public void actionPerformed(ActionEvent e){
   		// With the search status panel visible every SNP is removed from the sequence panel;
   		// otherwise every primer is deleted.
   		boolean visibleSearchTbl = itsSearchStatusPanel.isVisible();
   		if(visibleSearchTbl)
   			itsSeqViewPanel.getSequencePanel().removeAllSNPs();
   		else
   			itsPrimerManager.deleteAllPrimers();
   	}
   	};

   	Icon primerSearchIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
   	itsPrimerSearchAction = new AbstractAction(MenuBundle.getValue("PRIMER_SEARCH"),primerSearchIcon ) {
	public void actionPerformed(ActionEvent e){
		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
		   itsTabbedPane.setSelectedIndex ( 0 ) ;
   		// Primer search is mode 0, multiplexing mode 1 and BLAST mode 2 in switchToMode.
   		switchToMode(0);
   	}
   	};
   	
   	Icon multiplexingIcon=new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));
   	// Multiplexing, unlike primer search and BLAST, does not leave the aligned-sequence tab first.
   	itsMultiplexingAction  = new AbstractAction(MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"),multiplexingIcon){
	public void actionPerformed(ActionEvent e){
   		switchToMode(1);
   	}
   	};

   	Icon advanceBlastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
   	itsAdvanceBlastAction = new AbstractAction(MenuBundle.getValue("BLAST_ADVANCEBLAST"),advanceBlastIcon ) {
	public void actionPerformed(ActionEvent e){
		if ( itsTabbedPane.getSelectedIndex() == ALIGN_SEQ_TAB )
		   itsTabbedPane.setSelectedIndex ( 0 ) ;
   		switchToMode(2);
   	}
   	};
   	// Opens the reaction condition dialog through showRConditionDlg.
   	itsReactionConditionAction = new AbstractAction(MenuBundle.getValue("OPTION_REACTIONCONDITION_MENUITEM"), new ImageIcon("")) {
	public void actionPerformed(ActionEvent e){
   		showRConditionDlg();
   	}
   	};
    
    
    // The label is a literal rather than a MenuBundle value.
    itsBasesUtilityAction = new AbstractAction("Calculator...", new ImageIcon("")) {
     	public void actionPerformed(ActionEvent ae){
     		itsProjectManager.showBasesUtilityTab();
     	}
     };
     
     itsBatchEntrezAction = new AbstractAction(MenuBundle.getValue("ONLINE_BATCHENTREZ"), new ImageIcon("")) {
	public void actionPerformed(ActionEvent e){
   		itsProjectManager.launchBatchEntrez();
   		
       }
     };
     itsInternetSettingAction = new AbstractAction(MenuBundle.getValue("ONLINE_INTERNETSETTING"), new ImageIcon("")) {
	public void actionPerformed(ActionEvent e){
		// The internet settings manager is created on first use; intializeInternetSettings must
		// assign itsISettingManager, or the next line throws NullPointerException.
		if(itsISettingManager == null){
			intializeInternetSettings();
		}
		itsISettingManager.showSettingDlg();
   	
       }
     };
   	final Icon helpIcon = new ImageIcon(itsImageLoader.getResource("images/Help.gif"));
   	// Empty name with an icon; createHelp wires it to both the toolbar help button and the first
   	// help menu item, and sets the menu item's text afterwards.
   	itsHelpAction = new AbstractAction("", helpIcon) {
   		public void actionPerformed(ActionEvent e) {
   			launchHelp();
   		}
   	};

   	// Find in the search status table
   	itsFindAction =  new AbstractAction(MenuBundle.getValue("FIND_MENU_ITEM"),
   			new ImageIcon(itsImageLoader.getResource("Find.gif"))) {
   		public void actionPerformed(ActionEvent e) {
   			findSequence();
   		}
   	};
   }

   /**
    * Empty hooks; subclasses override them where the feature applies.
    */
   public void updateFeaturePanel(){}

   public void showALNPrimerSecStructure()
   {
	   
   }

   /**
    * Shows the find dialog and, when a row is found, selects it alone in the search status table
    * and scrolls to it.
    */
   protected void findSequence()
   {
         FindSequenceDlg findSequenceDlg = new FindSequenceDlg(this,FileBundle.getValue("SEARCH_SEQ_HELP_INDEX"));
         int index = findSequenceDlg.showDlg();
         // Only a return value of 0 from showDlg leads to a selection.
         if(index==0){
        	 int rowToFind = findSequenceDlg.getRowToFind();
        	 // A row index of -1 or lower leaves the current selection untouched.
        	 if(rowToFind > -1){
        		 itsSearchStatusTbl.setRowSelectionInterval(rowToFind,rowToFind);
	            scrollRectVisible();
        	 }
         }

   }

   public void printSearchTblModel()
   {
	   
   }
   
   /**
    * The help frame is built once with the file name current at the first call, so later
    * setHelpFileName calls do not change an open frame.
    */
   protected void launchHelp()
   {
	   if (itsHelpFrame == null) {
		   itsHelpFrame = new HelpFrame(itsHelpFileName);
	   }
   	// Opens at the Introduction topic, positioned relative to the help button.
   	itsHelpFrame.showHelp(itsHelpBtn,"Introduction");
   }


   /**
    * This method is responsible to initialize and add menu items to Edit menu
    *
    * @param editMenu
    */

   protected abstract void createEditMenu(final PMenu editMenu);

   /**
    * Mode values 0, 1 and 2 are passed by the primer search, multiplexing and BLAST actions.
    */
   public abstract void switchToMode(int toState);

   public abstract PFileChooser createFileChooser(int selectionMode,String title);

   /**
    * This method is responsible to initialize and add menu items to the View
    * menu
    *
    * @param viewMenu
    */

   protected void createViewMenu(final PMenu viewMenu)
   {
   	// View Sequence and BLAST Result use Ctrl+Alt accelerators; adding CTRL_MASK (2) and ALT_MASK
   	// (8) gives 10, the same as OR-ing the two bits.
   	PMenuItem tempItem = new PMenuItem(itsViewSeqAction);
   	setMenuItemProps(tempItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

   	viewMenu.add(tempItem);
   	viewMenu.addSeparator();

   	tempItem = new PMenuItem(itsBlastResultAction);
   	setMenuItemProps(tempItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

   	viewMenu.add(tempItem);

   	viewMenu.addSeparator();
   	PMenu pmenu=new PMenu(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
   	pmenu.setMnemonic(KeyEvent.VK_S);
   	tempItem = new PMenuItem(itsPrimerSecStructAction);
   	tempItem.setMnemonic(KeyEvent.VK_P);
   	pmenu.add(tempItem);
   	pmenu.setText(MenuBundle.getValue("ALL_STRUCT_MENU"));
   	
   	// Kept in fields so the toggle actions can change their check icons later.
   	itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
   	itsStatusBarChkBox.setMnemonic(KeyEvent.VK_T);

   	viewMenu.add(itsStatusBarChkBox);
   	itsToolBarChkBox = new PMenuItem(itsToolBarAction);

   	itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);

   	viewMenu.add(itsToolBarChkBox);
   }

   /**
    * Builds the tools menu: reaction conditions, an SNP submenu, one exon submenu chosen by
    * application mode, and the calculator item.
    */
   protected void createToolsMenu(final PMenu analyzeMenu)
   {

   	PMenuItem tempItem = new PMenuItem(itsReactionConditionAction);
   	tempItem.setMnemonic(KeyEvent.VK_R);
   	
   	analyzeMenu.add(tempItem);
   	analyzeMenu.addSeparator();
   	
   	PMenu pmenu=new PMenu(MenuBundle.getValue("SNP_MENU"));
   	pmenu.setMnemonic(KeyEvent.VK_S);
   	tempItem = new PMenuItem(itsAddSNPAction);
   	
   	// Ctrl+Shift+N adds and Ctrl+Shift+D deletes SNPs.
   	setMenuItemProps(tempItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.CTRL_MASK+
			ActionEvent.SHIFT_MASK));
   	pmenu.add(tempItem);
   	
   	
   	
   	tempItem = new PMenuItem(itsDeleteSNPAction);
   	setMenuItemProps(tempItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.SHIFT_MASK
   			+ ActionEvent.CTRL_MASK));
   	pmenu.add(tempItem);
   	
   	
   	analyzeMenu.add(pmenu);
   	
   	

   	// For a given mode value the two conditions are complementary, so exactly one exon submenu is
   	// added: mode 2 offers exon combinations, any other mode offers single exons.
   	if(getApp().getAppMode()==2)
   	{
   		PMenu pmenuExon=new PMenu(MenuBundle.getValue("EXON_MENU"));
   	   	pmenuExon.setMnemonic(KeyEvent.VK_E);

   		tempItem = new PMenuItem(itsAddExonCombinationAction);
   	   	setMenuItemProps(tempItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_B,ActionEvent.CTRL_MASK+
   				ActionEvent.SHIFT_MASK));
   	   	
   	   	pmenuExon.add(tempItem);
   		// Both exon submenus reuse itsRemoveExonAction, which only a subclass creates.
   		tempItem = new PMenuItem(itsRemoveExonAction);
   	   	setMenuItemProps(tempItem, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.SHIFT_MASK
   	   			+ ActionEvent.CTRL_MASK));
   	   	// This mnemonic D replaces the X set by setMenuItemProps just before; the accelerator
   	   	// stays Ctrl+Shift+X.
   	   	tempItem.setMnemonic(KeyEvent.VK_D);
   	   	
		pmenuExon.add(tempItem);
   		analyzeMenu.add(pmenuExon);
   	}
   	
   	
   	if(getApp().getAppMode()!=2)
   	{
   		
   		
   		PMenu pmenuExon=new PMenu(MenuBundle.getValue("EXON_MENU"));
   	   	pmenuExon.setMnemonic(KeyEvent.VK_E);

   		tempItem = new PMenuItem(itsAddExonAction);
   	   	setMenuItemProps(tempItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_B,ActionEvent.CTRL_MASK+
   				ActionEvent.SHIFT_MASK));
   	   	
   	   	pmenuExon.add(tempItem);
   	   	
   	   	
   	   	tempItem = new PMenuItem(itsRemoveExonAction);
   	   	setMenuItemProps(tempItem, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.SHIFT_MASK
   	   			+ ActionEvent.CTRL_MASK));
   	   	tempItem.setMnemonic(KeyEvent.VK_D);
   	   	
   	   	
   		pmenuExon.add(tempItem);
   	   	
   		analyzeMenu.add(pmenuExon);
   	}
   	
   	// The calculator entry comes last, after a separator.
   	analyzeMenu.addSeparator();
   	tempItem = new PMenuItem(itsBasesUtilityAction);
   	tempItem.setMnemonic(KeyEvent.VK_C);
   	analyzeMenu.add(tempItem);
   }
   

   /**
    * Two entries: batch retrieval and internet settings, with mnemonics E and I.
    */
   protected void createOnlineMenu(final PMenu onlineMenu)
   {
       PMenuItem tempItem = new PMenuItem(itsBatchEntrezAction);
   	tempItem.setMnemonic(KeyEvent.VK_E);
   	onlineMenu.add(tempItem);
   	
   	tempItem = new PMenuItem(itsInternetSettingAction);
   	tempItem.setMnemonic(KeyEvent.VK_I);
   	onlineMenu.add(tempItem);
   }

   protected abstract void createAnalyzeMenu(final PMenu analyzeMenu);

   
   /**
    * Scrolls the search status table so the cell in column 1 of the selected row is visible; any
    * exception is printed and ignored.
    */
   public void scrollRectVisible()
   {
   	try{
       Rectangle destRect = itsSearchStatusTbl.getCellRect(itsSearchStatusTbl
				.getSelectedRow(), 1, false);
       // Scroll visible rect in table
       itsSearchStatusTbl.scrollRectToVisible(destRect);
   	}catch (Exception ee) {
   		ee.printStackTrace();
		}
  }

   /**
    * Resets the cached list only; it does not read the table.
    */
   public void updateSelectedSeqInfo()
   {
   	itsSelectedSeqInfoList= new ArrayList();
   }
  
   /**
    * This method retrieves the information of the selected sequences
    *
    * @return : selectedSeqInfoList -List contains sequence info for those all selected sequences
    */
   
   public List getSelectedSeqInfo() {
       // Reads the selection model and table model of the search status table; each selected row
       // becomes one SelectedSeqInfo.
       ListSelectionModel lsmSeqTbl = itsSearchStatusTbl.getSelectionModel();
       TableModel seqTblModel = itsSearchStatusTbl.getModel();
       List selectedSeqInfoList = new ArrayList();

       // With no rows the empty list is returned at once.
       if (itsSearchStatusTbl.getRowCount() > 0) {
           // Scanning from the lowest to the highest selected index and testing each keeps gaps
           // out: rows 1 and 4 selected gives i from 1 to 4 and keeps only 1 and 4.
           int minIndex = lsmSeqTbl.getMinSelectionIndex();
           int maxIndex = lsmSeqTbl.getMaxSelectionIndex();

           // With rows but no selection both bounds are -1, the single test at -1 is false, and
           // the list stays empty.
           for (int i = minIndex; i <= maxIndex; i++) {
               if (lsmSeqTbl.isSelectedIndex(i)) {
                   // Cells are cast to String and Integer; a model storing other types throws
                   // ClassCastException.
                   String seqName = (String) seqTblModel.getValueAt(i,GUIConstants.SEQ_NAME_COL);
                   Integer itsSeqNo = (Integer) seqTblModel.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX);
                   Integer startPos = (Integer) seqTblModel.getValueAt(i,GUIConstants.START_POS_COL);
                   Integer endPos = (Integer) seqTblModel.getValueAt(i,GUIConstants.END_POS_COL);
                   String detail = (String) seqTblModel.getValueAt(i, GUIConstants.DETAIL_COL);
                   CDSInfo cdsInfo=null;
                  // A CDS_INFO_COL of -1 means the table has no CDS column, and the SelectedSeqInfo is
                  // then built with a null CDSInfo.
                  if(GUIConstants.RANGE_COLUMN_INDEX!=-1)
                   cdsInfo = (CDSInfo) seqTblModel.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                  // The constructor takes the end position before the start position; the row
                  // index i is stored as well.
                  SelectedSeqInfo info = new SelectedSeqInfo(itsSeqNo, seqName, endPos.intValue(), startPos.intValue(), i, detail,cdsInfo);
                   selectedSeqInfoList.add(info);
               }
           }
           // Both branches return the same list, which is empty when the table has no rows.
           return selectedSeqInfoList;
       } else {
           return selectedSeqInfoList;
       }
   }

   /**
    * Base version returns null; only subclass overrides return fragment data.
    */
   public List getSelectedFragInfo()
   {
	   return null;
   }
   /**
    * This method is responsible to create and add MenuBar and Toolbar to
    * MainFrame
    *
    */

   protected void createMenuToolBar()
   {
   	// Builds the menu bar and toolbar: menus are created and added first, then actions are
   	// instantiated, and only then are the toolbar and menu contents built from those actions.
   	itsMenuBar = new JMenuBar();
   	itsToolBar = new JToolBar();
   	this.setJMenuBar(itsMenuBar);
   	// The toolbar cannot be dragged out of the frame.
   	itsToolBar.setFloatable(false);

   	PMenu fileMenu;
   	PMenu editMenu;
   	PMenu viewMenu;
   	PMenu analyzeMenu;
   	PMenu  toolMenu;
   	PMenu onlineMenu;
   	fileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
   	// Saved in the field before createFileMenu, updateFileMenu and setActionStatus use it.
   	itsFileMenu=fileMenu;
   	editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
   	viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));

   	analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
   	toolMenu=new PMenu(MenuBundle.getValue("TOOL_MENU")); 
   	onlineMenu=new PMenu(MenuBundle.getValue("ONLINE_MENU"));
   	// createHelpMenu returns null in this class, so the default HelpMenu is built unless a
   	// subclass supplies one.
   	HelpMenu helpMenu = createHelpMenu();
   	if(helpMenu == null){
   		helpMenu = new HelpMenu(this,MenuBundle.getValue("HELP_MENU"), true);
   	}

   	// The bar's menu order is File, Edit, View, Analyze, Tool, Online, Help.
   	itsMenuBar.add(fileMenu);
   	itsMenuBar.add(editMenu);

   	 itsMenuBar.add(viewMenu);

   	itsMenuBar.add(analyzeMenu);
   	itsMenuBar.add(toolMenu);
   	itsMenuBar.add(onlineMenu);
   	itsMenuBar.add(helpMenu);

   	fileMenu.setMnemonic(KeyEvent.VK_F);
   	editMenu.setMnemonic(KeyEvent.VK_E);
   	viewMenu.setMnemonic(KeyEvent.VK_V);
   	analyzeMenu.setMnemonic(KeyEvent.VK_A);
   	toolMenu.setMnemonic(KeyEvent.VK_T);
   	onlineMenu.setMnemonic(KeyEvent.VK_O);

   	// Must precede everything below, since each builder wraps these Action objects.
   	instantiateActionObjects();


   	
   	// The toolbar is filled before createHelp, so the help button ends up last on it.
   	createToolBar();
   	createHelp(helpMenu);
   	createFileMenu();
   	createEditMenu(editMenu);
   	createViewMenu(viewMenu);
   	createAnalyzeMenu(analyzeMenu);
   	createToolsMenu(toolMenu);
   	createOnlineMenu(onlineMenu);
   }


   /**
    * Enables or disables the copy-sense, copy-antisense, alternative-primer and
    * secondary-structure actions together.
    */
   protected void setPrimerCopyAction(boolean status)
   {
   	itsCopySense.setEnabled(status);
   	itsCopyAntisense.setEnabled(status);
   	itsAltPrimerAction.setEnabled(status);
   	itsPrimerSecStructAction.setEnabled(status);
   }

   /**
    *
    * @param row Selecting aligned sequence rows either one in case of forward
    *                  search or > 1 in case of reverse search
    */

   public void setSelectedRows(int[] row)
   {
   	// Selects result rows after a search or deletion; the whole body is guarded so any failure
   	// falls back to selecting row 0.
   	try{
       // Nothing is selected when the model has no enabled rows; the model must be a
       // PDefaultTableModel.
       if(((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount() > 0){
       	// Several rows are added to the existing selection without clearing it, then the method
       	// returns.
       	if(row.length > 1){
           	for(int i=0;i<row.length;i++)
            	itsSearchStatusTbl.addRowSelectionInterval(row[i], row[i]);
         		return;
       	}else{
       		// A single index inside the enabled-row count becomes the only selection.
       		if( ((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount() > row[0]){
       			itsSearchStatusTbl.setRowSelectionInterval(row[0],row[0]);
       		}else{
       			// An index at or past the count selects the row before it: with 5 enabled rows and
       			// row[0] = 5, row 4 is selected.
       			itsSearchStatusTbl.setRowSelectionInterval((row[0]-1),(row[0]-1));
       		}
       	}
       }
   	}catch (Exception e) {
   		// Reached on any exception, for example an empty array where row[0] throws; the first row
   		// is then selected if enabled rows exist.
   		if( ((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount() > 0){
   			itsSearchStatusTbl.setRowSelectionInterval(0,0);
   		}
   	}
   }

   /**
    * Each of these three messages is shown as an information dialog titled with APP_TITLE.
    */
   public void displayDemoMessage()
   {
    	JOptionPane.showMessageDialog(this,MSGBundle.getValue("DEACTIVATED_IN_DEMO"),PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
   }

   public void displayEvalModeMessage()
   {
   	JOptionPane.showMessageDialog(this,MSGBundle.getValue("DEACTIVATED_IN_EVAL"),PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
   }

   public void displayProjectFileIncompatibleMessage(){
   	JOptionPane.showMessageDialog(this,MSGBundle.getValue("PROJECT_FILE_VERSION_INCOMPATIBLE"),PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
   }

   public StatusBarPanel getStatusBar(){
   	return itsStatusBar;
   }


   /**
    * Requires the search status table, itsSeqViewPanel and itsAlignedSeqPanel to be set, and for
    * each optional status panel that is non-null its matching sequence view panel must also be
    * set.
    */
   protected void setTableProperties()
   {
   	// One model is fetched and reused for every table below, so selection indices stay in step
   	// across them.
   	itsListSelectionModel = getListSelectionModel();
   	// The listener is attached once to the shared model, so it fires for a selection made in any
   	// of these tables.
   	itsListSelectionModel.addListSelectionListener(new SequenceSelectionListener(this));
   	itsSearchStatusTbl.setSelectionModel(itsListSelectionModel);
   	if(itsSYBRSearchStatusPanel != null){
    	itsSYBRSearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
    	itsSYBRSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
   	}
   	
   	if(itsMLPASearchStatusPanel != null){
    	itsMLPASearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
    	itsMLPASeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
   	}
   	
   	if(itsPamArraySearchStatusPanel != null){
    	itsPamArraySearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
    	itsPamArraySeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
   	}
   	
   	if(itsNEATSearchStatusPanel != null){
    	itsNEATSearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
    	
    	itsNEATSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
   	}
   	
   	itsSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
   	itsAlignedSeqPanel.getTable().setSelectionModel(itsListSelectionModel);
   }

 /**
  * Rendering the toolbar buttons when the mouse moves out of it.
  *
  * @param mouseEvent Rendered button
  */
   protected void mouseExitedFromToolbarButton(MouseEvent mouseEvent)
   {
   	((JButton)mouseEvent.getSource()).setBorderPainted(false);
   	// Restores the idle READY text that mouseEnteredOnToolbarButton replaced.
   	itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
   }

   /**
    * Rendering the toolbar buttons when the mouse moves on it.
    *
    * @param mouseEvent Rendered button.
    */

   protected void mouseEnteredOnToolbarButton(MouseEvent mouseEvent)
   {
   	// Paints the border only for enabled buttons, then chooses status bar text by comparing the
   	// tooltip with bundle strings.
   	JButton but = (JButton)mouseEvent.getSource();
   	if(but.isEnabled()){
   		but.setBorderPainted(true);
   	}
   	// The first matching branch wins and a tooltip that matches none leaves the status text
   	// unchanged; ADDSNP_DLG_TITLE is tested before ADDFeature_DLG_TITLE, so equal strings would
   	// show the SNP text.
   	if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_SNP"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SNP"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("ADDSNP_DLG_TITLE"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_SNP"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("ADDFeature_DLG_TITLE"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_FEATURE"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_EXON"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_EXON"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_TEXT_SEQ"));
   	}else if(but.getToolTipText().equals(MenuBundle.getValue("DBSNP_TOOLTIP"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LOAD_DBSNP"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPEN_FILE_ENTREZ"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPEN_FILE_LOCALDISK"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEWPROJECT"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPENPROJECT"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SEQ"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_HELP"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BLAST"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_EXPORT"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PROBE_SEARCH"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PROBE"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_SPLICE_PROBE_SEARCH"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SPLICE_V_PROBE"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_PRIMER"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_PRIMER"));
     }else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_PROBE"))){
      itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_PROBE_PRIMER"));
   	}else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_Add_EXON"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_Add_EXON"));
   	}else if(but.getToolTipText().equals(MenuBundle.getValue("UCSC_TOOLTIP"))){
   		itsStatusBar.setStatusBarLbl(MenuBundle.getValue("STATUSBAR_LOAD_UCSC"));
   	}
   	else if(but.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_LAMP_PRIMER_MULTIPLEX"))){
   		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LAMP_PRIMER_MULTIPLEX"));
 	}
   	
   }

   /**
    * Lays out the frame: accession row and results tabs on the right panel, a vertical split with
    * the sequence tabs above, toolbar north and status bar south; itsToolBar must exist, so
    * createMenuToolBar runs first.
    */
   protected void setLayout()
   {

   	JPanel accessionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

   	accessionPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
   	accessionPanel.add(itsAccnNumLabel);

   	JPanel rightPanel = new JPanel();
   	rightPanel.setLayout(new BoxLayout (rightPanel,BoxLayout.Y_AXIS));
   	// The accession row is added only when the flag was set beforehand.
   	if(isAccessionFldShown)
   		rightPanel.add(accessionPanel);
   	rightPanel.add(itsTabbedPane);

   	// The sequence info tabs go in the top pane and the results panel in the bottom pane.
   	itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,itsSeqInfoTabPane, rightPanel);
   	itsSplitPane.setDividerSize(8);
   	// The divider position comes from SequenceUtil with 0.4 and true, replacing the 225 default.
   	itsSplitPanePosition = SequenceUtil.scaleSplitPosition(0.4,true);
   	itsSplitPane.setDividerLocation(itsSplitPanePosition);
   	itsSplitPane.setOneTouchExpandable(true);
   	// The split pane starts hidden; setSplitPaneVisible shows it later.
   	itsSplitPane.setVisible(false);

   	this.getContentPane().add(itsSplitPane, BorderLayout.CENTER);
   	this.getContentPane().add(itsToolBar, BorderLayout.NORTH);
   	this.getContentPane().add(itsStatusBar,BorderLayout.SOUTH);
   }

   /**
    * Shown only if the accession row was laid out.
    */
   public void setAccessionNumber(String accessionNumber){
   	itsAccnNumLabel.setText(accessionNumber);
   }



   public  JTable getSearchStatusTable()
   {
   	return itsSearchStatusTbl;
   }
   public JSplitPane getSplitPane(){
   	return itsSplitPane;
   }

   /**
    * Clear the results based on the search mode
    */

   public abstract void clearResults();

   /**
    * Empty hook called by the view-sequence action.
    */
   public void showSeqDetails(){};

   public PrimerTablePanel getPrimerManager()
   {
   		return itsPrimerManager;
   }

public void setActionForAlternateResults()
{
}

   /**
    * Enables the delete SNP and remove exon actions only when exactly one
    * sequence row is selected and it carries the matching data.
    */

   public void disableSnp()
   {
   	// An empty table disables both delete SNP and remove exon.
   	if(itsSearchStatusTbl.getModel().getRowCount() < 1){
   		itsDeleteSNPAction.setEnabled(false);
   		itsRemoveExonAction.setEnabled(false);
   		return;
   	}
   	// Selected-row count is never negative, so the next test passes only for exactly one selected
   	// row.
   	int rows = itsSearchStatusTbl.getSelectedRowCount();
   	if(rows <= 1 && rows != 0){
   		// The detail column of the single selected row decides the delete-SNP state; a null value
   		// leaves that action unchanged.
   		Object detail = itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),GUIConstants.DETAIL_COL);
   		if(detail != null){
   			try{
   				// Lengths above 2 enable delete SNP: a 3-character detail enables it, a
   				// 2-character one disables it; a non-String value is caught and printed.
   				if(((String)detail).length() > 2){
   					itsDeleteSNPAction.setEnabled(true);
   				}else{
   					itsDeleteSNPAction.setEnabled(false);
   				}
   			}catch(Exception exc){
   				exc.printStackTrace();
   			}
   		}
   		// Exactly one row is selected here, so the first SelectedSeqInfo is the selected sequence.
   		int seqNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
   		// Exons for that sequence number are fetched with the STARTPOS key, and only the first one
   		// is inspected.
   		List exonList = DataManager.getInstance().getExonsByKey(seqNo,"STARTPOS");
   		// No exons, or a first exon named intron, disables remove exon; any other first exon
   		// enables it.
   		if(exonList.size() == 0){
   			itsRemoveExonAction.setEnabled(false);
   		}else if(((Exon)exonList.get(0)).getExonName().equals("intron")){
   			itsRemoveExonAction.setEnabled(false);
   		}else{
   			itsRemoveExonAction.setEnabled(true);
   		}
   	}else{
   		// No selection or several selected rows disable both actions.
   		itsDeleteSNPAction.setEnabled(false);
   		itsRemoveExonAction.setEnabled(false);
   	}
   }
   
   public SequenceViewPanel getSequencePanel()
   {
	   return itsSeqViewPanel;
   }
   
   public SequenceManager getSeqManager()
   {
   	  return itsSeqManager;
   }

   public SnpPanel getSnpPanel()
   {
	   return itsSnpPanel;
   }
   public FeaturePanel getFeaturePanel()
   {
   	   return itsFeaturePanel;
   }

   public FeatureManager getFeatureManager()
   {
   	  return itsFeatureManager;
   }
   
   public JToolBar getToolbar()
   {
   	return itsToolBar;
   }

   public ProjectManager getProjectManager()
   {
   		return itsProjectManager;
   }

   public Action getBlastResultAction()
   {
   		return itsBlastResultAction;
   }
   public PApplication getApp()
   {
	   return itsApp;
   }
   
   /**
    * Needs itsAllSearchStatusPanel and itsSeqViewPanel set; puts the sequence view at tab 0 and
    * the search panels at tab 1, and registers the tab listeners.
    */
   protected void createSeqViewLayout()
   {
  	  itsTempSearchPanel = new JPanel();
  	  itsTempSearchPanel.setLayout(new BorderLayout());
  	  // When the SYBR panel exists it is added first and becomes component 0 of
  	  // itsTempSearchPanel, which sequenceTabChanged checks.
  	  if(itsSYBRSearchStatusPanel != null)
  	  itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
  	  itsTempSearchPanel.add(itsAllSearchStatusPanel);
  	  itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsSeqViewPanel);
  	  itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);
	  // Tab changes in the results pane and in the sequence pane are handled by separate listener
	  // objects.
	  itsTabbedPane.addChangeListener(new ResultsPerSeqListener(this));
	  itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener(this));
	  // The sequence view's popup menu instance is reused by the search status panels, so all of
	  // them show the same menu.
	  JPopupMenu pmenu=itsSeqViewPanel.getPopupenu();
	  if(itsSYBRSearchStatusPanel != null)
	 	  itsSYBRSearchStatusPanel.setPopupenu(pmenu);
	  itsAllSearchStatusPanel.setPopupenu(pmenu);
	  
   }
   
   public JTabbedPane getSeqInfoTabPane()
   {
    	return itsSeqInfoTabPane;
   }


   /**
    * This method is responsible to create the About box dialog
    *
    */

   public void showAboutBox()
   {
       // The wait cursor covers the construction of the about box; the default cursor is restored
       // afterwards.
       this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
       AboutBox aboutBox = new AboutBox(this,"BeaconDesigner");
       this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }



   /**
    * This method is responsible to set Actions for different MenuItems
    *
    * @param flag
    */

   public void setActionStatus(boolean flag)
   {
   	// Non-submenu file menu components, including history entries that carry no action, are
   	// enabled or disabled directly; submenus stay enabled and their items follow their actions.
   	Component[] itsFileMenuItems =  itsFileMenu.getMenuComponents();
   	for(int i=0;i<itsFileMenuItems.length;i++){
   		if(!(itsFileMenuItems[i] instanceof PMenu)){
   			itsFileMenuItems[i].setEnabled(flag);
   		}
   	}
   

	// Only the actions listed here follow flag; others, such as itsAddTxSeqAction or
	// itsSaveAsPrjAction, keep their current state.
	itsNewProjectAction.setEnabled(flag);
	itsOpenProjectAction.setEnabled(flag);
	itsCloseProjectAction.setEnabled(flag);
	itsLoadGBSeqAction.setEnabled(flag);
	itsDBSnpAction.setEnabled(flag);
	itsLoadLocalSeqAction.setEnabled(flag);
	itsExitAction.setEnabled(flag);

	itsCopySense.setEnabled(flag);
	itsCopyAntisense.setEnabled(flag);
	itsDeleteSequenceAction.setEnabled(flag);
	itsSelectAllAction.setEnabled(flag);

	itsViewSeqAction.setEnabled(flag);
	itsBlastResultAction.setEnabled(flag);
	itsStatusBarAction.setEnabled(flag);
	itsToolBarAction.setEnabled(flag);
	itsAltPrimerAction.setEnabled(flag);	
	itsPrimerSecStructAction.setEnabled(flag);

	itsPrimerSearchAction.setEnabled(flag);
	itsMultiplexingAction.setEnabled(flag);	
	itsAdvanceBlastAction.setEnabled(flag);
	itsReactionConditionAction.setEnabled(flag);
	
	itsAddSNPAction.setEnabled(flag);
	itsDeleteSNPAction.setEnabled(flag);
	
	itsBatchEntrezAction.setEnabled(flag);
	itsInternetSettingAction.setEnabled(flag);	
	itsHelpAction.setEnabled(flag);

   }

   /**
    * This method sets Accelerator keys  to the specific menu items and also
    * sets the Mnumonic keys.
    *
    * @param menuItem to set mnumonic keys for item
    * @param Mnumonic value
    * @param accelKey Accelerator value
    */

   protected void setMenuItemProps(PMenuItem menuItem,int Mnumonic,KeyStroke accelKey)
   {
   	// Sets both mnemonic and accelerator in one call; callers may still change the mnemonic
   	// afterwards.
   	menuItem.setMnemonic(Mnumonic);
   	menuItem.setAccelerator(accelKey);
   }

   /**
    * Maps 0 to the sequence view table, 1 to the search status table and 2 to the primer table.
    */
   public JTable getTable(int index)
   {
   	JTable lsmTable;
   	switch (index) {
   	case 0:
   		lsmTable = itsSeqViewPanel.getTable();
   		break;
   	case 1:
   		lsmTable = itsSearchStatusPanel.getTable();
   		break;

   	case 2:
   		lsmTable = itsPrimerPanel.getTable();
   		break;
   	default:
   		// Any other index returns a new empty JTable that is not shown anywhere, so getTable(3)
   		// has no rows.
   		lsmTable = new JTable();
   		break;
   	}
   	return lsmTable;
   }

   public void setSelectedResultTab(int selectedTab)
   {
   	itsTabbedPane.setSelectedIndex(selectedTab);
   }

   public void setSelectedSeqTab(int selectedTab)
   {
   		itsSeqInfoTabPane.setSelectedIndex(selectedTab);
   }

   /**
    * itsTopSplitPane is not assigned in this class, so it must be set before this is called.
    */
   public void setSplitPaneVisible(boolean visible)
   {
   	itsSplitPane.setVisible(visible);
   	// updateUI on both split panes reapplies their look and feel after the visibility change.
   	itsTopSplitPane.updateUI();
   	itsSplitPane.updateUI();

   }

   /**
    * Keeps scroll positions in step when switching between the sequence view and the search status
    * tabs.
    */
   protected void sequenceTabChanged(ChangeEvent changeEvent)
   {
   	JTabbedPane tempTabPane = (JTabbedPane)changeEvent.getSource();
   	
   	// Tab 0 clears the search status label and copies the visible search panel's scroll value into
   	// the sequence view.
   	if(tempTabPane.getSelectedIndex() == 0){
   		itsStatusBar.setSearchStatusBarLbl("");
   		// The All panel is used when it is component 0 of itsTempSearchPanel, otherwise the SYBR
   		// panel.
   		if( itsTempSearchPanel.getComponent(0).equals(itsAllSearchStatusPanel) )
   			itsSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
   		else
   			itsSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
   		
   	}else if(tempTabPane.getSelectedIndex() == 1){
   		// Tab 1 shows the search quality label and copies the sequence view's scroll value into
   		// the visible search panel; other tab indices do nothing.
   		itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
   		if( itsTempSearchPanel.getComponent(0).equals(itsAllSearchStatusPanel) )
   			itsAllSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());
   		else
   			itsSYBRSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());
   	}
   	
   	
   }

   /**
    * The dialog is built with the application's current reaction conditions and then shown.
    */
   protected void showRConditionDlg(){
   	ReactionConditionDlg reactionObject = new ReactionConditionDlg(this,itsApp.getReactionConditions());
   	reactionObject.showDlg();
   }

   
   protected void updatePrimerPanelsPopupMenu()
   {

    	// Requires the primer panel's popup to have at least two JMenuItem entries; item 0 becomes
    	// copy sense and item 1 copy antisense.
    	MenuElement[] primerPanelElements = itsPrimerPanel.getPopupenu().getSubElements();

    	// setAction copies the action's name and icon, so the popup text and a null icon are set
    	// afterwards to override them.
    	JMenuItem itemSP1 = (JMenuItem)primerPanelElements[0];
   	itemSP1.setAction(itsCopySense);
   	itemSP1.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
   	itemSP1.setIcon(null);
   	itemSP1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));

   	// Copy antisense gets Ctrl+Alt+T, copy sense above Ctrl+Alt+I.
   	JMenuItem itemAP1 = (JMenuItem)primerPanelElements[1];
   	itemAP1.setAction(itsCopyAntisense);
   	itemAP1.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
   	itemAP1.setIcon(null);
   	itemAP1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,ActionEvent.CTRL_MASK + ActionEvent.ALT_MASK));
   }

   protected abstract Vector getSearchStatusColNames();

   protected abstract void setResultViewLayout();
   
   /**
    * Called from the constructor before init.
    */
   protected abstract void intializeGUIConst();

   public InternetSettingMng getISettingManager() {
   	return itsISettingManager;
   }
   
   /**
    * Must assign itsISettingManager, since the internet settings action uses it right after this
    * call.
    */
   protected abstract void intializeInternetSettings();
	
   /**
    * Has effect only before the first launchHelp, which builds the help frame once.
    */
   public void setHelpFileName(String helpFile)
   {
	   this.itsHelpFileName=helpFile;
   }

   public String getHelpFileName()
   {
	   return itsHelpFileName;
   }
   
   /**
    * Returning null makes createMenuToolBar build the default HelpMenu; subclasses override to
    * supply their own.
    */
   public HelpMenu createHelpMenu()
   {
   	return null;
   }
   
   /**
    * Each call returns a new model from a throwaway JList, so it carries JList's default selection
    * mode; setTableProperties calls it once and shares the result.
    */
   public ListSelectionModel getListSelectionModel()
   {
   	return new JList().getSelectionModel();
   }
  
   public AlignedSubSeqPanel getAlignedSubSeqPanel()  
   {  
   return itsAlignedSubSeqPanel;  
   }
   public AlignedSeqPanel getAlignedSeqPanel()
   {
	   return itsAlignedSeqPanel;
   }
   /**
    *
    * @return selected Seq No from visible ALN Panel
    */
     public int getALNSelectedSeqNo()  
     {
   	  // With no selection row 0 is used, so itsALNVector must hold at least one row.
   	  int selectedRow=itsAlignedSubSeqPanel.getTable().getSelectedRow();
   	  if(selectedRow<0)
   		  selectedRow=0;
   	  
   	  // Element 0 of the row vector is cast to Integer and unboxed as the sequence number.
   	  return (Integer)(((Vector)itsALNVector.get(selectedRow)).get(0));
   	  
     }
   
   public AlignmentData getSeqDocument()
   {
  	 return itsSeqDocument;
   }
   
   public AlignedSubSeqPanel getAlignedSeqInfoPanel()
   {
   	
	   return itsAlignedSubSeqPanel;
	   
   }
   
   public Vector getALNVector()
   {
   	 return itsALNVector;
   }
   

   /**
    * Builds SelectedSeqInfo for every row of the aligned sub-sequence table, not only selected
    * ones, when isAligedSeqSelected is true.
    */
   public List getSelectedALNSeqs()
   {

   	// get(0) needs at least one selected row in itsSearchStatusTbl, even when the flag is false,
   	// or it throws IndexOutOfBoundsException.
   	SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)(getSelectedSeqInfo().get(0));

   	Integer seqNo;
   	List selectedSeqInfoList = new ArrayList();


   	int rowCount=0;
   	
   	if(isAligedSeqSelected)
   	  {		

     // The count comes from the table, so itsALNVector must hold at least that many rows.
     rowCount = itsAlignedSubSeqPanel.getTable().getRowCount();
   	  for(int i=0;i<rowCount;i++)
   	   {
   	seqNo=(Integer)((Vector)itsALNVector.get(i)).get(SEQNO_INDEX_ALN_SUB_SEQ);
   	String seqName=(String)((Vector)itsALNVector.get(i)).get(2);
   	SelectedSeqInfo l1;
   	// A null name is replaced by the sequence number as text, so sequence 7 is named "7"; start,
   	// end and detail are left zero or empty, with a new CDSInfo.
   	if(seqName!=null)
   		l1=new SelectedSeqInfo(seqNo,seqName,0,0,i,"",new CDSInfo());
   	else
   		l1=new SelectedSeqInfo(seqNo,seqNo.intValue()+"",0,0,i,"", new CDSInfo());
   	
   	
   	selectedSeqInfoList.add(l1);
   	
   	  }
 	  
 	  return selectedSeqInfoList;
   	  }
   	else
 	  return selectedSeqInfoList;
   }

    /**
     * These methods are empty or return null or -1 here; subclasses override the ones their mode
     * needs.
     */
    public void launchMSAViewResults()
  {
    
  }

public SequenceManager getMSASeqManager()
{
	return null;
}

public void initSeqDocument() {
}

public void setPathogenSearchAction(boolean flag) {
}

public int getSelAlignSubSeq(int itsSeqIndex){
	return -1;
}

public List getSelectedSeqInfoList(int searchMode){
	return null;
}

public List getPPairNoList(int paralogMode,int difBases)
{
	return null;
}
public List getSelectedALNSeqInfoList(int difBases)
{
	return null;
}

public boolean isAligedSeqSelected() {
	return isAligedSeqSelected;
}

public void setAligedSeqSelected(boolean isAligedSeqSelected) {
	this.isAligedSeqSelected = isAligedSeqSelected;
}

/**
 * Recomputed on each call; both dimensions must exceed 800x600, so 1024x768 gives true while
 * 800x600 and 1024x600 give false.
 */
public boolean isHighResolution() {
	
	if((int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth())>800 && (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()>600)
		itsIsHighReloution = true;
	else
		itsIsHighReloution = false;
	
	return itsIsHighReloution;
}

/**
 * Reads the selected rows of the MLPA group table: column 0 is the set name, 3 the set number, 4
 * the probe count and 5 the minimum probe length as a Float.
 */
public List getSelectedMLPASetInfo()
{
	ListSelectionModel selectionModel=itsMLPAGroupSeqPanel.getTable().getSelectionModel();
	TableModel model=itsMLPAGroupSeqPanel.getTable().getModel();
	int rowCount=itsMLPAGroupSeqPanel.getTable().getRowCount();
	List selectedSetInfoList=new ArrayList();
	if(rowCount>0)
	{
		// The same min-to-max scan with isSelectedIndex as in getSelectedSeqInfo skips unselected
		// rows inside the range.
		int minSelection=selectionModel.getMinSelectionIndex();
		int maxSelection=selectionModel.getMaxSelectionIndex();
		MLPASetInfo setInfo;
		for (int i = minSelection; i <=maxSelection; i++) {
			if(selectionModel.isSelectedIndex(i))
			{
				
				// Cells are unboxed into int and float, so a null or differently typed cell
				// throws.
				int setNo= (Integer)model.getValueAt(i, 3);
				String setName=(String)model.getValueAt(i, 0);
				int noOfProbes=(Integer)model.getValueAt(i, 4);
				float setMinProbeLen=(Float)model.getValueAt(i, 5);
				// The row index i is stored with each set.
				setInfo=new MLPASetInfo(setNo,setName,noOfProbes,setMinProbeLen,i);
				selectedSetInfoList.add(setInfo);
			}	
			
		}
		return selectedSetInfoList;
	}
	else
		return selectedSetInfoList;
}

public JTabbedPane getTabbedPane()
{
	return this.itsTabbedPane;
}

public MLPAResultsController getMLPAManager()
{
	return itsMLPAManager;
}

public MutationEditor getMLPAMutationManager()
{
	return itsMLPAMutationManager;
}

public MutationPanel getMutationPanel()
{
	return itsMutationPanel;
}

public MLPASnpPanel getMLPASnpPanel()
{
	return itsMLPASnpPanel;
}

public MLPAGroupSubSeqPanel getMLPAGroupSubSeqPanel()
{
	return itsMLPAGroupSubSeqPanel;
}

public MLPAGroupSeqPanel getMLPAGroupSeqPanel()
{
	return itsMLPAGroupSeqPanel;
}

public MLPASearchStatusPanel getMLPASearchStatusPanel()
{
	return (MLPASearchStatusPanel)this.itsMLPASearchStatusPanel;
}

/**
 * Replaces the MLPA sub-sequence rows and fires a full data change so the table redraws.
 */
public void setModelForMLPAGroupSubSeq(Vector rowData)
{
	this.itsMLPAGroupSubSeqPanel.getModel().setModel(rowData);
	this.itsMLPAGroupSubSeqPanel.getModel().fireTableDataChanged();
}

/**
 * Selected rows of the MLPA sub-sequence table become SelectedSeqInfo objects with the name from
 * SEQ_NAME_COL and the sequence number from column 4.
 */
public List getSelectedSetSeqInfo()
{
	ListSelectionModel selectionModel=this.itsMLPAGroupSubSeqPanel.getTable().getSelectionModel();
	TableModel model=this.itsMLPAGroupSubSeqPanel.getTable().getModel();
	int rowCount=this.itsMLPAGroupSubSeqPanel.getTable().getRowCount();
	List selectedSetInfoList=new ArrayList();
	if(rowCount>0)
	{
		int minSelection=selectionModel.getMinSelectionIndex();
		int maxSelection=selectionModel.getMaxSelectionIndex();
		SelectedSeqInfo seqInfo;
		for (int i = minSelection; i <=maxSelection; i++) {
			if(selectionModel.isSelectedIndex(i))
			{
				
				String seqName= (String)model.getValueAt(i,GUIConstants.SEQ_NAME_COL);
				Integer seqNo=(Integer)model.getValueAt(i, 4);
				seqInfo=new SelectedSeqInfo(seqNo,seqName,i);
				selectedSetInfoList.add(seqInfo);
			}	
			
		}
		return selectedSetInfoList;
	}
	else
		return selectedSetInfoList;
}

/**
 * Like getSelectedSetSeqInfo but takes every row of the model, regardless of selection.
 */
public List getSetSeqInfo()
{
	ListSelectionModel selectionModel=this.itsMLPAGroupSubSeqPanel.getTable().getSelectionModel();
	TableModel model=this.itsMLPAGroupSubSeqPanel.getTable().getModel();
	
	List selectedSetInfoList=new ArrayList();
	if(model.getRowCount()>0)
	{
		
		SelectedSeqInfo seqInfo;
		for (int i = 0; i < model.getRowCount(); i++) {
				
				String seqName= (String)model.getValueAt(i,GUIConstants.SEQ_NAME_COL);
				Integer seqNo=(Integer)model.getValueAt(i, 4);
				seqInfo=new SelectedSeqInfo(seqNo,seqName,i);
				selectedSetInfoList.add(seqInfo);
			
		}
		
	}
		
		return selectedSetInfoList;
	
}

public MLPAProbePanel getMLPAProbePanel()
{
	
	return itsMLPAProbePanel;
}

public void setActionOnMLPATabChange(boolean actionStatus)
{
    
}

/**
 * Pam array counterparts of the MLPA set and sequence readers, supplied by subclasses.
 */
public abstract List getSelectedPamArraySetInfo();
public abstract List getPamArraySetSeqInfo();
public abstract List getPamArraySelectedSetSeqInfo();


/**
 * Same column layout as the MLPA set reader, building NEATSetInfo from the NEAT set status table.
 */
public List getSelectedNEATSetInfo()
{
	ListSelectionModel selectionModel=itsNEATSetStatusPanel.getTable().getSelectionModel();
	TableModel model=itsNEATSetStatusPanel.getTable().getModel();
	int rowCount=itsNEATSetStatusPanel.getTable().getRowCount();
	List selectedSetInfoList=new ArrayList();
	if(rowCount>0)
	{
		int minSelection=selectionModel.getMinSelectionIndex();
		int maxSelection=selectionModel.getMaxSelectionIndex();
		NEATSetInfo setInfo;
		for (int i = minSelection; i <=maxSelection; i++) {
			if(selectionModel.isSelectedIndex(i))
			{
				
				int setNo= (Integer)model.getValueAt(i, 3);
				String setName=(String)model.getValueAt(i, 0);
				int noOfProbes=(Integer)model.getValueAt(i, 4);
				float setMinProbeLen=(Float)model.getValueAt(i, 5);
				setInfo=new NEATSetInfo(setNo,setName,noOfProbes,setMinProbeLen,i);
				selectedSetInfoList.add(setInfo);
			}	
			
		}
		return selectedSetInfoList;
	}
	else
		return selectedSetInfoList;
}

/**
 * Selected rows of the NEAT set sequence table, with the name from SEQ_NAME_COL and the sequence
 * number from column 4.
 */
public List getSelectedNEATSetSeqInfo()
{
	ListSelectionModel selectionModel=itsNEATSetSeqStatusPanel.getTable().getSelectionModel();
	TableModel model=itsNEATSetSeqStatusPanel.getTable().getModel();
	int rowCount=itsNEATSetSeqStatusPanel.getTable().getRowCount();
	List selectedSetInfoList=new ArrayList();
	if(rowCount>0)
	{
		int minSelection=selectionModel.getMinSelectionIndex();
		int maxSelection=selectionModel.getMaxSelectionIndex();
		SelectedSeqInfo seqInfo;
		for (int i = minSelection; i <=maxSelection; i++) {
			if(selectionModel.isSelectedIndex(i))
			{
				
				String seqName= (String)model.getValueAt(i,GUIConstants.SEQ_NAME_COL);
				Integer seqNo=(Integer)model.getValueAt(i, 4);
				seqInfo=new SelectedSeqInfo(seqNo,seqName,i);
				selectedSetInfoList.add(seqInfo);
			}	
			
		}
		return selectedSetInfoList;
	}
	else
		return selectedSetInfoList;
}

/**
 * Takes every row of the NEAT set sequence table regardless of selection.
 */
public List getNEATSetSeqInfo()
{
	ListSelectionModel selectionModel=itsNEATSetSeqStatusPanel.getTable().getSelectionModel();
	TableModel model=itsNEATSetSeqStatusPanel.getTable().getModel();
	
	List selectedSetInfoList=new ArrayList();
	if(model.getRowCount()>0)
	{
		
		SelectedSeqInfo seqInfo;
		for (int i = 0; i < model.getRowCount(); i++) {
				
				String seqName= (String)model.getValueAt(i,GUIConstants.SEQ_NAME_COL);
				Integer seqNo=(Integer)model.getValueAt(i, 4);
				seqInfo=new SelectedSeqInfo(seqNo,seqName,i);
				
				// Each entry also gets the NEAT data stored for its sequence number in the NEAT
				// data manager.
				seqInfo.setNeatInfo(DataManager.getNeatDataManager().getNeatInfo(seqNo.intValue()));
				
				selectedSetInfoList.add(seqInfo);
			
		}
		
	}
		
		return selectedSetInfoList;
	
}

/**
 * Plain accessors for the NEAT panels assigned by subclasses.
 */
public NEATProbePanel getNEATProbePanel() {
	return itsNEATProbePanel;
}

public NEATSetSeqStatusPanel getNEATSetSeqStatusPanel() {
	return itsNEATSetSeqStatusPanel;
}

public NEATSetStatusPanel getNEATSetStatusPanel() {
	return itsNEATSetStatusPanel;
}

}
