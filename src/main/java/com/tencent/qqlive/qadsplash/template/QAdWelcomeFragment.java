/*
 * Runs splash-ad order selection inside a fragment whose root FrameLayout is handed to a
 * QAdSplashOrderSelector. The selector is started at most once, either from the two-argument
 * constructor when a config flag is on or from onViewCreated. Pause, resume, stop and destroy-view
 * events are forwarded to it. Its will-show and close callbacks are relayed to the activity-scoped
 * QAdSplashViewModel. A static flag separates the first construction in the process from later
 * ones, which reset order selection and request a preload first.
 */
package com.tencent.qqlive.qadsplash.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.QADSplashManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class QAdWelcomeFragment extends ReportAndroidXFragment implements QAdSplashOrderSelector.ICallback {
    private static final String TAG = "QAdWelcomeFragment";
    /**
     * Static, so it outlives fragment instances; only the two-argument constructor reads and
     * clears it, and the no-argument constructor leaves it untouched.
     */
    private static boolean sIsFirstStart = true;
    public static final String ARGS_LAUNCH_TYPE = "ARGS_LAUNCH_TYPE";
    private FrameLayout mRootView;
    private QAdSplashOrderSelector mSplashOrderSelector;
    /**
     * Defaults to 1, is set by the constructor argument, and is overwritten again in onCreate when
     * arguments are present.
     */
    private int mLaunchType = 1;
    /**
     * Both the constructor and initView call startSelectOrder; this flag makes the second call a
     * no-op.
     */
    private AtomicBoolean mHasStartSelectOrder = new AtomicBoolean(false);

    public QAdWelcomeFragment(@NonNull FragmentActivity context, int launchType) {
        OVBSplashDevReport.report(0, "501");
        QAdHotSplashManager.getInstance().setWelcomePageRunning(true);
        // On every construction after the first, the previous order selection is reset and a
        // preload with source "7" is requested before a new selection can begin.
        if(!sIsFirstStart){
            QADSplashHelper.resetOrderSelect();
            QADSplashManager.getInstance().requestPreloadOrder("7", true);
        }
        sIsFirstStart = false;
        mLaunchType = launchType;

        // The root view is created here so that selection can start in the constructor; the
        // no-argument path leaves it null until onCreateView.
        mRootView = new FrameLayout(context);

        // When this flag is on, selection begins before the fragment is attached.
        if (QAdSplashConfig.sSplashSelectOrderWhenFragmentConstructor.get()) {
            startSelectOrder();
        }
    }

    /**
     * The public no-argument constructor the fragment framework needs for re-instantiation; the
     * launch type then comes only from arguments.
     */
    public QAdWelcomeFragment() {
        QAdLog.i(TAG, "QAdWelcomeFragment()");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to 1.
            mLaunchType = bundle.getInt(ARGS_LAUNCH_TYPE, 1);
        }
        OVBSplashDevReport.report(mLaunchType, "502");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = new FrameLayout(getContext());
        }
        setBackGround();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSplashOrderSelector != null) {
            mSplashOrderSelector.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSplashOrderSelector != null) {
            mSplashOrderSelector.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSplashOrderSelector != null) {
            mSplashOrderSelector.onResume();
        }
    }

    private void initView() {
        QAdVideoReportUtils.setVrPageId(mRootView, "page_ad_splash");
        startSelectOrder();
    }

    private void startSelectOrder() {
        // getAndSet marks selection as started atomically, so only the first caller creates the
        // selector.
        if (mHasStartSelectOrder.getAndSet(true)) {
            return;
        }
        mSplashOrderSelector = new QAdSplashOrderSelector(this, mRootView);
        mSplashOrderSelector.setCallback(this);
        mSplashOrderSelector.executeQAdSplash(mLaunchType);
    }

    @Override
    public void onSplashWillShow(int adType) {
        // The ViewModel is scoped to the activity, so a detached fragment skips the notification.
        if (getActivity() == null) {
            return;
        }
        QAdSplashViewModel viewModel = ViewModelProviders.of(getActivity()).get(QAdSplashViewModel.class);
        viewModel.notifyWelcomePageWillShow(adType);
    }

    @Override
    public void onSplashClose(int adType) {
        OVBSplashDevReport.report(mLaunchType, "142");
        OVBSplashDevReport.reportOnlineCostTime(1, "111_end_time", SplashChainReportHelper.getCallSplashSdkDurationUntilNow());
        QAdHotSplashManager.getInstance().setWelcomePageRunning(false);
        // removeSelf runs before the activity check below because it performs its own null check.
        if (QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().isNeedAutoCloseFragmentWhenAdEnd()) {
            removeSelf();
        }
        if (getActivity() == null) {
            return;
        }
        QAdSplashViewModel viewModel = ViewModelProviders.of(getActivity()).get(QAdSplashViewModel.class);
        viewModel.notifyWelcomePageClose(adType);
    }

    /**
     * 移除自己
     */
    private void removeSelf() {
        if (getActivity() == null) {
            return;
        }
        try {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            // Allowing state loss lets removal go ahead after state is saved; any exception is
            // only logged, and the fragment then stays attached.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The selector exists only if selection started; both its destroy callbacks are driven
        // from view destruction.
        if (mSplashOrderSelector != null) {
            OVBSplashDevReport.report(mLaunchType, "246_4");
            mSplashOrderSelector.onDestroy();
            mSplashOrderSelector.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only for the QQSports host does destruction also clear the running flag; otherwise only
        // onSplashClose clears it.
        if (OVBQQSportsUtil.isHostAppQQSports()) {
            OVBSplashDevReport.reportLaunch("141");
            QAdHotSplashManager.getInstance().setWelcomePageRunning(false);
        }
    }

    private void setBackGround() {
        IQADSplashTemplateConfig templateConfig = QAdSplashTemplateManager.getInstance().getConfig();
        if (templateConfig == null) {
            QAdLog.i(TAG, "setBackGround, templateConfig == null");
            return;
        }
        int resource = templateConfig.getBackgroundResource(mLaunchType);
        // A non-positive id is treated as no background.
        if (resource <= 0) {
            QAdLog.i(TAG, "setBackGround, backgroundResource <= 0");
            return;
        }
        if (mRootView == null) {
            QAdLog.i(TAG, "setBackGround, mRootView == null");
            return;
        }
        mRootView.setBackgroundResource(resource);
    }
}
