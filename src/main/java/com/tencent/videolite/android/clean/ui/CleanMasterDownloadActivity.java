/*
 * Screen that shows how much space is selected for cleaning, with a button that opens the external
 * manager app or offers to download it. The size comes from the cached clean result, read once in
 * onCreate. Exposure is reported on every resume, and clicks are reported after the open or
 * download step.
 */
package com.tencent.videolite.android.clean.ui;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.impl.CleanCache;
import com.tencent.videolite.android.clean.impl.SizeFormatter;
import com.tencent.videolite.android.report.ReportAssistant;

public class CleanMasterDownloadActivity extends TitleBarActivity {

    private TextView sizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be looked up before initViews, which writes into it.
        sizeText = findViewById(R.id.wd);
        initViews();

    }

    private void initViews() {
        CleanResult result = CleanCache.peek(0);
        // With no cached result, the text keeps its layout default.
        if (result != null) {
            // Selected bytes are the total minus the unselected part, e.g. 500 MB total with 120
            // MB unselected shows 380 MB.
            long selectedSize = result.getTotalSize() - result.getUnselectedSize();
            sizeText.setText(getString(R.string.bl, SizeFormatter.formatSize(selectedSize)));
        }

        findViewById(R.id.ce).setOnClickListener(downloadClickListener);
    }


    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            PhoneManagerHelper.openPhoneManagerDownload(CleanMasterDownloadActivity.this);
            // Checked after the open call. When the app is missing, only a dialog has appeared at
            // this point, so this reports whether the app was installed at click time.
            boolean isPullApp = PhoneManagerHelper.isPhoneManagerInstalled();
            new ReportAssistant().setButtonClickType().setReportKey("download_mobile_manager")
                    .setThirdModId("mobile_manager_btn").addParam("is_pull_app", isPullApp ? "1" : "0").report();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        reportPageShow();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.bp);
    }

    private void reportPageShow() {
        new ReportAssistant().setExposureType().setReportKey("download_mobile_manager")
                .setThirdModId("mobile_manager_btn").report();
    }

    @Override
    public String getPageId() {
        return "page_download_mobile_manager";
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a1;
    }
}
