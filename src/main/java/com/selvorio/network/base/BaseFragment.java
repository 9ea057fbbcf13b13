/*
 * A fragment base whose showLoading, hideLoading and vibrate calls forward to the host activity.
 */
package com.selvorio.network.base;

import android.support.v4.app.Fragment;

import com.selvorio.network.Callback.CallbackActivity;
import com.selvorio.network.Callback.CallbackFragment;

/** Hands loading and vibration on to the hosting activity. */
public class BaseFragment extends Fragment implements CallbackFragment {

    @Override
    public void showLoading() {
        // Without an attached host, getActivity() is null and instanceof is false, so the call
        // does nothing. A host that is not a CallbackActivity is ignored the same way.
        if (getActivity() instanceof CallbackActivity) {
            ((CallbackActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof CallbackActivity) {
            ((CallbackActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void vibrate() {
        if (getActivity() instanceof CallbackActivity) {
            ((CallbackActivity) getActivity()).vibrate();
        }
    }
}
