/*
 * Shows a modal dialog that wraps an MLPAFileChooser, adding an optional row of upper/lower case
 * radio buttons above it. The constructor builds the buttons, passes them and this dialog to the
 * chooser, attaches the listeners, centres the dialog and shows it. Because the dialog is modal,
 * showing it blocks the constructor until the dialog is hidden. validateDialog, when called,
 * records approval and the selected files and then hides the dialog. After that the caller reads
 * the result through the getters.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MLPAFileChooserDlg extends JDialog {
    
    MLPAFileChooser itsFileChooser;
    /**
     * Stays -1 unless validateDialog runs; JFileChooser.APPROVE_OPTION is 0, so -1 never matches
     * an approval.
     */
    private int itsApprovedOption = -1;
    /**
     * Remains null until validateDialog copies the chooser's selection.
     */
    private File[] itsSelectedFiles = null;
    TopFrame itsParentFrame;
    private JRadioButton itsLowerCaseRB;
    private JRadioButton itsUpperCaseRB;
    
    public int getApprovedOption() {
        return itsApprovedOption;
    }
    
    public MLPAFileChooser getFileChooser() {
    	return itsFileChooser;
    }
    
    public MLPAFileChooserDlg(File currentSeqDir, TopFrame parent) {
        super(parent);
        setModal(true);
        
        itsUpperCaseRB = new JRadioButton(MLPAMenuBundle.getValue("UPPER_CASE_LBL"));
        itsUpperCaseRB.setMnemonic(KeyEvent.VK_U);

        itsLowerCaseRB = new JRadioButton(MLPAMenuBundle.getValue("LOWER_CASE_LBL"));
        itsLowerCaseRB.setMnemonic(KeyEvent.VK_L);
        
        // Upper case is the default; the ButtonGroup below then keeps the two choices mutually
        // exclusive.
        itsUpperCaseRB.setSelected(true);
        // The chooser receives the same button objects that the options panel later shows, so both
        // share their state.
        itsFileChooser = new MLPAFileChooser(currentSeqDir, parent, itsLowerCaseRB, itsUpperCaseRB, this);
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(itsUpperCaseRB);
        buttonGroup.add(itsLowerCaseRB);
        
        itsParentFrame = parent;      
        
        setTitle("Open UCSC Sequences");
        setLayout();
        
        this.addWindowListener(new FileChooserDlgWindowListener(this));
        
        itsFileChooser.addActionListener(new FileChooserDlgActionListener(this));
        	
        // pack must run before centring so that getSize returns the laid-out size rather than
        // zero.
        pack();    
        //centre on the screen
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		// For a 1920x1080 screen and a 600x400 dialog, the location is (960-300, 540-200) = (660,
		// 340).
		this.setLocation((dimension.width / 2) - (frameSize.width / 2),(dimension.height / 2) - (frameSize.height / 2));

        // The dialog is modal, so this call does not return until the dialog is hidden.
        setVisible(true);
    }
    
    private void setLayout() {
        
    	getContentPane().setLayout( new BorderLayout() );
    	JPanel mainPanel = new JPanel();
    	mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    	
    	//formatting options are not shown on OS type 1
    	if (PApplication.itsOS != 1) {
    		mainPanel.add(createFormattingOptionPanel());        		
    	}
    	    	
    	// The chooser sits below the options panel when that panel is present.
    	mainPanel.add(itsFileChooser);
    	getContentPane().add(mainPanel, BorderLayout.CENTER);
    }
    
    
    public void validateDialog() {
        
        itsApprovedOption = JFileChooser.APPROVE_OPTION;
        // The selection is captured before hiding, while the chooser still holds it.
        itsSelectedFiles = itsFileChooser.getSelectedFiles();
        
        // Hiding the dialog ends the modal wait in the constructor.
        setVisible(false);
    }
    
    private JPanel createFormattingOptionPanel() {
    	JPanel panel = new JPanel();
    	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    	JLabel itsFormatOptionLbl = new JLabel(MLPAMenuBundle.getValue("SEQ_FORMAT_OPTION_LBL"));
    	
    	JLabel itsFiller1 = new JLabel();
    	// Both fillers take the label's height; their widths of 45 and 25 pad the right and left
    	// of the row.
    	itsFiller1.setPreferredSize(new Dimension(45, (int) itsFormatOptionLbl.getPreferredSize().getHeight()));
    	JLabel itsFiller2 = new JLabel();
    	itsFiller2.setPreferredSize(new Dimension(25, (int) itsFormatOptionLbl.getPreferredSize().getHeight()));
    	    	    	
    	panel.add(itsFiller2);	
    	panel.add(itsFormatOptionLbl);	    	
    	panel.add(itsUpperCaseRB);
    	panel.add(itsLowerCaseRB);	    	
    	panel.add(itsFiller1);
    	
    	// A blank label the size of the format label adds a spacing row beneath the options.
    	JLabel itsFiller77 = new JLabel();
    	itsFiller77.setPreferredSize(itsFormatOptionLbl.getPreferredSize());
    	
    	JPanel fillerPanel = new JPanel();
    	fillerPanel.setLayout(new BoxLayout(fillerPanel, BoxLayout.Y_AXIS));
    	fillerPanel.add(panel);
    	fillerPanel.add(itsFiller77);
    	
    	return fillerPanel;
    }
    
    public File[] getSelectedFiles() {
    	return itsSelectedFiles;
    }
    
    //Current Directory
    public File getCurrentDirectory() {
    	return itsFileChooser.getCurrentDirectory();
    }
   
    /**
     * Reads the live button state, so the answer reflects the last choice made before the dialog
     * closed.
     */
    public boolean isSeqInUpperCase() {
    	return itsUpperCaseRB.isSelected();
    }    
}
