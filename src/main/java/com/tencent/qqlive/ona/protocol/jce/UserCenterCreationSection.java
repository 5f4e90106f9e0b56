/*
 * Describes a user center section in JCE form: a required section key, an upload flag, two
 * optional ActionBarInfo structs at tags 2 and 3, and an optional list of items at tag 4. The flag
 * is written every time, while the bars and the list are omitted when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserCenterCreationSection extends JceStruct {
    /**
     * Static templates read by the decoder for tags 2 and 3. Both bar fields share the
     * ActionBarInfo type but use separate template instances.
     */
    public static ActionBarInfo cache_hasVideoBarInfo = new ActionBarInfo();
    /**
     * Prototype list filled with one empty entry in the static block, so decoding tag 4 knows the
     * element type.
     */
    public static ArrayList<UserCenterThirdItem> cache_items;
    public static ActionBarInfo cache_noVideoBarInfo = new ActionBarInfo();
    public ArrayList<UserCenterThirdItem> items = null;
    public ActionBarInfo noVideoBarInfo = null;
    /**
     * Defaults to true, and readFrom keeps that value when tag 1 is absent because the current
     * value is passed as the fallback.
     */
    public boolean hasUploadVideo = true;
    public ActionBarInfo hasVideoBarInfo = null;
    public String sectionKey = "";

    public UserCenterCreationSection() {
    }

    public UserCenterCreationSection(String sectionKey, boolean hasUploadVideo, ActionBarInfo hasVideoBarInfo, ActionBarInfo noVideoBarInfo, ArrayList<UserCenterThirdItem> items) {
        this.sectionKey = sectionKey;
        this.hasUploadVideo = hasUploadVideo;
        this.hasVideoBarInfo = hasVideoBarInfo;
        this.noVideoBarInfo = noVideoBarInfo;
        this.items = items;
    }

    public final void readFrom(JceInputStream stream) {
        this.sectionKey = stream.readString(0, true);
        this.hasUploadVideo = stream.read(this.hasUploadVideo, 1, false);
        this.hasVideoBarInfo = (ActionBarInfo) stream.read(cache_hasVideoBarInfo, 2, false);
        this.noVideoBarInfo = (ActionBarInfo) stream.read(cache_noVideoBarInfo, 3, false);
        this.items = (ArrayList) stream.read(cache_items, 4, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.sectionKey, 0);
        stream.write(this.hasUploadVideo, 1);
        if (this.hasVideoBarInfo != null) {
            stream.write(this.hasVideoBarInfo, 2);
        }
        if (this.noVideoBarInfo != null) {
            stream.write(this.noVideoBarInfo, 3);
        }
        if (this.items != null) {
            stream.write(this.items, 4);
        }
    }

    static {
        ArrayList<UserCenterThirdItem> list = new ArrayList();
        cache_items = list;
        list.add(new UserCenterThirdItem());
    }
}
