/*
 * Feed fragment for a video library tab that times each page request. First-page and next-page
 * loads record a start under their sequence number, with type 1 or 2. The matching finish
 * callbacks close the record and hand it to the service report. The tab title from the fragment
 * arguments names the scroll-monitoring scene.
 */
package com.tencent.submarine.business.mvvm.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.submarine.business.servicereport.ServiceReportHelper;
import com.tencent.submarine.business.servicereport.entity.PBRequestReportParams;

import java.util.Map;

public class VideoLibraryFeedsFragment extends UniversalFeedsFragment {

    private String tabName;

    private void doRequestFinish(int errCode, String errMsg, int sequence) {
        // A null result means no start was recorded for this sequence, so nothing is reported.
        PBRequestReportParams params = RequestTimeRecorder.endRequest(sequence, errCode, errMsg);
        if (params != null) {
            ServiceReportHelper.doFindMovieReport(params);
        }
    }

    @Override
    public String getRMonitorScene() {
        // tabName is null when the arguments lack tab_title, and string joining then yields a
        // scene ending in "-null".
        return "片库滑动" + "-" + tabName;
    }

    @Override
    public void loadFirstPageInternal(@Nullable Runnable runnable, int sequence, @Nullable Map<String, String> extendParams, int loadFrom) {
        super.loadFirstPageInternal(runnable, sequence, extendParams, loadFrom);
        // 1 is passed for first-page loads and 2 for next-page loads, so the report can tell them
        // apart.
        RequestTimeRecorder.startRequest(sequence, 1);
    }

    @Override
    public void loadNextPageInternal(@Nullable Runnable runnable, int sequence) {
        super.loadNextPageInternal(runnable, sequence);
        RequestTimeRecorder.startRequest(sequence, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read in onCreate, before the list and its scene-named scroll listener are created.
            tabName = bundle.getString("tab_title");
        }
    }

    @Override
    public void onLoadFirstPageFinish(int errType, int errCode, String errMsg, int sequence) {
        super.onLoadFirstPageFinish(errType, errCode, errMsg, sequence);
        doRequestFinish(errCode, errMsg, sequence);
    }

    @Override
    public void onLoadNextPageFinish(int errType, int errCode, String errMsg, int sequence) {
        super.onLoadNextPageFinish(errType, errCode, errMsg, sequence);
        doRequestFinish(errCode, errMsg, sequence);
    }
}
