/*
 * Builds the alignment window's content: a consensus view over a sequences view, each with its own
 * ruler and scroll bars, wired to listeners that share one SeqDocument. The constructor first
 * creates every component and computes scroll ranges from the two aligned-sequence sets, then
 * arranges them according to the document's view type. View type 2 stacks both views in a vertical
 * split pane, and view type 3 shows only the sequences view. Both mouse listeners receive both
 * views and one shared popup menu, so events in one view can act on the other.
 */
package com.braderen.msa.gui;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.control.LowerHorizontalScrollBarListener;
import com.braderen.msa.control.MSAConMouseListener;
import com.braderen.msa.control.MSASeqMouseListener;
import com.braderen.msa.control.SeqVerticalScrollBarListener;
import com.braderen.msa.control.UpperHorizontalScrollBarListener;
import com.braderen.msa.control.VerticalScrollBarListener;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;

/**
 * This class used to hold ConsensusViewPanel and SequeceviewPanel and
 * Rulers.
 */
public class MainPanel extends JPanel {

	/**
	 * SequeceView Panel.
	 */
	private SequencesView itsSequencesView;

	/**
	 * ConsensusView Panel.
	 */
	private ConsensusView itsConsensusView;

	/**
	 * SplitPane.
	 */
	private JSplitPane itsSplitPane;

	private RulerPanel itsConsensusRuler;
	private RulerPanel itsSeqRuler;

	private JScrollBar itsUpperHorizontalScrollBar;
	private JScrollBar itsUpperVerticalScrollBar;
	private JScrollBar itsLowerHorizontalScrollBar;
	private JScrollBar itsLowerVerticalScrollBar;

	private JDialog itsParent;

	private JPopupMenu itsPopupMenu;

	/**
	 * Component creation must come before layout, because setLayout reads the sequences view's
	 * model and places the fields created here.
	 */
	public MainPanel(JDialog aParent, SeqDocument aModel) {
		itsParent = aParent;
		initializeComponents(aModel);
		setLayout();
	}

	/**
	 * itsParent stays null with this constructor, so the mouse listeners are given a null parent.
	 */
	public MainPanel(SeqDocument aModel) {
		initializeComponents(aModel);
		setLayout();
	}

	private void initializeComponents(final SeqDocument aModel) {
		// On every resize the split pane is refitted and its divider put back at half height, so a
		// divider the user dragged moves back on the next resize. The listener reads itsSplitPane
		// only when an event arrives, after it has been assigned below.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				itsSplitPane.setSize(getSize());
				itsSplitPane.setDividerLocation(.5);
			}
		});

		itsPopupMenu = new JPopupMenu();

		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

		int seqLength = 0;

		// Only the first set A sequence is measured; an empty set A leaves the horizontal ranges
		// based on a length of zero.
		if (aModel.getSetAAlignedSeqList().size() != 0)
			seqLength = ((((AlignedSeqInfo) aModel.getSetAAlignedSeqList()
					.get(0)).getSeqBases().length()));

		/** Consensus Scroll Bars and ConsensusView **/
		itsConsensusRuler = new RulerPanel(aModel, 1, 0);
		itsUpperHorizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
		itsUpperVerticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
		itsLowerVerticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);

		int itsConsensusViewVScrollBarMaxvalue = 0;
		/**
		 * Number of Vertical Blocks in Consnesus view plus the Top
		 * Ruler@41Pixels .
		 */

		int tmpGap = 3;
		// Each consensus row advances by tmpGap + aBlockHeight = 15 pixels. The maximum below adds
		// 41 per heading plus 15 per row, so 3 set A rows and 2 set B rows give 41 + 45 + 41 + 30
		// = 157.
		int aBlockHeight = 12;

		/**
		 * Calculation for No. of VScroll Ticks for Consensus View.
		 */
		itsConsensusViewVScrollBarMaxvalue = 41
				+ aModel.getSetAAlignedSeqList().size()
				* (tmpGap + aBlockHeight) + 34 + 7
				+ aModel.getSetBAlignedSeqList().size()
				* (tmpGap + aBlockHeight);

		itsConsensusView = new ConsensusView(aModel,
				itsUpperHorizontalScrollBar, itsUpperVerticalScrollBar,
				itsConsensusRuler);

		itsUpperVerticalScrollBar
				.setMaximum(itsConsensusViewVScrollBarMaxvalue);
		itsUpperVerticalScrollBar.addAdjustmentListener(new VerticalScrollBarListener(
				aModel, itsConsensusView));

		// The upper range scales the id column by the integer character width, while the lower
		// range below adds MAX_SEQ_ID_LEN unscaled; the two horizontal bars therefore count in
		// different units.
		itsUpperHorizontalScrollBar
				.setMaximum(seqLength
						+ MSAGUIParam.MAX_SEQ_ID_LEN
						* ((int) aModel.getCharWidth()));
		itsUpperHorizontalScrollBar.addAdjustmentListener(new
			 UpperHorizontalScrollBarListener(aModel, itsConsensusView));

		/** Sequences Scroll Bars and SequenceView **/
		itsSeqRuler = new RulerPanel(aModel, 2, 0);

		itsLowerHorizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
		itsSequencesView = new SequencesView(aModel,
				itsLowerHorizontalScrollBar, itsLowerVerticalScrollBar,
				itsSeqRuler);

		itsLowerHorizontalScrollBar.setMaximum(seqLength
				+ MSAGUIParam.MAX_SEQ_ID_LEN);
		itsLowerHorizontalScrollBar.addAdjustmentListener(
			new LowerHorizontalScrollBarListener(aModel, itsSequencesView));

		/**
		 * No. of Vertical Blocks in Sequences View plus the Left or Top Ruler.
		 */
		int itsSequencebVScrollBarMaxvalue = 17
				+ (int) aModel.getHeadingCharHeight()
				+ 17
				+ (aModel.getSetAAlignedSeqList().size()+1)
				* (int) aModel.getCharHeight()
				+ 17
				+ (int) aModel.getHeadingCharHeight()
				+ 17
				+ aModel.getSetBAlignedSeqList().size()
				* (int) aModel.getCharHeight();

		// Two blocks of 17 + heading + 17 surround the rows, with one extra set A row, and all
		// heights are truncated to int. With heading 20, char height 15, 3 set A and 2 set B rows:
		// 17+20+17+60+17+20+17+30 = 198.
		itsLowerVerticalScrollBar.setMaximum(itsSequencebVScrollBarMaxvalue);
		itsLowerVerticalScrollBar
				.addAdjustmentListener(new SeqVerticalScrollBarListener(aModel,
						itsSequencesView));

		/**
		 * Add GUI Feel and Functionality Consensus View and Mouse Listeners.
		 **/
		MSAConMouseListener aConsensusViewMouseListener = new MSAConMouseListener(
							 itsParent,itsSequencesView, itsConsensusView,
						aModel, itsPopupMenu);
		// One listener instance is registered for both motion and button events so it sees a
		// drag's press, motion and release together.
		itsConsensusView.addMouseMotionListener(aConsensusViewMouseListener);
		itsConsensusView.addMouseListener(aConsensusViewMouseListener);

		/** Sequences View Feel and Functionality Listeners **/
		MSASeqMouseListener aSequencesViewMouseListener = new MSASeqMouseListener(
				itsParent, itsSequencesView, itsConsensusView, aModel,
				itsPopupMenu);
		itsSequencesView.addMouseMotionListener(aSequencesViewMouseListener);
		itsSequencesView.addMouseListener(aSequencesViewMouseListener);

	}

	private void setLayout() {
		setLayout(new BorderLayout());
		// Sizes the panel to the full screen width and the screen height less 30 pixels.
		Dimension d = new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width, (Toolkit.getDefaultToolkit().getScreenSize().height - 30));
		setSize(d);
		// Only view types 1 to 3 are handled; any other value adds no children to the panel.
		switch (itsSequencesView.getModel().getViewType()) {
		case 1:
			setLayoutAlignment();
			break;
		case 2:
			setLayoutPathogenDetection();
			break;
		case 3:
			setLayoutEditAlignment();
		}
	}

	private void setLayoutAlignment() {
	}

	/**
	 * This layout leaves out the consensus view and the vertical scroll bars, so only horizontal
	 * scrolling is offered for the sequences.
	 */
	private void setLayoutEditAlignment() {
		JPanel edit = new JPanel(new BorderLayout());
		edit.add(itsSequencesView, BorderLayout.CENTER);

		JPanel seq = new JPanel();
		seq.setLayout(new BorderLayout());
		seq.setBackground(Color.white);
		seq.add(edit, BorderLayout.CENTER);
		seq.add(this.itsLowerHorizontalScrollBar, BorderLayout.SOUTH);

		JPanel seqFrame = new JPanel();
		// The Y-axis box keeps the ruler directly above the scrolled sequences, with both sharing
		// the panel's width.
		seqFrame.setLayout(new BoxLayout(seqFrame, BoxLayout.Y_AXIS));
		seqFrame.add(itsSeqRuler);

		seqFrame.add(seq);
		this.add(seqFrame);

	}

	private void setLayoutPathogenDetection() {
		/**
		 * Consensus Layout.
		 */
		JPanel consensus = new JPanel(new BorderLayout());
		consensus.add(itsConsensusView, BorderLayout.CENTER);
		consensus.setBorder(BorderFactory.createEmptyBorder());
		// After a resize, the view's first visible index is pushed back into the upper scroll bar
		// so the thumb matches what is drawn.
		consensus.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				itsConsensusView.revalidate();
				itsUpperHorizontalScrollBar.setValue(itsConsensusView
						.getFromIndex());
				itsConsensusView.repaint();
			}
		});

		JPanel aScrollPanel = new JPanel();
		aScrollPanel.setLayout(new BorderLayout());
		aScrollPanel.setBackground(Color.white);
		aScrollPanel.add(itsUpperHorizontalScrollBar, BorderLayout.SOUTH);
		aScrollPanel.add(consensus, BorderLayout.CENTER);
		aScrollPanel.add(this.itsUpperVerticalScrollBar, BorderLayout.EAST);

		JPanel aMainPanel = new JPanel();
		aMainPanel.setLayout(new BorderLayout());
		aMainPanel.setBackground(Color.white);

		aMainPanel.add(aScrollPanel, BorderLayout.CENTER);

		JPanel consensusPanel = new JPanel();
		consensusPanel.setLayout(new BoxLayout(consensusPanel, BoxLayout.Y_AXIS));
		consensusPanel.add(itsConsensusRuler);
		consensusPanel.add(aMainPanel);

		/**
		 * Sequences Layout.
		 */

		JPanel sequences = new JPanel(new BorderLayout());
		sequences.add(itsSequencesView, BorderLayout.CENTER);
		JPanel aMSAPanel = new JPanel();
		aMSAPanel.setLayout(new BorderLayout());
		aMSAPanel.setBackground(Color.white);
		aMSAPanel.add(sequences, BorderLayout.CENTER);

		aMSAPanel.add(this.itsLowerHorizontalScrollBar, BorderLayout.SOUTH);
		aMSAPanel.add(itsLowerVerticalScrollBar, BorderLayout.EAST);

		JPanel sequencesPanel = new JPanel();
		sequencesPanel
				.setLayout(new BoxLayout(sequencesPanel, BoxLayout.Y_AXIS));
		sequencesPanel.add(itsSeqRuler);

		sequencesPanel.add(aMSAPanel);

		// The divider is set to half of the panel's current size, which setLayout fixed to the
		// screen dimensions just before.
		itsSplitPane.setSize(getSize());
		itsSplitPane.setDividerLocation(.5);
		itsSplitPane.setOneTouchExpandable(true);
		itsSplitPane.setTopComponent(consensusPanel);
		itsSplitPane.setBottomComponent(sequencesPanel);
		this.add(itsSplitPane);

	}

	public SequencesView getSequeceVIew() {
		return itsSequencesView;
	}

	public ConsensusView getConsensusView() {
		return itsConsensusView;
	}

}
