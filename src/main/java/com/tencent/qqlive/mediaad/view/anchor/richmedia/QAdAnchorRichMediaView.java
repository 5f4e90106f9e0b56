/*
 * Hosts a rich media ad inside an anchor ad container and relays its events to an outside
 * listener. setData stores the anchor info, attachTo adds this view full size into the container
 * and builds a new QAdRichMediaViewManager from that info, and close posts a release of the
 * manager followed by detaching the view. attachTo reads the info stored by setData, so info set
 * afterwards is not used until the next attachTo. While a manager exists, this view keeps touch
 * events from its children and forwards them to the manager instead.
 */
package com.tencent.qqlive.mediaad.view.anchor.richmedia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class QAdAnchorRichMediaView extends QAdAnchorBaseView {
    private static final String TAG = "QAdAnchorRichMediaView";

    private QAdRichMediaViewManager mRichMediaViewManager;
    private QAdAnchorRichMediaInfo mAdAnchorInfo;

    private OnAnchorRichMediaAdEventListener mEventListener;

    /**
     * Relays manager callbacks to mEventListener and falls back to null or 0 when no listener is
     * set. Progress is always reported as 0, and the loading, seek and visibility callbacks do
     * nothing here.
     */
    public QAdRichMediaViewManager.OnRichMediaAdEventListener mOnRichMediaAdEventListener = new QAdRichMediaViewManager.OnRichMediaAdEventListener() {
        @Override
        public float getVideoPlayedProgress() {
            return 0;
        }

        @Override
        public void setLoadingViewVisible(boolean visible) {

        }

        @Override
        public void seekVideo(int position) {

        }

        @Override
        public void onCreateMraidViewFailed() {
            if (mEventListener != null) {
                mEventListener.onCreateMraidViewFailed();
            }

        }

        @Override
        public void onCreateMraidViewSuccess() {
            QAdLog.d(TAG, "createRichMediaViewSuccess");
        }

        @Override
        public void onCustomCommand(String cmd, Object args) {
            if (mEventListener != null) {
                mEventListener.onCustomCommand(cmd, args);
            }
        }

        @Override
        public void onInsideViewVisibilityChange(int visibility, int flag) {

        }

        @Override
        public String getAnchorInfoJson() {
            if (mEventListener != null) {
                return mEventListener.getAnchorInfoJson();
            }

            return null;
        }

        @Override
        public int getPlayedPosition() {
            if (mEventListener != null) {
                return mEventListener.getPlayedPosition();
            }

            return 0;
        }

        @Override
        public void onMraidViewClick(String url, int type) {
            if (mEventListener != null) {
                mEventListener.onRichMediaClick(url, type);
            }
        }
    };

    public QAdAnchorRichMediaView(@NonNull Context context) {
        super(context);
    }

    /**
     * Calls ViewHooker.onRemoveView before the real ViewGroup.removeView; removeAdView detaches
     * this view through it.
     */
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_anchor_richmedia_QAdAnchorRichMediaView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(ViewGroup group,
            View view) {
        ViewHooker.onRemoveView(group, view);
        group.removeView(view);
    }

    @Override
    public void setData(QAdAnchorInfo data) {
        // Any other QAdAnchorInfo subtype, or null, is ignored and leaves the previous info in
        // place.
        if (data != null && data instanceof QAdAnchorRichMediaInfo) {
            mAdAnchorInfo = (QAdAnchorRichMediaInfo) data;
        }
    }

    @Override
    public void attachTo(ViewGroup container) {
        super.attachTo(container);

        // Adds the view only when it has no parent, because addView on a child that already has a
        // parent throws IllegalStateException; a repeated attachTo skips the add.
        if((null != container) && (null == getParent())) {
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.setBackgroundColor(Color.TRANSPARENT);
            container.addView(this, lp);
            setFocusable(true);
            requestFocus();
        }

        setFocusable(true);
        requestFocus();

        // The manager is created with mContext, so a non-Activity context is swapped for the
        // Activity that QAdUtils.getActivity finds for this view.
        if (!(mContext instanceof Activity)) {
            QAdLog.d(TAG, "createMraidView --> now context is not activity! try to convert it to activity");
            mContext = QAdUtils.getActivity(this);
        }

        // Releases the previous manager so that a repeated attachTo does not leave an older rich
        // media ad alive next to the new one.
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
        }

        mRichMediaViewManager = new QAdRichMediaViewManager();
        // Builds the ad from the fields QAdAnchorDataHelper pulls out of the stored info, and
        // hands over this view and the relay listener.
        mRichMediaViewManager.createRichMediaAd(mContext,
                QAdAnchorDataHelper.getAdRichMediaItem(mAdAnchorInfo), QAdAnchorDataHelper.getRequestId(mAdAnchorInfo),
                QAdAnchorDataHelper.getVideoDefinition(mAdAnchorInfo), QAdAnchorDataHelper.getVideoDuration(mAdAnchorInfo),
                false, this, null, mOnRichMediaAdEventListener);
    }

    @Override
    public void close() {
        // Runs on the HandlerUtils handler; the manager is released before the view leaves its
        // parent.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                removeRichMediaView();
                removeAdView();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuits: with a manager present it returns false without dispatching to children;
        // once close nulls the manager, normal dispatch resumes.
        return mRichMediaViewManager == null && super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Hands the event to the manager when one exists; otherwise the event is not consumed.
        return mRichMediaViewManager != null && mRichMediaViewManager.onTouchEvent(event);
    }

    private void removeAdView() {
        // A view without a parent is left as is; the parent is cast to ViewGroup for removal.
        if (getParent() != null) {
            INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_anchor_richmedia_QAdAnchorRichMediaView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(((ViewGroup) getParent()), this);
        }
    }

    private void removeRichMediaView() {
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
            // Clearing the field restores normal touch dispatch and turns later close calls into
            // no-ops for the manager.
            mRichMediaViewManager = null;
        }
    }

    public void setOnAnchorRichMediaAdEventListener(OnAnchorRichMediaAdEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Implemented by the host to receive rich media events; every call reaches it through
     * mOnRichMediaAdEventListener.
     */
    public interface OnAnchorRichMediaAdEventListener {
        /**
         *  媒体板创建失败
         */
        void onCreateMraidViewFailed();

        /**
         * 媒体板中js自定义命令
         */
        void onCustomCommand(String action, Object paramObject);

        /**
         * 获取锚点信息
         */
        String getAnchorInfoJson();

        /**
         * 获取视频播放进度
         */
        int getPlayedPosition();

        /**
         * 媒体板触发点击事件
         */
        void onRichMediaClick(String url, int eventType);
    }

    /**
     * Null before the first attachTo and after close has run.
     */
    public QAdRichMediaViewManager getRichMediaViewManager() {
        return mRichMediaViewManager;
    }
}
