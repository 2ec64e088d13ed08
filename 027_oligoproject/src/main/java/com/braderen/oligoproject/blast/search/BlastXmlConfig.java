/*
 * Reads a BLAST configuration XML file and serves two needs from it: Swing tree nodes for browsing
 * genome groups and genomes, and the request strings and option lists used for a search. The
 * constructor parses the main file into document2, and loadTreeNodes starts from its
 * SupportedGenomeGroups element. Deeper groups are read from separate data files whose base names
 * loadTreeNodes records in genomeFiles while listing their parents, so a group's parent must be
 * listed before the group itself is expanded. buildSearchParameters reads the Database entries
 * under a GenomeNode's XML element, and its output depends on simpleMode and programName, which
 * must be set beforehand. The advanced-option getters find an AdvanceParameter by its ADVANCE_ID
 * and split one child's text into an array.
 */
package com.braderen.oligoproject.blast.search;

import com.braderen.common.blast.data.GenomeGroupNode;
import com.braderen.common.blast.data.GenomeNode;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.XmlDataReader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Keeps its own DOM of the configuration next to whatever the superclass reads from the same path,
 * and answers every query by walking that DOM on each call rather than caching values.
 */
public class BlastXmlConfig extends XmlDataReader{
		
	/**
	 * Main configuration document that all root-level lookups use; it stays null if parsing in the
	 * constructor fails, because that exception is only printed.
	 */
	Document document2;
	/**
	 * Kept after construction so loadTreeNodes can parse the per-group data files with the same
	 * settings.
	 */
	DocumentBuilder builder;
	/**
	 * Maps a group's name text to the base name (without ".xml") of the data file holding its
	 * children; entries are added only by loadTreeNodes as groups are listed.
	 */
	Map genomeFiles;
	
	/**
	 * When true, buildSearchParameters leaves out the DB and AUTO_FORMAT pairs.
	 */
	private boolean simpleMode = false;
	/**
	 * Compared exactly with "Microbial Genome BLAST" in buildSearchParameters; that value switches
	 * DATABASE and the hidden parameter to the genome-selection mapping.
	 */
	private String programName = "";
	
	/**
	 * The path is handed to the superclass and then parsed a second time here; everything in the
	 * try block is caught and printed, so the declared exceptions can only come from the
	 * superclass call.
	 */
	public BlastXmlConfig(String str) throws IOException,ParserConfigurationException, SAXException{
		super(str);
		genomeFiles = new HashMap();
		try {
		      DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
		      // external entities are not resolved
		      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		      // Parameter entities are turned off as well as general ones, so neither kind of
		      // external entity is fetched while parsing.
		      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		      builder=factory.newDocumentBuilder();
		      document2=builder.parse(str);
		}
		    catch(Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Finds the element whose name text equals genomeGroupName. A GenomeGroup match anywhere below
	 * parent wins over a Genome match, because all GenomeGroup descendants are checked, in
	 * document order, before any Genome is looked at. The name is the value of the element's first
	 * child node, so each such element is expected to begin with its name text. Returns null when
	 * nothing matches, including when parent has neither tag below it.
	 */
	public Node findGenomeNode(Element parent, String genomeGroupName){
		NodeList nodes=parent.getElementsByTagName("GenomeGroup");
		//first
		for(int i=0; i<nodes.getLength(); i++){
			// If the first child is an element rather than text, getNodeValue gives null and
			// equals is false, so that element never matches.
			if(genomeGroupName.equals(nodes.item(i).getChildNodes().item(0).getNodeValue())){
				return nodes.item(i);
			}
		}
		//second
		if(nodes.getLength()!=0){
			for(int i=0; i<nodes.getLength(); i++){
				// Each GenomeGroup is searched again as a new parent, with the same
				// group-before-genome order inside its subtree.
				Node found=findGenomeNode((Element)nodes.item(i),genomeGroupName);
				if(found!=null) return found;
			}
		}
		nodes=parent.getElementsByTagName("Genome");
		//then
		for(int i=0; i<nodes.getLength(); i++){
			if(genomeGroupName.equals(nodes.item(i).getChildNodes().item(0).getNodeValue())){
				return nodes.item(i);
			}
		}
		//last
		if(nodes.getLength()!=0){
			for(int i=0; i<nodes.getLength(); i++){
				Node found=findGenomeNode((Element)nodes.item(i),genomeGroupName);
				if(found!=null) return found;
			}
			return null;	
		}else{
			return null;
		}
	}
	
		
	/**
	 * Returns one entry per Database descendant, in document order, holding the text of that
	 * Database's first DB descendant. A Database with no DB gets two spaces, so index k still
	 * lines up with the k-th Database; for example three Database elements with the middle one
	 * lacking DB give {"nr", "  ", "est"}. That alignment lets createGenomeNode turn a name into a
	 * position.
	 */
	public String[] getDatabaseNames(Element genomeNode){
        NodeList dbNodes=genomeNode.getElementsByTagName("Database");
        String[] retArray=new String[dbNodes.getLength()];
        int dbNum=0;
        for(int k=0; k<dbNodes.getLength(); k++){
            NodeList dbInnerNodes=((Element)dbNodes.item(k)).getElementsByTagName("DB");
            if(dbInnerNodes.getLength()!=0){
                retArray[dbNum]=dbInnerNodes.item(0).getChildNodes().item(0).getNodeValue();
                
            }else{
                retArray[dbNum]="  ";
            }
            dbNum++;
        }
        return retArray;
    }
		
	/**
	 * Builds a leaf GenomeNode that carries the database names, the genome's name text, its Adv_Id
	 * and the element itself, so later calls such as buildSearchParameters, getFilter and
	 * getHumanRepeats can read from that element. Adv_Id must be present and numeric, since a
	 * missing attribute reads as "" and Integer.parseInt rejects it.
	 */
	private DefaultMutableTreeNode createGenomeNode(Node genomeNode){
		String[] databaseNames=getDatabaseNames((Element)genomeNode);
		String defaultDbStr=((Element)genomeNode).getAttribute("Def_Db");
		// Falls back to position 0 when Def_Db is missing (getAttribute returns "") or names no
		// listed database; for names {"nr","est"} and Def_Db="est" the index is 1.
		int defaultDbNum=0;
		for(int k=0; k<databaseNames.length; k++){
			if(databaseNames[k].equals(defaultDbStr)){
				defaultDbNum=k;
				break;
			}
		}
		String genomeStr=genomeNode.getFirstChild().getNodeValue();
		String adv_id=((Element)genomeNode).getAttribute("Adv_Id");
		GenomeNode retNode=new GenomeNode(databaseNames,genomeStr,Integer.parseInt(adv_id),
							genomeNode,defaultDbNum);
		return retNode;
	}
	
	/**
	 * Adv_Id is optional for groups: with it the group node gets the parsed number, without it the
	 * one-argument constructor is used.
	 */
	private DefaultMutableTreeNode createGenomeGroupNode(Node genomeNode){
		String nodeStr=genomeNode.getFirstChild().getNodeValue();
		if(((Element)genomeNode).hasAttribute("Adv_Id")){
			String adv_id=((Element)genomeNode).getAttribute("Adv_Id");			
			GenomeGroupNode retNode=new GenomeGroupNode(nodeStr,Integer.parseInt(adv_id));
			return retNode;
		}else{
			GenomeGroupNode retNode=new GenomeGroupNode(nodeStr);
			return retNode;
		}
	}
	
	
	/**
	 * Returns the tree nodes for the element children of the named parent, or null when the parent
	 * cannot be found. "SupportedGenomeGroups" is read from the main document; any other name is
	 * looked up in the data file that genomeFiles recorded for it. As a side effect, each child
	 * group listed here gets its own genomeFiles entry, which is what lets that child be expanded
	 * by a later call.
	 */
	public DefaultMutableTreeNode[] loadTreeNodes(String parentName){
		
		Element parentElement;
        Document document=null;
		
		// A null name is treated as "", which never matches the root case and then fails the
		// genomeFiles lookup, so the result is null.
		if(parentName==null) parentName="";
		if(parentName.equals("SupportedGenomeGroups")){
			// Uses the first SupportedGenomeGroups element found anywhere below the document root.
			parentElement=(Element)document2.getDocumentElement().getElementsByTagName(parentName).item(0);
		}else{
			// The path is user.dir / DATA_FILES_FOLDER / base name + ".xml"; for example a base
			// name "bact" gives something like <user.dir>/<data folder>/bact.xml.
			String dataFileNamePath=System.getProperty("user.dir")+System.getProperty("file.separator")+
									FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+
									(String)genomeFiles.get(parentName)+".xml";
			// A group never recorded in genomeFiles, or recorded with a null base name, yields
			// null here, before the path is used.
			if(genomeFiles.get(parentName)==null) return null;
										
			try{	
				// A parse failure is printed and not rethrown.
				document=builder.parse(dataFileNamePath);
			}
			catch(Exception e) { e.printStackTrace(); }
			
			// Inside the data file, the parent is found again by name with findGenomeNode, so the
			// file must contain a GenomeGroup or Genome whose name text equals parentName.
			parentElement=(Element)findGenomeNode(document.getDocumentElement(),parentName);
		}
		
		if(parentElement==null) return null;
		
		// The child list also includes whitespace and text nodes, so the array is sized for all of
		// them and trimmed after the loop.
		NodeList nodes=parentElement.getChildNodes();
			
		DefaultMutableTreeNode[] allNodes=new DefaultMutableTreeNode[nodes.getLength()];
		
		int treeNodesNum=0;
		for(int k=0; k<nodes.getLength(); k++){
			Node node=nodes.item(k);
			// Only element children become tree nodes; text and comment nodes are skipped.
			if(node.getNodeType()==Node.ELEMENT_NODE){
				String nodeName=node.getNodeName();
				// The suffix test accepts any tag ending in "GenomeGroup". Such a tag cannot also
				// end in "Genome", so the two branches below never both run for one child.
				if(nodeName.endsWith("GenomeGroup")){
					allNodes[treeNodesNum]=createGenomeGroupNode(node);
					treeNodesNum++;
					// Records which data file holds this group's children. The first
					// GenomesFileName descendant (in document order, so possibly one inside a
					// nested group) gives the base name directly. Without one, the group inherits
					// the entry stored under its parent element's name text. For example, group
					// "Fungi" under "Eukaryotes" mapped to "euk" is mapped to "euk". A parent with
					// no entry passes on null, and loading that group later then returns null.
					String thisNode=(String)node.getFirstChild().getNodeValue();
					NodeList newGenomes=((Element)node).getElementsByTagName("GenomesFileName");
					if(newGenomes.getLength()==0){
						String thisParentNode=(String)((Element)node.getParentNode()).getFirstChild().getNodeValue();
						String newFileName=(String)genomeFiles.get(thisParentNode);
						genomeFiles.put(thisNode,newFileName);
					}else{
						Element lastGenomeGroup=(Element)newGenomes.item(0);
						genomeFiles.put(thisNode,(String)lastGenomeGroup.getFirstChild().getNodeValue());
					}
				}
				// Elements whose tag ends in "Genome" become leaf nodes built by createGenomeNode.
				if(nodeName.endsWith("Genome")){
					allNodes[treeNodesNum]=createGenomeNode(node);
					treeNodesNum++;
				}
			}
		}
		// Copies only the filled slots, so the result length equals the number of group and genome
		// elements found.
		DefaultMutableTreeNode[] retNodes=new DefaultMutableTreeNode[treeNodesNum];
		for(int l=0; l<treeNodesNum; l++) retNodes[l]=allNodes[l]; 
		return retNodes;
	}
	
	public Element getRootElement(){
		return document2.getDocumentElement();
	}
		
	/**
	 * Builds an &-joined parameter string for the Database under the genome whose DB text equals
	 * databaseName, and returns null if there is no such Database. The pairs come in this order:
	 * DATABASE, EQ_MENU (microbial mode only), WWW_BLAST_TYPE, DB, DB_DIR_PREFIX, AUTO_FORMAT,
	 * then the hidden parameter text. For example, outside microbial mode and outside simple mode,
	 * DATABASE "nt", type "blastn", DB "nt", prefix "p", autoformat "semiauto" and hidden "X=1"
	 * give "DATABASE=nt&WWW_BLAST_TYPE=blastn&DB=nt&DB_DIR_PREFIX=p&AUTO_FORMAT=semiauto&X=1".
	 */
	public String buildSearchParameters(String databaseName, GenomeNode genomeNode, String eqmenu, String genomeSelection){
		Element genomeXMLRef=(Element)genomeNode.getXMLRef();
		NodeList allDbs=genomeXMLRef.getElementsByTagName("Database");
		int k;
		for(k=0; k<allDbs.getLength(); k++){
			Element thisElement=(Element)allDbs.item(k);
			NodeList dbNameNodes=thisElement.getElementsByTagName("DB");
			Element dbNameElement=(Element)dbNameNodes.item(0);
			NodeList dbName=dbNameElement.getChildNodes();
			// Stops at the first match, leaving k at its position; with no match k ends equal to
			// the list length, which the next check treats as not found.
			if(databaseName.equals(dbName.item(0).getNodeValue())) break;
		}
		String retStr = null;
		if(k<allDbs.getLength()){
			Element thisElement=(Element)allDbs.item(k);
			NodeList dbNameNodes=thisElement.getElementsByTagName("DATABASE");
			Element dbNameElement=(Element)dbNameNodes.item(0);
			NodeList dbName=dbNameElement.getChildNodes();
			// In microbial mode DATABASE comes from the selection label, matched without regard to
			// case against MenuBundle values, and the XML DATABASE text is not used. Combined
			// selections list several database names separated by spaces. Selections that include
			// draft genomes also add ORG_DBS=2,2157.
			if(programName.equals("Microbial Genome BLAST")) {
				if (genomeSelection.equalsIgnoreCase(MenuBundle.getValue("REPRESENTATIVE_GENOMES"))){
					retStr="DATABASE=Representative_Genomes";
				}else if (genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_LBL"))){
					retStr="DATABASE=Complete_Genomes";
				}else if (genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_DRAFT_GENOMES_LBL"))){
					retStr="DATABASE=wgs&ORG_DBS=2,2157";
				}else if (genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_PLASMIDS_LBL"))){
					retStr = "DATABASE=Complete_Plasmids";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_LBL"))){
					retStr = "DATABASE=Complete_Genomes wgs&ORG_DBS=2,2157";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_PLASMIDS_LBL"))){
					retStr = "DATABASE=Complete_Genomes Complete_Plasmids";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_LBL"))){
					retStr = "DATABASE=wgs Complete_Plasmids&ORG_DBS=2,2157";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_LBL"))){
					retStr = "DATABASE=Complete_Genomes wgs Complete_Plasmids&ORG_DBS=2,2157";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_BACTERIOPHAGES_LBL"))){
					retStr = "DATABASE=Complete_Bacteriophages";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_BACTERIOPHAGES_LBL"))){
					retStr = "DATABASE=Complete_Genomes Complete_Bacteriophages";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL"))){
					retStr = "DATABASE=Complete_Plasmids Complete_Bacteriophages";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_DRAFT_GENOMES_COMPLETE_BACTERIOPHAGES_LBL"))){
					retStr = "DATABASE=wgs Complete_Bacteriophages&ORG_DBS=2,2157";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_BACTERIOPHAGES_LBL"))){
					retStr = "DATABASE=Complete_Genomes wgs Complete_Bacteriophages&ORG_DBS=2,2157";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL"))){
					retStr = "DATABASE=Complete_Genomes Complete_Plasmids Complete_Bacteriophages";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL"))){
					retStr = "DATABASE=wgs Complete_Plasmids Complete_Bacteriophages&ORG_DBS=2,2157";
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL"))){
					retStr = "DATABASE=Complete_Genomes wgs Complete_Plasmids Complete_Bacteriophages&ORG_DBS=2,2157";
				}
				// EQ_MENU is added only in microbial mode, right after the DATABASE part.
				retStr+="&EQ_MENU="+eqmenu;
			}else{
				retStr="DATABASE="+dbName.item(0).getNodeValue();			
			}
			NodeList typeNames=((Element)allDbs.item(k)).getElementsByTagName("WWW_BLAST_TYPE");
			dbNameElement=(Element)typeNames.item(0);
			NodeList theType=dbNameElement.getChildNodes();
			// WWW_BLAST_TYPE, DB_DIR_PREFIX and the hidden parameter are always taken from the
			// matched Database, except the microbial hidden parameter. Each tag is read from its
			// first occurrence and must have a text child.
			retStr+="&WWW_BLAST_TYPE="+theType.item(0).getNodeValue();

			if(!simpleMode){
			    typeNames=((Element)allDbs.item(k)).getElementsByTagName("DB");
			    dbNameElement=(Element)typeNames.item(0);
			    theType=dbNameElement.getChildNodes();
			    // The query key is DB and its value is the same DB text that was matched against
			    // databaseName.
			    retStr+="&DB="+theType.item(0).getNodeValue();
			}

			typeNames=((Element)allDbs.item(k)).getElementsByTagName("DB_DIR_PREFIX");
			dbNameElement=(Element)typeNames.item(0);
			theType=dbNameElement.getChildNodes();
			retStr+="&DB_DIR_PREFIX="+theType.item(0).getNodeValue();

			if(!simpleMode){
			    typeNames=((Element)allDbs.item(k)).getElementsByTagName("AUTOFORMAT");
			    dbNameElement=(Element)typeNames.item(0);
			    theType=dbNameElement.getChildNodes();
			    // The XML tag is AUTOFORMAT but the emitted key is AUTO_FORMAT.
			    retStr+="&AUTO_FORMAT="+theType.item(0).getNodeValue();
			}

			// This hidden parameter belongs to the matched Database and is what the non-microbial
			// branch appends.
			typeNames=((Element)allDbs.item(k)).getElementsByTagName("HIDDEN_PARAMETER");
			dbNameElement=(Element)typeNames.item(0);
			theType=dbNameElement.getChildNodes();

			// In microbial mode the hidden parameter comes from the Database at a fixed position
			// set by the selection, whatever Database matched above. The labels, in the order
			// tested, map to positions 0 through 15, so the genome's Database elements must appear
			// in that same order. If no label matches, nothing is appended here.
			if(programName.equals("Microbial Genome BLAST")) {
				 if (genomeSelection.equalsIgnoreCase(MenuBundle.getValue("REPRESENTATIVE_GENOMES"))){
					 typeNames=((Element)allDbs.item(0)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				 }else if (genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_LBL"))){
					 typeNames=((Element)allDbs.item(1)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				 }else if (genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_DRAFT_GENOMES_LBL"))){
					 typeNames=((Element)allDbs.item(2)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				 }else if (genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_PLASMIDS_LBL"))){
					 typeNames=((Element)allDbs.item(3)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				 }else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_LBL"))){
					 typeNames=((Element)allDbs.item(4)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
				     retStr+="&"+theType.item(0).getNodeValue();
				 }else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_PLASMIDS_LBL"))){
					 typeNames=((Element)allDbs.item(5)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
				     retStr+="&"+theType.item(0).getNodeValue();
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_LBL"))){
					 typeNames=((Element)allDbs.item(6)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
				     retStr+="&"+theType.item(0).getNodeValue();
				}else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_LBL"))){
					 typeNames=((Element)allDbs.item(7)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
				     retStr+="&"+theType.item(0).getNodeValue();
				} else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_BACTERIOPHAGES_LBL"))){
					 typeNames=((Element)allDbs.item(8)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				} else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_BACTERIOPHAGES_LBL"))){
					 typeNames=((Element)allDbs.item(9)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				} else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL"))){
					 typeNames=((Element)allDbs.item(10)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				} else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_DRAFT_GENOMES_COMPLETE_BACTERIOPHAGES_LBL"))){
					 typeNames=((Element)allDbs.item(11)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				} else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_BACTERIOPHAGES_LBL"))){
					 typeNames=((Element)allDbs.item(12)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				} else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL"))){
					 typeNames=((Element)allDbs.item(13)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				} else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL"))){
					 typeNames=((Element)allDbs.item(14)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				}  else if(genomeSelection.equalsIgnoreCase(MenuBundle.getValue("ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL"))){
					 typeNames=((Element)allDbs.item(15)).getElementsByTagName("HIDDEN_PARAMETER");
					 dbNameElement=(Element)typeNames.item(0);
					 theType=dbNameElement.getChildNodes();
					 retStr+="&"+theType.item(0).getNodeValue();
				}
			}else{
				retStr+="&"+theType.item(0).getNodeValue();
			}
		}
		return retStr;
	}
	
	/**
	 * Looks up the group in the main document by its toString value and returns the text of its
	 * first HiddenParameter descendant. That lookup can also land on a Genome with the same name
	 * when no group has it.
	 */
	public String getHiddenParameter(GenomeGroupNode ggn){
		Node religionNode=findGenomeNode(document2.getDocumentElement(),ggn.toString());
		NodeList hiddenParameterList = ((Element)religionNode).getElementsByTagName("HiddenParameter");
		return (String)hiddenParameterList.item(0).getFirstChild().getNodeValue();
	}
	
	/**
	 * Finds the AdvanceParameter whose ADVANCE_ID text, parsed as an int, equals index, and splits
	 * its Expect text into formatted numbers. Every AdvanceParameter checked must have a numeric
	 * ADVANCE_ID, and index must match one of them; otherwise the loop leaves rightAdvNum at the
	 * list length and item returns null.
	 */
	public String[] getExpectValues(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			int advIdNum=Integer.parseInt(((String)advId.item(0).getNodeValue()));
			if(index==advIdNum) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theExpectParameter=(Element)theAdv.getElementsByTagName("Expect").item(0);
		NodeList expectChildren=theExpectParameter.getChildNodes();
		return splitCommaNumbers((String)expectChildren.item(0).getNodeValue());
	}
	
	/**
	 * Same ADVANCE_ID lookup; returns the comma-separated Organism entries unchanged.
	 */
	public String[] getOrganismValues(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			int advIdNum=Integer.parseInt(((String)advId.item(0).getNodeValue()));
			if(index==advIdNum) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theOrganismParameter=(Element)theAdv.getElementsByTagName("Organism").item(0);
		NodeList organismChildren=theOrganismParameter.getChildNodes();
		return splitCommaList((String)organismChildren.item(0).getNodeValue());
	}
	
	/**
	 * Same ADVANCE_ID lookup, reading the Repeats element. getRepeatsValuesById reads
	 * RepeatsValues instead, so the two must stay in step by position.
	 */
	public String[] getRepeatsValues(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			int advIdNum=Integer.parseInt(((String)advId.item(0).getNodeValue()));
			if(index==advIdNum) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theParameter=(Element)theAdv.getElementsByTagName("Repeats").item(0);
		NodeList parameterChildren=theParameter.getChildNodes();
		return splitCommaList((String)parameterChildren.item(0).getNodeValue());
	}
	
	/**
	 * Returns the RepeatsValues list for the same AdvanceParameter, split on commas.
	 */
	public String[] getRepeatsValuesById(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			int advIdNum=Integer.parseInt(((String)advId.item(0).getNodeValue()));
			if(index==advIdNum) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theParameter=(Element)theAdv.getElementsByTagName("RepeatsValues").item(0);
		NodeList parameterChildren=theParameter.getChildNodes();
		return splitCommaList((String)parameterChildren.item(0).getNodeValue());
	}
	
	/**
	 * Score entries are separated by backslashes rather than commas, so values that contain commas
	 * stay whole.
	 */
	public String[] getScoreValues(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			if(index==Integer.parseInt(((String)advId.item(0).getNodeValue()))) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theParameter=(Element)theAdv.getElementsByTagName("Score").item(0);
		NodeList parameterChildren=theParameter.getChildNodes();
		return splitBackslashList((String)parameterChildren.item(0).getNodeValue());
	}
	
	/**
	 * The element name is built from tag, so tag 2 reads GapCost_2; each gap-cost variant is a
	 * separate element under the AdvanceParameter.
	 */
	public String[] getGapCostValues(int index, int tag){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			if(index==Integer.parseInt(((String)advId.item(0).getNodeValue()))) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theParameter=(Element)theAdv.getElementsByTagName("GapCost_"+tag).item(0);
		NodeList parameterChildren=theParameter.getChildNodes();
		return splitCommaList((String)parameterChildren.item(0).getNodeValue());
	}
	
	/**
	 * Same ADVANCE_ID lookup; returns the comma-separated MaxSeq choices.
	 */
	public String[] getMaxSeqValues(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			if(index==Integer.parseInt(((String)advId.item(0).getNodeValue()))) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theParameter=(Element)theAdv.getElementsByTagName("MaxSeq").item(0);
		NodeList parameterChildren=theParameter.getChildNodes();
		return splitCommaList((String)parameterChildren.item(0).getNodeValue());
	}
	
	/**
	 * Same ADVANCE_ID lookup; returns the comma-separated Description choices.
	 */
	public String[] getDescriptionValues(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			if(index==Integer.parseInt(((String)advId.item(0).getNodeValue()))) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theParameter=(Element)theAdv.getElementsByTagName("Description").item(0);
		NodeList parameterChildren=theParameter.getChildNodes();
		return splitCommaList((String)parameterChildren.item(0).getNodeValue());
	}
	
	public String getVersion() {
		return PApplication.VERSION;
	}
	
	/**
	 * Returns the text of the first LocalResource inside the first BlastURL element of the main
	 * document.
	 */
	public String getLocalBlastUrl(){
		Element blastUrl=(Element)document2.getDocumentElement().getElementsByTagName("BlastURL").item(0);
		return blastUrl.getElementsByTagName("LocalResource").item(0).getFirstChild().getNodeValue();
	}
	
	/**
	 * StringTokenizer drops empty tokens and does not trim, so "a,,b" gives {"a","b"} and "a, b"
	 * gives {"a"," b"}.
	 */
	private String[] splitCommaList(String listStr){
		StringTokenizer strTok=new StringTokenizer(listStr,",");
		String[] retStr=new String[strTok.countTokens()];
		int k=0;
		while(strTok.hasMoreTokens()){
			retStr[k]=strTok.nextToken();
			k++;
		}
		return retStr;
	}
	
	/**
	 * Each token is parsed as a float and printed with at most four decimals and no trailing
	 * zeros, so "10.0,0.001,0.00001" gives {"10","0.001","0"}. DecimalFormat built from a pattern
	 * uses the default locale's decimal separator, and a token that is not a number makes
	 * Float.parseFloat throw.
	 */
	private String[] splitCommaNumbers(String listStr){
		StringTokenizer strTok=new StringTokenizer(listStr,",");
		String[] retStr=new String[strTok.countTokens()];
		int k=0;
		DecimalFormat df=new DecimalFormat("#.####");
		while(strTok.hasMoreTokens()){
			retStr[k]=df.format(Float.parseFloat(strTok.nextToken()));
			k++;
		}
		return retStr;
	}
	
	/**
	 * The delimiter string is a single backslash character; empty tokens are dropped as in
	 * splitCommaList.
	 */
	private String[] splitBackslashList(String listStr){
		StringTokenizer strTok=new StringTokenizer(listStr,"\\");
		String[] retStr=new String[strTok.countTokens()];
		int k=0;
		while(strTok.hasMoreTokens()){
			retStr[k]=strTok.nextToken();
			k++;
		}
		return retStr;
	}
	
	public static void main(String[] args){

	}
	
	/**
	 * Returns the first child's value of the first element with that tag anywhere in the main
	 * document; a missing tag leaves parametersElement null.
	 */
	public String getXmlValue(String valueName){
		Element parametersElement=(Element)(document2.getDocumentElement().getElementsByTagName(valueName).item(0));
		NodeList nodes=parametersElement.getChildNodes();
		return nodes.item(0).getNodeValue();
	}
	
	/**
	 * Reads from the element stored in the GenomeNode; returns null when the genome has no Filter
	 * descendant.
	 */
	public String getFilter(GenomeNode gn){
		NodeList filterList=((Element)gn.getXMLRef()).getElementsByTagName("Filter");
		if(filterList.item(0)!=null){
			return filterList.item(0).getFirstChild().getNodeValue();
		}else{
			return null;
		}
	}
	
	/**
	 * Returns the first HumanRepeats text under the genome's element, or null when it has none.
	 */
	public String getHumanRepeats(GenomeNode gn){
		NodeList repeatsList=((Element)gn.getXMLRef()).getElementsByTagName("HumanRepeats");
		if(repeatsList.item(0)!=null){
			return repeatsList.item(0).getFirstChild().getNodeValue();
		}else{
			return null;
		}
	}
	
	/**
	 * Scans AdvanceParameter elements in document order and returns the text of the first NcbiGi
	 * found in any of them, or null if none has one.
	 */
	public String getNcbiGi(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		for(int k=0; k<advOptions.getLength(); k++){
			Element thisAdv=(Element)advOptions.item(k);
			NodeList ncbiGi=thisAdv.getElementsByTagName("NcbiGi");
			if(ncbiGi.item(0)!=null){
				String retStr=ncbiGi.item(0).getFirstChild().getNodeValue();
				return retStr;
			}else continue;
		}
		return null;		
	}
	
	/**
	 * Unlike the other advanced-option getters, this returns null when no ADVANCE_ID equals index.
	 * A matching entry must still contain DefaultAdvParams.
	 */
	public String getDefaultAdvParams(int index){
		String retStr=null;
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		for(int k=0; k<advOptions.getLength(); k++){
			Element thisAdv=(Element)advOptions.item(k);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			if(index==Integer.parseInt(((String)advId.item(0).getNodeValue()))){
				NodeList defaultParams=thisAdv.getElementsByTagName("DefaultAdvParams");
				retStr=defaultParams.item(0).getFirstChild().getNodeValue();
				break;
			}else continue;
		}
		return retStr;		
	}
	
	/**
	 * Set this before buildSearchParameters; it only changes which pairs that method emits.
	 */
	public void setSimpleMode(boolean mode){
		simpleMode=mode;
	}
	
	/**
	 * Same ADVANCE_ID lookup; returns the comma-separated WordSize choices.
	 */
	public String[] getWordSizeValues(int index){
		NodeList advOptions = document2.getDocumentElement().getElementsByTagName("AdvanceParameter");
		int rightAdvNum;
		for(rightAdvNum=0; rightAdvNum<advOptions.getLength(); rightAdvNum++){
			Element thisAdv=(Element)advOptions.item(rightAdvNum);
			NodeList advId=thisAdv.getElementsByTagName("ADVANCE_ID").item(0).getChildNodes();
			int advIdNum=Integer.parseInt(((String)advId.item(0).getNodeValue()));
			if(index==advIdNum) break;
		}
		Element theAdv=(Element)advOptions.item(rightAdvNum);
		Element theWordSizeParameter=(Element)theAdv.getElementsByTagName("WordSize").item(0);
		NodeList wordSizeChildren=theWordSizeParameter.getChildNodes();
		return splitCommaList((String)wordSizeChildren.item(0).getNodeValue());
	}

	/**
	 * Only the exact value "Microbial Genome BLAST" changes buildSearchParameters; any other
	 * value, including the initial "", takes the plain path.
	 */
	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getProgramName() {
		return programName;
	}
}
