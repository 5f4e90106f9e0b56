/*
 * Carries a title, a list of recommended actor entries and a main colour string as JCE tags 0 to
 * 2. Each is optional on read and skipped on write when null. The static one-element list is the
 * type prototype the stream needs to decode the actor list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveDokiRecommendStarListInfo extends JceStruct {
    public static ArrayList<ActorInfo> cache_recommendStarList = new ArrayList<>();
    public String mainColor = "";
    public ArrayList<ActorInfo> recommendStarList = null;
    public String title = "";

    static {
        // The single ActorInfo sample lets the list read at tag 1 know which element type to
        // create.
        cache_recommendStarList.add(new ActorInfo());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.recommendStarList = (ArrayList) jceInputStream.read(cache_recommendStarList, 1, false);
        this.mainColor = jceInputStream.readString(2, false);
    }

    public LiveDokiRecommendStarListInfo() {
    }

    public LiveDokiRecommendStarListInfo(String title, ArrayList<ActorInfo> recommendStarList, String mainColor) {
        this.title = title;
        this.recommendStarList = recommendStarList;
        this.mainColor = mainColor;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field simply leaves its tag out of the output.
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 0);
        }
        ArrayList<ActorInfo> recommendStarList = this.recommendStarList;
        if (recommendStarList != null) {
            jceOutputStream.write(recommendStarList, 1);
        }
        String mainColor = this.mainColor;
        if (mainColor != null) {
            jceOutputStream.write(mainColor, 2);
        }
    }
}
