package com.braderen.oligoproject.snp.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that clears the SNP selection from the table, then redraws the per-sequence results
 * to match.
 */
class SnpManager$2 extends AbstractAction {
	final SnpManager outer;
	SnpManager$2(SnpManager outer, String theRepositionName) {
		this.outer = outer;
		super(theRepositionName);
	}
	@Override
	public void actionPerformed(ActionEvent ae) {
		outer.unselectSnpFromTable();
		outer.frame.showResultsPerSeq();
	}
}
