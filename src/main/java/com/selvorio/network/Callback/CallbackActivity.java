/*
 * Host methods to show and hide loading, and to vibrate.
 */
package com.selvorio.network.Callback;

public interface CallbackActivity {
	public void showLoading();

	public void hideLoading();

	void vibrate();
}
