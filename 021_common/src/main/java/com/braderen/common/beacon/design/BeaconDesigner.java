/*
 * Designs hairpin oligos, each a stem, a probe sequence and the reverse complement of that stem,
 * between the two primers of a primer pair. It works in a single mode or, when the SNP has a
 * location, an allele mode that builds pairs of beacons. designBeacons sets the search range,
 * turns probe candidates from ProbeSearch into probes, wraps each in the three configured stems,
 * and drops beacons that cross-dimerize with any primer pair. It then folds the rest remotely with
 * StructureFolder, ranks them by Tm and structure, and reads hairpin dG from the fold text.
 * Folding must come before ranking and computeHairpins, because both read the Tm and structure
 * text that folding sets. run is a lighter path that builds unfolded beacons from all candidates
 * into allBeacons, which getSortedPairs then sorts.
 */
package com.braderen.common.beacon.design;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconPair;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.TableRecord;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.msa.align.Aligner;
import com.braderen.common.msa.align.DefaultAligner;
import com.braderen.common.oligo.build.OligoBuilder;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;


/**
 * Status, rejection counters and result lists are fields shared by all design steps, so each
 * instance serves one design call; the counters are never reset.
 */
public class BeaconDesigner extends ProbeSearch {

    // parameters nad primer pair
    private BeaconParameters	params;
    /**
     * Primer pair whose inner ends bound every search range and distance check, and whose optimal
     * annealing temperature centres the beacon Tm window.
     */
    protected PrimerPair		primerPair;

    // result
    protected List	selectedBeacons = new ArrayList();
    /**
     * 1 means selectedBeacons holds single beacons; 2 means it holds pairs laid out flat as first,
     * second, first, second.
     */
    private   int		resultType = 1;

    // rejection
    private int overlapRejects    = 0;
    /**
     * Each rejection counter only grows; reportRejections and the empty branch of foldPairs sum
     * them into the message shown when no beacon survives.
     */
    private int multiplexRejects  = 0;
    private int tmRejects         = 0;
    private int structureRejects  = 0;
    /**
     * Set only by initScoring and read only by crossDimerPenalty, which squares it.
     */
    private float demeritScale = 0.0f;
    /**
     * Midpoint between the two primer start positions, computed by initScoring.
     */
    private int centerPos = 0;

    // all beacons found
    protected List allBeacons = new ArrayList();


    /**
     * Uses a DefaultAligner; otherwise it sets up the same state as the constructor that takes an
     * aligner.
     */
    public BeaconDesigner (String s, Snp snp, ProgressTask task,
                           BeaconParameters params, ReactionConditions reaction,
                           TableRecord record, PrimerPair primerPair,
                           OligoBuilder builder) {

        super(s, snp, task, params, reaction, record, builder);

        this.started		= false;
        this.params		= params;
        // A probe score limit that scales with Tm tolerance, e.g. a tolerance of 5 gives 0.999/5 =
        // 0.1998; a tolerance of zero yields an infinite float, not an exception.
        this.maxScore		= 0.999f/params.getTmTolerance();
        this.primerPair	= primerPair;
        this.skipCheck	= false;
        // The inherited probe limit is 8, the same count that collectProbes stops at.
        this.maxProbes	= 8;
        this.designName	= BeaconBundle.getValue("BEACON");
        this.aligner	= new DefaultAligner();
    }


    /**
     * Same setup as the first constructor, but with a caller-supplied aligner.
     */
    public BeaconDesigner(String s, Snp snp, ProgressTask task,
                          BeaconParameters params, ReactionConditions reaction,
                          TableRecord record, PrimerPair primerPair,
                          OligoBuilder builder, Aligner aligner) {

        super(s, snp, task, params, reaction, record, builder);

        this.started		= false;
        this.params		= params;
        this.maxScore		= 0.999f/params.getTmTolerance();
        this.primerPair	= primerPair;
        this.skipCheck	= false;
        this.maxProbes	= 8;
        this.designName	= BeaconBundle.getValue("BEACON");

        // A null aligner falls back to DefaultAligner, so this.aligner is never null after
        // construction.
        if (aligner == null)
            this.aligner	= new DefaultAligner();
        else
            this.aligner	= aligner;
    }

    /**
     * Checks that the SNP lies far enough from both primers for a beacon;
     * otherwise reports why it does not.
     */

    private boolean checkSnpPosition() {

        boolean		retv		= false;
        int			primeStart;
        int			primeLen;

        int			snpPos		= snp.getSNPLocation();

        int			senseStart	= primerPair.getSensePrimer().getstartPos();
        int			antiStart	= primerPair.getAntiSensePrimer().getstartPos();

        int			senseLen	= primerPair.getSensePrimer().getLength();
        int			antiLen	= primerPair.getAntiSensePrimer().getLength();

        // Keeps room for a stem, a six-base gap and half a probe on each side of the SNP. For
        // example, stem length 5 and probeLength 24 give 5 + 6 + 12 = 23.
        int			padding	= params.getStemSeq5().length() + 6 + probeLength/2;

        // The sense primer's last base is start + length - 1, so this edge lies padding + 1 past
        // it. For example, start 10, length 20 and padding 23 give 53.
        int			senseEdge	= senseStart + senseLen + padding;
        // The antisense primer runs downward from its start, covering start - length + 1 to start.
        // For example, start 200, length 20 and padding 23 give 157.
        int			antiEdge	= antiStart - antiLen - padding;


        // With edges 53 and 157, a SNP at 100 passes. Failing cases add a message and return false
        // without touching status here.
        if (snpPos >= senseEdge && snpPos <= antiEdge) {

            retv		= true;

        } else if (snpPos < senseEdge) {

            primeStart	= senseStart;
            primeLen	= senseLen;

            // In the sense-side failure, the SNP lies past the primer but within padding (e.g. 40
            // with primer 10–29), inside the primer (15), or before it (5).
            if (snpPos >= primeStart + primeLen) {

                this.addMessage(BeaconBundle.getValue("INSUFF_SENSE_DIFF"));

            } else if (snpPos >= primeStart) {

                this.addMessage(BeaconBundle.getValue("SNP_IN_SENSE_PRIMER"));

            } else {

                this.addMessage(BeaconBundle.getValue("SNP_OUT_OF_AMPLICON"));

            }
        } else if (snpPos > antiEdge) {


            primeStart	= antiStart;
            primeLen	= antiLen;

            // This mirrors the sense side: at or below start - length means a gap that is too
            // short, up to start means inside the primer, and beyond start means outside the
            // amplicon.
            if (snpPos <= primeStart - primeLen) {

                this.addMessage(BeaconBundle.getValue("INSUFF_ANTI_DIFF"));

            } else if (snpPos <= primeStart) {

                this.addMessage(BeaconBundle.getValue("SNP_IN_ANTI_PRIMER"));

            } else {

                this.addMessage(BeaconBundle.getValue("SNP_OUT_OF_AMPLICON"));

            }
        }

        return retv;
    }

    /**
     * Full design pass that returns status, where 0 means success. It fills selectedBeacons as
     * singles in mode 2 or as flattened pairs in mode 4. If folding cannot reach the server,
     * status becomes 1 and the progress task is finished.
     */
    @Override
    public int designBeacons() {

        // set incremental value
        int increment = record.getLength()/5;

        int lowerBound;
        int upperBound;

        // decide mode
        if (snp.getSNPLocation() != Integer.MAX_VALUE) {

            // allele mode
            designMode		= 4;

            // Integer.MAX_VALUE on the SNP location marks "no SNP"; any other value selects allele
            // mode (designMode 4).
            int snpPos		= snp.getSNPLocation();

            // set search bounds around the SNP
            int leftBound		= Math.max(1, snpPos - (this.snpWindow-1));
            // The window is clipped to the sequence. For example, SNP 100 and snpWindow 30 give
            // 71..129; SNP 10 gives a left bound of 1.
            int rightBound	= Math.min(this.sequence.length(), snpPos + this.snpWindow-1);

            // Converts the 1-based left bound to a 0-based offset, e.g. 71 gives 70, so template
            // indexes in this window map back to sequence positions.
            this.offset		= leftBound-1;	//correct the offset

            // try to set the bounds with snp
            if (checkSnpPosition()) {

                // The range is set only if the SNP clears both primers; otherwise the messages
                // from checkSnpPosition stand.
                super.setRange(leftBound, rightBound);
            }

        } else {	// non-SNP mode

            // Single mode searches between the primers, one stem length plus six bases away from
            // each primer's inner end.
            designMode = 2;

            // For example, a sense primer at 10 of length 20 with a 5-base stem gives 10 + 20 + 5
            // + 6 = 41; an antisense primer at 200 of length 20 gives an upper bound of 200 - 31 =
            // 169.
            lowerBound = primerPair.getSensePrimer().getstartPos() + primerPair.getSensePrimer().getLength() + this.params.getStemSeq5().length() + 6;
            upperBound = primerPair.getAntiSensePrimer().getstartPos() - (primerPair.getAntiSensePrimer().getLength() + this.params.getStemSeq5().length() + 6);

            // check if the  seq is large enough for a beacon candidate
            if (upperBound - lowerBound >= probeLength) {

                // The gap must hold at least one probe length; in the example 128 ≥ probeLength,
                // so the range is set.
                super.setRange(lowerBound, upperBound);
            } else {

                this.addMessage(BeaconBundle.getValue("SMALL_BEACON_AMPLICON"));

            }

        }

        // Record length / 5 is one progress step; this method adds two of them, one here and one
        // after hairpins.
        progress.updateCurrentValue(increment);


        // analyze candidate probes (status 0 means no error)
        if (this.status == 0) {

            // getProbes may itself change status, so status is tested again before beacons are
            // built.
            Probe probes[] = this.getProbes();

            // build beacons and rank
            if (status == 0) {
                switch (this.designMode) {

                    case 4:	// allele mode: beacon pairs
                        // Allele mode builds up to three pairs per stem, then folds and ranks
                        // them. foldPairs returns null only after setting status to 1, which the
                        // check below catches.
                        List  beaconPairs = this.buildPairs(probes);
                        beaconPairs	= this.foldPairs(beaconPairs);

                        if (status == 0) {

                            for(int j=0;j < beaconPairs.size();j++) {

                                BeaconPair pair = (BeaconPair)beaconPairs.get(j);
                                // Pairs are flattened in order, so pair k sits at indexes 2k and
                                // 2k+1; resultType 2 signals that layout.
                                selectedBeacons.add(pair.getFirst());
                                selectedBeacons.add(pair.getSecond());
                            }

                            resultType  = 2;
                        }
                        break;
                    case 2:	// single beacons
                        // Up to three beacons per stem pass to folding; foldBeacons returns null
                        // only on the two failures that also set status to 1.
                        selectedBeacons = this.makeBeacons(probes);
                        // The result replaces selectedBeacons with the ranked, pruned list.
                        selectedBeacons = this.foldBeacons(selectedBeacons);
                        break;
                }
            }
        }

        // hairpin energy
        if (this.status == 0)
            this.computeHairpins(selectedBeacons);

        // Second progress step after hairpin dG values are filled in.
        this.progress.updateCurrentValue(increment);

        // update cumulative designer's status if the task is still running
        if ((this.progress.isRunning()) && (selectedBeacons != null)) {

            // Each finished design adds one to the count and its own status to the total, so a
            // failed design (status 1) raises the total.
            this.progress.addToCount(1);
            this.progress.addToTotal(this.status);
        }

        // 0 on success; other values come from this class or the inherited code.
        return this.status;
    }

    /**
     * In allele mode (4) the candidates come from the inherited collectPairProbes; otherwise from
     * collectProbes. Either list is copied into an array in the same order.
     */
    public Probe[] getProbes() {

        List probes;

        if (this.designMode == 4)
            probes = this.collectPairProbes();
        else
            probes = this.collectProbes();

        // allocate
        Probe[] probeArray = new Probe[probes.size()];
        // Casts each element; the list must hold only Probe objects.
        for (int i=0; i < probes.size(); i++) {

            probeArray[i] = (Probe)probes.get(i);
        }

        return probeArray;
    }



    /**
     * Builds sense and antisense probes from the candidates, at most 8.
     */

    private List collectProbes() {

        // sense and antisense candidates
        List[] coordinates = {new ArrayList(candidates[0]), new ArrayList(candidates[1])};
        // Walks sense and antisense candidates by rank, so rank i yields up to one probe of each
        // orientation.
        int nProbes = Math.max(coordinates[0].size(), coordinates[1].size());

        // build
        int start = 0;
        int extension = 0;

        // probe
        String probeSeq = "";
        int end = 0;
        int margin = 0;
        int probePos = 0;
        ArrayList probes = new ArrayList();

        // no candidates at all
        if (nProbes < 1) {

            // inform
            this.addMessage(BeaconBundle.getValue("PROBES_NOT_FOUND"));
            // An empty list lets later steps proceed with no probes.
            return probes;
        }

        try {

            // The limit of 8 is checked only before each rank, and each rank can add two probes.
            for(int i=0; i < nProbes && probes.size() < 8; i++) {

                for(int j=0; j <= 1; j++) {  // S/A

                    // coordinates
                    start = ((OligoCandidate)coordinates[j].get(i)).position;
                    // The extension lengthens the probe beyond probeLength and also indexes the
                    // second dimension of the score matrices.
                    extension = ((OligoCandidate)(coordinates[j].get(i))).extension;
                    // For example, start 50, probeLength 24 and extension 2 give template 50..75
                    // (end 76 exclusive) and length 26.
                    end = start + probeLength + extension;
                    margin = probeLength + extension;

                    if(j==0) {	// Sense

                        probeSeq = template.substring(start, end);
                        // A sense probe is positioned at its first base (start + probeOffset); an
                        // antisense probe at its last base (end + probeOffset - 1, e.g. 75 +
                        // offset). makeBeacons relies on that orientation.
                        probePos = start + probeOffset;
                    } else {	// Anti

                        probeSeq = SequenceUtils.reverseComplement(template.substring(start, end));
                        probePos = end + probeOffset - 1;
                    }

                    // A conflict leaves the inner loop, so a conflicting sense candidate also
                    // skips the antisense candidate of the same rank; the next rank still runs.
                    if(isConflicting(start, extension))
                        break;

                    // create new Probe object
                    Probe probe = new Probe(probePos, margin, probeSeq,
                                            numberFormat.parse(numberFormat.format(dgMatrix[start][extension])).floatValue(),
                                            numberFormat.parse(numberFormat.format(tmMatrix[start][extension])).floatValue(),
                                            structMatrix[start][extension],
                                            ((OligoCandidate)coordinates[j].get(i)).score,
                                            numberFormat.parse(numberFormat.format(ratingMatrix[start][extension])).floatValue());
                    // Type 0 is sense and 1 is antisense; makeBeacons switches on these values.
                    probe.setType(j);

                    probes.add(probe);
                }
            }
        } catch (Throwable e) {

            // Any failure, such as a rank past the end of the shorter candidate list, ends
            // collection here; the probes built so far are kept.
            addMessage(e.getMessage());
            e.printStackTrace();
        }
        // No probes at all gets a specific message, but status is not changed here.
        if(probes.size() == 0) {
            addMessage(BeaconBundle.getValue("CORNER_HAIRPIN_BOND_MSG"));
        }
        return probes;
    }

    /**
     * Builds beacons from the probes for each stem and keeps
     * the three best of each stem
     *
     * @param	probes[]	a Probes[]
     * @return	a List	a List of Beacons
     */

    private List makeBeacons(Probe[] probes) {

        // Each probe is tried with each of the three configured stems.
        String[]	stems	= {params.getStemSeq5(), params.getStemSeq6(), params.getStemSeq7()};
        int		stemsN	= stems.length;

        // Per stem, at most three beacons survive, so at most nine go on to folding.
        int		TOPN	= 3;		// allow 3 beacons per stem
        Beacon	beacon;

        // primer 3' bound
        int senseEdge		= -1;
        int antiEdge		= -1;

        int startPos = 0;
        int endPos   = 0;
        int tmMargin = 6;

        List retv = new ArrayList();

        // get primer boundaries
        senseEdge	= primerPair.getSensePrimer().getstartPos() + primerPair.getSensePrimer().getLength() - 1;
        // The sense edge is the sense primer's last base and the antisense edge is the antisense
        // primer's first (lowest) base.
        antiEdge	= primerPair.getAntiSensePrimer().getstartPos() - primerPair.getAntiSensePrimer().getLength() + 1;

        // Stops building once the progress task is no longer running.
        for (int i=0; i < stemsN && progress.isRunning(); i++) {

            // local storage for top three
            List tops = new ArrayList();

            for (int j=0; j < probes.length; j++) {

                // required distance from the primers
                int margin	= tmMargin + stems[i].length();

                // startPos/endPos always describe the probe from low to high coordinate; antisense
                // probes are stored at their high end, so the span is recovered from the length.
                switch (probes[j].getType()) {

                    case 0:	// sense

                        startPos	= probes[j].getstartPos();
                        endPos		= startPos + probes[j].getLength() - 1;
                        break;

                    case 1:	// anti

                        startPos	= probes[j].getstartPos() - probes[j].getLength() + 1;
                        endPos		= probes[j].getstartPos();

                        break;
                }

                // Both gaps must be at least 6 + stem length. For example, sense edge 29 and a
                // 5-base stem need startPos ≥ 41.
                if (startPos-1 - senseEdge >= margin && antiEdge-1 - endPos >= margin) {

                    String probeSeq = probes[j].getBases();

                    // create object (olig/probe)
                    beacon   = new Beacon(record.getId(), probes[j]);

                    // The stem, then the probe, then the stem's reverse complement, so the ends
                    // can pair into a hairpin.
                    String beaconSeq = (stems[i]) + probeSeq + (SequenceUtils.reverseComplement(stems[i]));

                    // set stuff
                    beacon.setBeaconSeq(beaconSeq);
                    beacon.setStem(stems[i]);

                    float selfDimerDg 	= 0.0f;
                    // The most negative dG against any primer of any configured pair; a stronger
                    // dimer (larger magnitude) than the limit drops the beacon.
                    float crossDimerDg  = this.maxPrimerCrossDimer(params.getPrimerPairs(), beaconSeq);

                    // add values to beacon object
                    beacon.setCrossDimerDg(crossDimerDg);

                    // check cross dimer margin to primer pairs
                    if (Math.abs(beacon.getCrossDimerDg()) > params.getCrossDimerDGlimit())
                        continue;

                    // Only beacons within the cross-dimer limit are ranked; those over it are not
                    // counted in any rejection counter.
                    tops.add(beacon);


                }

            } // for j

            // Sorting uses Beacon's own ordering, and only the first three per stem are kept.
            int size = Math.min(tops.size(), TOPN);

            if (size>0) {

                Collections.sort(tops);
                // A subList view of this stem's local list is added, which copies its elements
                // into retv.
                retv.addAll(tops.subList(0, size));

            }
        } // for i

        return retv;
    }

    /**
     * Folds the beacons and ranks them.
     */

    private List foldBeacons(List list) {

        List newBeaconList = new ArrayList();

        // check
        if (list.size() > 0) {
            try {
                // All beacons are folded in one request, joined with ';' in list order; results
                // come back by the same index.
                StringBuffer oligos = new StringBuffer();

                for(int i=0;i < list.size();i++) {

                    Beacon beacon = (Beacon)list.get(i);

                    oligos.append(beacon.getBeaconSeq() + ";");
                }

                // fold beacons
                StructureFolder folder = new StructureFolder(this.progress, this.record);

                // Values from the parameters are appended as '&KEY=value' pairs and passed to the
                // fold call with the e-mail address.
                String additionalDetail = "&REG_NO=" + this.params.getRegNo()                 +
                                          "&BATCHNO=" + this.params.getBatchNo()   +
                                          "&ACTIVATIONTYPE=" + this.params.getActivationType()   +
                                          "&REGISTRATIONTYPE=" + this.params.getRegistrationType()   +
                                          "&STEMAIL=" + this.params.getStudentEMailAdd()   +
                                          "&MACHINEID=" + this.params.getMachineID();

                // Structures, Tms and full structure text must come back one per submitted
                // sequence; the loop below indexes them by list position.
                folder.fold(oligos.toString(),params.getEMailAdd(),additionalDetail);

                // Each beacon gets its fold results before ranking, which reads Tm and structure.
                for (int i=0;i < list.size();i++) {

                    Beacon beacon = (Beacon)list.get(i);
                    // Each result array is fetched again for every beacon.
                    beacon.setStructure(folder.getStructures()[i]);
                    beacon.setBeaconTm(folder.getTms()[i]);
                    beacon.setAllStructure(folder.getAllStructures()[i]);
                }

                // rank beacons ( in place)
                newBeaconList = this.rankBeacons(list, primerPair.getProdTaOpt());

            } catch (UnknownHostException uhe) {
                // Without a network connection the whole task is stopped and the user is told.
                // Returning null with status 1 skips the later steps in designBeacons.
                this.status = 1;
                this.progress.setIntrupted();
                this.progress.setDone();
                this.progress.finish();
                MessageDialog.showDlg(BeaconBundle.getValue("USER_OFFLINE"));
                // An invalid file takes the same path as the host failure, with a different dialog
                // text.
                return null;
            } catch (InvalidFileException ie) {
                this.status = 1;
                this.progress.setIntrupted();
                this.progress.setDone();
                this.progress.finish();
                MessageDialog.showDlg(GeneralBundle.getValue("INVALID_FILE_EXCEPTION"));
                return null;
            } catch(IOException e) {

                // Other I/O failures only add a message, and the empty list is returned with
                // status unchanged.
                this.addMessage(BeaconBundle.getValue("IO_EXCEPTION"));
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // An empty input means makeBeacons kept nothing, which happens when no probe clears
            // the primer distance or the cross-dimer limit. The message is built with the system
            // property "space" as its separator.
            String msg = BeaconBundle.getValue("BEACON_ERROR_CROSSDIMER")+ System.getProperty("space") + BeaconBundle.getValue("BEACON_DG_LIM") + System.getProperty("space") + BeaconBundle.getValue("KCAL_LBL") + ").";
            this.addMessage(msg);
        }
        return newBeaconList;
    }

    /**
     * rejects beacons whose Tm is out of tolerance or whose structure
     * is not acceptable, computes demerit, rating and status of the rest
     * and returns the best ones
     * the counts for rejections are incremented
     *
     * @param	beaconList	a List of beacons
     * @param	prodTaOpt	a float
     * @return	a List
     */

    private List rankBeacons(List beaconList, float prodTaOpt) throws ParseException {

        float tOpt				= prodTaOpt;

        // Weights turn each term into a fraction of its limit. For example, a limit of 9 gives
        // 0.111, so dG -4.5 contributes (0.4995)² ≈ 0.25.
        float cWeight			= 0.999f/params.getCrossDimerDGlimit();
        // For example, a tolerance of 5 gives 0.1998 per degree away from tmOpt.
        float tWeight			= 0.999f/params.getBeaconTmTolerance();

        // The allowed beacon Tm is centred on annealing temperature plus ideal beacon Tm. For
        // example, 60 + 8 ± 5 gives 63..73, with tmOpt 68.
        float tmInferiorLimit	= tOpt + params.getIdealBeaconTm() - params.getBeaconTmTolerance();
        float tmSuperiorLimit	= tOpt + params.getIdealBeaconTm() + params.getBeaconTmTolerance();

        float tmOpt	= tOpt + params.getIdealBeaconTm();

        float cDimers	= 0f;
        float tms		= 0f;


        // scaling constant
        float demeritBound      = 7.0f;

        // An explicit iterator is used so that rejected beacons can be removed from the caller's
        // list in place.
        for(Iterator iter = beaconList.iterator(); iter.hasNext();) {

            Beacon beacon = (Beacon)iter.next();

            float beaconTm = beacon.getBeaconTm();

            // Tm is checked first, so a beacon out of range counts only as a Tm reject even if its
            // structure is also bad.
            if ((beaconTm >= tmInferiorLimit) && (beaconTm <= tmSuperiorLimit)) {

                if(StructureFolder.isAcceptable(beacon)) {
                    // compute the demerit
                    cDimers = Math.abs(beacon.getCrossDimerDg()) * cWeight;
                    tms	= (beaconTm - tmOpt) * tWeight;
                    cDimers = cDimers*cDimers;
                    tms	= tms*tms;

                    // Selection demerit and stored demerit use the same sum. For example, Tm 70
                    // gives (2 × 0.1998)² ≈ 0.16, plus 0.25 from the cross dimer, plus the
                    // existing demerit.
                    float selDemerit = cDimers + tms + beacon.getDemerit();
                    beacon.setBeaconSelDemerit(selDemerit);   //Totla demerit for Beacon Seleciton

                    // The demerit accumulates onto the value already stored, so ranking the same
                    // beacon twice would add the terms twice.
                    beacon.setDemerit (cDimers + beacon.getDemerit() + tms);
                    // The rating falls from 100 as the demeritBound of 7 is used up. For example,
                    // demerit 1.75 gives 100 × (1 - √0.25) = 50; a demerit above 7 gives a
                    // negative rating.
                    float retRating = (float)(100.0 * (1.0 - Math.sqrt((beacon.getDemerit())/demeritBound)));
                    // Round-tripping through numberFormat rounds the rating to that format's
                    // precision.
                    retRating = (float)( numberFormat.parse(numberFormat.format(retRating)).floatValue());
                    beacon.setBeaconRating(retRating);
                    // The status is derived from the rounded rating by SequenceUtils.
                    int status = SequenceUtils.ratingToStatus(retRating);
                    beacon.setStatus(status);
                } else {

                    // incriment count
                    this.structureRejects++;
                    // Rejected beacons are removed from the list the caller passed in.
                    iter.remove();
                }
            } // beaconTm is between superior and inferior limits
            else {

                // Beacons outside the Tm window are rejected and removed.
                this.tmRejects++;
                iter.remove();
            }
        } // for (beacon

        // return list pruned to alternates + 1
        int size = beaconList.size();
        if (size > 0) {

            // The lowest demerit comes first, then the list is cut to the alternate count + 1. For
            // example, 2 alternates keep 3.
            Collections.sort(beaconList, new BeaconDemeritComparator());
            // The result is a subList view of the input list, not a copy.
            beaconList = beaconList.subList(0, Math.min(params.getAlternateOligoCount()+1, size));

        } else { // report

            // Only when nothing survives is the Tm/structure breakdown reported.
            this.reportRejections();
        }
        return beaconList;
    }

    /**
     * Needs the full structure text from folding on every beacon in the list.
     */
    protected void computeHairpins(List oligos) {

        // straight
        for(Iterator iter = oligos.iterator(); iter.hasNext();) {

            Beacon oligo = (Beacon)iter.next();
            // Stores the second dG in the fold text, or 0 when fewer than two lines report one.
            oligo.setHPDgIntr(this.extractHairpinDg(oligo.getAllStructure()));
        }
    }

    /**
     * Returns the dG of the second line that reports one, or 0.
     */

    private float extractHairpinDg(String structure) {

        // Only whole lines are scanned; a dG on the text after the last separator is never seen.
        List   lines	= this.splitLines(structure);
        String line;
        int	   headerN = 0;

        for (Iterator iter = lines.iterator(); iter.hasNext();) {

            line = (String)iter.next();
            if (line.indexOf("dG =") > -1) {

                // The post-increment makes the first matching line skipped and the second one
                // parsed.
                if (headerN++ != 0)
                    return parseDeltaG(line);
            }
        }

        return 0.0f;
    }

    /**
     * Splits the string at the line separators; text after the last
     * separator is not returned.
     */

    private List splitLines(String s) {

        List		lines	= new ArrayList();

        // Search for each separator starts one past the previous split, so every line after the
        // first keeps its leading separator, and a separator at index 0 is not split at.
        StringBuffer	sBuf	= new StringBuffer(s);

        int			sLen	= s.length();
        int			index	= 0;
        int			startPos = 0;


        // An empty string yields an empty list.
        while(index < sLen) {

            // The separator is the system line separator, so text from another platform with
            // different line endings stays one unterminated line.
            index = s.indexOf(System.getProperty("line.separator"), startPos+1);

            // Stops when no separator remains.
            if (index >= sLen || index == -1)
                break;

            // The substring runs from the previous separator (or 0) up to, but not including, the
            // next one.
            lines.add(s.substring(startPos, index));
            // The next line starts at the separator just found.
            startPos = index;
        }
        return lines;
    }

    /**
     * Parses the value between "dG =" and "&nbsp"; 0 if it is not a number.
     */

    private float parseDeltaG(String s) {

        // Both markers are searched from the start of the line.
        int startOffset	= s.indexOf("dG =");
        // The first "&nbsp" on the line ends the value.
        int endOffset	= s.indexOf("&nbsp");

        float retv		= 0.0f;
        // This assumes "&nbsp" follows "dG =" on the line; otherwise substring throws and nothing
        // here catches it.
        String subStr	= s.substring(startOffset, endOffset);

        // move down
        subStr = subStr.substring(4);

        // parse float value
        try {
            // The substring minus its first four characters ("dG =") is parsed. For example, "dG =
            // -3.2&nbsp" becomes " -3.2", and parseFloat trims the blank to give -3.2; text that
            // is not a number leaves 0.
            retv = (Float.parseFloat(subStr));
        } catch (NumberFormatException nfe) {
        } catch (Exception ex) {
        }

        return retv;
    }


    /**
     * Builds the "No Beacon found" message from the Tm and structure counters shared by
     * rankBeacons and rankPairs.
     */
    private void reportRejections() {

        StringBuffer msg = new StringBuffer(" No Beacon found: ");

        // The sum is also stored in the inherited rejectedCount.
        this.rejectedCount = tmRejects + structureRejects;

        if (rejectedCount > 0) {

            msg.append(rejectedCount); msg.append(" rejected (");
            if (tmRejects > 0)	msg.append("  Beacon Tm: " + tmRejects);
            if (structureRejects > 0) msg.append("  Structure: " + structureRejects);
            msg.append(" )");
        }

        this.addMessage(msg.toString());
    }


    @Override
    protected void prepare() {

        // Preparation only runs the inherited base initialisation.
        super.initBase();
    }



    /**
     * returns the lowest alignment $d$G of a sequence against the sense and
     * antisense primers of all primer pairs
     *
     * @param	pairs[]	an array of primer pairs
     * @param	seq	a string sequence been screened for cross-dimers to which the primers are paired
     * @return	a float, the lowest cross dimerization $d$G
     */

    private float	maxPrimerCrossDimer(PrimerPair pairs[], String seq) {

        float primerReverse	= 0.0f;

        // Starting from 0 means the result is never positive; with no primer pairs it stays 0.
        float retv 		= 0.0f;
        float localDg	= 0.0f;

        // For every primer pair, the sequence is aligned against the sense primer and then the
        // antisense primer; the lowest score seen is kept.
        for (int i=0; i < pairs.length; i++) {

            // initialize array paring fo target against sense primer
            String alignment[] = { seq, pairs[i].getSensePrimer().getBases()};

            //align against sense
            localDg	= this.alignScore(0, 1, alignment, 0, alignment[0].length(), 0, alignment[1].length(), true);
            // The comparison keeps the most negative alignment score, which callers compare
            // against the limit by magnitude.
            if (localDg <= retv)
                retv = localDg;

            // align against antisense
            alignment[1]	= pairs[i].getAntiSensePrimer().getBases();
            // The same array is reused with the antisense primer in slot 1.
            localDg			= this.alignScore(0, 1, alignment, 0, alignment[0].length(), 0, alignment[1].length(), true);
            if (localDg <= retv)
                retv = localDg;
        }

        // Lowest dG across all primers.
        return retv;
    }

    private void skipProbes(Probe probes[]) {
    }

    /**
     * Looks up whether the probe's first base and last base conflict, via the inherited position
     * map and conflict matrix.
     */
    @Override
    protected boolean isConflicting(int start, int extension) {

        // One past the probe's last template index. For example, start 50, extension 2 and
        // probeLength 24 give 76, so base 75 is checked.
        int	position	= start + extension + (probeLength);

        // Both template indexes must lie within positionMap.
        return conflictMatrix[positionMap[start]][positionMap[position-1]];
    }


    /**
     * Builds beacon pairs from consecutive probes for each stem and keeps
     * the three best of each stem.
     */

    private List buildPairs(Probe[] probes) {

        // beacon stems
        String[]		stems			= { params.getStemSeq5(), params.getStemSeq6(), params.getStemSeq7()};
        int			stemsN			= stems.length;
        float		primerReverse	= params.getCrossDimerDGlimit();
        List		tops			= new ArrayList();
        List		retv			= new ArrayList();

        // The margin uses the third stem's length for every stem.
        int tmMargin = params.getStemSeq7().length() + 6;
        Beacon[]	beacons = new Beacon[2];
        Primer	sensePrimer	= primerPair.getSensePrimer();
        Primer	antiPrimer	= primerPair.getAntiSensePrimer();

        // probe bounds
        int		senseEdge		= sensePrimer.getstartPos() + sensePrimer.getLength() + tmMargin;
        // Probes must start no closer than this to the sense primer and end no closer than this to
        // the antisense primer.
        int		antiEdge		= antiPrimer.getstartPos() - antiPrimer.getLength() - tmMargin;

        boolean	flag	= false;

        // build beacons
        for (int i=0; i < stemsN && progress.isRunning(); i++) {

            // Each stem screens all probes again, so the rejection counters grow once per stem.
            tops = new ArrayList();

            // screen candidate probes, two at a time
            for (int j=0; j < probes.length;) {

                flag 	= false;

                // Probes are taken two at a time, and the first probe's type (2–5) decides the
                // bounds check; any other type counts as an overlap reject.
                switch (probes[j].getType()) {

                    case 2:
                    case 3:

                        // Types 2 and 3 need the probe to lie fully inside the two edges.
                        if ((probes[j].getstartPos()) >= senseEdge  &&
                                (probes[j].getstartPos() + probes[j].getLength()) <= antiEdge) {
                            flag = true;
                        }
                        break;
                    case 4:
                    case 5:

                        // Types 4 and 5 need the probe's start at or below the antisense edge and
                        // its end at or past the sense edge.
                        if ((probes[j].getstartPos()) <= antiEdge && (probes[j].getstartPos() +
                                probes[j].getLength()) >= senseEdge) {
                            flag = true;
                        }
                        break;
                }

                if (flag) { // add


                    // This loop advances j by two, so the pair is probes j and j+1, and the outer
                    // loop resumes after them.
                    for (int l=0; l< 2; l++,j++) {


                        String probeSeq = probes[j].getBases();

                        // create objects
                        beacons[l] = new Beacon(record.getId(), probes[j]);

                        String beaconSeq = (stems[i]) + probeSeq + (SequenceUtils.reverseComplement(stems[i]));

                        // set stuff
                        beacons[l].setBeaconSeq(beaconSeq);
                        beacons[l].setStem(stems[i]);

                        float selfDimerDg 	= 0.0f;
                        // Each member is checked against all configured primer pairs, as in
                        // makeBeacons.
                        float crossDimerDg  = this.maxPrimerCrossDimer(params.getPrimerPairs(), beaconSeq);

                        // add values to beacon object
                        beacons[l].setCrossDimerDg(crossDimerDg);

                    } // for l

                    // do not pair if either member does not satisfy
                    if ((Math.abs(beacons[0].getCrossDimerDg()) > params.getCrossDimerDGlimit()) ||
                            (Math.abs(beacons[1].getCrossDimerDg()) > params.getCrossDimerDGlimit())) {

                        // If either member is over the limit the pair is dropped and counted once;
                        // j has already moved past both probes.
                        this.multiplexRejects++;
                        continue;
                    }

                    // update candidates list
                    tops.add(new BeaconPair(beacons[0], beacons[1]));

                } // if
                else {

                    // A pair failing the bounds is skipped as a unit.
                    j += 2;
                    this.overlapRejects++;
                }
            } // for j

            // At most three pairs are kept per stem, by BeaconPair's own ordering.
            int size = Math.min(tops.size(), 3);

            if (size>0) {

                Collections.sort(tops);
                retv.addAll(tops.subList(0, size));
            }
        }

        return retv;
    }

    /**
     * Folds the beacon pairs and ranks them.
     */

    private List foldPairs(List pairs) {

        List retv = new ArrayList();

        if (pairs.size() > 0) {
            try {
                // add pairs to buffer stream
                StringBuffer oligos = new StringBuffer();

                // Each pair adds two sequences, first then second, so pair i's results are at
                // indexes 2i and 2i+1.
                int size = pairs.size();

                for(int i = 0; i < size; i++) {

                    BeaconPair pair = (BeaconPair)pairs.get(i);

                    oligos.append(pair.getFirst().getBeaconSeq() + ";");
                    oligos.append(pair.getSecond().getBeaconSeq() + ";");
                }

                // fold
                StructureFolder folder = new StructureFolder(this.progress, this.record);

                String additionalDetail = "&REG_NO=" + this.params.getRegNo()                 +
                                          "&BATCHNO=" + this.params.getBatchNo()   +
                                          "&ACTIVATIONTYPE=" + this.params.getActivationType()   +
                                          "&REGISTRATIONTYPE=" + this.params.getRegistrationType()   +
                                          "&STEMAIL=" + this.params.getStudentEMailAdd()   +
                                          "&MACHINEID=" + this.params.getMachineID();

                // A single fold call covers every beacon of every pair.
                folder.fold(oligos.toString(),params.getEMailAdd(),additionalDetail);

                // l walks the result arrays once across all pairs and ends at 2 × size.
                for (int i=0, l=0;i<size; i++) {

                    BeaconPair pair = (BeaconPair)pairs.get(i);

                    for (int j=0;j < 2; j++) {

                        Beacon beacon = null;

                        if (j == 0)
                            beacon = pair.getFirst();
                        else
                            beacon = pair.getSecond();

                        beacon.setStructure(folder.getStructures()[l]);
                        beacon.setBeaconTm(folder.getTms()[l]);
                        // The index advances only after the last of the three results for a beacon
                        // is read.
                        beacon.setAllStructure(folder.getAllStructures()[l++]);
                    }
                }

                // rank beacon pair (in place)
                retv = this.rankPairs(pairs, primerPair.getProdTaOpt());

            } catch (UnknownHostException uhe) {
                // Without a network connection the task is stopped, as in foldBeacons; null
                // together with status 1 stops designBeacons from reading the result.
                this.status = 1;
                this.progress.setIntrupted();
                this.progress.setDone();
                this.progress.finish();
                MessageDialog.showDlg(BeaconBundle.getValue("USER_OFFLINE"));
                return null;
            } catch(IOException e) {

                this.addMessage(BeaconBundle.getValue("IO_EXCEPTION"));
            } catch(Exception ex) {
                // Every other failure gets the same message as an I/O error and returns an empty
                // list.
                this.addMessage(BeaconBundle.getValue("IO_EXCEPTION"));
            }
        } else {

            // This branch runs when buildPairs kept nothing; the overlap and multiplexing counters
            // explain why.
            StringBuffer msg = new StringBuffer(" No Beacon found: ");

            // Sums the two pair-building rejection counts into the inherited rejectedCount.
            this.rejectedCount = multiplexRejects + overlapRejects;

            if (rejectedCount > 0) {

                msg.append(rejectedCount); msg.append(" rejected (");
                if (overlapRejects > 0) msg.append("  Overlap with primer: " + overlapRejects);
                if (multiplexRejects > 0)	msg.append("  Multiplexing: " + multiplexRejects);
                msg.append(" )");
            }

            this.addMessage(msg.toString());
        }

        return retv;
    }


    /**
     * rejects pairs in which a beacon's Tm is out of tolerance or a
     * beacon's structure is not acceptable, computes demerit, rating
     * and status of the remaining beacons and returns the best pairs
     * the counts for rejections are incremented
     *
     * @param	beaconList	a List of beacon pairs
     * @param	prodTaOpt	a float
     * @return	a List
     */

    private List rankPairs(List beaconList, float prodTaOpt) throws ParseException {

        // The weights are the same as in rankBeacons.
        float cWeight			= 0.999f/params.getCrossDimerDGlimit();
        float tWeight			= 0.999f/params.getBeaconTmTolerance();

        float tOpt				= prodTaOpt;
        // Both members must fall inside the same Tm window that rankBeacons uses.
        float tmInferiorLimit	= tOpt + params.getIdealBeaconTm() - params.getBeaconTmTolerance();
        float tmSuperiorLimit	= tOpt + params.getIdealBeaconTm() + params.getBeaconTmTolerance();

        float tmOpt	= tOpt + params.getIdealBeaconTm();
        float cDimers	= 0f;
        float tms		= 0f;

        // scaling constant
        float demeritBound      = maxOverlap + 3;

        // A pair is kept or removed as a unit; a single failing member removes both.
        for(Iterator iter = beaconList.iterator(); iter.hasNext();) {

            BeaconPair	pair		= (BeaconPair)iter.next();
            Beacon[]		beacons	= new Beacon[2];
            beacons[0]	= pair.getFirst();
            beacons[1]	= pair.getSecond();

            float beaconTm1 = beacons[0].getBeaconTm();
            float beaconTm2 = beacons[1].getBeaconTm();

            // Tm is between superior and inferior limits
            if ((beaconTm1 >= tmInferiorLimit) && (beaconTm1 <= tmSuperiorLimit) && (beaconTm2 >= tmInferiorLimit) && (beaconTm2 <= tmSuperiorLimit)) {

                // check structure
                if (StructureFolder.isAcceptable(beacons[0]) && StructureFolder.isAcceptable(beacons[1])) {

                    // Both members get their demerit, rating and status computed separately.
                    for (int i=0; i<2; i++) {



                        // compute the demerit
                        cDimers = Math.abs(beacons[i].getCrossDimerDg()) * cWeight;
                        tms	= (beacons[i].getBeaconTm() - tmOpt) * tWeight;
                        cDimers = cDimers * cDimers;
                        tms	= tms   * tms;

                        float selDemerit = cDimers + tms + beacons[i].getDemerit();
                        beacons[i].setBeaconSelDemerit(selDemerit);  //Total demerit for Beacon Selections

                        // The demerit adds onto the stored value, as in rankBeacons.
                        beacons[i].setDemerit (cDimers + beacons[i].getDemerit() + tms);

                        // The bound here is the inherited maxOverlap + 3. For example, maxOverlap
                        // 4 gives 7, the same bound rankBeacons uses.
                        float retRating = (float)(100.0 * (1.0 - Math.sqrt((beacons[i].getDemerit())/demeritBound)));
                        retRating = (float)(numberFormat.parse(numberFormat.format(retRating)).floatValue());
                        beacons[i].setBeaconRating(retRating);
                        int status = SequenceUtils.ratingToStatus(retRating);
                        beacons[i].setStatus(status);

                    } // for i
                } else { // structure is not acceptable

                    // incriment count
                    this.structureRejects++;
                    // One rejected pair counts as one structure reject.
                    iter.remove();
                }
            } else {

                // One rejected pair counts as one Tm reject.
                this.tmRejects++;
                iter.remove();
            }
        } // for (beacon

        // return list pruned to alternates + 1
        int size = beaconList.size();
        if (size > 0) {

            // Pairs are sorted with PairDemeritComparator; surviving pairs are cut to the
            // alternate count + 1.
            Collections.sort(beaconList, new PairDemeritComparator());
            // The result is a view of the caller's list.
            beaconList = beaconList.subList(0, Math.min(params.getAlternateOligoCount()+1, size));


        } else { // report

            // Reports with the Tm/structure counters when no pair survives.
            this.reportRejections();
        }
        return beaconList;
    }


    /**
     * The result depends only on demeritScale. For example, 0.0161 gives about 0.00026, and before
     * initScoring runs it is 0.
     */
    float crossDimerPenalty(Beacon beacon) {

        int len = beacon.getLength();
        int mid = beacon.getstartPos() + len/2;
        float penalty = demeritScale * 1.0f;

        return penalty*penalty;
    }


    private void initScoring() {

        int senseEdge = 0;
        int antiEdge = 0;
        int distance = 0;
        // The gap from the sense primer's last base to the antisense start. For example, sense 10
        // of length 20 and antisense start 200 give 200 - 29 = 171.
        senseEdge = primerPair.getAntiSensePrimer().getstartPos() - (primerPair.getSensePrimer().getstartPos() + primerPair.getSensePrimer().getLength() - 1);

        // Midpoint of the primer starts. For example, 10 + (200 - 10 + 1)/2 = 10 + 95 = 105.
        centerPos = primerPair.getSensePrimer().getstartPos() + (primerPair.getAntiSensePrimer().getstartPos() - primerPair.getSensePrimer().getstartPos() + 1)/2;
        // Half the gap, less six bases and half a probe plus six more. For example, 85 + 1 - 6 -
        // (12 + 1 + 5) = 62 with probeLength 24.
        distance = senseEdge/2 + 1 - 6 -(probeLength/2 + 1 + 5);
        // For example, 0.999/62 ≈ 0.0161. A distance of zero gives an infinite float rather than
        // an exception.
        demeritScale = 0.999f / distance;
    }

    /**
     * 0 selects sense output and 1 selects antisense, based on the output-sense flag in the
     * parameters.
     */
    @Override
    public int getOutputStrand() {

        if(params.isOutputSenseBeacon())
            return 0;
        else
            return 1;
    }

    /**
     * Always reports mode 2, whatever designMode holds.
     */
    @Override
    public int getDesignMode() {

        return 2;
    }


    /**
     *	Get selected beacons
     *
     * @return	List of selected Beacons
     */

    public List				    getBeacons() {

        // Returns the live list, which may be null after a failed fold in single mode.
        return selectedBeacons;
    }


    /**
     *
     * @return	resultType
     */

    public int	 	getResultType() {

        // 1 for singles, 2 for flattened pairs.
        return this.resultType;
    }


    /**
     * Builds beacons from all probe candidates without folding them.
     */

    public int run() {

        // Marks this designer as started for the inherited state.
        this.started = true;

        String seq = record.getSequence();

        // Aligns the whole record sequence before the inherited search runs.
        this.alignment = this.aligner.align(seq);

        // set incremental value
        int increment = this.record.getLength()/5;

        int lowerBound;
        int upperBound;

        // Single mode is set here, so the pair branch below runs only if the inherited
        // designBeacons changes designMode.
        this.designMode = 2;

        // An explicit search end in the parameters overrides the default bounds.
        if (this.params.getSearchEndPos() != 0) {

            lowerBound 	= this.params.getSearchBegPos();
            upperBound 	= this.params.getSearchEndPos();

        } else {

            // By default, one stem plus six bases plus the inherited padding is left free at each
            // end of the sequence.
            lowerBound	= this.params.getStemSeq5().length() + 6 + this.padding;
            upperBound	= this.seqLength -
                          (this.params.getStemSeq5().length() + 6 + this.padding);
        }

        // check if the passed seq is large enough for a beacon candidate
        if (upperBound - lowerBound >= this.probeLength) {

            // Calls the inherited designBeacons, not the override in this class.
            super.designBeacons();
        } else {

            // When the region is shorter than a probe, a message is added and the candidate lists
            // are still read below.
            this.addMessage(BeaconBundle.getValue("SMALL_BEACON_AMPLICON"));
        }


        // analyze candidate probes (status 0 means no error)
        if (this.status == 0) {

            // make probes from designer
            List probeList = this.collectProbesAll();

            // Copies the probes into an array in list order.
            Probe probes[] = new Probe[probeList.size()];

            for (int i=0; i < probeList.size(); i++) {

                probes[i] = (Probe)probeList.get(i);
            }

            if (status == 0) {
                // In single mode beacons go to allBeacons unfolded and unranked, and
                // selectedBeacons is not touched.
                switch (this.designMode) {

                    case 4:	// allele mode: beacon pairs
                        List  beaconPairs = this.buildPairs(probes);
                        beaconPairs	= this.foldPairs(beaconPairs);

                        if (status == 0) {

                            for(int j=0;j < beaconPairs.size();j++) {

                                BeaconPair pair = (BeaconPair)beaconPairs.get(j);
                                selectedBeacons.add(pair.getFirst());
                                selectedBeacons.add(pair.getSecond());
                            }

                            resultType  = 2;
                        }
                        break;
                    case 2:	// single beacons
                        // The result replaces allBeacons, which getSortedPairs later sorts.
                        allBeacons = this.makeSingleBeacons(probes);
                        break;
                }
            }
        }


        // update cumulative designer's status if the task is still running
        if ((this.progress.isRunning()) && (selectedBeacons != null)) {

            // Only the status total is updated here; unlike designBeacons, the count is not
            // incremented.
            this.progress.addToTotal(this.status);
        }

        return this.status;
    }

    /**
     * Builds sense and antisense probes from all candidates and rates them.
     */

    private List collectProbesAll() {

        // sense and antisense candidates
        List[] coordinates = {new ArrayList(candidates[0]), new ArrayList(candidates[1])};
        // Same rank walk as collectProbes, but with no limit on probe count.
        int nProbes = Math.max(coordinates[0].size(), coordinates[1].size());

        // build
        int start = 0;
        int extension = 0;

        // probe
        String probeSeq = "";
        int end = 0;
        int margin = 0;
        int probePos = 0;
        ArrayList probes = new ArrayList();

        // no candidates at all
        if (nProbes < 1) {

            // inform
            this.addMessage(BeaconBundle.getValue("PROBES_NOT_FOUND"));
            return probes;
        }

        try {

            // Every rank is tried, so the result can hold up to two probes per rank.
            for(int i=0; i < nProbes; i++) {

                // S/A
                for(int j=0; j < 2; j++) {


                    // coordinates
                    start = ((OligoCandidate)coordinates[j].get(i)).position;
                    extension = ((OligoCandidate)(coordinates[j].get(i))).extension;
                    end = start + probeLength + extension;
                    margin = probeLength + extension;


                    if(j==0) {	// Sense

                        probeSeq = template.substring(start, end);
                        probePos = start + probeOffset;
                    } else {	// Anti

                        probeSeq = SequenceUtils.reverseComplement(template.substring(start, end));
                        probePos = end + probeOffset - 1;
                    }

                    // A conflict skips the rest of this rank, as in collectProbes.
                    if(isConflicting(start, extension))
                        break;

                    // create new Probe object
                    Probe probe = new Probe(probePos, margin, probeSeq,
                                            numberFormat.parse(numberFormat.format(dgMatrix[start][extension])).floatValue(),
                                            numberFormat.parse(numberFormat.format(tmMatrix[start][extension])).floatValue(),
                                            structMatrix[start][extension],
                                            ((OligoCandidate)coordinates[j].get(i)).score,
                                            numberFormat.parse(numberFormat.format(ratingMatrix[start][extension])).floatValue());

                    probe.setType(j);

                    float selfDimerDg 	= 0.0f;
                    float crossDimerDg  = 0.0f;

                    // The rating falls from 100 with √(score/maxOverlap). For example, score 1 and
                    // maxOverlap 4 give 50.
                    float rating = (float)(100.0 * (1.0 - Math.sqrt(((OligoCandidate)coordinates[j].get(i)).score/maxOverlap)));
                    // Rounded through numberFormat before it is stored on the probe.
                    probe.setRating(numberFormat.parse(numberFormat.format(rating)).floatValue());
                    probes.add(probe);
                }
            }
        } catch (Throwable e) {

            addMessage(e.getMessage());
            e.printStackTrace();

        }
        if(probes.size() == 0) {

            addMessage(BeaconBundle.getValue("CORNER_HAIRPIN_BOND_MSG"));
        }

        return probes;
    }


    /**
     * Builds a beacon for every probe and stem
     *
     * @param	probes[]	a Probes[]
     * @return	a List	a List of Beacons
     */

    private List makeSingleBeacons(Probe[] probes) {

        String[]	stems	= {params.getStemSeq5(), params.getStemSeq6(), params.getStemSeq7()};
        int		stemsN	= stems.length;

        Beacon	beacon;

        int startPos = 0;
        int endPos   = 0;
        int tmMargin = 6;

        List retv = new ArrayList();


        // Builds probes × 3 beacons, stem by stem, while the task runs.
        for (int i=0; i < stemsN && progress.isRunning(); i++) {

            // No primer distance or cross-dimer filter is applied here.
            for (int j=0; j < probes.length; j++) {

                int margin	= tmMargin + stems[i].length();

                switch (probes[j].getType()) {

                    case 0:	// sense

                        startPos	= probes[j].getstartPos();
                        endPos		= startPos + probes[j].getLength() - 1;
                        break;

                    case 1:	// anti

                        startPos	= probes[j].getstartPos() - probes[j].getLength() + 1;
                        endPos		= probes[j].getstartPos();

                        break;
                }

                // The probe's bases go between the stem and its reverse complement.
                String probeSeq = probes[j].getBases();

                // create object (olig/probe)
                beacon   = new Beacon(record.getId(), probes[j]);

                // The same stem, probe and reverse-complement layout as makeBeacons.
                String beaconSeq = (stems[i]) + probeSeq + (SequenceUtils.reverseComplement(stems[i]));

                // set stuff
                beacon.setBeaconSeq(beaconSeq);
                beacon.setStem(stems[i]);

                // The cross-dimer dG is set to 0 rather than computed against the primers.
                float crossDimerDg  = 0.0f;

                // add values to beacon object
                beacon.setCrossDimerDg(crossDimerDg);

                // rating
                beacon.setRating(probes[j].getRating());
                // Both ratings come straight from the probe, since no folding or ranking happens
                // on this path.
                beacon.setBeaconRating(probes[j].getRating());

                // Beacons are appended stem by stem in probe order.
                retv.add((Object)beacon);

            } // for j

        } // outer for

        return retv;
    }

    private void touchBeacons(List beaconList) {


        Beacon beacon;

        for (int i=0; i<beaconList.size(); i++) {

            beacon = (Beacon)beaconList.get(i);

        }
    }

    /**
     * Sorts all beacons and returns up to twice the alternate count.
     */

    public List getSortedPairs() {

        // sort all beacons in place
        BeaconPairComparator comp = new BeaconPairComparator(this);

        // Sorts allBeacons in place, with a comparator built around this designer.
        Collections.sort(allBeacons, comp);

        // Keeps twice the alternate count. For example, 2 alternates keep up to 4 beacons, fewer
        // if allBeacons is shorter.
        int size = Math.min((params.getAlternateOligoCount())*2, allBeacons.size());

        // Returns a subList view, so later changes to allBeacons affect the returned list.
        return allBeacons.subList(0, size);
    }
}
