/*
 * Saves, loads and updates exon and intron combinations of a sequence in the EXONCOMBINATION
 * table, where rows are keyed by sequence number, combination number and a combination type.
 * generateAndAddCombination turns an ordered feature list into combinations: single exons get type
 * 2, and neighbouring pairs get type 0 when both are exons and type 1 otherwise. addCombination
 * then replaces the stored rows. Each read method queries EXONCOMBINATION, fetches the features
 * named in a row's exon number array from FEATUREINFO through getExons, and renames them from the
 * hyphen-separated combination string through assignExonNames. The add, get and update methods
 * print and swallow exceptions, so a failure gives an empty or partial list, or an empty string,
 * instead of an error.
 */
package com.braderen.oligoproject.feature.database;

import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.exon.ExonCombination;
import com.braderen.common.oligo.data.Exon;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ExonCombinationModule extends AbstractDataModule
{
	/**
	 * Removes every stored row of the sequence, of all types, before inserting, so the list
	 * replaces the whole stored set. The combination number column gets the list index i, not the
	 * combination's own number. If an insert fails partway, the old rows are already gone and the
	 * rows after the failure are not written.
	 */
	public void addCombination(int dbSeqNo, List combinations)
	{
		try
		{
			delete(dbSeqNo);
			
			// One prepared statement is reused for every row; its six placeholders follow the
			// table's column order: sequence number, combination number, combination string, exon
			// number array, checked flag, type.
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO EXONCOMBINATION VALUES" +
                    "(?,?,?,?,?, ?)" );
	                    
            ExonCombination comb;
			for( int i = 0; i < combinations.size(); i++ )
			{
				comb = (ExonCombination)combinations.get(i);
				pstmt.setInt(1, dbSeqNo);
	            pstmt.setInt(2, i);
	            pstmt.setString(3,  comb.getCombinationStr());
	            // The int array is passed as an object, and the readers cast getObject back to
	            // int[], so the column has to return the same Java array type.
	            pstmt.setObject(4, comb.getExonNumArray());
	            pstmt.setInt(5, comb.getChecked());
	            pstmt.setInt(6, comb.getType());
	            
        		pstmt.executeUpdate();
			}	
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}         
	}
	
	/**
	 * Replaces only the rows of the given type, and writes that type on every row, ignoring each
	 * combination's own type. Numbering restarts at 0 on each call, so rows of other types can
	 * share combination numbers with these.
	 */
	public void addCombination(int dbSeqNo, int type, List combinations)
	{
		try
		{
			delete(dbSeqNo, type);
			
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO EXONCOMBINATION VALUES" +
                    "(?,?,?,?,?, ?)" );
	                    
            ExonCombination comb;
			for( int i = 0; i < combinations.size(); i++ )
			{
				comb = (ExonCombination)combinations.get(i);
				pstmt.setInt(1, dbSeqNo);
	            pstmt.setInt(2, i);
	            pstmt.setString(3,  comb.getCombinationStr());
	            pstmt.setObject(4, comb.getExonNumArray());
	            pstmt.setInt(5, comb.getChecked());
	            pstmt.setInt(6, type);
	            
        		pstmt.executeUpdate();
			}	
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}         
	}
	
	/**
	 * Returns every combination of the sequence, ordered by combination number and then by type.
	 * Each row costs one extra FEATUREINFO query in getExons.
	 */
	public List getAllCombinations(int dbSeqNo)
	{
		List combs = new ArrayList();	
		
		try
		{
			String queryStr = "SELECT * FROM EXONCOMBINATION WHERE SEQNO = " +
				dbSeqNo + " ORDER BY COMBINATIONNO, TYPE";
			
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(queryStr);
			
			ExonCombination comb;
			int combNo;
			String combStr;
			int[] exonNumArray;
			int isChecked;
			int type;
			List exons;

			while (rset.next())
			{
				combNo = rset.getInt("COMBINATIONNO");
				combStr = rset.getString("COMBINATIONSTR");
				exonNumArray = (int[])rset.getObject("EXONNUMARRAY");
				isChecked = rset.getInt("CHECKED");
				type = rset.getInt("TYPE");
				
				exons = getExons(dbSeqNo, exonNumArray);
				
				// The names built by getExons are overwritten with the tokens of the stored
				// string, so "Exon1-Intron1" names the first exon returned "Exon1" and the second
				// "Intron1".
				assignExonNames(exons, combStr);
				
				comb = new ExonCombination(combNo, exons);
				comb.setCombinationNo(combNo);
				comb.setCombinationString(combStr);
				comb.setChecked(isChecked);
				comb.setType(type);			
				
				combs.add(comb);
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return combs;
	}
	
	/**
	 * The query has no ORDER BY, so the rows come back in whatever order the database gives.
	 */
	public List getAllCombinations(int dbSeqNo, int type)
	{
		List combs = new ArrayList();	
		
		try
		{
			String queryStr = "SELECT * FROM EXONCOMBINATION WHERE SEQNO = " +
				dbSeqNo + " AND TYPE = " + type;
			
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(queryStr);
			
			ExonCombination comb;
			int combNo;
			String combStr;
			int[] exonNumArray;
			int isChecked;
			int typeIndex;
			List exons;

			while (rset.next())
			{
				combNo = rset.getInt("COMBINATIONNO");
				combStr = rset.getString("COMBINATIONSTR");
				exonNumArray = (int[])rset.getObject("EXONNUMARRAY");
				isChecked = rset.getInt("CHECKED");
				typeIndex = rset.getInt("TYPE");
				
				exons = getExons(dbSeqNo, exonNumArray);
				
				assignExonNames(exons, combStr);
				
				comb = new ExonCombination(combNo, exons);
				comb.setCombinationNo(combNo);
				comb.setCombinationString(combStr);
				comb.setChecked(isChecked);
				comb.setType(typeIndex);			
				
				combs.add(comb);
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return combs;
	}
	
	/**
	 * Only rows whose CHECKED column is exactly 1 are returned, across all types.
	 */
	public List getAllCheckedCombinations(int dbSeqNo)
	{
		List combs = new ArrayList();	
		
		try
		{
			String queryStr = "SELECT * FROM EXONCOMBINATION WHERE SEQNO = " +
				dbSeqNo + " AND CHECKED = " + 1;
			
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(queryStr);
			
			ExonCombination comb;
			int combNo;
			String combStr;
			int[] exonNumArray;
			int isChecked;
			int type;
			List exons;

			while (rset.next())
			{
				combNo = rset.getInt("COMBINATIONNO");
				combStr = rset.getString("COMBINATIONSTR");
				exonNumArray = (int[])rset.getObject("EXONNUMARRAY");
				isChecked = rset.getInt("CHECKED");
				type = rset.getInt("TYPE");
				
				exons = getExons(dbSeqNo, exonNumArray);
				
				assignExonNames(exons, combStr);
				
				comb = new ExonCombination(combNo, exons);
				comb.setCombinationNo(combNo);
				comb.setCombinationString(combStr);
				comb.setChecked(isChecked);
				comb.setType(type);			
				
				combs.add(comb);
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return combs;
	}
	
	/**
	 * When no row matches, next() returns false, getString throws, and the catch leaves the empty
	 * string. If several types share the number, the value comes from the first row returned.
	 */
	public String getCombinationStr(int dbSeqNo, int comboNum)
	{
		String combStr = "";
		
		try
		{
			String queryStr = "SELECT COMBINATIONSTR FROM EXONCOMBINATION WHERE SEQNO = " +
				dbSeqNo + " AND COMBINATIONNO = " + comboNum;
			
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(queryStr);
			
			rset.next();
			combStr = rset.getString("COMBINATIONSTR");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return combStr;
	}
	
	/**
	 * Filters on the sequence, CHECKED = 1 and the given type together.
	 */
	public List getAllCheckedCombinations(int dbSeqNo, int type)
	{
		List combs = new ArrayList();	
		
		try
		{
			String queryStr = "SELECT * FROM EXONCOMBINATION WHERE SEQNO = " +
				dbSeqNo + " AND CHECKED = " + 1 + " AND TYPE = " + type;
			
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(queryStr);
			
			ExonCombination comb;
			int combNo;
			String combStr;
			int[] exonNumArray;
			int isChecked;
			int typeIndex;
			List exons;

			while (rset.next())
			{
				combNo = rset.getInt("COMBINATIONNO");
				combStr = rset.getString("COMBINATIONSTR");
				exonNumArray = (int[])rset.getObject("EXONNUMARRAY");
				isChecked = rset.getInt("CHECKED");
				typeIndex = rset.getInt("TYPE");
				
				exons = getExons(dbSeqNo, exonNumArray);
				
				assignExonNames(exons, combStr);
				
				comb = new ExonCombination(combNo, exons);
				comb.setCombinationNo(combNo);
				comb.setCombinationString(combStr);
				comb.setChecked(isChecked);
				comb.setType(typeIndex);			
				
				combs.add(comb);
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return combs;
	}
	
	/**
	 * Builds one query for all requested feature numbers. For the array [3, 5] the text becomes
	 * "... AND ((FEATURETYPE = 'exon' OR FEATURETYPE = 'intron') AND  FEATURENO = 3 OR  FEATURENO
	 * = 5 )" once the last "OR " is cut and the bracket is closed.
	 */
	private List getExons(int dbSeqNo, int[] exonNumArray)
	{
		List exons = new ArrayList();
		
		try
		{
			String queryStr = "SELECT * FROM FEATUREINFO WHERE SEQNO=" + dbSeqNo + 
				" AND ((FEATURETYPE = 'exon' OR FEATURETYPE = 'intron') AND ";
			
			for (int i = 0; i < exonNumArray.length; i++)
			{
				queryStr = queryStr + " FEATURENO = " + exonNumArray[i] + " OR ";
			}
			
			// drop the trailing OR
			queryStr = queryStr.substring(0, queryStr.lastIndexOf("OR"));
			
			queryStr = queryStr + ")";
			
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(queryStr);
			
			while (rset.next())
			{
				int featureNo = rset.getInt("FEATURENO");
				int exonStart = rset.getInt("STARTPOS");							
				int exonEnd = rset.getInt("ENDPOS");
				
				// The provisional name is the feature type plus its number, such as "exon7"; the
				// read methods replace it through assignExonNames.
				exons.add(new Exon(featureNo, exonStart, exonEnd, rset.getString("FEATURETYPE") + 
						rset.getInt("FEATURENO")));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return exons;
		
	}
	
	/**
	 * Lists the exon and intron features of a sequence and names them by running counters in
	 * result order, so exon, intron, exon becomes Exon1, Intron1, Exon2, while each keeps its
	 * FEATURENO.
	 */
	public List getExonsAndIntronsList(int dbSeqNo)
	{
		List exons = new ArrayList();
		
		try
		{
			String queryStr = "SELECT * FROM FEATUREINFO WHERE SEQNO=" + dbSeqNo + 
				" AND (FEATURETYPE='exon' OR FEATURETYPE='intron')";
			
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(queryStr);
			
			String exonName = null;
			int numOfExons = 0;
			int numOfIntrons = 0;
			
			while (rset.next())
			{
				String type = rset.getString("FEATURETYPE");
				// The match ignores case and looks for "EXON" anywhere; every other feature from
				// this query is counted as an intron.
				if(type.toUpperCase().indexOf("EXON") > -1)
				{
					numOfExons++;
					exonName = "Exon" + numOfExons;
				}
				else
				{
					numOfIntrons++;
					exonName = "Intron" + numOfIntrons;
				}
				
				int featureNo = rset.getInt("FEATURENO");
				int exonStart = rset.getInt("STARTPOS");							
				int exonEnd = rset.getInt("ENDPOS");
				exons.add(new Exon(featureNo, exonStart, exonEnd, exonName));
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return exons;
	}
	
	/**
	 * Matches on sequence and combination number only, so it sets the flag on that number's rows
	 * of every type.
	 */
	public void updateStatus(int dbSeqNo, int combinationNo, boolean isChecked)
	{	
		try 
		{
			int checked = -1;
			if (isChecked)
			{
				checked = 1;
			}
			else
			{
				checked = 0;
			}
			
			String queryStr="UPDATE EXONCOMBINATION SET CHECKED = " + checked + " WHERE SEQNO = "
				+ dbSeqNo + " AND COMBINATIONNO = " + combinationNo;
		    
			PAppDataBase.getDatabase().executeUpdate(queryStr);
		}
		 catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Restricts the update to one type. When no row changes, the thrown exception is only printed,
	 * so the caller is not told.
	 */
	public void updateStatus(int dbSeqNo, int combinationNo, int typeIndex, boolean isChecked)
	{	
		try 
		{
			int checked = -1;
			if (isChecked)
			{
				checked = 1;
			}
			else
			{
				checked = 0;
			}
			
			String queryStr="UPDATE EXONCOMBINATION SET CHECKED = " + checked + " WHERE SEQNO = "
				+ dbSeqNo + " AND COMBINATIONNO = " + combinationNo + " AND TYPE = " + typeIndex;
		    
			if( PAppDataBase.getDatabase().executeUpdate(queryStr) < 1)
		    	 throw new Exception();
		}
		 catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes every row of the sequence whatever its type. Unlike the add and read methods, the
	 * deletes catch nothing themselves.
	 */
	@Override
	public void delete(int dbSeqNo)
	{
		String updatestmt="DELETE FROM EXONCOMBINATION WHERE SEQNO = " +
				dbSeqNo;
		    
		PAppDataBase.getDatabase().executeUpdate(updatestmt);
	}
	
	public void delete(int dbSeqNo, int combinationType)
	{
		String updatestmt="DELETE FROM EXONCOMBINATION WHERE SEQNO = " +
				dbSeqNo + " AND TYPE = " + combinationType;
		    
		PAppDataBase.getDatabase().executeUpdate(updatestmt);
	}
	
	/**
	 * Removes the single combination identified by number and type.
	 */
	public void delete(int dbSeqNo, int combinationNo, int combinationType)
	{
		String updatestmt= "DELETE FROM EXONCOMBINATION WHERE SEQNO = " +
			dbSeqNo + " AND COMBINATIONNO = " + combinationNo + 
			" AND TYPE = " + combinationType;
	    
		PAppDataBase.getDatabase().executeUpdate(updatestmt);
	}
	
	/**
	 * For [Exon1, Intron1, Exon2] this builds the singles Exon1 and Exon2 (type 2), then the pairs
	 * Exon1-Intron1 and Intron1-Exon2 (type 1). It stores them through addCombination, which
	 * numbers them 0 to 3 in list order.
	 */
	public void generateAndAddCombination(int dbSeqNo, List exons)
	{		
		List combinations = new ArrayList();
		
		//create single exon combos
		for (int i = 0; i < exons.size(); i++)
		{
			int combinationType;
			List singleExonCombo = new ArrayList();
			Exon singleExon = (Exon)exons.get(i);
			singleExonCombo.add(singleExon);
			
			//check the exon name to make sure this isn't an intron
			if (singleExon.getExonName().toUpperCase().indexOf("EXON") > -1)
			{
				combinationType = 2;		
				ExonCombination comb = new ExonCombination(i, singleExonCombo);
				comb.setCombinationNo(i);
				comb.setCombinationString(singleExon.getExonName());
				comb.setChecked(1);
				comb.setType(combinationType);
				combinations.add(comb);
			}
			
		}
		
		//get contiguous exon combos
		for (int i = 0; i < exons.size() - 1; i++)
		{
			List contigCombo = new ArrayList();
			
			Exon currentExon = (Exon)exons.get(i);
			Exon nextExon = (Exon)exons.get(i + 1);
			
			contigCombo.add(currentExon);
			contigCombo.add(nextExon);
			int checked = 0;
			
			int combinationType;
			
			int indexOfExonInCurrent = currentExon.getExonName().toUpperCase().
				indexOf("EXON");
			int indexOfExonInNext = nextExon.getExonName().toUpperCase().
				indexOf("EXON");
			
			//determine the type
			if ((indexOfExonInCurrent > -1) && (indexOfExonInNext > -1))
			{
				combinationType = 0;
				
			}
			else
			{
				combinationType = 1;
			}
			
			ExonCombination comb = new ExonCombination(i, contigCombo);
			comb.setCombinationNo(i);
			comb.setCombinationString(currentExon.getExonName() + "-" + 
					nextExon.getExonName());
			// Every generated combination, single or pair, starts out checked.
			comb.setChecked(1);
			comb.setType(combinationType);
			combinations.add(comb);
		}
		
		//insert into DB
		if (!combinations.isEmpty())
		{
			// addCombination renumbers rows by list index, so the pair numbers collide with
			// the single-exon numbers only by type.
			addCombination(dbSeqNo, combinations);
		}
		
	}
	
	/**
	 * Splits the combination string on '-' and gives the k-th token to the k-th exon in list
	 * order. If there are fewer tokens than exons, nextToken throws, and the calling read method
	 * stops and returns the combinations built so far; extra tokens are ignored.
	 */
	private void assignExonNames(List exons, String combString)
	{
		StringTokenizer tk = new StringTokenizer(combString, "-");
		
		for (int k = 0; k < exons.size(); k++)
		{
			Exon exon = (Exon)exons.get(k);
			exon.setExonName(tk.nextToken());
		}
	}
	
}
