/*
 * Handles taps on the category buttons in the title_list bar. It styles every button as
 * unselected, highlights the tapped one and takes its tag as the category id. It then resets
 * paging and the md/mt values, sets the title and starts a reload.
 */
package com.cylara.guanjia.ai.listener.menulist;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiMenuList;
import com.cylara.guanjia.ai.task.AiMenuListTask;

public class AiMenuListBtnListener implements OnClickListener{
	private AiMenuList mList;
	
	public AiMenuListBtnListener(AiMenuList list){
		this.mList=list;
	}

	@Override
	public void onClick(View v) {
		LinearLayout ll = (LinearLayout) mList
				.findViewById(R.id.title_list);
		// Every child of title_list is cast to Button, so the bar must contain only buttons.
		for (int i = 0; i < ll.getChildCount(); i++) {
			Button btn = (Button) ll.getChildAt(i);
			btn.setTextColor(Color.WHITE);
			btn.setBackgroundResource(R.drawable.list_bottom_item);
		}
		Button curBtn = ((Button) v);
		curBtn.setTextColor(Color.argb(255, 84, 174, 255));
		curBtn.setBackgroundResource(R.drawable.list_bottom_cur);
		// The tag is concatenated with "", so a null tag becomes the text "null" rather than an
		// empty id.
		mList.cid = v.getTag()+"";
		mList.page = 1;
		mList.isFirstLoad = true;
		String title="";
		// The fallback title depends only on the parent category bcid, and an unlisted bcid leaves
		// it empty.
		if ("13".equals(mList.bcid)) {
			title="菜谱大全";
		} else if ("2".equals(mList.bcid)) {
			title="中华菜系";
		} else if ("369".equals(mList.bcid)) {
			title="烘焙";
		} else if ("10".equals(mList.bcid)) {
			title="外国菜谱";
		} 
		// An empty cid shows the parent title; for example, bcid "2" with an empty tag shows 中华菜系,
		// and otherwise the tapped button's text is shown.
		mList.title.setText(mList.cid.equals("")?title:curBtn.getText());
		// Clearing md and mt drops the values chosen through the filter dialog whenever the
		// category changes.
		mList.md=0;
		mList.mt=0;
		new AiMenuListTask(mList).execute();
	}

}
