/*
 * Base for settings pages that report taps as SettingItem values to one listener and close
 * themselves by popping the fragment back stack.
 */
package com.tencent.submarine.business.personalcenter.ui;

import com.tencent.submarine.business.personalcenter.api.SettingItem;

public abstract class SettingItemClickFragment extends PersonalCenterAnimationFragment {
    public OnItemClickListener onItemClickListener;
    /**
     * Does nothing when the fragment is not attached to a fragment manager.
     */
    public void finish() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
    public void onItemClick(SettingItem settingItem) {
        // A tap is dropped silently when no listener is set or the item is null.
        if (onItemClickListener != null && settingItem != null) {
            onItemClickListener.onItemClick(settingItem);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(SettingItem settingItem);
    }
}
