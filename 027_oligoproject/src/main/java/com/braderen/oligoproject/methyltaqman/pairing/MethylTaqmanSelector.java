/*
 * Chooses methylation TaqMan probe products and matching methylation primer pairs for one compId
 * and run, stores them through the database modules and returns a score. selectPrimers works out
 * which probe lists are available and pairs them, either with pairPrimerSets (methylated probes
 * against a partner probe list) or with buildPairedLists (one probe list against its sense
 * primers). It then hands the chosen product and primer lists to scoreCandidates. scoreCandidates
 * trims the products, persists products, primers and their position sets, narrows the stored
 * probes of the run's slots and asks the CpG island settings to evaluate the run flags. The score
 * stays in the result field until the next selectPrimers call, and strict and maxCount are fixed
 * at construction.
 */
package com.braderen.oligoproject.methyltaqman.pairing;

import com.braderen.common.methylprimer.data.MethylPrimer;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylTaqmanProduct;
import com.braderen.common.primer.data.Primer;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.utility.overlap.OverlapFinder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the per-instance options and the last score, so reusing one instance overwrites result on
 * every selectPrimers call.
 */
public class MethylTaqmanSelector {
    
    /**
     * Passed unchanged to the settings evaluate call in scoreCandidates; false unless a
     * strict-mode constructor sets it.
     */
    boolean strict = false;
    int result = 0;
    /**
     * scoreCandidates keeps the first maxCount + 1 products, so the default of 0 keeps one product
     * and a value of 4 keeps up to five.
     */
    int maxCount = 0;
    
    /**
     * Leaves strict false and maxCount 0, so scoring keeps a single product.
     */
    public MethylTaqmanSelector() {
        
        
    }
    
    public MethylTaqmanSelector(boolean strictMode) {
      
        strict = strictMode;
    }
    
    public MethylTaqmanSelector(boolean strictMode, int max) {
      
        strict = strictMode;
        maxCount = max;
    }
    
    
    /**
     * Runs one selection for compId and runId and stores its score in result. The methylated sense
     * probes are paired with methylated antisense probes, with unmethylated sense probes, or with
     * both. When a pairing is attempted but yields nothing, the lists built by buildPairedLists
     * from mutOtherProd and mutOtherSensePrim are used instead.
     */
    public void selectPrimers(List mutMtSense, List mutMtAntiSense, List unMtSense, List mutSense, List mutOtherPrim, List unOtherPrim, List mutOtherProd, List mutOtherSensePrim, int[] flagArray, int runId, int compId) {
               
        result = 0;
        
        // Keys are copied in mutSense order, so an index found by the overlap search in these key
        // lists is also the index of the same Primer in mutSense; the other two key-list pairs
        // below follow the same rule.
        ArrayList mutSenseKey = new ArrayList();
        ArrayList mutSenseAlt = new ArrayList();
        
        for (int a = 0; a < mutSense.size(); a++) {
            
            mutSenseKey.add(((Primer)mutSense.get(a)).getSenseKey());
            mutSenseAlt.add(((Primer)mutSense.get(a)).getAntisenseKey());
        }
        
        ArrayList mutOtherPrimKey = new ArrayList();
        ArrayList mutOtherPrimAlt = new ArrayList();
        
        for (int a = 0; a < mutOtherPrim.size(); a++) {
               
            mutOtherPrimKey.add(((Primer)mutOtherPrim.get(a)).getSenseKey());
            mutOtherPrimAlt.add(((Primer)mutOtherPrim.get(a)).getAntisenseKey());
        }
        
        ArrayList unOtherPrimKey = new ArrayList();
        ArrayList unOtherPrimAlt = new ArrayList();
        
        for (int a = 0; a < unOtherPrim.size(); a++) {
            
            unOtherPrimKey.add(((Primer)unOtherPrim.get(a)).getSenseKey());
            unOtherPrimAlt.add(((Primer)unOtherPrim.get(a)).getAntisenseKey());
        }
        
        boolean mutAlone = false;
        boolean unmutAlone = false;
        boolean mutUnmut = false;
        
        List finalMutOther = new ArrayList();
        
        // Only methylated sense probes are present, so they are paired directly with the
        // methylated sense primers; none of the pairing branches below runs, so these lists become
        // the result.
        if (mutMtSense.size() > 0  && mutMtAntiSense.size() == 0 && unMtSense.size() == 0) {
                
            finalMutOther = buildPairedLists(mutMtSense,mutSense);
        }
        
        List mutResults = new ArrayList();
        
        // Methylated probes against methylated antisense probes; mut true makes the built primers
        // and products record UM positions.
        if (mutMtSense.size() > 0 && mutMtAntiSense.size() > 0) {
               
            mutResults = pairPrimerSets(mutMtSense,mutMtAntiSense,mutSense,mutOtherPrim,mutSenseKey,mutOtherPrimKey,mutSenseAlt,mutOtherPrimAlt,runId,true);
            
            mutAlone = true;
        }
        
        List finalMutMt = new ArrayList();
        List finalMutPrim = new ArrayList();
        HashMap mutProductMap = new HashMap();
        HashMap mutPrimerMap = new HashMap();
     
        // pairPrimerSets returns either an empty list or six items: products, primers, products by
        // M position, primers by M position, products by id and primers by id; only the first four
        // are read here.
        if (mutResults.size() > 0) {
            
            finalMutMt = (List)mutResults.get(0);
            finalMutPrim = (List)mutResults.get(1);
            mutProductMap = (HashMap)mutResults.get(2);
            mutPrimerMap = (HashMap)mutResults.get(3);
            
        }
           
        List unMutResults = new ArrayList();
        
        // This second call receives the same mutMtSense list; if getSites returns each probe's own
        // set, its sites are already narrowed by the first call's primer positions.
        if (mutMtSense.size() > 0 && unMtSense.size() > 0) {
            
            unMutResults = pairPrimerSets(mutMtSense,unMtSense,mutSense,unOtherPrim,mutSenseKey,unOtherPrimKey,mutSenseAlt,unOtherPrimAlt,runId,false);
            
            unmutAlone = true;
        }
        
        List finalUnmutMt = new ArrayList();
        List finalUnmutPrim = new ArrayList();
        HashMap unmutProductMap = new HashMap();
        HashMap unmutPrimerMap = new HashMap();
        
        if (unMutResults.size() > 0) {
         
            finalUnmutMt = (List)unMutResults.get(0);
            finalUnmutPrim = (List)unMutResults.get(1);
            unmutProductMap = (HashMap)unMutResults.get(2);
            unmutPrimerMap = (HashMap)unMutResults.get(3);
            
        }
       
        List finalMut = new ArrayList();
        List finalUnmut = new ArrayList();
        
        // A non-empty pairPrimerSets result always has six items, so this holds exactly when both
        // pairings produced products and primers.
        if (mutResults.size() > 2 && unMutResults.size() > 2) {
           
            MethylTaqManPairBuilder mutTaqPairBuilder = new MethylTaqManPairBuilder();
            // The builder receives both product maps, each keyed by M position.
            mutTaqPairBuilder.pairProductMaps(mutProductMap, unmutProductMap);
            List finalProduct = mutTaqPairBuilder.getPairedProducts();
            
            HashMap finalPrimers = new HashMap();
            
            if (finalProduct.size() > 0) {
                
                MethylPrimerPairBuilder mutPrimPairBuilder = new MethylPrimerPairBuilder();
                mutPrimPairBuilder.pairPrimerMaps(mutPrimerMap, unmutPrimerMap);
                finalUnmut = mutPrimPairBuilder.getPairedPrimers();
                // The primer builder's paired primers become the primer list, and its paired keys
                // are merged into the paired products to form the product list.
                List mutMutPro = mutPrimPairBuilder.getPairedKeys();
                
                List mutUnmutPro = mutTaqPairBuilder.mergeWithPrimers(finalProduct,mutMutPro);
                               
                
                finalMut = mutUnmutPro;
                
            }
           
            mutUnmut = true;
        }
      
        // The pairing was attempted but returned nothing, so use the fallback lists and stop
        // treating this pairing as chosen.
        if (mutAlone == true && mutResults.size() == 0) {
         
            finalMutOther = buildPairedLists(mutOtherProd,mutOtherSensePrim);
            mutAlone = false;
        }
        
        // Uses the same inputs as the branch above, so when both pairings failed the fallback is
        // simply built again from the same lists.
        if (unmutAlone == true && unMutResults.size() == 0) {
         
            finalMutOther = buildPairedLists(mutOtherProd,mutOtherSensePrim);
            unmutAlone = false;
        }
        
        // The combined pairing counts only if the merge gave at least one product.
        if (mutUnmut == true && finalMut.size() == 0) {
           
            mutUnmut = false;
        }
       
        
        
        List mainProduct = new ArrayList();
        List mainPrimer = new ArrayList();
      
        // Priority is the combined methylated and unmethylated pairing, then methylated antisense
        // only, then unmethylated only, then the fallback lists.
        if (mutUnmut == true) {
           
            mainProduct = finalMut;
            mainPrimer = finalUnmut;
        } else {
            
           if (mutAlone == true) {
               
               mainProduct = finalMutMt;
               mainPrimer = finalMutPrim;
               
           } else {
               
               if (unmutAlone == true) {
                   
                   mainProduct = finalUnmutMt;
                   mainPrimer = finalUnmutPrim;
                   
                   
               } else {
                   
                   // buildPairedLists returns products at index 0 and primers at index 1.
                   mainProduct = (List)finalMutOther.get(0);
                   mainPrimer = (List)finalMutOther.get(1);
                   
             
               }
               
           }
           
        }
      
        result = scoreCandidates(compId,mainProduct,mainPrimer,flagArray,runId);
        
    }
    
    /**
     * Score from the most recent selectPrimers call; 0 before any call.
     */
    public int getResult() {
        
        return result;
        
    }
    
     // Cross checking methylation taqman product and primer pairs
    
    public ArrayList pairPrimerSets(List list1, List list2, List primerList1, List primerList2, List primerKeyList1, List primerKeyList2, List primerAltList1, List primerAltList2, int runId, boolean mut) {
        
        // Pairs probes of list1 with overlapping probes of list2. It then finds primer pairs whose
        // sense keys and antisense keys both overlap, and keeps only probes whose sites sit at
        // those primers' positions. The primer lists must be index-aligned with their key lists.
        // Throughout, mut true selects the UM fields and mut false the UT fields.
        OverlapFinder overLap = new OverlapFinder();
      // Overlap primer methylation TaqMan Probes
        
        if (mut == true) {
          
            // The names only label the overlap search; the prefix depends on mut and runId.
            overLap.setListNames("M-"+runId+"- TaqMan List","UM-"+runId+"- TaqMan List ");
            
        } else {
            
            overLap.setListNames("M-"+runId+"- TaqMan List","UT-"+runId+"- TaqMan List ");
        }
        
        boolean sense = true;
        
        // sense ends up false only for runId 0; run 1 and any other run keep true.
        if (runId == 0) {
            
            sense = false;
        } else {
            
            if (runId == 1) {
                
                sense = true;
            }
        }
        
        // Keys are indices into list1, and each value lists the indices into list2 whose probes
        // overlap it, as the loops below read them.
        HashMap intersectMap = (HashMap)overLap.findOverlaps(list1,list2,sense,mut);
        
        ArrayList finalProductList = new ArrayList();
        ArrayList finalPrimerList = new ArrayList();  
        ArrayList finalList = new ArrayList(); 
        
        HashMap finalPrimerMap = new HashMap();
        HashMap primerAltToKeyMap = new HashMap();
        HashMap finalProductMap = new HashMap();
        HashMap productAltToKeyMap = new HashMap();
        HashMap finalTotalMap = new HashMap();
        
        if (intersectMap.size() > 0) {
            
            // Overlapping primer methylation List
            if (mut == true) {

                overLap.setListNames("M  - Sense Primer List","UM - Sense Primer List ");

            } else {

                overLap.setListNames("M  - Sense Primer List","UT - Sense Primer List ");

            }

            // Sense-key overlap: keys index primerKeyList1 and so primerList1, and values index
            // primerKeyList2 and so primerList2.
            HashMap intersectPrimerMap1 = (HashMap)overLap.findOverlaps(primerKeyList1,primerKeyList2,true,mut); 

            if (intersectPrimerMap1.size() > 0) {
               
                if (mut == true) {

                    overLap.setListNames("M  - AntiSense Primer List","UM - AntiSense Primer List ");

                } else {

                    overLap.setListNames("M  - AntiSense Primer List","UT - AntiSense Primer List ");
                }

                // The antisense overlap is computed only when some sense overlap exists; it is
                // read with the same list1 indices as the sense map.
                HashMap intersectPrimerMap2 = (HashMap)overLap.findOverlaps(primerAltList1,primerAltList2,false,mut);

                // Iteratively search for intersection of sense and antisense primer 

                Iterator it = intersectPrimerMap1.entrySet().iterator();

                // Narrows each sense entry to the list2 indices that also overlap on the antisense
                // key, and drops entries left empty or absent through the iterator so the map can
                // change while it is walked. Example: sense {0:[1,3]} and antisense {0:[3,4]}
                // leave {0:[3]}.
                while (it.hasNext()) {

                    Map.Entry pairs = (Map.Entry)it.next();
                    List tempList2 = (List)intersectPrimerMap2.get(pairs.getKey());

                    if (tempList2 != null) {

                        ((List)pairs.getValue()).retainAll(tempList2);

                        if (((List)pairs.getValue()).size() == 0) {

                            it.remove();
                        }

                    } else {
                        it.remove();
                    }
                }

                // Generates MethylPrimer objects from the overlapping primer pairs

                 int primerCount = 1;

                 // Builds one MethylPrimer per surviving index pair, with M fields from
                 // primerList1 and UM or UT fields from primerList2.
                 for (Map.Entry pairs: (Set<Map.Entry>) intersectPrimerMap1.entrySet()) {  

                    int key = (Integer)pairs.getKey();

                    for (int a = 0; a < ((List)pairs.getValue()).size(); a++) {

                        Primer oligoprim = (Primer)primerList1.get(key);
                        MethylPrimer methylprimer = new MethylPrimer();

                        int j = ((Integer)((List)pairs.getValue()).get(a)).intValue();

                        methylprimer.setMPosition(oligoprim.getstartPos());
                        methylprimer.setMSequence(oligoprim.getBases());
                        
                         if (mut == true) {
                             
                            Primer tempprim = (Primer)primerList2.get(j);
                            methylprimer.setUmPosition(tempprim.getstartPos());
                            methylprimer.setUmSequence(tempprim.getBases());
                            
                         } else {
                             
                             Primer tempPrim = (Primer)primerList2.get(j);
                             methylprimer.setUtPosition(tempPrim.getstartPos());
                             methylprimer.setUtSequence(tempPrim.getBases());
                             
                         }
                         
                        // These ids are provisional; sortAndRenumberPrimers below replaces them
                        // with sorted rank.
                        methylprimer.setId(primerCount++);
                        finalPrimerList.add(methylprimer);
                    }

                 }

                 // Sorting and regenerating index
                
                sortAndRenumberPrimers(finalPrimerList);

                List tempList = new ArrayList();
                ArrayList tempList2 = new ArrayList();
                
                // The lookup maps are built after renumbering so they hold the final ids.
                for (int a = 0; a < finalPrimerList.size(); a++) {

                    MethylPrimer methylprimer = (MethylPrimer)finalPrimerList.get(a);

                    int tempProductKey = methylprimer.getMPosition();

                    if (primerAltToKeyMap.get(new Integer(tempProductKey)) != null) {

                        ((List)primerAltToKeyMap.get(new Integer(tempProductKey))).add(methylprimer);

                    } else {

                        List tempList4 = new ArrayList();
                        tempList4.add(methylprimer);
                        primerAltToKeyMap.put(new Integer(tempProductKey),tempList4);
                    }

                    // When the M position is already a key, the id goes into tempList2, the list
                    // most recently put in the map, so primers sharing an M position must be
                    // adjacent in the sorted list to land in their own list.
                    if (finalPrimerMap.get(new Integer(tempProductKey)) != null) {

                           tempList2.add(new Integer(methylprimer.getId()));

                    } else {

                        tempList2 = new ArrayList();
                        tempList2.add(new Integer(methylprimer.getId()));
                        finalPrimerMap.put(new Integer(tempProductKey),tempList2);
                    }

                    // finalTotalMap resolves ids back to primers for matchIndices.
                    finalTotalMap.put(new Integer(methylprimer.getId()),methylprimer);
                }
                
            }
             
            
            //Creates a new empty TreeSet key  
            
            TreeSet methylationKey = new TreeSet();  
            // If no primer pair survived, both sets stay empty and every probe below loses all its
            // sites, so no product is made.
            TreeSet nonMethylationKey = new TreeSet();
          
            // Adds primers methylition and non-methylation placement values into key, to screen products against later
            
            for (int h = 0; h < finalPrimerList.size(); h++) {
                 
                MethylPrimer methylprimer = (MethylPrimer)finalPrimerList.get(h);
             
                // Collects the methylated positions
                
                methylationKey.add(new Integer(methylprimer.getMPosition())); 
                
                if (mut == true) {
                    
                    nonMethylationKey.add(new Integer(methylprimer.getUmPosition()));
                    
                } else {
                    
                    nonMethylationKey.add(new Integer(methylprimer.getUtPosition()));
                    
                }
                
            }
          
            ArrayList currentList = new ArrayList();
            
            int finalProdCount = 0;
           
            // Builds a product for each overlapping probe pair whose methylated sites are covered
            // by at least one primer pair on both sides.
            for (Map.Entry pairs: (Set<Map.Entry>) intersectMap.entrySet()) {
            
                for (int a = 0; a < ((List)pairs.getValue()).size(); a++) {
                 
                    MethylTaqmanProduct finalProd = new MethylTaqmanProduct();
                    
                    ArrayList finalPrimAlt = new ArrayList();
                    
                    int key = (Integer)pairs.getKey();  
                
                    int altkey = ((Integer)((List)pairs.getValue()).get(a)).intValue(); 
                    
                    // The same list1 probe can appear for several list2 indices; narrowing it
                    // again with the same set changes nothing.
                    MethylTaqMan taqObj1 = (MethylTaqMan)list1.get(key); 
                    
                    // checks to see if methylated values in taqman probes corresponds to methylated values in primers
                    taqObj1.getSites().retainAll(methylationKey);
                    
                    // Probes with no site at a primer M position are skipped without touching
                    // list2.
                    if (taqObj1.getSites().size() > 0) {
                    
                        MethylTaqMan taqObj2 = (MethylTaqMan)list2.get(altkey);
                        taqObj2.getSites().retainAll(nonMethylationKey);

                        // Adds all primer ids to temporary list
                        List tempList3 = new ArrayList();

                        // Each remaining site is an M position of some primer, so finalPrimerMap
                        // has an entry for it; the cast requires getSites to return a TreeSet,
                        // which makes the walk go in ascending position order.
                        for (Integer c: (TreeSet<Integer>)taqObj1.getSites()) {

                            tempList3.addAll((List)finalPrimerMap.get(c));
                        }

                        // Finds intersection between primers
                        finalPrimAlt.addAll(matchIndices(tempList3, taqObj1.getSites(),taqObj2.getSites(),finalTotalMap,mut));

                        // matchIndices keeps the primers whose M position is among this probe's
                        // sites and whose UM or UT position is among the partner probe's sites; an
                        // empty match drops this probe pair.
                        if (finalPrimAlt.size() > 0) {

                            finalProd.setPrimerIds(finalPrimAlt);
                            // The first matching id, taken from the lowest probe site, becomes the
                            // top primer.
                            finalProd.setTopPrimerId(((Integer)finalPrimAlt.get(0)).intValue());
                            finalProd.setMSites(taqObj1.getSites());
                            // Ids count products in creation order until sortAndRenumberProbes
                            // replaces them.
                            finalProdCount++;
                           
                            finalProd.setId(finalProdCount);
                            finalProd.setMPosition(taqObj1.getstartPos());
                            finalProd.setMSequence(taqObj1.getBases());
                          
                            if (mut == true) {
                                finalProd.setUmPosition(taqObj2.getstartPos());
                                finalProd.setUmSequence(taqObj2.getBases());
                                finalProd.setUmSites(taqObj2.getSites());
                                
                            } else {
                                finalProd.setUtPosition(taqObj2.getstartPos());
                                finalProd.setUtSequence(taqObj2.getBases());    
                                finalProd.setUtSites(taqObj2.getSites());
                                
                            }
                            finalProductList.add(finalProd);  
                        }
                    }
                }
                 
            }
           // regenerating index
            sortAndRenumberProbes(finalProductList); 
            
            // After renumbering, products are indexed by final id and grouped by M position; this
            // grouping reads the stored list for each key, so the order of the products does not
            // matter here.
            for (int a = 0; a < finalProductList.size(); a++) {
            
                MethylTaqmanProduct finalProd = (MethylTaqmanProduct)finalProductList.get(a);
                finalProductMap.put(new Integer(finalProd.getId()),finalProd);
                int tempProductKey = finalProd.getMPosition();
                
                List tempList1 = new ArrayList();
                
                if (productAltToKeyMap.get(new Integer(tempProductKey)) != null) {
                 
                    ((List)productAltToKeyMap.get(new Integer(tempProductKey))).add(finalProd);
                    
                } else {
                    
                    tempList1 = new ArrayList();
                    tempList1.add(finalProd);
                    productAltToKeyMap.put(new Integer(tempProductKey),tempList1);
                }
            }
        }
       
        // The result is all or nothing: the six items are returned only when both products and
        // primers exist, otherwise the list is empty.
        if (finalProductList.size() > 0 && finalPrimerList.size() > 0) {
            
            finalList.add(finalProductList);
            finalList.add(finalPrimerList); 
            finalList.add(productAltToKeyMap); 
            finalList.add(primerAltToKeyMap); 
            finalList.add(finalProductMap);
            finalList.add(finalTotalMap);
        }
        
        return finalList;
    }
    
    /**
     * Stores the kept products and their primers for compId and runId and records their position
     * sets. When there is something to select, it also narrows the stored probes of the run's
     * slots and marks the first product and its top primer as selected. It returns the settings
     * score for the run flags. list1 holds MethylTaqmanProduct objects and list2 holds
     * MethylPrimer objects.
     */
    public int scoreCandidates(int compId, List list1, List list2, int[] flagArray, int runId) {
      
        // keeps at most maxCount + 1 products; Math.min keeps the sublist in range
        List maxList = list1.subList(0, Math.min(maxCount + 1, list1.size()));
        
        storeSenseRecords(compId, maxList, runId);
        
        // keys holds the M, UM and UT probe positions plus the primer ids of all kept products, in
        // that order.
        List keys = collectSenseSets(maxList);
        
        saveSenseSets(compId,keys,runId);
        
        // Primers are limited to the ids carried by the kept products, taken in ascending id
        // order.
        List secKeys = filterPrimersBySet((Set)keys.get(3),list2);
      
        storeAntisenseRecords(compId, secKeys, runId);
        
        List primerkeys = collectAntisenseSets(secKeys);
       
        saveAntisenseSets(compId,primerkeys,runId);
        
        // Slots and selection are updated only when there are products and at least one primer was
        // found for them; the flag evaluation below runs either way.
        if (list1.size() > 0 && secKeys.size() > 0) {
     
            saveSetsPerSlot(compId,primerkeys,runId);
            
            if (list1.size() > 0) {
             
                // The first product in list1, ranked first by sortAndRenumberProbes, becomes the
                // selected product, and its top primer becomes the selected primer.
                DBModuleFactory.getMethylTaqManModuleInstance().setSelectedProduct(compId,((MethylTaqmanProduct)list1.get(0)).getId(),runId);
                DBModuleFactory.getMethylTaqManPrimerModule().setSelectedPrimer(compId,((MethylTaqmanProduct)list1.get(0)).getTopPrimerId(),runId);
            }
        }
        
        // Maps the run's flag codes to whether each occurs in flagArray.
        Map flags = this.buildFlagMap(flagArray,runId);
        
        return ManagerRegistry.getCpgIslandSettings().evaluate(compId, flags, strict);
    }
    
    // Sense Product Storage 
    
    public static void storeSenseRecords(int compId, List list, int runId) {
	
        // Delegates product storage for compId and runId to the TaqMan module.
        DBModuleFactory.getMethylTaqManModuleInstance().storeProducts(list, compId, runId);
    }
    
    /**
     * Stores the primers, then reads the run's top product back from the module and, when it
     * carries primer ids, marks its first id as the default primer.
     */
    public static void storeAntisenseRecords(int compId, List list, int runId) {
		
        DBModuleFactory.getMethylTaqManPrimerModule().storePrimers(list, compId, runId);
        MethylTaqmanProduct product = DBModuleFactory.getMethylTaqManModuleInstance().getTopProduct(compId, runId);

        if (! product.getPrimerIds().isEmpty()){
            int firstId = (Integer)product.getPrimerIds().get(0);
            DBModuleFactory.getMethylTaqManPrimerModule().setDefaultPrimer(compId, firstId, runId);
        }

    }
    
    // gathers methylation and non methylation positions (m,u,t) into sets from current list
    
    public List collectSenseSets(List list) {
        
        // Returns four sets in fixed order: M, UM and UT positions, then primer ids; TreeSets keep
        // each sorted and drop duplicates.
        ArrayList keys = new ArrayList();
        
        // M positions
        Set u1 = new TreeSet();
        
        // UM positions
        Set u2 = new TreeSet();
        
        // UT positions
        Set u3 = new TreeSet();
        
        // Primer ids of all products
        Set u4 = new TreeSet();
        
        for (int a = 0; a < list.size(); a++) {
               
            MethylTaqmanProduct n = (MethylTaqmanProduct)list.get(a);
            u1.add(new Integer(n.getMPosition()));
            u2.add(new Integer(n.getUmPosition()));
            u3.add(new Integer(n.getUtPosition()));
            u4.addAll(n.getPrimerIds());
        }
        
        
        // An empty list puts -1 in every set, so saving never writes an empty set and
        // filterPrimersBySet looks up id -1.
        if (list.size() == 0) {
          
            u1.add(new Integer(-1));
            u2.add(new Integer(-1));
            u3.add(new Integer(-1));
            u4.add(new Integer(-1));
            
        }
        
        keys.add(u1);
        keys.add(u2);
        keys.add(u3);
        keys.add(u4);
     
        return keys;
        
    }
    
    // gathers primer positions (m,u,t) into sets from current list
    
    public List collectAntisenseSets(List list) {
        
        // Works like collectSenseSets but reads MethylPrimer objects and returns only the three
        // position sets.
        ArrayList keys = new ArrayList();
        
        // M positions
        Set u1 = new TreeSet();
        
        // UM positions
        Set u2 = new TreeSet();
        
        // UT positions
        Set u3 = new TreeSet();
       
        
        for (int a = 0; a < list.size(); a++) {
               
            MethylPrimer n = (MethylPrimer)list.get(a);
            u1.add(new Integer(n.getMPosition()));
            u2.add(new Integer(n.getUmPosition()));
            u3.add(new Integer(n.getUtPosition()));
           
        }
        
        // An empty list puts -1 in each set, as in collectSenseSets.
        if (list.size() == 0) {
          
            u1.add(new Integer(-1));
            u2.add(new Integer(-1));
            u3.add(new Integer(-1));
            
        }
        
        keys.add(u1);
        keys.add(u2);
        keys.add(u3);
        
        return keys;
        
    }
    
    
    // saves sets
    
    public void saveSenseSets(int compId, List keys, int runId) {
    
        // Turns the first three sets into parenthesised, comma-separated strings and stores them
        // for the probes; a set of size 0 becomes an empty string.
        ArrayList tempString = new ArrayList();
        String s1 = "";
        String s2 = "";
        String s3 = "";
        
        Set u1 = (Set)keys.get(0);
        
        if (u1.size() > 0) {
                
            // Example: TreeSet {12, 40} prints as [12, 40] and becomes (12, 40).
            s1 = u1.toString().replace('[','(');
            s1 = s1.replace(']',')');
        }
        
        Set u2 = (Set)keys.get(1);
        
        if (u2.size() > 0) {
                
            s2 = u2.toString().replace('[','(');
            s2 = s2.replace(']',')');
        }
        
        Set u3 = (Set)keys.get(2);
       
        if (u3.size() > 0) {
                
            s3 = u3.toString().replace('[','(');
            s3 = s3.replace(']',')');
        }
        
        tempString.add(s1);
        tempString.add(s2);
        tempString.add(s3);
        DBModuleFactory.getMethylTaqManModuleInstance().storeProbeSiteSets(compId,tempString,runId);
    }
    
    /**
     * Applies the same conversion as saveSenseSets, but stores the strings for the primers.
     */
    public void saveAntisenseSets(int compId, List keys, int runId) {
      
        ArrayList tempString = new ArrayList();
        String s1 = "";
        String s2 = "";
        String s3 = "";
        
        Set u1 = (Set)keys.get(0);
        
        if (u1.size() > 0) {
                
            s1 = u1.toString().replace('[','(');
            s1 = s1.replace(']',')');
        }
        
        Set u2 = (Set)keys.get(1);
        
        if (u2.size() > 0) {
                
            s2 = u2.toString().replace('[','(');
            s2 = s2.replace(']',')');
        }
        
        Set u3 = (Set)keys.get(2);
        
        if (u3.size() > 0) {
                
            s3 = u3.toString().replace('[','(');
            s3 = s3.replace(']',')');
        }
        
        tempString.add(s1);
        tempString.add(s2);
        tempString.add(s3);
        DBModuleFactory.getMethylTaqManPrimerModule().storePrimerSiteSets(compId,tempString,runId);
    
    }
    
    // Looks up the primers whose ids are in the set
    
    public List filterPrimersBySet(Set list, List currList) {
        
        // Finds primers in currList by id: each id from the set becomes a MethylPrimer holding
        // only that id, and indexOf locates it through MethylPrimer's equals.
        ArrayList tempAltList = new ArrayList();
        ArrayList finalList = new ArrayList();
        Iterator it = list.iterator();
        
        while (it.hasNext()) {
            
            MethylPrimer methylprimer = new MethylPrimer();
            methylprimer.setId(((Integer)it.next()).intValue());
            int index = currList.indexOf(methylprimer);
            
            if (index != -1) {
                
                tempAltList.add(new Integer(index));
            }
            
        } 
        
        // Primers are collected in the set's iteration order rather than currList order; ids
        // without a match are skipped.
        for (int a = 0; a < tempAltList.size(); a++) {
            
            finalList.add(currList.get(((Integer)tempAltList.get(a)).intValue()));
        }
        
        return finalList;
        
    }
    
    /**
     * Applies the three primer position sets to three run-specific probe slots: M positions to the
     * first, UM to the second and UT to the third. runId 0 uses slots 2, 22 and 222, runId 1 uses
     * 3, 33 and 333, and any other run changes nothing.
     */
    public void saveSetsPerSlot(int compId, List keys, int runId) {
     
        List tempRunId = new ArrayList();
             
        if (runId == 0) {
               
            tempRunId.add(new Integer(2));
            tempRunId.add(new Integer(22));
            tempRunId.add(new Integer(222));
            
        } else {
         
            if (runId == 1) {
                 
                tempRunId.add(new Integer(3));
                tempRunId.add(new Integer(33));
                tempRunId.add(new Integer(333));
            }  
        }
           
        for (int b = 0; b < tempRunId.size(); b++) {
            
            retainSetForSlot(compId,((Integer)tempRunId.get(b)).intValue(), (Set)keys.get(b));   
        }
    }
    
    // Narrows the stored probes of a slot to the given positions and stores them again
    
    public void retainSetForSlot(int compId, int runId, Set keys) {
            
        // Reads the slot's probes before clearing it, so they can be narrowed and written back.
        List tempList = DBModuleFactory.getMethylTaqManModuleInstance().getProbes(compId, runId);
        
        DBModuleFactory.getMethylTaqManModuleInstance().clearProbes(compId,runId);
           
        // Each probe keeps only the sites in keys, and the narrowed list is stored under the same
        // slot with the boolean false.
        retainProbeSets(tempList,keys);
            
        DBModuleFactory.getMethylTaqManModuleInstance().storeProbes(tempList,compId,runId,false);	
    }
    
    // Product list and retained sets 
    
    public void retainProbeSets(List list, Set keys) {
            
        // Calls retainAll on each probe's site set, so a probe keeps only the positions also in
        // keys.
        for (int a = 0; a < list.size(); a++) {
                
            ((MethylTaqMan)list.get(a)).getSites().retainAll(keys);
        }
    }
    
     // Turns the flag Array into a map values 
    
     public Map buildFlagMap(int[] flagArray, int runId) {
         
        // Every flag code of the run starts false and turns true when flagArray contains it; codes
        // of the other run and unknown values are ignored.
        HashMap tempMap = new HashMap(); 
        
        if (runId == 0) {
            
            tempMap.put(new Integer(2),new Boolean(false));
            tempMap.put(new Integer(22),new Boolean(false));
            tempMap.put(new Integer(222),new Boolean(false));
            
            // Example: runId 0 with {22, 3, 22} gives {2=false, 22=true, 222=false}.
            for (int a = 0; a < flagArray.length; a++) {
            
                switch (flagArray[a]) {
                    
                    case 2:
                        tempMap.put(new Integer(2),new Boolean(true));
                        break;
                        
                    case 22:
                        tempMap.put(new Integer(22),new Boolean(true));
                        break;
                        
                    case 222:
                        tempMap.put(new Integer(222),new Boolean(true));
                        break;
                        
                    default:
                        break;
                }
                
            }
            
            return tempMap;
         
         } else {
            
             if (runId == 1) {
                 
                 tempMap.put(new Integer(3),new Boolean(false));
                 tempMap.put(new Integer(33),new Boolean(false));
                 tempMap.put(new Integer(333),new Boolean(false));
                 
                 for (int a = 0; a < flagArray.length; a++) {
            
                     switch (flagArray[a]) {
                    
                        case 3:
                            tempMap.put(new Integer(3),new Boolean(true));
                            break;
                            
                        case 33:
                            tempMap.put(new Integer(33),new Boolean(true));
                            break;
                            
                        case 333:
                            tempMap.put(new Integer(333),new Boolean(true));
                            break;
                            
                        default:
                            break;
                   }
                }
               
                return tempMap;
                
            } else {
                
                // Runs other than 0 and 1 get an empty map.
                return tempMap;
            }    
        }
        
    }
    
    // Builds products and primers from a single probe list and its primers
    
    public static ArrayList buildPairedLists(List list1, List list2) {
        
        // Pairs the probes in list1 with the sense primers in list2 when there is no partner probe
        // list. Primers become MethylPrimers with only M fields, and each probe keeps its sites at
        // primer M positions and lists every primer starting there. It always returns two lists,
        // products then primers, even when both are empty.
        ArrayList pairedList = new ArrayList();
        ArrayList finalProductList = new ArrayList();
        ArrayList finalPrimerList = new ArrayList();  

    
        HashMap primerAltToKeyMap = new HashMap();
        
        // Primers are built only when there are probes; with no probes both lists stay empty.
        if (list1.size() > 0) {
            
            int primerCount = 1;
               
            for (int a = 0; a < list2.size(); a++) {

                Primer oligoprim = (Primer)list2.get(a);
                int tempInt = oligoprim.getstartPos();
                MethylPrimer methylprimer = new MethylPrimer();
                methylprimer.setMPosition(tempInt);
                methylprimer.setMSequence(oligoprim.getBases());
                methylprimer.setId(primerCount++);
                finalPrimerList.add(methylprimer);
            }

            // Renumbers before grouping so the map stores the final ids.
            sortAndRenumberPrimers(finalPrimerList);

            ArrayList tempList2 = new ArrayList();

            for (int a = 0; a < finalPrimerList.size(); a++) {

                MethylPrimer methylprimer = (MethylPrimer)finalPrimerList.get(a);
                int tempProductKey = methylprimer.getMPosition();

                // This is the same grouping as in pairPrimerSets: ids go into tempList2, the last
                // list created, so equal M positions must be adjacent after sorting.
                if (primerAltToKeyMap.get(new Integer(tempProductKey)) != null) {

                    tempList2.add(new Integer(methylprimer.getId()));

                } else {

                    tempList2 = new ArrayList();
                    tempList2.add(new Integer(methylprimer.getId()));
                    primerAltToKeyMap.put(new Integer(tempProductKey),tempList2);
                }

            }

        }
        
       
        TreeSet mutKey = new TreeSet();  
       
             
        for (int h = 0; h < finalPrimerList.size(); h++) {
            
             MethylPrimer methylprimer = (MethylPrimer)finalPrimerList.get(h);
             
             mutKey.add(new Integer(methylprimer.getMPosition())); 
                
        }
           
        ArrayList currentList = new ArrayList();
        int finalProdCount = 0;
           
        for (int a = 0; a < list1.size(); a++) {
             
            MethylTaqmanProduct finalProd = new MethylTaqmanProduct();
                    
            ArrayList finalPrimAlt = new ArrayList();

            MethylTaqMan taqObj1 = (MethylTaqMan)list1.get(a); 
            // Probe sites that are not at any primer M position are dropped.
            taqObj1.getSites().retainAll(mutKey);
          
            // Every remaining site is a key of primerAltToKeyMap with at least one id, so a probe
            // with sites always receives primer ids.
            if (taqObj1.getSites().size() > 0) {

                for (Integer c: (TreeSet<Integer>)taqObj1.getSites()) {

                     finalPrimAlt.addAll((List)primerAltToKeyMap.get(c));

                }

                if (finalPrimAlt.size() > 0) {

                    finalProdCount++;
                    finalProd.setId(finalProdCount);
                    finalProd.setMPosition(taqObj1.getstartPos());
                    finalProd.setMSequence(taqObj1.getBases());
                    finalProd.setPrimerIds(finalPrimAlt);
                    finalProd.setTopPrimerId(((Integer)finalPrimAlt.get(0)).intValue());

                    }

                    finalProductList.add(finalProd);      
                }

            }

            // Ranks the products, so the first one is the product that scoreCandidates marks as
            // selected when these lists are chosen.
            sortAndRenumberProbes(finalProductList); 
       
            pairedList.add(finalProductList);
            pairedList.add(finalPrimerList);
        
            return pairedList;
        
    }
    
    
    // Returns the ids of the primers whose positions lie in both sets
    
    public List matchIndices(List arrayList, Set s1, Set s2, HashMap prodMap, boolean b) {
   
        // Filters candidate primer ids, keeping an id when its primer's M position is in s1 and
        // its UM position (b true) or UT position (b false) is in s2, in arrayList order. Example:
        // id 3 with M 120 and UM 118, s1 {120}, s2 {118, 130} and b true keeps 3; with UM 119 it
        // is dropped.
        List matchList = new ArrayList();
        MethylPrimer obj1;
       
        for (int index = 0; index < arrayList.size(); index++) {

            // prodMap maps ids to primers, so every id in arrayList must be a key.
            obj1 = (MethylPrimer)prodMap.get((Integer)arrayList.get(index));
            int n1 = -1;
            int n2 = -1; 

            int m1 = obj1.getMPosition();
    
            if (b == true) {

                n1 = obj1.getUmPosition();
            } else {

                n1 = obj1.getUtPosition();
            }

           Integer o1 = new Integer(n1);
           Integer p1 = new Integer(m1);

           if (s2.contains(o1) && s1.contains(p1)) {

               matchList.add(new Integer(obj1.getId()));
           }

        }

        return matchList;
    }
    
    /**
     * Refreshes each primer's sort key, sorts by MethylPrimer's natural order and then sets the
     * ids to 1..n in that order. Ids therefore become ranks, and any id read before this call no
     * longer points to the same primer.
     */
    public static void sortAndRenumberPrimers(List f) {
       
        for (int b = 0; b < f.size(); b++) {
  
            ((MethylPrimer)f.get(b)).updateSortKey();
        }

        Collections.sort(f);

        for (int b = 0; b < f.size(); b++) {
  
            ((MethylPrimer)f.get(b)).setId(b + 1);
        }

    }
    
      
    /**
     * Does the same as sortAndRenumberPrimers for products; afterwards id 1 is the first product
     * in sort order.
     */
    public static void sortAndRenumberProbes(List f) {
        
        for (int b = 0; b < f.size(); b++) {

            ((MethylTaqmanProduct)f.get(b)).updateSortKey();
        }

        Collections.sort(f);

        for (int b = 0; b < f.size(); b++){

            ((MethylTaqmanProduct)f.get(b)).setId(b + 1);
        }
       
    }   
    
}
