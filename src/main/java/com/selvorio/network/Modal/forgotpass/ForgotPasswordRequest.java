/*
 * Request body with a single email field, filled through its setter.
 */
package com.selvorio.network.Modal.forgotpass;

public class ForgotPasswordRequest {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
