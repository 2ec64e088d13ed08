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
 * Panel showing a fixed two-row table of sequence data, with a button that prints the table.
 */
public class SimpleTableDemo extends JPanel
{
    private boolean DEBUG = false;
    public final JTable itsTable;

    public SimpleTableDemo(){

        // One row and any number of columns, so the scroll pane and the button sit side by side.
        super(new GridLayout(1, 0));

        String[] columnNames = { "Sequence", "Rating", "Tm", "GC %", "Hairping dG" };

        Object[][] data = {
                {"ATGCTGCTCtgTGCTGCTC", "90", "68", "45", "5"},
                {"ATGCTGCTCTGCTGCTC", "90", "68", "45", "5"}
        };

        // This JTable constructor builds its model from the arrays, so every cell holds a String
        // and the column count follows columnNames.
        itsTable = new JTable(data, columnNames);
        JButton but = new JButton("Print Table");
        but.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                // Prints only the table component, not the button or the scroll pane around it.
                PrintUtilities.printComponent(itsTable);
            }
        });

        // Size each column to its header text; the first column to the first sequence
        Font labelFont = new Font(("Courier New"), Font.PLAIN, 12);
        // Widths are measured with this Courier New 12 font, not the table's own font, so they
        // match the rendered text only where the two agree.
        FontMetrics metrics = itsTable.getFontMetrics(labelFont);
        for (int i = 0; i < columnNames.length; i++){
            int prefferedWidths = 0;
            String sobj = columnNames[i];
            char[] data1 = sobj.toCharArray();
            // Each header's pixel width becomes that column's preferred width; later columns may
            // still be stretched to fill the viewport.
            prefferedWidths = metrics.charsWidth(data1, 0, sobj.length());

            // Column 0 is sized to the first sequence instead of its header, so a long sequence
            // stays readable. This needs at least one row in data.
            if (i ==0){
                // The cast holds because every cell in data is a String literal.
                sobj = (String) data[0][0];
                data1 = sobj.toCharArray();
                prefferedWidths = metrics.charsWidth(data1, 0, sobj.length());
            }
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(prefferedWidths);
        };

        // DEBUG is a constant false field, so this listener is attached only if that field is
        // changed.
        if ( DEBUG )
        {
            itsTable.addMouseListener( new MouseAdapter()
                    {
                        public void mouseClicked( MouseEvent e )
                        {
                            printDebugData( itsTable );
                        }
                    });
        };        

        //Create the scroll pane and add the table to it.
        JScrollPane scrollPane = new JScrollPane(itsTable);

        //Add the scroll pane to this panel.
        add(scrollPane);
        add(but);
    }

    private void printDebugData( JTable table )
    {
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
        // Closing this window ends the whole JVM, which is what a standalone demo wants.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        //Create and set up the content pane.
        SimpleTableDemo newContentPane = new SimpleTableDemo();
        // Without an opaque content pane, the frame's background could show through unpainted
        // areas.
        newContentPane.setOpaque(true); //content panes must be opaque
        frame.setContentPane(newContentPane);

        //Display the window.
        frame.pack();
        // pack() runs before the window is shown, so the frame first appears at the preferred
        // sizes set above.
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {
            // Building Swing components off the event-dispatch thread risks races, so construction
            // is queued here.
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
