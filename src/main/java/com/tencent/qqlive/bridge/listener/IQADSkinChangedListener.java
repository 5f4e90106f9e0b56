package com.tencent.qqlive.bridge.listener;

import com.tencent.qqlive.qadskin.QAdSkinType;

/**
 * Skin changes of the host app.
 */
public interface IQADSkinChangedListener {
    void onSkinChanged(QAdSkinType skinType);
}
