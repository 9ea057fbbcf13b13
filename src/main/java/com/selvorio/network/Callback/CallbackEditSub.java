/*
 * Single callback that hands over one MySitesSubscribeData item for editing.
 */
package com.selvorio.network.Callback;

import com.selvorio.network.Modal.mysitessubs.MySitesSubscribeData;

public interface CallbackEditSub {
    void editSub(MySitesSubscribeData mySitesSubscribeData);
}
