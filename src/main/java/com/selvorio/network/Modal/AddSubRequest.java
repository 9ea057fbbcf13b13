package com.selvorio.network.Modal;

public class AddSubRequest {
    private String id;
    private String url;
    private String sublimit;
    private String point;
    private String total;
    private int versionCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSublimit(String sublimit) {
        this.sublimit = sublimit;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
