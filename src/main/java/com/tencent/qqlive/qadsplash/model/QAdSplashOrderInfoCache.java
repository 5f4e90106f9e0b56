/*
 * Holds the order part of the preload response: preload indices, long-term orders, timestamp,
 * request id and common info. The constructor copies these references straight from the response.
 * writeTo and readFrom place them at Jce tags 0 to 4. readFrom decodes through static template
 * objects that tell the Jce reader the list element types and the struct type.
 */
package com.tencent.qqlive.qadsplash.model;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdResponseCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;

import java.util.ArrayList;

public class QAdSplashOrderInfoCache extends JceStruct {
    /**
     * Shared decoding templates, created on first readFrom.
     */
    private static volatile ArrayList<SplashAdPreloadIndex> cacheSplashAdPreloadIndices = null;
    private static volatile ArrayList<SplashAdPreloadAdProperty> cacheLongTermOrders = null;
    private static volatile AdResponseCommonInfo cacheCommonInfo = null;

    //轻量级广告基础信息
    private ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices = null;
    //长期生效的广告属性信息
    private ArrayList<SplashAdPreloadAdProperty> longTermOrders = null;
    //预请求的时间戳
    private long timestamp = 0;
    //预请求的requestID
    private String preRequestId = "";
    //预请求的通用信息
    private AdResponseCommonInfo commonInfo = null;

    public QAdSplashOrderInfoCache() {
    }

    /**
     * Stores the response's own list and struct references, so adResponse must be non-null.
     */
    public QAdSplashOrderInfoCache(SplashAdPreloadResponse adResponse) {
        splashAdPreloadIndices = adResponse.splashAdPreloadIndices;
        longTermOrders = adResponse.longTermOrders;
        timestamp = adResponse.timestamp;
        preRequestId = adResponse.preRequestId;
        commonInfo = adResponse.commonInfo;
    }

    public ArrayList<SplashAdPreloadIndex> getSplashAdPreloadIndices() {
        return splashAdPreloadIndices;
    }

    public ArrayList<SplashAdPreloadAdProperty> getLongTermOrders() {
        return longTermOrders;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPreRequestId() {
        return preRequestId;
    }

    public AdResponseCommonInfo getCommonInfo() {
        return commonInfo;
    }

    private static void initJceStruct() {
        if (cacheSplashAdPreloadIndices == null) {
            // Jce takes a list's element type from its first element, so each template list holds
            // one empty element.
            cacheSplashAdPreloadIndices = new ArrayList<>();
            cacheSplashAdPreloadIndices.add(new SplashAdPreloadIndex());
        }

        if (cacheLongTermOrders == null) {
            cacheLongTermOrders = new ArrayList<>();
            cacheLongTermOrders.add(new SplashAdPreloadAdProperty());
        }

        if (cacheCommonInfo == null) {
            cacheCommonInfo = new AdResponseCommonInfo();
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        initJceStruct();

        // A missing list or struct tag yields whatever the reader returns for an absent optional
        // field.
        splashAdPreloadIndices = (ArrayList<SplashAdPreloadIndex>) jceInputStream.read(
                cacheSplashAdPreloadIndices, 0, false);
        longTermOrders = (ArrayList<SplashAdPreloadAdProperty>) jceInputStream.read(
                cacheLongTermOrders, 1, false);
        // The current timestamp is the default when tag 2 is absent, which is 0 for a freshly
        // built instance.
        timestamp = jceInputStream.read(timestamp, 2, false);
        preRequestId = jceInputStream.readString(3, false);
        commonInfo = (AdResponseCommonInfo) jceInputStream.read(cacheCommonInfo, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped, so their tags are absent and readFrom falls back to its
        // defaults for them.
        if (splashAdPreloadIndices != null) {
            jceOutputStream.write(splashAdPreloadIndices, 0);
        }
        if (longTermOrders != null) {
            jceOutputStream.write(longTermOrders, 1);
        }
        // The primitive timestamp is always written, even when it is 0.
        jceOutputStream.write(timestamp, 2);
        if (preRequestId != null) {
            jceOutputStream.write(preRequestId, 3);
        }
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 4);
        }
    }
}
