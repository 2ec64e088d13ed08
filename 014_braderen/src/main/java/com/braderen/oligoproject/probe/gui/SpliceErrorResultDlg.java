/*
 * Shows a list of error strings in a read-only three-column table (row number, junction or ID,
 * error text) inside a scrolling dialog with a Close button. The constructor builds the table from
 * the list, wraps it in a scroll pane and uses empty panels on the north, west and east as
 * margins. The pack override sets a fixed 700 by 300 size, centers the dialog on the screen and
 * registers the window listener. main shows the dialog with twenty sample messages.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class SpliceErrorResultDlg extends JDialog
{
    JTable itsTable;
    /**
     * initTable casts each element to String, so any other element type fails there.
     */
    List itsErrorResultList;
    JFrame itsTopFrame;

    public SpliceErrorResultDlg(JFrame frame, List list)
    {
        super(frame, "Error Results");
        itsTopFrame = frame;
        itsErrorResultList = list;
        initTable();
        JScrollPane scrollPane = new JScrollPane(itsTable);
        itsTable.getTableHeader().setReorderingAllowed(false); // Disable column dragging

        getContentPane().add(new JPanel(), BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(getCloseBtnPanel(), BorderLayout.SOUTH);
        getContentPane().add(new JPanel(), BorderLayout.WEST);
        getContentPane().add(new JPanel(), BorderLayout.EAST);
        pack();
    }

    private JPanel getCloseBtnPanel()
    {
        JButton jbtnClose = new JButton("Close");
        jbtnClose.addActionListener(new SpliceErrorResultCloseListener(this));
        JPanel closeBtnPanel = new JPanel();
        closeBtnPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        closeBtnPanel.add(jbtnClose);
        return closeBtnPanel;
    }

    /**
     * The superclass pack is not called, so the size comes from setSize and not from the
     * components. On a 1920 by 1080 screen the dialog lands at (610, 390). Each call adds another
     * window listener.
     */
    public void pack()
    {
        setSize(new Dimension(700, 300));
        setResizable(true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = getSize();
        setLocation((screenSize.width / 2 - dlgSize.width / 2), (screenSize.height / 2 - dlgSize.height / 2));
        addWindowListener(new SpliceErrorResultWindowListener(this));
    }

    private void initTable()
    {
        Vector pdColumnNameList = new Vector();
        Vector pdResultList = new Vector();
        pdColumnNameList.add("#");
        pdColumnNameList.add("Junction/ID");
        pdColumnNameList.add("Error Result");

        for(int i = 0; i < itsErrorResultList.size(); i++)
        {
            Vector vecData = new Vector();
            // Row numbers start at 1.
            vecData.add(new Integer(i + 1));
            String errorResult = (String) itsErrorResultList.get(i);
            StringTokenizer tokenizer = new StringTokenizer(errorResult, "\t");
            // An entry is split only when it has exactly two tab-separated parts: J12, a tab, then
            // "no acceptor" gives ID J12 and text "no acceptor". A string with no tab or with
            // three parts goes whole into Error Result with an empty ID. StringTokenizer skips
            // empty fields, so a leading tab yields a single token.
            if(tokenizer.countTokens() == 2)
            {
                vecData.add(tokenizer.nextToken());
                vecData.add(tokenizer.nextToken());
            }
            else
            {
                vecData.add("");                // Junction/ID
                vecData.add(errorResult);       // Error Result
            }
            pdResultList.add(vecData);
        }

        itsTable = new JTable(pdResultList, pdColumnNameList);
        // Disabling the table blocks both cell editing and row selection.
        itsTable.setEnabled(false);

        Font font = null;
        // Set column widths
        for (int i = 0; i < itsTable.getColumnCount(); i++)
        {
            // Preferred widths of 40, 180 and 500 add up to 720, more than the 700-pixel dialog,
            // so JTable's default auto-resize mode shrinks them to fit the viewport.
            TableColumn column = itsTable.getColumnModel().getColumn(i);
            if(i == 0)
                column.setPreferredWidth(40);
            if(i == 1)
                column.setPreferredWidth(180);
            if(i == 2)
                column.setPreferredWidth(500);
        }
    }

    public static void main(String[] args)
    {
        List errorList = new ArrayList();
        for(int i = 0; i < 20; i++)
            errorList.add("Error No " + (i + 1));
        // The sample entries contain no tab, so every row shows an empty Junction/ID.
        SpliceErrorResultDlg resultDlg = new SpliceErrorResultDlg(null, errorList);
        resultDlg.setVisible(true);
    }
}
