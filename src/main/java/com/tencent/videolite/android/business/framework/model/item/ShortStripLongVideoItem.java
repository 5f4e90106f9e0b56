/*
 * A list item that shows a long-video poster, with an optional left poster, a title and a bottom
 * poster, and reacts to taps and player events. It moves through four statuses: initial,
 * animating, animated and finished. The first tap on the poster or title in the initial,
 * non-simple layout runs an animation to a second layout, then passes the click to the item click
 * listener. Other taps pass the click on at once. switchContainer turns the current status into
 * visibility and constraint changes. bindAction, switchBottomView, onImpression and bindElement
 * use the same status to choose which actions and impressions apply. onPlayEvent moves the item to
 * the finished status, which shows the play-end panel.
 */
package com.tencent.videolite.android.business.framework.model.item;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.utils.Debouncer;
import com.tencent.videolite.android.business.scheme.SkipStartInterceptor;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.framework.impression.ImpressionReportDataProvider;
import com.tencent.videolite.android.business.framework.impression.ImpressionReporter;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.ui.title.TitleMaskView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.CardBottomInfo;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONAShortStripLongVideoItem;
import com.tencent.videolite.android.datamodel.litejce.PlayEndInfo;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 短链长视频二合一业务逻辑
 */
public class ShortStripLongVideoItem extends SimpleItem<ONAShortStripLongVideoItem> implements ImpressionListener, PlayItem {

    /**
     * Status values: PREPARE is the first layout with the left poster, ANIMATION_ING blocks clicks
     * while the animation runs, ANIMATION_END is the second layout, and FINISH shows the play-end
     * panel after player state 4.
     */
    public static final int STATUS_PREPARE = 100;
    public static final int STATUS_ANIMATION_ING = 101;
    public static final int STATUS_ANIMATION_END = 102;
    public static final int STATUS_FINISH = 103;

    /**
     * Starts at PREPARE, and attached resets it to PREPARE unless the last player state was 2;
     * layout, the bottom action and the choice of impressions all branch on it.
     */
    private int mCurrentStatus = STATUS_PREPARE;

    /**
     * True when the model has no left poster image URL; such an item never animates, always uses
     * the after constraint set and keeps its title visible.
     */
    private boolean isSimpleMode;

    private ShortStripLongAnimatorLogic mShortStripLongAnimatorLogic;

    /**
     * Used to size the video poster request; for example, a 1080 px screen width gives a height of
     * 1080 / (16/9) = 607.5, which the int cast truncates to 607.
     */
    private static final float RECOMMEND_VIDEO_ITEM_RATIO = 16f / 9;

    /**
     * Request size for both the left poster and the bottom poster images.
     */
    private static final int LEFT_POSTER_WIDTH = ScreenUtil.dp2px(96);
    private static final int LEFT_POSTER_HEIGHT = ScreenUtil.dp2px(135);

    /**
     * Static, so every instance shares both sets; createHolder builds each once. mConstraintSet
     * copies the first inflated container (the initial arrangement), and mConstraintSetAfter
     * copies layout d_ (the arrangement after the animation).
     */
    private static ConstraintSet mConstraintSet;
    private static ConstraintSet mConstraintSetAfter;

    /**
     * Sent as third_mod_id in the play-again click report, in the play-end exposure and in the
     * play-again element impression.
     */
    public static final String PLAY_AGAIN_THIRD_MOD_ID = "end_again";

    /**
     * Added to ActionUtils before each click that is passed on directly; onPlayEvent gives it the
     * vid from player state 2 through setSkipStart.
     */
    private SkipStartInterceptor mActionInterceptor = new SkipStartInterceptor();
    /**
     * One handler serves every clickable view and branches on the view id; while the shared
     * debouncer has not elapsed, or during the animation, it does nothing except the event
     * collector call at the end.
     */
    private View.OnClickListener mClickWrap = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (sTimeChecker.isIntervalElapsed() && mCurrentStatus != STATUS_ANIMATION_ING) {
                if (v.getId() == R.id.on) {
                    // 再看一次：点击上报时附加 third_mod_id=end_again
                    Impression impression = mModel.videoPoster.poster.impression;
                    if (impression != null && !TextUtils.isEmpty(impression.reportParams)) {
                        new ReportAssistant()
                                .setButtonClickType()
                                .addParams(new ImpressionReportDataProvider(impression))
                                .addParam("third_mod_id", PLAY_AGAIN_THIRD_MOD_ID)
                                .report();
                    }
                } else if (v.getId() == R.id.x9) {
                    // The title opens its action here and can then still start the animation
                    // below.
                    ActionUtils.open(v.getContext(), mModel.title.action);
                } else if (v.getId() == R.id.x4) {
                    if (mCurrentStatus == STATUS_PREPARE || mCurrentStatus == STATUS_ANIMATION_END) { // 仅在初始状态或动画结束后点击封面时执行封面动作
                        ActionUtils.open(v.getContext(), mModel.videoPoster.poster.action);
                    }
                }
                // Only the first tap on the poster or title in a non-simple initial layout
                // animates; the click is held back until the animation ends, and the status
                // changes to ANIMATION_ING so that taps in the meantime fail the guard above.
                if (mCurrentStatus == STATUS_PREPARE && !isSimpleMode && (v.getId() == R.id.x4 || v.getId() == R.id.x9)) {// 未点击时的状态
                    if (mViewHolder != null) {
                        mShortStripLongAnimatorLogic.doAnimation(mViewHolder.container, new Runnable() {
                            @Override
                            public void run() {
                                // Completion callback: it marks the animation as ended, posts the
                                // held-back click to the container's queue, then reports the
                                // bottom poster exposure.
                                mCurrentStatus = STATUS_ANIMATION_END;
                                mViewHolder.container.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getOnItemClickListener().onClick(v);
                                    }
                                });
                                reportAnimEndExpose();
                            }
                        }, mViewHolder.bottom_poster, mViewHolder.video_poster, mViewHolder.left_poster);
                        // For ANIMATION_ING, switchContainer applies the after constraints, hides
                        // the left poster and title, and shows the bottom poster and play icon if
                        // the bottom image URL is non-empty.
                        mCurrentStatus = STATUS_ANIMATION_ING;
                        switchContainer(mCurrentStatus, mViewHolder);
                    }
                } else {
                    // 打开横屏唤起前要设置动作的拦截器
                    if (mCurrentStatus != STATUS_ANIMATION_ING) {
                        // The interceptor is added again before every click that is passed on.
                        ActionUtils.addInterceptor(mActionInterceptor);
                        getOnItemClickListener().onClick(v);
                    }
                }
            }
            // Reached on every click, including ones the guard above ignored.
            com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
        }
    };
    /**
     * Last StateEvent state from onPlayEvent; attached compares it with 2 to keep the current
     * status instead of resetting it.
     */
    private int mPlayStatus;

    public ShortStripLongVideoItem(ONAShortStripLongVideoItem model) {
        super(model);
        mShortStripLongAnimatorLogic = new ShortStripLongAnimatorLogic();
        // Decided once per instance, so mModel.leftPoster must be non-null when the item is built.
        isSimpleMode = TextUtils.isEmpty(mModel.leftPoster.imageUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d9;
    }

    @Override
    public int getViewType() {
        // Fixed type id that separates this item's views from other item kinds in the adapter.
        return 24;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Cloned only once, from the live container of the first holder, so that container must
        // still carry its inflated constraints at this point.
        if (mConstraintSet == null) {
            mConstraintSet = new ConstraintSet();
            mConstraintSet.clone((ConstraintLayout) viewHolder.itemView.findViewById(R.id.dx));
        }
        if (mConstraintSetAfter == null) {
            mConstraintSetAfter = new ConstraintSet();
            // Cloned from a layout resource instead of from a view, so no inflated view is needed.
            mConstraintSetAfter.clone(itemView.getContext(), R.layout.d_);
        }
        return viewHolder;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Kept for the click handler, the animation callback and onImpression; detached sets it to
        // null.
        mViewHolder = viewHolder;

        // Stops any animation still running on a recycled container before the layout is applied
        // again.
        mShortStripLongAnimatorLogic.release(viewHolder.container);

        // 根据当前状态初始化UI和数据
        switchContainer(mCurrentStatus, viewHolder);
        // Reloads the images, marks and title mask; it also assigns mCurrentStatus, which here
        // leaves it unchanged.
        updateUIForStatus(mCurrentStatus, viewHolder);

        // Every view shares mClickWrap, which branches on the view id.
        viewHolder.video_title.setOnClickListener(mClickWrap);
        viewHolder.bottom_layout.setOnClickListener(mClickWrap);
        viewHolder.video_poster.setOnClickListener(mClickWrap);
        viewHolder.left_poster.setOnClickListener(mClickWrap);
        viewHolder.bottom_poster.setOnClickListener(mClickWrap);
        viewHolder.play_end.setOnClickListener(mClickWrap);
        viewHolder.play_end_play_again_btn.setOnClickListener(mClickWrap);
        viewHolder.play_end_play_long_btn.setOnClickListener(mClickWrap);
    }

    /**
     * Applies a status to the views. In PREPARE with a left poster, the bottom poster and play
     * icon are invisible, the initial constraints apply, and the left poster and title show. In
     * FINISH, the mark label and play icon hide, the poster is disabled, and the play-end panel
     * and play-again button show. Does nothing when the holder is null, as after detach.
     */
    private void switchContainer(final int targetStatus, final ShortStripLongVideoItem.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        // Bottom poster and play icon stay hidden in the initial state or when there is no bottom
        // image URL.
        if (targetStatus == STATUS_PREPARE || mModel.bottomInfo == null || TextUtils.isEmpty(mModel.bottomInfo.poster.imageUrl)) {
            ViewUtils.setVisibilityAll(View.INVISIBLE, viewHolder.bottom_poster, viewHolder.play_icon);
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.bottom_poster, viewHolder.play_icon);
        }

        if (targetStatus == STATUS_PREPARE && !isSimpleMode) {
            mConstraintSet.applyTo(viewHolder.container);
        } else {
            // Simple mode always uses the after arrangement, whatever the status.
            mConstraintSetAfter.applyTo(viewHolder.container);
        }
        // 左侧区域仅在初始状态且非简单模式时显示
        ViewUtils.setVisibilityAll(targetStatus == STATUS_PREPARE && !isSimpleMode ? View.VISIBLE : View.GONE, viewHolder.left_poster);
        // Simple mode keeps the title visible in every status.
        if (targetStatus == STATUS_PREPARE || isSimpleMode) {
            TextInfoUtils.applyTextInfo(viewHolder.video_title, mModel.title.button);
            ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.video_title);
        } else {
            ViewUtils.setVisibilityAll(View.GONE, viewHolder.video_title);
        }
        // Any status other than FINISH hides all three play-end views and re-enables the poster
        // after a finished play.
        if (targetStatus != STATUS_FINISH) {
            ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.icon_play_video, viewHolder.poster_marklabel);
            viewHolder.video_poster.setEnabled(true);
            ViewUtils.setVisibilityAll(View.GONE, viewHolder.play_end, viewHolder.play_end_play_again_btn, viewHolder.play_end_play_long_btn);
        } else {
            viewHolder.video_poster.setEnabled(false);
            ViewUtils.setVisibilityAll(View.GONE, viewHolder.icon_play_video, viewHolder.poster_marklabel);
            ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.play_end, viewHolder.play_end_play_again_btn);
        }
        // Writes text only in FINISH, and then reads playEndInfo.btn.
        bindPlayEndView(viewHolder, mModel.playEndInfo);
        if (mModel.bottomInfo != null) {
            // switchBottomView can set the bottom poster to GONE, overriding the visibility chosen
            // above.
            switchBottomView(viewHolder, mModel.bottomInfo);
        }
    }

    /**
     * Loads the left poster (when it has a URL) and the video poster at screen width, sets the
     * title mask text, and shows the mark labels only when the decor list is non-empty and the
     * status is not FINISH.
     */
    private void updateUIForStatus(int status, ViewHolder viewHolder) {
        mCurrentStatus = status;
        if (!TextUtils.isEmpty(mModel.leftPoster.imageUrl)) {
            ImageLoadRequest
                    .create()
                    .load(viewHolder.left_poster, mModel.leftPoster.imageUrl)
                    .resize(LEFT_POSTER_WIDTH, LEFT_POSTER_HEIGHT)
                    .display();
        }

        ImageLoadRequest
                .create()
                .load(viewHolder.video_poster, mModel.videoPoster.poster.imageUrl)
                .resize(ViewUtils.getScreenWidth(AppGlobals.getAppContext()), (int) (ViewUtils.getScreenWidth(AppGlobals.getAppContext()) / RECOMMEND_VIDEO_ITEM_RATIO))
                .display();
        viewHolder.title_mask_view.setTitle(mModel.videoPoster.poster.firstLine);
        if (com.tencent.qqlive.utils.AndroidUtils.size(mModel.videoPoster.decorList) != 0 && status != STATUS_FINISH) {
            ViewUtils.setVisibility(viewHolder.poster_marklabel, View.VISIBLE);
            ArrayList<MarkData> videoPosterMark = TextInfoUtils.toMarkItems(mModel.videoPoster.decorList);
            viewHolder.poster_marklabel.setLabelAttr(videoPosterMark);
        } else {
            ViewUtils.setVisibility(viewHolder.poster_marklabel, View.INVISIBLE);
        }
        // The title mask appears only after leaving the initial status.
        ViewUtils.setVisibility(viewHolder.title_mask_view, status == STATUS_PREPARE ? View.GONE : View.VISIBLE);
    }

    /**
     * In PREPARE, shows the main info button text, hides the first line and maps R.id.c0 to the
     * main info action. In any other status, shows the poster's two text lines and maps R.id.c0 to
     * the poster action. This overwrites what bindAction put under that id.
     */
    private void switchBottomView(ViewHolder viewHolder, CardBottomInfo bottomInfo) {
        if (TextUtils.isEmpty(bottomInfo.poster.imageUrl)) {
            ViewUtils.setVisibilityAll(View.GONE, viewHolder.bottom_poster);
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.bottom_poster);
            ImageLoadRequest
                    .create()
                    .load(viewHolder.bottom_poster, bottomInfo.poster.imageUrl)
                    .resize(LEFT_POSTER_WIDTH, LEFT_POSTER_HEIGHT)
                    .display();
        }


        if (mCurrentStatus == STATUS_PREPARE) {
            TextInfoUtils.applyTextInfo(viewHolder.bottom_second_line, bottomInfo.mainInfo.button);
            ViewUtils.setVisibilityAll(View.GONE, viewHolder.bottom_first_line);
            mActionMap.put(R.id.c0, bottomInfo.mainInfo.action);
        } else {
            TextInfoUtils.applyTextInfo(viewHolder.bottom_first_line, bottomInfo.poster.firstLine);
            TextInfoUtils.applyTextInfo(viewHolder.bottom_second_line, bottomInfo.poster.secondLine);
            mActionMap.put(R.id.c0, bottomInfo.poster.action);
        }
    }

    /**
     * info must be non-null when the status is FINISH; in other statuses nothing is read.
     */
    private void bindPlayEndView(ViewHolder holder, PlayEndInfo info) {
        if (mCurrentStatus == STATUS_FINISH) {
            TextInfoUtils.applyTextInfo(holder.play_end_play_long_btn, info.btn.button);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
        if (mModel.title != null && ActionUtils.isValidAction(mModel.title.action)) {
            map.put(R.id.x9, mModel.title.action);
        }
        if (mModel.leftPoster != null && ActionUtils.isValidAction(mModel.leftPoster.action)) {
            map.put(R.id.kq, mModel.leftPoster.action);
        }
        if (mModel.bottomInfo != null && mModel.bottomInfo.poster != null && ActionUtils.isValidAction(mModel.bottomInfo.poster.action)) {
            map.put(R.id.c2, mModel.bottomInfo.poster.action);
        }
        if (mCurrentStatus == STATUS_PREPARE) { // 开始
            if (mModel.bottomInfo != null && mModel.bottomInfo.mainInfo != null && ActionUtils.isValidAction(mModel.bottomInfo.mainInfo.action)) {
                map.put(R.id.c0, mModel.bottomInfo.mainInfo.action);
            }
        } else {
            if (mModel.bottomInfo != null && mModel.bottomInfo.poster != null && ActionUtils.isValidAction(mModel.bottomInfo.poster.action)) {
                map.put(R.id.c0, mModel.bottomInfo.poster.action);
            }
        }
        if (mModel.playEndInfo != null && mModel.playEndInfo.btn != null && ActionUtils.isValidAction(mModel.playEndInfo.btn.action)) {
            map.put(R.id.oo, mModel.playEndInfo.btn.action);
        }
    }

    /**
     * Holds the views looked up once from the item layout; mClickWrap branches on the ids used
     * here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        TextView video_title;
        ImageView left_poster;
        LiteImageView video_poster;
        MarkLabelView poster_marklabel;
        TitleMaskView title_mask_view;
        ImageView icon_play_video;
        ViewGroup bottom_layout;
        LiteImageView bottom_poster;
        TextView bottom_first_line, bottom_second_line;
        ImageView play_icon;
        View play_end;
        TextView play_end_play_long_btn;
        TextView play_end_play_again_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            video_title = itemView.findViewById(R.id.x9);
            left_poster = itemView.findViewById(R.id.kq);
            video_poster = itemView.findViewById(R.id.x4);
            poster_marklabel = itemView.findViewById(R.id.pc);
            title_mask_view = itemView.findViewById(R.id.vi);
            icon_play_video = itemView.findViewById(R.id.j_);
            bottom_layout = itemView.findViewById(R.id.c0);
            bottom_poster = itemView.findViewById(R.id.c2);
            bottom_first_line = itemView.findViewById(R.id.by);
            bottom_second_line = itemView.findViewById(R.id.c5);
            play_icon = itemView.findViewById(R.id.os);
            play_end = itemView.findViewById(R.id.oj);
            play_end_play_long_btn = itemView.findViewById(R.id.oo);
            play_end_play_again_btn = itemView.findViewById(R.id.on);

        }
    }

    /**
     * Current bound holder, or null while detached.
     */
    private ViewHolder mViewHolder;

    /**
     * Static, so one debouncer, built with 100, gates the clicks of every instance.
     */
    private static Debouncer sTimeChecker = new Debouncer(100);

    @Override
    public void attached(final RecyclerView.ViewHolder holder) {
        super.attached(holder);
        mViewHolder = (ViewHolder) holder;
        if (mPlayStatus != 2) {
            mCurrentStatus = STATUS_PREPARE;
            switchContainer(mCurrentStatus, mViewHolder);
        }
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        ViewHolder stripView = (ViewHolder) holder;
        mShortStripLongAnimatorLogic.release(stripView.container);
        mViewHolder = null;
    }

    @Override
    public boolean needPlay(int resId) {
        return resId == R.id.x4 || resId == R.id.on || resId == R.id.x9;
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

    @Override
    public boolean isAutoPlayNext() {
        return true;
    }

    @Override
    public View getPlayView(ViewGroup root) {
        RecyclerView recyclerView = (RecyclerView) root;
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return null;
        }
        int firstVisiblePos = getPos();
        if (firstVisiblePos == -1) {
            return null;
        }
        View view = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(firstVisiblePos);
        if (view == null) {
            return null;
        }
        Object holder = view.getTag(R.id.t1);
        if (holder instanceof ViewHolder) {
            return ((ViewHolder) holder).video_poster;
        }
        return null;
    }

    @Override
    public void onPlayEvent(StateEvent event) {
        // State 4 moves to FINISH and reports the play-end exposure; state 2 hands its Long
        // payload, the vid, to the interceptor. Every state is then stored in mPlayStatus.
        if (event.getState() == 4) {
            mCurrentStatus = STATUS_FINISH;
            switchContainer(mCurrentStatus, mViewHolder);
            reportPlayEndExpose();
        } else if (event.getState() == 2) {
            // The unboxing cast needs a non-null Long payload for state 2.
            long vid = (Long) event.getPayload();
            mActionInterceptor.setSkipStart(vid);
        }
        mPlayStatus = event.getState();
    }

    @Override
    public Object getVideoInfo() {
        // The item itself serves as the video info object.
        return this;
    }

    @Override
    public String toString() {
        // An item without a model or without info prints an empty vid and a streamRatio of -1.
        String vid = "";
        float streamRatio = -1;
        if (mModel != null && mModel.info != null) {
            vid = mModel.info.vid;
            streamRatio = mModel.info.streamRatio;
        }
        return "ShortStripLongVideoItem{" +
                "vid=" + vid +
                ", title=" +
                ", streamRatio=" + streamRatio +
                ", position=" + getPos() +
                ", mCurrentStatus=" + mCurrentStatus +
                '}';
    }

    @Override
    public Object getImpression() {
        // Returns null because onImpression does the reporting itself.
        return null;
    }

    @Override
    public void onReImpression() {

    }

    /**
     * Reports the play-end poster and button impressions when the button exists, plus a video
     * poster exposure tagged with the play-again third_mod_id when its report params are
     * non-empty.
     */
    private void reportPlayEndExpose() {
        if (mModel.playEndInfo != null && mModel.playEndInfo.btn != null) {
            ImpressionReporter.reportImpression(mModel.playEndInfo.poster.impression);
            ImpressionReporter.reportImpression(mModel.playEndInfo.btn.impression);
        }

        if (mModel.videoPoster != null && mModel.videoPoster.poster != null) {
            Impression imp = mModel.videoPoster.poster.impression;
            if (imp != null && !TextUtils.isEmpty(imp.reportParams)) {
                new ReportAssistant()
                        .setExposureType()
                        .addParams(new ImpressionReportDataProvider(imp))
                        .addParam("third_mod_id", PLAY_AGAIN_THIRD_MOD_ID)
                        .report();
            }
        }
    }

    public void reportAnimEndExpose() {
        // Called once the animation ends, when the bottom poster first appears.
        if (mModel.bottomInfo != null && mModel.bottomInfo.poster != null) {
            ImpressionReporter.reportImpression(mModel.bottomInfo.poster.impression);
        }
    }

    @Override
    public void onImpression() {
        if (mCurrentStatus == STATUS_PREPARE) {
            if (mModel.bottomInfo != null && mModel.bottomInfo.mainInfo != null) {
                ImpressionReporter.reportImpression(mModel.bottomInfo.mainInfo.impression);
            }
        } else {
            if (mModel.bottomInfo != null && mModel.bottomInfo.poster != null) {
                ImpressionReporter.reportImpression(mModel.bottomInfo.poster.impression);
            }
        }
        if (mCurrentStatus == STATUS_FINISH) {
            reportPlayEndExpose();
        } else {
            if (mModel.videoPoster != null && mModel.videoPoster.poster != null) {
                ImpressionReporter.reportImpression(mModel.videoPoster.poster.impression);
            }
        }
        // 左侧海报和标题仅在可见时上报
        if (mViewHolder == null) {
            return;
        }
        if (ViewUtils.isVisible(mViewHolder.left_poster)) {
            ImpressionReporter.reportImpression(mModel.leftPoster.impression);
        }
        if (ViewUtils.isVisible(mViewHolder.video_title)) {
            ImpressionReporter.reportImpression(mModel.title.impression);
        }
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        // 针对三个类型的曝光单独处理
        if (mModel.videoPoster != null && mModel.videoPoster.poster != null) {
            map.put(R.id.x4, mModel.videoPoster.poster.impression);
        }
        if (mModel.playEndInfo != null && mModel.playEndInfo.btn != null) {
            map.put(R.id.oj, mModel.playEndInfo.btn.impression);
            // 再看一次
            Impression playAgain = ImpressionReporter.copyImpression(mModel.playEndInfo.btn.impression);
            if (playAgain != null) {
                playAgain.reportKey = mModel.playEndInfo.poster.impression.reportKey;
                playAgain.reportParams = mModel.playEndInfo.poster.impression.reportParams;
                playAgain.reportParams += "&third_mod_id=" + PLAY_AGAIN_THIRD_MOD_ID;
                map.put(R.id.on, playAgain);
            }
        }
        if (mModel.bottomInfo != null && mModel.bottomInfo.poster != null) {
            map.put(R.id.c0, mModel.bottomInfo.poster.impression);
        }
    }
}
