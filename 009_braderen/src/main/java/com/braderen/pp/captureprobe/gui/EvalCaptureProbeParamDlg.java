package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;

/**
 * The capture probe parameters of the capture probe evaluate screen
 * (CaptureProbeEvaluateAndMuxDlg): the fields of the capture probe search dialog on the
 * evaluation set of the parameters the screen holds. The screen keeps the multiplex set, the
 * mutation specific choice and saves the parameters itself (EvalCPParam.dat).
 */
public class EvalCaptureProbeParamDlg extends CaptureProbeSearchDlg
{
	public EvalCaptureProbeParamDlg(CaptureProbeSearchParameters parameters, TopFrame topFrame,
			boolean isMultiplex, int snpCount, int blastCount, String setName, String helpIndex,
			boolean isAlleleSpecific)
	{
		super(PPMenuBundle.getValue("EVAL_CAPTURE_PROBE_ PARAM_DLG_TITLE"), parameters,
				parameters.getEvalCaptureProbeParameters(), topFrame, isMultiplex, false,
				snpCount, blastCount, setName, helpIndex);
		setAlleleSpecificFixed(isAlleleSpecific);
	}

	/**
	 * Takes the parameters the evaluate screen has just updated (probes, output strand, set).
	 */
	public void updateCaptureProbeParam(CaptureProbeSearchParameters parameters)
	{
		setSearchParameters(parameters, parameters.getEvalCaptureProbeParameters());
	}

	protected boolean isSetPanelShown()
	{
		return false;
	}

	protected void writeCaptureProbeSearchParam()
	{
	}
}
