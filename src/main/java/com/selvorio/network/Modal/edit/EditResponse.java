/*
 * Carries a server reply's status and message, read back only through its getters.
 */
package com.selvorio.network.Modal.edit;

public class EditResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
