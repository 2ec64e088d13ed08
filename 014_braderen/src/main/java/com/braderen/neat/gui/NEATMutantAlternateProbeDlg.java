/*
 * Lists every probe pair stored for one mutation of the first selected sequence and lets the user
 * pick one as a replacement. The constructor builds the table, fills the caller's table model from
 * the database modules with one numbered header row per pair followed by one row per probe, then
 * sets headers, column widths, layout and screen position. A selection listener enables the
 * structure button only on rows with a sequence and the Replace button only on rows whose first
 * column contains "Probe". Replace stores the chosen row's pair number, read afterwards through
 * getNewSelectedProbePairNo, and disposes the dialog.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * show all probe pairs of a mutation and let the user pick one as replacement
 */

public class NEATMutantAlternateProbeDlg extends PAbstractDlg {

	private TableModel itsAlternateProbeTableModel;	
	private JTable itsAlternateProbeTbl;
	protected JButton itsAllStructBtn;

	public static final Color BLANK_BG = Color.darkGray;
	public static final String NOT_PERFORM = "Not Perform";

	// mutant probe
	private int itsMutationNo;
	public static final int WILD_LIGATION_PROBE = 0;
	public static final int MUTANT_LIGATION_PROBE = 1;
	public static final int WILD_PHOSPHOROTHIOATE_PROBE = 2;
	public static final int MUTANT_PHOSPHOROTHIOATE_PROBE = 3;
	public static final int BLANK_ROW = 4;
	private NEATManager itsNEATManager;

	/**
	 * Stays -1 unless replace succeeds, so a caller closing without Replace reads -1.
	 */
	private int itsNewSelectedProbePairNo = -1;
	private String itsHelpFileName;
	protected String itsHelpFileInternalIndex = "";

	public NEATMutantAlternateProbeDlg(TopFrame parent, String title,
			TableModel tableModel, String helpFileName, 
			String helpFileInternalIndex, boolean modal,
			NEATManager neatManager, int mutationNo) {

		super(parent, title);
		// The table only exists after init, which initializeComponents calls, so this must come
		// before setModel.
		initializeComponents();
		itsAlternateProbeTableModel = tableModel;
		itsAlternateProbeTbl.setModel(tableModel);
		itsParentFrame = parent;
		itsNEATManager = neatManager;
		itsHelpFileName = helpFileName;
		itsHelpFileInternalIndex = helpFileInternalIndex;
		itsMutationNo = mutationNo;

		// A fixed-width font, so every base in the sequence column takes the same width.
		itsAlternateProbeTbl.setFont(new Font("Courier New", Font.PLAIN, 14));

		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});

		// fetchData fills the model before the header and width steps, which read its columns;
		// setColumnSize needs at least ten of them.
		fetchData();
		initTableHeaderRenderer();
		setColumnSize(itsAlternateProbeTbl);
		setLayout();
		pack();
	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(KeyEvent.VK_R);
		itsOkBtn.setActionCommand("ALT_DLG_OK_BTN_ACTION_CMD");

		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);

		// init builds the structure button again with its listener and action command, so the
		// button kept in itsAllStructBtn is the one made there.
		init();
		itsAlternateProbeTbl.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * set listener to the table header
	 */
	public void setTableHeaderListener(JTable tbl) {
		// add table header listeners
		((PDefaultTableModel) tbl.getModel()).addHeaderListener(
				tbl.getTableHeader(), 0);

		// One sort-button renderer is shared by every column; each column gets its own up/down
		// images, its HeaderUnitModel as header value and that model's text as identifier.
		HeaderUnitSortButtonRenderer hdrRenderer = (HeaderUnitSortButtonRenderer) ((PDefaultTableModel) tbl
				.getModel()).getHeaderRenderer();
		HeaderUnitModel hdrUnitModel = null;

		for (int col = 0; col < tbl.getModel().getColumnCount(); col++) {
			tbl.getColumnModel().getColumn(col).setHeaderRenderer(hdrRenderer);
			hdrUnitModel = (HeaderUnitModel) ((PDefaultTableModel) tbl
					.getModel()).getColVector().get(col);
			hdrRenderer.setImages(col, ((ColumnHeader) hdrUnitModel).getUpImage(), ((ColumnHeader) hdrUnitModel)
					.getDownImage(), "");
			tbl.getColumnModel().getColumn(col).setHeaderValue(hdrUnitModel);
			tbl.getColumnModel().getColumn(col).setIdentifier(
					hdrUnitModel.toString());
		}
	}

	public void initTableHeaderRenderer() {
		((PDefaultTableModel) itsAlternateProbeTbl.getModel())
				.initHeaders(itsAlternateProbeTbl.getTableHeader());
		HeaderUnitModel hdrUnitModel = null;

		for (int col = 0; col < itsAlternateProbeTbl.getModel()
				.getColumnCount(); col++) {
			// Unlike setTableHeaderListener, each column gets its own plain HeaderUnitRenderer
			// with no sort images.
			HeaderUnitRenderer headerUnitRenderer = new HeaderUnitRenderer();
			headerUnitRenderer
					.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsAlternateProbeTbl.getColumnModel().getColumn(col).setHeaderRenderer(
					headerUnitRenderer);
			hdrUnitModel = (HeaderUnitModel) ((PDefaultTableModel) itsAlternateProbeTbl
					.getModel()).getColVector().get(col);
			itsAlternateProbeTbl.getColumnModel().getColumn(col)
					.setHeaderValue(hdrUnitModel);
			itsAlternateProbeTbl.getColumnModel().getColumn(col).setIdentifier(
					hdrUnitModel.toString());
		}

	}

	/**
	 * size the dialog and center it on the screen
	 */
	public void pack() {
		// Width is the preferred width plus 250 pixels, height fixed at 500; on a 1920x1080 screen
		// a 1000x500 dialog is placed at (460, 290).
		setSize(getPreferredSize().width + 250, 500);
		setResizable(true);
		Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgDim = getSize();
		setLocation(scrDim.width / 2 - dlgDim.width / 2, scrDim.height / 2
				- dlgDim.height / 2);
	}

	/**
	 * set the preferred width of the table columns
	 */
	public void setColumnSize(JTable tbl) {
		TableColumnModel tcm = tbl.getColumnModel();
		// Sample texts whose pixel widths become the preferred column widths; the long run of A
		// sizes the sequence column.
		String[] columnNames = { "       #         ", "Rating",
				"AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "Position",
				"Length", " Tm     ", "GC%    ", "Hair Pin dG",
				"Self Dimer dG", "Run/Repeats" };
		int columnWidth = 0;
		// Widths are measured with the dialog's font, not the table's Courier font.
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(
				getFont());
		int i = 0;

		for (i = 0; i < 10; i++) {
			// find out how long this column header is, in pixels
			columnWidth = fontMetrics.stringWidth(columnNames[i]);

			// tell the column to try to be that wide
			tcm.getColumn(i).setPreferredWidth(columnWidth + 5);
		}
	}

	/**
	 * initialize some properties of the selected buttons and table
	 */
	protected void init() {
		itsAllStructBtn = new JButton(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);

		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setActionCommand("ALT_DLG_SEC_STRUCT_ACTION_CMD");
		itsAllStructBtn.setDefaultCapable(false);

		// The renderer is asked for its component with a null value and coloured per row; for a
		// DefaultTableCellRenderer, setBackground also records the colour as its unselected
		// background, so the later real paint of an unselected cell keeps it.
		itsAlternateProbeTbl = new JTable() {
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer renderer = this.getDefaultRenderer(this.getColumnClass(column));
				Component c = renderer.getTableCellRendererComponent(this, null, true, false, row, column);
				setForegroundColor(c, row, column);
				return renderer;
			}
		};
		JList list = new JList();
		//force mutually exclusive selection
		ListSelectionModel singleSelectionModel = list.getSelectionModel();
		// A JList selection model is borrowed and set to single selection, so at most one row is
		// selected and the listener below sees every change.
		itsAlternateProbeTbl.setSelectionModel(singleSelectionModel);
		itsAlternateProbeTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsAlternateProbeTbl.setSelectionBackground(new Color(195,175,175) );
		singleSelectionModel.addListSelectionListener( new OligoTableSelectionListener() );
	}
	
    protected void setForegroundColor(Component c, int row, int column) {
 
    	// Column 14 holds the pair's checked flag on probe rows and -1 on header rows; 1 paints
    	// light gray, anything else white.
    	if (((Integer)itsAlternateProbeTableModel.getValueAt(row,14)).intValue() == 1) {    		
    		c.setBackground(Color.lightGray);
    	}    		    		
    	else {
    		c.setBackground(Color.white);
    	}
    }	

	/**
	 * Table and structure button go in a titled centre panel; OK, Cancel and Help sit
	 * right-aligned along the bottom.
	 */
	protected void setLayout() {
		JScrollPane scrollPane = new JScrollPane(itsAlternateProbeTbl);

		JPanel oligoTablePanel = new JPanel();
		oligoTablePanel.setLayout(new BoxLayout(oligoTablePanel,
				BoxLayout.Y_AXIS));

		oligoTablePanel.add(scrollPane);

		JPanel structBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		structBtnPanel.add(itsAllStructBtn);
		oligoTablePanel.add(structBtnPanel);
		oligoTablePanel.setBorder(BorderFactory
				.createTitledBorder("All probes"));

		JPanel southBtnPanel = new JPanel();
		southBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		southBtnPanel.add(itsOkBtn);
		southBtnPanel.add(itsCancelBtn);
		southBtnPanel.add(itsHelpBtn);

		getContentPane().add(oligoTablePanel, BorderLayout.CENTER);
		getContentPane().add(southBtnPanel, BorderLayout.SOUTH);
	}

	/**
	 * store the selected probe pair when the Replace button is clicked
	 */
	protected void replace() {
		// With no selection the dialog stays open and itsOption is left unchanged.
		if (itsAlternateProbeTbl.getSelectedRow() == -1) {
			JOptionPane.showMessageDialog(this, "ALT_CP_REPLACE_ERR_MSG",
					PApplication.APP_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The option and pair number are set before dispose, so the caller can read both once the
		// dialog closes.
		itsOption = JOptionPane.OK_OPTION;
		updateSelIndex();
		this.dispose();
	}

	public void updateSelIndex() {
		int selRowNo = itsAlternateProbeTbl.getSelectedRow();
		// Column 15 holds the database pair number; parsing its text turns an Integer 3 into 3.
		itsNewSelectedProbePairNo = new Integer(itsAlternateProbeTableModel
				.getValueAt(selRowNo, 15).toString()).intValue();

	}
	public int getNewSelectedProbePairNo() {
		return itsNewSelectedProbePairNo;
	}

	protected void actions(ActionEvent e) {
		if (e.getActionCommand().equals("ALT_DLG_SEC_STRUCT_ACTION_CMD")) {
			// The manager gets the view row index and the model, and reads that row itself.
			itsNEATManager.showMutantSecStructure(itsAlternateProbeTbl
					.getSelectedRow(), itsAlternateProbeTableModel);

		}

		// The Help button is matched by its localized label rather than a fixed command string.
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName
					+ ".htm", itsHelpFileInternalIndex);
			itsHelpDialog.showHelp();
		}

		if (e.getActionCommand().equals("ALT_DLG_OK_BTN_ACTION_CMD")) {
			replace();
		}

	}

	protected void setSecStructBtnEnabled(boolean isEnabled) {
		itsAllStructBtn.setEnabled(isEnabled);
	}

	/**
	 * get oligo information from database and display them in the table
	 */
	private void fetchData() {
		// Only the first entry of the parent's selected-sequence list is used.
		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsParentFrame
				.getSelectedSeqInfo().get(0);
		List nonHomolWellList = new Vector();
		Vector primerVector = new Vector();
		List probeList = DBModuleFactory.getNEATProbeModule().getNEATProbePairList(
				selSeqInfo.getSeqNo(), -1, -1, itsMutationNo);
		NEATProbePair probePair = null;

		List exons = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(
				selSeqInfo.getSeqNo());
		// Display numbering starts at 1 for each pair and is separate from the database pair
		// number kept in column 15.
		int pairNo = 1;

		for (int i = 0; i < probeList.size(); i++) {

			// Each pair starts with a header row; two pairs of two probes give rows "1.", probe,
			// probe, "2.", probe, probe.
			primerVector.add(getBlankVector(pairNo));
			probePair = (NEATProbePair) probeList.get(i);
			List probes = probePair.getProbesList();
			for (int j = 0; j < probes.size(); j++) {

				Vector columnVector = new Vector();
				NEATProbe probe = (NEATProbe) probes.get(j);
				int probeType = probe.getProbeType();
				String exonStart = new String("");
				String exonEnd = new String("");
				String exonLabel = "";

				int startPt;
				int endPt = -1;
				// probe start and end positions
				if (probe.getType() == 0) {
					startPt = probe.getstartPos();
					endPt = startPt + probe.getLength() - 1;
				}
				else {
					endPt = probe.getstartPos();
					startPt = probe.getstartPos() - probe.getLength() + 1;
				}

				int tmpEndPt = -1;
				// For each end the last exon containing it wins; if none contains it, that name
				// stays empty.
				for (int k = 0; k < exons.size(); k++) {
					Exon exon = (Exon) exons.get(k);
					int StartPt = exon.getStartPos();
					tmpEndPt = exon.getEndPos();
					// exon start
					if (startPt >= StartPt && startPt <= tmpEndPt) {
						exonStart = exon.getExonName();
					}
					// exon end
					if (endPt >= StartPt && endPt <= tmpEndPt) {
						exonEnd = exon.getExonName();							
					}					
				}
				// tmpEndPt holds the last exon's end, so it is -1 only for an empty exon list (or
				// that end itself being -1); a start in exon "3" and an end in "4" gives " (3-4)".
				if (tmpEndPt != -1){		
					if (exonStart.equals(exonEnd))
						exonLabel = " (" + exonStart + ")";
					else
						exonLabel = " (" + exonStart + "-" + exonEnd + ")";
				}

				String direction = (probe.getType() == 0) ? "Sense " : "Anti-sense ";
				// Probe types 1 to 6 pick the label key; any other type adds no label, so the
				// later values move one column left.
				if (probeType == 1) {									
					columnVector.add(direction + MenuBundle.getValue("PROBE1") + exonLabel);
				}
				else if (probeType == 2) {
					columnVector.add(direction + MenuBundle.getValue("PROBE2") + exonLabel);
				}
				else if (probeType == 3) {
					
					columnVector.add(direction + MenuBundle.getValue("WILD_PROBE1") + exonLabel);
				}
				else if (probeType == 4) {

					columnVector.add(direction + MenuBundle.getValue("WILD_PROBE2") + exonLabel);
				}
				else if (probeType == 5) {
					columnVector.add(direction + MenuBundle.getValue("MUTANT_PROBE1") + exonLabel);
				}
				else if (probeType == 6) {
					columnVector.add(direction + MenuBundle.getValue("MUTANT_PROBE2") + exonLabel);
				}
				// Visible columns follow setColumnSize's order: label, rating, sequence, position,
				// length, Tm, GC%, hairpin dG, self-dimer dG, run length.
				columnVector.add(probe.getRating() + "");

				// formatted base sequence
				columnVector.add(probe.getFormattedBases());
				columnVector.add(probe.getstartPos() + "");
				columnVector.add(SequenceUtil.formatInt(probe.getLength()) + "");
				columnVector.add(SequenceUtil.formatFloat(probe.getProbeTm())
						+ "");
				columnVector.add(SequenceUtil.formatFloat(probe.getGCPer())
						+ "");
				columnVector.add(SequenceUtil.formatFloat(probe.getHPDgIntr())
						+ "");

				// Self Dimer dG
				columnVector.add(SequenceUtil.formatFloat(probe.getDimerDgIntr())
						+ "");
				columnVector.add(SequenceUtil.formatInt(probe.getRunLength())
						+ "");
				//sense/anti-sense type
				columnVector.add(new Integer(probe.getType()));
				//hidden bases
				columnVector.add(10, probe.getBases());
				columnVector.add(new Integer(probe.getProbeType()));
				columnVector.add(new Integer(probe.getProbeNo() ));
				columnVector.add(new Integer(probePair.getChecked() ) );

				//pair no.
				columnVector.add(new Integer(probePair.getPairNo()));

				primerVector.add(columnVector);
			}

			pairNo++;
		}

		((PDefaultTableModel) itsAlternateProbeTableModel).setModel(primerVector);

		// Row 0 is always a header row, so the selection listener that fires here disables both
		// Replace and the structure button.
		if (itsAlternateProbeTbl.getRowCount() > 0) {
			itsAlternateProbeTbl.setRowSelectionInterval(0, 0);
		}
		else {
			((PDefaultTableModel) itsAlternateProbeTableModel).deleteAllRows();
		}
	}

	/**
	 * Builds a pair's header row: "N." in column 0, empty text in columns 1 to 12 (so column 2 is
	 * empty), then seven Integers with -1 in columns 14 and 15.
	 */
	public Vector getBlankVector(int pairNo) {
		Vector blankVector = new Vector();
		// pair number label
		blankVector.add(pairNo + ".");
		for (int i = 0; i < 12; i++) {
			blankVector.add("");
		}

		blankVector.add(new Integer(-1));
		blankVector.add(new Integer(-1));
		blankVector.add(new Integer(-1));
		blankVector.add(new Integer(-1));
		blankVector.add(new Integer(7));
		blankVector.add(new Integer(0));
		blankVector.add(new Integer(-1));
		return blankVector;

	}

	/**
	 * oligo/primer selection on the result table
	 */
	public class OligoTableSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			// Adjusting events are skipped, so the buttons are updated once per final selection.
			if (e.getValueIsAdjusting()) {
				return;
			}
			String tmpTxt = (String) itsAlternateProbeTableModel.getValueAt(
					itsAlternateProbeTbl.getSelectedRow(), 2);

			// An empty sequence column, as in header rows, disables the structure view.
			if (tmpTxt.length() > 0) {
				setSecStructBtnEnabled(true);

			}
			else {
				setSecStructBtnEnabled(false);
			}

			tmpTxt = (String) itsAlternateProbeTableModel.getValueAt(
					itsAlternateProbeTbl.getSelectedRow(), 0);
			// Header labels like "2." never contain "Probe", so Replace stays off on them.
			if (tmpTxt.indexOf("Probe") != -1) {
				itsOkBtn.setEnabled(true);
			}
			else {
				itsOkBtn.setEnabled(false);
			}
		}
	}

}
