/*
 * Reads a UCSC-style HTML sequence page and turns it into one stored sequence plus SNP, exon,
 * repeat and intron records. parse first finds the title line inside <pre>. It then joins the
 * remaining lines and walks the markup tag by tag: text under <u> becomes exon ranges, text under
 * <b> becomes repeat ranges, and text under <font color> becomes one SNP per base. Every text run
 * is appended to itsFinalSequence. The add* helpers compute 1-based positions from the current
 * length of itsFinalSequence, so each must run before its text is appended. Afterwards exon
 * fragments are merged, the sequence and records are written through the database modules, and
 * addIntronInformation derives introns and exon combinations from the stored exons.
 */
package com.braderen.mlpa.parser;

import com.braderen.common.exon.control.a;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.exception.FormatException;
import com.braderen.common.sequence.SequenceBundle;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.RepeatMaskInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

public class UCSCHTMLSeqParserNew extends Observable{
	private BufferedReader itsBufferedReader;
	/**
	 * Bases collected so far; its length is the offset from which addExon, addSNP and addRepeat
	 * compute every position.
	 */
	private BigString itsFinalSequence = new BigString();
	/**
	 * Running numbers for exon and repeat fragments, incremented before use so the first fragment
	 * gets 1.
	 */
	private int itsExonCounter = 0;
	private int itsRepeatCounter = 0;
	/**
	 * Holds one entry per exon text run until parse replaces it with the merged list from
	 * adjustExons.
	 */
	private List itsExonList = new ArrayList();
	/**
	 * One MLPASnpInfo per base of each font-colored run, in sequence order.
	 */
	private List itsSnpList = new ArrayList();
	private List itsRepeatList = new ArrayList();
	private NSequence itsNsequence;
	/**
	 * Sequence number stamped on every record built here; each record reads it when it is created,
	 * so setSequenceCount only affects records if it is called before parse.
	 */
	private int itsSeqNo;
	private ProgressBarModel itsProgressBarModel = null;
	
	

	/**
	 * Takes the next sequence number from the application's sequence module; if that query fails,
	 * the trace is printed and itsSeqNo keeps its default 0.
	 */
	public UCSCHTMLSeqParserNew(BufferedReader aBufferedReader) {
		super();
		itsBufferedReader = aBufferedReader;
		try {
			itsSeqNo = PApplication.itsSeqModule.nextSeqNo();
		} catch (SQLException e) {
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * Sets no reader and leaves itsSeqNo at 0, while parse reads from the reader field.
	 */
	public UCSCHTMLSeqParserNew() {
		
	}
	
	/**
	 * Parses one local HTML file with source 1 and sequence mode 1.
	 */
	public static void main(String[] args) throws FormatException, FileNotFoundException, IOException {
		BufferedReader aBufferedReader = new BufferedReader(new FileReader("D:\\ASequences\\UCSC Seqs\\From Partner\\NM_130428.htm"));
		UCSCHTMLSeqParserNew aParser = new UCSCHTMLSeqParserNew(aBufferedReader);
		aParser.parse(1, 1, false);	
		
	}
	
	
	/**
	 * The result is the stored sequence and its records, not a return value; aSource and aSeqMode
	 * go straight onto the NSequence. It throws FormatException in three cases: no <pre> line
	 * contains "chr", a later line contains <i>, or no bases were collected. SQLExceptions from
	 * the database modules are printed and not rethrown.
	 */
	public void parse(int aSource, int aSeqMode,boolean hasTitleBeenAdded) throws IOException, FormatException {
		try{
		String line1 = "";
		boolean isMETAtagFound = false;
		itsNsequence = new NSequence();
		
			// Phase one: skip lines until one holds both a <pre> tag in any case and "chr".
			while((line1 = itsBufferedReader.readLine()) != null) {
				if(line1.toLowerCase().indexOf("<pre>") != -1) {
					// The tag test ignores case but "chr" must be lowercase, and the definition
					// runs from its first occurrence to the end of the line.
					if(line1.toLowerCase().indexOf("chr") != -1) {
						//title line: the definition starts at "chr"
						String itsDefinition = line1.substring(line1.indexOf("chr"));
						itsNsequence.setDefinition(itsDefinition);
						isMETAtagFound = true;
						// Stopping here makes the next readLine continue right after the title
						// line.
						break;
					}
				}
			}
			
			
			StringBuffer strBuff = new StringBuffer();
			
			if(isMETAtagFound) {	
				String line = "";				
				// Phase two: lines are trimmed and joined with no separator, so a base run split
				// across lines becomes one token; an <i> tag anywhere after the title rejects the
				// whole file.
				while((line = itsBufferedReader.readLine()) != null) {
					strBuff.append(line.trim());
					if(line.toLowerCase().indexOf("<i>") != -1) {
						throw new FormatException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
					}	
				}
			} else {
				throw new FormatException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
			}
			
			// With delimiters returned, each tag yields three tokens: "<", its inner text such as
			// "b" or "font color=...", and ">"; text between tags is one token. Example:
			// "<b>acg</b>" gives <, b, >, acg, <, /b, >.
			StringTokenizer aTokenizer = new StringTokenizer(strBuff.toString(),"<>",true);
			
			
			label:while(aTokenizer.hasMoreTokens()) {
				String firstToken = aTokenizer.nextToken();
				
				//No use: After <tag> sometimes there is no value
				if(firstToken.startsWith("<")) {
					continue;
				}
				
				// The first structural tag name (td, tr, /tt, pre, tbody, table, body or html as a
				// substring of the lowercased token) ends the walk and anything after it is
				// ignored. These tests run before the startsWith("b") check, so a name like "body"
				// is never taken as bold.
				if(firstToken.toLowerCase().indexOf("td") > -1 || firstToken.toLowerCase().indexOf("tr") > -1 || firstToken.toLowerCase().indexOf("/tt") > -1 || firstToken.toLowerCase().indexOf("pre") > -1 || firstToken.toLowerCase().indexOf("tbody") > -1 || firstToken.toLowerCase().indexOf("table") > -1 || firstToken.toLowerCase().indexOf("body") > -1 || firstToken.toLowerCase().indexOf("html") > -1) {
					break label;
				}
				// CASE 2 loop: after <b>, text runs are repeats; a nested <u> also makes them
				// exons and a nested <font color> also makes them SNPs. The loop consumes tokens
				// until </b> or the end of input.
				if(firstToken.toLowerCase().startsWith("b")) {
					
					//CASE 2 - <B>
					//<tt class="DNA"><b> <u>aagataggct</u><i><font color="ff0000">-</font></i><font color="0000ff">ggca</font>aaaa</b></tt></pre>
					
					aTokenizer.nextToken(); //skip ">"
					
						label1:while(aTokenizer.hasMoreTokens()) {
							
							String secondToken = aTokenizer.nextToken().trim();
							if(secondToken.startsWith("<")) {
								String thirdToken = aTokenizer.nextToken().trim();
								if(thirdToken.toLowerCase().startsWith("u")) {
									
									//<B><U>
									 aTokenizer.nextToken(); //skip ">"
									 
									 // Guards the nextToken below when the input ends right after
									 // the tag.
									 if(!aTokenizer.hasMoreTokens()) {
									 	break label1;
									 }
									 
									String fourthToken = aTokenizer.nextToken().trim();
									if(fourthToken.startsWith("<")) {
										
										String fifthToken = aTokenizer.nextToken().trim();
										// Bold, underlined and colored: the one run is SNP, exon
										// and repeat at once, and all three add calls read the
										// same length, so they share one start position.
										if(fifthToken.toLowerCase().startsWith("font color")) {
											
											//<B><U><font color
											aTokenizer.nextToken(); //skip ">"
											String justCharacter = aTokenizer.nextToken().trim();
											addSNP(justCharacter);
											addExon(justCharacter);
											addRepeat(justCharacter);
											itsFinalSequence.add(justCharacter);
											
										}
											
								 	} else {
								 		// Bold underlined text: exon and repeat over the same
								 		// range, no SNP.
								 		addExon(fourthToken);
								 		addRepeat(fourthToken);
								 		itsFinalSequence.add(fourthToken);
								 		continue label1;
									}											
									
								} else if(thirdToken.toLowerCase().startsWith("font color")) {
									
									//<B><font color
									
									aTokenizer.nextToken(); //skip ">"
									
									String fourthToken = aTokenizer.nextToken().trim();
									if(fourthToken.startsWith("<")) {
										
										String fifthToken = aTokenizer.nextToken().trim();
										if(fifthToken.toLowerCase().startsWith("u")) { //fifthToken.toLowerCase().startsWith("/u") will fail
											
											//<B><font color<U>
											
											aTokenizer.nextToken();
											
											if(!aTokenizer.hasMoreTokens()) {
												break label1;
											}
											
											String justCharacter = aTokenizer.nextToken().trim();
											addSNP(justCharacter);
											addExon(justCharacter);
											addRepeat(justCharacter);
											itsFinalSequence.add(justCharacter);
											continue label1;
											
										} else if(fifthToken.toLowerCase().startsWith("/font")) {
											
											//<B><font color</font>
											
											aTokenizer.nextToken(); //skip ">"
											
										} else if(fifthToken.toLowerCase().startsWith("/u")) {
											
											//<B><font color</u>
											
											aTokenizer.nextToken(); //skip ">"
											
										} else {
											//any other tag: skip its ">"
											aTokenizer.nextToken();
											continue label1;
										}
										
									} else {
										//<B><font color acgt </font
										addSNP(fourthToken);
										// Bold colored text is SNP and repeat but not exon.
										addRepeat(fourthToken);
										itsFinalSequence.add(fourthToken);
										continue label1;
									}
									
									
								} else if(thirdToken.toLowerCase().startsWith("/font")) {
									
									//</font>
									
									aTokenizer.nextToken(); //skip ">"
									
								} else if(thirdToken.toLowerCase().startsWith("/u")) {
									
									//</u>
									
									aTokenizer.nextToken(); //skip ">"
									
								} else if(thirdToken.toLowerCase().startsWith("/b")) {
									//</b>
									aTokenizer.nextToken(); //skip ">"
									// Only </b> leaves the bold loop early; the continue after the
									// loop returns to the outer walk in both cases.
									break label1;
									
								}
									
							} else {
								//acgt
								addRepeat(secondToken);
								// Bold-only text gets just the repeat record computed above, then
								// the bases are appended.
								itsFinalSequence.add(secondToken);
									
							}
							
						}			
						continue label;										
					 
				} else if(firstToken.toLowerCase().startsWith("u")) {
					//CASE 3 - <U>
					
					aTokenizer.nextToken(); //skip ">"
					
					// CASE 3 loop: underlined text is an exon; a nested <b> also adds a repeat and
					// a nested <font color> also adds SNPs. Only </u> ends it, while </font> and
					// </b> just have their ">" consumed.
					label2:while(aTokenizer.hasMoreTokens()) {
						String secondToken = aTokenizer.nextToken().trim();
						if(secondToken.startsWith("<")) {
							
							String thirdToken = aTokenizer.nextToken().trim();
							
							if(thirdToken.toLowerCase().startsWith("b")) {
								
								//<U><B>
								
								aTokenizer.nextToken(); //skip ">"
								
								if(!aTokenizer.hasMoreTokens()) {
									break label2;
								}
								
								String fourthToken = aTokenizer.nextToken().trim();
								if(fourthToken.startsWith("<")) {
									
									//<U><B><
									
									String fifthToken = aTokenizer.nextToken().trim();
									// Underlined, bold and colored: SNP, exon and repeat over one
									// run.
									if(fifthToken.toLowerCase().startsWith("font color")) {
										//<U><B><font color
										aTokenizer.nextToken();
										
										String justCharacter = aTokenizer.nextToken().trim();
										addSNP(justCharacter);
										addExon(justCharacter);
										addRepeat(justCharacter);
										itsFinalSequence.add(justCharacter);
										
									} else {
										//<U><B><i>
										continue label2;
									}
									
								} else {
									//ACGT
									addExon(fourthToken);
									addRepeat(fourthToken);
									itsFinalSequence.add(fourthToken);
								}
								
							} else if(thirdToken.toLowerCase().startsWith("font color")) {
								
								//<u><font color
								
								aTokenizer.nextToken(); //just to forward
								
								String fourthToken = aTokenizer.nextToken().trim();
								if(fourthToken.startsWith("<")) {
									String fifthToken = aTokenizer.nextToken().trim();
									if(fifthToken.toLowerCase().startsWith("b")) {
										//<...<B>
										aTokenizer.nextToken();
										
										if(!aTokenizer.hasMoreTokens()) {
											break label2;
										}
										
										String justCharacter = aTokenizer.nextToken().trim();
										//<...<B>char
										addSNP(justCharacter);
										addExon(justCharacter);
										addRepeat(justCharacter);
										itsFinalSequence.add(justCharacter);
										
									} else {
										//<...<...>
										aTokenizer.nextToken();
										continue label2;
									}
								} else {
									//acgt
									addSNP(fourthToken);
									// Underlined colored text: SNP and exon, no repeat.
									addExon(fourthToken);
									itsFinalSequence.add(fourthToken);
								}
								
								
							} else if(thirdToken.toLowerCase().startsWith("/font")) {
								aTokenizer.nextToken();
							} else if(thirdToken.toLowerCase().startsWith("/b")) {
								aTokenizer.nextToken();
							} else if(thirdToken.toLowerCase().startsWith("/u")) { //This case is for sequences like <u> acgt </u>
								aTokenizer.nextToken(); //to move forward
								break label2;
							}
						} else {
							//acgt
							addExon(secondToken);
							// Underlined text alone is one exon fragment; fragments that touch are
							// merged later by adjustExons.
							itsFinalSequence.add(secondToken);
						}
						
					}
				} else if(firstToken.toLowerCase().startsWith("font color")) {
					//CASE 4 - <font color
					aTokenizer.nextToken(); //skip ">"
					
					// CASE 4 loop: colored text gives one SNP per base; a nested <b> also adds a
					// repeat and a nested <u> also adds an exon. Only </font> ends it.
					label3:while(aTokenizer.hasMoreTokens()) {
						
						String secondToken = aTokenizer.nextToken().trim();
						if(secondToken.startsWith("<")) {
							String thirdToken = aTokenizer.nextToken().trim();
							if(thirdToken.toLowerCase().startsWith("b")) {
								//<font><B>
								aTokenizer.nextToken();
								
								if(!aTokenizer.hasMoreTokens()) {
									break label3;
								}
								
								String fourthToken = aTokenizer.nextToken().trim();
								if(fourthToken.startsWith("<")) {
								
									String fifthToken = aTokenizer.nextToken().trim();
									if(fifthToken.toLowerCase().startsWith("u")) {
										
										aTokenizer.nextToken();
										
										String justCharacter = aTokenizer.nextToken().trim();
										addSNP(justCharacter);
										addExon(justCharacter);
										addRepeat(justCharacter);
										// Colored, bold and underlined: all three records share
										// this run's start.
										itsFinalSequence.add(justCharacter);
									
									} else {
										//<font><B><i>
										continue label3;
										
									}
									
								} else {
									//acgt
									addSNP(fourthToken);
									addRepeat(fourthToken);
									itsFinalSequence.add(fourthToken);
								}
							} else if(thirdToken.toLowerCase().startsWith("u")) {
								aTokenizer.nextToken();
								
								String fourthToken = aTokenizer.nextToken().trim();
								if(fourthToken.startsWith("<")) {
									
									String fifthToken = aTokenizer.nextToken().trim();
									if(fifthToken.toLowerCase().startsWith("b")) {
										
										aTokenizer.nextToken();
										
										if(!aTokenizer.hasMoreTokens()) {
											break label3;
										}
										
										String justCharacter = aTokenizer.nextToken().trim();
										addSNP(justCharacter);
										addExon(justCharacter);
										addRepeat(justCharacter);
										itsFinalSequence.add(justCharacter);
										
									} else {
										//<i>
										aTokenizer.nextToken();
										continue label3;										
										
									}
								
								} else {
									//acgt
									addSNP(fourthToken);
									addExon(fourthToken);
									itsFinalSequence.add(fourthToken);
									
								}
								
								
							} else if(thirdToken.toLowerCase().startsWith("/u")) {
								//</u>
								aTokenizer.nextToken();
									
							} else if(thirdToken.toLowerCase().startsWith("/b")) {
								//</b>
								aTokenizer.nextToken();
							} else if(thirdToken.toLowerCase().startsWith("/font")) { //This case is for sequences like <font> acgt </font>
								
								aTokenizer.nextToken(); //to move forward
								break label3;
							}
						}
						//<font color acgt </font							
						else {
							//acgt
							addSNP(secondToken);
							// Colored text alone: one SNP per base, positioned before the bases
							// are appended.
							itsFinalSequence.add(secondToken);
						}						
					}					
				} else if(firstToken.toLowerCase().startsWith("/font")) {
					//</font>
					aTokenizer.nextToken(); 
					// A closing tag met at the outer level only has its ">" consumed.
					continue label;
					
				} else if(firstToken.toLowerCase().startsWith("/u")) {
					//</u>
					aTokenizer.nextToken(); 
					continue label;
					
				} else if(firstToken.toLowerCase().startsWith("/b")) {
					//</b>
					aTokenizer.nextToken(); 
					continue label;
				} else {
					// Text outside any tag context is appended untrimmed with no record, but it
					// still shifts the positions of everything after it.
					itsFinalSequence.add(firstToken);
				}
				
			}
			
			if(isMETAtagFound) {			
				itsNsequence.setSource(aSource);
				itsNsequence.setOriginalFormat(3);
				itsNsequence.setSeqMode(aSeqMode);				
				// Bases are set before the length check below, so an empty itsFinalSequence fails
				// there.
				itsNsequence.setBases(itsFinalSequence);	
				
				//Merge adjacent exon fragments
				itsExonList = adjustExons(itsExonList);		
				
				// Rejects a page that yielded no bases before anything is written to the database.
				if(itsNsequence.getLength() == 0) {
					throw new FormatException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
				}
				
				// Write order: the sequence comes first, then SNPs, exons and repeats keyed by
				// itsSeqNo, and last the intron pass, which reads back the exons just stored.
				PApplication.itsSeqModule.addSequence(itsNsequence);
				
				DBModuleFactory.getMLPAProbeModule().addSNP(itsSnpList);
				// The status update runs only when at least one SNP was collected.
				if(itsSnpList.size() > 0) {
					DBModuleFactory.getMLPAProbeModule().updateSnpStatus(itsSeqNo, "Selected");
				}
				DBModuleFactory.getSeqFeatureModule().addFeatures(itsSeqNo, itsExonList);
				DBModuleFactory.getMLPAProbeModule().addRepeatMaskInfo(itsSeqNo, itsRepeatList);
				addIntronInformation();
				
			} else {
				throw new FormatException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
			}
		}
		catch(SQLException aSQLException) {
			aSQLException.printStackTrace();
		}
	} 
	
	
	
	/**
	 * Returns the parser's own list object as filled by parse.
	 */
	public List getMLPASnpInfoList() {
		return itsSnpList;
		
	}
	
	public BigString getFinalSequence() {
		return itsFinalSequence;
	}
	
	
	public int getSequenceCount() {
		return itsSeqNo;
	}
	
	public void setSequenceCount(int aSeqNo) {
		itsSeqNo = aSeqNo;
	}
	
	
	public void setProgressBarModel(ProgressBarModel aProgressBarModel) {
		itsProgressBarModel = aProgressBarModel;
	}
	
	
	
	/**
	 * Reads the stored exons back for itsSeqNo and passes them with the sequence length to
	 * aExonControlObject. It stores the returned rows as exon and intron features, then rebuilds
	 * exon combinations. It needs parse to have set itsNsequence and written the exons first.
	 */
	public void addIntronInformation() {
		a aExonControlObject = new a();
		List exonList = DBModuleFactory.getSeqFeatureModule().getFeatureList(itsSeqNo, "exon");
		Vector exonVector = new Vector();
		for(int i=0; i<exonList.size(); i++){
			SeqFeature exon = (SeqFeature)exonList.get(i);
			Vector aRow = new Vector();
			// Each row is name, start, end, with names Exon1, Exon2 and so on in list order.
			aRow.add("Exon"+(i+1));
			aRow.add(new Integer(exon.getStartPos()+""));
			aRow.add(new Integer(exon.getEndPos()));
			exonVector.add(aRow);
		}		
		// The returned vector is read as rows of the same shape: a String name, a start Integer
		// and an end Integer.
		Vector exonsIntronsList = aExonControlObject.a(exonVector,itsNsequence.getLength());
		//here we have to find ranges of introns and make one big combination 
		
		List seqFeatureList = new ArrayList();
		
		int exonNo = 0;
		int intronNo = 0;
		
		for(int i=0;i<exonsIntronsList.size();i++){
			Vector aRow = (Vector)exonsIntronsList.get(i);
			String featureName = (String)aRow.get(0);
			int startPos = ((Integer)aRow.get(1)).intValue();
			int endPos = ((Integer)aRow.get(2)).intValue();
			String featureType = "";
			// Rows whose name contains "exon" in any case are renamed Exon1, Exon2 and so on.
			// Every other row keeps its name with a running count appended, so the second such row
			// named X becomes X2.
			if(featureName.toUpperCase().indexOf("EXON") > -1){
				featureType = "exon";				
				exonNo++;
				featureName = "Exon"+exonNo;
			}else{
				featureType = "intron";				
				intronNo++;
				featureName = featureName+intronNo;
			}
			SeqFeature aFeature = new SeqFeature();
			aFeature.setFeatureType(featureType);
			// The feature number is the 0-based row index across exons and introns together,
			// unlike the per-type numbers in the names.
			aFeature.setFeatureNo(i);
			aFeature.setStartPos(startPos);
			aFeature.setEndPos(endPos);
			aFeature.setChecked(true);
			aFeature.setFeatureName(featureName);
			aFeature.setSeqNo(itsSeqNo);
			seqFeatureList.add(aFeature);
		}			
		DBModuleFactory.getSeqFeatureModule().addFeatures(itsSeqNo, seqFeatureList);
		// Old combinations for this sequence are deleted before the exon and intron list is read
		// again and new combinations are generated.
		DBModuleFactory.getExonCombinationModule().delete(itsSeqNo);		
		List featureList = DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(itsSeqNo);
		DBModuleFactory.getExonCombinationModule().generateAndAddCombination(itsSeqNo, featureList);
	}
	
	
	
	
	/**
	 * Records a 1-based inclusive range for the next aString.length() bases. For example, with 10
	 * bases collected, "acgt" gives 11 to 14. It must run before the text is appended.
	 */
	private void addExon(String aString) { // aString is the exonic sequence
		int startPos = itsFinalSequence.length()+1;
		int endPos =  itsFinalSequence.length()+aString.length();
		
		SeqFeature aFeature = new SeqFeature();
		aFeature.setFeatureType("exon");
		aFeature.setFeatureNo(++itsExonCounter);
		aFeature.setStartPos(startPos);
		aFeature.setEndPos(endPos);
		aFeature.setChecked(true);
		aFeature.setFeatureName("Exon"+itsExonCounter);
		aFeature.setSeqNo(itsSeqNo);

		itsExonList.add(aFeature);		
	}


	/**
	 * Adds one SNP per character at positions after the current length: with 10 bases collected,
	 * "ag" yields a at 11 and g at 12. SNo continues from the list size, so numbering starts at 1.
	 */
	private void addSNP(String aString) {
		String oldValues = "";
		for(int i=0; i<aString.length(); i++) {
			
			MLPASnpInfo aSnpInfo = new MLPASnpInfo();
			aSnpInfo.setSNPPosition(itsFinalSequence.length()+i+1);
			oldValues = aString.charAt(i) + "";
			aSnpInfo.setOldBases(oldValues);
			aSnpInfo.setSNo(itsSnpList.size()+1);
			aSnpInfo.setSelected(true);
			aSnpInfo.setSeqNo(itsSeqNo);
			
			itsSnpList.add(aSnpInfo);		
		}
	}
	
	
	/**
	 * Same range rule as addExon, numbered by itsRepeatCounter; repeat fragments are stored as
	 * found, without merging.
	 */
	private void addRepeat(String aString) {
		int startPos = itsFinalSequence.length()+1;
		int endPos = itsFinalSequence.length()+aString.length();
		
		RepeatMaskInfo aRepeatMaskInfo = new RepeatMaskInfo();
		aRepeatMaskInfo.setSeqNo(itsSeqNo);
		aRepeatMaskInfo.setRepeatNo(++itsRepeatCounter);
		aRepeatMaskInfo.setStartPos(startPos);
		aRepeatMaskInfo.setEndPos(endPos);
			
		itsRepeatList.add(aRepeatMaskInfo);		
		
	}
	
	
	/**
	 * Merges exon fragments whose start is exactly one past the previous merged end and renumbers
	 * the result from 1. Example: 11-14, 15-20 and 25-30 become Exon1 11-20 and Exon2 25-30. Empty
	 * input gives an empty list. Only neighbours in list order are compared, which matches the
	 * increasing positions parse produces.
	 */
	private List adjustExons(List aExonList) {
		List newExonList = new ArrayList();
		int counter = 0;
		SeqFeature aPrevFeature = null;
		for(int i=0; i<aExonList.size();i++) {
			SeqFeature aFeature = (SeqFeature)aExonList.get(i);
			if(i == 0) {
				SeqFeature aFirstfeature = new SeqFeature();
				aFirstfeature.setFeatureType("exon");
				aFirstfeature.setFeatureNo(++counter);
				aFirstfeature.setStartPos(aFeature.getStartPos());
				aFirstfeature.setEndPos(aFeature.getEndPos());
				aFirstfeature.setChecked(true);
				aFirstfeature.setFeatureName("Exon"+counter);
				aFirstfeature.setSeqNo(itsSeqNo);
				newExonList.add(aFirstfeature);
				aPrevFeature = aFirstfeature;
				
			} else {
				//extend the previous exon when this one directly follows it
				if((aPrevFeature.getEndPos()+1) == aFeature.getStartPos()) {
					// Extends in place, since aPrevFeature is the object already held in
					// newExonList.
					aPrevFeature.setEndPos(aFeature.getEndPos());
					
				} else {
					// A gap starts a new exon with the next number.
					SeqFeature aFirstfeature = new SeqFeature();
					aFirstfeature.setFeatureType("exon");
					aFirstfeature.setFeatureNo(++counter);
					aFirstfeature.setStartPos(aFeature.getStartPos());
					aFirstfeature.setEndPos(aFeature.getEndPos());
					aFirstfeature.setChecked(true);
					aFirstfeature.setFeatureName("Exon"+counter);
					aFirstfeature.setSeqNo(itsSeqNo);
					newExonList.add(aFirstfeature);
					aPrevFeature = aFirstfeature;
					
				}
			}
		}
				
		return newExonList;
	}
	
}
