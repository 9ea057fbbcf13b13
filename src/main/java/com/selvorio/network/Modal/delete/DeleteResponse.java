package com.selvorio.network.Modal.delete;

public class DeleteResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
