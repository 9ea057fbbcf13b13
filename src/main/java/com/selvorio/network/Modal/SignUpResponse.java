package com.selvorio.network.Modal;

public class SignUpResponse {
    private String status;
    private String message;
    private String id;
    private String name;
    private String email;
    private String point;
    private String subsPoint;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPoint() {
        return point;
    }

    public String getSubsPoint() {
        return subsPoint;
    }
}
