/*
 * Builds CHomologySeq hits from the elements of an XML search report as a SAX driver delivers
 * them, one onElement call per known tag. A Hit_num element appends a new hit. Later hit and HSP
 * tags write into the hit at position Hit_num minus 1 and into currentRegion, which Hsp_num
 * replaces and Hsp_midline adds to the hit's region list. Checked flags for regions and hits are
 * derived when Hsp_align-len arrives, from identity counts, e-values and the option values for
 * each format. All state lives in instance fields, so elements of one report must arrive in
 * document order.
 */
package com.braderen.common.blast.parser;

import com.braderen.common.blast.data.AlignmentStats;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import com.braderen.common.general.data.TextBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.xml.sax.Attributes;

public class XmlResultHandler implements SaxEventHandler {

    private boolean active = false;
    /**
     * Position i holds the hit whose Hit_num was i+1, so the lookups below assume Hit_num values
     * run 1, 2, 3 in order.
     */
    private List hits = new ArrayList();
    private CHomologySeq currentHit = new CHomologySeq();
    private HomologyRegion currentRegion = new HomologyRegion();
    private int format = 1;
    private int hitCounter;
    private TextBuffer log;

    private int identities;
    private int alignLength;
    private AlignmentStats options;
    private int percentIdentity;

    /**
     * Sum of the truncated percent identities of the current hit's HSPs.
     */
    private float percentSum = 0.0F;

    /**
     * Counts Hsp_num elements since the last Hit_num, so a value of 1 marks a hit's first HSP.
     */
    private int hspNum;

    /**
     * Only these tag names pass isKnownTag.
     */
    String[] tagNames = new String[]{"BlastOutput", "Hit_id", "Hit_def", "Hit_num", "Hsp_bit-score",
        "Hsp_evalue", "Hsp_query-from", "Hsp_query-to", "Hsp_midline", "Hsp_align-len",
        "Hsp_identity", "Iteration_message", "Hit_hsps", "Hsp_num", "Hit_accession"};

    private HashSet knownTags = new HashSet();
    /**
     * Maps each hit number to the list of its Hsp_num values, iterated in hit-number order.
     */
    private TreeMap hspsByHit = new TreeMap();

    public XmlResultHandler(AlignmentStats options) {
        knownTags.addAll(Arrays.asList(tagNames));
        this.format = options.getLength();
        this.log = new TextBuffer();
        this.options = options;
    }

    @Override
    public boolean isKnownTag(String tagName) {
        return knownTags.contains(tagName);
    }
    private int currentHitNum = 0;

    /**
     * synchronized serialises calls on one handler. Hit_num must precede a hit's other tags, and
     * Hit_id must precede Hsp_midline, which adds to the list Hit_id creates. Hsp_identity and
     * Hsp_evalue must precede Hsp_align-len in each HSP, or stale or missing values are used.
     */
    @Override
    public synchronized void onElement(String name, String value, Attributes attrs) {
        double doubleVal = 0.0;

        // An unparsable Hit_num is reported and no hit is added, so the tags that follow index by
        // the previous number.
        if (name.equals("Hit_num")) {
            try {
                hspNum = 0;
                currentHitNum = Integer.valueOf(value);
                CHomologySeq h = new CHomologySeq();
                hits.add(h);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (name.equals("Hit_id")) {
            CHomologySeq h = (CHomologySeq) hits.get(currentHitNum - 1);
            h.setHomologyRegionList(new ArrayList());
            h.setSeqReference(value);
        }

        if (name.equals("Hsp_num")) {
            hspNum++;
            currentRegion = new HomologyRegion();
            HomologyRegion r = null;
            ArrayList list = null;
            Integer hitKey = new Integer(currentHitNum);
            // A hit's first HSP creates its list and later ones append to it. A non-numeric value
            // is reported and skipped.
            if (!hspsByHit.keySet().contains(hitKey)) {
                list = new ArrayList();
            } else {
                list = (ArrayList) hspsByHit.get(hitKey);
            }

            try {
                list.add(new Integer(Integer.parseInt(value)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            hspsByHit.put(hitKey, list);
        }

        if (name.equals("Hit_def")) {
            CHomologySeq h = (CHomologySeq) hits.get(currentHitNum - 1);
            h.setSeqDefinition(value);
            // percentSum restarts here, not at Hit_num.
            percentSum = 0.0F;
        } else if (name.equals("Hsp_bit-score")) {
            // Every HSP overwrites the score, so the hit keeps the bit score of its last HSP.
            CHomologySeq h = (CHomologySeq) hits.get(currentHitNum - 1);
            h.setScore(value);
        } else if (name.equals("Hsp_evalue")) {
            doubleVal = 0.0;
            String eVal = value;
            // "0" becomes "0.0", the form the flag tests below compare against.
            if (eVal.equals("0")) {
                eVal = "0.0";
            }
            // values such as "e-10" lack the leading mantissa
            if (eVal.indexOf("e") != -1) {
                // For example, "e-10" becomes "1e-10".
                if (eVal.substring(0, eVal.indexOf("e")).equals("")) {
                    StringBuffer tempBuf = new StringBuffer("1");
                    tempBuf.append(eVal);
                    eVal = tempBuf.toString();
                }
            }
            // Throws NumberFormatException on a non-numeric e-value before the region or hit is
            // updated.
            doubleVal = Double.parseDouble(eVal);
            CHomologySeq h = (CHomologySeq) hits.get(currentHitNum - 1);
            if (this.format == 2 || this.format == 4) {
                currentRegion.setEVal(eVal);
                // Only the first HSP sets the hit's e-value, and the hit-level tests below compare
                // that value with the threshold.
                if (hspNum == 1) {
                    h.setEValue(String.valueOf(eVal));
                }
            } else {
                currentRegion.setEVal(eVal);

                if (hspNum == 1) {
                    h.setEValue(String.valueOf(eVal));
                }
            }
        } else if (name.equals("Hsp_query-from")) {
            currentRegion.setFromVal(Integer.parseInt(value));
        } else if (name.equals("Hsp_query-to")) {
            currentRegion.setToVal(Integer.parseInt(value));
        } else if (name.equals("Hsp_identity")) {
            identities = Integer.valueOf(value).intValue();
        } else if (name.equals("Hsp_align-len")) {
            alignLength = Integer.valueOf(value).intValue();
            float rawPercentage = 0f;
            boolean checkFlag = true;
            // For example, 45 identities over 50 columns give 0.9, stored as 90, and 2/3 truncates
            // to 66. Zero identities leave 0.
            if (identities != 0f) {
                rawPercentage = ((float) identities) / ((float) alignLength);
            }
            percentIdentity = (int) (rawPercentage * 100);
            percentSum += (float) percentIdentity;
            CHomologySeq h = (CHomologySeq) hits.get(currentHitNum - 1);

            // Start 7 flags by identity: the region is unchecked above options.getIdentity(), and
            // the hit is unchecked exactly when its e-value text is "0.0" or "0". checkFlag stays
            // true on this path.
            if (options.getStart() == 7) {
                if (h.getEValue().equals("0.0") || h.getEValue().equals("0")) {
                    h.setChecked(false);
                } else {
                    h.setChecked(true);
                }
                if (percentIdentity > options.getIdentity()) {
                    currentRegion.setChecked(false);
                } else {
                    currentRegion.setChecked(true);
                }
            } else {

                double expectVal = Double.valueOf(currentRegion.getEVal()).doubleValue();
                float percentId = 0.0f;
                if (alignLength != 0.0f) {
                    // Both operands are int, so the quotient truncates before scaling: 50/50 gives
                    // 100 but 45/50 gives 0. The test below therefore matches only a full-length
                    // identical HSP.
                    percentId = (identities / alignLength) * 100.0f;
                }
                if (options.getEnd() == identities && percentId == 100.0f) {
                    checkFlag = false;
                } else {
                    checkFlag = true;
                }

                if (this.format == 2) {
                    if (options.getEvalue() == 0.0d) {
                        // && binds tighter than ||, so this reads as (end equals identities and
                        // e-value "0.0") or e-value "0".
                        if (!(options.getEnd() == identities
                                && currentRegion.getEVal().equals("0.0")
                                || currentRegion.getEVal().equals("0"))) {
                            checkFlag = true;
                        } else {
                            checkFlag = false;
                        }
                    } else if (expectVal > options.getEvalue()) {
                        checkFlag = true;
                    } else {
                        checkFlag = false;
                    }
                }

                // Taken together, formats 1 and 3 always mark the region checked, format 2 follows
                // the e-value tests above, and format 4 keeps the identity test.
                if (this.format == 3) {

                    if (options.getStart() != 4) {
                        checkFlag = true;
                    }
                }
                if (this.format == 3) {

                    if (options.getStart() == 4) {
                        checkFlag = true;
                    }
                }
                if (this.format == 1) {
                    checkFlag = true;
                }

                currentRegion.setChecked(checkFlag);

                double expVal = 0.0d;
                // From here checkFlag is recomputed for the hit from its first-HSP e-value. Each
                // HSP's align-len overwrites the hit flag, so the last HSP decides.
                expVal = Double.valueOf(h.getEValue()).doubleValue();

                if (this.format == 2) {
                    if (options.getEvalue() == 0.0d) {
                        if (options.getEnd() == identities
                                && expVal <= options.getEvalue()) {
                            checkFlag = false;
                        } else {
                            checkFlag = true;
                        }
                    } else {
                        if (expVal > options.getEvalue()) {
                            checkFlag = true;
                        } else {
                            checkFlag = false;
                        }
                    }
                }

                // With a zero threshold and start other than 4, format 3 unchecks when identities
                // equal options.getEnd() or the e-value is at most 0. Format 4 passes the region's
                // flag on to the hit.
                if (this.format == 3) {
                    if (options.getEvalue() == 0.0d
                            && options.getStart() != 4) {
                        if (options.getEnd() == identities
                                || expVal <= options.getEvalue()) {
                            checkFlag = false;
                        } else {
                            checkFlag = true;
                        }
                    } else {
                        if (expVal > options.getEvalue()) {
                            checkFlag = true;
                        } else {
                            checkFlag = false;

                        }
                    }
                }

                if (this.format == 1) {
                    if (expVal > options.getEvalue()) {
                        checkFlag = true;
                    } else {
                        checkFlag = false;
                    }
                }
                h.setChecked(checkFlag);
            }
            currentRegion.setIdentities(percentIdentity);

            // For format 2, the first HSP sets the hit flag again. On the start-7 path checkFlag
            // is still true, so this marks the hit checked regardless of the e-value test there.
            if (this.format == 2 && hspNum == 1) {
                h.setChecked(checkFlag);
            }

        } else if (name.equals("Hsp_midline")) {
            CHomologySeq h = (CHomologySeq) hits.get(currentHitNum - 1);
            // With start 7, a region below the identity threshold is marked checked again after
            // the align-len pass.
            if (options.getStart() == 7) {
                if (currentRegion.getIdentities() < options.getIdentity()) {
                    currentRegion.setChecked(true);
                } else if (percentIdentity < options.getIdentity()) {
                    currentRegion.setChecked(true);
                }
            }
            // The HSP joins its hit only here, so Hsp_midline must follow the HSP's other fields.
            h.getHomologyRegionList().add(currentRegion);
        } else if (name.equals("Iteration_message")) {
        }
    }

    public List getHits() {
        return hits;
    }

    public List getHomologyRegions() {
        return currentHit.getHomologyRegionList();
    }

    public int getFormat() {
        return format;
    }

    public void iterateHits() {
        for (Iterator i = hits.iterator(); i.hasNext();) {
            CHomologySeq h = (CHomologySeq) i.next();
        }
    }

    /**
     * Covers only the HSPs seen since the most recent Hit_def.
     */
    public float getPercentSum() {
        return percentSum;
    }
}
