/*
 * A wizard panel that collects a prospect's secondary contact details, a technology choice and how
 * they heard of the product, then submits them through a QueryManager. The constructor builds the
 * fields, with the technology list loaded from a query, and then lays them out. Listeners keep the
 * how-applied text in step with the technology combo box and the free-text technology field.
 * doAction validates, copies the values into the shared Prospect with setValues, and runs
 * submitInfo on a worker thread behind a progress dialog. submitInfo records a status and
 * next-panel id, which doAction and nextPanel read afterwards.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.Prospect;
import com.braderen.toolkit300.activation.manager.QueryManager;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.ProgressDlg;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ProspectInfoPanel2 extends AbstractPanel
{

	/**
	 * Entries are the select-one prompt at index 0, then the fetched technologies sorted, then the
	 * other option last.
	 */
	private JComboBox itsTechUsedCmbBox;
	private StringField itsOtherTech;

	/**
	 * Holds the text stored as the prospect's technology, as "name:" built from the combo box or
	 * the other-technology field.
	 */
	private JTextArea itsHowAppliedFld;
	private EmailIDField itsEMailIDFld;
	private StringField itsCountryCode1Fld, itsSTD1Fld, itsPhone1Fld,
			itsExt1Fld;
	private StringField itsHowHeardOtherTxtFld;

	
	JComboBox itsHowHeardComboBox;
	private JLabel itsOtherTechLbl;
	private JLabel itsTechUsedLbl;

	/**
	 * Result code of the last submitInfo call, written on the worker thread; 100 is the value
	 * doAction treats as success.
	 */
	private int itsStatus;
	private String itsMsg = "";
	private String itsTitleMsg = "";

	private char itsAllowedChars[] =
	{
	 '0',
	 '1',
	 '2',
	 '3',
	 '4',
	 '5',
	 '6',
	 '7',
	 '8',
	 '9',
			' ',
			'+'
	};

	private boolean isUpdated = false;
	private RegistrationWizardDlg itsWizard;
	private int itsOption = 0;

	/**
	 * Panel id returned by nextPanel; submitInfo sets it per mode and doAction sets it to 13 after
	 * a failed submit.
	 */
	private int itsNextPanel;

	/**
	 * Status of the technology-list fetch; the map is used only when this is 100.
	 */
	private int itsResponse;

	/**
	 * Prospect taken from the registration manager; setValues fills it and submitInfo sends it.
	 */
	private Prospect itsInfo;

	public ProspectInfoPanel2(RegistrationManager theHandler,
			RegistrationWizardDlg theWizard)
	{
		// initComponents must run before setLayout, because the layout reads the fields and the
		// tech label it creates.
		super(theHandler);
		itsWizard = theWizard;
		initComponents();
		setLayout();
	}

	/**
	 * Any exception here is printed and swallowed, so fields created after the failing step stay
	 * null.
	 */
	private void initComponents()
	{
		int aFieldCols = 20;
		// When Application.OS_NAME is 1 the email and how-heard fields get 23 columns instead of
		// 20.
		if (Application.OS_NAME == 1)
		{
			aFieldCols = 23;
		}
		try
		{
			itsOKBtnText = IApplication.RES_LABEL.getString("SUBMIT_BTN_TXT");
			itsEMailIDFld = new EmailIDField();
			itsEMailIDFld.setColumns(aFieldCols);
			itsEMailIDFld.setMaximumCharacters(60);
			itsEMailIDFld.setEditable(true);

			itsCountryCode1Fld = new StringField();
			itsCountryCode1Fld.setColumns(3);
			itsCountryCode1Fld.setMinimumCharacters(1);
			itsCountryCode1Fld.setMaximumCharacters(15);
			itsCountryCode1Fld.setMessage(IApplication.RES_MSG.getString("COUNTRYCODE_CONSTRAINT"));

			itsSTD1Fld = new StringField();
			itsSTD1Fld.setColumns(3);
			itsSTD1Fld.setMinimumCharacters(1);
			itsSTD1Fld.setMaximumCharacters(15);
			itsSTD1Fld.setMessage(IApplication.RES_MSG.getString("STD_CONSTRAINT"));

			itsExt1Fld = new StringField();
			itsExt1Fld.setColumns(3);
			itsExt1Fld.setMinimumCharacters(1);
			itsExt1Fld.setMaximumCharacters(15);
			itsExt1Fld.setMessage(IApplication.RES_MSG.getString("EXTENSION_CONSTRAINT"));

			itsPhone1Fld = new StringField();
			itsPhone1Fld.setMinimumCharacters(1);
			itsPhone1Fld.setMaximumCharacters(25);
			itsPhone1Fld.setMessage(IApplication.RES_MSG.getString("PHONE_CONSTRAINT"));

			itsPhone1Fld.setColumns(5);
			// If the fetch does not return 100 the map is empty, and the combo box then holds only
			// the prompt and the other option.
			HashMap aTechMap = new HashMap();
			Object[] aTechArr = new Object[0];
			aTechMap = getTechnologyMap();
			
			Collection aTechUsed = aTechMap.values();
			Object[] aTechUsedArray = aTechUsed.toArray();
			
			List aTechUsedArrayList = new  ArrayList();
			// Only the map values are shown; keys are not used by this panel.
			for(int i = 0; i < aTechUsedArray.length; i ++)
			{
				aTechUsedArrayList.add(aTechUsedArray[i]);
			}
			
			 Collections.sort(aTechUsedArrayList);
			
			// For fetched values {"C", "B", "A"} the list becomes prompt, "A", "B", "C", other, so
			// the prompt stays at index 0 and validateCompValue can test that index.
			ArrayList aList = new ArrayList();
			aList.add(IApplication.RES_LABEL.getString("SELECT_ONE"));
			aList.addAll(aTechUsedArrayList);
			aList.add(IApplication.RES_LABEL.getString("OTHER_OPTION"));
			aTechArr = aList.toArray();
			
			itsTechUsedCmbBox = new JComboBox(aTechArr);
			itsTechUsedCmbBox.addItemListener(getItemListener());
			itsTechUsedCmbBox.addActionListener(getComboBoxActionListener());
			itsTechUsedLbl = new JLabel(IApplication.RES_LABEL.getString("TECHNOLOGY_USED_LBL"));
			itsTechUsedLbl.setDisplayedMnemonic(KeyEvent.VK_T);
			itsTechUsedLbl.setLabelFor(itsTechUsedCmbBox);
			itsOtherTech = new StringField();
				// Each insert or remove in the other-technology field rebuilds the how-applied
				// text through updateHowApplied.
				itsOtherTech.getDocument().addDocumentListener(
						getDocumentListener());
			System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
			itsOtherTech.setColumns(7);
			itsOtherTech.setMinimumCharacters(1);
			itsOtherTech.setMaximumCharacters(25);
			itsOtherTech.setMessage(IApplication.RES_MSG.getString("TECHNOLOGY_CONSTRAINT"));
			itsOtherTechLbl = new JLabel(IApplication.RES_LABEL.getString("OTHER_TECH"));
			
			itsHowAppliedFld = new JTextArea(4, 29);
			String aTechUsedStr = "";
			StringTokenizer aTokenizer = new StringTokenizer(aTechUsedStr, ":");
			String aOtherTech = "";
			if (aTokenizer.countTokens() > 1) // means which is not in sugg tech list
			{
				aTechUsedStr = aTokenizer.nextToken();
				aOtherTech = aTokenizer.nextToken();
			}
			else if (aTokenizer.countTokens() == 1)
			{
				aTechUsedStr = aTokenizer.nextToken();
			}
			// binarySearch needs a sorted array; a non-negative index means the string is one of
			// the entries, so it is selected, otherwise the prompt at index 0 is selected and the
			// how-applied text cleared.
			Arrays.sort(aTechArr);
			int aTechIndex = Arrays.binarySearch(aTechArr, aTechUsedStr);
			if (aTechIndex >= 0)
			{
				itsTechUsedCmbBox.setSelectedItem(aTechUsedStr);
			}
			else
			{
				itsTechUsedCmbBox.setSelectedIndex(0);
				itsHowAppliedFld.setText("");
			}
			// The other-technology field is editable only while the other option is selected;
			// otherwise it takes the wizard background so it looks inactive.
			boolean isEnable = itsTechUsedCmbBox.getSelectedItem().equals(IApplication.RES_LABEL.getString("OTHER_OPTION"));
			itsOtherTech.setEnabled(isEnable);
			if (isEnable)
			{
				itsOtherTech.setText(aTechUsedStr);
				itsOtherTech.requestFocus();
			}
			else
			{
				itsOtherTech.setBackground(itsWizard.getBackground());
			}
			// Seeds the how-applied text as the selected label followed by a colon, matching what
			// the item listener writes later.
			itsHowAppliedFld.setText(itsTechUsedCmbBox.getSelectedItem() + ":");
			Vector aHowHeardVector = new Vector();
			aHowHeardVector.add("-Select one-");
			aHowHeardVector.add("Conferences/Workshops");
			aHowHeardVector.add("Distributors");
			aHowHeardVector.add("Friends/Colleagues");
			aHowHeardVector.add("Online Jounrals/Magazines");
			aHowHeardVector.add("Print Jounrals/Magazines");
			aHowHeardVector.add("Search Engines");
			aHowHeardVector.add("Others");

			itsHowHeardComboBox = new JComboBox(aHowHeardVector);
			itsHowHeardOtherTxtFld = new StringField();
			itsHowHeardOtherTxtFld.setColumns(aFieldCols);
			itsHowHeardOtherTxtFld.setEditable(false);
			itsHowHeardOtherTxtFld.setEnabled(false);

			// Any option whose upper-cased label contains "OTHERS" unlocks the free-text field;
			// setValues uses the same test to choose what to store.
			itsHowHeardComboBox.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent theEvent)
				{
					String aSelOption = (String) itsHowHeardComboBox.getSelectedItem();
					if (aSelOption.trim().toUpperCase().indexOf("OTHERS") > -1)
					{
						itsHowHeardOtherTxtFld.setEnabled(true);
						itsHowHeardOtherTxtFld.setEditable(true);
					}
					else
					{
						itsHowHeardOtherTxtFld.setEnabled(false);
						itsHowHeardOtherTxtFld.setEditable(false);
					}
				}
			});

			itsInfo = itsRegistrationManager.getProspect();
			// Runs last because it links fields created above; if an earlier step threw, it is
			// skipped.
			setTraverseOrder();
		}
		catch (Exception theExcep)
		{
			theExcep.printStackTrace();
		}
	}

	/**
	 * Tab order runs country code, STD, phone, extension, and separately technology, other
	 * technology, how applied, how heard, how-heard free text.
	 */
	private void setTraverseOrder()
	{
		itsCountryCode1Fld.setNextFocusableComponent(itsSTD1Fld);
		itsSTD1Fld.setNextFocusableComponent(itsPhone1Fld);
		itsPhone1Fld.setNextFocusableComponent(itsExt1Fld);
		itsTechUsedCmbBox.setNextFocusableComponent(itsOtherTech);
		itsOtherTech.setNextFocusableComponent(itsHowAppliedFld);
		itsHowAppliedFld.setNextFocusableComponent(itsHowHeardComboBox);
		itsHowHeardComboBox.setNextFocusableComponent(itsHowHeardOtherTxtFld);
	}

	/**
	 * Does not touch the how-heard controls; the other-technology background follows the email
	 * field when enabled and the wizard when disabled.
	 */
	private void setEnabledCompnents(boolean theEnabled)
	{
		itsCountryCode1Fld.setEnabled(theEnabled);
		itsSTD1Fld.setEnabled(theEnabled);
		itsPhone1Fld.setEnabled(theEnabled);
		itsExt1Fld.setEnabled(theEnabled);
		itsEMailIDFld.setEnabled(theEnabled);
		itsTechUsedCmbBox.setEnabled(theEnabled);
		itsHowAppliedFld.setEnabled(theEnabled);
		itsOtherTech.setEnabled(theEnabled);
		if (theEnabled)
		{
			itsOtherTech.setBackground(itsEMailIDFld.getBackground());
		}
		else
		{
			itsOtherTech.setBackground(itsWizard.getBackground());
		}
	}

	/**
	 * The technology stored is the how-applied text, not the combo selection; phone parts are
	 * trimmed, the secondary email is stored as typed.
	 */
	public void setValues()
	{
		try
		{
			itsInfo.setEMailID2(itsEMailIDFld.getText());
			itsInfo.setTechnology(itsHowAppliedFld.getText());
			itsInfo.setCountryCode1(itsCountryCode1Fld.getText().trim());
			itsInfo.setSTDCode1(itsSTD1Fld.getText().trim());
			itsInfo.setExtension1(itsExt1Fld.getText().trim());
			itsInfo.setPhoneNum1(itsPhone1Fld.getText().trim());

			String itsSelOption = (String) itsHowHeardComboBox.getSelectedItem();
			// For "Others" the trimmed free text is stored, which may be empty; any other label,
			// the prompt included, is stored as shown.
			if (itsSelOption.trim().toUpperCase().indexOf("OTHERS") > -1)
			{
				itsInfo.setHowHeard(itsHowHeardOtherTxtFld.getText().trim());
			}
			else
			{
				itsInfo.setHowHeard(itsSelOption);
			}
		}
		catch (Exception theExcep)
		{
			theExcep.printStackTrace();
		}
	}

	/**
	 * Trims the three checked fields first so validateText sees the cleaned value and the user
	 * sees it too; country code and extension are not checked here.
	 */
	public boolean validateComponents()
	{
		itsSTD1Fld.setText(itsSTD1Fld.getText().trim());
		itsPhone1Fld.setText(itsPhone1Fld.getText().trim());
		itsOtherTech.setText(itsOtherTech.getText().trim());
		// The other-technology field must validate only while it is enabled; when disabled it
		// passes.
		if (itsSTD1Fld.validateText() 
		
		&& itsPhone1Fld.validateText()
			    && (itsOtherTech.isEnabled() && itsOtherTech.validateText() || !itsOtherTech.isEnabled())
						
						)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Takes no arguments, so it does not replace Container.setLayout(LayoutManager), which it
	 * calls below.
	 */
	private void setLayout()
	{
		String aStr = IApplication.RES_LABEL.getString("EDIT_PANEL_NOTE2");
		// A read-only wrapping text area with the label font and panel background shows the note
		// like a multi-line label.
		JTextArea aTxtArea = new JTextArea(aStr);
		aTxtArea.setFont(itsTechUsedLbl.getFont());
		aTxtArea.setWrapStyleWord(true);
		aTxtArea.setLineWrap(true);
		aTxtArea.setEditable(false);
		aTxtArea.setBackground(getBackground());

		JPanel aTopMsgPanel = new JPanel(new GridLayout());
		aTopMsgPanel.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 10));
		aTopMsgPanel.add(aTxtArea);

		setLayout(new BorderLayout());
		add(aTopMsgPanel, BorderLayout.NORTH);
		add(getCenterPanel(), BorderLayout.CENTER);

		// Guards against a null field left by a failure in initComponents.
		if (itsCountryCode1Fld != null)
		{
			itsCountryCode1Fld.requestFocus();
		}
	}

	private JPanel getCenterPanel()
	{
		JLabel aEmailLbl = new JLabel(IApplication.RES_LABEL.getString("EMAIL_2_LBL"));
		aEmailLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		aEmailLbl.setLabelFor(itsEMailIDFld);
		JLabel aPhone1Lbl = new JLabel(IApplication.RES_LABEL.getString("PHONE_1_LBL"));
		aPhone1Lbl.setLabelFor(itsPhone1Fld);

		JLabel aPhone2Lbl = new JLabel(IApplication.RES_LABEL.getString("PHONE_1_LBL"));
		aPhone2Lbl.setDisplayedMnemonic(KeyEvent.VK_P);
		aPhone2Lbl.setLabelFor(itsPhone1Fld);

		JLabel aHowAppliedLbl = new JLabel(IApplication.RES_LABEL.getString("HOW_APPLIED_LBL"));
		aHowAppliedLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		aHowAppliedLbl.setLabelFor(itsHowAppliedFld);
		// All left-hand labels take the tech label's preferred size so the label column lines up.
		aEmailLbl.setPreferredSize(itsTechUsedLbl.getPreferredSize());
		aPhone1Lbl.setPreferredSize(itsTechUsedLbl.getPreferredSize());
		aPhone2Lbl.setPreferredSize(itsTechUsedLbl.getPreferredSize());
		aHowAppliedLbl.setPreferredSize(itsTechUsedLbl.getPreferredSize());

		// Four-column grid: the first row holds the country, area, phone and extension fields, the
		// second row their small italic captions in the same order.
		JPanel aPhoneFldPanel = new JPanel(new GridLayout(0, 4));
		JPanel aCountryLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel aAreaLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel aPhoneLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel aExtLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aCountryLblPanel.add(new JLabel("<html><font size=2><i>" + IApplication.RES_LABEL.getString("COUNTRY2_LBL") + " </i></font></html>", SwingConstants.CENTER));
		aAreaLblPanel.add(new JLabel("<html><font size=2><i>" + IApplication.RES_LABEL.getString("AREA_LBL") + " </i></font></html>", SwingConstants.CENTER));
		aPhoneLblPanel.add(new JLabel("<html><font size=2><i>" + IApplication.RES_LABEL.getString("PHONE_LBL") + " </i></font></html>", SwingConstants.CENTER));
		aExtLblPanel.add(new JLabel("<html><font size=2><i>" + IApplication.RES_LABEL.getString("EXTENSION_LBL") + " </i></font></html>", SwingConstants.CENTER));
		aPhoneFldPanel.add(addToPanel(itsCountryCode1Fld));
		aPhoneFldPanel.add(addToPanel(itsSTD1Fld));
		aPhoneFldPanel.add(addToPanel(itsPhone1Fld));

		JPanel aExt2FldPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		aExt2FldPanel.add(itsExt1Fld);
		aPhoneFldPanel.add(aExt2FldPanel);
		aPhoneFldPanel.add(aCountryLblPanel);
		aPhoneFldPanel.add(aAreaLblPanel);
		aPhoneFldPanel.add(aPhoneLblPanel);
		aPhoneFldPanel.add(aExtLblPanel);
		JPanel aLblPanel = new JPanel();
		aLblPanel.setLayout(new GridLayout(0, 1));

		JPanel aFldPanel = new JPanel();
		aFldPanel.setLayout(new BoxLayout(aFldPanel, BoxLayout.Y_AXIS));

		aLblPanel.add(aPhone2Lbl);
		aLblPanel.add(Box.createVerticalStrut(2));
		aLblPanel.add(itsTechUsedLbl);
		aLblPanel.add(Box.createVerticalStrut(1));
		aLblPanel.add(aHowAppliedLbl);
		aLblPanel.add(Box.createVerticalStrut(3));
		JPanel aEMailIDFldPanel = addToPanel(itsEMailIDFld);

		double aEMailIDFldHeight=itsEMailIDFld.getPreferredSize().getHeight();
		double aEMailIDFldWidth= aEMailIDFldPanel.getPreferredSize().getWidth();
		double aPhFldPanelHeight=aPhoneFldPanel.getPreferredSize().getHeight();
		// The phone grid keeps its own height but takes the width of the email field's wrapper
		// panel, so both rows end at the same edge.
		aPhoneFldPanel.setPreferredSize(new Dimension((int)aEMailIDFldPanel.getPreferredSize().getWidth(),(int)aPhFldPanelHeight));
		
		JPanel aTechPanel=new JPanel();
		aTechPanel.setLayout(new BoxLayout(aTechPanel,BoxLayout.X_AXIS));
		aTechPanel.setPreferredSize(new Dimension((int)aEMailIDFldWidth,(int)aEMailIDFldHeight));
		// The combo box and other-technology field each get half that width and the email field's
		// height, so together they span one field row.
		itsTechUsedCmbBox.setPreferredSize(new Dimension((int)(aEMailIDFldWidth/2.0),(int)aEMailIDFldHeight));
		itsOtherTech.setPreferredSize(new Dimension((int)(aEMailIDFldWidth/2.0),(int)aEMailIDFldHeight));
		
		
		// The OS_NAME test picks between two arrangements; with 0 the other-technology field sits
		// in a right-aligned flow panel, otherwise it is one pixel narrower and left-aligned.
		if ( Application.OS_NAME == 0)
		{
			JPanel aOtherTechFldPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			aTechPanel.add(addToPanel(itsTechUsedCmbBox));
			
			aOtherTechFldPanel.add(itsOtherTech);
			aTechPanel.add(aOtherTechFldPanel);
		}
		else
		{
			itsTechUsedCmbBox.setPreferredSize(new Dimension((int)(aEMailIDFldWidth/2.0),(int)aEMailIDFldHeight));
			itsOtherTech.setPreferredSize(new Dimension((int)(aEMailIDFldWidth/2.0)-1,(int)aEMailIDFldHeight));
			aTechPanel.add(addToPanel(itsTechUsedCmbBox));
			
			aTechPanel.add(addToPanel(itsOtherTech));
		}
		
		// With OS_NAME 0 the how-applied area is wrapped in a scroll pane; otherwise it is added
		// directly inside a one-column grid with the tech row.
		if ( Application.OS_NAME == 0)
		{
			aFldPanel.add(aPhoneFldPanel);
			aFldPanel.add(aTechPanel);
			JScrollPane aSPane = new JScrollPane(itsHowAppliedFld);
			aFldPanel.add(addToPanel(aSPane));
		}
		else
		{
			aFldPanel.add(aPhoneFldPanel);
			JPanel aP =new JPanel(new GridLayout(0, 1));
			aP.add(aTechPanel);
			aP.add(addToPanel(itsHowAppliedFld));
			aFldPanel.add(aP);
		}

		// Both bordered groups use this same title; the first holds phone and technology, the
		// second email and how heard.
		String aBorderTitle = IApplication.RES_LABEL.getString("EDIT_BORDER_TITLE3");
		Border aBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(aBorderTitle), BorderFactory.createEmptyBorder(0, 10, 0, 10));
		JPanel aUserInfoPanel = new JPanel();
		aUserInfoPanel.setLayout(new BoxLayout(aUserInfoPanel, BoxLayout.X_AXIS));
		aUserInfoPanel.setBorder(aBorder);
		aUserInfoPanel.add(aLblPanel);
		aUserInfoPanel.add(aFldPanel);
		JPanel aLbl2Panel = new JPanel();
		aLbl2Panel.setLayout(new GridLayout(0, 1));
		JPanel aFld2Panel = new JPanel();
		aFld2Panel.setLayout(new BoxLayout(aFld2Panel, BoxLayout.Y_AXIS));
		
		
		JLabel aHowHeardLabel = new JLabel(IApplication.RES_LABEL.getString("HOW_HRD_LBL"));
		aHowHeardLabel.setDisplayedMnemonic(KeyEvent.VK_H);
		aHowHeardLabel.setLabelFor(itsHowHeardComboBox);	
		

		aLbl2Panel.add(addToPanel(aEmailLbl));
		
		aLbl2Panel.add(addToPanel(aHowHeardLabel));
		aFld2Panel.add(addToPanel(itsEMailIDFld));


		JPanel aHowHeardPanel = new JPanel();
		aHowHeardPanel.setLayout(new BoxLayout(aHowHeardPanel,BoxLayout.Y_AXIS));
		aHowHeardPanel.add(addToPanel(itsHowHeardComboBox));
		aHowHeardPanel.add(addToPanel(itsHowHeardOtherTxtFld));
		aFld2Panel.add(addToPanel(aHowHeardPanel));

		JPanel aCompPanel = new JPanel();
		aCompPanel.setLayout(new BoxLayout(aCompPanel, BoxLayout.X_AXIS));
		aCompPanel.add(aLbl2Panel);
		aCompPanel.add(aFld2Panel);

		aBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(aBorderTitle), BorderFactory.createEmptyBorder(0, 10, 0, 10));
		JPanel aUserInfoPanel1 = new JPanel();
		aUserInfoPanel1.setLayout(new BoxLayout(aUserInfoPanel1, BoxLayout.Y_AXIS));
		aUserInfoPanel1.setBorder(aBorder);
		aUserInfoPanel1.add(aCompPanel);

		JPanel aInstructionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aInstructionPanel.add(new JLabel("<html><I><B><font size=2>"+IApplication.RES_LABEL.getString("INSTRUCTION_LBL")+"</font></B></I></html>"));
		JPanel aCompletePanel = new JPanel();
		
		aCompletePanel.setLayout(new BoxLayout(aCompletePanel, BoxLayout.Y_AXIS));
		aCompletePanel.add(aUserInfoPanel);
		aCompletePanel.add(aUserInfoPanel1);
		aCompletePanel.add(aInstructionPanel);
		return aCompletePanel;
	}

	/**
	 * Wraps one component in a left-aligned FlowLayout panel so it keeps its preferred size inside
	 * grid and box layouts.
	 */
	private JPanel addToPanel(JComponent theComponent)
	{
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		aPanel.add(theComponent);
		return aPanel;
	}

	
	
	/**
	 * Returns true only when the submit succeeds with status 100 and the prospect is written;
	 * every other path returns false and the wizard stays on this panel.
	 */
	public boolean doAction()
	{
		
		// The checks run in order and stop at the first failure, so a later check's dialog or
		// focus change never follows an earlier failure.
		if(validateComponents() && validateCompValue() && validateAltEmail())
		{
			setValues();
		
			
			final DefaultProgressBarModel aModel = new DefaultProgressBarModel(1, 100);
			String aTitle = IApplication.RES_MSG.getString("SUBMIT_INFO");
			aModel.setMessage(aTitle);
			aTitle = (String) Application.PROD_INFO_HASHMAP.get("appTitle");
			ProgressDlg aDlg = new ProgressDlg(itsWizard, aModel, aTitle, false);
			// submitInfo runs off the event thread; setDone marks the model finished so the
			// progress dialog can close.
			Thread aThread = new Thread()
			{
				public void run()
				{
					submitInfo();
					aModel.setDone();
				}
			};
			
				aThread.start();
				aDlg.showDlg();
			
			// When the user interrupts the progress dialog, the status is not examined and nothing
			// is written.
			if (aModel.isIntrupted()) 
			{
				return false;
			}
			
			if (itsStatus == 100)
			{
				// The OK button's action command selects the mode; "EMAIL_MODE" uses the
				// email-mode write, every other command the normal one.
				if (itsWizard.getOkBtn().getActionCommand().equals("EMAIL_MODE"))
				{
					itsRegistrationManager.writeInfoOfProspectForModeEmail(itsInfo);
				}
				else
				{
					itsRegistrationManager.writeInfoOfProspect(itsInfo);
				}
				return true;
			}
			else
			{

				if (itsWizard.getOkBtn().getActionCommand().equals("EMAIL_MODE"))
				{					
					itsMsg = itsRegistrationManager.getMessage(itsStatus);
					itsTitleMsg = itsRegistrationManager.getMessageTitle(itsStatus);
					// In email mode the message dialog is parented to the wizard; otherwise to a
					// new GeneralParentFrame.
					MessageDlg aMsgDlg = new MessageDlg(itsWizard, itsTitleMsg, itsMsg);
					aMsgDlg.showDialog();
					itsNextPanel = 13;
				}
				else
				{
					itsMsg = itsRegistrationManager.getMessage(itsStatus);
					itsTitleMsg = itsRegistrationManager.getMessageTitle(itsStatus);
					MessageDlg aMsgDlg = new MessageDlg(new GeneralParentFrame(), itsTitleMsg, itsMsg);
					aMsgDlg.showDialog();
					itsNextPanel = 13;

				}

			}

		}
		return false;

	}

	public String toString()
	{
		return "Personal Info Panel";
	}

	public int demoAction()
	{
		return 104;
	}

	
	public boolean backAction()
	{
		return true;
	}
	

	
	
	public int nextPanel()
	{
		return itsNextPanel;
	}

	
	
	public int prevPanelToShow()
	{
		return 12;
	}

	
	/**
	 * Typing "abc" in the other-technology field gives "abc:"; clearing it clears the how-applied
	 * text.
	 */
	private void updateHowApplied()
	{
		String aOtherTech = itsOtherTech.getText();
		if (aOtherTech.length() > 0)
		{
			itsHowAppliedFld.setText(aOtherTech + ":");
		}
		else
		{
			itsHowAppliedFld.setText("");
		}
	}

	private DocumentListener getDocumentListener()
	{
		return new DocumentListener()
		{

			public void insertUpdate(DocumentEvent e)
			{
				updateHowApplied();
			}

			public void removeUpdate(DocumentEvent e)
			{
				updateHowApplied();
			}

			// Attribute changes do not alter the text, so nothing is rebuilt.
			public void changedUpdate(DocumentEvent e)
			{

			}
		};
	}

	private ItemListener getItemListener()
	{
		return new ItemListener()
		{
			// Runs for both selection and deselection events, since the state is not checked;
			// selecting the other option enables the field and rebuilds the text from it, any
			// other item writes "item:".
			public void itemStateChanged(ItemEvent theEvent)
			{
				boolean isEnabled = theEvent.getItem().equals(IApplication.RES_LABEL.getString("OTHER_OPTION"));
				itsOtherTech.setEnabled(isEnabled);
				if (isEnabled)
				{
					itsOtherTech.setBackground(itsPhone1Fld.getBackground());
					updateHowApplied();
					itsOtherTech.requestFocus();
				}
				else
				{
					itsOtherTech.setBackground(itsWizard.getBackground());
					itsHowAppliedFld.setText(theEvent.getItem().toString() + ":");
				}
			}
		};
	}

	public JComponent getFocusableComp()
	{
		return itsCountryCode1Fld;
	}

	private ActionListener getComboBoxActionListener()
	{
		return new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Choosing the prompt clears the how-applied text; the item listener may already
				// have written "prompt:".
				if (itsTechUsedCmbBox.getSelectedIndex() == 0)
				{
					itsHowAppliedFld.setText("");
				}
				// Matches only a label reading "other" in any case, independently of the
				// OTHER_OPTION resource used by the item listener.
				if (itsTechUsedCmbBox.getSelectedItem().toString().toLowerCase().equals("other"))
				{
					itsOtherTech.requestFocus();
				}

			}
		};
	}

	/**
	 * The prompt at index 0 fails with an error dialog and focus on the combo box; a label equal
	 * to "other" in any case defers to the other-technology field's validateText.
	 */
	public boolean validateCompValue()
	{
		if (itsTechUsedCmbBox.getSelectedIndex() == 0)
		{
			String aMessage = IApplication.RES_MSG.getString("TECHNOLOGY_CONSTRAINT");
			itsHowAppliedFld.setText("");
			JOptionPane.showMessageDialog(itsWizard, aMessage, IApplication.RES_MSG.getString("OUT_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
			itsTechUsedCmbBox.requestFocus();
			return false;
		}
		else
		{
			if (itsTechUsedCmbBox.getSelectedItem().toString().toLowerCase().equals("other"))
			{
				itsOtherTech.requestFocus();
				return itsOtherTech.validateText();
			}
			else
			{
				return true;
			}
		}
	}

	private HashMap getTechnologyMap()
	{
		// A new QueryManager is used for each fetch, and its response map is read only after a
		// status of 100.
		QueryManager aQM = new QueryManager();
		int aStatus = aQM.fetchTechnologyList();
		HashMap aTechMap = new HashMap();
		itsResponse = aStatus;
		if (aStatus == 100)
		{
			aTechMap = aQM.getResponseMap();
		}

		return aTechMap;

	}

	/**
	 * Runs on the worker thread started by doAction; "TIMEACTIVATION" adds the prospect for
	 * evaluation and sets panel 14, "EMAIL_MODE" adds it for demo and sets 16, any other command
	 * adds it for demo and sets 11.
	 */
	public void submitInfo()
	{
		QueryManager aQM = new QueryManager();
		
		if (itsWizard.getOkBtn().getActionCommand().equals("TIMEACTIVATION"))
		{
			itsStatus = aQM.addProspectForEvaluate(itsInfo);
			itsNextPanel = 14;

		}
		else if (itsWizard.getOkBtn().getActionCommand().equals("EMAIL_MODE"))
		{
			itsStatus = aQM.addProspectForDemo(itsInfo);
			itsNextPanel = 16;

		}
		else
		{
			itsStatus = aQM.addProspectForDemo(itsInfo);
			itsNextPanel = 11;
		}

	}

	/**
	 * An empty secondary email is allowed; a non-empty one must pass the field's own validation
	 * and must differ, ignoring case and surrounding spaces, from the prospect's first email.
	 */
	private boolean validateAltEmail()
	{
		// Trimming first means an entry of only spaces counts as empty and passes.
		itsEMailIDFld.setText(itsEMailIDFld.getText().trim());
		if (itsEMailIDFld.getText() == null || itsEMailIDFld.getText().equals(""))
		{
			return true;
		}
		if (itsEMailIDFld.validateText())
		{
			// The first email comes from itsInfo, so a value that only changes letter case still
			// counts as the same address and is rejected with focus back on the field.
			if (!itsEMailIDFld.getText().trim().equalsIgnoreCase(itsInfo.getEMailID1().trim()))
			{
				return true;
			}
			else
			{
				JOptionPane.showMessageDialog(itsWizard, IApplication.RES_MSG.getString("EMAIL_ID_ALREADY_EXISTS"), IApplication.RES_MSG.getString("TITLE_INVALID_EMAIL_ID"), JOptionPane.ERROR_MESSAGE);
				itsEMailIDFld.requestFocus();
				return false;
			}
		}
		else
		{
			return false;
		}

	}

}
