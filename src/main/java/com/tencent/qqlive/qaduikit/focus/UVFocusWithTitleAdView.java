/*
 * A focus-ad card with a title and subtitle. It uses its own layout, binds both text views so
 * setTitle and setSubTitle take effect, and hides them while the end mask shows.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.qqlive.qadfeedui.R;

public class UVFocusWithTitleAdView extends UVFocusAdView {

    public UVFocusWithTitleAdView(Context context) {
        super(context);
    }

    public UVFocusWithTitleAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UVFocusWithTitleAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_uv_focus_with_title_ad_view;
    }

    @Override
    public void init(Context context) {
        // The base bindings come first, so mMaskView is already resolved when the replay position
        // is set.
        super.init(context);
        mTitleView = findViewById(R.id.focus_ad_title);
        mSubTitleView = findViewById(R.id.focus_ad_subtitle);
        // 小视频 - 缺省配置
        setReplayLayoutPosition(0);
    }

    /**
     * Uses INVISIBLE rather than GONE so the text keeps its space and the layout does not shift
     * when the mask toggles.
     */
    @Override
    public void setEndMaskVisible(boolean show) {
        super.setEndMaskVisible(show);

        if (mTitleView != null) {
            mTitleView.setVisibility(show ? INVISIBLE : VISIBLE);
        }

        if (mSubTitleView != null) {
            mSubTitleView.setVisibility(show ? INVISIBLE : VISIBLE);
        }
    }


}
