/*
 * Shows SNPs in a table, with a read-only accession-number field and Select All and Cancel All
 * buttons. The main constructor lets ViewPanel set up the model, creates the controls in init,
 * then assembles them in setLayout. setLayout swaps in a JTable that sends every renderer lookup
 * to drawCell, which colours a row by whether its column 3 is empty. Both buttons act through the
 * top frame's feature manager on the first selected sequence and then refresh an action state on
 * the frame, which must be an ALTopFrame.
 */
package com.braderen.mlpa.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MLPASnpPanel extends ViewPanel {

		JPanel itsBtnPanel, itsSelectBtnPanel, itsStatusPanel;
		private JButton itsSelectAllBtn;
		private JButton itsCancelAllBtn;

		JTextField itsAccnNumTxtFld;

		TopFrame itsTopFrame;
		JLabel itsStatusLabel;
	/**
	 * init must run before setLayout, because setLayout adds the field and buttons that init
	 * creates.
	 */
	public MLPASnpPanel(PDefaultTableModel tableModel, TopFrame topFrame ){
		super (tableModel);
		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.repaint();
		itsTable.updateUI();
		itsTopFrame = topFrame;
		init();
		setLayout();
	}

	/**
	 * Builds no components, so every field stays null and the methods that use them cannot be
	 * called on this instance.
	 */
	public MLPASnpPanel(TopFrame topFrame ){
	}

	private void init() {

		try {
			JTextField itsAccnLblTxtFld = new JTextField();
			itsAccnLblTxtFld.setColumns(10);

			itsAccnNumTxtFld = new JTextField(8);
			itsAccnNumTxtFld.setEditable(false);

			// Matching the selection and background colours to the panel makes the read-only field
			// look like plain text.
			itsAccnNumTxtFld.setSelectionColor(getBackground());
			itsAccnNumTxtFld.setBackground(getBackground());
			itsAccnNumTxtFld.setSelectedTextColor(Color.black);

			itsSelectAllBtn = new JButton(MenuBundle.getValue(
		                                  "EDIT_SELECTALL"));
			itsSelectAllBtn.setMnemonic('S');
			itsCancelAllBtn = new JButton(MenuBundle.getValue(
			                              "EDIT_CANCELALL"));
			itsCancelAllBtn.setMnemonic('C');
			// Cancel All is sized to Select All so the two buttons line up evenly.
			itsCancelAllBtn.setPreferredSize(itsSelectAllBtn.getPreferredSize());

			// One listener serves both buttons; it tells them apart by action command, which is
			// the button text taken from the bundle.
			BtnListener itsBtnListner = new BtnListener();
			itsSelectAllBtn.addActionListener(itsBtnListner);
			itsCancelAllBtn.addActionListener(itsBtnListner);

		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * itsSelectBtnPanel is created in setLayout, so this must run after it. It replaces
	 * itsStatusLabel and itsStatusPanel with new components.
	 */
	protected JPanel createStatusPanel() {

		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BorderLayout());

		JLabel itsEmptyStatusLabel = new JLabel(" ");

		itsStatusLabel = new JLabel(" ");

		itsStatusLabel.setForeground(Color.blue);
		statusPanel.add(itsEmptyStatusLabel, BorderLayout.WEST);
		statusPanel.add(itsStatusLabel, BorderLayout.CENTER);
		statusPanel.add(itsSelectBtnPanel, BorderLayout.EAST);

		itsStatusPanel = statusPanel;
		return statusPanel;

	}

	/**
	 * Stacks a top row (accession label and field on the left, status text in the middle, buttons
	 * on the right) above the table panel. getMLPASnpPanel replaces itsTable, so the selection
	 * settings that follow apply to the new table.
	 */
	private void setLayout() {
        JPanel accLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accLblPanel.add(new JLabel(MenuBundle.getValue(
            "ACCESSIONNUMBER_LABEL")));
        accLblPanel.add(itsAccnNumTxtFld);

        itsSelectBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsSelectBtnPanel.add(itsSelectAllBtn);
        itsSelectBtnPanel.add(itsCancelAllBtn);

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BorderLayout());

        itsStatusLabel = new JLabel(" ");

        itsStatusLabel.setForeground(Color.blue);
        statusPanel.add(accLblPanel, BorderLayout.WEST);
        statusPanel.add(itsStatusLabel, BorderLayout.CENTER);
        statusPanel.add(itsSelectBtnPanel, BorderLayout.EAST);

        JPanel mlpaSnpPanel = getMLPASnpPanel();
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        itsTable.setRowSelectionAllowed(true);
        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        add(statusPanel);
        add(mlpaSnpPanel);

	}

	/**
     * @param acc String
     */
	public void setAccessionNumber(String acc){
		itsAccnNumTxtFld.setText(acc);
	}

	public JTextField getAccNoTxtField() {
		return itsAccnNumTxtFld;
	}

    /**
     * Builds the panel containing the SNP table.
     */
    private JPanel getMLPASnpPanel() {

       // Every cell's renderer is chosen through drawCell, so the row colour is worked out again
       // on each paint.
       itsTable = new JTable(itsTableModel){

           public TableCellRenderer  getCellRenderer(int row,int col) {

               return drawCell(row,col);

           }
       };

        TableCellRenderer tableCellRenderer = null;

        // Both branches set the same width of 200 for every column.
        for (int i = 0; i < itsTable.getColumnCount(); i++) {

            TableColumn  column = itsTable.getColumnModel().getColumn(i);
            if (i == 0) {
                column.setPreferredWidth(200);
            }
            else {
                column.setPreferredWidth(200);
            }

        }

        JScrollPane scrollPane = new JScrollPane(itsTable);
        // Set again because the table built by the constructor has just been replaced.
        itsTable.getTableHeader().setReorderingAllowed(false);

        JPanel tablePanel = new JPanel(new BorderLayout());

        tablePanel.add(scrollPane, BorderLayout.CENTER);
        return tablePanel;
    }


		public void setSelectButton(boolean bool) {
			itsSelectAllBtn.setEnabled(bool);
		}

		public void setCancelButton(boolean bool) {
			itsCancelAllBtn.setEnabled(bool);
		}

		/**
		 * Both buttons are enabled only when the model has at least one row.
		 */
		public void setButtonState() {
			if (itsTableModel.getRowCount() == 0){
				itsSelectAllBtn.setEnabled(false);
				itsCancelAllBtn.setEnabled(false);
			}
			else{
				itsSelectAllBtn.setEnabled(true);
				itsCancelAllBtn.setEnabled(true);
			}
		}


		/**
		 * Gets the default cell renderer for the column, coloring the cell blue
		 * when column 3 of the row is empty and black otherwise.
		 * @param i int
		 * @param j int
		 * @return TableCellRenderer
		 */
		protected TableCellRenderer  drawCell(int i, int j) {
			// The renderer is configured with a null value just to reach its component and set its
			// colour. Swing's DefaultTableCellRenderer keeps a colour set by setForeground as its
			// unselected foreground, so the colour holds when the table renders the real value.
			// Column 3 must exist and hold a non-null value for toString to work.
			TableCellRenderer dtcr = itsTable.getDefaultRenderer(itsTable.getColumnClass(j));
			Component tableCellRendererComponent = dtcr.getTableCellRendererComponent(itsTable,
			                                                                          null, false,
			                                                                          false, i, j);

			//set the cell foreground color blue if column 3 is empty
			if(itsTable.getValueAt(i,3).toString().equals("")){
				tableCellRendererComponent.setForeground(Color.blue);
				}
				else
				{
				tableCellRendererComponent.setForeground(Color.black);
				}

			return dtcr;

		}

	class BtnListener implements ActionListener{
		public void actionPerformed (ActionEvent e) {
			// Only the first selected sequence is used, so the frame's selection list must not be
			// empty.
			SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
			// Objects.equals tolerates a null action command; the refresh after both checks runs
			// for either button.
			if (Objects.equals(e.getActionCommand(), MenuBundle.getValue("EDIT_SELECTALL")))
				itsTopFrame.getFeatureManager().selectAllSnpInMLPA(selectedSeqInfo,itsTableModel);

			if (Objects.equals(e.getActionCommand(), MenuBundle.getValue("EDIT_CANCELALL")))
				itsTopFrame.getFeatureManager().unselectAllSnpInMLPA(selectedSeqInfo,itsTableModel);

                ((ALTopFrame)itsTopFrame).updateOverLookSnpActionState();
		}
	}



}
