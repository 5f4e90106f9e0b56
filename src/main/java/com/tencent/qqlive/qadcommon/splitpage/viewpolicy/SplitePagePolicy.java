package com.tencent.qqlive.qadcommon.splitpage.viewpolicy;

import android.view.ViewGroup;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How the container of the H5 half page is sized in portrait.
 */
public interface SplitePagePolicy {

    /**
     * The values of {@link com.tencent.qqlive.protocol.pb.HalfScreenType}.
     */
    @IntDef({HalfScreenType.UNKNOWN, HalfScreenType.NORMAL, HalfScreenType.DOWNLOAD})
    @Retention(RetentionPolicy.SOURCE)
    @interface HalfScreenType {
        int UNKNOWN = 0;
        int NORMAL = 1;
        int DOWNLOAD = 2;
    }

    void calculate(ViewGroup container);
}
