/*
 * Turns one AppReport into print data: a header, a footer, and lists of titled PrintRow tables for
 * the sequence, the reaction conditions, the primer pairs, the probes and the blast parameters,
 * plus one OligoPosition per oligo. Each section getter reads its part of the report and passes
 * the property or parameter lists to getPropertyRows or getParameterRows. Those two build one
 * PrintRow of name, unit, value and second-value cells, and they fold the internal and 3' end
 * hairpin, self dimer and cross dimer values into one entry each. getAllRows joins the sections in
 * a fixed order. getSequenceRows also stores the sequence length text that getSequenceLength later
 * parses.
 */
package com.braderen.oligoproject.print.source;

import com.braderen.app.report.AppReport;
import com.braderen.app.report.ReportRootType.AppReportType;
import com.braderen.app.report.ParameterType;
import com.braderen.app.report.PrimerType;
import com.braderen.app.report.ProbeType;
import com.braderen.app.report.PropertyType;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.print.PrintBundle;
import com.braderen.common.print.data.OligoPosition;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.PrintRow;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves a single AppReport, given at construction, to the print layer through the PrintDataSource
 * methods. The rows are rebuilt from the report on every call rather than cached.
 */
public class ReportRowBuilder implements PrintDataSource {

	/**
	 * The report that every section getter reads. The no-argument constructor leaves it null.
	 */
	AppReport report;
	final String NA_VALUE = "na";
	final String HAIRPIN_LABEL = "Hairpin";
	final String SELF_DIMER_LABEL = "Self Dimer";
	final String CROSS_DIMER_LABEL = "Cross Dimer";
	final String HAIRPIN_MAX_LABEL = "Hairpin Max";
	final String SELF_DIMER_MAX_LABEL = "Self Dimer Max";
	final String CROSS_DIMER_MAX_LABEL = "Cross Dimer Max";
	final String SEQUENCE_INFO_LABEL = "Sequence Information";
	final String ACCESSION_NO_LABEL = "Accession No.";
	final String DEFINITION_LABEL = "Definition";
	final String LENGTH_LABEL = "Length";
	/**
	 * A new list is assigned on each getAllRows call, and that same list object is returned to the
	 * caller.
	 */
	List allRows;
	/**
	 * Length text written by getSequenceRows, taken from the sequence's own length or else from
	 * the report-level one. getSequenceLength converts it to an int.
	 */
	String sequenceLength;

	public ReportRowBuilder(AppReport report) {
		this.report = report;
	}

	/**
	 * Leaves report null, and every section getter dereferences report.
	 */
	public ReportRowBuilder() {
		super();
	}

	@Override
	public List getProbeRows(String seqType) {
		List rowList = new ArrayList();
        AppReportType.ProbesType probesType = this.report.getProbes();
        if (probesType == null) {
            return null;
        }
        List probeList = probesType.getProbe();
        for (int i = 0; i < probeList.size(); ++i) {
            ProbeType probe = (ProbeType)probeList.get(i);
            // Each probe's property list becomes one merged PrintRow, which then takes the probe's
            // own title.
            PrintRow propertyNameRow = this.getPropertyRows(probe.getProperty());
            propertyNameRow.setTitle(probe.getTitle());
            rowList.add(propertyNameRow);
        }
        AppReportType.ProbesType.SearchParametersType parameters = probesType.getSearchParameters();
        if (parameters != null) {
            AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType probeSearchParams = parameters.getProbeSearchParams();
            PrintRow parameterRow = this.getParameterRows(probeSearchParams.getParameter(), null);
            parameterRow.setTitle(probeSearchParams.getTitle());
            rowList.add(parameterRow);
        }
        return rowList;
	}

	@Override
	public List getPrimerRows() {
		List rowList = new ArrayList();
        List primerPairList = this.report.getPrimerPairs();
        PrintRow propertyNameRow = null;
        for (int i = 0; i < primerPairList.size(); ++i) {
            AppReportType.PrimerPairsType.PrimerPairType primerList2 = ((AppReportType.PrimerPairsType)primerPairList.get(i)).getPrimerPair();
            // An entry without a primer pair ends the whole loop, so no entry after it is printed,
            // even one that has a primer pair.
            if (primerList2 == null) {
                break;
            }
            List primerList = primerList2.getPrimer();
            for (int j = 0; j < primerList.size(); ++j) {
                PrimerType primer = (PrimerType)primerList.get(j);
                propertyNameRow = this.getPropertyRows(primer.getProperty());
                propertyNameRow.setTitle(primer.getTitle());
                rowList.add(propertyNameRow);
            }
            // The search parameters come from the same list entry as the primer pair. When they
            // are absent, all five parameter rows for this pair are left out, but the amplicon row
            // is still added.
            AppReportType.PrimerPairsType.PrimerSearchParamsType parameters = ((AppReportType.PrimerPairsType)primerPairList.get(i)).getPrimerSearchParams();
            if (parameters != null) {
                AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType searchOptions = parameters.getSearchOptions();
                // The search options row is added whenever search parameters exist. The primer and
                // advanced primer rows that follow each depend on their own part being present.
                PrintRow parameterRow = this.getParameterRows(searchOptions.getParameter(), null);
                parameterRow.setTitle(searchOptions.getTitle());
                rowList.add(parameterRow);
                AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType primerParams = parameters.getPrimerParams();
                PrintRow parameterRow2 = null;
                if (primerParams != null) {
                    parameterRow2 = this.getParameterRows(primerParams.getParameter(), null);
                    parameterRow2.setTitle(primerParams.getTitle());
                    rowList.add(parameterRow2);
                }
                AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType advPrimerParamsTest = parameters.getAdvPrimerParams();
                if (advPrimerParamsTest != null) {
                    parameterRow2 = this.getParameterRows(advPrimerParamsTest.getParameter(), null);
                    parameterRow2.setTitle(advPrimerParamsTest.getTitle());
                    rowList.add(parameterRow2);
                }
            }
            // The amplicon row is placed after the primer-side parameter rows and before the
            // product-side ones. This is why the parameters block is checked a second time below.
            AppReportType.PrimerPairsType.PrimerPairType.AmpliconType amplicon = primerList2.getAmplicon();
            if (amplicon != null) {
                propertyNameRow = this.getPropertyRows(amplicon.getProperty());
                propertyNameRow.setTitle(amplicon.getTitle());
                rowList.add(propertyNameRow);
            }
            if (parameters != null) {
                AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType productParams = parameters.getProductParams();
                if (productParams != null) {
                    PrintRow parameterRow = this.getParameterRows(productParams.getParameter(), null);
                    parameterRow.setTitle(productParams.getTitle());
                    rowList.add(parameterRow);
                }
                AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType advProductParamsTest = parameters.getAdvProductParams();
                if (advProductParamsTest != null) {
                    PrintRow parameterRow = this.getParameterRows(advProductParamsTest.getParameter(), null);
                    parameterRow.setTitle(advProductParamsTest.getTitle());
                    rowList.add(parameterRow);
                }
            }
        }
        return rowList;
	}

	@Override
	public PrintReportHeader getHeaderInfo() {
		// Copies four header fields across unchanged. The header is read without a null check, so
		// the report must carry one.
		PrintReportHeader printHeader = new PrintReportHeader();
        AppReportType.HeaderType header = this.report.getHeader();
        printHeader.setAuthor(header.getAuthor());
        printHeader.setSeqAccNo(header.getSeqAccNo());
        printHeader.setProjectName(header.getProjectName());
        printHeader.setReportTitle(header.getReportTitle());
        return printHeader;
	}

	@Override
	public PrintReportFooter getFooterInfo() {
		PrintReportFooter printFooter = new PrintReportFooter();
        AppReportType.FooterType footer = this.report.getFooter();
        // The footer's company tag is stored as the print footer's app tag, and the date is copied
        // as given.
        printFooter.setAppTag(footer.getCompanyTag());
        printFooter.setDate(footer.getDate());
        return printFooter;
	}

	@Override
	public List getSequenceRows() {
		List rowList = new ArrayList();
        // All sequence facts go into this one PrintRow. Each entry calls the name, value, unit and
        // second-value adders once, so the four columns grow together.
        PrintRow printRow = new PrintRow();
        AppReportType.SequenceType seq = this.report.getSequence();
        printRow.setTitle("Sequence Information");
        printRow.addName("Accession No.");
        printRow.addValue(seq.getAccessionNo());
        printRow.addUnit("na");
        printRow.addSecondValue("na");
        // Definition and length entries appear only when present. The accession number entry is
        // always added, even when its value is null.
        if (seq.getDefinition() != null) {
            printRow.addName("Definition");
            // Text longer than 75 characters is cut to its first 70 plus "...". An 80-character
            // definition therefore prints as 73 characters, while one of 71 to 75 characters is
            // kept whole.
            if (seq.getDefinition().length() > 75) {
                printRow.addValue(String.valueOf(seq.getDefinition().substring(0, 70)) + "...");
            }
            else {
                printRow.addValue(seq.getDefinition());
            }
            printRow.addUnit("na");
            printRow.addSecondValue("na");
        }
        if (seq.getLength() != null) {
            printRow.addName("Length");
            printRow.addValue(seq.getLength());
            printRow.addUnit("na");
            printRow.addSecondValue("na");
        }
        // Records the length for getSequenceLength. The report-level length is used when the
        // sequence itself has none, so this field can differ from what the Length entry shows.
        if (seq.getLength() != null) {
            this.sequenceLength = seq.getLength();
        }
        else {
            this.sequenceLength = this.report.getSeqLength();
        }
        AppReportType.SequenceType.FeaturesType features = seq.getFeatures();
        if (features != null) {
            List featureList = features.getFeature();
            // Each feature adds one entry that carries its name and start position, in list order,
            // with no end position.
            for (int i = 0; i < featureList.size(); ++i) {
                AppReportType.SequenceType.FeaturesType.FeatureType feature = (AppReportType.SequenceType.FeaturesType.FeatureType)featureList.get(i);
                printRow.addName(feature.getName());
                printRow.addValue(feature.getStartPosition());
                printRow.addSecondValue("na");
                printRow.addUnit("na");
            }
        }
        rowList.add(printRow);
        return rowList;
	}

	@Override
	public List getReactionRows() {
		List rowList = new ArrayList();
        // Reads the reaction conditions through a chain of getters with no null checks, so the
        // report's search parameters and reaction conditions must both exist.
        PrintRow parameterRow = this.getParameterRows(this.report.getSearchParameters().getReactionConditions().getParameter(), null);
        rowList.add(parameterRow);
        // The title is set after the row is added. This still shows in the result because the list
        // holds the same PrintRow object.
        parameterRow.setTitle("Reaction Conditions");
        return rowList;
	}

	@Override
	public List getOligoRows() {
		List rowList = new ArrayList();
        List oligoList = this.report.getSequence().getOligos().getOligo();
        // Declared outside the loop, so a position or length that fails to parse keeps the
        // previous oligo's number, or 0 for the first oligo. The failure itself only prints a
        // stack trace.
        int startPosition = 0;
        int length = 0;
        for (int i = 0; i < oligoList.size(); ++i) {
            OligoPosition oligo = new OligoPosition();
            AppReportType.SequenceType.OligosType.OligoType oligoType = (AppReportType.SequenceType.OligosType.OligoType)oligoList.get(i);
            String startPos = oligoType.getStartPosition();
            try {
                // NumberFormat.getInstance follows the default locale. Grouped text such as
                // "1,234" parses to 1234 in an English locale, and intValue drops any fraction, so
                // "12.7" becomes 12.
                final NumberFormat parse3 = NumberFormat.getInstance();
                startPosition = parse3.parse(startPos).intValue();
            }
            catch (Exception parse) {
                parse.printStackTrace();
            }
            final String oligolength = oligoType.getLength();
            try {
                final NumberFormat parse4 = NumberFormat.getInstance();
                length = parse4.parse(oligolength).intValue();
            }
            catch (Exception parse2) {
                parse2.printStackTrace();
            }
            oligo.setName(oligoType.getName());
            // antisense oligos are shown converted and run backwards from their start position
            if (oligoType.getName().equals("ANTISENSETYPE") || oligoType.getName().equals("ANTISENSE_PROBETYPE")) {
                oligo.setSequence(SequenceUtil.reverseString(SequenceUtil.complementString(oligoType.getSequence())));
                // The start position is the right-hand end here. With a start of 120 and a length
                // of 20, the oligo spans 101 to 120.
                oligo.setStart(startPosition - length + 1);
                oligo.setEnd(startPosition);
            }
            else {
                oligo.setSequence(oligoType.getSequence());
                oligo.setStart(startPosition);
                // A sense oligo runs forward from its start. With a start of 100 and a length of
                // 20, it spans 100 to 119.
                oligo.setEnd(startPosition + length - 1);
            }
            rowList.add(oligo);
        }
        return rowList;
	}

	@Override
	public String getReportComments() {
		return this.report.getReportComments();
	}

	/**
	 * Builds one PrintRow from a property list. Ordinary properties become one entry each, with
	 * "na" as their second value. The internal and 3' end free energies for hairpins, self dimers
	 * and cross dimers are each held back in a PropertyValueTracker and written after the loop as
	 * a single labelled entry. A fresh tracker is made per call, so no pair carries over between
	 * calls.
	 */
	public PrintRow getPropertyRows(List property) {
		PropertyValueTracker tracker = new PropertyValueTracker(this);
        PrintRow printRow = new PrintRow();
        // Property names are compared with text looked up from PrintBundle by key, so matching
        // depends on those bundle values equalling the exported names exactly.
        for (int i = 0; i < property.size(); ++i) {
            PropertyType propertyType = (PropertyType)property.get(i);
            // the first of each internal/3' end pair reserves a placeholder row that is filled in below
            if (propertyType.getName().equals(PrintBundle.getValue("EXPORT_HP_DG_INT"))) {
                // A tracker index of -1 is taken to mean that half of the pair has not been seen
                // yet. Only whichever half comes first adds the placeholder, so a complete pair
                // uses one entry.
                if (tracker.getHairpin3EndIndex() == -1 && tracker.getHairpinInternalIndex() == -1) {
                    printRow.addName("na");
                    printRow.addUnit("na");
                    printRow.addValue("na");
                    printRow.addSecondValue("na");
                }
                tracker.setHairpinInternalValue(propertyType.getValue());
                // The property index i is later used as the entry position. It matches the
                // placeholder only while every earlier property has added exactly one entry.
                tracker.setHairpinInternalIndex(i);
            }
            else if (propertyType.getName().equals(PrintBundle.getValue("EXPORT_HP_DG_3END"))) {
                if (tracker.getHairpin3EndIndex() == -1 && tracker.getHairpinInternalIndex() == -1) {
                    printRow.addName("na");
                    printRow.addUnit("na");
                    printRow.addValue("na");
                    printRow.addSecondValue("na");
                }
                tracker.setHairpin3EndValue(propertyType.getValue());
                tracker.setHairpin3EndIndex(i);
            }
            else if (propertyType.getName().equals(PrintBundle.getValue("EXPORT_DIMER_DG_INT"))) {
                if (tracker.getSelfDimer3EndIndex() == -1 && tracker.getSelfDimerInternalIndex() == -1) {
                    printRow.addName("na");
                    printRow.addUnit("na");
                    printRow.addValue("na");
                    printRow.addSecondValue("na");
                }
                tracker.setSelfDimerInternalValue(propertyType.getValue());
                tracker.setSelfDimerInternalIndex(i);
            }
            else if (propertyType.getName().equals(PrintBundle.getValue("EXPORT_DIMER_DG_3END"))) {
                if (tracker.getSelfDimer3EndIndex() == -1 && tracker.getSelfDimerInternalIndex() == -1) {
                    printRow.addName("na");
                    printRow.addUnit("na");
                    printRow.addValue("na");
                    printRow.addSecondValue("na");
                }
                tracker.setSelfDimer3EndValue(propertyType.getValue());
                tracker.setSelfDimer3EndIndex(i);
            }
            else if (propertyType.getName().equals(PrintBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"))) {
                if (tracker.getCrossDimer3EndIndex() == -1 && tracker.getCrossDimerInternalIndex() == -1) {
                    printRow.addName("na");
                    printRow.addUnit("na");
                    printRow.addValue("na");
                    printRow.addSecondValue("na");
                }
                tracker.setCrossDimerInternalValue(propertyType.getValue());
                tracker.setCrossDimerInternalIndex(i);
            }
            else if (propertyType.getName().equals(PrintBundle.getValue("EXPORT_CROSS_DIMER_3END_DG"))) {
                if (tracker.getCrossDimer3EndIndex() == -1 && tracker.getCrossDimerInternalIndex() == -1) {
                    printRow.addName("na");
                    printRow.addUnit("na");
                    printRow.addValue("na");
                    printRow.addSecondValue("na");
                }
                tracker.setCrossDimer3EndValue(propertyType.getValue());
                tracker.setCrossDimer3EndIndex(i);
            }
            else {
                // Any property not in the six pair names is copied as its own entry, keeping its
                // unit.
                printRow.addName(propertyType.getName());
                printRow.addUnit(propertyType.getUnit());
                printRow.addValue(propertyType.getValue());
                printRow.addSecondValue("na");
            }
        }
        // When the internal value exists, it becomes the entry's value, and the 3' end value, or
        // "na", becomes the second value. For example, properties [Tm, HP internal -1.2, HP 3' end
        // -0.5] give the entries Tm and then Hairpin with -1.2 and -0.5, using the internal
        // property's unit.
        if (tracker.getHairpin3EndIndex() != -1 || tracker.getHairpinInternalIndex() != -1) {
            if (tracker.getHairpinInternalIndex() != -1) {
                printRow.setValue(tracker.getHairpinInternalValue(), tracker.getHairpinInternalIndex());
                printRow.setName("Hairpin", tracker.getHairpinInternalIndex());
                printRow.setUnit(((PropertyType)property.get(tracker.getHairpinInternalIndex())).getUnit(), tracker.getHairpinInternalIndex());
                if (tracker.getHairpin3EndIndex() != -1) {
                    printRow.setSecondValue(tracker.getHairpin3EndValue(), tracker.getHairpinInternalIndex());
                }
                else {
                    printRow.setSecondValue("na", tracker.getHairpinInternalIndex());
                }
            }
            else if (tracker.getHairpin3EndIndex() != -1) {
                printRow.setValue(tracker.getHairpin3EndValue(), tracker.getHairpin3EndIndex());
                printRow.setName("Hairpin", tracker.getHairpin3EndIndex());
                printRow.setUnit(((PropertyType)property.get(tracker.getHairpin3EndIndex())).getUnit(), tracker.getHairpin3EndIndex());
                printRow.setSecondValue("na", tracker.getHairpin3EndIndex());
            }
        }
        // Self dimer values follow the same merge rule under the label "Self Dimer".
        if (tracker.getSelfDimer3EndIndex() != -1 || tracker.getSelfDimerInternalIndex() != -1) {
            if (tracker.getSelfDimerInternalIndex() != -1) {
                printRow.setValue(tracker.getSelfDimerInternalValue(), tracker.getSelfDimerInternalIndex());
                printRow.setName("Self Dimer", tracker.getSelfDimerInternalIndex());
                printRow.setUnit(((PropertyType)property.get(tracker.getSelfDimerInternalIndex())).getUnit(), tracker.getSelfDimerInternalIndex());
                if (tracker.getSelfDimer3EndIndex() != -1) {
                    printRow.setSecondValue(tracker.getSelfDimer3EndValue(), tracker.getSelfDimerInternalIndex());
                }
                else {
                    printRow.setSecondValue("na", tracker.getSelfDimerInternalIndex());
                }
            }
            else if (tracker.getSelfDimer3EndIndex() != -1) {
                printRow.setValue(tracker.getSelfDimer3EndValue(), tracker.getSelfDimer3EndIndex());
                printRow.setName("Self Dimer", tracker.getSelfDimer3EndIndex());
                printRow.setUnit(((PropertyType)property.get(tracker.getSelfDimer3EndIndex())).getUnit(), tracker.getSelfDimer3EndIndex());
                printRow.setSecondValue("na", tracker.getSelfDimer3EndIndex());
            }
        }
        // Cross dimer values follow the same merge rule under the label "Cross Dimer".
        if (tracker.getCrossDimer3EndIndex() != -1 || tracker.getCrossDimerInternalIndex() != -1) {
            if (tracker.getCrossDimerInternalIndex() != -1) {
                printRow.setValue(tracker.getCrossDimerInternalValue(), tracker.getCrossDimerInternalIndex());
                printRow.setName("Cross Dimer", tracker.getCrossDimerInternalIndex());
                printRow.setUnit(((PropertyType)property.get(tracker.getCrossDimerInternalIndex())).getUnit(), tracker.getCrossDimerInternalIndex());
                if (tracker.getCrossDimer3EndIndex() != -1) {
                    printRow.setSecondValue(tracker.getCrossDimer3EndValue(), tracker.getCrossDimerInternalIndex());
                }
                else {
                    printRow.setSecondValue("na", tracker.getCrossDimerInternalIndex());
                }
            }
            else if (tracker.getCrossDimer3EndIndex() != -1) {
                printRow.setValue(tracker.getCrossDimer3EndValue(), tracker.getCrossDimer3EndIndex());
                printRow.setName("Cross Dimer", tracker.getCrossDimer3EndIndex());
                printRow.setUnit(((PropertyType)property.get(tracker.getCrossDimer3EndIndex())).getUnit(), tracker.getCrossDimer3EndIndex());
                printRow.setSecondValue("na", tracker.getCrossDimer3EndIndex());
            }
        }
        printRow.completeRows();
        return printRow;
	}

	/**
	 * Does the same as getPropertyRows for search parameters, with two differences. The merged
	 * pair entries are labelled "Hairpin Max", "Self Dimer Max" and "Cross Dimer Max". Range
	 * labels combine with the parameter after them, so two parameters become one entry.
	 */
	public PrintRow getParameterRows(List parameter, String seqlen) {
		PropertyValueTracker tracker = new PropertyValueTracker(this);
        PrintRow printRow = new PrintRow();
        // set when a range label has consumed the following parameter as its second value
        boolean rowInc = false;
        for (int i = 0; i < parameter.size(); ++i) {
            // While rowInc is set, the parameter at i is skipped without being examined, but it
            // still advances i. A range therefore uses two indices and adds only one entry, which
            // shifts the positions of any pair recorded after it.
            if (!rowInc) {
                ParameterType parameterType = (ParameterType)parameter.get(i);
                // Each pair half is keyed by its own bundle label, and these labels differ from
                // the property export keys used in getPropertyRows.
                if (parameterType.getName().equals(PrintBundle.getValue("INTERNAL_HAIRPIN_LBL"))) {
                    if (tracker.getHairpin3EndIndex() == -1 && tracker.getHairpinInternalIndex() == -1) {
                        printRow.addName("na");
                        printRow.addUnit("na");
                        printRow.addValue("na");
                        printRow.addSecondValue("na");
                    }
                    tracker.setHairpinInternalValue(parameterType.getValue());
                    tracker.setHairpinInternalIndex(i);
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("MAX_HAIRPIN_LBL"))) {
                    if (tracker.getHairpin3EndIndex() == -1 && tracker.getHairpinInternalIndex() == -1) {
                        printRow.addName("na");
                        printRow.addUnit("na");
                        printRow.addValue("na");
                        printRow.addSecondValue("na");
                    }
                    tracker.setHairpin3EndValue(parameterType.getValue());
                    tracker.setHairpin3EndIndex(i);
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("INT_SELF_DIMER_LBL"))) {
                    if (tracker.getSelfDimer3EndIndex() == -1 && tracker.getSelfDimerInternalIndex() == -1) {
                        printRow.addName("na");
                        printRow.addUnit("na");
                        printRow.addValue("na");
                        printRow.addSecondValue("na");
                    }
                    tracker.setSelfDimerInternalValue(parameterType.getValue());
                    tracker.setSelfDimerInternalIndex(i);
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("SELF_DIMER_LBL"))) {
                    if (tracker.getSelfDimer3EndIndex() == -1 && tracker.getSelfDimerInternalIndex() == -1) {
                        printRow.addName("na");
                        printRow.addUnit("na");
                        printRow.addValue("na");
                        printRow.addSecondValue("na");
                    }
                    tracker.setSelfDimer3EndValue(parameterType.getValue());
                    tracker.setSelfDimer3EndIndex(i);
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("CDIMER_INTERNAL_LBL"))) {
                    if (tracker.getCrossDimer3EndIndex() == -1 && tracker.getCrossDimerInternalIndex() == -1) {
                        printRow.addName("na");
                        printRow.addUnit("na");
                        printRow.addValue("na");
                        printRow.addSecondValue("na");
                    }
                    tracker.setCrossDimerInternalValue(parameterType.getValue());
                    tracker.setCrossDimerInternalIndex(i);
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("CDIMER_3END_LBL"))) {
                    if (tracker.getCrossDimer3EndIndex() == -1 && tracker.getCrossDimerInternalIndex() == -1) {
                        printRow.addName("na");
                        printRow.addUnit("na");
                        printRow.addValue("na");
                        printRow.addSecondValue("na");
                    }
                    tracker.setCrossDimer3EndValue(parameterType.getValue());
                    tracker.setCrossDimer3EndIndex(i);
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("TARGET_TM_LBL"))) {
                    // A range label must not be the last parameter, because get(i + 1) would then
                    // throw IndexOutOfBoundsException. With a label value of 60 and a next value
                    // of 5, the entry reads "60 (+/-5)" and uses the label's unit.
                    final ParameterType parameterType2 = (ParameterType)parameter.get(i + 1);
                    printRow.addName("Target TM Range");
                    printRow.addUnit(parameterType.getUnit());
                    printRow.addValue(String.valueOf(parameterType.getValue()) + " (+/-" + parameterType2.getValue() + ")");
                    printRow.addSecondValue("na");
                    rowInc = true;
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("TARGET_TA_RADIOBTN"))) {
                    final ParameterType parameterType3 = (ParameterType)parameter.get(i + 1);
                    printRow.addName("Target TaOpt Range");
                    printRow.addUnit(parameterType.getUnit());
                    printRow.addValue(String.valueOf(parameterType.getValue()) + " (+/-" + parameterType3.getValue() + ")");
                    printRow.addSecondValue("na");
                    rowInc = true;
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("LENGTH_RANGE_LBL"))) {
                    // Length ranges are joined with a dash, so 18 and 25 print as "18-25".
                    final ParameterType parameterType4 = (ParameterType)parameter.get(i + 1);
                    printRow.addName("Length Range");
                    printRow.addUnit(parameterType.getUnit());
                    printRow.addValue(String.valueOf(parameterType.getValue()) + "-" + parameterType4.getValue());
                    printRow.addSecondValue("na");
                    rowInc = true;
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("AMPLICON_LBL"))) {
                    // Amplicon ranges, and probe length ranges further down, use the same "Length
                    // Range" name as primer lengths.
                    final ParameterType parameterType5 = (ParameterType)parameter.get(i + 1);
                    printRow.addName("Length Range");
                    printRow.addUnit(parameterType.getUnit());
                    printRow.addValue(String.valueOf(parameterType.getValue()) + "-" + parameterType5.getValue());
                    printRow.addSecondValue("na");
                    rowInc = true;
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("TARGET_PRB_TM_LBL"))) {
                    final ParameterType parameterType6 = (ParameterType)parameter.get(i + 1);
                    printRow.addName("Probe TM Range");
                    printRow.addUnit(parameterType.getUnit());
                    printRow.addValue(String.valueOf(parameterType.getValue()) + " (+/-" + parameterType6.getValue() + ")");
                    printRow.addSecondValue("na");
                    rowInc = true;
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("TARGET_BEACON_TM_LBL"))) {
                    final ParameterType parameterType7 = (ParameterType)parameter.get(i + 1);
                    printRow.addName("Beacon TM Range");
                    printRow.addUnit(parameterType.getUnit());
                    printRow.addValue(String.valueOf(parameterType.getValue()) + " (+/-" + parameterType7.getValue() + ")");
                    printRow.addSecondValue("na");
                    rowInc = true;
                }
                else if (parameterType.getName().equals(PrintBundle.getValue("PROBE_LEN_LABEL"))) {
                    final ParameterType parameterType8 = (ParameterType)parameter.get(i + 1);
                    printRow.addName("Length Range");
                    printRow.addUnit(parameterType.getUnit());
                    printRow.addValue(String.valueOf(parameterType.getValue()) + "-" + parameterType8.getValue());
                    printRow.addSecondValue("na");
                    rowInc = true;
                }
                else {
                    // Any other parameter is copied as its own entry, with "na" as its second
                    // value.
                    printRow.addName(parameterType.getName());
                    printRow.addUnit(parameterType.getUnit());
                    printRow.addValue(parameterType.getValue());
                    printRow.addSecondValue("na");
                }
            }
            else {
                // Clears the flag after skipping one parameter, so a range consumes only its
                // single neighbour.
                rowInc = false;
            }
        }
        // Merges each pair with the same rules as getPropertyRows. The unit comes from the
        // internal parameter if one was seen, otherwise from the 3' end one.
        if (tracker.getHairpin3EndIndex() != -1 || tracker.getHairpinInternalIndex() != -1) {
            if (tracker.getHairpinInternalIndex() != -1) {
                printRow.setValue(tracker.getHairpinInternalValue(), tracker.getHairpinInternalIndex());
                printRow.setName("Hairpin Max", tracker.getHairpinInternalIndex());
                printRow.setUnit(((ParameterType)parameter.get(tracker.getHairpinInternalIndex())).getUnit(), tracker.getHairpinInternalIndex());
                if (tracker.getHairpin3EndIndex() != -1) {
                    printRow.setSecondValue(tracker.getHairpin3EndValue(), tracker.getHairpinInternalIndex());
                }
                else {
                    printRow.setSecondValue("na", tracker.getHairpinInternalIndex());
                }
            }
            else if (tracker.getHairpin3EndIndex() != -1) {
                printRow.setValue(tracker.getHairpin3EndValue(), tracker.getHairpin3EndIndex());
                printRow.setName("Hairpin Max", tracker.getHairpin3EndIndex());
                printRow.setUnit(((ParameterType)parameter.get(tracker.getHairpin3EndIndex())).getUnit(), tracker.getHairpin3EndIndex());
                printRow.setSecondValue("na", tracker.getHairpin3EndIndex());
            }
        }
        // Self dimer values are merged under the label "Self Dimer Max".
        if (tracker.getSelfDimer3EndIndex() != -1 || tracker.getSelfDimerInternalIndex() != -1) {
            if (tracker.getSelfDimerInternalIndex() != -1) {
                printRow.setValue(tracker.getSelfDimerInternalValue(), tracker.getSelfDimerInternalIndex());
                printRow.setName("Self Dimer Max", tracker.getSelfDimerInternalIndex());
                printRow.setUnit(((ParameterType)parameter.get(tracker.getSelfDimerInternalIndex())).getUnit(), tracker.getSelfDimerInternalIndex());
                if (tracker.getSelfDimer3EndIndex() != -1) {
                    printRow.setSecondValue(tracker.getSelfDimer3EndValue(), tracker.getSelfDimerInternalIndex());
                }
                else {
                    printRow.setSecondValue("na", tracker.getSelfDimerInternalIndex());
                }
            }
            else if (tracker.getSelfDimer3EndIndex() != -1) {
                printRow.setValue(tracker.getSelfDimer3EndValue(), tracker.getSelfDimer3EndIndex());
                printRow.setName("Self Dimer Max", tracker.getSelfDimer3EndIndex());
                printRow.setUnit(((ParameterType)parameter.get(tracker.getSelfDimer3EndIndex())).getUnit(), tracker.getSelfDimer3EndIndex());
                printRow.setSecondValue("na", tracker.getSelfDimer3EndIndex());
            }
        }
        // Cross dimer values are merged under the label "Cross Dimer Max".
        if (tracker.getCrossDimer3EndIndex() != -1 || tracker.getCrossDimerInternalIndex() != -1) {
            if (tracker.getCrossDimerInternalIndex() != -1) {
                printRow.setValue(tracker.getCrossDimerInternalValue(), tracker.getCrossDimerInternalIndex());
                printRow.setName("Cross Dimer Max", tracker.getCrossDimerInternalIndex());
                printRow.setUnit(((ParameterType)parameter.get(tracker.getCrossDimerInternalIndex())).getUnit(), tracker.getCrossDimerInternalIndex());
                if (tracker.getCrossDimer3EndIndex() != -1) {
                    printRow.setSecondValue(tracker.getCrossDimer3EndValue(), tracker.getCrossDimerInternalIndex());
                }
                else {
                    printRow.setSecondValue("na", tracker.getCrossDimerInternalIndex());
                }
            }
            else if (tracker.getCrossDimer3EndIndex() != -1) {
                printRow.setValue(tracker.getCrossDimer3EndValue(), tracker.getCrossDimer3EndIndex());
                printRow.setName("Cross Dimer Max", tracker.getCrossDimer3EndIndex());
                printRow.setUnit(((ParameterType)parameter.get(tracker.getCrossDimer3EndIndex())).getUnit(), tracker.getCrossDimer3EndIndex());
                printRow.setSecondValue("na", tracker.getCrossDimer3EndIndex());
            }
        }
        printRow.completeRows();
        return printRow;
	}

	@Override
	public List getAllRows() {
		allRows = new ArrayList();
        List sequenceRows = this.getSequenceRows();
        if (sequenceRows != null) {
            allRows.addAll(sequenceRows);
        }
        List reactionRows = this.getReactionRows();
        if (reactionRows != null) {
            allRows.addAll(reactionRows);
        }
        List primerRows = this.getPrimerRows();
        if (primerRows != null) {
            allRows.addAll(primerRows);
        }
        // getProbeRows is passed null for its sequence type.
        List probeRows = this.getProbeRows(null);
        if (probeRows != null) {
            allRows.addAll(probeRows);
        }
        List blastRows = this.getBlastRows();
        if (blastRows != null) {
            allRows.addAll(blastRows);
        }
        return allRows;
	}

	public PrintRow getExtraRows(List parameter) {
		return null;
	}

	@Override
	public int getSequenceLength() {
		String sLength = sequenceLength;
        int len = 0;
        try {
            final NumberFormat parse = NumberFormat.getInstance();
            len = parse.parse(sLength).intValue();
        }
        catch (Exception parse2) {
            parse2.printStackTrace();
        }
        return len;
	}

	public List getBlastRows() {
		// Returns null when the report has no blast search parameters. Otherwise it returns one
		// row built from the complete-sequence blast parameters.
		List rowList = new ArrayList();
        if (this.report.getBlastSearchParameters() == null) {
            return null;
        }
        PrintRow parameterRow = this.getParameterRows(this.report.getBlastSearchParameters().getCompleteSeqBlastParam().getParameter(), null);
        rowList.add(parameterRow);
        // As in getReactionRows, the title is set on the row object after it has already been
        // placed in the list.
        parameterRow.setTitle("Blast Search Parameters");
        return rowList;
	}

	public AppReport getReport() {
		return report;
	}

}
