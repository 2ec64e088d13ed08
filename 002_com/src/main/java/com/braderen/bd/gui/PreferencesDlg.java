/*
 * Edits working copies of the application preferences: 27 colours, the open/save dialog type and
 * the application folder. Index i means the same setting in COLOR_LABELS, itsColors, itsColorBtns,
 * readPreferences and writePreferences. init must run readPreferences before setLayout, because
 * readPreferences creates the combo box and the folder field and fills itsColors, and setLayout
 * then places them. Colour buttons change only itsColors. On OK, writePreferences copies
 * everything into the shared preferences object before it is persisted, and the parent frame is
 * repainted.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.app.ApplicationPreferences;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Application preferences dialog of every program: edits the fields the application preferences
 * hold (row and nucleotide colours, the open/save dialog type and the application folder) and
 * saves them through PApplication.writeApplicationPrefParam when OK is pressed. Cancel and the
 * close box leave the stored preferences unchanged.
 */
public class PreferencesDlg extends AbstractDlg
{
	/**
	 * Both constructors pass this title to AbstractDlg.
	 */
	private static final String TITLE = "Application Preferences";

	/**
	 * The position of a label fixes the index of its colour; for example, index 16, "Nucleotide
	 * A", is read from getNucleotide_A_Color and written with setNucleotide_A_Color. A new label
	 * needs matching lines in readPreferences and writePreferences, or its slot in itsColors stays
	 * null and is never saved.
	 */
	private static final String[] COLOR_LABELS = {
		"Sense primer (amplified sequence)", "Antisense primer (amplified sequence)", "Product (amplified sequence)",
		"Sense primer (multiple sequences)", "Antisense primer (multiple sequences)", "Product (multiple sequences)",
		"Sense probe", "Sense wild probe", "Sense mutant probe",
		"Antisense probe", "Antisense wild probe", "Antisense mutant probe",
		"Sense wild ASPE", "Sense mutant ASPE", "Antisense wild ASPE", "Antisense mutant ASPE",
		"Nucleotide A", "Nucleotide T", "Nucleotide G", "Nucleotide C", "Nucleotide N",
		"Primer row", "ASPE row", "Capture probe row",
		"Alternate row 1", "Alternate row 2", "Application background"};

	/**
	 * Combo index 0 stands for SWINGS_FILECHOSER and index 1 for AWT_FILECHOSER; readPreferences
	 * and writePreferences both map them this way.
	 */
	private static final String[] FILE_CHOOSER_LABELS = {"Swing", "Native"};

	/**
	 * Holds the help name without an extension; ".htm" is added when help is opened.
	 */
	private String itsHelpIndex = "";
	/**
	 * Working copies of the colours; they reach the preferences only when OK is pressed.
	 */
	private Color[] itsColors = new Color[COLOR_LABELS.length];
	private JButton[] itsColorBtns = new JButton[COLOR_LABELS.length];
	/**
	 * Created by readPreferences, not declared with a value, so it stays null until init has run.
	 */
	private JComboBox itsFileChooserCombo;
	private JTextField itsAppPathFld;

	public PreferencesDlg(JFrame frame)
	{
		super(frame, TITLE);
		// Both constructors share init so the build order is the same whichever parent type is
		// given.
		init();
	}

	public PreferencesDlg(JDialog parent)
	{
		super(parent, TITLE);
		init();
	}

	private void init()
	{
		initializeComponents();
		// Must come before setLayout: this call creates the combo box and the folder field that
		// setLayout adds, and sets the colours the buttons start with.
		readPreferences(PApplication.getAppPreferences());
		setLayout();
		// Sizes the dialog to the layout built just before.
		pack();
	}

	public void setParentFrame(JFrame frame)
	{
		// The frame set here owns the help dialog and is repainted after OK.
		itsParentFrame = frame;
	}

	public void setHelpFileName(String helpIndex)
	{
		itsHelpIndex = helpIndex;
	}

	protected void setLayout()
	{
		// Zero rows lets GridLayout add a row for each label and button pair, so 27 labels give 27
		// rows in two columns.
		JPanel colorPanel = new JPanel(new GridLayout(0, 2, 5, 2));
		colorPanel.setBorder(BorderFactory.createTitledBorder("Colours"));
		for (int i = 0; i < COLOR_LABELS.length; i++)
		{
			// A final copy of i lets the listener below use this pass's index after the loop has
			// moved on.
			final int index = i;
			// The blank text only gives the button its width; the button's background shows the
			// colour.
			itsColorBtns[i] = new JButton("      ");
			itsColorBtns[i].setBackground(itsColors[i]);
			itsColorBtns[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Color aColor = JColorChooser.showDialog(PreferencesDlg.this, COLOR_LABELS[index], itsColors[index]);
					// JColorChooser.showDialog returns null on cancel, so the stored colour and
					// the button stay as they were.
					if (aColor != null)
					{
						itsColors[index] = aColor;
						itsColorBtns[index].setBackground(aColor);
					}
				}
			});
			colorPanel.add(new JLabel(COLOR_LABELS[i]));
			colorPanel.add(itsColorBtns[i]);
		}

		JPanel otherPanel = new JPanel(new GridLayout(0, 2, 5, 2));
		otherPanel.setBorder(BorderFactory.createTitledBorder("General"));
		otherPanel.add(new JLabel("Open/Save dialog"));
		otherPanel.add(itsFileChooserCombo);
		otherPanel.add(new JLabel("Application folder"));
		otherPanel.add(itsAppPathFld);

		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsCancelBtn);
		btnPanel.add(itsHelpBtn);

		JPanel mainPanel = new JPanel(new BorderLayout());
		// Only the colour list scrolls; the General panel and the buttons stay fixed below it.
		mainPanel.add(new JScrollPane(colorPanel), BorderLayout.CENTER);
		mainPanel.add(otherPanel, BorderLayout.SOUTH);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
	}

	protected void actions(ActionEvent theEvent)
	{
		if (theEvent.getSource() == itsOkBtn)
		{
			// The dialog's values are written into the shared preferences object first, so the
			// object that is persisted next already holds them.
			ApplicationPreferences aPrefs = PApplication.getAppPreferences();
			writePreferences(aPrefs);
			PApplication.writeApplicationPrefParam(aPrefs);
			if (itsParentFrame != null)
			{
				itsParentFrame.repaint();
			}
			// Records OK in itsOption before the dialog is disposed.
			itsOption = OK_OPTION;
			dispose();
		}
		else if (theEvent.getSource() == itsHelpBtn)
		{
			// Errors while opening help are printed and the dialog stays open.
			try
			{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
				itsHelpDialog.showHelp();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the 27 colours into itsColors in COLOR_LABELS order, then builds the combo box and
	 * the 25-column folder field from the stored values.
	 */
	private void readPreferences(ApplicationPreferences prefs)
	{
		itsColors[0] = prefs.getSensePrimerRowColor();
		itsColors[1] = prefs.getAntiSensePrimerRowColor();
		itsColors[2] = prefs.getProductRowColor();
		itsColors[3] = prefs.getAmplifiedSensePrimerRowColor();
		itsColors[4] = prefs.getAmplifiedAntiSensePrimerRowColor();
		itsColors[5] = prefs.getAmplifiedProductRowColor();
		itsColors[6] = prefs.getSenseProbeRowColor();
		itsColors[7] = prefs.getSenseWildProbeRowColor();
		itsColors[8] = prefs.getSenseMutantProbeRowColor();
		itsColors[9] = prefs.getAntiSenseProbeRowColor();
		itsColors[10] = prefs.getAntiSenseWildProbeRowColor();
		itsColors[11] = prefs.getAntiSenseMutantProbeRowColor();
		itsColors[12] = prefs.getSenseWildASPERowColor();
		itsColors[13] = prefs.getSenseMutantASPERowColor();
		itsColors[14] = prefs.getAntiSenseWildASPERowColor();
		itsColors[15] = prefs.getAntiSenseMutantASPERowColor();
		itsColors[16] = prefs.getNucleotide_A_Color();
		itsColors[17] = prefs.getNucleotide_T_Color();
		itsColors[18] = prefs.getNucleotide_G_Color();
		itsColors[19] = prefs.getNucleotide_C_Color();
		itsColors[20] = prefs.getNucleotide_N_Color();
		itsColors[21] = prefs.getPrimerRowColor();
		itsColors[22] = prefs.getASPERowColor();
		itsColors[23] = prefs.getCaptureProbeRowColor();
		itsColors[24] = prefs.getAlternateRow_1_Color();
		itsColors[25] = prefs.getAlternateRow_2_Color();
		itsColors[26] = prefs.getApplicationColor();
		itsFileChooserCombo = new JComboBox(FILE_CHOOSER_LABELS);
		// Any stored type other than AWT_FILECHOSER selects Swing (index 0).
		itsFileChooserCombo.setSelectedIndex(prefs.getFileChoserType() == ApplicationPreferences.AWT_FILECHOSER ? 1 : 0);
		itsAppPathFld = new JTextField(prefs.getApplicationPath(), 25);
	}

	/**
	 * Reverses readPreferences index for index.
	 */
	private void writePreferences(ApplicationPreferences prefs)
	{
		prefs.setSensePrimerRowColor(itsColors[0]);
		prefs.setAntiSensePrimerRowColor(itsColors[1]);
		prefs.setProductRowColor(itsColors[2]);
		prefs.setAmplifiedSensePrimerRowColor(itsColors[3]);
		prefs.setAmplifiedAntiSensePrimerRowColor(itsColors[4]);
		prefs.setAmplifiedProductRowColor(itsColors[5]);
		prefs.setSenseProbeRowColor(itsColors[6]);
		prefs.setSenseWildProbeRowColor(itsColors[7]);
		prefs.setSenseMutantProbeRowColor(itsColors[8]);
		prefs.setAntiSenseProbeRowColor(itsColors[9]);
		prefs.setAntiSenseWildProbeRowColor(itsColors[10]);
		prefs.setAntiSenseMutantProbeRowColor(itsColors[11]);
		prefs.setSenseWildASPERowColor(itsColors[12]);
		prefs.setSenseMutantASPERowColor(itsColors[13]);
		prefs.setAntiSenseWildASPERowColor(itsColors[14]);
		prefs.setAntiSenseMutantASPERowColor(itsColors[15]);
		prefs.setNucleotide_A_Color(itsColors[16]);
		prefs.setNucleotide_T_Color(itsColors[17]);
		prefs.setNucleotide_G_Color(itsColors[18]);
		prefs.setNucleotide_C_Color(itsColors[19]);
		prefs.setNucleotide_N_Color(itsColors[20]);
		prefs.setPrimerRowColor(itsColors[21]);
		prefs.setASPERowColor(itsColors[22]);
		prefs.setCaptureProbeRowColor(itsColors[23]);
		prefs.setAlternateRow_1_Color(itsColors[24]);
		prefs.setAlternateRow_2_Color(itsColors[25]);
		prefs.setApplicationColor(itsColors[26]);
		// Selection 1 saves AWT_FILECHOSER; every other index saves SWINGS_FILECHOSER.
		prefs.setFileChoserType(itsFileChooserCombo.getSelectedIndex() == 1
				? ApplicationPreferences.AWT_FILECHOSER : ApplicationPreferences.SWINGS_FILECHOSER);
		// Only a changed folder is set: setApplicationPath also rebuilds the project and output
		// paths from it.
		String aPath = itsAppPathFld.getText().trim();
		// Because the text is trimmed, a field holding only spaces counts as blank and the stored
		// folder is kept.
		if (aPath.length() > 0 && !aPath.equals(prefs.getApplicationPath()))
		{
			prefs.setApplicationPath(aPath);
		}
	}

	static class PreferencesDlgCloseAdapter
	    extends WindowAdapter {
	  private final PreferencesDlg dialog;

	  PreferencesDlgCloseAdapter(PreferencesDlg preferencesDlg) {
	    dialog = preferencesDlg;
	  }

	  /**
	   * Closing from the window frame records option 1 before disposing, so callers see that value
	   * afterwards.
	   */
	  public void windowClosing(WindowEvent event) {
	    ( (PreferencesDlg) dialog).itsOption = 1;
	    dialog.dispose();
	  }
	}

	static class PreferencesDlgCloseHandler
	    extends WindowAdapter {
	  private final PreferencesDlg dialog;

	  PreferencesDlgCloseHandler(PreferencesDlg preferencesDlg) {
	    dialog = preferencesDlg;
	  }

	  /**
	   * Closing from the window frame records option 1 before disposing, so callers see that value
	   * afterwards.
	   */
	  public void windowClosing(WindowEvent event) {
	    ( (PreferencesDlg) dialog).itsOption = 1;
	    dialog.dispose();
	  }
	}
}
