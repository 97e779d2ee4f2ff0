/*
 * Click handler that closes the dish content screen by finishing its activity.
 */
package com.cylara.guanjia.ai.listener.dishes;

import android.view.View;

import com.cylara.guanjia.ai.AiDishesContent;

public class DishesContentBackListener implements View.OnClickListener {
	
	private AiDishesContent mContent;
	
	public DishesContentBackListener(AiDishesContent content) {
		this.mContent = content;
	}

	@Override
	public void onClick(View v) {
		mContent.finish();
	}

}
