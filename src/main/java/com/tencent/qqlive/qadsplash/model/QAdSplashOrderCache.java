/*
 * Splits a splash preload response into an order part and a UI part, keyed by QAdSplashCacheType,
 * and stores them as one Jce struct in the split cache file. saveSplashOrderCache builds the split
 * form and writes it. readSplashOrderCache reads the file, keeps the result only when both parts
 * decoded, and then starts the UI part's asynchronous load. On the wire, tag 0 holds the entry
 * count, and each entry takes one tag for its key followed by one for its struct.
 */
package com.tencent.qqlive.qadsplash.model;

import android.os.SystemClock;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.WriteResult;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QAdSplashOrderCache extends JceStruct {

    private static final String TAG = "QAdSplashOrderCache";

    /**
     * Built by the two-part constructor or by readFrom; stays null for a bare instance, and
     * readFrom sets it to null when the count tag is absent.
     */
    private Map<Integer, JceStruct> infoCache;

    // Jce反序列化时使用的模板对象：整体结构拆成多个"小结构"分别存储，按类型key读取后放入infoCache。
    private static volatile QAdSplashOrderInfoCache cacheOrderInfoCache = null;
    private static volatile QAdSplashUIInfoCache cacheUiInfoCache = null;

    public QAdSplashOrderCache() {
    }

    /**
     * hasZip is passed on only to the UI part.
     */
    public QAdSplashOrderCache(SplashAdPreloadResponse adResponse, boolean hasZip) {
        infoCache = new HashMap<>();
        infoCache.put(QAdSplashCacheType.ORDER, new QAdSplashOrderInfoCache(adResponse));
        infoCache.put(QAdSplashCacheType.UI, new QAdSplashUIInfoCache(adResponse, hasZip));
    }

    /**
     * @param responseObj 服务器下发且解析过后的对象
     * @param zipInSD     广告物料是否需要到SD卡（zip或者 解压后资源）
     *
     * @return 广告物料相关的部分的缓存结构；responseObj为null时返回null
     */
    public static QAdSplashOrderCache parse(SplashAdPreloadResponse responseObj, boolean zipInSD) {
        if (responseObj == null) {
            return null;
        }

        return new QAdSplashOrderCache(responseObj, zipInSD);
    }

    /**
     * 从缓存文件读取序列化后的缓存数据
     *
     * @return 读取失败或数据不完整时返回null
     */
    public static QAdSplashOrderCache readSplashOrderCache(@QAdSplashCacheType int cacheType) {
        long readCacheStartTimeMills = SystemClock.elapsedRealtime();
        QAdLog.i(TAG, "try readSplashOrderCacheFromJce");

        // The empty instance is filled in place by readCache through readFrom.
        QAdSplashOrderCache result = new QAdSplashOrderCache();

        String splitCacheFile = ModelConfig.getPreloadSplitCacheFile();
        boolean readCache = QADSyncFileUtil.readCache(result, splitCacheFile);

        // readCache == true 文件读取成功、解码成功;
        //             但是 数据缺失时部分字段可能为null
        //             所以需要isOrderCacheValid二次判断
        if (readCache) {
            // Decoding can succeed while a part is missing, so both parts are checked again before
            // the result is trusted.
            readCache = isOrderCacheValid(result);
        }

        if (!readCache) {
            result = null;
        }

        // Only logs the time spent since reading started.
        rereadSplashOrderCache(readCacheStartTimeMills);
        // Returns at once for a null result, so the UI load starts only after a valid read.
        readUIInfoAsync(result);

        return result;
    }

    private static void rereadSplashOrderCache(long readCacheStartTimeMills) {
        QAdLog.i(TAG, "readSplashOrderCacheFromJce costTime:" +
                (SystemClock.elapsedRealtime() - readCacheStartTimeMills));
    }

    private static boolean isOrderCacheValid(QAdSplashOrderCache result) {
        if (result == null) {
            return false;
        }
        if (result.getOrderInfo() == null) {
            return false;
        }
        return result.getUiInfo() != null;
    }

    /**
     * @param adResponse 需要写入缓存文件的数据
     */
    public static WriteResult saveSplashOrderCache(SplashAdPreloadResponse adResponse) {
        try {
            // The response is saved with the zip flag set. Any exception becomes FAIL_OTHER rather
            // than propagating.
            return QADSyncFileUtil.writeCache(
                    parse(adResponse, true), ModelConfig.getPreloadSplitCacheFile());
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable);
            return WriteResult.FAIL_OTHER;
        }
    }

    private static void readUIInfoAsync(QAdSplashOrderCache result) {
        if (result == null) {
            return;
        }

        QAdSplashUIInfoCache uiinfoCache = result.getUiInfo();
        if (uiinfoCache == null) {
            return;
        }
        uiinfoCache.readUIInfoAsync();
    }

    public QAdSplashUIInfoCache getUiInfo() {
        return (QAdSplashUIInfoCache) getInfo(QAdSplashCacheType.UI);
    }

    public QAdSplashOrderInfoCache getOrderInfo() {
        return (QAdSplashOrderInfoCache) getInfo(QAdSplashCacheType.ORDER);
    }

    /**
     * Returns null when the map is unset or has no such key; the cast happens at the caller, so a
     * value of the wrong type fails there.
     */
    private <T> T getInfo(int key) {
        if (infoCache == null) {
            return null;
        }
        //noinspection unchecked
        return (T) infoCache.get(key);
    }

    public SplashAdOrderInfo getOrder(String orderId) {
        QAdSplashUIInfoCache uiInfo = getUiInfo();
        if (uiInfo == null) {
            return null;
        }
        return uiInfo.getOrder(orderId);
    }


    /**
     * Jce needs a template instance to decode each nested struct; these are created on first use
     * and shared by later reads.
     */
    private static void initJceStruct() {
        if (cacheOrderInfoCache == null) {
            cacheOrderInfoCache = new QAdSplashOrderInfoCache();
        }

        if (cacheUiInfoCache == null) {
            cacheUiInfoCache = new QAdSplashUIInfoCache();
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        initJceStruct();

        long readStartTimeMills;
        // The -1 default comes back when tag 0 is absent, and that case leaves the map null.
        final int infoCount = jceInputStream.read(-1, 0, false);
        if (infoCount != -1) {
            infoCache = new HashMap<>();
            // tag 0 为数量，之后依次为 类型key、对应结构
            int i = 1;
            // Each entry spans two tags, so a count of 2 reads key 1, struct 2, key 3, struct 4,
            // and the loop stops at i = 5.
            while (i < infoCount * 2 + 1) {
                int jceTagCacheType = jceInputStream.read(0, i, false);
                if (jceTagCacheType == QAdSplashCacheType.ORDER) {
                    readStartTimeMills = SystemClock.elapsedRealtime();
                    i++;
                    infoCache.put(jceTagCacheType,
                            jceInputStream.read(cacheOrderInfoCache, i, false));
                    rereadOrderInfoCache(readStartTimeMills);
                } else if (jceTagCacheType == QAdSplashCacheType.UI) {
                    readStartTimeMills = SystemClock.elapsedRealtime();
                    i++;
                    infoCache.put(jceTagCacheType,
                            jceInputStream.read(cacheUiInfoCache, i, false));
                    rereadUIInfoCache(readStartTimeMills);
                }
                i++;
            }
            return;
        }
        infoCache = null;
    }

    private static void rereadOrderInfoCache(long readStartTimeMills) {
        QAdLog.i(TAG, "SplashOrderInfoCache costTime:" +
                (SystemClock.elapsedRealtime() - readStartTimeMills));
    }

    private static void rereadUIInfoCache(long readStartTimeMills) {
        QAdLog.i(TAG, "SplashUIInfoCache costTime:" +
                (SystemClock.elapsedRealtime() - readStartTimeMills));
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (infoCache == null) {
            return;
        }

        // The order of entries follows the map's iteration; readFrom stores each struct under the
        // key read before it, so the order does not matter.
        jceOutputStream.write(infoCache.size(), 0);
        int i = 1;
        for (Integer key : infoCache.keySet()) {
            jceOutputStream.write(key, i++);
            jceOutputStream.write(infoCache.get(key), i++);
        }
    }
}
