/*
 * One subscriber order as a server list returns it, with its id, title, image and current and
 * total counts all kept as strings. Being Serializable lets it travel in an Intent or Bundle.
 */
package com.selvorio.network.Modal.mysitessubs;

import java.io.Serializable;

public class MySitesSubscribeData implements Serializable {
    private String id;
    private String title;
    private String img;
    private String currentSubs;
    private String totalSubs;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getCurrentSubs() {
        return currentSubs;
    }

    public String getTotalSubs() {
        return totalSubs;
    }
}
