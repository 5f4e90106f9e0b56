/*
 * Wraps a single required list of VideoComingSoonItem entries under tag 0 and converts it to and
 * from JCE binary data. readFrom fails if the tag is absent, and the static template, holding one
 * placeholder item, tells the reader the element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoComingSoon extends JceStruct {
    public ArrayList<VideoComingSoonItem> videoComingSoonList = null;

    public ONAVideoComingSoon() {
    }

    public ONAVideoComingSoon(ArrayList<VideoComingSoonItem> videoComingSoonList) {
        this.videoComingSoonList = videoComingSoonList;
    }

    @Override
    public void readFrom(JceInputStream _ois) {
        this.videoComingSoonList = (ArrayList) _ois.read(cache_videoComingSoonList, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.videoComingSoonList, 0);
    }

    public static ArrayList<VideoComingSoonItem> cache_videoComingSoonList = new ArrayList();

    static {
        cache_videoComingSoonList.add(new VideoComingSoonItem());
    }
}
