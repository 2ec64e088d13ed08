/*
 * Abstract base for the application's main Swing window: it sizes the frame to the screen, builds
 * every Action, the toolbar and the File, Edit, View, Analyze, Tools, Online and Help menus, and
 * arranges a vertical split pane with sequence tabs on top and result tabs below. The constructor
 * runs init, which first calls the subclass's initProjectMng, and createMenuToolBar must build the
 * actions before the toolbar and menus that read those fields. A single ListSelectionModel is
 * shared by the search status table and the sequence view table, so a selection in either one
 * drives setAction and showResultsPerSeq. Toolbar buttons share one mouse listener that sets the
 * status bar text by matching each button's tooltip.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.History;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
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
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * 이 클래스는 모든 class 들이 상속 받는 top frame 이다.
 * @see
 */
public abstract class TopFrame extends JFrame {

    /**
     * Created by the field initializer, before the constructor body runs, so it already exists
     * when createToolBar and createHelp attach it to every toolbar button; it forwards mouse enter
     * and exit events back to this frame's handlers.
     */
    protected StatusBarListener itsStatusBarListener = new StatusBarListener(this);

    /**
     * Starting divider position only; setLayout overwrites this value before it is applied to the
     * split pane.
     */
    protected int itsSplitPanePosition = 225;   //splitpane 위치

    /**
     * Read back from getSize after setFrameProperties sizes the frame to the screen, so it holds
     * the screen height minus 25 pixels.
     */
    protected int itsFrameHeight;

    /**
     * Static and reassigned by every TopFrame constructor, so the last frame built decides its
     * value; it is an HTML prefix that opens PRE and FONT tags using the content pane font family
     * at size 2.
     */
    public static String TABLE_HEADER_FONT;

    /**
     * Assigned in setTableProperties and shared by both tables, so a row index selected in one
     * table is selected in the other as well.
     */
    protected ListSelectionModel itsListSelectionModel;

    /**
     * The two check items are created in createViewMenu and have their icons swapped by the status
     * bar and toolbar toggle actions, so those actions must not fire before createViewMenu has
     * run.
     */
    protected PMenuItem itsToolBarChkBox, itsStatusBarChkBox, itsHelpMenuItem;

    protected JMenuBar itsMenuBar;

    protected PMenu itsFileMenu;

    protected JToolBar itsToolBar;

    /**
     * Created lazily by launchHelp on first use and then reused for every later request.
     */
    protected HelpFrame itsHelpFrame;

    /**
     * Stays null until createHelp runs; launchHelp passes it to showHelp as the component that
     * help is shown from.
     */
    private JButton itsHelpBtn;

    /**
     * Loader of the concrete subclass, used to resolve every image resource that this class loads.
     */
    protected ClassLoader itsImageLoader;

    /**
     * None of the manager fields is assigned in this class; initProjectMng, which init calls
     * first, is the hook where a subclass can set them.
     */
    protected ProjectManager itsProjectManager;

    protected SeqManager itsSeqManager;

    protected BlastManager itsBlastManager;

    protected SnpManager itsSnpManager;

    protected PrimerManager itsPrimerManager;

    protected InternetSettingMng itsISettingManager;

    protected StatusBarPanel itsStatusBar;

    protected PApplication itsApp;

    /**
     * Passed to HelpFrame only when launchHelp first creates it, so a later change through
     * setHelpFileName does not reach a help frame that already exists.
     */
    protected String itsHelpFileName;   //help file name

    /**
     * A read-only text field made to look like a label: init gives it the frame's background and
     * selection colour and black selected text.
     */
    protected JTextField itsAccnNumLabel;

    /**
     * Never assigned in this class; getSelectedSeqInfo and disableSnp read its model through the
     * GUIConstants column indexes.
     */
    protected JTable itsSearchStatusTbl;

    protected SequenceViewPanel itsSeqViewPanel;    //seq info tab

    protected PrimerPanel itsPrimerPanel;

    protected SnpPanel itsSnpPanel;

    protected SearchStatusPanel itsSearchStatusPanel;

    /**
     * setLayout places it in the lower half of the vertical split, under the optional accession
     * number row, and a tab change here calls showResultsPerSeq while the frame is visible.
     */
    protected JTabbedPane itsTabbedPane;    //right tab pane

    /**
     * Upper component of the split pane; createSeqViewLayout adds the sequence view at tab index 0
     * and the search status panel at index 1, and sequenceTabChanged relies on that order.
     */
    protected JTabbedPane itsSeqInfoTabPane;    //left seq info tab pane

    /**
     * setLayout creates it hidden, and it stays hidden until setSplitPaneVisible(true) is called.
     */
    protected JSplitPane itsSplitPane;  //splitPane

    //all actions

    protected Action itsNewProjectAction;

    /**
     * Every Action field is null until instantiateActionObjects runs, and the toolbar and menu
     * builders and setActionStatus dereference them, so that method has to come first.
     */
    protected Action itsOpenProjectAction;

    protected Action itsCloseProjectAction;

    protected Action itsLoadGBSeqAction;

    protected Action itsLoadLocalSeqAction;

    protected Action itsExitAction;

    protected Action itsAddTxSeqAction;

    protected Action itsDBSnpAction;

    /**
     * The two copy actions are also bound to the primer panel popup by
     * updatePrimerPanelsPopupMenu, and setPrimerCopyAction enables or disables them together with
     * the alternate primer and secondary structure actions.
     */
    protected Action itsCopySense;

    protected Action itsCopyAntisense;

    protected Action itsDeleteSequenceAction;

    protected Action itsSelectAllAction;

    protected Action itsFindAction;

    protected Action itsViewSeqAction;

    protected Action itsBlastResultAction;

    /**
     * Anonymous toggle built in instantiateActionObjects; it flips the status bar's visibility and
     * updates the View menu check icon to match the new state.
     */
    protected Action itsStatusBarAction;

    protected Action itsToolBarAction;

    protected Action itsAltPrimerAction;

    protected Action itsPrimerSecStructAction;

    protected Action itsPrimerSearchAction;

    protected Action itsMultiplexingAction;

    protected Action itsAdvanceBlastAction;

    protected Action itsReactionConditionAction;

    /**
     * Runs the SNP manager's search only when at least one row of the search status table is
     * selected; with no selection it does nothing.
     */
    protected Action itsAddSNPAction;

    /**
     * Always calls the SNP manager's delete when it fires; whether it can fire is decided by
     * disableSnp.
     */
    protected Action itsDeleteSNPAction;

    protected Action itsBatchEntrezAction;

    protected Action itsInternetSettingAction;

    /**
     * Built with an empty name, so the Help menu item gets its visible text from createHelp, not
     * from the action.
     */
    protected Action itsHelpAction;

    /**
     * Read only by setLayout, so setAccessionTxtFldShown has an effect only when it is called
     * before setLayout runs.
     */
    private boolean isAccessionFldShown = false;

    /**
     * Class TopFrame의 생성자
     * @param anApp		PApplication 객체
     * @param anImage	이미지
     * @param helpFile	help file 이름
     * @see
     */
    public TopFrame(PApplication anApp, String anImage, String helpFile) {
        // Taken from the content pane font of this frame, and it overwrites the static value left
        // by any earlier frame.
        TABLE_HEADER_FONT = "<PRE><FONT FACE=  " + getContentPane().getFont().getFamily() + " SIZE=2>";
        // The loader comes from getClass(), so images are looked up through the concrete
        // subclass's class loader.
        itsImageLoader = this.getClass().getClassLoader();

        // The caller's image name is resolved under the "images/" folder on the classpath, and the
        // result becomes the window icon.
        URL p = itsImageLoader.getResource("images/" + anImage);
        setIconImage(Toolkit.getDefaultToolkit().getImage(p));

        itsApp = anApp;
        itsHelpFileName = helpFile;
        // Created here, before init, so getStatusBar returns a panel even before setLayout adds it
        // to the content pane.
        itsStatusBar = new StatusBarPanel();

        // init calls the abstract initProjectMng from inside this constructor, so the subclass
        // override runs before the subclass's own field initializers and constructor body have
        // executed.
        init();
    }

    /**
     * Called during the TopFrame constructor, so a subclass field that has an initializer still
     * holds its default value when this runs.
     */
    protected abstract void initProjectMng();

    /**
     * frame 초기화 한다.
     * @see
     */
    protected void init() {
        // Runs before setFrameProperties; the frame listeners and the screen size are set only
        // after the managers have been initialised.
        initProjectMng();
        setFrameProperties();
        // Both tab panes exist from here on, which createSeqViewLayout and setLayout rely on when
        // they add tabs and place the panes.
        itsTabbedPane = new JTabbedPane();
        itsSeqInfoTabPane = new JTabbedPane();
        // Sized to 8 columns; it is filled only through setAccessionNumber because editing is
        // turned off.
        itsAccnNumLabel = new JTextField(8);
        itsAccnNumLabel.setEditable(false);
        // The selection colour is set to the frame background so that selecting text shows no
        // highlight, and the selected text stays black.
        itsAccnNumLabel.setSelectionColor(this.getBackground());
        itsAccnNumLabel.setBackground(this.getBackground());
        itsAccnNumLabel.setSelectedTextColor(Color.black);
    }


    /**
     * Only stores the flag; setLayout decides from it whether the accession number row is added.
     */
    public void setAccessionTxtFldShown(boolean isShown)
    {
        isAccessionFldShown = isShown;
    }

    /**
     * Frame의 속성을 설정한다.
     * @return void
     * @see
     */
    protected void setFrameProperties() {
        // Closing the window is delegated to the application's closeApp, and resizes go to
        // FrameResizeListener.
        addWindowListener(new AppWindowListener(this));
        addComponentListener(new FrameResizeListener(this));

        // The height is reduced by 25 pixels; for example, a 1920 by 1080 screen gives
        // setSize(1920, 1055).
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height - 25;
        setSize(screenWidth, screenHeight);
        // Read back from the component instead of reusing the computed value, so it holds whatever
        // size the frame actually accepted.
        itsFrameHeight = getSize().height;
    }

    /**
     * 각 화면별 Action 을 설정한다.
     * @see
     */
    public abstract void setAction();

    /**
     * Called on every change to the shared table selection and on every result tab change while
     * the frame is visible.
     */
    public abstract void showResultsPerSeq();

    /**
     * help menu 생성한다.
     * @param aHelpMenu    HelpMenu 객체
     */
    protected void createHelp(HelpMenu aHelpMenu) {
        // Needs itsToolBar and itsHelpAction to exist already, which is why createMenuToolBar
        // calls it last; it also makes the help button the rightmost toolbar button.
        itsHelpBtn = new JButton(new ImageIcon(itsImageLoader.getResource("images/Help.gif")));
        itsHelpBtn.setAction(itsHelpAction);
        setToolbarBtnProp(itsHelpBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
        itsToolBar.add(itsHelpBtn);

        // Casts item 0 of the help menu to PMenuItem, so the HelpMenu must put a PMenuItem first
        // or a ClassCastException is thrown.
        itsHelpMenuItem = (PMenuItem) aHelpMenu.getItem(0);
        itsHelpMenuItem.setMnemonic(KeyEvent.VK_C);
        // setText runs after setAction so that the bundle label, not the action's empty name, is
        // the text that remains on the item.
        itsHelpMenuItem.setAction(itsHelpAction);
        itsHelpMenuItem.setText(MenuBundle.getValue("HELP_CONTENTS_ITEM"));
    }

    /**
     * Open menu 에 추가된 항목들의 event 를 받아 처리한다.(history 목록)
     * @see
     */
    private class HistoryListener implements ActionListener {
        /**
         * The item's action command is its history index as a string, set in
         * updateHistoryMenuItems, and the event is passed on unchanged to the project manager.
         */
        public void actionPerformed(ActionEvent event) {
            itsProjectManager.openFromHistory(event);
        }
    }

    /**
     * file menu 를 생성한다.
     */
    public void createFileMenu() {
        ImageIcon icon1 = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        ImageIcon icon2 = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

        // The New submenu holds the new project item (mnemonic P, Ctrl+N) and the add text
        // sequence item (mnemonic E, Ctrl+E).
        PMenu newMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
        newMenu.setMnemonic(KeyEvent.VK_N);

        PMenuItem newProjectItem = new PMenuItem(itsNewProjectAction);
        setMenuItemProps(newProjectItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK));
        newMenu.add(newProjectItem);

        PMenuItem addTxSeqItem = new PMenuItem(itsAddTxSeqAction);
        setMenuItemProps(addTxSeqItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, java.awt.Event.CTRL_MASK));
        newMenu.add(addTxSeqItem);

        // New, Open and Close are added as the first three components of the File menu, and
        // updateFileMenu depends on them staying at indexes 0 to 2.
        itsFileMenu.add(newMenu);

        // 2. Open Project -> Open Sequence
        PMenu fileOpenMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
        fileOpenMenu.setMnemonic(KeyEvent.VK_O);

        // Load Sequence is a submenu nested inside Open, after the open project item, and it
        // groups the local disk, GenBank and dbSNP loaders.
        PMenu loadSeqMenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE"));
        loadSeqMenu.setMnemonic(KeyEvent.VK_S);
        loadSeqMenu.setIcon(icon2);

        // Load sequence from LOCALDISK
        PMenuItem loadLocalSeqItem = new PMenuItem(itsLoadLocalSeqAction);
        setMenuItemProps(loadLocalSeqItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, java.awt.Event.CTRL_MASK));
        loadSeqMenu.add(loadLocalSeqItem);

        // Load sequence from GENBANK
        PMenuItem loadGBSeqItem = new PMenuItem(itsLoadGBSeqAction);
        // The mnemonic is Z but the accelerator is Ctrl+G, so the two keys differ for this item.
        setMenuItemProps(loadGBSeqItem, KeyEvent.VK_Z, KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.Event.CTRL_MASK));
        loadSeqMenu.add(loadGBSeqItem);

        // Load sequence from DBSNP
        PMenuItem loadDBSnpSeqItem = new PMenuItem(itsDBSnpAction);
        // Ctrl+S loads from dbSNP here; the Tools SNP submenu uses Ctrl+Shift+S for adding a SNP
        // instead.
        setMenuItemProps(loadDBSnpSeqItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
        loadSeqMenu.add(loadDBSnpSeqItem);

        //Load project
        PMenuItem loadProjectItem = new PMenuItem(itsOpenProjectAction);
        setMenuItemProps(loadProjectItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
        fileOpenMenu.add(loadProjectItem);

        // Load sequence
        fileOpenMenu.add(loadSeqMenu);
        itsFileMenu.add(fileOpenMenu);

        // 3. close
        PMenuItem closeItem = new PMenuItem(itsCloseProjectAction);
        // The close item gets a mnemonic but no accelerator.
        closeItem.setMnemonic(KeyEvent.VK_C);
        itsFileMenu.add(closeItem);

        // *****************History Stuff - Create History menu, if applicable*******************
        updateHistoryMenuItems();

    }

    protected void updateHistoryMenuItems() {
        // History entries are listed only when the application reports itself activated; the exit
        // item below is handled independently of this check.
        if (itsApp.isActivated()) {
            History history = itsApp.getHistory();
            // The separator is added only when there is at least one entry, so an empty history
            // adds nothing between Close and the exit separator.
            if (history.size() > 0) {
                itsFileMenu.addSeparator();
            }

            for (int hst = 0; hst < history.size(); hst++) {
                PMenuItem histItem = new PMenuItem(history.getFileNameForDisplay(hst));
                ImageIcon icon7 = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
                histItem.setIcon(icon7);
                itsFileMenu.add(histItem);
                // The index is stored as text, for example "0" for the first entry, and
                // HistoryListener passes the event carrying it to openFromHistory.
                histItem.setActionCommand("" + hst);
                histItem.addActionListener(new HistoryListener());
                // Only the first four entries get the mnemonics 1 to 4; entries at index 4 and
                // above have no mnemonic.
                switch (hst) {
                    case 0:
                        histItem.setMnemonic(KeyEvent.VK_1);
                        break;
                    case 1:
                        histItem.setMnemonic(KeyEvent.VK_2);
                        break;
                    case 2:
                        histItem.setMnemonic(KeyEvent.VK_3);
                        break;
                    case 3:
                        histItem.setMnemonic(KeyEvent.VK_4);
                        break;
                }

            }
        }
        // the exit item is not added for OS id 2
        if (PApplication.itsOS != 2) {
            // This method appends every time it is called and never removes anything, so callers
            // other than createFileMenu must clear the old entries first, as updateFileMenu does.
            itsFileMenu.addSeparator();
            PMenuItem exitItem = new PMenuItem(itsExitAction);
            ImageIcon iconClose = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
            exitItem.setIcon(iconClose);
            exitItem.setMnemonic(KeyEvent.VK_X);
            itsFileMenu.add(exitItem);
        }
    }

    /**
     * update history menu items.
     * @see
     */
    public void updateFileMenu() {
        // Keeps the New, Open and Close components, then rebuilds the rest; for example, a menu of
        // New, Open, Close, separator, two history entries, separator and Exit becomes New, Open,
        // Close followed by the current history and Exit.
        Component component = itsFileMenu.getMenuComponent(0);
        Component component1 = itsFileMenu.getMenuComponent(1);
        Component component2 = itsFileMenu.getMenuComponent(2);
        // The three components are captured before removeAll, which is why they can be added back
        // afterwards; the menu must hold at least three components or getMenuComponent throws.
        itsFileMenu.removeAll();
        itsFileMenu.add(component);
        itsFileMenu.add(component1);
        itsFileMenu.add(component2);
        updateHistoryMenuItems();
    }

    /**
     * tool bar 생성한다.
     * @return void
     */
    protected void createToolBar() {
        // New Project
        JButton newProjectBtn = itsToolBar.add(itsNewProjectAction);
        // JToolBar.add(Action) returns the JButton it creates for the action, and the tooltip set
        // here is also the key that mouseEnteredOnToolbarButton matches, so a changed key must be
        // changed in both places.
        setToolbarBtnProp(newProjectBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));

        // Add Sequence //
        JButton addTxSeqBtn = itsToolBar.add(itsAddTxSeqAction);
        setToolbarBtnProp(addTxSeqBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));

        // Open Project
        JButton openProjectBtn = itsToolBar.add(itsOpenProjectAction);
        setToolbarBtnProp(openProjectBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));

        // Load Sequence from LocalDisk
        JButton openSeqFromDiskBtn = itsToolBar.add(itsLoadLocalSeqAction);
        setToolbarBtnProp(openSeqFromDiskBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));

        // Load Sequence from GenBank
        JButton loadGBSeqBtn = itsToolBar.add(itsLoadGBSeqAction);
        setToolbarBtnProp(loadGBSeqBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));

        // Load Sequence from DbSNP
        JButton loadSnpFromDbSnpBtn = itsToolBar.add(itsDBSnpAction);
        // This tooltip comes from MenuBundle rather than MSGBundle, and
        // mouseEnteredOnToolbarButton compares against the same bundle.
        setToolbarBtnProp(loadSnpFromDbSnpBtn, itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));

        // Delete Sequence
        JButton deleteSequenceBtn = itsToolBar.add(itsDeleteSequenceAction);
        setToolbarBtnProp(deleteSequenceBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));

        // Primer
        JButton primerBtn = itsToolBar.add(itsPrimerSearchAction);
        setToolbarBtnProp(primerBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

        // Multiplexing
        JButton multiplexBtn = itsToolBar.add(itsMultiplexingAction);
        setToolbarBtnProp(multiplexBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

        // Advanced BLAST
        JButton AdvancedBlastBtn = itsToolBar.add(itsAdvanceBlastAction);
        setToolbarBtnProp(AdvancedBlastBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));

        // ADD SNP
        JButton addSnpBtn = itsToolBar.add(itsAddSNPAction);
        // The add SNP button reuses the dialog title string as its tooltip, and that string is
        // what the hover handler matches.
        setToolbarBtnProp(addSnpBtn, itsStatusBarListener, MSGBundle.getValue("ADDSNP_DLG_TITLE"));

        // DELETE SNP
        JButton deleteSnpBtn = itsToolBar.add(itsDeleteSNPAction);
        setToolbarBtnProp(deleteSnpBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_SNP"));
    }

    /**
     * 툴바의 버튼 속성을 설정한다.
     * @param b			button icon
     * @param adp		MouseAdapter 클래스
     * @param toolTipTxt	toolTip 텍스트 메세지
     * @return void
     * @see
     */
    protected void setToolbarBtnProp(JButton b, MouseAdapter adp, String toolTipTxt) {
        // Buttons are fixed at 24 by 24 pixels, both maximum and preferred, so the toolbar does
        // not stretch them.
        b.setMaximumSize(new Dimension(24, 24));
        b.setPreferredSize(new Dimension(24, 24));
        b.setFocusPainted(false);
        // The border stays hidden until the mouse enters an enabled button, when
        // mouseEnteredOnToolbarButton paints it, and mouseExitedFromToolbarButton hides it again.
        b.setBorderPainted(false);
        // The same adapter instance is attached to every toolbar button.
        b.addMouseListener(adp);
        b.setToolTipText(toolTipTxt);
    }

    /**
     * action 객체들 생성한다.
     * @see
     */

    protected void instantiateActionObjects() {
        ImageIcon icon;
        ImageIcon blankIcon;

        // Each icon is reloaded through itsImageLoader and handed to the action's constructor
        // together with its bundle label.
        icon = new ImageIcon(itsImageLoader.getResource("images/New.gif"));
        itsNewProjectAction = new NewProjectAction(this, MenuBundle.getValue("FILE_NEWPROJECT"), icon);

        icon = new ImageIcon(itsImageLoader.getResource("images/Open.gif"));
        itsOpenProjectAction = new OpenProjectAction(this, MenuBundle.getValue("FILE_OPENPROJECT"), icon);

        blankIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        itsCloseProjectAction = new CloseProjectAction(this, MenuBundle.getValue("FILE_CLOSEPROJECT"), new ImageIcon(""));

        icon = new ImageIcon(itsImageLoader.getResource("images/OpenFromEntrez.gif"));
        itsLoadGBSeqAction = new LoadGBSeqAction(this, MenuBundle.getValue("FILE_LOADSEQUENCE_GENBANK"), icon);

        icon = new ImageIcon(itsImageLoader.getResource("images/OpenSeq.gif"));
        itsLoadLocalSeqAction = new LoadLocalSeqAction(this, MenuBundle.getValue("FILE_LOADSEQUENCE_LOCALDISK"), icon);

        icon = new ImageIcon(itsImageLoader.getResource("images/OpenFromDbSnp.gif"));
        itsDBSnpAction = new DBSnpAction(this, MenuBundle.getValue("FILE_LOADSEQUENCE_DBSNP"), icon);

        icon = new ImageIcon(itsImageLoader.getResource("images/AddTxSeq.gif"));
        itsAddTxSeqAction = new AddTxSeqAction(this, MenuBundle.getValue("ADD_TX_SEQ"), icon);

        itsExitAction = new ExitAction(this, MenuBundle.getValue("FILE_EXIT"), new ImageIcon(""));

        itsCopySense = new CopySenseAction(this, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"), new ImageIcon(""));

        itsCopyAntisense = new CopyAntisenseAction(this, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"), new ImageIcon(""));

        itsSelectAllAction = new SelectAllAction(this, MenuBundle.getValue("EDIT_SELECTALL"), new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

        icon = new ImageIcon(itsImageLoader.getResource("images/Delete.gif"));
        itsDeleteSequenceAction = new DeleteSequenceAction(this, MenuBundle.getValue("EDIT_DELETE"), icon);

        itsBlastResultAction = new BlastResultAction(this, MenuBundle.getValue("VIEW_BLASTRESULT"), new ImageIcon(""));

        itsViewSeqAction = new ViewSeqAction(this, MenuBundle.getValue("VIEW_SEQUENCE"), new ImageIcon(""));

        // Flips the status bar's visibility first and then chooses the icon from the new state:
        // Checked.gif when the bar is shown, Close.gif when it is hidden.
        itsStatusBarAction = new AbstractAction(MenuBundle.getValue("VIEW_STATUSBAR"), new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
            public void actionPerformed(ActionEvent event) {
                itsStatusBar.setVisible(!itsStatusBar.isVisible());
                if (itsStatusBar.isVisible()) {
                    itsStatusBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                } else {
                    itsStatusBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                }
            }
        };

        // Same pattern as the status bar toggle, applied to the toolbar; both depend on the View
        // menu check items that createViewMenu creates.
        itsToolBarAction = new AbstractAction(MenuBundle.getValue("VIEW_TOOLBAR"), new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
            public void actionPerformed(ActionEvent event) {
                itsToolBar.setVisible(!itsToolBar.isVisible());
                if (itsToolBar.isVisible()) {
                    itsToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                } else {
                    itsToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                }
            }
        };

        itsAltPrimerAction = new AltPrimerAction(this, MenuBundle.getValue("ALLPRIMERS_BTN"), new ImageIcon(""));

        itsPrimerSecStructAction = new PrimerSecStructAction(this, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));

        icon = new ImageIcon(itsImageLoader.getResource("images/AddSnp.gif"));
        // Requires at least one selected row in the search status table; otherwise the SNP search
        // is skipped without any message.
        itsAddSNPAction = new AbstractAction(MenuBundle.getValue("ADD_SNP_MENUITEM"), icon) {
            public void actionPerformed(ActionEvent ae) {
                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
                    itsSnpManager.search();
                }
            }
        };

        icon = new ImageIcon(itsImageLoader.getResource("images/DeleteSnp.gif"));
        // Calls the SNP manager's delete unconditionally; its enabled state is kept up to date by
        // disableSnp.
        itsDeleteSNPAction = new AbstractAction(MenuBundle.getValue("DELETE_SNP_MENUITEM"), icon) {
            public void actionPerformed(ActionEvent ae) {
                itsSnpManager.delete();
            }
        };

        icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
        itsPrimerSearchAction = new PrimerSearchAction(this, MenuBundle.getValue("PRIMER_SEARCH"), icon);

        icon = new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));
        itsMultiplexingAction = new MultiplexingAction(this, MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"), icon);

        icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
        itsAdvanceBlastAction = new AdvanceBlastAction(this, MenuBundle.getValue("BLAST_ADVANCEBLAST"), icon);

        itsReactionConditionAction = new ReactionConditionAction(this, MenuBundle.getValue("OPTION_REACTIONCONDITION_MENUITEM"), new ImageIcon(""));

        itsBatchEntrezAction = new BatchEntrezAction(this, MenuBundle.getValue("ONLINE_BATCHENTREZ"), new ImageIcon(""));

        itsInternetSettingAction = new InternetSettingAction(this, MenuBundle.getValue("ONLINE_INTERNETSETTING"), new ImageIcon(""));

        icon = new ImageIcon(itsImageLoader.getResource("images/Help.gif"));
        // Help.gif is loaded here for the action; createHelp loads the same image again for the
        // toolbar button.
        itsHelpAction = new HelpAction(this, "", icon);

        itsFindAction = new AbstractAction(MenuBundle.getValue("FIND_MENU_ITEM"), new ImageIcon(itsImageLoader.getResource("Find.gif"))) {
            public void actionPerformed(ActionEvent event) {
                // The dialog receives this frame and the help index for sequence search, which it
                // reads from FileBundle.
                FindSequenceDlg findSeqDlg = new FindSequenceDlg(TopFrame.this, FileBundle.getValue("SEARCH_SEQ_HELP_INDEX"));
                // 0: dialog confirmed
                if (findSeqDlg.showDlg() == 0) {
                    // A row of -1 means that nothing was found, and the selection is then left as
                    // it was.
                    int rowToSelect = findSeqDlg.getRowToFind();
                    if (rowToSelect > -1) {
                        // Selecting through the table goes through the shared selection model, so
                        // the sequence view table follows and TableSelectionListener fires before
                        // the table scrolls to the row.
                        itsSearchStatusTbl.setRowSelectionInterval(rowToSelect, rowToSelect);
                        scrollRectVisible();
                    }
                }
            }
        };

    }

    /**
     * help frame을 띄운다.
     * @see
     */
    protected void launchHelp() {
        // The help frame is created once with the help file name current at that moment, and later
        // calls reuse it.
        if (itsHelpFrame == null) {
            itsHelpFrame = new HelpFrame(itsHelpFileName);
        }
        // Every launch opens the help at the "Introduction" topic.
        itsHelpFrame.showHelp(itsHelpBtn, "Introduction");
    }

    /**
     * edit menu를 생성한다.
     * @param aEditMenu    PMenu 객체
     */

    protected abstract void createEditMenu(PMenu aEditMenu);

    /**
     * 파일 입출력을 위한 파일 chooser를 생성하여 리턴한다.
     * @param dirOpt		디렉토리 option
     * @param extension 	description
     * @return PFileChooser 객체
     */
    public abstract PFileChooser createFileChooser(int dirOpt, String extension);

    /**
     * view menu를 생성한다.
     * @param aViewMenu	PMenu 객체
     * @return void
     */

    protected void createViewMenu(PMenu aViewMenu) {
        // View Sequence uses mnemonic Q and Ctrl+Alt+Q, and the BLAST result item below uses L and
        // Ctrl+Alt+L.
        PMenuItem vewSeqItem = new PMenuItem(itsViewSeqAction);
        setMenuItemProps(vewSeqItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, java.awt.Event.ALT_MASK | java.awt.Event.CTRL_MASK));
        aViewMenu.add(vewSeqItem);
        aViewMenu.addSeparator();

        PMenuItem showPairItem = new PMenuItem(itsBlastResultAction);
        setMenuItemProps(showPairItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, java.awt.Event.ALT_MASK | java.awt.Event.CTRL_MASK));
        aViewMenu.add(showPairItem);

        aViewMenu.addSeparator();

        // built but not added to the view menu
        PMenu allStructMenu = new PMenu(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
        allStructMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem vewPStructItem = new PMenuItem(itsPrimerSecStructAction);
        vewPStructItem.setMnemonic(KeyEvent.VK_P);
        allStructMenu.add(vewPStructItem);

        allStructMenu.setText(MenuBundle.getValue("ALL_STRUCT_MENU"));


        // These assignments give the two toggle actions the menu items whose icons they switch, so
        // the toggles need this method to have run first.
        itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
        itsStatusBarChkBox.setMnemonic(KeyEvent.VK_T);
        aViewMenu.add(itsStatusBarChkBox);

        itsToolBarChkBox = new PMenuItem(itsToolBarAction);
        itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
        aViewMenu.add(itsToolBarChkBox);
    }

    /**
     * analyze menu을 생성한다.
     * @param aAnalyzeMenu PMenu 객체
     */
    protected abstract void createAnalyzeMenu(PMenu aAnalyzeMenu);

    /**
     * tools menu을 생성한다.
     * @param aToolsMenu	PMenu
     * @return void
     */
    protected void createToolsMenu(PMenu aToolsMenu) {
        // The Tools menu holds reaction conditions first, then a separator, then the SNP submenu.
        PMenuItem rCondItem = new PMenuItem(itsReactionConditionAction);
        rCondItem.setMnemonic(KeyEvent.VK_R);
        aToolsMenu.add(rCondItem);

        aToolsMenu.addSeparator();
        PMenu snpMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
        snpMenu.setMnemonic(KeyEvent.VK_N);

        PMenuItem addSNPMenuItem = new PMenuItem(itsAddSNPAction);
        // Add SNP is bound to Ctrl+Shift+S and Delete SNP below to Ctrl+Shift+D; the Shift
        // modifier keeps Add SNP apart from the dbSNP loader's Ctrl+S.
        setMenuItemProps(addSNPMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
        snpMenu.add(addSNPMenuItem);

        PMenuItem deleteSNPMenuItem = new PMenuItem(itsDeleteSNPAction);
        setMenuItemProps(deleteSNPMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
        snpMenu.add(deleteSNPMenuItem);

        aToolsMenu.add(snpMenu);


    }

    /**
     * online menu을 생성한다.
     * @param aOnlineMenu	PMenu 객체
     * @return void
     */
    protected void createOnlineMenu(PMenu aOnlineMenu) {
        // Batch Entrez and Internet Settings get mnemonics but no accelerators.
        PMenuItem batchEntrezItem = new PMenuItem(itsBatchEntrezAction);
        batchEntrezItem.setMnemonic(KeyEvent.VK_E);
        aOnlineMenu.add(batchEntrezItem);

        PMenuItem intSettingsItem = new PMenuItem(itsInternetSettingAction);
        intSettingsItem.setMnemonic(KeyEvent.VK_I);
        aOnlineMenu.add(intSettingsItem);
    }

    /**
     * 오른쪽 ResultPanel가 위치에 있을수 있도록 한다.
     * @see
     */
    public void scrollRectVisible() {
        // Scrolls to column 1 of the selected row, and any exception from the table is caught and
        // printed, so a scroll failure never reaches the caller.
        try {
            Rectangle aRect = itsSearchStatusTbl.getCellRect(itsSearchStatusTbl.getSelectedRow(), 1, false);
            itsSearchStatusTbl.scrollRectToVisible(aRect);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 오른쪽 table에서 선택된 sequence의 index, name, sequence no, sequence lentgh,snp status를 얻어 List 객체에 넣어서 리턴한다..
     * @return List 객체
     * @see
     */
    public List getSelectedSeqInfo() {
        // Reads from the shared selection model and the table model, treating each selection index
        // as a model row index.
        ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
        TableModel tm = itsSearchStatusTbl.getModel();

        List seqInfoList = new ArrayList();

        // An empty table returns the empty list without looking at the selection.
        if (itsSearchStatusTbl.getRowCount() > 0) {
            int firstIndex = lsm.getMinSelectionIndex();
            int lastIndex = lsm.getMaxSelectionIndex();

            // Walks every index from the lowest to the highest selected row and keeps only the
            // selected ones; for example, with rows 1 and 3 selected it checks 1, 2 and 3 and adds
            // 1 and 3. With nothing selected both bounds are -1 and nothing is added.
            for (int i = firstIndex; i <= lastIndex; i++) {
                if (lsm.isSelectedIndex(i)) {
                    String name = (String) tm.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                    Integer sequenceNo = (Integer) tm.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX);
                    Integer seqLength = (Integer) tm.getValueAt(i, GUIConstants.LENGTH_COLUMN_INDEX);
                    Integer originalSeqNo = (Integer) tm.getValueAt(i, GUIConstants.SOURCE_COLUMN_INDEX);
                    String snpStatus = (String) tm.getValueAt(i, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                    CDSInfo cdsInfo = null;
                    // A range column index of -1 means the table has no CDS column, and cdsInfo
                    // then stays null.
                    if (GUIConstants.RANGE_COLUMN_INDEX != -1) {
                        cdsInfo = (CDSInfo) tm.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                    }
                    // The row index i is stored with each entry; a null length or source cell
                    // throws a NullPointerException when it is unboxed here.
                    seqInfoList.add(new SelectedSeqInfo(sequenceNo, name, originalSeqNo.intValue(), seqLength.intValue(), i, snpStatus, cdsInfo));
                }
            }
            return seqInfoList;
        }
        return seqInfoList;
    }

    protected void createMenuToolBar() {
        itsMenuBar = new JMenuBar();
        itsToolBar = new JToolBar();
        // The menu bar is attached to the frame before any menu is filled, so the menus show up as
        // soon as they are built.
        this.setJMenuBar(itsMenuBar);
        itsToolBar.setFloatable(false);

        itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        PMenu toolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu helpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true);

        // The order of these adds sets the left-to-right order of the menus in the bar.
        itsMenuBar.add(itsFileMenu);
        itsMenuBar.add(editMenu);
        itsMenuBar.add(viewMenu);
        itsMenuBar.add(analyzeMenu);
        itsMenuBar.add(toolsMenu);
        itsMenuBar.add(onlineMenu);
        itsMenuBar.add(helpMenu);


        // Only mnemonics are set at this point; the menus stay empty until the create calls below,
        // which need the actions built by instantiateActionObjects.
        itsFileMenu.setMnemonic(KeyEvent.VK_F);

        //Edit Menu
        editMenu.setMnemonic(KeyEvent.VK_E);

        viewMenu.setMnemonic(KeyEvent.VK_V);

        analyzeMenu.setMnemonic(KeyEvent.VK_A);

        toolsMenu.setMnemonic(KeyEvent.VK_T);

        onlineMenu.setMnemonic(KeyEvent.VK_O);

        //initialize all actions
        instantiateActionObjects();

        //create tool bar
        createToolBar();

        //** Here we create 'File','Edit','View','Analyze','Tools','Online', 'Help' menus
        createFileMenu();
        // The edit and analyze menus are filled by the subclass through its abstract overrides;
        // the others are filled in this class.
        createEditMenu(editMenu);
        createViewMenu(viewMenu);
        createAnalyzeMenu(analyzeMenu);
        createToolsMenu(toolsMenu);
        createOnlineMenu(onlineMenu);
        // Runs last, after createToolBar has added its buttons, so the help button goes at the end
        // of the toolbar.
        createHelp(helpMenu);
    }

    /**
     * Primer menu의 copy 메뉴들을 활성 또는 비활성 설정한다.
     * @param status	boolean
     * @return void
     */
    protected void setPrimerCopyAction(boolean status) {
        // Enables or disables the two copy actions, the alternate primer action and the secondary
        // structure action together, which also updates every menu or popup item bound to them.
        itsCopySense.setEnabled(status);
        itsCopyAntisense.setEnabled(status);
        itsAltPrimerAction.setEnabled(status);
        itsPrimerSecStructAction.setEnabled(status);
    }


    /**
     * 스프레드 시트에 선택된 정보를 표시한다.
     * @param rows 선택된 sequence들의 index 번호 배열 (0부터 시작)
     * @return void
     */
    public void setSelectedRows(int[] rows) {
        try {
            if (itsSearchStatusTbl.getRowCount() > 0) {
                // With more than one row, each index is added to the current selection, and rows
                // that were already selected stay selected.
                if (rows.length > 1) {
                    for (int i = 0; i < rows.length; i++) {
                        itsSearchStatusTbl.addRowSelectionInterval(rows[i], rows[i]);
                    }
                } else {
                    // A single index beyond the last row selects the row before it; for example,
                    // with 5 rows and rows = {5}, row 4 is selected.
                    if (itsSearchStatusTbl.getRowCount() > rows[0]) {
                        itsSearchStatusTbl.setRowSelectionInterval(rows[0], rows[0]);
                    } else {
                        // An index two or more past the end makes setRowSelectionInterval throw
                        // IllegalArgumentException, and an empty array throws on rows[0]; both are
                        // handled below.
                        itsSearchStatusTbl.setRowSelectionInterval(rows[0] - 1, rows[0] - 1);
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure falls back to selecting the first row, but only when the table has rows.
            if (itsSearchStatusTbl.getRowCount() > 0) {
                itsSearchStatusTbl.setRowSelectionInterval(0, 0);
            }
        }
    }

    /**
     * demo mode에서 msg를 보여준다.
     * @see
     */
    public void displayDemoMessage() {
        // Shows an information dialog titled with the application title.
        JOptionPane.showMessageDialog(this, MSGBundle.getValue("DEACTIVATED_IN_DEMO"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * statusbar panel를 리턴한다.
     * @return StatusBarPanel 객체
     * @see
     */
    public StatusBarPanel getStatusBar() {
        return itsStatusBar;
    }

    // Main application's methods
    protected void setTableProperties() {
        // Main table objects to be synchronized
        itsListSelectionModel = (new JList()).getSelectionModel();
        // The listener is registered before the model is shared; the JList model allows multiple
        // intervals, and itsSearchStatusTbl and itsSeqViewPanel must both be set before this runs.
        itsListSelectionModel.addListSelectionListener(new TableSelectionListener());
        itsSearchStatusTbl.setSelectionModel(itsListSelectionModel);
        itsSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
    }

    /**
     * mouse가 toolbar 버튼에서 나올때 status message를 invoke한다.
     * @param me	MouseEvent
     * @return void
     */
    protected void mouseExitedFromToolbarButton(MouseEvent me) {
        // The cast holds because StatusBarListener is attached only to toolbar buttons in
        // setToolbarBtnProp.
        JButton b = (JButton) me.getSource();
        b.setBorderPainted(false);
        // Leaving any button resets the status bar to the ready message.
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * mouse가 toolbar 버튼 위에 위치하는 때 status message를 invoke한다.
     * @param me	MouseEvent
     * @return void
     */

    protected void mouseEnteredOnToolbarButton(MouseEvent me) {
        JButton b = (JButton) me.getSource();
        if (b.isEnabled()) {
            // Only an enabled button shows its border on hover, which gives visual feedback only
            // for buttons the user can press.
            b.setBorderPainted(true);
        }
        // The status text is chosen by comparing the tooltip with bundle strings; a tooltip that
        // matches none of them leaves the status label unchanged.
        if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_SNP"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SNP"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("ADDSNP_DLG_TITLE"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_SNP"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_TEXT_SEQ"));
        } else if (b.getToolTipText().equals(MenuBundle.getValue("DBSNP_TOOLTIP"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LOAD_DBSNP"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPEN_FILE_ENTREZ"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPEN_FILE_LOCALDISK"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEWPROJECT"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPENPROJECT"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SEQ"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_HELP"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BLAST"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX"));
        } else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_EXPORT"));
        }
    }

    /**
     * Main frame의 layout을 설정한다.
     */
    protected void setLayout() {
        // The accession row is a left-aligned label plus itsAccnNumLabel, and it is built whether
        // or not it is shown.
        JPanel accnNumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accnNumPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        accnNumPanel.add(itsAccnNumLabel);

        JPanel tabbedPane = new JPanel();
        tabbedPane.setLayout(new BoxLayout(tabbedPane, BoxLayout.Y_AXIS));
        // The row is added only when setAccessionTxtFldShown(true) was called before this method.
        if(isAccessionFldShown)
            tabbedPane.add(accnNumPanel);

        tabbedPane.add(itsTabbedPane);

        // Vertical split: the sequence info tabs are on top, and the result tabs, with the
        // optional accession row above them, are below.
        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsSeqInfoTabPane, tabbedPane);

        itsSplitPane.setDividerSize(8);
        // The computed value replaces the default 225 and is applied as the divider location.
        itsSplitPanePosition = d.a(0.4, true);
        itsSplitPane.setDividerLocation(itsSplitPanePosition);


        itsSplitPane.setOneTouchExpandable(true);
        // The split pane starts hidden; setSplitPaneVisible(true) is needed before the tabs
        // appear.
        itsSplitPane.setVisible(false);
        // "Center" is the same string as BorderLayout.CENTER, the toolbar goes north and the
        // status bar south.
        getContentPane().add(itsSplitPane, "Center");
        getContentPane().add(itsToolBar, BorderLayout.NORTH);
        getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
    }

    /**
     * accession number를 설정한다.
     * @param text accession text
     */
    public void setAccessionNumber(String text) {
        // Sets the read-only accession field, which is visible only if setLayout added the
        // accession row.
        itsAccnNumLabel.setText(text);
    }

    public JTable getSearchStatusTable() {
        return itsSearchStatusTbl;
    }

    public JSplitPane getSplitPane() {
        return itsSplitPane;
    }

    public abstract void clearResults();

    /**
     * primer manager를 리턴한다.
     * @return PrimerManager 객체
     */
    public PrimerManager getPrimerManager() {
        return itsPrimerManager;
    }

    /**
     * 선택된 sequence가 없거나 2개 이상인 경우 SNP 삭제를 disable 한다
     * @see
     */
    public void disableSnp() {
        // With an empty model, deleting a SNP is disabled at once and the selection is not
        // checked.
        if (itsSearchStatusTbl.getModel().getRowCount() < 1) {
            itsDeleteSNPAction.setEnabled(false);
            return;
        }
        int colSNPStatus = GUIConstants.SNPSTATUS_COLUMN_INDEX;

        int nRows = itsSearchStatusTbl.getSelectedRowCount();

        //if more than one or no row is selected
        if ((nRows > 1) || (nRows == 0)) {
            // No selection or a multi-row selection disables deleting a SNP.
            itsDeleteSNPAction.setEnabled(false);
        } else {
            // Check column
            Object value = itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(), colSNPStatus);
            // A null status cell leaves the action's enabled state as it was.
            if (value != null) {
                try {
                    // Only a status string longer than two characters enables deletion; a
                    // two-character value disables it and a three-character value enables it.
                    if (((String) value).length() > 2) {
                        itsDeleteSNPAction.setEnabled(true);
                    } else {
                        itsDeleteSNPAction.setEnabled(false);
                    }
                }
                catch (Exception e) {
                    // A non-String value raises ClassCastException, which is printed, and the
                    // enabled state is left unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * get itsSeqViewPanel.
     * @return SequenceViewPanel 객체
     * @see
     */
    public SequenceViewPanel getSequencePanel() {
        return itsSeqViewPanel;
    }

    /**
     * sequence manager를 리턴한다.
     */
    public SeqManager getSeqManager() {
        return itsSeqManager;
    }

    /**
     * snp 탭을 리턴한다.
     * @return SnpPanel
     */
    public SnpPanel getSnpPanel() {
        return itsSnpPanel;
    }

    public JToolBar getToolbar() {
        return itsToolBar;
    }

    /**
     * get itsProjectManager.
     * @return ProjectManager
     * @see
     */
    public ProjectManager getProjectManager() {
        return itsProjectManager;
    }

    /**
     * get itsBlastResultAction.
     * @return Action 객체
     * @see
     * */
    public Action getBlastResultAction() {
        return itsBlastResultAction;
    }

    /**
     * gets an instance of PApplication.
     * @return PApplication 객체
     * @see
     */
    public PApplication getApp() {
        return itsApp;
    }

    /**
     * seq info tab pane에 탭들을 추가하고 listener를 등록한다.
     * @see
     */
    protected void createSeqViewLayout() {
        // Tab order matters: the sequence view is index 0 and the search status panel index 1,
        // which is what sequenceTabChanged and setSelectedSeqTab rely on.
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsSeqViewPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsSearchStatusPanel);
        itsTabbedPane.addChangeListener(new ResultTabChangeListener());
        itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());
        //copy&paste
        JPopupMenu menu = itsSeqViewPanel.getPopupenu();
        // The same popup menu instance is given to the search status panel, so both tabs share one
        // copy and paste menu.
        itsSearchStatusPanel.setPopupenu(menu);
    }

    private class ResultTabChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            // Skipped while the frame is hidden, so tab changes made during setup do not trigger a
            // result refresh.
            if (isVisible()) {
                showResultsPerSeq();
            }
        }
    }

    public JTabbedPane getSeqInfoTabPane() {
        return itsSeqInfoTabPane;
    }

    /**
     * about box를 띄운다.
     */
    public void showAboutBox() {
        // A wait cursor is shown while the about box is constructed, and the default cursor is
        // restored after the constructor returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        new AboutBox(this, "BeaconDesigner");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * file menu 항목들과 모든 action의 활성 상태를 설정한다.
     * @param status	boolean
     */
    public void setActionStatus(boolean status) {
        // Components of the File menu that are not submenus, such as the Close and history items,
        // separators and Exit, are set directly; the items inside the New and Open submenus follow
        // the actions enabled below.
        Component[] fileMenuItems = itsFileMenu.getMenuComponents();
        for (int i = 0; i < fileMenuItems.length; i++) {
            // sub menus are left as they are
            if (!(fileMenuItems[i] instanceof PMenu)) {
                fileMenuItems[i].setEnabled(status);
            }
        }
        // Changing an action's enabled state also changes every toolbar button and menu item built
        // from that action.
        itsNewProjectAction.setEnabled(status);
        itsOpenProjectAction.setEnabled(status);
        itsCloseProjectAction.setEnabled(status);
        itsLoadGBSeqAction.setEnabled(status);
        itsDBSnpAction.setEnabled(status);
        itsLoadLocalSeqAction.setEnabled(status);
        itsExitAction.setEnabled(status);
        itsCopySense.setEnabled(status);
        itsCopyAntisense.setEnabled(status);
        itsDeleteSequenceAction.setEnabled(status);
        itsSelectAllAction.setEnabled(status);
        itsViewSeqAction.setEnabled(status);
        itsBlastResultAction.setEnabled(status);
        itsStatusBarAction.setEnabled(status);
        itsToolBarAction.setEnabled(status);
        itsAltPrimerAction.setEnabled(status);
        itsPrimerSecStructAction.setEnabled(status);
        itsPrimerSearchAction.setEnabled(status);
        itsMultiplexingAction.setEnabled(status);
        itsAdvanceBlastAction.setEnabled(status);
        itsReactionConditionAction.setEnabled(status);
        itsAddSNPAction.setEnabled(status);
        itsDeleteSNPAction.setEnabled(status);
        itsBatchEntrezAction.setEnabled(status);
        itsInternetSettingAction.setEnabled(status);
        itsHelpAction.setEnabled(status);
    }

    /**
     * Sets the mnemonic for keyboard navigation within the open menu and the accelerator for use
     * without opening it.
     */
    protected void setMenuItemProps(PMenuItem item, int mnemonic, KeyStroke accelerator) {
        item.setMnemonic(mnemonic);
        item.setAccelerator(accelerator);
    }

    /**
     * index에 해당하는 table을 리턴한다.
     * @param index	0: seq view, 1: search status, 2: primer
     * @return JTable 객체
     */
    public JTable getTable(int index) {
        // Index 0 gives the sequence view table, 1 the search status table and 2 the primer table;
        // any other index, such as 3, returns a new empty JTable that is not attached to any
        // panel, not null.
        JTable table;
        switch (index) {
            case 0:
                table = itsSeqViewPanel.getTable();
                break;
            case 1:
                table = itsSearchStatusPanel.getTable();
                break;
            case 2:
                table = itsPrimerPanel.getTable();
                break;
            default:
                table = new JTable();
                break;
        }
        return table;
    }

    public void setSelectedResultTab(int index) {
        // The index must be within the result tab pane's range, or JTabbedPane throws
        // IndexOutOfBoundsException.
        itsTabbedPane.setSelectedIndex(index);
    }

    public void setSelectedSeqTab(int index) {
        // Index 0 is the sequence view and 1 the search status panel; selecting one fires
        // SequenceTabChangeListener.
        itsSeqInfoTabPane.setSelectedIndex(index);
    }

    public void setSplitPaneVisible(boolean visible) {
        // setLayout creates the split pane hidden, and this is the way to show it.
        itsSplitPane.setVisible(visible);
    }

    /**
     * itsSeqInfoTabPane 상태가 변할 때 마다 발생하는 inner class.
     * For each change in orientation of itsSeqInfoTabPane, values of itsSeqViewPanel's
     * and itsSearchStatusPanel's scrollbar positions should be synch.
     */
    private class SequenceTabChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            // Delegates to the protected sequenceTabChanged so that a subclass can override what
            // happens on a tab switch.
            sequenceTabChanged(e);
        }
    }

    /**
     * for change in itsSeqInfoTabPane orientation.
     * @see
     */
    protected void sequenceTabChanged(ChangeEvent event) {
        // Moving to tab 0 copies the scroll position from the search status panel to the sequence
        // view; moving to any other tab copies it the other way, so both views stay at the same
        // position.
        if (((JTabbedPane) event.getSource()).getSelectedIndex() == 0) {
            // The search quality label is cleared on the sequence view tab and set on the search
            // status tab.
            itsStatusBar.setSearchStatusBarLbl("");
            itsSeqViewPanel.setScrollValue(itsSearchStatusPanel.getScrollValue());
        } else {
            itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
            itsSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());
        }
    }

    /**
     * reaction condition 설정을 위한 dialog를 띄운다.
     */
    protected void showRConditionDlg() {
        (new ReactionConditionDlg(this, itsApp.getReactionConditions())).showDlg();
    }

    protected void updatePrimerPanelsPopupMenu() {
        // The primer panel popup must have at least two JMenuItem sub-elements; the first is bound
        // to copy sense (Ctrl+Alt+I) and the second to copy antisense (Ctrl+Alt+T).
        MenuElement[] popup = itsPrimerPanel.getPopupenu().getSubElements();

        JMenuItem pItem1 = (JMenuItem) popup[0];
        // setAction runs before setText, setIcon and setAccelerator, so the bundle text, no icon
        // and these accelerators are what remain rather than the action's values.
        pItem1.setAction(itsCopySense);
        pItem1.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        pItem1.setIcon(null);
        pItem1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, java.awt.Event.ALT_MASK | java.awt.Event.CTRL_MASK));

        JMenuItem pItem2 = (JMenuItem) popup[1];
        pItem2.setAction(itsCopyAntisense);
        pItem2.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        pItem2.setIcon(null);
        pItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.ALT_MASK | java.awt.Event.CTRL_MASK));
    }

    /**
     * change tab pane.
     * @see
     */
    public abstract void switchToMode(int mode);

    protected abstract Vector getSearchStatusColNames();

    //initalize tab pane of right panels
    protected abstract void setResultViewLayout();

    protected abstract void intializeGUIConst();

    /**
     * Never assigned in this class.
     */
    public InternetSettingMng getISettingManager() {
        return itsISettingManager;
    }

    protected abstract void intializeInternetSettings();

    /**
     * Registered in setFrameProperties; its componentResized body is empty.
     */
    private static class FrameResizeListener extends ComponentAdapter {
        private final TopFrame frame;

        private FrameResizeListener(TopFrame frame) {
            this.frame = frame;
        }

        public void componentResized(ComponentEvent e) {

        }
    }

    /**
     * Takes effect only if it is called before launchHelp first creates the help frame.
     */
    public void setHelpFileName(String helpFileName)
    {
        itsHelpFileName = helpFileName;
    }

    public String getHelpFileName()
    {
        return itsHelpFileName;
    }

    /**
     * Window가 닫힐 때 application을 종료한다.
     * @see
     */
    private static class AppWindowListener extends WindowAdapter {
        /**
         * Holds the frame so that windowClosing can reach itsApp; this class does not change
         * JFrame's default close operation.
         */
        private final TopFrame frame;

        private AppWindowListener(TopFrame frame) {
            this.frame = frame;
        }

        public void windowClosing(WindowEvent e) {
            // Every close request from the window goes through the application's closeApp.
            frame.itsApp.closeApp();
        }
    }

    /**
     * table 선택이 변할 때 action과 결과를 갱신한다.
     * @see
     */
    private class TableSelectionListener implements ListSelectionListener {
        /**
         * Runs for every event from the shared selection model, including events raised during a
         * drag, first updating the actions' enabled state and then the per-sequence results.
         */
        public void valueChanged(ListSelectionEvent event) {
            setAction();
            showResultsPerSeq();
        }
    }

    /**
     * A static nested class that keeps an explicit frame reference, which lets it be created in a
     * field initializer; it forwards hover events to the frame's two protected handlers.
     */
    protected static class StatusBarListener extends MouseAdapter {
        private final TopFrame frame;

        protected StatusBarListener(TopFrame frame) {
            this.frame = frame;
        }

        public void mouseEntered(MouseEvent me) {
            frame.mouseEnteredOnToolbarButton(me);
        }

        public void mouseExited(MouseEvent me) {
            frame.mouseExitedFromToolbarButton(me);
        }
    }

    /**
     * blast manager를 리턴한다.
     * @return BlastManager 객체
     * @see
     */
    public BlastManager getBlastManager() {
        // Never assigned in this class.
        return itsBlastManager;
    }

}
