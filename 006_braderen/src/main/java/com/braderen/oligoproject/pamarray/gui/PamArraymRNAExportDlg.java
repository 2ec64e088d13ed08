package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.pamarray.data.PamArrayExpParameters;
import com.braderen.common.pamarray.data.PamArrayPrimerExpParameter;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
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

/**
 * Dialog for choosing the columns and output options used to export PamArray
 * mRNA probes and primers.
 */
public class PamArraymRNAExportDlg extends PAbstractDlg {
	private PamArrayExportOptPanel itsExpOptionsPanel;
	/**
	 * The four keys below are numbered in declaration order from this counter, so OUTPUT_PARAM is
	 * 0, SEQ_PARAM 1, PAMARRAY_PARAM 2 and PRIMER_PARAM 3; reordering them changes the keys used
	 * in the saved parameter file.
	 */
	private static int itsBase = 0;
	public static final int OUTPUT_PARAM = itsBase++;
	public static final int SEQ_PARAM = itsBase++;
	public static final int PAMARRAY_PARAM = itsBase++;
	public static final int PRIMER_PARAM = itsBase++;
	
	private ExportInfo itsExportInfo;

	private JButton itsSelectAllBtn;
	private JButton itsClearAllBtn;

	private JTabbedPane itsPamArrayTabbedPane;

	OutputOptPanel itsOutputOptPanel; // Output option and file name panel

	private SequenceExpPanel itsSeqExpPanel; // Sequence DB Column Export Panel
	private PamArrayExpPanel itsPamArrayExpPanel;
	private PamArrayPrimerExpPanel itsPamArrayPrimerExpPanel;

	private int itsExpDlgFor;

	private String itsHelpIndex = ""; // name of the help file to open.

	private JTabbedPane itsPrimerTabPane;

	public PamArraymRNAExportDlg(TopFrame itsParentFrame, String helpIndex) {
		super(itsParentFrame);

		this.itsParentFrame = itsParentFrame;
		String initPath = System.getProperty("user.dir")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("OUT_FILES_FOLDER")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");

		itsHelpIndex = helpIndex;

		File path = new File(initPath);
		
		// The default output file lives in the output folder, so that folder is created up front
		// when it does not yet exist.
		if(!path.getParentFile().exists())
			path.getParentFile().mkdirs();

		// Components must exist before setLayout places them and before the OK button is made the
		// default button.
		initializeComponents();
		setLayout();
		this.pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
		this.addWindowListener(new mRNAExportWindowListener(this));
	}

	/**
	 * re-define its parents initialization routine
	 */
	@Override
	protected void initializeComponents() {
		// The panels are built before the parent initialization runs, since they are needed once
		// the parent sets up its parts.
		createPanels();
		super.initializeComponents();

		itsExportInfo = new ExportInfo();

		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);

		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);

		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);

		itsSelectAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);

	}

	/**
	 * It creates different panels of this Export Dialog.
	 */
	private void createPanels() {

		// The sequence panel is filled from the database column map with index 0.
		HashMap seqDBMap = PApplication.itsSeqModule.getDBColumnMap(0);

		setTitle(MSGBundle.getValue("EXPORT_PAMARRAY_PROBE_TITLE"));

		// The stored map holds one parameter object per key; when the file cannot be read a map of
		// defaults is used instead, so every key below has a value.
		HashMap exportInfoMap = (HashMap) readExportParam(FileBundle
				.getValue("PAMARRAY_mRNA_EXPORT_PARAM"));

		// The output panel and the options panel start from the same stored output info.
		itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) exportInfoMap
				.get(new Integer(OUTPUT_PARAM)), itsParentFrame);

		itsExpOptionsPanel = new PamArrayExportOptPanel(
				(ExportOutputInfo) exportInfoMap.get(new Integer(OUTPUT_PARAM)),
				"Export probe");

		itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters) exportInfoMap.get(
				new Integer(SEQ_PARAM)), seqDBMap);

		// Probe columns come from table column map 0 and primer columns from map 6.
		HashMap mapProbeDBParameter = DBModuleFactory.getPamArrayModule().getColNamesMap(0);

		itsPamArrayExpPanel = new PamArrayExpPanel((PamArrayExpParameters) exportInfoMap
				.get(new Integer(PAMARRAY_PARAM)), mapProbeDBParameter);

		HashMap mapPrimerDBParameter = DBModuleFactory.getPamArrayModule().getColNamesMap(6);
		itsPamArrayPrimerExpPanel = new PamArrayPrimerExpPanel(
				(PamArrayPrimerExpParameter) exportInfoMap.get(new Integer(
						PRIMER_PARAM)), mapPrimerDBParameter);
	}

	/**
	 * It collects the selected columns and headers of the different panels
	 * into itsExportInfo and stores the export parameters in the parameter
	 * file.
	 */
	private void setValues() {

		// Each panel first copies its widget state into its own parameters, so the getters below
		// return the current choices.
		itsOutputOptPanel.setValues();
		itsSeqExpPanel.setValues();
		itsPamArrayExpPanel.setValues();
		itsPamArrayPrimerExpPanel.setValues();
		itsExpOptionsPanel.setValues();
		
		itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
		itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel
				.getSequenceDBColsList());
		itsExportInfo.put(new Integer(PAMARRAY_PARAM), itsPamArrayExpPanel
				.getProbeDBColsList());
		itsExportInfo.put(new Integer(PRIMER_PARAM), itsPamArrayPrimerExpPanel
				.getPrimerDBColsList());
		// Headers are added in the order sequence, probe, primer, the same order as the column
		// lists.
		itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
		itsExportInfo.addHeaderList(itsPamArrayExpPanel.getHeaderList());
		itsExportInfo.addHeaderList(itsPamArrayPrimerExpPanel.getHeaderList());
		
		
		// The map uses the same integer keys as readExportParam, so the next dialog opens with
		// these choices.
		HashMap parameterMap = new HashMap();

		parameterMap.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());
		
		parameterMap.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());
		
		parameterMap.put(new Integer(PAMARRAY_PARAM), itsPamArrayExpPanel.getPamArrayProbeExpParams());
		
		parameterMap.put(new Integer(PRIMER_PARAM), itsPamArrayPrimerExpPanel.getPamArrayPrimerExpParameter());
		
		this.writeExportParam(parameterMap, FileBundle.getValue("PAMARRAY_mRNA_EXPORT_PARAM"));
	}

	/**
	 * It gives the ExportInfo object used to export the table data.
	 * 
	 * @return itsExportInfo ExportInfo object containing all the
	 *         information about the export data.
	 */
	public ExportInfo getExportInfo() {
		return itsExportInfo;
	}

	/**
	 * It checks instance of the selected button and perform action
	 * accordingly.
	 */
	protected void actions(ActionEvent e) {
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

			// An output path that does not pass the check keeps the dialog open and saves nothing.
			if (!itsOutputOptPanel.checkPath())
				return;

			setValues();
			// An option of 0 marks the dialog as closed with Export.
			itsOption = 0;
			setVisible(false);
		}

		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help file name is the help index with ".htm" appended.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex
						+ ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Select all and clear all buttons select or clear the columns of the
		// sequence panel and of the selected PamArray panel.
		if (e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
			selectAll(true);
		if (e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
			selectAll(false);
	}

	/**
	 * It sets different panels contains by this dialog.
	 */
	protected void setLayout() {
		JPanel mainPnl = new JPanel();
		mainPnl.setLayout(new BoxLayout(mainPnl, BoxLayout.Y_AXIS));

		JPanel contentPnl = null;

		mainPnl.add(this.getPamArrayTabbedPane());

		// The export options panel appears only when the group analysis tab is not the selected
		// sequence info tab; otherwise only the sequence panel is shown.
		if (itsParentFrame.getSeqInfoTabPane().getSelectedIndex() != itsParentFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			contentPnl = new JPanel(new GridLayout(0, 2));
			contentPnl.add(itsSeqExpPanel);
			contentPnl.add(itsExpOptionsPanel);

		} else {
			contentPnl = new JPanel(new BorderLayout());
			contentPnl.add(itsSeqExpPanel);
		}

		mainPnl.add(contentPnl);
		mainPnl.add(itsOutputOptPanel);

		getContentPane().add(mainPnl);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);

	}

	private JTabbedPane getPamArrayTabbedPane() {
		itsPamArrayTabbedPane = new JTabbedPane();

		itsPamArrayTabbedPane.add(PamArrayBundle
				.getValue("PROBE_PANEL_TITLE"), itsPamArrayExpPanel);

		itsPamArrayTabbedPane.add(PamArrayBundle
				.getValue("RT_PRIMER_PANEL_TITLE"), itsPamArrayPrimerExpPanel);

		return itsPamArrayTabbedPane;
	}

	private JPanel getPamArrayExpPanel() {
		return itsPamArrayExpPanel;
	}

	/**
	 * It selects all the items of the sequence panel and the selected
	 * PamArray panel according to the value of status.
	 * 
	 * @param	status boolean status
	 */
	private void selectAll(boolean status) {

		// Only the visible tab is affected: index 0 is the probe panel, any other index the primer
		// panel. The sequence panel is always affected.
		if (itsPamArrayTabbedPane.getSelectedIndex() == 0)
			itsPamArrayExpPanel.selectAll(status);
		else
			itsPamArrayPrimerExpPanel.selectAll(status);

		itsSeqExpPanel.selectAll(status);
	}

	/**
	 * This method reads the parameters those were last used for exporting
	 * from the given file in the data files folder. If they cannot be read,
	 * default parameters are returned.
	 * 
	 * @param fileName file name from where parameters are read.
	 * 
	 * @return Object storing the exporting parameters 
	 */
	private Object readExportParam(String fileName) {
		ObjectInputStream ois;
		Object obj = null;

		try {
			// The file is read from the data files folder under the working directory.
			ois = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ fileName));

			obj = ois.readObject();

			ois.close();
		} catch (Exception e) {
		}

		if (obj == null) {
			obj = new HashMap();

			((HashMap) obj).put(new Integer(SEQ_PARAM),
					new SequenceExportParameters());
			// The defaults are type 0, the Excel spreadsheet program, the configured extension and
			// the default output file.
			int type = 0;
			String fileType = GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
			String ext = FileBundle.getValue("OUTPUT_EXTENSION");
			String filePath = System.getProperty("user.dir")
			+ System.getProperty("file.separator")
			+ FileBundle.getValue("OUT_FILES_FOLDER")
			+ System.getProperty("file.separator")
			+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");
			
			File path = new File(filePath);
			
			if(!path.getParentFile().exists())
				path.getParentFile().mkdirs();

			((HashMap) obj).put(new Integer(OUTPUT_PARAM),
					new ExportOutputInfo(type, fileType, ext, filePath));

			((HashMap) obj).put(new Integer(PAMARRAY_PARAM),
					new PamArrayExpParameters());

			((HashMap)obj).put(new Integer(PRIMER_PARAM), new PamArrayPrimerExpParameter());
		}

		return obj;
	}

	/**
	 * This method writes the parameters those were used for exporting to the
	 * given file in the data files folder.
	 * 
	 * @param obj object to be written in the file.
	 * @param fileName name of the file in which the parameters are to be saved.
	 */
	private void writeExportParam(Object obj, String fileName) {
		ObjectOutputStream oos;

		try {
			// The stream is not closed here.
			oos = new ObjectOutputStream(new FileOutputStream(System
					.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ fileName));

			oos.writeObject(obj);
		} catch (IOException ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * It creates a panel containing a set of buttons i.e. itsOkBtn, itsCancelBtn,
	 * itsHelpBtn etc.
	 * 
	 * @return JPanel panel containing button
	 */
	private JPanel btnPanel() {
		JPanel leftPnl = new JPanel();
		leftPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPnl.add(itsSelectAllBtn);
		leftPnl.add(itsClearAllBtn);

		JPanel rightPnl = new JPanel();
		rightPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		rightPnl.add(itsOkBtn);
		rightPnl.add(itsCancelBtn);
		rightPnl.add(itsHelpBtn);

		JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout());
		pnl.add(leftPnl, BorderLayout.WEST);
		pnl.add(Box.createHorizontalGlue());
		pnl.add(rightPnl, BorderLayout.EAST);

		return pnl;
	}

	/**
	 * It sets the name of next help file
	 * 
	 * @param helpFileName name of the help file.
	 */
	public void setHelpFileName(String helpFileName) {
		itsHelpIndex = helpFileName;
	}
	
	@Override
	protected Component getIntiatorComponent(){
		// The output file text field is the component that starts with focus.
		return itsOutputOptPanel.getOutputFileTextFld();
	}

}
