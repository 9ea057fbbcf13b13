package com.selvorio.network.Modal.earnviews;

public class EarnViewsRequest {
    private String id;
    private String time;
    private int versionCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
