/*
 * Carries the answer to an anchor update request and converts it to and from the JCE tagged binary
 * format, with readFrom and writeTo both using tags 0 to 8 in field order. Tag 0, errCode, is the
 * only field decoding insists on; the rest are optional. The static cache_ objects are shared
 * prototypes that give the decoder the element, key and value types of the nested lists, maps and
 * structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdInsideAnchorUpdateResponse extends JceStruct {

    
    private static final long serialVersionUID = 0L;
    
    public int errCode = 0;
    
    @Nullable    public String errMsg = "";
    public static ArrayList<AdAnchorItem> cache_anchorItemList = new ArrayList<>();
    
    @Nullable    public ArrayList<AdAnchorItem> anchorItemList = null;
    public static Map<String, ArrayList<String>> cache_filterMap;
    
    @Nullable    public Map<String, ArrayList<String>> filterMap = null;
    public static AdResponseCommonInfo cache_commonInfo;
    
    @Nullable    public AdResponseCommonInfo commonInfo = null;
    
    public long requestInterval = 0;
    public static Map<String, String> cache_strategyParams;
    
    @Nullable    public Map<String, String> strategyParams = null;
    
    public static int cache_adSourceType;
    public int adSourceType = 0;
    public static AdPangolinVideoInfo cache_adPangolinVideoInfo;
    
    @Nullable    public AdPangolinVideoInfo adPangolinVideoInfo = null;

    // Prototype values that tell JceInputStream which types to decode.
    static {
        AdAnchorItem item = new AdAnchorItem();
        cache_anchorItemList.add(item);
        cache_filterMap = new HashMap<>();
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        cache_filterMap.put("", list);
        cache_commonInfo = new AdResponseCommonInfo();
        // One sample entry gives the decoder the String-to-String type of strategyParams, as
        // cache_filterMap does for the list-valued map.
        cache_strategyParams = new HashMap<>();
        cache_strategyParams.put("", "");
        cache_adSourceType = 0;
        cache_adPangolinVideoInfo = new AdPangolinVideoInfo();
    }

    public AdInsideAnchorUpdateResponse() {
    }

    /**
     * Assigns each argument reference as given, without copying it.
     */
    public AdInsideAnchorUpdateResponse(int errCode, String errMsg, ArrayList<AdAnchorItem> anchorItemList, Map<String, ArrayList<String>> filterMap, AdResponseCommonInfo commonInfo, long requestInterval, Map<String, String> strategyParams, int adSourceType, AdPangolinVideoInfo adPangolinVideoInfo) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.anchorItemList = anchorItemList;
        this.filterMap = filterMap;
        this.commonInfo = commonInfo;
        this.requestInterval = requestInterval;
        this.strategyParams = strategyParams;
        this.adSourceType = adSourceType;
        this.adPangolinVideoInfo = adPangolinVideoInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The required flag is true here, so the decoder throws when tag 0 is missing and a
        // response without errCode cannot be read. The remaining reads all tolerate absent tags.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.anchorItemList = (ArrayList<AdAnchorItem>) jceInputStream.read(cache_anchorItemList, 2, false);
        this.filterMap = (Map<String, ArrayList<String>>) jceInputStream.read(cache_filterMap, 3, false);
        this.commonInfo = (AdResponseCommonInfo) jceInputStream.read(cache_commonInfo, 4, false);
        // requestInterval and adSourceType pass their current values as defaults, so absent tags
        // leave them at 0 on a fresh instance. Tag 5 is read as a long to match the long that
        // writeTo emits.
        this.requestInterval = jceInputStream.read(this.requestInterval, 5, false);
        this.strategyParams = (Map<String, String>) jceInputStream.read(cache_strategyParams, 6, false);
        this.adSourceType = jceInputStream.read(this.adSourceType, 7, false);
        this.adPangolinVideoInfo = (AdPangolinVideoInfo) jceInputStream.read(cache_adPangolinVideoInfo, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode, requestInterval and adSourceType are primitives and are written on every call,
        // which keeps the required tag 0 present for readers of this output.
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        // Null reference fields are skipped, so their tags are left out of the stream rather than
        // sent empty.
        if (this.anchorItemList != null) {
            jceOutputStream.write(this.anchorItemList, 2);
        }
        if (this.filterMap != null) {
            jceOutputStream.write(this.filterMap, 3);
        }
        if (this.commonInfo != null) {
            jceOutputStream.write(this.commonInfo, 4);
        }
        jceOutputStream.write(this.requestInterval, 5);
        if (this.strategyParams != null) {
            jceOutputStream.write(this.strategyParams, 6);
        }
        jceOutputStream.write(this.adSourceType, 7);
        if (this.adPangolinVideoInfo != null) {
            jceOutputStream.write(this.adPangolinVideoInfo, 8);
        }
    }
}
