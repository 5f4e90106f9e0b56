/*
 * Runs a falling-items splash interaction on a full-screen animation player that is added to the
 * parent layout as soon as the object is built. On start it loads the icon bitmaps from the image
 * cache and stops unless every one loaded. It then builds either node (type 1) or physics (type 2)
 * play data from the order, attaches click and play listeners, and starts the player. Clicks pass
 * a validity check and a one-time success latch before the banner jump, and each click is reported
 * through QAdRedRainVrHelper. Stop ends playback, reports how long the rain was shown, detaches
 * the view and clears the listeners.
 */
package com.tencent.qqlive.qadsplash.view.interactive.rain;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.animatorplayer.AnimationClickInfo;
import com.tencent.ams.fusion.widget.animatorplayer.AnimationItem;
import com.tencent.ams.fusion.widget.animatorplayer.AnimationPlayInfo;
import com.tencent.ams.fusion.widget.animatorplayer.AnimationPlayer;
import com.tencent.ams.fusion.widget.animatorplayer.AnimationPlayerView;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRainOfItemsInteractionItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.interactive.QADLightInteractive;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 红包雨开屏互动
 * type : 红包雨
 */
public class QAdRedRainRainInteractive extends QADLightInteractive {

    private static final String TAG = "[SplashAd]QAdRedRainRainInteractive";

    /**
     * 红包雨播放器
     */
    private AnimationPlayerView mRainPlayer;

    /**
     * 双行描述文案
     */
    private RedRainTwoLineTextView mTwoLineDescView;

    /**
     * 图标是否加载成功
     */
    private boolean isIconLoadSuccess = false;

    /**
     * 红包雨icon 位图列表
     */
    private List<Bitmap> mIconBitmapList = new ArrayList<>();

    /**
     * 红包雨播放数据
     */
    private AnimationPlayInfo mPlayInfo = new AnimationPlayInfo();

    /**
     * 不渲染的区域
     */
    private List<View> mNoRenderViewList = new ArrayList<>();

    /**
     * 当前红包雨是否点击成功过
     */
    private boolean isRedRainInteractiveSuccess = false;

    /**
     * 用于控制点击上报是否只上报一次
     */
    private boolean isClicked = false;

    /**
     * 红包雨类型
     */
    private int mRainType;

    /**
     * 开始播放的时间
     */
    private long mStartTime;

    /**
     * initView needs the context, parent layout and order set up by the superclass, so it runs
     * after super. The player is attached at once, but nothing plays until
     * onStartLightInteractive.
     */
    public QAdRedRainRainInteractive(@NonNull final FrameLayout parentLayout,
                                     @NonNull final QADSplashAdLoader loader) {
        super(parentLayout, loader);
        initView();
    }

    /**
     * This interaction adds nothing to the egg page, so it always returns null.
     */
    @Override
    public JSONObject getEggPageChildJson() throws Throwable {
        return null;
    }

    /**
     * Never null once constructed, because initView always creates the player.
     */
    @Override
    @NonNull
    public View getView() {
        return mRainPlayer;
    }

    /**
     * Keeps the views for later, when play data is built they become no-render animation items
     * placed ahead of the falling items. A null or empty list changes nothing, and repeated calls
     * add to the list with duplicates kept.
     */
    @Override
    public void setNoRenderArea(final List<View> noRenderAreaList) {
        super.setNoRenderArea(noRenderAreaList);
        if (SplashUtils.isEmpty(noRenderAreaList)) {
            return;
        }
        mNoRenderViewList.addAll(noRenderAreaList);
    }

    /**
     * Only forwards to the player; the null guard covers calls made after a failed setup.
     */
    @Override
    public void onPauseLightInteractive() {
        if (mRainPlayer == null) {
            return;
        }
        QAdLog.i(TAG, "onPauseLightInteractive");
        mRainPlayer.pause();
    }

    @Override
    public void onResumeLightInteractive() {
        if (mRainPlayer == null) {
            return;
        }
        QAdLog.i(TAG, "onResumeLightInteractive, mRainPlayer = " + mRainPlayer);
        mRainPlayer.resume();
    }

    /**
     * All start work is in handleStartPlay, which may return without playing if icons are missing.
     */
    @Override
    public void onStartLightInteractive() {
        QAdLog.i(TAG, "onStartLightInteractive");
        if (mRainPlayer == null) {
            return;
        }
        handleStartPlay();
    }

    /**
     * Order matters: playback stops first, then the exposure end is reported with mStartTime from
     * the onStart callback, then the view leaves its parent. Clearing both listeners last means no
     * click or play callback reaches this object after teardown.
     */
    @Override
    public void onStopLightInteractive() {
        if (mRainPlayer == null) {
            return;
        }
        QAdLog.i(TAG, "onStopLightInteractive");
        mRainPlayer.stop();
        QAdRedRainVrHelper.reportInteractImpEnd(mOrderInfo, mRainPlayer, mRainType, mStartTime);
        QADUtil.safeRemoveChildView(mRainPlayer);
        mRainPlayer.setAnimationClickListener(null);
        mRainPlayer.setAnimationPlayListener(null);
    }

    /**
     * Every tap ends in exactly one click report and one ad_interact report, and only the first
     * tap sends ad_interact_start. Invalid click info is reported as a failed tap on the screen
     * (reason CLICK_ON_SCREEN). A clickable item jumps only while no earlier tap has succeeded.
     * For example, a second tap on a clickable item after a success reports clickable=true,
     * onItem=true and result=false, giving reason CLICK_NOT_JUMP (2).
     */
    private void handleOnAnimationItemClicked(@NonNull final AnimationClickInfo clickInfo) {
        if (!isClicked) {
            isClicked = true;
            QAdRedRainVrHelper.reportInteractStart(mRainPlayer, mRainType);
        }
        Map<String, Object> paramsMap = new HashMap<>();
        if (!QAdRedRainHelper.isClickDataValid(clickInfo)) {
            paramsMap.putAll(QAdRedRainVrHelper.makeClickInfo(clickInfo, false, mRainType));
            QAdRedRainVrHelper.doClickVrReport(mRainPlayer, paramsMap, mLaunchType);
            QAdRedRainVrHelper.reportInteract(mRainPlayer, false, false, false, mRainType);
            return;
        }
        // Reached only after isClickDataValid accepted this click info; the item's user data
        // carries the rain item settings.
        QAdRedRainDataBean dataBean = (QAdRedRainDataBean) clickInfo.item.getElementUserData();
        if (dataBean.rainItem.clickable && !isRedRainInteractiveSuccess) {
            paramsMap.putAll(QAdRedRainVrHelper.makeClickInfo(clickInfo, true, mRainType));
            QAdRedRainVrHelper.doClickVrReport(mRainPlayer, paramsMap, mLaunchType);
            QAdRedRainVrHelper.reportInteract(mRainPlayer, true, true, true, mRainType);
            // The latch is set before the jump, so later taps on clickable items fall into the
            // failure branch.
            isRedRainInteractiveSuccess = true;
            mInteractiveResultAction.jumpBannerClick(clickInfo);
        } else {
            QAdLog.i(TAG, "handleLightInteractiveItemClicked, interrupted, clickable = " + dataBean.rainItem.clickable
                    + " isRedRainInteractiveSuccess = " + isRedRainInteractiveSuccess);
            paramsMap.putAll(QAdRedRainVrHelper.makeClickInfo(clickInfo, dataBean.rainItem.clickable, mRainType));
            QAdRedRainVrHelper.doClickVrReport(mRainPlayer, paramsMap, mLaunchType);
            QAdRedRainVrHelper.reportInteract(mRainPlayer, false, dataBean.rainItem.clickable, true, mRainType);
        }
    }

    /**
     * Icons must be loaded before data is built, because both animation builders use
     * mIconBitmapList. Listeners are set before start so the first onStart callback records
     * mStartTime and sends the exposure report.
     */
    private void handleStartPlay() {
        if (mRainPlayer == null) {
            return;
        }
        loadRedRainBitmaps();
        if (!isIconLoadSuccess) {
            QAdLog.e(TAG, "handleStartPlay, icon resources load failed, stop execute");
            return;
        }
        initData();
        initListener();
        mRainPlayer.start();
    }

    /**
     * The rain type chosen here is also the widget_category in every report. If the order matches
     * neither mode, mRainType stays 0 and no animation items are set, yet handleStartPlay still
     * starts the player.
     */
    private void initData() {
        if (QAdRedRainHelper.isNormalRainAnimation(mOrderInfo)) {
            mRainType = 1;
            initNodeAnimation();
        } else if (QAdRedRainHelper.isPhysicalRainAnimation(mOrderInfo)) {
            mRainType = 2;
            initPhysicalAnimation();
        }
    }

    private void initListener() {
        if (mRainPlayer == null) {
            return;
        }
        // 注册互动点击事件
        mRainPlayer.setAnimationClickListener(clickInfo -> {
            handleOnAnimationItemClicked(clickInfo);
        });
        // 注册播放状态事件
        mRainPlayer.setAnimationPlayListener(new AnimationPlayer.AnimationPlayListener() {
            @Override
            public void onStart() {
                QAdLog.i(TAG, "onStart");
                // mStartTime is read by onStopLightInteractive to compute the shown duration and
                // the number of items that appeared.
                QAdRedRainVrHelper.reportInteractImp(mRainPlayer, mRainType);
                mStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPause() {
                QAdLog.i(TAG, "onPause");
            }

            @Override
            public void onStop() {
                QAdLog.i(TAG, "onStop");
            }

            @Override
            public void onComplete() {
                QAdLog.i(TAG, "onComplete");
            }

            // A player error is reported as an exception with reason CLICK_NOT_JUMP, and the whole
            // interaction is then stopped.
            @Override
            public void onError(final AnimationItem item, final int errorCode) {
                QAdLog.e(TAG, "onError,  AnimationPlayListener");
                QAdRedRainVrHelper.reportInteractException(mRainPlayer, mRainType,
                        QAdRedRainVrHelper.RedRainFailReason.CLICK_NOT_JUMP);
                stopLightInteractive();
            }
        });
    }

    /**
     * Item sizes and paths come from the player's current width and height. No-render items go
     * first, so the areas of the passed views are in the list ahead of the falling items.
     */
    private void initNodeAnimation() {
        int playerWidth = mRainPlayer.getWidth();
        int playerHeight = mRainPlayer.getHeight();
        QAdLog.i(TAG, "initNodeAnimation, playerWidth = " + playerWidth + " playerHeight = " + playerHeight);
        List<AnimationItem> itemList = new ArrayList<>();
        itemList.addAll(QAdRedRainHelper.createNoRenderAnimationList(mNoRenderViewList, mOrderInfo));
        itemList.addAll(QAdRedRainHelper.createAnimationItemList(mOrderInfo, mIconBitmapList,
                playerWidth, playerHeight));
        mPlayInfo.setAnimationItems(itemList);
        mPlayInfo.setFPS(QAdSplashConfig.sQAdSplashRedRainFps.get());
        // 普通动画
        mPlayInfo.setAnimationType(1);
        mRainPlayer.setAnimationPlayInfo(mPlayInfo);
    }

    /**
     * 为物理动画初始化
     */
    private void initPhysicalAnimation() {
        // Physics parameters are set before the item list, and setAnimationPlayInfo is called once
        // both are in mPlayInfo. If the order lacks physics info, only the items are set and the
        // animation type is left unset here.
        initPhysicalInfo();
        initPhysicalAnimationData();
    }

    private void initPhysicalAnimationData() {
        // 不渲染区域对应的动画项
        List<AnimationItem> noRenderItems = QAdRedRainHelper.createNoRenderAnimationList(mNoRenderViewList, mOrderInfo);
        List<AnimationItem> itemList = new ArrayList<>(noRenderItems);
        // 填充落物数据
        itemList.addAll(QAdRedRainHelper.createAnimationItemForPhysical(mOrderInfo, mIconBitmapList,
                mRainPlayer.getWidth(), mRainPlayer.getHeight()));
        mPlayInfo.setAnimationItems(itemList);
        mRainPlayer.setAnimationPlayInfo(mPlayInfo);
    }

    /**
     * The pile-up area is the player's width minus the side margins, raised by the bottom margin.
     * The margins come from PileUpParams and depend on whether a banner is shown. For example,
     * width 1080 with marginRight 40 gives a right edge of 1040.
     */
    private void initPhysicalInfo() {
        SplashAdRainOfItemsInteractionItem rainItem = QAdRedRainHelper.getRedRainItem(mOrderInfo);
        if (rainItem == null || rainItem.physicsInfo == null) {
            return;
        }
        int playerWidth = mRainPlayer.getWidth();
        int playerHeight = mRainPlayer.getHeight();
        QAdLog.i(TAG, "initPhysicalInfo, playerWidth = " + playerWidth + " playerHeight = " + playerHeight);
        QAdRedRainHelper.PileUpParams params =
                new QAdRedRainHelper.PileUpParams(QAdRedRainHelper.isEnableBanner(mOrderInfo));
        // 物理动画
        mPlayInfo.setAnimationType(2);
        // 设置堆积范围左右边界
        mPlayInfo.setPileUpAreaLeft(params.getMarginLeft());
        mPlayInfo.setPileUpAreaRight(playerWidth - params.getMarginRight());
        // 设置堆积范围高度
        mPlayInfo.setPileUpAreaY(playerHeight - params.getMarginBottom());
        // 设置物理属性 重力大小
        mPlayInfo.setGravity(rainItem.physicsInfo.gravity);
        // 设置重力方向角度
        mPlayInfo.setGravityAngle(rainItem.physicsInfo.gravityAngle);
        // 设置物理属性 摩擦力大小 用于模拟物体之间接触摩擦力
        mPlayInfo.setFriction(rainItem.physicsInfo.friction);
        // 设置是否固定旋转
        mPlayInfo.setFixedRotation(!rainItem.physicsInfo.enableRotation);
        // 设置fps
        mPlayInfo.setFPS(QAdSplashConfig.sQAdSplashRedRainFps.get());
        // 设置红包是否堆叠
        mPlayInfo.setStackable(true);
        // 设置碰撞回弹系数
        mPlayInfo.setRestitution(rainItem.physicsInfo.restitution);
    }

    /**
     * The player fills the parent. The two-line description is shown only when the order has no
     * banner, so it does not appear alongside the banner layout. The player is registered for
     * report params under the element id "ad_icon".
     */
    private void initView() {
        mRainPlayer = new AnimationPlayerView(mContext);
        mRainPlayer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                QAdLog.i(TAG, "onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                QAdLog.i(TAG, "onViewDetachedFromWindow");
            }
        });
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mParentLayout.addView(mRainPlayer, layoutParam);

        if (!QAdRedRainHelper.isEnableBanner(mOrderInfo)) {
            mTwoLineDescView = new RedRainTwoLineTextView(mContext, mParentLayout, mOrderInfo);
            mTwoLineDescView.show();
        }
        // 注册VR上报
        SplashVrReportHandler.registerNonePolicyVrReport(mRainPlayer, mOrderInfo, "ad_icon");
    }

    /**
     * Bitmaps are read only from the local image cache by the file name derived from each URL;
     * nothing is downloaded here. A null URL list returns early, leaving isIconLoadSuccess false.
     */
    private void loadRedRainBitmaps() {
        List<String> urlList = QAdRedRainHelper.getIconUrls(mOrderInfo);
        if (urlList == null) {
            QAdLog.i(TAG, "loadRedRainBitmaps, failed, order invalid");
            return;
        }
        for (String imageUrl : urlList) {
            try {
                String fileName = QADImageManager.get().getFileName(imageUrl);
                Bitmap bitmap = QADImageManager.get().getCacheFile(fileName);
                if (bitmap != null) {
                    mIconBitmapList.add(bitmap);
                }
                QAdLog.i(TAG, "loadRedRainBitmaps, icon url = " + imageUrl + " , success = " + (bitmap != null));
            } catch (Exception e) {
                QAdLog.e(TAG, "loadRedRainBitmaps failed, icon url = " + imageUrl);
            }
        }
        // Success needs every URL to yield a bitmap: with 3 URLs and 2 cached, 2 != 3 and play is
        // refused. An empty URL list gives 0 == 0 and counts as success.
        isIconLoadSuccess = mIconBitmapList.size() == urlList.size();
    }
}
