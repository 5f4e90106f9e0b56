package com.tencent.qqlive.qadskin;

/**
 * Told when the host app switches its skin.
 */
public interface IQAdSkinChangedListener {
    void onSkinChanged(QAdSkinType skinType);
}
