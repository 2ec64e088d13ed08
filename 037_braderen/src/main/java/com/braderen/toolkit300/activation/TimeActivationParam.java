/*
 * Serializable holder for time-based activation data: install date, allowed active days, current
 * and previous activation keys, a last current date, a key-entered date and a valid-key date. Each
 * Calendar field starts at the moment of construction through Calendar.getInstance(). The key
 * starts empty, the previous key starts null, and active days start at zero. Setters store the
 * given reference, so a caller that mutates a Calendar afterwards also changes the stored value.
 * ActivationModel's readActInfo lists this class among those it accepts when reading the
 * activation file.
 */
package com.braderen.toolkit300.activation;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This is a storage class, where information related to the application
 * activation in time basis.
 * 
 */
public class TimeActivationParam implements Serializable{
	
	//installation date
	private Calendar itsInstallationDate = Calendar.getInstance();
	//active days
	private int itsActiveDays = 0;
	
	//activation code for time based activation
	private String itsTimeActivationKey = "";
	
	//last current date
	private Calendar itsCurrentDate = Calendar.getInstance();
	
	//prev time activation key
	private String itsPrevTimeActKey = null;
	
	/**
	 * Both dates default to construction time until a setter replaces them.
	 */
	private Calendar itsKeyEnteredDate = Calendar.getInstance();
	private Calendar itsValidKeyDate = Calendar.getInstance();
	
	public void setInstallationDate(Calendar theDate){
		itsInstallationDate = theDate;
	}
	
	public Calendar getInstallationDate(){
		return itsInstallationDate;
	}
	
	public void setActiveDays(int theDays){
		itsActiveDays = theDays;
	}
	
	public int getActiveDays(){
		return itsActiveDays;
	}
	
	public void setTimeActivationKey(String theKey){
		itsTimeActivationKey = theKey;
	}
	
	public String getTimeActivationKey(){
		return itsTimeActivationKey;
	}
	
	public void setPrevTimeActKey(String theKey){
		itsPrevTimeActKey = theKey;
	}
	
	public String getPrevTimeActKey(){
		return itsPrevTimeActKey;
	}
	
	public void setCurrentDate(Calendar theDate){
		itsCurrentDate = theDate;
	}
	
	public Calendar getCurrentDate(){
		return itsCurrentDate;
	}
	
	public void setKeyEnteredDate(Calendar theDate){
		itsKeyEnteredDate = theDate;
	}
	
	public Calendar getKeyEnteredDate(){
		return itsKeyEnteredDate;
	}
	
	
	public void setValidKeyDate(Calendar theDate){
		itsValidKeyDate = theDate;
	}
	
	public Calendar getValidKeyDate(){
		return itsValidKeyDate;
	}
	
	/**
	 * Calendar fields are concatenated through Calendar's own toString, which dumps its fields
	 * rather than giving a formatted date.
	 */
	public String toString(){
		return "[ InstallDate "+itsInstallationDate+", ActiveDays "+itsActiveDays+
				", TimeActivationKey "+itsTimeActivationKey+", CurrentDate "+itsCurrentDate+
				", PrevTimeActKey "+itsPrevTimeActKey+", KeyEnteredDate "+itsKeyEnteredDate+
				", ValidKeyDate "+itsValidKeyDate+"]";
	}
}
