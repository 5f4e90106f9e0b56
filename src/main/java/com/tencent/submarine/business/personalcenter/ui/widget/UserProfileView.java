/*
 * Concrete profile view that binds the base class to layout_userprofile and its user_avatar,
 * user_nickname and user_login_logo ids. The base constructor calls these getters before this
 * class's own constructor body runs, so they return fixed resource constants only.
 */
package com.tencent.submarine.business.personalcenter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.submarine.business.personalcenter.R;

public class UserProfileView extends BaseUserProfileView{


    public UserProfileView(Context context) {
        this(context, null);
    }

    public UserProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_userprofile;
    }

    @Override
    public int getAvatarRes() {
        return R.id.user_avatar;
    }

    @Override
    public int getNickNameRes() {
        return R.id.user_nickname;
    }

    @Override
    public int getAvatarLogoRes() {
        return R.id.user_login_logo;
    }
}
