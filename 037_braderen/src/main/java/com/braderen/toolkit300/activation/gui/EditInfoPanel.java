/*
 * A Swing wizard panel that loads one Customer record from the registration manager's user map,
 * shows its details in labelled fields for editing, and writes the checked values back to the map.
 * The constructor runs initCust to choose the record, then initComponents to build and fill the
 * fields, then setLayout to arrange them, and each step relies on the one before. When the wizard
 * moves forward, doAction calls setValues, which calls validateComponents before copying field
 * text into the record and storing it. prevPanelToShow and nextPanel return wizard panel indices
 * based on the user type, the PI flag and the registered-user list.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.Customer;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Edit info panel showing fields for editing info
 * @see        AbstractPanel
 */
public class EditInfoPanel extends AbstractPanel {

	/**
	 * Each field gets a character range before its value is loaded; validateComponents checks
	 * every one of these except the state field.
	 */
	private StringField itsFNameFld, itsLNameFld, itsInstituteFld,
	    itsDeptFld, itsCityFld, itsStateFld;
	/**
	 * Read-only field filled from a customer record or from the application registration
	 * parameters, so the user sees the address but cannot change it.
	 */
	private EmailIDField itsEMailIDFld;
	/**
	 * Lists the country map's display names, sorted; setValues finds the key again by searching
	 * for the selected name.
	 */
	private JComboBox itsCountryCBox;
	/**
	 * Holds the four title labels from the resource bundle; a stored title that matches none of
	 * them leaves the default selection in place.
	 */
	private JComboBox itsTitleCmbBox;
	/**
	 * Type of user whose info is edited
	 */
	int itsUserType = 7;
	
	/**
	 * The record being edited; after initCust it is never null, because a blank Customer is
	 * created when the map has no entry.
	 */
	private Customer itsInfo;
	
	/**
	 * Status of the panel
	 */
	private boolean itsStatus = false;
	
	/**
	 * This variable specify whether PI is known or unknown
	 */
	boolean isPIKnown = false;
	
	/**
	 * Stores wizard in which this panel has been shown 
	 */
	private RegistrationWizardDlg itsWizard;
	
	/**
	 * Constructor, initialize the components and set their layout
	 */
	public EditInfoPanel(RegistrationManager theHandler,
		RegistrationWizardDlg theWizard, int theUserType) {
		
		super(theHandler);
		itsUserType = theUserType;
		// The wizard must be stored before initComponents, which asks it for the OK button to set
		// the country box's focus order.
		itsWizard = theWizard;
		initComponents();
		// Must come after initComponents, because the layout adds the field objects and copies the
		// e-mail field's font.
		setLayout();
	}

	/**
	 * Intialize the components
	 */
	private void initComponents() {
		
		try {
			
			// Runs first so that itsInfo is not null before any getter below reads from it.
			initCust();

			itsOKBtnText = IApplication.RES_LABEL.getString("NEXT_BTN_TXT");
			itsFNameFld = new StringField();
			itsFNameFld.setMinimumCharacters(1);
			itsFNameFld.setMaximumCharacters(30);
			itsFNameFld.setMessage(IApplication.RES_MSG.getString("FIRST_NAME_CONSTRAINT"));
			itsFNameFld.setValue(itsInfo.getFirstName());
			itsFNameFld.setColumns(15);
			itsLNameFld = new StringField();
			itsLNameFld.setMinimumCharacters(1);
			itsLNameFld.setMaximumCharacters(30);
			itsLNameFld.setMessage(IApplication.RES_MSG.getString("LAST_NAME_CONSTRAINT"));
			itsLNameFld.setValue(itsInfo.getLastName());
			itsLNameFld.setColumns(15);
			itsInstituteFld = new StringField();
			itsInstituteFld.setMinimumCharacters(1);
			itsInstituteFld.setMaximumCharacters(70);
			itsInstituteFld.setMessage(IApplication.RES_MSG.getString("INSTITUTE_CONSTRAINT"));
			itsInstituteFld.setValue(itsInfo.getInstitution());
			itsInstituteFld.setColumns(15);
			itsDeptFld = new StringField();
			itsDeptFld.setMinimumCharacters(1);
			itsDeptFld.setMaximumCharacters(70);
			itsDeptFld.setMessage(IApplication.RES_MSG.getString("DEPARTMENT_CONSTRAINT"));
			itsDeptFld.setValue(itsInfo.getDepartment());
			itsDeptFld.setColumns(15);
			itsCityFld = new StringField();
			itsCityFld.setMinimumCharacters(1);
			itsCityFld.setMaximumCharacters(45);
			itsCityFld.setMessage(IApplication.RES_MSG.getString("CITY_CONSTRAINT"));
			itsCityFld.setValue(itsInfo.getCity());
			itsCityFld.setColumns(15);
			itsStateFld = new StringField();
			itsStateFld.setMinimumCharacters(1);
			itsStateFld.setMaximumCharacters(45);
			itsStateFld.setValue(itsInfo.getState());
			itsStateFld.setColumns(15);
			
			// The country map's values are the display names, and sorting them needs them to be
			// mutually comparable.
			Collection aCountryList = itsRegistrationManager.getCountryMap().values();
			Vector aVec = new Vector(aCountryList);
			Collections.sort(aVec);
			itsCountryCBox = new JComboBox(aVec);
			// The map is keyed by strings, so the int code is turned into text with + "" (for
			// example 44 becomes "44"); an unknown code gives null, which leaves the selection
			// unchanged.
			int aCountryCode = itsInfo.getCountry();
			Object aCoutryStr = itsRegistrationManager.getCountryMap().get(
				aCountryCode + "");
			itsCountryCBox.setSelectedItem(aCoutryStr);
			
			Object aTitleArr[] =
				{
					IApplication.RES_LABEL.getString("TITLE_DR"),
					IApplication.RES_LABEL.getString("TITLE_PROF"),
					IApplication.RES_LABEL.getString("TITLE_MR"),
					IApplication.RES_LABEL.getString("TITLE_MS") };
			itsTitleCmbBox = new JComboBox(aTitleArr);						
			itsTitleCmbBox.setSelectedItem(itsInfo.getTitle());
			
			itsEMailIDFld = new EmailIDField();
			
			itsEMailIDFld.setMaximumCharacters(60);
			// The record under key 1 is the one whose e-mail is shown for user type 5.
			Customer aPI = (Customer)itsRegistrationManager.getUserPIMap().get(new Integer(1));

			if (itsUserType == 5) {				
				itsEMailIDFld.setText(aPI.getEMailID1());
			}
			else if (itsUserType == 7) {
				String aEmailID = itsInfo.getEMailID1();
				if (aEmailID.trim().length() < 1) {
					aEmailID = itsRegistrationManager.getAppRegParam().getEMailID();
				}
				itsEMailIDFld.setText(aEmailID);
			}
			
		    	itsEMailIDFld.setColumns(15);
		    	// Setting the background to the panel's colour makes the read-only field look like
		    	// text rather than an input box.
		    	itsEMailIDFld.setEditable(false);
			itsEMailIDFld.setBackground(getBackground());
			// Pressing Tab in the country box, the last editable control, moves focus to the
			// wizard's OK button.
			itsCountryCBox.setNextFocusableComponent(itsWizard.getOkBtn());

			// Gives the country box the first-name field's preferred width while keeping its own
			// height, so the field column lines up.
			itsCountryCBox.setPreferredSize(new Dimension((int)itsFNameFld.getPreferredScrollableViewportSize().getWidth(), (int)itsCountryCBox.getPreferredSize().getHeight()));
		} catch (Exception theExcep) {
			theExcep.printStackTrace();
		}
	}
	
	/**
	 * Enables / disables all components as per parameter
	 */
	private void setEnabledCompnents(boolean theEnabled) {
		itsFNameFld.setEnabled(theEnabled);
		itsLNameFld.setEnabled(theEnabled);
		itsInstituteFld.setEnabled(theEnabled);
		itsDeptFld.setEnabled(theEnabled);
		itsCityFld.setEnabled(theEnabled);
		itsStateFld.setEnabled(theEnabled);
		itsEMailIDFld.setEnabled(theEnabled);
		itsCountryCBox.setEnabled(theEnabled);
		itsTitleCmbBox.setEnabled(theEnabled);
	}
	
	/**
	 * Sets isPIKnown when key 1 exists, then loads key 2 for user type 7 and key 1 for any other
	 * type.
	 */
	private void initCust() {
		if (itsRegistrationManager.getUserPIMap().containsKey(
			new Integer(1))) {
			isPIKnown = true;			
		}
		if (itsUserType == 7) {
			itsInfo = (Customer)itsRegistrationManager.getUserPIMap().get(new Integer(2));
		}
		else {
			itsInfo = (Customer)itsRegistrationManager.getUserPIMap().get(new Integer(1));			
		}
		if (itsInfo == null) {
			itsInfo = new Customer();
		}
	}

    /**
     * This method sets the values of all fields into the customer info
     */
    public boolean setValues()
    {
        try {         
			// Validation also trims the fields, so the text copied below is already trimmed.
			if (!validateComponents()) {
				return false;
			}
			
			Iterator aIt = 
				itsRegistrationManager.getCountryMap().entrySet().iterator();
			
			// This is a linear search over all entries, so if two keys share a name the last one
			// found wins; if nothing matches, the country stays unchanged. Example: the selected
			// name maps from key "44", which is parsed and stored as 44.
			while (aIt.hasNext()) {
				Map.Entry aEntry = (Map.Entry)aIt.next();
				if (aEntry.getValue().equals(
					itsCountryCBox.getSelectedItem())) {
					itsInfo.setCountry(
						Integer.parseInt(aEntry.getKey().toString()));
				}				
			}

			itsInfo.setTitle(itsTitleCmbBox.getSelectedItem().toString());
			itsInfo.setFirstName(itsFNameFld.getText());
			itsInfo.setLastName(itsLNameFld.getText());
			itsInfo.setEMailID1(itsEMailIDFld.getText());
			itsInfo.setInstitution(itsInstituteFld.getText());
			itsInfo.setDepartment(itsDeptFld.getText());
			itsInfo.setCity(itsCityFld.getText());
			itsInfo.setState(itsStateFld.getText());

			// Type 5 is stored back under key 1 and other types under key 2, so the record is
			// saved to the slot initCust read it from.
			if (itsUserType == 5) {
			    itsRegistrationManager.setUserPI(
				1, itsInfo);
			}
			else {
			    itsRegistrationManager.setUserPI(
				2, itsInfo);
			}
			return true;
        } catch(Exception e) { 
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * Validate the components by check whether the content of corresponding components
     * are valid according to respective conditions               
     * @return        true if component contents are valid, else false
     */
    public boolean validateComponents() {
		// The trimmed text is written back into each field, so the user sees what will be saved;
		// the state field is not trimmed.
		itsFNameFld.setText(itsFNameFld.getText().trim());
		itsLNameFld.setText(itsLNameFld.getText().trim());
		itsEMailIDFld.setText(itsEMailIDFld.getText().trim());
		itsInstituteFld.setText(itsInstituteFld.getText().trim());
		itsDeptFld.setText(itsDeptFld.getText().trim());
		itsCityFld.setText(itsCityFld.getText().trim());
				
		// The checks run left to right and stop at the first field that fails validateText.
		if (itsFNameFld.validateText() && itsLNameFld.validateText() &&
			itsEMailIDFld.validateText() && itsInstituteFld.validateText() &&
			itsDeptFld.validateText() && itsCityFld.validateText()) {

		    return true;
		}
		
		return false;
    }
    
 
	/**
	 * Sets the layout for all components
	 */
	private void setLayout() {
						
		// The top note goes in a wrapped, read-only text area that uses the e-mail field's font
		// and the panel's background, so it reads like a label.
		String aStr = IApplication.RES_LABEL.getString("EDIT_PANEL_NOTE2");
		JTextArea aTxtArea = new JTextArea(aStr);
		aTxtArea.setFont(itsEMailIDFld.getFont());
		aTxtArea.setWrapStyleWord(true);
		aTxtArea.setLineWrap(true);
		aTxtArea.setEditable(false);
		aTxtArea.setBackground(getBackground());
		JPanel aTopMsgPanel = new JPanel(new GridLayout());
		aTopMsgPanel.setBorder(
			BorderFactory.createEmptyBorder(10, 2, 10, 10));
		aTopMsgPanel.add(aTxtArea);

		JPanel aBottomMsgPanel = new JPanel();
		aBottomMsgPanel.setLayout(new BoxLayout(aBottomMsgPanel, BoxLayout.Y_AXIS));
		aBottomMsgPanel.add(new JLabel(
			IApplication.RES_LABEL.getString("EDIT_PANEL_NOTE4")));
		aBottomMsgPanel.add(new JLabel(
			IApplication.RES_LABEL.getString("EDIT_PANEL_NOTE5")));

		// The note sits above the form, and the form fills the rest of the panel.
		setLayout(new BorderLayout());
		add(aTopMsgPanel, BorderLayout.NORTH);
		add(getCenterPanel(), BorderLayout.CENTER);
		
    }

	/**
	 * Builds two single-column grids, one of labels and one of fields, added in the same order so
	 * each label shares a row with its control; each control is wrapped in a left-aligned flow
	 * panel so it keeps its preferred width.
	 */
	private JPanel getCenterPanel() {
		
		JLabel aTitleLbl = new JLabel(IApplication.RES_LABEL.getString("TITLE"));
		aTitleLbl.setLabelFor(itsTitleCmbBox);
		// Together with setLabelFor, Alt+T moves focus to the title box; the other labels below
		// work the same way with their own letters.
		aTitleLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		JPanel aTitleLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aTitleLblPanel.add(aTitleLbl);
		JLabel aFNLbl =
			new JLabel(IApplication.RES_LABEL.getString("FIRST_NAME_LBL"));
		aFNLbl.setDisplayedMnemonic(KeyEvent.VK_F);
		aFNLbl.setLabelFor(itsFNameFld);
		JPanel aFNameLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aFNameLblPanel.add(aFNLbl);
		JLabel aLNLbl =
			new JLabel(IApplication.RES_LABEL.getString("LAST_NAME_LBL"));
		aLNLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		aLNLbl.setLabelFor(itsLNameFld);
		JPanel aLNameLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aLNameLblPanel.add(aLNLbl);
		JLabel aInstituteLbl =
			new JLabel(IApplication.RES_LABEL.getString("INSTITUTE_LBL"));
		aInstituteLbl.setDisplayedMnemonic(KeyEvent.VK_I);
		aInstituteLbl.setLabelFor(itsInstituteFld);
		JPanel aInstituteLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aInstituteLblPanel.add(aInstituteLbl);
		JLabel aDeptLbl =
			new JLabel(IApplication.RES_LABEL.getString("DEPARTMENT_LBL"));
		aDeptLbl.setDisplayedMnemonic(KeyEvent.VK_D);
		aDeptLbl.setLabelFor(itsDeptFld);
		JPanel aDeptLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aDeptLblPanel.add(aDeptLbl);
		JLabel aCityLbl =
			new JLabel(IApplication.RES_LABEL.getString("CITY_LBL"));
		// Y is used for city because C is taken by the country label.
		aCityLbl.setDisplayedMnemonic(KeyEvent.VK_Y);
			aCityLbl.setLabelFor(itsCityFld);
		JPanel aCityLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aCityLblPanel.add(aCityLbl);
		JLabel aStateLbl =
			new JLabel(IApplication.RES_LABEL.getString("STATE_LBL"));
		aStateLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		aStateLbl.setLabelFor(itsStateFld);
		JPanel aStateLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aStateLblPanel.add(aStateLbl);
		JLabel aCountryLbl =
			new JLabel(IApplication.RES_LABEL.getString("COUNTRY_LBL"));
		aCountryLbl.setDisplayedMnemonic(KeyEvent.VK_C);
			aCountryLbl.setLabelFor(itsCountryCBox);
		JPanel aCountryLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aCountryLblPanel.add(aCountryLbl);
		JLabel aEmailLbl =
			new JLabel(IApplication.RES_LABEL.getString("EMAIL_1_LBL"));
		aEmailLbl.setDisplayedMnemonic(KeyEvent.VK_M);
			aEmailLbl.setLabelFor(itsEMailIDFld);
		JPanel aEmailLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aEmailLblPanel.add(aEmailLbl);
	
		JPanel aLblPanel = new JPanel(new GridLayout(0, 1));
		aLblPanel.add(aTitleLblPanel);
		aLblPanel.add(aFNameLblPanel);
		aLblPanel.add(aLNameLblPanel);
		aLblPanel.add(aInstituteLblPanel);
		aLblPanel.add(aDeptLblPanel);
		aLblPanel.add(aCityLblPanel);
		aLblPanel.add(aStateLblPanel);
		aLblPanel.add(aCountryLblPanel);
		aLblPanel.add(aEmailLblPanel);

		JPanel aTitleCmbBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));		
		aTitleCmbBoxPanel.add(itsTitleCmbBox);

		JPanel aFNameFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aFNameFldPanel.add(itsFNameFld);

		JPanel aLNameFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aLNameFldPanel.add(itsLNameFld);		

		JPanel aInstituteFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));	
		aInstituteFldPanel.add(itsInstituteFld);

		JPanel aDeptFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aDeptFldPanel.add(itsDeptFld);			

		JPanel aCityFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aCityFldPanel.add(itsCityFld);			

		JPanel aStateFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aStateFldPanel.add(itsStateFld);
				
		JPanel aCountryCBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aCountryCBoxPanel.add(itsCountryCBox);	 		

		JPanel aEmailIDFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aEmailIDFldPanel.add(itsEMailIDFld);


		JPanel aFldPanel = new JPanel(new GridLayout(0, 1));
		aFldPanel.add(aTitleCmbBoxPanel);
		aFldPanel.add(aFNameFldPanel);
		aFldPanel.add(aLNameFldPanel);
		aFldPanel.add(aInstituteFldPanel);
		aFldPanel.add(aDeptFldPanel);
		aFldPanel.add(aCityFldPanel);
		aFldPanel.add(aStateFldPanel);
		aFldPanel.add(aCountryCBoxPanel);
		aFldPanel.add(aEmailIDFldPanel);
			
		// User type 5 gets the second border title and all other types get the first.
		String aBorderTitle = IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE1");
		if (itsUserType == 5) {
			aBorderTitle = IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE2");
		}
		JPanel aLblFldPanel = new JPanel();
		Border aBorder =
			BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(aBorderTitle),
				BorderFactory.createEmptyBorder(10, 10, 10, 10));

		aLblFldPanel.setLayout(new BorderLayout());
		aLblFldPanel.add(aLblPanel, BorderLayout.WEST);
		aLblFldPanel.add(aFldPanel, BorderLayout.CENTER);

		JPanel aCompletePanel = new JPanel(new BorderLayout());
		aCompletePanel.setBorder(aBorder);
		aCompletePanel.add(aLblFldPanel, BorderLayout.CENTER);
		// The instruction text appears below the form in small bold italic HTML.
		aCompletePanel.add(
			new JLabel("<html><I><B><font size=2>" + 
				IApplication.RES_LABEL.getString("INSTRUCTION_LBL") + "</font></B></I></html>"),
			BorderLayout.SOUTH);

		return aCompletePanel;
	}

    /**
     * This method performs allthe necessary action before Go to next panel
     */
    public boolean doAction() {
		// Focus moves to the title box whether or not the save succeeds.
		itsTitleCmbBox.requestFocus();
		// True lets the wizard advance only when validation and storing both succeeded.
		if (setValues()) {
			return true;
		}else {	
			return false;
		}
    }
    
     /**
      * returns the name of the panel
      */
    public String toString() {
	
			// A fixed name for the panel, whatever the user type.
			return "Personal Info Panel";
    }
	
    /**
     * This method performs allthe necessary action before Go back
     */	
    public boolean backAction() {
			
		// If any registered users exist, the wizard is told to replace; true is always returned,
		// so going back is never blocked.
		List aUserList = itsRegistrationManager.getRegisteredUsers();
		if (aUserList != null && aUserList.size() > 0) {
			itsWizard.setReplace(true);
		}
		return true;
    }

    /**
     * Returns the panel to show when going back
     */
    public int prevPanelToShow() {
		
		// Trace: type 5 with isPI true returns 2 when users exist and 1 when none exist, and
		// returns 8 when isPI is false; type 7 returns 2 or 1 depending on users; any other type
		// returns 8.
		List aUserList = itsRegistrationManager.getRegisteredUsers();
		switch (itsUserType) {
			case 5 :
				if (itsRegistrationManager.getAppRegParam().isPI()) {
					if (aUserList != null && aUserList.size() > 0) {
						return 2;
					}
					return 1;
				}
				return 8;
			
			case 7 :
				if (aUserList != null && aUserList.size() > 0){
					return 2;
				}
				return 1;
		}
		
		return 8;
    }
	
	/** Returns the panel to show next */
    public int nextPanel() {
		
		// Type 5 goes to panel 6, type 7 to panel 8, and any other type to panel 3.
		switch (itsUserType) {
			case 5 :
				return 6;
			
			case 7 :
				return 8;
		}
	
		return 3;
    }
	
    /**
     * This method returns the component that shouls be focussed initially
     */
    public JComponent getFocusableComp() {
		// The first-name field gets focus first, even though the title box comes before it on
		// screen.
		return itsFNameFld;
    }
}
