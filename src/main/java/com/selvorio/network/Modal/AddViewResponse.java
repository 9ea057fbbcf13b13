package com.selvorio.network.Modal;

public class AddViewResponse {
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
