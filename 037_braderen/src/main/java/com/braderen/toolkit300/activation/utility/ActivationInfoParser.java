/*
 * Turns activation server responses into data: parse splits a semicolon-separated key=value string
 * into a map, and parseDOMXML reads an XML document into a list of Customer objects. parseDOMXML
 * gathers principal investigators, then students, then SNO entries through getCustomer, which
 * fills each Customer field by field using getValue and parseDate. Missing tags read as empty
 * strings, while any other failure inside parseDOMXML prints a stack trace and returns null.
 */
package com.braderen.toolkit300.activation.utility;

import com.braderen.toolkit300.activation.data.Customer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivationInfoParser {

	/**
	 * Splits on ';' and then on '='. For "A=1;B=2" the map is {A=1, B=2}. A piece without '=' maps
	 * to "", and "A=1=2" yields A=1 plus a key 2 mapped to "". A repeated key keeps its last
	 * value.
	 */
	public HashMap parse(String theEncryptStr){	
		String aDecryptedStr = theEncryptStr;	
		HashMap aMap = new HashMap();
		String aKey = "";
		String aValue = "";
		
		String aDelim = ";";
		StringTokenizer aStrTokenLine = new StringTokenizer(aDecryptedStr,aDelim,false);
		while(aStrTokenLine.hasMoreTokens()){
			// Only the inner tokenizers see this value; the outer one was already built with ';'.
			aDelim = "=";
			String aEncStr = aStrTokenLine.nextToken();
			StringTokenizer aStrTokenKeyValue = new StringTokenizer(aEncStr,aDelim,false);			
			while(aStrTokenKeyValue.hasMoreTokens()){
				aKey = aStrTokenKeyValue.nextToken();
				if(aStrTokenKeyValue.hasMoreTokens()){
					aValue = aStrTokenKeyValue.nextToken();
				}
				aMap.put(aKey,aValue);
				// Reset so that a key with no value gets "" rather than the previous pair's value.
				aKey = "";
				aValue = "";
			}			 
		}		
		return aMap;
	}
	
	public ArrayList parseDOMXML(InputStream theInputStream){
		try {
			DocumentBuilderFactory aDomFactory = DocumentBuilderFactory.newInstance();        
			// Do not resolve external entities or DTDs from the server response
			aDomFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			aDomFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			aDomFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder aDomBuilder = aDomFactory.newDocumentBuilder();
		    Document aDocument = aDomBuilder.parse(theInputStream);
		    ArrayList aCustomerList = new ArrayList();
		    // Stays true when ISPICUSTOMER is absent or empty, because the lookup's exception is
		    // swallowed. Boolean parsing ignores case, so "TRUE" locks PI records, and any other
		    // text keeps them editable.
		    boolean isPIEditable = true;
			try {
				String isPICustStr = aDocument.getDocumentElement().getElementsByTagName("ISPICUSTOMER")
				.item(0).getFirstChild().getNodeValue();
				if((new Boolean(isPICustStr)).booleanValue()) {
					isPIEditable = false;
				}
				else {
					isPIEditable = true;
				}
			}
			catch(Exception theExcp) {}
		    //PI			    
		    ArrayList aCust = getCustomer(aDocument,"PRINCIPAL_INVESTIGATOR");
		    if(aCust != null) {
		    	
		    	// Only principal investigator records receive the PI flag and the editability
		    	// setting.
		    	for(Iterator aIt = aCust.iterator(); aIt.hasNext();) {
		    		Customer aCus = (Customer)aIt.next();
		    		aCus.setPI(true);
		    		aCus.setEditable(isPIEditable);
		    	}
		    	aCustomerList.addAll(aCust);
		    }
		    //Student
		    aCust = null;
		    aCust = getCustomer(aDocument, "STUDENT");		    
		    if(aCust != null) {
		    	aCustomerList.addAll(aCust);
		    }
		    
		    //SNO
		    aCust = null;
		    aCust = getCustomer(aDocument, "SNO");
		    if(aCust != null) {
		    	//Set the Reg. # only for SNO
		    	for(Iterator aIt = aCust.iterator(); aIt.hasNext();) {
		    		// Reads the first REGNUMBER anywhere in the document, which replaces the value
		    		// each SNO entry took from its own element.
		    		String aRegNum = aDocument.getDocumentElement().getElementsByTagName("REGNUMBER")
						.item(0).getFirstChild().getNodeValue();
		    		Customer aCus = (Customer)aIt.next();
		    		aCus.setRegNum(aRegNum);
		    	}
		    	aCustomerList.addAll(aCust);
		    }
		    
		    return aCustomerList;
		}
		catch (Exception theExcp) {
			theExcp.printStackTrace();
		}
		// Reached only after an exception in the block above.
		return null;
	}
	private ArrayList getCustomer(Document theDoc,String theTagName) {
		NodeList aParentList = theDoc.getDocumentElement().getElementsByTagName(theTagName);
		// Callers check for null, not for an empty list, when the tag is absent.
		if(aParentList != null && aParentList.getLength() > 0) {
			return getCustomer(aParentList);
		}
		return null;
	}
	
	private ArrayList getCustomer(NodeList theParentList) {
		ArrayList aCustomerList = new ArrayList();
		for(int i =0 ; i < theParentList.getLength(); i++) {
			
			Customer aCust = new Customer();
			// The cast holds because getElementsByTagName returns only element nodes.
			Element aEle = (Element)theParentList.item(i);
			aCust.setActiveID(getValue(aEle,"ACTID"));
			aCust.setRegNum(getValue(aEle,"REGNUMBER"));
			//<TITLE>Dr.</TITLE>
			aCust.setTitle(getValue(aEle,"TITLE"));
			aCust.setFirstName(getValue(aEle,"FIRSTNAME"));
			aCust.setLastName(getValue(aEle,"LASTNAME"));
			aCust.setEMailID1(getValue(aEle,"EMAIL1"));
			aCust.setEMailID2(getValue(aEle,"EMAIL2"));
			aCust.setInstitution(getValue(aEle,"INSTITUTION"));
			aCust.setDepartment(getValue(aEle,"DEPARTMENT"));
			aCust.setCity(getValue(aEle,"CITY"));
			aCust.setState(getValue(aEle,"STATE"));  
			String aCountry = getValue(aEle,"COUNTRY");
			// Blank text and "-1" leave the country unset. Non-numeric text throws
			// NumberFormatException, which reaches parseDOMXML and makes it return null.
			if((aCountry != null) && (aCountry.trim().length() > 0) && (!aCountry.equals("-1"))) {
				aCust.setCountry(Integer.parseInt(aCountry));
			}
			//<FAX></FAX>
			String aStr = getValue(aEle,"FAX");
			// A single-character value such as "-" is ignored and leaves the Customer's default in
			// place.
			if((aStr != null) && aStr.trim().length() > 1) {
				aCust.setFax(aStr);
			}
			aStr = getValue(aEle,"PHONE1");
			if((aStr != null) && aStr.trim().length() > 1) {
				aCust.setPhone1(aStr);
			}
			 
			//<PHONE2></PHONE2>
			aStr = getValue(aEle,"PHONE2");
			if((aStr != null) && aStr.trim().length() > 1) {
				aCust.setPhone2(aStr);
			}  
			aCust.setTechnology(getValue(aEle,"TECHUSED"));
			aCust.setComputerName(getValue(aEle,"COMPUTERNAME"));
			Date aDate = parseDate(getValue(aEle,"DATEOFACTIVATION"));
			aCust.setRegDate(aDate);
			// getValue returns "" rather than null, so trim cannot fail here.
			aCust.setMachineID(getValue(aEle,"MACID").trim());
			aCust.setActivationKey(getValue(aEle,"ACTKEY").trim());
		    //<TYPEOFACT>SNOD</TYPEOFACT>
			aCust.setActivationType(getValue(aEle,"TYPEOFACT").trim());
			aCustomerList.add(aCust);
		}
		return aCustomerList;
	}
	
	private Date parseDate(String theDateStr) {
		// The current time is the fallback when the string does not split into exactly three '-'
		// parts or a part is not a number.
		Date aDate = new Date();
		try {
			StringTokenizer aTokenizer = new StringTokenizer(theDateStr,"-");
			int aTokenCount = aTokenizer.countTokens();
			if(aTokenCount == 3) {
				int aYear = Integer.parseInt(aTokenizer.nextToken());
				// Calendar months are zero-based, so a middle token 3 becomes 2 (March). Hours,
				// minutes and seconds stay those of the current time, because set(year, month,
				// day) leaves them unchanged.
				int aMonth = Integer.parseInt(aTokenizer.nextToken()) - 1;
				int aDay = Integer.parseInt(aTokenizer.nextToken());
				
				Calendar aCal = Calendar.getInstance();
				aCal.set(aYear,aMonth,aDay);
				aDate = aCal.getTime();
			}
		}
		catch(Exception theExcep) {
			theExcep.printStackTrace();
		}
		return aDate;
	}
	
	private String getValue(Element theNodeElement,String theTag) {
		String aStr = "";
		try {
			// Searches all descendants, so a tag with the same name nested deeper still matches;
			// the first one in document order wins.
			NodeList aChildList = theNodeElement.getElementsByTagName(theTag);			
			if((aChildList == null) || (aChildList.getLength() == 0)) {
				return "";
			}
			// An empty element has no first child. The resulting exception is caught and yields
			// "".
			aStr = aChildList.item(0).getFirstChild().getNodeValue();
		}
		catch(Exception theExcp) {
			//Dont do anything Continue
			aStr = "";
		}
		return aStr;
	}
	
	private void setValue(Customer theCust,String theVal) {
		try {
			// Applies the same more-than-one-character rule as the FAX handling and stores the
			// value as the fax.
			if((theVal != null) && theVal.trim().length() > 1) {
				theCust.setFax(theVal);
			}
		}
		catch(Exception theExcep) {
			theExcep.printStackTrace();
		}		
	}
}
