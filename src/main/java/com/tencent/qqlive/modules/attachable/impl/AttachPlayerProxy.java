/*
 * Wraps one player object of type T for a view. A subclass supplies the player and its view
 * through obtainPlayer, getPlayerView, startPlay and onReleasePlayer. This class keeps the play
 * params, the activity and the manager callback that receives events. init must run first, because
 * createPlayer, dispatch, requestLayout and release call the callback without a null check. A play
 * runs performOnCreate → loadVideo → checkBeforePlay → createPlayer → startPlay, and any failure
 * there ends in release. Teardown has two levels: recycle hides the view and drops the player,
 * while release notifies the manager at most once and marks the proxy as released.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.attachable.export.SwitchScreenModeStruct;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;

public abstract class AttachPlayerProxy<T> {
    /**
     * Implemented by the owner of the proxies; each proxy calls it back for events, for player
     * creation, for its own release and to request a relayout.
     */
    public interface IPlayerManagerCallback {
        void dispatchPlayerEvent(AttachPlayerProxy target, int event, Object param);

        void onPlayerCreated(AttachPlayerProxy target);

        void onReleasePlayerProxy(AttachPlayerProxy target);

        void onRequestLayoutAllPlayerViews();
    }

    private IPlayerManagerCallback mManagerCallback;
    private Activity mActivity;

    /**
     * 播放参数
     */
    private ViewPlayParams mParams;

    /**
     * 是否支持显示播放视图
     */
    private boolean mIsEnableShow = true;

    /**
     * Non-null only between a successful createPlayer and onRecyclePlayer; while it is set,
     * createPlayer returns it instead of building a new one.
     */
    public T mPlayer;
    private ViewGroup mPlayerViewContainer;

    /**
     * Both flags are set under the proxy's lock, so release runs its body at most once, even if it
     * is called again while the callback is still running.
     */
    private boolean mIsReleasing;
    private boolean mIsReleased;
    /**
     * 当前页面生命周期状态，-1 表示尚未进入任何生命周期
     */
    private int mCurrentState = -1;

    /**
     * Called by createPlayer only while mPlayer is null. Returning null aborts creation and makes
     * loadVideo fail. The returned player must already have a view available through
     * getPlayerView, or checkPlayerViewValid throws.
     */
    public abstract T obtainPlayer(ViewPlayParams playParams);

    public abstract boolean startPlay(ViewPlayParams playParams);

    public abstract View getPlayerView();

    /**
     * Called by recycle only when a player exists, and always before onRecyclePlayer.
     */
    public abstract void onReleasePlayer();

    /**
     * 移除播放器底层view，默认操作是：remove from parent，并置空播放器
     */
    public void onRecyclePlayer() {
        removePlayerFromParent();
        mPlayer = null;
    }

    public void onPlayerCreated() {
    }

    public Rect onPreScroll(IAttachableSupplier view, Rect bounds) {
        return bounds;
    }

    /**
     * 更新view所在的media的视图显示
     *
     * @param isSmallScreen 是否是小屏
     */
    public void updateMediaView(boolean isSmallScreen) {
    }

    public void onScreenModeChange(boolean isSmallScreen) {
    }


    public void afterPlayerViewLayoutChange() {
    }

    public void attach(Activity activity) {
        mActivity = activity;
    }

    /**
     * 回收播放器
     */
    public void onRelease() {
        recycle();
    }

    /**
     * Recycles through onRelease and then clears the activity, so getActivity returns null
     * afterwards; the released flags are untouched, since only release changes them.
     */
    public void performRelease() {
        onRelease();
        mActivity = null;
    }

    /**
     * Page life cycle
     */

    @CallSuper
    public void performOnPageAttach() {
        // Each page callback stores a fixed code for the latest lifecycle step, which
        // getCurrentState returns; overrides must call super or the stored code goes stale.
        mCurrentState = 0;
    }

    @CallSuper
    public void performOnPageStart() {
        mCurrentState = 4;
    }

    @CallSuper
    public void performOnPageResume() {
        mCurrentState = 5;
    }

    @CallSuper
    public void performOnPagePause() {
        mCurrentState = 6;
    }

    @CallSuper
    public void performOnPageStop() {
        mCurrentState = 7;
    }

    @CallSuper
    public void performOnPageDestroy() {
        mCurrentState = 8;
    }

    /**
     * 获取当前的播放参数
     *
     * @return 当前播放参数
     */
    public ViewPlayParams getPlayParams() {
        return mParams;
    }

    public final String getPlayKey() {
        // Returns an empty string rather than null when there are no params or no key, so callers
        // can compare keys without null checks.
        return mParams != null && !TextUtils.isEmpty(mParams.getPlayKey()) ? mParams.getPlayKey() : "";
    }

    public boolean isKeepPlayDataRemoved() {
        // Both keep-play flags live on the params object, so they read as false without params,
        // and their setters do nothing in that case.
        return mParams != null && mParams.isKeepPlayDataRemoved();
    }

    public void setKeepPlayDataRemoved(boolean keepDataRemoved) {
        if (mParams == null) {
            return;
        }
        mParams.setKeepPlayDataRemoved(keepDataRemoved);
    }

    public boolean isKeepPlayScrolledOut() {
        return mParams != null && mParams.isKeepPlayScrolledOut();
    }

    public void setKeepPlayScrolledOut(boolean keepPlayScrolledOut) {
        if (mParams == null) {
            return;
        }
        mParams.setKeepPlayScrolledOut(keepPlayScrolledOut);
    }

    /**
     * 设置播放参数
     *
     * @param params 播放参数
     */
    public void setPlayParams(ViewPlayParams params) {
        mParams = params;
    }

    /**
     * The callback is set last, so overrides of attach or setPlayParams must not dispatch or
     * create a player.
     */
    public final void init(Activity activity, @NonNull IPlayerManagerCallback managerCallback, ViewPlayParams params) {
        attach(activity);
        setPlayParams(params);
        setPlayerManagerCallback(managerCallback);
    }

    public void setPlayerManagerCallback(@NonNull IPlayerManagerCallback callback) {
        mManagerCallback = callback;
    }

    public IPlayerManagerCallback getManagerCallback() {
        return mManagerCallback;
    }

    /**
     * 获取当前播放器，返回null代表播放器还未创建
     *
     * @return 获取当前播放器
     */
    public T getPlayer() {
        return mPlayer;
    }

    /**
     * 创建播放器，已存在则直接返回
     *
     * @param isSmallScreen 播放小屏还是全屏
     * @return 播放器，创建失败返回null
     */
    public final T createPlayer(ViewPlayParams playParams, boolean isSmallScreen) {
        // On repeat calls the existing player is returned as is, and playParams and isSmallScreen
        // are ignored.
        if (mPlayer != null) {
            return mPlayer;
        }
        mPlayer = obtainPlayer(playParams);
        if (mPlayer == null) {
            return null;
        }
        checkPlayerViewValid();
        setScreenMode(isSmallScreen);
        // The manager is notified before the subclass hook onPlayerCreated runs.
        mManagerCallback.onPlayerCreated(this);
        onPlayerCreated();
        return mPlayer;
    }

    public void checkPlayerViewValid() {
        if (getPlayerView() == null) {
            throw new IllegalStateException("after mPlayer created, must set mPlayer root view");
        }
    }

    /**
     * 设置大小屏
     *
     * @param isSmallModel true，小屏，否则全屏
     */
    public void setScreenMode(boolean isSmallModel) {
        setScreenMode(isSmallModel, true);
    }

    /**
     * 设置播放模式，小屏或全屏
     *
     * @param isSmallModel 是否小屏
     * @param able         随切换事件一起传递的标志
     */
    public void setScreenMode(boolean isSmallModel, boolean able) {

        // Without params, nothing is dispatched and no change callback fires.
        if (mParams == null) {
            return;
        }

        // The change is computed before the write. Example: params are small screen and the call
        // passes false, so hasChanged is true; a second call with false gives false.
        // onScreenModeChange therefore fires only on a real switch, while the 10001 event goes out
        // on every call in which the activity and the view exist.
        boolean hasChanged = mParams.isSmallScreen() != isSmallModel;
        mParams.setSmallScreen(isSmallModel);

        // 只有activity和播放视图都存在时才传递切换播放模式事件（10001）
        if (mActivity != null && getPlayerView() != null) {
            dispatch(10001, new SwitchScreenModeStruct(isSmallModel, able));
        }

        if (hasChanged) {
            onScreenModeChange(isSmallModel);
        }
    }

    public void dispatch(int event) {
        this.dispatch(event, null);
    }

    /**
     * 通过管理回调分发播放器事件
     */
    public void dispatch(int event, Object param) {
        // Throws NullPointerException if it is called before init or setPlayerManagerCallback has
        // set the callback.
        mManagerCallback.dispatchPlayerEvent(this, event, param);
    }

    /**
     * 当前页面生命周期状态
     */
    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * 隐藏播放视图并回收播放器
     */
    public void recycle() {
        // Does nothing without a player. Otherwise the view is hidden first, then the subclass
        // frees the player, and then the default onRecyclePlayer detaches the view and clears
        // mPlayer.
        if (mPlayer != null) {
            if (getPlayerView() != null) {
                getPlayerView().setVisibility(View.GONE);
            }
            onReleasePlayer();
            onRecyclePlayer();
        }
    }

    /**
     * 彻底释放所有资源
     */
    public void release() {
        // The first block claims the release, so a concurrent or repeated caller returns here; the
        // manager callback itself runs outside the lock.
        synchronized (this) {
            if (mIsReleasing || mIsReleased) {
                return;
            }
            mIsReleasing = true;
        }
        mManagerCallback.onReleasePlayerProxy(this);
        setPlayerViewContainer(null);
        synchronized (this) {
            mIsReleasing = false;
            // After this point isReleased reports true, and nothing in this class clears the flag.
            mIsReleased = true;
        }
    }

    public boolean isReleased() {
        return mIsReleased;
    }

    private void removePlayerFromParent() {
        View playerView = getPlayerView();
        // Detaches only when the view currently has a parent, so recycling an unattached view
        // leaves the hierarchy unchanged.
        if (playerView != null && playerView.getParent() != null) {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            ViewHooker.onRemoveView(parent, playerView);
            parent.removeView(playerView);
        }
    }

    /**
     * 是否是小屏
     */
    public boolean isSmallScreen() {
        // Missing params count as small screen, so onBackPressed does not consume the back key in
        // that case.
        return mParams == null || mParams.isSmallScreen();
    }

    /**
     * 创建播放器并播放视频
     *
     * @param isSmallScreen 是否播放小屏
     */
    public void createAndLoadVideo(boolean isSmallScreen) {
        performOnCreate(mParams, isSmallScreen);
    }

    /**
     * 创建播放器
     *
     * @param playParams    播放参数
     * @param isSmallScreen 是否播放小屏
     */
    public void performOnCreate(ViewPlayParams playParams, boolean isSmallScreen) {
        // Any failed load (bad params, no player, or startPlay returning false) releases the whole
        // proxy, not just the player.
        if (!loadVideo(playParams, isSmallScreen)) {
            release();
        }
    }

    public void preloadVideo(ViewPlayParams playParams) {
    }

    public boolean loadVideo(ViewPlayParams playParams, boolean isSmallScreen) {
        // 检查播放参数
        if (!checkBeforePlay(playParams)) {
            return false;
        }

        // 获取播放器, 创建失败则不播放
        createPlayer(playParams, isSmallScreen);
        // mPlayer is the same object that createPlayer returns, so null here means creation
        // failed.
        T player = mPlayer;
        if (player == null) {
            return false;
        }

        // 开始播放
        return startPlay(playParams);
    }

    public boolean checkBeforePlay(ViewPlayParams param) {
        // 播放参数及其元数据都不能为空
        if (param == null || param.getMetaData() == null) {
            return false;
        }
        return true;
    }

    /**
     * 点击返回事件，非小屏时消费该事件
     */
    public boolean onBackPressed() {
        // Example: with params set to full screen, isSmallScreen is false and back is consumed
        // (true); in small screen it returns false.
        if (!isSmallScreen()) {
            return true;
        }
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Apps targeting below ECLAIR handle back on key down. For newer targets the press is
            // only tracked here and handled in onKeyUp, so exactly one path acts per press; both
            // paths need mActivity to be non-null.
            if (mActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ECLAIR) {
                return onBackPressed();
            }
            // 新版本在抬起时处理返回键
            event.startTracking();
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Canceled key-ups are skipped, so a tracked press that is interrupted does not trigger
        // back handling.
        if (mActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
            return onBackPressed();
        }
        return false;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ViewGroup getPlayerViewContainer() {
        return mPlayerViewContainer;
    }

    public void setPlayerViewContainer(ViewGroup playerViewContainer) {
        mPlayerViewContainer = playerViewContainer;
    }

    /**
     * 是否显示播放视图
     *
     * @return true-显示，false-不显示
     */
    public boolean isEnablePlayerViewShow() {
        return mIsEnableShow;
    }

    /**
     * 设置播放视图是否可显示
     *
     * @param enable true-可显示，false-不显示
     */
    public void setPlayerViewEnableShow(boolean enable) {
        // The relayout goes through the manager, which is asked to lay out all player views, not
        // only this one.
        mIsEnableShow = enable;

        // 重新布局播放视图
        requestLayout();
    }

    public void requestLayout() {
        mManagerCallback.onRequestLayoutAllPlayerViews();
    }

    /**
     * By default the event is ignored; subclasses override this to pass it on to their player.
     */
    public void dispatchToPlayer(int event, Object param) {
    }

}
