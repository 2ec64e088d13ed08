/*
 * Stores and reads the scorpion, beacon, probe-target hybrid and search-error rows kept for each
 * sequence number, and turns the best of them into display rows and export or print result sets.
 * Every statement is a named template fetched from the query manager's section held in
 * itsSectionName. Text placeholders such as #SEQNO# are filled by passing a tag map to the second
 * getQuery overload, while the insert and update paths bind values to PreparedStatement indexes.
 * Writers replace rather than merge: add, addBeacon and insertPathProps each delete the sequence's
 * old rows first and then number the new ones from 0 in list order. Most readers pass "1" for
 * #PB_CHECKED# to filter on the checked flag, and most failures are printed and turned into an
 * empty, -1 or null result instead of being thrown.
 */
package com.braderen.oligoproject.scorpion.database;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.scorpion.data.Scorpion;
import com.braderen.common.scorpion.data.ScorpionPathData;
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
import java.util.TreeSet;
import java.util.Vector;

public class ScorpionModule extends AbstractOligoModule {

	public ScorpionModule() {
		// The section name selects which group of named queries every getQuery(itsSectionName,
		// key) call reads, so each key used below must exist under "SCORPION".
		itsSectionName = "SCORPION";
	}

	/**
	 * Replaces the scorpion rows of Seq_No with the list's Scorpion objects. It calls delete
	 * first, which also removes the sequence's hybrid rows, error rows and RCond code 13 rows, so
	 * hybrid rows have to be written again afterwards with insertPathProps.
	 */
	public void add( List list, int Seq_No ) {
		
		delete( Seq_No );
				
		try{
			// pb_no fills the row-number column (index 2): 0 for the first list element, 1 for the
			// second and so on, following list order.
			int pb_no = 0;
			
			for ( Iterator it = list.iterator(); it.hasNext(); ) {
								
				Scorpion scorpionObj = (Scorpion) it.next();
				
				scorpionObj.getBeacon();
				scorpionObj.getPrimerPair();
				
				// The template is fetched and a new statement prepared for each element.
				String adddQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_ADD_PROPS_QRY" );
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement( adddQry );
				
				// Indexes 1 to 4 and 14 to 16 are bound here and 5 to 13 by setQueryParam, so the
				// SCORP_ADD_PROPS_QRY placeholders must follow this numbering.
				pstmt.setInt( 1, Seq_No );
				pstmt.setInt( 2, pb_no );
				pstmt.setInt( 3, scorpionObj.getBeaconNum() );
				pstmt.setInt( 4, scorpionObj.getPrimerPairNum() );
				setQueryParam( pstmt, scorpionObj );
				pstmt.setInt( 14, scorpionObj.getChecked() );
				pstmt.setString( 15, scorpionObj.getStatus() );
				pstmt.setString( 16, scorpionObj.getScorpionSeq());
				// Any exception, including a ClassCastException from an element that is not a
				// Scorpion, ends the loop in the catch below. Rows inserted before it stay, and
				// the old rows are already gone.
				pstmt.executeUpdate();
				
				pb_no++;
			}
		}
		catch( Exception ex ) { ex.printStackTrace(); }
	}
	
	/**
	 * Replaces the sequence's beacon rows and keeps only beacons that have at least one primer
	 * pair with a stored scorpion result for the same beacon number. Numbers go only to kept
	 * beacons, and each beacon is looked up under the number it would receive. Example: with
	 * beacons A, B, C where B has no match, A is checked against 0 and stored as 0, B is checked
	 * against 1 and skipped, and C is checked against 1 and stored as 1.
	 */
	public void addBeacon( List list,  int Seq_No ) {
		
		deleteBeacon( Seq_No );
				
		try{
			int pb_no = 0;
			for ( Iterator it = list.iterator(); it.hasNext(); ) {
								
				Beacon beaconObj = (Beacon) it.next();
				
				// Collects this beacon's primer indexes that have a matching SCORPIONRESULT row;
				// as a TreeSet it holds each index once, in ascending order, and it is what index
				// 18 receives.
				TreeSet primerIndexSet = new TreeSet();
				// getPrimerIndexSet must return a TreeSet of Integer; any other type throws
				// ClassCastException, which the catch below handles by ending the whole loop.
				TreeSet primerIndexSet1 = (TreeSet) beaconObj.getPrimerIndexSet();
				
				for( Iterator it1 = primerIndexSet1.iterator(); it1.hasNext(); ) {
					
					int primerIndex = ( (Integer) it1.next() ).intValue() ;
					
					// The lookup uses the current pb_no, i.e. the number this beacon will be
					// stored under, not its position in the list.
					String Query =  "SELECT PRIMERPAIRNO FROM SCORPIONRESULT WHERE SEQNO = " + Seq_No + " AND PRIMERPAIRNO = " 
					+ primerIndex + " AND BEACONNO = " + pb_no;
					
					ResultSet rs = PAppDataBase.getDatabase().executeQuery( Query );
					
					if( rs.next() )
						primerIndexSet.add( new Integer( primerIndex ));
				}
				boolean value = primerIndexSet.isEmpty();
				// A beacon with no matching index is skipped without using up a number.
				if( value == true ) 
					continue;

				String addQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY" ); 
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement( addQry );
				
				pstmt.setInt( 1, Seq_No );
				// The post-increment binds the current number and advances it only for beacons
				// that are stored.
				pstmt.setInt( 2, pb_no++);				
				// setBeaconQueryParam fills indexes 3 to 15; indexes 1, 2 and 16 to 19 are bound
				// here.
				setBeaconQueryParam( pstmt, beaconObj );
				pstmt.setInt( 16, beaconObj.getChecked() );
				pstmt.setString( 17, beaconObj.getStatus() );
				pstmt.setObject( 18, primerIndexSet );
				pstmt.setString( 19, beaconObj.getRevCompBeaconSeq() );
				pstmt.executeUpdate();
			}
		}
		catch( Exception ex ) { ex.printStackTrace(); }
	}
  
	/**
	 * Clears the rows, the probe-target hybrid rows, the error rows and the RCond rows with code 13
	 * for this sequence. add calls this before it inserts.
	 */
	public void delete( int Seq_No ) {
		
		String deleteQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_DELETE_PROPS_QRY" );
		HashMap params = new HashMap();
		// Each template's #SEQNO# is replaced by the number as text, e.g. 42 becomes "42".
		params.put( "#SEQNO#", Seq_No + "" );
		deleteQry = PAppDataBase.getQueryManager().getQuery( deleteQry, params );
		PAppDataBase.getDatabase().executeUpdate( deleteQry );

		// Hybrid rows are removed through deletePathProps, the same call insertPathProps makes
		// before it writes.
		deletePathProps( Seq_No );

		deleteQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_DELETE_ERR_QRY" );
		// The map is reused; putting the same key again keeps the same value for the error
		// template.
		params.put( "#SEQNO#", Seq_No + "" );
		deleteQry = PAppDataBase.getQueryManager().getQuery( deleteQry, params );
		PAppDataBase.getDatabase().executeUpdate( deleteQry );

		DBModuleFactory.getRCondModuleInstance().delete( Seq_No, 13 );
	}
  
	/**
	 * Stores the probe-target hybrid rows (ScorpionPathData) of the sequence in place of the old
	 * ones, numbered from 0 in list order.
	 */
	public void insertPathProps(List pathRows,int seqNo)
	{
		deletePathProps(seqNo);
		try
		{
			int rowNo=0;
			for(Iterator itr=pathRows.iterator();itr.hasNext();)
			{
				ScorpionPathData scrpPathData=(ScorpionPathData)itr.next();
				// A fresh template lookup and prepared statement are made for every hybrid row.
				String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_PTH_ADD_PROPS_QRY");
				PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
				// paramIndex counts up from 1, so the 11 values bind in the order written and the
				// SCORP_PTH_ADD_PROPS_QRY placeholders must follow that order; a new column is
				// added by inserting a line at the matching place rather than renumbering.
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
				
				// rowNo advances only after a successful insert; an exception ends the loop and
				// leaves the earlier rows stored.
				rowNo+=1;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Removes every hybrid row of seqNo through SCORP_PTH_DELETE_PROPS_QRY; delete and
	 * insertPathProps both call it before new rows are written.
	 */
	public void deletePathProps(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SCORP_PTH_DELETE_PROPS_QRY");
		HashMap pathTagMap=new HashMap();
		pathTagMap.put("#SEQNO#",seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,pathTagMap);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

  	/**
  	 * Removes the beacon rows of the sequence through DELETE_PROPS_QRY; unlike delete it does not
  	 * call deletePathProps or the error and RCond deletes. addBeacon calls it before inserting.
  	 */
  	public void deleteBeacon( int Seq_No ) {
		
		String deleteQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_PROPS_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", Seq_No + "" );
		deleteQry = PAppDataBase.getQueryManager().getQuery( deleteQry, params );
		PAppDataBase.getDatabase().executeUpdate( deleteQry );
	}
	
	/**
	 * Binds indexes 5 to 13 of add's statement from the Scorpion. acObj must be a Scorpion or the
	 * cast throws ClassCastException, which add's catch handles. An SQLException is printed here
	 * and not passed on, so add still goes on to its own bindings and executeUpdate.
	 */
	private void setQueryParam( PreparedStatement pstmt, Object acObj ) {
		
		Scorpion scorpionObj = (Scorpion) acObj;
		
		try {
			pstmt.setFloat( 5, scorpionObj.getScorpionRating() );
			pstmt.setInt(   6, scorpionObj.getScorpionLength() );            
			pstmt.setFloat( 7, scorpionObj.getScorpionTm() );       
			pstmt.setFloat( 8, scorpionObj.getHPDgIntr() );           
			pstmt.setFloat( 9, scorpionObj.getDimerDgIntr() );           
			pstmt.setInt(   10, scorpionObj.getRunLength() );   
			pstmt.setFloat( 11, scorpionObj.getCrossDimerDg() );           
			pstmt.setString( 12, scorpionObj.getStructure() );           
			pstmt.setString( 13, scorpionObj.getAllStructure() );                                       
		}
		catch( SQLException ex ) { ex.printStackTrace(); }
	}
  
	/**
	 * Binds indexes 3 to 15 of addBeacon's statement from the Beacon in the order written; acObj
	 * must be a Beacon. An SQLException is printed here and not passed on to addBeacon.
	 */
	private void setBeaconQueryParam( PreparedStatement pstmt, Object acObj ) {
		
		Beacon beaconObj = (Beacon) acObj;							
		try {			
			pstmt.setInt( 3, beaconObj.getType() );
			pstmt.setFloat( 4, beaconObj.getBeaconRating() );
			pstmt.setString( 5, beaconObj.getBeaconSeq() );
			pstmt.setInt(   6, beaconObj.getstartPos() );            
			pstmt.setInt(   7, beaconObj.getLength() );       
			pstmt.setFloat( 8, beaconObj.getProbeTm() );       
			pstmt.setFloat( 9, beaconObj.getBeaconTm() );           
			pstmt.setFloat( 10, beaconObj.getHPDgIntr() );           
			pstmt.setFloat( 11, beaconObj.getDimerDgIntr() );   
			pstmt.setInt( 12, beaconObj.getRunLength() );           
			pstmt.setFloat( 13, beaconObj.getCrossDimerDg() );           
			pstmt.setString( 14, beaconObj.getStructure() );                      
			pstmt.setString( 15, beaconObj.getAllStructure() );           
		}
		catch( SQLException ex ) { ex.printStackTrace(); }
	}
  
 	
	/**
	 * Returns the open ResultSet of GET_ALL_PROPS_QRY for the sequence without a checked tag; the
	 * caller reads it and must close it.
	 */
	public ResultSet getAlternateRS( int Seq_No ) {
	
		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_ALL_PROPS_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", Seq_No + "" );
		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );
		return rs;
	}
	
	/**
	 * Builds the display table for the sequence as a Vector of row Vectors. Three queries run
	 * first: checked beacon rows (rs), checked scorpion rows (rs2) and checked hybrid rows
	 * (pathRs). Each loop pass reads one row from rs and rs2 together and emits a probe row and a
	 * scorpion row, plus a hybrid row while pathRs still has one, so the three queries must return
	 * their rows in matching order.
	 */
	public Vector getDataVector( int seqno ) {

		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_BEST_PROPS_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", seqno + "" );
		params.put( "#SEQNO#", seqno + "" );
		params.put( "#PB_CHECKED#" , "1" );

		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		ResultSet rs=null;
		rs = PAppDataBase.getDatabase().executeQuery( getQry );

		// params1 is used for both the scorpion template and the hybrid template below.
		String query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_GET_BEST_PROPS_QRY" );
		HashMap params1 = new HashMap();
		params1.put( "#SEQNO#", seqno + "" );
		params1.put( "#PB_CHECKED#" , "1" );
		query = PAppDataBase.getQueryManager().getQuery( query, params1 );
	 
		ResultSet rs2=null;
		rs2 = PAppDataBase.getDatabase().executeQuery( query );

		// the checked probe-target hybrids, one after each probe and scorpion row
		query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_PTH_GET_BEST_PROPS_QRY" );
		query = PAppDataBase.getQueryManager().getQuery( query, params1 );
		ResultSet pathRs = PAppDataBase.getDatabase().executeQuery( query );
 

		Vector res = new Vector();
		Vector Temp = null;
		
		try {
		
			rs.getMetaData().getColumnCount();
			// The && stops at the shorter of rs and rs2; when rs runs out first, rs2 is not
			// advanced. Hybrid rows left over after the last pair are not read.
			while ( rs.next() && rs2.next()){           
				int typeValue=-1;
				Temp = new Vector();
				// The type column is found by name through getColumnName; the other columns in
				// this loop are read by position.
				typeValue = rs.getInt( getColumnName( 0, "TYPE" ) );
				Temp.add( SequenceUtil.strandName( typeValue ) + " Probe"  );
				// len is the length of the formatted probe text; the scorpion row below cuts its
				// own sequence at this same length.
				int len = (SequenceUtil.formatValue( rs.getObject( 3 ) )).length();
				String str = SequenceUtil.formatValue( rs.getObject( 3 ) );
				Temp.add( SequenceUtil.formatValue( rs.getObject( 2 ) ) );
				// st is half of the text length minus rs column 5, rounded down, and sets how many
				// characters are underlined at each end. Example: a 25-character text with 15 in
				// column 5 gives st = 5, so before is characters 0-4, after 5-19 and rem 20-24;
				// with 14 it is still 5 and after is 15 long. Column 5 must not exceed len, or st
				// is negative and substring throws StringIndexOutOfBoundsException, which the
				// SQLException handler does not catch.
				int st = (len - rs.getInt( 5 ))/2;
				String before = str.substring( 0, st );      
				String after = str.substring( st,(str.length()- st)) ;
				String rem = str.substring( str.length() - st, str.length() );      
				Temp.add( "<HTML><U>" + before +"</U>" + after+"<U>"+rem+"</U></HTML>" );
				// Cells 3 to 6 come from columns 4-7, cell 7 is blank and cells 8-9 come from
				// columns 8-9, leaving 10 cells so the add at index 10 below appends.
				for( int i = 4; i <= 7; i++ ) {
					Temp.add( SequenceUtil.formatValue( rs.getObject( i ) ) );
				}
				Temp.add( SequenceUtil.formatValue( " " ) );
			
				for( int i = 8; i <= 9; i++ ) {
					Temp.add( SequenceUtil.formatValue( rs.getObject( i ) ) );
				}

				// The BLAST join tags do not depend on the current row, so each probe row gets the
				// same link cell.
				String typeSet = "( 0,1,2,3,4,5 )";
				String getQry1 = PAppDataBase.getQueryManager().getQuery( itsSectionName, "BLAST_BEACON_JOIN_QRY" );

				HashMap paramsB4 = new HashMap();
				paramsB4.put( "#SEQNO#", seqno + "" );
				paramsB4.put( "#BLASTFORSETA#", "( 109 )" );                  
				paramsB4.put( "#MODE#", "10" );
				paramsB4.put( "#TYPESET#", typeSet );
				paramsB4.put( "#PB_CHECKED#" , "1" );
				getQry1 = PAppDataBase.getQueryManager().getQuery( getQry1, paramsB4 );
				ResultSet rsB = PAppDataBase.getDatabase().executeQuery( getQry1 );
				// Cell 10 holds the "Complete" link when the join returns any row and is empty
				// otherwise.
				if( rsB.next() ) {
					Temp.add( 10, "<HTML><U>Complete</U></HTML>" );
				}
				else {
					Temp.add( 10, "" );
				}
				// Cells 11 to 13: an empty cell, the type as an Integer and rs column 12.
				Temp.add( "" );
				Temp.add( new Integer( typeValue ) );
				Temp.add( SequenceUtil.formatValue( rs.getObject( 12 ) ) );
				res.add( Temp );

				// The finished probe row is kept so the scorpion row can reuse its label.
				Vector probeRow = Temp;
				Temp = new Vector();

				// Keeps the probe label up to its first space, i.e. the strand name without "
				// Probe", and appends " Scorpions" with the registered sign.
				Temp.add( probeRow.get( 0 ).toString().substring( 0, probeRow.get( 0 ).toString().indexOf( " " ) ) + " Scorpions" + '\u00AE');
				Temp.add( SequenceUtil.formatValue( rs2.getObject( 1 ) ) );
				// right is the scorpion sequence text after its first len characters; that text
				// must be at least len long or substring throws.
				String right = SequenceUtil.formatValue(rs2.getObject(2)).substring(len,SequenceUtil.formatValue(rs2.getObject(2)).length());
				// Types 0, 2 and 3 show the tail in maroon, every other type in blue.
				if ( typeValue == 0 || typeValue == 2 || typeValue == 3  )
					Temp.add("<HTML><U>"+before +"</U>"+ after+"<U>"+rem+"</U></FONT>"+"<FONT Color = maroon>"+right+"</FONT></HTML>");					
				else
					Temp.add("<HTML><U>"+before +"</U>"+ after+"<U>"+rem+"</U>"+"<FONT Color = blue>"+right+"</FONT></HTML>");					
				// The scorpion row has blank cells 3, 5 and 6 and values in 4 and 7-9 from rs2
				// columns 3-6, reaching 10 cells before the add at index 10.
				Temp.add( SequenceUtil.formatValue( " " ) );
				for( int i = 3; i <= 3; i++ ) {
					Temp.add( SequenceUtil.formatValue( rs2.getObject( i ) ) );
				}
				Temp.add( SequenceUtil.formatValue( " " ) );
				Temp.add( SequenceUtil.formatValue( " " ) );					
				for( int i = 4; i <= 6; i++ ) {
					Temp.add( SequenceUtil.formatValue( rs2.getObject( i ) ) );
				}
				Temp.add( 10, "" );
				// Cells 11 to 14: the "View All" link, the type, then rs2 columns 7 and 9, one
				// cell more than the probe row.
				Temp.add( "<HTML><U>View All</U></HTML>" );
				Temp.add( new Integer( typeValue ) );
				Temp.add( SequenceUtil.formatValue( rs2.getObject( 7 ) ) );  
				Temp.add( SequenceUtil.formatValue( rs2.getObject( 9 ) ) ); 					
				res.add(Temp);

				// Hybrid rows are taken one per pair in query order; once pathRs is exhausted,
				// later pairs get none.
				if( pathRs.next() ) {
					Vector pathRow = new Vector();
					String extraBases = pathRs.getString( "SCORP_PTH_EXTRABASES" );
					// loopComplement is the complement of the middle, non-underlined part of the
					// probe text and is shown after the extra bases.
					String loopComplement = SequenceUtil.complementString( after );
					String hybridType = null;
					// Types 2 and 4 are labelled wild, 3 and 5 mutant, and any other type gets the
					// plain label.
					if( typeValue == 2 || typeValue == 4 )
						hybridType = "Wild Probe Target Hybrid";
					else if( typeValue == 3 || typeValue == 5 )
						hybridType = "Mutant Probe Target Hybrid";
					else
						hybridType = "Probe Target Hybrid";
					pathRow.add( hybridType );
					pathRow.add( " " );
					// the scorpion as in its row, the extra bases in black, the target in the
					// colour of the probe's strand
					if ( typeValue == 0 || typeValue == 2 || typeValue == 3  )
						pathRow.add( "<HTML><U>" + before + "</U>" + after + "<U>" + rem + "</U><FONT Color = maroon>" + right
								+ "</FONT><FONT Color = black>" + extraBases + "</FONT>" + loopComplement + "</HTML>" );
					else
						pathRow.add( "<HTML><U>" + before + "</U>" + after + "<U>" + rem + "</U><FONT Color = blue>" + right
								+ "</FONT><FONT Color = black>" + extraBases + "</FONT>" + loopComplement + "</HTML>" );
					pathRow.add( SequenceUtil.formatValue( " " ) );
					// Cell 4 is the length, 5 the Tm and 7 the SCORP_PTH_DG value, with blanks in
					// 3, 6, 8 and 9.
					pathRow.add( SequenceUtil.formatInt( pathRs.getInt( "SCORP_PTH_LENGTH" ) ) );
					pathRow.add( SequenceUtil.formatFloat( pathRs.getFloat( "SCORP_PTH_TM" ) ) );
					pathRow.add( SequenceUtil.formatValue( " " ) );
					pathRow.add( SequenceUtil.formatFloat( pathRs.getFloat( "SCORP_PTH_DG" ) ) );
					pathRow.add( SequenceUtil.formatValue( " " ) );
					pathRow.add( SequenceUtil.formatValue( " " ) );
					// 11 cells as in the other rows before the link: the link in column 11, the
					// type in 12 and the hybrid number (viewAllScorpPTHStruct) in 13
					pathRow.add( "" );
					pathRow.add( "<HTML><U>View All</U></HTML>" );
					pathRow.add( new Integer( typeValue ) );
					pathRow.add( SequenceUtil.formatInt( pathRs.getInt( "SCORP_PTH_NO" ) ) );
					res.add( pathRow );
				}
			}			
		}
		catch(SQLException ex){ ex.printStackTrace(); }
		
		// On an SQLException the rows built so far are returned; with no data the Vector is empty.
		return res;		
	}
	
	/**
	 * Returns the open ResultSet of SCORP_GET_QRY for the given sequence, beacon and primer pair
	 * numbers; the caller reads and closes it.
	 */
	public ResultSet getScorpionRS( int seqno,int BeaconNum, int PrimerPairNo ) {
	
		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_GET_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", seqno + "" );
		params.put( "#BEACONNO#", BeaconNum + "");
		params.put( "#PP_NO#", PrimerPairNo + "" );
		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );
		return rs;
	}
	
	public ResultSet getSNPScorpionRS( int seqno,int BeaconNum, int PrimerPairNo ) {
	
		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_GET_SNP_QRY" );
		HashMap params = new HashMap();
		// #NEXTBEACONNO# receives the following beacon number next to #BEACONNO#, e.g. 4 gives 5.
		int nextBN = BeaconNum + 1;
		
		params.put( "#SEQNO#", seqno + "" );
		params.put( "#BEACONNO#", BeaconNum + "");
		params.put( "#NEXTBEACONNO#", nextBN + "");
		params.put( "#PP_NO#", PrimerPairNo + "" );

		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );
		return rs;
	}
	
	/**
	 * The beacon stored under number PB_No; the no-row case is handled as getBeaconResult
	 * describes.
	 */
	public Beacon getBeacon( int Seq_No, int PB_No ){
	
		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_PROP_ON_BCNNO_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", Seq_No + "" );
		params.put( "#PB_NO#", PB_No + "" );
		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		
		Beacon res = getBeaconResult( getQry );
		
		return res;
	}
	
	/**
	 * Runs the query and copies the first row into a new Beacon, finding each column through the
	 * name map from getColNamesMap(0); later rows are ignored. It never returns null: with no row,
	 * or after an SQLException, the Beacon keeps whatever its constructor set.
	 */
	private Beacon getBeaconResult( String getQry ) {
		
		Beacon beaconObj = new Beacon();
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );      
		try {                  
			HashMap map = getColNamesMap( 0 );
			
			if( rs.next() ) {			 
				beaconObj.setBeaconSeq( rs.getString( getColumnName( map, "BEACONSEQ" ) ) );
				beaconObj.setBeaconRating( rs.getFloat( getColumnName( map, "BEACONRATING" ) ) );
				beaconObj.setStartPos( rs.getInt( getColumnName( map, "BEACONPOS" ) ) );
				beaconObj.setLength( rs.getInt( getColumnName( map, "LENGTH" ) ) );
				beaconObj.setTm( rs.getFloat( getColumnName( map, "PROBETM" ) ) );
				beaconObj.setBeaconTm( rs.getFloat( getColumnName( map, "BEACONTM" ) ) );
				beaconObj.setHPDgIntr( rs.getFloat( getColumnName( map, "HPDGINTR" ) ) );
				beaconObj.setDimerDgIntr( rs.getFloat( getColumnName( map, "DIMERDGINTR" ) ) );
				beaconObj.setCrossDimerDg( rs.getFloat( getColumnName( map, "CROSSDIMERDG" ) ) );
				beaconObj.setStructure( rs.getString( getColumnName( map, "STRUCTURE" ) ) );
				beaconObj.setAllStructure( rs.getString( getColumnName( map, "ALLSTRUCTURE" ) ) );
				beaconObj.setRunLength( rs.getInt( getColumnName( map, "RUNLENGTH" ) ) );
				beaconObj.setChecked( rs.getInt( getColumnName( map, "CHECKED" ) ) );
				beaconObj.setStatus( rs.getString( getColumnName( map, "BEACONSTATUS" ) ) );
				beaconObj.setType( rs.getInt( getColumnName( map, "TYPE" ) ) );
			}
		}
		catch ( SQLException ex ) { ex.printStackTrace(); }
		
		return beaconObj;
	}
	
	/**
	 * The checked beacon of the sequence, taken from the first row of GET_PROP_ON_SEQ_QRY.
	 */
	public Beacon getBeacon( int Seq_No ){

		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_PROP_ON_SEQ_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", Seq_No + "" );
		params.put( "#PB_CHECKED#", "1");
		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		
		Beacon res = getBeaconResult( getQry );
		
		return res;
		
	}
	
	/**
	 * SCORPIONNO of the first checked row, or -1 when there is no row or the query fails.
	 */
	public int getScorpionNum( int Seq_No ) {
		
		int scorpionNo = -1;       
		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_SCORPNO_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", Seq_No + "" );
		params.put( "#PB_CHECKED#", "1");
		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );
		try {                  
			if( rs.next() ) {
				scorpionNo = rs.getInt( "SCORPIONNO" );
			}   
		}
		catch ( SQLException ex ) { ex.printStackTrace(); }       
		
		return scorpionNo;
	}
	
	/**
	 * Runs two statements in order: the first binds 0, Seq_No and 1, the second, whose
	 * #SEQNOS_STR# carries the given numbers, binds 1 and Seq_No. An SQLException in either is
	 * printed, and anything the first already did stays.
	 */
	public void updateSelectedScorpion( int Seq_No, int Scorpion_No[] ) {
		
		try{
			String updateQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_UPDATE_UNCHK_PROPS_QRY" );
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement( updateQry );
			pstmt.setInt( 1, 0 );
			pstmt.setInt( 2,Seq_No );
			pstmt.setInt( 3,1 );
			pstmt.executeUpdate();
			
	
			// Example: {3, 5} builds "3 , 5 , " and the cut at the last comma leaves "3 , 5 ". An
			// empty array leaves no comma, so substring(0, -1) throws
			// StringIndexOutOfBoundsException, which is not caught here, after the first statement
			// has already run.
			String seq ="";
			for ( int i=0; i< Scorpion_No.length; i++ )
				seq+=Scorpion_No[i]+" , ";
			seq = seq.substring(0,seq.lastIndexOf(","));
			
			updateQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_UPDATE_CHK_PROPS_QRY" );
			
			HashMap params = new HashMap();
			params.put( "#SEQNOS_STR#", seq );
			
			// The numbers go into the template as text first; only the checked value and sequence
			// are bound as parameters.
			String Query = PAppDataBase.getQueryManager().getQuery( updateQry, params );
			PreparedStatement pstmt1 = PAppDataBase.getDatabase().getPreparedStatement( Query );
			pstmt1.setInt( 1, 1 );
			pstmt1.setInt( 2,Seq_No );
			pstmt1.executeUpdate();
		}
		catch ( SQLException ex ) {
		ex.printStackTrace();
		}
	}
	
	/**
	 * Same two steps as updateSelectedScorpion, using the beacon templates UPDATE_UNCHK_PROPS_QRY
	 * and UPDATE_CHK_PROPS_QRY, with the same empty-array behaviour.
	 */
	public void updateSelectedBeacon( int Seq_No, int Beacon_No[] ) {
		
			try{
				String updateQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_UNCHK_PROPS_QRY" );
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement( updateQry );
				pstmt.setInt( 1, 0 );
				pstmt.setInt( 2,Seq_No );
				pstmt.setInt( 3,1 );
				pstmt.executeUpdate();
				
		
				String seq ="";
				for ( int i=0; i< Beacon_No.length; i++ )
					seq+=Beacon_No[i]+" , ";
				seq = seq.substring(0,seq.lastIndexOf(","));
				
				updateQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_CHK_PROPS_QRY" );
				
				HashMap params = new HashMap();
				params.put( "#SEQNOS_STR#", seq );
				
				String Query = PAppDataBase.getQueryManager().getQuery( updateQry, params );
				PreparedStatement pstmt1 = PAppDataBase.getDatabase().getPreparedStatement( Query );
				pstmt1.setInt( 1, 1 );
				pstmt1.setInt( 2, Seq_No );
				pstmt1.executeUpdate();
			}
			catch ( SQLException ex ) {
			ex.printStackTrace();
			}
	}
	
	
	/**
	 * ALLSTRUCTURE of the row for the sequence and scorpion number, or "" when there is no row or
	 * the query fails.
	 */
	public String getAllScorpStruct( int Seq_No, int ScorpionNo ) {		
		
		String Struct = "";
		
		try{
			String Query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_SCORPALLSTRUCT_QRY" );
			HashMap params = new HashMap();
			params.put( "#SEQNO#", Seq_No + "" );
			params.put( "#SCORPIONNO#", ScorpionNo + "" );
			Query = PAppDataBase.getQueryManager().getQuery( Query, params );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( Query );
		
			if( rs.next() )
				Struct = rs.getString( "ALLSTRUCTURE" );
		}
		catch ( SQLException ex ){ ex.printStackTrace(); }

		return Struct;
	}
	
	/**
	 * Joins column 1 of every checked row with " , "; e.g. "ACG" and "TTA" give "ACG , TTA " once
	 * the tail is cut at the last comma. No rows give "", and an exception returns what was built
	 * so far.
	 */
	public String getBeaconSeq( int Seq_No ) {
		
		String ReturnedSeqs = "";
		try {
			String Query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_BEST_BASES_QRY" );
			HashMap params = new HashMap();
			params.put( "#SEQNO#", Seq_No + "" );
			params.put( "#PB_CHECKED#" , "1" );
		
			Query = PAppDataBase.getQueryManager().getQuery( Query, params );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( Query );
			
			while( rs.next() ) {
				
				ReturnedSeqs += rs.getString( 1 );
				ReturnedSeqs += " , ";
			}
			if( ReturnedSeqs.lastIndexOf( "," ) != -1 ) {
				ReturnedSeqs = ReturnedSeqs.substring( 0, ReturnedSeqs.lastIndexOf( "," ) );
			}
		}
		catch(Exception ex) { ex.printStackTrace(); }
		
		return ReturnedSeqs;
	}

	/**
	 * Same joining as getBeaconSeq, over the scorpion template SCORP_GET_BEST_BASES_QRY.
	 */
	public String getScorpionSeq( int Seq_No ) {
		
		String ReturnedSeqs = "";
		try {
			String Query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "SCORP_GET_BEST_BASES_QRY" );
			HashMap params = new HashMap();
			params.put( "#SEQNO#", Seq_No + "" );
			params.put( "#PB_CHECKED#" , "1" );
		
			Query = PAppDataBase.getQueryManager().getQuery( Query, params );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( Query );
			
			while( rs.next() ) {
				
				ReturnedSeqs += rs.getString( 1 );
				ReturnedSeqs += " , ";
			}
			if( ReturnedSeqs.lastIndexOf( "," ) != -1 ) {
				ReturnedSeqs = ReturnedSeqs.substring( 0, ReturnedSeqs.lastIndexOf( "," ) );
			}
		}
		catch(Exception ex) { ex.printStackTrace(); }
		
		return ReturnedSeqs;
	}

	/**
	 * The first row's COMPBEACONSEQ is normalized, and each further row is appended after a bare
	 * comma with no spaces, unlike the " , " joins above. Any exception is swallowed without
	 * printing and the text built so far is returned.
	 */
	public String getScorpionProbe( int Seq_No ) {
		
		String ReturnedProbe = "";
		try {
			String Query = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_COMP_BEACON_QRY" );
			HashMap params = new HashMap();
			params.put( "#SEQNO#", Seq_No + "" );
			params.put( "#PB_CHECKED#" , "1" );
		
			Query = PAppDataBase.getQueryManager().getQuery( Query, params );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( Query );
			
			if( rs.next() ) {
				
				ReturnedProbe = SequenceUtil.normalizeBases( rs.getString( "COMPBEACONSEQ" ) );
			}
			while( rs.next() ) {
				
				ReturnedProbe += "," + SequenceUtil.normalizeBases( rs.getString( "COMPBEACONSEQ" ) );				
			}
		}
		catch(Exception ex) { ex.getMessage(); }
		
		return ReturnedProbe;
	}

	/**
	 * BEACONNO of each checked row as an Integer, in query order; an exception returns what was
	 * collected so far.
	 */
	public List getCheckedScorpionNoList( int Seq_No ) {

		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_BCON_NO_QRY" );
		HashMap params = new HashMap();
		params.put( "#PB_CHECKED#", "1" );
		params.put( "#SEQNO#", Seq_No + "" );
		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );

		List Res = new ArrayList();
		try {
			while( rs.next() ) {
				
				int BCNo = rs.getInt( "BEACONNO" );				
				Res.add( new Integer( BCNo ) );
			}
		}
		catch ( Exception ex ) { ex.printStackTrace(); }

		return Res;
	}


	/**
	 * BEACONNO of each checked row of GET_BEST_PROPS_QRY as a String, e.g. "3", found by name
	 * through getColumnName.
	 */
	public List getScorpionList( int Seq_No ) {

		String seq ="";
		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_BEST_PROPS_QRY" );
		HashMap params = new HashMap();
		List Res = new ArrayList();
		
		params.put( "#SEQNO#", Seq_No + "" );
		params.put( "#PB_CHECKED#" , "1" );
		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );
			
			while( rs.next() ) {			
				int bn = rs.getInt( getColumnName( 0, "BEACONNO" ) );				
				Res.add( Integer.toString( bn ) );
			}
		}catch( Exception ex ) {ex.printStackTrace();}
		
		return Res;
	}

	/**
	 * PRIMERPAIRNO of every row of the BLAST join for the given BLAST number and mode, with the
	 * type set passed as the literal text below. SQLExceptions go to the caller.
	 */
	public List getOligoNoList( int Seq_No,int taqProbeOrgSeq, int mode ) throws SQLException {
		
		List list = new ArrayList();
		String query = "";
		String formatTypeSet = "( 0,12,3,4,5 )";
		
		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "BLAST_BEACON_JOIN_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", Seq_No + "" );
		// The BLAST number is wrapped as a one-element list text, e.g. 109 becomes "( 109 )".
		params.put( "#BLASTFORSETA#", "( " + taqProbeOrgSeq + " )" );
		params.put( "#MODE#", mode + "" );
		params.put( "#TYPESET#", formatTypeSet );
		params.put( "#PB_CHECKED#" , "1" );
		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );

		ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );
		while( rs.next() ) {
			list.add( new Integer( rs.getInt( "PRIMERPAIRNO" ) ) );
		}
		return list;
	}
	
	/**
	 * The loop overwrites PPairNo with each row, so the result is the last row's PRIMERPAIRNO, or
	 * -1 when there is none; SQLExceptions go to the caller.
	 */
	public int getSelectedPPairNo( int Seq_No,int taqProbeOrgSeq, int mode ) throws SQLException {
		
		String formatTypeSet = "( 0,1,2,3,4,5 )";
		int PPairNo = -1;
			
		String getQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "BLAST_BEACON_JOIN_QRY" );
		HashMap params = new HashMap();
		params.put( "#SEQNO#", Seq_No + "" );
		params.put( "#BLASTFORSETA#", "( " + taqProbeOrgSeq + " )" );
		params.put( "#MODE#", mode + "" );
		params.put( "#TYPESET#", formatTypeSet );
		params.put( "#PB_CHECKED#" , "1" );

		getQry = PAppDataBase.getQueryManager().getQuery( getQry, params );

		ResultSet rs = PAppDataBase.getDatabase().executeQuery( getQry );
		while( rs.next() ) {
			PPairNo = rs.getInt( "PRIMERPAIRNO" );
		}

		return PPairNo;

	}

	/**
	 * Tries to update the sequence's error text first and inserts a new row only when count is 0,
	 * which is the case when no row was updated or the update failed. The update binds the text
	 * then the sequence; the insert binds them the other way round.
	 */
	public void addSearchError( String seqType, int Seq_no, String err ) {
		
		String updateErrQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "UPDATE_ERR_QRY" );
		PreparedStatement pstmt = null;
		int count = 0;
		try{
			pstmt = PAppDataBase.getDatabase().getPreparedStatement( updateErrQry );
			pstmt.setString( 1, err );
			pstmt.setInt( 2, Seq_no );
			count = PAppDataBase.getDatabase().executeUpdate( pstmt );
		}
		catch ( SQLException ex ) { ex.printStackTrace(); }

		if ( count == 0 ) {
			updateErrQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_ERR_QRY" );
			try {              
				pstmt = PAppDataBase.getDatabase().getPreparedStatement( updateErrQry );
				pstmt.setInt( 1, Seq_no );
				pstmt.setString( 2, err );
				PAppDataBase.getDatabase().executeUpdate( pstmt );
			}
			catch ( SQLException ex ) { ex.printStackTrace(); }
		}
	}
	
	/**
	 * ERROR of the first row, found through name map 1 instead of the map 0 used for beacon
	 * columns; "" when there is no row or the query fails.
	 */
	public String getSearchError( String seqType, int Seq_no ) {

		String Error = "";
		try {
			String getErrQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "GET_ERR_QRY" );
			HashMap params = new HashMap();
			params.put( "#SEQNO#", Seq_no + "");
			getErrQry = PAppDataBase.getQueryManager().getQuery( getErrQry, params );
			ResultSet rs = PAppDataBase.getDatabase().executeQuery( getErrQry );

			if ( rs.next() )   
				Error = rs.getString( getColumnName( 1, "ERROR" ) );                    
		} catch( SQLException ex ) { ex.printStackTrace(); }
		
		return Error;
	}

	/**
	 * Turns the lists' toString forms into query text: ["A", "B"] gives " A, B " for the columns
	 * and [1, 2] gives "(1, 2)" for the sequence set; an empty list gives "()". Returns the open
	 * ResultSet, or null after any exception, so callers must check for null.
	 */
	public ResultSet getExportRS( List headersSet, List selectedSeqNos ) {
		
		try{
			String headersList = headersSet.toString().replace('[', ' ').replace(']', ' ');
			String seqNosList = selectedSeqNos.toString().replace('[', '(').replace(']', ')');

			String propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_PROPS_QRY" );                  
			HashMap formatMapB = new HashMap();
			formatMapB.put( "#COLUMNSSET#", headersList );
			formatMapB.put( "#PP_CHECKED#" , "1" );           
			formatMapB.put( "#PB_CHECKED#" , "1" );
			formatMapB.put( "#PP_CHECKED#" , "1" );
			formatMapB.put( "#SEQNOSET#", seqNosList );  
			propgetQry = PAppDataBase.getQueryManager().getQuery( propgetQry, formatMapB );

			ResultSet rsB = PAppDataBase.getDatabase().executeQuery( propgetQry );

			return rsB;
		}
		catch( Exception ex ) { ex.printStackTrace(); }
		return null;
	}

	public ResultSet getExportNotPerfRS( List headersSet, List selectedSeqNos ) {
		
		try{
			// The column list is built as in getExportRS; the result is null after any exception.
			String headersList = headersSet.toString().replace('[', ' ').replace(']', ' ');
			// Here the list goes through SequenceUtil.formatValue before the brackets are replaced, not through
			// toString.
			String seqNosList = SequenceUtil.formatValue( selectedSeqNos ).replace('[', '(').replace(']', ')');			

			String propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_NOTPERF_QRY" );                  
			HashMap formatMap1 = new HashMap();
			formatMap1.put( "#COLUMNSSET#", headersList );
			formatMap1.put( "#SEQNOSET#", seqNosList );	 
			propgetQry = PAppDataBase.getQueryManager().getQuery( propgetQry, formatMap1 );
			
			ResultSet rsB = PAppDataBase.getDatabase().executeQuery( propgetQry );

			return rsB;
		}
		catch( Exception ex ) { ex.printStackTrace(); }
		return null;
	}

	/**
	 * Error rows for the chosen sequences; both lists are turned into text as in
	 * getExportNotPerfRS, and the result is null after any exception.
	 */
	public ResultSet getExportErrorRS( List headersSet, List selectedSeqNos ) {
		
		try{
			String headersList = headersSet.toString().replace('[', ' ').replace(']', ' ');
			String seqNosList = SequenceUtil.formatValue( selectedSeqNos ).replace('[', '(').replace(']', ')');

			String propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_ERROR_QRY" );                  
			HashMap formatMap = new HashMap();
			formatMap.put( "#COLUMNSSET#", headersList );
			formatMap.put( "#SEQNOSET#", seqNosList );
			propgetQry = PAppDataBase.getQueryManager().getQuery( propgetQry, formatMap );
			
			ResultSet rsB = PAppDataBase.getDatabase().executeQuery( propgetQry );

			return rsB;
		}
		catch( Exception ex ) { ex.printStackTrace(); }
		return null;
	}

	/**
	 * Every scorpion row of the chosen sequences; unlike getExportRS no checked tags are passed.
	 * Null after any exception.
	 */
	public ResultSet getAllScorpionExportRS( List headersSet, List selectedSeqNos ) {
		try{
			String headersList = headersSet.toString().replace('[', ' ').replace(']', ' ');
			String seqNosList = selectedSeqNos.toString().replace('[', '(').replace(']', ')');

			String propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_ALLPROPS_QRY" );                  
			HashMap formatMap1 = new HashMap();
			formatMap1.put( "#COLUMNSSET#", headersList );
			formatMap1.put( "#SEQNOSET#", seqNosList );			
			propgetQry = PAppDataBase.getQueryManager().getQuery( propgetQry, formatMap1 );
			
			ResultSet rsB = PAppDataBase.getDatabase().executeQuery( propgetQry );

			return rsB;
		}
		catch( Exception ex ) { ex.printStackTrace(); }
		return null;
	}

	/**
	 * The checked SNP rows, with the same tags and list handling as getExportRS; null after any
	 * exception.
	 */
	public ResultSet getBestSNPExportRS( List headersSet, List selectedSeqNos ) {
		
		try{
			String headersList = headersSet.toString().replace('[', ' ').replace(']', ' ');
			String seqNosList = selectedSeqNos.toString().replace('[', '(').replace(']', ')');

			String propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_SNPPROPS_QRY" );                  
			HashMap formatMap1 = new HashMap();
			formatMap1.put( "#COLUMNSSET#", headersList );
			formatMap1.put( "#PP_CHECKED#" , "1" );           
			formatMap1.put( "#PB_CHECKED#" , "1" );
			formatMap1.put( "#PP_CHECKED#" , "1" );
			formatMap1.put( "#SEQNOSET#", seqNosList );
			propgetQry = PAppDataBase.getQueryManager().getQuery( propgetQry, formatMap1 );
			ResultSet rsB = PAppDataBase.getDatabase().executeQuery( propgetQry );

			return rsB;
		}
		catch( Exception ex ) { ex.printStackTrace(); }
		return null;
	}

	/**
	 * Every SNP row of the chosen sequences with no checked tags; null after any exception.
	 */
	public ResultSet getAllSNPScorpionExportRS( List headersSet, List selectedSeqNos ) {

		try{
			String headersList = headersSet.toString().replace('[', ' ').replace(']', ' ');
			String seqNosList = selectedSeqNos.toString().replace('[', '(').replace(']', ')');

			String propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "EXPORT_SNPALLPROPS_QRY" );                  
			HashMap formatMap1 = new HashMap();
			formatMap1.put( "#COLUMNSSET#", headersList );
			formatMap1.put( "#SEQNOSET#", seqNosList );
			propgetQry = PAppDataBase.getQueryManager().getQuery( propgetQry, formatMap1 );
			
			ResultSet rsB = PAppDataBase.getDatabase().executeQuery( propgetQry );

			return rsB;
		}
		catch( Exception ex ) { ex.printStackTrace(); }
		return null;
	}

	/**
	 * Picks one of four print templates: mode 39 selects the properties templates, any other mode
	 * the parameters templates, which also get #PARAMETERFOR# "10". nccbi true picks the BLAST
	 * variant and adds #USEDFOR# "0". Example: mode 39 with nccbi false uses PRINT_PROPS_QRY with
	 * only the column, checked and sequence tags. Null after any exception.
	 */
	public ResultSet getPrintRS( List properties, List seqList, boolean nccbi, int mode ) {  
		
		try{
			String propertiesList = properties.toString().replace('[', ' ').replace(']', ' ');
			String seqNoList = SequenceUtil.formatValue(seqList).replace('[', '(').replace(']', ')');
	
			ResultSet rsB = null;
			boolean propFormat = false;
			String propgetQry;
			if ( mode == 39  ) {
				if ( nccbi )
					propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "PRINT_PROPS_BLAST_QRY" );                  
				else
					propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "PRINT_PROPS_QRY" );
			}
			else {
				propFormat = true;
				if ( nccbi )
					propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "PRINT_PARAMS_BLAST_QRY" );                  
				else
					propgetQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "PRINT_PARAMS_QRY" );
			}
	
			HashMap formatMapB = new HashMap();
			formatMapB.put( "#COLUMNSSET#", propertiesList );
	
			formatMapB.put( "#PP_CHECKED#" , "1" );
			formatMapB.put( "#PB_CHECKED#" , "1" );  
			formatMapB.put( "#PP_CHECKED#" , "1" ); 
			
			formatMapB.put( "#SEQNOSET#", seqNoList );
			
			if ( propFormat )
				formatMapB.put( "#PARAMETERFOR#", "10" );
			
			if ( nccbi ) {
				formatMapB.put( "#USEDFOR#","0" );					
			}
	
			propgetQry = PAppDataBase.getQueryManager().getQuery( propgetQry, formatMapB );
			rsB = PAppDataBase.getDatabase().executeQuery( propgetQry );

			return rsB;
		}
		catch( Exception ex ) { ex.printStackTrace(); }
		return null;
	}

	/**
	 * The complement of the checked scorpion's beacon sequence of the given number, for a BLAST
	 * search; "" when there is none. Same as getCompBeaconForBlast of the scorpion properties class
	 * (027) under its other name.
	 */
	public String getScorpionProbeForBlast(int seqNo, int beaconNo)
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
			
			// Only the first row is used, and its COMPBEACONSEQ is complemented before returning.
			if (rs.next())
				compSeq=SequenceUtil.complementString(rs.getString("COMPBEACONSEQ"));
		}
		catch(Exception e)
		{
			// The exception's message is read and dropped, so a failure returns "" without
			// printing anything.
			e.getMessage();
		}	
		return compSeq;	
	}

	/**
	 * Whether probe-target hybrid paths are stored for the best scorpions of the sequence. Same
	 * as isPathAvailable of the scorpion properties class (027) under its other name.
	 */
	public boolean getIsProbeTargetHybridAvailble(int seqNo)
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
			// Any single row is enough for true; a failed query prints and returns false.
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

	/**
	 * The bases of the best probe-target hybrid paths separated by commas (getPathBestBases of
	 * the scorpion properties class, 027).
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
			// The trailing " , " is cut at the last comma, as in getBeaconSeq, leaving one
			// trailing space; no rows give "".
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
	 * All the structures of the given probe-target hybrid path (getScorpPathAllStructure of the
	 * scorpion properties class, 027); "" when there is none.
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
			// Only the first matching row is read.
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
}
