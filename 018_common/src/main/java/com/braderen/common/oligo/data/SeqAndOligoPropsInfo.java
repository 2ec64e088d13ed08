/*
 * Carries one sequence feature's identifiers together with its analysis and multiplex outcomes:
 * status codes, error messages and result lists that other code sets. Instances order by sequence
 * number alone, so sorting a list of them arranges them by seqNo in ascending order.
 */
package com.braderen.common.oligo.data;

import java.util.List;

/**
 * Holds a sequence feature together with its analysis and multiplex results:
 * oligo properties, primer pair properties, cross dimers and status/error messages.
 */
public class SeqAndOligoPropsInfo implements Comparable{

    private int itsSeqNo;
    private String itsSeqAccNo;
    /**
     * Stays -1 until setFeatureNo is called.
     */
    private int itsFeatureNo =-1;
    private int itsFeatureLoc;
    private String itsFeatureStatus;
    /**
     * Both status codes start at 0.
     */
    private int itsAnalysisStatus=0;
    private int itsMuxStatus=0;
    /**
     * The three lists stay null until set; setters store the caller's list reference, and getters
     * hand that same list back.
     */
    private List itsOligoPropsList;
    private List itsPrimerPairPropsList;
    private List itsCrossDimersList;
    /**
     * Both error messages start as a single space rather than empty or null.
     */
    private String itsAnalysisErrorMsg=" ";
    private String itsMuxErrorMsg=" ";
    private String[] itsAnalysisErrorMsgArr;
    private int itsAnalysisType =0;
    private boolean isSelectedForAnalysis=false;



    public int getSeqNo() {
        return itsSeqNo;
    }

    public void setSeqNo(int itsSeqNo) {
        this.itsSeqNo = itsSeqNo;
    }

    public String getSeqAccNo() {
        return itsSeqAccNo;
    }

    public void setSeqAccNo(String itsSeqAccNo) {
        this.itsSeqAccNo = itsSeqAccNo;
    }

    public int getFeatureNo() {
        return itsFeatureNo;
    }

    public void setFeatureNo(int itsFeatureNo) {
        this.itsFeatureNo = itsFeatureNo;
    }

    public int getFeatureLoc() {
        return itsFeatureLoc;
    }

    public void setFeatureLoc(int itsLocation) {
        this.itsFeatureLoc = itsLocation;
    }

    public String getFeatureStatus() {
        return itsFeatureStatus;
    }

    public void setFeatureStatus(String itsStatus) {
        this.itsFeatureStatus = itsStatus;
    }

    public int getAnalysisType() {
        return itsAnalysisType;
    }

    public void setAnalysisType(int inAnalysisType) {
        this.itsAnalysisType = inAnalysisType;
    }

    public int getAnalysisStatus() {
        return itsAnalysisStatus;
    }

    public void setAnalysisStatus(int itsAnalysisStatus) {
        this.itsAnalysisStatus = itsAnalysisStatus;
    }

    public int getMuxStatus() {
        return itsMuxStatus;
    }

    public void setMuxStatus(int itsMuxStatus) {
        this.itsMuxStatus = itsMuxStatus;
    }

    public String getAnalysisErrorMsg() {
        return itsAnalysisErrorMsg;
    }

    public void setAnalysisErrorMsg(String itsAnalysisErrorMsg) {
        this.itsAnalysisErrorMsg = itsAnalysisErrorMsg;
    }

    public String[] getAnalysisErrorMsgArr() {
        return itsAnalysisErrorMsgArr;
    }

    public void setAnalysisErrorMsgArr(String[] itsAnalysisErrorMsgArr) {
        this.itsAnalysisErrorMsgArr = itsAnalysisErrorMsgArr;
    }

    public List getOligoPropsList() {
        return itsOligoPropsList;
    }

    public void setOligoPropsList(List itsOligoPropsList) {
        this.itsOligoPropsList = itsOligoPropsList;
    }

    public List getPrimerPairPropsList() {
        return itsPrimerPairPropsList;
    }

    public void setPrimerPairPropsList(List itsPrimerPairPropsList) {
        this.itsPrimerPairPropsList = itsPrimerPairPropsList;
    }

    public List getCrossDimersList() {
        return itsCrossDimersList;
    }

    public void setCrossDimersList(List itsCrossDimersList) {
        this.itsCrossDimersList = itsCrossDimersList;
    }

    @Override
    public int compareTo(Object inToCompare)
    {
        // Throws ClassCastException for any other type. It compares with < and > rather than
        // subtraction, which avoids overflow for far-apart numbers. Entries with the same seqNo
        // compare as 0 whatever their other fields hold.
        SeqAndOligoPropsInfo t = (SeqAndOligoPropsInfo)inToCompare;

        if(this.getSeqNo() < t.getSeqNo())
            return -1;
        if(this.getSeqNo() > t.getSeqNo())
            return 1;
        return 0;
    }

    public String getMuxErrorMsg() {
        return itsMuxErrorMsg;
    }

    public void setMuxErrorMsg(String inMuxErrorMsg) {
        this.itsMuxErrorMsg = inMuxErrorMsg;
    }

    public boolean isSelectedForAnalysis() {
        return isSelectedForAnalysis;
    }

    public void setSelectedForAnalysis(boolean inSelectedForAnalysis) {
        this.isSelectedForAnalysis = inSelectedForAnalysis;
    }

    @Override
    public String toString()
    {
        // Leaves out feature location, feature status, error messages, analysis type and the
        // selection flag; lists that were never set print as "null".
        return "SeqNo: "+getSeqNo()+ " "+
               "Accesion No: "+getSeqAccNo()+"    "+"Feature No: "+getFeatureNo()+"\n"+

               "Analysis Status: "+ getAnalysisStatus()+"\n"+
               "Mux Status: "+ getMuxStatus()+"\n"+
               "CrossDimers: \n"+ getCrossDimersList()+"\n"+
               "PrimerPairList: \n"+ getPrimerPairPropsList()+"\n"+
               "OligoList: \n"+ getOligoPropsList()+"\n";
    }
}
