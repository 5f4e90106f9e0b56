/*
 * Hosts the offline player view. The bean arrives through the fragment arguments in onCreate, the
 * layout is inflated in onCreateView, and onViewCreated builds an OfflineVideoSchedule inside
 * R.id.p0 from that bean. Later videos are switched through refreshVideo, which reuses the same
 * player.
 */
package com.tencent.videolite.android.offlinevideo.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.datamodel.model.OfflineVideoBundleBean;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.player.playback.OfflineVideoSchedule;

public class PlayOfflineVideoFragment extends ReportingFragment {

    private View rootView;
    private OfflineVideoSchedule playerView;
    private OfflineVideoBundleBean videoBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key that PlayOfflineVideoActivity writes; the arguments bundle must have been
        // set, because getArguments() is used without a null check.
        videoBundle =
                (OfflineVideoBundleBean) getArguments().get("VideoDetailBundleBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fu, container, false);
        // Reports the created view to the videoreport FragmentCollector before the view is
        // returned.
        FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The player is created only here, so a refreshVideo call made before the view exists is
        // ignored.
        playerView = new OfflineVideoSchedule((ViewGroup) rootView.findViewById(R.id.p0),
                PlayOfflineVideoFragment.this,
                videoBundle);

    }

    public void refreshVideo(OfflineVideoBundleBean bean) {
        // A null bean or an empty vid is logged and dropped, and the current video keeps playing.
        if (playerView == null || bean == null || TextUtils.isEmpty(bean.vid)) {
            TraceLog.trace("PlayOfflineVideoFragment", "refreshCurrentVideo", "refreshCurrentVideo error : " + bean);
            return;
        }
        TraceLog.trace("PlayOfflineVideoFragment", "refreshCurrentVideo", "call refreshCurrentVideo onNewIntent");
        playerView.startVideo(bean);
    }
}
