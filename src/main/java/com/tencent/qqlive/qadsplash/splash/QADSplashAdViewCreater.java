/*
 * Builds the splash ad view for one loader and keeps only a weak reference to the result.
 * createSplashAdView first tries a dynamic-render template view, which needs the
 * "enableSplashTemplate" config switch and an order with a positive adTemplateID. Original UI type
 * 0 gets an image template and type 1 gets a video template, and video also needs KitKat or above.
 * Each template path must inflate the template and bind the order data, and video must also
 * prepare its video; any failed step yields null, and the code then falls back to the native
 * QADSplashView. Whichever view is built receives the same loader, show listener, event handler
 * and report handler held by this creator.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdDynamicConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadsplash.AbsQAdSplashView;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.dynamic.AbsQAdDrSplashView;
import com.tencent.qqlive.qadsplash.dynamic.QAdDrSplashImageView;
import com.tencent.qqlive.qadsplash.dynamic.QAdDrSplashVideoView;
import com.tencent.qqlive.qadsplash.dynamic.bindaction.QAdDrSplashImageHandler;
import com.tencent.qqlive.qadsplash.dynamic.presenter.AbsDrSplashPresenter;
import com.tencent.qqlive.qadsplash.dynamic.presenter.QAdDrSplashImagePresenter;
import com.tencent.qqlive.qadsplash.dynamic.presenter.QAdDrSplashVideoPresenter;
import com.tencent.qqlive.qadsplash.dynamic.utils.DynamicDebugUtil;
import com.tencent.qqlive.qadsplash.view.QADSplashView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ContextUtils;

import java.lang.ref.WeakReference;

/**
 * 加载开屏广告的View
 */
public class QADSplashAdViewCreater {
    private static final String TAG = "[SplashDR]QADSplashAdViewCreater";
    /**
     * Held weakly so this creator does not keep the view alive; it stays null until
     * createSplashAdView runs.
     */
    private WeakReference<AbsQAdSplashView> mQADSplashViewWeakReference; //开屏广告View
    private QADSplashAdLoader mSplashAdLoader;           //开屏广告数据封装类
    private IQADSplashViewEventHandler mQADSplashViewEventHandler;         //开屏广告View的事件传递类
    private IQADSplashViewReportHandler mQADSplashViewReportHandler;       //开屏广告View的上报
    private OnQADSplashAdShowListener mOnQADSplashAdShowListener; //开屏View广告的回调


    /**
     * Stores the collaborators without checks; they are handed to every view or presenter this
     * creator builds.
     */
    public QADSplashAdViewCreater(QADSplashAdLoader loader,
                                  OnQADSplashAdShowListener onQADSplashAdShowListener,
                                  IQADSplashViewEventHandler qadSplashViewEventHandler,
                                  IQADSplashViewReportHandler qadSplashViewReportHandler) {
        mSplashAdLoader = loader;
        mQADSplashViewEventHandler = qadSplashViewEventHandler;
        mQADSplashViewReportHandler = qadSplashViewReportHandler;
        mOnQADSplashAdShowListener = onQADSplashAdShowListener;
        QAdLog.i(TAG, "mOnQADSplashAdShowListener=" + mOnQADSplashAdShowListener + ", "
                + "mQadSplashViewEventHandler=" + mQADSplashViewEventHandler + ", mQadSplashViewReportHandler=" + mQADSplashViewReportHandler);
    }

    public int getSplashStyle() {
        // Falls back to style 0 when there is no loader.
        return mSplashAdLoader != null ? mSplashAdLoader.getSplashStyle() : 0;
    }

    public static boolean canCreateDrView(QADSplashAdLoader loader) {
        // The switch defaults to false, so the dynamic path is off unless config enables it. A
        // null loader or order leaves the ID at 0, so the result is false. Example: switch on with
        // adTemplateID 0 gives false, and with 12 gives true.
        boolean enableSplashDownload = QAdDynamicConfig.getDynamicSplashConfig("enableSplashTemplate",
                false);
        long adTemplateID = 0;
        if (loader != null && loader.getOrder() != null) {
            adTemplateID = loader.getOrder().adTemplateID;
        }
        boolean returnValue = enableSplashDownload && adTemplateID > 0;
        QAdLog.i(TAG, "canCreateDrView(), enableSplashTemplate=" + enableSplashDownload
                + ", adTemaplteID=" + adTemplateID + ", returnValue=" + returnValue);
        return returnValue;
    }

    /**
     * 是否能创建图片开屏
     */
    public static boolean canCreateImageDrView(QADSplashAdLoader loader) {
        boolean canCreateDrView = canCreateDrView(loader);
        // Unlike canCreateDrView, this reads the loader without a null check, so callers must pass
        // a non-null loader.
        int uiType = loader.getOrigUIType();
        // Image templates apply only to original UI type 0.
        boolean canCreateImageDrView = canCreateDrView && uiType == 0;
        QAdLog.i(TAG, "canCreateImageDrView(), canCreateDrView=" + canCreateImageDrView + ", uiType=" + uiType);
        return canCreateImageDrView;
    }

    /**
     * 是否能创建视频开屏
     */
    public static boolean canCreateVideoDrView(QADSplashAdLoader loader) {
        // Older platforms get false here before the config or loader is read.
        if (!ContextUtils.isKitKatOrAbove()) {
            return false;
        }
        boolean canCreateDrView = canCreateDrView(loader);
        int uiType = loader.getOrigUIType();
        // Video templates apply only to original UI type 1.
        boolean canCreateImageDrView = canCreateDrView && uiType == 1;
        QAdLog.i(TAG, "canCreateVideoDrView(), canCreateDrView=" + canCreateImageDrView + ", uitype=" + uiType);
        return canCreateImageDrView;
    }


    private AbsQAdDrSplashView createDrImageView(Context context, long adTemplateID, SplashAdOrderInfo splashAdOrderInfo) {
        // The presenter is built on the application context, while the view itself uses the
        // caller's context.
        AbsDrSplashPresenter drSplashImagePresenter = new QAdDrSplashImagePresenter(QADUtilsConfig.getAppContext());
        drSplashImagePresenter.init(mSplashAdLoader, mOnQADSplashAdShowListener, mQADSplashViewEventHandler, mQADSplashViewReportHandler);
        // The steps short-circuit: binding runs only if the "splashTemplate" inflation succeeded,
        // and the view is built only if both succeed; otherwise null tells the caller to fall
        // back.
        boolean inflateResult = drSplashImagePresenter.inflateTemplate("splashTemplate", adTemplateID);
        boolean bindDataResult = inflateResult && drSplashImagePresenter.bindData(splashAdOrderInfo);
        QAdLog.i(TAG, "inflateResult=" + inflateResult + ",bindResult=" + bindDataResult);
        if (bindDataResult) {
            return new QAdDrSplashImageView(context, drSplashImagePresenter);
        }
        return null;
    }

    private AbsQAdSplashView createDrVideoView(Context context, long adTemplateID, SplashAdOrderInfo splashAdOrderInfo) {
        QAdDrSplashVideoPresenter drSplashImagePresenter = new QAdDrSplashVideoPresenter(QADUtilsConfig.getAppContext());
        drSplashImagePresenter.init(mSplashAdLoader, mOnQADSplashAdShowListener, mQADSplashViewEventHandler, mQADSplashViewReportHandler);
        boolean inflateResult = drSplashImagePresenter.inflateTemplate("splashTemplate", adTemplateID);
        boolean bindDataResult = inflateResult && drSplashImagePresenter.bindData(splashAdOrderInfo);
        // Video adds a third gate: prepareVideo runs only after a successful bind, and if it fails
        // the result is also null.
        boolean videoPrepareResult = bindDataResult && drSplashImagePresenter.prepareVideo();
        QAdLog.i(TAG, "inflateResult=" + inflateResult + ", bindResult=" + bindDataResult
                + ", prepareResult=" + videoPrepareResult);
        if (videoPrepareResult) {
            return new QAdDrSplashVideoView(context, drSplashImagePresenter);
        }

        return null;
    }

    private AbsQAdSplashView createDrSplashView(Context context) {
        SplashAdOrderInfo splashAdOrderInfo = null;
        if (mSplashAdLoader.getOrder() != null) {
            splashAdOrderInfo = mSplashAdLoader.getOrder().splashAdOrderInfo;
        }
        // Without order info there is nothing to bind, so no dynamic view is tried.
        if (splashAdOrderInfo == null) {
            return null;
        }
        DynamicDebugUtil.debugDynamic(mSplashAdLoader);
        // Image is checked before video, and each check re-runs canCreateDrView. Since they need
        // UI types 0 and 1, at most one branch matches; any other UI type returns null.
        if (canCreateImageDrView(mSplashAdLoader)) {
            // The shared image handler receives this order before the image view is built.
            QAdDrSplashImageHandler.getInstance().updateOrderInfo(splashAdOrderInfo);
            return createDrImageView(context, splashAdOrderInfo.adTemplateID, splashAdOrderInfo);
        } else if (canCreateVideoDrView(mSplashAdLoader)) {
            return createDrVideoView(context, splashAdOrderInfo.adTemplateID, splashAdOrderInfo);
        }

        return null;
    }


    public AbsQAdSplashView createSplashAdView(Context context) {
        AbsQAdSplashView adSplashView = null;
        // Every null from the dynamic path falls through to the native QADSplashView, so this
        // method returns a newly created view on each call.
        if (canCreateDrView(mSplashAdLoader)) {
            adSplashView = createDrSplashView(context);
        }
        if (adSplashView == null) {
            adSplashView = new QADSplashView(context, mSplashAdLoader, mOnQADSplashAdShowListener, mQADSplashViewEventHandler, mQADSplashViewReportHandler);
        }
        QAdLog.i(TAG, "createSplashAdView(), view= + " + adSplashView);
        // Each call replaces the weak reference, so getQADSplashView reports only the most recent
        // view.
        mQADSplashViewWeakReference = new WeakReference<>(adSplashView);
        return adSplashView;
    }

    /**
     * 获取生成的开屏View
     * @return QADSplashView
     */
    public AbsQAdSplashView getQADSplashView() {
        QAdLog.d(TAG, "getQADSplashView");
        // The reference is null before createSplashAdView has run; after that, get() can still
        // return null once the view has been garbage collected.
        if (mQADSplashViewWeakReference == null) {
            QAdLog.d(TAG, "getQADSplashView --> Failed! mQADSplashViewWeakReference is null");
            return null;
        }
        return mQADSplashViewWeakReference.get();
    }


    /**
     * 获取开屏广告数据封装类
     * @return QADSplashAdLoader
     */
    public QADSplashAdLoader getSplashAdLoader() {
        return mSplashAdLoader;
    }

    /**
     * 设置OnQADSplashAdShowListener回调
     * @param onQADSplashAdShowListener
     */
    public void setOnQADSplashAdShowListener(OnQADSplashAdShowListener onQADSplashAdShowListener) {
        // Only views created after this call receive the new listener; views already built keep
        // the listener they were given when they were constructed.
        this.mOnQADSplashAdShowListener = onQADSplashAdShowListener;
    }
}
