/*
 * Carries a like request, an int type at tag 0 and a key string at tag 1, to and from the JCE
 * binary form. Both tags are required when read, so a stream missing either one fails to decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShortVideoLikeRequest extends JceStruct {
    public int requestLikeType = 0;
    public String dataKey = "";

    public ShortVideoLikeRequest() {
    }

    public ShortVideoLikeRequest(int requestLikeType, String dataKey) {
        this.requestLikeType = requestLikeType;
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        JceOutputStream.write(this.requestLikeType, 0);
        JceOutputStream.write(this.dataKey, 1);
    }

    @Override
    public void readFrom(JceInputStream JceInputStream) {
        this.requestLikeType = JceInputStream.read(this.requestLikeType, 0, true);
        this.dataKey = JceInputStream.readString(1, true);
    }
}
