package com.braderen.oligoproject.seqview;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.List;

/**
 * Paints a collection of sequence segments, choosing a renderer for each
 * segment by its index.
 */
public class SeqFeaturePainter {

	private List features;
	private SeqView view;
	private Object[] renderers;
	private final Color blueColor = new Color(0, 0, 160);
	private final Color redColor = Color.red;
	private final Color magentaColor = new Color(240, 5, 220);
	private final Color highlightColor = new Color(240, 5, 220);

	/**
	 * create a SeqFeaturePainter
	 * 
	 * @param view
	 *            is a reference to the view that will contain the features
	 * @param features
	 *            is a collection of SeqSegment(s).
	 */
	public SeqFeaturePainter(SeqView view, List features) {
		this.features = features;
		this.view = view;
	}

	/**
	 * Paints all features in this painters list of features.
	 * 
	 * @param g
	 *            the context to paint into.
	 */
	public void paint(Graphics g) {
		// The renderer array is rebuilt on every paint, so updateToolTip and hasActiveFeature see
		// only the renderers from the most recent paint and need paint to have run at least once.
		renderers = new Object[features.size()];
		Iterator ite = features.iterator();
		int index = 0;
		while (ite.hasNext()) {
			SeqFeatureRenderer r = null;
			SeqSegment f = (SeqSegment) ite.next();
			// The segment index picks the renderer; indexes 2, 3, 4 and 6 share the same outline
			// look.
			switch (f.getIndex()) {
			case 0:
				r = new BracketRenderer(view, f,
						IToolkitConstants.SENSE_COLOR,
						IToolkitConstants.ANTISENSE_COLOR);
				renderers[index] = r;
				break;

			// Index 1 (probe) and 7 (amplification primer) come from the PrimerPlex managers'
			// image data: a probe is outlined as 2 to 4, an amplification primer bracketed in its
			// own colours.
			case 1:
				r = new OutlineRenderer(view, f, blueColor, redColor);
				renderers[index] = r;
				break;

			case 2:
				r = new OutlineRenderer(view, f, blueColor, redColor);
				renderers[index] = r;
				break;

			case 7:
				r = new BracketRenderer(view, f, new Color(11, 111, 11), new Color(174, 74, 174));
				renderers[index] = r;
				break;

			case 3:
				r = new OutlineRenderer(view, f, blueColor, redColor);
				renderers[index] = r;
				break;

			case 4:
				r = new OutlineRenderer(view, f, blueColor, redColor);
				renderers[index] = r;
				break;

			case 5:
				// Mode 11 draws index 5 as a mutation, any other mode draws it as a cursor.
				if (PApplication.CURRENT_MODE == 11)
					r = new MutationRenderer(view, f, blueColor, redColor);
				else
					r = new CursorRenderer(view, f, magentaColor);
				renderers[index] = r;
				break;

			case 6:
				r = new OutlineRenderer(view, f, blueColor, redColor);
				renderers[index] = r;
				break;

			case 8:
				r = new BlankRenderer(view, f, highlightColor);
				renderers[index] = r;
				break;

			default:
				break;
			}

			// Painting happens right after the renderer is chosen, in list order, so later
			// segments draw over earlier ones.
			r.paint(g);
			index++;
		}
	}

	public void updateToolTip(int x, int y) {
		// A negative index means the point maps to no base, so the tooltip is left as it is.
		int i = view.viewToModel(x, y).getActualIndex();
		if (i < 0)
			return;
		if (i > view.getBasesLength()) {
			view.setToolTipTextForView(null);
			return;
		}
		SeqPosition p = view.viewToModel(x, y);
		if (p.getLineIndex() == -1) {
			view.setToolTipString(null);
			return;
		}
		// Positions are shown 1-based and clamped to the sequence length, so index 9 reads as base
		// 10.
		int position = p.getActualIndex();
		position++;
		if (position > view.getBasesLength()) {
			position = view.getBasesLength();
		}
		// Every renderer gets the position so each can update its own active flag and tooltip.
		for (int j = 0; j < renderers.length; j++) {
			((SeqFeatureRenderer) renderers[j]).setPosition(position);
			view.setToolTipString(view.getToolTipText());
		}

		// With no feature under the cursor the tooltip falls back to the plain base count, such as
		// "10 bp".
		if (!hasActiveFeature()) {
			view.setToolTipTextForView(position + " bp");
		}
	}

	public boolean hasActiveFeature() {
		for (int i = 0; i < renderers.length; i++) {
			SeqFeatureRenderer r = (SeqFeatureRenderer) renderers[i];
			if (r.isActive()) {
				return true;
			}
		}
		return false;
	}
}
