/*
 * Carries a single int, videoOrientation, as optional JCE tag 0; readFrom passes the current
 * value, so a missing tag leaves it unchanged, which is 0 on a new object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdEpisodeVideoInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    public static int cache_videoOrientation;
    public int videoOrientation = 0;

    public AdEpisodeVideoInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.videoOrientation = jceInputStream.read(this.videoOrientation, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.videoOrientation, 0);
    }

    public AdEpisodeVideoInfo(int videoOrientation) {
        this.videoOrientation = videoOrientation;
    }
}
