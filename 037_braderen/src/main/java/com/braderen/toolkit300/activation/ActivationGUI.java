/*
 * Shows a fixed-size, screen-centred activation window whose text, images and button labels come
 * from Application.PROD_INFO_HASHMAP and the IApplication resource bundles. The constructor builds
 * the window from three panel builders (image, agreement text with web and mail links, and
 * buttons), records itself as the static handle and shows the frame at once. The demo button hides
 * the frame and reports through the shared ObjStateModel. The two activation objects passed in are
 * never typed here: their methods are looked up by reflection, using names from
 * IApplication.RES_FILES, and called with the user's key.
 */
package com.braderen.toolkit300.activation;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.ObjStateModel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @descp The following class provides an activation gui for the Application
 *
 */

public class ActivationGUI extends JFrame
{
  /**
   * Package-visible so the window listener can give it focus on open; created in
   * addActivationButtonPanel, which the constructor calls before the listener is added.
   */
  JButton itsActivationButton;
  /**
   * Holds the most recently constructed instance; it is set in the constructor before pack(), so
   * getHandle returns null until the first ActivationGUI exists.
   */
  private static ActivationGUI itsActivationGUIHandle = null;
  
  /**
   * Shared flag that the demo-mode listener resets to false.
   */
  public static boolean isFirstTimeActivated = false;
  
  /**
   * Opaque objects whose methods are reached only by reflection in the check methods below; a null
   * here makes those checks throw inside their try blocks and return false.
   */
  private Object itsTimeActivation; 
  private Object itsFullActivation; 
  
  private ObjStateModel itsObjModel;
  private Font itsFont;
    
  /**
   * Builds and shows the window in one step, so the caller gets an already visible frame; each
   * PROD_INFO_HASHMAP key read here and in the builders is cast to String.
   */
  public ActivationGUI( ObjStateModel theObjModel, Object theFullActivation, Object theTimeActivation )
  {
    //  Following lines set the image bar icon in the window bar
    ClassLoader aClassLoader = getClass().getClassLoader();
    URL aIconURL = aClassLoader.getResource( (String)Application.PROD_INFO_HASHMAP.get("winIcon") );
    setIconImage( Toolkit.getDefaultToolkit().getImage( aIconURL ) );
            
    itsObjModel = theObjModel;
    itsFullActivation = theFullActivation;
    itsTimeActivation = theTimeActivation;
    
    // The font family is borrowed from a throwaway JButton's default font; OS_NAME 0 or 1 gives
    // bold 12 pt, any other value plain 10 pt.
    if( Application.OS_NAME == 0 || Application.OS_NAME == 1 )
      itsFont = new Font( new JButton().getFont().getFamily(), Font.BOLD, 12 );
    else
      itsFont = new Font( new JButton().getFont().getFamily(), Font.PLAIN, 10 );
  
    // BorderLayout puts the buttons along the bottom and the image-plus-agreement row in the
    // centre.
    getContentPane().setLayout( new BorderLayout() );
  
    JPanel aBtnPanel = addActivationButtonPanel();
    getContentPane().add( aBtnPanel, BorderLayout.SOUTH );
    Dimension aBtnPanelDimensions = aBtnPanel.getPreferredSize();
    JPanel aAgreementPanel = addAggrementTextArea();
    JPanel aPane = new JPanel();
    // X_AXIS places the splash image to the left of the agreement panel.
    aPane.setLayout(new BoxLayout(aPane, BoxLayout.X_AXIS));
    aPane.add(addImagePanel());
    aPane.add(aAgreementPanel);
    aPane.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ), BorderFactory.createEtchedBorder() ) );
    // Wrapping the existing border adds 5 px of inner padding inside the etched line, giving outer
    // gap, etched line, then inner gap.
    aPane.setBorder( BorderFactory.createCompoundBorder( aPane.getBorder(), BorderFactory.createEmptyBorder( 5, 5, 5 , 5 )) ); 
    getContentPane().add( aPane, BorderLayout.CENTER );
    
    // pack() sizes the frame to the preferred sizes of the panels above, so the centring maths
    // below must come after it.
    itsActivationGUIHandle = this;
    pack();

    setTitle( (String)Application.PROD_INFO_HASHMAP.get("appTitle") + " " + IApplication.RES_LABEL.getString("Product_Activation") );
    addWindowListener( new WindowAdapter()
      {
        public void windowClosing( WindowEvent e )
          {
            // Closing the window ends the whole JVM, not only this frame.
            System.exit( 0 );
          }
        public void windowOpened( WindowEvent we )
          {
            // Focus goes to the activation button only once the window is actually open, since
            // requesting focus earlier would have no effect.
            itsActivationButton.requestFocus();
          }
      });
    
    setResizable( false );

    // Centres the packed frame, e.g. a 1024x768 screen and a 600x400 frame give location (512-300,
    // 384-200) = (212, 184).
    Dimension aScreensize = Toolkit.getDefaultToolkit().getScreenSize();
    int aHeight = (int)aScreensize.getHeight();
    int aWidth = (int)aScreensize.getWidth();

    Dimension aDim = getSize();
    setLocation( aWidth/2 - aDim.width/2, aHeight/2 - aDim.height/2 );

    setVisible( true );
  }

  private JPanel addImagePanel()
  {
    ClassLoader aClassLoader = getClass().getClassLoader();
    // The splash image is loaded from the class path through the key SplScrFileName.
    URL aSplashURL = aClassLoader.getResource( (String)Application.PROD_INFO_HASHMAP.get("SplScrFileName") );
    JLabel aImageLabel = new JLabel( new ImageIcon( aSplashURL ) );

    JPanel aImagePanel = new JPanel();
    aImagePanel.setLayout(new BoxLayout( aImagePanel, BoxLayout.Y_AXIS ));  
    // The empty border adds a 5 px gap on the right only, separating the image from the agreement
    // panel.
    aImagePanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 5 ), BorderFactory.createEtchedBorder() ) );
    aImagePanel.setBorder( BorderFactory.createCompoundBorder( aImagePanel.getBorder(), BorderFactory.createEmptyBorder( 5, 5, 5 , 5 )) ); 
    aImagePanel.add(aImageLabel);
    return aImagePanel;
  }

  private JPanel addAggrementTextArea()
  {
    StringBuffer aAddressStr = new StringBuffer("");
    // Each address key must map to a String, because equals("") is called on the value and a
    // missing key would throw NullPointerException.
    if(!((String)Application.PROD_INFO_HASHMAP.get("name")).equals(""))
      aAddressStr.append((String)Application.PROD_INFO_HASHMAP.get("name"));
    if(!((String)Application.PROD_INFO_HASHMAP.get("address1")).equals(""))
      aAddressStr.append("\n" + (String)Application.PROD_INFO_HASHMAP.get("address1"));
    if(!((String)Application.PROD_INFO_HASHMAP.get("address2")).equals(""))
      aAddressStr.append(", " + (String)Application.PROD_INFO_HASHMAP.get("address2"));
    
    JLabel aAggrementTextArea = new JLabel( getAgreement() );
        
    JPanel aUrlPanel = new JPanel(new BorderLayout());
    
    // The strings are HTML so the JLabels render bold, underlined and blue link text; OS_NAME 2
    // swaps in versions with SIZE=2 and no bold, and the mail version ends with five non-breaking
    // spaces.
    String aWebStr = "<HTML><B>" + IApplication.RES_LABEL.getString("Web") + " " + "</HTML>";
    String aHomePageStr = "<HTML><U><B><font color=\"#3333FF\">" + (String)Application.PROD_INFO_HASHMAP.get("homepage") + "</FONT></B></U></HTML>"; 
    String aMailStr = "<HTML><B>" + IApplication.RES_LABEL.getString("E_mail") + "</HTML>" + " ";
    String aSupportAddStr = "<HTML><B><U><font color=\"#3333FF\">" + (String)Application.PROD_INFO_HASHMAP.get("salesemail") + "</FONT></U></B></HTML>";
        
    if( Application.OS_NAME == 2 )
    {
      aWebStr = "<HTML><FONT SIZE=2>" + IApplication.RES_LABEL.getString("Web") + " " + "</FONT></HTML>";
      aHomePageStr = "<HTML><U><font color=\"#3333FF\"><FONT SIZE=2>" + (String)Application.PROD_INFO_HASHMAP.get("homepage") + "</FONT></FONT></U></HTML>"; 
      aMailStr = "<HTML><FONT SIZE=2>" + IApplication.RES_LABEL.getString("E_mail") + "</FONT></HTML>" + " ";
      aSupportAddStr = "<HTML><U><font color=\"#3333FF\"><FONT SIZE=2>" + (String)Application.PROD_INFO_HASHMAP.get("salesemail") + "</FONT></FONT></U>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</HTML>";
    }
    JLabel aLbl = new JLabel( aWebStr );

    JLabel aUrlLbl = new JLabel( aHomePageStr );
    // The same listener type serves both link labels; it tells them apart by whether the label
    // text holds "@".
    aUrlLbl.addMouseListener( new URLMouseListener() );
    aUrlLbl.setToolTipText( IApplication.RES_LABEL.getString("URL_ToolTip") );
      
    // FlowLayout(0) is FlowLayout.LEFT, so the "Web" caption and the link sit left-aligned.
    JPanel aPanel = new JPanel( new FlowLayout( 0 ) );
    aPanel.add( aLbl );
    aPanel.add( Box.createHorizontalStrut( 4 ) );
    aPanel.add( aUrlLbl );
    aUrlPanel.add( aPanel, BorderLayout.CENTER );  
    
    aPanel = new JPanel( new FlowLayout( 0 ) );
    aLbl = new JLabel( aMailStr );
    // The mail row panel is attached before its labels are added; this works because the container
    // holds the same panel reference.
    aUrlPanel.add( aPanel, BorderLayout.SOUTH );
    JLabel aMailLbl = new JLabel( aSupportAddStr );
    aMailLbl.addMouseListener( new URLMouseListener() );
    aMailLbl.setToolTipText( IApplication.RES_LABEL.getString("EMail_ToolTip") );
    aPanel.add( aLbl );
    aPanel.add( aMailLbl );
    
    // Records the link panel's preferred size once both rows are filled in.
    itsURLPanelDimemsion = aUrlPanel.getPreferredSize();
    
    JPanel aTempPanel = new JPanel( new BorderLayout() );   
    aTempPanel.add(aAggrementTextArea, BorderLayout.CENTER);
    JPanel aAggrementTextAreaPanel = new JPanel();
    aAggrementTextAreaPanel.setLayout(new BorderLayout());  
    aAggrementTextAreaPanel.add(aTempPanel, BorderLayout.CENTER);
    aAggrementTextAreaPanel.add(aUrlPanel, BorderLayout.SOUTH);
    // Etched outline with 5 px inner padding around the agreement text and the links below it.
    aAggrementTextAreaPanel.setBorder( BorderFactory.createCompoundBorder( javax.swing.BorderFactory.createEtchedBorder(), javax.swing.BorderFactory.createEmptyBorder( 5, 5, 5 , 5 ) ) );
    return aAggrementTextAreaPanel;
  }
  
  private Dimension itsURLPanelDimemsion = null;
  
  private String getAgreement()
  {
    StringBuffer aAddressStr = new StringBuffer("");
    
    // Builds the address with empty parts skipped, e.g. name "N", address1 "", address2 "B" gives
    // "N, B", since the comma is added whenever address2 is non-empty.
    if(!((String)Application.PROD_INFO_HASHMAP.get("name")).equals(""))
       aAddressStr.append((String)Application.PROD_INFO_HASHMAP.get("name"));
    if(!((String)Application.PROD_INFO_HASHMAP.get("address1")).equals(""))
       aAddressStr.append("<BR>" + (String)Application.PROD_INFO_HASHMAP.get("address1"));
    if(!((String)Application.PROD_INFO_HASHMAP.get("address2")).equals(""))
       aAddressStr.append(", " + (String)Application.PROD_INFO_HASHMAP.get("address2"));

    // Joins activationLine1 to activationLine10 with <BR>, then a blank line, the address, and a
    // Tel/Fax line; a missing line key shows up as the text "null" through string concatenation.
    String aAgreementStr =  (String)Application.PROD_INFO_HASHMAP.get("activationLine1") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine2") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine3") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine4") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine5") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine6") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine7") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine8") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine9") + "<BR>" +
                (String)Application.PROD_INFO_HASHMAP.get("activationLine10") + "<BR><BR>" + aAddressStr.toString() + "<BR>" +
                "Tel: " + (String)Application.PROD_INFO_HASHMAP.get("phone") + " Fax: " + (String)Application.PROD_INFO_HASHMAP.get("fax") + "";
    
    String aFont = "<FONT FACE=\"System, sans-serif\"><FONT SIZE=2>";
    // OS_NAME 2 uses Arial at 10 pt instead of the System face at size 2.
    if( Application.OS_NAME == 2 )
      aFont = "<FONT FACE=\"Arial, sans-serif\"><FONT SIZE=1 STYLE=\"font-size: 10pt\">";
    
    // The two nested FONT tags opened in aFont are both closed here, and the whole text is bold.
    String htmlStr = "<HTML><B>" + aFont + aAgreementStr + "</FONT></FONT></HTML>";
    
    return htmlStr;
  }


  private JPanel addActivationButtonPanel()
  {
    itsActivationButton = new JButton( (String)Application.PROD_INFO_HASHMAP.get("ActBtnTxt") );
    // As the root pane's default button, pressing Enter triggers activation.
    getRootPane().setDefaultButton(itsActivationButton);
    JButton aRunInDemoModeButton = new JButton( (String)Application.PROD_INFO_HASHMAP.get("DemoBtnTxt") );
  
    // The demo button's mnemonic key code depends on OS_NAME: 150 when it is 1, otherwise 82.
    if( Application.OS_NAME == 1 )
      aRunInDemoModeButton.setMnemonic( 150 );
    else
      aRunInDemoModeButton.setMnemonic( 82 );
    
    itsActivationButton.addActionListener( new ActivationListener() );
    aRunInDemoModeButton.addActionListener( new RunInDemoModeListener() );


    // The activation button copies the demo button's preferred size so the two render at the same
    // size.
    itsActivationButton.setPreferredSize( aRunInDemoModeButton.getPreferredSize() );

    JPanel aActivationButtonPanel = new JPanel();
    aActivationButtonPanel.setLayout( new BoxLayout( aActivationButtonPanel, BoxLayout.X_AXIS ) );
    aActivationButtonPanel.setAlignmentX( JPanel.RIGHT_ALIGNMENT );
    // Leading glue pushes both buttons to the right edge, with a 5 px strut between them.
    aActivationButtonPanel.add( Box.createHorizontalGlue() );
    aActivationButtonPanel.add( itsActivationButton );
    aActivationButtonPanel.add( Box.createHorizontalStrut( 5 ) );
    aActivationButtonPanel.add( aRunInDemoModeButton );
    aActivationButtonPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
    return aActivationButtonPanel;
  }

  private class ActivationListener implements ActionListener
    {
      public void actionPerformed( ActionEvent e )
      {      
      }
    }

  private class RunInDemoModeListener implements ActionListener
    {
      public void actionPerformed( ActionEvent e )
      {
        // The frame is hidden and disposed first; the demo result then leaves this dialog through
        // Application.MODE and setState(true) on the model passed to the constructor.
        setVisible( false );
        ActivationGUI.this.dispose();
        Application.MODE = 1;
        itsObjModel.setState( true );
        isFirstTimeActivated = false;
      }
    }

  public static ActivationGUI getHandle()
  {
   return itsActivationGUIHandle;
  }
  
  public Object getTimeActivation()
  {
    return itsTimeActivation;
  }
  
  public Object getFullActivation()
  {
    return itsFullActivation;
  }
  
  public ObjStateModel getObjStateModel()
  {
    return itsObjModel;
  }
  
  private class URLMouseListener extends MouseAdapter
  {

    public void mousePressed( MouseEvent theMEvent )
    {
      try
      {
        if( ((JLabel)theMEvent.getSource()).getText().indexOf("@") != -1 )
          SiteLauncher.displaySite("mailto:" + (String)Application.PROD_INFO_HASHMAP.get("salesemail"));
        else
          SiteLauncher.displaySite("http://" + (String)Application.PROD_INFO_HASHMAP.get("homepage"));
      }catch( Exception e ){}
    }

    public void mouseEntered( MouseEvent theMEvent )
    {
      // The hand cursor is set on the whole frame while the pointer is over a link label, and
      // mouseExited restores the default.
      setCursor( new Cursor( Cursor.HAND_CURSOR ) );
    }

    public void mouseExited( MouseEvent theMEvent )
    {
      setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
    }
  }
  
  /**
   * Looks up, on the time-activation object's runtime class, a one-String method named by
   * CHECK_KEYVALIDITY_METHOD and returns its Boolean result. Because getDeclaredMethod finds only
   * methods declared on that exact class, an inherited method is not found.
   */
  public boolean checkValidityOfTimeActKey( String userKey )
  {
    boolean checkValid = false;
    try
    {
      Class[] aMethodParam = { Class.forName("java.lang.String") };
      Object[] aMethodArgs = { userKey };
            
      Method aMethod = itsTimeActivation.getClass().getDeclaredMethod( IApplication.RES_FILES.getString("CHECK_KEYVALIDITY_METHOD"), aMethodParam );
      Object aReturnVal = aMethod.invoke( itsTimeActivation, aMethodArgs );
      checkValid = ((Boolean)aReturnVal).booleanValue();     
    }
    catch(Exception e)
    {
      // Any failure prints the trace and leaves the result false, e.g. a missing method, a null
      // return or a non-Boolean return.
      e.printStackTrace();      
    }
    return checkValid;   
  }
  
  
  public boolean isOSSpecificKeys()
  {
    boolean isOSSpecificKeys = false;
    try
    {      
      // Same reflective pattern as the key check, but on the full-activation object with no
      // parameters, using the method name from IS_OSSPECIFIC_KEYS_METHOD.
      Method aMethod = itsFullActivation.getClass().getDeclaredMethod( IApplication.RES_FILES.getString("IS_OSSPECIFIC_KEYS_METHOD"), null );
      Object aReturnVal = aMethod.invoke( itsFullActivation, null );
      isOSSpecificKeys = ((Boolean)aReturnVal).booleanValue();     
    }
    catch(Exception e)
    {
      e.printStackTrace();      
    }
    return isOSSpecificKeys;   
  }
  
  /**
   * Calls the one-String method named by IS_COPIED_METHOD on the full-activation object with the
   * user's key; any exception yields false.
   */
  public boolean isCopied( String theUserKey )
  {
    boolean isCopied = false;
    try
    {
      Class[] aMethodParam = { Class.forName("java.lang.String") };
      Object[] aMethodArgs = { theUserKey };

      Method aMethod = itsFullActivation.getClass().getDeclaredMethod( IApplication.RES_FILES.getString("IS_COPIED_METHOD"), aMethodParam );
      Object aReturnVal = aMethod.invoke( itsFullActivation, aMethodArgs );
      isCopied = ((Boolean)aReturnVal).booleanValue();     
    }
    catch(Exception e)
    {
      e.printStackTrace();      
    }
    return isCopied;   
  }
  
  
}
