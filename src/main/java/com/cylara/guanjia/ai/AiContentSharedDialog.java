/*
 * Offers share targets for one item. The id, share text, title, picture paths and link are copied
 * from extras into public fields in onCreate, and each target's listener is given this activity so
 * it can read them. A result code of 1 from a started share screen closes this dialog as well.
 */
package com.cylara.guanjia.ai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.shared.EmailSharedListener;
import com.cylara.guanjia.ai.listener.shared.SMSSharedListener;
import com.cylara.guanjia.ai.listener.shared.ToQQListener;
import com.cylara.guanjia.ai.listener.shared.ToRenRenListener;
import com.cylara.guanjia.ai.listener.shared.ToSinaListener;

public class AiContentSharedDialog extends Activity {
	public String meishi_id;
	public String sendContent ;
	public String title;
	public String titlepic;
	public String newphoto;
	public String href;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_content_shared);
		// Any extra that is missing leaves its field null.
		meishi_id = getIntent().getStringExtra("meishi_id");
		sendContent = getIntent().getStringExtra("sendContent");
		title = getIntent().getStringExtra("title");
		titlepic = getIntent().getStringExtra("titlepic");
		newphoto = getIntent().getStringExtra("newphoto");
		href = getIntent().getStringExtra("href");
		
		findViewById(R.id.sms_shared).setOnClickListener(new SMSSharedListener(this));
		findViewById(R.id.email_shared).setOnClickListener(new EmailSharedListener(this));
		findViewById(R.id.qq_shared).setOnClickListener(new ToQQListener(this));
		findViewById(R.id.sina_shared).setOnClickListener(new ToSinaListener(this));
		findViewById(R.id.renren_shared).setOnClickListener(new ToRenRenListener(this));
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 closes this dialog; other codes leave it open so another target can
		// be chosen.
		switch(resultCode){
		case 1:
			finish();
			break;
		}
	}
}
