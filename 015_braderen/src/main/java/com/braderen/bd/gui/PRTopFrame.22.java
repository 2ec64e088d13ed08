package com.braderen.bd.gui;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;

public class PRTopFrame extends TopFrame {

	protected Action itsTaqManMuxProbeCopyAction, itsTaqManMuxSenPrimerCopyAction, itsTaqManMuxAntiPrimerCopyAction, itsTaqManMuxCopyAllAction;
	protected Action itsTaqManMuxPrimerAllStructAction, itsTaqManMuxProbeAllStructAction;

	protected ScorpionPanel itsScorpionPanel;

	public MuxBlastPanel itsMuxBlastPanel;

	protected AssayPanel itsScorpionAssayPnl;

	public MuxOligoPanel itsMuxOligoPanel;

	protected BDBlastManager itsMuxBlastManager;

	private class MuxTableMouseAdapter extends MouseInputAdapter {
		public void mouseMoved(MouseEvent e) {
			JTable aTable = (JTable) e.getSource();
			int col = aTable.columnAtPoint(e.getPoint());
			@SuppressWarnings("unused")
			int row = aTable.rowAtPoint(e.getPoint());
			// Only column 4 shows the hand cursor, matching the column that mouseClicked treats as
			// a link; the row is read but never used.
			if (col == 4) {
				aTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				aTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

		public void mouseClicked(MouseEvent e) {
			// Runs on every click in any table using this adapter, before the link-column check.
			updateSelectedSeqInfo();
			JTable aTable = (JTable) e.getSource();

			Point aPoint = e.getPoint();
			int col = aTable.columnAtPoint(aPoint);
			int row = aTable.rowAtPoint(aPoint);

			int setType = 0;
			int toolId = 0;
			// column 4 of the blast table acts as a link; columns 5 and 7 hold set type and tool id
			if (aTable.equals(itsMuxBlastPanel.getTable()) && (col == 4)) {
				// Integer.parseInt throws NumberFormatException if the cell in column 5 or 7 is
				// null-free but not an integer string; a null cell throws NullPointerException on
				// toString.
				setType = Integer.parseInt(aTable.getModel().getValueAt(row, 5)
						.toString());
				toolId = Integer.parseInt(aTable.getModel().getValueAt(row, 7)
						.toString());
			}
			switch (setType) {
			case 101:
				itsMuxBlastManager.exportMuxResults(101, toolId);
				break;
			case 102:
				itsMuxBlastManager.exportMuxResults(102, toolId);
				break;
			case 103:
				// Check to see what kind of multiplex it is
				DBModuleFactory.getTaqManModuleInstance().getType(toolId);
				try {
					// view the panel data
					itsMuxBlastManager.viewMuxBlastResult(103, toolId);
				} catch (Exception e1) {
					// A failure to view the result is only printed, so the click otherwise has no
					// visible effect.
					e1.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
	
	private class OligoTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// All six copy and structure actions are enabled together with at least one selected
			// row and disabled together when none is selected.
			if (itsMuxOligoPanel.getTable().getSelectedRowCount() > 0) {
				itsTaqManMuxProbeCopyAction.setEnabled(true);
				itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
				itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
				itsTaqManMuxCopyAllAction.setEnabled(true);
				itsTaqManMuxPrimerAllStructAction.setEnabled(true);
				itsTaqManMuxProbeAllStructAction.setEnabled(true);
			} else {
				itsTaqManMuxProbeCopyAction.setEnabled(false);
				itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
				itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
				itsTaqManMuxCopyAllAction.setEnabled(false);
				itsTaqManMuxPrimerAllStructAction.setEnabled(false);
				itsTaqManMuxProbeAllStructAction.setEnabled(false);
			}
		}

	}

	private class ResultTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			loadSelectedSetDetailResults();
		}
	}

	private class SYBRTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			updateOligoViewPanel();
		}
	}

	private class ScorpionSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// With an empty table the view button keeps whatever enabled state it last had.
			if (itsScorpionPanel.getTable().getRowCount() > 0) {
				// Only selected row indexes 1 and 3 enable the view button; every other row
				// disables it.
				if ((itsScorpionPanel.getTable().getSelectedRow() == 1)
						|| (itsScorpionPanel.getTable().getSelectedRow() == 3)) {
					itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);

				} else {
					itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				}
			}
		}
	}

	private class SequenceTabChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			sequenceTabChanged(e);
		}
	}

	
	
}
