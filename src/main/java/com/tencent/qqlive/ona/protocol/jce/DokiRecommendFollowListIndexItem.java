/*
 * Pairs a title with a sub data key as a JCE struct at tags 0 and 1; both are optional on read and
 * skipped on write when null, so a struct with both null encodes neither tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiRecommendFollowListIndexItem extends JceStruct {
    public String title = "";
    public String subDataKey = "";

    public DokiRecommendFollowListIndexItem() {
    }

    public DokiRecommendFollowListIndexItem(String title, String subDataKey) {
        this.title = title;
        this.subDataKey = subDataKey;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Both reads overwrite the fields even when a tag is missing, so the empty-string defaults
        // do not survive decoding a stream that lacks them.
        this.title = jceInputStream.readString(0, false);
        this.subDataKey = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subDataKey != null) {
            jceOutputStream.write(this.subDataKey, 1);
        }
    }
}
