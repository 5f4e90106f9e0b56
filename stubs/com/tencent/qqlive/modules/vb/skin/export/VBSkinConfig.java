// Small working replacement for the skin engine SDK's start settings (the SDK is not part of this
// tree).
package com.tencent.qqlive.modules.vb.skin.export;

import java.util.HashMap;

/**
 * The skin package directory of each skin type name (null: the app's own resources).
 */
public class VBSkinConfig {
    private final HashMap<String, String> mPathConfigMap;

    public VBSkinConfig(HashMap<String, String> pathConfigMap) {
        mPathConfigMap = pathConfigMap != null ? pathConfigMap : new HashMap<String, String>();
    }

    public HashMap<String, String> getPathConfigMap() {
        return mPathConfigMap;
    }
}
