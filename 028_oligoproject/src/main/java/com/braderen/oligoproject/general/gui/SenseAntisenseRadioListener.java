package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.seqview.ImageData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * listener for sense and antiense ,according to it changed left and 
 * right pointer
 */
class SenseAntisenseRadioListener implements ActionListener
	{

		final EditSequenceAndManualSearchDlg dialog;

		SenseAntisenseRadioListener(EditSequenceAndManualSearchDlg dialog)
		{
			this.dialog = dialog;
		}

		/**
		 * Buttons are first all enabled, then selectively disabled, so this order must stay;
		 * reversing it would undo the limits.
		 */
		public void actionPerformed(ActionEvent event)
		{
			if(((JRadioButton)event.getSource()).getActionCommand().equals(MenuBundle.getValue("ANTISENSE_RADIO_BTN"))) //Antisense radio selected
			{
				dialog.updateButtonState(true); //enable all buttons

				// Pointer items sit at list indices 0 and 1 normally, but at 1 and 2 for SNP
				// sequences.
				if (!dialog.isSequenceWithSNP())
				{
					// Right pointer at sequence length means it cannot grow further on antisense.
					if(((ImageData)dialog.itsImageDataList.get(1)).getStartPos() == dialog.itsSelectedSeqInfo.getSeqLength())
					{
						dialog.itsRightAddBtn.setEnabled(false);
					}

					// A base position of 0 on either pointer disables all buttons, overriding the
					// single right-add check above.
					if((((ImageData)dialog.itsImageDataList.get(0)).getStartPos() == 0) ||                       //if Left is first base of sequence
						(((ImageData)dialog.itsImageDataList.get(1)).getStartPos() == 0))                         //OR if Right is first base of sequence
					{
						dialog.updateButtonState(false);
					}
				}
				else //SNP sequence
				{
					if(((ImageData)dialog.itsImageDataList.get(2)).getStartPos() == dialog.itsSelectedSeqInfo.getSeqLength())       //if Right is last base of sequence
					{
						dialog.itsRightAddBtn.setEnabled(false);
					}

					if((((ImageData)dialog.itsImageDataList.get(1)).getStartPos() == 0) ||                       //if Left is first base of sequence
						(((ImageData)dialog.itsImageDataList.get(2)).getStartPos() == 0))                         //OR if Right is first base of sequence
					{
						dialog.updateButtonState(false);
					}
				}
			}
			else
			{
				dialog.updateButtonState(true); //enable all buttons

				if (!dialog.isSequenceWithSNP())
				{
					// On sense, a left pointer at position 1 cannot extend further, so only
					// left-add is disabled.
					if((((ImageData)dialog.itsImageDataList.get(0)).getStartPos()) == 1) //if Left is last base of sequence
					{
						dialog.itsLeftAddBtn.setEnabled(false);
					}

					if((((ImageData)dialog.itsImageDataList.get(0)).getStartPos() == 0) ||             //if Left is first base of sequence
						(((ImageData)dialog.itsImageDataList.get(1)).getStartPos() == 0))               //OR if Right is first base of sequence
					{
						dialog.updateButtonState(false);
					}
				}
				else
				{
					if((((ImageData)dialog.itsImageDataList.get(1)).getStartPos()) == 1) //if Left is last base of sequence
					{
						dialog.itsLeftAddBtn.setEnabled(false);
					}

					if((((ImageData)dialog.itsImageDataList.get(1)).getStartPos() == 0) ||             //if Left is first base of sequence
						(((ImageData)dialog.itsImageDataList.get(2)).getStartPos() == 0))               //OR if Right is first base of sequence
					{
						dialog.updateButtonState(false);
					}
				}
			}
		}
	}
