/*
 * Builds a Swing tree of genome groups from a BLAST XML config, holds the user's search options,
 * and turns both into a query string. The constructor picks the config by blast type, builds the
 * tree one level at a time from node names, and then resets four defaults. Callers reach a leaf
 * GenomeNode by a group name plus two child indexes, and the leaf's advID selects its option lists
 * and default values in the config. Call genomeDBNames before getQuery or buildQueryUrlWithArgs,
 * because both index the database names it caches. The option setters and getDefaultAdvParam fill
 * the fields that the query builders read, and the builders turn every space into '+'.
 */
package com.braderen.oligoproject.blast.data;

import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.GenomeGroupNode;
import com.braderen.common.blast.data.GenomeNode;
import com.braderen.common.blast.data.IBlastDataModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.blast.search.BlastXmlConfig;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Holds the genome tree and the option values that the getQuery methods turn into a URL-encoded
 * query. Tree levels are root, group, sub node (prevIndx) and GenomeNode leaf (currentIndex).
 */
public class BlastDataModel
    extends IBlastDataModel {

  /**
   * The constructor always overwrites this starting value. setBlastFor changes it later, but the
   * config and the tree stay as they were loaded.
   */
  public int itsBlastFor = 100;

  private String program;
  /**
   * Assigned once, in the constructor. It supplies the tree nodes, option lists, defaults and
   * query parameters, and the query builders change its simple mode and program name on every
   * call.
   */
  private BlastXmlConfig config;
  /**
   * The JTree is used only as a holder for its model. The whole tree is built once, in buildTree.
   */
  private JTree groupTree;
  /**
   * Cached by genomeDBNames or setGenomeDBNames. getQuery, buildQueryUrlWithArgs and getDataBase
   * index it by dbIndex, and it is null until one of those setters runs.
   */
  private String[] dbNames;
  /**
   * Null until fillSelectedGenomesList runs. Each later call replaces it with a new list.
   */
  private List genomes;

  private String advOptions;
  private String expect;
  private String descriptions;
  private String alignments;
  /**
   * An empty string sends FILTER= with no value. setAdvanceParam sets it from the leaf or back to
   * "".
   */
  private String filter = "";
  private boolean isOrganism;
  private String ncbiGi;
  /**
   * A null value leaves the extra FILTER pair out of the nr BLAST query. Any other value adds it.
   */
  private String eqFilter;
  private String organism;
  private String repeats;
  private String score;
  private String maxSeq;
  private String gapCosts;
  /**
   * Stays "11" until setWordSize runs, or getDefaultAdvParam runs for the "nr BLAST" group.
   */
  private String wordSize = "11";

  /**
   * The flag is only stored. The query builders decide the nr branch from the program string
   * instead.
   */
  private boolean nrBlast;


  /**
   * Starts as an empty map. setDBGenomeMap replaces the reference, and nothing here reads its
   * contents.
   */
  private Map dbMap = new HashMap();

  /**
   * Order matters: buildTree reads config, and resetDefaults sets advOptions to "" before any
   * getQuery(group, dbName) call trims it.
   */
  public BlastDataModel(int blastType) {
    this.itsBlastFor = blastType;
    try {
      // Type 100 reads MainBlast.xml and the amplicon, primer pair and probe types (101 to 110)
      // read MainBlastForPP.xml.
      switch (blastType) {
        case 100:
        	// The path is user.dir, then the DATA_FILES_FOLDER value, then the file name, joined
        	// by the platform separator, as in <user.dir>/<folder>/MainBlast.xml.
        	config = new BlastXmlConfig(System.getProperty("user.dir") + System.getProperty("file.separator") +
                FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator") +
                "MainBlast.xml");
          break;
        case 101:
        case 102:
        case 103:
        case 104:
        case 105:
        case 106:
        case 107:
        case 108:
        case 109:
        case 110:
          config = new BlastXmlConfig(System.getProperty("user.dir") + System.getProperty("file.separator") +
              FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator") +
              "MainBlastForPP.xml");
          break;
      }
    }
    catch (Exception ex) {
      // The exception is only printed. config then stays null, and the first config call in
      // buildTree throws NullPointerException. The same happens when blastType matches no case.
      ex.printStackTrace();
    }
    buildTree();
    resetDefaults();
  }
  public String getAlignment(){
	  return this.alignments;
  }
  public void setAlignments(String alignments) {
	    this.alignments = alignments;
	  }
  public String getDescription(){
	  return this.descriptions;
  }
  public void setDescriptions(String descriptions){
	  this.descriptions = descriptions;
  }
  public String getNcbiGi() {
    return ncbiGi;
  }

  private void buildTree() {
    // The root's name is also the config key for the first-level group list.
    DefaultMutableTreeNode root = new GenomeGroupNode("SupportedGenomeGroups");
    DefaultTreeModel model = new DefaultTreeModel(root);
    groupTree = new JTree(model); //dynamically built.
    //Build 1st level, group nodes
    DefaultMutableTreeNode[] groupNodes = config.loadTreeNodes("SupportedGenomeGroups");
    for (int i = 0; i < groupNodes.length; i++) {
      // Each node goes in at index i, so child i of the root is groupNodes[i]. buildSubtree
      // depends on this.
      model.insertNodeInto( (DefaultMutableTreeNode) groupNodes[i], root, i);
    }
    buildSubtree(root, groupNodes);
  }

  private void buildSubtree(TreeNode root, DefaultMutableTreeNode[] nodes) {
    TreeModel model = groupTree.getModel();
    for (int i = 0; i < nodes.length; i++) {
      // Each node's display name is the config key for its own children. The recursion stops on a
      // branch once the config returns null or an empty array.
      DefaultMutableTreeNode[] subNodes = config.loadTreeNodes(nodes[i].toString());
      if (subNodes == null || subNodes.length == 0) {
        continue;
      }

      // Child i of root is nodes[i], because it was inserted at index i. Its subNodes are inserted
      // under it and then expanded in turn.
      TreeNode currRoot = (TreeNode) model.getChild(root, i);
      insertNodes(currRoot, subNodes);
      buildSubtree(currRoot, subNodes);

    }
  }


  private void insertNodes(TreeNode root, DefaultMutableTreeNode[] nodes) {
    DefaultTreeModel model = (DefaultTreeModel) (groupTree.getModel());
    for (int i = 0; i < nodes.length; i++) {
      model.insertNodeInto(nodes[i], (MutableTreeNode) root, i);
    }
  }

  /**
   * advOptions starts as "" and not null, because getQuery(group, dbName) trims it without a null
   * check.
   */
  public void resetDefaults() {
    advOptions = "";
    // Only these four fields return to their defaults. filter, wordSize, ncbiGi, organism,
    // eqFilter and the nr fields keep whatever they last held.
    expect = "0.1";
    descriptions = "10";
    alignments = "10";
  }

  public int getBlastFor() {
    return itsBlastFor;
  }

  public void setBlastFor(int blastType) {
    this.itsBlastFor = blastType;
  }

  public void setSearchType(String program) {
    this.program = program;
  }

  public String getSearchType() {
    return this.program;
  }

  public String[] getSearchTypes() {
    // The root's children are the first-level group nodes, so the names returned are the group
    // names.
    MutableTreeNode root = (MutableTreeNode) groupTree.getModel().getRoot();
    String[] names = new String[root.getChildCount()];
    for (int i = 0; i < root.getChildCount(); i++) {
      names[i] = root.getChildAt(i).toString();
    }
    return names;
  }

  public String[] getGenomeGroups(String group) {
    // group must name a child of the root. Otherwise findGroupNode returns null and getChildCount
    // throws NullPointerException.
    TreeNode parent = findGroupNode(group);
    String[] children = new String[parent.getChildCount()];
    for (int i = 0; i < parent.getChildCount(); i++) {
      children[i] = parent.getChildAt(i).toString();
    }
    return children;
  }

  /**
   * index is the group's position under the root. The count is that group's direct children, the
   * sub nodes, not the leaves below them.
   */
  public int getNum_Genome(int index) {
    TreeModel model = groupTree.getModel();
    TreeNode root = (TreeNode) model.getRoot();
    TreeNode parent = root.getChildAt(index);
    return model.getChildCount(parent);
  }

  public String getDefaultGenome(String group) {
    TreeNode parent = findGroupNode(group);
    // Takes the first sub node of the group, then the first leaf under it. It throws if either
    // level is empty.
    TreeNode root = (TreeNode) groupTree.getModel().getChild(parent, 0);
    return root.getChildAt(0).toString();
  }

  /**
   * Follows the three-level path: group by name, then sub node prevIndx, then leaf currentIndex.
   */
  public String getGenome(String group, int prevIndx, int currentIndex) {
    TreeNode parent = findGroupNode(group);
    TreeNode root = (TreeNode) groupTree.getModel().getChild(parent, prevIndx);
    return root.getChildAt(currentIndex).toString();
  }

  public String getGenomeForGroup(int indx) {
    // Needs fillSelectedGenomesList to have run, and indx must be within the list it built.
    return genomes.get(indx).toString();
  }

  /**
   * Tree children here are DefaultMutableTreeNode instances, whose getChildAt throws
   * ArrayIndexOutOfBoundsException for a bad index rather than returning null.
   */
  private TreeNode findLeafNode(String group, int prevIndx,
                                   int currentIndex) {
    TreeNode parentNode = findGroupNode(group);
    TreeNode rootNode = (TreeNode) groupTree.getModel().getChild(parentNode, prevIndx);
    TreeNode targetNode = null;
    TreeNode nextNode = rootNode.getChildAt(currentIndex);
    if(nextNode != null){
      targetNode = (TreeNode) nextNode;
    }
    return targetNode;
  }

  public int getDefDbIndx(String group, int prevIndx, int currentIndex) {
    TreeNode groupNode = findGroupNode(group);
    // A group with no sub nodes returns index 0 and never reads a leaf.
    if (groupNode.getChildCount() == 0) {
      return 0;
    }
    TreeNode nextNode = (TreeNode) (groupTree.getModel().getChild(groupNode, prevIndx));
    // The cast requires the leaf to be a GenomeNode. The default database index comes from that
    // node.
    GenomeNode targetnode = (GenomeNode)nextNode.getChildAt(currentIndex);
    return targetnode.getDefDbIndx();
  }

  /**
   * A linear search by display name. The first match wins when names repeat, and null is returned
   * when none match.
   */
  private TreeNode findGroupNode(String group) {
    MutableTreeNode root = (MutableTreeNode)
        groupTree.getModel().getRoot();
    for (int i = 0; i < root.getChildCount(); i++) {
      String currGroup = root.getChildAt(i).toString();
      if (group.equals(currGroup)) {
        return (TreeNode) root.getChildAt(i);
      }
    }
    return null;
  }

  /**
   * Caches the leaf's database names. getQuery, buildQueryUrlWithArgs and getDataBase all index
   * this cached array, so call this first.
   */
  public String[] genomeDBNames(String group, int prevIndx, int currentIndex) {
    // The leaf's array is stored as the field, so the later dbIndex lookups use this leaf's
    // databases.
    GenomeNode node = (GenomeNode) findLeafNode(group, prevIndx, currentIndex);
    dbNames = node.getDbNames();
    return dbNames;
  }

  public String[] genomeDBNames(){
    return this.dbNames;
  }

  public void setGenomeDBNames(String[] dbNames) {
    this.dbNames = dbNames;
  }

  public void setDBGenomeMap(Map dbMap) {
    this.dbMap = dbMap;
  }

  public Map getDBGenomeMap() {
    return this.dbMap;
  }

  /**
   * Returns the names of every leaf under sub node prevIndx of the group, in tree order.
   */
  public String[] getAllGenomesAt(String group, int prevIndx) {
    TreeNode rootNode = findGroupNode(group);
    TreeNode nextNode = (TreeNode) groupTree.getModel().getChild(rootNode,
        prevIndx);
    int len = nextNode.getChildCount();
    String[] nodes = new String[len];
    for (int i = 0; i < len; i++) {
      nodes[i] = nextNode.getChildAt(i).toString();
    }
    return nodes;
  }

  public BlastXmlConfig getConfig() {
    return config;
  }
  /**
   * Collects the genome nodes under the given child of the group for getGenomeForGroup().
   * @param group String
   * @param prevIndx int
   */
  public void fillSelectedGenomesList(String group, int prevIndx) {
    TreeNode groupNode = findGroupNode(group);
    TreeModel model = groupTree.getModel();
    TreeNode parentNode = (TreeNode) model.getChild(groupNode, prevIndx);
    int len = parentNode.getChildCount();
    // The cast inside the loop requires every child of the sub node to be a GenomeNode.
    genomes = new Vector();
    for (int i = 0; i < len; i++) {
      GenomeNode currNode = (GenomeNode) model.getChild(parentNode, i);
      genomes.add(currNode);
    }
  }

  public String getDataBase(int index) {
    // Indexes the array cached by the last genomeDBNames or setGenomeDBNames call.
    return this.dbNames[index];

  }

  public String getQuery(String group, int prevIndx,
                              int currentIndex, int dbIndex) {
    // program must have been set through setSearchType first, because program.equals throws
    // NullPointerException on null.
    GenomeNode node = (GenomeNode) findLeafNode(group, prevIndx, currentIndex);

    //1.Members shared by all blast program.
    if (program.equals("nr BLAST")) {
      // The config is shared, so the mode is set on every call. Otherwise the previous query's
      // mode would carry over.
      config.setSimpleMode(true);
    }
    else {
      config.setSimpleMode(false);
    }
    config.setProgramName(program);

    // Empty strings stand for localQueries and dbName. buildQueryUrlWithArgs passes real values in
    // their place.
    String param = config.buildSearchParameters(dbNames[dbIndex], node, "", "");
    if (!program.equals("nr BLAST")) {
      // For programs other than nr BLAST, the descriptions value also fills MAX_NUM_SEQ.
      param = param + "&MAX_NUM_SEQ=" + descriptions;
    }

    //This property only belongs to "nr BLAST".
    if (program.equals("nr BLAST")) {
      // organism is null until setStandardAdvanceParam runs, and string concatenation then writes
      // the text null.
      param = param + "&EQ_MENU=" + organism;
      if (eqFilter != null) {
        param = param + "&FILTER=" + eqFilter;
      }
    }

    //1.Members that program has its own.
    //2.advOptions might be ended with null string(""), removing the spaces around it.
    if (advOptions != null) {
      // The trimmed value is written back to the field, so it persists into later queries.
      advOptions = advOptions.trim();
    }
    if (program.equals("nr BLAST")) {
      // Only repeats, score, maxSeq, gapCosts, wordSize, filter and expect come from fields here.
      // These are set by getDefaultAdvParam for an nr BLAST group; until then they hold null.
      // maxSeq fills MAX_NUM_SEQ, ALIGNMENTS and DESCRIPTIONS alike.
      param = param + "&WORD_SIZE=" + wordSize +
          "&FILTER=" + filter + "&FILTER=m&REPEATS=" + repeats + "&EXPECT=" + expect +
          "&MATCH_SCORES=" + score + "&MAX_NUM_SEQ=" +
          maxSeq + "&GAPCOSTS=" + gapCosts +
          "&SHORT_QUERY_ADJUST=on" +
          "&NUM_OVERVIEW=100&TEMPLATE_LENGTH=18&QUERY_FROM=&SAVED_PSSM=&ALIGNMENT_VIEW=Pairwise" +
          "&ALIGNMENTS=" + maxSeq +
          "&SAVED_SEARCH=true&USER_DEFAULT_MATCH_SCORES=0&PHI_PATTERN=&FORMAT_EQ_TEXT=" +
          "&UNIQ_DEFAULTS_NAME=&TWO_HITS=&EXPECT_HIGH=&FORMAT_ORGANISM=&QUERYFILE=" +
          "&USER_DEFAULT_PROG_TYPE=megaBlast&QUERY_TO=&GENETIC_CODE=1&NCBI_GI=&MATRIX_NAME=PAM30&" +
          "SELECTED_PROG_TYPE=blastn&QUERY_INDEX=0&COMPOSITION_BASED_STATISTICS=0&PSSM=&" +
          "FORMAT_TYPE=HTML&MASK_COLOR=1&SHOW_OVERVIEW=on&DESCRIPTIONS=" +
          maxSeq + "&TEMPLATE_TYPE=0&" +
          "EQ_TEXT=&DEFAULT_PROG=megaBlast&PAGE_TYPE=BlastSearch&NEW_VIEW=on&MASK_CHAR=2&" +
          "RUN_PSIBLAST=&MEGABLAST=&GET_SEQUENCE=on&EXPECT_LOW=&FORMAT_OBJECT=Alignment&JOB_TITLE=" +
          "&BLAST_PROGRAMS=blastn&DBTYPE=gc&SHOW_LINKOUT=on&I_THRESH=&BLAST_SPEC=&QUERY_BELIEVE_DEFLINE=" +
          "&db=nucleotide" +
          "&NUM_OPTS_DIFFS=0&NUM_DIFFS=1" + "&SHOW_CDS_FEATURE=" + "&DB_ABBR=" +
          "&QUERY=";
    }
    else {
      // advOptions is added here without trimming again, because it was trimmed above unless it is
      // null.
      param = param + "&WORD_SIZE=" + wordSize + "&FILTER=" + filter + "&OTHER_ADVANCED=" + advOptions +
          "&EXPECT=" +
          expect + "&DESCRIPTIONS=" + descriptions + "&ALIGNMENTS=" + alignments + "&QUERY=";
    }

    //2.replace the space in middle of parameters with "+"
    StringBuffer query = new StringBuffer(param);
    // The loop finds spaces in the unchanged param but edits query. This works because '+' has the
    // same length as a space, so the indexes stay aligned. For example, "a b c" becomes "a+b+c".
    // Only spaces change, and any '&' or '=' inside a value goes through as it is.
    int index = param.indexOf(" ");
    while (index != -1) {
      query.replace(index, index + 1, "+");
      index = param.indexOf(' ', index+1);
    }


    return query.toString();
  }

  /**
   * Same as getQuery(group, prevIndx, currentIndex, dbIndex), except that localQueries and dbName are passed on to
   * buildSearchParameters instead of empty strings.
   */
  public String buildQueryUrlWithArgs(String group, int prevIndx,
                              int currentIndex, int dbIndex, String localQueries, String dbName) {
    // It has the same preconditions as getQuery: program is set, and genomeDBNames has cached
    // dbNames.
    GenomeNode node = (GenomeNode) findLeafNode(group, prevIndx, currentIndex);

    //1.Members shared by all blast program.
    if (program.equals("nr BLAST")) {
      config.setSimpleMode(true);
    }
    else {
      config.setSimpleMode(false);
    }
    config.setProgramName(program);

    // localQueries and dbName go to the config unchanged.
    String param = config.buildSearchParameters(dbNames[dbIndex], node, localQueries, dbName);
    if (!program.equals("nr BLAST")) {
      param = param + "&MAX_NUM_SEQ=" + descriptions;
    }

    //This property only belongs to "nr BLAST".
    if (program.equals("nr BLAST")) {
      param = param + "&EQ_MENU=" + organism;
      if (eqFilter != null) {
        param = param + "&FILTER=" + eqFilter;
      }
    }

    //1.Members that program has its own.
    //2.advOptions might be ended with null string(""), removing the spaces around it.
    if (advOptions != null) {
      advOptions = advOptions.trim();
    }
    if (program.equals("nr BLAST")) {
      param = param + "&WORD_SIZE=" + wordSize +
          "&FILTER=" + filter + "&FILTER=m&REPEATS=" + repeats + "&EXPECT=" + expect +
          "&MATCH_SCORES=" + score + "&MAX_NUM_SEQ=" +
          maxSeq + "&GAPCOSTS=" + gapCosts +
          "&SHORT_QUERY_ADJUST=on" +
          "&NUM_OVERVIEW=100&TEMPLATE_LENGTH=18&QUERY_FROM=&SAVED_PSSM=&ALIGNMENT_VIEW=Pairwise" +
          "&ALIGNMENTS=" + maxSeq +
          "&SAVED_SEARCH=true&USER_DEFAULT_MATCH_SCORES=0&PHI_PATTERN=&FORMAT_EQ_TEXT=" +
          "&UNIQ_DEFAULTS_NAME=&TWO_HITS=&EXPECT_HIGH=&FORMAT_ORGANISM=&QUERYFILE=" +
          "&USER_DEFAULT_PROG_TYPE=megaBlast&QUERY_TO=&GENETIC_CODE=1&NCBI_GI=&MATRIX_NAME=PAM30&" +
          "SELECTED_PROG_TYPE=blastn&QUERY_INDEX=0&COMPOSITION_BASED_STATISTICS=0&PSSM=&" +
          "FORMAT_TYPE=HTML&MASK_COLOR=1&SHOW_OVERVIEW=on&DESCRIPTIONS=" +
          maxSeq + "&TEMPLATE_TYPE=0&" +
          "EQ_TEXT=&DEFAULT_PROG=megaBlast&PAGE_TYPE=BlastSearch&NEW_VIEW=on&MASK_CHAR=2&" +
          "RUN_PSIBLAST=&MEGABLAST=&GET_SEQUENCE=on&EXPECT_LOW=&FORMAT_OBJECT=Alignment&JOB_TITLE=" +
          "&BLAST_PROGRAMS=blastn&DBTYPE=gc&SHOW_LINKOUT=on&I_THRESH=&BLAST_SPEC=&QUERY_BELIEVE_DEFLINE=" +
          "&db=nucleotide" +
          "&NUM_OPTS_DIFFS=0&NUM_DIFFS=1" + "&SHOW_CDS_FEATURE=" + "&DB_ABBR=" +
          "&QUERY=";
    }
    else {
      param = param + "&WORD_SIZE=" + wordSize + "&FILTER=" + filter + "&OTHER_ADVANCED=" + advOptions +
          "&EXPECT=" +
          expect + "&DESCRIPTIONS=" + descriptions + "&ALIGNMENTS=" + alignments + "&QUERY=";
    }

    //2.replace the space in middle of parameters with "+"
    StringBuffer query = new StringBuffer(param);
    int index = param.indexOf(" ");
    while (index != -1) {
      query.replace(index, index + 1, "+");
      index = param.indexOf(' ', index+1);
    }
    return query.toString();
  }


  /**
   * The leaf's advID is used when a leaf is found; otherwise the group's advID is used. The same
   * fallback applies in the option list getters that follow.
   */
  public String[] getWordSize(String group, int prevIndx,
                                    int currentIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);

    String[] labels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      labels = config.getWordSizeValues(targetNode.getAdvID());
    }
    else {
      labels = config.getWordSizeValues(gnode.getAdvID());
    }

    return labels;
  }

  public String[] getDescription(String group) {
    // Reads only the group's advID and never looks at a leaf.
    GenomeGroupNode genomeGNode = (GenomeGroupNode) findGroupNode(group);
    return config.getDescriptionValues(genomeGNode.getAdvID());

  }

  public String[] getDescription(String group, int prevIndx,
                                         int currentIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);
    String[] descLabels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      descLabels = config.getDescriptionValues(targetNode.getAdvID());
    }
    else {
      descLabels = config.getDescriptionValues(gnode.getAdvID());
    }
    return descLabels;
  }

  public String[] getRepeatsValues(String group, int prevIndx,
                                       int currentIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);
    String[] alignmentLabels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      // This calls getRepeatsValuesById, while getRepeats below calls getRepeatsValues. Both get
      // the same advID.
      alignmentLabels = config.getRepeatsValuesById(targetNode.getAdvID());
    }
    else {
      alignmentLabels = config.getRepeatsValuesById(gnode.getAdvID());
    }
    return alignmentLabels;
  }

  public String[] getScore(String group, int prevIndx,
                                    int currentIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);

    String[] labels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      labels = config.getScoreValues(targetNode.getAdvID());
    }
    else {
      labels = config.getScoreValues(gnode.getAdvID());
    }

    return labels;
  }

  public String[] getOrganism(String group, int prevIndx,
                                   int currentIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);

    String[] labels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      labels = config.getOrganismValues(targetNode.getAdvID());
    }
    else {
      labels = config.getOrganismValues(gnode.getAdvID());
    }

    return labels;
  }

  public String[] getRepeats(String group, int prevIndx,
                                   int currentIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);

    String[] labels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      labels = config.getRepeatsValues(targetNode.getAdvID());
    }
    else {
      labels = config.getRepeatsValues(gnode.getAdvID());
    }

    return labels;
  }

  public String[] getExpect(String group, int prevIndx,
                                   int currentIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);

    String[] labels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      labels = config.getExpectValues(targetNode.getAdvID());
    }
    else {
      labels = config.getExpectValues(gnode.getAdvID());
    }

    return labels;
  }

  public String[] getExpect(String group) {
    GenomeGroupNode genomeGNode = (GenomeGroupNode) findGroupNode(group);
    return config.getExpectValues(genomeGNode.getAdvID());
  }

  public String[] getGapCost(String group, int prevIndx,
                               int currentIndex, int optionIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);

    String[] labels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      // optionIndex goes to the config unchanged, to pick which gap cost list is returned.
      labels = config.getGapCostValues(targetNode.getAdvID(), optionIndex);
    }
    else {
      labels = config.getGapCostValues(gnode.getAdvID(), optionIndex);
    }

    return labels;
  }

  public void setAdvanceParam(
      String advOptions, String expect, String descriptions, String alignments,
      boolean filteNames, boolean ncbiFlag,
      String group, int prevIndx, int currentIndex) {

    this.advOptions = advOptions;
    try {
      // NumberFormat uses the default locale and parses the leading number. In an English locale,
      // "0.10" becomes 0.1, "10" becomes 10 and "5x" becomes 5. If parsing fails, expect keeps its
      // previous value.
      this.expect = NumberFormat.getInstance().parse(expect) + "";
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    // Local and desktop groups skip the leaf lookup entirely, so filter and ncbiGi keep their
    // previous values.
    if (!group.equals("Local Database BLAST")&&!group.equals("Desktop BLAST")) {
      GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
          currentIndex);

      if (filteNames) {
        filter = config.getFilter(targetNode);
      }
      else {
        filter = "";
      }
      if (ncbiFlag) {
        // When ncbiFlag is false, ncbiGi is not cleared. It keeps the last value it was given.
        ncbiGi = config.getNcbiGi(targetNode.getAdvID());
      }

    }
    this.descriptions = alignments;
    this.alignments = descriptions;
  }

  public void setStandardAdvanceParam(boolean orgMenu, String organism,
                              boolean equalViral, String group,
                              int prevIndx, int currentIndex) {
    // With the menu off, organism is "", so the nr query sends EQ_MENU= with no value.
    if (orgMenu) {
      this.organism = organism;
    }
    else {
      this.organism = "";
    }

    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);
    if (equalViral) {
      // The leaf supplies the value. Setting null in the else branch removes the extra FILTER pair
      // from the nr query.
      this.eqFilter = config.getHumanRepeats(targetNode);
    }
    else {
      this.eqFilter = null;
    }
  }

  /**
   * The same, with the organism menu switched on or off as setOrganism left it.
   */
  public void setStandardAdvanceParam(String organism, boolean equalViral, String group,
                              int prevIndx, int currentIndex) {
    // isOrganism is whatever setOrganism last stored, and false if it was never called.
    setStandardAdvanceParam(isOrganism, organism, equalViral, group, prevIndx, currentIndex);
  }

  public void setOrganism(boolean isOrganism) {
    this.isOrganism = isOrganism;
  }

  public boolean isOrganism() {
    return this.isOrganism;
  }

  public String getDefaultValues(String group, int prevIndx, int currentIndex) {
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);
    // Returns a comma-separated list of key=value fields, which getDefaultAdvParam reads by
    // position.
    String advLabel = config.getDefaultAdvParams(targetNode.getAdvID());

    return advLabel;

  }

  public String getDefaultValues(String group) {
    GenomeGroupNode genomeGNode = (GenomeGroupNode) findGroupNode(group);

    return config.getDefaultAdvParams(genomeGNode.getAdvID());
  }

  public AdvanceParameter getDefaultAdvParam(String group, int prevIndex,
                                   int currentIndex) {
    boolean advFilter;
    String advLabel = getDefaultValues(group, prevIndex, currentIndex);
    // Fields are read strictly by position. The order is advOptions, expect, filter, descriptions,
    // alignments, ncbiGi, then seven more for the "nr BLAST" group. If there are too few fields,
    // nextToken throws NoSuchElementException.
    StringTokenizer token = new StringTokenizer(advLabel, ",");

    String temp = new String(token.nextToken());
    // The value starts after the first '=' in the field. A field with no '=' gives indexOf -1, so
    // substring(0) keeps the whole field. For example, "expect = 0.1" gives "0.1".
    advOptions = temp.substring(temp.indexOf("=") + 1).trim();
    temp = new String(token.nextToken());
    expect = temp.substring(temp.indexOf("=") + 1).trim();
    temp = new String(token.nextToken());
    // This value is not trimmed, so the flag is true only when the text after '=' is exactly
    // "yes".
    String result = temp.substring(temp.indexOf("=") + 1);
    if (result.equals("yes")) {
      advFilter = true;
    }
    else {
      advFilter = false;
    }

    temp = new String(token.nextToken());
    descriptions = temp.substring(temp.indexOf("=") + 1).trim();
    temp = new String(token.nextToken());
    alignments = temp.substring(temp.indexOf("=") + 1).trim();

    boolean ncbiGi;
    temp = new String(token.nextToken());
    result = temp.substring(temp.indexOf("=") + 1);
    if (result.equals("yes")) {
      ncbiGi = true;
    }
    else {
      ncbiGi = false;
    }
    // Only the first six fields are copied into the returned object here. The nr fields are added
    // below.
    AdvanceParameter advParam = new AdvanceParameter();
    advParam.setAdv_AdvOptions(advOptions);
    advParam.setAdv_Alignment(alignments);
    advParam.setAdv_Filter(advFilter);
    advParam.setAdv_NcbiGi(ncbiGi);
    advParam.setDescription(descriptions);
    advParam.setExpect(expect);

    // The check is on the group name, not on program. Only nr BLAST groups fill the fields that
    // the nr branch of getQuery reads.
    if (group.equals("nr BLAST")) {
      //orgMenu
      temp = new String(token.nextToken());
      // This stores the organism field, but the organism menu flag itself is not kept.
      organism = temp.substring(temp.indexOf("=") + 1).trim();
      //equalViral
      boolean equalViral;
      temp = new String(token.nextToken());
      result = temp.substring(temp.indexOf("=") + 1);
      if (result.equals("yes")) {
        equalViral = true;
      }
      else {
        equalViral = false;
      }
      advParam.setHumanRepeats(equalViral);
      advParam.setOrganismName(organism);

      temp = new String(token.nextToken());
      this.repeats = temp.substring(temp.indexOf("=") + 1).trim();

      temp = new String(token.nextToken());
      // Each '/' is turned into ','. For example, "1/-2" becomes "1,-2".
      this.score = temp.substring(temp.indexOf("=") + 1).trim().replace('/',
          ',');

      temp = new String(token.nextToken());
      String costs = temp.substring(temp.indexOf("=") + 1).trim();
      int[] gap = new int[2];
      parseGapCosts(costs, gap);
      // The two numbers are joined by a space, which the query builders then turn into '+'. For
      // example, {5, 2} becomes "5 2", which is sent as GAPCOSTS=5+2.
      this.gapCosts = (Integer.toString(gap[0])) + " " + Integer.toString(gap[1]);

      temp = new String(token.nextToken());
      this.maxSeq = temp.substring(temp.indexOf("=") + 1).trim();

      temp = new String(token.nextToken());
      // This also replaces the default word size "11" for every later query.
      this.wordSize = temp.substring(temp.indexOf("=") + 1).trim();

      advParam.setRepeatValue(this.repeats);
      advParam.setMaxSeq(this.maxSeq);
      advParam.setScore(this.score);
      advParam.setGapCost(this.gapCosts);
      advParam.setWordSize(wordSize);
    }
    return advParam;
  }

  /**
   * Reads only the first six fields, in the same order as getDefaultAdvParam(group, prevIndex, currentIndex), using the group's
   * label.
   */
  public AdvanceParameter getDefaultAdvParam(String group) {
    boolean advFilter;
    // Uses the group's default label. None of the nr fields, nor organism or wordSize, are
    // touched.
    String advLabel = getDefaultValues(group);
    StringTokenizer token = new StringTokenizer(advLabel, ",");

    String temp = new String(token.nextToken());
    advOptions = temp.substring(temp.indexOf("=") + 1).trim();
    temp = new String(token.nextToken());
    expect = temp.substring(temp.indexOf("=") + 1).trim();
    temp = new String(token.nextToken());
    String result = temp.substring(temp.indexOf("=") + 1);
    if (result.equals("yes")) {
      advFilter = true;
    }
    else {
      advFilter = false;
    }

    temp = new String(token.nextToken());
    descriptions = temp.substring(temp.indexOf("=") + 1).trim();
    temp = new String(token.nextToken());
    alignments = temp.substring(temp.indexOf("=") + 1).trim();

    boolean ncbiGi;
    temp = new String(token.nextToken());
    result = temp.substring(temp.indexOf("=") + 1);
    if (result.equals("yes")) {
      ncbiGi = true;
    }
    else {
      ncbiGi = false;
    }
    AdvanceParameter advParam = new AdvanceParameter();
    advParam.setAdv_AdvOptions(advOptions);
    advParam.setAdv_Alignment(alignments);
    advParam.setAdv_Filter(advFilter);
    advParam.setAdv_NcbiGi(ncbiGi);
    advParam.setDescription(descriptions);
    advParam.setExpect(expect);

    return advParam;
  }

  public String getQuery(String group, String dbName) {
    TreeNode rootNode = findGroupNode(group);
    // The group node supplies the hidden parameters. No leaf or dbNames entry is used here.
    String param = config.getHiddenParameter( (GenomeGroupNode) rootNode);

    if (!program.equals("nr BLAST")) {
      param = param + "&MAX_NUM_SEQ=" + descriptions;
    }

    //1.Members that program has its own.
    //2.advOptions might be ended with null string(""), removing the spaces around it.
    param = param + "&DATALIB=" + dbName +
        "&OTHER_ADVANCED=" + advOptions.trim() +
        "&EXPECT=" +
        expect + "&DESCRIPTIONS=" + descriptions + "&ALIGNMENTS=" + alignments + "&QUERY=";

    //replace the space in middle of parameters with "+"
    StringBuffer query = new StringBuffer(param);
    int index = param.indexOf(" ");
    while (index != -1) {
      query.replace(index, index + 1, "+");
      index = param.indexOf(' ', index+1);
    }

    return query.toString();
  }

  public String getURLString() {
    // A static address taken from SequenceUtil, the same for every model.
    return SequenceUtil.blastQueryAddress;
  }

  public String getLocalURLString() {
    // The local address comes from the loaded config.
    return config.getLocalBlastUrl();
  }

  public void setRepeatValue(String repeats) {
    this.repeats = repeats;
  }

  public String getRepeats() {
    return this.repeats;
  }

  public void setScore(String score) {
    this.score = score;
  }

  public String getScore() {
    return this.score;
  }

  public void setMaxSeq(String maxSeq) {
    this.maxSeq = maxSeq;
  }

  public String getMaxSeq() {
    return this.maxSeq;
  }

  public void setGapCost(String gapCosts) {
    this.gapCosts = gapCosts;
  }

  public String getGapCost() {
    return this.gapCosts;
  }

  private void parseGapCosts(String costs, int[] cost) {
    int i = 0;
    // StringTokenizer treats every character of the second argument as a separate delimiter. Only
    // the text between those letters, ':' and ',' becomes a token. For example,
    // "Existence:11,Extension:1" gives 11 and 1.
    StringTokenizer token = new StringTokenizer(costs, "Existence:,Extension:");

    while (token.hasMoreTokens()) {
      // cost holds two entries, so a third number token throws ArrayIndexOutOfBoundsException. A
      // token that is not a number throws NumberFormatException.
      cost[i++] = Integer.parseInt( ( (String) (token.nextElement())).trim());
    }

  }

  public String[] getMaxSeq(String group, int prevIndx,
                                    int currentIndex) {
    TreeNode rootNode = findGroupNode(group);
    GenomeNode targetNode = (GenomeNode) findLeafNode(group, prevIndx,
        currentIndex);

    String[] labels = null;
    GenomeGroupNode gnode = (GenomeGroupNode) rootNode;
    if (targetNode != null) {
      // The leaf's maxSeq list is used when a leaf is found, and the group's list otherwise.
      labels = config.getMaxSeqValues(targetNode.getAdvID());

    }
    else {
      labels = config.getMaxSeqValues(gnode.getAdvID());
    }

    return labels;
  }

  public void setWordSize(String wordSize){
    this.wordSize = wordSize;
  }

  public String getWordSize(){
    return this.wordSize;
  }

  /**
   * Only stores the flag. getQuery and buildQueryUrlWithArgs ignore it and compare program to "nr
   * BLAST".
   */
  public void setNrBlast(boolean nrBlast){
    this.nrBlast = nrBlast;
  }
  public boolean isNrBlast(){
    return this.nrBlast;
  }
}
