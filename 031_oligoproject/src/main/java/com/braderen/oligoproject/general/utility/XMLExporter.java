/*
 * Writes an export to the file named by the export info. The constructor deletes any existing file
 * and opens a PrintWriter on a new one. The header and search-message hooks do nothing, addContent
 * only flushes and closes that writer, and the error title comes from the message bundle.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.oligoproject.MSGBundle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.List;

public class XMLExporter  extends AbstractExporter {

    private ExportOutputInfo itsExportOutputInfo;
    public static final String COL_SEPERATOR = "	";

    private PrintWriter itsWriter;
    /**
     * Sets the base class's hasWellID from isSelectedresult; an IOException from opening the file
     * reaches the caller.
     */
    public XMLExporter(ExportOutputInfo exportInfo, boolean isSelectedresult) throws IOException {
        itsExportOutputInfo = exportInfo;

        super.hasWellID=isSelectedresult;

        File ifile = new File(exportInfo.getExportFile());
        if (ifile.exists())
            ifile.delete();
        FileWriter fw = new FileWriter(ifile);
        itsWriter = new PrintWriter(fw);
    }

    public void addExportHeader(List headerStr) {

    }

    public void addContent(ResultSet itsResultSet) {
           // The result set is not read; an IOException from close is printed, not thrown.
           try{
           this.close();
           }
        catch(IOException e){
            e.printStackTrace();
        }
    }

    public void addSearchMessage(ResultSet itsResultSet){

    }

    public void addSearchMessage(List errmessages){

    }

    /**
     * Flushes before closing so buffered output reaches the file; after this the writer takes no
     * more output.
     */
    public void close() throws IOException {
       itsWriter.flush();
       itsWriter.close();
    }

    public String getErrorTitle() {
        return MSGBundle.getValue("EXCEL_ERROR_TITLE");
    }

    public String getErrorMsg() {
        return "";
    }


}
