package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.MuxTaqManManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.common.general.utility.c;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.ScrollableBar;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;

public class PRTopFrame
extends TopFrame {
    private SYBRGreenPrimerPanel itsSYBRPanel;
    protected boolean isSeqPaneVisible = true;
    JSplitPane aTopSplitPane;
    protected Action itsTaqManExportAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;
    protected Action itsTaqManExportSeqViewAction;
    protected Action itsTaqManMuxExportSeqViewAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected PMenuItem itsViewSeqMenuItem;

    protected MuxTaqManManager itsMuxTaqManManager;

    protected SYBRGreenManager itsSYBRGreenManager;

    public MuxBlastPanel itsMuxBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    public MuxSubStatusPanel itsMuxResultPanel;
    private boolean itsMuxTabSelectedStatus = false;
    public MuxOligoPanel itsMuxOligoPanel;

    /**
     * The popup must already hold at least two items. Items 0 and 1 are rebound to copy the sense
     * and antisense primer. Ctrl+Shift+E and Ctrl+Shift+A are their accelerators (modifier 3 =
     * Shift|Ctrl).
     */
    protected void updateSYBRPrimerPanelsPopupMenu() {
        MenuElement[] subElements = this.itsSYBRPanel.getPopupenu().getSubElements();
        JMenuItem jMenuItem = (JMenuItem)subElements[0];
        jMenuItem.setAction(this.itsCopySense);
        jMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        jMenuItem.setIcon(null);
        // setAction resets text and icon from the action, so the text, icon and accelerator are
        // set again after it.
        jMenuItem.setAccelerator(KeyStroke.getKeyStroke(69, 3));
        JMenuItem jMenuItem2 = (JMenuItem)subElements[1];
        jMenuItem2.setAction(this.itsCopyAntisense);
        jMenuItem2.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        jMenuItem2.setIcon(null);
        jMenuItem2.setAccelerator(KeyStroke.getKeyStroke(65, 3));
    }

    public SYBRGreenPrimerPanel getSYBRGreenPrimerPanel() {
        return this.itsSYBRPanel;
    }

    public SYBRGreenManager getSybGreenManager() {
        return this.itsSYBRGreenManager;
    }

    protected void setLayout() {
        // A left-aligned row showing the accession-number label and its value.
        JPanel jPanel = new JPanel(new FlowLayout(0));
        jPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        jPanel.add(this.itsAccnNumLabel);
        JPanel jPanel2 = new JPanel();
        jPanel2.setLayout(new BoxLayout(jPanel2, 1));
        jPanel2.add(this.itsTabbedPane);
        Dimension dimension = this.itsViewOligoPanel.getPreferredSize();
        // The panel asks for six times its preferred width, so it takes the larger share of the
        // top split pane at first.
        this.itsViewOligoPanel.setSize(6 * dimension.width, dimension.height);

        // A zero minimum size lets the split divider collapse this panel completely; the resize
        // listener below depends on that.
        this.itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        this.aTopSplitPane = new JSplitPane(1, this.itsSeqInfoTabPane, this.itsViewOligoPanel);
        this.aTopSplitPane.setDividerSize(8);
        int dividerLocation = c.a(0.5, false);
        this.aTopSplitPane.setDividerLocation(dividerLocation);
        this.aTopSplitPane.setOneTouchExpandable(true);
        this.aTopSplitPane.setBorder(null);
        // With weight 0.6, 60% of any extra width goes to the left info pane; for example, 100
        // extra pixels split 60/40.
        this.aTopSplitPane.setResizeWeight(0.6);
        // Keep the View menu check mark in step with whether the sequence pane is collapsed.
        this.itsViewOligoPanel.addComponentListener(new ComponentAdapter(){

            // A width of 0 or less means the one-touch divider has collapsed the sequence pane.
            // The menu icon and isSeqPaneVisible then follow that state.
            @Override
            public void componentResized(ComponentEvent componentEvent) {
                if (PRTopFrame.this.itsViewOligoPanel.getSize().width <= 0) {
                    PRTopFrame.this.itsViewSeqMenuItem.setIcon(new ImageIcon(PRTopFrame.this.itsImageLoader.getResource("images/Close.gif")));
                    PRTopFrame.this.isSeqPaneVisible = false;
                } else {
                    PRTopFrame.this.itsViewSeqMenuItem.setIcon(new ImageIcon(PRTopFrame.this.itsImageLoader.getResource("images/Checked.gif")));
                    PRTopFrame.this.isSeqPaneVisible = true;
                }
            }
        });

        // The vertical split puts the sequence panes on top and the tabbed pane underneath. Weight
        // 1.0 gives all extra height to the top.
        this.itsSplitPane = new JSplitPane(0, this.aTopSplitPane, jPanel2);
        this.itsSplitPane.setDividerSize(8);
        this.itsSplitPanePosition = c.a(0.3, true);
        this.itsSplitPane.setDividerLocation(this.itsSplitPanePosition);
        this.itsSplitPane.setOneTouchExpandable(true);
        // The split pane starts hidden; it is added to the content pane but not shown here.
        this.itsSplitPane.setVisible(false);
        this.itsSplitPane.setResizeWeight(1.0);
        ScrollableBar scrollableBar = new ScrollableBar(this.itsToolBar);
        this.getContentPane().add(this.itsSplitPane, "Center");
        this.getContentPane().add(scrollableBar, "North");
        this.getContentPane().add(this.itsStatusBar, "South");
    }
    /**
     * The dimension argument is not used. The icon is cleared so that only the text shows.
     */
    private void setButtonProperties(JButton jButton, String text, int mnemonic, Dimension dimension) {
        jButton.setText(text);
        jButton.setMnemonic(mnemonic);
        jButton.setIcon(null);
    }

    /**
     * A new menu bar replaces the existing one. Mnemonics are key codes: F, E, V, A, T and O. Each
     * menu is filled before it is added, and the mode menu is created last.
     */
    private void updateMenuBar() {
        this.itsMenuBar = new JMenuBar();
        this.setJMenuBar(this.itsMenuBar);
        this.itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu tempMenu1 = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        PMenu tempMenu2 = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        PMenu tempMenu3 = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        PMenu toolMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        PMenu aOnlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu helpMenu = this.createHelpMenu();
        this.itsFileMenu.setMnemonic(70);
        tempMenu1.setMnemonic(69);
        tempMenu2.setMnemonic(86);
        tempMenu3.setMnemonic(65);
        toolMenu.setMnemonic(84);
        aOnlineMenu.setMnemonic(79);

        this.createFileMenu();
        this.createEditMenu(tempMenu1);
        this.createViewMenu(tempMenu2);
        this.createAnalyzeMenu(tempMenu3);
        this.createToolsMenu(toolMenu);
        this.createOnlineMenu(aOnlineMenu);
        this.createHelp(helpMenu);
        this.itsMenuBar.add(this.itsFileMenu);
        this.itsMenuBar.add(tempMenu1);
        this.itsMenuBar.add(tempMenu2);
        this.itsMenuBar.add(tempMenu3);
        this.itsMenuBar.add(toolMenu);
        this.itsMenuBar.add(aOnlineMenu);
        this.itsMenuBar.add(helpMenu);
        this.createModeMenu();
    }

    /**
     * The wait cursor (3) is shown while the about box is built and is reset to the default (0)
     * afterwards.
     */
    public void showAboutBox() {
        this.setCursor(new Cursor(3));
        new AboutBox(this,
                BDMenuBundle.getValue("ABOUT_LBL") + PApplication.APP_NAME);
        this.setCursor(new Cursor(0));
    }

    protected void sequenceTabChanged(ChangeEvent changeEvent) {
        JTabbedPane tempJTabbedPane = (JTabbedPane)changeEvent.getSource();
        // Tab 0: copy the scroll position from the search panel currently shown in
        // itsTempSearchPanel to the sequence-view panel currently shown in itsTempSeqViewPanel.
        // The nesting covers every pairing of SYBR, MethyLight and "all" panels.
        if (tempJTabbedPane.getSelectedIndex() == 0) {
            this.itsSelectedSeqInfoFor = 100;
            this.itsStatusBar.setSearchStatusBarLbl("");
            if (this.itsTempSearchPanel.getComponent(0).equals(this.itsSYBRSearchStatusPanel)) {
                if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsSYBRSeqViewPanel)) {
                    this.itsSYBRSeqViewPanel.setScrollValue(this.itsSYBRSearchStatusPanel.getScrollValue());
                } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsMethyLightSeqViewPanel)) {
                    this.itsMethyLightSeqViewPanel.setScrollValue(this.itsSYBRSearchStatusPanel.getScrollValue());
                } else {
                    this.itsAllSeqViewPanel.setScrollValue(this.itsSYBRSearchStatusPanel.getScrollValue());
                }
            } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsMethyLightSearchStatusPanel)) {
                if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsSYBRSeqViewPanel)) {
                    this.itsSYBRSeqViewPanel.setScrollValue(this.itsMethyLightSearchStatusPanel.getScrollValue());
                } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsMethyLightSeqViewPanel)) {
                    this.itsMethyLightSeqViewPanel.setScrollValue(this.itsMethyLightSearchStatusPanel.getScrollValue());
                } else {
                    this.itsAllSeqViewPanel.setScrollValue(this.itsMethyLightSearchStatusPanel.getScrollValue());
                }
            } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsSYBRSeqViewPanel)) {
                this.itsSYBRSeqViewPanel.setScrollValue(this.itsAllSearchStatusPanel.getScrollValue());
            } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsMethyLightSeqViewPanel)) {
                this.itsMethyLightSeqViewPanel.setScrollValue(this.itsAllSearchStatusPanel.getScrollValue());
            } else {
                this.itsAllSeqViewPanel.setScrollValue(this.itsAllSearchStatusPanel.getScrollValue());
            }
            // Leaving the Mux tab swaps itsViewOligoPanel back into the right side of the top
            // split pane in place of the result panel. It restores the non-Mux actions and tabs,
            // and selects the first search row if there is one. The flag ensures this happens only
            // once per visit to the Mux tab.
            if (this.itsMuxTabSelectedStatus) {
                this.itsMuxTabSelectedStatus = false;
                // remove must come before add: the right side of a JSplitPane holds only one
                // component.
                this.aTopSplitPane.remove(this.itsMuxResultPanel);
                this.aTopSplitPane.add(this.itsViewOligoPanel, 1);
                int dividerLocation = c.a(0.5, false);
                this.aTopSplitPane.setDividerLocation(dividerLocation);
                this.disableForMuxActions(true);
                this.updateTab(this.itsApp.getAppMode());
                if (this.itsSearchStatusPanel.getTable().getRowCount() > 0) {
                    this.itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
                }
            }
            // In app mode 1 the toolbar and menus are rebound on every tab change, because their
            // actions depend on whether tab 2 is selected.
            if (this.itsApp.getAppMode() == 1) {
                this.updateToolBarForMux();
                this.updateMenuForMux();
            }
        } else if (tempJTabbedPane.getSelectedIndex() == 1) {
            this.itsSelectedSeqInfoFor = 100;
            this.itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
            if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsSYBRSeqViewPanel)) {
                if (this.itsTempSearchPanel.getComponent(0).equals(this.itsSYBRSearchStatusPanel)) {
                    this.itsSYBRSearchStatusPanel.setScrollValue(this.itsSYBRSeqViewPanel.getScrollValue());
                } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsMethyLightSearchStatusPanel)) {
                    this.itsMethyLightSearchStatusPanel.setScrollValue(this.itsSYBRSeqViewPanel.getScrollValue());
                } else {
                    this.itsAllSearchStatusPanel.setScrollValue(this.itsSYBRSeqViewPanel.getScrollValue());
                }
            } else if (this.itsTempSeqViewPanel.getComponent(0).equals(this.itsMethyLightSeqViewPanel)) {
                if (this.itsTempSearchPanel.getComponent(0).equals(this.itsSYBRSearchStatusPanel)) {
                    this.itsSYBRSearchStatusPanel.setScrollValue(this.itsMethyLightSeqViewPanel.getScrollValue());
                } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsMethyLightSearchStatusPanel)) {
                    this.itsMethyLightSearchStatusPanel.setScrollValue(this.itsMethyLightSeqViewPanel.getScrollValue());
                } else {
                    this.itsAllSearchStatusPanel.setScrollValue(this.itsMethyLightSeqViewPanel.getScrollValue());
                }
            } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsSYBRSearchStatusPanel)) {
                this.itsSYBRSearchStatusPanel.setScrollValue(this.itsAllSeqViewPanel.getScrollValue());
            } else if (this.itsTempSearchPanel.getComponent(0).equals(this.itsMethyLightSearchStatusPanel)) {
                this.itsMethyLightSearchStatusPanel.setScrollValue(this.itsAllSeqViewPanel.getScrollValue());
            } else {
                this.itsAllSearchStatusPanel.setScrollValue(this.itsAllSeqViewPanel.getScrollValue());
            }
            if (this.itsMuxTabSelectedStatus) {
                this.itsMuxTabSelectedStatus = false;
                this.aTopSplitPane.remove(this.itsMuxResultPanel);
                this.aTopSplitPane.add(this.itsViewOligoPanel, 1);
                int dividerLocation = c.a(0.5, false);
                this.aTopSplitPane.setDividerLocation(dividerLocation);
                this.disableForMuxActions(true);
                this.updateTab(this.itsApp.getAppMode());
                if (this.itsSearchStatusPanel.getTable().getRowCount() > 0) {
                    this.itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
                }
            }
            if (this.itsApp.getAppMode() == 1) {
                this.updateToolBarForMux();
                this.updateMenuForMux();
            }
        } else if (tempJTabbedPane.getSelectedIndex() == 2) {
            this.itsSelectedSeqInfoFor = 101;
            this.aTopSplitPane.remove(this.itsViewOligoPanel);
            this.aTopSplitPane.add(this.itsMuxResultPanel, 1);
            this.itsMuxTaqManManager.loadGroupResults();
            int dividerLocation = c.a(0.5, false);
            this.aTopSplitPane.setDividerLocation(dividerLocation);
            this.itsMuxTabSelectedStatus = true;
            this.itsTabbedPane.removeAll();
            ImageIcon tempImageIcon = new ImageIcon(this.itsImageLoader.getResource("images/" + "Taqman_Standard_Set.gif"));
            this.itsTabbedPane.addTab(BDMenuBundle.getValue("MULTIPLEX_SET_TAB"), tempImageIcon, this.itsMuxOligoPanel);
            tempImageIcon = new ImageIcon(this.itsImageLoader.getResource("images/" + "Blast.gif"));
            this.itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), tempImageIcon, this.itsMuxBlastPanel);
            this.disableForMuxActions(false);
            if (this.itsApp.getAppMode() == 1) {
                this.updateToolBarForMux();
                this.updateMenuForMux();
                // The Mux popups are created only in app mode 1, together with the toolbar and
                // menu rebinding.
                this.createMuxSetPopup();
                this.createMuxOligoPanelPopup();
            }
        }
    }

    /**
     * The File menu's export and report-preference items are rebound to the Mux-set or the
     * per-sequence actions, depending on whether tab 2 is selected.
     */
    public void updateMenuForMux() {
        // Top-level menus are found by comparing their text with the bundle values. The cast to
        // JMenu assumes every menu-bar element is a JMenu.
        MenuElement[] subElements = this.itsMenuBar.getSubElements();
        for (int i = 0; i < subElements.length; ++i) {
            Component[] components;
            JMenu jMenu = (JMenu)subElements[i];
            if (jMenu.getText().equals(MenuBundle.getValue("FILE_MENU"))) {
                components = jMenu.getMenuComponents();
                for (int j = 0; j < components.length; ++j) {
                    if (!(components[j] instanceof PMenuItem)) continue;
                    PMenuItem pMenuItem = (PMenuItem)components[j];
                    // Items are matched by the literal text "Export", not by a bundle key.
                    // Renaming the item in the menu bundle stops it from being rebound here.
                    if (pMenuItem.getText().indexOf("Export") != -1) {
                        // The previous item decides which export action this item gets. An
                        // "Export" item right after another "Export" item becomes the
                        // sequence-view export. An "Export" item after a non-PMenuItem (such as a
                        // separator) becomes the plain export. This reads components[j - 1], so an
                        // "Export" item at index 0 would index out of bounds.
                        if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                            if (components[j - 1] instanceof PMenuItem) {
                                if (((PMenuItem)components[j - 1]).getText().indexOf("Export") != -1) {
                                    pMenuItem.setAction(this.itsTaqManMuxExportSeqViewAction);
                                    // Ctrl+Shift+S for the sequence-view export; the plain exports
                                    // use Ctrl+Alt (modifier 10).
                                    this.setMenuItemProps(pMenuItem, 83, KeyStroke.getKeyStroke(83, 3));
                                }
                            } else {
                                pMenuItem.setAction(this.itsTaqManMuxExportAction);
                                this.setMenuItemProps(pMenuItem, 69, KeyStroke.getKeyStroke(69, 10));
                            }
                        } else if (components[j - 1] instanceof PMenuItem) {
                            if (((PMenuItem)components[j - 1]).getText().indexOf("Export") != -1) {
                                pMenuItem.setAction(this.itsTaqManExportSeqViewAction);
                                this.setMenuItemProps(pMenuItem, 83, KeyStroke.getKeyStroke(83, 3));
                            }
                        } else {
                            pMenuItem.setAction(this.itsTaqManExportAction);
                            this.setMenuItemProps(pMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
                        }
                    }
                    if (pMenuItem.getText().indexOf(BDMenuBundle.getValue("REPORT_PREFERENCES")) != -1) {
                        if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                            pMenuItem.setAction(this.itsMUXSetPrintPreferenceAction);
                            this.setMenuItemProps(pMenuItem, 71, KeyStroke.getKeyStroke(71, 10));
                            // The continue skips the plain print-preferences binding below, so the
                            // Mux-set action is the one that stays.
                            continue;
                        }
                        pMenuItem.setAction(this.itsTaqManPrintPreferencesAction);
                        this.setMenuItemProps(pMenuItem, 71, KeyStroke.getKeyStroke(71, 10));
                    }
                }
            }
            // Edit and View are emptied and rebuilt rather than patched, so their items always
            // match the current tab and mode.
            if (jMenu.getText().equals(MenuBundle.getValue("EDIT_MENU"))) {
                PMenu pMenu = (PMenu)subElements[i];
                pMenu.removeAll();
                this.createEditMenu(pMenu);
            }
            if (!jMenu.getText().equals(MenuBundle.getValue("VIEW_MENU"))) continue;
            PMenu pMenu = (PMenu)subElements[i];
            pMenu.removeAll();
            this.createViewMenu(pMenu);
        }
    }

    /**
     * Toolbar buttons are identified by action command, not by position. setAction replaces the
     * action command with the action's own, so each branch sets the command string again. Without
     * that, the next call would no longer find the button.
     */
    public void updateToolBarForMux() {
        Component[] components = this.itsToolBar.getComponents();
        for (int i = 0; i < components.length; ++i) {
            if (!(components[i] instanceof JButton)) continue;
            JButton jButton = (JButton)components[i];
            String actionCommand = jButton.getActionCommand();
            if (actionCommand != null && actionCommand.equals("Export")) {
                if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    jButton.setAction(this.itsTaqManMuxExportAction);
                    jButton.setActionCommand("Export");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                } else {
                    jButton.setAction(this.itsTaqManExportAction);
                    jButton.setActionCommand("Export");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                }
            }
            if (actionCommand != null && actionCommand.equals("ExportSeqView")) {
                if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    jButton.setAction(this.itsTaqManMuxExportSeqViewAction);
                    jButton.setActionCommand("ExportSeqView");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
                } else {
                    jButton.setAction(this.itsTaqManExportSeqViewAction);
                    jButton.setActionCommand("ExportSeqView");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                }
            }
            if (actionCommand != null && actionCommand.equals("Delete")) {
                if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    jButton.setAction(this.itsDeleteSetAction);
                    jButton.setActionCommand("Delete");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                } else {
                    jButton.setAction(this.itsDeleteSequenceAction);
                    jButton.setActionCommand("Delete");
                    this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                }
            }
            // Buttons without a command, or with an unmatched command, are left as they are.
            if (actionCommand == null || !actionCommand.equals("TAQMANGENERATEREPORT")) continue;
            if (this.itsSeqInfoTabPane.getSelectedIndex() == 2) {
                jButton.setAction(this.itsMUXSetPrintPreferenceAction);
                jButton.setActionCommand("TAQMANGENERATEREPORT");
                this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                continue;
            }
            jButton.setAction(this.itsTaqManPrintPreferencesAction);
            jButton.setActionCommand("TAQMANGENERATEREPORT");
            this.setToolbarBtnProp(jButton, this.itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        }
    }
}
