/*
 * Base loader that ties a feed ad model to a handler supplied by the caller. The constructor
 * builds the model through the subclass's createModel, wraps the handler in a listener that holds
 * it weakly, and registers that listener on the model for server results. Callers run init with
 * parameters first, then call tryLoad as the feed moves. tryLoad polls the model for an order it
 * already holds and hands that order to the handler, then lets the model decide whether to request
 * more. A forbid flag stops both network paths but not polling. In debug builds init,
 * loadAdFromNet, tryLoad, destroy and the forbid setter throw when called off the main thread.
 */
package com.tencent.qadsdk.indad;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.indad.model.IQADFeedAdModel;
import com.tencent.qadsdk.indad.model.IQADFeedAdRequestListener;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class AbsQADFeedAdLoadManager implements IQADFeedAdLoader {

    public static final String IS_IND_AD_MODE = "isIndAdMode"; //是否是独立广告流模式


    @NonNull
    public IQADIndFeedAdHandler mHandler;
    public QADFeedAdLoadListener mLoadListener;
    @NonNull
    public IQADFeedAdModel<QADFeedOrderInfoHolder, ADFeedListIndResponse> mModel;

    /**
     * When true, loadAdFromNet and tryLoadAdFromNet return before reaching the model, but
     * tryLoadAvailableAd still hands out orders the model already holds.
     */
    private boolean mForbidPullFromServer;

    public AbsQADFeedAdLoadManager(@NonNull String qadOriginPageId, @NonNull IQADFeedPullRequestStrategy.Type type,
                                   @NonNull IQADIndFeedAdHandler iqadIndFeedAdHandler) {
        this.mHandler = iqadIndFeedAdHandler;
        // createModel is an overridable method called from the base constructor, so it runs before
        // any subclass field initializers. The shown subclasses use only the two arguments.
        this.mModel = createModel(type, qadOriginPageId);
        // The listener holds the handler only weakly, while mHandler above keeps a strong
        // reference for as long as this manager is reachable.
        mLoadListener = new QADFeedAdLoadListener(this.mHandler);
        mModel.setResultListener(mLoadListener);
    }

    public abstract IQADFeedAdModel createModel(@NonNull IQADFeedPullRequestStrategy.Type type, String qadOriginPageId);

    public void setIfShouldForbidPullFromServer(boolean forbidPullFromServer) {
        if (QADUtilsConfig.isDebug()) {
            throwIfNotMainThread();
        }
        QAdLog.i("QADIndependentFlowWatchDog", "setIfShouldForbidPullFromServer forbid: " + forbidPullFromServer);
        mForbidPullFromServer = forbidPullFromServer;
    }

    /**
     * Callers invoke this only when QADUtilsConfig.isDebug() is true, so release builds never run
     * the thread check.
     */
    public void throwIfNotMainThread() {
        if (!Utils.isInMainThread()) {
            throw new SecurityException("should be in main thread");
        }
    }

    @MainThread
    public void init(Map<String, Object> loadParams) {
        if (QADUtilsConfig.isDebug()) {
            throwIfNotMainThread();
        }
        mModel.init(loadParams);
    }

    @MainThread
    public void loadAdFromNet(boolean manuallyRefresh) {
        if (QADUtilsConfig.isDebug()) {
            throwIfNotMainThread();
        }
        if (mForbidPullFromServer) {
            QAdLog.i("QADIndependentFlowWatchDog", "loadAdFromNet: forbid");
            return;
        }
        // Unlike tryLoadAdFromNet, this sends the request unconditionally through sendAdRequest,
        // with no position for the model to judge against.
        mModel.sendAdRequest(manuallyRefresh);
    }

    @MainThread
    @Override
    public void tryLoad(int position, Object data, DataType dataType, int maxPullRange, boolean manuallyRefresh) {
        if (QADUtilsConfig.isDebug()) {
            throwIfNotMainThread();
        }
        // When the visible item is itself an ad, this returns without polling and without any
        // network request.
        if (DataType.AD == dataType) {
            return;
        }
        // Order matters: an order the model already holds is delivered before the model considers
        // sending a new request for this position.
        tryLoadAvailableAd(position, data, maxPullRange);
        tryLoadAdFromNet(position, manuallyRefresh);
    }

    public void tryLoadAdFromNet(int position, boolean manuallyRefresh) {
        if (mForbidPullFromServer) {
            QAdLog.i("QADIndependentFlowWatchDog", "tryLoadAdFromNet: forbid");
            return;
        }
        mModel.maybeSendAdRequest(position, manuallyRefresh);
    }

    @MainThread
    @Override
    public void destroy() {
        if (QADUtilsConfig.isDebug()) {
            throwIfNotMainThread();
        }
        // This only drops the manager's own reference to the listener. The model, which received
        // it through setResultListener, is destroyed next.
        this.mLoadListener = null;
        mModel.destroy();
    }


    @MainThread
    @Override
    public void tryLoadAvailableAd(int position, Object data, int maxPullRange) {
        // A null result means the model has nothing to offer for this position, and the handler is
        // not called.
        QADFeedOrderInfoHolder qadFeedOrderInfoHolder = mModel.pollAvailableOrderInfo(position, data, maxPullRange);
        if (qadFeedOrderInfoHolder != null) {
            // 回调通知调用方广告可用
            mHandler.handleFeedAd(qadFeedOrderInfoHolder);
        }
    }


    /**
     * Static, so it holds no implicit reference to the manager. Results reach the handler only
     * while the weak reference still resolves, and are silently dropped otherwise.
     */
    public static class QADFeedAdLoadListener implements IQADFeedAdRequestListener<ADFeedListIndResponse> {

        private WeakReference<IQADIndFeedAdHandler> mOuterHandler;

        public QADFeedAdLoadListener(IQADIndFeedAdHandler outerHandler) {
            mOuterHandler = new WeakReference<>(outerHandler);
        }

        @Override
        public void onFailure(int retCode, @Nullable Throwable t) {
            IQADIndFeedAdHandler dispatcher = mOuterHandler.get();
            if (dispatcher != null) {
                dispatcher.onFailure(retCode, t);
            }
        }

        @Override
        public void onSuccess(ADFeedListIndResponse adFeedListIndResponse) {
            // The response body is not passed on. The handler only learns that a server load
            // succeeded and must pull orders through polling.
            IQADIndFeedAdHandler dispatcher = mOuterHandler.get();
            if (dispatcher != null) {
                dispatcher.onLoadAdFromServer();
            }
        }
    }
}
