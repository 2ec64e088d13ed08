/*
 * Shows the CpG island search settings for the first selected sequence and writes the user's
 * changes back into the parameters object it was given. The constructor builds labels,
 * range-checked number fields and buttons in initializeComponents, lays them out and packs the
 * dialog. Button clicks reach actions through the inherited itsBtnListener. On Search, the window
 * size is checked against the first sequence's length and all four fields are validated. The
 * shared parameters object is then updated in place, serialized to a file under the working
 * directory, and the dialog is disposed. Default restores each field's own default, and Help opens
 * the help file named at construction.
 */
package com.braderen.oligoproject.cpgisland.gui;

import com.braderen.common.cpgisland.data.CpGIslandSearchParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Display CpG island search parameters and allow modification of these parameters.
 */
public class CpGIslandSearchDlg extends PAbstractDlg
{    
    /**
     * Column width given to every text field, so the five fields display at the same size.
     */
    private final int COL_SIZE = 8;
    private JLabel itsAccNumLbl, itsWindowSizeLbl, itsWindowShiftLbl, itsFrequencyLbl, itsGCPercentageLbl;
    private StringField itsAccNumTxtFld;
    IntegerField itsWindowSizeTxtFld;
    private IntegerField itsWindowShiftTxtFld;
    private FloatField itsFrequencyTxtFld;
    private FloatField itsGCPercentageTxtFld;    
    private JButton itsDefaultBtn, itsSearchBtn;    
    private JPanel itsParametersPanel;    
    /**
     * This is the object handed in by the caller. setValues writes into it directly, so the
     * caller's reference sees the new values after a successful Search.
     */
    private CpGIslandSearchParameters itsCpGIslandParam;
    /**
     * Raw list of SelectedSeqInfo. Only its first element is read, for the accession number and
     * for the sequence length check in actions.
     */
    private List itsSelSeqList;   
    private String itsHelpFileName = "";    
    private TopFrame itsTopFrame;    
    
    /**
     * Construct the dialog.
     * @param parentFrame The parent frame.
     * @param selSeqVector Selected sequence information.
     * @param mthlParameters CpG island search parameters.
     * @param helpFileName Help file name.
     */
    public CpGIslandSearchDlg(TopFrame parentFrame, List selSeqVector, CpGIslandSearchParameters mthlParameters, String helpFileName)
    { 
        super(parentFrame, MSGBundle.getValue("CPGISLAND_SEARCH_DLG_TITLE"));
        itsTopFrame = parentFrame;
        itsSelSeqList = selSeqVector;
        itsCpGIslandParam = mthlParameters;
        itsHelpFileName = helpFileName;
        // initializeComponents must run before setLayout, because the layout methods add the
        // fields and buttons it creates. pack then sizes the dialog from their preferred sizes.
        initializeComponents();
        setLayout();
        pack();
        addWindowListener(new CpGIslandSearchDlgWindowListener(this));
    }
    
    /**
     * Initialize button label and other components.
     */
    public void initializeComponents()
    {           
        // itsCancelBtn, itsHelpBtn and itsBtnListener are inherited from PAbstractDlg, and
        // setButtonSize, setButtonListener and createButtonPanel use them below. The base setup
        // therefore runs before anything here touches them.
        super.initializeComponents();       
        itsAccNumLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")); 
        itsWindowSizeLbl = new JLabel(MenuBundle.getValue("WINDOW_SIZE_LBL"));
        itsWindowShiftLbl = new JLabel(MenuBundle.getValue("WINDOW_SHIFT_LBL"));
        itsFrequencyLbl = new JLabel(MenuBundle.getValue("FREQUENCY_LBL"));
        itsGCPercentageLbl = new JLabel(MenuBundle.getValue("GC_PERCENTAGE_LBL"));
        // The number field constructors declare TKOutOfRangeException. If one is thrown it is only
        // printed, and construction carries on with whatever fields were built.
        try
        {
            itsAccNumTxtFld = new StringField();
            itsAccNumTxtFld.setColumns(COL_SIZE);
            // Only the first selected sequence is shown and checked, so the list must hold at
            // least one SelectedSeqInfo or this line throws before any field is built.
            itsAccNumTxtFld.setText(((SelectedSeqInfo)itsSelSeqList.get(0)).getAccNo());                                    
            // current value, minimum, maximum, default
            itsWindowSizeTxtFld = new IntegerField(itsCpGIslandParam.getWindowSize(), 200, 1200, 200);
            itsWindowSizeTxtFld.setColumns(COL_SIZE);
            itsWindowSizeTxtFld.validateOnFocusLost(true);
            // With the argument order noted above, window shift accepts 1 to 10 and resets to 1,
            // while window size accepts 200 to 1200 and resets to 200.
            itsWindowShiftTxtFld = new IntegerField(itsCpGIslandParam.getWindowShift(), 1, 10, 1);
            itsWindowShiftTxtFld.setColumns(COL_SIZE);
            itsWindowShiftTxtFld.validateOnFocusLost(true);
            itsFrequencyTxtFld =  new FloatField(itsCpGIslandParam.getCGFrequency(), 0.6F, 1.0F, 0.6F, 4);
            itsFrequencyTxtFld.setColumns(COL_SIZE);
            itsFrequencyTxtFld.validateOnFocusLost(true);
            // Frequency is bounded to 0.6–1.0 and GC percentage to 50–80, and each resets to its
            // lower bound.
            itsGCPercentageTxtFld =  new FloatField(itsCpGIslandParam.getGCPercentage(), 50.0F, 80.0F, 50.0F, 5);
            itsGCPercentageTxtFld.setColumns(COL_SIZE);
            itsGCPercentageTxtFld.validateOnFocusLost(true);
        }                
        catch(TKOutOfRangeException ex)
        {
            ex.printStackTrace();
        }
       
        // Linking each label to its field lets the label's displayed mnemonic, set in
        // setMnemonics, move focus to that field. For example, Alt+W jumps to the window size
        // field.
        itsWindowSizeLbl.setLabelFor(itsWindowSizeTxtFld);
        itsWindowShiftLbl.setLabelFor(itsWindowShiftTxtFld);
        itsFrequencyLbl.setLabelFor(itsFrequencyTxtFld);
        itsGCPercentageLbl.setLabelFor(itsGCPercentageTxtFld);
        
        // The accession number is for reference only. It is read-only and painted in the dialog's
        // background so it does not look editable.
        itsAccNumTxtFld.setEditable(false);        
        itsAccNumTxtFld.setBackground(getBackground());
        
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")); 
        itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));          
        
        // These three calls use the buttons created just above, so they must follow them.
        setMnemonics();
        setButtonSize();
        setButtonListener();
    }      
       
    /**
     * Alignment for dialog components.
     */
    protected void setLayout()
    {   
        // The parameters fill the centre of the content pane and the button row sits at the
        // bottom.
        getContentPane().add(createParametersPanel(), BorderLayout.CENTER);
        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
    }
    
    /**
     * Create parameters panel for this dialog.
     * @return The parameters panel.
     */
    private JPanel createParametersPanel()
    {
        // The accession label and field are each wrapped in a one-column grid and placed side by
        // side in a horizontal box. That box sits above the search parameter panel.
        JPanel tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tempPanel.add(itsAccNumLbl);
        JPanel seqIDPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
        seqIDPanel.add(itsAccNumTxtFld);
        JPanel accNumPanel1 = new JPanel(new GridLayout(0, 1));
        accNumPanel1.add(tempPanel);
        JPanel accNumPanel2 = new JPanel(new GridLayout(0, 1));
        accNumPanel2.add(seqIDPanel);        
        JPanel accNumPanel = new JPanel();
        accNumPanel.setLayout(new BoxLayout(accNumPanel, BoxLayout.X_AXIS));
        accNumPanel.add(accNumPanel1);
        accNumPanel.add(accNumPanel2); 
        JPanel parameterPanel = new JPanel();
        parameterPanel.setLayout(new BorderLayout());
        parameterPanel.add(accNumPanel, BorderLayout.NORTH);
        parameterPanel.add(createSearcParamPanel(),BorderLayout.CENTER); 
        parameterPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createRaisedBevelBorder()));
        return parameterPanel;
    }
    
    /**
     * Create search parameters panel for this dialog.
     * @return The search parameters panel.
     */
    private JPanel createSearcParamPanel()
    {
        // Labels and fields go into two separate one-column grids that hold the same four rows in
        // the same order. Row i of one must match row i of the other, so adding or reordering a
        // parameter means changing both grids.
        JPanel searchLblPanel = new JPanel();
        searchLblPanel.setLayout(new GridLayout(0, 1)); 
        searchLblPanel.add(itsWindowSizeLbl);
        searchLblPanel.add(itsWindowShiftLbl);
        searchLblPanel.add(itsFrequencyLbl); 
        searchLblPanel.add(itsGCPercentageLbl);
               
        JPanel searchTxtPanel = new JPanel();
        searchTxtPanel.setLayout(new GridLayout(0, 1)); 
        
        // Window size and window shift get a base-pair unit label after the field; frequency and
        // GC percentage get none.
        JPanel windowSizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
        windowSizePanel.add(itsWindowSizeTxtFld);
        windowSizePanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        
        JPanel windowShiftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        windowShiftPanel.add(itsWindowShiftTxtFld);
        windowShiftPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        
        JPanel frequencyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        frequencyPanel.add(itsFrequencyTxtFld);        
        
        JPanel gcPercentagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        gcPercentagePanel.add(itsGCPercentageTxtFld);
         
        searchTxtPanel.add(windowSizePanel);
        searchTxtPanel.add(windowShiftPanel);
        searchTxtPanel.add(frequencyPanel);
        searchTxtPanel.add(gcPercentagePanel);
        
        JPanel searchParamPanel = new JPanel();
        searchParamPanel.setLayout(new BoxLayout(searchParamPanel, BoxLayout.X_AXIS));
        
        searchParamPanel.add(searchLblPanel);
        
        // Four empty panels act as a horizontal gap between the label column and the field column.
        searchParamPanel.add(new JPanel());
        searchParamPanel.add(new JPanel());
        searchParamPanel.add(new JPanel());
        searchParamPanel.add(new JPanel());
        
        searchParamPanel.add(searchTxtPanel);
        
        searchParamPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("METHYLTAQMAN_SEARCH_PARAM")));
        return searchParamPanel;
    }    
        
    /**
     * Create button panel for this dialog.
     * @return The button panel.
     */
    private JPanel createButtonPanel()
    {
        // Default sits alone at the left. Search, Cancel and Help are packed at the right with
        // small rigid gaps between them.
        JPanel defaultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        defaultPanel.add(itsDefaultBtn);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createRigidArea(new Dimension(25,5)));
        buttonPanel.add(itsSearchBtn);
        buttonPanel.add(Box.createRigidArea(new Dimension(5,5)));
        buttonPanel.add(itsCancelBtn);
        buttonPanel.add(Box.createRigidArea(new Dimension(5,5)));
        buttonPanel.add(itsHelpBtn);
        buttonPanel.add(Box.createRigidArea(new Dimension(5,5)));
        // Enter triggers Search. The other three buttons are made non-default-capable, so none of
        // them can become the root pane's default button.
        getRootPane().setDefaultButton(itsSearchBtn);
        
        itsDefaultBtn.setDefaultCapable(false);
        itsHelpBtn.setDefaultCapable(false);
        itsCancelBtn.setDefaultCapable(false);        
       
        JPanel containPanel = new JPanel();
        containPanel.setLayout(new BorderLayout());
        containPanel.add(defaultPanel, BorderLayout.WEST);
        containPanel.add(buttonPanel, BorderLayout.EAST);
        return containPanel;
    }
    
    /**
     * Set the mnemonics for this dialog.
     */
    private void setMnemonics()
    {        
        // Only Default gets a button mnemonic. The four label mnemonics act through the
        // setLabelFor links made in initializeComponents.
        itsDefaultBtn.setMnemonic('D');                    
        itsWindowSizeLbl.setDisplayedMnemonic('W');
        itsWindowShiftLbl.setDisplayedMnemonic('S');
        itsFrequencyLbl.setDisplayedMnemonic('O');
        itsGCPercentageLbl.setDisplayedMnemonic('G');
    }
    
    /**
     * Set button size for this dialog.
     */
    private void setButtonSize()
    {
        // Search, Cancel and Help copy the Default button's preferred and maximum size. This makes
        // all four buttons the same size and keeps the horizontal BoxLayout from stretching them
        // past it.
        itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
    }
    
    /**
     * Attach listeners to buttons.
     */
    private void setButtonListener()
    {
        // Only Default and Search are registered here. Both are told apart in actions by their
        // action command.
        itsDefaultBtn.addActionListener(itsBtnListener);   
        itsSearchBtn.addActionListener(itsBtnListener);        
    }
    
    /**
     * Detect button actions.
     * @param e Button event.
     */ 
    protected void actions(ActionEvent e)
    {
        // For a JButton, the action command defaults to its label text. Each comparison therefore
        // works only while the button's label equals the same bundle value.
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
        {
            // Window size is validated on its own first, because the length check below reads its
            // value.
            if(itsWindowSizeTxtFld.validateText()) 
            {
                try
                {
                    // A window longer than the first sequence is rejected. For example, a window
                    // of 1200 on a sequence of length 800 shows the message ending in "800." and
                    // returns, leaving the dialog open with nothing saved.
                    if(itsWindowSizeTxtFld.getValue()>((SelectedSeqInfo)itsSelSeqList.get(0)).getSeqLength())
                    {
                        // Message type 1 is JOptionPane.INFORMATION_MESSAGE.
                        JOptionPane.showMessageDialog(itsTopFrame, new StringBuilder(String.valueOf(MSGBundle.getValue("WINDOWSIZE_GREATER"))).append(((SelectedSeqInfo)itsSelSeqList.get(0)).getSeqLength()).append(".").toString(),
                            PApplication.APP_TITLE, 1);
                        return;
                    }
                }
                catch(Exception ex)
                {
                    // If reading the value or the length throws, the error is printed and the
                    // remaining validations still run.
                    ex.printStackTrace();
                }
                // The && chain stops at the first field that fails its check, and the dialog then
                // stays open.
                if(itsWindowShiftTxtFld.validateText() && itsGCPercentageTxtFld.validateText() &&  itsFrequencyTxtFld.validateText())
                {                    
                    // setValues must come before the write so the file receives the new values.
                    // itsOption is set to 0 only on this successful path.
                    setValues();                   
                    writeCpGIslandSearchParam();
                    itsOption = 0;
                    dispose();
                }
            }            
        }        
        else
        {
            if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
            {                
                defaultValues();
            }          
            else
            {
                if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
                {                    
                    try
                    {
                        // A new HelpDialog is built on each Help click, replacing the reference
                        // held in itsHelpDialog.
                        itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName);
                        itsHelpDialog.showHelp();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * Save the search parameters to the CpG island search parameters file.
     */
    private void writeCpGIslandSearchParam()
    {
        try
        {       
            // The path is the working directory, then the DATA_FILES_FOLDER entry, then the
            // CPGISLAND_SEARCH_PARAM file name from FileBundle, joined with the platform
            // separator. The file is overwritten on each save.
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).
                append(System.getProperty("file.separator")).append(FileBundle.getValue("CPGISLAND_SEARCH_PARAM")).toString()));
            // Java serialization writes the whole parameters object. Any failure is only printed,
            // and the dialog still closes once this method returns.
            oos.writeObject(itsCpGIslandParam);
            oos.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Update the search parameters object with new values set by the user.
     */
    private void setValues()
    {       
        try
        {
            // Each getValue declares TKOutOfRangeException. If one throws, it is printed and the
            // setters after it in this block do not run.
            itsCpGIslandParam.setWindowSize(itsWindowSizeTxtFld.getValue());
            itsCpGIslandParam.setWindowShift(itsWindowShiftTxtFld.getValue());
            itsCpGIslandParam.setCGFrequency(itsFrequencyTxtFld.getValue());
            itsCpGIslandParam.setGCPercentage(itsGCPercentageTxtFld.getValue());
        }
        catch(TKOutOfRangeException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Set the default values for the various text fields of this dialog.
     */
    private void defaultValues()
    {        
        try
        {
            // Each field returns to the default given in its constructor. The parameters object
            // itself is not changed until Search succeeds.
            itsWindowSizeTxtFld.setToDefaultValue();
            itsWindowShiftTxtFld.setToDefaultValue();
            itsFrequencyTxtFld.setToDefaultValue();
            itsGCPercentageTxtFld.setToDefaultValue();
        }
        catch(TKOutOfRangeException ex)
        {
            ex.printStackTrace();
        }        
    }
    
    /**
     * Return the CpG island search parameters.
     * @return Parameters from user for search.
     */
    public CpGIslandSearchParameters getParameters()
    {
        // This is the same object passed to the constructor, updated in place only when Search
        // succeeds.
        return itsCpGIslandParam;
    }    
}
