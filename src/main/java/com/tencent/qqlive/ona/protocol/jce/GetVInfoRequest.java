/*
 * Request bundling three nested records (play info, app info and user info) under tags 0 to 2. All
 * three are required when decoding and written without null checks, so unlike most structs here
 * none of them can be left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVInfoRequest extends JceStruct {
    /**
     * Static templates shared by all instances, passed to the stream so it knows which struct type
     * to decode at each tag.
     */
    public static VideoAppInfo cache_appInfo;
    public static VideoPlayInfo cache_playInfo;
    public static VideoUserInfo cache_userInfo;
    public VideoAppInfo appInfo;
    public VideoPlayInfo playInfo;
    public VideoUserInfo userInfo;

    static {
        cache_playInfo = new VideoPlayInfo();
        cache_appInfo = new VideoAppInfo();
        cache_userInfo = new VideoUserInfo();
    }

    public GetVInfoRequest() {
        this.playInfo = null;
        this.appInfo = null;
        this.userInfo = null;
    }

    /**
     * Parameter order is play, app, user, matching tags 0, 1 and 2.
     */
    public GetVInfoRequest(VideoPlayInfo videoPlayInfo, VideoAppInfo videoAppInfo, VideoUserInfo videoUserInfo) {
        this.playInfo = null;
        this.appInfo = null;
        this.userInfo = null;
        this.playInfo = videoPlayInfo;
        this.appInfo = videoAppInfo;
        this.userInfo = videoUserInfo;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.playInfo = (VideoPlayInfo) jceInputStream.read(cache_playInfo, 0, true);
        this.appInfo = (VideoAppInfo) jceInputStream.read(cache_appInfo, 1, true);
        this.userInfo = (VideoUserInfo) jceInputStream.read(cache_userInfo, 2, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Each nested record is written unconditionally. A null field here is not skipped the way
        // optional fields are in the other structs.
        jceOutputStream.write(this.playInfo, 0);
        jceOutputStream.write(this.appInfo, 1);
        jceOutputStream.write(this.userInfo, 2);
    }
}
