package com.selvorio.network.Modal;

public class DashboardResponse {
    private String status;
    private String message;
    private String name;
    private String point;
    private String subsPoint;
    private String warningPoint;
    private String referLink;
    private String accountType;
    private String expiredDays;
    private String current;
    private int total;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPoint() {
        return point;
    }

    public String getSubsPoint() {
        return subsPoint;
    }

    public String getWarningPoint() {
        return warningPoint;
    }

    public String getReferLink() {
        return referLink;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getExpiredDays() {
        return expiredDays;
    }

    public String getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }
}
