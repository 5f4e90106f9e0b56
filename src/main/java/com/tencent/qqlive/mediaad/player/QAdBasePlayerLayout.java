/*
 * Abstract FrameLayout base for ad player layouts that implements IQAdPlayerLayout. Its four
 * constructors only pass their arguments to FrameLayout. The attach hook is left empty for
 * subclasses to override, and the margin-top flag is handed to PlayerLayoutHelper together with
 * this layout.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.IQAdVideoView;
import com.tencent.qqlive.playerinterface.IQAdPlayerLayout;
import com.tencent.qqlive.playerinterface.PlayerLayoutHelper;

public abstract class QAdBasePlayerLayout extends FrameLayout implements IQAdPlayerLayout {
    public QAdBasePlayerLayout(@NonNull Context context) {
        super(context);
    }

    public QAdBasePlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdBasePlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QAdBasePlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAdVideoViewAttached(IQAdVideoView iQAdVideoView) {

    }

    @Override
    public void noNeedResetMarginTop(boolean b) {
        PlayerLayoutHelper.noNeedResetMarginTop(this, b);
    }
}
