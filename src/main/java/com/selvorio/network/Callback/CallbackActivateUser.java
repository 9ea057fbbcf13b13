/*
 * Listener for a chosen name, or for cancelling instead.
 */
package com.selvorio.network.Callback;

public interface CallbackActivateUser {
    void onNameSelected(String name);



    void onCancelCalled();
}
