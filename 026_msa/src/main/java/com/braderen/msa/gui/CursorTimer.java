package com.braderen.msa.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Caret blink timer of the sequences view: every delay milliseconds the view flips the shared
 * caret flag and is repainted, so the caret is drawn on every other tick.
 */
public class CursorTimer extends Timer {

	/**
	 * True while the caret is to be drawn; flipped by the view on each tick.
	 */
	public static boolean itscaretCount = true;

	public CursorTimer(int delay, final SequencesView view) {
		super(delay, view);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				view.repaint();
			}
		});
	}
}
