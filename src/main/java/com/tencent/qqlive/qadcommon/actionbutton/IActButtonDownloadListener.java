package com.tencent.qqlive.qadcommon.actionbutton;

/**
 * The APK download side of an action button controller.
 */
public interface IActButtonDownloadListener {

    void registerApkDownloadListener();

    void unRegisterApkDownloadListener();

    int getDownloadState();
}
