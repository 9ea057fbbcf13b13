package com.selvorio.network.Modal.DailyBonus;

public class DailyBonusRequest {
    private String id;
    private String done;

    public void setId(String id) {
        this.id = id;
    }

    public void setDone(String done) {
        this.done = done;
    }
}
