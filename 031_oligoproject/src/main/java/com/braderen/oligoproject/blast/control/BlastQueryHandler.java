/*
 * Reads an XML description of genome groups, genomes and their BLAST databases with DOM, and turns
 * it into tree nodes and request strings. The constructor parses the main file once into itsDoc.
 * getChildList builds GenomeGroupNode and GenomeNode children for a named parent. For that it
 * loads per-group XML files from the data folder and records in itsFileList which file each listed
 * group lives in. Because that map is filled only while a group's parent is listed, a group can be
 * expanded only after its parent, starting from "SupportedGenomeGroups". The other getters read
 * URL parts, request parameters and advanced-parameter lists from itsDoc or from a genome's stored
 * XML element.
 */
package com.braderen.oligoproject.blast.control;

import com.braderen.common.blast.data.GenomeGroupNode;
import com.braderen.common.blast.data.GenomeNode;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.database.QueryManager;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class presents created from xml file TreeModel of organisms and its
 * databases.
 */

public class BlastQueryHandler extends QueryManager
{
    
    /**
	 * Holds parsed xml data.
	 */
	Document itsDoc;
    
    /**
	 * Helps to parse data stored in xml files.
	 */
	DocumentBuilder itsDocBuilder;
    
    /**
     * hold file names for genomic group
     * key: genomic group
     * value: file name
     */
	 Map itsFileList = new HashMap(); 
	
	/**
	 * Hands the file name to QueryManager, then parses the same file; any exception is printed and
	 * swallowed, so the object is still built with itsDoc left null.
	 */
	public BlastQueryHandler(String fileName) throws Exception 
	{
	    super(fileName);
	    try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved while parsing
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The builder is kept in itsDocBuilder so getChildList can reuse it for the per-group
			// files.
			itsDocBuilder = factory.newDocumentBuilder();
		 
			itsDoc = itsDocBuilder.parse(fileName);
			
		}
		catch (Exception e) 
		{
		    e.printStackTrace();
		}
	}

	/**
	 * Returns the first element whose leading text equals nodeName, or null. It checks every
	 * GenomeGroup descendant at any depth, since getElementsByTagName is recursive, then recurses
	 * into each of them, and only after that tries Genome descendants the same way.
	 */
	public Node getParentByValue(Element parent,String nodeName) 
	{
	    int i;
	    Node elem;
	    //first iterate throw the GenomeGroup nodes (sub Genome of genome)
	    NodeList nGrlist = parent.getElementsByTagName("GenomeGroup"); 
	    for( i = 0; i < nGrlist.getLength(); i++) 
	    {
	        elem = nGrlist.item(i);
			// Only the first child node's value is compared, so the name must be the element's
			// leading text. For example, <GenomeGroup>Bacteria<Genome>..</Genome></GenomeGroup>
			// matches "Bacteria"; an element whose first child is itself an element has a null
			// value and never matches.
			if(nodeName.equals(elem.getChildNodes().item(0).getNodeValue()))    
				return elem;
	    }
	    if(nGrlist.getLength() != 0)
	    {
	        for( i = 0; i < nGrlist.getLength(); i++) 
	        {
	            elem = getParentByValue((Element)nGrlist.item(i),nodeName); 
	            if( elem != null)
	                return elem;
	        }
	    }
	    
	    //then we'll update the list by genomes list				
	    NodeList nlist = parent.getElementsByTagName("Genome"); 
	    for( i = 0; i < nlist.getLength(); i++) 
	    {
	        elem = nlist.item(i);
			if(nodeName.equals(elem.getChildNodes().item(0).getNodeValue()))    
				return elem;
	    }
	    if(nlist.getLength() != 0)
	    {
	        for( i = 0; i < nlist.getLength(); i++) 
	        {
	            elem = getParentByValue((Element)nlist.item(i),nodeName); 
	            if( elem != null)
	                return elem;
	        }
	    }
	    // if we would not find anything ...	
	    return null;
	}
	
	    
	/**
	 * Gives one entry per Database descendant, in document order, holding the text of that
	 * Database's first DB element. A Database without DB gets two spaces, so indices still line up
	 * with the Database list.
	 */
	public String[] getDBNames(Element parent) 
	{
		int i;
		NodeList nlist = parent.getElementsByTagName("Database");
		String[] dbNames = new String[nlist.getLength()];
		Node elem;
		Element tempDBElem;
		for(i = 0; i < nlist.getLength(); i++) {
			tempDBElem = (Element)nlist.item(i);
			NodeList dbNameList = tempDBElem.getElementsByTagName("DB");
			if(dbNameList.getLength() != 0) {
				elem = dbNameList.item(0);
				dbNames[i] = elem.getChildNodes().item(0).getNodeValue();
			}
			else
				dbNames[i] = "  "; 	
		}		
		return dbNames;
	}
        
	/**
	 * Builds a genome node whose default index is the position of the Def_Db attribute among the
	 * database names. For example, names {"nt","est"} with Def_Db="est" give 1. A missing or
	 * unmatched attribute leaves index 0, because getAttribute then returns an empty string.
	 */
	private DefaultMutableTreeNode createGenomeNode(Node node){
	    int i;
	    String defDb = null; 
	    int defDbIndex = 0;
	    String[] dbNames = getDBNames((Element) node);
	    defDb = ((Element)node).getAttribute("Def_Db");
	    for( i = 0; i < dbNames.length; i++){
	        if(dbNames[i].equals(defDb)) {
	            defDbIndex = i;
	            break;
	        }
	    }
	    String name = node.getFirstChild().getNodeValue();
	    String sId = ((Element)node).getAttribute("Adv_Id");
        // Adv_Id must hold an integer, or parseInt throws. The DOM node itself is handed over, and
        // the getters below read its Database, Filter and HumanRepeats children through getXMLRef.
        return new GenomeNode (dbNames, name, Integer.parseInt(sId),  node, defDbIndex);
	}
	
	private DefaultMutableTreeNode createGenomeGrNode(Node node){
	    
	    String name = node.getFirstChild().getNodeValue();
		// Adv_Id is optional for groups, so the plain-name constructor is used when it is absent.
		if(((Element)node).hasAttribute( "Adv_Id" ))  {
		    String sId = ((Element) node).getAttribute("Adv_Id");
        	return new GenomeGroupNode(name, Integer.parseInt(sId));
	    }
	    else
	        return new GenomeGroupNode(name);
	}

	
	/**
	 * The top-level name is looked up in the main document. Any other name is found in the group
	 * file recorded for it in itsFileList, which the listing of its parent filled. Returns null
	 * when no file is recorded or no matching element exists.
	 */
	public DefaultMutableTreeNode[] getChildList( String parent) {
	    Element parentNode;
	    Document doc = null;
	    if(parent.equals("SupportedGenomeGroups"))
		  parentNode = (Element)itsDoc.getDocumentElement().getElementsByTagName(parent).item(0);
	    else {
	        //we have a genomic group and it should be found in additional schema
	        //so we'll move throw all genome groups and if we will find correct
	        //record stop. Also check if there is a genomic group in other genome group
	        String name = System.getProperty("user.dir") + System.getProperty("file.separator") +
	            FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
	            (String) itsFileList.get(parent)+".xml";
	        // Tested only after the path is built; when there is no entry, that path (ending in
	        // "null.xml") is simply never used.
	        if(itsFileList.get(parent) == null) 
				return null;
				try 
		    	{
		    		doc = itsDocBuilder.parse(name);
		    	}
		    	catch (Exception e) 
				{
		    	    e.printStackTrace();
		    	}      
	        // Searches the just-loaded group file, not itsDoc, for the element named parent.
	        parentNode = (Element)getParentByValue(doc.getDocumentElement(), parent);
	    }	        
		
		if(parentNode == null) 
			return null;
			
		NodeList children = parentNode.getChildNodes();
		// Sized for every child node, text nodes included; j counts only the nodes created, and
		// the array is trimmed to j entries at the end.
		DefaultMutableTreeNode[] nodeArr = new DefaultMutableTreeNode[children.getLength()];
		int j = 0;
		int i;
		String tempName;
		Node child;
		for(i = 0; i < children.getLength(); i++) {
			child = children.item(i);
			if(child.getNodeType() == Node.ELEMENT_NODE) {
				tempName = child.getNodeName();
				// Any tag ending in "GenomeGroup" counts. "GenomeGroup" does not end in "Genome",
				// so a child takes at most one of the two branches.
				if(tempName.endsWith("GenomeGroup")) {
					nodeArr[j] = createGenomeGrNode(child);
					j++;
					String node = child.getFirstChild().getNodeValue();
					//check if genome group has an attribute
			    	NodeList nlist = ((Element)child).getElementsByTagName("GenomesFileName"); 
		    		// The search is recursive, so a GenomesFileName inside a nested group also
		    		// counts here. When none is found, the group inherits the file registered
		    		// under the enclosing element's leading text.
		    		if(nlist.getLength() == 0) { 
		    			//if not we should deployed it from parent
		    			//in genome group
		    			Element par = (Element) child.getParentNode();
		    			String prn = par.getFirstChild().getNodeValue();
		    			String fl = (String) itsFileList.get(prn);
		    			itsFileList.put(node, fl);		    		    		    		    
		    		}
		    		else {
		    		    // child is reassigned here, but the Genome test below uses tempName,
		    		    // captured before the reassignment, so it is unaffected.
		    		    child = (Element) nlist.item(0);
		    		    itsFileList.put(node, child.getFirstChild().getNodeValue());
		    		}
				}
				if(tempName.endsWith("Genome")) {
					nodeArr[j] = createGenomeNode(child);
					j++;
				}
			}
		}
		DefaultMutableTreeNode[] newNodeArr = new DefaultMutableTreeNode[j];
		for(i = 0; i < j; i++)
			newNodeArr[i] = nodeArr[i]; 
		return newNodeArr;
	}
	
	public Element getDefaultParent() {
		return itsDoc.getDocumentElement();
	}

	/**
	 * Finds the genome's Database whose DB text equals parent and joins its fields into a query
	 * string, e.g. "DATABASE=d&WWW_BLAST_TYPE=t&DB=n&DB_DIR_PREFIX=p&AUTO_FORMAT=a&x=1". Returns
	 * null when no DB matches.
	 */
	public String getRidQuery(String parent, GenomeNode gNode) 
	{
		NodeList dbList = ((Element)gNode.getXMLRef()).getElementsByTagName("Database");
		String tagValue = null;
		int i;
		for(i = 0; i < dbList.getLength(); i++) 
  		  if(parent.equals(((Element)dbList.item(i)).getElementsByTagName("DB").item(0).getChildNodes().item(0).getNodeValue()))   
  			break;
  		if(i < dbList.getLength()) 
  		{
   		 	NodeList tmpNode = ((Element)((Element)dbList.item(i)).getElementsByTagName("DATABASE").item(0)).getChildNodes();
   		 	tagValue = "DATABASE=" + tmpNode.item(0).getNodeValue();
   		 	tmpNode = ((Element)((Element)dbList.item(i)).getElementsByTagName("WWW_BLAST_TYPE").item(0)).getChildNodes();
   		 	tagValue += "&WWW_BLAST_TYPE=" + tmpNode.item(0).getNodeValue(); 		
   		 	tmpNode = ((Element)((Element)dbList.item(i)).getElementsByTagName("DB").item(0)).getChildNodes();
   		 	tagValue += "&DB=" + tmpNode.item(0).getNodeValue();
   		 	tmpNode = ((Element)((Element)dbList.item(i)).getElementsByTagName("DB_DIR_PREFIX").item(0)).getChildNodes();
   		 	tagValue += "&DB_DIR_PREFIX=" + tmpNode.item(0).getNodeValue();
   			tmpNode = ((Element)((Element)dbList.item(i)).getElementsByTagName("AUTOFORMAT").item(0)).getChildNodes();
   		 	// The AUTOFORMAT tag's value is sent under the key AUTO_FORMAT.
   		 	tagValue += "&AUTO_FORMAT=" + tmpNode.item(0).getNodeValue();
   		 	tmpNode = ((Element)((Element)dbList.item(i)).getElementsByTagName("HIDDEN_PARAMETER").item(0)).getChildNodes();
   			// HIDDEN_PARAMETER text is appended as-is, so it must already be in key=value form.
   			tagValue += "&" + tmpNode.item(0).getNodeValue();
		}
		return tagValue;
  	 }
	
	//returns the HiddenParameter value of the genome group
	public String getRidQuery(GenomeGroupNode node) {
	    // The group is searched for in the main document. The first HiddenParameter anywhere under
	    // it, including in nested groups, supplies the value.
	    Element parent = (Element)getParentByValue(itsDoc.getDocumentElement(), node.toString());
	    NodeList gNodeList = parent.getElementsByTagName("HiddenParameter");
	    Element gNode;
	    gNode = (Element)gNodeList.item(0);
	    return gNode.getFirstChild().getNodeValue();
    }
	
	/**
	 * Picks the AdvanceParameter whose ADVANCE_ID equals aId and splits its Expect text on commas,
	 * e.g. "10,1,0.1" gives three entries. Every ADVANCE_ID before the match must parse as an
	 * integer.
	 */
	public String[] getExpectArr(int aId){
	    int i;
	    NodeList nlist = itsDoc.getDocumentElement().getElementsByTagName("AdvanceParameter");
	    for( i = 0; i < nlist.getLength(); i++){
	        Element advElem = (Element)nlist.item(i);
	        int advID = Integer.parseInt((advElem.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes().item(0)).getNodeValue());
	        if(aId == advID)
	            break;
	    }
	    Element expElem = (Element) ((Element)nlist.item(i)).getElementsByTagName("Expect").item(0);
	    String expStr = expElem.getChildNodes().item(0).getNodeValue();
	    return getTokenizedString(expStr);
    }
    
    /**
     * Same lookup by ADVANCE_ID as getExpectArr, reading the Organism element.
     */
    public String[] getOrganismArr(int aId){
	    int i;
	    NodeList nlist = itsDoc.getDocumentElement().getElementsByTagName("AdvanceParameter");
	    for( i = 0; i < nlist.getLength(); i++){
	        Element advElem = (Element)nlist.item(i);
	        int advID = Integer.parseInt((advElem.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes().item(0)).getNodeValue());
	        if(aId == advID)
	            break;
	    }
	    Element expElem = (Element) ((Element)nlist.item(i)).getElementsByTagName("Organism").item(0);
	    String expStr = expElem.getChildNodes().item(0).getNodeValue();
	    return getTokenizedString(expStr);
    }
    
    /**
     * Same lookup by ADVANCE_ID, reading the Description element.
     */
    public String[] getDescriptionArr(int aId){
	    int i;
	    NodeList nlist = itsDoc.getDocumentElement().getElementsByTagName("AdvanceParameter");
	    for( i = 0; i < nlist.getLength(); i++){
	        Element advElem = (Element)nlist.item(i);
	        int advID = Integer.parseInt((advElem.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes().item(0)).getNodeValue());
	        if(aId == advID)
	            break;
	    }
	    Element expElem = (Element) ((Element)nlist.item(i)).getElementsByTagName("Description").item(0);
	    String expStr = expElem.getChildNodes().item(0).getNodeValue();
	    return getTokenizedString(expStr);
    }


	/**
	 * Joins ServerAddress and BlastResource from the first BlastURL element with no separator
	 * added, so any slash must be part of the stored values.
	 */
	public String getURLString(){
	    NodeList nlist = itsDoc.getDocumentElement().getElementsByTagName("BlastURL");
	    Element elem = (Element)nlist.item(0);
	    elem = (Element)elem.getElementsByTagName("ServerAddress").item(0);
	    String sTemp = elem.getFirstChild().getNodeValue();
	    elem = (Element)nlist.item(0);
	    nlist = elem.getElementsByTagName("BlastResource");
	    sTemp += nlist.item(0).getFirstChild().getNodeValue(); 
	    return sTemp;
	}

	/**
	 * Returns only the LocalResource text of the first BlastURL, with no server part.
	 */
	public String getLocalURLString(){
	    NodeList nlist = itsDoc.getDocumentElement().getElementsByTagName("BlastURL");
	    Element elem = (Element)nlist.item(0);
	    nlist = elem.getElementsByTagName("LocalResource");
	    String sTemp = nlist.item(0).getFirstChild().getNodeValue(); 
	    return sTemp;
	}

	/**
	 * StringTokenizer skips empty fields, so "a,,b" gives two entries and an empty string gives an
	 * empty array.
	 */
	private String[] getTokenizedString(String token) 
	{
		StringTokenizer st = new StringTokenizer(token,",");
		String[] tokenArr = new String[st.countTokens()];
		int i = 0;
		while(st.hasMoreTokens()) {
			tokenArr[i] = st.nextToken();
			i++;
		}
		return tokenArr;
	}

	public static void main(String[] args) throws Exception 
	{
	}
	
	/************************* other methods********************************/
	
    public String getTagValue(String tag){
        // Reads the leading text of the first element with this tag anywhere in the main document.
        Element element = (Element)itsDoc.getDocumentElement().getElementsByTagName(tag).item(0);
        Node nodeTag = element.getChildNodes().item(0);
        return nodeTag.getNodeValue();
    }

	/**
	 * Returns the text of the genome element's first Filter descendant, or null when it has none.
	 */
	public String getFilter(GenomeNode node){
        NodeList nlist = ((Element)node.getXMLRef()).getElementsByTagName("Filter");
        String temp = null;
        Node toCut;
        if(nlist.item(0) != null){
            toCut = nlist.item(0);
            temp = toCut.getFirstChild().getNodeValue();
        }
        return temp;
    }
    
    /**
     * Same as getFilter, for the HumanRepeats element.
     */
    public String getHumanRepeats(GenomeNode node){
        NodeList nlist = ((Element)node.getXMLRef()).getElementsByTagName("HumanRepeats");
        String temp = null;
        Node toCut;
        if(nlist.item(0) != null){
            toCut = nlist.item(0);
            temp = toCut.getFirstChild().getNodeValue();
        }
        return temp;
    }
    
    /**
     * Returns the NcbiGi text of the first AdvanceParameter, in document order, that has one, or
     * null when none does.
     */
    public String getNcbiGi(int id){
        String temp = null;
        int i;
        NodeList nlist = itsDoc.getDocumentElement().getElementsByTagName("AdvanceParameter");
        for(i =0; i < nlist.getLength(); i++){
            Element advElem = (Element)nlist.item(i);
            if((advElem.getElementsByTagName("NcbiGi")).item(0) != null){
               	temp = ((Node) advElem.getElementsByTagName("NcbiGi").item(0)).getFirstChild().getNodeValue();
               	 break;
            }
        }

        return temp;
    }
    
    
    /**
     * Returns the OutputFormat text of the first AdvanceParameter that has one, or null.
     */
    public String getOutputFormat(int id){
        String temp = null;
        int i;
        NodeList nlist = itsDoc.getDocumentElement().getElementsByTagName("AdvanceParameter");
        for(i =0; i < nlist.getLength(); i++){
            Element advElem = (Element)nlist.item(i);
            if((advElem.getElementsByTagName("OutputFormat")).item(0) != null){
               	temp = ((Node) advElem.getElementsByTagName("OutputFormat").item(0)).getFirstChild().getNodeValue();
               	 break;
            }
        }
        return temp;
    }
    
    /**
     * Unlike the two getters above, this one matches on ADVANCE_ID and returns that entry's
     * DefaultAdvParams text, or null when no entry matches id.
     */
    public String getDefaultValues(int id){
        String temp = null;
        int i;
        NodeList nlist = itsDoc.getDocumentElement().getElementsByTagName("AdvanceParameter");
        for(i =0; i < nlist.getLength(); i++){
            Element advElem = (Element)nlist.item(i);
            int advID = Integer.parseInt((advElem.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes().item(0)).getNodeValue());
	        if(id == advID){
	            temp = ((Node) advElem.getElementsByTagName("DefaultAdvParams").item(0)).getFirstChild().getNodeValue();
               	 break;
            }
            
        }
        return temp;  
    }
}
