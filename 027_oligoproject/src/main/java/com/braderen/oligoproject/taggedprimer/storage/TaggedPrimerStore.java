/*
 * Saves and reads tagged primer design results per sequence number, using named SQL queries from
 * the "TAGGEDPRIMER" section of the shared query manager, with #NAME# placeholders filled from a
 * map or values bound to prepared-statement parameters. saveRows first calls delete, which clears
 * the sequence's primer rows, its error row and its nested primer rows, and then inserts one row
 * per pair, with bindPrimerPair filling parameters 3 to 49. Because delete also removes nested
 * primer rows, insertNestedPrimers must run after saveRows for the same sequence, or its rows are
 * wiped. Single-value and single-pair lookups read only the first row and pass #PP_CHECKED# as 1,
 * and setCheckedPrimer moves that flag from one pair to another. Caught failures are printed and
 * answered with a default (empty string, -1, a default PrimerPair or null); getNestedPrimerSeqNos
 * rethrows instead.
 */
package com.braderen.oligoproject.taggedprimer.storage;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taggedprimers.data.NestedPrimerPair;
import com.braderen.common.taggedprimers.data.TaggedPrimer;
import com.braderen.oligoproject.primer.db.PrimerDbBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * getColumnName, columnNames, itsSectionName and readPrimerPair are not declared here, so they
 * come from PrimerDbBase or its ancestors.
 */
public class TaggedPrimerStore extends PrimerDbBase
{
	public TaggedPrimerStore()
	{
		// Every getQuery(itsSectionName, key) call below reads its SQL from this section, so the
		// value must be set before any query method runs.
		itsSectionName = "TAGGEDPRIMER";
	}

	@Override
	public void initColumnNames()
	{
		int colid;
		// Row 0 holds the sense names and row 1 the antisense names. colid is set to 0 in the
		// first call and never changed, so every name in both rows is resolved with index 0.
		columnNames = new String[][]
		{
			{
				getColumnName(colid = 0, "SENSERATING"),
				getColumnName(colid, "SENSESEQBASE"),
				getColumnName(colid, "SENSEPOS"),
				getColumnName(colid, "SENSELENGTH"),
				getColumnName(colid, "SENSETM"),
				getColumnName(colid, "SENSEGSPTM"),
				getColumnName(colid, "SENSEGCPER"),
				getColumnName(colid, "SENSEHPDGINTR"),
				getColumnName(colid, "SENSEDIMERDGINTR"),
				getColumnName(colid, "SENSERUNLENGTH"),
				getColumnName(colid, "SENSEGCCLAMP")
			},
			{
				getColumnName(colid, "ANTIRATING"),
				getColumnName(colid, "ANTISEQBASE"),
				getColumnName(colid, "ANTIPOS"),
				getColumnName(colid, "ANTILENGTH"),
				getColumnName(colid, "ANTITM"),
				getColumnName(colid, "ANTIGSPTM"),
				getColumnName(colid, "ANTISENSEGCPER"),
				getColumnName(colid, "ANTIHPDGINTR"),
				getColumnName(colid, "ANTIDIMERDGINTR"),
				getColumnName(colid, "ANTIRUNLENGTH"),
				getColumnName(colid, "ANTIGCCLAMP")
			}
		};
	}

    @Override
    public void saveRows(List listPairs, int seqNo)
    {
        // Clearing first makes a save replace what was stored for seqNo. It also drops the error
        // row and the nested primer rows of that sequence.
        this.delete(seqNo);
        try
        {
            for(int j = 0; j < listPairs.size(); j++)
            {
                // Every element must be a PrimerPair whose sense and antisense primers are
                // TaggedPrimer. Any other type throws ClassCastException, which the catch below
                // takes, and the loop stops.
                PrimerPair primerPair = (PrimerPair)listPairs.get(j);
                // The query is fetched and a new statement is prepared for each pair, so each
                // execute works on its own statement.
                String addPropQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
                PreparedStatement addPropStmt = PAppDataBase.getDatabase().getPreparedStatement(addPropQry);
                addPropStmt.setInt(1, seqNo);
                addPropStmt.setInt(2, primerPair.getPrimerPairNo());
                // Parameters 1 and 2 are bound above and 50 and 51 below, so bindPrimerPair must
                // fill exactly 3 through 49 for the row to be complete.
                bindPrimerPair(addPropStmt, primerPair);
                addPropStmt.setInt(50, primerPair.getChecked());
                addPropStmt.setString(51, primerPair.getStatus());
                PAppDataBase.getDatabase().execute(addPropStmt);
            }

        }
        catch(Exception ex)
        {
            // A failure ends the loop. Pairs inserted before it stay, and because delete already
            // ran, the rows that were stored before this call are gone.
            ex.printStackTrace();
        }
    }

    @Override
    protected void bindPrimerPair(PreparedStatement addPropStmt, Object object)
    {
        PrimerPair primerPair = (PrimerPair)object;
        try
        {
			// Parameters 3 to 21 are the sense primer, 22 to 40 the antisense primer in the same
			// order, and 41 to 49 the pair-level values.
			addPropStmt.setFloat(3,primerPair.getSensePrimer().getRating());
			addPropStmt.setString(4,primerPair.getSensePrimer().getBases());
			// The tagged name and tagged Tm need the TaggedPrimer cast. A ClassCastException is
			// not caught here and goes on to the catch in saveRows.
			addPropStmt.setString(5,((TaggedPrimer)primerPair.getSensePrimer()).getTaggedName());
			addPropStmt.setInt(6,primerPair.getSensePrimer().getstartPos());
			addPropStmt.setInt(7,primerPair.getSensePrimer().getLength());
			addPropStmt.setFloat(8,((TaggedPrimer)primerPair.getSensePrimer()).getTaggedTm());
			addPropStmt.setFloat(9,primerPair.getSensePrimer().getTm());
			addPropStmt.setFloat(10,primerPair.getSensePrimer().getGCPer());
			addPropStmt.setFloat(11,primerPair.getSensePrimer().getHPDgIntr());
			addPropStmt.setFloat(12,primerPair.getSensePrimer().getHPDg3End());
			addPropStmt.setFloat(13,primerPair.getSensePrimer().getDimerDgIntr());
			addPropStmt.setFloat(14,primerPair.getSensePrimer().getDimerDg3End());
			addPropStmt.setInt(15,primerPair.getSensePrimer().getRunLength());
			addPropStmt.setInt(16,primerPair.getSensePrimer().getGCClamp());
			addPropStmt.setFloat(17,primerPair.getSensePrimer().get3EndDg());
			addPropStmt.setInt(18,primerPair.getSensePrimer().getHPBondIntr());
			addPropStmt.setInt(19,primerPair.getSensePrimer().getHPBond3End());
			addPropStmt.setInt(20,primerPair.getSensePrimer().getDimerBondIntr());
			addPropStmt.setInt(21,primerPair.getSensePrimer().getDimerBond3End());
			// The antisense fields use the same layout shifted by 19. For example, rating goes
			// from 3 to 22, bases from 4 to 23 and tagged Tm from 8 to 27.
			addPropStmt.setFloat(22,primerPair.getAntiSensePrimer().getRating());
			addPropStmt.setString(23,primerPair.getAntiSensePrimer().getBases());
			addPropStmt.setString(24,((TaggedPrimer)primerPair.getAntiSensePrimer()).getTaggedName());
			addPropStmt.setInt(25,primerPair.getAntiSensePrimer().getstartPos());
			addPropStmt.setInt(26,primerPair.getAntiSensePrimer().getLength());
			addPropStmt.setFloat(27,((TaggedPrimer)primerPair.getAntiSensePrimer()).getTaggedTm());
			addPropStmt.setFloat(28,primerPair.getAntiSensePrimer().getTm());
			addPropStmt.setFloat(29,primerPair.getAntiSensePrimer().getGCPer());
			addPropStmt.setFloat(30,primerPair.getAntiSensePrimer().getHPDgIntr());
			addPropStmt.setFloat(31,primerPair.getAntiSensePrimer().getHPDg3End());
			addPropStmt.setFloat(32,primerPair.getAntiSensePrimer().getDimerDgIntr());
			addPropStmt.setFloat(33,primerPair.getAntiSensePrimer().getDimerDg3End());
			addPropStmt.setInt(34,primerPair.getAntiSensePrimer().getRunLength());
			addPropStmt.setInt(35,primerPair.getAntiSensePrimer().getGCClamp());
			addPropStmt.setFloat(36,primerPair.getAntiSensePrimer().get3EndDg());
			addPropStmt.setInt(37,primerPair.getAntiSensePrimer().getHPBondIntr());
			addPropStmt.setInt(38,primerPair.getAntiSensePrimer().getHPBond3End());
			addPropStmt.setInt(39,primerPair.getAntiSensePrimer().getDimerBondIntr());
			addPropStmt.setInt(40,primerPair.getAntiSensePrimer().getDimerBond3End());
			// These pair-level values fill 41 to 49, after both primer blocks.
			addPropStmt.setFloat(41,primerPair.getPairRating());
			addPropStmt.setInt(42,primerPair.getProdLength());
			addPropStmt.setFloat(43,primerPair.getProdTm());
			addPropStmt.setFloat(44,primerPair.getProdTaOpt());
			addPropStmt.setFloat(45,primerPair.getAmbiguousBases());
			addPropStmt.setFloat(46,primerPair.getCrossDimerDgIntr());
			addPropStmt.setInt(47,primerPair.getCrossDimerBondsIntr());
			addPropStmt.setFloat(48,primerPair.getCrossDimerDg3End());
			addPropStmt.setInt(49,primerPair.getCrossDimerBonds3End());

        }
        catch(SQLException se)
        {
            // A SQLException is only printed here, so saveRows still binds 50 and 51 and executes
            // the statement with whatever was bound before the failure.
            se.printStackTrace();
        }
    }

    @Override
    public void delete(int seqNo)
    {
        String delPropQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        HashMap replacements = new HashMap();
        // seqNo is written as decimal text, for example 42 becomes "42". The same map then fills
        // the error-delete query too.
        replacements.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
        delPropQry = PAppDataBase.getQueryManager().getQuery(delPropQry, replacements);
        PAppDataBase.getDatabase().executeUpdate(delPropQry);
        String delErrQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
        delErrQry = PAppDataBase.getQueryManager().getQuery(delErrQry, replacements);
        PAppDataBase.getDatabase().executeUpdate(delErrQry);
        // Nested primer rows are tied to the sequence as well and are cleared with it.
        deleteNestedPrimers(seqNo);
    }

    @Override
    public Vector fetchRows(int seqNo)
    {
        // Always null. Rows are read through fetchResultSet, getPrimerPair or loadPrimerPair
        // instead.
        return null;
    }

    @Override
    public String getSeqBase(int seqNo, boolean isForwardPrimer)
    {
        String seqBase = "";
        try
        {
            String getBestBasesQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
            HashMap vals = new HashMap();
            vals.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
            // Only checked pairs are asked for, so the bases come from the checked pair.
            vals.put("#PP_CHECKED#", "1");
            getBestBasesQry = PAppDataBase.getQueryManager().getQuery(getBestBasesQry, vals);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(getBestBasesQry);
            // Only the first row is read. With no row, or on a SQLException, the empty string set
            // above is returned.
            if(rs.next())
                if(isForwardPrimer)
                    seqBase = rs.getString(getColumnName(0, "SENSESEQBASE"));
                else
                    seqBase = rs.getString(getColumnName(0, "ANTISEQBASE"));
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return seqBase;
    }

    public String getBestBasesForPair(int seqNo, int pairNo, boolean bFwd)
    {
        String seqBase = "";
        try
        {
            String getBestBasesQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
            HashMap vals = new HashMap();
            vals.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
            // The same query as getSeqBase, with the pair number also supplied as #PP_NO#.
            vals.put("#PP_NO#", (new StringBuilder()).append(pairNo).toString());
            vals.put("#PP_CHECKED#", "1");
            getBestBasesQry = PAppDataBase.getQueryManager().getQuery(getBestBasesQry, vals);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(getBestBasesQry);
            if(rs.next())
                if(bFwd)
                    seqBase = rs.getString(getColumnName(0, "SENSESEQBASE"));
                else
                    seqBase = rs.getString(getColumnName(0, "ANTISEQBASE"));
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return seqBase;
    }

    @Override
    public ResultSet fetchResultSet(int seqNo)
    {
       // With checkedState 0, queryPrimerResults uses a different query or checked value from
       // getCheckedPrimerResults; see queryPrimerResults.
       return queryPrimerResults(seqNo, 0);
    }

    @Override
    public int getPrimerPairNo(int seqNo)
    {
        // -1 stays when no checked row exists or reading the row fails.
        int pairNo = -1;
        String getPPNoQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
        HashMap vals = new HashMap();
        vals.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
        vals.put("#PP_CHECKED#", "1");
        getPPNoQry = PAppDataBase.getQueryManager().getQuery(getPPNoQry, vals);
        // The query runs outside the try, so only reading the row is guarded by the catch below.
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(getPPNoQry);
        try
        {
            if(rs.next())
                pairNo = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
        }

        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return pairNo;
    }

    /**
     * Always returns a PrimerPair. If no checked row is found, it is a freshly constructed one with
     * default values.
     */
    public PrimerPair loadPrimerPair(int seqNo)
    {
        PrimerPair primerPair = new PrimerPair();
        try
        {
            ResultSet rs;
            String getPropsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
            HashMap vals = new HashMap();
            // #VAL# is passed as 1 here, the same value queryPrimerResults passes when exactly one
            // checked primer exists.
            vals.put("#VAL#", "1");
            vals.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
            vals.put("#PP_CHECKED#", "1");
            getPropsQry = PAppDataBase.getQueryManager().getQuery(getPropsQry, vals);
            rs = PAppDataBase.getDatabase().executeQuery(getPropsQry);
                if(rs.next())
                {
					// Each column is copied into the primers of the new PrimerPair. The tagged
					// name and tagged Tm bound by bindPrimerPair are not read here.
					primerPair.setSeqNo(rs.getInt(getColumnName(0, "SEQNO")));
					primerPair.setPrimerPairNo(rs.getInt(getColumnName(0, "PRIMERPAIRNO")));
					primerPair.getSensePrimer().setRating(rs.getFloat(getColumnName(0, "SENSERATING")));
					primerPair.getSensePrimer().setBases(rs.getString(getColumnName(0, "SENSESEQBASE")));
					primerPair.getSensePrimer().setStartPos(rs.getInt(getColumnName(0, "SENSEPOS")));
					primerPair.getSensePrimer().setLength(rs.getInt(getColumnName(0, "SENSELENGTH")));
					primerPair.getSensePrimer().setTm(rs.getFloat(getColumnName(0, "SENSETM")));
					primerPair.getSensePrimer().setGCPer(rs.getFloat(getColumnName(0, "SENSEGCPER")));
					primerPair.getSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(0, "SENSEHPDGINTR")));
					primerPair.getSensePrimer().setHPDg3End(rs.getFloat(getColumnName(0, "SENSEHPDG3END")));
					primerPair.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(0, "SENSEDIMERDGINTR")));
					primerPair.getSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(0, "SENSEDIMERDG3END")));
					primerPair.getSensePrimer().setRunLength(rs.getInt(getColumnName(0, "SENSERUNLENGTH")));
					primerPair.getSensePrimer().setGCClamp(rs.getInt(getColumnName(0, "SENSEGCCLAMP")));
					primerPair.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(0, "SENSE3ENDDG")));
					primerPair.getSensePrimer().setHPBondIntr(rs.getInt(getColumnName(0, "SENSEHPBONDINTR")));
					primerPair.getSensePrimer().setHPBond3End(rs.getInt(getColumnName(0, "SENSEHPBOND3END")));
					primerPair.getSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(0, "SENSEDIMERBONDINTR")));
					primerPair.getSensePrimer().setDimerBond3End(rs.getInt(getColumnName(0, "SENSEDIMERBOND3END")));
					primerPair.getAntiSensePrimer().setRating(rs.getFloat(getColumnName(0, "ANTIRATING")));
					primerPair.getAntiSensePrimer().setBases(rs.getString(getColumnName(0, "ANTISEQBASE")));
					primerPair.getAntiSensePrimer().setStartPos(rs.getInt(getColumnName(0, "ANTIPOS")));
					primerPair.getAntiSensePrimer().setLength(rs.getInt(getColumnName(0, "ANTILENGTH")));
					primerPair.getAntiSensePrimer().setTm(rs.getFloat(getColumnName(0, "ANTITM")));
					primerPair.getAntiSensePrimer().setGCPer(rs.getFloat(getColumnName(0, "ANTISENSEGCPER")));
					primerPair.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(0, "ANTIHPDGINTR")));
					primerPair.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumnName(0, "ANTIHPDG3END")));
					primerPair.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(0, "ANTIDIMERDGINTR")));
					primerPair.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(0, "ANTIDIMERDG3END")));
					primerPair.getAntiSensePrimer().setRunLength(rs.getInt(getColumnName(0, "ANTIRUNLENGTH")));
					primerPair.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(0, "ANTIGCCLAMP")));
					primerPair.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(0, "ANTI3ENDDG")));
					primerPair.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumnName(0, "ANTIHPBONDINTR")));
					primerPair.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumnName(0, "ANTIHPBOND3END")));
					primerPair.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(0, "ANTIDIMERBONDINTR")));
					primerPair.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumnName(0, "ANTIDIMERBOND3END")));
					primerPair.setPairRating(rs.getFloat(getColumnName(0, "PAIRRATING")));
					primerPair.setProdLength(rs.getInt(getColumnName(0, "PRODLENGTH")));
					primerPair.setProdTm(rs.getFloat(getColumnName(0, "PRODTM")));
					primerPair.setProdTaOpt(rs.getFloat(getColumnName(0, "PRODTAOPT")));
					primerPair.setAmbiguousBases(rs.getFloat(getColumnName(0, "AMBIGUOUSBASES")));
					primerPair.setCrossDimerDgIntr(rs.getFloat(getColumnName(0, "CROSSDIMERDGINTR")));
					primerPair.setCrossDimerBondsIntr(rs.getInt(getColumnName(0, "CROSSDIMERBONDSINTR")));
					primerPair.setCrossDimerDg3End(rs.getFloat(getColumnName(0, "CROSSDIMERDG3END")));
					primerPair.setCrossDimerBonds3End(rs.getInt(getColumnName(0, "CROSSDIMERBONDS3END")));
					primerPair.setChecked(rs.getInt(getColumnName(0, "CHECKED")));
					primerPair.setStatus(rs.getString(getColumnName(0, "STATUS")));
                }
        }
        catch(SQLException e)
        {
            // A failure partway through the mapping leaves the pair partly filled, and that pair
            // is still returned.
            e.printStackTrace();
        }
        return primerPair;
    }

    @Override
    public String getError(int seqNo)
    {
        String err = "";
        try
        {
            String getErrorQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
            HashMap vals = new HashMap();
            vals.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
            getErrorQry = PAppDataBase.getQueryManager().getQuery(getErrorQry, vals);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(getErrorQry);
            if(rs.next())
                err = rs.getString(getColumnName(1, "ERROR"));
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return err;
    }

    public void setCheckedPrimer(int seqNo, int oldPairNo, int pairNo)
    {
        String updateChkQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
        PreparedStatement updateChkQryStmt = PAppDataBase.getDatabase().getPreparedStatement(updateChkQry);
        try
        {
            // Clearing the old pair before setting the new one matters when oldPairNo equals
            // pairNo. With pairs 3 and 3, the row ends up checked=1; in the other order it would
            // end unchecked.
            updateChkQryStmt.setInt(1, 0);
            updateChkQryStmt.setInt(2, seqNo);
            updateChkQryStmt.setInt(3, oldPairNo);
            updateChkQryStmt.executeUpdate();
            // The query is fetched and the statement prepared again, so the second update does not
            // reuse the first statement.
            updateChkQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
            updateChkQryStmt = PAppDataBase.getDatabase().getPreparedStatement(updateChkQry);
            updateChkQryStmt.setInt(1, 1);
            updateChkQryStmt.setInt(2, seqNo);
            updateChkQryStmt.setInt(3, pairNo);
            updateChkQryStmt.executeUpdate();
        }
        catch(Exception ex)
        {
            // If the second update fails, oldPairNo is already unchecked and pairNo is unchanged,
            // so the sequence may be left with no checked pair.
            ex.printStackTrace();
        }
    }

    public void saveError(int seqNo, String error)
    {
        PreparedStatement upErrQryStmt;
        int updated = 0;
        String updateErrQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
        try
        {
            upErrQryStmt = PAppDataBase.getDatabase().getPreparedStatement(updateErrQry);
            upErrQryStmt.setString(1, error);
            upErrQryStmt.setInt(2, seqNo);
            // executeUpdate returns the number of rows changed. 0 means no error row exists yet
            // for seqNo.
            updated = upErrQryStmt.executeUpdate();
        }
        catch(SQLException e2)
        {
            e2.printStackTrace();
        }
        // A failed update also leaves updated at 0, so an insert is tried in that case too.
        if(updated == 0)
        {
            String addErrQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
            try
            {
                upErrQryStmt = PAppDataBase.getDatabase().getPreparedStatement(addErrQry);
                // The insert takes seqNo first and the error text second, the reverse of the
                // update's parameter order.
                upErrQryStmt.setInt(1, seqNo);
                upErrQryStmt.setString(2, error);
                upErrQryStmt.executeUpdate();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same lookup as loadPrimerPair, but the row is mapped by readPrimerPair. With no row, a
     * default PrimerPair is returned.
     */
    @Override
    public PrimerPair getPrimerPair(int seqNo)
    {
        PrimerPair primerPair = new PrimerPair();
        try
        {
			ResultSet rs;
            String getPropsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
            HashMap vals = new HashMap();
            vals.put("#VAL#", "1");
            vals.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
            vals.put("#PP_CHECKED#", "1");
            getPropsQry = PAppDataBase.getQueryManager().getQuery(getPropsQry, vals);
            rs = PAppDataBase.getDatabase().executeQuery(getPropsQry);
                // The default pair is replaced only when a row exists.
                if(rs.next())
                    primerPair = readPrimerPair(rs);
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return primerPair;
    }

    @Override
    public ResultSet queryResultSet(List columns, List seqNos)
    {
        try
        {
            // List.toString gives "[a, b]". Swapping the brackets for spaces gives " a, b ", a
            // comma-separated list to put into the SQL. An empty list gives two spaces.
            String columnsSet = columns.toString().replace('[', ' ').replace(']', ' ');
            String seqSet = seqNos.toString().replace('[', ' ').replace(']', ' ');
            String prepROWSEL_WHOLE = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
            HashMap vals = new HashMap();
            vals.put("#COLUMNSSET#", columnsSet);
            vals.put("#PP_CHECKED#", "1");
            vals.put("#SEQNOSET#", seqSet);
            prepROWSEL_WHOLE = PAppDataBase.getQueryManager().getQuery(prepROWSEL_WHOLE, vals);
            return PAppDataBase.getDatabase().executeQuery(prepROWSEL_WHOLE);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // Any exception, including one from the query manager, ends in null, so callers must
            // check the result.
            return null;
        }
    }

    public ResultSet exportErrors(List columns, List seqNos)
    {
        try
        {
            // Same list-to-text conversion as queryResultSet. No checked filter is supplied for
            // the error export.
            String columnsSet = columns.toString().replace('[', ' ').replace(']', ' ');
            String seqSet = seqNos.toString().replace('[', ' ').replace(']', ' ');
            String prepROWSEL_WHOLE = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERR_QRY");
            HashMap vals = new HashMap();
            vals.put("#COLUMNSSET#", columnsSet);
            vals.put("#SEQNOSET#", seqSet);
            prepROWSEL_WHOLE = PAppDataBase.getQueryManager().getQuery(prepROWSEL_WHOLE, vals);
            return PAppDataBase.getDatabase().executeQuery(prepROWSEL_WHOLE);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    public ResultSet exportNotPerformed(List columns, List seqNos)
    {
        try
        {
            // Same conversion again. The rows come from EXPORT_NOTPERF_QRY instead of the props or
            // error queries.
            String columnsSet = columns.toString().replace('[', ' ').replace(']', ' ');
            String seqSet = seqNos.toString().replace('[', ' ').replace(']', ' ');
            String prepROWSEL_WHOLE = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
            HashMap vals = new HashMap();
            vals.put("#COLUMNSSET#", columnsSet);
            vals.put("#SEQNOSET#", seqSet);
            prepROWSEL_WHOLE = PAppDataBase.getQueryManager().getQuery(prepROWSEL_WHOLE, vals);
            return PAppDataBase.getDatabase().executeQuery(prepROWSEL_WHOLE);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

	public ResultSet getCheckedPrimerResults(int seqNo) {
		// checkedState 1 asks for checked rows only.
		return queryPrimerResults(seqNo, 1);
	}

	private ResultSet queryPrimerResults(int seqNo, int checkedState) {
                             // check if nested primers should be obtained instead
                  int primerCount = countPrimers(seqNo);
                  ResultSet rs = null;
                  String qry = "";
                  HashMap replacements = new HashMap();


                  // The count always covers checked rows (see countPrimers). More than one checked
                  // row selects the nested-primer queries, exactly one selects the single-pair
                  // query, and zero runs no query.
                  if (primerCount > 1){
                       qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_NESTED_PRIMER_PROPS_QRY");
                       replacements.put("#VAL#", (new StringBuilder()).append(primerCount).toString());
                       replacements.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
                       // For state 0, the nested query is swapped for GET_ALL_PRIMERS_PROPS_QRY
                       // and no #PP_CHECKED# is supplied. For example, count 2 and state 0 give
                       // that query with #VAL# "2".
                       if (checkedState == 0){
                           qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PRIMERS_PROPS_QRY");
                       }
                       else {
                          replacements.put("#PP_CHECKED#", (new StringBuilder()).append(checkedState).toString());
                       }
                       // #TYPE# gets the inner and outer type constants joined by ", ", so one
                       // query can cover both kinds of nested pair.
                       replacements.put("#TYPE#", (new StringBuilder()).append(NestedPrimerPair.INNER_PRIMERPAIR).append(", ").append(NestedPrimerPair.OUTER_PRIMERPAIR).toString());
                       qry = PAppDataBase.getQueryManager().getQuery(qry, replacements);
                       rs = PAppDataBase.getDatabase().executeQuery(qry);
                  }
                  else if (primerCount == 1){
                       // With one checked primer, #VAL# becomes "1" and #PP_CHECKED# takes
                       // checkedState, so state 0 asks for unchecked rows here.
                       qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
                       replacements.put("#VAL#", (new StringBuilder()).append(primerCount).toString());
                       replacements.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
                       replacements.put("#PP_CHECKED#", (new StringBuilder()).append(checkedState).toString());
                       qry = PAppDataBase.getQueryManager().getQuery(qry, replacements);
                       rs = PAppDataBase.getDatabase().executeQuery(qry);
                  }
                  // null when the count is 0 or below, or when countPrimers failed.
                  return rs;
	}

	/**
     * This method counts the checked primers stored for a particular sequence.
     *
     * @param seqNo Sequence id to find primers for.
     * @return number of primers.
     */
	private int countPrimers(int seqNo) {
                       String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRIMER_COUNT_ON_SEQNO");
                       HashMap replacements = new HashMap();
                       replacements.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
                       replacements.put("#PP_CHECKED#", "1");
                       qry = PAppDataBase.getQueryManager().getQuery(qry, replacements);
                       ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
                       int rtnVal = 0;
                       try{
                            if (rs.next()){
                               // The count is read from the first column of the first row.
                               rtnVal = rs.getInt(1);
                            }
                       }catch (SQLException ex){
                            //ignore
                       }
                     // A SQLException is ignored and gives 0, which makes queryPrimerResults
                     // return null.
                     return rtnVal; 
	}

	public void insertNestedPrimers(int seqNo, List nestedPrimers) {
		// Existing nested rows for seqNo are removed first, so the list replaces them and does not
		// add to them.
		deleteNestedPrimers(seqNo);
        String qry;
        PreparedStatement prep;
        try{
            for (int i=0; i<nestedPrimers.size(); i++){
                NestedPrimerPair primerPair = (NestedPrimerPair) nestedPrimers.get(i);
                qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_NESTED_PRIMER_QRY");
                prep = PAppDataBase.getDatabase().getPreparedStatement(qry);
                prep.setInt(1, seqNo);
                prep.setInt(2, primerPair.getPrimerPairNo());
                // The pair number is bound to both parameter 2 and parameter 3.
                prep.setInt(3, primerPair.getPrimerPairNo());
                // The associated list is passed as Types.JAVA_OBJECT, so how it is stored depends
                // on the JDBC driver and the column type.
                prep.setObject(4, primerPair.getAssociatedPrimerPairList(), java.sql.Types.JAVA_OBJECT);
                prep.setInt(5, primerPair.getType());
                PAppDataBase.getDatabase().execute(prep);
            }
        }catch (Exception ex){
            // A failure ends the loop. Rows inserted before it remain, and the rows removed above
            // are not restored.
            ex.printStackTrace();
        }

	}

    public int deleteNestedPrimers(int seqNo) {
         int affected = 0;
         HashMap replacements = new HashMap();
         replacements.put("#SEQNO#", (new StringBuilder()).append(seqNo).toString());
         String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_NESTED_PRIMER_QRY");
         qry = PAppDataBase.getQueryManager().getQuery(qry, replacements);
         // Returns the number of nested rows removed, 0 when the sequence had none.
         affected = PAppDataBase.getDatabase().executeUpdate(qry);
         return affected;
    }

    public List getNestedPrimerSeqNos(List seqNos){
        ResultSet rs;
        // Here the brackets become parentheses, so [3, 7] gives "(3, 7)" and an empty list gives
        // "()".
        String seqs = seqNos.toString().replace('[', '(').replace(']', ')');
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_NESTED_PRIMER_SEQNOS_QRY");
        HashMap replacements = new HashMap();
        replacements.put("#SEQNOSET#", seqs);
        qry = PAppDataBase.getQueryManager().getQuery(qry, replacements);
        rs = PAppDataBase.getDatabase().executeQuery(qry);
        List rtnList = new ArrayList();
        try {
            while (rs.next()) {
                // Each row's SEQNO is read by column name and boxed. Duplicates are kept if the
                // query returns them.
                rtnList.add(new Integer(rs.getInt("SEQNO")));
            }
        } catch (SQLException ex) {
            // sneakyRethrow throws the SQLException itself. The throw keyword here only tells the
            // compiler the method ends at this line.
            throw sneakyRethrow(ex);
        }
        return rtnList;
    }

    public ResultSet exportNestedPrimerGroups(List columns, List seqNos){
        try
        {
            // prefix to the column names to differentiate nested primers
            List prefixedColumns = prefixColumnNames(columns);

            // The prefixed list is turned into text the same way as in queryResultSet.
            String columnsSet = prefixedColumns.toString().replace('[', ' ').replace(']', ' ');
            String seqSet = seqNos.toString().replace('[', ' ').replace(']', ' ');
            String prepROWSEL_WHOLE = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_NESTED_PRIMER_GRP_PROPS_QRY");
            HashMap vals = new HashMap();
            vals.put("#COLUMNSSET#", columnsSet);
            vals.put("#SEQNOSET#", seqSet);
            vals.put("#PP_CHECKED#", "1");
            vals.put("#PB_CHECKED#", "1");
            // The outer and inner type constants are passed as decimal text, so the query can tell
            // the two nested pairs apart.
            vals.put("#OUTER_PRIMER#", (new StringBuilder()).append(NestedPrimerPair.OUTER_PRIMERPAIR).toString());
            vals.put("#INNER_PRIMER#", (new StringBuilder()).append(NestedPrimerPair.INNER_PRIMERPAIR).toString());
            prepROWSEL_WHOLE = PAppDataBase.getQueryManager().getQuery(prepROWSEL_WHOLE, vals);
            return PAppDataBase.getDatabase().executeQuery(prepROWSEL_WHOLE);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

     private List prefixColumnNames(List columns) {
        List prefixedColumns = new ArrayList();

        // result columns are added once per prefix, with the prefix put before the column name;
        // other columns are kept only until the first result column is seen
        String[] prefixes = new String[] { "A", "B" };
        // The flag starts true and is never set back to true, so non-result columns are only kept
        // while neither pass has yet reached a result column.
        boolean bSeqNumAdded = true;
        
        // Example: [SEQ.SEQNO, TAGGEDPRIMERRESULT.SENSETM, SEQ.NAME] gives SEQ.SEQNO and A.SENSETM
        // in pass "A", with SEQ.NAME skipped, then only B.SENSETM in pass "B". The result is
        // [SEQ.SEQNO, A.SENSETM, B.SENSETM].
        for (int j = 0; j < prefixes.length; j++) {
            for (int i = 0; i < columns.size(); i++) {
                String colName = columns.get(i).toString();

                if (colName.startsWith("TAGGEDPRIMERRESULT")) {
                    bSeqNumAdded = false;
                    int firstDotIdx = colName.indexOf(".");
                    // The substring keeps the dot, so "TAGGEDPRIMERRESULT.SENSETM" becomes
                    // ".SENSETM" and then "A.SENSETM". A result name with no dot gives indexOf -1
                    // and substring throws, which exportNestedPrimerGroups catches, returning
                    // null.
                    colName = colName.substring(firstDotIdx);
                    colName = new StringBuilder().append(prefixes[j]).append(colName).toString();
                    prefixedColumns.add(colName);
                }
                else if (bSeqNumAdded) {
                    prefixedColumns.add(colName);
                }
            }
        }
        // Result columns appear twice, once per prefix, with every "A" column before every "B"
        // column.
        return prefixedColumns;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception propagates
        // unchanged. At the call site T is inferred as RuntimeException, so the caller needs no
        // throws clause.
        throw (T) thrown;
    }

}
