package com.selvorio.network.Modal;

public class AddSubResponse {
    private String status;
    private String message;
    private String point;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getPoint() {
        return point;
    }
}
