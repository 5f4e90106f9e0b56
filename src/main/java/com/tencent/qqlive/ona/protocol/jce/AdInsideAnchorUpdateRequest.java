/*
 * Holds the fields of an anchor update request and converts them to and from the JCE tagged binary
 * format through readFrom and writeTo. Both methods use tags 0 to 8 in field order. The stream
 * identifies fields only by tag, so each tag number must match between the two methods and the
 * peer's schema. Every field is optional on read. The static cache_ objects are shared by all
 * instances and act as type prototypes while decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdInsideAnchorUpdateRequest extends JceStruct {

    
    private static final long serialVersionUID = 0L;
    
    /**
     * Shared list prototype holding one item, so the decoder learns the element type of tag 0. It
     * is created at declaration, while the other prototypes are filled in by the static block.
     */
    public static ArrayList<AdAnchorPointItem> cache_anchorPointItemList = new ArrayList<>();
    
    @Nullable    public ArrayList<AdAnchorPointItem> anchorPointItemList = null;
    public static AdVideoInfo cache_adVideoInfo;
    
    @Nullable    public AdVideoInfo adVideoInfo = null;
    public static AdVideoPlatformInfo cache_adVideoPlatformInfo;
    
    @Nullable    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    public static AdFreeFlowItem cache_freeFlowItem;
    
    @Nullable    public AdFreeFlowItem freeFlowItem = null;
    public static Map<String, ArrayList<String>> cache_filterMap;
    
    @Nullable    public Map<String, ArrayList<String>> filterMap = null;
    public static AdSdkRequestInfo cache_adSdkRequestInfo;
    
    @Nullable    public AdSdkRequestInfo adSdkRequestInfo = null;
    
    @Nullable    public String anchorRequestId = "";
    
    public static int cache_anchorRequestMode;
    /**
     * Being a primitive, this field has no null state. writeTo emits tag 7 on every call, so a
     * receiver sees 0 when the sender never set it.
     */
    public int anchorRequestMode = 0;
    public static AdDynamicAnchorExtraInfo cache_dynamicAnchorExtraInfo;
    
    @Nullable    public AdDynamicAnchorExtraInfo dynamicAnchorExtraInfo = null;

    // Prototype values that tell JceInputStream which types to decode.
    static {
        AdAnchorPointItem item = new AdAnchorPointItem();
        cache_anchorPointItemList.add(item);
        cache_adVideoInfo = new AdVideoInfo();
        cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
        cache_freeFlowItem = new AdFreeFlowItem();
        // The map prototype needs one entry so the decoder can infer both the String key type and
        // the list-of-String value type. The entry's contents serve only as type samples.
        cache_filterMap = new HashMap<>();
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        cache_filterMap.put("", list);
        cache_adSdkRequestInfo = new AdSdkRequestInfo();
        cache_anchorRequestMode = 0;
        cache_dynamicAnchorExtraInfo = new AdDynamicAnchorExtraInfo();
    }

    public AdInsideAnchorUpdateRequest() {
    }

    /**
     * Stores each argument reference directly, without copying, so later changes to a passed list
     * or map show up in this request. Any argument may be null, which only means writeTo leaves
     * that tag out.
     */
    public AdInsideAnchorUpdateRequest(ArrayList<AdAnchorPointItem> anchorPointItemList, AdVideoInfo adVideoInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdFreeFlowItem freeFlowItem, Map<String, ArrayList<String>> filterMap, AdSdkRequestInfo adSdkRequestInfo, String anchorRequestId, int anchorRequestMode, AdDynamicAnchorExtraInfo dynamicAnchorExtraInfo) {
        this.anchorPointItemList = anchorPointItemList;
        this.adVideoInfo = adVideoInfo;
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.freeFlowItem = freeFlowItem;
        this.filterMap = filterMap;
        this.adSdkRequestInfo = adSdkRequestInfo;
        this.anchorRequestId = anchorRequestId;
        this.anchorRequestMode = anchorRequestMode;
        this.dynamicAnchorExtraInfo = dynamicAnchorExtraInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every read here passes false as the required flag, so a sender may omit any tag without
        // decoding failing. Each cast relies on the prototype having the same type as the field it
        // fills.
        this.anchorPointItemList = (ArrayList<AdAnchorPointItem>) jceInputStream.read(cache_anchorPointItemList, 0, false);
        this.adVideoInfo = (AdVideoInfo) jceInputStream.read(cache_adVideoInfo, 1, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 2, false);
        this.freeFlowItem = (AdFreeFlowItem) jceInputStream.read(cache_freeFlowItem, 3, false);
        this.filterMap = (Map<String, ArrayList<String>>) jceInputStream.read(cache_filterMap, 4, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 5, false);
        this.anchorRequestId = jceInputStream.readString(6, false);
        // The current field value is passed as the default, so when tag 7 is absent
        // anchorRequestMode keeps what it held before the call, which is 0 on a fresh instance.
        this.anchorRequestMode = jceInputStream.read(this.anchorRequestMode, 7, false);
        this.dynamicAnchorExtraInfo = (AdDynamicAnchorExtraInfo) jceInputStream.read(cache_dynamicAnchorExtraInfo, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped rather than written, so their tag is simply absent from the
        // output and the receiver's optional read covers it.
        if (this.anchorPointItemList != null) {
            jceOutputStream.write(this.anchorPointItemList, 0);
        }
        if (this.adVideoInfo != null) {
            jceOutputStream.write(this.adVideoInfo, 1);
        }
        if (this.adVideoPlatformInfo != null) {
            jceOutputStream.write(this.adVideoPlatformInfo, 2);
        }
        if (this.freeFlowItem != null) {
            jceOutputStream.write(this.freeFlowItem, 3);
        }
        if (this.filterMap != null) {
            jceOutputStream.write(this.filterMap, 4);
        }
        if (this.adSdkRequestInfo != null) {
            jceOutputStream.write(this.adSdkRequestInfo, 5);
        }
        if (this.anchorRequestId != null) {
            jceOutputStream.write(this.anchorRequestId, 6);
        }
        // The int needs no null check, and tag 7 is written on every call even when its value is
        // 0.
        jceOutputStream.write(this.anchorRequestMode, 7);
        if (this.dynamicAnchorExtraInfo != null) {
            jceOutputStream.write(this.dynamicAnchorExtraInfo, 8);
        }
    }
}
