/*
 * String placeholder tokens, each wrapped in '#', that serve as keys in the replacement maps
 * handed to QueryManager.getQuery(query, Map). That method replaces every occurrence of a key in
 * the query text with the value's toString(), so a query held in the XML file must contain the
 * token's string, not the field's name. As interface fields they are implicitly public static
 * final. Each value has '#' only at its two ends, so no token can appear inside another, and the
 * order in which replacements are applied does not change the result.
 */
package com.braderen.oligoproject.general.database;

public interface IAttribute {
	
		public String SEQNO= "#SEQNO#";
		public String PARAMETERFOR= "#PARAMETERFOR#";
		public String USEDFOR= "#USEDFOR#";
		public String FEATURENO= "#FEATURENO#";
		public String FEATURETYPE= "#FEATURETYPE#";
		public String STATUS= "#STATUS#";
		public String MSEQNO= "#MSEQNO#";
		public String SEQTYPE= "#SEQTYPE#";
		public String FRAG_SEQTYPE= "#FRAG_SEQTYPE#";
		public String ACCNNO= "#ACCNNO#";
		/**
		 * Differs from STARTINDEX further down ("#STARTINDX#" versus "#STARTINDEX#"), so a query
		 * must use the exact spelling that its caller puts in the map.
		 */
		public String STARTINDX= "#STARTINDX#";
		public String OFFSET= "#OFFSET#";
		public String CH_NO= "#CH_NO#";
		public String CH_CHECKED= "#CH_CHECKED#";
    	public String SNP_NO= "#SNP_NO#";
		public String SNP_LOCATION= "#SNP_LOCATION#";
		public String RCONDITIONTYPE= "#RCONDITIONTYPE#";
    	public String PARAMTYPE= "#PARAMTYPE#";
    	public String PP_NO= "#PP_NO#";
    	public String PP_CHECKED= "#PP_CHECKED#";
    	public String PB_NO= "#PB_NO#";
    	public String PB_CHECKED= "#PB_CHECKED#";
    	public String PB_NOPREV= "#PB_NOPREV#";
    	public String PB_NONEW= "#PB_NONEW#";
    	public String STATUS_COL= "#STATUS_COL#";
    	public String PRIMERSTATUS= "#PRIMERSTATUS#";
    	public String PROBESTATUS= "#PROBESTATUS#";
    	public String PPBLASTSTATUS= "#PPBLASTSTATUS#";
    	public String PROBEBLASTSTATUS= "#PROBEBLASTSTATUS#";
    	public String AMPLBLASTSTATUS= "#AMPLBLASTSTATUS#";
    	public String SEQBLASTSTATUS= "#SEQBLASTSTATUS#";
    	public String SEQNOS_STR= "#SEQNOS_STR#";
    	public String PBNOS_STR= "#PBNOS_STR#";
    	public String PPNOS_STR= "#PPNOS_STR#";
    	public String PPNOS_STRA= "#PPNOS_STRA#";
    	public String PPNOS_STRB= "#PPNOS_STRB#";
    	public String SEQNOA= "#SEQNOA#";
    	public String SEQNOB= "#SEQNOB#";
    	/**
    	 * The token text differs from the field name: the query must contain "#COLUMNSSET#", and
    	 * EXPORT_SEQNOS below likewise expects "#SEQNOSET#".
    	 */
    	public String EXPORT_COLUMNS="#COLUMNSSET#"; //for export records
    	public String EXPORT_SEQNOS="#SEQNOSET#";
    	public String GROUPNO="#GROUPNO#";
    	public String APPKEY="#APPKEY#";
    	/**
    	 * Substituted as "#FRAGMENTNO#", without the underscore the field name has.
    	 */
    	public String FRAGMENT_NO="#FRAGMENTNO#";
    	public String BLASTFOR="#BLASTFOR#";
    	public String BLASTFORSETA="#BLASTFORSETA#";
    	public String BLASTFORSETB="#BLASTFORSETB#";
    	public String MODE="#MODE#";
    	public String BLASTID="#BLASTID#";
    	/**
    	 * Substituted as "#PRIMERPAIRNO#", not as "#PPAIRNO#".
    	 */
    	public String PPAIRNO="#PRIMERPAIRNO#";
    	public String PROBENOS="#PROBENOS#";
    	public String BEACONNO="#BEACONNO#";
    	public String TYPE= "#TYPE#";
    	public String TYPESET= "#TYPESET#";
    	public String INNER_PRIMER= "#INNER_PRIMER#";
		public String OUTER_PRIMER= "#OUTER_PRIMER#";
		/**
		 * Substituted as the short token "#VAL#".
		 */
		public String ARBITRARY_VALUE="#VAL#";
		public String SORT_COL= "#SORT_COL#";
    	public String MUXGROUPNO="#MUXGROUPNO#";
    	public String MUXSETNO="#MUXSETNO#";
    	public String GROUPNOSET="#GROUPNOSET#";
		public String SET_CHECKED="#SET_CHECKED#";
		public String FEATURENAME="#FEATURENAME#";
		public String MUTATIONTYPE="#MUTATIONTYPE#";
		public String ISSELECTED="#ISSELECTED#";
		public String MUTATIONNO="#MUTATIONNO#";
		public String PAIRNO="#PAIRNO#";
		public String SETNO="#SETNO#";
		public String MUTATIONSTATUS="#MUTATIONSTATUS#";
		public String MSETNO="#MSETNO#";
		public String SETNOSTR="#SETNOSTR#";
		public String STARTINDEX="#STARTINDEX#";
		public String ENDINDEX="#ENDINDEX#";
		public String MUTATIONSITE="#MUTATIONSITE#";
		public String SEQNOLIST="#SEQNOLIST#";
		public String SNO="#SNO#";
		public String NEWBASES="#NEWBASES#";
		public String E_VALUE="#E_VALUE#"; // for homology searchs
		public String P_ID_VALUE="#P_ID_VALUE#"; // for homology searchs
		public String IS_E_VALUE_SELECTED="#IS_E_VALUE_SELECTED#"; // for homology searchs
		public String IS_P_ID_VALUE_SELECTED="#IS_P_ID_VALUE_SELECTED#"; // for homology searchs
		public String JOINING_OPERATOR="#JOINING_OPERATOR#"; // for homology searchs
		public String MICRB_E_VALUE="#MICRB_E_VALUE#"; // for homology searchs
		public String IS_HOMOLOGY_SELECTED="#IS_HOMOLOGY_SELECTED#";
		public String CHECKED="#CHECKED#";
		public String OLIGONAME="#OLIGONAME#";

	

}
