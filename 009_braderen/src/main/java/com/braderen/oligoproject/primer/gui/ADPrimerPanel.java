package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

/**
 * Primer result table with an info strip above it: an accession number field, and, when the mutant
 * flag is set, mutant base and position fields. Column 13 of the table is the relative position
 * column, which can be removed and re-added.
 */
public class ADPrimerPanel
	extends PrimerPanel
{
	private TableColumn itsRelPosCol;
	private JTextField itsAccnNumTxtFld;
	private JTextField itsMutantBaseTxtFld;
	private JTextField itsMutantPosTxtFld;
	private boolean isMutantFieldAdded;
	private boolean isPanelUsedInEvaluate;

	public ADPrimerPanel(PDefaultTableModel aTableModel)
	{
		super(aTableModel);
		// Kept here so the column survives removal from the view by hideColumn and can be added
		// back by showColumn.
		itsRelPosCol = itsTable.getColumnModel().getColumn(13);

		setLayout();
	}

	public ADPrimerPanel(PDefaultTableModel aTableModel, boolean aIsMutantFieldAdded)
	{
		super(aTableModel);
		// Set before setLayout, because createErrorPanel reads this flag to decide whether to add
		// the mutant fields.
		this.isMutantFieldAdded = aIsMutantFieldAdded;
		itsRelPosCol = itsTable.getColumnModel().getColumn(13);

		setLayout();
	}

	public ADPrimerPanel(PDefaultTableModel aTableModel, boolean aIsPanelUsedInEvaluate, boolean td)
	{
		super(aTableModel);
		this.isPanelUsedInEvaluate = aIsPanelUsedInEvaluate;
		itsRelPosCol = itsTable.getColumnModel().getColumn(13);

		setLayout();
	}

	public void setLayout()
	{
		// Clears the whole panel and rebuilds it, so a second call does not stack another error
		// panel and table.
		removeAll();
		validate();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(createErrorPanel());
		add(new JScrollPane(itsTable));
	}

	/**
	 * Hide the relative postion column with in the oligo when the object is updated
	 * with a full sequence.
	 */
	public void hideColumn()
	{
		// Fourteen view columns means the relative position column is still shown; the check makes
		// repeated calls harmless.
		if (itsTable.getColumnCount() == 14)
			itsTable.removeColumn(itsRelPosCol);
	}

	/**
	 * Show the relative postion column with in the oligo when the object is updated
	 * with an oligo sequence.
	 */
	public void showColumn()
	{
		// With 13 columns the column was removed, so it is re-added at the end (view index 13) and
		// then moved to index 4.
		if (itsTable.getColumnCount() == 13)
		{
			itsTable.addColumn(itsRelPosCol);
			// If the column sits last in the view, for example on the first call after
			// construction, it is moved to index 4. Once there, neither branch runs, so repeated
			// calls do nothing.
			itsTable.moveColumn(13, 4);
		}
		else if (itsTable.getColumnModel().getColumn(13) == itsRelPosCol)
			itsTable.moveColumn(13, 4);
	}

	/**
	 * Sets the accession number for the full sequence.
	 * 
	 * @param aString Accession number of the sequence.
	 */
	public void setAccessionNumber(String aString)
	{
		// The field is created in createErrorPanel, which setLayout calls from every constructor,
		// so it is never null here.
		itsAccnNumTxtFld.setText(aString);
	}

	/**
	 * Sets the Tool Tip Text.
	 * 
	 * @param aString to set as tool tip.
	 */
	public void setToolTip(String aString)
	{
		itsAccnNumTxtFld.setToolTipText(aString);
	}

	/**
	 * Creates the Error Panel in the change values view.
	 * 
	 * @return JPanel
	 */
	@Override
	protected JPanel createErrorPanel()
	{
		// Each read-only field takes the panel background and black selected text, so it looks
		// like a label whose text can still be selected and copied.
		itsAccnNumTxtFld = new JTextField(12);
		itsAccnNumTxtFld.setEditable(false);
		itsAccnNumTxtFld.setSelectionColor(getBackground());
		itsAccnNumTxtFld.setBackground(getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);

		// Add Mutant Base and Mutant Position Text Fields here.
		itsMutantBaseTxtFld = new JTextField(12);
		itsMutantBaseTxtFld.setEditable(false);
		itsMutantBaseTxtFld.setSelectionColor(getBackground());
		itsMutantBaseTxtFld.setBackground(getBackground());
		itsMutantBaseTxtFld.setSelectedTextColor(Color.black);
		itsMutantBaseTxtFld.setToolTipText(itsMutantBaseTxtFld.getText());

		itsMutantPosTxtFld = new JTextField(5);
		itsMutantPosTxtFld.setEditable(false);
		itsMutantPosTxtFld.setSelectionColor(getBackground());
		itsMutantPosTxtFld.setBackground(getBackground());
		itsMutantPosTxtFld.setSelectedTextColor(Color.black);
		itsMutantPosTxtFld.setToolTipText(itsMutantPosTxtFld.getText());

		JPanel aInfoPanel = new JPanel();
		aInfoPanel.setLayout(new BoxLayout(aInfoPanel, BoxLayout.X_AXIS));

		JPanel aAccnPane = new JPanel(new FlowLayout());
		aAccnPane.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		aAccnPane.add(itsAccnNumTxtFld);
		aInfoPanel.add(aAccnPane);

		// The mutant fields are always created, so their getters and setters work even when the
		// fields are never shown.
		if (isMutantFieldAdded)
		{
			// Add Mutant Base and Mutant Position Text Fields here.
			JPanel aMutantPane = new JPanel(new FlowLayout());
			aMutantPane.add(new JLabel(MenuBundle.getValue("MUTANT_BASE_LBL")));
			aMutantPane.add(itsMutantBaseTxtFld);
			JPanel aMutantPosPane = new JPanel(new FlowLayout());
			aMutantPosPane.add(new JLabel(MenuBundle.getValue("MUTANT_POSITION_LBL")));
			aMutantPosPane.add(itsMutantPosTxtFld);
			aInfoPanel.add(Box.createRigidArea(new Dimension(30, 0)));
			aInfoPanel.add(aMutantPane);
			aInfoPanel.add(Box.createRigidArea(new Dimension(30, 0)));
			aInfoPanel.add(aMutantPosPane);
		}

		//adding status label
		JPanel aErrorPanel = new JPanel();
		aErrorPanel.setLayout(new BorderLayout());
		JLabel statusLabel = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
		itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
		aErrorPanel.add(statusLabel, BorderLayout.WEST);
		aErrorPanel.add(itsErrorLabel, BorderLayout.CENTER);

		itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsBtnPanel.add(itsAltBtn);
		JPanel aBtnPanel = new JPanel();
		aBtnPanel.setLayout(new BorderLayout());
		// In the evaluate view the alternative-primer button panel is built but not added.
		if (!isPanelUsedInEvaluate)
			aBtnPanel.add(itsBtnPanel, BorderLayout.EAST);
		aBtnPanel.add(aInfoPanel, BorderLayout.WEST);

		JPanel aMainPanel = new JPanel();
		aMainPanel.setLayout(new BoxLayout(aMainPanel, BoxLayout.Y_AXIS));
		aMainPanel.add(aBtnPanel);
		aMainPanel.add(aErrorPanel);

		return aMainPanel;
	}

	public void showAndHideAltAllButton(boolean aEnabled)
	{
		// Despite the name, this enables or disables both buttons; it does not hide them.
		itsSecStructBtn.setEnabled(aEnabled);
		itsAltBtn.setEnabled(aEnabled);
	}

	/**
	 * @return the Mutant base that is present in the text box.
	 */
	public String getMutantBaseTxtFldStr()
	{
		return itsMutantBaseTxtFld.getText();
	}

	/**
	 * Sets the text for the mutant base.
	 * 
	 * @param aMutantBaseStr for the Mutant base.
	 */
	public void setMutantBaseTxtFldStr(String aMutantBaseStr)
	{
		itsMutantBaseTxtFld.setText(aMutantBaseStr);
		itsMutantBaseTxtFld.setToolTipText(aMutantBaseStr);
	}

	/**
	 * @return the Mutant Position that is present in the text box.
	 */
	public String getMutantPosTxtFlxStr()
	{
		return itsMutantPosTxtFld.getText();
	}

	/**
	 * Sets the text for the mutant Position.
	 * 
	 * @param aMutantPosStr for the Mutant Position.
	 */
	public void setMutantPosTxtFldStr(String aMutantPosStr)
	{
		itsMutantPosTxtFld.setText(aMutantPosStr);
		itsMutantPosTxtFld.setToolTipText(aMutantPosStr);
	}
}
