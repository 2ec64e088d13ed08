package com.braderen.oligoproject.snp.gui;

import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The <code>SnpPanel</code> panel which is the
 * view component for displays the <code>Snps</code>
 * of a <code>Sequence</code>.
 */
public class SnpPanel extends ViewPanel {
  /**
   * Accession number <code>JTextField</code>.
   */
  protected JTextField itsAccnNumTxtFld;

  /**
   * MutantBase <code>JTextField</code> which displays the currently
   * selected <code>Snp</code>'s mutant base.
   */
  private JTextField itsMutantBaseTxtField;

  /**
   * The <code>JTextField</code> that is used for displaying the
   * position of the currently selected <code>Snp</code>.
   */
  JTextField itsSnpPositionTxtField;

  /**
   * The <code>JButton</code> used for enabling selection of
   * the currently selected <code>Snp</code>.
   */
  JButton itsSelectBtn;

  /**
   * The <code>JButton</code> used for disabling selection of
   * the currently selected <Snp>.
   */
  JButton itsUnselectBtn;

  /**
   * Constructs the panel with the specified table model.
   * @param inSnpTableModel The specified table model.
   */
  public SnpPanel(PDefaultTableModel inSnpTableModel) {
    // The base class is built first so the table used by init() already exists; init() must run
    // before setLayout(), which places the fields and buttons it creates.
    super(inSnpTableModel);
    init();
    setLayout();
  }

  /**
   * Initialize the labels, buttons and other fields in the panel.
   */
  private void init() {
    itsSnpPositionTxtField = new JTextField(4);
    itsMutantBaseTxtField = new JTextField(4);
    itsSnpPositionTxtField.setEditable(false);
                itsMutantBaseTxtField.setEditable(false);
                // Selection colour and background match the panel so this read-only field looks
                // like a label; selected text stays black so it remains readable.
                itsSnpPositionTxtField.setSelectionColor(getBackground());
                itsSnpPositionTxtField.setBackground(getBackground());
        itsSnpPositionTxtField.setSelectedTextColor(Color.black);
    itsMutantBaseTxtField.setSelectionColor(getBackground());
                itsMutantBaseTxtField.setBackground(getBackground());
        itsMutantBaseTxtField.setSelectedTextColor(Color.black);

    itsSelectBtn = new JButton(MenuBundle.getValue("SELECT_SNP_BTN"));
   itsSelectBtn.setMnemonic(KeyEvent.VK_S);
   itsSelectBtn.setDefaultCapable(false);
        // Both buttons start disabled and are enabled only once a row is selected.
        itsSelectBtn.setEnabled(false);

    itsUnselectBtn = new JButton(MenuBundle.getValue("UNSELECT_SNP_BTN"));
    itsUnselectBtn.setMnemonic(KeyEvent.VK_U);
        itsUnselectBtn.setDefaultCapable(false);
        itsUnselectBtn.setEnabled(false);
    // The table gets this list's selection model, and the listener is attached to the model, so
    // row selections in the table reach SnpPanelSelectionListener.
    JList theList = new JList();
    ListSelectionModel theSelectionModel = theList.getSelectionModel();
    theSelectionModel.addListSelectionListener(
        new SnpPanelSelectionListener(this));

        itsTable.setSelectionModel(theSelectionModel);
    // This comes after setSelectionModel so the single-row mode applies to the shared model.
    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

         itsAccnNumTxtFld = new JTextField(10);

         itsAccnNumTxtFld.setEditable(false);

         itsAccnNumTxtFld.setSelectionColor(getBackground());

                  itsAccnNumTxtFld.setBackground(getBackground());

          itsAccnNumTxtFld.setSelectedTextColor(Color.black);

  }

  /**
   * Sets up the layout of this panel.
   */
  private void setLayout() {
    JScrollPane theScrollPane = new JScrollPane(itsTable);

    JPanel theBoxPanel = new JPanel();
    theBoxPanel.setLayout(new BoxLayout(theBoxPanel, BoxLayout.X_AXIS));
    theBoxPanel.add(theScrollPane);


    JPanel theAccnumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        theAccnumPanel.add(new JLabel(MenuBundle.getValue(
        "ACCESSIONNUMBER_LABEL")));
    theAccnumPanel.add(itsAccnNumTxtFld);

    JPanel theMutantBasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    theMutantBasePanel.add(new JLabel(MenuBundle.getValue(
                                                "SNP_MUTANT_BASE_LBL")));
    theMutantBasePanel.add(itsMutantBaseTxtField);

    JPanel thePositionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    thePositionPanel.add(new JLabel(MenuBundle.getValue("SNP_POSITION_LBL")));
    thePositionPanel.add(itsSnpPositionTxtField);

    JPanel theButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    theButtonPanel.add(itsSelectBtn);
        theButtonPanel.add(itsUnselectBtn);

        JPanel theLabelPanel = new JPanel();
        theLabelPanel.setLayout(new BoxLayout(theLabelPanel, BoxLayout.X_AXIS));

    theLabelPanel.add(theAccnumPanel);

        theLabelPanel.add(theMutantBasePanel);
        theLabelPanel.add(thePositionPanel);
        // Three glue boxes share the spare width, pushing the button panel to the right edge.
        theLabelPanel.add(Box.createHorizontalGlue());
        theLabelPanel.add(Box.createHorizontalGlue());
        theLabelPanel.add(Box.createHorizontalGlue());
        theLabelPanel.add(theButtonPanel);

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(theLabelPanel);
        add(theBoxPanel);
  }

  public void setAccessionNumber(String accNo)
  {
	  itsAccnNumTxtFld.setText(accNo);
  }
  public void setToolTip(String inToolTip ){

	  itsAccnNumTxtFld.setToolTipText(inToolTip);
  }
  /**
   * Adds a new <code>Snp</code> to the panel.
   * @param ins The <code>Snp</code> to be added.
   */
  public void addSnp(Snp ins) {
  }

  /**
   * Selects the first <code>Snp</code> on this panel.
   */
  public void setSnpPosAndBase() {
    // Needs at least one row; on an empty table this throws. Column 1 must hold a String (mutant
    // base) and column 2 a non-null position.
    itsTable.addRowSelectionInterval(0, 0);
        itsMutantBaseTxtField.setText((String) itsTable.getValueAt(0, 1));
    itsSnpPositionTxtField.setText( itsTable.getValueAt(0, 2).toString());
        itsSelectBtn.setEnabled(true);
    itsUnselectBtn.setEnabled(true);
  }

  /**
   * Selects a specified row in the table.
   * @param inRow The index of the row to be selected
   * in the table.
   */
  public void setSnpPosAndBase(int inRow, String inMutantBase, int inPosition) {
    // The row is added to the selection; under SINGLE_SELECTION it replaces any earlier row. inRow
    // must be a valid row index.
    itsTable.addRowSelectionInterval(inRow, inRow);
        itsMutantBaseTxtField.setText(inMutantBase);
    itsSnpPositionTxtField.setText(new StringBuilder(String.
                                           valueOf(inPosition)).toString());
        itsSelectBtn.setEnabled(true);
    itsUnselectBtn.setEnabled(true);
  }

  /**
   * Enables or disables the button based on whether
   * something is selected or now.
   */
  public void setEnabled() {
    // Unselect is enabled only when a position is already shown, so an empty position field leaves
    // just Select usable.
    if (itsTable.getSelectedRowCount() > 0) {
      itsSelectBtn.setEnabled(true);
      if (itsSnpPositionTxtField.getText().length() > 0) {
        itsUnselectBtn.setEnabled(true);

      } else {
        itsUnselectBtn.setEnabled(false);
      }
    } else {
            itsSelectBtn.setEnabled(false);
      itsUnselectBtn.setEnabled(false);
    }
  }

  /**
   * Returns the <code>JTextField</code> used for displaying the position.
   * @return the <code>JTextField</code> used for displaying the position.
   */
  public JTextField getSnpPositionTxtField() {
    return itsSnpPositionTxtField;
  }

  /**
   * Returns the <code>JTextField</code> used for displaying the mutant base.
   * @return the <code>JTextField</code> used for displaying the mutant base.
   */
  public JTextField getMutantBaseTxtField() {
    return itsMutantBaseTxtField;
  }

  /**
   * Returns the <code>JButton</code> used for selecting a <code>Snp</code>.
   * @return the <code>JButton</code> used for selecting a <code>Snp</code>.
   */
  public JButton getSelectBtn() {
    return itsSelectBtn;
  }

  /**
   * Returns the <code>JButton</code> used for unselecting a
   * <code>Snp</code>.
   * @return the <code>JButton</code> used for unselecting a
   * <code>Snp</code>.
   */
  public JButton getUnselectBtn() {
    return itsUnselectBtn;
  }

  /**
   * Enables or disable the selection of the <code>Snps</code>.
   * @param inEnabled <code>true</code> if <code>Snps</code>
   * are enabled for selection, else <code>false</code>.
   */
  @Override
  public void setEnabled(boolean inEnabled) {
    // Only the two buttons change; the panel's own enabled state is left as it is.
    itsSelectBtn.setEnabled(inEnabled);
    itsUnselectBtn.setEnabled(inEnabled);
  }

}
