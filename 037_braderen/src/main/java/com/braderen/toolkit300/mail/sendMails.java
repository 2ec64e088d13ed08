/*
 * Sends one EmailParam through the SMTP host it names, attaching a file when the parameter holds a
 * non-blank attachment path. Any failure is printed and swallowed, so callers cannot tell whether
 * the send succeeded.
 */
package com.braderen.toolkit300.mail;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class sendMails {

	String itsFileAttachment;

	EmailParam itsParameter;

	public sendMails(final EmailParam theParameter) {
		itsParameter = theParameter;

	}

	public void sendMail() {
		try {
			final String host = itsParameter.getHostName();
			final String from = itsParameter.getFrom();
			final String to = itsParameter.getTo();
			// These are the JVM's own system properties, so setting the host here changes
			// mail.smtp.host for the whole process.
			final Properties props = System.getProperties();
			System.out.println("HOST >>>>>>>>> " + host);
			props.put("mail.smtp.host", host);
			// getDefaultInstance returns a session shared across the JVM rather than creating a
			// new one on each call.
			final Session session = Session.getDefaultInstance(props, null);
			final MimeMessage message =
					new MimeMessage(session);
			message.setFrom(new InternetAddress(from));
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(
					to));
			// An empty CC is not a valid address, so only add it when given
			if (itsParameter.getCC() != null
					&& !itsParameter.getCC().trim().equals("")) {
				message.addRecipient(Message.RecipientType.CC, new InternetAddress(
						itsParameter.getCC()));
			}
			message.setSubject(itsParameter.getSubject());
			// Plain text body; the code below replaces it when an attachment is present.
			message.setText(itsParameter.getMessage());
			// With an attachment the message becomes multipart: a first part carrying the same
			// text, then a part that reads the file at the stored path and is labelled with the
			// stored file name.
			if (itsParameter.getAttachment() != null
					&& !itsParameter.getAttachment().trim().equals("")) {
				//Primary body part
				MimeBodyPart aMessageBodyPart = new MimeBodyPart();
				aMessageBodyPart.setText(itsParameter.getMessage());
				final Multipart aMultipart = new MimeMultipart();
				aMultipart.addBodyPart(aMessageBodyPart);
				//Body Part attachment
				aMessageBodyPart = new MimeBodyPart();
				final DataSource aSource =
						new FileDataSource(itsParameter.getAttachment());
				aMessageBodyPart.setDataHandler(new DataHandler(aSource));
				aMessageBodyPart.setFileName(itsParameter
						.getAttachmentFileName());
				aMultipart.addBodyPart(aMessageBodyPart);
				message.setContent(aMultipart);
			}
			Transport.send(message);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
