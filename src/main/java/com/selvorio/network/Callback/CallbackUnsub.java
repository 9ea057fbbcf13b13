/*
 * Single callback that hands over the UnSubData item whose unsubscribe was clicked.
 */
package com.selvorio.network.Callback;

import com.selvorio.network.Modal.UnSub.UnSubData;

public interface CallbackUnsub {
    void unsubClick(UnSubData unSubData);
}
