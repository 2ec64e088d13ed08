/*
 * Paints a dashed horizontal ruler for the column range given to createRuler, with a number and a
 * tick mark at regular steps. Type 1 scales positions by the document's zoom percentage, and type
 * 2 by its character width less a horizontal offset. Both leave room on the left for the sequence
 * id column.
 */
package com.braderen.msa.gui;

import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class RulerPanel extends JPanel {

	private SeqDocument itsModel;

	private int itsFromIndex;

	private int itsToIndex;

	private int itsSequencesRulerOffset;

	private int itsType;

	public RulerPanel(SeqDocument aModel, int aType,
			int aSequencesRulerOffset) {
		setBackground(Color.white);
		setPreferredSize(new Dimension(300, 55));
		itsModel = aModel;
		itsType = aType;
		itsSequencesRulerOffset = aSequencesRulerOffset;
	}

	/**
	 * The new offset takes effect only on the next paint; nothing here triggers a repaint.
	 */
	public void setSequencesRulerOffset(int aSequencesRulerOffset) {
		itsSequencesRulerOffset = aSequencesRulerOffset;
	}

	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;

		g.clearRect(0, 0, getWidth(), getHeight());
		float[] dash = { 5.0f };
		// Dash array {5} draws 5 pixels on and 5 off, with the pattern starting 1 pixel in.
		g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 1f));
		g.setColor(MSAGUIParam.TEXT_COLOR);
		// 1 = consensus ruler, 2 = sequences ruler
		switch (itsType) {
		case 1:
			paintConsensusRuler(g);
			break;
		case 2:
			paintSequencesRuler(g);
			break;
		}
	}

	private void paintSequencesRuler(Graphics g) {
		float xPoint = 0;
		float yPoint = 0;
		float width = 0;
		float height = 0;
		g.setFont(itsModel.getTextFont());

		// The line starts just past an id area of MAX_SEQ_ID_LEN characters and runs one character
		// width per visible column.
		float x1 = (itsModel.getCharWidth() * MSAGUIParam.MAX_SEQ_ID_LEN) + 4 - itsSequencesRulerOffset;
		float x2 = (itsModel.getCharWidth() * MSAGUIParam.MAX_SEQ_ID_LEN) + ((itsToIndex - itsFromIndex) * itsModel.getCharWidth());
		float y1 = (float) (itsModel.getCharHeight() * 2);
		float y2 = (float) (itsModel.getCharHeight() * 2);
		
		((Graphics2D) g).draw (new Line2D.Float (x1, y1 , x2, y2));
				
		for (int i = 0; i < (itsToIndex - itsFromIndex); i++) {
			// Labels every tenth visible column with a 1-based position: with itsFromIndex 40, i =
			// 0 prints 41 and i = 10 prints 51.
			if ((i % 10) == 0) {
				g.drawString(
						(itsFromIndex + i + 1) + "",
						(int) ((i + MSAGUIParam.MAX_SEQ_ID_LEN)
								* itsModel.getCharWidth()
								- itsSequencesRulerOffset),
						(int) (itsModel.getCharHeight()));
				g
						.drawString(
								"|",
								(int) ((i + MSAGUIParam.MAX_SEQ_ID_LEN)
										* itsModel.getCharWidth()
										- itsSequencesRulerOffset),
								(int) (itsModel.getCharHeight() * 2));
			}
		}
	}

	private void paintConsensusRuler(Graphics g) {
		double xPoint = 0;
		double yPoint = 0;
		float width = 0;
		float height = 0;
		g.setFont(MSAGUIParam.DEFAULTFONT);
		// The zoom factor is a percentage, so 200 gives 2.0 pixels per column and also widens the
		// id area to 7 × 2.0 pixels per id character.
		double zoom = itsModel.getZoomFactor() / 100.0;

		double x1 = (7 * zoom) * MSAGUIParam.MAX_SEQ_ID_LEN;
		double x2 = (7 * zoom) * MSAGUIParam.MAX_SEQ_ID_LEN + ((float) ((itsToIndex - itsFromIndex) * 1) * (float) (itsModel.getZoomFactor() / 100.0));
		float y1 = (float) (itsModel.getCharHeight() * 2);
		float y2 = (float) (itsModel.getCharHeight() * 2);
		 
		((Graphics2D) g).draw (new Line2D.Float ((float)x1 + 4.0f, y1 , (float)x2, y2));
		
		// Label spacing shrinks as zoom grows so labels keep about 50 pixels apart: zoom 100 gives
		// every 50 columns, 200 every 25, and 50 every 100.
		int space_btw_nes = (int) (50.0f / (itsModel.getZoomFactor() / 100.0f));
		for (int i = 0; i < (itsToIndex - itsFromIndex); i++) {

			if ((i % space_btw_nes) == 0) {
				g.drawString(
								(itsFromIndex + i + 1) + "",
								(int) ((i * ((float) itsModel.getZoomFactor() / 100.0)) + ((7 * zoom) * MSAGUIParam.MAX_SEQ_ID_LEN)),
								15);
				g.drawString("|", (int) ((i * (itsModel.getZoomFactor() / 100.0f)) + ((7 * zoom) * MSAGUIParam.MAX_SEQ_ID_LEN)),
						(int) (itsModel.getCharHeight() * 2) + 2);
			}
		}
	}

	/**
	 * itsToIndex is exclusive, since painting covers itsToIndex - itsFromIndex columns. updateUI
	 * reinstalls the look-and-feel delegate and repaints with the new range.
	 */
	public void createRuler(int aFromIndex, int aToIndex) {
		itsFromIndex = aFromIndex;
		itsToIndex = aToIndex;
		revalidate();
		updateUI();
	}
}
