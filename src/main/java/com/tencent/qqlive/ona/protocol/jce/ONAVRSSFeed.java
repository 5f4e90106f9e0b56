/*
 * Pairs a required VRSSItem and a required Poster list with an optional rankFlag string,
 * serialized under JCE tags 0, 1 and 2. Reading fails when tag 0 or tag 2 is absent, and writeTo
 * writes those two fields without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVRSSFeed extends JceStruct {
    public static VRSSItem cache_rssItem = new VRSSItem();
    /**
     * Its one Poster entry, added in the static block, is the element template for decoding tag 2.
     */
    public static ArrayList<Poster> cache_posterList = new ArrayList<>();
    public String rankFlag;
    public ArrayList<Poster> posterList = null;
    public VRSSItem rssItem = null;

    static {
        Poster poster = new Poster();
        cache_posterList.add(poster);
    }

    public ONAVRSSFeed() {
        this.rankFlag = "";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.rssItem = (VRSSItem) _is.read(cache_rssItem, 0, true);
        this.rankFlag = _is.readString(1, false);
        this.posterList = (ArrayList) _is.read(cache_posterList, 2, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.rssItem, 0);
        if (this.rankFlag != null) {
            _os.write(this.rankFlag, 1);
        }
        _os.write(this.posterList, 2);
    }

    /**
     * rankFlag is set to empty and then replaced by the argument, so a null rankFlag is left out
     * of the output.
     */
    public ONAVRSSFeed(VRSSItem rssItem, String rankFlag, ArrayList<Poster> posterList) {
        this.rankFlag = "";
        this.rssItem = rssItem;
        this.rankFlag = rankFlag;
        this.posterList = posterList;
    }
}
