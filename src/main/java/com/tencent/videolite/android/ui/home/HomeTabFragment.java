/*
 * Shows the home screen's channels as a horizontal indicator row above a ViewPager of per-channel
 * fragments, and keeps the two selected on the same index. onActivityCreated asks
 * channelDataHelper to load channels. Its wrapperCache listener then fills indicatorModels, builds
 * one pager page per indicator, and selects a channel: first from the fragment arguments, then
 * optionally from the cached last-shown channel. switchIndicator is the single path for selection
 * changes; taps on the row and pager swipes both go through it, and selectedIndex is its shared
 * state. On destroy and on saving instance state, the current channel is written back to the cache
 * when the config list allows it.
 */
package com.tencent.videolite.android.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.basicapi.view.ViewPoster;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.ui.SSViewPager;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.simperadapter.fragment.ArgsFragmentPagerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.data.model.IndicatorModel;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.model.ChannelItemListWrapper;
import com.tencent.videolite.android.datamodel.model.ChannelItemWrapper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.common.ObservableValue;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends ReportingFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = "HomeTabFragment";

    private LinearLayoutManager layoutManager;

    private View rootView;
    private ImpressionRecyclerView recyclerView;
    private SSViewPager viewPager;

    private SimpleRecyclerAdapter recyclerAdapter;
    private ArgsFragmentPagerAdapter pagerAdapter;

    /**
     * Parallel to indicatorModels: entry i is the fragment class for the page at index i.
     */
    private List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private List<IndicatorModel> indicatorModels = new ArrayList<>();
    /**
     * Index of the selected indicator and pager page; setChannelList resets it to 0 before any
     * saved or requested channel is applied.
     */
    private int selectedIndex;

    private ChannelModel channelDataHelper = new ChannelModel();

    /**
     * Set once the channel list has arrived, so onResume only tries argument-based selection after
     * indicators exist.
     */
    private boolean dataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ba, container, false);
        bindViews();
        initIndicatorList();
        FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.jo);
        viewPager = rootView.findViewById(R.id.gx);
    }

    private void initIndicatorList() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Without an item animator, notifyItemChanged on a selection change redraws the row in place
        // instead of running a change animation.
        recyclerView.setItemAnimator(null);
        // The listener is attached here and the load starts in onActivityCreated, so the row and
        // pager are built only when channel data is delivered.
        channelDataHelper.wrapperCache.addListener(channelListCallback);
    }


    private void initViewPager() {
        for (int i = 0; i < indicatorModels.size(); i++) {
            // The class and argument lists are built in indicator order, so the pager page at
            // index i matches indicator i.
            fragmentClasses.add(ChannelFragmentFactory.getFragmentClass(indicatorModels.get(i)));
        }
        List<Bundle> args = new ArrayList<>();
        for (int i = 0; i < indicatorModels.size(); i++) {
            args.add(ChannelFragmentFactory.createFragmentArgs(i, indicatorModels.get(i)));
        }
        pagerAdapter = new ArgsFragmentPagerAdapter(this, fragmentClasses);
        pagerAdapter.setArguments(args);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 1, one page on each side of the current page is kept alive.
        viewPager.setOffscreenPageLimit(1);
        // Swipes report back through onPageSelected, which moves the indicator selection.
        viewPager.setOnPageChangeListener(this);
    }

    private void selectChannelFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                String channelId = bundle.getString("channel_item_id", "");
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }
                // An id that matches no channel falls back to index 0.
                int selectedIndex = 0;
                for (int i = 0; i < indicatorModels.size(); i++) {
                    if (channelId.equals(indicatorModels.get(i).mOriginData.id)) {
                        selectedIndex = i;
                        break;
                    }
                }
                switchIndicator(selectedIndex, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the arguments stops onResume from re-applying the same channel. An empty id
            // returns earlier, inside the try, and leaves the arguments in place.
            setArguments(null);
        }
    }

    private void selectChannelFromCache() {
        TraceLog.trace(TAG, "", "switchChannelFromCache");
        // Holds the channel saved by saveCurrentChannel, if any.
        ChannelItemWrapper channelData = ConfigKeys.needResumeShowChannelData.get();
        if (channelData != null) {
            try {
                String channelId = channelData.id;
                TraceLog.trace(TAG, "", "switchChannelFromCache channelId = " + channelId);
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }
                int selectedIndex = 0;
                for (int i = 0; i < indicatorModels.size(); i++) {
                    if (channelId.equals(indicatorModels.get(i).mOriginData.id)) {
                        selectedIndex = i;
                        break;
                    }
                }
                switchIndicator(selectedIndex, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cache is cleared after use so the restore happens once; as in the argument path,
            // an empty id returns before this line.
            ConfigKeys.needResumeShowChannelData.setValue(null);
        }
    }

    private void setChannelList(ArrayList<ChannelItemWrapper> channelList) {
        for (int i = 0; i < channelList.size(); i++) {
            // The first channel starts selected, matching selectedIndex = 0 below.
            boolean selected = i == 0;
            indicatorModels.add(new IndicatorModel(channelList.get(i), selected));
        }
        selectedIndex = 0;
        recyclerAdapter = new SimpleRecyclerAdapter(recyclerView,
                new ItemStore().addItems(indicatorModels));
        recyclerAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder vh, int position, int viewId) {
                if (vh.getItemViewType() == ViewTypes.INDICATOR) {
                    // The model comes from the item view's tag; the position argument is what
                    // drives the switch.
                    IndicatorModel model = (IndicatorModel) vh.itemView.getTag();
                    onIndicatorClick(model, position);
                }
            }
        });
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void onIndicatorClick(IndicatorModel model, int position) {
        switchIndicator(position, false);
    }

    /**
     * isScroll true defers the row scroll until the next layout, for callers that run right after
     * the adapter or pager were set, when the row may not have laid out yet. Taps and swipes use
     * false and scroll at once.
     */
    private void switchIndicator(int position, boolean isScroll) {
        TraceLog.trace(TAG, "", "switchIndicator to = " + position);
        // The old row is cleared before the new one is set. If position equals selectedIndex, that
        // same row ends up selected again.
        indicatorModels.get(selectedIndex).isSelected = false;
        recyclerAdapter.notifyItemChanged(selectedIndex);
        indicatorModels.get(position).isSelected = true;
        recyclerAdapter.notifyItemChanged(position);
        selectedIndex = position;
        if (position >= 0 && position < indicatorModels.size()) {
            if (isScroll) {
                ViewPoster.postOnLayout(recyclerView, new Runnable() {
                    @Override
                    public void run() {
                        RecyclerScrollHelper.scrollToPosition(recyclerView, position, 100);
                    }
                });
            } else {
                RecyclerScrollHelper.scrollToPosition(recyclerView, position, 100);
            }
            // This check stops a loop. setCurrentItem to a new page fires onPageSelected, which
            // calls back here with the same position; the pager already shows it, so no second
            // setCurrentItem happens.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        channelDataHelper.loadChannels();
    }

    private ObservableValue.ValueListener<ChannelItemListWrapper> channelListCallback = new ObservableValue.ValueListener<ChannelItemListWrapper>() {
        @Override
        public void onChanged(ChannelItemListWrapper data) {
            // Skips data delivered after the host activity is gone or before the view exists.
            if (getActivity() == null || getActivity().isFinishing() || rootView == null) {
                return;
            }
            rootView.setBackground(null);
            // The indicator list must exist before initViewPager, which builds one page per
            // indicator.
            setChannelList(data.channelList);
            dataLoaded = true;
            initViewPager();
            selectChannelFromArguments();
            // Restore the last shown channel when no other channel was selected
            if (selectedIndex == 0 && AppConfig.isSwitchToLastShowChannel()) {
                selectChannelFromCache();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(TAG, "onCreate");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded) {
            // Handles channel arguments delivered after the first load, for example when the host
            // sets new arguments and the fragment resumes.
            selectChannelFromArguments();
        }
        LogUtil.debug(TAG, "onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug(TAG, "setUserVisibleHint = " + isVisibleToUser);
    }

    @Override
    public boolean isVisibilityTracked() {
        return true;
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (recyclerView != null) {
            // Any visibility change of this fragment flags the indicator list as visible; a parent
            // visibility change flags it as not visible.
            recyclerView.setIsVisibility(true);
        }
    }

    @Override
    protected void onParentVisibilityChanged(boolean visible) {
        super.onParentVisibilityChanged(visible);
        if (recyclerView != null) {
            recyclerView.setIsVisibility(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveCurrentChannel();
        LogUtil.debug(TAG, "onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveCurrentChannel();
        LogUtil.debug(TAG, "onSaveInstanceState");
    }

    /**
     * Persists the current channel only when it is listed in SUPPORT_RESUME_SHOW_CHANNEL_LIST.
     */
    private void saveCurrentChannel() {
        // Guards before indexing: a negative index, an empty indicator list or a null model leaves
        // the cache unchanged.
        if (selectedIndex <= -1) {
            return;
        }
        if (AndroidUtils.isEmpty(indicatorModels)) {
            return;
        }
        if (indicatorModels.get(selectedIndex) == null) {
            return;
        }
        if (isSupportResumeShow(indicatorModels.get(selectedIndex).mOriginData.id)) {
            ConfigKeys.needResumeShowChannelData.setValue(indicatorModels.get(selectedIndex).mOriginData);
        }
    }

    /**
     * A plain contains check on the configured list; only listed channel ids are remembered for
     * restore.
     */
    public boolean isSupportResumeShow(String channelId) {
        TraceLog.trace(TAG, "", "supportResumeShow channel id = " + ConfigFlags.SUPPORT_RESUME_SHOW_CHANNEL_LIST.get());
        return ConfigFlags.SUPPORT_RESUME_SHOW_CHANNEL_LIST.get().contains(channelId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator row in step with a swipe; the pager is already on this page, so
        // switchIndicator does not move it again.
        switchIndicator(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
