/*
 * Shows a "Sort for:" label and two or three radio buttons in one ButtonGroup, and attaches a
 * change listener to each button chosen by the label count and the row-number type. setCompVal is
 * static and stores the sort choice in OligoEntry. In app mode 11 it also stores it in
 * HRMAPDefaultTableModel, using the mode saved by the most recently constructed panel.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.utility.HRMAPDefaultTableModel;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RadioButtonPanel extends JPanel 
{    
//	radio-button panel   
	private JRadioButton itsSenseRBtn;
	private JRadioButton itsAntiSenseRBtn;
	private JRadioButton itsProductRBtn;
	private JLabel itsSortForLbl;
	private ButtonGroup itsBtnGrp = new ButtonGroup();
	private TopFrame itsTopFrame;
	/**
	 * Static, so every panel shares it and the last constructor to run sets it. It stays 0 until a
	 * panel is built, and setCompVal then skips the mode-11 branch.
	 */
	private static int itsAppMode;
	/**
	 * 0 by default. 1 and 2 choose other listeners in initComponents.
	 */
	private int itsRowNoType = 0;
	
	public RadioButtonPanel(String labels[],TopFrame topFrame)
	{
		itsSortForLbl = new JLabel("Sort for:");
		itsTopFrame = topFrame;
		itsAppMode = itsTopFrame.getApp().getAppMode();
		initComponents(labels);
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		itsBtnGrp.add(itsSenseRBtn);
		itsBtnGrp.add(itsAntiSenseRBtn);
		itsBtnGrp.add(itsProductRBtn);
		addRadioButtons(labels);
	}

	public RadioButtonPanel(String labels[],TopFrame topFrame,int rowNumType)
	{
		itsSortForLbl = new JLabel("Sort for:");
		itsTopFrame = topFrame;
		// Set before initComponents, because the listener choice there depends on it.
		itsRowNoType = rowNumType;
		itsAppMode = itsTopFrame.getApp().getAppMode();
		initComponents(labels);
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		itsBtnGrp.add(itsSenseRBtn);
		itsBtnGrp.add(itsAntiSenseRBtn);
		// With two labels itsProductRBtn is null, and ButtonGroup.add ignores a null button.
		itsBtnGrp.add(itsProductRBtn);
		addRadioButtons(labels);
	}
	

    public void initComponents(String labels[]) 
    {
		try 
		  {
			// Exactly three labels give three buttons. Any other count uses only labels 0 and 1,
			// and fewer than two labels throws and is caught below, leaving later buttons unset.
			if (labels.length == 3) {
				itsSenseRBtn = new JRadioButton(labels[0]);
				itsSenseRBtn.addChangeListener(new RadioButtonPanelChangeListener(this));	
				itsAntiSenseRBtn = new JRadioButton(labels[1]);
				
				switch(itsRowNoType)
				{
					// Row type 2 gives antisense the OnTrue3 listener, and every other type gives
					// it OnTrue2.
					case 2 	:
					{
								itsAntiSenseRBtn.addChangeListener(new RadioPanelOnTrue3Listener(this));
					}
					break;
					default :
							itsAntiSenseRBtn.addChangeListener(new RadioPanelOnTrue2Listener(this));
							break;
				}				
				itsProductRBtn = new JRadioButton(labels[2]);
				
				switch(itsRowNoType)
				{
					// Row type 1 gives product the OnTrue3B listener, and every other type gives
					// it OnTrue4.
					case 1	:
					{
								itsProductRBtn.addChangeListener(new RadioPanelOnTrue3BListener(this));
					}
					break;
					default :
						itsProductRBtn.addChangeListener(new RadioPanelOnTrue4Listener(this));
							break;
				}
				// The listener is attached before the button is selected, so it is notified of
				// this first selection. The two-button layout starts on sense instead.
				itsProductRBtn.setSelected(true);
			} else 
			{
				// Only sense and antisense buttons
				itsSenseRBtn = new JRadioButton(labels[0]);
				itsSenseRBtn.addChangeListener(new RadioPanelFalse1Listener(this));	
				
				itsAntiSenseRBtn = new JRadioButton(labels[1]);
				itsAntiSenseRBtn.addChangeListener(new RadioPanelFalse2Listener(this));
				itsSenseRBtn.setSelected(true);
			}
		 }catch(ArrayIndexOutOfBoundsException e)
		  {
		  	e.printStackTrace();
		  }		
	}
    
	public void addRadioButtons(String labels[])
	{
		add(itsSortForLbl);
		if (labels.length == 3) {
			add(itsSenseRBtn);
			add(itsAntiSenseRBtn);
			add(itsProductRBtn);
		} else {
			add(itsSenseRBtn);
			add(itsAntiSenseRBtn);
		}//end else
	}
    
    public JRadioButton getSenseRBtn()
    {
		return itsSenseRBtn;
    }
    
    public JRadioButton getAntiSenseRBtn()
    {
		return itsAntiSenseRBtn;
    }
    
    public JRadioButton getProductRBtn()
    {
		return itsProductRBtn;
    }
    
	/**
	 * @param senseRBtn The itsSenseRBtn to set.
	 */
	public void setSenseRBtn(JRadioButton senseRBtn) {
		// These setters replace only the field. The button already in the group and on the panel
		// stays.
		itsSenseRBtn = senseRBtn;
	}
	/**
	 * @param antiSenseRBtn The itsAntiSenseRBtn to set.
	 */
	public void setAntiSenseRBtn(JRadioButton antiSenseRBtn) {
		itsAntiSenseRBtn = antiSenseRBtn;
	}
	/**
	 * @param productRBtn The itsProductRBtn to set.
	 */
	public void setProductRBtn(JRadioButton productRBtn) {
		itsProductRBtn = productRBtn;
	}
	
	public static void setCompVal(int initialSorting,boolean is2AltSort)
	{
		// True stores the value as OligoEntry's default sort, and as HRMAPDefaultTableModel's
		// oligo type in app mode 11. False stores it as the alternate sort only.
		if(is2AltSort)
		{
			OligoEntry.setDefaultSort(initialSorting);
			if(itsAppMode==11)
			{
				HRMAPDefaultTableModel.setOligoType(initialSorting);
			}
			
		}else
		{
			OligoEntry.setAltSort(initialSorting);
		}		
	}
}
