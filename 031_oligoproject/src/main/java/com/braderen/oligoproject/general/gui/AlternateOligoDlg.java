/*
 * Shows candidate oligos in a table and lets the user either pick one to replace the current oligo
 * or view a row's secondary structure. Each constructor stores the model, manager, help data and
 * mode, then initializeComponents builds the buttons and the table through init, setLayout
 * arranges them and pack sizes and centres the dialog. init builds one of two tables by
 * itsSecStrcutFor: primer rows hold StructurePanel cells whose highlight is repainted by
 * selectPrimerRows, while other modes colour each row's text from a code column and only toggle
 * buttons in selectionChanged. replace records the chosen row and itsOption before disposing, so
 * callers read getSelectedRow or getRatingLvl after showDialog returns.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;
import com.braderen.toolkit300.IToolkitConstants;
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

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
* Displays the alternate oligo information
*/
public class AlternateOligoDlg extends PAbstractDlg
{
    /**
     * Modes for itsSecStrcutFor; only SEC_STRCUT_FOR_PRIMER selects the StructurePanel table in
     * init, and only TAQMAN and BEACON get their own prompt in actions and replace, other modes
     * showing an empty message.
     */
    public static final int SEC_STRCUT_FOR_PRIMER = 0;
    public static final int SEC_STRCUT_FOR_BEACON = 1;
    public static final int SEC_STRCUT_FOR_PROBE  = 2;
    public static final int SEC_STRCUT_FOR_TAQMAN = 3;

    protected int itsSecStrcutFor;

    public static final int OLIGO_NUM_INDEX = 10;

    /**
     * Row whose StructurePanel cells were last highlighted; selectPrimerRows resets it to white
     * when another row is chosen and then stores the new row here.
     */
    protected int PREVIOUS_SEL_INDEX = 0;

    //to store the selected row in the alternate dialog, if any.
    protected int itsSelectedRow = 0;

    //primer table
    protected JTable itsTable;

    protected JButton itsAllStructBtn;

    /**
     * Receives the selected row and the table model when the secondary structure button is
     * pressed.
     */
    protected IOligoManager itsOligoManager;

    /**
     * Stored without extension; actions appends ".htm" when opening help.
     */
    protected String itsHelpFileName = "";

    protected String itsHelpFileInternalIndex = "";

    protected TableModel itsTableModel;

    /**
     * When false, the Replace button stays disabled even while a row is selected.
     */
    protected boolean isReplaceBtnEnb;

    /**
     * Model column holding the Integer code read by setForegroundColor; only the second
     * constructor sets it, so the first leaves it at 0.
     */
    protected int itsColumnNo;

    /**
     * Creates instance of the AlternateOligoDlg dialog.
     *
     * @param itsHelpFileName help file path.
     * @param itsHelpFileInternalIndex index in help file.
     */
    public AlternateOligoDlg(TopFrame frame, String title, TableModel itsTableModel,
			IOligoManager oligoManager, String itsHelpFileName,
			String itsHelpFileInternalIndex, boolean isReplaceBtnEnb, int itsSecStrcutFor)
    {
        // Every field is assigned before initializeComponents because init reads itsSecStrcutFor
        // and itsTableModel.
        super(frame, title);

        this.itsTableModel = itsTableModel;
        itsOligoManager = oligoManager;
        this.itsHelpFileName = itsHelpFileName;
        this.itsHelpFileInternalIndex = itsHelpFileInternalIndex;
        this.isReplaceBtnEnb = isReplaceBtnEnb;
        this.itsSecStrcutFor = itsSecStrcutFor;

		initializeComponents();
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);//to prevent the multiple row selection

        // Needs itsAllStructBtn and itsTable, which only exist after initializeComponents.
        setLayout();

        pack();

		// Only this constructor adds a handler; closing the window through the title bar calls the
		// superclass closeDialog.
		addWindowListener(new WindowAdapter()
        {
		    public void windowOpened(WindowEvent e)
			{}

            public void windowClosing(WindowEvent e)
            {AlternateOligoDlg.super.closeDialog();}

        });
    }		/*EOF*/

    /**
     * Creates instance of the AlternateOligoDlg dialog.
     *
     * @param itsHelpFileName help file path.
     * @param itsHelpFileInternalIndex index in help file.
	 * @param colNo column whose value decides the foreground colour of the rows.
     */
    public AlternateOligoDlg(TopFrame frame, String title, TableModel itsTableModel,
			IOligoManager oligoManager, String itsHelpFileName,
			String itsHelpFileInternalIndex, boolean isReplaceBtnEnb,int colNo, int itsSecStrcutFor)
    {
        super(frame, title);

        this.itsTableModel = itsTableModel;
        this.itsOligoManager = oligoManager;
        this.itsHelpFileName = itsHelpFileName;
        this.itsHelpFileInternalIndex = itsHelpFileInternalIndex;
        this.isReplaceBtnEnb = isReplaceBtnEnb;
		this.itsSecStrcutFor = itsSecStrcutFor;
		itsColumnNo = colNo;

		initializeComponents();
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);//to prevent the multiple row selection

        setLayout();

        pack();

	// The font is applied after pack, so the dialog size computed in pack does not take it into
	// account.
	itsTable.setFont(new Font(d.case_,Font.PLAIN,14));

    }		/*EOF*/

	/**
	 * Width is the packed preferred width plus 250, height is fixed at 500, and the dialog is
	 * centred; e.g. a preferred width of 600 on a 1920x1080 screen gives 850x500 placed at (535,
	 * 290).
	 */
	public void pack()
	{
		super.pack();
		Dimension dim = getPreferredSize();
		setSize(dim.width+250, 500);
		setResizable(true);
		Dimension dialogSize = getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
 		int x = screenSize.width/2 - dialogSize.width/2;
 		int y = screenSize.height/2 - dialogSize.height/2;
 		setLocation(x,y);
	}


    /**
     * Initialises components of the dialog.
     */
    protected void initializeComponents()
    {
        super.initializeComponents();

        // actions compares the command with this same bundle text, so the label and the check must
        // use the same key.
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));

		// Labelled from VIEW_SEC_STRUCT_BTN, the text actions matches to show the secondary
		// structure.
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);

        // Must run before the header and column sizing below, since it creates itsTable.
        init();	//to initialize the primer table.

		JTableHeader tableHeader = itsTable.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		// Keeps the header's current width and fixes its height at 25.
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(),25));

		setColumnSize(itsTable);
    } /*EOF*/

    /**
     * Initializes the table.
     */
    protected void init()
    {

        // A selection model taken from a new JList gets the listener first and is installed on the
        // table afterwards.
        ListSelectionModel selectionModel = (new JList().getSelectionModel());
 		if(itsSecStrcutFor == SEC_STRCUT_FOR_PRIMER)
		{
			itsTable = new JTable();
			itsTable.setModel(itsTableModel);
			Dimension dim = new Dimension();
			// All rows get the height of the first cell's StructurePanel, so cell (0,0) must be a
			// StructurePanel; an empty model keeps the default row height.
			if(itsTableModel != null && itsTableModel.getRowCount() > 0)
			{
				Object obj = itsTableModel.getValueAt(0,0);
				StructurePanel struPanel = (StructurePanel)obj;
				dim = struPanel.getPreferredSize();

				int height = (int)(dim.getHeight());
				itsTable.setRowHeight(height);
			}
			int columnCount = itsTable.getColumnModel().getColumnCount();
			for( int i = 0; i < columnCount; i++)
				itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());

			// No listener is added for an empty table; showDialog then disables both buttons
			// instead.
			if(itsTable.getRowCount() > 0)
				selectionModel.addListSelectionListener(new PrimerTableSelectionListener());
		}
		else
		{
            // The default renderer's component is recoloured each time a renderer is requested, so
            // the foreground is set for the row about to be painted.
            itsTable = new JTable()
			   {
			   	public TableCellRenderer getCellRenderer(int row, int column)
				{
					TableCellRenderer renderer =
                        getDefaultRenderer(super.getColumnClass(column));

                    java.awt.Component comp = renderer.getTableCellRendererComponent(this, null, false, false, row, column);

                    setForegroundColor(comp, row, column);
			       return renderer;
			    }
		     };

            itsTable.setModel(itsTableModel);

            selectionModel.addListSelectionListener(new TableSelectionListener());
		}
		// Replaces the table's own selection model with the one carrying the listener.
		itsTable.setSelectionModel(selectionModel);

		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        initTableHeaderRenderer(itsTable);

    }	/*EOF*/


    /**
     * Gives each column a HeaderUnitRenderer and its HeaderUnitModel as header value; the
     * identifier is set to that model's toString, which getRatingLvl relies on to find a column by
     * name. The model must be a PDefaultTableModel whose column vector holds one HeaderUnitModel
     * per column, otherwise the casts throw.
     */
    public void initTableHeaderRenderer(JTable table)
	{
		HeaderUnitRenderer headerRenderer = null;
		for(int i = 0; i < table.getModel().getColumnCount(); i++)
		{
			headerRenderer = new HeaderUnitRenderer();
			headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);

			//simultaneously initialize table header with toolTipText
			HeaderUnitModel headerModel = null;

            headerModel = (HeaderUnitModel)((PDefaultTableModel)table.getModel()).getColVector().get(i);

			table.getColumnModel().getColumn(i).setHeaderValue(headerModel);
			table.getColumnModel().getColumn(i).setIdentifier(headerModel.toString());
		}
	}

    /**
     * Codes 0, 2 and 3 give blue, 1, 4 and 5 give the antisense colour; any other code leaves the
     * foreground as it was. The cell at itsColumnNo must be an Integer, or the cast throws.
     */
    public void setForegroundColor(Component comp, int row, int column)
	{
			Object obj = itsTable.getModel().getValueAt(row,itsColumnNo);

            switch(((Integer)obj).intValue())
            {
				case 0:
				case 2:
				case 3:
					comp.setForeground(Color.blue);
                    break;
				case 1:
				case 4:
				case 5:
					comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                    break;

			}
	}

    /**
     * Shows up the dialog.
     *
     * @return int the option chosen in the dialog.
     */
    public int showDialog()
    {
		//to change the table header height
		int headerHeight = itsTable.getTableHeader().getHeight();
		// The header is made 15 pixels taller than its current height.
		int headerWidth = itsTable.getTableHeader().getWidth();
		itsTable.getTableHeader().setPreferredSize(new Dimension(headerWidth, headerHeight+15));

		//to widen the column at index 5
		int structColWidth = itsTable.getColumnModel().getColumn(5).getWidth();
		// Widens column 5 by 10 pixels, so the table must have at least six columns.
		itsTable.getColumnModel().getColumn(5).setPreferredWidth(structColWidth+10);

        //to avoid error, but window buttons will be disabled
        if(itsTable.getRowCount() > 0)  //if record is present then set selection to first record by default.
            itsTable.setRowSelectionInterval(0,0);
        else
        {
			// With no rows nothing can be selected, so both action buttons are disabled; otherwise
			// selecting row 0 fires the listener that enables them.
			setSecStructBtnEnabled(false);
            itsOkBtn.setEnabled(false);
        }
        // Returns whatever the superclass showDlg returns, which replace sets to 0 for a chosen
        // row.
        return super.showDlg();
    }		/*EOF*/

    /**
    * Enables or disables the secondary structure button
    */
    protected void setSecStructBtnEnabled(boolean flag)
    {
        itsAllStructBtn.setEnabled(flag);
    }

    /**
    * Sets the layout of the dialog
    */
    protected void setLayout()
    {
        // Secondary structure button on the left; Replace, Cancel and Help on the right.
        JPanel leftBtnP = new JPanel();
		leftBtnP.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftBtnP.add(itsAllStructBtn);

		JPanel eastP = new JPanel();
		eastP.setLayout(new FlowLayout(FlowLayout.LEFT));
		eastP.add(itsOkBtn);
		eastP.add(itsCancelBtn);
		eastP.add(itsHelpBtn);

        // setDefaultCapable(false) keeps this button from becoming the dialog's default button.
        itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);

        JPanel b1P = new JPanel();
        b1P.setLayout(new BorderLayout());
        b1P.add(leftBtnP, BorderLayout.WEST);
        b1P.add(eastP, BorderLayout.EAST);

        // Table scrolls in the centre, buttons sit along the bottom.
        getContentPane().add(new JScrollPane(itsTable),BorderLayout.CENTER);

		getContentPane().add(b1P,BorderLayout.SOUTH);
    }   /*EOF*/

    /**
     * Returns the primer table contained in the dialog.
     *
     * @return JTable
     */
    public JTable getTable()
    {
        return itsTable;
    }	/*EOF*/

    /**
     * Returns the selected row in the oligo table.<br>
	 *
	 *	@return int rowIndex
     */
    public int getSelectedRow()
	{
		// Only replace updates this value, so it returns 0 until a row has been confirmed, not the
		// live table selection.
		return itsSelectedRow;
	}   /*EOF*/

    /**
     * Sets the size of the column according to header name.
     *
     * @param table table whose columns are sized.
     */
    public void setColumnSize(JTable table)
	{
        // Each preferred width comes from the header text measured in the table's font, with no
        // margin added.
        FontMetrics fm = table.getFontMetrics(table.getFont());
        TableColumn col = null;
        int stringWidth = 0;
		int totalWidth = 0;
		int twidth = 0;
		int minWidth = 3;
		String header = null;

		int columnCnt = table.getModel().getColumnCount();

		HeaderUnitModel headerUnitModel = null;

		for(int colCnt = 0;  colCnt < columnCnt; colCnt++)
		{
		   headerUnitModel = (HeaderUnitModel)((PDefaultTableModel)table.getModel()).getColVector().get(colCnt);
           header = headerUnitModel.getHeader();
		   stringWidth = 0;
		   // A header containing "#" is sized as "####" whatever its length; e.g. "Oligo #" gets
		   // the width of four hash marks, the TM header five and a RANGE header eleven.
		   int charindex = header.indexOf("#");
		   if (charindex > -1)
              stringWidth = (fm.stringWidth("####"));
		   else if(header.equals(MenuBundle.getValue("TM")))
               stringWidth = (fm.stringWidth("#####"));
           else if(header.toUpperCase().equals("RANGE"))
               stringWidth = (fm.stringWidth("###########"));
		   else
			  stringWidth = fm.stringWidth(header); //no need to add margin

           totalWidth += stringWidth;

		   table.getColumnModel().getColumn(colCnt).setPreferredWidth(stringWidth);
		}
	}	/*EOF*/


	/**
	 * This method handles all action events occured.
	 *
	 * @param ae action event.
	 *
	 * @return none
	 */
    protected void actions(ActionEvent ae)
    {
        // The command is matched against bundle text, so a button label from another key falls
        // through and nothing happens.
        if(ae.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN")))
		{
            replace();
		}
		else if(ae.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN")))
		{
			// Without a selection an information message is shown; for primer and probe modes the
			// message is empty.
			if(itsTable.getSelectedRow() == -1)
			{
				String msg = new String("");
				if(itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN)
					msg = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_SECONDARY");
				if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON)
					msg = MSGBundle.getValue("BEACON_SELECT_BEFORE_SECONDARY");
								  	    JOptionPane.showMessageDialog(this,msg,PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);

				return;
			}
			else
            	itsOligoManager.showSecStructure(itsTable.getSelectedRow(),itsTableModel);
		}
		else if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
			//show context sensitive help
            try
            {
                // Help opens at itsHelpFileInternalIndex in the ".htm" file; any failure is only
                // printed and the dialog stays open.
                itsHelpDialog = new HelpDialog(super.itsParentFrame, itsHelpFileName+".htm", itsHelpFileInternalIndex);
                itsHelpDialog.showHelp();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

    }	/*EOF*/


    /**
     * Highlights the selected primer row in the table.
     *
     * @param selectionModel list as selection model.
     *
     * @return none.
     */
    protected void selectPrimerRows(ListSelectionModel selectionModel)
    {
		// With no selection both buttons are disabled and the previously highlighted row's panels
		// go back to white with their colours reset.
		if(selectionModel.isSelectionEmpty())
		{
			itsAllStructBtn.setEnabled(false);
	   	    itsOkBtn.setEnabled(false);

		  	for(int columnCnt = 0; columnCnt < itsTable.getColumnModel().getColumnCount(); columnCnt++)
            {
                StructurePanel cell = (StructurePanel)itsTable.getColumnModel().getColumn(columnCnt).
                               getCellRenderer().getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX, columnCnt);
                cell.setBackground(Color.white);
				cell.resetColor();
		    }
		}
		else
		{
		    // Replace follows isReplaceBtnEnb; the structure button is always enabled while rows
		    // exist.
		    if(itsTable.getRowCount() > 0)  //enable buttons only when rows are displayed
			{
	 	       itsAllStructBtn.setEnabled(true);
		  	   itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
			// Find out which indices are selected.
            int minIndex = selectionModel.getMinSelectionIndex();
            TableColumnModel columnModel = itsTable.getColumnModel();
			StructurePanel cell = null;
			for(int columnCnt = 0; columnCnt < itsTable.getColumnModel().getColumnCount(); columnCnt++)
            {
				try
				{
					// Highlights each column's panel for the newly selected row; when the table
					// has more than one row and the selection moved, the old row's panels are
					// reset. An exception in one column is swallowed so the other columns are
					// still handled.
					cell = (StructurePanel)columnModel.getColumn(columnCnt).getCellRenderer().
									getTableCellRendererComponent(itsTable, null, true, true, minIndex, columnCnt);
					cell.setBackground(itsTable.getSelectionBackground());
					cell.setLabelForeground(itsTable.getSelectionForeground());

					if(itsTable.getRowCount() > 1)
					{
						if(minIndex != PREVIOUS_SEL_INDEX)
						{
							cell = (StructurePanel)columnModel.getColumn(columnCnt).
										getCellRenderer().getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX, columnCnt);
							cell.setBackground(Color.white);
							cell.resetColor();
						}
					}
				}
				catch(Exception e)
				{}
		    }
			// Remembered so the next change knows which row to clear.
			PREVIOUS_SEL_INDEX = minIndex;

		}
    }	/*EOF*/

    /**
     * Enables or disables the buttons according to the selection.
     *
     * @param selectionModel list as selection model.
     *
     * @return none.
     */
    protected void selectionChanged(ListSelectionModel selectionModel)
    {
        // Both buttons are disabled when nothing is selected or the table is empty; otherwise
        // Replace still depends on isReplaceBtnEnb.
        if(selectionModel.isSelectionEmpty() || (itsTable.getRowCount() <= 0))
        {
			itsAllStructBtn.setEnabled(false);
            itsOkBtn.setEnabled(false);
        }
		else
		{
            itsAllStructBtn.setEnabled(true);
		    itsOkBtn.setEnabled(isReplaceBtnEnb);
		}
    }	/*EOF*/

	/**
	 * Installed on non-primer tables; final selection events only toggle the buttons.
	 */
	public class TableSelectionListener implements ListSelectionListener
	{
        public void valueChanged(ListSelectionEvent lse)
		{
			// ignore intermediate events while the selection is still changing
			if(lse.getValueIsAdjusting())
				return;
			ListSelectionModel lsm = (ListSelectionModel)lse.getSource();
			 selectionChanged(lsm);
		}
    }     /*EOIC*/
	
	/**
	 * Installed on primer tables with rows; final selection events repaint the StructurePanel
	 * highlight.
	 */
	public  class PrimerTableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent lse)
		{
			// ignore intermediate events while the selection is still changing
			if(lse.getValueIsAdjusting())
				return;
			ListSelectionModel lsm = (ListSelectionModel)lse.getSource();
			 selectPrimerRows(lsm);
		}
	}    /*EOIC*/

    /**
     * Finds the rating column by the identifier set in initTableHeaderRenderer and converts it to
     * its model index; getColumn throws if no column has that identifier. The row read is
     * itsSelectedRow, so this is meant for use after replace. Primer tables take the
     * StructurePanel's lower label text, other tables the cell's String, and both are converted
     * through d.if_.
     */
    public float getRatingLvl()
    {
        String colName = MenuBundle.getValue("RATING");
        HeaderUnitModel cModel = new HeaderUnitModel(colName);
        int colNo = itsTable.getColumn(cModel.toString()).getModelIndex();
        if(itsSecStrcutFor == SEC_STRCUT_FOR_PRIMER)
        {
           StructurePanel structPanel = (StructurePanel)(itsTableModel.getValueAt(getSelectedRow() , colNo));
	       String stringVal = structPanel.getLowerLabelText();
           return d.if_(stringVal);
        }
        else
        {
            String stringVal = (String)(itsTableModel.getValueAt(getSelectedRow(),colNo));
            return d.if_(stringVal);
        }
    }


	/**
	 * Stores the selected row and closes the dialog.
	 *
	 * @return none
	 */
	protected void replace()
	{
		// Without a selection the user is prompted, with an empty message for primer and probe
		// modes, and the dialog stays open.
		if(itsTable.getSelectedRow() == -1)
		{
			String msg = new String("");
			if(itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN)
				msg = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_REPLACE");
			if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON)
				msg = MSGBundle.getValue("BEACON_SELECT_BEFORE_REPLACE");
			JOptionPane.showMessageDialog(this,msg,PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
		}
		else
		{
			// The option and row are stored before dispose so the caller can read them once
			// showDialog returns.
			itsOption = 0;
			itsSelectedRow = itsTable.getSelectedRow();
			dispose();
		}
	}	/*EOM*/

	/**
	 * Returns null, so no opener component is supplied to place the dialog next to.
	 */
	protected Component getIntiatorComponent()
	{
		return null;
	}

}		/*EOC*/
