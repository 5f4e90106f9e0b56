package com.tencent.qqlive.modules.vb.image.impl.firstframe.delegate;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;

/**
 * One request that a first-frame delegate submits to its view.
 */
public interface VBImageRequestInfo {
    Object getContext();

    String getImgUrl();

    VBImageScheduleCheckCacheLevel getRequestLevel();
}
