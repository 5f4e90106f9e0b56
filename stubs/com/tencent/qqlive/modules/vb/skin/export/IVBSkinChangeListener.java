// Small working replacement for the skin engine SDK's change listener (the SDK is not part of
// this tree).
package com.tencent.qqlive.modules.vb.skin.export;

/**
 * Told the name of the new skin type after each switch.
 */
public interface IVBSkinChangeListener {
    void onSkinChange(String skinType);
}
