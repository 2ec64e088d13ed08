/*
 * Lets the user pick one sequence file, by typing a path or by browsing, and choose upper or lower
 * case for its sequence. The constructor creates the components, lays them out and packs the
 * dialog, in that order, because setLayout places the fields that initializeComponents creates.
 * Pressing OK accepts the path only if it names an existing regular file, stores that file and its
 * parent directory, and disposes the dialog. Callers then read the result through
 * getSelectedFiles, getLastOpenedDir and isSeqInUpperCase.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class LoadUCSCSeqDlg extends PAbstractDlg
{
	/**
	 * Null until Browse approves a file or OK accepts one; once set it always holds exactly one
	 * file.
	 */
	private File[]		itsSelectedFiles 	= null;
	private JRadioButton	itsUpperCaseRB;
	private JRadioButton	itsLowerCaseRB;
	private String			itsHelpFileName		= "";
	private JTextField itsFileNameTxtFld;
	private JButton		itsBrowseBtn;
	/**
	 * Seeds both the chooser and the path field; Browse updates it to the chooser's current
	 * directory and OK updates it to the accepted file's parent.
	 */
	private String			itsLastOpenedDir	= "";

	public LoadUCSCSeqDlg(TopFrame aParentFrame, String aLastOpenedDir,
						  String aHelpFileName)
	{
		super(aParentFrame,
			  MLPAMenuBundle.getValue("UCSC_FILE_LOADSEQUENCE_TITLE"));
		itsLastOpenedDir = aLastOpenedDir;
		itsHelpFileName = aHelpFileName;
		// initializeComponents must run before setLayout, which adds the buttons and text field
		// created there.
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new LoadUCSCSeqDlgWindowListener(this));
	}

	protected void initializeComponents()
	{
		super.initializeComponents();

		itsUpperCaseRB = new JRadioButton(MLPAMenuBundle.getValue("UPPER_CASE_LBL"));
		itsUpperCaseRB.setMnemonic(KeyEvent.VK_U);

		itsLowerCaseRB = new JRadioButton(MLPAMenuBundle.getValue("LOWER_CASE_LBL"));
		itsLowerCaseRB.setMnemonic(KeyEvent.VK_L);

		// Upper case is the default, and the button group keeps the two choices exclusive, so
		// isSeqInUpperCase is false only after Lower is chosen.
		itsUpperCaseRB.setSelected(true);
		ButtonGroup bg = new ButtonGroup();
		bg.add(itsUpperCaseRB);
		bg.add(itsLowerCaseRB);

		itsFileNameTxtFld = new JTextField(30);
		// The field starts with the last directory, so pressing OK without editing it fails the
		// isFile check below.
		itsFileNameTxtFld.setText(itsLastOpenedDir);

		itsBrowseBtn = new JButton(MenuBundle.getValue("SELECTFILE_BTN"));
		itsBrowseBtn.addActionListener(itsBtnListener);
		itsBrowseBtn.setMnemonic(KeyEvent.VK_B);
	}

	protected void actions(ActionEvent ev)
	{
		if(ev.getSource().equals(itsBrowseBtn))
		{
			PFileChooser fc = itsParentFrame.createFileChooser(
				1008, itsLastOpenedDir);

			int option = fc.showOpenDialog(itsParentFrame);
			// A cancelled chooser leaves the field, the selection and the stored directory
			// unchanged.
			if(option == JFileChooser.APPROVE_OPTION)
			{
				itsSelectedFiles = new File[1];
				itsSelectedFiles[0] = fc.getSelectedFile( );
				// Remembers the browsed directory so getLastOpenedDir can return it after the
				// dialog closes.
				itsLastOpenedDir = fc.getCurrentDirectory().getAbsolutePath();
				String sInFileNameTemp = "";
				String sInFileName = itsSelectedFiles[0].getAbsolutePath();
				// Browsing only fills the field; the file is still validated again when OK is
				// pressed.
				itsFileNameTxtFld.setText(sInFileName);
			}
		}
		else if(ev.getSource().equals(itsOkBtn))
		{
			// The result code is set first; a rejected path returns below without disposing, so
			// the user can correct the field and try again.
			itsOption = JOptionPane.YES_OPTION;

      // Surrounding spaces are trimmed so a pasted path with stray blanks still resolves.
      String filePath = itsFileNameTxtFld.getText().trim();
      File file = new File(filePath);

			if (!file.exists())
      {
				JOptionPane.showMessageDialog(this,
					"Please select a valid file." , "Invalid File",
					JOptionPane.ERROR_MESSAGE);
				return;
			}
			else if (!file.isFile())
      {
				JOptionPane.showMessageDialog(this,
					"Please select a valid file." , "Invalid File",
					JOptionPane.ERROR_MESSAGE);
				return;
			}

      itsSelectedFiles = new File[1];
			itsSelectedFiles[0] = file;
			// Stores the parent of the typed path rather than the chooser's directory, so manual
			// entry also updates the remembered location.
			itsLastOpenedDir = file.getParent();
			dispose();
		}
		else if(ev.getSource().equals(itsHelpBtn))
		{
			try
			{
				// The help page is the given base name with ".htm" appended; any failure is only
				// printed and the dialog stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName+".htm");
				itsHelpDialog.showHelp();
			}
			catch (Exception exp1)
			{
				exp1.printStackTrace();
			}
		}

		// This check is separate from the chain above and matches the icon button by its "HELP"
		// action command rather than by its source.
		if (ev.getActionCommand().equals("HELP"))
		{
			try
			{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName+".htm");
				itsHelpDialog.showHelp();
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
	}

	protected void setLayout()
	{
		JPanel p1 = new JPanel();
		p1.setBorder( BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("SELECT_FILE")));

		JLabel opt = new JLabel(MLPAMenuBundle.getValue("SEQ_FORMAT_OPTION_LBL"));
		JLabel fileNameLabel = new JLabel(MLPAMenuBundle.getValue("FILE_NAME_LBL"));
		// Gives the file-name label the same size as the format label so the two rows line up.
		fileNameLabel.setPreferredSize(opt.getPreferredSize());
		fileNameLabel.setMaximumSize(opt.getMaximumSize());
		fileNameLabel.setLabelFor(itsFileNameTxtFld);
		fileNameLabel.setDisplayedMnemonic(KeyEvent.VK_F);

		JPanel p11 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p11.add(opt);
		p11.add(itsUpperCaseRB);
		p11.add(itsLowerCaseRB);

		ImageIcon questionAnimIcon = new ImageIcon(getClass().getClassLoader().getResource("images/QuestionAnim.gif"));
		JButton Help = new JButton ( questionAnimIcon );
		Help.setBorder(BorderFactory.createEmptyBorder());
		Help.setDefaultCapable(false);
		// The action command is how actions recognises this unnamed icon button.
		Help.setActionCommand("HELP");
		Help.addActionListener(itsBtnListener);

		JPanel p12 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p12.add(fileNameLabel);
		p12.add(itsFileNameTxtFld);
		p12.add(Help);
		p12.add(itsBrowseBtn);

		p1.add(p12);
		//Layout
		this.getContentPane().add(p1, BorderLayout.NORTH);
		this.getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Builds the bottom bar with OK and Cancel aligned to the right; OK and Help are given
	 * Cancel's size so the buttons match.
	 */
	private JPanel btnPanel()
	{
		JPanel p = new JPanel();
		p.setLayout( new BorderLayout() );

		JPanel p1 = new JPanel();
		p1.setLayout(new BoxLayout(p1,BoxLayout.X_AXIS));

		itsCancelBtn.setPreferredSize( itsCancelBtn.getPreferredSize() );
		itsOkBtn.setPreferredSize( itsCancelBtn.getPreferredSize() );
		itsOkBtn.setMaximumSize( itsCancelBtn.getMaximumSize() );
		itsHelpBtn.setPreferredSize( itsCancelBtn.getPreferredSize () );
		itsHelpBtn.setMaximumSize( itsCancelBtn.getMaximumSize() );

		p1.add(itsOkBtn);
		p1.add(Box.createRigidArea(new Dimension(5,5)));
		p1.add(itsCancelBtn);
		p1.add(Box.createRigidArea(new Dimension(5,5)));
		// Makes Enter trigger OK, which runs the file checks in actions.
		getRootPane().setDefaultButton(itsOkBtn);
		p.add(p1,BorderLayout.EAST);
		p.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		return p;
	}

	public File[] getSelectedFiles( )
	{
		return itsSelectedFiles;
	}

	public String getLastOpenedDir()
	{
		return itsLastOpenedDir;
	}

	public boolean isSeqInUpperCase()
	{
		return itsUpperCaseRB.isSelected();
	}

}
