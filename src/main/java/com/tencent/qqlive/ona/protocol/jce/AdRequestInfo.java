/*
 * Bundles request-side context for ad calls: platform info, a timestamp, a list of redirect
 * context strings, a version code, free-flow info and version info, tagged 0 to 5. It is embedded
 * as tag 2 of AdProfileRequest, which decodes it through a shared static prototype of this type.
 * Every tag is optional on read; on write the long and int are always emitted and the four
 * reference fields only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdRequestInfo extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Decoding templates for tags 0, 2, 4 and 5; the string list gets one empty string in the
     * static block so the decoder has an element from which to infer String.
     */
    public static ArrayList<String> cache_adRedirectContextList = new ArrayList();
    public static AdFreeFlowItem cache_freeFlowItem = new AdFreeFlowItem();
    public static AdPlatformInfo cache_platformInfo = new AdPlatformInfo();
    public static WechatVersionInfo cache_wechatVersionInfo = new WechatVersionInfo();
    @Nullable
    public ArrayList<String> adRedirectContextList = null;
    @Nullable
    public AdFreeFlowItem freeFlowItem = null;
    @Nullable
    public AdPlatformInfo platformInfo = null;
    public long timestamps = 0;
    public int wxVersionCode = 0;
    @Nullable
    public WechatVersionInfo wechatVersionInfo = null;

    public AdRequestInfo() {
    }

    public AdRequestInfo(AdPlatformInfo platformInfo, long timestamps, ArrayList<String> adRedirectContextList, int wxVersionCode, AdFreeFlowItem freeFlowItem, WechatVersionInfo wechatVersionInfo) {
        this.platformInfo = platformInfo;
        this.timestamps = timestamps;
        this.adRedirectContextList = adRedirectContextList;
        this.wxVersionCode = wxVersionCode;
        this.freeFlowItem = freeFlowItem;
        this.wechatVersionInfo = wechatVersionInfo;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.platformInfo = (AdPlatformInfo) stream.read(cache_platformInfo, 0, false);
        // timestamps and wxVersionCode pass their current values as defaults, so a missing tag
        // leaves them unchanged.
        this.timestamps = stream.read(this.timestamps, 1, false);
        this.adRedirectContextList = (ArrayList) stream.read(cache_adRedirectContextList, 2, false);
        this.wxVersionCode = stream.read(this.wxVersionCode, 3, false);
        this.freeFlowItem = (AdFreeFlowItem) stream.read(cache_freeFlowItem, 4, false);
        this.wechatVersionInfo = (WechatVersionInfo) stream.read(cache_wechatVersionInfo, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.platformInfo != null) {
            stream.write(this.platformInfo, 0);
        }
        stream.write(this.timestamps, 1);
        if (this.adRedirectContextList != null) {
            stream.write(this.adRedirectContextList, 2);
        }
        stream.write(this.wxVersionCode, 3);
        if (this.freeFlowItem != null) {
            stream.write(this.freeFlowItem, 4);
        }
        if (this.wechatVersionInfo != null) {
            stream.write(this.wechatVersionInfo, 5);
        }
    }

    static {
        // Runs at class initialization, so the template list already holds its String element
        // before any readFrom can use it.
        cache_adRedirectContextList.add("");
    }
}
