/*
 * Edits the user's interest tags with two tag lists: tapping one of the user's tags removes it,
 * and tapping a remaining tag adds it. SettingRecommendTagManager holds both lists. After each
 * change refreshList rereads both lists and toggles each one against its empty-state tip.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.manage.SettingRecommendTagManager;
import com.tencent.submarine.business.personalcenter.ui.widget.AdaptiveListLayout;

import java.util.List;

public class SettingInterestTagsFragment extends CommonFragment {

    private TextView mMyTagEmpty;
    private TextView mRemainingTagEmpty;
    private AdaptiveListLayout mAlMyTags;
    private AdaptiveListLayout mAlRemainingTags;
    private SettingRecommendTagManager mTagManager;

    private void initClickListener() {
        // Both handlers change the manager and then refresh both lists, because moving a tag
        // changes the two lists at once.
        mAlMyTags.setOnItemClickListener(item -> {
            mTagManager.removeMyTag(item);
            refreshList();
        });

        mAlRemainingTags.setOnItemClickListener(item -> {
            mTagManager.addMyTag(item);
            refreshList();
        });
    }

    /**
     * A new manager is created on each view creation, and both lists are filled directly without
     * the empty-state checks.
     */
    private void loadData() {
        mTagManager = new SettingRecommendTagManager();
        mAlRemainingTags.refreshAllData(mTagManager.getRemainingTagList());
        mAlMyTags.refreshAllData(mTagManager.getMyTagList());
    }

    private void refreshList() {
        List<String> myTagList = mTagManager.getMyTagList();
        // An empty list hides its layout and shows its tip instead. The layout is only refilled
        // when it has items, so a cleared list keeps its old items while hidden.
        if (Utils.isEmpty(myTagList)) {
            mAlMyTags.setVisibility(View.GONE);
            mMyTagEmpty.setVisibility(View.VISIBLE);
        } else {
            mAlMyTags.setVisibility(View.VISIBLE);
            mMyTagEmpty.setVisibility(View.GONE);
            mAlMyTags.refreshAllData(myTagList);
        }

        List<String> remainingTagList = mTagManager.getRemainingTagList();
        if (Utils.isEmpty(remainingTagList)) {
            mAlRemainingTags.setVisibility(View.GONE);
            mRemainingTagEmpty.setVisibility(View.VISIBLE);
        } else {
            mAlRemainingTags.setVisibility(View.VISIBLE);
            mRemainingTagEmpty.setVisibility(View.GONE);
            mAlRemainingTags.refreshAllData(remainingTagList);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interest_tags_setting, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title view is optional in the layout.
        if (tvTitle != null) {
            tvTitle.setText(R.string.interest_tags_setting_title);
        }

        mMyTagEmpty = view.findViewById(R.id.empty_my_tag_tips);
        mRemainingTagEmpty = view.findViewById(R.id.empty_all_tag_tips);
        mAlMyTags = view.findViewById(R.id.al_my_tags);
        mAlRemainingTags = view.findViewById(R.id.al_all_tags);

        // Listeners can be attached before loadData because mTagManager is read only on a later
        // tap. refreshList must follow loadData, which creates the manager.
        initClickListener();
        loadData();
        refreshList();

        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }
}
