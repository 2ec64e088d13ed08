package com.braderen.common.print.data;

/**
 * The advanced print preferences: the author name and the comments printed on a report.
 */
public class AdvPrintParameters implements java.io.Serializable
{
	private String itsAuthorName = "";

	private String itsComments = "";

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
}
