/*
 * Builds the base strings that are submitted for BLAST searches of stored oligo designs. A
 * constructor records pairs of sequence number and search info in the inherited map and in two
 * parallel lists kept at the same index. getBlastSearchInfo then hands each stored entry out once
 * and removes it from both lists. getBasesForBlast and getMuxBasesForBlast switch on the info's
 * blast-for code, and the private helpers fetch primer, probe or sequence bases from the modules
 * returned by DBModuleFactory. The multiplex path reads group and set numbers that only the
 * four-argument constructor sets.
 */
package com.braderen.bd.data;

import com.braderen.common.blast.data.AbstractBlastUtility;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.util.ArrayList;
import java.util.List;

public class BDBlastUtility extends AbstractBlastUtility{
	/**
	 * Group and set numbers passed to the multiplex module lookups; they remain 0 when the
	 * two-argument constructor is used.
	 */
	private int itsGrpNo;
	private int itsSetNo;
	/**
	 * Search info entries in the same order as itsSeqNoForBlastInfoList, so one index addresses a
	 * matching pair in both lists.
	 */
	List itsBlastSearchInfoList=new ArrayList();
	List itsSeqNoForBlastInfoList=new ArrayList();

	/**
	 * Copies the inputs pair by pair, so blastSearchInfoList needs at least as many entries as
	 * seqNoList or get(i) throws IndexOutOfBoundsException. A repeated sequence number overwrites
	 * its map entry but is added twice to each list.
	 */
	public BDBlastUtility(List seqNoList,List blastSearchInfoList)
	{
		for(int i=0;i<seqNoList.size();i++)
		{
			itsBlastSearchInfoMap.put(seqNoList.get(i),blastSearchInfoList.get(i));
			itsSeqNoForBlastInfoList.add(seqNoList.get(i));
			itsBlastSearchInfoList.add(blastSearchInfoList.get(i));
		}
	}
	/**
	 * Fills the map and lists the same way as the two-argument constructor, and also keeps the
	 * group and set numbers that every getMux helper needs to address multiplex primer pairs and
	 * probes.
	 */
	public BDBlastUtility(List seqNoList,List blastSearchInfoList,int grpNo,int setNo)
	{
		itsGrpNo=grpNo;
		itsSetNo=setNo;
		for(int i=0;i<seqNoList.size();i++)
		{
			itsBlastSearchInfoMap.put(seqNoList.get(i),blastSearchInfoList.get(i));
			itsSeqNoForBlastInfoList.add(seqNoList.get(i));
			itsBlastSearchInfoList.add(blastSearchInfoList.get(i));
		}
	}

	/**
	 * Chooses the base source from the blast-for code, and a code not listed here returns the
	 * empty string. Primer pairs come back as sense and antisense bases joined by a semicolon,
	 * while the amplicon, probe and CpG cases give one string.
	 */
	public String getBasesForBlast(int seqNo,BlastSearchInfo blastSearchInfo) throws Exception{
		String basesForBlast="";
		switch(blastSearchInfo.getBlastFor())
		{
			case 102: // primer pair
				basesForBlast=getBasesForPrimerPair(seqNo, blastSearchInfo);
				break;
			case 101: // amplicon
				basesForBlast=getBasesForAmplicon(seqNo, blastSearchInfo);
				break;
			case 105: // TaqMan probe
				basesForBlast=getTaqManSeq(seqNo, blastSearchInfo);
				break;
			case 107: // methyl TaqMan probe
				basesForBlast=getMethylTaqManSeq(seqNo, blastSearchInfo);
				break;
			case 106: // FRET probe
				basesForBlast=getFRETSeq(seqNo, blastSearchInfo);
				break;
			case 109: // scorpion probe
				basesForBlast=getScorpionProbeSeq(seqNo, blastSearchInfo);
				break;
			case 104: // beacon probe
				basesForBlast=getBeaconProbeSeq(seqNo, blastSearchInfo);
				break;
			case 100: // CpG island
				// Mode 8 asks the CpG island module for bases converted for the given strand type;
				// any other mode blasts the stored sequence unchanged.
				if(blastSearchInfo.getSelectedMode()==8)
				{
					int strandType = blastSearchInfo.getStrandType();
					String bases="";
					bases = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(seqNo,strandType);
					basesForBlast=bases;
				}
				else
				{
					basesForBlast = PApplication.itsSeqModule.getBases(seqNo);
				}
				
				break;
		}
		
		return basesForBlast;
	}
	
	public List getBlastSearchInfoList()
	{
		return itsBlastSearchInfoList;
	}
	
	public List getSeqNoForBlastInfoList()
	{
		return itsSeqNoForBlastInfoList;
	}
	
	/**
	 * Looks up the entry by the string form of seqNo, so 12 is searched as "12" and the list must
	 * hold numbers as strings to match. A found entry is cast to List, returned and removed from
	 * both lists at the same index, which keeps them aligned. A second call for the same number
	 * then gets an empty list, and the inherited map is left untouched.
	 */
	public List getBlastSearchInfo(int seqNo)
	{
		int index=-1;
		List blastSearchInfo=new ArrayList();
		if(!itsSeqNoForBlastInfoList.isEmpty())
		{
			index=itsSeqNoForBlastInfoList.indexOf(seqNo+"");
		}
		if(index!=-1)
		{
			blastSearchInfo=(List)itsBlastSearchInfoList.get(index);
			itsSeqNoForBlastInfoList.remove(index);
			itsBlastSearchInfoList.remove(index);
		}
		return blastSearchInfo;
	}
	/**
	 * The selected mode picks the primer module, and the pair's bases are joined as
	 * "sense;antisense". A mode not listed leaves both parts empty, giving just ";".
	 */
	private String getBasesForPrimerPair(int primerPairNo,BlastSearchInfo blastSearchInfo)
	{
		String basesForBlast="";
		String basesForBlastSense="";
		String basesForBlastAntiSense="";
		switch(blastSearchInfo.getSelectedMode())
		{
			case 0: // beacon
				basesForBlastSense = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(primerPairNo).getSensePrimer().getBases();
				basesForBlastAntiSense = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(primerPairNo).getAntiSensePrimer().getBases();
				break;
			case 1: // TaqMan
				basesForBlastSense = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(primerPairNo).getSensePrimer().getBases();
				basesForBlastAntiSense = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(primerPairNo).getAntiSensePrimer().getBases();
				break;
			case 4: // FRET
				basesForBlastSense = DBModuleFactory.getFRETPrimerModule().getPrimerPair(primerPairNo).getSensePrimer().getBases();
				basesForBlastAntiSense = DBModuleFactory.getFRETPrimerModule().getPrimerPair(primerPairNo).getAntiSensePrimer().getBases();
				break;
			case 5: // SYBR Green
				basesForBlastSense = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(primerPairNo).getSensePrimer().getBases();
				basesForBlastAntiSense = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(primerPairNo).getAntiSensePrimer().getBases();
				break;
			case 8: // methyl TaqMan
				// Methyl TaqMan primer pairs are looked up per strand, so the strand type from the
				// search info is part of the key.
				int strandType = blastSearchInfo.getStrandType();
				
				basesForBlastSense = DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPair(primerPairNo, strandType).getSensePrimer().getBases();
				basesForBlastAntiSense = DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPair(primerPairNo, strandType).getAntiSensePrimer().getBases();
				
				break;
			case 10: // scorpion
				basesForBlastSense = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(primerPairNo).getSensePrimer().getBases();
				basesForBlastAntiSense = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(primerPairNo).getAntiSensePrimer().getBases();
				
				break;
		}
		basesForBlast=basesForBlastSense+";"+basesForBlastAntiSense;
		return basesForBlast;
	}
	/**
	 * Cuts the amplicon out of the full sequence between the two primer start positions, which are
	 * treated as 1-based. For sense start 5 and antisense start 20, substring(4, 20) keeps
	 * positions 5 to 20, which is 16 bases. A mode not listed leaves both starts at 0, and
	 * substring(-1, 0) then throws StringIndexOutOfBoundsException to the caller.
	 */
	private String getBasesForAmplicon(int primerPairNo,BlastSearchInfo blastSearchInfo) throws Exception {
		String basesForBlast=PApplication.itsSeqModule.getBases(primerPairNo);
		int sensePrimerStartPos=0;
		int antiSensePrimerStartPos=0;
		switch(blastSearchInfo.getSelectedMode())
		{
			case 0: // beacon
				sensePrimerStartPos = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(primerPairNo).getSensePrimer().getstartPos();
				antiSensePrimerStartPos = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(primerPairNo).getAntiSensePrimer().getstartPos();
				break;
			case 1: // TaqMan
				sensePrimerStartPos = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(primerPairNo).getSensePrimer().getstartPos();
				antiSensePrimerStartPos = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(primerPairNo).getAntiSensePrimer().getstartPos();
				break;
			case 4: // FRET
				sensePrimerStartPos = DBModuleFactory.getFRETPrimerModule().getPrimerPair(primerPairNo).getSensePrimer().getstartPos();
				antiSensePrimerStartPos = DBModuleFactory.getFRETPrimerModule().getPrimerPair(primerPairNo).getAntiSensePrimer().getstartPos();
				break;
			case 5: // SYBR Green
				sensePrimerStartPos = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(primerPairNo).getSensePrimer().getstartPos();
				antiSensePrimerStartPos = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(primerPairNo).getAntiSensePrimer().getstartPos();
				break;
			case 8: // methyl TaqMan
				int strandType = blastSearchInfo.getStrandType();
				
				sensePrimerStartPos = DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPair(primerPairNo, strandType).getSensePrimer().getstartPos();
				antiSensePrimerStartPos = DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPair(primerPairNo, strandType).getAntiSensePrimer().getstartPos();
				
				break;
			case 10: // scorpion
				sensePrimerStartPos = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(primerPairNo).getSensePrimer().getstartPos();
				antiSensePrimerStartPos = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(primerPairNo).getAntiSensePrimer().getstartPos();
				
				break;
		}
		basesForBlast=basesForBlast.substring(sensePrimerStartPos-1, antiSensePrimerStartPos);
		return basesForBlast;
	}

	private String getTaqManSeq(int copyNo,BlastSearchInfo blastSearchInfo) throws Exception {
		String taqManSeq="";
		taqManSeq = DBModuleFactory.getTaqManModuleInstance().getTaqManCopySeq(copyNo);
		return taqManSeq;
	}
	private String getMethylTaqManSeq(int copyNo,BlastSearchInfo blastSearchInfo) throws Exception {
		String methylTaqManSeq="";
		int strandType = blastSearchInfo.getStrandType();
		
		methylTaqManSeq = DBModuleFactory.getMethylTaqManModuleInstance().getMethylTaqManSeq(copyNo, strandType);
		
		return methylTaqManSeq;
	}
	private String getScorpionProbeSeq(int copyNo,BlastSearchInfo blastSearchInfo) throws Exception {
		String scorpionProbeSeq="";
		scorpionProbeSeq = DBModuleFactory.getScorpBeaconModuleInstance().getScorpionProbe(copyNo);
		
		return scorpionProbeSeq;
	}
	private String getBeaconProbeSeq(int copyNo,BlastSearchInfo blastSearchInfo) throws Exception {
		String beaconProbeSeq="";
		beaconProbeSeq = DBModuleFactory.getBeaconModuleInstance().getBeaconProbe(copyNo);
		
		return beaconProbeSeq;
	}
	
	private String getFRETSeq(int copyNo,BlastSearchInfo blastSearchInfo) throws Exception {
		String fretSeq="";
		fretSeq = DBModuleFactory.getFRETProbeModuleInstance().getFRETProbeCopySeq(copyNo);
		
		return fretSeq;
	}
	/**
	 * Multiplex counterpart of getBasesForBlast. Codes 102 and 101 give primer pair and amplicon
	 * bases in the same formats, 103 gives the TaqMan probe copy, and any other code returns the
	 * empty string.
	 */
	public String getMuxBasesForBlast(int seqNo, BlastSearchInfo blastSearchInfo)throws Exception {
		String basesForBlast="";
		switch(blastSearchInfo.getBlastFor())
		{
			case 102: // multiplex primer pair
				basesForBlast=getMuxBasesForPrimerPair(seqNo, blastSearchInfo);
				break;
			case 101: // multiplex amplicon
				basesForBlast=getMuxBasesForAmplicon(seqNo, blastSearchInfo);
				break;
			case 103: // multiplex TaqMan probe
				basesForBlast=getMuxTaqManSeq(seqNo, blastSearchInfo);
				break;
		}
		return basesForBlast;
	}
	/**
	 * Uses the same "sense;antisense" layout as getBasesForPrimerPair, but finds the pair by
	 * group, set and pair number in the TaqMan multiplex module.
	 */
	private String getMuxBasesForPrimerPair(int primerPairNo, BlastSearchInfo blastSearchInfo) {
		String basesForBlast="";
		String basesForBlastSense="";
		String basesForBlastAntiSense="";
		basesForBlastSense = DBModuleFactory.getTaqManMultiplexModuleInstance().getMuxPrimerPair(itsGrpNo, itsSetNo, primerPairNo).getSensePrimer().getBases();
		basesForBlastAntiSense = DBModuleFactory.getTaqManMultiplexModuleInstance().getMuxPrimerPair(itsGrpNo, itsSetNo,primerPairNo).getAntiSensePrimer().getBases();
		basesForBlast=basesForBlastSense+";"+basesForBlastAntiSense;
		return basesForBlast;
	}
	private String getMuxBasesForAmplicon(int primerPairNo, BlastSearchInfo blastSearchInfo) throws Exception {
		String basesForBlast=PApplication.itsSeqModule.getBases(primerPairNo);
		int sensePrimerStartPos=0;
		int antiSensePrimerStartPos=0;
		sensePrimerStartPos =DBModuleFactory.getTaqManMultiplexModuleInstance().getMuxPrimerPair(itsGrpNo, itsSetNo,primerPairNo).getSensePrimer().getstartPos();
		antiSensePrimerStartPos = DBModuleFactory.getTaqManMultiplexModuleInstance().getMuxPrimerPair(itsGrpNo, itsSetNo,primerPairNo).getAntiSensePrimer().getstartPos();
		// Makes the same 1-based cut as getBasesForAmplicon, using start positions from the
		// multiplex primer pair.
		basesForBlast=basesForBlast.substring(sensePrimerStartPos-1, antiSensePrimerStartPos);
		return basesForBlast;
	}
	private String getMuxTaqManSeq(int copyNo, BlastSearchInfo blastSearchInfo) throws Exception {
		String taqManSeq="";
		taqManSeq = DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManCopySeq(itsGrpNo, itsSetNo,copyNo);
		return taqManSeq;
	}
	
	
}
