package com.braderen.oligoproject.print.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a laid-out report, in print order.
 */
public class PrintData
{
	private List itsPages = new ArrayList();

	public void addPage(PrintPage page)
	{
		itsPages.add(page);
	}

	public PrintPage getPage(int index)
	{
		return (PrintPage) itsPages.get(index);
	}

	public int getPageCount()
	{
		return itsPages.size();
	}
}
