/*
 * Lays out a two-level tab view of one sequence. The outer tabs are "Bi-sul Treated Strand" and
 * "Original Sequence", and the treated tab holds inner Sense/Anti-Sense tabs. itsSeqPanel points
 * at whichever of two panels is active: the methylation panel for treated strands, or the plain
 * SeqViewPanel for the original. Tab switches re-add that panel, with one shared scroll pane, to
 * the visible tab. The scroll pane wraps a hidden text area, and its viewport listener scrolls the
 * active panel. Callers set the selected sequence, CpG list, image list and oligo type first; each
 * tab switch then reloads converted bases from the CpG island database module and scrolls to an
 * island.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ViewOligoMethylightPanel extends ViewOligoPanel {
	JTabbedPane itsSeqTabbedPane;
	JTabbedPane itsTreatedTab; // to view different strand types
	private JPanel itsTabPanel;// contains tabpane
	JPanel itsTabbPanel;// panel of the original sequence tab
	JPanel itsSensePanel;
	private JPanel itsAntiSensePanel;

	int itsSelSeqNo = -1;// SelectedSequenceNo
	List itsCpGList = new ArrayList();// CpGIslands
	List itsImageList = new ArrayList();
	String itsOligoType = "";

	protected TopFrame itsTopFrame;

	/**
	 * initializeComponents must run before setPanelLayout, which uses the panels it creates;
	 * itsTopFrame is set only afterwards.
	 */
	public ViewOligoMethylightPanel(TopFrame topFrame) {
		super();
		initializeComponents();
		setPanelLayout();
		this.itsTopFrame = topFrame;
	}

	protected void initializeComponents() {
		itsSeqTabbedPane = new javax.swing.JTabbedPane();

		itsTabPanel = new javax.swing.JPanel(new java.awt.BorderLayout());
		itsTabPanel.setOpaque(true);

		itsTabbPanel = new javax.swing.JPanel(new java.awt.BorderLayout());
		itsTabbPanel.setBackground(java.awt.Color.white);
		itsTabbPanel.setOpaque(true);

		// The text area is never shown; its row count sets the scrollable height, and each row is
		// the sequence panel's character height plus 3 pixels, so the scroll range follows the
		// drawn lines.
		itsTempArea = new javax.swing.JTextArea() {
			protected int getRowHeight() {

				return itsSeqPanel.getCharHeight() + 3;
			}
		};// JTextArea
		itsTempArea.setBorder(null);
		itsTempArea.setEditable(false);
		itsTempArea.setVisible(false);
		itsTempArea.setBackground(java.awt.Color.white);
		itsTempArea.setForeground(java.awt.Color.white);

		itsScBar = new javax.swing.JScrollPane(itsTempArea,
				javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		itsScBar.setBorder(null);
		itsTempArea.setColumns(2);
		// The preferred width is taken from the pane's own preferred height; the height of 2
		// matters little, since BorderLayout's EAST slot stretches it.
		itsScBar.setPreferredSize(new java.awt.Dimension((int) itsScBar
				.getPreferredSize().getHeight(), 2));

		itsViewPort = itsScBar.getViewport();

		// Every viewport move scrolls the active sequence panel, but only while this panel is
		// visible; any exception from scrolling is ignored.
		itsViewPort.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				try {
					if (isVisible())
						itsSeqPanel.scrollBases(itsViewPort);
				} catch (Exception ex) {
				}
			}
		});

		// Both sequence panels share the one viewport, so whichever is current follows the same
		// scroll bar.
		itsSeqViewMethylightPanel = new SeqViewMethylightPanel(this, 10,
				itsViewPort);
		itsTempRef = new SeqViewPanel(this, 10, itsViewPort);

		// The plain panel is current at start, so the hidden area's row count comes from its line
		// count.
		itsSeqPanel = itsTempRef;
		itsTempArea.setRows(this.itsSeqPanel.getLinesCount());
	}// end initializeComponents()

	protected void setPanelLayout() {
		setLayout(new java.awt.BorderLayout(0, 0));

		itsSeqPanel.setBorder(BorderFactory.createLoweredBevelBorder());

		itsSensePanel = new javax.swing.JPanel(new java.awt.BorderLayout());
		itsSensePanel.setBackground(java.awt.Color.white);
		itsSensePanel.setOpaque(true);

		itsAntiSensePanel = new javax.swing.JPanel(new java.awt.BorderLayout());
		itsAntiSensePanel.setBackground(java.awt.Color.white);
		itsAntiSensePanel.setOpaque(true);

		itsTreatedTab = new JTabbedPane();
		itsTreatedTab.addTab("Sense", itsSensePanel);
		itsTreatedTab.addTab("Anti-Sense", itsAntiSensePanel);
		// Index 0 is selected before the listener is attached, so building the layout triggers no
		// reload.
		itsTreatedTab.setSelectedIndex(0);
		itsSeqViewMethylightPanel.setSenseAntiSense(true);
		itsTabPanel.add(itsTreatedTab);

		// The strand flag on the methylation panel is set before reloading, so the reload draws
		// the chosen strand.
		itsTreatedTab.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (itsTreatedTab.getSelectedIndex() == 0) {
					itsSeqViewMethylightPanel.setSenseAntiSense(true);
					setSenseTabSelected();
				} else {
					itsSeqViewMethylightPanel.setSenseAntiSense(false);
					setAntiSenseTabSelected();
				}
			}
		});

		itsSeqTabbedPane.addTab("Bi-sul Treated Strand", itsTabPanel);
		itsSeqTabbedPane.addTab("Original Sequence", itsTabbPanel);
		itsSeqTabbedPane.setSelectedIndex(0);
		itsSeqTabbedPane.addChangeListener(new SeqTabChangeListener(this));

		add(itsSeqTabbedPane);
	}

	public JTabbedPane getSeqTabPane() {
		return itsSeqTabbedPane;
	}

	public JTabbedPane getTreatedTabPane() {
		return itsTreatedTab;
	}

	public void setSelSeqNo(int seqNo) {
		itsSelSeqNo = seqNo;
	}

	public int getSelSeqNo() {
		return itsSelSeqNo;
	}

	public void setCpGList(List cpgList) {
		itsCpGList = cpgList;
	}

	public List getCpGList() {
		return itsCpGList;
	}

	/**
	 * The oligo type is stored with the images because it decides which strand loads with flag
	 * false and whether the view scrolls.
	 */
	public void setImageList(List imageList, String oligoType) {
		itsImageList = imageList;
		itsOligoType = oligoType;
	}

	public List getImageList() {
		return itsImageList;
	}

	public void updateCpGView(int islandStartPos) {
		int count1;
		int height1;
		Point point1;

		if (!is3Group)
			itsSeqPanel.setBasesPerBlock(10);
		else
			itsSeqPanel.setBasesPerBlock(3);

		count1 = 0;

		// On the original sequence tab the view always returns to the top.
		if (this.itsSeqTabbedPane.getSelectedIndex() == 1) {
			count1 = 0;
		} else {
			count1 = this.itsSeqPanel.scrollBaseToVisibleIsland(islandStartPos) - 1;

			// keep the last page filled instead of scrolling past the end
			if ((count1 + itsSeqPanel.getLinesPerPage()) > itsTempArea.getRows()) {
				count1 = Math.max(itsTempArea.getRows()
						- itsSeqPanel.getLinesPerPage(), 0);
			} else {
				count1 = Math.max(count1, 0);
			}
		}

		// Each line is taken to be 25 pixels tall when turning a line count into a view position.
		height1 = 25;
		point1 = this.itsViewPort.getViewPosition();
		point1 = new Point(point1.x, count1 * height1);
		itsViewPort.setViewPosition(point1);
		itsSeqPanel.removeSelection();
	}

	/**
	 * Puts the methylation panel and scroll bar into the sense tab and reloads the sense bases.
	 * The flag is false only when the oligo type is the sense value. The view scrolls to
	 * itsFromPos for a sense oligo if it is above -1, and also when no oligo type is set.
	 */
	public void setSenseTabSelected() {
		int seqid;
		List cpgList;
		List imgList;
		String sensebases = "";
		String abssensebases = "";

		seqid = getSelSeqNo();
		cpgList = getCpGList();
		imgList = getImageList();

		try {
			sensebases = DBModuleFactory.getCpGIslandModuleInstance()
					.getConvertedSenseBases(seqid);
			abssensebases = DBModuleFactory.getCpGIslandModuleInstance()
					.getConvertedAntiSenseBases(seqid);

		} catch (Exception e) {
			e.printStackTrace();
		}

		itsSeqPanel = itsSeqViewMethylightPanel;
		itsSensePanel.add(itsSeqPanel, BorderLayout.CENTER);
		itsSensePanel.add(itsScBar, BorderLayout.EAST);

		updateMethylStrand(true);
		if (itsOligoType.equals(MenuBundle.getValue("SENSE")))
			loadCpGResults(sensebases, cpgList, imgList, false);
		else
			loadCpGResults(sensebases, cpgList, imgList, true);

		cpgList = getCpGList();
		if (itsOligoType.equals(MenuBundle.getValue("SENSE"))) {
			if (itsFromPos > -1)
				updateCpGView(itsFromPos);
		} else if (itsOligoType == "") {
			if (itsFromPos >= -1)
				updateCpGView(itsFromPos);
			else
				updateCpGView(((CpGIsland) cpgList.get(0)).getStartPosition());
		}

		itsSeqPanel.repaint();

	}

	/**
	 * Mirrors setSenseTabSelected for the anti-sense tab, using the converted antisense bases and
	 * the antisense oligo type.
	 */
	public void setAntiSenseTabSelected() {
		int seqid;
		List cpgList;
		List imgList;
		String sensebases = "";
		String abssensebases = "";

		seqid = getSelSeqNo();
		cpgList = getCpGList();
		imgList = getImageList();

		try {
			sensebases = DBModuleFactory.getCpGIslandModuleInstance()
					.getConvertedSenseBases(seqid);
			abssensebases = DBModuleFactory.getCpGIslandModuleInstance()
					.getConvertedAntiSenseBases(seqid);

		} catch (Exception e) {
			e.printStackTrace();
		}

		itsSeqPanel = itsSeqViewMethylightPanel;
		itsAntiSensePanel.add(itsSeqPanel, BorderLayout.CENTER);
		itsAntiSensePanel.add(itsScBar, BorderLayout.EAST);

		updateMethylStrand(true);
		if (itsOligoType.equals(MenuBundle.getValue("ANTISENSE")))
			loadCpGResults(abssensebases, cpgList, imgList, false);
		else
			loadCpGResults(abssensebases, cpgList, imgList, true);

		cpgList = getCpGList();
		if (itsOligoType.equals(MenuBundle.getValue("ANTISENSE"))) {
			if (itsFromPos > -1)
				updateCpGView(itsFromPos);
		} else if (itsOligoType == "") {
			if (itsFromPos >= -1)
				updateCpGView(itsFromPos);
			else
				updateCpGView(((CpGIsland) cpgList.get(0)).getStartPosition());
		}

		itsSeqPanel.repaint();

	}

	/**
	 * itsFromPos is the position that the tab-switch methods scroll to.
	 */
	public void setSelIslandStartPos(int pos) {
		itsFromPos = pos;
	}

	public int getSelIslandStartPos() {
		return itsFromPos;
	}

}// end ViewOligoMethylightPanel
