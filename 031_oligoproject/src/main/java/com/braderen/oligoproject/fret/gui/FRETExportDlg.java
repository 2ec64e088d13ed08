/*
 * Builds a dialog that chooses which columns of sequences, FRET probes and primer pairs to export,
 * together with output options. On construction it reads the last settings from a serialized
 * HashMap in the data folder, keyed by four integer constants, and seeds each panel from them. On
 * OK, setValues gathers the panel choices into an ExportInfo, which callers read through
 * getExportInfo after the dialog hides, and writes the settings back. Closing the window also
 * writes the settings but leaves the ExportInfo untouched.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETExpParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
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

public class FRETExportDlg extends PAbstractDlg {
	/**
	 * The counter increments while the statics initialize, giving OUTPUT_PARAM 0, SEQ_PARAM 1,
	 * PRIMER_PARAM 2 and FRET_PARAM 3. These numbers are the keys in the saved file. Reordering
	 * them would make createPanels cast an object from an existing file to the wrong parameter
	 * type.
	 */
	private static int itsBase = 0;

	public static final int OUTPUT_PARAM = itsBase++;
	public static final int SEQ_PARAM = itsBase++;
	public static final int PRIMER_PARAM = itsBase++;
	public static final int FRET_PARAM = itsBase++;
	private JButton itsSelectAllBtn;
	private JButton itsClearAllBtn;
	OutputOptPanel itsOutputOptPanel;
	private SequenceExpPanel itsSeqExpPanel;
	private FRETExpPanel itsFRETExpPanel;
	private PrimerPairExpPanel itsPrimerPairExpPanel;
	private String itsHelpIndex;
	private final boolean SHOW_NOT_ONLY_INTERNAL_FREE_ENGS = false;
	private JTabbedPane itsFRETTabPane;
	private ExportInfo itsExportInfo;

	public FRETExportDlg(TopFrame theFrame, String theHelpIndex) {
		super(theFrame);
		this.itsParentFrame = theFrame;
		this.itsHelpIndex = theHelpIndex;

		// initializeComponents builds the panels that setLayout adds, so it must run first.
		initializeComponents();
		setLayout();
		pack();

		//this code is added to save export parameters
		//when closing button on the dialog is used
		this.addWindowListener(
				new java.awt.event.WindowAdapter() {
			// Commits each panel's on-screen state with setValues before its getter is read, then
			// saves the same four entries that setValues saves.
			public void windowClosing(java.awt.event.WindowEvent evt) {
				itsOutputOptPanel.setValues();
				itsSeqExpPanel.setValues();
				itsFRETExpPanel.setValues();
				itsPrimerPairExpPanel.setValues();
				HashMap exportParam = new HashMap();

				exportParam.put(new Integer(OUTPUT_PARAM),
						itsOutputOptPanel.getExportOutputInfo());
				exportParam.put(new Integer(SEQ_PARAM),
						itsSeqExpPanel.getSequenceExpParams());
				exportParam.put(new Integer(PRIMER_PARAM),
						itsPrimerPairExpPanel.getPrimerExpParams());
				exportParam.put(new Integer(FRET_PARAM),
						itsFRETExpPanel.getFRETProbeExpParams());
				writeExportParam(exportParam, FileBundle.getValue("FRET_EXPORT_PARAM"));
			}
		});

	}

	/**
	 * The panels are created before the base initialization runs. itsOkBtn and itsBtnListener are
	 * not assigned in this class, so the lines that use them come after the base call.
	 */
	protected void initializeComponents() {
		createPanels();
		super.initializeComponents();
		itsExportInfo = new ExportInfo();

		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		// The visible text is EXPORT_DLG_BTN, but the action command stays the DIALOG_BUTTON_OK
		// string that actions compares against.
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

		// These buttons get no explicit action command, so Swing uses their text. That text is the
		// same bundle value that actions tests for.
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic('A');

		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic('C');

		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);

		//The enter key should never be applied to these buttons
		itsSelectAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);

	}

	/**
	 * Each panel gets the parameters stored under its key and a column-name map taken from index 0
	 * of its module. The sequence map comes from the application's sequence module; the probe and
	 * primer maps come from DBModuleFactory.
	 */
	private void createPanels() {
		HashMap sequenceColNames = PApplication.itsSeqModule.
								   getColNamesMap(0);

		setTitle(FRETMenuBundle.getValue("EXP_FRET_TITLE"));
		// read saved params into hashmap
		HashMap exportParam = (HashMap) readExportParam(
				FileBundle.getValue("FRET_EXPORT_PARAM"));

		itsOutputOptPanel = new OutputOptPanel(
				(ExportOutputInfo) exportParam.get(new Integer(
				OUTPUT_PARAM)),
				itsParentFrame);

		itsSeqExpPanel = new SequenceExpPanel(
				(SequenceExportParameters) exportParam.get(new Integer(
				SEQ_PARAM)),
				sequenceColNames);

		HashMap colsMap = DBModuleFactory.getFRETProbeModuleInstance().getColNamesMap(0);
		itsFRETExpPanel = new FRETExpPanel((FRETExpParameters) exportParam.get(new Integer(FRET_PARAM)),
				colsMap);

		HashMap primerPairColNames = DBModuleFactory.getFRETPrimerModule().getColNamesMap(0);
		itsPrimerPairExpPanel =
				new PrimerPairExpPanel(
				(PrimerExpParameters) exportParam.get(new Integer(PRIMER_PARAM)),
				SHOW_NOT_ONLY_INTERNAL_FREE_ENGS,
				primerPairColNames);
	}

	/**
	 * Each panel's setValues must run before its getters, or the getters would not return what is
	 * on screen. itsExportInfo is created once, so each call works on the same object. Header
	 * lists are added in the order sequence, FRET probe, primer pair.
	 */
	private void setValues() {
		itsOutputOptPanel.setValues();

		itsSeqExpPanel.setValues();
		itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
		itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel.
						  getSequenceDBColsList());
		itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
		// This map holds only the persisted parameter objects. The column lists go into
		// itsExportInfo instead.
		HashMap exportParam = new HashMap();

		exportParam.put(new Integer(OUTPUT_PARAM),
						itsOutputOptPanel.getExportOutputInfo());
		exportParam.put(new Integer(SEQ_PARAM),
						itsSeqExpPanel.getSequenceExpParams());

		itsPrimerPairExpPanel.setValues();
		itsFRETExpPanel.setValues();
		itsExportInfo.put(new Integer(PRIMER_PARAM),
						  itsPrimerPairExpPanel.getPrimerDBColsList());
		itsExportInfo.put(new Integer(FRET_PARAM),
						  itsFRETExpPanel.getProbeDBColsList());
		itsExportInfo.addHeaderList(itsFRETExpPanel.getHeaderList());
		itsExportInfo.addHeaderList(itsPrimerPairExpPanel.getHeaderList());
		exportParam.put(new Integer(PRIMER_PARAM),
						itsPrimerPairExpPanel.getPrimerExpParams());
		exportParam.put(new Integer(FRET_PARAM),
						itsFRETExpPanel.getFRETProbeExpParams());
		writeExportParam(exportParam, FileBundle.getValue("FRET_EXPORT_PARAM"));
	}

	/**
	 * Tests the action command against each bundle string in turn. On OK, a failed path check
	 * returns early and keeps the dialog open. Otherwise the values are committed, itsOption is
	 * set to 0 and the dialog hides. Help opens the page named itsHelpIndex plus ".htm"; any
	 * exception is only printed.
	 */
	protected void actions(ActionEvent actionEvent) {
		if (actionEvent.getActionCommand().equals(MenuBundle.getValue(
				"DIALOG_BUTTON_OK"))) {
			if (!itsOutputOptPanel.checkPath())
				return;
			setValues();

			// In this class itsOption is set only here, to mark the OK path.
			itsOption = 0;
			setVisible(false);
		}

		if (actionEvent.getActionCommand().equals(MenuBundle.getValue(
				"DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog =
						new HelpDialog(itsParentFrame,itsHelpIndex + ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (actionEvent.getActionCommand().equals(MenuBundle.getValue(
				"EDIT_SELECTALL"))) {
			selectAll(true);
		}

		if (actionEvent.getActionCommand().equals(MenuBundle.getValue(
				"CLEARALL_BTN"))) {
			selectAll(false);
		}
	}

	/**
	 * Stacks the probe/primer tabs, the sequence panel and the output options vertically, with the
	 * button row at the south edge.
	 */
	protected void setLayout() {
		JPanel middlePanel = new JPanel();
		middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.Y_AXIS));
		middlePanel.add(fretProbePanel());
		middlePanel.add(itsSeqExpPanel);
		middlePanel.add(itsOutputOptPanel);
		getContentPane().add(middlePanel);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Tab index 0 is the FRET probe panel and index 1 the primer pair panel. selectAll depends on
	 * this order.
	 */
	private JTabbedPane fretProbePanel() {
		itsFRETTabPane = new JTabbedPane();
		itsFRETTabPane.add(FRETMenuBundle.getValue("EXP_FRET_PROBE_BORDER_TITLE"),
		itsFRETExpPanel);

		itsFRETTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),
						  itsPrimerPairExpPanel);
		return itsFRETTabPane;
	}

	/**
	 * With the probe tab showing, only the probe columns are toggled. Otherwise the primer pair
	 * panel's own selected index decides: 0 toggles primer columns, any other value toggles
	 * product columns. Sequence columns are toggled in every case.
	 */
	private void selectAll(boolean selected) {
		if (itsFRETTabPane.getSelectedIndex() == 0)
			itsFRETExpPanel.selectAll(selected);
		else if (itsPrimerPairExpPanel.getSelectedIndex() == 0)
			itsPrimerPairExpPanel.selectAllPrimers(selected);
		else
			itsPrimerPairExpPanel.selectAllProduct(selected);

		itsSeqExpPanel.selectAll(selected);
	}

	/**
	 * Reads from user.dir, then DATA_FILES_FOLDER, then the file name. Any exception, such as a
	 * missing or incompatible file, is swallowed and leaves the object null, which triggers the
	 * defaults below.
	 */
	private Object readExportParam(String theFileName) {
		Object object = null;
		try {
			ObjectInputStream ois = new ObjectInputStream(
					new FileInputStream(
					System.getProperty("user.dir") +
					System.getProperty("file.separator") +
					FileBundle.getValue("DATA_FILES_FOLDER") +
					System.getProperty("file.separator") + theFileName));
			object = ois.readObject();
			ois.close();
		} catch (Exception exp) {
		}
		;
		// The defaults give each of the four keys a fresh parameter object. Output uses format 0,
		// the spreadsheet program name from the bundle, OUTPUT_EXTENSION, and DEFAULT_OUTPUT_FILE
		// inside OUT_FILES_FOLDER under user.dir.
		if (object == null) {
			object = new HashMap();
			((HashMap) object).put(new Integer(SEQ_PARAM),
								   new SequenceExportParameters());
			/*defaults settings*/
			int outputFormatNo = 0;
			String spreadSheetProgName = GeneralBundle.getValue(
					"SPREADSHEET_PROGRAM_EXCEL");
			String outputExtension = FileBundle.getValue("OUTPUT_EXTENSION");
			String spreadSheetFilePath =
			System.getProperty("user.dir") + System.getProperty("file.separator") +
					FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
					+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");

			File f = new File(spreadSheetFilePath);
			// Creates the default output file's folder so the default path can be written to.
			if (!f.getParentFile().exists())
				f.getParentFile().mkdirs();
			((HashMap) object).put(new Integer(OUTPUT_PARAM),
								   new ExportOutputInfo(outputFormatNo,
					spreadSheetProgName, outputExtension, spreadSheetFilePath));
			((HashMap) object).put(new Integer(PRIMER_PARAM),
					new PrimerExpParameters());
			((HashMap) object).put(new Integer(FRET_PARAM),
					new FRETExpParameters());
		}

		return object;
	}

	/**
	 * Writes to the same path that readExportParam reads. Failures, including a
	 * NotSerializableException from a parameter object, are caught as IOException and printed, not
	 * thrown to the caller.
	 */
	private void writeExportParam(Object object, String theFileName) {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(
					new FileOutputStream(
					System.getProperty("user.dir") +
					System.getProperty("file.separator") +
					FileBundle.getValue("DATA_FILES_FOLDER") +
					System.getProperty("file.separator") + theFileName));
			oos.writeObject(object);
		} catch (IOException e) {
			e.printStackTrace();
		}
		;
	}

	/**
	 * Select All and Clear All sit on the west side; OK, Cancel and Help sit on the east.
	 */
	private JPanel btnPanel() {
		Container selectNClearContainer = new JPanel();
		selectNClearContainer.setLayout(new FlowLayout(FlowLayout.LEFT));
		selectNClearContainer.add(itsSelectAllBtn);
		selectNClearContainer.add(itsClearAllBtn);

		Container container = new JPanel();
		container.setLayout(new FlowLayout(FlowLayout.LEFT));
		container.add(itsOkBtn);
		container.add(itsCancelBtn);
		container.add(itsHelpBtn);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(selectNClearContainer, BorderLayout.WEST);
		panel.add(Box.createHorizontalGlue());
		panel.add(container, BorderLayout.EAST);
		return panel;
	}

	/**
	 * Reflects only what setValues has gathered, so it is filled after OK has been pressed at
	 * least once.
	 */
	public ExportInfo getExportInfo() {
		return itsExportInfo;
	}

	public static void main(String[] args) {
	}



	/**
	 * Returns the output-file text field from the output options panel.
	 */
	protected Component getIntiatorComponent() {
		return itsOutputOptPanel.getOutputFileTextFld();
	}
}
