/*
 * A JCE request that bundles three nested structs (app info, user info and video info) under tags
 * 0 to 2. readFrom decodes each one using its static cache_ instance as the type sample. writeTo
 * emits only the non-null parts.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: app 0, user 1, video 2. Every tag is optional on read; null objects are not written.
 */
public final class TVK_GetInfoRequest extends JceStruct implements Cloneable {
    public static TVK_AppInfo cache_app = new TVK_AppInfo();
    public static TVK_UserInfo cache_user = new TVK_UserInfo();
    public static TVK_VideoInfo cache_video = new TVK_VideoInfo();
    public TVK_AppInfo app = null;
    public TVK_UserInfo user = null;
    public TVK_VideoInfo video = null;

    public TVK_GetInfoRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each cast relies on the stream returning the same struct type as the sample passed in,
        // so every cache_ field must stay in step with the field it decodes.
        this.app = (TVK_AppInfo) jceInputStream.read(cache_app, 0, false);
        this.user = (TVK_UserInfo) jceInputStream.read(cache_user, 1, false);
        this.video = (TVK_VideoInfo) jceInputStream.read(cache_video, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.app != null) {
            jceOutputStream.write(this.app, 0);
        }
        if (this.user != null) {
            jceOutputStream.write(this.user, 1);
        }
        if (this.video != null) {
            jceOutputStream.write(this.video, 2);
        }
    }
}
