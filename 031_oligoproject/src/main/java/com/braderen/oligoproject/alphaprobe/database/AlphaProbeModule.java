/*
 * Stores and reads the alpha-probe results for a sequence number, spread across a probe table, a
 * tail table, a group table and an error table. Every SQL text is fetched from the query manager
 * under the section set in the constructor, and the #NAME# placeholders in it are filled from a
 * HashMap. Writes go through addAlphProbe, which first wipes every row for the sequence through
 * delete and then inserts probes, tails and numbered groups. Reads pick the group whose checked
 * flag is 1 (or 0 for alternates), expand its probe-number list into an IN clause and turn the
 * joined probe and tail rows into display rows for the view.
 */
package com.braderen.oligoproject.alphaprobe.database;

import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeGroup;
import com.braderen.common.alphaprobe.data.AlphaProbeTail;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * AlphaProbeModule.java
 *
 * Desc :
 * A dbmodule associated with the Alpha probe view.
 * Please refer to AbstractOligoModule on further comments.
 *
 */
public class AlphaProbeModule extends AbstractOligoModule {

    /**
     * Every getQuery lookup in this class uses itsSectionName, so all query keys below are looked
     * up in the ALPHAPROBES section.
     */
    public AlphaProbeModule() {
        itsSectionName = "ALPHAPROBES";
    }

    /**
     * Table indexes passed to getColumnName and getColNamesMap: 0 is used for the probe table and
     * 1 for the error lookup, while these two name the group and tail tables.
     */
    public static final int GROUP_TBL_INDEX = 2;
    public static final int TAIL_TBL_INDEX = 3;


    /**
     * The order matters: add calls delete, which also removes the tail and group rows for seqNo,
     * so tails and groups must be inserted after it or they would be wiped.
     */
    public void addAlphProbe(int seqNo,List probeList,List tailList,List groupList){
        add(probeList,seqNo);
        addProbeTail(seqNo,tailList);
        addProbeGroup(seqNo,groupList);
    }

    /**
     * Replaces all stored data for seqNo: delete runs first, then one row is inserted per
     * AlphaProbe, in list order. Parameters 1 and 2 hold the sequence and probe numbers, 3 to 19
     * are filled by setQueryParam and 20 to 22 hold tail phase, checked flag and status. An empty
     * list leaves the sequence with no probe rows.
     */
    public void add(List probeList,int seqNo){
        delete(seqNo);
        int cnt = 0;

        // One try wraps the whole loop, so the first failing insert or a non-AlphaProbe element
        // stops the loop and the remaining probes are not inserted; the error is only printed.
        try{
            for(cnt=0;cnt<probeList.size();++cnt){

                AlphaProbe alphaProbe = (AlphaProbe)probeList.get(cnt);
                String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");

                PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);

                stmt.setInt(1,seqNo);
                stmt.setInt(2,alphaProbe.getProbeNo());

                setQueryParam(stmt,alphaProbe);

                stmt.setInt(20,alphaProbe.getTailPhase());
                stmt.setInt(21,alphaProbe.getChecked());
                stmt.setString(22,alphaProbe.getStatus());

                stmt.executeUpdate();
            }
         }
        catch(Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Inserts one tail row per AlphaProbeTail with the sequence number, probe type, repeat region
     * and repeat count, in that parameter order. getDataVector later joins these rows to probes on
     * probe type.
     */
    private void addProbeTail(int seqNo,List tailList){

        try{

            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_TAIL_QRY");

            AlphaProbeTail alphaProbeTail;

            for(Iterator itr = tailList.iterator();itr.hasNext();){

                alphaProbeTail = (AlphaProbeTail)itr.next();

                PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);

                int cnt = 1;

                stmt.setInt(cnt++,seqNo);
                stmt.setInt(cnt++,alphaProbeTail.getTailProbeType());
                stmt.setString(cnt++,alphaProbeTail.getTailRepeatRegion());
                stmt.setInt(cnt++,alphaProbeTail.getTailRepeateCount());

                stmt.executeUpdate();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Inserts one group row per AlphaProbeGroup, numbering groups 1, 2, 3 in list order;
     * getAlphaProbeGroup looks groups up by this number. The probe and primer index sets are
     * stored as whole objects with setObject.
     */
    private void addProbeGroup(int seqNo,List grpList){

        try{

            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_GROUP_QRY");

            AlphaProbeGroup grp;

            // Group numbers restart at 1 on every call, so a group's number is its position in
            // grpList plus one.
            int i = 1;

            for(Iterator itr = grpList.iterator();itr.hasNext();){

                grp = (AlphaProbeGroup)itr.next();

                PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);

                int cnt = 1;

                stmt.setInt(cnt++,seqNo);
                stmt.setInt(cnt++,i++);
                stmt.setObject(cnt++,grp.getProbeIndexSet());
                stmt.setObject(cnt++,grp.getPrimerIndexSet());
                stmt.setInt(cnt++,grp.getSelPrimerIndex());
                stmt.setInt(cnt++,grp.getChecked());

                stmt.executeUpdate();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Fills parameters 3 to 19 of the ADD_PROPS_QRY statement for one probe; obj must be an
     * AlphaProbe or the cast throws ClassCastException, which add's catch handles.
     */
    private void setQueryParam(PreparedStatement stmt,Object obj){

        AlphaProbe alphaProbe = (AlphaProbe) obj;

        try{


            stmt.setInt(3,alphaProbe.getType());
            stmt.setInt(4,alphaProbe.getProbeType());
            stmt.setFloat(5,alphaProbe.getRating());
            stmt.setString(6,alphaProbe.getBases());
            stmt.setInt(7,alphaProbe.getstartPos());
            stmt.setInt(8,alphaProbe.getLength());
            stmt.setFloat(9,alphaProbe.getTm());
            stmt.setFloat(10,alphaProbe.getGCPer());


            // The internal and 3'-end columns both receive one combined value: the smaller dG of
            // the two. For example, an internal dG of -3.2 and a 3'-end dG of -1.5 store -3.2 in
            // both columns 11 and 12.
            float hpdgval = Math.min(alphaProbe.getHPDgIntr(),alphaProbe.getHPDg3End());
            stmt.setFloat(11,hpdgval);
            stmt.setFloat(12,hpdgval);

            // Bond counts take the larger of the two instead; internal 4 and 3'-end 6 store 6 in
            // columns 13 and 14. The dimer values below follow the same min-for-dG, max-for-bonds
            // rule.
            int hpbondval = Math.max(alphaProbe.getHPBondIntr(),alphaProbe.getHPBond3End());
            stmt.setInt(13,hpbondval);
            stmt.setInt(14,hpbondval);

            float dimerdgval = Math.min(alphaProbe.getDimerDgIntr(),alphaProbe.getDimerDg3End());
            stmt.setFloat(15,dimerdgval);
            stmt.setFloat(16,dimerdgval);

            int dimerbondval = Math.max(alphaProbe.getDimerBondIntr(),alphaProbe.getDimerBond3End());
            stmt.setInt(17,dimerbondval);
            stmt.setInt(18,dimerbondval);

            stmt.setInt(19,alphaProbe.getRunLength());
        }
        catch(SQLException sqle){
            sqle.printStackTrace();
        }
    }

    /**
     * Removes the probe, group, tail and error rows for seqNo, in that order, by filling #SEQNO#
     * into each stored query. None of these calls sits in a try block, so an unchecked failure
     * ends the method before the later deletes run.
     */
    public void delete(int seqNo){
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");

        HashMap valueTable=new HashMap();

        valueTable.put("#SEQNO#",seqNo+"");

        query = PAppDataBase.getQueryManager().getQuery(query,valueTable);
        PAppDataBase.getDatabase().executeUpdate(query);

        query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_GROUP_QRY");
        query = PAppDataBase.getQueryManager().getQuery(query,valueTable);

        PAppDataBase.getDatabase().executeUpdate(query);

        query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_TAIL_QRY");
        query = PAppDataBase.getQueryManager().getQuery(query,valueTable);

        PAppDataBase.getDatabase().executeUpdate(query);

        query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
        query = PAppDataBase.getQueryManager().getQuery(query,valueTable);

        PAppDataBase.getDatabase().executeUpdate(query);

        // delete common probe's data also.
        DBModuleFactory.getRCondModuleInstance().delete(seqNo,0);

    }


    /**
     * Builds the table rows for the checked group (#PB_CHECKED# = 1) of seqNo. Each row holds 13
     * entries: the oligo label, the nine formatted property columns listed below, the rotated tail
     * string, the formatted probe number and the sense type as an Integer. Returns an empty Vector
     * when no checked group exists or any step fails.
     */
    public Vector getDataVector(int seqNo){
        Vector dataVec = new Vector();
        try{
            String pbnoquery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_GROUP_QRY");

            HashMap valueTable=new HashMap();
            valueTable.put("#SEQNO#",seqNo+"");
            valueTable.put("#PB_CHECKED#","1");

            pbnoquery = PAppDataBase.getQueryManager().getQuery(pbnoquery,valueTable);

            ResultSet probeRs = PAppDataBase.getDatabase().executeQuery(pbnoquery);

            String columns[] = null;

            // Only the first checked group row is read; any further rows in probeRs are ignored.
            if (probeRs.next()) {

                List qpbnoList = (List) probeRs.getObject(getColumnName(GROUP_TBL_INDEX,"PROBENOSET"));
                // The group's probe-number list is formatted by SequenceUtil.formatValue into the
                // text that replaces #PBNOS_STR#, so only probes of this group are fetched.
                String qpbnoStr = SequenceUtil.formatValue(qpbnoList);

                HashMap nmTable = getColNamesMap(0);

                // set columns to get the result
                columns = new String[]{getColumnName(nmTable,"RATING"),
                            getColumnName(nmTable,"SEQBASE"),
                            getColumnName(nmTable,"STARTPOS"),
                            getColumnName(nmTable,"LENGTH"),
                            getColumnName(nmTable,"TM"),
                            getColumnName(nmTable,"GCPER"),
                            getColumnName(nmTable,"HPDGINTR"),
                            getColumnName(nmTable,"DIMERDGINTR"),
                            getColumnName(nmTable,"RUNLENGTH")
                            };
                // get all Probe datas
                String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_QRY");

                HashMap vt=new HashMap();

                // The probe query names the sequence number twice, once for each joined table, so
                // both placeholders receive the same value.
                vt.put("#SEQNOA#",seqNo+"");
                vt.put("#SEQNOB#",seqNo+"");
                vt.put("#PBNOS_STR#",qpbnoStr);

                query = PAppDataBase.getQueryManager().getQuery(query,vt);

                ResultSet rs = null;
                rs = PAppDataBase.getDatabase().executeQuery(query);

                int senseType = 0;

                while (rs.next()) {
                    Vector rows = new Vector();
                    senseType = rs.getInt( getColumnName(nmTable,"SENSETYPE"));
                    rows.add(getOligoLabel(rs.getInt(getColumnName(nmTable,"PROBETYPE"))));
                    // The loop is 1-based, so columns[i-1] walks the nine names in order and keeps
                    // the cell order the same as the columns array.
                    for (int i = 1; i <= columns.length; i++) {
                        rows.add(SequenceUtil.formatValue(rs.getObject(columns[i-1])));
                    }

                    int tailphase = rs.getInt(getColumnName(nmTable,"TAILPHASE"));

                    String tailRepetestr = rs.getString(getColumnName(TAIL_TBL_INDEX,"TAILRPTSEQ"));
                    // The stored repeat sequence is rotated left by the probe's tail phase and
                    // then wrapped with its count. For example, sequence CAG with phase 1 and
                    // count 5 gives (AGC)5.
                    tailRepetestr = roted(tailRepetestr,tailphase);

                    tailRepetestr = "(" + tailRepetestr + ")" + rs.getString(getColumnName(TAIL_TBL_INDEX,"TAILRPTCOUNT"));
                    rows.add(tailRepetestr);
                    rows.add(SequenceUtil.formatInt(rs.getInt(getColumnName(nmTable,"PROBENO"))));
                    rows.add(new Integer(senseType));
                    dataVec.add(rows);
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return dataVec;
    }

    // rotates the tail repeat sequence left by the given phase
    private String roted(String tailStr,int phase){
       String rtn = tailStr.substring(phase,tailStr.length());
       rtn = rtn + tailStr.substring(0,phase);
       return rtn;
    }

    /**
     * Returns the bases of the probes in each checked group of seqNo as one string. For example,
     * two probes ACGT and GGCA build "ACGT , GGCA , ", which the trim below cuts to "ACGT , GGCA
     * ". Returns "" when nothing matches, or whatever was built so far if an error occurs.
     */
    public String getProbeCopySeq(int seqNo){

        String copySeq = "";

        try{
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PBNO_QRY");

            HashMap ht=new HashMap();

            ht.put("#SEQNO#",seqNo+"");
            ht.put("#PB_CHECKED#","1");

            query = PAppDataBase.getQueryManager().getQuery(query,ht);

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

            while(rs.next()){

                String probenolist = SequenceUtil.formatValue((List) rs.getObject(getColumnName(GROUP_TBL_INDEX,"PROBENOSET")) );
                // form select query
                String selQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BASES_QRY");

                HashMap vt=new HashMap();
                vt.put("#SEQNO#",seqNo+"");
                vt.put("#PBNOS_STR#",probenolist);
                selQuery = PAppDataBase.getQueryManager().getQuery(selQuery,vt);

                ResultSet seqBaseRS = PAppDataBase.getDatabase().executeQuery(selQuery);

                while(seqBaseRS.next()){

                    // Table index 0 is used here for the SEQBASE column name, the same table the
                    // property columns come from.
                    String str = getColumnName(0 ,"SEQBASE");
                    copySeq = copySeq + seqBaseRS.getString(str);
                    copySeq = copySeq + " , ";

                }//end of inner while

                // Cuts at the last comma, removing the trailing separator added after the final
                // base string of this group; the space before that comma stays.
                if(copySeq.lastIndexOf(",") != -1)
                    copySeq = copySeq.substring(0,copySeq.lastIndexOf(","));

            }//end of outer while

            return copySeq;

        }//end of try
        catch(Exception e){
            e.printStackTrace();
        }
        return copySeq;
    }

    /**
     * Runs GET_ALT_QRY with #PB_CHECKED# set to 0 and hands the open ResultSet to the caller,
     * which must read and close it.
     */
    public ResultSet getAlternateRS(int seqNo){
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALT_QRY");

        HashMap vt=new HashMap();

        vt.put("#SEQNO#",seqNo+"");
        vt.put("#PB_CHECKED#","0");

        query = PAppDataBase.getQueryManager().getQuery(query, vt);

        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

        return rs;
    }

    /**
     * Loads one probe by sequence and probe number into a new AlphaProbe. When no row matches, or
     * a read fails, the caller gets the AlphaProbe as it stands at that point, so a missing probe
     * cannot be told apart from one with default values.
     */
    public AlphaProbe getProbeResult(int seqNo,int probeNo){
        AlphaProbe alphaProbe = new AlphaProbe();

        try{

            // get the Probe data for the given probe number
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_ON_NO_QRY");

            HashMap vt=new HashMap();

            vt.put("#SEQNO#",seqNo+"");
            vt.put("#PB_NO#",probeNo+"");

            query = PAppDataBase.getQueryManager().getQuery(query,vt);

            ResultSet rs = null;

            // get column names
            HashMap colNames = getColNamesMap(0);

            rs = PAppDataBase.getDatabase().executeQuery(query);

            // Unlike setQueryParam, each internal and 3'-end column is read back into its own
            // field.
            if (rs.next()) {
                alphaProbe.setSeqNo(rs.getInt(getColumnName(colNames,"SEQNO")));
                alphaProbe.setProbeNo(rs.getInt(getColumnName(colNames,"PROBENO")));
                alphaProbe.setType(rs.getInt(getColumnName(colNames,"TYPE")));
                alphaProbe.setRating(rs.getInt(getColumnName(colNames,"RATING")));
                alphaProbe.setBases(rs.getString(getColumnName(colNames,"SEQBASE")));
                alphaProbe.setStartPos(rs.getInt(getColumnName(colNames,"STARTPOS")));
                alphaProbe.setLength(rs.getByte(getColumnName(colNames,"LENGTH")));
                alphaProbe.setTm(rs.getFloat(getColumnName(colNames,"TM")));
                alphaProbe.setGCPer(rs.getFloat(getColumnName(colNames,"GCPER")));
                alphaProbe.setHPDgIntr(rs.getFloat(getColumnName(colNames,"HPDGINTR")));
                alphaProbe.setHPDg3End(rs.getFloat(getColumnName(colNames,"HPDG3END")));
                alphaProbe.setHPBondIntr(rs.getInt(getColumnName(colNames,"HPBONDINTR")));
                alphaProbe.setHPBond3End(rs.getInt(getColumnName(colNames,"HPBOND3END")));
                alphaProbe.setDimerDgIntr(rs.getFloat(getColumnName(colNames,"DIMERDGINTR")));
                alphaProbe.setDimerDg3End(rs.getFloat(getColumnName(colNames,"DIMERDG3END")));
                alphaProbe.setDimerBondIntr(rs.getInt(getColumnName(colNames,"DIMERBONDINTR")));
                alphaProbe.setDimerBond3End(rs.getInt(getColumnName(colNames,"DIMERBOND3END")));
                alphaProbe.setRunLength(rs.getInt(getColumnName(colNames,"RUNLENGTH")));
                alphaProbe.setChecked(rs.getInt(getColumnName(colNames,"CHECKED")));
                alphaProbe.setStatus(rs.getString(getColumnName(colNames,"STATUS")));

            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return alphaProbe;
    }

    /**
     * Sets the checked flag to 1 for probe chkPBNo and then to 0 for probe unChkPBNo, using the
     * same stored update twice. Because the uncheck runs second, passing the same number for both
     * leaves that probe at 0.
     */
    public void updateProbeStatus(int seqNo,int chkPBNo,int unChkPBNo){

        try{
            // update check status of probe properties
            String updateQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHECK_QUERY");

            PreparedStatement updtStmt=null;
            updtStmt = PAppDataBase.getDatabase().getPreparedStatement(updateQry);

            // Parameter 1 is the new flag value and parameters 2 and 3 select the sequence and
            // probe.
            updtStmt.setInt(1,1);
            updtStmt.setInt(2,seqNo);
            updtStmt.setInt(3,chkPBNo);

            updtStmt.executeUpdate();

            updateQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHECK_QUERY");
            updtStmt=null;
            updtStmt = PAppDataBase.getDatabase().getPreparedStatement(updateQry);

            updtStmt.setInt(1,0);
            updtStmt.setInt(2,seqNo);
            updtStmt.setInt(3,unChkPBNo);
            updtStmt.executeUpdate();

        }
        catch(SQLException sqle){
            sqle.printStackTrace();
        }

    }

    /**
     * Returns the stored error text for seqNo, read with table index 1, or "" when no error row
     * exists or the query fails.
     */
    public String getSearchError(String seqStr,int seqNo){

        String error = "";

        try{

            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY");

            HashMap valueTable=new HashMap();
            valueTable.put("#SEQNO#",seqNo+"");

            query = PAppDataBase.getQueryManager().getQuery(query,valueTable);

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

            if(rs.next()){
                error = rs.getString(getColumnName(1 ,"ERROR"));
            }
        }
        catch(SQLException sqle){
            sqle.printStackTrace();
        }
        return error;
    }

    /**
     * Works as an upsert keyed by pmId: the update runs first, and only when it reports zero
     * affected rows is a new error row inserted.
     */
    public void addSearchError(String err,int pmId,String error){

        String uquery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
        int i = 0;

        try{

            PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(uquery);
            stmt.setString(1,error);
            stmt.setInt(2,pmId);
            i = stmt.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }

        // i stays 0 when the update throws as well, so a failed update also falls through to the
        // insert.
        if(i == 0){

            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");

            try{
                PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(query);
                stmt.setInt(1,pmId);
                stmt.setString(2,error);
                stmt.executeUpdate();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }

    }


    /**
     * Maps a probe-type code to its display label, so 1 becomes Wild, 2 Mutant, 3 Donor and 4
     * Acceptor. Any other code gives an empty string.
     */
    private String getOligoLabel(int idx){

        String rtn = "";

        switch (idx) {

        case 1:rtn = "Wild";
                       break;

        case 2:rtn = "Mutant";
                       break;

        case 3:rtn = "Donor";
                       break;

        case 4:rtn = "Acceptor";
                       break;

        }
        return rtn;
    }

    /**
     * Reads the group returned by GET_BEST_PROPS_QRY with #PB_CHECKED# set to 1 and copies its
     * probe set, primer set and selected primer. When there is no row, an empty AlphaProbeGroup is
     * returned, and SQL errors go to the caller.
     */
    public AlphaProbeGroup getAlphaGroup(int seqNo) throws Exception{

        // get the best group query
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");

        HashMap vt=new HashMap();

        vt.put("#SEQNO#",seqNo+"");
        vt.put("#PB_CHECKED#","1");

        query = PAppDataBase.getQueryManager().getQuery(query,vt);

        AlphaProbeGroup alphaProbeGroup = new AlphaProbeGroup();
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

        if(rs.next()){
            HashMap colNames = getColNamesMap(GROUP_TBL_INDEX);
            alphaProbeGroup.setProbeIndexSet((List)rs.getObject(getColumnName(colNames,"PROBENOSET")));
            alphaProbeGroup.setPrimerIndexSet((List)rs.getObject(getColumnName(colNames,"PRIMERPAIRNOSET")));
            alphaProbeGroup.setSelPrimerIndex(rs.getInt(getColumnName(colNames,"SELPRIMERPAIRNO")));
        }

        return alphaProbeGroup;
    }

    /**
     * Runs the group query with #PB_CHECKED# set to 0 and returns the open ResultSet, which the
     * caller must read and close.
     */
    public ResultSet getAlphaProbeGroups(int seqNo){

        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_GROUP_QRY");

        HashMap vt=new HashMap();

        vt.put("#SEQNO#",seqNo+"");
        vt.put("#PB_CHECKED#","0");

        query = PAppDataBase.getQueryManager().getQuery(query,vt);

        return  PAppDataBase.getDatabase().executeQuery(query);
    }

    /**
     * Builds display rows in the same 13-entry layout as getDataVector, but for the caller's own
     * probe numbers. probeNoSetStr goes directly after IN, so it must already be a bracketed SQL
     * list such as (1,2,3). Probes join to tails on probe type, and rows come back sorted by probe
     * type.
     */
    public Vector getAltProbeDataVector(int seqNo,String probeNoSetStr){

        Vector tData = new Vector();

        try{

            HashMap nmTable = getColNamesMap(0);
            // get pattern of getting colms
            String columns[] = new String[]{getColumnName(nmTable,"RATING"),
                        getColumnName(nmTable,"SEQBASE"),
                        getColumnName(nmTable,"STARTPOS"),
                        getColumnName(nmTable,"LENGTH"),
                        getColumnName(nmTable,"TM"),
                        getColumnName(nmTable,"GCPER"),
                        getColumnName(nmTable,"HPDGINTR"),
                        getColumnName(nmTable,"DIMERDGINTR"),
                        getColumnName(nmTable,"RUNLENGTH")
                        };

            // The SQL is put together here rather than read from the query manager, so the table
            // names are fixed in code.
            String sql = "SELECT * from ALPHAPROBES,ALPHAPROBESTAIL where ";
            sql = sql+ "ALPHAPROBES.PROBETYPE = ALPHAPROBESTAIL.PROBETYPE";
            sql = sql + " AND ALPHAPROBES.SeqNo = "+seqNo+" AND ";
            sql = sql + "ALPHAPROBESTAIL.SeqNo = "+seqNo+" AND ";
            sql = sql+"ALPHAPROBES.ProbeNo In " +probeNoSetStr;
            sql = sql+" ORDER BY ALPHAPROBES.PROBETYPE";

            // execute query
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);

            int senseType = 0;

            while (rs.next()) {

                Vector rrow = new Vector();

                senseType = rs.getInt( getColumnName(nmTable,"SENSETYPE"));
                rrow.add(getOligoLabel(rs.getInt(getColumnName(nmTable,"PROBETYPE"))));

                for (int j =1;j<=columns.length ;j++ ) {
                    rrow.add(SequenceUtil.formatValue(rs.getObject(columns[j-1])));
                }

                int tailphase = rs.getInt(getColumnName(nmTable,"TAILPHASE"));

                String tailRepetestr = rs.getString(getColumnName(TAIL_TBL_INDEX,"TAILRPTSEQ"));
                tailRepetestr = roted(tailRepetestr,tailphase);

                tailRepetestr = "(" + tailRepetestr + ")" + rs.getString(getColumnName(TAIL_TBL_INDEX,"TAILRPTCOUNT"));
                rrow.add(tailRepetestr);
                rrow.add(SequenceUtil.formatInt(rs.getInt(getColumnName(nmTable,"PROBENO"))));
                rrow.add(new Integer(senseType));
                tData.add(rrow);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return tData;
    }


    /**
     * selProbeNoStrs must be a bracketed SQL list, for example (2,5), because it is placed
     * directly after IN; the open ResultSet belongs to the caller.
     */
    public ResultSet getCurrentAlphaProbeRSet(int seqNo,String selProbeNoStrs) throws SQLException{

        String query = "SELECT * FROM ALPHAPROBES WHERE SEQNO = "+seqNo+" AND ";
        query = query+"PROBENO IN "+selProbeNoStrs;

        return PAppDataBase.getDatabase().executeQuery(query);
    }

    /**
     * Fetches a group by the number addProbeGroup gave it, its 1-based position in the list that
     * was saved. When no group has that number, an empty AlphaProbeGroup is returned.
     */
    public AlphaProbeGroup getAlphaProbeGroup(int seqNo,int grpNo) throws SQLException{

        // get the group on group number query
        String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_GROUP_ON_GNO_QRY");

        HashMap vt=new HashMap();
        vt.put("#SEQNO#",seqNo+"");
        vt.put("#GROUPNO#",grpNo+"");

        query = PAppDataBase.getQueryManager().getQuery(query,vt);

        AlphaProbeGroup alphaProbeGroup = new AlphaProbeGroup();

        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

        if(rs.next()){

            HashMap colNames = getColNamesMap(GROUP_TBL_INDEX);
            alphaProbeGroup.setProbeIndexSet((List)rs.getObject(getColumnName(colNames,"PROBENOSET")));
            alphaProbeGroup.setPrimerIndexSet((List)rs.getObject(getColumnName(colNames,"PRIMERPAIRNOSET")));
            alphaProbeGroup.setSelPrimerIndex(rs.getInt(getColumnName(colNames,"SELPRIMERPAIRNO")));
        }
        return alphaProbeGroup;
    }

    /**
     * Runs three updates for seqNo in order: the first sets flag 0 with 1 as its third parameter,
     * the second sets flag 1 for group grpNo, and the third writes primerNo with 1 as its third
     * parameter. The first failure stops the remaining updates.
     */
    public void updateSelectedAlphaProbe(int seqNo,int grpNo,int primerNo){

        try{

            String uquery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_GROUP_QRY");
            PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(uquery);
            stmt.setInt(1,0);
            stmt.setInt(2,seqNo);
            stmt.setInt(3,1);
            stmt.executeUpdate();

            uquery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_GROUP_QRY");
            stmt = PAppDataBase.getDatabase().getPreparedStatement(uquery);

            stmt.setInt(1,1);
            stmt.setInt(2,seqNo);
            stmt.setInt(3,grpNo);
            stmt.executeUpdate();

            uquery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_SEL_PRIMER_QRY");
            stmt = PAppDataBase.getDatabase().getPreparedStatement(uquery);

            stmt.setInt(1,primerNo);
            stmt.setInt(2,seqNo);
            stmt.setInt(3,1);
            stmt.executeUpdate();
            }
            catch(SQLException sqle){
                sqle.printStackTrace();
            }

    }

    /**
     * Returns the primer-pair numbers of the checked group, minus its selected primer. Returns an
     * empty ArrayList when no checked group exists.
     */
    public List getAssoAltPrimerNoList(int seqNo){
        List primerNoList = new ArrayList();

        try{

            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_GROUP_QRY");

            HashMap vt=new HashMap();

            vt.put("#SEQNO#",seqNo+"");
            vt.put("#PB_CHECKED#","1");

            query = PAppDataBase.getQueryManager().getQuery(query,vt);

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

            if(rs.next()){

                primerNoList = (List)rs.getObject(getColumnName(GROUP_TBL_INDEX,"PRIMERPAIRNOSET"));
                // Passing an Integer object calls List.remove(Object), which removes the first
                // equal value rather than the element at that index. For example, [3, 7, 9] with
                // selected primer 7 becomes [3, 9]. The list removed from is the one returned by
                // getObject.
                primerNoList.remove(new Integer(rs.getInt(getColumnName(GROUP_TBL_INDEX,"SELPRIMERPAIRNO"))));
            }
        }
        catch(SQLException sqle){
            sqle.printStackTrace();
        }
        return primerNoList;
    }

    public ResultSet getExportRS(List probeList,List primerList){
        return null;
    }

    public ResultSet getExportErrorRS(List groupList,List seqNos){
        return null;
    }

    public ResultSet getExportNotPerfRS(List excludeSeqList,List includeSeqList){
        return null;
    }
}
