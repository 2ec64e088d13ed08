/*
 * Persists sequences to the project database using query texts looked up by name from the query
 * manager, filling either prepared-statement parameters or a map of #...# tokens. Mirrors
 * deletions into the result managers held by ManagerRegistry. Inserts take a seqNo from
 * getNextSeqNo and write a detail row before the 40-parameter main row; a repeated accession
 * instead removes the proxy file on disk. Fragment and listing reads first build status-column
 * tokens from the inherited seqType (plain, genome, tiling or resequencing columns). Deletion
 * walks from a top-level sequence to its child fragments, removing their rows in batches of 500
 * and telling each manager to drop its results. Many methods print and swallow exceptions,
 * returning null, a partial list or a default Sequence, while insertSequence rethrows whatever it
 * caught.
 */
package com.braderen.ad.project;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SeqConstants;
import com.braderen.common.general.data.SeqDescriptor;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.sequence.dao.BaseSequenceDao;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stores, loads and deletes sequences, their fragments and their properties.
 */
public class SequenceDao extends BaseSequenceDao {

    /**
     * Rethrows any Throwable without wrapping it. The cast to the type variable T is erased at
     * runtime, so checked exceptions such as SQLException leave methods that do not declare them.
     * The RuntimeException return type is never produced; it lets callers write throw
     * sneakyThrow(t), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Inserts the main sequence first, because insertSequence is what gives oSeq its seqNo; only
     * then are getSeqNo() and getSeqName() read to attach the fragment list. Both methods lock
     * this DAO instance, and the lock is reentrant, so another synchronized insert on the same
     * instance cannot run between the two steps. An empty f_info skips addFragments.
     */
    public synchronized void addSequenceWithFragments(Sequence oSeq, List f_info) {

        Sequence oMainSeq = oSeq;
        this.insertSequence(oMainSeq);
        if (f_info.size() > 0)
            addFragments(oSeq.getSeqNo(), oSeq.getSeqName(), f_info);
    }

    /**
     * Inserts the sequence if its accession number is new, otherwise removes
     * its proxy file and reports the duplicate.
     */
    public synchronized void insertSequence(Sequence oSeq) {
        try {
            // isNewAccession, which is not declared in this class, picks the branch. Only a new
            // accession gets a seqNo, a props check and database rows.
            if (this.isNewAccession(oSeq.getAccessionNo())) {
                // The seqNo is set before anything else because hasPropsFile, loadPropsFile,
                // parameter 1 and the detail row all read it.
                oSeq.setSeqNo(getNextSeqNo());
                // hasPropsFile receives the new seqNo together with the sequence's props. When it
                // reports true, the file is loaded for that seqNo and its name may be stored in
                // parameter 15 below.
                boolean propsFileExist = ManagerRegistry.getPropsManager().hasPropsFile(
                        oSeq.getSeqNo(), oSeq.getProps());
                if (propsFileExist) {
                    ManagerRegistry.getPropsManager().loadPropsFile(
                            oSeq.getSeqNo());
                }
                // ADD_PROPS_QRY is fetched from the SEQUENCE group and bound by position.
                // Parameter 2 is bound after 3 to 7, once the input type has been checked.
                String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                        "ADD_PROPS_QRY");
                PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
                pstmt.setInt(1, oSeq.getSeqNo());
                pstmt.setInt(3, oSeq.getInputType());
                pstmt.setString(4, oSeq.getSeqName());
                pstmt.setInt(5, oSeq.getSeqLength());
                pstmt.setInt(6, oSeq.getDescriptorCode());
                pstmt.setInt(7, oSeq.getSeqMode());
                // Input type 3 stores the description of the just-assigned seqNo in the accession
                // slot. Otherwise an accession of up to 24 characters is stored whole, and a
                // longer one is cut to its first 24: a 25-character accession loses its last
                // character, and a 30-character one keeps characters 0 to 23.
                if (oSeq.getInputType() == 3) {
                    pstmt.setString(2, getSequenceDescription( oSeq.getSeqNo() ));
                } else if (oSeq.getAccessionNo().length() < 25) {
                    pstmt.setString(2, oSeq.getAccessionNo());
                } else {
                    pstmt.setString(2, oSeq.getAccessionNo().substring(0, 24));
                }
                // Parameter 8 takes the descriptor's text form, while parameter 6 above takes the
                // separately stored descriptor code.
                pstmt.setString(8, oSeq.getDescriptor().toString());
                // Every search status column starts at SEARCH_STATUS[0]. Parameters 9 to 14 and 21
                // to 39 always receive it, and parameter 15 receives it when no props file name is
                // stored.
                String noSearch = SeqConstants.SEARCH_STATUS[0];
                pstmt.setString(9, noSearch);
                pstmt.setString(10, noSearch);
                pstmt.setString(11, noSearch);
                pstmt.setString(12, noSearch);
                pstmt.setString(13, noSearch);
                pstmt.setString(14, noSearch);
                // Parameter 15 holds the props file name only when hasPropsFile returned true and
                // getPropsFile() is not the "" literal. Otherwise it gets the no-search status.
                if (propsFileExist && oSeq.getPropsFile() != "") {
                    pstmt.setString(15, oSeq.getPropsFile());
                } else {
                    pstmt.setString(15, noSearch);
                }
                // Fragment type, parent seqNo, seq type, proxy file name and start position are
                // copied from oSeq as given, so a fragment must already carry its parent's seqNo.
                pstmt.setInt(16, oSeq.getFragmentType());
                pstmt.setInt(17, oSeq.getParentSeqNo());
                pstmt.setInt(18, oSeq.getSeqType());
                pstmt.setString(19, oSeq.getProxyFileName());
                pstmt.setInt(20, oSeq.getStartPos());
                pstmt.setString(21, noSearch);
                pstmt.setString(22, noSearch);
                pstmt.setString(23, noSearch);
                pstmt.setString(24, noSearch);
                pstmt.setString(25, noSearch);
                pstmt.setString(26, noSearch);
                pstmt.setString(27, noSearch);
                pstmt.setString(28, noSearch);
                pstmt.setString(29, noSearch);
                pstmt.setString(30, noSearch);
                pstmt.setString(31, noSearch);
                pstmt.setString(32, noSearch);
                pstmt.setString(33, noSearch);
                pstmt.setString(34, noSearch);
                pstmt.setString(35, noSearch);
                pstmt.setString(36, noSearch);
                pstmt.setString(37, noSearch);
                pstmt.setString(38, noSearch);
                pstmt.setString(39, noSearch);
                // The last of the 40 parameters is bound to an empty string rather than the
                // no-search status.
                pstmt.setString(40, "");
                // A newly inserted sequence is its own detail sequence at offset 0. These two
                // values are what addDetailProps writes.
                oSeq.setDetailSeqNo(oSeq.getSeqNo());
                oSeq.setDetailOffset(0);
                // The detail row is written before the main row. addDetailProps prints and
                // swallows its own errors, so a failure there does not stop the main
                // executeUpdate.
                this.addDetailProps(oSeq);
                pstmt.executeUpdate();
                pstmt.close();
            } else {
                // In the duplicate branch no row is written and oSeq keeps whatever seqNo the
                // caller gave it. The proxy file path joins user.dir, the PROXY_FILES_FOLDER
                // bundle value, the project.identifier property and the proxy file name with the
                // platform file separator.
                File f = null;
                String path = System.getProperty("user.dir")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("PROXY_FILES_FOLDER")
                        + System.getProperty("file.separator")
                        + System.getProperty("project.identifier")
                        + System.getProperty("file.separator") + oSeq.getProxyFileName();
                f = new File(path);
                // The existence check means an absent proxy file is simply skipped. The boolean
                // returned by File.delete is not checked.
                if (f.exists()) {
                    f.delete();
                }
                // The duplicate is reported through the application's message document, not by an
                // exception, so callers see a normal return.
                PApplication.itsMessageDoc.insertErrorMsg("Accession Number: "
                        + oSeq.getAccessionNo() + " already exists."
                        + System.getProperty("line.separator"));

            }
        } catch (Throwable t) {
            // Any failure, including checked SQL errors and Errors, leaves the method as the
            // original Throwable, unwrapped, through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /**
     *
     * @param fid
     * @param seqNo
     * @return
     */
    public ResultSet getPrimerProbeFragments(int seqNo, int fid) {
        // Runs GET_PRIMER_PROBE_FRAG for main sequence seqNo and returns the open ResultSet. If
        // any step throws, the exception is printed and null is returned.
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery(
                    "SEQUENCE", "GET_PRIMER_PROBE_FRAG");
            // The map collects the tokens for the query. The six status values depend on seqType,
            // while #SEQTYPE#, #FRAG_SEQTYPE# and #MSEQNO# select the rows.
            HashMap hashTab = new HashMap();

            // seqType picks the family of status columns each token names: 7 the GENOME columns, 9
            // the TILING ones, 10 the RESEQUENCING ones, and 2 and every other value the plain
            // ones. Each value is read through getStatusValue(0, name).
            switch (this.seqType) {
                default:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    // no break: case 2 puts the same values
                case 2:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    break;
                case 7:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEBLASTSEARCHSTATUS"));
                    break;
                case 9:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGBLASTSEARCHSTATUS"));
                    break;
                case 10:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGBLASTSRCHSTATUS"));
                    break;
            }

            // #SEQTYPE# is fixed at " 0" for this query, with the leading space kept as written.
            hashTab.put("#SEQTYPE#", " 0");

            // #FRAG_SEQTYPE# is " 2" for seqType 7 or 10 and " 1" for 9. For any other seqType the
            // token is not put into the map at all.
            if (this.seqType == 7
                    || this.seqType == 10) {
                hashTab.put("#FRAG_SEQTYPE#", " 2");
            } else if (this.seqType == 9) {
                hashTab.put("#FRAG_SEQTYPE#", " 1");
            }

            hashTab.put("#MSEQNO#", "" + seqNo);
            // The two-argument getQuery receives the raw query text and the token map, and returns
            // the SQL that is then executed.
            String query = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);

            return PAppDataBase.getDatabase().executeQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * @param fid
     * @param seqNo
     * @return
     */
    public List getFragments(int seqNo, int fid, int sort_col,
            String status, int esType) {
        // Builds one Sequence for each row of GET_FRAG under main sequence seqNo, with the query
        // sorted by sort_col and filtered by status, and returns them in row order. null means the
        // query or a row read threw.
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_FRAG");
            HashMap hashTab = new HashMap();

            // Uses the same seqType-to-column mapping as the other listing queries: 7 genome, 9
            // tiling, 10 resequencing, anything else plain.
            switch (this.seqType) {
                default:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    // no break: case 2 puts the same values
                case 2:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    break;
                case 7:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEBLASTSEARCHSTATUS"));
                    break;
                case 9:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGBLASTSEARCHSTATUS"));
                    break;
                case 10:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGBLASTSRCHSTATUS"));
                    break;
            }

            // For seqType 9 the fragment type comes from esType, so esType 2 puts " 2" into
            // #FRAG_SEQTYPE#. seqTypes 7 and 10 use " 2", and other seqTypes leave the token out.
            if (this.seqType == 7) {
                hashTab.put("#FRAG_SEQTYPE#", " 2");
            } else if (this.seqType == 9) {
                hashTab.put("#FRAG_SEQTYPE#", " " + esType);
            } else if (this.seqType == 10) {
                hashTab.put("#FRAG_SEQTYPE#", " 2");
            }

            hashTab.put("#MSEQNO#", "" + seqNo);
            // sort_col goes in as its decimal text and status exactly as passed, so status must
            // already be in the form the stored query expects.
            hashTab.put("#SORT_COL#", "" + sort_col);
            hashTab.put("#STATUS#", status);

            String query = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            // The list is created only after the query has run. An empty list therefore means no
            // matching rows, while null means an exception.
            List f_info = new ArrayList();

            while (rs.next()) {
                Sequence oSeq;

                oSeq = new Sequence();
                // Each GuiConstants index is raised by one because JDBC numbers result columns
                // from 1. Only ten fields are filled: accession, seqNo, start, length, detail
                // seqNo and offset, parent, proxy file, label and note.
                oSeq.setAccessionNo(rs.getString((GuiConstants.COL_ACCESSION_NO) + 1));
                oSeq.setSeqNo(rs.getInt((GuiConstants.COL_SEQ_NO) + 1));
                oSeq.setStartPos(rs.getInt((GuiConstants.COL_START_POS) + 1));
                oSeq.setSeqLength(rs.getInt((GuiConstants.COL_SEQ_LENGTH) + 1));
                oSeq.setDetailSeqNo(rs.getInt((GuiConstants.COL_DETAIL_SEQ_NO) + 1));
                oSeq.setDetailOffset(rs.getInt((GuiConstants.COL_DETAIL_OFFSET) + 1));
                oSeq.setParentSeqNo(rs.getInt((GuiConstants.COL_PARENT_SEQ_NO) + 1));
                oSeq.setProxyFileName(rs.getString((GuiConstants.COL_PROXY_FILE) + 1));
                oSeq.setFragmentLabel(rs.getString((GuiConstants.COL_FRAGMENT_LABEL) + 1));
                oSeq.setFragmentNote(rs.getString((GuiConstants.COL_FRAGMENT_NOTE) + 1));
                f_info.add(oSeq);
            }

            return f_info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same query, token map and row mapping as getFragments, except that seqType 9 always uses "
     * 1" for #FRAG_SEQTYPE# instead of a caller-chosen fragment type.
     */
    @Override
    public List loadFragments(int seqNo, int fid, int sort_col,
            String status) {
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_FRAG");
            HashMap hashTab = new HashMap();

            // Status tokens follow seqType exactly as in getFragments; a seqType of 2 and any
            // unlisted value both end with the plain columns.
            switch (this.seqType) {
                default:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    // no break: case 2 puts the same values
                case 2:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    break;
                case 7:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEBLASTSEARCHSTATUS"));
                    break;
                case 9:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGBLASTSEARCHSTATUS"));
                    break;
                case 10:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGBLASTSRCHSTATUS"));
                    break;
            }

            // seqType 7 and 10 give " 2", 9 gives " 1", and any other seqType leaves
            // #FRAG_SEQTYPE# unset.
            if (this.seqType == 7) {
                hashTab.put("#FRAG_SEQTYPE#", " 2");
            } else if (this.seqType == 9) {
                hashTab.put("#FRAG_SEQTYPE#", " 1");
            } else if (this.seqType == 10) {
                hashTab.put("#FRAG_SEQTYPE#", " 2");
            }

            hashTab.put("#MSEQNO#", "" + seqNo);
            hashTab.put("#SORT_COL#", "" + sort_col);
            hashTab.put("#STATUS#", status);

            String query = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
            List f_info = new ArrayList();

            // Rows are read into new Sequence objects in the order the query returns them. Columns
            // not listed below keep the defaults of a new Sequence.
            while (rs.next()) {
                Sequence oSeq;

                oSeq = new Sequence();
                oSeq.setAccessionNo(rs.getString((GuiConstants.COL_ACCESSION_NO) + 1));
                oSeq.setSeqNo(rs.getInt((GuiConstants.COL_SEQ_NO) + 1));
                oSeq.setStartPos(rs.getInt((GuiConstants.COL_START_POS) + 1));
                oSeq.setSeqLength(rs.getInt((GuiConstants.COL_SEQ_LENGTH) + 1));
                oSeq.setDetailSeqNo(rs.getInt((GuiConstants.COL_DETAIL_SEQ_NO) + 1));
                oSeq.setDetailOffset(rs.getInt((GuiConstants.COL_DETAIL_OFFSET) + 1));
                oSeq.setParentSeqNo(rs.getInt((GuiConstants.COL_PARENT_SEQ_NO) + 1));
                oSeq.setProxyFileName(rs.getString((GuiConstants.COL_PROXY_FILE) + 1));
                oSeq.setFragmentLabel(rs.getString((GuiConstants.COL_FRAGMENT_LABEL) + 1));
                oSeq.setFragmentNote(rs.getString((GuiConstants.COL_FRAGMENT_NOTE) + 1));
                f_info.add(oSeq);
            }

            return f_info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param seqNo
     * @return ResultSet object containing sequence information
     */
    public ResultSet getSelectedSequences(int seqNo) {
        // Runs GET_SEL_SEQ for a single seqNo with the seqType-dependent status tokens. No
        // #SEQTYPE# or #FRAG_SEQTYPE# token is supplied. Returns the open ResultSet, or null after
        // printing a failure.
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_SEL_SEQ");
            HashMap hashTab = new HashMap();
            switch (this.seqType) {
                default:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    // no break: case 2 puts the same values
                case 2:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    break;
                case 7:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEBLASTSEARCHSTATUS"));
                    break;
                case 9:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGBLASTSEARCHSTATUS"));
                    break;
                case 10:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGBLASTSRCHSTATUS"));
                    break;
            }
            // #SEQNO# is the only row selector this query receives.
            hashTab.put("#SEQNO#", "" + seqNo);
            String query = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            return PAppDataBase.getDatabase().executeQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return ResultSet containing all the available sequences for the
     * project and their associated properties.
     */
    public ResultSet getAllSequences() {
        // Lists the project's sequences through GET_ALL_SEQ, with status tokens chosen by seqType
        // and #SEQTYPE# fixed at " 0". Returns null after printing a failure.
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_ALL_SEQ");
            HashMap hashTab = new HashMap();
            switch (this.seqType) {
                default:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    // no break: case 2 puts the same values
                case 2:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "PRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "PROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PPAIRBLASTSEARCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "PROBEBLASTSEARCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "AMPLICONBLASTSEARCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "BLASTSEARCHSTATUS"));
                    break;
                case 7:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "GENOMEPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#",
                            "" + this.getStatusValue(0, "GENOMEBLASTSEARCHSTATUS"));
                    break;
                case 9:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "TILINGBLASTSEARCHSTATUS"));
                    break;
                case 10:
                    hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPRIMERSEARCHSTATUS"));
                    hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBESEARCHSTATUS"));
                    hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPPAIRBLASTSRCHSTATUS"));
                    hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGPROBEBLASTSRCHSTATUS"));
                    hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGAMPBLASTSRCHSTATUS"));
                    hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                            "RESEQUENCINGBLASTSRCHSTATUS"));
                    break;
            }
            hashTab.put("#SEQTYPE#", " 0");

            String query = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);

            return PAppDataBase.getDatabase().executeQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes a sequence and the results stored for it.
     *
     * @param seqNo
     */
    @Override
    public void deleteSequence(int seqNo) {
        // removeSequence deletes this sequence's own rows and, for a top-level sequence, its
        // fragments together with their results. Each manager below then drops the primer, probe,
        // oligo, blast, amplicon and feature results stored under seqNo itself.
        this.removeSequence(seqNo);
        ManagerRegistry.getPrimerManager().deleteForSequence(seqNo);
        ManagerRegistry.getProbeManager().deleteForSequence(seqNo);
        ManagerRegistry.getOligoManager().deleteForSequence(seqNo);
        ManagerRegistry.getBlastManager().deleteForSequence(seqNo);
        ManagerRegistry.getAmpliconManager().deleteForSequence(seqNo);
        ManagerRegistry.getFeatureManager().deleteForSequence(seqNo);
    }

    /**
     * Reads the stored row before anything is deleted, because its seq type and parent seqNo
     * decide which later steps run.
     */
    protected void removeSequence(int seqNo) {
        Sequence seq = this.getSequenceWithoutBases(seqNo);
        // remove Proxy file
        if (seq.getSeqType() == 7) {
            // Only seq type 7 has its proxy file removed, with the path built as in
            // insertSequence. Any exception while deleting the file is ignored, so the row
            // deletions still take place.
            try {
                String path = System.getProperty("user.dir")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("PROXY_FILES_FOLDER")
                        + System.getProperty("file.separator")
                        + System.getProperty("project.identifier")
                        + System.getProperty("file.separator") + seq.getProxyFileName();
                File f = new File(path);
                if (f.exists()) {
                    f.delete();
                }
            } catch (Exception ex) {
            }
        }

        // GET CHILDREN FRAGMENT SEQNOS
        if (seq.getParentSeqNo() == 0) {
            // A parent seqNo of 0 marks a top-level sequence, so only such a sequence has its
            // fragment sequences and their results deleted. Removing a fragment does not cascade
            // further.
            deleteSequenceFragments(seqNo);
        }
        // The sequence's own props, fragment and repeat region rows are deleted last.
        deleteSequenceProps(seqNo);
    }

    /**
     * Deletes the properties, fragment rows and repeat regions of a sequence.
     *
     * @param seqNo
     */
    public void deleteSequenceProps(int seqNo) {
        // Runs three deletes keyed by #SEQNO# from the inherited queryGroup (props rows, fragment
        // rows, then repeat region props) and then tells the props manager to drop its data for
        // seqNo. Nothing here catches exceptions.
        String qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PROPS_QRY");
        HashMap hashTab = new HashMap();
        hashTab.put("#SEQNO#", "" + seqNo);
        qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
        PAppDataBase.getDatabase().executeUpdate(qryStr);

        qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_SEQFRAGMENTS_QRY");
        hashTab = new HashMap();
        hashTab.put("#SEQNO#", "" + seqNo);
        qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);

        PAppDataBase.getDatabase().executeUpdate(qryStr);

        qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_REPEAT_RGN_PROPS_QRY");
        // The third delete reuses the map built for the second one, which holds the same #SEQNO#
        // value.
        qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
        PAppDataBase.getDatabase().executeUpdate(qryStr);
        ManagerRegistry.getPropsManager().deleteForSequence(seqNo);
    }

    /**
     * Deletes the properties, fragment rows and repeat regions of the given
     * sequences.
     *
     * @param seqList
     */
    public void deleteSequences(List seqList) {

        // end caps each batch at 500 entries. segSize is set by the inner loop and then advances
        // i. For 1,200 seqNos the batches hold 500, 500 and 200 entries, and i takes the values 0,
        // 500, 1000 and 1200.
        int end = 500;
        int segSize = 0;
        if (seqList.size() > 0) {
            String seqNo;
            // delete in batches of at most 500 seqnos
            for (int i = 0; i < seqList.size(); i = i + segSize) {
                // Each batch string starts with a space and gains "n," for each seqNo. For seqNos
                // 4, 7 and 9 it becomes " 4,7,9,", and cutting the last character leaves " 4,7,9".
                // The list must hold Integer objects, or the cast throws.
                seqNo = " ";
                for (segSize = 0; i + segSize < seqList.size() && segSize < end; segSize++) {
                    seqNo += ( (Integer) seqList.get(segSize + i) ).intValue() + ",";
                }
                seqNo = seqNo.substring(0, seqNo.length() - 1);
                // Each batch runs the same three deletes as deleteSequenceProps, using the
                // MULTIPLE query variants with the comma-separated list in #SEQNO#.
                String qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_MULTIPLE_PROPS_QRY");
                HashMap hashTab = new HashMap();
                hashTab.put("#SEQNO#", seqNo);
                qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
                PAppDataBase.getDatabase().executeUpdate(qryStr);

                qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_MULTIPLE_SEQFRAGMENTS_QRY");
                hashTab = new HashMap();
                hashTab.put("#SEQNO#", seqNo);
                qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);

                PAppDataBase.getDatabase().executeUpdate(qryStr);

                qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_MULTI_REPEAT_RGN_QRY");
                qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
                PAppDataBase.getDatabase().executeUpdate(qryStr);
            }
        }
        // The props manager is called once with the whole list after all batches. It is also
        // called for an empty list, in which case no delete query runs.
        ManagerRegistry.getPropsManager().deleteForSequences(seqList);
    }

    /**
     *
     * @param seqNo
     */
    public List getFragmentSeqnos(int seqNo) {
        // Returns the seqNos of the fragment rows under main sequence seqNo, as Integers from
        // column 1. The list is created before the try, so the result is never null; after a
        // failure it holds the rows read so far.
        List fragmentSeqNos = new ArrayList();
        try {

            String qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_FRAGEMENT_SEQNO_QRY");
            HashMap hashTab = new HashMap();
            hashTab.put("#MSEQNO#", "" + seqNo);
            qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);

            while (rs.next()) {
                fragmentSeqNos.add(new Integer(rs.getInt(1)));
            }
            return fragmentSeqNos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentSeqNos;
    }

    /**
     *
     * @param seqNo
     */
    public List getOligoSearchFragSeqnos(int seqNo, int proxySeqNo) {
        // Works like getFragmentSeqnos but runs GET_OLIGOSEARCH_FRAG_SEQNO_QRY. The proxySeqNo
        // argument is placed under the #SEQTYPE# token.
        List fragmentSeqNos = new ArrayList();
        try {

            String qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_OLIGOSEARCH_FRAG_SEQNO_QRY");
            HashMap hashTab = new HashMap();
            hashTab.put("#MSEQNO#", "" + seqNo);
            hashTab.put("#SEQTYPE#", "" + proxySeqNo);

            qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);

            while (rs.next()) {
                fragmentSeqNos.add(new Integer(rs.getInt(1)));
            }
            return fragmentSeqNos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentSeqNos;
    }

    /**
     *
     * @param seqNo
     */
    public void deleteSequenceFragments(int seqNo) {
        // Collects the child seqNos once and passes the same list to every step. Oligo and blast
        // results go first, then the fragments' own rows through deleteSequences, then feature,
        // primer, probe and amplicon results. With no children, every step receives an empty list.
        List fragmentSeqNos = this.getFragmentSeqnos(seqNo);
        ManagerRegistry.getOligoManager().deleteForSequences(fragmentSeqNos);
        ManagerRegistry.getBlastManager().deleteForSequences(fragmentSeqNos);
        this.deleteSequences(fragmentSeqNos);
        ManagerRegistry.getFeatureManager().deleteForSequences(fragmentSeqNos);
        ManagerRegistry.getPrimerManager().deleteForSequences(fragmentSeqNos);
        ManagerRegistry.getProbeManager().deleteForSequences(fragmentSeqNos);
        ManagerRegistry.getAmpliconManager().deleteForSequences(fragmentSeqNos);
    }

    /**
     * Applies the same deletion order as deleteSequenceFragments to the fragment seqNos that
     * getOligoSearchFragSeqnos selects for seqNo and proxySeqno.
     */
    public void deleteOligoSearchFragments(int seqNo, int proxySeqno) {
        List fragmentSeqNos = this.getOligoSearchFragSeqnos(seqNo, proxySeqno);

        ManagerRegistry.getOligoManager().deleteForSequences(fragmentSeqNos);
        ManagerRegistry.getBlastManager().deleteForSequences(fragmentSeqNos);
        this.deleteSequences(fragmentSeqNos);
        ManagerRegistry.getFeatureManager().deleteForSequences(fragmentSeqNos);
        ManagerRegistry.getPrimerManager().deleteForSequences(fragmentSeqNos);
        ManagerRegistry.getProbeManager().deleteForSequences(fragmentSeqNos);
        ManagerRegistry.getAmpliconManager().deleteForSequences(fragmentSeqNos);
    }

    /**
     *
     * @param seqNo
     */
    protected void deleteSeqFragments(int seqNo) {
        // Deletes only the fragment rows for seqNo, which is the second of the three deletes in
        // deleteSequenceProps. Props and repeat region rows stay in place.
        String qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_SEQFRAGMENTS_QRY");
        HashMap hashTab = new HashMap();
        hashTab.put("#SEQNO#", "" + seqNo);
        qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
        PAppDataBase.getDatabase().executeUpdate(qryStr);
    }

    /**
     * Loads the sequence information from the database using the seqno as the
     * id.
     *
     * @param seqNo
     * @return oSeq Sequence object
     */
    @Override
    public Sequence getSequence(int seqNo) {
        // The Sequence is created before the query, so a default object comes back when no row
        // matches or the read fails. Only the first row is used.
        Sequence oSeq = new Sequence();
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_SEQ_QRY");
            HashMap hashTab = new HashMap();
            hashTab.put("#SEQNO#", "" + seqNo);
            qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            if (rs.next()) {
                // GET_SEQ_QRY must return these 16 columns in this order. Column 7 is the
                // descriptor text, wrapped in a new SeqDescriptor, and columns 15 and 16 carry the
                // detail seqNo and offset.
                oSeq.setSeqNo(rs.getInt(1));
                oSeq.setAccessionNo(rs.getString(2));
                oSeq.setSeqType(rs.getInt(3));
                oSeq.setSeqName(rs.getString(4));
                oSeq.setSeqLength(rs.getInt(5));
                oSeq.setInputType(rs.getInt(6));
                oSeq.setDescriptor(new SeqDescriptor(rs.getString(7)));
                oSeq.setDescriptorCode(rs.getInt(8));
                oSeq.setSeqMode(rs.getInt(9));
                oSeq.setParentSeqNo(rs.getInt(10));
                oSeq.setPropsFile(rs.getString(11));
                oSeq.setFragmentType(rs.getInt(12));
                oSeq.setStartPos(rs.getInt(13));
                oSeq.setProxyFileName(rs.getString(14));
                oSeq.setDetailSeqNo(rs.getInt(15));
                oSeq.setDetailOffset(rs.getInt(16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oSeq;
    }

    /**
     *
     * @param oSeq
     */
    private void loadSeqDetail(Sequence oSeq) {
        // Overwrites the detail seqNo and offset of the given Sequence from the first row of
        // GET_SEQDETAIL_QRY for its seqNo. With no row, the object is left unchanged.
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_SEQDETAIL_QRY");
            HashMap hashTab = new HashMap();
            hashTab.put("#SEQNO#", "" + oSeq.getSeqNo());
            qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);

            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            if (rs.next()) {
                oSeq.setDetailSeqNo(rs.getInt(1));
                oSeq.setDetailOffset(rs.getInt(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new sequence to the data store.
     *
     * @param oSeq
     * @return int the seqNo of the new sequence added
     */
    public int addSequence(Sequence oSeq) {
        // Inserts the same 40-parameter row as insertSequence, with these differences: no
        // accession check or shortening, the descriptor code taken from getDescriptor().getCode(),
        // no props file load, and a detail row that uses whatever detail seqNo and offset oSeq
        // already holds.
        try {
            // The new seqNo is stored on oSeq first and is what the method returns, even when a
            // later step prints an exception instead of inserting.
            oSeq.setSeqNo(getNextSeqNo());
            boolean propsFileExist = ManagerRegistry.getPropsManager().hasPropsFile(
                    oSeq.getSeqNo(), oSeq.getProps());
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "ADD_PROPS_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
            pstmt.setInt(1, oSeq.getSeqNo());
            pstmt.setInt(3, oSeq.getInputType());
            pstmt.setString(4, oSeq.getSeqName());
            pstmt.setInt(5, oSeq.getSeqLength());
            pstmt.setInt(6, oSeq.getDescriptor().getCode());
            pstmt.setInt(7, oSeq.getSeqMode());
            pstmt.setString(2, oSeq.getAccessionNo());
            pstmt.setString(8, oSeq.getDescriptor().toString());
            String noSearch = SeqConstants.SEARCH_STATUS[0];
            pstmt.setString(9, noSearch);
            pstmt.setString(10, noSearch);
            pstmt.setString(11, noSearch);
            pstmt.setString(12, noSearch);
            pstmt.setString(13, noSearch);
            pstmt.setString(14, noSearch);
            // Parameter 15 gets the props file name whenever hasPropsFile returned true, with no
            // check on the name itself.
            if (propsFileExist) {
                pstmt.setString(15, oSeq.getPropsFile());
            } else {
                pstmt.setString(15, noSearch);
            }
            pstmt.setInt(16, oSeq.getFragmentType());
            pstmt.setInt(17, oSeq.getParentSeqNo());
            pstmt.setInt(18, oSeq.getSeqType());
            pstmt.setString(19, oSeq.getProxyFileName());
            pstmt.setInt(20, oSeq.getStartPos());
            pstmt.setString(21, noSearch);
            pstmt.setString(22, noSearch);
            pstmt.setString(23, noSearch);
            pstmt.setString(24, noSearch);
            pstmt.setString(25, noSearch);
            pstmt.setString(26, noSearch);
            pstmt.setString(27, noSearch);
            pstmt.setString(28, noSearch);
            pstmt.setString(29, noSearch);
            pstmt.setString(30, noSearch);
            pstmt.setString(31, noSearch);
            pstmt.setString(32, noSearch);
            pstmt.setString(33, noSearch);
            pstmt.setString(34, noSearch);
            pstmt.setString(35, noSearch);
            pstmt.setString(36, noSearch);
            pstmt.setString(37, noSearch);
            pstmt.setString(38, noSearch);
            pstmt.setString(39, noSearch);
            pstmt.setString(40, "");
            // As in insertSequence, the detail row is written before the main row runs.
            this.addDetailProps(oSeq);

            pstmt.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return oSeq.getSeqNo();
    }

    /**
     *
     * @param oSeq
     */
    public void replaceSequence(Sequence oSeq) {
        try {
            // Keeps oSeq's existing seqNo; getNextSeqNo is not called. removeSequence first clears
            // the stored row, the fragments of a top-level sequence and, for seq type 7, the proxy
            // file. Probe results are then dropped, and the same 40-parameter insert is repeated
            // with the new data.
            removeSequence(oSeq.getSeqNo());
            ManagerRegistry.getProbeManager().deleteForSequence(oSeq.getSeqNo());
            boolean propsFileExist = ManagerRegistry.getPropsManager().hasPropsFile(
                    oSeq.getSeqNo(), oSeq.getProps());
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "ADD_PROPS_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
            pstmt.setInt(1, oSeq.getSeqNo());
            pstmt.setInt(3, oSeq.getInputType());
            pstmt.setString(4, oSeq.getSeqName());
            pstmt.setInt(5, oSeq.getSeqLength());
            pstmt.setInt(6, oSeq.getDescriptor().getCode());
            pstmt.setInt(7, oSeq.getSeqMode());
            pstmt.setString(2, oSeq.getAccessionNo());
            pstmt.setString(8, oSeq.getDescriptor().toString());
            String noSearch = SeqConstants.SEARCH_STATUS[0];
            pstmt.setString(9, noSearch);
            pstmt.setString(10, noSearch);
            pstmt.setString(11, noSearch);
            pstmt.setString(12, noSearch);
            pstmt.setString(13, noSearch);
            pstmt.setString(14, noSearch);
            if (propsFileExist) {
                pstmt.setString(15, oSeq.getPropsFile());
            } else {
                pstmt.setString(15, noSearch);
            }
            pstmt.setInt(16, oSeq.getFragmentType());
            pstmt.setInt(17, oSeq.getParentSeqNo());
            pstmt.setInt(18, oSeq.getSeqType());
            pstmt.setString(19, oSeq.getProxyFileName());
            pstmt.setInt(20, oSeq.getStartPos());
            pstmt.setString(21, noSearch);
            pstmt.setString(22, noSearch);
            pstmt.setString(23, noSearch);
            pstmt.setString(24, noSearch);
            pstmt.setString(25, noSearch);
            pstmt.setString(26, noSearch);
            pstmt.setString(27, noSearch);
            pstmt.setString(28, noSearch);
            pstmt.setString(29, noSearch);
            pstmt.setString(30, noSearch);
            pstmt.setString(31, noSearch);
            pstmt.setString(32, noSearch);
            pstmt.setString(33, noSearch);
            pstmt.setString(34, noSearch);
            pstmt.setString(35, noSearch);
            pstmt.setString(36, noSearch);
            pstmt.setString(37, noSearch);
            pstmt.setString(38, noSearch);
            pstmt.setString(39, noSearch);
            pstmt.setString(40, "");
            this.addDetailProps(oSeq);

            pstmt.executeUpdate();
        } catch (SQLException e) {
            // Only SQLException is caught here; any other exception, including one from the
            // removal step, reaches the caller.
            e.printStackTrace();
        }

    }

    /**
     * Adds the detail information for the sequence.
     *
     * @param oMainSeq
     */
    public void addDetailProps(Sequence oMainSeq) {
        // Writes one row of seqNo, detail seqNo and detail offset. insertSequence sets the last
        // two to its own seqNo and 0 before calling, while addSequence and replaceSequence pass
        // whatever the object holds.
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "ADD_DETAIL_PROPS_QRY");
            PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qryStr);
            pstmt.setInt(1, oMainSeq.getSeqNo());
            pstmt.setInt(2, oMainSeq.getDetailSeqNo());
            pstmt.setInt(3, oMainSeq.getDetailOffset());

            pstmt.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param tmpSelectedList
     * @return
     */
    @Override
    public int getTotalCount(List tmpSelectedList) {
        // The seqNo list starts as "0," so it still holds a value when no selected sequence
        // qualifies. With none it becomes "0", and with qualifying seqNos 5 and 8 it becomes
        // "0,5,8".
        String seqNo = "0,";
        SeqInfo oSeqInfo = null;
        Sequence oSeq = null;
        ResultSet rs = null;
        int totalCount = 0;
        int fragmentCount = 0;
        // Each SeqInfo costs one getSequenceWithoutBases query. Every selected entry adds 1 to
        // totalCount, but only entries whose stored fragment type is 1 add their seqNo to the
        // fragment count query.
        for (int i = 0; i < tmpSelectedList.size(); i++) {
            oSeqInfo = (SeqInfo) tmpSelectedList.get(i);

            oSeq = this.getSequenceWithoutBases(oSeqInfo
                    .getSeqNo());
            // count fragments only for original sequences
            if (oSeq.getFragmentType() == 1) {
                seqNo += oSeqInfo.getSeqNo() + ",";
            }
            totalCount++;
        }
        seqNo = seqNo.substring(0, seqNo.length() - 1);

        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_FRAGEMENT_COUNT_QRY");
            HashMap hashTab = new HashMap();
            hashTab.put("#MSEQNO#", "" + seqNo);
            qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            // Counts from all returned rows are summed. If the query fails, the sum so far is kept
            // and the failure is printed.
            while (rs.next()) {
                fragmentCount = fragmentCount + rs.getInt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A total of 500 or more is replaced by the number of 500-sized batches, rounded up: 1,200
        // becomes ceil(2.4) = 3, while 499 stays 499. The result adds the entry count, so 2
        // entries with 1,200 fragments give 5.
        if (fragmentCount >= 500) {
            fragmentCount =
                    (int) Math.ceil(fragmentCount / (float) 500);
        }
        return fragmentCount + totalCount;
    }

    /**
     *
     * @param oSeqNo
     * @return
     */
    @Override
    public int getFragmentCount(int oSeqNo) {
        // Returns 0 at once unless the stored sequence has fragment type 1. Otherwise the token is
        // "0," followed by oSeqNo, for example "0,42".
        String seqNo = "0,";
        Sequence oSeq = null;
        ResultSet rs = null;
        int fragmentCount = 0;
        oSeq = this.getSequenceWithoutBases(oSeqNo);
        if (oSeq.getFragmentType() == 1) {
            seqNo += oSeqNo;
        } else {
            return 0;
        }
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_FRAGEMENT_COUNT_QRY");
            HashMap hashTab = new HashMap();
            hashTab.put("#MSEQNO#", "" + seqNo);
            qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            rs = PAppDataBase.getDatabase().executeQuery(qryStr);
            while (rs.next()) {
                fragmentCount = fragmentCount + rs.getInt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same 500 rule as getTotalCount: 1,000 fragments give 2 and 300 give 300. Only
        // the fragment figure is returned, with nothing added for the sequence itself.
        if (fragmentCount >= 500) {
            fragmentCount =
                    (int) Math.ceil(fragmentCount / (float) 500);
        }
        return fragmentCount;
    }

    /**
     * Loads sequence without bases and the details for the given seq no
     *
     * @param seqNo
     * @return newSeq
     */
    public Sequence getSequenceWithoutBases(int seqNo) {
        ResultSet resultSet = null;
        // Returns a default Sequence when no row matches or the query fails, and only the first
        // row is read.
        Sequence newSeq = new Sequence();
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery(
                    "SEQUENCE",
                    "GET_NSEQ_WITHOUT_BASES_QRY");
            HashMap hashTab = new HashMap();
            hashTab.put("#SEQNO#", "" + seqNo);
            qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            resultSet = PAppDataBase.getDatabase().executeQuery(qryStr);
            if (resultSet.next()) {
                // Reads 12 columns, whose order differs from getSequence from column 7 on: here
                // column 7 is the descriptor code. No descriptor text, proxy file name, detail
                // seqNo or detail offset is set.
                newSeq.setSeqNo(resultSet.getInt(1));
                newSeq.setAccessionNo(resultSet.getString(2));
                newSeq.setSeqType(resultSet.getInt(3));
                newSeq.setSeqName(resultSet.getString(4));
                newSeq.setSeqLength(resultSet.getInt(5));
                newSeq.setInputType(resultSet.getInt(6));
                newSeq.setDescriptorCode(resultSet.getInt(7));
                newSeq.setSeqMode(resultSet.getInt(8));
                newSeq.setParentSeqNo(resultSet.getInt(9));
                newSeq.setPropsFile(resultSet.getString(10));
                newSeq.setFragmentType(resultSet.getInt(11));
                newSeq.setStartPos(resultSet.getInt(12));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newSeq;
    }

    @Override
    public String getSequenceDescription(int seqNo) {
        // Delegates to the base class. insertSequence uses it to fill the accession slot for input
        // type 3.
        return super.getSequenceDescription(seqNo);
    }

    /**
     * Returns the number used as object id for a sequence added into the
     * system.
     *
     * @return
     */
    @Override
    public int getNextSeqNo() {
        // Delegates to the base class. insertSequence and addSequence each call it once per new
        // sequence before binding parameter 1.
        return super.getNextSeqNo();
    }

    public ResultSet getResequencingResults(int seqNo) {
        // Unlike the listing methods, the status tokens here always name the RESEQUENCING columns,
        // whatever seqType holds, and #FRAG_SEQTYPE# is fixed at " 2". Returns the open ResultSet
        // for main sequence seqNo, or null after printing a failure.
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_RESEQ_RESULTS");
            HashMap hashTab = new HashMap();

            hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0,
                    "RESEQUENCINGPRIMERSEARCHSTATUS"));
            hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0,
                    "RESEQUENCINGPROBESEARCHSTATUS"));
            hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0,
                    "RESEQUENCINGPPAIRBLASTSRCHSTATUS"));
            hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0,
                    "RESEQUENCINGPROBEBLASTSRCHSTATUS"));
            hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0,
                    "RESEQUENCINGAMPBLASTSRCHSTATUS"));
            hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0,
                    "RESEQUENCINGBLASTSRCHSTATUS"));

            hashTab.put("#FRAG_SEQTYPE#", " 2");
            hashTab.put("#MSEQNO#", "" + seqNo);

            String query = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            return PAppDataBase.getDatabase().executeQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void copyFeatures(List origList, List newList) {
        // Copies the features of origList[i] to newList[i] pairwise, so both lists must hold
        // Integer seqNos in matching order. If either list is empty, nothing is copied.
        try {
            if (origList.size() == 0 || newList.size() == 0) {
                return;
            }
            // Iteration follows origList. If newList is shorter, get throws and the catch prints
            // it, leaving the pairs already copied in place.
            for (int i = 0; i < origList.size(); i++) {
                int origNo = ( (Integer) origList.get(i)).intValue();
                int newNo = ( (Integer) newList.get(i)).intValue();

                String query = "SELECT * FROM FEATUREINFO"
                               + " WHERE SEQNO = " + origNo;
                ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
                // These locals carry the current row's values from reading to insert. Their
                // defaults matter only when no row is read, and then no insert happens.
                int featureNo = -1;
                String featureType = "";
                String featureName = "";
                String locationDesc = "";
                int startPos = -1;
                int endPos = -1;
                String bases = "";
                int senseType = 1;
                String description = "";
                boolean status = true;
                while (rs.next()) {
                    featureNo = (rs.getInt("FEATURENO"));
                    featureType = (rs.getString("FEATURETYPE"));
                    featureName = (rs.getString("FEATURENAME"));
                    locationDesc = (rs.getString("LOCATIONDESC"));
                    startPos = (rs.getInt("STARTPOS"));
                    endPos = (rs.getInt("ENDPOS"));
                    bases = (rs.getString("BASES"));
                    senseType = (rs.getInt("SENSETYPE"));
                    description = (rs.getString("DESCRIPTION"));
                    status = (rs.getBoolean("STATUS"));
                    // bound parameters, so quotes in feature text cannot break the statement
                    PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(
                            "INSERT INTO FEATUREINFO VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
                    // Each copied row keeps all eleven column values except the first, which
                    // becomes newNo, so feature numbers stay the same under the new seqNo.
                    pstmt.setInt(1, newNo);
                    pstmt.setInt(2, featureNo);
                    pstmt.setString(3, featureType);
                    pstmt.setString(4, featureName);
                    pstmt.setString(5, locationDesc);
                    pstmt.setInt(6, startPos);
                    pstmt.setInt(7, endPos);
                    pstmt.setString(8, bases);
                    pstmt.setInt(9, senseType);
                    pstmt.setString(10, description);
                    pstmt.setBoolean(11, status);
                    pstmt.executeUpdate();
                    pstmt.close();
                }

                // Selection rows are copied the same way, keeping feature number and mode. This
                // statement is built only from int values.
                query = "SELECT * FROM FEATURESSELECTED"
                        + " WHERE SEQNO = " + origNo;
                rs = PAppDataBase.getDatabase().executeQuery(query);
                while (rs.next()) {
                    featureNo = rs.getInt("FEATURENO");
                    int mode = rs.getInt("MODE");
                    query = "INSERT INTO FEATURESSELECTED"
                            + " VALUES (" + newNo + "," + featureNo + "," + mode + " )";
                    PAppDataBase.getDatabase().executeUpdate(query);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getOriginalAccNo(int seqNo) {
        ResultSet resultSet = null;
        // Starts as "", which is the result when no row matches or the query fails.
        String accNo = "";
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_ORIGINALACCNO_QRY");
            HashMap hashTab2 = new HashMap();
            hashTab2.put("#SEQNO#", "" + seqNo);
            qryStr = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab2);

            resultSet = PAppDataBase.getDatabase().executeQuery(qryStr);
            if (resultSet.next()) {
                accNo = resultSet.getString(1);
                // Column 1 is preferred. When it is null or empty, column 2's value is used
                // instead, and that value may itself be null.
                if (accNo == null || accNo.isEmpty()) {
                    accNo = resultSet.getString(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accNo;
    }

    public ResultSet getTilingResults(int seqNo) {
        // Always uses the TILING status columns, whatever seqType holds, and sets #FRAG_SEQTYPE#
        // to " 2", whereas loadFragments uses " 1" for tiling. Returns the open ResultSet for main
        // sequence seqNo, or null after printing a failure.
        try {
            String qryStr = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                    "GET_TILING_RESULTS");
            HashMap hashTab = new HashMap();

            hashTab.put("#PRIMERSTATUS#", "" + this.getStatusValue(0, "TILINGPRIMERSEARCHSTATUS"));
            hashTab.put("#PROBESTATUS#", "" + this.getStatusValue(0, "TILINGPROBESEARCHSTATUS"));
            hashTab.put("#PPBLASTSTATUS#", "" + this.getStatusValue(0, "TILINGPPAIRBLASTSRCHSTATUS"));
            hashTab.put("#PROBEBLASTSTATUS#", "" + this.getStatusValue(0, "TILINGPROBEBLASTSRCHSTATUS"));
            hashTab.put("#AMPLBLASTSTATUS#", "" + this.getStatusValue(0, "TILINGAMPBLASTSRCHSTATUS"));
            hashTab.put("#SEQBLASTSTATUS#", "" + this.getStatusValue(0, "TILINGBLASTSEARCHSTATUS"));

            hashTab.put("#FRAG_SEQTYPE#", " 2");
            hashTab.put("#MSEQNO#", "" + seqNo);
            String query = PAppDataBase.getQueryManager().getQuery(qryStr, hashTab);
            return PAppDataBase.getDatabase().executeQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
