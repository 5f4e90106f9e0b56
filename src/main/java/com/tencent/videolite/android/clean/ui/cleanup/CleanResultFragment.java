/*
 * Shows the outcome of a clean, read from CleanCache when the view is created. The result's state
 * picks the title and the cleaned-size line, and a tip shows the total size minus the cleaned
 * size. The manage button opens the phone manager download and reports a click. onResume reports
 * an exposure. Both read cleanResult, so they depend on showResult having set it in onCreateView,
 * which runs before onResume.
 */
package com.tencent.videolite.android.clean.ui.cleanup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.impl.CleanCache;
import com.tencent.videolite.android.clean.impl.SizeFormatter;
import com.tencent.videolite.android.clean.ui.PhoneManagerHelper;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;

public class CleanResultFragment extends ReportingFragment {

    private Button    manageButton;
    private TextView  titleText;
    private TextView  sizeText;
    private TextView  tipText;
    private CleanResult cleanResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.b6,container,false);
        initViews(rootView);
        showResult();
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        titleText = (TextView) rootView.findViewById(R.id.dh);
        sizeText = (TextView) rootView.findViewById(R.id.di);
        tipText = (TextView) rootView.findViewById(R.id.q9);
        manageButton = (Button) rootView.findViewById(R.id.ce);
        manageButton.setOnClickListener(manageClickListener);
    }

    private void showResult() {
        // State 1 shows the cumulative total from CleanCache; state 2 shows this result's cleaned
        // size; any other state leaves the title and size text as the layout set them.
        cleanResult = CleanCache.peek(0);
        if (cleanResult.getState() == 1) {
            titleText.setText("已达到最佳");
            long totalCleaned = CleanCache.getTotalCleaned();
            String cleanedStr = AppGlobals.getAppContext().getResources()
                    .getString(R.string.br,SizeFormatter.formatSize(totalCleaned));
            sizeText.setText(cleanedStr);
        } else if (cleanResult.getState() == 2) {
            titleText.setText("清理成功");
            String cleanedStr = AppGlobals.getAppContext().getResources()
                    .getString(R.string.bq, SizeFormatter.formatSize(cleanResult.getCleanedSize()));
            sizeText.setText(cleanedStr);
        }
        // Example: a total of 500 MB with 320 MB cleaned gives a tip of 180 MB.
        long releaseSize = cleanResult.getTotalSize() - cleanResult.getCleanedSize();
        tipText.setText("使用优化助手深度清理后，还可释放" + SizeFormatter.formatSize(releaseSize));
    }

    private View.OnClickListener manageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PhoneManagerHelper.openPhoneManagerDownload(getContext());
            // Checked after the download link is opened; the value is reported as is_pull_app.
            boolean installed = PhoneManagerHelper.isPhoneManagerInstalled();
            new ReportAssistant()
                    .setButtonClickType()
                    .setReportKey("download_mobile_manager")
                    .setThirdModId("mobile_manager_btn")
                    .addParam("is_pull_app", installed ? "1" :"0")
                    .addParam("is_protect",cleanResult.getState() == 1 ? "1" : "0")
                    .report();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not only the first, with is_protect set from the same state test
        // as the click report.
        new ReportAssistant()
                .setExposureType()
                .setReportKey("download_mobile_manager")
                .setThirdModId("mobile_manager_btn")
                .addParam("is_protect",cleanResult.getState() == 1 ? "1" : "0")
                .report();
    }
}
