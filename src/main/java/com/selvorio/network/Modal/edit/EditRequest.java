package com.selvorio.network.Modal.edit;

public class EditRequest {
    private String id;
    private String total;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
}
