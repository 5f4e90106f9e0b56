/*
 * Shows a creator avatar with a stroke view and a follow badge, all inflated from one layout. The
 * border, corner and shape setters forward to the avatar image. updateAvatarSize gives the avatar
 * and the stroke the same size and moves the follow container so it straddles the avatar's bottom
 * edge. The follow icon is tinted with a color string built once in the constructor.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdImmersiveAvatarView extends FrameLayout {
    public TXImageView mAvatar;
    public TXImageView mFollow;
    public View mAvatarStroke;
    public String defaultColor;
    private static final int FOLLOW_CONTAINER_SIZE = 20;
    private View mFollowContainer;


    public QAdImmersiveAvatarView(@NonNull Context context) {
        this(context, (AttributeSet)null);
    }

    public QAdImmersiveAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdImmersiveAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getColor returns an ARGB int and toHexString prints its hex digits, so opaque white
        // 0xFFFFFFFF becomes "#ffffffff".
        defaultColor = "#" + Integer.toHexString(this.getResources().getColor(R.color.skin_cf1));
        this.initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_view_immersive_avatar, this);
        this.mAvatar = (TXImageView)this.findViewById(R.id.iv_avatar);
        this.mFollow = (TXImageView)this.findViewById(R.id.iv_follow);
        this.mAvatarStroke = this.findViewById(R.id.creator_avatar_stroke);
        this.mFollowContainer = this.findViewById(R.id.follow_container);
    }

    public TXImageView getAvatarView() {
        return this.mAvatar;
    }

    public void setAvatarBorderColor(int color){
        mAvatar.setBorderColor(color);
    }

    public void setAvatarBorderWidth(int widthDp){
        mAvatar.setBorderWidth(widthDp);
    }

    public void setAvatarCornersRadius(int radiusDp){
        mAvatar.setCornersRadius(radiusDp);
    }

    public void setAvatarImageShape(TXImageView.TXImageShape imageShape){
        mAvatar.setImageShape(imageShape);
    }

    public void updateAvatarIcon(String url, int defaultRes) {
        this.mAvatar.updateImageView(url, defaultRes);
    }

    public void updateAvatarSize(int width, int height) {
        // A view without layout params gets new ones; either way the width and height are then
        // overwritten.
        LayoutParams avatarLP = (LayoutParams) this.mAvatar.getLayoutParams();
        if (null == avatarLP) {
            avatarLP = new LayoutParams(width, height);
        }
        avatarLP.width = width;
        avatarLP.height = height;
        this.mAvatar.setLayoutParams(avatarLP);
        LayoutParams avatarStrokeLp = (LayoutParams) this.mAvatarStroke.getLayoutParams();
        if (null == avatarStrokeLp) {
            avatarStrokeLp = new LayoutParams(width, height);
        }

        avatarStrokeLp.width = width;
        avatarStrokeLp.height = height;
        this.mAvatarStroke.setLayoutParams(avatarStrokeLp);
        LayoutParams followLp = (LayoutParams) this.mFollowContainer.getLayoutParams();
        // 20dp converted to pixels; this size is used only when the container has no params yet,
        // otherwise its existing size is kept.
        int followContainerSize = QAdUIUtils.dip2px((float) FOLLOW_CONTAINER_SIZE);
        if(null == followLp) {
            followLp = new LayoutParams(followContainerSize, followContainerSize);
        }

        // Example: a 120px avatar and a 60px container give topMargin 120 - 30 = 90, so half the
        // badge sits below the avatar's bottom edge.
        followLp.topMargin = height - followContainerSize / 2;
        this.mFollowContainer.setLayoutParams(followLp);
    }

    public void updateFollowIcon(String url, int defaultRes) {
        // A null or empty URL leaves the previous follow icon and tint unchanged; the tint is
        // reapplied after each new image.
        if (!TextUtils.isEmpty(url)) {
            this.mFollow.updateImageView(url, defaultRes);
            this.mFollow.setImageColor(this.defaultColor);
        }
    }
}
