package com.selvorio.network.Modal.delete;

public class DeleteRequest {
    private String uid;
    private String id;
    private String type;
    private int versionCode;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
