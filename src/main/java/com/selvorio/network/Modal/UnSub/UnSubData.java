package com.selvorio.network.Modal.UnSub;

import java.io.Serializable;

public class UnSubData implements Serializable {
    private String id;
    private String title;
    private String img;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
