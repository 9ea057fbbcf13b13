package com.selvorio.network.Modal;

public class AddViewRequest {
    private String id;
    private String url;
    private String views;
    private String timelimit;
    private String point;
    private String total;
    private int versionCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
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
