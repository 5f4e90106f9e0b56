// Small working replacement for the skin engine SDK's service (the SDK is not part of this tree).
// It keeps the current skin type and tells the registered listeners of each switch; it re-skins no
// views (no resource engine here).
package com.tencent.qqlive.modules.vb.skin.impl;

import com.tencent.qqlive.modules.vb.skin.export.IVBSkinChangeListener;
import com.tencent.qqlive.modules.vb.skin.export.VBSkinConfig;
import com.tencent.qqlive.modules.vb.skin.service.IVBSkinService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VBSkinService implements IVBSkinService {
    private final List<IVBSkinChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private VBSkinConfig mConfig;
    private String mSkinType;

    @Override
    public void init(VBSkinConfig config) {
        mConfig = config;
    }

    @Override
    public void setSkinType(String skinType) {
        if (skinType == null || skinType.equals(mSkinType)) {
            return;
        }
        mSkinType = skinType;
        for (IVBSkinChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onSkinChange(skinType);
        }
    }

    @Override
    public void registerSkinChangeListener(IVBSkinChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterSkinChangeListener(IVBSkinChangeListener listener) {
        mListeners.remove(listener);
    }
}
