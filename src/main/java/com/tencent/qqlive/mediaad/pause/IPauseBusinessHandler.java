/*
 * Defines the contract for a pause-ad handler that exposes the ad order, hover and empty-slot
 * data, parses the UI template into a view cell, and attaches that cell to a host ViewGroup. The
 * host drives the handler through lifecycle calls, a data-ready signal, view initialisation and a
 * player screenshot. It also forwards touch, view and exposure-failure events and the close
 * action. Callbacks back to the host go through the IPauseHandlerListener passed in
 * setPauseAdListener. Full-size hover mode is reported by isFullPauseAdMode and is the case in
 * which resetMargin and onTouchEvent matter.
 */
package com.tencent.qqlive.mediaad.pause;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.fullpause.MarginParams;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseMVVMConstruct;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;

/**
 * Callers obtain implementations from QAdPauseBusinessFactory, which returns either the video or
 * the image handler depending on creative type.
 */
public interface IPauseBusinessHandler {
    /**
     * 获取广告返回中的原始广告信息（包含单个广告的展现数据）
     *
     * @return
     */
    AdOrderItem getAdOrderItem();

    /**
     * 获取广告悬停详情信息
     *
     * @return
     */
    AdPauseOrderItem getAdPauseOrderItem();

    /**
     * 获取广告空白位信息
     *
     * @return
     */
    @Nullable
    AdInsideEmptyItem getAdEmptyItem();

    /**
     * 解析暂停广告UI模板
     *
     * @param adTemplet
     */
    void parsePauseAdResponse(AdTempletItem adTemplet);

    /**
     * cell的生命周期，由pauseAdManager 管理
     */
    void onAttach();

    /**
     * Counterpart of onAttach that ends the lifecycle onAttach starts; both are driven by the
     * manager, not by the handler itself.
     */
    void onDetach();

    /**
     * 添加队一个ViewGroup，cell通过该方法来获取宿主ViewGroup
     *
     * @param adParent
     */
    void attachTo(ViewGroup adParent);

    /**
     * 宿主的数据准备好
     */
    void onDataReady();

    /**
     * 初始化view，展示广告内容
     */
    void initView();

    /**
     * 当播放截图处理好的时候回调
     *
     * @param bitmap
     */
    void setPlayerCapture(Bitmap bitmap);

    /**
     * cell相应点击事件,只有全尺寸悬停cell需要
     *
     * @param event 本次点击事件
     * @return 本处是否处理了该事件。
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * 设置ViewEvent相关监听
     *
     * @param listener
     */
    void setPauseAdListener(IPauseHandlerListener listener);

    /**
     * 获取UI展示部分
     *
     * @return
     */
    QAdPauseMVVMConstruct<QAdBasePauseImgView<QAdBasePauseImgVM>, QAdBasePauseImgVM, QAdPauseUIInfo> getCell();

    /**
     * 重要catch的onViewEvent事件分发
     *
     * @param action
     * @param type
     */
    void onEvent(int action, int type);

    /**
     * 广告真实展现失败的情况
     *
     * @param dailySignStatus
     * @param impReportStatus
     */
    void onRealOrderExposeFail(int dailySignStatus, int impReportStatus);

    /**
     * 关闭的时候调用的方法
     */
    void closeAd();

    /**
     * 获取是否是全尺寸悬停广告
     *
     * @return
     */
    boolean isFullPauseAdMode();

    /**
     * 如果是全尺寸悬停广告，则更新marginParams
     *
     * @param marginParams marginParams
     */
    void resetMargin(MarginParams marginParams);
}
