/*
 * Stores and queries mutation records for a numbered sequence through the shared PAppDataBase
 * connection, and cleans up the MLPA probe rows tied to a mutation. Most methods fetch a named
 * query by the key in tableName, fill #NAME# placeholders from a HashMap, then execute the result;
 * a few use inline SQL or bound PreparedStatement parameters instead. Reads turn rows into
 * MlpaVariant objects, Exon objects, Vector rows or Integer lists. The probe-pair checks look at a
 * pair table and then its search-error table, classifying rows by a set number of -1 or above -1.
 * Most failures are printed and the method returns whatever it had gathered, so callers get empty
 * or default values rather than an exception.
 */
package com.braderen.mlpa.mutation;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.oligoproject.general.database.BaseDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class MutationDao extends BaseDao {
    public MutationDao() {
        // tableName is the key every getQuery(tableName, key) lookup in this class uses to find
        // its named SQL.
        this.tableName = "MUTATION";
    }

    @Override
    public void deleteMutationProps(int seqNo) {
        // Each named query text goes through getQuery twice: once to look it up by key, and once
        // to fill in the map's placeholders.
        String qry = "";
        HashMap hp = new HashMap();
        hp.put("#SEQNO#", seqNo + "");
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_PROPS_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        PAppDataBase.getDatabase().execute(qry);
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DELETE_MUTINFO_PROPS_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        PAppDataBase.getDatabase().execute(qry);
    }

    /**
     * Neither query gets a placeholder map, so they run exactly as stored under these two keys.
     */
    public void deleteExonMutationInfo() {
        String qry = "";
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_EXONMUTINFO_QRY");
        PAppDataBase.getDatabase().execute(qry);
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_MUTINFO_QRY");
        PAppDataBase.getDatabase().execute(qry);
    }

    /**
     * Removes one mutation of a sequence together with its MLPA probe data. The two info deletes
     * run first. The probe-number sets are then read from MLPAPROBESPAIR and their probes are
     * deleted from MLPAPROBES. Only after that are the pair rows deleted. If the pair rows were
     * deleted first, the probe numbers needed for the MLPAPROBES delete would be gone.
     */
    public void deleteSelectedMutation(int seqNo, int mutationNo) {
        String qry = "";
        HashMap hp = new HashMap();
        hp.put("#SEQNO#", seqNo + "");
        hp.put("#MUTATIONNO#", mutationNo + "");
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_SELEXONMUTINFO_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        PAppDataBase.getDatabase().execute(qry);
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_SELMUTINFO_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        PAppDataBase.getDatabase().execute(qry);
        // Inline SQL with the same #SEQNO#/#MUTATIONNO# placeholders, filled by the query manager
        // exactly like the named queries.
        qry = "SELECT PROBENOSET FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO =#MUTATIONNO#";
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
        try {
            while (resultSet.next()) {
                // The driver must return PROBENOSET as an ArrayList; any other type fails this
                // cast with a ClassCastException, which the SQLException handler below does not
                // catch.
                ArrayList arraylist = (ArrayList) resultSet.getObject("PROBENOSET");
                String probenoSet = SequenceUtil.formatListAsParens(arraylist);
                qry = "DELETE FROM MLPAPROBES WHERE SEQNO = #SEQNO# AND PROBENO IN #PROBENOS#";
                // hp is reused, so #PROBENOS# is overwritten for each pair row and that row gets
                // one MLPAPROBES delete.
                hp.put("#PROBENOS#", probenoSet);
                qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
                PAppDataBase.getDatabase().execute(qry);
            }
        } catch (SQLException e) {
            // A failure while reading the probe sets is only printed. The pair and search-error
            // deletes below still run.
            e.printStackTrace();
        }
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_MLPAPROBESPAIR_ON_MUTATION_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        PAppDataBase.getDatabase().execute(qry);
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_MLPAMUTATIONSEARCHERROR_ON_MUTATION_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        PAppDataBase.getDatabase().execute(qry);
    }

    /**
     * Runs the same two info deletes as deleteSelectedMutation but leaves MLPAPROBES,
     * MLPAPROBESPAIR and MLPAMUTATIONSEARCHERROR rows untouched.
     */
    public void deleteSelectedMutationInfo(int seqNo, int mutationNo) {
        String qry = "";
        HashMap hp = new HashMap();
        hp.put("#SEQNO#", seqNo + "");
        hp.put("#MUTATIONNO#", mutationNo + "");
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_SELEXONMUTINFO_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        PAppDataBase.getDatabase().execute(qry);
        qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "DEL_SELMUTINFO_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
        PAppDataBase.getDatabase().execute(qry);
    }

    /**
     * Each returned element is a Vector in fixed index order: 0 feature name, 1 mutation site, 2
     * selected flag as Boolean, 3 feature number as Integer. Callers index into it by these
     * positions.
     */
    public List getExonMutations(int seqNo) {
        String qry = "";
        List exonMutInfo = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_EXONMUT_QRY");
            HashMap hp = new HashMap();
            hp.put("#SEQNO#", seqNo + "");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                List data = new Vector();
                data.add(resultSet.getString("FEATURENAME"));
                data.add(resultSet.getString("MUTATIONSITE"));
                data.add(new Boolean(resultSet.getBoolean("ISSELECTED")));
                data.add(new Integer(resultSet.getInt("FEATURENO")));
                exonMutInfo.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exonMutInfo;
    }

    /**
     * Uses the same named query as getDistinctMutationNos but keeps only rows whose ISSELECTED is
     * true, filtering in Java rather than in SQL.
     */
    public List getSelectedMutationNos(int seqNo) {
        String qry = "";
        List exonMutInfo = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_DISTINCT_MUT_BY_SEQ_QRY");
            HashMap hp = new HashMap();
            hp.put("#SEQNO#", seqNo + "");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                if (resultSet.getBoolean("ISSELECTED")) {
                    // MUTATIONNO is read as a string and parsed into an Integer. A non-numeric or
                    // null value throws, which the catch below turns into a partial list.
                    exonMutInfo.add(new Integer(resultSet.getString("MUTATIONNO")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exonMutInfo;
    }

    /**
     * Builds one MlpaVariant per row from the named GET_ALLMUT_QRY, filtered by both sequence and
     * mutation number. The same column-to-setter mapping is repeated in the getMutationsBy methods
     * below.
     */
    public List getAllMutations(int seqNo, int mutationNo) {
        String qry = "";
        List exonMutInfo = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_ALLMUT_QRY");
            HashMap hp = new HashMap();
            hp.put("#SEQNO#", seqNo + "");
            hp.put("#MUTATIONNO#", mutationNo + "");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                MlpaVariant mutObj = new MlpaVariant();
                mutObj.setSeqNo(resultSet.getInt("SEQNO"));
                mutObj.setMutationNo(resultSet.getInt("MUTATIONNO"));
                mutObj.setFeatureNo(resultSet.getInt("FEATURENO"));
                mutObj.setOldBases(resultSet.getString("OLDBASES"));
                mutObj.setNewBases(resultSet.getString("NEWBASES"));
                mutObj.setStartPosition(resultSet.getInt("STARTPOSITION"));
                mutObj.setEndPosition(resultSet.getInt("ENDPOSITION"));
                mutObj.setMutationType(resultSet.getString("MUTATIONTYPE"));
                // getBoolean returns false for a SQL NULL, so a missing ISSELECTED reads as not
                // selected.
                mutObj.setSelected(resultSet.getBoolean("ISSELECTED"));
                exonMutInfo.add(mutObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exonMutInfo;
    }

    /**
     * Same row mapping as getAllMutations, but restricted only by sequence number.
     */
    public List getMutationsBySeqNo(int seqNo) {
        String qry = "";
        List mutations = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MUT_BY_SEQNO_QRY");
            HashMap hp = new HashMap();
            hp.put("#SEQNO#", seqNo + "");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                MlpaVariant mutObj = new MlpaVariant();
                mutObj.setSeqNo(resultSet.getInt("SEQNO"));
                mutObj.setMutationNo(resultSet.getInt("MUTATIONNO"));
                mutObj.setFeatureNo(resultSet.getInt("FEATURENO"));
                int featureNo = resultSet.getInt("FEATURENO");
                mutObj.setOldBases(resultSet.getString("OLDBASES"));
                mutObj.setNewBases(resultSet.getString("NEWBASES"));
                mutObj.setStartPosition(resultSet.getInt("STARTPOSITION"));
                mutObj.setEndPosition(resultSet.getInt("ENDPOSITION"));
                mutObj.setMutationType(resultSet.getString("MUTATIONTYPE"));
                mutObj.setSelected(resultSet.getBoolean("ISSELECTED"));
                mutations.add(mutObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mutations;
    }

    /**
     * Filters only by mutation type, so results can span every sequence.
     */
    public List getMutationsByType(String mutationType) {
        String qry = "";
        List mutations = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MUT_BY_MUTTYPE_QRY");
            HashMap hp = new HashMap();
            // The type is a caller-supplied string placed inside the query text. escapeLiteral
            // doubles its single quotes first, so a quote in the value becomes two quotes in the
            // SQL literal.
            hp.put("#MUTATIONTYPE#", escapeLiteral(mutationType));
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                MlpaVariant mutObj = new MlpaVariant();
                mutObj.setSeqNo(resultSet.getInt("SEQNO"));
                mutObj.setMutationNo(resultSet.getInt("MUTATIONNO"));
                mutObj.setFeatureNo(resultSet.getInt("FEATURENO"));
                mutObj.setOldBases(resultSet.getString("OLDBASES"));
                mutObj.setNewBases(resultSet.getString("NEWBASES"));
                mutObj.setStartPosition(resultSet.getInt("STARTPOSITION"));
                mutObj.setEndPosition(resultSet.getInt("ENDPOSITION"));
                mutObj.setMutationType(resultSet.getString("MUTATIONTYPE"));
                mutObj.setSelected(resultSet.getBoolean("ISSELECTED"));
                mutations.add(mutObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mutations;
    }

    /**
     * Combines the sequence filter and the escaped type filter in one named query.
     */
    public List getMutationsBySeqNoAndType(int seqNo, String mutationType) {
        String qry = "";
        List mutations = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MUT_BY_SEQNO_AND_MUTTYPE_QRY");
            HashMap hp = new HashMap();
            hp.put("#SEQNO#", seqNo + "");
            hp.put("#MUTATIONTYPE#", escapeLiteral(mutationType));
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                MlpaVariant mutObj = new MlpaVariant();
                mutObj.setSeqNo(resultSet.getInt("SEQNO"));
                mutObj.setMutationNo(resultSet.getInt("MUTATIONNO"));
                mutObj.setFeatureNo(resultSet.getInt("FEATURENO"));
                mutObj.setOldBases(resultSet.getString("OLDBASES"));
                mutObj.setNewBases(resultSet.getString("NEWBASES"));
                mutObj.setStartPosition(resultSet.getInt("STARTPOSITION"));
                mutObj.setEndPosition(resultSet.getInt("ENDPOSITION"));
                mutObj.setMutationType(resultSet.getString("MUTATIONTYPE"));
                mutObj.setSelected(resultSet.getBoolean("ISSELECTED"));
                mutations.add(mutObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mutations;
    }

    /**
     * Inserts every MlpaVariant in the list with one prepared statement, rebinding all six
     * parameters before each executeUpdate. Every element must be an MlpaVariant. A SQLException
     * stops the loop, and rows already inserted stay in place. Parameter order must match the
     * column order of ADD_EXONMUTINFO_QRY.
     */
    public void addExonMutationInfo(List exonMutList) {
        try {
            MlpaVariant obj = null;
            String qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_EXONMUTINFO_QRY");
            PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
            for (int i = 0; i < exonMutList.size(); i++) {
                obj = (MlpaVariant) exonMutList.get(i);
                pst.setInt(1, obj.getSeqNo());
                pst.setInt(2, obj.getMutationNo());
                pst.setInt(3, obj.getFeatureNo());
                pst.setString(4, obj.getFeatureName());
                pst.setString(5, obj.getMutationSite());
                pst.setBoolean(6, obj.isSelected());
                PAppDataBase.getDatabase().executeUpdate(pst);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts each variant with a fresh serial number in parameter 1, followed by nine bound
     * fields whose order must match ADD_MUTINFO_QRY.
     */
    public void addMutationInfo(List mutInfoList) {
        try {
            MlpaVariant obj = null;
            String qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "ADD_MUTINFO_QRY");
            PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
            for (int i = 0; i < mutInfoList.size(); i++) {
                obj = (MlpaVariant) mutInfoList.get(i);
                // getMaxSno runs once per element, before that element's insert. The row just
                // inserted therefore raises the maximum for the next one. Example: with a stored
                // maximum of 7, three elements get 8, 9 and 10.
                pst.setInt(1, getMaxSno());
                pst.setInt(2, obj.getSeqNo());
                pst.setInt(3, obj.getMutationNo());
                pst.setInt(4, obj.getFeatureNo());
                pst.setString(5, obj.getMutationType());
                pst.setString(6, obj.getOldBases());
                pst.setString(7, obj.getNewBases());
                pst.setInt(8, obj.getStartPosition());
                pst.setInt(9, obj.getEndPosition());
                pst.setBoolean(10, obj.isSelected());
                PAppDataBase.getDatabase().executeUpdate(pst);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns FEATURENO from the last matching row. Returns 0 when nothing matches or the query
     * fails, so 0 cannot be told apart from a real feature number 0.
     */
    public int getFeatureNo(int seqNo, String featureName) {
        String qry = "";
        int featureNo = 0;
        HashMap hp = new HashMap();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_FEATURENO_QRY");
            hp.put("#SEQNO#", seqNo + "");
            // The feature name is embedded as text, so its single quotes are doubled first.
            hp.put("#FEATURENAME#", escapeLiteral(featureName));
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                featureNo = resultSet.getInt("FEATURENO");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return featureNo;
    }

    /**
     * Returns one more than the SNO read from GET_MAX_SNO_QRY, or 1 when the query returns no row
     * or fails. If several rows come back, the last one wins. A SQL NULL SNO reads as 0 through
     * getInt, which also gives 1.
     */
    public int getMaxSno() {
        int count = 0;
        String qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MAX_SNO_QRY");
        PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
        try {
            ResultSet resultSet = pst.executeQuery();
            while (resultSet.next()) {
                count = resultSet.getInt("SNO");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count + 1;
    }

    /**
     * Builds display rows. For the four known type codes, the Vector order is: 0 selected, 1
     * feature name, 2 type label, 3 mutation site, 4 mutation number, 5 feature number, 6 the
     * seqNo argument.
     */
    public List getMutations(int seqNo) {
        String qry = "";
        List exonMutInfo = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_MUT_QRY");
            HashMap hp = new HashMap();
            hp.put("#SEQNO#", seqNo + "");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                List data = new Vector();
                data.add(new Boolean(resultSet.getBoolean("ISSELECTED")));
                data.add(resultSet.getString("FEATURENAME"));
                String mutationType = resultSet.getString("MUTATIONTYPE");
                // Maps stored type codes to labels: ">" becomes Substitution, "Del" Deletion,
                // "Ins" Insertion, "Dup" Duplication. Any other code adds no label, so the entries
                // after it shift down one index. A null MUTATIONTYPE throws here, and the catch
                // below stops the loop.
                if (mutationType.equals(">")) {
                    data.add("Substitution");
                } else if (mutationType.equals("Del")) {
                    data.add("Deletion");
                } else if (mutationType.equals("Ins")) {
                    data.add("Insertion");
                } else if (mutationType.equals("Dup")) {
                    data.add("Duplication");
                }
                data.add(resultSet.getString("MUTATIONSITE"));
                data.add(new Integer(resultSet.getInt("MUTATIONNO")));
                data.add(new Integer(resultSet.getInt("FEATURENO")));
                data.add(new Integer(seqNo));
                exonMutInfo.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exonMutInfo;
    }

    /**
     * Sets the selected flag in two tables with two named updates that share one placeholder map.
     * If the first update fails, the second does not run.
     */
    public void updateMutationStatus(int seqNo, int mutationNo, boolean isSelected) {
        HashMap hp = new HashMap();
        try {
            // The boolean is substituted as the text "true" or "false".
            hp.put("#ISSELECTED#", isSelected + "");
            hp.put("#SEQNO#", seqNo + "");
            hp.put("#MUTATIONNO#", mutationNo + "");
            String qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_EXONMUT_STATUS_QRY");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            PAppDataBase.getDatabase().executeUpdate(qry);
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "UPDATE_MUT_STATUS_QRY");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            PAppDataBase.getDatabase().executeUpdate(qry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0: no mutations, 1: at least one selected, 2: none selected
    public int getMutationStatus(int seqNo) {
        // Decides the status with two counts. First it counts all rows for the sequence; if that
        // count is zero it returns 0 at once. Otherwise it counts the selected rows. Example: 3
        // rows with 0 selected gives 2; 3 rows with 1 selected gives 1. On a SQLException nothing
        // is printed and the method returns 0, because statusFlag is assigned only after a count
        // has been read.
        HashMap exonFeatHP = new HashMap();
        int statusFlag = 0;
        int selStatus = 0;
        String query = "";
        exonFeatHP.put("#SEQNO#", seqNo + "");
        try {
            query = "SELECT COUNT(MUTATIONNO) FROM EXONMUTATIONINFO WHERE SEQNO =#SEQNO#";
            query = PAppDataBase.getQueryManager().getQuery(query, exonFeatHP);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                // COUNT returns a single row, so this loop reads it once. The same variable is
                // reused for the selected count below.
                selStatus = resultSet.getInt(1);
            }
            if (selStatus == 0) {
                statusFlag = 0;
            } else {
                query = "SELECT COUNT(MUTATIONNO) FROM EXONMUTATIONINFO WHERE SEQNO =#SEQNO# AND ISSELECTED = true";
                query = PAppDataBase.getQueryManager().getQuery(query, exonFeatHP);
                resultSet = PAppDataBase.getDatabase().executeQuery(query);
                while (resultSet.next()) {
                    selStatus = resultSet.getInt(1);
                }
                if (selStatus > 0) {
                    statusFlag = 1;
                } else {
                    statusFlag = 2;
                }
            }
        } catch (SQLException e) {
        }
        return statusFlag;
    }

    /**
     * The status text and the sequence number are bound as parameters, not substituted into the
     * SQL text.
     */
    public void updateSequenceMutationStatus(int seqNo, String statusValue) {
        HashMap hm = new HashMap();
        String query = "UPDATE NSEQUENCE SET MUTATIONSTATUS = ? WHERE SEQNO = ?";
        try {
            PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);
            pst.setString(1, statusValue);
            pst.setInt(2, seqNo);
            PAppDataBase.getDatabase().executeUpdate(pst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the site from the last matching row, or an empty string when none matches or the
     * query fails.
     */
    public String getMutationSite(int seqNo, int mutationNo) {
        String mutationSite = "";
        HashMap hp = new HashMap();
        String query = "SELECT MUTATIONSITE FROM EXONMUTATIONINFO WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        hp.put("#SEQNO#", seqNo + "");
        hp.put("#MUTATIONNO#", mutationNo + "");
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                mutationSite = resultSet.getString("MUTATIONSITE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mutationSite;
    }

    /**
     * Rows whose feature type is either intron or exon both become Exon objects, built from
     * feature number, start, end and name.
     */
    public List getExonFeatures(int seqNo) {
        String qry = "SELECT * FROM FEATUREINFO WHERE SEQNO = #SEQNO# AND (FEATURETYPE ='intron' OR FEATURETYPE ='exon')";
        HashMap hp = new HashMap();
        int featStartPos = 0;
        int featEndPos = 0;
        String featName = "";
        int featNo = 0;
        List exonFearures = new ArrayList();
        hp.put("#SEQNO#", seqNo + "");
        try {
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet rsExonFeatures = PAppDataBase.getDatabase().executeQuery(qry);
            while (rsExonFeatures.next()) {
                featStartPos = rsExonFeatures.getInt("STARTPOS");
                featEndPos = rsExonFeatures.getInt("ENDPOS");
                featName = rsExonFeatures.getString("FEATURENAME");
                featNo = rsExonFeatures.getInt("FEATURENO");
                Exon exonOBJ = new Exon(featNo, featStartPos, featEndPos, featName);
                exonFearures.add(exonOBJ);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exonFearures;
    }

    /**
     * Returns FEATURENAME from the last matching EXONMUTATIONINFO row, or an empty string if there
     * is none.
     */
    public String getFeatureName(int seqNo, int mutationNo) {
        HashMap hm = new HashMap();
        String query = "";
        String featureName = "";
        query = "SELECT FEATURENAME FROM EXONMUTATIONINFO WHERE EXONMUTATIONINFO.SEQNO = #SEQNO# AND EXONMUTATIONINFO.MUTATIONNO = #MUTATIONNO# ";
        hm.put("#SEQNO#", seqNo + "");
        hm.put("#MUTATIONNO#", mutationNo + "");
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                featureName = resultSet.getString("FEATURENAME");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return featureName;
    }

    /**
     * Returns true when the mutation has at least one MLPA pair row with SETNO above -1. Failing
     * that, it checks the search-error table with the same rule. The second query is skipped once
     * the first finds a match. A failure in either query is printed and counts as no match.
     */
    public boolean hasProbePair(int seqNo, int mutationNo) {
        HashMap hm = new HashMap();
        String query = "";
        int resultExists = 0;
        query = "SELECT SETNO FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        hm.put("#SEQNO#", seqNo + "");
        hm.put("#MUTATIONNO#", mutationNo + "");
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                // Rows with SETNO of -1 are left out here; hasUnassignedProbePair counts exactly
                // those.
                if (resultSet.getInt("SETNO") > -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        // The placeholder map hm is reused unchanged, so both tables are filtered on the same
        // sequence and mutation number.
        query = "SELECT SETNO FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("SETNO") > -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        return false;
    }

    /**
     * Mirror of hasProbePair that counts only rows whose SETNO is exactly -1, in the pair table
     * first and then in the search-error table.
     */
    public boolean hasUnassignedProbePair(int seqNo, int mutationNo) {
        HashMap hm = new HashMap();
        String query = "";
        int resultExists = 0;
        query = "SELECT SETNO FROM MLPAPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        hm.put("#SEQNO#", seqNo + "");
        hm.put("#MUTATIONNO#", mutationNo + "");
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("SETNO") == -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        query = "SELECT SETNO FROM MLPAMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("SETNO") == -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        return false;
    }

    /**
     * Same two-step check as hasProbePair, run against the NEAT tables and their MSETNO column.
     */
    public boolean hasNeatProbePair(int seqNo, int mutationNo) {
        HashMap hm = new HashMap();
        String query = "";
        int resultExists = 0;
        query = "SELECT MSETNO FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        hm.put("#SEQNO#", seqNo + "");
        hm.put("#MUTATIONNO#", mutationNo + "");
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("MSETNO") > -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        query = "SELECT MSETNO FROM NEATMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("MSETNO") > -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        return false;
    }

    /**
     * Counts NEAT rows whose MSETNO equals -1, checking NEATPROBESPAIR before
     * NEATMUTATIONSEARCHERROR.
     */
    public boolean hasUnassignedNeatProbePair(int seqNo, int mutationNo) {
        HashMap hm = new HashMap();
        String query = "";
        int resultExists = 0;
        query = "SELECT MSETNO FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        hm.put("#SEQNO#", seqNo + "");
        hm.put("#MUTATIONNO#", mutationNo + "");
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("MSETNO") == -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        query = "SELECT MSETNO FROM NEATMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("MSETNO") == -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns every MUTATIONNO from GET_DISTINCT_MUT_BY_SEQ_QRY without the selected filter that
     * getSelectedMutationNos applies.
     */
    public List getDistinctMutationNos(int seqNo) {
        String qry = "";
        List exonMutInfo = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_DISTINCT_MUT_BY_SEQ_QRY");
            HashMap hp = new HashMap();
            hp.put("#SEQNO#", seqNo + "");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                exonMutInfo.add(new Integer(resultSet.getString("MUTATIONNO")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exonMutInfo;
    }

    /**
     * Joins EXONMUTATIONINFO and FEATUREINFO through NSEQUENCE on the sequence number and matches
     * the feature by FEATURENO. Both values are bound as parameters. Returns the last matching
     * name, or an empty string.
     */
    public String getFeatureNameByMutationSite(int seqNo, String mutationSite) {
        HashMap hm = new HashMap();
        String query = "";
        String featureName = "";
        query = "SELECT FEATURENAME FROM EXONMUTATIONINFO,FEATUREINFO,NSEQUENCE WHERE EXONMUTATIONINFO.SEQNO = NSEQUENCE.SEQNO AND FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND NSEQUENCE.SEQNO = ? AND EXONMUTATIONINFO.MUTATIONSITE = ? AND EXONMUTATIONINFO.FEATURENO = FEATUREINFO.FEATURENO";
        try {
            PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);
            pst.setInt(1, seqNo);
            pst.setString(2, mutationSite);
            ResultSet resultSet = pst.executeQuery();
            while (resultSet.next()) {
                featureName = resultSet.getString("FEATURENAME");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return featureName;
    }

    /**
     * Doubles each single quote, so the value can sit inside a quoted SQL literal. Example:
     * O'Brien becomes O''Brien. Null passes through as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Fills #FEATURENAME# with the fixed value SNP, so the named query selects the mutation
     * numbers stored under that feature name.
     */
    public List getSnpMutationNos(int seqNo) {
        String qry = "";
        List exonMutInfo = new ArrayList();
        try {
            qry = PAppDataBase.getQueryManager().getQuery(this.tableName, "GET_SNP_MUT_BY_SEQ_QRY");
            HashMap hp = new HashMap();
            hp.put("#SEQNO#", seqNo + "");
            hp.put("#FEATURENAME#", "SNP");
            qry = PAppDataBase.getQueryManager().getQuery(qry, hp);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
            while (resultSet.next()) {
                exonMutInfo.add(new Integer(resultSet.getString("MUTATIONNO")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exonMutInfo;
    }

    /**
     * Same two-step SETNO > -1 check as hasProbePair, run against PAMARRAYPROBESPAIR and then
     * PAMARRAYMUTATIONSEARCHERROR.
     */
    public boolean hasPamArrayProbePair(int seqNo, int mutationNo) {
        HashMap hm = new HashMap();
        String query = "";
        int resultExists = 0;
        query = "SELECT SETNO FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        hm.put("#SEQNO#", seqNo + "");
        hm.put("#MUTATIONNO#", mutationNo + "");
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("SETNO") > -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        query = "SELECT SETNO FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("SETNO") > -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        return false;
    }

    /**
     * Counts PAMARRAY rows whose SETNO equals -1, checking the pair table before the search-error
     * table and returning true on the first non-zero count.
     */
    public boolean hasUnassignedPamArrayProbePair(int seqNo, int mutationNo) {
        HashMap hm = new HashMap();
        String query = "";
        int resultExists = 0;
        query = "SELECT SETNO FROM PAMARRAYPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        hm.put("#SEQNO#", seqNo + "");
        hm.put("#MUTATIONNO#", mutationNo + "");
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("SETNO") == -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        query = "SELECT SETNO FROM PAMARRAYMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO#";
        try {
            query = PAppDataBase.getQueryManager().getQuery(query, hm);
            ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
            while (resultSet.next()) {
                if (resultSet.getInt("SETNO") == -1) {
                    ++resultExists;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultExists > 0) {
            return true;
        }
        return false;
    }
}
