package com.coloros.mcssdk.mode;

/** Plain stand-in for the OPPO push SDK's alias/tag result. */
public class SubscribeResult {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
