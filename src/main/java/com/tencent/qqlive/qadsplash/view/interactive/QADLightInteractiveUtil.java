/*
 * Acts as the single entry point for splash interactions. createLightInteractive validates the
 * loader's order chain, builds the first interaction type whose effect() matches, and sets its
 * launch type, marks an interaction as showing, and starts preloading the egg page. Preloading
 * unzips the order's H5 zip on an IO thread into a directory next to the downloaded file. After a
 * successful unzip it preloads the egg WebView on the UI thread with index.html from that
 * directory, using the context kept in a static weak reference. The readiness checks combine
 * "downloaded file exists" with "egg WebView exists".
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tencent.qqlive.ona.protocol.jce.SplashAdLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadcommon.interactive.toolbox.EasterEggHelper;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.h5.QADH5Manager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.interactive.rain.QAdRedRainHelper;
import com.tencent.qqlive.qadsplash.view.interactive.rain.QAdRedRainRainInteractive;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.lang.ref.WeakReference;

// 开屏互动统一入口
public class QADLightInteractiveUtil {

    private static final String TAG = "QADLightInteractiveUtil";
    /**
     * Holds the context from the most recent preloadEggPage call; each call overwrites it. The
     * UI-thread step gets null if that context has been collected.
     */
    private static WeakReference<Context> mWeakContext;


    /**
     * Checks each link from the loader down to lightInteractionItem, so createLightInteractive can
     * dereference the chain safely.
     */
    private static boolean checkLightInteraction(FrameLayout parentLayout, QADSplashAdLoader loader) {
        if (parentLayout == null
                || loader == null
                || loader.getOrder() == null
                || loader.getOrder().splashAdOrderInfo == null
                || loader.getOrder().splashAdOrderInfo.lightInteractionItem == null) {
            return false;
        }
        return true;
    }

    public static boolean checkLightInteractionADH5Ready(SplashAdOrderInfo info) {
        String url = getLightInteractionADH5Url(info);
        // For types without a zip URL, the URL is an empty string, and the result depends on how
        // QADH5Manager treats it.
        return QADH5Manager.get().isFileExists(url);
    }

    public static boolean checkLightInteractionEggReady(SplashAdOrderInfo info) {
        return checkLightInteractionADH5Ready(info) && EasterEggHelper.getEasterEggWebView() != null;
    }

    public static QADLightInteractive createLightInteractive(int launchType, FrameLayout parentLayout, QADSplashAdLoader loader) {
        if (!checkLightInteraction(parentLayout, loader)) {
            return null;
        }

        //每次重新创建新的view
        SplashAdOrderInfo info = loader.getOrder().splashAdOrderInfo;
        int interactionType = getLightInteractionADType(info);

        QAdLog.i(TAG, "checkLightInteractionItem, type: " + interactionType);

        QADLightInteractive lightInteractive = null;

        // The first matching effect() wins, so the order of these checks decides the type when an
        // order could match several.
        if (GyrosLightInteractive.effect(info)) {//重力感应
            lightInteractive = new GyrosLightInteractive(parentLayout, loader);
        } else if (ShakeLightInteractive.effect(info)) { // 摇一摇
            // Only the shake type records online cost time, keyed by the order's adid.
            OVBSplashDevReport.reportOnlineCostTime(launchType, "111_shake_oid", loader.getOrder().adid);
            lightInteractive = new ShakeLightInteractive(parentLayout, loader);
        } else if (DoubleElevenLightInteractive.effect(info)) {//双11
            lightInteractive = new DoubleElevenLightInteractive(parentLayout, loader);
        } else if (LongClickLightInteractive.effect(info)) { // 长按互动
            lightInteractive = new LongClickLightInteractive(parentLayout, loader);
        } else if (SlideLightInteractive.effect(info)) { // 上滑互动
            lightInteractive = new SlideLightInteractive(parentLayout, loader);
        } else if (QAdRedRainHelper.effect(info)) {//红包雨
            lightInteractive = new QAdRedRainRainInteractive(parentLayout, loader);
        } else if (WordCupSlideInteractive.effect(info)) {//体育上滑挑战
        	lightInteractive = new WordCupSlideInteractive(parentLayout, loader);
        } else if (ScrollLightInteractive.effect(info)) {//滚动互动
            lightInteractive = new ScrollLightInteractive(parentLayout, loader);
        } else if (WorldCupSlopeSlideInteractive.effect(info)) {//世界杯倾斜上滑互动
            lightInteractive = new WorldCupSlopeSlideInteractive(parentLayout, loader);
        } else if (SlideScrollLightInteractive.effect(info)) {//上滑滚动互动
            lightInteractive = new SlideScrollLightInteractive(parentLayout, loader);
        } else if (SlideShakeLightInteractive.effect(info)) {//上滑摇一摇交互
            lightInteractive = new SlideShakeLightInteractive(parentLayout, loader);
        } else if (SlopeCardInteractive.effect(info)) {//倾斜卡片互动
            lightInteractive = new SlopeCardInteractive(parentLayout, loader);
        }

        // When no type matches, null is returned and nothing is preloaded or marked as showing.
        if (lightInteractive != null) {
            // 预加载开屏彩蛋页
            preloadEggPage(parentLayout.getContext(), info);
            lightInteractive.setLaunchType(launchType);
            QADSplashHelper.setIsShowingInteractive(true);
        }
        return lightInteractive;
    }

    public static String getLightInteractionADH5Path(SplashAdOrderInfo info) {
        String url = getLightInteractionADH5Url(info);
        String fileName = QADH5Manager.get().getFileName(SplashUtils.toMd5(url));
        String unZipPath = getUnZipLightInteractionADH5Path(fileName);
        return "file://" + unZipPath + "index.html";
    }

    public static String getLightInteractionADH5Url(SplashAdOrderInfo info) {
        String url = "";

        // Only the gyroscope, shake, double-eleven (shares shakeItem), long-click and slide types
        // supply a URL, checked in the same order as creation; every other type falls through to
        // "".
        if (GyrosLightInteractive.effect(info)) {
            return info.lightInteractionItem.gyroscopeItem.zipUrlStr;
        } else if (ShakeLightInteractive.effect(info) || DoubleElevenLightInteractive.effect(info)) {
            return info.lightInteractionItem.shakeItem.commonItem.zipUrlStr;
        } else if (LongClickLightInteractive.effect(info)) {
            return info.lightInteractionItem.longClickItem.commonItem.zipUrlStr;
        } else if (SlideLightInteractive.effect(info)) {
            return info.lightInteractionItem.slideItem.commonItem.zipUrlStr;
        }

        return url;
    }

    public static int getLightInteractionADType(SplashAdOrderInfo info) {
        if (info != null) {
            SplashAdLightInteractionItem lightInteractionItem = info.lightInteractionItem;
            if (lightInteractionItem != null) {
                return lightInteractionItem.lightInteractionType;
            }
        }
        // Returns 0 when the order or its item is missing; isLightInteractionAD treats type 0 as
        // "no interaction".
        return 0;
    }

    /**
     * 获取开屏互动的解压后的路径
     * @param filePath 压缩包路径
     * @return 去掉扩展名并以分隔符结尾的目录路径
     */
    public static String getUnZipLightInteractionADH5Path(String filePath) {
        if (filePath == null) {
            return "";
        }
        // Cuts at the last dot anywhere in the string. The index > 0 test keeps a string that has
        // no dot, or only a leading dot, whole, so "/a/xyz.zip" gives "/a/xyz/".
        int index = filePath.lastIndexOf(".");
        if (index > 0) {
            String path = filePath.substring(0, index);
            return path + File.separator;
        }
        return filePath + File.separator;
    }

    public static boolean isLightInteractionAD(SplashAdOrderInfo info) {
        if (info == null) {
            return false;
        }

        return (info.lightInteractionItem != null && info.lightInteractionItem.lightInteractionType != 0);
    }

    private static void preloadEggPage(Context context,SplashAdOrderInfo orderInfo){
        // The context is stored before the IO task starts, so the later UI-thread step can read
        // it.
        mWeakContext = new WeakReference<>(context);
        // The unzip does file IO, so it runs off the main thread; createLightInteractive returns
        // without waiting.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                preloadEggPageSync(orderInfo);
            }
        });
    }

    /**
     * 开屏彩蛋预加载入口：先解压彩蛋H5资源，解压成功后在主线程预加载WebView，
     * 返回解压是否成功
     */
    public static boolean preloadEggPageSync(SplashAdOrderInfo orderInfo){
        QAdLog.i(TAG,"preloadEggPage start");
        boolean isSuccess = unZipLightInteractionADH5(orderInfo);
        QAdLog.i(TAG,"preloadEggPage unZip end, isSuccess:"+isSuccess);
        // The WebView is preloaded only when extraction succeeded, so the page never loads from a
        // missing directory.
        if(isSuccess){
            preloadEggPageWeb(orderInfo);
        }
        return isSuccess;
    }

    private static void preloadEggPageWeb(SplashAdOrderInfo orderInfo){
        // 在主线程中执行
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG,"preloadEggPage initWebView start");
                Context context = null;
                if(mWeakContext != null){
                    context = mWeakContext.get();
                }
                // The context passed here may be null if it was never set or has been collected.
                EasterEggHelper.preLoadEasterEggWeb(context, getLightInteractionADH5Path(orderInfo));
                QAdLog.i(TAG,"preloadEggPage initWebView end");
            }
        });

    }

    /**
     * Class-level synchronized, so concurrent callers such as several preload tasks cannot delete
     * and extract the same directory at once.
     */
    public static synchronized boolean unZipLightInteractionADH5(SplashAdOrderInfo info) {
        if (!isLightInteractionAD(info)) {
            return false;
        }
        // Fails early when the downloaded zip is not present for this order's URL.
        if (!checkLightInteractionADH5Ready(info)) {
            return false;
        }


        boolean isSuccess = false;
        String url = getLightInteractionADH5Url(info);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String fileName = QADH5Manager.get().getFileName(SplashUtils.toMd5(url));
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String unZipPath = getUnZipLightInteractionADH5Path(fileName);
        try {
            File unZipFile = new File(unZipPath);
            // Deletes any previous extraction first so stale files do not mix with the new ones,
            // then unzips the downloaded file into that directory.
            AdCoreUtils.deleteFile(unZipFile);
            AdCoreUtils.unZipFile(fileName, unZipFile);
            isSuccess = true;
        } catch (Exception e) {
            QAdLog.e(TAG, "unZipLightInteractionADH5Ready failed! e = " + e.getMessage());
        }
        return isSuccess;
    }
}
