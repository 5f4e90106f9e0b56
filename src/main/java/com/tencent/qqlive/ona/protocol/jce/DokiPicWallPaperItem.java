/*
 * Describes one wallpaper picture as a JCE struct: image, user info, a wallpaper key, two
 * reporting strings and a click action under tags 0 to 5. readFrom decodes each tag into its field
 * and writeTo writes them back under the same numbers, skipping any null field except the image.
 * Three static cache_ instances, shared across all objects, tell the stream which struct type to
 * build for tags 0, 1 and 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiPicWallPaperItem extends JceStruct {
    public static CircleMsgImageUrl cache_imageInfo = new CircleMsgImageUrl();
    public static ActorInfo cache_userInfo = new ActorInfo();
    public static Action cache_action = new Action();
    public CircleMsgImageUrl imageInfo = null;
    public ActorInfo userInfo = null;
    public String wallpaperDataKey = "";
    public String reportKey = "";
    public String reportParams = "";
    public Action action = null;

    public DokiPicWallPaperItem() {
    }

    public DokiPicWallPaperItem(CircleMsgImageUrl imageInfo, ActorInfo userInfo, String wallpaperDataKey, String reportKey, String reportParams, Action action) {
        this.imageInfo = imageInfo;
        this.userInfo = userInfo;
        this.wallpaperDataKey = wallpaperDataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.imageInfo = (CircleMsgImageUrl) jceInputStream.read(cache_imageInfo, 0, true);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 1, false);
        // Optional string tags are assigned whatever readString returns, so a missing tag replaces
        // the empty-string default rather than keeping it.
        this.wallpaperDataKey = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // imageInfo is the only field written without a null check, matching the required flag on
        // tag 0 in readFrom, so it must be set before encoding.
        jceOutputStream.write(this.imageInfo, 0);
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 1);
        }
        if (this.wallpaperDataKey != null) {
            jceOutputStream.write(this.wallpaperDataKey, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 5);
        }
    }
}
