/*
 * Request body for fetching linked splash ads, encoded only in JCE because it is not Parcelable.
 * The link info at tag 0 is required on decode and written without condition on encode. The ad
 * request, SDK request and platform info at tags 1 to 3 are optional and omitted when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdLinkAdRequest extends JceStruct {
    /**
     * Templates telling the JCE decoder which struct type to build for each tag.
     */
    public static SplashAdLinkInfo cache_adLinkInfo = new SplashAdLinkInfo();
    public static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
    public static AdVideoPlatformInfo cache_platformInfo = new AdVideoPlatformInfo();
    public static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
    private static final long serialVersionUID = 0;
    @Nullable
    public SplashAdLinkInfo adLinkInfo = null;
    @Nullable
    public AdRequestInfo adRequestInfo = null;
    @Nullable
    public AdSdkRequestInfo sdkRequestInfo = null;
    @Nullable
    public AdVideoPlatformInfo platformInfo = null;

    public SplashAdLinkAdRequest() {}

    public SplashAdLinkAdRequest(SplashAdLinkInfo adLinkInfo, AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, AdVideoPlatformInfo platformInfo) {
        this.adLinkInfo = adLinkInfo;
        this.adRequestInfo = adRequestInfo;
        this.sdkRequestInfo = sdkRequestInfo;
        this.platformInfo = platformInfo;
    }

    public void readFrom(JceInputStream _os) {
        // The required flag makes decoding fail if tag 0 is missing, instead of leaving the field
        // unset.
        this.adLinkInfo = (SplashAdLinkInfo) _os.read(cache_adLinkInfo, 0, true);
        this.adRequestInfo = (AdRequestInfo) _os.read(cache_adRequestInfo, 1, false);
        this.sdkRequestInfo = (AdSdkRequestInfo) _os.read(cache_sdkRequestInfo, 2, false);
        this.platformInfo = (AdVideoPlatformInfo) _os.read(cache_platformInfo, 3, false);
    }

    /**
     * Tag 0 is written without a null check, matching the required read above.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.adLinkInfo, 0);
        if (this.adRequestInfo != null) {
            _os.write(this.adRequestInfo, 1);
        }
        if (this.sdkRequestInfo != null) {
            _os.write(this.sdkRequestInfo, 2);
        }
        if (this.platformInfo != null) {
            _os.write(this.platformInfo, 3);
        }
    }
}
