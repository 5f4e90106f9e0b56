/*
 * Shows an immersive feed ad inside a FrameLayout card: binding a view model creates the ad
 * controller once from the model's feed info, extra data and host provider service, refreshes its
 * data on every bind, hands it back to the model and adds the controller-built view once.
 * Attaching registers an app front/background listener, forwards attach to the view host provider
 * and asks the model to re-add its page-change listener; detaching undoes the listener and
 * forwards detach. Clicks start or pause the model's player adapter. Until bindViewModel has run,
 * the provider field is null, so lifecycle and front/background forwarding do nothing.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.qadsdk.export.QADViewHostService;
import com.tencent.qqlive.modules.qadsdk.impl.QADFeedSDKManager;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersiveController;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.provider.AdImmersiveViewHostProvider;

/**
 * description : 沉浸式详情页广告view
 */
@SuppressLint("ViewConstructor")
public class AdSubmarineImmersiveView extends FrameLayout implements MVVMCardView<AdSubmarineImmersiveVM>, View.OnClickListener {
    private static final String TAG = "AdSubmarineImmersiveView";
    // --- feed框架相关的成员变量---
    // 跟ViewModel有关的信息
    private AdSubmarineImmersiveVM mImmersiveVM;
    // feed广告View
    private View mADView;
    // feed广告controller
    private QADImmersiveController mQADImmersiveController;
    /**
     * Obtained in bindViewModel by casting the service's view host; null before the first bind,
     * which is why every use is null-checked.
     */
    private AdImmersiveViewHostProvider mAdImmersiveViewHostProvider;
    /**
     * Kept in a field so the same instance is passed to register on attach and to unregister on
     * detach.
     */
    private AppSwitchObserver.IFrontBackgroundSwitchListener mListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchFront() {
            if (mAdImmersiveViewHostProvider != null) {
                mAdImmersiveViewHostProvider.onSwitchFront();
            }
        }

        @Override
        public void onSwitchBackground() {
            if (mAdImmersiveViewHostProvider != null) {
                mAdImmersiveViewHostProvider.onSwitchBackground();
            }
        }
    };

    public AdSubmarineImmersiveView(@NonNull Context context) {
        super(context);
        QAdLog.i(TAG, "AdSubmarineImmersiveView create");
    }

    // ---------------------- feed框架总体接入的代码 ----------------------

    private void addFeedView() {
        // The ad view is built and added only once; later binds keep it and rely on the controller
        // updates in bindViewModel to show new data.
        if (mADView == null) {
            mADView = createAdView();
            mADView.setId(R.id.sv_player_root);
            // 背景设置成透明
            mADView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
            // Both -1 values equal ViewGroup.LayoutParams.MATCH_PARENT, so the ad view fills this
            // card in width and height.
            this.addView(mADView, -1, -1);
        }
    }

    // 创建广告的View
    private View createAdView() {
        View view = null;
        // bindViewModel creates the controller before calling addFeedView, so on that path the
        // controller is set here.
        if (mQADImmersiveController != null) {
            view = mQADImmersiveController.buildQADView();
        }
        return view;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach and paired with the unregister in onDetachedFromWindow, so a
        // view that is attached and detached repeatedly keeps one registration.
        AppSwitchObserver.register(mListener);
        if (mAdImmersiveViewHostProvider != null) {
            mAdImmersiveViewHostProvider.onViewAttachedToWindow();
        }
        // The view can be attached before any view model is bound; then this step is skipped.
        if (mImmersiveVM != null) {
            // View被挂载时重新注册滑动事件。
            mImmersiveVM.addRecyclerViewPageChange();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppSwitchObserver.unregister(mListener);
        if (mAdImmersiveViewHostProvider != null) {
            mAdImmersiveViewHostProvider.onViewDetachedFromWindow();
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (mImmersiveVM != null && mImmersiveVM.getAdSubmarinePlayerAdapter() != null) {
            // State 6 leads to start and state 3 to pause; the adapter is fetched again for each
            // check, and any other state leaves playback unchanged.
            if (mImmersiveVM.getAdSubmarinePlayerAdapter().getState() == 6) {
                mImmersiveVM.getAdSubmarinePlayerAdapter().start();
            } else if (mImmersiveVM.getAdSubmarinePlayerAdapter().getState() == 3) {
                mImmersiveVM.getAdSubmarinePlayerAdapter().pause();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        QAdLog.i(TAG, "onVisibilityChanged:" + visibility);
    }

    @Override
    public void bindViewModel(AdSubmarineImmersiveVM viewModel) {
        QAdLog.i(TAG, hashCode() + " :  bindViewModel");
        this.mImmersiveVM = viewModel;
        // 1 创建ADImmersiveController
        if (mQADImmersiveController == null) {
            // Runs only on the first bind; the cast assumes the SDK returns a
            // QADImmersiveController for this feed info.
            mQADImmersiveController = (QADImmersiveController) QADFeedSDKManager.createQADFeedCardController(getContext(), mImmersiveVM.getAdFeedInfo(), mImmersiveVM.getQAdCardExtraData(), mImmersiveVM.getQADImmersiveHostProviderService());
        }

        // 2 传递HostProvider 和数据
        mQADImmersiveController.setHostProvider(mImmersiveVM.getQADImmersiveHostProviderService());
        // Extra data and then feed info are pushed on every bind, so a reused controller picks up
        // the newly bound model's data.
        mQADImmersiveController.updateQADExtraData(mImmersiveVM.getQAdCardExtraData());
        mQADImmersiveController.updateQADFeedInfo(mImmersiveVM.getAdFeedInfo());
        // The cast throws ClassCastException if the service's view host is not an
        // AdImmersiveViewHostProvider.
        mAdImmersiveViewHostProvider = (AdImmersiveViewHostProvider) mImmersiveVM.getQADImmersiveHostProviderService().getQADViewHostService();

        // 3 将ADImmersiveController绑定到ViewModel
        mImmersiveVM.bindController(mQADImmersiveController);

        // 4 创建feed的view
        addFeedView();
    }

}
