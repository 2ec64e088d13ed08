/*
 * Shows an expand/collapse toggle beside a label for a row of the search status table. When the
 * toggle is used, it opens or closes that row's sequence through the frame. performClickAction
 * reads the button's text, + or -, to choose the direction, then updates the text, the sequence
 * manager and ADMSeqCellRenderer.itsLastOpenedSeq together. Mouse and key events first cancel any
 * edit in both the search status table and the sequence table, then move focus back to one of
 * those tables.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

class MSeqExpanderPanel extends JPanel {

	/**
	 * Every event handler needs this; the no-argument constructor leaves it null and adds no hover
	 * listener.
	 */
	protected TopFrame itsTopFrame;

	protected JLabel itsAccNoLbl = new JLabel();

	protected JButton itsShowFragBtn = new JButton("+");

	protected boolean itsStatus;

	/**
	 * The button's text doubles as its state: - means the sequence is open, + means it is closed.
	 */
	public final String itsExpandedSeqText = "-";

	public final String itsCollapsedSeqText = "+";

	/**
	 * Constructor
	 */
	public MSeqExpanderPanel() {
		initGui();
	}

	/**
	 * Constructor
	 */
	public MSeqExpanderPanel(TopFrame aFrame) {
		itsTopFrame = aFrame;

		initGui();

		addMouseListener(new MSeqExpanderPanelHoverListener(this));
	}

	/**
	 * For cancelling the seq cell editing after clicking some component of sequence panel
	 *
	 * @see javax.swing.JComponent#processMouseEvent(java.awt.event.MouseEvent)
	 */
	@Override
	public void processMouseEvent(MouseEvent e) {
		// cancel seq cell editing on click of expand/collapse button
		if (itsTopFrame.getSearchStatusTable().getCellEditor() != null) {
			// Cancels an active edit before super.processMouseEvent dispatches the event to the
			// registered listeners.
			itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
		}

		// cancel Seq module table cell editing on click of expand/collapse button
		if (itsTopFrame.getSequencePanel().getTable().getCellEditor() != null) {
			itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
		}

		// Focus goes to the sequence table when its panel is on screen, and to the search status
		// table otherwise.
		if (itsTopFrame.getSequencePanel().isShowing()) {
			itsTopFrame.getSequencePanel().getTable().requestFocus();
		}
		else {
			itsTopFrame.getSearchStatusTable().requestFocus();
		}

		super.processMouseEvent(e);
	}

	/**
	 *
	 * <i>Description copied from the superclass:</i><br>
	 * Need to override this method for checking return key acting in button.
	 * @param binding
	 * @param evt
	 * @param condition
	 * @param pressed
	 * @return
	 * @see javax.swing.JComponent#processKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
	 */
	@Override
	public boolean processKeyBinding(KeyStroke binding, KeyEvent evt, int condition, boolean pressed) {
		// An Enter key character returns false here, so none of the cancelling, refocusing or
		// binding lookup below runs for it.
		if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
			return false;
		}

		if (itsTopFrame.getSearchStatusTable().getCellEditor() != null) {
			itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
		}

		if (itsTopFrame.getSequencePanel().getTable().getCellEditor() != null) {
			itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
		}

		if (itsTopFrame.getSequencePanel().isShowing()) {
			itsTopFrame.getSequencePanel().getTable().requestFocus();
		}
		else {
			itsTopFrame.getSearchStatusTable().requestFocus();
		}

		return super.processKeyBinding(binding, evt, condition, pressed);
	}

	/**
	 * Init GUI
	 */
	private void initGui() {
		setLayout(new BorderLayout());

		itsShowFragBtn.setFont(new Font("Arial", Font.PLAIN, 10));

		itsShowFragBtn.setMargin(new Insets(5, 2, 8, 2));

		itsShowFragBtn.setPreferredSize(new Dimension(18, 18));

		itsShowFragBtn.setFocusPainted(false);

		itsShowFragBtn.addActionListener(new MSeqExpanderPanelActionListener(this));

		itsShowFragBtn.addMouseListener(new MSeqExpanderPanelReleaseListener(this));

		// Enter is set as the mnemonic, while processKeyBinding keeps Enter key characters out of
		// the normal binding path.
		itsShowFragBtn.setMnemonic(KeyEvent.VK_ENTER);

		itsShowFragBtn.setText(itsCollapsedSeqText);

		itsAccNoLbl.setBackground(null);

		itsAccNoLbl.setForeground(null);

		add(itsShowFragBtn, BorderLayout.WEST);

		add(itsAccNoLbl, BorderLayout.CENTER);
	}

	/**
	 * @return
	 */
	public JButton getButton() {
		return itsShowFragBtn;
	}

	/**
	 *
	 * @param ev
	 */
	public void performClickAction(ActionEvent ev) {
		JButton jb = (JButton) ev.getSource();

		SelectedSeqInfo seqinfo = null;

		// With nothing selected in the frame the click is ignored; otherwise only the first
		// selected entry is used.
		if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
			seqinfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

			// The selected sequence is set before the status check, so it changes even when
			// expansion is refused below.
			itsTopFrame.getApp().itsSeqModule.setSelectedSeq(seqinfo.getSeqNo());

			int selected_row = itsTopFrame.getSearchStatusTable().getSelectedRow();

			int[] tmp = new int[1];

			tmp[0] = selected_row;

			if (jb.getText().equals(itsCollapsedSeqText)) {
				// A status column value whose text is "0" triggers the not-exist message and an
				// early return, so the button keeps its + text and nothing is opened.
				if (((PDefaultTableModel) itsTopFrame.getSearchStatusTable().getModel())
						.getValueAt(selected_row, GUIConstants.GNSTATUS_COLUMN_INDEX).toString().equals("0")) {
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("FRAGMENT_NOT_EXIST_MSG"));

					return;
				}

				jb.setText(itsExpandedSeqText);

				itsTopFrame.getSeqManager().openSequence(seqinfo.getSeqNo());

				if (itsTopFrame.getSequencePanel().isShowing()) {
					itsTopFrame.getSequencePanel().getTable().requestFocus();
				}
				else {
					itsTopFrame.getSearchStatusTable().requestFocus();
				}

				// Stored statically so the renderer can tell which sequence number is open;
				// collapsing resets it to 0.
				ADMSeqCellRenderer.itsLastOpenedSeq = seqinfo.getSeqNo();
			}
			else {
				jb.setText(itsCollapsedSeqText);

				itsTopFrame.getSeqManager().closeSequence();

				ADMSeqCellRenderer.itsLastOpenedSeq = 0;

				if (itsTopFrame.getSequencePanel().isShowing()) {
					itsTopFrame.getSequencePanel().getTable().requestFocus();
				}
				else {
					itsTopFrame.getSearchStatusTable().requestFocus();
				}
			}
		}
	}

	/**
	 *
	 * @param value
	 */
	public void setValue(String value) {
		itsAccNoLbl.setText(value);
	}
}
