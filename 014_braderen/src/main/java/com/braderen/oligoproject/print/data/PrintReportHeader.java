package com.braderen.oligoproject.print.data;

/**
 * The header of a printed report: author, report title, project name and the accession number
 * of the sequence the report is about (ProjectPrintInfo.prepareReportHeader).
 */
public class PrintReportHeader
{
	private String itsAuthor = "";
	private String itsReportTitle = "";
	private String itsProjectName = "";
	private String itsSeqAccNo = "";

	public String getAuthor()
	{
		return itsAuthor;
	}

	public void setAuthor(String author)
	{
		itsAuthor = author;
	}

	public String getReportTitle()
	{
		return itsReportTitle;
	}

	public void setReportTitle(String reportTitle)
	{
		itsReportTitle = reportTitle;
	}

	public String getProjectName()
	{
		return itsProjectName;
	}

	public void setProjectName(String projectName)
	{
		itsProjectName = projectName;
	}

	public String getSeqAccNo()
	{
		return itsSeqAccNo;
	}

	public void setSeqAccNo(String seqAccNo)
	{
		itsSeqAccNo = seqAccNo;
	}
}
