package com.tencent.qqlive.module.dlna;

import java.util.Map;

/**
 * The video to cast: its play url with request headers, and how to play it.
 */
public class AccountHolder {
    public String url;
    public Map<String, String> headers;
    public int duration; // 总时长（秒）
    public boolean live;
    public boolean hls;
    public int startPosition; // 起播位置（秒）
    public int endOffset; // 片尾时长（秒）
    // The caller's own video id, title and tags, handed back unchanged with the play state.
    public String id;
    public String title;
    public java.util.Properties properties;

    @Override
    public String toString() {
        return "AccountHolder{url=" + url + ", duration=" + duration + ", live=" + live + ", hls=" + hls
                + ", startPosition=" + startPosition + ", endOffset=" + endOffset + '}';
    }
}
