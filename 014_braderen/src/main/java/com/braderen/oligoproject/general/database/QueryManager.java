package com.braderen.oligoproject.general.database;

import com.braderen.common.general.exception.IllegalTagNameException;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.Debug;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * QueryManager class reads the xml file which contains all the queries that is
 * used in the application.The file contains grouped queries.Give group name and
 * query name in the getQuery method to get the required query.
 */
public class QueryManager {
 
  /**
   * Holds the query definitions; both constructors parse into it, and accessQuery reads sections
   * from it.
   */
  private  Document itsQueriesDoc;
  protected String itsMsgPrefix="Given TagName does not exists in the Document : " ; 
  private static  final String TABLE_TAG="TABLE";
  private static  final String TABLENAME_TAG="TABLENAME";
  private static  final String COLUMN_TAG="COLUMN";
  private static  final String INDEX_TAG="INDEX";
  private static  final String NAME_TAG="NAME";
  private static  final String VALUE_TAG="VALUE";
  
  /**
   * Holds the table definitions loaded by initAppDefs; it stays null if loading fails or the
   * String constructor was used.
   */
  private  Document itsProdInfoDoc;
  
  /**
   * This constructor never calls initAppDefs, so getTableDefinitions on this instance throws a
   * NullPointerException.
   */
  public QueryManager(String xmlSource) throws Exception{
		  DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		  itsQueriesDoc=builder.parse(xmlSource); 
  }
    
  public QueryManager(InputStream aSource) throws Exception {
		  DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		  itsQueriesDoc=builder.parse(aSource); 
		  initAppDefs();
   }

    
/**
* This method returns the query based on section name and query name specified.
* @param String String sectionName - Section name in query xml file.
* @param String String queryName - Query name under the section specified.
* @return String - Returns the query.
* 
*/
  public String getQuery(String sectionName, String queryName){
   // An empty string is returned when the section or query is missing, so callers get no query
   // instead of an exception.
   String query="";
    try {
     query=accessQuery(sectionName,queryName);
    } catch (IllegalTagNameException e) {
     e.printStackTrace();
    }
   return query;
  }
  
  public String accessQuery(String sectionName, String queryName) throws IllegalTagNameException{
		// Only the first element with the section name is used; the search covers all descendants,
		// not just direct children.
		NodeList listSections = itsQueriesDoc.getDocumentElement().getElementsByTagName(sectionName);
		if (listSections.getLength()==0){
		 	// A missing section throws an exception with no message, while a missing query carries
		 	// the prefixed message.
		 	throw new IllegalTagNameException() ;
		}
		NodeList listQueries = ((Element) listSections.item(0)).getElementsByTagName(queryName);
		if (listQueries.getLength()==0){
		 	throw new IllegalTagNameException(getExcpMessage(queryName) );
		} 
		// This takes the first child node's text, so a query element with no content throws a
		// NullPointerException.
		String query = listQueries.item(0).getFirstChild().getNodeValue();
    	return query;
   	}
/**
* This method returns the query with running values. I.E. Column values
* will be replaced with the actual values from the column field name and
* value field value pair passed to this method.
* @param String query - Query with column names as place holders
* @param HashMap  Column Field name and Column Field value pair
* @return String - Returns the actual query.
*/
	public String getQuery(String query, Map replacements){
		
		 // Every key is replaced one after another in HashMap order, and each value is converted
		 // with toString, so a null value throws.
		 Object[] keys = replacements.keySet().toArray();
		 // Working on a copy leaves the caller's query string unchanged.
		 String returnQuery=new String(query);
		 for(int index=0;index<keys.length;index++){
		  returnQuery = SequenceUtil.replaceAll(returnQuery,(String) keys[index], 
						((Object) replacements.get(keys[index])).toString());
		 }
  return returnQuery;
	}
	
/**
   * This method returns HashMap Object of Table,Column Names.
   * The HashMap Object contains the Table,ColumnName field name with its value.
   * @param Document Object - The document to be read.
   * @param String Tag Name - TagName to read the Table column information.
   * @return HashMap Object with table,column names.
   */
	public static HashMap getTabColNamesMap(Document doc ,String tagName){
	  HashMap returnMap=new HashMap();
	  NodeList listTable = doc.getElementsByTagName(tagName);
	  if(listTable.getLength()>0){
	   // Only the first matching element is read, and TABLE elements are collected from anywhere
	   // beneath it.
	   Element changeElement= (Element) listTable.item(0);
	   NodeList listTables =changeElement.getElementsByTagName(TABLE_TAG);
	   for(int tableCount=0;tableCount<listTables.getLength();tableCount++){
	    HashMap tableMap=new HashMap();
	    Element tableElement = (Element) listTables.item(tableCount);
	    NodeList listTableName =tableElement.getElementsByTagName(TABLENAME_TAG);
	    NodeList listColumnNames =tableElement.getElementsByTagName(COLUMN_TAG);
	    Node tableName= listTableName.item(0);
	    String tableNameValue =tableName.getFirstChild().getNodeValue();
	    tableMap.put(tableName.getNodeName(),tableNameValue);
	    NamedNodeMap attrs = tableName.getAttributes();
	    // Each TABLENAME must carry an INDEX attribute holding an integer; otherwise the lookup
	    // throws a NullPointerException or the Integer parsing throws a NumberFormatException.
	    String tableIndex=attrs.getNamedItem(INDEX_TAG).getNodeValue();
	    for(int colCount=0;colCount< listColumnNames.getLength();colCount++){
	     Element colElement = (Element) listColumnNames.item(colCount);
	     Node colName=colElement.getElementsByTagName(NAME_TAG).item(0);
	     Node colValue= colElement.getElementsByTagName(VALUE_TAG).item(0);
	     tableMap.put(colName.getFirstChild().getNodeValue(),colValue.getFirstChild().getNodeValue());
	    }
	    // Tables with the same INDEX overwrite each other, so the last one wins; the TABLENAME
	    // entry is keyed by the tag name "TABLENAME".
	    returnMap.put(new Integer(tableIndex),tableMap);
	   }
	  }
	  return returnMap;
	 }
 
 
 /*
 * Initializing the xml file 
 */
    
    private void initAppDefs(){
   	 	DocumentBuilder builder;
   	 	try {
   	   		builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
   	   		String fs=System.getProperty("file.separator");
   	   		String userDir=System.getProperty("user.dir")+fs;
   			// The file path is built from the working directory, for example userDir + DATA_FOLDER
   			// + separator + PROD_TBLS, so the program must start in its install directory.
   			String uFp=userDir+Application.RES_FILES.getString("DATA_FOLDER")+fs+Application.RES_FILES.getString("PROD_TBLS");
   			File prodTablesDefFile=new File(uFp);
   			itsProdInfoDoc=builder.parse(prodTablesDefFile);
   	 	} catch (Exception e) {  
   	 	 Debug.println("AppD File Not Found...");
   	 	}
    }
    
    public Document getAppDefsDocument(){
   	 	return itsProdInfoDoc;
    }
    
    public void reInitAppDefsDocument(){
   	 	// The document is cleared first so that a failed reload leaves null instead of the old
   	 	// definitions.
   	 	itsProdInfoDoc=null;
   	 	initAppDefs();
    }
    
    
    public List getTableDefinitions(String aDefinitionName) throws IllegalTagNameException{
   	 	List resultsList= new ArrayList();
   	 	NodeList listDefs = itsProdInfoDoc.getDocumentElement().getElementsByTagName(aDefinitionName);
   	 	if (listDefs.getLength()==0){
   			throw new IllegalTagNameException(getExcpMessage(aDefinitionName)) ;
   	 	}
   	 	for(int i=0;i<listDefs.getLength();i++){
   			Element defElement=(Element) listDefs.item(i);
   			// Using "*" collects every descendant element, including nested ones, in document
   			// order.
   			NodeList listDefOptions= defElement.getElementsByTagName("*");
   			if (listDefOptions.getLength()==0){
   		 		throw new IllegalTagNameException(getExcpMessage(aDefinitionName)) ;
   			}
   			for(int x=0;x<listDefOptions.getLength();x++){
   		 		// Each descendant must have a text first child; an element with no content throws
   		 		// a NullPointerException.
   		 		Object obj=listDefOptions.item(x).getFirstChild().getNodeValue();
   		 		resultsList.add(obj);
   			}
   	 	}

   	 	return resultsList;
    }
    
    protected String getExcpMessage(String aMsg){
   		return itsMsgPrefix+aMsg;
    }
    
}
