/*
 * Lets the user pick one of four probe length classes, edit a ProbeParameters set for each, and
 * save them all. The constructor loads a serialized ProbeParameterFactory and builds one
 * ProbeTypePanel per class from it. It then lays out two CardLayout stacks whose cards are keyed
 * by the class label strings, so the radio buttons, the shown cards and the factory's parameter
 * type (0, 3, 4 or 5) stay in step. actions handles the Search, Default and Help commands. A
 * successful search hides the dialog, stores all four sets in the factory and writes it back to
 * the file read at start-up, where getParameters then reads the current set.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.probe.data.ProbeParameterFactory;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

/**
 * Allows the user to specify the parameters the Probe Search should use. The parameters are used to
 * determine the parameters of Probe design
 *
 * @see ProbeParameters
 */
public class ProbeSearchDlg
    extends PAbstractDlg {
  private int itsNumSelectedSeqs = 1;
  private String itsParamFileName = FileBundle.getValue("PROBE_PARAM");
  private static final int BASE = 0;
  /**
   * Values left in itsOption to report how the dialog ended: 0 for search, 1 for cancel, 3 for
   * default.
   */
  public static final int SEARCH_OPTION = BASE;
  public static final int CANCEL_OPTION = BASE + 1;
  public static final int DEFAULT_OPTION = BASE + 3;
  //maximum digits entered in text field
  private final int MAX_DIGITES = 6;
  //maximum digits displayed in the text field
  private final int MAX_SIZE_TEXTFIEDLD = 6;
  private final int LENGTH_RANGE = 25;
  /**
   * actions compares every probe type's length range against this value, not against the 40mer or
   * 70mer variants.
   */
  private final int LENGTHRANGEDIFF18MER = 25;
  private final int LENGTHRANGEDIFF40MER = 10;
  private final int LENGTHRANGEDIFF70MER = 10;

  private JRadioButton its18MerRbtn;
  private JRadioButton its25MerRbtn;
  private JRadioButton its35MerRbtn;
  private JRadioButton its65MerRbtn;
  /**
   * Each string is both a radio button's text and the card name in both card panels.
   * ProbeTypeListener looks cards up by button text, so each pair must stay identical.
   */
  private String its18MerStr = new String("18-25 mer");
  private String its25MerStr = new String("25-35 mer");
  private String its35MerStr = new String("35-45 mer");
  private String its65MerStr = new String("65-75 mer");

  private JPanel itsTmCardPanel = new JPanel(), aPrFinalPanel;
  private JPanel itsTabCardPanel = new JPanel();
  private JButton itsDefaultBtn;
  /**
   * The SNP count is passed to every ProbeTypePanel. A count of 1 or 2 also locks out the two
   * longest probe classes.
   */
  private int itsSnpCount;
  private ProbeParameters itsProbeSearchParams;
  ProbeParameterFactory itsProbeParameterFactory;
  private boolean hasBlastResult;
  private boolean hasSNPResult;
  private int SNPCOUNT;
  private boolean isMultiplexEnabled = false;

  private JComboBox itsProbeTypeCmbBx;

  private ProbeTypePanel its18MERPanel;

  private ProbeTypePanel its25MERPanel;

  private ProbeTypePanel its35MERPanel;

  private ProbeTypePanel its65MERPanel;

  private String itsHelpIndex = "";
  private String itsAdvHelpIndex = "";

  /**
   * Steps must run in this order: the factory is read first because initializeComponents builds
   * the four panels from it, and setLayout needs those panels to exist.
   */
  public ProbeSearchDlg(TopFrame parentFrame, int selectedSeqs, int snpCount, boolean hasBlastRes,
                        boolean hasSnpRes, String help, String advhelp) {
    super(parentFrame, MSGBundle.getValue("PROBE_DLG_TITLE"));

    this.itsSnpCount = snpCount;
    hasBlastResult = hasBlastRes;
    hasSNPResult = hasSnpRes;
    this.itsNumSelectedSeqs = selectedSeqs;
    itsHelpIndex = help;
    itsAdvHelpIndex = advhelp;

    itsProbeParameterFactory = readParamsMap();

    initializeComponents();

    setLayout();

    if (PApplication.itsOS == 2) {
      d.a(this);
    }

    // When the window first opens, focus moves to the first focusable component found through the
    // window's ancestors.
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent evt) {
        itsTKFldFocusManager.requestFirstFocusAmongAncestors(
            (Component) evt.getWindow());
      }
    });

    // Packs only after setLayout has filled the content pane, so the dialog is sized to the
    // finished layout.
    this.pack();

  }

  /**
   * Takes no arguments, so it overloads rather than replaces Container.setLayout(LayoutManager).
   * It assembles the parameter cards on top and the tab cards below, then shows the card matching
   * the factory's stored type.
   */
  public void setLayout() {

    //tm Panel
    itsTmCardPanel.setLayout(new CardLayout());
    itsTmCardPanel.add(its18MERPanel.probeParamPanel(1), its18MerStr);
    itsTmCardPanel.add(its25MERPanel.probeParamPanel(1), its25MerStr);
    itsTmCardPanel.add(its35MERPanel.probeParamPanel(1), its35MerStr);
    itsTmCardPanel.add(its65MERPanel.probeParamPanel(1), its65MerStr);

    //tab Panel
    itsTabCardPanel.setLayout(new CardLayout());
    itsTabCardPanel.add(its18MERPanel.getTabPanel(), its18MerStr);
    itsTabCardPanel.add(its25MERPanel.getTabPanel(), its25MerStr);
    itsTabCardPanel.add(its35MERPanel.getTabPanel(), its35MerStr);
    itsTabCardPanel.add(its65MERPanel.getTabPanel(), its65MerStr);

    //set the final panel
    aPrFinalPanel = new JPanel();
    aPrFinalPanel.setLayout(new BorderLayout());

    aPrFinalPanel.add(itsTmCardPanel, BorderLayout.NORTH);
    aPrFinalPanel.add(new JSeparator(), BorderLayout.CENTER);
    aPrFinalPanel.add(itsTabCardPanel, BorderLayout.SOUTH);

    JComponent itsTypePanel = this.ComboBoxPanel();
    itsTypePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
        "Design parameters for"));

    String lblStr = "";
    // Maps the factory's type code to a card name: 0 to 18-25, 3 to 25-35, 4 to 35-45, 5 to 65-75
    // mer. Any other code leaves lblStr empty, so the border reads "()" and show finds no card,
    // leaving CardLayout on the first card added.
    switch (itsProbeParameterFactory.getParameterType()) {
      case 0:
        lblStr = its18MerStr;
        break;
      case 3:
        lblStr = its25MerStr;
        break;
      case 4:
        lblStr = its35MerStr;
        break;
      case 5:
        lblStr = its65MerStr;
        break;
    }
    String borderStr = ProbeBundle.getValue("SEARCH_PARAMETERS") + " " + "(" + lblStr + ")";
    aPrFinalPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
        borderStr));

    //setting the default selected tab
    ( (CardLayout) itsTmCardPanel.getLayout()).show(itsTmCardPanel, lblStr);
    ( (CardLayout) itsTabCardPanel.getLayout()).show(itsTabCardPanel, lblStr);

    this.getContentPane().add(itsTypePanel, BorderLayout.NORTH);
    this.getContentPane().add(aPrFinalPanel, BorderLayout.CENTER);
    this.getContentPane().add(btnPanel(), BorderLayout.SOUTH);
  }

  /**
   * Returns whatever the factory currently holds, so it reflects the last successful search or the
   * loaded file.
   */
  public Object getParameters() {
    return itsProbeParameterFactory.getCurrParameter();
  }

  /**
   * The super call must come first: the code below uses the inherited itsOkBtn, itsBtnListener and
   * itsTKFldFocusManager.
   */
  protected void initializeComponents() {
    super.initializeComponents();
    its18MerRbtn = new JRadioButton(its18MerStr);
    its25MerRbtn = new JRadioButton(its25MerStr);
    its35MerRbtn = new JRadioButton(its35MerStr);
    its65MerRbtn = new JRadioButton(its65MerStr);

    its18MerRbtn.setMnemonic(KeyEvent.VK_1);
    its25MerRbtn.setMnemonic(KeyEvent.VK_2);
    its35MerRbtn.setMnemonic(KeyEvent.VK_3);
    its65MerRbtn.setMnemonic(KeyEvent.VK_6);

    //margin
    its18MerRbtn.setMargin(new Insets(0, 10, 0, 2));

    // Grouping keeps exactly one length class selected once any button has been selected.
    ButtonGroup radioButtonCategory = new ButtonGroup();
    radioButtonCategory.add(its18MerRbtn);
    radioButtonCategory.add(its25MerRbtn);
    radioButtonCategory.add(its35MerRbtn);
    radioButtonCategory.add(its65MerRbtn);

    itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
    itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
    //setting up probe parameter editors
    its18MERPanel = new ProbeTypePanel(itsProbeParameterFactory.getProbeParametere(
        0), this, itsBtnListener, itsTKFldFocusManager,
                                             this.getFocusOwner(), hasBlastResult, hasSNPResult, itsSnpCount,
                                             true,itsHelpIndex,itsAdvHelpIndex);

    its25MERPanel = new ProbeTypePanel(itsProbeParameterFactory.getProbeParametere(
        3), this, itsBtnListener, itsTKFldFocusManager,
                                             this.getFocusOwner(), hasBlastResult, hasSNPResult, itsSnpCount,
                                             true,itsHelpIndex,itsAdvHelpIndex);

    its65MERPanel = new ProbeTypePanel(itsProbeParameterFactory.getProbeParametere(
        5), this, itsBtnListener, itsTKFldFocusManager,
                                             this.getFocusOwner(), hasBlastResult, hasSNPResult, itsSnpCount,
                                             true,itsHelpIndex,itsAdvHelpIndex);

    its35MERPanel = new ProbeTypePanel(itsProbeParameterFactory.getProbeParametere(
        4), this, itsBtnListener, itsTKFldFocusManager,
                                             this.getFocusOwner(), hasBlastResult, hasSNPResult, itsSnpCount,
                                             true,itsHelpIndex,itsAdvHelpIndex);

    // With one or two SNPs only the two shortest classes stay available. For example, a saved type
    // 5 with snpCount 1 selects the 18-25 mer button and resets the factory type to 0, so
    // setLayout later shows the 18-25 mer card.
    if (itsSnpCount == 2 || itsSnpCount == 1) {
      its35MerRbtn.setEnabled(false);
      its65MerRbtn.setEnabled(false);

      switch (itsProbeParameterFactory.getParameterType()) {
        case 0:
          its18MerRbtn.setSelected(true);
          itsProbeParameterFactory.setParameterType(0);
          break;
        case 3:
          its25MerRbtn.setSelected(true);
          itsProbeParameterFactory.setParameterType(3);
          break;
        default:
          its18MerRbtn.setSelected(true);
          itsProbeParameterFactory.setParameterType(0);
          break;
      }

    }

    else {
      //select the previously selected radio button

      switch (itsProbeParameterFactory.getParameterType()) {
        case 0:
          its18MerRbtn.setSelected(true);
          break;

        case 4:
          its35MerRbtn.setSelected(true);
          break;

        case 5:
          its65MerRbtn.setSelected(true);
          break;

        case 3:
          its25MerRbtn.setSelected(true);
          break;
      }

    }

    // Listeners are attached only after the initial selection, so restoring the saved choice does
    // not fire card switches; setLayout shows the right cards itself.
    ProbeTypeListener listener = new ProbeTypeListener();

    its18MerRbtn.addItemListener(listener);
    its25MerRbtn.addItemListener(listener);
    its35MerRbtn.addItemListener(listener);
    its65MerRbtn.addItemListener(listener);

  }

  /**
   * Places Default on the left and Search, Cancel and Help on the right. Help and Search are sized
   * to Cancel's preferred size so the three match. Search is the root pane's default button, so
   * Enter triggers a search, while Default is made non-default-capable.
   */
  protected JPanel btnPanel() {
    JPanel finalPanel = new JPanel();
    finalPanel.setLayout(new BorderLayout());

    JPanel panel1 = new JPanel();
    panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));

    JPanel panel2 = new JPanel();
    panel2.add(itsDefaultBtn);
    itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

    panel1.add(itsOkBtn);
    panel1.add(Box.createRigidArea(new Dimension(5, 5)));
    panel1.add(itsCancelBtn);
    panel1.add(Box.createRigidArea(new Dimension(5, 5)));
    panel1.add(itsHelpBtn);
    panel1.add(Box.createRigidArea(new Dimension(5, 5)));
    itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
    itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

    itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
    itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

    this.getRootPane().setDefaultButton(itsOkBtn);

    itsDefaultBtn.addActionListener(itsBtnListener);
    itsDefaultBtn.setDefaultCapable(false);

    finalPanel.add(panel2, BorderLayout.WEST);
    finalPanel.add(panel1, BorderLayout.EAST);

    char[] ignorechars =
        {
        'H', 'D',
    };
    int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
    itsTKFldFocusManager.setIgnoreChars(ignorechars);
    itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);

    TKFldMouseListener tool = new TKFldMouseListener();
    itsCancelBtn.addMouseListener(tool);
    itsHelpBtn.addMouseListener(tool);
    itsDefaultBtn.addMouseListener(tool);

    return finalPanel;
  }

  public String getSearchType() {
    return "A";
  }

  /**
   * && binds looser than &, so setValues on the panels runs only for the Search command. The whole
   * & chain must be true to continue.
   */
  public void actions(ActionEvent e) {
    // all four panels are validated, not short-circuited
    if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))
        && its18MERPanel.setValues() & its25MERPanel.setValues() & its35MERPanel.setValues()
        & its65MERPanel.setValues()) {

      OligoParameters itsNewAProbeSearchParams = null;
      ProbeParameters params18mer = its18MERPanel.getParameters();
      ProbeParameters params25mer = its25MERPanel.getParameters();
      ProbeParameters params35mer = its35MERPanel.getParameters();
      ProbeParameters params65mer = its65MERPanel.getParameters();
      ProbeTypePanel curpanel = null;
      int parameterType = 0;
      // The last selected button checked wins. A single ButtonGroup selection makes exactly one
      // branch apply.
      if (its18MerRbtn.isSelected()) {
        itsNewAProbeSearchParams = params18mer;
        curpanel = its18MERPanel;
        parameterType = 0;
      }
      if (its25MerRbtn.isSelected()) {
        itsNewAProbeSearchParams = params25mer;
        curpanel = its25MERPanel;
        parameterType = 3;
      }
      if (its35MerRbtn.isSelected()) {
        itsNewAProbeSearchParams = params35mer;
        curpanel = its35MERPanel;
        parameterType = 4;
      }
      if (its65MerRbtn.isSelected()) {
        itsNewAProbeSearchParams = params65mer;
        curpanel = its65MERPanel;
        parameterType = 5;
      }

      // The range is the absolute difference of the chosen set's max and min lengths. For example,
      // min 18 and max 25 gives 7 < 25, which passes; min 20 and max 50 gives 30, which fails.
      if (Math.abs(itsNewAProbeSearchParams.getMaxLength() -
                   itsNewAProbeSearchParams.getMinLength()) <
          LENGTHRANGEDIFF18MER) {
        this.setVisible(false);
        itsOption = SEARCH_OPTION;
        // All four sets are stored, not just the chosen one, so edits on the other tabs are kept.
        // writeProbeParam must follow these updates, because it serializes the factory as it
        // stands.
        itsProbeParameterFactory.setParameterType(parameterType);
        itsProbeParameterFactory.setProbeParametere(params18mer,
            0);
        itsProbeParameterFactory.setProbeParametere(params25mer,
            3);
        itsProbeParameterFactory.setProbeParametere(params35mer,
            4);
        itsProbeParameterFactory.setProbeParametere(params65mer,
            5);
        writeProbeParam();
      }

      else {
        // On failure the dialog stays open. The message appends the panel's own allowed difference
        // and moves focus to its length range field so the user can correct it.
        JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue(
            "OUT_OF_RANGE_DIFF_PROBE") + " " +  curpanel.
                                      getLengthRangeDiff(),
                                      PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
        curpanel.setFocusOnLengthRangeField();

      }
    }

    // Default resets only the panel of the selected class and leaves the dialog open, recording
    // DEFAULT_OPTION.
    if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
      if (its18MerRbtn.isSelected()) {
        its18MERPanel.defaultValues();
      }

      if (its25MerRbtn.isSelected()) {
        its25MERPanel.defaultValues();
      }

      if (its35MerRbtn.isSelected()) {
        its35MERPanel.defaultValues();
      }

      if (its65MerRbtn.isSelected()) {
        its65MERPanel.defaultValues();
      }

      itsOption = DEFAULT_OPTION;

    }

    // Any exception while opening help is printed to the error stream and the dialog carries on.
    if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
      try {
        itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpIndex);
        itsHelpDialog.showHelp();
      }
      catch (Exception he) {
        he.printStackTrace();
      }
    }

  }

  /**
   * Saves the probe parameter factory to the data files folder.
   */
  protected void writeProbeParam() {
    // The path is the working directory, then the data files folder, then the parameter file name,
    // joined with the platform separator. readParamsMap reads from the same location. An
    // IOException is only printed, so the user gets no notice that saving failed.
    try {
      String fileName = System.getProperty("user.dir") +
          System.getProperty("file.separator") +
          FileBundle.getValue("DATA_FILES_FOLDER") +
          System.getProperty("file.separator") + itsParamFileName;

      ObjectOutputStream aOOS = new ObjectOutputStream(new FileOutputStream(fileName));
      aOOS.writeObject(itsProbeParameterFactory);
      aOOS.close();
    }
    catch (IOException err) {
      err.printStackTrace();
    }
  }

  /**
   * Loads the saved probe parameter factory, falling back to a new one when none can be read.
   *
   * @return ProbeParameterFactory
   */
  protected ProbeParameterFactory readParamsMap() {
    ProbeParameterFactory aParameterFactory = null;
    try {
      // Any failure here, such as a missing file, an unreadable stream or a class mismatch, falls
      // back to a fresh factory.
      ObjectInputStream aISS = new ObjectInputStream(new FileInputStream(System.getProperty(
          "user.dir") +
          System.getProperty("file.separator") +
          FileBundle.getValue("DATA_FILES_FOLDER") +
          System.getProperty("file.separator") + itsParamFileName));
      aParameterFactory = (ProbeParameterFactory) aISS.readObject();
      aISS.close();

    }

    catch (Exception err) {
      aParameterFactory = new ProbeParameterFactory();
    }
    // Also covers a file whose stored object is null, so callers always receive a non-null
    // factory.
    if (aParameterFactory == null) {
      aParameterFactory = new ProbeParameterFactory();
    }
    itsProbeSearchParams = aParameterFactory.getCurrParameter();

    return aParameterFactory;

  }

  /**
   * Despite the name, it builds a row of radio buttons. GridLayout(1, 0) puts all four cells in
   * one row with equal widths, and the first button sits inside its own FlowLayout panel.
   */
  public JPanel ComboBoxPanel() {

    JPanel radioButtonsPanel = new JPanel();
    radioButtonsPanel.add(its18MerRbtn);

    JPanel finalPanel = new JPanel();
    finalPanel.setLayout(new GridLayout(1, 0));

    finalPanel.add(radioButtonsPanel);
    finalPanel.add(its25MerRbtn);
    finalPanel.add(its35MerRbtn);
    finalPanel.add(its65MerRbtn);

    return finalPanel;
  }

  /**
   * Keeps both card panels and the border title in step with the chosen radio button.
   */
  private class ProbeTypeListener
      implements ItemListener {
    HashMap aMap = new HashMap();

    public void itemStateChanged(ItemEvent e) {

      //get str from the event
      String str = "";
      String label = "";

      // Item events fire for deselection as well. There str stays empty, show finds no card named
      // "" and keeps the current one, and the border briefly reads "()". The newly selected
      // button's event, which ButtonGroup fires after the deselection, then sets the right card
      // and title.
      if ( ( (JRadioButton) e.getItem()).isSelected()) {
        str = ( (JRadioButton) e.getItem()).getText();
      }
      ( (CardLayout) itsTmCardPanel.getLayout()).show(itsTmCardPanel, str);
      ( (CardLayout) itsTabCardPanel.getLayout()).show(itsTabCardPanel, str);

      //update border
      label = ProbeBundle.getValue("SEARCH_PARAMETERS") + " " + "(" + str + ")";
      aPrFinalPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
          label));

    }
  }

  /**
   * Returns the first component of the panel matching the factory's current type, or null when the
   * type is none of 0, 3, 4 or 5.
   */
  protected Component getIntiatorComponent() {
    switch (itsProbeParameterFactory.getParameterType()) {
      case 0:
        return its18MERPanel.getFirstComponent();

      case 3:
        return its25MERPanel.getFirstComponent();

      case 5:
        return its65MERPanel.getFirstComponent();

      case 4:
        return its35MERPanel.getFirstComponent();
    }

    return null;
  }

}
