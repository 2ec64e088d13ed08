package com.braderen.al.gui;

import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

public class ALTopFrame extends TopFrame {

    protected JTable itsMuxStatusTbl;

    protected Action itsBeaconPrintAction;

    protected Action itsTaqManPrintAction;

    protected Action itsFretPrintAction;

    protected Action itsSYBRGreenPrintAction;

    protected Action itsBeaconPrintPreferencesAction;

    protected Action itsTaqManPrintPreferencesAction;

    protected Action itsFretPrintPreferencesAction;

    protected Action itsMUXSetPrintPreferenceAction;

    protected Action itsSYBRGreenPrintPreferencesAction;

    protected Action itsBeaconPrintPreviewAction;

    protected Action itsTaqManPrintPreviewAction;

    protected Action itsFretPrintPreviewAction;

    protected Action itsSYBRGreenPrintPreviewAction;

    Action itsMuxStdPrimerAction;

    protected Action itsViewSeqPaneAction;

    protected Action itsOverLookSnpAction;

    protected Action itsExportAlignmentActionALN;

    protected Action itsExportAlignmentActionHTML;

    protected Action itsPPairBlastAction;

    protected Action itsAmpliconBlastAction;

    protected Action itsTaqManProbeBlastAction;

    protected Action itsMultiplexBeaconAction;

    protected Action itsBeaconJunctionSearchAction;

    protected Action itsTaqManJunctionSearchAction;

    protected Action itsSYBRJunctionSearchAction;

    protected Action itsFRETJunctionSearchAction;

    protected Action itsAltTaqManAction;

    protected Action itsTaqManExportAction;

    protected Action itsMultiplexTaqAction;

    protected Action itsBeaconModeAction;

    protected Action itsTaqManModeAction;

    protected Action itsAlphaScreenModeAction;

    protected Action itsFRETModeAction;

    protected Action itsSYBRGreenModeAction;

    protected Action itsProbeModeAction;

    protected Action itsMLPAModeAction;

    protected Action itsPamArrayModeAction;

    protected Action itsNEATModeAction;

    protected Action itsMLPAPrintAction;

    protected Action itsMLPAPrintPreviewAction;

    protected Action itsMLPAPrintPreferencesAction;

    protected Action itsLoadUCSCSeqAction;

    protected Action itsAltTaqManMuxSetAction;

    protected Action itsTaqManMuxExportAction;

    protected Action itsDeleteSetAction;

    protected Action itsMuxTaqManSearchActionFromMenuBar;

    protected Action itsMuxTaqManSearchAction;

    protected JComboBox itsDesignOptCmbBox;

    protected Action itsCopyLAMPPrimerAction;

    protected void setPrimerCopyAction(boolean value) {
        if (itsSeqInfoTabPane.getSelectedIndex() ==
            itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            if (!value) {
                subTableValueChanged();
                return;
            }
        }

        itsCopySense.setEnabled(value);
        itsCopyAntisense.setEnabled(value);
        itsAltPrimerAction.setEnabled(value);
        itsPrimerSecStructAction.setEnabled(value);
        itsCopyLAMPPrimerAction.setEnabled(value);
    }

    public void setPrintingActions(int value) {
        if (value != 1) {
            setBeaconPrintAction(false);
            setTaqManPrintAction(false);
            setFretPrintAction(false);
            setSYBRGreenPrintAction(false);
            setMLPAPrintAction(false);
        }
        else {
            int index = itsSearchStatusTbl.getSelectedRow();
            String status = (String) itsSearchStatusTbl.getModel().getValueAt(
                index, GUIConstants.PRIMER_COLUMN_INDEX);

            if (status == null) {
                return;
            }

            if (status.equals(IAppParameters.SEARCH_STATUS[0]) ||
                status.equals(IAppParameters.SEARCH_STATUS[3])) {
                setBeaconPrintAction(false);
                setTaqManPrintAction(false);
                setFretPrintAction(false);
                setSYBRGreenPrintAction(false);

            }
            else if (!isAligedSeqSelected()) {
                setBeaconPrintAction(true);
                setTaqManPrintAction(true);
                setFretPrintAction(true);
                setSYBRGreenPrintAction(true);
            }
            else {
                setBeaconPrintAction(false);
                setTaqManPrintAction(false);
                setSYBRGreenPrintAction(false);

            }
        }
    }

    public void setBeaconPrintAction(boolean value) {
        itsBeaconPrintAction.setEnabled(value);
        itsBeaconPrintPreviewAction.setEnabled(value);
        itsBeaconPrintPreferencesAction.setEnabled(value);
    }

    public void setTaqManPrintAction(boolean value) {
        itsTaqManPrintAction.setEnabled(value);
        itsTaqManPrintPreviewAction.setEnabled(value);
        itsTaqManPrintPreferencesAction.setEnabled(value);
    }

    public void setFretPrintAction(boolean value) {
        itsFretPrintAction.setEnabled(value);
        itsFretPrintPreviewAction.setEnabled(value);
        itsFretPrintPreferencesAction.setEnabled(value);
    }

    public void setSYBRGreenPrintAction(boolean value) {
        itsSYBRGreenPrintAction.setEnabled(value);
        itsSYBRGreenPrintPreviewAction.setEnabled(value);
        itsSYBRGreenPrintPreferencesAction.setEnabled(value);
    }

    public void setMLPAPrintAction(boolean value) {
        itsMLPAPrintAction.setEnabled(value);
        itsMLPAPrintPreviewAction.setEnabled(value);
        itsMLPAPrintPreferencesAction.setEnabled(value);
    }

    private void setProjectAction() {
        itsDesignOptCmbBox.setEnabled(Database.IS_OPEN_PROJECT);
        itsBeaconModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsTaqManModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsFRETModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsAlphaScreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsSYBRGreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsProbeModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsMLPAModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsPamArrayModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsNEATModeAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadGBSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadLocalSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadUCSCSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsAddTxSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsCloseProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadLocalALNAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsMultiplexBeaconAction.setEnabled(false);
        itsViewSeqPaneAction.setEnabled(Database.IS_OPEN_PROJECT);
    }

    private void setJunctionPrimerSearchAction() {

        if ((itsSearchStatusTbl.getSelectedRowCount() == 1) &&
            itsFeatureManager.isJunctionOnSeq()) {
            itsBeaconJunctionSearchAction.setEnabled(true);
            itsFRETJunctionSearchAction.setEnabled(true);
            itsTaqManJunctionSearchAction.setEnabled(true);
            itsSYBRJunctionSearchAction.setEnabled(true);
        }
        else {
            itsBeaconJunctionSearchAction.setEnabled(false);
            itsFRETJunctionSearchAction.setEnabled(false);
            itsTaqManJunctionSearchAction.setEnabled(false);
            itsSYBRJunctionSearchAction.setEnabled(false);
        }
    }

    public MuxStatusPanel itsMuxPanel;


    private void createMuxSetPopup() {
        JPopupMenu popupenu = itsMuxPanel.getPopupenu();

        PMenuItem muxitems = null;

        popupenu.removeAll();
        popupenu.add(addDeleteMenu());
        popupenu.addSeparator();
        PMenuItem searchItem = new PMenuItem(itsMuxTaqManSearchAction);
        setMenuItemProps(searchItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.
            VK_X, InputEvent.CTRL_MASK));
        popupenu.add(searchItem);

        PMenuItem multiplexItem = new PMenuItem(itsMultiplexingAction);
        multiplexItem.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        popupenu.add(multiplexItem);

        PMenuItem multiplexTaqItem = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(multiplexTaqItem, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.
            VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        popupenu.add(multiplexTaqItem);

        popupenu.addSeparator();

        popupenu.add(addBlastSearchSubMenu());
        popupenu.addSeparator();

        muxitems = new PMenuItem();
        muxitems.setAction(itsTaqManMuxExportAction);
        muxitems.setLabel(ALMenuBundle.getValue("EXPORT_MUX_TAQMAN_MENU"));
        setMenuItemProps(muxitems, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
            InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        popupenu.add(muxitems);

    }

    public void updateMenuForMux() {

        MenuElement[] menuElement = itsMenuBar.getSubElements();
        for (int i = 0; i < menuElement.length; i++) {
            JMenu menu = (JMenu) menuElement[i];

            if (menu.getText().equals(MenuBundle.getValue("FILE_MENU"))) {
                Component[] filemenuComponents = menu.getMenuComponents();
                for (int j = 0; j < filemenuComponents.length; j++) {
                    if (filemenuComponents[j] instanceof PMenu) {
                        PMenu filemenu = (PMenu) filemenuComponents[j];
                        if (filemenu.getText().indexOf("Export") != -1) {
                            PMenuItem item = new PMenuItem();
                            filemenu.removeAll();
                            if (itsSeqInfoTabPane.getSelectedIndex() ==
                                itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {

                                item.setAction(itsTaqManMuxExportAction);
                                setMenuItemProps(item, KeyEvent.VK_E,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                filemenu.add(item);

                            }
                            else {
                                item.setAction(itsTaqManExportAction);

                                setMenuItemProps(item, KeyEvent.VK_T,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                filemenu.add(item);

                                PMenuItem exportAlignALN = new PMenuItem(
                                    itsExportAlignmentActionALN);
                                setMenuItemProps(exportAlignALN, KeyEvent.VK_A,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                filemenu.add(exportAlignALN);

                                PMenuItem exportAlignHTML = new PMenuItem(
                                    itsExportAlignmentActionHTML);
                                setMenuItemProps(exportAlignHTML, KeyEvent.VK_O,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_L, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                filemenu.add(exportAlignHTML);

                            }
                        }
                    }
                    else if (filemenuComponents[j] instanceof PMenuItem) {
                        PMenuItem fitems = (PMenuItem) filemenuComponents[j];

                        if (fitems.getText().indexOf(
                            ALMenuBundle.getValue("REPORT_PREFERENCES")) != -1) {

                            if (itsSeqInfoTabPane.getSelectedIndex() ==
                                itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue(
                                "MULT_TAB"))) {

                                fitems.setAction(itsMUXSetPrintPreferenceAction);

                                setMenuItemProps(fitems, KeyEvent.VK_G,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                            }
                            else {

                                fitems.setAction(itsTaqManPrintPreferencesAction);

                                setMenuItemProps(fitems, KeyEvent.VK_G,
                                                 KeyStroke.getKeyStroke(KeyEvent.
                                    VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

                            }
                        }
                    }

                }
            }

            if (menu.getText().equals(MenuBundle.getValue("EDIT_MENU"))) {

                PMenu editmenu = (PMenu) menuElement[i];
                editmenu.removeAll();

                createEditMenu(editmenu);

            }

            if (menu.getText().equals(MenuBundle.getValue("VIEW_MENU"))) {

                Component[] filemenuComponents = menu.getMenuComponents();
                for (int j = 0; j < filemenuComponents.length; j++) {
                    if (filemenuComponents[j] instanceof PMenu) {
                        PMenu alternateMenu = (PMenu) filemenuComponents[j];
                        if (alternateMenu.getText().equals(
                            MenuBundle.getValue("ALT_RESULT_MENU"))) {
                            alternateMenu.removeAll();

                            if (itsSeqInfoTabPane.getSelectedIndex() ==
                                itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue(
                                "MULT_TAB"))) {

                                PMenuItem altQPCRmenuItem = new PMenuItem();
                                altQPCRmenuItem.setAction(itsAltTaqManMuxSetAction);
                                setMenuItemProps(altQPCRmenuItem, KeyEvent.VK_E,
                                    KeyStroke.getKeyStroke(KeyEvent.VK_Y,
                                    InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                                alternateMenu.add(altQPCRmenuItem);
                            }
                            else {
                                PMenuItem altPrimerMenuItem = new PMenuItem(
                                    itsAltPrimerAction);
                                altPrimerMenuItem.setText(MenuBundle.getValue(
                                    "ALT_PRIMERS_MENUITEM"));
                                altPrimerMenuItem.setMnemonic(KeyEvent.VK_P);
                                alternateMenu.add(altPrimerMenuItem);

                                PMenuItem altTaqManMenuItem = new PMenuItem(
                                    itsAltTaqManAction);
                                altTaqManMenuItem.setText(MenuBundle.getValue(
                                    "ALT_TAQMAN_MENUITEM"));
                                altTaqManMenuItem.setMnemonic(KeyEvent.VK_T);
                                alternateMenu.add(altTaqManMenuItem);
                            }
                        }
                    }
                }
            }

        }

    }

    public void updateToolBarForMux() {

        Component[] toolItems = itsToolBar.getComponents();
        for (int i = 0; i < toolItems.length; i++) {
            if (toolItems[i] instanceof JButton) {
                JButton tollbtn = (JButton) toolItems[i];
                String actionCommand = tollbtn.getActionCommand();
                if (actionCommand != null && actionCommand.equals("Export")) {

                    if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        tollbtn.setAction(itsTaqManMuxExportAction);

                        tollbtn.setActionCommand("Export");

                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                    }
                    else {
                        tollbtn.setAction(itsTaqManExportAction);
                        tollbtn.setActionCommand("Export");

                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                    }

                }

                if (actionCommand != null && actionCommand.equals("Delete")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                        tollbtn.removeActionListener(tollbtn.getAction());
                        tollbtn.setAction(itsDeleteSetAction);

                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                        return;
                    }
                    else {
                        tollbtn.setAction(itsDeleteSequenceAction);
                        tollbtn.setActionCommand("Delete");
                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                    }
                }

                if (actionCommand != null &&
                    actionCommand.equals("TAQMANGENERATEREPORT")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() ==
                        itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        tollbtn.setAction(itsMUXSetPrintPreferenceAction);

                        tollbtn.setActionCommand("TAQMANGENERATEREPORT");

                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }

                    else {
                        tollbtn.setAction(itsTaqManPrintPreferencesAction);
                        tollbtn.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(
                            tollbtn, itsStatusBarListener,
                            MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }

                }
            }
        }

    }

    private PMenuItem addDeleteMenu() {

        PMenuItem multiDeletemenu = null;
        if (itsSeqInfoTabPane.getSelectedIndex() !=
            itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {

            multiDeletemenu = new PMenuItem(itsDeleteSequenceAction);

        }
        else if (itsSeqInfoTabPane.getSelectedIndex() ==
                 itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue(
            "MULT_TAB"))) {
            multiDeletemenu = new PMenuItem(itsDeleteSetAction);
        }
        else
            multiDeletemenu = new PMenuItem(itsDeleteSequenceAction);

        setMenuItemProps(multiDeletemenu, KeyEvent.VK_D, KeyStroke.getKeyStroke(
            KeyEvent.VK_DELETE, 0));
        return multiDeletemenu;
    }

    public void setMuxActions() {
        itsFeatureManager.getOverLookSnpBtn().setBorderPainted(false);
        itsAddSNPAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        itsOverLookSnpAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);

        itsAltTaqManAction.setEnabled(false);
        if (getMuxSelectedGroupInfo().size() > 0) {
            String searchStatus = (String) itsMuxStatusTbl.getModel().getValueAt(
                itsMuxStatusTbl.getSelectedRow(), 1);
            if (searchStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(false);
                itsMultiplexTaqAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsTaqManPrintAction.setEnabled(false);
                itsTaqManPrintPreviewAction.setEnabled(false);
            }
            else {
                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsAltTaqManMuxSetAction.setEnabled(true);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(true);
                itsMultiplexTaqAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(true);
                itsTaqManPrintAction.setEnabled(true);
                itsTaqManPrintPreviewAction.setEnabled(true);
            }
        }
        else {
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsDeleteSetAction.setEnabled(false);
            itsTaqManMuxExportAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsOverLookSnpAction.setEnabled(false);
            itsMUXSetPrintPreferenceAction.setEnabled(false);

            itsTaqManPrintAction.setEnabled(false);
            itsTaqManPrintPreviewAction.setEnabled(false);
        }
    }

    private void disableBeaconMultiplexAction() {
        if (itsSearchStatusTbl.getSelectedRowCount() <=
            Integer.parseInt(ALMSGBundle.getValue("MAX_MUX_SEQ")) &&
            itsSearchStatusTbl.getSelectedRowCount() >=
            Integer.parseInt(ALMSGBundle.getValue("MIN_MUX_SEQ"))) {
            if (itsSeqInfoTabPane.getSelectedIndex() !=
                itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                itsMultiplexingAction.setEnabled(true);
                itsMuxStdPrimerAction.setEnabled(true);
            }
        }
        else {
            itsMultiplexingAction.setEnabled(false);
        }

        disableLAMPMultiplexingAction();
    }

}
