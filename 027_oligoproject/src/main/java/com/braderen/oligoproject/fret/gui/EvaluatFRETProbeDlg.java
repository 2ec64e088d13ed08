/*
 * Builds a dialog with an option chooser above a two-tab area: the Assay tab pairs four labels
 * with four sequence entry fields, and the Parameters tab holds only a placeholder label. The
 * constructor creates the components before setLayout places them, then packs the window. Each
 * field is given the same set of allowed characters and the same limits.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.StringField;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EvaluatFRETProbeDlg extends PAbstractDlg 
{

   /**
    * Allowed characters handed to every sequence field: the four DNA base letters, in both lower
    * and upper case.
    */
   private final char[] ALLOWED_CHARS = {'a', 't', 'g', 'c', 'A', 'T', 'G', 'C'};

    /**
     * Holds the four assay modes in the order they are added, so index 0 is the probe-evaluation
     * mode and index 3 is the one-probe mode.
     */
    private JComboBox itsOptionsCmbBox;

    /**
     * Sequence entry fields created in initializeComponents and placed row by row in the Assay
     * tab; the sense field is also the initiator component.
     */
    private StringField itsSensePrimerField;
    private StringField itsAntiSensePrimerField;
    private StringField itsProbe1Field;
    private StringField itsProbe2Field;


    public EvaluatFRETProbeDlg(TopFrame parent, String helpIndex)
    {
        super(parent, "Evaluate FRET Probe");

        // Order matters: setLayout adds the combo box and the field objects to panels, so they
        // must already exist when it runs.
        initializeComponents();
        setLayout();

        // pack sizes the window from the preferred sizes of the finished layout, so it must follow
        // setLayout.
        pack();
    }


    @Override
    protected void initializeComponents() 
    {
        // The three dialog buttons are base-class fields and are created here directly.
        itsCancelBtn = new JButton();
        itsOkBtn = new JButton();
        itsHelpBtn = new JButton();

        itsOptionsCmbBox = new JComboBox();
        itsOptionsCmbBox.addItem("Evaluate FRET Probe and Design Primer");
        itsOptionsCmbBox.addItem("Evaluate Primer and Design FRET Probe");
        itsOptionsCmbBox.addItem("Evaluate FRET Probe and Primer Pair");
        itsOptionsCmbBox.addItem("Evaluate one probe and Design other probe and Primer Pair");

        // All four sequence fields take the same limits from StringField (50 and 30)
        // and show 20 columns, so the fields line up in the grid.
        itsSensePrimerField = new StringField(ALLOWED_CHARS, 50, 30);
        itsSensePrimerField.setColumns(20);

        itsAntiSensePrimerField = new StringField(ALLOWED_CHARS, 50, 30);
        itsAntiSensePrimerField.setColumns(20);

        itsProbe1Field = new StringField(ALLOWED_CHARS, 50, 30);
        itsProbe1Field.setColumns(20);

        itsProbe2Field = new StringField(ALLOWED_CHARS, 50, 30);
        itsProbe2Field.setColumns(20);
   }


   private void setValues() 
   {
    }


    protected void actions(ActionEvent e)
    {
    }


    protected void setLayout()
    {
        JPanel fullPan = new JPanel();
        fullPan.setLayout(new BoxLayout(fullPan, BoxLayout.Y_AXIS));
        
        fullPan.add(getOptionPanel());
        fullPan.add(getTabbedPan());
        getContentPane().add(fullPan);
    }


    private JTabbedPane getTabbedPan()
    {
        JTabbedPane tabbedPan = new JTabbedPane();
        tabbedPan.add("Assay", getAssayPanel());
        tabbedPan.add("Parameters", getParameterPanel());
       
        return tabbedPan;
    }

    
    private JPanel getOptionPanel()
    {
        JPanel optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        optionPanel.add(new JLabel("Options"));
        optionPanel.add(itsOptionsCmbBox);

        return optionPanel;
    }

    /**
     * Labels and fields live in two separate one-column grids set side by side. Rows match only
     * because both grids add sense, antisense, probe 1 and probe 2 in that same order, so
     * reordering one grid without the other pairs labels with the wrong fields.
     */
    private JPanel getAssayPanel()
    {
        JPanel assayPanel = new JPanel();
        
        JLabel prob2Lbl = new JLabel("Probe 2");
        JLabel prob1Lbl = new JLabel("Probe 1");
        JLabel antisenselbl = new JLabel("Antisense Primer");
        JLabel senseLbl = new JLabel("Sense Primer");

        JPanel panelsLbl = new JPanel(new GridLayout(0, 1));
        panelsLbl.add(senseLbl);
        panelsLbl.add(antisenselbl);
        panelsLbl.add(prob1Lbl);
        panelsLbl.add(prob2Lbl);

        // Each field gets its own left-aligned FlowLayout panel so it keeps its 20-column
        // preferred width instead of stretching to fill the grid cell.
        JPanel probe2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probe2Panel.add(itsProbe2Field);

        JPanel probe1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probe1Panel.add(itsProbe1Field);

        JPanel antiSensePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        antiSensePanel.add(itsAntiSensePrimerField);

        JPanel sensePrimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sensePrimerPanel.add(itsSensePrimerField);

        JPanel fieldsPanel = new JPanel(new GridLayout(0, 1));
        fieldsPanel.add(sensePrimerPanel);
        fieldsPanel.add(antiSensePanel);
        fieldsPanel.add(probe1Panel);
        fieldsPanel.add(probe2Panel);

        JPanel fullPan = new JPanel();
        fullPan.setLayout(new BoxLayout(fullPan, BoxLayout.X_AXIS));
        fullPan.add(panelsLbl);
        fullPan.add(fieldsPanel);
        fullPan.setBorder(BorderFactory.createTitledBorder("Specify Sequence"));
        return fullPan;
    }
    
    
    private JPanel getParameterPanel()
    {
        JPanel parametersPanel = new JPanel();
        JLabel lbl = new JLabel("ParameterPanel");
        parametersPanel.add(lbl);
        
        return parametersPanel;
    }
    
   
    public static void main(String[] args)  
   	{
   	}


   @Override
   protected Component getIntiatorComponent()
   {
      // The sense primer field is the first row of the Assay tab.
      return itsSensePrimerField;
   }
}
