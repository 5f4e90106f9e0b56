package com.tencent.submarine.business.personalcenter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.submarine.business.personalcenter.R;

/**
 * The personal-center profile header: avatar, nickname and login logo as {@link UserProfileView}
 * shows them, kept up to date by a {@link UserProfilePresent}, and the user's coins.
 */
public class PersonalCenterProfileView extends UserProfileView {
    private UserProfilePresent present;

    public PersonalCenterProfileView(Context context) {
        super(context);
    }

    public PersonalCenterProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalCenterProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_personal_center_profile;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (present == null) {
            present = new UserProfilePresent(this);
        }
        present.initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (present != null) {
            present.detachView();
        }
    }

    /**
     * Reads the avatar and nickname of the current account again.
     */
    public void refreshUserInfo() {
        if (present != null) {
            present.detachView();
            present.initView();
        }
    }

    public void setCoins(int coins) {
        TextView coinsView = findViewById(R.id.user_coins);
        if (coinsView != null) {
            coinsView.setText(getContext().getString(R.string.personal_center_unlock_coins, coins));
        }
    }
}
