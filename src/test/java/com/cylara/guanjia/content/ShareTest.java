/*
 * Checks each target of the recipe page's share dialog. SMS and e-mail must carry the recipe, and
 * the QQ, Sina Weibo and Renren screens must authorise and then post. Success is read from toasts,
 * from tokens stored in preferences and, for e-mail, from the messages held by ContentApi.mail.
 */
package com.cylara.guanjia.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiContentSharedDialog;
import com.cylara.guanjia.ai.AiEmail;
import com.cylara.guanjia.ai.SharedQQ;
import com.cylara.guanjia.ai.SharedRenRen;
import com.cylara.guanjia.ai.SharedSina;
import com.cylara.guanjia.diet.util.Weibo;

import java.util.Arrays;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ContentApi;

/** Sharing a recipe: SMS, e-mail, QQ, Sina Weibo, Renren. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * The opening text that every social share screen must prefill, built from the recipe's title
	 * and id.
	 */
	private static final String SHARED = "我的美食机器人管家#伊特#找到了【红烧肉】http://www.cookbook.example/show.php?id=1006，";

	private static Host share() {
		return Recipe.page(R.id.share, AiContentSharedDialog.class);
	}

	@Test
	public void smsAndEmailCarryTheRecipe() throws Exception {
		Host host = share();
		host.click(R.id.sms_shared);
		Intent sms = host.started();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith("【红烧肉】\n主料：猪肉\n"));

		host.click(R.id.email_shared);
		host.top(AiEmail.class);
		host.click(R.id.send);
		assertEquals("邮件地址或邮件内容不能为空", Host.toast());
		host.type(R.id.address, "friend mail.example");
		// Sending runs in the background, so the test waits for the toast. An address without an
		// at sign must fail and keep the e-mail screen open.
		host.click(R.id.send).until(() -> "发送失败".equals(Host.toast()));
		host.top(AiEmail.class);
		host.type(R.id.address, "friend@mail.example");
		host.click(R.id.send).until(() -> "发送成功".equals(Host.toast()));
		host.top(AiContentSharedDialog.class);

		MimeMessage mail = null;
		// The last message addressed to the valid recipient is kept. If none arrived, mail stays
		// null and getSubject throws.
		for (MimeMessage m : ContentApi.mail.getReceivedMessages()) {
			if (Arrays.toString(m.getRecipients(Message.RecipientType.TO)).contains("friend@mail.example")) {
				mail = m;
			}
		}
		assertEquals("红烧肉", mail.getSubject());
		assertEquals("sender@mail.example", mail.getFrom()[0].toString());
		assertTrue(mail.getContent().toString().contains("5. 大火收汁"));
	}

	@Test
	public void qqAuthorisesThenShares() {
		Host host = share();
		host.click(R.id.qq_shared);
		SharedQQ qq = host.top(SharedQQ.class);
		assertTrue(qq.sharedText.getText().toString().startsWith(SHARED));
		host.click(R.id.shared);
		assertEquals("分享成功", Host.toast());
		// Authorising stores a QQ access token in preferences.
		assertFalse(Host.prefs().getValue("qqAccessToken").isEmpty());
		host.top(AiContent.class);
	}

	@Test
	public void sinaAuthorisesOnceThenSharesWithTheStoredToken() {
		Host host = share();
		host.click(R.id.sina_shared);
		assertTrue(host.top(SharedSina.class).sharedText.getText().toString().startsWith(SHARED));
		host.click(R.id.shared);
		assertEquals("分享成功", Host.toast());
		String token = Host.prefs().getValue("token");
		assertFalse(token.isEmpty());
		host.top(AiContent.class);

		// a new start of the app: the Weibo stand-in forgot the token, the stored one serves
		Weibo.getInstance().clearValues(Host.app());
		host.click(R.id.share);
		host.click(R.id.sina_shared);
		host.type(R.id.shared_text, "红烧肉做法收藏了");
		host.click(R.id.shared);
		assertEquals("分享成功", Host.toast());
		assertEquals(token, Weibo.getInstance().getAccessToken().getToken());
	}

	@Test
	public void renrenSignsInAndPublishes() {
		Host host = share();
		host.click(R.id.renren_shared);
		assertTrue(host.top(SharedRenRen.class).sharedText.getText().toString().startsWith(SHARED));
		// For Renren only the success toast and the return to the recipe page are asserted.
		host.click(R.id.shared);
		assertEquals("分享成功", Host.toast());
		host.top(AiContent.class);
	}
}
