/*
 * Builds and runs a corner ad. setData stores the player info, order and request info, and
 * attachTo builds the view tree once the host group is known. initView puts the player view and
 * then the mask into a shared container, adds the container to this view and this view to the host
 * group, and starts the close button countdown. Player and mask callbacks are forwarded to the
 * QAdAnchorViewEventListener, and presses on the player become corner clicks, optionally limited
 * to a hot area. close releases the cached bitmap and resets the mask, after which resume and
 * attachTo no longer reach the player.
 */
package com.tencent.qqlive.mediaad.view.anchor.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdViewFactory;
import com.tencent.qqlive.mediaad.data.QAdAnchorCornerInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.manager.QAdPlayerManager;
import com.tencent.qqlive.mediaad.view.anchor.maskview.QAdMaskBaseView;
import com.tencent.qqlive.mediaad.view.anchor.maskview.QAdMaskView;
import com.tencent.qqlive.mediaad.view.anchor.mediaplayer.QAdBasePlayerView;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdCornerClickHotArea;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 角标View 基类
 */
public abstract class QAdCornerBaseView extends QAdAnchorBaseView implements
        QAdPlayerManager.QAPlayManagerListener, QAdMaskBaseView.QAdCornerMarkClickListener {
    private static final String TAG = "QAdLiveSuperCornerView";

    /**
     * Set by setData and cleared by close; the null checks on it across the class decide whether
     * views are built, resumed or torn down.
     */
    public QAdCornerPlayerInfo mPlayerInfo;

    public volatile QAdBasePlayerView mQAdBasePlayerView;

    public volatile QAdMaskBaseView mQAdMaskBaseView;

    // 首层广告容器
    public FrameLayout mCornerContainView = new FrameLayout(mContext);

    // 点击热区
    public RectF mClickHotArea;

    // 广告单
    public AdOrderItem mAdOrderItem;

    // 请求信息
    public QAdRequestInfo mQAdRequestInfo;

    /**
     * Field initializers such as the one for mCornerContainView run after super(context), so they
     * see the constructor context, not one picked later by attachTo.
     */
    public QAdCornerBaseView(Context context) {
        super(context);
    }

    /**
     * Does work only while mPlayerInfo is set and then clears it, so a second close skips the
     * bitmap and the mask. The bitmap is released through the recycle wrapper below rather than
     * directly.
     */
    private void doDestory() {
        if (null != mPlayerInfo) {
            Bitmap bitmap = mPlayerInfo.getBitmap();
            if (bitmap != null) {
                INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_anchor_baseview_QAdCornerBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(mPlayerInfo.getBitmap());
            }
            mPlayerInfo = null;
            QAdLog.d(TAG, "SuperCornerAd has destoryed");
            if (null != mQAdMaskBaseView) {
                mQAdMaskBaseView.setQAdCornerMarkClickListener(null);
                mQAdMaskBaseView.reset();
            }
        }
    }

    @HookCaller("recycle")
    @HookClass(scope = Scope.ALL_SELF, value = "android.graphics.Bitmap")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_anchor_baseview_QAdCornerBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(Bitmap bitmap){
        if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
            String callerName = CallerClass.get();
            BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), callerName);
        }
        BitmapRecycleHooker.recycle(bitmap);
    }

    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_anchor_baseview_QAdCornerBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(QAdCornerBaseView view) {
        ViewHooker.onRemoveAllViews(view);
        view.removeAllViews();
    }

    /**
     * @return 需要额外添加的互动view，默认没有
     */
    public View getInteractView() {
        return null;
    }

    /**
     * Called from addCornerView after the container is added, so a non-null interact view is the
     * last child and draws over the corner.
     */
    private void addInteractView() {
        View view = getInteractView();
        if (view == null) {
            return;
        }
        addView(view);
    }

    /**
     * Order matters: the player goes into the container before the mask so the mask draws on top,
     * and addCornerView runs last because it attaches the filled container and then this view to
     * the host group. The countdown starts only after the mask, which owns the close button,
     * exists.
     */
    private void initView() {
        addPlayerView();
        addMaskView();// 标签
        addCornerView();
        setFocusable(true);
        requestFocus();
        startCountDownAnimIfNeed();
    }

    private void pauseCountDownAnim() {
        if (null != mQAdMaskBaseView && null != mQAdMaskBaseView.getCloseBtn()) {
            mQAdMaskBaseView.getCloseBtn().pauseAnimate();
        }
    }

    private void startCountDownAnimIfNeed() {
        if (null != mQAdMaskBaseView && null != mQAdMaskBaseView.getCloseBtn()) {
            mQAdMaskBaseView.getCloseBtn().startCountDownAnimateIfNeed();
        }
    }

    /**
     * Needs the parent from attachTo and the info from setData. It clears this view's children
     * first so the container is never added twice. A null layout params result leaves everything
     * detached. Adding this view to a parent throws if it already has one, which attachTo guards
     * against by returning early.
     */
    public void addCornerView() {
        if (null != mMediaPlayerView && null != mCornerContainView && null != mPlayerInfo) {
            FrameLayout.LayoutParams params = generateCornerViewLayoutParams();
            if (params == null) {
                return;
            }
            INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_anchor_baseview_QAdCornerBaseView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(this);
            addView(mCornerContainView, params);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // Match parent, so this view covers the host group; the corner's own size and position
            // come from the subclass params given to the container.
            mMediaPlayerView.addView(this, layoutParams);
            addInteractView();
        } else {
            QAdLog.w(TAG, "addCornerView fail");
        }
    }

    public abstract FrameLayout.LayoutParams generateCornerViewLayoutParams();

    public void addMaskView() {
        if (null != mContext && null != mPlayerInfo) {
            // 允许 QAdViewFactory 创建的自定义 view 为空
            mQAdMaskBaseView = QAdViewFactory.createQAdMaskView(mContext);
            if (mQAdMaskBaseView == null) {
                mQAdMaskBaseView = new QAdMaskView(mContext);
            }
            mQAdMaskBaseView.setData(mPlayerInfo, mQAdRequestInfo, mAdOrderItem);
        }
        // Also needs the host group from attachTo; without it the mask is built but never attached
        // and gets no click listener.
        if (null != mCornerContainView && null != mMediaPlayerView && null != mQAdMaskBaseView) {
            FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mCornerContainView.addView(mQAdMaskBaseView, viewLayoutParams);
            // 设置点击监听
            mQAdMaskBaseView.setQAdCornerMarkClickListener(this);
            QAdLog.d(TAG, "addMarkView done");
        } else {
            QAdLog.w(TAG, "addMarkView fail");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addPlayerView() {
        // A new manager on each call; its view creation results go to this class's
        // QAPlayManagerListener methods, which are empty here.
        QAdPlayerManager playerManager = new QAdPlayerManager(mContext);
        if (mPlayerInfo != null) {
            playerManager.setQAPlayManagerListener(this);

            mQAdBasePlayerView = playerManager.createPlayerView(mPlayerInfo);
            if (mCornerContainView != null && mQAdBasePlayerView != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mCornerContainView.addView(mQAdBasePlayerView, layoutParams);
                mQAdBasePlayerView.setListener(this);
                mQAdBasePlayerView.setQAdCornerPlayerInfo(mPlayerInfo);
                mQAdBasePlayerView.playAd();
                // The listener is read once here and captured by the touch handler, so one set
                // later through setEventListener gets neither onAdPlay nor corner clicks from this
                // player view.
                QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
                if (qAdAnchorViewEventListener != null) {
                    qAdAnchorViewEventListener.onAdPlay();
                }

                mQAdBasePlayerView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Only ACTION_DOWN is handled; returning true consumes the gesture, while
                        // returning false lets the touch pass on to other views.
                        if (qAdAnchorViewEventListener != null && mPlayerInfo.isEnableClick()) {
                            //可以点击,点击事件后处理
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // Recomputed on every press so the area follows the player's
                                // current position and size.
                                initClickHotArea();
                                // 普通点击区域
                                if (mClickHotArea != null) {
                                    //初始化过点击区域
                                    if (!mClickHotArea.contains(event.getX(), event.getY())) {
                                        QAdLog.i(TAG, "click point not in click hot area !");
                                        return false;
                                    }
                                }
                                //点击区域未初始化,或者在点击区域内
                                qAdAnchorViewEventListener.onCornerClick((int) event.getRawX(), (int) event.getRawY());
                                return true;
                            }
                        }
                        return false;
                    }
                });

            }
        }
    }

    @Override
    public void attachTo(ViewGroup group) {
        // Stricter than the base check: any existing parent blocks a second build, since
        // addCornerView would otherwise add this view to a parent again.
        if (getParent() != null) {
            QAdLog.w(TAG, "attachTo ignored: already attached");
            return;
        }
        super.attachTo(group);
        if (null != mPlayerInfo && null != mContext) {
            // setData must come first; without player info nothing is built.
            initView();
        } else {
            QAdLog.w(TAG, "attachTo fail: playInfo or context is null");
        }
    }

    public void removeAdView() {

    }

    public QAdBasePlayerView getQAdBasePlayerView() {
        return mQAdBasePlayerView;
    }

    public QAdMaskBaseView getQAdMaskBaseView() {
        return mQAdMaskBaseView;
    }

    /**
     * The area is a band at the bottom of the player view whose height and margins are fractions
     * of the player's size. Example: left 0, right 400, bottom 300, width 400, height 300,
     * heightRate 0.2, marginLeftRate 0.1, marginRightRate 0.1, marginBottomRate 0.05 give height
     * 60, startX 40, endX 360, botY 285, startY 225, so the rect is (40, 225, 360, 285).
     */
    private void calculateClickHotArea() {
        AdCornerClickHotArea adCornerClickHotArea = mPlayerInfo.getClickHotArea();
        if (adCornerClickHotArea == null) {
            QAdLog.i(TAG, "calculateClickHotArea fail,clickHotArea is null");
            // Keeps whatever rect was set before, which is null until one is first computed, so
            // the whole player then takes clicks.
            return;
        }
        if (mQAdMaskBaseView == null) {
            QAdLog.i(TAG, "calculateClickHotArea fail,mQAdMaskBaseView is null");
        }

        float clickHotHeight = adCornerClickHotArea.heightRate * mQAdBasePlayerView.getHeight();
        float startX = mQAdBasePlayerView.getLeft() + adCornerClickHotArea.marginLeftRate * mQAdBasePlayerView.getWidth();
        float botY = mQAdBasePlayerView.getBottom() - adCornerClickHotArea.marginBottomRate * mQAdBasePlayerView.getHeight();
        float endX = mQAdBasePlayerView.getRight() - adCornerClickHotArea.marginRightRate * mQAdBasePlayerView.getWidth();
        float startY = botY - clickHotHeight;
        if (mClickHotArea == null) {
            mClickHotArea = new RectF();
        }
        mClickHotArea.set(startX, startY, endX, botY);
        QAdLog.i(TAG, "mClickHotArea rect : " + mClickHotArea.toString());
    }

    private void initClickHotArea() {
        // A null rect means the touch handler skips the area check and accepts presses anywhere on
        // the player.
        if (!mPlayerInfo.isUseClickHotArea()) {
            QAdLog.i(TAG, "can not use click hot area!");
            mClickHotArea = null;
            return;
        }
        calculateClickHotArea();
    }

    @Override
    public void onCloseClick() {
        QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if (qAdAnchorViewEventListener != null) {
            qAdAnchorViewEventListener.onCloseClick();
        }
    }

    // 播放完成
    @Override
    public void onCompletion(View view) {
        QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if (qAdAnchorViewEventListener != null) {
            QAdLog.d(TAG, "onCompletion");
            qAdAnchorViewEventListener.onAdComplete();
        }
    }

    // 广告展示
    @Override
    public void onShow() {
        QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if (qAdAnchorViewEventListener != null) {
            QAdLog.d(TAG, "onShow");
            qAdAnchorViewEventListener.onAdShow();
        }
    }

    // 广告隐藏
    @Override
    public void onHide() {
        QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if (qAdAnchorViewEventListener != null) {
            QAdLog.d(TAG, "onAdHide");
            qAdAnchorViewEventListener.onAdHide();
        }
    }

    @Override
    public void start() {
        QAdLog.d(TAG, "start");
        // Only resumes the player and countdown; playback itself begins in addPlayerView.
        if (this.mContext != null && getContext() != null) {
            resume();
        }
    }

    @Override
    public void pause() {
        QAdLog.d(TAG, "pause");
        // Pauses playback and the close button countdown together; resume restarts both.
        if (mQAdBasePlayerView != null) {
            mQAdBasePlayerView.pauseAd();
        }
        pauseCountDownAnim();
    }

    @Override
    public void resume() {
        QAdLog.d(TAG, "resume");
        startCountDownAnimIfNeed();
        // The countdown restarts even without player info, but the player resumes only until close
        // clears mPlayerInfo.
        if (mPlayerInfo != null && mQAdBasePlayerView != null) {
            mQAdBasePlayerView.resumeAd();
        }
    }

    @Override
    public void close() {
        // removeAdView is empty here, so subclasses decide how the view is detached before
        // doDestory releases the data.
        removeAdView();
        doDestory();
    }

    @Override
    public void setData(QAdAnchorInfo qAdAnchorInfo) {
        // Anything but a QAdAnchorCornerInfo, including null, is ignored and the earlier data
        // stays.
        if (qAdAnchorInfo == null || !(qAdAnchorInfo instanceof QAdAnchorCornerInfo)) {
            return;
        }
        QAdAnchorCornerInfo qAdAnchorCornerInfo = (QAdAnchorCornerInfo)qAdAnchorInfo;
        // Only stored here; views are built later by attachTo, so calling this after attaching
        // does not rebuild them.
        mPlayerInfo = qAdAnchorCornerInfo.adCornerPlayerInfo;
        mAdOrderItem = qAdAnchorInfo.adOrderItem;
        mQAdRequestInfo = qAdAnchorInfo.adRequestInfo;
    }

    /**
     * Empty handlers for the player manager's view creation results.
     */
    @Override
    public void onCreateViewError() {}

    @Override
    public void onCreateViewSuccess(QAdBasePlayerView view) {}

}
