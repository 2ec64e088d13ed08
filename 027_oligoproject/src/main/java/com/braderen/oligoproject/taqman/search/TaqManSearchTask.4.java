package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.taqman.data.ProbeIndex;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.oligogroup.SearchTask;
import com.braderen.oligoproject.multiplex.data.MuxCandidate;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class TaqManSearchTask extends SearchTask
{
    
    private int con1 = 0;
    private int con2 = 0;
    
    private TaqManSearchParameters searchParams;
    private List tagManList = new ArrayList();
    private final int success = 0;
    private final int PROBE_COUNT = 3;
    private TaqManParameters pSearchParams;
    private boolean suppressRetry = false;
    private List provvisoriList[];
    private Probe probesa[];
    private boolean stop = false;
    private List leftOligoGroup[];
    private List rightOligoGroup[];
    private List match;
    
    private int bestMatch[] = {-1, -1};
    private int bestMatchCode;
    
    String names[];
    private List responseMidList = new ArrayList();
    
    private float minTemp;
    private OligoAnalyzer oligoCheck;
    private float maxTemp;
    List oligoList;
    
    private boolean hasSnp;
    private boolean snpRetry = true;
    private int snpPosition = -1;
    
    // moves every second oligo of the source list into a separate list
    private List remOddList(List source) 
    {
    
        int index = 0;
        List temp = new ArrayList();
        
        // LNA casing is applied before the split so both members of each pair are changed, except
        // for parameter type 11.
        if (pSearchParams.getTaqManParamType() != 11)
            applyLnaDesign(source);
        
        for (Iterator i = source.iterator(); i.hasNext(); index++)
            if (index % 2 == 0) 
                i.next();
            else {
                temp.add(i.next());
                i.remove();
            }

        return temp;
    }
    
    // apply the LNA design to each probe pair relative to the SNP position
    private void applyLnaDesign(List list) 
    {

        // Walks pairs (i, i+1); an odd last element is left unchanged.
        for (int i = 0; i < list.size() - 1; i = i + 2) {
            Probe p1 = (Probe) list.get(i);
            Probe p2 = (Probe) list.get(i + 1);
            String p1Seq = p1.getSequence().toLowerCase();
            String p2Seq = p2.getSequence().toLowerCase();
            int p1Pos = p1.getPosition();
            // When no SNP is present, snpPosition keeps its last value, initially -1.
            if (hasSnp)
                snpPosition = getSnpFromDB(itsSelSeqInfo).getSNPLocation();

            int substPos;
            // The offset of the SNP from the probe start is taken in the opposite direction for
            // strand 2, so both strands measure the same way along the probe.
            if (p1.getStrand() == 2)
                substPos = snpPosition - p1Pos;
            else
                substPos = p1Pos - snpPosition;

            String newP1Seq;
            String newP2Seq;
            newP1Seq = applyLNAUppercase(p1Seq, substPos, pSearchParams.getLNADesignParameter());
            newP2Seq = applyLNAUppercase(p2Seq, substPos, pSearchParams.getLNADesignParameter());
            p1.setSequence(newP1Seq);
            p2.setSequence(newP2Seq);
            p1.setOrderType(12);
            p2.setOrderType(12);
        }

    }
    
    private void addMultiplexSet(Probe oligoArray[], List primerPairList[], List probeList[], ProbeIndex selectedProbeSet,  int[] provProbe, int size) //build multiplex set
    {
        
        int selectedProbes[] = selectedProbeSet.getIndices();
        List selectedPrimerPairs = new ArrayList();
        List selectedPrimerIndices = new ArrayList();        
        List selectedProbeList = new ArrayList();
        List selectedProbeIndex = new ArrayList();
        int index = 0;
        Probe[] updatedProbeSet = new Probe[oligoArray.length];
        List updatedProbeListIndices = new ArrayList();
        List selectedSeqInfo = new ArrayList();        
        Iterator j = getSelSeqInfoList().iterator();
        
        // The sequence-info iterator is advanced for every slot, selected or not, so it must have
        // one entry per slot of oligoArray.
        for (int mux = 0; mux < oligoArray.length; mux++) {
            if (selectedProbes[mux] != -1) {
                selectedSeqInfo.add(j.next());               
                Probe probe = oligoArray[mux];
                // The entry at provProbe[mux] is recorded as the updated probe only when
                // alternates exist for the slot; otherwise null keeps the lists aligned.
                if (probesa != null && provvisoriList[mux] != null && !provvisoriList[mux].isEmpty()) {
                    Probe tmpProbe = (Probe) provvisoriList[mux].get(provProbe[mux]);
                    updatedProbeListIndices.add(tmpProbe);
                    updatedProbeSet[mux] = tmpProbe;
                } else
                    updatedProbeListIndices.add(null);
                Object[] primerSet = probe.getPrimerIndices().toArray();
                int primerIndex = ((Integer) primerSet[selectedProbes[mux]]).intValue();
                Primer p = (Primer) probeList[mux].get(primerIndex);
                selectedPrimerPairs.add(p);
                selectedPrimerIndices.add((Integer) primerSet[selectedProbes[mux]]);
                selectedProbeIndex.add(new Integer(provProbe[mux]));                
                selectedProbeList.add(probe);
                // Groups are filled by running index over selected slots only, so group k holds
                // the k-th selected slot.
                leftOligoGroup[index].add(probe);
                rightOligoGroup[index].add(p);
                index++;
            } else 
                j.next();
        }

        float matchScore = scoreSet(oligoArray, selectedPrimerPairs, selectedSeqInfo, selectedProbeSet, size);
        MuxCandidate matchSet = new MuxCandidate(selectedProbeIndex, selectedPrimerIndices, selectedProbeList, selectedPrimerPairs, updatedProbeListIndices, matchScore);
        matchSet.setLabel(qualityLabel(matchScore));
        match.add(matchSet);
    }
    
    /**
     * Returns a compatibility score where 100 means no dimer or melting spread; probeList holds
     * one Primer per selected slot in slot order.
     */
    public float scoreSet(Probe oligoArray[], List probeList, List seqInfo, ProbeIndex selectedProbeSet, int size)  // calculation of compatibility score for set
    {
        
        int[] selectedProbes = selectedProbeSet.getIndices();
        DecimalFormat df = new DecimalFormat("###0.##;-##0.##");
        float primerPairAvgVal = 0.0F;
        float probeSquaredMeltTemp = 0.0F;
        float primerAvgVal = 0.0F;
        int primerPairCount = 0;
        int probeSetCount = size;
        int probeCount = 0;

        for (int k = 0; k < selectedProbes.length; k++) {
            if (selectedProbes[k] != -1) {
                // Sum of squared rating shortfalls for probe, forward and reverse primer; a rating
                // of 80 adds (1-0.8)^2 = 0.04 per oligo.
                primerAvgVal = primerAvgVal + (1.0F - oligoArray[k].getRating() / 100F) * (1.0F - oligoArray[k].getRating() / 100F)
                        + (1.0F - ((Primer) probeList.get(probeCount)).getForwardPrimer().getRating() / 100F) * (1.0F - ((Primer) probeList.get(probeCount)).getForwardPrimer().getRating() / 100F)
                        + (1.0F - ((Primer) probeList.get(probeCount)).getReversePrimer().getRating() / 100F) * (1.0F - ((Primer) probeList.get(probeCount)).getReversePrimer().getRating() / 100F);
                probeCount++;
            }
        }
        
        int probeCount2 = 0;
        
        for (int mux = 0; mux < selectedProbes.length; mux++) {
            if (selectedProbes[mux] != -1) {
                String  probeSeq = oligoArray[mux].getSequence();
                ((SequenceInfo) seqInfo.get(probeCount2)).getName();
                int nextCount = probeCount2 + 1;
                for (int mux1 = mux + 1; mux1 < selectedProbes.length; mux1++)
                    if (selectedProbes[mux1] != -1) {
                        ((SequenceInfo) seqInfo.get(nextCount)).getName();
                        String prob1 = oligoArray[mux1].getSequence();
                        // Dimer energies are scaled by |minTemp| and melting differences by
                        // maxTemp so every term is roughly unitless before squaring; minTemp of
                        // zero would divide by zero.
                        float ppVal = oligoCheck.dimerEnergy(probeSeq, prob1)/ Math.abs(minTemp) ;
                        primerPairAvgVal += ppVal * ppVal;
                        float pMeltVal = Math.abs(oligoCheck.meltingTemperature(probeSeq) - oligoCheck.meltingTemperature(prob1)) / maxTemp ;
                        probeSquaredMeltTemp += pMeltVal * pMeltVal;
                        primerPairCount++;
                        nextCount++;
                    }
                probeCount2++;

            }
        }
        
        // Counts primer pairs by the size argument, not by selected slots, so probeList and
        // seqInfo must hold at least size entries.
        for (int mux = 0; mux < probeSetCount; mux++) {
            String f1Seq = ((Primer) probeList.get(mux)).getForwardPrimer().getSequence();
            String r1Seq = ((Primer) probeList.get(mux)).getReversePrimer().getSequence();
            ((SequenceInfo) seqInfo.get(mux)).getName();
            for (int id = mux + 1; id < probeSetCount; id++) {
                ((SequenceInfo) seqInfo.get(id)).getName();
                String f2Seq = ((Primer) probeList.get(id)).getForwardPrimer().getSequence();
                String r2Seq = ((Primer) probeList.get(id)).getReversePrimer().getSequence();
                float leftVal = oligoCheck.dimerEnergy(f1Seq, f2Seq) / Math.abs(minTemp);
                primerPairAvgVal += leftVal * leftVal;
                leftVal = oligoCheck.dimerEnergy(f1Seq, r2Seq) / Math.abs(minTemp);
                primerPairAvgVal += leftVal * leftVal;
                leftVal = oligoCheck.dimerEnergy(r1Seq, f2Seq) / Math.abs(minTemp);
                primerPairAvgVal += leftVal * leftVal;
                leftVal = oligoCheck.dimerEnergy(r1Seq, r2Seq) / Math.abs(minTemp);
                primerPairAvgVal += leftVal * leftVal;
                float rightVal = Math.abs(oligoCheck.meltingTemperature(f1Seq) - oligoCheck.meltingTemperature(f2Seq)) / maxTemp;
                probeSquaredMeltTemp += rightVal * rightVal;
                rightVal = Math.abs(oligoCheck.meltingTemperature(f1Seq) - oligoCheck.meltingTemperature(r2Seq)) / maxTemp;
                probeSquaredMeltTemp += rightVal * rightVal;
                rightVal = Math.abs(oligoCheck.meltingTemperature(r1Seq) - oligoCheck.meltingTemperature(f2Seq)) / maxTemp;
                probeSquaredMeltTemp += rightVal * rightVal;
                rightVal = Math.abs(oligoCheck.meltingTemperature(r1Seq) - oligoCheck.meltingTemperature(r2Seq)) / maxTemp;
                probeSquaredMeltTemp += rightVal * rightVal;
            }
        }
        
        probeCount2 = 0;
        
        for (int mux = 0; mux < selectedProbes.length; mux++) {
            if (selectedProbes[mux] != -1) {
                String probeSeq = oligoArray[mux].getSequence();
                ((SequenceInfo) seqInfo.get(probeCount2)).getName();
                probeCount = 0;
                for (int mux1 = 0; mux1 < selectedProbes.length; mux1++)
                    if (selectedProbes[mux1] != -1) {
                        ((SequenceInfo) seqInfo.get(probeCount)).getName();
                        String primerFSeq = ((Primer) probeList.get(probeCount)).getForwardPrimer().getSequence();
                        String primerRSeq = ((Primer) probeList.get(probeCount)).getReversePrimer().getSequence();
                        // Cross-checks a probe only against the primers of other targets; its own
                        // pair is skipped, and each skipped cross pair still adds two to
                        // primerPairCount.
                        if (mux != mux1) {
                            float ppVal = oligoCheck.dimerEnergy(probeSeq, primerFSeq) / Math.abs(minTemp);
                            primerPairAvgVal += ppVal * ppVal;
                            ppVal = oligoCheck.dimerEnergy(probeSeq, primerRSeq) / Math.abs(minTemp);
                            primerPairAvgVal += ppVal * ppVal;
                            primerPairCount++;
                            primerPairCount++;
                        }
                        probeCount++;
                    }
                probeCount2++;
            }
        }

        // Each target contributes three oligos (probe, forward and reverse primer), so the count
        // is tripled before it is used as a divisor; with size 1 the pair denominator becomes
        // 3*2/2-3 = 0.
        probeSetCount += probeSetCount * 2;
        
        // Denominator terms: probeSetCount is tripled above, so with size 2 it is 6; the pair term
        // divides by 6*5/2-6 = 9 and the melt term by 1+6-2 = 5; the root of the mean of the three
        // normalized terms is subtracted from 1 and scaled to 0..100.
        float overallMatchScore = (1.0F - (float) Math.sqrt((primerAvgVal / probeSetCount + 
                primerPairAvgVal / ((probeSetCount * (probeSetCount - 1)) / 2 - probeSetCount) + probeSquaredMeltTemp 
                / ((size * (size - 1)) / 2 + ((2 * size) * (2 * size - 1)) / 2 - size)) / 3F)) * 100F;

            // Round-trips through the pattern to keep at most two decimals, e.g. 87.4567 becomes
            // 87.46; on a parse failure the unrounded score is kept.
            try {
                overallMatchScore = df.parse(df.format(overallMatchScore)).floatValue();
            }

            catch (ParseException pe) {
             pe.printStackTrace();
            }

        return overallMatchScore;
    }
    
    private void buildGroups(Probe[] oligoArray, List[] primerArray, List[] primerPairArray, ProbeIndex selectedProbeSet, int[] provProbe) 
    {

        int[] selectedProbes = selectedProbeSet.getIndices();
        leftOligoGroup = new List[oligoArray.length];
        rightOligoGroup = new List[oligoArray.length];
        
        for (int mux = 0; mux < oligoArray.length; mux++) {
            leftOligoGroup[mux] = new ArrayList();
            List provList = primerArray[mux];
            // Removes the chosen probe from its list, so alternates are taken from what remains
            // and later indices into the list move by one.
            Probe leftProbe = (Probe) provList.remove(provProbe[mux]);
            leftProbe.setSelectionState(1); 
            int start = ((Integer) oligoArray[mux].getPrimerIndices().first()).intValue();
            leftProbe.setPrimerIndex(start);
            leftOligoGroup[mux].add(leftProbe);
            int alternates = Math.min(pSearchParams.getAlternateOligoCount(), provList.size());

            // With retries on, primary and alternate probes are interleaved pairwise, each
            // followed by its counterpart.
            if (!suppressRetry && provvisoriList[mux] != null) {
                Probe leftProbeAlt = (Probe) provvisoriList[mux].remove(provProbe[mux]);    
                leftProbeAlt.setSelectionState(1);
                leftProbeAlt.setPrimerIndex(start);
                leftOligoGroup[mux].add(leftProbeAlt);
                
                for (int tmp = 0; tmp < alternates; tmp++) {
                    leftOligoGroup[mux].add(provList.get(tmp));
                    leftOligoGroup[mux].add(provvisoriList[mux].get(tmp));
                }

            } else
                leftOligoGroup[mux].addAll(provList.subList(0, alternates));

            int count = 0;
            TreeSet tr = new TreeSet();

            for (Iterator i = leftOligoGroup[mux].iterator(); i.hasNext();)  {
                Probe l = (Probe) i.next();
                TreeSet t = l.getPrimerIndices();
                // The first probe keeps the start index it was given; every other probe points to
                // its lowest primer index.
                if (count++ != 0)
                    l.setPrimerIndex(((Integer) t.first()).intValue());
                tr.addAll(l.getPrimerIndices());
            }
            
            int index = 1;
            Hashtable h = new Hashtable();
            Iterator i = tr.iterator();
            rightOligoGroup[mux] = new ArrayList();
            
            // Renumbers the union of primer indices from 1 in ascending order; e.g. {4,7,9} maps
            // to 1,2,3 and the right group holds those pairs in that order.
            while (i.hasNext()) {
                Integer j = (Integer) i.next();
                h.put(j, new Integer(index++));
                int id = j.intValue();
                rightOligoGroup[mux].add(primerPairArray[mux].get(id));
            }

            for (Iterator k = leftOligoGroup[mux].iterator(); k.hasNext();) {
                Probe f = (Probe) k.next();
                TreeSet ts = new TreeSet();
                for (Iterator i1 = f.getPrimerIndices().iterator(); i1.hasNext();) {
                    Object j = i1.next();
                    ts.add(h.get(j));
                }

                f.setPrimerIndices(ts);
                // The new index comes from the map; a primer index that is not in the union would
                // fail here on unboxing null.
                int id = ((Integer) h.get(new Integer(f.getPrimerIndex()))).intValue();
                f.setPrimerIndex(id);
            }

            // The primer for the selected slot is looked up by its original index, before
            // renumbering, in primerPairArray.
            int primerIndex = ((Integer) oligoArray[mux].getPrimerIndices().toArray()[selectedProbes[mux]]).intValue();
            Primer p = (Primer) primerPairArray[mux].get(primerIndex);
            p.setSelectionState(1);
            responseMidList.add(p.getId());
        }
    }

    /**
     * Same grouping as buildGroups, with alternate probes supplied by provProbeArray instead of
     * the field.
     */
    private void buildGroupsWithAlternates(Probe[] oligoArray, List primerArray[], List primerPairArray[], ProbeIndex selectedPrimerSet, int[] provProbe, List provProbeArray[]) 
    {

        int selectedPrimers[] = selectedPrimerSet.getIndices();
        leftOligoGroup = new List[oligoArray.length];
        rightOligoGroup = new List[oligoArray.length];
        
        for (int mux = 0; mux < oligoArray.length; mux++) {
            leftOligoGroup[mux] = new ArrayList();
            List provList = primerArray[mux];
            Probe p = (Probe) provList.remove(provProbe[mux]);
            p.setSelectionState(1); 
            int start = ((Integer) oligoArray[mux].getPrimerIndices().first()).intValue();
            p.setPrimerIndex(start);
            leftOligoGroup[mux].add(p);
            int alternates = Math.min(pSearchParams.getAlternateOligoCount(), provList.size());
            if (!suppressRetry && provProbeArray[mux] != null) {
                Probe alternatePrimer = (Probe) provProbeArray[mux].remove(provProbe[mux]);
                alternatePrimer.setSelectionState(1);
                alternatePrimer.setPrimerIndex(start);
                leftOligoGroup[mux].add(alternatePrimer);
                
                for (int tmp = 0; tmp < alternates; tmp++) {
                    leftOligoGroup[mux].add(provList.get(tmp));
                    leftOligoGroup[mux].add(provProbeArray[mux].get(tmp));
                }

            } else
                leftOligoGroup[mux].addAll(provList.subList(0, alternates));

            int tmp = 0;
            TreeSet treeSet = new TreeSet();

            for (Iterator i = leftOligoGroup[mux].iterator(); i.hasNext();) {
                Probe probe = (Probe) i.next();
                TreeSet tmpSet = probe.getPrimerIndices();
                if (tmp++ != 0)
                    probe.setPrimerIndex(((Integer) tmpSet.first()).intValue());
                treeSet.addAll(probe.getPrimerIndices());
            }

            int z = 1;
            Hashtable h = new Hashtable();
            Iterator k = treeSet.iterator();
            rightOligoGroup[mux] = new ArrayList();
            
            while (k.hasNext())  {
                Integer intN = (Integer) k.next();
                h.put(intN, new Integer(z++));
                int l = intN.intValue();
                rightOligoGroup[mux].add(primerPairArray[mux].get(l));
            }

            for (Iterator i = leftOligoGroup[mux].iterator(); i.hasNext();) {
                Probe probe = (Probe) i.next();
                TreeSet tr = new TreeSet();
                for (Iterator i1 = probe.getPrimerIndices().iterator(); i1.hasNext();) {
                    Object intN = i1.next();
                    tr.add(h.get(intN));
                }

                probe.setPrimerIndices(tr);
                int l = ((Integer) h.get(new Integer(probe.getPrimerIndex()))).intValue();
                probe.setPrimerIndex(l);
            }

            int g = ((Integer) oligoArray[mux].getPrimerIndices().toArray()[selectedPrimers[mux]]).intValue();
            Primer p1 = (Primer) primerPairArray[mux].get(g);
            p1.setSelectionState(1);
            responseMidList.add(p1.getId());
        }
    }
    
     /**
      * Returns false as soon as any end-dimer energy falls below minTemp, first among list2 and
      * then between list1 and other slots of list2; true means no such pair.
      */
     private boolean distanceFailure(Probe[] list1, Probe[] list2) // distances
    {
        for (int i = 0; i < list2.length; i++) {
            if (list2[i] == null) continue;
            for (int j = i + 1; j < list2.length; j++) {
                if (list2[j] == null) continue;
                if (oligoCheck.endDimerEnergy(list2[i].getSequence(), list2[j].getSequence()) < minTemp) return false;
            }

        }

        for (int i1 = 0; i1 < list1.length; i1++) {
            if (list2[i1] == null) continue;
            for (int j1 = 0; j1 < list1.length; j1++) {
                if (i1 == j1) continue;
                if (list1[j1] == null) continue;
                if (oligoCheck.endDimerEnergy(list1[j1].getSequence(), list2[i1].getSequence()) < minTemp) return false;
            }

        }

        return true;
    }

    
    /**
     * True only when every probe in probesa is compatible with the primers of every other slot;
     * null slots are skipped.
     */
    private boolean featureConflict(Primer[] taqManPrimers) 
    {
        for (int i = 0; i < probesa.length; i++) {
            if (probesa[i] == null) continue;
            for (int j = 0; j < probesa.length; j++) {
                if (i == j || taqManPrimers[j] == null)
                    continue;
                if (!compatible(probesa[i].getSequence(), taqManPrimers[j].getForwardPrimer().getSequence(), taqManPrimers[j].getReversePrimer().getSequence()))
                    return false;
            }

        }

        return true;
    }
    
    /**
     * Both dimer energies must reach at least minTemp; a lower, more negative energy means a
     * stronger dimer.
     */
    private boolean compatible(String s0, String s1, String s2)  {
        boolean flag = false;
        if (oligoCheck.dimerEnergy(s0, s1) >= minTemp && oligoCheck.dimerEnergy(s0, s2) >= minTemp)
            flag = true;
        return flag;
    }
    
    /**
     * Despite the name, returns true when both melting-temperature gaps are within maxTemp.
     */
    private boolean deltaFailure(String primerStrand, String left, String right) {
        boolean tempdiff = false;
        float diff = oligoCheck.meltingTemperature(primerStrand);

        if (Math.abs(diff - oligoCheck.meltingTemperature(left)) <= maxTemp && Math.abs(diff - oligoCheck.meltingTemperature(right)) <= maxTemp){
            tempdiff = true;
        }

        return tempdiff;
    }
    
    private boolean clash(Probe[] oligoArray, List[] rightOligoGroup)
    {
        for (int i = 0; i < oligoArray.length; i++) if (oligoArray[i] != null) {
            String temp = oligoArray[i].getSequence();
            // Records the first clashing slots in bestMatch with code 2; match() also prunes the
            // primer indices it rejects.
            for (int j = 0; j < oligoArray.length; j++) if (j != i && oligoArray[j] != null && !match(temp, oligoArray[j].getPrimerIndices(), rightOligoGroup[j])) {
                bestMatch[0] = i;
                bestMatch[1] = j;
                bestMatchCode = 2;
                return false;
            }

        }
        return true;
    }

    /**
     * Removes incompatible primer indices from the given set in place and reports whether any
     * remain; the group is indexed by those numbers.
     */
    private boolean match(String primer, TreeSet indices, List rightOligoGroup)
    {
        for (Iterator i = indices.iterator(); i.hasNext();) {
            Primer tP = (Primer) rightOligoGroup.get(((Integer) i.next()).intValue());
            if (!compatible(primer, tP.getForwardPrimer().getSequence(), tP.getReversePrimer().getSequence()))
                i.remove();
        }

        return !indices.isEmpty();
    }

    /**
     * Pairs are compatible only if both of the first primers pass the dimer and melting checks
     * against the second pair.
     */
    private boolean pairComp(Primer first, Primer second) 
    {
        boolean compatible = true;
        String primerF = first.getForwardPrimer().getSequence();
        String primerR = first.getReversePrimer().getSequence();
        String primerFw = second.getForwardPrimer().getSequence();
        String primerRw = second.getReversePrimer().getSequence();

        if (compatible(primerF, primerFw, primerRw) && compatible(primerR, primerFw, primerRw) && deltaFailure(primerF, primerFw, primerRw) && deltaFailure(primerR, primerFw, primerRw))
            compatible = true;
        else
            compatible = false;

        return compatible;
    }    
    
    // collects the compatible primer-pair choices; when a full choice conflicts, subsets that leave
    // out some of the pairs are tried
    private ProbeIndex computeSet(Probe oligoArray[], List primerlists[]) 
    {
        
        int provProbes[] = new int[oligoArray.length];
        int combos = 0;
        List primerCombos = new ArrayList();
        
        for (int k = 0; k < oligoArray.length; k++)
            if (oligoArray[k] != null) {
                provProbes[k] = oligoArray[k].getPrimerIndices().size();
                combos += provProbes[k];
            } else
                provProbes[k] = 1;

        // Runs combos+1 rounds so round indices 0..combos are all handed to the index generators;
        // only lengths 2 to 5 produce candidates, other lengths leave indices empty.
        for (int i = 0; i <= combos; i++) {
            List indices = new ArrayList();

            switch (oligoArray.length)
            {
                case 2: indices = generateTwoIndices(provProbes[0], provProbes[1], i);
                break;

                case PROBE_COUNT: indices = generateThreeIndices(provProbes[0], provProbes[1], provProbes[2], i, oligoArray);
                break;

                case 4: indices = generate4Indices(provProbes[0], provProbes[1], provProbes[2], provProbes[3], i, oligoArray);
                break;

                case 5: indices = generate5Indices(provProbes[0], provProbes[1], provProbes[2], provProbes[3], provProbes[4], i, oligoArray);
                break;

            }

            for (Iterator it = indices.iterator(); it.hasNext();) {

                Primer foundPrimers[] = new Primer[oligoArray.length];
                Primer probeSeq[] = new Primer[oligoArray.length];
                boolean flag = true;
                int z = 1;
                int foundProbes = 0;
                
                ProbeIndex indexes = (ProbeIndex) it.next();
                int tmpArray[] = new int[foundPrimers.length];
                int p1[] = indexes.getIndices();
                
                for (int j = 0; j < oligoArray.length; j++) {
                
                    if (oligoArray[j] != null) {
                        int primerIndex = ((Integer) oligoArray[j].getPrimerIndices().toArray()[p1[j]]).intValue();
                        foundPrimers[j] = (Primer) primerlists[j].get(primerIndex);
                    }
                    foundProbes++;
                }

                // z bounds how many drop-out patterns are tried after a conflict: 26 for five
                // slots, 11 for four, 4 for three, and 1 otherwise.
                if (foundProbes == 5)
                    z = 26;
                
                if (foundProbes == 4)
                    z = 11;
                
                if (foundProbes == 3)
                    z = 4;

                int cp1 = 0;
                int counter = 0;
                int cp2 = -1;
                int cp3 = -1;
                
                while (z != 0) {
                    flag = true;
                    counter++;

                    for (int l = 0; l < foundPrimers.length && flag; l++) {
                        for (int i1 = 0; i1 < foundPrimers.length && flag; i1++) 
                            if (foundPrimers[l] != null && foundPrimers[i1] != null && l != i1 && !pairComp(foundPrimers[l], foundPrimers[i1])) {
                                bestMatch[0] = l;
                                bestMatch[1] = i1;
                                bestMatchCode = 3;
                                flag = false;
                            }

                    }

                    // When the first full choice is compatible, snpRetry is switched off, which
                    // stops later subset retries for all following candidates too.
                    if (flag) {
                        z = 0;
                        if (counter == 1) {
                            snpRetry = false;
                            for (int i2 = 0; i2 < foundPrimers.length; i2++) {
                                foundPrimers[i2] = probeSeq[i2];
                                tmpArray[i2] = p1[i2];
                            }

                        }
                    } else
                        z--;
                    if (z == 0)
                        continue;
                    // Blanks the slots at cp1, cp2 and cp3 (set to -1 in tmpArray) and restores
                    // the others, so the next pass checks a subset without them.
                    if (snpRetry)
                        for (int j2 = 0; j2 < foundPrimers.length; j2++) {
                            if (cp2 == cp1 || cp3 == cp1) continue;
                            if (j2 == cp1 || j2 == cp2 || j2 == cp3) {
                                foundPrimers[j2] = null;
                                tmpArray[j2] = -1;
                                continue;
                            }
                            if (j2 == cp2 || j2 == cp1 || j2 == cp3)
                                continue;
                            foundPrimers[j2] = probeSeq[j2];
                            tmpArray[j2] = p1[j2];
                        }

                    else
                    {
                        z = 0;
                        continue;
                    }
                    // Advances cp1 first, then carries into cp2 and cp3, moving to the next set of
                    // slots to leave out.
                    if (cp1 < foundPrimers.length - 1) {
                        cp1++;
                        continue;
                    }
                    if (cp1 >= foundPrimers.length - 1) {
                        if (cp2 < foundPrimers.length - 1) {
                            cp2++;
                            cp1 = cp2 + 1;
                        }
                        if (cp2 >= foundPrimers.length - 1) {
                            cp3++;
                            cp2 = cp3 + 1;
                            cp1 = cp2 + 1;
                        }
                    }
                }

                // A candidate is kept only if the last pass found no conflicting pair; tmpArray
                // then holds -1 for each slot left out.
                if (flag)
                    primerCombos.add(new ProbeIndex(tmpArray));
            }
        }

        // With stop set, the chosen set is also checked against probesa; a feature conflict yields
        // null just like having no set at all.
        ProbeIndex selSet = indexes_selbySpt(primerCombos);
        if (selSet != null)
            if (!stop) {
                return selSet;
            } else {
                Primer[] set = new Primer[oligoArray.length];
                int selSetArray[] = selSet.getIndices();
                for (int k = 0; k < oligoArray.length; k++)
                    if (oligoArray[k] != null && selSetArray[k] != -1) {
                        int index = ((Integer) oligoArray[k].getPrimerIndices().toArray()[selSetArray[k]]).intValue();
                        set[k] = (Primer) primerlists[k].get(index);
                    }
                if (featureConflict(set))
                    return selSet;
                else
                    return null;
            }
        else
            return null;
    }    
    
    public void runSearch2()
    {

        try
        {
            // The short pause comes before evaluation; an interrupt skips evaluation, but the
            // failure status is still set and the model is still marked done.
            Thread.sleep(200L);
            runEvaluation();
        }
        catch (InterruptedException ie)
        {
            ie.printStackTrace();
        }
        
        try
        {
            itsSearchPrgModel.setSearchFailed(hasErrorStatus(itsSelSeqInfoList));
        }
        catch (SQLException sqle)
        {
            sqle.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }
}
