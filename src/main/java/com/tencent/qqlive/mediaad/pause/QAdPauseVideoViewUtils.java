/*
 * Static helpers for the video pause ad: a traffic-size label for the play button, a play ping
 * report, a main-thread runner and a saturating long-to-int conversion that the report uses for
 * durations.
 */
package com.tencent.qqlive.mediaad.pause;

import android.os.Looper;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

/**
 * 视频悬停的UI工具类
 */

public class QAdPauseVideoViewUtils {

    /**
     * 获取视频悬停广告 流量按钮上展示的文件大小文案
     *
     * @param fileSize
     * @return
     */
    public static String getTrafficViewFileSize(int fileSize) {
        // Divides the byte count by 1024 once for KB and again for MB, using integer division. For
        // example 3,145,728 becomes 3072 KB and then 3 with the M text, while 1,572,864 becomes
        // 1536 KB and then 1 with the M text.
        int fileSizeUnit = 1024;
        String trafficPlayText;
        int size = fileSize > 0 ? fileSize : 0;
        int transSize = size / fileSizeUnit;
        if (transSize >= fileSizeUnit) {
            transSize /= fileSizeUnit;
            trafficPlayText = StringUtils.getString(R.string.pause_ad_traffic_m_play_text);
        } else {
            // Values under 1 KB, zero and negative sizes all show as 1 with the K text: for
            // example 500 bytes gives 0 KB, which is raised to 1.
            transSize = transSize > 0 ? transSize : 1;
            trafficPlayText = StringUtils.getString(R.string.pause_ad_traffic_k_play_text);
        }
        return transSize + trafficPlayText;
    }

    /**
     * 广告ping 的 上报
     */
    public static void playReport(AdOrderItem adOrderItem, int whichPlay, long totalDurationMs, int reportType) {
        // A null order sends nothing; the duration is clamped before building the report, so very
        // long durations do not wrap to negative.
        if (adOrderItem == null) {
            return;
        }
        QAdPlayReportInfo qAdPlayReportInfo = QAdPlayReportInfo.createPlayInfo(adOrderItem, whichPlay,
                convertLongToInt(totalDurationMs), reportType);
        if (qAdPlayReportInfo != null) {
            qAdPlayReportInfo.sendReport(null);
        }
    }

    /**
     * 在主线程运行Runnable
     *
     * @param runnable 任务
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // On the main thread the task runs synchronously before this returns; from any other
        // thread it is only posted and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            HandlerUtils.post(runnable);
        }
    }


    /**
     * 将 long 转成 int 的大小，如果超出int范围的，则取 对应 int 的 最大值或者最小值
     *
     * @param l
     * @return
     */
    public static int convertLongToInt(long l) {
        // Saturates instead of truncating: 3,000,000,000 gives Integer.MAX_VALUE, whereas a plain
        // cast would give a negative number.
        return l > Integer.MAX_VALUE ? Integer.MAX_VALUE : (l < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) l);
    }
}
