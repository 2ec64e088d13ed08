package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;

/**
 * This class is an extension of the TopFrame class
 *
 */

@SuppressWarnings("all")
public class PRTopFrame extends TopFrame
{
	public static final int BLAST_STRAND_COLUMN_INDEX = 3;
	public static final int TEMPLATE_STRAND_COLUMN_INDEX = 4;
	public static final int BLAST_COLUMN_INDEX = 3;
	public static final int TEMPLATE_COLUMN_INDEX = 5;

	protected BeaconPanel itsBeaconPanel;
	protected TaqManPanel itsTaqManPanel;
	protected FRETPanel itsFRETPanel;
	protected MethylTaqManPanel itsMethyLightPanel;
	protected ScorpionPanel itsScorpionPanel;
	protected BlastPanel itsBlastPanel;
	
    MethyLightResultsPanel itsMethyLightResultsPanel;
    TopFrame itsTopframe = this;
	
	private class TableMouseAdapter extends MouseInputAdapter
	{
		//* Shows a hand cursor over clickable table cells, such as:
		//* 1) blast positions
		//* 2) template columns in the search status table
		//* 3) "Complete" and "View All" links in the result tables
		public void mouseMoved(MouseEvent e)
		{	 
			JTable table = (JTable)e.getSource();

			int col = table.columnAtPoint(e.getPoint());
			int row = table.rowAtPoint(e.getPoint());
			
			// The frame-level BLAST_COLUMN_INDEX and the GUIConstants indices are separate
			// constants, so changing one set does not move the other.
			boolean blastResultClicked = (table.equals(itsBlastPanel.getTable()) &&
				col == BLAST_COLUMN_INDEX);
			boolean templateTable = (table.equals(itsSearchStatusTbl) &&
				(col == GUIConstants.BLAST_COLUMN_INDEX || col == GUIConstants.TEMPLATE_COLUMN_INDEX));
			
			// Each result table keeps its "Complete" link in its own column (TaqMan 10, Beacon 9,
			// FRET 10, MethyLight 11, Scorpion 10), and the cell must match the underlined HTML
			// text exactly.
			boolean TQMultColumn = (table.equals(itsTaqManPanel.getTable()) && col == 10 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));

			boolean BEMultColumn = (table.equals(itsBeaconPanel.getTable()) && col == 9 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));
			
			boolean FRMultColumn = (table.equals(itsFRETPanel.getTable()) && col == 10 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));
						
			boolean MLMultColumn = (table.equals(itsMethyLightPanel.getTable()) && col == 11 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));
			
			boolean SCMultColumn = (table.equals(itsScorpionPanel.getTable()) && col == 10 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>"));
	
			// This also tests the Scorpion table, one column right of its "Complete" link, for the
			// "View All" link.
			boolean ALLPRMultColumn = (table.equals(itsScorpionPanel.getTable()) && col == 11 && 
				((String)table.getValueAt(row, col)).equals("<HTML><U>View All</U></HTML>"));
			
			// App mode 8 uses a different set of clickable columns (strand columns and the
			// MethyLight panels); every other mode uses the multiplex "Complete"/"View All" links
			// below.
			if(itsTopframe.getApp().getAppMode() != 8)
			{
				if (templateTable || blastResultClicked || TQMultColumn || BEMultColumn || FRMultColumn ||
					SCMultColumn || ALLPRMultColumn)
				{
					// The cell value is cast to String; a non-String value in a matched column
					// would throw ClassCastException.
					Object obj = table.getValueAt(row, col);
					
					
					// A cell holding at most one character gets the default cursor even in a
					// clickable column, so only real link text shows a hand.
					if (((String)obj).length() > 1)
					{
						table.setCursor(new Cursor(Cursor.HAND_CURSOR));
					}
					else
					{
						table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
				else
				{
					table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			else //app mode 8
			{
				boolean column = false;
				
				if (table.equals(itsSearchStatusPanel.getTable()))
				{
					//check the BLAST FS[3] and FS[4] columns
					
					column = ((col == GUIConstants.BLAST_STRAND_COLUMN_INDEX) || 
						(col == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX));
					
				}
				else if (table.equals(itsBlastPanel.getTable()))
				{
					column = (col == 3);
				}
				else if(table.equals(itsMethyLightPanel.getTable()))
				{
					// MLMultColumn is only evaluated for use here, since the branch above never
					// includes it.
					column = MLMultColumn;
				}
				else if(table.equals(itsMethyLightResultsPanel.getTable()))
				{
					column = (col == 3);
				}

				if (column == true)
				{
					// Same length test as the other modes: more than one character means the cell
					// shows a link.
					Object obj = table.getValueAt(row, col);
					
					
					if (((String)obj).length() > 1)
					{
						table.setCursor(new Cursor(Cursor.HAND_CURSOR));
					}
					else
					{
						table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
				else
				{
					table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			} //else	

		} //mouseMoved

	} //TableMouseAdapter

	private class TableSelectionListener implements ListSelectionListener
	{
		//* Updates the mux actions, then loads the results of the selected set
		public void valueChanged(ListSelectionEvent e)
		{
			// Mux actions are updated before loading results, so the actions match the new
			// selection first.
			setMuxActions();
				
			loadSelectedSetResults();
		} // TableSelectionListener.valueChanged
		
	} // TableSelectionListener

	/**
	 * Paints the border of a toggle button while the mouse is over it and shows its status bar text
	 */
 	protected class ToggleBtnMouseListener extends MouseAdapter
 	{
		public void mouseEntered(MouseEvent e)
		{
 			AbstractButton abstractButton = (AbstractButton)e.getSource();
			 			
			if (abstractButton.isEnabled())
			{
                abstractButton.setBorderPainted(true);
			}

			String tooltip;
 			// The tooltip picks the status bar text; a button without a tooltip gives null and
 			// throws NullPointerException on equals.
 			tooltip = abstractButton.getToolTipText();
			
 			// These checks are independent ifs, so if several bundle values matched, the last
 			// match would set the label.
 			if (tooltip.equals(BDMenuBundle.getValue("TOOLTIP_OVERLOOK")))
			{
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
			}
										
			if (tooltip.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK")))
			{
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
			}

			if (tooltip.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND")))
			{
                itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
			}
			
		} //mouseEntered

        public void mouseExited( MouseEvent e )
 		{
 			AbstractButton abstractButton = (AbstractButton)e.getSource();
			
 			// PToggleBtn is tested before JToggleButton so its own state rule applies: the border
 			// stays only while getNextState() is not 0.
 			if(abstractButton instanceof PToggleBtn)
 			{
 				if (((PToggleBtn)abstractButton).getNextState() == 0)
 					abstractButton.setBorderPainted(false);
 			}
 			else if (abstractButton instanceof JToggleButton)
 			{
 				// A selected toggle keeps its border so its pressed state stays visible after the
 				// mouse leaves.
 				if (!((JToggleButton)abstractButton).isSelected())
 					abstractButton.setBorderPainted(false);
 			}
            // Leaving any button always resets the status bar to the ready message.
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
 		} //mouseExited
	} //ToggleBtnMouseListener MouseAdapter
}
