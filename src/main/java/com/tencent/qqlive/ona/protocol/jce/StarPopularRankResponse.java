/*
 * Response carrying a required error code, a list of StarPopularInfo entries, a state code, an
 * optional MostPopularInfo and a refresh interval under tags 0 to 4. The numeric fields at tags 2
 * and 4 are always written. The list and the struct are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarPopularRankResponse extends JceStruct {
    public int errCode = 0;
    public MostPopularInfo mostPopularInfo = null;
    /**
     * This initial value is the decode fallback: if tag 4 is absent, readFrom leaves
     * rankRefreshInterval at 5000 rather than 0.
     */
    public int rankRefreshInterval = 5000;
    public int state = 0;
    public ArrayList<StarPopularInfo> starPopularInfoList = null;
    /**
     * Seeded with one StarPopularInfo in the static block so the list decoder for tag 1 knows the
     * element type.
     */
    public static ArrayList<StarPopularInfo> cache_starPopularInfoList = new ArrayList<>();
    public static MostPopularInfo cache_mostPopularInfo = new MostPopularInfo();

    static {
        cache_starPopularInfoList.add(new StarPopularInfo());
    }

    public StarPopularRankResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.starPopularInfoList = (ArrayList) jceInputStream.read(cache_starPopularInfoList, 1, false);
        this.state = jceInputStream.read(this.state, 2, false);
        this.mostPopularInfo = (MostPopularInfo) jceInputStream.read(cache_mostPopularInfo, 3, false);
        // Example: a stream holding only tags 0 and 1 gives state 0 and rankRefreshInterval 5000,
        // the values set at construction.
        this.rankRefreshInterval = jceInputStream.read(this.rankRefreshInterval, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.starPopularInfoList != null) {
            jceOutputStream.write(this.starPopularInfoList, 1);
        }
        jceOutputStream.write(this.state, 2);
        if (this.mostPopularInfo != null) {
            jceOutputStream.write(this.mostPopularInfo, 3);
        }
        jceOutputStream.write(this.rankRefreshInterval, 4);
    }

    public StarPopularRankResponse(int errCode, ArrayList<StarPopularInfo> starPopularInfoList, int state, MostPopularInfo mostPopularInfo, int rankRefreshInterval) {
        this.errCode = errCode;
        this.starPopularInfoList = starPopularInfoList;
        this.state = state;
        this.mostPopularInfo = mostPopularInfo;
        this.rankRefreshInterval = rankRefreshInterval;
    }
}
