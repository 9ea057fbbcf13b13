package com.selvorio.network.Modal.UnSub;

public class UnSubscribeRequest {
    private String id;
    private int versionCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
