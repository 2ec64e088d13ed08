package com.braderen.oligoproject.print.data;

import java.util.List;

/**
 * One laid-out page of a printed report: the positioned print elements drawn on it and its
 * index (the print manager numbers pages from 1 as it closes them).
 */
public class PrintPage
{
	private List itsItems;
	private int itsPageIndex;

	public PrintPage(List items, int pageIndex)
	{
		itsItems = items;
		itsPageIndex = pageIndex;
	}

	public List getItems()
	{
		return itsItems;
	}

	public int getPageIndex()
	{
		return itsPageIndex;
	}
}
