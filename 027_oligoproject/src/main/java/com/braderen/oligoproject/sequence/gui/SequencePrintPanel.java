/*
 * Builds the sequence part of a print options dialog from a SequencePrintParameters object. Each
 * constructor stores the parameters, creates check boxes preset from them and puts the sequence
 * panel at the top of a BorderLayout. The boxes do not update the parameters as they change; their
 * states reach the same parameters object only when setValues is called, so a caller must call it
 * before reading getSequenceExpParams. A separate project information panel is created only when
 * createProjectInfoPanel is called, and no constructor adds it.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Panel for choosing which sequence details are printed.
 */
public class SequencePrintPanel extends JPanel
{

	private ArrayList itsHeaderList;
	private List itsSeqDBColsList;
	private JCheckBox itsSeqDefChkBox;
	private JCheckBox itsSeqLenChkBox;
	private JCheckBox itsSNPChkBox;

	/**
	 * Set only by the three- and four-argument constructors; the shorter ones leave both null, and
	 * setText(null) then shows an empty field.
	 */
	private String itsPrjName;
	private String itsSeqAccNo;
	private ProjectPrintInfo itsProjectPrintInfo;

	/**
	 * Package-visible so other classes in this package can read what was entered. Each stays null
	 * until the method that builds it has run: createSequencePanel for the accession field,
	 * createProjectInfoPanel for the rest.
	 */
	JTextField itsProjNameTxt;
	JTextField itsAuthorTxt;
	JTextField itsSeqAccNoTxt;
	JTextField itsDateTxt;
	JTextArea itsCommentsTxt;
	private JCheckBox itsCDSInfoChkBox;

	/**
	 * The caller's own object, not a copy: it supplies the initial box states and also receives
	 * what setValues writes.
	 */
	private SequencePrintParameters itsSequencePrintParams;

	/**
	 * Creates the panel for the given print parameters
	 * @param p SequencePrintParameters
	 */
	public SequencePrintPanel(SequencePrintParameters p)
	{
		// Delegates with the flag false, leaving the project name and accession null.
		this(p, false);
	}

	/**
	 * Creates the panel for the given print parameters
	 * @param p SequencePrintParameters
	 * @param isSYBRGreen boolean (not used)
	 */
	public SequencePrintPanel(SequencePrintParameters p, boolean isSYBRGreen)
	{
		// The order matters: initializeComponents reads these parameters to preset the boxes, and
		// createSequencePanel needs those boxes to exist.
		itsSequencePrintParams = p;
		initializeComponents();
		setLayout(new BorderLayout());

		add(createSequencePanel(), BorderLayout.NORTH);
	}

	/**
	 * Creates the panel for the given print parameters, project name
	 * and sequence accession number / name
	 *
	 * @param p SequencePrintParameters
	 * @param prjName String
	 * @param seqNoName String
	 */
	public SequencePrintPanel(SequencePrintParameters p, String prjName, String seqNoName)
	{
		this(p,prjName,seqNoName,false);
	}

	/**
	 * Creates the panel for the given print parameters, project name
	 * and sequence accession number / name
	 *
	 * @param p SequencePrintParameters
	 * @param prjName String
	 * @param seqNoName String
	 * @param isSYBRGreen boolean (not used)
	 */
	public SequencePrintPanel(SequencePrintParameters p, String prjName, String seqNoName, boolean isSYBRGreen)
	{
		// The accession must be stored before createSequencePanel copies it into its read-only
		// field; the project name is used only later, by createProjectInfoPanel.
		itsPrjName = prjName;
		itsSeqAccNo = seqNoName;

		itsSequencePrintParams = p;
		initializeComponents();
		setLayout(new BorderLayout());
		add(createSequencePanel(), BorderLayout.NORTH);
	}

	/**
	 * Initializes the check boxes
	 */
	private void initializeComponents(){
		// Each box starts checked or unchecked according to the matching getter. The SNP box is
		// seeded from the same CDS flag as the CDS info box, so the two start out equal.
		itsSeqDefChkBox = new JCheckBox(MenuBundle.getValue("SEQ_DEF_CHKBOX"), itsSequencePrintParams.isSeqDefinition());
		itsSeqLenChkBox = new JCheckBox(MenuBundle.getValue("SEQ_LEN_CHKBOX"), itsSequencePrintParams.isSeqLength());
		itsCDSInfoChkBox = new JCheckBox(MenuBundle.getValue("CDSINFO_CHKBOX"), itsSequencePrintParams.isCDSInfo());
		itsSNPChkBox = new JCheckBox("SNP", itsSequencePrintParams.isCDSInfo());
	}

	/**
	 * Sets all checkbox on or off
	 * <ul>
	 *	<li> true = on
	 *	<li> false = off
	 * </ul>
	 * @param b boolean
	 */
	public void selectAll (boolean b)
	{
		// Only the on-screen boxes change; the parameters keep their old values until setValues
		// runs.
		itsSeqDefChkBox.setSelected (b);
		itsSeqLenChkBox.setSelected (b);
		itsSNPChkBox.setSelected (b);
		itsCDSInfoChkBox.setSelected (b);
	}

	/**
	 * Stores the selected values in the print parameters
	 */
	public void setValues ()
	{
		// The boxes never write to the parameters by themselves, so the dialog must call this
		// before the parameters are used for printing.
		itsSequencePrintParams.setSeqDefinition (itsSeqDefChkBox.isSelected());
		itsSequencePrintParams.setSeqLength (itsSeqLenChkBox.isSelected());
		itsSequencePrintParams.setCDSInfo (itsSNPChkBox.isSelected());

	}

	/**
	 * Main method
	 * @param args String []
	 */
	public static void main (String args[])
	{
	}

	/**
	 * Returns the sequence print parameters
	 * @return SequencePrintParameters
	 */
	public SequencePrintParameters getSequenceExpParams(){return itsSequencePrintParams;}

	/**
	 * Returns Sequence Panel
	 */
	public JPanel createSequencePanel ()
	{
		// Two rows in one column: the accession row on top and the check box row below, each
		// left-aligned by its own FlowLayout.
		JPanel sequencePanel = new JPanel (new GridLayout(2, 1));
		sequencePanel.setBorder (BorderFactory.createTitledBorder("Sequence"));
		
		JPanel seqAccNamePanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
		
		JPanel sequenceChkPanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
		
		sequenceChkPanel.add (itsSeqDefChkBox);
		sequenceChkPanel.add (itsSeqLenChkBox);
		sequenceChkPanel.add (itsSNPChkBox);
		
		// Nine columns wide, disabled and not editable, so it only displays the value. Black text
		// and the panel's background are set explicitly so the disabled field still reads like a
		// label.
		itsSeqAccNoTxt = new JTextField(9);
		itsSeqAccNoTxt.setText(itsSeqAccNo);
		itsSeqAccNoTxt.setEditable(false);
		itsSeqAccNoTxt.setEnabled(false);
		itsSeqAccNoTxt.setForeground(Color.black);
		itsSeqAccNoTxt.setBackground(this.getBackground());
		
		JLabel seqAccNoLbl = new JLabel("Accession No/Name:   ");
	
		// Mnemonics F, L and N toggle the definition, length and SNP boxes from the keyboard.
		itsSeqDefChkBox.setMnemonic (KeyEvent.VK_F);
		itsSeqLenChkBox.setMnemonic (KeyEvent.VK_L);
		itsSNPChkBox.setMnemonic (KeyEvent.VK_N);
		
		seqAccNamePanel.add(seqAccNoLbl);
		seqAccNamePanel.add(itsSeqAccNoTxt);
		
		sequencePanel.add(seqAccNamePanel);
		sequencePanel.add(sequenceChkPanel);
		
		return sequencePanel;
	}
	
	 /**
	  * Returns Project Info Panel
	  * @return JPanel 
	  */
	public JPanel createProjectInfoPanel ()
	{
		// Each call creates new text fields and assigns them to the package-visible fields, so any
		// reference kept from an earlier call no longer points at the fields on screen.
		JPanel projInfoPanel = new JPanel();
		projInfoPanel.setBorder (BorderFactory.createTitledBorder("Project Info"));
		projInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JLabel projNameLbl = new JLabel("Project Name:");
		JLabel authorLbl = new JLabel("Author:");
		JLabel dateLbl = new JLabel("Date:");
		JLabel commentLbl = new JLabel("Comments:");

		JLabel colon1 = new JLabel(":");
		JLabel colon2 = new JLabel(":");
		JLabel colon3 = new JLabel(":");
		JLabel colon4 = new JLabel(":");

		// Read-only like the accession field: disabled, with the text colour and background forced
		// so it stays legible.
		itsProjNameTxt = new JTextField(20);
		itsProjNameTxt.setText(itsPrjName);
		itsProjNameTxt.setEditable(false);
		itsProjNameTxt.setEnabled(false);
		itsProjNameTxt.setForeground(Color.black);
		itsProjNameTxt.setBackground(this.getBackground());

		itsAuthorTxt = new JTextField(20);
		itsDateTxt = new JTextField(20);
		itsCommentsTxt = new JTextArea(5, 20);

		// Calendar.MONTH counts from zero, so one is added, and nothing is zero-padded; day 5 of
		// the third month becomes "5/3/" followed by the year.
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String strdate = "" + (calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));

		// The author field starts with placeholder text, and both it and the date field stay
		// editable so the user can replace the defaults.
		itsAuthorTxt.setText("Author Name");
		itsDateTxt.setText(strdate);

		JScrollPane scr = new JScrollPane(itsCommentsTxt);
		scr.setBorder(BorderFactory.createLoweredBevelBorder());

		// Labels and fields sit in two parallel vertical columns. The rigid spacers (15, 15 and 12
		// between labels, 10 between fields) line each label up with its field by hand, so a
		// change to one column's spacing needs a matching change in the other.
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
		labelPanel.add(Box.createRigidArea(new Dimension(0, 1)));
		labelPanel.add(projNameLbl);
		labelPanel.add(Box.createRigidArea(new Dimension(0, 15)));
		labelPanel.add(authorLbl);
		labelPanel.add(Box.createRigidArea(new Dimension(0, 15)));
		labelPanel.add(dateLbl);
		labelPanel.add(Box.createRigidArea(new Dimension(0, 12)));
		labelPanel.add(commentLbl);
		labelPanel.add(Box.createRigidArea(new Dimension(0, 100)));

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
		textPanel.add(itsProjNameTxt);
		textPanel.add(Box.createRigidArea(new Dimension(20, 10)));
		textPanel.add(itsAuthorTxt);
		textPanel.add(Box.createRigidArea(new Dimension(20, 10)));
		textPanel.add(itsDateTxt);
		textPanel.add(Box.createRigidArea(new Dimension(20, 10)));
		textPanel.add(scr);
		textPanel.add(Box.createRigidArea(new Dimension(20, 30)));

		// built but not added to the info panel
		JPanel colonPanel = new JPanel();
		colonPanel.setLayout(new BoxLayout(colonPanel, BoxLayout.Y_AXIS));
		colonPanel.add(Box.createRigidArea(new Dimension(0, 1)));
		colonPanel.add(colon1);
		colonPanel.add(Box.createRigidArea(new Dimension(20, 15)));
		colonPanel.add(colon2);
		colonPanel.add(Box.createRigidArea(new Dimension(20, 15)));
		colonPanel.add(colon3);
		colonPanel.add(Box.createRigidArea(new Dimension(20, 12)));
		colonPanel.add(colon4);
		colonPanel.add(Box.createRigidArea(new Dimension(20, 100)));

		// setLabelFor makes each displayed mnemonic (A, D, C) move focus to its field. The project
		// name label gets no target because its field is disabled.
		authorLbl.setLabelFor(itsAuthorTxt);
		dateLbl.setLabelFor(itsDateTxt);
		commentLbl.setLabelFor(itsCommentsTxt);

		authorLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		dateLbl.setDisplayedMnemonic(KeyEvent.VK_D);
		commentLbl.setDisplayedMnemonic(KeyEvent.VK_C);

		projInfoPanel.add(labelPanel);
		projInfoPanel.add(textPanel);

		return projInfoPanel;
	}

	/**
	 * Returns ProjectPrintInfo
	 * @return ProjectPrintInfo
	 */
	public ProjectPrintInfo getProjectPrintInfo ()
	{
		return itsProjectPrintInfo;
	}
}
