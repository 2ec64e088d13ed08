/*
 * Builds the abstract main window: the shared Swing actions, menus, toolbar, split-pane layout and
 * status bar, leaving project-specific menus, result panels and per-sequence result display to
 * subclasses through abstract methods. The constructor sets the application, help file name and
 * status bar, then calls intializeGUIConst and init, and init calls initProjectMng before it
 * creates the two tabbed panes. A subclass then has to call createMenuToolBar, which builds every
 * action before any menu or toolbar wraps one, and setLayout once the oligo view panel exists.
 * setTableProperties gives the sequence tables one selection model, so a row chosen in one is
 * chosen in all, and each change runs setAction, showResultsPerSeq and scrollRectVisible. Managers
 * read the current selection back through getSelectedSeqInfo, which turns the selected
 * status-table rows into SelectedSeqInfo objects.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.database.Database;
import com.braderen.common.general.data.History;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.PPlexMutantPanel;
import com.braderen.oligoproject.snp.gui.PPlexSnpPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.toolkit300.SiteLauncher;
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
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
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
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Subclasses supply the project manager, the edit and analyze menus, the result views and the GUI
 * constants through the abstract methods; the protected fields hold the panels and managers this
 * class wires together.
 */
public abstract class TopFrame extends JFrame {

	/**
	 * One listener instance is attached to every button set up through setToolbarBtnProp, so
	 * hovering any toolbar button goes through mouseEnteredOnToolbarButton and
	 * mouseExitedFromToolbarButton.
	 */
	protected StatusBarListener itsStatusBarListener = new StatusBarListener();
	
	/** SequenceView sequence info tabbed pane */
	protected JTabbedPane itsSeqInfoTabPane;

	/** Tabbed pane to display results */
	protected JTabbedPane itsTabbedPane;
	/** Panel for sequence info */
	protected SearchStatusPanel itsSearchStatusPanel;
	/** Panel for sequence info */
	protected SearchStatusPanel itsAllSearchStatusPanel;
	/** Panel For SYBR Green Assays */
	protected SearchStatusPanel itsSYBRSearchStatusPanel;
	/* check box on the menuitem for the toolbar*/
	protected PMenuItem itsToolBarChkBox, itsStatusBarChkBox, itsHelpMenuItem;
	/** Panel to display multiplex primer set information */
	protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel;

	/** Panel showing the sequences of the multiplex sets */
	protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
	/** File menu */
	protected PMenu itsFileMenu;
	/** possition of the splitter on initial start of the program */
	protected int itsSplitPanePosition = 225;
	/** frame height  */
	protected int itsFrameHeight;
	/** font for the status table header */
	public static String TABLE_HEADER_FONT ;
	/** row selection model*/
	protected ListSelectionModel itsListSelectionModel;
	/** main menubar of the application */
	protected JMenuBar itsMenuBar;
	/**
	 * the split pane between the sequence info tabs and the oligo view
	 */
	protected JSplitPane itsSplitPane;	
	/**
	 * Read-only field filled by setAccessionNumber; init gives it the frame background and black
	 * selected text, so it looks like a label but its text can still be selected and copied.
	 */
	protected JTextField itsAccnNumLabel ;
	/** table to display search status */
	protected JTable itsSearchStatusTbl;
	/** table to diplay Multiplex Search status */
	protected JTable itsMultiplexSearchStatusTable;
	/** tool bar of the application */
	protected JToolBar itsToolBar;
	/** Help frame */
	protected HelpFrame itsHelpFrame;
	/** Help Push button */
	private JButton itsHelpBtn;
	/** Project manager */
	protected ProjectManager itsProjectManager;
	/** sequence manager */
	protected SeqManager itsSeqManager, itsAllSeqManager, itsSYBRSeqManager;
	/** sets manager */
	protected SeqManager itsMultiplexAssayManager;
    protected SeqManager itsMultiplexSubSeqManager;
	/**  Blast manager */
	protected BlastManager itsBlastManager;
	/** SNP manager */
	protected SnpManager itsSnpManager;
	/** Feature manager */
	protected FeatureManager itsFeatureManager;
	/**Primer Manager */
	protected PrimerManager itsPrimerManager;
	/**
	 * I-settings manager 
	 */
	protected InternetSettingMng itsISettingManager;

	/** panel to show sequence related contents */
	protected SequenceViewPanel itsSeqViewPanel;
	/** panel to show SYBR sequence related contents */
	protected SequenceViewPanel itsSYBRSeqViewPanel;
	/** panel to show all  sequence related contents */
	protected SequenceViewPanel itsAllSeqViewPanel;
	/** panel to show Primer related contents */
	protected PrimerPanel itsPrimerPanel;
	/** Panel to show SNP related contents */
	protected SnpPanel itsSnpPanel;
	/** Panel to show PPlex Mutant related contents */
	protected PPlexMutantPanel itsPPlexMutantPanel;
	/** Panel to show P Plex SNP related contents */
	protected PPlexSnpPanel itsPPlexSNPPanel;
	/** status bar */
	protected StatusBarPanel itsStatusBar;

	/**
	 * Built in instantiateActionObjects. Each Action is shared by a menu item and a toolbar
	 * button, so enabling or disabling it (setActionStatus, setPrimerCopyAction) changes both at
	 * once.
	 */
	protected Action  itsNewProjectAction, itsOpenProjectAction, itsCloseProjectAction,itsLoadGBSeqAction, itsLoadLocalSeqAction,
	itsExitAction, itsAddTxSeqAction, itsDBSnpAction, itsCopySense, itsCopyAntisense;
	/**
	 * instantiateActionObjects does not assign this action, yet createToolBar and setActionStatus
	 * use it, so it has to be non-null before createMenuToolBar runs.
	 */
	protected Action  itsDeleteSequenceAction;
	protected Action  itsSelectAllAction;
	/**
	 * Runs findSequence, which selects and scrolls to the row the find dialog returns.
	 */
	protected Action  itsFindAction;
	// View Menu Actions
	protected Action  itsViewSeqAction, itsBlastResultAction, itsStatusBarAction,
	itsToolBarAction,itsAltPrimerAction, itsPrimerSecStructAction;
	// Analyze Menu
	protected Action  itsPrimerSearchAction, itsASPESearchAction, itsEvalASPEAction, itsAdvanceBlastAction, itsEvaluatePrimerAction,itsEvaluateASPEAction, itsEvaluateCaptureProbeAction;
	// TOOL Menu
	protected Action  itsReactionConditionAction, itsAddSNPAction, itsDeleteSNPAction;
	// Online Menu
	protected Action  itsBatchEntrezAction, itsInternetSettingAction;
	// Help Menu
	protected Action  itsHelpAction;
	// application
	protected PApplication itsApp;
	// class loader
	protected ClassLoader itsImageLoader;

	// current help file name
	protected String itsHelpFileName;
	private boolean isAccessionFldShown=false;
	/**
	 * Called after every row-selection change and every sequence-tab change, so an implementation
	 * should recompute which actions are enabled from the current selection and tab.
	 */
	public abstract void setAction();
	/** Panel to view oligos */
	protected ViewOligoPanel itsViewOligoPanel;
	/**
	 * Panel to view oligos
	 */
	protected ViewOligoPanel itsViewOligoPanelForMultiplexTab;

	/**
	 * Top Split Pane
	 */
	protected JSplitPane itsTopSplitPane;
	/** Panel for displaying common cds primers */
	protected AmpPrimerPanel itsAmpPrimerPanel;
	/** Panel for displaying P Plex Tab */
	protected PPMuxOligoPanel itsPPMuxOligoPanel;
	/** Mutations Panel */
	protected JPanel itsMutationsPanel;
	public JTable getMultiplexSetTable(){
		return itsMultiplexSearchStatusTable;
	}
	/**
	 * boolean to check the Left Tab Selected
	 */

	protected boolean isTabChangedFlag=false;
	int itsPrevSel = -1;
	/** Panel holding the search status panels */
	protected JPanel itsTempSearchPanel;
	protected JPanel itsTempSeqViewPanel;
	public JPanel getMutationsPanel() {
		return itsMutationsPanel;
	}
	public void setMutationsPanel(JPanel panel) {
		itsMutationsPanel = panel;
	}

	/**
	 * ResultTabChangeListener sets this flag to true on every result-tab change; this setter and
	 * getIsTabChanged let other code read and reset it.
	 */
	public void setIsTabChanged(boolean flag) {
		isTabChangedFlag= flag;
	}
	public boolean getIsTabChanged() {
		return isTabChangedFlag;
	}

	/**
	 * Called on every row-selection change and after a mutation is added, to refresh the result
	 * panels for the selected sequences.
	 */
	public abstract void showResultsPerSeq();
	/**
	 * ResultTabChangeListener passes the application's isToUpdateSeqView value as the argument.
	 */
	public abstract void showResultsPerSeq(boolean isForceToCall);
	/**
	 * Called instead of the per-sequence variants when sequence info tab 2, the multiplexed tab
	 * that createSeqViewLayout adds third, is selected.
	 */
	public abstract void showResultsPerSet() ;
	/**
	 * Creates the main frame.
	 */
	public TopFrame(PApplication app, String iconFileName, String helpFileName) {
		// Builds an HTML PRE/FONT prefix for the status table headers from the content pane's font
		// family at size 2. With family Dialog the result is "<PRE><FONT FACE=  Dialog SIZE=2>",
		// with two spaces because of the concatenated " ". The field is static, so each new frame
		// overwrites the value for every user.
		TABLE_HEADER_FONT="<PRE><FONT FACE= "+" "+ getContentPane().getFont().getFamily()+
		" SIZE=2>";
		// Class loader of the concrete subclass; every icon in this class is looked up through it
		// under images/ on the classpath.
		itsImageLoader=this.getClass().getClassLoader();
		URL iconURL = itsImageLoader.getResource("images/"+iconFileName);

		setIconImage(Toolkit.getDefaultToolkit().getImage(iconURL));
		itsApp = app;
		itsHelpFileName=helpFileName;
		itsStatusBar=new StatusBarPanel();
		// The fields above are set first because intializeGUIConst and initProjectMng are abstract
		// and run from this constructor, before the subclass's own field initializers and
		// constructor body have run.
		intializeGUIConst();
		init();
	}

	/**
	 * Initializes the project manager
	 * 
	 * 
	 */
	protected abstract void initProjectMng();
	/**
	 * Inits the main frame
	 * 
	 * 
	 */
	protected  void init() {
		// Runs before the tabbed panes and the accession field exist, so the project manager
		// created here must not touch itsTabbedPane or itsSeqInfoTabPane while it is being set up.
		initProjectMng();
		setFrameProperties();
		itsTabbedPane =new JTabbedPane();		
		itsSeqInfoTabPane= new JTabbedPane();
		itsAccnNumLabel =new JTextField(8);
		itsAccnNumLabel.setEditable(false);
		
		// The selection colour is the same as the background, so highlighted text shows no
		// coloured block; together with black selected text the field keeps looking like a plain
		// label.
		itsAccnNumLabel.setSelectionColor(getBackground());
		itsAccnNumLabel.setBackground(getBackground());
		itsAccnNumLabel.setSelectedTextColor(Color.black);
	}
	public void setAccessionTxtFldShown(boolean flag){
		isAccessionFldShown =flag;
	}
	/**
	 * Sets the properties of the frame
	 * 
	 * 
	 */
	protected void setFrameProperties() {
		// Closing the window goes to the application's closeApp, the same path the Exit action
		// uses.
		addWindowListener(new AppWindowListener());
		addComponentListener(new FrameResizeListener());
		// The frame fills the screen width and the screen height minus 25 pixels; on a 1920x1080
		// screen that is 1920x1055.
		setSize(
				(int) Toolkit.getDefaultToolkit().getScreenSize().getWidth(),
				(int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()
				-25);		
		// Records the height set just above; nothing in this class updates it later.
		itsFrameHeight = (int) getSize().getHeight();
	}

	/**
	 * Empty hook; subclasses that show sequence details override it.
	 */
	public void updateViewSeqDetails(){};

	/**
	 * Returns null here, so callers need a null check unless a subclass with a resequencing table
	 * overrides it.
	 */
	public PDefaultTableModel getReseqTblRowHeaderModel(){
		return null;}

	/**
	 * Creates help frame
	 * 
	 * 
	 */
	protected  void createHelp(HelpMenu helpMenu) {
		// Needs itsToolBar and itsHelpAction to exist already. createMenuToolBar makes sure of
		// this by calling instantiateActionObjects and createToolBar first, which also puts the
		// help button last on the toolbar.
		itsHelpBtn =	new JButton(new ImageIcon(itsImageLoader.getResource("images/Help.gif")));

		// setAction replaces the constructor icon with the action's small icon, also Help.gif, and
		// the action's empty name keeps the button icon-only.
		itsHelpBtn.setAction(itsHelpAction);	
		setToolbarBtnProp(itsHelpBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
		itsToolBar.add(itsHelpBtn);
		// Takes the help menu's first entry to be a PMenuItem. It is rebound to the help action,
		// and its text is set afterwards because setAction copies the action's empty name onto the
		// item.
		itsHelpMenuItem = (PMenuItem) helpMenu.getItem(0);
		itsHelpMenuItem.setAction(itsHelpAction);
		itsHelpMenuItem.setText(MenuBundle.getValue("HELP_CONTENTS_ITEM"));
		itsHelpMenuItem.setMnemonic(KeyEvent.VK_C);
		itsHelpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
	}

	/**
	 * Creates the file menu
	 * 
	 * 
	 */
	public void createFileMenu() {

		// Adds New and Open submenus and a Close item, then history and Exit. updateFileMenu
		// depends on those three being the first three components, in this order.
		PMenu loadSeq;
		PMenuItem openItem, closeItem, item;
		ImageIcon closeIcon=new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		PMenu newProjectMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
		newProjectMenu.setMnemonic(KeyEvent.VK_N);		
		openItem = new PMenuItem(itsNewProjectAction);
		// Mnemonic P inside the New submenu, accelerator Ctrl+N; the text-sequence item below uses
		// E and Ctrl+E.
		setMenuItemProps(openItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(
				KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		newProjectMenu.add(openItem);
		openItem = new PMenuItem(itsAddTxSeqAction);
		setMenuItemProps(openItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
		newProjectMenu.add(openItem);

		itsFileMenu.add(newProjectMenu);
		PMenu openMenu=new PMenu(MenuBundle.getValue("OPEN_MENU"));
		openMenu.setMnemonic(KeyEvent.VK_O);
		loadSeq = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE"));
		loadSeq.setMnemonic(KeyEvent.VK_S);
		loadSeq.setIcon(closeIcon );
		item = new PMenuItem(itsLoadLocalSeqAction);
		setMenuItemProps(item, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));

		loadSeq.add(item);

		item = new PMenuItem(itsLoadGBSeqAction);
		setMenuItemProps(item, KeyEvent.VK_Z, KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
		loadSeq.add(item);

		item = new PMenuItem(itsDBSnpAction);
		setMenuItemProps(item, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		loadSeq.add(item);

		// The Open project item reuses mnemonic P inside the Open submenu, with Ctrl+O; the
		// load-sequence submenu follows it.
		openItem=new PMenuItem(itsOpenProjectAction);
		setMenuItemProps(openItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		openMenu.add(openItem);
		openMenu.add(loadSeq);
		itsFileMenu.add(openMenu);


		closeItem = new PMenuItem(itsCloseProjectAction);
		closeItem.setMnemonic(KeyEvent.VK_C);
		itsFileMenu.add(closeItem);

		// History entries and Exit go last, below the three fixed entries that updateFileMenu
		// keeps when it rebuilds the menu.
		updateHistoryMenuItems();

	}

	/**
	 * Adds the history menu items to file menu
	 * 
	 * 
	 */
	protected void updateHistoryMenuItems() {
		PMenuItem item;
		// Recent projects are listed only when the application is activated. The separator is
		// added only if the history has at least one entry, so an empty history leaves no extra
		// separator.
		if (itsApp.isActivated()) {

			History history = itsApp.getHistory();
			int i;

			if (history.size() > 0) {
				itsFileMenu.addSeparator();
			}

			for (i = 0; i < history.size(); i++) {

				item = new PMenuItem(history.getFileNameForDisplay(i));
				item.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
				itsFileMenu.add(item);

				// The action command holds the history index as text, e.g. "2" for the third
				// entry, and HistoryListener passes the event carrying it to openFromHistory.
				item.setActionCommand(new String(Integer.toString(i)));
				item.addActionListener(new HistoryListener());

				// Only the first four entries get the mnemonics 1 to 4; a fifth or later entry has
				// none.
				switch (i) {

				case 0:
					item.setMnemonic(KeyEvent.VK_1);
					break;

				case 1:
					item.setMnemonic(KeyEvent.VK_2);
					break;

				case 2:
					item.setMnemonic(KeyEvent.VK_3);
					break;

				case 3:
					item.setMnemonic(KeyEvent.VK_4);
					break;

				}
			}

		}

		// Exit and its separator are added only when PApplication.itsOS is not 2; otherwise the
		// file menu ends with the history list.
		if (PApplication.itsOS != 2) {

			itsFileMenu.addSeparator();
			item = new PMenuItem(itsExitAction);
			item.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

			// Exit uses mnemonic X and accelerator Ctrl+Q.
			setMenuItemProps(item, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
			itsFileMenu.add(item);
		}

	}

	/**
	 * Updates the file menu items
	 * 
	 * 
	 */
	public void updateFileMenu() {

		// Keeps the New submenu, Open submenu and Close item that createFileMenu put first, then
		// rebuilds history and Exit after them. The menu must have at least three components, or
		// getMenuComponent throws.
		Component newProject = itsFileMenu.getMenuComponent(0);
		Component openprj = itsFileMenu.getMenuComponent(1);
		Component openSeq = itsFileMenu.getMenuComponent(2);
		// removeAll also drops the separators and old history items; updateHistoryMenuItems adds
		// them again from the current history.
		itsFileMenu.removeAll();

		itsFileMenu.add(newProject);
		itsFileMenu.add(openprj);
		itsFileMenu.add(openSeq);
		updateHistoryMenuItems();

	}

	/**
	 * Creates the tool bars icon buttons
	 * 
	 * 
	 */
	protected void createToolBar() {

		// JToolBar.add(Action) creates a button bound to the action, so each button's enabled
		// state follows its action.
		JButton button;
		button = itsToolBar.add(itsNewProjectAction);
		// The tooltip also serves as the key that mouseEnteredOnToolbarButton matches to choose a
		// status bar message, so buttons that share a tooltip show the same message.
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
		
		button = itsToolBar.add(itsAddTxSeqAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
		
		button = itsToolBar.add(itsOpenProjectAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
		
		button = itsToolBar.add(itsLoadLocalSeqAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
		
		button = itsToolBar.add(itsLoadGBSeqAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
		
		// for load DBSNP button
		button = itsToolBar.add(itsDBSnpAction);
		setToolbarBtnProp(button, itsStatusBarListener,MenuBundle.getValue("DBSNP_TOOLTIP"));

		button = itsToolBar.add(itsDeleteSequenceAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
		
		button = itsToolBar.add(itsPrimerSearchAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
		
		// For Evaluate Primers
		button = itsToolBar.add(itsEvaluatePrimerAction);
		// Shares the primer search tooltip, as does the capture-probe button below, so all three
		// show the same primer status message on hover.
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
		// For Evaluate Capture Probe
		button = itsToolBar.add(itsEvaluateCaptureProbeAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));
		// For ASPE search
		button = itsToolBar.add(itsASPESearchAction);
		// Both ASPE buttons use the multiplex tooltip and therefore the multiplex status message.
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
		// For Evaluate ASPE
		button = itsToolBar.add(itsEvalASPEAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

		button = itsToolBar.add(itsAdvanceBlastAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));

		button = itsToolBar.add(itsAddSNPAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("SPECIFY_MUTATION_DLG_TITLE"));
		button = itsToolBar.add(itsDeleteSNPAction);
		setToolbarBtnProp(button, itsStatusBarListener,MSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));

	}//createToolbar

	/**
	 * Sets the properties of a toolbar button
	 * 
	 * @param btn associated button
	 * @param listener associated listener
	 * @param tipText  tool tip text
	 */
	protected void setToolbarBtnProp(JButton btn, MouseAdapter listener, String tipText) {
		// A fixed 24x24 size with no border or focus painting gives flat icon buttons; the border
		// is painted only while the pointer is over an enabled button.
		btn.setPreferredSize(new Dimension(24, 24));
		btn.setFocusPainted(false);
		btn.setBorderPainted(false);
		btn.addMouseListener(listener);
		btn.setToolTipText(tipText);
		// A mouse click on the button does not request keyboard focus, so focus stays in the table
		// or field the user was working in.
		btn.setRequestFocusEnabled(false);
	}

	/**
	 * Instantiates Action objects
	 * 
	 * 
	 */
	protected void instantiateActionObjects() {

		// Has to run before any menu, toolbar or popup wiring, since those all wrap these Action
		// objects; each anonymous action only calls into a manager or a frame method.
		ImageIcon icon;

		icon = new ImageIcon(itsImageLoader.getResource("images/New.gif"));

		itsNewProjectAction = new AbstractAction( MenuBundle.getValue("FILE_NEWPROJECT") , icon	) {
			public void actionPerformed(ActionEvent e) {
				// A three-step check: not activated shows the demo message; activated with
				// Application.MODE equal to 2 shows the evaluation message; otherwise the project
				// file has to pass isProjectFileVerified before newProject runs, or the
				// incompatibility message is shown.
				if (itsApp.isActivated()) {
					if (Application.MODE != 2) {
						if (itsApp.isProjectFileVerified()) {
							itsProjectManager.newProject();							
						} else {
							displayProjectFileIncompatibleMessage();
						}
					} else {
						displayEvalModeMessage();
					}
				} else
					displayDemoMessage();
			}
		};

		icon = new ImageIcon(itsImageLoader.getResource("images/Open.gif"));
		itsOpenProjectAction = new AbstractAction( MenuBundle
						.getValue("FILE_OPENPROJECT"), icon) {
					public void actionPerformed(ActionEvent e) {
						// Same activation and MODE check as new project, without the project-file
						// verification step.
						if (itsApp.isActivated()) {
							if (Application.MODE != 2)
								itsProjectManager.openFileChooser();
							else
								displayEvalModeMessage();
						} else
							displayDemoMessage();
					}
				};
		 icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		itsCloseProjectAction = new AbstractAction( MenuBundle
						.getValue("FILE_CLOSEPROJECT"), new ImageIcon("")) {
					public void actionPerformed(ActionEvent e) {
						// Same activation and MODE check as open project before closeProject is
						// called.
						if (itsApp.isActivated()) {
							if (Application.MODE != 2)
								itsProjectManager.closeProject();
							else
								displayEvalModeMessage();
						} else
							displayDemoMessage();

					}
				};

		icon = new ImageIcon(itsImageLoader.getResource("images/OpenFromEntrez.gif"));
		itsLoadGBSeqAction = new AbstractAction( MenuBundle
				.getValue("FILE_LOADSEQUENCE_GENBANK"), icon) {
			public void actionPerformed(ActionEvent e) {
				// Checks activation only, not MODE; after the search it shows both split panes
				// through setSplitPaneVisible.
				if (itsApp.isActivated()) {
					itsSeqManager.search();		
					setSplitPaneVisible(true);
				}
				else
					displayDemoMessage();
			}
		};

		icon = new ImageIcon(itsImageLoader.getResource("images/OpenSeq.gif"));
		itsLoadLocalSeqAction = new AbstractAction( MenuBundle
				.getValue("FILE_LOADSEQUENCE_LOCALDISK"), icon) {
			public void actionPerformed(ActionEvent e) {
				if (itsApp.isActivated()) {
					itsSeqManager.loadLocalSeq();		
					setSplitPaneVisible(true);
					// Selects result tab index 3 after loading, so the result pane needs at least
					// four tabs or setSelectedIndex throws IndexOutOfBoundsException.
					itsTabbedPane.setSelectedIndex(3);
				}
				else
					displayDemoMessage();
			}
		};

		// instantiate add DBSnp
		icon = new ImageIcon(itsImageLoader.getResource("images/OpenFromDbSnp.gif"));
		itsDBSnpAction = new AbstractAction( MenuBundle
				.getValue("FILE_LOADSEQUENCE_DBSNP"), icon) {
			public void actionPerformed(ActionEvent e) {
				if (itsApp.isActivated()) {
					itsSeqManager.loadDBSnp();		
					setSplitPaneVisible(true);
				}
				else
					displayDemoMessage();
			}
		};

		icon = new ImageIcon(itsImageLoader.getResource("images/AddTxSeq.gif"));
		itsAddTxSeqAction = new AbstractAction( MenuBundle
				.getValue("ADD_TX_SEQ"), icon) {
			public void actionPerformed(ActionEvent e) {
				if (itsApp.isActivated()) {
					// Adds a typed-in sequence and selects result tab 3; unlike the load actions,
					// it does not call setSplitPaneVisible.
					itsSeqManager.addTextSeq();
					itsTabbedPane.setSelectedIndex(3);
				}
				else
					displayDemoMessage();
			}
		};

		// No activation check; it goes straight to closeApp, as the window-closing listener does.
		itsExitAction = new AbstractAction(MenuBundle.getValue("FILE_EXIT"), new ImageIcon("") ) {
			public void actionPerformed(ActionEvent e) {	
				itsApp.closeApp();
			}
		};		
		// Instantiate Copy Sense
		itsCopySense = new AbstractAction( MenuBundle
				.getValue("EDIT_COPY_SENSE_PRIMER"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {	
				// true copies the sense primer; the antisense action below passes false.
				itsPrimerManager.copyPrimerSeq(true);	
			}

		};
		// Instantiate Copy Antisense
		itsCopyAntisense = new AbstractAction( MenuBundle
				.getValue("EDIT_COPY_ANTISENSE_PRIMER"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {	
				itsPrimerManager.copyPrimerSeq(false);	
			}

		};

		icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		itsSelectAllAction=new AbstractAction( MenuBundle.getValue("EDIT_SELECTALL"), icon) {
			public void actionPerformed(ActionEvent e) {
				// Acts only when Database reports an open project and the table has rows.
				// selectAll fires the shared selection listener, which refreshes the actions and
				// the results.
				if(Database.IS_OPEN_PROJECT && itsSearchStatusTbl.getRowCount()!=0)		{
				itsSearchStatusTbl.selectAll();

				getSelectedSeqInfo();
				}
			}
		};

		itsBlastResultAction = new AbstractAction( MenuBundle
				.getValue("VIEW_BLASTRESULT"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {	
				itsBlastManager.export();				
			}
		};	


		itsViewSeqAction = new AbstractAction( MenuBundle
				.getValue("VIEW_SEQUENCE"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {	
				itsSeqManager.export();
			}

		}; 
		ImageIcon checkedIcon=new ImageIcon(itsImageLoader.getResource("images/Checked.gif"));
		itsStatusBarAction = new AbstractAction( MenuBundle
				.getValue("VIEW_STATUSBAR"), checkedIcon) {
			public void actionPerformed(ActionEvent e) {
				// Toggles the status bar and switches the menu item's icon between Checked.gif and
				// Close.gif to look like a check box. itsStatusBarChkBox is created in
				// createViewMenu, which runs before any click can reach this code.
				itsStatusBar.setVisible(!itsStatusBar.isVisible());
				if(itsStatusBar.isVisible()){
					itsStatusBarChkBox.setIcon(
							new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
				}
				else{
					itsStatusBarChkBox.setIcon(
							new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
				}

			}
		};
		itsToolBarAction = new AbstractAction( MenuBundle
				.getValue("VIEW_TOOLBAR"), checkedIcon) {
			public void actionPerformed(ActionEvent e) {
				// Same toggle-and-icon scheme for the toolbar, using itsToolBarChkBox.
				itsToolBar.setVisible(!itsToolBar.isVisible());
				if(itsToolBar.isVisible()){
					itsToolBarChkBox.setIcon(
							new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
				}
				else{
					itsToolBarChkBox.setIcon(
							new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
				}
			}
		};
		// instantiate check all primers
		itsAltPrimerAction = new AbstractAction(  MenuBundle.getValue("ALLPRIMERS_BTN"), 
				new ImageIcon("") ) {
			public void actionPerformed(ActionEvent e) {	
				itsPrimerManager.showAlternetResults();
			}
		};

		// instantiate Fold selected primers
		itsPrimerSecStructAction = new AbstractAction(MenuBundle .getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("") ) {
			public void actionPerformed(ActionEvent e) {	
				itsPrimerManager.showSecStructure();
			}
		};
		icon=new ImageIcon(itsImageLoader.getResource("images/AddMutation.gif"));
		itsAddSNPAction=new AbstractAction( MenuBundle.getValue("ADD_MUTATION_MENUITEM"), icon) {
			public void actionPerformed(ActionEvent e) {
				// The feature search runs only when at least one sequence row is selected, but the
				// results are refreshed and result tab 3 is selected either way.
				if (itsSearchStatusTbl.getSelectedRowCount()>0) {
					itsFeatureManager.search();
				}

				showResultsPerSeq();
				itsTabbedPane.setSelectedIndex(3);				
			}
		};

		icon= new ImageIcon(itsImageLoader.getResource("images/DeleteMutation.gif"));
		itsDeleteSNPAction=new AbstractAction( MenuBundle.getValue("DELETE_MUTATION_MENUITEM"), icon) {
			public void actionPerformed(ActionEvent e) {
				// disableSnp enables this action only when the single selected row's SNP status
				// allows it.
				itsFeatureManager.delete();				
			}
		};

		icon= new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		itsPrimerSearchAction = new AbstractAction( MenuBundle
				.getValue("PRIMER_SEARCH"), icon) {
			public void actionPerformed(ActionEvent e) {	
				itsPrimerManager.search();
			}

		};	


		// instantiate primer evaluate
		icon= new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		// Uses the same PRIMER_SEARCH label and icon as the search action but calls manualSearch.
		itsEvaluatePrimerAction = new AbstractAction( MenuBundle
				.getValue("PRIMER_SEARCH"), icon) {
			public void actionPerformed(ActionEvent e) {	
				itsPrimerManager.manualSearch();
			}

		};


		icon= new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		// instantiate blast menu item
		itsAdvanceBlastAction = new AbstractAction  (MenuBundle.getValue("BLAST_ADVANCEBLAST"), icon) {
			public void actionPerformed(ActionEvent e){
				itsBlastManager.search();
			}
		};

		itsReactionConditionAction = new AbstractAction(MenuBundle.getValue("OPTION_REACTIONCONDITION_MENUITEM")) {
			public void actionPerformed(ActionEvent e) {
				// showRConditionDlg builds a new dialog from the application's current reaction
				// conditions on each call.
				showRConditionDlg();
			}
		};
		itsBatchEntrezAction=new AbstractAction(MenuBundle.getValue("ONLINE_BATCHENTREZ") ,new ImageIcon("")) {
			public void actionPerformed(ActionEvent e){	
				// If opening the browser fails, the exception is printed and the user sees no
				// message.
				try{
					SiteLauncher.displaySite("http://www.ncbi.nlm.nih.gov/Entrez/");
				}
				catch(Exception ex){
					ex.printStackTrace();
				}			
			}
		};
		itsInternetSettingAction=new AbstractAction(MenuBundle.getValue("ONLINE_INTERNETSETTING") ,new ImageIcon("")) {
			public void actionPerformed(ActionEvent e){								
				// Uses the shared settings manager from getISettingMgr, not itsISettingManager,
				// with this frame as the dialog's owner.
				InternetSettingMng.getISettingMgr().showISettingDlg(TopFrame.this);

			}
		};
		icon= new ImageIcon(itsImageLoader.getResource("images/Help.gif") );
		// Empty name keeps the toolbar button icon-only; createHelp gives the menu item its text
		// separately.
		itsHelpAction=new AbstractAction("", icon ){
			public void actionPerformed(ActionEvent e) {
				launchHelp();
			}
		};

		itsFindAction= new AbstractAction(MenuBundle.getValue("FIND_MENU_ITEM"), 
				new ImageIcon(itsImageLoader.getResource("Find.gif")))
		{
			public void actionPerformed(ActionEvent e)
			{
				findSequence();
			}
		};

	}

	protected void findSequence()
	{
		int rowToFind;
	  // A showDlg result of 0 is treated as confirmation, and a row index of -1 or less means
	  // there is nothing to select.
	  FindSequenceDlg findDlg= new FindSequenceDlg(this,FileBundle.getValue("SEARCH_SEQ_HELP_INDEX"));
	  if(findDlg.showDlg()==0)
	  {
		  rowToFind= findDlg.getRowToFind();
		  if(rowToFind>-1)
		  {
			 // Replacing the selection with that one row fires the shared selection listener;
			 // scrollRectVisible then brings the row into view and updates the count.
			 itsSearchStatusTbl.setRowSelectionInterval(rowToFind,rowToFind);
			 scrollRectVisible();
		  }
	  }
	}
	/**
	 * Prints every cell of the status table model to standard output, tab-separated, row after
	 * row.
	 */
	public void printSearchTblModel()
	{
		TableModel model= itsSearchStatusTbl.getModel();
		int rowCnt= model.getRowCount();
		int colCnt=model.getColumnCount();
		for(int x=0;x<rowCnt;x++)
			for(int y=0;y< colCnt;y++)
		{
			System.out.print(model.getValueAt(x,y)+ "\t");
		}
	}

	/*
	 * Launches help
	 * 
	 */
	protected void launchHelp() {

		// The help frame is created on first use and reused afterwards; each call opens the
		// Introduction topic with the help button as the reference component.
		if(itsHelpFrame==null){
			itsHelpFrame=new HelpFrame(itsHelpFileName);
			itsHelpFrame.showHelp(itsHelpBtn ,"Introduction");
		}
		else{
			itsHelpFrame.showHelp(itsHelpBtn ,"Introduction");
		}

	}

	protected abstract void createEditMenu(PMenu editMenu);

	public abstract  PFileChooser createFileChooser(int selectionType, String description );
	/**
	 * Creates view menu
	 * 
	 * 
	 */
	protected void createViewMenu(PMenu viewMenu ) {

		PMenuItem item;

		item=new PMenuItem(itsViewSeqAction);
		// Ctrl+Alt+Q exports the sequence view; the BLAST item below uses Ctrl+Alt+L to export
		// BLAST results.
		setMenuItemProps(item, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));		
		viewMenu.add(item);

		viewMenu.addSeparator();

		item=new PMenuItem(itsBlastResultAction);
		setMenuItemProps(item, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));		

		viewMenu.add(item);

		viewMenu.addSeparator();

		PMenu allStructMenu=new PMenu(MenuBundle.getValue("ALLSTRUCT_PRIMER") );
		allStructMenu.setMnemonic(KeyEvent.VK_S);

		item=new PMenuItem(itsPrimerSecStructAction);
		item.setMnemonic(KeyEvent.VK_P);
		allStructMenu.add(item);		
		allStructMenu.setText(MenuBundle.getValue("ALL_STRUCT_MENU"));
		// The status bar and toolbar items are kept in fields so their actions can swap the check
		// icon when toggled.
		itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
		itsStatusBarChkBox.setMnemonic(KeyEvent.VK_T);
		viewMenu.add(itsStatusBarChkBox);				
		itsToolBarChkBox =new PMenuItem(itsToolBarAction);
		itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
		viewMenu.add(itsToolBarChkBox);
	}

	/**
	 * Creates the tools menu
	 * 
	 * 
	 */
	protected void createToolsMenu(PMenu toolsMenu ) {

		PMenuItem item;
		item = new PMenuItem(itsReactionConditionAction);
		item.setMnemonic(KeyEvent.VK_R);
		toolsMenu.add(item);
		toolsMenu.addSeparator();
		PMenu snpMenu=new PMenu(MenuBundle.getValue("SNP_MENU"));
		snpMenu.setMnemonic(KeyEvent.VK_N);

		item=new PMenuItem(itsAddSNPAction);
		// setMenuItemProps sets mnemonic N, then the next statement replaces it with S; the
		// accelerator stays Ctrl+Shift+N.
		setMenuItemProps(item, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		item.setMnemonic(KeyEvent.VK_S);
		snpMenu.add(item);
		item=new PMenuItem(itsDeleteSNPAction);
		// Delete mutation gets mnemonic D and Ctrl+Shift+D.
		setMenuItemProps(item, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		snpMenu.add(item);	

		toolsMenu.add(snpMenu);
	}

	/**
	 * Creates the online menu
	 * 
	 * 
	 */
	protected void createOnlineMenu(PMenu onlineMenu ){

		PMenuItem item;
		// Both online items get mnemonics only, E and I, with no accelerator.
		item=new PMenuItem(itsBatchEntrezAction);
		item.setMnemonic(KeyEvent.VK_E);
		onlineMenu.add(item);		
		item=new PMenuItem(itsInternetSettingAction);
		item.setMnemonic(KeyEvent.VK_I);
		onlineMenu.add(item);
		
	}

	protected abstract void createAnalyzeMenu(PMenu analyzeMenu  );

	public void scrollRectVisible() {
		try{
			// getSelectedRow gives the lowest selected index, so with several rows selected the
			// table scrolls to the first of them, using the rectangle of column 1.
			Rectangle cellRect = itsSearchStatusTbl.getCellRect(itsSearchStatusTbl.getSelectedRow(), 1, false);
			itsSearchStatusTbl.scrollRectToVisible(cellRect);

			int selectedRowCount = itsSearchStatusTbl.getSelectedRowCount();
			int totalRows = itsSearchStatusTbl.getRowCount();

			// The status text ends with selected/total; 3 of 40 rows selected gives "Sequences:
			// 3/40".
			itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR")+"    Sequences: "
					+ selectedRowCount + "/" + totalRows);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Gets the selected sequence info
	 * 
	 * @return selected sequence info
	 */
	public List getSelectedSeqInfo() {
		// Walks from the minimum to the maximum selected index and keeps only indices that are
		// selected. A selection of rows 2 and 5 visits 2 to 5 and builds entries for 2 and 5, in
		// ascending row order.
		ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
		TableModel model = itsSearchStatusTbl.getModel();
		String accnNo;
		Integer seqNo;
		Integer seqLen;
		Integer seqSrc;
		String tblSNPStatus;
		int selectedRow;
		List selectedSeqInfo = new ArrayList();
		CDSInfo cdsInfo = null;
	    

		// An empty table returns an empty list. With no selection, the minimum and maximum are -1,
		// so the loop body never runs and the list is also empty.
		if (itsSearchStatusTbl.getRowCount() > 0) {
			int minIndex = lsm.getMinSelectionIndex();
			int maxIndex = lsm.getMaxSelectionIndex();

			for (selectedRow = minIndex; selectedRow <= maxIndex; selectedRow++) {
				
				if (lsm.isSelectedIndex(selectedRow)) {
					// The casts expect accession number and SNP status to be Strings and sequence
					// number, length and source to be Integers in the GUIConstants column
					// positions.
					accnNo = (String) model.getValueAt(selectedRow,GUIConstants.ACCNNO_COLUMN_INDEX);
					seqNo = (Integer) model.getValueAt(selectedRow,GUIConstants.SEQNO_COLUMN_INDEX);
					seqLen = (Integer) model.getValueAt(selectedRow,GUIConstants.LENGTH_COLUMN_INDEX);
					seqSrc = (Integer) model.getValueAt(selectedRow,GUIConstants.SOURCE_COLUMN_INDEX);
					/*get the snp status from the Table*/
					tblSNPStatus=(String)model.getValueAt(selectedRow,GUIConstants.SNPSTATUS_COLUMN_INDEX);
					/*could be a CDSNoSnp: which will have null value*/
					if(GUIConstants.RANGE_COLUMN_INDEX!=-1)
						cdsInfo = (CDSInfo) model.getValueAt(selectedRow,GUIConstants.RANGE_COLUMN_INDEX);

					// seqSrc and seqLen are unboxed here, so a null in either column throws
					// NullPointerException.
					selectedSeqInfo.add(new SelectedSeqInfo(seqNo,accnNo, seqSrc.intValue(), seqLen.intValue(),
							selectedRow,tblSNPStatus, cdsInfo));
				}
			}
			return selectedSeqInfo;
		} else
			return selectedSeqInfo;
	}//getSelectedSeqInfo


	/**
	 * Returns null here, as do the resequencing and tiling accessors below; callers need a null
	 * check unless a subclass overrides them.
	 */
	public List getSelectedFragInfo(){
		return null;
	}
	//for reseq tab
	public List getSelectedSeqInfoForReseqTable(){
		return null;
	}//getSelectedSeqInfoForReseqTable

	private void showSelectedSeqResultsForResetbl(){
	}//showSelectedSeqResultsForResetbl

	public void showResultsPerSeqForReseqTbl(){
	}

	
	
	/**
	 * Updates the row selection per selected sequence
	 * 
	 * @param selectedSeqInfo selected sequence info
	 */
	public abstract void updateRowSelection(List selectedSeqInfo);
	
	/**
	 * Creates the main menu bar and toolbar
	 * 
	 * 
	 */
	protected void createMenuToolBar() {

		// Order matters: the menus are created and added to the bar, then instantiateActionObjects
		// builds the actions, then the toolbar and each menu are filled from those actions.
		itsMenuBar = new JMenuBar();
		itsToolBar=new JToolBar();
		setJMenuBar(itsMenuBar);
		itsToolBar.setFloatable(false);
		itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
		PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
		PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
		PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
		PMenu toolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
		PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));		
		// createHelpMenu returns null in this class, so the default HelpMenu is built unless a
		// subclass supplies its own.
		HelpMenu helpMenu =createHelpMenu();
		if(helpMenu == null)
			helpMenu =	new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true);
		itsMenuBar.add(itsFileMenu);
		itsMenuBar.add(editMenu);
		itsMenuBar.add(viewMenu);
		itsMenuBar.add(analyzeMenu);		
		itsMenuBar.add(toolsMenu);
		itsMenuBar.add(onlineMenu);
		itsMenuBar.add(helpMenu);
		itsFileMenu.setMnemonic(KeyEvent.VK_F);
		editMenu.setMnemonic(KeyEvent.VK_E);
		viewMenu.setMnemonic(KeyEvent.VK_V);
		analyzeMenu.setMnemonic(KeyEvent.VK_A);
		toolsMenu.setMnemonic(KeyEvent.VK_T);
		onlineMenu.setMnemonic(KeyEvent.VK_O);
		instantiateActionObjects();
		createToolBar();
		createHelp(helpMenu);
		createFileMenu();
		createEditMenu(editMenu);
		createViewMenu(viewMenu);
		createAnalyzeMenu(analyzeMenu);
		createToolsMenu(toolsMenu);
		createOnlineMenu(onlineMenu);

	}

	/**
	 * Switches the four primer-result actions together, which also switches any popup items that
	 * updatePrimerPanelsPopupMenu bound to the copy actions.
	 */
	protected void setPrimerCopyAction(boolean status){
		itsCopySense.setEnabled(status);
		itsCopyAntisense.setEnabled(status);
		itsAltPrimerAction.setEnabled(status);
		itsPrimerSecStructAction.setEnabled(status);
	}

	/**
	 * set selected row on the sequences table and maintains the row selection
	 * number
	 * 
	 */
	public void setSelectedRows(int[] selectedRow) {
		// More than one index: each row is added to the current selection and the method returns.
		// Exactly one index: that row is selected if it is below the enabled row count, otherwise
		// the row before it is.
		try {
			if(((PDefaultTableModel) itsSearchStatusTbl.getModel()).getEnabledRowCount()>0){

				if (selectedRow.length > 1) {
					for (int i = 0; i < selectedRow.length; i++) {
						itsSearchStatusTbl.addRowSelectionInterval(selectedRow[i],selectedRow[i]);
					}
					return;
				}
				if(((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount()>selectedRow[0]) {

					itsSearchStatusTbl.setRowSelectionInterval(selectedRow[0],selectedRow[0]);

				} else{

					// E.g. after the last of 5 rows is deleted, index 4 with 4 enabled rows
					// selects row 3.
					itsSearchStatusTbl.setRowSelectionInterval(selectedRow[0]-1,selectedRow[0]-1);
				}
			}
		} catch (Exception ex) {
			
			// Any exception, including an empty array or a stale index, falls back to selecting
			// row 0 when enabled rows remain.
			if (((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount()>0) {

				itsSearchStatusTbl.setRowSelectionInterval(0, 0);

			}

		}
	}

	/**
	 * Displays demo message
	 * 
	 * 
	 */
	public void displayDemoMessage() {

		// Shown by the gated actions when the application is not activated.
		JOptionPane.showMessageDialog(this, MSGBundle
				.getValue("DEACTIVATED_IN_DEMO"), PApplication.APP_TITLE,
				JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Displays functionality deactivated in evaluation mode message
	 * 
	 * 
	 */
	public void displayEvalModeMessage() {

		// Shown by the project actions when Application.MODE is 2.
		JOptionPane.showMessageDialog(this,
				MSGBundle.getValue("DEACTIVATED_IN_EVAL"),
				PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Displays project file version incompatible for this version message
	 * 
	 * 
	 */
	public void displayProjectFileIncompatibleMessage() {

		JOptionPane.showMessageDialog(this, MSGBundle
				.getValue("PROJECT_FILE_VERSION_INCOMPATIBLE"),
				PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Gets status bar object
	 * 
	 * @return StatusBar StatusBar object
	 */
	public StatusBarPanel getStatusBar() {
		return itsStatusBar;
	}
	
	

	
	/*---------------------------------------------------------------------------------------------
	 * This method sets the table properties e.g. Row selection interval etc.
	 ---------------------------------------------------------------------------------------------*/
	protected void setTableProperties() {
		// getListSelectionModel creates a new model on each call, so this is fetched once and the
		// same instance is given to every table below. The listener is attached once to that
		// shared model.
		itsListSelectionModel = getListSelectionModel();
		itsListSelectionModel.addListSelectionListener(new TableSelectionListener());
		itsSearchStatusTbl.setSelectionModel(itsListSelectionModel);
		// The SYBR tables are optional; when the SYBR status panel exists, itsSYBRSeqViewPanel is
		// expected to exist too.
		if(itsSYBRSearchStatusPanel!=null){
			itsSYBRSearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
			itsSYBRSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
		}
		//setting the list selection model
		itsSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);

	}


	/**
	 * Handles row selection changes of the sequence tables
	 */
	private class TableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e)
		{
			// Runs for every selection event, including the intermediate ones while the selection
			// is still adjusting.
			setAction();
			showResultsPerSeq();
			scrollRectVisible();

		}

	}

	/**
	 * Handles the main frame window closing event
	 */
	private class AppWindowListener extends WindowAdapter {

		public void windowClosing(WindowEvent e) {
			itsApp.closeApp();
		}

	}

	/**
	 * Listens to frame resize events
	 */
	private class FrameResizeListener extends ComponentAdapter {

		/**
		 * Invoked when the component has been resized
		 * @param e event information
		 */
		public void componentResized(ComponentEvent e) {
		}

	}

	/**
	 * Opens a project selected from the history menu items
	 */
	private class HistoryListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Switches the sequence info pane to tab 1, the search status tab added second by
			// createSeqViewLayout, before the project is opened.
			itsSeqInfoTabPane.setSelectedIndex(1);
			itsProjectManager.openFromHistory(e);
		}

	}

	protected void mouseExitedFromToolbarButton(MouseEvent event){
		// Hides the hover border and resets the status bar to the ready message.
		JButton btn=(JButton)event.getSource();
		btn.setBorderPainted(false);
		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));

	};

	/**
	 * Lays out the sequence tabs, oligo view, result tabs, toolbar and status bar
	 */
	public void setLayout() {
		// Needs itsViewOligoPanel, itsSeqInfoTabPane, itsTabbedPane and the toolbar to exist.
		// Sequence tabs and oligo view go side by side, above the result tabs; the toolbar goes
		// north, the status bar south, and an empty panel west.
		JPanel resultPanel = new JPanel();
		resultPanel.setLayout(new BoxLayout(resultPanel, BoxLayout.Y_AXIS));
		resultPanel.add(itsTabbedPane);
		Dimension oligoPanelSize = itsViewOligoPanel.getPreferredSize();
		// Width set to six times the preferred width; the 0x0 minimum size lets the divider
		// collapse the oligo panel completely.
		itsViewOligoPanel.setSize(6 * oligoPanelSize.width, oligoPanelSize.height);
		itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
		itsSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsSeqInfoTabPane, itsViewOligoPanel);
		itsSplitPane.setDividerSize(8);
		// initial divider location
		int dividerLocation = SequenceUtil.screenDimensionFraction(0.32, false);
		itsSplitPane.setDividerLocation(dividerLocation);
		itsSplitPane.setOneTouchExpandable(true);
		itsSplitPane.setBorder(null);
		// Weight 0.5 splits extra width evenly between the two sides; the vertical split's 0.0
		// gives all extra height to the result panel.
		itsSplitPane.setResizeWeight(0.5);
		itsViewOligoPanel.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				int width = itsViewOligoPanel.getSize().width;
			}
		});
		itsTopSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsSplitPane, resultPanel);
		itsTopSplitPane.setResizeWeight(0.0);
		itsTopSplitPane.setDividerSize(5);
		itsTopSplitPane.setOneTouchExpandable(true);
		// initial divider location
		int topDividerLocation = SequenceUtil.screenDimensionFraction(0.25, false);
		itsTopSplitPane.setDividerLocation(topDividerLocation);
		getContentPane().add(new JPanel(), BorderLayout.WEST);
		getContentPane().add(itsTopSplitPane, BorderLayout.CENTER);
		getContentPane().add(getToolbar(), BorderLayout.NORTH);
		getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
	}

	public void setAccessionNumber(String accnNo) {
		itsAccnNumLabel.setText(accnNo);
	}

	public JTable getSearchStatusTable() {
		return itsSearchStatusTbl;
	}

	public JSplitPane getSplitPane() {
		return itsSplitPane;
	}

	public abstract void clearResults();

	public void showSeqDetails() {
	}

	public PDefaultTableModel getTilingTblRowHeaderModel(){
		return null;
	}
	public JTable getReseqResultsTable(){
		return null;
	}
	public JTable getTilingResultsTable(){
		return null;
	}	
	public PrimerManager getPrimerManager () {
		return itsPrimerManager;
	}
	public void disableSnp() {
        
        // Delete mutation is enabled only when exactly one row is selected and its SNP status text
        // is longer than 2 characters, e.g. a 3-character status enables it and a 2-character one
        // disables it.
        int rowIndex=0,colIndex=0;
        // An empty table or a selection of zero or several rows disables the action.
        if(itsSearchStatusTbl.getModel().getRowCount()<1){
	        itsDeleteSNPAction.setEnabled(false);
	        return;
	    }
        int selRows=itsSearchStatusTbl.getSelectedRowCount();
        if(selRows>1|| selRows==0){
            itsDeleteSNPAction.setEnabled(false);
	        return;
        }
        
		rowIndex=itsSearchStatusTbl.getSelectedRow();
		colIndex=GUIConstants.SNPSTATUS_COLUMN_INDEX;
		
        
		Object snpStat=null;
		snpStat= itsSearchStatusTbl.getModel().getValueAt(rowIndex, colIndex);
		// A null status leaves the action as it was; a non-String status throws
		// ClassCastException, which is printed and also leaves it unchanged.
		try {
            if (snpStat != null) {
                if (((String) snpStat).length() > 2)
                    itsDeleteSNPAction.setEnabled(true);
                else
                    itsDeleteSNPAction.setEnabled(false);
            } 
        } catch (Exception e) { e.printStackTrace();
	}
	}
	
	
	protected void mouseEnteredOnToolbarButton(MouseEvent event){
		// The border is shown only on enabled buttons. The tooltip is then compared with each
		// bundle string in turn and the first match sets the status text; a tooltip with no match
		// leaves the text as it is.
		JButton btn=(JButton)event.getSource();
		if(btn.isEnabled()){
			btn.setBorderPainted(true);
		}
		// Every button wired through setToolbarBtnProp has a tooltip, which these equals calls
		// need.
		if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_MUTATION"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_MUTATION"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("SPECIFY_MUTATION_DLG_TITLE"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_MUTATION"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_TEXT_SEQ"));
		}
		else if(btn.getToolTipText().equals(MenuBundle.getValue("DBSNP_TOOLTIP"))){
    			    itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LOAD_DBSNP"));
                     }
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPEN_FILE_ENTREZ"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPEN_FILE_LOCALDISK"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEWPROJECT"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPENPROJECT"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SEQ"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_HELP"));		
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"))){
			// The primer message depends on the sequence tab: index 2, the multiplexed tab, shows
			// the primer-set text.
			if (itsSeqInfoTabPane.getSelectedIndex() == 2)
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SET"));
			else
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BLAST"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX"))){
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX"));
		}
		else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"))){			
			itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_EXPORT"));
		}
	}//mouseEnteredOnToolbarButton

	public SequenceViewPanel getSequencePanel(){
		return itsSeqViewPanel;
	}
	public SeqManager getSeqManager(){
		return itsSeqManager;
	}
	public SnpPanel getSnpPanel() {
		return itsSnpPanel;
	}

	public PPlexSnpPanel getPPlexSnpPanel() {
		return itsPPlexSNPPanel;
	}

	public PPlexMutantPanel getPPlexMutantPanel() {
		return itsPPlexMutantPanel;
	}
	public  JToolBar getToolbar(){
		return itsToolBar;
	}
	public ProjectManager getProjectManager(){
		return itsProjectManager;
	}
	protected class StatusBarListener extends  MouseAdapter{
		public void mouseEntered(MouseEvent e){
			mouseEnteredOnToolbarButton(e);
		}
		public void mouseExited(MouseEvent e){
			mouseExitedFromToolbarButton(e);
		}
	}
	public Action getBlastResultAction(){
		return itsBlastResultAction;
	}
	public class ResultTabChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent evt) {
			// The flag is set even while the frame is hidden. When visible, sequence tab 2
			// refreshes per set and any other tab refreshes per sequence, forced according to the
			// application's isToUpdateSeqView.
			isTabChangedFlag =true;
			if(!TopFrame.this.isVisible())
				return ;
			if(itsSeqInfoTabPane.getSelectedIndex()==2){
				showResultsPerSet();
			}
			else{
				isTabChangedFlag =true;
				showResultsPerSeq(getApp().isToUpdateSeqView());
			}
		}

	} // end ResultTabChangeListener


	private class SequenceTabChangeListener implements ChangeListener{
		public void stateChanged(ChangeEvent evt) {
			sequenceTabChanged(evt);			
		}
	}//inner class


	public PApplication getApp () {
		return itsApp;
	}
	/**creates selecte value listener for sequence view panel obj
	 *
	 */
	protected void createSeqViewLayout(){
		// The tab order here fixes the indices used elsewhere: 0 sequence view, 1 search status, 2
		// multiplexed.
		itsTempSearchPanel = new JPanel();
		itsTempSearchPanel.setLayout(new BorderLayout());
		// Both status panels are added without a constraint. getComponent(0) is the SYBR panel
		// when there is one and the all-sequence panel otherwise, and sequenceTabChanged uses this
		// to decide which scroll position to sync.
		if(itsSYBRSearchStatusPanel!=null){
			itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
		}
		itsTempSearchPanel.add(itsAllSearchStatusPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"),itsSeqViewPanel);		
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("MULTIPLEXED_TAB"),
				itsMultiplexSearchStatusPanel);
		// ResultTabChangeListener goes on the result pane, SequenceTabChangeListener on the
		// sequence info pane.
		itsTabbedPane.addChangeListener(new ResultTabChangeListener());

		itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());

        // One popup menu from the sequence view panel is given to the status panels as well, so
        // they all show the same items.
        JPopupMenu p = itsSeqViewPanel.getPopupenu();
        if(itsSYBRSearchStatusPanel!=null){
		itsSYBRSearchStatusPanel.setPopupenu(p);
		}
        itsAllSearchStatusPanel.setPopupenu(p);
	}
	public JTabbedPane getSeqInfoTabPane(){
		return itsSeqInfoTabPane;
	}

	public void showAboutBox(){
		// The wait cursor covers the AboutBox construction and is reset once the constructor
		// returns.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));		
		new AboutBox(this,"PrimerPlex");
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	public void setActionStatus(boolean isEnabled){

		// Enables or disables the plain file-menu items and separators but skips PMenu submenus,
		// so New and Open stay enabled while their items follow their actions.
		Component[] comp = itsFileMenu.getMenuComponents();
		for (int i = 0; i < comp.length; i++) {
			if(!(comp[i] instanceof PMenu))				
				comp[i].setEnabled(isEnabled); 
		}

		// Every action in this list must be non-null by now, including the ones that
		// instantiateActionObjects does not create.
		itsNewProjectAction.setEnabled(isEnabled);
		itsOpenProjectAction.setEnabled(isEnabled);
		itsCloseProjectAction.setEnabled(isEnabled);
		itsLoadGBSeqAction.setEnabled(isEnabled);
		itsDBSnpAction.setEnabled(isEnabled);
		itsLoadLocalSeqAction.setEnabled(isEnabled);
		itsExitAction.setEnabled(isEnabled);
		itsCopySense.setEnabled(isEnabled);
		itsCopyAntisense.setEnabled(isEnabled);
		itsDeleteSequenceAction.setEnabled(isEnabled);
		itsSelectAllAction.setEnabled(isEnabled);
		itsViewSeqAction.setEnabled(isEnabled);
		itsBlastResultAction.setEnabled(isEnabled);
		itsStatusBarAction.setEnabled(isEnabled);
		itsToolBarAction.setEnabled(isEnabled);
		itsAltPrimerAction.setEnabled(isEnabled);
		itsPrimerSecStructAction.setEnabled(isEnabled);
		itsPrimerSearchAction.setEnabled(isEnabled);
		itsEvaluatePrimerAction.setEnabled(isEnabled);
		// Evaluate Capture Probe
		itsEvaluateCaptureProbeAction.setEnabled(isEnabled);
		itsASPESearchAction.setEnabled(isEnabled);
		itsEvalASPEAction.setEnabled(isEnabled);
		itsAdvanceBlastAction.setEnabled(isEnabled);
		itsReactionConditionAction.setEnabled(isEnabled);
		itsAddSNPAction.setEnabled(isEnabled);
		itsDeleteSNPAction.setEnabled(isEnabled);
		itsBatchEntrezAction.setEnabled(isEnabled);
		itsInternetSettingAction.setEnabled(isEnabled);
		itsHelpAction.setEnabled(isEnabled);

	}
	protected void setMenuItemProps(PMenuItem item, int mnemonic, KeyStroke key) {

		item.setMnemonic(mnemonic);
		item.setAccelerator(key);

	}

	public JTable getTable(int tabIx) {
		JTable table=null;
		// 0 maps to the sequence view table, 1 to the search status table, 2 to the primer table;
		// any other index returns a new empty JTable rather than null.
		switch(tabIx) {
		case 0:table=	itsSeqViewPanel.getTable(); break;
		case 1: table=itsSearchStatusPanel.getTable(); break;
		case 2: table =itsPrimerPanel.getTable() ; break;
		default: table =new JTable() ;
		}
		return table;
	}
	public void setSelectedResultTab(int tabIx){
		itsTabbedPane.setSelectedIndex(tabIx);
	}
	public void setSelectedSeqTab(int tabIx){
		itsSeqInfoTabPane.setSelectedIndex(tabIx);
	}
	public void setSplitPaneVisible(boolean bool) {
		itsTopSplitPane.setVisible(bool);
		itsSplitPane.setVisible(bool);
		// updateUI reapplies the look-and-feel delegates to both split panes after their
		// visibility changes.
		itsTopSplitPane.updateUI();
		itsSplitPane.updateUI();
	}
/**
 * The multiplex and mutant selection accessors return -1, null or empty lists here.
 */
public  int getSelectedMuxSetSeqNo() {
	return -1;
} 
public  String getSelectedMuxSetSeqAccNo() {
	return null;
} 
public  List getSelectedSeqInfo_ForSelectedMutantsOnly() {
	return new ArrayList();
} 
public  List getSelectedSeqInfo_ForUsedMutants(int selMuxSeqNo) {
	return new ArrayList();
} 
	protected void sequenceTabChanged(ChangeEvent evt) {
		// Keeps the sequence view and the status panel in step when tabs change: moving to tab 0
		// copies the scroll value from the status panel, and moving to tab 1 copies it to the
		// status panel.
		int sel = ((JTabbedPane) evt.getSource()).getSelectedIndex();
		
		if (sel == 0) {
			
			// Component 0 is the all-sequence panel only when no SYBR panel was added; otherwise
			// the SYBR panel's scroll value is used.
			if (itsTempSearchPanel.getComponent(0).equals(itsAllSearchStatusPanel)) {
				itsSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
			} else {
				itsSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());

			}

		}
		else if (sel == 1){
			
			if (itsTempSearchPanel.getComponent(0).equals(itsAllSearchStatusPanel)) {
				itsAllSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());
			} else {
				itsSYBRSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());

			}
		}else {
			// Any index other than 0 or 1 sets the multiplex status text and puts the multiplex
			// set sequence panel on the right side of the split pane.
			itsStatusBar.setSearchStatusBarLbl(MenuBundle.getValue("MUX_SEARCH_STATUS_BAR_MSG"));
			itsSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
			if (itsTempSearchPanel.getComponent(0).equals(itsAllSearchStatusPanel)) {
				itsMultiplexSearchStatusPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
			} else {
				itsMultiplexSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());

			}
			
			
		}
		// setAction runs after every sequence-tab change.
		setAction();
	}

	public void showRConditionDlg(){
		new ReactionConditionDlg(this,itsApp.getReactionConditions()).showDlg();
	}
	/**
	 *  Updates primergrid/fragtable popupmenu items according to new menubundle 
	 */
	protected void updatePrimerPanelsPopupMenu() {
       	// The primer panel's popup must have at least two JMenuItem entries. The first becomes
       	// copy sense (Ctrl+Alt+I) and the second copy antisense (Ctrl+Alt+T); text and icon are
       	// set after setAction because setAction copies the action's name and empty icon.
       	MenuElement submenus[] = itsPrimerPanel.getPopupenu().getSubElements();
		JMenuItem item1 = (JMenuItem)submenus[0];
		item1.setAction(itsCopySense);
		item1.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
		item1.setIcon(null);
		item1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		JMenuItem item2 = (JMenuItem)submenus[1];
		item2.setAction(itsCopyAntisense);
		item2.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
		item2.setIcon(null);
		item2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));	
	}

	public  abstract void switchToMode(int mode);
	protected abstract Vector getSearchStatusColNames();
	protected abstract void setResultViewLayout();
	/**
	 * Called from the constructor before init, so it runs before the subclass's own field
	 * initializers and constructor body.
	 */
	protected abstract void intializeGUIConst();
	public InternetSettingMng getISettingManager() {
			return itsISettingManager ;
	}
	protected abstract void intializeInternetSettings();
	public void setHelpFileName(String helpFileName){
		itsHelpFileName=helpFileName;
	}
	public String getHelpFileName(){
		return itsHelpFileName;
	}
	/**
	 * Returning null makes createMenuToolBar build the default HelpMenu; a subclass can return its
	 * own instead.
	 */
	public HelpMenu createHelpMenu() {
		
		return null;
	}
	/**
	 * Each call returns a new selection model from a throwaway JList, so code that needs one
	 * shared model calls this once and passes the result around, as setTableProperties does.
	 */
	public ListSelectionModel getListSelectionModel() {
		JList list=new JList();
		return list.getSelectionModel();
	}
	/**
	 * Returns null here; callers need a null check unless a subclass with a probe panel overrides
	 * it.
	 */
	public ProbePanel getProbePanel() {
		return null;
	}
	
}
