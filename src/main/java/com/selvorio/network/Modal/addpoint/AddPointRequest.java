package com.selvorio.network.Modal.addpoint;

public class AddPointRequest {
    private String id;
    private String point;
    private String vid;
    private int versionCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
