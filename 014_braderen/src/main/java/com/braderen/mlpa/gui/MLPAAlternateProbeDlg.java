/*
 * Lists alternative MLPA probe pairs for the first selected sequence in a table, one pair per row,
 * with each cell stacking the values of the pair's probes. The constructor lets the superclass
 * build the dialog, stores the mutation and feature numbers that fetchData passes to the probe
 * query, fills the table and selects its first row. fetchData turns each pair into eleven
 * StructureOligoData cells followed by the pair and set numbers. selectionChanged recolours the
 * newly selected row and resets the row recorded in PREVIOUS_SEL_INDEX1, and replace records the
 * chosen row's pair number before delegating to the superclass.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MLPAAlternateProbeDlg extends AlternateOligoDlg
{
	/**
	 * Row selected last time, or -1 before any selection; selectionChanged resets this row's
	 * colours when the selection moves.
	 */
	private int							PREVIOUS_SEL_INDEX1			= -1;
	/**
	 * Model column holding the pair number: each row has eleven cells at 0–10, then the pair
	 * number at 11 and the set number at 12.
	 */
	public static int						MLPA_PROBE_PAIR_NUM_INDEX	= 11;
	private int					itsNewMLPAProbeGroupNum;
	private Color itsColor					= Color.red;
	/**
	 * Index of the probe type (0 = sense) in each per-probe rowData vector; it is 10 only when the
	 * name label was added, that is, when the probe type is 1 or 2.
	 */
	private final int 				PROBE_SENSE_COL_INDEX		= 10;
	private int itsMutationNo;
	private int itsFeatureNo;

	public MLPAAlternateProbeDlg( TopFrame aParentFrame, String aTitle,
								  TableModel tableModel,  IOligoManager aManager,
								  String aHelpFileName,   String aDirName,
								  boolean aNearestChkFlag,int anInitialFeatureNo,
								  int aNearestSearchRange,int aMutationNo,
								  int aFeatureNo )
	{
		super( aParentFrame, aTitle,  tableModel, aManager, aHelpFileName,
			   aDirName, aNearestChkFlag, anInitialFeatureNo, aNearestSearchRange );

		itsMutationNo = aMutationNo;
		itsFeatureNo = aFeatureNo;
		// itsTable must already exist when the superclass constructor returns; a monospaced font
		// keeps the bases in a column aligned.
		itsTable.setFont( new Font("Courier New",Font.PLAIN,14) );

		addWindowListener(new AlternateProbeDlgWindowListener(this));

		fetchData( );
		// A height of 35 leaves room for the values stacked in each cell.
		itsTable.setRowHeight(35);
    	if (itsTable.getRowCount() > 0)
  		{
   			itsTable.setRowSelectionInterval( 0, 0 );
  		}
	}

	/**
	 * Sets each column's preferred width to the pixel width of a sample text in the dialog's font,
	 * plus 5; the table needs at least 11 columns.
	 */
	public void setColumnSize(JTable table)
	{
		TableColumnModel colModel = table.getColumnModel();
		//-----------------------------------------------------------
		int	numheaders = 11;
		String[] header = new String[numheaders];
		header[0] = " # ";
		header[1] = "Probe 1  ";
		header[2] = "Rating";
		header[3] = "AAAAAAAAAAAAAAAAAA";
		header[4] = "Position";
		header[5] = "Length";
		header[6] = " Tm   ";
		header[7] = "GC% ";
		header[8] = "Hair Pin dG";
		header[9] = "Runs";
		header[10] = "Repeats";

		//-----------------------------------------------------------
		Toolkit tk = Toolkit.getDefaultToolkit( );
		FontMetrics or_metrics = tk.getFontMetrics(this.getFont());
		String sText = "";
		int i, ncolWidth;

		for (i=0; i< numheaders; i++)
     	{
      		sText = header[i];
      		ncolWidth = or_metrics.stringWidth(sText);
      		colModel.getColumn(i).setPreferredWidth(ncolWidth + 5);
     	}
   	}

	protected void init()
	{
		itsTable = new JTable( );
		itsTable.setModel( itsTableModel );
		itsTable.setSelectionBackground( new Color(195,175,175) );

		super.initTableHeaderRenderer(itsTable);

		// The count of 11 matches the eleven StructureOligoData cells that fetchData builds per
		// row.
		int 	colCount = 11;
		int 	rowHeight = 35;

		for(int i =0; i < colCount; i++)
		{
			itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
		}
		// Uses a selection model from a JList with a TableSelectionListener attached, so table
		// selection changes reach that listener.
		JList list 						= new JList();
		ListSelectionModel l 		= list.getSelectionModel();
		l.addListSelectionListener( new TableSelectionListener() );
		itsTable.setSelectionModel(l);
		// With single selection, getMinSelectionIndex in selectionChanged is the one selected row.
		itsTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	}

	protected void setLayout()
	{
		JScrollPane scrollPane = new JScrollPane(itsTable);
		JPanel probeListPanel = new JPanel();
		probeListPanel.setLayout(new BoxLayout(probeListPanel,BoxLayout.Y_AXIS));
		String btnTextArr[] = { MLPAMenuBundle.getValue("PROBE1"), MLPAMenuBundle.getValue("PROBE2")};
		probeListPanel.add(new RadioButtonPanel(btnTextArr,itsParentFrame));
		probeListPanel.add(scrollPane);

		JPanel btnPane1 = new JPanel(new FlowLayout( FlowLayout.LEFT ));
		btnPane1.add( itsAllStructBtn );
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout(FlowLayout.RIGHT));
		p1.add(btnPane1);
		p1.add(itsOkBtn);
		p1.add(itsCancelBtn);
		p1.add(itsHelpBtn);
		itsOkBtn.addActionListener( itsBtnListener );
		itsAllStructBtn.addActionListener( itsBtnListener );
		itsAllStructBtn.setDefaultCapable( false );
		//Main Panel
		JPanel main = new JPanel();
		main.setLayout(new BorderLayout());
		main.add(btnPane1,BorderLayout.WEST);
		main.add(p1,BorderLayout.EAST);

		this.getContentPane().add( probeListPanel, BorderLayout.CENTER);
		this.getContentPane().add( main, BorderLayout.SOUTH);
	}

	/**
	 * For each column, gets the renderer component for the new row and gives it the selection
	 * colours, then resets the previous row's component to white; an exception in one column is
	 * ignored so the remaining columns are still handled.
	 */
	protected void selectionChanged( ListSelectionModel lsm )
	{
		if ( !lsm.isSelectionEmpty() )
		{
			int minIndex = lsm.getMinSelectionIndex();
			TableColumnModel model = itsTable.getColumnModel();
			for(int i =0; i<itsTable.getColumnCount()  ;i++)
			{
				try
				{
					TableCellRenderer cellRenderer = model.getColumn(i).getCellRenderer();
					StructurePanel renderer = (StructurePanel)(cellRenderer.getTableCellRendererComponent(itsTable, null, true, true, minIndex, i) );
					renderer.setBackground(itsTable.getSelectionBackground());
					renderer.setLabelForeground(itsTable.getSelectionForeground());
					// The previous row is reset only when the table has more than one row and the
					// selection actually moved.
					if ( (itsTable.getRowCount() > 1 ) && ( minIndex != PREVIOUS_SEL_INDEX1 ))
					{
						renderer = (StructurePanel)(cellRenderer.getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX1, i) );
						renderer.setBackground(Color.white);
						renderer.resetColor();
					}
				}
				catch ( Exception e )
				{
				}
			}
			PREVIOUS_SEL_INDEX1 = minIndex;

			if ( itsTable.getRowCount() > 0 )
			{
				itsAllStructBtn.setEnabled(true);
				// OK follows the superclass's isReplaceBtnEnb flag rather than simply being
				// enabled.
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
		}
		else
		{
			// An empty selection disables both buttons and resets the last selected row to white.
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			TableCellRenderer cellRenderer = null;
			StructurePanel renderer = null;

			for(int i =0; i<itsTable.getColumnCount(); i++)
			{
				cellRenderer = itsTable.getColumnModel().getColumn(i).getCellRenderer();
				renderer = (StructurePanel)(cellRenderer.getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX1, i) );
				renderer.setBackground(Color.white);
				renderer.resetColor();
			}
		}
	}

	private void updateSelIndexes( )
	{
		// Reads the Integer pair number at column 11 of the selected row, so a row must be
		// selected when this runs.
		itsNewMLPAProbeGroupNum = ((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(),MLPA_PROBE_PAIR_NUM_INDEX)).intValue();
	}

	/**
	 * The pair number is captured before super.replace runs, so getNewMLPAProbeGroupNum is current
	 * during and after the replace.
	 */
	protected void replace( )
  	{
   		updateSelIndexes( );
   		super.replace();
  	}

  	public int getNewMLPAProbeGroupNum()
  	{
  		return itsNewMLPAProbeGroupNum;
  	}


	protected void actions(ActionEvent evt)
	{
		super.actions(evt);
	}

	protected void setSecStructBtnEnabled(boolean b)
    {
    	super.setSecStructBtnEnabled(b);
    }
    /**
     * aRepresentFlag chooses the slot: 1 is the upper value, 2 the middle and 3 the lower, and the
     * lower slot ignores the sense flag; any other value only sets the checked state.
     */
    private void addInfo(StructureOligoData sod,Object anObj,int aRepresentFlag,boolean aSenseFlag,int aCheckFlag)
	{
		sod.setChecked(aCheckFlag);
		switch (aRepresentFlag)
		{
			case 1:
		 		sod.setUpperVal(SequenceUtil.formatValue(anObj),aSenseFlag);
		 		break;
			case 2:
				sod.setMidVal(SequenceUtil.formatValue(anObj),aSenseFlag);
		 		break;
			case 3:
		 		sod.setLowerVal(SequenceUtil.formatValue(anObj));
		 		break;
		}
	}

	private void fetchData( )
	{
		// Uses only the first selected sequence, so that list must not be empty.
		SelectedSeqInfo info = (SelectedSeqInfo)(itsParentFrame.getSelectedSeqInfo()).get(0);
		Vector probePairList = new Vector( );

		List probePair		 	 = DBModuleFactory.getMLPAProbeModule()
								.getMLPAProbePairList(info.getSeqNo(),-1,itsMutationNo,itsFeatureNo );
		for(int i = 0; i < probePair.size(); i++)
		{
			Vector row = new Vector( );
			MLPAProbePair pair = (MLPAProbePair)probePair.get(i);
			List probeList = pair.getProbesList();
			for(int j = 0; j < probeList.size(); j++)
			{
				Vector rowData = new Vector( );
				MLPAProbe probe = (MLPAProbe)probeList.get(j);
				int probeType = probe.getProbeType();

				// The exon list depends only on the sequence and is fetched again for every probe.
				List exonInfoList 	= DBModuleFactory.getMLPAMutationModule().getExonListForSeq(info.getSeqNo());
				String exonNos 			= new String("");
				String startExonNo 	= new String("");
				String endExonNo   	= new String("");
				int probeStartPos		= probe.getstartPos();
				int probeEndPos			= 0;
				int startPos 				= -1;
				int endPos					= -1;

				// type 0 is a sense probe
				if(probe.getType() == 0)
				{
					probeStartPos		= probe.getstartPos();
					probeEndPos 		= probeStartPos + probe.getLength()-1;
				}
				else
				{
					probeStartPos		= probe.getstartPos()- probe.getLength()+1;
					probeEndPos     = probe.getstartPos();
				}

				// Finds the exons holding the probe's first and last base; if several exons match,
				// the later one wins, and if none match the name stays empty.
				for(int k = 0; k < exonInfoList.size(); k++)
				{
					Exon exonInfo = (Exon)exonInfoList.get(k);
					startPos      = exonInfo.getStartPos();
					endPos        = exonInfo.getEndPos();
					if( ( probeStartPos >= startPos ) && ( probeStartPos <= endPos) )
					{
						startExonNo = exonInfo.getExonName();
					}

					if( (probeEndPos >= startPos ) && (probeEndPos <= endPos) )
					{
						endExonNo 	= exonInfo.getExonName();
					}
				}

				// endPos is still -1 only when the exon list is empty, so the label is added
				// whenever any exon exists. For example, a probe from exon 3 into exon 4 gets "
				// (3-4)".
				if(endPos != -1 )
				{
					if( startExonNo.equals(endExonNo) )
					{
						exonNos = " (" + startExonNo + ")";
					}
					else
					{
						exonNos = " (" + startExonNo + "-" + endExonNo + ")";
					}
				}

				String direc = "Anti-sense ";
				if ( probe.getType() == 0 )
				{
					direc = "Sense ";
				}

				// A probe type other than 1 or 2 gets no name cell, which shifts every later index
				// in rowData by one.
				if ( probeType == 1 )
				{
					rowData.add( direc + MLPAMenuBundle.getValue("PROBE1") + exonNos );
				}
				else if( probeType == 2 )
				{
					rowData.add( direc + MLPAMenuBundle.getValue("PROBE2") + exonNos );
				}

				rowData.add( "" + probe.getRating() );

				String seqObj = "";
				// The probe bases are coloured by direction. The universal sequence comes before
				// the bases for probe 1 and after them for probe 2.
				String color = "#3333FF";
				if( probe.getType( ) != 0 )
				{
					color = "#993300";
				}
				if( probeType == 1 )
				{
					seqObj =  "<HTML><font color = #FF33FF>"+
											probe.getUniversalSeq() + "</font><font color = "+ color + ">" +
											probe.getBases() + "</font></HTML>";
				}
				else if( probeType == 2 )
				{
					seqObj =  "<HTML><font color = "+ color + ">" +
						              probe.getBases() + "</font><font color = #FF33FF>" +
											probe.getUniversalSeq() + "</font></HTML>";
				}
				rowData.add( seqObj );

				// Shows the stored start position, not the range computed above for anti-sense
				// probes.
				rowData.add(""+probe.getstartPos() );
				rowData.add( "" + SequenceUtil.formatInt(probe.getLength()));
				rowData.add( "" + SequenceUtil.formatFloat(probe.getProbeTm()));
				rowData.add( "" + SequenceUtil.formatFloat(probe.getGCPer()));
				rowData.add( "" + SequenceUtil.formatFloat(probe.getHPDgIntr()));
				rowData.add( "" + SequenceUtil.formatInt(probe.getRunLength()));
				rowData.add( "" + SequenceUtil.formatInt(probe.getRepeatAllowed()));
				// Appended last, at PROBE_SENSE_COL_INDEX, so it can set each cell's sense flag;
				// it is not shown as a column.
				rowData.add( new Integer(probe.getType( )) );   //PROBE_SENSE_COL_INDEX

				row.add( rowData );
			}

			Vector tabl	= new Vector( );

			// Cell 0 is the number column, marked with setCompFlag; cells 1–10 receive the probe
			// values.
			StructureOligoData[] _tempSod = new StructureOligoData[11];
			for(int j = 0; j < _tempSod.length; j++)
			{
				_tempSod[j] = new StructureOligoData();
				_tempSod[j].setType(1);
				if(j == 0)
				{
					_tempSod[j].setCompFlag(true);
				}
				tabl.add(_tempSod[j]);
			}

			int counter = 1; //rep flag
			boolean senseFlag = false;
			// The row's sense flag comes from the first probe, so every pair must have at least
			// one probe or get(0) fails.
			if( ((Integer)((Vector)row.get(0)).get( PROBE_SENSE_COL_INDEX )).intValue()
	      		== 0 ) //its sense
				senseFlag = true;

			// The number cell shows the zero-based pair index in its middle slot; for example, the
			// first pair reads " 0.".
			addInfo(_tempSod[0]," " + i + ".",2,senseFlag,pair.getChecked());

			counter = 1;
			for(int j = 0;j < row.size();j++)
			{
				Vector subrow = (Vector) row.get(j);
				senseFlag = false;
				if( ((Integer)subrow.get(PROBE_SENSE_COL_INDEX)).intValue()
	    				== 0 ) //its sense
					senseFlag = true;
				// Cell k receives rowData value k-1, so cell 1 gets the probe name and cell 10
				// gets the repeats; the type at index 10 is never displayed.
				for(int k = 1; k < _tempSod.length; k++)
				{
					addInfo(_tempSod[k],subrow.get(k-1),counter,senseFlag,pair.getChecked());
				}
				// counter puts the first probe in the upper slot, the second in the middle and a
				// third in the lower slot; any later probe only sets the checked state.
				++counter;
			}

			// The pair and set numbers become columns 11 and 12, which updateSelIndexes reads by
			// MLPA_PROBE_PAIR_NUM_INDEX.
			tabl.add(new Integer(pair.getPairNo( )));
			tabl.add(new Integer(pair.getSetNo( )));
			
			probePairList.add(tabl);
		}

		((PDefaultTableModel)itsTableModel).setModel(probePairList);
	}   //eof

	/**
	 * Finds the rating column by its header text and averages the upper and middle ratings of the
	 * selected row, each parsed with parseFloatOrZero; for example, 80 and 60 give 70.
	 */
	public float getRatingLvl()
    {
        String sHeaderFld = MenuBundle.getValue("RATING");
        HeaderUnitModel  hud = new HeaderUnitModel(sHeaderFld);
        int nRateCol = itsTable.getColumn(hud.toString()).getModelIndex();
        String str1 = ((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(),nRateCol)).getUpperVal();
        String str2 = ((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(),nRateCol)).getMidVal();
        float fRate = (SequenceUtil.parseFloatOrZero(str1) + SequenceUtil.parseFloatOrZero(str2))/2.0F;
        return fRate;
    }

	/**
	 * Installs the MLPA sort listener and one shared sort renderer, gives each column its up and
	 * down images, and uses the header's text as the column identifier, which getRatingLvl relies
	 * on when it looks up a column by name.
	 */
	public void setTableHeaderListener(JTable table)
	{
		((PDefaultTableModel)table.getModel()).addHeaderListenerForMLPA(table.getTableHeader());
		HeaderUnitSortButtonRenderer rend1 = (HeaderUnitSortButtonRenderer)((PDefaultTableModel)table.getModel()).getHeaderRenderer();
		HeaderUnitModel hud1=null;
		for(int i=0;i<table.getModel().getColumnCount();i++)
		{
			table.getColumnModel().getColumn(i).setHeaderRenderer(rend1);
			hud1 = (HeaderUnitModel)((PDefaultTableModel)table.getModel()).getColVector().get(i);
			rend1.setImages(i,((ColumnHeader) hud1).getUpImage(),((ColumnHeader) hud1).getDownImage(),"");
			table.getColumnModel().getColumn(i).setHeaderValue(hud1);
			table.getColumnModel().getColumn(i).setIdentifier(hud1.toString());
		}
		initTableHeaderRenderer(table);
	}
}
