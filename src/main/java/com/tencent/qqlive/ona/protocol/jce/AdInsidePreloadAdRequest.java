/*
 * Request body for preloading ads, holding platform info, a VIP state, SDK request info and an ad
 * type at JCE tags 0 to 3. All four tags are optional on read, but writeTo always emits the two
 * int tags and emits the struct tags only when non-null. For example, a request built with the
 * no-argument constructor encodes just tags 1 and 3, both with value 0. The static cache objects
 * are passed to the reader as templates for the struct tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsidePreloadAdRequest extends JceStruct {
    private static final long serialVersionUID = 0L;
    public static AdVideoPlatformInfo cache_adVideoPlatformInfo;
    public static int cache_adVipState;
    public static AdSdkRequestInfo cache_adSdkRequestInfo;
    public static int cache_adType;
    @Nullable
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    public int adVipState = 0;

    /**
     * The field initializers declared below still run before this body, so every argument, null
     * included, overwrites the defaults.
     */
    public AdInsidePreloadAdRequest(AdVideoPlatformInfo adVideoPlatformInfo, int adVipState, AdSdkRequestInfo adSdkRequestInfo, int adType) {
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.adVipState = adVipState;
        this.adSdkRequestInfo = adSdkRequestInfo;
        this.adType = adType;
    }

    public AdInsidePreloadAdRequest() {
    }

    @Nullable
    public AdSdkRequestInfo adSdkRequestInfo = null;
    public int adType = 0;

    static {
        cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
        cache_adVipState = 0;
        cache_adSdkRequestInfo = new AdSdkRequestInfo();
        cache_adType = 0;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 0, false);
        // An absent tag 1 leaves adVipState unchanged, because its current value is passed in as
        // the default.
        this.adVipState = jceInputStream.read(this.adVipState, 1, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 2, false);
        this.adType = jceInputStream.read(this.adType, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        AdVideoPlatformInfo adVideoPlatformInfo = this.adVideoPlatformInfo;
        if (adVideoPlatformInfo != null) {
            jceOutputStream.write(adVideoPlatformInfo, 0);
        }
        jceOutputStream.write(this.adVipState, 1);
        AdSdkRequestInfo adSdkRequestInfo = this.adSdkRequestInfo;
        if (adSdkRequestInfo != null) {
            jceOutputStream.write(adSdkRequestInfo, 2);
        }
        jceOutputStream.write(this.adType, 3);
    }
}
