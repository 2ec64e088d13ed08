package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class SequenceExpPanel extends JPanel {

	private ArrayList itsHeaderList;

	/** Check boxes for the definition, length and CDS info export options. */
	private JCheckBox itsSeqDefChkBox, itsSeqLenChkBox, itsCDSInfoChkBox;

	/** It is a flag to identify whether the cdsinfo export availble or not. */
	private boolean itsCDSInfo;

	/** This List contains column names of sequence oligo. */
	private List itsSeqDBColsList;

	/** The export options selected for the Sequence. */
	private SequenceExportParameters itsSequenceExpParams;

	/** The column specific data of oligo and hybridization probe table. */
	protected HashMap itsColNamesHashMap;

	private int selectedColCount = 0;

	/**
	 * Constructor
	 * @param aSeqExportParams
	 * @param aColNamesHashMap
	 */
	public SequenceExpPanel(SequenceExportParameters aSeqExportParams, HashMap aColNamesHashMap) {
		// Passes false for cdsInfo, so this panel never shows the CDS option.
		this(aSeqExportParams, aColNamesHashMap, false);
	}

	/**
	 * Constructor
	 * @param aSeqExportParams
	 * @param aVerticalFlow
	 * @param aColNamesHashMap
	 */
	public SequenceExpPanel(SequenceExportParameters aSeqExportParams, boolean aVerticalFlow, HashMap aColNamesHashMap) {
		// Always passes false for cdsInfo; only the four-argument constructor can enable CDS with
		// vertical flow.
		this(aSeqExportParams, aColNamesHashMap, false, aVerticalFlow);
	}

	/**
	 * Constructor
	 */
	public SequenceExpPanel(SequenceExportParameters aSeqExportParams, HashMap aColNamesHashMap, boolean cdsInfo) {
		itsSequenceExpParams = aSeqExportParams;

		itsColNamesHashMap = aColNamesHashMap;

		initializeComponents();

		setLayout(new FlowLayout(FlowLayout.LEFT));

		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("SEQUENCE")));

		itsCDSInfo = cdsInfo;

		add(itsSeqDefChkBox);

		add(itsSeqLenChkBox);

		// The CDS box is only added, set and exported when cdsInfo was true at construction.
		if (itsCDSInfo) {
			add(itsCDSInfoChkBox);
		}
	}

	/**
	 * Constructor
	 */
	public SequenceExpPanel(SequenceExportParameters aSeqExportParams,
			HashMap aColNamesHashMap,
			boolean cdsInfo,
			boolean aVerticalFlow) {
		itsSequenceExpParams = aSeqExportParams;

		itsColNamesHashMap = aColNamesHashMap;

		initializeComponents();

		// Unlike the three-argument constructor, this one sets no titled border.
		setLayout(new VerticalFlowLayout());

		itsCDSInfo = cdsInfo;

		add(itsSeqDefChkBox);

		add(itsSeqLenChkBox);

		if (itsCDSInfo) {
			add(itsCDSInfoChkBox);
		}
	}

	/**
	 * Initialize the components.
	 */
	private void initializeComponents() {
		itsSeqDefChkBox = new JCheckBox(MenuBundle.getValue("SEQ_DEF_CHKBOX"),
				itsSequenceExpParams.isSeqDefinition());

		itsSeqDefChkBox.setMnemonic(KeyEvent.VK_D);

		itsSeqLenChkBox = new JCheckBox(MenuBundle.getValue("SEQ_LEN_CHKBOX"),
				itsSequenceExpParams.isSeqLength());

		itsSeqLenChkBox.setMnemonic(KeyEvent.VK_L);

		itsCDSInfoChkBox = new JCheckBox(MenuBundle.getValue("CDSINFO_CHKBOX"),
				itsSequenceExpParams.isCDSInfo());
	}

	/**
	 * @param b
	 */
	public void selectAll(boolean b) {
		itsSeqDefChkBox.setSelected(b);

		itsSeqLenChkBox.setSelected(b);

		if (itsCDSInfo) {
			itsCDSInfoChkBox.setSelected(b);
		}
	}

	/**
	 * @return List of Header
	 */
	public ArrayList getHeaderList() {
		return itsHeaderList;
	}

	/**
	 * The properties either obtained from incoming parameters or
	 * values selected from UI. The values will be stored in
	 * <code>itsSequenceExpParams</code>.
	 */
	public void setValues() {
		itsSequenceExpParams.setSeqDefinition(itsSeqDefChkBox.isSelected());

		itsSequenceExpParams.setSeqLength(itsSeqLenChkBox.isSelected());

		if (itsCDSInfo) {
			itsSequenceExpParams.setCDSInfo(itsCDSInfoChkBox.isSelected());
		}

		itsSeqDBColsList = new ArrayList();

		itsHeaderList = new ArrayList();

		// String.valueOf turns a missing TABLENAME entry into "null", so column names become
		// "null.X" rather than failing.
		String aseqTableName = String.valueOf(itsColNamesHashMap.get("TABLENAME"));

		//By default accession number is selected
		itsSeqDBColsList.add(aseqTableName + "." + itsColNamesHashMap.get("ACCNNO"));

		itsHeaderList.add(MenuBundle.getValue("EXPORT_ACCESSION_NO"));

		if (itsSeqDefChkBox.isSelected()) {
			// The count is never reset, so each further call to setValues adds to it again.
			++selectedColCount;

			itsSeqDBColsList.add(aseqTableName + "." + itsColNamesHashMap.get("DEFINITION"));

			itsHeaderList.add(MenuBundle.getValue("EXPORT_SEQ_DEF"));
		}

		if (itsSeqLenChkBox.isSelected()) {
			++selectedColCount;

			itsSeqDBColsList.add(aseqTableName + "." + itsColNamesHashMap.get("SEQLENGTH"));

			itsHeaderList.add(MenuBundle.getValue("EXPORT_SEQ_LEN"));
		}

		// A selected CDS box does not increase the selected column count.
		if (itsCDSInfo && itsCDSInfoChkBox.isSelected()) {
			itsSeqDBColsList.add(aseqTableName + "." + itsColNamesHashMap.get("CDSINFO"));

			itsHeaderList.add(MenuBundle.getValue("CDS_INFO_COL_HEADER"));
		}
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
	}

	/**
	 * @return the <code>ArrayList</code> of <b>itsSeqDBColsList</b>
	 */
	public List getSequenceDBColsList() {
		return itsSeqDBColsList;
	}

	/**
	 * @return the <code>SequenceExportParameters</code>.
	 */
	public SequenceExportParameters getSequenceExpParams() {
		return itsSequenceExpParams;
	}

	public int getselectedColCount() {
		// Adds one for the accession column; with definition and length both selected once, this
		// returns 3.
		return selectedColCount + 1;
	}
}
