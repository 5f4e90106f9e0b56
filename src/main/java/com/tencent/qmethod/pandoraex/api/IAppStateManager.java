package com.tencent.qmethod.pandoraex.api;

/**
 * Tells the privacy monitor whether the app is in the foreground.
 */
public interface IAppStateManager {
    boolean isAppOnForeground();
}
