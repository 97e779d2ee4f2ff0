/*
 * Close button for the questionnaire screen; it shows a confirmation dialog before leaving.
 */
package com.cylara.guanjia.ai.listener.eleven;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeakEleven;

public class AiSpeakElevenClose implements View.OnClickListener {
	private AiSpeakEleven mEleven;
	
	
	public AiSpeakElevenClose(AiSpeakEleven eleven) {
		this.mEleven = eleven;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(mEleven)
		.setTitle("小提示")
		.setMessage("未完成测试将无法获得管家服务 >_<")
		.setPositiveButton("下次再说", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Result code 3 is set before finishing so the caller receives it with this exit.
				mEleven.setResult(3);
				mEleven.finish();
			}
		})
		.setNegativeButton("继续使用", new DialogInterface.OnClickListener() {
			// The negative button does nothing beyond closing the dialog, so the user stays on the
			// screen.
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).show();
		
	}

}
