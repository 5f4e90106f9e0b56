/*
 * Two tests on the pre-roll video view. The first records every host listener call through a proxy
 * and checks where return clicks go before and after a max view is shown. The second leaves an
 * earlier ad's download-info controller in place for an item without a privacy URL. It then checks
 * that the portrait right-bottom margin matches the plain utility result.
 */
package com.tencent.qqlive.mediaad.view;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.ui.PlayerAdUIBase;
import com.tencent.qqlive.qadcommon.fiveelement.QQLiveFiveElementController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.util.QAdUIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The pre-roll view routes the return click to the max view while it shows, and to the host
 * otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class QAdVideoViewMaxViewTest {

    @Test
    public void returnClickFollowsMaxViewState() {
        List<String> hostCalls = new ArrayList<>();
        // The proxy host records each method name and answers false for boolean methods and null
        // otherwise.
        PlayerAdUIBase.VideoAdUIListener host = (PlayerAdUIBase.VideoAdUIListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PlayerAdUIBase.VideoAdUIListener.class},
                (proxy, method, args) -> {
                    hostCalls.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                });
        List<String> maxViewCalls = new ArrayList<>();
        IQAdVideoView.QAdVideoViewForMaxViewListener maxView = new IQAdVideoView.QAdVideoViewForMaxViewListener() {
            @Override
            public void onCountdownSkipClick() {
                maxViewCalls.add("skip");
            }

            @Override
            public void onReturnClick() {
                maxViewCalls.add("return");
            }
        };

        QAdVideoView view = new QAdVideoView(RuntimeEnvironment.getApplication());
        view.setListener(host);

        // With no max view shown, the return click goes straight to the host's onReturnClick.
        view.onReturnClick();
        assertEquals("[onReturnClick]", hostCalls.toString());

        hostCalls.clear();
        // Showing the max view tells the host onMaxViewStart. After that, a return click reaches
        // the host as onMaxViewReturnClick and the max view listener as "return", never the host's
        // onReturnClick.
        view.handlerMaxViewShow(maxView);
        view.onReturnClick();
        assertEquals("[onMaxViewStart, onMaxViewReturnClick]", hostCalls.toString());
        assertEquals("[return]", maxViewCalls.toString());
    }

    @Test
    public void portraitBottomMarginIgnoresHiddenDownloadInfo() {
        QAdVideoView view = new QAdVideoView(RuntimeEnvironment.getApplication());
        // An earlier ad left its download-info controller behind.
        view.mFiveElementController = new QQLiveFiveElementController(view,
                itemWithPrivacyUrl("https://example.com/privacy").videoPoster.downloadChannelInfo);
        // The current item's privacy URL is empty, so its download info must not show even though
        // the old controller has a URL.
        view.mAdItem = itemWithPrivacyUrl("");
        view.checkShowDownloadFiveElement();

        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(0, 0);
        // The view's margin must equal the margin QAdUIUtils gives alone, so the hidden download
        // info adds no extra bottom margin.
        view.refreshRightBottomLayoutParams(Configuration.ORIENTATION_PORTRAIT, margin);
        ViewGroup.MarginLayoutParams plain = new ViewGroup.MarginLayoutParams(0, 0);
        QAdUIUtils.refreshRightBottomLayoutParams(Configuration.ORIENTATION_PORTRAIT, plain);
        assertEquals(plain.bottomMargin, margin.bottomMargin);
    }

    /**
     * Builds an item with only a poster, its download channel info and the given privacy agreement
     * URL set.
     */
    private static AdInsideVideoItem itemWithPrivacyUrl(String url) {
        AdInsideVideoItem item = new AdInsideVideoItem();
        item.videoPoster = new AdInsideVideoPoster();
        item.videoPoster.downloadChannelInfo = new AppDownloadChannelInfo();
        item.videoPoster.downloadChannelInfo.privacyAgreementUrl = url;
        return item;
    }
}
