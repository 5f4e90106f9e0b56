/*
 * Opens the offline player in landscape. It parses the launching intent into an
 * OfflineVideoBundleBean, checks it, and hosts a PlayOfflineVideoFragment that receives the bean
 * through its arguments. A new intent delivered to an existing instance is parsed the same way and
 * passed to the fragment's refreshVideo, instead of adding a second fragment.
 */
package com.tencent.videolite.android.offlinevideo.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.FragmentUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.datamodel.model.OfflineVideoBundleBean;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 离线视频播放页
 */
public class PlayOfflineVideoActivity extends CommonActivity {

    /**
     * Kept so onNewIntent can reach the fragment; it stays null when onCreate finishes early.
     */
    PlayOfflineVideoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fq);

        OfflineVideoBundleBean videoDetailBundleBean =
                RouteUtils.parseIntent(getIntent(), OfflineVideoBundleBean.class);

        // A missing or invalid bean shows a toast and closes the page before any fragment is
        // added.
        if (videoDetailBundleBean == null || !videoDetailBundleBean.isValid()) {
            ToastUtils.showShortText(getApplicationContext(), getString(R.string.nf));
            finish();
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        Bundle bundle = new Bundle();
        // This key must match the one PlayOfflineVideoFragment reads in its onCreate.
        bundle.putSerializable("VideoDetailBundleBean", videoDetailBundleBean);
        fragment = FragmentUtils.addFragment(this,
                R.id.p0,
                PlayOfflineVideoFragment.class,
                bundle, null);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, both for the parse below and for any
        // later caller.
        setIntent(intent);
        OfflineVideoBundleBean videoDetailBundleBean =
                RouteUtils.parseIntent(getIntent(), OfflineVideoBundleBean.class);

        if (fragment == null) {
            TraceLog.trace("PlayOfflineVideoActivity", "onNewIntent", "onNewIntent error : " + "fragment null");
            return;
        }
        // Unlike in onCreate, an invalid bean here only shows a toast; the activity stays open on
        // its current video.
        if (videoDetailBundleBean == null || !videoDetailBundleBean.isValid()) {
            TraceLog.trace("PlayOfflineVideoActivity", "onNewIntent", "onNewIntent error : " + videoDetailBundleBean);
            ToastUtils.showShortText(getApplicationContext(), getString(R.string.nf));
            return;
        }

        fragment.refreshVideo(videoDetailBundleBean);
    }
}
