/*
 * Pairs a DecorPoster at tag 0 with a VideoStreamInfo at tag 1 as a JCE struct. Both tags are
 * written without null checks and required on read, so both fields must be set before writeTo, and
 * decoding fails if either tag is absent. The static instances are decode templates shared by all
 * objects.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONABigVideoItem extends JceStruct {

    static DecorPoster cache_poster;
    static VideoStreamInfo cache_info;
    public DecorPoster poster = null;
    public VideoStreamInfo info = null;

    public ONABigVideoItem() {
    }

    public ONABigVideoItem(
            DecorPoster poster,
            VideoStreamInfo info
    ) {
        this.poster = poster;
        this.info = info;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(poster, 0);
        jceOutputStream.write(info, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        poster = (DecorPoster) jceInputStream.read(cache_poster, 0, true);
        info = (VideoStreamInfo) jceInputStream.read(cache_info, 1, true);
    }

    static {
        cache_poster = new DecorPoster();
        cache_info = new VideoStreamInfo();
    }
}
