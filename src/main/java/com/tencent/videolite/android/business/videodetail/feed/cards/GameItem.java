/*
 * Renders a game card with an icon and two text lines from the model's poster, with no download
 * button, and reports icon exposure and clicks. bindView either fills the views and sets a click
 * listener, or blanks the reused holder when there is no poster, so no earlier card's content or
 * click handler remains. bindElement and bindAction hand the impression data and click action to
 * the framework, keyed by the container view id.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.GameModel;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.datamodel.litejce.ONAGameItem;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.List;

public class GameItem extends SimpleItem<GameModel> implements ImpressionListener {
    public GameItem(GameModel model) {
        super(model);
    }


    public static class GameHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        LiteImageView icon;
        TextView title;
        TextView subtitle;

        public GameHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            icon = itemView.findViewById(R.id.pg);
            title = itemView.findViewById(R.id.h4);
            subtitle = itemView.findViewById(R.id.rt);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new GameHolder(itemView);
    }

    /**
     * With no poster the icon is hidden, the texts are cleared and the click listener is removed.
     */
    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        GameHolder h = (GameHolder) holder;
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null) {
            // Restores visibility, since an earlier bind of this holder without a poster may have
            // hidden the icon.
            h.icon.setVisibility(View.VISIBLE);
            ImageLoadRequest.create()
                    .load(h.icon, mModel.mOriginData.poster.imageUrl)
                    .setAspectRatio(ScreenUtil.dp2px(8.0F))
                    .display();
            TextInfoUtils.applyTextInfo(h.title, mModel.mOriginData.poster.firstLine);
            TextInfoUtils.applyTextInfo(h.subtitle, mModel.mOriginData.poster.secondLine);
            // A click reports first, forwards to the item click listener, then notifies
            // EventCollector with the same view.
            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportIconClick();
                    getOnItemClickListener().onClick(v);
                    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else {
            // INVISIBLE keeps the icon's layout space, so the texts do not shift position.
            h.icon.setVisibility(View.INVISIBLE);
            h.title.setText(null);
            h.subtitle.setText(null);
            h.container.setOnClickListener(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.br;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> hashMap) {
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null) {
            hashMap.put(R.id.dx, mModel.mOriginData.poster.impression);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> hashMap) {
        // The action is put even when it is null, as long as a poster exists.
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null) {
            hashMap.put(R.id.dx, mModel.mOriginData.poster.action);
        }
    }


    @Override
    public int getViewType() {
        // Distinct from the download card (27) and the list card (28).
        return 29;
    }

    @Override
    public Object getImpression() {
        // No impression object is supplied; exposure goes through onImpression.
        return null;
    }

    @Override
    public void onImpression() {
        reportIconImpression();
    }

    @Override
    public void onReImpression() {

    }

    /**
     * Both reports use the poster impression's key and params and are skipped when the poster or
     * its impression is null; they differ only by exposure versus click type.
     */
    private void reportIconImpression() {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.impression != null) {
            new ReportAssistant()
                    .setExposureType()
                    .addParam("eid", "game_icon")
                    .setReportKey(mModel.mOriginData.poster.impression.reportKey)
                    .setReportParams(mModel.mOriginData.poster.impression.reportParams)
                    .report();
        }
    }

    private void reportIconClick() {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.impression != null) {
            new ReportAssistant()
                    .setButtonClickType()
                    .addParam("eid", "game_icon")
                    .setReportKey(mModel.mOriginData.poster.impression.reportKey)
                    .setReportParams(mModel.mOriginData.poster.impression.reportParams)
                    .report();
        }
    }
}
