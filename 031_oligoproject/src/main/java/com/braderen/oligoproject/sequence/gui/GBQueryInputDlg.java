package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This dialog consists of a text area accepting accession numbers delimited by whitespace,
 * commas, carriage returns, linefeeds, formfeeds or tabs. When the button "OK" is pressed
 * the entered text is split into a list of accession numbers.
 */
public class GBQueryInputDlg extends PAbstractDlg
{
	private JScrollPane itsScrollPane;
	private String itsText = "";
	private List itsAccNoList = new ArrayList();
	PEditorPane itsAccnTextArea;
	private String itsHelpFile = "";
	private String itsInternalHelpLink = "";
	private String itsBorderTitle;
	/**
	 * The constructor sets the title,initialize parameters,make up the layout and add listeners.
	 * @param parentFrame The Toplevel parent frame
	 * @param dlgTitle Title of dialog
	 * @param borderTitle Title for border
	 * @param helpFile Help file name
	 * @param intLink Internal link
	 */
	public GBQueryInputDlg(TopFrame parentFrame, String dlgTitle, String borderTitle, String helpFile, String intLink)
	{
		super(parentFrame, dlgTitle);
		itsHelpFile = helpFile;
		itsInternalHelpLink = intLink;
		itsBorderTitle = borderTitle;
		initializeComponents();
		setLayout();

		// Only when PApplication.itsOS is 2 is the platform-specific step d.a applied, and it
		// comes before pack() so any size it affects is included.
		if (PApplication.itsOS == 2)
		{
			d.a(this);
		}
		pack();
		// Focus is requested both on open and on each activation, so returning to the dialog puts
		// the cursor back in the accession field.
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent wevt)
			{
				itsAccnTextArea.requestFocus();
			}
			public void windowActivated(WindowEvent wevt)
			{
				itsAccnTextArea.requestFocus();
			}
		});
	}
	/**
	 * Sets the layout for the GB query Dialog
	 */
	protected void setLayout()
	{
		JPanel panel1 = new JPanel();
		TitledBorder tBorder;
		EtchedBorder eBorder;
		eBorder = (EtchedBorder) BorderFactory.createEtchedBorder();
		tBorder = (TitledBorder) BorderFactory.createTitledBorder(eBorder, itsBorderTitle);
		panel1.setBorder(tBorder);
		panel1.add(itsScrollPane);
		// The content pane is stacked vertically: the bordered text area on top, the button row
		// below it.
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(panel1);
		getContentPane().add(btnPanel());
	}
	/**initializeComponents: This method initializes the components of the gb query dialog such
	 * as the text area and its scroll pane.
	 */
	protected void initializeComponents()
	{
		super.initializeComponents();
		itsAccnTextArea = new PEditorPane();
		itsScrollPane = new JScrollPane(itsAccnTextArea);
		Dimension d = new Dimension(350, 204);
		itsScrollPane.setPreferredSize(d);
	}
	/**
	 * btnPanel: This method creates the Panel for buttons
	 * @return Panel of the buttons
	 */
	private JPanel btnPanel()
	{
		JPanel panel = new JPanel();
		FlowLayout flow = new FlowLayout(FlowLayout.RIGHT);
		panel.setLayout(flow);
		panel.add(itsOkBtn);
		panel.add(itsCancelBtn);
		panel.add(itsHelpBtn);
		// OK is the default button, so Enter in the dialog triggers it.
		getRootPane().setDefaultButton(itsOkBtn);
		return panel;
	}
	/**
	 * Returns the list of acession numbers
	 */
	public List getAccNoList()
	{
		return itsAccNoList;
	}
	/**
	 * Function to respond actions
	 */
	protected void actions(ActionEvent evt)
	{
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			try
			{
				itsText = ((JEditorPane) itsAccnTextArea).getText();
				createAccNoSet(itsText);
				if (!itsAccNoList.isEmpty())
				{
					GBQueryInputDlg.this.setVisible(false);
					itsOption = JOptionPane.OK_OPTION;
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsInternalHelpLink);
				itsHelpDialog.showHelp();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	/**
	 * createAccNoSet:This method separates the various accession numbers from text and then stores
	 * them as a list
	 * @param text The string of entered accession number
	 */
	private void createAccNoSet(String text)
	{
		Set accNoSet = new HashSet();
		StringBuffer accSB = new StringBuffer();
		// Delimiters are space, comma, newline, tab, carriage return and formfeed; runs of them
		// give no empty tokens, so " a,,b " yields "a" and "b".
		StringTokenizer sTokens = new StringTokenizer(text, " ,\n\t\r\f");
		while (sTokens.hasMoreTokens())
		{
			String acc = sTokens.nextToken();
			boolean b = acc.toLowerCase(Locale.ENGLISH).startsWith("ss");
			// Which rule applies depends on the dialog title matching the DBSNP_DLG_TITLE bundle
			// value.
			if (this.getTitle().equals(MenuBundle.getValue("DBSNP_DLG_TITLE")))
			{
				// Tokens already starting with "ss" in any case are kept as typed; others get "ss"
				// prepended, so "123" becomes "ss123" while "SS123" stays.
				if (b)
				{
					accNoSet.add(acc);
				}
				else
				{
					accNoSet.add("ss" + acc);
				}
			}
			else
			{
				// For other titles tokens are upper-cased with the English locale, so "ab123" and
				// "AB123" collapse into one entry.
				accNoSet.add(acc.toUpperCase(Locale.ENGLISH));
			}
		}
		// Collecting into a HashSet removes duplicates but loses input order, so the list order is
		// not the entry order.
		itsAccNoList = new ArrayList(accNoSet);
	}
	/**
	* Returns the itsAccnTextArea
	*/
	protected Component getIntiatorComponent()
	{
		return itsAccnTextArea;
	}
}
