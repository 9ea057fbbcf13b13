package com.selvorio.network.Modal.earnviews;

public class EarnViewsResponse {
    private String status;
    private String message;
    private String url;
    private String point;
    private String duration;
    private String title;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getPoint() {
        return point;
    }

    public String getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }
}
