/*
 * Share content: channel, title, body text, image URL and link.
 */
package com.tencent.qqlive.config.model;

public class ShareConfig {
    public String channel; // 分享渠道
    public String title;
    public String content;
    public String imageUrl;
    public String link;
}
