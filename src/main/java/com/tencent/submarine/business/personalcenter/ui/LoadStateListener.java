package com.tencent.submarine.business.personalcenter.ui;

/**
 * Told by {@link AnimationLoader} when a load of the page animations starts and how it ends.
 */
public interface LoadStateListener {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadFail();
}
