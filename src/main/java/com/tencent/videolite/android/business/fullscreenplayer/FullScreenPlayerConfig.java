/*
 * Holds the full-screen item spacing in pixels, read once from a dimension resource when the class
 * initializes.
 */
package com.tencent.videolite.android.business.fullscreenplayer;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

public class FullScreenPlayerConfig {

    public static final int itemSpacing = DensityUtils.getDimensionPixelSize(ContextUtils.getAppContext().getResources(), R.dimen.fs_item_spacing);

}
