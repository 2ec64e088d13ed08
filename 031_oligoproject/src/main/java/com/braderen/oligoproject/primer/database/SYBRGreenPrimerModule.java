/*
 * Stores and reads the primer-pair search results for a sequence number, using named SQL templates
 * that the query manager looks up under the section name set in the constructor. add and
 * addMutantPrimers write rows, and add calls delete first so a new search replaces the stored
 * pair, error and mutant rows for that sequence. The readers pick the checked pair (#PP_CHECKED#
 * 1) or the unchecked alternates (0) and return table rows, bases, pairs, flags or raw result
 * sets. getDataVector reads column names from the inherited itsPrimerCol, so initializeColNamesArr
 * must fill it before getDataVector runs. Most methods catch and print exceptions and return a
 * default value.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SYBRGreenPrimerModule extends AbstractPrimerModule{
    

    /**
     * Table index passed to getColumnName when initializeColNamesArr resolves the mutant primer
     * columns, in place of the 0 used for the sense and antisense columns.
     */
    public final int MUT_TBL_INDEX = 10;

    public SYBRGreenPrimerModule(){
        // Every query lookup in this class passes this section name, so it decides which group of
        // named templates the query manager returns.
        itsSectionName = "SYBRPRIMER";
    }
    
    /**
     * Replaces the stored pairs for iSeqNo with the given list. The list index plus one becomes
     * the pair number, so a list of three pairs is stored as pairs 1, 2 and 3. delete runs first,
     * so the search error and mutant rows for that sequence are also dropped. An exception stops
     * the loop, and the rows already inserted stay in place.
     */
    public void add(List lstOfBestPrimerPairs, int iSeqNo){        
        delete(iSeqNo);
        
        PrimerPair primerPair;        
        String strQry;

        try{
            for(int iPP = 0; iPP < lstOfBestPrimerPairs.size(); iPP++){
                primerPair = (PrimerPair)lstOfBestPrimerPairs.get(iPP);
                                
                // The template is fetched and a new statement prepared for each pair, not once for
                // the whole loop.
                strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
                PreparedStatement addPrimerProps = PAppDataBase.getDatabase().getPreparedStatement(strQry);                                
            
                addPrimerProps.setInt(1, iSeqNo);
                addPrimerProps.setInt(2, iPP + 1);
                
                // This method sets parameters 1, 2, 46 and 47 itself and relies on setQueryParam
                // for the ones in between.
                setQueryParam(addPrimerProps, primerPair);
                
                addPrimerProps.setInt(46, primerPair.getChecked());
                addPrimerProps.setString(47, primerPair.getStatus());
                addPrimerProps.executeUpdate();
            }
        }catch(Exception e){
            e.printStackTrace();  
        }                
    }
    
    
    /**
     * Inserts one row per mutant primer under searchResultNo, numbered from 1 by array position.
     * selectedPrimers must hold an Integer at each matching index. A shorter list or a non-Integer
     * entry throws inside the try, and rows written before that point remain. Unlike add, this
     * method does not delete earlier rows first.
     */
    public void addMutantPrimers(Primer[] mutantPrimers, int searchResultNo, List selectedPrimers){
        Primer p;
        String strQry;
        
        try{
        
            for(int index = 0; index < mutantPrimers.length; index++){
                boolean blnIsWild;

                // A value of 0 marks the primer as wild and any other value marks it as mutant.
                // For example, [0, 1] stores row 1 as wild and row 2 as mutant.
                if(((Integer)selectedPrimers.get(index)).intValue() == 0)
                    blnIsWild = true;
                else
                    blnIsWild = false;

                p = mutantPrimers[index];

                strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_MUT_PROPS_QRY");
                PreparedStatement addMutantProps = PAppDataBase.getDatabase().getPreparedStatement(strQry);

                addMutantProps.setInt(1, searchResultNo);
                addMutantProps.setInt(2, index + 1);
                
                setMutantQueryParam(addMutantProps, p, blnIsWild);
                
                addMutantProps.executeUpdate();
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }                
    }
    
    
    /**
     * Fills parameters 3 to 20 of the mutant insert, and the caller sets 1 and 2. Most values come
     * from casting the primer to Oligo. A Primer that is not an Oligo throws ClassCastException at
     * the first cast, which is printed here, and then no parameters are set.
     */
    private void setMutantQueryParam(PreparedStatement addMutantProps, Primer p, boolean blnIsWild){
        try{
            addMutantProps.setFloat(3, ((Oligo)p).getRating());
            addMutantProps.setString(4, ((Oligo)p).getBases());
            addMutantProps.setInt(5, ((Oligo)p).getstartPos());
            addMutantProps.setInt(6, ((Oligo)p).getLength());

            addMutantProps.setFloat(7, ((Oligo)p).getTm());
            addMutantProps.setFloat(8, ((Oligo)p).getGCPer());
            addMutantProps.setFloat(9, ((Oligo)p).getHPDgIntr());
            addMutantProps.setFloat(10,((Oligo)p).getHPDg3End());
            addMutantProps.setFloat(11, ((Oligo)p).getDimerDgIntr());
            addMutantProps.setFloat(12, ((Oligo)p).getDimerDg3End());

            addMutantProps.setInt(13, ((Oligo)p).getRunLength());
            // The GC clamp and the 3' end dG are read from the Primer itself, not through the
            // Oligo cast.
            addMutantProps.setInt(14, p.getGCClamp());
            addMutantProps.setFloat(15, p.get3EndDg());
            addMutantProps.setInt(16, ((Oligo)p).getHPBondIntr());
            addMutantProps.setInt(17, ((Oligo)p).getHPBond3End());
            addMutantProps.setInt(18, ((Oligo)p).getDimerBondIntr());
            addMutantProps.setInt(19, ((Oligo)p).getDimerBond3End());

            // Parameter 20 stores the wild flag that addMutantPrimers derived from
            // selectedPrimers.
            addMutantProps.setBoolean(20, blnIsWild);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    
    /**
     * Runs three templated deletes in a fixed order: pair properties, the search error, then the
     * mutant properties. Each one substitutes the sequence number for #SEQNO#. None of them is
     * wrapped in a try here, so whether a failure stops the later deletes depends on
     * executeUpdate.
     */
    public void delete(int seqNo){
        String   strQry;
        
        strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        HashMap params     = new HashMap();
        // The number is turned into decimal text by string concatenation, so 12 becomes "12" in
        // the template.
        params.put("#SEQNO#", seqNo+"");
        strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);
        PAppDataBase.getDatabase().executeUpdate(strQry);
        
        strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
        HashMap params1     = new HashMap();
        params1.put("#SEQNO#", seqNo+"");
        strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params1);
        PAppDataBase.getDatabase().executeUpdate(strQry);
        
        
        strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MUT_PROPS_QRY");
        HashMap params2     = new HashMap();
        params2.put("#SEQNO#", seqNo+"");
        strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params2);
        PAppDataBase.getDatabase().executeUpdate(strQry);
    }    

    /**
     * Builds the rows for the checked pair's table. There is one row per primer (two, or three
     * when the feature check returns true), followed by one product row. The result is an empty
     * Vector when no checked row exists or an exception is caught. Only the first row of the
     * result set is read.
     */
    public Vector getDataVector(int iSeqNo){
        ResultSet rs;

        String   strQry;

        //Vector Initialisation.
        Vector vec0      = new Vector();
        Vector vec1      = new Vector();
        Vector vec2      = new Vector();
        Vector vec0View  = new Vector();
        //

        if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(iSeqNo, 6, -1) == false)
            strQry	= PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
        else
            strQry	= PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNP_BEST_PROPS_QRY");
        
        HashMap params     = new HashMap();
        params.put("#SEQNO#", iSeqNo+"");
        // 1 selects the checked pair; getAlternateRS passes 0 to get the others.
        params.put("#PP_CHECKED#", 1+"");           //Get the checked primer pairs.
        strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);

        Vector dataVector = new Vector();
        try{
            rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);

            int j;
            Object obj;

            //getting the checked primer pair.
            if(rs.next()){
                Vector[] vecs           = {vec0, vec1, vec2};
                int iNoOfPrimers        = 2;
                boolean blnIsMutantType = false;

                // The feature check repeats the one used to choose the query. When it is true, a
                // third primer row is added, and getMutantType decides whether the wild/mutant
                // split is on the sense side or the antisense side.
                if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(iSeqNo, 6, -1) == true){
                    iNoOfPrimers = 3;

                    blnIsMutantType = getMutantType(iSeqNo);
                    
                    if(blnIsMutantType == true){
                        vec0.add("Wild-Sense");
                        vec1.add("Mutant-Sense");
                        vec2.add("AntiSense");
                    }else{
                        vec0.add("Sense");                    
                        vec1.add("Wild-AntiSense");
                        vec2.add("Mutant-AntiSense");
                    }
                }else{
                    vec0.add("Sense");                    
                    vec1.add("AntiSense");
                }

                for(int i = 0; i < iNoOfPrimers; i++){
                    for(j = 0; j < 10; j++){
                        //Select view vector column names.
                        if((iNoOfPrimers == 3) && ((i == 1) && (blnIsMutantType == true)))
                            obj = rs.getObject(itsPrimerCol[i + 1][j]);
                        else if((iNoOfPrimers == 3) && ((i == 2) && (blnIsMutantType == true)))
                            obj = rs.getObject(itsPrimerCol[i - 1][j]);
                        else
                            obj = rs.getObject(itsPrimerCol[i][j]);

                        vecs[i].add(d.a(obj));
                    }
                    // Each primer row ends with two empty cells, so it holds 13 entries: the
                    // label, 10 column values and 2 blanks. Value j is at index j+1.
                    vecs[i].add("");
                    vecs[i].add("");
                    dataVector.add(vecs[i]);
                }                                

                // Index 7 holds column j=6 (internal hairpin dG) and index 8 holds j=7 (internal
                // dimer dG). The next steps overwrite them with the lower of the 3'-end and
                // internal values. For example, -3.2 and -5.1 give -5.1. Only vec0 and vec1 are
                // overwritten; vec2 keeps the values read in the loop.
                HashMap colnames = getColNamesMap(0);
                
                float fltHPDg        = rs.getFloat(getColumnName(colnames,"SENSEHPDG3END"));
                float fltHPDgIntr    = rs.getFloat(getColumnName(colnames,"SENSEHPDGINTR"));
                float fltHPDgToShow  = Math.min(fltHPDg, fltHPDgIntr);
                vec0.set(7, d.a(fltHPDgToShow));

                fltHPDg             = rs.getFloat(getColumnName(colnames,"SENSEDIMERDG3END"));
                fltHPDgIntr         = rs.getFloat(getColumnName(colnames,"SENSEDIMERDGINTR"));
                fltHPDgToShow       = Math.min(fltHPDg, fltHPDgIntr);
                vec0.set(8, d.a(fltHPDgToShow));

                fltHPDg             = rs.getFloat(getColumnName(colnames,"ANTIHPDG3END"));
                fltHPDgIntr         = rs.getFloat(getColumnName(colnames,"ANTIHPDGINTR"));
                fltHPDgToShow       = Math.min(fltHPDg, fltHPDgIntr);
                vec1.set(7, d.a(fltHPDgToShow));

                fltHPDg             = rs.getFloat(getColumnName(colnames,"ANTIDIMERDG3END"));
                fltHPDgIntr         = rs.getFloat(getColumnName(colnames,"ANTIDIMERDGINTR"));
                fltHPDgToShow       = Math.min(fltHPDg, fltHPDgIntr);
                vec1.set(8, d.a(fltHPDgToShow));

                // later need to consider mutant dg

                vec0View.add("Product"); 
                vec0View.add(d.a(rs.getObject(getColumnName(colnames,"PAIRRATING")))); 
                vec0View.add("");
                vec0View.add("");
                vec0View.add(d.a(rs.getObject(getColumnName(colnames,"PRODLENGTH")))); 
                vec0View.add(d.a(rs.getObject(getColumnName(colnames,"PRODTM")))); 
                vec0View.add(""); 
                vec0View.add("");
                vec0View.add(""); 
                vec0View.add(""); 
                vec0View.add("");
                vec0View.add(d.a(rs.getObject(getColumnName(colnames, "PRODTAOPT"))));

                float fltDimerDG, fltDimerDGIntr, fltDimerDGToShow;

                // As with the per-primer values, the lower of the two cross-dimer dG values is
                // shown.
                fltDimerDG = rs.getFloat(getColumnName(colnames, "CROSSDIMERDGINTR"));
                fltDimerDGIntr = rs.getFloat(getColumnName(colnames, "CROSSDIMERDG3END"));
                fltDimerDGToShow = Math.min(fltDimerDG, fltDimerDGIntr);

                vec0View.add(d.a(fltDimerDGToShow));
                dataVector.add(vec0View);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return dataVector;
    }
    
    
    /**
     * Returns the bases of the checked pair's sense primer, or its antisense primer when
     * blnIsSense is false. The result is "" when no checked row exists or an SQLException is
     * caught.
     */
    public String getPrimerSeq(int iSeqNo, boolean blnIsSense){
        ResultSet rs;
        String   strQry;
        
        String sbPrim = "";
        try {

            strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
            HashMap params = new HashMap();
            params.put("#SEQNO#", iSeqNo + "");
            params.put("#PP_CHECKED#", 1 + "");           //Get the checked primer pairs.
            strQry = PAppDataBase.getQueryManager().getQuery(strQry, params);

            rs = (ResultSet) PAppDataBase.getDatabase().executeQuery(strQry);

            if (rs.next()) {
                if(blnIsSense == true){
                    sbPrim = rs.getString(getColumnName(0, "SENSESEQBASE"));
                }else{
                    sbPrim = rs.getString(getColumnName(0, "ANTISEQBASE"));
                }
            }
        }catch (SQLException e) {
            e.printStackTrace();
        }        
        return sbPrim;
    }
       
    
    /**
     * Returns the unchecked pairs (#PP_CHECKED# 0) as an open result set, which the caller must
     * read and close. The feature check picks the SNP variant of the query, the same way
     * getDataVector does. Exceptions are not caught here.
     */
    public ResultSet getAlternateRS(int seqNo){
        ResultSet rs;

        String   strQry;
        
        if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6, -1) == false)
            strQry	 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_QRY");
        else
            strQry	 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNP_ALT_PROPS_QRY");
        
        HashMap params     = new HashMap();
        params.put("#SEQNO#", seqNo+"");
        params.put("#PP_CHECKED#", 0+"");
        strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);

        rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);

        return rs;
    }
    
    
    /**
     * Converts every stored pair for searchNo into a TPrimerPair of begin positions and lengths.
     * The result is empty when no rows are found, and partial if an exception is caught mid-read.
     */
    public List getTPrimerPairList(int searchNo){
        List list = new ArrayList();
        ResultSet rs;        
        String   strQry;
        
        try{
            strQry	= PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
            HashMap params = new HashMap();
            params.put("#SEQNO#", searchNo+"");
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);
            rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);
            HashMap colnames = getColNamesMap(0);
            
            while(rs.next()){
                TPrimerPair pp = new TPrimerPair();
                // The stored sense position is shifted down by one. For example, 101 becomes 100.
                pp.iB0 = rs.getInt(getColumnName(colnames,"SENSEPOS")) - 1;

                pp.iL0 = rs.getInt(getColumnName(colnames,"SENSELENGTH"));

                pp.iL1 = rs.getInt(getColumnName(colnames,"ANTILENGTH"));
                // The antisense begin is the stored antisense position minus its length. For
                // example, position 300 with length 20 gives 280, so iL1 has to be read before
                // this line.
                pp.iB1 = rs.getInt(getColumnName(colnames,"ANTIPOS")) - pp.iL1;

                list.add(pp);
            }    
        }catch(Exception e){
            e.printStackTrace();
        }
        
        return list;
    }
    
     
    /**
     * Returns the pair number of the checked pair, or -1 when there is none or the read fails. The
     * query runs outside the try, so its exceptions propagate.
     */
    public int getPrimerPairNum(int iSeqNo){
        ResultSet rs;
        int iPrimerPairNo = -1;
        String   strQry;

        strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
        HashMap params     = new HashMap();
        params.put("#SEQNO#", iSeqNo+"");
        params.put("#PP_CHECKED#", 1+"");
        strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);
        rs        = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);

        try{
            if(rs.next()){
                iPrimerPairNo = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
            }   
        }catch (SQLException e) {            
            e.printStackTrace();
        }
        
        return iPrimerPairNo;
    }
    
    
    /**
     * Always uses the non-SNP best query, regardless of the feature check in getDataVector. The
     * inherited getPrimerPair(ResultSet) maps the row. When there is no checked row, a freshly
     * constructed PrimerPair is returned instead of null.
     */
    public PrimerPair getPrimerPair(int iSeqNo){
        ResultSet rs;        
        String   strQry;
        PrimerPair pp = new PrimerPair();

        try{

            strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
            HashMap params     = new HashMap();
            params.put("#SEQNO#", iSeqNo+"");
            params.put("#PP_CHECKED#", 1+"");
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);
            rs        = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);        
            
            if(rs.next()){
                pp = getPrimerPair(rs);
            }   
        }catch(SQLException e){            
            e.printStackTrace();
        }
        
        
        return pp;
    }
    
    
    /**
     * Moves the checked flag from one pair to another with the same update template. Parameter 1
     * is the flag, 2 is the sequence number and 3 is the pair number. The clear runs before the
     * set, so when prev equals curr the pair ends up checked. In the opposite order it would end
     * up unchecked. If the first update throws, the second one is skipped.
     */
    public void updateSelectedPrimerPair(int seqno, int i_prim_sel_prev, int i_prim_sel_curr){
        String   strQry;
        
        try{  
            strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");

            PreparedStatement stPrevPP = PAppDataBase.getDatabase().getPreparedStatement(strQry);                                
            
            stPrevPP.setInt(1, 0);
            stPrevPP.setInt(2, seqno);
            stPrevPP.setInt(3, i_prim_sel_prev);
            stPrevPP.executeUpdate();
            
            PreparedStatement stCurrPP = PAppDataBase.getDatabase().getPreparedStatement(strQry);                                
            
            stCurrPP.setInt(1, 1);
            stCurrPP.setInt(2, seqno);
            stCurrPP.setInt(3, i_prim_sel_curr);            
            stCurrPP.executeUpdate();
        }catch(SQLException e){
            e.printStackTrace();
        }
    }
    
    
    /**
     * Works as an update-or-insert. The update sets (error, seqno), and when it changes zero rows
     * the insert adds (seqno, error); the two templates take their parameters in opposite order.
     * numOfRowsUpdated stays 0 when the update throws, so a failed update also falls through to
     * the insert.
     */
    public void addPrimerSearchError(int seqno, String strError){
        String   strQry;
        
        strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
        int numOfRowsUpdated = 0;
        try{
            
            PreparedStatement updateError = PAppDataBase.getDatabase().getPreparedStatement(strQry);                
            updateError.setString(1, strError);
            updateError.setInt(2, seqno);
            numOfRowsUpdated = updateError.executeUpdate();
        }catch(SQLException e){            
            e.printStackTrace();
        }
        
        if(numOfRowsUpdated == 0){
            strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
            try{
                PreparedStatement addError = PAppDataBase.getDatabase().getPreparedStatement(strQry);
                addError.setInt(1, seqno);
                addError.setString(2, strError);
                addError.executeUpdate();
            }catch(SQLException e){            
                e.printStackTrace();
            }
        }
    }
    
    
    /**
     * Returns the stored error text for seqno, or "" when there is none or an SQLException is
     * caught. The column name is resolved with table index 1, not 0.
     */
    public String getSearchError(int seqno){
        ResultSet rs;
        String   strQry;
        String   strError  = "";
        
        try{
            strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
            HashMap params     = new HashMap();
            params.put("#SEQNO#", seqno+"");
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);
            rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);

            if(rs.next()){
               strError = rs.getString(getColumnName(1, "ERROR"));
            }
        }catch(SQLException e){            
            e.printStackTrace();
        }
        
        return strError;
    }
    

   /**
    * Returns the checked pairs for the given sequences with the requested columns, or null on any
    * failure. Both lists are turned into SQL text through toString. ["A", "B"] becomes " A, B "
    * and [3, 7] becomes "(3, 7)". An empty seqnos list yields "()".
    */
   public ResultSet getExportRS(List colnames, List seqnos){
        ResultSet rs;        
        String   strQry;
        String strColumnSet, strSeqnoSet;
                
        try{
            strColumnSet  = colnames.toString().replace('[', ' ').replace(']', ' ');
            strSeqnoSet   = seqnos.toString().replace('[', '(').replace(']', ')');

            strQry	       = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
            HashMap params = new HashMap();
            params.put("#COLUMNSSET#", strColumnSet);
            params.put("#PP_CHECKED#", 1+"");
            params.put("#SEQNOSET#", strSeqnoSet);
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);

            rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);
        }catch(Exception e){
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }
    
    
    /**
     * Same as getExportRS but with no #PP_CHECKED# substitution, so the template receives only the
     * column and sequence sets.
     */
    public ResultSet getAllExportRS(List colnames, List seqnos){
        ResultSet rs;        
        String   strQry;
        String strColumnSet, strSeqnoSet;

        try{
            strColumnSet  = colnames.toString().replace('[', ' ').replace(']', ' ');
            strSeqnoSet   = seqnos.toString().replace('[', '(').replace(']', ')');

            strQry	       = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_QRY");
            HashMap params = new HashMap();
            params.put("#COLUMNSSET#", strColumnSet);
            params.put("#SEQNOSET#", strSeqnoSet);
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);

            rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);
        }catch(Exception e){
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }
    

    /**
     * Builds the column and sequence fragments in the same way and runs the error export template.
     * Returns null on failure.
     */
    public ResultSet getExportErrorRS(List colnames, List seqnos){
        ResultSet rs;        
        String   strQry;
        String strColumnSet, strSeqnoSet;
        
        try{
            strColumnSet  = colnames.toString().replace('[', ' ').replace(']', ' ');
            strSeqnoSet   = seqnos.toString().replace('[', '(').replace(']', ')');

            strQry	       = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
            HashMap params = new HashMap();
            params.put("#COLUMNSSET#", strColumnSet);
            params.put("#SEQNOSET#", strSeqnoSet);
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);

            rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);
        }catch(Exception e){
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }
    
    
    public ResultSet getExportNotPerfRS(List colnames, List seqnos){
        ResultSet rs;        
        String   strQry;
        String strColumnSet, strSeqnoSet;

        try{
            strColumnSet  = colnames.toString().replace('[', ' ').replace(']', ' ');
            // Unlike the other export methods, the sequence list is first passed through d.int_,
            // and the bracket replacement is then applied to its result.
            strSeqnoSet   = d.int_(seqnos).replace('[', '(').replace(']', ')');

            strQry	       = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
            HashMap params = new HashMap();
            params.put("#COLUMNSSET#", strColumnSet);
            params.put("#SEQNOSET#", strSeqnoSet);
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);

            rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);
        }catch(Exception e){
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }
    
    
    /**
     * The query that runs is the parameters template: the BLAST variant when blnBestPPOnly is
     * true, the plain one otherwise. It is filled with the column set, the sequence set and the
     * checked flag 1, and null is returned on any failure.
     */
    public ResultSet getPrintRS(List proplist, List seqnolist, boolean blnBestPPOnly, int seqinfo){
        ResultSet rs;        
        String   strQry1, strQry2;
        String strColumnSet, strSeqnoSet;

        try{

            strColumnSet  = proplist.toString().replace('[', ' ').replace(']', ' ');
            strSeqnoSet   = seqnolist.toString().replace('[', '(').replace(']', ')');

            if(blnBestPPOnly == true){
                strQry1	       = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_QRY");
            }else{
                strQry1	       = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_QRY");
            }

            if(blnBestPPOnly == true){
                strQry2	       = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_QRY");
            }else{
                strQry2	       = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_QRY");
            }
            
            HashMap params = new HashMap();
            params.put("#COLUMNSSET#", strColumnSet);
            params.put("#PP_CHECKED#", 1+"");
            params.put("#SEQNOSET#", strSeqnoSet);
            strQry2   = PAppDataBase.getQueryManager().getQuery(strQry2, params);

            rs = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry2);
        }catch(Exception e){
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }
    
    
    /**
     * Reads MUTANTTYPE for the checked pair. Every row is visited and the last one wins, so the
     * result is false when no row exists or an SQLException is caught.
     */
    public boolean getMutantType(int iSeqNo){
        ResultSet rs;        
        String   strQry;
        boolean blnMutantType = false;
        
        try{

            strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_TYPE_QRY");
            HashMap params     = new HashMap();
            params.put("#SEQNO#", iSeqNo+"");
            params.put("#PP_CHECKED#", 1+"");
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);
            rs        = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);        
            
            while(rs.next()){
                blnMutantType = rs.getBoolean("MUTANTTYPE");                                    
            }   
        }catch(SQLException e){            
            e.printStackTrace();
        }

        return blnMutantType;
    }
    
    
    /**
     * Same as the one-argument form, but for a given pair number instead of the checked pair. The
     * last row read decides the result, and the default is false.
     */
    public boolean getMutantType(int iSeqNo, int iPrimerPairNo){
        ResultSet rs;        
        String   strQry;
        boolean blnMutantType = false;
        
        try{

            strQry    = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_TYPE_FOR_PP_QRY");
            HashMap params     = new HashMap();
            params.put("#SEQNO#", iSeqNo+"");
            params.put("#PRIMERPAIRNO#", iPrimerPairNo+"");
            strQry    = PAppDataBase.getQueryManager().getQuery(strQry, params);
            rs        = (ResultSet)PAppDataBase.getDatabase().executeQuery(strQry);        
            
            while(rs.next()){
                blnMutantType = rs.getBoolean("MUTANTTYPE");                                    
            }   
        }catch(SQLException e){            
            e.printStackTrace();
        }

        return blnMutantType;
    }
    
    
    /**
     * Fills the 3×10 column-name table that getDataVector indexes as [row][0..9]. Row 0 holds the
     * sense columns, row 1 the antisense columns and row 2 the mutant columns resolved through
     * MUT_TBL_INDEX. Entries 6 and 7 in each row are the internal hairpin and dimer dG values that
     * getDataVector later overwrites for the first two rows, so the order of each row must stay as
     * it is.
     */
    public void initializeColNamesArr(){
        itsPrimerCol = new String[][] 
            {{getColumnName(0, "SENSERATING"), getColumnName(0, "SENSESEQBASE"), getColumnName(0, "SENSEPOS"),
            getColumnName(0, "SENSELENGTH"), getColumnName(0, "SENSETM"), getColumnName(0, "SENSEGCPER"), 
            getColumnName(0, "SENSEHPDGINTR"), getColumnName(0, "SENSEDIMERDGINTR"), 
            getColumnName(0, "SENSERUNLENGTH"), getColumnName(0, "SENSEGCCLAMP")},
        
            {getColumnName(0, "ANTIRATING"), getColumnName(0, "ANTISEQBASE"), getColumnName(0, "ANTIPOS"), 
            getColumnName(0, "ANTILENGTH"), getColumnName(0, "ANTITM"), getColumnName(0, "ANTISENSEGCPER"),
            getColumnName(0, "ANTIHPDGINTR"), getColumnName(0, "ANTIDIMERDGINTR"),
            getColumnName(0, "ANTIRUNLENGTH"), getColumnName(0, "ANTIGCCLAMP")},

            {getColumnName(MUT_TBL_INDEX, "MUTANTRATING"), getColumnName(MUT_TBL_INDEX, "MUTANTSEQBASE"), getColumnName(MUT_TBL_INDEX, "MUTANTPOS"), 
            getColumnName(MUT_TBL_INDEX, "MUTANTLENGTH"), getColumnName(MUT_TBL_INDEX, "MUTANTTM"), getColumnName(MUT_TBL_INDEX, "MUTANTGCPER"),
            getColumnName(MUT_TBL_INDEX, "MUTANTHPDGINTR"), getColumnName(MUT_TBL_INDEX, "MUTANTDIMERDGINTR"),
            getColumnName(MUT_TBL_INDEX, "MUTANTRUNLENGTH"), getColumnName(MUT_TBL_INDEX, "MUTANTGCCLAMP")}};
    }
}
