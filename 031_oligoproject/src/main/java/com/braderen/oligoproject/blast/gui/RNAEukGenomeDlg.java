/*
 * Provides the eukaryote genome chooser that RNABlastSearchDlg opens for search type 3, overriding
 * two parts of EukGenomeDlg. createEukPanel lays out three radio buttons beside three combo boxes.
 * getGenomeNameArr gathers the genome names offered for a selected group from fixed eukaryote
 * parameter entries of the shared BlastParameterList and returns them sorted.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameterList;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class RNAEukGenomeDlg extends EukGenomeDlg
{
	public RNAEukGenomeDlg(TopFrame frame, BlastParameterList blastParamList)
	{
		super(frame, blastParamList);
	}
			
	protected JPanel createEukPanel()
	{
		// JPanel subClass instance for radio buttons
		JPanel rBtnJPnl = new JPanel(new GridLayout(0, 1));
		rBtnJPnl.add(getPanelFor(super.itsVertebratesRBtn));
		rBtnJPnl.add(getPanelFor(super.itsPlantsRBtn));
		rBtnJPnl.add(getPanelFor(super.itsOtherEukRBtn));
	
		// JPanel subClass instance for ComboBoxes
		JPanel comboBoxPnl = new JPanel(new GridLayout(0, 1));
		comboBoxPnl.add(getPanelFor(super.itsVertebratesCmbBox));
		comboBoxPnl.add(getPanelFor(super.itsPlantsCmbBox));
		comboBoxPnl.add(getPanelFor(super.itsOtherEukCmbBox));
	
		// titled JPanel holding radio buttons and combo boxes side by side
		JPanel mnemonicPnl = new JPanel();
		mnemonicPnl.setLayout(new BoxLayout(mnemonicPnl, BoxLayout.X_AXIS));
		mnemonicPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("EUK_GENOME_BDRTITLE")));
		mnemonicPnl.add(rBtnJPnl);
		mnemonicPnl.add(comboBoxPnl);
		
		return mnemonicPnl;
	}
	
	protected Object[] getGenomeNameArr(int seleGrp_EukGrpId)
	{	
		List list = new ArrayList();
	
		// Each group id combines the genome names of one to three eukaryote parameter entries; any
		// id other than 111 to 114 leaves the list empty and yields an empty array.
		switch(seleGrp_EukGrpId)
		{
			case 111 :
			
				addToList(list, super.itsBlastParameterList.getEukBlastParam(5).getGenomeNameArr());
				addToList(list, super.itsBlastParameterList.getEukBlastParam(4).getGenomeNameArr());
				addToList(list, super.itsBlastParameterList.getEukBlastParam(7).getGenomeNameArr());
			
			break;
			
			case 112 :
			
				addToList(list, super.itsBlastParameterList.getEukBlastParam(6).getGenomeNameArr());
				addToList(list, super.itsBlastParameterList.getEukBlastParam(9).getGenomeNameArr());
			
			break;
			
			case 113 :
				
				addToList(list, super.itsBlastParameterList.getEukBlastParam(12).getGenomeNameArr());
			
			break;
			
			case 114 :
				
				addToList(list, super.itsBlastParameterList.getEukBlastParam(11).getGenomeNameArr());
				addToList(list, super.itsBlastParameterList.getEukBlastParam(10).getGenomeNameArr());
			
			break;
			
			default :
				
			break;
		}
	
		// Sorting merges names from several entries into one ordered list, so the order does not
		// depend on which entry a name came from.
		Collections.sort(list);	
		return list.toArray();
	}	
}
