/*
 * Pairs an ad's base info with its poster as a Jce struct; readFrom decodes them under tags 0 and
 * 1, and writeTo encodes them with the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdTitleInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Shared static templates handed to the stream's read so it knows which struct type to decode
     * for each tag; the decoded value is then cast back to the field type.
     */
    public static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    public static com.tencent.qqlive.ona.protocol.jce.Poster cache_adPoster = new com.tencent.qqlive.ona.protocol.jce.Poster();

    @Nullable
    public AdBaseInfo adBaseInfo = null;
    @Nullable
    public com.tencent.qqlive.ona.protocol.jce.Poster adPoster = null;

    public AdTitleInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.adBaseInfo = (AdBaseInfo) jceInputStream.read(cache_adBaseInfo, 0, false);
        this.adPoster = (com.tencent.qqlive.ona.protocol.jce.Poster) jceInputStream.read(cache_adPoster, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Either field may be null, and a null one is left out of the stream rather than written.
        if (this.adBaseInfo != null) {
            jceOutputStream.write(this.adBaseInfo, 0);
        }

        if (this.adPoster != null) {
            jceOutputStream.write(this.adPoster, 1);
        }

    }

    public AdTitleInfo(AdBaseInfo adBaseInfo, Poster adPoster) {
        this.adBaseInfo = adBaseInfo;
        this.adPoster = adPoster;
    }
}
