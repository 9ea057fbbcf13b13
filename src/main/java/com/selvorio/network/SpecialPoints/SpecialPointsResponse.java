/*
 * Holds the status and message of a reply, read through two getters.
 */
package com.selvorio.network.SpecialPoints;

public class SpecialPointsResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
