/*
 * Shows the oligo, ASPE and primer rows of one multiplexed set in a Swing table and offers copy
 * and export actions from a right-click popup menu. Each cell is coloured by the row type held in
 * hidden model column 17 and by the analysis type. Every constructor runs the same steps in the
 * same order: it builds the table model from the header vector, then the table, the header
 * renderers, the popup menu, the labels and the layout. That order matters because each step reads
 * components made by the one before it. Colouring, dialogs and popup actions dereference
 * itsTopFrame, so setTopFrame has to be called before the table is painted or clicked. Clicking
 * tagged bases opens a secondary-structure dialog, and each selection change recomputes a
 * primer-concentration warning.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.multiplexing.export.HTMLExporter;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
*
* This panel contains table where Oligo/ASPE primer/primer set parameters
* are shown, where, the user can do following functionalities -:
*
* <br> 1. Click on the tag bases of a row to view Secondary Structure of
* the oligo with its tag</br>
* <br> 2. Right Click on row for further functionlaity such as
* Copy, Copy All, Export to File, Export to HTML File etc.</br>
*
* @see  com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg
*/
public class PPMuxOligoPanel extends JPanel {
    /**
     * a flag to check if primer result exists
     */
    protected boolean isPrimerResultExists = true;
    /**
     * Text looked for in the column-0 label of row 1 to tell probe sets from ASPE sets; every
     * constructor sets it to "Probe" before the popup or dialog code can read it.
     */
    String itsProbeStr = "";
    /**
     * model of table
     */
	private PPDefaultTableModel itsTableModel ;

	/**
	 * table to show various parameters
	 */
	private JTable itsTable ;

	/**
	 * instance of JButton
	 */
	private JButton itsErrorSetButton;		// A error button

	/**
	 * Popup menu to be shown when right clicked on the table
	 */
	protected JPopupMenu itsPopupMenu ;

	/**
	 * JTextField to display set name
	 */
	protected JTextField itsSetNameTxtFld;
	/**
	 * Built once by addMuxPopupMenu; showPopup then removes and re-adds them on each opening, so
	 * which of them appear, and in what order, depends on the table's row labels at that moment.
	 */
	JMenuItem  	 itsCopyOligoMenuItem,
				itsCopyASPEMenuItem,
				itsCopySensePrimerMenuItem,
				itsCopyAntiSensePrimerMenuItem,
				itsCopyAllBasesMenuItem ,
				itsCopyAllTableData,
				itsExportToFileTableData,
				itsDeleteTagMenuItem ,
				itsExportToHTMLFileTableData;

	/**
	 * Receives the text passed to setError, drawn in GUIConstants.ERROR_COLOR; init creates it and
	 * createErrorPanel places it next to the status caption.
	 */
	protected JLabel itsErrorLabel;

	/**
	 * foreground color of the accession number row
	 */
	public static final Color ACC_NUM = Color.black ;
	/**
	 * setOligoStatus matches this text case-insensitively and then blanks the status caption and
	 * value instead of showing it.
	 */
	public static final String NOT_PERFORM = "Not Perform";

	/**
	 * row types kept in the hidden type column
	 */
	public final static int
		ACC_NUM_ROW =1 , CAPTURE_PROBE_ROW = 2 ,WILD_PROBE_ROW = 3 ,
		MUTANT_PROBE_ROW = 4 , SENSE_PRIMER_ROW = 5 , ANTI_SENSE_PRIMER_ROW =6 ,
		PRODUCT_ROW=7,WILD_ASPE_ROW=8,MUTANT_ASPE_ROW=9;

	/**
	 * Keeps value if Secondary structure(SNP No Column is To be shown) or not
	 */
	private boolean isShowSeqId ;

	/**
	 * A Alternate MUX Set button.
	 */
	private JButton itsAltSetBtn;

	/**
	 * Contains button related to Secondary Structure
	 */
	protected JButton itsSecStructBtn ;
	protected JPanel itsBtnPanel;

	// Variales for status
	private JLabel itsStatusValue ,itsStatusLbl ,itsStatusValue1
				,itsStatusLb2,itsStatusValue2 ;
	/**
	 * Set by getProbeTblHeader to the size of the header vector it builds, which holds thirteen
	 * columns.
	 */
	private int itsNoOfColumn ;

	/**
	 * A flag to decide to show alternate button
	 */
	private boolean isToShowAltBtn = true;

	/**
	 * Owning frame, null until setTopFrame is called. The colouring methods, the structure dialog
	 * and the popup actions all dereference it, and showPopup and the delete-tag action cast it to
	 * PPTopFrame.
	 */
	TopFrame itsTopFrame;

	/**
	 * Writes into the read-only field built by init; every constructor runs init, so the field
	 * exists once construction has finished.
	 */
	public void setSetName(String setName)
	{
		itsSetNameTxtFld.setText(setName);
	}
	/**
     * Create a new Object for Primer Panel .
     */
	public PPMuxOligoPanel(){
        // Steps run in dependency order. The model gets an empty data vector and the header
        // columns, and initTable installs that model on a new JTable. initTableHeaderRenderer
        // reads the model's column vector. init installs a selection model on itsTable, and
        // setPanelLayout places the labels and text field that init created.
        super();
        itsTableModel = new PPDefaultTableModel(new Vector(), getProbeTblHeader());
        itsProbeStr = (java.lang.String)"Probe";
        initTable();
		initTableHeaderRenderer();
		addMuxPopupMenu();
		init();
		setPanelLayout();
		// One listener opens the structure dialog on a left click over tagged bases, and the other
		// switches to a hand cursor while hovering there; the popup listener was already attached
		// inside addMuxPopupMenu.
		itsTable.addMouseListener(new PPMuxOligoPanel.TableMouseListener());
		itsTable.addMouseMotionListener(new TableMouseAdapter());
	}

	/**
     * Create a new Object for Primer Panel with show alternate button flag.
     *  @param isToShowAltBtn a flag to decide to show alternate button or not.
     */
	public PPMuxOligoPanel(boolean isToShowAltBtn)
	{
		super();
        // The flag has to be stored before setPanelLayout runs, because that method reads it to
        // decide whether the set-name field and the two buttons are added to the layout.
        this.isToShowAltBtn = isToShowAltBtn;
        itsTableModel = new PPDefaultTableModel(new Vector(), getProbeTblHeader());
        itsProbeStr = (java.lang.String)"Probe";
        initTable();
		initTableHeaderRenderer();
		addMuxPopupMenu();
		init();
		setPanelLayout();
		itsTable.addMouseListener(new PPMuxOligoPanel.TableMouseListener());
		itsTable.addMouseMotionListener(new TableMouseAdapter());
	}

	/**
	 * Gets the model attribute of the	PPMuxOligoPanel object
	 *
	 * @return    The model value
	 */
	public PPDefaultTableModel getModel(){
		return itsTableModel;
	}

	/**
	 * Sets the model attribute of the PPMuxOligoPanel object
	 *
	 * @param  model  The new model value
	 */
	public void setModel(PPDefaultTableModel model){
		itsTableModel = model;
	}

        /**
	 * Gets the table attribute of the	PPMuxOligoPanel object
	 *
	 * @return    The table value
	 */
	public JTable getTable(){
		return itsTable;
	}

	/**
     * Keeps value if SNP Id Tables is to be shown (for Secondary Structure) or not .
     *  @param isShowSequId Sets a flag to decide to show SNP Id in table or not .
     */
    public void setShowSeqId(boolean isShowSequId)
    {
        this.isShowSeqId = isShowSequId;
    }

	/**
     * Create a new Object for Oligo & primer Panel.
     * @param isSaveButton flag to decide whether SNP Id is to be shown
     */
	public PPMuxOligoPanel(boolean isSaveButton,int noOfOligo,List oPPObjList)
	{
		super();
		// Only the first argument is used here, and only to set isShowSeqId; noOfOligo and
		// oPPObjList are not read.
		isShowSeqId = isSaveButton;
		// The model is created empty and given its header through setColVector, instead of through
		// the two-argument constructor the first two constructors use.
		itsTableModel = new PPDefaultTableModel();
		itsTableModel.setColVector(getProbeTblHeader());
		itsProbeStr = (java.lang.String)"Probe";
		initTable();
		initTableHeaderRenderer();
		addMuxPopupMenu();
		init();
		setPanelLayout();
		// In place of the tag-click and hover listeners, this constructor installs a header
		// tooltip helper, so panels built this way do not open the structure dialog on a tag
		// click.
		ToolTipHeader.setToolTipHeader(itsTable);
	}

	/**
	 * The tableModel argument is not read; the panel builds its own empty model and, as in the
	 * three-argument constructor, attaches no tag mouse listeners.
	 */
	public PPMuxOligoPanel(int noOfOligo,PPDefaultTableModel tableModel)
	{
		isShowSeqId = true;
		itsTableModel = new PPDefaultTableModel();
		Vector vData = itsTableModel.getDataVector();
		// The model is handed its own current data vector, so the rows start out as whatever that
		// new model already holds.
		itsTableModel.setModel(vData);
		itsTableModel.setColVector(getProbeTblHeader());
		itsProbeStr = (java.lang.String)"Probe";
		initTable();
		initTableHeaderRenderer();
		addMuxPopupMenu();
		init();
		setPanelLayout();
	}

	/**
	 * Labels and button to be shown above the table
	 */
	private void init()
	{
		// itsStatusValue starts as a red "Not Found". The two other value labels hold the second
		// line of a split status and the primer-concentration warning.
		itsErrorLabel = new JLabel();
		itsStatusLbl = new JLabel(PPMenuBundle.getValue("STATUS"));
		itsStatusLb2 = new JLabel("     ");
		itsStatusValue = new JLabel("Not Found");
		itsStatusValue1 = new JLabel("");
		itsStatusValue2 = new JLabel("");
		itsStatusValue.setForeground(Color.red);
                itsStatusValue1.setForeground(Color.red);
                itsStatusValue2.setForeground(Color.red);
		// The selection model is borrowed from a throwaway JList so that TableSelectionListener
		// can be attached before the model is installed; from then on every selection change
		// recomputes the primer warning.
		JList lDummy = new JList();
		ListSelectionModel lModel = lDummy.getSelectionModel();
		lModel.addListSelectionListener(new TableSelectionListener());
		itsTable.setSelectionModel(lModel);
		// Only one row can be selected. The copy actions and the Tm lookups each read a single row
		// through getSelectedRow.
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The field is read-only, and its selection and background colours match the panel, so it
		// looks like plain text.
		itsSetNameTxtFld = new JTextField(20);
		itsSetNameTxtFld.setEditable(false);
		itsSetNameTxtFld.setSelectionColor(this.getBackground());
		itsSetNameTxtFld.setBackground(this.getBackground());
		itsSetNameTxtFld.setSelectedTextColor(Color.black);
	}

    /**
     * Picks the text colour from two hidden values in the model row: the row type in column 17 and
     * the analysis type. Under analysis type 1, accession rows are black and all other rows grey.
     * Under types 0 and 2, each row type takes its colour from the application preferences. Under
     * any other type, or an unlisted row type under 0 and 2, the shared renderer keeps the
     * foreground it last had. For example, row type 5 under analysis type 0 gets the sense-primer
     * colour.
     */
    protected void setForegroundColor(Component component,int row, int col)
	{
		// Looks up the model row by the row index it is given; the row vector must reach the
		// hidden type and analysis-type columns, or the get or the Integer cast throws.
		Vector rowVect = (Vector)itsTableModel.getDataVector().get(row);
		int type =  ((Integer)rowVect.get(17)).intValue();
                int currentAnalysisType = ((Integer)rowVect.get(GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX)).intValue();
		if(currentAnalysisType == 1)
		{
			switch(type)
			{
				case ACC_NUM_ROW :
					component.setForeground(ACC_NUM);
					break;
				default :
					component.setForeground(Color.gray);
					break;
			}
		}
		else if(currentAnalysisType == 0 ||
									currentAnalysisType == 2)
		{
			switch(type)
			{
				case ACC_NUM_ROW:
					component.setForeground(ACC_NUM);
					break;
				case CAPTURE_PROBE_ROW:
                                        // The result of getApp is discarded and the colour comes
                                        // from the static preferences accessor, but the call still
                                        // throws a NullPointerException if setTopFrame was never
                                        // called.
                                        itsTopFrame.getApp();
					component.setForeground(PApplication.getAppPreferences().getSenseProbeRowColor());
					break;
				case WILD_PROBE_ROW:
                                        itsTopFrame.getApp();
					component.setForeground(PApplication.getAppPreferences().getSenseWildProbeRowColor());
					break;
				case MUTANT_PROBE_ROW:
                                        itsTopFrame.getApp();
					component.setForeground(PApplication.getAppPreferences().getSenseMutantProbeRowColor());
					break;
				case SENSE_PRIMER_ROW:
                                        itsTopFrame.getApp();
					component.setForeground(PApplication.getAppPreferences().getSensePrimerRowColor());
					break;
				case ANTI_SENSE_PRIMER_ROW:
                                        itsTopFrame.getApp();
					component.setForeground(PApplication.getAppPreferences().getAntiSensePrimerRowColor());
					break;
				case PRODUCT_ROW:
                                        itsTopFrame.getApp();
					component.setForeground(PApplication.getAppPreferences().getProductRowColor());
					break;
				case WILD_ASPE_ROW:
                                        itsTopFrame.getApp();
					component.setForeground(PApplication.getAppPreferences().getSenseWildASPERowColor());
					break;
				case MUTANT_ASPE_ROW:
                                        itsTopFrame.getApp();
					component.setForeground(PApplication.getAppPreferences().getSenseMutantASPERowColor());
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Sets layout of the panel
	 */
	private void setPanelLayout()
	{
		// The table scroll pane goes in the centre. The north holds a vertical stack of the
		// optional set-name and button row and the panel from createErrorPanel.
		this.setLayout(new BorderLayout());
		// Both buttons take the preferred size of a throwaway button labelled with the
		// alternate-set text plus a trailing space, so they share one size whatever their own
		// labels.
		Dimension lBtnDim = new JButton(PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL")+" ").getPreferredSize();

		itsAltSetBtn = new JButton("");
		setButtonProperties(itsAltSetBtn,PPMenuBundle.getValue("ALT_SET_LBL"),
            KeyEvent.VK_S , lBtnDim);

		itsErrorSetButton = new JButton("");
		setButtonProperties(itsErrorSetButton,PPMenuBundle.getValue("ERROR_BTN_LBL"),
            KeyEvent.VK_E , lBtnDim);

		JPanel lButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		lButtonPanel.add(itsErrorSetButton);
		lButtonPanel.add(itsAltSetBtn);

		// Clicking the alternate-set button does not pull keyboard focus away from the table.
		itsAltSetBtn.setRequestFocusEnabled(false);

                JPanel lSetNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lSetNamePanel.add(new JLabel(PPMenuBundle.getValue("MULTIPLEXED_SET_NAME_LBL")));
                lSetNamePanel.add(itsSetNameTxtFld);

                JPanel lStatusLabelPnl = new JPanel();
                lStatusLabelPnl.setLayout(new BoxLayout(lStatusLabelPnl, BoxLayout.Y_AXIS));
                lStatusLabelPnl.add(itsStatusLbl);
                lStatusLabelPnl.add(itsStatusLb2);
                JPanel lStatusValueeLblPnl = new JPanel();
                lStatusValueeLblPnl.setLayout(new BoxLayout(lStatusValueeLblPnl, BoxLayout.Y_AXIS));
                lStatusValueeLblPnl.add(itsStatusValue);
                lStatusValueeLblPnl.add(itsStatusValue1);
                JPanel lStatusPnl = new JPanel();
                lStatusPnl.setLayout(new BoxLayout(lStatusPnl, BoxLayout.X_AXIS));
                lStatusPnl.add(lStatusLabelPnl);
                lStatusPnl.add(lStatusValueeLblPnl);
                JPanel lNewStatusPnl = new JPanel();
                lNewStatusPnl.setLayout(new GridLayout(2,1));
                lNewStatusPnl.add(lStatusPnl);
                lNewStatusPnl.add(itsStatusValue2);
                JPanel lSetPanel = new JPanel();
                lSetPanel.setLayout(new BoxLayout(lSetPanel, BoxLayout.X_AXIS));
                lSetPanel.add(lSetNamePanel);
                lSetPanel.add(lButtonPanel);

                JPanel lMainPanel = new JPanel();
                lMainPanel.setLayout(new BorderLayout());
                // BorderLayout holds one component per region, so when lDataPanel is added to
                // NORTH further down, it takes the place of lMainPanel.
                this.add(createPanel(), BorderLayout.CENTER);
                this.add(lMainPanel,BorderLayout.NORTH);
                JPanel lDataPanel = new JPanel();
                lDataPanel.setLayout(new BoxLayout(lDataPanel,BoxLayout.Y_AXIS));

		// When the flag is false, the set-name field and both buttons are left out of the layout;
		// they are still created and returned by their getters.
		if(isToShowAltBtn){
			lDataPanel.add(lSetPanel);
		}
                lDataPanel.add(createErrorPanel());
                this.add(lDataPanel,BorderLayout.NORTH);
				this.revalidate();
	}

	/**
	 * Adds a component into a new panel having Flow layout aligned LEFT.
	 *
	 * @param  component  The component to be added.
	 * @return            The newly created panel.
	 */
	private JPanel getPanel(JComponent component){
		JPanel lPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lPanel.add(component);
		return lPanel;
	}

	/**
	 * Creates ad a panel containing table.
	 *
	 * @return    A panel
	 */
	private JPanel createPanel(){
		JPanel lPanel = new JPanel(new BorderLayout());
		lPanel.setBackground(Color.white);
		lPanel.setSize(600, 200);

		// The scroll pane is what displays the table header; a bare JTable added to a panel shows
		// no header row.
		lPanel.add(new JScrollPane(itsTable), BorderLayout.CENTER);
		return lPanel;
	}

	/**
	 * Sets button's properties
	 *
	 * @param  button    A button to be manipulated.
	 * @param  text      The text to be shown on button.
	 * @param  mnemonic  The mnemonic key
	 */
	private void setButtonProperties(JButton button,String text,int mnemonic,Dimension dim){
		// Replaces the empty text the button was created with and applies the shared size, so the
		// error and alternate-set buttons line up.
		button.setText(text);
		button.setMnemonic(mnemonic);
		button.setIcon(null);
		button.setPreferredSize(dim);
	}

	/**
	 * Creates and customize table.
	 */
	private void initTable(){
		// An anonymous JTable whose getCellRenderer treats column 2, the bases, specially by
		// returning a new TableTAGRenderer on each call. Every other column uses the default
		// renderer for its class, recoloured for the row before it is returned.
		itsTable = new JTable() {

            public TableCellRenderer getCellRenderer(int row, int col) {
                TableCellRenderer tmpRenderer = getDefaultRenderer(getColumnClass(col));
                Component comp = null;
                // Calling the default renderer with a null value only fetches its shared component
                // so that its colours can be set for this row. JTable then calls the renderer
                // again with the real value when painting, and DefaultTableCellRenderer keeps the
                // colours set through setForeground and setBackground as its unselected colours.
                comp = tmpRenderer.getTableCellRendererComponent(this, null, false, false, row, col);


				// Column 2 holds the oligo bases. The tag renderer reads the row's hidden tag
				// bases itself and draws them in front of the oligo.
				if(col == 2)
					return new TableTAGRenderer();

				if(col == 0){
					int wd = comp.getWidth();
					Dimension sz = comp.getSize();
					comp.setSize(wd*5, sz.height);
				}
				setBackgroundColor(comp,row,col);
				setForegroundColor(comp,row,col);
				return tmpRenderer;
			}
		};
		// Columns cannot be reordered because the code reads view columns by fixed index: 0 for
		// the row label, 2 for the bases, 6 and 13 for the Tm values.
		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.setModel(itsTableModel);

		// Runs after setModel because it sizes the columns of the installed model.
		setColumnSize();
	}

	/**
	 * Sets the background by row parity: even rows (0, 2, 4 and so on) get preference colour 1 and
	 * odd rows get colour 2. The white set first is replaced in both branches.
	 */
	protected void setBackgroundColor(Component component,int row,int col)
	{
            component.setBackground(Color.white);
            if ((row%2) == 0) {
               itsTopFrame.getApp();
                component.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
            } else {
               itsTopFrame.getApp();
                component.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
            }
	}



	/**
	 * Preferred widths are the font's measured width of a fixed run of '#' characters; the bases
	 * column gets a longer run than column 0, and the other columns keep the default width.
	 */
	private void setColumnSize(){
		FontMetrics fmMetrics = itsTable.getFontMetrics(itsTable.getFont());
		Object value = null;
		for(int lIndex = 0; lIndex <  itsTable.getModel().getColumnCount(); lIndex++){

			if(lIndex == 0){
				String strProbe = "#######################";
				int width = fmMetrics.stringWidth(strProbe);
				itsTable.getColumnModel().getColumn(lIndex).setPreferredWidth(width);
			}
			if(lIndex == 2) {
					String strBases = "################################";
					int width = fmMetrics.stringWidth(strBases);
					itsTable.getColumnModel().getColumn(lIndex).setPreferredWidth(width);
			}

		}
	}


	/**
	 * Gets the tableHeader attribute of the Oligo Panel object
	 *
	 * @return    The tableHeader value
	 */
	private Vector getProbeTblHeader()
	{
		// Builds the visible columns in the order the class indexes them: 0 row label, 1 rating, 2
		// bases, 3 position, 4 length, 5 Tm, 6 GC %, 7 hairpin, 8 dimer, 9 run length, 10 GC
		// clamp, 11 Ta opt, 12 cross dimer. Entries built with a second argument carry a unit,
		// which getAllTableData exports as a second header row.
		Vector lHeader = new Vector();
		lHeader.add(new HeaderUnitModel(""));
        lHeader.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
		lHeader.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));


		itsNoOfColumn = lHeader.size();
		return lHeader;
	}

	/**
	 * Opens the secondary-structure dialog for one row. It reads the oligo bases from column 2, a
	 * reaction-condition id from model column 13 and the tag bases from the hidden tag column. It
	 * then loads the ReactionConditions and an accession/SNP label through DBModuleFactory and
	 * builds a SecStructure from the tagged sequence, passed twice.
	 */
	public void viewSecStructWithTag(int rowNo,int[] probeTypeArr) {
        String sampleProbe = itsTable.getModel().getValueAt(rowNo,2).toString();
        int rCondId = ((Integer)itsTable.getModel().getValueAt(rowNo,13)).intValue();
        String tagBases = (String)itsTable.getModel().getValueAt(rowNo,GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
        ReactionConditions rCondition = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(rCondId,0);
        int snpId = -1;
        // The feature number is read only when row 0 of the data is long enough to hold that
        // hidden column; otherwise -1 goes to the accession/SNP lookup.
        if(((Vector)itsTableModel.getDataVector().get(0)).size() > GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX)
            snpId = ((Integer)itsTable.getModel().getValueAt(rowNo,GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX)).intValue();
        String accSNPStr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(rCondId,snpId);
        // The tag bases are placed in front of the oligo bases, so tag ACGT and probe GGTT are
        // analysed as ACGTGGTT.
        SecStructure secStruct = new SecStructure(rCondition,accSNPStr,tagBases+sampleProbe,tagBases+sampleProbe);

        ViewSecStructWithTagDlg viewSecStructDlg;

        // The caller's array is changed in place: its second slot is cleared to -1 before the
        // array is handed to the dialog.
        probeTypeArr[1] = -1;
        // The label of row 1 picks the mode. Without the probe text the set is ASPE, shown in
        // dialog mode 1 under the ASPE title. Otherwise probe mode 2 is used, and the final flag
        // is false only for probe types 0 and 1, which TableMouseListener gives to the
        // sense-capture label and to unmatched probe labels.
        if (((String)itsTableModel.getValueAt(1,0)).indexOf(PPMuxOligoPanel.this.itsProbeStr) == -1) {
            // ASPE structure mode
            viewSecStructDlg = new ViewSecStructWithTagDlg(itsTopFrame,secStruct,probeTypeArr, 1,FileBundle.getValue("ALL_STRUCT_HELP_INDEX")+".htm",PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE"), true,tagBases);
             } else {
                    // probe structure mode
                    if (probeTypeArr[0] == 0 || probeTypeArr[0] == 1) {
                        viewSecStructDlg = new ViewSecStructWithTagDlg(itsTopFrame,secStruct,probeTypeArr, 2,FileBundle.getValue("ALL_STRUCT_HELP_INDEX")+".htm",PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), false,tagBases);
                    } else {
                        viewSecStructDlg = new ViewSecStructWithTagDlg(itsTopFrame,secStruct,probeTypeArr, 2,FileBundle.getValue("ALL_STRUCT_HELP_INDEX")+".htm",PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true,tagBases);
                    }
        }
         // The tag checkbox is preselected; a non-blank tag id fills the tag-name field, and the
         // tag status panel is emptied before the dialog is shown.
         viewSecStructDlg.setTagSelChkBox(true);
         String tagID = (String)itsTable.getModel().getValueAt(rowNo,GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX);
         if(tagID != null && tagID.trim().length() !=0)
             viewSecStructDlg.getTagNameTxtField().setText(tagID);
         viewSecStructDlg.getTagStatusPanel().removeAll();
         viewSecStructDlg.showDlg();
    }

	/**
	 * Gives every column a HeaderUnitRenderer. The column's HeaderUnitModel, taken from the
	 * model's column vector, becomes both the header value and, through toString, the column
	 * identifier. getAllTableData relies on this, because it finds columns by name and casts their
	 * header values back to HeaderUnitModel.
	 */
	public void initTableHeaderRenderer()
	{
            Object value = null;
            for(int i = 0; i <  itsTable.getModel().getColumnCount(); i++)
            {
                HeaderUnitRenderer headerUnitRenderer = new HeaderUnitRenderer();
                headerUnitRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
                itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerUnitRenderer);

                // The casts assume the installed model is a PPDefaultTableModel whose column
                // vector holds HeaderUnitModel entries, which is what getProbeTblHeader builds.
                HeaderUnitModel headerUnitModel = (HeaderUnitModel)((PPDefaultTableModel)itsTable.getModel()).getColVector().get(i);
                itsTable.getColumnModel().getColumn(i).setHeaderValue(headerUnitModel);
                itsTable.getColumnModel().getColumn(i).setIdentifier(headerUnitModel.toString());
            }
	}

        public void setOligoObjList(List itsOligoObjList) {
        }

	public void adjustAltSetBtn()
	{
		itsAltSetBtn.setVisible(true);
	}

	public JButton getAltSetBtn() {
		return itsAltSetBtn;
	}

	/**
	 * Has three outcomes. NOT_PERFORM, in any case, blanks both the caption and the value. Any
	 * other text longer than one character shows the STATUS caption with that text. An empty or
	 * one-character string changes nothing, and a null argument throws.
	 */
	public void setOligoStatus(String itsOligoStatus) {
                if(itsOligoStatus.equalsIgnoreCase(NOT_PERFORM))
                {
                    itsStatusLbl.setText(" ");
                    setStatusValue(" ");
                }
               else if(itsOligoStatus.length() > 1) {
                    String lStatus = PPMenuBundle.getValue("STATUS");
                    itsStatusLbl.setText(lStatus);
                    setStatusValue(itsOligoStatus);
                  }
	}

        /**
         * A status over 125 characters is split at the last space within its first 125 characters.
         * Text before that space goes on the first value line; the word cut by the limit plus the
         * remainder go on the second line, shown with a spacer under the caption. For a
         * 130-character status whose last early space is at index 120, line one is characters
         * 0–119 and line two is characters 121–129.
         */
        private void setStatusValue(String status)
        {
		if( status.length() > 125 ) {
			String str1 = status.substring(0,125);
			String str2 = status.substring(125,status.length());
			int lLastIndex = str1.lastIndexOf(" ");
			// The split needs a space within the first 125 characters; without one, lastIndexOf
			// returns -1 and substring(0, -1) throws.
			String tmpStr = str1.substring(0,lLastIndex);
			String tmpStr1 = str1.substring(lLastIndex + 1,str1.length());
			tmpStr = tmpStr1 + str2;
			tmpStr1 = tmpStr;
			tmpStr = str1.substring(0,lLastIndex);
			String tmpStr2 = "";
			tmpStr2 = tmpStr+"\n"+ tmpStr1;
			itsStatusValue.setText( tmpStr );
			itsStatusValue1.setText( tmpStr1 );
			itsStatusValue1.setVisible(true);
			itsStatusLb2.setVisible(true);
			// The tooltip joins both parts with a newline, so hovering over the first line shows
			// the whole status.
			itsStatusValue.setToolTipText( tmpStr2 );
		}
		else
		{
			itsStatusValue.setText(status);
			itsStatusValue1.setVisible(false);
			itsStatusLb2.setVisible(false);
			itsStatusValue.setToolTipText(status);
		}
        }

        /**
         * Shows the primer warning; the empty string that updateWarningMessage returns when no
         * primer is too cold leaves the label visible but blank.
         */
        private void setStatus2Value(String status)
        {
			itsStatusValue2.setText(status);
			itsStatusValue2.setVisible(true);
        }

    /**
     * Returns true at the first row whose hidden tag-bases column holds non-blank text; rows too
     * short to have that column are skipped, and an empty data vector gives false. The result
     * decides whether the popup offers tag deletion and whether the HTML export includes tags.
     */
    public boolean isTagAddedWithOligo(Vector rowVectData)
    {
        for(int i = 0; i < rowVectData.size(); i++)
        {
            Vector lVect = (Vector)rowVectData.get(i);
            if(lVect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
            {

                String tagBases = (String)lVect.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                if(tagBases != null && tagBases.trim().length() !=0)
                    return true;
            }
        }
        return false;
    }


	  /**
	   * Rebuilds the popup for the current data and then shows it. It removes the delete-tag item
	   * and re-adds the four copy items. It then drops or re-adds items according to the labels in
	   * rows 1–3 of column 0 and the set type in the multiplex set table. Finally it appends the
	   * copy-all and export items, plus delete-tag when any row carries tag bases.
	   */
	  private void showPopup(MouseEvent e) {
          // The delete-tag item is taken out first so that it reappears only when
          // isTagAddedWithOligo finds tag bases further down.
          if(itsPopupMenu.getComponentIndex(itsDeleteTagMenuItem) != -1)
                itsPopupMenu.remove(itsDeleteTagMenuItem);

          itsPopupMenu.setInvoker(itsTable);

          // Adding a component that is already in the menu moves it to the end instead of
          // duplicating it. Re-adding all four copy items therefore lets the checks below work
          // only by removing the ones that do not apply.
          addAllMenuItemsInPopup();
          String sensePrimer = ""   ;

                // The label of row 1 tells probe sets, whose label contains itsProbeStr, from the
                // others; the table is assumed to have at least two rows.
                sensePrimer = (String)itsTableModel.getValueAt(1,0);         // Say Sense Probe

                String stype  = "";
                // The set type is column 1 of the row selected in the frame's multiplex set table,
                // so itsTopFrame must be a PPTopFrame with a row selected there.
                int rowNo = ((PPTopFrame)itsTopFrame).getMultiplexSetTable().getSelectedRow();
                stype =(String) (((PPTopFrame)itsTopFrame).getMultiplexSetTable().getModel()).getValueAt(rowNo, 1);

                // Non-probe sets keep the oligo item only when row 1 names a wild or mutant row.
                // They keep the primer items when row 1, or row 2 or 3 in tables longer than three
                // rows, mentions a primer. An ASPE set type swaps the oligo item for the ASPE
                // item.
                if(sensePrimer.indexOf(itsProbeStr) == -1)
                {
                    itsPopupMenu.remove(itsCopyOligoMenuItem);
                    itsPopupMenu.remove(itsCopyASPEMenuItem);
                    String tmpStr = "";
                    tmpStr = (String) itsTableModel.getValueAt(1,0);

                    if(tmpStr.indexOf("Wild") == -1 && tmpStr.indexOf("Mutant") == -1)
                        itsPopupMenu.remove(itsCopyOligoMenuItem);
                    else
                        itsPopupMenu.add(itsCopyOligoMenuItem);

              		if(tmpStr != null && tmpStr.indexOf("Primer") == -1)
              		{
                		itsPopupMenu.remove(itsCopySensePrimerMenuItem);
                		itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
              		}
              		else if(tmpStr != null && tmpStr.indexOf("Primer") != -1)
              		{
                		itsPopupMenu.add(itsCopySensePrimerMenuItem);
                		itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
              		}

                    if( stype.indexOf("ASPE") != -1 ){
                        itsPopupMenu.add(itsCopyASPEMenuItem);
                        itsPopupMenu.remove(itsCopyOligoMenuItem);
                    }
                    else {
                        itsPopupMenu.remove(itsCopyASPEMenuItem);
                    }
                    // Row 3 is looked at only when row 2 has no primer label; both checks are
                    // skipped for tables of three rows or fewer.
                    if(itsTable.getRowCount()>3)
                    {
                        String rowName="";
                        rowName = (String)itsTableModel.getValueAt(2,0);
                        if(rowName.indexOf("Primer") != -1)
                        {
                            itsPopupMenu.add(itsCopySensePrimerMenuItem);
                            itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
                        }
                        else
                        {
                            rowName = (String)itsTableModel.getValueAt(3,0);
                            if(rowName.indexOf("Primer") != -1)
                            {
                                itsPopupMenu.add(itsCopySensePrimerMenuItem);
                                itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
                            }
                        }
                    }
            }
            else
            {
                // Probe sets never show the ASPE item. Their primer items stay only when row 2
                // contains "Sense Primer", or when row 3 does in a table longer than three rows
                // and the menu already holds more than two items.
                itsPopupMenu.remove(itsCopyASPEMenuItem);
                String tmpStr = "";
                tmpStr = (String)itsTableModel.getValueAt(2,0);

                if( tmpStr.indexOf("Sense Primer") == -1 )
                {
                    itsPopupMenu.remove(itsCopySensePrimerMenuItem);
                    itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
                }
                else
                {
                    itsPopupMenu.add(itsCopySensePrimerMenuItem);
                    itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
                }
                if(itsTableModel.getRowCount() > 3)
                {
                    tmpStr = (String)itsTableModel.getValueAt(3,0);
                    if( tmpStr.indexOf("Sense Primer") != -1 && itsPopupMenu.getComponentCount() > 2)
                    {
                            itsPopupMenu.add(itsCopySensePrimerMenuItem);
                            itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
                    }
                }
            }

             // countComponents is the older name for getComponentCount. The shared items are
             // appended again so that they end up after the copy items, with delete-tag between
             // copy-all and the exports.
             if(itsPopupMenu.countComponents() > 0)
             {
                itsPopupMenu.add(itsCopyAllBasesMenuItem);
                itsPopupMenu.add(itsCopyAllTableData);
                boolean isTagAdded = isTagAddedWithOligo(itsTableModel.getDataVector());
                    if(isTagAdded)
                         itsPopupMenu.add(itsDeleteTagMenuItem);
                itsPopupMenu.add(itsExportToFileTableData);
                itsPopupMenu.add(itsExportToHTMLFileTableData);
             }

            // Places the popup at the click point in screen coordinates. It flips left when the
            // popup would pass the root window's width and up when it would pass the root window's
            // height. For example, with a root 800 wide, a click at screen x 700 and a popup 150
            // wide, 850 > 800, so the menu goes at x 550.
            Rectangle lPoupupRect = SwingUtilities.getRoot(itsTable).getBounds();
            Dimension lPopupDim = itsPopupMenu.getPreferredSize();
            int lXPos = itsTable.getLocationOnScreen().x + e.getX();
            int lYPos = itsTable.getLocationOnScreen().y + e.getY();
            int lXPos1 = lXPos + lPopupDim.width;
            if((lYPos + lPopupDim.height) <= lPoupupRect.height )
            {
                if(lXPos1 <= lPoupupRect.width){
                    itsPopupMenu.setLocation(lXPos, lYPos);
                    itsPopupMenu.setVisible(true);
                }
                else
                {
                    lXPos = lXPos - lPopupDim.width;
                    itsPopupMenu.setLocation(lXPos, lYPos);
                    itsPopupMenu.setVisible(true);
                }
            }
            else
            {
                lYPos = lYPos - lPopupDim.height ;
                if(lXPos1 <= lPoupupRect.width){
                    itsPopupMenu.setLocation(lXPos, lYPos);
                    itsPopupMenu.setVisible(true);
                }
                else
                {
                    lXPos = lXPos - lPopupDim.width;
                    itsPopupMenu.setLocation(lXPos, lYPos);
                    itsPopupMenu.setVisible(true);
                }
            }
        }

      /**
       * Appends the four copy items, moving any that are already present to the end; showPopup
       * calls it before removing the items that do not apply.
       */
      public void addAllMenuItemsInPopup()
      {
         itsPopupMenu.add(itsCopyOligoMenuItem);
         itsPopupMenu.add(itsCopyASPEMenuItem);
         itsPopupMenu.add(itsCopySensePrimerMenuItem);
         itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
      }



        /**
         * Returns true when the hidden tag-bases column of rowNo, or of nextRowNum unless that is
         * -1, is non-blank; rows too short for the column count as untagged. The copy-probe action
         * checks a wild/mutant pair with one call, so one tagged member puts TAG: prefixes on both
         * lines.
         */
        public boolean isTagAdded(int rowNo,int nextRowNum)
        {
            String lBases = "";
            Vector lVect = (Vector)itsTableModel.getDataVector().get(rowNo);
            if(lVect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
            {

                String tagBases = (String)lVect.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                if(tagBases != null && tagBases.trim().length() !=0)
                    return true;
            }
            if(nextRowNum == -1)
                return false;
            lVect = (Vector)itsTableModel.getDataVector().get(nextRowNum);
            if(lVect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
            {

                String tagBases = (String)lVect.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                if(tagBases != null && tagBases.trim().length() !=0)
                    return true;
            }

            return false;
        }

        /**
         * Returns the row's tag bases untrimmed, or "" when the row has no such column or the
         * value is null or only whitespace.
         */
        public String getTagBases(int rowNum)
        {
            Vector lData = itsTableModel.getDataVector();
            String lBases = "";
            if(((Vector) lData.get(rowNum)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
                   lBases = (String) ((Vector) lData.get(rowNum)).get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
            if(lBases != null && lBases.trim().length() != 0)
                return lBases;

            return "";
        }


  /**
   * Creates the popup, gives each item its action, adds the items in a fixed order and registers
   * the right-click listener on the table. Most copy actions read the selected row and the hidden
   * model columns 15, 14 and 13 as the oligo-set, SNP-site and opta-set numbers passed to the DB
   * modules.
   */
  public void addMuxPopupMenu() {
    itsPopupMenu = new JPopupMenu();
    String lProbeStr = "";

    // Copies probe bases with their tags, choosing the probe rows from the layout implied by the
    // labels in rows 2 and 3. A primer at row 2 means five-row blocks. Wild/mutant with a primer
    // at row 3 means six-row blocks; without one, three-row blocks. Any other label means two-row
    // blocks. In each layout the probe sits at offset 1 of its block.
    itsCopyOligoMenuItem = new JMenuItem(new AbstractAction("Copy Probe") {
      public void actionPerformed(ActionEvent ev) {
          int row = -1;
          row = itsTable.getSelectedRow();
          String type = "";
          type =  (String)itsTable.getValueAt(row, 0);
          String oligoBases = null;
          boolean tagAdded = false;
          String tagBases = "";
          if(itsTableModel.getRowCount() > 2){
              type = (String) itsTableModel.getValueAt(2,0);
              if(type.indexOf("Primer") != -1)
              {
                int rn = itsTable.getSelectedRow();
                // Takes the block start and adds one: with five-row blocks, selected row 7 gives
                // (7/5)*5+1 = 6, the probe row of the second block.
                int probeRowNum = (rn/5)*5 + 1;
                String baseString = (String)itsTable.getValueAt(probeRowNum,2);
                StringBuffer lBuff = new StringBuffer();
                tagAdded = isTagAdded(probeRowNum,-1);
                if(tagAdded)
                {
                    String tagBasesTmp = getTagBases(probeRowNum);
                    // Produces "TAG:<tag>" and a tab, then "Probe: <bases>" and a newline;
                    // untagged rows get only the Probe line.
                    lBuff.append("TAG:"+ tagBasesTmp +"\t");
                    lBuff.append("Probe: "+baseString+"\n");
                }
                else
                    lBuff.append("Probe: "+baseString+"\n");

                SequenceUtil.copyToClipboard(lBuff.toString());
              }
              else if(type.indexOf("Mutant") != -1)
              {
                  if(itsTableModel.getRowCount() > 3)
                  {
                      if(((String) itsTableModel.getValueAt(3,0)).indexOf("Primer") != -1)
                      {
                        int rn = itsTable.getSelectedRow();
                        // Six-row blocks: selected row 8 gives (8/6)*6+1 = 7 for the wild probe,
                        // and row 8 holds the mutant probe.
                        int probeRowNum = (rn/6)*6 + 1;
                        String wildbaseString = (String)itsTable.getValueAt(probeRowNum,2);
                        StringBuffer lBuff = new StringBuffer();
                        // If either member of the pair has tag bases, both lines get a TAG:
                        // prefix; an untagged member then shows TAG: followed directly by the tab.
                        tagAdded = isTagAdded(probeRowNum,probeRowNum+1);
                        if(tagAdded)
                        {
                            String tagBasesTmp = getTagBases(probeRowNum);
                            lBuff.append("TAG:"+ tagBasesTmp +"\t");
                            lBuff.append("Wild Probe: "+wildbaseString+"\n");
                        }
                        else
                            lBuff.append("Wild Probe: "+wildbaseString+"\n");

                        String mutantBaseString = (String) itsTable.getValueAt(probeRowNum+1,2);
                        if(tagAdded)
                        {
                            String tagBasesTmp = getTagBases(probeRowNum+1);
                            lBuff.append("TAG:"+ tagBasesTmp +"\t");
                            lBuff.append("Mutant Probe: "+mutantBaseString);
                        }
                        else
                            lBuff.append("Mutant Probe: "+mutantBaseString);

                        SequenceUtil.copyToClipboard(lBuff.toString());
                      }
                      else
                      {
                        int rn = itsTable.getSelectedRow();
                        // Three-row blocks: selected row 5 gives (5/3)*3+1 = 4 for the wild probe,
                        // and row 5 holds the mutant probe.
                        int probeRowNum = (rn/3)*3 + 1;
                        String wildbaseString = (String)itsTable.getValueAt(probeRowNum,2);
                        StringBuffer lBuff = new StringBuffer();
                        tagAdded = isTagAdded(probeRowNum,probeRowNum+1);
                        if(tagAdded)
                        {
                            String tagBasesTmp = getTagBases(probeRowNum);
                            lBuff.append("TAG:"+ tagBasesTmp +"\t");
                            lBuff.append("Wild Probe: "+wildbaseString+"\n");
                        }
                        else
                            lBuff.append("Wild Probe: "+wildbaseString+"\n");


                        String mutantBaseString = (String) itsTable.getValueAt(probeRowNum+1,2);
                        if(tagAdded)
                        {
                            String tagBasesTmp = getTagBases(probeRowNum+1);
                            lBuff.append("TAG:"+ tagBasesTmp +"\t");
                            lBuff.append("Mutant Probe: "+mutantBaseString);
                        }
                        else
                            lBuff.append("Mutant Probe: "+mutantBaseString);

                        SequenceUtil.copyToClipboard(lBuff.toString());
                      }
                  }
                  else
                  {
                    // With three rows or fewer, the wild and mutant probes are read from rows 1
                    // and 2 whatever row is selected.
                    String baseString = (String)itsTable.getValueAt(1,2);
                    StringBuffer lBuff = new StringBuffer();
                    tagAdded = isTagAdded(1,2);
                    if(tagAdded)
                    {
                        String tagBasesTmp = getTagBases(1);
                        lBuff.append("TAG:"+ tagBasesTmp +"\t");
                        lBuff.append("Wild Probe: "+baseString+"\n");
                    }
                    else
                        lBuff.append("Wild Probe: "+baseString+"\n");

                    String mutantBaseString = (String) itsTable.getValueAt(2,2);
                    if(tagAdded)
                    {
                        String tagBasesTmp = getTagBases(2);
                        lBuff.append("TAG:"+ tagBasesTmp +"\t");
                        lBuff.append("Mutant Probe: "+mutantBaseString);
                    }
                    else
                        lBuff.append("Mutant Probe: "+mutantBaseString);
                    SequenceUtil.copyToClipboard(lBuff.toString());
                  }
              }
              else
              {
                int rn = itsTable.getSelectedRow();
                // Two-row blocks: selected row 4 gives (4/2)*2+1 = 5.
                int probeRowNum = (rn/2)*2 + 1;
                String baseString = (String)itsTable.getValueAt(probeRowNum,2);
                StringBuffer lBuff = new StringBuffer();
                tagAdded = isTagAdded(probeRowNum,-1);
                if(tagAdded)
                {
                    String tagBasesTmp = getTagBases(probeRowNum);
                    lBuff.append("TAG:"+ tagBasesTmp +"\t");
                    lBuff.append("Probe: "+baseString+"\n");
                }
                else
                    lBuff.append("Probe: "+baseString+"\n");

                SequenceUtil.copyToClipboard(lBuff.toString());
              }
          }
          else{
              // Tables of two rows or fewer hold one probe, read from row 1.
              String baseString = (String)itsTable.getValueAt(1,2);
              StringBuffer lBuff = new StringBuffer();
              tagAdded = isTagAdded(1,-1);
              if(tagAdded)
              {
                    lBuff.append("TAG:"+ getTagBases(1) +"\t");
                    lBuff.append("Probe: "+baseString+"\n");
              }
              else
                    lBuff.append("Probe: "+baseString+"\n");
              SequenceUtil.copyToClipboard(lBuff.toString());
          }
       }
    });
    itsPopupMenu.add(itsCopyOligoMenuItem);


    // Copies every ASPE primer stored for the selected row's set, site and feature, one line each,
    // in the order the module returns them. Tag names and bases are looked up per primer by its
    // primer number and oligo type; oligo types 0 and 1 are labelled Wild, all others Mutant.
    itsCopyASPEMenuItem = new JMenuItem(new AbstractAction("Copy ASPE") {
      public void actionPerformed(ActionEvent ev) {
          int row = -1;
          int oligoSetNo = -1;
          int snpSiteNo = -1;
          int optaSetNo = -1;
          String bases = "";
          int snpId = -1;
          row = itsTable.getSelectedRow();
          oligoSetNo = ((Integer)itsTableModel.getValueAt(row, 15)).intValue();
          snpSiteNo = ((Integer)itsTableModel.getValueAt(row, 14)).intValue();
          optaSetNo = ((Integer)itsTableModel.getValueAt(row, 13)).intValue();
          snpId = ((Integer)itsTableModel.getValueAt(row,GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX)).intValue();

          List lASPEPrimerList = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(oligoSetNo,snpSiteNo,optaSetNo,snpId);
          StringBuffer lRealBases = new StringBuffer("");
          boolean isTagAdded = false;
          for(Iterator ite = lASPEPrimerList.iterator();ite.hasNext();)
          {
            ASPEPrimer lASPEPrimer = (com.braderen.pp.aspe.data.ASPEPrimer) ite.next();
            int lPrimerNo = lASPEPrimer.getPrimerNo();
            int lOligoType = lASPEPrimer.getOligoType();
            String tagName = DBModuleFactory.getFlexTagModule().getTAGString(oligoSetNo,snpSiteNo,optaSetNo,snpId,lPrimerNo,2,lOligoType);
            // Once any primer has a tag name, isTagAdded stays true for the rest of the loop, so
            // later untagged primers get "TAG:" followed by two tabs, keeping the columns aligned.
            if(tagName.trim().length() != 0)
                isTagAdded = true; 
            String tagBases = DBModuleFactory.getFlexTagModule().getTAGBases(oligoSetNo,snpSiteNo,optaSetNo,snpId,lPrimerNo,2,lOligoType);
            if(isTagAdded)
            {
                lRealBases.append("TAG:");
                if(tagName != null && tagName.trim().length() != 0)
                    lRealBases.append(tagBases+"\t");
                else
                    lRealBases.append("\t\t");
            }


            if((lASPEPrimer.getOligoType() == 0) ||
                    (lASPEPrimer.getOligoType() == 1))
            {
                lRealBases.append("Wild ASPE: "+lASPEPrimer.getBases()+"\n");
            }
            else
            {
                lRealBases.append("Mutant ASPE: "+lASPEPrimer.getBases()+"\n");
            }
          }
          SequenceUtil.copyToClipboard(lRealBases.toString());
       }
    });
    itsPopupMenu.add(itsCopyASPEMenuItem);


    // Copies the sense primer of the first primer pair found for the selected row, or an empty
    // string when none is stored.
    itsCopySensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_SENSE_PRIMER")) {
      public void actionPerformed(ActionEvent ev) {
          int row = -1;
          int oligoSetNo = -1;
          int snpSiteNo = -1;
          int optaSetNo = -1;
          int snpId = -1;
          row = itsTable.getSelectedRow();
          oligoSetNo = ((Integer)itsTableModel.getValueAt(row, 15)).intValue();
          snpSiteNo = ((Integer)itsTableModel.getValueAt(row, 14)).intValue();
          optaSetNo = ((Integer)itsTableModel.getValueAt(row, 13)).intValue();
          snpId   =((Integer)itsTableModel.getValueAt(row,GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX)).intValue();
          int analysisType = ((Integer)itsTableModel.getValueAt(row,18)).intValue();
          List primerPairList = new ArrayList();
          String resultStr = "";

          // Analysis types 3 to 6, read from model column 18, look up amplicon primer pairs by the
          // amplicon id in column 16; other types look up pairs by SNP site.
          if((analysisType == 3) || (analysisType == 4) ||
                      (analysisType == 5) || (analysisType == 6))
          {
               int ampId = ((Integer)itsTableModel.getValueAt(row,16)).intValue();
               primerPairList = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerPairList(oligoSetNo,optaSetNo,ampId,snpId);
          }
          else
              primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(oligoSetNo,snpSiteNo,optaSetNo,snpId);

             if(!primerPairList.isEmpty())
             {
                 PrimerPair lPrimerPair = (com.braderen.common.primer.data.PrimerPair) primerPairList.get(0);
                 resultStr = lPrimerPair.getSensePrimer().getBases() + "\n";
             }

          SequenceUtil.copyToClipboard(resultStr);
      }
    });
    itsPopupMenu.add(itsCopySensePrimerMenuItem);


    // Uses the same lookup as the sense-primer action but copies the anti-sense primer; the
    // site-based list fetched first is replaced by the amplicon list for analysis types 3 to 6.
    itsCopyAntiSensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ANTI_SENSE_PRIMER")) {
      public void actionPerformed(ActionEvent ev) {
          int row = -1;
          int oligoSetNo = -1;
          int snpSiteNo = -1;
          int optaSetNo = -1;
          int snpId = -1;
          row = itsTable.getSelectedRow();
          oligoSetNo = ((Integer)itsTableModel.getValueAt(row, 15)).intValue();
          snpSiteNo = ((Integer)itsTableModel.getValueAt(row, 14)).intValue();
          optaSetNo = ((Integer)itsTableModel.getValueAt(row, 13)).intValue();
          snpId = ((Integer)itsTableModel.getValueAt(row,GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX)).intValue();
          int analysisType = ((Integer)itsTableModel.getValueAt(row,18)).intValue();
          List primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(oligoSetNo,snpSiteNo,optaSetNo,snpId);

          String resultStr = "";
          if((analysisType == 3) || (analysisType == 4) ||
                      (analysisType == 5)|| (analysisType == 6))
          {
               int ampId = ((Integer)itsTableModel.getValueAt(row,16)).intValue();
               primerPairList = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerPairList(oligoSetNo,optaSetNo,ampId,snpId);
          }
          else
              primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(oligoSetNo,snpSiteNo,optaSetNo,snpId);

          if(!primerPairList.isEmpty())
             {
                 PrimerPair lPrimerPair = (com.braderen.common.primer.data.PrimerPair) primerPairList.get(0);
                 resultStr = lPrimerPair.getAntiSensePrimer().getBases() + "\n";
             }

          SequenceUtil.copyToClipboard(resultStr);
      }
    });
    itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

    itsCopyAllBasesMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL_BASES")) {
      public void actionPerformed(ActionEvent ev) {
           String resultStr = "";
                for(int i = 0; i < itsTable.getRowCount(); i++)
                {
                    String bases = "";
                    Vector lData = itsTableModel.getDataVector();
                    if(((Vector) lData.get(i)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
                        bases = (String) ((Vector) lData.get(i)).get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                    if(bases != null && bases.trim().length() !=0)
                    {
                        if(((String)itsTable.getValueAt(i,2)).trim() != "")
                        {
                            resultStr = resultStr+"TAG:" + bases+"\t Oligo Bases:";
                            resultStr += (String)itsTable.getValueAt(i,2) + "\n";
                        }
                    }
                    else
                    {
                        if(((String)itsTable.getValueAt(i,2)).trim() != "")
                            resultStr += ((String)itsTable.getValueAt(i,2)+"\n");
                    }
                }
           SequenceUtil.copyToClipboard(resultStr);
      }
    });
    // Copies the bases column as lines. A first pass looks for any row with tag bases. If one
    // exists, every line gets a "TAG:<tag>" prefix and a tab, empty for untagged rows, before
    // "Oligo Bases:"; otherwise the lines carry only "Oligo Bases:".
    itsCopyAllBasesMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL_BASES")) {
      public void actionPerformed(ActionEvent ev) {
           String resultStr = "";
           boolean isTagAdded = false;
           Vector lData = itsTableModel.getDataVector();
           String bases = "";
                for(int i = 0; i < itsTable.getRowCount(); i++)
                {
                    if(((Vector) lData.get(i)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
                        bases = (String) ((Vector) lData.get(i)).get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                    if(bases != null && bases.trim().length() !=0)
                    {
                        isTagAdded = true;
                        break;
                    }
                }
                for(int i = 0; i < itsTable.getRowCount(); i++)
                {

                    if(((String)itsTable.getValueAt(i,2)).trim() != "")
                    {
                        if(isTagAdded)
                        {
                            String tmpBases = "";
                            if(((Vector) lData.get(i)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
                                tmpBases = (String) ((Vector) lData.get(i)).get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                            resultStr = resultStr+"TAG:" + tmpBases+"\t";
                            resultStr += "Oligo Bases:" + (String)itsTable.getValueAt(i,2) + "\n";
                        }
                        else
                            resultStr += "Oligo Bases:" + (String)itsTable.getValueAt(i,2) + "\n";
                    }
                }
           SequenceUtil.copyToClipboard(resultStr);
      }
    });
    itsPopupMenu.add(itsCopyAllBasesMenuItem);

    // Copies the same tab-separated text that the file export writes.
    itsCopyAllTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL")) {
      public void actionPerformed(ActionEvent ev) {

            SequenceUtil.copyToClipboard(getAllTableData());
      }
    });
    itsPopupMenu.add(itsCopyAllTableData);
     // The frame's deleteTagInfo does the deleting; showPopup offers this item only when some row
     // has tag bases.
     itsDeleteTagMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("DELETE_TAG_INFO")) {
      public void actionPerformed(ActionEvent ev) {
          ((PPTopFrame)itsTopFrame).deleteTagInfo();
      }
    });
    itsPopupMenu.add(itsDeleteTagMenuItem);

    // Writes getAllTableData to a file named .csv and opens it. A file-chooser preference of 1
    // selects the AWT FileDialog; any other value selects PFileChooser. Both dialogs start at
    // Result.csv in the preferred output directory, which is created when missing. The fields are
    // separated by tabs.
    itsExportToFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_FILE")) {

        public void actionPerformed(ActionEvent ev) {
			try{

                            itsTopFrame.getApp();
				int selFileChoser = PApplication.getAppPreferences().getFileChoserType();
                                itsTopFrame.getApp();
                                PApplication.getAppPreferences();
				// system file dialog
				if(selFileChoser == 1)
				{
					FileDialog fd=new FileDialog(itsTopFrame,"Save",FileDialog.SAVE);
                                        itsTopFrame.getApp();
					String tmpOutputPath = PApplication.getAppPreferences().getOutputPath();
					File file = new File(tmpOutputPath);
					if(!file.exists())
					   file.mkdirs();
					String tmpFileName = "Result.csv";
					fd.setDirectory(tmpOutputPath);
					fd.setFile(tmpFileName);

					// show blocks until the modal dialog closes; on cancel the file name is null
					// and nothing is written.
					fd.show();
					String tmpDir=fd.getDirectory();
					String tmpFile=fd.getFile();
					if((tmpFile!=null))
					{
						String tmpFinalFile = "";
						// The check is case-insensitive and looks anywhere in the name, so "run1"
						// becomes "run1.csv" while "Run1.CSV" is kept as typed.
						if((tmpFile.toUpperCase().indexOf(".CSV") == -1))
						{
							tmpFinalFile = tmpDir + tmpFile + ".csv";
						}
						else
							tmpFinalFile = tmpDir + tmpFile;
						SequenceUtil.writeFile(getAllTableData(),tmpFinalFile);
						// Opens the written file through a file: URL built from the raw path.
						SiteLauncher.displaySite("file://"+tmpFinalFile);
					}
				}
				else
				{
                                    itsTopFrame.getApp();
                                    // The default path joins the output directory and Result.csv
                                    // with the platform file separator; the parent directory is
                                    // created first so the chooser can open in it.
                                    String tmpDefaultPath = PApplication.getAppPreferences().getOutputPath() + System.getProperty("file.separator") + "Result.csv";
					File file = new File(tmpDefaultPath);
					if(!file.getParentFile().exists())
						file.getParentFile().mkdirs();
					PFileChooser chooser = new PFileChooser(new File(tmpDefaultPath));
					chooser.setHomeButtonToolTip(PApplication.APP_NAME);
					chooser.setHomeButtonText(PApplication.APP_NAME);
					chooser.setApproveButtonMnemonic(KeyEvent.VK_S);
					chooser.setSelectedFile(new File(tmpDefaultPath));
					int retVal = chooser.showSaveDialog(itsTopFrame);
					if(retVal == JFileChooser.APPROVE_OPTION)
					{
						String tmpFinalFile = chooser.getSelectedFile().getAbsolutePath();
						if((tmpFinalFile.toUpperCase().indexOf(".CSV") == -1))
							tmpFinalFile = tmpFinalFile + ".csv";
						SequenceUtil.writeFile(getAllTableData(),tmpFinalFile);
						SiteLauncher.displaySite("file://"+tmpFinalFile);
					}
				}
			}
			catch(Exception exp){
				exp.printStackTrace();
			}
        }
    });

    itsPopupMenu.add(itsExportToFileTableData);

    // Uses the same dialog choice as the CSV export, with Result.html as the default name. The tag
    // flag is computed before the dialog opens and passed to HTMLExporter together with the table
    // and the target path; the file is then opened in the same way.
    itsExportToHTMLFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_HTML_FILE")) {
        public void actionPerformed(ActionEvent ev) {
			try{
                                boolean isTagAdded = isTagAddedWithOligo(itsTableModel.getDataVector());
                                itsTopFrame.getApp();
				int selFileChoser = PApplication.getAppPreferences().getFileChoserType();
                                itsTopFrame.getApp();
                                PApplication.getAppPreferences();
				// system file dialog
				if(selFileChoser == 1)
				{
					FileDialog fd=new FileDialog(itsTopFrame,"Save",FileDialog.SAVE);
                                        itsTopFrame.getApp();
					String tmpOutputPath = PApplication.getAppPreferences().getOutputPath();

					String tmpFileName = "Result.html";
					File file = new File(tmpOutputPath);
					if(!file.exists())
					   file.mkdirs();
					fd.setDirectory(tmpOutputPath);
					fd.setFile(tmpFileName);
					fd.show();
					String tmpDir=fd.getDirectory();
					String tmpFile=fd.getFile();
					if((tmpFile!=null))
					{
						String tmpFinalFile = "";
						// A name containing neither .HTML nor .HTM, in any case, gets ".html"
						// appended, so "report" becomes "report.html" and "report.htm" is kept.
						if((tmpFile.toUpperCase().indexOf(".HTML") == -1) && (tmpFile.toUpperCase().indexOf(".HTM") == -1))
							tmpFinalFile = tmpDir + tmpFile + ".html";
						else
							tmpFinalFile = tmpDir + tmpFile;
                        new HTMLExporter(itsTable,tmpFinalFile,isTagAdded);
						SiteLauncher.displaySite("file://"+tmpFinalFile);
					}
				}
				else
				{
                                    itsTopFrame.getApp();
                                    String tmpDefaultPath = PApplication.getAppPreferences().getOutputPath() + System.getProperty("file.separator")+ "Result.html";
					File file = new File(tmpDefaultPath);
					if(!file.getParentFile().exists())
						file.getParentFile().mkdirs();

					PFileChooser chooser = new PFileChooser(new File(tmpDefaultPath));
					chooser.setHomeButtonToolTip(PApplication.APP_NAME);
					chooser.setHomeButtonText(PApplication.APP_NAME);
					chooser.setApproveButtonMnemonic(KeyEvent.VK_S);
					chooser.setSelectedFile(new File(tmpDefaultPath));
					int retVal = chooser.showSaveDialog(itsTopFrame);
					if(retVal == JFileChooser.APPROVE_OPTION)
					{
						String tmpFinalFile = chooser.getSelectedFile().getAbsolutePath();
						if((tmpFinalFile.toUpperCase().indexOf(".HTML") == -1) && (tmpFinalFile.toUpperCase().indexOf(".HTM") == -1))
							tmpFinalFile = tmpFinalFile + ".html";
                        new HTMLExporter(itsTable,tmpFinalFile,isTagAdded);
						SiteLauncher.displaySite("file://"+tmpFinalFile);
					}
				}
			}
			catch(Exception exp){
				exp.printStackTrace();
			}
	    }
    });
    itsPopupMenu.add(itsExportToHTMLFileTableData);

	// The popup trigger arrives on press on some platforms and on release on others, so all three
	// handlers check isPopupTrigger. Each one first selects the row under the pointer so the copy
	// actions read the clicked row. Press and click also enable or disable the primer items from
	// isPrimerResultExists.
	itsTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.isPopupTrigger()) {
			int row = itsTable.rowAtPoint(e.getPoint());

          itsTable.getSelectionModel().setSelectionInterval(row, row);
          showPopup(e);
        }
		if(isPrimerResultExists)
		{
			itsCopyAntiSensePrimerMenuItem.setEnabled(true);
			itsCopySensePrimerMenuItem.setEnabled(true);
		}
		else
		{
			itsCopyAntiSensePrimerMenuItem.setEnabled(false);
			itsCopySensePrimerMenuItem.setEnabled(false);
		}
      }

      public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
			int row = itsTable.rowAtPoint(e.getPoint());

          itsTable.getSelectionModel().setSelectionInterval(row, row);
          showPopup(e);
        }
      }

      public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
			int row = itsTable.rowAtPoint(e.getPoint());

          itsTable.getSelectionModel().setSelectionInterval(row, row);
          showPopup(e);
        }
		if(isPrimerResultExists)
		{
			itsCopyAntiSensePrimerMenuItem.setEnabled(true);
			itsCopySensePrimerMenuItem.setEnabled(true);
		}
		else
		{
			itsCopyAntiSensePrimerMenuItem.setEnabled(false);
			itsCopySensePrimerMenuItem.setEnabled(false);
		}
      }
    });

  }
    /**
     * Builds tab-separated text: a row of header names, a row of units, then one line per table
     * row covering the visible columns, each field followed by a tab. In column 2, tag bases are
     * put in front with " - " as the separator, so tag AAAA and oligo CCGG export as "AAAA -
     * CCGG".
     */
    private String getAllTableData(){
            int lRowCount = itsTable.getRowCount();
            int lColCount = itsTable.getColumnCount();
            StringBuffer lBuffer = new StringBuffer();
            HeaderUnitModel headerUnitModel = null;


            for(int i = 0; i < lColCount ; i++){
                headerUnitModel = (HeaderUnitModel)itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
                lBuffer.append(headerUnitModel.getHeader()+"\t");
			}
            lBuffer.append("\n");

			for(int i = 0; i < lColCount ; i++){
                headerUnitModel = (HeaderUnitModel)itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
                lBuffer.append(headerUnitModel.getUnit() + "\t");
			}
            lBuffer.append("\n");
            for(int i = 0 ; i < lRowCount ; i++){
                for(int j = 0 ; j < lColCount ; j++){
                    String bases = "";
                    if(j == 2)
                    {
                        // The tag bases come from the model by hidden index while the cell comes
                        // from the view, so view row i and model row i are taken to be the same
                        // row.
                        bases = (String)itsTable.getModel().getValueAt(i,GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                        if(bases != null && bases.trim().length() !=0)
                            bases = bases +" - ";
                        else
                            bases = "";
                        lBuffer.append(bases+(itsTable.getValueAt(i,j)+"\t"));
                    }
                    else
                        lBuffer.append(itsTable.getValueAt(i,j)+"\t");
                }
					lBuffer.append("\n");
            }
            return lBuffer.toString();
    }


	/**
	 * Returns a warning when a primer's Tm is below the Ta opt value, naming the primer whose
	 * concentration to raise. When both are below, the lower one is named, with ties naming sense;
	 * when only one is below, that one is named. With both at or above the value it returns "".
	 * For example, sense 58, anti-sense 60 and Ta opt 62 name the sense primer.
	 */
	public String updateWarningMessage(float senseTm,float antiSenseTm,float taoptTm){
		String warningMsg="";
		String tmpWarnMsg=" \nFor success at the reaction temperature of ";
                String degCent="\u00baC";
		String warnMsgPart2=", please increase";
		String warnMsgPart3=" primer concentration.";
		float tmpSenseTaopt=senseTm;
		float tmpAntiSenseTaopt=antiSenseTm;
		float tmpTagOpt=taoptTm;
		// The float is concatenated as it is, so a Ta opt of 62 appears in the message as 62.0;
		// every message starts with a space and a newline.
		if(tmpSenseTaopt<tmpTagOpt && tmpAntiSenseTaopt<tmpTagOpt){
			if(tmpSenseTaopt>tmpAntiSenseTaopt)
				warningMsg=tmpWarnMsg+tmpTagOpt+degCent+warnMsgPart2+" anti-sense"+warnMsgPart3;
			else
				warningMsg=tmpWarnMsg+tmpTagOpt+degCent+warnMsgPart2+" sense"+warnMsgPart3;
		}else if(tmpSenseTaopt<tmpTagOpt){
			warningMsg=tmpWarnMsg+tmpTagOpt+degCent+warnMsgPart2+" sense"+warnMsgPart3;
		}else if(tmpAntiSenseTaopt<tmpTagOpt){
			warningMsg=tmpWarnMsg+tmpTagOpt+degCent+warnMsgPart2+" anti-sense"+warnMsgPart3;
		}else{
			return "";
		}
		return warningMsg;
	}

	/**
	 * Reads the sense Tm as a number from column 6, two rows into the selected five-row block.
	 * Selected row 7 gives block start 5 and reads row 7. No primer result gives 0, and any parse
	 * or index failure also gives 0.
	 */
	private float getSensePrimerTm(){
		try{
			int stretchRowCount = 5;
			int outRow = (itsTable.getSelectedRow()/stretchRowCount)*stretchRowCount;
			if(outRow<0)
				return 0;
			float senseTm = 0;
			if(isPrimerResultExists) {
				senseTm = Float.parseFloat((String)itsTable.getValueAt(outRow+2,6));
			}
			return senseTm;
		}catch(Exception e){
			return 0;
		}
	}

	/**
	 * Uses the same block arithmetic and reads the anti-sense Tm from column 6, three rows into
	 * the block; failures give 0.
	 */
	private float getAntiSensePrimerTm(){
		try{
			int stretchRowCount = 5;
			int outRow = (itsTable.getSelectedRow()/stretchRowCount)*stretchRowCount;
			if(outRow<0)
				return 0;
			float antiSenseTm = 0;
			if(isPrimerResultExists) {
				antiSenseTm = Float.parseFloat((String)itsTable.getValueAt(outRow+3,6));
			}
			return antiSenseTm;
		}catch(Exception e){
			return 0;
		}
	}
	/**
	 * Reads the Ta opt value from column 13 at offset 4 of the selected five-row block; failures
	 * give 0, and a 0 here makes updateWarningMessage return "" unless a Tm is negative.
	 */
	private float getTaqOptTm(){
		try{
			int stretchRowCount = 5;
			int outRow = (itsTable.getSelectedRow()/stretchRowCount)*stretchRowCount;
			if(outRow<0)
				return 0;
			float taoptTm = 0;
			if(isPrimerResultExists) {
				taoptTm = Float.parseFloat((String)itsTable.getValueAt(outRow+4,13));
			}
			return taoptTm;
		}catch(Exception e){
			return 0;
		}
	}
	/**
	 * Must be called before the table is painted or clicked; showPopup and the delete-tag action
	 * also require the frame to be a PPTopFrame.
	 */
	public void setTopFrame(TopFrame topFrame) {
		this.itsTopFrame = topFrame;
	}

	/**
	 * Creates the panel showing the status/error label.
	 *
	 * @return    A panel
	 */
	protected JPanel createErrorPanel()
	{
		// Puts a status caption to the left of itsErrorLabel and wraps both in a vertical box;
		// setPanelLayout stacks the result under the set-name row.
		JPanel lErrorPanel = new JPanel();
		lErrorPanel.setLayout(new BorderLayout());
		JLabel lStatusLbl = new JLabel("  "+MenuBundle.getValue("STATUS_LBL")+" ");
		itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
		lErrorPanel.add(lStatusLbl, BorderLayout.WEST);
		lErrorPanel.add(itsErrorLabel, BorderLayout.CENTER);
		JPanel lPanel = new JPanel();
		lPanel.setLayout(new BoxLayout(lPanel, BoxLayout.Y_AXIS));
		lPanel.add(lErrorPanel);
		return lPanel;
	}

	/**
	 * The label always shows the full text. For texts over 110 characters the tooltip is HTML with
	 * a line break after character 110, so a 150-character error shows as lines of 110 and 40.
	 * Texts of one character or none clear the tooltip, and a null error throws.
	 */
	public void setError(String error)
	{
		String lToolTip = error;
		if(error.length() > 110)
		{
			String lFirstPart = error.substring(0,110);
			lToolTip = "<html>"+lFirstPart+"<br>"+error.substring(110,error.length());
		}
		itsErrorLabel.setText(error);
		if(lToolTip.length() > 1)
			itsErrorLabel.setToolTipText(lToolTip);
		else
			itsErrorLabel.setToolTipText(null);
	}

	/**
	 * Replaces the rows through the model; every row must carry the hidden columns that the
	 * renderers, listeners and copy actions read by index.
	 */
	public void setDataVector(Vector dataVector)
	{
		itsTableModel.setModel(dataVector);
	}

	public JButton getErrorSetBtn()
	{
		return itsErrorSetButton;
	}

	/**
	 * Works like getTagBases but on the hidden tag-id column: a blank, null or missing value gives
	 * "".
	 */
	public String getTagID(int rowNum)
	{
		Vector lData = itsTableModel.getDataVector();
		String lTagId = "";
		if(((Vector) lData.get(rowNum)).size() > GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX)
			lTagId = (String) ((Vector) lData.get(rowNum)).get(GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX);
		if(lTagId != null && lTagId.trim().length() != 0)
			return lTagId;

		return "";
	}



	/**
	 * A left click in the tag column of a row with tag bases opens the structure dialog, with a
	 * probe type taken from the row label. Sense and antisense wild and mutant probe labels map to
	 * 2–5. Labels without "Probe" are ASPE rows, mapped to the same 2–5 by their Wild and
	 * Anti-sense words. The sense capture label maps to 0, and any other probe label to 1.
	 */
	private class TableMouseListener extends MouseAdapter{
        public void mouseClicked(MouseEvent e)
		{

			JTable table = (JTable)e.getSource();
        	Point pt = e.getPoint();
			int col = table.columnAtPoint(pt);
			int row = table.rowAtPoint(pt);
			String tagBases = null;
			int[] probeTypeArr = {-1,-1};

			Vector firstRow = (Vector) itsTableModel.getDataVector().get(0);
                        // The analysis type is column 14 of row 0, parsed from its string form,
                        // and only types 1 to 6 react; the table must have at least one row.
                        int analysisType = new Integer(firstRow.get(14).toString()).intValue();
			if((analysisType == 3 || analysisType == 4 || analysisType == 5 || analysisType == 6 || analysisType == 1 || analysisType == 2)
					&& table.equals(itsTable))
			{
                boolean tagAdded = false;
                String rowName = (String) itsTableModel.getValueAt(row,0);

                Vector lVect = (Vector)itsTableModel.getDataVector().get(row);
                if(lVect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
                {
                   tagBases = (String)lVect.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                   if(tagBases != null && tagBases.trim().length() !=0)
                   {
                        tagAdded = true;
                        if(rowName.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) || rowName.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")) || rowName.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")) || rowName.equals(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))) {
                            if(rowName.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) || rowName.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))) {
                                if(rowName.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")))
                                        probeTypeArr[0] = 2;
                                else
                                        probeTypeArr[0] = 3;
                            } else {
                                if(rowName.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")))
                                    probeTypeArr[0] = 4;
                                else
                                    probeTypeArr[0] = 5;
                            }
                        } else if(rowName.indexOf("Probe") == -1) {
                            // ASPE rows
                            if(rowName.indexOf("Wild") != -1) {
                                // ASPE example: a label containing both Wild and Anti-sense maps
                                // to 4, and one containing neither word maps to 3.
                                if(rowName.indexOf("Anti-sense") != -1)
                                    probeTypeArr[0] = 4;
                                else
                                    probeTypeArr[0] = 2;
                            } else if(rowName.indexOf("Anti-sense") != -1) {
                                probeTypeArr[0] = 5;
                            } else {
                                probeTypeArr[0] = 3;
                            }
                        } else if(rowName.equals(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))) {
                            probeTypeArr[0] = 0;
                        } else {
                            probeTypeArr[0] = 1;
                        }
                   }
                }

                // The tag must be longer than one character, as in TableTAGRenderer, which only
                // draws the tag as its own label in that case.
                if(tagAdded && col == GUIConstants.FLEX_TAG_COLUMN_INDEX && tagBases.length() > 1
                        && SwingUtilities.isLeftMouseButton(e))
                {
                    viewSecStructWithTag(row, probeTypeArr);
                }
			}
		}
	}

	/**
	 * Switches to a hand cursor over the tag column of tagged probe and ASPE rows, marking the
	 * cells where TableMouseListener will open the structure dialog.
	 */
	private class TableMouseAdapter extends MouseInputAdapter {

        public void mouseMoved(MouseEvent e){

			JTable table = (JTable)e.getSource();
			int col = table.columnAtPoint(e.getPoint());
            int row = table.rowAtPoint(e.getPoint());
            Vector lData = itsTableModel.getDataVector();

			// Here the analysis type comes from column 18 of the hovered row, and only types 1 to
			// 6 change the cursor.
			int ee = ((Integer)itsTableModel.getValueAt(row,18)).intValue();
			if(ee == 3 || ee == 4 || ee == 5  || ee == 6 || ee == 1  || ee == 2) {
				if(table.equals(itsTable))
				{

					boolean tagAdded = false;
					String tagBases = "";

					int[] probeTypeArr = {-1,-1};

					String rowName = (String) itsTableModel.getValueAt(row,0);

					Vector lVect = (Vector)lData.get(row);
                                      // Row types 1, 5, 6 and 7 (accession, sense primer,
                                      // anti-sense primer, product) are skipped, so only probe and
                                      // ASPE rows can show the hand cursor.
                                      if(((Integer)itsTableModel.getValueAt(row,17)).intValue() != 5 &&  ((Integer)itsTableModel.getValueAt(row,17)).intValue() != 6 &&  ((Integer)itsTableModel.getValueAt(row,17)).intValue() != 1 &&  ((Integer)itsTableModel.getValueAt(row,17)).intValue() != 7 ){
						tagBases = (String)lVect.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);

						if(tagBases != null && tagBases.trim().length() !=0)
						{
						     tagAdded = true;
						     if(rowName.equals(PPMenuBundle.getValue("SENSE_OLIGO_TYPE")) || rowName.equals(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE"))) {
							 probeTypeArr[0] = 0;
							 probeTypeArr[1] = 1;
						     } else if(rowName.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) || rowName.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")) || rowName.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")) || rowName.equals(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))) {
							 if(rowName.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) || rowName.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))) {
								 if(rowName.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")))
									 probeTypeArr[0] = 2;
								 else
									 probeTypeArr[0] = 3;
							 } else {
							     if(rowName.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")))
								    probeTypeArr[0] = 4;
							     else
								    probeTypeArr[0] = 5;
							 }
						     } else if(rowName.equals(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))) {
							probeTypeArr[0] = 0;
						     } else {
							probeTypeArr[0] = 1;
						     }
						}
                                            }
					if(tagAdded && col == GUIConstants.FLEX_TAG_COLUMN_INDEX && tagBases.trim().length()>1)
					{
						table.setCursor(new Cursor(Cursor.HAND_CURSOR));
					}
					else
					{
						// Any other position restores the default cursor and clears the table's
						// own tooltip text.
						table.setToolTipText(null);
						table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}

				}
			}
        }

    }


	/**
	 * Draws the bases cell as a panel of two labels, tag bases and oligo bases, so that the oligo
	 * can take the row colour while the tag keeps the label default. A new panel is built on every
	 * call.
	 */
	private class TableTAGRenderer extends DefaultTableCellRenderer
	{
      TableTAGRenderer()
      {

      }

      public Component getTableCellRendererComponent(JTable table, Object value,
	  boolean isSelected, boolean hasFocus, int row, int column) {
		JPanel lPanel = new JPanel();
                lPanel.setLayout(new BoxLayout(lPanel,BoxLayout.X_AXIS));
		JLabel lTagBaseLbl = new JLabel();
		JLabel lproBaseLbl = new JLabel();
		lTagBaseLbl.setOpaque(true);
		lproBaseLbl.setOpaque(true);
		lPanel.add(lTagBaseLbl);
		lPanel.add(lproBaseLbl);
                Color seccolor = null;
                Vector vec =(Vector)itsTableModel.getDataVector().get(row);
                int type = ((Integer)vec.get(17)).intValue();
                Color selectionColor = (new JTextField()).getSelectionColor();
                int currentAnalysisType = ((Integer)vec.get(GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX)).intValue();
                // The oligo colour is grey under analysis type 1. Otherwise it is the preference
                // colour for the row type, and accession rows share the sense-probe colour.
                if(currentAnalysisType == 1)
		{
			seccolor = Color.gray;

		}
		else
		{
			switch(type)
			{
					case ACC_NUM_ROW :
					case CAPTURE_PROBE_ROW :
                                            itsTopFrame.getApp();
                                            seccolor = PApplication.getAppPreferences().getSenseProbeRowColor();
                                            break;
					case WILD_PROBE_ROW :
                                            itsTopFrame.getApp();
                                            seccolor = PApplication.getAppPreferences().getSenseWildProbeRowColor();
                                            break;
					case MUTANT_PROBE_ROW:
                                            itsTopFrame.getApp();
                                            seccolor  = PApplication.getAppPreferences().getSenseMutantProbeRowColor();
                                            break;
					case SENSE_PRIMER_ROW:
                                            itsTopFrame.getApp();
                                            seccolor = PApplication.getAppPreferences().getSensePrimerRowColor();
                                            break;
					case ANTI_SENSE_PRIMER_ROW:
                                            itsTopFrame.getApp();
                                            seccolor = PApplication.getAppPreferences().getAntiSensePrimerRowColor();
                                            break;
					case PRODUCT_ROW :
                                            itsTopFrame.getApp();
                                            seccolor = PApplication.getAppPreferences().getProductRowColor();
                                            break;
					case WILD_ASPE_ROW:
                                            itsTopFrame.getApp();
                                            seccolor = PApplication.getAppPreferences().getSenseWildASPERowColor();
                                            break;
					case MUTANT_ASPE_ROW:
                                            itsTopFrame.getApp();
                                            seccolor = PApplication.getAppPreferences().getSenseMutantASPERowColor();
                                            break;
			}
		}

                String baseStr = "";
                // Only probe and ASPE rows show tag bases; primer and product rows never do, even
                // when their tag column is filled.
                if(type == WILD_PROBE_ROW || type == MUTANT_PROBE_ROW || type == CAPTURE_PROBE_ROW || type == WILD_ASPE_ROW || type == MUTANT_ASPE_ROW)
                {
                    if(vec.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX)
                        baseStr = (String)vec.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
                }

                // A tag that trims to two or more characters splits the cell into the tag label
                // followed by the oligo label; otherwise only the oligo label gets text.
                if(baseStr != null && baseStr.trim().length() > 1)
                {
                    lTagBaseLbl.setText(baseStr);
                    lproBaseLbl.setText(value.toString());
                    if ((row%2) == 0) {
                        lTagBaseLbl.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
                        lproBaseLbl.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
                        lPanel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
                    }
                    else
                    {
                        lTagBaseLbl.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
                        lproBaseLbl.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
                        lPanel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
                    }
                    lproBaseLbl.setForeground(seccolor);
                    // A selected cell uses a JTextField's selection colour as its background, with
                    // the tag in yellow and the oligo in white.
                    if(isSelected)
                    {
                        lTagBaseLbl.setBackground(selectionColor);
                        lproBaseLbl.setBackground(selectionColor);
                        lPanel.setBackground(selectionColor);
                        lTagBaseLbl.setForeground(Color.yellow);
                        lproBaseLbl.setForeground(Color.white);
                    }
                   // The HTML tooltip shows the tag in italics and the oligo in the row colour,
                   // followed by a prompt to click. The colour is the RGB value with alpha masked
                   // off, so red (0xFFFF0000) becomes ff0000.
                   lPanel.setToolTipText("<HTML><FONT Color = black <I>"+baseStr+"</I></FONT>"+
                   "<FONT Color ="+ Integer.toHexString(seccolor.getRGB() & 0x00ffffff)+" >"+value.toString()+"</FONT>"+
                   "<BR>Click here to view Secondary Structure. </BR> </HTML>");
                }
                else
                {
                    // Untagged cells show only the oligo; the empty tag label still takes the row
                    // background so the cell is evenly filled.
                    lproBaseLbl.setText(value.toString());
                    lproBaseLbl.setForeground(seccolor);
                    if ((row%2) == 0) {
                        lTagBaseLbl.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
                        lproBaseLbl.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
                        lPanel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
                    }
                    else
                    {
                        lTagBaseLbl.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
                        lproBaseLbl.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
                        lPanel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
                    }
                    if(isSelected)
                    {
                        lproBaseLbl.setBackground(selectionColor);
                        lTagBaseLbl.setBackground(selectionColor);
                        lPanel.setBackground(selectionColor);
                        lTagBaseLbl.setForeground(Color.yellow);
                        lproBaseLbl.setForeground(Color.white);
                    }
		    	lPanel.setToolTipText("<HTML>"+"<FONT Color ="+ Integer.toHexString(seccolor.getRGB() & 0x00ffffff)+" >"+value+"</FONT></HTML>");
                }
		return lPanel;
      }

}

  /**
   * Installed by init on the table's selection model. Each selection event recomputes the warning
   * from the Tm values in the selected five-row block and shows it in the second status value
   * label.
   */
  private class TableSelectionListener implements ListSelectionListener
  {
	public TableSelectionListener()
	{

	}

	public void valueChanged(ListSelectionEvent e)
	{
		String warningMsg = updateWarningMessage(getSensePrimerTm(),getAntiSensePrimerTm(),getTaqOptTm() );
		setStatus2Value(warningMsg);
	}
  }
}
