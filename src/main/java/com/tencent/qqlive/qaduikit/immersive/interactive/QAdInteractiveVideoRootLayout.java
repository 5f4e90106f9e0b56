/*
 * Serves as the player's root RelativeLayout, passing no touches to its children and able to
 * overlay a centred pause icon. Each constructor builds the 54 dp icon without attaching it.
 * showPauseIcon adds it on first use and raises it above the other children, and hidePauseIcon
 * only hides it.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

// 播放器根布局，可显示暂停图标
public class QAdInteractiveVideoRootLayout extends RelativeLayout {

    private final int pauseIconSize = 54;
    private ImageView iconImageView;

    public QAdInteractiveVideoRootLayout(Context context) {
        super(context);
        initIconView();
    }

    // 初始化暂停状态的ICON
    private void initIconView() {
        iconImageView = new ImageView(getContext());
        int iconSize = QAdUIUtils.dip2px(pauseIconSize);
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        iconImageView.setLayoutParams(layoutParams);
        iconImageView.setImageResource(R.drawable.qad_interactive_immersive_pause_player_icon);
    }

    public void hidePauseIcon() {
        // Works before showPauseIcon too, since the icon view exists from construction even while
        // unattached.
        iconImageView.setVisibility(View.GONE);
    }

    public void showPauseIcon() {
        // The icon is attached once, on first show, because adding a view that already has a
        // parent throws an exception.
        if (iconImageView.getParent() == null) {
            addView(iconImageView);
        }
        iconImageView.setVisibility(View.VISIBLE);
        // Keeps the icon drawn over children added after it was attached.
        iconImageView.bringToFront();
    }

    // 1.这里控制了是否能够把点击事件下发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no child ever gets a touch and the event
        // counts as unhandled here, so the rest of that gesture is not delivered to this layout.
        return false;
    }

    public QAdInteractiveVideoRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIconView();
    }

    public QAdInteractiveVideoRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIconView();
    }

    public QAdInteractiveVideoRootLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initIconView();
    }
}
