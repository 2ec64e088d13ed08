/*
 * Loads one XML document of SQL text when constructed and answers lookups against it. accessQuery
 * finds the first element named by a database-type tag and returns the text of its first
 * descendant named by the query tag, and getQuery wraps that lookup. A second getQuery overload
 * fills placeholder keys into a query string, and getTableDefinitions collects the text of every
 * element under each element with a given tag. The static getTabColNamesMap reads a separate
 * document into per-table column maps. All instance lookups share itsQueriesDoc, which only the
 * constructors assign.
 */
package com.braderen.bd;

import com.braderen.common.general.exception.IllegalTagNameException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryManager {

	/**
	 * getExcpMessage puts this text in front of a tag name to build exception messages; being
	 * protected, a subclass can reassign it.
	 */
	protected String itsMsgPrefix = "Given TagName does not exists in the Document : ";	
	private static final String TABLE_TAG = "TABLE";
	private static final String TABLENAME_TAG = "TABLENAME";
	private static final String COLUMN_TAG = "COLUMN";
	private static final String INDEX_TAG = "INDEX";
	private static final String NAME_TAG = "NAME";
	private static final String VALUE_TAG = "VALUE";
	
	private Document itsQueriesDoc ;
	
	public QueryManager(String xmlFileLoc) throws Exception {
		itsQueriesDoc = newSafeFactory().newDocumentBuilder().parse(xmlFileLoc);
	}
	
	public QueryManager(InputStream in) throws Exception {
		itsQueriesDoc = newSafeFactory().newDocumentBuilder().parse(in);
	}
	
	//Parser factory that does not resolve external entities or DTDs
	private static DocumentBuilderFactory newSafeFactory() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory;
	}
	
	/**
	 * Returns an empty string, not null, when either tag is missing. The exception is printed and
	 * not rethrown, so the caller gets the same result for a missing query as for an empty one.
	 */
	public String getQuery(String dbType,String queryTag){
		String query = "";
		try{
			query = accessQuery(dbType,queryTag);
		}catch(IllegalTagNameException gexp){
			gexp.printStackTrace();
		}
		return query;
	}
	
	public String accessQuery(String dbType, String queryTag) throws IllegalTagNameException{
		
		NodeList nlist_dbType = itsQueriesDoc.getDocumentElement().getElementsByTagName(dbType);
		// A missing database-type tag throws with no message, while a missing query tag below
		// throws with a message naming dbType.
		if (nlist_dbType.getLength()==0){
			throw new IllegalTagNameException();
		}
		
		// getElementsByTagName searches every descendant in document order, so only the first
		// dbType element is searched, and only the first queryTag match inside it is used.
		NodeList nlist_queryTag = ((Element)nlist_dbType.item(0)).getElementsByTagName(queryTag);
		if (nlist_queryTag.getLength()==0){
			throw new IllegalTagNameException(getExcpMessage(dbType));
		}
		
		// The value comes from the query element's first child, so the SQL must be that element's
		// leading text node.
		return	nlist_queryTag.item(0).getFirstChild().getNodeValue();
	}
	
	/**
	 * For each key in the map's iteration order, only the first occurrence of the key in the
	 * current text is replaced by the value's toString. For example, "SELECT * FROM T WHERE
	 * ID=#ID" with {#ID=5} gives "SELECT * FROM T WHERE ID=5". The search runs on the
	 * already-substituted text, so a value that contains a later key is itself replaced.
	 */
	public String getQuery(String query,HashMap argMap){
		
		Object[] keys = argMap.keySet().toArray();
		
		StringBuffer tmpSb = new StringBuffer(query);
		
		for(int i=0; i<keys.length;i++){
			String key = (String)keys[i];
			int keyIndex = tmpSb.toString().indexOf(key);
			tmpSb.replace(keyIndex,keyIndex+key.length(),argMap.get(keys[i]).toString());
		}
		
		return tmpSb.toString();
	}
	
	/**
	 * Finds the first TagName element anywhere in doc. For each TABLE below it, builds a map of
	 * the TABLENAME element's name to its text, plus each COLUMN's NAME text to its VALUE text.
	 * Stores that map under the Integer parsed from TABLENAME's INDEX attribute. With no TagName
	 * element the result is an empty map, and when two tables share an INDEX only the later one is
	 * kept.
	 */
	public static HashMap getTabColNamesMap(Document doc,String TagName){
		
		HashMap tabColsNamesMap = new HashMap();
		HashMap eachTabColMap;
		
		NodeList nodeList = doc.getElementsByTagName(TagName);
		
		if (nodeList.getLength()>0){
			Element parentElem = (Element)nodeList.item(0);
			NodeList tabList = parentElem.getElementsByTagName(TABLE_TAG);
			for(int i=0; i<tabList.getLength();i++){
				eachTabColMap = new HashMap();
				Element eachTabElem = (Element)tabList.item(i);
				NodeList tabNameList = eachTabElem.getElementsByTagName(TABLENAME_TAG);
				NodeList columnList = eachTabElem.getElementsByTagName(COLUMN_TAG);
				Node tabNameNode = tabNameList.item(0);
				String tabName = tabNameNode.getFirstChild().getNodeValue();
				// The key is the element's own name, TABLENAME, so callers look the table name up
				// under that tag. A column whose NAME text equals it overwrites the entry.
				eachTabColMap.put(tabNameNode.getNodeName(),tabName);				
				Node attrTabIndex = tabNameNode.getAttributes().getNamedItem(INDEX_TAG);
				String colIndex = attrTabIndex.getNodeValue();
				for(int j=0;j<columnList.getLength();j++){
					Element eachColElem = (Element)columnList.item(j);
					Node colNameNode = eachColElem.getElementsByTagName(NAME_TAG).item(0);
					Node colValueNode = eachColElem.getElementsByTagName(VALUE_TAG).item(0);
					eachTabColMap.put(colNameNode.getFirstChild().getNodeValue(),
					colValueNode.getFirstChild().getNodeValue());
				}
				// new Integer throws NumberFormatException when the INDEX attribute is not a
				// decimal integer.
				tabColsNamesMap.put(new Integer(colIndex),eachTabColMap);
			}
		}
		return tabColsNamesMap;
	}
	
	/**
	 * Each matching element must have at least one descendant element, or the same exception is
	 * thrown. The text of every descendant, nested ones included, is appended in document order,
	 * so the list can join definitions from several matching elements.
	 */
	public List getTableDefinitions(String tagName) throws IllegalTagNameException{
		List<String> tabDefList = new ArrayList<String>();				
		NodeList eleNodeList = itsQueriesDoc.getDocumentElement().getElementsByTagName(tagName);
	 
		//check is there any tags ? 
		if (eleNodeList.getLength()==0){
			throw new IllegalTagNameException(getExcpMessage(tagName));
		}
	
		for(int i=0; i<eleNodeList.getLength();i++){
			Element eachElem = (Element)eleNodeList.item(i);
			NodeList nlist =  eachElem.getElementsByTagName("*");
			
			if (nlist.getLength()==0){
				throw new IllegalTagNameException(getExcpMessage(tagName));
			}
			
			for(int j=0; j<nlist.getLength();j++){
				String query = nlist.item(j).getFirstChild().getNodeValue();
				tabDefList.add(query);
			}						
		}		
		return tabDefList;
	}
	
	protected String getExcpMessage(String arg){
		StringBuilder sb = new StringBuilder(String.valueOf(itsMsgPrefix));
		sb.append(arg);
		return sb.toString();
	}
}
