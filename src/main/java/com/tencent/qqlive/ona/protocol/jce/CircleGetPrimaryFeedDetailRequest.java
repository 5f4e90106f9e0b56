/*
 * Request for the detail of one primary feed, identified by feedId, with paging, data key, comment
 * and ranking values serialized as JCE tags 0, 1 and 3 to 7. This class neither reads nor writes
 * tag 2, so the tag numbers are not contiguous and must be kept as they are to match the peer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetPrimaryFeedDetailRequest extends JceStruct {
    public String commentId = "";
    public long commentTime = 0;
    public String dataKey = "";
    public String feedId = "";
    public String pageContext = "";
    public int rankIndex = 0;
    public int type = 0;

    public CircleGetPrimaryFeedDetailRequest() {
    }

    public CircleGetPrimaryFeedDetailRequest(String feedId, String pageContext, String dataKey, String commentId, long commentTime, int type, int rankIndex) {
        this.feedId = feedId;
        this.pageContext = pageContext;
        this.dataKey = dataKey;
        this.commentId = commentId;
        this.commentTime = commentTime;
        this.type = type;
        this.rankIndex = rankIndex;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // feedId is the one required tag, so readFrom fails if tag 0 is missing, and all later
        // tags are optional.
        this.feedId = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.commentId = jceInputStream.readString(4, false);
        // commentTime, type and rankIndex use their current values as defaults, so absent tags
        // leave them at 0 on a fresh instance.
        this.commentTime = jceInputStream.read(this.commentTime, 5, false);
        this.type = jceInputStream.read(this.type, 6, false);
        this.rankIndex = jceInputStream.read(this.rankIndex, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // feedId is written with no null check, matching its required status on the read side,
        // while the other strings are skipped when null and the three numbers are always written.
        jceOutputStream.write(this.feedId, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.commentId != null) {
            jceOutputStream.write(this.commentId, 4);
        }
        jceOutputStream.write(this.commentTime, 5);
        jceOutputStream.write(this.type, 6);
        jceOutputStream.write(this.rankIndex, 7);
    }
}
