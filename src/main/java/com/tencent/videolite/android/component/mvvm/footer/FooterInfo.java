/*
 * Plain holder for a footer's title, subtitle and url, all public and unchecked, so any may be
 * null.
 */
package com.tencent.videolite.android.component.mvvm.footer;

public class FooterInfo {

    public String title;
    public String subtitle;
    public String url;

    public FooterInfo(String title, String subtitle, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }
}
