/*
 * Defines string tokens, each made of its constant name wrapped in '#' marks, for use as markers
 * in text that other code fills in. Interface fields are implicitly public, static and final, so
 * callers read them as PlaceholderTokens.NAME or inherit them by implementing the interface.
 */
package com.braderen.oligoproject.general.database;

/**
 * Placeholder tokens.
**/

public interface PlaceholderTokens  {

    /**
     * Each value is a compile-time constant, so the compiler copies it into the classes that use
     * it; after a value changes, those classes must be recompiled to see the new one.
     */
    final String SEQNO = "#SEQNO#";
    final String TEMPLATENO = "#TEMPLATENO#";
    final String METHYLSEQTYPE = "#METHYLSEQTYPE#";
    final String METHYLSTRANDOLIGOTYPE = "#METHYLSTRANDOLIGOTYPE#";
    final String METHYL_SEQ_TYPES_SET = "#METHYL_SEQ_TYPES_SET#";
    final String PROBESETNO = "#PROBESETNO#";
    final String PRIMERPAIRSETNO = "#PRIMERPAIRSETNO#";
    final String TEMPLATENOSET = "#TEMPLATENOSET#";
    final String PRIMERPAIRTYPE = "#PRIMERPAIRTYPE#";
    final String PARAMETERFOR = "#PARAMETERFOR#";
    final String MODETYPE = "#MODETYPE#";
    final String USEDFOR = "#USEDFOR#";
    final String FEATURENO = "#FEATURENO#";
    final String FEATURETYPE = "#FEATURETYPE#";
    /**
     * "#FEATURETYPE#" and "#FEATURETYPE2#" stay distinct, since the first has '#' where the second
     * has '2'.
     */
    final String FEATURETYPE2 = "#FEATURETYPE2#";
    final String STATUS = "#STATUS#";
    final String MSEQNO = "#MSEQNO#";
    final String SEQTYPE = "#SEQTYPE#";
    final String FRAG_SEQTYPE = "#FRAG_SEQTYPE#";
    final String ACCNNO = "#ACCNNO#";
    final String STARTINDX = "#STARTINDX#";
    final String OFFSET = "#OFFSET#";
    final String CH_NO = "#CH_NO#";
    final String CH_CHECKED = "#CH_CHECKED#";
    final String SNP_NO = "#SNP_NO#";
    final String SNP_LOCATION = "#SNP_LOCATION#";
    final String RCONDITIONTYPE = "#RCONDITIONTYPE#";
    final String PARAMTYPE = "#PARAMTYPE#";
    final String PP_NO = "#PP_NO#";
    final String PP_CHECKED = "#PP_CHECKED#";
    final String PB_NO = "#PB_NO#";
    final String PB_CHECKED = "#PB_CHECKED#";
    /**
     * The closing '#' keeps tokens that share a prefix apart. "#PB_NO#" does not occur inside
     * "#PB_NOPREV#" or "#PB_NONEW#", because after PB_NO the first has '#' while the others have
     * 'P' and 'N'.
     */
    final String PB_NOPREV = "#PB_NOPREV#";
    final String PB_NONEW = "#PB_NONEW#";
    final String STATUS_COL = "#STATUS_COL#";
    final String PRIMERSTATUS = "#PRIMERSTATUS#";
    final String PROBESTATUS = "#PROBESTATUS#";
    final String PPBLASTSTATUS = "#PPBLASTSTATUS#";
    final String PROBEBLASTSTATUS = "#PROBEBLASTSTATUS#";
    final String AMPLBLASTSTATUS = "#AMPLBLASTSTATUS#";
    final String SEQBLASTSTATUS = "#SEQBLASTSTATUS#";
    final String SEQNOS_STR = "#SEQNOS_STR#";
    final String PBNOS_STR = "#PBNOS_STR#";
    final String PPNOS_STR = "#PPNOS_STR#";
    final String PPNOS_STRA = "#PPNOS_STRA#";
    final String PPNOS_STRB = "#PPNOS_STRB#";
    /**
     * The same holds here: "#SEQNO#" is not a substring of "#SEQNOA#", so searching a text for one
     * token cannot match the other.
     */
    final String SEQNOA = "#SEQNOA#";
    final String SEQNOB = "#SEQNOB#";
    final String COLUMNSSET = "#COLUMNSSET#";
    final String SEQNOSET = "#SEQNOSET#";
    final String GROUPNO = "#GROUPNO#";
    final String APPKEY = "#APPKEY#";
    final String FRAGMENTNO = "#FRAGMENTNO#";
    final String SEARCHTYPE = "#SEARCHTYPE#";
    final String BLASTSEARCHMODE = "#BLASTSEARCHMODE#";
    final String E_VALUE = "#E_VALUE#";
    final String P_ID_VALUE = "#P_ID_VALUE#";
    final String IS_E_VALUE_SELECTED = "#IS_E_VALUE_SELECTED#";
    final String IS_P_ID_VALUE_SELECTED = "#IS_P_ID_VALUE_SELECTED#";
    final String JOINING_OPERATOR = "#JOINING_OPERATOR#";
    final String MICRB_E_VALUE = "#MICRB_E_VALUE#";
    final String MUTATIONTYPE = "#MUTATIONTYPE#";
    final String BLASTFOR = "#BLASTFOR#";
    final String BLASTFORSETA = "#BLASTFORSETA#";
    final String BLASTFORSETB = "#BLASTFORSETB#";
    final String MODE = "#MODE#";
    final String BLASTID = "#BLASTID#";
    final String PRIMERPAIRNO = "#PRIMERPAIRNO#";
    final String PROBENOS = "#PROBENOS#";
    final String BEACONNO = "#BEACONNO#";
    /**
     * TYPE and TYPESET, like MODE and MODETYPE, differ only after the shared prefix, where '#'
     * against 'S' or 'T' keeps them distinct.
     */
    final String TYPE = "#TYPE#";
    final String TYPESET = "#TYPESET#";
    final String INNER_PRIMER = "#INNER_PRIMER#";
    final String OUTER_PRIMER = "#OUTER_PRIMER#";
    final String VAL = "#VAL#";
    final String SORT_COL = "#SORT_COL#";
    final String MUXGROUPNO = "#MUXGROUPNO#";
    final String MUXSETNO = "#MUXSETNO#";
    final String GROUPNOSET = "#GROUPNOSET#";
    final String SET_CHECKED = "#SET_CHECKED#";
    final String CPGISLANDNO = "#CPGISLANDNO#";
    final String DELCPGISLANDNO = "#DELCPGISLANDNO#";
    final String CHECKED = "#CHECKED#";
    final String SEQSTRANDTYPE = "#SEQSTRANDTYPE#";
    final String CPGISLANDSTATUS = "#CPGISLANDSTATUS#";
    final String SEQNOLIST = "#SEQNOLIST#";
    final String ANALYSISTYPE = "#ANALYSISTYPE#";
    final String SCORPIONNO = "#SCORPIONNO#";
    final String NEXTBEACONNO = "#NEXTBEACONNO#";
    final String SCORP_PTH_NO = "#SCORP_PTH_NO#";
    final String TABLENAME = "#TABLENAME#";
    /**
     * Equal in value to PRIMERPAIRNO, so the two names are interchangeable: any text holding this
     * token holds PRIMERPAIRNO's token too.
     */
    final String PRIMERPAIRNO_TOKEN2 = "#PRIMERPAIRNO#";
    final String ISMULTIPLEXED = "#ISMULTIPLEXED#";
    final String PROBESEARCHSTATUS = "#PROBESEARCHSTATUS#";
}
