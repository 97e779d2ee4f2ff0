/*
 * Lets the user mail a piece of text. It takes the title and text extras and shows the text in a
 * TextView. The send button goes to EmailSendListener, which receives this activity and so can
 * reach the address field, the title and the progress bar through public fields.
 */
package com.cylara.guanjia.ai;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.EmailSendListener;
import com.cylara.guanjia.base.ActivityBase;

public class AiEmail extends ActivityBase {
	
	public EditText address;
	public TextView content;
	public ProgressBar pb;
	public String title;
	private String text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_email);
		title = getIntent().getStringExtra("title");
		text = getIntent().getStringExtra("text");
		pb = (ProgressBar) findViewById(R.id.pb);
		address = (EditText) findViewById(R.id.address);
		content = (TextView) findViewById(R.id.content);
		
		content.setText(text);
		findViewById(R.id.send).setOnClickListener(new EmailSendListener(this));
	}

}
