/*
 * Public holder for banner image, title, subtitle and link.
 */
package com.tencent.qqlive.config.model;

public class BannerConfig {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String link;
}
