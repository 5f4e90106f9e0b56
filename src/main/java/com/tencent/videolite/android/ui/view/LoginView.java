/*
 * Shows a logged-in user's profile header: avatar, nickname, login-type badge and an optional VIP
 * icon. The owning screen fills it through setAvatarAndLoginType, setNickName and setVipInfo, in
 * any order. Tapping the logout view opens a confirm sheet from DialogUtils, and confirming it
 * calls logout on the login controller. Every click on this view is reported to EventCollector.
 */
package com.tencent.videolite.android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.ui.dialog.DialogUtils;

public class LoginView extends RelativeLayout implements View.OnClickListener {

    private View          logoutView;
    private TextView      nickNameView;
    private LiteImageView avatarView;
    private ImageView     loginTypeIcon;
    private LiteImageView vipIconView;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout directly into this RelativeLayout and caches the child views. Loading an
     * empty URL displays only the placeholder, so the avatar has an image before
     * setAvatarAndLoginType supplies a real one.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.iu, this);
        logoutView = findViewById(R.id.ll);
        nickNameView = (TextView) findViewById(R.id.mu);
        avatarView = (LiteImageView) findViewById(R.id.ja);
        loginTypeIcon = (ImageView) findViewById(R.id.lo);
        vipIconView = (LiteImageView) findViewById(R.id.xl);
        ImageLoadRequest.create()
                .load(avatarView, "")
                .clearRatio()
                .setProgressive(true)
                .setPlaceholder(R.drawable.gf, ImageView.ScaleType.CENTER)
                .display();
        logoutView.setOnClickListener(this);
    }

    /**
     * Only QQ and WX get a badge. Any other type, including null, leaves resId at -1, which fails
     * the greater-than-zero check, so the badge background is cleared with 0.
     */
    public void setAvatarAndLoginType(String avatarUrl, LoginType loginType) {
        ImageLoadRequest.create()
                .load(avatarView, avatarUrl)
                .clearRatio()
                .setProgressive(true)
                .setPlaceholder(R.drawable.gf, ImageView.ScaleType.CENTER)
                .display();
        int resId = -1;
        if (loginType == LoginType.QQ) {
            resId = R.drawable.gu;
        } else if (loginType == LoginType.WX) {
            resId = R.drawable.gv;
        }
        if (resId > 0) {
            loginTypeIcon.setBackgroundResource(resId);
        } else {
            loginTypeIcon.setBackgroundResource(0);
        }
    }

    public void setNickName(String nickName) {
        nickNameView.setText(nickName);
    }

    /**
     * The VIP icon is shown only when vipInfo is non-null and has a non-empty longVipIconUrl.
     * Otherwise it is set to GONE and takes up no space in the layout.
     */
    public void setVipInfo(VipUserInfo vipInfo) {
        if (vipInfo != null && !TextUtils.isEmpty(vipInfo.longVipIconUrl)) {
            ViewUtils.setVisibility(vipIconView, View.VISIBLE);
            ImageLoadRequest.create()
                    .setPlaceholder(0, ImageView.ScaleType.FIT_CENTER)
                    .load(vipIconView, vipInfo.longVipIconUrl, ImageView.ScaleType.FIT_CENTER)
                    .display();
        } else {
            ViewUtils.setVisibility(vipIconView, View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == logoutView) {
            // The cast requires this view to be hosted directly by an Activity. The cancel
            // listener is null, so cancelling only closes the sheet.
            DialogUtils.showConfirmDialog((Activity) getContext(), "退出登录", new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginHolder.getController().logout();
                    EventCollector.getInstance().onViewClicked(view);
                }
            }, null);
        }
        // Runs for every click, including clicks on views other than the logout view.
        EventCollector.getInstance().onViewClicked(v);
    }
}
