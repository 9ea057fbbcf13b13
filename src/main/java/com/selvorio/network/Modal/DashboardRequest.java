package com.selvorio.network.Modal;

public class DashboardRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
