/*
 * No-op IVBSkinService: registration, skin switching and init store nothing, so no listener is
 * ever called.
 */
package com.tencent.qqlive.skin;

import com.tencent.qqlive.modules.vb.skin.export.IVBSkinChangeListener;
import com.tencent.qqlive.modules.vb.skin.export.VBSkinConfig;
import com.tencent.qqlive.modules.vb.skin.service.IVBSkinService;

class MockSkinService implements IVBSkinService {
    public MockSkinService() {
    }

    @Override
    public void registerSkinChangeListener(IVBSkinChangeListener listener) {

    }

    @Override
    public void unregisterSkinChangeListener(IVBSkinChangeListener listener) {
    }

    @Override
    public void setSkinType(String skinType) {

    }

    /**
     * Always null, so callers see no saved skin type.
     */
    public String getSavedSkinType() {
        return null;
    }

    @Override
    public void init(VBSkinConfig config) {

    }
}
