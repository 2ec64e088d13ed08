/*
 * Collects a prospect's title, names, institution, department, city, state and country in one
 * wizard step, with the primary email shown read-only, and stores them on the Prospect held by the
 * registration manager. The constructor builds the widgets and fetches the country list through
 * QueryManager, keeping the query status in itsResponse. It then lays the widgets out as a label
 * column beside a field column. doAction validates the input, copies it onto the prospect, saves
 * it and chooses the next panel number, which nextPanel later reports. setValues queries the
 * country list again to turn the selected country name back into its numeric code.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.Prospect;
import com.braderen.toolkit300.activation.manager.QueryManager;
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
import java.util.HashMap;
import java.util.Iterator;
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
 * Extends AbstractPanel, which supplies itsRegistrationManager and itsOKBtnText; neither is
 * declared in this class.
 */
public class ProspectInfoPanel extends AbstractPanel {
	private StringField itsFNameFld;
	private StringField itsLNameFld;
	private StringField itsInstituteFld;
	private StringField itsDeptFld;
	private StringField itsCityFld;
	private StringField itsStateFld;
	private StringField itsOtherTech;
	private StringField itsHowAppliedFld;
	private StringField itsHeardAbout;
	private StringField itsCountryCode1Fld;
	private StringField itsSTD1Fld;
	private StringField itsPhone1Fld;
	private StringField itsExt1Fld;

	private EmailIDField itsEMailIDFld;
	private EmailIDField itsAlternateMailIDFld;

	private JComboBox itsCountryCBox;
	private JComboBox itsTitleCmbBox;

	private boolean itsStatus = false;

	private RegistrationWizardDlg itsWizard;

	private int itsOption = 0;

	/**
	 * Panel number reported by nextPanel. It becomes 13 after a successful doAction, or 12 when
	 * all fields pass but the country query status is not 100. It stays 0 until one of those
	 * happens.
	 */
	private int itsNextPanel;

	/**
	 * Status code of the most recent country-list query, overwritten on every getCountryMap call;
	 * validateComponents accepts only 100.
	 */
	private int itsResponse;

	private String itsMsg = "";

	private String itsTitleMsg = "";

	/**
	 * Prospect fetched from the registration manager at construction; setValues writes onto it and
	 * doAction hands it to saveProspectMap.
	 */
	private Prospect itsInfo;

	/**
	 * itsWizard must be set before initComponents, which asks it for the OK button. initComponents
	 * must also run before setLayout, which reads the email field's font and adds every field to
	 * the layout.
	 */
	public ProspectInfoPanel(RegistrationManager theHandler, RegistrationWizardDlg theWizard) {
		super(theHandler);
		itsWizard = theWizard;
		initComponents();
		setLayout();
	}

	private void initComponents() {
		// All construction runs in one try block, so an exception is only printed, and every field
		// not yet created at that point stays null.
		try {
			itsInfo = itsRegistrationManager.getProspect();
			itsOKBtnText = IApplication.RES_LABEL.getString("NEXT_BTN_TXT");
			itsFNameFld = new StringField();
			// Name fields allow 1 to 30 characters, institution and department 70, and city and
			// state 45; each message is the constraint text from the message bundle.
			itsFNameFld.setMinimumCharacters(1);
			itsFNameFld.setMaximumCharacters(30);
			itsFNameFld.setMessage(IApplication.RES_MSG.getString("FIRST_NAME_CONSTRAINT"));
			itsFNameFld.setColumns(15);

			itsLNameFld = new StringField();
			itsLNameFld.setMinimumCharacters(1);
			itsLNameFld.setMaximumCharacters(30);
			itsLNameFld.setMessage(IApplication.RES_MSG.getString("LAST_NAME_CONSTRAINT"));
			itsLNameFld.setColumns(15);

			itsInstituteFld = new StringField();
			itsInstituteFld.setMinimumCharacters(1);
			itsInstituteFld.setMaximumCharacters(70);
			itsInstituteFld.setMessage(IApplication.RES_MSG.getString("INSTITUTE_CONSTRAINT"));
			itsInstituteFld.setColumns(15);

			itsDeptFld = new StringField();
			itsDeptFld.setMinimumCharacters(1);
			itsDeptFld.setMaximumCharacters(70);
			itsDeptFld.setMessage(IApplication.RES_MSG.getString("DEPARTMENT_CONSTRAINT"));
			itsDeptFld.setColumns(15);

			itsCityFld = new StringField();
			itsCityFld.setMinimumCharacters(1);
			itsCityFld.setMaximumCharacters(45);
			itsCityFld.setMessage(IApplication.RES_MSG.getString("CITY_CONSTRAINT"));
			itsCityFld.setColumns(15);

			// The state field gets limits but no message, and validateComponents never checks it.
			itsStateFld = new StringField();
			itsStateFld.setMinimumCharacters(1);
			itsStateFld.setMaximumCharacters(45);
			itsStateFld.setColumns(15);

			HashMap aResponseMap = new HashMap();
			// getCountryMap also records the query status in itsResponse; if the query failed the
			// map is empty, so the combo box starts with no countries.
			aResponseMap = getCountryMap();
			Collection aCountryList = aResponseMap.values();

			// Only the country names are kept, sorted in natural order for display; the code keys
			// are recovered from a fresh map in setValues.
			Vector aVec = new Vector(aCountryList);
			Collections.sort(aVec);

			itsCountryCBox = new JComboBox(aVec);

			// country preselected in the combo box
			int aCountryCode = 136;

			// Map keys are strings, so the code is turned into one by concatenation: 136 becomes
			// "136".
			Object aCoutryStr = aResponseMap.get(aCountryCode + "");
			itsCountryCBox.setSelectedItem(aCoutryStr);

			Object[] aTitleArr = { IApplication.RES_LABEL.getString("TITLE_DR"), IApplication.RES_LABEL.getString("TITLE_PROF"),
					IApplication.RES_LABEL.getString("TITLE_MR"), IApplication.RES_LABEL.getString("TITLE_MS"), };
			itsTitleCmbBox = new JComboBox(aTitleArr);

			// The email comes from the stored prospect. The field is non-editable and takes the
			// panel's background, so the user sees the address but cannot change it.
			itsEMailIDFld = new EmailIDField();
			itsEMailIDFld.setMaximumCharacters(60);
			itsEMailIDFld.setText(getPrimaryEmailFromFile());
			itsEMailIDFld.setColumns(15);
			itsEMailIDFld.setEditable(false);
			itsEMailIDFld.setBackground(this.getBackground());

			// Tabbing out of the country box goes straight to the wizard's OK button.
			itsCountryCBox.setNextFocusableComponent(itsWizard.getOkBtn());
			// The combo box's width is set to the first-name field's preferred viewport width so
			// it lines up with the text fields, while its own height is kept.
			itsCountryCBox.setPreferredSize(new Dimension((int) itsFNameFld.getPreferredScrollableViewportSize().getWidth(),
					(int) itsCountryCBox.getPreferredSize().getHeight()));

		} catch (Exception theExcep) {
			theExcep.printStackTrace();
		}
	}

	/**
	 * Toggles the title box, the text fields and the email field together; the country box is not
	 * included.
	 */
	private void setEnabledCompnents(boolean theEnabled) {
		itsFNameFld.setEnabled(theEnabled);
		itsLNameFld.setEnabled(theEnabled);
		itsInstituteFld.setEnabled(theEnabled);
		itsDeptFld.setEnabled(theEnabled);
		itsCityFld.setEnabled(theEnabled);
		itsStateFld.setEnabled(theEnabled);
		itsEMailIDFld.setEnabled(theEnabled);
		itsTitleCmbBox.setEnabled(theEnabled);
	}

	/**
	 * Trimmed text is written back into each field, so both the validity checks and setValues see
	 * the trimmed values.
	 */
	public boolean validateComponents() {
		itsFNameFld.setText(itsFNameFld.getText().trim());
		itsLNameFld.setText(itsLNameFld.getText().trim());
		itsInstituteFld.setText(itsInstituteFld.getText().trim());
		itsDeptFld.setText(itsDeptFld.getText().trim());
		itsCityFld.setText(itsCityFld.getText().trim());

		// The && chain stops at the first field that fails validateText.
		if (itsFNameFld.validateText() && itsLNameFld.validateText() && itsInstituteFld.validateText() && itsDeptFld.validateText()
				&& itsCityFld.validateText()) {

			// the country list query must have succeeded
			if (itsResponse == 100) {
				return true;
			} else {
				// The fields passed but the country query did not return 100, so the manager's
				// message and title for that status are shown. itsNextPanel becomes 12 and the
				// method still returns false.
				itsMsg = itsRegistrationManager.getMessage(itsResponse);
				itsTitleMsg = itsRegistrationManager.getMessageTitle(itsResponse);
				MessageDlg aMsgDlg = new MessageDlg(new GeneralParentFrame(), itsTitleMsg, itsMsg);
				aMsgDlg.showDialog();
				itsNextPanel = 12;
			}
		}
		return false;
	}

	/**
	 * This no-argument method is separate from the inherited setLayout(LayoutManager) it calls
	 * below. It puts a wrapped, read-only note at the top and the form in the center.
	 */
	private void setLayout() {
		String aStr = IApplication.RES_LABEL.getString("EDIT_PANEL_NOTE2");
		JTextArea aTxtArea = new JTextArea(aStr);
		aTxtArea.setFont(itsEMailIDFld.getFont());
		aTxtArea.setWrapStyleWord(true);
		aTxtArea.setLineWrap(true);
		aTxtArea.setEditable(false);
		aTxtArea.setBackground(this.getBackground());

		JPanel aTopMsgPanel = new JPanel(new GridLayout());
		aTopMsgPanel.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 10));
		aTopMsgPanel.add(aTxtArea);

		JPanel aBottomMsgPanel = new JPanel();
		aBottomMsgPanel.setLayout(new BoxLayout(aBottomMsgPanel, BoxLayout.Y_AXIS));
		aBottomMsgPanel.add(new JLabel(IApplication.RES_LABEL.getString("EDIT_PANEL_NOTE4")));
		aBottomMsgPanel.add(new JLabel(IApplication.RES_LABEL.getString("EDIT_PANEL_NOTE5")));

		this.setLayout(new BorderLayout());
		this.add(aTopMsgPanel, BorderLayout.NORTH);
		this.add(getCenterPanel(), BorderLayout.CENTER);
	}

	/**
	 * Each label and each field sits in its own left-aligned FlowLayout panel so it keeps its
	 * preferred size. Each mnemonic, through setLabelFor, moves focus to the labelled component.
	 */
	private JPanel getCenterPanel() {
		JLabel aTitleLbl = new JLabel(IApplication.RES_LABEL.getString("TITLE"));
		aTitleLbl.setLabelFor(itsTitleCmbBox);
		aTitleLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		JPanel aTitleLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aTitleLblPanel.add(aTitleLbl);

		JLabel aFNLbl = new JLabel(IApplication.RES_LABEL.getString("FIRST_NAME_LBL"));
		aFNLbl.setDisplayedMnemonic(KeyEvent.VK_F);
		aFNLbl.setLabelFor(itsFNameFld);
		JPanel aFNameLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aFNameLblPanel.add(aFNLbl);

		JLabel aLNLbl = new JLabel(IApplication.RES_LABEL.getString("LAST_NAME_LBL"));
		aLNLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		aLNLbl.setLabelFor(itsLNameFld);
		JPanel aLNameLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aLNameLblPanel.add(aLNLbl);

		JLabel aInstituteLbl = new JLabel(IApplication.RES_LABEL.getString("INSTITUTE_LBL"));
		aInstituteLbl.setDisplayedMnemonic(KeyEvent.VK_I);
		aInstituteLbl.setLabelFor(itsInstituteFld);
		JPanel aInstituteLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aInstituteLblPanel.add(aInstituteLbl);

		JLabel aDeptLbl = new JLabel(IApplication.RES_LABEL.getString("DEPARTMENT_LBL"));
		aDeptLbl.setDisplayedMnemonic(KeyEvent.VK_D);
		aDeptLbl.setLabelFor(itsDeptFld);
		JPanel aDeptLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aDeptLblPanel.add(aDeptLbl);

		JLabel aCityLbl = new JLabel(IApplication.RES_LABEL.getString("CITY_LBL"));
		aCityLbl.setDisplayedMnemonic(KeyEvent.VK_Y);
		aCityLbl.setLabelFor(itsCityFld);
		JPanel aCityLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aCityLblPanel.add(aCityLbl);

		JLabel aStateLbl = new JLabel(IApplication.RES_LABEL.getString("STATE_LBL"));
		aStateLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		aStateLbl.setLabelFor(itsStateFld);
		JPanel aStateLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aStateLblPanel.add(aStateLbl);

		JLabel aCountryLbl = new JLabel(IApplication.RES_LABEL.getString("COUNTRY_LBL"));
		aCountryLbl.setDisplayedMnemonic(KeyEvent.VK_C);
		aCountryLbl.setLabelFor(itsCountryCBox);
		JPanel aCountryLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aCountryLblPanel.add(aCountryLbl);

		JLabel aEmailLbl = new JLabel(IApplication.RES_LABEL.getString("EMAIL_1_LBL"));
		aEmailLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		aEmailLbl.setLabelFor(itsEMailIDFld);
		JPanel aEmailLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aEmailLblPanel.add(aEmailLbl);

		// The nine rows here must be added in the same order as the field column below, or the
		// labels will sit beside the wrong fields.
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

		// A GridLayout with zero rows and one column grows one row per added panel, giving nine
		// rows that match the label column.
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

		String aBorderTitle = IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE3");

		JPanel aLblFldPanel = new JPanel();
		Border aBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(aBorderTitle), BorderFactory
				.createEmptyBorder(10, 10, 10, 10));
		aLblFldPanel.setLayout(new BorderLayout());
		aLblFldPanel.add(aLblPanel, BorderLayout.WEST);
		aLblFldPanel.add(aFldPanel, BorderLayout.CENTER);

		JPanel aCompletePanel = new JPanel(new BorderLayout());
		aCompletePanel.setBorder(aBorder);
		aCompletePanel.add(aLblFldPanel, BorderLayout.CENTER);
		// The instruction text sits under the form as small bold italic HTML.
		aCompletePanel.add(new JLabel("<html><I><B><font size=" + "2" + ">"
				+ IApplication.RES_LABEL.getString("INSTRUCTION_LBL") + "</font></B></I></html>"), BorderLayout.SOUTH);

		return aCompletePanel;
	}

	/**
	 * On success the prospect is updated and saved, the next panel becomes 13 and true is
	 * returned. On failure false is returned and itsNextPanel keeps whatever validateComponents
	 * left, which is 12 when only the country query failed.
	 */
	public boolean doAction() {
		itsTitleCmbBox.requestFocus();

		if (validateComponents()) {
			setValues();
			itsRegistrationManager.saveProspectMap(itsInfo);
			itsNextPanel = 13;
			return true;
		} else {
			return false;
		}
	}

	public String toString() {
		return "Personal Info Panel";
	}

	/**
	 * Going back is always allowed, and always goes to panel 10.
	 */
	public boolean backAction() {
		return true;
	}

	public int nextPanel() {
		return itsNextPanel;
	}

	public int prevPanelToShow() {
		return 10;
	}

	/**
	 * The first-name field is returned as the component to focus, not the title box that comes
	 * first in the layout.
	 */
	public JComponent getFocusableComp() {
		return itsFNameFld;
	}

	/**
	 * Runs a new query on every call and overwrites itsResponse. It returns the response map of
	 * code strings to country names only when the status is 100, and an empty map otherwise.
	 */
	private HashMap getCountryMap() {

		QueryManager aQM = new QueryManager();
		int aStatus = aQM.fetchCountryList();
		HashMap aCountryMap = new HashMap();
		itsResponse = aStatus;
		if (aStatus == 100) {
			aCountryMap = aQM.getResponseMap();
		}
		return aCountryMap;
	}

	private void setValues() {
		itsInfo.setTitle(itsTitleCmbBox.getSelectedItem().toString());
		itsInfo.setEMailID1(itsEMailIDFld.getText());
		itsInfo.setFirstName(itsFNameFld.getText());
		itsInfo.setLastName(itsLNameFld.getText());
		itsInfo.setInstitution(itsInstituteFld.getText());
		itsInfo.setDepartment(itsDeptFld.getText());
		itsInfo.setCity(itsCityFld.getText());
		itsInfo.setState(itsStateFld.getText());

		// map the selected country name back to its numeric code
		Iterator aIt = getCountryMap().entrySet().iterator();
		while (aIt.hasNext()) {
			Map.Entry aEntry = (Map.Entry) aIt.next();
			if (aEntry.getValue().equals(itsCountryCBox.getSelectedItem())) {
				itsInfo.setCountry(Integer.parseInt(aEntry.getKey().toString()));
			}
		}
	}

	/**
	 * Returns the prospect's EMailID1; the initial literal is always replaced before the return.
	 * If reading the prospect throws, the error is printed and a fixed fallback string is returned
	 * instead.
	 */
	public String getPrimaryEmailFromFile() {
		try {
			String aPrimaryEmail = "UK@UK.com";
			Prospect aInfo = itsRegistrationManager.getProspect();
			aPrimaryEmail = aInfo.getEMailID1();
			return aPrimaryEmail;
		} catch (Exception e) {
			e.printStackTrace();
			return "Uk@UnKnown.com";
		}
	}
}
