package com.tencent.qqlive.modules.vb.personalize.impl;

import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;

import java.util.List;

/**
 * Wraps the portrait info list so it can be stored as a single KV object.
 */
class VBPortraitInfoListHolder {
    /**
     * May be null; setPortraitInfoList stores a null list as is.
     */
    public List<VBPortraitInfo> portraitInfoList;

    public VBPortraitInfoListHolder() {
    }
}
