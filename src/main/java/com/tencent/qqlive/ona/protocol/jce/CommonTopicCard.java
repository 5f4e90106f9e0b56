/*
 * Maps a topic card to JCE tags 0 to 7: a required data key, title and icon strings, a nested
 * media content struct, a right-side action bar, two report strings and an action. readFrom and
 * writeTo walk the tags in the same ascending order. Every field other than dataKey is optional
 * and written only when non-null, so a card built with the no-argument constructor with only
 * dataKey set still encodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonTopicCard extends JceStruct {
    /**
     * These three static prototypes give the decoder the struct types for tags 3, 4 and 7; all
     * cards share them.
     */
    public static MediaContentInfo cache_content = new MediaContentInfo();
    public static ActionBarInfo cache_rightActionBar = new ActionBarInfo();
    public static Action cache_action = new Action();
    public String dataKey = "";
    public String topicTitle = "";
    public String iconUrl = "";
    public MediaContentInfo content = null;
    public ActionBarInfo rightActionBar = null;
    public String reportKey = "";
    public String reportParams = "";
    public Action action = null;

    public CommonTopicCard() {
    }

    /**
     * The arguments follow tag order, 0 through 7, and are stored exactly as given, with no null
     * checks.
     */
    public CommonTopicCard(String dataKey, String topicTitle, String iconUrl, MediaContentInfo content, ActionBarInfo rightActionBar, String reportKey, String reportParams, Action action) {
        this.dataKey = dataKey;
        this.topicTitle = topicTitle;
        this.iconUrl = iconUrl;
        this.content = content;
        this.rightActionBar = rightActionBar;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // dataKey is the only tag read with the required flag set; the other seven may be absent.
        dataKey = jceInputStream.readString(0, true);
        topicTitle = jceInputStream.readString(1, false);
        iconUrl = jceInputStream.readString(2, false);
        // The nested structs are built from the matching prototypes. If a tag is absent, the field
        // gets no decoded value, so callers should be ready for content, rightActionBar and action
        // to be null.
        content = (MediaContentInfo) jceInputStream.read(cache_content, 3, false);
        rightActionBar = (ActionBarInfo) jceInputStream.read(cache_rightActionBar, 4, false);
        reportKey = jceInputStream.readString(5, false);
        reportParams = jceInputStream.readString(6, false);
        action = (Action) jceInputStream.read(cache_action, 7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written without a null check, so it must be set before writeTo.
        jceOutputStream.write(dataKey, 0);
        String topicTitle = this.topicTitle;
        if (topicTitle != null) {
            jceOutputStream.write(topicTitle, 1);
        }
        String iconUrl = this.iconUrl;
        if (iconUrl != null) {
            jceOutputStream.write(iconUrl, 2);
        }
        MediaContentInfo mediaContentInfo = content;
        if (mediaContentInfo != null) {
            jceOutputStream.write(mediaContentInfo, 3);
        }
        ActionBarInfo actionBarInfo = rightActionBar;
        if (actionBarInfo != null) {
            jceOutputStream.write(actionBarInfo, 4);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 5);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 6);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 7);
        }
    }
}
