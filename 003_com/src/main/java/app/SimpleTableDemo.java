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

/**
 * Panel showing a fixed two-row sample table beside a button that prints it, laid out side by side
 * in one grid row.
 */
public class SimpleTableDemo extends JPanel {
    private boolean DEBUG = false;

    public final    JTable                  itsTable;

    public SimpleTableDemo() {

        // GridLayout(1, 0) means one row with as many columns as components, so the scroll pane
        // and button share the width equally.
        super(new GridLayout(1, 0));

        String[] columnNames = {
            "Sequence",
            "Rating",
            "Tm",
            "GC %",
            "Hairping dG"
        };

        Object[][] data = {
            {"ATGCTGCTCtgTGCTGCTC", "90", "68", "45", "5"},
            {"ATGCTGCTCTGCTGCTC", "90", "68", "45", "5"}
        };

        // The table keeps these arrays as its model, so cell values stay strings even for the
        // numeric columns.
        itsTable = new JTable(data, columnNames);
        
        JButton btnPrint = new JButton("Print Table");
        btnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Prints the table component only, not the surrounding panel or button.
                PrintUtilities.printComponent(itsTable);
            }
        });

        /* Automatically resize the cols */
        Font font = new Font("Courier New", Font.PLAIN, 12);
        // Widths are measured with this Courier New font, not the table's own font, so they only
        // approximate the rendered text.
        FontMetrics metrics = itsTable.getFontMetrics(font);
        
        // Sets each preferred width from the header text; columnNames and the model columns must
        // stay the same length or getColumn(i) fails.
        for (int i=0; i<columnNames.length; i++) {
            String colName = columnNames[i];
            int width = metrics.charsWidth(colName.toCharArray() ,0,colName.length()); 
            // The sequence column is sized from the first row's sequence instead of its header, so
            // longer sequences in later rows are clipped.
            if (i==0) { /* Sequence */
                String seq = (String) data[0][0];
                width = metrics.charsWidth(seq.toCharArray() ,0,seq.length()); 
            }
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
        }
        /* End of resize */

        if (DEBUG) {
            // Only wired when DEBUG is true; with the default false, clicks do nothing.
            itsTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    printDebugData(itsTable);
                }
            });
        }

        //Create the scroll pane and add the table to it.
        JScrollPane scrollPane = new JScrollPane(itsTable);

        //Add the scroll pane to this panel.
        add(scrollPane);
        add(btnPrint);
    }

    /**
     * Reads the table's size and model but produces no output.
     */
    private void printDebugData(JTable table) {
        int numRows = table.getRowCount();
        int numCols = table.getColumnCount();
        TableModel model = table.getModel();
    }

    /**
     * Create the GUI and show it.  For thread safety,
     * this method should be invoked from the
     * event-dispatching thread.
     */
    private static void createAndShowGUI() {
        //Create and set up the window.
        JFrame frame = new JFrame("SimpleTableDemo");
        // Closing this window ends the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        //Create and set up the content pane.
        SimpleTableDemo newContentPane = new SimpleTableDemo();
        // Swing content panes must paint their whole area, hence opaque.
        newContentPane.setOpaque(true); //content panes must be opaque
        frame.setContentPane(newContentPane);

        //Display the window.
        frame.pack();
        // pack() runs first so the frame is sized to the preferred column widths before it
        // appears.
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // Runs on the event-dispatching thread because Swing components are not thread
                // safe.
                createAndShowGUI();
            }
        });
    }
}
