// Small working replacement for the skin engine SDK's service contract (the SDK is not part of
// this tree).
package com.tencent.qqlive.modules.vb.skin.service;

import com.tencent.qqlive.modules.vb.skin.export.IVBSkinChangeListener;
import com.tencent.qqlive.modules.vb.skin.export.VBSkinConfig;

public interface IVBSkinService {
    void init(VBSkinConfig config);

    void setSkinType(String skinType);

    void registerSkinChangeListener(IVBSkinChangeListener listener);

    void unregisterSkinChangeListener(IVBSkinChangeListener listener);
}
