/*
 * Groups a list of VideoFilterItem entries with an optional Impression and string map as a JCE
 * struct at tags 0 to 2. The list at tag 0 is required: writeTo emits it without a null check and
 * readFrom throws when it is absent. Tags 1 and 2 are written only when non-null and are read as
 * optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoFilter extends JceStruct {
    static ArrayList<VideoFilterItem> cache_filterItemList = new ArrayList<>();
    static Impression cache_impression;
    static Map<String, String> cache_dataKeyMap;

    static {
        // The sample VideoFilterItem and the single map entry give the reader the element types of
        // the tag 0 list and the tag 2 map.
        cache_filterItemList.add(new VideoFilterItem());
        cache_impression = new Impression();
        cache_dataKeyMap = new HashMap();
        cache_dataKeyMap.put("", "");
    }

    public ArrayList<VideoFilterItem> filterItemList = null;
    public Impression impression = null;
    public Map<String, String> dataKeyMap = null;

    public VideoFilter() {
    }

    public VideoFilter(ArrayList<VideoFilterItem> filterItemList, Impression impression, Map<String, String> dataKeyMap) {
        this.filterItemList = filterItemList;
        this.impression = impression;
        this.dataKeyMap = dataKeyMap;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.filterItemList, 0);
        Impression impression = this.impression;
        if (impression != null) {
            jceOutputStream.write(impression, 1);
        }
        Map<String, String> dataKeyMap = this.dataKeyMap;
        if (dataKeyMap != null) {
            jceOutputStream.write(dataKeyMap, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.filterItemList = (ArrayList) jceInputStream.read(cache_filterItemList, 0, true);
        this.impression = (Impression) jceInputStream.read(cache_impression, 1, false);
        this.dataKeyMap = (Map) jceInputStream.read(cache_dataKeyMap, 2, false);
    }
}
