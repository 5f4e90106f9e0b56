/*
 * Wires the download stack at startup. init registers a task factory with DownloadImplModule that
 * decides between P2P and system downloads and builds the matching Task. initCallbacks then
 * installs the URL key resolver, the storage reserve and executor, the APK record listener and the
 * carrier-state listener. In test mode debugDownloadType overrides the downloader choice, and
 * trace markers bracket init.
 */
package com.tencent.videolite.android.download;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.videolite.android.apkmanager.ApkListener;
import com.tencent.videolite.android.apkmanager.ApkManager;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.business.protocol.download.RangeDownloadRequest;
import com.tencent.videolite.android.carrier.CarrierStateManager;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.download.http.HttpTask;
import com.tencent.videolite.android.download.system.SystemTask;
import com.tencent.videolite.android.download.task.Task;
import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.url.UrlResolver;
import com.tencent.videolite.android.downloadimpl.DownloadImplModule;
import com.tencent.videolite.android.downloadimpl.task.P2pTask;
import com.tencent.videolite.android.downloadimpl.v2.DownloadInitializer;
import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.storage.StorageRegistry;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.task.ExecutorProvider;

import java.util.concurrent.Executor;

public class DownloadHelper {
    /**
     * Read on every check, so a change affects the next decision without re-init: 1 forces P2P, 2
     * forces system, 3 turns both off, and 0 or any other value uses the normal rules.
     */
    public static KvIntValue debugDownloadType = new KvIntValue("kv_debug_download_type", 0);

    public static void init(final Context context) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "DownloadHelper.init()", "init()");
        }
        DownloadImplModule.init(context, new DownloadImplModule.TaskFactory() {

            // System downloads are offered only in test mode with debugDownloadType 2; outside
            // test mode this is always false.
            @Override
            public boolean isSystemSupported() {
                if (AppGlobals.isTestMode()) {

                    switch (debugDownloadType.get()) {
                        case 0:
                            return false;
                        case 1:
                            return false;
                        case 2:
                            return true;
                        case 3:
                            return false;
                        default:
                            return false;
                    }
                } else {
                    return false;
                }
            }

            // Outside test mode only the proxy checks decide; in test mode the debug type may
            // force P2P on or off.
            @Override
            public boolean isP2pSupported(String url) {
                if (AppGlobals.isTestMode()) {
                    return canDownloadByType(url);
                } else {
                    return canDownloadByP2p(url);
                }
            }

            // The shared proxy listener is registered when the first P2P task is built, before
            // that task can be started.
            @Override
            public Task createP2pTask(P2pTask taskInfo) {
                P2pListenerRegistry.register();
                return new P2pDownloadTask(taskInfo);
            }

            @Override
            public Task createSystemTask(com.tencent.videolite.android.downloadimpl.task.SystemTask taskInfo) {
                return new SystemTask(taskInfo);
            }

            @Override
            public Task createHttpTask(com.tencent.videolite.android.downloadimpl.task.HttpTask taskInfo) {
                return new HttpTask(taskInfo);
            }

        });
        initCallbacks();
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "DownloadHelper.init()", "init()");
        }
    }

    /**
     * P2P needs the proxy present, a non-HTTPS URL and an initialised proxy, so an https URL
     * returns false even when the proxy is ready.
     */
    private static boolean canDownloadByP2p(String url) {
        if (!TVKDownloadProxy.isP2PExist()) {
            return false;
        }
        if (URLUtil.isHttpsUrl(url)) {
            return false;
        } else {
            // 可以用P2P下载
            return TVKDownloadProxy.isInit();
        }
    }

    /**
     * 1 allows P2P even for HTTPS or an absent proxy, 2 and 3 refuse it, and 0 or unknown values
     * fall back to canDownloadByP2p.
     */
    private static boolean canDownloadByType(String url) {
        switch (debugDownloadType.get()) {
            case 0:
                return canDownloadByP2p(url);
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
            default:
                return canDownloadByP2p(url);
        }
    }

    /**
     * Unknown values get the same label as 0.
     */
    public static String getDownloadTypeDesc() {
        switch (debugDownloadType.get()) {
            case 0:
                return "下载类型:[默认]";
            case 1:
                return "下载类型:[P2P]";
            case 2:
                return "下载类型:[系统]";
            case 3:
                return "下载类型:[OKHttp]";
            default:
                return "下载类型:[默认]";
        }
    }

    private static void initCallbacks() {
        // Null params or an empty URL collapse to the key "none". APK downloads key by package
        // name, so one package fetched from different URLs shares a key. All other downloads key
        // by URL.
        DownloadInitializer.initialize(RangeDownloadRequest.class, new UrlResolver() {
            @Override
            public String getKey(DownloadParams params) {
                if (params == null || TextUtils.isEmpty(params.downloadUrl())) {
                    return "none";
                }

                if (params instanceof ApkDownloadParams) {
                    return ((ApkDownloadParams) params).pkgName();
                }

                return params.downloadUrl();
            }
        });
        StorageRegistry.install(new StorageRegistry.ReservedSizeProvider() {
            @Override
            public long getReservedSize() {
                // 256 * 1024 * 1024 = 268,435,456 bytes (256 MiB) kept in reserve.
                return 256 * 1024 * 1024;
            }
        }, new ExecutorProvider() {
            @Override
            public void post(Runnable task) {
                // Posted work runs on ThreadManager2's shared executor.
                ThreadManager2.getInstance().execute(task);
            }

            @Override
            public Executor getExecutor(int type) {
                return null;
            }

            @Override
            public void postDelayed(Runnable task, long delay) {

            }

            @Override
            public void removeCallbacks(Runnable task) {

            }
        });

        ApkManager.init();
        ApkManager.setListener(new ApkListener() {
            // APK record events reach the ad service handler as 1 for created, 2 for updated and 3
            // for removed, with the record key; null records are dropped.
            @Override
            public void onTaskCreated(ApkRecord record) {
                if (record != null) {
                    AdEnvironment.getServiceHandler().onDownloadDBOperateChange(1, record.key);
                }
            }

            @Override
            public void onTaskUpdated(ApkRecord record) {
                if (record != null) {
                    AdEnvironment.getServiceHandler().onDownloadDBOperateChange(2, record.key);
                }
            }

            @Override
            public void onTaskRemoved(ApkRecord record) {
                if (record != null) {
                    AdEnvironment.getServiceHandler().onDownloadDBOperateChange(3, record.key);
                }
            }
        });

        CarrierStateManager.getInstance().addListener(new CarrierStateManager.StateListener() {
            @Override
            public void onCarrierStateChanged(KcState state) {

                // ENABLE calls setWifiOnly(true) and every other state calls setWifiOnly(false).
                DownloadV2Module.setWifiOnly(state == KcState.ENABLE);
            }
        });
    }
}
