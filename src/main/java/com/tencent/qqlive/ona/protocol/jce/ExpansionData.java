/*
 * Bundles a VideoAttentItem with two key strings at tags 0 to 2, all optional, so any field may be
 * left null and is then omitted from the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExpansionData extends JceStruct {
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public VideoAttentItem attentItem = null;
    public String introKey = "";
    public String vrssKey = "";

    public ExpansionData() {
    }

    public ExpansionData(VideoAttentItem attentItem, String introKey, String vrssKey) {
        this.attentItem = attentItem;
        this.introKey = introKey;
        this.vrssKey = vrssKey;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // cache_attentItem is a static prototype shared by every instance; it tells the reader to
        // decode tag 0 as a VideoAttentItem.
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 0, false);
        this.introKey = jceInputStream.readString(1, false);
        this.vrssKey = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is copied to a local and written only when non-null; with all three null the
        // output is empty.
        VideoAttentItem videoAttentItem = this.attentItem;
        if (videoAttentItem != null) {
            jceOutputStream.write(videoAttentItem, 0);
        }
        String introKey = this.introKey;
        if (introKey != null) {
            jceOutputStream.write(introKey, 1);
        }
        String vrssKey = this.vrssKey;
        if (vrssKey != null) {
            jceOutputStream.write(vrssKey, 2);
        }
    }
}
