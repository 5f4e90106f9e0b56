/*
 * Moves an ad player layout out of its normal parent into a full-size container over the
 * activity's content view, animates that container's height when a countdown ends, and then moves
 * the player back. loadAd rejects picture-in-picture mode, then on the UI thread records the
 * layout and show time and runs startShowMaxView. startShowMaxView validates the state, builds the
 * container, reparents the player and hands the heights and duration to a QAdMaxViewShowHandler.
 * That handler calls back through IQAdMaxViewShowListener: ticks go to the player layout, frames
 * resize the container, and the end restores the player. Back presses and skip or return clicks
 * all cut the countdown short through doScaleRightNow.
 */
package com.tencent.qqlive.mediaad.maxview;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.player.QAdPlayerLayout;
import com.tencent.qqlive.mediaad.view.IQAdVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdMaxViewItem;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.util.IQAdBackPresses;
import com.tencent.qqlive.util.QAdBackKeyHacker;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.QAdMaxViewUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 互动贴片点播业务（插入到内容播放器贴片中）维护逻辑控制器。
 */
public class QAdMaxViewController implements IQAdMaxViewShowListener, IQAdVideoView.QAdVideoViewForMaxViewListener, IQAdBackPresses {

    private static final String TAG = "[QAd]MaxViewController";

    /**
     * True from startShowMaxView until onMaxViewAnimEnd or release. While it is set,
     * checkNeedShowAd refuses a new show and onBackPresses consumes the back key.
     */
    private final AtomicBoolean mAdMaxViewIsShow = new AtomicBoolean(false);

    private final Activity mContext;
    private final ViewGroup mParentView;
    private QAdPlayerLayout mQAdPlayerLayout;
    private ViewGroup mMaxViewContainer;
    /**
     * Show time taken from AdMaxViewItem.showTime, or 0 when the item is null. checkNeedShowAd
     * requires it to be above zero, and it becomes the duration of QAdMaxViewInfo.
     */
    private int mAdMaxViewDuration;

    private QAdMaxViewShowHandler mQAdMaxViewShowHandler;
    private QAdBackKeyHacker mQAdBackKeyHacker;

    public QAdMaxViewController(final Context context, final ViewGroup parentView) {
        // Resolved once to an Activity, because the container goes into that activity's content
        // view and the back key hook is installed on it. It may be null, which checkNeedShowAd
        // rejects.
        mContext = QADUtil.getActivityThoughContext(context);
        mParentView = parentView;
    }

    public void loadAd(final QAdPlayerLayout qAdPlayerLayout, final AdMaxViewItem adMaxViewItem) {
        // Checked on the calling thread before posting, so in picture-in-picture mode nothing is
        // recorded and no show starts.
        if (isInPictureInPictureMode()) {
            return;
        }
        // Fields are written and views touched on the UI thread, where release also does its
        // cleanup.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            mQAdPlayerLayout = qAdPlayerLayout;
            mAdMaxViewDuration = adMaxViewItem != null ? adMaxViewItem.showTime : 0;
            startShowMaxView(qAdPlayerLayout);
        });
    }

    private void addPlayerViewToParent(final ViewGroup parentView, final QAdPlayerLayout playerLayout) {
        QAdLog.i(TAG, "[MaxView] addPlayerViewToParent");
        if (parentView == null || playerLayout == null) {
            return;
        }
        QAdLog.i(TAG, "[MaxView] real addPlayerViewToParent");
        // Detaches the layout from its current parent first, since a view cannot be added while it
        // still has a parent.
        QADUtil.safeRemoveChildView(playerLayout);
        QAdPlayerUtils.addViewToParentCenter(parentView, playerLayout);
    }

    private boolean checkNeedShowAd(final QAdPlayerLayout playerLayout) {
        if (mContext == null) {
            QAdLog.w(TAG, "[MaxView] mContext is null");
            return false;
        }
        if (!QAdInsideConfigHelper.isEnableMaxView()) {
            QAdLog.w(TAG, "[MaxView] config is not enable maxview");
            return false;
        }
        if (mAdMaxViewIsShow.get()) {
            return false;
        }
        if (Utils.isLandscape(mContext)) {
            QAdLog.w(TAG, "[MaxView] onPlayEvent - maxview not support landscape");
            return false;
        }
        // A zero parent height means the parent has not been laid out, and that height becomes the
        // originHeight given to the show handler, so the show is refused instead.
        if (playerLayout == null || mParentView == null || mParentView.getHeight() <= 0) {
            QAdLog.w(TAG, "[MaxView] container Height invalid");
            return false;
        }
        final boolean isSupportAdMaxView = mAdMaxViewDuration > 0;
        return isSupportAdMaxView;
    }

    private ViewGroup createMaxViewContainer(final Activity context) {
        QAdLog.i(TAG, "[MaxView] createMaxViewContainer");
        if (context == null) {
            return null;
        }
        FrameLayout maxViewContainer = null;
        final ViewGroup contentView = QAdMaxViewUtils.getContentView(context);
        // Returns null when the content view is absent or not yet measured. The later add and
        // resize steps then do nothing.
        if (contentView != null && contentView.getHeight() > 0) {
            maxViewContainer = new FrameLayout(context);
            contentView.addView(maxViewContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return maxViewContainer;
    }

    private void doScaleRightNow() {
        final QAdMaxViewShowHandler qAdMaxViewShowHandler = mQAdMaxViewShowHandler;
        if (qAdMaxViewShowHandler != null) {
            qAdMaxViewShowHandler.doScaleAnimRightNow();
        }
    }

    private boolean isInPictureInPictureMode() {
        final Activity activity = QADActivityServiceAdapter.getTopActivity();
        return ContextUtils.isOreoOrAbove()
                && activity != null
                && activity.isInPictureInPictureMode();
    }

    private void setMaxViewContainerHeight(final int height) {
        if (mMaxViewContainer == null) {
            return;
        }
        QAdLog.d(TAG, "[MaxView] setMaxViewContainerHeight");
        // The cast holds because createMaxViewContainer adds the container with
        // FrameLayout.LayoutParams.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMaxViewContainer.getLayoutParams();
        lp.height = height;
        mMaxViewContainer.setLayoutParams(lp);
    }

    private void startShowMaxView(final QAdPlayerLayout playerLayout) {
        QAdLog.i(TAG, "[MaxView] startShowMaxView");
        if (!checkNeedShowAd(playerLayout)) {
            QAdLog.w(TAG, "[MaxView] checkNeedShowAd fail");
            return;
        }
        // Set first, so any further startShowMaxView call is refused by checkNeedShowAd.
        mAdMaxViewIsShow.set(true);
        mMaxViewContainer = createMaxViewContainer(mContext);

        // The move into the container is bracketed by storeSurfaceTexture and
        // resumeSurfaceTexture, in the same order onMaxViewAnimEnd uses when it moves the layout
        // back.
        playerLayout.storeSurfaceTexture();
        addPlayerViewToParent(mMaxViewContainer, playerLayout);
        playerLayout.resumeSurfaceTexture();

        // targetHeight and originHeight go into QAdMaxViewInfo along with the duration, and the
        // handler animates the container between that info's start and end heights.
        int targetHeight = QAdMaxViewUtils.findContentRealHeight(mContext);
        final int originHeight = (mParentView != null) ? mParentView.getHeight() : 0;

        setMaxViewContainerHeight(targetHeight);

        mQAdMaxViewShowHandler = new QAdMaxViewShowHandler(QAdMaxViewController.this);
        final QAdMaxViewInfo maxViewInfo = new QAdMaxViewInfo(mAdMaxViewDuration, targetHeight, originHeight);
        mQAdMaxViewShowHandler.startShowMaxView(maxViewInfo);

        playerLayout.handlerMaxViewShowWhenViewAttach(this);

        // Hooks the back key so that onBackPresses is consulted. onMaxViewAnimEnd removes the
        // hook.
        mQAdBackKeyHacker = new QAdBackKeyHacker(this);
        mQAdBackKeyHacker.hack(mContext);
    }

    @Override
    public boolean onBackPresses() {
        // A repeated call reported by AppUtils.isDuplicateCall returns false and leaves the back
        // press unconsumed.
        if (AppUtils.isDuplicateCall(this.getClass())) {
            return false;
        }
        // While the max view shows, a back press ends the countdown early and is consumed.
        if (mAdMaxViewIsShow.get()) {
            doScaleRightNow();
            return true;
        }
        return false;
    }

    @Override
    public void onCountdownSkipClick() {
        doScaleRightNow();
    }

    @Override
    public void onMaxViewAnimEnd() {
        QAdLog.i(TAG, "[MaxView] onMaxViewAnimEnd");
        if (mQAdBackKeyHacker != null) {
            mQAdBackKeyHacker.unHack(mContext);
        }

        // Cleared before the layout moves back, so back presses stop being consumed and a new show
        // may begin.
        mAdMaxViewIsShow.set(false);
        if (mQAdPlayerLayout != null && mParentView != null) {
            mQAdPlayerLayout.storeSurfaceTexture();
            addPlayerViewToParent(mParentView, mQAdPlayerLayout);
            mQAdPlayerLayout.resumeSurfaceTexture();
        }
    }

    @Override
    public void onMaxViewAnimStart(final int duration) {
        QAdLog.i(TAG, "[MaxView] onMaxViewAnimStart");
        if (mQAdPlayerLayout != null) {
            mQAdPlayerLayout.handlerMaxViewScaleAnim(duration);
        }
    }

    @Override
    public void onMaxViewAnimUpdate(final int containerHeight) {
        QAdLog.d(TAG, "[MaxView] onMaxViewAnimUpdate, containerHeight = " + containerHeight);
        // Called on each animator frame, so the container height follows the animated value.
        setMaxViewContainerHeight(containerHeight);
    }

    @Override
    public void onMaxViewCountDowning(final int countDown) {
        if (mQAdPlayerLayout != null) {
            mQAdPlayerLayout.handlerMaxViewCountDownUpdate(countDown);
        }
    }

    @Override
    public void onReturnClick() {
        doScaleRightNow();
    }

    public void release() {
        QAdLog.i(TAG, "[MaxView] release");
        // Cleared at once on the calling thread. View removal and reference clearing wait for the
        // UI thread.
        mAdMaxViewIsShow.set(false);
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            QAdLog.i(TAG, "[MaxView] real release");
            QADUtil.safeRemoveChildView(mMaxViewContainer);
            mMaxViewContainer = null;
            mQAdPlayerLayout = null;
        });
    }

}
