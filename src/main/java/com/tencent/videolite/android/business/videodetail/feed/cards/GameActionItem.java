/*
 * Renders a single game card with a cover image, two text lines and an action button, all read
 * from the model's poster and rightBtnText. A tap on the whole card sends a "game_icon" click
 * report, and a tap on the button sends a "game_button" click report. Each tap then calls the
 * item's click listener and notifies EventCollector. bindAction maps both the container and the
 * button ids to the same poster action. bindElement maps only the container to the poster
 * impression data. onImpression sends exposure reports for both the icon and the button.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.GameActionModel;
import com.tencent.videolite.android.component.imageloader.ImageLoader;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;

import java.util.HashMap;
import java.util.List;

/**
 * 表示详情页信息流列表的ONA 游戏模块ONA 单个显示
 */
public class GameActionItem extends SimpleItem<GameActionModel> implements ImpressionListener {

    public GameActionItem(GameActionModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new GameActionHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, final List payloads) {
        GameActionHolder viewHolder = (GameActionHolder) holder;

        // Without poster data nothing is bound or wired, so a recycled holder keeps its previous
        // contents and listeners.
        if (mModel.mOriginData == null || mModel.mOriginData.poster == null) {
            return;
        }

        ImageLoader.getInstance().load(viewHolder.cover, mModel.mOriginData.poster.imageUrl)
                .setAspectRatio(ScreenUtil.dp2px(8.0F))
                .display();

        TextInfoUtils.applyTextInfo(viewHolder.titleView, mModel.mOriginData.poster.firstLine);
        TextInfoUtils.applyTextInfo(viewHolder.subtitleView, mModel.mOriginData.poster.secondLine);
        TextInfoUtils.applyTextInfo(viewHolder.actionView, mModel.mOriginData.rightBtnText);

        // Order in both handlers: the report is sent first, then the item listener runs, then
        // EventCollector is notified of the click.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportIconClick();
                getOnItemClickListener().onClick(v);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportButtonClick();
                getOnItemClickListener().onClick(v);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
        // Without an action no ids are mapped, so neither the card nor the button has an action
        // entry.
        if (mModel.mOriginData == null) {
            return;
        }
        if (mModel.mOriginData.poster == null || mModel.mOriginData.poster.action == null) {
            return;
        }
        // Both the card container and the button lead to the same poster action.
        actionMap.put(R.id.dx, mModel.mOriginData.poster.action);
        actionMap.put(R.id.qc, mModel.mOriginData.poster.action);
    }

    @Override
    public int getViewType() {
        return 26;
    }

    @Override
    public Object getImpression() {
        // Always null here; exposure for this card is reported from onImpression instead.
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> hashMap) {
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null) {
            // Only the container id receives impression data; the button id gets none here.
            hashMap.put(R.id.dx, mModel.mOriginData.poster.impression);
        }
    }

    @Override
    public void onImpression() {
        // Icon and button exposures are each sent only when their own data is present, so one can
        // be reported without the other.
        reportIconImpression();
        reportButtonImpression();
    }

    @Override
    public void onReImpression() {

    }

    private void reportIconImpression() {
        // Icon reports take their key and params from poster.impression, while button reports take
        // theirs from poster.action.
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.impression != null) {
            new ReportAssistant()
                    .setExposureType()
                    .setThirdModId("game_icon")
                    .setReportKey(mModel.mOriginData.poster.impression.reportKey)
                    .setReportParams(mModel.mOriginData.poster.impression.reportParams)
                    .report();
        }
    }

    private void reportIconClick() {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.impression != null) {
            new ReportAssistant()
                    .setButtonClickType()
                    .setThirdModId("game_icon")
                    .setReportKey(mModel.mOriginData.poster.impression.reportKey)
                    .setReportParams(mModel.mOriginData.poster.impression.reportParams)
                    .report();
        }
    }

    public void reportButtonImpression() {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.action != null) {
            new ReportAssistant()
                    .setExposureType()
                    .setThirdModId("game_button")
                    .setReportKey(mModel.mOriginData.poster.action.reportKey)
                    .setReportParams(mModel.mOriginData.poster.action.reportParams)
                    .report();
        }
    }

    private void reportButtonClick() {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.action != null) {
            new ReportAssistant()
                    .setButtonClickType()
                    .setThirdModId("game_button")
                    .setReportKey(mModel.mOriginData.poster.action.reportKey)
                    .setReportParams(mModel.mOriginData.poster.action.reportParams)
                    .report();
        }
    }

    /**
     * Finds the card views once per inflated layout; container and actionView use the same ids
     * that bindAction maps.
     */
    public static class GameActionHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        LiteImageView cover;
        TextView titleView;
        TextView subtitleView;
        TextView actionView;

        public GameActionHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.dx);
            cover = itemView.findViewById(R.id.pg);
            titleView = itemView.findViewById(R.id.h4);
            subtitleView = itemView.findViewById(R.id.rt);
            actionView = itemView.findViewById(R.id.qc);
        }
    }

}
