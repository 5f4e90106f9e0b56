package com.xiaomi.mipush.sdk;

/** Plain stand-in for the Xiaomi push SDK's message (holds its content). */
public class MiPushMessage {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
