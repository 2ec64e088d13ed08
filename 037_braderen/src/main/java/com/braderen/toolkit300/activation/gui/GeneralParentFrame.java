/*
 * Hidden, titled frame carrying the product icon, built to own a dialog when no wizard window is
 * used; EmailFieldPanel uses it for its error message outside EMAIL_MODE.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JFrame;

/**
 * General class used to get message file window when no parent frame is present.
 */


public class GeneralParentFrame extends JFrame
{

	public GeneralParentFrame()
	{
            URL aImagePath = null; 

            // The icon name comes from the product info map, using the macIcon entry instead when
            // OS_NAME is 1.
            String aICon = (String) Application.PROD_INFO_HASHMAP.get("winIcon");
            if(Application.OS_NAME == 1)
                aICon = (String) Application.PROD_INFO_HASHMAP.get("macIcon");
            ClassLoader aImageLoader = getClass().getClassLoader();
            aImagePath = aImageLoader.getResource(aICon); 
            // If the bare name is not found on the class path, the same name is tried again under
            // data/.
            if(aImagePath == null)
            {      
                try
                {
                    aImagePath = getClass().getClassLoader().getResource("data/"+aICon); 
                }
                catch(Exception e)
                {
                    System.out.println(" jar opening exception in general parent frame.");    
                }    
            }      
            setTitle((String) Application.PROD_INFO_HASHMAP.get("appTitle"));
            setIconImage(Toolkit.getDefaultToolkit().getImage(aImagePath));
            // Center this Frame on the screen.
            Dimension aParentSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension aDlgSize = getSize();
            // The frame is centred using its size before setSize(10,10) runs; it is then set to
            // hidden.
            int aHorzLocation = ( ( aParentSize.width ) / 2 ) - ( aDlgSize.width / 2 );
            int aVertLocation = ( ( aParentSize.height ) / 2 ) - ( aDlgSize.height / 2 );
            setLocation( aHorzLocation, aVertLocation );
            setSize(10,10);
            setVisible(false);
	}

}
