/*
 * Stores and edits the SNP rows of a sequence through named queries from the "SNP" section of the
 * query manager, filling placeholders such as #SEQNO# from a map before running them. saveSnps
 * updates each chosen SNP or, when nothing was updated, inserts it under the next free number;
 * getSnpRows and getSnp read rows back, and the delete methods remove them by sequence or by a
 * list of numbers. deleteSnpAndRenumber and swapSnpNos both act on SNP number 1 of a sequence, and
 * addVariations inserts variation-type SNPs numbered from 1. Most methods print SQL errors and
 * carry on rather than throw.
 */
package com.braderen.oligoproject.snp.mutation;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.table.TableModel;

public class SnpSettings extends AbstractDataModule
{
	public SnpSettings()
	{
  		// Every query lookup in this class passes this section name, so it must match the section
  		// that holds the SNP queries.
  		itsSectionName = "SNP";
	}
	
	/**
	 * To save the SNPs
	 */
	public void saveSnps(List chosenSnps, TableModel seqViewModel, int[] selectedRows)
	{		
		Iterator it = chosenSnps.iterator();
		int cnt = 1;
		while(it.hasNext())
		{
			// Reset for each SNP so that an insert whose max-number query returns no row still
			// gets feature number 1.
			cnt =1;
			Snp snp = (Snp)it.next();
			
			try
			{
			
				String updatePropsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName , "UPDATE_PROPS_QRY");
				
				PreparedStatement pStmt  = PAppDataBase.getDatabase().getPreparedStatement( updatePropsQry);
				pStmt.setString(1, snp.getFeatureBases());
				pStmt.setInt( 2, snp.getSeqNo());
				pStmt.setInt( 3, snp.getSNPLocation());		
				
				// executeUpdate returns the count of changed rows; zero sends the SNP down the
				// insert path with a newly computed number.
				if (pStmt.executeUpdate() == 0 )
				{					
										
					String maxIdQry = PAppDataBase.getQueryManager().getQuery(itsSectionName ,"GET_MAX_SNPNO_QRY");
					HashMap map = new HashMap();
					map.put("#SEQNO#", snp.getSeqNo()+"");					
					maxIdQry = PAppDataBase.getQueryManager().getQuery(maxIdQry,map);
					
					ResultSet set  = PAppDataBase.getDatabase().executeQuery(maxIdQry);
							                        
					if (set.next() )
					{
						// Next number is one past the current maximum, e.g. a sequence whose
						// highest number is 3 gets 4.
						cnt = set.getInt(1) + 1;
					}
					
					snp.setFeatureNo(cnt);
										
					String addPropsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
					pStmt = PAppDataBase.getDatabase().getPreparedStatement(addPropsQry);
					pStmt.setInt( 1, snp.getSeqNo());
					pStmt.setInt( 2, cnt);								
					pStmt.setString ( 3, snp.getFeatureBases() );		
					pStmt.setInt ( 4, snp.getSNPLocation() );										
					pStmt.executeUpdate();
					
										
				}//END IF


				else				
				{					
										
					
					// When the update did touch a row, the existing number is read back into the
					// bean so callers see the stored feature number.
					String maxIdQry = PAppDataBase.getQueryManager().getQuery(itsSectionName ,"GET_SNPNO_PROPS_QRY");
					HashMap map = new HashMap();
					map.put("#SEQNO#", snp.getSeqNo()+"");
					map.put("#SNP_LOCATION#",snp.getSNPLocation()+"");
					maxIdQry = PAppDataBase.getQueryManager().getQuery(maxIdQry,map);
														
					ResultSet set  = PAppDataBase.getDatabase().executeQuery(maxIdQry);
					
					if ( set.next() )	
					{
						snp.setFeatureNo(set.getInt(1));
					}//END IF
					
					
				}//END ELSE
				
			}//END TRY
			
			catch(Exception excep)
			{
				// A failure for one SNP is printed and the loop goes on to the next SNP.
				excep.printStackTrace();
			}
			
		}//END WHILE
		
	}//END saveSnps()
	
	/**
	 * To delete all the saved SNPs
	 */
	@Override
	public void delete(int seqNo)
	{
		String delAllSnpsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqNo+"");
		delAllSnpsQry = PAppDataBase.getQueryManager().getQuery(delAllSnpsQry,map);
		PAppDataBase.getDatabase().executeUpdate(delAllSnpsQry);
	}
	
	/**
	 * Deletes the SNPs of the given sequence numbers, in batches of 500.
	 * 
	 */
	public void deleteSnpsByNo( List snpNo )
	{
		// Numbers are joined into comma lists of at most 500 per statement; e.g. 1200 items run as
		// batches of 500, 500 and 200, with i advancing by k each time. An empty list runs
		// nothing.
		if(snpNo.size()>0){

               int noItems = snpNo.size();
               int i = 0;

               while (i < noItems)
               {
                    int k = 0;
                    String query  = " ";
                    while (k + i < noItems && k < 500)
                    {
                        query += (((Integer)snpNo.get(k + i)).intValue() + ",");
                        k++;
                    }

                    // Drops the trailing comma, so " 4,7," becomes " 4,7" before it replaces
                    // #SEQNO#.
                    String deletesnp = query.substring(0, query.length() - 1);
                    
                    String sqlQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_MULTIPLE_PROPS_QRY");
                    HashMap map = new HashMap();
                    map.put("#SEQNO#", deletesnp);
                    sqlQry = PAppDataBase.getQueryManager().getQuery(sqlQry,map);
                    PAppDataBase.getDatabase().executeUpdate(sqlQry);
               i += k;
               }
		}
	
	}//END deleteSnpsByNo

  
	/**
	 * Renumber the table when any row is deleted.
	 * 
	 */
	public void deleteSnpAndRenumber(int keyColumn)
	{
		// Removes only SNP number 1 of the sequence, then shifts every remaining number down by
		// one.
		String delAllSnpsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SELECTED_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", keyColumn+"");
		map.put("#SNP_NO#", 1+"");
		delAllSnpsQry = PAppDataBase.getQueryManager().getQuery(delAllSnpsQry,map);
		PAppDataBase.getDatabase().executeUpdate(delAllSnpsQry);
		
						
		try
		{			
			// Ascending order matters: each row moves into the number just vacated, e.g. 2,3,4
			// become 1,2,3 without two rows sharing a number at any step.
			String sqlQry = "SELECT SNPNO FROM SNPINFO WHERE SEQNO = " +keyColumn+" ORDER BY SNPNO";
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sqlQry);
			while(rs.next() )
			{
				sqlQry =" UPDATE SNPINFO SET SNPNO = SNPNO-1 WHERE SEQNO = " +keyColumn +
						" AND SNPNO=" + rs.getInt("SNPNO");							
				PAppDataBase.getDatabase().executeUpdate(sqlQry);
			}
		}
		
		catch(Exception excep)
		{
			excep.printStackTrace();	
		}		
		
	}//END deleteSnpAndRenumber
	
	/**
	 * To return the rows of saved SNPs in a vector
	 */
	public Vector getSnpRows(int seqNo)
	{
		// Each row holds the SNP number, base and location as strings, in that order; rows whose
		// location equals Integer.MAX_VALUE are left out.
		Vector CHOSEN_SNPS = new Vector();
		
		Snp snp = new Snp();
		
		String allPropsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqNo+"");
		allPropsQry = PAppDataBase.getQueryManager().getQuery(allPropsQry,map);
				
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(allPropsQry);
			
			int cnt =0;
			
			while( rs.next() )
			{
				cnt ++;
				int location  = rs.getInt (getColumnName(0,"LOCATION") );
				
				if( location != Integer.MAX_VALUE)
				{
					Vector vec = new Vector();
					vec.add( (new Integer (rs.getInt (getColumnName(0, "SNPNO") ))).toString());
					vec.add( rs.getString (getColumnName(0,"BASE") ));
					vec.add( (new Integer (location )).toString() ); 
					
					CHOSEN_SNPS.add(vec);
				}								
			}
		}

		catch(Exception excep)
		{
			excep.printStackTrace();	
		}
				
		return CHOSEN_SNPS;		
	}
	
	/**
	 * To set the status of the SNPs search
	 */
	public void setSnpStatus(int seqNo, String status)
	{
		
		// The status is written to the sequence module column that maps to SNPSTATUS.
		String seqData = PApplication.itsSeqModule.getColumnName (0,"SNPSTATUS");
		
		PApplication.itsSeqModule.updateSearchStatus(seqNo,seqData,status);
		
	}

	/**
	 * To return the saved SNPs into Snp bean
	 */
	public Snp getSnp( int seqNo )
	{
				
		Snp snp = new Snp();
						
		try
		{
			// Reads SNP number 1 only; when no row matches, the blank bean created above is
			// returned.
			String propsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_ON_SNPNO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			map.put("#SNP_NO#", 1+"");
			propsQry = PAppDataBase.getQueryManager().getQuery(propsQry,map);
		
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(propsQry);
			
			if ( rs.next() )
			{
				snp = new Snp();
				
				snp.setSeqNo ( rs.getInt(  getColumnName(0,"SEQNO") ) );
				snp.setFeatureNo (  rs.getInt(  getColumnName(0,"SNPNO") ) );
				snp.setSNPLocation ( rs.getInt( getColumnName(0, "LOCATION" ) ) );
				snp.setFeatureBases (  rs.getString(  getColumnName(0,"BASE") ) );
			}
		}		
		catch(SQLException exe)
		{
			exe.printStackTrace();
		}
				
		return snp;
		
	}//END getSnp()
		
	/**
	 * Swap the snp numbers for rows
	 */
	public void swapSnpNos(int seqNo, int swapRow)
	{
		try
		{		
			// Three-step swap using 1000 as a temporary number: 1 becomes 1000, swapRow becomes 1,
			// then 1000 becomes swapRow. The bindings give the new number first, then the
			// sequence, then the old number. A SNP already numbered 1000 in that sequence would be
			// caught up in the swap.
			String propsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SNPNO_QRY");
			PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(propsQry);
			pStmt.setInt(1,1000);
			pStmt.setInt( 2, seqNo);
			pStmt.setInt( 3, 1);
			pStmt.executeUpdate();
		
		
			pStmt = PAppDataBase.getDatabase().getPreparedStatement(propsQry);
			pStmt.setInt(1,1);
			pStmt.setInt( 2, seqNo);
			pStmt.setInt( 3, swapRow);
			pStmt.executeUpdate();
		
			pStmt = PAppDataBase.getDatabase().getPreparedStatement(propsQry);
			pStmt.setInt(1,swapRow);
			pStmt.setInt( 2, seqNo);
			pStmt.setInt( 3, 1000);
			pStmt.executeUpdate();
		
		}
		
		catch (SQLException excep)
		{
			excep.printStackTrace();
		}
		
	
	}
	
	
	public boolean addVariations(int seqNo, List snpList) 
	{
		// Numbers start at 1 and rise with each attempted insert; because the increment happens
		// while binding, a failed insert still uses up its number.
		int snpNo = 1;
		String snpBase;
		Iterator snpIterator;
		Snp seqSnp;
		String allelePending = null;
		boolean variationStatus= false;
		
		snpIterator = snpList.iterator();
		while(snpIterator.hasNext()) 
		{
			seqSnp = (Snp)snpIterator.next();
			allelePending = seqSnp.getFeatureType();
			// A SNP with no feature type counts as a variation.
			if(allelePending == null)
				allelePending = "VARIATION";
			
			// Only types containing "VARIATION" in any case are kept; e.g. "snp_variation" is
			// inserted and "mutation" is skipped.
			if(allelePending.toUpperCase(Locale.ENGLISH).indexOf("VARIATION") == -1) 
			{
				continue;
			}//END IF
			
			// The snp base (its feature bases) is saved at its location.
			int snploc = seqSnp.getSNPLocation();
			
			// The stored base comes from getBase, whereas saveSnps stores getFeatureBases.
			snpBase = seqSnp.getBase();
			
			try
			{
				String addPropsQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(addPropsQry);
				pStmt.setInt(1, seqNo);
				pStmt.setInt(2, snpNo++);
				pStmt.setString(3, snpBase);
				pStmt.setInt(4, snploc);
				pStmt.executeUpdate();
				
				variationStatus = true;
				
			} //END TRY
			catch(SQLException sqlExe)
			{
				sqlExe.printStackTrace();	
			}
			
		}//END WHILE
		
		// True when at least one insert succeeded, false for an empty list or when every SNP was
		// skipped or failed.
		return variationStatus;
		
	}//END addVariations()

}//END CLASS SnpSettings
