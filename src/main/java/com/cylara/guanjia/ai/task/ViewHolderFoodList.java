/*
 * Groups the name, unit and picture views of one food list row.
 */
package com.cylara.guanjia.ai.task;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderFoodList {
	TextView name;
	TextView unit;
	ImageView pic;
}
