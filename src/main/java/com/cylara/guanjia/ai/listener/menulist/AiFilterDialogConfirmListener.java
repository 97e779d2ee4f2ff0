/*
 * Confirms the filter dialog by writing the chosen time and difficulty indexes into the dialog's
 * own launch intent. It returns that intent as the result with code 1 and then closes the dialog.
 */
package com.cylara.guanjia.ai.listener.menulist;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiFilterDialog;

public class AiFilterDialogConfirmListener implements OnClickListener {
	private static final String TAG = "Listener";
	private AiFilterDialog mDialog;

	public AiFilterDialogConfirmListener(AiFilterDialog dialog) {
		this.mDialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent data = mDialog.getIntent();
		// When the selected label is 全部选择, 0 is sent instead of the index, so 0 stands for no
		// restriction on that field; the same rule applies to difficulty below.
		data.putExtra("time", "全部选择".equals(mDialog.selTime) ? 0
				: mDialog.selTimeIndex);
		data.putExtra("diff", "全部选择".equals(mDialog.selDiff) ? 0
				: mDialog.selDiffIndex);
		Log.i(TAG, "selTimeIndex" + mDialog.selTimeIndex);
		mDialog.setResult(1, data);
		mDialog.finish();
	}

}
