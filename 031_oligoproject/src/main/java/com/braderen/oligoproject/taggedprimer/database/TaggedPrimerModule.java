/*
 * Stores and reads back tagged-primer search results for one sequence number, using SQL templates
 * fetched from the query manager's "TAGGEDPRIMER" section. Writes go through add, which first
 * clears the sequence's property, error and nested-pair rows via delete and then inserts one row
 * per PrimerPair, with setQueryParam binding the primer and pair values. Nested pairs and search
 * errors have their own add and delete paths. Reads fill placeholders such as #SEQNO# and
 * #PP_CHECKED# into a template and either map the first row into a result or hand the ResultSet
 * back to the caller. A checked flag of 1 marks a sequence's selected pair, and
 * updateSelectedPrimerPair moves that flag from one pair to another.
 */
package com.braderen.oligoproject.taggedprimer.database;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taggedprimers.data.NestedPrimerPair;
import com.braderen.common.taggedprimers.data.TaggedPrimer;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Holds no data of its own: each call builds its SQL from the inherited itsSectionName and the
 * shared PAppDataBase query manager and database, so calls for different sequence numbers do not
 * affect each other.
 */
public class TaggedPrimerModule extends AbstractPrimerModule
{
    /**
     * Every getQuery(itsSectionName, ...) lookup in this class resolves against the section name
     * set here, so changing it redirects every query template at once.
     */
    public TaggedPrimerModule()
    {
        itsSectionName = "TAGGEDPRIMER";
    }    
    
    /**
     * Builds a two-row table of column names, row 0 for the sense primer and row 1 for the
     * antisense primer, each with 11 names in the same order. A given index therefore means the
     * same property in both rows: index 4, for example, is SENSETM in row 0 and ANTITM in row 1.
     */
    public void initializeColNamesArr()
    {
        itsPrimerCol = new String[][] {
            {
                getColumnName(0,"SENSERATING"),
                getColumnName(0,"SENSESEQBASE"),
                getColumnName(0,"SENSEPOS"),
                getColumnName(0,"SENSELENGTH"),
                getColumnName(0,"SENSETM"),
                getColumnName(0,"SENSEGSPTM"),
                getColumnName(0,"SENSEGCPER"),
                getColumnName(0,"SENSEHPDGINTR"),
                getColumnName(0,"SENSEDIMERDGINTR"),
                getColumnName(0,"SENSERUNLENGTH"),
                getColumnName(0,"SENSEGCCLAMP")
            },
            {
                getColumnName(0,"ANTIRATING"),
                getColumnName(0,"ANTISEQBASE"),
                getColumnName(0,"ANTIPOS"),
                getColumnName(0,"ANTILENGTH"),
                getColumnName(0,"ANTITM"),
                getColumnName(0,"ANTIGSPTM"),
                getColumnName(0,"ANTISENSEGCPER"),
                getColumnName(0,"ANTIHPDGINTR"),
                getColumnName(0,"ANTIDIMERDGINTR"),
                getColumnName(0,"ANTIRUNLENGTH"),
                getColumnName(0,"ANTIGCCLAMP")
            }
        };
    }
    /**
     * Replaces all stored pairs for seqNo with the pairs in resultVec, inserting them in list
     * order. Each element must be a PrimerPair whose primers are both Oligo and TaggedPrimer.
     * Otherwise the cast throws, the catch below prints the exception, and the remaining pairs are
     * not inserted.
     */
    public void add(List resultVec, int seqNo)
    {
        // Runs before the try, so delete also removes the sequence's error rows and nested-pair
        // rows, not only its property rows. An empty resultVec therefore just clears the sequence.
        delete(seqNo);
        
        try
        {
            
            PrimerPair primerPair = null;
            String sql = null;
            PreparedStatement stmt = null;
            // There is no batch or shared transaction here: each pair is its own insert. Rows
            // inserted before a failing element stay in the table.
            for(int i=0;i<resultVec.size();i++)
            {
                /*insert PrimerPair Details*/
                primerPair = (PrimerPair)resultVec.get(i);
                
                // The template and the prepared statement are fetched again on every pass, so each
                // pair gets a fresh statement with no parameters left over from the previous one.
                sql = PAppDataBase.getQueryManager().getQuery(
                                itsSectionName, "ADD_PROPS_QRY");
                stmt = PAppDataBase.getDatabase().
                            getPreparedStatement(sql);
                            
                //SET PARAMETERS
                stmt.setInt(1,seqNo);
                // Parameters 1 and 2 identify the row by sequence and pair number. setQueryParam
                // fills 3 through 49, and 50 and 51 are set afterwards, so the ADD_PROPS_QRY
                // template must have exactly this 51-parameter order.
                stmt.setInt(2,primerPair.getPrimerPairNo());
                setQueryParam(stmt,primerPair);
                // Stores the pair's checked flag as given. The read methods below filter on a
                // checked value of 1 to find the selected pair.
                stmt.setInt(50,primerPair.getChecked());
                stmt.setString(51,primerPair.getStatus());
                PAppDataBase.getDatabase().executeUpdate(stmt);
            }
            
        }
        catch (Exception e)
        {
            // Catches both SQL failures and ClassCastException from the casts above. add itself
            // returns normally in either case.
            e.printStackTrace();
        }
        
    }
    
    /**
     * Binds parameters 3 to 49 in three blocks: 3–21 for the sense primer, 22–40 for the antisense
     * primer, and 41–49 for pair-level values such as rating, product length, product Tm and the
     * cross-dimer figures. The offset between the two primer blocks is 19: sense length is
     * parameter 7, and antisense length is 7 + 19 = 26.
     */
    protected void setQueryParam(PreparedStatement stmt,Object obj) 
    {
        PrimerPair primerPair = (PrimerPair)obj;
        try
        { 
            // An SQLException on any parameter is caught at the end of this method, so the later
            // parameters in the block are left unbound while add still goes on to set 50 and 51
            // and run the statement.
            stmt.setFloat(3,((Oligo)primerPair.getSensePrimer()).getRating());
            stmt.setString(4,((Oligo)primerPair.getSensePrimer()).getBases());
            // The tagged name (5, 24) and tagged Tm (8, 27) require the TaggedPrimer cast. A
            // primer that is an Oligo but not a TaggedPrimer throws ClassCastException, which is
            // not an SQLException and so propagates to add's catch.
            stmt.setString(5,((TaggedPrimer)primerPair.getSensePrimer()).getTaggedName());
            stmt.setInt(6,((Oligo)primerPair.getSensePrimer()).getstartPos());
            stmt.setInt(7,((Oligo)primerPair.getSensePrimer()).getLength());
            stmt.setFloat(8,((TaggedPrimer)primerPair.getSensePrimer()).getTaggedTm());
            stmt.setFloat(9,((Oligo)primerPair.getSensePrimer()).getTm());
            stmt.setFloat(10,((Oligo)primerPair.getSensePrimer()).getGCPer());
            stmt.setFloat(11,((Oligo)primerPair.getSensePrimer()).getHPDgIntr());
            stmt.setFloat(12,((Oligo)primerPair.getSensePrimer()).getHPDg3End());
            stmt.setFloat(13,((Oligo)primerPair.getSensePrimer()).getDimerDgIntr());
            stmt.setFloat(14,((Oligo)primerPair.getSensePrimer()).getDimerDg3End());
            stmt.setInt(15,((Oligo)primerPair.getSensePrimer()).getRunLength());
            stmt.setInt(16,primerPair.getSensePrimer().getGCClamp());
            stmt.setFloat(17,primerPair.getSensePrimer().get3EndDg());
            stmt.setInt(18, ((Oligo)primerPair.getSensePrimer()).getHPBondIntr());
            stmt.setInt(19, ((Oligo)primerPair.getSensePrimer()).getHPBond3End());
            stmt.setInt(20, ((Oligo)primerPair.getSensePrimer()).getDimerBondIntr());
            stmt.setInt(21, ((Oligo)primerPair.getSensePrimer()).getDimerBond3End());
            
            // Mirrors the sense block one for one. Keep the two blocks in the same property order
            // when adding a column, or the ADD_PROPS_QRY positions will drift apart.
            stmt.setFloat(22,((Oligo)primerPair.getAntiSensePrimer()).getRating());
            stmt.setString(23,((Oligo)primerPair.getAntiSensePrimer()).getBases());
            stmt.setString(24,((TaggedPrimer)primerPair.getAntiSensePrimer()).getTaggedName());
            stmt.setInt(25,((Oligo)primerPair.getAntiSensePrimer()).getstartPos());
            stmt.setInt(26,((Oligo)primerPair.getAntiSensePrimer()).getLength());
            stmt.setFloat(27,((TaggedPrimer)primerPair.getAntiSensePrimer()).getTaggedTm());
            stmt.setFloat(28,((Oligo)primerPair.getAntiSensePrimer()).getTm());
            stmt.setFloat(29,((Oligo)primerPair.getAntiSensePrimer()).getGCPer());
            stmt.setFloat(30,((Oligo)primerPair.getAntiSensePrimer()).getHPDgIntr());
            stmt.setFloat(31,((Oligo)primerPair.getAntiSensePrimer()).getHPDg3End());
            stmt.setFloat(32,((Oligo)primerPair.getAntiSensePrimer()).getDimerDgIntr());
            stmt.setFloat(33,((Oligo)primerPair.getAntiSensePrimer()).getDimerDg3End());
            stmt.setInt(34,((Oligo)primerPair.getAntiSensePrimer()).getRunLength());
            stmt.setInt(35,primerPair.getAntiSensePrimer().getGCClamp());
            stmt.setFloat(36,primerPair.getAntiSensePrimer().get3EndDg());
            stmt.setInt(37, ((Oligo)primerPair.getAntiSensePrimer()).getHPBondIntr());
            stmt.setInt(38, ((Oligo)primerPair.getAntiSensePrimer()).getHPBond3End());
            stmt.setInt(39, ((Oligo)primerPair.getAntiSensePrimer()).getDimerBondIntr());
            stmt.setInt(40, ((Oligo)primerPair.getAntiSensePrimer()).getDimerBond3End());
            
            // getAmbiguousBases is bound with setFloat, while the bond counts beside it use
            // setInt. This matches the setter calls in getPrimerResult.
            stmt.setFloat(41,primerPair.getPairRating());
            stmt.setInt(42,primerPair.getProdLength());
            stmt.setFloat(43,primerPair.getProdTm());
            stmt.setFloat(44,primerPair.getProdTaOpt());
            stmt.setFloat(45,primerPair.getAmbiguousBases());
            stmt.setFloat(46, primerPair.getCrossDimerDgIntr());
            stmt.setInt(47, primerPair.getCrossDimerBondsIntr());
            stmt.setFloat(48, primerPair.getCrossDimerDg3End());
            stmt.setInt(49, primerPair.getCrossDimerBonds3End());
        }
        catch(SQLException e)
        {
                e.printStackTrace();
        }
    }
    /**
     * Deletes in three steps for one sequence number: property rows, then search-error rows, then
     * nested-primer rows. Each step is a separate executeUpdate with no shared transaction.
     */
    public void delete(int seqNo)
    {
        String sql = PAppDataBase.getQueryManager().getQuery(
                                itsSectionName, "DELETE_PROPS_QRY");
        
        // The same placeholder map serves both templates below, since each one only needs #SEQNO#.
        // For example, seqNo 42 is substituted as the text "42".
        HashMap rawQueryMap = new HashMap();
        rawQueryMap.put( "#SEQNO#",seqNo+"");
        sql = PAppDataBase.getQueryManager().getQuery( sql,
                                                               rawQueryMap );
        PAppDataBase.getDatabase().executeUpdate(sql);
        
        // The error rows are cleared here as well, so a later getSearchError for this sequence
        // returns "" until addPrimerSearchError writes a new message.
        sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
        sql = PAppDataBase.getQueryManager().getQuery(sql,rawQueryMap);
        PAppDataBase.getDatabase().executeUpdate(sql);
        // Reuses the public nested delete and discards its row count.
        deleteNestedPrimer(seqNo);
    }
    
    /**
     * Always returns null, so callers must not treat the result as a row list.
     */
    public Vector getDataVector(int seqNo)
    {
        // NOT REQUIRED
        return null;
    }

    /**
     * Returns the sense or antisense bases of the first checked pair for seqNo. It returns "" when
     * no row matches or the query throws an SQLException.
     */
    public String getPrimerSeq(int seqNo,boolean isSense)
    {
        String seq = "";
        try
        {
            String sql = PAppDataBase.getQueryManager().getQuery(
                                    itsSectionName, "GET_BEST_BASES_QRY");        
            HashMap rawQueryMap = new HashMap();
            rawQueryMap.put( "#SEQNO#",seqNo+"");
            // The literal "1" limits the lookup to the checked, or selected, pair rather than any
            // alternate.
            rawQueryMap.put( "#PP_CHECKED#","1");
            sql = PAppDataBase.getQueryManager().getQuery( sql,
                                                               rawQueryMap );
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            // Only the first row is read, so if more than one row matched, which pair supplies the
            // bases depends on the template's row order.
            if(rs.next())
            {
                if(isSense)
                    seq = rs.getString(getColumnName(0,"SENSESEQBASE"));
                else
                    seq = rs.getString(getColumnName(0,"ANTISEQBASE"));
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return seq;
    }
    
    /**
     * Same lookup as the two-argument form, but it also puts #PP_NO# into the placeholder map so
     * the template can narrow the match to one primer pair number. It returns "" if nothing
     * matches.
     */
    public String getPrimerSeq(int seqNo,int primerPairNo,boolean isSense)
    {
        String seq = "";
        try
        {
            
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_BEST_BASES_QRY");        
            HashMap rawQueryMap = new HashMap();
            rawQueryMap.put( "#SEQNO#",seqNo+"");
            rawQueryMap.put( "#PP_NO#",primerPairNo+"");
            rawQueryMap.put( "#PP_CHECKED#","1");
            sql = PAppDataBase.getQueryManager().getQuery( sql,
                                                               rawQueryMap );
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if(rs.next())
            {
                if(isSense)
                    seq = rs.getString(getColumnName(0,"SENSESEQBASE"));
                else
                    seq = rs.getString(getColumnName(0,"ANTISEQBASE"));
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return seq;
    }
    
    /**
     * Passes checked = 0, which in getPropsRS selects the all-primers template for nested results.
     * In the single-primer case, 0 is substituted as the #PP_CHECKED# value.
     */
    public ResultSet getAlternateRS(int seqNo)
    {
        return getPropsRS(seqNo,0);
    }
    
    /**
     * Returns the primer pair number of the checked pair for seqNo, or -1 when there is no checked
     * row or reading the row fails. A caller can test for -1 to detect "no selection".
     */
    public int getPrimerPairNum(int seqNo)
    {
        int ppNo = -1;
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PPNO_QRY");
        HashMap rawQueryMap = new HashMap();
        rawQueryMap.put( "#SEQNO#",seqNo+"");
        rawQueryMap.put( "#PP_CHECKED#","1");
        sql = PAppDataBase.getQueryManager().getQuery( sql,rawQueryMap );
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        try
        {
            if(rs.next())
            {
                ppNo = rs.getInt(getColumnName(0,"PRIMERPAIRNO"));
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return ppNo;
    }
    
    /**
     * Fills a new PrimerPair from the first checked row for seqNo, property by property. If no row
     * matches, the returned object is the one from the default constructor, never null.
     */
    public PrimerPair getPrimerResult(int seqNo)
    {
        PrimerPair primerPair = new PrimerPair();
        try
        {
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_PROPS_QRY");        
            HashMap rawQueryMap = new HashMap();
            // #VAL# is fixed at "1" here, the same value getPropsRS uses for a single primer. The
            // placeholder map is otherwise the same as in getPrimerPair(int).
            rawQueryMap.put( "#VAL#","1");
            rawQueryMap.put( "#SEQNO#",seqNo+"");
            rawQueryMap.put( "#PP_CHECKED#","1");
            sql = PAppDataBase.getQueryManager().getQuery( sql,
                                                                  rawQueryMap );
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if(rs.next())
            {
                /*insert PrimerPair Details*/
                primerPair.setSeqNo(rs.getInt(getColumnName(0,"SEQNO")));
                // The reads below cover the same properties that setQueryParam writes, except the
                // tagged name and tagged Tm, which are not read back into the primers here.
                primerPair.setPrimerPairNo(rs.getInt(getColumnName(0,"PRIMERPAIRNO")));
                //Get Primer Pair Sense Details
                ((Oligo)primerPair.getSensePrimer()).setRating(rs.getFloat(getColumnName(0,"SENSERATING")));
                ((Oligo)primerPair.getSensePrimer()).setBases(rs.getString(getColumnName(0,"SENSESEQBASE")));
                ((Oligo)primerPair.getSensePrimer()).setStartPos(rs.getInt(getColumnName(0,"SENSEPOS")));
                ((Oligo)primerPair.getSensePrimer()).setLength(rs.getInt(getColumnName(0,"SENSELENGTH")));
                ((Oligo)primerPair.getSensePrimer()).setTm(rs.getFloat(getColumnName(0,"SENSETM")));
                ((Oligo)primerPair.getSensePrimer()).setGCPer(rs.getFloat(getColumnName(0,"SENSEGCPER")));
                ((Oligo)primerPair.getSensePrimer()).setHPDgIntr(rs.getFloat(getColumnName(0,"SENSEHPDGINTR")));
                ((Oligo)primerPair.getSensePrimer()).setHPDg3End(rs.getFloat(getColumnName(0,"SENSEHPDG3END")));
                ((Oligo)primerPair.getSensePrimer()).setDimerDgIntr(rs.getFloat(getColumnName(0,"SENSEDIMERDGINTR")));
                ((Oligo)primerPair.getSensePrimer()).setDimerDg3End(rs.getFloat(getColumnName(0,"SENSEDIMERDG3END")));
                ((Oligo)primerPair.getSensePrimer()).setRunLength(rs.getInt(getColumnName(0,"SENSERUNLENGTH")));
                primerPair.getSensePrimer().setGCClamp(rs.getInt(getColumnName(0,"SENSEGCCLAMP")));
                primerPair.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(0,"SENSE3ENDDG")));
                ((Oligo)primerPair.getSensePrimer()).setHPBondIntr(rs.getInt(getColumnName(0,"SENSEHPBONDINTR")));
                ((Oligo)primerPair.getSensePrimer()).setHPBond3End(rs.getInt(getColumnName(0,"SENSEHPBOND3END")));
                ((Oligo)primerPair.getSensePrimer()).setDimerBondIntr(rs.getInt(getColumnName(0,"SENSEDIMERBONDINTR")));
                ((Oligo)primerPair.getSensePrimer()).setDimerBond3End(rs.getInt(getColumnName(0,"SENSEDIMERBOND3END")));
               
                //Get Primer Pair Anti Sense Details
                ((Oligo)primerPair.getAntiSensePrimer()).setRating(rs.getFloat(getColumnName(0,"ANTIRATING")));
                ((Oligo)primerPair.getAntiSensePrimer()).setBases(rs.getString(getColumnName(0,"ANTISEQBASE")));
                ((Oligo)primerPair.getAntiSensePrimer()).setStartPos(rs.getInt(getColumnName(0,"ANTIPOS")));
                ((Oligo)primerPair.getAntiSensePrimer()).setLength(rs.getInt(getColumnName(0,"ANTILENGTH")));
                ((Oligo)primerPair.getAntiSensePrimer()).setTm(rs.getFloat(getColumnName(0,"ANTITM")));
                ((Oligo)primerPair.getAntiSensePrimer()).setGCPer(rs.getFloat(getColumnName(0,"ANTISENSEGCPER")));
                ((Oligo)primerPair.getAntiSensePrimer()).setHPDgIntr(rs.getFloat(getColumnName(0,"ANTIHPDGINTR")));
                ((Oligo)primerPair.getAntiSensePrimer()).setHPDg3End(rs.getFloat(getColumnName(0,"ANTIHPDG3END")));
                ((Oligo)primerPair.getAntiSensePrimer()).setDimerDgIntr(rs.getFloat(getColumnName(0,"ANTIDIMERDGINTR")));
                ((Oligo)primerPair.getAntiSensePrimer()).setDimerDg3End(rs.getFloat(getColumnName(0,"ANTIDIMERDG3END")));
                ((Oligo)primerPair.getAntiSensePrimer()).setRunLength(rs.getInt(getColumnName(0,"ANTIRUNLENGTH")));
                primerPair.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(0,"ANTIGCCLAMP")));
                primerPair.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(0,"ANTI3ENDDG")));
                ((Oligo)primerPair.getAntiSensePrimer()).setHPBondIntr(rs.getInt(getColumnName(0,"ANTIHPBONDINTR")));
                ((Oligo)primerPair.getAntiSensePrimer()).setHPBond3End(rs.getInt(getColumnName(0,"ANTIHPBOND3END")));
                ((Oligo)primerPair.getAntiSensePrimer()).setDimerBondIntr(rs.getInt(getColumnName(0,"ANTIDIMERBONDINTR")));
                ((Oligo)primerPair.getAntiSensePrimer()).setDimerBond3End(rs.getInt(getColumnName(0,"ANTIDIMERBOND3END")));
                
                //Get Primer Pair Details
                primerPair.setPairRating(rs.getFloat(getColumnName(0,"PAIRRATING")));
                primerPair.setProdLength(rs.getInt(getColumnName(0,"PRODLENGTH")));
                primerPair.setProdTm(rs.getFloat(getColumnName(0,"PRODTM")));
                primerPair.setProdTaOpt(rs.getFloat(getColumnName(0,"PRODTAOPT")));
                primerPair.setAmbiguousBases(rs.getFloat(getColumnName(0,"AMBIGUOUSBASES")));
                primerPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(0,"CROSSDIMERDGINTR")));
                primerPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(0,"CROSSDIMERBONDSINTR")));
                primerPair.setCrossDimerDg3End(rs.getFloat(getColumnName(0,"CROSSDIMERDG3END")));
                primerPair.setCrossDimerBonds3End(rs.getInt(getColumnName(0,"CROSSDIMERBONDS3END")));
                primerPair.setChecked(rs.getInt(getColumnName(0,"CHECKED")));
                // Checked and status come from the same row, so the returned pair reports the
                // selection flag and status that add stored.
                primerPair.setStatus(rs.getString(getColumnName(0,"STATUS")));
            }
        }
        catch(SQLException e)
        {
                e.printStackTrace();
        }
        // An SQLException part way through the setters leaves a partly filled pair. It is still
        // returned, because the exception is only printed.
        return primerPair;
    }
    
    /**
     * Returns the stored search-error message for seqNo, or "" when no error row exists or the
     * query fails.
     */
    public String getSearchError(int seqNo)
    {
        String searchMessage = "";
        try
        {
            String sql = PAppDataBase.getQueryManager().getQuery(
                                        itsSectionName, "GET_ERR_QRY");        
            HashMap rawQueryMap = new HashMap();
            rawQueryMap.put( "#SEQNO#",seqNo+"");
            sql = PAppDataBase.getQueryManager().getQuery( sql,rawQueryMap );
            
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if(rs.next())
            {
                // The column name is resolved with table index 1 rather than the 0 used for the
                // property columns elsewhere in this class.
                searchMessage = rs.getString(getColumnName(1,"ERROR"));
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return searchMessage;  
    }
    
    /**
     * Moves the checked flag by running UPDATE_CHK_PROPS_QRY twice: first with value 0 for the old
     * pair, then with value 1 for the new pair. When old and new are the same number, the second
     * update sets the flag back to 1, so the pair stays selected.
     */
    public void updateSelectedPrimerPair(int seqNo,int oldPrimerPairNo,
            int newPrimerPairNo)
    {
        String query = PAppDataBase.getQueryManager().getQuery( 
                        itsSectionName, "UPDATE_CHK_PROPS_QRY");
        PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
        try
        {
            // Parameter 1 is the new flag value, and 2 and 3 locate the row. If the second update
            // fails after the first succeeds, the sequence is left with no checked pair, because
            // the exception is only printed.
            stmt.setInt(1,0);
            stmt.setInt(2,seqNo);
            stmt.setInt(3,oldPrimerPairNo);
            stmt.executeUpdate();
            
            query = PAppDataBase.getQueryManager().getQuery( 
                        itsSectionName, "UPDATE_CHK_PROPS_QRY");
            stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
            stmt.setInt(1,1);
            stmt.setInt(2,seqNo);
            stmt.setInt(3,newPrimerPairNo);
            stmt.executeUpdate();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Works as an update-or-insert. It first tries to overwrite the error row for seqNo, and when
     * that changes no rows it inserts one, so each call leaves a row holding errorMsg if either
     * statement succeeds.
     */
    public void addPrimerSearchError(int seqNo,String errorMsg)
    {
        String sql = PAppDataBase.getQueryManager().getQuery(
                                    itsSectionName, "UPDATE_ERR_QRY");
        int rc = 0;
        try
        {
            PreparedStatement stmt = PAppDataBase.getDatabase().
                                    getPreparedStatement(sql);
            stmt.setString(1,errorMsg);
            stmt.setInt(2,seqNo);
            // rc stays 0 both when no row matched and when the update threw, so an update failure
            // also leads to an insert attempt below.
            rc = stmt.executeUpdate();
        }
        catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
        
        // no existing error row was updated, so insert one
        if(rc == 0)
        {
            // The insert binds seqNo first and the message second, the reverse of the update's
            // parameter order, so each template must use its own order.
            try
            {
                sql = PAppDataBase.getQueryManager().getQuery(
                    itsSectionName, "ADD_ERR_QRY");     
                PreparedStatement stmt = PAppDataBase.getDatabase()
                                            .getPreparedStatement(sql);
                stmt.setInt(1,seqNo);
                stmt.setString(2,errorMsg);
                stmt.executeUpdate();
            }
            catch (SQLException rdex)
            {
                rdex.printStackTrace();
            }
        }
    }
    
    /**
     * Runs the same checked-row query as getPrimerResult but hands the row to the ResultSet
     * overload of getPrimerPair for mapping. It returns a default PrimerPair when no row matches.
     */
    public PrimerPair getPrimerPair(int seqNo)
    {
        PrimerPair primerPair = new PrimerPair();
        try
        {
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                        "GET_PROPS_QRY");        
            HashMap rawQueryMap = new HashMap();
            rawQueryMap.put( "#VAL#","1");
            rawQueryMap.put( "#SEQNO#",seqNo+"");
            rawQueryMap.put( "#PP_CHECKED#","1");
            sql = PAppDataBase.getQueryManager().getQuery( sql,rawQueryMap );
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            if(rs.next())
            {
                primerPair = getPrimerPair(rs);
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return primerPair;
    }

    /**
     * Builds an export query over the given columns and sequence numbers, limited to checked
     * pairs. It returns null if anything throws, so callers must check for null before reading.
     */
    public ResultSet getExportRS(List colList, List seqNosList)
    {
        try
        {
            // A list's toString gives "[a, b]". Replacing both brackets with spaces turns it into
            // " a, b ", a comma-separated list ready to drop into the template. For example, [3,
            // 7] becomes " 3, 7 ".
            String cond = colList.toString().replace('[',' ');
            cond = cond.replace(']',' ');

            String seqNos = seqNosList.toString().replace('[',' ');
            seqNos = seqNos.replace(']',' ');

            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "EXPORT_PROPS_QRY");

            HashMap rawQueryMap = new HashMap();
            rawQueryMap.put( "#COLUMNSSET#",cond);
            // Only this export variant fills #PP_CHECKED#. The error and "not perf" exports below
            // pass just the columns and sequence set.
            rawQueryMap.put( "#PP_CHECKED#","1");
            rawQueryMap.put("#SEQNOSET#", seqNos);
            sql = PAppDataBase.getQueryManager().getQuery( sql,rawQueryMap );
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            return rs;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Same column and sequence-list handling as getExportRS, but it uses the error export template
     * and returns null on any exception.
     */
    public ResultSet getExportErrorRS(List colList, List seqNosList)
    {
        try
        {
            String cond = colList.toString().replace('[',' ');
            cond = cond.replace(']',' ');

            String seqNos = seqNosList.toString().replace('[',' ');
            seqNos = seqNos.replace(']',' ');

            //get the sql
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "EXPORT_ERR_QRY");

            //put in the the conditions
            HashMap rawQueryMap = new HashMap();
            rawQueryMap.put( "#COLUMNSSET#",cond);
            rawQueryMap.put("#SEQNOSET#", seqNos);
            sql = PAppDataBase.getQueryManager().getQuery( sql,rawQueryMap );

            //run the query
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            return rs;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Exports rows from EXPORT_NOTPERF_QRY for the given columns and sequences, with the same
     * bracket-to-space list formatting. It returns null on failure.
     */
    public ResultSet getExportNotPerfRS(List colsList, List seqNosList)
    {
        try
        {
            //prepare the columns and sequence set
            String cols = colsList.toString().replace('[',' ');
            cols = cols.replace(']',' ');
            String seqNos = seqNosList.toString().replace('[',' ');
            seqNos = seqNos.replace(']',' ');

            //get the query
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                            "EXPORT_NOTPERF_QRY");

            HashMap rawQueryMap = new HashMap();
            rawQueryMap.put("#COLUMNSSET#", cols);
            rawQueryMap.put("#SEQNOSET#", seqNos);
            sql = PAppDataBase.getQueryManager().getQuery(sql, rawQueryMap);

            //run the query
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            return rs;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Passes checked = 1, so both the nested and the single-primer templates are limited to
     * checked pairs.
     */
    public ResultSet getDataResultSet(int seqNo)
    {
        return getPropsRS(seqNo,1);
    }
    
    /**
     * Picks a template from the number of checked primers that getPrimerCount finds for seqNo. A
     * count above 1 uses the nested template, a count of exactly 1 uses GET_PROPS_QRY, and a count
     * of 0 or less runs no query and returns null.
     */
    private ResultSet getPropsRS(int seqNo,int checked)
    { 
        int primerCount = getPrimerCount(seqNo);
        String queryName = "";
        HashMap rawQueryMap = new HashMap();
        ResultSet rs=null;
        // For the nested case, #VAL# carries the count itself. For example, a count of 2 is
        // substituted as "2".
        if(primerCount > 1)
        {
            queryName = "GET_NESTED_PRIMER_PROPS_QRY";
            queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName,queryName);
            rawQueryMap.put("#VAL#",primerCount+"");
            rawQueryMap.put("#SEQNO#",seqNo+"");
            // With checked == 0 the nested template is replaced by GET_ALL_PRIMERS_PROPS_QRY and
            // #PP_CHECKED# is never put into the map. With any other value the flag is substituted
            // into the nested template.
            if(checked == 0)
            {
                queryName = "GET_ALL_PRIMERS_PROPS_QRY";
                queryName = PAppDataBase.getQueryManager().getQuery(itsSectionName,queryName);
            }
            else
                rawQueryMap.put("#PP_CHECKED#",checked+"");
            
            // Produces the two nested type constants joined as "inner, outer" for the #TYPE#
            // placeholder, so both inner and outer pairs are fetched.
            String typesRaw = NestedPrimerPair.INNER_PRIMERPAIR +", "+ 
                                NestedPrimerPair.OUTER_PRIMERPAIR;
            rawQueryMap.put("#TYPE#",typesRaw);
            queryName = PAppDataBase.getQueryManager().getQuery(queryName,rawQueryMap);
            rs = PAppDataBase.getDatabase().executeQuery(queryName);
        }
        else if(primerCount == 1)
        { 
            // The single-primer path always puts #PP_CHECKED#, including the value 0 passed from
            // getAlternateRS, unlike the nested path.
            queryName = PAppDataBase.getQueryManager().getQuery(
                                   itsSectionName, "GET_PROPS_QRY");
            rawQueryMap.put("#VAL#",primerCount+"");
            rawQueryMap.put("#SEQNO#",seqNo+"");
            rawQueryMap.put("#PP_CHECKED#",checked+"");
            queryName = PAppDataBase.getQueryManager().getQuery(queryName,rawQueryMap);
            rs = PAppDataBase.getDatabase().executeQuery(queryName);
        }
        // The caller receives the open ResultSet, or null when the count was 0.
        return rs;
    }
    
    /**
    *Method to get No of Primers for a Seq No.
    *@param seqNo SeqNo of the Sequence
    *@return int NO of Primers
    **/
    private int getPrimerCount(int seqNo)
    {
        // The count query always filters on a checked value of 1, whatever value getPropsRS was
        // given. A failed read leaves count at 0 because the exception is ignored, which makes
        // getPropsRS return null.
        String sql = PAppDataBase.getQueryManager().getQuery(
                                        itsSectionName, "GET_PRIMER_COUNT_ON_SEQNO");
        HashMap rawQueryMap = new HashMap();
        rawQueryMap.put( "#SEQNO#",seqNo+"");
        rawQueryMap.put("#PP_CHECKED#","1");
        sql = PAppDataBase.getQueryManager().getQuery( sql,
                                                               rawQueryMap );
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        int count = 0;
        try
        {
            if(rs.next())
                count = rs.getInt(1);
        }
        catch(SQLException e)
        {
            
        }
        return count;
    }
    
    /**
     * Replaces the nested-pair rows for seqNo with the pairs in nestedPrimerList. The delete runs
     * before the inserts, so an empty list simply clears them.
     */
    public void addNestedPrimer(int seqNo,List nestedPrimerList)
    {
        //delete if any corresponding records exist
        deleteNestedPrimer(seqNo);

        try
        {

            NestedPrimerPair primerPair = null;
            String sql = null;
            PreparedStatement stmt = null;
            // As in add, each pair is inserted on its own statement. A failure stops the loop but
            // keeps the rows already inserted.
            for(int i=0;i<nestedPrimerList.size();i++)
            {
                /*insert PrimerPair Details*/
                primerPair = (NestedPrimerPair)nestedPrimerList.get(i);

                sql = PAppDataBase.getQueryManager().getQuery(itsSectionName ,"ADD_NESTED_PRIMER_QRY");
                stmt = PAppDataBase.getDatabase().getPreparedStatement(sql);

                //SET PARAMETERS
                stmt.setInt(1,seqNo);
                stmt.setInt(2,primerPair.getPrimerPairNo());
                stmt.setInt(3,primerPair.getType());
                // The associated pair list is bound with setObject, so how it is stored depends on
                // the JDBC driver's conversion for that object type.
                stmt.setObject(4,primerPair.getAssociatedPrimerPairList());
                stmt.setInt(5,primerPair.getSelAssociatedPrimerPair());
                PAppDataBase.getDatabase().executeUpdate(stmt);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the number of rows removed, as reported by executeUpdate.
     */
    public int deleteNestedPrimer(int seqNo)
    {
        int rc = 0;
        HashMap rawQueryMap = new HashMap();
        rawQueryMap.put( "#SEQNO#",seqNo+"");
        String sql = PAppDataBase.getQueryManager().getQuery(
                                        itsSectionName, "DELETE_NESTED_PRIMER_QRY");
        sql = PAppDataBase.getQueryManager().getQuery(sql,rawQueryMap);
        // delete calls this method and ignores its result. Callers that need to know whether
        // nested rows existed should use this method directly.
        rc = PAppDataBase.getDatabase().executeUpdate(sql);
        return rc;
    }
    
    /**
     * Returns, as Integers, the sequence numbers from seqNosList that the nested-seqnos template
     * returns. Unlike the other readers, it throws SQLException to the caller instead of printing
     * it.
     */
    public List getNestedPrimerSeqNosList(List seqNosList)
    throws SQLException
    {
        // Here the brackets become parentheses rather than spaces, so [3, 7] becomes "(3, 7)". The
        // template therefore expects the whole parenthesised set, and an empty list gives "()".
        String seqNosStr = seqNosList.toString().replace('[','(');
        seqNosStr = seqNosStr.replace(']',')');
        String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName ,"GET_NESTED_PRIMER_SEQNOS_QRY");
        HashMap rawQueryMap = new HashMap();
        rawQueryMap.put( "#SEQNOSET#",seqNosStr);
        sql = PAppDataBase.getQueryManager().getQuery(sql,rawQueryMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        List seqList = new ArrayList();
        while(rs.next())
        {
            // Reads the literal column "SEQNO" rather than resolving it through getColumnName like
            // the other readers.
            Integer seqNo = new Integer(rs.getInt("SEQNO"));
            seqList.add(seqNo);
        }
        return seqList;
    }
    
    /**
     * Exports checked nested pairs for the given sequences, with the tagged-primer columns
     * expanded for both primers A and B by getNestedExportList. The outer and inner type constants
     * fill their own placeholders. It returns null on any exception.
     */
    public ResultSet getNestedPrimerExportResultRS(List colList, List seqNosList)
    {
        try
        {
            // Any exception thrown while the column list is expanded also lands in the catch below
            // and yields null.
            List exportList = getNestedExportList(colList);
            String cond = exportList.toString().replace('[',' ');
            cond = cond.replace(']',' ');
            String seqNos = seqNosList.toString().replace('[',' ');
            seqNos = seqNos.replace(']',' ');
            String sql = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_NESTED_PRIMER_GRP_PROPS_QRY");
            HashMap rawQueryMap = new HashMap();
            rawQueryMap.put( "#COLUMNSSET#",cond);
            rawQueryMap.put("#SEQNOSET#", seqNos);
            rawQueryMap.put("#PP_CHECKED#","1");
            rawQueryMap.put("#PB_CHECKED#","1");
            rawQueryMap.put("#OUTER_PRIMER#",NestedPrimerPair.OUTER_PRIMERPAIR + "");
            rawQueryMap.put("#INNER_PRIMER#",NestedPrimerPair.INNER_PRIMERPAIR + "");
            sql = PAppDataBase.getQueryManager().getQuery( sql,rawQueryMap );
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
            return rs;
        }
        catch(Exception e)
        {e.printStackTrace();}
        return null;
    }
    
    /**
     * Walks colList once for prefix "A" and again for "B". Each column starting with
     * "TAGGEDPRIMERRESULT" is rewritten to that prefix plus everything from its first "." onward.
     * Other columns are added only while isOtherCol is still true, which is until the first tagged
     * column is met. For example, [SEQNO, TAGGEDPRIMERRESULT.SENSETM] gives [SEQNO, A.SENSETM,
     * B.SENSETM].
     */
    private List getNestedExportList(List colList)
    {
        String[] primerArr = {"A","B"};
        List exportList = new ArrayList();
        // The flag is set once outside both loops and never reset. After the first tagged column,
        // no further non-tagged column is added in either pass.
        boolean isOtherCol = true;
        for(int i=0;i<primerArr.length;i++)
        {
            for(int j=0;j<colList.size();j++)
            {
                String colName = colList.get(j).toString();
                if(colName.startsWith("TAGGEDPRIMERRESULT"))
                {
                    isOtherCol = false;
                    // A tagged column name with no "." gives indexOf -1, and substring(-1) throws
                    // StringIndexOutOfBoundsException. That exception propagates to
                    // getNestedPrimerExportResultRS, which returns null.
                    colName = primerArr[i] + colName.substring(colName.indexOf("."));
                    exportList.add(colName);
                }
                else
                {
                    if(isOtherCol)
                        exportList.add(colName);
                }
            }
        }
        return exportList;
    }
}
