/*
 * Stores and reads the beacon records of a sequence number: property rows, an error message per
 * sequence and beacon groups tied to a primer pair number. Each operation fetches a named query
 * template from the section held in itsSectionName. It then either substitutes #NAME# placeholders
 * from a HashMap or binds PreparedStatement parameters by position, and runs the result on the
 * shared PAppDataBase connection. Writing goes through add, which first calls delete, so each save
 * replaces the sequence's properties, errors, groups and type-2 reaction conditions instead of
 * adding to them. Readers turn rows into Beacon objects, Vector display rows, joined strings or
 * Integer lists, while the export and print methods pass the raw ResultSet back to the caller.
 * Many methods catch exceptions, print them and return a default such as "", an empty list or
 * null, so a failure often shows up as an empty result.
 */
package com.braderen.oligoproject.beacon.dao;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *DB queries for the beacon properties
 */
public class BeaconPropsDao extends AbstractOligoModule{

	/**
	 * The reaction condition type whose rows delete removes every time it runs.
	 */
	public static final int PROPS_TYPE=2;
	/**
	 * Every getQuery call in this class looks its key up in this section, so the section name is
	 * fixed here before any other method can run.
	 */
	public BeaconPropsDao() {
		itsSectionName = "BEACON";
	}

	/**
	 * add beacon list to the database
	 */
	@Override
	public void add(List beaconList, int seqNo) {
		// Clearing first makes numbering restart at 1 and drops the old rows for seqNo. With an
		// empty list, add therefore only clears the sequence.
		delete(seqNo);
		final String ADD_PROPS_QRY="ADD_PROPS_QRY";
		// Beacon numbers follow list order: a list of three beacons is saved as numbers 1, 2 and 3
		// in parameter 2.
		int beaconNo = 1;
		try {
			for (Iterator iter = beaconList.iterator(); iter.hasNext();) {
				Beacon beaconData = (Beacon) iter.next();
				// The template is fetched and prepared again for each beacon. Parameters 1–2 are
				// the keys, 3–16 come from bindProps and 17–20 are set below, so the order must
				// match ADD_PROPS_QRY.
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						ADD_PROPS_QRY);
				PreparedStatement pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);

				pStat.setInt(1, seqNo);
				pStat.setInt(2, beaconNo++);
				bindProps(pStat,beaconData);
				pStat.setInt(17,beaconData.getChecked() );
				pStat.setString(18,beaconData.getStatus() );
				pStat.setString(19,beaconData.getRevCompBeaconSeq() );
				pStat.setInt(20,beaconData.getSelectedPrimerNo() );
				pStat.executeUpdate();
			}

		} catch (Exception e) {
			// An exception ends the loop with the remaining beacons unsaved. Rows written before
			// it, and the delete that ran first, are not undone here.
			e.printStackTrace();
		}
	}

	/**
	 * Method used to bind beaconDataProps to query statement
	 * @param pStat
	 * @param e
	 */
	private void bindProps(PreparedStatement pStat, Object e){
		// Fills parameters 3 to 16 of the insert. The cast needs a Beacon, and only SQLException
		// is caught here, so a ClassCastException reaches the catch in add.
		Beacon obj=(Beacon)e;
		try {
			pStat.setInt(3,obj.getType());
			pStat.setFloat(4,obj.getBeaconRating());
			pStat.setString(5,obj.getBeaconSeq());
			pStat.setInt(6,obj.getstartPos());
			pStat.setInt(7,obj.getLength());
			pStat.setFloat(8,obj.getProbeTm());
			pStat.setFloat(9,obj.getBeaconTm());
			pStat.setFloat(10,obj.getHPDgIntr());
			pStat.setFloat(11,obj.getDimerDgIntr());
			pStat.setInt(12,obj.getRunLength());
			pStat.setFloat(13,obj.getCrossDimerDg());
			pStat.setFloat(14,obj.getBeaconDg());
			pStat.setString(15, obj.getStructure());
			pStat.setString(16, obj.getAllStructure());

		} catch (SQLException e1) {
			// The error is only printed, so add still goes on to bind parameters 17–20 and execute
			// the statement.
			e1.printStackTrace();
		}
	}

	/**
	 *Method used to delete the beacon from the database seq number as input parameter
	 */
	@Override
	public void delete(int seqNumber) {

		// The one replacement map, holding only #SEQNO#, is reused for all three templates. They
		// run in the order properties, errors, groups, and the reaction conditions go last.
		final String DELETE_PROPS_QRY="DELETE_PROPS_QRY";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,DELETE_PROPS_QRY );
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqNumber + "");
	    qry = PAppDataBase.getQueryManager().getQuery(qry, replacementMap);
		PAppDataBase.getDatabase().execute(qry);

		final String DELETE_ERR_QRY="DELETE_ERR_QRY";
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,DELETE_ERR_QRY );
	    qry = PAppDataBase.getQueryManager().getQuery(qry, replacementMap);
		PAppDataBase.getDatabase().execute(qry);

		final String DELETE_BCON_GRP_QRY="DELETE_BCON_GRP_QRY";
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,DELETE_BCON_GRP_QRY );
	    qry = PAppDataBase.getQueryManager().getQuery(qry, replacementMap);
		PAppDataBase.getDatabase().execute(qry);
		// After the deletes, the reaction conditions of type PROPS_TYPE, which is 2, go too.
		DBModuleFactory.getRCondModuleInstance().delete(seqNumber, PROPS_TYPE);
	}

	/**
	 * Method used to get the best beacon details for the given sequence.
	 */
	@Override
	public Vector getDataVector(int seqNumber) {
		// The search type picks the template: 14 selects GET_BCN_BEST_PROPS_QRY and any other
		// value selects GET_BEST_PROPS_QRY. It also decides, further down, at which index the
		// blast marker is inserted.
		int type = ManagerRegistry.getPrimerCriteria().getSearchType(seqNumber);
		final String GET_BCN_BEST_PROPS_QRY = "GET_BCN_BEST_PROPS_QRY";
		final String GET_BEST_PROPS_QRY = "GET_BEST_PROPS_QRY";

		String qry = new String();
		if (type == 14) {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					GET_BCN_BEST_PROPS_QRY);
		} else {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					GET_BEST_PROPS_QRY);
		}
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqNumber + "");
		replacementMap.put("#PB_CHECKED#", 1 + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, replacementMap);
		ResultSet results = null;
		results = PAppDataBase.getDatabase().executeQuery(qry);
		// Each row Vector holds the strand name for TYPE first, then columns 2 to n formatted,
		// then a blast marker inserted at index 10 or 9, and finally the raw type as an Integer.
		Vector rows = new Vector();
		try {
			int columns = results.getMetaData().getColumnCount();
			while (results.next()) {
				Vector currentRow = new Vector();
				// The column loop starts at 2, so column 1 of the result never appears as it is.
				// Its place is taken by the strand name built from TYPE.
				int tempType = results.getInt(getColumnName(0, "TYPE"));
				currentRow.add(SequenceUtil.strandName(tempType));
				for (int index = 2; index <= columns; index++) {
					// For BEACONDG the formatted value is parsed back with the default locale's
					// NumberFormat and truncated. A value of 1.7 becomes 1 and is shown blank,
					// while 2.3 is shown as formatted. If parsing fails, nothing is added for that
					// column and later cells move left by one.
					if (results.getMetaData().getColumnName(index).equalsIgnoreCase("BEACONDG")) {
						NumberFormat nf = NumberFormat.getNumberInstance();
						Number number;
						try {
							number = nf.parse(SequenceUtil.formatValue(results.getObject(index)));
							int degeneracy = number.intValue();
							//If degeneracy is 1 only showing it as a blank space
							if(degeneracy== 1){
							    currentRow.add(SequenceUtil.formatValue(" "));
							}
							else{
							    currentRow.add( SequenceUtil.formatValue(results.getObject(index)));
							}
						} catch (Exception e) {
							e.printStackTrace();

						}

					} else {
						currentRow.add(SequenceUtil.formatValue(results.getObject(index)));

					}
				}
				// A second query runs for every result row, on BLAST_BEACON_JOIN_QRY with the
				// fixed blast set "( 104 )", mode 0, types 0 to 5 and checked 1. Any returned row
				// marks the row as complete.
				String typeSet = "( 0,1,2,3,4,5 )";

				final String BLAST_BEACON_JOIN_QRY = "BLAST_BEACON_JOIN_QRY";
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						BLAST_BEACON_JOIN_QRY);
				replacementMap = new HashMap();
				replacementMap.put("#SEQNO#", seqNumber + "");
						replacementMap.put("#BLASTFORSETA#",
						"( 104 )");
						replacementMap.put("#MODE#",
						"0");
						replacementMap.put("#TYPESET#", typeSet);
						replacementMap.put("#PB_CHECKED#", 1+ "");
						qry = PAppDataBase.getQueryManager().getQuery(qry,
						replacementMap);
						ResultSet propResults = PAppDataBase.getDatabase().executeQuery(qry);
						// Vector.add(index, value) shifts later cells right, so the row must
						// already hold at least 10 elements (or 9 in the other branch). The marker
						// then sits at that position, ahead of the remaining formatted columns.
						if (type == 14) {
						if (propResults.next()) {
							currentRow.add(10,
									"<HTML><U>Complete</U></HTML>");
						} else {
							currentRow.add(10, "");
						}
					} else {
						if (propResults.next()) {
							currentRow.add(9,
									"<HTML><U>Complete</U></HTML>");
						} else {
							currentRow.add(9, "");
						}
					}
				// The raw type is appended last so that a caller can recover the number behind the
				// strand name shown first.
				currentRow.add(new Integer(tempType));
				rows.add(currentRow);
			}
		} catch (SQLException sqlEx) {
			// A SQLException stops reading, and the rows collected so far are still returned.
			sqlEx.printStackTrace();
		}
		return rows;
	}

	public String getBestBases( int seqId ){
		// Joins column 1 of every checked best row with " , ", then cuts the string at the last
		// comma. Rows "A" and "B" give "A , B , ", which becomes "A , B " with the trailing space
		// kept. No rows give "".
		String bestBeaconBases="";
		try{

			final String GET_BEST_BASES_QRY="GET_BEST_BASES_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_BEST_BASES_QRY);

			HashMap replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqId+""); replacementMap.put("#PB_CHECKED#",
			1 + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,replacementMap);
		    ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while( rs.next() )
			{
				bestBeaconBases += rs.getString(1);
				bestBeaconBases +=" , ";
			}

			if( bestBeaconBases.lastIndexOf(",") != -1 )
			{
				bestBeaconBases=bestBeaconBases.substring(0,bestBeaconBases.lastIndexOf(","));
			}
		}catch( Exception e ){
			e.printStackTrace();
		}

		return bestBeaconBases;

	}


	/**
	 *Method used to return the complementary beacon sequences for the given seq Number, comma separated
	 * @param seqNo
	 * @return
	 */
	public String getCompBeaconSeq(int seqNo) {
		// Each COMPBEACONSEQ value is passed through SequenceUtil.complementString and joined with
		// a bare ",". Two rows x and y give complement(x) + "," + complement(y).
		String compBeaconBases = "";
		try {
			final String GET_COMP_BEACON_QRY = "GET_COMP_BEACON_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					GET_COMP_BEACON_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqNo + "");
			replacementMap.put("#PB_CHECKED#",
					1 + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			String beaconSeqs = "";
			// Setting Beacon bases for the seq number given
			if (rs.next()) {
				beaconSeqs = SequenceUtil.complementString(rs.getString("COMPBEACONSEQ"));
			}

			while (rs.next()) {

				beaconSeqs += ",";
				beaconSeqs += SequenceUtil.complementString(rs
						.getString("COMPBEACONSEQ"));
			}
			return beaconSeqs;
		} catch (Exception e) {
			// The exception is dropped without being printed, and the method returns "" from
			// compBeaconBases instead of any partly built string.
			e.getMessage();
		}
		return compBeaconBases;
	}

	//Returns the complementary beacon sequence of the given beacon number.
	public String getCompBeaconForBlast(int seqNo,int bConNo){
		// Only the first matching row is used, picked by #BEACONNO# among the checked rows. The
		// result is also written to standard output.
		String compBeaconBases = "";
		try {
			final String GET_COMP_BEACON_FOR_BLAST_QRY = "GET_COMP_BEACON_FOR_BLAST_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					GET_COMP_BEACON_FOR_BLAST_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqNo + "");
			replacementMap.put("#PB_CHECKED#",
					1 + "");
			replacementMap.put("#BEACONNO#", bConNo+ "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			// With no matching row, the empty string goes back to the caller, and the same happens
			// on an exception.
			if (rs.next()) {
				compBeaconBases =  SequenceUtil.complementString(rs.getString("COMPBEACONSEQ"));
			}

			 System.out.println( "Probe Sequence (Beacon Mode)For Blast>>>" +compBeaconBases );

		} catch (Exception e) {
			e.getMessage();
		}
		return compBeaconBases;

	}

	/**
	 *Method used to get all structure for the given seq number
	 *@return
	 */
	@SneakyThrows
	public String getAllStructure(int seqId) {
		// Returns column 1 of the first checked row, and assumes at least one row exists.
		// @SneakyThrows lets a SQLException leave the method unchecked instead of being printed.
		final String GET_ALL_STRUCT_QRY = "GET_ALL_STRUCT_QRY";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				GET_ALL_STRUCT_QRY);
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqId + "");
		replacementMap.put("#PB_CHECKED#",
				1 + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,
				replacementMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

		rs.next();

		return rs.getString(1);
	}

	/**
	 *Method used to get all details of the beacon list
	 */
	@Override
	public ResultSet getAlternateRS(int seqId) {
		// No #PB_CHECKED# filter is supplied here, unlike the best-row readers. The caller
		// receives the open ResultSet and owns it.
		final String GET_ALL_PROPS_QRY = "GET_ALL_PROPS_QRY";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				GET_ALL_PROPS_QRY);
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqId + "");
		qry = PAppDataBase.getQueryManager()
				.getQuery(qry, replacementMap);
		return PAppDataBase.getDatabase().executeQuery(qry);
	}

	/**
	 * Returns the Beacon object with the beacon no specified
	 * @param seqId
	 * @param beaconNo
	 * @return
	 */
	public Beacon getPropOnBeaconNo(int seqId,int beaconNo) {
		// #PB_NO# picks one beacon number, and readBeacon keeps the first row found.
		final String GET_PROP_ON_BCNNO_QRY= "GET_PROP_ON_BCNNO_QRY";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				GET_PROP_ON_BCNNO_QRY);
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqId + "");
		replacementMap.put("#PB_NO#", beaconNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry,
				replacementMap);
		return this.readBeacon(qry);
	}

	public  Beacon getPropOnSeq(int seqId) {
		// Uses the same template as getPropsList, but readBeacon keeps only the first checked row.
		final String GET_PROP_ON_SEQ_QRY="GET_PROP_ON_SEQ_QRY";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				GET_PROP_ON_SEQ_QRY);
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqId + "");
		replacementMap.put("#PB_CHECKED#",
				1 + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,
				replacementMap);
		return this.readBeacon(qry);
	}
	/**
	 *It accepts the query stmt and returns the Beacon objects
	 * @param query
	 * @return
	 */
	private Beacon readBeacon(String query){
		// Column names are resolved through getColNamesMap(0) and getColumnName. Fields not read
		// here, such as the sequence number, the selected primer number and the reverse-complement
		// sequence, keep the values of a new Beacon.
		Beacon beaconData=new Beacon();
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try {
			HashMap columns=this.getColNamesMap(0);
			// With no matching row, a Beacon with its default field values is returned, never
			// null.
			if ( rs.next())
			{
				beaconData.setBeaconSeq(rs.getString(getColumnName(columns,"BEACONSEQ")));
				beaconData.setBeaconRating(rs.getFloat(getColumnName(columns,"BEACONRATING") ));
				beaconData.setStartPos(rs.getInt(getColumnName(columns,"BEACONPOS")) );
				beaconData.setLength(rs.getInt(getColumnName(columns,"LENGTH")) );
				beaconData.setTm(rs.getFloat(getColumnName(columns,"PROBETM")) );
				beaconData.setBeaconTm(rs.getFloat(getColumnName(columns,"BEACONTM")) );
				beaconData.setHPDgIntr(rs.getFloat(getColumnName(columns,"HPDGINTR")) );
				beaconData.setDimerDgIntr(rs.getFloat(getColumnName(columns,"DIMERDGINTR")) );
				beaconData.setCrossDimerDg(rs.getFloat(getColumnName(columns,"CROSSDIMERDG")) );
				beaconData.setStructure(rs.getString(getColumnName(columns,"STRUCTURE")));
				beaconData.setAllStructure(rs.getString(getColumnName(columns,"ALLSTRUCTURE")) );
				beaconData.setRunLength(rs.getInt(getColumnName(columns,"RUNLENGTH")) );
				beaconData.setChecked(rs.getInt(getColumnName(columns,"CHECKED")) );
				beaconData.setStatus(rs.getString(getColumnName(columns,"STATUS")) );
				beaconData.setType(rs.getInt(getColumnName(columns,"TYPE")) );
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return beaconData;
	}

	/**
	 *Method used to uncheck the prevBeaconNo and check the newBeaconNo
	 * @param seqNo
	 * @param newBeaconNo
	 * @param prevBeaconNo
	 */
	public void updateCheckedProps(int seqNo,int newBeaconNo,int prevBeaconNo){
		// Two updates run on the same template, with parameter 1 as the checked value, 2 as seqNo
		// and 3 as the beacon number. The previous beacon is cleared before the new one is set, so
		// when both numbers are equal the beacon ends up checked.
		PreparedStatement pStat;
		try {
			final String UPDATE_CHK_PROPS_QRY="UPDATE_CHK_PROPS_QRY";

			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,UPDATE_CHK_PROPS_QRY);
			pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pStat.setInt(1, 0);
			pStat.setInt(2, seqNo);
			pStat.setInt(3, prevBeaconNo);
			pStat.executeUpdate();

			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,UPDATE_CHK_PROPS_QRY);
			pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pStat.setInt(1, 1);
			pStat.setInt(2, seqNo);
			pStat.setInt(3, newBeaconNo);
			pStat.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 *Method used to interchange beacons i.e., when another beacon is selected instead of already selected beacon
	 * @param seqNo
	 * @param newBeaconNo
	 * @param prevBeaconNo
	 */
	public void interchangeBeacons(int seqNo,int newBeaconNo,int prevBeaconNo){
		try {
				// The first row returned by INTERCHANGE_BCN_QRY is written onto newBeaconNo and
				// the second onto prevBeaconNo. The query's row order therefore decides the swap,
				// and the array allows at most two rows.
				int [] upBeaconNo={newBeaconNo,prevBeaconNo};
				String ppairNoStr = "";
				// The beacon numbers of the type 2 to 5 rows are joined with " , ", for example "3
				// , 7". This is the string passed to the blast deletion below.
				String typeSet = "( 2 , 3 , 4 , 5 )";
                final String GET_SNP_PPAIRNO_QRY="GET_SNP_PPAIRNO_QRY";
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_SNP_PPAIRNO_QRY);
				HashMap replacementMap = new HashMap();
				replacementMap.put("#SEQNO#", seqNo + "");
				replacementMap.put("#TYPESET#", typeSet);
				qry = PAppDataBase.getQueryManager().getQuery(qry,replacementMap);
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
				rs.next();
				ppairNoStr += rs.getInt("BEACONNO");
				while (rs.next()) {
				ppairNoStr += " , ";
				ppairNoStr += rs.getInt("BEACONNO");
				}

				// The blast results of the SNP beacons are deleted before the rows are swapped,
				// so the numbers are the ones as they stood before the interchange.
				ManagerRegistry.getBlastSettings().deleteBlastInfoByPpnos(seqNo,
				ppairNoStr);


			final String INTERCHANGE_BCN_QRY="INTERCHANGE_BCN_QRY";
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,INTERCHANGE_BCN_QRY);
			replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqNo + "");
			replacementMap.put("#PB_NOPREV#",prevBeaconNo+"");
			replacementMap.put("#PB_NONEW#",newBeaconNo+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry,replacementMap);
		    int i=0;
		    rs = PAppDataBase.getDatabase().executeQuery(qry);
			while(rs.next()){
				final String UPDATE_INTERCHANGE_BCN_QRY="UPDATE_INTERCHANGE_BCN_QRY";
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,UPDATE_INTERCHANGE_BCN_QRY);
			    PreparedStatement pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);

			    // Fields 1 to 15 are copied from the row just read, and the row is written under
			    // seqNo and the target number. CHECKED is not among the copied columns, so checked
			    // flags stay with the beacon numbers while the properties move.
			    HashMap columns=getColNamesMap(0);
			    pStat.setInt(1, rs.getInt(getColumnName(columns,"TYPE")));
			    pStat.setFloat(2, rs.getFloat(getColumnName(columns,"BEACONRATING")));
			    pStat.setString(3, rs.getString(getColumnName(columns,"BEACONSEQ")));
			    pStat.setInt(4, rs.getInt(getColumnName(columns,"BEACONPOS")));
			    pStat.setInt(5, rs.getInt(getColumnName(columns,"LENGTH")));
			    pStat.setFloat(6, rs.getFloat(getColumnName(columns,"PROBETM")));
			    pStat.setFloat(7, rs.getFloat(getColumnName(columns,"BEACONTM")));
			    pStat.setFloat(8, rs.getFloat(getColumnName(columns,"HPDGINTR")));
			    pStat.setFloat(9, rs.getFloat(getColumnName(columns,"DIMERDGINTR")));
			    pStat.setInt(10, rs.getInt(getColumnName(columns,"RUNLENGTH")));
			    pStat.setFloat(11, rs.getFloat(getColumnName(columns,"CROSSDIMERDG")));
			    pStat.setString(12, rs.getString(getColumnName(columns,"STRUCTURE")));
			    pStat.setString(13, rs.getString(getColumnName(columns,"ALLSTRUCTURE")));
			    pStat.setString(14, rs.getString(getColumnName(columns,"STATUS")));
			    pStat.setString(15, rs.getString(getColumnName(columns,"COMPBEACONSEQ")));
			    pStat.setInt(16, seqNo);
			    pStat.setInt(17, upBeaconNo[i++]);
				pStat.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *Method used to save the error message to the database seq number and error message
	 * as input parameters
	 * @param seqNo
	 * @param errMsg
	 */
	public void saveError(int seqNo, String errMsg) {
		// Tries an update first. If it changes no row, either because no error row exists or
		// because the update threw and rows stayed 0, an insert follows. The two templates bind
		// their parameters in opposite order: message then seqNo for the update, seqNo then
		// message for the insert.
		final String UPDATE_ERR_QRY="UPDATE_ERR_QRY";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				UPDATE_ERR_QRY);
		int rows = 0;
		PreparedStatement pStat;
		try {
			pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);

			pStat.setString(1, errMsg);
			pStat.setInt(2, seqNo);
			rows = pStat.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (rows == 0) {
			final String ADD_ERR_QRY="ADD_ERR_QRY";
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					ADD_ERR_QRY);
			try {
				pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pStat.setInt(1, seqNo);
				pStat.setString(2, errMsg);
				pStat.executeUpdate();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Method used to get the error message specific to the seq number passed
	 * @param seqNo
	 * @return
	 */
	public String getError(int seqNo) {
		// Returns the ERROR column of the first row, or "" when there is no row or the query
		// fails.
		final String GET_ERR_QRY="GET_ERR_QRY";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				GET_ERR_QRY);
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqNo + "");
		qry = PAppDataBase.getQueryManager()
				.getQuery(qry, replacementMap);
		String errMsg = "";
		try {
			ResultSet propResults = PAppDataBase.getDatabase().executeQuery(qry);
			if (propResults.next()) {
				errMsg = propResults.getString(getColumnName(1, "ERROR"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return errMsg;
	}

	/**
	 * @param seqNo
	 * @return : Return the list containing the beacon objects
	 */
	public List getPropsList(int seqNo) {
		// Uses the same checked-row template as getPropsOnSeq but keeps every row. The column map
		// is fetched again for each row.
		List beaconList = new ArrayList();
		Beacon beanData = new Beacon();
		final String GET_PROP_ON_SEQ_QRY="GET_PROP_ON_SEQ_QRY";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				GET_PROP_ON_SEQ_QRY);
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqNo + "");
		replacementMap.put("#PB_CHECKED#",
				1 + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,
				replacementMap);
		ResultSet propResults = PAppDataBase.getDatabase().executeQuery(qry);
		try {
			while (propResults.next()) {
				HashMap columns=this.getColNamesMap(0);
				beanData = new Beacon();
				// seqNo is set from the argument because it is not read from the result set. Here
				// every row becomes a Beacon, unlike readBeacon, which keeps only the first
				// row.
				beanData.setSeqNo(seqNo);
				beanData.setBeaconSeq(propResults.getString(getColumnName(columns,
				"BEACONSEQ")));
				beanData.setBeaconRating(propResults.getFloat(getColumnName(columns,
				"BEACONRATING")));
				beanData.setStartPos(propResults.getInt(getColumnName(columns,
				"BEACONPOS")));
				beanData.setLength(propResults.getInt(getColumnName(columns,
				"LENGTH")));
				beanData.setTm(propResults.getFloat(getColumnName(columns,
				"PROBETM")));
				beanData.setBeaconTm(propResults.getFloat(getColumnName(columns,
				"BEACONTM")));
				beanData.setHPDgIntr(propResults.getFloat(getColumnName(columns,
				"HPDGINTR")));
				beanData.setDimerDgIntr(propResults.getFloat(getColumnName(columns,
				"DIMERDGINTR")));
				beanData.setCrossDimerDg(propResults.getFloat(getColumnName(columns,
				"CROSSDIMERDG")));
				beanData.setStructure(propResults.getString(getColumnName(columns,
				"STRUCTURE")));
				beanData.setAllStructure(propResults.getString(getColumnName(columns,
				"ALLSTRUCTURE")));
				beanData.setRunLength(propResults.getInt(getColumnName(columns,
				"RUNLENGTH")));
				beanData.setChecked(propResults.getInt(getColumnName(columns,
				"CHECKED")));
				beanData.setStatus(propResults.getString(getColumnName(columns,
				"STATUS")));
				beanData.setType(propResults.getInt(getColumnName(columns,"TYPE")));
				beaconList.add(beanData);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return beaconList;
	}

	@Override
	public ResultSet getExportRS(List columnList, List seqIdList) {
		// List.toString turns [A, B] into " A, B " for the column list and [1, 2] into "(1, 2)"
		// for the sequence set. Both checked flags are 1. On failure the method returns null, so
		// callers must check for it and close the result.
		ResultSet rs = null;
		try {
			String columnString = columnList.toString().replace('[', ' ')
					.replace(']', ' ');
			String seqNoString = seqIdList.toString().replace('[', '(').replace(
					']', ')');
			final String EXPORT_PROPS_QRY = "EXPORT_PROPS_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					EXPORT_PROPS_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#COLUMNSSET#", columnString);
			replacementMap.put("#PP_CHECKED#", 1 + "");
			replacementMap.put("#PB_CHECKED#", 1 + "");
			replacementMap.put("#SEQNOSET#", seqNoString);
			qry = PAppDataBase.getQueryManager()
					.getQuery(qry, replacementMap);

			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	public List getPrimerPairNos(int seqNo) {
		// Collects every PRIMERPAIRNO for the sequence as an Integer, in query order. An SQL error
		// returns the numbers read so far.
		List listPairNos = new ArrayList();
		int primerPairNo;
		try {
			final String GET_PPAIRNO_QRY="GET_PPAIRNO_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_PPAIRNO_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,replacementMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				primerPairNo = rs.getInt("PRIMERPAIRNO");
				listPairNos.add(new Integer(primerPairNo));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return listPairNos;

	}

	public List getBeaconNos(int seqNo) {
		// No checked filter is passed here, unlike getBeaconNumbers, which adds #PB_CHECKED# 1.
		List listBeaconNos = new ArrayList();
		int bConNo;
		try {
			final String GET_BEACONNO_QRY="GET_BEACONNO_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_BEACONNO_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry,replacementMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				bConNo = rs.getInt("BEACONNO");
				listBeaconNos.add(new Integer(bConNo));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return listBeaconNos;

	}

	public ResultSet exportAllPrimers(List columnList, int seqNo,
			List listPairNos, boolean includePropsTmpl) {
		// When includePropsTmpl is true, EXPORT_ALLPRIMERS_QRY is used and also receives
		// #PB_CHECKED#. Otherwise EXPORT_ALLPRIMERBEACON_QRY is used without it. The pair numbers
		// become a "(…)" set in #PPNOS_STR#, and null is returned on failure.
		ResultSet rs = null;
		try {
			boolean propsTmpl = includePropsTmpl;
			String columnString = columnList.toString().replace('[', ' ')
					.replace(']', ' ');
			String ppNoString = listPairNos.toString()
					.replace('[', '(').replace(']', ')');
			HashMap replacementMap = new HashMap();
			final String EXPORT_ALLPRIMERS_QRY="EXPORT_ALLPRIMERS_QRY";
			final String EXPORT_ALLPRIMERBEACON_QRY="EXPORT_ALLPRIMERBEACON_QRY";
			String qry;
			if (propsTmpl) {
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						EXPORT_ALLPRIMERS_QRY);
				replacementMap.put("#COLUMNSSET#", columnString);
				replacementMap.put("#PB_CHECKED#", 1 + "");
				replacementMap.put("#PPNOS_STR#", ppNoString);
				replacementMap.put("#SEQNO#", seqNo + "");
			} else {
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						EXPORT_ALLPRIMERBEACON_QRY);
				replacementMap.put("#COLUMNSSET#", columnString);
				replacementMap.put("#PPNOS_STR#", ppNoString);
				replacementMap.put("#SEQNO#", seqNo + "");
			}
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);

			rs = PAppDataBase.getDatabase().executeQuery(qry);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	public ResultSet printProps(List columnList, List seqNolList, boolean bestTmpl, int key) {
		// key 39 selects the props templates, and any other key selects the params templates,
		// which also get #PARAMETERFOR# 0. bestTmpl selects the BLAST variant and adds #USEDFOR#
		// 1. For example, key 5 with bestTmpl true runs PRINT_PARAMS_BLAST_QRY with both extra
		// placeholders.
		ResultSet rs = null;

		try {
			String columnstr = columnList.toString().replace('[', ' ').replace(
					']', ' ');
			String seqNoStr = seqNolList.toString().replace('[', '(').replace(
					']', ')');
			String qry;
			boolean params = false;
			if (key == 39) {
				params = false;
				if (bestTmpl) {
					final String PRINT_PROPS_BLAST_QRY = "PRINT_PROPS_BLAST_QRY";
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							PRINT_PROPS_BLAST_QRY);
				} else {
					final String PRINT_PROPS_QRY= "PRINT_PROPS_QRY";
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							PRINT_PROPS_QRY);
				}
			} else {
				params = true;
				if (bestTmpl) {
					final String PRINT_PARAMS_BLAST_QRY = "PRINT_PARAMS_BLAST_QRY";
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							PRINT_PARAMS_BLAST_QRY);
				} else {
					final String PRINT_PARAMS_QRY="PRINT_PARAMS_QRY";
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							PRINT_PARAMS_QRY);
				}
			}

			HashMap replacementMap = new HashMap();

			replacementMap.put("#COLUMNSSET#", columnstr);
			replacementMap.put("#PP_CHECKED#", 1 + "");
			replacementMap.put("#PB_CHECKED#", 1 + "");
			replacementMap.put("#SEQNOSET#", seqNoStr);
			if (params) {
				replacementMap.put("#PARAMETERFOR#", 0 + "");

			}
			if (bestTmpl) {
				replacementMap.put("#USEDFOR#", 1 + "");
			}
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);

			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	public ResultSet exportPrimerProps(List columnList, List listPairNo) {
		// The primer pair numbers, not sequence numbers, are substituted into #SEQNOSET#, with
		// only the primer checked flag set.
		ResultSet rs = null;

		try {
			String columnstr = columnList.toString().replace('[', ' ').replace(
					']', ' ');
			String ppNoString = listPairNo.toString().replace('[', '(').replace(
					']', ')');
			final String EXPORT_PRIMER_PROPS_QRY="EXPORT_PRIMER_PROPS_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					EXPORT_PRIMER_PROPS_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#COLUMNSSET#", columnstr);
			replacementMap.put("#PP_CHECKED#", 1 + "");
			replacementMap.put("#SEQNOSET#", ppNoString);
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);
			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	public ResultSet exportBknErrPrimerRes(List columnList, List listPairNo) {
		// Built in the same way as exportPrimerProps, but from the EXPORT_BKN_ERR_PRI_RES_QRY
		// template.
		ResultSet rs = null;
		try {
			String columnstr = columnList.toString().replace('[', ' ').replace(
					']', ' ');
			String ppNoString = listPairNo.toString().replace('[', '(').replace(
					']', ')');
			final String EXPORT_BKN_ERR_PRI_RES_QRY="EXPORT_BKN_ERR_PRI_RES_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					EXPORT_BKN_ERR_PRI_RES_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#COLUMNSSET#", columnstr);
			replacementMap.put("#PP_CHECKED#", 1 + "");
			replacementMap.put("#SEQNOSET#", ppNoString);
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);
			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	public ResultSet exportErrors(List columnList, List listPairNo) {
		// The query text comes from buildExportQuery, so only the columns and the number set are
		// substituted, with no checked flags. Null is returned on failure.
		ResultSet rs = null;

		try {
			final String EXPORT_ERROR_QRY="EXPORT_ERROR_QRY";
			String qry = buildExportQuery( columnList,listPairNo,PAppDataBase.getQueryManager().getQuery(itsSectionName,
			EXPORT_ERROR_QRY));
			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	public ResultSet exportPrimerErrors(List columnList, List listPairNo) {
		// Same path as exportErrors, using the primer error template.
		ResultSet rs = null;

		try {
			final String EXPORT_PRIMER_ERR_QRY="EXPORT_PRIMER_ERR_QRY";
			String qry = buildExportQuery( columnList,listPairNo,PAppDataBase.getQueryManager().getQuery(itsSectionName,
			EXPORT_PRIMER_ERR_QRY));
			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	private String buildExportQuery(
	List columnList,
	List listPairNo,
	String qry
	){
				// Shared by the two error exports: it substitutes the bracket-stripped column list
				// and the parenthesised number list into the given template text.
				String columnstr = columnList.toString().replace('[', ' ').replace(
				']', ' ');
				String pairNoStr = listPairNo.toString().replace('[', '(').replace(
				']', ')');

				HashMap replacementMap = new HashMap();
				replacementMap.put("#COLUMNSSET#", columnstr);
				replacementMap.put("#SEQNOSET#", pairNoStr);
				qry = PAppDataBase.getQueryManager().getQuery(qry,
				replacementMap);
				return qry;
	}

	public ResultSet exportNotPerformed(List columnList, List seqNoList) {
		// Returns null if building or running the query fails.
		ResultSet rs = null;

		try {
			String columnstr = columnList.toString().replace('[', ' ').replace(
					']', ' ');
			// Here the list is turned into text by SequenceUtil.listToString instead of
			// List.toString, and then any brackets become parentheses.
			String seqNos = SequenceUtil.formatListAsParens(seqNoList).replace('[', '(').replace(
					']', ')');
			final String EXPORT_NOTPERF_QRY="EXPORT_NOTPERF_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					EXPORT_NOTPERF_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#COLUMNSSET#", columnstr);
			replacementMap.put("#SEQNOSET#", seqNos);
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);
			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	//Return all the checked probe nos for given a seqno
	public List getBeaconNumbers(int seqNo){

		// Returns the checked beacon numbers as Integers in query order, or the numbers read so
		// far if reading fails.
		String qry;
		 ResultSet rs = null;

		final String GET_BCON_NO_QRY="GET_BCON_NO_QRY";
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, GET_BCON_NO_QRY);

		HashMap replacementMap = new HashMap();
		replacementMap.put("#PB_CHECKED#", 1 + "");
		replacementMap.put("#SEQNO#", seqNo + "");
		qry = PAppDataBase.getQueryManager()
				.getQuery(qry, replacementMap);
		rs = PAppDataBase.getDatabase().executeQuery(qry);

		List listBeaconNos = new ArrayList();
		int bCon_No;
		try {
			while (rs.next()) {
				bCon_No = rs.getInt("BEACONNO");
				listBeaconNos.add(new Integer(bCon_No));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return listBeaconNos;
	}


	public void updateBeaconGroup(int seqNo, int ppairNo, List beaconVec) {
		// Works like saveError: it updates first and inserts only when no row changed. The list
		// itself is bound as Types.JAVA_OBJECT, at position 1 in the update and position 3 in the
		// insert. getBeaconGroupList reads it back from BCNOLIST.
		PreparedStatement pStat;
		String qry;
		int inserts = 0;
		final String UPDATE_BCON_GRP_QRY="UPDATE_BCON_GRP_QRY";
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				UPDATE_BCON_GRP_QRY);
		try {

			pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pStat.setObject(1, beaconVec, Types.JAVA_OBJECT);
			pStat.setInt(2, ppairNo);
			pStat.setInt(3, seqNo);
			inserts = pStat.executeUpdate();
		} catch (SQLException e) {

			e.printStackTrace();
		}
		if (inserts == 0) {
			final String ADD_BCON_GRP_QRY="ADD_BCON_GRP_QRY";
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					ADD_BCON_GRP_QRY);

			try {
				pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);
				pStat.setInt(1, seqNo);
				pStat.setInt(2, ppairNo);
				pStat.setObject(3, beaconVec, Types.JAVA_OBJECT);
				pStat.executeUpdate();
			} catch (SQLException e) {

				e.printStackTrace();
			}
		}

	}

	public void resetCheckedState( int seqno ){
		// Binds 0 as the checked value for seqno, so the update template's first parameter is the
		// new flag and the second is the sequence.
		final String UPDATE_CHKED_STATE_ON_SEQNO="UPDATE_CHKED_STATE_ON_SEQNO";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,UPDATE_CHKED_STATE_ON_SEQNO);
		PreparedStatement  pStat;
		try {
			pStat = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pStat.setInt(1, 0 );
			pStat.setInt(2,seqno );
			pStat.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Gets the beacon group list for the given sequence number and
	 * primer pair number
	 *
	 * @param seqNo
	 * @param ppairNo
	 * @return
	 */
	public List getBeaconGroupList(int seqNo, int ppairNo) {
		// Only the first group row is read. Its BCNOLIST object is cast to List, and any failure,
		// including a failed cast, leaves the empty ArrayList.
		ResultSet res = queryBeaconGroup(seqNo, ppairNo);
		List ret = new ArrayList();
		try {
			if (res.next()) {
				ret = (List) res.getObject("BCNOLIST");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Updates the checked status of the probes for which
	 * the probe number list is given for a given sequence
	 *
	 * @param seqId
	 * @param checkonBeaconList
	 * @param checked
	 */
	public void updateCheckedOnSeqBeaconList(int seqId,
	  List checkonBeaconList, boolean checked) {
		// The list text from SequenceUtil.listToString is substituted into #BEACONNO#. The checked
		// flag is written as "1" or "0".
		String beaconListStr = SequenceUtil.formatListAsParens(checkonBeaconList);
		// #CH_CHECKED# carries the new flag, and #BEACONNO# carries the list text, for example a
		// list of 2 and 5.
		final String UPDATE_CHKED_STATE_ON_SEQNO_BCONLIST="UPDATE_CHKED_STATE_ON_SEQNO_BCONLIST";
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
		  UPDATE_CHKED_STATE_ON_SEQNO_BCONLIST);
		HashMap replacementMap = new HashMap();
		if(checked){
			replacementMap.put("#CH_CHECKED#", "1");
		}else{
			replacementMap.put("#CH_CHECKED#", "0");
		}
		replacementMap.put("#SEQNO#", seqId + "");
		replacementMap.put("#BEACONNO#", beaconListStr);
		qry = PAppDataBase.getQueryManager()
		.getQuery(qry, replacementMap);
		PAppDataBase.getDatabase().execute(qry);
	}

	private ResultSet queryBeaconGroup(int seqNo, int ppairNo) {
		// Shared by getBeaconGroupList and hasBeaconGroup, which differ only in what they take
		// from the rows.
		ResultSet rs = null;
		String qry;
		final String GET_BCON_GRP_QRY="GET_BCON_GRP_QRY";
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, GET_BCON_GRP_QRY);
		HashMap replacementMap = new HashMap();
		replacementMap.put("#SEQNO#", seqNo + "");
		replacementMap.put("#PP_NO#", ppairNo + "");
		qry = PAppDataBase.getQueryManager()
				.getQuery(qry, replacementMap);
		rs = PAppDataBase.getDatabase().executeQuery(qry);
		return rs;
	}

	public boolean hasBeaconGroup(int seqNo, int ppairNo) {
		// True when the group query returns at least one row. Any exception gives false.
		boolean ret = false;
		try {
			ResultSet res = queryBeaconGroup(seqNo, ppairNo);
			if (res.next()) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

			public String getSnpBeaconNumbers(int seqNo){

				   ResultSet rs = null;
				   // Runs the same SNP query as interchangeBeacons and joins the numbers with " ,
				   // ", so rows 3 and 7 give "3 , 7". On an exception, whatever was built so far
				   // is returned.
				   String numbers = "";
				   String typeSet = "( 2 , 3 , 4 , 5 )";

				final String GET_SNP_PPAIRNO_QRY="GET_SNP_PPAIRNO_QRY";
				String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_SNP_PPAIRNO_QRY);
				HashMap replacementMap = new HashMap();
				replacementMap.put("#SEQNO#", seqNo + "");
				replacementMap.put("#TYPESET#", typeSet);
				qry = PAppDataBase.getQueryManager().getQuery(qry,replacementMap);


				try{
				    rs = PAppDataBase.getDatabase().executeQuery(qry);
				    rs.next();

				    numbers += rs.getInt("BEACONNO");
					while (rs.next()) {
					numbers += " , ";
					numbers += rs.getInt("BEACONNO");
					}
				}catch( Exception e ){
					e.printStackTrace();
				}

				return numbers;
			}

	/**
	 * Returns the primer pair number of the last row found by the blast/beacon join
	 * for the given sequence, or -1 if there is none.
	 * @param seqNo
	 * @param blastForSeta
	 * @param excludeBlastResults
	 * @return
	 */
	@SneakyThrows
	public  int blastPrimerPairNo(int seqNo, int blastForSeta,int excludeBlastResults){

			ResultSet rs = null;
			// Reads every row but keeps only the last PRIMERPAIRNO. Rows 4 then 9 give 9, and no
			// rows give -1. blastForSeta is wrapped as "( n )", the type set is 0 to 5, and SQL
			// errors are rethrown unchecked by @SneakyThrows.
			int primerPairNo = -1;

			String qry;
			String typeSet = "( 0,1,2,3,4,5 )";

			final String BLAST_BEACON_JOIN_QRY="BLAST_BEACON_JOIN_QRY";
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, BLAST_BEACON_JOIN_QRY);
				HashMap replacementMap = new HashMap();
				replacementMap.put("#SEQNO#", seqNo+"");
				replacementMap.put("#BLASTFORSETA#", "( "+blastForSeta+" )");
				replacementMap.put("#MODE#", excludeBlastResults+"");
				replacementMap.put("#TYPESET#", typeSet );
				replacementMap.put("#PB_CHECKED#", 1 + "");
				qry = PAppDataBase.getQueryManager()
				.getQuery(qry, replacementMap);
				rs = PAppDataBase.getDatabase().executeQuery(qry);
				while (rs.next()) {
					primerPairNo = rs.getInt("PRIMERPAIRNO");
				}
				return primerPairNo;

	}

	/**
	 * Returns all primer pair numbers found by the blast/beacon join for the given sequence.
	 * @param seqNo
	 * @param blastForSeta
	 * @param excludeBlastResults
	 * @return
	 */
	@SneakyThrows
	public  List blastPrimerPairNos(int seqNo, int blastForSeta,int excludeBlastResults){

		ResultSet rs = null;
		// Unlike blastPrimerPairNo, the type set here is 2 to 5, and every pair number is kept in
		// query order.
		List listPairNos = new ArrayList();
		String qry;

		String typeSet = "( 2,3,4,5 )";

		final String BLAST_BEACON_JOIN_QRY="BLAST_BEACON_JOIN_QRY";
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, BLAST_BEACON_JOIN_QRY);
			HashMap replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqNo+"");
			replacementMap.put("#BLASTFORSETA#", "( "+blastForSeta+" )");
			replacementMap.put("#MODE#", excludeBlastResults+"");
			replacementMap.put("#TYPESET#", typeSet );
			replacementMap.put("#PB_CHECKED#", 1 + "");
			qry = PAppDataBase.getQueryManager()
			.getQuery(qry, replacementMap);
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				listPairNos.add( new Integer(rs.getInt("PRIMERPAIRNO")));
			}
			return listPairNos;

	}


	public int getBestType(int seqNo) {
		ResultSet res = null;
		// Runs the same template as getDataVector's non-14 branch and returns the TYPE of the last
		// row, or -1 when there is none or the query fails.
		int type = -1;

			final String GET_BEST_PROPS_QRY="GET_BEST_PROPS_QRY";
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					GET_BEST_PROPS_QRY);

			HashMap replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqNo + "");
			replacementMap.put("#PB_CHECKED#", 1 + "");
			qry = PAppDataBase.getQueryManager()
					.getQuery(qry, replacementMap);
			try {
					res = PAppDataBase.getDatabase().executeQuery(qry);

					while (res.next()) {
						type = res.getInt("TYPE");
					}
			} catch (SQLException ex) {
					ex.printStackTrace();
			}
		return type;

	}


	/**
	 * Method used to Print primer properties
	 */
	public ResultSet printPrimerProps(List columnList, List seqIdList, boolean bestTmpl, int key) {
		// Follows the same key 39 and bestTmpl choice as printProps. It supplies only
		// #PP_CHECKED#, never #PB_CHECKED# or #PARAMETERFOR#, and returns null on failure.
		ResultSet rs = null;

		try {
			String columnstr = columnList.toString().replace('[', ' ').replace(
					']', ' ');
			String seqNoStr = seqIdList.toString().replace('[', '(').replace(
					']', ')');
			String qry;
			if (key == 39) {
				if (bestTmpl) {
					final String PRINT_PRIMER_PROPS_BLAST_QRY="PRINT_PRIMER_PROPS_BLAST_QRY";
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							PRINT_PRIMER_PROPS_BLAST_QRY);
				} else {
					final String PRINT_PRIMER_PROPS_QRY="PRINT_PRIMER_PROPS_QRY";
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							PRINT_PRIMER_PROPS_QRY);
				}
			} else {
				if (bestTmpl) {
					final String PRINT_PRIMER_PARAMS_BLAST_QRY="PRINT_PRIMER_PARAMS_BLAST_QRY";
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							PRINT_PRIMER_PARAMS_BLAST_QRY);
				} else {
					final String PRINT_PRIMER_PARAMS_QRY="PRINT_PRIMER_PARAMS_QRY";
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							PRINT_PRIMER_PARAMS_QRY);
				}
			}

			HashMap replacementMap = new HashMap();
			replacementMap.put("#COLUMNSSET#", columnstr);
			replacementMap.put("#PP_CHECKED#", 1 + "");
			replacementMap.put("#SEQNOSET#", seqNoStr);
			if (bestTmpl) {
				replacementMap.put("#USEDFOR#", 1 + "");
			}
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);

			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Returns the best probe number list
	 * @param seqId
	 * @return List of beacon numbers as strings
	 */
	public List getBestBeaconNoStrings(int seqId){
		// Converts each checked best BEACONNO to text, so 12 becomes "12". The list holds what was
		// read before any failure.
		ResultSet rs= null;
		String bestIds="";
		final String GET_BEST_PROPS_QRY="GET_BEST_PROPS_QRY";
		String qry=PAppDataBase.getQueryManager().getQuery(itsSectionName,GET_BEST_PROPS_QRY);
		HashMap replacementMap = new HashMap();
		List bcnNoList=new ArrayList();
		replacementMap.put("#SEQNO#", seqId+""); replacementMap.put("#PB_CHECKED#",
		1 + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry,
				replacementMap);
		 try {
			rs = PAppDataBase.getDatabase().executeQuery(qry);
			while(rs.next()){
				bcnNoList.add(Integer.toString(rs.getInt(getColumnName(0,"BEACONNO"))));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		return bcnNoList;

	}



}
