/*
 * Ad page service contract built on QADSplitPageService. It redeclares the two split-page factory
 * methods and adds hooks for ad type checks, showing an ad widget, pause, resume and mute,
 * fragment attach and detach, the current video and platform, and text lookup by type.
 */
package com.tencent.qqlive;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.page.PageCallback;
import com.tencent.qqlive.qadcommon.split_page.view.SplitPagePlayer;
import com.tencent.qqlive.qadcore.service.QADSplitPageService;

import java.util.Map;

public interface QAdPageService extends QADSplitPageService {

    @Override
    PageCallback newAdSplitPageWebView();

    @Override
    SplitPagePlayer newSpitPagePlayer();

    boolean isAdTypeEnabled(int i2);
    void showAdWidget(Context context, String str, int i2, AdReport fakeFeedItem, String str2, String str3, String str4, String str5, Map<String, String> faq);

    void pausePlayback();

    void resumePlayback();

    void setMute(boolean mute);

    void attachFragment(FragmentActivity fragmentActivity);

    void detachFragment(FragmentActivity fragmentActivity);

    boolean isAdPlaying();

    void setCurrentVid(String str);

    String getCurrentPlatform();

    String  getTextByType(int textType);

}
