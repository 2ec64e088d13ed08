/*
 * Shows the mail dialog and, only when the user pressed OK, sends its contents as one plain-text
 * message through JavaMail to a fixed SMTP host.
 */
package com.braderen.toolkit300.mail.test;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class sendMails {
    MailTesting itsMail;

    public sendMails() {
    }

    public void showDlg() {
        itsMail = new MailTesting();

        // getOption blocks until the dialog is hidden; a result of 1 means OK was pressed.
        if (itsMail.getOption() == 1) {
            sendMail();
        } else {
            System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqq");
        }
    }

    public static void main(String args[]) {
        sendMails asendMails = new sendMails();
        asendMails.showDlg();
    }

    private void sendMail() {
        try {
            String host = "mail.toolmaker.example";
            String from = itsMail.getFrom();
            String to = itsMail.getTo();

            System.out.println("From === " + from);

            Properties props = System.getProperties();
            props.put("mail.smtp.host", host);

            // getDefaultInstance returns a shared session, so the host property only takes effect
            // if no default session exists yet in this JVM.
            Session session = Session.getDefaultInstance(props, null);

            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(from));
            message.addRecipient(Message.RecipientType.TO,
                    new InternetAddress(to));
            message.setSubject(itsMail.getSubject());
            message.setText(itsMail.getMessage());

            Transport.send(message);
        } catch (Exception e) {
            // Any failure, such as a malformed address or a refused connection, is only printed,
            // and the caller gets no result.
            e.printStackTrace();
        }
    }
}
