/*
 * Downloads one SNP record for an assay id and turns it into an NSequence with SNP features and
 * mutations. The query string is the configured server address followed by the trimmed id. load
 * parses the reader either as an ss record via SnpFileParser or as an rs report via NcbiSnpReport,
 * chosen by the constructor used, and records the outcome in the inherited message and key fields.
 * save stores the result through the sequence module only after a successful load, then discards
 * it, so load must come before save.
 */
package com.braderen.oligoproject.snp.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.control.SnpFileParser;
import com.braderen.common.snp.control.NcbiSnpReport;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SnpAccessQuery extends AccessQuery {

    private String itsAssayId;
    private NSequence itsResult;
    private int itsSeqMode;
    /**
     * True for ss records; the rs-id constructor sets it to false so load takes the report path.
     */
    private boolean isSSIdSequence = true;
    private List itsMutationList;

    public SnpAccessQuery(String assayId, int seqMode) {
        super(QueryBundle.getValue("SNP_QUERY_ADDRESS"), "", "", assayId + "-" + "FILE_DL_NOT_START", "FILE_DL_NOT_START");
        itsAssayId = assayId.trim();
        itsSeqMode = seqMode;
    }

    /**
     * Differs from the ss constructor in its address key, the "rs=" argument and the report
     * parsing path it selects.
     */
    public SnpAccessQuery(String assayId, int seqMode, boolean isQueryByRSId) {
        super(QueryBundle.getValue("RS_ID_QUERY_ADDRESS"), "rs=", "", assayId + "-" + "FILE_DL_NOT_START", "FILE_DL_NOT_START");

        itsAssayId = assayId.trim();
        itsSeqMode = seqMode;
        isSSIdSequence = false;

    }

    public void clearResult() {
        // Empties the bases before dropping the reference; needs a non-null result.
        itsResult.setBases(new BigString());
        itsResult = null;
    }

    public Object result() {
        return itsResult;
    }

    public String toString() {
        return itsAssayId;
    }

    public String query() {
        StringBuffer sb = new StringBuffer();
        // The id is appended directly with no separator.
        sb.append(itsServerAddress);
        sb.append(itsAssayId);

        return sb.toString();
    }

    public void save() {
        // Saves only after a successful load; because clearResult nulls the result, a second save
        // does nothing. If addSequence throws, the result is kept.
        if (itsDownLoadMsgKey.equals("FILE_DL_SUCCESS") && itsResult != null) {
            try {
                PApplication.itsSeqModule.addSequence(itsResult);
                clearResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void load(BufferedReader in) {

        // Status is reset first and set to success only at the end of the try, so any failure not
        // mapped below leaves FILE_DL_NOT_START. An interrupted thread parses nothing.
        itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_NOT_START";
        itsDownLoadMsgKey = "FILE_DL_NOT_START";
        if (!Thread.currentThread().isInterrupted()) {

            if (isSSIdSequence) {
                // use SnpFileParser to load sequence        
                SnpFileParser ssRecordParser = new SnpFileParser(in);
                  try {

                    itsResult = ssRecordParser.parse(itsSeqMode);

                    List itsMutations = itsResult.getMutationList();
                    List itsFeatures = getSeqFeatureList(itsMutations);
                    
                    if (itsMutations != null && !itsMutations.isEmpty()){
                        itsResult.addFeatures(itsFeatures);
                        itsResult.setSnpStatus("Selected");
                    }
                    
                    // Derives checked mutations from the features just added; it must run after
                    // addFeatures to see them.
                    transformSnpToMutation();  // prepare mutations for snp.
                    itsResult.setAccNo("ss"+itsAssayId);

                    itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_SUCCESS";
                    itsDownLoadMsgKey = "FILE_DL_SUCCESS";

                } catch (com.braderen.common.general.exception.FormatException ne) {
                    itsDownLoadMsg = itsAssayId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");
                    itsDownLoadMsgKey = "FILE_INV_FORMAT";
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_NOT_START";
                    itsDownLoadMsgKey = "FILE_DL_NOT_START";

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The reader is closed on every path through the parse, success or
                        // failure.
                        in.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            } else {
                NcbiSnpReport rsRecord = new NcbiSnpReport();
                try {
                    rsRecord.parseReport(in);

                    // status 2 marks an invalid rs record
                    if (rsRecord.state == 2) {

                        itsDownLoadMsg = itsAssayId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");
                        itsDownLoadMsgKey = "FILE_INV_FORMAT";
                    } else {

                        itsResult = new NSequence();
                        itsResult.setAccNo("rs"+itsAssayId);
                        itsResult.setDefinition(rsRecord.getLocus());
                        // Fields the report does not carry get fixed values here.
                        itsResult.setGINo(0);
                        itsResult.setOriginalFormat(6);
                        itsResult.setSource(10);
                        itsResult.setSeqMode(itsSeqMode);
                        itsResult.setBases(new BigString(rsRecord.getSequence()));

                                              

                        // rs results keep the report's mutations as the mutation list and do not
                        // go through transformSnpToMutation.
                        itsMutationList = rsRecord.getMutations();

                        itsResult.setMutationList(itsMutationList);
                        List itsFeatures = getSeqFeatureList(itsMutationList);
                        itsResult.addFeatures(itsFeatures);

                        itsDownLoadMsg = itsAssayId + "- " + "FILE_DL_SUCCESS";
                        itsDownLoadMsgKey = "FILE_DL_SUCCESS";

                    }
                } catch (Exception e) {
                    itsDownLoadMsg = itsAssayId + "- " + QueryBundle.getValue("SNPFILE_INV_FORMAT");
                    itsDownLoadMsgKey = "FILE_INV_FORMAT";
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds one Snp feature per mutation whose type is "Snp", copying its positions and wild
     * bases. The first mutant base becomes both the feature bases and the value of a qualifier
     * with a null key, so each such mutation needs at least one mutant base. Marks the first
     * feature and the result as selected, so itsResult must already be set.
     */
    public List getSeqFeatureList(List mutations) {

        List itsFeatures = new ArrayList();
        Mutation mutationRef;
        SeqFeature seqFeatureRef;
        Qualifier qualifierRef;

        for (int i = 0; i < mutations.size(); i++) {

            mutationRef = (Mutation) mutations.get(i);
            if (mutationRef.getFeatureType().equals("Snp")) {
                seqFeatureRef = new SeqFeature();
                qualifierRef = new Qualifier();
                seqFeatureRef.setLocationDescription(mutationRef.getLocationDescription());
                seqFeatureRef.setStartPos(mutationRef.getStartPos());
                seqFeatureRef.setEndPos(mutationRef.getEndPos());
                seqFeatureRef.setFeatureType("Snp");
                seqFeatureRef.setWildBases(mutationRef.getWildBases());
                seqFeatureRef.setFeatureBases((String)mutationRef.getMutantBasesList().get(0));
                seqFeatureRef.setFeatureNo(mutationRef.getFeatureNo());
                qualifierRef.setQualkey(null);
                qualifierRef.setValue((String) mutationRef.getMutantBasesList().get(0));
                seqFeatureRef.addQualifier(qualifierRef);
                itsFeatures.add(seqFeatureRef);
            }
        }

        if (itsFeatures.size()>0){
            itsResult.setSnpStatus("Selected"); // by default, the 1st one is selected.
            ((SeqFeature)itsFeatures.get(0)).setStatus(true);
        }
        
        return itsFeatures;
    }

    public void transformSnpToMutation(){
        List itsOtherMutations = new ArrayList();

        List itsFeatures =  itsResult.getFeatureList();
        SeqFeature seqFeatureRef;

        Mutation mutationRef;

        for (int i = 0; i < itsFeatures.size(); i++){
            seqFeatureRef =  (SeqFeature) itsFeatures.get(i);
            if (seqFeatureRef.getFeatureType().equals("Snp")){

                mutationRef = new Mutation();
                mutationRef.setStartPos(seqFeatureRef.getStartPos());
                mutationRef.setEndPos(seqFeatureRef.getEndPos());
                mutationRef.setFeatureType("Snp");
                // Positions are 1-based: start 5 gives substring(4,5), the fifth base. With wild
                // base "A" and qualifier "G" the site is "A/G".
                mutationRef.setWildBases(itsResult.getBases().substring(seqFeatureRef.getStartPos()-1, seqFeatureRef.getStartPos()));
                // Takes the mutant base from the first qualifier, as getSeqFeatureList stores it.
                Qualifier qualifierRef = (Qualifier) seqFeatureRef.getQualifierList().get(0);

                String mutantBase = qualifierRef.getValue();
                mutationRef.setMutationSite(mutationRef.getWildBases()+"/"+mutantBase);
                mutationRef.setFeatureBases(mutationRef.getWildBases()+"/"+mutantBase);
                List itsMutantBases = new ArrayList();
                itsMutantBases.add(mutantBase);
                mutationRef.setMutantBasesList(itsMutantBases);

                itsOtherMutations.add(mutationRef);
            }

        } 
       
        if (itsOtherMutations.size()>0){
            itsResult.setSnpStatus("Selected"); // by default, the 1st one is selected.
            ((Mutation) itsOtherMutations.get(0)).setChecked(true);
        } 
                
        // Called even when no Snp feature was found, with an empty list.
        itsResult.addOtherMutation(itsOtherMutations);
    }

    public List getMutationList(){
        return itsMutationList;
    }

    public void setMutationList(List mutationList){
        this.itsMutationList = mutationList;
    }
}
