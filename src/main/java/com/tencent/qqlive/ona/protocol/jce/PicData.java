/*
 * Describes one picture by a full image URL, an optional thumbnail URL and a byte image type,
 * encoded as JCE tags 0 to 2 with only the image URL required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicData extends JceStruct {
    public String imgUrl;
    public String thumbUrl;
    public byte imgType;

    public void readFrom(JceInputStream _is) {
        this.imgUrl = _is.readString(0, true);
        this.thumbUrl = _is.readString(1, false);
        this.imgType = _is.read(this.imgType, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.imgUrl, 0);
        String thumbUrl = this.thumbUrl;
        if (thumbUrl != null) {
            _os.write(thumbUrl, 1);
        }
        // imgType is always written, so its default of 0 still appears in the stream, while a null
        // thumbUrl drops tag 1.
        _os.write(this.imgType, 2);
    }

    public PicData() {
        this.imgUrl = "";
        this.thumbUrl = "";
        this.imgType = 0;
    }

    public PicData(String imgUrl, String thumbUrl, byte imgType) {
        this.imgUrl = "";
        this.thumbUrl = "";
        this.imgType = 0;
        this.imgUrl = imgUrl;
        this.thumbUrl = thumbUrl;
        this.imgType = imgType;
    }
}
