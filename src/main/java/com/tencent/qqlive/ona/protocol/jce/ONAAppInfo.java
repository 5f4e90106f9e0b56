/*
 * Wraps an app info struct, a poster struct and an optional action into one JCE record at tags 0,
 * 1 and 2. The first two are read as required and always written, while action is optional on read
 * and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAAppInfo extends JceStruct {
    public static AppInfo cache_appInfo;
    public static Action cache_action;
    public static Poster cache_poster;
    public Action action;
    public AppInfo appInfo;
    public Poster poster;

    public ONAAppInfo() {
        this.appInfo = null;
        this.poster = null;
        this.action = null;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 use the required flag, so the stream treats their absence as a decode error
        // instead of returning a default.
        this.appInfo = (AppInfo) jceInputStream.read((JceStruct) cache_appInfo, 0, true);
        this.poster = (Poster) jceInputStream.read((JceStruct) cache_poster, 1, true);
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // appInfo and poster are written without a null check, matching their required status in
        // readFrom.
        jceOutputStream.write((JceStruct) this.appInfo, 0);
        jceOutputStream.write((JceStruct) this.poster, 1);
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write((JceStruct) action, 2);
        }
    }

    static {
        cache_appInfo = new AppInfo();
        cache_poster = new Poster();
        cache_action = new Action();
    }

    public ONAAppInfo(AppInfo appInfo, Poster poster, Action action) {
        this.appInfo = null;
        this.poster = null;
        this.action = null;
        this.appInfo = appInfo;
        this.poster = poster;
        this.action = action;
    }
}
