/*
 * Shows the video library's categories as vertical tabs, fed by the activity-scoped
 * VideoLibraryViewModel. Each time the tab list changes, the adapter is replaced, and the first
 * tab is selected when the list is not empty. Every tab selection is written back to the view
 * model as its position, which HomeTabPage observes to swap its page. Reselecting the current tab
 * does nothing.
 */
package com.tencent.submarine.business.videohub.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.mvvm.verticaltablayout.VerticalTabLayout;
import com.tencent.submarine.business.mvvm.verticaltablayout.adapter.TabAdapter;
import com.tencent.submarine.business.mvvm.verticaltablayout.view.TabView;
import com.tencent.submarine.business.videohub.R;
import com.tencent.submarine.business.videohub.viewmodel.VideoLibraryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video library's category tabs: the tab list of the activity's {@link VideoLibraryViewModel},
 * one tab per category, the first selected once the list arrives. A tap selects the category in
 * the view model, whose page {@link HomeTabPage} shows.
 */
public class VideoLibraryFragment extends CommonFragment {
    private VideoLibraryViewModel viewModel;
    private VerticalTabLayout tabLayout;
    /**
     * Backs the adapter. It is replaced, not mutated, by each new list, and starts empty so the
     * adapter never reads null.
     */
    private List<VideoLibraryViewModel.TabInfo> tabs = new ArrayList<>();

    public static VideoLibraryFragment newInstance() {
        return new VideoLibraryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_library, container, false);
        tabLayout = root.findViewById(R.id.video_library_tabs);
        // The listener reads viewModel, which is assigned only in onViewCreated, so selections are
        // expected only after the view has been created.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // The position indexes the current tabs list, the same list the adapter reads
                // titles from.
                viewModel.setSelectedTab(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(requireActivity()).get(VideoLibraryViewModel.class);
        viewModel.getTabList().observe(getViewLifecycleOwner(), this::showTabs);
    }

    private void showTabs(List<VideoLibraryViewModel.TabInfo> tabInfos) {
        // A null list is shown as no tabs at all.
        tabs = tabInfos == null ? new ArrayList<>() : tabInfos;
        // A fresh adapter is built for each list, so the count, titles, subtitles and report maps
        // all come from the latest tabs.
        tabLayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public String getTitle(int position) {
                return tabs.get(position).title;
            }

            @Override
            public String getSubTitle(int position) {
                return tabs.get(position).subtitle;
            }

            @Override
            public Map getReportMap(int position) {
                return tabs.get(position).reportDic;
            }
        });
        // With an empty list there is no index 0, so nothing is selected.
        if (!tabs.isEmpty()) {
            tabLayout.setTabSelected(0);
        }
    }
}
