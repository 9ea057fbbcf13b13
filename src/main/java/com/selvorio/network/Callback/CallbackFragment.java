/*
 * Same three methods as CallbackActivity: show loading, hide loading, vibrate.
 */
package com.selvorio.network.Callback;

public interface CallbackFragment {
	public void showLoading();

	public void hideLoading();

	void vibrate();
}
