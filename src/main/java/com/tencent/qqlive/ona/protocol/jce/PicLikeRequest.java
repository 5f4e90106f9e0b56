/*
 * Sends a like flag for a picture named by feed id and data key, with an optional sequence string,
 * using JCE tags 0, 1, 2 and 4; the first three are required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicLikeRequest extends JceStruct {
    public String dataKey;
    public String feedId;
    public boolean isLike;
    public String seq;

    public void readFrom(JceInputStream _is) {
        this.feedId = _is.readString(0, true);
        this.dataKey = _is.readString(1, true);
        this.isLike = _is.read(this.isLike, 2, true);
        // seq uses tag 4 on both read and write and tag 3 is skipped, so the tag numbers must
        // match the other side rather than follow the field order.
        this.seq = _is.readString(4, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.feedId, 0);
        _os.write(this.dataKey, 1);
        _os.write(this.isLike, 2);
        String seq = this.seq;
        if (seq != null) {
            _os.write(seq, 4);
        }
    }

    public PicLikeRequest() {
        this.feedId = "";
        this.dataKey = "";
        this.isLike = false;
        this.seq = "";
    }

    public PicLikeRequest(String feedId, String dataKey, boolean isLike, String seq) {
        this.feedId = "";
        this.dataKey = "";
        this.isLike = false;
        this.seq = "";
        this.feedId = feedId;
        this.dataKey = dataKey;
        this.isLike = isLike;
        this.seq = seq;
    }
}
