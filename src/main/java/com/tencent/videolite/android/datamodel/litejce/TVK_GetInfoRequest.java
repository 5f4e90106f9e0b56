/*
 * Bundles user, app and video descriptions plus an optional debug string into one request and
 * converts it to and from JCE form. The debug string at tag 0 is written only when non-null and is
 * optional on read. Tags 1 to 3 are always written and are required on read, and each is decoded
 * from its static cache_ sample.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.tencent.qqlive.ona.protocol.jce.TVK_UserInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_VideoInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_GetInfoRequest extends JceStruct {
    public String debug = "";
    public TVK_UserInfo user = null;
    public TVK_AppInfo app = null;
    public TVK_VideoInfo video = null;

    public TVK_GetInfoRequest() {
    }

    public TVK_GetInfoRequest(String debug, TVK_UserInfo user, TVK_AppInfo app, TVK_VideoInfo video) {
        this.debug = debug;
        this.user = user;
        this.app = app;
        this.video = video;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        if (this.debug != null) {
            JceOutputStream.write(this.debug, 0);
        }
        JceOutputStream.write(this.user, 1);
        JceOutputStream.write(this.app, 2);
        JceOutputStream.write(this.video, 3);
    }

    static TVK_UserInfo cache_user = new TVK_UserInfo();
    /**
     * cache_app is a TVK_AppInfo, so decoding tag 2 follows that class's own rules, which require
     * its tags 0 and 1.
     */
    static TVK_AppInfo cache_app = new TVK_AppInfo();
    static TVK_VideoInfo cache_video = new TVK_VideoInfo();


    @Override
    public void readFrom(JceInputStream JceInputStream) {
        this.debug = JceInputStream.readString(0, false);
        this.user = (TVK_UserInfo) JceInputStream.read(cache_user, 1, true);
        this.app = (TVK_AppInfo) JceInputStream.read(cache_app, 2, true);
        this.video = (TVK_VideoInfo) JceInputStream.read(cache_video, 3, true);
    }
}
