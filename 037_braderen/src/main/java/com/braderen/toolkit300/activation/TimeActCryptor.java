package com.braderen.toolkit300.activation;

import java.util.Locale;

public class TimeActCryptor {
	
	public TimeActCryptor(){}
	
	/**
	 * This is a function, it should add theKey and calculated batch valur
	 * togather for encryption and decrypt them if   decrypting
	 * @param theKey
	 * @param isEncode
	 * @param theBatchId
	 * @return
	 */
	public String encodeDecode(String theKey, boolean isEncode, String theBatchId){
		
		//First trim the trailing leading spaces
		theKey = theKey.trim();
		theBatchId = theBatchId.trim();
		
		//Find out the productId from the Batch Id
		String aProdIDStr = getProductId(theBatchId);
		
		//Find out the numeric value of product id
		int aProductId = Integer.parseInt(getProductIdValue(aProdIDStr));
		
		//Product ID * Product ID * Product ID
		long aCubeProductId = (long) (aProductId * aProductId) * aProductId;
		
		String aKey = Long.toString(aCubeProductId);
		
		//Find out the portion which is taken. When cube of Product id is
		//very large then we will take length of given value and extract only
		//those digit from cube of Product ID
		if(aKey.length() > theKey.length()){
			aKey = aKey.substring(aKey.length() - theKey.length(), aKey.length());
		}
		
		if(isEncode){
			return add(theKey, aKey);
		}else{
			return substract(theKey, aKey);
		}
	}
	
	/**
	 * A function which return the relative numeric position of alphabet, A 
	 * denotes one, B defnotes two and so on
	 * @param theChar
	 * @return
	 */
	private String intValue(char theChar){
		
		if(theChar=='A'){
			return "01";
		}
		
		int i = ((int) theChar) - ((int) 'A') + 1;
		if(i < 10){
			return "0"+i;
		}else{
			return ""+i;
		}
	}
	
	/**
	 * Find out the product id from the batch id
	 * @param theBatchId
	 * @return
	 */
	private String getProductId(String theBatchId){
		return theBatchId.toUpperCase(Locale.ENGLISH).substring(1, 3);
	}
	
	/**
	 * a fucntion to give the code to be taken as product id for 
	 * activation in time basis
	 * @param theProdId
	 * @return
	 */
	private String getProductIdValue(String theProdId){
		StringBuffer aCode = new StringBuffer();
		for(int i=0;i < theProdId.length();i++){
			aCode.append(intValue(theProdId.charAt(i)));
		}
		return aCode.toString();
	}
	
	/**
	 * Aadd two code togather, it can be used for encrypting and decrypting
	 * The code. This function must be in such a way, it can be reverse
	 * 
	 * @param theKey
	 * @param theProducId
	 * @return
	 */
	private String add(String theKey, String theProducId){
		StringBuffer aTarget = new StringBuffer();
		
		//Add the code digit by digit, keeping only the last digit of each sum
		int aAddedDigit = 0;
		for(int i=0;i<theKey.length();i++){
			aAddedDigit = Integer.parseInt(""+theKey.charAt(i)) + 
									Integer.parseInt(""+theProducId.charAt(i));
			
			if(aAddedDigit >= 10){
				aTarget.append(aAddedDigit-10);
			}else{
				aTarget.append(aAddedDigit);
			}
		}
		return aTarget.toString();		
	}
	
	/**
	 * same thing as add
	 * @param theKey
	 * @param theProductId
	 * @return
	 */
	private String substract(String theKey, String theProductId){
		
		//Always trim the code which is used 
		theKey = theKey.trim();
		
		int aSubDigit = 0;
		StringBuffer aTarget = new StringBuffer("");
		for(int i=0; i < theKey.length();i++){
			aSubDigit = theKey.charAt(i);
			
			if((aSubDigit) < theProductId.charAt(i)){
				aSubDigit = theKey.charAt(i) + 10;
			}
			
			
			
			aSubDigit = aSubDigit - theProductId.charAt(i);
			aTarget.append(aSubDigit);
		}
		
		return aTarget.toString();	
	}
	
	public static void main(String[] s){
	}
	
}
