package com.braderen.oligoproject.general.gui;

import com.braderen.common.database.Database;
import com.braderen.common.general.data.History;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.s;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.mlpa.gui.MLPAGroupSeqPanel;
import com.braderen.mlpa.gui.MLPAGroupSubSeqPanel;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.mlpa.gui.MLPASearchStatusPanel;
import com.braderen.mlpa.gui.MLPASnpPanel;
import com.braderen.mlpa.gui.MutationPanel;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.mlpa.manager.MLPAMutationManager;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.neat.gui.NEATProbePanel;
import com.braderen.neat.gui.NEATSetStatusPanel;
import com.braderen.neat.manager.BindingManager;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.feature.gui.FeaturePanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.snp.gui.PPlexMutantPanel;
import com.braderen.oligoproject.probe.gui.ExonProbeView;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.snp.manager.SnpManager;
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
import java.awt.FlowLayout;
import java.awt.Image;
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

public abstract class TopFrame extends JFrame {

    public ExonProbeView itsExonProbeViewPanel;
    /**
     * Not assigned in this class; getSeqDocument returns whatever a subclass stores here, and it
     * is null until then.
     */
    protected SeqDocument itsSeqDocument;
    /**
     * Replaced on every selection change with the result of getSelectedSeqInfoNew, and reset to an
     * empty list by updateSelectedSeqInfo. A frame that installs TableSelectionListener must
     * override getSelectedSeqInfoNew to return a non-null list, because valueChanged calls size()
     * on it straight away.
     */
    protected List itsSelectedSeqInfoList = new ArrayList();
    /**
     * Upper tab pane of the vertical split; createSeqViewLayout adds the sequence view as tab 0
     * and the search status panel as tab 1, and sequenceTabChanged depends on that order.
     */
    protected JTabbedPane itsSeqInfoTabPane;
    /**
     * When present, createSeqViewLayout adds this panel to itsTempSearchPanel before
     * itsAllSearchStatusPanel, so it becomes component 0 there; sequenceTabChanged uses component
     * 0 to tell which of the two search panels is in use.
     */
    protected SearchStatusPanel itsSYBRSearchStatusPanel;
    protected SearchStatusPanel itsAllSearchStatusPanel;
    /**
     * Menu items for the tool bar and status bar toggles; their actions swap the icon between
     * Checked.gif when the bar is shown and Close.gif when it is hidden, so the icon acts as the
     * check mark.
     */
    protected PMenuItem itsToolBarChkBox;
    protected PMenuItem itsStatusBarChkBox;
    protected PMenuItem itsHelpMenuItem;
    /**
     * Cached result of the last isHighResolution call; init sets it to false and each call
     * recomputes it from the screen size.
     */
    private boolean itsIsHighReloution;
    /**
     * Gate for getSelectedALNSeqs: while false that method returns an empty list without reading
     * the aligned table.
     */
    protected boolean isAligedSeqSelected = false;
    public static final String ALN_FILE_TAB_TITLE = "Aligned Sequences";


    protected int itsCurrentState = -1;
    protected int itsPreviousState = -1;
    /** what getSelectedSeqInfo answers for in the program frames: 100 = sequence results, 101 = multiplex set */
    protected int itsSelectedSeqInfoFor;
    
    /**
     * One shared listener instance; setToolbarBtnProp adds it to every tool bar button so hovering
     * paints the border and shows a status bar message.
     */
    protected StatusBarListener itsStatusBarListener; 
    /**
     * Set by the subclass in initProjectMng, which init calls first; the new, open, close and
     * save-as actions and every history menu item delegate to it.
     */
    protected ProjectManager itsProjectManager;
    /**
     * Also serves as the component the help frame is shown against in launchHelp.
     */
    private JButton itsHelpBtn;
    /**
     * Created lazily on the first launchHelp call and reused for later ones.
     */
    protected HelpFrame itsHelpFrame; 
    protected PApplication itsApp;
    /**
     * Read only by setLayout, so setAccessionTxtFldShown has an effect only if it is called before
     * the layout is built.
     */
    private boolean isAccessionFldShown = false;

  
    /**
     * Index inside each itsALNVector row that getSelectedALNSeqs reads as the sequence number.
     */
    public int SEQNO_INDEX_ALN_SUB_SEQ = 4;
    public int ALN_SUBSEQ_BLAST_COL_INDEX = 3;
    public int ALIGN_SEQ_TAB =2; 

    protected SeqManager itsSeqManager;
    protected SeqManager itsAllSeqManager;
    protected SeqManager itsSYBRSeqManager;
    protected BlastManager itsBlastManager;
    protected SnpManager itsSnpManager;
    protected FeatureManager itsFeatureManager;
    protected PrimerManager itsPrimerManager;
    
    protected InternetSettingMng itsISettingManager;
 
    
    /**
     * itsSeqViewPanel is dereferenced without a null check in setTableProperties,
     * createSeqViewLayout, sequenceTabChanged and the selection listener, so every frame must
     * create it before those run.
     */
    protected SequenceViewPanel itsSeqViewPanel;
    protected SequenceViewPanel itsSYBRSeqViewPanel;
    protected SequenceViewPanel itsAllSeqViewPanel;
    
  
    /**
     * Non-null only in frames that show aligned sequences; TableSelectionListener and
     * setTableProperties check for null before using it, and the alignment and template action
     * rules apply only when it is set.
     */
    public AlignedSeqPanel itsAlignedSeqPanel;
  
    /**
     * Lower (results) tab pane; its ResultTabChangeListener calls showResultsPerSeq whenever the
     * selected result tab changes while the frame is visible.
     */
    protected JTabbedPane itsTabbedPane;
    /**
     * Created in the constructor before init, so any listener or subclass hook that runs during
     * setup can already write to it.
     */
    protected StatusBarPanel itsStatusBar;

    protected SearchStatusPanel itsSearchStatusPanel;
    protected PMenu itsFileMenu;
    /**
     * Read-only text field dressed as a label: init gives it the frame background as both
     * background and selection colour, so the accession number can be selected and copied without
     * a visible highlight.
     */
    protected JTextField itsAccnNumLabel;
    /**
     * The 225 start value is replaced in setLayout by 0.4 of the screen dimension returned by
     * SequenceUtil.screenDimensionFraction.
     */
    protected int itsSplitPanePosition = 225;
    /**
     * Frame height recorded by setFrameProperties right after sizing, i.e. screen height minus 25.
     */
    protected int itsFrameHeight;
    
    /**
     * Static, so each new frame overwrites it; it holds an HTML prefix built from the content pane
     * font family and is meant to be concatenated in front of table header text.
     */
    public static String TABLE_HEADER_FONT; 
    
    /**
     * Actions are created in instantiateActionObjects and shared by menu items, tool bar buttons
     * and popup menus, so calling setEnabled on one updates every control that wraps it.
     * itsPerformAlignmentAction, itsTempSecStructSearchAction, itsTempSecStructLoadAction and
     * itsRemoveExonAction are not created in this class and stay null unless a subclass creates
     * them.
     */
    protected Action itsPerformAlignmentAction;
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
    protected Action itsViewExonCombinationAction;
    protected Action itsAddExonCombinationAction;
    protected Action itsBasesUtilityAction;
    protected Action itsBatchEntrezAction;
    protected Action itsInternetSettingAction;

    protected Action itsHelpAction;
    protected JPanel itsAlignedSequencesView;
    /**
     * The single selection model that setTableProperties installs on all the sequence tables;
     * holding it here keeps one listener for every table.
     */
    protected ListSelectionModel itsListSelectionModel;
    protected JMenuBar itsMenuBar;
    protected JToolBar itsToolBar;

    protected JSplitPane itsSplitPane;
    protected JSplitPane itsTopSplitPane;
    /**
     * Class loader used to resolve the "images/..." resources for icons.
     */
    protected ClassLoader itsImageLoader;
    /**
     * Not assigned in this class; the subclass must set it before setTableProperties,
     * createToolBar's actions or any getSelected... call, since they all read it without a null
     * check.
     */
    protected JTable itsSearchStatusTbl;
    

    
    protected String itsHelpFileName;
    
    //MLPA   
    protected Action itsAlternateMinSetAction;
    protected MLPAManager itsMLPAManager;
    protected BindingManager itsBindingManager;
    protected MLPAMutationManager itsMLPAMutationManager; 
    protected MLPAGroupSeqPanel itsMLPAGroupSeqPanel; 
    protected MutationPanel itsMutationPanel;
    protected MLPAProbePanel itsMLPAProbePanel; 
    protected MLPAGroupSubSeqPanel itsMLPAGroupSubSeqPanel;
    protected MLPASnpPanel itsMLPASnpPanel;
    protected SearchStatusPanel itsMLPASearchStatusPanel;
    protected SequenceViewPanel itsMLPASeqViewPanel;
    protected SearchStatusPanel itsPamArraySearchStatusPanel;
    protected SequenceViewPanel itsPamArraySeqViewPanel;
    protected SearchStatusPanel itsNEATSearchStatusPanel;
    protected SequenceViewPanel itsNEATSeqViewPanel;
    /**
     * Reuses the MLPA sub-sequence panel type for NEAT sets; getSelectedNEATSetSeqInfo and
     * getNEATSetSeqInfo read its column 4 as the sequence number.
     */
    protected MLPAGroupSubSeqPanel itsNEATSetSeqStatusPanel;
    protected NEATSetStatusPanel itsNEATSetStatusPanel;
    protected NEATProbePanel itsNEATProbePanel;
    
    /**
     * Sequence number of the first selected row at the last selection change, -1 before any.
     * TableSelectionListener compares against it so that showSeqDetails runs only when the first
     * selected sequence really changes.
     */
    int itsPrevSel =-1;
    /**
     * BorderLayout container used as the search status tab; it holds the SYBR search panel (if
     * any) and the all-sequences search panel.
     */
    protected JPanel itsTempSearchPanel; 
    protected JPanel itsTempSeqViewPanel;
    protected PrimerPanel itsPrimerPanel;
    protected SnpPanel itsSnpPanel;
    protected FeaturePanel itsFeaturePanel;
    //MSA
    protected AlignedSubSeqPanel itsAlignedSubSeqPanel;
    /**
     * Vector of row Vectors for the aligned sub-sequence table: element 0 is read as the sequence
     * number by getALNSelectedSeqNo, element 2 as the fragment name and element
     * SEQNO_INDEX_ALN_SUB_SEQ as the sequence number by getSelectedALNSeqs.
     */
    protected Vector itsALNVector = new Vector();

    /** PP program: whether the left (sequence) tab was changed */
    protected boolean isTabChangedFlag = false;
    protected PPlexMutantPanel itsPPlexMutantPanel;

    /**
     * Base version returns null; TableSelectionListener stores this result and calls size() on it,
     * so frames that use the listener override it.
     */
    public List getSelectedSeqInfoNew(){return null;}
    // Hooks the program frames override (bd/PR: sequence details, searches and table headers of
    // the selected rows; ad: reseq and tiling tables, probe panel; PP: mutants of the multiplex
    // set).
    public void updateViewSeqDetails(int offset){}
    public void updatedRowSelection(List selectedRow){}
    public void templateStructSearch(){}
    public void blastSearch(){}
    public void updateTableHeaders(){}
    public void writeSeqViewAvoidRegionParam(){}
    public void updateMethylAssayPanelRef(){}
    // Sequence view hooks (bd/PR override): the view menu states of the avoided regions the
    // sequence panel shows, its popup menu, and the strand action the MethyLight tabs turn off.
    public void setHomologyState(boolean state){}
    public void setTemplateState(boolean state){}
    public void setExonJunctionState(boolean state){}
    public void setExonRegionState(boolean state){}
    public void updateSeqViewPopUpMenu(){}
    public void disableStrandAction(boolean disable){}
    /**
     * Base versions of these getters return null, so callers outside the overriding frames must
     * handle a null table, model or panel.
     */
    public PDefaultTableModel getReseqTblRowHeaderModel(){return null;}
    public PDefaultTableModel getTilingTblRowHeaderModel(){return null;}
    public JTable getReseqResultsTable(){return null;}
    public JTable getTilingResultsTable(){return null;}
    public ProbePanel getProbePanel(){return null;}
    public PPlexMutantPanel getPPlexMutantPanel(){return itsPPlexMutantPanel;}
    /**
     * Each call returns a new empty list, so callers may add to it without affecting later calls.
     */
    public List getSelectedSeqInfo_ForSelectedMutantsOnly(){return new ArrayList();}
    public List getSelectedSeqInfo_ForUsedMutants(int selMuxSeqNo){return new ArrayList();}
    /**
     * Only this setter and getIsTabChanged touch the flag; this class never resets it, so whoever
     * sets it to true must clear it.
     */
    public void setIsTabChanged(boolean flag){isTabChangedFlag = flag;}
    public boolean getIsTabChanged(){return isTabChangedFlag;}
    public void updateViewSeqDetails(){}
    public void clearAlignedSubSeqPanel(){}
    /**
     * Subclass methods called from here (intializeGUIConst, initProjectMng and others via init)
     * run before the subclass's own field initialisers, as Java requires for a superclass
     * constructor, so those overrides must not rely on subclass fields that are initialised in
     * their declarations.
     */
    public TopFrame(PApplication anApp, String anImageFolder, String aHelpFile) {

        // Example: with a content pane font family of "Dialog" this yields "<PRE><FONT FACE=
        // Dialog SIZE=2>".
        TABLE_HEADER_FONT = "<PRE><FONT FACE=  " + getContentPane().getFont().getFamily() + " SIZE=2>";
        itsImageLoader = getClass().getClassLoader();

        // The image path is built as "images/" plus the argument, so the argument names the icon
        // file under images, not only a folder.
        URL imageLoc = itsImageLoader.getResource("images/" + anImageFolder);
        Image image = Toolkit.getDefaultToolkit().getImage(imageLoc);
        this.setIconImage(image);

        itsApp = anApp;
        itsHelpFileName = aHelpFile;
        // The status bar listener and panel are created before intializeGUIConst and init so both
        // can rely on them.
        itsStatusBarListener = new StatusBarListener();
        itsStatusBar = new StatusBarPanel();

        // Runs before init, so anything the subclass sets here is ready for initProjectMng and
        // setFrameProperties.
        intializeGUIConst();
      
        init();

    }

    protected abstract void initProjectMng();
  
    /**
     * Order matters: the project manager exists before frame sizing, and the tab panes and
     * accession field are created before initRemoveExonAction, which a subclass may use to build
     * its remove-exon action.
     */
    protected void init() {
    	itsIsHighReloution = false;
        initProjectMng();
        setFrameProperties();

        itsTabbedPane = new JTabbedPane();
        itsSeqInfoTabPane = new JTabbedPane();
        itsAccnNumLabel = new JTextField(8);
        itsAccnNumLabel.setEditable(false);
        // Selection colour and background equal to the frame background, with black selected text,
        // make the field look like plain text even while selected.
        itsAccnNumLabel.setSelectionColor(getBackground());
        itsAccnNumLabel.setBackground(getBackground());
        itsAccnNumLabel.setSelectedTextColor(Color.black);
        // Base hook is empty, leaving itsRemoveExonAction null; disableSnp checks for that.
        initRemoveExonAction();

    }
    
    public void initRemoveExonAction(){}
    /**
     * Takes effect only when called before setLayout, the one reader of the flag.
     */
    public void setAccessionTxtFldShown(boolean isShown) {
        this.isAccessionFldShown = isShown;
    }


    /**
     * Example: on a 1920×1080 screen the frame becomes 1920×1055 and itsFrameHeight is 1055.
     */
    protected void setFrameProperties() {

        // Closing the window is routed to the application's closeApp rather than handled here.
        addWindowListener(new AppWindowListener());
        addComponentListener(new FrameResizeListener());
        // leave room for the task bar below the frame
        this.setSize(Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit()
                .getScreenSize().height - 25);
        itsFrameHeight = this.getSize().height;
    }

    /**
     * Called by TableSelectionListener after each selection change so the subclass can enable or
     * disable actions for the new selection.
     */
    public abstract void setAction();

    private class AppWindowListener extends WindowAdapter {

        /**
         * Same path as the Exit action, so both ways of quitting go through closeApp.
         */
        public void windowClosing(WindowEvent e) {
            itsApp.closeApp();
        }
    }

    private class FrameResizeListener extends ComponentAdapter {

        public void componentResized(ComponentEvent e) {

        }

    }

    /**
     * Each history item's action command is its history index as text ("0", "1", ...), set in
     * updateHistoryMenuItems; openFromHistory receives the whole event to read it.
     */
    private class HistoryListener implements ActionListener {

        public void actionPerformed(ActionEvent anEvent) {
            itsProjectManager.openFromHistory(anEvent);
        }
    }

   

    /**
     * Only tool bar buttons get this listener, which is why the two handlers cast the event source
     * to JButton.
     */
    protected class StatusBarListener extends MouseAdapter { 

        public void mouseEntered(MouseEvent e) {
            mouseEnteredOnToolbarButton(e);
        }

        public void mouseExited(MouseEvent anEvent) {
            mouseExitedFromToolbarButton(anEvent);
        }
    }

    /**
     * Because all sequence tables share one selection model, this one listener reacts to selection
     * in any of them.
     */
    private class TableSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent anEvent) {
            // The list is refreshed first so the status bar text, setAction and the details check
            // below all see the new selection.
            itsSelectedSeqInfoList = getSelectedSeqInfoNew(); 
            
            int rowSelectedCount = itsSelectedSeqInfoList.size();
            int posIndex = 0;
            int allrowcnt = itsSearchStatusTbl.getRowCount();
           
            // posIndex is one more than the lowest selected row of the sequence view table, and 0
            // when nothing is selected. Example: row index 4 selected in a table of 10 rows shows
            // "Sequences: 5/10".
            if (allrowcnt != 0) {
                 posIndex = itsSeqViewPanel.getTable().getSelectedRow() + 1;
                itsStatusBar.getSearchStatusBarLbl().setText(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR")
                        + "    Sequences: " + posIndex + "/" + allrowcnt);
            } else {
                itsStatusBar.getSearchStatusBarLbl().setText("");
            }
             // Runs before the details and results refresh, so subclass action states are already
             // updated when showSeqDetails and showResultsPerSeq run.
             setAction();
            List selRows = itsSelectedSeqInfoList;
           if (!selRows.isEmpty()) {
                SelectedSeqInfo itsSelectedSeqInfo = (SelectedSeqInfo) selRows.get(0);

                // Details are refreshed only when the first selected sequence number differs from
                // the previous one. Example: extending a selection of sequence 7 to sequences 7
                // and 9 keeps the first at 7, so nothing is reloaded. itsPrevSel is updated even
                // when several rows are selected.
                if (itsPrevSel != itsSelectedSeqInfo.getSeqNo()) {
                
                    itsPrevSel = itsSelectedSeqInfo.getSeqNo();

                    // With several rows selected the details view is left as it was.
                    if (itsSearchStatusTbl.getSelectedRowCount() == 1) { // show sequence details only if
                        // one sequence is
                        // selected
                        showSeqDetails();
                    }
                }
            }
            
            // Scrolling comes before showResultsPerSeq so the selected row is in view when
            // per-sequence results load.
            scrollRectVisible();
            showResultsPerSeq();
            
            // The alignment and template actions below belong to the al frame, the only one with
            // an aligned sequence panel.
            if (itsAlignedSeqPanel != null) {
            // indexOfTab returns -1 if a title is not present, in which case the selected index
            // cannot match it.
            int tabPosition = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB"));
            int searchTabPosition = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB"));
            
            // Alignment is enabled only in application modes 0, 1, 2 and 5, only while the
            // sequence view or search status tab is selected, and only when more than one aligned
            // row is selected; every other case disables it.
            if ((itsApp.getAppMode() == 0 || itsApp.getAppMode() == 1 || itsApp.getAppMode() == 2 || itsApp.getAppMode() == 5)
            		&& ((itsSeqInfoTabPane.getSelectedIndex() == tabPosition) || (itsSeqInfoTabPane.getSelectedIndex() == searchTabPosition ))
            		&& (itsAlignedSeqPanel.getTable().getSelectedRowCount() > 1)) {
            	itsPerformAlignmentAction.setEnabled(true);
            } else {
            	itsPerformAlignmentAction.setEnabled(false);
            }
            // Leaving both sequence tabs disables template search and load; with exactly one
            // aligned row selected, template search and advanced BLAST are enabled; other
            // selection counts leave these actions as they were.
            if ((itsSeqInfoTabPane.getSelectedIndex() != tabPosition) && (itsSeqInfoTabPane.getSelectedIndex() != searchTabPosition )) {
            	itsTempSecStructSearchAction.setEnabled(false);
            	itsTempSecStructLoadAction.setEnabled(false);
            } else if (itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1) {
            	itsTempSecStructSearchAction.setEnabled(true);
            	itsAdvanceBlastAction.setEnabled(true);
            }
            // Mode 2 disables template search after the rules above, so it stays off there
            // whatever the selection.
            if(getApp().getAppMode() == 2){
            	itsTempSecStructSearchAction.setEnabled(false);
            }
            }
        }
    }

    public void updateFeaturePanel() {}

    /**
     * Called on each selection change and on result tab changes while the frame is visible, so it
     * should tolerate being called often.
     */
    public abstract void showResultsPerSeq();

    /**
     * Must run after instantiateActionObjects (itsHelpAction is wrapped here) and after
     * createToolBar if the help button is to come last on the tool bar; if no tool bar exists yet,
     * one is created.
     */
    protected void createHelp(HelpMenu aHelpMenu) {

        // Help buttons
        itsHelpBtn = new JButton(new ImageIcon(itsImageLoader.getResource("images/Help.gif")));

        // setAction replaces the button's icon and text with those of itsHelpAction, whose name is
        // empty, so the button shows the icon only.
        itsHelpBtn.setAction(itsHelpAction);

        setToolbarBtnProp(itsHelpBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));

        if (itsToolBar != null) {
            itsToolBar.add(itsHelpBtn);

        } else {
            itsToolBar = new JToolBar();
            itsToolBar.add(itsHelpBtn);
        }

        // Requires the help menu's first item to be a PMenuItem; it becomes the Help Contents
        // entry driven by itsHelpAction.
        itsHelpMenuItem = (PMenuItem) aHelpMenu.getItem(0);

        itsHelpMenuItem.setAction(itsHelpAction);
        
        // F1 is not bound when Application.OS_NAME is 1.
        if (Application.OS_NAME != 1) {
            itsHelpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        }
        itsHelpMenuItem.setMnemonic(KeyEvent.VK_C);
        // The text is set after setAction, which would otherwise replace it with the help action's
        // empty name.
        itsHelpMenuItem.setText(MenuBundle.getValue("HELP_CONTENTS_ITEM"));

    }

    /**
     * Builds New and Open submenus and the Close item in that order; updateFileMenu assumes these
     * three are components 0 to 2 and rebuilds everything after them.
     */
    public void createFileMenu() {

        ImageIcon openButtonIcon;

        new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        openButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

        PMenu fileNewSubMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
        fileNewSubMenu.setMnemonic('N');

        PMenuItem fileNewMenuItem = new PMenuItem(itsNewProjectAction);
        // Example: the new project item gets mnemonic P and Ctrl+N; the helper simply applies both
        // to the item.
        setMenuItemProps(fileNewMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
        fileNewSubMenu.add(fileNewMenuItem);

        PMenuItem itsAddTxSeqMenuItem = new PMenuItem(itsAddTxSeqAction);

        setMenuItemProps(itsAddTxSeqMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
        fileNewSubMenu.add(itsAddTxSeqMenuItem);

        itsFileMenu.add(fileNewSubMenu);

        PMenu fileOpenSubMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
        fileOpenSubMenu.setMnemonic('O');

        PMenu openSeqSubMenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE"));
        openSeqSubMenu.setMnemonic('S');
        openSeqSubMenu.setIcon(openButtonIcon);

        PMenuItem fileOpenSubMenuLocalItem = new PMenuItem(itsLoadLocalSeqAction);
        setMenuItemProps(fileOpenSubMenuLocalItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F,
                KeyEvent.CTRL_MASK));
        openSeqSubMenu.add(fileOpenSubMenuLocalItem);

        PMenuItem fileOpenSubMenuGbItem = new PMenuItem(itsLoadGBSeqAction);
        setMenuItemProps(fileOpenSubMenuGbItem, KeyEvent.VK_Z, KeyStroke.getKeyStroke(KeyEvent.VK_G,
                KeyEvent.CTRL_MASK));
        openSeqSubMenu.add(fileOpenSubMenuGbItem);

        PMenuItem fileOpenSubMenuDbSnpItem = new PMenuItem(itsDBSnpAction);
        setMenuItemProps(fileOpenSubMenuDbSnpItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                KeyEvent.CTRL_MASK));
        openSeqSubMenu.add(fileOpenSubMenuDbSnpItem);

        PMenuItem fileOpenSubOpenProjectItem = new PMenuItem(itsOpenProjectAction);
        setMenuItemProps(fileOpenSubOpenProjectItem, KeyEvent.VK_P,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
        fileOpenSubMenu.add(fileOpenSubOpenProjectItem);

        fileOpenSubMenu.add(openSeqSubMenu);

        itsFileMenu.add(fileOpenSubMenu);

        PMenuItem itsCloseProjectItem = new PMenuItem(itsCloseProjectAction);
        itsCloseProjectItem.setMnemonic(KeyEvent.VK_C);
        itsFileMenu.add(itsCloseProjectItem);

        updateHistoryMenuItems();

    }

    /**
     * History entries are added only when the application is activated, with a separator only if
     * there is at least one entry. Items 0 to 3 get mnemonics 1 to 4; later entries get none.
     */
    protected void updateHistoryMenuItems() {

        if (itsApp.isActivated()) {
            History history = itsApp.getHistory();
            if (history.size() > 0) {
                itsFileMenu.addSeparator();
            }

            for (int i = 0; i < history.size(); i++) {
                PMenuItem historyItem = new PMenuItem(history.getFileNameForDisplay(i));
                historyItem.setIcon(new ImageIcon(itsImageLoader
                        .getResource("images/Close.gif")));
                itsFileMenu.add(historyItem);

                // Example: the third entry (i = 2) gets the action command "2", which
                // HistoryListener passes to openFromHistory.
                historyItem.setActionCommand(new String(new StringBuilder().append(i).toString()));
                historyItem.addActionListener(new HistoryListener());
                switch (i) {
                case 0:
                    historyItem.setMnemonic(KeyEvent.VK_1);
                    break;

                case 1:
                    historyItem.setMnemonic(KeyEvent.VK_2);
                    break;

                case 2:
                    historyItem.setMnemonic(KeyEvent.VK_3);
                    break;

                case 3:
                    historyItem.setMnemonic(KeyEvent.VK_4);
                    break;

                default:
                    break;
                }
            }
        }
        // Added after the history entries, so Exit stays last; it is omitted when
        // PApplication.itsOS is 2.
        if (PApplication.itsOS != 2) {
            itsFileMenu.addSeparator();
            PMenuItem itsExitItem = new PMenuItem(itsExitAction);
            itsExitItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            itsExitItem.setMnemonic(KeyEvent.VK_X);
            itsExitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
            itsFileMenu.add(itsExitItem);
        }

    }

    /**
     * Call only after createFileMenu has run: it keeps the New submenu, Open submenu and Close
     * item, removes everything else and re-adds the history entries and Exit from the current
     * history.
     */
    public void updateFileMenu() {

        Component c = itsFileMenu.getMenuComponent(0);
        Component c1 = itsFileMenu.getMenuComponent(1);
        Component c2 = itsFileMenu.getMenuComponent(2);

        itsFileMenu.removeAll();
        itsFileMenu.add(c);
        itsFileMenu.add(c1);
        itsFileMenu.add(c2);
        updateHistoryMenuItems();

    }

    /**
     * JToolBar.add(Action) returns the JButton it creates, which is styled here. Each tooltip also
     * acts as the key mouseEnteredOnToolbarButton matches to choose a status bar message, so
     * changing a tooltip key changes the hover text.
     */
    protected void createToolBar() {

        // Project Buttons
        setToolbarBtnProp(itsToolBar.add(itsNewProjectAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_FILE_NEWPROJECT"));

        setToolbarBtnProp(itsToolBar.add(itsAddTxSeqAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_ADD_TEXT_SEQ"));

        setToolbarBtnProp(itsToolBar.add(itsOpenProjectAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_FILE_OPENPROJECT"));

        // Sequence Buttons
        setToolbarBtnProp(itsToolBar.add(itsLoadLocalSeqAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        setToolbarBtnProp(itsToolBar.add(itsLoadGBSeqAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        

        setToolbarBtnProp(itsToolBar.add(itsDBSnpAction), itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));

        setToolbarBtnProp(itsToolBar.add(itsDeleteSequenceAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_EDIT_DELETE"));

        // Primer Buttons
        setToolbarBtnProp(itsToolBar.add(itsPrimerSearchAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_PRIMER_SEARCH"));

        setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_MULTIPLEX"));

        // Blast Buttons
        setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_BLAST_SEARCH"));

        // The add SNP button uses the ADDFeature_DLG_TITLE tooltip, so hovering it shows the
        // add-feature status message.
        setToolbarBtnProp(itsToolBar.add(itsAddSNPAction), itsStatusBarListener, MSGBundle
                .getValue("ADDFeature_DLG_TITLE"));

        setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction), itsStatusBarListener, MSGBundle
                .getValue("TOOLTIP_DELETE_SNP"));

    }

    /**
     * Buttons are 24×24 with no border until hover (the shared mouse listener paints it) and do
     * not take focus when clicked.
     */
    protected void setToolbarBtnProp(JButton aButton, MouseAdapter aMouseAdapter, String aToolTipText) {
        aButton.setPreferredSize(new Dimension(24, 24));
        aButton.setFocusPainted(false);
        aButton.setBorderPainted(false);
        aButton.addMouseListener(aMouseAdapter);
        aButton.setToolTipText(aToolTipText);
        aButton.setRequestFocusEnabled(false);
    }

    /**
     * The project actions check three conditions in turn: an unactivated application shows the
     * demo message, Application.MODE 2 shows the evaluation message, and new project and save-as
     * also require isProjectFileVerified, otherwise the incompatible project file message is
     * shown.
     */
    protected void instantiateActionObjects() {
        ImageIcon newButtonIcon;

        newButtonIcon = new ImageIcon(itsImageLoader.getResource("images/New.gif"));
        itsNewProjectAction = new AbstractAction(MenuBundle.getValue("FILE_NEWPROJECT"), newButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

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
                } else {
                    displayDemoMessage();
                }
            }
        };

        ImageIcon openButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Open.gif"));
        // Unlike new project and save-as, opening does not check isProjectFileVerified here.
        itsOpenProjectAction = new AbstractAction(MenuBundle.getValue("FILE_OPENPROJECT"), openButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

                if (itsApp.isActivated()) {
                    if (Application.MODE != 2) {
                        itsProjectManager.openFileChooser();
                    } else {
                        displayEvalModeMessage();
                    }
                } else {
                    displayDemoMessage();
                }
            }
        };

        new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        itsCloseProjectAction = new AbstractAction(MenuBundle.getValue("FILE_CLOSEPROJECT"), new ImageIcon("")) {

            public void actionPerformed(ActionEvent anEvent) {

                if (itsApp.isActivated()) {
                    if (Application.MODE != 2) {
                        itsProjectManager.closeProject();
                    } else {
                        displayEvalModeMessage();
                    }
                } else {
                    displayDemoMessage();
                }
            }
        };

        itsSaveAsPrjAction = new AbstractAction(MenuBundle.getValue("SAVE_PRJ_AS_ACTION")) {

            public void actionPerformed(ActionEvent anEvent) {

                if (itsApp.isActivated()) {
                    if (Application.MODE != 2) {
                        if (itsApp.isProjectFileVerified()) {
                            itsProjectManager.saveAsProject();
                        } else {
                            displayProjectFileIncompatibleMessage();
                        }
                    } else {
                        displayEvalModeMessage();
                    }
                } else {
                    displayDemoMessage();
                }
            }
        };
        ImageIcon entrezButtonIcon = new ImageIcon(itsImageLoader
                .getResource("images/OpenFromEntrez.gif"));

        // After a load, the loaded flag is cleared first so the next load post-processes only if
        // it loads again; then intron information, SNP-to-mutation conversion and default SNPs are
        // added in that order for the new sequence.
        itsLoadGBSeqAction = new AbstractAction(MenuBundle.getValue("FILE_LOADSEQUENCE_GENBANK"),
                entrezButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

                if (itsApp.isActivated()) {

                    itsSeqManager.search();
                    if (itsSeqManager.isSeqLoaded()) {
                        itsSeqManager.setSeqLoaded(false);
                        itsFeatureManager.addIntronInformation();
                        itsMLPAMutationManager.transformSNPToMutation();
                        itsFeatureManager.addDefaultSNPInMLPAMode();
                    }
                } else {
                    displayDemoMessage();
                }
            }
        };

        ImageIcon openOnDiskButtonIcon = new ImageIcon(itsImageLoader.getResource("images/OpenSeq.gif"));

        itsLoadLocalSeqAction = new AbstractAction(MenuBundle.getValue("FILE_LOADSEQUENCE_LOCALDISK"),
                openOnDiskButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

                if (itsApp.isActivated()) {
                    itsSeqManager.loadLocalSeq();
                    if (itsSeqManager.isSeqLoaded()) {
                        itsSeqManager.setSeqLoaded(false);
                        itsFeatureManager.addIntronInformation();
                        itsMLPAMutationManager.transformSNPToMutation();
                        itsFeatureManager.addDefaultSNPInMLPAMode();
                      
                    }
                } else {
                    displayDemoMessage();
                }
            }
        };

        itsDBSnpAction = new AbstractAction(MenuBundle.getValue("FILE_LOADSEQUENCE_DBSNP"), new ImageIcon(
                itsImageLoader.getResource("images/OpenFromDbSnp.gif"))) {

            public void actionPerformed(ActionEvent anEvent) {

                if (itsApp.isActivated()) {
                    itsSeqManager.loadDBSnp();
                    if (itsSeqManager.isSeqLoaded()) {
                        itsSeqManager.setSeqLoaded(false);
                        itsFeatureManager.addIntronInformation();
                        itsMLPAMutationManager.transformSNPToMutation();
                        itsFeatureManager.addDefaultSNPInMLPAMode();
                     	// In modes 99, 102, 107 and 2 the results pane also switches to the tab
                     	// after GUIConstants.SNP_TAB.
                     	if(itsApp.getAppMode()==99 || itsApp.getAppMode()==102 || itsApp.getAppMode()==107 || itsApp.getAppMode()==2){
                    		setSelectedResultTab(GUIConstants.SNP_TAB+1);
                    	}
                    }
                } else {
                    displayDemoMessage();
                }
            }
        };

        itsAddTxSeqAction = new AbstractAction(MenuBundle.getValue("ADD_TX_SEQ"), new ImageIcon(itsImageLoader
                .getResource("images/AddTxSeq.gif"))) {

            public void actionPerformed(ActionEvent anEvent) {

                if (itsApp.isActivated()) {
                    itsSeqManager.addTextSeq();
                } else {
                    displayDemoMessage();
                }
            }
        };

        itsExitAction = new AbstractAction(MenuBundle.getValue("FILE_EXIT"), new ImageIcon("")) {

            public void actionPerformed(ActionEvent anEvent) {
                itsApp.closeApp();
            }
        };

        itsCopySense = new AbstractAction(MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"), new ImageIcon("")) {

            public void actionPerformed(ActionEvent anEvent) {
                itsPrimerManager.copyPrimerSeq(true);
            }
        };

        itsCopyAntisense = new AbstractAction(MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"), new ImageIcon("")) {

            public void actionPerformed(ActionEvent anEvent) {
                itsPrimerManager.copyPrimerSeq(false);
            }
        };

        // Acts only while Database.IS_OPEN_PROJECT is true. On the group analysis tab it selects
        // all MLPA group rows, otherwise all search status rows; empty tables are left alone.
        itsSelectAllAction = new AbstractAction(MenuBundle.getValue("EDIT_SELECTALL"), new ImageIcon(itsImageLoader
                .getResource("images/Close.gif"))) {

            public void actionPerformed(ActionEvent anEvent) {

                if (Database.IS_OPEN_PROJECT == true) {

                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle
                            .getValue("SEQ_GROUP_ANA_TAB"))) {
                        if (itsMLPAGroupSeqPanel.getTable().getRowCount() != 0) {
                            itsMLPAGroupSeqPanel.getTable().selectAll();
                        }
                    } else {
                        if (itsSearchStatusTbl.getRowCount() != 0) {
                            itsSearchStatusTbl.selectAll();
                        }
                    }
                }
            }
        };

        ImageIcon deleteButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Delete.gif"));
        itsDeleteSequenceAction = new AbstractAction(MenuBundle.getValue("EDIT_DELETE"), deleteButtonIcon) {

            // After deletion the aligned sub-sequence table is redrawn and the feature panel
            // refreshed; this expects itsAlignedSubSeqPanel to be set.
            public void actionPerformed(ActionEvent e) {
                itsSeqManager.delete();
                itsAlignedSubSeqPanel.getTable().updateUI();
                updateFeaturePanel();
            }
        };

        itsBlastResultAction = new AbstractAction(MenuBundle.getValue("VIEW_BLASTRESULT"), new ImageIcon("")) {

            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export();
            }
        };

        itsViewSeqAction = new AbstractAction(MenuBundle.getValue("VIEW_SEQUENCE"), new ImageIcon("")) {

            public void actionPerformed(ActionEvent e) {
                itsSeqManager.export();

            }
        };

        itsStatusBarAction = new AbstractAction(MenuBundle.getValue("VIEW_STATUSBAR"), new ImageIcon(itsImageLoader
                .getResource("images/Checked.gif"))) {

            // Flips visibility, then sets the check mark icon from the new state, so menu icon and
            // bar stay in step even if the bar was hidden by other code.
            public void actionPerformed(ActionEvent e) {
                itsStatusBar.setVisible(!itsStatusBar.isVisible());

                if (itsStatusBar.isVisible()) {
                    itsStatusBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                } else {
                    itsStatusBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                }
            }
        };

        itsToolBarAction = new AbstractAction(MenuBundle.getValue("VIEW_TOOLBAR"), new ImageIcon(itsImageLoader
                .getResource("images/Checked.gif"))) {

            public void actionPerformed(ActionEvent e) {

                itsToolBar.setVisible(!itsToolBar.isVisible());

                if (itsToolBar.isVisible()) {
                    itsToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                } else {
                    itsToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                }
            }
        };

        itsAltPrimerAction = new AbstractAction(MenuBundle.getValue("ALL_LAMP_PRIMERS_BTN"), new ImageIcon("")) {

            public void actionPerformed(ActionEvent e) {
                itsPrimerManager.showAlternetResults();
            }
        };

        itsPrimerSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {

            // When the sequence tab pane is on index 2 the aligned-primer hook is used; any other
            // tab goes to the primer manager.
            public void actionPerformed(ActionEvent e) {
                if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    showALNPrimerSecStructure();
                } else {
                    itsPrimerManager.showSecStructure();
                }

            }
        };

        ImageIcon addSnpButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));

        itsAddSNPAction = new AbstractAction(MenuBundle.getValue("ADD_SNP_MENUITEM"), addSnpButtonIcon) {

            // Does nothing without a selected search status row; mode 99 uses the MLPA add-SNP
            // path, other modes the feature search dialog.
            public void actionPerformed(ActionEvent anEvent) {   
            	if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
            		if(getApp().getAppMode()==99){
            			itsFeatureManager.addSNPInMLPAAction();
            		}else{
            			itsFeatureManager.search();
            		}
            	}
            }
        };

        ImageIcon addExonEnabledButtonIcon = new ImageIcon(itsImageLoader.getResource("images/AddExon.gif"));

        itsAddExonAction = new AbstractAction(MenuBundle.getValue("ADD_EXON_MENUITEM"), addExonEnabledButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {
               
                // The string argument selects the exon-only form of the feature search.
                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
                	itsFeatureManager.search("For Exon Only");
                }
            }
        };
        
        ImageIcon addExonCombinationEnabledButtonIcon = new ImageIcon(itsImageLoader.getResource("images/AddExon.gif"));

        itsAddExonCombinationAction = new AbstractAction(MenuBundle.getValue("ADD_EXON_COMBINATION_MENUITEM"), addExonCombinationEnabledButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {
                // Needs a selected search status row; mode 99 uses the MLPA exon combination path.
                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
                	if(itsApp.getAppMode()==99){
                		itsFeatureManager.addExonCombinationForMLPA();
                	}else{
                		itsFeatureManager.addExonCombination();
                	}
                }
            }
        };

        ImageIcon deleteSnpButtonIcon = new ImageIcon(itsImageLoader.getResource("images/DeleteSnp.gif"));

        itsDeleteSNPAction = new AbstractAction(MenuBundle.getValue("DELETE_SNP_MENUITEM"), deleteSnpButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

                itsFeatureManager.delete();

            }
        };

        ImageIcon searchPrimerButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));

        itsPrimerSearchAction = new AbstractAction(MenuBundle.getValue("PRIMER_SEARCH"), searchPrimerButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

                    itsPrimerManager.search();
                
            }
        };

        ImageIcon multiplexingButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));

        itsMultiplexingAction = new AbstractAction(MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"), multiplexingButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

                    itsPrimerManager.multiplexPrimer();
                
            }
        };

        ImageIcon advanceBlastButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));

        itsAdvanceBlastAction = new AbstractAction(MenuBundle.getValue("BLAST_ADVANCEBLAST"), advanceBlastButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

                itsBlastManager.search();

            }
        };

        itsReactionConditionAction = new AbstractAction(MenuBundle.getValue("OPTION_REACTIONCONDITION_MENUITEM"),
                new ImageIcon("")) {

            public void actionPerformed(ActionEvent anEvent) {

               showRConditionDlg();

            }
        };

        itsBasesUtilityAction = new AbstractAction("Calculator...", new ImageIcon("")) {

            public void actionPerformed(ActionEvent anEvent) {

                new s( TopFrame.this);
            }
        };

        itsBatchEntrezAction = new AbstractAction(MenuBundle.getValue("ONLINE_BATCHENTREZ"), new ImageIcon("")) {

            // Opens the Entrez site through SiteLauncher; any exception is printed and otherwise
            // ignored.
            public void actionPerformed(ActionEvent e) {
                try {
                    SiteLauncher.displaySite("http://www.ncbi.nlm.nih.gov/Entrez/");
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        };

        itsInternetSettingAction = new AbstractAction(MenuBundle.getValue("ONLINE_INTERNETSETTING"),
                new ImageIcon("")) {

            public void actionPerformed(ActionEvent e) {

                // Shows the internet settings dialog of the shared InternetSettingMng instance,
                // owned by this frame.
                InternetSettingMng.getISettingMgr().showISettingDlg(TopFrame.this);
            }
        };

        ImageIcon helpButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Help.gif"));
        // An empty name keeps the tool bar button icon-only; createHelp gives the menu item its
        // text afterwards.
        itsHelpAction = new AbstractAction("", helpButtonIcon) {

            public void actionPerformed(ActionEvent anEvent) {

                launchHelp();

            }
        };
        
        itsFindAction = new AbstractAction(MenuBundle.getValue("FIND_MENU_ITEM"), new ImageIcon(itsImageLoader
						.getResource("Find.gif"))) {

					public void actionPerformed(ActionEvent e) {

						findSequence();

					}
				};
    }
    
    public void showALNPrimerSecStructure(){}
    
    /**
     * A dialog status of 0 means the search was confirmed; getRowToFind returns -1 when no row
     * matched, in which case the selection is left unchanged.
     */
    protected void findSequence() {
		FindSequenceDlg alnFindSeqDlg = new FindSequenceDlg(this,
				FileBundle.getValue("SEARCH_SEQ_HELP_INDEX"));
		// show search sequence dialogue.
		int status = alnFindSeqDlg.showDlg();
		if (status == 0) {
			int rowToFind = alnFindSeqDlg.getRowToFind();
			if (rowToFind > -1) {
				// select the found row and scroll to it.
				itsSearchStatusTbl.setRowSelectionInterval(rowToFind, rowToFind);
				scrollRectVisible();
				
			}
		}
	}
    
    public void printSearchTblModel(){}

    /**
     * The help frame is built once with the current help file name; changing the name with
     * setHelpFileName after the first call does not affect the existing frame.
     */
    protected void launchHelp() {

        if (itsHelpFrame == null) {
            itsHelpFrame = new HelpFrame(itsHelpFileName);
        }

        itsHelpFrame.showHelp(itsHelpBtn, "Introduction");
    }

    protected abstract void createEditMenu(PMenu editMenu);

    public abstract PFileChooser createFileChooser(int aFileMode, String aTitle);

    /**
     * Shortcuts here use Ctrl together with Meta. The status bar and tool bar items are kept in
     * fields so their actions can switch the check mark icon.
     */
    protected void createViewMenu(PMenu viewMenu) {

        PMenuItem printViewSeqMenuItem = new PMenuItem(itsViewSeqAction);
        setMenuItemProps(printViewSeqMenuItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q,
                KeyEvent.CTRL_MASK | KeyEvent.META_MASK));
        viewMenu.add(printViewSeqMenuItem);
        viewMenu.addSeparator();

        PMenuItem printViewBlastResultItem = new PMenuItem(itsBlastResultAction);
        setMenuItemProps(printViewBlastResultItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L,
                KeyEvent.CTRL_MASK | KeyEvent.META_MASK));
        viewMenu.add(printViewBlastResultItem);
        viewMenu.addSeparator();

        PMenu structureSubMenu = new PMenu(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
        structureSubMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem sequenceMenuItem = new PMenuItem(itsPrimerSecStructAction);
        sequenceMenuItem.setMnemonic(KeyEvent.VK_P);
        structureSubMenu.add(sequenceMenuItem);
        structureSubMenu.setText(MenuBundle.getValue("ALL_STRUCT_MENU"));

        itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
        itsStatusBarChkBox.setMnemonic(KeyEvent.VK_T);

        viewMenu.add(itsStatusBarChkBox);

        itsToolBarChkBox = new PMenuItem(itsToolBarAction);
        itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);

        viewMenu.add(itsToolBarChkBox);

    }

    /**
     * Exactly one Exon submenu is built: mode 2 gets the exon combination item, every other mode
     * the add-exon item, both bound to Ctrl+Shift+B. CTRL_MASK + SHIFT_MASK is 2 + 1 = 3, the same
     * as OR-ing the two distinct bits.
     */
    protected void createToolsMenu(PMenu toolsMenu) {

        PMenuItem rConditionMenuItem = new PMenuItem(itsReactionConditionAction);
        rConditionMenuItem.setMnemonic(KeyEvent.VK_R);
        toolsMenu.add(rConditionMenuItem);
        toolsMenu.addSeparator();

        PMenu structureSubMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
        structureSubMenu.setMnemonic(KeyEvent.VK_S);

        PMenuItem itsAddSNPMenuItem = new PMenuItem(itsAddSNPAction);
        setMenuItemProps(itsAddSNPMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_N,
                KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        structureSubMenu.add(itsAddSNPMenuItem);

        PMenuItem itsDeleteSNPMenuItem = new PMenuItem(itsDeleteSNPAction);
        setMenuItemProps(itsDeleteSNPMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D,
                KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        structureSubMenu.add(itsDeleteSNPMenuItem);

        toolsMenu.add(structureSubMenu);
        
    	if (getApp().getAppMode() == 2) { 
        	PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exonMenu.setMnemonic(KeyEvent.VK_E);
            
            PMenuItem itsAddExonCombinationMenuItem = new PMenuItem(itsAddExonCombinationAction);
            setMenuItemProps(itsAddExonCombinationMenuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_B,
                    KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
            exonMenu.add(itsAddExonCombinationMenuItem);

            PMenuItem itsRemoveExonMenuItem = new PMenuItem(itsRemoveExonAction);
            setMenuItemProps(itsRemoveExonMenuItem, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_X,
                    KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
            // Overrides the X mnemonic set by setMenuItemProps just above, so D is the mnemonic
            // while Ctrl+Shift+X stays the accelerator.
            itsRemoveExonMenuItem.setMnemonic(KeyEvent.VK_D);
            exonMenu.add(itsRemoveExonMenuItem);

           
           
            toolsMenu.add(exonMenu);
        }
        
        if (getApp().getAppMode() != 2) {
        PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
        exonMenu.setMnemonic(KeyEvent.VK_E);
        
        PMenuItem itsAddExonMenuItem = new PMenuItem(itsAddExonAction);
        setMenuItemProps(itsAddExonMenuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_B,
                KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        exonMenu.add(itsAddExonMenuItem);

        PMenuItem itsRemoveExonMenuItem = new PMenuItem(itsRemoveExonAction);
        setMenuItemProps(itsRemoveExonMenuItem, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_X,
                KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        itsRemoveExonMenuItem.setMnemonic(KeyEvent.VK_D);
        exonMenu.add(itsRemoveExonMenuItem);

       
       
        toolsMenu.add(exonMenu);
    }

        toolsMenu.addSeparator();

        PMenuItem basesMenuItem = new PMenuItem(itsBasesUtilityAction);
        basesMenuItem.setMnemonic(KeyEvent.VK_C);

        toolsMenu.add(basesMenuItem);

    }

    protected void createOnlineMenu(PMenu onlineMenu) {

        PMenuItem batchEntrezMenuItem = new PMenuItem(itsBatchEntrezAction);
        batchEntrezMenuItem.setMnemonic(KeyEvent.VK_E);

        onlineMenu.add(batchEntrezMenuItem);

        PMenuItem internetSettingMenuItem = new PMenuItem(itsInternetSettingAction);
        internetSettingMenuItem.setMnemonic(KeyEvent.VK_I);

        onlineMenu.add(internetSettingMenuItem);

    }

    protected abstract void createAnalyzeMenu(PMenu aNalyzeMenu);

    /**
     * Scrolls to column 1 of the lowest selected row; any exception is printed and ignored so a
     * failed scroll does not stop the caller.
     */
    public void scrollRectVisible() {
        try {
        	int selRow = itsSearchStatusTbl.getSelectedRow();
            Rectangle r = itsSearchStatusTbl.getCellRect(selRow, 1, false);
            itsSearchStatusTbl.scrollRectToVisible(r);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
    }

    public void updateSelectedSeqInfo() {
        itsSelectedSeqInfoList = new ArrayList();
    }

    /**
     * Walks from the lowest to the highest selected index and keeps only selected rows. Example:
     * rows 2 and 5 selected gives a loop over 2 to 5 and a list of two entries in that order; with
     * nothing selected both bounds are -1 and the list is empty.
     */
    public List getSelectedSeqInfo() {

        ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
        TableModel models = itsSearchStatusTbl.getModel();
        List selRows = new ArrayList();
        int size = itsSearchStatusTbl.getRowCount();
        if (size > 0) {
            int minIndex = lsm.getMinSelectionIndex();
            int maxIndex = lsm.getMaxSelectionIndex();

            for (int i = minIndex; i <= maxIndex; i++) {

                if (lsm.isSelectedIndex(i)) {
                    String accnNo = (String) models.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                    Integer seqNo = (Integer) models.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX);
                    Integer seqLength = (Integer) models.getValueAt(i, GUIConstants.LENGTH_COLUMN_INDEX);
                    Integer seqDbId = (Integer) models.getValueAt(i, GUIConstants.SOURCE_COLUMN_INDEX);
                    String snpStatus = (String) models.getValueAt(i, GUIConstants.SNPSTATUS_COLUMN_INDEX);

                    CDSInfo itsCDSInfo = null;
                    
                    // A RANGE_COLUMN_INDEX of -1 means the table has no CDS column, so the entry
                    // gets a null CDSInfo.
                    if (GUIConstants.RANGE_COLUMN_INDEX != -1) {
                        itsCDSInfo = (CDSInfo) models.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                    }
                    // Source and length are unboxed, so both columns must hold non-null Integers;
                    // the row index i is stored so callers can find the row again.
                    SelectedSeqInfo seqinfo = new SelectedSeqInfo(seqNo, accnNo, seqDbId.intValue(), seqLength.intValue(), i, snpStatus,itsCDSInfo );

                    selRows.add(seqinfo);

                }
            }

            return selRows;
        }
        else {
            return selRows;
        }
    }
    
    public List getSelectedFragInfo() {
        return null;
    }

    /**
     * Order matters: the menus must exist before instantiateActionObjects, actions before
     * createToolBar and the menu builders, createToolBar before createHelp so the help button ends
     * the tool bar, and createFileMenu after createHelp.
     */
    protected void createMenuToolBar() {

        itsMenuBar = new JMenuBar();
        itsToolBar = new JToolBar();

        setJMenuBar(itsMenuBar);

        itsToolBar.setFloatable(false);

       
        // MenuBar
        itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        PMenu configurationMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        // Subclasses may supply their own help menu; the base returns null and the standard
        // HelpMenu is used.
        HelpMenu helpMenu = createHelpMenu();
        if(helpMenu==null){
        	helpMenu = new HelpMenu(TopFrame.this, MenuBundle
        		.getValue("HELP_MENU"), true);
        }


        itsMenuBar.add(itsFileMenu);
        itsMenuBar.add(editMenu);
        itsMenuBar.add(viewMenu);
        itsMenuBar.add(analyzeMenu);
        itsMenuBar.add(configurationMenu);
        itsMenuBar.add(onlineMenu);

        itsMenuBar.add(helpMenu);

        itsFileMenu.setMnemonic(KeyEvent.VK_F);
        editMenu.setMnemonic(KeyEvent.VK_E);
        viewMenu.setMnemonic(KeyEvent.VK_V);
        analyzeMenu.setMnemonic(KeyEvent.VK_A);
        configurationMenu.setMnemonic(KeyEvent.VK_T);
        onlineMenu.setMnemonic(KeyEvent.VK_O);
        
        instantiateActionObjects();

       createToolBar();

        createHelp(helpMenu);
       
       createFileMenu();
     
        createEditMenu(editMenu);
       
        createViewMenu(viewMenu);
        
        createAnalyzeMenu(analyzeMenu);
        
        createToolsMenu(configurationMenu);

        createOnlineMenu(onlineMenu);
       
    }

    /**
     * Enables or disables the two copy actions, alternate primers and secondary structure
     * together, so all their menu and popup items follow one flag.
     */
    protected void setPrimerCopyAction(boolean aFlag) {

        itsCopySense.setEnabled(aFlag);
        itsCopyAntisense.setEnabled(aFlag);
        itsAltPrimerAction.setEnabled(aFlag);
        itsPrimerSecStructAction.setEnabled(aFlag);
    }

    /**
     * With several indexes each is added to the current selection. With one index, it is selected
     * if below the enabled row count, otherwise the row before it. Example: 5 enabled rows and
     * index 5 selects row 4. Any exception, such as an empty array, falls back to row 0 when
     * enabled rows exist.
     */
    public void setSelectedRows(int selRows[]) {
        try 
        {
        	 int rowCount = ((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount();

		if (rowCount > 0) {
			if(selRows.length>1)
			{
				for(int i=0;i<selRows.length;i++)
				{
					 
					itsSearchStatusTbl.addRowSelectionInterval(selRows[i], selRows[i]);
				}
			}
			else
			{
				 if(((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount()>selRows[0])
				 {
					itsSearchStatusTbl.setRowSelectionInterval(selRows[0],
							selRows[0]);
				 }
				 else
				 {
					 itsSearchStatusTbl.setRowSelectionInterval(selRows[0]-1,
								selRows[0]-1);
				 }
			}
		}
      

        } catch (Exception e) {
        	if(((PDefaultTableModel)itsSearchStatusTbl.getModel()).getEnabledRowCount()>0) {
            itsSearchStatusTbl.setRowSelectionInterval(0, 0);

        	}
        }

    }

    public void displayDemoMessage() {

        JOptionPane.showMessageDialog(this, MSGBundle.getValue("DEACTIVATED_IN_DEMO"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    public void displayEvalModeMessage() {

        JOptionPane.showMessageDialog(this, MSGBundle.getValue("DEACTIVATED_IN_EVAL"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    public void displayProjectFileIncompatibleMessage() {
        JOptionPane.showMessageDialog(this, MSGBundle.getValue("PROJECT_FILE_VERSION_INCOMPATIBLE"),
                PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    public StatusBarPanel getStatusBar() {
        return itsStatusBar;
    }

    /**
     * Calls getListSelectionModel once and installs that model on every table, so the listener
     * fires once per change whichever table was clicked. A frame with a SYBR, MLPA, pam array or
     * NEAT search panel must also have the matching sequence view panel, since each pair is set
     * together.
     */
    protected void setTableProperties() {

    	itsListSelectionModel = getListSelectionModel();

        itsListSelectionModel.addListSelectionListener(new TableSelectionListener());
        itsSearchStatusTbl.setSelectionModel(itsListSelectionModel);
        
       
        if (itsSYBRSearchStatusPanel != null) {
            itsSYBRSearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
            itsSYBRSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
        }
        if(itsMLPASearchStatusPanel != null){
        	itsMLPASearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
        	itsMLPASeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
        }
        if(itsPamArraySearchStatusPanel != null) {
        	itsPamArraySearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
        	itsPamArraySeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
        }
        if(itsNEATSearchStatusPanel != null) {
        	itsNEATSearchStatusPanel.getTable().setSelectionModel(itsListSelectionModel);
        	itsNEATSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
        }
        itsSeqViewPanel.getTable().setSelectionModel(itsListSelectionModel);
        
        if (itsAlignedSeqPanel != null)
        	itsAlignedSeqPanel.getTable().setSelectionModel(itsListSelectionModel);
    }

    /**
     * Leaving a button hides its border again and puts the status bar back to the ready message.
     */
    protected void mouseExitedFromToolbarButton(MouseEvent anEvent) {
        JButton c = (JButton) anEvent.getSource();
        c.setBorderPainted(false);
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * The border is painted only for enabled buttons. The tooltip is compared with bundle texts in
     * order and the first match chooses the status message; a button whose tooltip matches none
     * leaves the status bar unchanged.
     */
    protected void mouseEnteredOnToolbarButton(MouseEvent anEvent) {
        JButton theCurrentBtn = (JButton) anEvent.getSource();

        if (theCurrentBtn.isEnabled()) {
            theCurrentBtn.setBorderPainted(true);
        }
        if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_SNP"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SNP"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("ADDSNP_DLG_TITLE"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_SNP"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("ADDFeature_DLG_TITLE"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_FEATURE"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_EXON"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_EXON"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_TEXT_SEQ"));
        } else if (theCurrentBtn.getToolTipText().equals(MenuBundle.getValue("DBSNP_TOOLTIP"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LOAD_DBSNP"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPEN_FILE_ENTREZ"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPEN_FILE_LOCALDISK"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEWPROJECT"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_OPENPROJECT"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SEQ"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_HELP"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BLAST"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MULTIPLEX"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_EXPORT"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_PROBE_SEARCH"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PROBE"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_SPLICE_PROBE_SEARCH"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SPLICE_V_PROBE"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_PRIMER"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_PRIMER"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_PROBE"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_PROBE_PRIMER"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_Add_EXON"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_Add_EXON"));
        } else if (theCurrentBtn.getToolTipText().equals(MenuBundle.getValue("UCSC_TOOLTIP"))) {
            itsStatusBar.setStatusBarLbl(MenuBundle.getValue("STATUSBAR_LOAD_UCSC"));
        } else if (theCurrentBtn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_LAMP_PRIMER_MULTIPLEX"))) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LAMP_PRIMER_MULTIPLEX"));
        }
    }

    /**
     * Builds a vertical split with the sequence tabs on top and, below, an optional accession row
     * over the result tabs. The split starts hidden; setSplitPaneVisible shows it. Tool bar goes
     * north and status bar south.
     */
    protected void setLayout() {
        JPanel panelForLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelForLabel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        panelForLabel.add(itsAccnNumLabel);

        JPanel rightPane = new JPanel();
        rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.Y_AXIS));
        if (isAccessionFldShown) {
            rightPane.add(panelForLabel);
        }

        rightPane.add(itsTabbedPane);

        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsSeqInfoTabPane, rightPane);

        itsSplitPane.setDividerSize(8);

        itsSplitPanePosition = SequenceUtil.screenDimensionFraction(0.4,true);
        itsSplitPane.setDividerLocation(itsSplitPanePosition);
        itsSplitPane.setOneTouchExpandable(true);
        itsSplitPane.setVisible(false);

        getContentPane().add(itsSplitPane, BorderLayout.CENTER);

        getContentPane().add(itsToolBar, BorderLayout.NORTH);

        getContentPane().add(itsStatusBar, BorderLayout.SOUTH);

    }

    public void setAccessionNumber(String anAccesionNumber) {
        itsAccnNumLabel.setText(anAccesionNumber);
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

    public PrimerManager getPrimerManager() {
        return itsPrimerManager;
    }

    public void setActionForAlternateResults(){}

    /**
     * Delete SNP and remove exon are off when the table is empty or when not exactly one row is
     * selected. With one row, delete SNP is on only if its SNP status text is longer than 2
     * characters; a null status leaves delete SNP as it was.
     */
    public void disableSnp() {
    	
    	// The PR frame has no exon removal, so no remove exon action.
    	if (itsSearchStatusTbl.getModel().getRowCount() < 1) {
            itsDeleteSNPAction.setEnabled(false);
            if (itsRemoveExonAction != null)
            itsRemoveExonAction.setEnabled(false);
            return;
        }

        int rows = itsSearchStatusTbl.getSelectedRowCount();
        if (rows > 1 || rows == 0) {
            itsDeleteSNPAction.setEnabled(false);
            if (itsRemoveExonAction != null)
            itsRemoveExonAction.setEnabled(false);
            return;
        }
        Object snpStat = itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),
                GUIConstants.SNPSTATUS_COLUMN_INDEX);

        if (snpStat != null) {

            try {

                if (((String) snpStat).length() > 2) {
                    itsDeleteSNPAction.setEnabled(true);
                } else {
                    itsDeleteSNPAction.setEnabled(false);
                }

            } catch (Exception doNotUseThisSnp) {

                doNotUseThisSnp.printStackTrace();
            }
        }

         
        if (itsRemoveExonAction == null)
        	return;
        // Safe to take element 0 here because exactly one row is selected at this point.
        int seqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
        List exons = DBModuleFactory.getSeqFeatureModule().getOrderedExonList(seqNo, "STARTPOS");

        // Exons are ordered by start position; no exons, or a first entry named "intron", disables
        // remove exon.
        if (exons.size() == 0) {
            itsRemoveExonAction.setEnabled(false);
        } else if (((Exon) exons.get(0)).getExonName().equals("intron")) {
            itsRemoveExonAction.setEnabled(false);
        } else {
            itsRemoveExonAction.setEnabled(true);
        }

    }

    public SequenceViewPanel getSequencePanel() {
        return itsSeqViewPanel;
    }

    public SeqManager getSeqManager() {
        return itsSeqManager;
    }

    public SnpPanel getSnpPanel() {
        return itsSnpPanel;
    }

    public FeaturePanel getFeaturePanel() {
        return itsFeaturePanel;
    }

    public FeatureManager getFeatureManager() {
        return itsFeatureManager;
    }

    public JToolBar getToolbar() {
        return itsToolBar;
    }

    public ProjectManager getProjectManager() {
        return itsProjectManager;
    }

    public Action getBlastResultAction() {
        return itsBlastResultAction;
    }

    public PApplication getApp() {
        return itsApp;
    }
    
    /**
     * Tab 0 is the sequence view and tab 1 the search status container; sequenceTabChanged relies
     * on these indexes. Both search panels share the sequence view's popup menu so right-click
     * offers the same items on either tab.
     */
    protected void createSeqViewLayout() {
    	 
    	itsTempSearchPanel = new JPanel();
    	itsTempSearchPanel.setLayout(new BorderLayout());
        if (itsSYBRSearchStatusPanel != null) {
        	 
        	itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
        }
        itsTempSearchPanel.add(itsAllSearchStatusPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsSeqViewPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);
       
        itsTabbedPane.addChangeListener(new ResultTabChangeListener());
        
        itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());
        JPopupMenu popupMenu = itsSeqViewPanel.getPopupenu();
        if (itsSYBRSearchStatusPanel != null) {
            itsSYBRSearchStatusPanel.setPopupenu(popupMenu);
        }
        itsAllSearchStatusPanel.setPopupenu(popupMenu);
    }
    
    public JTabbedPane getSeqInfoTabPane() {
        return itsSeqInfoTabPane;
    }

    public void showAboutBox() {

        // Shows the wait cursor while the about box is built and restores the default cursor
        // afterwards.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        new AboutBox(this, "BeaconDesigner");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Plain file menu items, including history entries that have no action, are toggled directly;
     * submenus are skipped because their items follow the actions toggled below.
     */
    public void setActionStatus(boolean anEnableDisable) {

        Component itsMenuItems[] = itsFileMenu.getMenuComponents();

        for (int i = 0; i < itsMenuItems.length; i++) {
            if (!(itsMenuItems[i] instanceof PMenu)) {
                itsMenuItems[i].setEnabled(anEnableDisable);
            }

        }

        itsNewProjectAction.setEnabled(anEnableDisable);
        itsOpenProjectAction.setEnabled(anEnableDisable);
        itsCloseProjectAction.setEnabled(anEnableDisable);

        itsLoadGBSeqAction.setEnabled(anEnableDisable);
        itsDBSnpAction.setEnabled(anEnableDisable);
        itsLoadLocalSeqAction.setEnabled(anEnableDisable);

        itsExitAction.setEnabled(anEnableDisable);

        itsCopySense.setEnabled(anEnableDisable);
        itsCopyAntisense.setEnabled(anEnableDisable);
        itsDeleteSequenceAction.setEnabled(anEnableDisable);
        itsSelectAllAction.setEnabled(anEnableDisable);
      

        itsViewSeqAction.setEnabled(anEnableDisable);
        itsBlastResultAction.setEnabled(anEnableDisable);
        itsStatusBarAction.setEnabled(anEnableDisable);
        itsToolBarAction.setEnabled(anEnableDisable);

        itsAltPrimerAction.setEnabled(anEnableDisable);
        itsPrimerSecStructAction.setEnabled(anEnableDisable);
       
        itsPrimerSearchAction.setEnabled(anEnableDisable);
        itsMultiplexingAction.setEnabled(anEnableDisable);
       
       
        itsAdvanceBlastAction.setEnabled(anEnableDisable);
       
       

        itsReactionConditionAction.setEnabled(anEnableDisable);
      
       

        itsAddSNPAction.setEnabled(anEnableDisable);
        itsDeleteSNPAction.setEnabled(anEnableDisable);
      

        itsBatchEntrezAction.setEnabled(anEnableDisable);
        itsInternetSettingAction.setEnabled(anEnableDisable);
       

        itsHelpAction.setEnabled(anEnableDisable);

    }

    protected void setMenuItemProps(PMenuItem anItem, int aMnemonic, KeyStroke aKeystroke) {
        anItem.setMnemonic(aMnemonic);
        anItem.setAccelerator(aKeystroke);
    }

    /**
     * Index 0 gives the sequence view table, 1 the search status table, 2 the primer table; any
     * other index returns a new empty JTable rather than null.
     */
    public JTable getTable(int indexOfTabbedPane) {
        JTable table;

        switch (indexOfTabbedPane) {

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
        }

        return table;
    }

    public void setSelectedResultTab(int anIndex) {
        itsTabbedPane.setSelectedIndex(anIndex);
    }

    public void setSelectedSeqTab(int anIndex) {
        itsSeqInfoTabPane.setSelectedIndex(anIndex);
    }

    protected abstract void setResultViewLayout();

    /**
     * The top split pane exists only in frames that wrap the main split, hence the null check.
     */
    public void setSplitPaneVisible(boolean isVisible) {
        itsSplitPane.setVisible(isVisible);
        // Only the al frame holds its split pane in a top split pane (beside the mode tool bar).
        if (itsTopSplitPane != null)
        	itsTopSplitPane.updateUI();
        itsSplitPane.updateUI();
    }

    private class SequenceTabChangeListener implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            sequenceTabChanged(e);

        }
    }

    /**
     * The local itsTabbedPane is the sequence tab pane that fired the event, not the results pane
     * field. Moving to tab 0 copies the search panel's scroll position into the sequence view;
     * moving to tab 1 copies it back, so both tabs show the same rows.
     */
    protected void sequenceTabChanged(ChangeEvent e) {
        JTabbedPane itsTabbedPane = (JTabbedPane) e.getSource();
        if (itsTabbedPane.getSelectedIndex() == 0) {
            itsStatusBar.setSearchStatusBarLbl("");

            // Component 0 of the search container is the SYBR panel when one exists, otherwise the
            // all-sequences panel.
            if (itsTempSearchPanel.getComponent(0).equals(itsAllSearchStatusPanel)) {
            	itsSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
            } else {
            	itsSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
        } else if (itsTabbedPane.getSelectedIndex() == 1) {

          
            itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));

            if (itsTempSearchPanel.getComponent(0).equals(itsAllSearchStatusPanel)) {

            	itsAllSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());
            } else {
            	itsSYBRSearchStatusPanel.setScrollValue(itsSeqViewPanel.getScrollValue());
            }
        }
    }
    

    public class ResultTabChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {

               
                // Skips the refresh while the frame is not yet visible, so tab changes made during
                // construction do not load results.
                if (isVisible()) {
                    showResultsPerSeq();
                }
        }
    }

    protected void showRConditionDlg() {
        new ReactionConditionDlg(this, itsApp.getReactionConditions()).showDlg();
    }

    protected void updatePrimerPanelsPopupMenu() {
        MenuElement popupenu[] = itsPrimerPanel.getPopupenu().getSubElements();
        JMenuItem primerMenu = (JMenuItem) popupenu[0];
        primerMenu.setAction(itsCopySense);
        primerMenu.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        primerMenu.setIcon(null);
        primerMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.META_MASK));

        primerMenu = (JMenuItem) popupenu[1];
        primerMenu.setAction(itsCopyAntisense);
        primerMenu.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));

        primerMenu.setIcon(null);
        primerMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.META_MASK));
    }
    
    public abstract void switchToMode(int mode);


    protected abstract Vector getSearchStatusColNames();

    protected abstract void intializeGUIConst();

   
   

    public InternetSettingMng getISettingManager() {
        return itsISettingManager;
    }
    
    protected abstract void intializeInternetSettings();

    public void setHelpFileName(String aHelpFileName) {
        itsHelpFileName = aHelpFileName;
    }

    public String getHelpFileName() {
        return itsHelpFileName;
    }

    public HelpMenu createHelpMenu() {
        return null;
    }
    
    /**
     * Each call returns a new JList selection model, so setTableProperties must run once;
     * subclasses can override it to supply a different model.
     */
    public ListSelectionModel getListSelectionModel()
    {
        return new JList().getSelectionModel();
    }
    //MSA
    public  AlignedSubSeqPanel getAlignedSubSeqPanel(){
    	return  itsAlignedSubSeqPanel;
    }
    public  AlignedSeqPanel getAlignedSeqPanel(){
    	return  itsAlignedSeqPanel;
    }

   
    /**
     * With no selected aligned row it falls back to row 0, so itsALNVector must hold at least one
     * row whose element 0 is an Integer.
     */
    public int getALNSelectedSeqNo(){
    	int rowIndex = itsAlignedSubSeqPanel.getTable().getSelectedRow();

		if (rowIndex < 0) {
			rowIndex = 0;
		}
		
		
		int seqNo = (Integer) ((Vector) itsALNVector.get(rowIndex))
				.get(0);
		return seqNo;
    	
    }
    
    public SeqDocument getSeqDocument(){
    	return itsSeqDocument;	
    }
    
    public AlignedSubSeqPanel getAlignedSeqInfoPanel(){	
    	return  itsAlignedSubSeqPanel;
    }

    public Vector getALNVector(){	
    	return  itsALNVector;
    }
    
    /**
     * Calls getSelectedSeqInfo().get(0) first, so at least one search status row must be selected.
     * When the flag is set it builds one entry per aligned sub-sequence row; a row without a
     * fragment name uses the sequence number as text, e.g. 12 becomes "12".
     */
    public List getSelectedALNSeqs() { 
        SelectedSeqInfo selGrpInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
        List selRows = new ArrayList();
        
        if (isAligedSeqSelected) {
            int size = itsAlignedSubSeqPanel.getTable().getRowCount();

            for (int i = 0; i < size; i++) {

            	Integer seqNo = (Integer) ((Vector) itsALNVector.get(i))
						.get(SEQNO_INDEX_ALN_SUB_SEQ);
            	String fragName = (String) ((Vector) itsALNVector.get(i))
						.get(2);
                SelectedSeqInfo seqinfo = null;
                
                
                if (fragName != null) {
                	seqinfo = new SelectedSeqInfo(seqNo, fragName, 0,
							0, i,"",new CDSInfo());
                } else {
                	seqinfo = new SelectedSeqInfo(seqNo, seqNo+"", 0,
							0, i,"",new CDSInfo());
                }

                
                selRows.add(seqinfo);
            }

            return selRows;
        }
        else {
            return selRows;
        }
    }

   

    public void launchMSAViewResults(){} 
    
   
    public void setPathogenSearchAction(boolean isEnabled){}

    public int getSelAlignSubSeq(int index){return -1;}

   public List getSelectedSeqInfoList(int index){return null;}

   
	
   public List getPPairNoList(int startPPairCount, int endPPairCount){return null;}

   
   public List getSelectedALNSeqInfoList(int index){return null;}


public SeqManager getMSASeqManager(){return null;}
public List getMuxSelectedGroupInfo(){return new ArrayList();}
public void initSeqDocument(){}

public boolean isAligedSeqSelected() {
	return isAligedSeqSelected;
}

public void setAligedSeqSelected(boolean isAligedSeqSelected) {
	this.isAligedSeqSelected = isAligedSeqSelected;
}

/**
 * Both dimensions must be strictly larger: 1024×768 is high resolution, 800×600 is not.
 */
public boolean isHighResolution() {
	if ((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() > 800
			&& (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() > 600)
		this.itsIsHighReloution = true;
	else
		this.itsIsHighReloution = false;

	return this.itsIsHighReloution;

}

/**
 * Same min-to-max walk as getSelectedSeqInfo; set number comes from column 3, name from 0, probe
 * count from 4 and sensitivity from 5, and the probe count is unboxed so it must not be null.
 */
public List getSelectedMLPASetInfo() {

    ListSelectionModel lsm = itsMLPAGroupSeqPanel.getTable().getSelectionModel();
    TableModel models = itsMLPAGroupSeqPanel.getTable().getModel();
    int size = itsMLPAGroupSeqPanel.getTable().getRowCount();
    List selRows = new ArrayList();
    if (size > 0) {
        int minIndex = lsm.getMinSelectionIndex();
        int maxIndex = lsm.getMaxSelectionIndex();

        for (int i = minIndex; i <= maxIndex; i++) {

            if (lsm.isSelectedIndex(i)) {
            	Integer setNo = (Integer) models.getValueAt(i, 3);
                String setName = (String) models.getValueAt(i, 0);
                Integer totalProbes = (Integer) models.getValueAt(i, 4);               
                Float sensitivity = (Float) models.getValueAt(i, 5);
                               
                SelectedMLPASetInfo seqinfo = new SelectedMLPASetInfo(setNo, setName, totalProbes.intValue(), sensitivity, i);

                selRows.add(seqinfo);

            }
        }

        return selRows;
    }
    else {
        return selRows;
    }
}

public JTabbedPane getTabbedPane() {
	return itsTabbedPane;
}



public MLPAManager getMLPAManager() {
	return itsMLPAManager;
}

public MLPAMutationManager getMLPAMutationManager() {
	return itsMLPAMutationManager;
}

public MutationPanel getMutationPanel() {
	return itsMutationPanel;
}

public MLPASnpPanel getMLPASnpPanel() {
	return itsMLPASnpPanel;
}

public MLPAGroupSubSeqPanel getMLPAGroupSubSeqPanel() {
	return itsMLPAGroupSubSeqPanel;
}
public MLPAGroupSeqPanel getMLPAGroupSeqPanel() {
	return itsMLPAGroupSeqPanel;
}

public MLPASearchStatusPanel getMLPASearchStatusPanel() {
	return (MLPASearchStatusPanel)this.itsMLPASearchStatusPanel;
}

/**
 * fireTableDataChanged after swapping the data makes the table redraw every row from the new
 * vector.
 */
public void setModelForMLPAGroupSubSeq(Vector setListVector){
	itsMLPAGroupSubSeqPanel.getModel().setModel(setListVector);
	itsMLPAGroupSubSeqPanel.getModel().fireTableDataChanged();
}
/**
 * Selected rows only; accession comes from the GUIConstants accession column and sequence number
 * from column 4, with the row index kept in each entry.
 */
public List getSelectedSetSeqInfo() {

    ListSelectionModel lsm = itsMLPAGroupSubSeqPanel.getTable().getSelectionModel();
    TableModel models = itsMLPAGroupSubSeqPanel.getTable().getModel();
    int size = itsMLPAGroupSubSeqPanel.getTable().getRowCount();
    List selRows = new ArrayList();
    if (size > 0) {
        int minIndex = lsm.getMinSelectionIndex();
        int maxIndex = lsm.getMaxSelectionIndex();

        for (int i = minIndex; i <= maxIndex; i++) {

            if (lsm.isSelectedIndex(i)) {
                String accnNo = (String) models.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                Integer seqNo = (Integer) models.getValueAt(i, 4);
                
               
                SelectedSeqInfo seqinfo = new SelectedSeqInfo(seqNo, accnNo, i);

                selRows.add(seqinfo);

            }
        }

        return selRows;
    }
    else {
        return selRows;
    }
}

/**
 * Unlike getSelectedSetSeqInfo this returns every row of the model regardless of selection,
 * counted from the model rather than the view.
 */
public List getSetSeqInfo() {

    ListSelectionModel lsm = itsMLPAGroupSubSeqPanel.getTable().getSelectionModel();
    TableModel models = itsMLPAGroupSubSeqPanel.getTable().getModel();
    int size = models.getRowCount();
    List selRows = new ArrayList();
    if (size > 0) {
        
        for (int i = 0; i < models.getRowCount(); i++) {

           
                String accnNo = (String) models.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                Integer seqNo = (Integer) models.getValueAt(i, 4);
                
               
                SelectedSeqInfo seqinfo = new SelectedSeqInfo(seqNo, accnNo, i);

                selRows.add(seqinfo);

            
        }

        return selRows;
    }
    else {
        return selRows;
    }
}

public MLPAProbePanel getMLPAProbePanel() {
	return itsMLPAProbePanel;
}

public void setActionOnMLPATabChange(boolean isEnable) {
	
}


// Pam array sets are kept only by the frames of the programs that design pam arrays; the others
// have none.
public List getSelectedPamArraySetInfo(){return new ArrayList();}

public List getPamArraySetSeqInfo(){return new ArrayList();}

public List getPamArraySelectedSetSeqInfo(){return new ArrayList();}

/**
 * Reads NEAT set rows with the same column layout as getSelectedMLPASetInfo: 3 set number, 0 name,
 * 4 probe count, 5 sensitivity.
 */
public List getSelectedNEATSetInfo() {

    ListSelectionModel lsm = itsNEATSetStatusPanel.getTable().getSelectionModel();
    TableModel models = itsNEATSetStatusPanel.getTable().getModel();
    int size = itsNEATSetStatusPanel.getTable().getRowCount();
    List selRows = new ArrayList();
    if (size > 0) {
        int minIndex = lsm.getMinSelectionIndex();
        int maxIndex = lsm.getMaxSelectionIndex();

        for (int i = minIndex; i <= maxIndex; i++) {

            if (lsm.isSelectedIndex(i)) {
            	Integer setNo = (Integer) models.getValueAt(i, 3);
                String setName = (String) models.getValueAt(i, 0);
                Integer totalProbes = (Integer) models.getValueAt(i, 4);               
                Float sensitivity = (Float) models.getValueAt(i, 5);
                               
                SelectedNEATSetInfo seqinfo = new SelectedNEATSetInfo(setNo, setName, totalProbes.intValue(), sensitivity, i);

                selRows.add(seqinfo);

            }
        }

        return selRows;
    }
    else {
        return selRows;
    }
}

/**
 * Same as getSelectedSetSeqInfo but over the NEAT set sequence table.
 */
public List getSelectedNEATSetSeqInfo() {

    ListSelectionModel lsm = itsNEATSetSeqStatusPanel.getTable().getSelectionModel();
    TableModel models = itsNEATSetSeqStatusPanel.getTable().getModel();
    int size = itsNEATSetSeqStatusPanel.getTable().getRowCount();
    List selRows = new ArrayList();
    if (size > 0) {
        int minIndex = lsm.getMinSelectionIndex();
        int maxIndex = lsm.getMaxSelectionIndex();

        for (int i = minIndex; i <= maxIndex; i++) {

            if (lsm.isSelectedIndex(i)) {
                String accnNo = (String) models.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                Integer seqNo = (Integer) models.getValueAt(i, 4);
                
               
                SelectedSeqInfo seqinfo = new SelectedSeqInfo(seqNo, accnNo, i);

                selRows.add(seqinfo);

            }
        }

        return selRows;
    }
    else {
        return selRows;
    }
}

/**
 * Returns every row and fills each sequence length from the NEAT probe module, one lookup per row,
 * so large tables mean many lookups.
 */
public List getNEATSetSeqInfo() {

    ListSelectionModel lsm = itsNEATSetSeqStatusPanel.getTable().getSelectionModel();
    TableModel models = itsNEATSetSeqStatusPanel.getTable().getModel();
    int size = models.getRowCount();
    List selRows = new ArrayList();
    if (size > 0) {
        
        for (int i = 0; i < models.getRowCount(); i++) {

           
                String accnNo = (String) models.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                Integer seqNo = (Integer) models.getValueAt(i, 4);
                
                SelectedSeqInfo seqinfo = new SelectedSeqInfo(seqNo, accnNo, i);
                seqinfo.setSeqLength(DBModuleFactory.getNEATProbeModule().getSeqLength(seqNo));
               
                selRows.add(seqinfo);

            
        }

        return selRows;
    }
    else {
        return selRows;
    }
}

public NEATProbePanel getNEATProbePanel() {
	return itsNEATProbePanel;
}

public MLPAGroupSubSeqPanel getNEATSetSeqStatusPanel() {
	return itsNEATSetSeqStatusPanel;
}

public NEATSetStatusPanel getNEATSetStatusPanel(){
	return itsNEATSetStatusPanel;
	
}
}
