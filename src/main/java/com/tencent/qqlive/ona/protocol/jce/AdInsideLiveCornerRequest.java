/*
 * Groups live event details, video info, a VIP state, page info, video platform info and SDK
 * request info into a JCE struct at tags 0 to 5. writeTo serialises the fields in tag order and
 * readFrom decodes them back in the same order, treating every tag as optional. Only adVipState is
 * always written; each nested struct is left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideLiveCornerRequest extends JceStruct {

    private static final long serialVersionUID = 0L;
    public static LiveEventMsgInfo cache_liveEventMsgInfo = new LiveEventMsgInfo();
    public static AdVideoInfo cache_adVideoInfo = new AdVideoInfo();
    public static int cache_adVipState = 0;
    public static AdPageInfo cache_adPageInfo = new AdPageInfo();
    public static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    public static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
    @Nullable
    public LiveEventMsgInfo liveEventMsgInfo = null;
    @Nullable
    public AdVideoInfo adVideoInfo = null;
    /**
     * An int sent at tag 2 on every write, so even the 0 default reaches the decoding side.
     */
    public int adVipState = 0;
    @Nullable
    public AdPageInfo adPageInfo = null;
    @Nullable
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    @Nullable
    public AdSdkRequestInfo adSdkRequestInfo = null;

    public AdInsideLiveCornerRequest() {

    }

    /**
     * Takes the references as they are; passing null for any struct argument means that tag is
     * absent from the encoded form.
     */
    public AdInsideLiveCornerRequest(LiveEventMsgInfo liveEventMsgInfo, AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo) {
        this.liveEventMsgInfo = liveEventMsgInfo;
        this.adVideoInfo = adVideoInfo;
        this.adVipState = adVipState;
        this.adPageInfo = adPageInfo;
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.adSdkRequestInfo = adSdkRequestInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.liveEventMsgInfo = (LiveEventMsgInfo) jceInputStream.read(cache_liveEventMsgInfo, 0, false);
        this.adVideoInfo = (AdVideoInfo) jceInputStream.read(cache_adVideoInfo, 1, false);
        // The current adVipState is passed as the default for a missing tag 2, so a fresh instance
        // keeps 0.
        this.adVipState = jceInputStream.read(this.adVipState, 2, false);
        this.adPageInfo = (AdPageInfo) jceInputStream.read(cache_adPageInfo, 3, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 4, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 5, false);
    }

    /**
     * The tag order here matches readFrom; a new field needs a new tag number rather than a
     * shifted one, or data encoded with the present numbering would decode into the wrong fields.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        LiveEventMsgInfo liveEventMsgInfo = this.liveEventMsgInfo;
        if (liveEventMsgInfo != null) {
            jceOutputStream.write(liveEventMsgInfo, 0);
        }
        AdVideoInfo adVideoInfo = this.adVideoInfo;
        if (adVideoInfo != null) {
            jceOutputStream.write(adVideoInfo, 1);
        }
        jceOutputStream.write(this.adVipState, 2);
        AdPageInfo adPageInfo = this.adPageInfo;
        if (adPageInfo != null) {
            jceOutputStream.write(adPageInfo, 3);
        }
        AdVideoPlatformInfo adVideoPlatformInfo = this.adVideoPlatformInfo;
        if (adVideoPlatformInfo != null) {
            jceOutputStream.write(adVideoPlatformInfo, 4);
        }
        AdSdkRequestInfo adSdkRequestInfo = this.adSdkRequestInfo;
        if (adSdkRequestInfo != null) {
            jceOutputStream.write(adSdkRequestInfo, 5);
        }
    }
}
