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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Base class for status panels.  Almost all behavior found in this class
 * pertains to its JTable.  Within this class the table is refered to as
 * <code>itsTable</code>.
 */
public abstract class SearchStatusPanel extends ViewPanel
{
    // a table model for the row header table of this panel's scroll pane.
    protected TableModel itsRowHeaderModel; 

    // mode of the application
    protected int itsAppMode;
    
    /**
     * Shared status colors for subclasses; the values are fixed here.
     */
    protected Color itsGreenColor   = new Color(30,150,0);
    protected Color itsOrangeColor  = new Color(255,80,0);
	protected Color itsMaroonColor  = new Color(.75f, 0.0f, 0.3f);
	
    protected String itsToolTipText ="";
    
    protected JScrollPane itsScrollPane;


    /**
     * Call-back for mouse motion events on the table header.
     */
    protected abstract void setHeaderToolTips(MouseEvent evt);
    protected abstract void setHeaderImages();
    
    /* set the application mode */
    public void setAppMode (int mode) {
    	itsAppMode = mode;
    }
    
    /* get the application mode */
    public int getAppMode () {
    	return itsAppMode;
    }
    
    /**
     * Creates the panel with the given table model and row header model.
     * The row header and its corner are only added when
     * <code>displayRowHeaderGlassPane</code> is <code>true</code>.
     */
	public SearchStatusPanel(PDefaultTableModel tableModel,
							TableModel rowHeaderModel,
							boolean displayRowHeaderGlassPane)
	{
		super(tableModel);
		
		// get the JTableHeader associated with the table
		JTableHeader theHeader = itsTable.getTableHeader();
		
		// add the table model as a listener of mouse events on the header
		itsTableModel.addHeaderListener(theHeader);
		
		// The layout must be set before the scroll pane is added, and the table must live inside
		// itsScrollPane, because the scroll accessors and the row header all go through it.
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		// create a scroll pane and add the table to the pane
		itsScrollPane = new JScrollPane( itsTable );
		add(itsScrollPane);
		
        // init calls the abstract setHeaderImages before the subclass constructor has run, so
        // subclass implementations must not rely on their own fields being set yet.
        init();
        addProbePopupMenu();

        // set the instance var (may possibly be null).
        itsRowHeaderModel = rowHeaderModel;

	    // set the scroll pane's properties
		setScrollPaneProperty(displayRowHeaderGlassPane);

	}
	
    /**
     * Sets the view portion of the scrollPane to the given scroll value.
     *
     * @param scrollValue The amount to scroll the viewport.
     *
     */
	public void setScrollValue(int scrollValue)
	{
	    // get the vertical scroll bar of the viewport
	    javax.swing.JScrollBar scrollBar = 
	        itsScrollPane.getVerticalScrollBar();
	    
	    // set the scroll bar's value to the scroll passed in
	    scrollBar.setValue(scrollValue);
	}
	
    /**
     * Returns the amount that the view port is currently scrolled. 
     *
     * @return The scroll value for the view port.
     *
     * @see #setScrollValue(int)
     *
     */
	public int getScrollValue()
	{
	    // get the vertical scroll bar of the scroll pane
	    javax.swing.JScrollBar scrollBar = 
	        itsScrollPane.getVerticalScrollBar();
	    
	    return scrollBar.getValue();
	}
	
    /**
     * Inits this panel.
     */
    private void init()
    {
		JTableHeader header = itsTable.getTableHeader();
		
		// adjust the preferred size of the header
		Dimension d = header.getPreferredSize();
		Dimension newDimension = new Dimension( d.width, 20  );
		header.setPreferredSize( newDimension );
		
 		// Called from the base constructor, so subclass implementations must not depend on
 		// subclass fields.
 		setHeaderImages();
 		
		// set up the column header
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		header.addMouseMotionListener( new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt) {
    			setHeaderToolTips(evt);
    		}});
		
		setColumnSize();
    }
    
    protected void setColumnSize()
    {
		FontMetrics fm = itsTable.getFontMetrics( itsTable.getFont() );

		// getColumn throws IllegalArgumentException if the model has no column with this localized
		// header, so every table model used here must have an accession column titled this way.
		itsTable.getColumn(MenuBundle.getValue("ACCESSION_LBL")).	        
            setPreferredWidth(
            fm.stringWidth( MenuBundle.getValue("ACCESSION_LBL")));
    }
    
    /**
     * Sets the properties of this panel's scroll pane.
     *
     * @param displayRowHeaderGlassPane The corner and row header should
     *        be added if this paramter is <code>true</code>.  Otherwise,
     *        the row header and corner are not added.
     *
     */
    private void setScrollPaneProperty(
        boolean displayRowHeaderGlassPane)
    {
        if (displayRowHeaderGlassPane) {
			// The row header model is required when displayRowHeaderGlassPane is true, and it must
			// have a column titled "" or getColumn throws. The table is disabled so it scrolls
			// with the main table but never takes selection.
			JTable tmpTable = new JTable( itsRowHeaderModel );
			// set the column size to 50
			tmpTable.getColumn("").setPreferredWidth(50); 
			tmpTable.setRowSelectionAllowed( false );
			tmpTable.setEnabled( false );  
			// use a raised bevel border
			tmpTable.setBorder(BorderFactory.createRaisedBevelBorder());
			// set the background color to be that of a button
			tmpTable.setBackground( (new Button("")).getBackground() );
			// create a panel to store the temp table
			JPanel rowHeader = new JPanel( new FlowLayout(FlowLayout.LEFT,0,0) );
			// add the rowheader table to the scrollPane
			rowHeader.add( tmpTable );
			itsScrollPane.setRowHeaderView( rowHeader );
			
		    // label corner compt.
			// create a corner panel
			JLabel cornerComp = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), JLabel.CENTER);
			cornerComp.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel cornerPanel = new JPanel(new BorderLayout());
			// add the component to its center
			cornerPanel.add( cornerComp, BorderLayout.CENTER );
			cornerPanel.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner( javax.swing.ScrollPaneConstants.UPPER_LEFT_CORNER, cornerPanel );	

	    }
      	
    }

}
