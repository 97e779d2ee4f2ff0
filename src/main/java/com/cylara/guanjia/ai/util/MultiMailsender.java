/*
 * Sends one plain-text email over SMTP with the settings held in a MultiMailSenderInfo.
 * sendTextMail turns host, port and the auth flag into session properties, and adds a password
 * authenticator only when validation is on. It then builds a MimeMessage with the sender, the main
 * recipient, extra recipients and copies, and hands it to Transport.send. Any MessagingException,
 * including one from a malformed address, is logged and reported as false instead of being thrown.
 */
package com.cylara.guanjia.ai.util;

import android.util.Log;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 通过SMTP发送纯文本邮件：收件人为 toAddress 加上 receivers，抄送 ccs
 */
public class MultiMailsender {

	private static final String TAG = "MultiMailsender";

	/**
	 * 发送文本邮件，成功返回 true
	 */
	public boolean sendTextMail(final MultiMailSenderInfo mailInfo) {
		Properties props = new Properties();
		props.put("mail.smtp.host", mailInfo.mailServerHost);
		props.put("mail.smtp.port", mailInfo.mailServerPort);
		// mail.smtp.auth and the authenticator follow the same flag, so credentials are offered
		// only when validate is true.
		props.put("mail.smtp.auth", mailInfo.validate ? "true" : "false");
		Authenticator authenticator = null;
		// 需要身份验证时用发件人的用户名和密码登录
		if (mailInfo.validate) {
			authenticator = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					// The credentials are read when the session asks for them, so they come from
					// mailInfo at that moment.
					return new PasswordAuthentication(mailInfo.userName, mailInfo.password);
				}
			};
		}
		Session session = Session.getInstance(props, authenticator);
		try {
			Message message = new MimeMessage(session);
			message.setFrom(new InternetAddress(mailInfo.fromAddress));
			// setRecipient sets the single TO address first, and the loop below adds to it, so
			// receivers extend toAddress rather than replace it.
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(mailInfo.toAddress));
			if (mailInfo.receivers != null) {
				for (String receiver : mailInfo.receivers) {
					message.addRecipient(Message.RecipientType.TO, new InternetAddress(receiver));
				}
			}
			// A null receivers or ccs array simply adds nobody.
			if (mailInfo.ccs != null) {
				for (String cc : mailInfo.ccs) {
					message.addRecipient(Message.RecipientType.CC, new InternetAddress(cc));
				}
			}
			message.setSubject(mailInfo.subject);
			message.setSentDate(new Date());
			message.setText(mailInfo.content);
			Transport.send(message);
			// true is returned only when send completes without an exception.
			return true;
		} catch (MessagingException e) {
			Log.i(TAG, "发送失败" + e.getMessage());
			return false;
		}
	}

	/**
	 * 一封邮件的服务器、账号和内容
	 */
	public static class MultiMailSenderInfo {
		/**
		 * The fields are private but read directly by sendTextMail, which Java allows for the
		 * enclosing class; the class itself exposes only setters.
		 */
		private String mailServerHost; // SMTP服务器
		/**
		 * The port is a string because it goes straight into the Properties; 25 is used unless
		 * setMailServerPort changes it.
		 */
		private String mailServerPort = "25"; // 端口
		private boolean validate = false; // 是否需要身份验证
		private String userName; // 登录用户名
		private String password; // 登录密码
		private String fromAddress; // 发件人
		private String toAddress; // 收件人
		private String subject; // 主题
		private String content; // 正文
		private String[] receivers; // 其他收件人
		private String[] ccs; // 抄送

		public void setMailServerHost(String mailServerHost) {
			this.mailServerHost = mailServerHost;
		}

		public void setMailServerPort(String mailServerPort) {
			this.mailServerPort = mailServerPort;
		}

		public void setValidate(boolean validate) {
			this.validate = validate;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setFromAddress(String fromAddress) {
			this.fromAddress = fromAddress;
		}

		public void setToAddress(String toAddress) {
			this.toAddress = toAddress;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setReceivers(String[] receivers) {
			this.receivers = receivers;
		}

		public void setCcs(String[] ccs) {
			this.ccs = ccs;
		}
	}
}
