/*
 * Wire struct with five fields at tags 0 to 4: a VideoAttentItem, two long counters, a text string
 * and an ActionBarInfo. Every field is optional on read. writeTo skips each object or string field
 * that is null but always writes the two counters, so an instance with the three objects and text
 * null encodes as just tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiLiveBeforeInfo extends JceStruct {
    /**
     * Static templates shared by all instances. The decoder uses them only to learn which struct
     * type to build for tags 0 and 4.
     */
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public static ActionBarInfo cache_attentButton = new ActionBarInfo();
    public VideoAttentItem attentItem = null;
    public long curAttentCount = 0;
    public long totalCommentCount = 0;
    public String textContent = "";
    public ActionBarInfo attentButton = null;

    public DokiLiveBeforeInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 0, false);
        // For an absent counter tag the stream returns the value passed in, so curAttentCount and
        // totalCommentCount keep their current values, 0 on a fresh instance.
        this.curAttentCount = jceInputStream.read(this.curAttentCount, 1, false);
        this.totalCommentCount = jceInputStream.read(this.totalCommentCount, 2, false);
        this.textContent = jceInputStream.readString(3, false);
        this.attentButton = (ActionBarInfo) jceInputStream.read(cache_attentButton, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The field is read into a local once, so the null check and the write use the same
        // reference.
        VideoAttentItem attentItem = this.attentItem;
        if (attentItem != null) {
            jceOutputStream.write(attentItem, 0);
        }
        jceOutputStream.write(this.curAttentCount, 1);
        jceOutputStream.write(this.totalCommentCount, 2);
        String textContent = this.textContent;
        if (textContent != null) {
            jceOutputStream.write(textContent, 3);
        }
        ActionBarInfo attentButton = this.attentButton;
        if (attentButton != null) {
            jceOutputStream.write(attentButton, 4);
        }
    }

    public DokiLiveBeforeInfo(VideoAttentItem attentItem, long curAttentCount, long totalCommentCount, String textContent, ActionBarInfo attentButton) {
        this.attentItem = attentItem;
        this.curAttentCount = curAttentCount;
        this.totalCommentCount = totalCommentCount;
        this.textContent = textContent;
        this.attentButton = attentButton;
    }
}
