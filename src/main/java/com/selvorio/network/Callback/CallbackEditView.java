/*
 * Single callback that hands over one MySitesViewData item for editing.
 */
package com.selvorio.network.Callback;

import com.selvorio.network.Modal.mysitesview.MySitesViewData;

public interface CallbackEditView {
    void editView(MySitesViewData mySitesViewData);
}
