/*
 * Serves the Advance button and the two design-mode radio options of ProbeTypePanel by comparing
 * action commands to localized labels. Advance opens a fresh AdvanceDlg, but only after the
 * focused field passes validation. The design options switch the minimum-distance and
 * multiple-probe controls on or off together.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProbeOptionsListener implements ActionListener
{
	ProbeOptionsListener(ProbeTypePanel theTypePanel) {
		typePanel = theTypePanel;
	}

	public void actionPerformed(ActionEvent aEvent)
	{
		if(aEvent.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN")))
		{
			boolean isValidationSuccess = true;
			// Only a PJTextField that holds focus is validated. Any other focus owner, including
			// null, skips the check and lets the dialog open.
			Component focusComponet = typePanel.itsFocusOwner;
			if (focusComponet instanceof PJTextField)
			{
				PJTextField aTextField = (PJTextField) focusComponet;
				isValidationSuccess = aTextField.validateText();
				try
				{
					if(!isValidationSuccess)
					{
						// Reading the value reports why the focused field is out of range
						if(focusComponet instanceof IntegerField)
							((IntegerField)focusComponet).getValue();
						if(focusComponet instanceof FloatField)
							((FloatField)focusComponet).getValue();
					}
				}
				catch (TKOutOfRangeException e)
				{
					// The out-of-range reason is printed here. Because isValidationSuccess is
					// already false, the dialog still does not open.
					e.printStackTrace();
				}
			}
			if(isValidationSuccess)
			{
				// A new inner AdvanceDlg is created on each press, replacing the panel's previous
				// reference.
				typePanel.itsAdvanceDlg = typePanel.new AdvanceDlg(typePanel.itsParent, typePanel.itsHelpIndex,typePanel.itsAdvHelpIndex);
				typePanel.itsAdvanceDlg.showDlg();
			}
		}
		if(aEvent.getActionCommand().equals(MenuBundle.getValue("PROBE_MULT_DESIGN_OPT")))
		{
			// Multiple design enables the minimum probe distance field, its two labels and the
			// probe-count field. Best design disables the same four.
			typePanel.itsMinProbeDistField.setEnabled(true);
			typePanel.itsMinProbeDistLbl.setEnabled(true);
			typePanel.itsBpUnitLbl.setEnabled(true);
			typePanel.itsMultProbeTxtFld.setEnabled(true);
		}
		if(aEvent.getActionCommand().equals(MenuBundle.getValue("PROBE_BESTDESIGN_OPT")))
		{
			typePanel.itsMinProbeDistField.setEnabled(false);
			typePanel.itsMinProbeDistLbl.setEnabled(false);
			typePanel.itsBpUnitLbl.setEnabled(false);
			typePanel.itsMultProbeTxtFld.setEnabled(false);
		}
		if(aEvent.getSource().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN")))
		{
			typePanel.itsOutputAntisensePRBtn.setEnabled(false);
			typePanel.itsOutputSensePRBtn.setEnabled(false);
		}
		else
		{
			typePanel.itsOutputAntisensePRBtn.setEnabled(true);
			typePanel.itsOutputSensePRBtn.setEnabled(true);
		}
	}
	final ProbeTypePanel typePanel;
}
