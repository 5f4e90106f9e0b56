package com.tencent.submarine.business.personalcenter.ui;

import com.tencent.submarine.business.personalcenter.R;

/**
 * The coin-unlock page for a signed-out user: the login prompt with its own hint.
 */
public class AnonymousMyUnlockFragment extends AnonymousFavoriteFragment {

    @Override
    public int getHintRes() {
        return R.string.personal_center_login_hint_unlock;
    }
}
