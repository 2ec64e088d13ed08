/*
 * Shows a sequence in a SeqViewPanel next to a hidden, read-only text area inside a scroll pane,
 * whose scroll bar stands in for the panel's own scrolling. The text area has one row per sequence
 * line, so the viewport's vertical offset maps to a line number; each viewport change calls
 * scrollBases, and updateView and updateCpGView move the viewport the other way, to keep the
 * wanted line showing. Loading methods push bases, image lists, CpG data or avoided-region ranges
 * into the panel, then call updateView. Flags for 3-base grouping and single strand are kept here
 * and pushed into the panel when toggled.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ViewOligoPanel extends JPanel {

	protected SeqViewPanel itsSeqPanel;
	protected SeqViewPanel itsTempRef;
	protected SeqViewMethylightPanel itsSeqViewMethylightPanel;
	protected TopFrame itsTopFrame;

	/**
	 * Current strand mode; updateStarand passes it to setDoubleStranded before flipping it, so the
	 * panel always lags this flag by one toggle.
	 */
	private boolean isSingle = true;
	/**
	 * When true the panel groups bases in blocks of 3, otherwise in blocks of 10, as reapplied on
	 * every updateView and updateCpGView.
	 */
	protected boolean is3Group = false;
	protected JScrollPane itsScBar;
	protected JViewport itsViewPort;
	/**
	 * Invisible text area used only as a scroll range; its row count follows the panel's line
	 * count and its row height the panel's character height plus 3.
	 */
	protected JTextArea itsTempArea;
	private boolean itsSeqTabSelected = false;
	private List itsCpGDataList = new ArrayList();
	private int itsLineNo = 0;
	int itsFromPos = -1;
	/**
	 * Sequence number used for the database lookups; -1 means none is selected, and avoided
	 * regions are then not loaded.
	 */
	int itsSelectedSeqNo = -1;

	public ViewOligoPanel() {
		// Components must exist before setPanelLayout adds them, and the resize listener reads
		// itsSeqPanel, which initializeComponents creates.
		initializeComponents();
		setPanelLayout();

		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent ce) {
				// An empty sequence hides the scroll bar on resize, whatever the page count.
				if (itsSeqPanel.getBases().length() == 0) {
					itsScBar.setVisible(false);
				} else {
					itsScBar.setVisible(true);
				}
				updateView();
			}
		});

	}

	public ViewOligoPanel(TopFrame tpFrame) {
		itsTopFrame = tpFrame;
		initializeComponents();
		setPanelLayout();

		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent ce) {
				if (itsSeqPanel.getBases().length() == 0) {
					itsScBar.setVisible(false);
				} else {
					itsScBar.setVisible(true);
				}
				updateView();
			}
		});

	}

	/**
	 * Sets bases and images, shows the scroll bar only when the sequence needs more than one page,
	 * and re-positions the view. Avoided regions are fetched only for non-blank bases, and only if
	 * setSelectedSeqNo was called first.
	 */
	public void load(String bases, List imageList) {
		itsSeqPanel.setBases(bases);
		itsSeqPanel.setImageDataList(imageList);
		itsScBar.setVisible(itsSeqPanel.isMoreThanOnePage());
		updateView();
                
                if (bases.trim().length()>0){
                    loadAvoidedRegionListForSeq();
                }

	}

	public void loadCpG(List itsCpGDataList) {
		// The argument, not the field of the same name, is passed on, and only a methylation panel
		// takes it; any other panel just gets updateView.
		if (itsSeqPanel instanceof SeqViewMethylightPanel) {
			itsSeqPanel.setCpGDataList(itsCpGDataList);
		}
		updateView();
	}

	public void loadCpGResults(String bases, List itsCpGDataList,
			List itsImageDataList, boolean isImageVisible) {
		if (itsSeqPanel instanceof SeqViewMethylightPanel) {
			itsSeqPanel.setBases(bases);
			itsSeqPanel.setCpGDataList(itsCpGDataList);
			// When images are hidden an empty list is given, so images from an earlier load are
			// cleared.
			if (isImageVisible) {
				itsSeqPanel.setImageDataList(itsImageDataList);
			} else {
				List itsList = new ArrayList();
				itsSeqPanel.setImageDataList(itsList);
			}
		}
		updateView();
	}

	public void loadBases(String bases) {

		itsSeqPanel.setBases(bases);
		itsScBar.setVisible(itsSeqPanel.isMoreThanOnePage());
		updateView();
		// The image list is cleared only after updateView, so clearing the bases also drops stale
		// images.
		if (bases.length() == 0)
			itsSeqPanel.setImageDataList(new ArrayList());
	}
        
        /**
         * Fetches homology, template, exon-junction and exon-region ranges for the selected
         * sequence and hands each to the panel. If any lookup throws, no setter runs and the panel
         * keeps its earlier ranges.
         */
        public void loadAvoidedRegionListForSeq(){
                List itsBlastSeqFeatList = new ArrayList();
                List itsTemplateSeqFeatList = new ArrayList();
                List itsHomologyRangeList = new ArrayList();
                List itsTemplateRangeList = new ArrayList();
                if (itsSelectedSeqNo  == -1){ return; }
                
	        if (itsSeqPanel instanceof SeqViewAvoidRegionsPanel){
                    try{
                        itsHomologyRangeList = DBModuleFactory.getBlastModuleInstance().getHomologyRangeList(itsSelectedSeqNo);
                        itsTemplateRangeList = DBModuleFactory.getTemplateStructModule().getTemplateRangeList(itsSelectedSeqNo);

                        itsBlastSeqFeatList = DBModuleFactory.getSeqFeatureModule().getExonsForJuctionRangeList(itsSelectedSeqNo);

                        itsTemplateSeqFeatList =   DBModuleFactory.getSeqFeatureModule().getExonRegionRangeList(itsSelectedSeqNo);

                        itsSeqPanel.setBlastRegionToFromList(itsHomologyRangeList);
                        itsSeqPanel.setTemplateRegionToFromList(itsTemplateRangeList);
                        itsSeqPanel.setExonsForJuctionList(itsBlastSeqFeatList);
                        itsSeqPanel.setExonRegionToFromList(itsTemplateSeqFeatList);
                        
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                    
                }
        }

	public void setSelectedSeqNo(int selectedSeqNo) {
		this.itsSelectedSeqNo = selectedSeqNo;
	}

        protected void updateView() {
        
	// update view based on the current visible region.

		if (!is3Group) {
			itsSeqPanel.setBasesPerBlock(10);
		} else {
			itsSeqPanel.setBasesPerBlock(3);
		}

		int itsTempLine = itsSeqPanel.scrollBaseToVisibleOligo() - 1;
		if (itsTempLine + itsSeqPanel.getLinesPerPage() > itsTempArea
	                .getRows()) {
				itsTempLine = Math.max(itsTempArea.getRows()
				- itsSeqPanel.getLinesPerPage(), 0);
		} else {
			itsTempLine = Math.max(itsTempLine, 0);
		}

		Point pt = itsViewPort.getViewPosition();
		Point itsTempPt = new Point();
		// At the top line a methylation panel is positioned by its CpG island instead of by oligo.
		if (itsTempLine == 0 && itsSeqPanel instanceof SeqViewMethylightPanel) {
			this.updateCpGView(itsFromPos);
		} else {
			itsTempPt = new Point(pt.x, itsTempLine
					* 25);
			pt = itsTempPt;
			itsViewPort.setViewPosition(pt);
		}

		itsSeqPanel.removeSelection();
	}

	protected void initializeComponents() {
		// initialize components

		itsTempArea = new JTextArea() {
			// Row height tracks the panel's font, so row count times row height spans the panel's
			// full content height.
			protected int getRowHeight() {
				return itsSeqPanel.getCharHeight() + 3;
			}
		};

		itsTempArea.setBorder(null);
		itsTempArea.setEditable(false);
		itsTempArea.setVisible(false);
		itsTempArea.setBackground(Color.white);
		itsTempArea.setForeground(Color.white);

		itsScBar = new JScrollPane(itsTempArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		itsScBar.setBorder(null);

		itsTempArea.setColumns(2);
		Dimension itsTempDim = new Dimension((int) itsScBar.getPreferredSize()
				.getHeight(), 2);

		itsScBar.setPreferredSize(itsTempDim);

		itsViewPort = itsScBar.getViewport();
		itsViewPort.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
				try {
					// Only a visible panel follows the scroll bar; any exception from scrollBases
					// is swallowed.
					if (isVisible())
						itsSeqPanel.scrollBases(itsViewPort);
				} catch (Exception e) {
				}
			}
		});
		
		// by default, the AvoidRegionsPanel will be used
		itsSeqPanel = new SeqViewAvoidRegionsPanel(this, 10, itsViewPort);

		// Gives the scroll range one row per line of the panel.
		itsTempArea.setRows(itsSeqPanel.getLinesCount());

	}

	public boolean updateState() {

		// update the sequence viewing panel with 3 group selection
		boolean is3GVisible = this.is3Group;

		// Sets the block size for the state being switched to, then flips the flag; returns the
		// state before the toggle.
		if (this.is3Group) {
			itsSeqPanel.setBasesPerBlock(10);
		} else {
			itsSeqPanel.setBasesPerBlock(3);
		}
		this.is3Group = !this.is3Group;

		if (itsSeqPanel instanceof SeqViewMethylightPanel) {
            this.updateCpGView(itsFromPos);
		}

		return is3GVisible;
	}
	
	public void setIs3Group(boolean isThreeGroup){
		this.is3Group = isThreeGroup;
	}

	/**
	 * Returns the single-strand flag as it was before the toggle.
	 */
	public boolean updateStarand() {

		// toggle the sequence viewing panel between single and double strand
		boolean isSingleVisible = this.isSingle;

		itsSeqPanel.setDoubleStranded(this.isSingle);
		this.isSingle = !this.isSingle;

		return isSingleVisible;
	}

	public void updateMethylStrand(boolean isUpStrand) {

		itsSeqPanel.setDoubleStranded(isUpStrand);

	}

	public void updateSeqTab() {
		// update based on Strand selected
		itsSeqPanel
				.setDoubleStranded(!isSingle);
	}

	protected void setPanelLayout() {
		setLayout(new BorderLayout());
		itsSeqPanel.setBorder(BorderFactory.createLoweredBevelBorder());

		add(itsSeqPanel, BorderLayout.CENTER);
		add(itsScBar, BorderLayout.EAST);

	}

	public void setLinesCount(int itsNoofLines) {

		itsTempArea.setRows(Math.max(itsSeqPanel.getLinesCount(), 0));

	}

	public JTextArea getTextArea() {
		return itsTempArea;
	}

	public boolean is3Group() {
		return is3Group;
	}

	public boolean isSingleStrand() {
		return this.isSingle;
	}

	public void updateCpGView(int pos) {

		if (!is3Group) {
			itsSeqPanel.setBasesPerBlock(10);
		} else {
			itsSeqPanel.setBasesPerBlock(3);
		}
		// Same clamping as updateView, but the line comes from the CpG island at pos, and the
		// viewport is always moved.
		int itsTempLine = itsSeqPanel.scrollBaseToVisibleIsland(pos) - 1;

		if (itsTempLine + itsSeqPanel.getLinesPerPage() > itsTempArea.getRows()) {
			itsTempLine = Math.max(itsTempArea.getRows()
					- itsSeqPanel.getLinesPerPage(), 0);
		} else {
			itsTempLine = Math.max(itsTempLine, 0);
		}

		Point pt = itsViewPort.getViewPosition();
		Point itsTempPt = new Point(pt.x, itsTempLine
				* 25);

		itsViewPort.setViewPosition(itsTempPt);

		itsSeqPanel.removeSelection();

	}

	public void setSeqTabSelected(boolean isSelected) {
		itsSeqTabSelected = isSelected;
	}

	public boolean isSeqTabSelected() {
		return itsSeqTabSelected;
	}

	public void setHomologyState(boolean state) {

		// The test passes for any non-null panel, so these four setters only skip a null panel.
		if (itsSeqPanel instanceof SeqViewPanel) {
			itsSeqPanel.setHomologyRegVisible(state);
		}

	}

	public void setTemplateState(boolean state) {
		if (itsSeqPanel instanceof SeqViewPanel) {
			itsSeqPanel.setTemplateRegVisible(state);
		}
	}
	
	public void setExonJunctionState(boolean state) {
		if (itsSeqPanel instanceof SeqViewPanel) {
			itsSeqPanel.setExonJunctionVisible(state);
		}
	}
	
	public void setExonRegionState(boolean state) {
		if (itsSeqPanel instanceof SeqViewPanel) {
			itsSeqPanel.setExonRegionVisible(state);
		}
	}
	
	

	/**
	 * This variant clears any amplicon-copy action before rebuilding the menu.
	 */
	public void updatePopUpMenu(boolean isValid) {
		itsSeqPanel.setIsToShowProbeMenu(isValid);
		itsSeqPanel.setCopyAmpliconActionRef(null);
		itsSeqPanel.updatePopUpMenu();

	}

	public void updatePopUpMenu(boolean isValid, Action ampAction) {
		itsSeqPanel.setIsToShowProbeMenu(isValid);
		itsSeqPanel.setCopyAmpliconActionRef(ampAction);
		itsSeqPanel.updatePopUpMenu();

	}

	/**
	 * @return Returns the itsTopFrame.
	 */
	public TopFrame getTopFrame() {
		return itsTopFrame;
	}

	public List getImageDataList(){
		return itsSeqPanel.getImageDataList();
	}

	public boolean isOligoExist(){
		boolean isSeq = false;
		// True only when the image list holds at least two entries.
		if (!itsSeqPanel.getImageDataList().isEmpty() && itsSeqPanel.getImageDataList().size()>1)
			isSeq = true;

		return isSeq;
	}

}
