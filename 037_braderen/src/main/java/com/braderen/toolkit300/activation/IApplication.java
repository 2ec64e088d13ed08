package com.braderen.toolkit300.activation;

import java.util.ResourceBundle;

/**
 * This file consists of constants and global resources which are used by other activation classes. 
 * This is bridge between activation classes and application class. 
 */
public interface IApplication 
{
   
   ResourceBundle RES_MSG = ResourceBundle.getBundle("ToolKitMsg");
   ResourceBundle RES_LABEL = ResourceBundle.getBundle("ToolKitLabels");
   ResourceBundle RES_FILES = ResourceBundle.getBundle("ToolKitLimitsAndFiles");      
   
   String JWS_CONFIG_FILE = "javaws.cfg";     
   String JWS_CONFIG_FILE_BKUP = "javaws_bkup.cfg";
       
   /**
    * This method is used to exit the application completely.
    */
   public void exitApplication();
   
   
   public void showAboutBox();
   
   /**
    * This method is used to start the action on request of new instance of Tool Kit.
    */
   public void handleNewAppRequest(String theRequestStr);
   
   /**
    * This method is used to launch the product.
    */
   public void launchProduct();  
   
   /**
    * This method is used to extract the files.
    */
   public void extractFiles(); 
   
   /**
    * This method is used to initialize the port number and port message.
    */
   public void initializePortNumAndMsg();
       
}
