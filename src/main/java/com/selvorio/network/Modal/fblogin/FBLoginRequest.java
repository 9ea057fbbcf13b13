/*
 * Request body holding fbId and email, which callers fill only through setters.
 */
package com.selvorio.network.Modal.fblogin;

public class FBLoginRequest {
    private String fbId;
    private String email;

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
