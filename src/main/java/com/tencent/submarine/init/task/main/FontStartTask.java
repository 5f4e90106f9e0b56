/*
 * Keeps the app's downloadable fonts current by fetching the submarine_fonts resource through
 * ResHubManager at launch, on network connects or changes while no font has loaded, and on each
 * return from background. The callback walks the downloaded folder and hands each file to
 * convertFontFileToTypeface. That method records the path in FontSettings and FontHelper, builds a
 * Typeface and notifies observers. FontSettings' font state is the shared success flag: it is set
 * true once a font is applied and false on any download or folder failure, and the network
 * listener reads it to stop reloading. isFontLoading keeps one request in flight at a time.
 */
package com.tencent.submarine.init.task.main;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResCallback;
import com.tencent.rdelivery.reshub.api.IResLoadError;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.font.core.FontHelper;
import com.tencent.submarine.reshub.ResHubLoadOpportunity;
import com.tencent.submarine.reshub.ResHubLoadParam;
import com.tencent.submarine.reshub.ResHubManager;

import app.fontsettings.FontSettings;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 字体下载逻辑
 * 1，冷启动/网络变化/从后台切到前台，下载字体,保存到本地，并下载
 * 2，下载字体
 */
public class FontStartTask extends InitTask {
    private static final String TAG = "FontStartTask";

    private static final String FONT_RESID = "submarine_fonts";

    /**
     * Set when the app goes to background and cleared on the next foreground; since it starts
     * false, the first foreground after launch triggers no second load.
     */
    private boolean appBackground = false;

    /**
     * Guards loadTypefaceFiles against overlapping requests; it is set before each request and
     * cleared first thing in onComplete, whether the download succeeded or failed.
     */
    private final AtomicBoolean isFontLoading = new AtomicBoolean(false);

    private final NetworkMonitor.ConnectivityChangeListener listener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onDisconnected(APN apn) {
        }

        @Override
        public void onConnected(APN apn) {
            QQLiveLog.i(TAG, "onConnected to load");
            // A true font state means a font was applied, so connectivity events stop triggering
            // downloads; after a failure sets it false, the next connect retries.
            if (FontSettings.INSTANCE.getFontState().get()) {
                return;
            }
            loadTypefaceFiles();
        }

        @Override
        public void onConnectivityChanged(APN oldApn, APN currentApn) {
            QQLiveLog.i(TAG, "onChanged to load");
            if (FontSettings.INSTANCE.getFontState().get()) {
                return;
            }
            loadTypefaceFiles();
        }
    };

    public FontStartTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    private void convertFontFileToTypeface(@NonNull String fontFilePath, @NonNull String fontName) {
        // Names are upper-cased before every lookup so the stored key and
        // FontHelper.FontName.valueOf see the same form, e.g. the name regular becomes REGULAR.
        fontName = fontName.toUpperCase();
        // An unchanged path returns before Typeface creation, so a repeated download of the same
        // folder does no extra work.
        if (fontFilePath.equals(FontSettings.INSTANCE.getFontPath(fontName))) {
            QQLiveLog.i(TAG, "this font is already in kv");
            return;
        }
        FontSettings.INSTANCE.setFontPath(fontName, fontFilePath);
        // FontHelper和FontSettings中的file path保持一致
        FontHelper.Companion.get().setFontPath(FontHelper.FontName.valueOf(fontName), fontFilePath);
        QQLiveLog.i(TAG, "setFontPath to FontHelper:" + fontName + " " + fontFilePath);
        long timeNow = System.currentTimeMillis();

        // Observers are notified only when createFileFont yields a Typeface; the logged duration
        // covers creation plus notification.
        Typeface typeface = FontHelper.Companion.get().createFileFont(fontFilePath);
        if (typeface != null) {
            FontHelper.Companion.get().notifyFontLoadObservers(FontHelper.FontName.valueOf(fontName), typeface);
        }
        QQLiveLog.i(TAG, "create typeface and notify duration:" + (System.currentTimeMillis() - timeNow));

        FontSettings.INSTANCE.getFontState().put(true);
    }

    private AppLifeCycleObserver.AppLifeCycle getAppLifeCycle() {
        return new AppLifeCycleObserver.AppLifeCycle() {
            @Override
            public void onAppBackground() {
                super.onAppBackground();
                appBackground = true;
            }

            @Override
            public void onAppForeground() {
                super.onAppForeground();
                if (appBackground) {
                    appBackground = false;
                    loadTypefaceFiles();
                }
            }
        };
    }

    @NonNull
    private NetworkMonitor.ConnectivityChangeListener getConnectivityChangeListener() {
        return listener;
    }

    private void loadTypefaceFiles() {
        if (isFontLoading.get()) {
            QQLiveLog.i(TAG, "isFontLoading won't load");
            return;
        }
        isFontLoading.set(true);
        ResHubLoadParam param = new ResHubLoadParam(FONT_RESID, resCallback,
                ResHubLoadOpportunity.PLAYING);
        ResHubManager.get().loadLatestResource(param);
    }

    /**
     * Declared after listener but, as an instance field, initialised before the constructor
     * returns, so it is set by the time execute starts a load.
     */
    private final IResCallback resCallback = new IResCallback() {
        @Override
        public void onComplete(boolean success, @Nullable IRes res, @NonNull IResLoadError error) {
            isFontLoading.set(false);
            QQLiveLog.i(TAG, "load font complete:" + error.code() + " " + success);
            if (success && res != null) {
                String folderPath = res.getLocalPath();
                QQLiveLog.i(TAG, "folderPath:" + folderPath);

                File fontDirectory = new File(folderPath);
                if (!fontDirectory.exists()) {
                    FontSettings.INSTANCE.getFontState().put(false);
                    QQLiveLog.i(TAG, "directory not exists");
                    return;
                }

                File[] fontFiles = fontDirectory.listFiles();
                // A null listFiles result or an empty folder counts as failure and sets font state
                // false; files with an empty path or name are skipped, and if all are skipped the
                // state is left as it was.
                if (fontFiles != null && fontFiles.length > 0) {
                    for (File fontFile : fontFiles) {
                        String filePath = fontFile.getAbsolutePath();
                        if (StringUtils.isEmpty(filePath)) {
                            continue;
                        }
                        String fontName = FileUtil.getFileName(filePath);
                        if (StringUtils.isEmpty(fontName)) {
                            continue;
                        }
                        convertFontFileToTypeface(filePath, fontName);
                    }
                } else {
                    FontSettings.INSTANCE.getFontState().put(false);
                    QQLiveLog.i(TAG, "fontFiles not exist");
                }
            } else {
                FontSettings.INSTANCE.getFontState().put(false);
                QQLiveLog.e(TAG, "load font failed:" + error.message());
            }
        }

        @Override
        public void onProgress(float progress) {
            QQLiveLog.i(TAG, "load font progress:" + progress);
        }
    };

    @Override
    public boolean execute() {
        // 检查字体是否更新
        loadTypefaceFiles();
        // Observers are registered after the first load starts; a connectivity callback that fires
        // while that request is in flight is dropped by the isFontLoading check.
        AppLifeCycleObserver.getInstance().registerObserver(getAppLifeCycle());
        NetworkMonitor.getInstance().register(getConnectivityChangeListener());
        return true;
    }
}
