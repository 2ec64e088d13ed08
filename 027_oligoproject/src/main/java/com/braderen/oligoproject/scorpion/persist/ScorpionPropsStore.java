package com.braderen.oligoproject.scorpion.persist;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.scorpion.data.Scorpion;
import com.braderen.common.scorpion.data.ScorpionPathData;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

public class ScorpionPropsStore extends AbstractOligoModule
{
	/*
	 * Default Constructor 
	 */	
	public ScorpionPropsStore()
	{
		itsSectionName="SCORPION";
	}
	
	/**
	 * This method is used for storing the scorpion data into database.
	 * @param scorpionRows : list containing data to be stored.....i.e ArrayList of Scorpion Data Object
	 * @param seqNo : sequenceNo of the template
	 **/ 
	@Override
	public void add(List scorpionRows, int seqNo) 
	{
		// Every saved scorpion, path and error row for seqNo is deleted before inserting, so
		// saving replaces the whole set rather than merging into it. The deletion runs outside the
		// try block, so a failure there propagates to the caller.
		delete(seqNo);
		try 
		{
			// rowNo is the zero-based position in the list and is stored as the row's number
			// within the sequence.
			int rowNo=0;
			for(Iterator it=scorpionRows.iterator();it.hasNext();)
			{
				Object obj=it.next();
				Scorpion scorpionData=(Scorpion)obj;
				String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_ADD_PROPS_QRY");
				PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
				pstmt.setInt(1,seqNo);
				pstmt.setInt(2,rowNo);
				pstmt.setInt(3,scorpionData.getPrimerPairNum());
				pstmt.setInt(4,scorpionData.getBeaconNum());
				//Using   bindScorpionParams method to bind the scorpion parameters
				bindScorpionParams(pstmt,obj);
				//before executing the query again have to bind some more parameters as per the number
				pstmt.setInt(14,scorpionData.getChecked() );
				pstmt.setString(15,scorpionData.getStatus());
				pstmt.setString(16,scorpionData.getAllStructure());
				pstmt.executeUpdate();		
				rowNo+=1;
			}
		}
		catch (Exception e)
		{
			// Any failure stops the loop, and rows already inserted stay in place while later ones
			// are skipped. No exception reaches the caller.
			e.printStackTrace();
		}
	}
	
	public void insertPathProps(List pathRows,int seqNo)
	{
		// Only the path rows are cleared here, so the scorpion rows remain intact.
		deletePathProps(seqNo);
		try
		{
			int rowNo=0;
			for(Iterator itr=pathRows.iterator();itr.hasNext();)
			{
				ScorpionPathData scrpPathData=(ScorpionPathData)itr.next();
				String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_PTH_ADD_PROPS_QRY");
				PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
				int paramIndex=1;
				pstmt.setInt(paramIndex++,seqNo);
				pstmt.setInt(paramIndex++,rowNo);
				pstmt.setInt(paramIndex++,scrpPathData.getPrimerPairNo());
				pstmt.setInt(paramIndex++,scrpPathData.getBeaconNo());
				pstmt.setInt(paramIndex++,scrpPathData.getLength());
				pstmt.setFloat(paramIndex++,scrpPathData.getTm());
				pstmt.setFloat(paramIndex++,scrpPathData.getPathDg());
				pstmt.setString(paramIndex++,scrpPathData.getStructure());
				pstmt.setInt(paramIndex++,scrpPathData.getChecked());
				pstmt.setString(paramIndex++,scrpPathData.getAllStructure());
				pstmt.setString(paramIndex++,scrpPathData.getExtraBases());
				pstmt.executeUpdate();
				
				rowNo+=1;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
 	 * This method stores the beacon rows to database
 	 * @param beaconRows : List containing data to be stored -- i.e ArrayList of Beacon Objects
 	 * @param seqNo : Contains Sequence no of an object i.e Template
	 **/ 
	public void insertBeaconProps(List beaconRows, int seqNo)
	{
		// Only the beacon rows are cleared here. deleteProps uses the beacon delete query, not the
		// scorpion ones.
		deleteProps(seqNo);
		try
    	{
				// beaconNo is the beacon's position in the input list, not a count of stored
				// beacons. Skipped beacons still consume a number, so the stored numbers stay
				// aligned with the SCORPIONRESULT rows.
				int beaconNo=0;
				
				for(Iterator it=beaconRows.iterator(); it.hasNext();)
				{
					Object beaconObj=it.next();
					Beacon beaconData=(Beacon)beaconObj;
					// A TreeSet keeps the matching pair numbers sorted and without duplicates
					// before they are stored as a single object.
					TreeSet scorpionPairNos=new TreeSet();
					for (Iterator pairIt=(beaconData.getPrimerIndexSet()).iterator(); pairIt.hasNext();)
					{
						Integer pairNo=(Integer)pairIt.next();
						// Only primer pairs that already have a scorpion result for this beacon
						// are kept. Because of this, scorpion results must be saved before
						// beacons.
						ResultSet resultRs= PAppDataBase.getDatabase().executeQuery("SELECT PPNO FROM SCORPIONRESULT WHERE SEQNO = "+seqNo+" AND PPNO = "+pairNo.intValue()+" AND BEACONNO = "+beaconNo);
						if(resultRs.next())
						{
							scorpionPairNos.add(pairNo);
						}
					}
					// A beacon with no matching scorpion pairs is not stored, but its number is
					// still advanced.
					if(scorpionPairNos.isEmpty())
					{
						beaconNo+=1;
						continue;
					}
					else
					{
						String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
						PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
						pstmt.setInt(1,seqNo);
						pstmt.setInt(2,beaconNo);
						beaconNo+=1;
						// Parameters 3 to 15 are filled by bindBeaconParams, which binds thirteen
						// values starting at 3. Parameters 16 to 19 follow from here.
						bindBeaconParams(pstmt,beaconObj);
						pstmt.setInt(16,beaconData.getType());
						pstmt.setString(17,beaconData.getStatus());
						// The whole pair-number set is bound as a single Java object, so the
						// driver and column must accept a serialized object.
						pstmt.setObject(18,scorpionPairNos,Types.JAVA_OBJECT);
						pstmt.setString(19, beaconData.getRevCompBeaconSeq());
						pstmt.executeUpdate();	
					}					
				}
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}
	
	/**
	 * This method deletes the Scorpion data from the database for the sequence no
	 * passed as parameter.
	 * @param seqNo: Passes the Sequence No of an object
	 */	
	@Override
	public void delete(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_DELETE_PROPS_QRY");
		HashMap tagMap=new HashMap();
		// The sequence number is placed into the query text as a tag, not bound as a parameter.
		tagMap.put("#SEQNO#",seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		//Delete the path details also
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_PTH_DELETE_PROPS_QRY");
		HashMap pathTagMap=new HashMap();
		pathTagMap.put("#SEQNO#",seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,pathTagMap);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		//Delete the Error also
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_DELETE_ERR_QRY");
		// The error delete query reuses tagMap, which holds only the #SEQNO# tag.
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		PAppDataBase.getDatabase().executeUpdate(query);
		// After clearing, the reaction conditions of search type 13 (scorpion) are deleted too.
		DBModuleFactory.getRCondModuleInstance().delete(seqNo,13);	
	}
	
	public void deletePathProps(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_PTH_DELETE_PROPS_QRY");
		HashMap pathTagMap=new HashMap();
		pathTagMap.put("#SEQNO#",seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,pathTagMap);
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * This method deletes the Target Results from the database for the sequence no
	 * passed as parameter.
	 * @param seqNo: Passes the Sequence No of an object
	 */	
	public void deleteProps(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * This method is used to bind the parameters to the passed in prepared Statement
	 * passed as parameter.
	 * @param pstmt : PreparedStatement to bind the Scorpion Data
	 * @param obj : Object of type ScorpionData contains data to be stored
	 */
	private void bindScorpionParams(PreparedStatement pstmt,Object obj)
	{
		Scorpion scorpionData=(Scorpion)obj;
		// Binding starts at 5 because the caller binds parameters 1 to 4 itself.
		int i=5;
		try
		{
			pstmt.setFloat(i++,scorpionData.getScorpionRating());
			pstmt.setInt(i++,scorpionData.getScorpionLength());
			pstmt.setFloat(i++,scorpionData.getScorpionTm());
			pstmt.setFloat(i++,scorpionData.getTargetTm());
			pstmt.setFloat(i++,scorpionData.getTargetDg());
			pstmt.setInt(i++,scorpionData.getPosition());
			pstmt.setFloat(i++,scorpionData.getDeltaG());
			pstmt.setString(i++,scorpionData.getScorpionSeq());
			pstmt.setString(i++,scorpionData.getStructure());
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method is used to bind the parameters to the passed in prepared Statement
	 * passed as parameter.
	 * @param pstmt : PreparedStatement to bind the Beacon Data
	 * @param obj : Object of type Beacon contains data to be stored
	 */
	private void bindBeaconParams(PreparedStatement pstmt,Object obj)
	{
		Beacon beaconData=(Beacon)obj;
		// Binding starts at 3 because the caller binds seqNo and beaconNo as parameters 1 and 2.
		int i=3;
		try
		{
			pstmt.setInt(i++,beaconData.getChecked());
	        pstmt.setFloat(i++,beaconData.getRating());
	        pstmt.setString(i++,beaconData.getBeaconSeq());
	        pstmt.setInt(i++,beaconData.getstartPos());
	        pstmt.setInt(i++,beaconData.getLength());
	        pstmt.setFloat(i++,beaconData.getProbeTm());
	        pstmt.setFloat(i++,beaconData.getBeaconTm());
	        pstmt.setFloat(i++,beaconData.getHPDgIntr());
	        pstmt.setFloat(i++,beaconData.getDimerDgIntr());
	        pstmt.setInt(i++,beaconData.getRunLength());
	        pstmt.setFloat(i++,beaconData.getCrossDimerDg());
	        pstmt.setString(i++, beaconData.getStructure());
			pstmt.setString(i++,beaconData.getAllStructure());
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method fetches the resultset from the database for the sequence no passed
	 * as parameter.
	 * @param seqNo : Contains Sequence No of an object
	 * @return ResultSet object 
	 */
	@Override
	public ResultSet getAlternateRS(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_PROPS_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
		return rs;
	}
	
	 /**
 	 * This method is used to fetch all the best properties of beacons, scorpions and
 	 * scorpion paths for a particular sequence
 	 * @param seqNo : Sequence No of an object
 	 * @return rows - Vector of Vectors containing the display rows
 	 **/
	@Override
	public Vector getDataVector(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		// This put repeats the line above. A map holds one value per key, so it has no effect.
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#PB_CHECKED#","1");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		ResultSet probeRs=PAppDataBase.getDatabase().executeQuery(query);	
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_GET_BEST_PROPS_QRY");
		HashMap scorpTagMap=new HashMap();		
		scorpTagMap.put("#SEQNO#",seqNo+"");
		scorpTagMap.put("#PB_CHECKED#","1");
		query=PAppDataBase.getQueryManager().getQuery(query,scorpTagMap);
		ResultSet scorpRs=PAppDataBase.getDatabase().executeQuery(query);
		
		//Fetch the path details also
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_PTH_GET_BEST_PROPS_QRY");
		HashMap pathTagMap=new HashMap();
		pathTagMap.put("#SEQNO#",seqNo+"");
		pathTagMap.put("#PB_CHECKED#","1");
		query=PAppDataBase.getQueryManager().getQuery(query,pathTagMap);
		ResultSet pathRs=PAppDataBase.getDatabase().executeQuery(query);
		
		Vector rows=new Vector();
		int type=-1;
		int columnCount=0;
		try
		{
			
			ResultSetMetaData metaData=probeRs.getMetaData();
			columnCount=metaData.getColumnCount();
			// Probe and scorpion result sets are advanced together, so the pairing relies on both
			// best-props queries returning rows in the same order. Iteration stops as soon as
			// either one runs out.
			while(probeRs.next() && scorpRs.next())
			{
				Vector probeRow=new Vector();
				type=probeRs.getInt(getColumnName(0, "TYPE"));
				probeRow.add(SequenceUtil.strandName(type)+" Probe");
				String probeSeq=SequenceUtil.formatValue(probeRs.getObject(3));
				// The probe length is measured before the sequence is re-read. It is later used to
				// split the scorpion sequence.
				int probeLength=probeSeq.length();
				probeSeq=SequenceUtil.formatValue(probeRs.getObject(3));

				probeRow.add(SequenceUtil.formatValue(probeRs.getObject(2)));
				// the underlined ends have equal length around the middle part
				int armLength=(probeLength-probeRs.getInt(5))/2;
				String leftArm=probeSeq.substring(0,armLength);
				String loopSeq= probeSeq.substring(armLength,probeSeq.length()-armLength);
				String loopComplement=SequenceUtil.complementString(loopSeq);
				String rightArm= probeSeq.substring(probeSeq.length()-armLength,probeSeq.length());
				String probeHtml=null;
				// Types 0, 2 and 3 colour the probe blue, and all other types colour it maroon.
				// The scorpion tail and path colours below swap to match this choice.
				if( type==0 || type == 2 || type == 3)
				{
					probeHtml="<HTML><FONT Color = blue><U>"+leftArm+"</U>"+loopSeq+"<U>"+
					rightArm+"</U></FONT>"+"</HTML>";
				}
				else
				{
					probeHtml="<HTML><FONT Color = maroon><U>"+leftArm+"</U>"+loopSeq+
						"<U>"+rightArm+"</U></FONT>"+"</HTML>";
				}
				
				probeRow.add(probeHtml);//Probe Seq
				for(int cnt=4; cnt<=7; cnt++)
				{
					probeRow.add(SequenceUtil.formatValue(probeRs.getObject(cnt)));
				}
				String blank="";
				
				probeRow.add(SequenceUtil.formatValue((Object)" "));
				for(int cnt=8; cnt<=9; cnt++)
				{
					probeRow.add(SequenceUtil.formatValue(probeRs.getObject(cnt)));
				}
				
				//Check the status of the Blast for the beacons i.e Not Performed or Complete:
				String typeSet="( 0,1,2,3,4,5 )";
				String blastQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName,"BLAST_BEACON_JOIN_QRY");
				HashMap blastBeaconMap=new HashMap();
				blastBeaconMap.put("#SEQNO#",seqNo+"");
				blastBeaconMap.put("#BLASTFORSETA#","( 109 )");
				blastBeaconMap.put("#MODE#","10");
				blastBeaconMap.put("#TYPESET#",typeSet);
				blastBeaconMap.put("#PB_CHECKED#","1");
				blastQuery=PAppDataBase.getQueryManager().getQuery(blastQuery,blastBeaconMap);

				ResultSet blastRs=PAppDataBase.getDatabase().executeQuery(blastQuery);
				if(blastRs.next())
				{
					// The explicit index 10 must equal the current size of probeRow. The row holds
					// 10 cells at this point: type, column 2, html, columns 4 to 7, a blank, and
					// columns 8 and 9. Adding or removing an earlier cell shifts this index, and a
					// mismatch throws or misplaces the cell.
					probeRow.add(10,"<HTML><U>Complete</U></HTML>");						
				}
				else
				{
					probeRow.add(10,blank);
				}
				probeRow.add(blank);
				probeRow.add(new Integer(type));
				probeRow.add(SequenceUtil.formatValue(probeRs.getObject(12)));
				rows.add(probeRow);			
				
				Vector scorpionRow=new Vector();
				// The family label is taken from the probe label up to its first space.
				// getProbeTypeName is assumed to return a name without spaces, so that the row
				// reads "<name> Scorpions®".
				scorpionRow.add(probeRow.get(0).toString().substring(0,probeRow.get(0).toString().indexOf(" "))+" Scorpions\u00ae");
				scorpionRow.add(SequenceUtil.formatValue(scorpRs.getObject(1)));
				String scorpionHtml=null;
				// The scorpion sequence is treated as the probe sequence followed by a tail.
				// Everything after the first probeLength characters is shown in the second colour.
				// If the scorpion sequence is shorter than the probe, substring throws.
				String seqTail = (SequenceUtil.formatValue(scorpRs.getObject(2))).substring(probeLength, (SequenceUtil.formatValue(scorpRs.getObject(2))).length());
				
				if( type==0 || type == 2 || type == 3)
				{
					scorpionHtml="<HTML><FONT Color = blue><U>"+leftArm+"</U>"+loopSeq+"<U>"+
					rightArm+"</U>"+"</FONT>"+"<FONT Color = maroon>"+seqTail+"</FONT></HTML>";
				}
				else
				{
					scorpionHtml="<HTML><FONT Color = maroon><U>"+leftArm+"</U>"+loopSeq+
							"<U>"+rightArm+"</U>"+"</FONT>"+"<FONT Color = blue>"+seqTail+"</FONT></HTML>";
				}
				scorpionRow.add(scorpionHtml);//Scorpion Probe Sequence
				scorpionRow.add(SequenceUtil.formatValue((Object)" "));
				for(int cnt=3; cnt<=4; cnt++)
				{
					scorpionRow.add(SequenceUtil.formatValue(scorpRs.getObject(cnt)));
				}
				scorpionRow.add(SequenceUtil.formatValue((Object)" "));
				scorpionRow.add(SequenceUtil.formatValue((Object)" "));
				for(int cnt=5; cnt<=6; cnt++)
				{
					scorpionRow.add(SequenceUtil.formatValue(scorpRs.getObject(cnt)));
				}
				// Index 10 must match the scorpion row size here. The row holds 10 cells: label,
				// column 1, html, blank, columns 3 and 4, two blanks, and columns 5 and 6.
				scorpionRow.add(10,blank);
				scorpionRow.add("<HTML><U>View All</U></HTML>");//Target Results
				scorpionRow.add(new Integer(type));
				scorpionRow.add(SequenceUtil.formatValue(scorpRs.getObject(7)));
				scorpionRow.add(SequenceUtil.formatValue(scorpRs.getObject(9)));
				rows.add(scorpionRow);
				
				//Fetch data for the Paths now:
				if(pathRs.next())
				{
					Vector pathRow=new Vector();
					String extraBases = pathRs.getString("SCORP_PTH_EXTRABASES");
					String hybridType=null;
					// Types 2 and 4 are labelled wild, and types 3 and 5 are labelled mutant. Any
					// other type gets the generic label.
					if(type==2||type==4)
					{
						hybridType="Wild Probe Target Hybrid";
					}
					else if(type==3||type==5)
					{
						hybridType="Mutant Probe Target Hybrid";
					}
					else
					{
						hybridType="Probe Target Hybrid";
					}
					pathRow.add(hybridType); // Probe Type
					pathRow.add(" ");
					
					String pathHtml = null;
					// This is the negation of the type 0/2/3 test used above, so the path colours
					// stay consistent with the probe and scorpion rows.
					if( type!=0 && type != 2 && type != 3)
					{
						pathHtml="<HTML><FONT Color = maroon><U>"+leftArm+"</U>"+loopSeq+
							"<U>"+rightArm+"</U>"+"<FONT Color = blue>"+seqTail+
							"</FONT>"+"<FONT Color = black>"+extraBases+"</FONT>"+
							"<FONT Color = maroon>"+loopComplement+"</FONT></HTML>";
					}
					else
					{
						pathHtml="<HTML><FONT Color = blue><U>"+leftArm+"</U>"+loopSeq+
						"<U>"+rightArm+"</U>"+"</FONT>"+"<FONT Color = maroon>"+seqTail+
						"</FONT>"+"<FONT Color = black>"+extraBases+"</FONT>"+
						"<FONT Color = blue>"+loopComplement+"</FONT></HTML>";
					}
					
					pathRow.add(pathHtml);//Path Seq
					pathRow.add(SequenceUtil.formatValue((Object)" "));
					pathRow.add(SequenceUtil.formatInt(pathRs.getInt("SCORP_PTH_LENGTH")));
					pathRow.add(SequenceUtil.formatFloat(pathRs.getFloat("SCORP_PTH_TM")));
					pathRow.add(SequenceUtil.formatValue((Object)" "));
					pathRow.add(SequenceUtil.formatFloat(pathRs.getFloat("SCORP_PTH_DG")));
					for(int cnt=5; cnt<=6; cnt++)
					{
						pathRow.add(SequenceUtil.formatValue((Object)" "));
					}
					// Index 9 must match the path row size here. The row holds 9 cells: hybrid
					// type, blank, html, blank, length, tm, blank, dg, and one blank from the
					// loop. The path row therefore has one column fewer before the "View All" cell
					// than the probe and scorpion rows.
					pathRow.add(9,blank);
					pathRow.add("<HTML><U>View All</U></HTML>");//Path Results
					pathRow.add(new Integer(type));
					pathRow.add(SequenceUtil.formatInt(pathRs.getInt("SCORP_PTH_NO")));
					rows.add(pathRow);
				}
				
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return rows;
	}
	
	/**
	 * This method fetches the ResultSet from the Database for the parameters passed
	 * as parameters
	 * @param seqNo : SequenceNo of an object
	 * @param beaconNo : BeaconNo as returned from the previous queries
	 * @param primerPairNo : PrimerPair No
	 * @return ResultSet object
	 */
	public ResultSet getScorpions(int seqNo, int beaconNo, int primerPairNo)
	{
		String qry=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_GET_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#BEACONNO#",beaconNo+"");
		tagMap.put("#PP_NO#",primerPairNo+"");
		String query=PAppDataBase.getQueryManager().getQuery(qry,tagMap);
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
		return rs;
	}
	
	/**
	 * This method fetches the ResultSet from the Database for the parameters passed as 
	 * parameters, for the SNP mode.
	 * @param seqNo : SequenceNo of an object
	 * @param beaconNo : BeaconNo as returned from the previous queries
	 * @param primerPairNo : PrimerPair No
	 * @return ResultSet object
	 */
	public ResultSet getSnpScorpions(int seqNo, int beaconNo, int primerPairNo)
	{
		String qry=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_GET_SNP_QRY");
		int nextBeaconNo=beaconNo+1;
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#BEACONNO#",beaconNo+"");
		tagMap.put("#NEXTBEACONNO#",nextBeaconNo+"");
		tagMap.put("#PP_NO#",primerPairNo+"");
		String query=PAppDataBase.getQueryManager().getQuery(qry,tagMap);
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
		return rs;
	}
	
	/**
	 * This method is used to fetch beacon properties for a particular 
	 * beacon
	 * @param seqNo : sequence no of an object
	 * @param beaconNo : beacon no in Db Table
	 * @return Beacon : structure  containing properties of Beacon 
	 **/

	public Beacon getPropOnBeaconNo(int seqNo, int beaconNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROP_ON_BCNNO_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#PB_NO#",beaconNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		Beacon beaconData=readBeaconData(query);	
		return beaconData;
	}
	
	/**
 	 * This method reads data from the database and 
 	 * set data into Beacon object and 
 	 * pass it to caller objects..
 	 * @param query : Query as string
 	 * @return Beacon
 	 **/

	private Beacon readBeaconData(String query)
	{
		Beacon beaconData=new Beacon();
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
		try
		{
			// Column positions come from column map 0 of the base store. A beacon with default
			// field values is returned when no row matches.
			HashMap columnMap=getColNamesMap(0);
			if(rs.next())
			{
				beaconData.setBeaconSeq(rs.getString(getColumnName(columnMap,"BEACONSEQ")));
				beaconData.setRating(rs.getFloat(getColumnName(columnMap,"BEACONRATING")));
				beaconData.setStartPos(rs.getInt(getColumnName(columnMap,"BEACONPOS")));
				beaconData.setLength(rs.getInt(getColumnName(columnMap,"LENGTH")));
				beaconData.setTm(rs.getFloat(getColumnName(columnMap,"PROBETM")));
				beaconData.setBeaconTm(rs.getFloat(getColumnName(columnMap,"BEACONTM")));
				beaconData.setHPDgIntr(rs.getFloat(getColumnName(columnMap,"HPDGINTR")));
				beaconData.setDimerDgIntr(rs.getFloat(getColumnName(columnMap,"DIMERDGINTR")));
				beaconData.setCrossDimerDg(rs.getFloat(getColumnName(columnMap,"CROSSDIMERDG")));
				beaconData.setStructure(rs.getString(getColumnName(columnMap,"STRUCTURE")));
				beaconData.setAllStructure(rs.getString(getColumnName(columnMap,"ALLSTRUCTURE")));
				beaconData.setRunLength(rs.getInt(getColumnName(columnMap,"RUNLENGTH")));			
				beaconData.setChecked(rs.getInt(getColumnName(columnMap,"CHECKED")));
				beaconData.setStatus(rs.getString(getColumnName(columnMap,"BEACONSTATUS")));
				beaconData.setType(rs.getInt(getColumnName(columnMap,"TYPE")));
		
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return beaconData;		
	}
	
	/**
	 * This method fetches only the checked record for the sequence. 
	 * The query used is GET_PROP_ON_SEQ_QRY.
	 * @param seqNo : Contains Sequence No of an Object i.e Template
	 * @return Beacon : Instance of Beacon Data containing the getters-- 
	 *                      filled with the data from the database
	 */
	public Beacon getPropOnSeq(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROP_ON_SEQ_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#PB_CHECKED#","1");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		Beacon beaconData=readBeaconData(query);	
		return beaconData;
	}
	
	/**
	 * This method is used to fetch the scorpion no of the checked scorpion probe
	 * @param seqNo : sequenceNo 
	 * @return int : scorpion No in Db table, -1 if none is found
	 */
	
	public int getScorpionNo(int seqNo)
	{
		// -1 is returned when there is no checked scorpion or when the query fails.
		int scorpionNo=-1;
		String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SCORPNO_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#PB_CHECKED#","1");
		String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);	
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
		try
		{
			if(rs.next())
			{
				scorpionNo=rs.getInt("SCORPIONNO");
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return scorpionNo;
	}
	
	/**
	 * This method is used to set the flag of the record(Scorpion Data) to True/False.
	 * The query used is SCORP_UPDATE_UNCHK_PROPS_QRY AND SCORP_UPDATE_CHK_PROPS_QRY. 
	 * To check some of the records and uncheck the remaining records.
	 * @param seqNo: Contains the sequence no. for which template records are checked
	 * @param checkedIds: Contains the set of Ids for which the records are to be validated
	 */
	public void updateCheckedProps(int seqNo,int[] checkedIds)
	{
		try
		{
			String uncheckQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_UPDATE_UNCHK_PROPS_QRY");
			PreparedStatement uncheckStmt=PAppDataBase.getDatabase().getPreparedStatement(uncheckQuery);
			// Every record of the sequence currently flagged 1 is reset to 0 first. The listed ids
			// are then set back to 1, so after the call only the given ids are checked.
			uncheckStmt.setInt(1,0);
			uncheckStmt.setInt(2,seqNo);
			uncheckStmt.setInt(3,1);
			uncheckStmt.executeUpdate();
			
			//Append the string with , later on to fit the Seqnos into an IN Clause
			String idList="";
			for(int idx=0; idx<checkedIds.length; idx++)
			{
				idList+=checkedIds[idx]+" , ";
			}
			// The trailing " , " is cut at the last comma. For ids {3,7} this turns "3 , 7 , "
			// into "3 , 7 ". An empty array gives lastIndexOf -1, and substring throws.
			idList=idList.substring(0,idList.lastIndexOf(","));
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_UPDATE_CHK_PROPS_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNOS_STR#",idList);
			String checkQuery=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);	
			PreparedStatement checkStmt=PAppDataBase.getDatabase().getPreparedStatement(checkQuery);
			checkStmt.setInt(1,1);
			checkStmt.setInt(2,seqNo);
			checkStmt.executeUpdate();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
    /**
	 * This method is used to set the flag of the record(Beacon Data) to True/False.
	 * The query used is UPDATE_UNCHK_PROPS_QRY AND UPDATE_CHK_PROPS_QRY. 
	 * To check some of the records and uncheck rest of the records
	 * @param seqNo: Contains the sequence no. for which template records are checked
	 * @param checkedIds: Contains the set of Ids for which the records are to be validated
	 */
	public void updateScorpCheckedProps(int seqNo,int[] checkedIds)
	{
		try
		{
			String uncheckQuery=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_PROPS_QRY");
			PreparedStatement uncheckStmt=PAppDataBase.getDatabase().getPreparedStatement(uncheckQuery);
			// This is the same uncheck-then-check sequence as updateCheckedProps, but it uses the
			// beacon query keys.
			uncheckStmt.setInt(1,0);
			uncheckStmt.setInt(2,seqNo);
			uncheckStmt.setInt(3,1);
			uncheckStmt.executeUpdate();
			
			//Append the string with , later on to fit the Seqnos into an IN Clause
			String idList="";
			for(int idx=0; idx<checkedIds.length; idx++)
			{
				idList+=checkedIds[idx]+" , ";
			}
			idList=idList.substring(0,idList.lastIndexOf(","));
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNOS_STR#",idList);
			String checkQuery=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);	
			PreparedStatement checkStmt=PAppDataBase.getDatabase().getPreparedStatement(checkQuery);
			checkStmt.setInt(1,1);
			checkStmt.setInt(2,seqNo);
			checkStmt.executeUpdate();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This method will return the All Structure of a selected Scorpion Probe 
	 * @param seqNo : Sequence No
	 * @param scorpionNo : Scorpion Probe No
	 * @return String : Contains the All Structure to be sent to the UI
	 */
	public String getScorpAllStructure(int seqNo, int scorpionNo)
	{
		String allStructure="";
		try
		{
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SCORPALLSTRUCT_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNO#",seqNo+"");
			tagMap.put("#SCORPIONNO#",scorpionNo+"");
			String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);	
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next())
			{
				allStructure=rs.getString("ALLSTRUCTURE");			
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return allStructure;
	}
	
	/**
	 * This method will return the All Structure of a selected Scorpion 
	 * Path.
	 * @param seqNo: Sequence No
	 * @param pathNo: Scorpion Path No
	 * @return String: Containing the All Structure to be sent to the UI
	 */
	public String getScorpPathAllStructure(int seqNo, int pathNo)
	{
		String allStructure="";
		try
		{
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SCORP_PTH_ALLSTRUCT_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNO#",seqNo+"");
			tagMap.put("#SCORP_PTH_NO#",pathNo+"");
			String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);	
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next())
			{
				allStructure=rs.getString("ALLSTRUCTURE");			
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return allStructure;
	}

	/**
	 * This method will return the Best bases separated by comma
	 * @param seqNo : sequenceNo 
	 * @return bases separated by comma
	 */
	public String getBestBases(int seqNo)
	{
		String bases="";
		try
		{
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_BASES_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNO#",seqNo+"");
			tagMap.put("#PB_CHECKED#","1");
			String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);			
			while (rs.next())
			{
				// The results are joined as "a , b , " and then cut at the last comma, leaving "a
				// , b ". When there are no rows, an empty string is returned.
				bases+=""+rs.getString(1);
				bases+=" , ";
			}
			if((bases.lastIndexOf(","))!=-1)
			{
				bases=bases.substring(0,bases.lastIndexOf(","));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		return bases;	
	}

	/**
	 * This method will return the Best Scorpion bases separated by comma
	 * @param seqNo : sequenceNo 
	 * @return bases separated by comma
	 */
	public String getScorpBestBases(int seqNo)
	{
		String bases="";
		try
		{
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_GET_BEST_BASES_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNO#",seqNo+"");
			tagMap.put("#PB_CHECKED#","1");
			String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);			
			while (rs.next())
			{
				bases+=""+rs.getString(1);
				bases+=" , ";
			}
			if((bases.lastIndexOf(","))!=-1)
			{
				bases=bases.substring(0,bases.lastIndexOf(","));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		return bases;			
	}
	
	/**
 	 * This method is used to get comp beacon sequences from db table 
 	 * @param seqNo : sequence no of an object
 	 * @return comp beacon sequences separated by comma
 	 **/
	
	public String getCompBeaconSeqs(int seqNo)
	{
		String compSeqs="";
		try
		{
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_COMP_BEACON_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNO#",seqNo+"");
			tagMap.put("#PB_CHECKED#","1");
			String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);		
			
			String seqList="";
			// The first complement is added without a separator and the rest are prefixed with
			// ",", so the result has no trailing comma. Each stored sequence is complemented
			// before it is returned.
			if (rs.next())
				seqList=SequenceUtil.complementString(rs.getString("COMPBEACONSEQ"));
			while(rs.next())
			{
				seqList=seqList+","+SequenceUtil.complementString(rs.getString("COMPBEACONSEQ"));
			}
			return seqList;
		}
		catch(Exception e)
		{
			// On failure an empty string is returned and nothing is logged.
			e.getMessage();
		}	
		return compSeqs;	
	}

	/**
	 * This method is used to get comp beacon sequence from db table for the Blast Thread to use
	 * @param seqNo : sequence no of an object
	 * @param beaconNo : beacon no
	 * @return comp beacon sequence
	 **/
	
	public String getCompBeaconForBlast(int seqNo, int beaconNo)
	{
		String compSeq="";
		try
		{
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_COMP_BEACON_FOR_BLAST_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNO#",seqNo+"");
			tagMap.put("#PB_CHECKED#","1");
			tagMap.put("#BEACONNO#",beaconNo+"");
			String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);		
			
			if (rs.next())
				compSeq=SequenceUtil.complementString(rs.getString("COMPBEACONSEQ"));
			System.out.println("Scorpion Probe Sequence (Scorpion Mode)For Blast>>>"+compSeq);
		}
		catch(Exception e)
		{
			e.getMessage();
		}	
		return compSeq;	
	}

    /**
 	 * This method is used to get beacon nos from db
 	 * @param seqNo : sequence no of an object
 	 * @return BeaconNos as List 
 	 **/
	
	public List getBeaconNos(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BCON_NO_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#PB_CHECKED#","1");
		tagMap.put("#SEQNO#",seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);		
		int beaconNo=0;
		List primerPairNs=new ArrayList();
		try
		{
			while (rs.next())
			{
				beaconNo=rs.getInt("BEACONNO");
				primerPairNs.add(new Integer(beaconNo));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return primerPairNs;
	}

	/**
	 * This method is used get the beacon nos from the best 
	 * Properties of the beacons
	 * @param seqNo : sequence no of an object
	 * @return List of beacon nos as strings
	 */
	public List getBestBeaconNos(int seqNo)
	{
		String emptyText="";
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
		HashMap tagMap=new HashMap();
		ArrayList nf=new ArrayList();
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#PB_CHECKED#","1");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		try
		{
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				nf.add(Integer.toString(rs.getInt(getColumnName(0, "BEACONNO"))));
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return nf;
	}

	/**
 	 * This method is used to get primerpair nos for which the blast has been done
 	 * @param seqNo : sequence no of an object
 	 * @param blastFor : value put into the BLASTFORSETA set
 	 * @param mode : mode of the query
 	 * @return PrimerPairNos
 	 **/
	
	public List getPrimerPairNos(int seqNo, int blastFor, int mode) throws SQLException
	{
		// The type set here is written "0,12,3,4,5", which differs from the "0,1,2,3,4,5" used in
		// getPrimerPairNo.
		String typeSet="( 0,12,3,4,5 )";
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"BLAST_BEACON_JOIN_QRY");
		HashMap tagMap=new HashMap();
		List primerPairNs=new ArrayList();
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#BLASTFORSETA#","( "+blastFor+" )");
		tagMap.put("#MODE#",mode +"");
		tagMap.put("#TYPESET#",typeSet);
		tagMap.put("#PB_CHECKED#","1");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		int primerPairNo=-1;
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);		
		while (rs.next())
		{
			primerPairNo=rs.getInt("PRIMERPAIRNO");
			primerPairNs.add(new Integer(primerPairNo));
		}
		return primerPairNs;
	}
	
	/**
	 * This method is used to get the corresponding Primer Pair Number to which the scorpion
	 * probes are corresponding to
	 * @param seqNo: SequenceNo
	 * @param blastFor: value put into the BLASTFORSETA set
	 * @param mode: mode of the query
	 * @return PPNO : relevant number, -1 if none is found
	 */
	public int getPrimerPairNo(int seqNo, int blastFor, int mode) throws SQLException
	{
		String typeSet="( 0,1,2,3,4,5 )";
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"BLAST_BEACON_JOIN_QRY");
		HashMap tagMap=new HashMap();
		tagMap.put("#SEQNO#",seqNo+"");
		tagMap.put("#BLASTFORSETA#","( "+blastFor+" )");
		tagMap.put("#MODE#",mode +"");
		tagMap.put("#TYPESET#",typeSet);
		tagMap.put("#PB_CHECKED#","1");
		query=PAppDataBase.getQueryManager().getQuery(query,tagMap);
		int primerPairNo=-1;
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
		// Every row is read, so the number returned comes from the last row, or is -1 when there
		// are no rows.
		while (rs.next())
		{
			primerPairNo=rs.getInt("PRIMERPAIRNO");
		}
		return primerPairNo;
	}
		
	/**
     * This method is used to set error into table from parameter object
     * @param itsSectionName : not used
     * @param seqNo : sequence no of an object 
 	 * @param error : error string
     **/

	public void saveError(String itsSectionName, int seqNo, String error)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
		int updatedRows=0;
		try
		{
			PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setString(1,error);
			pstmt.setInt(2,seqNo);
			// The error is updated first and inserted only when no existing row was changed, so
			// each sequence keeps a single error row. itsSectionName is ignored.
			updatedRows=PAppDataBase.getDatabase().executeUpdate(pstmt);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		if( updatedRows == 0)
		{
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
			try
			{
				PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
				pstmt.setInt(1,seqNo);
				pstmt.setString(2,error);
				PAppDataBase.getDatabase().executeUpdate(pstmt);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
     * This method is used to set error into table from parameter object
     * @param itsSectionName : not used
     * @param seqNo : sequence no of an object 
     * @param error : error string
     **/

	public void saveErrorRecord(String itsSectionName, int seqNo, String error)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
		int updatedRows=0;
		try
		{
			PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setString(1,error);
			pstmt.setInt(2,seqNo);
			updatedRows=PAppDataBase.getDatabase().executeUpdate(pstmt);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		if( updatedRows == 0)
		{
			query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
			try
			{
				PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
				pstmt.setInt(1,seqNo);
				pstmt.setString(2,error);
				PAppDataBase.getDatabase().executeUpdate(pstmt);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This method is used get Error from the ErrorTable
	 * @param itsSectionName : itsSectionName
	 * @param seqNo : seqNo
	 * @return error as string
	 */
	
	public String getErrorFromTable(String itsSectionName, int seqNo)
	{
		String error="";
		try
		{
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_FROM_TBL_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#TABLENAME#",itsSectionName);
			tagMap.put("#SEQNO#",seqNo+"");
			String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);	
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next())
			{
				error=rs.getString(getColumnName(1, "ERROR"));			
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return error;
	}
	

	
	/**
	 * This method is used to fetch the path rows 
	 * for the selected Columns only
	 * Those selected columns are passed into the resultset and can
	 * be iterated on the calling function
	 * @param columns : columns selected
	 * @param seqNos : list of seqno to be included in the query
	 * @return ResultSet obtained after execution of the query
	 */
	public ResultSet exportPathProps(List columns, List seqNos)
	{
		try
		{
			// List.toString gives "[a, b]". Replacing the brackets with spaces leaves a
			// comma-separated column list, and replacing them with parentheses turns the sequence
			// numbers into an IN set such as "(1, 2)".
			String columnSet=columns.toString();
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=seqNos.toString();//toString on a list already gives the [] around it
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');
		
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PTH_PROPS_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			tagMap.put("#PP_CHECKED#","1");
			tagMap.put("#PB_CHECKED#","1");
			// This repeats the put two lines above and has no effect.
			tagMap.put("#PP_CHECKED#","1");
			tagMap.put("#SEQNOSET#",seqNoSet);
					
			return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(queryText,tagMap));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * This method is used to fetch the rows from the scorpion prob table 
	 * for the selected Columns only
	 * Those selected columns are passed into the resultset and can
	 * be iterated on the calling function
	 * @param columns : columns selected
	 * @param seqNos : list of seqno to be included in the query
	 * @return ResultSet obtained after execution of the query
	 */
	@Override
	public ResultSet getExportRS(List columns, List seqNos)
	{
		try
		{
			String columnSet=columns.toString();
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			String seqNoSet=seqNos.toString();//toString on a list already gives the [] around it
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');
		
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			tagMap.put("#PP_CHECKED#","1");
			tagMap.put("#PB_CHECKED#","1");
			tagMap.put("#PP_CHECKED#","1");
			tagMap.put("#SEQNOSET#",seqNoSet);
					
			return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(queryText,tagMap));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * This method is used to export the selected columns and the Sequences in the list
	 * having no results performed
	 * @param columns : List of headers
	 * @param seqNos : List of selected Seqnos
	 * @return ResultSet
	 */
	
	public ResultSet exportNotPerformed(List columns, List seqNos)
	{
		try
		{
			String columnSet=columns.toString();
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			
			// listToString is used here instead of toString. The bracket replacement only applies
			// if its output contains brackets.
			String seqNoSet=SequenceUtil.formatListAsParens(seqNos);
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');	
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			tagMap.put("#SEQNOSET#",seqNoSet);
			
			return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(queryText,tagMap));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * This method is used to export the selected columns and the Sequences in the list
	 * having errors. The error reason is also displayed along with the other columns
	 * @param columns : List of headers
	 * @param seqNos : List of selected SeqNos
	 * @return ResultSet
	 */
	
	public ResultSet exportErrors(List columns, List seqNos)
	{
		try
		{
			String columnSet=columns.toString();
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			
			String seqNoSet=SequenceUtil.formatListAsParens(seqNos);
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');	
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ERROR_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			tagMap.put("#SEQNOSET#",seqNoSet);
			
			return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(queryText,tagMap));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This method is used to export all the properties of the selected probes
	 * @param columns : List of Columns to be selected
	 * @param seqNos : List of Sequences which are selected
	 * @return ResultSet
	 */
	public ResultSet exportAllProps(List columns, List seqNos)
	{
		try
		{
			String columnSet=columns.toString();
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			
			String seqNoSet=seqNos.toString();
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');	
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ALLPROPS_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			tagMap.put("#SEQNOSET#",seqNoSet);
			
			return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(queryText,tagMap));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * This method is used to export the data for the paths
	 * @param columns : List of Columns to be selected
	 * @param seqNos : List of Sequences which are selected
	 * @return ResultSet
	 */
	public ResultSet exportPathAllProps(List columns, List seqNos)
	{
		try
		{
			String columnSet=columns.toString();
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			
			String seqNoSet=seqNos.toString();
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');	
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PTH_ALLPROPS_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			// The sequence number set is placed into the #SEQNO# tag, not #SEQNOSET# as in the
			// other export queries.
			tagMap.put("#SEQNO#",seqNoSet);
			
			return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(queryText,tagMap));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * This method  is used to fetch out the properties of the SNP set and the relevant 
	 * Primer Information on the basis of those columns and Sequences selected
	 * @param columns : List of Columns to be selected
	 * @param seqNos : List of Sequences to be displayed
	 * @return ResultSet
	 */
	public ResultSet exportSnpProps(List columns, List seqNos)
	{
		try
		{
			String columnSet=columns.toString();
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			
			String seqNoSet=seqNos.toString();
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');	
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_SNPPROPS_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			tagMap.put("#PP_CHECKED#","1");
			tagMap.put("#PB_CHECKED#","1");
			tagMap.put("#PP_CHECKED#","1");
			tagMap.put("#SEQNOSET#",seqNoSet);
			
			return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(queryText,tagMap));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * This method  is used to fetch out all the properties of the SNP set on the 
	 * basis of those columns and Sequences selected
	 * @param columns : List of Columns to be selected
	 * @param seqNos : List of Sequences to be displayed
	 * @return ResultSet
	 */
	public ResultSet exportSnpAllProps(List columns, List seqNos)
	{
		try
		{
			String columnSet=columns.toString();
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			
			String seqNoSet=seqNos.toString();
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');	
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_SNPALLPROPS_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			tagMap.put("#SEQNOSET#",seqNoSet);
			
			return PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(queryText,tagMap));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * This method is used to fetch the rows to be printed from the table
	 * @param columns : columns selected
	 * @param seqNos : list containing sequence nos
	 * @param printBlast : boolean signifying whether the Blast query variants are used
	 * @param mode : 39 prints the properties, any other value prints the parameters
	 * @return ResultSet
	 */
	public ResultSet printProps(List columns, List seqNos, boolean printBlast,int mode)
	{
		 try
		 {
		 	String columnSet=columns.toString();
		 	int forParams=0;
		 	String queryText;
			columnSet=columnSet.replace('[',' ');
			columnSet=columnSet.replace(']',' ');
			
			String seqNoSet=SequenceUtil.formatListAsParens(seqNos);
			seqNoSet=seqNoSet.replace('[','(');
			seqNoSet=seqNoSet.replace(']',')');
		
			String query;
			
			// Mode 39 selects the property queries. Any other mode selects the parameter queries
			// and adds PARAMETERFOR 10.
			if(mode==39)
			{
				forParams=0;
				if(printBlast)
					queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_PROPS_BLAST_QRY");
				else
				    queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_PROPS_QRY");
			}
			else
			{
				forParams=1;
				if(printBlast)
					queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_PARAMS_BLAST_QRY");
				else
				    queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_PARAMS_QRY");
			}
		
			HashMap tagMap=new HashMap();
			tagMap.put("#COLUMNSSET#",columnSet);
			tagMap.put("#PP_CHECKED#","1");
			tagMap.put("#PB_CHECKED#","1");
			tagMap.put("#PP_CHECKED#","1");
			
			tagMap.put("#SEQNOSET#",seqNoSet);
			if(forParams!=0)
			{
				tagMap.put("#PARAMETERFOR#","10");
			}
			if(printBlast)
			{
				// The USEDFOR tag is supplied only for the blast query variants.
				tagMap.put("#USEDFOR#","0");
			}
			query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);
			 
			return PAppDataBase.getDatabase().executeQuery(query);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * This method returns the sequence according to parameters passed. It returns the sequence
	 * inbetween the pos Start and pos End.
	 * @param seqNo : SeqNo 
	 * @param posStart : posStart
	 * @param posEnd : posEnd
	 * @return String
	 */
	public String getSequenceSubstring(int seqNo, int posStart, int posEnd)
	{
		String subSequence=null;
		String sequence=null;
		try
		{
		 sequence=PApplication.itsSeqModule.getBases(seqNo);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		// posEnd is inclusive, so the range 2 to 5 returns four characters. If the template lookup
		// fails, sequence stays null and this line throws.
		subSequence=sequence.substring(posStart,posEnd+1);
		return subSequence;
	}
    
    /**
	 * This method will return the Best Paths bases separated by comma
	 * @param seqNo : sequenceNo 
	 * @return Path Bases separated by comma
	 */
	public String getPathBestBases(int seqNo)
	{
		String bases="";
		try
		{
			String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_PTH_GET_BEST_BASES_QRY");
			HashMap tagMap=new HashMap();
			tagMap.put("#SEQNO#",seqNo+"");
			tagMap.put("#PB_CHECKED#","1");
			String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);			
			while (rs.next())
			{
				bases+=""+rs.getString(1);
				bases+=" , ";
			}
			if((bases.lastIndexOf(","))!=-1)
			{
				bases=bases.substring(0,bases.lastIndexOf(","));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		return bases;			
	}
    
    /**
 	 * This method is used to find whether there are paths available in the database or otherwise for the given SeqNo
 	 * @param seqNo : sequenceNo
 	 * @return available
 	 */
    public boolean isPathAvailable(int seqNo)
    {
    	boolean available=false;
    	try
    	{
    		String queryText=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_PTH_ISAVAILABLE_QRY");
    		HashMap tagMap=new HashMap();
    		tagMap.put("#SEQNO#",seqNo+"");
    		tagMap.put("#PB_CHECKED#","1");
    		String query=PAppDataBase.getQueryManager().getQuery(queryText,tagMap);
    		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
    		// This returns true as soon as the query returns any row, and false when there are no
    		// rows or the query fails.
    		if(rs.next())
    		{
    			available=true;
    		}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	return available;
    }


	
}
