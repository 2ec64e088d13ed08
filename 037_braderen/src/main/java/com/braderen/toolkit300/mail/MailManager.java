package com.braderen.toolkit300.mail;

import javax.swing.JOptionPane;

/**
 * Runs the "Get In Touch" mail: shows the e-mail dialog and, when the user sends, mails the
 * message it holds on a thread of its own.
 */
public class MailManager {

	public MailManager() {
		EmailDialog aDialog = new EmailDialog();
		if (aDialog.getOption() == JOptionPane.OK_OPTION) {
			final EmailParam aParam = aDialog.getParameter();
			new Thread() {
				public void run() {
					new sendMails(aParam).sendMail();
				}
			}.start();
		}
	}
}
