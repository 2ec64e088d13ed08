/*
 * Gathers a list of database identifiers typed into a text area and hands them back to the caller.
 * The constructor stores titles and help settings, builds the scroll pane, lays it out with OK,
 * Cancel and Help buttons, and moves focus to the text area whenever the window opens or is
 * activated. On OK the text is split into unique identifiers; a non-empty result hides the dialog
 * with YES_OPTION, an empty one shows an error chosen by the dialog title. Callers read the
 * identifiers through getAccNoList.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GBQueryInputDlg extends PAbstractDlg {

  private List itsAccNoList ;
  PEditorPane itsAccnTextArea ;
  private JScrollPane itsScrollPane;
  private String itsText = "";
  private String itsBorderTitle;
  private String itsHelpFile ;
  private String itsInternalHelpLink ;
  private String itsDialogTitle = "";

  public GBQueryInputDlg(TopFrame pTopFrame, String pDialogTitle,
                         String pBorderTitle,String pHelpFile, String pInternalHelpLink) {
    super(pTopFrame, pDialogTitle);
    itsAccNoList = new ArrayList();
    itsHelpFile = "";
    itsInternalHelpLink = "";

    // These must be set before setLayout, which reads the border title, and before actions, which
    // reads the title and help settings.
    itsDialogTitle = pDialogTitle;
    itsHelpFile = pHelpFile;
    itsInternalHelpLink = pInternalHelpLink;
    itsBorderTitle = pBorderTitle;
    initializeComponents();
    setLayout();
    if(PApplication.itsOS == 2)
      SequenceUtil.setDialogMnemonics(this);
    pack();
    addWindowListener( new WindowAdapter(){
      public void windowActivated(WindowEvent we){
        itsAccnTextArea.requestFocus();
      }
      public void windowOpened( WindowEvent we ) {
        itsAccnTextArea.requestFocus();
      }
    });
  }

  protected void setLayout(){
    JPanel panel = new JPanel();
    panel.setBorder(BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(), itsBorderTitle));
    panel.add(itsScrollPane);
    // Stacks the titled text panel above the button row.
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
    getContentPane().add(panel);
    getContentPane().add(btnPanel());
  }

  protected void initializeComponents(){
    super.initializeComponents();

    itsAccnTextArea = new PEditorPane();
    itsScrollPane = new JScrollPane(itsAccnTextArea);
    itsScrollPane.setPreferredSize(new Dimension(350,204));

  }

  private JPanel btnPanel(){
    JPanel panel = new JPanel();

    panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    panel.add(itsOkBtn);
    panel.add(itsCancelBtn);
    panel.add(itsHelpBtn);
    // Makes OK the root pane's default button.
    getRootPane().setDefaultButton(itsOkBtn); 
    return panel;
  }
  public List getAccNoList(){
    return itsAccNoList;
  }
  protected void actions(ActionEvent ae){
    if(ae.getActionCommand().equals(MenuBundle.getValue( "DIALOG_BUTTON_OK" ))){
      try{
        itsText = itsAccnTextArea.getText();
        // Rebuilds itsAccNoList from scratch on every OK press, so earlier input is discarded.
        createAccNoSet(itsText);

        // With nothing parsed, such as blank input, the dialog stays visible and itsOption is left
        // unchanged.
        if(!itsAccNoList.isEmpty()){
          setVisible(false);
          itsOption = JOptionPane.YES_OPTION;
        }
        else{
          // The error message depends on which title the dialog was created with; a title matching
          // neither shows no message.
          if(itsDialogTitle.equals(MenuBundle.getValue( "DBSNP_DLG_TITLE" )) )
            JOptionPane.showMessageDialog(this ,MSGBundle.getValue( "CONFIRM_DBSNP_DLG_MSG" ), MSGBundle.getValue( "CONFIRM_DBSNP_DLG_TITLE" ),JOptionPane.ERROR_MESSAGE);
          if(itsDialogTitle.equals(MSGBundle.getValue( "ENTREZ_DIALOG_TITLE" )) )  
            JOptionPane.showMessageDialog(this ,MSGBundle.getValue( "CONFIRM_GB_DLG_MSG" ), MSGBundle.getValue( "CONFIRM_GB_DLG_TITLE" ),JOptionPane.ERROR_MESSAGE);
        }
      }catch(Exception e){
        e.printStackTrace();
      }
    }
    if (ae.getActionCommand().equals(MenuBundle.getValue( "DIALOG_BUTTON_HELP" ))) {
      try {
        // Opens help with the file and internal link passed to the constructor.
        itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFile,itsInternalHelpLink);
        itsHelpDialog.showHelp();
      }catch(Exception exp) {exp.printStackTrace();}
    }
  }
  // Splits the input into unique ids; dbSNP ids get the "ss" prefix, others are upper-cased
  private void createAccNoSet(String accn){
    // A set removes duplicates, so the resulting list follows HashSet iteration order rather than
    // input order.
    Set tmpAccNoSet = new HashSet();
    StringBuffer itsAccnIds=new StringBuffer();
    // Identifiers may be separated by spaces, commas, tabs, newlines, carriage returns or form
    // feeds.
    StringTokenizer st = new StringTokenizer(accn," ,\n\t\r\f");
    while(st.hasMoreTokens()){
      String token =st.nextToken();
      boolean startFlag = false;
      // The prefix test ignores case, so "SS45" counts as already prefixed.
      startFlag = token.toLowerCase(Locale.ENGLISH).startsWith("ss");
      // In dbSNP mode tokens keep their case: "123, ss45, 123" gives "ss123" and "ss45", while
      // "ss45" and "SS45" both remain as separate entries.
      if(this.getTitle().equals(MenuBundle.getValue( "DBSNP_DLG_TITLE" ))){
        if(startFlag)
          tmpAccNoSet.add(token);
        else
          tmpAccNoSet.add("ss"+token);
      }
      else
        tmpAccNoSet.add(token.toUpperCase(Locale.ENGLISH));
    }
    itsAccNoList = new ArrayList(tmpAccNoSet);
  }
  protected Component getIntiatorComponent(){
    return itsAccnTextArea;
  }

}
