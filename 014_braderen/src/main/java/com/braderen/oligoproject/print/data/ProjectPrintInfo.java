package com.braderen.oligoproject.print.data;

import java.text.DateFormat;
import java.util.Date;

/**
 * What a printed report tells about its project: the project name, the accession number of the
 * first selected sequence and the application that made it (the managers' updateProjectPrintInfo),
 * with the author and comments of the advanced print parameters. The assay print parameters put
 * it into the report data under key 46, where the exporters read the header, footer and comments.
 */
public class ProjectPrintInfo
{
	private String itsProjectName;
	private String itsSeqAccNo;
	private String itsSoftwareName;
	private String itsAuthorName = "";
	private String itsComments = "";

	public ProjectPrintInfo(String projectName, String seqAccNo, String softwareName)
	{
		itsProjectName = projectName;
		itsSeqAccNo = seqAccNo;
		itsSoftwareName = softwareName;
	}

	public String getProjectName()
	{
		return itsProjectName;
	}

	public String getSeqAccNo()
	{
		return itsSeqAccNo;
	}

	public String getSoftwareName()
	{
		return itsSoftwareName;
	}

	public String getAuthorName()
	{
		return itsAuthorName;
	}

	public void setAuthorName(String authorName)
	{
		itsAuthorName = authorName;
	}

	public String getComments()
	{
		return itsComments;
	}

	public void setComments(String comments)
	{
		itsComments = comments;
	}

	/**
	 * The report header: the author, the application name as the title, the project and the
	 * sequence accession number.
	 */
	public PrintReportHeader prepareReportHeader()
	{
		PrintReportHeader header = new PrintReportHeader();
		header.setAuthor(itsAuthorName);
		header.setReportTitle(itsSoftwareName);
		header.setProjectName(itsProjectName);
		header.setSeqAccNo(itsSeqAccNo);
		return header;
	}

	/**
	 * The report footer: the application name and today's date.
	 */
	public PrintReportFooter prepareReportFooter()
	{
		PrintReportFooter footer = new PrintReportFooter();
		footer.setAppTag(itsSoftwareName);
		footer.setDate(DateFormat.getDateInstance(DateFormat.LONG).format(new Date()));
		return footer;
	}
}
