/*
 * Holds a required list of VideoComingSoonItem entries under tag 0 and two optional playback flags
 * under tags 1 and 2, and converts them to and from JCE binary data in that tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoComingSoonList extends JceStruct {
    public ArrayList<VideoComingSoonItem> videoComingSoonList = null;
    /**
     * Defaults to true, unlike isAutoPlayNext. readFrom uses the current value as the fallback, so
     * a stream without tag 1 leaves a fresh object's flag true rather than false.
     */
    public boolean isAutoPlayer = true;
    public boolean isAutoPlayNext = false;

    public ONAVideoComingSoonList() {
    }

    public ONAVideoComingSoonList(ArrayList<VideoComingSoonItem> videoComingSoonList, boolean isAutoPlayer, boolean isAutoPlayNext) {
        this.videoComingSoonList = videoComingSoonList;
        this.isAutoPlayer = isAutoPlayer;
        this.isAutoPlayNext = isAutoPlayNext;
    }

    @Override
    public void readFrom(JceInputStream _ois) {
        // Required read, so decoding fails without tag 0. The placeholder item in the template
        // below supplies the element type.
        this.videoComingSoonList = (ArrayList) _ois.read(cache_videoComingSoonList, 0, true);
        this.isAutoPlayer = _ois.read(this.isAutoPlayer, 1, false);
        this.isAutoPlayNext = _ois.read(this.isAutoPlayNext, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.videoComingSoonList, 0);
        _oos.write(this.isAutoPlayer, 1);
        _oos.write(this.isAutoPlayNext, 2);
    }

    public static ArrayList<VideoComingSoonItem> cache_videoComingSoonList = new ArrayList();

    static {
        cache_videoComingSoonList.add(new VideoComingSoonItem());
    }
}
