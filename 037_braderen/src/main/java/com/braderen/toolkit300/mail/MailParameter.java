/*
 * Plain holder for one message's sender, recipients, subject, text, attachment path and attachment
 * name, with no checks on any value.
 */
package com.braderen.toolkit300.mail;

public class MailParameter {

	private String itsFrom;

	private String itsAttachment;

	/**
	 * Ten empty slots by default, or as many as the sized constructor asks for; setTo replaces the
	 * whole array with the caller's own array.
	 */
	String itsTo[] = new String[10];

	private String itsSubject;

	private String itsMessage;

	private String itsName;

	public MailParameter() {

	}

	/**
	 * A negative length makes the array creation throw NegativeArraySizeException.
	 */
	public MailParameter(final int theToLength) {
		itsTo = new String[theToLength];
	}

	public void setFrom(final String theFrom) {
		itsFrom = theFrom;
	}

	public void setTo(final String[] theTo) {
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
		itsName = theName;
	}

	public String getFrom() {
		return itsFrom;
	}

	public String[] getTo() {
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
		return itsName;
	}
}
