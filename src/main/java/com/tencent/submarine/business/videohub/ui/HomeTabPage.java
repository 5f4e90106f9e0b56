/*
 * Shows the card page of the category selected in the activity-scoped VideoLibraryViewModel. It
 * observes the selected tab with the view's lifecycle. For each non-null selection, it builds a
 * new card fragment whose arguments carry the tab's page request params, replacing the previous
 * page in its container.
 */
package com.tencent.submarine.business.videohub.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.submarine.basic.component.entity.PageRequestParam;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.videohub.R;
import com.tencent.submarine.business.videohub.viewmodel.VideoLibraryViewModel;
import com.tencent.submarine.vectorlayout.fragment.VLCardViewFragment;

import java.util.HashMap;

/**
 * The page of the video library's selected category: a card page requested with the category's
 * page request params, replaced whenever another category is selected.
 */
public class HomeTabPage extends CommonFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_library_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this page and the tab list fragment share one view model and
        // see the same selection.
        VideoLibraryViewModel viewModel = ViewModelProviders.of(requireActivity()).get(VideoLibraryViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so no
        // transaction targets a container that is gone.
        viewModel.getSelectedTab().observe(getViewLifecycleOwner(), this::showPage);
    }

    private void showPage(VideoLibraryViewModel.TabInfo tabInfo) {
        if (tabInfo == null) {
            return;
        }
        VLCardViewFragment page = VLCardViewFragment.newInstance();
        // Passes a copy of the tab's params, so changes made through the request param do not
        // reach the map held by the tab info. This relies on newInstance having created the
        // arguments bundle.
        page.getArguments().putSerializable("feed_fragment_page_request_param",
                new PageRequestParam(new HashMap<>(tabInfo.pageRequestParams)));
        getChildFragmentManager().beginTransaction()
                .replace(R.id.video_library_page, page)
                .commitAllowingStateLoss();
    }
}
