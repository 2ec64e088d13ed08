/*
 * Stores and reads sequence features (SNPs, other mutation types, exons and introns) kept per
 * sequence number in the FEATUREINFO section, together with the feature selection and feature
 * usage tables. Most queries are fetched by key from the shared query manager, filled by replacing
 * placeholders such as #SEQNO#, and run through the shared database object; the rest bind
 * positional parameters on prepared statements. New feature numbers for a sequence are the current
 * maximum plus one. Many loaders first collect feature numbers from one result set and then
 * rebuild each feature with getFeatureObject. The isFeatureUsed overloads refill the shared
 * itsFeatureUsedList field that getFeatureUsageList returns, and most methods print caught
 * exceptions and return whatever they had built.
 */
package com.braderen.oligoproject.sequence.database;

import com.braderen.common.exon.d;
import com.braderen.common.exon.mapping.ExonMapper;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class handles queries to the FEATUREINFO table
 * 
 */
public class SeqFeatureModule extends AbstractDataModule
{

    /**
     * Index handed to getColNamesMap whenever a result set from the usage queries is read, so that
     * FEATURENO and SEQNO resolve to that table's column names; the loaders of used features and
     * every isFeatureUsed overload depend on it.
     */
    public static final int USED_TBL_INDEX = 1;

    /**
     * Index handed to getColNamesMap when reading rows from the selection queries, as both
     * getSelectedFeatures overloads do before they pull FEATURENO from each row.
     */
    public static final int SELECTION_TBL_INDEX = 2;

	/**
	 * Joined into a quoted, comma-separated list for #MUTATIONTYPE#: the loop builds "
	 * 'Snp','MNP','DIP','Mixed'," and the trailing comma is then cut off, leaving the leading
	 * space in place. getSelectedMutationsList_All uses this full set.
	 */
	String[] itsAllMutationsTypeArr = {"Snp" ,"MNP" , "DIP" , "Mixed"};			
	/**
	 * Same joining as the full set but without Snp, giving " 'MNP','DIP','Mixed'"; used by the
	 * other-mutation checks, loaders and status update, and by the one-argument getMutationRS.
	 */
	String[] itsOtherMutationsTypeArr = {"MNP" , "DIP" , "Mixed"};

    /**
     * Replaced by a new list at the start of every isFeatureUsed call and filled with the features
     * found there; it is null until the first such call, and getFeatureUsageList hands out this
     * same list object.
     */
    List itsFeatureUsedList;

    public SeqFeatureModule()
    {

        // The section name picks which group of named queries every getQuery(itsSectionName, key)
        // call in this class reads from, so it has to be set before any other method runs.
        itsSectionName = "FEATUREINFO";

    }

    /**
     * Inserts one feature under a freshly allocated feature number for its sequence, writes that
     * number back into the passed object, and binds an empty name and the literal "Description"
     * rather than values taken from the feature.
     */
    public void addFeatureManually(SeqFeature feature)
    {
        try
        {
            // Starting value used when the maximum query returns no row, so the first feature of a
            // sequence gets number 1.
            int nFeatureNo = 1;
            String nQuery1 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
            String nQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_FEATURENO_QRY");
            HashMap<String, String> nSubs = new HashMap<String, String>();
            String nSeqNo = "" + feature.getSeqNo();
            nSubs.put("#SEQNO#", nSeqNo);
            // The stored template still holds #SEQNO#; this second getQuery call replaces it with
            // the sequence number before the query is run.
            nQuery = PAppDataBase.getQueryManager().getQuery(nQuery, nSubs);
            ResultSet nRS = PAppDataBase.getDatabase().executeQuery(nQuery);

            // The next number is the maximum plus one, for example a maximum of 4 gives 5; JDBC
            // getInt returns 0 for an SQL NULL, so a NULL maximum also yields 1.
            if (nRS.next())
            {
                nFeatureNo = nRS.getInt(1) + 1;
            }
            // Writing the number back lets the caller know which row was created, and the insert
            // below reads it from the object again.
            feature.setFeatureNo(nFeatureNo);

            PreparedStatement nPStmt = PAppDataBase.getDatabase().getPreparedStatement(nQuery1);

            nPStmt.setInt(1, feature.getSeqNo());
            nPStmt.setInt(2, feature.getFeatureNo());
            nPStmt.setString(3, feature.getFeatureType());
            nPStmt.setString(4, "");
            nPStmt.setString(5, feature.getLocationDescription());
            nPStmt.setInt(6, feature.getStartPos());
            nPStmt.setInt(7, feature.getEndPos());

            nPStmt.setString(8, feature.getFeatureBases());
            // Sense type is 1 unless the location description contains "complement", for example
            // "complement(120..130)" stores 0; a null description throws here and the catch below
            // skips the insert.
            if (feature.getLocationDescription().indexOf("complement") == -1)
                nPStmt.setInt(9, 1); // sense type
            else
                nPStmt.setInt(9, 0); // sense type
            nPStmt.setString(10, "Description");
            nPStmt.setBoolean(11, feature.getStatus());
            nPStmt.executeUpdate();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Inserts a feature using the feature number already on the object, so the caller must assign
     * it beforehand, for instance with nextFNo; no maximum lookup happens here.
     */
    public void add( SeqFeature p_feature ) throws SQLException
    {
    	try{
	    	String nBases = "";
	    	String nQuery1 = PAppDataBase.getQueryManager().getQuery( itsSectionName, "ADD_PROPS_QRY" );
	    	PreparedStatement nPStmt = PAppDataBase.getDatabase().getPreparedStatement( nQuery1 );
	    	
	    	nPStmt.setInt( 1, p_feature.getSeqNo() );
	    	nPStmt.setInt( 2, p_feature.getFeatureNo() );
	    	nPStmt.setString( 3, p_feature.getFeatureType() );
	    	nPStmt.setString( 4, p_feature.getFeatureName() );
	    	nPStmt.setString( 5, p_feature.getLocationDescription() );
	    	nPStmt.setInt( 6, p_feature.getStartPos() );
	    	nPStmt.setInt( 7, p_feature.getEndPos() );
	    	// The bases column is only filled through findSnpBase on the Snp branch; on every
	    	// other path the empty string set above is bound.
	    	if( p_feature.getFeatureType() == "Snp" )
	    		nBases = findSnpBase( p_feature );
	    	nPStmt.setString( 8, nBases );
	    	// Same sense-type rule as addFeatureManually: 1 without "complement" in the location
	    	// description, 0 with it.
	    	if( p_feature.getLocationDescription().indexOf( "complement" ) == -1 )
	    		nPStmt.setInt( 9, 1 ); // sense type
	    	else
	    		nPStmt.setInt( 9, 0 ); // sense type
	    	nPStmt.setString( 10, "Description" );
	    	nPStmt.setBoolean( 11, p_feature.getStatus() );
	    	nPStmt.executeUpdate();
    	} catch (Exception ex) {
    		ex.printStackTrace(  );
    	}
    }

    /**
     * Doubles each apostrophe so the value can sit inside a single-quoted SQL literal, for example
     * 5'UTR becomes 5''UTR; a null input comes back as null.
     */
    private static String escapeLiteral( String p_value )
    {
        return p_value == null ? null : p_value.replace( "'", "''" );
    }

    /**
     * Accepts only comma-separated word tokens, each optionally followed by ASC or DESC in any
     * case, such as "STARTPOS" or "STARTPOS desc, FEATURENO"; null, empty or any other text throws
     * IllegalArgumentException, and the original untrimmed string is returned on success.
     */
    private static String checkOrderBy( String p_orderBy )
    {
        String nItem = "\\w+(\\s+(?i:ASC|DESC))?";
        if( p_orderBy == null || !p_orderBy.trim().matches( nItem + "(\\s*,\\s*" + nItem + ")*" ) )
            throw new IllegalArgumentException( "Invalid sort order: " + p_orderBy );
        return p_orderBy;
    }

    /**
     * Returns the value of the feature's first qualifier; with an empty qualifier list the
     * List.get(0) call throws IndexOutOfBoundsException, which the calling insert methods catch
     * and print.
     */
    public String findSnpBase( SeqFeature p_feature )
    {
    	return ( ( Qualifier ) p_feature.getQualifierList().get( 0 ) ).getValue();
    }
    /**
     * Upserts the given features under p_seqNo and reports whether at least one was written or
     * matched; exon and intron lists replace the sequence's existing exons and introns instead of
     * adding to them.
     */
    public boolean addFeatures( int p_seqNo, List p_features )
    {
        boolean nAdded = false;

        // when exons or introns are added, the existing exons and introns of
        // this sequence are replaced

        if (p_features != null && !p_features.isEmpty())
        {
            // Only the first element decides the replacement: if its type contains "exon" or
            // "intron", every exon row and then every intron row of the sequence is deleted before
            // anything is written.
            SeqFeature nFeat = (SeqFeature) p_features.get(0);
            if (nFeat.getFeatureType().indexOf("exon") > -1
                    || nFeat.getFeatureType().indexOf("intron") > -1)
            {

                this.deleteAllFeatureType(p_seqNo, "exon");
                this.deleteAllFeatureType(p_seqNo, "intron");

            }
        }

        String nBases = "";

        Iterator i;

        // The sequence number is stamped on every feature before any SQL runs, because the update,
        // the maximum lookup and the feature-number lookup below all read it from the object.
        for (i = p_features.iterator(); i.hasNext();)
        {

            SeqFeature feature = (SeqFeature) i.next();
            feature.setSeqNo(p_seqNo);
        }

        for (i = p_features.iterator(); i.hasNext();)
        {
            int nFeatureNo = 1;
            SeqFeature feature = (SeqFeature) i.next();
            try
            {
                // An update is tried first; the bases and status are bound at indices 1 and 2 and
                // the sequence number, start position and type at 3 to 5, and a feature counts as
                // already present when the update changes at least one row.
                String updateQry = PAppDataBase.getQueryManager().getQuery(
                        itsSectionName, "UPDATE_PROPS_QRY");
                PreparedStatement pstmtUpdate = PAppDataBase.getDatabase()
                        .getPreparedStatement(updateQry);

                pstmtUpdate.setString(1, feature.getFeatureBases());
                pstmtUpdate.setInt(3, feature.getSeqNo());
                pstmtUpdate.setInt(4, feature.getStartPos());
                pstmtUpdate.setString(5, feature.getFeatureType());
                pstmtUpdate.setBoolean(2, feature.getStatus());
                int rowsUpdated = pstmtUpdate.executeUpdate();
                // No row changed, so the feature is inserted under the maximum feature number plus
                // one, looked up again for each feature so consecutive inserts get consecutive
                // numbers, for example 6, 7, 8 after a maximum of 5.
                if (rowsUpdated == 0)
                {

                    // If not get the next featureno and add to the DB

                    String nQuery = PAppDataBase.getQueryManager().getQuery(
                            itsSectionName, "GET_MAX_FEATURENO_QRY");
                    HashMap<String, String> nSubs = new HashMap<String, String>();
                    String nSeqNo = "" + feature.getSeqNo();
                    nSubs.put("#SEQNO#", nSeqNo);
                    nQuery = PAppDataBase.getQueryManager().getQuery(nQuery,
                            nSubs);
                    ResultSet nRS = PAppDataBase.getDatabase().executeQuery(
                            nQuery);

                    if (nRS.next())
                    {
                        nFeatureNo = nRS.getInt(1) + 1;
                    }
                    feature.setFeatureNo(nFeatureNo);

                    String nQuery1 = PAppDataBase.getQueryManager().getQuery(
                            itsSectionName, "ADD_PROPS_QRY");
                    PreparedStatement nPStmt = PAppDataBase.getDatabase()
                            .getPreparedStatement(nQuery1);

                    nPStmt.setInt(1, feature.getSeqNo());
                    nPStmt.setInt(2, nFeatureNo);
                    nPStmt.setString(3, feature.getFeatureType());
                    nPStmt.setString(4, feature.getFeatureName());
                    nPStmt.setString(5, feature.getLocationDescription());
                    nPStmt.setInt(6, feature.getStartPos());
                    nPStmt.setInt(7, feature.getEndPos());

                    if (feature.getFeatureBases() != "")
                    {
                        nBases = feature.getFeatureBases();
                    }
                    else if (feature.getFeatureType() == "Snp")
                        nBases = findSnpBase(feature);
                    nPStmt.setString(8, nBases);

                    if (feature.getLocationDescription().indexOf("complement") == -1)
                    {
                        nPStmt.setInt(9, 1); // sense type
                    }
                    else
                    {
                        nPStmt.setInt(9, 0); // sense type
                    }
                    // This path binds an empty string at parameter 10, whereas add and the
                    // single-feature addFeatureManually bind "Description".
                    nPStmt.setString(10, "");
                    nPStmt.setBoolean(11, feature.getStatus());
                    nPStmt.executeUpdate();
                    nAdded = true;
                }
                else
                {
                    // The feature already exists, so its stored feature number is fetched by
                    // sequence number and start position (#SNP_LOCATION#) and copied onto the
                    // object, giving the caller database numbers on both paths.
                    String nQryFeatureNo = PAppDataBase.getQueryManager()
                            .getQuery(itsSectionName, "GET_FEATURENO_PROPS_QRY");
                    HashMap<String, String> nSubs = new HashMap<String, String>();
                    String nSeqNo = "" + feature.getSeqNo();
                    nSubs.put("#SEQNO#", nSeqNo);
                    String nSNPLocation = "" + feature.getStartPos();
                    nSubs.put("#SNP_LOCATION#", nSNPLocation);
                    nQryFeatureNo = PAppDataBase.getQueryManager().getQuery(
                            nQryFeatureNo, nSubs);
                    ResultSet nRS = PAppDataBase.getDatabase().executeQuery(
                            nQryFeatureNo);
                    if (nRS.next())
                    {
                        feature.setFeatureNo(nRS.getInt(1));
                    }
                    nAdded = true;
                }// else closes

            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        // True when any feature was updated or inserted without an exception; false when every
        // feature failed.
        return nAdded;
    }

    /**
     * Find first SNP no. for the Selection table.
     * 
     * @param p_seqNo
     */
    public void setDefFeatureSel(int p_seqNo)
    {
        // Selects the sequence's first Snp feature; findFeatureNoToSel returns 0 when there is
        // none or the query fails, and in that case no selection is written.
        int nFeatureNo;

        nFeatureNo = findFeatureNoToSel(p_seqNo);
        if (nFeatureNo == 0)
            return;

        // Mode 6 is the value that deleteFeatureSelection treats as "any mode", and
        // addFeatureSelection also removes every earlier selection of the sequence before storing
        // this one.
        addFeatureSelection(p_seqNo, nFeatureNo, 6);
    }

    /**
     * Removes selection, usage and feature rows for the given numbers in batches of at most 500,
     * substituting each batch into #SEQNO#; for 1200 numbers the batches hold 500, 500 and 200,
     * and an empty list runs no query.
     */
    public void delete(List p_snpnos)
    {

        if (p_snpnos.size() > 0)
        {

            for (int i = 0; i < p_snpnos.size();)
            {
                String nSnps = " ";
                int k = 0;
                // Collects up to 500 numbers starting at i into a text list; k ends as the batch
                // size, which then advances i past this batch.
                for (; ((i + k) < p_snpnos.size()) && k < 500; k++)
                {
                    int snpNo = ((Integer) p_snpnos.get(k + i)).intValue();

                    nSnps = nSnps + snpNo + ",";
                }

                // Drops the trailing comma, so " 7,9," becomes " 7,9" for the IN-style
                // substitution; the leading space stays.
                nSnps = nSnps.substring(0, nSnps.length() - 1);
                // The three deletes run in this order for each batch: selection rows, then usage
                // rows, then the FEATUREINFO rows.
                String nQuery = PAppDataBase.getQueryManager().getQuery(
                        itsSectionName, "DELETE_MULTIPLE_SELECTION_QRY");
                HashMap<String, String> nSubs = new HashMap<String, String>();
                nSubs.put("#SEQNO#", nSnps);

                nQuery = PAppDataBase.getQueryManager()
                        .getQuery(nQuery, nSubs);
                PAppDataBase.getDatabase().executeUpdate(nQuery);
                nQuery = PAppDataBase.getQueryManager().getQuery(
                        itsSectionName, "DELETE_MULTIPLE_USAGE_QRY");
                nSubs = new HashMap<String, String>();
                nSubs.put("#SEQNO#", nSnps);
                nQuery = PAppDataBase.getQueryManager()
                        .getQuery(nQuery, nSubs);
                PAppDataBase.getDatabase().executeUpdate(nQuery);
                nQuery = PAppDataBase.getQueryManager().getQuery(
                        itsSectionName, "DELETE_MULTIPLE_FEATUREINFO_QRY");
                nSubs = new HashMap<String, String>();
                nSubs.put("#SEQNO#", nSnps);
                nQuery = PAppDataBase.getQueryManager()
                        .getQuery(nQuery, nSubs);
                PAppDataBase.getDatabase().executeUpdate(nQuery);
                i = i + k;
            }

        }
    }
    /**
     * Same update-then-insert logic as the two-argument addFeatures, but every feature must
     * already carry its sequence number and no exon or intron rows are removed first.
     */
    public boolean addFeatures( List p_features )
    {

        boolean nAdded = false;
        String nBases = "";

        Iterator i;

        for( i = p_features.iterator(  ); i.hasNext(  ); ) {
            int nFeatureNo = 1;
            SeqFeature feature = ( SeqFeature ) i.next(  );
            try {
                String updateQry = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "UPDATE_PROPS_QRY" );
                PreparedStatement pstmtUpdate = PAppDataBase.getDatabase(  ).getPreparedStatement( updateQry );

                pstmtUpdate.setString( 1, feature.getFeatureBases(  ) );
                pstmtUpdate.setInt( 3, feature.getSeqNo(  ) );
                pstmtUpdate.setInt( 4, feature.getStartPos(  ) );
                pstmtUpdate.setString( 5, feature.getFeatureType(  ) );
                pstmtUpdate.setBoolean( 2, feature.getStatus(  ) );
                int rowsUpdated = pstmtUpdate.executeUpdate(  );
                // Zero updated rows means the feature is new, so it gets the maximum feature
                // number of its own sequence plus one and is inserted.
                if( rowsUpdated == 0 ) {

                    // If not get the next featureno and add to the DB

                    String nQuery = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "GET_MAX_FEATURENO_QRY" );
                    HashMap < String, String > nSubs = new HashMap < String, String >(  );
                    String nSeqNo = "" + feature.getSeqNo(  );
                    nSubs.put( "#SEQNO#", nSeqNo );
                    nQuery = PAppDataBase.getQueryManager(  ).getQuery( nQuery, nSubs );
                    ResultSet nRS = PAppDataBase.getDatabase(  ).executeQuery( nQuery );

                    if( nRS.next(  ) ) {
                        nFeatureNo = nRS.getInt( 1 ) + 1;
                    }
                    feature.setFeatureNo( nFeatureNo );

                    String nQuery1 = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "ADD_PROPS_QRY" );
                    PreparedStatement nPStmt = PAppDataBase.getDatabase(  ).getPreparedStatement( nQuery1 );

                    nPStmt.setInt( 1, feature.getSeqNo(  ) );
                    nPStmt.setInt( 2, nFeatureNo );
                    nPStmt.setString( 3, feature.getFeatureType(  ) );
                    nPStmt.setString( 4, feature.getFeatureName(  ) );
                    nPStmt.setString( 5, feature.getLocationDescription(  ) );
                    nPStmt.setInt( 6, feature.getStartPos(  ) );
                    nPStmt.setInt( 7, feature.getEndPos(  ) );

                    if( feature.getFeatureBases(  ) != "" ) {
                        nBases = feature.getFeatureBases(  );
                    } else if( feature.getFeatureType(  ) == "Snp" )
                        nBases = findSnpBase( feature );
                    nPStmt.setString( 8, nBases );

                    if( feature.getLocationDescription(  ).indexOf( "complement" ) == -1 ) {
                        nPStmt.setInt( 9, 1 ); // sense type
                    } else {
                        nPStmt.setInt( 9, 0 ); // sense type
                    }
                    nPStmt.setString( 10, "" );
                    nPStmt.setBoolean( 11, feature.getStatus(  ) );
                    nPStmt.executeUpdate(  );
                    nAdded = true;
                } else {
                    // An existing feature gets its stored number back through the sequence number
                    // and start position lookup, as in the other overload.
                    String nQryFeatureNo = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "GET_FEATURENO_PROPS_QRY" );
                    HashMap < String, String > nSubs = new HashMap < String, String >(  );
                    String nSeqNo = "" + feature.getSeqNo(  );
                    nSubs.put( "#SEQNO#", nSeqNo );
                    String nSNPLocation = "" + feature.getStartPos(  );
                    nSubs.put( "#SNP_LOCATION#", nSNPLocation );
                    nQryFeatureNo = PAppDataBase.getQueryManager(  ).getQuery( nQryFeatureNo, nSubs );
                    ResultSet nRS = PAppDataBase.getDatabase(  ).executeQuery( nQryFeatureNo );
                    if( nRS.next(  ) ) {
                        feature.setFeatureNo( nRS.getInt( 1 ) );
                    }
                    nAdded = true;
                }// else closes

            } catch( Exception ex ) {
                ex.printStackTrace(  );
            }
        } // for closes

        return nAdded;
    }

    /**
     * Static so it can be called without an instance; it therefore names the "FEATUREINFO" section
     * directly instead of using itsSectionName, and passes SQLException on to the caller.
     */
    public static int nextFNo( int p_seqNo ) throws SQLException
    {
        String nQry = PAppDataBase.getQueryManager().getQuery( "FEATUREINFO",
                "GET_MAX_FEATURENO_QRY" );
        HashMap<String, String> nSubs = new HashMap<String, String>();
        String nSeqNo = "" + p_seqNo;

        nSubs.put( "#SEQNO#", nSeqNo );
        nQry = PAppDataBase.getQueryManager().getQuery( nQry, nSubs );
        ResultSet nRS = PAppDataBase.getDatabase().executeQuery( nQry );
        // Maximum plus one, for example 12 gives 13; getInt reads an SQL NULL maximum as 0, which
        // also gives 1.
        if( nRS.next() ) {
            return nRS.getInt( 1 ) + 1;
        } else // if there are no features for the seqno, featureno will start
                // from 1
        {
            return 1;
        }
    }

    /**
     * Remove all rows that have seqNo equal to p_seqno
     * 
     * @param p_seqno
     */
    @Override
    public void delete(int p_seqno )
    {
        // Clears the sequence's selection rows, then its usage rows, and only then the FEATUREINFO
        // rows, the same order the list-based delete uses; exceptions from these calls are not
        // caught here.
        String nQuery = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ALL_SELECTION_QRY" );
        HashMap<String, String> nSubs = new HashMap<String, String>();
        nSubs.put( "#SEQNO#", "" + p_seqno );

        nQuery = PAppDataBase.getQueryManager()
                .getQuery(nQuery, nSubs );
        PAppDataBase.getDatabase().executeUpdate( nQuery );
        nQuery = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ALL_USAGE_QRY" );
        nSubs = new HashMap<String, String>();
        nSubs.put( "#SEQNO#", "" + p_seqno );
        nQuery = PAppDataBase.getQueryManager()
                .getQuery(nQuery, nSubs );
        PAppDataBase.getDatabase().executeUpdate( nQuery );
        nQuery = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ALL_QRY" );
        nSubs = new HashMap<String, String>();
        nSubs.put( "#SEQNO#", "" + p_seqno );
        nQuery = PAppDataBase.getQueryManager()
                .getQuery(nQuery, nSubs );
        PAppDataBase.getDatabase().executeUpdate( nQuery );

    }
    /**
     * Removes all features of one type from a sequence; selection rows are cleared only when the
     * type is exactly "Snp", while the usage delete is filled with just the sequence number and
     * runs for every type.
     */
    public void deleteAllFeatureType( int p_seqNo, String p_featType )
    {
        String nQry = "";
        if( p_featType.equals( "Snp" ) ) {
            nQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ALL_SELECTION_QRY" );
            HashMap < String, String > nSubs = new HashMap < String, String >(  );
            nSubs.put( "#SEQNO#", "" + p_seqNo );
            nQry = PAppDataBase.getQueryManager().getQuery( nQry, nSubs );
            PAppDataBase.getDatabase(  ).executeUpdate( nQry );

        }

        nQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ALL_USAGE_QRY" );
        HashMap < String, String > nSubs = new HashMap < String, String >(  );
        nSubs.put( "#SEQNO#", "" + p_seqNo );
        nQry = PAppDataBase.getQueryManager().getQuery( nQry, nSubs );
        PAppDataBase.getDatabase(  ).executeUpdate( nQry );

        nQry = PAppDataBase.getQueryManager().getQuery( itsSectionName, "DELETE_ALL_FEATURETYPE_PROPS_QRY" );
        HashMap < String, String > nSubs2 = new HashMap < String, String >(  );
        nSubs2.put( "#SEQNO#", "" + p_seqNo );
        // The type is escaped and wrapped in quotes before substitution, for example exon becomes
        // 'exon', because the template receives it as a ready SQL literal.
        String nFeat = "'" + escapeLiteral( p_featType ) + "'";
        nSubs2.put( "#FEATURETYPE#", nFeat );
        nQry = PAppDataBase.getQueryManager().getQuery( nQry, nSubs2 );
        PAppDataBase.getDatabase(  ).executeUpdate( nQry );

    }

    /**
     * Deletes one feature's selection, usage and FEATUREINFO rows, then shifts higher feature
     * numbers of the sequence down by one.
     */
    public void deleteFeature( int p_seqNo, int p_featureNo )
    {
        String nQry = PAppDataBase.getQueryManager().getQuery( itsSectionName,
                "DELETE_FEATURE_SELECTION_QRY" );
        HashMap<String, String> nSubs = new HashMap<String, String>();
        nSubs.put( "#SEQNO#", "" + p_seqNo );
        nSubs.put( "#FEATURENO#", "" + p_featureNo );
        nQry = PAppDataBase.getQueryManager().getQuery( nQry, nSubs );
        PAppDataBase.getDatabase().executeUpdate( nQry );
        nQry = PAppDataBase.getQueryManager().getQuery( itsSectionName,
                "DELETE_FEATURE_USAGE_QRY" );
        nSubs = new HashMap<String, String>();
        nSubs.put( "#SEQNO#", "" + p_seqNo );
        nSubs.put( "#FEATURENO#", "" + p_featureNo );
        nQry = PAppDataBase.getQueryManager().getQuery( nQry, nSubs );
        PAppDataBase.getDatabase().executeUpdate( nQry );
        nQry = PAppDataBase.getQueryManager().getQuery( itsSectionName,
                "DELETE_PROPS_QRY" );
        nSubs = new HashMap<String, String>();
        nSubs.put( "#SEQNO#", "" + p_seqNo );
        nSubs.put( "#FEATURENO#", "" + p_featureNo );
        nQry = PAppDataBase.getQueryManager().getQuery( nQry, nSubs );
        PAppDataBase.getDatabase().executeUpdate( nQry );

        try
        {
            // Rows are read in ascending FEATURENO and decremented one at a time; for numbers 1 to
            // 5 with 3 deleted, 4 becomes 3 and then 5 becomes 4, and the ascending order means
            // each target number has already been freed.
            String projectQuery = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = "
                    + p_seqNo
                    + " AND FEATURENO >= "
                    + p_featureNo
                    + " ORDER BY FEATURENO";

            ResultSet projectRS = PAppDataBase.getDatabase().executeQuery(
                    projectQuery);

            String nSQL;

            while (projectRS.next())
            {
                nSQL = " UPDATE FEATUREINFO SET FEATURENO = FEATURENO-1 WHERE SEQNO = "
                        + p_seqNo
                        + " AND FEATURENO="
                        + projectRS.getInt("FEATURENO");
                PAppDataBase.getDatabase().executeUpdate(nSQL);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Deletes selection, usage and FEATUREINFO rows for each feature number in the list, in that
     * order per feature; an empty list returns before any query.
     */
    public void deleteFeature(int seqNo, List featureNo)
    {
        int feaNumber = -1;
        if (featureNo.size() == 0)
        {
            return;
        }

        String nQry;
        HashMap<String, String> nSubs ;
        for (int i = 0; i < featureNo.size(); i++)
        {

            feaNumber = ((Integer) featureNo.get(i)).intValue();
            nQry = PAppDataBase
                    .getQueryManager()
                    .getQuery(itsSectionName, "DELETE_FEATURE_SELECTION_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + seqNo);
            nSubs.put("#FEATURENO#", "" + feaNumber);
            nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

            PAppDataBase.getDatabase().executeUpdate(nQry);
            nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "DELETE_FEATURE_USAGE_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + seqNo);
            nSubs.put("#FEATURENO#", "" + feaNumber);
            nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);
            PAppDataBase.getDatabase().executeUpdate(nQry);

            nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "DELETE_PROPS_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + seqNo);
            nSubs.put("#FEATURENO#", "" + feaNumber);
            nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);
            PAppDataBase.getDatabase().executeUpdate(nQry);

        }

        try
        {
            String projectQuery = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = "
                    + seqNo
                    + " AND FEATURENO >= "
                    + feaNumber
                    + " ORDER BY FEATURENO";

            ResultSet projectRS = PAppDataBase.getDatabase().executeQuery(
                    projectQuery);

            String nSQL;

            while (projectRS.next())
            {
                nSQL = " UPDATE FEATUREINFO SET FEATURENO = FEATURENO-1 WHERE SEQNO = "
                        + seqNo
                        + " AND FEATURENO="
                        + projectRS.getInt("FEATURENO");
                PAppDataBase.getDatabase().executeUpdate(nSQL);

            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Query for all rows of a given seqNo
     * 
     * @param p_seqNo
     * @return
     */
    public ResultSet getAllFeaturesRS(int p_seqNo)
    {
        String nQuery = "";
        HashMap<String, String> nSubs;
        ResultSet nRS = null;

        try
        {
            nQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_RESULT_ON_SEQNO_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            nQuery = PAppDataBase.getQueryManager().getQuery(nQuery, nSubs);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        nRS = PAppDataBase.getDatabase().executeQuery(nQuery);
        return ( nRS );
    }

    /**
     * Get all features
     * 
     * @param p_seqNo
     */
    public List getAllFeatures(int p_seqNo)
    {
        // Builds a full SeqFeature for every feature row of the sequence and returns them in the
        // order the query yields their numbers.
        List nFeatures = new ArrayList();

        try
        {
            ResultSet nRS = this.getAllFeaturesRS(p_seqNo);

            List nFeatureNos = new ArrayList();
            
            // Column map 0 is the one used wherever FEATUREINFO columns are read in this class.
            HashMap resultMap = getColNamesMap( 0 );
            
            // All feature numbers are gathered before any per-feature lookup, so each
            // getFeatureObject query runs only after this scan has finished.
            while( nRS.next() )
            {
                nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
            }
            // all rows belong to the requested sequence
            int nSeqNo = p_seqNo;

            for( int i = 0; i < ( nFeatureNos.size() ); i++ )
            {
                // Each feature is loaded with its own query; a number that yields no row still
                // produces an object carrying just the sequence and feature numbers.
                SeqFeature feature = getFeatureObject( nSeqNo, ( ( Integer ) nFeatureNos.get( i ) ).intValue() );

                nFeatures.add( feature );
            }
        } catch( Exception ex )
        {
            ex.printStackTrace();
        }
        return ( nFeatures );
    }

    /**
     * Get selected list of feature for a given seqno and mode
     * 
     * @param p_seqNo
     * @return
     */
    public ResultSet getSelectedFeaturesRS(int p_seqNo, int p_mode)
    {
        String nQuery = "";
        HashMap<String, String> nSubs;
        ResultSet nRS = null;

        try
        {
            // Fills both #SEQNO# and #MODE#; the one-argument overload below uses a different
            // query key that takes only the sequence number.
            nQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_SELECTION_ON_SEQNO_ON_MODE_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            nSubs.put("#MODE#", "" + p_mode);
            nQuery = PAppDataBase.getQueryManager().getQuery(nQuery, nSubs);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        nRS = PAppDataBase.getDatabase().executeQuery(nQuery);
        return ( nRS );
    }

    /**
     * Get selected list of feature for a given seqno
     * 
     * @param p_seqNo
     * @return
     */
    public ResultSet getSelectedFeaturesRS(int p_seqNo)
    {
        String nQuery = "";
        HashMap<String, String> nSubs;
        ResultSet nRS = null;

        try
        {
            nQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_SELECTION_ON_SEQNO_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            nQuery = PAppDataBase.getQueryManager().getQuery(nQuery, nSubs);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        nRS = PAppDataBase.getDatabase().executeQuery(nQuery);
        return ( nRS );
    }

    /**
     * Select list of features information for a given seqno and mode
     * 
     */
    public List getSelectedFeatures(int p_seqNo, int p_mode)
    {
        // Turns the selection rows for a sequence and mode into full features; a null result set
        // gives an empty list instead of an exception.
        List nFeatures = new ArrayList();
        List nFeatureNos = new ArrayList();
        try
        {
            ResultSet nRS = this.getSelectedFeaturesRS(p_seqNo, p_mode);
            
            // Selection rows are read with the selection column map, but the features themselves
            // are then rebuilt from FEATUREINFO through getFeatureObject.
            HashMap resultMap = getColNamesMap( SELECTION_TBL_INDEX );
            
            if( nRS != null )
            {
                while( nRS.next() )
                {
                    nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
                }

                for( int i = 0; i < ( nFeatureNos.size() ); i++ )
                {
                    nFeatures.add( getFeatureObject( p_seqNo, ( ( Integer ) nFeatureNos.get( i ) ).intValue() ) );
                }
            }
        } catch( Exception ex )
        {
            ex.printStackTrace();
        }
        return ( nFeatures );
    }

    /**
     * Select list of features information for a given seqno
     * 
     */
    public List getSelectedFeatures(int p_seqNo)
    {
        // Same as the mode variant, but the selection is read across all modes of the sequence.
        List nFeatures = new ArrayList();
        List nFeatureNos = new ArrayList();
        try
        {
            ResultSet nRS = this.getSelectedFeaturesRS(p_seqNo);

            HashMap resultMap = getColNamesMap( SELECTION_TBL_INDEX );

            if( nRS != null )
            {
                while( nRS.next() )
                {
                    nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
                }

                for( int i = 0; i < ( nFeatureNos.size() ); i++ )
                {
                    nFeatures.add( getFeatureObject( p_seqNo, (
                            ( Integer ) nFeatureNos.get( i ) ).intValue() ) );
                }
            }
        } catch( Exception ex )
        {
            ex.printStackTrace();
        }
        return( nFeatures );
    }

    /**
     * Query for all features that are used for a given seqno and MODE
     * 
     * @param p_seqNo
     * @param p_mode
     * @return
     */
    public ResultSet getUsedFeaturesRS(int p_seqNo, int p_mode)
    {
        String nQuery = "";
        HashMap<String, String> nSubs;
        ResultSet nRS = null;

        try
        {
            nQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            nSubs.put("#MODE#", "" + p_mode);
            nQuery = PAppDataBase.getQueryManager().getQuery(nQuery, nSubs);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        nRS = PAppDataBase.getDatabase().executeQuery(nQuery);
        return ( nRS );
    }

    /**
     * Get all used features for a given seqno and mode
     * 
     * @param p_seqNo
     * @param p_mode
     * @return
     */
    public List getUsedFeatures(int p_seqNo, int p_mode)
    {
        // Returns the features recorded in the usage table for a sequence and mode, each rebuilt
        // through getFeatureObject.
        List nFeatures = new ArrayList();

        try
        {
            ResultSet nRS = this.getUsedFeaturesRS(p_seqNo, p_mode);

            List nFeatureNos = new ArrayList();
            // The sequence number is taken from each usage row, so the last row's value is used
            // for every lookup; with no rows it stays -1, but then the lookup loop does not run.
            int nSeqNo = -1;

            HashMap resultMap = getColNamesMap( USED_TBL_INDEX );
            
            while( nRS.next() )
            {
                nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
                nSeqNo = nRS.getInt( getColumnName( resultMap, "SEQNO" ) );
            }

            for( int i = 0; i < ( nFeatureNos.size() ); i++ )
            {
                nFeatures.add( getFeatureObject( nSeqNo, (
                        ( Integer ) nFeatureNos.get( i ) ).intValue() ) );
            }
        } catch( Exception ex )
        {
            ex.printStackTrace();
        }
        return ( nFeatures );
    }

    /**
     * 
     * Get all features that are used for a given seqno, mode and mux group no
     * 
     * @param p_seqNo
     * @param p_muxGroupNo
     * @param p_mode
     * @return
     */
    public List getUsedFeatures(int p_seqNo, int p_muxGroupNo, int p_mode)
    {
        // Like the two-key overload, but the usage query also filters on the mux group number
        // through #MUXGROUPNO#.
        List nFeatures = new ArrayList();

        try
        {
            ResultSet nRS = this.getUsedFeaturesRS(p_seqNo, p_muxGroupNo,
                    p_mode);

            List nFeatureNos = new ArrayList();
            int nSeqNo = -1;
            
            HashMap resultMap = getColNamesMap( USED_TBL_INDEX );
            
            while( nRS.next() )
            {
                nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
                nSeqNo = nRS.getInt( getColumnName( resultMap, "SEQNO" ) );
            }

            for( int i = 0; i < ( nFeatureNos.size() ); i++ )
            {
                nFeatures.add( getFeatureObject( nSeqNo, ( ( Integer )
                        nFeatureNos.get( i ) ).intValue() ) );
            }
        } catch( Exception ex )
        {
            ex.printStackTrace();
        }
        return ( nFeatures );
    }

    /**
     * Query for all rows for given seqno, mux group no and mode
     * 
     * @param p_seqNo
     * @param p_muxGroupNo
     * @param p_mode
     * @return
     */
    public ResultSet getUsedFeaturesRS(int p_seqNo, int p_muxGroupNo,
            int p_mode)
    {
        String nQuery = "";
        HashMap<String, String> nSubs;
        ResultSet nRS = null;

        try
        {
            nQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_USAGE_ON_SEQNO_ON_MODE_AND_SET_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            nSubs.put("#MODE#", "" + p_mode);
            nSubs.put("#MUXGROUPNO#", "" + p_muxGroupNo);
            nQuery = PAppDataBase.getQueryManager().getQuery(nQuery, nSubs);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        nRS = PAppDataBase.getDatabase().executeQuery(nQuery);
        return ( nRS );
    }

    /**
     * Get feature details for the given seqno and featureno
     * 
     * @param p_seqNo
     * @param p_featureNo
     * @return
     */
    public ResultSet getFeatureRS(int p_seqNo, int p_featureNo)
    {
        String nQuery = "";
        HashMap<String, String> nSubs;
        ResultSet nRS = null;

        try
        {
            // Fills the sequence and feature numbers into the single-feature query; the result set
            // is returned open for getFeatureObject to read.
            nQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            nSubs.put("#FEATURENO#", "" + p_featureNo);
            nQuery = PAppDataBase.getQueryManager().getQuery(nQuery, nSubs);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        nRS = PAppDataBase.getDatabase().executeQuery(nQuery);
        return ( nRS );
    }

    /**
     * Gets feature information for a given seqno and featureno.
     * 
     */
    public SeqFeature getFeatureObject(int p_seqNo, int p_featureNo)
    {
        // Always returns a non-null feature carrying the requested sequence and feature numbers;
        // when no row exists the other fields keep their SeqFeature defaults, and type and status
        // are never read by this method.
        ResultSet nRS = getFeatureRS(p_seqNo, p_featureNo);
        
        HashMap resultMap = getColNamesMap( 0 );
        
        SeqFeature feature = new SeqFeature();

        try
        {

            feature.setSeqNo(p_seqNo);
            feature.setFeatureNo(p_featureNo);

            if (nRS != null)
            {
                // Only the first matching row is used, so the name, bases, positions and location
                // description all come from the same row.
                if (nRS.next())
                {
                    feature.setFeatureName( nRS.getString( getColumnName( resultMap, "FEATURENAME" ) ) );
                    feature.setFeatureBases( nRS.getString( getColumnName( resultMap, "BASES" ) ) );
                    feature.setStartPos( nRS.getInt( getColumnName( resultMap, "STARTPOS" ) ) );
                    feature.setEndPos( nRS.getInt( getColumnName( resultMap, "ENDPOS" ) ) );
                    feature.setLocationDescription( nRS.getString( getColumnName( resultMap, "LOCATIONDESC" ) ) );
                }
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return ( feature );
    }

    /**
     * Associate a feature to a sequence by adding an entry in the feature
     * usage table.
     * 
     * 
     */
    public void addFeatureUsage(int p_seqNo, int p_featureNo, int p_mode)
    {
        // Records one usage row for the feature and mode; the fourth parameter is always bound to
        // 1.
        try
        {
            String nQry = PAppDataBase.getQueryManager().getQuery(
                    itsSectionName, "ADD_USAGE_QRY");
            PreparedStatement nPStmt = PAppDataBase.getDatabase()
                    .getPreparedStatement(nQry);

            nPStmt.setInt(1, p_seqNo);
            nPStmt.setInt(2, p_featureNo);
            nPStmt.setInt(3, p_mode);
            nPStmt.setInt(4, 1);
            nPStmt.executeUpdate();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Add a snp usage of a given seqno and snp no for a given sequencing mode
     * and mux group no.
     * 
     */
    public void addFeatureUsage(int p_muxGroup, int p_seqNo, int p_featureNo,
            int p_mode)
    {
        // Same as the three-argument overload but through ADD_MUX_USAGE_QRY; the mux group comes
        // first in the argument list yet is bound at index 5, so callers must keep this argument
        // order apart from the three-int overload.
        try
        {
            String nQry = PAppDataBase.getQueryManager().getQuery(
                    itsSectionName, "ADD_MUX_USAGE_QRY");
            PreparedStatement nPStmt = PAppDataBase.getDatabase()
                    .getPreparedStatement(nQry);

            nPStmt.setInt(1, p_seqNo);
            nPStmt.setInt(2, p_featureNo);
            nPStmt.setInt(3, p_mode);
            nPStmt.setInt(4, 1);
            nPStmt.setInt(5, p_muxGroup);
            nPStmt.executeUpdate();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * 
     * Delete all rows with given seqno, featureno and mode
     * 
     * @param p_seqNo
     * @param p_featureNo
     * @param p_mode
     */
    public void deleteFeatureUsage(int p_seqNo, int p_featureNo, int p_mode)
    {
        // Removes usage rows matching sequence, feature and mode; any failure propagates from the
        // database calls, since nothing is caught here.
        String nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_MODE_USAGE_QRY");
        HashMap<String, String> nSubs = new HashMap<String, String>();
        nSubs.put("#SEQNO#", "" + p_seqNo);
        nSubs.put("#FEATURENO#", "" + p_featureNo);
        nSubs.put("#MODE#", "" + p_mode);
        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

        PAppDataBase.getDatabase().executeUpdate(nQry);
    }

    /**
     * 
     * Delete all rows with given mux group no, seqno, featureno and mode
     * 
     * @param p_muxGroupNo
     * @param p_seqNo
     * @param p_featureNo
     * @param p_mode
     */
    public void deleteFeatureUsage(int p_muxGroupNo, int p_seqNo, int p_featureNo,
            int p_mode)
    {
        // Adds #MUXGROUPNO# to the three keys of the overload above; note that the mux group is
        // the first argument here.
        String nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_MUX_MODE_USAGE_QRY");
        HashMap<String, String> nSubs = new HashMap<String, String>();
        nSubs.put("#SEQNO#", "" + p_seqNo);
        nSubs.put("#FEATURENO#", "" + p_featureNo);
        nSubs.put("#MODE#", "" + p_mode);
        nSubs.put("#MUXGROUPNO#", "" + p_muxGroupNo);
        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

        PAppDataBase.getDatabase().executeUpdate(nQry);
    }

    /**
     * Removes the given mode's usage for every Snp feature of a sequence by looking up their
     * numbers and calling the three-argument deleteFeatureUsage for each.
     */
    public void deleteFeatureUsage(int p_seqNo, int p_mode)
    {
        try
        {

            String nQry = PAppDataBase.getQueryManager().getQuery(
                    itsSectionName, "GET_SNP_PROPS_QRY");
            HashMap<String, String> nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            // The bare word Snp is substituted here, while findFeatureNoToSel passes 'Snp' already
            // quoted, so each template's own quoting must match what is filled in.
            nSubs.put("#FEATURETYPE#", "Snp");
            nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

            ResultSet nRS = PAppDataBase.getDatabase().executeQuery(nQry);

            List nFeatureNos = new ArrayList();

            HashMap resultMap = getColNamesMap( 0 );

            // Numbers are collected first and the deletes run afterwards, so no update is issued
            // while this result set is still being read.
            while( nRS.next() )
            {
                nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
            }

            for( int i = 0; i < ( nFeatureNos.size() ); i++ )
            {
                deleteFeatureUsage( p_seqNo, ((Integer) nFeatureNos
                        .get( i ) ).intValue(), p_mode );
            }
        } catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public void deleteFeatureUsage(int p_muxGroupNo, int p_seqNo, int p_mode,
            boolean delAll)
    {
        // Mux-group version of the per-sequence Snp usage removal: it collects every Snp feature
        // number and deletes its usage rows for the given mux group and mode.
        try
        {

            String nQry = PAppDataBase.getQueryManager().getQuery(
                    itsSectionName, "GET_SNP_PROPS_QRY");
            HashMap<String, String> nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            nSubs.put("#FEATURETYPE#", "Snp");
            nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

            ResultSet nRS = PAppDataBase.getDatabase().executeQuery(nQry);

            List nFeatureNos = new ArrayList();

            HashMap resultMap = getColNamesMap( 0 );

            while( nRS.next() )
            {
                nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
            }

            for( int i = 0; i < ( nFeatureNos.size() ); i++ )
            {
                deleteFeatureUsage( p_muxGroupNo, p_seqNo,
                        ((Integer) nFeatureNos.get(i)).intValue(), p_mode );
            }
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public List getFeatureList_TODO( int p_seqNo, String p_featureType )
    {
        // Reads columns by position 1 to 8, so it depends on the query returning sequence number,
        // feature number, type, name, location, start, end and bases in that order; sense type and
        // status are not read.
        List nFeatures = new ArrayList(  );
        try {
            String nQry = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "GET_FEATURE_ON_SEQNO_QRY" );
            HashMap < String, String > nSubs = new HashMap < String, String >(  );
            nSubs.put( "#SEQNO#", "" + p_seqNo );
            // The type is escaped for apostrophes but not wrapped in quotes, so the template
            // itself must supply them.
            nSubs.put( "#FEATURETYPE#", escapeLiteral( p_featureType ) );
            nQry = PAppDataBase.getQueryManager(  ).getQuery( nQry, nSubs );
            ResultSet nRS = PAppDataBase.getDatabase(  ).executeQuery( nQry );

            while( nRS.next(  ) ) {
                SeqFeature feature = new SeqFeature(  );
                feature.setSeqNo( nRS.getInt( 1 ) );
                feature.setFeatureNo( nRS.getInt( 2 ) );
                feature.setFeatureType( nRS.getString( 3 ) );
                feature.setFeatureName( nRS.getString( 4 ) );
                feature.setLocationDescription( nRS.getString( 5 ) );
                feature.setStartPos( nRS.getInt( 6 ) );
                feature.setEndPos( nRS.getInt( 7 ) );
                feature.setFeatureBases( nRS.getString( 8 ) );
                nFeatures.add( feature );
            }// while
        } catch( Exception ex ) {
            ex.printStackTrace(  );
        }
        return nFeatures;
    }
    
    /**
     * Get SeqFeatures for a given seq no for a given feature type
     *
     */
    public List getFeatureList(int p_seqNo, String[] p_featureType)
    {
        // Runs one prepared query per requested type and appends the rows in the order the types
        // are given; a failure for one type is printed and the remaining types are still read, and
        // an empty array gives an empty list.
        String nQry = "";
        String nStrFeatType2="";
        int i = 0;
        List nFeatures = new ArrayList();
        for (i = 0; i < p_featureType.length; i++)
        {
            String nStrFeatType = p_featureType[i];
            try
            {
                nQry = "Select * from FEATUREINFO where FEATURETYPE = ? and SEQNO = ?";
                PreparedStatement nPStmt = PAppDataBase.getDatabase().getPreparedStatement(nQry);
                nPStmt.setString(1, nStrFeatType);
                nPStmt.setInt(2, p_seqNo);
                ResultSet nRS = nPStmt.executeQuery();
                while (nRS.next())
                {
                    SeqFeature feature = new SeqFeature();
                    // Columns are read by name here, and unlike the positional loaders this also
                    // fills sense type and status.
                    feature.setSeqNo(nRS.getInt("SEQNO"));
                    feature.setFeatureNo(nRS.getInt("FEATURENO"));
                    feature.setFeatureType(nRS.getString("FEATURETYPE"));
                    feature.setFeatureName(nRS.getString("FEATURENAME"));
                    feature.setLocationDescription(nRS
                            .getString("LOCATIONDESC"));
                    feature.setStartPos(nRS.getInt("STARTPOS"));
                    feature.setEndPos(nRS.getInt("ENDPOS"));
                    feature.setFeatureBases(nRS.getString("BASES"));
                    feature.setSenseType(nRS.getInt("SENSETYPE"));
                    feature.setStatus( nRS.getBoolean( "STATUS" ) );
                    nFeatures.add(feature);

                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        return (nFeatures);
    }

    /**
     * Add to the Selection table. If there is existing record for this sequence
     * remove it.
     * 
     * @param p_seqNo
     * @param p_featureNo
     * @param p_mode
     */
    public void addFeatureSelection(int p_seqNo, int p_featureNo, int p_mode)
    {
      // Keeps one selection per sequence: all earlier selection rows of the sequence are deleted
      // before the new row is inserted, and the status flags are then updated so only this feature
      // is marked.
      String nQry;
        HashMap<String, String> nSubs;
        PreparedStatement nPstmt;

        try
        {
            nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "DELETE_ALL_SELECTION_QRY");
            nSubs = new HashMap<String, String>();
            nSubs.put("#SEQNO#", "" + p_seqNo);
            nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

            PAppDataBase.getDatabase().executeUpdate(nQry);
            nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "ADD_SELECTION_QRY");
            nPstmt = PAppDataBase.getDatabase().getPreparedStatement(nQry);
            nPstmt.setInt(1, p_seqNo);
            nPstmt.setInt(2, p_featureNo);
            nPstmt.setInt(3, p_mode);

            nPstmt.executeUpdate();
            // Runs after the insert, so the FEATUREINFO status flags follow the selection just
            // written.
            updateFeatureSel(p_seqNo, p_featureNo);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Update featureinfo table in order to be used from the Snp Usage related
     * controls.
     * 
     * @param p_seqNo
     * @param p_featureNo
     */
    public void updateFeatureSel(int p_seqNo, int p_featureNo)
    {

        // Two updates in a fixed order: first every feature of the sequence gets status false,
        // then the chosen one gets true; reversing them would clear the flag just set.
        try
        {
            String nQry = PAppDataBase.getQueryManager().getQuery(
                    itsSectionName, "UPDATE_ALLFEATUREINFO_STATUS_QRY");
            PreparedStatement nPstmt = PAppDataBase.getDatabase()
                    .getPreparedStatement(nQry);

            nPstmt.setBoolean(1, false);
            nPstmt.setInt(2, p_seqNo);

            nPstmt.executeUpdate();

            nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "UPDATE_FEATUREINFO_STATUS_QRY");
            nPstmt = PAppDataBase.getDatabase().getPreparedStatement(nQry);

            nPstmt.setBoolean(1, true);
            nPstmt.setInt(2, p_seqNo);
            nPstmt.setInt(3, p_featureNo);

            nPstmt.executeUpdate();
        } catch (SQLException ex)
        {

            ex.printStackTrace();
        }
    }

    public void deleteFeatureSelection(int p_seqNo, int p_featureNo, int p_mode)
    {
        HashMap<String, String> nSubs = new HashMap<String, String>();

        String nQry = "";

        // Mode 6 deletes the feature's selection in every mode, because only sequence and feature
        // number are filled in; any other mode also filters on #MODE#.
        if( p_mode == 6) {
            nQry = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "DELETE_FEATURE_SELECTION_QRY" );
            nSubs.put( "#SEQNO#", "" + p_seqNo );
            nSubs.put( "#FEATURENO#", "" + p_featureNo );
        } else {
            nQry = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "DELETE_MODE_SELECTION_QRY" );
            nSubs.put( "#SEQNO#", "" + p_seqNo );
            nSubs.put( "#FEATURENO#", "" + p_featureNo );
            nSubs.put( "#MODE#", "" + p_mode );
        }

        nQry = PAppDataBase.getQueryManager().getQuery( nQry, nSubs );
        PAppDataBase.getDatabase().executeUpdate( nQry );
    }

    public SeqFeature getLastSelectedFeature(int p_seqNo)
    {
        // Returns the first row the query yields for the sequence with status TRUE, or null when
        // no row matches, unlike getFeatureObject, which never returns null.
        String nQry;
        ResultSet nRS;
        HashMap nSubs = new HashMap();

        SeqFeature nFeature = null;

        HashMap resultMap = getColNamesMap( 0 );

        nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_LAST_SELECTED_FEATURE_QRY");
        nSubs.put("#SEQNO#", "" + p_seqNo);
        // Status is substituted as the text TRUE into the template rather than bound as a boolean.
        nSubs.put("#STATUS#", "TRUE");

        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);
        nRS = PAppDataBase.getDatabase().executeQuery(nQry);

        try
        {
            if (nRS != null)
            {
                if (nRS.next())
                {
                    nFeature = new SeqFeature();
                    nFeature.setSeqNo( p_seqNo );
                    nFeature.setFeatureNo( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) );
                    nFeature.setFeatureName( nRS.getString( getColumnName( resultMap, "FEATURENAME" ) ) );
                    nFeature.setFeatureBases( nRS.getString( getColumnName( resultMap, "BASES" ) ) );
                    nFeature.setStartPos( nRS.getInt( getColumnName( resultMap, "STARTPOS" ) ) );
                    nFeature.setEndPos( nRS.getInt( getColumnName( resultMap, "ENDPOS" ) ) );
                    nFeature.setLocationDescription( nRS.getString( getColumnName( resultMap, "LOCATIONDESC" ) ) );
                    nFeature.setStatus( nRS.getBoolean( getColumnName( resultMap, "STATUS" ) ) );
                    
                }
            }

        } catch (Exception ee)
        {
            ee.printStackTrace();
        }

        return nFeature;
    }

    public Vector getDataVector(int p_seqNo)
    {

        // Builds table rows of [bases, end position, feature number], the last two as strings, for
        // each Snp of the sequence; rows whose ENDPOS equals Integer.MAX_VALUE are left out.
        Vector retVector = new Vector();
        int taqiNo = 0;

        Snp snpObj = new Snp();

        String nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_SNP_PROPS_QRY");
        HashMap<String, String> nSubs = new HashMap<String, String>();
        nSubs.put("#SEQNO#", "" + p_seqNo);
        nSubs.put("#FEATURETYPE#", "Snp");
        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

        try
        {
            ResultSet nRS = PAppDataBase.getDatabase().executeQuery(nQry);

            String columnName;

            while (nRS.next())
            {
                taqiNo++;

                // getColumnName(0, ...) resolves the column through the same map 0 used elsewhere
                // for FEATUREINFO, here via the index overload instead of a fetched map.
                columnName = getColumnName(0, "ENDPOS");
                
                if (nRS.getInt(columnName) != Integer.MAX_VALUE)
                {
                    
                    Vector row = new Vector();
                    row.add(nRS.getString(getColumnName(0, "BASES")));
                    row.add(new Integer(nRS.getInt(columnName)).toString());
                    row.add(new Integer(nRS.getInt(getColumnName(0,
                            "FEATURENO"))).toString());
                    retVector.add(row);
                    
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return retVector;
    }

    /**
     * Find FeatureNo for featuretype = 'Snp' for specific p_seqNo
     * 
     * @param p_seqNo
     * @return
     */
    public int findFeatureNoToSel(int p_seqNo)
    {
        String nQry;
        HashMap nSubs;

        // Stays 0 when the query returns no row or fails, which setDefFeatureSel reads as "nothing
        // to select".
        int nFeatureNo = 0;

        nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_FIRST_SNP_FEATURENO_QRY");

        nSubs = new HashMap();
        nSubs.put("#SEQNO#", "" + p_seqNo);
        // The type is substituted already quoted as 'Snp', so this template must not add its own
        // quotes.
        nSubs.put("#FEATURETYPE#", "'Snp'");

        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

        try
        {
            ResultSet nRS = PAppDataBase.getDatabase().executeQuery(nQry);

            if (nRS.next())
            {
                nFeatureNo = nRS.getInt(1);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return nFeatureNo;
    }

    /**
     * Get used Snp Info given a sequence and a mode.
     * 
     * @param p_seqNo
     * @param p_mode
     * @return
     */
    public Snp getUsedSNP(int p_seqNo, int p_mode)
    {
        // Always returns a Snp object; when no used feature exists it is left at its defaults, and
        // otherwise only the first used feature is copied into it.
        Snp nSnp = new Snp();
        List nSnps = getUsedFeatures(p_seqNo, p_mode);

        if (!nSnps.isEmpty())
        {

            nSnp = new Snp();

            SeqFeature f = (SeqFeature) nSnps.get(0);

            nSnp.setSeqNo(f.getSeqNo());
            nSnp.setSnpNo(f.getFeatureNo());
            // The SNP location is taken from the feature's start position, and its base from the
            // stored bases.
            nSnp.setSNPLocation(f.getStartPos());
            nSnp.setBase(f.getFeatureBases());
        }

        return nSnp;
    }

    /**
     * Get used Snps for a given sequence, mux group no and mode.
     * 
     * @param p_seqNo
     * @param p_muxGroupNo
     * @param p_mode
     * @return
     */
    public Snp getUsedSNP(int p_seqNo, int p_muxGroupNo, int p_mode)
    {
        // Mux-group version: the first feature used for the sequence, group and mode is copied
        // into the Snp, or a default Snp is returned.
        Snp nSnp = new Snp();
        List nSnps = getUsedFeatures(p_seqNo, p_muxGroupNo, p_mode);

        if (!nSnps.isEmpty())
        {

            nSnp = new Snp();

            SeqFeature f = (SeqFeature) nSnps.get(0);

            nSnp.setSeqNo(f.getSeqNo());
            nSnp.setSnpNo(f.getFeatureNo());
            nSnp.setSNPLocation(f.getStartPos());
            nSnp.setBase(f.getFeatureBases());
        }

        return nSnp;
    }

    /**
     * Get selected snps for a give sequence.
     * 
     * @param p_seqNo
     * @return
     */
    public Snp getSNPResult(int p_seqNo)
    {
        // Copies the first selected feature of the sequence, across all modes, into a Snp; with no
        // selection the default Snp is returned.
        Snp nSnp = new Snp();
        List snps = getSelectedFeatures(p_seqNo);

        if (!snps.isEmpty())
        {
            nSnp = new Snp();
            SeqFeature f = (SeqFeature) snps.get(0);

            nSnp.setSeqNo(f.getSeqNo());
            nSnp.setSnpNo(f.getFeatureNo());
            nSnp.setSNPLocation(f.getStartPos());
            nSnp.setBase(f.getFeatureBases());
        }

        return nSnp;
    }

    /**
     * Use the Usage table to find out if a given feature is used.
     * 
     * @param p_seqNo
     * @param p_featureNo
     * @return
     */
    public boolean isFeatureUsed(int p_seqNo, int p_featureNo)
    {
        // True when the usage query for this sequence and feature returns any row; as a side
        // effect itsFeatureUsedList is replaced with the features found, so callers read
        // getFeatureUsageList afterwards.
        boolean nStatus = false;
        String nQry;
        ResultSet nRS = null;
        HashMap<String, String> nSubs;

        nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");
        nSubs = new HashMap<String, String>();
        nSubs.put("#SEQNO#", "" + p_seqNo);
        nSubs.put("#FEATURENO#", "" + p_featureNo);
        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

        // The list is reset before the query, so after a failure getFeatureUsageList returns an
        // empty or partly filled list.
        itsFeatureUsedList = new ArrayList();
        
        try
        {
            nRS = PAppDataBase.getDatabase().executeQuery( nQry );

            HashMap resultMap = getColNamesMap( USED_TBL_INDEX );
            
            if( nRS != null )
            {
                List nFeatureNos = new ArrayList();

                while( nRS.next() )
                {
                    nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
                    nStatus = true;
                }

                for( int i = 0; i < ( nFeatureNos.size() ); i++ )
                {
                    itsFeatureUsedList.add( getFeatureObject( p_seqNo,
                            ( ( Integer ) nFeatureNos.get( i ) ).intValue() ) );
                }

            }// end if
        } catch( Exception e )
        {
            e.printStackTrace();
            // An exception reports false even when rows were already found before it was thrown.
            nStatus = false;
        }

        return nStatus;
    }

    /**
     * Use the Usage table to find out if a given feature,mode or set of modes
     * is used.
     * 
     * @param p_seqNo
     * @param p_iMode
     * @param p_muxGroupNo
     * @return
     */

    public boolean isFeatureUsed(int p_seqNo, int p_iMode, int p_muxGroupNo)
    {
        // Checks usage for a sequence and mode through GET_USAGE_ON_SEQNO_ON_MODE_QRY, which is
        // filled with the sequence number and mode only, and refills itsFeatureUsedList with the
        // matching features.
        boolean nStatus = false;
        String nQry;
        ResultSet nRS = null;
        HashMap<String, String> nSubs;

        nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_USAGE_ON_SEQNO_ON_MODE_QRY");
        nSubs = new HashMap<String, String>();
        nSubs.put("#SEQNO#", "" + p_seqNo);
        nSubs.put("#MODE#", "" + p_iMode);
        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

        itsFeatureUsedList = new ArrayList();

        try
        {
            nRS = PAppDataBase.getDatabase().executeQuery( nQry );

            HashMap resultMap = getColNamesMap( USED_TBL_INDEX );

            if( nRS != null )
            {
                List nFeatureNos = new ArrayList();

                while( nRS.next() )
                {
                    nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
                    nStatus = true;
                }

                for( int i = 0; i < ( nFeatureNos.size() ); i++ )
                {
                    itsFeatureUsedList.add( getFeatureObject( p_seqNo,
                            ( ( Integer ) nFeatureNos.get( i ) ).intValue() ) );
                }

            }// end if
        } catch (Exception e)
        {
            e.printStackTrace();
            nStatus = false;
        }

        return nStatus;
    }

    /**
     * Use the Usage table to find out if features are used for the given
     * seqno, mode and mux group no.
     * 
     * @param p_seqNo
     * @param p_mode
     * @param p_muxGroupNo
     * @param i
     * @return
     */
    public boolean isFeatureUsed(int p_seqNo, int p_mode, int p_muxGroupNo,
            int i)
    {
        // The mux-group check: the usage query is filtered on sequence, mode and mux group, and
        // the matching features replace itsFeatureUsedList.
        boolean nStatus = false;
        String nQry;
        ResultSet nRS = null;
        HashMap<String, String> nSubs;

        nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_USAGE_ON_SEQNO_ON_MODE_AND_SET_QRY");
        nSubs = new HashMap<String, String>();
        nSubs.put("#SEQNO#", "" + p_seqNo);
        nSubs.put("#MODE#", "" + p_mode);
        nSubs.put("#MUXGROUPNO#", "" + p_muxGroupNo);
        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

        itsFeatureUsedList = new ArrayList();

        try
        {
            nRS = PAppDataBase.getDatabase().executeQuery( nQry );
            HashMap resultMap = getColNamesMap( USED_TBL_INDEX );

            if( nRS != null )
            {
                List nFeatureNos = new ArrayList();

                while( nRS.next() )
                {
                    nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
                    nStatus = true;
                }

                for( int j = 0; j < ( nFeatureNos.size() ); j++ )
                {
                    itsFeatureUsedList.add( getFeatureObject( p_seqNo,
                            ( ( Integer ) nFeatureNos.get( j ) ).intValue() ) );
                }

            }// end if
        } catch( Exception ee )
        {
            ee.printStackTrace();
            nStatus = false;
        }

        return nStatus;
    }

    /**
     * Use the Usage table to find out if features of a given sequence are used.
     * 
     * @param p_seqNo
     * @return
     */
    public boolean isFeatureUsed(int p_seqNo)
    {
        // Checks whether any usage row exists for the sequence at all, in any mode, and refills
        // itsFeatureUsedList with those features.
        boolean nStatus = false;
        String nQry;
        ResultSet nRS = null;
        HashMap<String, String> nSubs;

        nQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_USAGE_ON_SEQNO_QRY");
        nSubs = new HashMap<String, String>();
        nSubs.put("#SEQNO#", "" + p_seqNo);
        nQry = PAppDataBase.getQueryManager().getQuery(nQry, nSubs);

        itsFeatureUsedList = new ArrayList();

        try
        {
            nRS = PAppDataBase.getDatabase().executeQuery( nQry );
            HashMap resultMap = getColNamesMap( USED_TBL_INDEX );

            if( nRS != null )
            {
                List nFeatureNos = new ArrayList();

                while( nRS.next() )
                {
                    nFeatureNos.add( new Integer( nRS.getInt( getColumnName( resultMap, "FEATURENO" ) ) ) );
                    nStatus = true;
                }

                for( int i = 0; i < ( nFeatureNos.size() ); i++ )
                {
                    itsFeatureUsedList.add( getFeatureObject( p_seqNo,
                            ( ( Integer ) nFeatureNos.get( i ) ).intValue() ) );
                }

            }// end if
        } catch( Exception ex )
        {
            ex.printStackTrace();
            nStatus = false;
        }
        return nStatus;
    }

    /**
     * Get the list of features used according to last query.
     * 
     * @return
     */
    public List getFeatureUsageList()
    {
        // Returns the list built by the most recent isFeatureUsed call on this instance, null
        // before any call; the list itself is returned, so changes by the caller are seen by later
        // readers.
        return itsFeatureUsedList;
    }

    /**
     * Feature usage has been selected for the sequence.
     * 
     * @param p_seqNo
     * @param p_mode
     */
    public void saveFeatureUsageResults(int p_seqNo, int p_mode)
    {
        // Copies every currently selected feature of the sequence, across all modes, into the
        // usage table under the given mode, one addFeatureUsage call per feature.
        List features;

        features = getSelectedFeatures(p_seqNo);

        for (int i = 0; i < features.size(); i++)
        {
            addFeatureUsage(p_seqNo, ((SeqFeature) features.get(i))
                    .getFeatureNo(), p_mode);
        }
    }

    /**
     * Feature usage has been selected for the sequence.
     * 
     * @param p_muxGroupNo
     * @param p_seqNo
     * @param p_mode
     */
    public void saveFeatureUsageResults(int p_muxGroupNo, int p_seqNo,
            int p_mode)
    {
        // Same as above, but each usage row is written through the mux-group overload with
        // p_muxGroupNo first.
        List features;

        features = getSelectedFeatures(p_seqNo);

        for (int i = 0; i < features.size(); i++)
        {
            addFeatureUsage(p_muxGroupNo, p_seqNo,
                    ((SeqFeature) features.get(i)).getFeatureNo(), p_mode);
        }
    }

    /**
     * Call method in seq module to set the snp status
     * 
     * @param p_seqNo
     * @param p_status
     */
    public void updateSnpStatus(int p_seqNo, String p_status)
    {

        // The SNP status lives in the sequence module's table, so the column name is resolved
        // through that module's map 0 and the update is delegated to it.
        String nColumnName = PApplication.itsSeqModule.getColumnName(0,
                "SNPSTATUS");

        PApplication.itsSeqModule.updateSearchStatus(p_seqNo, nColumnName,
                p_status);
    }

    /**
     * add a feature list in FEATUREINFO TABLE
     * 
     * @param p_features
     */
    public void addFeatureManually( List p_features )
    {
        // Inserts every feature in the list, taking the sequence number for the maximum lookup
        // from the first element only, so all features are expected to belong to that sequence; an
        // empty list throws at get(0) and is caught below.
        try {
            int nFeatureNo = 1;
            String nQuery1 = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "ADD_PROPS_QRY" );
            String nQuery = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "GET_MAX_FEATURENO_QRY" );
            HashMap < String, String > nSubs = new HashMap < String, String >(  );
            String nSeqNo = "" + ( ( SeqFeature ) p_features.get( 0 ) ).getSeqNo(  );
            nSubs.put( "#SEQNO#", nSeqNo );
            PreparedStatement nPStmt = PAppDataBase.getDatabase(  ).getPreparedStatement( nQuery1 );
            // The maximum is read again before each insert, so successive features get consecutive
            // numbers, for example 8, 9 and 10 after a maximum of 7; the one prepared statement is
            // rebound on each pass.
            for( int i = 0; i < p_features.size(  ); i++ ) {
                SeqFeature feature = ( SeqFeature ) p_features.get( i );
                nQuery = PAppDataBase.getQueryManager(  ).getQuery( nQuery, nSubs );
                ResultSet nRS = PAppDataBase.getDatabase(  ).executeQuery( nQuery );
                if( nRS.next(  ) ) {
                    nFeatureNo = nRS.getInt( 1 ) + 1;
                }
                feature.setFeatureNo( nFeatureNo );
                nPStmt.setInt( 1, feature.getSeqNo(  ) );
                nPStmt.setInt( 2, feature.getFeatureNo(  ) );
                nPStmt.setString( 3, feature.getFeatureType(  ) );
                nPStmt.setString( 4, "" );
                nPStmt.setString( 5, feature.getLocationDescription(  ) );
                nPStmt.setInt( 6, feature.getStartPos(  ) );
                nPStmt.setInt( 7, feature.getEndPos(  ) );

                nPStmt.setString( 8, feature.getFeatureBases(  ) );
                // Sense type is always 1 here; the location description is not checked for
                // "complement" as in the single-feature methods.
                nPStmt.setInt( 9, 1 ); // sense type
                nPStmt.setString( 10, "" );
                nPStmt.setBoolean( 11, feature.getStatus(  ) );
                nPStmt.executeUpdate(  );
            }// for ends
        } catch( Exception ex ) {
            System.out.println( "Exception AddFeatureManually in SeqFeatureModule " );

            ex.printStackTrace(  );
        }
    }
    /**
     * Single-type form of getFeatureList: all features of one type for the sequence, read by
     * column name, including sense type and status.
     */
    public List getFeatureList( int p_seqNo, String p_featureType )
    {
        String nQry = "";
        List nFeatures = new ArrayList(  );
        try {
            nQry = "Select * from FEATUREINFO where FEATURETYPE = ? and SEQNO = ?";
            PreparedStatement nPStmt = PAppDataBase.getDatabase(  ).getPreparedStatement( nQry );
            nPStmt.setString( 1, p_featureType );
            nPStmt.setInt( 2, p_seqNo );
            ResultSet nRS = nPStmt.executeQuery(  );
            while( nRS.next(  ) ) {
                SeqFeature feature = new SeqFeature(  );
                feature.setSeqNo( nRS.getInt( "SEQNO" ) );
                feature.setFeatureNo( nRS.getInt( "FEATURENO" ) );
                feature.setFeatureType( nRS.getString( "FEATURETYPE" ) );
                feature.setFeatureName( nRS.getString( "FEATURENAME" ) );
                feature.setLocationDescription( nRS.getString( "LOCATIONDESC" ) );

                feature.setStartPos( nRS.getInt( "STARTPOS" ) );
                feature.setEndPos( nRS.getInt( "ENDPOS" ) );
                feature.setFeatureBases( nRS.getString( "BASES" ) );
                feature.setSenseType( nRS.getInt( "SENSETYPE" ) );
                feature.setStatus( nRS.getBoolean( "STATUS" ) );
                nFeatures.add( feature );

            }
        } catch( Exception ex ) {
            ex.printStackTrace(  );
        }
        return nFeatures;
    }

    /**
     * This method returns ordered list (according to the starting position) of
     * the exons and introns of the features table.
     * 
     * @return Ordered list of the exons
     */
    public List getOrderedExonList( int p_SeqNo, String p_orderBy )
    {
        // Returns exon and intron features of the sequence as Exon objects in the requested order;
        // an invalid order clause makes checkOrderBy throw inside the try, so the result is an
        // empty list and a printed trace.
        List nOrderedExonList = new ArrayList();
        try
        {
            // Only the order clause comes from the caller, after checkOrderBy has validated it;
            // the sequence number is an int and the type filter is fixed text.
            String nQuery = "Select FEATURETYPE, STARTPOS, ENDPOS, FEATURENO from FEATUREINFO "
                    + "where SEQNO = " + p_SeqNo + " AND (FEATURETYPE = 'exon' OR FEATURETYPE = 'intron') " + "ORDER BY "
                    + checkOrderBy( p_orderBy );

            ResultSet nRS = PAppDataBase.getDatabase().executeQuery( nQuery );

            while( nRS.next() )
            {
                String nFeatureType = nRS.getString( "FEATURETYPE" );
                int nStartPosition = nRS.getInt( "STARTPOS" );
                int nEndPosition = nRS.getInt( "ENDPOS" );
                int nFeatureNo = nRS.getInt( "FEATURENO" );
                nOrderedExonList.add( new Exon( nFeatureNo, nStartPosition,
                        nEndPosition, nFeatureType ) );
            }

        } catch( Exception e )
        {
            e.printStackTrace();
        }
        return ( nOrderedExonList );
    }

    /**
     * This method returns ordered list (according to the starting position) of
     * the exons.
     * 
     * @param p_seqNo
     * @param p_orderBy
     * @return
     */
    public List getOrderedExonList_1( int p_seqNo, String p_orderBy )
    {
        // Exons only, with the same order-clause validation; getExonsLocationList calls it with
        // "STARTPOS".
        List nOrderedExonList = new ArrayList(  );
        try {
            String nQuery = "Select FEATURETYPE, STARTPOS, ENDPOS, FEATURENO from FEATUREINFO " + "where SEQNO = " + p_seqNo + " AND FEATURETYPE =  'exon' " + "ORDER BY " + checkOrderBy( p_orderBy );

            ResultSet nRS = PAppDataBase.getDatabase(  ).executeQuery( nQuery );

            while( nRS.next(  ) ) {
                String nFeatureType = nRS.getString( "FEATURETYPE" );
                int nStartPosition = nRS.getInt( "STARTPOS" );
                int nEndPosition = nRS.getInt( "ENDPOS" );
                int nFeatureNo = nRS.getInt( "FEATURENO" );
                nOrderedExonList.add( new Exon( nFeatureNo, nStartPosition, nEndPosition, nFeatureType ) );
            }

        } catch( Exception e ) {
            e.printStackTrace(  );
        }
        return ( nOrderedExonList );
    }

    /**
     * 
     * This method contracts the exons into single exon
     * 
     * @return Single exon
     */
    public List getExonsLocationList( int p_seqNo )
    {
        // Loads the sequence's exons ordered by start position, passes them to d and returns the
        // list produced by its a() method.
        d nContractedExonListObj = null;
        List nOrderedExonList = getOrderedExonList_1( p_seqNo, "STARTPOS" );
        nContractedExonListObj = new d( nOrderedExonList );
        List nContractedExon = nContractedExonListObj.a();
        return ( nContractedExon );
    }

    public void setFeatureNames( int p_seqNo )
    {
        // Renames the exon rows of a sequence in ascending feature-number order as exon1, exon2
        // and so on; for exon feature numbers 4, 7 and 9 the names become exon1, exon2 and exon3.
        try {
            // The template already quotes #FEATURETYPE#, so the bare word exon is substituted.
            String nQuery = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = #SEQNO# AND FEATURETYPE = '#FEATURETYPE#' " + "ORDER BY FEATURENO ASC";
            HashMap < String, String > nSubs = new HashMap < String, String >(  );
            nSubs.put( "#SEQNO#", "" + p_seqNo );
            nSubs.put( "#FEATURETYPE#", "exon" );
            nQuery = PAppDataBase.getQueryManager(  ).getQuery( nQuery, nSubs );

            String nUpdateQuery = "UPDATE FEATUREINFO SET FEATURENAME = ? WHERE FEATURENO = ? AND SEQNO = ?";
            PreparedStatement nPStmt = PAppDataBase.getDatabase(  ).getPreparedStatement( nUpdateQuery );

            ResultSet nRS = PAppDataBase.getDatabase(  ).executeQuery( nQuery );
            int counter = 0;
            // The counter gives names by position in the ordered result, not by feature number,
            // and the one prepared update is rebound for each row.
            while( nRS.next(  ) ) {
                int oFeatureNo = nRS.getInt( "FEATURENO" );
                counter++;
                nPStmt.setString( 1, "exon" + counter );
                nPStmt.setInt( 2, oFeatureNo );
                nPStmt.setInt( 3, p_seqNo );
                nPStmt.executeUpdate(  );
            }

        } catch( Exception e ) {
            e.printStackTrace(  );
        }
    }
    public void addSnpInFeatureInfo( List p_snpInfo )
    {

        // Upserts one Snp row per MLPASnpInfo: an update by sequence, position and the type Snp is
        // tried first and a new row is inserted only when it changes nothing.
        Iterator i = p_snpInfo.iterator(  );
        int count = 0;
        while( i.hasNext(  ) ) {
            count++;
            MLPASnpInfo snpInfo = ( MLPASnpInfo ) ( i.next(  ) );
            try {
                String updateQry = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "UPDATE_PROPS_QRY" );
                PreparedStatement pstmtUpdate = PAppDataBase.getDatabase(  ).getPreparedStatement( updateQry );

                pstmtUpdate.setString( 1, snpInfo.getNewBases(  ) );
                pstmtUpdate.setInt( 3, snpInfo.getSeqNo(  ) );
                pstmtUpdate.setInt( 4, snpInfo.getSNPPosition(  ) );
                pstmtUpdate.setString( 5, "Snp" );
                pstmtUpdate.setBoolean( 2, snpInfo.isSelected(  ) );

                int rowsUpdated = pstmtUpdate.executeUpdate(  );
                if( rowsUpdated == 0 ) {
                    String nQuery1 = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "ADD_PROPS_QRY" );
                    PreparedStatement nPStmt = PAppDataBase.getDatabase(  ).getPreparedStatement( nQuery1 );
                    nPStmt.setInt( 1, snpInfo.getSeqNo(  ) );
                    // New rows take nextFNo, the sequence's maximum feature number plus one, so
                    // several inserts for one sequence get consecutive numbers.
                    nPStmt.setInt( 2, nextFNo( snpInfo.getSeqNo(  ) ) );
                    nPStmt.setString( 3, "Snp" );
                    nPStmt.setString( 4, " " );
                    // The position is used three times: as text for the location description and
                    // as both start and end, so position 245 stores "245", 245 and 245.
                    nPStmt.setString( 5, String.valueOf( snpInfo.getSNPPosition(  ) ) );
                    nPStmt.setInt( 6, snpInfo.getSNPPosition(  ) );
                    nPStmt.setInt( 7, snpInfo.getSNPPosition(  ) );
                    nPStmt.setString( 8, snpInfo.getNewBases(  ) );
                    nPStmt.setInt( 9, 1 ); // sense type
                    nPStmt.setString( 10, "  " );
                    nPStmt.setBoolean( 11, snpInfo.isSelected(  ) );
                    nPStmt.executeUpdate(  );
                }
            } catch( Exception ex ) {
                ex.printStackTrace(  );
            }
        }
    }

    public void updateSnpStatusInFeature( int p_seqNo )
    {
        // Clears the status of every feature of the sequence, then marks only the feature returned
        // by GET_MAX_FEATURENO_FOR_SNP_QRY as selected.
        try {
            String nQuery = "UPDATE FEATUREINFO SET STATUS = ? WHERE SEQNO = ?";
            PreparedStatement pstmtUpdate = PAppDataBase.getDatabase(  ).getPreparedStatement( nQuery );
            pstmtUpdate.setBoolean( 1, false );
            pstmtUpdate.setInt( 2, p_seqNo );
            pstmtUpdate.executeUpdate(  );
            int nFeatNo = -1;
            String nQuery2 = PAppDataBase.getQueryManager(  ).getQuery( itsSectionName, "GET_MAX_FEATURENO_FOR_SNP_QRY" );
            HashMap < String, String > nSubs2 = new HashMap < String, String >(  );
            nSubs2.put( "#SEQNO#", "" + p_seqNo );
            nSubs2.put( "#FEATURETYPE#", "'Snp'" );
            nQuery2 = PAppDataBase.getQueryManager(  ).getQuery( nQuery2, nSubs2 );
            ResultSet nRS2 = PAppDataBase.getDatabase(  ).executeQuery( nQuery2 );
            // When that query returns no row, getInt on the unpositioned result set throws, the
            // catch runs, and all features of the sequence stay unselected.
            nRS2.next(  );
            nFeatNo = nRS2.getInt( 1 );
            String nQuery3 = "UPDATE FEATUREINFO SET STATUS = ? WHERE SEQNO = ? AND FEATURENO = ?";
            PreparedStatement pstmtUpdate2 = PAppDataBase.getDatabase(  ).getPreparedStatement( nQuery3 );
            pstmtUpdate2.setBoolean( 1, true );
            pstmtUpdate2.setInt( 2, p_seqNo );
            pstmtUpdate2.setInt( 3, nFeatNo );
            pstmtUpdate2.executeUpdate(  );
        } catch( Exception ex ) {
            ex.printStackTrace(  );
        }
    }

    /**
     * Returns 0 when the sequence has no Snp rows or a query fails, 1 when at least one Snp has
     * status true, and 2 when Snp rows exist but none is marked; three Snp rows with none selected
     * count 3 and then 0, giving 2.
     */
    public int checkSnpStatusInFeatureInfo( int p_seqNo )
    {
        HashMap nSubs = new HashMap(  );
        int status = 0;
        int count = 0;
        ResultSet nRS = null;
        String nQuery = "";
        nSubs.put( "#SEQNO#", "" + p_seqNo );
        nSubs.put( "#FEATURETYPE#", "Snp" );
        try {
            // These literal templates quote '#FEATURETYPE#' themselves, so the unquoted word Snp
            // is placed in the substitution map.
            nQuery = "SELECT COUNT(FEATURENO) FROM FEATUREINFO WHERE SEQNO =#SEQNO# AND FEATURETYPE = '#FEATURETYPE#'";

            nQuery = PAppDataBase.getQueryManager(  ).getQuery( nQuery, nSubs );
            nRS = PAppDataBase.getDatabase(  ).executeQuery( nQuery );
            while( nRS.next(  ) ) {
                count = nRS.getInt( 1 );
            }
            if( count == 0 )
                return status; // status =0, no snp info in featureinfo table
            nQuery = "SELECT COUNT(FEATURENO) FROM FEATUREINFO WHERE SEQNO =#SEQNO# AND FEATURETYPE = '#FEATURETYPE#' AND STATUS = true";

            nQuery = PAppDataBase.getQueryManager(  ).getQuery( nQuery, nSubs );
            nRS = PAppDataBase.getDatabase(  ).executeQuery( nQuery );
            while( nRS.next(  ) ) {
                count = nRS.getInt( 1 );
            }
            if( count > 0 )
                return 1; // featureinfo table has at least one feature with
                            // status true for the given seqno
            return 2; // status != 1 , no features have status true

        } catch( SQLException ex ) {

        }
        return status;
    }

    /**
     * Returns the feature number of a Snp with status true; if several are marked, the loop keeps
     * the last row returned, and 0 means none was found or the query failed.
     */
    public int getSelFeatureNo( int p_seqNo )
    {
        int status = 0;
        HashMap nSubs = new HashMap(  );
        ResultSet nRS = null;
        String nQuery = "";
        nSubs.put( "#SEQNO#", "" + p_seqNo );
        nSubs.put( "#FEATURETYPE#", "Snp" );
        try {
            nQuery = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO =#SEQNO# AND FEATURETYPE = '#FEATURETYPE#' AND STATUS = true";
            nQuery = PAppDataBase.getQueryManager(  ).getQuery( nQuery, nSubs );
            nRS = PAppDataBase.getDatabase(  ).executeQuery( nQuery );
            while( nRS.next(  ) ) {
                status = nRS.getInt( "FEATURENO" );
            }
            return status;
        } catch( SQLException ex ) {

        }
        return status;
    }

	/**
	 * Builds the text "accession [bases: start]" for the feature, for example "ACC1 [A/G: 120]";
	 * when no row matches, only the accession from the multiplex module is returned, and on an
	 * exception the empty string is returned.
	 */
	public String getFormattedAccSNPString(int seqNo, int location) {
		String query = "";
		String formattedAccString = "";
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FORMATTED_ACCNO_ON_SEQNO_FEATURENO_QRY");
		HashMap map  = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		// The location argument is substituted into #FEATURENO#, so the caller passes a feature
		// number here.
		map.put("#FEATURENO#", String.valueOf(location));
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				formattedAccString = rs.getString("ACCNNO") + " " + "[" + rs.getString("FEATURE_BASES") + ": " + rs.getInt("STARTPOS") + "]"; 
			}
			else{
				formattedAccString = DBModuleFactory.getPPlexMultiplexModule().getAccNo(seqNo);
			}
			rs = null;
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return formattedAccString;
	}

	/**
	 * Lists the numbers of the features used for a sequence and assay type as Integers, with set
	 * and mset numbers fixed at -1, the same defaults that the three-argument addFeatureUsageInfo
	 * writes.
	 */
	public List getFeaturesListUsedForAssay(int seqNo,int assayType){
		ArrayList featureNumbersList = new ArrayList();
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURENO_ON_SEQNO_USEDFOR_QRY");			
			HashMap map = new HashMap();
			map.put("#SETNO#", "-1");
			map.put("#MSETNO#", "-1");
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#USEDFOR#", String.valueOf(assayType));
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				featureNumbersList.add(new Integer (resultSet.getInt(1)));				
			}	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return featureNumbersList;
	}

	/**
	 * True as soon as any sequence in the list has more than one selected Snp, and it stops
	 * checking at that sequence; an empty list gives false.
	 */
	public boolean isMultipleSnpSelected(List seqInfoList){
		boolean result = false;
		SelectedSeqInfo selectedSeqInfo = null;
		List selMutantFeatureList = null;
		for (int index = 0; index < seqInfoList.size(); index++) {
			selectedSeqInfo = (SelectedSeqInfo) seqInfoList.get(index);
			selMutantFeatureList = getSelectedMutationsList_SNPSingleMutants(selectedSeqInfo.getSeqNo());
			if(selMutantFeatureList.size() > 1){
				result = true;
				break;
			}
		}
		return result;
	}

	
	/**
	 * Loads the selected features of the sequence whose mutation type is Snp, with status TRUE
	 * substituted into the template, reading columns through map 0 including the
	 * multiple-mutant-bases flag.
	 */
	private List getSelectedMutationsList_SNPSingleMutants(int seqNo) {
		List mutantsList = new ArrayList();
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_SINGLE_MUTATIONS_RS_ON_SEQNO_QRY");
			// A single type still needs the quoted form, because #MUTATIONTYPE# takes the same
			// list syntax as the joined multi-type strings.
			String mutTyps = "'Snp'";
			
			HashMap map = new HashMap();			
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#STATUS#", "TRUE");
			map.put("#MUTATIONTYPE#", mutTyps);
			sql = PAppDataBase.getQueryManager().getQuery(sql, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);			
			
			HashMap map1 = getColNamesMap(0);
			while (resultSet.next()) {
				
				SeqFeature seqFeature = new SeqFeature();
				seqFeature.setSeqNo(seqNo);
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map1, "FEATURENO")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map1, "FEATURENAME")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map1, "BASES"))); 
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map1, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map1, "ENDPOS")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map1, "LOCATIONDESC")));
				seqFeature.setFeatureType(resultSet.getString(getColumnName(map1, "FEATURETYPE")));
				seqFeature.setIsMultipleMutantBases(resultSet.getBoolean(getColumnName(map1, "ISMULTIPLEMUTANTBASES")));
				mutantsList.add(seqFeature);												
			}			
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}		
		return mutantsList;
	}

	/**
	 * Checks whether any mutations other than SNP are selected or not
	 */
	public boolean isAnyOtherMutationSelected(int seqNo) {
		// True when at least one selected feature of the sequence has type MNP, DIP or Mixed; only
		// the first row is checked.
		boolean result = false;
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			String otherMutationTypes = " ";
			for( int mutTypeIndex = 0 ; mutTypeIndex < itsOtherMutationsTypeArr.length ; mutTypeIndex++){
				otherMutationTypes = otherMutationTypes + "'" + itsOtherMutationsTypeArr[mutTypeIndex] + "',";
			}
			otherMutationTypes = otherMutationTypes.substring(0 , otherMutationTypes.length()-1);
			
			HashMap map = new HashMap();			
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#STATUS#", "TRUE");
			map.put("#MUTATIONTYPE#", otherMutationTypes);
			sql = PAppDataBase.getQueryManager().getQuery(sql, map);
			ResultSet resultSet  = PAppDataBase.getDatabase().executeQuery(sql);
			if (resultSet.next()) {
				result = true;			
			}			
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}		
		return result;
	}

	/**
	 * Loads every selected feature of the sequence across all four mutation types; this loader
	 * also reads the wild bases, which the Snp-only and other-type loaders skip.
	 */
	public List getSelectedMutationsList_All(int seqNo) {
		List mutantsList = new ArrayList();
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			String mutationTypes = " ";
			for( int mutTypeIndex = 0 ; mutTypeIndex < itsAllMutationsTypeArr.length ; mutTypeIndex++){
				mutationTypes = mutationTypes + "'" + itsAllMutationsTypeArr[mutTypeIndex] + "',";
			}
			mutationTypes = mutationTypes.substring(0 , mutationTypes.length()-1);
			
			HashMap map = new HashMap();			
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#STATUS#", "TRUE");
			map.put("#MUTATIONTYPE#", mutationTypes);
			sql = PAppDataBase.getQueryManager().getQuery(sql, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);			
			
			HashMap map1 = getColNamesMap(0);
			while (resultSet.next()) {
				
				SeqFeature seqFeature = new SeqFeature();
				seqFeature.setSeqNo(seqNo);
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map1, "FEATURENO")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map1, "FEATURENAME")));
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map1, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map1, "ENDPOS")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map1, "BASES"))); 
				seqFeature.setWildBases(resultSet.getString(getColumnName(map1, "WILDBASES")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map1, "LOCATIONDESC")));
				seqFeature.setFeatureType(resultSet.getString(getColumnName(map1, "FEATURETYPE")));
				seqFeature.setIsMultipleMutantBases(resultSet.getBoolean(getColumnName(map1, "ISMULTIPLEMUTANTBASES")));
				mutantsList.add(seqFeature);												
			}			
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}		
		return mutantsList;
	}

	/**
	 * True when getSelectedFeatureList finds any Snp of the sequence with status TRUE.
	 */
	public boolean isAnySnpSelected(int seqNo) {
		boolean result = false;
		List selectedSnpList = getSelectedFeatureList(seqNo,"Snp");
		if (selectedSnpList.isEmpty()) { 
			result = false;
		}
		else{
			result = true;
		}
		return result;
	}

	/**
	 * Reads selected features by column position 1 to 8, like getFeatureList_TODO, so the query's
	 * column order matters; the type is substituted unquoted and the status is not copied onto the
	 * objects.
	 */
	public List getSelectedFeatureList(int seqNo,String featureType){
		
		List list = new ArrayList(); 		
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_FEATURE_ON_SEQNO_QRY");
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#FEATURETYPE#", featureType);
			map.put("#STATUS#", "TRUE");
			
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query); 			
			while(resultSet.next()){				
				 SeqFeature seqFeature = new SeqFeature();				
				 seqFeature.setSeqNo(resultSet.getInt(1));			
				 seqFeature.setFeatureNo(resultSet.getInt(2));
				 seqFeature.setFeatureType(resultSet.getString(3));
				 seqFeature.setFeatureName(resultSet.getString(4));
				 seqFeature.setLocationDescription(resultSet.getString(5));				
				 seqFeature.setStartPos(resultSet.getInt(6));				 
				 seqFeature.setEndPos(resultSet.getInt(7));
				 seqFeature.setFeatureBases(resultSet.getString(8));
				 list.add(seqFeature);				
			}				
		}		
		catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Records usage with set and mset numbers of -1, the values getFeaturesListUsedForAssay
	 * filters on.
	 */
	public void addFeatureUsageInfo(int seqNo, int featureNo ,int mode){
		addFeatureUsageInfo(seqNo, featureNo, -1, -1, mode);
	}

	public void addFeatureUsageInfo(int seqNo, int featureNo , int SetNo , int msetNo , int mode){		
		// Usage entries matched by the same five values are deleted before the insert, so
		// repeating the call does not stack up identical rows.
		deleteFeatureUsageInfo(seqNo, featureNo, SetNo, msetNo, mode);
		try{			
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_USAGE_INFO_QRY");
			PreparedStatement featureUsePreparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			featureUsePreparedStatement.setInt(1, seqNo);
			featureUsePreparedStatement.setInt(2, featureNo);
			featureUsePreparedStatement.setInt(3, SetNo);
			featureUsePreparedStatement.setInt(4, msetNo);
			featureUsePreparedStatement.setInt(5, mode);
			featureUsePreparedStatement.executeUpdate();			
		}
		catch(Exception exception){
			exception.printStackTrace();
		}
	}

	/**
	 * Sets the status of every Snp feature of the sequence to the given value in one prepared
	 * update.
	 */
	public void UpdateStautsInFeatureInfoTable(int seqNo,boolean status){
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ALL_SNPINFO_STATUS_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedStatement.setBoolean(1, status);			
			preparedStatement.setInt(2, seqNo);
			preparedStatement.setString(3, "Snp");
			preparedStatement.executeUpdate();
		}
		catch(SQLException exception){
			exception.printStackTrace();
		}
	}

	
	/**
	 * Unlike the two-argument updateFeatureSel, this changes only the named feature's status and
	 * leaves the other features of the sequence as they are.
	 */
	public void updateFeatureSel(int seqNo,int featureNo,boolean status){
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATUREINFO_STATUS_QRY");
			PreparedStatement preparedStatement = PAppDataBase.getDatabase().getPreparedStatement(query);
			preparedStatement.setBoolean(1, status);			
			preparedStatement.setInt(2, seqNo);
			preparedStatement.setInt(3, featureNo);
			preparedStatement.executeUpdate();
		}
		catch(SQLException exception){
			exception.printStackTrace();
		}
	}

	/**
	 * Sets the status of every MNP, DIP and Mixed feature of the sequence; the boolean is
	 * substituted as the text true or false.
	 */
	public void updateAllOtherMuationStatus(int seqNo , boolean status){
		String sql = "";
		
		String otherMutationTypes = " ";
		for( int mutTypeIndex = 0 ; mutTypeIndex < itsOtherMutationsTypeArr.length ; mutTypeIndex++){
			otherMutationTypes = otherMutationTypes + "'" + itsOtherMutationsTypeArr[mutTypeIndex] + "',";
		}
		otherMutationTypes = otherMutationTypes.substring(0 , otherMutationTypes.length()-1);
		
		sql = PAppDataBase.getQueryManager().getQuery(itsSectionName , "UPDATE_ALL_OTHER_MUTATION_STATUS_QRY");		
		HashMap map = new HashMap();
		map.put("#STATUS#", String.valueOf(status));
		map.put("#SEQNO#", String.valueOf(seqNo));		
		map.put("#MUTATIONTYPE#", otherMutationTypes);		
		sql = PAppDataBase.getQueryManager().getQuery(sql, map);
		
		PAppDataBase.getDatabase().executeUpdate(sql);
	}

	public boolean isMultipleSNPUsedInMuxSeq(int msetNo , int seqno){
		boolean status = false;
		try {
			// Checks whether the usage table holds two or more rows for this sequence and mset;
			// any failure counts as false.
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONMSET_ONSEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqno));
			map.put("#MSETNO#", String.valueOf(msetNo));			
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			
			// True when at least two rows exist.
			if(resultSet.next()){				
				if(resultSet.next()){
					status = true;
				}
			}	
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return status;
	}

	
	/**
	 * True when the sequence has any selected feature of any of the four mutation types.
	 */
	public boolean isAnyMutationSelected(int seqNo) {
		boolean result = false;
		List selectedMutantsList = getSelectedMutationsList_All(seqNo);
		if (selectedMutantsList.isEmpty()) { 
			result = false;
		}
		else{
			result = true;
		}
		return result;
	}

	/**
	 * Returns the sequence's SNPSTATUS text from the first row, or the empty string when there is
	 * no row or the query fails.
	 */
	public String getSnpStatus(int seqNo){		
		String query = "";
		String status = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPSTATUS_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));			
			query = PAppDataBase.getQueryManager().getQuery(query, map);			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			if (resultSet.next()) {
				status = resultSet.getString("SNPSTATUS");
			}
		} catch (SQLException exception) {
			exception.printStackTrace();
		}		
		return status;
	}

	
	/**
	 * Same loader as the all-types version, restricted to MNP, DIP and Mixed and without reading
	 * wild bases.
	 */
	public List getSelectedMutationsList_Other(int seqNo) {
		List otherMutantsList = new ArrayList();
		String sql = "";
		try {
			sql = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
			String mutationTypes = " ";
			for( int mutTypeIndex = 0 ; mutTypeIndex < itsOtherMutationsTypeArr.length ; mutTypeIndex++){
				mutationTypes = mutationTypes + "'" + itsOtherMutationsTypeArr[mutTypeIndex] + "',";
			}
			mutationTypes = mutationTypes.substring(0 , mutationTypes.length()-1);
			
			HashMap map = new HashMap();			
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#STATUS#", "TRUE");
			map.put("#MUTATIONTYPE#", mutationTypes);
			sql = PAppDataBase.getQueryManager().getQuery(sql, map);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);			
			
			HashMap map1 = getColNamesMap(0);
			while (resultSet.next()) {
				
				SeqFeature seqFeature = new SeqFeature();
				seqFeature.setSeqNo(seqNo);
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map1, "FEATURENO")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map1, "FEATURENAME")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map1, "BASES")));  
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map1, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map1, "ENDPOS")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map1, "LOCATIONDESC")));
				seqFeature.setFeatureType(resultSet.getString(getColumnName(map1, "FEATURETYPE")));
				seqFeature.setIsMultipleMutantBases(resultSet.getBoolean(getColumnName(map1, "ISMULTIPLEMUTANTBASES")));
				otherMutantsList.add(seqFeature);												
			}			
		} 
		catch (Exception exception) {
			exception.printStackTrace();
		}		
		return otherMutantsList;
	}

	
	/**
	 * Converts each selected Snp of the sequence into a Mutation whose SNP location and start
	 * position both come from the feature's start.
	 */
	public List getSNPResultList(int seqNo){
		Mutation resultMutation = new Mutation();
		List mutationList = new ArrayList();
		List snpList = getSelectedFeatureList(seqNo,"Snp");		
		for(int index=0; index < snpList.size(); index++){
			Mutation mutation = new Mutation();
			SeqFeature selectedSNP = (SeqFeature) snpList.get(index);
			mutation.setSeqNo(selectedSNP.getSeqNo());
			mutation.setFeatureNo(selectedSNP.getFeatureNo());
			mutation.setSNPLocation(selectedSNP.getStartPos());
			mutation.setStartPos(selectedSNP.getStartPos());
			mutation.setFeatureBases(selectedSNP.getFeatureBases());
			
			mutationList.add(mutation);
		}		
		return mutationList;
	}

	/**
	 * Builds table rows of [status, type, feature string, start, sequence number, feature number]
	 * for each MNP, DIP or Mixed feature; if getMutationRS returned null, the first next() throws
	 * and the empty vector is returned.
	 */
	public Vector getOtherMutationDataVector(int seqNo){
		Vector data = new Vector();
		ResultSet mutatantResultSet = getMutationRS(seqNo);
		try {
			while (mutatantResultSet.next()) {
				// The result set is already on the current row here, which
				// getFeatureObject(ResultSet) requires because it does not advance it.
				SeqFeature seqFeature = getFeatureObject(mutatantResultSet);
				Vector rowData = new Vector();
				rowData.add(new Boolean(seqFeature.getStatus()));
				rowData.add(seqFeature.getFeatureType());
				rowData.add(seqFeature.getFeatureString());
				rowData.add(new Integer(seqFeature.getStartPos()).toString());
				rowData.add(new Integer(seqFeature.getSeqNo()).toString());
				rowData.add(new Integer(seqFeature.getFeatureNo()).toString());
				data.add(rowData);
			}
			return data;
		} catch (Exception exception) {
			exception.printStackTrace();	
		}		
		
		return data;
	}

	
	public Vector getOtherMutationDataVector(int seqNo,String[] mutantTypes){
		Vector data = new Vector();
		ResultSet mutatantResultSet = getMutationRS(seqNo, mutantTypes);
		SeqFeature seqFeature = getFeatureObject(mutatantResultSet);
		Vector rowData = new Vector();
		rowData.add(new Boolean(seqFeature.getStatus()));
		rowData.add(seqFeature.getFeatureType());
		rowData.add(seqFeature.getFeatureString());
		rowData.add(new Integer(seqFeature.getStartPos()).toString());
		rowData.add(new Integer(seqFeature.getSeqNo()).toString());
		rowData.add(new Integer(seqFeature.getFeatureNo()).toString());
		return data;
	}

	/**
	 * Wraps the single-feature load in a Mutation; SNP location and start position are both set
	 * from the feature's start.
	 */
	public Mutation getSNPResult(int seqNo ,int featureNo){
		Mutation resultMutation = new Mutation();
		SeqFeature selectedSNP = getFeatureObject(seqNo, featureNo);
		
		resultMutation.setSeqNo(selectedSNP.getSeqNo());
		resultMutation.setFeatureNo(selectedSNP.getFeatureNo());
		resultMutation.setSNPLocation(selectedSNP.getStartPos());
		resultMutation.setStartPos(selectedSNP.getStartPos());
		resultMutation.setFeatureBases(selectedSNP.getFeatureBases());
		resultMutation.setWildBases(selectedSNP.getWildBases());
		resultMutation.setFeatureType(selectedSNP.getFeatureType());
		
		return resultMutation;
	}

	
	/**
	 * Removes every usage entry of the given mset, whatever its sequence, feature, set or mode.
	 */
	public void deleteFeatureUsageInfoMSet(int msetNo) {
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_MSET_QRY");
		HashMap map = new HashMap();
		map.put("#MSETNO#", String.valueOf(msetNo));		
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	
	/**
	 * Fills all five keys, so only entries matching sequence, feature, set, mset and mode together
	 * are targeted; addFeatureUsageInfo calls it before each insert.
	 */
	public void deleteFeatureUsageInfo(int seqNo, int featureNo , int setNo , int msetNo , int mode) {		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FEATURE_INFO_USAGE_QRY_SET_MSET");
		HashMap map = new HashMap();
		map.put("#SEQNO#", String.valueOf(seqNo));
		map.put("#FEATURENO#", String.valueOf(featureNo));
		map.put("#SETNO#", String.valueOf(setNo));
		map.put("#MSETNO#", String.valueOf(msetNo));
		map.put("#MODE#", String.valueOf(mode));

		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);
	}

	/**
	 * Joins the requested types into a quoted list, for example {"MNP","DIP"} becomes "
	 * 'MNP','DIP'", and returns the open result set of matching features of the sequence.
	 */
	public ResultSet getMutationRS(int seqNo,String[] mutantTypes){
		
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
			
			String mutantTypeStr = " ";
			for( int typeIndex = 0 ; typeIndex < mutantTypes.length ; typeIndex++){
				mutantTypeStr = mutantTypeStr + "'" + mutantTypes[typeIndex] + "',";
			}
			mutantTypeStr = mutantTypeStr.substring(0 , mutantTypeStr.length()-1);
			
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#MUTATIONTYPE#", mutantTypeStr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
		} catch (Exception exception) {
			exception.printStackTrace();			
		}
		return PAppDataBase.getDatabase().executeQuery(query);
	}

	/**
	 * Same as the array overload with the fixed MNP, DIP and Mixed list, but it returns null when
	 * building or running the query throws.
	 */
	public ResultSet getMutationRS(int seqNo){
		ResultSet resultSet = null;
		String query = "";
		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
			
			String mutantTypeStr = " ";
			for( int typeIndex = 0 ; typeIndex < itsOtherMutationsTypeArr.length ; typeIndex++){
				mutantTypeStr = mutantTypeStr + "'" + itsOtherMutationsTypeArr[typeIndex] + "',";
			}
			mutantTypeStr = mutantTypeStr.substring(0 , mutantTypeStr.length()-1);
			
			
			HashMap map = new HashMap();
			map.put("#SEQNO#", String.valueOf(seqNo));
			map.put("#MUTATIONTYPE#", mutantTypeStr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);			
			
			return PAppDataBase.getDatabase().executeQuery(query);
		} catch (Exception exception) {
			exception.printStackTrace();			
		}
		return resultSet;
	}

	/**
	 * Reads the row the result set is currently on, without calling next(), so the caller
	 * positions it first; a null result set yields an empty SeqFeature.
	 */
	public SeqFeature getFeatureObject(ResultSet resultSet) {
		HashMap map = getColNamesMap(0);
		SeqFeature seqFeature = new SeqFeature();
		try {
			
			if(resultSet != null){
				seqFeature.setStatus(resultSet.getBoolean(getColumnName(map, "STATUS")));
				seqFeature.setFeatureName(resultSet.getString(getColumnName(map, "FEATURENAME")));
				seqFeature.setFeatureBases(resultSet.getString(getColumnName(map, "BASES")));
				seqFeature.setWildBases(resultSet.getString(getColumnName(map, "WILDBASES")));
				seqFeature.setStartPos(resultSet.getInt(getColumnName(map, "STARTPOS")));
				seqFeature.setEndPos(resultSet.getInt(getColumnName(map, "ENDPOS")));
				seqFeature.setLocationDescription(resultSet.getString(getColumnName(map, "LOCATIONDESC")));
				seqFeature.setFeatureType(resultSet.getString(getColumnName(map, "FEATURETYPE")));
				seqFeature.setFeatureNo(resultSet.getInt(getColumnName(map, "FEATURENO")));
				seqFeature.setSeqNo(resultSet.getInt(getColumnName(map, "SEQNO")));
			}
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		
		return seqFeature;
	}

    /**
     * Three lists describing the exon groups of the sequence, from the exons and introns in
     * start order: the start positions, the end positions and the names of the features in each
     * group (the exon junction marks of the sequence view). Same as getExonGroups of the feature
     * class (027) under its other name.
     */
    public List getExonsForJuctionRangeList( int p_seqNo )
    {
        List exongroupslist = new ArrayList();
        List exongrouparray1 = new ArrayList();
        List exongrouparray2 = new ArrayList();
        List exongrouparray3 = new ArrayList();
        // The exon and intron rows are loaded in STARTPOS order before grouping, through the same
        // validated ordering as getOrderedExonList.
        ExonMapper exonMapper = new ExonMapper( getOrderedExonList( p_seqNo, "STARTPOS" ) );
        Map groups = exonMapper.getExonGroups();
        // The three lists are filled in one pass over the group keys, so index i in each list
        // describes the same group; each key is read as a list whose first two elements parse as
        // integers.
        for( Iterator iterator = groups.keySet().iterator(); iterator.hasNext(); )
        {
            Object key = iterator.next();
            List exongrouplist = (List)key;
            String exoninfo = groups.get( key ).toString();
            exongrouparray1.add( new Integer( exongrouplist.get( 0 ).toString() ) );
            exongrouparray2.add( new Integer( exongrouplist.get( 1 ).toString() ) );
            exongrouparray3.add( exoninfo.trim() );
        }
        exongroupslist.add( exongrouparray1 );
        exongroupslist.add( exongrouparray2 );
        exongroupslist.add( exongrouparray3 );
        return exongroupslist;
    }

    /**
     * The exons and introns of the sequence mapped by feature number, from the features in start
     * order. Same as getExonMap of the feature class (027) under its other name.
     */
    public Map getExonsIntronLocationMap( int p_seqNo )
    {
        // The map is built from the exon and intron rows of the sequence loaded in STARTPOS order
        // and is returned as ExonMapper produces it.
        ExonMapper exonMapper = new ExonMapper( getOrderedExonList( p_seqNo, "STARTPOS" ) );
        return exonMapper.getExonMap();
    }
}
