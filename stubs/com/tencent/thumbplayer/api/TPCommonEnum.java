// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TPCommonEnum {
    /** A DRM type: 0 Widevine, 3 ChinaDRM 2.0. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TP_DRM_TYPE {
    }
}
