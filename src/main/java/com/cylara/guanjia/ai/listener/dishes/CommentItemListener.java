/*
 * Item click handler that reacts only to a click on the footer view, which asks for the next page
 * of comments.
 */
package com.cylara.guanjia.ai.listener.dishes;

import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.ai.AiDishesContent;
import com.cylara.guanjia.ai.task.DishesCommentListTask;

public class CommentItemListener  implements AdapterView.OnItemClickListener {
	
	private AiDishesContent mContent;
	
	public CommentItemListener(AiDishesContent content) {
		this.mContent = content;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int arg2,
			long arg3) {
		// Other rows are ignored; the more-load flag and page counter are set before the task
		// starts, because the task is built from the same screen object.
		if(view == mContent.footview){
			mContent.isMoreLoad = true;
			mContent.curPage++;
			new DishesCommentListTask(mContent).execute();
		}
		
	}

}
