/*
 * Migrates an older project database into a freshly built one with the current schema. updateDBNew
 * pairs table names with definitions from the query manager, creates every table in the new
 * database, then copies each old table whose name is known, position by position, filling added
 * columns with defaults. Tables left uncopied trigger a rebuild of mutation and HRM mutant data
 * from copied and old rows, and projects below version 8 lose their exon and intron features. The
 * table map is shared state: it is filled first, drives table creation, and shrinks as tables are
 * copied.
 */
package com.braderen.bd.database;

import com.braderen.common.database.Database;
import com.braderen.common.database.a;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Holds migration state for one run of updateDBNew; the table map is not reset between calls.
 */
public class Update {

    /**
     * Linked map, so tables are created in the order of the name array; after copying it holds
     * only tables the old project lacked.
     */
    private HashMap itsTableQueryMap = new LinkedHashMap();
    /**
     * Matched by index to the definitions list from TABLE_DEFINITIONS, so entry i here names
     * definition i there.
     */
    private String[] itsTableNameArray = new String[]{"NSEQUENCE","BLASTRESULT","SEQBLASTINFO",
    "PRIMERBLASTINFO","CROSSHOMOLOGYSEQS","CHOMOLOGYSTATUSTBL","RCONDITIONS","SEARCHPARAMS",
    "SYBRGREENPRIMERRESULT","MUTANTSYBRPRIMERRESULT","SYBRGREENPRIMERERROR","BEACONPRIMERRESULT","BEACONPRIMERERROR",
    "TAQMANPRIMERRESULT","TAQMANPRIMERERROR","ALPHAPRIMERRESULT","ALPHAPRIMERERROR","FRETPRIMERRESULT","FRETPRIMERERROR",
    "BEACONRESULT","BEACONERROR","BEACONGROUP","TAQMANPROPERTIES","TAQMANERROR","TAQMANSEARCHTYPE","ALPHAPROBES","ALPHAPROBESERROR",
    "ALPHAPROBESTAIL","ALPHAPROBESGROUP","FRETPROBES","FRETPROBESERROR","FRETPROBESGROUP","PROJECTINFO","TEMPLATESTRUCTURE",
    "BEACONSEARCHPARAMETERS","TAQMANSEARCHPARAMETERS","FRETSEARCHPARAMETERS","PRIMERSEARCHPARAMETERS","FEATUREINFO",
    "FEATURESSELECTED", "FEATURESUSED","BLASTSEARCHPARAMETERS","BLASTUSEDPARAMETERS",
    "MULTIPLEXGROUPINFO","MULTIPLEXSETINFO","MULTIPLEXPRIMERRESULT","MULTIPLEXPROBERESULT","MULTIPLEXSEQUENCEINFO",
    "TAQMANMUXPARAMETERS","CPGISLANDINFO","METHYLCONVERTEDSEQUENCEINFO","METHYLSEARCHINFO","METHYLPRIMERRESULT",
    "METHYLPRIMERPAIRSETRESULT","METHYLTAQMANRESULT","METHYLPROBESETRESULT","METHYLTAQMANSEARCHPARAMS","SCORPIONPRIMERRESULT",
    "SCORPIONPRIMERERROR","SCORPBEACONRESULT","SCORPIONERROR","SCORPIONRESULT","SCORPIONPROBETARGETHYBRIDRESULT","PRIMERPARAMETERS",
    "PRIMERPAIRINFO","SCORPIONSEARCHPARAMETERS","HRMPRIMERRESULT","HRMPRIMERERROR","HRMMUTANTRESULT","RSMUTATION","RSMUTATIONUSEDINFO"};
    
    private int itsProjVer=0;
    /**
     * Version given to updateDBNew; values below 8.0 cause exon and intron features to be deleted.
     */
    private float itsVersion=0;
    private int itsProjType=0;
    /**
     * Filled by updateFeatuerInfo and never cleared, so sequence numbers carry over between calls.
     */
    private Set seqNoSet = new HashSet();

    /** Creates a new instance of Update */
    public Update(int projVer) throws SQLException,Exception  {
        // Stores the version only; no database is touched until updateDBNew runs.
        itsProjVer=projVer;
    }

    private void createNewTables() {
        Iterator iter = itsTableQueryMap.keySet().iterator();
        
        String tablesString = "";
        
        // Runs each CREATE definition through the globally registered database, which
        // createDatabase has just pointed at the new project.
        for(String query : (Collection<String>) itsTableQueryMap.values()){
            PAppDataBase.getDatabase().executeUpdate(query);
        }
    }
    
    /**
     * Marks every profile row with server version 1, but only when MSPROFILEINFO has at least one
     * row; errors are printed and ignored.
     */
    private void updateDBVersion(Connection con){
        try{
            int numProfiles = 0;
            String query = "SELECT COUNT(*) FROM MSPROFILEINFO;";
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            rs.next();
            numProfiles = rs.getInt(1);
            rs.close();
            stmt.close();
            if(numProfiles > 0){
                query = "UPDATE MSPROFILEINFO SET SERVER_DB_VERSION = 1;";
                stmt = con.createStatement();
                stmt.executeUpdate(query);
                stmt.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public String updateDBNew(String dbPath, String dbName, float ver) {
        System.out.println("Project Version == "+ver);
        this.createTableNameMap();
        String newDBPath = "";
        try{
            Database oldDB = null;
            Database newDB = null;
            Connection oldConn = null;
            this.itsVersion = ver;
            oldDB = getOlderDatabase(dbPath, dbName);
            oldConn = oldDB.getConnection();
            // Creating New database
            String projName = dbName.substring(0, dbName.lastIndexOf("_"));
            // Both names drop everything from their last underscore, e.g. dbName "P_1" gives
            // project "P" and dbPath "/d/P_1" gives "/d/P"; a name without an underscore makes
            // substring throw, and the method returns null.
            newDBPath = dbPath.substring(0, dbPath.lastIndexOf("_"));
            
            File newDir = new File(newDBPath);
            newDir.mkdirs();
            
            // Delete New Project if existing
            try{
                // Removes any earlier upgraded file so createDatabase starts from nothing; a
                // missing file is not an error.
                File p = new File(newDBPath+File.separator+projName+".jds");
                p.delete();
            }catch(Exception e){
                e.printStackTrace();
            }
            
            // createDatabase also registers the new database globally, so it must run before
            // createNewTables, which executes through that registration.
            newDB = this.createDatabase(newDBPath, projName);
            newDB.openConnection();
            this.createNewTables();
            Connection newConn = newDB.getConnection();
            DatabaseMetaData dbMetaData = oldConn.getMetaData();
            String oldTableName =null;
            // Only user tables are listed, so system tables are never passed to copyData.
            ResultSet rs = dbMetaData.getTables(null, null, "%", new String[]{"TABLE"});
            
            while(rs.next()){
                oldTableName=rs.getString(3);
                this.copyData(oldTableName,oldConn,newConn);
                // Removing each seen name leaves the map holding exactly the tables absent from
                // the old database.
                itsTableQueryMap.remove(oldTableName);
                
            }
            
            // Tables missing from the old project need to be filled from existing data
            if(!itsTableQueryMap.isEmpty())
                this.updateRSMutationTable(oldConn, newConn);
            
            // E.g. version 7.5 deletes the exon and intron rows; 8.0 keeps them.
            if(itsVersion < 8.0f)
                this.DeleteInConsistantExonFeature(newConn);
            
            oldDB.closeConnection();
            // The new connection is committed before it is closed so the copied and rebuilt rows
            // are kept.
            newConn.commit();
            newDB.closeConnection();
            return newDBPath;
        }catch(SQLException sqle){
            sqle.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached after any failure; whatever was already written to the new path stays there.
        return null;
    }
    
    /**
     * Reads the PROJECTTYPE value and deletes that row as a side effect, so a second call returns
     * 0; 0 is also returned when the row is missing or a query fails.
     */
    private int getProjectType(Connection con){
        int projType=0;
        try{
            String query="SELECT * FROM PROJECTINFO WHERE APPKEY = 'PROJECTTYPE'";
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            if(rs.next()){
                projType=rs.getInt("APPVALUE");                
                query="DELETE FROM PROJECTINFO WHERE APPKEY = 'PROJECTTYPE'";
                Statement deleteStmt = con.createStatement();
                deleteStmt.executeUpdate(query);
                deleteStmt.close();
            }            
            rs.close();
            stmt.close();
            
        }catch(Exception e){
            e.printStackTrace();
        }
        return projType;
    }
    
       
    /**
     * Opens the existing project; returns null on failure, which makes updateDBNew's next call
     * throw and the whole update return null.
     */
    private Database getOlderDatabase(String dbPath, String dbName) {
        Database database = null;
        try {
            database = new a();
            database.setDBPathAndName(dbPath, dbName);
            database.openConnection();
            return database;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Registers the new database with PAppDataBase before creating it, so later global queries
     * target this project.
     */
    private Database createDatabase(String dbPath, String projName) {
        Database database = null;
        try {
            database = new a();
            PAppDataBase.setDatabase(database);
            database.createDatabase(dbPath,projName);
            return database;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private void createTableNameMap(){
        String queryGroup = "";
        try{
                List queryGroupList = PAppDataBase.getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
                String tableDefn = "";
                for(int i = 0; i < queryGroupList.size(); i++) {
                    tableDefn = (String)queryGroupList.get(i);
                    // If the definitions list is longer than the name array, the index runs past
                    // it, the exception is printed, and the remaining definitions are skipped.
                    itsTableQueryMap.put(itsTableNameArray[i]  , tableDefn);
                }
            
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void copyData(String oldTableName, Connection oldConn, Connection newConn) throws Exception{
        PreparedStatement pStmt = null;
        Statement stmt = null;
        Statement stmt1 = null;
        String getData = "";
        String query = "";
        String insertTable = "";
        // Tables not in the new schema, or already copied and removed, are skipped.
        if(!itsTableQueryMap.containsKey(oldTableName))
            return;
        
        insertTable = oldTableName;

        getData = "SELECT * FROM "+insertTable;
        boolean status = false;
        // The new table is still empty; this query only supplies its column count, names and
        // types.
        stmt = newConn.createStatement();
        ResultSet rsBlank = stmt.executeQuery(getData);
        ResultSetMetaData mdBlank = rsBlank.getMetaData();
        int blankCols = mdBlank.getColumnCount();

        stmt1 = oldConn.createStatement();
        ResultSet rs = stmt1.executeQuery(getData);
        ResultSetMetaData md = rs.getMetaData();
        int cols = md.getColumnCount();

        // E.g. 3 columns build "?, ?, ?, " and the cut at the last comma leaves "?, ?, ?".
        String placeHolders = "";
        for(int c = 1; c <= blankCols; c++){
            placeHolders += "?, ";
        }
        placeHolders = placeHolders.substring(0, placeHolders.lastIndexOf(","));
        query = "INSERT INTO " + insertTable + " VALUES ("+placeHolders+")";
        pStmt = newConn.prepareStatement(query);
        String colType = "";
        String colName = "";

        int colPos = 0;

        while(rs.next()) {
            int i = 0;
            colPos = 0;
            for(int ctr = 1; ctr <= blankCols; ctr++){
                colPos++;
                // Columns beyond the old table's width take the new table's definition
                if(ctr <= cols){
                    colName = md.getColumnName(ctr);
                    colType = md.getColumnTypeName(ctr);
                    colPos = md.getColumnType(ctr);
                }else{
                    colName = mdBlank.getColumnName(ctr);
                    colType = mdBlank.getColumnTypeName(ctr);
                    colPos = mdBlank.getColumnType(ctr);
                }
                Object aValue = null;
                int zeroValueInt = 0; float zeroValueFloat = 0f; double zeroValueDouble = 0.0d;boolean zeroValueBoolean = false; String zeroValueString = ""; Object zeroValueObject = null;
                
                try{
                    // For a column only the new table has, the name is missing from the old row,
                    // getObject throws, and the catch below stores a default.
                    aValue = rs.getObject(colName);
                    pStmt.setObject(ctr,aValue,colPos);
                }catch(Exception e){
                    if(colType.equals("INT")){
                        pStmt.setInt(ctr,zeroValueInt);
                    }else if(colType.equals("FLOAT")){
                        pStmt.setFloat(ctr,zeroValueFloat);
                    }else if(colType.equals("DOUBLE")){
                        pStmt.setDouble(ctr,zeroValueDouble);
                    }else if(colType.equals("BOOLEAN")){
                        pStmt.setBoolean(ctr,zeroValueBoolean);
                    }else if(colType.equals("STRING")){
                        pStmt.setString(ctr,zeroValueString);
                    }else if(colType.equals("OBJECT")){
                        pStmt.setObject(ctr,zeroValueObject);
                    }
                }
            }
            // One insert per old row; e.g. old table of 5 columns into new of 7 fills columns 6
            // and 7 with defaults.
            pStmt.executeUpdate();
        }
    }
    
    /**
     * Rebuilds RSMUTATION and its used-info and status from copied SNP features; called whenever
     * any table was missing, not only this one.
     */
    private void updateRSMutationTable(Connection con, Connection newCon){
        try{
            PreparedStatement pstmt1 = null;
            ResultSet rumRes = null;
            Statement stmt2=null, stmt3=null;
            stmt2=newCon.createStatement();
            stmt3=con.createStatement();
            // Reads sequences from the new connection, so they are the rows copyData just wrote.
            String query = "SELECT SEQNO, BASES FROM NSEQUENCE;";
            ResultSet rs=stmt2.executeQuery(query);
            while(rs.next()){
                int snpNo=1;
                int seqNo=rs.getInt("SEQNO");
                String bases=rs.getString("BASES");
                boolean status=false;
                int flag=0, usedSnpNo=0, fNo=-1;
                int hln=0;
                // HRM mutant rows come from the old database's HRMPRIMERRESULT for the same
                // sequence.
                updateHRMMutantResultTable(seqNo,bases,con, newCon);
                // Find the feature used for the mutation search
                PreparedStatement pstmt7=newCon.prepareStatement("SELECT FEATURENO FROM FEATURESUSED WHERE SEQNO = ? AND USEDFOR = ?");
                pstmt7.setInt(1,seqNo);
                pstmt7.setInt(2,25);
                ResultSet rs4=pstmt7.executeQuery();
                while(rs4.next()){
                    // The last matching row wins; fNo stays -1 when the sequence has no feature
                    // used for purpose 25.
                    fNo=rs4.getInt("FEATURENO");
                }
                pstmt7.close();
                pstmt1  = newCon.prepareStatement("SELECT * FROM FEATUREINFO WHERE SEQNO = ? AND FEATURETYPE = ?");
                pstmt1.setInt(1,seqNo);
                pstmt1.setString(2,"Snp");
                rumRes  = pstmt1.executeQuery();
                while(rumRes.next()){
                    status=false;
                    status=rumRes.getBoolean("STATUS");
                    PreparedStatement pstmt = newCon.prepareStatement("INSERT INTO RSMUTATION VALUES (?,?,?,?,?,?,?,?,?,?,?);");
                    pstmt.setInt(1,rumRes.getInt("SEQNO"));
                    // snpNo restarts at 1 for each sequence and rises by one per SNP feature, in
                    // result order.
                    pstmt.setInt(2,snpNo);
                    pstmt.setString(3,"Snp");
                    pstmt.setString(4,"SNP");
                    pstmt.setInt(5,rumRes.getInt("STARTPOS"));
                    pstmt.setInt(6,rumRes.getInt("ENDPOS"));
                    // STARTPOS is 1-based, so bases "ACGT" with STARTPOS 3 gives ref "G"; with
                    // mutant "A" column 7 becomes "G/A".
                    String ref= bases.substring(rumRes.getInt("STARTPOS")-1, rumRes.getInt("STARTPOS"));
                    String mut= rumRes.getString("BASES");
                    pstmt.setString(7,ref + "/" + mut);
                    pstmt.setBoolean(8,status);
                    pstmt.setString(9,ref);
                    pstmt.setBoolean(10,false);
                    List ls= new ArrayList();
                    ls.add(mut);
                    // The mutant bases are stored as a one-element list object.
                    pstmt.setObject(11, ls);
                    pstmt.executeUpdate();
                    // The SNP whose feature number matches the used feature supplies usedSnpNo.
                    hln=rumRes.getInt("FEATURENO");
                    if(hln==fNo){
                        usedSnpNo=snpNo;
                    }
                    snpNo++;
                    if(status){
                        flag=1;
                    }
                    pstmt.close();
                }
                pstmt1.close();
                // Zero means no SNP matched the used feature, so no used-info row is written.
                if(usedSnpNo!=0){
                    String q1 = "INSERT INTO RSMUTATIONUSEDINFO VALUES (?,?);";
                    PreparedStatement pstmt3 = null;
                    pstmt3 = newCon.prepareStatement(q1);
                    pstmt3.setInt(1,seqNo);
                    pstmt3.setInt(2, usedSnpNo);
                    pstmt3.executeUpdate();
                    pstmt3.close();
                }
                // Any SNP with a true STATUS marks the whole sequence as Selected.
                if(flag==1){
                    String q5="UPDATE NSEQUENCE SET RSMUTATIONSTATUS = ? WHERE SEQNO = ?";
                    PreparedStatement pstmt5= newCon.prepareStatement(q5);
                    pstmt5.setInt(2, seqNo);
                    pstmt5.setString(1, "Selected");
                    pstmt5.executeUpdate();
                    pstmt5.close();
                }
            }
            rumRes.close();
            rs.close();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Converts each old HRM primer result for the sequence into a mutant result row, adding
     * flanking template bases to both amplicons.
     */
    private void updateHRMMutantResultTable(int seqNo, String bases, Connection con, Connection newConn){
        PreparedStatement hrmPS = null;
        PreparedStatement insertIntoResult = null;
        ResultSet hrmRS = null;
        
        try{
            String query = "SELECT * FROM HRMPRIMERRESULT WHERE SEQNO = ?";
            hrmPS = con.prepareStatement(query);
            hrmPS.setInt(1, seqNo);
            hrmRS = hrmPS.executeQuery();
            while(hrmRS.next()){
                query = "INSERT INTO HRMMUTANTRESULT VALUES (?,?,?,?,?,?,?,?)";
                insertIntoResult = newConn.prepareStatement(query);
                insertIntoResult.setInt(1,seqNo);
                insertIntoResult.setInt(2,hrmRS.getInt("PRIMERPAIRNO"));
                // Column 3 is always 1 for migrated rows.
                insertIntoResult.setInt(3,1);
                insertIntoResult.setFloat(4,hrmRS.getFloat("MUTANTPAIRRATING"));
                insertIntoResult.setFloat(5, hrmRS.getFloat("MUTANTPRODTM"));
                insertIntoResult.setFloat(6, hrmRS.getFloat("MUTANTPRODTAOPT"));
                
                int sensePos = hrmRS.getInt("SENSEPOS");
                int antisensePos = hrmRS.getInt("ANTIPOS");
                int prodLength = hrmRS.getInt("PRODLENGTH");
                
                // A wild amplicon two shorter than the product lacks both end bases, e.g.
                // PRODLENGTH 10 with length 8 gets the base at SENSEPOS and at ANTIPOS, giving 10;
                // otherwise only the sense base is added.
                if((hrmRS.getString("WILDAMPLICON").length() ) == (prodLength-2))
                    insertIntoResult.setString(7,bases.charAt(sensePos-1) +hrmRS.getString("WILDAMPLICON")+bases.charAt(antisensePos-1));
                else
                    insertIntoResult.setString(7,bases.charAt(sensePos-1) +hrmRS.getString("WILDAMPLICON"));
                // The mutant amplicon always gets both flanking bases, read at 1-based positions.
                insertIntoResult.setString(8, bases.charAt(sensePos-1) +hrmRS.getString("MUTANTAMPLICON")+bases.charAt(antisensePos-1));
                
                insertIntoResult.executeUpdate();
                insertIntoResult.close();
            }
            hrmRS.close();
            hrmPS.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Renames features of every sequence that has an exon or intron row, numbering each kind
     * separately in result order.
     */
    public void updateFeatuerInfo(Connection con){
        try{
            ResultSet rs1 = null;
            Statement stmt1 = con.createStatement();
            String query = "SELECT * FROM FEATUREINFO WHERE (FEATURETYPE LIKE '%exon%' OR FEATURETYPE LIKE '%intron%')";
            rs1 = stmt1.executeQuery(query);
            while(rs1.next()){
                seqNoSet.add(rs1.getInt("SEQNO"));
            }
            // Each sequence is renumbered from scratch, so its counters start at zero.
            for(int i : (Set<Integer>)seqNoSet){
                query = "SELECT * FROM FEATUREINFO WHERE SEQNO = "+i;
                ResultSet rs2 = con.createStatement().executeQuery(query);
                int exonCt=0;
                int intronCt=0;
                while(rs2.next()){
                    String featureType = "";
                    String featureName = "";
                    // Case-insensitive test; every other row of the sequence, whatever its type,
                    // is named as an intron, e.g. exon, intron, exon becomes Exon1, Intron1,
                    // Exon2.
                    if(rs2.getString("FEATURETYPE").toUpperCase().indexOf("EXON")>-1){
                        featureType = "exon";
                        exonCt++;
                        featureName="Exon"+exonCt+"";
                    }else{
                        featureType = "intron";
                        intronCt++;
                        featureName="Intron"+intronCt+"";
                    }
                    // Feature number and sequence number pick out the single row being renamed.
                    String query1 = "UPDATE FEATUREINFO SET FEATURENAME = '"+featureName+"' WHERE SEQNO = "+rs2.getInt("SEQNO")+" AND FEATURENO = "+rs2.getInt("FEATURENO");
                    con.createStatement().executeUpdate(query1);
                }
                rs2.close();
            }
            rs1.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Removes every feature whose type contains exon or intron; updateDBNew calls this for
     * projects below version 8.0.
     */
    public void DeleteInConsistantExonFeature(Connection con){
        try{
            String query = "DELETE FROM FEATUREINFO WHERE (FEATURETYPE LIKE '%exon%' OR FEATURETYPE LIKE '%intron%')";
            con.createStatement().executeUpdate(query);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
