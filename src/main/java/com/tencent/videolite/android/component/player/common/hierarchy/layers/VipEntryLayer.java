/*
 * Component layer with a title label and a button that sends the user to an external player app. A
 * positive package version code is taken to mean the app is installed. show() picks the button
 * label from that check, and the click handler either opens the current video's detail page in the
 * app or opens a market or download page. The button's enabled state follows the flag passed to
 * setVisible.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.layers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.util.QQLiveJumpUtils;

/**
 * 跳转外部播放App的按钮层，未安装时引导下载
 */
public class VipEntryLayer extends ComponentLayer {

    private TextView vipButton;
    private TextView titleView;

    public VipEntryLayer(PlayerContext playerContext, int... ids) {
        super(playerContext, ids);
    }

    @Override
    public void initViews(LayerHost host, int... ids) {
        // ids must hold the button view id first and the title view id second.
        vipButton = (TextView) host.findView(ids[0]);
        vipButton.setOnClickListener(clickListener);
        vipButton.setEnabled(focused);
        titleView = (TextView) host.findView(ids[1]);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int versionCode = AppUtils.getPackageVersionCode("com.tencent.qqlive");
            final Context context = playerContext.getContext();

            // The click is reported to the event collector in both branches.
            if (versionCode > 0) {
                QQLiveJumpUtils.openQQLiveDetail(context, playerContext.getCurrentVideo());
            } else {
                QQLiveJumpUtils.openMarketOrDownload(context);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public void show() {
        super.show();

        // The title is only overwritten when the current video has a non-empty title; otherwise
        // the previous text stays.
        if (playerContext.getCurrentVideo() != null && !TextUtils.isEmpty(
                playerContext.getCurrentVideo().getTitle())) {
            titleView.setText(playerContext.getCurrentVideo().getTitle());
        }
        if (AppUtils.getPackageVersionCode("com.tencent.qqlive") > 0) {
            vipButton.setText(playerContext.getContext().getResources().getString(
                    R.string.hv));
        } else {
            vipButton.setText(playerContext.getContext().getResources().getString(R.string.hs));
        }
    }

    /**
     * @param focused :显式控制按钮是否可用
     */
    @Override
    public void setVisible(boolean focused) {
        super.setVisible(focused);
        // vipButton is null until initViews has run, and initViews sets the enabled state itself.
        if (vipButton != null) {
            vipButton.setEnabled(focused);
        }
    }

    @Override
    public void onExit() {

    }
}
