/*
 * Shows the user's saved preference answers, read from helper by key, in a set of text views.
 * onResume fills them each time the screen appears, and a result code of 1 repeats the same fill.
 * The vegetable and aquatic-product rows, with their hint labels, are hidden when their stored
 * value is empty. Reset-test and view-result handlers receive this activity, and fid from the
 * launching intent is kept in a public field. A result code of 2 finishes with result 1. onStart
 * closes the screen when Consts.isProgramExit is set.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.speak.AiSpeakToCollectListener;
import com.cylara.guanjia.ai.listener.speak.ToResetTestListener;
import com.cylara.guanjia.base.ActivityBase;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户偏好信息
 */
public class AiSpeakPropertyInfo extends ActivityBase {

	private TextView home;
	private TextView vegetable;
	private TextView aquaticProduct;
	private TextView taste;
	private TextView gongyi;
	private TextView noLike;
	private TextView people;
	private TextView soup;
	private TextView like;

	public String fid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_speak_property_info);

		MobclickAgent.onEvent(AiSpeakPropertyInfo.this, "MyMeishiPro");
		home = (TextView) findViewById(R.id.home);
		vegetable = (TextView) findViewById(R.id.vegetable);
		aquaticProduct = (TextView) findViewById(R.id.aquatic_product);
		taste = (TextView) findViewById(R.id.taste);
		gongyi = (TextView) findViewById(R.id.gongyi);
		noLike = (TextView) findViewById(R.id.nolike);
		people = (TextView) findViewById(R.id.people);
		soup = (TextView) findViewById(R.id.soup);
		like = (TextView) findViewById(R.id.like);

		fid = getIntent().getStringExtra("fid");
		findViewById(R.id.reset_test).setOnClickListener(
				new ToResetTestListener(this));
		findViewById(R.id.view_result).setOnClickListener(
				new AiSpeakToCollectListener(this));
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		home.setText(helper.getValue("area"));

		String vehint = helper.getValue("sus");
		// An empty value hides both the text and its ve_hint label with GONE, so the row takes no
		// space. Any other value, null included, makes both visible.
		if (!"".equals(vehint)) {
			vegetable.setText(vehint);
			vegetable.setVisibility(View.VISIBLE);
			findViewById(R.id.ve_hint).setVisibility(View.VISIBLE);
		} else {
			vegetable.setVisibility(View.GONE);
			findViewById(R.id.ve_hint).setVisibility(View.GONE);
		}

		String aptxt = helper.getValue("haixians");
		// Same rule for the aquatic-product row and its ap_hint label.
		if (!"".equals(aptxt)) {
			aquaticProduct.setText(aptxt);
			aquaticProduct.setVisibility(View.VISIBLE);
			findViewById(R.id.ap_hint).setVisibility(View.VISIBLE);
		} else {
			aquaticProduct.setVisibility(View.GONE);
			findViewById(R.id.ap_hint).setVisibility(View.GONE);
		}

		taste.setText(helper.getValue("likekouweis"));
		gongyi.setText(helper.getValue("gongyis"));
		noLike.setText(helper.getValue("nolikekouweis"));
		people.setText(helper.getValue("people"));
		soup.setText(helper.getValue("soup"));
		like.setText(helper.getValue("like"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The class-level exit flag makes this screen close itself as soon as it starts.
		if (Consts.isProgramExit) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Result 1 repeats the onResume fill so the text views show the values stored by the child
		// screen.
		case 1:
			home.setText(helper.getValue("area"));

			String vehint = helper.getValue("sus");
			if (!"".equals(vehint)) {
				vegetable.setText(vehint);
				vegetable.setVisibility(View.VISIBLE);
				findViewById(R.id.ve_hint).setVisibility(View.VISIBLE);
			} else {
				vegetable.setVisibility(View.GONE);
				findViewById(R.id.ve_hint).setVisibility(View.GONE);
			}

			String aptxt = helper.getValue("haixians");
			if (!"".equals(aptxt)) {
				aquaticProduct.setText(aptxt);
				aquaticProduct.setVisibility(View.VISIBLE);
				findViewById(R.id.ap_hint).setVisibility(View.VISIBLE);
			} else {
				aquaticProduct.setVisibility(View.GONE);
				findViewById(R.id.ap_hint).setVisibility(View.GONE);
			}

			taste.setText(helper.getValue("likekouweis"));
			gongyi.setText(helper.getValue("gongyis"));
			noLike.setText(helper.getValue("nolikekouweis"));
			people.setText(helper.getValue("people"));
			soup.setText(helper.getValue("soup"));
			like.setText(helper.getValue("like"));
			break;
			
		// Result 2 closes this screen and reports 1 to its own caller.
		case 2:
			setResult(1);
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

}
