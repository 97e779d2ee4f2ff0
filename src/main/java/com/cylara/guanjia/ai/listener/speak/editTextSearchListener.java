/*
 * Once "tip1" is set, a click on the search box shows the delete button and cursor. On first use
 * it also shows an edit hint, whose close button stores "tip2" so the hint stays hidden
 * afterwards. Before "tip1" is set, clicks are ignored.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;

/**
 * 输入框点击事件
 *
 */
public class editTextSearchListener implements View.OnClickListener {
	private AiSpeak mSpeak;

	public editTextSearchListener(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	@Override
	public void onClick(View v) {
		if (mSpeak.helper.getValue("tip1") != null
				&& !"".equals(mSpeak.helper.getValue("tip1"))) {
			if (mSpeak.helper.getValue("tip2") != null
					&& !"".equals(mSpeak.helper.getValue("tip2"))) {
				mSpeak.findViewById(R.id.edit_tip).setVisibility(View.GONE);
			} else {
				mSpeak.findViewById(R.id.edit_tip).setVisibility(View.VISIBLE);
				mSpeak.findViewById(R.id.edit_close).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								mSpeak.helper.putValue("tip2", "嘻嘻");
								mSpeak.findViewById(R.id.edit_tip)
										.setVisibility(View.GONE);
								// The top tip follows the closed edit hint only while "tip3" is
								// still empty; the settings button fills "tip3" when it opens the
								// drawer.
								if (mSpeak.helper.getValue("tip3") == null
										|| "".equals(mSpeak.helper
												.getValue("tip3"))) {
									mSpeak.findViewById(R.id.tip_top)
											.setVisibility(View.VISIBLE);
								}
							}
						});
			}
			mSpeak.editTextDel.setVisibility(View.VISIBLE);
			mSpeak.editTextSearch.setCursorVisible(true);
		}
	}

}
