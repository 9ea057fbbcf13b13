/*
 * Single callback that hands over one MySitesViewData item for deletion.
 */
package com.selvorio.network.Callback;

import com.selvorio.network.Modal.mysitesview.MySitesViewData;

public interface CallbackDeleteView {
    void deleteView(MySitesViewData mySitesViewData);
}
