package com.braderen.common.tempstruct.control;

import com.braderen.common.tempstruct.data.BondedBasePair;
import com.braderen.common.tempstruct.data.Loop;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.exception.InvalidRNAMLFileException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RnamlParser extends DefaultHandler implements StructureParser{
	/////////////////////////////////////////////////
	// XML Tags and constants.
	////////////////////////////////////////////////
	
	//top level structure
	private final String rootTag="rnaml";
	
	//second level
	private final String moleculeTag="molecule";

	//third level
	private final String structureTag="structure";
	
	//fouth level
	private final String freeEnergyTag="free-energy";
	private final String strAnnotationTag="str-annotation";
	
	//fifth level (all others)
	private final String basePairTag="base-pair";
	private final String baseId5pTag="base-id-5p";
	private final String baseId3pTag="base-id-3p";
	private final String positionTag="position";
	private final String lengthTag="length";
	
	private final String seqDataTag="seq-data";
	
	//tag states.
	private final int STATE_NONE=0;
	private final int STATE_PENDING=1;
	private final int STATE_ACTIVE=2;
	private final int STATE_DONE=3;
	
	//constant index number
	private final int NO_INDEX=-1;
	private final int MODE_ONE=1;
	private final int MODE_TWO=2;
	
	//constants
	private final int CHAIN_OFFSET=300;	//position offset added per molecule.
	
	//state variables
	private int rnamlState=STATE_NONE;
	private int moleculeState=STATE_NONE;
	private int structureState=STATE_NONE;
	private int freeEnergyState=STATE_NONE;
	private int annotationState=STATE_NONE;
	private int baseIdSide=NO_INDEX;
	private int seqDataState=STATE_NONE;
	
	//flags
	private boolean inPosition=false;
	private boolean inLength=false;
	
	//position offset of the current molecule
	private int moleculeOffset=0;
	
	//parser results
	private List moleculePairs=new ArrayList();
	private List currentPairs=new ArrayList();
	private BondedBasePair currentPair=new BondedBasePair();
	private TemplateStruct templateStruct=new TemplateStruct();
	private float minFreeEnergy=0.0f;
	
	//last complete pair, used to expand helices by length.
	private BondedBasePair lastPair=new BondedBasePair();	
	
	//temporal buffers
	private StringBuffer positionBuffer=new StringBuffer();
	private StringBuffer energyBuffer=new StringBuffer();
	private StringBuffer lengthBuffer=new StringBuffer();
	private StringBuffer sequenceBuffer=new StringBuffer();
	
	
	////////////////////////////////////////////////////////
	// SAX Parser
	/////////////////////////////////////////////////////////
	
	
	/**
	 * Parses the xml.
	 * 
	 * @throws IOException 
	 * @throws InvalidRNAMLFileException 
	 */
	@Override
	public TemplateStruct parse(InputStream file) throws InvalidRNAMLFileException, IOException 
	{
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Validation uses the DTD supplied by resolveEntity.
		factory.setValidating(true);
		try {
			SAXParser parser = factory.newSAXParser();
			parser.parse(file, this);
			// Pairs are extracted only after the whole document is read, since the cut of each
			// molecule depends on the previous one.
			List pairs = extractPairs(moleculePairs);
			templateStruct.setBasePairsList(pairs);
			templateStruct.setDG(minFreeEnergy);
		
		} 
		catch (IOException e) {
		// I/O errors pass through unchanged; every other failure, including bad numbers in
		// position, length or free-energy, becomes an InvalidRNAMLFileException without the cause.
		throw e;
		} 
		catch (SAXException e) {
		
		throw new InvalidRNAMLFileException();
		} 
		catch (Exception e) {
		 throw new InvalidRNAMLFileException();
		 	
		}

		
		return templateStruct;
	}
	
	
	/**
	 * Signal the start of an Element.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
	Attributes attributes) throws SAXException 
	{
		
		String name=localName;
		if (name.equals("")) 
		name=qName;
		
		if (name.equals(rootTag)) 	
		treatRoot();
		else if (name.equals(moleculeTag)) 
		treatMolecule();
		else if (name.equals(seqDataTag)) 
		treatSeqData();
		else if (name.equals(structureTag)) 
		treatStructure();
		else if (name.equals(freeEnergyTag)) 
		treatFreeEnergy();
		else if (name.equals(strAnnotationTag)) 
		treatStrAnnotation();
		
		// These tags are nested inside the ones above, so they are tested separately rather than
		// in the else-if chain.
		if (name.equals(basePairTag)) 
		treatBasePair();
		if (name.equals(baseId5pTag)) 
		treatBaseIdSide(MODE_ONE);
		if (name.equals(baseId3pTag)) 
		treatBaseIdSide(MODE_TWO);
		if (name.equals(positionTag)) 
		treatPosition();
		if (name.equals(lengthTag)) 
		treatLength();
	}
	

	/**
	 * Signal the end of an Element.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException 
	{
		// End tags are matched by qName only, while start tags prefer localName and fall back to
		// qName.
		String name=qName;
		
		if (name.equals(rootTag))	    			
		endRoot();		    			
		else if (name.equals(moleculeTag))	    			
		endMolecule();
		else if (name.equals(seqDataTag))	    			
		endSeqData();	    			
		else if (name.equals(structureTag))	    			
		endStructure();	    			
		else if (name.equals(freeEnergyTag))	    			
		endFreeEnergy();	    			
		else if (name.equals(strAnnotationTag))	    			
		endStrAnnotation();	    			
		else if (name.equals(positionTag))	    			
		endPosition();	    			
		else if (name.equals(lengthTag))
		endLength();	    			
	}
	
	
	/**
	 * Processes character data between tags.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException 
	{
		// Each chunk is trimmed before appending, so whitespace inside one text is dropped where
		// SAX splits it.
		String data=new String(ch, start, length);
		
		if (annotationState==STATE_ACTIVE && inPosition) 	    			
		positionBuffer.append(data.trim());
		
		if (structureState==STATE_ACTIVE && freeEnergyState==STATE_ACTIVE) 	    			
		energyBuffer.append(data.trim());
		
		if (annotationState==STATE_ACTIVE && inLength) 	    			
		lengthBuffer.append(data.trim());
		
		if (moleculeState==STATE_ACTIVE && seqDataState==STATE_ACTIVE) 	    			
		sequenceBuffer.append(data.trim());		
	}
	

	/**
	 * Resolves every entity to the bundled RNAML DTD.
	 *
	 */
	@Override
	public InputSource resolveEntity(String publicId, String systemId)
	throws SAXException 
	{
		InputSource dtdSource;
		ClassLoader cl = getClass().getClassLoader();
		// Every entity, whatever its id, resolves to the bundled DTD, so validation never needs to
		// fetch the DTD from its system id.
		dtdSource = new InputSource(cl.getResourceAsStream("XMLFiles/rnaml.dtd"));
		return dtdSource;
	}
	


	

	/////////////////////////////////////////////////
	// Private Methods
	////////////////////////////////////////////////
		
	
	
	/**
	 * Extracts the basePairs of the best suboptimal stucture in the RNAML file.
	 * 
	 * @param moleculePairs
	 * all the molecules of the RNAML file.
	 * @return the pairs extracted.
	 */
	private List extractPairs(List moleculePairs) 
	{
		
		List pairs=new ArrayList();
		Loop exceptionLoop=null;
		
		// Every molecule except the last is cut at its last loop; the last one is handled after
		// this loop. An empty moleculePairs skips this loop, then fails at get(-1) below, which
		// parse reports as InvalidRNAMLFileException.
		for (int i=0; i<moleculePairs.size()-1; ++i) 
		{
			List molecule=(List) moleculePairs.get(i);
			List loops=TemplateStruct.getLoopsList(molecule);
			Loop lastLoop=new Loop();
			// With one loop or none, lastLoop stays a new Loop, so the break below only fires if a
			// pair matches that default loop's positions.
			if (loops.size()>1) 
			lastLoop=TemplateStruct.getLastLoop(molecule);		    			
			
			Iterator it=molecule.iterator();
			while (it.hasNext()) 
			{
				BondedBasePair bondedBasePair=(BondedBasePair) it.next();

				//stop once the pair closing the last loop of this molecule is reached.
				if (bondedBasePair.get5PrimeBasePos()==lastLoop.getStartPosition() &&
				bondedBasePair.get3PrimeBasePos()==lastLoop.getEndPosition())
				break;
				//else if we are not previous to the exception loop of the previous molecule, then consider it.
				else if (exceptionLoop==null || !(bondedBasePair.get5PrimeBasePos()<=exceptionLoop.getStartPosition() &&bondedBasePair.get3PrimeBasePos()<=exceptionLoop.getEndPosition()) )
				//only add the pair if it doesn't exist already
				if ( !pairs.contains(bondedBasePair)) pairs.add(bondedBasePair);
			}
			
			// The loop just before the last loop of this molecule limits which pairs of the next
			// molecule are kept.
			if (loops.size()>1)
			exceptionLoop=(Loop) loops.get(loops.indexOf(lastLoop)-1);		    			
		}
		
		//the last molecule is taken without a loop cut.
		List finalPairs=(List) moleculePairs.get(moleculePairs.size()-1);

		Iterator it=finalPairs.iterator();
		while (it.hasNext()) 
		{
			BondedBasePair pair=(BondedBasePair) it.next();
			//if we are not previous to the exception loop of the previous molecule, then consider it.
			if (! (exceptionLoop!=null && pair.get5PrimeBasePos()<=exceptionLoop.getStartPosition() && pair.get3PrimeBasePos()<=exceptionLoop.getEndPosition()) )
			//only add the pair if it doesn't exist already
			
			if ( !pairs.contains(pair)) pairs.add(pair);


		}
		
		return pairs;
	}

	
	
	
	/**
	 * Method invoked when an rnaml tag is found.
	 */
	private void treatRoot() 
	{ 
		rnamlState=STATE_ACTIVE;
	}
	
	/**
	 * Method invoked when a molecule tag is found.
	 */
	private void treatMolecule() 
	{ 
		// Each molecule starts from fresh states and a new pair list, which endMolecule appends to
		// moleculePairs.
		moleculeState=STATE_ACTIVE;
		structureState=STATE_NONE;
		freeEnergyState=STATE_NONE;
		annotationState=STATE_NONE;
		seqDataState=STATE_NONE;
		currentPairs=new ArrayList();
	}
	
	/**
	 * Method invoked when an seq-data tag is found.
	 */
	private void treatSeqData() 
	{ 
		// Only the first seq-data of a molecule is read; later ones go PENDING.
		if (moleculeState==STATE_ACTIVE && seqDataState==STATE_NONE)
		seqDataState=STATE_ACTIVE;
		else
		seqDataState=STATE_PENDING;
		
	}

	
	/**
	 * Method invoked when a structure tag is found.
	 */
	private void treatStructure()
	{ 
		// structureState is reset for each molecule, so only the first structure of a molecule
		// becomes active; later ones go PENDING and their pairs and energy are ignored.
		if (structureState==STATE_NONE)
		structureState=STATE_ACTIVE;
		else
		structureState=STATE_PENDING;    
	}
	
	/**
	 * Method invoked when a free-energy tag is found.
	 */
	private void treatFreeEnergy()
	{ 
		if (structureState==STATE_ACTIVE && freeEnergyState==STATE_NONE)
		freeEnergyState=STATE_ACTIVE;
		else
		freeEnergyState=STATE_PENDING;
		
	}
	
	/**
	 * Method invoked when a str-annotation tag is found.
	 */
	private void treatStrAnnotation()
	{
		if (structureState==STATE_ACTIVE && annotationState==STATE_NONE)
		annotationState=STATE_ACTIVE;
		else
		annotationState=STATE_PENDING;
	}
	
	
	/**
	 * Method invoked when a base-pair tag is found.
	 */
	private void treatBasePair() 
	{
		baseIdSide=NO_INDEX;
	}
	
	/**
	 * Method invoked when a base-id-[5.3]p tag is found.
	 * 
	 * @param mode
	 * The tag (5p or 3p).
	 */
	private void treatBaseIdSide(int mode) 
	{
		baseIdSide=mode;
	}

	/**
	 * Method invoked when a position tag is found.
	 * 
	 */
	private void treatPosition()
	{ 
		inPosition=true; 
	}
	
	/**
	 * Method invoked when a length tag is found.
	 * 
	 */
	private void treatLength()
	{ 
		inLength=true; 
	}
	

	

	/////////////////////////////////////////////////
	// End methods
	////////////////////////////////////////////////
	
	/**
	 * Method invoked when an rnaml end-tag is found.
	 */
	private void endRoot() 
	{
		rnamlState=STATE_DONE;
	}
	
	/**
	 * Method invoked when a molecule end-tag is found.
	 */
	private void endMolecule()
	{ 
		moleculeState=STATE_DONE;
		moleculeOffset+=CHAIN_OFFSET;
		moleculePairs.add(currentPairs);
		
	}
	
	/**
	 * Method invoked when an seq-data end-tag is found.
	 * 
	 */
	private void endSeqData() 
	{
		if (seqDataState==STATE_ACTIVE)
		seqDataState=STATE_DONE;
		
	}
	
	/**
	 * Method invoked when a structure end-tag is found.
	 */
	private void endStructure()
	{  
		if (structureState==STATE_ACTIVE) 	    			
		structureState=STATE_DONE; 	    			    	
	}
	
	/**
	 * Method invoked when a free-energy end-tag is found.
	 */
	private void endFreeEnergy()
	{
		if (freeEnergyState==STATE_ACTIVE){
			//if the current structure is at the same time the one with 
			//lowest DG, then update the DG.
			if (structureState==STATE_ACTIVE && freeEnergyState==STATE_ACTIVE){
				// The buffer holds the whole text of the tag, since SAX may deliver it in several
				// chunks.
				float dg=Float.parseFloat(energyBuffer.toString());
				// minFreeEnergy starts at 0, so only negative energies are kept; with none, DG
				// stays 0.
				if (dg<minFreeEnergy) minFreeEnergy=dg;
			}
			
			energyBuffer=new StringBuffer();
			freeEnergyState=STATE_DONE;
		}
	}
	
	/**
	 * Method invoked when a str-annotation end-tag is found.
	 */
	private void endStrAnnotation() 
	{ 
		if (annotationState==STATE_ACTIVE)
		annotationState=STATE_DONE;
	}
	
	/**
	 * Method invoked when a position end-tag is found.
	 * 
	 */
	private void endPosition() 
	{
		//If the annotation is inactive, the position tag is not from a pair tag.
		
		if (annotationState==STATE_ACTIVE && inPosition)
		{
			// Every position gets the current molecule's offset, so the 5' and 3' sides share one
			// numbering.
			int pos=Integer.parseInt(positionBuffer.toString())+moleculeOffset;
			// The 5p side must come first: it starts a new pair, and the 3p side completes it and
			// adds it to the molecule's list.
			if (baseIdSide==MODE_ONE)
			{
				currentPair=new BondedBasePair();
				currentPair.set5PrimeBasePos(pos);
				
			}
			if (baseIdSide==MODE_TWO){
				currentPair.set3PrimeBasePos(pos);
				currentPairs.add(currentPair);
				lastPair=currentPair;
			}
		}
		
		//reset values
		positionBuffer=new StringBuffer();
		// Cleared on every position end tag, even when no pair was being read.
		inPosition=false;
		
	}
	
	
	/**
	 * Method invoked when a length end-tag is found.
	 * 
	 */
	private void endLength() 
	{
		//If the annotation is inactive, the length tag is not from a pair tag.
		
		if (annotationState==STATE_ACTIVE && inLength)
		{
			int l=Integer.parseInt(lengthBuffer.toString());
			int beg=lastPair.get5PrimeBasePos();
			int end=lastPair.get3PrimeBasePos();
			
			//a helix cannot extend past the middle of its closing pair.
			for (int j=1; j<l && 2L*j<(long)end-beg; ++j)
			{
				
				currentPair=new BondedBasePair(beg+j, end-j);							
				currentPairs.add(currentPair);
			}
			// reset the pair.
			currentPair=new BondedBasePair();
			// Clearing lastPair means a second length tag without a new complete pair expands from
			// a default pair.
			lastPair=new BondedBasePair();
		}
		
		//reset values
		lengthBuffer=new StringBuffer();
		inLength=false;
		
	}
	

	/////////////////////////////////////////////////
	// End Methods
	////////////////////////////////////////////////
	
	public String getSequence()
	{
		// Holds the trimmed seq-data text of every molecule joined in document order.
		return sequenceBuffer.toString();
	}
	
	

	/////////////////////////////////////////////////
	// Spontaneous Methods
	////////////////////////////////////////////////
	
	public static void main(String[] args)
	{
		try {
			RnamlParser r=new RnamlParser();
			r.parse(null);
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		
	}
	
	

	
}
