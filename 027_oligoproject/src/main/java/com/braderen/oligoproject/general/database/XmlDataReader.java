/*
 * Parses an XML document from a file path or a stream, with external general and parameter
 * entities turned off, and reads text values out of it. The stream constructor also parses a
 * second "table" document from a file under the working directory. findTagValue and getTagValue
 * read from the first document, and getTagValues reads from the table document. readTables turns
 * TABLE elements into nested maps, and applyParameters substitutes placeholder keys in text.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.common.general.exception.IllegalTagNameException;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.Debug;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlDataReader {
	
	/**
	 * Prefix for exception messages; being protected, subclasses can replace it.
	 */
	protected String missingTagMessage	= "Given TagName does not exists in the Document : " ;
	private static final String TABLE_TAG	= "TABLE";
	private static final String TABLENAME_TAG= "TABLENAME";
	private static final String COLUMN_TAG	= "COLUMN";
	private static final String INDEX_TAG	= "INDEX";
	private static final String NAME_TAG	= "NAME";
	private static final String VALUE_TAG	= "VALUE";

	private Document document;
	/**
	 * Stays null until loadTableDocument succeeds.
	 */
	private Document tableDocument;

	/**
	 * Unlike the stream constructor, this one leaves tableDocument null, so reloadTableDocument
	 * must run before getTagValues.
	 */
	public XmlDataReader(String filePath) throws IOException,ParserConfigurationException,SAXException
	{
		DocumentBuilderFactory factory	= DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder docBuilder		= factory.newDocumentBuilder();
		document						= docBuilder.parse(filePath);
	}

	public XmlDataReader(InputStream is) throws IOException,ParserConfigurationException,SAXException
	{
		DocumentBuilderFactory factory	= DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder docBuilder		= factory.newDocumentBuilder();
		document						= docBuilder.parse(is);
		loadTableDocument();
	}
	
	/**
	 * Returns an empty string when either tag is missing, after printing the exception.
	 */
	public String getTagValue(String tagName,String mainTagName)
	{
		String val="";
		try
		{
			val= findTagValue(tagName,mainTagName);
		}
		catch (IllegalTagNameException e1){ e1.printStackTrace(); }
		return val;
	}
	
	/**
	 * Takes the first element named tagName, then the first element named mainTagName inside it,
	 * and returns that element's first child text; with tagName A and mainTagName B, the document
	 * <A><B>x</B></A> gives "x".
	 */
	public String findTagValue(String tagName,String mainTagName) throws IllegalTagNameException
	{
		String value	= "";
		Element element			= null;
		NodeList nodeList		= document.getDocumentElement().getElementsByTagName(tagName);
		if(nodeList.getLength() == 0)
			throw new IllegalTagNameException();
		else
			element				= (Element)nodeList.item(0);
		nodeList				= element.getElementsByTagName(mainTagName);
		if(nodeList.getLength() == 0)
			throw new IllegalTagNameException(createMissingTagMessage(mainTagName));
		else
			value				= nodeList.item(0).getFirstChild().getNodeValue();
		return value;
	}
	public String applyParameters(String sq,HashMap parameters)
	{
		String val = "";
		// Each key is replaced by its value's string form through SequenceUtil.replaceAll, one key
		// at a time in the map's iteration order.
		Object [] p = parameters.keySet().toArray();
		String q =new String(sq);
		int i = 0;
		for(i=0; i<p.length; ++i)
		{
			val = parameters.get(p[i]).toString();
			q = SequenceUtil.replaceAll(q,(String)p[i],val);
		}
		return q;
	}
	/**
	 * For the first element named tag, builds one map per TABLE holding "TABLENAME" mapped to the
	 * table name plus each COLUMN's NAME text mapped to its VALUE text. Each map is filed under
	 * its INDEX attribute as an Integer, so <TABLENAME INDEX="2">T</TABLENAME> with column a=b
	 * gives {2={TABLENAME=T, a=b}}. An absent tag yields an empty map, a repeated index keeps the
	 * later table, and a non-numeric index throws NumberFormatException.
	 */
	public static HashMap readTables(Document doc,String tag) 
	{
		HashMap tables					= new HashMap();
		NodeList nodeList				= doc.getElementsByTagName(tag);
		if(nodeList.getLength() > 0)
		{
			Element element				= (Element)nodeList.item(0);
			nodeList					= element.getElementsByTagName(TABLE_TAG);
			Element tableElement		= null;
			Element colElement			= null;
			Node tableNode				= null;
			Node colNameNode			= null;
			Node colValueNode			= null;
			NodeList tableNameNode		= null;
			NodeList colList			= null;
			String tableName			= null;
			String tableIndex			= null;
	
			for(int i=0;i<nodeList.getLength();i++)
			{
				HashMap table			= new HashMap();
				tableElement			= (Element)nodeList.item(i);
				tableNameNode			= tableElement.getElementsByTagName(TABLENAME_TAG);
				colList					= tableElement.getElementsByTagName(COLUMN_TAG);
				tableNode				= tableNameNode.item(0);
				tableName				= tableNode.getFirstChild().getNodeValue();
				table.put(tableNode.getNodeName(),tableName);
				tableIndex				= tableNode.getAttributes().getNamedItem(INDEX_TAG).getNodeValue();
				
				for(int j=0;j<colList.getLength();j++)
				{
					colElement			= (Element)colList.item(j);
					colNameNode			= colElement.getElementsByTagName(NAME_TAG).item(0);
					colValueNode		= colElement.getElementsByTagName(VALUE_TAG).item(0);
					table.put(colNameNode.getFirstChild().getNodeValue(),colValueNode.getFirstChild().getNodeValue());
				}
				tables.put(new Integer(tableIndex),table);
			}
		}
		return tables;
	}
	private void loadTableDocument() 
	{
		try
		{
			DocumentBuilderFactory factory	= DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder		= factory.newDocumentBuilder();
			String separator= System.getProperty("file.separator");
			// The path is the working directory, then DATA_FOLDER, then PROD_TBLS from
			// Application.RES_FILES, joined by the platform separator.
			String filePath	= System.getProperty("user.dir") + separator;
			filePath = filePath+Application.RES_FILES.getString("DATA_FOLDER")+separator+Application.RES_FILES.getString("PROD_TBLS");
			tableDocument	= docBuilder.parse(new File(filePath));
		}
		catch (Exception e1){ Debug.println("AppD File Not Found...");; }
	}
	public Document getTableDocument()
	{
		return tableDocument;
	}
	public void reloadTableDocument()
	{
		// Cleared first so that a failed reload leaves null behind rather than the old document.
		tableDocument	= null;
		loadTableDocument();
	}
	/**
	 * For each element named mainTagName in the table document, adds the first child text of every
	 * descendant element at any depth, in document order. It throws if there is no such element or
	 * if any of them has no child elements.
	 */
	public List getTagValues(String mainTagName) throws IllegalTagNameException
	{
		List value				= new ArrayList();
		NodeList nodeList		= tableDocument.getDocumentElement().getElementsByTagName(mainTagName);
		if(nodeList.getLength() == 0)
			throw new IllegalTagNameException(createMissingTagMessage(mainTagName));
		else
		{
			for(int i=0;i<nodeList.getLength();i++)
			{
				Element element		= (Element)nodeList.item(i);
				NodeList nodeList1	= element.getElementsByTagName("*");
				if(nodeList1.getLength() == 0)
					throw new IllegalTagNameException(createMissingTagMessage(mainTagName));
				for(int j=0;j<nodeList1.getLength();j++)
					value.add(nodeList1.item(j).getFirstChild().getNodeValue());
			}
		}
		return value;
	}
	protected String createMissingTagMessage(String mainTagName)
	{
		return missingTagMessage+mainTagName;
	}
}
