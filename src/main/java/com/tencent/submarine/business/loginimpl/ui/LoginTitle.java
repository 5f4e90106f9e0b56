package com.tencent.submarine.business.loginimpl.ui;

/**
 * Title and subtitle of the login dialog; null means the generic text.
 */
public class LoginTitle {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
