/*
 * Shows designed oligos as a colour-coded Swing table with copy and export actions. Either
 * constructor wraps each primer pair and probe in an OligoTableObject, then builds the column
 * header, expands every object into rows (a bold sequence-id row, an optional probe row, then
 * sense, antisense and product rows), creates the JTable, its header renderers and popup menu, and
 * finally the status widgets and layout. That order matters because each later step reads fields
 * set by an earlier one. Index 0 of each row vector holds a numeric row-type code that picks the
 * text colour. Selecting a row recomputes a melting-temperature warning from fixed row offsets
 * inside the selected block.
 */
package com.braderen.msa.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.pp.multiplexing.gui.ToolTipHeader;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The panel owns both the row data (itsOligoDataList) and the JTable built from it. Rows are plain
 * Vectors of formatted strings: index 0 is a type code and the later cells follow the header made
 * by one of the header builders.
 */
public class OligoTablePanel extends JPanel {
	/**
	 * Set by getPrimerPairRows; in mode 2 the Tm getters read primer rows only while it is true.
	 * Because initModel passes only non-null pairs, it ends true once any pair has been turned
	 * into rows.
	 */
	protected boolean isPrimerResultExists = true; // During a primer operation
													// result is
													// exists or not
	String itsProbeStr = "";
	/**
	 * Holds OligoTableObject entries, one per table block; initModel expands each into rows, so
	 * list order is row order. setOligoObjList replaces the reference rather than copying entries.
	 */
	private java.util.List itsOligoDataList; // it contains the list ot object
												// of OligoTableObject class
	private ADefaultTableModel itsTableModel;
	/**
	 * Created by initTable with an overridden getCellRenderer; the header renderers, popup menu,
	 * selection model and layout all need it to exist first.
	 */
	private JTable itsTable;
	protected JPopupMenu itsPopupMenu;
	/**
	 * Read-only field painted in the panel background with a matching selection colour, so it
	 * reads like a label while its text can still be selected. It is on screen only when the top
	 * panel is added.
	 */
	protected JTextField itsAccnNumTxtFld;
	/**
	 * Read only while setPanelLayout runs inside a constructor, where it is still false, so
	 * setting it later does not add the top panel of sequence field, button and status labels.
	 */
	private boolean isShowButton;
	/**
	 * Text colours chosen by setForegroundColor from a row's type code; beacon and TaqMan rows
	 * share red.
	 */
	public static final Color SENSE_PRIMER = Color.blue;
	public static final Color ANTISENSE_PRIMER = Color.magenta;
	public static final Color PRODUCT = Color.black;
	public static final Color SENSE_BEACON = Color.red;
	public static final Color ANTISENSE_BEACON = Color.red;
	public static final Color SENSE_TAQMAN = SENSE_BEACON;
	public static final Color ANTISENSE_TAQMAN = ANTISENSE_BEACON;

	public static final String NOT_PERFORM = "Not Perform";
	/**
	 * Row-type codes stored as strings at index 0 of each row vector and parsed back with Integer
	 * when painting. PRODUCT_ROW is also used for the sequence-id header rows, so those print
	 * black.
	 */
	public static final int SENSE_PRIMER_ROW = 1;
	public static final int ANTISENSE_PRIMER_ROW = 2;
	public static final int PRODUCT_ROW = 3;
	public static final int SENSE_BEACON_ROW = 4;
	public static final int ANTISENSE_BEACON_ROW = 5;
	public static final int SENSE_TAQMAN_ROW = 6;
	public static final int ANTISENSE_TAQMAN_ROW = 7;
	/**
	 * Codes for primers or products whose getOligoStatus is non-zero; they are drawn grey.
	 * REJECTED_OLIGO_ROW marks entries without an accession number and is drawn in RGB 0, 64, 64.
	 */
	public static final int SENSE_PRIMER_EVAL_ROW = 10;
	public static final int ANTISENSE_PRIMER_EVAL_ROW = 11;
	public static final int PRODUCT_EVAL_ROW = 12;
	public static final int REJECTED_OLIGO_ROW = 13;

	/**
	 * Mode read from the top frame's application. The Tm getters use it to pick block size and row
	 * offsets (5 rows per block, 4 in mode 5), and initModel hands it to getPrimerPairRows.
	 */
	private int itsAppMode;
	private boolean isShowSeqId;
	private JTextArea itsBeaconStructPane;
	private JButton itsAltPrimerBtn, itsAltProbeBtn;
	private JLabel itsStatusValue, itsStatusLbl, itsStatusValue1, itsStatusLb2, itsStatusValue2;
	/**
	 * Column count of the most recently built header. Every header builder overwrites it and the
	 * empty-row builders pad up to it, so a header must be built before any rows.
	 */
	private int itsNoOfColumn;
	TopFrame itsTopFrame;

	/**
	 * Only shows the text; nothing in this class reads the field back.
	 */
	public void setAccessionNumber(String acc) {
		itsAccnNumTxtFld.setText(acc);
	}

	public boolean isShowButton() {
		return isShowButton;
	}

	public void setShowButton(boolean p_showButtfon) {
		isShowButton = p_showButtfon;
	}

	/***************************************************************************
	 * Builds the oligo table from the given primer pairs and probes.
	 * 
	 * @param p_topFrame
	 *            parent frame
	 * @param primerPairList
	 *            list of primer pairs
	 * @param probeList
	 *            list of probes
	 **************************************************************************/

	public OligoTablePanel(TopFrame p_topFrame, List primerPairList, List probeList) {
		super();
		itsTopFrame = p_topFrame;
		// The header must come before initModel below, because getTaqManTblHeader sets
		// itsNoOfColumn, which getEmptyRowTaqMan uses to pad each header row; with it still 0
		// those rows would hold only two cells. itsTopFrame must be set before the mode is read
		// from its application.
		itsOligoDataList = new ArrayList();
		isShowButton = false;
		itsOligoDataList = new ArrayList();
		// Sequence ids here are positional: the i-th pair becomes "Seq" + i. The probe loop
		// restarts i at 0, so the first pair and the first probe are both Seq0.
		if (primerPairList != null) {
			for (int i = 0; i < primerPairList.size(); i++) {
				OligoTableObject oligoObj = new OligoTableObject();
				oligoObj.setPrimerPair((PrimerPair) primerPairList.get(i));
				oligoObj.setSeqID("Seq" + i);
				itsOligoDataList.add(oligoObj);
			}
		}

		if (probeList != null) {
			for (int i = 0; i < probeList.size(); i++) {
				OligoTableObject probeObj = new OligoTableObject();
				// Each probe entry is cast to Probe, so a non-Probe entry throws
				// ClassCastException out of the constructor.
				probeObj.setOligo((com.braderen.common.probe.data.Probe) probeList.get(i));
				probeObj.setSeqID("Seq" + i);
				itsOligoDataList.add(probeObj);
			}
		}
		itsTableModel = new ADefaultTableModel();
		itsAppMode = itsTopFrame.getApp().getAppMode();
		itsTableModel.setColVector(getTaqManTblHeader());
		initModel();
		// initTable wires the model filled above into the JTable; the header renderers, popup menu
		// and init all dereference itsTable, so they must follow it.
		initTable();

		initTableHeaderRenderer();

		addProbePopupMenu();

		// init creates the status labels and accession field that setPanelLayout places, so it
		// must run first.
		init();
		setPanelLayout();
		ToolTipHeader.setToolTipHeader(itsTable);
	} // end of constructor

	/***************************************************************************
	 * Builds the oligo table from the given primer pairs and probes, together
	 * with the oligos stored per sequence id in the map.
	 * 
	 * @param p_topFrame
	 *            parent frame
	 * @param primerPairList
	 *            list of primer pairs
	 * @param probeList
	 *            list of probes
	 * @param itsAltSeqList
	 *            map of sequence id to list of oligo objects
	 **************************************************************************/

	public OligoTablePanel(TopFrame p_topFrame, List primerPairList, List probeList, Map itsAltSeqList) {
		super();
		itsTopFrame = p_topFrame;
		itsOligoDataList = new ArrayList();
		isShowButton = false;
		itsOligoDataList = new ArrayList();

		// Walks every sequence id in the map. Primer pairs and TaqMan objects are removed from and
		// re-appended to the caller's lists, which changes those lists and moves each such object
		// to the end without duplicating it. OligoTableObject entries are stamped with the map key
		// and land in itsOligoDataList ahead of the wrapped pairs and probes.
		java.util.Iterator itr = itsAltSeqList.keySet().iterator();
		while (itr.hasNext()) {
			String seqId = (String) itr.next();
			java.util.List objLst = (List) itsAltSeqList.get(seqId);
			for (int i = 0; i < objLst.size(); i++) {
				Object obj = objLst.get(i);
				if (obj instanceof PrimerPair) {
					PrimerPair primerPairObj = (PrimerPair) obj;
					// contains and remove rely on PrimerPair equality, so if an equal but distinct
					// object was in the list, the map's instance takes its place.
					if (primerPairList.contains(primerPairObj)) {
						primerPairList.remove(primerPairObj);
					}
					primerPairList.add(primerPairObj);
				} else if (obj instanceof com.braderen.common.taqman.data.TaqMan) {
					TaqMan taqManObj = (com.braderen.common.taqman.data.TaqMan) obj;
					if (probeList.contains(taqManObj)) {
						probeList.remove(taqManObj);
					}
					probeList.add(taqManObj);
				} else if (obj instanceof OligoTableObject) {
					OligoTableObject oligoTableObj = (OligoTableObject) obj;
					oligoTableObj.setSeqID(seqId);
					itsOligoDataList.add(oligoTableObj);
				}
			}

		}

		// Here the sequence id is each object's own accession number, not a position, so an entry
		// with a null accession gets the 'Oligo not lying on any sequence' header row.
		if (primerPairList != null) {
			for (int i = 0; i < primerPairList.size(); i++) {
				OligoTableObject oligoObj = new OligoTableObject();
				oligoObj.setPrimerPair((PrimerPair) primerPairList.get(i));
				oligoObj.setSeqID(((PrimerPair) primerPairList.get(i)).getSeqAccNo());
				itsOligoDataList.add(oligoObj);
			}
		}
		if (probeList != null) {
			for (int i = 0; i < probeList.size(); i++) {
				OligoTableObject probeObj = new OligoTableObject();
				probeObj.setOligo((com.braderen.common.probe.data.Probe) probeList.get(i));
				probeObj.setSeqID(((com.braderen.common.probe.data.Probe) probeList.get(i)).getSeqAccNo());
				itsOligoDataList.add(probeObj);
			}
		}
		itsTableModel = new ADefaultTableModel();
		itsAppMode = itsTopFrame.getApp().getAppMode();
		itsTableModel.setColVector(getTaqManTblHeader());
		initModel();
		initTable();

		initTableHeaderRenderer();

		addProbePopupMenu();

		init();
		setPanelLayout();
		ToolTipHeader.setToolTipHeader(itsTable);
	} // end of constructor

	/***************************************************************************
	 * return ADefaultTableModel Object
	 * 
	 * @return ADefaultTableModel
	 **************************************************************************/

	public ADefaultTableModel getModel() {
		return itsTableModel;
	}

	/***************************************************************************
	 * return JTable Object
	 * 
	 * @return JTable
	 **************************************************************************/

	public JTable getTable() {
		return itsTable;
	}

	/***************************************************************************
	 * return list of oligo
	 * 
	 * @return List
	 **************************************************************************/

	public java.util.List getOligoDataList() {
		return itsOligoDataList;
	}

	/***************************************************************************
	 * set show sequence id for primerPair and taqman
	 * 
	 * @param p_flag
	 *            boolean
	 **************************************************************************/

	public void setShowSeqId(boolean p_flag) {
		// Only stored; it is read at the next initModel, for example through setOligoObjList.
		isShowSeqId = p_flag;
	}

	/***************************************************************************
	 * set application mode and reset the TaqMan table header
	 **************************************************************************/

	public void setAppMode(int p_appMode) {
		// Puts the TaqMan header back in the model, which also resets itsNoOfColumn, but rebuilds
		// neither rows nor header renderers. The new mode affects the Tm getters at once and row
		// building at the next initModel.
		itsAppMode = p_appMode;
		itsTableModel.setColVector(getTaqManTblHeader());
		itsProbeStr = "TaqMan" + "\u00ae";
	}

	/***************************************************************************
	 * this is used to add status label and TextPane
	 **************************************************************************/

	private void init() {
		itsStatusLbl = new JLabel(MSABundle.LABEL.getString("STATUS"));
		itsStatusLb2 = new JLabel("     ");
		itsStatusValue = new JLabel("");
		itsStatusValue1 = new JLabel("");
		itsStatusValue2 = new JLabel("");
		itsStatusValue.setForeground(Color.red);
		itsStatusValue1.setForeground(Color.red);
		itsStatusValue2.setForeground(Color.red);

		// add list selection listener which is used to update status field
		ListSelectionModel rowSM = new JList().getSelectionModel();
		// The listener is attached to a fresh selection model taken from a throwaway JList, which
		// is then installed on the table, so every selection change, including those made by the
		// popup trigger, refreshes the warning label.
		rowSM.addListSelectionListener(new TableSelectionListener());
		itsTable.setSelectionModel(rowSM);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsBeaconStructPane = new JTextArea();

		// Courier is monospaced, so characters line up in columns; the size is one point below the
		// panel font.
		Font font = new Font("Courier", Font.PLAIN, (this.getFont().getSize() - 1));
		itsBeaconStructPane.setFont(font);
		itsBeaconStructPane.setEditable(false);

		itsAccnNumTxtFld = new JTextField(20);
		itsAccnNumTxtFld.setEditable(false);
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);

	} // end of method init

	/***************************************************************************
	 * Method used to set the foreground color of cell in oligo table based on
	 * row no.
	 **************************************************************************/

	protected void setForegroundColor(Component p_comp, int p_iRow, int p_iCol) {
		// Reads the type code straight from the model's raw row vector, not through getValueAt,
		// then trims and parses it. A row whose index 0 is not an integer string throws
		// NumberFormatException while painting.
		String type = ((String) ((Vector) itsTableModel.getDataVector().get(p_iRow)).get(0)).trim();
		switch (new Integer(type).intValue()) {
		case SENSE_PRIMER_ROW:
			p_comp.setForeground(SENSE_PRIMER);
			break;
		case ANTISENSE_PRIMER_ROW:
			p_comp.setForeground(ANTISENSE_PRIMER);
			break;
		case PRODUCT_ROW:
			p_comp.setForeground(PRODUCT);
			break;
		case SENSE_PRIMER_EVAL_ROW:
		case ANTISENSE_PRIMER_EVAL_ROW:
		case PRODUCT_EVAL_ROW:
			p_comp.setForeground(Color.gray);
			break;
		case SENSE_BEACON_ROW:
			p_comp.setForeground(SENSE_BEACON);
			break;
		case ANTISENSE_BEACON_ROW:
			p_comp.setForeground(ANTISENSE_BEACON);
			break;
		case SENSE_TAQMAN_ROW:
			p_comp.setForeground(SENSE_TAQMAN);
			break;
		case ANTISENSE_TAQMAN_ROW:
			p_comp.setForeground(ANTISENSE_TAQMAN);
			break;
		// Falls through into default, which only breaks, so nothing else is set.
		case REJECTED_OLIGO_ROW:
			p_comp.setForeground(new Color(0, 64, 64));
		default:
			break;
		} // end of switch
	} // end of method setForegroundColor

	/***************************************************************************
	 * this is used to set the panel layout
	 **************************************************************************/

	private void setPanelLayout() {
		// Arranges the widgets made by init around the scrolling table. The table panel always
		// goes in the centre; the north block holds the 'Sequence:' field, the alternate-probe
		// button on the right, and a status area where itsStatusValue2 sits in a second grid row
		// below the label and value columns.
		setLayout(new BorderLayout());

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		Dimension d = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN") + " ").getPreferredSize();

		itsAltPrimerBtn = new JButton("");
		itsAltProbeBtn = new JButton("");
		// The alternate-probe button gets the TaqMan button label and mnemonic M.
		setButtonProperties(itsAltProbeBtn, MenuBundle.getValue("ALT_TAQMAN_BTN"), 'M', d);
		panel.add(itsAltProbeBtn);
		// With request-focus disabled, clicking these buttons does not take keyboard focus away
		// from the table.
		itsAltPrimerBtn.setRequestFocusEnabled(false);
		itsAltProbeBtn.setRequestFocusEnabled(false);

		JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topPanel.add(new JLabel("Sequence:"));
		topPanel.add(itsAccnNumTxtFld);

		// add status

		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.Y_AXIS));
		statusPanel.add(itsStatusLbl);
		statusPanel.add(itsStatusLb2);

		JPanel statusPanel1 = new JPanel();
		statusPanel1.setLayout(new BoxLayout(statusPanel1, BoxLayout.Y_AXIS));
		statusPanel1.add(itsStatusValue);
		statusPanel1.add(itsStatusValue1);

		JPanel hpFwd = new JPanel();
		hpFwd.setLayout(new BoxLayout(hpFwd, BoxLayout.X_AXIS));
		hpFwd.add(statusPanel);
		hpFwd.add(statusPanel1);

		JPanel dimerFwd = new JPanel();
		dimerFwd.setLayout(new GridLayout(2, 1));
		dimerFwd.add(hpFwd);
		dimerFwd.add(itsStatusValue2);

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));
		northPanel.add(topPanel);
		northPanel.add(panel);

		JPanel sudoPanel = new JPanel();
		sudoPanel.setLayout(new BorderLayout());
		sudoPanel.add(northPanel, BorderLayout.NORTH);
		sudoPanel.add(dimerFwd, BorderLayout.CENTER);

		add(createPanel(), BorderLayout.CENTER);
		if (isShowButton) {
			add(sudoPanel, BorderLayout.NORTH);
		}

		revalidate();

	} // end of method setpanelLayout

	private JPanel getPanel(JComponent p_comp) {
		// A left-aligned FlowLayout keeps the component at its preferred size instead of
		// stretching it.
		JPanel retVal = new JPanel(new FlowLayout(FlowLayout.LEFT));
		retVal.add(p_comp);
		return retVal;
	} // end of method getPanel

	/**
	 * this mehthod is used to put table into scroll panel
	 * 
	 * @return retVal: Jpanel
	 */
	private JPanel createPanel() {

		// The scroll pane shows the table's column header and lets rows scroll;
		// BorderLayout.CENTER makes it fill the panel.
		JPanel retVal = new JPanel(new BorderLayout());
		retVal.setBackground(Color.white);
		retVal.setSize(600, 200);
		JScrollPane sp = new JScrollPane(itsTable);
		retVal.add(sp, BorderLayout.CENTER);
		return retVal;
	} // end of method createPanel

	private void setButtonProperties(JButton p_Btn, String p_txt, char p_char, Dimension p_dim) {
		// Sets text and mnemonic and clears any icon the button had.
		p_Btn.setText(p_txt);
		p_Btn.setMnemonic(p_char);
		p_Btn.setIcon(null);
	}

	private void initModel() {
		try {

			// Rebuilds the whole row list from itsOligoDataList. For each object it adds the
			// sequence-id header row, then one probe row if an oligo is set, then sense, antisense
			// and product rows if a primer pair is set. An object with both yields 5 rows, the
			// block size the Tm getters assume outside mode 5. Any exception stops the loop before
			// setModel, so the table keeps its previous rows and the trace is only printed.
			Vector dataList = new Vector();
			Vector probeRow = null;
			Vector oligoRow = null;
			Vector senseRow = null;
			Vector antiSenseRow = null;
			Vector spanRow = null;
			String seqID = null;
			for (int i = 0; i < itsOligoDataList.size(); i++) {
				OligoTableObject oligoObject = (OligoTableObject) itsOligoDataList.get(i);
				seqID = oligoObject.getSeqID();

				Vector emptyRow = getEmptyRowTaqMan(isShowSeqId, seqID);
				dataList.add(emptyRow);

				Oligo oligoObj = oligoObject.getOligo();
				if (oligoObj != null) {
					Vector oligoRow1 = getOligoRowTaqMan(oligoObj);
					dataList.add(oligoRow1);
				}
				PrimerPair pair = oligoObject.getPrimerPair();
				if (pair != null) {
					Vector datav = getPrimerPairRows(itsAppMode, pair);
					dataList.addAll(datav);
				}
			}
			// Rows reach the model in a single call, only after all of them are built.
			itsTableModel.setModel(dataList);

		} catch (Exception e) {
			e.printStackTrace();
		}
	} // end of nmethod initModel

	/**
	 * this method is used to create primer pair rows
	 * 
	 * @param p_appMode
	 *            :int
	 * @param p_pair
	 *            :PrimerPair
	 * @return retVal: Vector
	 */
	private Vector getPrimerPairRows(int p_appMode, PrimerPair p_pair) {
		// Returns sense, antisense and product rows in that order, which the Tm getters depend on.
		// A null pair yields an empty vector and clears isPrimerResultExists.
		if (p_pair == null) {
			isPrimerResultExists = false;
			return new Vector();
		} else {
			if (!(p_pair instanceof PrimerPair)) {
				isPrimerResultExists = false;
				return new Vector();
			}
		}
		isPrimerResultExists = true;
		Vector dataList = new Vector();
		Vector senseRow = null;
		Vector antiSenseRow = null;
		Vector spanRow = null;
		// Both primer rows take the pair's accession, so a pair without one marks its primers as
		// rejected too.
		senseRow = getPrimerRowTaqMan(true, p_pair.getSensePrimer(), p_pair.getSeqAccNo());
		antiSenseRow = getPrimerRowTaqMan(false, p_pair.getAntiSensePrimer(), p_pair.getSeqAccNo());
		spanRow = getProductRowTaqMan(p_pair);
		dataList.add(senseRow);
		dataList.add(antiSenseRow);
		dataList.add(spanRow);
		return dataList;
	} // end of method getPrimerPairRows

	private int countDegenrateBases(String p_bases) {
		// Counts every character other than uppercase A, T, G or C, so lowercase bases count as
		// well: 'ACGTN' gives 1, 'acgt' gives 4, '' gives 0.
		int count = 0;
		char charBases[] = p_bases.toCharArray();
		for (int i = 0; i < charBases.length; i++) {
			if (charBases[i] != 'A' && charBases[i] != 'T' && charBases[i] != 'G' && charBases[i] != 'C') {
				count = count + 1;
			}
		}
		return count;

	} // end of method countDegenrateBases

	/**
	 * initialize the table and set the properties of table.
	 */
	private void initTable() {
		// The anonymous subclass colours cells by asking the default renderer for its component
		// with a null value, adjusting that component and returning the same renderer; JTable then
		// draws the real value with it. The default renderers share one component across cells, so
		// the colour has to be set again for every cell.
		itsTable = new JTable() {
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer retVal = getDefaultRenderer(getColumnClass(column));
				Component comp = retVal.getTableCellRendererComponent(this, null, false, false, row, column);
				if (column == 0) {
					comp.setSize(comp.getWidth() * 5, comp.getHeight());
				}
				// The stock DefaultTableCellRenderer keeps a colour passed to setForeground as its
				// unselected foreground, so the colour survives the later real rendering call for
				// unselected cells.
				setForegroundColor(comp, row, column);
				return retVal;
			} // end of method getCellRenderer
		}; // end of itsTable implementation
		// With reordering off, view columns keep the model indices that the Tm getters, copy
		// actions and header setup address by number.
		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.setModel(itsTableModel);
		setColumnSize();

	} // end of method initTable

	private void setColumnSize() {
		// Only column 0 is sized: its preferred width is the pixel width of 23 '#' characters in
		// the table font. The other columns keep their default widths.
		FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
		int width = 0;
		String str = null;
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			if (i == 0) {
				str = ("#######################");
				width = fm.stringWidth(str);
				itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
				continue;
			}
		}
	}

	/**
	 * prepare the oligo row for beacon operation
	 * 
	 * @param p_beacon
	 *            Oligo
	 * @return retVal : list
	 */

	private Vector getOligoRowBeacon(Oligo p_beacon) {
		// The cast to Beacon is the first statement, so a non-beacon oligo lands in the
		// ClassCastException handler and an empty vector is returned. Type 0 selects the sense
		// label. Unlike the TaqMan rows, this row shows both the probe Tm and the beacon Tm, and
		// only the internal hairpin Dg.
		Vector retVal = new Vector();
		try {
			Beacon beaconObj = (Beacon) (Object) p_beacon;
			retVal.add(SENSE_BEACON_ROW + "");
			if ((((Beacon) (Object) p_beacon).getType()) == 0) {
				retVal.add(MSABundle.LABEL.getString("SENSE_BEACON_ROW_HEADER"));
			} else {
				retVal.add(MSABundle.LABEL.getString("ANTISENSE_BEACON_ROW_HEADER"));
			}
			retVal.add(SequenceUtil.formatFloat(beaconObj.getBeaconRating()));
			retVal.add(SequenceUtil.formatValue(beaconObj.getBeaconSeq()));
			retVal.add(SequenceUtil.formatInt(p_beacon.getstartPos()));
			retVal.add(SequenceUtil.formatInt(p_beacon.getLength()));
			retVal.add(SequenceUtil.formatFloat(p_beacon.getProbeTm()));
			retVal.add(SequenceUtil.formatFloat(((Beacon) (Object) p_beacon).getBeaconTm()));
			retVal.add(""); // add GC perc
			retVal.add(""); // add 3'hp
			retVal.add(SequenceUtil.formatFloat(p_beacon.getHPDgIntr()));
			retVal.add(""); // add 3'dimer
			retVal.add(SequenceUtil.formatFloat(((Beacon) (Object) p_beacon).getCrossDimerDg()));
			retVal.add(""); // add Run length
			retVal.add(""); // add Gc Clamp
			retVal.add(""); // add ta opt
			retVal.add(SequenceUtil.formatInt(countDegenrateBases(beaconObj.getBeaconSeq())));
		} catch (ClassCastException e) {
			System.out.println("ClassCastException in method getOligoRowBeacon of class OligoTablePanel >>>>>>");
		}
		return retVal;
	} // end of method getOligoRowBeacon

	/**
	 * prepare the Empty row for beacon panel.
	 * 
	 * @param p_showSeqId
	 *            boolean
	 * @param p_seqID
	 *            sequence id
	 * @return retVal : list
	 */

	private Vector getEmptyRowBeacon(boolean p_showSeqId, String p_seqID) {
		// Header row coded PRODUCT_ROW. It shows the plain sequence id only when p_showSeqId is
		// set, then pads with blanks for indices 2 to itsNoOfColumn, giving itsNoOfColumn + 1
		// cells in total.
		Vector retVal = new Vector();
		retVal.add("" + PRODUCT_ROW);
		if (p_showSeqId) {
			retVal.add(p_seqID);
		} else {
			retVal.add("");
		}
		for (int i = 2; i <= itsNoOfColumn; i++) {
			retVal.add("");
		}
		return retVal;
	} // end of method getEmptyRowBeacon()

	/**
	 * prepare the row for sense or antisense primer in beacon panel.
	 * 
	 * @param p_sense
	 *            boolean
	 * @param p_primer
	 *            Primer
	 * @return retVal : list
	 */

	private Vector getPrimerRowBeacon(boolean p_sense, Primer p_primer) {
		// The code is the plain or the grey evaluated variant, depending on whether getOligoStatus
		// is 0. Only the 3' hairpin and 3' dimer Dg are filled; the internal ones stay blank.
		Vector retVal = new Vector();
		if (p_sense) {
			if (p_primer.getOligoStatus() == 0) {
				retVal.add(SENSE_PRIMER_ROW + "");
			} else {
				retVal.add(SENSE_PRIMER_EVAL_ROW + "");
			}
			retVal.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
		} else {
			if (p_primer.getOligoStatus() == 0) {
				retVal.add(ANTISENSE_PRIMER_ROW + "");
			} else {
				retVal.add(ANTISENSE_PRIMER_EVAL_ROW + "");
			}
			retVal.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
		}
		retVal.add(SequenceUtil.formatFloat(p_primer.getRating()));
		retVal.add(SequenceUtil.formatValue(p_primer.getBases()));
		retVal.add(SequenceUtil.formatInt(p_primer.getstartPos()));
		retVal.add(SequenceUtil.formatInt(p_primer.getLength()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getProbeTm()));
		retVal.add(""); // add bt tm
		retVal.add(SequenceUtil.formatFloat(p_primer.getGCPer()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getHPDg3End()));
		retVal.add(""); // add hp internal

		retVal.add(SequenceUtil.formatFloat(p_primer.getDimerDg3End()));
		retVal.add(""); // add dimerDgIntr

		retVal.add(SequenceUtil.formatInt(p_primer.getRunLength()));
		retVal.add(SequenceUtil.formatInt(p_primer.getGCClamp()));
		retVal.add(""); // add ta opt
		retVal.add(""); // add deg

		return retVal;
	} // end of method getPrimerRowBeacon

	/**
	 * prepare the product row for beacon panel.
	 * 
	 * @param p_primerPair
	 *            PrimerPair
	 * @return retVal : list
	 */
	private Vector getProductRowBeacon(PrimerPair p_primerPair) {
		// Filled with the pair's rating, product length, product Tm, the cross-dimer value and
		// optimal Ta; the other cells stay blank.
		Vector retVal = new Vector();
		if ((p_primerPair.getOligoStatus()) == 0) {
			retVal.add(PRODUCT_ROW + "");
		} else {
			retVal.add(PRODUCT_EVAL_ROW + "");
		}
		retVal.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getPairRating()));
		retVal.add("");
		retVal.add("");
		retVal.add(SequenceUtil.formatInt(p_primerPair.getProdLength()));
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getProdTm()));
		retVal.add(""); // add bt tm
		retVal.add(""); // add gc perc
		retVal.add(""); // add hp DG
		retVal.add(""); // add hp int
		// The cross-dimer cell shows the smaller of the internal and 3' values, so -5.2 and -7.8
		// give -7.8.
		retVal.add("");
		// add cross dimer DG
		retVal.add(SequenceUtil.formatFloat(Math.min(p_primerPair.getCrossDimerDgIntr(), p_primerPair.getCrossDimerDg3End())));
		retVal.add("");
		retVal.add(""); // add gcClamp
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getProdTaOpt()));
		retVal.add(""); // add deg
		return retVal;
	} // end of method getProductRowBeacon

	/**
	 * prepare the oligo row for TaqMan operation
	 * 
	 * @param oligoObj
	 *            Oligo
	 * @return retVal : list
	 */

	private Vector getOligoRowTaqMan(Oligo oligoObj) {
		// An oligo without an accession number is coded REJECTED_OLIGO_ROW; any other gets
		// SENSE_TAQMAN_ROW, even an antisense one, which draws the same red as the antisense code.
		// Only the label follows the TaqMan type (0 means sense), and the cast throws for a
		// non-TaqMan oligo, which aborts initModel.
		Vector retVal = new Vector();
		if (oligoObj.getSeqAccNo() == null) {
			retVal.add(REJECTED_OLIGO_ROW + "");
		} else {
			retVal.add(SENSE_TAQMAN_ROW + "");
		}
		if (((TaqMan) oligoObj).getType() == 0) {
			retVal.add(MSABundle.LABEL.getString("SENSE_TAQMAN_ROW_HEADER"));
		} else {
			retVal.add(MSABundle.LABEL.getString("ANTISENSE_TAQMAN_ROW_HEADER"));
		}

		retVal.add(SequenceUtil.formatFloat(oligoObj.getRating()));
		retVal.add(SequenceUtil.formatValue(oligoObj.getBases()));
		retVal.add(SequenceUtil.formatInt(oligoObj.getstartPos()));
		retVal.add(SequenceUtil.formatInt(oligoObj.getLength()));
		retVal.add(SequenceUtil.formatFloat(oligoObj.getProbeTm()));
		retVal.add(SequenceUtil.formatFloat(oligoObj.getGCPer()));

		// The hairpin cell shows the lower of internal and 3' hairpin Dg: -2.1 and -3.4 give -3.4,
		// and equal values give that value.
		float hp1 = oligoObj.getHPDgIntr();
		float hp2 = oligoObj.getHPDg3End();
		float hp3 = 0.0F;
		if (hp1 > hp2) {
			hp3 = hp2;
		} else {
			hp3 = hp1;
		}

		// The same lower-of-two rule applies to self-dimer Dg.
		float dimer1 = oligoObj.getDimerDgIntr();
		float dimer2 = oligoObj.getDimerDg3End();
		float dimer3 = 0.0F;
		if (dimer1 > dimer2) {
			dimer3 = dimer2;
		} else {
			dimer3 = dimer1;
		}

		retVal.add(SequenceUtil.formatFloat(hp3));
		retVal.add(SequenceUtil.formatFloat(dimer3));
		retVal.add("");
		retVal.add(SequenceUtil.formatInt(oligoObj.getRunLength()));
		retVal.add(""); // add gc clamp
		retVal.add(""); // add ta opt

		retVal.add(SequenceUtil.formatInt(countDegenrateBases(oligoObj.getBases())));

		return retVal;
	} // end of method getOligoRowTaqMan()

	/**
	 * prepare the sequence id row for TaqMan table.
	 * 
	 * @param p_showSeqId
	 *            boolean
	 * @param p_seqID
	 *            sequence id
	 * @return retVal : list
	 */

	private Vector getEmptyRowTaqMan(boolean p_showSeqId, String p_seqID) {
		// Builds the bold HTML header row that starts each block. The flag is forced to true just
		// below, so the sequence id is shown whatever p_showSeqId says; a null id gives the
		// rejected code and the text 'Oligo not lying on any sequence' instead.
		Vector retVal = new Vector();
		boolean p_b = p_showSeqId;
		p_b = true;
		if (p_b) {
			if (p_seqID != null) {
				retVal.add(PRODUCT_ROW + "");
				retVal.add("<HTML><BODY><B>" + p_seqID + "</B></BODY></HTML>");
			} else {
				retVal.add(REJECTED_OLIGO_ROW + "");
				retVal.add("<HTML><BODY><B>Oligo not lying on any sequence</B></BODY></HTML>");
			}
		} else {
			retVal.add("");
		}
		// Pads to itsNoOfColumn + 1 cells, which is 14 with the 13-column TaqMan header.
		for (int i = 2; i <= itsNoOfColumn; i++) {
			retVal.add("");
		}
		return retVal;
	} // end of method getEmptyRowTaqMan()

	/**
	 * prepare the row for sense or antisense primer in TaqMan table.
	 * 
	 * @param p_isSense
	 *            boolean
	 * @param p_primer
	 *            Primer
	 * @param p_accNo
	 *            accession number, null for a rejected oligo
	 * @return retVal : list
	 */

	private Vector getPrimerRowTaqMan(boolean p_isSense, Primer p_primer, String p_accNo) {
		// A null accession takes priority: the row is coded as rejected whatever its strand or
		// status. Otherwise the oligo status picks the normal or the grey evaluated code for that
		// strand.
		Vector retVal = new Vector();
		if (p_accNo == null) {
			retVal.add(REJECTED_OLIGO_ROW + "");
			if (p_isSense) {
				retVal.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
			} else {
				retVal.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
			}

		} else if (p_isSense) {
			if (p_primer.getOligoStatus() == 0) {
				retVal.add(SENSE_PRIMER_ROW + "");
			} else {
				retVal.add(SENSE_PRIMER_EVAL_ROW + "");
			}
			retVal.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
		} else {
			if (p_primer.getOligoStatus() == 0) {
				retVal.add(ANTISENSE_PRIMER_ROW + "");
			} else {
				retVal.add(ANTISENSE_PRIMER_EVAL_ROW + "");
			}
			retVal.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
		}
		retVal.add(SequenceUtil.formatFloat(p_primer.getRating()));
		retVal.add(SequenceUtil.formatValue(p_primer.getBases()));
		retVal.add(SequenceUtil.formatInt(p_primer.getstartPos()));
		retVal.add(SequenceUtil.formatInt(p_primer.getLength()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getProbeTm()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getGCPer()));

		// Hairpin and self-dimer cells use the same lower-of-two rule as getOligoRowTaqMan.
		float hp1 = p_primer.getHPDgIntr();
		float hp2 = p_primer.getHPDg3End();
		float hp3 = 0.0F;
		if (hp1 > hp2) {
			hp3 = hp2;
		} else {
			hp3 = hp1;
		}

		float dimer1 = p_primer.getDimerDgIntr();
		float dimer2 = p_primer.getDimerDg3End();
		float dimer3 = 0.0F;
		if (dimer1 > dimer2) {
			dimer3 = dimer2;
		} else {
			dimer3 = dimer1;
		}

		retVal.add(SequenceUtil.formatFloat(hp3));

		retVal.add(SequenceUtil.formatFloat(dimer3));
		retVal.add(""); // add cross dimer
		retVal.add(SequenceUtil.formatInt(p_primer.getRunLength()));
		retVal.add(SequenceUtil.formatInt(p_primer.getGCClamp()));
		retVal.add(""); // add ta opt

		retVal.add(""); // add deg

		return retVal;
	} // end of method getPrimerRowTaqMan

	/**
	 * prepare the product row for TaqMan table.
	 * 
	 * @param p_primerPair
	 *            PrimerPair
	 * @return retVal : list
	 */
	private Vector getProductRowTaqMan(PrimerPair p_primerPair) {
		// Coded as rejected when the pair has no accession, otherwise normal or evaluated by
		// status. getTaqOptTm reads this row's optimal Ta back from the table.
		Vector retVal = new Vector();
		if (p_primerPair.getSeqAccNo() == null) {
			retVal.add(REJECTED_OLIGO_ROW + "");
		} else {
			if ((p_primerPair.getOligoStatus()) == 0) {
				retVal.add(PRODUCT_ROW + "");
			} else {
				retVal.add(PRODUCT_EVAL_ROW + "");
			}

		}
		retVal.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getPairRating()));
		retVal.add("");
		retVal.add("");
		retVal.add(SequenceUtil.formatInt(p_primerPair.getProdLength()));
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getProdTm()));
		retVal.add(""); // / add GC perc
		retVal.add(""); // add hp DG
		// The cross-dimer cell is the smaller of internal and 3' cross-dimer Dg.
		retVal.add(""); // add dimer DG
		// add cross dimer DG
		retVal.add(SequenceUtil.formatFloat(Math.min(p_primerPair.getCrossDimerDgIntr(), p_primerPair.getCrossDimerDg3End())));
		retVal.add("");
		retVal.add("");
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getProdTaOpt()));
		retVal.add(""); // add deg

		return retVal;
	} // end of method getProductRowTaqMan

	/**
	 * prepare the oligo row for Probe operation
	 * 
	 * @param p_probe
	 *            Oligo
	 * @return retVal : list
	 */

	private Vector getOligoRowProbe(Oligo p_probe) {
		// Probe rows always take the SENSE_TAQMAN_ROW code and a fixed English label chosen by
		// whether the probe type is 0. Unlike the other builders, this one appends two Integer
		// objects after the degenerate count, the probe type and the probe number, which makes the
		// row 17 entries long.
		Vector retVal = new Vector();
		retVal.add(SENSE_TAQMAN_ROW + "");
		if (((Probe) p_probe).getType() == 0) {
			retVal.add("Sense Probe");
		} else {
			retVal.add("Anti-sense Probe");
		}
		retVal.add(SequenceUtil.formatFloat(p_probe.getRating()));
		retVal.add(SequenceUtil.formatValue(p_probe.getBases()));
		retVal.add(SequenceUtil.formatInt(p_probe.getstartPos()));
		retVal.add(SequenceUtil.formatInt(p_probe.getLength()));
		retVal.add(SequenceUtil.formatFloat(p_probe.getProbeTm()));
		retVal.add(SequenceUtil.formatFloat(p_probe.getGCPer()));
		retVal.add(SequenceUtil.formatFloat(p_probe.getHPDg3End()));
		retVal.add(SequenceUtil.formatFloat(p_probe.getDimerDg3End()));
		retVal.add(""); // add cross dimer
		retVal.add(SequenceUtil.formatInt(p_probe.getRunLength()));
		retVal.add(""); // add gc clamp
		retVal.add(""); // add ta opt
		retVal.add(SequenceUtil.formatInt(countDegenrateBases(p_probe.getBases()))); // add DEG
		retVal.add(new Integer(((Probe) p_probe).getType()));
		retVal.add(new Integer(((Probe) p_probe).getProbeNo()));
		return retVal;
	} // end of method getOligoRowProbe()

	/**
	 * prepare the Empty row for probe table.
	 * 
	 * @param p_showSeqId
	 *            boolean
	 * @param p_seqID
	 *            sequence id
	 * @return retVal : list
	 */

	private Vector getEmptyRowProbe(boolean p_showSeqId, String p_seqID) {
		// The same header row as getEmptyRowBeacon: the plain id appears only when requested,
		// padded to itsNoOfColumn + 1 cells.
		Vector retVal = new Vector();
		retVal.add("" + PRODUCT_ROW);
		if (p_showSeqId) {
			retVal.add(p_seqID);
		} else {
			retVal.add("");
		}
		for (int i = 2; i <= itsNoOfColumn; i++) {
			retVal.add("");
		}
		return retVal;
	} // end of method getEmptyRowProbe()

	/**
	 * prepare the row for sense or antisense primer in probe table.
	 * 
	 * @param p_sense
	 *            boolean
	 * @param p_primer
	 *            Primer
	 * @return retVal : list
	 */

	private Vector getPrimerRowProbe(boolean p_sense, Primer p_primer) {
		// Shows only the 3' hairpin and 3' dimer Dg, not the lower-of-two values used in the
		// TaqMan rows.
		Vector retVal = new Vector();
		if (p_sense) {
			if (p_primer.getOligoStatus() == 0) {
				retVal.add(SENSE_PRIMER_ROW + "");
			} else {
				retVal.add(SENSE_PRIMER_EVAL_ROW + "");
			}
			retVal.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
		} else {
			if (p_primer.getOligoStatus() == 0) {
				retVal.add(ANTISENSE_PRIMER_ROW + "");
			} else {
				retVal.add(ANTISENSE_PRIMER_EVAL_ROW + "");
			}
			retVal.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
		}
		retVal.add(SequenceUtil.formatFloat(p_primer.getRating()));
		retVal.add(SequenceUtil.formatValue(p_primer.getBases()));
		retVal.add(SequenceUtil.formatInt(p_primer.getstartPos()));
		retVal.add(SequenceUtil.formatInt(p_primer.getLength()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getProbeTm()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getGCPer()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getHPDg3End()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getDimerDg3End()));
		retVal.add(""); // add cross Dimer
		retVal.add(SequenceUtil.formatInt(p_primer.getRunLength()));
		retVal.add(SequenceUtil.formatInt(p_primer.getGCClamp()));
		retVal.add(""); // add ta opt
		retVal.add(""); // add deg
		return retVal;
	} // end of method getPrimerRowProbe

	/**
	 * prepare the product row for probe table.
	 * 
	 * @param p_primerPair
	 *            PrimerPair
	 * @return retVal : list
	 */
	private Vector getProductRowProbe(PrimerPair p_primerPair) {
		// Filled like getProductRowBeacon, with the code taken only from the pair's oligo status.
		Vector retVal = new Vector();
		if ((p_primerPair.getOligoStatus()) == 0) {
			retVal.add(PRODUCT_ROW + "");
		} else {
			retVal.add(PRODUCT_EVAL_ROW + "");
		}
		retVal.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getPairRating()));
		retVal.add(""); // add Sequence
		retVal.add("");
		retVal.add(SequenceUtil.formatInt(p_primerPair.getProdLength()));
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getProdTm()));
		retVal.add(""); // add GC perc
		retVal.add("");
		retVal.add("");
		// add cross dimer DG
		retVal.add(SequenceUtil.formatFloat(Math.min(p_primerPair.getCrossDimerDgIntr(), p_primerPair.getCrossDimerDg3End())));
		retVal.add(""); // add Run length
		retVal.add(""); // add gcClamp
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getProdTaOpt()));
		retVal.add(""); // add deg
		return retVal;
	} // end of method getProductRowProbe

	/**
	 * This is used to prepare header for Beacon panel.
	 * 
	 * @return retVal : Vector
	 */

	private Vector getBeaconTblHeader() {
		// Beacon header with 16 columns, adding beacon Tm, an alternate-hairpin column and
		// degenerate bases; building it sets itsNoOfColumn to 16.
		Vector retVal = new Vector();

		retVal.add(new HeaderUnitModel());
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("BEACON_TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"), MenuBundle.getValue("KCAL_LBL1")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("DEGENERATE_BASES")));
		itsNoOfColumn = retVal.size();
		return retVal;
	} // end of method getBeaconTblHeader

	/***************************************************************************
	 * this is used to retrieve table column header for TaqMan
	 * 
	 * @return itsTblHeader : Vector
	 **************************************************************************/

	private Vector getTaqManTblHeader() {
		// The header used by both constructors and setAppMode: 13 columns, a blank one above the
		// row labels and then rating through Ta opt, some with a unit string from MenuBundle.
		// Building it sets itsNoOfColumn to 13.
		Vector retVal = new Vector();

		retVal.add(new HeaderUnitModel());
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));

		itsNoOfColumn = retVal.size();
		return retVal;
	} // end of method getTaqManTblHeader()

	/**
	 * This is used to prepare header for Probe panel.
	 * 
	 * @return retVal : Vector
	 */

	private Vector getProbeTblHeader() {
		// The TaqMan columns plus degenerate bases, 14 in all; building it sets itsNoOfColumn to
		// 14.
		Vector retVal = new Vector();

		retVal.add(new HeaderUnitModel(""));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("DEGENERATE_BASES")));
		itsNoOfColumn = retVal.size();
		return retVal;
	} // end of method getProbeTblHeader

	/**
	 * this method is used to initialitze the renderer to the table for its
	 * header
	 * 
	 */
	public void initTableHeaderRenderer() {
		// Gives each column its own HeaderUnitRenderer at the shared header font size, with the
		// matching HeaderUnitModel from the model's column vector as header value. Column i of the
		// column model is paired with entry i of the vector. The identifier is the header's text,
		// which getAllTableData later uses to find columns.
		HeaderUnitRenderer stringRenderer = null;
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			stringRenderer = new HeaderUnitRenderer();
			stringRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(stringRenderer);

			HeaderUnitModel oligHeader = (HeaderUnitModel) ((ADefaultTableModel) itsTable.getModel()).getColVector()
					.get(i);
			itsTable.getColumnModel().getColumn(i).setHeaderValue(oligHeader);
			itsTable.getColumnModel().getColumn(i).setIdentifier(oligHeader.toString());
		}
	} // end of method initTableHeaderRenderer

	public void setBeaconStructure(String p_str) {
		// Fills the read-only monospaced text area that init builds, so init must have run first.
		itsBeaconStructPane.setText(p_str);
	}

	public void setOligoObjList(java.util.List list) {
		// Swaps in a new object list and rebuilds the rows with the current mode and header width.
		// The list is kept by reference, so later changes to it appear at the next rebuild.
		itsOligoDataList = list;
		initModel();
	}

	public JButton getAltPrimerBtn() {
		return itsAltPrimerBtn;
	}

	public JButton getAltProbeBtn() {
		return itsAltProbeBtn;
	}

	private void setStatus2Value(String p_str) {
		// An empty string leaves the label visible but blank, which clears the previous warning.
		itsStatusValue2.setText(p_str);
		itsStatusValue2.setVisible(true);
	}

	/**
	 * Fires on every selection change and recomputes the warning from the rows of the block that
	 * holds the selected row.
	 */
	private class TableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			String errorStr = updateWarningMessage(getSensePrimerTm(), getAntiSensePrimerTm(), getTaqOptTm());
			setStatus2Value(errorStr);

		}
	}

	private void showPopup(MouseEvent p_me) {
		// Turns the click into screen coordinates by adding the table's screen origin, then moves
		// the menu above and/or to the left of the click when its bottom-right corner would pass
		// the root window's height or width. Example: table at (100, 200) and click at (50, 30)
		// give (150, 230); a 120 by 80 menu ends at (270, 310), which fits an 800 by 600 root, so
		// it opens at (150, 230).
		int xpos = 0;
		int ypos = 0;

		itsPopupMenu.setInvoker(itsTable);
		// get the Frame bounds and the popup size
		Rectangle bounds = SwingUtilities.getRoot(itsTable).getBounds();
		Dimension pref = itsPopupMenu.getPreferredSize();

		xpos = itsTable.getLocationOnScreen().x;
		ypos = itsTable.getLocationOnScreen().y;

		int x = xpos + p_me.getX();
		int y = ypos + p_me.getY();

		int xRightBottom = x + pref.width;
		int yRightBottom = y + pref.height;

		if (yRightBottom <= bounds.height) { // popup fits below the MouseEvent
			if (xRightBottom <= bounds.width) { // popup fits into the frame
				itsPopupMenu.setLocation(x, y);
				itsPopupMenu.setVisible(true);

			} else { // popup fits only if it goes left
				int xLeft = x - pref.width;
				itsPopupMenu.setLocation(xLeft, y);
				itsPopupMenu.setVisible(true);
			}
		} else { // popup goes above the MouseEvent
			int yTop = y - pref.height;
			if (xRightBottom <= bounds.width) { // popup fits to the right
				itsPopupMenu.setLocation(x, yTop);
				itsPopupMenu.setVisible(true);
			} else { // popup fits only if it goes left
				int xLeft = x - pref.width;
				itsPopupMenu.setLocation(xLeft, yTop);
				itsPopupMenu.setVisible(true);
			}
		} // end of else
	} // end of method showPopup

	public void addProbePopupMenu() {
		// Builds four actions, copy selected bases, copy all bases, copy the whole table and
		// export to file, plus a mouse listener that opens them on the popup trigger.
		itsPopupMenu = new JPopupMenu();
		final String emptyStr = "";
		MSABundle.LABEL.getString("COPY_TAQMAN_MENUITEM");
		final String COPY_ALL_MENUITEM = MSABundle.LABEL.getString("COPY_ALL_MENUITEM");

		Action a = new AbstractAction("CopyBases") {
			public void actionPerformed(ActionEvent evt) {
				int selectedRow = -1;
				// Copies column 2 of the selected row; the cast requires that cell to be a String.
				selectedRow = itsTable.getSelectedRow();
				SequenceUtil.copyToClipboard((String) itsTable.getValueAt(selectedRow, 2));
			}
		}; // end of action listener

		JMenuItem copyBases = new JMenuItem(a);
		itsPopupMenu.add(copyBases);

		Action copyAll = new AbstractAction(MSABundle.LABEL.getString("COPY_ALL_BASES")) {
			public void actionPerformed(ActionEvent evt) {
				String data = "";
				// Joins every non-blank column-2 value, each followed by a newline: 'ACGT', ' '
				// and 'TTGA' give 'ACGT', newline, 'TTGA', newline.
				for (int rowCount = 0; rowCount < itsTable.getRowCount(); rowCount++) {
					if (((String) itsTable.getValueAt(rowCount, 2)).trim().length() != 0) {
						data = data + (String) itsTable.getValueAt(rowCount, 2) + "\n";
					}
				}
				SequenceUtil.copyToClipboard(data);
			}
		}; // end of action listener

		JMenuItem jmCopyAllBases = new JMenuItem(copyAll);
		itsPopupMenu.add(jmCopyAllBases);

		Action copyAllData = new AbstractAction(COPY_ALL_MENUITEM) {
			public void actionPerformed(ActionEvent evt) {
				// Copies the same tab-separated text that the export writes.
				SequenceUtil.copyToClipboard(getAllTableData());
			}
		}; // end of action listener

		JMenuItem copyAllDataMenuItem = new JMenuItem(copyAllData);
		itsPopupMenu.add(copyAllDataMenuItem);

		Action exportToFile = new AbstractAction("Export to File") {
			public void actionPerformed(ActionEvent evt) {
				try {
					itsTopFrame.getApp();
					// A preference of 0 selects the PFileChooser path; any other value uses the
					// AWT FileDialog.
					int dialogType = PApplication.getAppPreferences().getFileChoserType();

					itsTopFrame.getApp();
					PApplication.getAppPreferences();
					// in case of dialog type is PFileChooser will be zero
					if (dialogType == 0) {
						String defaultfilename = System.getProperty("user.dir") + System.getProperty("file.separator")
								+ "Output" + System.getProperty("file.separator") + "Result.csv";

						// The default target is Result.csv in an Output folder under the working
						// directory.
						PFileChooser fileChooser = new PFileChooser(new File(defaultfilename));
						// set the default file name of the dialog
						fileChooser.setSelectedFile(new File(defaultfilename));
						// showing save dialog with the top frame as parent
						int returnValue = fileChooser.showSaveDialog(itsTopFrame);

						// zero means the user approved the selected file
						if (returnValue == 0) {
							// The suffix test looks for '.CSV' anywhere in the upper-cased path,
							// so 'results' becomes 'results.csv' while 'Data.csv' and 'a.csv.txt'
							// are kept as given.
							String filename_ = fileChooser.getSelectedFile().getAbsolutePath();
							// append .csv if the user did not give that
							// extension
							if (filename_.toUpperCase().indexOf(".CSV") == -1) {
								filename_ = filename_ + ".csv";
							}

							SequenceUtil.writeFile(getAllTableData(), filename_);

							SiteLauncher.displaySite("file://" + filename_);
						}
					} else {
						// The dialog starts in Output under the working directory with the file
						// name from FileBundle, and that folder is created first if it is missing.
						FileDialog f = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);

						String defaultfilename = System.getProperty("user.dir") + System.getProperty("file.separator")
								+ "Output" + System.getProperty("file.separator");
						String resultFileName = FileBundle.getValue("DEFAULT_RESULT_FILE");
						File tempFile = new File(defaultfilename + resultFileName);
						if (!tempFile.getParentFile().exists()) {
							tempFile.getParentFile().mkdirs();
						}
						// set the default file name of the dialog
						f.setDirectory(defaultfilename);
						f.setFile(resultFileName);
						// show() blocks until the modal save dialog closes; getFile returns null
						// on cancel, which skips the write.
						f.show();

						String fileDir = f.getDirectory();
						String fileName = f.getFile();

						if (fileName != null) {
							// Directory and name are joined and made absolute before the same .csv
							// suffix rule is applied.
							fileName = new File(fileDir + fileName).getAbsoluteFile().toString();
							// append .csv if the user did not give that
							// extension
							if (fileName.toUpperCase().indexOf(".CSV") == -1) {
								fileName = fileName + ".csv";
							}
							SequenceUtil.writeFile(getAllTableData(), fileName);
							SiteLauncher.displaySite("file://" + fileName);
						}
					}
				} catch (Exception ex) {
					// Any failure during export is only printed; no message reaches the user.
					ex.printStackTrace();
				}
			}
		}; // end of action listener

		JMenuItem exportMenuItem = new JMenuItem(exportToFile);
		itsPopupMenu.add(exportMenuItem);

		// Each handler selects the row under the pointer before opening the menu, so the copy
		// actions and the status warning refer to that row.
		itsTable.addMouseListener(new MouseAdapter() {
			// Important to use isPopupTrigger() to detect the popup in mousePressed
			// AND mouseReleased --> platform dependend!!!
			public void mouseClicked(MouseEvent me) {

				if (me.isPopupTrigger()) {
					int row = itsTable.rowAtPoint(me.getPoint());
					itsTable.getSelectionModel().setSelectionInterval(row, row);
					showPopup(me);

				}

			}

			public void mouseReleased(MouseEvent me) {
				if (me.isPopupTrigger()) {
					int row = itsTable.rowAtPoint(me.getPoint());
					itsTable.getSelectionModel().setSelectionInterval(row, row);
					showPopup(me);
				}
			}

			public void mousePressed(MouseEvent me) {
				if (me.isPopupTrigger()) {
					int row = itsTable.rowAtPoint(me.getPoint());
					itsTable.getSelectionModel().setSelectionInterval(row, row);
					showPopup(me);
				}
			}
		});

	} // end of method addProbePopupMenu()

	private String getAllTableData() {

		// Builds tab-separated text: a line of header names, a line of units, then one line per
		// row, each cell followed by a tab. Column-0 cells that contain <HTML> are reduced to
		// their text, so 'Seq1' is written rather than markup.
		int rowCount = itsTable.getRowCount();
		int colCount = itsTable.getColumnCount();
		StringBuffer tableData = new StringBuffer();
		for (int columnCount = 0; columnCount < colCount; columnCount++) {
			// Columns are looked up by identifier, which initTableHeaderRenderer set to the header
			// text; JTable.getColumn throws IllegalArgumentException when no identifier equals the
			// name.
			TableColumn tCol = itsTable.getColumn(itsTable.getColumnName(columnCount));
			HeaderUnitModel header = (HeaderUnitModel) tCol.getHeaderValue();
			tableData.append(header.getHeader() + "\t"); // tab delimiter
		}
		tableData.append("\n");
		for (int columnCount = 0; columnCount < colCount; columnCount++) {
			TableColumn tCol = itsTable.getColumn(itsTable.getColumnName(columnCount));
			HeaderUnitModel header = (HeaderUnitModel) tCol.getHeaderValue();
			tableData.append(header.getUnit() + "\t"); // tab delimiter
		}
		tableData.append("\n");

		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < colCount; j++) {
				// Only column 0 is checked, and the cast requires its value to be a String.
				if (j == 0 && ((String) itsTable.getValueAt(i, j)).indexOf("<HTML>") != -1) {
					tableData.append(filterSequence((String) itsTable.getValueAt(i, j)) + "\t");
				} else {
					tableData.append(itsTable.getValueAt(i, j) + "\t"); // tab
																		// delimiter
				}
			}
			tableData.append("\n");
		}

		return tableData.toString();

	}

	public String filterSequence(String pLineStr) {
		// Keeps the text between each '>' and the next '<', skipping empty gaps and a '>' at the
		// very end. Example: in '<B>Seq1</B>' the first '>' is at 2, so characters 3 to 6 give
		// 'Seq1'; the next '>' is at 10, the last index, and is skipped, so 'Seq1' is returned. A
		// string with no '>' returns ''.
		int pos = 0;
		String str = "";
		pos = pLineStr.indexOf('>', pos);

		// collect the text found between a '>' and the following '<'
		while (pos != -1) {
			if ((pLineStr.charAt(pos) == '>') && (pos + 1) != pLineStr.length()) {
				int nextClosing = 0;
				if (pLineStr.charAt(pos + 1) != '<') {
					nextClosing = pLineStr.indexOf('<', pos);

					if (nextClosing != -1) {
						str = str + pLineStr.substring(pos + 1, pLineStr.indexOf('<', pos - 1));

					}
				}
			}
			// Steps past the current '>' so the next search cannot find it again.
			pos++;

			pos = pLineStr.indexOf('>', pos);
		}
		return str;
	}

	public static void main(String[] args) {
		// Opens an empty 800 by 600 dialog; it builds no panel and no frame.
		JDialog dlg = new JDialog();
		dlg.setSize(800, 600);
		dlg.setVisible(true);
	} // end of method main

	private Vector getSYBRPrimerTblHeader() {
		// The same columns as the TaqMan header; building it sets itsNoOfColumn to 13.
		Vector retVal = new Vector();
		retVal.add(new HeaderUnitModel(""));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

		retVal.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		retVal.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));

		itsNoOfColumn = retVal.size();
		return retVal;
	}

	private Vector getSYBRPrimerRow(boolean p_isSense, Primer p_primer) {
		// Same layout as the TaqMan primer row with the lower-of-two hairpin and dimer rule, but
		// with no rejected case and with a degenerate-base count in the last cell.
		Vector retVal = new Vector();
		if (p_isSense) {
			if (p_primer.getOligoStatus() == 0) {
				retVal.add(SENSE_PRIMER_ROW + "");
			} else {
				retVal.add(SENSE_PRIMER_EVAL_ROW + "");
			}
			retVal.add(MSABundle.LABEL.getString("SENSE_PRIMER_ROW_HEADER"));
		} else {
			if (p_primer.getOligoStatus() == 0) {
				retVal.add(ANTISENSE_PRIMER_ROW + "");
			} else {
				retVal.add(ANTISENSE_PRIMER_EVAL_ROW + "");
			}
			retVal.add(MSABundle.LABEL.getString("ANTISENSE_PRIMER_ROW_HEADER"));
		}
		retVal.add(SequenceUtil.formatFloat(p_primer.getRating()));
		retVal.add(SequenceUtil.formatValue(p_primer.getBases()));
		retVal.add(SequenceUtil.formatInt(p_primer.getstartPos()));
		retVal.add(SequenceUtil.formatInt(p_primer.getLength()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getProbeTm()));
		retVal.add(SequenceUtil.formatFloat(p_primer.getGCPer()));
		float hp1 = p_primer.getHPDgIntr();
		float hp2 = p_primer.getHPDg3End();
		float hp3 = 0.0F;
		if (hp1 > hp2) {
			hp3 = hp2;
		} else {
			hp3 = hp1;
		}

		float dimer1 = p_primer.getDimerDgIntr();
		float dimer2 = p_primer.getDimerDg3End();
		float dimer3 = 0.0F;
		if (dimer1 > dimer2) {
			dimer3 = dimer2;
		} else {
			dimer3 = dimer1;
		}
		retVal.add(SequenceUtil.formatFloat(hp3));

		retVal.add(SequenceUtil.formatFloat(dimer3));
		retVal.add(""); // add cross dimer

		retVal.add(SequenceUtil.formatInt(p_primer.getRunLength()));
		retVal.add(SequenceUtil.formatInt(p_primer.getGCClamp()));
		retVal.add(""); // add ta opt
		retVal.add(SequenceUtil.formatInt(countDegenrateBases(p_primer.getBases())));

		return retVal;
	}

	private Vector getSYBRProductRow(PrimerPair p_primerPair) {
		// Filled like the other product rows, with the code taken only from the pair's oligo
		// status.
		Vector retVal = new Vector();
		if ((p_primerPair.getOligoStatus()) == 0) {
			retVal.add(PRODUCT_ROW + "");
		} else {
			retVal.add(PRODUCT_EVAL_ROW + "");
		}
		retVal.add(MSABundle.LABEL.getString("PRODUCT_ROW_HEADER"));
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getPairRating()));
		retVal.add(""); // add SEQ
		retVal.add("");

		retVal.add(SequenceUtil.formatInt(p_primerPair.getProdLength()));
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getProdTm()));
		retVal.add(""); // add GCCONT
		retVal.add("");
		retVal.add("");
		// add cross dimer DG
		retVal.add(SequenceUtil.formatFloat(Math.min(p_primerPair.getCrossDimerDgIntr(), p_primerPair.getCrossDimerDg3End())));
		retVal.add(""); // add 3'runLength
		retVal.add(""); // add 3'GCClamp
		retVal.add(SequenceUtil.formatFloat(p_primerPair.getProdTaOpt()));
		retVal.add(""); // add deg
		return retVal;
	}

	private Vector getEmptyRowSYBRGreen(boolean p_showSeqId, String p_seqID) {
		// The same padding rule as the other plain header rows: itsNoOfColumn + 1 cells.
		Vector retVal = new Vector();
		retVal.add("" + PRODUCT_ROW);
		if (p_showSeqId) {
			retVal.add(p_seqID);
		} else {
			retVal.add("");
		}
		for (int i = 2; i <= itsNoOfColumn; i++) {
			retVal.add("");
		}
		return retVal;
	}

	public String updateWarningMessage(float p_senseTm, float p_antiSenseTm, float p_taqTm) {

		// Returns a warning when a primer Tm is below the given optimal Ta, and '' otherwise;
		// equal values give no warning. When both are below, it names the primer with the lower
		// Tm: sense 58, antisense 56 and Ta 60 name the anti-sense primer, and equal primer Tms
		// name the sense one. The text is a space and newline, message part 1, the Ta as
		// Float.toString (60.0), part 2, the strand, then part 3.
		String errorStr = "";
		String SPACE = " \n";
		String str1 = MSGBundle.getValue("PRIMER_WARNING_MSG_1");
		String str2 = MSGBundle.getValue("PRIMER_WARNING_MSG_2");
		String str3 = MSGBundle.getValue("PRIMER_WARNING_MSG_3");
		float senseTm = p_senseTm;
		float antiSenseTm = p_antiSenseTm;
		float taqTm = p_taqTm;

		if (senseTm < taqTm && antiSenseTm < taqTm) {
			if (senseTm > antiSenseTm) {
				return errorStr = SPACE + str1 + taqTm + str2 + " anti-sense" + str3;

			} else {
				return errorStr = SPACE + str1 + taqTm + str2 + " sense" + str3;
			}
		} else if (senseTm < taqTm) {
			return errorStr = SPACE + str1 + taqTm + str2 + " sense" + str3;
		}

		else if (antiSenseTm < taqTm) {
			return errorStr = SPACE + str1 + taqTm + str2 + " anti-sense" + str3;
		}
		return errorStr;
	}

	/**
	 * Finds the selected row's block by integer division and reads the Tm column (5) of the
	 * sense-primer row in it. Blocks are 5 rows (header, probe, sense, antisense, product), except
	 * in mode 5, where they are 4 and the sense row sits one row earlier. Example: selected row 7
	 * in mode 0 gives block 1, start 5, so row 7 is read.
	 */
	private float getSensePrimerTm() {
		try {
			int primerRow = 0;
			int block = 0;
			// rows per sequence block depend on the application mode
			switch (itsAppMode) {
			case 5:
				block = 4;
				break;
			default:
				block = 5;
			}
			int r = itsTable.getSelectedRow();
			int block_no = r / block;
			primerRow = block_no * block;
			if (primerRow < 0) {
				return 0.0F;
			}
			String Tm = "";
			// Modes other than 0, 1, 2 and 5, and mode 2 without primer results, leave Tm empty;
			// parseFloat then throws and 0 is returned.
			switch (itsAppMode) {
			case 0:
			case 1:

				Tm = (String) itsTable.getValueAt(primerRow + 2, 5);
				break;
			case 2:
				if (isPrimerResultExists) {
					Tm = (String) itsTable.getValueAt(primerRow + 2, 5);
				}
				break;
			case 5:

				Tm = (String) itsTable.getValueAt(primerRow + 1, 5);
				break;
			}

			// Every failure, including a bad cast, a row past the end or an unparsable cell, ends
			// in the catch and yields 0.0F.
			float sensePrimerTm = (Float.parseFloat(Tm));
			return sensePrimerTm;
		} catch (Exception e) {
		}
		return 0.0F;
	}

	/**
	 * Same block arithmetic; the antisense row lies one below the sense row, at start + 3, or
	 * start + 2 in mode 5.
	 */
	private float getAntiSensePrimerTm() {
		try {
			int primerRow = 0;
			int block = 0;
			switch (itsAppMode) {
			case 5:
				block = 4;
				break;
			default:
				block = 5;
			}
			int r = itsTable.getSelectedRow();
			int block_no = r / block;
			primerRow = block_no * block;
			if (primerRow < 0) {
				return 0.0F;
			}
			String Tm = "";
			switch (itsAppMode) {
			case 0:
			case 1:

				Tm = (String) itsTable.getValueAt(primerRow + 3, 5);

				break;
			case 2:
				if (isPrimerResultExists) {
					Tm = (String) itsTable.getValueAt(primerRow + 3, 5);
				}
				break;
			case 5:

				Tm = (String) itsTable.getValueAt(primerRow + 2, 5);
				break;
			}
			float antiSensePrimerTm = (Float.parseFloat(Tm));
			return antiSensePrimerTm;
		} catch (Exception e) {
		}

		return 0.0F;
	}

	/**
	 * Same block arithmetic, reading column 12 of the product row at start + 4, or start + 3 in
	 * mode 5. Example: selected row 12 in mode 5 gives block 3, start 12, so row 15 is read.
	 */
	private float getTaqOptTm() {
		try {
			int taqOptPrimerRow = 0;
			int block = 0;

			switch (itsAppMode) {
			case 5:
				block = 4;
				break;
			default:
				block = 5;
			}
			int r = itsTable.getSelectedRow();

			int block_no = r / block;
			taqOptPrimerRow = block_no * block;
			if (taqOptPrimerRow < 0) {
				return 0.0F;
			}
			String Tm = "";
			switch (itsAppMode) {
			case 0:
			case 1:

				Tm = (String) itsTable.getValueAt(taqOptPrimerRow + 4, 12);

				break;
			case 2:
				if (isPrimerResultExists) {
					Tm = (String) itsTable.getValueAt(taqOptPrimerRow + 4, 12);
				}

				break;
			case 5:

				Tm = (String) itsTable.getValueAt(taqOptPrimerRow + 3, 12);
				break;
			}
			float taqOptimalTm = (Float.parseFloat(Tm));
			return taqOptimalTm;
		} catch (Exception e) {
		}
		return 0.0F;
	}

	public void setTopFrame(TopFrame p_topFrame) {
		// Replaces the frame used as the export dialog parent; the mode read from the old frame at
		// construction is not read again.
		itsTopFrame = p_topFrame;
	}

} // end of class OligoTablePanel
