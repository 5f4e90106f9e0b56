/*
 * A settings container that shows the host activity's title only while the root settings page is
 * active, and hides it otherwise. It uses its own layout and turns on the inherited animation
 * option.
 */
package com.tencent.submarine.business.personalcenter.ui;

import com.tencent.submarine.business.personalcenter.R;

public class SettingsContainerNewFragment extends SettingsContainerFragment {

    @Override
    public void onSettingsPageStateChanged(boolean isInSettingsPage) {
        super.onSettingsPageStateChanged(isInSettingsPage);
        // The title calls take effect only when the host is a PersonalCenterNewActivity; with any
        // other host they do nothing.
        if (isInSettingsPage) {
            showTitle();
        } else {
            hideTitle();
        }
    }

    private void hideTitle() {
        if (getActivity() instanceof PersonalCenterNewActivity) {
            ((PersonalCenterNewActivity) getActivity()).hideTitle();
        }
    }

    private void showTitle() {
        if (getActivity() instanceof PersonalCenterNewActivity) {
            ((PersonalCenterNewActivity) getActivity()).showTitle();
        }
    }

    @Override
    public int getFragmentContainerRes() {
        return R.id.fl_settings_container;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_settings;
    }

    /**
     * Overrides an inherited hook to turn animation on.
     */
    @Override
    public boolean supportAnim() {
        return true;
    }
}
