/*
 * Builds one crash report by running a fixed list of collectors against a shared CrashMetaInfo and
 * one request, then merging their results into a single CrashCollectInfo. Two static hooks feed
 * collectCrashInfo: a per-thread throwable that adds the bitmap and window-token collectors, and a
 * process-wide associated exception that is reported as an extra. collectCrashInfo consumes both,
 * so each applies to one report. generateCompressedMultiPartByteData can then pack a result's
 * binary data into a length-prefixed, GZIP-compressed blob.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 崩溃信息采集器
 */
public class CrashInfoCollector {

    private static final String TAG = "CrashInfoCollector";

    /**
     * Per-thread throwable that switches on the throwable-specific collectors for the next
     * collection on that thread.
     */
    private static final ThreadLocal<Throwable> sThreadLocal = new ThreadLocal<>();

    /**
     * Process-wide and shared by every thread; the last exception set before a collection is the
     * one reported.
     */
    private static Throwable sExtraException = null;
    private static long sExtraExceptionOcurredTime;

    /**
     * Ignores the call while an earlier throwable is still pending on this thread, so the first
     * one wins until collectCrashInfo clears it.
     */
    public static void addExtraInfoCollector(Throwable throwable) {
        if (sThreadLocal.get() != null) {
            return;
        }
        sThreadLocal.set(throwable);
    }

    /**
     * Also stamps the wall-clock time in milliseconds, which is later formatted as
     * AssociateExceptionOccuredTime.
     */
    public static void setExtraException(Throwable sExtraException) {
        CrashInfoCollector.sExtraException = sExtraException;
        sExtraExceptionOcurredTime = System.currentTimeMillis();
    }

    /**
     * Collectors run in list order, and a later one overwrites earlier params, extras and byte
     * data under the same key, while attachment paths are unioned. A collector returning null adds
     * nothing. If any collector throws, the exception leaves this method before the associated
     * exception and the thread-local are cleared.
     */
    public CrashCollectInfo collectCrashInfo(CrashInfoCollectRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("context is null in request");
        }

        // 获取基础信息对象
        final CrashMetaInfo baseCollectInfo = new CrashMetaInfo();

        // 初始化采集器
        final List<AbsCrashInfoCollector> collectors = new ArrayList<>();
        collectors.add(new CommonInfoCollector());
        collectors.add(new ThreadInfoCollector());
        collectors.add(new FdInfoCollector());
        collectors.add(new MapsInfoCollector());
        collectors.add(new AnrMainThreadMsgCollector());
        collectors.add(new SurfaceViewOperationCollector());
        collectors.add(new ActivityOperationRecordCollector());
        collectors.add(new ThreadTraceCollector());
        collectors.add(new CrashCatcherRecordCollector());
        Throwable throwable = sThreadLocal.get();
        // The two throwable-based collectors sit before ProfiloLogCollector and
        // LargeParcelCollector, which fixes their key order and which value wins on a shared key.
        if (throwable != null) {
            collectors.add(new BitmapRecyclerInfoCollector(throwable));
            collectors.add(new WindowTokenInfoCollector(throwable));
        }
        collectors.add(new ProfiloLogCollector());
        collectors.add(new LargeParcelCollector());

        final CrashCollectInfo finalCollectInfo = new CrashCollectInfo();
        for (AbsCrashInfoCollector collector : collectors) {
            final CrashCollectInfo collectInfo = collector.collect(baseCollectInfo, request);
            if (collectInfo == null) {
                continue;
            }

            // 参数
            final Map<String, String> params = collectInfo.getParams();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                finalCollectInfo.putParam(entry.getKey(), entry.getValue());
            }

            // 拓展信息
            final Map<String, String> extras = collectInfo.getExtras();
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                finalCollectInfo.putExtra(entry.getKey(), entry.getValue());
            }

            // byte 数据
            final Map<String, byte[]> byteData = collectInfo.getByteData();
            for (Map.Entry<String, byte[]> entry : byteData.entrySet()) {
                finalCollectInfo.putByteData(entry.getKey(), entry.getValue());
            }

            // 附件路径
            final Set<String> paths = collectInfo.getAttachmentPaths();
            finalCollectInfo.putAttachmentPaths(paths);
        }
        finalCollectInfo.setCrashMetaInfo(baseCollectInfo);

        if (sExtraException != null) {
            finalCollectInfo.putExtra("AssociateException", ExceptionUtils.exceptionToString(sExtraException));
            finalCollectInfo.putExtra("AssociateExceptionOccuredTime", TimeUtils.formatMillis(sExtraExceptionOcurredTime));
            sExtraException = null;
            sExtraExceptionOcurredTime = 0;
        }

        // Clears only the calling thread's throwable; other threads keep theirs.
        sThreadLocal.set(null);
        return finalCollectInfo;
    }


    /**
     * Each entry is written as a 4-byte big-endian key length, the key bytes in the platform
     * default charset, a 4-byte compressed length and the GZIP bytes. Entries with an empty key or
     * a null or empty value are skipped. Writing stops at the first entry that would push the
     * total past limitSize: with 900 bytes written and a limit of 1000, a 4-byte key and 150
     * compressed bytes need 162, and 1062 > 1000, so the loop ends. Each written key gets a
     * has<key> param. If nothing is written the result is an empty array, and on an exception null
     * is returned while params already added stay.
     */
    public byte[] generateCompressedMultiPartByteData(CrashCollectInfo collectInfo, long limitSize) {
        if (collectInfo == null) {
            return null;
        }

        final Map<String, byte[]> byteData = collectInfo.getByteData();
        if (byteData == null || byteData.isEmpty()) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            final Set<Map.Entry<String, byte[]>> entries = byteData.entrySet();

            for (Map.Entry<String, byte[]> byteData1 : entries) {
                String key = byteData1.getKey();
                byte[] value = byteData1.getValue();
                if (TextUtils.isEmpty(key) || value == null || value.length == 0) {
                    continue;
                }
                byte[] compressedValue = IOUtils.compressGZIP(value);
                byte[] keyByte = key.getBytes();
                int packageSize = 4 + keyByte.length + 4 + compressedValue.length;
                if (baos.size() + packageSize > limitSize) {
                    break;
                }
                // 写入 Key 的长度 (4B)
                dos.writeInt(keyByte.length);
                // 写入 Key 的内容
                dos.write(keyByte);
                // 写入压缩后的 Value 的长度
                dos.writeInt(compressedValue.length);
                // 写入压缩后的 Value 的内容
                dos.write(compressedValue);
                collectInfo.putParam("has" + key, Boolean.TRUE);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            SGLogger.e(TAG, e.getMessage());
        } finally {
            IOUtils.closeQuietly(dos);
        }
        return null;
    }
}
