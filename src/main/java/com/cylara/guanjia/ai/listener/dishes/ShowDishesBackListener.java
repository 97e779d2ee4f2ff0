/*
 * Click handler that closes the dishes list screen by finishing its activity.
 */
package com.cylara.guanjia.ai.listener.dishes;

import android.view.View;

import com.cylara.guanjia.ai.AiShowDishes;

public class ShowDishesBackListener implements View.OnClickListener {
	
	private AiShowDishes mDishes;
	
	public ShowDishesBackListener(AiShowDishes dishes) {
		this.mDishes = dishes;
	}

	@Override
	public void onClick(View v) {
		mDishes.finish();
	}

}
