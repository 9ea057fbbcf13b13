/*
 * Reply carrying a status, a message and a list of MySitesSubscribeData rows. The list stays null
 * if nothing filled it.
 */
package com.selvorio.network.Modal.mysitessubs;

import java.util.List;

public class MySitesSubscribeResponse {
    private String status;
    private String message;
    private List<MySitesSubscribeData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MySitesSubscribeData> getData() {
        return data;
    }
}
