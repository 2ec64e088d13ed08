package com.braderen.oligoproject.seqview.export.html;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.util.List;

/**
 * Holds the options for one HTML export of the listed items.
 */
public class HtmlExportSettings {

	private List items;
	/**
	 * This default is overwritten the first time getOutputFile is called.
	 */
	private String outputFile = "C:\\Output.html";
	private String prefix = "";
	private String suffix = "";
	private boolean includeSense = false;
	private boolean includeAntiSense = false;
	private boolean includeLegend = false;
	private List selectedOligos;
	private ViewOligoPanel sourcePanel;
	private String title = "";

	public HtmlExportSettings(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public boolean isIncludeLegend() {
		return includeLegend;
	}

	public void setIncludeLegend(boolean includeLegend) {
		this.includeLegend = includeLegend;
	}

	public boolean isIncludeSense() {
		return includeSense;
	}

	public void setIncludeSense(boolean includeSense) {
		this.includeSense = includeSense;
	}

	public boolean isIncludeAntiSense() {
		return includeAntiSense;
	}

	public void setIncludeAntiSense(boolean includeAntiSense) {
		this.includeAntiSense = includeAntiSense;
	}

	public List getSourceItems() {
		return items;
	}

	public String getOutputFile() {
		// The output path is always rebuilt from prefix and suffix, which replaces any value set
		// by setOutputFile or setOutputFilePath.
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

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setOutputFilePath(String path) {
		this.outputFile = path;
	}

}
