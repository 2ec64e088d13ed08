/*
 * Holds the fields of one outgoing support message; EmailDialog fills it and sendMails reads it.
 * Sender, recipient and host start from defaults, while CC, subject, message and attachment stay
 * null until they are set.
 */
package com.braderen.toolkit300.mail;

import com.braderen.toolkit300.activation.manager.RegistrationManager;

public class EmailParam {

	/**
	 * Looked up from the registration manager's security response each time an instance is
	 * created. It must stay declared above itsFrom, whose initializer reads it.
	 */
	String aUSerEmailID = ((String) RegistrationManager.getInstance()
			.getSecurityManager().getResponse().get(
					"PIEmail"));

	private String itsFrom = aUSerEmailID;

	private String itsTo = "support@examplelabs.example";

	/**
	 * Null by default; sendMails adds a CC recipient only when this value is non-blank.
	 */
	private String itsCC;

	private String itsAttachment;

	private String itsSubject;

	private String itsMessage;

	private String itsFromName;

	private String itsHostName = "mail.examplelabs.example";

	/**
	 * The name shown for the attached file in the sent message, distinct from itsAttachment, which
	 * holds the path read from disk.
	 */
	private String itsAttachmentFileName;

	public void setFrom(final String theFrom) {
		itsFrom = theFrom;
	}

	public void setTo(final String theTo) {
		itsTo = theTo;
	}

	public void setSubject(final String theSubject) {
		itsSubject = theSubject;
	}

	public void setMessage(final String theMessage) {
		itsMessage = theMessage;
	}

	public void setAttachment(final String theAttachment) {
		itsAttachment = theAttachment;
	}

	public void setName(final String theName) {
		itsFromName = theName;
	}

	public String getFrom() {
		return itsFrom;
	}

	public String getTo() {
		return itsTo;
	}

	public String getSubject() {
		return itsSubject;
	}

	public String getMessage() {
		return itsMessage;
	}

	public String getAttachment() {
		return itsAttachment;
	}

	public String getName() {
		return itsFromName;
	}

	public String getCC() {
		return itsCC;
	}

	public void setCC(String theCC) {
		itsCC = theCC;
	}

	public void setHostName(String theHostName) {
		itsHostName = theHostName;
	}

	public String getHostName() {
		return itsHostName;
	}

	public void setAttachmentFileName(String theAttachmentFileName) {
		itsAttachmentFileName = theAttachmentFileName;
	}

	public String getAttachmentFileName() {
		return itsAttachmentFileName;
	}

	/**
	 * Multi-line dump for logging; it leaves out the attachment file name.
	 */
	public String toString() {
		return ("From  "+itsFrom+"\n"+"To "+" "+itsTo+"\n"+"CC "+" "+itsCC+"\n"+"Subject "+" "+itsSubject+"\n"+"Message "+" "+itsMessage+"\n"+"itsHostName "+" "+itsHostName+"\n"+"itsFromName "+" "+itsFromName+"\n"+"itsAttachment "+" "+itsAttachment);
	}
}
