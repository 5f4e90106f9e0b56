/*
 * Renders the header card of a video detail page. It shows the title and subtitle, parsed as HTML
 * when TextInfoUtils detects markup, and three equal-width entries for download, share and
 * collect, whose icons and colors follow the model's download, share and collection sub-models.
 * The share icon can switch to its enabled look later: bindView posts a delayed Runnable on the
 * icon and stores it in the holder, so the next binding of that holder cancels it first. When the
 * card is seen, onImpression sends exposure reports for the share and collect entries, and each
 * report adds vid and cid from the item's "currentVideo" extra, which DetailsSharePresenter sets.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsIntroductionModel;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.datamodel.model.VideoBean;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.report.ReportAssistant.ReportExtraAdapter;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsIntroductionItem extends SimpleItem<DetailsIntroductionModel>
        implements ImpressionListener {
    public DetailsIntroductionItem(DetailsIntroductionModel model) {
        super(model);
    }


    @Override
    public void bindAction(HashMap<Integer, Object> actions) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bu;
    }

    @Override
    public int getViewType() {
        return 10;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View root) {
        return new IntroductionHolder(root);
    }

    @Override
    public void detached(RecyclerView.ViewHolder viewHolder) {
        super.detached(viewHolder);
    }

    @Override
    public void attached(RecyclerView.ViewHolder viewHolder) {
        super.attached(viewHolder);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payload) {
        // Without origin data, the holder is left as the previous binding set it, including any
        // pending share runnable and click listeners.
        if (mModel.mOriginData == null) {
            return;
        }
        IntroductionHolder holder = (IntroductionHolder) viewHolder;
        // A runnable scheduled by an earlier binding of this recycled holder is cancelled first,
        // so it cannot later switch this icon or mark another model's share as enabled.
        holder.shareIcon.removeCallbacks(holder.shareIconRunnable);

        if (TextInfoUtils.isHtml(mModel.mOriginData.subTitle)) {
            holder.subtitleView.setText(Html.fromHtml(mModel.mOriginData.subTitle));
        } else {
            holder.subtitleView.setText(mModel.mOriginData.subTitle);
        }

        if (TextInfoUtils.isHtml(mModel.mOriginData.videoTitle)) {
            holder.titleView.setText(Html.fromHtml(mModel.mOriginData.videoTitle));
        } else {
            holder.titleView.setText(mModel.mOriginData.videoTitle);
        }
        // download
        if (mModel.mDownloadModel.downloading) {
            // The download entry has two looks, one while downloading and one otherwise, each with
            // its own drawable and text color.
            holder.downloadIcon.setImageDrawable(holder.downloadIcon.getResources().getDrawable(R.drawable.ht));
            holder.downloadText.setTextColor(AndroidUtils.getColor(R.color.b0));
        } else {
            holder.downloadIcon.setImageDrawable(holder.downloadIcon.getResources().getDrawable(R.drawable.hr));
            holder.downloadText.setTextColor(AndroidUtils.getColor(R.color.b3));
        }

        // share
        if (mModel.mShareModel.isShareValid()) {
            // The hg drawable is the default for a valid share and stays when CHANNEL_0_1 is not
            // available; only an available channel can lead to hs.
            holder.shareIcon.setImageResource(R.drawable.hg);
            boolean isShareAvailable = ShareServer.getService().isAvailable(ShareChannel.CHANNEL_0_1);
            if (isShareAvailable) {
                if (mModel.mShareModel.isEnabled()) {
                    holder.shareIcon.setImageResource(R.drawable.hs);
                } else {
                    // When sharing is not yet enabled, the runnable fires after the configured
                    // delay. It shows hs and sets enabled on the share model, so later bindings
                    // show hs at once and reportShareEntry takes the wx branch. It also reports
                    // the wx share icon exposure.
                    holder.shareIconRunnable = new Runnable() {
                        @Override
                        public void run() {
                            holder.shareIcon.setImageResource(R.drawable.hs);
                            mModel.mShareModel.enabled = true;
                            reportWxShare();
                        }
                    };
                    // The delay is configured in seconds and multiplied by 1000L, a long, to get
                    // milliseconds without int overflow; a setting of 3 posts the runnable 3000 ms
                    // later.
                    holder.shareIcon.postDelayed(holder.shareIconRunnable, AppConfig.getShareIconShowDelay() * 1000L);
                }
            }

        } else {
            holder.shareIcon.setImageResource(R.drawable.hf);
        }
        //collect
        if (mModel.mCollectionModel.collectStatus == 0) {
            // Status 0 and any status other than 1 share the m3 text but differ in icon and color;
            // status 1 switches to the m4 text.
            holder.collectIcon.setImageResource(R.drawable.hp);
            holder.collectText.setText(AndroidUtils.getStringSafe(R.string.m3));
            holder.collectText.setTextColor(AndroidUtils.getColor(R.color.b0));
        } else if (mModel.mCollectionModel.collectStatus == 1) {
            holder.collectIcon.setImageResource(R.drawable.gc);
            holder.collectText.setText(AndroidUtils.getStringSafe(R.string.m4));
            holder.collectText.setTextColor(AndroidUtils.getColor(R.color.b0));
        } else {
            holder.collectIcon.setImageResource(R.drawable.gb);
            holder.collectText.setText(AndroidUtils.getStringSafe(R.string.m3));
            holder.collectText.setTextColor(AndroidUtils.getColor(R.color.b3));
        }
        //action
        holder.downloadContainer.setOnClickListener(getOnItemClickListener());
        // All three entries use the same item click listener; DetailsSharePresenter.onActionClick
        // acts only when the action id is R.id.sh, the share container's id.
        holder.shareContainer.setOnClickListener(getOnItemClickListener());
        holder.collectContainer.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public void onImpression() {
        // Each impression reports both entries; re-impressions report nothing.
        reportShareEntry();
        reportCollect();
    }

    @Override
    public void onReImpression() {

    }

    private void reportShareEntry() {
        // Once the delayed runnable or the model has enabled sharing, the wx icon is reported;
        // otherwise the exposure goes to the lower_otherShare sub module.
        if (mModel.mShareModel.enabled) {
            reportWxShare();
        } else {
            new ReportAssistant().setExposureType()
                    .addParam("eid", "share")
                    .setModId("small")
                    .setSubModId("lower_otherShare")
                    .addParams(extraGenerator)
                    .report();
        }
    }

    private void reportCollect() {
        if (mModel.mCollectionModel == null) {
            return;
        }
        // Status 0 reports the collect entry, status 1 reports the uncollect entry, and any other
        // status sends nothing.
        if (mModel.mCollectionModel.collectStatus == 0) {
            new ReportAssistant()
                    .setExposureType()
                    .addParam("eid", "collect")
                    .setModId("small")
                    .setSubModId("collect")
                    .addParams(extraGenerator)
                    .report();
        } else if (mModel.mCollectionModel.collectStatus == 1) {
            new ReportAssistant()
                    .setExposureType()
                    .addParam("eid", "uncollect")
                    .setModId("small")
                    .setSubModId("uncollect")
                    .addParams(extraGenerator)
                    .report();
        }
    }

    private void reportWxShare() {
        new ReportAssistant().setExposureType()
                .addParam("eid", "share")
                .setModId("small")
                .setSubModId("lower_wxShareIcon")
                .addParams(extraGenerator)
                .report();
    }


    /**
     * Evaluated when each report is built, not when the item is created, so it sees the
     * "currentVideo" extra as last set. A missing or non-VideoBean extra gives an empty map, so
     * reports still go out without vid and cid.
     */
    private ReportExtraAdapter extraGenerator = new ReportExtraAdapter() {
        @Override
        public Map<String, String> generate() {
            if ((getExtra("currentVideo") != null) && (getExtra("currentVideo") instanceof VideoBean)) {
                Map<String, String> map = new HashMap<>();
                VideoBean video = (VideoBean) getExtra("currentVideo");
                map.put("vid", video.getVid());
                map.put("cid", video.getCid());
                return map;
            } else {
                return new HashMap<>();
            }
        }
    };

    public static class IntroductionHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;

        ViewGroup downloadContainer;
        ImageView downloadIcon;
        TextView downloadText;

        ViewGroup shareContainer;
        ImageView shareIcon;
        /**
         * Holds the runnable last posted on shareIcon so the next bindView can cancel it with
         * removeCallbacks.
         */
        Runnable shareIconRunnable;

        ViewGroup collectContainer;
        ImageView collectIcon;
        TextView collectText;

        public IntroductionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.m6);
            subtitleView = itemView.findViewById(R.id.tz);

            downloadContainer = itemView.findViewById(R.id.fa);
            downloadIcon = itemView.findViewById(R.id.f_);
            downloadText = itemView.findViewById(R.id.fl);

            shareContainer = itemView.findViewById(R.id.sh);
            shareIcon = itemView.findViewById(R.id.sf);

            collectContainer = itemView.findViewById(R.id.ds);
            collectIcon = itemView.findViewById(R.id.dr);
            collectText = itemView.findViewById(R.id.dt);

            Context context = itemView.getContext();
            //三个入口等分宽度
            int width = (int) ((ViewUtils.getScreenWidth(context) -
                    ViewUtils.dp2px(context, 16) * 2 -
                    ViewUtils.dp2px(context, 8)) / 3.0f);
            ViewUtils.setSize(downloadContainer, width, -100);
            ViewUtils.setSize(shareContainer, width, -100);
            ViewUtils.setSize(collectContainer, width, -100);
        }

    }
}
