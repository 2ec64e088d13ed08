package com.braderen.mlpa.parse;

import com.braderen.common.analysis.region.AlignmentCalculator;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SequenceBuilder;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.sequence.SequenceBundle;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

public class UcscFileParser extends Observable{
	private BufferedReader reader;
	private boolean started=false;
	private SequenceBuilder sequence=new SequenceBuilder();
	private boolean outsideExon=true;
	private boolean outsideSnp=true;
	private String exonBuffer="";
	private String snpBuffer="";
	private int exonCount=0;
	private List exons=new ArrayList();
	private List snps=new ArrayList();
	private NSequence sequenceData;
	private int seqNo;
	private SearchProgressModel monitor=null;
	public UcscFileParser(BufferedReader reader) {
		this.reader=reader;
		try {
			// Every SNP and feature built while parsing is stamped with this number. If the lookup
			// throws, seqNo stays 0.
			seqNo=PApplication.itsSeqModule.getNextSeqNo();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public UcscFileParser() {
	
	}
	
	public static void parseSpecialCase(String[] args) throws FileNotFoundException{
		BufferedReader reader=new BufferedReader(new FileReader("C:\\Documents and Settings\\Administrator\\Desktop\\New Seq Files\\special snp case.htm"));
		UcscFileParser pgp=new UcscFileParser(reader);
		pgp.parseSequence(1,1,false);
	}
	
	/**
	 * Function to parse the extended DNA output of the file and store the
	 * sequence, its SNPs and its exons. The write flag is not used.
	 * @param sInd
	 * @param eInd
	 */
	public void parseSequence(int sInd,int eInd,boolean write)     {
		try {
			String line="";
			//read the file until the Extened DNA output begins
			String sp=System.getProperty("line.separator");
			boolean startedParsing=false;
			boolean ended=false;
			String coordinate="";
			boolean extendedDnaOutputFound=false;
			boolean coordinateFound=false;
			while((line=reader.readLine())!=null){
				//Break if Intrupted from the user
				if(monitor!=null && monitor.isIntrupted()){
					break;
				}
				String line1=line.trim();
				if(line1.equals("\n") || line1.equals("\r") || line1.equals(sp.trim())) continue;
				// Header phase: parsing starts only at a "<pre>" line seen after both the
				// "extended dna output" marker and a line containing "chr". The coordinate comes
				// from the last such "chr" line, from "chr" onward; "Position chr7:100-200" gives
				// "chr7:100-200".
				if(!startedParsing){
					if(line1.toLowerCase().indexOf("extended dna output")!=-1)
						extendedDnaOutputFound=true;					
					if(line1.toLowerCase().indexOf("chr")!=-1){
						coordinate=line1.substring(line1.toLowerCase().indexOf("chr"));
						coordinateFound=true;				
					}
					if(line1.toLowerCase().indexOf("<pre>")!=-1 && extendedDnaOutputFound && coordinateFound)
						startedParsing=true;										
					continue;
				}
				if(startedParsing && !ended){
					// The first closing pre, tt, td, tr or ttable tag ends the sequence. Later
					// lines are still read but ignored.
					if(line1.toLowerCase().indexOf("</pre>")!=-1
							|| line1.toLowerCase().indexOf("</tt>")!=-1
							|| line1.toLowerCase().indexOf("</td>")!=-1
							|| line1.toLowerCase().indexOf("</tr>")!=-1
							|| line1.toLowerCase().indexOf("</ttable>")!=-1) {
						ended=true;
						continue;
					}
					parseLine(line1);
				}
			}
			// An interruption before the "<pre>" line also ends here as an invalid file.
			if(!startedParsing || !extendedDnaOutputFound || !coordinateFound) throw new InvalidFileException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
			//Create NSequence out of the information
			sequenceData=new NSequence();
			sequenceData.setStartIndex(sInd);
			sequenceData.setFormat(3);
			sequenceData.setCoordinate(coordinate);
			sequenceData.setEndIndex(eInd);
			sequenceData.setSequence(sequence);	
			if(sequenceData.getLength()==0) throw new InvalidFileException(SequenceBundle.getValue("NOT_NUCLEOTIDE"));
			// A file needs at least one SNP or one exon to be accepted.
			if(snps.size()==0 && exons.size()==0) throw new InvalidFileException("Sequenc contains no SNP and Exon information");
			//Persist information to database.
			PApplication.itsSeqModule.saveSequence(sequenceData);
			//Save Snps to the database
			DataManager.getSnpManager().saveSnps(snps);
			if(snps.size()>0)
				DataManager.getSnpManager().setSnpStatus(seqNo,"Selected");
			//Save exons to the database
			DataManager.getFeatureManager().saveFeatures(seqNo,exons);
			// This must run after saveFeatures, because it reads the saved exons back by seqNo.
			annotateExons();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			//Read failures reach the caller unchanged
			throw UcscFileParser.<RuntimeException>sneakyThrow(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at runtime, so the checked IOException leaves this method
		// unchanged, although the caller's T is RuntimeException. The return type only lets call
		// sites write "throw sneakyThrow(e)" so the compiler sees the branch end.
		throw (T) thrown;
	}
	
	public void reset(){
	}
	
	/**
	 * This method parse a single line from the mlpa file. It will take into
	 * account the fact that an exon may not fit in a single line and a single
	 * line may contain more than one exon and a single line may contain more
	 * than one snp.
	 * 
	 * Information can be extracted from a line only if the start of an exon is
	 * found. The start of SNP can be found without the starting of an Exon.
	 * 
	 * @param line
	 */
	public void parseLine(String line){
		//Check if the line contains bold information. Bold and italics are 
		//not supported because information from such fonts cannot be extracted
		//in a clear fashion.
		if(line.toLowerCase().indexOf("<b>")!=-1 || line.toLowerCase().indexOf("<i>")!=-1) throw new InvalidFileException("Bold and Italics tag not supported");
		// indFres is the cursor into the line; everything before it has already been consumed into
		// a buffer or the sequence.
		int indFres=0;
		// An exon opened on an earlier line is still open, so its text is accumulated before any
		// new tag is examined.
		if(!outsideExon){
			//Check if the current line contains the end tag of an exon.
			if(line.toLowerCase().indexOf("</u>",indFres)==-1){
				//The exon doesnot end in the Body.Keep on study the rest of the body.
				exonBuffer=exonBuffer + line.substring(indFres, line.length());
				indFres=line.length();
				outsideExon=false;
			} else {
				//The exon ends in this line
				exonBuffer= exonBuffer+line.substring(indFres,line.toLowerCase().indexOf("</u>",indFres));
				exonBuffer=extractSnps(exonBuffer);
				// An exon that closes and is immediately followed by "<u>" stays open, so the two
				// are merged into one feature.
				if(line.substring(line.toLowerCase().indexOf("</u>",indFres)+4)
						.toLowerCase().startsWith("<u>")){
					outsideExon=false;
					indFres=line.toLowerCase().indexOf("</u>",indFres)+4;
				}else{
				//create an object to hold information about exon
				int sInd=sequence.length()+1;
				int eInd=sequence.length()+exonBuffer.length();
				SeqFeature feature=new SeqFeature();
				feature.setType("exon");
				feature.setFeatureNo(++exonCount);
				feature.setStart(sInd);
				feature.setEnd(eInd);
				feature.setSelected(true);
				feature.setName("Exon"+exonCount);
				feature.setSeqNo(seqNo);
				exons.add(feature);		
				//As sequence parsing is in progress add the new sequence to the sequence builder
				sequence.append(exonBuffer);
				outsideExon=true;
				// Closing an exon also closes any SNP state left open inside it.
				outsideSnp=true;
				exonBuffer="";
				indFres=line.toLowerCase().indexOf("</u>",indFres)+4;
				}
			}
		
		}else{
			// A SNP font tag opened on an earlier line (outside an exon) continues here.
			if(!outsideSnp){
				if(line.toLowerCase().indexOf("</font>",indFres)==-1){
					snpBuffer=snpBuffer+line.substring(indFres,line.length());
					indFres=line.length();
					outsideSnp=false;
				} else {
					snpBuffer=snpBuffer+line.substring(indFres,line.toLowerCase().indexOf("</font>",indFres));
					//createSnps
					for(int i=0;i<snpBuffer.length();i++){
						MLPASnpInfo snp=new MLPASnpInfo();
						snp.setSNPPosition(sequence.length()+i+1);
						snp.setOldBases(snpBuffer.charAt(i)+"");
						// SNP numbers run from 1 in order of discovery across the whole file.
						snp.setSNo(snps.size()+1);
						snp.setSelected(true);
						snp.setSeqNo(seqNo);
						snps.add(snp);
					}
					//As sequence parsing is in progress add the new sequence to the sequence builder
					sequence.append(snpBuffer);
					outsideSnp=true;
					indFres=line.toLowerCase().indexOf("</font>",indFres)+7;
				}
			}
		}
		// Each pass handles one tag; the text before it is plain sequence.
		while(line.indexOf("<",indFres)!=-1){
		if(line.indexOf("<",indFres)!=-1){
			int i=line.indexOf("<",indFres);
			// A tag starting with "u" opens an exon. Any other tag must be a font tag, otherwise
			// the file is rejected.
			if(line.toLowerCase().charAt(i+1)=='u'){
				sequence.append(line.substring(indFres, i));
				if(line.toLowerCase().indexOf("</u>",indFres)!=-1){
						//This line contains the ending of an exon
						exonBuffer= exonBuffer+line.substring(line.toLowerCase().indexOf("<u>",indFres)+3,line.toLowerCase().indexOf("</u>",i));
						exonBuffer=extractSnps(exonBuffer);
						if(line.substring(line.toLowerCase().indexOf("</u>",indFres)+4)
								.toLowerCase().startsWith("<u>")){
							outsideExon=false;
							indFres=line.toLowerCase().indexOf("</u>",indFres)+4;
						}else{
						//create an object to hold information about exon
						int sInd1=sequence.length()+1;
						int eInd1=sequence.length()+exonBuffer.length();
						SeqFeature feature=new SeqFeature();
						feature.setType("exon");
						feature.setFeatureNo(++exonCount);
						feature.setStart(sInd1);
						feature.setEnd(eInd1);
						feature.setSelected(true);
						feature.setName("Exon"+exonCount);
						feature.setSeqNo(seqNo);
						exons.add(feature);
						//As sequence parsing is in progress add the new sequence to the sequence builder
						sequence.append(exonBuffer);
						outsideExon=true;
						outsideSnp=true;
						exonBuffer="";
						indFres=line.toLowerCase().indexOf("</u>",indFres)+4;
					}	
				}else{
					//This line doesn't contain the ending of an exon
					if(line.toLowerCase().indexOf("<font",i)!=-1){
						// This SNP position is offset by the index of "<font" within the line,
						// plus one.
						int sInd2=line.toLowerCase().indexOf("<font",i)+1;
						exonBuffer= exonBuffer+line.substring(line.toLowerCase().indexOf("<u>",i)+3,line.toLowerCase().indexOf("<font",i));
						if(line.toLowerCase().indexOf("</font>",indFres)!=-1){
								snpBuffer=line.substring(line.toLowerCase().indexOf(">",indFres)+1,line.toLowerCase().indexOf("</font>",i));
								//createSnps
								for(int j=0;j<snpBuffer.length();j++){
									MLPASnpInfo snp=new MLPASnpInfo();
									snp.setSNPPosition(sequence.length()+sInd2+j+1);
									snp.setOldBases(snpBuffer.charAt(j)+"");
									snp.setSNo(snps.size()+1);
									snp.setSelected(true);
									snp.setSeqNo(seqNo);
									snps.add(snp);
								}
								exonBuffer=exonBuffer+snpBuffer;
								outsideSnp=true;
								indFres=line.toLowerCase().indexOf("</font>",indFres)+7;
							} else {
								// The font tag does not close on this line, so the SNP bases carry
								// over into the open exon's buffer.
								snpBuffer=line.substring(line.indexOf(">",indFres)+1,line.length());
								exonBuffer=exonBuffer+snpBuffer;
								outsideSnp=false;
								indFres=line.length();
							
							}
						outsideExon=false;
					}else{
						exonBuffer= exonBuffer+line.substring(line.toLowerCase().indexOf("<u>",indFres)+3,line.length());
						indFres=line.length();
						outsideExon=false;
					}
				}
			}else if(line.toLowerCase().indexOf("font",i)!=-1){
				sequence.append(line.substring(indFres, i));
				if(line.toLowerCase().indexOf("</font>",indFres)!=-1){
					snpBuffer=line.substring(line.indexOf(">",indFres)+1,line.toLowerCase().indexOf("</font>",i));
					//createSnps
					for(int j=0;j<snpBuffer.length();j++){
						MLPASnpInfo snp=new MLPASnpInfo();
						snp.setSNPPosition(sequence.length()+j+1);
						snp.setOldBases(snpBuffer.charAt(j)+"");
						snp.setSNo(snps.size()+1);
						snp.setSelected(true);
						snp.setSeqNo(seqNo);
						snps.add(snp);
					}
					//As sequence parsing is in progress add the new sequence to the sequence builder
					sequence.append(snpBuffer);
					outsideSnp=true;
					indFres=line.toLowerCase().indexOf("</font>",indFres)+7;
				}else{
					snpBuffer=line.substring(line.indexOf(">",indFres)+1,line.length());
					outsideSnp=false;
					indFres=line.length();
				}
			}else throw new InvalidFileException("Invalid File");				
		}
	}
		// Whatever follows the last tag is plain sequence.
		sequence.append(line.substring(indFres, line.length()));
	}
	
	/**
	 * Removes the font tags from the given exon text, records the bases they
	 * enclose as SNPs and returns the text without the tags.
	 */
	public String extractSnps(String line){
		String res="";
		int indFres=0;
		int lastFres=0;
		while(line.indexOf("<",indFres)!=-1){
			if(line.indexOf("<",indFres)!=-1){
				int i=line.indexOf("<",indFres);
				if(line.toLowerCase().indexOf("font",i)!=-1){
					int sInd1=line.toLowerCase().indexOf("<font",i);					
					res=res + line.substring(indFres, i);
					if(line.toLowerCase().indexOf("</font>",indFres)!=-1){
						snpBuffer=line.substring(line.toLowerCase().indexOf(">",indFres)+1,line.toLowerCase().indexOf("</font>",i));
						indFres=line.toLowerCase().indexOf("</font>",indFres)+7;
					}else{
						snpBuffer=line.substring(line.toLowerCase().indexOf(">",indFres)+1,line.length());
						indFres=line.length();
					}
					//createSnps
					for(int j=0;j<snpBuffer.length();j++){
						MLPASnpInfo snp=new MLPASnpInfo();
						// The position adds the index of the font tag within the exon text to the
						// length built so far.
						snp.setSNPPosition(sequence.length()+sInd1+j+1);
						snp.setOldBases(snpBuffer.charAt(j)+"");
						snp.setSNo(snps.size()+1);
						snp.setSelected(true);
						snp.setSeqNo(seqNo);
						snps.add(snp);
					}
					res=res + snpBuffer;
				}
			}
		}
		return res + line.substring(indFres, line.length());
	}

	public List getSnps() {
		return snps;
	}

	public SequenceBuilder getSequence() {
		return sequence;
	}

	public int getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public void setMonitor(SearchProgressModel monitor) {
		this.monitor = monitor;
	}
	
	/**
	 * Rebuilds the features as alternating exons and introns from the saved exons and the sequence
	 * length, saves them, then resets and re-saves the primer pairs for this sequence.
	 */
	public void annotateExons(){
		AlignmentCalculator ac=new AlignmentCalculator();
		List bExons=DataManager.getFeatureManager().getFeatures(seqNo,"exon");
		Vector vec=new Vector();
		for(int i=0; i<bExons.size();i++){
			SeqFeature exon=(SeqFeature)bExons.get(i);
			Vector vec1=new Vector();
			// Exons are renamed by list order, Exon1 onward, whatever their stored names.
			vec1.add("Exon"+(i+1));
			vec1.add(new Integer(exon.getStart()+""));
			vec1.add(new Integer(exon.getEnd()));
			vec.add(vec1);
		}
		// insertIntrons receives rows of name, start and end, plus the total length, and returns
		// rows in the same form that may include introns.
		Vector exons=ac.insertIntrons(vec,sequenceData.getLength());
		List exonLst=new ArrayList();
		int intronCount=0;
		int exonCount=0;
		for(int i=0; i<exons.size();i++){
			Vector exon=(Vector)exons.get(i);
			String exonName=(String)exon.get(0);
			int sInd=(Integer)exon.get(1);
			int eInd=(Integer)exon.get(2);
			String name="";
			String type;
			// A row counts as an exon only when its name contains "EXON" in any case; every other
			// row is an intron and numbered separately.
			if(exonName.toUpperCase().indexOf("EXON")>-1){
				type="exon";
				name="Exon"+(++exonCount);		
			}else{
				type="intron";
				name=exonName+(++intronCount);
			}		
			SeqFeature feature=new SeqFeature();
			feature.setType(type);
			// Feature numbers here are 0-based positions in the combined list, unlike the 1-based
			// exon numbers set while parsing.
			feature.setFeatureNo(i);
			feature.setStart(sInd);
			feature.setEnd(eInd);
			feature.setSelected(true);
			feature.setName(name);
			feature.setSeqNo(seqNo);
			exonLst.add(feature);
		}
		DataManager.getFeatureManager().saveFeatures(seqNo,exonLst);
		DataManager.getPrimerPairManager().resetPrimerPairs(seqNo);
		List primerPairs=DataManager.getPrimerPairManager().getPrimerPairs(seqNo);
		DataManager.getPrimerPairManager().savePrimerPairs(seqNo,primerPairs);
	}
	
}
