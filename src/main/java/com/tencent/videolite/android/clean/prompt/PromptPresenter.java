/*
 * Runs the scan and deep clean through the clean service and turns each step into a prompt
 * published on liveData. load reads the cached result or starts a scan, and scanDeepClean cleans
 * the result held by the current prompt. The listeners map scan and clean outcomes to the next
 * prompt type. Every step goes through updatePrompt, which replaces currentPrompt and publishes it
 * on the main thread.
 */
package com.tencent.videolite.android.clean.prompt;

import android.os.Handler;
import android.os.Looper;

import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.contract.CleanService;
import com.tencent.videolite.android.util.common.ObservableValue;

public class PromptPresenter {

    ObservableValue<PromptData> liveData = new ObservableValue<>();

    private CleanService cleanManager;

    /**
     * Carries the scan result from prompt to prompt. The clean steps read their data from here, so
     * scanDeepClean needs a prior prompt built with a result.
     */
    private PromptData currentPrompt = new PromptData();
    private Handler handler = new Handler(Looper.getMainLooper());

    private CleanService.ScanListener cleanListener = new CleanService.ScanListener() {
        @Override
        public void onScanFinished(CleanResult data) {
            // isOverMinSize is tested first, and when it passes shouldShowDeepClean is not called,
            // so no weekly show is used up.
            if (PromptHelper.isOverMinSize(data) || PromptHelper.shouldShowDeepClean(data, 0)) {
                updatePrompt(PromptData.TYPE_SCANNED_DEEP, data);
            } else {
                updatePrompt(PromptData.TYPE_CLEANED, data);
            }
        }

        @Override
        public void onScanProgress(long total, long success) {

        }

        @Override
        public void onScanCanceled() {
            updatePrompt(PromptData.TYPE_NULL, null);
        }

        @Override
        public void onScanError() {
            updatePrompt(PromptData.TYPE_NULL, null);
        }
    };

    private CleanService.CleanListener deepCleanListener = new CleanService.CleanListener() {
        @Override
        public void onCleanFinished(CleanResult result, long cleaned) {
            // Keeps the result from the prompt being cleaned rather than the listener's result.
            // When shouldShowDeepClean allows it, the repeat deep prompt follows 1000 ms later.
            updatePrompt(PromptData.TYPE_CLEANED_DEEP, currentPrompt.getData());
            if (PromptHelper.shouldShowDeepClean(result, cleaned)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePrompt(PromptData.TYPE_SCANNED_DEEP_AGN
                                , currentPrompt.getData());
                    }
                }, 1000);
            }
        }

        @Override
        public void onCleanError(int count, String error) {

        }

        @Override
        public void onCleanCanceled() {
            // A cancelled clean returns to the scanned deep prompt with the same data.
            updatePrompt(PromptData.TYPE_SCANNED_DEEP, currentPrompt.getData());
        }
    };

    public void setCleanManager(CleanService cleanManager) {
        this.cleanManager = cleanManager;
    }

    public void load() {
        if (cleanManager == null) {
            return;
        }

        // A null result means nothing is cached, so the scanning prompt shows while a scan starts.
        // A cached result with state 0 is offered for deep cleaning, and any other state shows the
        // plain scanned text.
        CleanResult result = cleanManager.getResult(0);
        if (result == null) {
            updatePrompt(PromptData.TYPE_SCANNING, result);
            cleanManager.scan(0, cleanListener);
        } else {
            if (result.getState() == 0) {
                updatePrompt(PromptData.TYPE_SCANNED_DEEP, result);

            } else {
                updatePrompt(PromptData.TYPE_SCANNED, result);
            }
        }
    }

    public void scanDeepClean() {
        if (cleanManager == null) {
            return;
        }

        updatePrompt(PromptData.TYPE_CLEANING_DEEP, currentPrompt.getData());


        cleanManager.clean(currentPrompt.getData(), deepCleanListener);
    }

    private void updatePrompt(int type, CleanResult data) {
        currentPrompt = PromptHelper.buildPrompt(type, data);
        // Off the main thread the value is posted instead. The runnable reads currentPrompt when
        // it runs, so a newer update made in the meantime is the one published.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(currentPrompt);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    liveData.setValue(currentPrompt);
                }
            });
        }
    }


}
