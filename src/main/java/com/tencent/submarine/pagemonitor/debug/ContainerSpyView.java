/*
 * Wraps a content view in a FrameLayout shell whose dispatchDraw writes a log line after every
 * pass in which it draws its children, so the wrapped page's draws show up in the log. The caller
 * puts the shell that hack returns wherever the content view would have gone.
 */
package com.tencent.submarine.pagemonitor.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 为了监控Fragment绘制情况， 通过父容器把它包起来
 * 这里用一个父容器的壳子包了一层，作用就是为了在dispatchDraw中感知绘制
 *
 * 注意：如果容器的dispatchDraw被调用了，说明所有子view都OnDraw完成了
 */
public class ContainerSpyView extends FrameLayout {

    private static final String TAG = "ContainerSpyView";

    public ContainerSpyView(@NonNull Context context) {
        super(context);
    }

    public ContainerSpyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainerSpyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The shell takes over the content's layout params, so its parent sizes it as it would the
     * content. The content then fills the shell with MATCH_PARENT. The content must have no parent
     * yet, because addView throws IllegalStateException for a child that already has one.
     */
    public static View hack(View content) {
        ContainerSpyView spy = new ContainerSpyView(content.getContext());
        if (content.getLayoutParams() != null) {
            spy.setLayoutParams(content.getLayoutParams());
        }
        spy.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return spy;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The log call comes after super, so each line marks a pass whose children have already
        // been drawn.
        super.dispatchDraw(canvas);
        QQLiveLog.i(TAG, "[dispatchDraw]");

    }
}
