package com.braderen.oligoproject.snp.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that marks the SNP chosen in the table as selected, then redraws the per-sequence
 * results so the change shows at once.
 */
class SnpManager$1 extends AbstractAction {
	final SnpManager outer;
	SnpManager$1(SnpManager outer, String theRepositionName) {
		this.outer = outer;
		super(theRepositionName);
	}
	@Override
	public void actionPerformed(ActionEvent ae) {
		outer.selectSnpFromTable();
		outer.frame.showResultsPerSeq();
	}
}
