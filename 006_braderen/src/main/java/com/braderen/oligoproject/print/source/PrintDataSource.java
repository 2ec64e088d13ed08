package com.braderen.oligoproject.print.source;

import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;

import java.util.List;

/**
 * Supplies the rows, header, footer and oligo cells of a report to the print manager.
 */
public interface PrintDataSource {

	public List getProbeRows(String seqType);

	public List getPrimerRows();

	public PrintReportHeader getHeaderInfo();

	public PrintReportFooter getFooterInfo();

	public List getSequenceRows();

	public List getReactionRows();

	public List getOligoRows();

	public String getReportComments();

	public List getAllRows();

	public int getSequenceLength();
}
