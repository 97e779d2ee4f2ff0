package com.cylara.guanjia.diet.util;

import android.os.Bundle;

/**
 * WeiboDialogListener receives the results of a dialog.
 * 
 */
public interface WeiboDialogListener {

	/**
	 * The callback for finishing the dialog sucessfully.
	 * 
	 * @param values
	 *            返回值
	 */
	void onComplete(Bundle values);

	/**
	 * The callback for finishing the dialog with errors.
	 * 
	 * @param e
	 *            Dialog异常
	 */
	void onError(DialogError e);

	/**
	 * The callback for cancelling the dialog.
	 */
	void onCancel();

	/**
	 * The callback for WeiboException
	 * 
	 * @param e
	 */
	void onWeiboException(WeiboException e);

}
