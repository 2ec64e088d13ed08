/*
 * Base for tasks that analyse, show and save results and print reports. runWithProgress starts a
 * TaskThread that builds the report printer, shows a progress dialog, and then prints or previews
 * according to the mode. Subclasses supply the abstract steps and may override the sequence check.
 */
package com.braderen.oligoproject.general.tasks;

import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.ProgressModel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.data.PrimerTemps;
import com.braderen.oligoproject.print.report.ReportPrinter;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.util.List;

import javax.swing.table.TableModel;

public abstract class BaseTask {
	/**
	 * Mode values for runWithProgress: MODE_ONE prints, and MODE_TWO and MODE_THREE both open a
	 * preview.
	 */
	public final int MODE_ONE = 1;
	public final int MODE_TWO = 2;
	public final int MODE_THREE = 3;
	public TableModel tableModel;
	public TopFrame frame;

	protected AppReport report;

	protected ReportPrinter printer;

	public abstract void analyze();

	public abstract void showResults();

	public abstract void saveResults();

	public abstract void calculate();

	public abstract void clearResults();

	public abstract void refreshView();

	public BaseTask(TopFrame frame) {
		this.frame = frame;
	}

	public PDefaultTableModel getDefaultTableModel() {
		return (PDefaultTableModel) this.tableModel;
	}

	public boolean isSeqInfoValid(List list,
			String title, ProgressModel progressModel) {
		// Accepts any input; the arguments are not examined here.
		return true;
	}

	public void runWithProgress(final String title, int mode) {
		ProgressModel progressModel = new ProgressModel(0, 100);
		ProgressDlg dlg = new ProgressDlg(this.frame, progressModel, title,
				true);

		dlg.disableCancelBtn();
		Thread t = new TaskThread(this, title, progressModel);
		// Priority 3 is below Thread.NORM_PRIORITY, which is 5.
		t.setPriority(3);
		t.start();
		dlg.showDlg();

		// Uses the printer that TaskThread assigns to this task in its run method; any other mode
		// value does nothing.
		switch (mode) {
		case MODE_ONE:
			this.printer.print(true);
			break;
		case MODE_TWO:
			this.printer.showPreview();
			break;
		case MODE_THREE:
			this.printer.showPreview();
			break;
		}

	}

	public String getPrimerAdvice(PrimerTemps primerTemps, int index) {
		String advice = "";

		String advice1 = "For success at the reaction temperature of ";
		String advice2 = "\u00baC, please increase";
		String advice3 = " primer concentration.";
		List list = primerTemps.getTemperatures(index);

		// Expects three values from getTemperatures: sense, anti-sense, then the maximum, each
		// parsed from its text form. For example, 50, 60 and 60 give "For success at the reaction
		// temperature of 60.0ºC, please increase sense primer concentration.", while an empty list
		// or values not below the maximum give "".
		if (list.size() > 0) {
			float senseConc = (new Float(list.get(0).toString())).floatValue();
			float antiConc = (new Float(list.get(1).toString())).floatValue();
			float maxConc = (new Float(list.get(2).toString())).floatValue();

			if (senseConc < maxConc && antiConc < maxConc) {
				advice = advice1 + maxConc + advice2
						+ " concentration of either or both primers.";
			} else if (senseConc < maxConc) {
				advice = advice1 + maxConc + advice2 + " sense" + advice3;
			} else if (antiConc < maxConc) {
				advice = advice1 + maxConc + advice2
						+ " anti-sense" + advice3;
			}
		}

		return advice;
	}
}
