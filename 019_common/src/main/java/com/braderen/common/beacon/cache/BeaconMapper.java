/*
 * Fills in structure and Tm results for a map of Beacon objects keyed by sequence, either from a
 * serialized cache or by submitting the keys in batches to a BeaconFolder. calculateBeacons tries
 * loadCachedMap first. Only on a miss does it split the keys into batches sized by readBatchSize,
 * run processBatch on each and then call saveMap. Results are written into the Beacon objects
 * already in the caller's map, and that same map is returned. The progress monitor is checked
 * before each batch so a run can stop early.
 */
package com.braderen.common.beacon.cache;

import com.braderen.common.beacon.analysis.BeaconFolder;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class BeaconMapper 
{

		
	
	String mapFilePath = System.getProperty("user.dir") + (System.getProperty("file.separator") +
				 	   		 "BeaconMap.txt"); 
	
	/**
	 * Written by saveMap; a different file from mapFilePath, which loadCachedMap reads.
	 */
	String nestedMapFilePath = System.getProperty("user.dir") + (System.getProperty("file.separator") +
							"Map" + System.getProperty("file.separator")+ "BeaconMap.txt"); 
	
	
	String maxBeaconFilePath = System.getProperty("user.dir") + (System.getProperty("file.separator") +
					   "MaxBeacon.txt");
	
	Map beacons;
	
	
	List beaconList;
	
	BeaconParameters parameters;
	SelectedSeqInfo settings; 
	SearchProgressModel monitor;
	
	public BeaconMapper(Map beacons, BeaconParameters parameters, SelectedSeqInfo settings, SearchProgressModel monitor)
	{
		
		this.beacons = beacons;
		this.parameters = parameters;
		this.settings = settings;
		this.monitor = monitor;
		
	}
	
	
	public Map calculateBeacons()
	{
		
		
		Map savedMap = loadCachedMap();
		
		if(savedMap != null)
		{
			// On a cache hit no folding happens, even for keys the cache lacks.
			copyCachedValues(savedMap,this.beacons);
			return this.beacons;
		}
		
		Object[] sortedBeaconsSequences = beacons.keySet().toArray();
		int maxSize = readBatchSize();  
		
		// 101 to 149 keys go in one batch: 120 keys give a single batch of 120 instead of 100 plus
		// 20.
		if(sortedBeaconsSequences.length > 100 && sortedBeaconsSequences.length < 150)
			maxSize = sortedBeaconsSequences.length;
		
		
		int currentBatchSeqNo = 0;
		
	
		// Each pass takes up to maxSize keys from currentBatchSeqNo on, so 300 keys at size 100
		// take three passes. An empty map still makes one empty pass. A maxSize of zero or less
		// never equals the count, so all keys go in one batch.
		do
		{
			if(monitor.isIntrupted())
			{
				// Returns without saving, so unprocessed beacons keep their old values.
				monitor.setDone();
				return beacons;
			}
			
			int currentBatchCount = 0;
			StringBuffer csv = new StringBuffer();
			List sublist = new ArrayList();
			
			for(int i=currentBatchSeqNo; i < sortedBeaconsSequences.length; i++)
			{
				currentBatchSeqNo++;
				currentBatchCount++;
				String sequence = ((String)sortedBeaconsSequences[i]);
				
				//Build support parameters
				sublist.add(sequence);
				csv.append(sequence + ";");
				
				if(currentBatchCount == maxSize)
					break;
			}
			
			processBatch((csv.toString()), sublist);
		}
		while(currentBatchSeqNo != sortedBeaconsSequences.length);
		
		
		saveMap(beacons);
		
		return beacons;
		
		
		
	}
	
	
	/**
	 * Any exception, such as a key with no Beacon, is printed and the rest of the batch is
	 * skipped; beacons updated before it keep their new values.
	 */
	private void processBatch(String csv, List sublist)
	{
		try
		{
			BeaconFolder submitter = new BeaconFolder(monitor,settings);
			
			if(monitor.isIntrupted())
			{
				monitor.setDone();
				return;
			}
			
			String queryString = "&REG_NO=" + parameters.getRegNo() +
								 "&BATCHNO=" + parameters.getBatchNo() +
								 "&ACTIVATIONTYPE=" + parameters.getActivationType() +
								 "&REGISTRATIONTYPE=" + parameters.getRegistrationType() +
								 "&STEMAIL=" + parameters.getStudentEMailAdd() +
								 "&MACHINEID=" + parameters.getMachineID();
			
			submitter.foldSequence(csv,
						parameters.getEMailAdd(),
						queryString);
			
		
			StringTokenizer tokens = new StringTokenizer(csv,";",false);
			int tokenCnt = tokens.countTokens();
			
			// Result arrays follow the order of sequences in csv, so index i matches sublist
			// position i.
			for(int i=0; i < tokenCnt; i++)
			{
				String sequence = (String)sublist.get(i);
				
				Beacon tempBeacon = (Beacon)this.beacons.get(sequence);
				tempBeacon.setStructure(submitter.getStructure()[i]);
				tempBeacon.setBeaconTm(submitter.getTm()[i]);
				tempBeacon.setAllStructure(submitter.getAllStructure()[i]);
			}
			
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	
	
	
	
	
	
	/**
	 * Defaults to 100 if the file is missing, empty or not an integer.
	 */
	private int readBatchSize()
	{
		int batchSize = 100;
		
		try
		{
				
			FileReader fr = new FileReader(maxBeaconFilePath);
				
			BufferedReader br =new BufferedReader(fr);
			
			String sCurrentLine;				
			
			
			if ((sCurrentLine = br.readLine()) != null)
			{
				batchSize = Integer.parseInt(sCurrentLine);
			}
			
			fr.close();
		}
		catch(Exception e)
		{
			
		}
		
		return batchSize;
	}
	
	
	/**
	 * Any failure yields null, which calculateBeacons treats as a cache miss.
	 */
	public Map loadCachedMap()
	{
		try
		{
			ObjectInputStream ois = new ObjectInputStream( new FileInputStream(mapFilePath) );
			
			Map cachedMap= (Map) ois.readObject();
			
			ois.close();
			
			
			
			return cachedMap;
		}
		catch(Exception e)
		{
			
		}
		
		return null;
	}
	
	
	/**
	 * Entries from sourceMap replace those with the same key in the stored map, and other stored
	 * keys stay. Failures are swallowed, so the caller gets no signal.
	 */
	public void saveMap(Map sourceMap)
	{
		
		
		try
		{
			
				
				Map originalMap = new HashMap();
				
				
				try 
				{
					ObjectInputStream ois = new ObjectInputStream( new FileInputStream(nestedMapFilePath) );
					
					originalMap = (Map) ois.readObject();
					
					ois.close();
					
					if(originalMap==null)
						originalMap = new HashMap();
				
				} 
				catch (Exception e1) 
				{
					originalMap = new HashMap();
				}
				
				
				originalMap.putAll(sourceMap);
				
				File fout = new File(nestedMapFilePath);
				if(!fout.exists())
					fout.createNewFile();
				
				ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(nestedMapFilePath));
				oos.writeObject(originalMap);
				oos.close();
			
		}
		catch(Exception e)
		{
		}
	 
		
	}
	
	/**
	 * Only keys in both maps are updated, and only Tm and the two structure fields are copied.
	 */
	private void copyCachedValues(Map cachedMap, Map bacons)
	{
		Iterator keys = bacons.keySet().iterator();
		
		while(keys.hasNext())
		{
			String key = (String)keys.next();
			
			if(cachedMap.containsKey(key))
			{
				Beacon cachedHybridProbe = (Beacon)cachedMap.get(key);
				Beacon hybridProbe = (Beacon)bacons.get(key);
				
				hybridProbe.setBeaconTm(cachedHybridProbe.getBeaconTm());
				hybridProbe.setStructure(cachedHybridProbe.getStructure());
				hybridProbe.setAllStructure(cachedHybridProbe.getAllStructure());
			}
		
		}
	
	}
	
	
	
}
