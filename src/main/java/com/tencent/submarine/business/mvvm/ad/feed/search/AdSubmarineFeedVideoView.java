/*
 * Hosts the dynamically built ad view for an AdSubmarineFeedVideoVM inside a RelativeLayout.
 * Binding creates the ad controller once, removes the cell if none can be created, reports the
 * dynamic engine status, and then passes the VM's extra data and feed info to the controller
 * before adding its view. When the VM enables reward interception, touch dispatch keeps the parent
 * list from scrolling and measures vertical drags. A drag past 40dp either hands scrolling back to
 * the parent, at the matching list edge, or asks the VM to show the close dialog and starts
 * intercepting child touches.
 */
package com.tencent.submarine.business.mvvm.ad.feed.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.ams.dsdk.core.wormhole.DKWormholeManager;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.qadsdk.impl.QADFeedCardControllerFactory;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report.QAdDynamicReportHelper;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.utils.QAdDynamicDataHelper;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdSubmarineFeedVideoView extends RelativeLayout implements MVVMCardView<AdSubmarineFeedVideoVM> {

    private static final String TAG = "AdSubmarineFeedVideoView";

    private AdSubmarineFeedVideoVM mAdSubmarineFeedVideoVM;
    private QADBaseFeedCardController mQadFeedController;

    private View mADView;

    // 向下为正，向上为负
    private float mDownY = 0.0f;
    private float mDownX = 0.0f;

    /**
     * Both are set on ACTION_DOWN from the VM's last-item and first-item checks.
     */
    private boolean mCanScrollUp;
    private boolean mCanScrollDown;
    /**
     * Allows one dialog request per gesture; re-armed once the VM no longer shows a dialog.
     */
    private boolean mCanShowCloseDialog = true;

    /**
     * Once true, onInterceptTouchEvent takes the remaining events away from the ad view's
     * children.
     */
    private boolean mInterceptTouchEvent = false;

    private static final float SCROLL_DISTANCE = QAdUIUtils.dip2px(40.0f);


    public AdSubmarineFeedVideoView(Context context) {
        super(context);
    }

    public AdSubmarineFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void bindViewModel(AdSubmarineFeedVideoVM viewModel) {
        mAdSubmarineFeedVideoVM = viewModel;
        // The controller is kept across rebinds; only the first bind creates it.
        if (mQadFeedController == null) {
            // 根据广告数据创建动态广告的控制器
            mQadFeedController = QADFeedCardControllerFactory
                    .createDynamicController(mAdSubmarineFeedVideoVM.getAdFeedInfo(), getContext());
        }
        // Without a controller the card has nothing to show, so the cell is removed from its
        // section.
        if (mQadFeedController == null) {
            mAdSubmarineFeedVideoVM.removeCell();
            return;
        }
        AdFeedInfo adFeedInfo = mAdSubmarineFeedVideoVM.getAdFeedInfo();
        String dynamicModuleId = QAdDynamicDataHelper.getDynamicModuleId(adFeedInfo);
        int wormholeEngineStatus = DKWormholeManager.getInstance().getWormholeEngineStatus(dynamicModuleId);
        QAdDynamicReportHelper.reportDynamicEngineReady(adFeedInfo, dynamicModuleId, wormholeEngineStatus);

        // The VM needs the controller to receive its node events and to open dialogs.
        mAdSubmarineFeedVideoVM.bindController(mQadFeedController);
        mQadFeedController.updateQADExtraData(mAdSubmarineFeedVideoVM.getQAdCardExtraData());
        mQadFeedController.updateQADFeedInfo(adFeedInfo);
        addFeedView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdSubmarineFeedVideoVM != null) {
            mAdSubmarineFeedVideoVM.addRecyclerViewPageChange();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Nullable
    private View createAdView() {
        if (mQadFeedController != null) {
            return mQadFeedController.buildQADView();
        }
        return null;
    }

    /**
     * 添加具体的卡片的View到当前View的容器
     */
    private void addFeedView() {
        // The ad view is built once per view instance; later binds only update the controller's
        // data.
        if (mADView != null) {
            return;
        }
        mADView = createAdView();
        if (mADView != null) {
            addView(mADView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With interception off, the flag is cleared so that normal dispatch and intercepting
        // apply.
        if (!mAdSubmarineFeedVideoVM.enableRewardIntercept()) {
            mInterceptTouchEvent = false;
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from scrolling until the drag has been judged.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = event.getY();
                mDownX = event.getX();
                mInterceptTouchEvent = false;

                mCanScrollUp = mAdSubmarineFeedVideoVM.isLastItem();
                mCanScrollDown = mAdSubmarineFeedVideoVM.isFirstItem();

                break;
            default:
                break;
        }
        if (!mAdSubmarineFeedVideoVM.isCloseDialogShow()) {
            mCanShowCloseDialog = true;
        }
        // Positive y means the finger moved up. Example: down at 500 and now at 300 gives y = 200,
        // which is over the threshold of 120px at density 3.
        int y = (int) (mDownY - event.getY());
        int x = (int) (mDownX - event.getX());
        // Drags that are mostly horizontal are dispatched normally, with no scroll decision.
        if (Math.abs(y) < Math.abs(x)) {
            return super.dispatchTouchEvent(event);
        }
        if (y > 0 && y > SCROLL_DISTANCE) {
            // 向上滑
            if (mCanScrollUp) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                doIntercepted(AdSubmarineFeedVideoVM.REASON_CLOSE_DIALOG_SCROLL_UP);
            }
        } else if (y < 0 && -y > SCROLL_DISTANCE) {
            // 向下滑
            if (mCanScrollDown) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                doIntercepted(AdSubmarineFeedVideoVM.REASON_CLOSE_DIALOG_SCROLL_DOWN);
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // OR-ed with the default, so intercepting stays on for the rest of the gesture once
        // doIntercepted has set the flag.
        return mInterceptTouchEvent || super.onInterceptTouchEvent(ev);
    }


    private void doIntercepted(int reason) {
        // Skipped if this gesture already requested a dialog.
        if (!mCanShowCloseDialog) {
            return;
        }
        QAdLog.d(TAG, "intercept");
        mAdSubmarineFeedVideoVM.showCloseDialog(reason);
        mCanShowCloseDialog = false;
        mInterceptTouchEvent = true;
    }
}
