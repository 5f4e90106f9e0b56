/*
 * Coordinates dynamic ad templates through a lazily created singleton. init builds a splash cache
 * and a feed cache, the load methods read splash templates from disk into memory, and
 * downLoadTemplate fetches newer ones from the server. A download sends one request carrying each
 * ad type's stored update time, registers three callbacks on it, and blocks the calling thread on
 * a CountDownLatch for up to 20 seconds. The splash and feed callbacks pass the response to their
 * caches, turn each cache stage into Listener events tagged with the ad type, and count the latch
 * down on the cache's onFinish. Afterwards all listeners are dropped.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateRequest;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;
import com.tencent.qqlive.qadsplash.dynamic.data.QADTemplateRequest;
import com.tencent.qqlive.qadsplash.dynamic.data.QAdDRSplashTemplateUpdateObservable;
import com.tencent.qqlive.qadsplash.dynamic.report.QAdTemplateFunnelListener;
import com.tencent.qqlive.qadstorage.QAdDRTemplateUpdateInfoStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class QAdTemplateManager {

    private static final String TAG = "QAdTemplateManager";

    /**
     * Created in init; the load methods and getVIGXTemplateModel use it without a null check, so
     * init must run before them.
     */
    private IVIGXTemplateCache mSplashCache;

    /**
     * Within this class the feed cache is only written to, through the download callback, and
     * never read.
     */
    private QAdHippyTemplateCache mFeedCache;

    private QAdTemplateFunnelListener mQAdTemplateFunnelListener;

    /**
     * Observers of the download stages; cleared at the start of each download and again after its
     * wait.
     */
    private ListenerMgr<Listener> mListenerMgr = new ListenerMgr<>();

    /**
     * Set by init and returned by getDrID; null until init runs.
     */
    private String appLaunchID;

    /**
     * volatile so that the double-checked getInstance hands other threads a fully built instance.
     */
    private volatile static QAdTemplateManager sInstance;

    /**
     * Replaced by each download with one count per requested ad type; the onFinish callbacks of
     * both caches count it down.
     */
    private CountDownLatch mCountDownLatch;

    public interface Listener {

        void onTemplateInfoRequestBegin();
        void onTemplateInfoRequestEnd(Result result);

        void onCDNDownLoadBegin(String adType, long resId);
        void onCDNDownLoadEnd(String adType, long resId, Result result);

        void onUnzipBegin(String adType, long resId);
        void onUnzipEnd(String adType, long resId, Result result);

        void onStoreEnd(String adType, long resId, Result result);

        /**
         * Outcome of one stage. extra holds the cache's message for download and unzip, the error
         * code as a string for a failed request, or an empty string for store end.
         */
        class Result {
            public boolean isSuccess;
            public Object extra;

            public Result(boolean isSuccess, Object extra) {
                this.isSuccess = isSuccess;
                this.extra = extra;
            }
        }
    }

    private QAdTemplateManager() {

    }

    public static QAdTemplateManager getInstance() {
        if (sInstance == null) {
            synchronized (QAdTemplateManager.class) {
                if (sInstance == null) {
                    sInstance = new QAdTemplateManager();
                }
            }
        }
        return sInstance;
    }

    public String getDrID() {
        return appLaunchID;
    }

    /**
     * 初始化工作
     */
    public synchronized void init(Context context, String appLaunchID) {
        this.appLaunchID = appLaunchID;
        CacheFileUtil.initRootPath(context); // 初始化根目录
        if (mSplashCache == null) {
            mSplashCache = new QAdVIGXTemplateCache(); // 初始化mSplashCache
        }

        if (mFeedCache == null) {
            mFeedCache = new QAdHippyTemplateCache(); // 初始化mFeedCache
        }
    }

    /**
     * 从本地文件系统加载动态模版
     * 异步方法
     */
    public void loadVIGXTemplateFromDiskAsync(@QAdTemplateAdType.DRAdType final String adType) {
        // The observable is notified in finally, so anything waiting learns the disk read ended
        // even when loading throws.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QAdLog.d(TAG, "QAdTemplateManager preload splash template");
                try {
                    getInstance().loadVIGXTemplateFromDisk(adType);
                } catch (Exception e) {
                    QAdLog.e(TAG, e, e.getMessage());
                } finally {
                    QAdDRSplashTemplateUpdateObservable.getInstance().notifyReadSplashAllDiskFinish();
                }
            }
        });
    }

    /**
     * 同步加载动态模版到内存
     */
    private void loadVIGXTemplateFromDisk(@QAdTemplateAdType.DRAdType String adType) {
        // The returned list is dropped; only the call's effect on the splash cache matters here.
        mSplashCache.loadData(adType);
    }

    /**
     * 获取开屏/浮层/Feed的动态模版
     */
    public VIGXTemplateModel getVIGXTemplateModel(@QAdTemplateAdType.DRAdType String adType,
                                                  final long resId) {
        // resId is passed as the second argument of loadData, which the interface names
        // updateTime.
        return mSplashCache.loadData(adType, resId);
    }

    /**
     * A listener added before a download is removed by that download's opening clear; one added
     * while a download runs receives its events until release.
     */
    public void register(Listener listener) {
        mListenerMgr.register(listener);
    }

    private void release() {
        mListenerMgr.clear();
        mQAdTemplateFunnelListener = null;
    }

    public void downLoadTemplate(final ArrayList<String> adTypeList) {

        // Drops observers from any earlier call, including a funnel listener left by a call with
        // an empty list, which never reaches release.
        mListenerMgr.clear();

        int requestID = QAdRequestHelper.createRequestId();

        mQAdTemplateFunnelListener = new QAdTemplateFunnelListener(requestID, adTypeList);

        // 添加上报逻辑
        mListenerMgr.register(mQAdTemplateFunnelListener);

        QAdLog.i(TAG, "loadTemplate, adTypes=" + adTypeList + ", size=" + (adTypeList != null ? adTypeList.size() : 0));
        // A null or empty list sends nothing and leaves the new funnel listener registered until
        // the next call.
        if (adTypeList != null && adTypeList.size() > 0) {
            mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                @Override
                public void onNotify(Listener observer) {
                    observer.onTemplateInfoRequestBegin();
                }
            });

            AdTemplateRequest request = new AdTemplateRequest();
            ArrayList<AdTemplateUpdateInfo> updateInfos = new ArrayList<>();
            // Example: for splash and feed types the count is 2. The splash callback counts down
            // on each onFinish, and the feed cache calls onFinish once per feed group, or once
            // when none is present.
            mCountDownLatch = new CountDownLatch(adTypeList.size());
            for (String adType : adTypeList) {
                AdTemplateUpdateInfo info = new AdTemplateUpdateInfo();
                info.adType = adType;
                // -1 is sent for a type with no saved time; the feed cache saves its time under
                // "feedTemplate" only after a fully successful group.
                info.updateTime = QAdDRTemplateUpdateInfoStorage.getLong(adType, -1L);
                updateInfos.add(info);
            }
            request.updateInfos = updateInfos;
            request.updateFull = false;

            QADTemplateRequest qadTemplateRequest = new QADTemplateRequest<AdTemplateResponse>(requestID);
            // All three callbacks receive the same response. The first only reports the end of the
            // request; the other two start the disk writes.
            qadTemplateRequest.registerListener(new TemplateRequestCallback());
            qadTemplateRequest.registerListener(new SplashTemplateDownloadCallback(requestID));
            qadTemplateRequest.registerListener(new FeedTemplateDownloadCallback(requestID));
            qadTemplateRequest.sendRequest(request);

            try {
                // Blocks the caller for up to 20 seconds. On a failed request neither download
                // callback counts down, so the wait ends only at the timeout. The boolean result
                // is ignored, so a timeout and a full finish are handled the same way.
                mCountDownLatch.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Runs after a timeout or an interruption too, so stage events that arrive later
                // reach no listener.
                release();
            }
        }
    }

    /**
     * Keeps the blocking wait of downLoadTemplate off the caller's thread.
     */
    public void downLoadTemplateAsync(final ArrayList<String> adTypeList) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                downLoadTemplate(adTypeList);
            }
        });
    }

    /**
     * Reports only the end of the server request; a failure passes the error code as a decimal
     * string in extra.
     */
    public class TemplateRequestCallback implements QADTemplateRequest.Callback<AdTemplateResponse>{


        @Override
        public void onLoadSuccess(AdTemplateResponse response) {
            final Listener.Result result = new Listener.Result(true, null);
            mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                @Override
                public void onNotify(Listener observer) {
                    observer.onTemplateInfoRequestEnd(result);
                }
            });
        }

        @Override
        public void onLoadFail(int errorCode) {
            final Listener.Result result = new Listener.Result(false, Integer.toString(errorCode));
            mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                @Override
                public void onNotify(Listener observer) {
                    observer.onTemplateInfoRequestEnd(result);
                }
            });
        }
    }

    /**
     * Bridges the splash cache's per-element stages to Listener events tagged "splashTemplate";
     * its onFinish releases one latch count.
     */
    public class SplashTemplateDownloadCallback implements QADTemplateRequest.Callback<AdTemplateResponse> {
        private static final String TAG = "SplashTemplateDownloadCallback";
        private int                 mRequestID;

        @Override
        public void onLoadSuccess(AdTemplateResponse response) {
            QAdLog.i(TAG, "onLoadSuccess");
            mSplashCache.updateDiskCacheASync(mRequestID, response, new ITemplateCache.Listener() {
                @Override
                public void onCDNDownLoadEnd(final long id, boolean isSucc, Object message) {
                    QAdLog.d(TAG, "onCDNDownLoadEnd, id=" + id);
                    final Listener.Result result = new Listener.Result(isSucc, message);
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onCDNDownLoadEnd("splashTemplate", id, result);
                        }
                    });
                }

                @Override
                public void onUnzipStart(final long id) {
                    QAdLog.d(TAG, "onUnzipStart, id=" + id);
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onUnzipBegin("splashTemplate", id);
                        }
                    });
                }

                @Override
                public void onStoreEnd(final long id, boolean isSucc) {
                    QAdLog.d(TAG, "onStoreEnd, id=" + id);
                    // Store end always carries an empty string as extra, while download and unzip
                    // results pass on the cache's message.
                    final Listener.Result result = new Listener.Result(isSucc, "");
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onStoreEnd("splashTemplate", id, result);
                        }
                    });
                }

                @Override
                public void onCDNDownLoadStart(final long id) {
                    QAdLog.d(TAG, "onCDNDownLoadStart, id=" + id);
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onCDNDownLoadBegin("splashTemplate", id);
                        }
                    });
                }

                @Override
                public void onUnzipEnd(final long id, boolean isSucc, Object message) {
                    QAdLog.d(TAG, "onUnzipEnd, id=" + id);
                    final Listener.Result result = new Listener.Result(isSucc, message);
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onUnzipEnd("splashTemplate", id, result);
                        }
                    });
                }

                @Override
                public void onFinish(boolean isSucc, String errorCode) {
                    QAdLog.d(TAG, "onStoreEnd, success=" + isSucc);
                    // Counts down whether or not the cache succeeded, so a failed splash write
                    // does not keep the download waiting.
                    mCountDownLatch.countDown();
                }
            });
        }

        @Override
        public void onLoadFail(int errorCode) {
            QAdLog.e(TAG, "onLoadFail, errorCode=" + errorCode);

        }

        public SplashTemplateDownloadCallback(int mRequestID) {
            this.mRequestID = mRequestID;
        }
    }

    /**
     * Bridges the feed cache's stages to Listener events tagged "feedTemplate", in the same way as
     * the splash callback.
     */
    public class FeedTemplateDownloadCallback implements QADTemplateRequest.Callback<AdTemplateResponse> {
        private static final String TAG = "FeedTemplateDownloadCallback";
        private int                 mRequestID;

        @Override
        public void onLoadSuccess(AdTemplateResponse response) {
            QAdLog.i(TAG, "onLoadSuccess");
            mFeedCache.updateDiskCacheASync(mRequestID, response, new ITemplateCache.Listener() {
                @Override
                public void onCDNDownLoadEnd(final long id, boolean isSucc, Object message) {
                    QAdLog.d(TAG, "onCDNDownLoadEnd, id=" + id);
                    final Listener.Result result = new Listener.Result(isSucc, message);
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onCDNDownLoadEnd("feedTemplate", id, result);
                        }
                    });
                }

                @Override
                public void onUnzipStart(final long id) {
                    QAdLog.d(TAG, "onUnzipStart, id=" + id);
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onUnzipBegin("feedTemplate", id);
                        }
                    });
                }

                @Override
                public void onStoreEnd(final long id, boolean isSucc) {
                    QAdLog.d(TAG, "onStoreEnd, id=" + id);
                    final Listener.Result result = new Listener.Result(isSucc, "");
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onStoreEnd("feedTemplate", id, result);
                        }
                    });
                }

                @Override
                public void onCDNDownLoadStart(final long id) {
                    QAdLog.d(TAG, "onCDNDownLoadStart, id=" + id);
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onCDNDownLoadBegin("feedTemplate", id);
                        }
                    });
                }

                @Override
                public void onUnzipEnd(final long id, boolean isSucc, Object message) {
                    QAdLog.d(TAG, "onUnzipEnd, id=" + id);
                    final Listener.Result result = new Listener.Result(isSucc, message);
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>() {
                        @Override
                        public void onNotify(Listener observer) {
                            observer.onUnzipEnd("feedTemplate", id, result);
                        }
                    });
                }

                @Override
                public void onFinish(boolean isSucc, String errorCode) {
                    // Called once per feed group, so a response with several feed groups can use
                    // up more than one latch count.
                    mCountDownLatch.countDown();
                    QAdLog.d(TAG, "onFinish, success=" + isSucc);
                }
            });
        }

        @Override
        public void onLoadFail(int errorCode) {
            // As with the splash callback, a failed request only logs and the latch is left for
            // the timeout.
            QAdLog.e(TAG, "onLoadFail, errorCode=" + errorCode);
        }

        public FeedTemplateDownloadCallback(int mRequestID) {
            this.mRequestID = mRequestID;
        }
    }
}
