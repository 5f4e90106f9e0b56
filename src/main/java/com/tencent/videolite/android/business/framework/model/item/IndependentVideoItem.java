/*
 * Displays one playable video card: a poster with corner mark labels and a title, plus a finish
 * panel with a replay button. As a PlayItem, it gives the player the container to play into
 * through getPlayView, and onPlayEvent records each state change in mCurrentStatus. The next bind
 * or detach uses that status to show either the prepare panel or the finish panel. Clicks on the
 * title, the poster and the replay button all go through one wrapper that reports poster clicks
 * and forwards to the item click listener. needPlay allows playback only from the poster or the
 * replay button, and only when the model carries a vid.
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
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.ONAIndependentVideoItem;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.feedplayer.player.StateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndependentVideoItem extends SimpleItem<ONAIndependentVideoItem> implements PlayItem {


    /**
     * Card states: prepare shows the poster panel, finish shows the replay panel, and playing
     * leaves both panels as they are.
     */
    public static final int STATUS_PREPARE = 100;
    public static final int STATUS_PLAYING = 101;
    public static final int STATUS_FINISH = 102;

    /**
     * Width-to-height ratio of 16:9 for the poster and both panels.
     */
    private static final float RECOMMEND_VIDEO_ITEM_RATIO = 1.77777777778f;
    /**
     * Set by onPlayEvent, and reset to STATUS_PREPARE on detach.
     */
    private int mCurrentStatus = STATUS_PREPARE;

    public IndependentVideoItem(ONAIndependentVideoItem independentVideoItem) {
        super(independentVideoItem);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public int getViewType() {
        return 31;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout  container;//根元素
        FrameLayout           play_prepare_container;//播放准备布局容器
        RelativeLayout        play_finish_container;//播放结束布局容器
        LiteImageView    poster_view;//封面
        MarkLabelView    poster_marklabel;//圆角标签控件
        ImageView        icon_play_video;//播放按钮
        TextView         video_title;//默认底部标题
        Button           play_end_play_again_btn;//播放结束，重新播放按钮


        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.dx);
            play_prepare_container = (FrameLayout) itemView.findViewById(R.id.ov);
            play_finish_container = (RelativeLayout) itemView.findViewById(R.id.or);
            poster_view = (LiteImageView) itemView.findViewById(R.id.pg);
            poster_marklabel = itemView.findViewById(R.id.pc);
            icon_play_video = (ImageView) itemView.findViewById(R.id.j_);
            video_title = (TextView) itemView.findViewById(R.id.x9);
            play_end_play_again_btn = (Button) itemView.findViewById(R.id.on);

            // The short side of the screen keeps the card the same size in either orientation; a
            // 1080 short side gives (int) (1080 / 1.7778) = 607 px of height.
            int width = ViewUtils.getScreenShortSide();
            int height = (int) (width / RECOMMEND_VIDEO_ITEM_RATIO);
            ViewUtils.setSize(play_prepare_container, width, height);
            ViewUtils.setSize(poster_view, width, height);
            ViewUtils.setSize(play_finish_container, width, height);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.cb;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder vh = (ViewHolder) holder;

        // Chooses the panel from the stored status, so a card bound after playback ended shows the
        // replay panel.
        switchContainer(mCurrentStatus, vh);

        updateUIForStatus(mCurrentStatus, vh);

        bindBottomView(vh, mModel.poster);



        // All three clickable views share one wrapper, which tells them apart by view id.
        vh.video_title.setOnClickListener(mClickWrap);
        vh.play_end_play_again_btn.setOnClickListener(mClickWrap);
        vh.poster_view.setOnClickListener(mClickWrap);


    }


    /**
     * Only the finish and prepare states change visibility; STATUS_PLAYING leaves both panels as
     * they were.
     */
    private void switchContainer(int currentStatus, ViewHolder vh) {
        if (currentStatus == STATUS_FINISH) {
            ViewUtils.setVisibilityAll(View.INVISIBLE, vh.play_prepare_container);
            ViewUtils.setVisibility(vh.play_finish_container, View.VISIBLE);
        } else if (currentStatus == STATUS_PREPARE) {
            ViewUtils.setVisibility(vh.play_finish_container, View.INVISIBLE);
            ViewUtils.setVisibilityAll(View.VISIBLE, vh.play_prepare_container);
        }
    }


    private void updateUIForStatus(int status, ViewHolder vh) {
        // The status is stored here as well, so callers that pass a new state also update the
        // field.
        mCurrentStatus = status;
        if (status == STATUS_FINISH) {
            if (mModel.poster != null && mModel.poster.poster != null) {
                ImageLoadRequest.create().load(vh.poster_view, mModel.poster.poster.imageUrl).display();
            }
        } else if (status == STATUS_PLAYING) {

        } else if (status == STATUS_PREPARE) {
            if (mModel.poster != null && mModel.poster.poster != null) {
                ImageLoadRequest.create().load(vh.poster_view, mModel.poster.poster.imageUrl).display();
            }

            // The corner mark label is hidden when the poster or its decor list is missing or has
            // no entries; otherwise the decor list is turned into mark items.
            if (mModel.poster == null || CollectionUtils.size(mModel.poster.decorList) == 0) {
                ViewUtils.setVisibility(vh.poster_marklabel, View.INVISIBLE);
            } else {
                ViewUtils.setVisibility(vh.poster_marklabel, View.VISIBLE);
                ArrayList<MarkData> markItems = TextInfoUtils.toMarkItems(mModel.poster.decorList);
                vh.poster_marklabel.setLabelAttr(markItems);
            }
        }
    }

    private void bindBottomView(ViewHolder vh, DecorPoster poster) {
        if (poster != null && poster.poster != null) {
            // The title is shown only when poster data exists; otherwise it is GONE, so it takes
            // no space.
            ViewUtils.setVisibility(vh.video_title, View.VISIBLE);
            TextInfoUtils.applyTextInfo(vh.video_title, poster.poster.firstLine);
        } else {
            ViewUtils.setVisibility(vh.video_title, View.GONE);
        }
    }


    @Override
    public void bindAction(HashMap<Integer, Object> actionBinder) {
        if (mModel.poster != null && mModel.poster.poster != null) {
            // The poster action is bound to the title id only when ActionUtils accepts it as
            // valid.
            if (ActionUtils.isValidAction(mModel.poster.poster.action)) {
                actionBinder.put(R.id.x9, mModel.poster.poster.action);
            }
        }
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        // Detaching resets the card to the poster state, so a recycled or re-shown card does not
        // keep the replay panel.
        mCurrentStatus = STATUS_PREPARE;
        ViewHolder vh = (ViewHolder) holder;
        switchContainer(mCurrentStatus, vh);
        updateUIForStatus(mCurrentStatus, vh);
    }


    @Override
    public boolean isAutoPlay() {
        return false;
    }

    @Override
    public boolean isAutoPlayNext() {
        return false;
    }

    /**
     * 返回承载播放视频的容器view
     */
    @Override
    public View getPlayView(ViewGroup parent) {
        // The parent is cast to RecyclerView, and a container is found only when its layout
        // manager is linear.
        RecyclerView recyclerView = (RecyclerView) parent;
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return null;
        }
        // null is returned unless the item has a position, its view is laid out, and that view's
        // tag holds this item's ViewHolder.
        if (getPos() == -1) {
            return null;
        }
        View view = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(getPos());
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(R.id.t1);
        if (tag instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) tag;
            // The video plays inside the prepare container, the same panel that holds the poster.
            return viewHolder.play_prepare_container;
        }

        return null;
    }

    @Override
    public void onPlayEvent(StateEvent event) {
        // Player states 4 and 5 put the card in the finish state, and every other state puts it
        // back in prepare. Only the field changes here; views follow on the next bind or detach.
        if (event.getState() == 4 || event.getState() == 5) {
            mCurrentStatus = STATUS_FINISH;
        } else {
            mCurrentStatus = STATUS_PREPARE;
        }
        // Each event is forwarded unchanged to the item's event listener.
        getOnEventListener().dispatch(null, event);
    }

    @Override
    public boolean needPlay(int clickViewId) {
        // Title clicks never start playback; the poster and replay button do, but only when the
        // model has a non-empty vid.
        return isValidVideoStreamInfo() && (clickViewId == R.id.pg || clickViewId == R.id.on);
    }

    @Override
    public Object getVideoInfo() {
        return this;
    }

    @Override
    public String toString() {
        // Values the model lacks are printed as empty strings, and a missing stream ratio as -1.
        String vid = "";
        String title = "";
        float streamRatio = -1;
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

    private boolean isValidVideoStreamInfo() {
        return mModel.info != null && !TextUtils.isEmpty(mModel.info.vid);
    }

    /**
     * 点击上报及回调
     */
    private View.OnClickListener mClickWrap = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only poster clicks report the poster action, which may be null when the poster data
            // is missing.
            if (v.getId() == R.id.pg) {
                // 点击上报
                ActionUtils.reportClick(mModel.poster != null && mModel.poster.poster != null ? mModel.poster.poster.action : null);
            }

            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onClick(v);
            }
            // EventCollector is told of every click on these views, after the item listener,
            // whether or not a listener is set.
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public Object getImpression() {
        // There is no impression when poster data is missing.
        return (mModel.poster != null && mModel.poster.poster != null) ? mModel.poster.poster.impression : null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> elementMap) {
        if (mModel.poster != null  && mModel.poster.poster != null) {
            elementMap.put(R.id.dx, mModel.poster.poster.impression);
        }
    }
}
