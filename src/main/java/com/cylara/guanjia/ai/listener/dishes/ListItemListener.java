/*
 * Opens the dish content screen for the tapped row, passing the dishes screen's id plus that row's
 * own id and pid.
 */
package com.cylara.guanjia.ai.listener.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.ai.AiDishesContent;
import com.cylara.guanjia.ai.AiShowDishes;

public class ListItemListener implements AdapterView.OnItemClickListener {
	
	private AiShowDishes mDishes;
	
	public ListItemListener(AiShowDishes dishes){
		this.mDishes = dishes;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent myIntent = new Intent(mDishes, AiDishesContent.class);
		myIntent.putExtra("id", mDishes.id);
		// The position indexes the screen's list directly, so the list must match the adapter's
		// rows in order.
		myIntent.putExtra("cmid", mDishes.list.get(position).getId());
		myIntent.putExtra("pid", mDishes.list.get(position).getPid());
		// Request code 2 is what the dishes screen receives with the result of this launch.
		mDishes.startActivityForResult(myIntent, 2);
	}


}
