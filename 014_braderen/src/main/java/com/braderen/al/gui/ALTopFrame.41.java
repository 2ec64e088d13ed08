package com.braderen.al.gui;
import com.braderen.al.manager.ALBlastManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.SeqPaintInfo;
import com.braderen.msa.gui.SequencesView;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableCellRenderer;

public class ALTopFrame extends TopFrame {

	protected CombinedOligoTablePanel itsOligoTblPanel;

	protected Action itsAllMLPAProbesAction ;
	protected Action itsAllNEATProbeAction ;
	
	protected Action itsPamArrayExportAction ;
	protected Action itsPamArrayMultiplexProbeAction ;
	protected Action itsPamArrayMultiplexPrimerAction ;
	protected Action itsAllPamArraySetAction ;
	
	protected Action itsPamArrayProbeBlastAction ;
	protected Action itsCopyRTPrimer ;
	
	protected PamArrayManager itsPamArrayManager;
	protected PamArrayProbePanel itsPamArrayProbePanel;
	protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
	public SequencesView itsSequencesView;
	public MuxBlastPanel itsMuxBlastPanel;
	protected ALBlastManager itsMuxBlastManager ;


	/*
	 * MouseListener for MSA view
	 *
	 */
	class SeqViewMouseListener extends MouseInputAdapter {
		JMenuItem itsSeqMenuItem;
		JMenuItem itsProbeMenuItem;
		JMenuItem itsAntiSenseMenuItem;
		JMenuItem itsSenseMenuItem;
		JMenuItem itsAmpliconMenuItem;
		private boolean itsCopySeqFromSetA;
		private String itsSequenceName;

		private void setCopyAction(MouseEvent e) {
			Iterator<String> it = itsSequencesView.itsSeqInfoMap.keySet().iterator();
			boolean containsOligo = false;
			boolean containsPrimer = false;
			boolean containsProbe = false;
			while(it.hasNext())
			{
				String key = (String)it.next();
				SeqPaintInfo info = (SeqPaintInfo)itsSequencesView.itsSeqInfoMap.get(key);
				if(e.getY()>=info.itsYStart && e.getY()<=info.itsYEnd)
				{
					ArrayList<GUIOligo> seqOligos = (ArrayList<GUIOligo>)itsSequencesView.getModel().getOligoInfoMap().get(key);
					if(seqOligos!=null && !seqOligos.isEmpty())
					{
						containsOligo = true;
						itsSeqMenuItem.setEnabled(true);
						for(int i=0;i<seqOligos.size();i++)
						{
							GUIOligo guiOligo = (GUIOligo)seqOligos.get(i);
							int type = guiOligo.getOligoType();
							// oligo type 0 is a primer, 1 is a probe
							if(type == 0)
							{
								containsPrimer = true;
							}
							if(type == 1)
							{
								containsProbe = true;
							}
						}

					}
					else
					{
						containsOligo = false;
						itsSeqMenuItem.setEnabled(true);
					}

					if(info.itsIsNegativeSet)
					{
						itsCopySeqFromSetA = false ;
					}
					else
					{
						itsCopySeqFromSetA = true ;
					}
					itsSequenceName = key;
					break;
				}
				else
				{
					itsSeqMenuItem.setEnabled(false);
				}
			}
			if(containsOligo)
			{
				if(containsProbe)
					itsProbeMenuItem.setEnabled(true);
				else
					itsProbeMenuItem.setEnabled(false);
				if(containsPrimer)
				{
					itsAntiSenseMenuItem.setEnabled(true);
					itsSenseMenuItem.setEnabled(true);
					itsAmpliconMenuItem.setEnabled(true);
				}
				else
				{
					itsAntiSenseMenuItem.setEnabled(false);
					itsSenseMenuItem.setEnabled(false);
					itsAmpliconMenuItem.setEnabled(false);
				}
				itsSeqMenuItem.setEnabled(true);
			}
			else
			{
				itsProbeMenuItem.setEnabled(false);
				itsAntiSenseMenuItem.setEnabled(false);
				itsSenseMenuItem.setEnabled(false);
				itsAmpliconMenuItem.setEnabled(false);
			}
		}


		class CopyActionListener implements ActionListener{
			// copy types: 0 sense primer, 1 antisense primer, 2 probe, 3 amplicon
			public void actionPerformed(ActionEvent e) {
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("AMPLICON_SUBMENUITEM")))
				{
					copyResult(3);
				}
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("ANTISENSE_PRIMER_SUBMENUITEM")))
				{
					copyResult(1);
				}
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("SENSE_PRIMER_SUBMENUITEM")))
				{
					copyResult(0);
				}
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("PROBE_SUBMENUITEM")))
				{
					copyResult(2);
				}
				if(e.getActionCommand().equals(MSABundle.LABEL.getString("SEQUENCE_SUBMENUITEM")))
				{
					copySequence();
				}
			}
		}

		private JMenu createFontMenu()
		{
			JMenu fontMenu = new JMenu(MSABundle.LABEL.getString("FONT_MENUITEM"));
			ConFontActionListener confontListener = new ConFontActionListener();

			for(int i=0 ; i < MSAGUIParam.FONT_OPTIONS.length ; i++)
			{
				String currentFont = new StringBuilder().append(MSAGUIParam.FONT_OPTIONS[i]).toString();
				JCheckBoxMenuItem eachFont = new JCheckBoxMenuItem(currentFont,getIfSelected(MSAGUIParam.FONT_OPTIONS[i]));
				eachFont.addActionListener(confontListener);
				fontMenu.add(eachFont);
			}
			return fontMenu;
		}
		class ConFontActionListener implements ActionListener {
			public void actionPerformed(ActionEvent evt) {
				try {
					int fontSize = Integer.parseInt(evt.getActionCommand());
					itsSequencesView.getModel().setFontSize(fontSize);
					itsSequencesView.repaint();
				}
				catch(NumberFormatException ne) {}
			}
		}
		private boolean getIfSelected(int fontSize)
		{
			if(itsSequencesView.getModel().getFontSize()==fontSize)
				return true;
			else
				return false;
		}

		public void mouseMoved(final MouseEvent e)
		{
			getStatusBar().setStatusBarLbl(MSABundle.LABEL.getString("LAUNCH_OVERVIEW_LBL"));
		}

		public void mouseExited(final MouseEvent e)
		{
			getStatusBar().setStatusBarLbl("Ready");
		}
		public void mousePressed(MouseEvent me)
		{
			if(me.isPopupTrigger())
			{
				showPopup(me);
			}
		}
		public void mouseReleased(MouseEvent me)
		{
			if(me.isPopupTrigger())
			{
				showPopup(me);
			}
		}

	}// End of class SeqViewMouseListener


	/**
	 * custom list selection listener for the aligned sequence table
	 *
	 */
	private class AlignedSeqTableSelectionListener implements ListSelectionListener{
		public void valueChanged(ListSelectionEvent e) {
			subTableValueChanged();
		}
	}

	private class MLPAGroupSeqTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			int selectedCount = getSelectedMLPASetInfo().size();
			int totalSetCount = itsMLPAGroupSeqPanel.getTable().getRowCount();
			itsStatusBar.getSearchStatusBarLbl().setText("Set: " + selectedCount + "/" + totalSetCount );
			seqTableValueChangedForMLPA();

			if(itsMLPAProbePanel.getTable().getRowCount() > 0 ) {
				itsAllMLPAProbesAction.setEnabled(true);
			}
			else
				itsAllMLPAProbesAction.setEnabled(false);

			setMLPAProbeBlastAction();

		}


	}

	private class PamArrayGroupSeqTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			List indexList = getSelectedPamArraySetInfo();
			int selectedCount = getSelectedPamArraySetInfo().size();
			int totalSetCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
			int selectedSetSize = indexList.size() ;
			itsStatusBar.getSearchStatusBarLbl().setText("Set: " + selectedCount + "/" + totalSetCount );
			seqTableValueChangedForPamArray();

			if(selectedCount>1)
			{
				itsPamArrayMultiplexPrimerAction.setEnabled(false);
				itsPamArrayMultiplexProbeAction.setEnabled(false);
				itsPamArrayExportAction.setEnabled(false);
				itsPamArrayProbeBlastAction.setEnabled(false) ;
			}
			if(selectedSetSize>0)
			{
				SelectedPamArraySetInfo selPamArrayInfo = (SelectedPamArraySetInfo)indexList.get(0);
				SelectedPamArraySetInfo selPamArrayInfoFromTable = (SelectedPamArraySetInfo)indexList.get(0);
				String seqStat = (String)itsPamArrayGroupSeqPanel.getTable().getModel().getValueAt(selPamArrayInfo.getTableIndex(), 1);
				int primerCount = Integer.parseInt(itsPamArrayManager.getSetInfoModel().getValueAt(selPamArrayInfoFromTable.getTableIndex(),6).toString());

				if(primerCount == 0)
				{
					if(selectedCount==1)
					{
						itsPamArrayMultiplexPrimerAction.setEnabled(false) ;
					}
					itsCopyRTPrimer.setEnabled(false) ;
				}
				else
				{
					
					if(selectedCount==1)
					{
						itsPamArrayMultiplexPrimerAction.setEnabled(true) ;
					}
					itsCopyRTPrimer.setEnabled(true) ;
				}
				if(seqStat.equals(IAppParameters.SEARCH_STATUS[3]))
				{
					itsCopyRTPrimer.setEnabled(false) ;
				}
			}
			
			if(itsPamArrayProbePanel.getTable().getRowCount() > 0 ) {
				itsAllPamArraySetAction.setEnabled(true);
			}
			else
				itsAllPamArraySetAction.setEnabled(false);

			setPamArrayProbeBlastAction();

		}


	}

	/**
	 * Shows the results for the sequence selected in the MLPA group sub sequence panel.
	 *
	 */
	private class MLPASubSeqListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			showResultsForSelectedSeqInMLPAGroupSubSeqPanel();
		}
	}

	private class PamArraySubSeqListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			showResultsForSelectedSeqInPamArrayGroupSubSeqPanel();
		}
	}


	class ProbeRenderer extends Object implements TableCellRenderer{

		private Integer itsValue;

		public ProbeRenderer ()
		{
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)	{
			if (!(value instanceof Integer))
			{
				return new JLabel(value.toString());
			}

			Integer intValue = (Integer)value;
			JLabel lbl = new JLabel();
			Font fnt = new Font("monospace", 1, 17);

			if(intValue.intValue()==1)
				lbl = new JLabel("+",JLabel.CENTER);
			else
				lbl = new JLabel("-",JLabel.CENTER);
			lbl.setFont(fnt);
			return lbl;
		}
	}

	/**
	 * This class will change the border of the AppModeButton when mouse enters on the button
	 * The border of the unselected button  is not painted on the screen.
	 * When the mouse enters on the button then this listener paints the border onto the button
	 *
	 */

	class AppModeButtonMouseListener extends MouseAdapter {
		public void mouseEntered(MouseEvent e) {
			Border b =  BorderFactory.createEtchedBorder();
			AbstractButton btn = (AbstractButton)e.getSource();

			if(isButtonSelected(btn)==false){
				btn.setBorder(b);
			}
		}
		public void mouseExited(MouseEvent e) {
			AbstractButton btn = (AbstractButton)e.getSource();

			//Remove the border only if the button is not selected
			if(isButtonSelected(btn)==false){
				Border b =  BorderFactory.createEmptyBorder();
				btn.setBorder(b);
			}
		}

		private boolean isButtonSelected(AbstractButton btn) {
			boolean selected = btn.isSelected();

			if(selected == false)
				return false;
			else
				return true;
		}
	}
	/************************************ End Button Listener ******************************************/

	/**
	* class : MSASubSeqTableMouseAdapter
	* This class will handle the mouse events generated on MSA window sub sequence summary table.
	*/
	private class MSASubSeqTableMouseAdapter extends MouseInputAdapter {
	
		public void mouseClicked(MouseEvent e) {    	 
			JTable table = (JTable)e.getSource();
			Point point = e.getPoint();
			int col = table.columnAtPoint(point);
			int row = table.rowAtPoint(point);
			String accession = table.getValueAt(row,0).toString();
			itsOligoTblPanel.setAccessionNumber(accession);
	    	
			if(table.equals(itsAlignedSubSeqPanel.getTable()))
			{
				if(ALN_SUBSEQ_BLAST_COL_INDEX == col )
				{
					/*get the value from the table at row and col*/
					String val = (String)table.getValueAt(row,col);
					if(val.equals("<HTML><U>Complete</U></HTML>"))
					{
						itsBlastManager.export(100);
					}
				}
			}
	    	
	    	
		}
	}
	
	private class MuxTableMouseAdapter extends MouseInputAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			updateSelectedSeqInfo() ;
			JTable table = (JTable)e.getSource();
			Point point = e.getPoint();
			int col = table.columnAtPoint(point);
			int row = table.rowAtPoint(point);
			
			int retID = 0 ;
			int clickActionType = 0 ;
			
			if(table.equals(itsMuxBlastPanel.getTable()))
			{
				if(col==4)
				{
					clickActionType = Integer.parseInt(table.getModel().getValueAt(row,5).toString());
					retID = Integer.parseInt(table.getModel().getValueAt(row,7).toString());
				}
			}
			// action types: 101 and 102 export mux results, 103 views the mux blast result
			switch (clickActionType)
			{
				case 101:
						itsMuxBlastManager.exportMuxResults(101,retID);
						break ;
						
				case 102:
						itsMuxBlastManager.exportMuxResults(102,retID);
						break ;	
						
				case 103:	
						DBModuleFactory.getTaqManModuleInstance().getType(retID) ;
						try
						{
							itsMuxBlastManager.viewMuxBlastResult(103,retID);
						}
						catch (Exception e1)
						{
							e1.printStackTrace();
						}
						break ;	
						
			}
		}
		
		public void mouseMoved(MouseEvent e) 
		{
			JTable table = (JTable)e.getSource();
			int col = table.columnAtPoint(e.getPoint());
			int row = table.rowAtPoint(e.getPoint());
			if(col==4){
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
			else{
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}	    	
	}
	
	private class NEATSetTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			int selectedCount = getSelectedNEATSetInfo().size();
			int totalSetCount = itsNEATSetStatusPanel.getTable().getRowCount();
			itsStatusBar.getSearchStatusBarLbl().setText("Set: " + selectedCount + "/" + totalSetCount );
			loadSeqResultsForSet();


			if(itsNEATProbePanel.getTable().getRowCount() > 0 ) {
				itsAllNEATProbeAction.setEnabled(true);
			}
			else
				itsAllNEATProbeAction.setEnabled(false);

			setNEATProbeBlastAction();

		}
	}
	
	private class NEATSetSeqTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			loadSelectedTabResults();
			setViewDetailsActionForNEAT();
		}
	}
}// End of ALTopFrame
