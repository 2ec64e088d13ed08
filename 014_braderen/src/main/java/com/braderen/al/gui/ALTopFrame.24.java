package com.braderen.al.gui;

import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

public class ALTopFrame extends TopFrame {
   protected PRadioButtonMenuItem       its3GrpRBtn, // three grouping
                                        its10GrpRBtn, // ten grouping
                                        itsSingleStrndRBtn,
                                        itsDblStrndRBtn;
   private JToggleButton                itsBaseGroupTlgBtn, itsStrandTglBtn;

   private Action                       itsStrandAction, itsBaseGroupAction;

   protected Action                     /* Print, preview and export actions */
                                        itsBeaconPrintAction, itsTaqManPrintAction,
                                        itsFretPrintAction,
                                        itsSYBRGreenPrintAction,
                                        itsBeaconPrintPreviewAction, itsTaqManPrintPreviewAction,
                                        itsFretPrintPreviewAction,
                                        itsSYBRGreenPrintPreviewAction,
                                        itsExportAlignmentActionALN,
                                        itsExportAlignmentActionHTML,
                                        itsCrossHomologyAction,
                                        itsBeaconExportAction,

                                        /* Taqman */
                                        itsTaqManSearchAction,
                                        itsTaqManExportAction,
                                        itsMultiplexTaqAction,
                                        itsManualTaqManAction,
                                        itsTaqManMGBAction,
                                        itsManualTaqManMGBAction,

                                        /* Alpha screen */
                                        itsAlphaProbeExportAction,

                                        /* FRET and SYBR Green */
                                        itsFRETSearchAction,
                                        itsFRETExportAction,
                                        itsFRETMultiplexAction,
                                        itsFRETEvaluateAction,
                                        itsSYBRGreenExportAction,

                                        /* MLPA action */
                                        itsMLPAPrintAction,
                                        itsMLPAPrintPreviewAction,
                                        itsMLPAExportAction,
                                        itsMLPAProbeSearchAction,
                                        itsMLPAMultiplexProbeAction,

                                        /* Neat action */
                                        itsNEATExportAction,
                                        
                                        /* PAMArray action */
                                        itsPamArrayExportAction,
                                        itsPamArrayProbeSearchAction,
                                        itsPamArraymRNAProbeSearchAction,
                                        itsPamArrayMultiplexProbeAction,
                                        itsPamArrayMultiplexPrimerAction,
                                        /* TaqMan Multiplexing */
                                        itsTaqManMuxProbeCopyAction, itsTaqManCopyAllBasesAction,
                                        itsTaqManExportToFileAction, itsTaqManMuxSenPrimerCopyAction,
                                        itsTaqManMuxAntiPrimerCopyAction, itsMuxTaqManSearchAction
                                        
                                        ;
    
   public MuxOligoPanel                 itsMuxOligoPanel;
    
   public void createMLPASeqPopup() {
      JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
      popupenu.removeAll();
      createSeqPopupMenu();
      popupenu.addSeparator();

      PMenuItem menuitem = new PMenuItem(itsMLPAProbeSearchAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsMLPAMultiplexProbeAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      createOtherPopupMenuItems();
      popupenu.addSeparator();

      menuitem = new PMenuItem(itsMLPAExportAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
      menuitem.setText(ALMenuBundle.getValue("EXPORT_MLPA"));
      popupenu.add(menuitem);
   }

   public void createPamArraySeqPopup() {
      JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
      popupenu.removeAll();
      createSeqPopupMenu();
      popupenu.addSeparator();

      PMenuItem menuitem = new PMenuItem(itsPamArrayProbeSearchAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      popupenu.add(menuitem);
      menuitem = new PMenuItem(itsPamArraymRNAProbeSearchAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK));
      popupenu.add(menuitem);
      menuitem = new PMenuItem(itsPamArrayMultiplexProbeAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      menuitem = new PMenuItem(itsPamArrayMultiplexPrimerAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      createOtherPopupMenuItems();
      popupenu.addSeparator();

      menuitem = new PMenuItem(itsPamArrayExportAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
      menuitem.setText(ALMenuBundle.getValue("EXPORT_PAMARRAY"));
      popupenu.add(menuitem);
   }

   private void addOtherActionToToolbar() {
      itsToolBar.addSeparator();

      setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction), itsStatusBarListener,
            MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));

      setToolbarBtnProp(itsToolBar.add(itsCrossHomologyAction), itsStatusBarListener,
            MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"));

      if (getApp().getAppMode() != 99) {
         setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
               ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
      }
      itsToolBar.addSeparator();
      addSNPActionToToolbar();
   }

   private void addSNPActionToToolbar() {
      setToolbarBtnProp(itsToolBar.add(itsAddExonAction), itsStatusBarListener,
            MSGBundle.getValue("ADDSNP_DLG_TITLE"));
      setToolbarBtnProp(itsToolBar.add(itsAddSNPAction), itsStatusBarListener,
            MSGBundle.getValue("ADDFeature_DLG_TITLE"));
      setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction), itsStatusBarListener,
            MSGBundle.getValue("TOOLTIP_DELETE_SNP"));

      PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
      itsToolBar.add(overLookSnpBtn);
      overLookSnpBtn.setMaximumSize(new Dimension(24, 24));
      overLookSnpBtn.setPreferredSize(new Dimension(24, 24));
      overLookSnpBtn.setFocusPainted(false);
      overLookSnpBtn.addMouseListener(new ToggleBtnMouseListener());
      overLookSnpBtn.setToolTipText(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"));
   }

   private void addSeqViewActionToToolbar() {
      itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
      itsStrandTglBtn.setAction(itsStrandAction);

      // Action for 10 bases per block
      its10GrpRBtn.setAction(itsBaseGroupAction);
      its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
      its10GrpRBtn.setText("10");

      // Action for 3 bases per block
      its3GrpRBtn.setAction(itsBaseGroupAction);
      its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
      its3GrpRBtn.setText("3");

      // Action for Single Strand
      itsSingleStrndRBtn.setAction(itsStrandAction);
      itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
      itsSingleStrndRBtn.setText("Single Strand");

      // Action for Double Strand
      itsDblStrndRBtn.setAction(itsStrandAction);
      itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
      itsDblStrndRBtn.setText("Double Strand");

      // Action for bases per block toggle button
      itsToolBar.add(itsBaseGroupTlgBtn);
      itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
      itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
      itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
      itsBaseGroupTlgBtn.setFocusPainted(false);
      if (itsBaseGroupTlgBtn.isSelected()) {
         itsBaseGroupTlgBtn.setBorderPainted(true);
      }
      else {
         itsBaseGroupTlgBtn.setBorderPainted(false);
      }
      itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener());
      itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

      // Action for single strand and double strand toggle button
      itsToolBar.add(itsStrandTglBtn);
      itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
      itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
      itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
      itsStrandTglBtn.setFocusPainted(false);
      if (itsStrandTglBtn.isSelected()) {
         itsStrandTglBtn.setBorderPainted(true);
      }
      else {
         itsStrandTglBtn.setBorderPainted(false);
      }
      itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener());
      itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
   }

   private void addPrintActionToToolbar() {
      JButton btnprint = new JButton();
      JButton btnpprint = new JButton();

      switch (itsApp.getAppMode()) {
      case 0:
         setToolbarBtnProp(itsToolBar.add(itsBeaconPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));

         break;
      case 1:
         setToolbarBtnProp(itsToolBar.add(itsTaqManPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsTaqManPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      case 4:
         setToolbarBtnProp(itsToolBar.add(itsFretPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsFretPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      case 5:
         setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      case 99:
         setToolbarBtnProp(itsToolBar.add(itsMLPAPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsMLPAPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      case 102:
         setToolbarBtnProp(itsToolBar.add(itsMLPAPrintAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT"));

         setToolbarBtnProp(itsToolBar.add(itsMLPAPrintPreviewAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
         break;
      }
   }

   private void addExportActionToToolbar() {
      JButton btnexport = new JButton();
      switch (itsApp.getAppMode()) {
      case 0:
         setToolbarBtnProp(itsToolBar.add(itsBeaconExportAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
         setToolbarBtnProp(itsToolBar.add(itsExportAlignmentActionALN), itsStatusBarListener,
               MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
         setToolbarBtnProp(itsToolBar.add(itsExportAlignmentActionHTML), itsStatusBarListener,
               MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
         break;
      case 1:
         setToolbarBtnProp(itsToolBar.add(itsTaqManExportAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
         setToolbarBtnProp(itsToolBar.add(itsExportAlignmentActionALN), itsStatusBarListener,
               MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
         setToolbarBtnProp(itsToolBar.add(itsExportAlignmentActionHTML), itsStatusBarListener,
               MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
         break;
      case 3:
         setToolbarBtnProp(itsToolBar.add(itsAlphaProbeExportAction), itsStatusBarListener,
               ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));
         break;
      case 4:
         setToolbarBtnProp(itsToolBar.add(itsFRETExportAction), itsStatusBarListener,
               ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
         break;
      case 5:
         setToolbarBtnProp(itsToolBar.add(itsSYBRGreenExportAction), itsStatusBarListener,
               ALMSGBundle.getValue("TOOLTIP_LAMP_EXPORT"));
         break;
      case 99:
         setToolbarBtnProp(itsToolBar.add(itsMLPAExportAction), itsStatusBarListener,
               ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT"));
         break;
      case 102:
         setToolbarBtnProp(itsToolBar.add(itsPamArrayExportAction), itsStatusBarListener,
                          ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT"));
          break;
      case 107:
         setToolbarBtnProp(itsToolBar.add(itsNEATExportAction), itsStatusBarListener,
               MSGBundle.getValue("TOOLTIP_NEAT_EXPORT"));
         break;
      }
   }

   private void addDesignCmbAndHelpToToolbar() {
      itsToolBar.addSeparator();
      setToolbarBtnProp(itsToolBar.add(itsHelpAction), itsStatusBarListener,
            MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
   }

   private void createTaqManSeqPopup() {
      JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
      popupenu.removeAll();
      createSeqPopupMenu();
      popupenu.addSeparator();

      PMenu searchmenu = new PMenu(ALMenuBundle.getValue("TAQMAN_SEARCH"));
      searchmenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      PMenuItem menuitem = new PMenuItem(itsTaqManSearchAction);
      setMenuItemProps(menuitem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      searchmenu.add(menuitem);
      menuitem = new PMenuItem(itsTaqManMGBAction);
      setMenuItemProps(menuitem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK));
      searchmenu.add(menuitem);
      menuitem = new PMenuItem(itsMuxTaqManSearchAction);
      setMenuItemProps(menuitem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
      searchmenu.add(menuitem);
      popupenu.add(searchmenu);

      searchmenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
      searchmenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      menuitem = new PMenuItem(itsManualTaqManAction);
      setMenuItemProps(menuitem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK | Event.ALT_MASK));
      searchmenu.add(menuitem);
      menuitem = new PMenuItem(itsManualTaqManMGBAction);
      setMenuItemProps(menuitem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK | Event.ALT_MASK));
      searchmenu.add(menuitem);
      popupenu.add(searchmenu);

      menuitem = new PMenuItem(itsMultiplexingAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.SHIFT_MASK | Event.CTRL_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsMultiplexTaqAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      createOtherPopupMenuItems();
      popupenu.addSeparator();

      menuitem = new PMenuItem(itsTaqManExportAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
      menuitem.setText(ALMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));
      popupenu.add(menuitem);
   }

   private void createMuxOligoPanelPopup() {
      JPopupMenu mainTab = itsMuxOligoPanel.getPopupenu();
      mainTab.removeAll();
      PMenuItem menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManMuxProbeCopyAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);

      menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManMuxSenPrimerCopyAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);

      menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManMuxAntiPrimerCopyAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);

      menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManCopyAllBasesAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);

      menuitem = new PMenuItem();
      menuitem.setAction(itsTaqManExportToFileAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.SHIFT_MASK | Event.CTRL_MASK));
      mainTab.add(menuitem);
   }

   private void createAlphaSeqPopup() {
      itsSeqViewPanel.getPopupenu().removeAll();
      createSeqPopupMenu();
   }

   private void createFRETSeqPopup() {
      JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
      popupenu.removeAll();
      createSeqPopupMenu();
      popupenu.addSeparator();

      PMenuItem menuitem = new PMenuItem(itsFRETSearchAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsFRETEvaluateAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsMultiplexingAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.SHIFT_MASK | Event.CTRL_MASK));
      popupenu.add(menuitem);

      menuitem = new PMenuItem(itsFRETMultiplexAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK | Event.ALT_MASK));
      popupenu.add(menuitem);
      createOtherPopupMenuItems();
      popupenu.addSeparator();

      menuitem = new PMenuItem(itsFRETExportAction);
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
      menuitem.setText(ALMenuBundle.getValue("EXPORT_FRET_SEQ_POPUP_LB"));
      popupenu.add(menuitem);
   }
}
