package com.tencent.videolite.android.business.fullscreenplayer;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.LoginDataCreator;

public class FullScreenPlayerConfig {

    /**
     * Resolved once at class load, so the app context must already exist.
     */
    public static final int itemSpacing = DensityUtils.getDimensionPixelSize(LoginDataCreator.getAppContext().getResources(), 2131099791);

}
