/*
 * Loads an XML document of queries once, at construction, with external entity expansion turned
 * off, and answers lookups against it. accessQuery and getTableDefinitions search the root's
 * descendants by tag name and return element text, throwing IllegalTagNameException when a tag is
 * missing; the two-string getQuery wraps accessQuery and returns an empty string instead. The
 * map-based getQuery only substitutes text in a string it is given. The static getTabColNamesMap
 * works on any passed Document, turning its TABLE layout into nested maps keyed by table index.
 */
package com.braderen.al;

import com.braderen.common.general.exception.IllegalTagNameException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryManager {
	/**
	 * Protected and non-final, so a subclass can change the wording of every message
	 * getExcpMessage builds.
	 */
	protected String itsMsgPrefix = "Given TagName does not exists in the Document : ";

	/**
	 * Layout read by getTabColNamesMap: each TABLE holds a TABLENAME carrying an INDEX attribute,
	 * plus COLUMN elements with NAME and VALUE children.
	 */
	private static final String TABLE_TAG 		= "TABLE";
	private static final String TABLENAME_TAG 	= "TABLENAME";
	private static final String COLUMN_TAG 		= "COLUMN";
	private static final String INDEX_TAG 		= "INDEX";
	private static final String NAME_TAG 		= "NAME";
	private static final String VALUE_TAG 		= "VALUE";

	private Document itsQueriesDoc;

	public QueryManager(String queriesFileAndPath) throws Exception{

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

		// parse(String) takes its argument as a URI; a parse failure leaves through the throws
		// clause, so no instance exists without a document.
		itsQueriesDoc = dBuilder.parse(queriesFileAndPath);	

	}


	public QueryManager(InputStream queriesFileInputstream) throws Exception{

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

		itsQueriesDoc = dBuilder.parse(queriesFileInputstream);

	}

	public String getQuery(String groupName, String childName){
		String outPut = "";

		try {			
			// A missing tag is printed and swallowed, so callers get an empty string instead of an
			// exception.
			outPut = accessQuery(groupName, childName);
			
		} catch (IllegalTagNameException e) {

			e.printStackTrace();
		}
		return outPut;
	}

	public String accessQuery(String tagName, String queryName) throws IllegalTagNameException
	{
		// getElementsByTagName searches all descendants of the root in document order, so only the
		// first match is used, however deeply nested.
		NodeList eleList = itsQueriesDoc.getDocumentElement().getElementsByTagName(tagName);
		if (eleList.getLength() == 0) {
			
			throw new IllegalTagNameException();
		}
		Element ele = (Element)eleList.item(0);
		NodeList queryEleList = (NodeList)ele.getElementsByTagName(queryName);

		if (queryEleList.getLength() == 0) {

			throw new IllegalTagNameException( getExcpMessage( tagName));
		}

		// For <GROUP><FIND>select ...</FIND></GROUP>, (GROUP, FIND) returns the select text, the
		// value of FIND's first child.
		return queryEleList.item(0).getFirstChild().getNodeValue();
	} 

	/**
	 * Substitutes in queryName itself: for each key, in map iteration order, its first occurrence
	 * is replaced by the value's toString, so "ID = :id" with {":id"=7} gives "ID = 7". Each key
	 * must occur in the text.
	 */
	public String getQuery(String queryName, HashMap replaceKeys_ValuesMap){		
		Object[] replaceKoysObArr = replaceKeys_ValuesMap.keySet().toArray();
		StringBuffer queryStrBuff = new StringBuffer(queryName);
		for(int i=0; i < replaceKoysObArr.length; i++){
			String tempKey = (String)replaceKoysObArr[i];

			int index = queryStrBuff.toString().indexOf(tempKey);

			queryStrBuff.replace(index, index + tempKey.length(), replaceKeys_ValuesMap.get(replaceKoysObArr[i]).toString());
		}  
		return queryStrBuff.toString();
	}



	/** This method is used to get the table Names table  ids  and the column names and their values 
	 *  defined/available in the documents
	 *  for the specified tag name (specified in the XML file). 
	 *  This method may be used for all those tags which follow the pattern as specified by the XML DTD
	 *  used by this application
	 * @param doc
	 * @param xmlTagName
	 * @return HashMap object with following details
	 *         HashMap(table INDEX, HashMap(TABLENAME / COLUMN NAME, TABLE NAME / COLUMN VALUE))
	 */
	public static HashMap getTabColNamesMap( Document doc, String xmlTagName)
	{
		HashMap<Integer, HashMap<String, String>> outTabColNamesHMap 
		= new HashMap<Integer, HashMap<String, String>>();

		// Only the first element named xmlTagName is used; if there is none, an empty map is
		// returned.
		NodeList xmlTagNameList = doc.getElementsByTagName( xmlTagName);
		// check the length of the xmlTagNameList
		if( xmlTagNameList.getLength() <= 0) {

			return outTabColNamesHMap;
		}

		Element xmlTagNameElement = (Element)xmlTagNameList.item(0);

		// get list of table names		
		NodeList tableElementList 	= xmlTagNameElement.getElementsByTagName( TABLE_TAG);

		// access each table individually 
		for ( int i=0; i < tableElementList.getLength(); i++){
			HashMap<String, String> tabColNamesMap = new HashMap<String, String>();
			Element aTabNameElement = (Element)tableElementList.item(i);

			NodeList aTabTagNameList 	= aTabNameElement.getElementsByTagName( TABLENAME_TAG);
			NodeList aColTagNameList 	= aTabNameElement.getElementsByTagName( COLUMN_TAG);

			Node aTabNameNode 			= aTabTagNameList.item(0);
			String aTabName				= aTabNameNode.getFirstChild().getNodeValue();
			// The key is the node name, TABLENAME, kept in the same map as the column names.
			tabColNamesMap.put( aTabNameNode.getNodeName().toString(), aTabName );

			NamedNodeMap tabNameNodeMap	= aTabNameNode.getAttributes();
			Node tabIndexNode 			= tabNameNodeMap.getNamedItem( INDEX_TAG); 
			String aTabNameINDEXValue 	= tabIndexNode.getNodeValue();					

			// Access each column name for the current table name 
			for (int j=0; j < aColTagNameList.getLength(); j++)
			{
				Element aColTagElement = (Element)aColTagNameList.item(j);
				NodeList nameNodeList = aColTagElement.getElementsByTagName( NAME_TAG);
				NodeList valueNodeList = aColTagElement.getElementsByTagName( VALUE_TAG);
				Node aColNameNode = (Node)nameNodeList.item(0);
				Node aColValNode = (Node)valueNodeList.item(0);

				String aColumnName = (String)aColNameNode.getFirstChild().getNodeValue();
				String aColumnValue = (String)aColValNode.getFirstChild().getNodeValue();
				tabColNamesMap.put( aColumnName, aColumnValue);
			}				
			// INDEX must parse as a decimal integer; a repeated INDEX keeps only the later table.
			// <TABLE><TABLENAME
			// INDEX="2">SEQ</TABLENAME><COLUMN><NAME>ID</NAME><VALUE>SEQ_ID</VALUE></COLUMN></TABLE>
			// gives 2 -> {TABLENAME=SEQ, ID=SEQ_ID}.
			outTabColNamesHMap.put( new Integer( aTabNameINDEXValue), tabColNamesMap );
		}		 
		return outTabColNamesHMap;
	}

	public List getTableDefinitions(String queryList) throws IllegalTagNameException{
		List tempList = new ArrayList();
		NodeList eleList = itsQueriesDoc.getDocumentElement().getElementsByTagName(queryList);
		if (eleList.getLength() == 0) {

			throw new IllegalTagNameException( getExcpMessage( queryList));
		}
		for(int i=0;i<eleList.getLength();i++){
			Element ele = (Element)eleList.item(i);

			// The "*" wildcard returns descendant elements at every depth in document order, and
			// each match must have at least one.
			NodeList queryEleList = (NodeList)ele.getElementsByTagName("*");

			if (queryEleList.getLength() == 0) {

				throw new IllegalTagNameException( getExcpMessage( queryList));
			}
			for(int j = 0; j<queryEleList.getLength();j++ ){
				// Each element's first child value is appended, so <A>t1</A><B>t2</B> adds t1 then
				// t2.
				tempList.add(queryEleList.item(j).getFirstChild().getNodeValue());
			}
		}

		return tempList;
	}

	protected String getExcpMessage(String name) {

		return itsMsgPrefix + name;
	}


}
