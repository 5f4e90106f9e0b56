/*
 * A RelativeLayout base class that inflates a layout chosen by its subclass into itself while it
 * is being constructed. It then looks up an avatar image, a nickname text and a login logo by the
 * ids the subclass returns. Callers change those three views only through the public update and
 * show/hide methods. The abstract getters run from inside the constructor, so they must return
 * constants and must not read subclass fields, which are not yet assigned. A missing id leaves its
 * field null, and the matching method then does nothing.
 */
package com.tencent.submarine.business.personalcenter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;

public abstract class BaseUserProfileView extends RelativeLayout {

    private TXImageView mUserAvatar;
    private TextView mNickNameView;
    private ImageView mUserAvatarLogo;


    public BaseUserProfileView(Context context) {
        this(context, null);
    }

    public BaseUserProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initView runs exactly once per instance
     * whichever constructor is used.
     */
    public BaseUserProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(getLayoutRes(), this);
        mUserAvatar = view.findViewById(getAvatarRes());
        mNickNameView = view.findViewById(getNickNameRes());
        mUserAvatarLogo = view.findViewById(getAvatarLogoRes());
    }

    public abstract int getLayoutRes();

    public abstract int getAvatarRes();

    public abstract int getNickNameRes();

    public abstract int getAvatarLogoRes();

    public void hideLogo() {
        if (mUserAvatarLogo != null) {
            mUserAvatarLogo.setVisibility(View.GONE);
        }
    }

    public void showLogo() {
        if (mUserAvatarLogo != null) {
            mUserAvatarLogo.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A null avatar view turns the call into a no-op; otherwise the url is handed to
     * TXImageViewUtil as given, including the empty string used for logged-out users.
     */
    public void updateAvatar(String url) {
        if (mUserAvatar == null) {
            return;
        }
        TXImageViewUtil.updateImageView(mUserAvatar, url, 0);

    }

    public void updateNickName(String nickName) {
        if (mNickNameView == null) {
            return;
        }
        mNickNameView.setText(nickName);
    }
}
