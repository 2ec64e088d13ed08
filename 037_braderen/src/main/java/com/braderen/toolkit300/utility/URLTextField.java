/*
 * A URL entry field. URLVerifier rejects any insert holding characters outside a small set,
 * focusLost completes the typed text into a full URL stored in itsURLStr and shown in the field,
 * and validateText opens a stream to that stored URL. validateText depends on focusLost having
 * built itsURLStr, which getURL also returns. VALIDATE_ON_FOCUSLOST is static and shared with
 * TKFldFocusManager and TKFldMouseListener, which clear it to skip one completion.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.proxy.URL;

import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/*
 * URLTextField performs the url verifying job
 * 
 */

public class URLTextField extends PJTextField implements FocusListener {
	public static boolean VALIDATE_ON_FOCUSLOST = true;
	private StringBuffer itsURLStr;
	private final String HTTP = "http:";
	private final String FTP = "ftp:";
	private final String WWW = "www.";
	private final String DOT = ".";
	private final String DOTCOM = ".com";
	private final String FILE = "file:";

	public URLTextField() {
		addFocusListener(this);
		setDocument(new URLVerifier(this));
		getDocument().addUndoableEditListener(itsUndoableListener);
	}

	/*
	 * Validates the url by opening a stream to the completed url in itsURLStr;
	 * the cursor is set to wait while the url is being validated.
	 */
	public boolean validateText() {

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean flag = true;
		try {
			String aUrl = getText();
			// The empty check uses the current text, but the stream is opened on itsURLStr as last
			// completed by focusLost, not on getText().
			if (aUrl.length() == 0) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(this, IApplication.RES_MSG.getString("MSG_INVALID_URL"), IApplication.RES_MSG
						.getString("TITLE_INVALID_URL"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			URL aURL = new URL(itsURLStr.toString());
			aURL.openStream();

		} catch (Exception e) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this, IApplication.RES_MSG.getString("MSG_INVALID_URL"), IApplication.RES_MSG
					.getString("TITLE_INVALID_URL"), JOptionPane.ERROR_MESSAGE);
			flag = false;

		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return flag;

	}

	/**
	 * If the entered URL is like this "www.example.example" , the url field
	 * will be returned as http://www.example.example.
	 */
	public void focusLost(FocusEvent e) {

		/* Skip completion once when validation has been suppressed */
		if (!VALIDATE_ON_FOCUSLOST) {
			VALIDATE_ON_FOCUSLOST = true;
		} else {
			String aUrl = getText();
			itsURLStr = new StringBuffer("http://");
			if (getText().length() != 0) {
				if (!aUrl.startsWith(FILE) && !aUrl.startsWith("\\\\")) {
					if (aUrl.startsWith(HTTP) || aUrl.startsWith(FTP)) {
						if (aUrl.startsWith(HTTP)) {
							if (aUrl.substring(HTTP.length()).startsWith(WWW)) {
								if (aUrl.indexOf(DOT, aUrl.indexOf(DOT) + 1) == -1) {
									aUrl = aUrl + DOTCOM;
								}
							}
						} else {
							if (aUrl.substring(FTP.length()).startsWith(WWW)) {
								if (aUrl.indexOf(DOT, aUrl.indexOf(DOT) + 1) == -1) {
									aUrl = aUrl + DOTCOM;
								}
							}
						}
						itsURLStr = new StringBuffer(aUrl);
					} else {
						if (!aUrl.startsWith(WWW)) {
							itsURLStr.append(WWW);
							if (aUrl.indexOf(DOT) == -1) {
								aUrl = aUrl + DOTCOM;
							}
						} else {
							if (aUrl.indexOf(DOT, aUrl.indexOf(DOT) + 1) == -1) {
								aUrl = aUrl + DOTCOM;
							}
						}
						itsURLStr.append(aUrl);
					}
				} else {
					// A UNC path such as \\host\share gets the "file:" prefix; text already
					// starting with "file:" is kept as typed.
					if (aUrl.startsWith("\\\\")) {
						aUrl = FILE + aUrl;
					}
					itsURLStr = new StringBuffer(aUrl);
				}
				setText(itsURLStr.toString());
			}
		}

	}

	public void focusGained(FocusEvent e) {
		VALIDATE_ON_FOCUSLOST = true;
	}

	public String getURL() {
		return itsURLStr.toString();
	}

	/* Accepts only letters, digits and . : \ - _ / ; the first character must be a letter or digit */
	private static class URLVerifier extends PlainDocument {
		private final URLTextField urlField;

		private URLVerifier(URLTextField urlField) {
			this.urlField = urlField;
		}

		public void insertString(int theOffs, String theString, AttributeSet theAttributeSet) {
			try {
				urlField.getText();
				if (theString.length() == 0)
					return;

				// Only an insert at the very start is checked for a leading letter or digit; any
				// disallowed character rejects the whole insert rather than just that character.
				if (theOffs == 0) {
					if (!Character.isLetter(theString.charAt(0)) && !Character.isDigit(theString.charAt(0))) {
						return;
					}
				}

				for (int i = 0; i < theString.length(); i++) {

					if (!Character.isLetter(theString.charAt(i)) && !Character.isDigit(theString.charAt(i))) {
						if (theString.charAt(i) != '.' && theString.charAt(i) != ':' && theString.charAt(i) != '\\'
								&& theString.charAt(i) != '-' && theString.charAt(i) != '_' && theString.charAt(i) != '/') {
							return;
						}
					}
				}

				super.insertString(theOffs, theString, theAttributeSet);

			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
	}

}
