/*
 * Provides the base for a titled list of panel rows. It holds the player, the status live-data
 * getter and the row container for the code that fills it. Each constructor inflates the list
 * layout for the current mode. Item clicks go through onItemClick to a single optional listener.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;

import java.util.List;

public class MorePanelListView extends LinearLayout {

    private static final String TAG = "MorePanelListView";

    private static final String SPEED_CHOOSE_PANEL = "SpeedChooseView";

    /**
     * These fields are public and read from outside; release clears only the getter and the
     * player.
     */
    public PlayerStatusLiveDataGetter playerStatusLiveDataGetter;
    public RichPlayer richPlayer;
    public List<MorePanelItemView> itemViewList;
    public LinearLayout itemContainerView;

    private OnItemClickListener onItemClickListener;

    public MorePanelListView(Context context) {
        super(context);
        initView();
    }

    public RichPlayer getRichPlayer() {
        return richPlayer;
    }

    public MorePanelListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MorePanelListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MorePanelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Called from every constructor, so the layout is fixed by the mode at construction time. The
     * title comes from getTitle, which gives an empty string here.
     */
    public void initView() {
        int layoutId = PlayerPanelTab.isQuarterPlayerPanel() ? R.layout.quarter_more_panel_list_layout : R.layout.more_panel_list_layout;
        new BasicInflater(getContext()).inflate(layoutId, this, true);
        itemContainerView = findViewById(R.id.item_container);
        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(getTitle());
    }

    public String getTitle() {
        return "";
    }

    /**
     * A click is dropped when no listener is set.
     */
    public void onItemClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view);
        }
    }

    /**
     * Drops the player and getter references; the listener, the rows and the container are kept.
     */
    public void release() {
        playerStatusLiveDataGetter = null;
        richPlayer = null;
    }

    public interface OnItemClickListener {

        public void onItemClick(View view);
    }

    /**
     * Replaces any earlier listener; null stops click forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        this.playerStatusLiveDataGetter = liveDataGetter;
    }

    public void setRichPlayer(RichPlayer richPlayer) {
        this.richPlayer = richPlayer;
    }
}
