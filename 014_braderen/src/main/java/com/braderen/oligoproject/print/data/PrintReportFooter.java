package com.braderen.oligoproject.print.data;

/**
 * The footer of a printed report: the application tag and the date the report was made
 * (ProjectPrintInfo.prepareReportFooter).
 */
public class PrintReportFooter
{
	private String itsAppTag = "";
	private String itsDate = "";

	public String getAppTag()
	{
		return itsAppTag;
	}

	public void setAppTag(String appTag)
	{
		itsAppTag = appTag;
	}

	public String getDate()
	{
		return itsDate;
	}

	public void setDate(String date)
	{
		itsDate = date;
	}
}
