/*
 * Builds the personal-center home from child fragments. Once the view exists, it places a profile
 * header and a menu, and registers itself with the menu so that the fragment the menu selects is
 * shown in the content area.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.personalcenter.R;

/**
 * The page of {@link PersonalCenterActivity}: the profile header on top, the menu tabs at the
 * side and, beside them, the page of the selected tab.
 */
public class PersonalCenterHomeFragment extends CommonFragment
        implements PersonalCenterMenuFragment.OnFragmentSelectedListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_center_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set before the menu is added, so the menu has it from its first
        // lifecycle callback.
        PersonalCenterMenuFragment menuFragment = new PersonalCenterMenuFragment();
        menuFragment.setFragmentSelectListener(this);
        // commitNow runs the transaction synchronously, so both children are attached when
        // onViewCreated returns. The allowing-state-loss variant does not throw if state has
        // already been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.personal_center_profile, new PersonalCenterProfileFragment())
                .replace(R.id.personal_center_menu, menuFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onFragmentSelected(Fragment fragment) {
        // Skips when this page is no longer attached, or when the chosen fragment is already
        // added, for example when the shown tab is selected again. This avoids replacing a
        // fragment with itself.
        if (!isAdded() || fragment.isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.personal_center_content, fragment)
                .commitAllowingStateLoss();
    }
}
