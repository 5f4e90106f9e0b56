/*
 * Runnable that looks up play URLs for a set of video ids and delivers them to a MRAID ad view as
 * a JavaScript call. It queries QAdVidUrlInfo for all ids in one request, builds a JSON object
 * mapping id to URL, and injects callbackName(jsonString) into the view if it still exists.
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

public class UrlsForVidsTask implements Runnable {

    private String[] vids;
    private String vidsKey;
    /**
     * Weak so the task does not keep the ad view alive; if the view has been collected, the result
     * is dropped.
     */
    private WeakReference<AdCoreBaseMraidAdView> viewRef;
    private String callbackName;

    public UrlsForVidsTask(String[] vidsArray, String key, AdCoreBaseMraidAdView adView, String callbackFuncName) {
        vids = vidsArray;
        vidsKey = key;
        viewRef = new WeakReference<AdCoreBaseMraidAdView>(adView);
        callbackName = callbackFuncName;
    }

    @Override
    public void run() {
        try {
            // Ids go out as one pipe-joined string, e.g. {"a","b"} becomes "a|b".
            String tmpVids = TextUtils.join("|", vids);
            QAdVidUrlInfo loader = new QAdVidUrlInfo(tmpVids, vidsKey);
            loader.requestAndParseVideoInfo(QAdVidHelper.QAdType.MEDIA_AD);
            ArrayList<QAdVidUrlInfo.Video> urls = loader.getVideos();
            JSONObject obj = new JSONObject();
            // Only ids with a returned video get an entry; putOpt skips a null URL, and when
            // several videos share an id the last match wins.
            for (String vid : vids) {
                for (QAdVidUrlInfo.Video videoUrl : urls) {
                    if (vid.equals(videoUrl.vid)) {
                        obj.putOpt(vid, videoUrl.url);
                    }
                }
            }

            // The view is read only after the lookup; the callback receives a string, e.g.
            // cb("{\"a\":\"u1\"}"), which the page must parse itself.
            AdCoreBaseMraidAdView adView = viewRef.get();
            if (adView != null) {
                // pass the JSON text as an escaped JS string literal
                adView.injectJavaScript(callbackName + "(" + JSONObject.quote(obj.toString()) + ")");
            }
        } catch (Exception e) {
            // Any failure in the lookup or JSON building is logged and the callback is not called.
            QAdLog.error("GetUrlsForVidsRunnable ", e);
        }
    }
}
