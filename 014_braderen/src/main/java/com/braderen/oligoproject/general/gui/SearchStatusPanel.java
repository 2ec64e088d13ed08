package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * This class creates a "View" panel
 */
public abstract class SearchStatusPanel extends ViewPanel
{
	protected TableModel itsRowHeaderModel;

	/** the assigned application mode */
	protected int itsAppMode;

	/**
	 * set the assigned application mode
	 * @param aAppMode - application mode
	 */
	public void setAppMode(int aAppMode)
	{
		itsAppMode = aAppMode;
	}

	/**
	 * get the assigned application mode
	 * @return assigned application mode
	 */
	public int getAppMode()
	{
		return itsAppMode;
	}

	// GREEN, ORANGE, and MAROON colors
	protected Color itsGreenColor = new Color(30, 150, 0);

	protected Color itsOrangeColor = new Color(255, 80, 0);

	protected Color itsMaroonColor = new Color(0.75f, 0.0f, 0.30f);

	protected String itsToolTipText = "";

	/** the scrollpane. */
	protected JScrollPane itsScrollPane;

	/**
	 * Set header images
	 *  
	 */
	protected abstract void setHeaderImages();

	/**
	 * Set header tool tip text
	 */
	protected abstract void setHeaderToolTips(MouseEvent event);

	/**
	 * Constructor
	 * @param aTableModel -
	 *            table model of the view table
	 * @param aRowHedModel -
	 *            table model of the row header
	 * @param includeRowHeader -
	 *            whether the row header is shown
	 */
	public SearchStatusPanel(PDefaultTableModel aTableModel, TableModel aRowHedModel, boolean includeRowHeader)
	{
		// init() calls the abstract setHeaderImages() from this constructor, so a subclass
		// override runs before the subclass's own field initializers.
		super(aTableModel);
		// In order to show header
		JTableHeader aHeader = itsTable.getTableHeader();
		itsTableModel.addHeaderListener(aHeader);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		itsScrollPane = new JScrollPane(itsTable);
		add(itsScrollPane);

		init();
		addProbePopupMenu();
		// Must be assigned before setScrollPaneProperty, which builds the row header table from
		// it.
		itsRowHeaderModel = aRowHedModel;
		setScrollPaneProperty(includeRowHeader);
	}
	
	/**
	 * constructor used for genome view.
	 * @param aTableModel
	 */
	public SearchStatusPanel(PDefaultTableModel aTableModel)
	{
		// This constructor creates no scroll pane and does not run init(), so itsScrollPane stays
		// null and the scroll value methods cannot be used.
		super(aTableModel);
	}
	
	/**
	 * constructor used for Subsequence View.
	 * @param aTableModel
	 */
	public SearchStatusPanel(PDefaultTableModel aTableModel, boolean includeRowHeader)
	{
		super(aTableModel);
		// In order to show header
		JTableHeader aHeader = itsTable.getTableHeader();
		itsTableModel.addHeaderListener(aHeader);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		itsScrollPane = new JScrollPane(itsTable);
		add(itsScrollPane);

		init();
		addProbePopupMenu();
	}

	/**
	 * To set the vertical scroll bar value of the tabbed panel, which helps to
	 * align its scroll position with that of another tabbed panel.
	 */
	public void setScrollValue(int aScrollBarValue)
	{
		itsScrollPane.getVerticalScrollBar().setValue(aScrollBarValue);

	}

	/**
	 * To get the value of the scroll bar for the current tabbed panel.
	 * 
	 * @return the value of scrollbar value of the current tabbed panel.
	 */
	public int getScrollValue()
	{
		int tempScrollValue = 0;
		return (tempScrollValue = itsScrollPane.getVerticalScrollBar().getValue());
	}

	/*
	 * Initialize the View Panel
	 *  
	 */
	private void init()
	{
		JTableHeader aHeader = itsTable.getTableHeader();

		Dimension aHeaderSize = aHeader.getPreferredSize();
		aHeader.setPreferredSize(new Dimension(aHeaderSize.width, 20));
		setHeaderImages();
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		/*
		 * Add mouse motion listener to header
		 */
		aHeader.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e)
			{
				setHeaderToolTips(e);
			}

		});
	}

	protected void setColumnSize()
	{

		FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());
		// The table must have a column whose identifier is the ACCESSION_LBL text;
		// JTable.getColumn throws IllegalArgumentException otherwise.
		itsTable.getColumn((com.braderen.oligoproject.MenuBundle.getValue("ACCESSION_LBL")))
				.setPreferredWidth(fontMetrics.stringWidth((com.braderen.oligoproject.MenuBundle.getValue("ACCESSION_LBL"))));
	}

	/**
	 * Adds the row header and the upper left corner label to the scroll pane.
	 * @param yep - whether the row header is included
	 *  
	 */
	private void setScrollPaneProperty(boolean yep)
	{
		if (yep) {
			JTable rowHeaderTable = new JTable(itsRowHeaderModel);
			// The row header model must have a column with this identifier, or getColumn throws
			// IllegalArgumentException.
			rowHeaderTable.getColumn("").setPreferredWidth(50);
			rowHeaderTable.setRowSelectionAllowed(false);
			rowHeaderTable.setEnabled(false);
			rowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
			// The AWT button is never shown; it only supplies the platform button color for the
			// row header background.
			Button aButton = new Button("");//temporary Button
			Color c = aButton.getBackground();
			rowHeaderTable.setBackground(c);
			JPanel aPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			aPanel.add(rowHeaderTable);
			itsScrollPane.setRowHeaderView(aPanel);

			JLabel corner = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
			corner.setToolTipText(com.braderen.oligoproject.MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel cornerPanel = new JPanel(new BorderLayout());
			cornerPanel.add(corner, BorderLayout.CENTER);
			cornerPanel.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, cornerPanel);
		}
	}

}
