/*
 * Lists the definitions the current video supports, one MorePanelItemView row each, and lets the
 * user switch between them. The rows are rebuilt whenever the observed video info changes, and the
 * row equal to the current definition is marked chosen. A click asks the rich player to switch,
 * moves the chosen mark, saves the definition's matched name to settings and reports the click.
 * The observer is added in setPlayerStatusLiveDataGetter and removed in release, so release must
 * be called once the view is done.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.configurator.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class DefinitionChooseView extends MorePanelListView {

    private static final String TAG = "DefinitionChooseView";
    public static final int MAX_ASYNC_INFLATE_CACHE = 6;
    public static final int DEFINITION_LAYOUT = R.layout.more_panel_definition_item_view;
    /**
     * Kept in a field so release removes the very instance that was observed.
     */
    private Observer<VideoInfo> onVideoInfoChanged;

    public DefinitionChooseView(Context context) {
        super(context);
        onVideoInfoChanged = videoInfo -> onVideoInfoChanged(videoInfo);
    }

    public DefinitionChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onVideoInfoChanged = videoInfo -> onVideoInfoChanged(videoInfo);
    }

    public DefinitionChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onVideoInfoChanged = videoInfo -> onVideoInfoChanged(videoInfo);
    }

    public DefinitionChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        onVideoInfoChanged = videoInfo -> onVideoInfoChanged(videoInfo);
    }

    @Override
    public String getTitle() {
        return getContext().getResources().getString(R.string.definition);
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        super.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);
        // observeForever is not bound to a lifecycle, so callbacks keep coming, even off screen,
        // until release.
        playerStatusLiveDataGetter.getLiveVideoInfo().observeForever(onVideoInfoChanged);
    }

    @Override
    public void release() {
        playerStatusLiveDataGetter.getLiveVideoInfo().removeObserver(onVideoInfoChanged);
        super.release();
    }

    /**
     * A null info or an empty definition list leaves the existing rows in place instead of
     * clearing them.
     */
    private void onVideoInfoChanged(@Nullable VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }

        List<DefinitionBean> supportedDefinitions = videoInfo.getSupportedDefinitions();
        if (supportedDefinitions == null || supportedDefinitions.isEmpty()) {
            return;
        }


        ViewHooker.onRemoveAllViews(itemContainerView);
        itemContainerView.removeAllViews();
        // One list is shared by all rows built in this pass, so a click on any row can clear the
        // chosen mark on its siblings.
        List<MorePanelItemView> itemViews = new ArrayList<>();
        for (DefinitionBean definition : supportedDefinitions) {
            handleBean(itemViews, videoInfo, definition);
        }


    }

    private void handleBean(List<MorePanelItemView> itemViews, VideoInfo videoInfo, DefinitionBean definition) {

        DefinitionBean currentDefinition = videoInfo.getCurrentDefinition();
        MorePanelItemView morePanelItemView = new MorePanelItemView(getContext(), DEFINITION_LAYOUT);
        itemViews.add(morePanelItemView);
        //竖屏和横屏选项列表的文字的字号不同
        TextView textView = morePanelItemView.findViewById(R.id.text_view);
        // On the quarter panel the text size is set in pixels from d16. Elsewhere the size from
        // the item layout stays.
        if (PlayerPanelTab.isQuarterPlayerPanel()) {
            float textSize = this.getResources().getDimension(R.dimen.d16);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        //VideoInfo的definition变更时，会重新获取清晰度列表，根据isChosen设置当前所选的清晰度
        if (currentDefinition.equals(definition)) {
            morePanelItemView.setChosen(true);
        }

        // A definition without a short name gets an empty label.
        morePanelItemView.setContent(definition.getsName() == null ? "" : definition.getsName());
        //设置每个item与右边的间隙
        resetPadding(morePanelItemView);
        itemContainerView.addView(morePanelItemView);
        // The report below runs after onItemClick whatever its outcome, using the matched name or
        // an empty title.
        morePanelItemView.setOnClickListener(itemView1 -> {
            EventCollector.getInstance().onViewClickedBefore(itemView1);
            onItemClick(itemViews, definition, morePanelItemView);
            // 上报点击事件
            String matchedName = definition.getMatchedName();
            VideoReportUtils.reportEventInNewThread("clck",
                    PairMapOf5.ofPairs(
                            "eid", "set_button",
                            "dt_pgid", "page_play_set",
                            "mod_id", "clarity",
                            "status", "1",
                            "title", matchedName == null ? "" : matchedName));
            EventCollector.getInstance().onViewClicked(itemView1);
        });

    }

    private void onItemClick(List<MorePanelItemView> itemViews, DefinitionBean definition, MorePanelItemView itemClicked) {
        // A click on the row already chosen does nothing.
        if (itemClicked.isChosen()) {
            return;
        }

        boolean result = getRichPlayer().switchDefinition(definition);

        if (!result) {
            //清晰度选项的点击没有生效;
            return;
        }

        // Marks change only after the player accepted the switch. A rejected switch leaves the old
        // row chosen and saves nothing.
        for (MorePanelItemView itemView : itemViews) {
            itemView.setChosen(false);
        }

        itemClicked.setChosen(true);

        //切换清晰度后存至本地
        ConfigHelper.getInstance().getSettingsConfig().putDefinitionString(definition.getMatchedName());

        //以下埋点中的Clarity字段为实际点击切换后的清晰度
        onItemClick(itemClicked);
    }

    private void resetPadding(MorePanelItemView morePanelItemView) {
        int paddingR = this.getResources().getDimensionPixelOffset(R.dimen.d45);
        // End padding is d32 on the quarter panel and d45 elsewhere. The other three sides are set
        // to 0.
        int paddingEnd = PlayerPanelTab.isQuarterPlayerPanel() ? this.getResources().getDimensionPixelOffset(R.dimen.d32) : paddingR;
        morePanelItemView.setPadding(0, 0, paddingEnd, 0);
    }

    //设置整个选项列表的eid、dt_pgid
    private void setReportElementId(VideoInfo videoInfo, MorePanelItemView view) {
        VideoReportUtils.setElementId(view, "set_button");
        VideoReportUtils.setElementParams(view, videoInfo.getReportMap());
        VideoReportUtils.setElementParams(view, "mod_id", "clarity");
    }

    private void setReportParams(MorePanelItemView view, String status, String title) {
        // A null title is reported as an empty string.
        VideoReportUtils.setElementParams(view, "status", status);
        VideoReportUtils.setElementParams(view, "title", title == null ? "" : title);
    }

}
