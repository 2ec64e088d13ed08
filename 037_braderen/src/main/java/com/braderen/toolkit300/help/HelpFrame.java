/*
 * Opens a JavaHelp viewer for a help set stored inside the platform's help JAR, in a single JFrame
 * that all instances share through static fields. The constructor builds the help set's jar: URL
 * (getHelpPage, with findJarPath supplying the JAR's directory) and loads the HelpSet. It creates
 * the frame only if none exists yet; otherwise it just retitles the existing frame. showHelp
 * centers and shows that frame, and HelpWindowListener sets its icon when it opens and disposes it
 * on closing.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;

import javax.help.DefaultHelpModel;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Displays help information in a
 * completely separate JFrame
 *
 */
public class HelpFrame{
    /**
     * Static, so every HelpFrame shows the same window; it is built from the HelpSet of the first
     * instance whose constructor found it null.
     */
    private static JFrame itsFrame;
    private static JHelp itsJH = null;
    private HelpSet itsHelpSet;
    /**
     * Classpath resource name of the frame icon, read when the window opens.
     */
    private String itsHelpIcon =
            IApplication.RES_FILES.getString("HELP_OPEN_IMAGE");

    /**
     * Creates the help box and its associated GUI components.
     */
    public HelpFrame(String theHelpSetName){

        try{
            URL hsURL = getHelpPage(theHelpSetName);
            // Any failure is printed and leaves itsHelpSet null.
            itsHelpSet = new HelpSet(getClass().getClassLoader(), hsURL);

        } catch (Exception err) {
            err.printStackTrace();
        }

        if(itsFrame != null){
            itsFrame.setTitle((String)Application.PROD_INFO_HASHMAP.get("appTitle")+" Help");
        } else {
            // Only the first instance builds the frame; later ones reuse it, so a different help
            // set name does not change what the frame shows.
            itsFrame = createFrame();
            itsFrame.setTitle((String)Application.PROD_INFO_HASHMAP.get("appTitle")+" Help");
        }
        // Each construction adds another listener to the shared frame, so several listeners may
        // react to the same open or close.
        itsFrame.addWindowListener(new HelpWindowListener(this));
    }

    /**
     * gets the input HTML page to build the help page
     *
     * @param theHelpPageName input HTML page name
     * @return URL URL of the help HTML page
     */
    private URL getHelpPage( String theHelpPageName ) {
        String aJarName = IApplication.RES_FILES.getString( "WIN_HELP_JAR" );
        String aProtocol = "jar:file://localhost/";

        if (Application.OS_NAME == 1) {
            aJarName = IApplication.RES_FILES.getString( "MAC_HELP_JAR" );
        }
        if (Application.OS_NAME == 2){
            aJarName = IApplication.RES_FILES.getString( "LINUX_HELP_JAR" );
        }

        StringBuffer aJarBuff = new StringBuffer( );
        aJarBuff.append( aProtocol ).append( findJarPath() ).append( aJarName );
        aJarBuff.append( "!/" ).append( theHelpPageName );
        aJarName = aJarBuff.toString();

        JarURLConnection aJarConnection = null;
        URL aURL = null;

        try {
            aURL = new URL( aJarName );
            aJarConnection =
                    ( JarURLConnection ) aURL.openConnection( );
        } catch ( Exception e ) {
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
        String aJarPath = "";
        ClassLoader aClassLoader = getClass( ).getClassLoader( );

        String aOSName = System.getProperty("os.name");
        String aHelpJarFileName = null;

        if(aOSName.toLowerCase( Locale.ENGLISH).indexOf("win") > -1) {
            aHelpJarFileName = IApplication.RES_FILES.getString("WIN_HELP_JAR");
        } else if (aOSName.toLowerCase( Locale.ENGLISH).indexOf("linux") > -1) {
            aHelpJarFileName = IApplication.RES_FILES.getString("LINUX_HELP_JAR");
        } else if (aOSName.toLowerCase( Locale.ENGLISH).indexOf("mac") > -1) {
            aHelpJarFileName = IApplication.RES_FILES.getString("MAC_HELP_JAR");
        }

        Enumeration aEnum = null;

        try
        {
            // Finds every classpath copy of the identifier resource; the last one whose path
            // contains the help JAR name is used.
            aEnum = aClassLoader.getResources( IApplication.RES_FILES.getString( "HELP_JAR_IDENTIFIER" ) );
        }
        catch(IOException e)
        {
            e.printStackTrace( );
        }

        while(aEnum.hasMoreElements( )) {
            String aTempStr = null;
            aTempStr = ((URL)aEnum.nextElement( )).getPath( );

            if(aTempStr.indexOf(aHelpJarFileName) > -1) {
                aJarPath = aTempStr;
            }
        }

        // The grandparent of the matched path, minus everything up to and including its first
        // separator, is the JAR's directory. With / as the separator, file:/opt/app/lib/x.jar!/id
        // gives opt/app/lib/.
        File aFile = new File( aJarPath );
        aJarPath = (new StringBuffer( )).append( aFile.getParentFile( ).getParent( ) )
                .append( System.getProperty( "file.separator" ) ).toString( );
        aJarPath =
                aJarPath.substring( aJarPath.indexOf( System.getProperty( "file.separator" ) ) + 1 );

        return aJarPath;
    }

    /**
     * Displays the help box.
     */
    public void showHelp( JComponent parent, String id ){
        try{
            Dimension aParentSize = Toolkit.getDefaultToolkit( ).getScreenSize( );
            Dimension aFrameSize = itsFrame.getSize();

            // Centered from the frame's current size: a 590 x 494 frame on a 1920 x 1080 screen
            // goes to (665, 293).
            int aHorzLocation = ( aParentSize.width / 2 ) - ( aFrameSize.width / 2 );
            int aVertLocation = ( aParentSize.height / 2 ) - ( aFrameSize.height / 2 );

            Point aLocationPoint = new Point( aHorzLocation , aVertLocation );

            itsFrame.setLocation( aLocationPoint );
            itsFrame.setVisible( true );
        } catch ( Exception theException ){
            theException.printStackTrace( );
        }
    }

    public void setHelpIcon(String theHelpIcon)
    {
        // Takes effect only at the next windowOpened, since the icon is read only there.
        itsHelpIcon = theHelpIcon;
    }

    /**
     * helpWindowListener
     *
     */
    private static class HelpWindowListener extends WindowAdapter
    {
        private final HelpFrame helpFrame;

        private HelpWindowListener(HelpFrame helpFrame)
        {
            this.helpFrame = helpFrame;
        }

        /**
         * windowOpened
         *
         * @param e WindowEvent
         */
        public void windowOpened( WindowEvent e )
        {
            ClassLoader aClassLoader = getClass( ).getClassLoader( );
            // The icon name comes from the instance that registered this listener and is resolved
            // through the class loader.
            URL aIconURL = aClassLoader.getResource( helpFrame.itsHelpIcon );
            Image img = Toolkit.getDefaultToolkit( ).getImage( aIconURL );
            itsFrame.setIconImage( img );
        }

        /**
         * windowClosing
         *
         * @param e WindowEvent
         */
        public void windowClosing( WindowEvent e ){
            // Disposes the shared frame; itsFrame keeps the reference, so a later showHelp
            // displays that same frame again.
            itsFrame.dispose( );
        }
    }

    /**
     * createFrame
     */
    protected JFrame createFrame( )
    {
        itsFrame = new JFrame( );
        // Also stores the viewer in the static itsJH; its model and presentation both come from
        // itsHelpSet.
        itsJH = new JHelp( itsHelpSet );
        itsJH.setHelpSetPresentation( itsHelpSet.getDefaultPresentation( ) );
        DefaultHelpModel aModel = new DefaultHelpModel( itsHelpSet );
        itsJH.setModel( aModel );
        itsFrame.getContentPane( ).add( itsJH );

        // Frame size depends on OS_NAME: 2 gives 640 x 500, 1 gives 630 x 494, and any other value
        // gives 590 x 494.
        if(Application.OS_NAME == 2){
            itsFrame.setSize(640,500);
        } else if(Application.OS_NAME == 1){
            itsFrame.setSize(630,494);
        } else {
            itsFrame.setSize(590,494);
        }

        return itsFrame;
    }

}
