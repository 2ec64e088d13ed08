/*
 * Adds an OligoPanel reference to AnalysisTask for tasks that act as TaskListener; start2, finish
 * and onError stay abstract, while setTableModel is met by AnalysisTask's no-op.
 */
package com.braderen.oligoproject.general.task;

import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;

public abstract class PanelAnalysisTask extends AnalysisTask implements TaskListener  {
       
    protected OligoPanel panel;
    
    
    /**
	 * @return the panel
	 */
	public OligoPanel getPanel() {
		return panel;
	}

	/**
	 * @param panel the panel to set
	 */
	public void setPanel(OligoPanel panel) {
		this.panel = panel;
	}
	
    public PanelAnalysisTask(TopFrame topFrame)  {
		 super(topFrame);
    }
    
}
