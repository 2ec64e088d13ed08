/*
 * Shows a table of the probes and primer pairs returned by getMuxErrorProbes and
 * getMuxErrorPrimerPairs for the first selected mux group and sequence. The constructor builds the
 * table over the caller's model, sets headers and column widths, lays out a label, the scrolled
 * table and a Close button, packs, and only then calls fetchData to replace the model's rows.
 * Every row begins with a type label in column 0. The table's getCellRenderer override feeds that
 * label to setForegroundColor, which colours each row by it.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.multiplex.data.MuxGroupInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TaqManMuxErrorResultDlg extends PAbstractDlg  {
	
	/**
	 * Supplied by the caller and shared with the JTable. fetchData replaces its rows through
	 * PDefaultTableModel.setModel, and setForegroundColor reads the type label from its column 0.
	 */
	private TableModel itsMuxSetResultTableModel;
	private JTable itsMuxSetResultTbl;
	private String itsHelpFileName = "";
	JTable itsTable;
	/**
	 * Holds the parent frame passed in. fetchData casts it to BDTopFrame to read the selected mux
	 * set sequence, so the parent must actually be a BDTopFrame.
	 */
	JFrame itsTopFrame;

	/**
	 * The table model must be a PDefaultTableModel whose columns are ColumnHeader objects, because
	 * setTableHeaders and fetchData cast it that way.
	 */
	public TaqManMuxErrorResultDlg(TopFrame as_parent, String as_title, TableModel akl_tableModel, String as_helpFileName) {
		super(as_parent, as_title);
		itsTopFrame = as_parent;
		itsHelpFileName = as_helpFileName;
		itsMuxSetResultTableModel = akl_tableModel;
		// Order matters here: initializeComponents creates the table that setLayout wraps in a
		// scroll pane, so swapping these two calls would add a null table.
		initializeComponents();
		setLayout();
		pack();
		// Rows are loaded after packing, so the dialog size comes from the fixed 600 by 250 in
		// pack, not from the number of rows fetched.
		fetchData();
		addWindowListener(new MuxErrorResultWindowAdapter(this));
	}

	protected void initializeComponents() {
		super.initializeComponents();
		init();
		// Headers are set after init so that they apply to the table that init created and gave
		// the model.
		setTableHeaders(itsMuxSetResultTbl);
	}
	
	/**
	 * Each column gets the shared header renderer plus its own images, and the ColumnHeader becomes
	 * the header value and its toString the identifier.
	 */
	public void setTableHeaders(JTable as_table) {
		
		PDefaultTableModel ltableModel = (PDefaultTableModel) as_table.getModel();
		ltableModel.initHeaders(as_table.getTableHeader());
		HeaderUnitSortButtonRenderer leftHeaderRenderer = (HeaderUnitSortButtonRenderer) ltableModel.getHeaderRenderer();
		ColumnHeader column = null;
		
		for(int k = 0; k < as_table.getModel().getColumnCount(); k ++) {
			as_table.getColumnModel().getColumn(k).setHeaderRenderer(leftHeaderRenderer);
			column = (ColumnHeader) ltableModel.getColVector().get(k);
			leftHeaderRenderer.setImages(k, column.getHeaderImage(), column.getUnitImage(),"");
			as_table.getColumnModel().getColumn(k).setHeaderValue(column);
			as_table.getColumnModel().getColumn(k).setIdentifier(column.toString());
		}
	}
	
	/**
	 * Creates the table with a renderer hook, installs the caller's model and sets column widths.
	 * Because setColumnSize indexes up to column 11, the model needs at least 12 columns or this
	 * step fails.
	 */
	protected void init() {
		itsMuxSetResultTbl = new JTable() {
			
			// Renders the cell once with a null value only to obtain the renderer's component,
			// then recolours it. A DefaultTableCellRenderer stores the colours given to
			// setForeground and setBackground as its unselected colours, so they persist when
			// JTable renders the real value.
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer renderer = null;
				Component component = null;
				renderer = getDefaultRenderer(getColumnClass(column));
				
				component = renderer.getTableCellRendererComponent(this, null, false, false, row, column);
				setForegroundColor(component, row, column);
				
				return renderer;
			}
		};
		itsMuxSetResultTbl.setModel(itsMuxSetResultTableModel);
		itsMuxSetResultTbl.setFocusable(false);
		setColumnSize(itsMuxSetResultTbl);
		
		JTableHeader tableHeader = itsMuxSetResultTbl.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		// The header width read here may still be 0 before layout; only the 38 pixel height
		// matters, and showDialog later fixes the preferred size at the laid-out width and height.
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 38));
		itsMuxSetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	/**
	 * Colours a row by its type label in column 0. Sense probes and the sense primer are blue,
	 * antisense probes and the antisense primer use mut_color, product rows are black, all of
	 * these on white, and any other label is black on light grey. The column 0 value must be a
	 * non-null String, or the cast or the equals call fails.
	 */
	protected void setForegroundColor(Component component, int row, int column) {
		Color mut_color = new Color(0.75f, 0.0f, 0.30f);
		String type = (String) itsMuxSetResultTableModel.getValueAt(row, 0);
		if(type.equals(MenuBundle.getValue("WILD_SENSE_TAQMAN_TBL_LBL"))
		|| type.equals(MenuBundle.getValue("MUTANT_SENSE_TAQMAN_TBL_LBL"))
			|| type.equals(MenuBundle.getValue("SENSE_TAQMAN_TBL_LBL"))) {
			component.setForeground(Color.blue);
			component.setBackground(Color.white);
		}
		else if(type.equals(MenuBundle.getValue("WILD_ANTI_TAQMAN_TBL_LBL"))
		|| type.equals(MenuBundle.getValue("MUTANT_ANTI_TAQMAN_TBL_LBL"))
			|| type.equals(MenuBundle.getValue("ANTISENSE_TAQMAN_TBL_LBL"))) {
			component.setForeground(mut_color);
			component.setBackground(Color.white);
		}
		else if(type.equals(MenuBundle.getValue("SENSE_PRIMER_TBL_LBL"))) {
			component.setForeground(Color.blue);
			component.setBackground(Color.white);
		}
		else if(type.equals(MenuBundle.getValue("ANTISENSE_PRIMER_TBL_LBL"))) {
			component.setForeground(mut_color);
			component.setBackground(Color.white);
		}
		else if(type.equals(MenuBundle.getValue("PRODUCT_TBL_LBL"))) {
			component.setForeground(Color.black);
			component.setBackground(Color.white);
		}
		else{
			component.setForeground(Color.black);
			component.setBackground(Color.lightGray);
		}
	}
	
	/**
	 * Stacks the NOT_MUX_OLIGO_LBL label above the scrolled table in the centre, and puts the
	 * inherited OK button in the south.
	 */
	protected void setLayout() {
		
		JLabel nameLbl = new JLabel(MenuBundle.getValue("NOT_MUX_OLIGO_LBL"));
		JPanel labelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPnl.add(nameLbl);
		
		JScrollPane scrollPane = new JScrollPane(itsMuxSetResultTbl);
		 
		JPanel mainPnl = new JPanel();
		mainPnl.setLayout(new BoxLayout(mainPnl, BoxLayout.Y_AXIS));
		mainPnl.add(labelPnl);
		mainPnl.add(scrollPane);
				
		JPanel buttonPnl = new JPanel();
		buttonPnl.setLayout(new FlowLayout(FlowLayout.CENTER));
		// If no explicit action command has been set, a button's command is its text, which is
		// what actions compares against "Close".
		itsOkBtn.setText("Close");
		buttonPnl.add(itsOkBtn);
		getContentPane().add(mainPnl, BorderLayout.CENTER);
		getContentPane().add(buttonPnl, BorderLayout.SOUTH);
		
	}
	
	/**
	 * Closes the dialog only for the Close command; any other command is ignored.
	 */
	protected void actions(ActionEvent ae) {
		
		if(!ae.getActionCommand().equals("Close"))
			return;
		closeDialog();
	}
	
	/**
	 * Pins the header's preferred size to its current laid-out width and height, shows the dialog,
	 * and returns itsOption from the base class.
	 */
	public int showDialog() {
		
		int height = itsMuxSetResultTbl.getTableHeader().getHeight();
		int width = itsMuxSetResultTbl.getTableHeader().getWidth();
		itsMuxSetResultTbl.getTableHeader().setPreferredSize(new Dimension(width, height));
		
		// When itsOS is 2 the dialog is first set up by SequenceUtil.prepareDialog.
		if(AbstractOligoApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
			setVisible(true);
		}
		else
			this.setVisible(true);
		
		return itsOption;
	}
	
	/**
	 * Builds one table row per probe record and three rows per primer pair record, then installs
	 * them all with a single setModel call. Both selection lists must hold at least one entry, or
	 * get(0) throws.
	 */
	public void fetchData() {
		
		MuxGroupInfo muxGroupInfo = (MuxGroupInfo) itsParentFrame.getMuxSelectedGroupInfo().get(0);
		SelectedSeqInfo sequenceInfo = (SelectedSeqInfo) ((BDTopFrame)itsTopFrame).getSelectedMuxSetSeqInfo().get(0);
		
		// Both queries use the same sequence number and group number. The probe result set is read
		// first, so all probe rows come before any primer rows.
		ResultSet probes = DBModuleFactory.getTaqManMultiplexModuleInstance().getMuxErrorProbes(sequenceInfo.getSeqNo(), muxGroupInfo.getGroupNo().intValue());
		ResultSet pairs = DBModuleFactory.getTaqManMultiplexModuleInstance().getMuxErrorPrimerPairs(sequenceInfo.getSeqNo(), muxGroupInfo.getGroupNo().intValue());
		
		Vector resultVector = new Vector();
		String type = "";
		Vector probeVector = new Vector();
		
		try {
			// Each pass reads one row, then calls next again to peek at the following one, and the
			// while condition advances once more. Example with rows A and B (SEQNO 7) and C (SEQNO
			// 9): the first pass reads A, peeks B, finds equal codes and adds both A and B. The
			// loop then moves to C, which has no successor, so C is added on its own.
			while(probes.next()) {
				int probeCode = probes.getInt("SEQNO");
				int nextProbeCode = 0;
				int probeType = probes.getInt("TYPE");
				Object positionValue = null;
				
				positionValue = probes.getObject("RATING");
				Object seqValue = probes.getObject("SEQBASE");
				Object startValue = probes.getObject("STARTPOS");
				Object lengthValue = probes.getObject("LENGTH");
				Object tmValue = probes.getObject("TM");
				Object gcPerValue = probes.getObject("GCPER");
				Object hairpinDGValue = probes.getObject("HPDGINTR");
				Object dimerDGIntrValue = probes.getObject("DIMERDGINTR");
				// Columns that the probe query does not supply are filled with empty strings, so
				// every row has the same 16 cells.
				Object gcClampValue = "";
				Object runLenghtValue = probes.getObject("RUNLENGTH");
				Object blastStsusValue = "";
				Object primerGCClampValue = "";
				
				Object muxGroupNo = probes.getObject("MUXGROUPNO");
				Object muxSetNo = probes.getObject("MUXSETNO");
				Object seqNo = probes.getObject("SEQNO");
				boolean flag = false;
				type = getType(probeType);
				
				// When there is no following row, the current row is added here, and the loop's
				// own next then returns false.
				if(!probes.next()) {
					probeVector = new Vector();
					fillProbeVector(probeVector, type, positionValue, seqValue, startValue, lengthValue, 
							tmValue, gcPerValue, hairpinDGValue, dimerDGIntrValue, primerGCClampValue, 
							runLenghtValue, gcClampValue, blastStsusValue, muxGroupNo, muxSetNo, seqNo);
					resultVector.add(probeVector);
				}
				else
					flag = true;
				
				if(flag) {
					nextProbeCode = probes.getInt("SEQNO");
					// Matching SEQNO values are added as a consecutive pair, with the second row's
					// type recomputed from its own TYPE.
					if(probeCode == nextProbeCode) {
						probeVector = new Vector();
						fillProbeVector(probeVector, type, positionValue, seqValue, startValue, lengthValue, 
								tmValue, gcPerValue, hairpinDGValue, dimerDGIntrValue, primerGCClampValue, 
								runLenghtValue, gcClampValue, blastStsusValue, muxGroupNo, muxSetNo, seqNo);
						resultVector.add(probeVector);
						
						positionValue = probes.getObject("RATING");
					    seqValue = probes.getObject("SEQBASE");
						startValue = probes.getObject("STARTPOS");
						lengthValue = probes.getObject("LENGTH");
						tmValue = probes.getObject("TM");
						gcPerValue = probes.getObject("GCPER");
						hairpinDGValue = probes.getObject("HPDGINTR");
						dimerDGIntrValue = probes.getObject("DIMERDGINTR");
						gcClampValue = "";
						runLenghtValue = probes.getObject("RUNLENGTH");
						blastStsusValue = "";
						primerGCClampValue = "";
						
						muxGroupNo = probes.getObject("MUXGROUPNO");
						muxSetNo = probes.getObject("MUXSETNO");
						seqNo = probes.getObject("SEQNO");
						
						probeType = probes.getInt("TYPE");
						type = getType(probeType);
						probeVector = new Vector();
						fillProbeVector(probeVector, type, positionValue, seqValue, startValue, lengthValue, 
								tmValue, gcPerValue, hairpinDGValue, dimerDGIntrValue, primerGCClampValue, 
								runLenghtValue, gcClampValue, blastStsusValue, muxGroupNo, muxSetNo, seqNo);
						resultVector.add(probeVector);
					}
					else {
						probeVector = new Vector();
						fillProbeVector(probeVector, type, positionValue, seqValue, startValue, lengthValue, 
								tmValue, gcPerValue, hairpinDGValue, dimerDGIntrValue, primerGCClampValue, 
								runLenghtValue, gcClampValue, blastStsusValue, muxGroupNo, muxSetNo, seqNo);
						resultVector.add(probeVector);
					}
				}
			}
			
			// Each pair record expands into three rows in order: sense primer, antisense primer,
			// then product. All three carry the record's group, set and sequence numbers in cells
			// 13 to 15.
			while(pairs.next()) {
				type = MenuBundle.getValue("SENSE_PRIMER_TBL_LBL");
				
				Object senseRating = pairs.getObject("SENSERATING");
				Object senseSeqBase = pairs.getObject("SENSESEQBASE");
				Object sensePos = pairs.getObject("SENSEPOS");
				Object senseLength = pairs.getObject("SENSELENGTH");
				Object senseTmValue = pairs.getObject("SENSETM");
				Object senseGCCountValue = pairs.getObject("SENSEGCPER");
				Object senseHairpinDGValue = pairs.getObject("SENSEHPDGINTR");
				Object senseDimerDGIntrValue = pairs.getObject("SENSEDIMERDGINTR");
				Object gcClamp = "";
				Object senseRunLength = pairs.getObject("SENSERUNLENGTH");
				Object senseGCClampValue = pairs.getObject("SENSEGCCLAMP");
				Object productTAOptValue = "";
				
				Object muxGroupNo = pairs.getObject("MUXGROUPNO");
				Object muxSetNo = pairs.getObject("MUXSETNO");
				Object seqNo = pairs.getObject("SEQNO");
				
				probeVector = new Vector();
				// Cell 9 gets the empty gcClamp, cell 11 the sense GC clamp and cell 12 the empty
				// productTAOptValue, following fillProbeVector's positional order.
				fillProbeVector(probeVector, type, senseRating, senseSeqBase, sensePos, senseLength, 
						senseTmValue, senseGCCountValue, senseHairpinDGValue, senseDimerDGIntrValue, gcClamp, 
						senseRunLength, senseGCClampValue, productTAOptValue, muxGroupNo, muxSetNo, seqNo);
				resultVector.add(probeVector);
				
				type = MenuBundle.getValue("ANTISENSE_PRIMER_TBL_LBL");
				
				Object antiRating = pairs.getObject("ANTIRATING");
				Object antiSeqBase = pairs.getObject("ANTISEQBASE");
				Object antiPos = pairs.getObject("ANTIPOS");

				Object antiLength = pairs.getObject("ANTILENGTH");
				Object antiTmValue = pairs.getObject("ANTITM");
				Object antiGCCountValue = pairs.getObject("ANTISENSEGCPER");
				Object antiHairpinDGValue = pairs.getObject("ANTIHPDGINTR");
				Object antiDimerDGIntrValue = pairs.getObject("ANTIDIMERDGINTR");
				Object antiRunLength = pairs.getObject("ANTIRUNLENGTH");
				Object antiGCClampValue = pairs.getObject("ANTIGCCLAMP");
				
				probeVector = new Vector();
				fillProbeVector(probeVector, type, antiRating, antiSeqBase, antiPos, antiLength, 
						antiTmValue, antiGCCountValue, antiHairpinDGValue, antiDimerDGIntrValue, gcClamp, 
						antiRunLength, antiGCClampValue, productTAOptValue, muxGroupNo, muxSetNo, seqNo);
				resultVector.add(probeVector);
				
				type = MenuBundle.getValue("PRODUCT_TBL_LBL");
				
				Object prodRating = pairs.getObject("PAIRRATING");
				
				String productPositionValue = "";
				Object productLength = pairs.getObject("PRODLENGTH");
				Object productTmValue = pairs.getObject("PRODTM");
				Object productGCPerValue = "";
				Object productHPDG = "";
				Object productSelfDimerDG = "";
				Object productCrossDimerDG = pairs.getObject("CROSSDIMERDGINTR");
				Object productPrimerRunLen = "";
				Object produicSense3GCClam = "";
				Object productAnnealTemp = pairs.getObject("PRODTAOPT");
				
				Object prodMuxGroupNo = pairs.getObject("MUXGROUPNO");
				Object prodMuxSetNo = pairs.getObject("MUXSETNO");
				Object prodSeqNo = pairs.getObject("SEQNO");
				probeVector = new Vector();
				// Product rows leave cells 2 and 3 blank, since both get productPositionValue.
				// They put CROSSDIMERDGINTR in cell 9 and PRODTAOPT in cell 12, cells that stay
				// empty on primer rows.
				fillProbeVector(probeVector, type, prodRating, productPositionValue, productPositionValue, productLength, 
						productTmValue, productGCPerValue, productHPDG, productSelfDimerDG, productCrossDimerDG, 
						productPrimerRunLen, produicSense3GCClam, productAnnealTemp, prodMuxGroupNo, prodMuxSetNo, prodSeqNo);
				
				resultVector.add(probeVector);
				
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		((PDefaultTableModel)itsMuxSetResultTableModel).setModel(resultVector);
	}
	
	/**
	 * Maps probe TYPE codes to bundle labels: 0 sense, 1 antisense, 2 wild sense, 3 mutant sense,
	 * 4 wild antisense, 5 mutant antisense. Any other code yields an empty string.
	 */
	public String getType(int as_probeType) {
		
		String as_type = "";
		
		if(as_probeType == 0)
			as_type = MenuBundle.getValue("SENSE_TAQMAN_TBL_LBL");
		else if(as_probeType == 1)
			as_type = MenuBundle.getValue("ANTISENSE_TAQMAN_TBL_LBL");
		else if(as_probeType == 2)
			as_type = MenuBundle.getValue("WILD_SENSE_TAQMAN_TBL_LBL");
		else if(as_probeType == 3)
			as_type = MenuBundle.getValue("MUTANT_SENSE_TAQMAN_TBL_LBL");
		else if(as_probeType == 4)
			as_type = MenuBundle.getValue("WILD_ANTI_TAQMAN_TBL_LBL");
		else if(as_probeType == 5)
			as_type = MenuBundle.getValue("MUTANT_ANTI_TAQMAN_TBL_LBL");
		
		return as_type;
	}
	
	/**
	 * Appends 16 formatted cells strictly in argument order, so a column's meaning is set by
	 * position, not by the parameter names. For probe rows: 0 type, 1 rating, 2 sequence bases, 3
	 * start, 4 length, 5 Tm, 6 GC percent, 7 hairpin DG, 8 dimer DG, 10 run length. Cells 13 to 15
	 * always hold the group, set and sequence numbers.
	 */
	public void fillProbeVector(Vector ai_pairInfo, String as_type, Object type_value, Object positionValue, Object primerPosition, 
			Object as_primerLength, Object as_primerTmValue, Object as_primerGCPer, Object as_selfDimerDGIntr,
			Object as_crossDimerDG, Object as_primerRunLen, Object as_primerSense3GCClamp, Object as_primerAguisition,
			Object as_primerBlastStatus, Object muxGroupNo, Object muxSetNo, Object seqNo) {
		
		ai_pairInfo.add(SequenceUtil.formatValue(as_type));
		ai_pairInfo.add(SequenceUtil.formatValue(type_value));
		ai_pairInfo.add(SequenceUtil.formatValue(positionValue));
		ai_pairInfo.add(SequenceUtil.formatValue(primerPosition));
		ai_pairInfo.add(SequenceUtil.formatValue(as_primerLength));
		ai_pairInfo.add(SequenceUtil.formatValue(as_primerTmValue));
		ai_pairInfo.add(SequenceUtil.formatValue(as_primerGCPer));
		ai_pairInfo.add(SequenceUtil.formatValue(as_selfDimerDGIntr));
		ai_pairInfo.add(SequenceUtil.formatValue(as_crossDimerDG));
		ai_pairInfo.add(SequenceUtil.formatValue(as_primerRunLen));
		ai_pairInfo.add(SequenceUtil.formatValue(as_primerSense3GCClamp));
		ai_pairInfo.add(SequenceUtil.formatValue(as_primerAguisition));
		ai_pairInfo.add(SequenceUtil.formatValue(as_primerBlastStatus));
		
		ai_pairInfo.add(SequenceUtil.formatValue(muxGroupNo));
		ai_pairInfo.add(SequenceUtil.formatValue(muxSetNo));
		ai_pairInfo.add(SequenceUtil.formatValue(seqNo));
		
	}
	
	/**
	 * Sizes columns from the pixel widths of sample strings in the dialog's font. Columns 0 and 2
	 * use a long type label, with column 2 getting 15 more pixels. Columns 5 to 11 use "99.99"
	 * plus 4 to 8 pixels; for example, if "99.99" measures 30 pixels, column 5 prefers 34 and
	 * column 10 prefers 38. Columns 1, 3, 4 and 12 onward keep their default widths.
	 */
	public void setColumnSize(JTable as_table) {
		TableColumnModel columnModel = as_table.getColumnModel();
		String sampleString = "Mutant Sense TaqMan";
		int strWidth = 0;
		
		FontMetrics fmetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		strWidth = fmetrics.stringWidth(sampleString);
		columnModel.getColumn(0).setPreferredWidth(strWidth);
		columnModel.getColumn(2).setPreferredWidth(strWidth+15);
		
		sampleString = "99.99";
		strWidth = fmetrics.stringWidth(sampleString);
		columnModel.getColumn(5).setPreferredWidth(strWidth+4);
		columnModel.getColumn(6).setPreferredWidth(strWidth+5);
		columnModel.getColumn(7).setPreferredWidth(strWidth+7);
		columnModel.getColumn(8).setPreferredWidth(strWidth+7);
		columnModel.getColumn(9).setPreferredWidth(strWidth+7);
		columnModel.getColumn(10).setPreferredWidth(strWidth+8);
		columnModel.getColumn(11).setPreferredWidth(strWidth+7);
	}
	
	/**
	 * Packs, then fixes the size at 600 by 250 and disables resizing. The location uses the packed
	 * size read before that override, offset 35 pixels left of centre and 50 pixels down. For
	 * example, on a 1280 by 1024 screen with a packed size of 700 by 300, x is 640 - 350 - 35 =
	 * 255 and y is 512 - 150 + 50 = 412.
	 */
	public void pack() {
		super.pack();
		setResizable(false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = this.getSize();
		this.setSize(600,250);
		setLocation((screenSize.width/2 - dlgSize.width/2) - 35,(screenSize.height/2 - dlgSize.height/2) + 50);
	}
}
