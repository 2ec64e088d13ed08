package com.braderen.toolkit300.utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * What It Is :  FileHandler is a class containing the methods that
 *               deal with various types of file handling.
 */

public class FileHandler
{
    public static final int SUCCESS = 0;
    public static final int ERROR_IN_ASSOC = 1;
    public static final int FILE_NOT_EXIST = 2;

    /**
     *  This is a public method used for calling outside this class.This method internally
     *  calls some of the private methods forto launch the application/file associated
     *  with this file.
     */
    public static int displayFile(String theFileName)
    {
        //Case where it is a mailto
        if (theFileName.startsWith("mailto"))
        {
            launchFile(theFileName);
            return FileHandler.SUCCESS;
        }
        //Case where it is a file protocol && it checks whether it is a
        //valid file name or not.
        if (theFileName.startsWith("file:"))
            theFileName = theFileName.substring(theFileName.indexOf("://") + 3);
        if (isFileExists(theFileName))
        {
            if (isFileAssociated(theFileName))
            {
                launchFile(theFileName);
                return FileHandler.SUCCESS;
            }
            else
            {
                return FileHandler.ERROR_IN_ASSOC;
            }
        }
        else
        {
            return FileHandler.FILE_NOT_EXIST;
        }
    }

    /**
     *  This is a private method used to launch the file by executing a shell command
     *  by using exec method of Runtime Class.
     */
    private static void launchFile(String theFileName)
    {
        StringBuffer cmd = new StringBuffer();
        // Form the command, given an operating system,
        // executable file and data file.
        if (theFileName.startsWith("http"))
        {
            //The following code is used to determine that 
            //the OS is Windows or Windows 98/ME.

            String aOSName = System.getProperty("os.name");
            if ((aOSName.toUpperCase(Locale.ENGLISH)).indexOf("98") > -1 || 
                (aOSName.toUpperCase(Locale.ENGLISH)).indexOf("ME") > -1)
            {
                cmd.append(new StringBuffer().append("start ").append(theFileName).toString());
            }
            else
            {
                cmd.append(new StringBuffer().append("rundll32 url.dll,FileProtocolHandler ").append(theFileName.trim()).toString());
            }
        }
        else
        {
            cmd.append(new StringBuffer().append("rundll32 url.dll,FileProtocolHandler file://").append(theFileName).toString());
        }
        Debug.println(new StringBuffer().append("Command to Execute = ").append(cmd.toString()).toString());
        try
        {
            Process p = Runtime.getRuntime().exec(cmd.toString());
            try
            {
                // wait for the application to finish
                int exitCode = p.waitFor();
                p.destroy();
                if (exitCode != 0)
                    System.out.println("Error");
                //If http is hit from a HTML file
                //then it is considered to be associated.
                if (theFileName.startsWith("http") && (theFileName.endsWith(".html") || theFileName.endsWith(".htm") || theFileName.indexOf(".gov") > -1))
                    setAssociation(theFileName.substring(theFileName.lastIndexOf(".")), "htmlfile");
                if (theFileName.startsWith("http") && theFileName.endsWith(".exe"))
                    setAssociation(theFileName.substring(theFileName.lastIndexOf(".")), "exefile");
            }
            catch(InterruptedException ie)
            {
                ie.printStackTrace();
            }
        }
        catch(Exception e)
        {
            System.out.println(new StringBuffer().append("Could not execute command: ").append(cmd).toString());
        }
    }

    /**
     *  This method is used for setting the association for the
     *  given extension and theAppType
     */
    public static void setAssociation(String theExtension, String theAppType)
    {
        try
        {
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter("launch.bat")));
            out.print("assoc");
            theExtension = quoteForBatch(theExtension);
            out.print(new StringBuffer().append(theExtension).append("=").append(theAppType).toString());
            out.flush();
            out.close();
            String[] aCmdArr;
            aCmdArr = new String[1];
            aCmdArr[0] = "launch.bat";
            Process aProcess;
            aProcess = Runtime.getRuntime().exec(aCmdArr);
            aProcess.waitFor();
            File aFile = new File("launch.bat");
            aFile.delete();
        }
        catch(Exception theExcep)
        {
            theExcep.printStackTrace();
            File aFile = new File("launch.bat");
            aFile.delete();
        }
    }

    /**
     *  Wraps the given text in double quotes for use as a single token
     *  in a batch file line.
     */
    private static String quoteForBatch(String theText)
    {
        StringBuffer aBuf = new StringBuffer("\"");
        for (int i = 0; i < theText.length(); i++)
        {
            char aCh = theText.charAt(i);
            if (aCh == '"' || aCh == '\r' || aCh == '\n')
                continue;
            if (aCh == '%')
                aBuf.append("%%");
            else
                aBuf.append(aCh);
        }
        aBuf.append("\"");
        return aBuf.toString();
    }

    /************************************** Association Methods ***********************************************/

    /**
     *  This is a private method that is for getting the associations of the file
     */
    private static boolean isFileAssociated(String theFileName)
    {
        BufferedReader aReader;
        Process aProcess;
        String[] aCmdArr;
        try
        {
            //In case of http it is considered to be always associated.
            if (theFileName.startsWith("http"))
            {
                setAssociation(theFileName.substring(theFileName.lastIndexOf(".")), ".comfile");
                return true;
            }
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter("launch.bat")));
            out.print("assoc");
            out.print(quoteForBatch(theFileName.substring(theFileName.lastIndexOf("."))));
            out.flush();
            out.close();
            aCmdArr = new String[1];
            aCmdArr[0] = "launch.bat";
            aProcess = Runtime.getRuntime().exec(aCmdArr);
            aReader = new BufferedReader(new InputStreamReader(aProcess.getInputStream()));
            String aStr = "";
            while ((aStr = aReader.readLine()) != null)
            {
                String aStr1 = "";
                aStr1 = System.getProperty("os.name");
                if(((aStr1.toUpperCase(Locale.ENGLISH).indexOf("98") == -1) || (aStr1.toUpperCase(Locale.ENGLISH).indexOf("ME") == -1)) || (aStr.indexOf("=") != -1))
                {
                    File aFile = new File("launch.bat");
                    aFile.delete();
                    return true;
                }
            }
            File aFile = new File("launch.bat");
            aFile.delete();
        }
        catch(Exception theExcep)
        {
            theExcep.printStackTrace();
            File aFile = new File("launch.bat");
            aFile.delete();
            return false;
        }
    return false;
    }
    /************************************** File Methods *****************************************************/

    /**
     *  This private method checks whether the String is an http URL; then it assumes
     *  it to be always existing otherwise if it is a local path then it gets
     *  the existence and checks it.
     */
    private static boolean isFileExists(String theFileName)
    {
        if (theFileName.startsWith("http"))
            return true;
        File aFile = new File(theFileName);
        return aFile.exists();
    }

    //For self testing of code.
    public static final void main(String[] args)
    {
        String aFile = "http://rebase.neb.com/rebase/enz/PvuII.html";
        FileHandler.displayFile(aFile);
    }
}
