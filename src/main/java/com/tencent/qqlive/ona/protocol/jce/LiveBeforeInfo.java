/*
 * Carries a tagged JCE record of template lines, video items, a keyed map of cover lists, a share
 * item and a lottery flag, which readFrom reads and writeTo writes under the same tags 0 to 4. The
 * static cache_ prototypes are built once in the static block and give the input stream the
 * element, key and value types it needs for the untyped list and map reads. Only uiData is
 * required on input, and writeTo skips the three optional object fields when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LiveBeforeInfo extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public static ArrayList<VideoItemData> cache_videoItemList;
    public static Map<String, CoverDataList> cache_coverDataMap;
    public static ShareItem cache_shareItem;
    public ArrayList<TempletLine> uiData = null;
    public ArrayList<VideoItemData> videoItemList = null;
    public Map<String, CoverDataList> coverDataMap = null;
    public ShareItem shareItem = null;
    public boolean hasLotteryInfo = false;

    static {
        // Each prototype list holds one sample element and the map holds one sample entry, so the
        // stream can tell what type to build for each element; every instance shares them through
        // the static fields.
        cache_uiData.add(new TempletLine());
        ArrayList<VideoItemData> videoItemList = new ArrayList<>();
        cache_videoItemList = videoItemList;
        videoItemList.add(new VideoItemData());
        HashMap<String, CoverDataList> coverDataMap = new HashMap<>();
        cache_coverDataMap = coverDataMap;
        coverDataMap.put("", new CoverDataList());
        cache_shareItem = new ShareItem();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so a stream without it fails here; tags 1 to 4 are optional.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 0, true);
        this.videoItemList = (ArrayList) jceInputStream.read(cache_videoItemList, 1, false);
        this.coverDataMap = (Map) jceInputStream.read(cache_coverDataMap, 2, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 3, false);
        // When tag 4 is absent the current hasLotteryInfo is returned unchanged, which is false on
        // a fresh object.
        this.hasLotteryInfo = jceInputStream.read(this.hasLotteryInfo, 4, false);
    }

    public LiveBeforeInfo() {
    }

    public LiveBeforeInfo(ArrayList<TempletLine> uiData, ArrayList<VideoItemData> videoItemList, Map<String, CoverDataList> coverDataMap, ShareItem shareItem, boolean hasLotteryInfo) {
        this.uiData = uiData;
        this.videoItemList = videoItemList;
        this.coverDataMap = coverDataMap;
        this.shareItem = shareItem;
        this.hasLotteryInfo = hasLotteryInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // uiData is written with no null check, matching its required read.
        jceOutputStream.write(this.uiData, 0);
        ArrayList<VideoItemData> videoItemList = this.videoItemList;
        if (videoItemList != null) {
            jceOutputStream.write(videoItemList, 1);
        }
        Map<String, CoverDataList> coverDataMap = this.coverDataMap;
        if (coverDataMap != null) {
            jceOutputStream.write(coverDataMap, 2);
        }
        ShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            jceOutputStream.write(shareItem, 3);
        }
        jceOutputStream.write(this.hasLotteryInfo, 4);
    }
}
