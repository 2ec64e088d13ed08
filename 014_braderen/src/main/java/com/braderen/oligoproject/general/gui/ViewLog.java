/*
 * Dialog that shows the application-wide message document PApplication.itsMessageDoc in a
 * read-only text pane, with a confirmation label and OK/Cancel buttons underneath.
 * initializeComponents must run before setLayout because the button panel uses the label and the
 * buttons it prepares. showLog decides whether the confirmation part is visible and returns the
 * option stored by actions, which sets 0 for OK and 1 for Cancel and clears the shared document.
 * Pressing either button is handled by comparing the action command with the stored button
 * strings.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * 
 * This class is used to display message for user's confirmation
 *
 */

public class ViewLog extends PAbstractDlg {

	/**
	 * Confirmation message shown beside the buttons
	 */
	protected String itsMessageStr = MSGBundle.getValue("RESEND_CONFIRM");

	/**
	 * Text Pane for storing Message
	 */
	JTextPane itsLogPane;

	/**
	 * The JLabel
	 */
	private JLabel itsResendMessage;

	/**
	 * Matched against the action command in actions, so labels must be changed through
	 * setOkCancelBtnTxt to keep the buttons recognized.
	 */
	protected String itsOkBtnStr = MenuBundle.getValue("DIALOG_BUTTON_OK");

	protected String itsCancelBtnStr = MenuBundle.getValue("DIALOG_BUTTON_CANCEL");

	/**
	 * the ViewLog Constructor for a frame parent
	 * 
	 * @param parent
	 */
	public ViewLog(TopFrame parent) {
		super(parent, MenuBundle.getValue("VIEW_LOG"));
		initializeComponents();

		setLayout();

		pack();
		// Closing the window empties the log pane and hides the dialog without setting itsOption.
		// Only the frame-parent constructor installs this listener.
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent arg0) {
				itsLogPane.setText("");
				setVisible(false);
			}

		});
	}

	/**
	 * @param parent
	 */
	public ViewLog(JDialog parent) {
		super(parent, MenuBundle.getValue("VIEW_LOG"));
		initializeComponents();

		setLayout();
		pack();
	}

	protected void setLayout() {

		// The pane is backed by the shared application document, so messages added to it elsewhere
		// appear here, and clearing it here clears it for everyone.
		itsLogPane = new JTextPane(PApplication.itsMessageDoc);
		itsLogPane.setEditable(false);
		itsLogPane.setEnabled(true);
		// Black disabled-text colour keeps the text readable if the pane is disabled later.
		itsLogPane.setDisabledTextColor(Color.black);

		JScrollPane ScrollPane = new JScrollPane(itsLogPane);
		getContentPane().add(ScrollPane);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
	}

	private JPanel getBtnPanel() {

		JPanel tempPanel = new JPanel();

		tempPanel.add(itsResendMessage);

		tempPanel.add(itsOkBtn);

		tempPanel.add(itsCancelBtn);

		return tempPanel;
	}

	@Override
	public void pack() {
		// Replaces normal packing with a fixed 500x300 size centred on the screen. For example, a
		// 1920x1080 screen gives the location (710, 390).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		Dimension defaultSize = new Dimension(500, 300);

		setSize(defaultSize);

		setLocation((screenSize.width / 2) - (defaultSize.width / 2), (screenSize.height / 2) - (defaultSize.height / 2));

	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();

		itsResendMessage = new JLabel(itsMessageStr);
		// Both buttons take the Cancel button's preferred size so they render at equal width.
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

		itsOkBtn.grabFocus();
		itsCancelBtn.setDefaultCapable(false);
		itsOkBtn.grabFocus();
		getRootPane().setDefaultButton(itsOkBtn);
	}

	/**
	 * When resendReqd is false, the confirmation label and Cancel button are hidden, leaving only
	 * OK.
	 */
	public int showLog(boolean resendReqd) {
		itsResendMessage.setVisible(resendReqd);
		itsCancelBtn.setVisible(resendReqd);
		setVisible(true);
		return itsOption;
	}

	protected void actions(ActionEvent evt) {
		if (evt.getActionCommand().equals(itsOkBtnStr)) {
			PApplication.itsMessageDoc.clear();
			itsOption = 0;
			setVisible(false);
		}

		if (evt.getActionCommand().equals(itsCancelBtnStr)) {
			itsOption = 1;
			PApplication.itsMessageDoc.clear();
			setVisible(false);
		}
	}

	public void setMessageOptions(String messageString) {
		itsMessageStr = messageString;
		itsResendMessage.setText(itsMessageStr);
	}

	public void setOkCancelBtnTxt(String okString, String cancelString) {
		itsOkBtnStr = okString;
		itsOkBtn.setText(itsOkBtnStr);
		itsCancelBtnStr = cancelString;
		itsCancelBtn.setText(itsCancelBtnStr);

		// Both buttons are sized from a temporary button showing the longer label. For example,
		// "OK" and "Cancel" size both buttons to fit "Cancel".
		String tempString = itsOkBtnStr.length() > itsCancelBtnStr.length() ? itsOkBtnStr : itsCancelBtnStr;
		JButton tempBtn = new JButton(tempString);
		itsOkBtn.setPreferredSize(tempBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(tempBtn.getPreferredSize());

	}

	/**
	 * add Image
	 */
	public void addImage(ImageIcon icon) {
		Style style;
		Style regular;

		// Each call adds the "regular" and "icon" styles to the document again. It then appends a
		// single space carrying the icon attribute, which the pane draws as the image.
		StyledDocument styledDoc = itsLogPane.getStyledDocument();

		Style defattr = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		regular = styledDoc.addStyle("regular", defattr);

		style = styledDoc.addStyle("icon", regular);

		StyleConstants.setIcon(style, icon);

		try {
			styledDoc.insertString(styledDoc.getLength(), " ", styledDoc.getStyle("icon"));
		} catch (BadLocationException badEx) {
			badEx.printStackTrace();
		}

	}

}
