/*
 * Drives a storage clean-up screen in two phases, scan then clean, both run through the
 * CleanService obtained from CleanRegistry. onCreateView builds the views, wires listeners and
 * starts a scan while a looping Lottie scan animation plays. Scan and clean callbacks post their
 * UI work through mHandler, so it runs on the looper the fragment was created on. When the scan
 * finishes, the result's groups fill an expandable list and the clean button appears. A click
 * starts the clean, locks the list and plays the clean animation. The finished clean adds
 * CleanResultFragment into R.id.dx, after the animation ends if it is still running.
 */
package com.tencent.videolite.android.clean.ui.cleanup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.BaseFragment;
import com.tencent.videolite.android.basicapi.helper.FragmentUtils;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.clean.contract.CleanRegistry;
import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.contract.CleanService;
import com.tencent.videolite.android.clean.impl.CleanResultImpl;
import com.tencent.videolite.android.clean.impl.SizeFormatter;
import com.tencent.videolite.android.clean.item.EmptyHeaderModel;
import com.tencent.videolite.android.clean.item.RubbishGroupModel;
import com.tencent.videolite.android.clean.ui.ExpandableTreeController;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.report.ReportAssistant;

public class CleanFragment extends BaseFragment {

    private Button                         mCleanButton;
    private TextView                       mSizeText;
    private TextView                       mTitleText;
    private FrameLayout                    mHeaderContainer;
    private LottieAnimationView            mAnimationView;
    private ImpressionRecyclerView         mRecyclerView;

    /**
     * Null until onScanFinished stores it; updateCleanButton treats null as a selected size of 0.
     */
    private CleanResultImpl                mScanResult;
    private CleanService                   mCleanManager;
    /**
     * Snapshot of the skipped size taken at the clean click, read by onCleanError to show the
     * remaining size.
     */
    private long                           mTotalSize = 0L;
    /**
     * Becomes true once the user changes the selection, and is reported as is_change by both
     * report methods.
     */
    private boolean                        isChanged;
    private SimpleRecyclerAdapter          mAdapter;
    /**
     * Adds group rows to mAdapter and reports toggles and selection changes through its
     * TreeEventListener.
     */
    private ExpandableTreeController       mRubbishAdapter;
    private LottieComposition              mScanAnimation;
    private LottieComposition              mCleanAnimation;
    /**
     * A Handler built with no argument binds to the looper of the thread that creates the
     * fragment.
     */
    private Handler                        mHandler = new Handler();

    private CleanService.ScanListener      mScanCallback = new CleanService.ScanListener() {
        @Override
        public void onScanProgress(final long skippedSize, final long totalSize) {
            // Only totalSize is shown while scanning; skippedSize is ignored here.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSizeText.setText(SizeFormatter.formatSize(totalSize));
                }
            });
        }

        @Override
        public void onScanFinished(CleanResult result) {
            // The cast requires the service to return a CleanResultImpl; the later calls to
            // getGroups and getSkippedSize rely on it.
            mScanResult = (CleanResultImpl) result;
            reportFunctionStatus("check_end");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Groups go into the tree controller before notifyDataSetChanged, so the
                    // redraw already includes them.
                    for (RubbishGroupModel groupNode : mScanResult.getGroups()) {
                        mRubbishAdapter.addGroup(groupNode);
                    }
                    // Example: with a 1920 px long side and dp2px(180) = 540, headerHeight = 960 -
                    // 540 = 420, so the header is moved up by 420 px.
                    int headerHeight = ScreenUtil.getScreenLongSide() / 2
                            - ScreenUtil.dp2px(180.0F);
                    mHeaderContainer.setTranslationY(-headerHeight);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.getStore().addHeader(new EmptyHeaderModel(null));
                    // Stops the looping scan animation and pins it on its last frame.
                    mAnimationView.cancelAnimation();
                    mAnimationView.setProgress(1.0f);
                    mTitleText.setText(R.string.bo);
                    mCleanButton.setVisibility(View.VISIBLE);
                    // Sets the button label and enabled state from the size of the finished scan.
                    updateCleanButton();
                    reportCleanBottomShow();
                }
            });
        }

        @Override
        public void onScanCanceled() {
            reportFunctionStatus("check_cancel");
            // A canceled or failed scan closes the host activity.
            getActivity().finish();
        }

        @Override
        public void onScanError() {
            reportFunctionStatus("check_error");
            getActivity().finish();
        }
    };

    private CleanService.CleanListener     mCleanCallback = new CleanService.CleanListener() {

        @Override
        public void onCleanError(final int progress, String errMsg) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // remaining size estimated from the percentage already cleaned
                    float skippedScaleSize = mTotalSize / 100.0f * (100 - progress);
                    mSizeText.setText(SizeFormatter.formatSize((long) skippedScaleSize));
                }
            });
        }

        @Override
        public void onCleanFinished(CleanResult result, long totalClean) {
            reportFunctionStatus("clear_end");
            // While the animation view is still animating, the result fragment is added from the
            // listener's end callback; otherwise it is added at once.
            if (mAnimationView.isAnimating()) {
                mAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        FragmentUtils.addFragment(getActivity(), R.id.dx,
                                CleanResultFragment.class, null, null);
                    }
                });
            } else {
                FragmentUtils.addFragment(getActivity(), R.id.dx, CleanResultFragment.class, null, null);
            }
        }

        @Override
        public void onCleanCanceled() {
            reportFunctionStatus("clear_cancel");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run first, because initListeners uses mCleanButton and mRubbishAdapter
        // and the scan callbacks write to the views.
        View rootView = inflater.inflate(R.layout.b_,container,false);
        initViews(rootView);
        initListeners();
        startScan();
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        mCleanButton = (Button) rootView.findViewById(R.id.dg);
        mHeaderContainer = (FrameLayout)  rootView.findViewById(R.id.lu);
        mAnimationView = (LottieAnimationView) rootView.findViewById(R.id.lw);
        mSizeText = (TextView) rootView.findViewById(R.id.gy);
        mTitleText = (TextView) rootView.findViewById(R.id.dh);
        mRecyclerView = (ImpressionRecyclerView) rootView.findViewById(R.id.q5);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, rows added or toggled appear without animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setIsVisibility(true);
        mAdapter = new SimpleRecyclerAdapter(mRecyclerView, new ItemStore());
        mRecyclerView.setAdapter(mAdapter);
        // The controller wraps the same adapter the RecyclerView uses, so its changes show in the
        // list.
        mRubbishAdapter = new ExpandableTreeController(mAdapter);
        //处理动画
        mScanAnimation = LottieCompositionFactory.fromAssetSync(getContext(), "lottie_scan.json").getValue();
        mCleanAnimation = LottieCompositionFactory.fromAssetSync(getContext(), "lottie_clean.json").getValue();
        mAnimationView.setComposition(mScanAnimation);
        mAnimationView.playAnimation();
    }

    private void startScan() {
        mCleanManager = CleanRegistry.getService();
        reportFunctionStatus("check_in");
        // Results arrive through mScanCallback.
        mCleanManager.scan(0, mScanCallback);
    }

    private void initListeners() {
        mCleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportFunctionStatus("clear_in");
                // Taken before clean starts so onCleanError scales from the size shown when the
                // user clicked.
                mTotalSize = mScanResult.getSkippedSize();
                mCleanManager.clean(mScanResult, mCleanCallback);
                // Locks the screen for the clean: the button cannot be clicked again, and a touch
                // listener that always intercepts blocks row toggles while the clean runs.
                mCleanButton.setEnabled(false);
                mCleanButton.setText(R.string.bt);
                mTitleText.setText(R.string.bm);
                mRecyclerView.setEnabled(false);
                mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, android.view.MotionEvent e) {
                        return true;
                    }
                });
                mRecyclerView.scrollToPosition(0);
                // Resets progress and plays the clean animation once, so isAnimating turns false
                // at its end; onCleanFinished checks that flag.
                mAnimationView.setComposition(mCleanAnimation);
                mAnimationView.setProgress(0);
                mAnimationView.setRepeatCount(0);
                mAnimationView.playAnimation();
                reportCleanClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        mRubbishAdapter.setListener(new ExpandableTreeController.TreeEventListener() {
            @Override
            public void onGroupToggled(ExpandableTreeController.Expandable group) {
            }

            @Override
            public void onSelectionChanged(ExpandableTreeController.Selectable rubbishAdapter) {
                // Each selection change re-reads the size from mScanResult and refreshes the
                // button.
                updateCleanButton();
                isChanged = true;
            }
        });
    }

    private void updateCleanButton() {
        long selectedSize = mScanResult != null ? mScanResult.getSkippedSize() : 0;

        // Skips the update if the views are not built yet or the activity is gone or finishing,
        // since getResources is called below.
        if (mCleanButton == null) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        StringBuilder text = new StringBuilder(getResources().getString(
                R.string.bj));
        // The size suffix is added and the button enabled only when the size is positive; at 0 the
        // label stays plain and the button is disabled.
        if (selectedSize > 0) {
            text.append("(");
            text.append(SizeFormatter.formatSize(selectedSize));
            text.append(")");
        }
        mCleanButton.setText(text.toString());
        mCleanButton.setEnabled(selectedSize > 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mCleanManager is null if startScan never ran.
        if (mCleanManager != null) {
            mCleanManager.release();
        }
        // Drops posted runnables that have not run yet so they do not touch views after they are
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Exposure event, sent once the clean button is made visible after the scan.
     */
    private void reportCleanBottomShow() {
        new ReportAssistant()
                .setExposureType()
                .setReportKey("clear")
                .setModId("clear_bottom")
                .setThirdModId("clear_btn")
                .addParam("file_size", String.valueOf(mScanResult.getSkippedSize()))
                .addParam("is_change", isChanged ? "1" : "0")
                .report();
    }

    private void reportCleanClick() {
        new ReportAssistant()
                .setButtonClickType()
                .setReportKey("clear")
                .setModId("clear_bottom")
                .setThirdModId("clear_btn")
                .addParam("file_size", String.valueOf(mScanResult.getSkippedSize()))
                .addParam("is_change", isChanged ? "1" : "0")
                .report();
    }

    /**
     * Status event for each stage; the values used are check_in, check_end, check_cancel,
     * check_error, clear_in, clear_end and clear_cancel.
     */
    private void reportFunctionStatus(String status) {
        new ReportAssistant()
                .setStatusType()
                .setReportKey("clear")
                .setModId("clear_rlt")
                .setThirdModId("clear_rlt")
                .addParam("function_status", status)
                .report();
    }
}
