/*
 * Wraps a list of recommended ad search items for JCE transfer at tag 0; it is the struct's single
 * field and is optional in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchRecommendAdPoster extends JceStruct {
    /**
     * Fixed Java serialization version identifier.
     */
    private static final long serialVersionUID = 0L;
    public static ArrayList<AdRecommendSearchItem> cache_adRecommendList = new ArrayList<>();
    /**
     * May be null: it starts null, and writeTo skips tag 0 in that case.
     */
    @Nullable
    public ArrayList<AdRecommendSearchItem> adRecommendList = null;

    static {
        AdRecommendSearchItem adRecommendSearchItem = new AdRecommendSearchItem();
        cache_adRecommendList.add(adRecommendSearchItem);
    }

    public ONASearchRecommendAdPoster() {}

    public ONASearchRecommendAdPoster(ArrayList<AdRecommendSearchItem> adRecommendList) {
        this.adRecommendList = adRecommendList;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Unlike the other list structs, this one reads tag 0 as optional, so its absence does not
        // fail decoding.
        this.adRecommendList = (ArrayList) stream.read(cache_adRecommendList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.adRecommendList != null) {
            stream.write(this.adRecommendList, 0);
        }
    }
}
