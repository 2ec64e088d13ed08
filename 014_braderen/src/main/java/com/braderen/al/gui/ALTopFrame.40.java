package com.braderen.al.gui;
import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.common.general.utility.d;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.gui.MSAColorOptionsDlg;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.gui.SequencesView;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

public class ALTopFrame extends TopFrame {
  // Popup menus for the sequence tables
  JPopupMenu itsMSAPopUpMenu, itsMLPASetPopUpMenu, itsPamArraySetPopUpMenu, itsNEATSetPopUpMenu;

  public static final int BLAST_COLUMN_INDEX = 3;
  public static final int TEMPLATE_COLUMN_INDEX = 5;

  protected BeaconPanel itsBeaconPanel;
  protected TaqManPanel itsTaqManPanel;
  protected PamArrayPanel itsPamArrayPanel;
  protected FRETPanel itsFRETPanel;
  protected PamArrayProbePanel itsPamArrayProbePanel;
  protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
  protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
  protected BlastPanel itsBlastPanel;
  protected ProbePanel itsProbePanel;
  public SequencesView itsSequencesView;
  protected JToolBar itsMainToolBar;

  protected class ToggleBtnMouseListener
      extends MouseAdapter {

    public void mouseEntered(MouseEvent e) {
      AbstractButton src = (AbstractButton) e.getSource();
      if (src.isEnabled()) {
        src.setBorderPainted(true);
      }
      String toolTip = src.getToolTipText();
      if (toolTip.equals(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"))) {
        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
      }
      if (toolTip.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"))) {
        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
      }
      if (toolTip.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"))) {
        itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
      }
    }

    public void mouseExited(MouseEvent e) {
      AbstractButton src = (AbstractButton) e.getSource();
      if (src instanceof PToggleBtn) {
        if ( ( (PToggleBtn) src).getNextState() == 0) {
          src.setBorderPainted(false);
        }
      }
      else if (src instanceof JToggleButton) {
        if (!( (JToggleButton) src).isSelected()) {
          src.setBorderPainted(false);
        }
      }
      itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }
  }

  private class TableMouseAdapter extends MouseInputAdapter {
    public void showPopup(MouseEvent e) {
      if (itsSeqInfoTabPane.getSelectedIndex() ==
          itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
        d.a(itsMSAPopUpMenu);
        itsMSAPopUpMenu.show(e.getComponent(),
                             e.getX(), e.getY());
      }
      else if (itsSeqInfoTabPane.getSelectedIndex() ==
          itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) &&
          e.getSource().equals(itsMLPAGroupSeqPanel.getTable())) {
        d.a(itsMLPASetPopUpMenu);
        itsMLPASetPopUpMenu.show(e.getComponent(),
                                 e.getX(), e.getY());
      }
      else if (itsSeqInfoTabPane.getSelectedIndex() ==
          itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) &&
          e.getSource().equals(itsPamArrayGroupSeqPanel.getTable())) {
        d.a(itsPamArraySetPopUpMenu);
        itsPamArraySetPopUpMenu.show(e.getComponent(),
                                     e.getX(), e.getY());
      }
      else if (itsSeqInfoTabPane.getSelectedIndex() ==
          itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) &&
          e.getSource().equals(itsNEATSetStatusPanel.getTable())) {
        d.a(itsNEATSetPopUpMenu);
        itsNEATSetPopUpMenu.show(e.getComponent(),
                                 e.getX(), e.getY());
      }
    }

    public void mouseMoved(MouseEvent e) {
      JTable src = (JTable) e.getSource();
      int column = src.columnAtPoint(e.getPoint());
      int row = src.rowAtPoint(e.getPoint());
      String tempStr = null;

      boolean blastFlag = (src.equals(itsBlastPanel.getTable()) &&
                           (column == BLAST_COLUMN_INDEX)) ? true :
          false;
      boolean searchStrFlag = (src.equals(itsSearchStatusTbl) &&
                               (column == GUIConstants.BLAST_COLUMN_INDEX ||
                                column == GUIConstants.TEMPLATE_COLUMN_INDEX)) ?
          true : false;

      boolean taqmanStrFlag = false;
      taqmanStrFlag = (src.equals(itsTaqManPanel.getTable()) &&
                       (column == 10) &&
                       ( ( (String) src.getValueAt(row, column)).equals("<HTML><U>Complete</U></HTML>"))) ? true : false;

      boolean beaconStrFlag = false;
      beaconStrFlag = (src.equals(itsBeaconPanel.getTable()) &&
                       (column == 9) &&
                       ( ( (String) src.getValueAt(row, column)).equals("<HTML><U>Complete</U></HTML>"))) ? true : false;

      boolean fretStrFlag = false;
      fretStrFlag = (src.equals(itsFRETPanel.getTable()) &&
                     (column == 10) &&
                     ( ( (String) src.getValueAt(row, column)).equals("<HTML><U>Complete</U></HTML>"))) ? true : false;

      if (searchStrFlag || blastFlag || taqmanStrFlag || beaconStrFlag || fretStrFlag) {
        if ( ( (String) src.getValueAt(row, column)).length() > 1) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
      else {
        src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }

      if (src.equals(itsAlignedSubSeqPanel.getTable()) &&
          ALN_SUBSEQ_BLAST_COL_INDEX == column) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsProbePanel.getTable())) {
        column = src.columnAtPoint(e.getPoint());
        row = src.rowAtPoint(e.getPoint());
        String tmpString = (String) src.getValueAt(row, column);

        if (tmpString.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsMLPAGroupSubSeqPanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsMLPAProbePanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsPamArrayGroupSubSeqPanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsPamArrayProbePanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsPamArrayPanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsNEATProbePanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }

      if (src.equals(itsNEATSetSeqStatusPanel.getTable())) {
        tempStr = (String) src.getValueAt(row, column);
        if (tempStr.equals("<HTML><U>Complete</U></HTML>")) {
          src.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
          src.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }
  }

  private class SequenceTabChangeListener
      implements ChangeListener {

    public void stateChanged(ChangeEvent e) {
      itsMainToolBar.removeAll();
      addToolBarPanel();
      itsMainToolBar.repaint();
      sequenceTabChanged(e);
    }
  }

  class SeqViewMouseListener
      extends MouseInputAdapter {

    JMenuItem itsCopySubMenu, itsSeqMenuItem, itsProbeMenuItem, itsAntiSenseMenuItem,
        itsSenseMenuItem, itsAmpliconMenuItem;
    private boolean itsCopySeqFromSetA;
    private String itsSequenceName;

    public void mouseClicked(MouseEvent e) {
      if (e.isPopupTrigger()) {
        showPopup(e);
      }
      else if (e.getClickCount() == 2) {
        itsSeqDocument.setAppMode(getApp().getAppMode());
        new MSACombinedViewDlg(ALTopFrame.this, itsSeqDocument,
                               new ArrayList(), new ArrayList(),
                               MSABundle.LIMITS_FILES.getString("MSA_INPUT_PRAM_HELP_INDEX")).show();
      }
    }

    private void showPopup(MouseEvent e) {
      JPopupMenu popupMenu = new JPopupMenu();
      JMenu fontSizeMenu = createFontMenu();
      JMenuItem colorMenuItem = new JMenuItem(MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM"));
      colorMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          int appMode = getApp().getAppMode();
          MSAColorOptionsDlg colOptionsDlg = new MSAColorOptionsDlg(ALTopFrame.this, 1, appMode);
          int okButtonId = colOptionsDlg.showDlg();
          if (okButtonId == 0) {
            itsSequencesView.getModel().setColorCode(colOptionsDlg.getColorCode());
            itsSequencesView.repaint();
          }
        }
      });

      JCheckBoxMenuItem probeMenuItem = new JCheckBoxMenuItem(MSABundle.LABEL.getString("SHOW_OLIGO_MENUITEM"),
          SequencesView.SHOW_OLIGO);
      probeMenuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          JCheckBoxMenuItem copyMenuItem = (JCheckBoxMenuItem) ae.getSource();
          SequencesView.SHOW_OLIGO = copyMenuItem.getState();
          itsSequencesView.repaint();
        }
      });

      itsCopySubMenu = new JMenu(MSABundle.LABEL.getString("COPY_MENUITEM"));
      popupMenu.add(itsCopySubMenu);
      popupMenu.add(fontSizeMenu);
      popupMenu.add(colorMenuItem);
      ActionListener listener = new CopyActionListener();
      itsAmpliconMenuItem = new JMenuItem(MSABundle.LABEL.getString("AMPLICON_SUBMENUITEM"));
      itsAmpliconMenuItem.addActionListener(listener);
      itsSenseMenuItem = new JMenuItem(MSABundle.LABEL.getString("SENSE_PRIMER_SUBMENUITEM"));
      itsSenseMenuItem.addActionListener(listener);
      itsAntiSenseMenuItem = new JMenuItem(MSABundle.LABEL.getString("ANTISENSE_PRIMER_SUBMENUITEM"));
      itsAntiSenseMenuItem.addActionListener(listener);
      itsProbeMenuItem = new JMenuItem(MSABundle.LABEL.getString("PROBE_SUBMENUITEM"));
      itsProbeMenuItem.addActionListener(listener);
      itsSeqMenuItem = new JMenuItem(MSABundle.LABEL.getString("SEQUENCE_SUBMENUITEM"));
      itsSeqMenuItem.addActionListener(listener);
      itsCopySubMenu.add(itsSeqMenuItem);
      itsCopySubMenu.add(itsProbeMenuItem);
      itsCopySubMenu.add(itsSenseMenuItem);
      itsCopySubMenu.add(itsAntiSenseMenuItem);
      itsCopySubMenu.add(itsAmpliconMenuItem);
      popupMenu.add(probeMenuItem);
      setCopyAction(e);
      popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    private void copySequence() {
      AlignedSeqInfo seqInfo = null;
      if (itsCopySeqFromSetA) {
        for (int i = 0; i < itsSequencesView.getModel().getSetAAlignedSeqList().size(); i++) {
          seqInfo = (AlignedSeqInfo) itsSequencesView.getModel().
              getSetAAlignedSeqList().get(i);
          if (seqInfo.getSeqName().equals(itsSequenceName)) {
            break;
          }
        }
      }
      else {
        for (int i = 0; i < itsSequencesView.getModel().getSetBAlignedSeqList().size(); i++) {
          seqInfo = (AlignedSeqInfo) itsSequencesView.getModel().
              getSetBAlignedSeqList().get(i);
          if (seqInfo.getSeqName().equals(itsSequenceName)) {
            break;
          }
        }
      }
      if (seqInfo != null) {
        d.try_(itsSequenceName + ":\n" +
                             seqInfo.getSeqBases().toString());
      }
    }

    private void copyResult(int type) {
      AlignedSeqInfo seqInfo = null;
      for (int i = 0; i < itsSequencesView.getModel().
           getSetAAlignedSeqList().size(); i++) {
        seqInfo = (AlignedSeqInfo) itsSequencesView.getModel().
            getSetAAlignedSeqList().get(i);
        if (seqInfo.getSeqName().equals(itsSequenceName)) {
          break;
        }
      }

      int startNum = 0;
      int seqNum = 1;
      StringBuffer seqBuf = new StringBuffer();
      String seqBases = seqInfo.getSeqBases().toString();
      ArrayList seqOPs = (ArrayList) itsSequencesView.getModel().getOligoInfoMap().
          get(itsSequenceName);
      GUIOligo gUIOli = null;
      int startPos = 0;
      int seqLen = 0;
      for (int i = 0; i < seqOPs.size(); i++) {
        gUIOli = (GUIOligo) seqOPs.get(i);
        startPos = gUIOli.getPosition();
        seqLen = gUIOli.getLength();
        switch (type) {
          case 0: //sense primer
            if (gUIOli.getOligoType() == 0 &&
                gUIOli.getPrimerType()) {
              seqBuf = seqBuf.append("Sense Primer" + seqNum + ": " +
                                     seqBases.substring(startPos,
                                                        startPos + seqLen).
                                     toString() + "\n");
              seqNum++;
            }
            break;
          case 1: //antisense primer
            if (gUIOli.getOligoType() == 0 &&
                !gUIOli.getPrimerType()) {
              seqBuf = seqBuf.append("Anti-sense Primer" + seqNum + ": " +
                                     seqBases.substring(startPos,
                                                        startPos + seqLen).
                                     toString() + "\n");
              seqNum++;
            }
            break;
          case 2: //probe
            if (gUIOli.getOligoType() == 1) {
              seqBuf = seqBuf.append("Probe" + seqNum + ": " +
                                     seqBases.substring(startPos,
                                                        startPos + seqLen).
                                     toString() + "\n");
            }
            break;
          case 3: //amplicon
            if (gUIOli.getOligoType() == 0) {
              if (gUIOli.getPrimerType()) { //left
                startNum = startPos;
              }
              else { //right
                seqBuf = seqBuf.append("Amplicon" + seqNum + ": " +
                                       seqBases.substring(startNum,
                                                          startPos + seqLen).
                                       toString() + "\n");
                seqNum++;
              }
            }
            break;
          default:
            break;
        }
      }
      d.try_(seqBuf.toString());
    }
  }

}
