/*
 * Describes a set of reward ad points for a video as a JCE struct. It holds an optional list of
 * point items, an optional authorization flag, a required int type, and an optional map from
 * string keys to lists of template items. The static block builds the prototypes the stream needs
 * to decode the nested list and the map of lists. Null containers are skipped on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RewardAdPointInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public static ArrayList<RewardAdPointItem> cache_pointItemList = new ArrayList<>();
    public static int cache_rewardAdType = 0;
    /**
     * The map prototype gets one empty key mapped to a one-element list of RewardAdTempletItem.
     * This gives the stream both the key type and the nested list's element type for tag 3.
     */
    public static Map<String, ArrayList<RewardAdTempletItem>> cache_adItems;

    @Nullable
    public ArrayList<RewardAdPointItem> pointItemList = null;
    /**
     * The default is true, so a stream without tag 1 decodes as authorized, because read falls
     * back to the current value.
     */
    public boolean isVideoAuthorized = true;
    public int rewardAdType = 0;

    @Nullable
    public Map<String, ArrayList<RewardAdTempletItem>> adItems = null;
    static {
        cache_pointItemList.add(new RewardAdPointItem());
        cache_rewardAdType = 0;
        cache_adItems = new HashMap<>();
        ArrayList<RewardAdTempletItem> arrayList = new ArrayList<>();
        arrayList.add(new RewardAdTempletItem());
        cache_adItems.put("", arrayList);
    }

    public RewardAdPointInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pointItemList = (ArrayList) jceInputStream.read(cache_pointItemList, 0, false);
        this.isVideoAuthorized = jceInputStream.read(this.isVideoAuthorized, 1, false);
        // Only tag 2 is required here. A stream without rewardAdType fails, while the other three
        // tags may be missing.
        this.rewardAdType = jceInputStream.read(this.rewardAdType, 2, true);
        this.adItems = (Map) jceInputStream.read(cache_adItems, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<RewardAdPointItem> pointItemList = this.pointItemList;
        if (pointItemList != null) {
            jceOutputStream.write(pointItemList, 0);
        }
       // The boolean and the int have no null state, so tags 1 and 2 appear in every encoded
       // instance.
       jceOutputStream.write(this.isVideoAuthorized, 1);
       jceOutputStream.write(this.rewardAdType, 2);
       Map<String, ArrayList<RewardAdTempletItem>> adItems = this.adItems;
       if (adItems != null) {
            jceOutputStream.write(adItems, 3);
       }
    }

    public RewardAdPointInfo(ArrayList<RewardAdPointItem> pointItemList, boolean isVideoAuthorized, int rewardAdType, Map<String, ArrayList<RewardAdTempletItem>> adItems) {
        this.pointItemList = null;
        this.isVideoAuthorized = true;
        this.rewardAdType = 0;
        this.adItems = null;
        this.pointItemList = pointItemList;
        this.isVideoAuthorized = isVideoAuthorized;
        this.rewardAdType = rewardAdType;
        this.adItems = adItems;
    }
}
