/*
 * Turns a parsed application report tree into printable rows. Each section (multiplex set,
 * sequence, reaction conditions, primer pairs, probes, BLAST parameters) becomes one or more
 * ReportRow objects, each holding parallel name, unit, value and second-value entries. Section
 * methods pass their property or parameter lists through propertyRows or parameterRows; most
 * entries are copied as they are, while paired hairpin, self-dimer and cross-dimer values are
 * folded into one entry with a second value. getAllRows calls the section methods in a fixed order
 * and joins their rows. sequenceRows also stores the sequence length that getSequenceLengthAsInt
 * parses, and oligoRows maps oligos onto sequence coordinates.
 */
package com.braderen.oligoproject.print.report;

import com.braderen.app.report.ParameterType;
import com.braderen.app.report.PrimerType;
import com.braderen.app.report.ProbeType;
import com.braderen.app.report.PropertyType;
import com.braderen.app.report.ReportRootType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType;
import com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType;
import com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.OligoType;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.print.PrintBundle;
import com.braderen.common.print.data.OligoPosition;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.ReportRow;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers every ReportSource query from one report subtree; the row, header, footer and comment
 * methods all read that subtree, so it must be supplied through the one-argument constructor.
 */
public class ReportRowBuilder implements ReportSource {

    /**
     * Report subtree read by every section method; only the one-argument constructor sets it.
     */
    ReportRootType.AppReportType report;

    /**
     * Filler for any name, unit, value or second-value column that does not apply, so every entry
     * has all four columns filled.
     */
    final String naText = "na";

    /**
     * Names for merged hairpin and dimer entries: the plain labels are used by propertyRows, the
     * Max labels by parameterRows.
     */
    final String hairpinLabel = "Hairpin";
    final String selfDimerLabel = "Self Dimer";
    final String crossDimerLabel = "Cross Dimer";
    final String hairpinMaxLabel = "Hairpin Max";
    final String selfDimerMaxLabel = "Self Dimer Max";
    final String crossDimerMaxLabel = "Cross Dimer Max";

    /**
     * Title and entry names for the single row that sequenceRows builds.
     */
    final String sequenceInfoLabel = "Sequence Information";
    final String accessionLabel = "Accession No/Name";
    final String definitionLabel = "Definition";
    final String lengthLabel = "Length";

    /**
     * Result of the last getAllRows call; each call replaces it.
     */
    List rows;
    /**
     * Length text recorded by sequenceRows, taken from the sequence element or else the
     * report-level length; getSequenceLengthAsInt parses it.
     */
    String sequenceLength;

    public ReportRowBuilder() {
    }

    public ReportRowBuilder(ReportRootType.AppReportType report) {
        this.report = report;
    }

    /**
     * Returns a one-element list holding the multiplex set's property row, titled with the set's
     * title, or null when the report has no multiplex set so that getAllRows skips the section.
     */
    public List multiplexRows() {
        List rows = new ArrayList();

        ReportRootType.AppReportType.MultiplexSetType multiplex = this.report.getMultiplexSet();
        if (multiplex == null) {
            return null;
        }

        ReportRow header = propertyRows(multiplex.getProperty());
        header.setTitle(multiplex.getTitle());
        rows.add(header);

        return rows;
    }

    /**
     * Builds one row per probe from its properties and title, then adds one more row for the probe
     * search parameters when they exist; returns null when the report has no probes section.
     */
    @Override
    public List probeRows(String seq) {
        List rows = new ArrayList();

        ReportRootType.AppReportType.ProbesType probes = this.report.getProbes();
        if (probes == null) {
            return null;
        }

        List probeList = probes.getProbe();
        for (int i = 0; i < probeList.size(); i++) {
            ProbeType probe = (ProbeType) probeList.get(i);

            ReportRow row = propertyRows(probe.getProperty());
            row.setTitle(probe.getTitle());
            rows.add(row);
        }

        ReportRootType.AppReportType.ProbesType.SearchParametersType params = probes.getSearchParameters();
        if (params != null) {
            // Once search parameters exist, the inner probe search params element is read with no
            // null check.
            ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType probeParam = params.getProbeSearchParams();
            ReportRow row = parameterRows(probeParam.getParameter(), null);
            row.setTitle(probeParam.getTitle());
            rows.add(row);
        }

        return rows;
    }

    /**
     * Walks the primer-pair groups in order. For each group it emits a row per primer, then rows
     * for search options, primer params and advanced primer params, then the amplicon, then
     * product and advanced product params; each row appears only when its element exists. It never
     * returns null, so a report with no groups yields an empty list.
     */
    @Override
    public List primerRows() {

        List rows = new ArrayList();

        List pairs = report.getPrimerPairs();
        for (int i = 0; i < pairs.size(); i++) {
            ReportRootType.AppReportType.PrimerPairsType.PrimerPairType primPair = ((PrimerPairsType) pairs.get(i)).getPrimerPair();
            // A group with no primer pair ends the whole walk, so any later groups are left out
            // even if they have pairs.
            if (primPair == null) {
                break;
            }

            // get primers
            List primerList = primPair.getPrimer();
            for (int j = 0; j < primerList.size(); j++) {

                PrimerType primer = (PrimerType) primerList.get(j);
                ReportRow row = propertyRows(primer.getProperty());
                row.setTitle(primer.getTitle());
                rows.add(row);
            }

            // Search params belong to the group rather than the pair and are read once; they feed
            // both the primer-side rows before the amplicon and the product rows after it.
            ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType primerParams = ((PrimerPairsType) pairs.get(i)).getPrimerSearchParams();
            if (primerParams != null) {

                // get primer search options
                PrimerSearchParamsType.SearchOptionsType searchOptionsTp = primerParams.getSearchOptions();
                ReportRow row = parameterRows(searchOptionsTp.getParameter(), null);
                row.setTitle(searchOptionsTp.getTitle());
                rows.add(row);

                // get primer search params
                PrimerSearchParamsType.PrimerParamsType primerTp = primerParams.getPrimerParams();
                if (primerTp != null) {
                    row = parameterRows(primerTp.getParameter(), null);
                    row.setTitle(primerTp.getTitle());
                    rows.add(row);
                }

                // get advanced range
                PrimerSearchParamsType.AdvPrimerParamsType advPrmrTp = primerParams.getAdvPrimerParams();
                if (advPrmrTp != null) {
                    row = parameterRows(advPrmrTp.getParameter(), null);
                    row.setTitle(advPrmrTp.getTitle());
                    rows.add(row);
                }
            }
            // get amplicon
            ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType ampType = primPair.getAmplicon();
            if (ampType != null) {
                ReportRow row = propertyRows(ampType.getProperty());
                row.setTitle(ampType.getTitle());
                rows.add(row);
            }

            if (primerParams != null) {
                // get amplicon search ranges
                PrimerSearchParamsType.ProductParamsType prodParamTp = primerParams.getProductParams();
                if (prodParamTp != null) {
                    ReportRow row = parameterRows(prodParamTp.getParameter(), null);
                    row.setTitle(prodParamTp.getTitle());
                    rows.add(row);
                }

                // get amplicon advanced range
                PrimerSearchParamsType.AdvProductParamsType advProdParamTp = primerParams.getAdvProductParams();
                if (advProdParamTp != null) {
                    ReportRow row = parameterRows(advProdParamTp.getParameter(), null);
                    row.setTitle(advProdParamTp.getTitle());
                    rows.add(row);
                }
            }

        }

        return rows;
    }

    /**
     * Copies author, accession number, project name and report title from the report header, which
     * must be present.
     */
    @Override
    public PrintReportHeader getHeaderInfo() {
        PrintReportHeader headerInfo = new PrintReportHeader();

        ReportRootType.AppReportType.HeaderType headerTp = this.report.getHeader();

        headerInfo.setAuthor(headerTp.getAuthor());
        headerInfo.setSeqAccNo(headerTp.getSeqAccNo());
        headerInfo.setProjectName(headerTp.getProjectName());
        headerInfo.setReportTitle(headerTp.getReportTitle());

        return headerInfo;
    }

    /**
     * Copies the footer's company tag into the app tag and copies the date as it is; the footer
     * must be present.
     */
    @Override
    public PrintReportFooter getFooterInfo() {

        PrintReportFooter footerInfo = new PrintReportFooter();

        ReportRootType.AppReportType.FooterType footerTp = this.report.getFooter();
        footerInfo.setAppTag(footerTp.getCompanyTag());
        footerInfo.setDate(footerTp.getDate());

        return footerInfo;
    }

    /**
     * Builds exactly one row titled with the sequence label. It holds the accession, then the
     * definition and length when present, then one entry per feature with its name and start
     * position. Unit and second value are na throughout.
     */
    @Override
    public List sequenceRows() {
        List rows = new ArrayList();

        ReportRow row = new ReportRow();

        ReportRootType.AppReportType.SequenceType seq = report.getSequence();

        row.setTitle(sequenceInfoLabel);

        row.addName(accessionLabel);
        row.addValue(seq.getAccessionNo());
        row.addUnit(naText);
        row.addSecondValue(naText);

        if (seq.getDefinition() != null) {
            row.addName(definitionLabel);
            // Definitions longer than 45 characters are cut to 40 plus an ellipsis, so a
            // 60-character definition prints as 43 characters, while one of exactly 45 prints
            // whole.
            if (seq.getDefinition().length() > 45) {
                row.addValue(seq.getDefinition().substring(0, 40) + "...");
            } else {
                row.addValue(seq.getDefinition());
            }
            row.addUnit(naText);
            row.addSecondValue(naText);
        }

        if (seq.getLength() != null) {
            row.addName(lengthLabel);
            row.addValue(seq.getLength());
            row.addUnit(naText);
            row.addSecondValue(naText);
        }

        // This side effect feeds getSequenceLengthAsInt; when the sequence has no length it falls
        // back to the report-level length, which may itself be null.
        if (seq.getLength() != null) {
            sequenceLength = seq.getLength();
        } else {
            sequenceLength = report.getSeqLength();
        }

        ReportRootType.AppReportType.SequenceType.FeaturesType features = seq.getFeatures();
        if (features != null) {

            List featureList = features.getFeature();

            for (int j = 0; j < featureList.size(); j++) {

                ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType feature = (FeatureType) featureList.get(j);

                row.addName(feature.getName());
                row.addValue(feature.getStartPosition());
                row.addSecondValue(naText);
                row.addUnit(naText);
            }// end of for

        }
        // Features share this row rather than getting rows of their own, so the sequence section
        // always adds a single row.
        rows.add(row);
        return rows;
    }

    /**
     * Returns one row titled Reaction Conditions, built from the reaction condition parameters;
     * search parameters and reaction conditions must both be present.
     */
    @Override
    public List reactionConditionRows() {
        List rows = new ArrayList();

        ReportRootType.AppReportType.SearchParametersType reactionConTp = report.getSearchParameters();
        List reactionTp = reactionConTp.getReactionConditions().getParameter();

        ReportRow row = parameterRows(reactionTp, null);
        rows.add(row);

        // Setting the title after the add still shows in the list, because the list holds this
        // same row object.
        row.setTitle("Reaction Conditions");

        return rows;
    }

    /**
     * Maps each oligo to an OligoPosition with its name, sequence and inclusive start and end.
     * These positions are returned directly instead of being built as ReportRow entries.
     */
    @Override
    public List oligoRows() {
        List rows = new ArrayList();

        ReportRootType.AppReportType.SequenceType.OligosType oligosTp = this.report.getSequence().getOligos();
        List oligoTpList = oligosTp.getOligo();

        // kept across iterations: a value that fails to parse reuses the previous oligo's value
        int startPos = 0;
        int length = 0;

        for (int i = 0; i < oligoTpList.size(); i++) {
            OligoPosition row = new OligoPosition();

            ReportRootType.AppReportType.SequenceType.OligosType.OligoType oligoTp = (OligoType) oligoTpList.get(i);
            String startPosLabel = oligoTp.getStartPosition();
            try {
                // Parsed with the default-locale number format and truncated by intValue, so
                // "12.7" becomes 12. If parsing fails, the trace is printed and startPos keeps the
                // previous oligo's value, or 0 for the first oligo.
                startPos = NumberFormat.getInstance().parse(startPosLabel).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String lengthLabel = oligoTp.getLength();
            try {
                length = NumberFormat.getInstance().parse(lengthLabel).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For the two antisense names, the given start position is treated as the far end:
            // startPos 120 with length 20 gives 101 to 120, and the sequence is replaced by its
            // reverse complement. A sense oligo with start 101 and length 20 also spans 101 to
            // 120.
            if (oligoTp.getName().equals("ANTISENSETYPE") || oligoTp.getName().equals("ANTISENSE_PROBETYPE")) {
                row.setName(oligoTp.getName());
                row.setSequence(SequenceUtil.reverseString(SequenceUtil.complementString(oligoTp.getSequence())));
                row.setStart(startPos - length + 1);
                row.setEnd(startPos);
            } else {
                row.setName(oligoTp.getName());
                row.setSequence(oligoTp.getSequence());
                row.setStart(startPos);
                row.setEnd(startPos + length - 1);
            }

            rows.add(row);
        }

        return rows;
    }

    /**
     * Returns the report's free-text comments as stored.
     */
    @Override
    public String getComments() {
        return this.report.getReportComments();
    }

    /**
     * Turns a property list into one row. Most properties become one entry each; each internal/3'
     * end pair shares one entry. Example: [Tm, HP_INT, HP_3END, GC] gives Tm at slot 0, a
     * placeholder at slot 1 for HP_INT, nothing for HP_3END, and GC at slot 2. The merge then
     * writes "Hairpin" at slot 1, with the internal value as the value and the 3' end value as the
     * second value.
     */
    public ReportRow propertyRows(List propertyList) {

        ReportRow row = new ReportRow();

        // Records the internal and 3' end values of each pair and the list positions where they
        // appeared; a position of -1 means that member has not been seen.
        ValueTracker tr = new ValueTracker(this);

        for (int i = 0; i < propertyList.size(); i++) {
            PropertyType pType = (PropertyType) propertyList.get(i);

            // The first member of a pair appends a placeholder that the merge overwrites later,
            // and the second member appends nothing. Names are compared against PrintBundle text,
            // so matching depends on the bundle's values.
            if (pType.getName().equals(PrintBundle.getValue("EXPORT_HP_DG_INT"))) {
                if (tr.getEndHairpinIndex() == -1 && tr.getInternalHairpinIndex() == -1) {
                    row.addName(naText);
                    row.addUnit(naText);
                    row.addValue(naText);
                    row.addSecondValue(naText);
                }

                tr.setInternalHairpinValue(pType.getValue());
                tr.setInternalHairpinIndex(i);
            } else if (pType.getName().equals(PrintBundle.getValue("EXPORT_HP_DG_3END"))) {
                if (tr.getEndHairpinIndex() == -1 && tr.getInternalHairpinIndex() == -1) {
                    row.addName(naText);
                    row.addUnit(naText);
                    row.addValue(naText);
                    row.addSecondValue(naText);
                }

                tr.setEndHairpinValue(pType.getValue());
                tr.setEndHairpinIndex(i);
            } else if (pType.getName().equals(PrintBundle.getValue("EXPORT_DIMER_DG_INT"))) {

                if (tr.getEndSelfDimerIndex() == -1 && tr.getInternalSelfDimerIndex() == -1) {
                    row.addName(naText);
                    row.addUnit(naText);
                    row.addValue(naText);
                    row.addSecondValue(naText);
                }

                tr.setInternalSelfDimerValue(pType.getValue());
                tr.setInternalSelfDimerIndex(i);
            } else if (pType.getName().equals(PrintBundle.getValue("EXPORT_DIMER_DG_3END"))) {
                if (tr.getEndSelfDimerIndex() == -1 && tr.getInternalSelfDimerIndex() == -1) {
                    row.addName(naText);
                    row.addUnit(naText);
                    row.addValue(naText);
                    row.addSecondValue(naText);
                }

                tr.setEndSelfDimerValue(pType.getValue());
                tr.setEndSelfDimerIndex(i);
            } else if (pType.getName().equals(PrintBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"))) {
                if (tr.getEndCrossDimerIndex() == -1 && tr.getInternalCrossDimerIndex() == -1) {
                    row.addName(naText);
                    row.addUnit(naText);
                    row.addValue(naText);
                    row.addSecondValue(naText);
                }

                tr.setInternalCrossDimerValue(pType.getValue());
                tr.setInternalCrossDimerIndex(i);
            } else if (pType.getName().equals(PrintBundle.getValue("EXPORT_CROSS_DIMER_3END_DG"))) {
                if (tr.getEndCrossDimerIndex() == -1 && tr.getInternalCrossDimerIndex() == -1) {
                    row.addName(naText);
                    row.addUnit(naText);
                    row.addValue(naText);
                    row.addSecondValue(naText);
                }

                tr.setEndCrossDimerValue(pType.getValue());
                tr.setEndCrossDimerIndex(i);
            } else {
                row.addName(pType.getName());
                row.addUnit(pType.getUnit());
                row.addValue(pType.getValue());
                row.addSecondValue(naText);
            }

        }

        // When the internal value was seen, it becomes the main value at its recorded position,
        // with the 3' end value (or na) as the second value. With only a 3' end value, that value
        // is written at its own position with na as the second value. The unit comes from the
        // property at the chosen position.
        if (tr.getEndHairpinIndex() != -1 || tr.getInternalHairpinIndex() != -1) {
            if (tr.getInternalHairpinIndex() != -1) {
                row.setValue(tr.getInternalHairpinValue(), tr.getInternalHairpinIndex());
                row.setName(hairpinLabel, tr.getInternalHairpinIndex());
                row.setUnit(((PropertyType) propertyList.get(tr.getInternalHairpinIndex())).getUnit(), tr.getInternalHairpinIndex());
                if (tr.getEndHairpinIndex() != -1) {
                    row.setSecondValue(tr.getEndHairpinValue(), tr.getInternalHairpinIndex());
                } else {
                    row.setSecondValue(naText, tr.getInternalHairpinIndex());
                }
            } else if (tr.getEndHairpinIndex() != -1) {
                row.setValue(tr.getEndHairpinValue(), tr.getEndHairpinIndex());
                row.setName(hairpinLabel, tr.getEndHairpinIndex());
                row.setUnit(((PropertyType) propertyList.get(tr.getEndHairpinIndex())).getUnit(), tr.getEndHairpinIndex());
                row.setSecondValue(naText, tr.getEndHairpinIndex());
            }
        }

        // Self-dimer and cross-dimer pairs merge the same way, each under its own label.
        if (tr.getEndSelfDimerIndex() != -1 || tr.getInternalSelfDimerIndex() != -1) {

            if (tr.getInternalSelfDimerIndex() != -1) {
                row.setValue(tr.getInternalSelfDimerValue(), tr.getInternalSelfDimerIndex());
                row.setName(selfDimerLabel, tr.getInternalSelfDimerIndex());
                row.setUnit(((PropertyType) propertyList.get(tr.getInternalSelfDimerIndex())).getUnit(), tr.getInternalSelfDimerIndex());
                if (tr.getEndSelfDimerIndex() != -1) {
                    row.setSecondValue(tr.getEndSelfDimerValue(), tr.getInternalSelfDimerIndex());
                } else {
                    row.setSecondValue(naText, tr.getInternalSelfDimerIndex());
                }
            } else if (tr.getEndSelfDimerIndex() != -1) {
                row.setValue(tr.getEndSelfDimerValue(), tr.getEndSelfDimerIndex());
                row.setName(selfDimerLabel, tr.getEndSelfDimerIndex());
                row.setUnit(((PropertyType) propertyList.get(tr.getEndSelfDimerIndex())).getUnit(), tr.getEndSelfDimerIndex());
                row.setSecondValue(naText, tr.getEndSelfDimerIndex());
            }
        }

        if (tr.getEndCrossDimerIndex() != -1 || tr.getInternalCrossDimerIndex() != -1) {

            if (tr.getInternalCrossDimerIndex() != -1) {
                row.setValue(tr.getInternalCrossDimerValue(), tr.getInternalCrossDimerIndex());
                row.setName(crossDimerLabel, tr.getInternalCrossDimerIndex());
                row.setUnit(((PropertyType) propertyList.get(tr.getInternalCrossDimerIndex())).getUnit(), tr.getInternalCrossDimerIndex());
                if (tr.getEndCrossDimerIndex() != -1) {
                    row.setSecondValue(tr.getEndCrossDimerValue(), tr.getInternalCrossDimerIndex());
                } else {
                    row.setSecondValue(naText, tr.getInternalCrossDimerIndex());
                }
            } else if (tr.getEndCrossDimerIndex() != -1) {
                row.setValue(tr.getEndCrossDimerValue(), tr.getEndCrossDimerIndex());
                row.setName(crossDimerLabel, tr.getEndCrossDimerIndex());
                row.setUnit(((PropertyType) propertyList.get(tr.getEndCrossDimerIndex())).getUnit(), tr.getEndCrossDimerIndex());
                row.setSecondValue(naText, tr.getEndCrossDimerIndex());
            }
        }

        // finish runs only after every entry and merge is in place.
        row.finish();
        return row;
    }

    /**
     * Works like propertyRows on parameter lists, with its own bundle keys and the Max labels for
     * merged pairs. It also folds each range start together with the parameter after it into a
     * single entry.
     */
    public ReportRow parameterRows(List parameterList, String title) {

        // set when a range row has consumed the following parameter as well
        boolean flag1 = false;

        ValueTracker tr = new ValueTracker(this);

        ReportRow row = new ReportRow();

        for (int i = 0; i < parameterList.size(); i++) {
            // When the previous parameter started a range, this one was its bound; it is skipped
            // without being read, and flag1 is cleared.
            if (flag1 == false) {
                ParameterType pType = (ParameterType) parameterList.get(i);

                // Hairpin and dimer parameters use the same placeholder-then-merge scheme as
                // propertyRows, with a separate set of bundle keys.
                if (pType.getName().equals(PrintBundle.getValue("INTERNAL_HAIRPIN_LBL"))) {
                    if (tr.getEndHairpinIndex() == -1 && tr.getInternalHairpinIndex() == -1) {
                        row.addName(naText);
                        row.addUnit(naText);
                        row.addValue(naText);
                        row.addSecondValue(naText);
                    }

                    tr.setInternalHairpinValue(pType.getValue());
                    tr.setInternalHairpinIndex(i);
                } else if (pType.getName().equals(PrintBundle.getValue("MAX_HAIRPIN_LBL"))) {
                    if (tr.getEndHairpinIndex() == -1 && tr.getInternalHairpinIndex() == -1) {
                        row.addName(naText);
                        row.addUnit(naText);
                        row.addValue(naText);
                        row.addSecondValue(naText);
                    }

                    tr.setEndHairpinValue(pType.getValue());
                    tr.setEndHairpinIndex(i);
                } else if (pType.getName().equals(PrintBundle.getValue("INT_SELF_DIMER_LBL"))) {

                    if (tr.getEndSelfDimerIndex() == -1 && tr.getInternalSelfDimerIndex() == -1) {
                        row.addName(naText);
                        row.addUnit(naText);
                        row.addValue(naText);
                        row.addSecondValue(naText);
                    }

                    tr.setInternalSelfDimerValue(pType.getValue());
                    tr.setInternalSelfDimerIndex(i);
                } else if (pType.getName().equals(PrintBundle.getValue("SELF_DIMER_LBL"))) {
                    if (tr.getEndSelfDimerIndex() == -1 && tr.getInternalSelfDimerIndex() == -1) {
                        row.addName(naText);
                        row.addUnit(naText);
                        row.addValue(naText);
                        row.addSecondValue(naText);
                    }

                    tr.setEndSelfDimerValue(pType.getValue());
                    tr.setEndSelfDimerIndex(i);
                } else if (pType.getName().equals(PrintBundle.getValue("CDIMER_INTERNAL_LBL"))) {
                    if (tr.getEndCrossDimerIndex() == -1 && tr.getInternalCrossDimerIndex() == -1) {
                        row.addName(naText);
                        row.addUnit(naText);
                        row.addValue(naText);
                        row.addSecondValue(naText);
                    }

                    tr.setInternalCrossDimerValue(pType.getValue());
                    tr.setInternalCrossDimerIndex(i);
                } else if (pType.getName().equals(PrintBundle.getValue("CDIMER_3END_LBL"))) {
                    if (tr.getEndCrossDimerIndex() == -1 && tr.getInternalCrossDimerIndex() == -1) {
                        row.addName(naText);
                        row.addUnit(naText);
                        row.addValue(naText);
                        row.addSecondValue(naText);
                    }

                    tr.setEndCrossDimerValue(pType.getValue());
                    tr.setEndCrossDimerIndex(i);
                }
                else if (pType.getName().equals(PrintBundle.getValue("TARGET_TM_LBL"))) {
                    ParameterType pType1 = (ParameterType) parameterList.get(i + 1);
                    row.addName("Target TM Range");
                    row.addUnit(pType.getUnit());
                    row.addValue(pType.getValue() + " (+/-" + pType1.getValue() + ")");
                    row.addSecondValue(naText);
                    flag1 = true;
                } else if (pType.getName().equals(PrintBundle.getValue("TARGET_TA_RADIOBTN"))) {
                    ParameterType pType1 = (ParameterType) parameterList.get(i + 1);
                    row.addName("Target TaOpt Range");
                    row.addUnit(pType.getUnit());
                    row.addValue(pType.getValue() + " (+/-" + pType1.getValue() + ")");
                    row.addSecondValue(naText);
                    flag1 = true;
                } else if (pType.getName().equals(PrintBundle.getValue("LENGTH_RANGE_LBL"))) {
                    ParameterType pType1 = (ParameterType) parameterList.get(i + 1);
                    row.addName("Length Range");
                    row.addUnit(pType.getUnit());
                    row.addValue(pType.getValue() + "-" + pType1.getValue());
                    row.addSecondValue(naText);
                    flag1 = true;
                } else if (pType.getName().equals(PrintBundle.getValue("AMPLICON_LBL"))) {
                    ParameterType pType1 = (ParameterType) parameterList.get(i + 1);
                    row.addName("Length Range");
                    row.addUnit(pType.getUnit());
                    row.addValue(pType.getValue() + "-" + pType1.getValue());
                    row.addSecondValue(naText);
                    flag1 = true;
                } else if (pType.getName().equals(PrintBundle.getValue("TARGET_PRB_TM_LBL"))) {
                    ParameterType pType1 = (ParameterType) parameterList.get(i + 1);
                    row.addName("Probe TM Range");
                    row.addUnit(pType.getUnit());
                    row.addValue(pType.getValue() + " (+/-" + pType1.getValue() + ")");
                    row.addSecondValue(naText);
                    flag1 = true;
                } else if (pType.getName().equals(PrintBundle.getValue("TARGET_BEACON_TM_LBL"))) {
                    ParameterType pType1 = (ParameterType) parameterList.get(i + 1);
                    row.addName("Beacon TM Range");
                    row.addUnit(pType.getUnit());
                    // Beacon Tm prints as a from-to range when the sequence module reports type 10
                    // and as a tolerance otherwise, so 55 and 5 print as "55-5" or "55 (+/-5)".
                    if (AbstractOligoApplication.itsSeqModule.getSeqType() == 10) {
                        row.addValue(pType.getValue() + "-" + pType1.getValue());
                    } else {
                        row.addValue(pType.getValue() + " (+/-" + pType1.getValue() + ")");
                    }
                    row.addSecondValue(naText);
                    flag1 = true;
                } else if (pType.getName().equals(PrintBundle.getValue("PROBE_LEN_LABEL"))) {
                    ParameterType nextParam = (ParameterType) parameterList.get(i + 1);
                    row.addName("Length Range");
                    row.addUnit(pType.getUnit());
                    row.addValue(pType.getValue() + "-" + nextParam.getValue());
                    row.addSecondValue(naText);
                    flag1 = true;
                } else {
                    row.addName(pType.getName());
                    row.addUnit(pType.getUnit());
                    row.addValue(pType.getValue());
                    row.addSecondValue(naText);
                }
            } else {
                flag1 = false;
            }
        }
        // Merged entries take the Max labels here; the recorded positions are loop indexes i,
        // which also count the skipped bound parameters.
        if (tr.getEndHairpinIndex() != -1 || tr.getInternalHairpinIndex() != -1) {
            if (tr.getInternalHairpinIndex() != -1) {
                row.setValue(tr.getInternalHairpinValue(), tr.getInternalHairpinIndex());
                row.setName(hairpinMaxLabel, tr.getInternalHairpinIndex());
                row.setUnit(((ParameterType) parameterList.get(tr.getInternalHairpinIndex())).getUnit(), tr.getInternalHairpinIndex());
                if (tr.getEndHairpinIndex() != -1) {
                    row.setSecondValue(tr.getEndHairpinValue(), tr.getInternalHairpinIndex());
                } else {
                    row.setSecondValue(naText, tr.getInternalHairpinIndex());
                }
            } else if (tr.getEndHairpinIndex() != -1) {
                row.setValue(tr.getEndHairpinValue(), tr.getEndHairpinIndex());
                row.setName(hairpinMaxLabel, tr.getEndHairpinIndex());
                row.setUnit(((ParameterType) parameterList.get(tr.getEndHairpinIndex())).getUnit(), tr.getEndHairpinIndex());
                row.setSecondValue(naText, tr.getEndHairpinIndex());
            }
        }// end if hairpin max

        if (tr.getEndSelfDimerIndex() != -1 || tr.getInternalSelfDimerIndex() != -1) {

            if (tr.getInternalSelfDimerIndex() != -1) {
                row.setValue(tr.getInternalSelfDimerValue(), tr.getInternalSelfDimerIndex());
                row.setName(selfDimerMaxLabel, tr.getInternalSelfDimerIndex());
                row.setUnit(((ParameterType) parameterList.get(tr.getInternalSelfDimerIndex())).getUnit(), tr.getInternalSelfDimerIndex());
                if (tr.getEndSelfDimerIndex() != -1) {
                    row.setSecondValue(tr.getEndSelfDimerValue(), tr.getInternalSelfDimerIndex());
                } else {
                    row.setSecondValue(naText, tr.getInternalSelfDimerIndex());
                }
            } else if (tr.getEndSelfDimerIndex() != -1) {
                row.setValue(tr.getEndSelfDimerValue(), tr.getEndSelfDimerIndex());
                row.setName(selfDimerMaxLabel, tr.getEndSelfDimerIndex());
                row.setUnit(((ParameterType) parameterList.get(tr.getEndSelfDimerIndex())).getUnit(), tr.getEndSelfDimerIndex());
                row.setSecondValue(naText, tr.getEndSelfDimerIndex());
            }
        }

        if (tr.getEndCrossDimerIndex() != -1 || tr.getInternalCrossDimerIndex() != -1) {

            if (tr.getInternalCrossDimerIndex() != -1) {
                row.setValue(tr.getInternalCrossDimerValue(), tr.getInternalCrossDimerIndex());
                row.setName(crossDimerMaxLabel, tr.getInternalCrossDimerIndex());
                row.setUnit(((ParameterType) parameterList.get(tr.getInternalCrossDimerIndex())).getUnit(), tr.getInternalCrossDimerIndex());
                if (tr.getEndCrossDimerIndex() != -1) {
                    row.setSecondValue(tr.getEndCrossDimerValue(), tr.getInternalCrossDimerIndex());
                } else {
                    row.setSecondValue(naText, tr.getInternalCrossDimerIndex());
                }
            } else if (tr.getEndCrossDimerIndex() != -1) {
                row.setValue(tr.getEndCrossDimerValue(), tr.getEndCrossDimerIndex());
                row.setName(crossDimerMaxLabel, tr.getEndCrossDimerIndex());
                row.setUnit(((ParameterType) parameterList.get(tr.getEndCrossDimerIndex())).getUnit(), tr.getEndCrossDimerIndex());
                row.setSecondValue(naText, tr.getEndCrossDimerIndex());
            }
        }

        row.finish();
        return row;
    }

    /**
     * Rebuilds the rows field by joining the sections in print order: multiplex, sequence,
     * reaction conditions, primers, probes, then BLAST parameters. Sections that return null are
     * skipped. Running sequenceRows here also records the length that getSequenceLengthAsInt
     * reads.
     */
    @Override
    public List getAllRows() {

        rows = new ArrayList();

        List rowsList;

        rowsList = multiplexRows();
        if (rowsList != null) {
            rows.addAll(rowsList);
        }

        rowsList = sequenceRows();
        if (rowsList != null) {
            rows.addAll(rowsList);
        }

        rowsList = reactionConditionRows();
        if (rowsList != null) {
            rows.addAll(rowsList);
        }

        rowsList = primerRows();
        if (rowsList != null) {
            rows.addAll(rowsList);
        }

        rowsList = probeRows(null);
        if (rowsList != null) {
            rows.addAll(rowsList);
        }

        rowsList = blastSearchRows();
        if (rowsList != null) {
            rows.addAll(rowsList);
        }
        return rows;
    }

    public ReportRow placeholderRows(List propertyList) {
        return null;
    }

    /**
     * Parses the length stored by sequenceRows with the default-locale format and truncates it to
     * an int. If sequenceRows has not run, or the text does not parse, the trace is printed and 0
     * is returned. Under comma grouping, "1,500" parses as 1500.
     */
    @Override
    public int getSequenceLengthAsInt() {

        int seqLength = 0;
        String seqLeng = this.sequenceLength;

        try {
            seqLength = NumberFormat.getInstance().parse(seqLeng).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return seqLength;
    }
    
    /**
     * Returns one row titled Blast Search Parameters, built from the complete-sequence BLAST
     * parameters, or null when the report has no BLAST section; once that section exists, the
     * complete-sequence element must be present.
     */
    public List blastSearchRows(){
        
        List rows = new ArrayList();
        
        ReportRootType.AppReportType.BlastSearchParametersType blastReportType = this.report.getBlastSearchParameters();
        
        if(blastReportType == null){
            return null;
        }
        
        ReportRow row = parameterRows(blastReportType.getCompleteSeqBlastParam().getParameter(), null);
        rows.add(row);
        row.setTitle("Blast Search Parameters");
        
        return rows;
    }

    /**
     * Exposes the report subtree that this builder reads.
     */
    public ReportRootType.AppReportType getReport() {
        return report;
    }
}
