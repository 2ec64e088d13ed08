/*
 * Shows the output file path field with a browse button and holds the path the export dialog later
 * reads. The button's listener calls selectFile, which opens either a Swing or an AWT save dialog
 * according to the application's chooser preference. It then forces an HTML extension and writes
 * the result into the text field. Neither selectFile nor checkPath writes into the settings
 * object; the dialog copies getOutputFilePath into it only after checkPath succeeds.
 */
package com.braderen.oligoproject.seqview.export.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SeqViewOutputOptPanel extends JPanel {

  //UI components
  private JFrame itsParentFrame;

  private SeqViewExportParam itsSeqViewExportParam;

  private TopFrame itsTopFrame;

  private JButton itsBrowseBtn;
  private JTextField itsOutputFileTextFld;


  private String itsOutputFile;
  /**
   * Column count for the path field: 20 unless the three-argument constructor overrides it.
   */
  private int itsFileTexFldtSize = 20;
  
  public SeqViewOutputOptPanel( SeqViewExportParam seqViewExportParam , JFrame pParent )
  {
    super();
    this.itsParentFrame = pParent;
    this.itsSeqViewExportParam = seqViewExportParam;
   
    // The parent must be a TopFrame; any other JFrame fails this cast with a ClassCastException
    // before the panel is built.
    itsTopFrame = (TopFrame)itsParentFrame;
    initializeComponents();
    outputPanel();
   
  }
  
  public SeqViewOutputOptPanel( SeqViewExportParam seqViewExportParam , JFrame pParent , int fileTexFldtSize )
  {
    super();
  
    this.itsParentFrame = pParent;
    itsTopFrame = (TopFrame)itsParentFrame;
    this.itsSeqViewExportParam = seqViewExportParam;
    // Assigned before initializeComponents, which sizes the text field from it; moving it later
    // would leave the field at 20 columns.
    this.itsFileTexFldtSize = fileTexFldtSize;
    
    initializeComponents();
    outputPanel();
   
  }

  
  private void outputPanel()
  {
    JLabel outPutFileLabel = new JLabel(MenuBundle.getValue("EXPORT_TO_FILE"));
    outPutFileLabel.setLabelFor(itsOutputFileTextFld);
    JPanel outPutFileLabelPanel = new JPanel( new FlowLayout(FlowLayout.LEFT));
    outPutFileLabelPanel.add(outPutFileLabel);
 
    JPanel outPutFilePanel = new JPanel( new FlowLayout(FlowLayout.LEFT));
    outPutFilePanel.add(itsOutputFileTextFld);
    outPutFilePanel.add(itsBrowseBtn);
 
    // Zero gaps keep the label row and the field row flush inside the dialog's export panel.
    this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    this.add(outPutFileLabelPanel);
    this.add(outPutFilePanel);
  }
 

  private void initializeComponents()
  {
    itsBrowseBtn = new JButton(MenuBundle.getValue("SELECTFILE_BTN"));
    itsBrowseBtn.setMnemonic(KeyEvent.VK_W);
    // The listener holds this panel and calls selectFile on each press.
    itsBrowseBtn.addActionListener(new BrowseButtonListener(this));
    // Not default-capable, so Enter in the dialog keeps triggering Export rather than Browse.
    itsBrowseBtn.setDefaultCapable(false);

    itsOutputFileTextFld = new JTextField(this.itsFileTexFldtSize);
    // The field starts from the stored settings path; later edits stay only in the field until the
    // dialog copies them back.
    itsOutputFile = itsSeqViewExportParam.getOutputFilePath();
    itsOutputFileTextFld.setText(itsOutputFile);
  }


  public void setOutputFile(String itsOutputFile) 
  {
    // Only stores the name; the text field, which getOutputFilePath reads, is updated separately
    // by selectFile.
    this.itsOutputFile = itsOutputFile;
  }
  
  public void setValues()
  {

    
  
  }
  
  
  /**
   * Shows a file chooser for picking the HTML output file.
   */
  final void selectFile()
  {
    int mode;
    PFileChooser myChooser;
    TopFrame topFrame = itsTopFrame;

    File saveFile;

    String initialDir = "";
    // The preference is read on each call, so a changed chooser type applies the next time Browse
    // is pressed.
    int fileChoserType = topFrame.getApp().getAppPreferences().getFileChoserType();
    FileDialog fd;
    topFrame.getApp();
    PApplication.getAppPreferences();
      
    // 0 selects the Swing file chooser, anything else the AWT file dialog
    if(fileChoserType == 0)
    {
      mode = 0;
      myChooser = topFrame.createFileChooser(mode, initialDir);
      String [] extensions={"htm","html"};
      PCustomFileFilter ft = new PCustomFileFilter(extensions, MenuBundle.getValue("HTML_FILES"));

      myChooser.setDialogTitle("Output File");
  
      // Removes whichever filter the chooser currently shows before the HTML filter is set below.
      myChooser.removeChoosableFileFilter(myChooser.getFileFilter());
      String fileName = itsSeqViewExportParam.getOutputFilePath();
      saveFile = new File(fileName);
      // Creates the stored path's parent folder if absent, so the preselected file below points
      // into an existing directory.
      if(!saveFile.getParentFile().exists())
        saveFile.getParentFile().mkdirs();

        
      myChooser.setFileFilter(ft);
      myChooser.setSelectedFile(saveFile);
  
      int state = myChooser.showSaveDialog(topFrame);
  
      // Return unless the user approved a file
      if (state != JFileChooser.APPROVE_OPTION)
        return;
 
      String newFileName = myChooser.getSelectedFile().getAbsoluteFile().toString();
      // A name already ending in either bundle extension is kept; any other name, such as report,
      // gets EXPORT_HTML_EXT_FULL appended.
      if(!(newFileName.endsWith(FileBundle.getValue("EXPORT_HTML_EXT_SHORT"))||newFileName.endsWith(FileBundle.getValue("EXPORT_HTML_EXT_FULL"))))
        newFileName += FileBundle.getValue("EXPORT_HTML_EXT_FULL");
      setOutputFile(newFileName);
      itsOutputFileTextFld.setText(newFileName);  
    }
    else
    {
    
      fd = new FileDialog(topFrame,"Output File",FileDialog.SAVE);
      final double screenWidth = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
      final double screenHeight = Toolkit.getDefaultToolkit().getScreenSize().getHeight();

      // Starts in the OUT_FILES_FOLDER subfolder of the working directory with the stored file
      // name preselected, not in the stored path's own directory.
      fd.setDirectory(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER"));
      fd.setFile(itsSeqViewExportParam.getOutputFileName());
   
      // Blocks until the user closes the dialog; getFile gives null on cancel, handled below.
      fd.show();
      String directory = fd.getDirectory();
      String fileChoosep = fd.getFile();
 
 
      if (fileChoosep == null )
        return;
 
 
      // The directory string is joined to the name directly, with no separator added here.
      String fileName = directory + fileChoosep;
      File f = new File(fileName);
      String newFileName = f.getAbsoluteFile().toString();
      if(!(newFileName.endsWith(FileBundle.getValue("EXPORT_HTML_EXT_SHORT"))||newFileName.endsWith(FileBundle.getValue("EXPORT_HTML_EXT_FULL"))))
        newFileName += FileBundle.getValue("EXPORT_HTML_EXT_FULL");
 
      setOutputFile(newFileName);
      itsOutputFileTextFld.setText(newFileName);

    }
  }
  

  public boolean checkPath()
  {
    boolean retValue = true;
    // Leading and trailing spaces are dropped: for "  out.htm " the checks use "out.htm", which is
    // also written back to the field at the end.
    String newFileName = this.itsOutputFileTextFld.getText().trim();
    String title = MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE");
    if(newFileName.trim().equals(""))
    {
      JOptionPane.showMessageDialog( itsParentFrame, MSGBundle.getValue("EX_FILENAME_BLANK"), 
                                     title, JOptionPane.ERROR_MESSAGE);
      itsOutputFileTextFld.grabFocus();
      return false;
    }
    else
    {
      try
      {
        File file = new File(newFileName);
        if(file.exists())
        {
          String message = newFileName + " " + MSGBundle.getValue("REPLACE_EXIST_FILE");
          String title1 = MSGBundle.getValue("CONFIRM_FILE_REPLACE");
          // Any answer but YES (0), including closing the box, keeps the dialog open with focus on
          // the path.
          int result = JOptionPane.showConfirmDialog(itsParentFrame, message, title1, JOptionPane.YES_NO_OPTION);       
          if(result != 0)
          {
            itsOutputFileTextFld.grabFocus();
            return false;
          } 
        }
        
        // Creating the file up front tests that the path can be written; a bad folder or name
        // throws and falls into the catch below.
        file.createNewFile();
      }
      catch (Exception e1)
      {
        JOptionPane.showMessageDialog( itsParentFrame, MSGBundle.getValue("EX_FILENAME_INVALID"), 
                                       title, JOptionPane.ERROR_MESSAGE);
        retValue = false;
      }
      // Reached on success and failure alike, so after these checks the field holds the trimmed
      // name.
      itsOutputFileTextFld.setText(newFileName);
      return retValue;
    }
  }

  public SeqViewExportParam getSeqViewExportParam()
  {
    return itsSeqViewExportParam;
  }


  public Component getOutputFileTextFld() {
    return itsOutputFileTextFld;
  }
  
  

  public String getOutputFilePath() {
    // Returns the raw field text, which is trimmed only if checkPath has run since the last edit.
    return itsOutputFileTextFld.getText();
  }
}
