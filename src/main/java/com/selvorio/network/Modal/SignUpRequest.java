package com.selvorio.network.Modal;

public class SignUpRequest {
    private String firstName;
    private String lastName;
    private String email;
    private String pass;
    private String phone;
    private String reg;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }
}
