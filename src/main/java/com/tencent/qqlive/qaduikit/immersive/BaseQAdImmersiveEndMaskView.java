/*
 * Builds the end-of-playback mask for an immersive video ad by inflating a layout, caching its
 * child views in public fields and filling the icon and texts from a QAdMaskEndItem. Both
 * constructors call init right after the superclass constructor, so a subclass override of init
 * runs before that subclass's own field initializers. Subclasses decide how a poster of type T is
 * shown. initFeedClickListener hands the interactive views to the base class's click handling and
 * makes the mask absorb every other tap. The remaining setters forward styling to the action
 * button.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;

/**
 * 沉浸式视频播放完成结束页
 */
public abstract class BaseQAdImmersiveEndMaskView<T> extends QAdFeedBaseUI<QAdMaskEndItem, QAdFeedBaseUiParams> {

    /**
     * These fields are public so subclasses and callers can style the views directly; each one is
     * null until init assigns it.
     */
    public TXImageView mImmersiveEndMaskPlayerPoster;
    public TXImageView mImmersiveEndMaskAppIcon;
    public TextView mImmersiveEndMaskTitle;
    public TextView mImmersiveEndMaskSubTitle;
    public QAdActionButtonProgressView mImmersiveEndMaskActionBtn;
    public TextView mImmersiveEndMaskReplayIcon;
    public View endMaskForegroundView;
    public View endMaskTopGradientView;
    public TextView mImmersiveAutoPlayNextVideoTip;

    public BaseQAdImmersiveEndMaskView(Context context) {
        super(context);
        init(context);
    }

    public BaseQAdImmersiveEndMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * A subclass may return another layout, but it must contain the ids init looks up, because
     * init dereferences the poster, icon and action button without null checks.
     */
    public int getResourceID() {
        return R.layout.qad_immersive_end_mask;
    }

    public void init(Context context) {
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(getResourceID(), this);
        mImmersiveEndMaskPlayerPoster = findViewById(R.id.immersive_end_mask_player_poster);
        mImmersiveEndMaskPlayerPoster.setPressDarKenEnable(false);
        mImmersiveEndMaskAppIcon = findViewById(R.id.immersive_end_mask_icon);
        mImmersiveEndMaskAppIcon.setPressDarKenEnable(false);
        mImmersiveEndMaskTitle = findViewById(R.id.immersive_end_mask_title);
        mImmersiveEndMaskSubTitle = findViewById(R.id.immersive_end_mask_subtitle);
        mImmersiveEndMaskActionBtn = findViewById(R.id.immersive_end_mask_action_btn);
        // The button starts at progress 100; setEndMaskActionBtnBgProgress can change it later.
        mImmersiveEndMaskActionBtn.updateBtnProgress(100f);
        mImmersiveEndMaskReplayIcon = findViewById(R.id.immersive_ad_end_replay_view);
        endMaskForegroundView = findViewById(R.id.immersive_end_mask);
        endMaskTopGradientView = findViewById(R.id.immersive_end_mask_top_gradient);
        // Only the two tip methods below null-check this view, so they do nothing when the layout
        // lacks this id.
        mImmersiveAutoPlayNextVideoTip = findViewById(R.id.immersive_auto_play_next_video_tip);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // The poster, foreground, gradient and tip views are not passed here, so taps on them go
        // to the empty listener below instead of the feed listener.
        setViewOnClickListener(mImmersiveEndMaskAppIcon, mImmersiveEndMaskTitle, mImmersiveEndMaskSubTitle,
                mImmersiveEndMaskActionBtn, mImmersiveEndMaskReplayIcon);
        // empty click
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // empty click for prevent click pass through
            }
        });
        // This runs after the listeners are set, and the replay icon is not passed to it, unlike
        // the other four routed views.
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mImmersiveEndMaskAppIcon, mImmersiveEndMaskTitle,
                mImmersiveEndMaskSubTitle, mImmersiveEndMaskActionBtn);
    }

    /**
     * QAdImmersiveEndMaskView takes a URL string and loads it with FIT_CENTER scaling.
     */
    public abstract void setImmersiveEndMaskPlayerPoster(T poster);

    /**
     * The value goes to the button unchanged; init has already set it to 100.
     */
    public void setEndMaskActionBtnBgProgress(float progress) {
        mImmersiveEndMaskActionBtn.updateBtnProgress(progress);
    }

    public void setImmersiveEndMaskActionBtnBgColor(@ColorInt int color) {
        mImmersiveEndMaskActionBtn.updateActionBgColor(color);
    }

    public void setImmersiveEndMaskActionBtnBgHighLightColor(@ColorInt int color) {
        mImmersiveEndMaskActionBtn.updateBtnHighLightColor(color);
    }

    public void setImmersiveEndMaskActionBtnIcon(String url, int defaultRes) {
        mImmersiveEndMaskActionBtn.updateActionIcon(url, defaultRes);
    }

    public void setImmersiveEndMaskActionBtnText(String text) {
        mImmersiveEndMaskActionBtn.updateActionTv(text);
    }

    /**
     * 设置下次自动播放接下来的视频提示信息visibility
     */
    public void setPlayNextVideoTipsVisibility(int visibility) {
        // Expects View.VISIBLE, INVISIBLE or GONE.
        if (mImmersiveAutoPlayNextVideoTip != null) {
            mImmersiveAutoPlayNextVideoTip.setVisibility(visibility);
        }
    }

    /**
     * 更新下次自动播放接下来的视频提示信息
     */
    public void updatePlayNextVideoTips(int value) {
        if (mImmersiveAutoPlayNextVideoTip != null) {
            // value fills the format argument of the string resource, so a value of 3 is
            // substituted into its placeholder.
            mImmersiveAutoPlayNextVideoTip.setText(getContext().getString(R.string.immersive_auto_play_next_video_tip, value));
        }
    }

    @Override
    public void setData(QAdMaskEndItem data) {
        // Null data leaves the previous content in place; the poster is not set here and needs its
        // own setImmersiveEndMaskPlayerPoster call.
        if (data != null) {
            mImmersiveEndMaskAppIcon.updateImageView(data.getActionIcon(), 0);
            mImmersiveEndMaskTitle.setText(data.getActionTitle());
            mImmersiveEndMaskSubTitle.setText(data.getActionSubTitle());
        }
    }
}
