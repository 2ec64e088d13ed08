package com.braderen.oligoproject.cpgisland.dao;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MethylCpgIslandDao extends AbstractDataModule {
	
	//private variables.
	private String assayType = "";
	
	public MethylCpgIslandDao() {
		this.assayType = "METHYLIGHT";
	}
	
	/**
	 * this method saves the cpgisland info into database
	 * 
	 * @param cpgIslandList	 
	 * @param seqNo
	 * @param deleteExisting		 
	 */
	public void addCpgIslandInfo(List cpgIslandList, int seqNo, boolean deleteExisting) {
		PreparedStatement pStmt;
		String str = "";
		// With deleteExisting true, existing islands of the sequence are removed before inserting,
		// so repeating a call does not duplicate them.
		if (deleteExisting) {
			deleteCpgIslandInfo(seqNo);
		}		
		try {
			for (int i = 0; i < cpgIslandList.size(); i++) {
				// Get CpgIsland details
				CpGIsland cgIsInfo = (CpGIsland) cpgIslandList.get(i);				
				
				// Inserting the CPG Island information into database
				str = PAppDataBase.getQueryManager().getQuery(this.assayType, "ADD_CPGISLAND_INFO_QRY");
				pStmt = PAppDataBase.getDatabase().getPreparedStatement(str);
				pStmt.setInt(1, seqNo);
				pStmt.setInt(2, cgIsInfo.getCpgIslandNumber());
				pStmt.setInt(3, cgIsInfo.getStartPosition());
				pStmt.setInt(4, cgIsInfo.getEndPosition());
				pStmt.setBoolean(5, cgIsInfo.getIsManual());
				// The sixth parameter is always inserted as 0.
				pStmt.setInt(6, 0);
				
				pStmt.executeUpdate();
			} // end for
		} catch(Exception e) {
			// Any failure stops the loop, leaving the islands inserted so far in place; the
			// exception is only printed.
			e.printStackTrace();
		}
	}
	
	/**
	 * Method which save the converted sequence and its search status 
	 * into database.	 
	 * 
	 * @param msSense, msAntiSense
	 * @param seqNo, searchStatus
	 */
	public void addConvertedSeqInfo(String msSense, String msAntiSense, int seqNo, List searchStatus ) {	
		/*to delete the existing records from DB if any, when the first search status is 2*/
		if(((Integer)searchStatus.get(0)).intValue()==2) {
			deleteConvertedSeqInfo(seqNo);
		}
		
		// Two rows are written: index 0 stores the sense sequence with strand flag 0, index 1 the
		// antisense sequence with strand flag 1. A failure on one row is printed and the other is
		// still attempted.
		for(int i=0;i<2;i++) {
			PreparedStatement pStmt;			
			try {
				String blastStr = IAppParameters.SEARCH_STATUS[0];
				String sqlQry = "";
				// Saving converted information
				sqlQry = PAppDataBase.getQueryManager().getQuery(this.assayType, "ADD_CONVERTED_SEQ_INFO_QRY");
				pStmt = PAppDataBase.getDatabase().getPreparedStatement(sqlQry);
				pStmt.setInt(1, seqNo);
				if(i == 0){
					pStmt.setInt(2, ((Integer)searchStatus.get(0)).intValue());
					pStmt.setString(3, msSense);
					pStmt.setInt(10, 0);
				}
				else{
					pStmt.setInt(2, ((Integer)searchStatus.get(1)).intValue());
					pStmt.setString(3, msAntiSense);
					pStmt.setInt(10, 1);
				}				
				pStmt.setString(4, blastStr);
				pStmt.setString(5, blastStr);
				pStmt.setString(6, blastStr);
				pStmt.setString(7, blastStr);
				pStmt.setString(8, "");
				pStmt.setString(9, "");
				pStmt.executeUpdate();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	/**
	 * Does nothing in this DAO.
	 * 
	 * @param seqNo
	 */
	@Override
	public void delete(int seqNo) {
	}
	
	/**
	 * this method is used to delete the selected CGI information
	 * 
	 * @param seqNo
	 * @param cpgIslandNo
	 */
	public void deleteSelectedCpgIsland(int seqNo, int cpgIslandNo) {
		String sqlStatement;
		HashMap<String, String> paramsMap;
		sqlStatement = PAppDataBase.getQueryManager().getQuery(this.assayType, "DELETE_USERSEL_CPGISLAND_QRY");
		paramsMap = new HashMap<String, String>();
		paramsMap.put("#SEQNO#", seqNo + "");
		paramsMap.put("#CPGISLANDNO#", cpgIslandNo + "");
		sqlStatement = PAppDataBase.getQueryManager().getQuery(sqlStatement, paramsMap);
		// After the delete, the remaining-island query is executed but its result is discarded.
		PAppDataBase.getDatabase().executeUpdate(sqlStatement);
		
		sqlStatement = PAppDataBase.getQueryManager().getQuery(this.assayType, "SELECT_REMAINING_ISLAND_QRY");
		paramsMap = new HashMap<String, String>();
		paramsMap.put("#SEQNO#", seqNo + "");
		paramsMap.put("#CPGISLANDNO#", cpgIslandNo + "");
		sqlStatement = PAppDataBase.getQueryManager().getQuery(sqlStatement, paramsMap);
		PAppDataBase.getDatabase().executeQuery(sqlStatement);
	}
	
	/**
	 * this method is used to delete the CGI information from the cgi table
	 * 
	 * @param seqNo
	 */
	public void deleteCpgIslandInfo(int seqNo) {
		String str;
		HashMap<String, String> paramsMap;
		str = PAppDataBase.getQueryManager().getQuery(this.assayType, "DELETE_CPGISLAND_INFO_QRY");
		paramsMap = new HashMap<String, String>();
		paramsMap.put("#SEQNO#", seqNo + "");
		str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
		PAppDataBase.getDatabase().executeUpdate(str);
	}
	
	/**
	 * Method which returns the CpgIslandList.
	 * 
	 * @param seqNo
	 */
	public Vector getCpgIslandList(int seqNo) {
		Vector list = new Vector();
		String str;
		HashMap<String, String> paramsMap;
		str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_ALL_CPGISLAND_QRY");
		paramsMap = new HashMap<String, String>();
		paramsMap.put("#SEQNO#", seqNo + "");
		str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
		// Retriving the information
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			int i = 1;
			while (rs.next()) {
				Vector vect = new Vector();
				// Column 0 is a 1-based running row number, not the stored island number; columns
				// 1 and 2 hold start and end from result columns 3 and 4, and column 3 holds the
				// island number from result column 2.
				vect.add(0, new Integer(i));
				vect.add(1, new Integer(rs.getInt(3)));
				vect.add(2, new Integer(rs.getInt(4)));
				vect.add(3, new Integer(rs.getInt(2)));
				list.add(vect);
				i++;
			} // end while
		} catch(Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * this method returns, for each converted sequence, its label, TaqMan and primer
	 * search status and methyl seq type
	 * 
	 * @param seqNo
	 */
	public Vector getConvertedSeqInfo (int seqNo) {
		Vector info = new Vector();
		String str;
		HashMap<String, String> paramsMap;
		str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_ALL_CONVERTED_SEQ_INFO_QRY");
		paramsMap = new HashMap<String, String>();
		paramsMap.put("#SEQNO#", seqNo + "");
		str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
		// Retriving the information
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			int strType = 0;
			while (rs.next()) {
				Vector vect = new Vector();
				int mSeqType = rs.getInt("METHYLSEQTYPE");
				// Each row's label depends on METHYLSEQTYPE: 2/3 methylated, 22/33 unmethylated,
				// 222/333 untreated, for sense and antisense respectively.
				switch (mSeqType) {
					case 2:
						vect.add(0, MenuBundle.getValue("M_SENSE"));
						strType = 2;
						break;
					case 3:
						vect.add(0, MenuBundle.getValue("M_ANTI_SENSE"));
						strType = 3;
						break;
					case 22:
						vect.add(0, MenuBundle.getValue("UM_SENSE"));
						strType = 22;
						break;
					case 33:
						vect.add(0, MenuBundle.getValue("UM_ANTI_SENSE"));
						strType = 33;
						break;
					case 222:
						vect.add(0, MenuBundle.getValue("UT_SENSE"));
						strType = 222;
						break;
					case 333:
						vect.add(0, MenuBundle.getValue("UT_ANTI_SENSE"));
						strType = 333;
						break;											
				}
				vect.add(1, rs.getString("METHYLTAQMANSEARCHSTATUS"));
				vect.add(2, rs.getString("METHYLPRIMERSEARCHSTATUS"));
				// The numeric type code is returned as a string; for a type outside the six known
				// codes no label is added and the code of the previous row (or 0) is repeated.
				vect.add(3, new StringBuilder(String.valueOf(strType)).toString());	
				info.add(vect);
			} // end while
		} catch(Exception e) {
			e.printStackTrace();
		}
		return info;
	}	
	
	/**
	 * this method deletes the converted sequence info
	 * 
	 * @param seqNo
	 */
	public void deleteConvertedSeqInfo(int seqNo) {
		String str;
		HashMap<String, String> paramsMap;
		str = PAppDataBase.getQueryManager().getQuery(this.assayType, "DELETE_CONVERTED_SEQ_INFO_QRY");
		paramsMap = new HashMap<String, String>();
		paramsMap.put("#SEQNO#", seqNo + "");
		str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
		PAppDataBase.getDatabase().executeUpdate(str);
	}
	
	/**
	 * Method which returns the selected CpgIsland info. 
	 * 
	 * @param seqNo
	 */
	public CpGIsland getSelectedCpgIslandInfo(int seqNo) {
		CpGIsland cpInfo = new CpGIsland();
		int checked = 1;	// Selected
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_SELECTED_CPGISLAND_INFO_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			paramsMap.put("#CHECKED#", checked + "");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			// If several islands are marked selected, the last row wins; with none, an empty
			// CpGIsland is returned rather than null.
			while (rs.next()) {
				cpInfo.setCpgIslandNumber(rs.getInt(2));
				cpInfo.setStartPosition(rs.getInt(3));
				cpInfo.setEndPosition(rs.getInt(4));
				cpInfo.setIsManual(rs.getBoolean(5));
			} // end while
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return cpInfo;
	}
	
	/**
	 * this method marks a selected CG island for MethylTaqMan design
	 * 
	 * @param seqNo
	 * @param cpgIslandNo
	 */
	public void markCpgIslandSelected(int seqNo, int cpgIslandNo) {
		PreparedStatement pStmt;
		try {
			String str = "";
			str = PAppDataBase.getQueryManager().getQuery(this.assayType, "SELECT_CPGISLANDNO_QRY");
			pStmt = PAppDataBase.getDatabase().getPreparedStatement(str);
			// The first bound value 1 is the selected flag, matching the checked value used in
			// getSelectedCpgIslandInfo.
			pStmt.setInt(1, 1);
			pStmt.setInt(2, seqNo);
			pStmt.setInt(3, cpgIslandNo);
			pStmt.executeUpdate();
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * this method unmarks a CG island for MethylTaqMan design
	 * 
	 * @param seqNo
	 * @param cpgIslandNo
	 */
	public void unmarkCpgIslandSelected(int seqNo, int cpgIslandNo) {
		PreparedStatement pStmt;
		try {
			String str = "";
			str = PAppDataBase.getQueryManager().getQuery(this.assayType, "UNSELECT_CPGISLANDNO_QRY");
			pStmt = PAppDataBase.getDatabase().getPreparedStatement(str);
			pStmt.setInt(1, 0);
			pStmt.setInt(2, seqNo);
			// The third parameter is fixed to 1 rather than cpgIslandNo, so the unmark applies
			// independently of the island number passed in.
			pStmt.setInt(3, 1);
			pStmt.executeUpdate();
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * this method returns converted sense or anti sense sequence
     * 
     * @param seqNo 
     * @param mSeqType	methyl seq type
     */
	public String getConvertedBases(int seqNo, int mSeqType) {
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_CON_BASES_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			paramsMap.put("#METHYLSEQTYPE#", mSeqType + "");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			String convertedBases = "";
			while (rs.next()) {
				convertedBases = rs.getString("CONVERTEDBASES");
			}
			return convertedBases;
		} catch(Throwable th) {
			// Unlike the other readers here, failures are not swallowed: any SQLException or other
			// throwable reaches the caller unwrapped even though this method declares no checked
			// exceptions.
			throw sneakyThrow(th);
		}
	}
	
	/**
	 * this method updates the given methylation status column of the sequence
	 * 
	 * @param seqNo
	 * @param statusField
	 * @param statusValue
	 */
    public void updateMethylStatus(int seqNo, String statusField, String statusValue) {
        try {
            String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "UPDATE_METHYL_STATUS_QRY");
            // Setting the placeholder for Methylation Status
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            // The column name cannot be bound as a parameter, so it is substituted into the query
            // text; the value and seqNo are still bound.
            paramsMap.put("#STATUS_COL#", statusField);
            str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(str);
            pStmt.setString(1, statusValue);
            pStmt.setInt(2, seqNo);
            pStmt.executeUpdate();
        } catch(SQLException e) {
            e.printStackTrace();
        }
    }	
	
    /**
	 * this method updates the given MethylAssay status column
	 * 
	 * @param seqNo
	 * @param statusField
	 * @param statusValue
	 * @param strandType
	 */
    public void updateMethylAssayStatus(int seqNo, String statusField, String statusValue, int strandType) {
        try {
            String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "UPDATE_METHYLASSAY_STATUS_QRY");
            // Setting the placeholder for Methylation Status
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("#STATUS_COL#", statusField);
            // The trailing space after the numbers is kept in the substituted SQL text; the status
            // column name is inserted as raw text, so only known column names should be passed as
            // statusField.
            paramsMap.put("#METHYLSEQTYPE#", strandType + " ");
            paramsMap.put("#SEQNO#", seqNo + " ");
            str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(str);
            pStmt.setString(1, statusValue);
            pStmt.executeUpdate();
        } catch(SQLException e) {
            e.printStackTrace();
        }
    }
	
    /**
	 * get sense blast status
	 * 
	 * @param seqNo
	 */
	public String getSenseBlastStatus (int seqNo) {
		String blastStatus = "";
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_BLAST_STATUS_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			// Type 2 is the methylated sense code and 3 the antisense code; with several rows the
			// last one wins, and with none an empty string is returned.
			paramsMap.put("#METHYLSEQTYPE#", "2");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			while (rs.next()) {
				blastStatus = rs.getString(1);
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return blastStatus;
	}
	
	
	/**
	 * get anti sense blast status
	 * 
	 * @param seqNo
	 */
	public String getAntiSenseBlastStatus (int seqNo) {
		String blastStatus = "";
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_BLAST_STATUS_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			paramsMap.put("#METHYLSEQTYPE#", "3");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			while (rs.next()) {
				blastStatus = rs.getString(1);
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return blastStatus;
	}
	
	/**
	 * Method which adds the sequence searching info into the search info table,
	 * replacing any existing entry of the same methyl seq type.
	 * 
	 * @param seqNo
	 * @param seqType	
	 * @param mSeqType	
	 */
	public void addSearchInfo(int seqNo, int seqType, int mSeqType) {
        // Deleting first keeps at most one search info row per sequence and methyl seq type.
        deleteSearchInfoWithType(seqNo, mSeqType);
        try {
            PreparedStatement pStmt;
            String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "ADD_SEARCH_INFO");		
            pStmt = PAppDataBase.getDatabase().getPreparedStatement(str);
            pStmt.setInt(1, seqNo);
            pStmt.setInt(2, seqType);
            pStmt.setInt(3, mSeqType);
            pStmt.setString(4, new String(""));
            pStmt.setString(5, new String(""));
            pStmt.executeUpdate();
        } catch(Exception e) {
            e.printStackTrace();
        }
	}
	
    /**
	 * Method which deletes the sequence searching info
	 * for the given sequence.	 
	 * 
	 * @param seqNo
	 */
	public void deleteSearchInfo(int seqNo) {
        try {
            String str;
            HashMap<String, String> paramsMap;
            str = PAppDataBase.getQueryManager().getQuery(this.assayType, "DELETE_SEARCH_INFO");
            paramsMap = new HashMap<String, String>();
            paramsMap.put("#SEQNO#", seqNo + "");
            str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
            PAppDataBase.getDatabase().executeUpdate(str);
        } catch (Exception e){e.printStackTrace();}
	}
	
    /**
     * Method which deletes the sequence searching info
     * for the given sequence and the strand type.  
     * 
     * @param seqNo
     * @param mSeqType 
     */
	public void deleteSearchInfoWithType(int seqNo, int mSeqType) {
        try {
            String str;
            HashMap<String, String> paramsMap;
            str = PAppDataBase.getQueryManager().getQuery(this.assayType, "DELETE_SEARCH_INFO_WITH_TYPE");
            paramsMap = new HashMap<String, String>();
            paramsMap.put("#SEQNO#", seqNo + "");
            paramsMap.put("#SEQSTRANDTYPE#", mSeqType + "");
            str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
            PAppDataBase.getDatabase().executeUpdate(str);
        } catch (Exception e){e.printStackTrace();}
	}
	
	/**
	 * Method which returns the CpgIsland infos
	 * 
	 * @param seqNo
	 */
	public List getCpgIslandInfoList(int seqNo) {
		Vector islandInfos = getCpgIslandList(seqNo);		
		List list = new ArrayList();
		for (Iterator iterator = islandInfos.iterator(); iterator.hasNext();) {
			Vector element = (Vector) iterator.next();
			CpGIsland netInfo = new CpGIsland();
			// Only start and end are copied; island number and manual flag stay at their defaults
			// in the returned infos.
			netInfo.setStartPosition(Integer.parseInt(element.get(1).toString()));
			netInfo.setEndPosition(Integer.parseInt(element.get(2).toString()));
			list.add(netInfo);
		}
		return list;
	}	
	
	/**
	 * this method updates the given MethylAssay status column
	 * 
	 * @param seqNo
	 * @param statusField
	 * @param strandType
	 * @param statusValue
	 */
    public void updateMethylAssayStatusOfSeqType(int seqNo, String statusField, int strandType, String statusValue) {
        try {
            String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "UPDATE_METHYLASSAY_STATUS_QRY");
            // Setting the placeholder for Methylation Status
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("#STATUS_COL#", statusField);
            paramsMap.put("#METHYLSEQTYPE#", strandType + " ");
            paramsMap.put("#SEQNO#", seqNo + " ");
            str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
            PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(str);
            pStmt.setString(1, statusValue);
            pStmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Method which returns the blast status of the given strand type
     * 
     * @param seqNo
     * @param mSeqType
     */
	public String getBlastStatusOfType (int seqNo, int mSeqType) {
		String blastStatus = "";
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_BLAST_STATUS_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			paramsMap.put("#METHYLSEQTYPE#", mSeqType + "");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			while (rs.next()) {
				blastStatus = rs.getString(1);
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return blastStatus;
	}
	
	/**
	 * this method returns the blast statuses of the given sequence
	 * 
	 * @param seqNo
	 */
	public List getBlastStatusList(int seqNo) {
           String searchStatus = "";
           String cgiselStatus = "";
           List<String> blastStatusList = new ArrayList<String>();
           try {
              String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_BLAST_STATUS_ON_SEQNO_QRY");
              HashMap<String, String> paramsMap = new HashMap<String, String>();
              paramsMap.put("#SEQNO#", seqNo + "");
              str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
              ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
              while (rs.next()) {
                  blastStatusList.add(rs.getString(1));
              }
           } catch (SQLException e) {
              e.printStackTrace();
           }
           return blastStatusList;
	}
	
	/**
	 * Method which returns the number of searches with a Good, Best, Poor or Evaluated
	 * status of a given sequence and strand type
	 * 
	 * @param seqNo
	 * @param strandType	0 -Sense, 1 -AntiSense
	 */
	public int countGoodSearches(int seqNo, int strandType) {
		String searchStatus = "";
		String cgiselStatus = "";
		int nofSearchdons =0;
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_SEARCH_STATUS_ON_SEQNO_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			paramsMap.put("#METHYLSTRANDOLIGOTYPE#", strandType + "");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			while (rs.next()) {
				searchStatus = rs.getString("METHYLTAQMANSEARCHSTATUS");
				// Only the four listed statuses count; a null status in a row would throw here.
				if(searchStatus.equals("Good") || searchStatus.equals("Best")
					|| searchStatus.equals("Poor") || searchStatus.equals("Evaluated")) {
					nofSearchdons++;
				}				
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}		
		return nofSearchdons;
	}
	
	/**
	 * Method which returns the total number of good searches of a given sequence of both strands. 
	 * 
	 * @param seqNo
	 */
	public int countGoodSearchesBothStrands(int seqNo) {
		int nofSearchdons =0;
		// Strand 0 is sense and 1 antisense, so this sums both strands' qualifying searches.
		nofSearchdons += countGoodSearches(seqNo, 0);
		nofSearchdons += countGoodSearches(seqNo, 1) ;
		return nofSearchdons;
	}
	
	/**
	 * get methylSeqTypes that have search status of good/best/poor/evaluated
	 * 
	 * @param seqNo 
	 * @param strandType	0 -Sense, 1 -AntiSense 
	 * @return list
	 */
	public List getMethylSeqTypes(int seqNo, int strandType) {
		int methylSeqType = -1; 
		String searchStatus = "";
		String cgiselStatus = "";
		int nofSearchdons =0;
		List ownlist = new ArrayList();
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_METHYL_SEQ_TYPES_ON_SEQNO_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			paramsMap.put("#METHYLSTRANDOLIGOTYPE#", strandType + "");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			while (rs.next()) {
				methylSeqType = rs.getInt("METHYLSEQTYPE");
				searchStatus = rs.getString("METHYLTAQMANSEARCHSTATUS");
				if(searchStatus.equals("Good") || searchStatus.equals("Best")
					|| searchStatus.equals("Poor") || searchStatus.equals("Evaluated")) {
					ownlist.add(new Integer(methylSeqType));
				}				
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}		
		return ownlist;
	}
	
	/**
	 * checks whether the given strand type and seqNo have any methylseqtype
	 * with a good/best/poor/evaluated search status
	 * 
	 * @param seqNo
	 * @param strandType
	 * @return boolean
	 */
	public boolean hasMethylSeqTypes(int seqNo, int strandType) {
		int methylSeqType = -1; 
		String searchStatus = "";
		int nofSearchdons =0;
		String cgiselStatus = "";
		List ownlist = new ArrayList();
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_METHYL_SEQ_TYPES_ON_SEQNO_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			paramsMap.put("#METHYLSTRANDOLIGOTYPE#", strandType + "");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			while (rs.next()) {
				methylSeqType = rs.getInt("METHYLSEQTYPE");
				searchStatus = rs.getString("METHYLTAQMANSEARCHSTATUS");
				if(searchStatus.equals("Good") || searchStatus.equals("Best")
					|| searchStatus.equals("Poor") || searchStatus.equals("Evaluated")) {
					ownlist.add(new Integer(methylSeqType));
				}				
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}		
		return (ownlist.size() == 0 ? false : true);
	}
	
	/**
	 * this method updates the given MethylAssay error status column
	 * 
	 * @param seqNo
	 * @param statusField
	 * @param strandType
	 * @param statusValue
	 */
    public void updateMethylAssayErrStatus(int seqNo, String statusField, int strandType, String statusValue) {
        try {
            String str = PAppDataBase.getQueryManager().getQuery(this.assayType,"UPDATE_METHYLASSAY_ERR_STATUS_QRY");
            // Setting the placeholder for Methylation Status
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("#STATUS_COL#", statusField);
            paramsMap.put("#METHYLSEQTYPE#", strandType + " ");
            paramsMap.put("#SEQNO#", seqNo + " ");
            str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
             PreparedStatement pStmt = PAppDataBase.getDatabase().getPreparedStatement(str);
            pStmt.setString(1, statusValue);
            pStmt.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
	
        /**
         * To get methylseqtype list for the given sequence list for either forward or reverse
         * 
         * @param forward
         * @param seqList
         * @return List
         */
        public List getMethylSeqTypesForSequences(boolean forward, List seqList) {
            List resList = new ArrayList();            
            List list = new ArrayList();
            int methylStrandType = 0;            
            int pos = -1;

            if (forward) {
           	methylStrandType = 0;
            } else {
       		methylStrandType = 1;
            }            	
            for(Iterator iterator = seqList.iterator();iterator.hasNext();) {
        	NSequence seq = (NSequence) iterator.next();
            	// Each sequence contributes one entry, an empty list when it has no qualifying
            	// types, so the result stays index-aligned with seqList.
            	list = getMethylSeqTypes(seq.getSeqNo(), methylStrandType);
                if(!list.isEmpty()) {
                    resList.add(list);
                }
                else {
                    resList.add(list);
                }
            }
            return resList;
	}
        
        /**
         * Returns the primer error of the given methyl seq type, or the TaqMan error if the primer error is blank.
         */
        public String getMethylSearchErrStatus (int seqNo, int methylSeqType) {
                String assayErrStatus = "";
                try {
                    String str = PAppDataBase.getQueryManager().getQuery(assayType,"GET_METHYL_SEARCH_ERR_STATUS_QRY");
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("#SEQNO#", seqNo + "");
                    paramsMap.put("#METHYLSEQTYPE#", methylSeqType + "");
                    str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
                    ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
                    
                    if(rs.next()) {
                        assayErrStatus = rs.getString("METHYLPRIMERERROR");
                        // A null primer error from the database would throw here; only when it is
                        // blank or whitespace does the TaqMan error take its place. Only the first
                        // row is read.
                        if(assayErrStatus.trim().length() == 0){
                                assayErrStatus = rs.getString("METHYLTAQMANERROR");
                        }
                    }
                }catch(SQLException e) {
			e.printStackTrace();
		}		
		return assayErrStatus;
	}
        
        /**
         * Method to get the methyl seq types map to check which has result for the given sequence.
         * Returns map with methyl seq type as key and boolean value as value.
         * 
         * @param seqNo
         * @param strandType
         * @return Map
         */
        public Map getMethylSeqTypeMap(int seqNo, int strandType) {
            
            List methylSeqList = getMethylSeqTypes(seqNo, strandType);
            Map methylSeqTypeMap  = new HashMap();
            int count = -1;
            // Every type of the strand is seeded as FALSE first, so the map always holds all three
            // keys of the strand even when no search qualified; any strand type other than 0 or 1
            // yields an empty map.
            if (strandType == 0) {               
                methylSeqTypeMap.put(new Integer(22), Boolean.FALSE);
                methylSeqTypeMap.put(new Integer(222), Boolean.FALSE);
                methylSeqTypeMap.put(new Integer(2), Boolean.FALSE);
                for (int i = 0; i < methylSeqList.size(); i++) {
                    count = ((Integer)methylSeqList.get(i)).intValue();
                    switch(count) {
                        case 2:
                            methylSeqTypeMap.put(new Integer(2), Boolean.TRUE);
                            break;
                        case 22:
                            methylSeqTypeMap.put(new Integer(22), Boolean.TRUE);
                            break;
                        case 222:
                            methylSeqTypeMap.put(new Integer(222), Boolean.TRUE);
                            break;
                    	}
                }
            } else if (strandType == 1) {
                methylSeqTypeMap.put(new Integer(33), Boolean.FALSE);
                methylSeqTypeMap.put(new Integer(333), Boolean.FALSE);
                methylSeqTypeMap.put(new Integer(3), Boolean.FALSE);
                for (int i = 0; i < methylSeqList.size(); i++) {
                    count = ((Integer)methylSeqList.get(i)).intValue();
                    switch(count) {
                        case 3:
                            methylSeqTypeMap.put(new Integer(3), Boolean.TRUE);
                            break;
                        case 33:
                            methylSeqTypeMap.put(new Integer(33), Boolean.TRUE);
                            break;
                        case 333:
                            methylSeqTypeMap.put(new Integer(333), Boolean.TRUE);
                            break;
                    	}
                }
            }
            return methylSeqTypeMap;
        }
        
        /**
	 * Method which updates the search and error statuses of each methyl seq type in the given map.
	 * 
	 * @param seqNo
         * @param methylSeqMap
         * @param evaluate
         * @return count of types without results and without an error status
	 */
        public int evaluateMethylSeqs (int seqNo, Map methylSeqMap, boolean evaluate) {
            int count = 0;
            boolean flag = false;
            // The map is expected to hold Integer keys and Boolean values, as built by
            // getMethylSeqTypeMap; iteration order follows the HashMap and is not fixed.
            for(Iterator<Map.Entry<Integer, Boolean>> iterator = methylSeqMap.entrySet().iterator();iterator.hasNext();) {
                Map.Entry<Integer, Boolean> entry = iterator.next();
                int methylSeqType = ((Integer)entry.getKey()).intValue();
        	if (entry.getValue().booleanValue()) {
        		MethylTaqMan methylPrbInfo = DBModuleFactory.getMethylTaqManModuleInstance().getBestTaqMan(seqNo, methylSeqType);
        		// A best probe number of zero (no probe) sends the type to the error path even
        		// though the map said it had results.
        		if(methylPrbInfo.getProbeNo() != 0) {
            	    PrimerPair primerInfo = DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPair(
            		seqNo, methylSeqType);
            	    updateMethylAssayStatusOfSeqType(seqNo,"METHYLTAQMANSEARCHSTATUS",methylSeqType, methylPrbInfo.getStatus());
            	    updateMethylAssayStatusOfSeqType(seqNo,"METHYLPRIMERSEARCHSTATUS",methylSeqType, primerInfo.getStatus());
            	    updateMethylAssayErrStatus(seqNo,"METHYLTAQMANERROR",methylSeqType, "");
            	    updateMethylAssayErrStatus(seqNo,"METHYLPRIMERERROR",methylSeqType, "");	
        		} else {
        		    String errStatus = getMethylSearchErrStatus(seqNo, methylSeqType);
        		    if (errStatus.trim().length() <= 0){
        			String errMsg = "";
        			// Counts only types that were marked as having results, found no probes, and
        			// have no error stored yet; types that already carry an error message are left
        			// untouched and not counted.
        			count++;
        			if (methylSeqType == 2
        				|| methylSeqType == 3) {
        			    // The flag is reset per entry only inside this branch, so a true value set
        			    // while handling type 2 or 3 carries over to later entries in the same
        			    // loop.
        			    flag = true;
        			    List seqTypeList = new ArrayList(methylSeqMap.values());
        			    for (int i = 0; i < seqTypeList.size(); i++) {
				  boolean temp = ((Boolean)seqTypeList.get(i)).booleanValue();
				  // The flag stays true only while every value in the map is TRUE, so the combined
				  // "no results for any type" message is chosen just for types 2 or 3 when all map
				  // entries were marked as having results.
				  flag = ((flag == true && temp == true) ? true : false);
        			    }
        			}
        			if (flag) {
				  errMsg = MSGBundle.getValue("M_UM_UT_RESULTS_NOT_AVAILABLE_ERR");
        			} else {
				    String errorMsg = "";
				    if (evaluate) {
					if (methylSeqType == 22
						|| methylSeqType == 33)
					    errorMsg = MSGBundle.getValue("UNMETHYLATED_MSG_STR");
					else if (methylSeqType == 222
						|| methylSeqType == 333)
					    errorMsg = MSGBundle.getValue("UNTREATED_MSG_STR");
					errMsg = MSGBundle.getValue("NO_METHYLIGHT_EVAL_RESULTS_AVAILABLE_ERR_PART1") + errorMsg
						+ MSGBundle.getValue("NO_METHYLIGHT_EVAL_RESULTS_AVAILABLE_ERR_PART2");
				    }
				    else {
					String errorMsgPart2 = MSGBundle.getValue("NO_METHYLIGHT_RESULTS_AVAILABLE_ERR");
					if (methylSeqType == 22
					|| methylSeqType == 33)
					    errorMsg = MSGBundle.getValue("UNMETHYLATED_MSG_STR");
					else if (methylSeqType == 222
						|| methylSeqType == 333)
					    errorMsg = MSGBundle.getValue("UNTREATED_MSG_STR");    
					errMsg = errorMsgPart2 + MSGBundle.getValue("NO_METHYLIGHT_RESULTS_AVAILABLE_ERR_PART1")+errorMsg+MSGBundle.getValue("NO_METHYLIGHT_RESULTS_AVAILABLE_ERR_PART2");
				    }
                                }
				// Types with no probes get search status index 3 for TaqMan and index 0 for
				// primers, with the composed message stored as the TaqMan error only.
				updateMethylAssayStatusOfSeqType(seqNo, "METHYLTAQMANSEARCHSTATUS", methylSeqType, IAppParameters.SEARCH_STATUS[3]);
				updateMethylAssayStatusOfSeqType(seqNo, "METHYLPRIMERSEARCHSTATUS", methylSeqType, IAppParameters.SEARCH_STATUS[0]);
				updateMethylAssayErrStatus(seqNo, "METHYLTAQMANERROR", methylSeqType, errMsg);
				updateMethylAssayErrStatus(seqNo, "METHYLPRIMERERROR", methylSeqType, "");	
        		    }
        		}        	
        	} else {
        	    // Types marked FALSE in the map are reset to search status index 0 with both error
        	    // columns cleared.
        	    updateMethylAssayStatusOfSeqType(seqNo, "METHYLTAQMANSEARCHSTATUS", methylSeqType, IAppParameters.SEARCH_STATUS[0]);
        	    updateMethylAssayStatusOfSeqType(seqNo, "METHYLPRIMERSEARCHSTATUS", methylSeqType, IAppParameters.SEARCH_STATUS[0]);
        	    updateMethylAssayErrStatus(seqNo, "METHYLTAQMANERROR", methylSeqType, "");
        	    updateMethylAssayErrStatus(seqNo, "METHYLPRIMERERROR", methylSeqType, "");	
        	}
            }       
            return count;
        }
        
        /**
         * Checks whether the sequence has any unmethylated or untreated methyl seq type.
         */
        public boolean hasUnmethylatedOrUntreatedSeqTypes(int seqNo) {
		int methylSeqType = -1; 
		String searchStatus = "";
		int nofSearchdons =0;
		String cgiselStatus = "";
		List ownlist = new ArrayList();
		try {
			String str = PAppDataBase.getQueryManager().getQuery(this.assayType, "GET_SEQ_TYPES_ON_SEQNO_QRY");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("#SEQNO#", seqNo + "");
			str = PAppDataBase.getQueryManager().getQuery(str, paramsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(str);
			while (rs.next()) {
				methylSeqType = rs.getInt("METHYLSEQTYPE");				
				// Only the unmethylated (22, 33) and untreated (222, 333) codes count; methylated
				// types 2 and 3 are ignored.
				if(methylSeqType == 22 
					|| methylSeqType == 33
					|| methylSeqType == 222
					|| methylSeqType == 333) {
					ownlist.add(new Integer(methylSeqType));
				}				
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}		
		return (ownlist.size() == 0 ? false : true);
	}

	/**
	 * Rethrows the given throwable unchanged, without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Casting to the caller-inferred type T is unchecked and erased at runtime, so the
		// original throwable, checked or not, propagates unchanged; the declared RuntimeException
		// return only lets callers write "throw sneakyThrow(th)" to satisfy flow analysis.
		throw (T) thrown;
	}
}
