/*
 * Lets the user pick one eukaryotic genome from four category lists and writes the choice back
 * into a shared BlastParameterList. During construction, each combo box is filled with sorted
 * names gathered from numbered parameter groups in that list, and the previous category and genome
 * are restored. The four radio buttons share one group, and an item listener enables only the
 * combo box that belongs to the selected button. Pressing OK records the OK option, copies the
 * chosen name and category code into the parameter list, and disposes the dialog.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameterList;
import com.braderen.common.blast.data.YeastsBlastParam;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class EukGenomeDlg extends AbstractAdvDlg{
	
	protected int itsSelOptions;
	
	protected JButton		itsDefaultBtn;
	protected JRadioButton  itsPlantsRBtn;
	protected JRadioButton  itsOtherEukRBtn;
	protected JRadioButton  itsVertebratesRBtn;
	protected JRadioButton  itsYeastsRBtn;
	protected JComboBox		itsPlantsCmbBox;
	protected JComboBox		itsOtherEukCmbBox;
	protected JComboBox		itsVertebratesCmbBox;
	protected JComboBox		itsYeastsCmbBox;
	protected String itsSelectedGenome;
	protected ButtonGroup	itsGenomeBtnGp;
	
	/**
	 * The dialog reads this list when it is built and writes to it only from setGenomeParam.
	 */
	protected BlastParameterList itsBlastParameterList;
	
	/**
	 * These four codes are also written as the literals 111 to 114 in the switch in
	 * initializeValues, so changing a constant means changing that switch too.
	 */
	public static final int VERTEBRATES_CATEGORY = 111;
	public static final int PLANTS_CATEGORY = 112;
	public static final int YEASTS_CATEGORY = 113;
	public static final int OTHER_EUK_CATEGORY = 114;
	/**
	 * Starts as the vertebrates code. The selection logic never reads or writes this field; it
	 * uses the parameter list's own category index.
	 */
	protected int itsEukBlastCategoryIndex = 111;

	/**
	 * The order of these calls matters. Components must exist before initializeValues fills and
	 * preselects them, and setDlgProperties relabels itsOkBtn, which must already exist when
	 * btnPanel adds it.
	 */
	public EukGenomeDlg(TopFrame parent, BlastParameterList blatParameterList) {
		super(parent);
		setTitle(MenuBundle.getValue("GENOME_DLG_TITLE"));
		this.itsBlastParameterList = blatParameterList;
		initializeComponents();
		initializeValues();
		setDlgProperties();
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
		pack();
	}
	
	protected void initializeComponents(){
		super.initializeComponents();
		itsPlantsRBtn = new JRadioButton(MenuBundle.getValue("PLANTS_GENOME"));
		itsOtherEukRBtn = new JRadioButton(MenuBundle.getValue("OTHER_GENOME"));
		itsVertebratesRBtn = new JRadioButton(MenuBundle.getValue("VERTEBRATES_GENOME"));
		itsYeastsRBtn = new JRadioButton(MenuBundle.getValue("YEASTS_GENOME"));
		itsPlantsCmbBox = new JComboBox();
		itsOtherEukCmbBox = new JComboBox();
		itsVertebratesCmbBox = new JComboBox();
		itsYeastsCmbBox = new JComboBox();
		
		// Grouping makes the choice exclusive. Selecting one button also fires a DESELECTED event
		// on the previously selected one, which disables that button's combo box.
		ButtonGroup genomeBtnGp = new ButtonGroup();
		genomeBtnGp.add(itsPlantsRBtn);
		genomeBtnGp.add(itsOtherEukRBtn);
		genomeBtnGp.add(itsVertebratesRBtn);
		genomeBtnGp.add(itsYeastsRBtn);

		itsPlantsRBtn.setMnemonic(KeyEvent.VK_P);
		itsOtherEukRBtn.setMnemonic(KeyEvent.VK_O);
		itsVertebratesRBtn.setMnemonic(KeyEvent.VK_V);
		itsYeastsRBtn.setMnemonic(KeyEvent.VK_Y);
		
		// Tabbing from a radio button moves focus to its own combo box.
		itsPlantsRBtn.setNextFocusableComponent(itsPlantsCmbBox);
		itsOtherEukRBtn.setNextFocusableComponent(itsOtherEukCmbBox);
		itsVertebratesRBtn.setNextFocusableComponent(itsVertebratesCmbBox);
		itsYeastsRBtn.setNextFocusableComponent(itsYeastsCmbBox);
		
		// One listener is registered on all four buttons before initializeValues runs. This is
		// what lets that method's setSelected calls enable the matching combo box.
		SearchTypeListener searchTypeListener = new SearchTypeListener();
		itsPlantsRBtn.addItemListener(searchTypeListener);
		itsOtherEukRBtn.addItemListener(searchTypeListener);
		itsVertebratesRBtn.addItemListener(searchTypeListener);
		itsYeastsRBtn.addItemListener(searchTypeListener);

		// The width is fixed at 250 while the native height is kept. The other three boxes copy
		// this size so the column lines up.
		itsVertebratesCmbBox.setPreferredSize(new Dimension(250,(int)itsVertebratesCmbBox.getPreferredSize().getHeight()));
		itsPlantsCmbBox.setPreferredSize(itsVertebratesCmbBox.getPreferredSize());
		itsYeastsCmbBox.setPreferredSize(itsVertebratesCmbBox.getPreferredSize());
		itsOtherEukCmbBox.setPreferredSize(itsVertebratesCmbBox.getPreferredSize());
		// All boxes start disabled; only the box of the selected radio button is enabled later.
		itsVertebratesCmbBox.setEnabled(false);
		itsPlantsCmbBox.setEnabled(false);
		itsYeastsCmbBox.setEnabled(false);
		itsOtherEukCmbBox.setEnabled(false);
	}
	protected void initializeValues(){
		itsBlastParameterList.getGenomeNameArr();
		itsBlastParameterList.getParameter();
		itsVertebratesCmbBox.setModel(new DefaultComboBoxModel(getGenomeNameArr(VERTEBRATES_CATEGORY)));
		itsPlantsCmbBox.setModel(new DefaultComboBoxModel(getGenomeNameArr(PLANTS_CATEGORY)));
		itsYeastsCmbBox.setModel(new DefaultComboBoxModel(getGenomeNameArr(YEASTS_CATEGORY)));
		itsOtherEukCmbBox.setModel(new DefaultComboBoxModel(getGenomeNameArr(OTHER_EUK_CATEGORY)));
		getContentPane().add(createEukPanel(), BorderLayout.CENTER);	
		// JComboBox.setSelectedItem ignores a name that is not in a non-editable box's model. In
		// that case the box keeps its first entry.
		String selectedGenome = itsBlastParameterList.getParameter().getGenome();
		// Any other stored code hits the default branch. No radio button is selected and all four
		// boxes stay disabled.
		switch(itsBlastParameterList.getEukBlastCategoryIndex()){
		case 111:
			itsVertebratesRBtn.setSelected(true);
			itsVertebratesCmbBox.setSelectedItem(selectedGenome);
			break;
		case 112:
			itsPlantsRBtn.setSelected(true);
			itsPlantsCmbBox.setSelectedItem(selectedGenome);
			break;
		case 113:
			itsYeastsRBtn.setSelected(true);
			itsYeastsCmbBox.setSelectedItem(selectedGenome);
			break;
		case 114:
			itsOtherEukRBtn.setSelected(true);
			itsOtherEukCmbBox.setSelectedItem(selectedGenome);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only the branch for the selected button writes anything. If no button is selected, the
	 * parameter list is left unchanged.
	 */
	protected void setGenomeParam() {
		itsBlastParameterList.getParameter();
		if(itsVertebratesRBtn.isSelected()){
			itsBlastParameterList.setSelectedGenome(itsVertebratesCmbBox.getSelectedItem().toString());	
			itsBlastParameterList.setEukBlastCategoryIndex(VERTEBRATES_CATEGORY);
		}else if(itsPlantsRBtn.isSelected()){
			itsBlastParameterList.setSelectedGenome(itsPlantsCmbBox.getSelectedItem().toString());	
			itsBlastParameterList.setEukBlastCategoryIndex(PLANTS_CATEGORY);
		}else if(itsYeastsRBtn.isSelected()){
			itsBlastParameterList.setSelectedGenome(itsYeastsCmbBox.getSelectedItem().toString());	
			((YeastsBlastParam) itsBlastParameterList.getEukBlastParam(12)).setGenomeIndex(itsYeastsCmbBox.getSelectedIndex());
			itsBlastParameterList.setEukBlastCategoryIndex(YEASTS_CATEGORY);
		}else if(itsOtherEukRBtn.isSelected()){
			itsBlastParameterList.setSelectedGenome(itsOtherEukCmbBox.getSelectedItem().toString());	
			itsBlastParameterList.setEukBlastCategoryIndex(OTHER_EUK_CATEGORY);
		}
	}

	/**
	 * OK and Cancel sit in an equal-width grid on the right. The empty panel on the left only
	 * holds the west slot.
	 */
	protected JPanel btnPanel() {
		JPanel myPanel = new JPanel(new GridLayout(1, 0, 5, 5));
		myPanel.add(itsOkBtn);
		myPanel.add(itsCancelBtn);
		myPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel tempPanel = new JPanel(new GridLayout(1, 0, 5, 5));
		tempPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(tempPanel, BorderLayout.WEST);
		bottomPanel.add(myPanel, BorderLayout.EAST);
		return bottomPanel;
	}

	/**
	 * Buttons and combo boxes are added in the same order to two one-column grids. This places
	 * each radio button beside its own box.
	 */
	protected JPanel createEukPanel() {
		JPanel rbPanel = new JPanel(new GridLayout(0, 1));
		rbPanel.add(getPanelFor(itsVertebratesRBtn));
		rbPanel.add(getPanelFor(itsPlantsRBtn));
		rbPanel.add(getPanelFor(itsYeastsRBtn));
		rbPanel.add(getPanelFor(itsOtherEukRBtn));

		JPanel cmbPanel = new JPanel(new GridLayout(0, 1));
		cmbPanel.add(getPanelFor(itsVertebratesCmbBox));
		cmbPanel.add(getPanelFor(itsPlantsCmbBox));
		cmbPanel.add(getPanelFor(itsYeastsCmbBox));
		cmbPanel.add(getPanelFor(itsOtherEukCmbBox));
		
		JPanel btnPanel = new JPanel();
		
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("EUK_GENOME_BDRTITLE")));
		
		btnPanel.add(rbPanel);
		btnPanel.add(cmbPanel);
		return btnPanel;
	}

	/**
	 * The left-aligned FlowLayout wrapper keeps the component at its preferred size instead of
	 * stretching it to fill the grid cell.
	 */
	protected JPanel getPanelFor(JComponent btn) {
		JPanel mybtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mybtnPanel.add(btn);
		return mybtnPanel;
	}

	/**
	 * Finds the combo box by comparing the event source with each radio button. A source that
	 * matches none of them is ignored.
	 */
	protected void stateChanged(ItemEvent e){		
		if(e.getSource().equals(itsPlantsRBtn)){
			setCmbBoxState(e, itsPlantsCmbBox);
		}
		else if(e.getSource().equals(itsVertebratesRBtn)){
			setCmbBoxState(e, itsVertebratesCmbBox);
		}
		else if(e.getSource().equals(itsOtherEukRBtn)){
			setCmbBoxState(e, itsOtherEukCmbBox);
		}
		else if(e.getSource().equals(itsYeastsRBtn)){
			setCmbBoxState(e, itsYeastsCmbBox);
		}
	}
	
	protected void setCmbBoxState(ItemEvent e, JComboBox box){
		// A state change of 1 is ItemEvent.SELECTED and enables the box. A DESELECTED change
		// disables it.
		if (e.getStateChange() == 1) {
			box.setEnabled(true);
		}
		else
			box.setEnabled(false);			
	}
	
	/**
	 * Only the OK button is handled here. The option code is set before the parameters are
	 * written, and dispose closes the dialog afterwards.
	 */
	protected void actions(ActionEvent e) {
		if(e.getSource().equals(itsOkBtn)){	
			itsOption = JOptionPane.OK_OPTION;
			setGenomeParam();
			this.dispose();
		}
		
	}

	protected void setLayout() {

	}


	/**
	 * The default button gets a label, a mnemonic and the shared button listener here. This method
	 * does not add it to a panel.
	 */
	protected void setDlgProperties() {
		itsOkBtn.setText(MenuBundle.getValue("SELECT_GENOME_BTN"));
		
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsDefaultBtn.addActionListener(itsBtnListener);
	}
	
	/**
	 * Concatenates the name arrays of the parameter groups tied to a category, then sorts them in
	 * natural String order. For example, the vertebrates list is made of groups 5, 4, 3 and 7, and
	 * duplicate names are kept. A code outside the four constants returns an empty array.
	 */
	protected Object[] getGenomeNameArr(int value){
		List genomeList = new ArrayList();
		switch(value){
		case VERTEBRATES_CATEGORY:
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(5).getGenomeNameArr());
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(4).getGenomeNameArr());
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(3).getGenomeNameArr());
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(7).getGenomeNameArr());
			break;
		case PLANTS_CATEGORY:
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(6).getGenomeNameArr());
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(9).getGenomeNameArr());
			break;
		case YEASTS_CATEGORY:
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(12).getGenomeNameArr());
			break;
		case OTHER_EUK_CATEGORY:
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(8).getGenomeNameArr());
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(11).getGenomeNameArr());
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(10).getGenomeNameArr());
			addToList(genomeList, itsBlastParameterList.getEukBlastParam(13).getGenomeNameArr());
			break;
		}
		Collections.sort(genomeList);
		return genomeList.toArray();
	}

	/**
	 * Appends the names in array order, so any ordering comes only from the later sort.
	 */
	protected void addToList(List list, String[] str) {
		for(int i=0;i<str.length;i++)
			list.add(str[i]);
	}
	
		
	/**
	 * Forwards events to stateChanged, so a subclass can change the enabling rule by overriding
	 * that method.
	 */
	protected class SearchTypeListener implements ItemListener{
		public void itemStateChanged(ItemEvent e){
			stateChanged(e); 
		}
		
		
	};

	/**
	 * Returns the field only; it does not reflect the current radio selection.
	 */
	public int getEukBlastCategoryIndex() {
		return itsEukBlastCategoryIndex;
	}

	public void setEukBlastCategoryIndex(int eukBlastCategoryIndex) {
		this.itsEukBlastCategoryIndex = eukBlastCategoryIndex;
	}


}
