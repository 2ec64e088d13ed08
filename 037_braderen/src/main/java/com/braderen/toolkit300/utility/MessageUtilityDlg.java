/*
 * Shows an HTML message in a read-only, scrollable text pane with a single OK button, at a fixed
 * 400x200 size centered on the screen. The constructor stores the text, builds the widgets, lays
 * them out, then sizes and positions the dialog. Clicked links are passed to
 * SiteLauncher.displaySite, and OK records option 0 and closes. main builds a sample message and
 * shows it.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.gui.GeneralParentFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class MessageUtilityDlg extends AbstractDlg implements HyperlinkListener
{	
	/**
	 * The button label doubles as its action command, which actions matches against.
	 */
	String itsOKBtnStr="OK";
	private PTextPane itsEditor=null;
	JButton itsOKBtn=null;
	private String itsEditorText;
	private String itsEditorUrl;

	public MessageUtilityDlg(String theTitle, String theText)
	{
		super(new GeneralParentFrame());
		setTitle(theTitle);
		// The text must be stored before initializeComponents, since the editor is filled from it
		// there.
		itsEditorText=theText;
				
		initializeComponents();
		setLayout();
		pack();

		// setSize after pack overrides the packed size, so the dialog always opens at 400x200.
		setSize(400,200);
		setResizable(true);
			
		Dimension aParentSize = Toolkit.getDefaultToolkit().getScreenSize();
			
		Dimension aDlgSize = getSize();
		
		// Centers the dialog on the screen, e.g. 1280x800 with 400x200 gives x = 640 - 200 = 440
		// and y = 400 - 100 = 300.
		int aHorzLocation = (aParentSize.width/2) - (aDlgSize.width/2);
		int aVertLocation = (aParentSize.height/2) - (aDlgSize.height/2);
		
		setLocation(aHorzLocation, aVertLocation);
		
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
			
			public void windowOpened(WindowEvent e)
			{
				// When the dialog opens, OK takes focus and is made the Enter button again.
				itsOKBtn.grabFocus();
				getRootPane().setDefaultButton(itsOKBtn);
			}
		});		
	}
	
	/**
	* for initializing components	
	*/
	protected void initializeComponents()
	{
		super.initializeComponents();
		
		itsOKBtn = new JButton(itsOKBtnStr);
		itsOKBtn.setActionCommand(itsOKBtn.getText());
		itsOKBtn.addActionListener(itsBtnListener);
		getRootPane().setDefaultButton(itsOKBtn);
		itsOKBtn.setDefaultCapable(true);
		
		itsEditor = new PTextPane();
		// The content type is set before setText, so the text is parsed as HTML.
		itsEditor.setContentType("text/html");
		itsEditor.setEditable(false);		
		itsEditor.setText(itsEditorText);
		itsEditor.addHyperlinkListener(this);
	}

	/**
	* builds the panel holding the scrollable editor
	*/
	protected JPanel getEditorPanel()
	{
		JScrollPane aScrollPane = new JScrollPane(itsEditor);
		JPanel aEditorPanel = new JPanel();
		aEditorPanel.setLayout(new BorderLayout());
		aEditorPanel.add(aScrollPane, BorderLayout.CENTER);
		return aEditorPanel;
	}

	/**
	* builds the panel holding the OK button
	*/
	protected JPanel getBtnPanel()
	{
		JPanel aBtnPanel= new JPanel(new FlowLayout(FlowLayout.CENTER));
		aBtnPanel.add(itsOKBtn);
                return aBtnPanel;
        }

	/**
	* called in constructor, lays out the components of the dialog.
	*/
	protected void setLayout()
	{
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getEditorPanel(), BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
        }

	/**
	* Do something upon the Buttons being pressed.
	*/
	protected void actions(ActionEvent theActionEvent)
	{
		// The OK button is the only button this class registers with itsBtnListener.
		JButton btn = (JButton)theActionEvent.getSource();
		String aStr = btn.getActionCommand();
		
		if(aStr.equals(itsOKBtnStr))
		{
			itsOption = 0;
			dispose();
		}
	}
	
	/** 
	* Notification of a change relative to a 
	* hyperlink.
	*
	* @param e the event responsible for the update
	*/
    	public void hyperlinkUpdate(HyperlinkEvent e)
    	{
    		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				SiteLauncher.displaySite("file://"+e.getURL().toString());				
			
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
    	}

	public static void main(String[] args)
	{
		String aMessage = "<HTML><BODY>" +
				" <A href=\"http://www.google.com\">www.google.com</A> " +
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"This is an HTML information"+
				"<BR>Now <A href=\"http://www.vendor.example\">www.vendor.example</A> "+
				"another line is printed on the pane. "+
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"For more details please "+
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"<BR>" +
				"visit: </BODY></HTML>";
		
		final MessageUtilityDlg aMessageUtilityDlg = new MessageUtilityDlg("Dialog", aMessage);
		aMessageUtilityDlg.setVisible(true);
		
		// This closing listener is added after setVisible, alongside the one the constructor
		// already installs.
		aMessageUtilityDlg.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				aMessageUtilityDlg.dispose();
			}
		});
	}	
}
