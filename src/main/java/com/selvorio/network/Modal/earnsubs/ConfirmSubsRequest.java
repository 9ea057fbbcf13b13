package com.selvorio.network.Modal.earnsubs;

public class ConfirmSubsRequest {
    private String uid;
    private String id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }
}
