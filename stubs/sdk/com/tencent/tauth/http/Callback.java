/*
 * Stand-in for the Tencent open API's result callback; called on a background thread.
 */
package com.tencent.tauth.http;

public interface Callback {

	void onSuccess(Object obj);

	void onFail(int ret, String msg);
}
