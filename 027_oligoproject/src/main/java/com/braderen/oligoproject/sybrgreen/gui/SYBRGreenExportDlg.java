/*
 * Builds the SYBR Green export dialog, where the user chooses which sequence and primer-pair
 * columns to export and where the output goes. Saved export settings are read from a serialized
 * map in the data folder and used to seed the panels. That map is keyed by OUTPUT_PARAM, SEQ_PARAM
 * and PRIMER_PARAM, and defaults are made when the file cannot be read. When the export button is
 * pressed, the path is checked and the panel choices are gathered into an ExportData that the
 * caller reads with getExportInfo. The same settings are then written back to the file for next
 * time.
 */
package com.braderen.oligoproject.sybrgreen.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.ExpOptionsPanel;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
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

public class SYBRGreenExportDlg extends
		com.braderen.oligoproject.general.gui.PAbstractDlg {
	/**
	 * A static counter read in declaration order, which gives OUTPUT_PARAM 0, SEQ_PARAM 1 and
	 * PRIMER_PARAM 2. These values box to the Integer keys of the saved settings map.
	 */
	private static int itsBase = 0;

	public static final int OUTPUT_PARAM = itsBase++, SEQ_PARAM = itsBase++,
			PRIMER_PARAM = itsBase++;

	private ExportData itsExportInfo;

	private JButton itsSelectAllBtn, itsClearAllBtn;

	private JTabbedPane itsBeaconTabPane;

	OutputOptPanel itsOutputOptPanel;

	private SequenceExpPanel itsSeqExpPanel;

	private ExpOptionsPanel itsExpOptionsPanel;

	private PrimerPairExpPanel itsPrimerExpPanel;

	/**
	 * Starts at 0 and nothing in this file changes it, so the case 0 branches in setValues and
	 * setLayout are the ones that run.
	 */
	private int itsExpDlgFor;

	private String itsHelpIndex = "";

	private final boolean SHOW_INTERNAL_FREE_ENGS = false;

	private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;

	private int itsSelectedPanelIndex = 0;

	private JTabbedPane itsPrimerTabPane;

	public SYBRGreenExportDlg(TopFrame parentFrame, String helpIndex) {
		super(parentFrame);
		itsParentFrame = parentFrame;
		// The default output file lies under the working directory; only its parent folder is
		// created here, not the file itself.
		String filePath = System.getProperty("user.dir")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("OUT_FILES_FOLDER")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");
		itsHelpIndex = helpIndex;

		// Check whether the directory exists and if not create it
		File dataFolder = new File(filePath);
		if (!dataFolder.getParentFile().exists()) {
			dataFolder.getParentFile().mkdirs();
		}
		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
		this.addWindowListener(new ExportDialogWindowAdapter(this));
	}// end constructor

	@Override
	protected void initializeComponents() {
		// The panels are built before the superclass setup, so they already exist when that setup
		// runs.
		createPanels();
		super.initializeComponents();
		itsExportInfo = new ExportData();
		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		// The label changes to the export text, but the command stays the OK value, which is what
		// actions compares against.
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);
		// Keeps the Enter key bound to the export button, which the constructor sets as the
		// default button.
		itsSelectAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);
	}

	private void createPanels() {
		// Column names for the sequence panel come from the sequence module and those for the
		// primer panel from the SYBR Green primer module, each fetched with argument 0.
		HashMap Primer = PApplication.itsSeqModule
				.getColNamesMap(0);

		HashMap seqDb = Primer;

		this.setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));
		// readExportParam never returns null because it falls back to a default map, and that
		// default map holds an entry for each of the three keys looked up below.
		HashMap expParams = (HashMap) readExportParam(FileBundle
				.getValue("PRIMER_EXPORT_PARAM"));
		SequenceExportParameters seqParam = new SequenceExportParameters();
		// The output options panel and the export options panel are both seeded from the same
		// ExportOutputInfo entry.
		itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) expParams
				.get(new Integer(OUTPUT_PARAM)), itsParentFrame);
		seqParam = (SequenceExportParameters) expParams.get(new Integer(
				SEQ_PARAM));
		itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters) expParams
				.get(new Integer(SEQ_PARAM)), seqDb);
		itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo) expParams
				.get(new Integer(OUTPUT_PARAM)), itsParentFrame);
		HashMap primerDb = DBModuleFactory.getSYBRGreenPrimerModule().getColNamesMap(0);
		itsPrimerExpPanel = new PrimerPairExpPanel(
				(PrimerExpParameters) expParams.get(new Integer(PRIMER_PARAM)),
				SHOW_INTERNAL_FREE_ENGS, primerDb);
	}

	private void setValues() {
		itsOutputOptPanel.setValues();
		itsSeqExpPanel.setValues();
		itsPrimerExpPanel.setValues();
		itsExportInfo.setExportInfo(itsOutputOptPanel.getExportOutputInfo());
		itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel
				.getSequenceDBColsList());

		itsExportInfo.addItems(itsSeqExpPanel.getHeaderList());
		itsExportInfo.addItems(itsPrimerExpPanel.getHeaderList());

		// Put new param values in a hashmap and write the file
		HashMap paramsMap = new HashMap();
		paramsMap.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel
				.getExportOutputInfo());
		paramsMap.put(new Integer(SEQ_PARAM), itsSeqExpPanel
				.getSequenceExpParams());

		switch (itsExpDlgFor) {
		case 0:
			itsPrimerExpPanel.setValues();
			itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel
					.getPrimerDBColsList());
			paramsMap.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel
					.getPrimerExpParams());
			writeExportParam(paramsMap, FileBundle.getValue("PRIMER_EXPORT_PARAM"));
			break;
		}
	}

	public ExportData getExportInfo() {
		return itsExportInfo;
	}

	protected void actions(ActionEvent evt) {
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// An invalid path leaves the dialog open and writes nothing.
			if (!itsOutputOptPanel.checkPath()) {
				return;
			}

			setValues();
			itsOption = 0;
			setVisible(false);
		}
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help index is stored without an extension, and ".htm" is appended here.
				itsHelpDialog = new HelpDialog(itsParentFrame,
						itsHelpIndex + ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception Ex) {
				Ex.printStackTrace();
			}
		}
		if (evt.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
			selectAll(true);
		}
		if (evt.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
			selectAll(false);
		}
	}// end actions

	protected void setLayout() {
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		JPanel bottomPanel;
		switch (itsExpDlgFor) {
		case 0:
			// primerPanel returns the primer export panel itself, which is a tabbed pane.
			topPanel.add(primerPanel());
			break;
		}

		// Two rows stack the sequence column panel above the export options panel.
		bottomPanel = new JPanel(new GridLayout(2, 0));
		bottomPanel.add(itsSeqExpPanel);
		bottomPanel.add(itsExpOptionsPanel);
		topPanel.add(bottomPanel);

		topPanel.add(itsOutputOptPanel);
		getContentPane().add(topPanel);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}// end setLayout

	private JTabbedPane beaconPanel() {
		itsBeaconTabPane = new JTabbedPane();
		itsBeaconTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),
				itsPrimerExpPanel);
		return itsBeaconTabPane;
	}

	private JTabbedPane primerPanel() {
		return itsPrimerExpPanel;
	}

	private void selectAll(boolean b) {
		// Tab 0 of the primer panel holds the primer columns, and any other tab is treated as the
		// product columns. The sequence columns are toggled in every case.
		if (itsPrimerExpPanel.getSelectedIndex() == 0)
			itsPrimerExpPanel.selectAllPrimers(b);
		else
			itsPrimerExpPanel.selectAllProduct(b);
		itsSeqExpPanel.selectAll(b);
	}

	@Override
	protected Component getIntiatorComponent() {
		return itsOutputOptPanel.getOutputFileTextFld();
	}

	private Object readExportParam(String fileName) {
		Object expMap = null;
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(
					System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator") + fileName));
			// Any failure in opening or reading the file, including a missing file, is swallowed
			// and leaves expMap null, so the defaults are built below.
			expMap = in.readObject();
			in.close();
		} catch (Exception e) {
		}
		if (expMap == null) {
			expMap = new HashMap();
			((HashMap) expMap).put(new Integer(SEQ_PARAM),
					new SequenceExportParameters());
			// The defaults are output format 0, the Excel spreadsheet entry from GeneralBundle,
			// the configured extension and the default output file path, plus newly constructed
			// sequence and primer parameter objects.
			int outputFormat = 0;
			String sSource = GeneralBundle
					.getValue("SPREADSHEET_PROGRAM_EXCEL");
			String extension = FileBundle.getValue("OUTPUT_EXTENSION");
			String filePath = System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("OUT_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");
			File dataFolder = new File(filePath);
			if (!dataFolder.getParentFile().exists()) {
				dataFolder.getParentFile().mkdirs();
			}
			ExportOutputInfo temp = new ExportOutputInfo(outputFormat, sSource,
					extension, filePath);
			((HashMap) expMap)
					.put(new Integer(OUTPUT_PARAM), temp);
			((HashMap) expMap).put(new Integer(PRIMER_PARAM),
					new PrimerExpParameters());
		}
		return expMap;
	}

	/**
	 * Serializes the whole settings map over any previous file; write errors are only printed.
	 */
	private void writeExportParam(Object expParams, String fileName) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator") + fileName));
			out.writeObject(expParams);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Creating the button panel */
	private JPanel btnPanel() {
		JPanel leftSelPanel = new JPanel();
		leftSelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftSelPanel.add(itsSelectAllBtn);
		leftSelPanel.add(itsClearAllBtn);
		JPanel okCancelHelpPanel = new JPanel();
		okCancelHelpPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		okCancelHelpPanel.add(itsOkBtn);
		okCancelHelpPanel.add(itsCancelBtn);
		okCancelHelpPanel.add(itsHelpBtn);

		JPanel btndialog = new JPanel();
		btndialog.setLayout(new BorderLayout());
		btndialog.add(leftSelPanel, BorderLayout.WEST);
		// The glue is added without a constraint, so it fills the center slot between the
		// selection buttons on the west and the OK, Cancel and Help buttons on the east.
		btndialog.add(Box.createHorizontalGlue());
		btndialog.add(okCancelHelpPanel, BorderLayout.EAST);
		return btndialog;
	}// end

	/**
	 * This method is used to set the help html file associated with this dialog
	 * 
	 * @param help_file
	 *            String The name of the help file
	 */
	public void setHelpFileName(String help_file) {
		// Takes the help name without the ".htm" extension, because actions appends it.
		itsHelpIndex = help_file;
	}

}// end class SYBRGreenExportDlg
