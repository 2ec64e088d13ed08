/*
 * Builds a dialog where the user chooses which columns and output options to use when exporting
 * results, in one of three modes selected by the constructor's expDlgFor value (0, 1 or 5). On
 * construction, createPanels restores the last used settings from a serialized HashMap in the data
 * folder, falling back to defaults, and builds the panels from them. setLayout then arranges those
 * panels according to mode and search type. When the user confirms, actions checks the output path
 * and setValues copies every panel's state into an ExportInfo for the caller and writes the
 * settings back to the same file. The integer constants below are the keys of that saved map.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ExportDlg
    extends PAbstractDlg
{
  /**
   * Counter used only to hand out consecutive ids, so OUTPUT_PARAM=0, SEQ_PARAM=1, PRIMER_PARAM=2
   * and PROBE_PARAM=3; these ids key both the saved settings map and the ExportInfo entries, so
   * reordering them would mismatch settings files written earlier.
   */
  private static int itsBase = 0;
  public static final int OUTPUT_PARAM = itsBase++;
  public static final int SEQ_PARAM = itsBase++;
  public static final int PRIMER_PARAM = itsBase++;

  public static final int PROBE_PARAM = itsBase++;
  /**
   * Result handed to the caller through getExportInfo; it is filled only by setValues, when the
   * export button is accepted.
   */
  private ExportInfo itsExportInfo;
  private JButton itsSelectAllBtn;
  private JButton itsClearAllBtn;
  private OutputOptPanel itsOutputOptPanel;
  private SequenceExpPanel itsSeqExpPanel;

  private ADExportOptPanel itsExportOptPanel;
  private ProbeExpPanel itsProbeExpPanel;
  private PrimerPairExpPanel itsPrimerExpPanel;

  /**
   * Export mode: 0 builds primer-pair panels, 1 and 5 build probe and primer panels; createPanels,
   * setValues, setLayout, selectAll and readExportParam all switch on it.
   */
  private int itsExpDlgFor;
  private String itsHelpIndex = "";

  private final boolean SHOW_INTERNAL_FREE_ENGS = false;
  private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;
  private int itsSelectedPanelIndex = 0;
  private JTabbedPane itsCaptureProbeTabPanel;
  private JTabbedPane itsPrimerTabPane;

  /**
   * When true, modes 1 and 5 also add primer columns and headers to the ExportInfo; primer
   * settings are saved either way.
   */
  private boolean isPrimerSearch;

  /**
   * Panels must exist before setLayout adds them, and pack must follow layout; the search type
   * keeps its initial -1 here because field initializers run before this body.
   */
  public ExportDlg(TopFrame parent, int expDlgFor, String helpFile) {
    super(parent);
    itsParentFrame = parent;
    itsExpDlgFor = expDlgFor;
    itsHelpIndex = helpFile;
    initializeComponents();
    setLayout();
    pack();
    getRootPane().setDefaultButton(itsOkBtn);
    itsOkBtn.grabFocus();
  }

  public ExportDlg(TopFrame parent, int expDlgFor, String helpFile,
      boolean isPrimerSearch) {
    super(parent);
    itsParentFrame = parent;
    itsExpDlgFor = expDlgFor;
    itsHelpIndex = helpFile;
    this.isPrimerSearch = isPrimerSearch;
    initializeComponents();
    setLayout();
    pack();
    getRootPane().setDefaultButton(itsOkBtn);
    itsOkBtn.grabFocus();
  }

  /**
   * Stays -1 unless the five-argument constructor is used; in mode 5 it picks column maps, tab
   * titles, header lists and whether the probe tab is shown at all.
   */
  private int itsSearchType = -1;

  public ExportDlg(TopFrame parent, int expDlgFor, String helpFile,
                   boolean isPrimerSearch, int searchType) {
    super(parent);
    itsParentFrame = parent;
    itsExpDlgFor = expDlgFor;
    itsHelpIndex = helpFile;
    this.isPrimerSearch = isPrimerSearch;
    itsSearchType = searchType;
    initializeComponents();
    setLayout();
    pack();
    getRootPane().setDefaultButton(itsOkBtn);
    itsOkBtn.grabFocus();
  }

  /**
   * Panels are built first, then the inherited setup, after which itsOkBtn is relabeled; its
   * action command is set back to the OK text so actions still recognizes it under the new label.
   */
  protected void initializeComponents() {
    createPanels();

    super.initializeComponents();

    itsExportInfo = new ExportInfo();

    itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
    itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
    itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
    itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
    itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
    itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
    // These buttons keep their label as the action command, which is what actions compares against
    // for the select-all and clear-all branches.
    itsSelectAllBtn.addActionListener(itsBtnListener);
    itsClearAllBtn.addActionListener(itsBtnListener);
    itsSelectAllBtn.setDefaultCapable(false);
    itsClearAllBtn.setDefaultCapable(false);

  }

  /**
   * Reads the saved settings for the current mode and builds every panel from them; only modes 0,
   * 1 and 5 are handled, so any other value creates no panels.
   */
  private void createPanels() {
    HashMap sbjctDBcols = PApplication.itsSeqModule.getColNamesMap(0);
    // The sequence panel uses the sequence module's column map 0 in every mode.
    HashMap primerDBcols = sbjctDBcols;
    switch (itsExpDlgFor) {
      case 0:
        setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));
        HashMap tmpMap = (HashMap) readExportParam(FileBundle.
            getValue("PRIMER_EXPORT_PARAM"));
        SequenceExportParameters seqExpParams = new SequenceExportParameters();

        // The same ExportOutputInfo object from the saved map feeds both the output panel and the
        // export option panel.
        itsOutputOptPanel = new OutputOptPanel( (ExportOutputInfo) tmpMap.get(
            new Integer(OUTPUT_PARAM)), itsParentFrame);
        seqExpParams = (SequenceExportParameters) tmpMap.get(new Integer(
            SEQ_PARAM));

        itsSeqExpPanel = new SequenceExpPanel(seqExpParams, primerDBcols);
        // Instantiate Export Option panel

        itsExportOptPanel = new ADExportOptPanel(itsParentFrame.getApp().
                                                 getAppMode(),
                                                 (ExportOutputInfo) tmpMap.
                                                 get(new Integer(OUTPUT_PARAM)),
                                                 ADMenuBundle.getValue(
            "EXPOER_OPT_PRIMER_PAIR"));
        // Mode 0 takes its primer columns from the export primer module, map 0.
        HashMap primerPairDBcols = DBModuleFactory.getExpPrimerModule().
            getColNamesMap(0);
        itsPrimerExpPanel = new PrimerPairExpPanel( (PrimerExpParameters) tmpMap.get(
                                                       new Integer(PRIMER_PARAM)),
            false, primerPairDBcols);

        break;

      case 1:
        setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));
        tmpMap = (HashMap) readExportParam(FileBundle.getValue("PROBE_EXPORT_PARAM"));

        itsOutputOptPanel = new OutputOptPanel( (ExportOutputInfo) tmpMap.get(
            new Integer(OUTPUT_PARAM)), itsParentFrame);

        itsSeqExpPanel = new SequenceExpPanel( (SequenceExportParameters) tmpMap.get(
            new Integer(SEQ_PARAM)), primerDBcols);

        // Instantiate Export Option panel
        itsExportOptPanel = new ADExportOptPanel(itsParentFrame.getApp().
                                                 getAppMode(),
                                                 (ExportOutputInfo) tmpMap.
                                                 get(new Integer(OUTPUT_PARAM)),
                                                 ADMenuBundle.getValue(
            "EXPOER_OPT_PROBE"));
        // Mode 1 takes probe columns from the probe module's map 0 and primer columns from the
        // primer module's map 2.
        HashMap captureProbeDBcols = DBModuleFactory.getPPlexProbeModule().
            getColNamesMap(0);
        itsProbeExpPanel = new ProbeExpPanel( (ProbeExpParameters) tmpMap.get(
            new Integer(PROBE_PARAM)), captureProbeDBcols);

        // Primer panel
        primerPairDBcols = DBModuleFactory.getPPlexPrimerModule().
            getColNamesMap(2);
        itsPrimerExpPanel = new PrimerPairExpPanel( (PrimerExpParameters) tmpMap.get(
                                                       new Integer(PRIMER_PARAM)),
            false, primerPairDBcols);
        break;

      case 5:
        setTitle(PPMSGBundle.getValue("EXPORT_SET_TITLE"));
        tmpMap = (HashMap) readExportParam(FileBundle.getValue(
            "MUX_EXPORT_PARAM"));

        itsOutputOptPanel = new OutputOptPanel( (ExportOutputInfo) tmpMap.get(
            new Integer(OUTPUT_PARAM)), itsParentFrame);

        itsSeqExpPanel = new SequenceExpPanel( (SequenceExportParameters) tmpMap.get(
            new Integer(SEQ_PARAM)), primerDBcols);

        // Instantiate Export Option panel
        itsExportOptPanel = new ADExportOptPanel(itsParentFrame.getApp().
                                                 getAppMode(),
                                                 (ExportOutputInfo) tmpMap.
                                                 get(new Integer(OUTPUT_PARAM)),
                                                 ADMenuBundle.getValue(
            "EXPOER_OPT_PROBE"));

        // Search types 3 to 6 use the same column maps as mode 1; every other type, including the
        // default -1, takes both maps from the primer module, probe columns from map 0 and primer
        // columns from map 1.
        int muxProbeModuleColEnums = 0;
        int muxPrimerModuleColEnums = 1;
        if (itsSearchType == 3 ||
            itsSearchType == 5
            || itsSearchType == 4 ||
            itsSearchType == 6) {
          // captureProbeDBcols was declared in case 1, but all switch cases share one block scope,
          // so this assignment is legal and sets it before use.
          captureProbeDBcols = DBModuleFactory.getPPlexProbeModule().
              getColNamesMap(0);
          primerPairDBcols = DBModuleFactory.getPPlexPrimerModule().
              getColNamesMap(2);
        }
        else {
          captureProbeDBcols = DBModuleFactory.getPPlexPrimerModule().
              getColNamesMap(muxProbeModuleColEnums);
          primerPairDBcols = DBModuleFactory.getPPlexPrimerModule().
              getColNamesMap(muxPrimerModuleColEnums);
        }
        itsProbeExpPanel = new ProbeExpPanel( (ProbeExpParameters) tmpMap.get(
            new Integer(PROBE_PARAM)), captureProbeDBcols);
        itsPrimerExpPanel = new PrimerPairExpPanel( (PrimerExpParameters) tmpMap.get(
                                                       new Integer(PRIMER_PARAM)),
            false, primerPairDBcols);
        break;
    } //end switch
  }

  /**
   * Calls each panel's setValues before reading its getters, fills itsExportInfo with the chosen
   * column lists and header lists, and builds a separate map of panel parameters that is written
   * back so the next dialog opens with the same choices.
   */
  private void setValues() {

    itsOutputOptPanel.setValues();
    itsSeqExpPanel.setValues();
    itsExportOptPanel.setValues();

    itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
    // Header lists are appended in panel order, sequence first, so the export's column headers
    // follow that order.
    itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
    itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());

    HashMap tmpMap = new HashMap();
    tmpMap.put(new Integer(OUTPUT_PARAM),
               itsOutputOptPanel.getExportOutputInfo());
    tmpMap.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());

    switch (itsExpDlgFor) {
      // Primer mode also attaches the primer parameters to the output info, then records primer
      // columns and headers.
      case 0: //PRIMER_EXPORT_PARAM
        itsExportInfo.getExportOutputInfo().setPrimerExpParameters(
            itsPrimerExpPanel.getPrimerExpParams());
        itsPrimerExpPanel.setValues();
        itsExportInfo.put(new Integer(PRIMER_PARAM),
                          itsPrimerExpPanel.getPrimerDBColsList());
        itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());

        tmpMap.put(new Integer(PRIMER_PARAM),
                   itsPrimerExpPanel.getPrimerExpParams());

        writeExportParam(tmpMap, FileBundle.getValue("PRIMER_EXPORT_PARAM"));
        break;
      case 1: //PROBE_EXPORT_PARAM

        // Probe columns are always exported here; primer columns join only when isPrimerSearch is
        // set, yet primer parameters are still saved.
        itsPrimerExpPanel.setValues();
        itsProbeExpPanel.setValues();
        itsExportInfo.put(new Integer(PROBE_PARAM),
                          itsProbeExpPanel.getProbeDBColsList());
        itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());

        tmpMap.put(new Integer(PRIMER_PARAM),
                   itsPrimerExpPanel.getPrimerExpParams());
        tmpMap.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeExpParams());

        if (isPrimerSearch) {
          itsExportInfo.put(new Integer(PRIMER_PARAM),
                            itsPrimerExpPanel.getPrimerDBColsList());
          itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
        }
        writeExportParam(tmpMap, FileBundle.getValue("PROBE_EXPORT_PARAM"));
        break;
      case 5: //MUX_EXPORT_PARAM
        itsPrimerExpPanel.setValues();
        itsProbeExpPanel.setValues();
        itsExportInfo.put(new Integer(PROBE_PARAM),
                          itsProbeExpPanel.getProbeDBColsList());
        // For search types 7 and 8 the probe column list is still stored but its header list is
        // not added; every other type adds it.
        if (itsSearchType == 7 ||
            itsSearchType == 8) {
        }
        else {
          itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
        }

        tmpMap.put(new Integer(PRIMER_PARAM),
                   itsPrimerExpPanel.getPrimerExpParams());

        tmpMap.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeExpParams());

        if (isPrimerSearch) {
          itsExportInfo.put(new Integer(PRIMER_PARAM),
                            itsPrimerExpPanel.getPrimerDBColsList());
          itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
        }
        writeExportParam(tmpMap, FileBundle.getValue("MUX_EXPORT_PARAM"));
        break;
    } //end switch
  }

  /**
   * Filled only after a confirmed export; before that it holds an empty ExportInfo.
   */
  public ExportInfo getExportInfo() {
    return itsExportInfo;
  }

  /**
   * Branches compare the event's command with localized labels, so each button's action command
   * must match the bundle text.
   */
  protected void actions(ActionEvent e) {
    if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
      // A rejected output path keeps the dialog open and skips setValues, so nothing is saved or
      // returned.
      if (!itsOutputOptPanel.checkPath()) {
        return;
      }
      setValues();
      // itsOption 0 marks the dialog as confirmed for the caller before it is hidden.
      itsOption = 0;
      setVisible(false);
    }

    if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
      try {
        // The help page name is the help index given at construction plus ".htm"; any failure is
        // only printed.
        itsHelpDialog = new HelpDialog(itsParentFrame,
                                       itsHelpIndex + ".htm");
        itsHelpDialog.showHelp();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    if (e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
      selectAll(true);
    }
    if (e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
      selectAll(false);
    }

  }

  /**
   * Stacks the mode's main panel on top, then a two-column row with the sequence and export option
   * panels, then the output panel, with the buttons along the south edge.
   */
  protected void setLayout() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    switch (itsExpDlgFor) {
      case 0:
        panel.add(itsPrimerExpPanel);
        break;
      case 1:
        panel.add(probePrimerCombinedPanel());
        break;
      case 5: //MUX_EXPORT_PARAM
        // search types 7 and 8 show only the primer panel
        if (itsSearchType == 8 ||
            itsSearchType == 7) {
          panel.add(itsPrimerExpPanel);
        }
        else {
          panel.add(probePrimerCombinedPanel());
        }
        break;
    }
    JPanel bottomPanel = new JPanel(new GridLayout(0, 2));
    bottomPanel.add(itsSeqExpPanel);
    bottomPanel.add(itsExportOptPanel);
    panel.add(bottomPanel);

    panel.add(itsOutputOptPanel);

    // Added with no constraint, which a BorderLayout content pane places in the center.
    getContentPane().add(panel);
    getContentPane().add(btnPanel(), BorderLayout.SOUTH);
  }

  /**
   * Creates the tab pane with the probe panel at index 0 and the primer panel at index 1;
   * selectAll relies on that order and on this field being set.
   */
  private JTabbedPane probePrimerCombinedPanel() {
    itsCaptureProbeTabPanel = new JTabbedPane();
    // Only search types -1 and 3 to 6 get the capture-probe title; any other type, such as 1, gets
    // the ASPE tab name.
    if (itsSearchType != -1 &&
        itsSearchType != 3
        && itsSearchType != 5
        && itsSearchType != 4
        && itsSearchType != 6) {
      itsCaptureProbeTabPanel.add(PPMenuBundle.getValue(
          "EXP_ASPE_TAB_NAME")
                                  , itsProbeExpPanel);
    }
    else {
      itsCaptureProbeTabPanel.add(PPMenuBundle.getValue(
          "EXP_CAPTURE_PROBE_BORDER_TITLE")
                                  , itsProbeExpPanel);
    }
    itsCaptureProbeTabPanel.add(MenuBundle.getValue(
        "PRIMER__PAIR_BORDER_TITLE")
                                , itsPrimerExpPanel);
    return itsCaptureProbeTabPanel;
  }

  /**
   * Sets or clears all checkboxes in the visible column tab only: the probe panel if tab 0 is
   * showing, otherwise whichever of the primer panel's inner tabs is selected, index 0 for primers
   * and otherwise products. The sequence panel is always changed as well.
   */
  private void selectAll(boolean op) {
    switch (itsExpDlgFor) {
      case 0:
        // Mode 0 never creates the tab pane, so only the primer panel's own tab index is
        // consulted.
        if (itsPrimerExpPanel.getSelectedIndex() == 0) {
          itsPrimerExpPanel.selectAllPrimers(op);
        }
        else {
          itsPrimerExpPanel.selectAllProduct(op);
        }
        break;
      case 1:
        if (itsCaptureProbeTabPanel.getSelectedIndex() == 0) { //probe panel
          itsProbeExpPanel.selectAll(op);
        }
        else if (itsPrimerExpPanel.getSelectedIndex() == 0) {
          itsPrimerExpPanel.selectAllPrimers(op);
        }
        else {
          itsPrimerExpPanel.selectAllProduct(op);
        }
        break;
      case 5:
        // This test must come before any use of itsCaptureProbeTabPanel, which is null for search
        // types 7 and 8.
        if (itsSearchType == 8 ||
            itsSearchType == 7) {
          if (itsPrimerExpPanel.getSelectedIndex() == 0) {
            itsPrimerExpPanel.selectAllPrimers(op);
          }
          else {
            itsPrimerExpPanel.selectAllProduct(op);
          }
        }
        else {
          if (itsCaptureProbeTabPanel.getSelectedIndex() == 0) { //probe panel
            itsProbeExpPanel.selectAll(op);
          }
          else if (itsPrimerExpPanel.getSelectedIndex() == 0) {
            itsPrimerExpPanel.selectAllPrimers(op);
          }
          else {
            itsPrimerExpPanel.selectAllProduct(op);
          }
        }

        break;
    }

    itsSeqExpPanel.selectAll(op);

  }

  /**
   * Deserializes the saved settings from the working directory's data folder; a missing file, an
   * unreadable stream or any other exception is ignored and a default map is built instead.
   */
  private Object readExportParam(String fileName) {
    Object prim = null;
    try {
      // Path is user.dir, separator, the DATA_FILES_FOLDER value, separator, then fileName;
      // writeExportParam builds the same path, so reads and writes meet.
      ObjectInputStream ois = new ObjectInputStream(new
          FileInputStream(System.getProperty("user.dir") +
                          System.getProperty("file.separator") +
                          FileBundle.getValue("DATA_FILES_FOLDER") +
                          System.getProperty("file.separator") + fileName));
      prim = ois.readObject();
      ois.close();
      ois = null;
    }
    catch (Exception e) {}

    // Defaults hold fresh sequence parameters, an output info of type 0 and format "excel", plus
    // the parameter objects the current mode's panels expect.
    if (prim == null) {
      prim = new HashMap();
      ( (HashMap) prim).put(new Integer(SEQ_PARAM), new SequenceExportParameters());

      int OUTPUT_TYPE = 0;
      String OUTPUT_FORMAT = "excel";
      String OUTPUT_EXTENSION = FileBundle.getValue("OUTPUT_EXTENSION");
      // Default output file lands in the output folder under the working directory, which is
      // created below when absent; mkdir creates only that last level.
      String DEFAULT_OUTPUT_PATH = System.getProperty("user.dir") +
          System.getProperty("file.separator") +
          FileBundle.getValue("OUT_FILES_FOLDER") +
          System.getProperty("file.separator") +
          FileBundle.getValue("DEFAULT_OUTPUT_FILE");

      File outDir = new File(System.getProperty("user.dir") +
                             System.getProperty("file.separator") +
                             FileBundle.getValue("OUT_FILES_FOLDER"));
      if (!outDir.exists()) {
        outDir.mkdir();
      }

      ( (HashMap) prim).put(new Integer(OUTPUT_PARAM),
                            new ExportOutputInfo(OUTPUT_TYPE,
          OUTPUT_FORMAT, OUTPUT_EXTENSION, DEFAULT_OUTPUT_PATH));

      // Mode 0 needs primer parameters only; modes 1 and 5 need both probe and primer parameters,
      // matching the keys createPanels reads.
      switch (itsExpDlgFor) {
        case 0:
          ( (HashMap) prim).put(new Integer(PRIMER_PARAM),
                                new PrimerExpParameters());
          break;
        case 1:
          ( (HashMap) prim).put(new Integer(PROBE_PARAM),
                                new ProbeExpParameters());
          ( (HashMap) prim).put(new Integer(PRIMER_PARAM),
                                new PrimerExpParameters());
          break;
        case 5: //MUX_EXPORT_PARAM
          ( (HashMap) prim).put(new Integer(PROBE_PARAM),
                                new ProbeExpParameters());
          ( (HashMap) prim).put(new Integer(PRIMER_PARAM),
                                new PrimerExpParameters());
          break;
      }
    }
    return prim;
  }

  /**
   * Serializes the map over the previous file at the path readExportParam uses; an IOException,
   * including a value that cannot be serialized, is only printed and the dialog still closes.
   */
  private void writeExportParam(Object obj, String fileName) {
    try {
      ObjectOutputStream oos = new ObjectOutputStream(new
          FileOutputStream(System.getProperty("user.dir") +
                           System.getProperty("file.separator") +
                           FileBundle.getValue("DATA_FILES_FOLDER") +
                           System.getProperty("file.separator") + fileName));
      oos.writeObject(obj);
      oos.close();
      oos = null;
    }
    catch (IOException e) {
      e.printStackTrace();
    }

  }

  /**
   * Select-all and clear-all sit at the left, OK, cancel and help at the right; the glue is added
   * with no constraint and so goes to the BorderLayout center between them.
   */
  private JPanel btnPanel() {
    JPanel panel1 = new JPanel();
    panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
    panel1.add(itsSelectAllBtn);
    panel1.add(itsClearAllBtn);

    JPanel panel2 = new JPanel();
    panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
    panel2.add(itsOkBtn);
    panel2.add(itsCancelBtn);
    panel2.add(itsHelpBtn);

    JPanel pBottom = new JPanel();
    pBottom.setLayout(new BorderLayout());
    pBottom.add(panel1, BorderLayout.WEST);
    pBottom.add(Box.createHorizontalGlue());
    pBottom.add(panel2, BorderLayout.EAST);
    return pBottom;
  }

  /**
   * Opens the mode 1 export dialog on its own, with no parent frame and an empty help index.
   */
  public static void main(String args[]) {
    new ExportDlg(null, 1, "").showDlg();
  }

}
