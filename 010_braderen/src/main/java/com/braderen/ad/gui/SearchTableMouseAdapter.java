/*
 * Handles clicks and pointer movement over the frame's search status table, BLAST panel table and
 * probe table, reading the frame's tables and fields directly. A click maps the cell under the
 * pointer to an action: selecting tab 2 of the sequence info pane for found probes in resequencing
 * mode (10) or tiling mode (9), or calling the frame's BLAST manager with a BLAST mode code from
 * 100 to 103 chosen by column. Movement only sets the cursor, using a hand over cells holding a
 * BLAST icon or a probe entry. Both methods compare rows with the enabled row count so rows past
 * it are ignored.
 */
package com.braderen.ad.gui;

import com.braderen.ad.probe.ProbeResultsPane;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

class SearchTableMouseAdapter extends MouseInputAdapter {
	final ADTopFrame frame;
	
	SearchTableMouseAdapter(ADTopFrame frame) {
		super();
		this.frame = frame;
	}
	
	public void mouseClicked(MouseEvent event) {
		JTable tbl = (JTable)event.getSource();
		Point p = event.getPoint();
		
		int row_selected, col_selected;
		// a temp variable
		String string;
		
		List probeIDs;
		
		boolean pickSNPProbes = false;
		
		// Rows at or past this enabled row count are ignored by the status, BLAST and cursor
		// checks below; with 5 enabled rows, a click on row 5 of the search status table does
		// nothing.
		int rowCount = ( (PDefaultTableModel)frame.itsSearchStatusTbl.getModel() ).getEnabledRowCount();
		
		// a temp variable
		int var = 0;
		
		// The search status table and the BLAST panel table share this branch, and the row and
		// column are read from the search status table in both cases.
		if (tbl.equals(frame.itsSearchStatusTbl) || tbl.equals(frame.itsBlastPanel.getTable())) {
			// get the coordinates indicated by the mouse
			col_selected = frame.itsSearchStatusTbl.columnAtPoint(p);
			row_selected = frame.itsSearchStatusTbl.rowAtPoint(p);
			
			// resequencing mode: clicking on the probe column?
			pickSNPProbes = ((col_selected == GuiConstants.PROBE_COL) && 
					    !tbl.getColumnName(GuiConstants.PROBE_COL).equals("Length")
					    && frame.getApp().getAppMode()==10);
			
			if (pickSNPProbes) {
				string = (String) tbl.getValueAt(row_selected, col_selected);
				// A cell showing status text 0 or 3, or a row past the enabled count, leaves the
				// tab unchanged; any other text selects tab index 2.
				if (!string.equals(SearchStatus.statusTexts[0]) && !string.equals(SearchStatus.statusTexts[3])
						&& row_selected<rowCount) {
					frame.itsSeqInfoTabPane.setSelectedIndex(2);
				}
			}
			
			// tiling mode: clicking on the probe column?
			frame.isTilingProbeTab = ((col_selected == GuiConstants.PROBE_COL) && 
					    !tbl.getColumnName(GuiConstants.PROBE_COL).equals("Length")
					    && frame.getApp().getAppMode()==9);
			
			// isTilingProbeTab is a frame field rewritten on every click in these tables, so other
			// frame code sees whether the last click was on a tiling probe cell.
			if (frame.isTilingProbeTab) {
				string = (String) tbl.getValueAt(row_selected, col_selected);
				// Unlike resequencing, tiling switches the tab only when the cell text is exactly
				// TPrbFound.
				if (!string.equals(SearchStatus.statusTexts[0]) && !string.equals(SearchStatus.statusTexts[3])
						&& string.equals("TPrbFound") && row_selected<rowCount) {
					frame.itsSeqInfoTabPane.setSelectedIndex(2);
				}
			}
			
			// if moves to the BLAST column
			if ( tbl.equals(frame.itsBlastPanel.getTable()) && col_selected == 3 ) {
				// Column 4 of the BLAST table model holds the mode code as text, and parseInt
				// throws NumberFormatException on non-numeric text; code 100 is shown with a
				// second argument of 0, codes 101 to 103 repeat the code, any other code does
				// nothing.
				switch( Integer.parseInt(tbl.getModel().getValueAt(row_selected, 4).toString()) ) {
				case 100:
					frame.itsBlastManager.showBlast(100, 0);
					break;
				case 101:
					frame.itsBlastManager.showBlast(101, 101);
					break;
				case 102:
					frame.itsBlastManager.showBlast(102, 102);
					break;
				case 103:
					frame.itsBlastManager.showBlast(103, 103);
					break;
				default:
					break;
				}
			}
			// if moves to the search status table
			else if (tbl.equals(frame.itsSearchStatusTbl) && row_selected<rowCount) {
				// -1 marks a column that is not a BLAST column and skips both dispatch blocks
				// below.
				int blastMode = -1;
				
				// get the appropriate blast mode
				if (col_selected == GuiConstants.PROBE_BLAST_COL) {
					blastMode = 100;
				}
				else if (col_selected == GuiConstants.MEGA_BLAST_COL) {
					blastMode = 102;
				}
				else if (col_selected == GuiConstants.SEQ_BLAST_COL) {
					blastMode = 101;
				}
				else if (col_selected == GuiConstants.PROBE_ID_BLAST_COL) {
					blastMode = 103;
					
					// The probe-ID BLAST uses the sequence id of the first selected SeqInfo, so at
					// least one sequence must be selected or get(0) fails; the probe ids for that
					// id and mode 103 come from the probe manager.
					var = ((SeqInfo)frame.getSelectedSeqInfo().get(0)).getSeqId();
					
					// if the BLAST icon is found
					if ( ((String)frame.itsSearchStatusTbl.getValueAt(row_selected, col_selected)).length() > 1 ) {
						frame.itsBlastManager.showProbeBlast(blastMode, frame.itsProbeManager.getProbeIds(var, blastMode), 103);
					}
				}
				else if (col_selected == GuiConstants.SNP_STATUS_COL && frame.getApp().getAppMode()==10) {
					// In resequencing mode the SNP status column shows the mode 100 BLAST with a
					// second argument of 1.
					blastMode = 100;
					
					if ( ((String)frame.itsSearchStatusTbl.getValueAt(row_selected, col_selected)).length() > 1 ) {
						frame.itsBlastManager.showBlast(100, 1);
					}
				}
				
				// if the column is a BLAST column
				if (blastMode != -1 && col_selected != GuiConstants.PROBE_ID_BLAST_COL && frame.getApp().getAppMode()!=10) {
					int blastType = 0;
					if (blastMode == 101) {
						blastType = 101;
					}
					if (blastMode == 102) {
						blastType = 102;
					}
					
					// if the BLAST icon is found
					if ( ((String)frame.itsSearchStatusTbl.getValueAt(row_selected, col_selected)).length() > 1 ) {
						frame.itsBlastManager.showSeqBlast(blastMode, frame.getApp().getAppMode(), blastType);
					}
				}
				// for resequencing mode
				else if (blastMode != -1 && col_selected != GuiConstants.PROBE_ID_BLAST_COL) {
					int blastType = 0;
					
					if ( ((String)frame.itsSearchStatusTbl.getValueAt(row_selected, col_selected)).length() > 1 ) {
						if (col_selected == GuiConstants.PROBE_BLAST_COL) {
							frame.itsBlastManager.showBlast(blastMode, 0);
						}
						else if (col_selected != GuiConstants.SNP_STATUS_COL) {
							if (col_selected == GuiConstants.MEGA_BLAST_COL) {
								blastType = 102;
							}
							else if (col_selected == GuiConstants.SEQ_BLAST_COL) {
								blastType = 101;
							}
							frame.itsBlastManager.showBlast(blastMode, blastType);
						}
					}
				}
			}
		}
		
		// if we are clicking on the probe table
		else if (tbl.equals(frame.itsProbePanel.getTable())) {
			// get the coordinates indicated by the mouse
			col_selected = tbl.columnAtPoint(p);
			int rowIdx = tbl.rowAtPoint(p);
			string = (String) tbl.getValueAt(rowIdx, col_selected);
			
			// select the row and column that corresponds to the probe ID and probe BLAST result
			if ( (col_selected == ProbeResultsPane.probeNumColumn) && string.length()>1 ) {
				// The id is parsed from the model's seqNumColumn cell and put in a one-element
				// list for showProbeBlast; a non-numeric cell throws NumberFormatException.
				var = Integer.parseInt( (String)tbl.getModel().getValueAt(rowIdx, ProbeResultsPane.seqNumColumn) );
				probeIDs = new ArrayList();
				probeIDs.add( new Integer(var) );
				
				frame.itsBlastManager.showProbeBlast(103, probeIDs, 103);
			}
		}
		
	} // end of mouseClicked() method

	/**
	 * Each block below calls setCursor, so a later block overrides an earlier one and the last
	 * block decides for the BLAST columns.
	 */
	public void mouseMoved(MouseEvent event) {
		JTable tbl = (JTable)event.getSource();
		if (tbl.equals(frame.itsSearchStatusTbl)) {
			int col_selected = frame.itsSearchStatusTbl.columnAtPoint(event.getPoint());
			int row_selected = frame.itsSearchStatusTbl.rowAtPoint(event.getPoint());
			int rowCount = ( (PDefaultTableModel)frame.itsSearchStatusTbl.getModel() ).getEnabledRowCount();
			
			// Each flag combines the column, its header text and the app mode; only a true flag on
			// an enabled row can give a hand cursor.
			boolean pick = false;
			boolean reseqPick = false, snpProbesValid = false;
			boolean logoValid, iconValid;
			
			// probe column in resequencing mode
			reseqPick = ((col_selected == GuiConstants.PROBE_COL) &&
					!tbl.getColumnName(GuiConstants.PROBE_COL).equals("Length")
				    && ( frame.getApp().getAppMode()==10) );
			
			// probe column in tiling mode
			pick = ((col_selected == GuiConstants.PROBE_COL) &&
					!tbl.getColumnName(GuiConstants.PROBE_COL).equals("Length")
				    && ( frame.getApp().getAppMode()==9) );
			
			// SNP status column in resequencing mode
			snpProbesValid = ((col_selected == GuiConstants.SNP_STATUS_COL) &&
					!tbl.getColumnName(GuiConstants.SNP_STATUS_COL).equals("SNP Status")
				    && (frame.getApp().getAppMode()==10) );

			if (reseqPick && pick && (row_selected < rowCount)) {
				String status = (String) tbl.getValueAt(row_selected, col_selected);
				if (!status.equals(SearchStatus.statusTexts[0]) && !status.equals(SearchStatus.statusTexts[3])) tbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
				else tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			else tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			// In resequencing mode the SNP status cell shows a hand unless it holds status text 0.
			if (snpProbesValid && (row_selected < rowCount)) {
				if ( !((String)tbl.getValueAt(row_selected, col_selected)).equals(SearchStatus.statusTexts[0]) ) tbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
				else tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			else tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			
			// Over the four BLAST columns the hand appears only when the cell holds more than one
			// character, matching the click test; other columns reset to default unless a probe or
			// SNP flag above is set.
			if (row_selected<rowCount) {
				logoValid = (tbl.equals(frame.itsBlastPanel.getTable()) && col_selected == 3);
				iconValid = (tbl.equals(frame.itsSearchStatusTbl)
							&& ((col_selected == GuiConstants.PROBE_BLAST_COL) || (col_selected == GuiConstants.MEGA_BLAST_COL) 
							|| (col_selected == GuiConstants.SEQ_BLAST_COL) || (col_selected == GuiConstants.PROBE_ID_BLAST_COL)));
				if (iconValid || logoValid) {
					if ( ((String)tbl.getValueAt(row_selected, col_selected)).length() > 1) {
						tbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
					}
					else {
						tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
				else if ( !reseqPick && !snpProbesValid ) {
					tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			
		} // end of if (tbl.equals(frame.itsSearchStatusTbl))
		else if (tbl.equals(frame.itsProbePanel.getTable())) {
			// Hand cursor on a probe number cell with more than one character, the same condition
			// mouseClicked uses to show a probe BLAST.
			int col_selected = tbl.columnAtPoint(event.getPoint());
			int rowIdx = tbl.rowAtPoint(event.getPoint());
			String probeID = (String) tbl.getValueAt(rowIdx, col_selected);
			
			if ( (col_selected == ProbeResultsPane.probeNumColumn) && probeID.length()>1 ) {
				tbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
			else {
				tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
		
	} // end of mouseMoved() method
} // end of inner class for SearchTableMouseAdapter
