package com.selvorio.network.Modal.UnSub;

import java.util.List;

public class UnSubscribeResponse {
    private String status;
    private String message;
    private List<UnSubData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<UnSubData> getData() {
        return data;
    }
}
