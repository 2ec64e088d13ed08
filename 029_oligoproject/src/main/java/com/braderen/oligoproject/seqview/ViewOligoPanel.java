package com.braderen.oligoproject.seqview;

import com.braderen.common.general.utility.d;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ViewOligoPanel extends JPanel
{

	/**
	 * Single stranded
	 */
	private boolean isSingle = true;

	/**
	 * Default 10 base group display
	 */
	private boolean is3Group = false;

	/**
	 * the panel which used for display sequence bases 
	 */
	private SeqViewPanel itsSeqPanel;

	/**
	 * scroll bar of base panel
	 */
	private JScrollPane itsScBar;

	/**
	 * view area of scroll bar
	 */
	private JViewport itsViewPort;

	/**
	 * temp area
	 */
	private JTextArea itsTempArea;
	
	JPopupMenu itsCopyPopupMenu = new JPopupMenu();
	
	/**
	 * Copy primer action
	 */
	Action itsCopyPrimerAction;
	
	/**
	 * Copy probe action
	 */
	Action itsCopyProbeAction;
	
	/**
	 * Copy sequence action
	 */
	Action itsCopySeqAction;

	/**
	 * Constructor
	 */
	public ViewOligoPanel()
	{
		initializeComponents();
		setPanelLayout();
		
		// On resize the scroll bar is shown only when there are bases, then the view is realigned
		// to the new size.
		this.addComponentListener(new ComponentAdapter() {
			//Resize
			public void componentResized(final ComponentEvent e) {
				//hide the scroll bar when the label has nothing in it.
				if(itsSeqPanel.getBases().length() == 0) {
					itsScBar.setVisible(false);
				} else {
					itsScBar.setVisible(true);
				}
				updateView();
			}

		});
	}

	/**
	 * Load sequence with the input information
	 * 
	 * @param bases
	 *            bases of sequence
	 * @param imagelist
	 *            all the images included in the sequence including primers and
	 *            probe
	 */
	public void load(final String bases, List imagelist)
	{
		itsSeqPanel.setBases(bases);
		itsSeqPanel.setImageDataList(imagelist);
		// The two-argument load always clears any repeat masks from an earlier load.
		itsSeqPanel.setRepeatMaskList(new ArrayList());
		
		// The scroll bar is shown only when the sequence spans more than one page.
		itsScBar.setVisible(itsSeqPanel.isMoreThanOnePage());

		updateView();
	}

	/**
	 * Load sequence with the input information
	 * 
	 * @param bases
	 *            bases of sequence
	 * @param imagelist
	 *            all the images included in the sequence including primers and
	 *            probe
	 * @param maskList
	 *            List of Mask
	 */
	public void load(String bases, List imagelist, List maskList)
	{
		itsSeqPanel.setBases(bases);
		itsSeqPanel.setImageDataList(imagelist);
		itsSeqPanel.setRepeatMaskList(maskList);
		
		itsScBar.setVisible(itsSeqPanel.isMoreThanOnePage());

		updateView();
	}

	/**
	 * Update the information of seq base panel's scroll view
	 */
	private void updateView()
	{

		// set base per block according to update status
		if (!is3Group)
		{
			itsSeqPanel.setBasesPerBlock(10);
		}
		else
		{
			itsSeqPanel.setBasesPerBlock(3);
		}

		// the line number of the visible part that we want to place in viewport
		int nVisibleLine = itsSeqPanel.scrollBaseToVisibleOligo() - 1;
		int nMaxVisibleIndex;

		// if the line number of index will result in the out of bounds of
		// the whole sequence base, we make it in sequence bases string.
		if ((nVisibleLine + itsSeqPanel.getLinesPerPage()) > itsTempArea.getRows())
		{
			nMaxVisibleIndex = Math.max(itsTempArea.getRows() - itsSeqPanel.getLinesPerPage(), 0);
		}
		else
		{
			// otherwise, the default starting index is line of the visible part
			nMaxVisibleIndex = Math.max(nVisibleLine, 0);
		}

		Point viewPoint = itsViewPort.getViewPosition();


		// Each text-area row is taken as 25 pixels high here, so line 4 maps to y = 100; the x
		// position is kept as it was.
		viewPoint = new Point((int) viewPoint.x, nMaxVisibleIndex * 25);
		itsViewPort.setViewPosition(viewPoint);

		// Bases are only scrolled when the sequence has non-blank content; an empty or
		// whitespace-only sequence leaves the seq panel as it is.
		if (itsSeqPanel.getBases().trim().length() != 0)
		{
			itsSeqPanel.scrollBases(itsViewPort);
		}

		// remove all the base selected
		itsSeqPanel.removeSelection();
		
		itsSeqPanel.initPopUp();
	}

	/**
	 * Initialize components in the sequence view
	 */
	protected void initializeComponents()
	{
		// The text area is never shown; it only gives the scroll pane a view whose row count
		// matches the sequence line count, so the scroll bar range mirrors the sequence.
		itsTempArea = new JTextArea()
		{
			protected int getRowHeight()
			{
				// Row height follows the seq panel's character height plus 3 pixels, so the text
				// area's scroll extent tracks the drawn sequence lines.
				return itsSeqPanel.getCharHeight() + 3;
			}
		};
		// get rid of the border around the text area
		itsTempArea.setBorder(null);
		itsTempArea.setEditable(false);

		// the temp text area is only used for get the desired the useful
		// view area to do
		// scroll thing.
		itsTempArea.setVisible(false);

		// White text on white background keeps any stray content of the hidden area from showing.
		itsTempArea.setBackground(Color.white);
		itsTempArea.setForeground(Color.white);

		itsScBar = new JScrollPane(itsTempArea,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// get rid of the border around the scroll bar
		itsScBar.setBorder(null);

		itsTempArea.setColumns(2);

		// not show the scroll bar the first place
		itsScBar.setPreferredSize(new Dimension((int) itsScBar
				.getPreferredSize().getHeight(), 2));

		itsViewPort = itsScBar.getViewport();

		// change the base display when the view port changes
		itsViewPort.addChangeListener(new ChangeListener()
		{
			public void stateChanged(final ChangeEvent _e)
			{
				try
				{
					// Scroll events arriving while this panel is hidden are ignored, and any
					// exception thrown while scrolling bases is swallowed.
					if (isVisible())
					{
						itsSeqPanel.scrollBases(itsViewPort);

					}
				}
				catch (Exception err)
				{
					// ignore exception.
				}
			}
		});

		// default format for base display is 10 each group
		itsSeqPanel = new SeqViewPanel(this, 10, itsViewPort);

		// this have to be called for get how many lines the temp text area
		// have.
		itsTempArea.setRows(itsSeqPanel.getLinesCount());
	}

	/**
	 * change the format of based display between 10 base group display and 3
	 * base group display.
	 * 
	 * @return true if it was 3 base group display before the change, false if
	 *         it was 10 base group display
	 */
	public boolean updateState()
	{

		boolean bOld;

		bOld = is3Group;

		// 10 base group is the default format
		if (is3Group)
		{
			itsSeqPanel.setBasesPerBlock(10);
		}
		else
		{

			itsSeqPanel.setBasesPerBlock(3);
		}

		is3Group = !is3Group;

		return bOld;
	}

	/**
	 * change the format of based display between Single-Stranded and
	 * Doule-Stranded.
	 * 
	 * @return true if it was Single-Stranded before the change, false if it
	 *         was Doule-Stranded
	 */
	public boolean updateStarand()
	{

		boolean bOld;

		bOld = isSingle;

		// Passing the old isSingle makes the panel double stranded when it was single, and the
		// reverse.
		itsSeqPanel.setDoubleStranded(isSingle);

		isSingle = !isSingle;

		return bOld;
	}

	/**
	 * set layout for the panel which used to display sequence
	 */
	protected void setPanelLayout()
	{
		setLayout(new BorderLayout());

		// give a lowered bevel border for the sequence view panel.
		itsSeqPanel.setBorder(BorderFactory.createLoweredBevelBorder());

		add(itsSeqPanel, BorderLayout.CENTER);
		add(itsScBar, BorderLayout.EAST);
	}

	/**
	 * set the number of lines for the temp text area from the line count of
	 * the sequence base panel
	 * 
	 * @param nLines
	 *            not used
	 */
	public void setLinesCount(final int nLines)
	{
		// The argument is ignored; rows come from the seq panel's current line count, never below
		// 0.
		itsTempArea.setRows(Math.max(itsSeqPanel.getLinesCount(), 0));

		return;
	}

	/**
	 * get temp text area
	 * 
	 * @return temp text area
	 */
	public JTextArea getTextArea()
	{
		return itsTempArea;
	}

	/**
	 * get the status of 3 group display
	 * 
	 * @return true if 3 base group display selected, false if 10 base group
	 *         display selected
	 */
	public boolean is3Group()
	{
		return is3Group;
	}

	/**
	 * get the status of Single stranded
	 * 
	 * @return true if Single stranded selected, false of Doule stranded
	 *         selected
	 */
	public boolean isSingleStrand()
	{
		return isSingle;
	}

	/**
	 * get the sequence base panel
	 * 
	 * @return the sequence base panel
	 */
	public SeqViewPanel getSeqViewPanel()
	{
		return itsSeqPanel;
	}

	/**
	 * Get image data list
	 * 
	 * @return imagelist
	 */
	public List getImageDataList()
	{
		return itsSeqPanel.getImageDataList();
	}

	/**
	 * Returns bases of the sequence
	 * 
	 * @return bases
	 */
	public String getBases()
	{
		return itsSeqPanel.getBases();
	}

	/**
	 * Represent copy function for oligo image
	 * 
	 */
	class OligoCopyListerner implements MouseListener
	{

		/**
		 * @param e
		 */
		public void mouseClicked(final MouseEvent e)
		{
		}

		/**
		 * @param e
		 */
		public void mouseEntered(final MouseEvent e)
		{
		}

		/**
		 * @param e
		 */
		public void mouseExited(final MouseEvent e)
		{
		}

		/**
		 * @param e
		 */
		public void mousePressed(final MouseEvent e)
		{
		}

		/**
		 * @param e
		 */
		public void mouseReleased(final MouseEvent e)
		{
			itsCopyPopupMenu.show();
		}
	}
	
	/**
	 * Builds the copy menu with a single sequence copy entry.
	 */
	private void initPopupMenu()
	{
		itsCopySeqAction = new AbstractAction("Copy " + "Sequence")
		{
			public void actionPerformed(final ActionEvent e)
			{
				
				d.new_("AAAAAAAAAAAAAAAAAAa");
				
			}
		};

		itsCopyPopupMenu.add(itsCopySeqAction);
	}
}
