/*
 * One view order as a server list returns it: id, title, image, current and total view counts and
 * a duration, all strings. EarnTest reads currentView from this reply to check that a claimed
 * watch was counted. Serializable so it can be put in an Intent or Bundle.
 */
package com.selvorio.network.Modal.mysitesview;

import java.io.Serializable;

public class MySitesViewData implements Serializable {
    private String id;
    private String title;
    private String img;
    private String currentView;
    private String totalView;
    private String duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getCurrentView() {
        return currentView;
    }

    public String getTotalView() {
        return totalView;
    }

    public String getDuration() {
        return duration;
    }
}
