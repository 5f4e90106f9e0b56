/*
 * Builds a floating panel that inflates a layout with an avatar view and a praise button, sends
 * clicks on both to the shared feed click listener, and passes praise state, avatar and
 * follow-icon URLs to those child views.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 沉浸式右侧浮窗
 */
public class QAdImmersiveRightFloatView extends QAdFeedBaseUI<QAdPraiseItem, QAdFeedBaseUiParams> {

    public QAdImmersiveAvatarView mAvatarView;
    public QAdImmersiveFloatBtnView mPraiseView;  // 点赞


    public QAdImmersiveRightFloatView(Context context) {
        this(context, null);
    }

    public QAdImmersiveRightFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public QAdImmersiveRightFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chain ends here, so both child fields are assigned before any setter
        // or listener call can run.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_view_immersive_right, this);
        mAvatarView = findViewById(R.id.ad_view_avatar);
        mPraiseView = findViewById(R.id.ad_view_praise);
        mPraiseView.setPraiseDrawRes(R.drawable.qad_immersive_ctrl_like);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // Runs after the base class stores the listener, so both child views get wired to it.
        setViewOnClickListener(mAvatarView, mPraiseView);
    }

    @Override
    public void setData(QAdPraiseItem data) {
        // Null data leaves the previous praise state and count as they were.
        if (data == null) {
            return;
        }
        // The state is applied before the count, and the count call gets the flag again along with
        // the number.
        mPraiseView.setPraiseState(data.isPraise);
        mPraiseView.setPraiseCount(data.mPraiseCount, data.isPraise);
    }

    public void setAvatarFollowBtnUrl(String url, int defaultRes) {
        mAvatarView.updateFollowIcon(url, defaultRes);
    }

    public void setAvatarUrl(String url) {
        mAvatarView.updateAvatarIcon(url, R.drawable.qad_icon_user_avatar);
    }
}
