/*
 * A comment screen whose send and back buttons are handled by listeners given this activity, with
 * the target id and the text field held in public fields. Its background bitmap is built on each
 * resume and recycled in onDestroy.
 */
package com.cylara.guanjia.ai;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.EditText;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.comment.CommentImgBackListener;
import com.cylara.guanjia.ai.listener.comment.SendImgCommentListener;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;

public class AiCommentImg extends ActivityBase{
	public String id ="";
	public EditText content;
	private Bitmap bg = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_comment_img);
		
	id = getIntent().getStringExtra("id");
	content = (EditText)findViewById(R.id.content);
	findViewById(R.id.send).setOnClickListener(new SendImgCommentListener(this));
	findViewById(R.id.back).setOnClickListener(new CommentImgBackListener(this));
}
	@Override
	protected void onResume() {
		super.onResume();
		// If building the bitmap throws OutOfMemoryError, the error is only logged; bg keeps
		// whatever it held before, so a failure on the first resume leaves the view's background
		// unchanged.
		try{
        	bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(),true);
        }catch (OutOfMemoryError ex) {
        	ex.printStackTrace();
		}
        if(bg!=null)
        findViewById(R.id.ai_comment_img).setBackgroundDrawable(new BitmapDrawable(bg));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bg!=null&&!bg.isRecycled()) {
			bg.recycle();
		}
	}
}
