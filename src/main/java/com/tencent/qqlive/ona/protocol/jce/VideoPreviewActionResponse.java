/*
 * Carries a required errCode at tag 0, an optional VideoItemData at tag 1 and an optional list of
 * UserAction at tag 2 as a JCE struct. The static cache_videoItem and the one-element
 * cache_userActions act as type templates that readFrom passes to the reader.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoPreviewActionResponse extends JceStruct {
    public static VideoItemData cache_videoItem = new VideoItemData();
    public static ArrayList<UserAction> cache_userActions = new ArrayList();
    public int errCode;
    public ArrayList<UserAction> userActions;
    public VideoItemData videoItem;

    static {
        cache_userActions.add(new UserAction());
    }

    public VideoPreviewActionResponse() {
        this.errCode = 0;
        this.videoItem = null;
        this.userActions = null;
    }

    public VideoPreviewActionResponse(int errCode, VideoItemData videoItem, ArrayList<UserAction> userActions) {
        this.errCode = 0;
        this.videoItem = null;
        this.userActions = null;
        this.errCode = errCode;
        this.videoItem = videoItem;
        this.userActions = userActions;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only errCode is required, so a reply that carries just an error code decodes with the
        // other two tags absent.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.videoItem = (VideoItemData) jceInputStream.read(cache_videoItem, 1, false);
        this.userActions = (ArrayList) jceInputStream.read(cache_userActions, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // videoItem and userActions default to null and are skipped when null, so a default
        // instance writes only tag 0.
        if (this.videoItem != null) {
            jceOutputStream.write(this.videoItem, 1);
        }
        if (this.userActions != null) {
            jceOutputStream.write(this.userActions, 2);
        }
    }
}
