/*
 * Shows a fixed two-row table of sequence scores in a window, beside a button that passes the
 * table to PrintUtilities.printComponent. The constructor builds the table, sets column widths
 * from measured text and lays out the panel. main queues createAndShowGUI on the Swing event
 * thread, which puts the panel in a frame.
 */
package app;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

public class SimpleTableDemo extends JPanel {
	private boolean DEBUG = false;
	public final JTable itsTable;

	public SimpleTableDemo() {
		// One row and any number of columns, so the scroll pane and the button sit side by side.
		super(new GridLayout(1, 0));

		String[] columnNames = { "Sequence", "Rating", "Tm", "GC %",
				"Hairping dG" };
		Object[][] data = {
				{ "ATGCTGCTCtgTGCTGCTC", "90", "68", "45", "5" },
				{ "ATGCTGCTCTGCTGCTC", "90", "68", "45", "5" } };
		itsTable = new JTable(data, columnNames);

		JButton PrinBn = new JButton("Print Table");
		PrinBn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				PrintUtilities.printComponent(itsTable);
			}
		});
		
		// Widths are measured in this 12-point font rather than the table's own font.
		Font ruler = new Font("Courier New", Font.PLAIN, 12);
		FontMetrics fontMetrics = itsTable.getFontMetrics(ruler);
		int width = 0;
		for (int i = 0; i < columnNames.length; i++) {
			String stri = columnNames[i];
			width = fontMetrics.charsWidth(stri.toCharArray(), 0, stri.length());
			// Column 0 takes the width of the first row's 19-character sequence instead of its
			// header, so the sequence fits; the other columns get only their header's width, such
			// as the four characters of "GC %".
			if (i == 0) {
				String strinner = (String) data[0][0];
				width = fontMetrics.charsWidth(strinner.toCharArray(), 0,
						strinner.length());
			}

			itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
		}

		// The listener that dumps the table is added only if DEBUG is true when the panel is
		// built.
		if (DEBUG) {
			itsTable.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					printDebugData(itsTable);
				}
			});
		}

		// Create the scroll pane and add the table to it.
		JScrollPane scrollPane = new JScrollPane(itsTable);

		// Add the scroll pane to this panel.
		add(scrollPane);
		add(PrinBn);
	}

	/**
	 * Writes every cell to standard output, one line per row, reading values from the table's
	 * model.
	 */
	final void printDebugData(JTable table) {
		int numRows = table.getRowCount();
		int numCols = table.getColumnCount();
		TableModel model = table.getModel();

		System.out.println("Value of data: ");
		for (int i = 0; i < numRows; i++) {
			System.out.print("    row " + i + ":");
			for (int j = 0; j < numCols; j++) {
				System.out.print("  " + model.getValueAt(i, j));
			}
			System.out.println();
		}
		System.out.println("--------------------------");
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	private static void createAndShowGUI() {
		JFrame frame = new JFrame("SimpleTableDemo");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        

		SimpleTableDemo newContentPane = new SimpleTableDemo();
		newContentPane.setOpaque(true);
		frame.setContentPane(newContentPane);
        
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		// Builds the frame later on the event-dispatching thread, as the comment on
		// createAndShowGUI asks.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
