/*
 * Shows HTML help pages from a help JAR in a modal dialog with Back and Forward buttons. Each
 * constructor builds a jar: URL (getHelpPage or getProxyHelpPage, both using findJarPath to find
 * the JAR's directory), seeds itsHistory with it, loads it into a read-only JEditorPane and then
 * calls initialize to build the window. HyperLinkAction records clicked links in itsHistory and
 * moves itsIndex. BackAction and ForwardAction step itsIndex through that list, and all three keep
 * the two buttons' enabled states in line with the index. Because the dialog is modal, showHelp
 * blocks until it is closed.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.utility.Debug;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Class displays help information.
 *
 */
public class HelpDialog extends JDialog
{
    /**
     * Read-only HTML view; every navigation path ends in a setPage call on it.
     */
    private JEditorPane itsTextPane;
    /**
     * Slot 0 holds the back action and slot 1 the forward action, both filled in toolBarPanel; the
     * navigation code enables and disables them through this array.
     */
    private Action[] itsAction = new Action[3];
    /**
     * Position in itsHistory of the page on screen; 0 is the page the dialog opened with.
     */
    private int itsIndex = 0;
    /**
     * Visited page URLs as strings, oldest first; entries after itsIndex are the pages Forward can
     * reach.
     */
    private java.util.List itsHistory = new ArrayList();
    /**
     * URL string of the page on screen, including any #anchor.
     */
    private String itsCurrent = "";

    /**
     * Creates dialog box
     *
     * @param theFrame Parent JFrame
     * @param theHelpPageName Name of the HTML help page
     */
    public HelpDialog(JFrame theFrame, String theHelpPageName)
    {
        // The third argument makes the dialog modal; the title is the product title followed by
        // the localized help title.
        super(theFrame, (String)Application.PROD_INFO_HASHMAP.get("appTitle") + " " + IApplication.RES_LABEL.getString("HELP_TITLE"), true);

        URL aHelpPage = getHelpPage(theHelpPageName);
        // The opening page becomes history entry 0 so that Back can later return to it.
        itsCurrent = aHelpPage.toString( );
        itsHistory.add(itsIndex, itsCurrent);
        itsTextPane = new JEditorPane( );
        itsTextPane.setEditable(false);
        itsTextPane.setContentType("text/html");
        // HyperLinkAction records clicked links in itsHistory and updates the buttons.
        itsTextPane.addHyperlinkListener(new HyperLinkAction( ));

        try
        {
            // A load failure is only printed, and the dialog is still built.
            itsTextPane.setPage(aHelpPage);
        }
        catch(Exception theExcep)
        {
            theExcep.printStackTrace( );
        }

        // Must run after itsTextPane exists, because initialize wraps that pane in the scroll
        // pane.
        initialize( );
    }

    /**
     * Creates dialog box
     *
     * @param theFrame Parent JFrame
     * @param theHelpPageName Name of the HTML help page
     * @param theInternalIndex Internal Index to a particular location on the
     * page being displayed
     */
    public HelpDialog(JFrame theFrame, String theHelpPageName,
                      String theInternalIndex)
    {
        super(theFrame, (String)Application.PROD_INFO_HASHMAP.get("appTitle") + " " + IApplication.RES_LABEL.getString("HELP_TITLE"), true);

        URL aHelpPage = getHelpPage(theHelpPageName);
        // Example: page help.html with index intro gives ...help.html#intro, so the history entry
        // and the pane both carry the anchor, and the pane scrolls to it.
        itsCurrent =
            (new StringBuffer( ).append(aHelpPage.toString( ))).append('#').
                append(theInternalIndex).toString( );
        itsHistory.add(itsIndex, itsCurrent);
        itsTextPane = new JEditorPane( );
        itsTextPane.setEditable(false);
        itsTextPane.setContentType("text/html");
        itsTextPane.addHyperlinkListener(new HyperLinkAction( ));

        try
        {
            itsTextPane.setPage((new StringBuffer( )).append(aHelpPage).append
                                ('#').append(theInternalIndex).toString( ));
        }
        catch(Exception theExcep)
        {
            theExcep.printStackTrace( );
        }

        initialize( );
    }

    /**
     * gets the input HTML page to build the help page
     *
     * @param theHelpPageName input HTML page name
     * @return URL URL of the help HTML page
     */
    private URL getHelpPage(String theHelpPageName)
    {
        // Defaults to the Windows help JAR; OS_NAME 1 selects the Mac JAR and 2 the Linux JAR, and
        // any other value keeps the Windows one.
        String aJarName = IApplication.RES_FILES.getString("WIN_HELP_JAR");
        String aProtocol = "jar:file://localhost/";

        if(Application.OS_NAME == 1)
        {
            aJarName = IApplication.RES_FILES.getString("MAC_HELP_JAR");
        }

        if(Application.OS_NAME == 2)
        {
            aJarName = IApplication.RES_FILES.getString("LINUX_HELP_JAR");
        }

        StringBuffer aJarBuff = new StringBuffer( );
        aJarBuff.append(aProtocol).append(findJarPath( )).append(aJarName);
        aJarBuff.append("!/").append(theHelpPageName);
        aJarName = aJarBuff.toString( );

        JarURLConnection aJarConnection = null;
        URL aURL = null;

        try
        {
            // If the string is not a valid URL, the exception is printed and null is returned.
            aURL = new URL(aJarName);
            // If the cast or the opening fails, aURL has already been set and is still returned.
            aJarConnection = (JarURLConnection)aURL.openConnection( );
        }
        catch(Exception e)
        {
            e.printStackTrace( );
        }

        return aURL;
    }

    /**
     * identify and returns the location of the help JAR file.
     *
     * @return String
     */
    private String findJarPath( )
    {
        // Stays empty when no classpath resource matches, which leads to the fallback in the catch
        // block below.
        String aJarPath = "";
        ClassLoader aClassLoader = getClass( ).getClassLoader( );

        String aOSName = System.getProperty("os.name");
        String aHelpJarFileName = null;

        // Lowercasing with Locale.ENGLISH keeps the match independent of the default locale.
        if(aOSName.toLowerCase(Locale.ENGLISH).indexOf("win") > -1)
        {
            aHelpJarFileName = IApplication.RES_FILES.getString("WIN_HELP_JAR");
        }
        else if(aOSName.toLowerCase(Locale.ENGLISH).indexOf("linux") > -1)
        {
            aHelpJarFileName = IApplication.RES_FILES.getString("LINUX_HELP_JAR");
        }
        else if(aOSName.toLowerCase(Locale.ENGLISH).indexOf("mac") > -1)
        {
            aHelpJarFileName = IApplication.RES_FILES.getString("MAC_HELP_JAR");
        }

        Enumeration aEnum = null;

        try
        {
            // Finds every copy of the identifier resource on the classpath, one for each JAR or
            // directory that contains it.
            aEnum = aClassLoader.getResources(IApplication.RES_FILES.getString(
                "HELP_JAR_IDENTIFIER"));
        }
        catch(IOException e)
        {
            e.printStackTrace( );
        }

        // If several matches contain the help JAR's file name, the last one in the enumeration
        // wins.
        while(aEnum.hasMoreElements( ))
        {
            String aTempStr = null;
            aTempStr = ((URL)aEnum.nextElement( )).getPath( );

            if(aTempStr.indexOf(aHelpJarFileName) > -1)
            {
                aJarPath = aTempStr;
            }
        }

        try{
            // Takes the grandparent of the matched path, which is the JAR's directory when the
            // identifier sits at the JAR root. Example with / as the separator:
            // file:/opt/app/lib/x.jar!/id has parent file:/opt/app/lib/x.jar! and grandparent
            // file:/opt/app/lib, which gives file:/opt/app/lib/.
            File aFile = new File(aJarPath);
            aJarPath = (new StringBuffer( )).append(aFile.getParentFile( ).
                                                    getParent( ))
                .append(System.getProperty("file.separator")).toString( );
            aJarPath =
                aJarPath.substring(aJarPath.indexOf(System.
                                                    getProperty(
                                                        "file.separator")) +
                                   1);
        } catch(NullPointerException aNPE){
            // Reached when nothing matched: new File("") has no parent, so getParentFile returns
            // null and the getParent call throws.
            Debug.println(" In Email Mode setting jar path to resources.");
            // Falls back to <user.dir><sep><RESOURCE_FOLDER><sep>, with the path passed through
            // SiteLauncher.replace to turn spaces into %20 for use inside the jar URL.
            aJarPath = (new StringBuffer( )).append(System.getProperty("user.dir"))
                    .append(System.getProperty("file.separator")).append(IApplication.RES_FILES.getString("RESOURCE_FOLDER"))
                    .append(System.getProperty("file.separator")).toString( );

            aJarPath = SiteLauncher.replace( aJarPath, " " , "%20" );
        }

        return aJarPath;
    }

    /**
     * Builds the dialog box
     */
    private void initialize( )
    {
        // Escape and the window close box both route to closeDialog, so either way of closing
        // disposes the dialog.
        ActionListener aCancelActionListener =
            new ActionListener( )
            {
                /**
                 * actionPerformed
                 *
                 * @param theEvent ActionEvent
                 */
                public void actionPerformed(ActionEvent theEvent)
                {
                    closeDialog( );
                }
            };

        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the dialog has focus.
        getRootPane( ).registerKeyboardAction(aCancelActionListener,
                                              KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                  0),
                                              JComponent.WHEN_IN_FOCUSED_WINDOW);

        JScrollPane aScrollPane = new JScrollPane(itsTextPane,
                                                  JScrollPane.
                                                  VERTICAL_SCROLLBAR_AS_NEEDED,
                                                  JScrollPane.
                                                  HORIZONTAL_SCROLLBAR_AS_NEEDED);
        getContentPane( ).setLayout(new BorderLayout( ));
        getContentPane( ).add(aScrollPane, BorderLayout.CENTER);
        // toolBarPanel also fills itsAction, which every navigation handler reads; it runs here,
        // before the dialog can be shown.
        getContentPane( ).add(toolBarPanel( ), BorderLayout.NORTH);

        Dimension aParentSize = Toolkit.getDefaultToolkit( ).getScreenSize( );

        // Two thirds of the screen in each direction, dividing first: a 1920 x 1080 screen gives
        // 1280 x 720.
        setSize(new Dimension(2 * (aParentSize.width / 3),
            2 * (aParentSize.height / 3)));

        // Must follow setSize, because the centering reads getSize.
        setDlgLocation( );

        addWindowListener(new WindowAdapter( )
            {
                /**
                 * windowClosing
                 *
                 * @param theEvent WindowEvent
                 */
                public void windowClosing(WindowEvent theEvent)
                {
                    closeDialog( );
                }
            });
    }

    /**
     * Sets the location of the help page.
     */
    private void setDlgLocation( )
    {
        Dimension aParentSize = Toolkit.getDefaultToolkit( ).getScreenSize( );
        Dimension aDlgSize = getSize( );

        // Centers the dialog on the screen: 1280 x 720 on 1920 x 1080 gives (320, 180). A dialog
        // larger than the screen gets negative coordinates.
        int aHorzLocation = (aParentSize.width / 2) - (aDlgSize.width / 2);
        int aVertLocation = (aParentSize.height / 2) - (aDlgSize.height / 2);

        setLocation(aHorzLocation, aVertLocation);
    }

    /**
     * showHelp
     */
    public void showHelp( )
    {
        // The dialog is modal, so this call returns only after the dialog is hidden or disposed.
        setVisible(true);
    }

    /**
     * Closes the dialog box.
     */
    public void closeDialog( )
    {
        dispose( );
    }

    /**
     * Creates a toolbar panel for back and forward buttons
     *
     * @return JTooBar Toolbar for forward and back button panel
     */
    private JToolBar toolBarPanel( )
    {
        // Not floatable, so the buttons stay fixed above the page.
        JToolBar aToolBar = new JToolBar( );
        aToolBar.setFloatable(false);
        ClassLoader loader = getClass( ).getClassLoader( );

        URL aHelpPage = loader.getResource(IApplication.RES_FILES.getString("BACK_IMAGE"));
        // Both actions start disabled (see their constructors) because a new dialog has only one
        // history entry.
        itsAction[0] = new BackAction(this, "Back");
        JButton aButton = aToolBar.add(itsAction[0]);
        // Text is cleared so that only the icon shows; the tooltip set below carries the name.
        aButton.setText("");
        aButton.setIcon(new ImageIcon(aHelpPage));
        aButton.setMaximumSize(new Dimension(24, 24));
        aButton.setFocusPainted(false);
        // The border stays hidden until ToolBarListener shows it on hover.
        aButton.setBorderPainted(false);
        aButton.addMouseListener(new ToolBarListener( ));
        aButton.setToolTipText("Back");

        aHelpPage = loader.getResource(IApplication.RES_FILES.getString("FORWARD_IMAGE"));
        itsAction[1] = new ForwardAction(this, "Forward");
        aButton = aToolBar.add(itsAction[1]);
        aButton.setText("");
        aButton.setIcon(new ImageIcon(aHelpPage));
        aButton.setMaximumSize(new Dimension(24, 24));
        aButton.setFocusPainted(false);
        aButton.setBorderPainted(false);
        aButton.addMouseListener(new ToolBarListener( ));
        aButton.setToolTipText("Forward");

        return aToolBar;
    }

    /**
     * Provides ToolBarListener
     */
    private static class ToolBarListener extends MouseAdapter
    {
        private ToolBarListener( )
        {
        }

        /**
         * mouseEntered
         *
         * @param theMouseEvent MouseEvent
         */
        public void mouseEntered(MouseEvent theMouseEvent)
        {
            // Only enabled buttons get a hover border, so a disabled Back or Forward does not look
            // clickable.
            JButton aFocusedBtn =
                (JButton)theMouseEvent.getSource( );

            if(aFocusedBtn.isEnabled( ))
            {
                aFocusedBtn.setBorderPainted(true);
            }
        }

        /**
         * mouseExited
         *
         * @param theMouseEvent MouseEvent
         */
        public void mouseExited(MouseEvent theMouseEvent)
        {
            JButton aFocusedBtn =
                (JButton)theMouseEvent.getSource( );
            // Cleared whether or not the button is enabled, so a button disabled while the mouse
            // is over it still loses its border on exit.
            aFocusedBtn.setBorderPainted(false);
        }
    }

    /**
     * Moves back one page in the help history.
     */
    private static class BackAction extends AbstractAction
    {
        /**
         * The dialog whose history, index and buttons this action changes.
         */
        private final HelpDialog helpDialog;

        public BackAction(HelpDialog helpDialog, String theName)
        {
            super(theName);
            this.helpDialog = helpDialog;
            // Stays disabled until a link click adds a second history entry.
            setEnabled(false);
        }

        /**
         * actionPerformed
         *
         * @param theEvent ActionEvent
         */
        public void actionPerformed(ActionEvent theEvent)
        {
            try
            {
                // Index 1 becomes 0, the oldest entry, after the decrement below, so Back is
                // disabled ahead of the move.
                if(helpDialog.itsIndex == 1)
                {
                    helpDialog.itsAction[0].setEnabled(false);
                }

                // A step back always leaves at least one later entry, so Forward is enabled.
                if(!helpDialog.itsAction[1].isEnabled( ))
                {
                    helpDialog.itsAction[1].setEnabled(true);
                }

                // Example: history [A, B, C] at index 2 moves to index 1 and loads B.
                helpDialog.itsIndex--;
                helpDialog.itsCurrent = (String)helpDialog.itsHistory.get(helpDialog.itsIndex);
                // If the page cannot be read, the IOException is only printed; by then the index
                // has already moved.
                helpDialog.itsTextPane.setPage(helpDialog.itsCurrent);
            }
            catch(NullPointerException theExcep)
            {
                theExcep.printStackTrace( );
            }
            catch(UnknownHostException theExcep)
            {
                theExcep.printStackTrace( );
            }
            catch(IOException theExcep)
            {
                theExcep.printStackTrace( );
            }
        }
    }

    /**
     * Moves forward one page in the help history.
     */
    private static class ForwardAction extends AbstractAction
    {
        private final HelpDialog helpDialog;

        public ForwardAction(HelpDialog helpDialog, String theName)
        {
            super(theName);
            this.helpDialog = helpDialog;
            setEnabled(false);
        }

        /**
         * actionPerformed
         *
         * @param theEvent ActionEvent
         */
        public void actionPerformed(ActionEvent theEvent)
        {
            try
            {
                // A step forward always leaves an earlier entry, so Back is enabled.
                if(!helpDialog.itsAction[0].isEnabled( ))
                {
                    helpDialog.itsAction[0].setEnabled(true);
                }

                // Forward is disabled when the move lands on the last entry. With three entries at
                // index 1, 3 <= 1 + 2 holds, and index 2 is the last.
                if(helpDialog.itsHistory.size( )<=(helpDialog.itsIndex+2))
                {
                    helpDialog.itsAction[1].setEnabled(false);
                }

                helpDialog.itsIndex++;
                helpDialog.itsCurrent = (String)helpDialog.itsHistory.get(helpDialog.itsIndex);
                helpDialog.itsTextPane.setPage(helpDialog.itsCurrent);
            }
            catch(NullPointerException theNExcep)
            {
                theNExcep.printStackTrace( );
            }
            catch(UnknownHostException theExcep)
            {
                theExcep.printStackTrace( );
            }
            catch(IOException theExcep)
            {
                theExcep.printStackTrace( );
            }
        }
    }

    /**
     * class provides Hyper link actions for the JEditorPane.
     */
    private class HyperLinkAction implements HyperlinkListener
    {

        public HyperLinkAction( )
        {
        }

        /**
         * hyperlinkUpdate
         *
         * @param theEvent HyperlinkEvent
         */
        public void hyperlinkUpdate(HyperlinkEvent theEvent)
        {
            // The source is the pane that fired the event, here itsTextPane.
            JEditorPane aPane =
                (JEditorPane)theEvent.getSource( );

            if(theEvent.getEventType( ) ==
               HyperlinkEvent.EventType.ACTIVATED)
            {
                // Links that target a frame are passed to the HTMLDocument, which loads them into
                // that frame; they are not recorded in itsHistory and leave the buttons unchanged.
                if(theEvent instanceof HTMLFrameHyperlinkEvent)
                {
                    HTMLFrameHyperlinkEvent evt =
                        (HTMLFrameHyperlinkEvent)theEvent;
                    HTMLDocument doc =
                        (HTMLDocument)aPane.getDocument( );
                    doc.processHTMLFrameHyperlinkEvent(evt);
                }
                else
                {
                    try
                    {
                        // Wait cursor while setPage loads. If setPage throws, the catch blocks
                        // below print the error, and the history and buttons stay unchanged.
                        aPane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        String aURL = theEvent.getURL( ).toString( );
                        aPane.setPage(aURL);
                        // Drops the forward history and appends the new page. Example: [A, B, C]
                        // at index 0 and a click on D: the index becomes 1, inserting D gives [A,
                        // D, B, C], the cut leaves [A], appending D gives [A, D], and the index is
                        // set to 1.
                        itsIndex = itsIndex + 1;
                        itsHistory.add(itsIndex, aURL);
                        // From here itsHistory refers to a subList view of the previous list, and
                        // later adds go through that view.
                        itsHistory = itsHistory.subList(0, itsIndex);
                        itsHistory.add(aURL);
                        itsIndex = itsHistory.size( ) - 1;
                        // After a link click there is always an earlier page and never a later
                        // one.
                        itsAction[0].setEnabled(true);
                        itsAction[1].setEnabled(false);
                        aPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                    catch(NullPointerException theExcep)
                    {
                        theExcep.printStackTrace( );
                    }
                    catch(UnknownHostException theExcep)
                    {
                        theExcep.printStackTrace( );
                    }
                    catch(IOException theExcep)
                    {
                        theExcep.printStackTrace( );
                    }
                }
            }

            // Hand cursor over a link and default cursor off it; these checks run for every event,
            // including after an ACTIVATED one.
            if(theEvent.getEventType( ) == HyperlinkEvent.EventType.ENTERED)
            {
                aPane.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            if(theEvent.getEventType( ) == HyperlinkEvent.EventType.EXITED)
            {
                aPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Creates dialog box showing the internet settings help page.
     *
     * @param theFrame Parent JFrame
     */
    public HelpDialog(JFrame theFrame){
        // Same setup as the other constructors, but it opens the internet settings help page.
        super(theFrame, (String)Application.PROD_INFO_HASHMAP.get("appTitle") + " " + IApplication.RES_LABEL.getString("HELP_TITLE"), true);

        URL aHelpPage = getProxyHelpPage( );
        itsCurrent = aHelpPage.toString( );
        itsHistory.add(itsIndex, itsCurrent);
        itsTextPane = new JEditorPane( );
        itsTextPane.setEditable(false);
        itsTextPane.setContentType("text/html");
        itsTextPane.addHyperlinkListener(new HyperLinkAction( ));
        try
        {
            itsTextPane.setPage(aHelpPage);
        }
        catch(Exception theExcep)
        {
            theExcep.printStackTrace( );
        }
        initialize( );
    }

    /**
     * gets the internet settings HTML page to build the help page
     *
     * @return URL URL of the help HTML page
     */
    private URL getProxyHelpPage( )
    {
        // Unlike getHelpPage, the JAR is the toolkit JAR whatever the OS, yet it is looked up in
        // the directory findJarPath finds for the help JAR.
        String aJarName = IApplication.RES_FILES.getString("TOOLKIT_JAR");
        String aProtocol = "jar:file://localhost/";

        StringBuffer aJarBuff = new StringBuffer( );
        aJarBuff.append(aProtocol).append(findJarPath( )).append(aJarName);
        // The page name comes from the INTERNET_SETTING_HELP_PAGE resource; as in getHelpPage, a
        // malformed URL yields null.
        aJarBuff.append("!/").append(IApplication.RES_FILES.getString("INTERNET_SETTING_HELP_PAGE"));
        aJarName = aJarBuff.toString( );

        JarURLConnection aJarConnection = null;
        URL aURL = null;

        try
        {
            aURL = new URL(aJarName);
            aJarConnection = (JarURLConnection)aURL.openConnection( );
        }
        catch(Exception e)
        {
            e.printStackTrace( );
        }

        return aURL;
    }
}
