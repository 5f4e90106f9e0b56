/*
 * Binds a recommended-video feed card and moves it through three display states: before play
 * (poster, title mask, mark labels, play icon), playing, and finished (an end panel with its own
 * poster, text lines and buttons). The player calls onPlayEvent, which records the new state in
 * the shared mCurrentStatus field and forwards the event. bindView and detached then redraw from
 * that field by calling switchContainer before updateUIForStatus. Six clickable views share one
 * listener, which installs a SkipStartInterceptor fed by player events before handing the click to
 * the item click listener. The impression, element and action maps tie the model's report data and
 * actions to view ids.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.impression.ImpressionReportDataProvider;
import com.tencent.videolite.android.business.framework.impression.ImpressionReporter;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.ui.title.TitleMaskView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.scheme.SkipStartInterceptor;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.CardBottomInfo;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONARecommendVideoItem;
import com.tencent.videolite.android.datamodel.litejce.PlayEndInfo;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 推荐视频
 */
public class RecommendVideoItem extends SimpleItem<ONARecommendVideoItem> implements ImpressionListener, PlayItem {
    /**
     * Status values kept in mCurrentStatus; only PREPARE and FINISH change which container is
     * visible.
     */
    public static final int STATUS_PREPARE = 100;
    public static final int STATUS_PLAYING = 101;
    public static final int STATUS_FINISH = 102;
    /**
     * Width-to-height ratio of the poster area. ViewHolder divides the screen's short side by it,
     * e.g. 1080 / (16/9) = 607.5, which the int cast truncates to 607.
     */
    private static final float RECOMMEND_VIDEO_ITEM_RATIO = 16 / 9f;
    /**
     * Sent as third_mod_id on replay exposure and click reports, and appended to the replay
     * button's element report params.
     */
    public static final String PLAY_AGAIN_THIRD_MOD_ID = "end_again";

    /**
     * Kept across rebinds so a reused view shows the state the player last reported; detached
     * resets it to PREPARE.
     */
    private int mCurrentStatus = STATUS_PREPARE;
    /**
     * Receives the skip-start value from player events and is registered with ActionUtils on every
     * click that reaches the item listener.
     */
    private SkipStartInterceptor mActionInterceptor = new SkipStartInterceptor();

    public RecommendVideoItem(ONARecommendVideoItem model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Sets visibilities before filling content, then binds the bottom and play-end sections and
     * points all six clickable views at mClickWrap.
     */
    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        switchContainer(mCurrentStatus, viewHolder);
        updateUIForStatus(mCurrentStatus, viewHolder);
        bindBottomView(viewHolder, mModel.bottomInfo);
        bindPlayEndView(viewHolder, mModel.playEndInfo);
        viewHolder.video_title.setOnClickListener(mClickWrap);
        viewHolder.play_end_bottom.setOnClickListener(mClickWrap);
        viewHolder.play_end_play_again_btn.setOnClickListener(mClickWrap);
        viewHolder.bottom_layout.setOnClickListener(mClickWrap);
        viewHolder.play_end_play_long.setOnClickListener(mClickWrap);
        viewHolder.poster_view.setOnClickListener(mClickWrap);
    }

    /**
     * Handles only FINISH and PREPARE; for PLAYING, visibilities stay as they were. In FINISH the
     * poster is disabled so it no longer fires clicks, and the overlays become INVISIBLE rather
     * than GONE, so they keep their layout space.
     */
    private void switchContainer(int status, ViewHolder viewHolder) {
        if (status == STATUS_FINISH) {
            ViewUtils.setVisibility(viewHolder.play_finish_container, View.VISIBLE);
            viewHolder.poster_view.setEnabled(false);
            ViewUtils.setVisibilityAll(View.INVISIBLE, viewHolder.title_mask_view, viewHolder.poster_marklabel, viewHolder.icon_play_video);
        } else if (status == STATUS_PREPARE) {
            viewHolder.poster_view.setEnabled(true);
            ViewUtils.setVisibility(viewHolder.play_finish_container, View.INVISIBLE);
            ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.title_mask_view, viewHolder.poster_marklabel, viewHolder.icon_play_video);
        }
    }

    /**
     * Also writes status into mCurrentStatus, so callers need not set the field first. FINISH
     * reloads only the poster image. PREPARE also sets the title mask text, and shows mark labels
     * only when decorList has entries; a size of zero hides them.
     */
    private void updateUIForStatus(int status, ViewHolder viewHolder) {
        mCurrentStatus = status;
        if (mModel.title != null) {
            TextInfoUtils.applyTextInfo(viewHolder.video_title, mModel.title.button);
        }
        if (status == STATUS_PLAYING) {

        } else if (status == STATUS_FINISH) {
            ImageLoadRequest.create().load(viewHolder.poster_view, mModel.poster.poster.imageUrl).display();
        } else if (status == STATUS_PREPARE) {
            ImageLoadRequest.create().load(viewHolder.poster_view, mModel.poster.poster.imageUrl).display();
            viewHolder.title_mask_view.setTitle(mModel.poster.poster.firstLine);
            if (CollectionUtils.size(mModel.poster.decorList) == 0) {
                ViewUtils.setVisibility(viewHolder.poster_marklabel, View.INVISIBLE);
            } else {
                ViewUtils.setVisibility(viewHolder.poster_marklabel, View.VISIBLE);
                ArrayList<MarkData> l = TextInfoUtils.toMarkItems(mModel.poster.decorList);
                viewHolder.poster_marklabel.setLabelAttr(l);
            }
        }
    }


    /**
     * Leaves the bottom views untouched when info or its poster is missing. An empty image URL
     * sets the bottom poster to GONE, which removes it from layout, instead of loading an image.
     */
    private void bindBottomView(ViewHolder viewHolder, CardBottomInfo info) {
        if (info == null || info.poster == null) {
            return;
        }
        if (TextUtils.isEmpty(info.poster.imageUrl)) {
            ViewUtils.setVisibility(viewHolder.bottom_poster, View.GONE);
        } else {
            ViewUtils.setVisibility(viewHolder.bottom_poster, View.VISIBLE);
            ImageLoadRequest.create().load(viewHolder.bottom_poster, info.poster.imageUrl).display();
        }
        TextInfoUtils.applyTextInfo(viewHolder.bottom_first_line, info.poster.firstLine);
        TextInfoUtils.applyTextInfo(viewHolder.bottom_second_line, info.poster.secondLine);
    }

    /**
     * Returns early without data, so the end panel keeps whatever it showed before. The long-play
     * button text is set only when a button exists.
     */
    private void bindPlayEndView(ViewHolder viewHolder, PlayEndInfo info) {
        if (info == null || info.poster == null) {
            return;
        }
        ImageLoadRequest.create().load(viewHolder.play_end_poster, info.poster.imageUrl).display();
        TextInfoUtils.applyTextInfo(viewHolder.play_end_first_line, info.poster.firstLine);
        TextInfoUtils.applyTextInfo(viewHolder.play_end_second_line, info.poster.secondLine);
        if (info.btn != null) {
            TextInfoUtils.applyTextInfo(viewHolder.play_end_play_long, info.btn.button);
        }
    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Registers only actions that ActionUtils accepts as valid: the bottom poster action on
     * bottom_layout, the end poster action on play_end_bottom, and the end button action on
     * play_end_play_long.
     */
    @Override
    public void bindAction(HashMap<Integer, Object> actionContainer) {
        if (mModel.bottomInfo != null && mModel.bottomInfo.poster != null && ActionUtils.isValidAction(mModel.bottomInfo.poster.action)) {
            actionContainer.put(R.id.c0, mModel.bottomInfo.poster.action);
        }
        if (mModel.playEndInfo != null && mModel.playEndInfo.poster != null && ActionUtils.isValidAction(mModel.playEndInfo.poster.action)) {
            actionContainer.put(R.id.ok, mModel.playEndInfo.poster.action);
        }
        if (mModel.playEndInfo != null && mModel.playEndInfo.btn != null && ActionUtils.isValidAction(mModel.playEndInfo.btn.action)) {
            actionContainer.put(R.id.oo, mModel.playEndInfo.btn.action);
        }
    }

    @Override
    public void onReImpression() {

    }

    /**
     * Resets to PREPARE and redraws, so the holder starts from the poster view rather than the end
     * panel when it is reused.
     */
    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        mCurrentStatus = STATUS_PREPARE;
        ViewHolder viewHolder = (ViewHolder) holder;
        switchContainer(mCurrentStatus, viewHolder);
        updateUIForStatus(mCurrentStatus, viewHolder);
    }

    @Override
    public int getViewType() {
        return 23;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cx;
    }

    @Override
    public Object getVideoInfo() {
        return this;
    }

    /**
     * Finds this item's row through the LinearLayoutManager and returns that row's pre-play
     * container as the play view. Returns null in four cases: a layout manager that is not linear,
     * no adapter position, a row that is not laid out, or a t1 tag that holds no ViewHolder.
     */
    @Override
    public View getPlayView(ViewGroup parent) {
        RecyclerView recyclerView = (RecyclerView) parent;
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return null;
        }
        int position = getPos();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }

        View view = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(position);
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(R.id.t1);
        if (tag instanceof ViewHolder) {
            return ((ViewHolder) tag).play_prepare_container;
        }
        return null;
    }

    /**
     * Auto-play and needPlay both require a non-empty vid in the model info.
     */
    @Override
    public boolean isAutoPlay() {
        return isValidVideoStreamInfo();
    }

    @Override
    public boolean isAutoPlayNext() {
        return true;
    }

    /**
     * Moves to FINISH and reports the end panel exposure only when the state is 4 and an end
     * poster image exists. Any other event, including state 4 without that image, returns the item
     * to PREPARE. On state 2 the payload is cast to a long skip-start value. Only the field
     * changes here; the views follow on the next bindView or detached. The event is always
     * forwarded to the event listener.
     */
    @Override
    public void onPlayEvent(StateEvent event) {
        if (event.getState() == 4 && isValidPlayEndInfo()) {
            mCurrentStatus = STATUS_FINISH;
            reportPlayEndExpose();
        } else {
            if (event.getState() == 2) {
                long start = (long) event.getPayload();
                mActionInterceptor.setSkipStart(start);
            }
            mCurrentStatus = STATUS_PREPARE;
        }
        getOnEventListener().dispatch(null, event);
    }

    /**
     * Reports the bottom and title impressions first. It then reports either the end panel
     * exposure, when the item is finished, or the main poster impression otherwise, so each call
     * counts only one of the two.
     */
    @Override
    public void onImpression() {
        if (mModel.bottomInfo != null && mModel.bottomInfo.poster != null) {
            ImpressionReporter.reportImpression(mModel.bottomInfo.poster.impression);
        }
        if (mModel.title != null && mModel.title.button != null) {
            ImpressionReporter.reportImpression(mModel.title.impression);
        }
        if (mCurrentStatus == STATUS_FINISH) {
            reportPlayEndExpose();
        } else {
            if (mModel.poster != null && mModel.poster.poster != null) {
                ImpressionReporter.reportImpression(mModel.poster.poster.impression);
            }
        }
    }

    /**
     * Sends the end poster impression. When that impression's reportParams is non-empty, it also
     * sends an exposure report tagged third_mod_id=end_again.
     */
    private void reportPlayEndExpose() {
        if (mModel.playEndInfo != null && mModel.playEndInfo.poster != null) {
            Impression impression = mModel.playEndInfo.poster.impression;
            ImpressionReporter.reportImpression(mModel.playEndInfo.poster.impression);
            if (impression != null && !TextUtils.isEmpty(impression.reportParams)) {
                new ReportAssistant().setExposureType()
                        .addParams(new ImpressionReportDataProvider(mModel.playEndInfo.poster.impression))
                        .addParam("third_mod_id", PLAY_AGAIN_THIRD_MOD_ID)
                        .report();
            }
        }
    }

    /**
     * Maps report data to views: the main poster on the pre-play container, the end poster on the
     * finish container, and the bottom poster on bottom_layout. The replay button gets the object
     * returned by copyImpression with the third_mod_id pair appended, e.g. reportParams "a=1"
     * becomes "a=1&third_mod_id=end_again".
     */
    @Override
    public void bindElement(HashMap<Integer, Object> elementBinder) {
        if (mModel.poster != null && mModel.poster.poster != null) {
            elementBinder.put(R.id.ov, mModel.poster.poster.impression);
        }
        if (mModel.playEndInfo != null && mModel.playEndInfo.poster != null) {
            elementBinder.put(R.id.or, mModel.playEndInfo.poster.impression);
            Impression impression = ImpressionReporter.copyImpression(mModel.playEndInfo.poster.impression);
            if (impression != null) {
                impression.reportKey = mModel.playEndInfo.poster.impression.reportKey;
                impression.reportParams = mModel.playEndInfo.poster.impression.reportParams;
                impression.reportParams += "&" + "third_mod_id" + "=" + PLAY_AGAIN_THIRD_MOD_ID;
                elementBinder.put(R.id.on, impression);
            }
        }
        if (mModel.bottomInfo != null && mModel.bottomInfo.poster != null) {
            elementBinder.put(R.id.c0, mModel.bottomInfo.poster.impression);
        }

    }

    /**
     * True only when a vid exists and the clicked id belongs to the poster view, the replay button
     * or the title.
     */
    @Override
    public boolean needPlay(int id) {
        if (!isValidVideoStreamInfo()) {
            return false;
        }
        return id == R.id.pg || id == R.id.on || id == R.id.x9;
    }

    /**
     * Requires an end poster with a non-empty image URL; onPlayEvent uses this to decide whether
     * state 4 shows the end panel.
     */
    private boolean isValidPlayEndInfo() {
        return mModel.playEndInfo != null && mModel.playEndInfo.poster != null && !TextUtils.isEmpty(mModel.playEndInfo.poster.imageUrl);
    }

    private boolean isValidVideoStreamInfo() {
        return  mModel.info != null && !TextUtils.isEmpty(mModel.info.vid);
    }

    /**
     * Looks up the child views once per inflated view. It gives the pre-play container, the poster
     * and the finish container the same short-side width and 16:9 height.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView video_title;
        FrameLayout play_prepare_container;
        RelativeLayout play_finish_container;
        LiteImageView poster_view;
        MarkLabelView poster_marklabel;
        TitleMaskView title_mask_view;
        ImageView icon_play_video;
        ViewGroup bottom_layout;
        LiteImageView bottom_poster;
        TextView bottom_first_line;
        TextView bottom_second_line;
        LiteImageView play_end_poster;
        TextView play_end_first_line;
        TextView play_end_second_line;
        TextView play_end_play_long;
        View play_end_bottom;
        Button play_end_play_again_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            video_title = itemView.findViewById(R.id.x9);
            play_prepare_container = itemView.findViewById(R.id.ov);
            play_finish_container = itemView.findViewById(R.id.or);
            poster_view = itemView.findViewById(R.id.pg);
            poster_marklabel = itemView.findViewById(R.id.pc);
            title_mask_view = itemView.findViewById(R.id.vi);
            icon_play_video = itemView.findViewById(R.id.j_);
            bottom_layout = itemView.findViewById(R.id.c0);
            bottom_poster = itemView.findViewById(R.id.c2);
            bottom_first_line = itemView.findViewById(R.id.by);
            bottom_second_line = itemView.findViewById(R.id.c5);
            play_end_poster = itemView.findViewById(R.id.op);
            play_end_first_line = itemView.findViewById(R.id.ol);
            play_end_second_line = itemView.findViewById(R.id.oq);
            play_end_play_long = itemView.findViewById(R.id.oo);
            play_end_bottom = itemView.findViewById(R.id.ok);
            play_end_play_again_btn = itemView.findViewById(R.id.on);
            int recommendVideoWidth = ViewUtils.getScreenShortSide();
            int recommendVideoHeight = (int) (recommendVideoWidth / RECOMMEND_VIDEO_ITEM_RATIO);
            ViewUtils.setSize(play_prepare_container, recommendVideoWidth, recommendVideoHeight);
            ViewUtils.setSize(poster_view, recommendVideoWidth, recommendVideoHeight);
            ViewUtils.setSize(play_finish_container, recommendVideoWidth, recommendVideoHeight);
        }
    }

    /**
     * A poster click without a vid opens the poster action directly and returns, skipping the
     * interceptor and the item listener. With a vid, the click is only reported and then falls
     * through. A replay click sends a button-click report with third_mod_id when reportParams is
     * set. Every click that falls through registers mActionInterceptor before the item click
     * listener runs.
     */
    private View.OnClickListener mClickWrap = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.pg) { // 图片封面
                Action action = null;
                if (mModel.poster != null && mModel.poster.poster != null) {
                    action = mModel.poster.poster.action;
                }
                if (!isValidVideoStreamInfo()) {
                    ActionUtils.open(v.getContext(), action);
                    EventCollector.getInstance().onViewClicked(v);
                    return;
                } else {
                    ActionUtils.reportClick(action);
                }
            } else if (v.getId() == R.id.on) { // 播放结束 重播按钮点击事件
                Impression impression = mModel.playEndInfo.poster.impression;
                if (impression != null && !TextUtils.isEmpty(impression.reportParams)) {
                    new ReportAssistant().setButtonClickType()
                            .addParams(new ImpressionReportDataProvider(mModel.playEndInfo.poster.impression))
                            .addParam("third_mod_id", PLAY_AGAIN_THIRD_MOD_ID)
                            .report();
                }
            }
            ActionUtils.addInterceptor(mActionInterceptor);
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onClick(v);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Parts of the model that are missing leave the defaults in place: an empty vid and title, and
     * a streamRatio of -1.
     */
    @Override
    public String toString() {
        String vid = "";
        float streamRatio = -1;
        String title = "";
        if (mModel != null && mModel.info != null) {
            vid = mModel.info.vid;
            streamRatio = mModel.info.streamRatio;
        }
        if (mModel != null && mModel.poster != null && mModel.poster.poster != null && mModel.poster.poster.firstLine != null && mModel.poster.poster.firstLine.text != null) {
            title = mModel.poster.poster.firstLine.text;
        }
        return "RecommendVideoItem{" +
                "vid=" + vid +
                ", title=" + title +
                ", streamRatio=" + streamRatio +
                ", position=" + getPos() +
                ", mCurrentStatus=" + mCurrentStatus +
                '}';
    }
}
