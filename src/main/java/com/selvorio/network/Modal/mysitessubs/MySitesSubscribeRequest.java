/*
 * Request body naming an id and the app's versionCode, both filled only through setters.
 */
package com.selvorio.network.Modal.mysitessubs;

public class MySitesSubscribeRequest {
    private String id;
    private int versionCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
