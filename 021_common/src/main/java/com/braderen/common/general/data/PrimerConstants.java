/*
 * Holds shared numeric codes, labels, base letters and string keys as interface constants, so any
 * class can read them by name or by implementing the interface. The primitive and String fields
 * are compile-time constants that javac copies into each class using them, so a changed value
 * reaches those classes only when they are recompiled. The two arrays are not constants: final
 * fixes only the reference, and their elements can still be changed through it.
 */
package com.braderen.common.general.data;

public interface PrimerConstants {

	/**
	 * GC bounds are percentages on a 0 to 100 scale held as float; the int literals widen to 50.0
	 * and 75.0.
	 */
	public static final float gcLowPercent = 50;
    public static final float gcHighPercent = 75;	
	public static final int defaultSpacing = 25;
	
	//constants for mode
	public static final int modeNone = 0;
	/**
	 * typeNone is an alias of modeNone, so both equal 0 and cannot be told apart by value.
	 */
	public static final int typeNone = modeNone;
	public static final int modeFirst = 1;
	public static final int modeSecond = 2;
	public static final int modeThird = 3;
	
	/**
	 * Strand codes are 0, 1 and 2; strandBoth is a value of its own, not a bit mask, since 0
	 * combined with 1 gives 1, not 2.
	 */
	public static final int strandPlus = 0;
	public static final int strandMinus = 1;
	public static final int strandBoth = 2;
	
	
	public static final int ratingPoor = 3;
	public static final int ratingFair = 4;
	public static final int ratingDna = 6;
	public static final int ratingMgb = 7;
	public static final int ratingStandard = 8;
	
	public static final int ratingMisc = 9;
	public static final int scoreTen = 10;
	public static final int scoreEleven = 11;
	public static final int stageEvaluated  = 13;
	public static final int stageComplete = 14;
	public static final int codeFifteen = 15;
	public static final int codeSixteen = 16; 
	public static final int codeSeventeen = 17; 
	public static final int codeEighteen = 18; 
	public static final int codeNineteen = 19; 
	public static final int limitFive = 5; 
	public static final int stageTwelve = 12;
	
	//Constants for status
	public static final String[] labelNames = {" ","Best","Good","Not Found","Poor","Avoid", 
		"Best-Standard","Good-Standard","Poor-Standard",
		"Best-MGB", "Good-MGB", "Poor-MGB",
		"Evaluated", "Complete",
		"Best-DNA","Good-DNA","Poor-DNA",  
		"Best-mRNA", "Good-mRNA",  "Poor-mRNA"};
	
	//Constants for all base letters
	public static final char baseLetters[]={'A','C','G','T','M','R','W','S','Y','K','V','H','D','B','N','U'};
	
	public static final int nucleotideFirst = 1;
	public static final int nucleotideSecond = 2;
	
	public static final String baseOrderForward = "ACGT";

	/**
	 * Each letter here is the complement of the letter at the same index in baseOrderForward (A/T,
	 * C/G, G/C, T/A), so one index maps a base to its partner.
	 */
	public static final String baseOrderReverse = "TGCA";
	
	public static final String fivePrimeTag = "5'";
	public static final String threePrimeTag = "3'";
	
	/**
	 * Holds a single space, the same text as the first entry of labelNames.
	 */
	public static final String blankLabel = " ";  

	public static final int rangeMin = 0;
	public static final int rangeOne = 1;
	public static final int rangeTwo = 2;
	public static final int rangeThree = 3;
	public static final int rangeFour = 4;
	public static final int rangeFive = 5;
	public static final int rangeSix = 6;
	public static final int codeNinetyNine = 99;
	public static final int codeOneHundredTwo = 102;
	public static final int codeOneHundredSeven = 107;
	public static final int sevenCode = 7;
	public static final int pairCount = 2;
	public static final int nineCode = 9;
	
	public static final String versionKey = "VERSION";
	/**
	 * maxRecords and maxSequenceLength both equal 50000 but are separate names, so changing one
	 * leaves the other as it was.
	 */
	public static final int maxRecords = 50000;
	/**
	 * Several flags share values: flagA, flagC and flagD are all 0, flagB and flagE are 1, and
	 * flagG and flagH are 3. A switch statement cannot list two equal-valued flags as separate
	 * cases, because duplicate case labels do not compile.
	 */
	public static final int flagA =  0;
	public static final int flagB =  1;
	public static final int flagC =  0;
	public static final int flagD =  0;
	public static final int flagE =  1;
	public static final int flagF =  2;
	public static final int flagG =  3;
	public static final int flagH =  3;
	public static final int flagI =  4;
	public static final int flagJ =  5;
	public static final int levelOne =  1;
	public static final int levelTwo =  2;
	public static final int levelThree =  3;
	public static final int levelFour =  4;	
	public static final int levelFive =  5;	
	public static final int levelSix =  6;	
	public static final int typeFive =  5;	
	/**
	 * typeFiveB repeats typeFive's value of 5.
	 */
	public static final int typeFiveB =  5;	
	public static final int typeSix =  6;	
	public static final int typeSeven =  7;	
	public static final int typeEight =  8;	
	public static final int typeNine =  9;	
	public static final int typeTen =  10;	
	public static final int optionOne =  1;
	public static final int optionTwo =  2;
	public static final int typeEleven =  11;
	public static final int kindNone =  0;
	public static final int kindOne =  1;
	public static final int kindTwo =  2;
	public static final int kindFour =  4;
	public static final int tenLimit =  10;
	public static final int maxSequenceLength =  50000;
	
	public static final int unitOne =  1;
	public static final int hundredLimit =  100;
	/**
	 * modeZeroB and modeOneB repeat 0 and 1 under new names, just as attrZero, attrOne and
	 * attrOneB do further down.
	 */
	public static final int modeZeroB =  0;
	public static final int modeOneB =  1;
	public static final int sortNone =  0;
	public static final int sortAsc =  1;
	public static final int searchNone =  0;
	public static final int searchOne =  1;
	public static final int searchTwo =  2;
	public static final int resultNone =  0;
	public static final int resultOne =  1;
	public static final int resultTwo =  2;

	public static final int twelveLimit =  12;

	public static final int thirteenLimit =  13;
	public static final int fourteenLimit =  14;
	public static final int posZero =  0;

	public static final int posOne =  1;
	public static final int posTwo =  2;
	public static final int posThree =  3;
	/**
	 * thousandA to thousandF, and thousandG at the end, all equal 1000.
	 */
	public static final int thousandA =  1000;
	public static final int thousandB =  1000;
	public static final int thousandC =  1000;
	public static final int thousandD =  1000;
	public static final int thousandE =  1000;
	
	public static final int thousandF =  1000;
	public static final int lowestLevel =  0;
	public static final int lowLevel =  1;
	public static final int highLevel =  2;
	
	public static final int enumOne =  1;
	public static final int enumTwo =  2;
	public static final int enumThree =  3;
	public static final int enumFour =  4;
	
	public static final int enumFive =  5;
	
	
    public static final String simplePrimerSearchKey = "SIMPLE_PRIMER_SEARCH";
    public static final String junctionPrimerSearchKey = "JUNCTION_PRIMER_SEARCH";
	
    public static final int attrOne = 1;
    public static final int attrTwo = 2;
    public static final int attrZero = 0;
    public static final int attrOneB = 1;


    public static final int codeHundred = 100;
    public static final int codeHundredOne = 101;
    public static final int codeEleven = 11;
    public static final int codeTwelve = 12;
    public static final int codeThirteen = 13;
    public static final int codeFourteen = 14;
    	
    
   	/**
   	 * The keys from productKey to prodGcPerKey pair a Both form with a Prod form for Tm, length
   	 * and GC percent, while the rating key pairs BothRating with PairRating instead.
   	 */
   	public static final String productKey = "Product";
	  
	public static final String bothTmKey = "BothTM";

	public static final String prodTmKey = "ProdTM";
	
	public static final String bothLengthKey = "BothLength";
	
	public static final String prodLengthKey = "ProdLength";
	
	public static final String bothRatingKey = "BothRating";

	public static final String pairRatingKey = "PairRating";

	public static final String bothGcPerKey = "BothGCPer";

	public static final String prodGcPerKey = "ProdGCPer";

	
	public static final int thousandG =  1000;
}
