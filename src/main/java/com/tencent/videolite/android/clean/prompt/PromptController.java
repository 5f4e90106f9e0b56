/*
 * Connects the prompt views to the presenter and decides when a prompt is actually shown. reset
 * gives the presenter the clean service and starts a load, and bindView wires the listeners,
 * builds the animator and replays the presenter's current value. Each new prompt arrives in
 * dataCallback, which shows it right away for deep-clean types and otherwise only when a click
 * asked for it. Clicks report, may bounce the icons, and move the clean flow forward through the
 * presenter, whose next prompt comes back through dataCallback. Fragment callbacks report exposure
 * and release the service.
 */
package com.tencent.videolite.android.clean.prompt;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.clean.contract.CleanRegistry;
import com.tencent.videolite.android.clean.contract.CleanService;
import com.tencent.videolite.android.clean.contract.CleanViewBinder;
import com.tencent.videolite.android.clean.ui.CleanMasterDownloadActivity;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.common.ObservableValue;

public class PromptController implements CleanViewBinder {


    private PromptPresenter presenter = new PromptPresenter();
    private CleanService cleanManager;

    private TextView textView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private PromptAnimator animator;

    /**
     * Set by a click and cleared on the next data change, so a prompt the click causes is shown
     * even when it is not a deep-clean type. If the click triggers no change, the flag stays set
     * until whichever change comes next.
     */
    private boolean userClicked;
    private PromptData prompt;

    private ObservableValue.ValueListener<PromptData> dataCallback = new ObservableValue.ValueListener<PromptData>() {
        @Override
        public void onChanged(PromptData value) {
            prompt = value;
            // isDeepClean covers types 2 to 5, so scanning, scanned, cleaned and null prompts wait
            // for a click. Example: a SCANNED prompt from load stays hidden until the user taps.
            boolean play = prompt != null && prompt.isDeepClean();
            if (userClicked || play) {
                playPrompt();
            }
            userClicked = false;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (prompt != null) {
                userClicked = true;
                // Either icon counts as an icon tap, which plays the bounce; a tap on the text
                // does not.
                boolean animating = v.getId() == R.id.k6 || v.getId() == R.id.k8;
                new ReportAssistant().setButtonClickType()
                        .setReportKey("clear")
                        .setThirdModId("clear_toast")
                        .setSubModId(String.valueOf(prompt.getType()))
                        .addParam("element_name", animating ? "clear" : "clear_rlt")
                        .addParams(new PromptReportParams(prompt))
                        .report();

                if (animating) {
                    animator.show(prompt);
                }

                // The current prompt is shown again before acting, except after a finished deep
                // clean, where the load below produces the next prompt instead.
                if (prompt.getType() != PromptData.TYPE_CLEANED_DEEP) {
                    playPrompt();
                }


                // Moves the flow on by type. A scanned deep result starts cleaning, while null,
                // finished deep clean and plain scanned prompts reload. The repeat deep prompt
                // opens the download screen only when the text was tapped. Scanning, cleaning and
                // cleaned prompts take no action here.
                switch (prompt.getType()) {
                    case PromptData.TYPE_SCANNED_DEEP:
                        presenter.scanDeepClean();
                        break;
                    case PromptData.TYPE_NULL:
                    case PromptData.TYPE_CLEANED_DEEP:
                    case PromptData.TYPE_SCANNED:
                        presenter.load();
                        break;
                    case PromptData.TYPE_SCANNED_DEEP_AGN:
                        if (!animating) {
                            Context context = v.getContext();
                            Intent intent = new Intent(context, CleanMasterDownloadActivity.class);
                            AopHelper.startActivityTracked(v.getContext(), intent);
                        }
                        break;
                }
            }

            // Called for every click, including clicks made before any prompt exists.
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    FragmentDispatcher.FragmentCallback fragmentCallback = new FragmentDispatcher.FragmentCallback() {
        @Override
        public void onFragmentDestroyed(Fragment fragment) {
            super.onFragmentDestroyed(fragment);
            // Released once and nulled, so a second destroy does nothing.
            if (cleanManager != null) {
                cleanManager.release();
                cleanManager = null;
            }
        }

        @Override
        public void onFragmentResumed(Fragment fragment) {
            super.onFragmentResumed(fragment);
            report();
        }

        @Override
        public void onFragmentShown(Fragment fragment) {
            super.onFragmentShown(fragment);
            report();
        }

        private void report() {
            // No exposure is reported before the first prompt has arrived.
            if (prompt == null) {
                return;
            }

            int reportType = prompt == null ? 0 : prompt.getType();
            new ReportAssistant().setExposureType()
                    .setReportKey("clear")
                    .setThirdModId("clear_toast")
                    .setSubModId(String.valueOf(reportType))
                    .addParam("element_name", "clear")
                    .addParams(new PromptReportParams(prompt))
                    .report();
        }
    };


    @Override
    public void reset() {
        cleanManager = CleanRegistry.getService();
        presenter.setCleanManager(cleanManager);
        presenter.load();
    }

    @Override
    public void bindView(ViewGroup view, FragmentDispatcher.FragmentDispatchHub hub) {

        view.setVisibility(View.VISIBLE);
        presenter.liveData.addListener(dataCallback);
        if (hub != null) {
            hub.addListener(fragmentCallback);
        }

        bindViews(view);

        animator = new PromptAnimator(leftIcon, rightIcon, textView);
        // Pushes the presenter's current value through the same path as a change, now that the
        // animator exists; a null value plays nothing.
        dataCallback.onChanged(presenter.liveData.getValue());


    }

    private void bindViews(View view) {
        textView = (TextView) view.findViewById(R.id.wd);
        leftIcon = (ImageView) view.findViewById(R.id.k8);
        rightIcon = (ImageView) view.findViewById(R.id.k6);
        textView.setOnClickListener(clickListener);
        leftIcon.setOnClickListener(clickListener);
        rightIcon.setOnClickListener(clickListener);
    }


    private void playPrompt() {
        // Prompts that arrive before bindView creates the animator are not shown.
        if (animator == null) {
            return;
        }
        animator.update(prompt);
    }
}
