/*
 * Drives the nearby-eatery path from start to finish on the Robolectric runner. Butler opens a
 * signed-in conversation, and the eatery card's link opens the nearby list. A row tap opens one
 * eatery, whose phone button opens a chooser; picking a number fires a call intent, and the
 * settings button returns to the conversation. Each stage asserts against the activity Host
 * reports on top, so the steps must run in this order.
 */
package com.cylara.guanjia.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSearchEatery;
import com.cylara.guanjia.ai.AiSearchNearEateryInfo;
import com.cylara.guanjia.ai.AiSpeak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The eateries near the user from the eatery card, one eatery, its call chooser, back to the butler. */
@RunWith(RobolectricTestRunner.class)
public class EateryTest {

	@Test
	public void nearbyEateriesThenOneEateryWithSeveralNumbersToCall() {
		Host host = Butler.launch();
		Butler.ask(host, "附近餐馆");
		host.tap("查看更多附近餐馆");
		AiSearchNearEateryInfo near = host.top(AiSearchNearEateryInfo.class);
		// lists@example.com sent no position: nearest first from the middle of 北京's eateries
		assertTrue(near.list.size() > 3);
		// Starting at 1 compares each adjacent pair, so the list must be non-decreasing in
		// kilometres; mixed units such as "800米" then "1.2公里" compare as 0.8 and 1.2.
		for (int i = 1; i < near.list.size(); i++) {
			assertTrue(km(near.list.get(i - 1).getDistance()) <= km(near.list.get(i).getDistance()));
		}
		assertTrue(host.texts().contains(near.list.get(0).getCanguan_title() + " | " + near.list.get(0).getDistance()));
		assertTrue(host.texts().contains("招牌菜"));
		// Scans the whole list and keeps the last index whose title matches, so duck stays -1 only
		// when no row has that title.
		int duck = -1;
		for (int i = 0; i < near.list.size(); i++) {
			duck = "前门烤鸭店".equals(near.list.get(i).getCanguan_title()) ? i : duck;
		}
		ListView lv = near.listDefault;
		Butler.tapRow(host, lv, duck);

		AiSearchEatery eatery = host.top(AiSearchEatery.class);
		assertEquals("前门烤鸭店", eatery.bigTitle.getText().toString());
		assertTrue(host.texts().contains("北京菜"));
		assertTrue(host.texts().contains("北京烤鸭 | 气虚质 | 湿热质"));
		// The star row sits in the list header, not in the activity layout, so it is looked up
		// through eatery.header.
		LinearLayout stars = (LinearLayout) eatery.header.findViewById(R.id.ai_seach_item7_star);
		assertEquals(5, stars.getChildCount());

		eatery.header.findViewById(R.id.ai_seach_item7_phone_call).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// The chooser offers three numbers; item 1 is clicked next, so the call intent must carry
		// that same number behind a tel: prefix.
		assertEquals(3, chooser.getListView().getAdapter().getCount());
		assertEquals("010-67011210", chooser.getListView().getAdapter().getItem(1));
		shadowOf(chooser).clickOnItem(1);
		Intent call = host.started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-67011210", call.getDataString());

		// The settings button finishes the eatery screen and reopens the conversation with the
		// scene extra "sence", spelled as the app sends it.
		host.click(R.id.ai_setting);
		assertEquals("sence", host.top(AiSpeak.class).getIntent().getStringExtra("scene"));
		assertTrue(eatery.isFinishing());
	}

	/**
	 * Converts a distance label to kilometres. A "公里" suffix is parsed as it is; anything else is
	 * taken as metres with "米" removed and divided by 1000, so "350米" gives 0.35. A label that is
	 * not a number once the suffix is gone makes parseDouble throw.
	 */
	private static double km(String distance) {
		return distance.endsWith("公里") ? Double.parseDouble(distance.replace("公里", ""))
				: Double.parseDouble(distance.replace("米", "")) / 1000;
	}
}
