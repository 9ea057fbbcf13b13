package com.selvorio.network.Modal.DailyBonus;

public class DailyBonusResponse {
    private String status;
    private String message;
    private String message1;
    private String current;
    private int total;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage1() {
        return message1;
    }

    public String getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }
}
