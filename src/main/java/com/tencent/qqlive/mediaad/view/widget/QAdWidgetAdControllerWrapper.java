/*
 * Fetches in-video widget ads and progress-bar ads through QAdWidgetController and turns them into
 * WidgetAdInfo for display. setAdVideoInfo must be called before fetching, because getAd passes
 * the stored AdVideoInfo. getWidgetAdInfo checks the context and that the type is registered with
 * QAdWidgetAdManager. It then fetches an ad, reports its exposure and copies the title and image.
 * For type 10 the image is wrapped in a padded background. preload and the exposure reports go
 * through the long-lived controller created in the constructor.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.controller.QAdWidgetController;
import com.tencent.qqlive.mediaad.view.widget.data.WidgetAdInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.AppInfoProvider;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 视频内部小窗广告和进度条广告。
 */
public class QAdWidgetAdControllerWrapper {

    private static final String TAG = "QAdWidgetAdControllerWrapper";

    private AdVideoInfo videoInfo;
    private AppInfoProvider infoProvider;

    /**
     * Created once and used for preload and exposure reports; getAd builds a separate controller
     * on each call.
     */
    private QAdWidgetController newController;

    /**
     * Four dp converted to pixels once, and used as the inset on all four sides of the progress ad
     * image.
     */
    public final static int PROGRESS_AD_DRAWABLE_INSET = AppUIUtils.dip2px(4.0f);

    public QAdWidgetAdControllerWrapper(AppInfoProvider infoProvider) {
        this.infoProvider = infoProvider;
        newController = new QAdWidgetController();
        QAdLog.d(TAG, "create wrapper, use new sdk");
    }

    /**
     * Returns null whenever the network is unavailable. Otherwise it passes the current videoInfo,
     * which stays null until setAdVideoInfo is called.
     */
    public QAdWidgetAdItem getAd(int type) {
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.w(TAG, "getAd (type=" + type + ") return null because is playing cache video in offline");
            return null;
        }
        return new QAdWidgetController().getAd(videoInfo, type);
    }

    /**
     * 获取类型为type的小窗广告(没有有效广告时返回null)，并完成曝光上报。
     */
    private QAdWidgetAdItem getWidgetAdAndDoExposure(int type) {
        final QAdWidgetAdItem ad = getAd(type);
        if (!isValidAd(ad)) {
            QAdLog.i(TAG, "ad is InValid");
            return null;
        }
        //调用上报接口
        informAdExposure(ad);
        return ad;
    }

    /**
     * An ad counts only once its bitmap has been set, since getAdImage returns null without one.
     */
    private boolean isValidAd(QAdWidgetAdItem ad) {
        return ad != null && ad.getAdImage() != null;
    }

    /**
     * 获取进度条广告的Drawable
     */
    public Drawable getProgressAdDrawable(Context context, WidgetAdInfo info) {
        if (info == null) {
            return null;
        }
        Drawable originDrawable = info.getAdImage();
        if(originDrawable != null){
            QAdLog.i(TAG, "create new progressDrawable");
            Drawable bgDrawable = ContextCompat.getDrawable(context, R.drawable.qad_progress_ad_bg);
            // The background is layer 0 and fills the full bounds. The ad image is layer 1 and is
            // drawn inset by PROGRESS_AD_DRAWABLE_INSET on each edge.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {bgDrawable, originDrawable});
            layerDrawable.setLayerInset(1, PROGRESS_AD_DRAWABLE_INSET, PROGRESS_AD_DRAWABLE_INSET, PROGRESS_AD_DRAWABLE_INSET, PROGRESS_AD_DRAWABLE_INSET);
            return layerDrawable;
        }
        return null;
    }

    /**
     * 获取小窗广告view需要显示的信息，如果拿不到数据，会给一个默认值。
     */
    public WidgetAdInfo getWidgetAdInfo(Context context, int type) {
        if(context == null){
            return null;
        }

        //检测类型注册与否
        if (!QAdWidgetAdManager.getInstance().contains(type)) {
            return null;
        }
        WidgetAdInfo info = new WidgetAdInfo();
        QAdWidgetAdItem item = getWidgetAdAndDoExposure(type);
        if (item == null) {
            // With no valid ad the caller gets a blank info rather than null, and no exposure is
            // reported.
            return info;
        }
        info.setAdText(item.getAdTitle());
        info.setAdImage(item.getAdImage());

        // 进度条广告
        if (type == 10) {
            info.setAdImage(getProgressAdDrawable(context, info));
        }
        return info;
    }

    /**
     * 预加载广告
     */
    public void preload(boolean isPreFeeds){
        QAdLog.d(TAG, "preload, use new sdk");
        // The preload request carries the long-lived controller's request id and the app info
        // provider.
        newController.preload(QAdWidgetAdUtils.createPeloadAdRequest(newController.getRequestId(), infoProvider), isPreFeeds);
    }

    /**
     * 上报广告已经曝光
     */
    public void informAdExposure(QAdWidgetAdItem ad) {
        // Does nothing for a null ad, so callers need no check of their own.
        if (ad != null && newController != null) {
            QAdLog.i(TAG, "informAdExposure: type = " + ad.getAdType());
            newController.informAdExposure(ad);
        }
    }

    public void setAdVideoInfo(AdVideoInfo videoInfo){
        this.videoInfo = videoInfo;
    }

    public void destroy() {

    }
}
