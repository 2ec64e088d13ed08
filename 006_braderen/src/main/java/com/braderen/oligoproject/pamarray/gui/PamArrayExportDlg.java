/*
 * Builds the dialog where the user picks which probe-array and sequence columns to export and
 * where the output goes, then gathers the choices into an ExportInfo that callers read through
 * getExportInfo. The panels start from a HashMap of parameter objects that readExportParam loads
 * from a serialized file in the data folder, or from defaults when that load fails. On Export, the
 * output path is checked first. Only then does setValues pull each panel's choices into
 * itsExportInfo and save the map back to the same file, and the dialog is marked OK and hidden.
 * The map is keyed by the Integer constants declared at the top.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.pamarray.data.PamArrayExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.database.DBModuleFactory;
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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PamArrayExportDlg extends PAbstractDlg {
    /**
     * Counter used in static initialization to number the parameter keys in declaration order:
     * OUTPUT_PARAM is 0, SEQ_PARAM 1, PAMARRAY_PARAM 2 and PRODUCT_PARAM 3.
     */
    private static int itsBase;

	public final static int OUTPUT_PARAM = itsBase++ ;
	public final static int SEQ_PARAM = itsBase++ ;
	public final static int PAMARRAY_PARAM = itsBase++ ;
	public final static int PRODUCT_PARAM = itsBase++ ;

	private ExportInfo itsExportInfo;
	private JButton itsSelectAllBtn, itsClearAllBtn;
	private JTabbedPane itsPamArrayTabbedPane;
	OutputOptPanel itsOutputOptPanel;
	private SequenceExpPanel itsSeqExpPanel;
	private PamArrayExpPanel itsPamArrayExpPanel;
    private PamArrayExportOptPanel itsExpOptionsPanel;
	private int itsExpDlgFor;
	private String itsHelpIndex="";
    private JTabbedPane itsPrimerTabPane;

	public PamArrayExportDlg(TopFrame pTopFrame, String pHelpIndex) {
		super(pTopFrame);
		itsParentFrame = pTopFrame;
		// The default output file sits in the output folder under the working directory; its
		// parent folder is created here if it does not exist yet.
		String filePath = System.getProperty("user.dir")+System.getProperty("file.separator")+
		FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("DEFAULT_OUTPUT_FILE");
		itsHelpIndex = pHelpIndex;
		File outputFile = new File(filePath);
		if (!outputFile.getParentFile().exists())
		     outputFile.getParentFile().mkdirs();
 
		// Order matters: panels and buttons must exist before setLayout places them, and pack
		// sizes the dialog from that layout before the default button is set.
		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();

		addWindowListener(new ExportWindowListener(this));
	}

	@Override
	protected void initializeComponents() {
		// Panels are created before the superclass setup. The OK button's action command is then
		// set to the DIALOG_BUTTON_OK value, which is what actions tests for, while its label
		// becomes the export text.
		createPanels();
		super.initializeComponents();
		itsExportInfo = new ExportInfo();
		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		//select all and clear all buttons
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);

		// Both buttons share the dialog's listener and have no action command set, so Swing
		// reports their label text as the command; actions matches it against the same bundle
		// values used for the labels.
		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);
		// Not default-capable, so neither can take over as the root pane's default button, which
		// stays the export button.
		itsSelectAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);
	}

	private void createPanels() {
    	// Sequence group info for index 0 feeds the sequence column panel; further down, the probe
    	// column-name map for index 0 feeds the probe panel.
    	HashMap seqGroupInfo = PApplication.itsSeqModule.getSeqGroupInfo(0);
    		setTitle(MSGBundle.getValue("EXPORT_PAMARRAY_PROBE_TITLE")) ;

		HashMap totalParam = (HashMap) readExportParam(FileBundle.getValue("PAMARRAY_EXPORT_PARAM"));
		// The same ExportOutputInfo object from the loaded map is handed to both the output panel
		// and the export options panel.
		itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) totalParam.get(new Integer(OUTPUT_PARAM)),itsParentFrame);

		itsExpOptionsPanel = new PamArrayExportOptPanel((ExportOutputInfo) totalParam.get(new Integer(OUTPUT_PARAM)),"Export probe");
		itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters) totalParam.get(new Integer(SEQ_PARAM)),seqGroupInfo);
		HashMap pamArrayGrpInfo = DBModuleFactory.getPamArrayModule().getColNamesMap(0);
		itsPamArrayExpPanel = new PamArrayExpPanel((PamArrayExpParameters) totalParam.get(new Integer(PAMARRAY_PARAM)),pamArrayGrpInfo);
        DBModuleFactory.getPamArrayModule().getColNamesMap(2);
	}

	private void setValues() {
		// Each panel's setValues runs first so the getters below return the user's current
		// choices. The export info then receives the output settings, the chosen database columns
		// under each key, and the header lists, with sequence headers before probe headers.
		itsOutputOptPanel.setValues();
		itsSeqExpPanel.setValues();
		itsPamArrayExpPanel.setValues();
		itsExpOptionsPanel.setValues();
		itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
		itsExportInfo.put(new Integer(SEQ_PARAM),itsSeqExpPanel.getSequenceDBColsList());
		itsExportInfo.put(new Integer(PAMARRAY_PARAM),itsPamArrayExpPanel.getProbeDBColsList());
		itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
		itsExportInfo.addHeaderList(itsPamArrayExpPanel.getHeaderList());

		// A new map keyed like the one read in createPanels is saved, so the next dialog opens
		// with these choices; nothing is stored under PRODUCT_PARAM.
		HashMap hm = new HashMap();
		hm.put(new Integer(OUTPUT_PARAM),itsOutputOptPanel.getExportOutputInfo());
		hm.put(new Integer(SEQ_PARAM),itsSeqExpPanel.getSequenceExpParams());
		hm.put(new Integer(PAMARRAY_PARAM),itsPamArrayExpPanel.getPamArrayProbeExpParams());
		writeExportParam((Object)hm,FileBundle.getValue("PAMARRAY_EXPORT_PARAM"));
	}

	public ExportInfo getExportInfo() {
		return itsExportInfo;
	}

	protected void actions(ActionEvent evt) {
		// If checkPath rejects the output path, the dialog stays open and nothing is saved.
		// Otherwise the choices are collected and saved, the option becomes OK_OPTION, and the
		// dialog hides for the caller to read getExportInfo.
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))){
			/*checking the path of the output file before exporting*/
			if (!itsOutputOptPanel.checkPath()){
				return;
			}
			setValues();
			itsOption = JOptionPane.OK_OPTION;
			setVisible(false);
		}
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help page name is the help index plus .htm; any failure while opening it is
				// printed and the dialog is left as it is.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex+".htm");
				itsHelpDialog.showHelp();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

        // Select All and Clear All pass true or false to selectAll on both column panels.
        if(evt.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
            selectAll(true);
        }
        if(evt.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
            selectAll(false);
        }
	}

	protected void setLayout() {
		// Stacked vertically: probe columns, then the sequence row, then the output options; the
		// button bar goes to the south of the content pane.
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

    	mainPanel.add(getPamArrayExpPanel()) ;

		JPanel seqPanelAndOutPanel;
		// The export options panel is left out while the group analysis tab is selected
		if(itsParentFrame.getSeqInfoTabPane().getSelectedIndex() != itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			// A GridLayout with 0 rows and 2 columns places the sequence panel and the export
			// options side by side at equal widths.
			seqPanelAndOutPanel = new JPanel(new GridLayout(0,2));
			seqPanelAndOutPanel.add(itsSeqExpPanel);
			seqPanelAndOutPanel.add(itsExpOptionsPanel);
		}
		else {
			seqPanelAndOutPanel = new JPanel(new BorderLayout());
			seqPanelAndOutPanel.add(itsSeqExpPanel);
		}
		mainPanel.add(seqPanelAndOutPanel);
		mainPanel.add(itsOutputOptPanel);
		getContentPane().add(mainPanel);
		getContentPane().add(btnPanel(),BorderLayout.SOUTH);
	}

    private JTabbedPane PamArrayPanel() {
        return null;
    }

    private JPanel getPamArrayExpPanel() {
        // A titled border is set on each call, and the same probe panel instance is returned.
        itsPamArrayExpPanel.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("PROBE_PANEL_TITLE"))) ;

        return itsPamArrayExpPanel ;
    }

	private void selectAll(boolean pSelectAll) {
   		itsPamArrayExpPanel.selectAll(pSelectAll);
		itsSeqExpPanel.selectAll(pSelectAll);
	}

	/**
	 * Reads one serialized object from the named file in the data folder. Any exception, a missing
	 * file included, is swallowed and leaves obj null, which switches to defaults. These are empty
	 * sequence and probe parameters, plus output info with type 0, the Excel spreadsheet program,
	 * the bundle's output extension and the default output path, whose folder is created if
	 * needed.
	 */
	private Object readExportParam(String fileName) {
		Object obj = null;
		try{
			ObjectInputStream json = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+fileName));
			obj = json.readObject();
			json.close();
		}
		catch (Exception e) {
		}

		if(obj == null){
			 obj = new HashMap();
			((HashMap)obj).put(new Integer(SEQ_PARAM),new SequenceExportParameters());
			int outputType = 0;
			String spreadSheetProg = GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
			String extension = FileBundle.getValue("OUTPUT_EXTENSION");
			String defaultOutputPath = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("DEFAULT_OUTPUT_FILE");
			File outputFile = new File(defaultOutputPath);
			if (!outputFile.getParentFile().exists())
				 outputFile.getParentFile().mkdirs();
			((HashMap)obj).put(new Integer(OUTPUT_PARAM),new ExportOutputInfo(outputType,spreadSheetProg,extension,defaultOutputPath));
			((HashMap)obj).put(new Integer(PAMARRAY_PARAM),new PamArrayExpParameters());
		}
		return obj;
	}

	private void writeExportParam(Object obj,String fileName) {
			try {
				// Overwrites the file in the data folder with the serialized map. An IOException
				// is only printed, including the NotSerializableException thrown for a stored
				// value that cannot be serialized, so the export still proceeds.
				ObjectOutputStream json = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+fileName));
				json.writeObject(obj);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
	}

	private JPanel btnPanel() {
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPanel.add(itsSelectAllBtn);
		leftPanel.add(itsClearAllBtn);

		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		rightPanel.add(itsOkBtn);
		rightPanel.add(itsCancelBtn);
		rightPanel.add(itsHelpBtn);

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BorderLayout());
		btnPanel.add(leftPanel,BorderLayout.WEST);
		// With no constraint given, the glue goes into the center slot, leaving the two button
		// groups at the west and east edges.
		btnPanel.add(Box.createHorizontalGlue());
		btnPanel.add(rightPanel,BorderLayout.EAST);

		return btnPanel;
	}

	public void setHelpFileName(String pHelpIdex) {
		itsHelpIndex = pHelpIdex;
	}

	@Override
	protected Component getIntiatorComponent() {
		// The output file text field is reported to the superclass as the initiating component.
		return itsOutputOptPanel.getOutputFileTextFld();
	}
}
