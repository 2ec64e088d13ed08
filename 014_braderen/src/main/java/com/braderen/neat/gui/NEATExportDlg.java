/*
 * Builds the NEAT probe export dialog. createPanels reads a map saved in the data folder, or
 * builds defaults, and gives each panel its part under the keys OUTPUT_PARAM, SEQ_PARAM and
 * NEAT_PARAM. OK first checks the output path. setValues then has each panel store its choices,
 * fills the ExportInfo with the column lists, output settings and headers, and writes the map back
 * over the same file, so the next dialog starts from these choices. Select all and Clear all set
 * the check boxes of the probe and sequence panels.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.neat.data.NEATExpParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Export settings of the NEAT probes, as the MLPA and pamarray export dialogs: the output options,
 * the sequence and probe columns, best or all probes; saved in the NEAT export parameter file and
 * handed on through getExportInfo.
 */
public class NEATExportDlg extends PAbstractDlg {

	private NEATExportOptPanel itsExpOptionsPanel;

	/** Keys of the saved parameter map, in declaration order from itsBase: 0, 1, 2. */
	private static int itsBase = 0;
	/**
	 * These values key the map saved to file. Reordering them would file each object under another
	 * key, and the casts in createPanels would then meet the wrong types from a file written
	 * before.
	 */
	public static final int OUTPUT_PARAM = itsBase++;
	public static final int SEQ_PARAM = itsBase++;
	public static final int NEAT_PARAM = itsBase++;

	private ExportInfo itsExportInfo;

	private JButton itsSelectAllBtn;
	private JButton itsClearAllBtn;
	private OutputOptPanel itsOutputOptPanel;
	private SequenceExpPanel itsSeqExpPanel;
	private NEATExpPanel itsNEATExpPanel;
	private String itsHelpIndex = "";

	public NEATExportDlg(TopFrame parent, String helpIndex) {
		super(parent);
		itsParentFrame = parent;
		itsHelpIndex = helpIndex;
		// The default output folder is created if missing; the result of mkdirs is not checked.
		String defaultOutputPath = System.getProperty("user.dir") + System.getProperty("file.separator")
				+ FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
				+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");
		File defaultOutputFile = new File(defaultOutputPath);
		if (!defaultOutputFile.getParentFile().exists()) {
			defaultOutputFile.getParentFile().mkdirs();
		}

		// Components are created before setLayout places them, and pack sizes the dialog only
		// after the layout is set.
		initializeComponents();
		setLayout();
		pack();

		// Enter triggers the OK button, which actions handles as an export.
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
		// The output file field takes the focus when the dialog opens or comes back.
		addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent we) {
				itsOutputOptPanel.getOutputFileTextFld().requestFocus();
			}

			public void windowOpened(WindowEvent we) {
				itsOutputOptPanel.getOutputFileTextFld().requestFocus();
			}
		});
	}

	protected void initializeComponents() {
		createPanels();
		super.initializeComponents();
		itsExportInfo = new ExportInfo();

		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		// The button shows the export label but keeps the OK action command, so actions still
		// treats it as OK.
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic('A');
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic('C');
		// Both buttons share itsBtnListener. With no action command set, a JButton reports its
		// label as its command, which is what actions compares against.
		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);
		// Neither selection button can become the Enter default, which stays with OK.
		itsSelectAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);
	}

	private void createPanels() {
		setTitle(MenuBundle.getValue("EXPORT_NEAT_PROBES_PROGRESS_BAR_TITLE"));

		// readExportParam never returns null. The casts below expect a HashMap keyed by Integer
		// holding the three parameter objects.
		HashMap expParam = (HashMap) readExportParam(FileBundle.getValue("NEAT_EXPORT_PARAM"));

		// The output panel and the best/all option panel edit the same ExportOutputInfo.
		itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) expParam.get(new Integer(OUTPUT_PARAM)),
				itsParentFrame);
		itsExpOptionsPanel = new NEATExportOptPanel((ExportOutputInfo) expParam.get(new Integer(OUTPUT_PARAM)),
				"Export probe");
		itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters) expParam.get(new Integer(SEQ_PARAM)),
				PApplication.itsSeqModule.getColNamesMap(0));
		itsNEATExpPanel = new NEATExpPanel((NEATExpParameters) expParam.get(new Integer(NEAT_PARAM)),
				DBModuleFactory.getNEATProbeModule().getColNamesMap(0));
	}

	/** The panels store their choices before the column lists are read and saved. */
	private void setValues() {
		itsOutputOptPanel.setValues();
		itsSeqExpPanel.setValues();
		itsNEATExpPanel.setValues();
		itsExpOptionsPanel.setValues();
		// Headers are added sequence first, then probe, the same order in which the two column
		// lists are stored.
		itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());

		itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
		itsExportInfo.put(new Integer(NEAT_PARAM), itsNEATExpPanel.getProbeDBColsList());
		itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
		itsExportInfo.addHeaderList(itsNEATExpPanel.getHeaderList());

		// A new map of the panels' current parameter objects replaces the saved file.
		HashMap expParam = new HashMap();
		expParam.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());
		expParam.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());
		expParam.put(new Integer(NEAT_PARAM), itsNEATExpPanel.getNEATProbeExpParams());
		writeExportParam(expParam, FileBundle.getValue("NEAT_EXPORT_PARAM"));
	}

	public ExportInfo getExportInfo() {
		return itsExportInfo;
	}

	protected void actions(ActionEvent ae) {
		// OK reads OUTPUT settings and column lists only after the path check passes.
		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// An invalid output path keeps the dialog open with nothing saved.
			if (!itsOutputOptPanel.checkPath())
				return;
			setValues();
			// The dialog is hidden, not disposed, and itsOption records that it closed through OK.
			itsOption = JOptionPane.OK_OPTION;
			setVisible(false);
		}
		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help page is the help index plus ".htm"; a failure is printed and the dialog
				// stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (ae.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
			selectAll(true);
		if (ae.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
			selectAll(false);
	}

	/**
	 * The best/all option panel is shown beside the sequence columns unless the group analysis tab
	 * is selected (a set export).
	 */
	protected void setLayout() {
		// The choice is made from the parent's tab selection when the layout is built, not when
		// export runs.
		boolean isSetExport = itsParentFrame.getSeqInfoTabPane().getSelectedIndex() == itsParentFrame
				.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));
		JPanel optionsPanel = new JPanel();
		// GridLayout(0, 2) puts the sequence panel and the best/all panel side by side in one row.
		// In a set export, only the sequence panel is added, at BorderLayout's default centre.
		if (!isSetExport)
			optionsPanel.setLayout(new GridLayout(0, 2));
		else
			optionsPanel.setLayout(new BorderLayout());
		optionsPanel.add(itsSeqExpPanel);
		if (!isSetExport)
			optionsPanel.add(itsExpOptionsPanel);

		itsNEATExpPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("PROBE_PANEL_TITLE")));

		JPanel mainPanel = new JPanel();
		// The probe panel is stacked on top, then the column options, then the output options.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.add(itsNEATExpPanel);
		mainPanel.add(optionsPanel);
		mainPanel.add(itsOutputOptPanel);

		getContentPane().add(mainPanel);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	protected Component getIntiatorComponent() {
		// The output file field is the component that takes the focus.
		return itsOutputOptPanel.getOutputFileTextFld();
	}

	private void selectAll(boolean status) {
		itsNEATExpPanel.selectAll(status);
		itsSeqExpPanel.selectAll(status);
	}

	/**
	 * A missing or unreadable parameter file gives the defaults (output format 0, the default
	 * output file).
	 */
	private Object readExportParam(String paramFileName) {
		// Any failure to open or read the file leaves expParam null, so the defaults below are
		// used.
		Object expParam = null;
		try {
			String paramFilePath = System.getProperty("user.dir") + System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + paramFileName;
			ObjectInputStream paramIn = new ObjectInputStream(new FileInputStream(paramFilePath));
			expParam = paramIn.readObject();
			paramIn.close();
		} catch (Exception exp) {
		}
		if (expParam == null) {
			// Defaults cover all three keys, so createPanels finds every part it looks up.
			expParam = new HashMap();
			((HashMap) expParam).put(new Integer(SEQ_PARAM), new SequenceExportParameters());
			String exePath = GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
			String extension = FileBundle.getValue("OUTPUT_EXTENSION");
			String defaultOutputPath = System.getProperty("user.dir") + System.getProperty("file.separator")
					+ FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
					+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");
			((HashMap) expParam).put(new Integer(OUTPUT_PARAM), new ExportOutputInfo(0, exePath, extension,
					defaultOutputPath));
			((HashMap) expParam).put(new Integer(NEAT_PARAM), new NEATExpParameters());
		}
		return expParam;
	}

	private void writeExportParam(Object exportParam, String paramFileName) {
		try {
			String paramFilePath = System.getProperty("user.dir") + System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + paramFileName;
			// The file is written in full each time, and the finally block closes the stream even
			// if writing fails. An IOException is only printed, so the dialog still closes with
			// its ExportInfo filled.
			ObjectOutputStream paramOut = new ObjectOutputStream(new FileOutputStream(paramFilePath));
			try {
				paramOut.writeObject(exportParam);
			} finally {
				paramOut.close();
			}
		} catch (IOException exp) {
			exp.printStackTrace();
		}
	}

	private JPanel btnPanel() {
		JPanel subBtnPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		subBtnPanel1.add(itsSelectAllBtn);
		subBtnPanel1.add(itsClearAllBtn);

		JPanel subBtnPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		subBtnPanel2.add(itsOkBtn);
		subBtnPanel2.add(itsCancelBtn);
		subBtnPanel2.add(itsHelpBtn);

		// Selection buttons sit on the left and OK, Cancel and Help on the right. The glue, added
		// without a constraint, goes to the BorderLayout centre.
		JPanel btnPanel = new JPanel(new BorderLayout());
		btnPanel.add(subBtnPanel1, BorderLayout.WEST);
		btnPanel.add(Box.createHorizontalGlue());
		btnPanel.add(subBtnPanel2, BorderLayout.EAST);
		return btnPanel;
	}
}
