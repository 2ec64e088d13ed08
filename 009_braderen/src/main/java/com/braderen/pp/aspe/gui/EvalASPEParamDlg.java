package com.braderen.pp.aspe.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.EvalASPEParameters;

/**
 * The ASPE parameters of the ASPE evaluate screen (ASPEEvaluateAndMuxDlg): the fields of the ASPE
 * search dialog on the evaluation parameters the screen holds. The screen saves them itself
 * (EvalASPEParam.dat), so the saved search parameters are left as they are.
 */
public class EvalASPEParamDlg extends ASPESearchDlg
{
    public EvalASPEParamDlg(EvalASPEParameters parameters, TopFrame topFrame,
                            boolean isMultiplex, String setName, String helpIndex)
    {
        super(PPMenuBundle.getValue("EVAL_ASPE_PARAM_DLG_TITLE"), parameters, topFrame,
              isMultiplex, setName, helpIndex);
    }

    /**
     * Takes the parameters the evaluate screen has just updated (targets, output strand, set).
     */
    public void updateASPEParams(EvalASPEParameters parameters)
    {
        setASPESearchParameters(parameters);
    }

    protected void writeASPESearchParam()
    {
    }
}
