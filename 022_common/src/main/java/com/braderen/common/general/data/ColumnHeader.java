package com.braderen.common.general.data;

/**
 * The header value of one result table column: a HeaderUnitModel (title, and the unit as second
 * line, such as "bp") with the images a sortable header shows unsorted (plain) and for the up and
 * down sort directions. toString() gives the title, so column lookups by name see the title.
 */
public class ColumnHeader extends HeaderUnitModel
{
	private String itsUpImage;

	private String itsDownImage;

	private String itsPlainImage;

	public ColumnHeader()
	{
		this("");
	}

	public ColumnHeader(String title)
	{
		this(title, "");
	}

	public ColumnHeader(String title, String subtitle)
	{
		this(title, subtitle, "", "", "");
	}

	public ColumnHeader(String title, String upImage, String downImage, String plainImage)
	{
		this(title, "", upImage, downImage, plainImage);
	}

	public ColumnHeader(String title, String subtitle, String upImage, String downImage, String plainImage)
	{
		super(title, subtitle);
		itsUpImage = upImage;
		itsDownImage = downImage;
		itsPlainImage = plainImage;
	}

	public String getTitle()
	{
		return itsHeader;
	}

	public String getSubtitle()
	{
		return itsUnit;
	}

	public String getUpImage()
	{
		return itsUpImage;
	}

	public String getDownImage()
	{
		return itsDownImage;
	}

	public String getPlainImage()
	{
		return itsPlainImage;
	}

	public String toString()
	{
		return itsHeader;
	}
}
