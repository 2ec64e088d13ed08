/*
 * Stores and reads primer-pair results for one sequence in the table named by the constructor. SQL
 * text is fetched by key from the query manager, and its #NAME# placeholders are filled from a
 * map. A save replaces everything: products under code 4 and the sequence's pair and error rows
 * are deleted first, then each pair is inserted and its product substring added. The read methods
 * run a "best" query with the checked flag set to 1 and use only its first row. The static
 * searchType is shared by every instance and decides whether the junction column is bound during
 * saves.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.DataManager;

import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class FretPrimerDao extends PrimerDaoBase
{
	
	/**
	 * Static, so one value is shared by all instances. Both save methods call equals on it, so it
	 * has to be assigned before either of them runs.
	 */
	public static String searchType = null;
	
	
	
	public FretPrimerDao()
	{
		super();
		// Every query lookup in this class uses this key.
		tableName = "FRETOPTPRIMER";
	}

	
	/**
	 * junctionStrings is read in step with primerPairs, with element i belonging to pair i. It is
	 * read only when searchType is the junction search.
	 */
	public void savePrimerPairsWithJunctions(List primerPairs,int seqNo,List junctionStrings)
	{
		SequenceDataManager dmgr = DataManager.getSequenceDataManager();
		// The sequence is read before anything is deleted, because the loop cuts each product out
		// of it.
		String rna = getSequence(seqNo);
		
		// Old products stored under the same code 4 that addProduct uses below are removed, so
		// rewriting does not duplicate them.
		dmgr.deleteProducts(seqNo,4);
		
		// This clears the error rows as well as the pair rows, so a successful save also drops any
		// saved error message.
		this.deletePrimerPairs(seqNo);
		
		try
		{
			String qry = null;
			PreparedStatement ps = null;
			String tempRNAStr = null;
			for(int i=0; i<primerPairs.size(); i++)
			{
				PrimerPair pp = (PrimerPair)primerPairs.get(i);
				
				// The query is looked up and prepared again for every pair.
				qry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
				ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
				ps.setInt(1,seqNo);
				ps.setInt(2,pp.getPrimerPairNo());
				// Parameters 1, 2 and 46 to 48 are set here around this call. Their indices have
				// to line up with the placeholders in ADD_PROPS_QRY.
				bindPrimerPair(ps, pp);
				ps.setString(46,pp.getStatus());
				// Parameter 47 is bound only in junction mode, and the text gets a leading space,
				// so "AB" is stored as " AB".
				if(this.searchType.equals("JUNCTION_PRIMER_SEARCH"))
					ps.setString(47," "+junctionStrings.get(i));
				ps.setInt(48,pp.getOligoStatus());
				PAppDataBase.getDatabase().execute(ps);
				
				// product region: from the sense primer start up to the antisense primer start
				tempRNAStr = ""+rna.substring(pp.getSensePrimer().getstartPos()-1,pp.getAntiSensePrimer().getstartPos());
				// With a sense start of 10 and an antisense start of 50, substring(9, 50) gives
				// the 41 bases at 1-based positions 10 through 50. These are stored as this pair's
				// product.
				dmgr.addProduct(seqNo,4,pp.getPrimerPairNo(),tempRNAStr);
			}
		}
		catch(Exception e)
		{
			// Any failure ends the loop. Pairs inserted before it stay, later pairs are not
			// written, and the earlier deletions are not undone.
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Works like savePrimerPairsWithJunctions, except that in junction mode the junction column
	 * gets an empty string.
	 */
	@Override
	public void savePrimerPairs(List primerPairs,int seqNo)
	{
		SequenceDataManager dmgr = DataManager.getSequenceDataManager();
		String rna = getSequence(seqNo);
		
		dmgr.deleteProducts(seqNo,4);
		
		this.deletePrimerPairs(seqNo);
		
		try
		{
			String qry = null;
			PreparedStatement ps = null;
			String tempRNAStr = null;
			for(int i=0; i<primerPairs.size(); i++)
			{
				PrimerPair pp = (PrimerPair)primerPairs.get(i);
				
				qry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_PROPS_QRY");
				ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
				ps.setInt(1,seqNo);
				ps.setInt(2,pp.getPrimerPairNo());
				bindPrimerPair(ps, pp);
				ps.setString(46,pp.getStatus());
				if(this.searchType.equals("JUNCTION_PRIMER_SEARCH"))
					ps.setString(47,"");
				ps.setInt(48,pp.getOligoStatus());
				PAppDataBase.getDatabase().execute(ps);
				
				// product region: from the sense primer start up to the antisense primer start
				tempRNAStr = ""+rna.substring(pp.getSensePrimer().getstartPos()-1,pp.getAntiSensePrimer().getstartPos());
				dmgr.addProduct(seqNo,4,pp.getPrimerPairNo(),tempRNAStr);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	
	
	@Override
	public void deletePrimerPairs(int seqNo)
	{
		// Both delete queries are filled from the same map, so #SEQNO# selects the same sequence
		// in each.
		String qry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_PROPS_QRY");
		HashMap m = new HashMap();
		m.put("#SEQNO#", ""+seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry,m);
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		qry = PAppDataBase.getQueryManager().getQuery(tableName, "DELETE_ERR_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry,m);
		PAppDataBase.getDatabase().executeUpdate(qry);
	}

	
	
	/**
	 * Builds three display rows: sense, antisense and product. The result is an empty Vector when
	 * no checked pair exists or the query fails.
	 */
	@Override
	public Vector getBestPrimerTable(int seqNo)
	{
		String qry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_PROPS_QRY");
		HashMap m = new HashMap();
		m.put("#SEQNOA#", ""+seqNo);
		m.put("#SEQNOB#", ""+seqNo);
		// The value 1 matches the flag that updateCheckedPair writes, so only the pair checked
		// there is returned.
		m.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry,m);
		
		ResultSet rs = null;
		Vector data = new Vector();
		
		try
		{
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if(rs.next())
			{
				Vector[] v = new Vector[2];
				for(int i=0; i<2; i++)
				{
					v[i] = new Vector();
					
					if(i == 0)
						v[i].add(MenuBundle.getValue("SENSE"));
					else
						v[i].add(MenuBundle.getValue("ANTISENSE"));
					
					// columnNames[0] holds the sense columns and columnNames[1] the antisense
					// ones, with ten per row read in order.
					for(int j=0; j<10; j++)
					{
						(v[i]).add(SequenceUtil.formatValue(rs.getObject(columnNames[i][j])));
					}
					// Two blank cells pad each primer row to 13 entries, the same width as the
					// product row built below.
					v[i].add("");
					v[i].add("");
					
					data.add(v[i]);
				}
				
				
				// columns 7 and 8 show the lower of the 3' end and internal dG values
				HashMap cMap = getColumnMap(0);
				// Math.min keeps the more negative dG. For example, a 3' end of -2.1 and an
				// internal value of -3.4 show as -3.4 in cell 7.
				float val = Math.min(rs.getFloat(getColumnName(cMap,"SENSEHPDG3END")),rs.getFloat(getColumnName(cMap,"SENSEHPDGINTR")));
				v[0].set(7,SequenceUtil.formatValue(val));
				
				val = Math.min(rs.getFloat(getColumnName(cMap,"SENSEDIMERDG3END")),rs.getFloat(getColumnName(cMap,"SENSEDIMERDGINTR")));
				v[0].set(8,SequenceUtil.formatValue(val));
				
				val = Math.min(rs.getFloat(getColumnName(cMap,"ANTIHPDG3END")),rs.getFloat(getColumnName(cMap,"ANTIHPDGINTR")));
				v[1].set(7,SequenceUtil.formatValue(val));
				
				val = Math.min(rs.getFloat(getColumnName(cMap,"ANTIDIMERDG3END")),rs.getFloat(getColumnName(cMap,"ANTIDIMERDGINTR")));
				v[1].set(8,SequenceUtil.formatValue(val));
				
				
				// Product row layout: label at 0, pair rating at 1, length at 4, Tm at 5, optimal
				// Ta at 11 and the lower cross-dimer dG at 12. The remaining cells are blank.
				Vector v3 = new Vector();
				v3.add("Product");
				
				v3.add(SequenceUtil.formatValue(rs.getObject(getColumnName(cMap,"PAIRRATING"))));
				v3.add("");
				v3.add("");
				v3.add(SequenceUtil.formatValue(rs.getObject(getColumnName(cMap,"PRODLENGTH"))));
				v3.add(SequenceUtil.formatValue(rs.getObject(getColumnName(cMap,"PRODTM"))));
				v3.add("");
				v3.add("");
				v3.add("");
				v3.add("");
				v3.add("");
				v3.add(SequenceUtil.formatValue(rs.getObject(getColumnName(cMap,"PRODTAOPT"))));
				
				val = Math.min(rs.getFloat(getColumnName(cMap,"CROSSDIMERDGINTR")),rs.getFloat(getColumnName(cMap,"CROSSDIMERDG3END")));
				v3.add(SequenceUtil.formatValue(val));
				
				data.add(v3);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		return data;
	}
	
	
	
	
	
	/**
	 * Reads only the first best row. It returns "" when there is no row, and null if the column
	 * holds SQL NULL.
	 */
	@Override
	public String getBestBases(int seqNo,boolean isSense)
	{
		String bases = "";
		
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_BASES_QRY");
			HashMap m = new HashMap();
			m.put("#SEQNOA#", ""+seqNo);
			m.put("#SEQNOB#", ""+seqNo);
			m.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry,m);
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if(rs.next())
			{
				if(isSense)
					bases = rs.getString(getTableColumnName(0,"SENSESEQBASE"));
				else
					bases = rs.getString(getTableColumnName(0,"ANTISEQBASE"));
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		
		return bases;
	}

	
	
	@Override
	public ResultSet getPrimerResults(int seqNo)
	{
		
		
		// The pair numbers come from the pair manager, not from this table.
		List ppNos = DataManager.getPrimerPairManager().getPrimerPairNos(seqNo);
		return getPrimersByPairNos(seqNo,ppNos);
		
		
	}
	
	

	public ResultSet getPrimersByPairNos(int seqNo,List ppNos)
	{
		// The formatted list is pasted into the query text as #PPNOS_STR# and is not bound as a
		// parameter.
		String ppNosStr = SequenceUtil.formatListAsParens(ppNos);
		String qry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_PRM_ON_PPNOS_QRY");
		HashMap m = new HashMap();
		m.put("#SEQNO#", ""+seqNo);
		m.put("#PPNOS_STR#", ppNosStr);
		qry = PAppDataBase.getQueryManager().getQuery(qry,m);
		
		// The open ResultSet goes back to the caller.
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	

	@Override
	public int getPrimerPairNo(int seqNo)
	{
		// Stays -1 when no row is found or the read fails.
		int ppNo = -1;
		
		String qry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_PPNO_QRY");
		HashMap m = new HashMap();
		m.put("#SEQNO#", ""+seqNo);
		qry = PAppDataBase.getQueryManager().getQuery(qry,m);
		
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		
		
		try
		{
			if(rs.next())
			{
				ppNo = rs.getInt(getTableColumnName(0,"PRIMERPAIRNO"));
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		
		return ppNo;
	}

	
	
	@Override
	public PrimerPair getBestPrimerPair(int seqNo)
	{
		// A blank PrimerPair is returned, not null, when no checked pair exists or the query
		// fails.
		PrimerPair pp = new PrimerPair();
		
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_PROPS_QRY");
			HashMap m = new HashMap();
			m.put("#SEQNOA#", ""+seqNo);
			m.put("#SEQNOB#", ""+seqNo);
			m.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry,m);
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if(rs.next())
			{
				pp = this.readPrimerPair(rs);
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		
		return pp;
	}
	
	
	/**
	 * Parameters are bound in the order pair number, sequence number, then flag 1. That flag is
	 * the value the best queries match through #PP_CHECKED#.
	 */
	public void updateCheckedPair(int seqNo, int ppNo)
	{
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setInt(1,ppNo);
			ps.setInt(2,seqNo);
			ps.setInt(3,1);
			ps.executeUpdate();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
		

	
	/**
	 * Updates the sequence's existing error row first. Only when no row was changed is a new one
	 * inserted, which keeps one row per sequence.
	 */
	public void saveError(int seqNo,String msg)
	{
		String qry = PAppDataBase.getQueryManager().getQuery(tableName, "UPDATE_ERR_QRY");
		int rv = 0;
				
		try
		{
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
			ps.setString(1,msg);
			ps.setInt(2,seqNo);
			// If the update throws, rv stays 0, so the insert is still attempted.
			rv = ps.executeUpdate();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		
		// no existing error row was updated, so insert a new one
		if(rv == 0)
		{
			qry = PAppDataBase.getQueryManager().getQuery(tableName, "ADD_ERR_QRY");
			try
			{
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(qry);
				ps.setInt(1,seqNo);
				ps.setString(2,msg);
				ps.executeUpdate();
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	
	
	/**
	 * Column map 1 is used here for the error column, while the pair columns use map 0. It returns
	 * "" when no error is stored.
	 */
	@Override
	public String getError(int seqNo)
	{
		String error = "";
		String qry = "";
		
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_ERR_QRY");
			HashMap m = new HashMap();
			m.put("#SEQNO#", ""+seqNo);
			qry = PAppDataBase.getQueryManager().getQuery(qry,m);
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if(rs.next())
			{
				error = rs.getString(getTableColumnName(1,"ERROR"));
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		
		return error;
	}
	
	
	@Override
	@SneakyThrows
	protected  PrimerPair readPrimerPair(ResultSet rs)
	{
		PrimerPair pp = new PrimerPair();
		HashMap cMap = getColumnMap(0);
		// The map turns logical names such as "SEQNO" into the table's real column names.
		pp.setSeqNo(rs.getInt(getColumnName(cMap,"SEQNO")));
		pp.setPrimerPairNo(rs.getInt(getColumnName(cMap,"PRIMERPAIRNO")));
		
		pp.getSensePrimer().setRating(rs.getFloat(getColumnName(cMap,"SENSERATING")));
		pp.getSensePrimer().setBases(rs.getString(getColumnName(cMap,"SENSESEQBASE")));
		pp.getSensePrimer().setStartPos(rs.getInt(getColumnName(cMap,"SENSEPOS")) );
		pp.getSensePrimer().setLength(rs.getInt(getColumnName(cMap,"SENSELENGTH")));
		pp.getSensePrimer().setTm(rs.getFloat(getColumnName(cMap,"SENSETM")));
		pp.getSensePrimer().setGCPer(rs.getFloat(getColumnName(cMap,"SENSEGCPER")));
		pp.getSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(cMap,"SENSEHPDGINTR")));
		
		
		
		pp.getSensePrimer().setHPDg3End(rs.getFloat(getColumnName(cMap,"SENSEHPDG3END")));
		pp.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(cMap,"SENSEDIMERDGINTR")));
		pp.getSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(cMap,"SENSEDIMERDG3END")));
		pp.getSensePrimer().setRunLength(rs.getInt(getColumnName(cMap,"SENSERUNLENGTH")));
		pp.getSensePrimer().setGCClamp(rs.getInt(getColumnName(cMap,"SENSEGCCLAMP")));
		pp.getSensePrimer().set3EndDg(rs.getFloat(getColumnName(cMap,"SENSE3ENDDG")));
		pp.getSensePrimer().setHPBondIntr(rs.getInt(getColumnName(cMap,"SENSEHPBONDINTR")));
		pp.getSensePrimer().setHPBond3End(rs.getInt(getColumnName(cMap,"SENSEHPBOND3END")));
		pp.getSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(cMap,"SENSEDIMERBONDINTR")));
		pp.getSensePrimer().setDimerBond3End(rs.getInt(getColumnName(cMap,"SENSEDIMERBOND3END")));
		
		
		pp.getAntiSensePrimer().setRating(rs.getFloat(getColumnName(cMap,"ANTIRATING")));
		pp.getAntiSensePrimer().setBases(rs.getString(getColumnName(cMap,"ANTISEQBASE")));
		pp.getAntiSensePrimer().setStartPos(rs.getInt(getColumnName(cMap,"ANTIPOS")));
		pp.getAntiSensePrimer().setLength(rs.getInt(getColumnName(cMap,"ANTILENGTH")));
		pp.getAntiSensePrimer().setTm(rs.getFloat(getColumnName(cMap,"ANTITM")));
		pp.getAntiSensePrimer().setGCPer(rs.getFloat(getColumnName(cMap,"ANTISENSEGCPER")));
		pp.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumnName(cMap,"ANTIHPDGINTR")));
		pp.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumnName(cMap,"ANTIHPDG3END")));
		pp.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumnName(cMap,"ANTIDIMERDGINTR")));
		pp.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumnName(cMap,"ANTIDIMERDG3END")));
		pp.getAntiSensePrimer().setRunLength(rs.getInt(getColumnName(cMap,"ANTIRUNLENGTH")));
		pp.getAntiSensePrimer().setGCClamp(rs.getInt(getColumnName(cMap,"ANTIGCCLAMP")));
		pp.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumnName(cMap,"ANTI3ENDDG")));
		pp.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumnName(cMap,"ANTIHPBONDINTR")));
		pp.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumnName(cMap,"ANTIHPBOND3END")));
		pp.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumnName(cMap,"ANTIDIMERBONDINTR")));
		pp.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumnName(cMap,"ANTIDIMERBOND3END")));
		
		// Pair-level values come after the two primers and are read from the same row.
		pp.setPairRating(rs.getFloat(getColumnName(cMap,"PAIRRATING")));
		pp.setProdLength(rs.getInt(getColumnName(cMap,"PRODLENGTH")));
		pp.setProdTm(rs.getFloat(getColumnName(cMap,"PRODTM")));
		pp.setProdTaOpt(rs.getFloat(getColumnName(cMap,"PRODTAOPT")));
		pp.setAmbiguousBases(rs.getFloat(getColumnName(cMap,"AMBIGUOUSBASES")));
		
		pp.setCrossDimerDgIntr(rs.getFloat(getColumnName(cMap,"CROSSDIMERDGINTR")));
		pp.setCrossDimerBondsIntr(rs.getInt(getColumnName(cMap,"CROSSDIMERBONDSINTR")));
		pp.setCrossDimerDgIntr(rs.getFloat(getColumnName(cMap,"CROSSDIMERDG3END")));
		pp.setCrossDimerBondsIntr(rs.getInt(getColumnName(cMap,"CROSSDIMERBONDS3END")));
		
		// Status is read as text, the same as the value bound at parameter 46 when saving.
		pp.setStatus(rs.getString(getColumnName(cMap,"STATUS")));
		
		return pp;
	}
	
		
	
	@Override
	public ResultSet exportPrimers(List attributes,List seqNos)
	{
		try
		{
			// The parentheses are replaced with spaces so the list can stand as a bare column
			// list. If it formats as "(A,B)", the result is " A,B ".
			String attrStr = SequenceUtil.formatListAsParens(attributes).replace('(',' ').replace(')',' ');
			String seqNosStr = SequenceUtil.formatListAsParens(seqNos);
			
			String qry = PAppDataBase.getQueryManager().getQuery(tableName, "EXPORT_PROPS_QRY");
			HashMap m = new HashMap();
			m.put("#COLUMNSSET#", attrStr);
			// Only checked pairs are exported.
			m.put("#PP_CHECKED#", "1");
			m.put("#SEQNOSET#", seqNosStr);
			qry = PAppDataBase.getQueryManager().getQuery(qry,m);
			return PAppDataBase.getDatabase().executeQuery(qry);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Returns null on failure, so callers must check before reading.
		return null;
	}
	
	
	/**
	 * Same formatting as exportPrimers, but it uses the error export query and has no checked-flag
	 * filter.
	 */
	public ResultSet exportErrors(List attributes,List seqNos)
	{
		try
		{
			String attrStr = SequenceUtil.formatListAsParens(attributes).replace('(',' ').replace(')',' ');
			String seqNosStr = SequenceUtil.formatListAsParens(seqNos);
			
			String qry = PAppDataBase.getQueryManager().getQuery(tableName, "EXPORT_ERROR_QRY");
			HashMap m = new HashMap();
			m.put("#COLUMNSSET#", attrStr);
			m.put("#SEQNOSET#", seqNosStr);
			qry = PAppDataBase.getQueryManager().getQuery(qry,m);
			return PAppDataBase.getDatabase().executeQuery(qry);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Same pattern again, using the query for sequences where the search was not performed.
	 */
	public ResultSet exportNotPerformed(List attributes,List seqNos)
	{
		try
		{
			String attrStr = SequenceUtil.formatListAsParens(attributes).replace('(',' ').replace(')',' ');
			String seqNosStr = SequenceUtil.formatListAsParens(seqNos);
			
			String qry = PAppDataBase.getQueryManager().getQuery(tableName, "EXPORT_NOTPERF_QRY");
			HashMap m = new HashMap();
			m.put("#COLUMNSSET#", attrStr);
			m.put("#SEQNOSET#", seqNosStr);
			qry = PAppDataBase.getQueryManager().getQuery(qry,m);
			return PAppDataBase.getDatabase().executeQuery(qry);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	public  String getJunctionString(int seqNo)
	{
		String jString = "";
		
		// This SQL is written inline instead of coming from the query manager. It joins the result
		// table to the probe group on the selected pair number, limited to checked groups.
		String qry = "SELECT FRETPRIMERRESULT.* FROM FRETPRIMERRESULT,FRETPROBESGROUP WHERE FRETPRIMERRESULT.SEQNO= " + seqNo + "  AND FRETPROBESGROUP.SEQNO=" + seqNo + " AND FRETPRIMERRESULT.PRIMERPAIRNO=FRETPROBESGROUP.SELPRIMERPAIRNO AND FRETPROBESGROUP.CHECKED = 1";
		
		try 
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			// Every row is read and each overwrites the last, so the final row's JUNCTIONSTRING
			// wins. With no rows the result is "".
			while(rs.next())
			{
				jString = rs.getString("JUNCTIONSTRING");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return jString;
	}
	
	



	/**
	 * Returns the sense Tm, antisense Tm and optimal Ta in that order. The column names are used
	 * directly instead of through the column map, and the list is empty when no checked pair
	 * exists.
	 */
	@Override
	public  List getBestTms(int seqNo)
	{
		String qry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BEST_PROPS_QRY");
		HashMap m = new HashMap();
		m.put("#SEQNOA#", ""+seqNo);
		m.put("#SEQNOB#", ""+seqNo);
		m.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry,m);
		
		List l = new ArrayList();
		try 
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if(rs.next())
			{
				l.add(rs.getObject("SENSETM"));
				l.add(rs.getObject("ANTITM"));
				l.add(rs.getObject("PRODTAOPT"));
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return l;
	}



	

}
