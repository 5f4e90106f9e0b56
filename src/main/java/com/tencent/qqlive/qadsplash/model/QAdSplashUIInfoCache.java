/*
 * Holds preloaded splash ad orders keyed by order id in two forms: serialized JCE bytes and
 * decoded SplashAdOrderInfo objects in a concurrent map. The response constructor fills one form
 * or the other, readFrom restores the byte map from a stream, and writeTo persists only that byte
 * map. Decoding is lazy: getOrder checks the decoded map first, then decodes from bytes and
 * memoizes the result, while readUIInfoAsync decodes all remaining entries on an IO thread so that
 * later lookups hit the decoded map.
 */
package com.tencent.qqlive.qadsplash.model;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QAdSplashUIInfoCache extends JceStruct {
    private static final String TAG = "QAdSplashUIInfoCache";
    /**
     * Shared template handed to the JCE reader in readFrom so it knows the map's key and value
     * types; it holds a single sample entry.
     */
    private static volatile Map<String, byte[]> cacheSplashAdPreloadOrderInfo;

    private Map<String, byte[]> jceSplashAdPreloadOrderInfo = null;
    private Map<String, SplashAdOrderInfo> handledSplashAdPreloadOrderInfo = new ConcurrentHashMap<>();

    public QAdSplashUIInfoCache() {

    }

    /**
     * Returns null when the byte map is empty, the id is absent, its bytes are null or empty, or
     * decoding throws. An order lacking splashUIInfo is still returned, only reported.
     */
    private SplashAdOrderInfo getOrderFromJce(String oid) {
        if (AdCoreUtils.isEmpty(jceSplashAdPreloadOrderInfo)) {
            return null;
        }
        if (!jceSplashAdPreloadOrderInfo.containsKey(oid)) {
            return null;
        }
        byte[] bytes = jceSplashAdPreloadOrderInfo.get(oid);
        if (bytes != null && bytes.length > 0) {
            try {
                SplashAdOrderInfo splashAdOrderInfo = new SplashAdOrderInfo();
                QADProtocolPackageHelper.byteToJceStruct(splashAdOrderInfo,bytes);
                if (splashAdOrderInfo.splashUIInfo == null) {
                    OVBSplashDevReport.reportOnlineCostTime(1,"222","");
                }
                return splashAdOrderInfo;
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
        }
        return null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        initJceStruct();
        // Reads tag 0 as optional, matching the tag that writeTo writes; the decoded map is left
        // untouched.
        jceSplashAdPreloadOrderInfo = (Map<String, byte[]>) jceInputStream.read(cacheSplashAdPreloadOrderInfo, 0, false);
    }


    /**
     * Built once, on the first readFrom; later calls reuse the same template.
     */
    private static void initJceStruct() {
        if (cacheSplashAdPreloadOrderInfo == null) {
            cacheSplashAdPreloadOrderInfo = new HashMap<String, byte[]>();
            cacheSplashAdPreloadOrderInfo.put("", new byte[]{});
        }
    }

    public void readUIInfoAsync(){
        QAdLog.i(TAG,"readUIInfoAsync");
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                readUIInfoFromJce();
                QAdLog.i(TAG,"readUIInfoAsync finish, timeCost:"+(SystemClock.elapsedRealtime() - start));
            }
        });
    }

    /**
     * 异步读uiInfo层
     */
    private void readUIInfoFromJce() {
        if (AdCoreUtils.isEmpty(jceSplashAdPreloadOrderInfo)) {
            return;
        }

        // Keys already decoded, for example by an earlier getOrder, are skipped so no order is
        // decoded twice.
        for (String key : jceSplashAdPreloadOrderInfo.keySet()) {
            // key为空，不处理
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            if (handledSplashAdPreloadOrderInfo.containsKey(key)) {
               continue;
            }

            // Orders that fail to decode are not stored, so a later getOrder tries to decode them
            // again.
            SplashAdOrderInfo splashAdOrderInfo = getOrderFromJce(key);
            if (splashAdOrderInfo != null) {
                handledSplashAdPreloadOrderInfo.put(key, splashAdOrderInfo);
            }
        }
    }



    public SplashAdOrderInfo getOrder(String oid) {
        if (TextUtils.isEmpty(oid)) {
            return null;
        }

        // A hit here avoids decoding; a miss falls through to the byte map and caches any
        // successful result.
        if (handledSplashAdPreloadOrderInfo.containsKey(oid)) {
            QAdLog.i(TAG,"getOrder from handled map, oid:"+oid);
            return handledSplashAdPreloadOrderInfo.get(oid);
        }

        QAdLog.i(TAG,"try getOrderFromJce, oid:"+oid);
        SplashAdOrderInfo splashAdOrderInfo = getOrderFromJce(oid);
        if (splashAdOrderInfo != null) {
            handledSplashAdPreloadOrderInfo.put(oid, splashAdOrderInfo);
        }
        return splashAdOrderInfo;
    }

    /**
     * Returns a snapshot of decoded orders only; entries still held only as bytes are left out
     * until getOrder or readUIInfoAsync decodes them.
     */
    public List<SplashAdOrderInfo> getOrders() {
        return new ArrayList<>(handledSplashAdPreloadOrderInfo.values());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Stays null after the default constructor until readFrom runs, or when the response had
        // no order list; tag 0 is then omitted.
        if (jceSplashAdPreloadOrderInfo != null) {
            jceOutputStream.write(jceSplashAdPreloadOrderInfo, 0);
        }
    }

    /**
     * With isCacheJce true each order is stored only as bytes and decoded on demand; with false it
     * is stored only decoded, and writeTo then writes an empty map. Orders whose id is empty are
     * dropped.
     */
    public QAdSplashUIInfoCache(SplashAdPreloadResponse splashAdPreloadResponse, boolean isCacheJce) {
        if (splashAdPreloadResponse.splashAdPreloadOrderInfo == null) {
            return;
        }

        this.jceSplashAdPreloadOrderInfo = new HashMap<>();
        for (SplashAdOrderInfo splashAdOrderInfo : splashAdPreloadResponse.splashAdPreloadOrderInfo) {
            String oid = OrderUtils.getOrderId(splashAdOrderInfo);
            if (TextUtils.isEmpty(oid)) {
                continue;
            }

            if (isCacheJce) {
                this.jceSplashAdPreloadOrderInfo.put(oid, QADProtocolPackageHelper.jceStructToUTF8Byte(splashAdOrderInfo));
            } else {
                this.handledSplashAdPreloadOrderInfo.put(oid, splashAdOrderInfo);
            }
        }
    }
}
