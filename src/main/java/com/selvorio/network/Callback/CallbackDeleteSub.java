/*
 * Single callback that hands over one MySitesSubscribeData item for deletion.
 */
package com.selvorio.network.Callback;

import com.selvorio.network.Modal.mysitessubs.MySitesSubscribeData;

public interface CallbackDeleteSub {
    void deleteSub(MySitesSubscribeData mySitesSubscribeData);
}
