package com.selvorio.network.Home.modal;

public class CurrentTimeResponse {
    private String time;

    public String getTime() {
        return time;
    }
}
