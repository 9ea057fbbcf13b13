package com.selvorio.network.Modal;

public class OTPRequest {
    private String code;
    private String id;
    private String ref;
    private String ver;

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
