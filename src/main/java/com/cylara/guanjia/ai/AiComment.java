/*
 * Shows a comment-entry screen for the item whose id arrives in the "id" extra, with the heading
 * taken from the "title" extra. The id and content fields are public, and the submit and back
 * listeners are each handed this activity, so they can reach the target id and the typed text.
 */
package com.cylara.guanjia.ai;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.comment.CommentBackListener;
import com.cylara.guanjia.ai.listener.comment.SubmitCommentListener;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;

public class AiComment extends ActivityBase{
	public String id ="";
	public EditText content;
	private TextView bigTitle = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_comment);
		
	id = getIntent().getStringExtra("id");
	content = (EditText)findViewById(R.id.content);
	bigTitle = (TextView)findViewById(R.id.big_title);
	findViewById(R.id.ok).setOnClickListener(new SubmitCommentListener(this));
	findViewById(R.id.back).setOnClickListener(new CommentBackListener(this));
	
	bigTitle.setText(getIntent().getStringExtra("title"));
}
	@Override
	protected void onResume() {
		super.onResume();
		// The background is rebuilt on every resume rather than once, sized to the current screen
		// width and height.
		Drawable bg = new SettingActivityBg().settingBg(AiComment.this, getwidth(), gethigh());
		findViewById(R.id.ai_comment).setBackgroundDrawable(bg);
	}

}
