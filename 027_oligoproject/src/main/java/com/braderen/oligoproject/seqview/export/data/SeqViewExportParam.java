/*
 * Carries the settings for exporting a sequence view: the source items, selected oligos, title,
 * flags and output path. The output path is built on request from a directory prefix and a
 * file-name suffix.
 */
package com.braderen.oligoproject.seqview.export.data;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.util.List;

public class SeqViewExportParam {

	private List items;
	private String outputFile = "C:\\Output.html";
	private String prefix = "";
	private String suffix = "";
	private boolean includeSense = false;
	private boolean includeAntiSense = false;
	private boolean includeLegend = false;
	private List selectedOligos;
	private ViewOligoPanel sourcePanel;
	private String title = "";

	public SeqViewExportParam(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * These accessors read and write includeLegend. The two methods that follow use includeSense
	 * and includeAntiSense in the same way.
	 */
	public boolean isTenBasesPerBlock() {
		return includeLegend;
	}

	public void set10BasesPerBlock(boolean includeLegend) {
		this.includeLegend = includeLegend;
	}

	public boolean isExportWithOligos() {
		return includeSense;
	}

	public void setExportWithOligos(boolean includeSense) {
		this.includeSense = includeSense;
	}

	public boolean isSingleStrand() {
		return includeAntiSense;
	}

	public void setSingleStranded(boolean includeAntiSense) {
		this.includeAntiSense = includeAntiSense;
	}

	public List getSourceItems() {
		return items;
	}

	public String getOutputFilePath() {
		// The path is rebuilt as prefix plus suffix on every call. Any value given to
		// setOutputFile or setOutputFilePath is therefore replaced here. With both parts left at
		// their empty defaults, the result is empty.
		outputFile = prefix + suffix;
		return outputFile;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	public List getSelectedOligos() {
		return selectedOligos;
	}

	public void setSelectedOligos(List selectedOligos) {
		this.selectedOligos = selectedOligos;
	}

	/**
	 * This returns only the suffix set by setExportFileName, without the prefix.
	 */
	public String getOutputFileName() {
		return suffix;
	}

	public void setExportFileName(String suffix) {
		this.suffix = suffix;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setExportFilePath(String prefix) {
		this.prefix = prefix;
	}

	public void setOutputFilePath(String path) {
		this.outputFile = path;
	}

}
