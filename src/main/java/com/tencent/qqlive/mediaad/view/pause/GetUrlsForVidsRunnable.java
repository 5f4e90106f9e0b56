/*
 * Resolves play URLs for a set of video ids and hands them to a MRAID ad view's JS callback. run
 * joins the ids, requests and parses video info, maps each requested id to the URL of a matching
 * video, and injects a call to the named callback. The view is held weakly, so injection is
 * skipped once it has been collected. Any exception is logged, and the callback is not called.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class GetUrlsForVidsRunnable implements Runnable {

    private String[] vidArray;
    private String callback;
    private String vidFmt;
    private WeakReference<AdCoreBaseMraidAdView> baseMraidAdViewWeakReference;

    public GetUrlsForVidsRunnable(String[] vidArray, String vidFmt, AdCoreBaseMraidAdView baseMraidAdView, String callback) {
        this.vidArray = vidArray;
        this.vidFmt = vidFmt;
        this.baseMraidAdViewWeakReference = new WeakReference<>(baseMraidAdView);
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Ids {"a","b"} become "a|b"; a null array throws here, and the exception is caught
            // below.
            String vidListStr = TextUtils.join("|", vidArray);
            QAdVidUrlInfo vidUrlInfo = new QAdVidUrlInfo(vidListStr, vidFmt);
            vidUrlInfo.requestAndParseVideoInfo(QAdVidHelper.QAdType.MEDIA_AD);
            ArrayList<QAdVidUrlInfo.Video> videoArrayList = vidUrlInfo.getVideos();

            JSONObject map = new JSONObject();
            // Ids with no matching video get no key, a null URL is omitted by putOpt, and when
            // several videos share an id the last one wins.
            for(String key : vidArray) {
                for (QAdVidUrlInfo.Video video : videoArrayList) {
                    if(key.equals(video.vid)) {
                        map.putOpt(key, video.url);
                    }
                }
            }

            AdCoreBaseMraidAdView adAdView = baseMraidAdViewWeakReference.get();
            if(adAdView != null) {
                // 以转义后的JS字符串字面量传参
                adAdView.injectJavaScript(callback + "(" + JSONObject.quote(map.toString()) + ")");
            }
        } catch (Exception e) {
            QAdLog.e(GetUrlsForVidsRunnable.class.getSimpleName() + " ", e);
        }
    }

}
