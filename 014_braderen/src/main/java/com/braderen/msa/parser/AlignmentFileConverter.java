package com.braderen.msa.parser;

import com.braderen.msa.gui.MSAInputParamDlg;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/*
 * This class is a wrapper for CLUSTALW executable program which supports format conversions
 * of various formats.
 */

public class AlignmentFileConverter
{
    /**
     * NO_ERROR is -1 so that the error codes 0 and 1 stay distinct from it; getErrorCode callers
     * must compare against these constants rather than against zero.
     */
    public static int NO_ERROR = -1, UNKNOWN_FORMAT = 0, INVALID_SEQUENCES = 1;
    
    //Strings containing paths of input and output files
    private String itsInFilePath, itsOutFilePath, itsOutputType;
    //special CLUSTALW constant
    public static final String CLUSTAL_FORMAT = "clustal";  
    //Variable for error status. 
    //Initialized to NO_ERROR can be changed
    //to one of the error codes UNKNOWN_FORMAT and INVALID_SEQUENCES
    private int itsError;
    private TopFrame itsTopFrame;
   
    /* 
     * This constructor initializes the input and output file paths 
     * and format types and sets the error status to NO_ERROR.
     * Also accepts the parent frame.
     */    
    public AlignmentFileConverter(String inFilePath, String outFilePath, 
                                String outputType, TopFrame topFrame)
    {
        itsTopFrame = topFrame;
        itsInFilePath = inFilePath;
        itsOutFilePath = outFilePath;
        itsOutputType = outputType;
        // Errors are never reset after construction, so once a run fails every later call on this
        // instance stops reading output at the first line; use a new converter per conversion.
        itsError = NO_ERROR;
    }
    
    /**
     * Any os.name not starting with "Windows" takes the shell script path, so Linux and other Unix
     * systems run the same code as Mac.
     */
    public void convertFormat()
    {
        //depending up on OS type, make a call to appropriate method.
        if(System.getProperty( "os.name" ).startsWith("Windows"))
            runClustalWForWin();
        else
            runClustalWForMac();
    }
    
    public void alignFile()
    {
        //depending up on OS type, make a call to appropriate method.
        if(System.getProperty( "os.name" ).startsWith("Windows"))
            alignFileForWin();
        else
            alignFileForMac();
    }
    /* 
     * Aligns the input file with the CLUSTALW executable on Windows.
     * It first creates the executable command with the options chosen
     * in the MSA input parameter dialog and the input and output files.
     * It then creates a Process for this command and reads its output.
     * If error occurs, the code is updated to one of the values 
     * UNKNOWN_FORMAT or INVALID_SEQUENCES.
     */
    public void alignFileForWin()
    {
        // The quotes value computed here is never used by this method; the options come from the
        // dialog and the file switches are written with a literal slash.
        String fileSeparator = System.getProperty( "file.separator" );
        String userDir = System.getProperty( "user.dir" );
        String strOS = System.getProperty( "os.name" );
        String quotes = "";
        if( strOS.toLowerCase( Locale.ENGLISH ).indexOf( "windows" ) >= 0 )
            quotes = "/";
        // The executable path is wrapped in double quotes because the working directory may
        // contain spaces, which would otherwise split the path into several arguments.
        String clustalWPath = "\"" + userDir + fileSeparator + MSABundle.LIMITS_FILES.getString( "FOLDER_FOR_CLUSTALW" ) + fileSeparator +
            MSABundle.LIMITS_FILES.getString( "CLUSTALW_FOR_WIN" ) + "\"";
        String outFilePath = System.getProperty( "user.dir" ) + System.getProperty( "file.separator" ) + MSABundle.LIMITS_FILES.getString( "ALN_OUTPUT_DIR" );
        // A parameter dialog is created on every call, so alignment always reflects whatever
        // options that dialog returns at this moment.
        MSAInputParamDlg msaInputPram = 
            new MSAInputParamDlg( itsTopFrame, MSABundle.LIMITS_FILES.getString( "MSA_INPUT_PRAM_HELP_INDEX" ) )	;
        String command = msaInputPram.getMSAParams().toString();
        command += " " + "/INFILE=\"" + itsInFilePath + "\"";
        command += " " + "/OUTFILE=\"" + itsOutFilePath + "\"";

        String cmd;
        cmd = clustalWPath + " " + command;
        
        try
        {
            long t1 = System.currentTimeMillis();
            //Execute this command
            Process proc = Runtime.getRuntime().exec( cmd );
            String line=" ";
            String output = " "; 
            //create a buffered reader and read in process's output
            BufferedReader buffReader =
                new BufferedReader( new InputStreamReader( proc.getInputStream() ) );   
            //now wait untill execution completes
            //and process callback messages.
            //If any error process it
            while ((line = buffReader.readLine ()) != null  && itsError == NO_ERROR)
            {
                if(line.toLowerCase( Locale.ENGLISH ).indexOf( "format is unknown" ) >= 0){
                    itsError = UNKNOWN_FORMAT;
                    output = line; 
                }
                else if(line.toLowerCase( Locale.ENGLISH ).indexOf( "no alignment" ) >= 0){
                    itsError = UNKNOWN_FORMAT;
                    output = line; 
                }
                else if(line.toUpperCase( Locale.ENGLISH ).indexOf("ERROR:") >= 0){
                    itsError = INVALID_SEQUENCES;
                    output = line; 
                }              
            }
            buffReader.close();
            // Destroy is called even after normal completion; when the stream has reached its end
            // the process has usually already exited and this has no further effect.
            proc.destroy();
            if( itsError != NO_ERROR ){
                System.out.println( "Error : " + itsError + " : " + output );
            }
            else{
                long t2 = System.currentTimeMillis();
                System.out.println( "Total Execution Time:  " + ( t2 - t1 ) + " millisecond" );
                System.out.println( "Job Done...." );
            }
        }
        //catch any exceptions associated in the above code
        catch( IOException ex )
        { ex.printStackTrace(); }
    }    
    
    /* 
     * Aligns the input file with the CLUSTALW executable on non-Windows systems.
     * The command with the options chosen in the MSA input parameter dialog
     * is written into a shell script which is then executed and its output read.
     * If error occurs, the code is updated to one of the values 
     * UNKNOWN_FORMAT or INVALID_SEQUENCES.
     */
    public void alignFileForMac()
    {
        String fileSeparator = System.getProperty( "file.separator" );
        String userDir = System.getProperty( "user.dir" );
        String strOS = System.getProperty( "os.name" );
        String quotes = "";
        if( strOS.toLowerCase( Locale.ENGLISH ).indexOf( "windows" ) >= 0 )
            quotes = "/";

        try
        {
            long t1 = System.currentTimeMillis();
            String[] envp = null;
            Runtime rt = Runtime.getRuntime();
            
            //The executable may lack execute permission,
            //so a shell script is created which grants it first
            FileWriter fWriter = new FileWriter( userDir + fileSeparator + "script_1.sh" );
            //cd into the folder where the file "clustalw" resides
            fWriter.write( "cd \"" + userDir + fileSeparator + MSABundle.LIMITS_FILES.getString( "FOLDER_FOR_CLUSTALW" )  + 
                "\"" + "\n" );
            // The executable is run by relative path, which only resolves because the script first
            // changes into the ClustalW folder.
            String clustalWPath = "./" + MSABundle.LIMITS_FILES.getString( "CLUSTALW_FOR_MAC" );
            //change the file's permissions
            fWriter.write( "chmod" + " " + "777" + " " + MSABundle.LIMITS_FILES.getString( "CLUSTALW_FOR_MAC" ) + "\n");
            String outFilePath = System.getProperty( "user.dir" ) + System.getProperty( "file.separator" ) + MSABundle.LIMITS_FILES.getString( "ALN_OUTPUT_DIR" );        

            String cmd;
            MSAInputParamDlg msaInputPram = 
            		new MSAInputParamDlg( itsTopFrame, MSABundle.LIMITS_FILES.getString( "MSA_INPUT_PRAM_HELP_INDEX" ) )	;
            String command = msaInputPram.getMSAParams().toString();
            // File paths are single quoted for the shell so that spaces, quotes and other special
            // characters in them reach ClustalW as one argument each.
            command += " " + "/INFILE=" + shellQuote( itsInFilePath );
            command += " " + "/OUTFILE=" + shellQuote( itsOutFilePath );
            cmd = clustalWPath + " " + command;

            //write this command and flush the writer
            fWriter.write( cmd +"\n");
            fWriter.flush();
            fWriter.close();
            String dirToExecute = userDir + fileSeparator;
            //change the shell script's permission
            rt.exec( "chmod 777 script_1.sh", envp, new File( dirToExecute ) ).waitFor();
            //execute the full command which is written in the shell script
            Process process = rt.exec( "/bin/sh script_1.sh", envp, new File( dirToExecute ) );
            String line=" ";
            String output = " " ;
            //create a buffered reader and read in process's output
            BufferedReader buffReader =
                new BufferedReader( new InputStreamReader( process.getInputStream() ) );
            //now wait untill execution completes
            //and process callback messages. If any error process it
            while ((line = buffReader.readLine ()) != null && itsError == NO_ERROR)
            {
                if(line.toLowerCase( Locale.ENGLISH ).indexOf( "format is unknown" ) >= 0){
                    itsError = UNKNOWN_FORMAT;
                    output = line; 
                }
                else if(line.toLowerCase( Locale.ENGLISH ).indexOf( "no alignment" ) >= 0){
                    itsError = UNKNOWN_FORMAT;
                    output = line; 
                }
                else if(line.toUpperCase( Locale.ENGLISH ).indexOf("ERROR:") >= 0){
                    itsError = INVALID_SEQUENCES;
                    output = line; 
                }              
            }
            buffReader.close();
            process.destroy();
            if( itsError != NO_ERROR ){
                System.out.println( "Error : " + itsError + " : " + output );
            }
            else{
                long t2 = System.currentTimeMillis();
                System.out.println( "Total Execution Time:  " + ( t2 - t1 ) + " millisecond" );
                System.out.println( "Job Done...." );
            }


            // These repeat the close and destroy done above; closing a closed reader and
            // destroying a finished process have no further effect.
            buffReader.close();
            process.destroy();
            //also remove the temporary files created.
            rt.exec( "rm script_1.sh", envp, new File( dirToExecute ) ).waitFor();            
        }
        //catch any exceptions associated in the above code
        catch( Exception ex )
        { System.out.println( ex.toString() ); }
    }       
    /* 
     * Converts the input file into the output format with the CLUSTALW
     * executable on Windows.
     * It first creates the executable command with options and 
     * format types specified using custom instance variables. 
     * It then creates a Process for this command and reads its output.
     * If error occurs, the code is updated to one of the values 
     * UNKNOWN_FORMAT or INVALID_SEQUENCES.
     */
    public void runClustalWForWin()
    {
        String fileSeparator = System.getProperty( "file.separator" );
        String userDir = System.getProperty( "user.dir" );
        String strOS = System.getProperty( "os.name" );
        String quotes = "";
        if( strOS.toLowerCase( Locale.ENGLISH ).indexOf( "windows" ) >= 0 )
            quotes = "/";
        //In this code we are always using double quotes
        //BCOZ the file names may contain spaces
        //and results in error from Executable
        String clustalWPath = "\"" + userDir + fileSeparator + MSABundle.LIMITS_FILES.getString( "FOLDER_FOR_CLUSTALW" ) + fileSeparator +
            MSABundle.LIMITS_FILES.getString( "CLUSTALW_FOR_WIN" ) +"\"";
        //Create options to produce output in specific formats
        String command = quotes + "" + "convert" ;
        String inFilePath = quotes + "" + "INFILE=" + "\"" + itsInFilePath + "\"" ;
        String outFilePath = quotes + "" +"OUTFILE="  + "\"" + itsOutFilePath + "\"";
        // The output type is passed unquoted, so it must be a single word such as CLUSTAL_FORMAT.
        String outType = quotes + "" + "OUTPUT=" + itsOutputType;
        
        String cmd;
        cmd = clustalWPath + " " + command + " " + inFilePath + " " + outFilePath + " " + outType;
        
        String cmdTemp;
        cmdTemp = command + " " + inFilePath + " " + outFilePath + " " + outType;
        
        try
        {
            long t1 = System.currentTimeMillis();
            //Execute this command
            Process proc = Runtime.getRuntime().exec( cmd );
            String line=" ";
            String output = " "; 
            //create a buffered reader and read in process's output
            BufferedReader buffReader =
                new BufferedReader( new InputStreamReader( proc.getInputStream() ) );   
            //now wait untill execution completes
            //and process callback messages.
            //If any error process it
            while ((line = buffReader.readLine ()) != null  && itsError == NO_ERROR)
            {
                if(line.toLowerCase( Locale.ENGLISH ).indexOf( "format is unknown" ) >= 0){
                    itsError = UNKNOWN_FORMAT;
                    output = line; 
                }
                else if(line.toLowerCase( Locale.ENGLISH ).indexOf( "no alignment" ) >= 0){
                    itsError = UNKNOWN_FORMAT;
                    output = line; 
                }
                else if(line.toUpperCase( Locale.ENGLISH ).indexOf("ERROR:") >= 0){
                    itsError = INVALID_SEQUENCES;
                    output = line; 
                }              
            }
            buffReader.close();
            proc.destroy();
            if( itsError != NO_ERROR ){
                System.out.println( "Error : " + itsError + " : " + output );
            }
            else{
                long t2 = System.currentTimeMillis();
                System.out.println( "Total Execution Time:  " + ( t2 - t1 ) + " millisecond" );
                System.out.println( "Job Done...." );
            }
        }
        //catch any exceptions associated in the above code
        catch( IOException ex )
        { ex.printStackTrace(); }
    }    
    
    /* 
     * Converts the input file into the output format with the CLUSTALW
     * executable on non-Windows systems.
     * The conversion command is written into a shell script which is
     * then executed and its output read.
     * If error occurs, the code is updated to one of the values 
     * UNKNOWN_FORMAT or INVALID_SEQUENCES.
     */
    public void runClustalWForMac()
    {
        String fileSeparator = System.getProperty( "file.separator" );
        String userDir = System.getProperty( "user.dir" );
        String strOS = System.getProperty( "os.name" );
        String quotes = "";
        if( strOS.toLowerCase( Locale.ENGLISH ).indexOf( "windows" ) >= 0 )
            quotes = "/";
        //In this code we are always quoting the file names
        //BCOZ the file names may contain spaces
        //and results in error from Executable
        
        //Create options to produce output in specific formats
        String command = quotes + "" + "convert" ;
        String inFilePath = quotes + "" + "-INFILE=" + shellQuote( itsInFilePath ) ;
        String outFilePath = quotes + "" +"-OUTFILE="  + shellQuote( itsOutFilePath );
        String outType = quotes + "" + "-OUTPUT=" + itsOutputType;
        
        String cmd;
        cmd = command + " " + inFilePath + " " + outFilePath + " " + outType;
        
        //we create a shell script first with permissions
        //for the executables to run and then execute the shell script
        try
        {
            long t1 = System.currentTimeMillis();
            String[] envp = null;
            Runtime rt = Runtime.getRuntime();
            
            //The executable may lack execute permission,
            //so a shell script is created which grants it first
            FileWriter fWriter = new FileWriter( userDir + fileSeparator + "script_1.sh" );
            //cd into the folder where the file "clustalw" resides
            fWriter.write( "cd \"" + userDir + fileSeparator + MSABundle.LIMITS_FILES.getString( "FOLDER_FOR_CLUSTALW" )  + "\"" + "\n" );
            String clustalWPath = "./" + MSABundle.LIMITS_FILES.getString( "CLUSTALW_FOR_MAC" );
            //change the file's permissions
            fWriter.write( "chmod 777 " +MSABundle.LIMITS_FILES.getString( "CLUSTALW_FOR_MAC" ) + "\n");
            //write this command and flush the writer
            fWriter.write( clustalWPath + " " + cmd + "\n") ;
            fWriter.flush();
            fWriter.close();
            String dirToExecute = userDir + fileSeparator + "";
            //change the shell script's permission
            rt.exec( "chmod 777 script_1.sh", envp, new File( dirToExecute ) ).waitFor();
            //execute the full command which is written in the shell script
            Process process = rt.exec( "/bin/sh script_1.sh", envp, new File( dirToExecute ) );
            String line=" ";
            String output = " " ;
            //create a buffered reader and read in process's output
            BufferedReader buffReader =
                new BufferedReader( new InputStreamReader( process.getInputStream() ) );
            //now wait untill execution completes
            //and process callback messages. If any error process it
            while ((line = buffReader.readLine ()) != null && itsError == NO_ERROR)
            {
                if(line.toLowerCase( Locale.ENGLISH ).indexOf( "format is unknown" ) >= 0){
                    itsError = UNKNOWN_FORMAT;
                    output = line; 
                }
                else if(line.toLowerCase( Locale.ENGLISH ).indexOf( "no alignment" ) >= 0){
                    itsError = UNKNOWN_FORMAT;
                    output = line; 
                }
                else if(line.toUpperCase( Locale.ENGLISH ).indexOf("ERROR:") >= 0){
                    itsError = INVALID_SEQUENCES;
                    output = line; 
                }              
            }
            buffReader.close();
            process.destroy();
            if( itsError != NO_ERROR ){
                System.out.println( "Error : " + itsError + " : " + output );
            }
            else{
                long t2 = System.currentTimeMillis();
                System.out.println( "Total Execution Time:  " + ( t2 - t1 ) + " millisecond" );
                System.out.println( "Job Done...." );
            }


            buffReader.close();
            process.destroy();
            //also remove the temporary files created.
            rt.exec( "rm script_1.sh", envp, new File( dirToExecute ) ).waitFor();            
        }
        //catch any exceptions associated in the above code
        catch( Exception ex )
        { System.out.println( ex.toString() ); }
    }        
    public int getErrorCode()
    { return itsError; }    

    //quotes a value as a single shell word for the generated script
    private static String shellQuote( String value )
    {
        // Each embedded single quote becomes '\'' (close quote, escaped quote, reopen), so for
        // example a'b is written as 'a'\''b'.
        return "'" + value.replace( "'", "'\\''" ) + "'";
    }
}
