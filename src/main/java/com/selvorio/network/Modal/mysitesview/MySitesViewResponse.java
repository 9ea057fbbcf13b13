/*
 * Reply holding a status, a message and a list of MySitesViewData rows, which stays null when
 * unfilled.
 */
package com.selvorio.network.Modal.mysitesview;

import java.util.List;

public class MySitesViewResponse {
    private String status;
    private String message;
    private List<MySitesViewData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MySitesViewData> getData() {
        return data;
    }
}
